/*
 * Reads tag/value pairs from a file whose header length prefix counts the strings that follow.
 * Every access opens a fresh FileInputStream, reads the header into iArray, then reads pairs in
 * sequence, so a lookup by index rereads from the start. The File constructor opens and closes
 * once just to load the count. GetFirst and GetNext instead leave the stream open between calls so
 * pairs can be walked in order.
 */
package com.belrador.ntr;

import com.belrador.pascal.PasString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Read an NTR dataset and return T/V pair objects.
 * Classic mode is header-driven: a leading length prefix gives the string count.
 *
 */
public class NtrClassicReader
{
    FileInputStream reader = null;
    /**
     * String count from the header, or -1 before a successful open.
     */
    private int iArray = -1;
    private File pwFile = null;

    public NtrClassicReader(File pwNTRCM)
    {
        this.pwFile = pwNTRCM;
        open();
        close();
    }

    public NtrClassicReader()
    {

    }

    public boolean isNull()
    {
        return pwFile == null;
    }

    public int nelem()
    {
        if(this.iArray == -1)
        {
            return 0;
        }
        // Two strings make one pair, so a header of 6 gives 3 pairs.
        return this.iArray / 2;
    }

    private boolean open()
    {
        if(this.isNull() == false)
        {
            // Reset first so a missing file leaves nelem() at 0.
            this.iArray = -1;
            try {
                reader = new FileInputStream(this.pwFile);
                iArray = PasString.ReadLengthPrefix(reader);
                return true;
            } catch (FileNotFoundException ex) {

            }
        }
        return false;
    }

    private boolean close()
    {
        boolean br = true;
        if(reader != null)
        {
            try {
                reader.close();
                br = true;
            } catch (IOException ex) {
                br = false;
            } finally {
                reader = null;
            }

        }
        return br;
    }

    /**
     * Read an nth TVP from an NTRCM
     *
     * @param iSS
     * @return
     */
    public TagValuePair get(int iSS)
    {
        this.open();
        TagValuePair result = new TagValuePair();
        if(iSS >= nelem())
        {
            this.close();
            return result;
        }
        // Reads iSS+1 pairs and keeps the last one; a negative index skips the loop and returns an
        // empty pair.
        for(int ss = 0;ss <= iSS;ss++)
        {
            TagValuePair tvp = TagValuePair.Read(reader);
            result = tvp;
        }
        this.close();
        return result;
    }
    
    public TagValuePair[] readAll()
    {
        this.open();
        int pair = this.nelem();
        TagValuePair[] result = new TagValuePair[pair];
        for(int ss = 0;ss < pair;ss++)
        {
            TagValuePair tvp = TagValuePair.Read(reader);
            result[ss] = tvp;
        }
        this.close();
        return result;
    }
    
    /**
     * @param ref
     * @return The number of elements, or -1 for NULL arguments. Not -1 for an empty, errored, etc
     */
    static public int Nelem(NtrClassicReader ref)
    {
        if(ref == null)
            return -1;
        return ref.nelem();
    }
    

    public static TagValuePair GetFirst(NtrClassicReader ref)
    {
        if(ref == null)
            return null;
        // Closing first restarts the stream, so the next read is the first pair after the header.
        ref.close();
        ref.open();
        return GetNext(ref);
    }

    public static TagValuePair GetNext(NtrClassicReader ref)
    {
        if(ref == null)
            return null;
        return com.belrador.ntr.TagValuePair.Read(ref.reader);
    }

}
