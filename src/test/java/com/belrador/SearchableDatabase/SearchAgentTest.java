/*
 * Builds a database of four records with a word index mapping each normalised word to record
 * numbers. It then checks SDBReader search, paging, export and removal, and free-text queries
 * through SearchAgent. The build helper appends each record, splits its searchable form on spaces
 * and saves the word list through a WordRecFile for the data file, so isIndexed holds afterwards.
 */
package com.belrador.SearchableDatabase;

import static org.junit.Assert.*;

import com.belrador.PageMaker;
import com.belrador.indexer.Database;
import com.belrador.indexer.IndexPhysical;
import com.belrador.wi.RefRec;
import com.belrador.wi.SearchRequest;
import com.belrador.wi.SearchResult;
import com.belrador.wi.WordRec;
import com.belrador.wi.WordRecFile;
import com.belrador.wi.WordRecList;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SearchAgentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String[] RECORDS = {"cat sat", "cat and dog", "mouse ran", "cat saw mouse"};

    /** A database of the records, and its word index of record numbers. */
    private SDBReader build(iNormalize norm) {
        Database db = new Database(new File(tmp.getRoot(), "pets.data"));
        WordRecList list = new WordRecList();
        for (String sRecord : RECORDS) {
            // appendRecord hands out record numbers in order, so the four records are 0 to 3.
            long lRecord = db.appendRecord(sRecord).id;
            for (String sWord : norm.getRecordAsSearchable(sRecord).split(" ")) {
                list.add(new WordRec(sWord, new long[] {lRecord}));
            }
        }
        assertTrue(new WordRecFile(db.getDataFile()).saveAs(list));
        return new SDBReader(db, norm);
    }

    @Test
    public void searchableDatabase() {
        SDBReader sdb = build(new NormalizeAsciiWords());
        assertTrue(sdb.isIndexed());
        assertEquals(4, sdb.recordCount());
        // The words are given in upper case, as in the normalised index. Only record 3 holds both
        // words, and get returns its text once for each of the two results.
        SearchResult[] found = sdb.search(SearchRequest.CreateRequest(new String[] {"CAT", "MOUSE"}, new String[0], true));
        assertArrayEquals(new String[] {"cat saw mouse", "cat saw mouse"}, sdb.get(found));
        RefRec[] refs = sdb.getRefRec(sdb.search(new SearchRequest("dog"))[0]);
        assertEquals(1, refs[0].lPos);
        assertEquals("cat and dog", refs[0].sContent);
        assertEquals("mouse ran", sdb.get(new IndexPhysical(2)));
        // PageMaker(1, 2) yields two records starting at record 1, that is, records 1 and 2.
        assertArrayEquals(new String[] {"cat and dog", "mouse ran"}, sdb.getAbsolute(new PageMaker(1, 2)));
        // Exporting to a null target fails and returns false.
        assertFalse(SDBReader.ExportData(sdb.getDatabase(), null));
        // remove deletes the data file and its index, so isIndexed turns false.
        sdb.remove();
        assertFalse(new File(tmp.getRoot(), "pets.data").exists());
        assertFalse(sdb.isIndexed());
    }

    @Test
    public void freeTextQueries() {
        SDBReader sdb = build(new NormalizeAsciiWords());
        // A leading minus excludes a word, leaving records 0 and 3, which hold cat without dog.
        SearchAgentResult cats = SearchAgent.Search(sdb, new SearchAgentRequest("cat -dog"));
        RecordMatch[] match = cats.asRecordMatch();
        assertEquals(2, match.length);
        assertEquals(0, match[0].physical.id);
        assertEquals(3, match[1].physical.id);
        // Every include word must match.
        Record[] records = new SearchAgent().query(sdb, new SearchAgentRequest("cat +mouse -dog"));
        assertEquals(1, records.length);
        assertEquals("cat saw mouse", records[0].sPayload);
        // A minus followed by a space still excludes the next word: only "mouse ran" holds mouse
        // without cat.
        assertEquals(1, new SearchAgent().query(sdb, new SearchAgentRequest("mouse - cat")).length);
        // Double quotes keep a phrase as one token, without the quotes.
        assertArrayEquals(new String[] {"a", "b c", "d"}, new SearchAgentRequest("a \"b c\" d").aWordsAndPhrases);
    }
}
