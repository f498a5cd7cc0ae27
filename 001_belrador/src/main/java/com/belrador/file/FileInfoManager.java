package com.belrador.file;

import com.belrador.Text;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @category Configuration Manager
 */
public class FileInfoManager
{
    /**
     * One record per file: an active flag, the file, a subject and a description. Setters store
     * line breaks as the literal two-character sequences "\r" and "\n", so toString keeps each
     * record on one line.
     */
    public static class FileInfo 
    {
        private boolean bActive = false;
        private File    file = null;
        private String  sSubject = "";
        private String  sDescription = "";
        
        public FileInfo()
        {
        }
        
        public FileInfo(File broken)
        { 
            // The canonical path is kept so that two spellings of the same file compare equal in
            // Locate. On IOException the given file is used as is.
            try {file = new File(broken.getCanonicalPath());}
            catch(IOException ex){file = broken;}
            sSubject = broken.getName();
            // bActive stays false here; LoadAndMerge sets the flag after building the record.
            sDescription = "New self-linked web page detected - Enter content description here!";
        }
       
        /**
         * The active flag MUST be passed 'in'
         * @param active
         * @param file
         * @param sSubject
         * @param sDescription 
         */
        public FileInfo(boolean active, File file, String sSubject, String sDescription) 
        {
            try {this.file = new File(file.getCanonicalPath());}
            catch(IOException ex){this.file = file;}
            this.bActive = active;
            this.sSubject = sSubject;
            this.sDescription = sDescription;
        }
        
        public FileInfo(File file, String sSubject, String sDescription) 
        {
            try {this.file = new File(file.getCanonicalPath());}
            catch(IOException ex){this.file = file;}
            // Active means the file existed when the record was built. The check uses the
            // argument, not the canonical copy.
            this.bActive = file.exists();
            this.sSubject = sSubject;
            this.sDescription = sDescription;
        }
        
        private FileInfo(File file, String sDescription) 
        {
            try {this.file = new File(file.getCanonicalPath());}
            catch(IOException ex){this.file = file;}
            sSubject = file.getName();
            this.sDescription = sDescription;
        }
        
        public FileInfo(boolean active, File file, String sDescription) 
        {
            try {this.file = new File(file.getCanonicalPath());}
            catch(IOException ex){this.file = file;}
            this.bActive = active;   
            sSubject = file.getName();        
            this.sDescription = sDescription;
        }

        public String getFileName(){
            if (file == null)
                return "";
            try{return file.getCanonicalPath();}catch(Exception ex){return "";}
        }
        
        public File getFile()
        {
            return file;
        }

        public String getSubject() 
        {
        // A blank subject falls back to the file name, so file must be set when the subject is
        // empty.
        if (sSubject == null || Text.IsEmpty(sSubject))
            return file.getName();
         String s = sSubject;
         // Turns the escaped sequences written by setSubject back into CR and LF.
         s = s.replace("\\r", "\r");
         s = s.replace("\\n", "\n");        
         return s.trim();
        }

        public void setSubject(String sSubject) 
        {
         // Escapes CR and LF so the subject cannot break the one-line, tab-separated record. For
         // example, "a" LF "b" is stored as a\nb.
         sSubject = sSubject.replace("\r", "\\r");
         sSubject = sSubject.replace("\n", "\\n");         
         this.sSubject = sSubject.trim();
        }

        public String getDescription() 
        {
         // Reverses the escaping from setDescription. Unlike getSubject, the result is not
         // trimmed.
         String s = sDescription;       
         s = s.replace("\\r", "\r");
         s = s.replace("\\n", "\n");
         return s;
        }

        public void setDescription(String sDescription) 
        {
         sDescription = sDescription.replace("\r", "\\r"); 
         sDescription = sDescription.replace("\n", "\\n"); 
         this.sDescription = sDescription.trim();
        }

        public boolean isNull()
        {
            // True only for records built by the no-argument constructor. FromString returns such
            // a record for a line it cannot parse, and the loaders drop it.
            return (this.file == null);
        }
        
        public boolean isActive() 
        {
            return bActive;
        }
        
