package com.belrador.ref;

import com.belrador.indexer.IndexPhysical;

import java.util.Vector;

public class Ref 
   {
   public static String      SSUBJECT = "default";
   public static String      SCOMMENT = "comments...";

   public String             sSubject = SSUBJECT;
   public String             sComment = SCOMMENT;
   public Vector<String>     vKeywords = new Vector<String>(10);
   protected Vector<IndexPhysical> vRecords = new Vector<IndexPhysical>(10);
   
   public Ref()
    {
    }

   public Ref(IndexPhysical ref)
    {
    vRecords.add(ref);
    }
   
   public boolean isNull()
    {
    if (!sSubject.equals(SSUBJECT))
        return false;
    if (!sComment.equals(SCOMMENT))
        return false;
    if (vKeywords.size() != 0)
        return false;
    if (vRecords.size() != 0)
        return false;
    return true;
    }

   public IndexPhysical getFirstRef()
    {
    if (vRecords.size() == 0)
        return new IndexPhysical();
    return vRecords.firstElement();
    }
   
   public boolean hasKeyword(String sKey)
   {
   sKey = sKey.toLowerCase().trim();
   int ss;
   String str; 
   for (ss = 0; ss < vKeywords.size(); ss++)
    {
    str = vKeywords.get(ss).toLowerCase().trim();
    if (sKey.equals(str))
        return true;
    }
   str = sSubject.toLowerCase().trim();
   if (sKey.equals(str))
        return true;
   return false;
   }
   
   public void addKeyword(String sKey)
    {
    sKey = sKey.toLowerCase().trim();
    if (hasKeyword(sKey) == false)
        vKeywords.add(sKey);
    }
    
   }
