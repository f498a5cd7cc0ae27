package com.belrador.pascal;

import com.belrador.interfaces.iFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Load and write length-prefixed arrays of strings. Ignores Nil
 * elements.
 *
 */
public class PasFileArray implements iFile {

  @Override
  public String[] load(File pwFile) {
    // Both instance methods use the array format of the static Load and Save.
    return Load(pwFile);
  }

  @Override
  public boolean save(File pwFile, String[] aData) {
    return Save(pwFile, aData);
  }
  /**
   * Load the strings from disk, return null on error.
   * @param pwFile The file to process.
   * @return The loaded array, or nil on error.
   */
  static public String[] Load(File pwFile) {
    String[] aResult = null;
    try {
      FileInputStream reader = new FileInputStream(pwFile);
      aResult = PasArray.Read(reader);
      // The stream is closed only on the success path; an exception skips the close.
      reader.close();
      if (aResult != null) {
        return aResult;
      }
    } catch (Exception ex) {
      // aResult is still null whenever an exception is caught, so errors and a short read both
      // return null.
      return aResult;
    }
    return null;
  }

  /**
   * Save the string list to disk, return false on error.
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
      if (!PasArray.Write(writer, aData)) {
        // An early false return leaves the stream open and the file partly written.
        return false;
      }
      writer.flush();
      writer.close();
    } catch (Exception ex) {
      br = false;
    }
    return br;
  }
}
