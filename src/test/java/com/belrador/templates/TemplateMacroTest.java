/*
 * Expands a title, background image and body through three iTemplate implementations and checks
 * the shared page head, checks the fixed markup of cTable and cFrame, and uses SimpleSkinChanger
 * to replace a file's own name inside it with a word.
 */
package com.belrador.templates;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateMacroTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pagesFromTemplates() {
        for (iTemplate template : new iTemplate[] {new cBETemplate(), new cTemMyspace(), new cTemWhiteBox()}) {
            String sPage = TemplateMacro.Expand(template, "My $Title", "back.jpg", "Hello <b>world</b>");
            // All three templates open the page with the same body tag, and the background
            // argument fills its background attribute.
            assertTrue(sPage, sPage.startsWith("<html><body  bgcolor=\"#C0C0C0\" text=\"#000000\" background=\"back.jpg\""));
            // "$Title" passes through as given, so a "$" in the title is not expanded.
            assertTrue(sPage.contains("My $Title"));
            assertTrue(sPage.contains("Hello <b>world</b>"));
            assertFalse(sPage.contains("zz"));
        }
        cTable table = new cTable();
        assertEquals("<html><body><table border=1 bgcolor=white cellspacing=7 bordercolor=green width=90%><tr><td><h3>x</h3></td></tr></table></body></html>",
                table.beginDoc() + table.beginTable() + table.beginItem() + "x" + table.endItem() + table.endTable() + table.endDoc());
        assertEquals("<html><body><h5>TOP PAGE</h5></body></html>", new cFrame().getTopPage());
    }

    @Test
    public void skinTokenSwap() {
        File file = new File(tmp.getRoot(), "skin.htm");
        TextReaderWriter.Write(file, "<p>skin.htm</p><i>skin.htm</i>");
        // The token is the file's own name, "skin.htm", which the page holds twice.
        assertTrue(SimpleSkinChanger.HasToken(file));
        // The expanded copy is written beside the input, named by adding the suffix to the input's
        // name.
        File fileOut = SimpleSkinChanger.ExpandToken(file, "Story", ".out");
        assertEquals(new File(tmp.getRoot(), "skin.htm.out"), fileOut);
        // Both occurrences are replaced, and the written file ends with two newlines.
        assertEquals("<p>Story</p><i>Story</i>\n\n", TextReader.Read(fileOut));
        // The copy does not contain its own name, "skin.htm.out", so it has no token.
        assertFalse(SimpleSkinChanger.HasToken(fileOut));
    }
}
