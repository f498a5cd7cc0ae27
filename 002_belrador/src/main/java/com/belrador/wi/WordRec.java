package com.belrador.wi;

import com.belrador.file.TextLineWriter;
import com.belrador.indexer.IndexPhysical;
import com.belrador.logger.StatusLog;
import com.belrador.pascal.PasString;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * A word and the positions where it occurs.
 * 
 * Note: A "null pointer" is represented as IndexPhysical with id == -1.
 */
public class WordRec {

    public String sWord = null;
    public IndexPhysical[] aPhysicals = new IndexPhysical[0];

    public WordRec() {
    }
    
    public WordRec(String sWord) {
        this.sWord = sWord;
    }
    
    public WordRec(String sWord, final IndexPhysical[] whence) {
        this.sWord = sWord;
        this.aPhysicals = whence;
    }

    public WordRec(String sWord, final IndexPhysical whence) {
        this.sWord = sWord;
        this.aPhysicals = new IndexPhysical[1];
        this.aPhysicals[0] = whence;
    }

    public WordRec(String sWord, final long[] whence) {
        this.sWord = sWord;
        this.aPhysicals = new IndexPhysical[whence.length];
        for (int ss = 0; ss < whence.length; ss++) {
            this.aPhysicals[ss] = new IndexPhysical(whence[ss]);
        }
    }

    public WordRec(final WordRec rec) {
        this.sWord = rec.sWord;
        this.aPhysicals = new IndexPhysical[rec.aPhysicals.length];
        for (int ss = 0; ss < rec.aPhysicals.length; ss++) {
            this.aPhysicals[ss] = new IndexPhysical(rec.aPhysicals[ss].id);
        }
    }

