package com.belrador.html;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import com.belrador.logger.StatusLog;

import java.io.File;

/** Given a text string that is reported to contain HTML tags,
 *  this method will iterate the string, call the manager, and
 *  apply any requested amendments. Results go either to a
 *  StringBuilder or to a file.
 *
 *
 */
public class HtmlCleanup {
  /**
   * Uses a fresh log and a normalizer that removes all fonts. The log is deleted only on success,
   * so a failure leaves it behind.
   */
  public static boolean Simplify(String sHtmlBuffer, StringBuilder sbStream) {
    StatusLog log = new StatusLog();
    HtmlTagNormalizer judge = new HtmlTagNormalizer(true);
    if(false == Simplify(sHtmlBuffer, sbStream, judge, log))
      return false;
    log.delete();
    log = null;
    judge = null;
    return true;
  }

  public static boolean Simplify(File fileIn, File fileOut, boolean bRemoveAllFonts, StatusLog log) {
    String sHtmlBuffer = TextReader.Read(fileIn);
    HtmlTagNormalizer judge = new HtmlTagNormalizer(bRemoveAllFonts);
    return Simplify(sHtmlBuffer, fileOut, judge, log);
  }

  /**
   * The output file is written only after the whole buffer parses. A failed mkdirs is logged but
   * the write is still attempted.
   */
  public static boolean Simplify(String sHtmlBuffer, File fileOut, iHtmlTagManager judge, StatusLog log) {
    StringBuilder sbStream = new StringBuilder(sHtmlBuffer.length());
    if(false == Simplify(sHtmlBuffer, sbStream, judge, log))
      return false;
    File dir = fileOut.getParentFile();
    if (dir != null && dir.exists() == false) {
      if (false == dir.mkdirs()) {
        log.log("Error: unable to create directory " + dir.getPath());
      }
    }
    if(false == TextReaderWriter.Replace(fileOut, sbStream.toString())) {
      log.log("Error: Unable to save " + fileOut.getPath());
      return false;
    }
    log.log("Success: Saved " + fileOut.getPath());
    return true;
  }

  /**
   * Walks each '<'...'>' span and hands it to judge, copying the text between spans unchanged.
   * Returns false on an unclosed '<', with startDoc output already appended.
   */
  public static boolean Simplify(String sHtmlBuffer, StringBuilder sbStream, iHtmlTagManager judge, StatusLog log) {
    int iOn, iOff, iLast = 0;
    judge.startDoc(sbStream, log);
    // The lowered copy has the same length as the original for ordinary text, so indexes found in
    // it are used on sHtmlBuffer.
    String sDummy = sHtmlBuffer.toLowerCase();
    iOn = 0;
    while(iOn != -1) {
      iOn = sDummy.indexOf("<");
      // Setting iOn to -1 ends the loop on its next test. Any text after the last '>' is never
      // copied.
      if(iOn == -1)
        continue;
      // The closing '>' must follow the opening '<':
      iOff = sDummy.indexOf(">", iOn);
      if(iOff == -1) {
        log.log("Error: Malformed HTML - Missing terminal '>'!");
        return false;
      }
      // iLast is 0 until the first tag has been handled, so text before the first tag is dropped.
      if(iLast != 0) {
        String sPrefix = sHtmlBuffer.substring(iLast, iOn);
        sbStream.append(sPrefix);
      }
      String sPayload = sHtmlBuffer.substring(iOn, iOff + 1);
      judge.manageHtmlExpression(sPayload, sbStream, log);
      // Blank out the handled brackets so the next search moves on:
      char[] chars = sDummy.toCharArray();
      // Each pass rebuilds the whole string, so the cost is quadratic in the number of tags.
      chars[iOff] = ' ';
      chars[iOn] = ' ';
      sDummy = null;
      sDummy = new String(chars);
      iLast = iOff + 1;
    }
    judge.endDoc(sbStream, log);
    return true;
  }
}
