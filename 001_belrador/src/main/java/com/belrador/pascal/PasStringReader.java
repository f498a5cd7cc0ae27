package com.belrador.pascal;

import com.belrador.Text;

import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Parse a structure separated by Pascal strings.
 */
public class PasStringReader {

  static public String Read(FileInputStream reader) {
    return PasString.Read(reader);
  }

  static public String Read(RandomAccessFile raf, char chSep) {
    return PasString.Read(raf, chSep);
  }

  public String sRemainder = "";

  public PasStringReader() {
  }

  public PasStringReader(String sPascalSet) {
    this.sRemainder = sPascalSet;
  }

  public String parse(String sPascalSet) {
    sRemainder = sPascalSet;
    return parse();
  }

  /**
   * Null on failure.
   *
   * @return The next string, or null when none is left.
   */
  public String parse() {
    String rec = PasString.Read(sRemainder);
    // An empty string is treated like end of input, so a stored "" stops parsing early.
    if (rec == null || Text.IsEmpty(rec)) {
      return null;
    }
    // The remainder advances past the prefix and the string, e.g. the prefix "3 " plus "abc"
    // skips 5 characters.
    int iA = PascalString.CalcPrefixSize(rec) + rec.length();
    sRemainder = sRemainder.substring(iA);
    return rec;
  }

  /**
   * Parse all of the Pascal strings out of the buffer.
   * @param sBuffer
   * @return The parsed strings.
   */
  static public String[] ParseAll(String sBuffer) {
    ArrayList<String> list = new ArrayList<>(10);
    PasStringReader reader = new PasStringReader(sBuffer);
    String str = null;
    // Loops until parse returns null, so an empty entry ends the list.
    do {
      if ((str = reader.parse()) != null) {
        list.add(str);
      }
    } while (str != null);
    String[] array = new String[list.size()];
    list.toArray(array);
    return array;
  }

}
