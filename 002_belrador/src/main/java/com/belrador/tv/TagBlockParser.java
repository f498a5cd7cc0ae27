package com.belrador.tv;

import com.belrador.file.TextReader;
import com.belrador.wi.Word;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.ArrayList;

public class TagBlockParser {
    
    /**
     * Reads the next word from raf. If it matches sBlockTag, the following
     * balanced {} block is read as the value.
     *          
     * @param raf file in YSV format with ensuing parameters.
     * @param sBlockTag block tag to locate/read
     * @return one TagBlock record, or a zero'd record (if the tag-block cannot be found/read).
     */
    public static TagBlock ParseLevel(RandomAccessFile raf, String sBlockTag) {
        TagBlock result = new TagBlock(); // Default. Ident. if values are non-empty
        
        Word rec = Word.ReadRaw(raf);
        rec.sWord = rec.sWord.trim();
        // -1 means no chOn has been seen yet, so bytes before the block are kept without ending
        // the loop. The first chOn moves the level to 1.
        int iLevel = -1; 
        
        // Has significance to the use of this class, over other "word" readers:
        if (rec.equals(sBlockTag.trim())) {
                StringBuilder sb = new StringBuilder();
                result.sTag = sBlockTag;
            byte by = 0;
            try {
                // It is the data values we need, not the tags, themselves.
                do {
                    if (raf.getFilePointer() >= raf.length()) {
                        break;
                    }

                    by = raf.readByte();

                    // Only the default '{' and '}' are counted here, whatever delimiters the
                    // caller uses elsewhere.
                    if (by == TagBlock.DELIM_ON) {
                        if (iLevel == -1) {
                            iLevel = 0;
                        }
                        iLevel++;
                    }
                    if (by == TagBlock.DELIM_OFF) {
                        iLevel--;
                    }
                    sb.append((char) by);
                } while ((iLevel != 0));

            } catch (Exception ex) {
            } finally {
                // The value keeps its outer braces along with any bytes read before them. It is
                // kept even if reading fails partway.
                result.sValue = sb.toString(); // OURS. Leaves the 1st char's e {(, })
            }
        } else
        {
            result = new TagBlock(); // Return a zero'd record.
        }
        return result;
    }
    
    /**
     * Parse passed TagBlock into its smaller > [1st level] constituents, if any.
     * @param block to Param level statements - as found in typical class files.
     * @return array of parsed objects, or an empty array if none could be made.
     */
    public static TagBlock[] ParseLevel(TagBlock block)
    {
        return ParseLevel(block.sValue, block.chOn, block.chOff);
    }
    
    /**
     * Breaks out the Param's in the sFile until balanced chOn, chOff blocks are located.
     * 
     * You may nest {} delimiters to any level, without recursion.
     *
     * @param sFile to parse
     * @param chLeft [Tag] delimiter
     * @param chRight [Value] delimiter
     * @return parsed, paired tag-value statements, if any could be found. Or
     * an empty array.
     */
    public static TagBlock[] ParseLevel(String sFile, char chLeft, char chRight) {
        TagBlock pwItem = new TagBlock(chLeft, chRight);
        ArrayList coll = new ArrayList(20);
        TagBlock[] result = new TagBlock[0];
        int iLevel = 0;
        boolean bDone = false;
        int ss = 0;
        StringBuilder  sLine = new StringBuilder();
        while (!bDone) {
            if (ss >= sFile.length()) {
                bDone = true;
                continue;
            }
            char ch = sFile.charAt(ss++);

            if (ch == pwItem.chOn) {
                // Level one
                if (iLevel == 0) {
                    pwItem.sTag = sLine.toString();
                    sLine = null;
                    sLine = new StringBuilder();
                    // Bump the level. Naturally.
                    iLevel++;
                    continue;
                } else {
                    // level n
                    iLevel++;
                }
            }
            if (ch == pwItem.chOff) {
                // Level one
                if (--iLevel == 0) 
                {
                    pwItem.sValue = sLine.toString();
                    sLine = null;
                    sLine = new StringBuilder();
                    coll.add(pwItem);
                    pwItem = new TagBlock(pwItem.chOn, pwItem.chOff);
                    continue;
                } else if (iLevel == -1) 
                {
                    // Un-balanced parse condition...however,
                    // it may not be bad, if caused by an "on label" of a
                    // tag with no data and {}, or ()...
                    bDone = true;
                    continue;
                }
            }
            sLine .append (ch);
        }

        // An empty input or one with no blocks gives a zero-length array, never null.
        if (coll.size() != 0) 
        {
            result = new TagBlock[coll.size()];
            for (int xx = 0; xx < coll.size(); xx++) {
                result[xx] = (TagBlock) coll.get(xx);
            }
        }
        return result;
    }


    /**
     * This tool breaks out the Param's in the url.
     * @param url to parse
     * @param chLeft Param start
     * @param chRight Param end
     * @return parsed blocks
     */
    public static TagBlock[] Parse(URL url, char chLeft, char chRight)
    {
        String str = TextReader.Read(url);
        return ParseLevel(str, chLeft, chRight);
    }

    /**
     * This tool breaks out the Param's in the pwFile.
     * @param pwFile to parse
     * @param chLeft Param start
     * @param chRight Param end
     * @return parsed blocks
     */
    public static TagBlock[] ParseFile(String pwFile, char chLeft, char chRight)
    {
        String str = TextReader.ReadFile(pwFile);
        return ParseLevel(str, chLeft, chRight);
    }
    
    /**
     * This tool breaks out the [simple text] Param's in the pwFile.
     * @param pwFile to parse
     * @param chLeft Param start
     * @param chRight Param end
     * @return parsed blocks
     */
    public static TagBlock[] ParseFile(File pwFile, char chLeft, char chRight)
    {
        return ParseLevel(TextReader.Read(pwFile), chLeft, chRight);
    }
    

}
