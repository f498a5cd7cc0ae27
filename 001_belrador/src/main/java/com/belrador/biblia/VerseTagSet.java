/*
 * Static helpers work over plain VerseTag arrays that the caller owns; the class itself holds no
 * state. Sets are saved and loaded whole through ObjectLoadSave, and loading sorts them by tag
 * text. Queries select entries either by verse number or by tag. ReTag renames entries in place.
 * RemoveVerse blanks matching slots and then calls the one-argument Merge, which compacts an array
 * by dropping null slots and entries whose verse number is NO_VERSE.
 */
package com.belrador.biblia;

import com.belrador.Text;
import com.belrador.file.Directory;
import com.belrador.file.ObjectLoadSave;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * This is a collection of tags and verses, associated with a Bible.
 */
public class VerseTagSet {

  //
  // Standard: get the file you need:
  //
  public static File Home(File fileHomeDirectory, String sHome) {
    return Directory.Home(fileHomeDirectory, sHome);
  }

  //
  // Keep, and remove the verses you want:
  //
  public static VerseTag[] RemoveVerse(VerseTag[] pwVerseSet, long lVerseNumber) {
    
    // A null set gives an empty array here, while Merge on its own would return null.
    if (null == pwVerseSet) {
      return new VerseTag[0];
    }
    //
    for (int ss = 0; ss < pwVerseSet.length; ss++) {
      VerseTag ref = pwVerseSet[ss];
      if (ref.getVerseNumber() == lVerseNumber) {
        // The caller's array is changed in place: matching slots become null. Merge then builds a
        // new, shorter array without them, so three tags with two of them at verse 10 leave one.
        pwVerseSet[ss] = null;
      }
    }
    return Merge(pwVerseSet);
  }

  public static boolean Save(File fileTagData, VerseTag[] arVerseTag) {
    return ObjectLoadSave.Save(fileTagData, arVerseTag);
  }

  public static VerseTag[] Load(File fileTagData) {
    VerseTag[] arVerseTagSet = new VerseTag[0];
    //
    try {
      // A missing file is not an error; an empty set comes back so the caller can start a new one.
      if (!fileTagData.exists()) {
        return arVerseTagSet;
      }
      //
      Object obj = ObjectLoadSave.Load(fileTagData);
      if (null == obj) {
        return arVerseTagSet;
      }
      //
      arVerseTagSet = (VerseTag[]) obj;
      if (arVerseTagSet != null) {
        // Loaded sets come back ordered by tag text, because VerseTag.compareTo compares only the
        // tag.
        Sort(arVerseTagSet);
      }
      return arVerseTagSet;
    } catch (Exception e) {
      // Any failure while reading falls through to here and gives an empty set, including a stored
      // object that is not a VerseTag array.
      return new VerseTag[0];
    }
  }

  public static void Sort(VerseTag[] arefVerseTag) {
    // Arrays.sort on objects is stable, so entries with equal tag text keep their relative order
    // whatever their verse numbers.
    Arrays.sort(arefVerseTag);
  }

  //
  // Query the RECORD that fits the bill:
  //
  public static String[] GetVerseKeys(VerseTag[] pwTagSet, long lVerse) {
    if (pwTagSet == null) {
      return new String[0];
    }
    //
    // Make sure we have unique returns ...
    //
    HashSet<String> dict = new HashSet<>(10);
    // The HashSet collapses a tag applied more than once to the same verse, so FAITH, HOPE and
    // FAITH at verse 5 give two keys.
    for (int ss = 0; ss < pwTagSet.length; ss++) {
      VerseTag ref = pwTagSet[ss];
      if (ref.getVerseNumber() == lVerse) {
        dict.add(ref.getTag());
      }
    }
    String[] aTags = new String[dict.size()];
    dict.toArray(aTags);
    Text.Sort(aTags);
    return aTags;
  }

