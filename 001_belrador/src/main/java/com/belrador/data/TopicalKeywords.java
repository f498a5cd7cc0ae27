package com.belrador.data;

import com.belrador.Text;

/**
 * Keyword checks for topical sets.
 */
public class TopicalKeywords {

    /**
     * True when the set's name holds at least one word of letters or digits.
     */
    public static boolean HasKeywords(TopicalSet set) {
        // A name made only of punctuation or blanks cleans to "", which gives false.
        return !Text.CleanWords(set.getName(), true).isEmpty();
    }
}
