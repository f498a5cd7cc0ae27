package com.belrador.tv;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParamLine {

    /**
     * Returns null if parse fails. Does not place any restrictions on allowed .Locale.
     * @param strDate
     * @return null or a valid Date.
     */
    public static Date StringToDate(String strDate)
    {
       
        // The pattern "yyy" still parses a full year. A parse failure gives null, but a null
        // strDate is not caught by this handler.
        DateFormat df = new SimpleDateFormat("MM/dd/yyy");
        try
        {
             return df.parse(strDate);
        }
        catch(ParseException npe2)
        {
           return null;
        }  
    }
    
    /**
     * The args are joined with single spaces so a split command line can be parsed as one string.
     * A null element throws.
     */
    public static String Unify(Object[] args) {
        String sLine = "";

        for (int ss = 0; ss < args.length; ss++) {
            if (ss != 0) {
                sLine += " ";
            }
            sLine += args[ss].toString();
        }
        return sLine;
    }

    /**
     * Self-Test friendly: Parse param statements using a supplied class.
     *
     * @param args to use
     * @param chStart value "markers" off each parse. E.g.,
     * "some pointless data -param{ {embed {emebed 2} 1} {embed {embed 3} 2}}"
     * <br> if chStart = '-', chPayloadOn = '{', and chPayloadOff = '}''
     * @param chPayloadOn delimiter
     * @param chPayloadOff delimiter
     * @return parsed, ordered array of parameters.
     */
    public static Param[] Parse(String[] args, char chStart, char chPayloadOn, char chPayloadOff) {
        Param param = new Param(chStart, chPayloadOn, chPayloadOff);
        return param.parse(Unify(args));
    }

    /**
     * Parse param statements using standard Param-class block delimiters.
     * <em>NOTE:</em> All values preserved. Enclose the file/comman contents in
     * quotation marks to suppress any system-specific parsing.
     *
     * @param args to use
     * @return parsed, ordered array of parameters.
     */
    public static Param[] Parse(String[] args) {
        Param param = new Param();
        return param.parse(Unify(args));
    }

    /**
     * Returns the first iWhichEncounter (normally 1 if known to be unique) of
     * sTag within paramLine.
     *
     * @param params to scan.
     * @param sTag tag to seek.
     * @param iWhichEncounter
     * @return matching tag or null.
     */
    public static Param TagFind(Param[] params, String sTag, int iWhichEncounter) {
        int iTally = 0;
        for (int ss = 0; ss < params.length; ss++) {
            if (params[ss].sTag.equals(sTag)) {
                // iWhichEncounter is 1-based. A value of 0 or less never matches, so null is
                // returned.
                if (iWhichEncounter == ++iTally) {
                    return params[ss];
                }
            }
        }
        return null;
    }

    /**
     * This is how you determine every encounter of one value tag-within-a-set
     * of parsed data objects..
     *
     * @param params to scan
     * @param sTag tag to find
     * @return tally of occurrences
     */
    public static int TagTally(Param[] params, String sTag) {
        int iTally = 0;
        for (int ss = 0; ss < params.length; ss++) {
            if (params[ss].sTag.equals(sTag)) {
                iTally++;
            }
        }
        return iTally;
    }
}
