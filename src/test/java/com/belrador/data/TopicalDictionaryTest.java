/*
 * Checks the topic dictionary and macro list stored in a sidecar of a text file, including that
 * saving a loaded list again keeps the entry count. It also checks Censor logging, Quoted
 * tokenising and XmlPayload escaping round trips.
 */
package com.belrador.data;

import static org.junit.Assert.*;

import com.belrador.logger.StatusLog;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TopicalDictionaryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void setsAndMacrosSurviveRepeatedSaves() throws Exception {
        File file = tmp.newFile("topics.txt");
        TopicalSet news = TopicalSet.FromString("news|3|7");
        assertTrue(news.nameHasKeywords());
        // A name made only of dashes has no keywords.
        assertFalse(TopicalSet.FromString("--|1").nameHasKeywords());
        TopicalDictionary dict = new TopicalDictionary();
        dict.append(news);
        dict.append(TopicalSet.FromString("sport|4"));
        // With two entries, index 2 is refused, but entry 1 is replaced with "Sport".
        assertFalse(dict.put(news, 2));
        assertTrue(dict.put(TopicalSet.FromString("Sport|5"), 1));
        assertTrue(dict.saveSidecar(file));
        TopicalDictionary back = TopicalDictionary.LoadSidecar(file);
        assertEquals(2, back.nelem());
        // Lookup ignores leading spaces and case: " SPORT" finds the entry at 1.
        assertEquals(1, back.get(" SPORT"));
        assertTrue(back.saveSidecar(file));
        // Saving a loaded dictionary again doesn't duplicate its entries.
        assertEquals(2, TopicalDictionary.LoadSidecar(file).nelem());

        TopicalMacro macros = new TopicalMacro();
        // A macro line splits at the semicolon into a name and its swap text.
        macros.append(TopicalMacro.Macro.FromString("brb;be right back"));
        // With one macro in the list, index 1 is refused.
        assertFalse(macros.put(TopicalMacro.Macro.FromString("x;y"), 1));
        assertTrue(macros.saveSidecar(file));
        assertTrue(TopicalMacro.LoadSidecar(file).saveSidecar(file));
        TopicalMacro again = TopicalMacro.LoadSidecar(file);
        assertEquals(1, again.nelem());
        assertEquals("be right back", again.get(0).sSwap);

        // No sidecar, or an empty one, gives no entries.
        File fileBare = tmp.newFile("bare.txt");
        assertEquals(0, TopicalDictionary.LoadSidecar(fileBare).nelem());
        assertEquals(0, TopicalMacro.LoadSidecar(fileBare).nelem());
        // Saving an empty dictionary succeeds, and the file still loads as no entries.
        assertTrue(new TopicalDictionary().saveSidecar(fileBare));
        assertEquals(0, TopicalDictionary.LoadSidecar(fileBare).nelem());
    }

    @Test
    public void censorQuotedAndXml() {
        StatusLog log = new StatusLog(new File(tmp.getRoot(), "censor.log"));
        log.setConsoleEcho(false);
        assertTrue(Censor.IsOkay("A quiet walk in the park", log));
        // A blocked word, matched whatever its case, fails the check. It writes one log line that
        // quotes the word and the text.
        assertFalse(Censor.IsOkay("Look at the Playboy cover", log));
        assertEquals(1, log.nelem());
        assertTrue(log.recall(0, 1)[0].endsWith("Censor detected \"playboy\": [Look at the Playboy cover]"));

        String[] tokens = Quoted.Parse("a \"b c\" d");
        assertArrayEquals(new String[] {"a", "b c", "d"}, tokens);
        // Combine quotes every token, and Parse reads the result back into the same tokens.
        assertEquals("\"a\" \"b c\" \"d\"", Quoted.Combine(tokens));
        assertArrayEquals(tokens, Quoted.Parse(Quoted.Combine(tokens)));

        XmlPayload payload = new XmlPayload();
        payload.setPayload("hello world");
        XmlPayload back = new XmlPayload();
        assertTrue(back.fromXml(payload.toXml()));
        assertEquals("hello world", back.getPayload());
        payload.setPayload("a < b & c");
        // The markup characters in the payload survive the XML round trip.
        assertTrue(back.fromXml(payload.toXml()));
        assertEquals("a < b & c", back.getPayload());
        // XML holding no payload is rejected.
        assertFalse(new XmlPayload().fromXml("<nothing/>"));
    }
}
