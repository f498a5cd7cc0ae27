package com.belrador.pascal;

import com.belrador.interfaces.iFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Load and write a heap of Pascal strings, one after another.
 * Nil strings are skipped on save.
 *
 */
public class PasFileHeap implements iFile {

  @Override
  public String[] load(File pwFile) {
    return Load(pwFile);
  }

  @Override
  public boolean save(File pwFile, String[] aData) {
    return Save(pwFile, aData);
  }

  /**
   * Counts strings until the stream is empty or a string fails to read; errors are printed and the
   * count so far is returned.
   */
  static public long Tally(File pwFile) {
    long lTally = 0L;
    try {
      FileInputStream reader = new FileInputStream(pwFile);
      while (reader.available() > 0) {
        String str = PasString.Read(reader);
        if (str == null) {
          break;
        }
        lTally++;
      }
      reader.close();
    } catch (Exception ex) {
      System.out.println(ex.getMessage());
    }
    return lTally;
  }

  /**
   * Read the string at the given position from disk.
   * Return null on error or not found.
   *
   * @param pwFile The file to process.
   * @param iPos The string to find
   * @param chInterrupt The separator passed to the string reader.
   * @return The loaded string, or nil if not found
   */
  static String Read(File pwFile, int iPos, char chInterrupt) {
    FileInputStream reader = null;
    try {
      reader = new FileInputStream(pwFile);
      int iTally = 0;
      ArrayList<String> it = new ArrayList<>();
      // Strings are read in order until position iPos; reaching the end first or an unreadable
      // string yields null.
      while (reader.available() > 0) {
        // Only this positional read passes the separator; Load and Tally use the default reader.
        String str = PasString.Read(reader, chInterrupt);
        if (str == null) {
          return null;
        }
        if (iTally == iPos) {
          return str;
        }
        iTally++;
      }
    } catch (Exception ex) {
      System.out.println(ex.getMessage());
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception ex) {
          System.out.println(ex.getMessage());
        }
      }
    }
    return null;
  }

  static public String Read(File pwFile, int iPos) {
    return Read(pwFile, iPos, ' ');
  }

  static public String[] Load(File pwFile) {
    try {
      ArrayList<String> it = new ArrayList<>();
      FileInputStream reader = new FileInputStream(pwFile);
      // Reading stops quietly at the first unreadable string, so a damaged tail is dropped and the
      // strings before it are still returned.
      while (reader.available() > 0) {
        String str = PasString.Read(reader);
        if (str == null) {
          break;
        }
        it.add(str);
      }
      reader.close();
      String[] aResult = new String[it.size()];
      it.toArray(aResult);
      return aResult;
    } catch (Exception ex) {
      System.out.println(ex.getMessage());
    }
    return null;
  }

  /**
   * Save the string list to disk, return false on error. Skips nil strings.
   *
   * @param pwFile The file to process.
   * @param aData
   * @return True on success.
   */
  static public boolean Save(File pwFile, String[] aData) {
    boolean br = true;
    try {
      if (pwFile.exists()) {
        pwFile.delete();
      }
      FileOutputStream writer = new FileOutputStream(pwFile);
      // Nulls are skipped, so saved positions shift down past every null slot.
      for (int ss = 0; ss < aData.length; ss++) {
        if (aData[ss] == null) {
          continue;
        }
        if (!PasString.Write(writer, aData[ss])) {
          // An early false return leaves the stream open.
          return false;
        }
      }
      writer.flush();
      writer.close();
    } catch (Exception ex) {
      br = false;
    }
    return br;
  }

  /**
   * Append a string to the end of the file.
   *
   * @param out The file to write to.
   * @param sPayload The string to write.
   * @return .T. on success.
   */
  static public boolean Append(File out, String sPayload) {
    FileWriter writer = null;
    boolean br = true;
    try {
      // The writer opens in append mode, so existing strings are kept; a missing file is created.
      writer = new FileWriter(out, true);
      br = PasString.Write(writer, sPayload);
      writer.flush();
      writer.close();
    } catch (Exception ex) {
      br = false;
    } finally {
    }
    return br;
  }

}
