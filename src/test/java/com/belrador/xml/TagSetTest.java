/*
 * Tests TagSet round trips. Tags exported to an XML file are read back both by TagReader and by a
 * TagSet whose names were registered with addTag. Tag values also replace tokens in a template
 * file. A last test covers whitespace normalizing of XML text and parsing of one element with
 * attributes. Every file lives in a JUnit temporary folder that is removed after each test.
 */
package com.belrador.xml;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TagSetTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportedTagsReadBack() {
        TagSet set = new TagSet();
        set.add(new Tag("a", "1"));
        set.add(new Tag("b", "two"));
        File file = new File(tmp.getRoot(), "tags.xml");
        assertTrue(set.exportXml("root", file));
        // The expected text shows the exported layout: each opening tag, value and closing tag
        // sits on its own line, with blank lines between elements and around the root.
        assertEquals("\n<root>\n\n<a>\n1\n</a>\n\n<b>\ntwo\n</b>\n\n</root>\n\n", TextReader.Read(file));

        TagSet back = new TagSet();
        back.addTag("b");
        back.addTag("a");
        // A file that does not exist makes getBinaryAsTagged return false.
        assertFalse(back.getBinaryAsTagged(new File(tmp.getRoot(), "none.xml")));
        TagReader reader = new TagReader();
        assertTrue(reader.loadXml(file));
        assertEquals("1", reader.getBinary("a").getValue());
        assertEquals("two", reader.getBinary("b").getValue());
        TagSet again = new TagSet();
        again.addTag("a");
        again.addTag("b");
        assertTrue(again.getBinaryAsTagged(file));
        assertEquals("1", again.getNamedTag("a").getValue());
        assertEquals("two", again.getNamedTag("b").getValue());
    }

    @Test
    public void tokensMergedIntoATemplate() {
        File fileTemplate = new File(tmp.getRoot(), "page.tpl");
        TextReaderWriter.Write(fileTemplate, "Dear %NAME%, your order %ID% ships.");
        TagSet set = new TagSet();
        set.add(new Tag("%NAME%", "Ann"));
        set.add(new Tag("%ID%", "42"));
        File fileOut = new File(tmp.getRoot(), "page.txt");
        assertTrue(set.putMergeTagged(fileTemplate, fileOut));
        // Each token is replaced by the value of the tag with that exact name, and the output
        // gains two trailing newlines.
        assertEquals("Dear Ann, your order 42 ships.\n\n", TextReader.Read(fileOut));
        // Template.Merge with only %ID% leaves %NAME% as it stands and overwrites the earlier
        // output file.
        assertTrue(Template.Merge(fileTemplate, new Tag[] {new Tag("%ID%", "7")}, fileOut));
        assertEquals("Dear %NAME%, your order 7 ships.\n\n", TextReader.Read(fileOut));
    }

    @Test
    public void normalizedXml() {
        // A tab inside a tag becomes one space, and a line break inside a tag also becomes a
        // space, so it leaves two spaces before y. Line breaks and indentation around the element
        // text are dropped, and null gives an empty string.
        assertEquals("<a x=\"1\"  y=\"2\">1</a>", TagXmlReader.NormalizeXml("\r\n<a\tx=\"1\"\r\n y=\"2\">\r\n  1\r\n</a>\r\n"));
        assertEquals("", TagXmlReader.NormalizeXml(null));
        // Both double- and single-quoted attribute values are read, and the trailing newline is
        // ignored.
        TagXml tag = TagXml.FromString("<a x=\"1\"\n y='2'>v</a>\n");
        assertEquals("a", tag.getTag());
        assertEquals("2", tag.getAttribute("y").getValue());
        assertEquals("v", tag.getValue());
    }
}
