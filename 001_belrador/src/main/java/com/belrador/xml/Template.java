/*
 * Writes a copy of a template file in which every occurrence of each tag's name is replaced by its
 * value, applied in array order, after any existing output file is removed.
 */
package com.belrador.xml;

import com.belrador.Text;
import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;

import java.io.File;

public class Template
{

   public static boolean Merge(File fileTemplate, Tag[] array, File fileOut)
   {
      if(fileOut.exists())
      {
        fileOut.delete();
        // Gives up if the old output could not be deleted.
        if(fileOut.exists())
           return false;
      }
      String str = TextReader.Read(fileTemplate);
      for(int ss = 0; ss < array.length; ss++)
      {
        String sTag    = array[ss].sTag;
        String sValue  = array[ss].sValue;
        final String trimmed = sTag.trim();
        if(Text.IsEmpty(trimmed) == false)
        {
            str = str.replace(sTag, sValue);
        }
      }
      return TextReaderWriter.Replace(fileOut, str);
   }
   
}
