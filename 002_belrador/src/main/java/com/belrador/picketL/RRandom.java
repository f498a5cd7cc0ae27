/*
 * Stores delimited text records on disk with random access through a companion index file. The
 * data file only grows: append and update both add the text plus the delimiter at its end. The
 * index holds one 8-byte offset per record slot, written with DataOutputStream and read back with
 * RandomAccessFile.readLong, both big-endian. A read looks up a slot's offset, seeks there and
 * collects bytes until the delimiter appears. A removed slot holds -1, which get, getNext and
 * getPrevious step over, and iWhich remembers the last record the navigation methods reached.
 */
package com.belrador.picketL;

import com.belrador.file.TextReader;
import com.belrador.interfaces.iRecordMaster;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * <p>
 * File-System based *PicketFence* as a Java programming object class.
 * </p>
 * <p>
 * Entries are indexed automatically: the byte offset of every record is kept
 * in an "*.index*" file next to the data file. The record count is calculated
 * from the index, and <C>indexDelimited()</C> rebuilds the index.
 * </p>
 * <p>
 * All operations are performed *ON-DISK*.
 * </p>
 *
 */
public class RRandom extends XFileInfo implements iRecordMaster {

    public static final String sTYPE_INDEX = ".index";
    public static final String sTYPE_ARCHIVE = ".old";
    /**
     * Starting capacity of the buffer that get fills while scanning for the delimiter;
     * StringBuilder grows past it as needed.
     */
    public static final int iSIZE_INIT = 1024;
    // *Remember* the last accessed record.
    int iWhich = 0;

    /**
     * Each constructor sets this from the data file name, e.g. data "notes.txt" gives index
     * "notes.txt.index".
     */
    File fileIndex = null;

    public RRandom() {
        super();
        fileIndex = new File(file.toString() + sTYPE_INDEX);
    }

    public RRandom(File fp) {
        super(fp);
        fileIndex = new File(file.toString() + sTYPE_INDEX);
    }

    public RRandom(File fp, String sDelim) {
        super(fp, sDelim);
        fileIndex = new File(file.toString() + sTYPE_INDEX);
    }

