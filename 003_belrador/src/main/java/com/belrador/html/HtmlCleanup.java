package com.belrador.html;

import com.belrador.Text;
import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import com.belrador.logger.StatusLog;

import java.io.File;
import java.text.Normalizer;
import java.util.regex.Pattern;

public class HtmlCleanup 
{
    /**
     * Canonical decomposition (NFD) splits an accented letter into its base letter plus combining
     * marks, so removing the marks leaves the plain letter: "é" becomes "e".
     */
    public static String HtmlDiacreticsToWhatzit(String sPageContent)
    {
        String  content = Normalizer.normalize(sPageContent, Normalizer.Form.NFD);
        Pattern  pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");      
        return (pattern.matcher(content).replaceAll(""));
    }   
    
    /**
     * Returns a UTF8 de-laundered version of the provided HTML string. The following tokens
     * are always decoded by this value-added library:
     * <br>
     * <li> &amp;amp; to &amp;
     * <li> &amp;nbsp; to space
     * <li> &amp;gt;
     * <li> &amp;lt;
     * <li> &amp;quot; to \"
     * <li> &amp;eacute; to 'e
     * <li> &amp;iacute; to c
     * <li> &amp;oslash; to o
     * <li> &amp;uacute; to 'u
     * <li> &amp;egrave; to e'
     * <li> &amp;ograve; to o'
     * <li> &amp;agrave; to a'
     * <li> &amp;ntilde; to n
     * <li> &amp;iuml; to i
     * <li> &amp;auml; to a
     * <li> &amp;aring; to a
     * <li> &amp;ntilde; to n
     * <li> &amp;deg; to o
     * <li> &amp;reg; to (r)
     * <li> &amp;ccedil; to c
     * <li> &amp;reg; to (r)
     * <li> &amp;reg; to (r)
     * <li> &amp;reg; to (r)
     * <li> &amp;reg; to (r)
     * <li> &amp;reg; to (r)
     * <li> &amp;reg; to (r)
     * <br>
     * <br><b>Note</b> that only simple de-laundering as been included. Advanced options
     * have not been included;, for example, the removal of meta-tags typically handled by <code>Jsoup</code>.
     * @param sPageContent
     * @return 
     */
    public static String HtmlDiacreticsToEnglishText(String sPageContent)
    {
        // Lowercasing first lets the lowercase entity literals below match. It only changes markup
        // outside quoted values, and a malformed buffer comes back unchanged.
        sPageContent = ToLower(sPageContent);
        
        // "&amp;" is decoded first so that a stand-alone " & " can then become " and ". As a
        // result, "&amp;lt;" is decoded twice, ending as "<".
        String content = Text.ReplaceCaseless(sPageContent,"&amp;","&");
        content = Text.ReplaceAll(content," & "," and ");
        content = Text.ReplaceAll(content,"&nbsp;"," ");
        content = Text.ReplaceAll(content,"&gt;",">");
        content = Text.ReplaceAll(content,"&lt;","<"); 
        content = Text.ReplaceAll(content,"&quot;","\"");
        content = Text.ReplaceAll(content,"&eacute;","'e");
        content = Text.ReplaceAll(content,"&iacute;","c");
        content = Text.ReplaceAll(content,"&oslash;","o");
        content = Text.ReplaceAll(content,"&uacute;","'u");
        content = Text.ReplaceAll(content,"&egrave;","e'");
        content = Text.ReplaceAll(content,"&ograve;","o'");
        
        content = Text.ReplaceAll(content,"&agrave;","a'");
        content = Text.ReplaceAll(content,"&ntilde;","n");
        content = Text.ReplaceAll(content,"&iuml;","i");
        content = Text.ReplaceAll(content,"&auml;","a");
        content = Text.ReplaceAll(content,"&aring;","a");
        content = Text.ReplaceAll(content,"&ntilde;","n");
        content = Text.ReplaceAll(content,"&deg;","o");
        content = Text.ReplaceAll(content,"&reg;","(r)");
        content = Text.ReplaceAll(content,"&ccedil;","c");
        content = Text.ReplaceAll(content,"&reg;","(r)");
        content = Text.ReplaceAll(content,"&reg;","(r)");
        content = Text.ReplaceAll(content,"&reg;","(r)");
        content = Text.ReplaceAll(content,"&reg;","(r)");
        content = Text.ReplaceAll(content,"&reg;","(r)");
        content = Text.ReplaceAll(content,"&reg;","(r)");

        return (content);
    }

    /**
     * Returns a String with all html tags removed. 
     * @param string
     * @return 
     */
    public static String RemoveHtmlTags(String string)
    {
        return Text.RemoveHtmlTags(string);
    }

    /**
     * Returns the input unchanged when the scan fails, for example on a '<' with no closing '>'.
     */
    public static String ToLower(String sBuffer)
    {
        StringBuilder sbStream = new StringBuilder();
        if (ToLower(sBuffer, sbStream)) {
            return sbStream.toString();
        }
        return sBuffer;
    }
    
