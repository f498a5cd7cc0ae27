/*
 * Checks that Parse inserts the given text right after each opening tag at the given nesting
 * depth. Tag names match regardless of case, and each top-level list counts as depth 1.
 */
package com.belrador.html;

import static org.junit.Assert.*;

import org.junit.Test;

public class HtmlLevelCatcherTest {

    @Test
    public void markupGoesAfterTheTagAtTheLevel() {
        assertEquals("<ul><li>a<ul>X<li>b</ul></ul>", HtmlLevelCatcher.Parse("<ul><li>a<ul><li>b</ul></ul>", new HtmlLevelPair("ul", 2, "X")));
        assertEquals("<ul>X<li>a<ul><li>b</ul></ul><ul>X</ul>", HtmlLevelCatcher.Parse("<UL><li>a<ul><li>b</ul></UL><ul></ul>", new HtmlLevelPair("ul", 1, "X")));
    }
}
