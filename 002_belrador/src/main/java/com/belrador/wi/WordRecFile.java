package com.belrador.wi;

import com.belrador.file.FileSaver;
import com.belrador.indexer.FileIndex;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPayload;
import com.belrador.indexer.IndexPhysical;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/** Stores word records in a random access file, with an optional index file.
 */
public class WordRecFile {
    protected static final String WORDREC_SUFFIX = ".wrf";
    protected static final String WORDREC_INDEX_SUFFIX = ".ixd";
 
    protected File fileWordRec = null;

    /**
     * A name without the ".wrf" suffix gets it appended, so "words" becomes "words.wrf"; a name
     * already ending in it is kept as is.
     */
    public WordRecFile(File file) {
        if (!file.getName().endsWith(WORDREC_SUFFIX)) {
            file = new File(file + WORDREC_SUFFIX);
        }
        fileWordRec = file;
    }

    public final File queryFile() {
        return fileWordRec;
    }

    public final File queryFileIndex() {
        // The index sits beside the data file with ".ixd" added after the full name, e.g.
        // "words.wrf.ixd".
        return new File(fileWordRec + WORDREC_INDEX_SUFFIX);
    }

    public void remove() {
        if (fileWordRec != null) {
            queryFileIndex().delete();
            fileWordRec.delete();
        }
    }

