/*
 * Keeps an ordered list of named tags. The list can be filled from an XML file, merged, written as
 * a simple XML document, or substituted into a text template. get returns the stored Tag objects
 * themselves in a new array, so getBinaryAsTagged writes the values it reads straight into the
 * set's own tags. Names are matched exactly, and getNamedTag returns a fresh empty Tag when
 * nothing matches.
 */
package com.belrador.xml;

import com.belrador.Text;
import com.belrador.file.TextReaderWriter;

import java.io.File;
import java.util.ArrayList;

public class TagSet
{
   private ArrayList<Tag> tags = new ArrayList<>();
   public TagSet(){}

   public Tag[] get()
   {
      Tag[] result = new Tag[tags.size()];
      tags.toArray(result);
      return result;
   }
   public void put(Tag[] result)
   {
      tags.clear();
      if(result == null)
         return;
      for(int ss = 0; ss < result.length; ss++)
      {
         if(result[ss].isNull() == false)
            tags.add(result[ss]);
      }
   }
   /**
    * Updates the value of an existing tag with the same name, otherwise appends the tag. Tags
    * blank in both name and value are skipped, and the passed Tag object itself is stored, not a
    * copy.
    */
   public void merge(Tag[] result)
   {
      if(result == null)
        return;
       for(int ss = 0; ss < result.length; ss++)
      {
          Tag newTag = result[ss];
         if(newTag.isNull() == false)
         {
            Tag ref = getNamedTag(newTag.sTag);
            if(ref.isNull() == false)
               ref.setValue(result[ss].getValue());
            else
              add(result[ss]);
         }
      }
   }   
   public void reset()
   {
      put(null);
   }
   public boolean isNull()
   {
      return tags.size() == 0;
   }   
   public void addTag(String sTag)
   {
      if(sTag == null)
         return;
      if(Text.IsEmpty(sTag))
         return;
      tags.add(new Tag(sTag, ""));
   }
   public boolean getBinaryAsTagged(File xmlDataFile)
   {
      TagReader ref = new TagReader();
      if(ref.loadXml(xmlDataFile) == false)
         return false;
      Tag[] result = get();
      // Returns false when none of the listed tags was found, even though the file loaded.
      if(ref.getBinary(result) == 0)
         return false;
      return true;
   }
   public boolean putMergeTagged(File fileTemplate, File fileResult)
   {
      if(tags.size() == 0)
        return false;
      Tag[] result = get();
      return Template.Merge(fileTemplate, result, fileResult);
   }
   public boolean exportXml(String sRootName, File file)
   {
      StringBuilder sb = new StringBuilder();
      sb.append("<" + sRootName + ">");
      TagXml xml = new TagXml();
      for(int ss = 0; ss < tags.size(); ss++)
      {
         if(xml.assign(tags.get(ss)))
            sb.append(xml.toString());
      }
      sb.append("</" + sRootName + ">");
      // Puts each tag on its own line by adding line breaks after every '>' and before every '<'.
      String str = Text.ReplaceAll(sb.toString(), ">", ">\r\n");
           str = Text.ReplaceAll(str, "<", "\r\n<");
      boolean written = TextReaderWriter.Replace(file, str);
      sb = null;
      return written;
   }       
   public Tag getNamedTag(String sTag)
   {
       for(int ss = 0; ss < tags.size(); ss++)
       {
         Tag ref = tags.get(ss);
         if(ref.getTag().equals(sTag))
            return ref;
       }
       return new Tag();
   }   
   public void add(Tag tag)
   {
      if(tag == null)
         return;
      if(tag.isNullName())
        return;
      Tag test = new Tag(tag.sTag.trim(), tag.sValue);
      if(test.isNullName())
         return;
      tags.add(tag);
   }
}
