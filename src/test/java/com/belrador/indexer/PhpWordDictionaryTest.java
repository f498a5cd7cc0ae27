/*
 * Checks a word dictionary that writes each word record as UTF-16BE text and keeps an index of
 * where each record starts, as 20-wide decimal lines. Opening a directory again replaces the work
 * file, so the record written before then does not appear. Pages are numbered from 0.
 */
package com.belrador.indexer;

import static org.junit.Assert.*;

import com.belrador.file.Directory;
import com.belrador.file.TextReader;
import com.belrador.wi.WordRec;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PhpWordDictionaryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordsAndTheirPositions() throws Exception {
        Directory dir = new Directory(tmp.getRoot());
        PhpWordDictionary dict = new PhpWordDictionary();
        assertTrue(dict.open(dir));
        assertTrue(dict.associate(new WordRec("old", new long[] {1})));
        // Opening again replaces the old work file.
        assertTrue(dict.open(dir));
        assertEquals(0, dict.createPage(null).id);
        assertEquals(1, dict.createPage(null).id);
        assertTrue(dict.associate(new WordRec("cat", new long[] {10, 20})));
        assertTrue(dict.associate(new WordRec("dog", new long[] {30})));
        File file = new File(tmp.getRoot(), "PhpWordDictionary");
        // Each record is the word followed by its numbers, separated by spaces, and records are
        // written back to back.
        assertEquals("cat 10 20dog 30", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_16BE));
        // Offsets count bytes: "cat 10 20" is nine characters, which is 18 bytes in UTF-16, so dog
        // starts at 18.
        assertEquals(String.format("%20d\n%20d\n", 0, 18), TextReader.Read(new File(file.getPath() + ".index")));
    }
}
