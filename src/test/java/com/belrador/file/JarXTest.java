/*
 * Builds a zip with one stored and one deflated entry, then reads an entry's bytes by name from
 * each kind and checks the null result for an absent entry. It also checks the printed listing and
 * extracting an entry under its own path beside the archive. Finding the archive a loaded class
 * came from is checked last.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarXTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void extractListAndExtractTo() throws Exception {
        byte[] data = "hello zip".getBytes();
        File fileZip = new File(tmp.getRoot(), "test.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(fileZip))) {
            ZipEntry ze = new ZipEntry("docs/readme.txt");
            // Stored entries carry their size in the entry header, which Extract reads.
            ze.setMethod(ZipEntry.STORED);
            ze.setSize(data.length);
            CRC32 crc = new CRC32();
            crc.update(data);
            ze.setCrc(crc.getValue());
            zos.putNextEntry(ze);
            zos.write(data);
            zos.closeEntry();
            // A deflated entry leaves its size out of the local header (-1 when read).
            zos.putNextEntry(new ZipEntry("packed.txt"));
            zos.write(data);
            zos.closeEntry();
        }
        assertArrayEquals(data, JarX.Extract(fileZip.getPath(), "docs/readme.txt"));
        assertArrayEquals(data, JarX.Extract(fileZip, "packed.txt"));
        // An entry name not in the archive gives null.
        assertNull(JarX.Extract(fileZip, "missing.txt"));

        ByteArrayOutputStream listing = new ByteArrayOutputStream();
        JarX.Directory(fileZip.getPath(), new PrintStream(listing));
        // Only the first listing line is checked: the stored entry's name and, after a tab, its
        // size of 9 bytes for hello zip.
        assertEquals("f archived   docs/readme.txt\t9", listing.toString().split("\\R")[0]);

        assertTrue(JarX.ExtractTo(fileZip, "docs/readme.txt"));
        // The extracted text reads back with a trailing line break.
        assertEquals("hello zip\n", TextReader.Read(new File(tmp.getRoot(), "docs/readme.txt")));

        // A class loaded from an archive gives that archive's absolute path.
        File fileJar = JarX.GetArchive(new org.junit.runner.JUnitCore());
        assertTrue(fileJar.getPath(), fileJar.isAbsolute() && fileJar.isFile());
    }
}
