/*
 * Builds a WordRecFile index that maps each word to record ids, merges more entries into it, looks
 * words up, runs searches with AND, OR and excluded words, and exports the index as text lines.
 * Each test writes its own index under the base name "text" in a fresh folder.
 */
package com.belrador.wi;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import com.belrador.indexer.IndexPhysical;
import com.belrador.logger.StatusLog;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WordRecFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments alternate a word and its id array; any other layout fails on the casts.
     */
    static WordRecList list(Object... aPairs) {
        WordRecList wl = new WordRecList();
        for (int ss = 0; ss < aPairs.length; ss += 2) {
            wl.add(new WordRec((String) aPairs[ss], (long[]) aPairs[ss + 1]));
        }
        return wl;
    }

    /**
     * Takes the plain ids from a record's physical positions so whole arrays can be compared.
     */
    static long[] ids(WordRec rec) {
        long[] aIds = new long[rec.aPhysicals.length];
        for (int ss = 0; ss < aIds.length; ss++) {
            aIds[ss] = rec.aPhysicals[ss].id;
        }
        return aIds;
    }

    @Test
    public void buildMergeAndLookUp() throws Exception {
        WordRecFile words = new WordRecFile(new File(tmp.getRoot(), "text"));
        assertTrue(words.saveAs(list("a", new long[] {1, 5}, "c", new long[] {2}, "e", new long[] {3})));
        // Merging inserts "b" in order and joins the ids of "a", keeping 5 once and sorting to 1,
        // 5, 7.
        assertTrue(words.merge(list("b", new long[] {4}, "a", new long[] {7, 5})));
        assertEquals(4, words.recordCount());
        assertTrue(words.isIndexSorted());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // dumpFile returns the number of words and prints each word followed by its ids, each on a
        // line starting with " > ".
        assertEquals(4, words.dumpFile(new PrintStream(out)));
        assertEquals("a\n > 1\n > 5\n > 7\nb\n > 4\nc\n > 2\ne\n > 3\n", out.toString());

        assertArrayEquals(new long[] {4}, ids(words.lookup("b", false)));
        // The boolean makes lookup ignore case; a missing word gives an empty record, not null.
        assertArrayEquals(new long[] {3}, ids(words.lookup("E", true)));
        assertTrue(words.lookup("E", false).isNull());
        assertTrue(words.lookup("d", true).isNull());

        // queryFile is the data file; its first record starts at position 0 and holds "a" with the
        // merged ids.
        try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(words.queryFile(), "r")) {
            WordRec rec = new WordRec();
            assertEquals(0, WordRec.Read(raf, rec).id);
            assertEquals("a", rec.sWord);
            assertArrayEquals(new long[] {1, 5, 7}, ids(rec));
        }
    }

    @Test
    public void searchWithAndOrAndExclusions() {
        WordRecFile words = new WordRecFile(new File(tmp.getRoot(), "text"));
        assertTrue(words.saveAs(list("apple", new long[] {1, 2, 3}, "banana", new long[] {2, 3, 4}, "cherry", new long[] {3})));

        // With AND, each result keeps only the ids all words share: apple {1, 2, 3} and banana {2,
        // 3, 4} both give {2, 3}.
        SearchResult[] both = words.search(SearchRequest.CreateRequest(new String[] {"apple", "banana"}, new String[0], true));
        assertEquals(2, both.length);
        assertArrayEquals(new long[] {2, 3}, ids(both[0].rec));
        assertArrayEquals(new long[] {2, 3}, ids(both[1].rec));

        // With OR, each word keeps its own full id list.
        SearchResult[] either = words.search(SearchRequest.CreateRequest(new String[] {"apple", "banana"}, new String[0], false));
        assertArrayEquals(new long[] {1, 2, 3}, ids(either[0].rec));
        assertArrayEquals(new long[] {2, 3, 4}, ids(either[1].rec));

        // Excluding cherry, whose ids are {3}, marks apple's 3 as -1 instead of removing it, so
        // the array keeps its length.
        SearchResult[] less = words.search(SearchRequest.CreateRequest(new String[] {"apple"}, new String[] {"cherry"}, true));
        assertArrayEquals(new long[] {1, 2, -1}, ids(less[0].rec));

        // An AND with "kiwi", which is not indexed, yields no results at all.
        assertEquals(0, words.search(SearchRequest.CreateRequest(new String[] {"apple", "kiwi"}, new String[0], true)).length);
        // A WordRecDatabase opened on the same base path finds "BANANA", so its search ignores
        // case.
        SearchResult[] byDb = new WordRecDatabase(new File(tmp.getRoot(), "text")).search(new SearchRequest("BANANA"));
        assertArrayEquals(new long[] {2, 3, 4}, ids(byDb[0].rec));
    }

    @Test
    public void phpTextExport() throws Exception {
        WordRecFile words = new WordRecFile(new File(tmp.getRoot(), "text"));
        assertTrue(words.saveAs(list("cat", new long[] {10, 20}, "dog", new long[] {30})));
        File fileOut = new File(tmp.newFolder("php"), "words.txt");
        StatusLog log = new StatusLog(new File(tmp.getRoot(), "php.log"));
        log.setConsoleEcho(false);
        // Export writes one line per word, the word then its ids separated by spaces, and an index
        // named after the base, "text.wrf.ixd", in the output folder with one line per word.
        assertTrue(words.convertToPhpText(fileOut, log));
        assertEquals("cat 10 20\ndog 30\n", TextReader.Read(fileOut));
        assertEquals(2, TextReader.CountLines(new File(fileOut.getParent(), "text.wrf.ixd")));

        assertEquals(2, words.dumpFile(log));
        // Dumping two words with three ids in all adds five log entries.
        assertEquals(5, log.nelem());
        WordRec rec = new WordRec();
        assertTrue(rec.fromPHP("cat 10 20"));
        assertArrayEquals(new IndexPhysical[] {new IndexPhysical(10), new IndexPhysical(20)}, rec.aPhysicals);
        // A non-numeric id makes fromPHP fail, yet the word has already been set.
        assertFalse(rec.fromPHP("cat ten"));
        assertEquals("cat", rec.sWord);
    }
}
