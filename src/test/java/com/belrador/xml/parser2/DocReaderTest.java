/*
 * Checks DocReader.Parse on a file. Elements reach the onElement callback in document order, with
 * attributes as name=value strings. Character data reaches the third argument as buffer ranges.
 * The encoding declared in the prolog decides how bytes are decoded, and mismatched tags make
 * Parse return false.
 */
package com.belrador.xml.parser2;

import static org.junit.Assert.*;

import com.belrador.file.TextReaderWriter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void elementsWithNamesAttributesAndText() throws Exception {
        File file = new File(tmp.getRoot(), "doc.xml");
        TextReaderWriter.Write(file, "<book id=\"7\" lang='en'><title>Tales</title></book>");
        List<XmlNode> nodes = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        DocEvent event = new DocEvent() {
            public void onElement(XmlNode node) {
                nodes.add(node);
            }
            public boolean onException(DocEvent.ErrorType type, Exception x) {
                return false;
            }
        };
        assertTrue(DocReader.Parse(file, event, (buffer, start, length) -> sb.append(buffer, start, length)));
        assertEquals(2, nodes.size());
        assertEquals("book", nodes.get(0).qName);
        // Double and single quotes are both stripped, and the attributes keep their document
        // order.
        assertArrayEquals(new String[] {"id=7", "lang=en"}, nodes.get(0).attributes);
        assertEquals("title", nodes.get(1).qName);
        assertEquals("Tales", sb.toString().trim());
        sb.setLength(0);
        // The file is rewritten as ISO-8859-1 bytes, so the accented letter is one byte. Getting
        // it back intact shows that the declared encoding was used to decode the file.
        java.nio.file.Files.write(file.toPath(), "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><t>caf\u00e9</t>".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        assertTrue(DocReader.Parse(file, event, (buffer, start, length) -> sb.append(buffer, start, length)));
        assertEquals("caf\u00e9", sb.toString());
        TextReaderWriter.Write(file, "<book><title></book>");
        // The title element is closed by the book tag, so the document is malformed and Parse
        // returns false even with a null text sink.
        assertFalse(DocReader.Parse(file, event, null));
    }
}
