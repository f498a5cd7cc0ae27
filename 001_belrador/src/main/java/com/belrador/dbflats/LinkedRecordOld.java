/*
 * Holds the same data as a linked payload record, three file offsets and a fixed-width byte buffer
 * padded with the fill byte, and writes it as three longs (before, home, after) followed by the
 * buffer. Records are reached either by logical position times record size or by the byte offsets
 * stored in the links. insertSelfAt fills a numbered slot and links it to the slots on either
 * side, while insertSelf appends a record and splices it next to a given one. Both methods write
 * the changed neighbours back to the file themselves.
 */
package com.belrador.dbflats;

import com.belrador.indexer.IndexPhysical;
import com.belrador.search.iRafSearchable;

import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;

/** A self-contained linked record with a fixed-size byte payload, stored in a flat file.
 */
public class LinkedRecordOld implements iRafSearchable {

    /**
     * Byte offsets of the previous node, this node and the next node; home is stored in the
     * record, so a node read from disk knows its own offset.
     */
    IndexPhysical before = new IndexPhysical();
    IndexPhysical home = new IndexPhysical();
    IndexPhysical after = new IndexPhysical();
    /**
     * The width is set at construction and never resized; every record in one file must share it
     * for calcLocation and nelem to hold.
     */
    byte[] buffer = new byte[0];
    private static final byte byteFill = (byte) 0xFE; // 0xFE := 254 = [~null]

    //-------------------------------------------------------------------------
    // Interface / Types
    //-------------------------------------------------------------------------
    public void dump(PrintStream out) {
        out.println("-----");
        out.println("Reference = " + this);
        out.println("-> Before = " + this.before.id);
        out.println("-> Home = " + this.home.id);
        out.println("-> After = " + this.after.id);
        out.println("-> Assigned = [" + getAssigned() + "]");
    }

    /**
     * Chooses which reference seek and insertSelf work from.
     */
    public enum seekDir {

        after, home, before;
    }
    
    public void init_payload() { assign(""); }
    
    /**
     * Copies the links from a fresh record and refills this buffer with fill bytes at its current
     * width.
     */
    public void reset() { LinkedRecordOld rec = new LinkedRecordOld(); assign( rec ); }
    
    public LinkedRecordOld() {
        init_payload();
    }

    public LinkedRecordOld(LinkedRecordOld ref) {
        buffer = new byte[ref.size_paymax()]; // initial size.
        assign(ref);
    }

    public LinkedRecordOld(String sPayload) {
        // Sized by byte count, so a string with multi-byte characters fits whole.
        buffer = new byte[sPayload.getBytes().length]; // initial size.
        assign(sPayload);
    }

    public LinkedRecordOld(int size) {
        buffer = new byte[size]; // initial size.
        init_payload();
    }

    public boolean isNull() {
        return this.size_paymax() == 0;
    }

    public boolean isLinked() {
        if (!home.isNull()) {
            return true;
        }
        if (!after.isNull()) {
            return true;
        }
        if (!before.isNull()) {
            return true;
        }
        return false;
    }

    public boolean hasBefore() {
        return !before.isNull();
    }

    public boolean hasAfter() {
        return !after.isNull();
    }

    public boolean hasHome() {
        return !home.isNull();
    }

    public boolean isActive() {
        return !home.isNull();
    }

    public boolean isPossible(RandomAccessFile raf) throws IOException {
        if (isActive()) {
            return home.id < (raf.length());
        }
        return false;
    }

    //-------------------------------------------------------------------------
    // File services
    //-------------------------------------------------------------------------
    public int size_paymax() {
        return buffer.length;
    }

    public int size_payload() {
        String str = getAssigned();
        return str.length();
    }

    public int size_sigma() {
        return size_overhead() + buffer.length;
    }

    public int size_overhead() {
        return 24; // 3 LONG references, the "after", "before" and "at".
    }

    public long nelem(RandomAccessFile raf) throws IOException {
        // Integer division skips a trailing partial record: 200 bytes of 64-byte records count as
        // 3.
        return raf.length() / this.size_sigma();
    }

    public long calcLocation(long lLogicalPos) {
        return this.size_sigma() * lLogicalPos;
    }

    /**
     * Gives the byte offset of the last whole record, or -1 when the file holds less than one
     * record: 3 records of 64 bytes give offset 128.
     */
    public long calcLastRecord(RandomAccessFile raf) throws IOException {
        long result = nelem(raf);
        if (result == 0) {
            return -1;
        }
        result--; // 0 offset records
        return calcLocation(result);
    }

