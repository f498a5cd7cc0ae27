package com.belrador.logger;

import java.util.regex.Pattern;

/**
 * Add PK to line-record.
 */
public class CrudLogEntry
{

    /**
     * A Number of -1 marks an entry that holds no CRUD record; isNull tests only this field.
     */
    private long Number = -1;
    private CrudLogger.CrudOperation Oper = CrudLogger.CrudOperation.Other;
    private String Message = "";

    public boolean isNull() {
        return Number == -1;
    }

  
    /**
     * Writes "|op|item|comment|". FromString reads the op at field 1, the item at field 2 and the
     * comment at field 3, so the two methods must keep the same order.
     */
    public static String ToString(CrudLogger.CrudOperation op, long item, String comment)
    {
        StringBuilder sb = new StringBuilder();        
        sb.append("|");
        sb.append(op.name()); // if change, change FromString as well!
        sb.append("|");
        sb.append(item);
        sb.append("|");
        sb.append(comment);
        sb.append("|");
        return sb.toString();
    }

    public static CrudLogEntry FromString(String string)
    {       
            // The -1 limit keeps trailing empty fields, so an empty comment still reads back.
            String[] array = string.split(Pattern.quote("|"), -1);
           CrudLogEntry result = new CrudLogEntry();
            // Fewer than 4 fields leaves Number at -1, so the entry is null but still carries the
            // raw line.
            if(array.length < 4){
                // Not a CRUD record: keep the raw line as the message.
                result.Message = string;
                return result;
            }
            
            try {
                result.Number = Long.parseLong(array[2].trim());
                result.Oper = CrudLogger.CrudOperation.valueOf(array[1].trim());
                result.Message = array[3];
            } catch(Exception e) {
                // Any parse failure discards the partial result and the raw line, giving a plain
                // null entry.
                result = new CrudLogEntry();
            }
            return result;
    }

    /**
     * @return the Message
     */
    public String getMessage() {
        return Message;
    }

    /**
     * @return the Number
     */
    public long getNumber() {
        return Number;
    }

    /**
     * @return the Oper
     */
    public CrudLogger.CrudOperation getOper() {
        return Oper;
    }

}
