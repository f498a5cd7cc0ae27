/*
 * Checks VerseTag text parsing and creation from a delimited tag list. It also checks VerseTagSet
 * merging, saving, loading, querying by verse and by tag, renaming and removal.
 */
package com.belrador.biblia;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VerseTagSetTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tagsSavedQueriedAndEdited() {
        VerseTag tag = new VerseTag();
        // A tag line needs three tab-separated fields; a line with two fails.
        assertTrue(tag.fromString("LOVE\t1234\t3"));
        assertEquals("LOVE\t1234\t3", tag.toString());
        assertFalse(tag.fromString("LOVE\t1234"));

        // Names are trimmed and upper-cased, and the empty entry between the two commas is
        // dropped, leaving three tags.
        VerseTag[] set = VerseTag.Create(10, 0, "hope, faith,, love ", ',');
        assertEquals(3, set.length);
        assertEquals("FAITH", set[1].getTag());
        assertEquals(1, set[1].getTotalVerses());
        VerseTag[] all = VerseTagSet.Merge(set, VerseTag.Create(20, 2, "hope", ','));
        assertEquals(4, all.length);

        File file = new File(tmp.getRoot(), "tags.ser");
        assertTrue(VerseTagSet.Save(file, all));
        VerseTag[] back = VerseTagSet.Load(file);
        // The tags come back ordered by name, so FAITH is first.
        assertEquals("FAITH", back[0].getTag());
        assertArrayEquals(new String[] {"FAITH", "HOPE", "LOVE"}, VerseTagSet.GetVerseKeys(back, 10));
        assertEquals("FAITH,HOPE,LOVE,", VerseTagSet.GetVerseKeys(back, 10, ","));
        assertEquals(2, VerseTagSet.GetVerseSet(back, "HOPE").length);
        // ReTag renames both HOPE tags and returns how many it changed.
        assertEquals(2, VerseTagSet.ReTag(back, "HOPE", "TRUST"));
        VerseTag[] rest = VerseTagSet.RemoveVerse(back, 10);
        assertEquals(1, rest.length);
        assertEquals("TRUST", rest[0].getTag());
        // A missing file loads as an empty array.
        assertEquals(0, VerseTagSet.Load(new File(tmp.getRoot(), "none")).length);
    }
}
