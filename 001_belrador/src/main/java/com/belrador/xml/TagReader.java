/*
 * Pulls element text out of an XML file by plain string search rather than a parser. loadXml must
 * run first to fill sFile. getBinary then scans forward from the end of its last match, so
 * repeated calls for one name return successive elements, and any miss resets the scan to the
 * start.
 */
package com.belrador.xml;

import com.belrador.file.TextReader;

import java.io.File;

public class TagReader
{
    public String sFile = "";
    private int iPosSaved = 0;
  
    public boolean loadXml(File   file)
    {
       if(file.exists() == false)
         return false;
       sFile = TagXmlReader.NormalizeXml(TextReader.Read(file));
       return true;
    }    
    public Tag getBinary(String sTagToken)
    {
       Tag result = new Tag();
       int iPos = sFile.indexOf("<" + sTagToken, iPosSaved);
       if(iPos == -1)
       {
          iPosSaved = 0;
          return result;
       }
       int iPos2 = sFile.indexOf("</" + sTagToken, iPos + 1);
       if(iPos2 == -1)
       {
          iPosSaved = 0;
          return result;
       }
       // The value starts after the first '>' following the name, so attributes are skipped; for
       // example, <a x=1>hi</a> yields hi.
       iPos = sFile.indexOf(">", iPos);
       if(iPos == -1)
       {
          iPosSaved = 0;
          return result;
       }
       result.sTag = sTagToken;
       result.sValue = sFile.substring(iPos+1, iPos2);
       iPosSaved = iPos2;
       return result;
    }
    /**
     * The cursor carries over between names, so a tag that sits before the previous match is
     * missed, and that miss resets the cursor to zero.
     */
    public int getBinary(Tag[] array)
    {
       int iTally = 0;
       for(int ss = 0; ss < array.length; ss++)
       {
          Tag ref = getBinary(array[ss].sTag);
          if(ref.isNull() == false)
          {
            array[ss].setValue(ref.sValue);
            ++iTally;
            ref = null;
          }
       }
       return iTally;
    }     
}
