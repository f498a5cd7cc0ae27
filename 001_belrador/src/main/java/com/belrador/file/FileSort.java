package com.belrador.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sort arbitrarily-large files on arbitrary keys.
 * <p>
 *     Form of (simple) use:
 *     <ul>
 *         <li><code>FileSort sort = new FileSort();</code></li>
 *         <li><code>SigString query = new SigString();</code></li>
 *         <li><code>File oraw = sort.sortMerge(new File("data.txt"), 200, query);</code></li>
 *     </ul>
 * </p>
 * <p>
 *     Use the object once and discard.
 * </p>
 *
 * @category Sort 
 */
public class FileSort extends FileSplit
{
    public static final String TEMP_FILE_SUFFIX = ".tmp";
    public static final String FINAL_FILE_SUFFIX = ".final";
    
    /**
     * Writes the repeated lines of a sorted file to a new temporary file.
     * Returns the source file when either file cannot be opened.
     * @param source
     * @param query
     * @return 
     */
    public static File GetDupsFromSorted(File source, SigString query)
    {
        TextLineReader in = new TextLineReader(source);
        if (!in.open())
            return source;  // DO NOT DELETE THE INPUT!
        File target = RandomFileName.GetUnique(SPLIT_FILE_PREFIX, TEMP_FILE_SUFFIX);
        TextLineWriter out = new TextLineWriter(target);
        if (!out.open())
            return source; // DO NOT DELETE THE INPUT!

        SigString sA = query.getClone(in.readLine());
        SigString sB = query.getClone(in.readLine());
        while (!sB.isNull() && !sA.isNull()) 
        {
            boolean aOut = false;
            while (sA.equals(sB))
            {
                aOut = true;
                out.writeLine(sB.toString());
                sB = query.getClone(in.readLine());
                if (sB.isNull())
                    break;
            }
            if (aOut) {
                out.writeLine(sA.toString());
            }
            if (!sB.isNull()) {
                sA = sB;
                sB = query.getClone(in.readLine());
            }
        }
        
        in.close();
        
        out.close();    
        return target;
    }
    
    public File sortMerge(File searchable, SigString sig) throws IOException, ThreadInterruptedException
    {
        // Each chunk is sorted in memory, so this count bounds the number of lines held at once.
        int iMaxFileEntries = 200;
        return sortMerge(searchable, iMaxFileEntries, sig);
    }
    
    public File sortMerge(File searchable, int iMaxFileEntries, SigString sig) throws IOException, ThreadInterruptedException 
    {
        return sortMerge(searchable, iMaxFileEntries, sig, null);
    }
    
    /**
     * Given a FIELD-TEXT file (ragged LINE-TXT ok), SPLIT into pre-sorted files 
     * of the indicated length, and then MERGE these into one sorted output.
     * 
     * @param target
     * @param iMaxFileEntries
     * @param sig
     * @return
     * @throws IOException
     * @throws ThreadInterruptedException 
     */
    public File sortMerge(File target, int iMaxFileEntries, SigString sig, OpStop thread)  throws IOException, ThreadInterruptedException
    {
        // split sorts each chunk and registers its file in tempFileList. An empty input yields no
        // chunks, and the input itself is returned.
        ArrayList<File> files = split(target, iMaxFileEntries, true, sig, thread);
        // split stops and deletes its chunks on an abort.
        if (thread != null && thread.shouldAbort())
            throw new ThreadInterruptedException();
        if (files.isEmpty())
            return target;
        
        File f = _merge(files, sig, thread);
        File __f = calcResultName(target);
        // An existing result is removed first because File.renameTo may refuse to overwrite a
        // target on some platforms.
        if (__f.exists()) { 
                __f.delete();
        }      
        // Leave a permanent trace ..
        if (f.renameTo(__f))
            return __f;
        return f;  
    }
    
    /**
     * The result file: the input's name plus ".sorted", relative to the working directory.
     * 
     * @param fNamable
     * @return 
     */
    public File calcResultName(File fNamable)
    {
     return new File(fNamable.getName() + ".sorted");
    }
    /**
     * Merges the files pairwise, recursively, until a single file remains.
     * @param mapUsedBuckets
     * @param sig
     * @return
     * @throws IOException 
     */
    private File _merge(ArrayList<File> mapUsedBuckets, SigString sig, OpStop thread) throws IOException, ThreadInterruptedException
    {
        if (mapUsedBuckets.isEmpty())
            throw new IOException("Error: List is empty - There are no files to merge!");
        
        // A single file is already fully sorted and is the result.
        if (mapUsedBuckets.size() == 1)
            return mapUsedBuckets.get(0);
        
        if (mapUsedBuckets.size() % 2 != 0) 
            mapUsedBuckets.add(new File("")); // pad to an even count; merging with a missing file returns the first one

        // Each pass halves the list. Five chunks are padded to 6 and merge to 3, which are padded
        // to 4, then merge to 2 and then 1.
        ArrayList<File> temp = new ArrayList<>();
        Iterator<File> itr = mapUsedBuckets.iterator();
        while (itr.hasNext())
        {
            File fileOne = itr.next();
            if (itr.hasNext()) {
                File fileTwo = itr.next();
                temp.add(mergeSorted(fileOne, fileTwo, sig, thread));
            } else {
                temp.add(fileOne);
            }
        }
        return _merge(temp, sig, thread);
    }
    
    /**
     * The merge worker function, without cancellation.
     * 
     * @param mapUsedBuckets
     * @param sig
     * @return
     * @throws IOException 
     */
    private File _merge(ArrayList<File> mapUsedBuckets, SigString sig) throws IOException, ThreadInterruptedException
    {
     return _merge(mapUsedBuckets, sig, null);
    }
    
}
