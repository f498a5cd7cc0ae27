package com.belrador.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

public class FileMerge 
{
    public static String MERGE_FILE_PREFIX = "merge";
    /**
     * Every temporary file created by this object is tracked here so that reset can delete them
     * all.
     */
    protected ArrayList<File> tempFileList = new ArrayList<>();
    
    /**
     * Delete all temporary files created by this object.
     */
    public void reset(){
         // Deletes every tracked file, including a merge result that has not been moved elsewhere.
         for (int ss = 0; ss < tempFileList.size(); ss++) 
        {     
            File fileTemp = tempFileList.get(ss);
            if (fileTemp.exists())
                fileTemp.delete();
        }
        tempFileList = null;
        tempFileList = new ArrayList<>();
    }
    
    
    /**
     * Merge the sorted input files into a new temporary file.
     * @param fileA
     * @param fileB
     * @param sig
     * @param thread
     * @throws IOException
     * @throws ThreadInterruptedException 
     */
    public File mergeSorted(File fileA, File fileB, SigString sig, OpStop thread)  throws IOException, ThreadInterruptedException
    {
        if (!fileA.exists())
        {
            File fileNot = RandomFileName.GetUnique(MERGE_FILE_PREFIX, ".tmp");
            tempFileList.add(fileNot);
            // The missing first input is read as an empty placeholder.
            fileNot.createNewFile();
            fileA = fileNot;
        }
        // With no second input there is nothing to merge, so the first file is returned. _merge
        // relies on this for its padding entry.
        if (!fileB.exists())
            return fileA;
        
        BufferedReader fsA = new BufferedReader (new FileReader(fileA));
        BufferedReader fsB = new BufferedReader (new FileReader(fileB));   
        File output = RandomFileName.GetUnique(MERGE_FILE_PREFIX, ".tmp");
        tempFileList.add(output);
        PrintStream os = new PrintStream(new FileOutputStream(output));
                
        // Primes one value from each input. If an input is empty, _readOrDump has already written
        // the other input and closed all the streams.
        SigString a = _readOrDump(os, fsA, fsB, sig.getClone(""));
        SigString b = _readOrDump(os, fsB, fsA, a);
        
        if (a.isNull() || b.isNull())
            return output;
        
        do
        {
           // On abort, the streams are closed and every temporary file is deleted, including this
           // output, before the exception is thrown.
           if (thread != null && thread.shouldAbort()) {
               __close(os, fsA, fsB);
               reset();
               throw new ThreadInterruptedException();
           }
            // On a tie the line from fileB is written first.
            final int iComp = a.compareTo(b);
            if (iComp < 0) {
                os.println(a.toString());
                a = null;
                // The pending b is passed along so that, if A runs out, b is written before the
                // rest of B.
                a = _readOrDump(os, fsA, fsB, b);
            } else {
                os.println(b.toString());
                b = null;
                b = _readOrDump(os, fsB, fsA, a);
            }
        } while (!a.isNull() && !b.isNull());
        
        return output;
    }
    
    public File mergeSorted(File fileA, File fileB, SigString sig) throws IOException, ThreadInterruptedException {
        return mergeSorted(fileA, fileB, sig, null);
    }
    
    /**
     * Read another line ..
     * <p>
     *     Return an empty clone at the end of the input, after writing the
     *     pending value and the rest of the other input .. The line read otherwise.
     * </p>
     * 
     * @param os The output
     * @param srmA The input to be read
     * @param srmB The input to be dumped when srmA is exhausted
     * @param sig The pending value
     * @return 
     */
    private SigString _readOrDump(PrintStream os, BufferedReader srmA, BufferedReader srmB, SigString sig)
    {
        // The empty clone is the end marker that callers test with isNull.
        SigString a = sig.getClone("");
        try{
            final String str = srmA.readLine();
            // End of input takes the same path as a read error. Either way the pending value and
            // the rest of the other input are flushed.
            if (str == null)
                throw new IOException();
            a = sig.getClone(str);
        } catch(IOException ex) {
            if (!sig.isNull())
                os.println(sig.toString());
            __dump(os, srmB, sig);
            __close(os, srmB, srmA);
        }
        return a;
    }

    /**
     * Dump the rest of the source ..
     * @param os
     * @param srm
     * @param sig 
     */
    private void __dump(PrintStream os, BufferedReader srm, SigString sig)
    {
        try{
            while(true){
                final String str = srm.readLine();
                if (str == null)
                    return;
                // Dumped lines pass through getClone and toString, so they are written in the same
                // form as the compared lines.
                SigString strSig = sig.getClone(str);  
                os.println(strSig.toString());
            } 
        } catch(IOException ex) {}
    }
    
    /** 
     * @param os
     * @param srmPrimary
     * @param srmProblematic 
     */
    private void __close(
            PrintStream os, 
            BufferedReader srmPrimary,
            BufferedReader srmProblematic)
    {
        os.flush();
        os.close();
        try{srmPrimary.close();}catch(Exception ex){}
        try{srmProblematic.close();}catch(Exception ex){}
    }       
        
}
