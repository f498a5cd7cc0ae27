/*
 * Holds an ordered list of search words and an ignore-case flag that starts as true; words come
 * from the constructors or add() and are read back by index.
 */
package com.belrador.search;

import java.util.ArrayList;

/**
 * The words to look up, and whether their case is ignored.
 */
public class SimpleSearchRequest {
    private ArrayList list = new ArrayList();
    private boolean bIgnoreCase = true;

    public SimpleSearchRequest() {  }

    public SimpleSearchRequest(String sWord) {
        list.add(sWord);
    }

    public SimpleSearchRequest(String sWord, boolean bIgnoreCase) {
        list.add(sWord);
        this.bIgnoreCase = bIgnoreCase;
    }

    /**
     * Copies the words and the ignore-case flag.
     */
    public SimpleSearchRequest(SimpleSearchRequest sr) {
        // A new list is made, so later adds to either request do not change the other.
        list = new ArrayList(sr.list);
        bIgnoreCase = sr.bIgnoreCase;
    }

    public void add(String sWord) { list.add(sWord); }
    
    public int countWords() { return list.size(); }
    
    public String getWord(int ss) { 
         // An index past the end gives "" rather than throwing; a negative index still reaches
         // list.get and throws.
         if(ss>=list.size()) return "";
         return (String) list.get(ss); 
    }

    public boolean getIgnoreCase() { return this.bIgnoreCase; }

    public void setIgnoreCase(boolean bIgnoreCase) { this.bIgnoreCase = bIgnoreCase; }
}
