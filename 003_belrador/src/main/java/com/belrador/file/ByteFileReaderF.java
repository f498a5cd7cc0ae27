/*
 * Reads a whole file into one byte array and renders bytes as text, passing printable and
 * whitespace characters through and writing any other byte as bracketed hex.
 */
package com.belrador.file;

import com.belrador.Text;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.bind.DatatypeConverter;

/**
 * Reads whole files as bytes and renders bytes as readable text.
 */
public class ByteFileReaderF {

  public static byte[] ReadAll(File file) {
    byte[] result = new byte[0];
    FileInputStream is = null;
    try {
      if(file != null) {
        long len = file.length();
        // Array lengths are ints, so larger files leave the result empty; a null file or any
        // exception also returns the empty array.
        if(len < Integer.MAX_VALUE) {
          is = new FileInputStream(file);
          result = new byte[(int)len];
          is.read(result);
          is.close();
          is = null;
        }
      }
    } catch (Exception ex) {
      if(is != null) {
        try {
          is.close();
        } catch (IOException ex1) {
        }
      }
    }
    return result;
  }

  public static String ShowHexBinaries(byte []bytes) {
    StringBuilder sb = new StringBuilder();

    for(byte ch : bytes) {
      if(Text.IsPrintable((char) ch)) {
        sb.append((char)ch);
      } else if(Text.IsWhite((char) ch)) {
        sb.append((char)ch);
      } else {
        // A byte 0x1F that fails both checks is written as [1F].
        byte []aByte = {ch};
        sb.append("[");
        sb.append(DatatypeConverter.printHexBinary(aByte));
        sb.append("]");      }
    }
    return sb.toString();
  }
}
