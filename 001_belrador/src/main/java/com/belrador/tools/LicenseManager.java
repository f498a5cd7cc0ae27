package com.belrador.tools;

import com.belrador.Text;
import com.belrador.file.FileSaver;
import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import com.belrador.file.Torpedo;

import java.io.File;
import java.io.FileFilter;

/**
 * The simple 'rule' of LicenseManager ... Always leave userspace files unchanged.
 *   If a problem happens, restore said file.
 */

public class LicenseManager {

    private static void Usage() {
        System.out.println("Scans a file hierarchy, looking for .java, C, and C++ files.");
        System.out.println("Replaces any leading comments with the contents of the specified");
        System.out.println("file (file-with-license.)");
        System.out.println("-----");
        System.out.println("Usage: " + LicenseManager.class.getName()
                + " directory-tree file-with-license");
    }

    /**
     * Deletes the half-written file and restores the backup. The backup is removed only when the
     * restore worked; otherwise its path is printed for manual recovery. Always returns false, so
     * the caller can return it directly and stop the run.
     */
    private static boolean Whoops(FileSaver saver, File file) {
        System.out.println("Error: Unable to write to " + file.getName());
        file.delete();
        if (saver.restoreFile()) {
            System.out.println("Recovery: Original file restored.");
            saver.removeSavedFile();
        } else {
            System.out.println("RECOVERY ERROR: Unable to restore the original file!"
                    + " Use " + saver.getPath());
        }
        return false;
    }

    /**
     * What is and isn't to be included
     */
    static class SourceTarget implements FileFilter {

        @Override
        public boolean accept(File pathname) {

            String name = pathname.getName();
            if (name.endsWith(".c") || name.endsWith(".java")
                    || name.endsWith(".cpp")
                    || name.endsWith(".h") || name.endsWith(".hpp")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Attempt what we promise - and recover from what we don't.
     */
    protected static boolean Process(File file, String header) {

        String[] sLines = TextReader.ReadLines(file);

        // An unreadable or empty file is passed over as a success, before any backup exists, so
        // the scan goes on.
        if (sLines == null) {
            return true; // THERE MAY NOT REALLY BE AN ERROR, ... more work is required.
        }
        if (sLines.length == 0) {
            return true; // THERE MAY NOT REALLY BE AN ERROR, ... more work is required.
        }

        // The simple 'rule' of this routine ... Always leave userspace files unchanged.
        //   If a problem happens, restore said file.
        FileSaver saver = new FileSaver(file);
        // The backup must exist before the first write. If it cannot be made, the file is
        // untouched and the whole run stops.
        if (!saver.saveFile()) {
            System.out.println("Error: Unable to save " + file.getAbsolutePath() + "!");
            return false;
        }

        // Now we find the stuff to keep, ss marks the first target
        int ssMarker = 0;
        boolean bSkipping = false;
        System.out.println("Processing: " + file.getAbsolutePath());
        // Finds the first line that is neither blank nor comment. If every line is a comment,
        // ssMarker stays 0 and the whole old text follows the new header.
        for (int ss = 0; ss < sLines.length; ss++) {

            final String sComp = sLines[ss].trim(); // Remove all formatting

            if (Text.IsEmpty(sComp)) {
                continue;
            } else if (sComp.startsWith("//")) {
                continue;
            } else if (sComp.startsWith("/*")) {
                // A block comment that closes on the same line skips nothing more
                bSkipping = !(sComp.length() > 3 && sComp.endsWith("*/"));
                continue;
            } else if (sComp.endsWith("*/")) {
                bSkipping = false;
                continue;
            } else if (bSkipping) {
                continue;
            }
            // Only leading comments are dropped; comments after the first code line are kept.
            ssMarker = ss;
            break; // Start grabbing - from here!           
        }

        // Now we replace their old header w/the new one.
        if (!TextReaderWriter.Write(file, header)) {
            return Whoops(saver, file);
        }
        if (!TextReaderWriter.Append(file, sLines, ssMarker)) {
            return Whoops(saver, file);
        }

        // Report our success
        saver.removeSavedFile();
        return true;
    }

    public static void main(String[] args) {
        
        if (args.length != 2) {
            Usage();
            return;
        }
        File dir = new File(args[0]);
        if (!dir.exists()) {
            System.out.println("Error: Folder \'" + args[0] + "\' not found.");
            Usage();
            return;
        }
        if (!dir.isDirectory()) {
            System.out.println("Error: Node \'" + args[0] + "\' is not a folder.");
            Usage();
            return;
        }
        File fileLicense = new File(args[1]);
        if (!fileLicense.exists()) {
            System.out.println("Error: File \'" + args[1] + "\' not found.");
            Usage();
            return;
        }

        String sHeader = TextReader.Read(fileLicense);

        Torpedo finder = new Torpedo(1000);
        finder.locate(dir, new SourceTarget());
        for (int ss = 0; ss < finder.filesFound.size(); ss++) {
            // The first failure stops the run. Files already processed keep their new header.
            if (!Process(finder.filesFound.get(ss), sHeader)) {
                break;
            }
        }
    }
}
