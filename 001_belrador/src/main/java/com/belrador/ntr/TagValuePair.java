/*
 * Tag/value string pair, read from a stream as two consecutive Pascal-style strings with the tag
 * first; a pair with no tag counts as null.
 */
package com.belrador.ntr;

import com.belrador.Text;
import com.belrador.pascal.PasStringReader;

import java.io.FileInputStream;

/**
 * Key/Value storage of a "tag" and a "value," which are themselves strings.
 *
 */
public class TagValuePair
{
    public static TagValuePair Read(FileInputStream reader)
    {
        TagValuePair result = new TagValuePair();
        result.sTag = PasStringReader.Read(reader);
        // The value is read right after the tag, so the stream ends positioned at the next pair.
        result.sValue = PasStringReader.Read(reader);
        return result;
    }

    public String sTag = "";
    public String sValue = "";
    
    public boolean isNull()
    {
        if(sTag == null) 
            return true;
        if(Text.IsEmpty(sTag))
            return true;
        return false;
    }
    
    /**
     * Unlike isNull, this accepts an empty tag but rejects a null value.
     */
    public boolean isSafe()
    {
        if(sTag == null) 
            return false;
        if(sValue == null)
            return false;
        return true;
    }
}
