package com.belrador.html;

import com.belrador.logger.StatusLog;

/**
 * Interface to assist in the processing of a <i>single</i> injectable HTML tag
 * set. Designed as a consumer of the simplified
 * <code>HtmlCleanup.Exec()</code> API. Allows a simple mechanism for
 * classifying `good' (granted-it) tags from the bad, or doing both while
 * streaming.
 *
 */
public interface iHtmlTagEvent {

    /**
     * Use to prepare a stream to receive tags.
     * @param stream
     * @param log
     */
    public void startDoc(StringBuilder stream, StatusLog log);
    
    /**
     * XML payload event handler. Perform any action required.
     * @param sExpression
     * @param stream
     * @param log
     */
    public void tagEvent(String sExpression, StringBuilder stream, StatusLog log);
    
    /**
     * The .tagEvent() stream has ended. For logging, file-close or other events.
     * @param stream
     * @param log
     */
    public void endDoc(StringBuilder stream, StatusLog log);
}