    public boolean getLast(RandomAccessFile raf) throws IOException {
        long lpos = calcLastRecord(raf);
        if (lpos == -1) {
            return false;
        }
        IndexPhysical q = new IndexPhysical(lpos);
        return read(raf, q);
    }

    public boolean getFirst(RandomAccessFile raf) throws IOException {
        return get(raf, 0);
    }

    /**
     * Encodes with the platform default charset, copies up to the buffer width and pads the rest
     * with fill bytes; width 4 with "hello" stores "hell" and returns false.
     */
    public boolean assign(String str) {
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

    /**
     * Copies the ids into this record's own objects, then re-encodes the other record's text into
     * this buffer, so a different width pads or truncates.
     */
    public boolean assign(LinkedRecordOld rec) {
        if (rec == null) {
            return false;
        }
        if (rec == this) {
            return true;
        }
		this.after.id = rec.after.id;
		this.home.id = rec.home.id;
		this.before.id = rec.before.id;

        return assign(rec.getAssigned());
    }

    public boolean copyTo(LinkedRecordOld result) {
        return result.assign(this);
    }

    /**
     * Overloads Object.equals, so it is used only where the argument's static type is
     * LinkedRecordOld; the ids are compared before the decoded text.
     */
    public boolean equals(LinkedRecordOld ref) {
        if (ref == null) {
            return false;
        }
        if (this == ref) {
            return true;
        }
        if (this.home.id != ref.home.id) {
            return false;
        }
		if (this.after.id != ref.after.id) {
			return false;
		}
		if (this.before.id != ref.before.id) {
			return false;
		}

        return this.getAssigned().equals(ref.getAssigned());
    }

    /** The payload text, up to the first fill byte
     */
    public String getAssigned() {
        int iTally = -1; // no ASCII characters. In UTF-8, 0xFE is forbidden as not valid anywhere in a valid UTF-8 stream.
        for (int ss = 0; ss < buffer.length; ss++) {
            if (buffer[ss] == byteFill) {
                break;
            }
            iTally = ss;
        }
        // A buffer that starts with a fill byte, or has zero width, gives the empty string.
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

    public LinkedRecordOld getCopy(RandomAccessFile raf, long id) throws IOException {
        LinkedRecordOld result = new LinkedRecordOld(size_paymax());
        result.get(raf, id);
        return result;
    }

    // Writes this record at the logical position, then links it with the
    // records just before and just after that position.
    public boolean insertSelfAt(RandomAccessFile raf, long lLogicalPos) throws IOException {
        // Example: a 40-byte payload gives 64-byte records, so position 2 is offset 128. An offset
        // equal to the file length is allowed and appends; anything past it is refused.
        long lpos = calcLocation(lLogicalPos);
        if (lpos > raf.length()) {
            return false; // Cannot seek? Cannot update!
        }
        // Writes at lpos whatever the slot held, replacing any record already there.
        raf.seek(lpos);
        home.id = lpos; // we are here!
        // The first write stores the record before its neighbours are read; before and after are
        // set from them afterwards, which is why the record is written again at the end.
        if (_write(raf)) {
            LinkedRecordOld rec = new LinkedRecordOld(this.buffer.length); // scratch record for updating the neighbours
            if (lLogicalPos != 0) {
                // Reads slot lLogicalPos - 1 by position; its stored home becomes this record's
                // before, and its after is pointed here.
                if (rec.get(raf, lLogicalPos - 1)) {
                    rec.after.id = home.id;
                    before.id = rec.home.id; // insert after the lLogicalPos BEFORE me (lLogicalPos - 1)
                    if (!rec.update(raf)) {
                        return false;
                    } 
                }
            }
            // The next slot is read only if its offset lies before the file end; when it is
            // missing, after keeps the value it had on entry, as before does at position 0.
            if (rec.get(raf, lLogicalPos + 1)) {
                rec.before.id = home.id;  // AFTER me (lLogicalPos + 1) inserted BEFORE the lLogicalPos
                after.id = rec.home.id;
                if (!rec.update(raf)) {
                    return false;
                }
            }

            // Rewrites this record at home so that the before and after set above reach the file.
            return write(raf);
        } else {
            return false;
        }
    }

    /**
     * Turns the logical position into a byte offset and reads only when that offset lies before
     * the file end.
     */
    public boolean get(RandomAccessFile raf, long lLogicalPos) throws IOException {
        long lpos = this.calcLocation(lLogicalPos);
        long xlen = raf.length();
        if (lpos >= xlen) {
            return false;
        }
        raf.seek(lpos);
        return _read(raf);
    }

    public boolean getBefore(RandomAccessFile raf, LinkedRecordOld result) throws IOException {
        if (!before.isNull()) {
            // Returns true whenever before is set, whatever read returns.
            result.read(raf, before); // MUST re-read after insertion.
            return true;
        }
        return false;
    }

    public boolean getAfter(RandomAccessFile raf, LinkedRecordOld result) throws IOException {
        if (!after.isNull()) {
            result.read(raf, after);
            return true;
        }
        return false;
    }

    protected boolean read(RandomAccessFile raf, IndexPhysical loc) throws IOException {
        if (!loc.isNull()) {
            raf.seek(loc.id);
            return _read(raf);
        }
        return false;
    }

    /**
     * Unlike Link.write, these helpers never copy loc into home, so write(raf) and update need
     * home to hold this record's offset already.
     */
    protected boolean write(RandomAccessFile raf, IndexPhysical loc) throws IOException {
        if (!loc.isNull()) {
            raf.seek(loc.id);
            return _write(raf);
        }
        return false;
    }

    protected boolean write(RandomAccessFile raf) throws IOException {
        return write(raf, home);
    }

    protected boolean read(RandomAccessFile raf) throws IOException {
        return read(raf, home);
    }

    protected boolean update(RandomAccessFile raf) throws IOException {
        return write(raf, home);
    }

    /**
     * The order before, home, after, payload must match _read and the 24-byte header layout of
     * Link.
     */
    protected boolean _write(RandomAccessFile raf) throws IOException {
        raf.writeLong(before.id);
        raf.writeLong(home.id);
        raf.writeLong(after.id);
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

    public boolean seek(RandomAccessFile raf, seekDir dir) throws IOException {
        switch (dir) {
            case after: // Seek to the after object
                if (!after.isNull()) {
                    raf.seek(after.id);
                    return true;
                }
                break;
            case home: // Seek to the home object
                if (this.isActive()) {
                    raf.seek(home.id);
                    return true;
                }
                break;
            case before: // Seek to the before object
                if (!before.isNull()) {
                    raf.seek(before.id);
                    return true;
                }
                break;
        }
        return false;
    }

    // [bef..LAST]<--me,now--<>-o-... := b:aft->me
    public boolean insertSelf(RandomAccessFile raf, LinkedRecordOld pwRec, seekDir dir) throws IOException {
        boolean br = false;
        // The file length is taken as the new offset before anything is written, so the after and
        // before cases append the record.
        home.id = raf.length(); // the new record goes at the end of the file

        switch (dir) {
            case after: // Establish a pure references. If rec.pWrap := a.pWrap, then in_memory(A.pWrap->aft_ref == rec.pWrap->bef_ref, rec.pWrap->bef_ref == a.pWrap->aft_ref)
                // Splices this record between pwRec and its old next node. Example: pwRec at 0
                // with after 64 and file length 128 gives this home 128, before 0, after 64; the
                // node at 64 gets before 128 and pwRec gets after 128.
                before.id = pwRec.home.id;
                after.id = pwRec.after.id;
                br = write(raf, home);
                if (!br) {
                    return br;
                }

                // [me]-->.pwRec.after
                LinkedRecordOld linkA = new LinkedRecordOld(buffer.length);
                // read gives false when pwRec had no next node, and then only pwRec is updated.
                if (linkA.read(raf, pwRec.after)) {
                    linkA.before.id = home.id; // After me!
                    br = linkA.update(raf);
                }
                // me<--.pwRec.after 
                pwRec.after.id = home.id;
                // pwRec changes in memory as well as on disk, so the caller's object stays in step
                // with the file.
                if (!pwRec.update(raf)) {
                    return false;
                }
                break;

            case before: // Establish a pure references. If rec.pWrap := b.pWrap, then in_memory(B.pWrap->bef_ref == rec.pWrap->aft_ref, rec.pWrap->aft_ref == b.pWrap->bef_ref)
                // Mirror of the after case: this record goes between pwRec's old previous node and
                // pwRec, whose before then points here.
                after.id = pwRec.home.id;
                before.id = pwRec.before.id;
                br = write(raf, home);

                // .pwRec.before.after := Me!
                LinkedRecordOld linkB = new LinkedRecordOld(buffer.length);
                if (linkB.read(raf, pwRec.before)) {
                    linkB.after.id = home.id; // Before me!
                    br = linkB.update(raf);
                }
                // [me]<--.pwRec.before
                pwRec.before.id = home.id;
                if (!pwRec.update(raf)) {
                    return false;
                }
                break;

            default: // Straight clone of pwRec's links
                // The home case copies pwRec's links, its home included over the appended offset,
                // so update writes this payload over pwRec's slot instead of appending.
                after.id = pwRec.after.id;
                home.id = pwRec.home.id;
                before.id = pwRec.before.id;
                br = update(raf);
        }
        return br;
    }
}
