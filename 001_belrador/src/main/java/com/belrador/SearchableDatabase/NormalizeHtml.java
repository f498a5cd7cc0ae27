package com.belrador.SearchableDatabase;

import com.belrador.html.TextHelper;

/**
 * Normalize HTML by converting it to plain text before word normalization.
 */
public class NormalizeHtml extends NormalizeAsciiWords {
    @Override
    public String getRecordAsSearchable(String sText) {
        // Markup is stripped first so tags and entities are not indexed as words.
        sText = TextHelper.Html2Text(sText);
        return super.getRecordAsSearchable(sText);
    }
}
