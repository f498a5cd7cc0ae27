package com.belrador.xml;

/**
 * Prepares XML text for the simple tag readers.
 */
public class TagXmlReader {

    /**
     * Line ends become LF; tabs and line breaks inside a tag become spaces; a whitespace run that
     * holds a line break right after a '>' or right before a '<' goes; the ends are trimmed.
     *
     * @return "" for null
     */
    public static String NormalizeXml(String str) {
        if (str == null) {
            return "";
        }
        // CRLF is replaced first, so it becomes one LF rather than two.
        str = str.replace("\r\n", "\n").replace('\r', '\n');
        StringBuilder sb = new StringBuilder(str.length());
        boolean bInTag = false;
        for (char ch : str.toCharArray()) {
            if (ch == '<') {
                bInTag = true;
            } else if (ch == '>') {
                bInTag = false;
            } else if (bInTag && (ch == '\t' || ch == '\n')) {
                ch = ' ';
            }
            sb.append(ch);
        }
        // Removes line-break indentation between tags, so ">\n  <b>" becomes "><b>". Text on the
        // same line as a tag keeps its spaces.
        return sb.toString().replaceAll(">[ \t]*\n\\s*", ">").replaceAll("\\s*\n[ \t]*<", "<").trim();
    }
}
