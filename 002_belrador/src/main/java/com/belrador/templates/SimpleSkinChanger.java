package com.belrador.templates;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;

import java.io.File;

/**
 * Allows a web page to have a different look, feel.
 */
public class SimpleSkinChanger
    {
    
    public static boolean HasToken(File fHTML2Convert)
    {
    String str = TextReader.Read(fHTML2Convert);
    int iFind = str.indexOf(fHTML2Convert.getName());
    if (-1 == iFind)
        return false;
    return true;
    }
    
    public static String ExpandToken(File fHTML2Convert, String sTemplate)
        {
        String str = TextReader.Read(fHTML2Convert);
        str = str.replace(fHTML2Convert.getName(), sTemplate);
	return str;
        }
    
    
    public static File  ExpandToken(File fHTML2Convert, String sTemplate, String sNewExtension)
    {
    String strResult = ExpandToken(fHTML2Convert, sTemplate);
    String sName = fHTML2Convert.getPath() + sNewExtension;
    File ftRet = new File( sName );
    if ( !TextReaderWriter.Write(ftRet, strResult) )
        ;
    return ftRet;
    }    

    
    
    
    }
