/*
 * Writes long index entries as fixed-width, space-padded decimal text. LongToPhp reads an index
 * file one entry at a time with FileIndex.Read and prints each value with the same mask into a
 * ".php_idx" file beside it. It stops at the first unset entry.
 */
package com.belrador.indexer;

import com.belrador.RunTimeGlobals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class PhpIndexConverter
{
    public static String  INDEX_PHP_SUFFIX=".php_idx";
    
    static public String MkMask(int iPhpRecWidth)
    {
        // A width of 20 gives "% 20d": the space flag and width left-pad with spaces, and wider
        // values are not cut.
        return "% " + iPhpRecWidth + "d";
    }
    
    static public String FormatString(long lValue, int iPhpRecWidth)
    {
        return String.format(PhpIndexConverter.MkMask(iPhpRecWidth), lValue);
    }
  
    /**
     * 
     * @param file The index file to convert
     * @param iPhpRecWidth WIDTH of each PHP record
     * @return iff called and success
     */
    public static boolean LongToPhp(File file, int iPhpRecWidth)
    {
        boolean br = false;
        FileOutputStream fos=null;
        try
        {
            if(file == null) return false;

            final File filePhp = new File(file.getPath() + PhpIndexConverter.INDEX_PHP_SUFFIX);
            fos  = new FileOutputStream(filePhp, false);
            
            final PrintStream indexPhp = new PrintStream(fos);            
            if(RunTimeGlobals.bVerbose)
                System.out.println("Processing: " +filePhp.getAbsoluteFile());
            final String sFormat = PhpIndexConverter.MkMask(iPhpRecWidth);
            long iTally = 0L;
            // The post-increment reads logical entry 0 first and leaves iTally at 1, so the
            // verbose "item" count is one-based.
            IndexLogical iWhich = new IndexLogical(iTally++);
            IndexPayload iWhere =  new IndexPayload();
            while(true)
            {
                // The flag is set before the read, so an index with no entries still returns true.
                br = true;
                iWhere =  FileIndex.Read(file, iWhich);
                if(iWhere.isNull()) break;
                // Every record has the same width, so entries follow one another without
                // separators.
                indexPhp.print(String.format(sFormat, iWhere.id));
                if(RunTimeGlobals.bVerbose)
                {
                    System.out.println("Saved: item = " + String.format(sFormat, iTally) + ", pos= " + String.format(sFormat, iWhere.id));
                }
                iWhich = new IndexLogical(iTally++);
            }
        }
        catch (IOException ex)
        {
            if(RunTimeGlobals.bVerbose)
                System.out.println(ex.getMessage());
            br = false;
        }
        return br;
    }

}
