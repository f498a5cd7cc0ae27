package com.belrador.tv;

import com.belrador.indexer.FileIndex;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPayload;
import com.belrador.indexer.IndexPhysical;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * The index file contains a long array of file pointer positions to the
 * start of the {} block.
 */
public class TagBlockIndexer {

    /**
     * Scans a datafile, reads/writes matching tag records to an index.
     *
     * @param fileData to scan/index
     * @param sBlockTag to searh for in the DATA file.
     * @return true if file was read.
     */
    public static boolean IndexData(File fileData, String sBlockTag) {

        //  File position for read op:                                      
        IndexPhysical physOff = new IndexPhysical(0L);
        RandomAccessFile rafData = null;
        RandomAccessFile rafIndex = null;

        try {
            rafData = new RandomAccessFile(fileData, "r"); // read-only
            File fileIndex = IndexName(fileData);

            // Create or rebuild the index file:
            rafIndex = new RandomAccessFile(fileIndex, "rw");
            // Truncating first means the rebuilt index holds only offsets from this scan.
            rafIndex.setLength(0);
            while (physOff.id < rafData.length()) {
                // The offset is taken before the read, so it points at the tag word, not at the
                // block.
                physOff.id = rafData.getFilePointer();
                TagBlock rec = TagBlockParser.ParseLevel(rafData, sBlockTag);
                // A non-matching word has already been consumed, so the loop moves on. Each pass
                // must advance the file pointer, or the loop never ends.
                if (rec.isNull()) {
                    continue; // Not a matching block. Skip...
                }
                // Each entry is an 8-byte long, so entry n is at byte n*8.
                rafIndex.writeLong(physOff.id);
            }
        } catch (Exception ex) {
            return false;
        } finally {
            try {
                if (rafData != null) {
                    rafData.close();
                    rafData = null;
                }
                if (rafIndex != null) {
                    rafIndex.close();
                    rafIndex = null;
                }
            } catch (Exception ex)
            {}
        }
        return true;
    }

    /**
     * Appends rec to the data file, and its position to the index.
     *
     * @param fileData
     * @param rec to append.
     * @return true if file was appended-to.
     */
    public static boolean Append(File fileData, TagBlock rec) {
        //  File position for write op:
        IndexPhysical physOff = new IndexPhysical();
        RandomAccessFile rafData = null;
        RandomAccessFile rafIndex = null;

        try {
            rafData = new RandomAccessFile(fileData, "rw");
            // Appending at the end keeps all earlier offsets in the index valid.
            rafData.seek(rafData.length());
            physOff.id = rafData.getFilePointer();
            // The tag and its block are written as "tag {value}" on a line of their own, as
            // ParseLevel reads them back.
            rafData.writeBytes(rec.sTag + " " + rec.chOn + rec.sValue + rec.chOff + "\n");
            File fileIndex = IndexName(fileData);

            // Create the index file if needed, and add to its end:
            rafIndex = new RandomAccessFile(fileIndex, "rw");
            rafIndex.seek(rafIndex.length());
            rafIndex.writeLong(physOff.id);
        } catch (Exception ex) {
            return false;
        } finally {
            try {
                if (rafData != null) {
                    rafData.close();
                    rafData = null;
                }
                if (rafIndex != null) {
                    rafIndex.close();
                    rafIndex = null;
                }
            } catch (Exception ex) {
            }
        }
        return true;
    }

    /**
     * @param fileData
     * @return the name of the index file for the specified data file.
     */
    public static File IndexName(File fileData) {
        return FileIndex.MkIndexFileName(fileData);
    }

    /**
     * Locate sTag
     *
     * @param fileData
     * @param logical for unsorted mode
     * @param sBlockTag
     * @return the TagBlock found, or an empty TagBlock if none could be read.
     */
    public static TagBlock Find(File fileData, IndexLogical logical, String sBlockTag) {
        //  Index position for read op:
        IndexPhysical physOff = new IndexPhysical();

        RandomAccessFile rafIndex = null;
        RandomAccessFile rafRead = null;
        try {

            File fileIndex = IndexName(fileData);
            rafIndex = new RandomAccessFile(fileIndex, "r");

            // read record: entry n is at byte n*8
            physOff.id = logical.id * 8L;
            if (physOff.id >= rafIndex.length()) {
                return new TagBlock();
            }

            IndexPayload pay = new IndexPayload();
            rafIndex.seek(physOff.id);
            pay.id = rafIndex.readLong();

            rafRead = new RandomAccessFile(fileData, "r");
            if (pay.id >= rafRead.length()) {
                return new TagBlock();
            }

            // read record
            rafRead.seek(pay.id);

            return TagBlockParser.ParseLevel(rafRead, sBlockTag);

        } catch (Exception ex) {
        } finally {
            try {
                if (rafRead != null) {
                    rafRead.close();
                    rafRead = null;
                }
                if (rafIndex != null) {
                    rafIndex.close();
                    rafIndex = null;
                }
            } catch (Exception ex) {
            }
        }
        return new TagBlock();
    }

    /**
     * @param fileData
     * @return the number of records in the sBlockTag {} file, or -1 on error.
     */
    public static long RecordCount(File fileData) {
        RandomAccessFile rafIndex = null;
        try {
            File fileIndex = IndexName(fileData);
            rafIndex = new RandomAccessFile(fileIndex, "r");

            // Each record takes 8 bytes: a 24-byte index counts as 3 records.
            return rafIndex.length() / 8L;
        } catch (Exception ex) {
            return -1L;
        } finally {
            try {
                if (rafIndex != null) {
                    rafIndex.close();
                    rafIndex = null;
                }
            } catch (Exception ex) {
            }
        }
    }
}
