/*
 * Checks a file sort that works in chunks and merges them, comparing its output with a plain
 * in-memory sort. Repeated lines are then pulled into their own file and unique and duplicate
 * values are counted. Other tests check that an interrupt stops the sort and that merging with a
 * missing first file gives the second.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSortTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File makeData(String[] aLines) {
        for (int ss = 0; ss < aLines.length; ss++) {
            // 1000 lines over 700 values: some values repeat.
            aLines[ss] = "line " + (ss * 7919 % 700);
        }
        File file = new File(tmp.getRoot(), "data.txt");
        TextReaderWriter.Replace(file, aLines);
        return file;
    }

    @Test
    public void sortMergeMatchesAPlainSortAndReportsRepeats() throws Exception {
        String[] aLines = new String[1000];
        File file = makeData(aLines);
        Arrays.sort(aLines);
        FileSort sort = new FileSort();
        // The sorted copy is written beside the input with .sorted added to its name.
        File fileSorted = sort.sortMerge(file, 200, new SigString());
        sort.reset();
        File fileDups = FileSort.GetDupsFromSorted(fileSorted, new SigString());
        SortedLines.Results results = SortedLines.SortedReport(fileSorted);
        try {
            assertEquals("data.txt.sorted", fileSorted.getName());
            assertArrayEquals(aLines, TextReader.ReadLines(fileSorted));
            // 300 values appear twice and 400 once.
            assertEquals(600, TextReader.CountLines(fileDups));
            assertEquals(300, results.getCountDuplicate());
            assertEquals(400, results.getCountUnique());
            // The solution count is every distinct value: 300 + 400 = 700.
            assertEquals(700, results.getCountSolution());
        } finally {
            // Temporary and output files are removed even when an assertion fails.
            results.resetTempFiles();
            fileDups.delete();
            fileSorted.delete();
        }
    }

    @Test(expected = ThreadInterruptedException.class)
    public void interruptedSortThrows() throws Exception {
        File file = makeData(new String[1000]);
        OpStop stop = new OpStop();
        // The stop is requested before the sort starts, so the sort throws instead of returning a
        // file.
        stop.interrupt();
        new FileSort().sortMerge(file, 200, new SigString(), stop);
    }

    @Test
    public void mergeWithAMissingFirstFileGivesTheSecond() throws Exception {
        File fileB = new File(tmp.getRoot(), "b.txt");
        TextReaderWriter.Replace(fileB, new String[] {"a", "b"});
        FileMerge merge = new FileMerge();
        try {
            // The missing first file adds nothing, so the output equals the second file.
            File output = merge.mergeSorted(new File(tmp.getRoot(), "none.txt"), fileB, new SigString());
            assertArrayEquals(new String[] {"a", "b"}, TextReader.ReadLines(output));
        } finally {
            merge.reset();
        }
    }
}
