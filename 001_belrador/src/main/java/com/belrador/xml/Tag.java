/*
 * Holds one name/value pair that the XML helpers use both as elements and as attributes. setTag
 * and setValue turn null into an empty string, but the constructors and direct field writes do
 * not. isNull reports a tag as empty only when both name and value are blank after trimming.
 */
package com.belrador.xml;

import com.belrador.Text;

public class Tag
{
   protected String sTag = "";
   protected String sValue = "";
   public Tag(){}
   public Tag(Tag ref)
   {
      this.sTag   = ref.sTag;
      this.sValue = ref.sValue;
   }
   public Tag(String sTag, String sValue)
   {
      this.sTag = sTag;
      this.sValue = sValue;
   }
   public boolean assign(Tag ref)
   {
      setTag(ref.getTag());
      setValue(ref.getValue());
      // Returns true unless both copied fields are blank, so a tag with only a value still counts
      // as present.
      return (isNull() == false);
   }
   public void empty()
   {
      sValue = "";
      sTag   = "";
   }
   public boolean equals(Tag ref)
   {
      if(this == ref)
         return true;
      if(this.sTag.equals(ref.sTag) == false)
         return false;
      if(this.sValue.equals(ref.sValue) == false)
         return false;
      return true;
   }
   public void setTag(String sTag)
   {
      if(sTag == null)
         sTag = "";
      this.sTag = new String(sTag);
   }
   public void setValue(String sValue)
   {
      if(sValue == null)
         sValue = "";
      this.sValue = sValue;
   }
   public String getTag()
   {
      return sTag;
   }
   public String getValue()
   {
      return sValue;
   }
   @Override
   public String toString()
   {
      return "[" + sTag + "{" + sValue + ")];";
   }
   public boolean isNull()
   {
    if(isNullName() == false)
      return false;
    return isNullValue();
   }    
   boolean isNullName()
   {
       if(sTag == null)
         return true;
       if(Text.IsEmpty(sTag.trim()))
         return true;
       return false;
   }
   boolean isNullValue()
   {
       if(sValue == null)
         return true;
       if(Text.IsEmpty(sValue.trim()))
         return true;
       return false;
   } 
}
