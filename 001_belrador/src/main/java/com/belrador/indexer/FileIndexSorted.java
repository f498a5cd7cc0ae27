package com.belrador.indexer;

import com.belrador.file.FileSaver;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;

/** A file of long values kept in ascending order, with -1L marking free slots.
 * The file grows in blocks of records as it fills up.
 */
public class FileIndexSorted
{
    //  ---------------------------------------------------------------------
    //  ------------------------ General, Common Data -----------------------
    //  ---------------------------------------------------------------------
    public final static String sFileSuffix = ".ssf";

    
    // Carries the value to insert so the write can resume after a resize.
    protected class ResizeResume extends  Exception
    {
        /**
         * The value still to be stored, so write() can start over after resize().
         */
        long lPos = -1;
        ResizeResume(long lxx) { lPos = lxx; }
    }

    
    
    private File fileData = null;
    /**
     * This is counted in records: resize() writes this many longs, so 256 gives a 2048-byte file.
     */
    private int blockGrowSize = 256;
    
    public FileIndexSorted(File file)
    {
        // The sorted data sits beside the given file with ".ssf" appended.
        fileData = new File(file.getPath() + FileIndexSorted.sFileSuffix);
    }
    
    public void force(File file)
    {
        // The file is used exactly as given, with no suffix added.
        fileData = file;
    }
    
    /** Change the baseline block for any chages made to the index.
     * NB: We DO BLOCK THE FILE SIZE, as opposed to record size, by default.
     * Values below 64 are raised to 64; others are rounded up to a multiple of 8.
     * 
     * @param iGrowSize 0 and -1 are ignored and return false.
     * @return False iff the grow size is an improper value, like 0, or is rejected.
     */
    public boolean setGrowBlockSize(int iGrowSize)
    {
        // Only 0 and -1 are refused. Other negatives fall through and become 64.
        if((iGrowSize == 0) || (iGrowSize == -1))
            return false;
        if(iGrowSize < 64)
            iGrowSize = 64;
        if(iGrowSize % 8 != 0)
            iGrowSize = ((iGrowSize / 8) + 1) * 8;
        this.blockGrowSize = iGrowSize;
        return true;
    }
    
    public long getGrowBlockSize()
    {
        return blockGrowSize;
    }

    
    public void dump(PrintStream srm, boolean bSummaryOnly)
    {
            long lPop = 0L;
            RandomAccessFile raf = null;
            try
            {                
                raf = new RandomAccessFile(fileData, "rwd");
                // Every slot is read; only those not holding -1 are counted and printed.
                while(raf.getFilePointer() < raf.length())
                {
                    final long physical = raf.readLong();
                    if(physical != -1L)
                    {
                        lPop++;
                        if(bSummaryOnly == false)
                        {
                            // Entries are numbered by live count, not slot, and printed five to a
                            // line.
                            srm.print("[" + String.format("%04d",lPop) +"] " + physical);
                            if(lPop %5 == 0) 
                                srm.println();
                            else
                                srm.print('\t');
                        }
                    }
                }
            }
            catch(Exception ex)
            {}
            finally
            {
                if(raf != null)
                    try {raf.close();} catch (Exception ex){}
            }
            
            // Free space is total slots minus live entries.
            final long lTot = this.recordCount();
            srm.println();
            srm.println("-----");
            srm.println("Total: " + lPop + " valid entries.");
            srm.println("       " + lTot + " total space.");
            srm.println("      +" + (lTot - lPop) + " free space.");
    }

    
    /** Assert the existence of the Sorted File on this HD
     * 
     * @return iff called AND created.  Returns true on previously exists.
     */
    public boolean create()
    {
        if(fileData.exists() == false)
            return resize();
        return true;
    }

    
    /** Delete the underlying indexed file from the HD!
     */
    public void delete()
    { fileData.delete(); }
    
    
    