        @Override
        public String toString() 
        {
            // The layout is active, canonical path, subject and description, separated by tabs.
            // FromString reads exactly this layout back. If getCanonicalPath throws, the text
            // built so far is returned.
            StringBuilder sb = new StringBuilder();
            try {
            sb.append(bActive);
            sb.append("\t");
            if (file == null)
                sb.append("(null)");
            else
                sb.append(file.getCanonicalPath());
            sb.append("\t");
            sb.append(sSubject);
            sb.append("\t");
            sb.append(sDescription);
            } catch(Exception ex) {}
            return sb.toString();
        }
        
        private static FileInfo FromString(String sLine)
        {
            // Exactly four fields are required; any other count, including an empty line, gives an
            // empty record. The -1 limit keeps trailing empty fields, so a record with an empty
            // description still has four parts.
            String parts[] = sLine.split("\t", -1);
            if (parts.length == 4) {
                // parseBoolean gives false for anything but "true", in any letter case.
                boolean active = Boolean.parseBoolean(parts[0].trim());
                File file = new File(parts[1].trim());
                return new FileInfo(active, file, parts[2].trim(), parts[3].trim());
            }
            return new FileInfo();
        }

        protected void setActive(boolean active)
        {
            bActive = active;
        }
    }
    
    /**
     * Loads the stored records from the data file, skipping lines that do not parse.
     * @param fileData
     * @return 
     */
    private static ArrayList<FileInfo> _Load(File fileData)
    {
        // Each line of the data file becomes one record. Lines that do not parse are left out.
        String list[] = TextReader.ReadLines(fileData);
        ArrayList<FileInfo> data = new ArrayList<>(list.length);
        for(int ss = 0;ss < list.length; ss++)
        {
            FileInfo member = FileInfo.FromString(list[ss]);
            if (!member.isNull())
                data.add(member);
        }
        return data;
    }
    
    /**
     * Each file gets a fresh record with the default description. The array and its entries must
     * be non-null.
     */
    static FileInfo[] Create(File[] ndx){
        ArrayList<FileInfo> all = new ArrayList<>(ndx.length);
        for(int ss = 0;ss < ndx.length; ss++)
        {
            all.add(new FileInfo(ndx[ss]));
        }
        FileInfo[] list = new FileInfo[all.size()];
        return all.toArray(list);
    }
    
    /**
     * Load raw data
     * @param fileData
     * @return 
     */
    public static FileInfo[] Load(File fileData)
    {
        List<FileInfo> all = _Load(fileData);
        FileInfo[] list = new FileInfo[all.size()];
        return all.toArray(list); 
    }    
  
    /**
     * Returns the array index 0-length on found .. -1 on missing.
     * 
     * @param file
     * @return 
     */
    static int Locate(FileInfo[] list, File file)
    {
        // Files are matched by canonical path, and the first match wins. An IOException while
        // resolving any path ends the search with -1.
        if (list == null || file == null)
            return -1;
        try {
            final String sMajor = file.getCanonicalPath();
            FileInfo file1 = new FileInfo();
            for(int ss = 0;ss < list.length; ss++)
            {
                file1 = list[ss];
                if (file1 == null || file1.isNull())
                    continue;
                String sMinor = file1.file.getCanonicalPath();
                if (sMinor.equals(sMajor))
                    return ss;
            }
        } catch(Exception ex) {return -1;}
        return -1;
    }    
    /**
     * Returns the array index 0-length on found .. -1 on missing.
     * 
     * @param file
     * @return 
     */
    public static int Locate(ArrayList<FileInfo> list, File file)
    {
        // list must be non-null here; only the array overload checks for null.
        final FileInfo[] nix = new FileInfo[list.size()];
        list.toArray(nix);
        return Locate(nix, file);
    }    
    
