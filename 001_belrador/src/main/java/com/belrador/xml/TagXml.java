/*
 * Extends Tag with an attribute list and a self-closing flag, so one element can be parsed from or
 * written as XML text. FromString normalises the text, then setStartTag splits the opening tag on
 * spaces into a name and name=value attributes. The text up to the next '<' becomes the value.
 * toString writes the element back with quoted attributes and an explicit closing tag, even when
 * it was self-closing. addAttribute and getAttribute copy the Tag they take or return.
 */
package com.belrador.xml;

import com.belrador.Text;

import java.util.ArrayList;

public class TagXml  extends Tag
{
  private ArrayList<Tag> attr = new ArrayList<>();
  protected boolean isUniTag = false;
  public TagXml(){}
  public TagXml(String sTag, String sValue)
  {
    super(sTag, sValue);
  }

  public TagXml(Tag ref)
  {
    super(ref);
  }
  @Override
  public boolean assign(Tag tag)
  {
      // Clears the attributes so a reused instance does not keep the previous element's
      // attributes; isUniTag is left as it was.
      if(attr.size() != 0)
         attr.clear();
      return super.assign(tag);
  }
  public boolean equals(TagXml ref)
  {
     if(this == ref)
        return true;
     if(super.equals(ref) == false)
        return false;
     // Attributes are compared position by position, so the same attributes in another order are
     // unequal.
     if(attr.size() != ref.attr.size())
        return false;
     for(int ss = 0; ss < attr.size(); ss++)
     {
        Tag test = attr.get(ss);
        Tag test2 = ref.attr.get(ss);
        if(test.equals(test2) == false)
           return false;
     }
     return true;
  }
  public Tag[] getAttributes()
  {
     Tag[] result = new Tag[attr.size()];
     return attr.toArray(result);
  }
  public void setAttributes(Tag[] result)
  {
     attr.clear();
     if(result == null)
        return;
     for(int ss = 0; ss < result.length; ss++)
        addAttribute(new Tag(result[ss]));
  }
  public Tag getAttribute(String sTagTarget)
  {
      Tag test = null;
      for(int ss = 0; ss < attr.size(); ss++)
      {
         test = attr.get(ss);
         if(test.sTag.equals(sTagTarget))
            return new Tag(test);
      }
      return new Tag();
  }
  public boolean deleteAttribute(String sTagTarget)
  {
      Tag test = null;
      for(int ss = 0; ss < attr.size(); ss++)
      {
         test = attr.get(ss);
         if(test.sTag.equals(sTagTarget))
         {
             test = null;
             attr.remove(ss);
             return true;
         }
      }
      return false;
  }
  public void reset()
  {
    this.sTag = "";
    this.sValue = "";
    this.isUniTag = false;
    this.attr.clear();
  }   
  public boolean addAttribute(Tag tag)
  {
      return attr.add(new Tag(tag));
  }
  public boolean addAttribute(String attrTag, String attrValue)
  {
       return attr.add(new Tag(attrTag, attrValue));
  }     
  @Override
  public String toString()
  {
     StringBuilder sb = new StringBuilder();
     sb.append("<");
     sb.append(sTag);
     for(int ss = 0; ss < attr.size(); ss++)
     {
        sb.append(" ");
        Tag attribute = attr.get(ss);
        sb.append(attribute.sTag.trim());
        sb.append("="); 
        // Quotes are added only where the raw value lacks them, so a value already in quotes is
        // not quoted twice. The check uses the untrimmed value, while the trimmed value is what
        // gets written.
        if(attribute.sValue.startsWith("\"") == false)
          sb.append('"');
        sb.append(attribute.sValue.trim());
        if(attribute.sValue.endsWith("\"") == false)
          sb.append('"');        
     }
     sb.append(">");
     sb.append(sValue);
     sb.append("</");
     sb.append(sTag);
     sb.append(">");
     return sb.toString();
  }
  static TagXml FromString(String str)
  {
    str = TagXmlReader.NormalizeXml(str);
    TagXml result = new TagXml();
    //! Simple checks ... (Comments + unitag )
    int iCount = Text.TallyPattern(str, ">");
    if(iCount == 0)
     return result;
    // Self-closing tags, '<?' instructions and text with a single '>' are read as a start tag
    // only, with no value.
    if(str.endsWith("/>") || (iCount == 1) || str.startsWith("<?"))
    {
      result.setStartTag(str);
    }
  else
    {
      //! Musta been value ...
      int iPos = str.indexOf(">");
      // Example: <b x="1">hi</b> gives the start tag <b x="1"> and the value hi, taken up to the
      // next '<'.
      String sTag = str.substring(0, iPos+1);
      if( ! result.setStartTag(sTag))
        return result;
      try
      {
       int iLast = str.indexOf('<', iPos);
       if(iLast == -1)
         result.setValue(str.substring(iPos+1));
       else
         result.setValue(str.substring(iPos+1, iLast));
      }
      catch(Exception ex){}
    }
    return result;
  }
  public boolean setStartTag(String sFirstTag)
  {
    reset();
    //! First tag? If it does not start with "<" ... don't do it ...
    sFirstTag = sFirstTag.trim();
    sFirstTag = TagXmlReader.NormalizeXml(sFirstTag);
    // Requires non-empty text after trimming, since charAt throws on an empty string; FromString
    // only calls this with text that contains '>'.
    if(sFirstTag.charAt(0) != '<')
        return false;
    sFirstTag = sFirstTag.substring(1);
    if(sFirstTag.endsWith(">") == false)
      return false;
    if(sFirstTag.endsWith("/>"))
    {
      setUniTag(true);
      sFirstTag = sFirstTag.substring(0, sFirstTag.length() - 2).trim();
    } else
    {
      sFirstTag = sFirstTag.substring(0, sFirstTag.length() - 1).trim();
    }
    String[] array = Text.Split(sFirstTag, ' ');
    if(array.length == 0)
       return false;
    sTag = array[0].trim();
    for(int ss = 1; ss < array.length; ss++)
    {
      if( ! Text.IsEmpty(array[ss]))
      {
          int iPos = array[ss].indexOf('=');
          if(iPos != -1)
          {
            // Unless Split yields exactly two parts, the whole parse stops with false. Quotes in
            // the value become spaces and are trimmed, so x="1" stores 1.
            String[] parts = Text.Split(array[ss], '=');
            if(parts.length != 2)
              return false;
          String value = parts[1];
          value = value.replace("\"", " ");
          value = value.replace("'", " ");
          Tag ref = new Tag(parts[0].trim(), value.trim());
               this.addAttribute(ref);
          } else
          {
              //! It's a solitary value w/ no assignment?
              addAttribute(array[ss].trim(), "");
          }
      }
    }
    return true;
  }
  private void setUniTag(boolean b)
  {
    isUniTag = b;
  }
  public boolean isUniTag()
  {
    return isUniTag;
  }
  public boolean isComment()
  {
     if(sTag == null)
       return false;
     String str = sTag.trim();
     // Only names starting with '?' count as comments, matching the '<?' check in IsComment.
     return (!str.isEmpty() && str.charAt(0) == '?');
  }
  public static boolean IsUniTag(String sTag)
  {
   return sTag.endsWith("/>");
  }
  public static boolean IsComment(String sTag)
  {
   return sTag.startsWith("<?");
  }
  public static boolean IsClosingTag(String sTag)
  {
   return sTag.startsWith("</");
  }
  public boolean IsOpeningTag(String sTag)
  {
    if(IsClosingTag(sTag))
     return false;

    if(sTag.indexOf("<") == -1)
        return false;

    return true;
  }
}
