package com.belrador.data;

import com.belrador.Text;

import java.util.ArrayList;

public class Quoted {

    public static final char DEFAULT_QUOTE_CHAR = '"';
    public static final String DEFAULT_SEP_STRING = " ";

    /**
     *  A quote char terminates a section of the line. A sub-delimter can also
     * terminate a section of the line, in which case ALL sections that are
     * terminated by a sub-delimiter are broken into their sub-parts!
     */
    private static void Rollout(ArrayList list, StringBuilder data, String sSplit) {
        // An empty buffer adds nothing, so back-to-back delimiters or a leading delimiter produce
        // no empty tokens.
        String sData = data.toString();
        if (Text.IsEmpty(sData)) {
            return;
        }
        // sSplit is a regular expression, not a literal. With the default " ", the text "a  b"
        // splits to "a", "", "b", and the empty piece is dropped after trimming.
        String[] result = sData.split(sSplit);
        for (int i = 0; i < result.length; i++) {
            sData = result[i].trim();
            if (!Text.IsEmpty(sData)) {
                list.add(sData);
            }
        }
    }

    /**
     * Parses a line of text for specified tokens. Honors sub-delimiters as tokens, and sub-delimiters
     * as text. Does not decode quoted pairs. Does not strip leading or trails spaces.
     *      
     * @param sExpression to parse
     * @param chOn token-delimeter
     * @param sSplit sub-delimeter
     * @return tokens
     */
    public static String[] Parse(String sExpression, char chOn, String sSplit) {
        // A null expression yields an empty array rather than an exception.
        if (sExpression == null) {
            return new String[0];
        }
        if (sSplit == null) {
            sSplit = DEFAULT_SEP_STRING;
        }

        ArrayList list = new ArrayList();
        StringBuilder sResult = null;
        boolean bQuote = false;

        // Each chOn flips between outside and inside a quote. Outside text is split on sSplit and
        // trimmed, while inside text is kept whole. For example, a "b c" d with chOn set to '"'
        // gives "a", "b c", "d".
        for (int loop = 0; loop < sExpression.length(); loop++) {
            // The buffer is recreated lazily after each delimiter, so a trailing delimiter leaves
            // it null and nothing is flushed at the end.
            if (sResult == null) {
                sResult = new StringBuilder();
            }
            char xch = sExpression.charAt(loop);
            if (xch == chOn) {
                if (bQuote) {
                    String sData = sResult.toString();
                    // Quoted text is kept as-is, without trimming
                    if (!Text.IsEmpty(sData)) {
                        list.add(sData);
                    }
                } else {
                    Rollout(list, sResult, sSplit);
                }
                sResult = null;
                bQuote = !bQuote;
            } else {
                sResult.append(xch);
            }
        }

        // An unclosed quote still yields its text, kept as-is like a closed one.
        if (sResult != null) {
            if (bQuote) {
                String sData = sResult.toString();
                if (!Text.IsEmpty(sData)) {
                    list.add(sData);
                }
            } else {
                Rollout(list, sResult, sSplit);
            }
        }

        String[] aResult = new String[list.size()];
        list.toArray(aResult);
        return aResult;
    }

    /**
     * Parses a line of text for specified tokens. Honors sub-delimiters as text. Does not decode quoted 
     * pairs. Does not strip leading or trails spaces.
     *      
     * @param sExpression to parse
     * @param chOn token-delimeter
     * @return tokens
     */
    public static String[] Parse(String sExpression, char chOn) {
        return Parse(sExpression, chOn, DEFAULT_SEP_STRING);
    }

    /**
     * Utility: the double quote is the token.
     * 
     * Parses a line of text for specified tokens. Honors sub-delimiters as text. Does not decode quoted 
     * pairs. Does not strip leading or trails spaces.
     *      
     * @param sExpression to parse
     * @return tokens
     */
    public static String[] Parse(String sExpression) {
        return Parse(sExpression, DEFAULT_QUOTE_CHAR, DEFAULT_SEP_STRING);
    }

    /**
     * Put it back togather, lest you be confused by spare quotes.
     * @param aData - tokens
     * @param chQuote
     * @param chSplit
     * @return line 
     */
    public static String Combine(String[] aData, char chQuote, char chSplit) {
        // Every token is wrapped in chQuote and no escaping is done. A token that contains chQuote
        // will therefore not parse back to the same tokens.
        StringBuilder sResult = new StringBuilder();
        for (int loop = 0; loop < aData.length; loop++) {
            sResult.append(chQuote);
            sResult.append(aData[loop]);
            sResult.append(chQuote);
            // The separator goes only between tokens, never after the last one.
            if ((loop + 1) != aData.length) {
                sResult.append(chSplit);
            }
        }
        return sResult.toString();
    }

    /**
     * Put it back togather. Choose the quote char.
     * @param aData - tokens
     * @param chQuote
     * @return line
     */
    public static String Combine(String[] aData, char chQuote) {
        return Combine(aData, chQuote, ' ');
    }

    /**
     * Reverse of Parse.
     * @param aData - tokens
     * @return line
     */
    public static String Combine(String[] aData) {
        return Combine(aData, DEFAULT_QUOTE_CHAR, ' ');
    }
}
