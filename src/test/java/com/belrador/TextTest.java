/*
 * Checks Text's string helpers by example: splitting, newline escaping, word cleaning and
 * wrapping, replacing, trimming, padding, counting, and block and paragraph parsing.
 */
package com.belrador;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextTest {

    @Test
    public void splitKeepsLeadingAndInnerFieldsAndDropsTrailing() {
        // A leading separator yields an empty first field; a trailing one adds no field.
        assertArrayEquals(new String[] {"", "a", "b", "c", "d"}, Text.Split("|a|b|c|d|", '|'));
        assertArrayEquals(new String[] {"a", "b", "c", "d"}, Text.FromString("a\tb\tc\td\t", "\t"));
        // Two adjacent separators give an empty field between them.
        assertArrayEquals(new String[] {"x", "", "y"}, Text.FromString("x_~$^__~$^_y", "_~$^_"));
    }

    @Test
    public void newlinesRoundTrip() {
        String str = "one\r\ntwo\nthree";
        assertEquals("one\\r\\ntwo\\nthree", Text.EncodeNewlines(str));
        assertEquals(str, Text.DecodeNewlines(Text.EncodeNewlines(str)));
    }

    @Test
    public void cleanWordsLeavesSingleSpacedWords() {
        assertEquals("Hello world it s 42", Text.CleanWords("  Hello,\tworld!\n(it's 42)  ", true));
        // With the flag false, each punctuation mark becomes its own space and runs of spaces are
        // not collapsed.
        assertEquals("a  b", Text.CleanWords("a,.b", false));
    }

    @Test
    public void wordWrapKeepsLinesWithinWidth() {
        String str = Text.WordWrap("the quick brown fox jumps over the lazy dog", 10);
        // Each line breaks at the last space that keeps it within 10 characters; "jumps over" is
        // exactly 10.
        assertEquals("the quick\nbrown fox\njumps over\nthe lazy\ndog", str);
    }

    @Test
    public void replacingAndTrimming() {
        assertEquals("x-y.x-", Text.ReplaceCaseless("A.y.a.", "a.", "x-"));
        assertEquals("a_b_c", Text.ReplaceAnyOneOf("a:b?c", "?:", '_'));
        assertEquals("word", Text.TrimPunct("\"word!\""));
        assertEquals("", Text.TrimPunct("--"));
        assertEquals("bold", Text.RemoveHtmlTags("<b>bold</b>"));
        assertEquals("   42", Text.PadBeforeField(42, 5, ' '));
        // Matches don't overlap: "aa" is counted twice in "aaaa", not three times.
        assertEquals(2, Text.TallyPattern("aaaa", "aa"));
        assertEquals("/usr/", Text.GetCommonPrefix("/usr/lib", "/usr/bin"));
        assertEquals("12", Text.GetAfter("Size=12", '='));
    }

    @Test
    public void blocksAndParagraphs() {
        assertArrayEquals(new String[] {"eggs", "milk"}, Text.ParseTextBlocks(" eggs \n\n milk\n"));
        // Blank lines, even ones holding spaces or a carriage return, separate paragraphs, while
        // single newlines stay inside a paragraph.
        assertArrayEquals(new String[] {"Mix.\nStir.", "Bake."}, Text.ParseParagraphs("Mix.\nStir.\r\n \r\nBake.\n\n"));
    }

    @Test
    public void printableIsAsciiOnly() {
        assertTrue(Text.IsPrintable("A ~"));
        // A char above 127 is not printable.
        assertFalse(Text.IsPrintable((char) (byte) 0xE9));
        assertTrue(Text.IsWhite(" \t\r\n"));
        assertFalse(Text.IsUsable("  "));
    }
}
