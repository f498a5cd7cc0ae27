/*
 * Checks that CommandLineReader.Parse pairs each recognised option with the arguments that follow
 * it, up to the next option.
 */
package com.belrador.console;

import static org.junit.Assert.*;

import org.junit.Test;

public class CommandLineReaderTest {

    @Test
    public void optionsComeWithTheirParameters() {
        CommandOption[] opts = {
            new CommandOption(1, "-in", "input files"),
            new CommandOption(2, "-v", "verbose"),
            new CommandOption(3, "-out", "output file")};
        OptionFound[] found = CommandLineReader.Parse(opts, new String[] {"-in", "a.txt", "b.txt", "-v", "-out", "c.txt"});
        assertEquals(3, found.length);
        assertEquals(1, found[0].opt.iOpt);
        assertArrayEquals(new String[] {"a.txt", "b.txt"}, found[0].params);
        // "-v" is followed directly by another option, so it gets no parameters.
        assertEquals(0, found[1].params.length);
        assertArrayEquals(new String[] {"c.txt"}, found[2].params);
        // An argument before any option matches nothing and yields no entries.
        assertEquals(0, CommandLineReader.Parse(opts, new String[] {"stray"}).length);
    }
}
