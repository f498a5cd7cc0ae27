package com.belrador.indexer;

import com.belrador.interfaces.iIndexReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Quick wrapper for indexer
 * Reads objects from a data file through its ".index" file.  The iIndexReader supplies:
 * <ul>
 *  <li> startFile (RandomAccessFile source) </li>
 *  <li> read (RandomAccessFile source) </li>
 *  <li> stopFile (RandomAccessFile source) </li>
 * </ul>
 */
public class IndexedObjectReader<T>
{
    private File file = null; 
    private File index = null;
    private RandomAccessFile reader = null;
    private iIndexReader<T> factory = null;
    
    public IndexedObjectReader() {}
    
    /** 
     * 
     * @param ntrFile The data-file
     * @param factory Reconstitutes the <T> object
     */
    public IndexedObjectReader(File ntrFile, iIndexReader factory)
    {
        // The data file path is made absolute so the index name below matches FileIndex's naming.
        this.file = ntrFile.getAbsoluteFile();
        this.index = new File(ntrFile.getAbsolutePath() + FileIndex.sTYPE_INDEX);
        this.factory = factory;
    }
    
    public boolean isIndexCurrent()
    {
        if(this.index.exists())
            return this.file.lastModified() <= this.index.lastModified();
        return false;
    }
    
    public boolean createIndex()
    {
        if(index.exists()) 
            index.delete();
        
        if(!this.open()) 
            return false;
        
        // Each object read from the data file gets an entry holding its start offset.
        IndexPayload payload = new IndexPayload();
        T ref = null;
        while(true)
        {
            try
            {
                payload.id = reader.getFilePointer();
            }
            catch (Exception ex)
            {
                this.close();
                this.index.delete();
                return false;
            }
            ref = this.factory.read(this.reader);
            if(ref == null)
                break;
            FileIndex.Append(this.index, payload);
        }
        this.close();
        return this.index.exists();
    }
    
    /**
     * Each call opens a fresh reader on the data file. Callers must pair it with close().
     */
    private boolean open()
    {
        boolean br = true;
        try
        {
            reader = new RandomAccessFile(file, "r");
            if(factory.startFile(reader) == false) 
                return false;
        }
        catch (FileNotFoundException ex)
        {
            reader = null;
            br = false;
        }
        return br;
    }
    
    private void close()
    {
        try
        {
            if(reader != null)
            {
                // stopFile runs before the stream closes so the factory can finish with it.
                factory.stopFile(reader);
                reader.close();
            }
        }
        catch (Exception ex)
        {
        }
        finally
        {
            // The reader is cleared even when stopFile or close throws.
            reader = null;
        }
    }
    
    public long count()
    {
        return FileIndex.RecordCount(this.index);
    }
    
    /**
     * The data file is opened and closed per call. Out-of-range positions, an unset index entry or
     * a failed seek all give null.
     */
    public T read(final long iQuest)
    {
        if(this.open())
        {
            final long iTally = FileIndex.RecordCount(this.index);
            if(iQuest < iTally)
            {
                IndexLogical logical = new IndexLogical(iQuest);
                IndexPayload pay = FileIndex.Read(this.index, logical);
                if(pay.isNull())
                {
                    this.close();
                    return null;
                }
                try
                {
                    reader.seek(pay.id);
                }
                catch (IOException ex)
                {
                    this.close();
                    return null;
                }
                final T result = factory.read(this.reader);
                this.close();
                return result;
            }
        }
        this.close();
        return null;
    }
    
    /** Check whether this reader has a usable data file.
     * 
     * @return true when no file or index is set, or the data file does not exist
     */
    public boolean isNull()
    {
        if(this.file == null) return true;
        if(this.index == null) return true;
        return !this.file.exists();
    }

}
