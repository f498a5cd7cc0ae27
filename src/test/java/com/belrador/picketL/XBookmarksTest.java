/*
 * Saves and loads a single XFortune bookmark for a data file, then saves and loads a list of them
 * through XBookmarks.
 */
package com.belrador.picketL;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XBookmarksTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void bookmarksSavedAndLoaded() {
        File fileData = new File(tmp.getRoot(), "quotes.txt");
        XFortune mark = new XFortune(fileData, "%%\n", 7);
        mark.sComment = "two\nlines";
        assertTrue(mark.save());
        // back is built with a "%%" delimiter, yet load restores the saved "%%\n", the line break
        // in the comment and lWhich 7.
        XFortune back = new XFortune(fileData, "%%");
        assertTrue(back.load());
        assertEquals(7, back.lWhich);
        assertEquals("%%\n", back.sDelimiter);
        assertEquals("two\nlines", back.sComment);
        back.remove();
        assertFalse(back.exists());

        XBookmarks marks = new XBookmarks();
        marks.append(mark);
        marks.append(new XFortune(fileData, "%%", 3));
        File fileMarks = new File(tmp.getRoot(), "all.bmk");
        assertTrue(marks.save(fileMarks));
        XBookmarks loaded = new XBookmarks();
        assertTrue(loaded.load(fileMarks));
        assertEquals(2, loaded.size());
        assertEquals(3, loaded.get(1).lWhich);
        // Removing index 0 shifts the bookmark with lWhich 3 to index 0.
        assertTrue(loaded.remove(0));
        assertEquals(3, loaded.get(0).lWhich);
    }
}
