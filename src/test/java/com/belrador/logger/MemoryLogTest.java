/*
 * Checks that a MemoryLog sized 2 keeps only its two newest lines, each stamped "yyyy/MM/dd
 * HH:mm:ss - ". An exception line ends with SDELIM and the exception's message, and empty leaves
 * nothing behind.
 */
package com.belrador.logger;

import static org.junit.Assert.*;

import org.junit.Test;

public class MemoryLogTest {

    @Test
    public void keepsTheLastLines() {
        MemoryLog log = new MemoryLog(2);
        log.log("one");
        log.log("two");
        log.log(new Exception("three"));
        String[] aLines = log.getAll().split("\n");
        assertEquals(2, aLines.length);
        assertTrue(aLines[0], aLines[0].matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d - two"));
        assertTrue(aLines[1].endsWith(StatusLog.SDELIM + "three"));
        log.empty();
        assertEquals("", log.getAll());
    }
}
