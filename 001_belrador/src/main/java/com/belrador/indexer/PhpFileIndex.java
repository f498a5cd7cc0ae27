package com.belrador.indexer;

import com.belrador.file.TextReaderWriter;

import java.io.File;

class PhpFileIndex
{
    private File pwFile = null;
    private int iPadding = 20;

    public PhpFileIndex()
    {
    }

    public boolean isNull()
        { return pwFile == null; }
    
    /** Starts a fresh ".index" text file for the given data file
     * 
     * @param pwFile The data file
     * @return iff called and successful
     */
    public boolean open(File pwFile)
    {
        // This shares the ".index" name with the binary index. An existing file is deleted so
        // writes start fresh, and a failed delete returns false.
        this.pwFile = new File(pwFile.getAbsolutePath()+FileIndex.sTYPE_INDEX);
        if(this.pwFile.exists())
        {
            return this.pwFile.delete();
        }
        return true;
    }
    
    /** Promotes the Long to PHP format of 20
     * 
     * @param pos
     * @return true iff appended
     */
    public boolean write(IndexPhysical pos)
    { return this.write(pos, this.iPadding); }
    
    public boolean write(IndexPhysical pos,  int ifieldSize)
    {
        // Each call appends one right-justified field, e.g. 42 at width 20 is 18 spaces then "42".
        return TextReaderWriter.Append(this.pwFile, PhpIndexConverter.FormatString(pos.id, ifieldSize));
    }
    
    /**
     * Nothing is held open between writes, so there is nothing to release.
     */
    public boolean close()
    { return true; }
}
