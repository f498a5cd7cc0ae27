package com.belrador.wi;

import com.belrador.Text;
import com.belrador.indexer.IndexPhysical;

import java.io.RandomAccessFile;

/* 
 * 
 * An exact, unique, word.
 * 
 */
public class Word {

    public String sWord = "";
    public IndexPhysical physical = new IndexPhysical();

    /*
     * throws null pointer if sWord is null ...
     */
    public boolean equals(String str) {
        return sWord.equals(str);
    }

    /**
     * May return a zero-value 'Word'. Leading and trailing punctuation is
     * trimmed; a word made only of punctuation is skipped and the next word
     * is read instead.
     *
     * @param raf file pointer in-use
     * @return the next word
     */
    public static Word Read(RandomAccessFile raf) {
        // A word made only of punctuation trims to empty, and reading moves on to the next word.
        // Each consecutive such word adds one level of recursion.
        Word result = Word.ReadRaw(raf);
        if (result.isNull())
            return result;
        result.sWord = Text.TrimPunct(result.sWord);
        if (result.isNull())
            return Word.Read(raf);
        return result;
    }

    /**
     * Read a whitespace terminated word. If a word is trailed by punctuation
     * (such as commas, periods, etc.)), the punctuation WILL BE trapped as part
     * of the word.
     * <p>
     * May return a zero-value 'Word'.
     *
     * @param raf file pointer in-use
     * @return the next word
     */
    public static Word ReadRaw(RandomAccessFile raf) {
        Word word = new Word();
        byte[] by = new byte[1];
        StringBuilder sb = new StringBuilder();

        try {
            boolean bLeading = true;
            long lPos = 0;
            // Leading whitespace bytes are skipped. The first whitespace byte after text ends the
            // word and is consumed.
            while (raf.getFilePointer() < raf.length()) {
                lPos = raf.getFilePointer();
                by[0] = raf.readByte();
                String sChar = new String(by);
                sChar = sChar.trim();
                if (Text.IsEmpty(sChar)) {
                    if (bLeading)
                        continue;
                    break;
                }
                // Records the file offset of the word's first byte, but only while id is still -1.
                if (word.physical.id == -1)
                    word.physical.id = lPos;
                sb.append(sChar);
                bLeading = false;
            }
            word.sWord = sb.toString();
            if (!Text.IsEmpty(word.sWord)) {
                return word;
            }
        } catch (Exception ex) {
        } finally {
            by = null;
            sb = null;
        }
        // End of file with no text, or any read exception, yields a fresh empty Word, so callers
        // test isNull().
        return new Word();
    }

    public boolean isNull() {
        if (sWord == null || Text.IsEmpty(sWord)) {
            return true;
        }
        return false;
    }
}
