/*
 * Checks a heap file whose records are located by byte offset. Each put appends a length, a space
 * and the text, and returns the offset where the record starts. Lookups scan for matching values,
 * and a put at an existing offset replaces the record stored there.
 */
package com.belrador.indexer;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PhysicalIndexerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordsByOffset() {
        File file = new File(tmp.getRoot(), "heap.dat");
        IndexPhysical first = PhysicalIndexer.PutRecord(file, "apple");
        IndexPhysical second = PhysicalIndexer.PutRecord(file, "pear");
        IndexPhysical third = PhysicalIndexer.PutRecord(file, "apple");
        assertEquals(0, first.id);
        // apple is stored as "7 apple", so pear begins at offset 7.
        assertEquals("7 apple".length(), second.id);
        assertEquals("pear", PhysicalIndexer.GetRecord(file, second));
        assertArrayEquals(new IndexPhysical[] {first, third}, PhysicalIndexer.FindAll(file, "apple"));
        // FindNext searches after the given record, so it skips the first apple and reaches the
        // later one.
        assertEquals(third, PhysicalIndexer.FindNext(file, "apple", first));
        assertTrue(PhysicalIndexer.FindFirst(file, "plum").isNull());

        // Writing plum, the same length as pear, at the second offset leaves it readable there and
        // findable by value.
        assertTrue(PhysicalIndexer.PutRecord(file, second, "plum"));
        assertEquals("plum", PhysicalIndexer.GetRecord(file, second));
        assertEquals(second, PhysicalIndexer.FindFirst(file, "plum"));
    }
}