    public boolean isNull() {
        if ((this.sWord == null) || this.sWord.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Merge the pointers of both records into a new, sorted record without
     * duplicates. Duplicates are cleared from rec2 in place.
     */
    protected static WordRec Merge(final WordRec rec1, final WordRec rec2) {
        
        // The same record passed twice is returned as is, unmerged and unsorted.
        if (rec1 == rec2) {
            return rec1;
        }
        // When one side is null, the other is returned as is, unsorted and not copied.
        if (rec1.isNull()) {
            return rec2;
        }
        if (rec2.isNull()) {
            return rec1;
        }

        int iTally = 0;

        /**
         * Purge the RIGHT side of every pointer that the LEFT side has.
         */
        for (int ss1 = 0; ss1 < rec1.aPhysicals.length; ss1++) {
            for (int ss2 = 0; ss2 < rec2.aPhysicals.length; ss2++) {
                // Duplicates within rec1 are kept, and one rec2 pointer that matches two rec1
                // pointers is counted twice, which would leave the array short.
                if (rec1.aPhysicals[ss1].id == rec2.aPhysicals[ss2].id) {
                    rec2.aPhysicals[ss2] = new IndexPhysical();
                    iTally++;
                }
            }
        }

        // Now we know how big to grow out array ...
        long[] array = new long[rec1.aPhysicals.length + rec2.aPhysicals.length - iTally];

        /**
         * This logic copies the LEFT side of the comparison.
         *
         * It then appends the purged RIGHT side.
         *
         * Then, we sort the results before returning a new WordRec.
         */
        iTally = 0;
        for (int ss = 0; ss < rec1.aPhysicals.length; ss++) {
            array[iTally++] = rec1.aPhysicals[ss].id;
        }
        for (int ss = 0; ss < rec2.aPhysicals.length; ss++) {
            // Cleared pointers have id -1, so they are skipped.
            if (!rec2.aPhysicals[ss].isNull()) {
                array[iTally++] = rec2.aPhysicals[ss].id;
            }
        }

        Arrays.sort(array);
        // The merged record keeps the word of rec1.
        return new WordRec(rec1.sWord, array);
    }

    /**
     * Read the next WordRec at the current position.
     *
     * @return The position of the record read, or a null pointer on failure.
     */
    public static IndexPhysical Read(RandomAccessFile raf, WordRec rec) {
        IndexPhysical physical = new IndexPhysical();

        if (raf == null) {
            return physical;
        }

        try {
            physical.id = raf.getFilePointer();
            WordRec recRead = Read(raf);
            if (!recRead.isNull()) {
                // The caller's record is filled with the one read.
                rec.sWord = recRead.sWord;
                rec.aPhysicals = recRead.aPhysicals;
                return physical;
            }
        } catch (Exception ex) {

        }
        // A null record or a read error gives a null pointer, even though the file pointer may
        // have moved.
        physical.id = -1L;
        return physical;
    }

    public static WordRec Read(RandomAccessFile raf, IndexPhysical physical) {
        if (raf == null) {
            return new WordRec();
        }

        if (physical.isNull()) {
            return new WordRec();
        }

        try {
            // A position at or past the end gives a null record without seeking.
            if (physical.id >= raf.length()) {
                return new WordRec();
            }
            raf.seek(physical.id);
        } catch (IOException ex) {
            return new WordRec();
        }

        return Read(raf);
    }

    /**
     * Read a record: the word as a Pascal string, then the pointer count and
     * the pointers.
     */
    public static WordRec Read(RandomAccessFile raf) {
        WordRec rec = new WordRec();
        try {
            if (raf.getFilePointer() >= raf.length()) {
                return new WordRec();
            }

            rec.sWord = PasString.Read(raf);
            if (rec.sWord == null) {
                return new WordRec();
            }

            // A negative count throws and is caught, giving a null record; a huge count can fail
            // while allocating.
            int iCount = raf.readInt();
            rec.aPhysicals = new IndexPhysical[iCount];
            for (int ss = 0; ss < iCount; ss++) {
                long id = raf.readLong();
                rec.aPhysicals[ss] = new IndexPhysical(id);
            }

            return rec;

        } catch (Exception ex) {
            return new WordRec();
        }
    }

    /**
     * Write a record: the word as a Pascal string, then the pointer count and
     * the pointers. The record is written without checks.
     *
     * @return The position of the record written, or a null pointer on failure.
     */
    public static IndexPhysical Write(RandomAccessFile raf, WordRec rec) {
        IndexPhysical result = new IndexPhysical();

        if (raf == null) {
            return result;
        }

        if (rec.isNull()) {
            return result;
        }

        try {
            result.id = raf.getFilePointer();
            if (!PasString.Write(raf, rec.sWord)) {
                return new IndexPhysical();
            }

            raf.writeInt(rec.aPhysicals.length);
            for (int ss = 0; ss < rec.aPhysicals.length; ss++) {
                raf.writeLong(rec.aPhysicals[ss].id);
            }
            return result;
        } catch (Exception ex) {
            return new IndexPhysical();
        }
    }

    public void dump(PrintStream srm) {
        if (sWord == null) {
            srm.println("{null}");
        } else {
            srm.println(sWord);
        }
        for (int ss = 0; ss < aPhysicals.length; ss++) {
            srm.println(" > " + aPhysicals[ss].id);
        }
    }

    /**
     * The word, then each pointer id, each after the separator.
     */
    public String toAscii(char chSep) {
        StringBuilder sb = new StringBuilder(sWord);
        for (IndexPhysical physical : aPhysicals) {
            sb.append(chSep).append(physical.id);
        }
        return sb.toString();
    }

    /**
     * Read the text that toAscii(' ') writes: the word, then the pointer ids, separated by blanks.
     *
     * @return False, leaving this record as it was, on empty or bad text
     */
    public boolean fromPHP(String str) {
        if (str == null || str.trim().isEmpty()) {
            return false;
        }
        String[] array = str.trim().split("\\s+");
        IndexPhysical[] physicals = new IndexPhysical[array.length - 1];
        try {
            for (int ss = 1; ss < array.length; ss++) {
                physicals[ss - 1] = new IndexPhysical(Long.parseLong(array[ss]));
            }
        } catch (NumberFormatException ex) {
            return false;
        }
        sWord = array[0];
        aPhysicals = physicals;
        return true;
    }

    /**
     * Write the record as one line of toAscii(' ') text.
     */
    public boolean convertToPhpText(TextLineWriter writer) {
        return writer.writeLine(toAscii(' '));
    }

    /**
     * As DumpFile(File, PrintStream), with each line going to the log.
     */
    public static long DumpFile(final File fileWordRec, StatusLog log) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long lTally = DumpFile(fileWordRec, new PrintStream(out));
        out.toString().lines().forEach(log::log);
        return lTally;
    }

    public static long DumpFile(final File fileWordRec, PrintStream srm) {
        // Only files whose name ends in ".wrf" are read.
        if (!fileWordRec.exists() || !fileWordRec.toString().endsWith(".wrf")) {
            srm.println("Error: File suffix .wrf not found.");
            return 0;
        }

        long lTally = 0;
        RandomAccessFile raf = null;
        try {
            // Opened in "rw" mode, so a read-only file fails to open and the error is printed.
            raf = new RandomAccessFile(fileWordRec, "rw");
            WordRec rec = new WordRec();
            // Reading stops at end of file or at the first record that cannot be read, so a bad
            // record hides the rest.
            for (;;) {
                rec = Read(raf);
                if (rec.isNull()) {
                    break;
                }
                lTally++;
                rec.dump(srm);
            }

            raf.close();
            raf = null;

            return lTally;

        } catch (Exception ex) {
            srm.println(ex.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                    srm.println(ex.getMessage());
                }
            }
            raf = null;
        }
        return 0;
    }
    
