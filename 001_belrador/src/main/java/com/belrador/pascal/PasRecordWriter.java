/*
 * Writes length-prefixed strings to a file through a stream kept between calls: open, append as
 * often as needed, then close to flush. open creates the stream without append mode, so any
 * existing content is replaced.
 */
package com.belrador.pascal;

import com.belrador.interfaces.iClassicRecordWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Logic wrapper for append/write length-delimited records.
 */
public class PasRecordWriter implements iClassicRecordWriter {

  File pwFile = null;
  FileOutputStream srm = null;

  public PasRecordWriter() {
  }

  public PasRecordWriter(File pwFile) {
    this.pwFile = pwFile;
  }

  public boolean open() {
    try {
      this.srm = new FileOutputStream(pwFile);
    } catch (Exception ex) {
      return false;
    }
    return true;
  }

  public boolean close() {
    if (srm != null) {
      try {
        srm.flush();
        srm.close();
      } catch (IOException ex) {
        srm = null;
        return false;
      }
    }
    srm = null;
    // After flushing and closing, success is judged by the file existing.
    return pwFile.exists();
  }

  @Override
  public boolean append(String str) {
    // Appending before open, or after close, returns false.
    if (srm == null) {
      return false;
    }
    return PasString.Write(srm, str);
  }

  @Override
  public boolean isNull() {
    return (pwFile == null);
  }

}
