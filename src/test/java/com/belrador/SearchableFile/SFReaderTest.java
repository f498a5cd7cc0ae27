/*
 * Writes a four-line tab file, fills its offset index with the start of each line, and fills its
 * word index with the offsets of the lines holding each word. It then checks searching, paging and
 * dictionary browsing over that file.
 */
package com.belrador.SearchableFile;

import static org.junit.Assert.*;

import com.belrador.PageMaker;
import com.belrador.file.TextReaderWriter;
import com.belrador.indexer.FileIndex;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPayload;
import com.belrador.wi.SearchRequest;
import com.belrador.wi.SearchResult;
import com.belrador.wi.WordRec;
import com.belrador.wi.WordRecFile;
import com.belrador.wi.WordRecList;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SFReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A line file, its index of line offsets and its word index of those offsets. */
    private SFReader build() {
        String[] aLines = {"1\tapple pie", "2\tbanana split", "3\tapple crumble", "4\tcherry pie"};
        File file = new File(tmp.getRoot(), "desserts.txt");
        TextReaderWriter.Replace(file, aLines);
        SFReader reader = new SFReader(file);
        WordRecList list = new WordRecList();
        long lOffset = 0;
        for (String sLine : aLines) {
            reader.getIndexDataFile().append(new IndexPayload(lOffset));
            for (String sWord : reader.getNormalizer().getRecordAsSearchable(sLine).split(" ")) {
                list.add(new WordRec(sWord, new long[] {lOffset}));
            }
            // The offset grows by the line length plus one newline character, so the lines start
            // at 0, 12, 27 and 43.
            lOffset += sLine.length() + 1;
        }
        assertTrue(new WordRecFile(file).saveAs(list));
        return reader;
    }

    @Test
    public void linesOfAWord() {
        SFReader reader = build();
        assertArrayEquals(new String[] {"1\tapple pie", "4\tcherry pie"}, reader.lookup(reader.search(new SearchRequest("pie"))));
        SearchResult[] less = reader.search(SearchRequest.CreateRequest(new String[] {"pie"}, new String[] {"apple"}, true));
        assertArrayEquals(new String[] {"4\tcherry pie"}, reader.lookup(less));
        assertArrayEquals(new String[] {"2\tbanana split", "3\tapple crumble"}, reader.getAbsolute(new PageMaker(1, 2)));
        assertEquals(2, reader.lookup("APPLE", false).aPhysicals.length);
        reader.removeIndex();
        assertFalse(reader.getIndexWordRecFile().exists());
    }

    @Test
    public void dictionaryBrowsing() {
        SFReader reader = build();
        WordRecThunk thunk = reader.getThunk("crumble", true);
        assertTrue(thunk.isExact());
        assertEquals("CRUMBLE", reader.getWord(thunk));
        // Asking for two either side of CRUMBLE gives four thunks, the first for BANANA.
        WordRecThunk[] near = reader.getThunks(thunk, 2);
        assertEquals(4, near.length);
        assertEquals("BANANA", near[0].getWord(reader));
        assertFalse(reader.getThunk("blueberry", true).isExact());
        assertArrayEquals(new String[] {"APPLE", "BANANA", "CHERRY"}, new Dictionary(reader).getPage("BANANA", 2));

        WordRecThunk php = new WordRecThunk();
        // assignPHP reads a word and its offsets from a text line, here PIE with 0 and 40. It
        // takes the word number from the logical index given.
        assertTrue(php.assignPHP("PIE 0 40", new IndexLogical(5), new IndexPayload(9)));
        assertEquals(40, php.getRec().aPhysicals[1].id);
        assertEquals(5, php.getWordNumber());
        // An empty line is rejected.
        assertFalse(php.assignPHP("", new IndexLogical(6), new IndexPayload(9)));
    }
}
