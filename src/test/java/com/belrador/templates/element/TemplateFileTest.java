/*
 * Loads tag=value lines into a TemplateFile, saves them to another file, and checks how Field
 * splits a line into tag and value.
 */
package com.belrador.templates.element;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fieldsRoundTrip() {
        File file = new File(tmp.getRoot(), "fields.txt");
        TextReaderWriter.Replace(file, new String[] {"title=My page", "url=a=b", "flag"});
        TemplateFile template = new TemplateFile();
        // With no file given and none loaded yet, save returns false.
        assertFalse(template.save());
        assertFalse(template.load(new File(tmp.getRoot(), "missing.txt")));
        assertTrue(template.load(file));
        File fileCopy = new File(tmp.getRoot(), "copy.txt");
        assertTrue(template.save(fileCopy));
        // A line without "=" saves with an empty value, and a value keeps any later "=".
        assertEquals("title=My page\nurl=a=b\nflag=\n", TextReader.Read(fileCopy));
        // Only the first "=" splits the tag from the value, so "url=a=b" gives the tag "url" and
        // the value "a=b".
        Field field = Field.FromString("url=a=b");
        assertEquals("url", field.sTag);
        assertEquals("a=b", field.sValue);
    }
}
