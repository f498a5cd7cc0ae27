package com.belrador.dbflats;

import com.belrador.indexer.IndexPhysical;

import java.io.IOException;
import java.io.RandomAccessFile;

/** A payload record that can be linked into a chain of records within a flat file.
 */
public class LinkedRecord extends LinkedPayload {

    //-------------------------------------------------------------------------
    // Interface / Types
    //-------------------------------------------------------------------------
    public LinkedRecord() {
    }

    public LinkedRecord(LinkedRecord ref) {
        super(ref);
    }

    public LinkedRecord(String sPayload) {
        super(sPayload);
    }

    public LinkedRecord(int size) {
        super(size);
    }

    // =================================================================
    // Insertion services
    // =================================================================
    public long nelem(RandomAccessFile raf) throws IOException {
        // Whole records only; a partial record at the tail is not counted.
        return raf.length() / this.size_sigma();
    }

    public long calcLastRecord(RandomAccessFile raf) throws IOException {
        long result = nelem(raf);
        // -1 marks an empty file; valid offsets are never negative.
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

    // Writes this record at the logical position, then links it with the
    // records just before and just after that position.
    public boolean insertSelfAt(RandomAccessFile raf, long lLogicalPos) throws IOException {
        long lpos = calcLocation(lLogicalPos);
        // An offset equal to the length is allowed so a record can be appended at the end.
        if (lpos > raf.length()) {
            return false; // Cannot seek? Cannot update!
        }
        raf.seek(lpos);
        // home must be set before _write so the stored home field matches the offset.
        home.id = lpos; // we are here!
        if (_write(raf)) {
            LinkedRecord rec = new LinkedRecord(this.buffer.length); // scratch record for updating the neighbours
            // Record 0 has no predecessor to link.
            if (lLogicalPos != 0) {
                if (rec.get(raf, lLogicalPos - 1)) {
                    rec.after.id = home.id;
                    before.id = rec.home.id; // insert after the lLogicalPos BEFORE me (lLogicalPos - 1)
                    if (!rec.update(raf)) {
                        return false;
                    } 
                }
            }
            // The following record is read into the same scratch object, replacing the predecessor
            // just updated.
            if (rec.get(raf, lLogicalPos + 1)) {
                rec.before.id = home.id;  // AFTER me (lLogicalPos + 1) inserted BEFORE the lLogicalPos
                after.id = rec.home.id;
                if (!rec.update(raf)) {
                    return false;
                }
            }

            // Rewrites this record so the before and after links set above reach the disk.
            return write(raf);
        } else {
            return false;
        }
    }

    public boolean getBefore(RandomAccessFile raf, LinkedRecord result) throws IOException {
        if (!before.isNull()) {
            // result.read's outcome is ignored; true only means a before link existed.
            result.read(raf, before); // MUST re-read after insertion.
            return true;
        }
        return false;
    }

    public boolean getAfter(RandomAccessFile raf, LinkedRecord result) throws IOException {
        if (!after.isNull()) {
            result.read(raf, after);
            return true;
        }
        return false;
    }

    @Override
    public LinkedRecord getCopy(RandomAccessFile raf, long id) throws IOException {
        LinkedRecord result = new LinkedRecord(size_paymax());
        result.get(raf, id);
        return result;
    }

    @Override
    public boolean read(RandomAccessFile raf, IndexPhysical loc) throws IOException {
        boolean br = false;
        if (!loc.isNull()) {
            raf.seek(loc.id);
            br = _read(raf);
        }
        return br;
    }

    @Override
    public boolean write(RandomAccessFile raf, IndexPhysical loc) throws IOException {
        boolean br = false;
        if (!loc.isNull()) {
            raf.seek(loc.id);
            br = _write(raf);
        }
        return br;
    }

    @Override
    public boolean write(RandomAccessFile raf) throws IOException {
        return write(raf, home);
    }

    @Override
    public boolean read(RandomAccessFile raf) throws IOException {
        return read(raf, home);
    }

    @Override
    public boolean update(RandomAccessFile raf) throws IOException {
        return write(raf, home);
    }

    public enum seekDir {

        after, home, before;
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
    public boolean insertSelf(RandomAccessFile raf, LinkedRecord pwRec, seekDir dir) throws IOException {
        boolean br = false;
        // Reads the length before writing, so the new record is appended at the current end of
        // file.
        home.id = raf.length(); // the new record goes at the end of the file

        switch (dir) {
            case after: // Establish a pure references. If rec.pWrap := a.pWrap, then in_memory(A.pWrap->aft_ref == rec.pWrap->bef_ref, rec.pWrap->bef_ref == a.pWrap->aft_ref)
                before.id = pwRec.home.id;
                after.id = pwRec.after.id;
                br = write(raf, home);
                if (!br) {
                    return br;
                }

                // [me]-->.pwRec.after
                LinkedRecord linkA = new LinkedRecord(buffer.length);
                // If pwRec has no after link the read fails and only pwRec is relinked.
                if (linkA.read(raf, pwRec.after)) {
                    linkA.before.id = home.id; // After me!
                    br = linkA.update(raf);
                }
                // me<--.pwRec.after 
                pwRec.after.id = home.id;
                // pwRec's in-memory copy is changed too, so the caller's object matches the file.
                if (!pwRec.update(raf)) {
                    return false;
                }
                break;

            case before: // Establish a pure references. If rec.pWrap := b.pWrap, then in_memory(B.pWrap->bef_ref == rec.pWrap->aft_ref, rec.pWrap->aft_ref == b.pWrap->bef_ref)
                after.id = pwRec.home.id;
                before.id = pwRec.before.id;
                // Unlike the after case, a failed write here does not stop the relinking below.
                br = write(raf, home);

                // .pwRec.before.after := Me!
                LinkedRecord linkB = new LinkedRecord(buffer.length);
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

            // Only home is a valid choice here: the record overwrites pwRec's slot with pwRec's
            // links.
            default: // Straight clone of pwRec's links
                after.id = pwRec.after.id;
                home.id = pwRec.home.id;
                before.id = pwRec.before.id;
                br = update(raf);
        }
        return br;
    }
}
