package com.belrador.html;

import com.belrador.file.FileX;
import com.belrador.file.TextLineReader;
import com.belrador.file.TextLineWriter;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class UrlInventory {

    /**
     * Get all the HREF anchors from the given HTML page.
     *
     * @param urlPage HTML to work over
     * @return null upon eof
     */
    public static URL[] GetSiteAnchors(URL urlPage) throws MalformedURLException {
        String sPage = FileX.Download(urlPage);
        return GetSiteAnchors(sPage);
    }

    public static URL[] GetSiteAnchors(String sPage) throws MalformedURLException {
        // An empty page gives an empty array, not null.
        if (sPage == null || sPage.isEmpty()) {
            return new URL[0];
        }

        // Only lowercase "<a" is replaced after tag lowering. That also matches other tags such as
        // "<abbr" and "<area".
        String sLower = TextHelper.LowerHtmlTags(sPage).replaceAll("<a", HtmlLevelCatcher.CODE_ON);
        // split treats CODE_ON as a regex. Element 0 is the text before the first anchor and is
        // skipped.
        String[] array = sLower.split(HtmlLevelCatcher.CODE_ON);
        if(array == null || array.length == 0) {
            return null;
        }
        ArrayList<URL> list = new ArrayList<>(array.length);
        for(int ss = 1; ss < array.length; ss++) {
            sLower = array[ss].replaceAll("HREF=", "href=").replaceAll("Href=", "href=");
            int iPos = sLower.indexOf("href=");
            if(iPos != -1) {
                sLower = sLower.substring(iPos + 5);
                iPos = sLower.indexOf(">");
                if (iPos != -1) {
                    // The value ends at its closing quote or, unquoted, at the first blank or '>'.
                    sLower = sLower.substring(0, iPos).trim();
                    char chQuote = sLower.isEmpty() ? ' ' : sLower.charAt(0);
                    if (chQuote == '"' || chQuote == '\'') {
                        sLower = sLower.substring(1);
                        iPos = sLower.indexOf(chQuote);
                        if (iPos != -1) {
                            sLower = sLower.substring(0, iPos);
                        }
                    } else {
                        sLower = sLower.split("\\s")[0];
                    }
                    // An href that is not a URL, such as a relative one, is skipped.
                    try {
                        list.add(new URL(sLower));
                    } catch (MalformedURLException ex) {
                    }
                }
            }
        }
        URL[] result = new URL[list.size()];
        list.toArray(result);
        list.clear();
        list = null;
        return result;
    }

    /**
     * Get the HREF anchors of the given HTML page, one line each.
     *
     * @param urlSite Root url to work over
     * @param result will be populated with the page's anchors
     * @return the count of anchors written
     */
    public static long GetSiteAnchors(URL urlSite, TextLineWriter result) throws MalformedURLException {
        if(result == null)
            return 0;
        long lResult = 0;

        // Each anchor of the page is written as one line, and counted.
        URL[] pages = GetSiteAnchors(urlSite);
        for (int ss = 0; ss < pages.length; ss++) {
            result.writeLine(pages[ss].toString());
            lResult++;
        }
        return lResult;
    }


    /**
     * Get the HREF anchors of the given HTML page that contain sUrlContains, one line each.
     *
     * @param urlSite Root url to work over
     * @param result will be populated with the page's anchors
     * @param sUrlContains of all results, what will delimit the saved results? This is a partial html URL.
     *
     * @return the count of anchors written
     */
    public static long GetSiteAnchors(URL urlSite, TextLineWriter result, String sUrlContains) throws MalformedURLException, IOException {
        if(result == null)
            return 0;
        // A null sUrlContains throws before the temp file is made. The match is case-insensitive.
        String sPattern = sUrlContains.toLowerCase();
        // Anchors are collected in "<result file>.tmp", then only the lines containing sPattern
        // are copied to result.
        TextLineWriter writerTmp = new TextLineWriter(new File(result.getFile().getCanonicalFile() + ".tmp"));
        if(writerTmp.open() == false)
            return 0;
        long lTot = GetSiteAnchors(urlSite, writerTmp);
        writerTmp.close();
        TextLineReader reader = new TextLineReader(writerTmp.getFile());
        if(reader.open() == false)
            return 0;
        String sLine = "";
        // The count returned is the number of filtered lines, not the raw total.
        lTot = 0;
        while(sLine != null) {
            sLine = reader.readLine();
            if(sLine != null && sLine.toLowerCase().indexOf(sPattern) != -1) {
                result.writeLine(sLine);
                lTot += 1;
            }
        }
        return lTot;
    }
}
