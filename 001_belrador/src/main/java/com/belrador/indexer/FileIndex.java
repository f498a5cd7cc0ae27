package com.belrador.indexer;

import com.belrador.Text;
import com.belrador.file.FileSaver;
import com.belrador.file.TextLineWriter;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * The index file is a flat array of 8-byte big-endian longs. Record n sits at byte n*8, and -1L
 * marks a soft-deleted entry.
 */
public class FileIndex
{
    // ------------------------------------------
    //  ---------- General, Common Data ----------
    // ------------------------------------------
    public final static String sTYPE_DATA = ".data";;
    public final static String sTYPE_INDEX = ".index";
    
    File fileIndex = null; 
    
    /** Meta for this Indexer
     * 
     * Uses "default.index" in the working directory.
     */
    public FileIndex() { fileIndex = new File("default" + FileIndex.sTYPE_INDEX).getAbsoluteFile(); }
    
    /** Meta for this Indexer
     * 
     * @param fileIdx The name of the payload <NOT the presumed index>.  In other words, the
     *      name of the data that is being indexed.  A null value selects "default.index".
     */
    public FileIndex(File fileIdx) 
    { 
        if(fileIdx == null)
        {
            fileIndex = new File("default" + FileIndex.sTYPE_INDEX).getAbsoluteFile(); 
            return;
        }
        
        // The suffix goes onto the data file's absolute path, so "/a/b.dat" is indexed by
        // "/a/b.dat.index".
        fileIndex = new File(fileIdx.getAbsolutePath() + FileIndex.sTYPE_INDEX); 
    }

    /** Does the index physically exist on the HD?
     * 
     * @return exists?
     */
    public boolean exists() { return fileIndex.exists(); }
    
    /** Physically delete the index associated with this file.
     * 
     * @return positive indicator iff called and file erased: Does NOT indicate
     *      whether or not the file ever existed: call exists() to verify!
     */
    public boolean remove() {
        // The result of delete() is ignored. The return reports only whether the file is gone
        // afterwards, so a file that never existed also gives true.
        fileIndex.delete(); 
        return !fileIndex.exists();
    }
    
    /** MetaCall: Return the number of fields (records) that exist in this index.
     * 
     * @return The number of records in the index, or -1 on error.
     */
    public long recordCount() { return FileIndex.RecordCount(fileIndex); }

    /** MetaCall: Append idx to the structured index on the HD, and return logical index.
     * 
     * @param lpos The idx to be added to the physical index file.
     * @return The logical position of the new entry, or an unset position on error.
     */
    public IndexLogical append(IndexPayload lpos) { return FileIndex.Append(fileIndex, lpos); }

    /** Read the position indicator that "belongs" at this logicalPos.
     * 
     * @param logicalPos A logical location to read.
     * @return (Note) If less than 8 bytes exist, it is considered to be a sparse file, and that the element does NOT exist.
     */
    public IndexPayload read(IndexLogical logicalPos) { return  FileIndex.Read(fileIndex, logicalPos); }

    /** Overwrite the VALUE (data index) at this particular logical index.
     *
     * Tool that allows a "pointer" to a data record to be updated pointing 
     * at new data - without incurring any damage to the index itself.  In
     * other words, this method allows the data to be relocated without 
     * damaging the index record containing the ADDRESS to the data. 
     *
     * @param logicalPos The logical location to write.  Beware: Attempts to use an invalid, sparse physical or logical position.  Will return false.
     * @param dataPhys The new Byte Offset from the beginning of the datafile.  A value of -1L indicates soft deleted.
     * @return true iff the value was written
     */
    public boolean update(IndexLogical logicalPos, IndexPhysical dataPhys) { return FileIndex.Update(fileIndex, logicalPos, dataPhys); }
    
    /** MetaCall: Remove an entry from the index, without 
     * updating/preserving the remaining index.
     * 
     * @param logicalPos The index s/b soft-deleted
     * @return TRUE on success, FALSE otherwise.
     */
    public boolean softDelete(IndexLogical logicalPos) { 
        // Success is judged by whether __softDelete filled in a byte offset. A position past the
        // end or a thrown exception leaves it unset.
        return !__softDelete(logicalPos).isNull(); 
    }
    
    /** MetaCall: Check for a data-file match for this index file.
     * 
     * @return TRUE iff the original name can be obtained
     */
    public boolean hasParentFile() {
        final String str = this.fileIndex.getAbsolutePath();
        // Both constructors add ".index", so this is true for any instance built by them.
        if(str.endsWith(FileIndex.sTYPE_INDEX)) return true;
        return false;
    }

