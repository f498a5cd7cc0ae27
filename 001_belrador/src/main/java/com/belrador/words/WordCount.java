package com.belrador.words;

import com.belrador.Text;

/**
 * A word paired with a tally. The tally may go negative through dec.
 */
public class WordCount {

    public String sWord = "";
    public long lTally = 0;

    /**
     * Constructor of 0 words with 0 tally.
     */
    public WordCount() {
    }

    public WordCount(String rec) {
        if (rec != null) {
            sWord = rec;
        }
    }

    /**
     * Copy constructor
     */
    public WordCount(WordCount rec) {
        if (rec != null) {
            this.sWord = rec.sWord;
            this.lTally = rec.lTally;
        }
    }

    /**
     * Increase the word tally by one.
     */
    public void inc() {
        ++lTally;
    }

    /**
     * Increase the word tally.
     */
    public void inc(int iTally) {
        lTally += iTally;
    }

    /**
     * Decrease the word tally by one.
     */
    public void dec() {
        --lTally;
    }

    /**
     * Decrease the word tally.
     */
    public void dec(int iTally) {
        lTally -= iTally;
    }

    /**
     * @return The current word tally.
     */
    public long count() {
        return lTally;
    }

    /**
     * Replace the word tally.
     */
    public void count(long lc) {
        lTally = lc;
    }

    /**
     * An empty or null word counts as null regardless of the tally.
     */
    public boolean isNull() {
        if ((sWord == null) || Text.IsEmpty(sWord)) {
            return true;
        } else {
            return false;
        }
    }
}
