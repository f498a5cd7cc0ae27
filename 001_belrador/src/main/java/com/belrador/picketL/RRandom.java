package com.belrador.picketL;

import com.belrador.file.TextReader;
import com.belrador.interfaces.iRecordMaster;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Data file plus a sibling index file, named data name + ".index". The index holds one 8-byte long
 * per record: the byte offset where that record starts, or -1 once removed.
 */
public class RRandom extends XFileInfo implements iRecordMaster {
// No writer duplication allowed!

    public static final String sTYPE_INDEX = ".index";
    public static final String sTYPE_ARCHIVE = ".old"; // the rename archive
    public static final int iSIZE_INIT = 1024; // init

    int iWhich = 0; // the id of the active record. Read using any selector!
    File fileIndex = null; // EXTENSION IF XFileInfo: Index file

    public RRandom() {
        super();
        fileIndex = new File(file.toString() + sTYPE_INDEX);
    }

    public RRandom(File f) {
        super(f);
        fileIndex = new File(file.toString() + sTYPE_INDEX);
    }

    public RRandom(File f, String sDelim) {
        super(f, sDelim);
        fileIndex = new File(file.toString() + sTYPE_INDEX);
    }

    public int recordCount() {
        int iPos = 0;
        RandomAccessFile dataIndex = null;
        try {
            dataIndex = new RandomAccessFile(fileIndex, "r");
            long lTally = dataIndex.length();
            // E.g. a 24-byte index gives 3. Removed slots still count.
            iPos = (int) (lTally / 8); // one long per pointer!
            dataIndex.close();
            return iPos;
        } catch (Exception ex) {
            // -1 means the index is missing or unreadable.
            return -1;
        } finally {
            if (dataIndex != null) {
                try {
                    dataIndex.close();
                } catch (IOException ex) {
                } // try
            } // if
        } // try
    }

    /**
     * Yields 1 when the index holds at least one 8-byte entry and 0 otherwise. The value read is
     * not examined.
     */
    public int deleted() {
        int iTally = 0;
        // Load an array of 'available' (aka deleted) records in same as new? 
        if (!fileIndex.exists()) {
            return iTally;
        } // if
        RandomAccessFile dataIndex = null;
        try {
            dataIndex = new RandomAccessFile(fileIndex, "rwd");
            long lpos = dataIndex.readLong();
            iTally++;
        } catch (Exception ex) {
        } finally {
            if (dataIndex != null) {
                try {
                    dataIndex.close();
                } catch (IOException ex) {
                } // try
            } // if
        } // try
        return iTally;
    }

    // *****************************
    // INDEX HELPERS
    // ***************************** 
    private long _readIndex(int iWhich) {
        // Unchecked: File exists
        RandomAccessFile dataIndex = null;
        try {
            dataIndex = new RandomAccessFile(fileIndex, "rwd");
            // Slot n starts at byte n*8, e.g. slot 3 at byte 24.
            long whence = (iWhich * 8);
            // A slot past the end returns -1, the same value as a removed slot.
            if (whence >= dataIndex.length()) {
                return -1;
            }
            dataIndex.seek(whence);
            long lpos = dataIndex.readLong();
            dataIndex.close();
            return lpos;
        } catch (Exception ex) {
        } finally {
            if (dataIndex != null) {
                try {
                    dataIndex.close();
                } catch (IOException ex) {
                } // try
            } // if
        } // try
        return -1;
    }

    private boolean _updateIndex(int iWhich, long lpos) {
        RandomAccessFile dataIndex = null;
        try {
            dataIndex = new RandomAccessFile(fileIndex, "rwd");
            long whence = (iWhich * 8);
            // Only existing slots can be overwritten. This never extends the index.
            if (whence >= dataIndex.length()) {
                return false;
            }
            dataIndex.seek(whence);
            dataIndex.writeLong(lpos);
            return true;
        } catch (Exception ex) {
        } finally {
            if (dataIndex != null) {
                try {
                    dataIndex.close();
                } catch (IOException ex) {
                } // try
            } // if
        } // try
        return false;
    }

    private boolean _appendIndex(long lpos) {
        DataOutputStream dataIndex = null;
        try {
            // Opened in append mode, so the new slot's number equals the previous recordCount.
            dataIndex = new DataOutputStream(new FileOutputStream(fileIndex, true));
            dataIndex.writeLong(lpos);
            return true;
        } catch (Exception ex) {
        } finally {
            if (dataIndex != null) {
                try {
                    dataIndex.flush();
                    dataIndex.close();
                } catch (Exception ex) {
                } // try
            } // if
        } // try				                 	
        return false;
    }

