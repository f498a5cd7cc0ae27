/*
 * Writes one file line by line, pairing with TextLineReader: open, a series of writeLine calls,
 * then close.
 */
package com.belrador.file;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

/** A line writer, for a line-oriented data entry task.
 */
public class TextLineWriter {
    private File pwFile = null;
    private BufferedWriter out = null;
    public TextLineWriter(File file) {
        pwFile = file;
    }
    
    public File getFile() {
      return pwFile;
    }
    
    public boolean open() {
        if(out != null)
            close();
        // The old file is removed before writing, so open always starts an empty file and never
        // appends.
        if(pwFile.exists() == true)
            pwFile.delete();
        try {
            out = new BufferedWriter(new FileWriter(pwFile));
            return true;
        }
        catch(Exception e) {
          out = null;
        }
        return false;
    }
    
    public boolean writeLine(String str) {
        if(out == null)
            return false;
        try {
            out.write(str);
            // Each line ends with the platform line separator.
            out.newLine();
            return true;
        }
        catch(Exception ex) {
            return false;
        }
    }
    
    public boolean close() {
      if(out == null)
          return true;
      try {
        out.flush();
        out.close();
        return true;
      }
      catch(Exception ex) {
        return false;
      }
      finally {
        // The writer is cleared even when closing fails, so later writeLine calls return false
        // until open is called again.
        out = null;
      }
    }
}
