package com.belrador.file;

import java.io.File;

/**
 * Abstract collection of four simple concepts needed
 * to build an engine to search two directory structures.
 */
public interface DirCompResult
{
    /*
     * Called to set up the delta engine to run.
     */
    public boolean open (File fileDelta, File fileRef);
    /*
     *  Called for duplicates that exist in the mother set
     */
    public boolean onDuplicate (File fileDelta, File fileRef);
    /*
     * Called for unique delta that exist in the sub partial
     */
    public boolean onUnique (File fileDelta);
    /*
     * Called to shut down the operation, including optional abort/terminate
     */
    public boolean close ();
    
    /**
     * Find calls this before close when a callback aborts, and without open when an argument is
     * bad.
     */
    public void setLastError (String sError);
}
