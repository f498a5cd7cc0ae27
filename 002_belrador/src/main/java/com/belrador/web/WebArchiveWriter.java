/*
 * Builds an archive as pairs of strings through a PasRecordWriter: the URL's external form, then
 * the page content. append either downloads that content with FileX.Download or takes it from the
 * caller. CreateFromSimpleList drives the whole flow. It reads a text file of URLs line by line,
 * opens a writer on a file named after that list, appends each non-blank line, and always closes
 * the writer in finally. The URL-then-content order must match WebArchiveReader.read.
 */
package com.belrador.web;

import com.belrador.file.FileX;
import com.belrador.file.TextLineReader;
import com.belrador.pascal.PasRecordWriter;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Create a new WebArchive.
 */
public class WebArchiveWriter {
    /**
     * The suffix is a dot followed by this class's full name, e.g. "urls.txt" becomes
     * "urls.txt.com.belrador.web.WebArchiveWriter".
     */
    public static final String S_TYPE = ("."+WebArchiveWriter.class.getName());

    /**
     * Returns null when the canonical path cannot be resolved; a writer built on that null then
     * refuses to open.
     */
    public static File MkFilename(File fileStatResults) {
        try {
            return new File(fileStatResults.getCanonicalFile() + S_TYPE);
        } catch (IOException ex) {
            return null;
        }
    }

    private File pwFile = null;
    private PasRecordWriter entries = null;

    public WebArchiveWriter() {

    }

    public WebArchiveWriter(File pwFileIn) {
        pwFile = pwFileIn;
    }

    public boolean isNull() {
        if (pwFile == null) {
            return true;
        }
        return false;
    }

    public boolean open() {
        if (isNull()) {
            return false;
        }
        entries = new PasRecordWriter(pwFile);
        // Any file already at this path is deleted before the writer opens, so each open starts a
        // new archive.
        pwFile.delete();
        return entries.open();
    }

    public boolean append(final URL urlPage) {
        if (urlPage == null) {
            return false;
        }
        // The whole URL is stored, as WebArchiveReader.read() parses it back.
        String sFile = urlPage.toExternalForm();
        if (!entries.append(sFile)) {
            return false;
        }

        // The downloaded text is appended as the second string of the pair, right after its URL.
        String sContent = FileX.Download(urlPage);
        if (!entries.append(sContent)) {
            return false;
        }

        return true;
    }

    public boolean append(final URL urlPage, final String sPageContent) {
        if (urlPage == null) {
            return false;
        }
        String sFile = urlPage.toExternalForm();
        if (!entries.append(sFile)) {
            return false;
        }

        if (!entries.append(sPageContent)) {
            return false;
        }

        return true;
    }

    /**
     * Clean up resources.
     */
    public boolean close() {
        if (!isNull()) {
            if (entries != null) {
                entries.close();
                entries = null;
            }
        }
        // Reports whether the archive file exists after closing, not whether the close itself
        // worked.
        return pwFile.exists();

    }

    /**
     * Archive every URL listed, one per line, in a text file.
     */
    public static File CreateFromSimpleList(final File fileUrlLines) throws IOException {
        long lResult = 0;

        if (fileUrlLines == null) {
            throw new IOException("Error: URL MANEFEST FILE NAME IS NULL.");
        }

        TextLineReader reader = new TextLineReader(fileUrlLines);
        if (!reader.open()) {
            throw new IOException("Error: Unable open the URL inventory file.");
        }

        WebArchiveWriter writer = new WebArchiveWriter(MkFilename(fileUrlLines));
        if (!writer.open()) {
            throw new IOException("Error: Unable open the WebArchive file for writing.");
        }

        try {
            URL urlPage;
            String sLine = "";
            // A null line at end of input passes through continue back to this test, which ends
            // the loop.
            while (sLine != null) {
                sLine = reader.readLine();
                if (sLine == null) {
                    continue;
                }
                sLine = sLine.trim();
                if (sLine.isEmpty()) {
                    continue;
                }
                // Counts only non-blank lines, so the error message gives the position among URLs,
                // e.g. the third URL failing gives "item # 3".
                lResult++;
                urlPage = new URL(sLine);
                if (!writer.append(urlPage)) {
                    throw new IOException("Error: Unable to archive " + urlPage.getFile());
                }
            }
        } catch (Exception ex) {
            throw new IOException(ex.getMessage() + " item # " + lResult);
        } finally {
            writer.close();
        }

        // Direct access to the private field works because this static method belongs to the same
        // class.
        return writer.pwFile;
    }
}
