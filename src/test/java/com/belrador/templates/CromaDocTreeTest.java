/*
 * Builds a small folder tree of template and text files, registers it with a CromaDocTree and
 * checks how lookups fall back. An effective template comes from the file's own folder or its
 * nearest registered parent, else the default; absolute lookups do not climb to parents and fall
 * straight to the default. Tokens decide which file names count as templates and which as text.
 */
package com.belrador.templates;

import static org.junit.Assert.*;

import com.belrador.file.TextReaderWriter;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CromaDocTreeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void lookupFallsBackToTheDefaults() throws Exception {
        File dirRoot = tmp.newFolder("site");
        File dirOther = tmp.newFolder("site", "other");
        TextReaderWriter.Write(new File(dirRoot, "Template.txt"), "ROOT");
        TextReaderWriter.Write(new File(dirOther, "page.txt"), "TEXT");
        CromaDocTree tree = new CromaDocTree();
        tree.setDefaultTemplate("DEFAULT TEMPLATE");
        tree.setDefaultText("DEFAULT TEXT");
        // Tokens match without case, so "TEMPLATE.TXT" picks up Template.txt here and template.txt
        // further down.
        tree.setFileToken("TEMPLATE.TXT", CromaDocTree.filterType.ftTemplate);
        tree.setFileToken("page.txt", CromaDocTree.filterType.ftText);
        tree.register(dirRoot);
        tree.register(new File(dirOther, "page.txt"));
        // Only the root's Template.txt is a template result; page.txt was registered as text.
        assertEquals(1, tree.getTemplateResult().length);

        File filePage = new File(dirOther, "page.txt");
        // Read-back adds a trailing newline to the stored "ROOT".
        assertEquals("ROOT\n", tree.getTemplateEffective(filePage));
        // The folder other has no registered template, so the absolute lookup gives the default
        // while the effective one above climbs to site.
        assertEquals("DEFAULT TEMPLATE", tree.getTemplateAbsolute(filePage));
        assertEquals("TEXT\n", tree.getTextAbsolute(filePage));
        assertEquals("DEFAULT TEXT", tree.getTextAbsolute(dirRoot));
        assertEquals("ROOT\n", tree.getRootTemplate());

        File fileNew = new File(dirOther, "Template.txt");
        // A call naming the folder that now holds the new template returns false.
        assertTrue(tree.createDefaultTemplate(fileNew));
        assertFalse(tree.createDefaultTemplate(dirOther));

        // A second template, deeper down: each directory takes its own, else its nearest parent's.
        File dirDeep = tmp.newFolder("site", "other", "deep");
        TextReaderWriter.Write(new File(dirDeep, "template.txt"), "DEEP");
        tree.register(dirDeep);
        assertEquals("DEEP\n", tree.getTemplateEffective(dirDeep));
        assertEquals("ROOT\n", tree.getTemplateEffective(dirRoot));
        // The template written into other by createDefaultTemplate does not change this lookup:
        // page.txt still resolves to the root one.
        assertEquals("ROOT\n", tree.getTemplateEffective(filePage));
        // A folder outside the registered tree has no parent template, so the default is returned.
        assertEquals("DEFAULT TEMPLATE", tree.getTemplateEffective(tmp.newFolder("elsewhere")));
    }
}
