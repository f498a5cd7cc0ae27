package com.belrador.xml.parser;

import com.belrador.xml.TagXml;

import java.util.Vector;

/** Example of simple-as-can-be iTagEvent capture.
 * Also note the use of the return(?) value to stop the parsing operation as desired. */
public class TagXmlEvent implements iTagEvent 
{
  int iLevel = 0;
  boolean bBuilding = false;
  Vector<TagXml> array = new Vector<TagXml>();
  /**
   * Fixed storage of 25 tag slots.
   */
  TagXml[] pwTag = new TagXml[25];

  @Override
  public boolean OnStartJob()
  {
   array.clear();
   bBuilding = false;
   iLevel = 0;
   // Every slot is filled so pwTag[iLevel] is never null.
   for (int ss = 0; ss < pwTag.length; ss++)
       pwTag[ss] = new TagXml();
   return(true);
  }

  @Override
  public boolean OnStartTag(String sTag)
  {
   // Comments and self-closing tags take the else branch, which adds them the same way without
   // changing the level.
   if (!TagXml.IsComment(sTag) && !TagXml.IsUniTag(sTag))
   {
    if (bBuilding)
    {
     iLevel++;
     if (iLevel >= array.size())
     {
      OnProtocolError("Error: internal storage array overflow. Tags are greater than " + array.size() + " levels deep!" );
      return(false);
     }
    }
    pwTag[iLevel] = new TagXml();
    if (!pwTag[iLevel].setStartTag( sTag ))
    {
     OnProtocolError("Error: Incomplete tag [" + sTag + "]");
     return(false);
    }
    DoAdd(pwTag[iLevel]);
    pwTag[iLevel] = new TagXml(); // may or may not have to unwind...
    bBuilding = false;
   }
   else
   {
    pwTag[iLevel] = new TagXml();
    if (!pwTag[iLevel].setStartTag(sTag))
    {
     OnProtocolError("Error: Incomplete tag [" + sTag + "]");
     return(false);
    }
    DoAdd(pwTag[iLevel]);
    pwTag[iLevel] = new TagXml(); // may or may not have to unwind...
    bBuilding = false;
    return(true);
   }
   return(true);
  }

  @Override
  public boolean OnEndTag(String sTag)
  {
   return(true);
  }

  @Override
  public boolean OnPlayload(String sTag)
  {
   if (bBuilding)
   {
	pwTag[iLevel].setValue(pwTag[iLevel].getValue() + sTag);
   }
   return(true);
  }

  @Override
  public void OnStopJob()
  {
   if (bBuilding)
   {
   }
  }

  @Override
  public boolean OnProtocolError( String sError)
  {
   // Errors are ignored and parsing continues.
   return(true);
  }

  /**
   * Tags are stored in the order their start tags appear.
   */
  public void DoAdd(TagXml pwTag)
  {
   array.add( pwTag );
  }
 }
