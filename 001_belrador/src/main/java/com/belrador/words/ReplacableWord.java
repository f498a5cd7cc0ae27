/*
 * Splits a page into words separated by whitespace or by characters of a given punctuation set,
 * remembering where each word sits so it can later be swapped for other text. Parse calls
 * _ReadBlack repeatedly from the offset it returns, copying each found word because the same
 * object is reused for every read. A word holds its start offset and an exclusive end offset; an
 * end of -1 marks an empty word.
 */
package com.belrador.words;

import com.belrador.Text;

import java.util.ArrayList;

public class ReplacableWord {

    private String sWord = "";
    private int offStart = -1;
    private int offEnd = -1;

    public ReplacableWord(ReplacableWord result) {
        if (result != null) {
            this.sWord = result.sWord;
            this.offStart = result.offStart;
            this.offEnd = result.offEnd;
        }
    }
 
    public ReplacableWord()
    {
    }

    public String getWord() {
        return sWord;
    }

    public int getOffset() {
        return offStart;
    }

    public boolean isNull() {
        return offEnd == -1;
    }

    public boolean isPrintable() {
        return Text.IsPrintable(sWord);
    }

    /**
     * Return the alphanumeric word, with spaces replaced by ch
     */
    public String toText(char ch) {
        String str = Text.MkAlphaNumeric(sWord, true);
        if (ch == ' ') {
            return str;
        }
        return Text.ReplaceAll(str, ' ', ch);
    }

    /**
     * Return a replacement for the word:
     */
    public String replace(String sBuffer, String sToken) {
        // Keeps the text before offStart and from offEnd on, so the delimiters around the word
        // stay. For the page "ab, cd" the first word spans 0 to 2, and replacing it with "X" gives
        // "X, cd"; a null token deletes the word.
        if (isNull()) {
            return sBuffer;
        }
        if (sBuffer == null) {
            return "";
        }
        if (sToken == null) {
            sToken = "";
        }

        // Offsets past the end of the buffer, such as those from a different page, leave the
        // buffer unchanged.
        if (offEnd > sBuffer.length()) {
            return sBuffer;
        }
        
        StringBuilder sb = new StringBuilder();
        int iStart = offStart;
        sb.append(sBuffer.substring(0, iStart));
        sb.append(sToken);
        sb.append(sBuffer.substring(offEnd));
        return sb.toString();
    }

    /**
     * Parse a page into it's ReplacableWords.
     */
    static public ReplacableWord[] Parse(String sPage, String sPunctSet) {
        ArrayList<ReplacableWord> set = new ArrayList<ReplacableWord>();
        ReplacableWord result = new ReplacableWord();
        int iPos = 0;
        char[] buffer = sPage.toCharArray();
        do {
            iPos = ReplacableWord._ReadBlack(buffer, result, iPos, sPunctSet);
            if (iPos == -1) {
                break;
            }
            if (result.isNull()) {
                continue;
            }
            set.add(new ReplacableWord(result));
        } while (iPos != -1);
        ReplacableWord[] results = new ReplacableWord[set.size()];
        set.toArray(results);
        return results;
    }

    /**
     * Read a word delimited by whitespace or punctuation
     */
    static private int _ReadBlack(char[] sPage, ReplacableWord result, int offset, String sPunctSet) {
        result._reset();
        result.offEnd = offset;
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (result.offEnd >= sPage.length) {
                if (sb.length() != 0) {
                    result.sWord = sb.toString();
                    return sPage.length;
                }
                // NO word found ... 
                result._reset();
                return -1;
            }
            char ch = sPage[result.offEnd];
            if (Text.IsWhite(ch)) {
                if (sb.length() != 0) {
                    result.sWord = sb.toString();
                    return result.offEnd + 1;
                }
                // Ignore whitespace prefix
            } else if (sPunctSet.indexOf(ch) == -1) {
                if (result.offStart == -1) {
                    result.offStart = result.offEnd;
                }
                sb.append(ch);
            } else // punctuation found:
            {
                if (sb.length() != 0) {
                    result.sWord = sb.toString();
                    return result.offEnd + 1;
                }
                // !-- IGNORE prefix .. --!
            }
            result.offEnd++;
        }
    }

    private void _reset() {
        offStart = offEnd = -1;
        sWord = "";
    }
}
