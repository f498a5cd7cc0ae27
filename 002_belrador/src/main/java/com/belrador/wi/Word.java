package com.belrador.wi;

import com.belrador.Text;
import com.belrador.indexer.IndexPhysical;

import java.io.RandomAccessFile;

/**
* A word read from a file, with the position where it starts.
*/
public class Word {

    public String sWord = "";
    public IndexPhysical physical = new IndexPhysical();

    public boolean equals(String str) {
        return sWord.equals(str);
    }

    /**
     * Punctuation-only tokens are skipped by reading on, one recursive call per token, so a long
     * run of them deepens the call stack.
     */
    public static Word Read(RandomAccessFile raf) {
        Word result = ReadRaw(raf);
        if(result.isNull()) {
            return result;
        }
        result.sWord = Text.TrimPunct(result.sWord);
        
        if(result.isNull()) {
            return Word.Read(raf);
        }
        
        return result;
    }
    
    /**
     * Read the next blank-delimited word, without trimming punctuation.
     */
    public static Word ReadRaw(RandomAccessFile raf) {
        Word word = new Word();
        byte[] by = new byte[1];
        StringBuilder builder = new StringBuilder();
        try {
            long lPos = 0;
            String sChar = "";
            boolean bLeading = true;
            // Bytes are read one at a time; each byte becomes a string using the platform default
            // charset, so a multi-byte character is split.
            while (raf.getFilePointer() < raf.length()) {
                lPos = raf.getFilePointer();
                by[0] = raf.readByte();
                sChar = new String(by);
                // trim() removes control characters and spaces, so they all count as blanks.
                sChar = sChar.trim();
                if (sChar.isEmpty()) {
                    /**
                     * Skip leading blanks. End the word at the first
                     * trailing blank.
                     */
                    if (!bLeading) {
                        word.sWord = builder.toString();
                        by = null;
                        builder = null;
                        return word;
                    }
                } else {
                    // The word's position is the offset of its first non-blank byte.
                    if(word.physical.id == -1) word.physical.id = lPos;
                    builder.append(sChar);
                    bLeading = false;
                }
            }
            word.sWord = builder.toString();
            
        } catch (Exception ex) {

        } finally {
            by = null;
            builder = null;
        }
        if (!word.sWord.isEmpty()) {
            return word;
        }
        return new Word();
    }

    public boolean isNull() {
        if ((this.sWord == null) || this.sWord.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
}
