/*
 * Checks that DocReader.Parse, given the text of a file written line by line, reports entries to a
 * TagXmlEvent and returns false for unclosed or null input.
 */
package com.belrador.xml.parser;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void scanOfAFileRead() {
        File file = new File(tmp.getRoot(), "doc.xml");
        TextReaderWriter.Replace(file, new String[] {"<?xml version=\"1.0\"?>", "<book id=\"7\">", "  <title>Tales</title>", "  <empty/>", "</book>"});
        TagXmlEvent event = new TagXmlEvent();
        assertTrue(DocReader.Parse(TextReader.Read(file), event));
        // Four entries are collected, with the book element at index 1.
        assertEquals(4, event.array.size());
        assertEquals("book", event.array.get(1).getTag());
        assertEquals("7", event.array.get(1).getAttribute("id").getValue());
        // An element left open, or null text, makes Parse return false.
        assertFalse(DocReader.Parse("<a>text", new TagXmlEvent()));
        assertFalse(DocReader.Parse(null, new TagXmlEvent()));
    }
}
