/*
 * Tests Entry2 through its copy constructor, equals, toString and FromString, and checks the CSV
 * view. Creating an entry also records its subject as the last subject, which is read back through
 * a static call.
 */
package com.belrador.journal;

import static org.junit.Assert.*;

import com.belrador.dates.DateStamp;
import org.junit.Test;

public class Entry2Test {

    @Test
    public void pascalFieldsRoundTrip() {
        Entry2 ent = new Entry2("garden", "plant the beans");
        assertEquals("garden", Entry2.GetLastSubject());
        ent.set(DateStamp.ParseLogFormat("2024/03/05 14:07:09"));
        ent.setColor("green");
        ent.setStars(4);
        Entry2 copy = new Entry2(ent);
        // The copy equals the original until its color changes, so equals takes color into
        // account.
        assertTrue(copy.equals(ent));
        copy.setColor("red");
        assertFalse(copy.equals(ent));
        Entry2 back = Entry2.FromString(ent.toString());
        assertEquals("garden", back.getSubject());
        assertEquals("plant the beans", back.getEntry());
        assertEquals("green", back.getColor());
        assertEquals(4, back.getStars());
        assertEquals("2024/03/05 14:07:09", back.getDate().toLogFormat());
        // The day of week comes from the stored date stamp, which survived the round trip.
        assertEquals("Tuesday", back.getDayOfWeek());
        assertEquals("\"2024/03/05\",\"14:07:09\",\"Tuesday\",\"garden\",\"plant the beans\"", back.getViewCSV());
        // Setting tags leaves the star count as it was.
        back.setTags("seeds");
        assertEquals("seeds", back.getTags());
        assertEquals(4, back.getStars());
        // Each inner quote is doubled inside the quoted CSV field.
        back.setEntry("say \"hi\"");
        assertEquals("\"2024/03/05\",\"14:07:09\",\"Tuesday\",\"garden\",\"say \"\"hi\"\"\"", back.getViewCSV());
        // This short input still parses, and gives an entry whose subject is empty rather than
        // null.
        assertEquals("", Entry2.FromString("5 1 x").getSubject());
    }
}
