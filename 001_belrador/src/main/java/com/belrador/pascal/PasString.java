package com.belrador.pascal;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * The Pascal string codec: the length in ASCII decimal, one separator character (a space by
 * default), then the text, so "abc" is "3 abc". A count prefix is "n " alone. Files hold the text
 * in UTF-8 and count its bytes; a Java String counts its characters. Failures give null, -1 or
 * false.
 */
public class PasString {

    private interface ByteSource {
        int read() throws IOException;
    }

    private interface ByteSink {
        void write(byte[] bytes) throws IOException;
    }

    /**
     * Reads decimal digits up to chSep, which is consumed. At most nine digits are taken, so the
     * length always fits an int. A tenth digit, any other character, or end of input (-1 is never
     * a digit) gives -1. For example, "12 " gives 12.
     */
    private static int ReadPrefix(ByteSource src, char chSep) {
        try {
            int iLen = 0;
            int iDigits = 0;
            for (int ch = src.read(); ch != chSep; ch = src.read()) {
                if (ch < '0' || ch > '9' || iDigits == 9) {
                    return -1;
                }
                iLen = iLen * 10 + (ch - '0');
                iDigits++;
            }
            // A prefix with no digits, as in " abc", is rejected rather than read as length 0.
            return iDigits == 0 ? -1 : iLen;
        } catch (IOException ex) {
            return -1;
        }
    }

    private static String ReadText(ByteSource src, char chSep) {
        int iLen = ReadPrefix(src, chSep);
        if (iLen == -1) {
            return null;
        }
        // The length counts bytes, so the text is gathered as raw bytes and decoded only once
        // complete. For example, "é" is stored as "2 " and two bytes.
        byte[] bytes = new byte[iLen];
        try {
            for (int ss = 0; ss < iLen; ss++) {
                int ch = src.read();
                // Fewer bytes than the prefix promises means the data is cut short, and no partial
                // text is returned.
                if (ch == -1) {
                    return null;
                }
                bytes[ss] = (byte) ch;
            }
        } catch (IOException ex) {
            return null;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static boolean WriteBytes(ByteSink sink, String sPrefix, byte[] bytes) {
        try {
            // The prefix is only digits and a space, so its ASCII bytes match its characters one
            // for one.
            sink.write(sPrefix.getBytes(StandardCharsets.US_ASCII));
            sink.write(bytes);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    private static boolean WriteText(ByteSink sink, String str) {
        if (str == null) {
            return false;
        }
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        // The prefix is the UTF-8 byte count, which is what ReadText expects. Writers always use a
        // space, so this output reads back only with the space separator.
        return WriteBytes(sink, WriteLengthPrefix(bytes.length), bytes);
    }

    /**
     * The next string of the stream, space-separated.
     */
    public static String Read(FileInputStream reader) {
        return Read(reader, ' ');
    }

    /**
     * The next string of the stream, with the given separator after its length.
     */
    public static String Read(FileInputStream reader, char chSep) {
        return ReadText(reader::read, chSep);
    }

    /**
     * The string at the file pointer, which is left after it.
     */
    public static String Read(RandomAccessFile raf) {
        return Read(raf, ' ');
    }

    /**
     * The string at the file pointer, with the given separator after its length.
     */
    public static String Read(RandomAccessFile raf, char chSep) {
        return ReadText(raf::read, chSep);
    }

    /**
     * The first string of the buffer; null when it is malformed or short.
     */
    public static String Read(String sBuffer) {
        int iLen = ReadLengthPrefix(sBuffer);
        if (iLen == -1) {
            return null;
        }
        // Unlike the file readers, this length counts characters, and the separator is always a
        // space. For example, "3 abcdef" gives "abc".
        int iStart = sBuffer.indexOf(' ') + 1;
        if (iStart + iLen > sBuffer.length()) {
            return null;
        }
        return sBuffer.substring(iStart, iStart + iLen);
    }

    /**
     * A count prefix from the stream; -1 on failure.
     */
    public static int ReadLengthPrefix(FileInputStream reader) {
        return ReadPrefix(reader::read, ' ');
    }

    /**
     * A count prefix at the file pointer; -1 on failure.
     */
    public static int ReadLengthPrefix(RandomAccessFile raf) {
        return ReadPrefix(raf::read, ' ');
    }

    /**
     * The count prefix at the start of the buffer; -1 on failure.
     */
    public static int ReadLengthPrefix(String sBuffer) {
        int iPos = sBuffer == null ? -1 : sBuffer.indexOf(' ');
        // The same nine-digit limit as ReadPrefix keeps parseInt from overflowing. "-3 x" and " x"
        // both give -1.
        if (iPos == -1 || !sBuffer.substring(0, iPos).matches("[0-9]{1,9}")) {
            return -1;
        }
        return Integer.parseInt(sBuffer.substring(0, iPos));
    }

    /**
     * The buffer after its first prefix.
     */
    public static String RemoveLengthPrefix(String sBuffer) {
        // Without a space, the whole buffer comes back unchanged.
        return sBuffer.substring(sBuffer.indexOf(' ') + 1);
    }

    /**
     * The prefix "n ".
     */
    public static String WriteLengthPrefix(int iLen) {
        return iLen + " ";
    }

    public static boolean WriteLengthPrefix(FileOutputStream writer, int iLen) {
        // Writes only the prefix; the counted items follow in later writes.
        return WriteBytes(writer::write, WriteLengthPrefix(iLen), new byte[0]);
    }

    public static boolean Write(FileOutputStream writer, String str) {
        return WriteText(writer::write, str);
    }

    public static boolean Write(RandomAccessFile raf, String str) {
        return WriteText(raf::write, str);
    }

    public static boolean Write(FileWriter writer, String str) {
        if (str == null) {
            return false;
        }
        try {
            // The prefix counts UTF-8 bytes, so the byte-counting readers read this back only when
            // the writer encodes in UTF-8.
            writer.write(WriteLengthPrefix(str.getBytes(StandardCharsets.UTF_8).length) + str);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }
}
