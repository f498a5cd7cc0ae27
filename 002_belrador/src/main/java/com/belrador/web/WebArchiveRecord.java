/*
 * Holds one archive entry, a page URL and its content. An entry without a URL is empty and marks
 * the end of reading.
 */
package com.belrador.web;

import java.net.URL;

/**
 * A WebArchive.
 */
public class WebArchiveRecord {
    URL url = null;
    String sContent = "";
    public WebArchiveRecord(){}
    
    public boolean isNull() {
        if(url == null) return true;
        return false;
    }
    
    public URL getPage() { return url; }
    
    public String getPageContent() { return sContent; }
}
