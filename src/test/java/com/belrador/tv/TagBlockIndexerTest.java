/*
 * Indexes the "rec" blocks of a text file, appends one more, and finds blocks by their zero-based
 * number among the blocks of that tag.
 */
package com.belrador.tv;

import static org.junit.Assert.*;

import com.belrador.file.TextReaderWriter;
import com.belrador.indexer.IndexLogical;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TagBlockIndexerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void blocksFoundByNumber() {
        File file = new File(tmp.getRoot(), "records.tv");
        // The "other" block between them is not counted, so three "rec" blocks are indexed.
        TextReaderWriter.Replace(file, new String[] {"rec {a=1;}", "rec {b=2;}", "other {z}", "rec {c=3;}"});
        assertTrue(TagBlockIndexer.IndexData(file, "rec"));
        assertEquals(3, TagBlockIndexer.RecordCount(file));
        TagBlock block = new TagBlock();
        block.sTag = "rec";
        block.sValue = "d=4;";
        assertTrue(TagBlockIndexer.Append(file, block));
        assertEquals(4, TagBlockIndexer.RecordCount(file));
        // Number 1 is the second rec block, and the returned value keeps its braces.
        assertEquals("{b=2;}", TagBlockIndexer.Find(file, new IndexLogical(1), "rec").sValue);
        assertEquals("{d=4;}", TagBlockIndexer.Find(file, new IndexLogical(3), "rec").sValue);
        // With four records numbered 0 to 3, number 4 is past the end, and Find returns an empty
        // block rather than null.
        assertTrue(TagBlockIndexer.Find(file, new IndexLogical(4), "rec").isNull());
    }
}