    /**
     * Tally taken from the size of the index file.
     *
     * @return
     */
    public int recordCount() {
        // Counts slots, removed ones included: an index of 24 bytes gives 3. A missing or
        // unreadable index yields -1, which get treats as failure.
        int iPos = 0;
        long len;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fileIndex, "r");
            len = raf.length();
            iPos = (int) (len / 8);
            raf.close();
        } catch (Exception ex) {
            iPos = -1;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex1) {
                }
            }
        }
        return iPos;
    }

    public int deleted() {
        int iTally = 0;
        if (fileIndex.exists()) {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(fileIndex, "rwd");
                raf.readLong();
                ++iTally;
            } catch (Exception ex) {
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException ex1) {
                    }
                }
            }
        }
        return iTally;
    }

    /**
     * Returns the byte-offset for the selected delimited data
     */
    private long _readIndex(int iWhich) {
        long lpos = -1;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fileIndex, "rwd");
            // Slot n starts at byte n*8. A slot at or past the end, or any error, yields -1, the
            // same value a removed slot holds.
            long whence = (iWhich * 8);
            if (whence >= raf.length()) {
                return -1;
            }
            raf.seek(whence);
            lpos = raf.readLong();
            raf.close();
        } catch (Exception ex) {
            return -1;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex1) {
                }
            }
        }
        return lpos;
    }

    /**
     * Overwrites an existing index entry. Caution, if the index does not
     * reflect the data, reads will be wrong.
     *
     * @param iWhich
     * @param lpos
     * @return
     */
    private boolean _updateIndex(int iWhich, long lpos) {
        boolean br = false;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fileIndex, "rwd");
            // Only a slot that already exists is overwritten; a slot at or past the end gives
            // false and the index is not grown.
            long whence = (iWhich * 8);
            if (whence >= raf.length()) {
                return br;
            }
            raf.seek(whence);
            raf.writeLong(lpos);
            br = true;
        } catch (Exception ex) {
            br = false;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex1) {
                }
            }
        }
        return br;
    }

    private boolean _appendIndex(long lpos) {
        boolean br = true;
        DataOutputStream dataIndex = null;
        try {
            // Opened in append mode, so the new offset becomes the last slot, numbered
            // recordCount()-1 afterwards.
            dataIndex = new DataOutputStream(new FileOutputStream(fileIndex, true));
            dataIndex.writeLong(lpos);
        } catch (Exception ex) {
            br = false;
        } finally {
            if (dataIndex != null) {
                try {
                    dataIndex.flush();
                    dataIndex.close();
                } catch (Exception ex2) {
                }
            }
        }
        return br;
    }

    /**
     * Returns the position *AFTER* any existing file.
     *
     * @param str
     * @param bIndex Whether the record also gets a new index entry
     * @return
     */
    private long _append(String str, boolean bIndex) {
        long lpos = -1;

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(raf.length() + 1);
            // The pointer after the seek is where the record text starts, and it is the offset the
            // index stores for it.
            lpos = raf.getFilePointer();
            // writeBytes keeps only the low 8 bits of each char, so one char becomes one byte;
            // indexDelimited reads with ISO-8859-1 to match.
            raf.writeBytes(str);
            raf.writeBytes(sDelimiter);
            // bIndex is false for update, which points an existing slot at the new text instead of
            // adding one.
            if (bIndex && _appendIndex(lpos) == false) {
                return (lpos = -1);
            }
        } catch (Exception ex) {
            lpos = -1;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex1) {
                }
            }
        }
        return lpos;
    }

    @Override
    public int getSelected() {
        return iWhich;
    }

    /**
     * All random access is numerically 0-based.
     *
     * @param iPos
     * @return
     */
    @Override
    public String get(int iPos) {
        // iWhich is not changed here; getNext and getPrevious set it themselves after a successful
        // read.
        int size = recordCount();
        if (size < 0) {
            return null;
        }
        if (iPos > size) {
            return get(size);
        }
        if (iPos < 0) {
            return get(0);
        }
        long lpos = 0;

        int times = 0;

        // Skip index entries marked as removed (-1).
        while (true) {
            if (size == 0) {
                return null;
            }
            // Each pass tries slot iPos+times and spends one of size tries, so at most size slots
            // are read. Example: size 3, iPos 1, slot 1 removed, slot 2 at offset 40: the first
            // pass reads -1, the second reads 40 and stops.
            lpos = _readIndex((iPos + times++));
            --size;
            if (lpos == -1) {
                continue;
            }
            break; // <-- Read this record!
        } // while
        StringBuilder buffer;
        int xpos;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            raf.seek(lpos);
            buffer = new StringBuilder(iSIZE_INIT);
            // Bytes are read one at a time until the delimiter shows up in the buffer; reaching
            // end of file throws and the result is null. With delimiter "\n" and bytes "abc\n",
            // indexOf gives 3 and the trimmed "abc" is returned.
            while (true) {
                buffer.append((char) raf.readUnsignedByte());
                xpos = buffer.indexOf(sDelimiter);
                if (xpos == -1) {
                    continue;
                }
                break;
            }
        } catch (Exception ex) {
            return null;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex1) {
                }
            }
        }
        return buffer.substring(0, xpos).trim();
    }

    @Override
    public String get() {
        return get(iWhich);
    }

    /**
     * Paired with getPrevious, is an interface-required skip to next
     */
    @Override
    public String getNext() {
        int iPos = iWhich + 1;
        // Removed slots are stepped over, so the selection is the record returned.
        while (iPos < recordCount() && _readIndex(iPos) == -1) {
            iPos++;
        }
        // When no live slot follows, get receives a position at or past the count, returns null,
        // and iWhich stays where it was.
        String str = get(iPos);
        if (str != null) {
            iWhich = iPos;
        }
        return str;
    }

    @Override
    public String getPrevious() {
        int iPos = iWhich - 1;
        // Walks back over removed slots; going below 0 returns null without moving iWhich.
        while (iPos >= 0 && _readIndex(iPos) == -1) {
            iPos--;
        }
        String str = iPos < 0 ? null : get(iPos);
        if (str != null) {
            iWhich = iPos;
        }
        return str;
    }

    /**
     * Only one archive is kept: an earlier ".old" file is deleted before the data file is renamed
     * to that name.
     */
    private void _safeDelete() {
        if (file.exists()) {
            File fileArchive = new File(file.toString() + sTYPE_ARCHIVE);
            if (fileArchive.exists()) {
                fileArchive.delete();
            }
            file.renameTo(fileArchive);
        }
    }

    public void delete() {
        fileIndex.delete();
        _safeDelete();
    }

    @Override
    public boolean init(String[] aData) {
        // With the index cleared first, the new records take slots from 0 onward.
        delete();
        return append(aData);
    }

    @Override
    public boolean append(String[] aData) {
        // Each record gets its own index entry, so the entries already there stay as they are.
        for (String str : aData) {
            // Stops at the first failure; records appended before it keep their slots.
            if (append(str) == false) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void pack() {
        
    }

    public boolean indexDelimited() {
        boolean br = true;
        long lpos;
        String str;
        RandomAccessFile rafTemp = null;
        FileReader readerData = null;
        DataOutputStream dataIndex = null;
        File fileTemp = new File(file.toString() + ".tmp");
        try {
            // A leftover .tmp file makes the rebuild return false rather than overwrite it.
            if (fileTemp.exists()) {
                return false;
            }
            // The old index is gone from here on, even if the rebuild then fails.
            if (fileIndex.exists()) {
                fileIndex.delete();
            }

            rafTemp = new RandomAccessFile(fileTemp, "rw");
            // One char per byte, as the records are written, so every byte is copied unchanged.
            readerData = new FileReader(file, StandardCharsets.ISO_8859_1);
            dataIndex = new DataOutputStream(new FileOutputStream(fileIndex));

            str = new String("");
            while (true) {
                // Each non-null string TextReader.ReadLine returns is written to the copy followed
                // by the delimiter, and its start offset becomes the next slot, so slots follow
                // file order; null ends the loop.
                str = TextReader.ReadLine(readerData, sDelimiter);
                if (str != null) {
                    lpos = rafTemp.getFilePointer();
                    rafTemp.writeBytes(str);
                    rafTemp.writeBytes(sDelimiter);
                    dataIndex.writeLong(lpos);
                }
                if (str == null) {
                    break;
                }
            } // while
            dataIndex.flush();
            dataIndex.close();
            readerData.close();
            rafTemp.close();
            // The old data becomes the .old archive and the compact copy takes its name; the
            // finally block deletes the copy if it is still present.
            _safeDelete();
            fileTemp.renameTo(file);
        } catch (Exception ex) {
            br = false;
            try {
                if (dataIndex != null) {
                    dataIndex.close();
                }
                if (readerData != null) {
                    readerData.close();
                }
                if (rafTemp != null) {
                    rafTemp.close();
                }
            } catch (Exception ex2) {
            }
        } finally {
            if (fileTemp.exists()) {
                fileTemp.delete();
            }
        }
        return br;
    }

    @Override
    public boolean append(String str) {
        long lpos = _append(str, true);
        if (lpos == -1) {
            return false;
        }
        return true;
    }

    @Override
    public boolean update(int iWhich, String str) {
        boolean br = false;
        // The new text is appended without a slot of its own; the old text stays in the file and
        // only the slot is pointed at the new offset. If iWhich has no slot, false is returned but
        // the appended bytes remain.
        long lpos = _append(str, false);
        if (lpos == -1) {
            return br;
        }
        try {
            br = _updateIndex(iWhich, lpos);
        } catch (Exception ex) {
        }
        return br;
    }

    /**
     * Marks the record as removed in the index; the data stays in the file.
     *
     * @param iWhich
     * @return
     */
    @Override
    public boolean remove(int iWhich) {
        // The slot is overwritten rather than dropped, so later records keep their numbers; an
        // index without that slot gives false.
        return _updateIndex(iWhich, -1);
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
