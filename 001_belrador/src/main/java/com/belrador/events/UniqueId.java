/*
 * Builds and reads IDs of the form type letter, month, day and number joined by dots, for example
 * "h.12.25.4". Create makes them, and IsValid checks them. GetNumericID and GetTypeCode pull parts
 * back out. GetCharCode maps holiday, event, birth and death to h, e, b, d, and everything else to
 * u, which GetTypeCode maps back to unknown.
 */
package com.belrador.events;

import com.belrador.Text;

import java.io.File;

/**
 * Unique ID structure.
 */
public class UniqueId
{
    
     /**
      * Reads the file in the DayEvent format.
      */
     public static int GetLargestId (File fileRef)
    {
        return DayEvents2.GetLargestId(new DayEvent(), fileRef);
    }
     
    /**
     * Requires exactly four non-empty dot-separated parts, a known type letter, and integer month,
     * day and number parts where month and day form a valid DateOnly. The number only has to
     * parse. Examples: "u.1.1.1" fails the type check, and "e.1.1.x" fails because parseInt
     * throws.
     */
    public static boolean IsValid (String sUniqueId)
    {
        String[] sz = Text.Split(sUniqueId, '.');
        if (sz.length != 4)
            return false;
        
        for (int ss = 0; ss < sz.length; ss++)
        {
            if (null == sz[ss])
                return false;
            if (Text.IsEmpty(sz[ss]))
                return false;
        }
        // Only the first character is examined, so "hx.1.1.1" passes this check. The loop above
        // guarantees that the first part is non-empty before charAt runs.
        if (DayEventCommon.dEventType.unknown == GetTypeCode (sUniqueId))
            return false;
        
        try
        {
            int iMonth = Integer.parseInt(sz[1]),
                iDay = Integer.parseInt(sz[2]),
                inum = Integer.parseInt(sz[3]);
            
            DateOnly test = new DateOnly (iMonth, iDay);
            if (test.isNull())
                return false;
            if (test.isValid())
                return true;
        }
        catch (java.lang.Exception ex)
        {
            return false;
        }
        
        return false;
    }
    
    /**
     * Returns "" for a null event. An unknown type gives a 'u' prefix rather than the error text
     * that the DayEvent2 overload returns.
     */
    public static String Create (DayEvent event, int iNumberUnique)
    {
        if (null == event)
            return "";
        StringBuilder sb = new StringBuilder();
        
        DayEventCommon.dEventType et = event.getEventType();
        sb.append (GetCharCode (et));
        sb.append (".");
        sb.append (event.getMonth());
        sb.append (".");
        sb.append (event.getDay());
        sb.append (".");
        sb.append (iNumberUnique);
        
        String str = sb.toString();
        sb = null;
        return str;
    }
    
    public static char GetCharCode (DayEventCommon.dEventType et)
    {
         char ch = ' ';
            switch (et)
            {
                case holiday:
                    ch = 'h';
                break;
                case event:
                    ch = 'e';
                break;
                case birth:
                    ch = 'b';
                break;
                case death:
                    ch = 'd';
                break;
                case unknown:
                default:
                    ch = 'u';
            }
        return ch;
    }
    
     /**
      * Returns the fixed text "SET UNKNOWN ERROR!" instead of an ID for an unknown type.
      * iNumberUnique is passed to getDate and is also appended as the last part.
      */
     public static String Create (DayEvent2 event, int iNumberUnique)
     {
        StringBuilder sb = new StringBuilder();

         DayEventCommon.dEventType ec = event.getEventType();
         if (ec == DayEventCommon.dEventType.unknown)
         {
            return "SET UNKNOWN ERROR!";
         }
         
         sb.append(GetCharCode (ec));
         sb.append (".");
         DateOnly dao = event.getDate(iNumberUnique);
         
         sb.append (dao.iMonth);
         sb.append (".");
         sb.append (dao.iDay);
         sb.append (".");
         sb.append (iNumberUnique);
        
         String str = sb.toString();
         sb = null;
         return str;
     }
     
    /**
     * Splits on a literal dot. It returns 0 when there are not exactly four parts or when the last
     * part is not an integer, so 0 also marks a malformed ID. Example: "e.3.14.27" gives 27.
     */
    public static int GetNumericID (String sUniqueId)
    {
        String[] sz = sUniqueId.split("\\.");
        if (sz.length == 4)
            try
            {
                return Integer.parseInt(sz[3]);
            }
            catch (java.lang.Exception ex)
            {
                return 0;
            }
        
        return 0;
    }
    
    /**
     * Callers must pass a non-empty string, because charAt(0) throws on an empty one.
     */
    public static DayEventCommon.dEventType GetTypeCode (String string)
    {
        char c = string.charAt(0);
        switch (c)
        {
            case 'h':
                return DayEventCommon.dEventType.holiday;
            case 'e':
                return DayEventCommon.dEventType.event;
            case 'd':
                return DayEventCommon.dEventType.death;
            case 'b':
                return DayEventCommon.dEventType.birth;
            default:
                return DayEventCommon.dEventType.unknown;
        }
    }
}
