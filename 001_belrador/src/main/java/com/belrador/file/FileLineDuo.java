package com.belrador.file;

import java.io.File;

/**
 * Do not allow a blank term! Single spaces - only!
 * 
 *  String sQ = "\"";
 *   e.exec(new FileLineDuo("winmerge.exe", " " + sQ, "" + sQ).GetCommand(
 *           filePrime, 
 *           fileSecond));
 * </p>
 * 
 * @category Text
 */
public class FileLineDuo 
{
 String s1 = null;   
 String s2 = null;   
 String s3 = null;   

    /**
     * Null parts become empty strings, so GetCommand never prints "null".
     */
    public FileLineDuo(String sPrefix, String sMiddle, String sEnd) {
        if (sPrefix == null)
            sPrefix = "";
        if (sMiddle == null)
            sMiddle = "";
        if (sEnd == null)
            sEnd = "";
        s1 = sPrefix;
        s2 = sMiddle;
        s3 = sEnd;
    }
 
  /**
   * Both paths are inserted exactly as getAbsolutePath returns them. Any quoting must come from
   * the three parts.
   */
  public String GetCommand(File filePrime, File fileSecond)
  {
          return "" + s1 + filePrime.getAbsolutePath() + s2 +
                  fileSecond.getAbsolutePath() + s3;
  }
 
}