    /**
     * Check that the words in a .wrf file are in case-insensitive order.
     */
    public static boolean IsSorted(final File fileWordRec) {
        if (!fileWordRec.exists()) {
            return false;
        }
        if (!fileWordRec.toString().endsWith(".wrf")) {
            return false;
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fileWordRec, "rw");
            WordRec recHold = new WordRec();
            WordRec rec = new WordRec();
            for (;;) {
                rec = Read(raf);
                if (rec.isNull()) {
                    break;
                }
                
                if(recHold.isNull()) {
                    recHold = new WordRec(rec);
                } else {
                    // Equal words, ignoring case, count as sorted.
                    if(rec.sWord.compareToIgnoreCase(recHold.sWord)<0) return false;
                    recHold = new WordRec(rec);
                }
            }

            raf.close();
            raf = null;

            // An empty file counts as sorted.
            return true;

        } catch (Exception ex) {
           
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                   
                }
            }
            raf = null;
        }
        // Any read error reports the file as unsorted.
        return false;
    }

    protected static long RecordCount(final File fileWordRec) {
        if (!fileWordRec.exists()) {
            return 0L;
        }
        if (!fileWordRec.toString().endsWith(".wrf")) {
            return 0L;
        }

        long lTally = 0;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fileWordRec, "rw");
            WordRec rec = new WordRec();
            for (;;) {
                rec = Read(raf);
                if (rec.isNull()) {
                    break;
                }
                lTally++;
            }

            raf.close();
            raf = null;

            return lTally;

        } catch (Exception ex) {
            
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                   
                }
            }
            raf = null;
        }
        // Any error gives a count of zero, even after some records were counted.
        return 0L;
    }

    /**
     * Set to -1 every pointer of this record that the other record also has.
     */
    public void removeIntersect(WordRec rec) {
        for(int ss=0;ss<this.aPhysicals.length;ss++){
            for(int xx=0;xx<rec.aPhysicals.length;xx++){
                if(this.aPhysicals[ss].id == rec.aPhysicals[xx].id) {
                    this.aPhysicals[ss].id = -1L;
                }
            }            
        }
    }
}