  public static String GetVerseKeys(VerseTag[] pwTagSet, long lVerse, String chSep) {
    String[] aKeys = VerseTagSet.GetVerseKeys(pwTagSet, lVerse);
    StringBuilder sKeys = new StringBuilder();
    // Every key is followed by chSep, the last one too, so keys A and B with "," give "A,B,".
    for (int ss = 0; ss < aKeys.length; ss++) {
      sKeys.append(aKeys[ss]);
      sKeys.append(chSep);
    }
    return sKeys.toString();
  }

  //
  // Query the COLUMN that fits the bill:
  //
  public static String[] GetTagSet(VerseTag[] pwTagSet) {
    if (pwTagSet == null) {
      return new String[0];
    }
    // Unlike GetVerseKeys, these distinct tags are returned in HashSet order without sorting.
    HashSet<String> dict = new HashSet<>(pwTagSet.length);
    for (int ss = 0; ss < pwTagSet.length; ss++) {
      VerseTag ref = pwTagSet[ss];
      dict.add(ref.getTag());
    }
    String[] aTags = new String[dict.size()];
    dict.toArray(aTags);
    return aTags;
  }

  public static VerseTag[] GetVerseSet(VerseTag[] pwTagSet, String sTag) {
    if (pwTagSet == null || sTag == null) {
      return new VerseTag[0];
    }
    ArrayList<VerseTag> dict = new ArrayList<>(pwTagSet.length);
    for (int ss = 0; ss < pwTagSet.length; ss++) {
      VerseTag ref = pwTagSet[ss];
      // Matching is exact and case-sensitive. Tags built by the VerseTag constructor are stored
      // upper-cased, so the query text must match that case.
      if (sTag.equals(ref.getTag())) {
        dict.add(ref);
      }
    }
    VerseTag[] aTags = new VerseTag[dict.size()];
    dict.toArray(aTags);
    return aTags;

  }
  // 
  // Re-Tag:
  //

  public static int ReTag(VerseTag[] pwTagSet, String sOld, String NewTag) {

    if (pwTagSet == null || sOld == null) {
      return 0;
    }
    int iReturn = 0;
    for (int ss = 0; ss < pwTagSet.length; ss++) {
      VerseTag ref = pwTagSet[ss];
      if (sOld.equals(ref.getTag())) {
        // The shared VerseTag objects are changed in place, so every array holding them sees the
        // new tag. NewTag is stored as given, without the constructor's trimming and upper-casing.
        // The count of renamed entries is returned.
        ref.setTag(NewTag);
        iReturn++;
      }
    }
    return iReturn;
  }

  //
  // Merge Collections:
  //
  public static VerseTag[] Merge(VerseTag[] pwSet1, VerseTag[] pwSet2) {
    // Returns null, not an empty array, when either input is null.
    if (pwSet1 == null || pwSet2 == null) {
      return null;
    }
    ArrayList<VerseTag> vect = new ArrayList<>(pwSet1.length + pwSet2.length);
    for (int ss = 0; ss < pwSet1.length; ss++) {
      VerseTag ref = pwSet1[ss];
      // Null slots and NO_VERSE entries are dropped. Duplicates are kept, and the result lists set
      // one first and then set two.
      if (ref != null) {
        if (!ref.isNull()) {
          vect.add(ref);
        }
      }
    }
    for (int ss = 0; ss < pwSet2.length; ss++) {
      VerseTag ref = pwSet2[ss];
      if (ref != null) {
        if (!ref.isNull()) {
          vect.add(ref);
        }
      }
    }
    VerseTag[] ar = new VerseTag[vect.size()];
    vect.toArray(ar);
    return ar;
  }

  //
  // Reduce that Collection for RECORD USE!
  //
  public static VerseTag[] Merge(VerseTag[] pwSet) {
    // This is the compaction step RemoveVerse relies on to discard the slots it set to null.
    if (pwSet == null) {
      return null;
    }
    ArrayList<VerseTag> vect = new ArrayList<>(pwSet.length);
    for (int ss = 0; ss < pwSet.length; ss++) {
      VerseTag ref = pwSet[ss];
      if (ref != null) {
        if (!ref.isNull()) {
          vect.add(ref);
        }
      }
    }
    VerseTag[] ar = new VerseTag[vect.size()];
    vect.toArray(ar);
    return ar;
  }
}
