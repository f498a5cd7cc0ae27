/*
 * Wraps a buffered reader over one file for line-by-line reading. open must succeed before
 * readLine gives any data. readLine returns null when not open, at the end, or on a read error.
 * close clears the reader, so open can be called again to start from the top.
 */
package com.belrador.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * A line reader, for a line-oriented data file.
 */
public class TextLineReader {
    private File pwFile = null;
    private BufferedReader in = null;
    public TextLineReader(File file) {
        pwFile = file;
    }
    
    public File getFile() {
      return pwFile;
    }
    
    /**
     * Closes any earlier reader first, then returns false when the file does not exist.
     */
    public boolean open() {
        if(in != null)
            close();
        if(pwFile.exists() == false)
            return false;
        try {
            in = new BufferedReader(new FileReader(pwFile));
            return true;
        }
        catch(IOException e) {
          in = null;
        }
        return false;
    }
    
    public String readLine() {
        if(in == null)
            return null;
        try {
            return in.readLine();
        }
        catch(IOException ex) {
            return null;
        }
    }
    
    public boolean close() {
      if(in == null)
          return true;
      try {
        in.close();
        return true;
      }
      catch(IOException ex) {
        return false;
      }
      finally {
        in = null;
      }
    }
}
