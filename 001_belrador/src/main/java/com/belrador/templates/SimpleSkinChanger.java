/*
 * Treats a file's own name as the token inside its contents. HasToken checks whether that name
 * appears in the text. ExpandToken replaces every literal occurrence with the given content, and
 * its three-argument form writes the result to a new file.
 */
package com.belrador.templates;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;

import java.io.File;

public class SimpleSkinChanger 
{
    public static boolean HasToken(File file)
    {
        String str = TextReader.Read(file);
        if (str.indexOf(file.getName()) == -1) return false;
        return true;
    }
    
    public static String ExpandToken(File file,String sContent)
    {
        String str = TextReader.Read(file);
        str = str.replace(file.getName(),sContent);
        return str;
    }
    
    public static File ExpandToken(File file,String sContent,String sFileType) 
    {
        String str = ExpandToken(file,sContent);
        
        // The output path adds the suffix to the whole original path, so skin.htm with .out
        // becomes skin.htm.out beside the original.
        String sName = file.getPath() + sFileType;
        File fileResult = new File(sName);
        if (!TextReaderWriter.Write(fileResult,str)){
        }
        return fileResult;        
    }    
}
