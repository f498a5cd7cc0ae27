/*
 * Writes a report of the folders below a top folder, reads it back as records, and checks
 * per-folder counts and sizes. It also checks a total built from several records and the linking
 * of records into a Swing tree by path. The report leaves out the top folder itself, so the tree
 * test adds a record for it to act as root.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.tree.DefaultMutableTreeNode;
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
        // Only a and a/b are reported; the top folder is not.
        assertEquals(2, recs.length);
        assertEquals(dirA.getAbsolutePath(), recs[0].getPath());
        assertEquals(1, recs[0].iFolders);
        // Each written file counts one byte more than its text: 12345 gives 6 here, and each 1 in
        // b gives 2.
        assertEquals(6, recs[0].lImdeiateDirSize);
        // The b record is a child of the a record.
        assertTrue(recs[1].isChild(recs[0]));

        // The total takes the a record's path although a is passed second, and adds up files and
        // sizes: 1 + 2 files and 6 + 2 + 2 = 10 bytes.
        DirectoryRecord total = DirectoryRecord.GetTotal(new DirectoryRecord[] {recs[1], recs[0]});
        assertEquals(dirA.getAbsolutePath(), total.getPath());
        assertEquals(3, total.iFiles);
        assertEquals(10, total.lImdeiateDirSize);
    }

    @Test
    public void linkedRecordsFormTheTree() throws Exception {
        File dirTop = tmp.newFolder("top");
        new File(dirTop, "alpha/beta").mkdirs();
        new File(dirTop, "gamma").mkdirs();
        TextReaderWriter.Write(new File(dirTop, "alpha/one"), "1");
        TextReaderWriter.Write(new File(dirTop, "alpha/two"), "2");
        TextReaderWriter.Write(new File(dirTop, "alpha/beta/three"), "3");

        DirectoryReportWriter writer = new DirectoryReportWriter();
        writer.startReport(new File(tmp.getRoot(), "dirs.report"));
        writer.createReport(new Directory(dirTop));
        ArrayList<DirectoryRecord> recs = new ArrayList<>();
        // The report lacks the top folder, so its record is added first; Link returns it as the
        // root node.
        recs.add(new DirectoryRecord(new Directory(dirTop)));
        recs.addAll(Arrays.asList(new DirectoryReportReader(writer).getReport()));
        DefaultMutableTreeNode root = DirectoryRecord.Link(recs.toArray(new DirectoryRecord[0]));

        assertEquals(2, root.getChildCount());
        ArrayList<String> names = new ArrayList<>();
        // Children may come in either order, so names are collected and sorted before comparing;
        // only alpha has a child, beta.
        for (int ss = 0; ss < 2; ss++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(ss);
            // Each node's user object is the folder's absolute path as a string.
            String sPath = (String) child.getUserObject();
            names.add(new File(sPath).getName());
            int iKids = sPath.endsWith("alpha") ? 1 : 0;
            assertEquals(iKids, child.getChildCount());
            if (iKids == 1)
                assertEquals(new File(dirTop, "alpha/beta").getAbsolutePath(),
                    ((DefaultMutableTreeNode) child.getChildAt(0)).getUserObject());
        }
        names.sort(null);
        assertEquals(Arrays.asList("alpha", "gamma"), names);
    }
}
