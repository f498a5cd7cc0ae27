/*
 * Turns search requests into per-word results: lookup, supplied by a subclass, finds one record
 * per word, and the search methods combine those results. Include requests are resolved first,
 * each through _and_search. The results of every exclude request are then removed from them, and
 * results left with no positions are dropped.
 */
package com.belrador.wi;

import com.belrador.search.SimpleSearchRequest;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class WordSearchOps {
    //
    // ABSTRACTS:
    //
    public abstract WordRec lookup(String sWord, boolean ignoreCase);
    
    /**
     * For an And request, each word's result is passed to preserveIntersect with every later
     * word's result, so three words make three calls (1-2, 1-3, 2-3); other Venn values keep the
     * results as found. Results whose record ends up with no positions are dropped.
     */
    protected SearchResult[] _and_search(SearchRequest userRequest) {
        ArrayList<SearchResult> list = new ArrayList<SearchResult>();
        
        // includes::
        //
        ArrayList<SearchResult> wag = new ArrayList<SearchResult>();
        wag.addAll(Arrays.asList(search(userRequest)));
        if (userRequest.getVenn() == SearchRequest.Venn.venn_And) {
            //
            // Intersect every result with every later result
            //
            for(int ss = 0; ss < wag.size(); ss++) {
                SearchResult rA = wag.get(ss);
                for(int xx = ss + 1; xx < wag.size(); xx++) {
                    SearchResult rB = wag.get(xx);
                    rA.preserveIntersect(rB);
                }
            }
            
        }
        
        for(SearchResult ref : wag) {
            if (ref.rec.aPhysicals.length != 0) {
                list.add(ref);
            }
        }

        SearchResult[] result = new SearchResult[list.size()];
        list.toArray(result);
        return result;

    }
    
    public SearchResult[] search(SearchRequest[] request) {
        ArrayList<SearchResult> list = new ArrayList<SearchResult>();
 
        //
        // The returns are not consistent. We use them to MITIGATE
        //
        ArrayList<SearchResult> wag = new ArrayList<SearchResult>(request.length * 4);

        // includes::
        //
        for(SearchRequest reqInclude : request) {
            if (reqInclude.op == SearchRequest.Operation.op_include_all) {
                wag.addAll(Arrays.asList(_and_search(reqInclude)));
            }
        }
        
        //
        // Resolve excludes: Very much like with a shotgun, we SHOOT DOWN EXCLUDES:
        //
        for(SearchRequest reqExclude : request) {
            if (reqExclude.op == SearchRequest.Operation.op_exclude_all) {
                // Excludes run only after all includes are collected, so each exclude result is
                // applied through removeIntersect to every include result, whatever the order of
                // the requests.
                SearchResult[] nuke = _and_search(reqExclude);
                for(SearchResult boom  : nuke) {
                    for(SearchResult ref : wag) {
                        ref.removeIntersect(boom);
                    }
                }
            }
        }
        
        // Filter out the emptys:
        //
        for(SearchResult ref : wag) {
            if (ref.rec.aPhysicals.length != 0) {
                list.add(ref);
            }
        }
        
        // Create an array ... 
        SearchResult[] result = new SearchResult[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * Yields one result per word in request order, including words that lookup did not find;
     * _and_search filters those out by their empty position list.
     */
    public SearchResult[] search(SimpleSearchRequest userRequest)
    {
        ArrayList<SearchResult> list = new ArrayList<SearchResult>();
   
        // Word Count
        int iCount = userRequest.countWords();
        for(int ss = 0; ss < iCount; ss++) {
            SearchResult result = new SearchResult();
            result.rec = lookup(userRequest.getWord(ss), userRequest.getIgnoreCase());
            list.add(result);
        }
        SearchResult[] result = new SearchResult[list.size()];
        list.toArray(result);
        return result;
    }
}
