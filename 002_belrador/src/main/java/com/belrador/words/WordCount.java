package com.belrador.words;

public class WordCount {
    
    public String sWord = "";
      public long lTally = 0;
    
    public WordCount() {}
    
    public WordCount(String rec) {
        sWord = rec;
    }
    
    public WordCount(WordCount rec) {
        sWord =  rec.sWord;
        lTally = rec.lTally;
    }
    
    
    public void inc() {
        lTally++;
    } 
    
    /**
     * Negative tallies lower the count, and nothing stops it from going below zero.
     */
    public void inc(int iTally) {
        lTally += iTally;
    } 
    
    public void dec() {
        lTally--;
    }
    
    public void dec(int iTally) {
        lTally -= iTally;
    }
    
    public long count() {
        return lTally;
    }
    
    public void count(long lc) {
        lTally = lc;
    }

    /**
     * A record with an empty or missing word counts as null, whatever its tally.
     */
    public boolean isNull() {
        if ((sWord == null) || (sWord.isEmpty())) {
            return true;
        }
        return false;
    }
}
