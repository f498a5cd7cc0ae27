/*
 * Checks the text-to-HTML converters and the builders for tags and attributes against exact output
 * strings.
 */
package com.belrador.html;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextHelperTest {

    @Test
    public void textToHtml() {
        // Both CRLF and LF become br, and a blank line gives two br tags in a row.
        assertEquals("a<br>b<br><br>c", TextHelper.ToHtml("a\r\nb\n\nc"));
        assertEquals("a<br>b", TextHelper.Text2Html("a\r\nb"));
        // ToHtmlPara turns only a blank line into br tags and leaves a single newline as it is.
        assertEquals("a<br><br>b\nc", TextHelper.ToHtmlPara("a\n\nb\nc"));
        assertEquals("a<br>b", TextHelper.ToHtmlLines("a\nb"));
    }

    @Test
    public void builders() {
        assertEquals("<p>", TextHelper.MkTag("p", TextHelper.TagType.tt_PrefixOnly));
        assertEquals("</p>", TextHelper.MkTag("p", TextHelper.TagType.tt_SuffixOnly));
        assertEquals("<br/>", TextHelper.MkTag("br", TextHelper.TagType.tt_FirstLast));
        assertEquals("", TextHelper.MkTag("p", TextHelper.TagType.tt_None));
        // Tag names match regardless of case, and attributes or a space before the closing bracket
        // are allowed.
        assertEquals(TextHelper.TagType.tt_PrefixOnly, TextHelper.HasTags("<P class=x>", new String[] {"p"}));
        assertEquals(TextHelper.TagType.tt_SuffixOnly, TextHelper.HasTags("</p >", new String[] {"p"}));
        assertEquals("<a href=\"index.html\">Home</a>", Links.MkAnchor("Home", "index.html"));
        // The arguments fill border, bgcolor, cellspacing, bordercolor and width in that order,
        // with width as a percentage.
        assertEquals("<table border=2 bgcolor=red cellspacing=0 bordercolor=black width=80%>", TableTagset.Define(2, "red", 0, "black", 80));
        assertEquals("inner", HtmlLevelPair.BetweenBinaryTag("<div class=a>inner</div>", "div"));
    }
}
