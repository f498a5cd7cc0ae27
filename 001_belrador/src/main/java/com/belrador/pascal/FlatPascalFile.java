/*
 * Stores string lists in one of two on-disk formats, picked by file-name suffix: a heap of
 * length-prefixed strings or a counted array, handled by PasFileHeap and PasFileArray. Every read
 * goes through Import and every write through Export. Update, Delete and non-heap Append therefore
 * load the whole file, change the array in memory and rewrite it.
 */
package com.belrador.pascal;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * A simple HEAP metaphor with emulated Pascal In-Memory "insert/append".
 */
public class FlatPascalFile {

  public static final String SUFFIX_HEAP = ".heap";
  public static final String SUFFIX_ARRAY = ".array";

  public static boolean IsHeapName(File in) {
    String sFileName = in.getName();
    if (sFileName.endsWith(SUFFIX_HEAP)) {
      return true;
    }
    return false;
  }

  public static boolean IsArrayName(File in) {
    String sFileName = in.getName();
    if (sFileName.endsWith(SUFFIX_ARRAY)) {
      return true;
    }
    return false;
  }

  /**
   * Returns null when the file is missing or its name ends in neither suffix.
   */
  public static String[] Import(File in) {
    if (!in.exists()) {
      return null;
    }
    String sFileName = in.getName();
    if (sFileName.endsWith(SUFFIX_HEAP)) {
      return PasFileHeap.Load(in);
    }
    if (sFileName.endsWith(SUFFIX_ARRAY)) {
      return PasFileArray.Load(in);
    }
    return null;
  }

  public static boolean Export(File out, String[] aData) {
    if (aData == null) {
      return false;
    }
    if (out.exists()) {
      out.delete();
    }
    String sFileName = out.getName();
    if (sFileName.endsWith(SUFFIX_HEAP)) {
      return PasFileHeap.Save(out, aData);
    }
    if (sFileName.endsWith(SUFFIX_ARRAY)) {
      return PasFileArray.Save(out, aData);
    }
    return false;
  }

  public static boolean Append(File out, String sPayload) {
    if (sPayload == null) {
      return false;
    }
    // A heap has no leading count, so a record can be added straight to the end. The array format
    // stores a count, so it must be loaded and rewritten whole.
    if (IsHeapName(out)) {
      return PasFileHeap.Append(out, sPayload);
    }
    String[] aData = Import(out);
    if (aData == null) {
      return false;
    }
    // Arrays.asList is fixed-size and rejects add, so the strings are copied into a LinkedList
    // first.
    List<String> list = new LinkedList<>(Arrays.asList(aData));
    list.add(list.size(), sPayload);
    String[] aResult = new String[list.size()];
    for (int ss = 0; ss < aResult.length; ss++) {
      aResult[ss] = list.get(ss).toString();
    }
    return Export(out, aResult);
  }

  public static String ReadHeap(File in, int iPos) {
    return ReadHeap(in, iPos, ' ');
  }

  /**
   * The separator is passed on to PasFileHeap.Read. The two-argument form uses a space.
   */
  public static String ReadHeap(File in, int iPos, char chSep) {
    if (!in.exists()) {
      return null;
    }
    return PasFileHeap.Read(in, iPos, chSep);
  }

  public static String Read(File in, int iPos) {
    String[] data = Import(in);
    // A position at or past the end yields null.
    if (data == null || iPos >= data.length) {
      return null;
    }
    return data[iPos];
  }

  public static boolean Update(File out, String sPayload, int iPos) {
    if (sPayload == null) {
      return false;
    }
    String[] aData = Import(out);
    if (aData == null) {
      return false;
    }
    if (iPos >= aData.length) {
      return false;
    }
    aData[iPos] = sPayload;
    return Export(out, aData);
  }

  public static boolean Delete(File out, int iPos) {
    String[] data = Import(out);
    if (data == null || iPos >= data.length) {
      return false;
    }
    // Both savers skip null slots, so the entry is dropped and later entries shift down. For
    // example, deleting 1 from a, b, c saves a, c, and Read at 1 then returns c.
    data[iPos] = null;
    return Export(out, data);
  }

}
