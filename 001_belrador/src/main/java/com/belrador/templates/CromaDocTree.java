package com.belrador.templates;

import com.belrador.file.Directory;
import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Keeps track of the template and text files found in registered directories,
 * and returns the template or text that applies to a given location. When no
 * matching file is found, the default template or text is used.
 */
public class CromaDocTree implements Serializable
{
    /**
     * Selects which file set, file-name token and default a call works on.
     */
    static public enum filterType {ftText,ftTemplate}; 
    private TreeSet<File> aTemplates = new TreeSet<File>();
    private TreeSet<File> aText = new TreeSet<File>();
    private String sTemplateFn = "";
    private String sTextFn = "";
    private String sDefaultText = "";
    private String sDefaultTemplate = "";
    
    /**
     * @param sText Text used when no text file is found
     */
    public void setDefaultText(String sText)
    {
        // A null argument throws here rather than storing null.
        sDefaultText = new String(sText);
    }
    public String getDefaultText()
    {
        return sDefaultText;
    }
     
    /**
     * Reads the registered template whose parent path is shortest; on equal length the earlier
     * file in set order wins. Falls back to the default template when none is registered.
     */
    public String getRootTemplate()
    {
        Iterator<File> pwAll = aTemplates.iterator();
        File lcd = null;
        while(pwAll.hasNext()) {
            File pw = pwAll.next();
            if (null == lcd) {
                lcd = pw;
            } else if (pw.getParent().length() < lcd.getParent().length()) {
                lcd = pw;
            }
        }
        if (lcd != null) {
           return TextReader.Read(lcd);
        }
        return sDefaultTemplate;
    }
    
    public void setDefaultTemplate(String sText)
    {
        sDefaultTemplate = new String(sText);
    }
     public String getDefaultTemplate()
    {
        return sDefaultTemplate;
    }
     
    /**
     * Writes the default template to the given file.
     * @param fileTemplate Where to write the new TEMPLATE.ext value to...
     * @return True on success, false otherwise.
     */
    public boolean createDefaultTemplate(File fileTemplate)
    {
        if (fileTemplate.isDirectory()) {
            return false;
        }
        // A directory is refused before any write is attempted.
        return TextReaderWriter.Replace(fileTemplate,this.getDefaultTemplate());    
    }
    
    /**
     * Sets the file name to look for, for either the text or the template files.
     * @param str
     * @param ft 
     */
   public void setFileToken(String str,filterType ft)
    {
        switch (ft) {
            case ftText:
                // Tokens are stored lower-case so register can match file names
                // case-insensitively. Set them before calling register, which only matches the
                // tokens current at that moment.
                sTextFn = str.toLowerCase();
                break;
            case ftTemplate:
                sTemplateFn = str.toLowerCase();
                break;
        }
    }
    public String getFilter(filterType ft)
    {
        switch (ft) {
            case ftText:
                return sTextFn;
            case ftTemplate:
                return sTemplateFn;
        }
        return "";
    }
    
    /**
     * Only the directory's immediate children are checked. A name matching both tokens goes only
     * to the text set; the sets drop duplicates.
     */
    public void register(Directory dir)
    {
        if (dir.exists()) {
            File[] files = dir.listFiles();
            for(int ss=0;ss<files.length;ss++){
                String str = files[ss].getName().toLowerCase();
                if (str.equals(sTextFn)) {
                    aText.add(files[ss]);
                } else if (str.equals(sTemplateFn)) {
                    aTemplates.add(files[ss]);
                }
            }
        }
    }
    
    public void register(File file) 
    {
        if (file.isDirectory()) {
            register(new Directory(file.getAbsolutePath()));
        } else {
            // A plain file registers the directory that contains it.
            register(new Directory(file.getParent()));
        }
    }
    /**
        * @return the most <strong>effective</strong> template contents for the given Directory, as optimized to fit the need of the caller.
        */
    public String getTemplateEffective(File file)
    {
        if (file.isDirectory())
            return getEffectiveTemplate(new Directory(file.getAbsolutePath()));
        else
            return getEffectiveTemplate(new Directory(file.getParent()));
    }
    public String getTemplateAbsolute(File file)
    {
        if (file.isDirectory())
            return getAbsoluteTemplate(new Directory(file.getAbsolutePath()));
        else
            return getAbsoluteTemplate(new Directory(file.getParent()));
    }
    public String getTextAbsolute(File file)
    {
        if (file.isDirectory())
            return getAbsoluteText(new Directory(file.getAbsolutePath()));
        else
            return getAbsoluteText(new Directory(file.getParent()));
    }
    /**
        * @return the most <strong>effective</strong> text for the given Directory, as optimized to fit the need of the caller.
        */
    public String getTextEffective(File file)
    {
        if (file.isDirectory())
            return getEffectiveText(new Directory(file.getAbsolutePath()));
        else
            return getEffectiveText(new Directory(file.getParent()));
    }    
    
