/*
 * Counts words without regard to case or trailing punctuation, saves and reloads the counts, keeps
 * a ranked KeywordStack, and splits a page into replaceable words with their offsets.
 */
package com.belrador.words;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WordCounterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void countsSaveAndLoad() {
        WordCounter counter = new WordCounter();
        counter.add("cat", 2);
        // "Cat." joins "cat" because case and the trailing dot are ignored, giving 2 + 3 = 5.
        counter.add("Cat.", 3);
        assertTrue(counter.add(new String[] {"dog", "bird", "dog"}));
        assertEquals(5, counter.queryCount("CAT"));
        // Each "dog" in the array adds one, so two in all.
        assertEquals(2, counter.lookup("dog"));
        assertEquals(0, counter.queryCount("fish"));
        File file = new File(tmp.getRoot(), "words" + WordCounter.SUFFIX);
        assertTrue(counter.saveDictionary(file));
        WordCounter back = new WordCounter();
        assertTrue(back.loadDictionary(file));
        // A counter loaded from the saved file equals the original.
        assertTrue(back.equals(counter));
    }

    private static WordCount count(String sWord, int iTally) {
        WordCount wc = new WordCount(sWord);
        wc.inc(iTally);
        return wc;
    }

    @Test
    public void keywordStackKeepsTheTopInOrder() {
        // addLeast keeps at most three entries, lowest count first: once full, D with 2 pushes out
        // A with 5, and B with 9 is not taken, leaving B 1, D 2, C 3.
        KeywordStack stack = new KeywordStack(3);
        stack.addLeast(count("A", 5));
        stack.addLeast(count("B", 1));
        stack.addLeast(count("C", 3));
        stack.addLeast(count("B", 9));
        stack.addLeast(count("D", 2));
        WordCount[] top = stack.get();
        assertEquals("B", top[0].sWord);
        assertEquals("D", top[1].sWord);
        assertEquals("C", top[2].sWord);

        KeywordStack later = new KeywordStack(4);
        later.addLeast(count("B", 1));
        later.addLeast(count("X", 3));
        later.addLeast(count("C", 4));
        later.addLeast(count("C", 2));
        // The second C is ignored though its count is lower, so the stack holds B 1, X 3, C 4 and
        // the fourth slot stays null.
        assertEquals("X", later.get()[1].sWord);
        assertNull(later.get()[3]);
    }

    @Test
    public void replaceableWords() {
        String sPage = "Hello, big world!";
        // The characters ",!" act as separators along with spaces, giving three words.
        ReplacableWord[] words = ReplacableWord.Parse(sPage, ",!");
        assertEquals(3, words.length);
        assertEquals("big", words[1].getWord());
        // Offsets count from the start of the page: "big" begins at index 7 of "Hello, big
        // world!".
        assertEquals(7, words[1].getOffset());
        // replace swaps only that word's span within the page it is given.
        assertEquals("Hello, small world!", words[1].replace(sPage, "small"));
        assertEquals("Hello", words[0].toText('_'));
    }
}
