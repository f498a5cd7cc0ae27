/*
 * Matches a tag expression against a list of tag names and rebuilds a bare tag from the result,
 * and converts between plain text and HTML line breaks through Text. HasTags and WhichTag walk a
 * list in the same order with the same five patterns, so for one list they settle on the same
 * entry; MkTag then turns that name and the TagType into the emitted tag.
 */
package com.belrador.html;

import com.belrador.Text;

/** <code>Text</code> facade for HTML work.
 */
public class TextHelper 
{
    public enum TagType {
        tt_None, tt_First, tt_Last, tt_FirstLast, tt_PrefixOnly, tt_SuffixOnly
    }
    /**
     * Entries are tried in array order and, within an entry, the patterns in the order below; the
     * first hit, found anywhere in the expression by contains, decides the type. Example: "</TD >"
     * with entry "td" matches "</td " and gives tt_SuffixOnly. An empty list or no hit gives
     * tt_None.
     */
    static TagType HasTags(String sExpression, String []aBigReject) {   
        String  str = sExpression.toLowerCase();
        for (int ss=0;ss < aBigReject.length;ss++){
            String  sx = aBigReject[ss].toLowerCase();
            if (str.contains("<" + sx + ">")) {
                return (TagType.tt_First);
            }
            if (str.contains("</" + sx + ">")) {
                return (TagType.tt_Last);
            }
            if (str.contains("<" + sx + "/>")) {
                return (TagType.tt_FirstLast);
            }
            if (str.contains("<" + sx + " ")) {
                return (TagType.tt_PrefixOnly);
            }
            if (str.contains("</" + sx + " ")) {
                return (TagType.tt_SuffixOnly);
            }
        } 
        return (TagType.tt_None);
    }    
    
    /**
     * Returns the first entry, lowered, that matches any of the patterns HasTags uses, or an empty
     * string when none matches.
     */
    static String WhichTag(String sExpression, String []aSimplify) {
        String  str = sExpression.toLowerCase();
        for (int ss=0;ss < aSimplify.length;ss++){
            String  sx = aSimplify[ss].toLowerCase();
            if (str.contains("<" + sx + ">")) {
                return (sx);
            }
            if (str.contains("</" + sx + ">")) {
                return (sx);
            }
            if (str.contains("<" + sx + "/>")) {
                return (sx);
            }
            if (str.contains("<" + sx + " ")) {
                return (sx);
            }
            if (str.contains("</" + sx + " ")) {
                return (sx);
            }
        } 
        return ("");
    }
    
    /** Return a string with only Unix line termination.
     * @param str
     * @return 
     */
    public static String Normalize(String str)
    {
        return (Text.Dos2Unix(str));
    }
    
    /** Convert 'text' to HTML.
     */
    public static String Text2Html(String str)
    {
        str = Normalize(str);
            str = Text.ReplaceAll(str, "\n", "<br>");
        return (str);
    }
    
    /** Convert HTML to 'text'.
     * @param str
     * @return 
     */
    public static String Html2Text(String str)
    {
        return (Text.RemoveHtmlTags(str));
    }
    
    /** Convert a block of 'text' to HTML line breaks.
     * @param str
     * @return 
     */
    public static String ToHtmlLines(String str)
    {
        return (Text.ReplaceAll(Normalize(str), "\n", "<br>"));
    }
    
    /** Convert a block of 'text' to HTML paragraphs.
     * @param str
     * @return 
     */
    public static String ToHtmlPara(String str)
    {
        return (Text.ReplaceAll(Normalize(str), "\n\n", "<br><br>"));
    }
    
    /** Convert a block of 'text' to HTML as lines and paragraphs output.
     * @param str
     * @return 
     */
    public static String ToHtml(String str)
    {
        // Paragraph breaks are replaced first, then the remaining single newlines; after
        // Normalize, "a\n\nb\nc" becomes "a<br><br>b\nc" and then "a<br><br>b<br>c".
        String  sResult = ToHtmlPara(str);     
        sResult = ToHtmlLines(sResult);
        return (sResult);
    }
    
    // Needed for IndexOf, Substring, etc. - which are case sensitive
    public static String LowerHtmlTags(String sBuffer) {
        // Lowers characters from each '<' up to the first space or '>', so tag names are lowered
        // but attributes and plain text are not; <DIV Class="X"> becomes <div Class="X">. Each
        // lowered character is taken from the same index of the lowered copy.
        String lcString = sBuffer.toLowerCase();
        StringBuilder sb = new StringBuilder(sBuffer.length());
        boolean bLowerCaseOn = false;
        for(int ss = 0; ss < sBuffer.length(); ss++) {
            char ch = sBuffer.charAt(ss);
            if(ch == '<') {
                bLowerCaseOn = true;
                sb.append(ch);
            } else if(ch == '>') {
                bLowerCaseOn = false;
                sb.append(ch);
            } else {
                if(bLowerCaseOn) {
                    if(ch == ' ')
                        bLowerCaseOn = false;
                }
                if(bLowerCaseOn)
                    ch = lcString.charAt(ss);
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    public static String LowerCaseMarkup(String sBuffer)
    {
        // Unlike LowerHtmlTags, this also lowers attribute names while leaving quoted values
        // alone, and returns the input unchanged when a '<' has no later '>'.
        return (HtmlCleanup.ToLower(sBuffer));
    }
    
    public static String MkTag(String sBareTag, TagType tt)
    {
        String  sResult = "";
        
        switch (tt)
        {
        // tt_None and any type without a case below give an empty string, so nothing is emitted.
        default: 
             break;
        case tt_First:
                sResult = "<" + sBareTag + ">";
             break;
        case tt_Last:
                sResult = "</" + sBareTag + ">";
             break;
        case tt_FirstLast:
                sResult = "<" + sBareTag + "/>";
             break;
        // A tag with attributes is re-emitted bare.
        case tt_PrefixOnly:
                sResult = "<" + sBareTag + ">";
             break;
        case tt_SuffixOnly:
                  sResult = "</" + sBareTag + ">";
         break;
        }
        return (sResult);
    }
   
    
}
