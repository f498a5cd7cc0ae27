/*
 * Checks the HTML cleanup routines on short literal pages. Simplify reduces markup to bare
 * lower-case tags inside html and body, drops comments and unwanted tags, and returns false on an
 * unclosed tag. A normalizer passed in decides which tags are rewritten and which pass through as
 * written, and the file forms write the result to disk and log the saved path. The lower-casing
 * routines change tag and attribute names but leave quoted values and text alone.
 */
package com.belrador.html;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import com.belrador.logger.StatusLog;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HtmlCleanupTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The page mixes a comment, an attribute, a font tag, a self-closed br, a link and a span, so
     * one call covers each case.
     */
    private static final String PAGE = "<HTML><BODY><!-- a note --><P ALIGN=\"center\">Hi <FONT color=red>there</FONT></P>"
            + "<br/><a href=\"x.html\">link</a><span>kept text</span></BODY></HTML>";

    @Test
    public void simplifyLeavesBareTags() {
        StringBuilder sb = new StringBuilder();
        assertTrue(HtmlCleanup.Simplify(PAGE, sb));
        // The comment, the font and span tags and the p attribute are dropped; the br and the
        // anchor with its href stay.
        assertEquals("<html><body><p>Hi there</p><br/><a href=\"x.html\">link</a>kept text</body></html>", sb.toString());

        StatusLog log = new StatusLog(new File(tmp.getRoot(), "simplify.log"));
        log.setConsoleEcho(false);
        StringBuilder sbOld = new StringBuilder();
        // With this normalizer the p loses its attribute, the TD passes through exactly as
        // written, and the fragment is wrapped in html and body.
        assertTrue(HtmlCleanup.Simplify("<P ALIGN=\"center\">Hi</P><TD class=x>", sbOld, new HtmlTagNormalizer(true), log));
        assertEquals("<html><body><p>Hi</p><TD class=x></body></html>", sbOld.toString());
        sbOld = new StringBuilder();
        assertTrue(HtmlCleanup.Simplify("Dear <B>Ann</B>, hi", sbOld, new HtmlTagNormalizer(true), log));
        assertEquals("<html><body>Dear <b>Ann</b>, hi</body></html>", sbOld.toString());
        // An unclosed tag at the end makes Simplify return false.
        assertFalse(HtmlCleanup.Simplify("<p>open <b", new StringBuilder()));
        // A comment gives no tag, whatever it holds.
        sb = new StringBuilder();
        assertTrue(HtmlCleanup.Simplify("<b>x</b><!-- <p>old</p> --><i>y</i>", sb));
        assertEquals("<html><body><b>x</b>y</body></html>", sb.toString());
    }

    @Test
    public void simplifyFileToFile() {
        File fileIn = new File(tmp.getRoot(), "in.html");
        File fileOut = new File(tmp.getRoot(), "out/page.html");
        TextReaderWriter.Write(fileIn, PAGE);
        StatusLog log = new StatusLog(new File(tmp.getRoot(), "simplify.log"));
        log.setConsoleEcho(false);
        // With the false flag, the FONT tag is kept as written. The out folder did not exist
        // beforehand, yet the output file can be read afterwards.
        assertTrue(HtmlCleanup.Simplify(fileIn, fileOut, false, log));
        assertTrue(TextReader.Read(fileOut).startsWith("<html><body><p>Hi <FONT color=red>there</FONT></p>"));
        // The first recalled log line ends with the path that was saved.
        assertTrue(log.recall(0, 1)[0].endsWith("Success: Saved " + fileOut.getPath()));
        assertTrue(HtmlCleanup.Simplify("<B>x</B>", new File(tmp.getRoot(), "old.html"), new HtmlTagNormalizer(true), log));
        // The file read back ends with a newline after the closing html tag.
        assertEquals("<html><body><b>x</b></body></html>\n", TextReader.Read(new File(tmp.getRoot(), "old.html")));
    }

    @Test
    public void lowerCaseMarkupKeepsQuotedValues() {
        String str = "<P ALIGN=\"Center\" Title='Big'>Hello World</P>";
        // Tag and attribute names drop to lower case, while quoted values and the text between
        // tags keep their case.
        assertEquals("<p align=\"Center\" title='Big'>Hello World</p>", HtmlCleanup.ToLower(str));
        assertEquals(HtmlCleanup.ToLower(str), TextHelper.LowerCaseMarkup(str));
        // LowerHtmlTags lowers only the tag names and leaves attribute names as they were.
        assertEquals("<p ALIGN=\"Center\" Title='Big'>Hello World</p>", TextHelper.LowerHtmlTags(str));
        StringBuilder sb = new StringBuilder();
        assertTrue(HtmlCleanup.Exec("<A HREF=\"X.html\">Go</A>", sb, new HtmlLowerCaseConverter(), null));
        assertEquals("<a href=\"X.html\">Go</a>", sb.toString());
        // Broken markup comes back unchanged rather than partly lowered.
        assertEquals("<P>broken <b", HtmlCleanup.ToLower("<P>broken <b"));
        assertEquals("Dear <b>Ann</b>, hi", HtmlCleanup.ToLower("Dear <B>Ann</B>, hi"));
    }

    @Test
    public void entitiesAndTags() {
        // Each accented letter becomes the plain letter followed by an apostrophe, &amp; becomes
        // the word and, &lt; and &gt; become angle brackets, and the P tag is lowered.
        assertEquals("<p>Caf'e and cre'me <b></p>", HtmlCleanup.HtmlDiacreticsToEnglishText("<P>Caf&eacute; &amp; cr&egrave;me &lt;b&gt;</P>"));
        assertEquals("Ni'eces and cafe'", HtmlCleanup.HtmlDiacreticsToEnglishText("Ni&eacute;ces &amp; caf&egrave;"));
        // For direct Unicode letters, the accent is simply dropped, with no apostrophe.
        assertEquals("Cafe creme", HtmlCleanup.HtmlDiacreticsToWhatzit("Caf\u00e9 cr\u00e8me"));
        assertEquals("bold text", HtmlCleanup.RemoveHtmlTags("<b>bold</b> text"));
        assertEquals("bold text", TextHelper.Html2Text("<b>bold</b> text"));
    }
}
