package com.belrador.file;

import java.io.File;

/**
 * Code to facilitate the pairing of individual lines in a sorted text file.
 */
public class SortedLines {
    /**
     * Holds the sorted input and the three report files. A count of -1 means it has not been
     * counted yet; each count is made once and then cached.
     */
    static public class Results {
        private File pwSortedFile = null;
        private File fileDups = null;
        private File fileUnique = null;
        private File fileSolution = null;
        private long lSortedFile = -1;
        private long lfileDups = -1;
        private long lfileUnique = -1;
        private long lfileSolution = -1;
        
        /**
         * True when the input could not be opened; the other files are then also null.
         */
        public boolean isNull() {
          return (pwSortedFile == null);
        }

        public long getCountTotal() {
            if(lSortedFile == -1) {
                lSortedFile = TextReader.CountLines(pwSortedFile);
            }
            return lSortedFile;
        }
        public long getCountDuplicate() {
            if(lfileDups == -1) {
                lfileDups = TextReader.CountLines(fileDups);
            }
            return lfileDups;
        }
        public long getCountUnique() {
            if(lfileUnique == -1) {
                lfileUnique = TextReader.CountLines(fileUnique);
            }
            return lfileUnique;
        }
        public long getCountSolution() {
            if(lfileSolution == -1) {
                lfileSolution = TextReader.CountLines(fileSolution);
            }
            return lfileSolution;
        }
        
        public File getTotal() {
          return pwSortedFile;
        }
        public File getDuplicate() {
          return fileDups;
        }
        public File getUnique() {
          return fileUnique;
        }
        public File getSolution() {
          return fileSolution;
        }
        
        /**
         * Deletes only the generated reports and leaves the sorted input in place.
         */
        public void resetTempFiles() {
            if(!isNull()) {
                fileDups.delete();
                fileSolution.delete();
                fileUnique.delete();
            }
        }
        
        /**
         * Also deletes the sorted input file itself.
         */
        public void reset() {
            if(!isNull()) {
                resetTempFiles();
                pwSortedFile.delete();
            }
        }
    }
    
    /** Facilitate the creation of one or more reports, based upon the way that 
     * duplicate lines can repeate in such a file. 
     * <p>
     * @param fileSorted
     * @return Three (3) file-structures, with a line-count.
     * @throws ThreadInterruptedException 
     */
    public static Results  SortedReport(File fileSorted) throws ThreadInterruptedException {
        return  SortedReport(fileSorted,null);
    }
    
    /** Facilitate the creation of one or more reports, based upon the way that
     * duplicate lines can repeate in such a file. 
     * <p>
     * Yielding a number of usefull reports:
     * <ul>
     * <li>File of Duplicates</li>
     * <li>File of Uniques</li>
     * <li>File of Uniques and One (1) representative of all of the Duplicates</li>
     * </ul>
     * @param fileSorted
     * @param thread
     * @return The report files, with their line-counts.
     * @throws ThreadInterruptedException 
     */
    public static Results  SortedReport(File fileSorted, Thread thread) throws ThreadInterruptedException {
        Results result = new Results();
        TextLineReader reader = new TextLineReader(fileSorted);
        if(reader.open() == false)
            return result;
        result.pwSortedFile = fileSorted;
        // The report files use a relative prefix, so they land in the working directory.
        result.fileDups = RandomFileName.GetUnique(FileSort.SPLIT_FILE_PREFIX,FileSort.TEMP_FILE_SUFFIX);
        result.fileUnique = RandomFileName.GetUnique(FileSort.SPLIT_FILE_PREFIX,FileSort.TEMP_FILE_SUFFIX);
        result.fileSolution = RandomFileName.GetUnique(FileSort.SPLIT_FILE_PREFIX,FileSort.TEMP_FILE_SUFFIX);
        
        TextLineWriter writerDup = new TextLineWriter(result.fileDups);
        TextLineWriter writerUnique = new TextLineWriter(result.fileUnique);
        TextLineWriter writerSolution = new TextLineWriter(result.fileSolution);
        writerDup.open();
        writerUnique.open();
        writerSolution.open();
        
        /** Each record is compared against it's neighbor. If the two values
        are the same; we enter the DUPLICATE processor. If they are distinct, 
        we are at a Unique, and we move-on to applying this test to the next two
        records. 
         */
        String sA = reader.readLine();
        String sB = reader.readLine();
        boolean bDumpDuplicate = false;
        while(sB != null && sA != null)
        {
            if(sA.equals(sB)) {
                // Consumes the run of lines equal to sA. sB ends on the first different line, or
                // on null at end of input.
                do {
                    if(sA.equals(sB) == false)
                        break;
                    bDumpDuplicate = true;
                    sB = reader.readLine();
                }
                while(sB != null && (thread == null || !thread.isInterrupted()));
            }
            else {
                bDumpDuplicate = false;
            }
            if(bDumpDuplicate) {
                // A duplicated run, such as a,a,a, is written once to both the solution and the
                // duplicates report.
                writerSolution.writeLine(sA); // that's all we need!
                writerDup.writeLine(sA);
                bDumpDuplicate = false;
                sA = sB;
            }
            else { // presumed unique
                writerSolution.writeLine(sA); // put me in the solution with my neighbor
                writerUnique.writeLine(sA);
                sA = sB;
            }
            // This also skips the line that was just moved into sA. After a duplicate run that
            // line is never checked against its own neighbor. For example, a,a,b,c writes a as a
            // duplicate, then pairs c against b.
            sB = reader.readLine();
            if(thread != null && thread.isInterrupted()) {
                    break;
            }
        }
        // the last line has no neighbor left to pair with
        if(sA != null && (thread == null || !thread.isInterrupted())) {
            writerSolution.writeLine(sA);
            writerUnique.writeLine(sA);
        }
        reader.close();
        writerDup.close();
        writerUnique.close();
        writerSolution.close();
        // Checked only after every file is closed, so the temp files can be deleted.
        if(thread != null && thread.isInterrupted()) {
            result.resetTempFiles();
            throw new ThreadInterruptedException();
        }
        return result;
    }
    
}
