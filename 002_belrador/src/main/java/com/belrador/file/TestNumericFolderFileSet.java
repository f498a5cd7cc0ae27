package com.belrador.file;

import java.io.File;
import java.util.Vector;

/** Customizable Test Harness -- to support test of assumption re: files.
 * <p>
 * Builds a tree of numerically named folders and files under a root
 * directory (by default /tmp). Folder n (1 .. iDirs) holds the files
 * 1 .. n, and each file holds its own number as text.
 * <p>
 * Query() reads such a node as a float: a folder n yields n.0, and the
 * file 3 in folder 2 yields 2.3.
 */
public class TestNumericFolderFileSet {
    public File     root = null;
    public File[]   array = new File[0];
    public final static int DIR_DEFAULT = 3;
        /**
         * Defaults the root to the canonical /tmp. If that fails, root stays null and create()
         * returns false.
         */
        public TestNumericFolderFileSet() {
            try { root = new File("/tmp").getCanonicalFile(); }
            catch (Exception ex) {}
        }
        
        public boolean isNull() {
            if(root == null) 
                return true;
            if(array.length == 0) {
                return true;
            }
            return false;
        }
        
        public boolean create() {
           return create(DIR_DEFAULT);
        }
        
        public boolean create(int nelem) {
            if(root == null) return false;
            array = MkFolderFileTestTree(root,nelem);
            if(array.length == 0) {
                return false; 
            }
            return true;
        }
        
        public boolean create(File pwRoot, int nelem) {
            root = pwRoot;
            return create(nelem);
        }
        
        public boolean delete() {
            // Backwards, so that each folder's files go before the folder itself.
            File[] reverse = array.clone();
            java.util.Collections.reverse(java.util.Arrays.asList(reverse));
            boolean deleted = Delete(reverse);
            if(deleted == false)
                return false;
            // Deletes the root too, which succeeds only if it is empty.
            root.delete();
            return deleted;
        }
        
        /**
         * Returns 0.0 for null or for names and contents that cannot be parsed. Read adds a
         * trailing newline, which Float.parseFloat allows, so "2." plus "3\n" gives 2.3.
         */
        public static float Query(File file) {
            float value = 0.0f;
            if(file != null) {
                if(file.isDirectory()) {
                    try {
                    String sValueFileName = file.getName() + ".0";
                    value = Float.parseFloat(sValueFileName);
                    }
                    catch(Exception ex) {}
                    return value;
                }
                File fParent = file.getParentFile();
                if(fParent != null) {
                    String text = fParent.getName();
                    text += ".";
                    text += TextReader.Read(file);
                    try {
                    value = Float.parseFloat(text);
                    }
                    catch(Exception ex) {}
                }
            }
            return value;
        }
    
        /**
         * Same tree as MkFolderFileTestTree, but it returns the file count and -1 on any failure.
         * Folders are not counted.
         */
        public static int  CreateFolderFileTestTree(File dirParent, int iDirs) {
            int iFileCount = 0;
            if(dirParent == null) { 
                return -1;
            }

            try {
                // Create a root for my (or Your) folders
                if(!dirParent.exists()) {
                    if(dirParent.mkdirs() == false) {
                        return -1;
                    }
                }

                // Create a unique folder-filename parent-child sub pairing ...
                for(int dd=1;dd <= iDirs;dd++) {
                    // A folder that already exists is reused, and its files are overwritten.
                    File dir = Directory.Home(dirParent, ""+dd);
                    if(dir.exists() == false) {
                        if(dir.mkdir() == false) {
                            return -1;
                        }
                    }

                    // Create each and every one of my pairings
                    for(int ff=1;ff <= dd;ff++) {
                        File file = FileX.Home(dir, ""+ff);
                        if(TextReaderWriter.Replace(file, "" + ff) == false) {
                            return -1;
                        }
                        iFileCount++;
                    }
                }
            }
            catch (Exception ex) {
                return -1;
            }
            
            return iFileCount;
        }
        
        /**
         * (For full test-plan details, please see the above class notes).
         * <p>
         * Creates the folders 1 .. iDirs under dirParent, and in each folder n
         * the files 1 .. n, each holding its own number.
         * <p>
         * @param dirParent Parent Directory
         * @param iDirs The count of direct children
         * @return The created folders and files, or an empty array on failure
         */
        public static File[] MkFolderFileTestTree(File dirParent, int iDirs) {
            if(dirParent == null) {
                return new File[0];
            }
            
            int iCount = CalcFolderFileTestTree(iDirs);
            // Sized by files only, so the vector grows to fit the folders as well.
            Vector<File> list = new Vector<File>(iCount);

            try {
                // Create a root for my (or Your) folders
                if(!dirParent.exists()) {
                    if(dirParent.mkdirs() == false) {
                        return new File[0];
                    }
                }

                // Create a unique folder-filename parent-child sub pairing ...
                for(int dd=1;dd <= iDirs;dd++) {
                    File dir = Directory.Home(dirParent, ""+dd);
                    if(dir.exists() == false) {
                        if(dir.mkdir() == false) {
                            return new File[0];
                        }
                    }
                    list.add(dir);

                    // Create each and every one of my pairings
                    for(int ff=1;ff <= dd;ff++) {
                        File file = FileX.Home(dir, ""+ff);
                        if(TextReaderWriter.Replace(file, "" + ff) == false) {
                            return new File[0];
                        }
                        list.add(file);
                    }
                }
            }
            catch (Exception ex) {
                return new File[0];
            }
            
            File[] result = new File[list.size()];
            list.toArray(result);
            return result;
        }
    
        /**
         * Counts files only: iDirs*(iDirs+1)/2, so 3 gives 6.
         */
        public static int CalcFolderFileTestTree(int iDirs) {
            int iFileCount = 0;
            // Count the files of each folder-filename pairing ...
            for(int dd=1;dd <= iDirs;dd++) {
                for(int ff=1;ff <= dd;ff++) {
                    iFileCount++;
                }
            }
            return iFileCount;
        }
        
        /**
         * Counts files plus folders, so 3 gives 6+3=9, which matches the length of the
         * MkFolderFileTestTree array.
         */
        public static int CalcFolderFileTestTotal(int iDirs) {
            int iFileCount = 0;
            // Count the files of each folder-filename pairing ...
            for(int dd=1;dd <= iDirs;dd++) {
                iFileCount += dd;
            }

            iFileCount += iDirs; // the number of directories ...
            return iFileCount;
        }

        public static boolean Delete(File[] files) {
            return FileX.Delete(files);
        }
}
