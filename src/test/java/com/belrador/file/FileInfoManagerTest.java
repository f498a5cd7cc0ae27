/*
 * Checks tab-separated file descriptions whose lines hold an active flag, a canonical path, a
 * subject and a description, with a line break stored as backslash-n. Loading drops lines that do
 * not parse, and save, merge and parse round-trip the records. Merging current files with stored
 * records puts new files first and marks stored files still present active. Records for files that
 * are gone are kept but marked inactive.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileInfoManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadEditSaveAndParseBack() throws Exception {
        File fileA = tmp.newFile("a.html");
        File fileData = new File(tmp.getRoot(), "info.tsv");
        TextReaderWriter.Replace(fileData, new String[] {
            "true\t" + fileA.getCanonicalPath() + "\tHome\tFirst\\nline",
            "not a record",
            "false\t/gone/b.html\tOld\tRemoved"});
        // The middle line does not parse and is dropped, leaving two records.
        FileInfoManager.FileInfo[] info = FileInfoManager.Load(fileData);
        assertEquals(2, info.length);
        // The stored backslash-n becomes a real line break.
        assertEquals("First\nline", info[0].getDescription());
        assertTrue(info[0].isActive());
        info[1].setSubject("New\nsubject");
        assertTrue(FileInfoManager.Save(fileData, info));
        FileInfoManager.FileInfo[] again = FileInfoManager.Parse(TextReader.Read(fileData));
        // Merge turns records into text, so equal text shows that saving and parsing kept every
        // field, including the new subject's line break.
        assertEquals(FileInfoManager.Merge(info), FileInfoManager.Merge(again));
        assertEquals("New\nsubject", again[1].getSubject());
    }

    @Test
    public void mergeMarksCurrentFilesActive() throws Exception {
        File fileA = tmp.newFile("a.html");
        File fileNew = tmp.newFile("new.html");
        File fileData = new File(tmp.getRoot(), "info.tsv");
        TextReaderWriter.Replace(fileData, new String[] {
            "false\t" + fileA.getCanonicalPath() + "\tHome\tKept",
            "true\t/gone/b.html\tOld\tRemoved"});
        // The new file comes first, then the stored file that still exists, then the record whose
        // file is gone.
        FileInfoManager.FileInfo[] info = FileInfoManager.LoadAndMerge(new File[] {fileNew, fileA}, fileData);
        assertEquals(3, info.length);
        assertEquals(fileNew.getCanonicalPath(), info[0].getFileName());
        assertEquals("Kept", info[1].getDescription());
        // a.html was stored inactive but is in the current list, so it becomes active and keeps
        // its description.
        assertTrue(info[1].isActive());
        assertFalse(info[2].isActive());
        // A record with an empty description is saved and read back.
        info[0].setDescription("");
        assertTrue(FileInfoManager.Save(fileData, info));
        assertEquals(3, FileInfoManager.Load(fileData).length);
        assertEquals(3, FileInfoManager.Parse(FileInfoManager.Merge(info)).length);
    }
}
