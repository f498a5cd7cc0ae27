/*
 * Holds an ordered list of Macro entries and stores it beside a given file, at that file's
 * canonical path plus ".macro". saveSidecar writes one line per entry through Macro.toString and
 * replaces the file, and LoadSidecar reads the lines back through Macro.FromString, skipping empty
 * ones. Entries are addressed by list index: get(String) finds it by comparing macro text without
 * regard to case or surrounding spaces, and put and delete rebuild the list around that index.
 * Loading never throws; a failure gives an empty list.
 */
package com.belrador.data;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of macros, each a "macro;swap" pair, kept in a sidecar file.
 */
public class TopicalMacro {

  public static String SFILE_TYPE = ".macro";
  private ArrayList<Macro> dict = new ArrayList<Macro>();

  /**
   * Walks from the end so that removing an entry does not shift the indexes still to be visited;
   * every entry with the macro text goes. The match here is exact and case-sensitive, unlike
   * get(String).
   */
  public void removeAllReferences(String sMacro) {
    for (int loop = dict.size()-1; loop >=0; loop--) {
        Macro ref = dict.get(loop);
        if ( ref.sMacro.equals(sMacro) ) dict.remove( loop );
    }
  }

  /**
   * An index outside the list gives a new Macro with empty macro and swap text instead of
   * throwing.
   */
  public Macro get(int nNth) {
    try {
      return dict.get(nNth);
    } catch (Exception ex) {
      return new Macro();
    }
  }

  /**
   * Returns the first index whose macro text, lowercased and trimmed, equals the lowercased and
   * trimmed argument, or -1 when none does.
   */
  public int get(String sListName) {
    int nResult = 0;
    Iterator<Macro> it = dict.iterator();
    sListName = sListName.toLowerCase().trim();
    while (it.hasNext()) {
      Macro ref = it.next();
      String sTest = ref.sMacro.toLowerCase().trim();
      if (sTest.equals(sListName)) {
        return nResult;
      }
      nResult++;
    }
    return -1;
  }

  /**
   * Replaces the macro at an existing position.
   */
  public boolean put(Macro ref, int nNth) {
    // Only an existing position can be replaced; an index equal to or past the count returns false
    // and leaves the list as it was.
    if (nNth >= dict.size()) {
        return false;
    }
    Macro[] aNew = new Macro[dict.size()];
    dict.toArray(aNew);
    aNew[nNth] = ref;
    assign( aNew );
    return true;
  }

  public boolean delete(int nDel) {
    if (nDel > dict.size()) {
      return false;
    }
    // Rebuilds the list without position nDel, so later entries move down one: deleting 0 from [a,
    // b] leaves [b].
    Macro[] aNew = new Macro[dict.size()];
    dict.toArray(aNew);
    dict = new ArrayList(dict.size());
    for (int loop = 0; loop < aNew.length; loop++) {
      if (loop != nDel) {
          dict.add(aNew[loop]);
      }
    }
    return true;
  }

  public void append(Macro ref) {
    dict.add(ref);
  }

  public int nelem() {
    return dict.size();
  }

  /**
   * Every line becomes an entry, even one FromString cannot split into two parts, which gives an
   * entry with both fields empty.
   */
  public static TopicalMacro FromStringArray(String[] aLines) {
    TopicalMacro lines = new TopicalMacro();
    for (int loop = 0; loop < aLines.length; loop++) {
      Macro ref = Macro.FromString(aLines[loop]);
      lines.dict.add(ref);
    }
    return lines;
  }
  /*
   * Utility ////////////
   */

  public boolean saveSidecar( File fff ) {
    try {
      File fData = GetSidecar( fff );
      if ( fData == null ) {
        return false;
      }
      String[] aData = this.toStringArray();
      // Replaces any existing sidecar.
      TextReaderWriter.Replace(fData,aData );
      return fData.exists();
    } catch (Exception ex) {
      return false;
    }
  }
  
  /**
   * An unresolvable path gives an empty list, and any exception while reading gives a fresh empty
   * one, dropping the entries read so far.
   */
  public static TopicalMacro LoadSidecar( File fff ) {
    TopicalMacro result = new TopicalMacro();
    try {
      File fData = GetSidecar( fff );
      if ( fData == null ) {
        return result;
      }      
      String[] aData = TextReader.ReadLines( fData );
      for( int loop = 0; loop < aData.length; loop++ ) {
        // The empty line that a missing or empty file reads as is no entry.
        if ( aData[ loop ].isEmpty() )
          continue;
        Macro ref = Macro.FromString( aData[ loop ] );
        result.append( ref );
      }
      return result;
    } catch ( Exception ex ) {
      return new TopicalMacro();
    }
  }
  
  /**
   * Lines come out in list order, so a save and a load keep each macro at its index.
   */
  public String[] toStringArray() {
    String[] result = new String[ dict.size() ];
      Iterator<Macro> it = dict.iterator();
      int n = 0;
      while( it.hasNext() ) {
        Macro ref = it.next();
        result[ n++ ] = ref.toString();
      }
      return result;
    }  
  
  private void assign( Macro[] aNew ) {
    dict = new ArrayList(aNew.length);
    for (int loop = 0; loop < aNew.length; loop++) {
      dict.add(aNew[loop]);
    }
  }    
  
  /**
   * notes.txt gets notes.txt.macro; null when resolving the canonical path throws IOException.
   */
  public static File GetSidecar( File file ) { 
     try {  
      return new File(file.getCanonicalPath() + SFILE_TYPE); 
     } catch ( IOException ex ) {      
       return null;
     }
  }
  
 /**
  * The result of File.delete is not checked, so a sidecar that does not exist is passed over
  * without notice.
  */
 public static void DeleteSidecar( File file ) { 
   File fff = GetSidecar( file );
   if ( null != fff ) {
     fff.delete();
   }
 }  

 /**
  * One macro text and its replacement. Both start as empty strings, so toString and get(String)
  * can be called on a default entry.
  */
 static class Macro {
    public String sMacro = "";
    public String sSwap = "";

    @Override
    public String toString() {
      // Trims both parts and joins them with ';': " hi " and "hello" give "hi;hello", the form
      // FromString reads back.
      return this.sMacro.trim() + ';' + this.sSwap.trim();
    }

    static public Macro FromString(String sLine) {
      Macro result = new Macro();
      // Only a line that splits into exactly two parts fills the fields: "hi;hello" gives macro
      // "hi" and swap "hello". "a;b;c", a line with no ';' and "hi;" (split drops the trailing
      // empty part) all leave both fields empty.
      String[] aLine = sLine.split("\\;");
      if (aLine.length == 2) {
        result.sMacro = aLine[0].trim();
        result.sSwap = aLine[1].trim();
      }
      return result;
    }
  }  
 
 
}