    protected WordRec getWordRec(IndexPayload physical) {
        WordRec rec = new WordRec();
        RandomAccessFile raf = null;
        try {
            // Each lookup opens and closes its own read-only handle, so no file handle is held
            // between calls.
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
        return rec;
    }

    /** Uses binary search to return the entry.
     */
    public WordRec getWordRec(String sWord, boolean ignoreCase) {
        File fileIndex = queryFileIndex();
        IndexLogical logical = new IndexLogical();
        // The record count comes from the index when one exists, otherwise from the data file, so
        // the search range depends on which file is present.
        long lrc = recordCount();
        logical.id = lrc;
        IndexLogical lTop = new IndexLogical(0);
        IndexLogical lFloor = new IndexLogical(lrc);
        // An empty store skips the search entirely and falls through to the not-found record.
        if (logical.id != 0) {
            logical.id /= 2;
            IndexPayload physical = new IndexPayload();
            while (lTop.id != lFloor.id) {
                // Once twenty or fewer entries remain between the bounds, a linear scan from top
                // to floor inclusive replaces further halving.
                if ((lFloor.id - lTop.id) <= 20) {
                    // Small range: scan it linearly
                    for (long lss = lTop.id; lss <= lFloor.id; lss++) {
                        logical.id = lss;
                        physical = FileIndex.Read(fileIndex, logical);
                        WordRec rec = getWordRec(physical);
                        // An unreadable record ends the search and is returned as is; it is empty,
                        // just like a miss.
                        if (rec.isNull()) {
                            return rec;
                        }
                        int iComp = -1;
                        if (ignoreCase) {
                            iComp = sWord.compareToIgnoreCase(rec.sWord);
                        } else {
                            iComp = sWord.compareTo(rec.sWord);
                        }
                        if (iComp == 0) { // Success
                            return rec;
                        }
                    }
                    // The scan covered the whole remaining range, so leaving the loop means the
                    // word was not found.
                    break;
                } else {
                    physical = FileIndex.Read(fileIndex, logical);
                    // An empty index entry means the probe fell outside the index, so the search
                    // stops as not found.
                    if (physical.isNull()) {
                        break;
                    }
                    WordRec rec = getWordRec(physical);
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
                    // The compared word sorts before the probe, so the floor moves down; with top
                    // 0 and floor 100 the next probe is 49.
                    if (iComp < 0) {
                        lFloor.id = logical.id;
                        logical.id = ((lFloor.id - lTop.id) / 2) + lTop.id - 1;
                    } else if (iComp > 0) {
                        lTop.id = logical.id;
                        logical.id = ((lFloor.id - lTop.id) / 2) + lTop.id + 1;
                    }
                }
            }
        }
        return new WordRec(); // Not found.
    }

    /**
     * Each word in the request produces one result, in request order, even when that word is not
     * found.
     */
    public SearchResult[] search(SearchRequest rec) {
        ArrayList list = new ArrayList();
        for (int ss = 0; ss < rec.countWords(); ss++) {
            SearchResult result = new SearchResult();
            result.rec = this.getWordRec(rec.getWord(ss), rec.ignoreCase());
            list.add(result);
        }
        SearchResult[] result = new SearchResult[list.size()];
        list.toArray(result);
        return result;
    }

    public SearchResult[] search(SearchRequest[] rec) {
        ArrayList list = new ArrayList(rec.length * 4);
        for (int ss = 0; ss < rec.length; ss++) {
            // Include requests are gathered first so that exclude requests are applied against the
            // full combined set.
            if (rec[ss].op == SearchRequest.Operation.op_include) {
                SearchResult[] subset = this.search(rec[ss]);
                for (int xx = 0; xx < subset.length; xx++) {
                    list.add(subset[xx]);
                }
            }
        }
        SearchResult[] result = new SearchResult[list.size()];
        list.toArray(result);
        for (int ss = 0; ss < rec.length; ss++) {
            if (rec[ss].op == SearchRequest.Operation.op_exclude) {
                for (int xx = 0; xx < result.length; xx++) {
                    SearchResult[] sr = this.search(rec[ss]);
                    for (int zz = 0; zz < sr.length; zz++) {
                        if (sr[zz].hasIntersect(result)) {
                            sr[zz].removeIntersect(result);
                        }
                    }
                }
            }
        }
        return result;
    }

    /** Merges the list into the stored file; the old file is restored on failure.
     */
    public boolean merge(WordRecList wl) {
        // With no existing data file a merge is simply a fresh save of the list.
        if (!fileWordRec.exists()) {
            return saveAs(wl);
        }
        RandomAccessFile reader = null;
        RandomAccessFile writer = null;
        FileSaver saver = new FileSaver(fileWordRec);
        try {
            if (fileWordRec == null) {
                return false;
            }
            // The current file is saved aside and then deleted, so the writer starts on an empty
            // file while the reader uses the saved copy.
            saver.saveFile();
            fileWordRec.delete();
            reader = new RandomAccessFile(saver.getPath(), "r");
            writer = new RandomAccessFile(fileWordRec, "rw");
            Map.Entry entry = null;
            Iterator itr = (Iterator) wl.table.entrySet().iterator();
            WordRec recNew = new WordRec();
            WordRec recSaved = new WordRec();

            while (itr.hasNext()) {
                entry = (Map.Entry) itr.next();
                recNew.sWord = entry.getKey().toString();
                recNew.aPhysicals = (IndexPhysical[]) entry.getValue();
                // Once the saved file is used up, recSaved stays null and the remaining new
                // records are written straight through.
                if (recSaved != null) {
                    recSaved = WordRec.Read(reader);
                    if (recSaved.isNull()) {
                        recSaved = null;
                    }
                }
                if (recSaved == null) {
                    WordRec.Write(writer, recNew);
                } else {
                    // Both inputs must be in the same sorted order; saved records that do not
                    // match are copied across until the matching word appears or the file runs
                    // out.
                    while (recSaved.sWord.compareTo(recNew.sWord) != 0) {
                        // copy the saved records along
                        WordRec.Write(writer, recSaved);
                        recSaved = WordRec.Read(reader);
                        if (recSaved.isNull()) {
                            recSaved = null;
                            break;
                        }
                    }
                    if (recSaved != null) {
                        if (recSaved.sWord.compareTo(recNew.sWord) == 0) {
                            // Matching words are written once, as a single record holding the
                            // locations from both sides.
                            recNew = WordRec.Merge(recSaved, recNew);
                        }
                    }
                    WordRec.Write(writer, recNew);   // new OR merge
                }
            }
            // The saved copy is discarded only after every new record has been written.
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

        // fail:
        fileWordRec.delete();
        saver.restoreFile();
        saver = null;
        return false;
    }

    public boolean saveAs(WordRecList wl) {
        // An existing data file is replaced rather than appended to.
        if (fileWordRec.exists()) {
            fileWordRec.delete();
        }
        RandomAccessFile writer = null;
        Map.Entry entry = null;
        Iterator itr = (Iterator) wl.table.entrySet().iterator();
        WordRec recNew = new WordRec();
        try {
            writer = new RandomAccessFile(fileWordRec, "rw");
            while (itr.hasNext()) {
                entry = (Map.Entry) itr.next();
                recNew.sWord = entry.getKey().toString();
                recNew.aPhysicals = (IndexPhysical[]) entry.getValue();
                // A failed record write stops the save and leaves a partly written file in place.
                if (WordRec.Write(writer, recNew).isNull()) {
                    return false;
                }
            }
            writer.close();
            writer = null;
            return true;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ex) {
                }
                writer = null;
            }
        }
    }

    public void delete() {
        this.queryFile().delete();
        this.queryFileIndex().delete();
    }

    public long dumpFile(PrintStream srm) {
        return WordRec.DumpFile(queryFile(), srm);
    }

    public boolean isIndexed() {
        File fileIndex = queryFileIndex();
        return fileIndex.exists();
    }

    public long recordCount() {
        File fileIndex = queryFileIndex();
        if (fileIndex.exists()) {
            return FileIndex.RecordCount(fileIndex);
        }
        // No index: count the records in the data file
        return WordRec.RecordCount(fileWordRec);
    }

    /**
     * This checks the data file itself, not the index.
     */
    boolean isIndexSorted() {
        return WordRec.IsSorted(fileWordRec);
    }
}
