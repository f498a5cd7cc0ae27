package com.belrador.SearchableDatabase;

import com.belrador.data.Quoted;

/**
 * A free-text query: the phrase, and its words and quoted phrases.
 */
public class SearchAgentRequest {

    public String sOriginalPhrse = "";
    public String[] aWordsAndPhrases = new String[0];

    /**
     * @param sPhrase Words separated by blanks; a phrase in double quotes stays whole
     */
    public SearchAgentRequest(String sPhrase) {
        // A null phrase keeps the defaults: "" and a zero-length array.
        if (sPhrase != null) {
            sOriginalPhrse = sPhrase;
            aWordsAndPhrases = Quoted.Parse(sPhrase);
        }
    }
}