    /**
     * Uses a silent log, with no file and no console, so a malformed-markup error only shows up as
     * a false return.
     */
    public static boolean ToLower(String sHtmlBuffer, StringBuilder sbStream)
    {
        StatusLog log = new StatusLog();
        log.setFileLogging(false);
        log.setConsoleEcho(false);
        
        iHtmlTagEvent judge = new HtmlLowerCaseConverter();
        return (Exec(sHtmlBuffer, sbStream, judge, log));       
    }
    
    public static boolean Simplify(String sHtmlBuffer, StringBuilder sbStream)
    {
        StatusLog log = new StatusLog();
        log.setFileLogging(false);
        log.setConsoleEcho(false);

        iHtmlTagEvent judge = new HtmlTagNormalizer(true);
        return (Exec(sHtmlBuffer, sbStream, judge, log));       
    } 
    
    /**
     * The bRemoveAllFonts flag decides whether <font> tags are dropped or copied through as
     * written.
     */
    public static boolean Simplify(File fileIn, File fileOut, boolean bRemoveAllFonts, StatusLog log)
    {
        String  str = TextReader.Read(fileIn);
        HtmlTagNormalizer  judge = new HtmlTagNormalizer(bRemoveAllFonts);       
        return (Exec(str, fileOut, judge, log));       
    }    
    
    public static boolean Exec(String sHtmlBuffer, File fileOut, iHtmlTagEvent judge, StatusLog log)
    {        
        // Sized to the input because the output is usually no longer than the source markup.
        StringBuilder sbStream = new StringBuilder(sHtmlBuffer.length());
        if (!Exec(sHtmlBuffer, sbStream, judge, log)) {
            return (false);
        }
        File dir = fileOut.getParentFile();
        // A failed mkdirs is only logged. The save below then fails and reports false.
        if (dir != null && !dir.exists()) {
            if (!dir.mkdirs()) {
                log.log("Error: unable to create directory " + dir.getPath());
            }
        }
        if (!TextReaderWriter.Replace(fileOut, sbStream.toString())) {
            log.log("Error: Unable to save " + fileOut.getPath());
            return (false);
        }
        log.log("Success: Saved " + fileOut.getPath());
        return (true);
    }
    
    /**
     * Scans for '<' ... '>' spans and passes each one to the judge. Text outside the tags, before,
     * between and after them, is appended unchanged. The handler decides what, if anything, each
     * tag becomes. Returns false, leaving partial output in sbStream, when a '<' has no later '>'.
     */
    public static boolean Exec(String sHtmlBuffer, StringBuilder sbStream, iHtmlTagEvent judge, StatusLog log)
    {
        int  iOn;
        int  iLast = 0;
        int  iOff=0;
        
        // Searching happens on a comment-blanked copy, so a '<' or '>' inside a comment is never
        // treated as a tag. Substrings are taken from the original buffer at the same offsets,
        // which relies on RemoveComments keeping the length unchanged.
        judge.startDoc(sbStream,  log);
        
        // ===========================================================
        // Case 1 - Process the XML (HTML) tags:
        // ===========================================================
        
        String  sDummy = RemoveComments(sHtmlBuffer).toLowerCase();
        iOn = 0;
        while (iOn != -1)   
        {
            // --------------------------------------------------
            // First, set-up initial offset:
            // --------------------------------------------------
            iOn = sDummy.indexOf("<", iLast);
            if (iOn == -1) {
                break;
            }
            // --------------------------------------------------
            // Now, find next potential tag end:
            // --------------------------------------------------
            iOff = sDummy.indexOf(">", iOn);
            if (iOff == -1)
            {
                log.log("Error: Malformed HTML - Missing terminal '>'!");
               return (false);
            }
            // ---------------------------------------------
            // Save the only guaranteed non-zero-length text
            // that is to be simplified, the plain-text:
            // ---------------------------------------------
            // The original text is copied, not the lowercased copy, so plain text keeps its
            // case.
            String sPrefix = sHtmlBuffer.substring(iLast, iOn);
            sbStream.append(sPrefix);
            // ----------------------------------------------
            // Send the event to be buffered or
            // not, based upon the context of the tag(s):
            // ----------------------------------------------
            String sPayload = sHtmlBuffer.substring(iOn, iOff + 1);
             judge.tagEvent(sPayload, sbStream, log);
            // -----------------------------------------------
            // Now, we split the theta, and set the next
            // HBx tag to be chewed:
            // -----------------------------------------------
            iLast = iOff + 1;
        }        
        sbStream.append(sHtmlBuffer.substring(iLast));
        
        // ===========================================================
        // Case 2 - Process XML-based text symbols (DEC) Codes:
        // ===========================================================
        while (iOn != -1)   
        {
            // --------------------------------------------------
            // First, set-up initial offset:
            // --------------------------------------------------
            iOn = sDummy.indexOf("&", iLast);
            if (iOn == -1) {
                break;
            }

            // --------------------------------------------------
            // Now, find next potential tag end:
            // --------------------------------------------------
            iOff = sDummy.indexOf(";", iOn);
            if (iOff == -1)
            {
                log.log("Error: Malformed HTML - Missing terminal ';'!");
               return (false);
            }

            
            // ---------------------------------------------
            // Save the only guaranteed non-zero-length text
            // that is to be simplified, the plain-text:
            // ---------------------------------------------
            if (iLast != 0)
            {
                String sPrefix = sHtmlBuffer.substring(iLast, iOn);
                sbStream.append(sPrefix);
            }
            // ----------------------------------------------
            // Send the event to be buffered or
            // not, based upon the context of the tag(s):
            // ----------------------------------------------
            String sPayload = sHtmlBuffer.substring(iOn, iOff + 1);
            judge.tagEvent(sPayload, sbStream, log);
            
            // -----------------------------------------------
            // Now, we split the theta, and set the next
            // HBx tag to be chewed:
            // -----------------------------------------------
            iLast = iOff + 1;
        }
        
        judge.endDoc(sbStream, log);
        
        return (true);
    }
    
    
    