    /** MetaCall: Fetch the DATA file that belongs to this index, if available.
     * 
     * @return the parent file, or null if none
     */
    public File getParentFile() {
        if(this.hasParentFile() == false) return null;
        final String str = this.fileIndex.getAbsolutePath();
        // lastIndexOf strips only the final suffix, e.g. "/a/b.dat.index" becomes "/a/b.dat".
        final int iPos = str.lastIndexOf(FileIndex.sTYPE_INDEX);
        return new File(str.substring(0, iPos));
    }
    
    /** MetaCall: Remove an entry from the index, without 
     * updating/preserving the remaining index.
     * 
     * @param logicalPos The index s/b soft-deleted
     * @return the byte offset of the erased entry, or an unset value when nothing was erased
     */
    private IndexPhysical __softDelete(IndexLogical logicalPos) {
        IndexPhysical physDelete = new IndexPhysical();
        RandomAccessFile raf = null;
        try {
            // Mode "rwd" writes content to the device before each call returns. Any "rw" mode also
            // creates an empty file when none exists.
            raf = new RandomAccessFile(fileIndex, "rwd");
            final long whence = logicalPos.id * 8L;
            // Positions at or past the end are refused, so a soft delete never grows the file.
            if(whence >= raf.length()) return physDelete;
            raf.seek(whence);
            raf.writeLong(-1L);
            // This is the byte offset inside the index (logical 3 gives 24), not the logical
            // position.
            physDelete.id = whence;

        }
        catch (Exception ex) {
        }
        finally {
            try { 
                if(null != raf)
                    raf.close(); 
            } catch (IOException e) {}
        }
        return physDelete;
    }
    
    /** MetaCall: Erase all soft-deleted records from the index, and 
     * update __all__ the remaining index data.  Note that this can
     * take quite a while.  "Compacts" your index - meaning that the
     * resulting index size will become minimized.
     * @return true iff pack successful
     */
    public boolean pack() {
        // Pack signals failure only with -1. A count of 0 means success with nothing removed.
        if(FileIndex.Pack(this.fileIndex) == -1L) 
            return false;
        return true;
    }
    
    
    // ------------------------------------------
    //  ---------- Static Persistance ------------
    // ------------------------------------------
    
    /** Static: Return the number of fields (records) that exist in this index.
     * @param fileIndex
     * @return The number of records in the index, or -1 on some failire.
     */
    public static long RecordCount(File fileIndex)
    {
        long lTally = 0;
        
        if (fileIndex == null)
            return lTally;

        // A missing or empty file yields 0, not -1.
        if (!fileIndex.exists() || fileIndex.length() == 0) // empty file or DNE
            return lTally;

        RandomAccessFile raf = null;

        try 
        {
            raf = new RandomAccessFile(fileIndex, "r");
            long iFileSizeQuadBytes = raf.length();
            
            // A trailing partial record is not counted, e.g. 20 bytes gives 2 records.
            lTally = iFileSizeQuadBytes / 8;
            raf.close();
            raf = null;
        } 
        catch (Exception ex) 
        {
            // -1 is returned only when opening or sizing the file throws.
            lTally = -1;
        } 
        finally 
        {
            try 
            {
                if (raf != null)
                    raf.close();
            } 
            catch (IOException e) {}
        }
        return lTally;
    }
    
    /** Static: Add idx to the structured index on the HD, and return logical index.
     * 
     * @param fileIndex The INDEX file
     * @param lpos The index (positionInFile) to be added to the physical file.
     * @return The logical position of the new entry IFF successfully added.  This value
     *      can be used in the read() method to read (and return) the data that belongs
     *      to this idx.  An unset position on error.
     */
    public static IndexLogical Append(File fileIndex, IndexPayload lpos) {
        // This stays unset if anything in the try block throws, including a null lpos.
        IndexLogical fisResult = new IndexLogical();
        DataOutputStream dataIndex = null;
        
        long iSoleRecordPreAppend = -1L;

        try 
        {
            // Append mode keeps the existing records. Each call opens and closes the file on its
            // own.
            dataIndex = new DataOutputStream(new FileOutputStream(fileIndex, true));
            dataIndex.writeLong(lpos.id);
            dataIndex.flush();
            dataIndex.close();
            dataIndex = null;

            // The new entry is the last record, so its position is the count minus one, e.g. 5
            // records gives position 4.
            iSoleRecordPreAppend = FileIndex.RecordCount(fileIndex) - 1;
            fisResult = new IndexLogical(iSoleRecordPreAppend);
        } 
        catch (Exception ex)
        {
        } finally {
            try 
            {
                if (null != dataIndex) 
                {
                    dataIndex.flush();
                    dataIndex.close();
                }

            } 
            catch (Exception ex) {}
        }
        return fisResult;
    }
    
