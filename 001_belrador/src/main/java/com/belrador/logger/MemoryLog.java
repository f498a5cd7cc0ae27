/*
 * Bounded in-memory iLogger that keeps the newest timestamped messages in a fixed array. pwSS
 * counts filled slots until the array is full; after that, each new message shifts the older ones
 * down and takes the last slot.
 */
package com.belrador.logger;

import com.belrador.interfaces.iLogger;

/**
 * Use in-memory for a status log.
 */
public class MemoryLog implements iLogger
{
    int pwSS = 0;
    public String[] lines = new String[0];

    void _init(int nelem)
    {
        // A non-positive size falls back to 10 slots.
        if(nelem <= 0)
            nelem = 10; 
        lines = new String[nelem];
        for(int ss = 0;ss < nelem;ss++)
            lines[ss] = "";
    }

    public MemoryLog()
    {
        _init(30);
    }
    
    public MemoryLog(int iMaxLines)
    {
        _init(iMaxLines);
    }
    
    @Override
    public boolean log(String sMessage)
    {
        if(lines == null || lines.length == 0)
            return false;
        StringBuilder sb = new StringBuilder();
        sb.append(StatusLog.LogTime()+" - ");
        sb.append(sMessage);
        // When full, lines[0] is dropped by shifting; with 3 slots, messages A, B, C, D leave the
        // array as B, C, D.
        if(pwSS >= lines.length)
        {
            for(int ss = 1;ss < lines.length;ss++)
            {
                lines[ss-1] = null;
                lines[ss-1] = lines[ss];
            }
            lines[lines.length-1] = sb.toString();
        } else
            lines[pwSS++] = sb.toString();
        sb = null;
        return true;
    }

    @Override
    public boolean log(Exception e)
    {
        return log(e.getMessage());
    }
    
    public void empty()
    {
        for(int ss = 0;ss < lines.length;ss++)
            lines[ss] = null;
        int tot = lines.length;
        lines = null;
        _init(tot);
        pwSS = 0;
    }
    
    public String getAll()
    {
        // Only filled slots are joined, each ending in a newline.
        int len = (pwSS >= lines.length) ? lines.length : pwSS;
        StringBuilder sb = new StringBuilder();
        for(int ss = 0;ss < len;ss++)
            sb.append(lines[ss]+"\n");
        String str = sb.toString();
        sb = null;
        return str;
    }

}
