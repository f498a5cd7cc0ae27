/*
 * Counts words in a sorted map keyed by a normalized form of each word, so each distinct word
 * holds one WordCount whose tally grows with each add. Words come from strings, arrays or a text
 * file. The table can be written as "WORD: tally" lines or as words only, and a dictionary in that
 * form can be read back. Every add and queryCount passes the word through normalizeWord, which
 * applies Text.CleanWords, trims and upper-cases it, so words that differ only in case share a
 * key.
 */
package com.belrador.words;

import com.belrador.Text;
import com.belrador.file.TextReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class WordCounter {

    public static String SUFFIX = ".dict";
    /**
     * Keys are normalized words and values their WordCount; the TreeMap keeps keys in ascending
     * String order, which is the order of every save and of get(int).
     */
    protected SortedMap table = new TreeMap();

    public WordCounter() {
    }

    public void add(String sWord, int iTally) {
        sWord = normalizeWord(sWord);
        WordCount count = new WordCount(sWord);

        if (table.containsKey(sWord)) {
            count = (WordCount) table.get(sWord);
            table.remove(sWord);
        }
        // A word seen before keeps its existing WordCount object, so the tally accumulates instead
        // of restarting.
        count.inc(iTally);
        table.put(sWord, count);
    }

    public void add(String sWord) {
        this.add(sWord, 1);
    }

    public boolean add(String[] array) {
        if (array == null) {
            return false;
        }
        if (array.length == 0) {
            return false;
        }
        for (int ss = 0; ss < array.length; ss++) {
            add(array[ss]);
        }
        return true;
    }

    public boolean add(File file) {
        if (file.exists()) {
            String str = TextReader.Read(file);
            // Leaves proper spacing:
            str = Text.CleanWords(str, true);
            // CleanWords leaves single spaces between words, so splitting on one space yields the
            // words; the result is false when the file is missing.
            String[] array = str.split(" ");
            if (add(array)) {
                return true;
            }
        }
        return false;
    }

    public long queryCount(String sWord) {
        sWord = normalizeWord(sWord);
        WordCount wc = (WordCount) table.get(sWord);
        if (wc == null) {
            return 0;
        }
        return wc.count();
    }

    public long lookup(String sWord) {
        return queryCount(sWord);
    }

    public void save(PrintStream srm) {
        Iterator itr = table.entrySet().iterator();
        Map.Entry entry;

        while (itr.hasNext()) {
            entry = (Map.Entry) itr.next();
            if (entry != null) {
                WordCount wc = (WordCount) entry.getValue();
                srm.println(wc.sWord + ": " + wc.lTally);
            }
        }
    }

    public void saveWords(PrintStream srm) {
        if (srm == null) {
            return;
        }

        Iterator itr = table.entrySet().iterator();
        Map.Entry entry;
        while (itr.hasNext()) {
            entry = (Map.Entry) itr.next();
            if (entry != null) {
                WordCount wc = (WordCount) entry.getValue();
                srm.println(wc.sWord);
            }
        }
    }

    public boolean saveWords(File file) {
        if (file == null) {
            return false;
        }

        PrintStream out = null;
        FileOutputStream reader = null;

        try {
            file.delete();
            reader = new FileOutputStream(file);
            out = new PrintStream(reader);
            saveWords(out);
            out.close();
            reader.close();
            out = null;
            reader = null;
            return file.exists();
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                out.close();
                out = null;
            }
            if (reader != null) {
                try {
                    reader.close();
                    reader = null;
                } catch (Exception ex) {
                }
            }
        }
    }

    public boolean saveDictionary(File file) {
        if (file == null) {
            return false;
        }

        PrintStream out = null;
        FileOutputStream reader = null;

        try {
            // The old file is deleted first, and success is judged by the file existing once the
            // streams are closed; any exception gives false.
            file.delete();
            reader = new FileOutputStream(file);
            out = new PrintStream(reader);
            save(out);
            out.close();
            reader.close();
            out = null;
            reader = null;
            return file.exists();
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                out.close();
                out = null;
            }
            if (reader != null) {
                try {
                    reader.close();
                    reader = null;
                } catch (Exception ex) {
                }
            }
        }
    }

    public boolean loadDictionary(File file) {
        if (file == null) {
            return false;
        }

        boolean br = false;
        String[] array;

        array = TextReader.ReadLines(file);
        if (array != null) {
            for (int ss = 0; ss < array.length; ss++) {
                // Each line is trimmed and split at colons, and only lines with exactly two parts
                // count, so "DOG: 4" adds 4 to DOG while a line with no colon or two colons is
                // skipped. Loaded counts add to any existing tallies.
                String[] set = array[ss].trim().split(":");
                if (set.length == 2) {
                    // The count is parsed as an int, so a non-numeric or out-of-int-range value
                    // throws NumberFormatException out of this method.
                    add(set[0], Integer.parseInt(set[1].trim()));
                    br = true;
                }
            }
        }
        return br;
    }

    public int size() {
        return table.size();
    }

    public boolean isNull() {
        if (table.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void empty() {
        table.clear();
    }

    /**
     * Overloads rather than overrides Object.equals, so collections never call it. Two counters
     * match when their sizes are equal and every word of this one has the same count in ref.
     */
    public boolean equals(WordCounter ref) {
        if (this == ref) {
            return true;
        }
        if (ref.size() == size()) {
            Iterator itr = table.entrySet().iterator();
            Map.Entry entry;
            while (itr.hasNext()) {
                entry = (Map.Entry) itr.next();
                if (entry != null) {
                    WordCount wc = (WordCount) entry.getValue();
                    if (queryCount(wc.sWord) != ref.queryCount(wc.sWord)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Walks the map from the start to the entry at zero-based position ss in key order, so get(0)
     * is the first word; a position at or past the size, or a negative one, yields an empty
     * WordCount.
     */
    public WordCount get(int ss) {
        WordCount count = new WordCount();
        if (ss >= table.size()) {
            return count;
        }
        int iTally = 0;
        Iterator itr = table.entrySet().iterator();
        Map.Entry entry;
        while (iTally <= ss) {
            ++iTally;
            entry = (Map.Entry) itr.next();
            if (entry != null) {
                count = (WordCount) entry.getValue();
            }
        }
        return count;
    }

    /**
     * Scans all entries for a stored word equal to sWord; unlike queryCount it doesn't normalize
     * the argument, so the caller must pass the normalized form.
     */
    public WordCount get(String sWord) {
        WordCount count = new WordCount();
        if (sWord == null) {
            return count;
        }
        Iterator itr = table.entrySet().iterator();
        Map.Entry entry;
        while (itr.hasNext()) {
            entry = (Map.Entry) itr.next();
            if (entry != null) {
                count = (WordCount) entry.getValue();
                if (count.sWord.equals(sWord)) {
                    return count;
                }
            }
        }
        return new WordCount();
    }

    private String normalizeWord(String sWord) {
        return Text.CleanWords(sWord, false).trim().toUpperCase();
    }
}
