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

/**
 * A memory-based counting class.
 *  */
 
public class WordCounter {
    
    public static String SUFFIX = ".dict";
    
    protected SortedMap table = new TreeMap();
    
 
    public void add(String sWord, int iTally)
    {
        // Words are cleaned, trimmed and upper-cased first, so "the" and "The " count as the same
        // key.
        sWord = normalize(sWord);
        WordCount count = new WordCount(sWord);
        
        // A repeated word adds to its existing tally; a new word starts at zero plus the given
        // tally.
        if (table.containsKey(sWord)) {
            count = (WordCount) table.get(sWord);
            table.remove(sWord);
        }
        count.inc(iTally);
        table.put(sWord, count);
    }
    
    public void add(String sWord)
    {
        add(sWord, 1); // create, load & count.
    }
    
    public boolean add(String [] array) {
        // A null or empty array returns false and counts nothing.
        if ((array == null) || (array.length ==0)) {
            return false;
        }
        for (int ss = 0 ; ss < array.length ; ss++) {
            this.add(array[ss]);
        }
        return true;
    }
    
    public boolean add(File file) {
       
        if (file.exists()) {
            String str = TextReader.Read(file);
               str = Text.CleanWords(str, true); // clean slate
            // Splitting on single spaces assumes the cleaned text separates words by one space.
            String[] array = str.split(" "); // easy way
        
            return this.add(array);
        } else {
            return false;
        }
    }
    
    public long lookup(String sWord) {
        // Lookups are normalized the same way as adds, so a raw word finds its upper-cased key.
        sWord = normalize(sWord);
        WordCount wc = (WordCount) table.get(sWord);
        if (wc == null) {
            return 0;
        }
        return wc.count();
    }
    
    public void save(PrintStream srm) {
        Iterator itr = (Iterator) table.entrySet().iterator();
        
        Map.Entry entry = null;
        while(itr.hasNext()) {
            entry = (Map.Entry) itr.next();
            if (entry != null) {
                WordCount wc = (WordCount) entry.getValue();
                // Each line has the form "WORD: tally", which is the layout loadDictionary reads
                // back.
                srm.println(wc.sWord+": "+wc.lTally);
            }
        }
    }
    
    public boolean saveDictionary(File file) {
          PrintStream out = null;
          FileOutputStream reader = null;
          try 
          {
              file.delete();
              reader = new FileOutputStream(file);
              out = new PrintStream(reader);
              this.save(out);

              out.close();
              reader.close();
              out = null;
              reader = null;
              // Success is reported only if the file exists after both streams have closed.
              return file.exists();
          } catch (Exception e) {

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
          return false;
    }
    
    public boolean loadDictionary(File file) {
        boolean br = false;
        String[] array = TextReader.ReadLines(file);
        if (array != null) {
            for (int ss = 0 ; ss < array.length ; ss++) {
                // Lines that do not split into exactly two parts on ':' are skipped; a tally that
                // is not a number throws.
                String[] set = array[ss].trim().split(":");
                if (set.length == 2) {
                    this.add(set[0], Integer.parseInt(set[1].trim()));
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
        }
        return false;
    }
    
    public void empty() {
        table.clear();
    }
    
    public boolean equals(WordCounter ref) {
        if (this == ref) {
            return true;
        }
        // Equal sizes plus matching counts for every key here means both tables hold the same
        // words and tallies.
        if (ref.size() == this.size()) {
            Iterator itr = (Iterator) table.entrySet().iterator();
        
            Map.Entry entry = null;
            while(itr.hasNext()) {
                entry = (Map.Entry) itr.next();
                if (entry != null) {
                    WordCount wc = (WordCount) entry.getValue();
                    if (this.lookup(wc.sWord) != ref.lookup(wc.sWord)) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }
    
    
    /**
     * Indexing walks the sorted table from the start, so each call takes time proportional to the
     * index; out-of-range indexes return an empty count.
     */
    public WordCount get(int ss) {
        
        WordCount count = new WordCount();
        
        if (ss >= table.size()) {
            return count;
        }
        Iterator itr = table.entrySet().iterator();
        int iTally = 0;
        Map.Entry entry = null;
        while(iTally <= ss) {
            iTally++;
            entry = (Map.Entry) itr.next();
            if (entry != null) {
                count = (WordCount) entry.getValue();
            }
        }
        return count;
    }
    
    private String normalize(String sWord) {
        sWord = Text.CleanWords(sWord, false).trim().toUpperCase();
        return sWord;
    }
 }
