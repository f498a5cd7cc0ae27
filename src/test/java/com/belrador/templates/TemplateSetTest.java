/*
 * Splits a file into templates at each ".template." line, reads them in turn with get and getNext,
 * and counts them with tallyFile.
 */
package com.belrador.templates;

import static org.junit.Assert.*;

import com.belrador.file.TextReaderWriter;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateSetTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void delimitedTemplates() {
        File file = new File(tmp.getRoot(), "set.txt");
        TextReaderWriter.Replace(file, new String[] {"<b>one</b>", ".template.", "<i>two</i>", ".template."});
        TemplateSet set = new TemplateSet(file);
        // Each template keeps its lines' newlines but not the delimiter line.
        assertEquals("<b>one</b>\n", set.get());
        assertEquals("<i>two</i>\n", set.getNext());
        assertEquals(2, set.tallyFile());
    }
}
