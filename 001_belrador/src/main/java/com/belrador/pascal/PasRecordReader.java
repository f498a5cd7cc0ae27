/*
 * Reads length-prefixed strings one at a time from a file, through a stream kept between calls.
 * open must come before read. read returns null while no stream is open.
 */
package com.belrador.pascal;

import com.belrador.interfaces.iClassicRecordReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Logic wrapper for reading length-delimited records.
 */
public class PasRecordReader implements iClassicRecordReader {

  File pwFile = null;
  FileInputStream srm = null;

  public PasRecordReader() {
  }

  public PasRecordReader(File pwFile) {
    this.pwFile = pwFile;
  }

  public boolean isNull() {
    return (pwFile == null);
  }

  @Override
  public boolean open() {
    try {
      this.srm = new FileInputStream(pwFile);
    } catch (FileNotFoundException ex) {
      return false;
    }
    return true;
  }

  @Override
  public boolean close() {
    if (srm != null) {
      try {
        srm.close();
      } catch (IOException ex) {
        // The stream reference is dropped even when closing fails, so later reads return null.
        srm = null;
        return false;
      }
    }
    srm = null;
    // Success is judged by whether the file still exists once the stream is closed.
    return pwFile.exists();
  }

  public String read() {
    if (srm == null) {
      return null;
    }
    return PasString.Read(srm);
  }

}