    public String getEffective(String sDirectory,filterType ft)
    {
        Directory dir = new Directory(sDirectory);
        String str = "";
        switch (ft) {
            case ftText:
                str = getEffectiveText(dir);        
                break;
            case ftTemplate:
                str = getEffectiveTemplate(dir);        
                break;
        }
        return str;
    }
    
    public String getAbsolute(String sDirectory,filterType ft)
    {
        Directory dir = new Directory(sDirectory);
        String str = "";
        switch (ft) {
            case ftText:
                str = getAbsoluteText(dir);        
                break;
            case ftTemplate:
                str = getAbsoluteTemplate(dir);        
                break;
        }
        return str;
    }
    public String getAbsoluteTemplate(Directory dir)
    {
        String str = TextReader.Read(GetAbsolute(dir,aTemplates));
        // Empty contents fall back to the default, so an empty template file counts as missing.
        if (str.isEmpty()) {
            str = sDefaultTemplate;
        }
        return str;
    }
    
    public  String getAbsoluteText(Directory dir)
    {
        String str = TextReader.Read(GetAbsolute(dir,aText));
        if (str.isEmpty()) {
            str = sDefaultText;
        }
        return str;
    }
    
    public String getEffectiveTemplate(Directory dir)
    {
        String str = TextReader.Read(GetEffective(dir,aTemplates));
        if (str.isEmpty()) {
            str = sDefaultTemplate;
        }
        return str;
    }
    
    public String getEffectiveText(Directory dir)
    {
        String str = TextReader.Read(GetEffective(dir,aText));     
        if (str.isEmpty()) {
            str = sDefaultText;
        }
        return str;
    }
    
    public  File[] getTextResult()
    {
        // Returns a new array in the set's sorted order; changing it does not change the set.
        File[] files = new File[aText.size()];
        aText.toArray(files);
        return files;
    }
    
    public  File[] getTemplateResult()
    {
        File[] files = new File[this.aTemplates.size()];
        this.aTemplates.toArray(files);
        return files;
    }
    

    /**
     * Get the most effective File for the given directory.
     * 
     * @param dir The Directory which you expect to have a Filtered file.
     * @param set The set of Filtered Files.
     * @return Best Effort File, or null if none found
     */
    static public File GetEffective(Directory dir,TreeSet<File> set)
    {
        // The file in the directory itself wins, else the one in its nearest parent.
        String dirToken = dir.getAbsolutePath().toLowerCase();
        Iterator<File> pwAll = set.iterator();
        int iWinner = -1;
        File fileWinner = null;
        while(pwAll.hasNext()) {
            File pwFile = pwAll.next();
            String str = pwFile.getParent().toLowerCase();
            int iPos = (dirToken.equals(str) || dirToken.startsWith(str + File.separator)) ? str.length() : -1;
            if (iPos > iWinner) {
                   iWinner = iPos;
                fileWinner = pwFile;
            }
        }
        if (fileWinner != null) {
            return fileWinner;
        } else {
            return null;
        }
    }
    
    /**
     * @return Absolute File, or null if none found
     */
     static public File GetAbsolute(Directory dir,TreeSet<File> set)
    {
        // Needs an exact, case-insensitive match of the file's parent path; the first match in set
        // order is returned.
        String dirToken = dir.getAbsolutePath().toLowerCase();
        Iterator<File> pwAll = set.iterator();
        while(pwAll.hasNext()) {
            File pwFile = pwAll.next();
            String str = pwFile.getParent().toLowerCase();
            if (dirToken.equals(str)) {
                return pwFile;
            }
        }
        return null;
    }
     
}