    /** Static: Read the position indicator that "belongs", in order, at this iRecord
     * of the fileIndex.
     * 
     * @param fileIndex The INDEX file
     * @param logicalPos A logical location to read.
     * @return (Note) If less than 8 bytes exist, it is considered to be a sparse file, and that the element does NOT exist.
     */
    public static IndexPayload Read(File fileIndex, IndexLogical logicalPos) {
        IndexPayload physicalResult = new IndexPayload();
        RandomAccessFile raf = null;

        try 
        {
            // Opening with "rwd" here creates an empty index file if none exists.
            raf = new RandomAccessFile(fileIndex, "rwd");
            final long whence = logicalPos.id * 8L;
            // A position at or past the end returns the unset payload. A partial trailing record
            // passes this check, but readLong then throws and the result also stays unset.
            if(whence >= raf.length()) 
                return physicalResult;
            raf.seek(whence);
            physicalResult.id = raf.readLong();
            raf.close();
            raf = null;
        } 
        catch (Exception ex) 
        {
            // ignored; physicalResult stays unset
        } 
        finally 
        {
            try 
            {
                if (raf != null)
                    raf.close();
            } 
            catch (IOException e) {}
        }
        return physicalResult;
    }

    /** Add-on to generate a list of logical positions holding a value
     * 
     * @param fileIndex The INDEX file
     * @param physical The data you wanted to find - could be an index, or data val (or anything at all!)
     * @return List of logical positions iff found, or zero elements if not found.
     */
    public static IndexLogical []  Lookup(File fileIndex, IndexPayload physical)
    {
        IndexLogical [] array = new IndexLogical[0];
        // A count of -1 on error makes the loop run zero times, giving an empty array.
        final long lTally = RecordCount(fileIndex);
        IndexLogical logical = new IndexLogical();
        ArrayList<IndexLogical> list = new ArrayList<>();
        // This is a linear scan that assumes no order, and each Read reopens the file.
        for(long i = 0; i<lTally; i++)
        {
            logical.id = i;
            IndexPayload rec = Read(fileIndex, logical);
            if(rec.id == physical.id) 
                list.add(new IndexLogical(logical));
        }
        return list.toArray(array);
    }


    
    /** Overwrite the VALUE (data index) at this particular logical index.
     *
     * Tool that allows a "pointer" to a data record to be updated pointing 
     * at new data - without incurring any damage to the index itself.  In
     * other words, this method allows the data to be relocated without 
     * damaging the index record containing the ADDRESS to the data.  BEWARE: 
     * <b>No feedback is given if this method is used to overwrite EXISTING DATA 
     * with non-NULL values (!=-1L).</b>
     *
     * @param fileIndex The INDEX file
     * @param logicalPos The logical location to write.  Beware: Attempts to use an invalid, sparse physical or logical position.  Will return false.
     * @param dataPhys The new Byte Offset from the beginning of the datafile.  A value of -1L indicates soft deleted.
     * @return true iff the value was written
     */
    public static boolean Update(File fileIndex, IndexLogical logicalPos, IndexPhysical dataPhys)
    {
        RandomAccessFile raf = null;
        boolean bOk = false;
        try 
        {
            raf = new RandomAccessFile(fileIndex, "rwd");
            final long whence = logicalPos.id * 8L;
            // Only existing slots can be overwritten; this never appends.
            if(whence >= raf.length()) 
                return false;
            raf.seek(whence);
            raf.writeLong(dataPhys.id);
            raf.close();
            raf = null;
            // bOk is set only after the write and close both succeeded.
            bOk = true;
        } 
        catch (Exception ex) 
        {
        } 
        finally 
        {
            try 
            {
                if (raf != null)
                    raf.close();
            } 
            catch (IOException e) {}
        }
        return bOk;
    }
    
    /** Soft deletions simply record -1L to signal "no data".
     * 
     * @param fileIndex The INDEX file
     * @param offset The index ordinal.
     * @return false iff an error occurs
     */
    public static boolean SoftDelete(File fileIndex, IndexLogical offset) {
        // -1 is the soft-delete marker tested by IsSoftDeleted and dropped by Pack.
        return Update(fileIndex, offset, new IndexPhysical(-1));
    }
    
    /** Check for a soft-deleted index ...
     * NB: Depends on a valid and current value existing in the file, 
     * so MAY require some sort of additional layer to offer more 
     * COMPLETE sparse-file support (i.e. custom to each implementation). 
     * 
     * @param fileIndex The INDEX file
     * @param offset
     * @return true iff the index has "been deleted"
     */
    public static boolean IsSoftDeleted(File fileIndex, IndexLogical offset)
    {
        IndexPhysical lp =  Read(fileIndex, offset);
        if(lp.id == -1)
            return true;
        return false;
    }
    