    private long _append(String sData) {
        RandomAccessFile raf = null;
        long lpos = -1;
        try {
            raf = new RandomAccessFile(this.file, "rwd");
            // Each new record starts one byte past the current end. That skipped byte is never
            // written here.
            raf.seek(raf.length() + 1);
            lpos = raf.getFilePointer(); // START OF THIS ENTRY
            // writeBytes keeps only the low byte of each char. This matches get, which turns each
            // byte back into one char.
            raf.writeBytes(sData);
            raf.writeBytes(sDelimiter);
            // The data is written before the index entry. If the entry fails, the bytes stay in
            // the file with no slot pointing at them.
            if (!_appendIndex(lpos)) {
                return -1;
            }
        } catch (Exception ex) {
            lpos = -1;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                } // try
            } // if
        } // try		
        return lpos;
    }
    // *****************************
    // END INDEX HELPERS
    // ***************************** 

    public int getSelected() {
        return iWhich;
    }

    public String get(int iPos) {
        int size = recordCount();
        if (size < 0) {
            return null; // no readable index
        }
        // Positions past the count and below zero are clamped before reading.
        if (iPos > size) {
            return get(size);
        }
        if (iPos < 0) {
            return get(0);
        }
        long lpos = 0;
        int times = 0;
        // Removed slots are skipped by reading forward, trying at most recordCount slots. E.g.
        // with slots [A, -1, C], get(1) returns C. The selection that getNext sets is still the
        // requested position, not the slot read.
        do {
            if (size == 0) {
                return null;
            }
            lpos = _readIndex(iPos + times++);
            size--;
        } while (lpos == -1);
        RandomAccessFile dataFile = null;
        try {
            dataFile = new RandomAccessFile(file, "r");
            dataFile.seek(lpos);
            StringBuilder result = new StringBuilder(iSIZE_INIT);
            int xpos;
            // Reads byte by byte until the delimiter appears and returns the text before it,
            // trimmed. Reaching end of file first yields null.
            while (true) {
                char ch = (char) dataFile.readByte();
                result.append(ch);
                xpos = result.indexOf(sDelimiter);
                if (xpos != -1) {
                    return result.substring(0, xpos).trim();
                } // if
            } // while
        } catch (Exception ex) {
        } finally {
            if (dataFile != null) {
                try {
                    dataFile.close();
                } catch (IOException ex) {
                } // try
            } // if
        } // try
        return null;
    }

    public String get() {
        return get(iWhich);
    }

    public String getNext() {
        int iPos = iWhich + 1;
        String str = get(iPos);
        if (str != null) {
            iWhich = iPos;
        }
        return str;
    }

    public String getPrevious() {
        int iPos = iWhich - 1;
        String str = get(iPos);
        if (str != null) {
            iWhich = iPos;
        }
        return str;
    }

    /**
     * Keeps one archive copy, named data name + ".old", replacing any earlier one. The rename
     * result is not checked.
     */
    private void _safeDelete() {
        if (file.exists()) {
            File fileArchive = new File(file.toString() + sTYPE_ARCHIVE);
            if (fileArchive.exists()) {
                fileArchive.delete();
            } // if
            file.renameTo(fileArchive);
        } // if
    }

    /**
     * Removes the index outright but only archives the data file.
     */
    public void delete() {
        fileIndex.delete();
        _safeDelete();
    }

    public boolean init(String sData[]) {
        // Delete and create/append

        delete();

        // create & append
        return append(sData);
    }

    public boolean append(String[] sData) {
        // append all from the array.
        if (!XWriter.Write(this.file, sData, sDelimiter)) {
            return false;
        } // if
        return indexDelimited();
    }

    public void pack() {
        // Nothing to do.
    }

    /**
     * Rebuilds the data file compactly. Each record is copied to data name + ".tmp" with offsets
     * starting at 0, and the index is rewritten to match. The old data file is then archived and
     * the temp file takes its place.
     */
    public boolean indexDelimited() {
        RandomAccessFile rafTemp = null;
        FileReader readerData = null;
        DataOutputStream dataIndex = null;
        File fileTemp = new File(file.toString() + ".tmp");
        try {
            // An existing ".tmp" stops the rebuild before the index is touched.
            if (fileTemp.exists()) {
                return false;
            }
            if (fileIndex.exists()) {
                fileIndex.delete();
            }
            rafTemp = new RandomAccessFile(fileTemp, "rw");
            readerData = new FileReader(this.file);
            dataIndex = new DataOutputStream(new FileOutputStream(fileIndex));
            String str = "";
            do {
                str = TextReader.ReadLine(readerData, this.sDelimiter);
                if (str == null) {
                    // continue jumps to the loop test, which ends the loop on null.
                    continue;
                }
                long lpos = rafTemp.getFilePointer();
                rafTemp.writeBytes(str);
                rafTemp.writeBytes(this.sDelimiter);
                dataIndex.writeLong(lpos);
            } while (str != null);

            dataIndex.flush();
            dataIndex.close();
            readerData.close();
            rafTemp.close();
            _safeDelete();
            fileTemp.renameTo(this.file);
        } catch (Exception ex) {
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
                return false;
            } catch (Exception ex2) {
            }
            return false;
        } finally {
            // Runs on every path, so a temp file left by a failed rename is removed too.
            if (fileTemp.exists()) {
                fileTemp.delete();
            }
        }
        return true;
    }

    public boolean append(String str) {
        long lpos = _append(str);
        if (lpos == -1) {
            return false;
        } else {
            return true;
        }
    }

    public boolean update(int iWhich, String str) {
        // _append also adds a new index slot for the text. After success, both iWhich and the new
        // last slot point at the same offset, and the old text stays in the data file.
        long lpos = _append(str);
        if (lpos == -1) {
            return false;
        }
        try {
            return _updateIndex(iWhich, lpos);
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean remove(int iWhich) {
        // The slot is kept but marked -1, so recordCount is unchanged and get skips it.
        return _updateIndex(iWhich, -1);
    }

    public boolean isNull() {
        return false;
    }
}
