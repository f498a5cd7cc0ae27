package com.belrador.file;

import com.belrador.Text;

import java.io.File;

/**
 * The Hall-Mark "state" for a certain file. Requires a parent, and may require
 * the use of the CANONOCAL PATH. Ok, as it now is - IO state only.
 * 
 * Storage: Single line, a LONG as a STRING. -1 = INIT, 0+ = "RECORD".
 * 
 * 
 * @category Text
 */
public class FileState 
{
    /**
     * The state lives in a sibling file named after the parent with ".state" added, so "log.txt"
     * uses "log.txt.state".
     */
    public static final String sSuffix = ".state";
    public static final long lposNone = -1;
    
    // Canonical path assumed.
    private static File GetFile(File fParent)
    {
     return new File(fParent.getPath() + sSuffix);
    }
    
    /**
     * Returns -1 when the parent is missing. A missing or blank state file is set to 0 and 0 is
     * returned. Text that is not a long makes parseLong throw NumberFormatException.
     */
    public static long GetState(File fParent)
    {
        if (fParent == null)
            return -1;
        if (!fParent.exists())
            return -1;
        
        File fileState = GetFile(fParent);
        String str = TextReader.ReadLine(fileState, 0);
        if (str == null) {
            SetState(fParent, 0);
            return 0;
        }
        if (Text.IsEmpty(str.trim())) {
            SetState(fParent, 0);
            return 0;
        }
        
        return Long.parseLong(str);
    }
    
    public static boolean SetState(File fParent, long lPos)
    {
        if (fParent == null)
            return false;
        
        File fileState = GetFile(fParent);
        // The file is deleted first so that the Append below leaves exactly one line.
        fileState.delete();

        return TextReaderWriter.Append(fileState, 
                Long.toString(lPos)+"\n");
    }
    
    // Arrive at the start ..
    public static boolean ResetState(File fParent)
    {
        if (fParent == null)
            return false;
        
      return SetState(fParent, lposNone);
    }
    
    // Remove linkage ..
    public static boolean RemovStateFile(File fParent)
    {
        if (fParent == null)
            return false;
        
      return GetFile(fParent).delete();
    }
            
    /**
     * lposNone (-1) steps to 0, and any other value goes up by one. A missing or empty state file
     * starts at 1. Unlike GetState, this does not require the parent to exist.
     */
    public static boolean IncState(File fParent)
    {
        if (fParent == null)
            return false;
        
        File fileState = GetFile(fParent);
        String str = TextReader.ReadLine(fileState, 0);
        if (str == null || Text.IsEmpty(str))
            return SetState(fParent, 1);
        
        long lpos = Long.parseLong(str);
        if (lpos == lposNone)
            lpos = 0;
        else
            lpos++;
        
        return SetState(fParent, lpos);
    }
}
