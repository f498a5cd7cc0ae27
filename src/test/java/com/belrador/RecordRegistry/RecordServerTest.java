/*
 * Checks that RecordServer issues per-type numbered IDs of the form type.n, that a second server
 * opened on the same file continues the counts, and how DecodeID splits an ID.
 */
package com.belrador.RecordRegistry;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RecordServerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uniqueIdsPersist() {
        File file = new File(tmp.getRoot(), "registry.txt");
        RecordServer server = new RecordServer(file);
        assertEquals("Order.1", server.createUniqueID("Order"));
        assertEquals("Order.2", server.createUniqueID("Order"));
        assertEquals("Item.1", server.createUniqueID("Item"));
        // A new server on the same file sees the two Order IDs already issued, so the next one is
        // Order.3, and the types come back in first-use order.
        RecordServer again = new RecordServer(file);
        assertEquals(2, again.getNelem("Order"));
        assertEquals("Order.3", again.createUniqueID("Order"));
        assertArrayEquals(new String[] {"Order", "Item"}, again.getTypes());
        // Only the last dot separates the parts: "a.b.12" gives type "a.b" and "12".
        RecordID id = RecordServer.DecodeID("a.b.12");
        assertEquals("a.b", id.sFactoryType);
        assertEquals("12", id.sWhich);
    }
}
