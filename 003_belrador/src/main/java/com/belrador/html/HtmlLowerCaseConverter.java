package com.belrador.html;

import com.belrador.logger.StatusLog;

/**
 * A simple <code>iHtmlTagEvent</code> handler that normalizes the case of every
 * independent XML tag set.
 * <br>
 * <li>You pass the tag, it does the rest!
 * @see iHtmlTagEvent
 */
public class HtmlLowerCaseConverter implements iHtmlTagEvent {

    @Override
    public void startDoc(StringBuilder stream, StatusLog log) {

    }

    @Override
    public void tagEvent(String sExpression, StringBuilder stream, StatusLog log) {
        // Comments are passed through unchanged, while other tags are lowercased outside their
        // quoted values.
        stream.append(HtmlCleanup.LowerTag(sExpression, true));
    }

    @Override
    public void endDoc(StringBuilder stream, StatusLog log) {

    }

}
