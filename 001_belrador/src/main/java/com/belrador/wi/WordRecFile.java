/*
 * Keeps word records in a data file next to an index file whose entries hold, in write order, each
 * record's offset in the data file, so a logical record number maps to a physical position. Every
 * record write goes through _write, which appends to the data file and then adds one index entry,
 * so saveAs and merge delete both files and rebuild them together. Word lookup is a binary search
 * over logical numbers: each number is turned into an offset through the index, and the record at
 * that offset is read from the data file. The search assumes the records are stored in the order
 * of whichever comparison the caller picks.
 */
package com.belrador.wi;

import com.belrador.file.Directory;
import com.belrador.file.FileSaver;
import com.belrador.file.TextLineWriter;
import com.belrador.indexer.FileIndex;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPayload;
import com.belrador.indexer.IndexPhysical;
import com.belrador.logger.StatusLog;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Map;

public class WordRecFile extends WordSearchOps {

    public final static String WORDREC_SUFFIX = ".wrf";
    /**
     * Appended to the full data path, so words.wrf pairs with words.wrf.ixd.
     */
    public final static String WORDREC_INDEX_SUFFIX = ".ixd";
    protected File fileWordRec = null;

    public WordRecFile() {
    }

    public boolean isNull() {
        return (fileWordRec == null);
    }

    /**
     * Appends the .wrf suffix when the name lacks it, using the absolute path, so words becomes
     * words.wrf under its absolute path; a name already ending in .wrf is kept as given.
     */
    public WordRecFile(File file) {
        if (!file.getName().endsWith(WORDREC_SUFFIX)) {
            file = new File(file.getAbsolutePath() + WORDREC_SUFFIX);
        }
        fileWordRec = file;
    }

    public File queryFile() {
        return fileWordRec;
    }

    public final File queryFileIndex() {
        return new File(fileWordRec + WORDREC_INDEX_SUFFIX);
    }

    public void remove() {
        if (fileWordRec != null) {
            queryFileIndex().delete();
            fileWordRec.delete();
        }
    }

