package com.belrador.file;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks a whole directory tree, collecting every entry a filter accepts.
 */
public class Torpedo {

    /**
     * Everything located so far.
     */
    public List<File> filesFound;

    public Torpedo() {
        filesFound = new ArrayList<>();
    }

    /**
     * @param iSizeHint The number of files expected
     */
    public Torpedo(int iSizeHint) {
        filesFound = new ArrayList<>(iSizeHint);
    }

    /**
     * Walk the tree below dir, into every sub-directory whatever the filter says, adding each
     * entry the filter accepts to filesFound.
     *
     * @return The number of entries found in this walk
     */
    public int locate(File dir, FileFilter filter) {
        // Counts only this call's finds, while filesFound keeps growing across calls.
        int iFound = 0;
        File[] aNodes = dir.listFiles();
        // listFiles gives null for a non-directory or an unreadable one, and such a branch counts
        // 0.
        if (aNodes == null) {
            return 0;
        }
        for (File node : aNodes) {
            // A directory the filter accepts is added and is also walked.
            if (filter.accept(node)) {
                filesFound.add(node);
                iFound++;
            }
            // Descends whatever the filter said, so a filter that rejects directories still walks
            // into them.
            if (node.isDirectory()) {
                iFound += locate(node, filter);
            }
        }
        return iFound;
    }

    /**
     * Accepts plain files.
     */
    public static class FindFiles implements FileFilter {

        @Override
        public boolean accept(File pathname) {
            return pathname.isFile();
        }
    }

    /**
     * Accepts plain files whose name ends with one of the suffixes, in any letter case.
     */
    public static class FindSuffix implements FileFilter {

        private final String[] aSuffixes;

        public FindSuffix(String sSuffix) {
            this(new String[] {sSuffix});
        }

        public FindSuffix(String[] aSuffixes) {
            this.aSuffixes = aSuffixes;
        }

        @Override
        public boolean accept(File pathname) {
            if (!pathname.isFile()) {
                return false;
            }
            // Both the name and the suffix are lower-cased, so the suffix ".TXT" matches "a.txt".
            String sName = pathname.getName().toLowerCase();
            for (String sSuffix : aSuffixes) {
                if (sName.endsWith(sSuffix.toLowerCase())) {
                    return true;
                }
            }
            return false;
        }
    }
}
