package com.belrador.newline;

import com.belrador.Text;

/**
 * Endode and Decode are meant as inverses. A line stored with Endode needs Decode to get its
 * newlines back.
 */
public class Util
{

    /**
     * When storing linefeeds in a database, they must be encoded into an
     * "inline" format to maintain a one-to-one relationship, with the
     * line-numbers still working.
     *
     * @param sEncode - string to encode
     * @return an encoded string.
     */
    static public String Endode(String sEncode)
    {
        return Text.EncodeNewlines(sEncode);
    }

    /**
     * Decode a string encoded by Endode(..).
     *
     * @param sDecode - string to decode
     * @return a decoded string.
     */
    static public String Decode(String sDecode)
    {
        return Text.DecodeNewlines(sDecode);
    }

}