    /** MetaCall
     * 
     * Rewrites the index, soft-deleting every entry that holds physicalRef.
     * Can take quite some time to run.
     * @param fileIndex The INDEX file
     * @param physicalRef The reference we want to erase
     * @return false iff an error occurs
     */
    public static boolean SoftDeleteAll(File fileIndex, IndexPhysical physicalRef)
    {
        // The index is copied aside and then deleted, so Append rebuilds it from scratch using the
        // copy as the source.
        FileSaver saver = new FileSaver(fileIndex);
        if(saver.saveFile() == false)
            return false;
        if(fileIndex.delete() == false) 
            return false;
        File savedFile = new File(saver.getPath());

        final long lTally = RecordCount(savedFile);
        IndexLogical logical = new IndexLogical();
        IndexPayload payload = new IndexPayload();        
        for(long i = 0; i<lTally; i++)
        {
            logical.id = i;
            IndexPhysical rec = Read(savedFile, logical);
            // Matches become -1 but keep their slot, so every other entry keeps its logical
            // position.
            if(rec.id == physicalRef.id) rec.id = -1;
            payload.id = rec.id;
            // On failure the partial rebuild is removed. The saved copy is discarded only if
            // restoring it worked.
            if(FileIndex.Append(fileIndex, payload).isNull())
            {
                // failed to write the .idx; delete .IDX or RESTORE IT
                fileIndex.delete();
                if(saver.restoreFile())
                    saver.removeSavedFile();
                return false;
            }
        }
        // The saved copy is dropped only after every record has been rewritten.
        saver.removeSavedFile();
        return true;
    }
    
    /** MetaCall
     * 
     * Clean-up this index -- i.e. its a "RE-INDEX"
     * Erase all soft-delete entries; and update all the remaining index data.
     * Can take quite some time to run.
     * Returns:
     * <ul>
     *  <li> the number of removed entries iff called </li>
     *  <li> and an indexfile with NO SOFT-DELETIONS </li>
     *  <li> or -1 iff an error occurs </li>
     * </ul>
     * @param fileIndex The INDEX file
     * @return Number of soft-deleted fields that got erased, and
     *  re-written the index.  <0L on error.
     */
    public static long Pack(File fileIndex)
    {
        long lCount = 0L;
        FileSaver saver = new FileSaver(fileIndex);
        if(saver.saveFile() == false)
            return -1L;
        if(fileIndex.delete() == false) 
            return -1L;
        File sourceFile = new File(saver.getPath());
        
        // With zero records nothing is appended, so packing an empty index leaves no index file at
        // all.
        final long lTally = RecordCount(sourceFile);
        IndexLogical logical = new IndexLogical();
        IndexPayload payload = new IndexPayload();   
        
        for(long i = 0; i<lTally; i++)
        {
            logical.id = i;
            IndexPhysical rec = Read(sourceFile, logical);
            // Dropping entries shifts later ones down, e.g. [10,-1,30] becomes [10,30] and 30
            // moves from position 2 to 1. Logical positions held elsewhere go stale.
            if(rec.id == -1)
                lCount++;
            else
            {
                payload.id = rec.id;
                if(FileIndex.Append(fileIndex, payload).isNull())
                {
                    // failed to write the .idx; delete .IDX or RESTORE IT
                    fileIndex.delete();
                    if(saver.restoreFile())
                        saver.removeSavedFile();
                    return -1;
                }
            }
        }
        saver.removeSavedFile();
        return lCount;
    }
    
    /** Generic Fetch of an Index File name, using a specific naming convention.
     * 
     * @param fileData
     * @return A FILE object that DOES NOT NECESSSARILY EXIST
     */
    public static File MkIndexFileName(File fileData)
    {
        // This uses getPath(), so a relative data file gives a relative index name, unlike the
        // constructor.
        return new File(fileData.getPath() + FileIndex.sTYPE_INDEX);
    }
    
    /** Export this index as PHP Text = for sync of integer records.
     * 
     * @param fileIndexSource The Indexed data.
     * @param phpWriter Our writer
     * @return T/F
     */
    public static boolean ConvertToPhpText(File fileIndexSource, TextLineWriter phpWriter)
    {
        // A count of -1 writes nothing and still returns true.
        final long lcount = FileIndex.RecordCount(fileIndexSource);
        IndexLogical logical = new IndexLogical();
        for(long i = 0; i<lcount; i++)
        {
            logical.id = i;
            IndexPhysical pos =  FileIndex.Read(fileIndexSource, logical);
            // Each record becomes one text line; the id is narrowed to int before being padded
            // into a 20-wide field.
            if(!phpWriter.writeLine(Text.PadBeforeField((int) pos.id, 20, ' ')))
                return false;
        }
        return true;
    }
 
    // ---- getters and setters
    public File get() { return this.fileIndex;}
    
    // ---- nice to have to make sure none exist when the program exits
    public void deleteOnExit() { this.fileIndex.deleteOnExit(); }
 
}