    /**
     * Merges all 'current' plus any HISTORICAL files, marking the current
     * ones as active and the ones no longer found as inactive. This approach
     * allows one to load merged data WITHOUT having to re-scan one's hard-drive!
     * 
     * @param list
     * @param fileData
     * @return
     * @throws IOException 
     */
    public static FileInfo[] LoadAndMerge(File[] list, File fileData) throws IOException
    {
        // The result lists the current files first, in the given order, then the recorded files no
        // longer present. A found record is removed from allTold, so it is matched at most once; a
        // duplicate in list gets a fresh record the second time.
        ArrayList<FileInfo> allTold = _Load(fileData);
        ArrayList<FileInfo> allRecorded = new ArrayList<>(allTold.size() + list.length);
        for(int ss = 0;ss < list.length; ss++)
        {
            File fileSpec = list[ss];
            if (fileSpec == null)
                continue;
            // The path is made canonical so that it matches the stored form. An IOException here
            // aborts the whole merge.
            fileSpec = new File(fileSpec.getCanonicalPath());
            final int iPos = FileInfoManager.Locate(allTold, fileSpec);
            FileInfo link;
            if (iPos == -1) {
                link = new FileInfo(fileSpec);
            } else {
                link = allTold.get(iPos);
                // iPos is an int, so this is remove(int) by index, not remove(Object).
                allTold.remove(iPos);
            }
            link.setActive(true);
            allRecorded.add(link);
        }
        // Whatever remains in allTold was recorded before but is not in the current list. It is
        // kept and marked inactive.
        for(int ss = 0;ss < allTold.size(); ss++)
        {
            FileInfo link = allTold.get(ss);
            link.setActive(false);
            allRecorded.add(link);
        }
        FileInfo[] merged = new FileInfo[allRecorded.size()];
        return allRecorded.toArray(merged);
    }
    
    /**
     * Merges all 'current' plus any HISTORICAL files, marking the current
     * ones as active and the ones no longer found as inactive. This approach
     * allows one to load merged data WITHOUT having to re-scan one's hard-drive!
     * 
     * @param list
     * @param fileData
     * @return
     * @throws IOException 
     */
    public static FileInfo[] LoadAndMerge(List<File> list, File fileData) throws IOException
    {
        File[] loaded = new File[list.size()];
        list.toArray(loaded);
        return LoadAndMerge(loaded, fileData);
    }        
    
    /**
     * Create a data array from the supplied rich-text input.
     * 
     * @param string
     * @return 
     */
    public static FileInfo[] Parse(String string)
    {
        // Splits on LF only and drops the CR that Merge writes before each LF, keeping the tab of
        // an empty description. Lines that do not parse are skipped.
        String list[] = string.split("\n");
        ArrayList<FileInfo> data = new ArrayList<>(list.length);
        for(int ss = 0;ss < list.length; ss++)
        {
            FileInfo record = FileInfo.FromString(list[ss].replace("\r", ""));
            if (!record.isNull())
                data.add(record);
        }
        FileInfo[] info = new FileInfo[data.size()];
        return data.toArray(info);
    }    
        
    /**
     * Create a rich-text version of the supplied input.
     * @param list
     * @return 
     */
    public static String Merge(FileInfo[] list)
    {
        if (list == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for(int ss = 0;ss < list.length; ss++)
        {
            if (list[ss] != null)
                sb.append(list[ss].toString() + "\r\n");
        }
        return sb.toString();
    }
   
    /**
     * Persist a raw data array to the indicated data file. Also useful:
     * <p>
     *     UI.setText(FileInfoManager.Merge( FileInfoManager.LoadAndMerge(list, file)));
     * </p>
     * 
     * @param fileData
     * @param list
     * @return 
     */
    public static boolean Save (File fileData, FileInfo[] list) 
    {
        if (fileData == null || list == null)
            return false;
        StringBuilder sb = new StringBuilder();
        for(int ss = 0;ss < list.length; ss++)
        {
            FileInfo record = list[ss];
            // Entries must be non-null. Empty records are left out.
            if (record.isNull())
                continue;
            sb.append(record.toString() + "\r\n");
        }
        return TextReaderWriter.Replace(fileData, sb.toString());
    }
    
    /**
     * Persist a (rich text) human-readable list in merged form as a data file ..
     * 
     * @param fileData
     * @param string
     * @return 
     */
    public static boolean Save (File fileData, String string) 
    {
        if (fileData == null || string == null)
            return false;
        // Goes through Parse, so lines that are not four tab-separated fields are dropped before
        // saving.
        FileInfo[] list = Parse(string);
        return FileInfoManager.Save(fileData, list);
    }
}
