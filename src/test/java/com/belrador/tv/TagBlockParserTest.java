/*
 * Checks TagBlockParser splitting text into tag and value pairs at one level of nesting, with the
 * open and close characters chosen per call, both over a string, a file and a RandomAccessFile.
 * Also checks ParamLine turning command-line words into Param tag and value pairs.
 */
package com.belrador.tv;

import static org.junit.Assert.*;

import com.belrador.file.TextReaderWriter;
import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TagBlockParserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void nestedBlocksAndStatements() throws Exception {
        // The outer braces are dropped from each value, while inner ones are kept for a later
        // parseLevel.
        TagBlock[] blocks = TagBlockParser.ParseLevel("alpha{a=1; b=2;} beta{inner{x=3;}}", '{', '}');
        assertEquals(2, blocks.length);
        assertEquals("alpha", blocks[0].sTag);
        assertEquals("a=1; b=2;", blocks[0].sValue);
        // Tags are not trimmed: the space between the blocks becomes part of the next tag.
        assertEquals(" beta", blocks[1].sTag);
        assertEquals("inner", blocks[1].parseLevel()[0].sTag);
        // The same parser with '=' and ';' splits statements, and the space after ';' leads the
        // next tag.
        TagBlock[] statements = TagBlockParser.ParseLevel(blocks[0].sValue, '=', ';');
        assertEquals(2, statements.length);
        assertEquals(" b", statements[1].sTag);
        assertEquals("2", statements[1].sValue);
        assertEquals('=', new TagStatement().chOn);
        // Parse pairs the first open with its matching close, so the nested "{b}" stays inside the
        // value.
        Tag tag = new TagBlock().Parse("outer {a {b} c}");
        assertEquals("outer ", tag.sTag);
        assertEquals("a {b} c", tag.sValue);

        File file = new File(tmp.getRoot(), "blocks.txt");
        TextReaderWriter.Write(file, "one {x} two {y {z}}");
        assertEquals(2, TagBlockParser.ParseFile(file, '{', '}').length);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // Identical calls give different results, so each call moves on through the file; only
            // the third yields "two", and its value here keeps its braces.
            assertTrue(TagBlockParser.ParseLevel(raf, "two").isNull());
            assertTrue(TagBlockParser.ParseLevel(raf, "two").isNull());
            TagBlock two = TagBlockParser.ParseLevel(raf, "two");
            assertEquals("two", two.sTag);
            assertEquals("{y {z}}", two.sValue);
        }
    }

    @Test
    public void commandLineParameters() {
        // The leading word "run" yields no Param, so three remain.
        Param[] params = ParamLine.Parse(new String[] {"run", "-in{a.txt}", "-opt{ {x 1} {y 2} }", "-in{b.txt}"});
        assertEquals(3, params.length);
        assertEquals("-in", params[0].sTag);
        assertEquals("{a.txt}", params[0].sValue);
        assertEquals(2, ParamLine.TagTally(params, "-in"));
        // TagFind counts matches from 1, so 2 picks the second "-in".
        assertEquals("{b.txt}", ParamLine.TagFind(params, "-in", 2).sValue);
        Param opt = Param.Clone(ParamLine.TagFind(params, "-opt", 1));
        // trimValue strips the outer braces and the spaces just inside them, keeping the inner
        // blocks.
        opt.trimValue();
        assertEquals("{x 1} {y 2}", opt.sValue);
        assertNull(ParamLine.Parse(new String[] {"x"}, '{', '{', '}'));
        // A tag with no value still yields a Param of its own.
        Param[] bare = ParamLine.Parse(new String[] {"-a", "-b{x}"});
        assertEquals("-a", bare[0].sTag);
        assertEquals("-b", bare[1].sTag);
    }
}
