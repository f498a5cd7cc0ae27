/*
 * Runs conWordCounter.main on a text file, once with an output file named and once taking the
 * input path from standard input, and checks the word counts it writes.
 */
package com.belrador.words;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class conWordCounterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Saved so tearDown can restore the real streams, which main reads and writes.
     */
    private final PrintStream stdout = System.out;
    private final PrintStream stderr = System.err;
    private final InputStream stdin = System.in;

    @After
    public void tearDown() {
        System.setOut(stdout);
        System.setErr(stderr);
        System.setIn(stdin);
    }

    @Test
    public void countsToAFileOrTheConsole() {
        File fileIn = new File(tmp.getRoot(), "in.txt");
        TextReaderWriter.Write(fileIn, "The cat saw the dog.\nThe dog, the cat!");
        File fileOut = new File(tmp.getRoot(), "out.txt");
        // Error output is discarded so its messages do not reach the console.
        System.setErr(new PrintStream(new ByteArrayOutputStream()));
        conWordCounter.main(new String[] {fileIn.getPath(), fileOut.getPath()});
        // Words are counted without case or punctuation and written uppercased, one "WORD: n" line
        // each in alphabetical order.
        assertEquals("CAT: 2\nDOG: 2\nSAW: 1\nTHE: 4\n", TextReader.Read(fileOut));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        // With no arguments main takes the input path from standard input, followed here by an
        // empty line, and prints the counts after any other output.
        System.setIn(new ByteArrayInputStream((fileIn.getPath() + "\n\n").getBytes()));
        conWordCounter.main(new String[0]);
        assertTrue(out.toString(), out.toString().endsWith("CAT: 2\nDOG: 2\nSAW: 1\nTHE: 4\n"));
    }
}
