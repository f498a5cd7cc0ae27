/*
 * Checks, for one sample line, the searchable and user-view forms each normaliser gives: which
 * part of the line it keeps, and whether it upper-cases words and turns punctuation into spaces.
 */
package com.belrador.SearchableDatabase;

import static org.junit.Assert.*;

import org.junit.Test;

public class iNormalizeTest {

    @Test
    public void searchableAndUserViews() {
        String sLine = "Gen 1:1\tIn the beginning, God created...";
        assertEquals("GEN 1 1 IN THE BEGINNING GOD CREATED", new NormalizeAsciiWords().getRecordAsSearchable(sLine));
        assertEquals(sLine, new NormalizeAsciiWords().getRecordAsUserView(sLine));
        // Only the text after the tab is kept.
        assertEquals("IN THE BEGINNING GOD CREATED", new NormlaizeAfterTabs().getRecordAsSearchable(sLine));
        assertEquals("In the beginning, God created...", new NormlaizeAfterTabs().getRecordAsUserView(sLine));
        assertEquals(sLine, new NormlaizeClassicBiblia().getRecordAsUserView(sLine));
        assertEquals(sLine, new NormalizeNothing().getRecordAsSearchable(sLine));
        assertEquals("BOLD TEXT", new NormalizeHtml().getRecordAsSearchable("<b>bold</b> text"));
        assertEquals("A B", new NormalizeAsciiWords().asString(new String[] {"a", "b"}));

        String sQuote = "\"anybody\",\"Proverbs 1-1\",\"Wisdom, 3 times!\"";
        // The third field's words come before the second's, and digits and punctuation become
        // spaces. The first field is dropped.
        assertEquals("WISDOM    TIMES   PROVERBS", new NormalizeCsvGbuQuotation().getRecordAsSearchable(sQuote));
        assertEquals("Wisdom, 3 times!\" ---Proverbs 1-1", new NormalizeCsvGbuQuotation().getRecordAsUserView(sQuote));
        // A line without quoted fields gives an error text instead of words.
        assertEquals("Error: Invalid TDF Format.", new NormalizeCsvGbuQuotation().getRecordAsSearchable("one field"));
    }
}
