/*
 * Keeps the three file offsets of one node in a doubly linked chain stored in a RandomAccessFile:
 * its own position (home) and those of its neighbours (before and after). On disk a node is three
 * longs in the order before, home, after, 24 bytes in all. The write methods copy the target
 * offset into home before writing, so the stored home is the node's own offset. The link methods
 * change ids in memory only, so a caller must write both nodes afterwards for the file to match.
 */
package com.belrador.dbflats;

import com.belrador.indexer.IndexPhysical;

import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;

/** A data chain reference
 */
public class Link {

    /**
     * Offset of the preceding node; home and after hold this node's own offset and the following
     * node's, and an unset value is whatever a default IndexPhysical holds.
     */
    IndexPhysical before = new IndexPhysical();
    IndexPhysical home = new IndexPhysical();
    IndexPhysical after = new IndexPhysical();

    /**
     * Clears the three references.
     */
    public void reset() { assign(new Link()); }
    
    public Link() {
    }

    public Link(Link ref) {
        assign(ref);
    }

    /**
     * True when any of the three references is set, so a node with neighbours but no home still
     * counts as linked.
     */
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

    /**
     * Compares only the start offset in home with the current file length: in a 101-byte file,
     * home 100 passes and home 101 fails, and an unset home gives false.
     */
    public boolean isPossible(RandomAccessFile raf) throws IOException {
        if (isActive()) {
            return home.id < (raf.length());
        }
        return false;
    }

    /** @returns number of bytes needed to contain this record 
     */
    public int size() {
        return 24; // 3 LONG references, the "after", "before" and "at".
    }

    /**
     * Copies the ids into this node's own IndexPhysical objects, so the two Links share no objects
     * afterwards; null gives false and self-assignment returns true without copying.
     */
    public boolean assign(Link rec) {
        if (rec == null) {
            return false;
        }
        if (rec == this) {
            return true;
        }
        this.after.id = rec.after.id;
        this.home.id = rec.home.id;
        this.before.id = rec.before.id;
        return true;
    }

    public boolean copyTo(Link result) {
        return result.assign(this);
    }

    /**
     * Overloads rather than overrides Object.equals, so it is picked only where the argument's
     * static type is Link.
     */
    public boolean equals(Link ref) {  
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
        return true;
    }

    public void dump(PrintStream out) {
        out.println("-----");
        out.println("Reference = " + this);
        out.println("-> Before = " + this.before.id);
        out.println("-> Home = " + this.home.id);
        out.println("-> After = " + this.after.id);
    }

    // =================================================================
	// Navigation services
	// =================================================================
    
    public boolean append(RandomAccessFile raf) throws IOException {
        // The new home is the current file pointer, not the file end, so raf must be positioned
        // first.
        IndexPhysical newHome = new IndexPhysical(raf.getFilePointer());
        return write(raf, newHome);
    }

    public boolean read(RandomAccessFile raf) throws IOException {
        return read(raf, home);
    }

    public boolean write(RandomAccessFile raf) throws IOException {
        return write(raf, home);
    }

    public boolean update(RandomAccessFile raf) throws IOException {
        return write(raf, home);
    }
    
    /**
     * When loc is unset nothing is written and the result is false; otherwise home takes loc's id
     * before the three longs are written there.
     */
    public boolean write(RandomAccessFile raf, IndexPhysical loc) throws IOException {
        boolean br = false;
        if (!loc.isNull()) {
            home.id = loc.id;
            raf.seek(loc.id);
            br = _write_immediate(raf);
        }
        return br;
    }

    /**
     * Leaves home alone until the read replaces all three ids, home included, with what is stored
     * at loc.
     */
    public boolean read(RandomAccessFile raf, IndexPhysical loc) throws IOException {
        boolean br = false;
        if (!loc.isNull()) {
            raf.seek(loc.id);
            br = _read_immediate(raf);
        }
        return br;
    }

    /**
     * The field order must match _read_immediate, or files already written read back with their
     * ids swapped.
     */
    protected boolean _write_immediate(RandomAccessFile raf) throws IOException {
        raf.writeLong(before.id);
        raf.writeLong(home.id);
        raf.writeLong(after.id);
        return true;
    }

    protected boolean _read_immediate(RandomAccessFile raf) throws IOException {
        before.id = raf.readLong();
        home.id = raf.readLong();
        after.id = raf.readLong();
        return true;
    }

    // =================================================================
	// Insertion services
    //
    //  NOTE: DOES NOT WRITE THE RECORDS IN TO THE FILE => SEE LinkedRecord
	// =================================================================
    
    // Seek to the before object
    public boolean seekBefore(RandomAccessFile raf) throws IOException {
        // Each seek method moves the file pointer to its reference, or returns false without
        // moving it when the reference is unset.
        if (!before.isNull()) {
            raf.seek(before.id);
            return true;
        }
        return false;
    }

    // Seek to the after object
    public boolean seekAfter(RandomAccessFile raf) throws IOException {
        if (!after.isNull()) {
            raf.seek(after.id);
            return true;
        }
        return false;
    }

    public boolean seekhome(RandomAccessFile raf) throws IOException {
        if (!home.isNull()) {
            raf.seek(home.id);
            return true;
        }
        return false;
    }

    // Establish a pure references. If rec.pWrap := a.pWrap, then in_memory(A.pWrap->aft_ref == rec.pWrap->bef_ref, rec.pWrap->bef_ref == a.pWrap->aft_ref)
    public void linkSelfBefore(Link ref) {
        // Puts this node before ref: with this home 24 and ref home 48, ref.before becomes 24 and
        // this.after becomes 48.
        ref.before.id = home.id; // ref->[bef] --> me.
        after.id = ref.home.id; // me->[aft] = ref.
    }

    public void linkSelfAfter(Link ref) {
        // Swaps the roles so that this node follows ref: this.before takes ref's home and
        // ref.after takes this home.
        ref.linkSelfBefore(this);
    }

}
