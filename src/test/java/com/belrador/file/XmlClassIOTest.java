/*
 * Checks two ways of storing objects in a temporary folder. A typed XML reader and writer
 * round-trip a string list and return null for a file that was never written. A serialized-object
 * writer and reader store several objects in one file and hand them back in the order they were
 * written.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlClassIOTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void objectsRoundTripAsXmlAndSerialized() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("one", "two"));
        XmlClassIO<ArrayList<String>> io = new XmlClassIO<>();
        String sFile = new File(tmp.getRoot(), "list.xml").getPath();
        assertTrue(io.write(sFile, list));
        assertEquals(list, io.read(sFile));
        // A path that was never written reads back as null rather than throwing.
        assertNull(io.read(new File(tmp.getRoot(), "none.xml").getPath()));

        File file = new File(tmp.getRoot(), "objects.ser");
        SerializedObjectWriter writer = new SerializedObjectWriter();
        assertTrue(writer.open(file));
        assertTrue(writer.write(list));
        assertTrue(writer.write("tail"));
        writer.close();
        SerializedObjectReader reader = new SerializedObjectReader();
        assertTrue(reader.open(file));
        assertEquals(list, reader.read());
        assertEquals("tail", reader.read());
        // Once both stored objects have been read, one more read returns null, marking the end of
        // the stream.
        assertNull(reader.read());
        reader.close();
    }
}
