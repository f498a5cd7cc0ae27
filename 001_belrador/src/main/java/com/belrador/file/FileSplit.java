/*
 * Splits a line file into chunks of at most iMaxFileLines lines, sorts each by SigString's
 * ordering when asked, and writes each to its own temporary file for FileSort to merge. Each chunk
 * is added to the inherited temporary-file list, so FileMerge's reset deletes them all when the
 * OpStop reports an abort after a chunk is written.
 */
package com.belrador.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 
 * @category Sort
 */
public class FileSplit extends FileMerge {
        
    public static String SPLIT_FILE_PREFIX = "set";
    
    public ArrayList<File> split(File file, int iMaxFileLines, boolean bSort, SigString sig,OpStop thread) throws IOException
    {   
        ArrayList<File> files = new ArrayList<>();
        
        // The buffer is reused for every chunk. Only its first iUsed slots belong to the current
        // one.
        SigString lineBuff[] = new SigString[iMaxFileLines];
        
        BufferedReader in = new BufferedReader(new FileReader(file));
        boolean bDone = false;
        
        while (!bDone)
        {
            // A full chunk keeps this count, and a short final chunk lowers it to the lines read.
            // For example, 450 lines with a limit of 200 give chunks of 200, 200 and 50.
            int iUsed = lineBuff.length;
            
            for(int ss = 0;ss < lineBuff.length; ss++)
            {
                    try {
                        String s = in.readLine();
                        if (s == null) {
                           iUsed = ss;
                           //throw an error so we look like we failed AND ADVANCE!
                           throw new IOException("EOF: Return string from " + file.getAbsolutePath() + " was null!");
                        } 
                        lineBuff[ss] = sig.getClone(s);
                    } 
                    catch(IOException ex) 
                    {
                        // End of input or a read error ends the outer loop once this chunk is
                        // written.
                        bDone = true;
                        iUsed = ss;
                        break;
                    }
            }

            // If the input file is empty, it is NOT FS error ..
            // Pitty I have to test the buffer twice, eh?
            if (iUsed == 0 && lineBuff[0] == null)
                continue; 
            
            // Sorts only the slots filled in this pass, by SigString's natural ordering.
            if (bSort)            
                Arrays.sort(lineBuff, 0, iUsed);

            File fileUnique = RandomFileName.GetUnique(SPLIT_FILE_PREFIX, ".tmp");
            tempFileList.add(fileUnique);
            PrintStream out = new PrintStream(new FileOutputStream(fileUnique));
            for(int xx = 0; xx < iUsed; xx++)
                    out.println(lineBuff[xx].toString());
            out.close();
            files.add(fileUnique);
            
            if (thread != null && thread.shouldAbort()) {
               reset();
               break;
            }
            
        } 
        in.close();
        return files;
    }
    
    private ArrayList<File> split(File file, int iMaxFileEntries, SigString sig, boolean b) throws IOException
    {
        return split(file, iMaxFileEntries, b, sig, null);
    }

}