    /**
     * Opens the data file read-only on every call and reads one record at the offset held in the
     * payload's id; a null payload, or any exception while opening or reading, gives a newly
     * constructed WordRec.
     */
    public WordRec lookup(IndexPayload physical) {
        WordRec rec = new WordRec();
        if ((physical != null) && (physical.isNull() == false)) {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(fileWordRec, "r");
                rec = WordRec.Read(raf, new IndexPhysical(physical.id));
                raf.close();
                raf = null;
            } catch (Exception ex) {
                return rec;
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException ex) {
                    }
                    raf = null;
                }
            }
        }
        return rec;
    }

    /**
     * Reads the index entry for a logical record number, which holds that record's offset in the
     * data file.
     */
    public IndexPayload lookup(IndexLogical logical) {
        return FileIndex.Read(queryFileIndex(), logical);
    }

    protected WordRec getWordRec(IndexPayload physical) {
        return lookup(physical);
    }

    public WordRec getWordRec(String sWord, boolean ignoreCase) {
        return lookup(sWord, ignoreCase);
    }

    /**
     * Starting from 100 records, the first probe is 50; a word sorting before record 50 moves the
     * floor to 50 and probes (50-0)/2+0-1 = 24, while one sorting after moves the top to 50 and
     * probes (100-50)/2+50+1 = 76. Each probe reopens the data file through lookup(IndexPayload).
     */
    @Override
    public WordRec lookup(String sWord, boolean ignoreCase) {
        File fileIndex = queryFileIndex();
        IndexLogical logical = new IndexLogical();

        // The count comes from the index when it exists, otherwise from the data file; zero
        // records means there is nothing to search.
        long lrc = recordCount();
        logical.id = lrc;
        IndexLogical lTop = new IndexLogical(0);
        IndexLogical lFloor = new IndexLogical(lrc);
        if (logical.id != 0) {
            logical.id /= 2;
        } else {
            return new WordRec();
        }

        // Once floor minus top is at most this, every record from top to floor, both included, is
        // read in turn.
        final long POINT_OF_NO_RETURN = 20;

        IndexPayload physical = new IndexPayload();
        while (true) {
            // [lTop == lFloor] --> not there
            if (lTop.id == lFloor.id) {
                return new WordRec();
            }

            // Few records left: scan them in order
            if (lFloor.id - lTop.id <= POINT_OF_NO_RETURN) {
                for (long lss = lTop.id; lss <= lFloor.id; lss++) {
                    logical.id = lss;
                    physical = FileIndex.Read(fileIndex, logical);
                    WordRec rec = lookup(physical);
                    // File error == don't waste cycles
                    if (rec.isNull()) {
                        return rec;
                    }
                    int iComp = -1;
                    if (ignoreCase) {
                        iComp = sWord.compareToIgnoreCase(rec.sWord);
                    } else {
                        iComp = sWord.compareTo(rec.sWord);
                    }
                    if (iComp == 0) {
                        return rec;
                    }
                }
                // Didn't find it? not there ...
                return new WordRec();
            }

            // Normal search
            physical = FileIndex.Read(fileIndex, logical);
            // A missing index entry ends the search as not found instead of narrowing further.
            if (physical.isNull()) {
                // Not there ...
                return new WordRec();
            }
            WordRec rec = lookup(physical);
            // File error == don't waste cycles
            if (rec.isNull()) {
                return rec;
            }
            
            // Found it?
            int iComp = -1;
            if (ignoreCase) {
                iComp = sWord.compareToIgnoreCase(rec.sWord);
            } else {
                iComp = sWord.compareTo(rec.sWord);
            }
            if (iComp == 0) {
                return rec;
            } else if (iComp < 0) {
                // The probed position becomes the new bound, and the next probe is the midpoint of
                // the narrowed span moved one step away from it; the span roughly halves each pass
                // until the linear scan takes over.
                lFloor.id = logical.id;
                logical.id = ((lFloor.id - lTop.id)/2) + lTop.id + (-1);
                continue;
            } else if (iComp > 0) {
                lTop.id = logical.id;
                logical.id = ((lFloor.id - lTop.id)/2) + lTop.id + 1;
                continue;
            }
        }
    }

    /**
     * Write the record and add its position to the index.
     */
    private boolean _write(RandomAccessFile writer, WordRec rec) {
        IndexPhysical physical = WordRec.Write(writer, rec);
        // True only when both the record write and the index append give a non-null position;
        // because entries are appended in write order, the index lists record offsets in the order
        // the records were written.
        return !physical.isNull() && !FileIndex.Append(queryFileIndex(), new IndexPayload(physical.id)).isNull();
    }

    /**
     * Merges a word list into the existing file as a sorted merge. The list's table must iterate
     * in the same ascending order as the saved records. The old file is first copied aside by
     * FileSaver; on any exception it is deleted and the copy restored, and the index removed.
     */
    public boolean merge(WordRecList wl) {
        // Special case .. no file yet ..
        if (!fileWordRec.exists()) {
            // With no data file there is nothing to merge, so the list is written out as a new
            // file.
            return saveAs(wl);
        }

        RandomAccessFile reader = null;
        RandomAccessFile writer = null;
        FileSaver saver = new FileSaver(fileWordRec);

        try {
            if (fileWordRec == null) {
                return false;
            }
            // The old data file is copied aside before both files are deleted; old records are
            // then read from the copy while the new data file and index are written from empty.
            saver.saveFile();
            fileWordRec.delete();
            queryFileIndex().delete();

            reader = new RandomAccessFile(saver.getPath(), "r");
            writer = new RandomAccessFile(fileWordRec, "rw");

            Map.Entry entry = null;
            Iterator itr = wl.table.entrySet().iterator();
            WordRec recNew = new WordRec();
            // recSaved holds the next old record not yet written; a record whose isNull is true
            // ends the old records.
            WordRec recSaved = WordRec.Read(reader);
            while (itr.hasNext()) {
                entry = (Map.Entry) itr.next();
                recNew.sWord = entry.getKey().toString();
                recNew.aPhysicals = (IndexPhysical[]) entry.getValue();

                // Every saved record before the new word is copied through unchanged; a saved
                // word that sorts after the new one waits for a later new word.
                while (!recSaved.isNull() && recSaved.sWord.compareTo(recNew.sWord) < 0) {
                    _write(writer, recSaved);
                    recSaved = WordRec.Read(reader);
                }
                // Equal words become one merged record and the old one is consumed, so each word
                // is written once. With old A, C, E and new B, C, the output is A, then B, then
                // the merged C, then E from the loop after this one.
                if (!recSaved.isNull() && recSaved.sWord.compareTo(recNew.sWord) == 0) {
                    recNew = WordRec.Merge(recSaved, recNew);
                    recSaved = WordRec.Read(reader);
                }
                _write(writer, recNew);
            } // while()
            // The saved records after the last new word are copied at the end.
            while (!recSaved.isNull()) {
                _write(writer, recSaved);
                recSaved = WordRec.Read(reader);
            }

            // The saved copy is removed only after every record has been written; the writer is
            // closed by the finally block.
            saver.removeSavedFile();
            reader.close();
            reader = null;
            saver = null;

            return true;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                }
                reader = null;
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ex) {
                }
                writer = null;
            }
        }
        // Error? Restore old file:
        fileWordRec.delete();
        queryFileIndex().delete();
        saver.restoreFile();
        saver = null;
        return false;
    }

    /**
     * Deletes the data and index files, then writes the list in the table's iteration order; the
     * index must be deleted too because _write only appends to it. The first failed write returns
     * false and leaves the records written so far in place.
     */
    public boolean saveAs(WordRecList wl) {
        if (fileWordRec.exists()) {
            fileWordRec.delete();
        }
        queryFileIndex().delete();

        RandomAccessFile writer = null;

        Map.Entry entry = null;
        Iterator itr = wl.table.entrySet().iterator();
        WordRec recNew = new WordRec();
        try {
            writer = new RandomAccessFile(fileWordRec, "rw");
            while (itr.hasNext()) {
                entry = (Map.Entry) itr.next();
                recNew.sWord = entry.getKey().toString();
                recNew.aPhysicals = (IndexPhysical[]) entry.getValue();
                if (!_write(writer, recNew)) {
                    return false;
                }
            }
            writer.close();
            writer = null;
            return true;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ex) {
                }
                writer = null;
            }
        }
        return false;
    }

    public void delete() {
        queryFile().delete();
        queryFileIndex().delete();

    }

    public long dumpFile(StatusLog srm) {
        return WordRec.DumpFile(queryFile(), srm);
    }

    public long dumpFile(PrintStream srm) {
        return WordRec.DumpFile(queryFile(), srm);
    }

    public boolean isIndexed() {
        File fileIndex = queryFileIndex();
        return fileIndex.exists();
    }

    /**
     * The index holds one entry per record, so its count is used when it exists; otherwise WordRec
     * counts the records in the data file.
     */
    public long recordCount() {
        File fileIndex = queryFileIndex();
        if (fileIndex.exists()) {
            return FileIndex.RecordCount(fileIndex);
        }
        return WordRec.RecordCount(fileWordRec);
    }

    boolean isIndexSorted() {
        return WordRec.IsSorted(fileWordRec);
    }

    /**
     * Writes each data record as text into fileTextResult, then writes the index as text into a
     * second file that Directory.home places in the result's folder. Both arguments must be
     * non-null, and the data file must exist with the .wrf suffix. An exception while converting
     * records is only logged and the index step still runs; the result is whether fileTextResult
     * exists.
     */
    public boolean convertToPhpText(File fileTextResult, StatusLog log) {
        if ((fileTextResult == null) || (log == null)) {
            return false;
        }
        
        if (!fileWordRec.exists() || !fileWordRec.toString().endsWith(WORDREC_SUFFIX)) {
            log.log("Error: File suffix " + WORDREC_SUFFIX + " not found.");
            return false;
        }
        TextLineWriter phpWriter = new TextLineWriter(fileTextResult);
        if (!phpWriter.open()) {
            log.log("Error: Writer open failure.");
            return false;
        }
        long lTally = 0;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fileWordRec, "rw");
            WordRec rec = null;
            do {
                rec = WordRec.Read(raf);
                if (!rec.isNull()) {
                    ++lTally;
                    if (!rec.convertToPhpText(phpWriter)) {
                        // lTally counts from 1, so a failure on the first record reports location
                        // 1.
                        log.log("Error: Conversion failure at logical location " + lTally);
                        phpWriter.close();
                        return false;
                    }
                }
            } while (!rec.isNull());
            raf.close();
            raf = null;
        } catch (Exception ex) {
            log.log(ex.getMessage());
        } finally {
            phpWriter.close();
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                    log.log(ex.getMessage());
                }
            }
            raf = null;
        }
        // NOW, on to the INDEX ...
        Directory dirHome = new Directory(fileTextResult.getParent());
        File phpIndex = dirHome.home(queryFileIndex());
        phpWriter = new TextLineWriter(phpIndex);
        if (!phpWriter.open()) {
            log.log("Error: INDEX Writer open failure.");
            return false;
        }
        if (!FileIndex.ConvertToPhpText(queryFileIndex(), phpWriter)) {
            log.log("Error: INDEX CONVERSION open failure.");
            phpWriter.close();
            return false;
        }
        phpWriter.close();
        return fileTextResult.exists();
    }

    public File queryFileData() {
        return fileWordRec;
    }
}
