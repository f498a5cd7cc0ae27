package com.belrador.pascal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Pascal array(s) of string(s).
 * <p>
 * A length prefix precedes the collection, to count the number of
 * string(s) included in the array. This count is followed, in order,
 * by each string with its own length prefix.
 * <p>
 * When writing to a stream, nil strings are skipped and left out of the
 * prefix count. When parsing a buffer, missing strings are read as
 * empties "".
 */

public class PasArray {

  /**
   * Strings are added to the caller's list as read; any exception, including a null result from
   * the stream reader, yields false.
   */
  static public boolean Read(File in, ArrayList<String> array) {
    boolean br = false;
    FileInputStream reader = null;
    try {
      reader = new FileInputStream(in);
      String[] res = Read(reader);
      for (String ste : res) {
        array.add(ste);
      }
      br = true;
    } catch (Exception ex) {
      br = false;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ex) {
        }
      }
    }
    return br;
  }

  /**
   * The file is truncated on open, so a failed write can leave a partial file.
   */
  static public boolean Write(File out, ArrayList<String> array) {
    boolean br = false;
    FileOutputStream writer = null;
    try {
      writer = new FileOutputStream(out);
      String[] wri = new String[array.size()];
      array.toArray(wri);
      br = Write(writer, wri);
    } catch (Exception ex) {
      br = false;
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException ex) {
        }
      }
    }
    return br;
  }

  /**
   * Read the number of strings, as indicated, from the file offset in the input stream.
   *
   * @param reader Input stream positioned over the first string to be read
   * @return The string array, or null if unable to read everything.
   */
  static public String[] Read(FileInputStream reader) {
    String[] array = null;
    // A length prefix of -1 means none could be read and the whole read fails.
    final int iLen = PasString.ReadLengthPrefix(reader);
    if (iLen == -1) {
      return null;
    }
    array = new String[iLen];
    for (int ss = 0; ss < array.length; ss++) {
      String str = PasString.Read(reader);
      if (str == null) {
        // Something went wrong -- could not read all of the specified strings
        return null;
      }
      array[ss] = str;
    }
    return array;
  }

  /**
   * Read the number of strings, as indicated, from the file offset in the input stream.
   *
   * @param reader Input stream positioned over the first string to be read
   * @return The string array, or null if unable to read everything.
   */
  static public String[] Read(RandomAccessFile reader) {
    String[] array = null;
    final int iLen = PasString.ReadLengthPrefix(reader);
    if (iLen == -1) {
      return null;
    }
    array = new String[iLen];
    for (int ss = 0; ss < array.length; ss++) {
      String str = PasString.Read(reader);
      // One short or unreadable string fails the whole array rather than returning a partial one.
      if (str == null) {
        // Something went wrong -- could not read all of the specified strings
        return null;
      }
      array[ss] = str;
    }
    return array;
  }
  
  /**
   * Write as many of these strings as are available.
   *
   * @param writer Output stream positioned over the first string to be written
   * @param aData - Ignores null array elements.
   * @return True on success.
   */
  static public boolean Write(FileOutputStream writer, String[] aData) {
    // Adjust for nil(s)
    int iLen = aData.length;
    for (int ss = 0; ss < aData.length; ss++) {
      if (aData[ss] == null) {
        iLen--; // adjust the prefix -- the nil(s) will be lost from the array
      }
    }

    if (!PasString.WriteLengthPrefix(writer, iLen)) {
      return false;
    }
    for (int ss = 0; ss < aData.length; ss++) {
      if (aData[ss] == null) {
        continue;
      }
      if (!PasString.Write(writer, aData[ss])) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parse a string array out of the sBuffer string,
   * starting from zero.
   * <p>
   * <b>Nil Read as Pascal EMPTY string: ""</b>
   *
   * @param sBuffer
   * @return The parsed out array, or an empty array when there is no length prefix.
   */
  static public String[] Read(String sBuffer) {
    String[] array = null;
    // Unlike the stream readers, a missing prefix here gives an empty array, not null.
    final int iLen = PasString.ReadLengthPrefix(sBuffer);
    if (iLen == -1) {
      return (new String[0]);
    }
    // The prefix is stripped first so the parser starts at the first counted string.
    PasStringReader parser = new PasStringReader(PasString.RemoveLengthPrefix(sBuffer));
    array = new String[iLen];
    for (int ss = 0; ss < array.length; ss++) {
      String str = parser.parse();
      if (str == null) { // keep the counted structure: missing entries become empty
        str = "";
      }
      array[ss] = str;
    }
    return array;
  }

  /**
   * Write the string array to a Pascal-encoded string.
   *
   * @param aData
   * @return The encoded string.
   */
  static public String Write(String[] aData) {
    StringBuilder sb = new StringBuilder();
    // Unlike the stream writer, this prefix counts every slot, nulls included, and a null slot is
    // encoded as an empty string.
    sb.append(PasString.WriteLengthPrefix(aData.length));
    for (int ss = 0; ss < aData.length; ss++) {
      String str = aData[ss] == null ? "" : aData[ss];
      sb.append(PasString.WriteLengthPrefix(str.length()));
      sb.append(str);
    }
    String sResult = sb.toString();
    sb = null;
    return sResult;
  }
}
