package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectoryReportWriterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void reportListsSubFoldersWithTheirCounts() throws Exception {
        File dirTop = tmp.newFolder("top");
        File dirA = new File(dirTop, "a");
        File dirB = new File(dirA, "b");
        dirB.mkdirs();
        TextReaderWriter.Write(new File(dirA, "one.txt"), "12345");
        TextReaderWriter.Write(new File(dirB, "two.txt"), "1");
        TextReaderWriter.Write(new File(dirB, "three.txt"), "1");

        DirectoryReportWriter writer = new DirectoryReportWriter();
        assertTrue(writer.startReport(new File(tmp.getRoot(), "dirs.report")));
        assertTrue(writer.createReport(new Directory(dirTop)));
        DirectoryRecord[] recs = new DirectoryReportReader(writer).getReport();
        assertEquals(2, recs.length);
        assertEquals(dirA.getAbsolutePath(), recs[0].getPath());
        assertEquals(1, recs[0].iFolders);
        assertEquals(6, recs[0].lImdeiateDirSize);
        assertTrue(recs[1].isChild(recs[0]));

        DirectoryRecord total = DirectoryRecord.GetTotal(new DirectoryRecord[] {recs[1], recs[0]});
        assertEquals(dirA.getAbsolutePath(), total.getPath());
        assertEquals(3, total.iFiles);
        assertEquals(10, total.lImdeiateDirSize);
    }
}