    /** Meta: Return the number of fields (records) that exist in this index.
     * 
     * @return The number of records in the index, or -1L on some failure; 0L for an empty file.
     */
    public long recordCount() 
    { 
        return FileIndex.RecordCount(fileData); 
    }
    
    
    /** Return the number of non-empty (<>-1L) fields (records) that exist in this index.
     * This is quite a different calculation from recordCount() which returns the total
     * number of data fields inside the file.
     * 
     * @return The population of non-empty records in the index.
     */
    public long recordPopulation()
    {
        return RecordPopulation(fileData);
    }
    
    // ------------------------------------------
    //  ---------- Static Persistance ------------
    // ------------------------------------------
    
    /** Static: Return the number of non-empty (<>-1L) fields (records) that 
     * exists in this index.  This is quite a different calculation from 
     * recordCount() which returns the total number of data fields inside 
     * the <u>file</u>.
     * @param fileData Our data
     * @return The number of valid records counted in the index; on a failure, the count read so far.
     */
    public static long RecordPopulation(File fileData)
    {
        // On a failure this returns the count so far rather than -1.
        long lPop = 0L;
        RandomAccessFile raf = null;
        try
        {                
            raf = new RandomAccessFile(fileData, "r");
            while(raf.getFilePointer() < raf.length())
            {
                final long physical = raf.readLong();
                if(physical != -1L) lPop++;
            }
        }
        catch(Exception ex)
        {
        }
        finally
        {
            if(raf != null)
                try {raf.close();} catch (Exception ex){}
        }
        return lPop;
    }

    /**
     * Writes sz free slots (-1L) from the current file position.
     */
    private void _initFile(RandomAccessFile raf, long sz) throws IOException
    {
        for(long ss = 0; ss < sz; ss++)
            raf.writeLong(-1L);
    }
    
    /** Assert the existence of the Sorted File on this HD by creating it
     * - or by "re-sizing" it to the next block boundary, dropping free slots
     * and leaving the empty space at the end.
     * 
     * @return false iff an error occurs
     */
    public boolean resize() {
        final long totRec = this.recordCount();
        if(totRec == -1L) return false;
        
        FileSaver saver = new FileSaver(fileData);
        if(saver.saveFile() == false)
            return false;
        fileData.delete();    
        RandomAccessFile raf = null;
        RandomAccessFile source = null;
        
        try
        {
            long lNewSize = 0;
            // The new size is always at least one block and strictly more than totRec. With block
            // 256: 100 gives 256, 256 gives 512, 600 gives 768.
            if(totRec < this.blockGrowSize)
            {
                lNewSize = this.blockGrowSize;
            }
            else
            {
                // round up to the next whole block
                lNewSize = (totRec / this.blockGrowSize + 1) * this.blockGrowSize;
            }
            raf = new RandomAccessFile(fileData, "rwd");
            _initFile(raf, lNewSize);
            // Rewinds so live values are copied to the front in their existing order, e.g.
            // [3,-1,7] becomes [3,7,-1,...]. Free slots stay only at the end.
            raf.seek(0);
            source = new RandomAccessFile(saver.getPath(), "r");
            for(long i = 0; i < totRec; i++)
            {
                final long saved = source.readLong();
                if(saved != -1L)
                    raf.writeLong(saved);
            }
            raf.close();
            raf = null;
            source.close();
            source = null;
            saver.removeSavedFile();
            return true;
        }
        catch (Exception ex)
        {
        }
        finally
        {
            if((raf != null) || (source != null))
                try {raf.close(); source.close(); } catch(Exception ex) {}
        }
        // On failure the partial file is removed and the saved copy put back.
        fileData.delete();
        saver.restoreFile();
        return false;
    }
    
    /** Query the sorted data.
     * 
     * @param lPayload The value you wish to look for
     * @return true if a VALID value found
     */
    public boolean has(long lPayload)
    {
        final IndexPayload physSeek = new IndexPayload(lPayload);
        final IndexLogical logical = this.lookup(physSeek);
        if(logical.isNull()) return false;
        return true;
    }
    