    /**
     * Lowercases tag text but leaves anything inside single or double quotes alone, so attribute
     * values such as URLs keep their case. Input that does not start with '<' (ignoring leading
     * whitespace) is returned as is. With bIgnoreComments set, "<!" comments and declarations are
     * also returned unchanged.
     */
    protected static String LowerTag(String sHtmlTag,
        boolean bIgnoreComments)
    {
        if ((!sHtmlTag.startsWith("<")) && 
            (!sHtmlTag.trim().startsWith("<"))){
            return (sHtmlTag);
        }
        if ( 
           (bIgnoreComments) && 
           (sHtmlTag.trim().startsWith("<!"))) {
            return (sHtmlTag);
        }
        
        char[] bytes = sHtmlTag.toCharArray();
        boolean bOn = true;
        for (int ss=0;ss < bytes.length;ss++)
        {
            char  ch = bytes[ss];
            // bOn is true while outside a quoted value. Each quote character toggles it, whether
            // the quote is single or double.
            if (bOn)
            {
                if ((ch == '"') || (ch == '\'')) {
                    bOn = false;
                } else {
                    bytes[ss] = Text.ToLower(ch);
                }
            }
            else
            {
               // --------------------------------
               // Do case-sensitive here - never
               // change constants:
               // --------------------------------
                if ((ch == '"') || (ch == '\'')) {
                    bOn = true;
                }
            }
        }
        return (new String(bytes));
    }    
    
    /**
     * Blanks out the body of each "<!-- ... -->" with spaces, keeping the string length so offsets
     * still line up with the source. Example: "a<!--x-->b" becomes "a<!-" followed by three spaces
     * and then "->b". The leading '<' and trailing '>' survive, so the scanner still sees a single
     * tag.
     */
    public static String RemoveComments(String sHtml)
    {
        // ------------------------------------------------
        // WARNING: don't forget to remove (blank-out)
        // comments, or within javascript
        // ------------------------------------------------
        final String sComment = "<!--";
        final char[] bytes = sHtml.toCharArray();
        int iStart = 0;
        int iStop = 0;
        for (;;) {
            iStart = sHtml.indexOf(sComment, iStop);
            if (iStart == -1) {
                break;
            }
            // Moves to the last '-' of "<!--", so "<!-" stays visible.
            iStart += sComment.length() - 1;
            iStop = sHtml.indexOf("-->", iStart);
            if (iStop == -1) {
                // An unterminated comment is blanked through to the end of the text.
                iStop = (bytes.length - 1);
            }
            // The bound is inclusive, so the first '-' of "-->" is blanked and "->" remains.
            for (int ss = iStart; ss <= iStop; ss++) {
                bytes[ss] = ' ';
            }
        }
        return (new String(bytes));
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
     * Walks each '<'...'>' span and hands it to judge, copying the text outside the spans unchanged.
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
            // Setting iOn to -1 ends the loop on its next test. The text after the last '>' is
            // copied after the loop.
            if(iOn == -1)
                continue;
            // The closing '>' must follow the opening '<':
            iOff = sDummy.indexOf(">", iOn);
            if(iOff == -1) {
                log.log("Error: Malformed HTML - Missing terminal '>'!");
                return false;
            }
            // The text before this tag, from the end of the last one or the start of the buffer.
            String sPrefix = sHtmlBuffer.substring(iLast, iOn);
            sbStream.append(sPrefix);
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
        sbStream.append(sHtmlBuffer.substring(iLast));
        judge.endDoc(sbStream, log);
        return true;
    }
}
