/*
 * Reads one record at a time from a data file paired with an index file of four-byte offsets. The
 * constructor derives the index path from the data path. recordCount sizes the index, and get
 * looks up a position's offset, seeks there in the data file and returns that line, reshaped as
 * HTML for the FAT_STDQ7 type. dumpIndex prints every stored offset.
 */
package com.belrador.interfaces;

import com.belrador.archive.ArchiveFile;
import com.belrador.data.Intel;

import java.io.File;
import java.io.RandomAccessFile;

public class cRecordReaderStd extends cRecordReader {

    File fileIndex;
    File file;
    ArchiveFile.FileAccessType fileType;

    public cRecordReaderStd(File file, ArchiveFile.FileAccessType fileType) {
        this.fileType = fileType;
        this.file = file;
        String sPath = this.file.getPath();
        String sCmp = sPath.toLowerCase();
        // The match ignores case and cuts at the last ".std", so "Quotes.STD" gives "Quotes.idx",
        // while "notes.txt" has no match and gives "notes.txt.idx".
        int pos = sCmp.lastIndexOf(".std");
        if (pos != -1) {
            sPath = sPath.substring(0, pos);
        }
        sPath += ".idx";
        fileIndex = new File(sPath);
    }

    cRecordReaderStd(File file) {
        this(file, ArchiveFile.GetType(file));
    }

    /**
     * Returns 0 when either file is missing or empty; otherwise a 40-byte index gives 10 records.
     */
    public long recordCount() {
        if (file == null || file.exists() == false || file.length() == 0L) {
            return 0;
        }
        long ixLen = fileIndex.length();
        if ((fileIndex == null || fileIndex.exists() == false || ixLen == 0L)) {
            return 0;
        }
        // Each index entry is a four byte offset
        return (ixLen / 4L);
    }

    @Override
    public String get(int iPos) {
        iSelected = iPos;
        long lsz = recordCount();
        // A position equal to the count passes this test, but it is stopped below because its
        // offset equals the index length.
        if (iPos > lsz || iPos == -1) {
            return null;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fileIndex, "r");
            long whence = (iPos * 4);
            if (whence >= raf.length()) {
                return null;
            }
            raf.seek(whence);
            // The int read from the index goes through Intel.Itom, and the result is the byte
            // position of the record in the data file.
            int id = Intel.Itom(raf.readInt());
            raf.close();
            raf = null;
            raf = new RandomAccessFile(file, "r");
            raf.seek(id);
            switch (fileType) {
                case FAT_STDQ7: {
                    String s = raf.readLine();
                    // Q7 lines are tab-separated: the third field becomes the paragraph, followed
                    // by a rule and an italic line with the second field and the first field in
                    // parentheses. Lines with fewer than three fields are returned unchanged.
                    String[] as = s.split("\t");
                    if (as.length >= 3) {
                        s = "<p>" + as[2] + "</p>";
                        s += "<hr><i>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;--- "
                                + as[1] + ", (" + as[0]
                                + ")</i>";
                    }
                    return s;
                }
                default: {
                    return raf.readLine();
                }
            }
        } catch (Exception ex) {
            // Any I/O failure yields null, and the finally block closes whichever file is still
            // open.
            return null;
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Prints each index offset to standard output, one per line, reading recordCount four-byte
     * entries from the start of the index; errors are silently ignored.
     */
    public void dumpIndex() {
        long lsz = recordCount();
        file.length();
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fileIndex, "r");
            int iNow = 0;
            int iThen = 0;
            raf.seek(0);
            byte[] arr = new byte[4];
            for (int ss = 0; ss < lsz; ss++) {
                raf.read(arr);
                iNow = Intel.Itom(arr);
                System.out.println(iNow);
                iThen = iNow;
            }
            raf.close();
            raf = null;
        } catch (Exception ex) {
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (Exception ex) {
            }
        }
    }
}
