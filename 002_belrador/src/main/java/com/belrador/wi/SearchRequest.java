package com.belrador.wi;

import java.util.ArrayList;

/**
* Build a request to search the index.
*/
public class SearchRequest {
    private ArrayList list = new ArrayList();
    public enum Operation {op_include, op_exclude}
    public Operation op = Operation.op_include;
    private boolean bIgnoreCase = true;
    public enum Venn {venn_And, venn_Or}
    private Venn venn = Venn.venn_And;
    
    /**
     * The word list is shared with the source request, not copied; case and AND/OR settings take
     * their defaults.
     */
    public SearchRequest(SearchRequest sr) {
        list = sr.list;
        op =  sr.op;
    }
    
    public void add(String sWord) { list.add(sWord); }
    
    public int countWords() { return list.size(); }
    
    public String getWord(int ss) { 
         // An index past the end gives an empty string, but a negative index throws.
         if(ss>=list.size()) return "";
         return (String) list.get(ss); 
    }
    
    public SearchRequest() {  }

    public SearchRequest(String sWord) {
        list.add(sWord);
    }
    
    public SearchRequest(String sWord, final Operation op) {
        list.add(sWord);
        this.op = op;
    }

    public SearchRequest(String sWord, final Operation op, final Venn vv) {
        list.add(sWord);
        this.op = op;
        this.venn = vv;
    }

    public boolean ignoreCase() { return this.bIgnoreCase;  }
    public void ignoreCase(final boolean bShouldIgnoreCase) { this.bIgnoreCase = bShouldIgnoreCase; }
    
    public boolean isNull() {
        // A request with no words is null.
        if(list.size() == 0) return true;
        return false;
    }
    
    /**
     * AND/OR support.
     */
    public void setVenn(final Venn vennReq) {
        this.venn = vennReq;
    }
    
    public Venn getVenn() {
        return venn;
    }
    
    /**
     * Create the list of requests: first one request holding every included
     * word, then one exclude request per excluded word.
     */
    public static SearchRequest[] CreateRequest(final String[] sInclude, final String[] sExclude, final boolean bAnd) {
    
        // This is only a starting capacity; blank terms are dropped below.
        int iCount = sInclude.length + sExclude.length;
        
        SearchRequest sr = new SearchRequest();
        // Only the include request carries the AND/OR setting; exclude requests keep the default
        // AND.
        if(bAnd) sr.setVenn(Venn.venn_And);
        else sr.setVenn(Venn.venn_Or);

        for(int ss=0;ss<sInclude.length;ss++){
        	String sTerm = sInclude[ss].trim();
        	if(!sTerm.isEmpty()) sr.add(sTerm);
        }
          
        ArrayList list = new ArrayList(iCount);
        // The include request is always first, even when it holds no words and so is null.
        list.add(sr);
        
        for(int ss=0;ss<sExclude.length;ss++){
        	String sTerm = sExclude[ss].trim();
        	if(!sTerm.isEmpty()) list.add(new SearchRequest(sTerm, Operation.op_exclude));
        }

        SearchRequest[] array = new SearchRequest[list.size()];
        list.toArray(array);
         
        return array;
    }
}
