package com.belrador.indexer;

import com.belrador.pascal.PasString;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * The original index analysis tool: no headers, not linked-lists, simply a
 * physical index.
 */
public class PhysicalIndexer {

    /**
     * Scans records from the start of the file and returns the offset of the first record equal to
     * sFind. A missing or empty file yields a default IndexPhysical, and no match yields id -1.
     */
    public static IndexPhysical FindFirst(File file, String sFind) {
        IndexPhysical result = new IndexPhysical();
        if (file == null || file.exists() == false || file.length() == 0L) {
            return result;
        }
        RandomAccessFile raf = null;
        String sResult = null;
        try {
            raf = new RandomAccessFile(file, "r");
            do {
                // The offset is taken before the read, so id marks the start of the matching
                // record rather than the position after it.
                result.id = raf.getFilePointer();
                if (result.id >= raf.length()) {
                    // Reaching end of file without a match is routed through the catch, which is
                    // the only place id is set to -1.
                    throw (new Exception("catch me!"));
                }
                sResult = PasString.Read(raf);
            } while (!sResult.equals(sFind));
        } catch (Exception ex) {
            result.id = -1L;
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ex) {
            }
        }
        return result;
    }

    /**
     * Finds the next match after the record at ix. The record at ix is read and skipped, so
     * passing a prior match's index never returns that same record again.
     */
    public static IndexPhysical FindNext(File file, String sFind, IndexPhysical ix) {
        IndexPhysical result = new IndexPhysical();
        if (ix.isNull()) {
            return result;
        }
        if (file == null || file.exists() == false || file.length() == 0L) {
            return result;
        }
        RandomAccessFile raf = null;
        String sResult = null;
        try {
            raf = new RandomAccessFile(file, "r");
            // An offset equal to the length is let through here. The read below then fails on it
            // and the catch sets -1.
            if (ix.id > raf.length()) {
                return result;
            }
            // Skip past the record at the given position
            raf.seek(ix.id);
            sResult = PasString.Read(raf);
            if (sResult == null) {
                throw (new Exception("catch me!"));
            }
            // Read all records to real end checking for a match
            do {
                result.id = raf.getFilePointer();
                if (result.id >= raf.length()) {
                    throw (new Exception("catch me!"));
                }
                sResult = PasString.Read(raf);
            } while (!sResult.equals(sFind));
        } catch (Exception ex) {
            result.id = -1L;
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ex) {
            }
        }
        return result;
    }

    /**
     * Collects the offsets of every record equal to sFind, in file order. Any read error discards
     * the partial list and returns an empty array, never null.
     */
    public static IndexPhysical[] FindAll(File file, String sFind) {
        IndexPhysical[] result = new IndexPhysical[0];
        if (file == null || file.exists() == false || file.length() == 0L) {
            return result;
        }
        RandomAccessFile raf = null;
        String sResult = null;
        try {
            ArrayList<IndexPhysical> buf = new ArrayList<IndexPhysical>();
            raf = new RandomAccessFile(file, "r");
            IndexPhysical add = null;
            do {
                add = new IndexPhysical();
                add.id = raf.getFilePointer();
                // Stopping exactly at the length is the normal end of the scan, unlike the
                // exception path used by FindFirst.
                if (add.id >= raf.length()) {
                    break;
                }
                sResult = PasString.Read(raf);
                if (sResult.equals(sFind)) {
                    buf.add(add);
                }
            } while (true);
            result = (IndexPhysical[]) buf.toArray(result);
        } catch (Exception ex) {
            result = new IndexPhysical[0];
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ex) {
            }
        }
        return result;
    }

    /**
     * Returns the record stored at ix.id, or null for a missing file, an id of -1, an offset past
     * the end, or a read failure.
     */
    public static String GetRecord(File file, IndexPhysical ix) {
        if (file == null || file.exists() == false || file.length() == 0L) {
            return null;
        }
        if (ix.id == -1L) {
            return null;
        }
        RandomAccessFile raf = null;
        String sResult = null;
        try {
            raf = new RandomAccessFile(file, "r");
            if (ix.id >= raf.length()) {
                throw (new Exception("catch me!"));
            }
            raf.seek(ix.id);
            sResult = PasString.Read(raf);
        } catch (Exception ex) {
            sResult = null;
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ex) {
            }
        }
        return sResult;
    }

    /**
     * Appends sRecord at the end of the file and returns its starting offset, or -1 on failure.
     * The "rwd" mode writes content to the device synchronously on each update.
     */
    public static IndexPhysical PutRecord(File file, String sRecord) {
        long lpos = -1L;
        if (file == null) {
            return new IndexPhysical();
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(raf.length());
            // The offset is captured before writing, so it is the record's start and matches what
            // GetRecord expects.
            lpos = raf.getFilePointer();
            if (PasString.Write(raf, sRecord) == false) {
                lpos = -1L;
            }
        } catch (Exception ex) {
            lpos = -1L;
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ex) {
            }
        }
        return new IndexPhysical(lpos);
    }
}