    /** Insert a value keeping the data in ascending order - the smallest value is at 
     * the beginning of the file!  Larger values are shifted toward the end; the file
     * is resized when it runs out of free slots.
     * 
     * @param lPosInsert The value you wish to add
     * @return false iff an error occurs
     */
    public boolean write(long lPosInsert)
    {
        // -1L is the free-slot marker and cannot be stored.
        if(lPosInsert == -1L) return false;    
        RandomAccessFile raf = null;
        try
        {
            raf = new RandomAccessFile(fileData, "rwd");
            long physSaved;
            long lSaved;
            
            do
            {
                physSaved = raf.getFilePointer();
                if(physSaved >= raf.length())
                    throw new ResizeResume(lPosInsert); // OOPS!
                lSaved = raf.readLong(); // read at pointer, advance to next position
                // The scan never takes the last slot; the shift loop below may fill it, and then
                // grows the file for the value it still carries.
                if(raf.getFilePointer() >= raf.length())
                    throw new ResizeResume(lPosInsert); // keep a free slot at the end

                // --- Free slot: take it
                if(lSaved == -1L)
                {
                    raf.seek(physSaved);
                    raf.writeLong(lPosInsert);
                    raf.close();
                    raf = null;
                    return true;
                }
            } while(lSaved <= lPosInsert);

            // shift the larger values one slot toward the end of the file
            while(lPosInsert != -1)
            {
                if(physSaved >= raf.length())
                    throw new ResizeResume(lPosInsert);
                raf.seek(physSaved);
                raf.writeLong(lPosInsert);
                lPosInsert = lSaved;
                physSaved = raf.getFilePointer();
                if(physSaved < raf.length())
                    lSaved = raf.readLong(); // read at pointer, advance to next position
            }
            return true;
        }
        catch (ResizeResume resume) // so we can fix the problem and try again.
        {
            if(null != raf)
                try {raf.close();} catch (Exception ex) {}
            raf = null;
            resize();
            // Retries with the value carried in the exception, against the enlarged file.
            return write(resume.lPos);
        }
        catch (Exception ex)
        {
        }   
        finally
        {
            if(null != raf)
                try {raf.close();} catch (Exception ex) {}
        }
        return false;
    }
    
    /** Return an index that is filled-in !iff! a <q>sparse file</q> look-up "hits" - the
     * actual file entry at this physical position(!) <b>MUST MATCH</b> the payload requested.
     * @param physSeek The physical address you are looking for.
     * @return See above
     */
    public IndexLogical lookup(IndexPayload physSeek)
    {
        // Inserts and resizes keep live values packed in ascending order from slot 0, so the
        // population bounds the search.
        final long total = RecordPopulation(fileData);
        
        IndexLogical lastLogical = new IndexLogical(total);
        
        if(
            (physSeek.isNull()) // bogus search value
            || (lastLogical.isNull()) // bogus file index payload
            || (lastLogical.id == 0L) // empty file
          )
            return new IndexLogical();

        
        IndexLogical logical = new IndexLogical(0L);
        IndexPayload physical = new IndexPayload();
        // A binary search over the populated slots, 0 to total - 1.
        long lLow = 0L;
        long lHigh = lastLogical.id - 1;
                
        while(lLow <= lHigh)
        {
            logical.id = (lLow + lHigh) / 2L;
            physical = FileIndex.Read(fileData, logical);
            // Reading past the end ends the search without a hit.
            if(physical.isNull())
                break;
            
            if(physical.id == physSeek.id)
            {
                return logical; // FOUND!
            }

            if(physical.id > physSeek.id)
            {
                // We must "seek lower"
                lHigh = logical.id - 1;
            }
            else
            {
                // We must "seek higher"
                lLow = logical.id + 1;
            }
        
        }
        return new IndexLogical();
    }
    
}
