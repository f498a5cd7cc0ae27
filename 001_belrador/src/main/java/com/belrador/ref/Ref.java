/*
 * Groups IndexPhysical records under a subject, a comment and a lower-cased keyword list. It
 * answers keyword lookups that also match against the subject.
 */
package com.belrador.ref;

import com.belrador.indexer.IndexPhysical;

import java.util.ArrayList;

/**
 *
 * A multiple-bookmark....
 */
public class Ref {
   public static String SSUBJECT = "default";
   public static String SCOMMENT = "comments...";

   public String sSubject = Ref.SSUBJECT;
   public String sComment = Ref.SCOMMENT;
   public ArrayList<String> vKeywords = new ArrayList<String>(10);
   protected ArrayList<IndexPhysical> vRecords = new ArrayList<IndexPhysical>(10);

   public Ref(){
   }

   public Ref(IndexPhysical ref){
      this.vRecords.add(ref);
   }

   /**
    * True only while the subject and comment still equal the current static defaults and both
    * lists are empty.
    */
   public boolean isNull(){
      if(!this.sSubject.equals(Ref.SSUBJECT))
         return false;
      if(!this.sComment.equals(Ref.SCOMMENT))
         return false;
      if(this.vKeywords.size() != 0)
         return false;
      if(this.vRecords.size() != 0)
         return false;
      return true;
   }

   /**
    * With no records this returns a new IndexPhysical rather than null, so callers can use the
    * result directly.
    */
   public IndexPhysical getFirstRef(){
      if(this.vRecords.size() == 0)
         return new IndexPhysical();
      return this.vRecords.get(0);
   }

   /**
    * Matching ignores case and surrounding whitespace on both sides, and stored keywords are
    * normalised again on each check.
    */
   public boolean hasKeyword(String sKey){
      sKey = sKey.toLowerCase().trim();
      for(int ss = 0;ss < this.vKeywords.size();ss++){
         String str =this.vKeywords.get(ss).toLowerCase().trim();
         if(sKey.equals(str))
            return true;
      }
      // Don't forget the subject...
      String str = this.sSubject.toLowerCase().trim();
      if(sKey.equals(str))
         return true;
      return false;
   }

   /**
    * Duplicates are not stored, and neither is a key matching the subject, because hasKeyword also
    * checks the subject.
    */
   public void addKeyword(String sKey){
      sKey = sKey.toLowerCase().trim();
      if(!this.hasKeyword(sKey))
         this.vKeywords.add(sKey);
   }
}
