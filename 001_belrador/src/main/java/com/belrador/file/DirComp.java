/*
 * Compares two directory trees. Every file under the reference root is listed, each path is mapped
 * onto the delta root with Directory.ReHome, and the DirCompResult callback is told whether the
 * mapped file exists. The callback is opened before the walk and closed at every exit after a
 * successful open.
 */
package com.belrador.file;

import java.io.File;
import java.io.FileFilter;

/**
 * A library to compare two directory trees. 
 * 
 */
public class DirComp
{
    
    /**
     * Torpedo.locate gathers the matches into filesFound, which is then copied into an array.
     */
    public static File[] ListAll (File fileRefRoot, FileFilter filter)
    {
        Torpedo seek = new Torpedo ();
        seek.locate (fileRefRoot, filter);
        File[] files = new File[seek.filesFound.size()];
        seek.filesFound.toArray(files);
        return files;
    }
    
    /**
     * Uses Torpedo.FindFiles as the default filter.
     */
    public static File[] ListAll (File fileRefRoot)
    {
        FileFilter filt = new Torpedo.FindFiles ();
        return ListAll (fileRefRoot, filt);
    }

    /**
     * Null or non-directory roots set an error and return false without calling open or close.
     * After open succeeds, every exit returns the result of close, including early stops when a
     * callback returns false. Files that exist only in the delta tree are never visited, because
     * the reference listing drives the loop.
     */
    public static boolean Find (File fileDeltaRoot, File fileRefRoot, DirCompResult ref)
    {
        if  (fileDeltaRoot == null ||  fileRefRoot == null)
        {
            ref.setLastError ("Error: Null folder name detected,");
            return false;
        }
        if (false == fileDeltaRoot.isDirectory())
        {
            ref.setLastError ("Error: Delta file is not a directory.");
            return false;
        }
        if (false == fileRefRoot.isDirectory())
        {
            ref.setLastError ("Error: Reference file is not a directory.");
            return false;
        }
        if (false == ref.open(fileDeltaRoot, fileRefRoot))
        {
            ref.setLastError ("Warning: User Terminated on Open()");
            return ref.close();
        }

        File fileDelta = null;
        File[] filesRef = ListAll (fileRefRoot);
        
        for (int ss = 0; ss < filesRef.length; ss++)
        {   
            // Map the reference file onto the delta tree
            fileDelta = Directory.ReHome(fileDeltaRoot, fileRefRoot, filesRef[ss]);
            
            if (fileDelta.exists())
            {
                if (false == ref.onDuplicate(fileDelta, filesRef[ss]))
                {
                    ref.setLastError ("Warning: User Terminated after duplicate detection");
                    return ref.close();
                }
            }
            else if (false == ref.onUnique(fileDelta))
            {
                ref.setLastError ("Warning: User Terminated after reject detection");
                return ref.close();
            }
        }
        return ref.close();
    }
}
