package com.belrador.SearchableDatabase;

import com.belrador.Text;
import com.belrador.wi.SearchRequest;
import com.belrador.wi.SearchResult;

/**
 * A perfectly nifty simple search interface for new search command-line 
 * parsing and implementation, etc. Useful in many contexts.
 * 
     * In this incarnation, all searches are ID-based match 
     * queries. How is that? Well, all physical identifiers 
     * must be of type 'long' - EG, an 'id' number.
 * 
     * Some characterics of AND-style queries:
     * 1) We will return as many matching qulifiers as we can. 
     * 2) The Search Phrase is separated by spaces. 
     * 3) All keywords must match, and there must be no excluded words/phrases.
     * 3) Excluded keyword/phrase must start with a - and must not 
     * be matched. If they are - they are excluded.
 */
public class SearchAgent {
        
    public static SearchResult[] Search(SDBReader sdb, SearchRequest[] srRequest){
        return sdb.search(srRequest);
    }
    
    /**
     * Run a search and load the payload of each matching record.
     * 
     * @param sdb
     * @param searchRequest
     * @return
     */
    public Record[] query(SDBReader sdb, SearchAgentRequest searchRequest){
        SearchAgentResult sr = SearchAgent.Search(sdb, searchRequest);
        RecordMatch[] match = sr.asRecordMatch();
        Record[] result = new Record[match.length];
        for (int ss = 0; ss < match.length; ss++) {
            String sPayload = sdb.get(match[ss].physical);
            result[ss] = new Record(match[ss], sPayload);
            match[ss] = null; 
        }
        return result;
    }
        
    /**
     * Get the search criteria.
     * 
     * @param sdb - A searchable-database instance
     * @param searchRequest
     * @return - the original request with its search results
     */
    public static SearchAgentResult Search(SDBReader sdb, SearchAgentRequest searchRequest){
        
        // Each word goes through the reader's normalizer once its operator is off, so it is
        // tokenized the same way records were indexed and the operators survive.
        SearchAgentRequest req = new SearchAgentRequest(searchRequest.sOriginalPhrse);
        
        // The include words share the last request, so that all of them must match.
        SearchRequest srInclude = new SearchRequest();
        SearchRequest[] srArray = new SearchRequest[req.aWordsAndPhrases.length + 1];
        srArray[req.aWordsAndPhrases.length] = srInclude;
        for(int ss = 0;ss < req.aWordsAndPhrases.length; ss++){
            
            /*
            *  Disect excluded/included words and phrases
            */
            SearchRequest srr = srInclude;
            srArray[ss] = new SearchRequest();
            String sDum = req.aWordsAndPhrases[ss].trim();
            
            /*
            *  Empty:
            */
            if(Text.IsEmpty(sDum)) {
                 continue;
            }
            /*
            *  Simple:
            */
            boolean bSet = sDum.equals("!") || sDum.equals("+") || sDum.equals("-");
            // A lone operator is glued to the following word and its own request is left empty,
            // so "- cat" acts as "-cat".
            if(bSet && (ss +1 < req.aWordsAndPhrases.length)){
                /*
                *  Special handling to insert the operative symbolic with the next item.
                */
                req.aWordsAndPhrases[ss+ 1] = sDum  + req.aWordsAndPhrases[ss + 1];
                continue;
            }
            /*
            *  Operative symbolic:
            */
            char ch = sDum.charAt(0);
            // A leading minus or bang switches the request to exclusion of the word stripped of
            // that symbol.
            if (sDum.length() > 1 && (ch == '-' || ch == '!')) {
                /*
                *  Remove them:
                */
                srr = new SearchRequest();
                srr.op = SearchRequest.Operation.op_exclude_all;
                srArray[ss] = srr;
            }
            /*
             *  Re-order:
             */
            if (ch == '-' || ch == '!' || ch == '+') {
                sDum = sDum.substring(1);
            }
            for (String sWord : new SearchAgentRequest(sdb.getNormalizer().getRecordAsSearchable(sDum)).aWordsAndPhrases) {
                srr.add(sWord);
            }
        }
        SearchResult[] searchResult = Search(sdb, srArray);
        SearchAgentResult result = new SearchAgentResult();
        result.original = searchRequest;
        result.records = searchResult;
        return result;
    }
    
}
