package com.belrador.biblia;

import com.belrador.Text;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A Bible Verse "TAG" for use in an external, ordered array; These tags are NOT
 * linked to the Bible -- at all!
 * <p>
 * Estimated and Subject-To-Faults!<p>
 */
public class VerseTag implements Serializable, Comparable {

  public static final int NO_VERSE = -1;    // The verse "number" of a VerseTag in an array, when the VerseTag NOT set
  //
  // The individial values to write to disk:
  // 
  public char VERSE_DELIM = '\t';         // default to tab-seperated file
  public char VERSE_RANGE_SEP = ':';    // verse:count
  private String sTag = "";           // the human-friendly REFERENCE Key
  private long iVerse = NO_VERSE;           // the long value of VerseNumber         

  private int iNumVerses = NO_VERSE;  // # verses to display for the BibleTag

  /**
   * The default constructor.
   */
  public VerseTag() {
  }

  public VerseTag(long lVerseNum, int iSpan, String sTag) {
    // A span of zero becomes one, so a tag always covers at least one verse; negative spans pass
    // through unchanged.
    if (0 == iSpan) {
      iSpan = 1;
    }
    this.iVerse = lVerseNum;
    this.iNumVerses = iSpan;
    // Tags are stored trimmed and upper-cased, so "john " and "JOHN" become the same key for
    // sorting and lookup.
    this.sTag = sTag.trim().toUpperCase();
  }

  public String toString() {
    // Writes tag, verse and span joined by VERSE_DELIM, e.g. "LOVE\t1234\t3"; fromString reads the
    // same three fields back.
    StringBuilder sb = new StringBuilder(); // object can now be written to disk
    sb.append(sTag);
    sb.append(VERSE_DELIM);
    sb.append(iVerse);
    sb.append(VERSE_DELIM);
    sb.append(iNumVerses);
    return sb.toString();
  }

  public boolean fromString(String sRef) {
    String[] aRef = Text.Split(sRef, VERSE_DELIM);
    // Anything but exactly three fields is rejected; a tag that itself contains VERSE_DELIM cannot
    // round-trip.
    if (aRef.length != 3) {
      return false;
    }
    try {
      // setTag stores the text as given, without the trim and upper-casing the constructor
      // applies.
      setTag(aRef[0]);
      // A bad verse number does not fail the parse; it becomes NO_VERSE, and a bad span becomes 1.
      setVerseNumber(aRef[1]);
      setTotalVerses(aRef[2]);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Split the encoded tag string of a VerseTag into a set of tags.
   */
  public static VerseTag[] Create(VerseTag cvtRef, char chDelim) {
    return Create(cvtRef.getVerseNumber(), cvtRef.getTotalVerses(), cvtRef.getTag(), chDelim);
  }

  /**
   * Split an encoded tag string into a set of tags for the same verse range.
   */
  public static VerseTag[] Create(long lVerseNumber, int iVerseSpan, String sTags, char chDelim) {
    if (null == sTags) {
      return new VerseTag[0];
    }
    String[] aTags = Text.Split(sTags, chDelim);
    if (0 == aTags.length) {
      return new VerseTag[0];
    }
    //
    // Process ONLY USEABLE tags:
    //
    ArrayList<VerseTag> vect = new ArrayList<>(aTags.length);
    //
    for (int ss = 0; ss < aTags.length; ss++) {
      String sTag = aTags[ss];
      //
      if (Text.IsUsable(sTag)) {
        VerseTag ref = new VerseTag(lVerseNumber, iVerseSpan, sTag);
        vect.add(ref);
      }
    }
    //
    VerseTag[] arc = new VerseTag[vect.size()];
    vect.toArray(arc);
    return arc;
  }

  public boolean isNull() {
    // Tags with verse number NO_VERSE count as unset and are dropped by VerseTagSet.Merge.
    return (getVerseNumber() == NO_VERSE);
  }
  // 
  // Standard: GET/SET and COMPARABLE

  public String getTag() {
    return sTag;
  }

  public void setTag(String s) {
    sTag = s;
  }

  public long getVerseNumber() {
    return iVerse;
  }

  public void setVerseNumber(long l) {
    iVerse = l;
  }

  public int compareTo(Object test) {
    // Null and non-VerseTag arguments compare as equal instead of throwing.
    if (null == test) {
      return 0;
    }
    try {
      VerseTag ref = (VerseTag) test;
      // Ordering is by tag text only; tags on different verses with the same text compare as
      // equal.
      return sTag.compareTo(ref.sTag);
    } catch (Exception e) {
      return 0;
    }
  }

  public int getTotalVerses() {
    return iNumVerses;
  }

  public void setTotalVerses(String s) {
    if (s == null) {
      setTotalVerses(1);
    } else if (Text.IsEmpty(s)) {
      setTotalVerses(1);
    } else {
      try {
        setTotalVerses(Integer.parseInt(s));
      } catch (Exception e) {
        setTotalVerses(1);
      }
    }
  }

  public void setTotalVerses(int i) {
    iNumVerses = i;
  }
  
  public void setVerseNumber(String s) {
    if (s == null) {
      setVerseNumber(NO_VERSE);
    } else if (Text.IsEmpty(s)) {
      setVerseNumber(NO_VERSE);
    } else {
      try {
        setVerseNumber(Long.parseLong(s));
      } catch (Exception e) {
        setVerseNumber(NO_VERSE);
      }
    }
  }

  public String getVerseRange() {
    StringBuilder str = new StringBuilder();
    // Gives "verse:count", e.g. verse 1234 spanning 3 gives "1234:3".
    str.append(iVerse);
    str.append(VERSE_RANGE_SEP);
    str.append(iNumVerses);
    return str.toString();
  }
}
