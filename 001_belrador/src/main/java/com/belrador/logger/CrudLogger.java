/*
 * Thread-safe facade over a StatusLog that writes CRUD events as pipe-delimited records and reads
 * them back as CrudLogEntry objects. Writes go through CrudLogEntry.ToString, and every recall
 * parses raw lines with CrudLogEntry.FromString, so plain comment lines come back with operation
 * Other. All public methods synchronize on this instance.
 */
package com.belrador.logger;

import java.io.File;
import java.util.ArrayList;

/**
 * CRUD operation logger backed by a status log.
 */
public class CrudLogger
{

    /**
     * The File constructor replaces this default log.
     */
    private StatusLog log = new StatusLog(CrudLogger.class);

    public enum CrudOperation {

        Create,
        Read,
        Update,
        Delete,
        Other
    }

    public CrudLogger()
    {

    }

    public CrudLogger(File pwInputFile)
    {
        log = new StatusLog(pwInputFile);
    }

    synchronized public boolean log(CrudOperation op, long item, String comment)
    {
        return log.log(CrudLogEntry.ToString(op, item, comment));
    }

    synchronized public boolean log(String comment)
    {
        return log.log(comment);
    }

    synchronized public long nelem()
    {
        return log.nelem();
    }

    synchronized public CrudLogEntry[] recall(long offset, int count)
    {
        String[] array = log.recall(offset, count);
        CrudLogEntry[] result = new CrudLogEntry[array.length];
        for(int ss = 0; ss < array.length; ss++) {
            result[ss] = CrudLogEntry.FromString(array[ss]);
        }
        return result;
    }
    
    /**
     * The offset and count window is taken before filtering, so fewer than count entries may come
     * back; offset 0 and count 10 over lines holding three Delete records returns three.
     */
    synchronized public CrudLogEntry[] recall(CrudOperation op, long offset, int count)
    {
        String[] array = log.recall(offset, count);
        ArrayList<CrudLogEntry> list = new ArrayList<>(array.length);
        for(int ss = 0; ss < array.length; ss++) {
            CrudLogEntry ref = CrudLogEntry.FromString(array[ss]);
            if(ref.getOper() == op)
            list.add(ref);
        }
        CrudLogEntry[] result = new CrudLogEntry[list.size()];
        list.toArray(result);
        list.clear();
        return result;
    }
    
    /**
     * Narrows nelem() to int, then recalls every line from the start.
     */
    synchronized public CrudLogEntry[] recall()
    {
        return recall(0, (int) nelem());
    }

    synchronized public boolean deleteToBackup()
    {
        return log.deleteToBackup();
    }

    synchronized public void delete()
    {
        log.delete();
    }
}
