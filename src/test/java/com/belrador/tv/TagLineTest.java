/*
 * Writes tag:value lines with TagLine, appends a raw line, and parses them back with a chosen
 * separator; TagPair trims both sides of "=".
 */
package com.belrador.tv;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TagLineTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tagValueLines() {
        String sFile = new File(tmp.getRoot(), "settings.tv").getPath();
        assertTrue(TagLine.CreateFile(sFile, new TagLine("name", "Ann", ':')));
        assertTrue(TagLine.AppendFile(sFile, new TagLine("url", "http://x", ':')));
        assertTrue(TagLine.AppendFile(sFile, "no separator"));
        // The URL keeps its own ':' because only the first one separates tag from value.
        assertEquals("name:Ann\nurl:http://x\nno separator\n", TextReader.Read(new File(sFile)));
        // The line with no separator is not returned, so two lines come back.
        TagLine[] lines = TagLine.ParseFile(sFile, new TagLine(':'));
        assertEquals(2, lines.length);
        assertEquals("url", lines[1].sTag);
        assertEquals("http://x", lines[1].sValue);
        // "\r\n" line ends split like "\n", and the default TagLine splits on "=".
        assertEquals(2, TagLine.Parse("a=1\r\nb=2", new TagLine()).length);

        TagPair pair = new TagPair().fromString(" key = value ");
        assertEquals("key=value", pair.toString());
        // Without "=", fromString returns null.
        assertNull(new TagPair().fromString("nothing"));
    }
}
