/*
 * Extends Link with a fixed-width byte payload, so a record on disk is the 24-byte link header
 * followed by buffer.length payload bytes. Text goes in through assign(String), which pads unused
 * bytes with the fill byte, and comes out through getAssigned, which stops at the first fill byte.
 * A logical position times the full record size gives a byte offset. get, _read and _write move
 * links and payload together, while the inherited Link read and write move only the 24-byte
 * header.
 */
package com.belrador.dbflats;

import com.belrador.search.iRafSearchable;

import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;

// A Link carrying a fixed-size byte payload.
public class LinkedPayload extends Link implements iRafSearchable {

    /**
     * Width is fixed by the constructor; the no-argument constructor leaves it at zero bytes,
     * which isNull reports.
     */
    byte[] buffer = new byte[0];
    private static final byte byteFill = (byte) 0xFE; // 0xFE := 254 = [~null]

    //-------------------------------------------------------------------------
    // Interface / Types
    //-------------------------------------------------------------------------
    public LinkedPayload() {
        init_payload();
    }

    public LinkedPayload(LinkedPayload ref) {
        buffer = new byte[ref.size_paymax()]; // initial size.
        assign(ref);
    }

    public LinkedPayload(String sPayload) {
        // Sized by byte count, so a string with multi-byte characters fits whole.
        buffer = new byte[sPayload.getBytes().length]; // initial size.
        assign(sPayload);
    }

    public LinkedPayload(int size) {
        buffer = new byte[size]; // initial size.
        init_payload();
    }

    public final void init_payload() {
        assign("");
    }

    @Override
    public void reset() {
        // The fresh record has an empty buffer, so its links are copied and this buffer is
        // refilled with fill bytes at its current width.
        LinkedPayload rec = new LinkedPayload();
        assign(rec);
    }

    public boolean isNull() {
        return this.size_paymax() == 0;
    }

    @Override
    public void dump(PrintStream out) {
        super.dump(out);
        out.println("-> Assigned = [" + getAssigned() + "]");
    }

    public final boolean assign(LinkedPayload rec) {
        if (!super.assign(rec)) {
            return false;
        }
        if (rec == null) {
            return false;
        }
        if (rec == this) {
            return true;
        }
        // Copies the decoded text, not the bytes, so a narrower buffer truncates it and the result
        // reports that.
        return assign(rec.getAssigned());
    }







    //-------------------------------------------------------------------------
    // File services
    //-------------------------------------------------------------------------
    public long calcLocation(long lLogicalPos) {
        // Example: a 40-byte buffer gives 64-byte records, so logical position 3 starts at byte
        // 192.
        return this.size_sigma() * lLogicalPos;
    }

    @Override
    public int size() {
        return size_sigma();
    }

    public int size_sigma() {
        return size_overhead() + buffer.length;
    }

    public int size_overhead() {
        return super.size();
    }

    public int size_paymax() {
        return buffer.length;
    }

    /**
     * Counts chars of the decoded text, not bytes; with a UTF-8 default charset, "é" gives 1 while
     * taking 2 bytes.
     */
    public int size_payload() {
        String str = getAssigned();
        return str.length();
    }

    /* The payload text, up to the first fill byte
     */
    public String getAssigned() {
        int iTally = -1; // no ASCII characters. In UTF-8, 0xFE is forbidden as not valid anywhere in a valid UTF-8 stream.
        // Example: width 5 holding "ab" is a, b and three fill bytes, so iTally ends at 1 and two
        // bytes are decoded; a buffer with no fill byte decodes in full.
        for (int ss = 0; ss < buffer.length; ss++) {
            if (buffer[ss] == byteFill) {
                break;
            }
            iTally = ss;
        }
        if (iTally == -1) {
            return "";
        }
        return new String(buffer, 0, iTally + 1);
    }


    public String getComparable(boolean bIgnoreCase) {
        String sResult = getAssigned();
        if (bIgnoreCase) {
            sResult = sResult.toLowerCase();
        }
        return sResult;
    }

    public LinkedPayload getCopy(RandomAccessFile raf, long id) throws IOException {
        // id is a logical position, and the copy is returned even when get finds nothing, holding
        // only fill bytes then.
        LinkedPayload result = new LinkedPayload(size_paymax());
        result.get(raf, id);
        return result;
    }

    /**
     * Encodes with the platform default charset and pads the rest with fill bytes; width 4 with
     * "hello" stores "hell" and returns false.
     */
    public final boolean assign(String str) {
        if (str == null) {
            str = "";
        }
        byte[] ref = str.getBytes();
        for (int ss = 0; ss < buffer.length; ss++) {
            if (ss < ref.length) {
                buffer[ss] = ref[ss];
                continue;
            }
            buffer[ss] = byteFill;
        }
        // False when the encoded bytes were cut off to the buffer's width.
        return ref.length <= buffer.length;
    }

    public boolean copyTo(LinkedPayload result) {
        return result.assign(this);
    }

    public boolean equals(LinkedPayload ref) {
        if (ref == null) {
            return false;
        }
        if (this == ref) {
            return true;
        }
        if (!super.equals(ref)) {
            return false;
        }
        return this.getAssigned().equals(ref.getAssigned());
    }

    //-------------------------------------------------------------------------
    // File services
    //-------------------------------------------------------------------------
    protected boolean _write(RandomAccessFile raf) throws IOException {
        raf.writeLong(before.id);
        raf.writeLong(home.id);
        raf.writeLong(after.id);
        // The header matches Link's 24 bytes and is followed by the whole buffer; _read must keep
        // the same order.
        raf.write(buffer);
        return true;
    }

    protected boolean _read(RandomAccessFile raf) throws IOException {
        before.id = raf.readLong();
        home.id = raf.readLong();
        after.id = raf.readLong();
        raf.read(buffer);
        return true;
    }

    public boolean get(RandomAccessFile raf, long lLogicalPos) throws IOException {
        long lpos = this.calcLocation(lLogicalPos);
        long xlen = raf.length();
        // An offset at or past the end gives false: position 2 of a 128-byte file of 64-byte
        // records is refused.
        if (lpos >= xlen) {
            return false;
        }
        raf.seek(lpos);
        return _read(raf);
    }
}
