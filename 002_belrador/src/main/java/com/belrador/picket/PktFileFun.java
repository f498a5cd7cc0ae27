package com.belrador.picket;

import com.belrador.indexer.IndexPhysical;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class PktFileFun {

    public static BufferedReader OpenRead(File file) {
        try {
            return new BufferedReader(new FileReader(file));
        } catch (Exception ex) {

        }
        return null;
    }

    public static BufferedWriter OpenWrite(File file, boolean bAppend) {

        try {
            return new BufferedWriter(new FileWriter(file, bAppend));
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Provides a Tally of the lines that match the picket.
     *
     * @param file
     * @param sPicketPattern
     * @return Number of pickets in file, or -1 on error.
     */
    public static long TallyPickets(File file, String sPicketPattern) {
        // A line counts only when its trimmed text equals the trimmed picket, so surrounding
        // spaces on either side never matter.
        long iTally = 0;
        String sPattern = sPicketPattern.trim();
        BufferedReader reader = OpenRead(file);
        if (reader == null) {
            return -1;
        }

        try {
            String sLine = "";
            // The continue on null leaves the loop, because the while test sees the null.
            while (sLine != null) {
                sLine = reader.readLine();
                if (sLine == null) {
                    continue;
                }
                sLine = sLine.trim();
                if (sLine.equals(sPattern)) {
                    iTally++;
                }
            }
            reader.close();
        } catch (Exception ex) {
            iTally = -1;
        }
        return iTally;
    }

    /**
     * Copies pickets from one file to another, based upon pre-established
     * boundaries. Can be used to append similarly formatted files, under the
     * <code>bAppend</code> flag, as well.
     *
     * @param fileFrom
     * @param fileTo
     * @param sPicketPattern
     * @param lStartWith
     * @param lEndAfter
     * @param bAppend
     * @return
     */
    public static long CopyPickets(File fileFrom, File fileTo, String sPicketPattern, long lStartWith, long lEndAfter, boolean bAppend) {
        long iTally = 0;
        // An empty range copies nothing and returns 0 without opening either file.
        if (lEndAfter < lStartWith) {
            return iTally;
        }
        String sPattern = sPicketPattern.trim();
        BufferedReader reader = OpenRead(fileFrom);
        if (reader == null) {
            return -1;
        }

        // When the writer cannot be opened, the reader opened above is left open.
        BufferedWriter writer = OpenWrite(fileTo, bAppend);
        if (writer == null) {
            return -1;
        }

        boolean bCopying = false;
        try {
            String sLine = "";
            while (sLine != null) {
                sLine = reader.readLine();

                if (sLine == null) {
                    continue;
                }

                String sComp = sLine.trim();
                if (sComp.equals(sPattern)) {
                    iTally++;
                }

                // Past lEndAfter, setting the line to null ends the loop.
                if (iTally > lEndAfter) {
                    sLine = null;
                    continue;
                }
                // Copying starts at the line where the tally first reaches lStartWith and includes
                // that picket line. With lStartWith 0, text before the first picket is copied as
                // well.
                if (iTally >= lStartWith) {
                    bCopying = true;
                }
                if (bCopying) {
                    writer.write(sLine);
                    writer.newLine();
                }
            }
            writer.flush();
        } catch (Exception ex) {
            iTally = -1;
        }
        try {
            if (reader != null) {
                reader.close();
            }
            if (writer != null) {
                writer.close();
            }
        } catch (Exception ex) {
        }
        return iTally;
    }

    /**
     * Locates the one picket (indicated by zbPosWhich) from within the
     * delminated content. FYI - this implementation provides "exception
     * -immunity". All IO and result errors return <B>null</B>;
     * <u>(Or, valid data, in the desired domain.)</u>
     *
     * @param file
     * @param sDelimiter
     * @param zbPosWhich
     * @return
     */
    public static String ReadPayload(File file, String sDelimiter, IndexPhysical zbPosWhich) {
        boolean bFound = false;
        String sResult = "";

        BufferedReader in = null;
        try {
            in = OpenRead(file);
            if (in == null) {
                return null;
            }
            String string = "";
            long which = 0;

            final String sComp1 = sDelimiter.trim();
            while ((string = in.readLine()) != null) {
                final String sComp2 = string.trim();

                if (!sComp2.equals(sComp1)) {
                    // Content lines are collected only after the (id+1)th picket. For example, id
                    // 0 returns the text between the first and second pickets.
                    if (which == zbPosWhich.id + 1) { // Ergo - the one after the delm
                        bFound = true;
                        sResult += string;
                        sResult += '\n';
                    }
                } else {
                    // Stops at the next picket once the wanted record has been passed, so the rest
                    // of the file is not read.
                    if (which > zbPosWhich.id) {
                        break;
                    }
                    which++;
                }
            }
            in.close();
            if (bFound) {
                // A record with no content lines returns null, not an empty string.
                return sResult.trim();
            }
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Deletes the specified picket - or returns the File as unmolested.
     *
     * @param file
     * @param sPicket
     * @param zbWhich
     * @return
     */
    public static boolean DeletePicket(File file, String sPicket, long zbWhich) {
        // The record is removed by writing a sibling .tmp file and then renaming it over the
        // original. The original is deleted first, so a failed rename leaves only the .tmp file.
        String sFileTemp = file.toString() + ".tmp";
        File fileTemp = new File(sFileTemp);
        long iResult = -1;

        // Record n follows picket n + 1, so the text before the first picket and the records before
        // zbWhich are areas 0 to zbWhich, and the records after it start at area zbWhich + 2.
        iResult = PktFileFun.CopyPickets(file, fileTemp, sPicket, 0, zbWhich, false);
        if (iResult == -1) {
            fileTemp.delete();
            return false;
        }
        iResult = PktFileFun.CopyPickets(file, fileTemp, sPicket, zbWhich + 2, Long.MAX_VALUE, true);
        if (iResult == -1) {
            fileTemp.delete();
            return false;
        }

        file.delete();
        return fileTemp.renameTo(file);
    }

    public static boolean AppendPickets(File file, String sPicket, String[] aStrings) {
        boolean br = false;
        BufferedWriter writer = PktFileFun.OpenWrite(file, true);
        if (writer == null) {
            return false;
        }
        try {
            for (int ss = 0; ss < aStrings.length; ++ss) {
                // Picket and content are trimmed, so leading and trailing whitespace in the
                // content is not stored.
                writer.write(sPicket.trim());
                writer.newLine();
                writer.write(aStrings[ss].trim());
                writer.newLine();
            }
            br = true;
        } catch (Exception ex) {
        }
        try {
            writer.close();
        } catch (Exception ex) {
        }
        return br;
    }

    public static boolean AppendPicket(File file, String sPicket, String sContent) {
        boolean br = false;
        BufferedWriter writer = PktFileFun.OpenWrite(file, true);
        if (writer == null) {
            return false;
        }
        try {
            writer.write(sPicket.trim());
            writer.newLine();
            writer.write(sContent.trim());
            writer.newLine();

            br = true;
        } catch (Exception ex) {
        }
        try {
            writer.close();
        } catch (Exception ex) {
        }
        return br;
    }

    public static boolean UpdatePicket(File file, String sPicket, long zbWhich, String sContent) {
        String sFileTemp = file.toString() + ".tmp";
        File fileTemp = new File(sFileTemp);
        long iResult = -1;

        // The records before zbWhich are copied, then the new content is appended, then the
        // records after it.
        iResult = PktFileFun.CopyPickets(file, fileTemp, sPicket, 0, zbWhich, false);
        if (iResult == -1) {
            fileTemp.delete();
            return false;
        }
        if (!PktFileFun.AppendPicket(fileTemp, sPicket, sContent)) {
            fileTemp.delete();
            return false;
        }
        iResult = PktFileFun.CopyPickets(file, fileTemp, sPicket, zbWhich + 2, Long.MAX_VALUE, true);
        if (iResult == -1) {
            fileTemp.delete();
            return false;
        }
        file.delete();
        return fileTemp.renameTo(file);
    }

    /**
     * Use to <i>get</i> the picket String from this offset
     *
     * @param raf, <i>what</i> to read from
     * @param sPicket
     * @return
     * @throws IOException
     */
    public static String ReadPayload(RandomAccessFile raf, String sPicket) throws IOException {
        String sResult = null;
        String sTokenTrim = sPicket.trim();

        // The file pointer must sit on a picket line; at the end of the file there is no record.
        String sLine = raf.readLine(); // start of payload record
        if (sLine == null) {
            return null;
        }
        sLine = sLine.trim();
        if (!sLine.equals(sTokenTrim)) {
            return null;
        }

        StringBuilder buffer = new StringBuilder();
        int xpos = -1;
        // Reads one byte at a time and casts each to char, so multibyte text is not decoded. The
        // last record ends at the end of the file.
        while (xpos == -1 && raf.getFilePointer() < raf.length()) {
            buffer.append((char) raf.readByte());

            // The whole buffer is searched again after every byte, so the cost grows with the
            // square of the record size.
            xpos = buffer.indexOf(sTokenTrim);
        }
        if (xpos == -1) {
            xpos = buffer.length();
        } else {
            // The pointer is left on the next picket, where the next read starts.
            raf.seek(raf.getFilePointer() - sTokenTrim.length());
        }

        sResult = buffer.toString().substring(0, xpos);
        if (sResult == null) {
            sResult = buffer.toString();
        }

        return sResult.trim();
    }
}
