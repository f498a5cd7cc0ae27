/*
 * Keeps an ordered list of TopicalSet entries, each a name with a list of long ids, and stores it
 * in a sidecar text file whose path is a given file's canonical path plus ".nnl". saveSidecar
 * writes one line per set through TopicalSet.toString and replaces the file, and LoadSidecar reads
 * the lines back through TopicalSet.FromString, skipping empty ones. Sets are addressed by list
 * index: get(String) finds the index by name, and put and delete rebuild the list around it.
 * Loading never throws; a failure gives an empty dictionary.
 */
package com.belrador.data;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class TopicalDictionary {

  public static String SFILE_TYPE = ".nnl";
  private ArrayList<TopicalSet> dict = new ArrayList<TopicalSet>();

  /**
   * Takes the id out of every set; TopicalSet.remove checks for it first, so sets that lack it are
   * left unchanged.
   */
  public void removeAllReferences(long lid) {
    for (int loop = 0; loop < dict.size(); loop++) {
        TopicalSet ref = dict.get(loop);
        ref.remove(lid);
    }
  }

  /**
   * An index outside the list gives a new set with no name and no ids instead of throwing;
   * isNull() on it returns true.
   */
  public TopicalSet get(int nNth) {
    try {
      return dict.get(nNth);
    } catch (Exception ex) {
      return new TopicalSet();
    }
  }

  /**
   * Returns the first index whose name, lowercased and trimmed, equals the lowercased and trimmed
   * argument, so " Birds " finds a set named "birds"; -1 when none matches.
   */
  public int get(String sListName) {
    int nResult = 0;
    Iterator<TopicalSet> it = dict.iterator();
    sListName = sListName.toLowerCase().trim();
    while (it.hasNext()) {
      TopicalSet ref = it.next();
      String sTest = ref.getName().toLowerCase().trim();
      if (sTest.equals(sListName)) {
        return nResult;
      }
      nResult++;
    }
    return -1;
  }

  /**
   * Replaces the set at an existing position; the array is sized to the current count.
   */
  public boolean put(TopicalSet ref, int nNth) {
    // Only an existing position can be replaced; an index equal to or past the count returns false
    // and leaves the list as it was.
    if (nNth >= dict.size()) {
        return false;
    }
    TopicalSet[] aNew = new TopicalSet[dict.size()];
    dict.toArray(aNew);
    aNew[nNth] = ref;
    assign( aNew );
    return true;
  }

  public boolean delete(int nDel) {
    if (nDel > dict.size()) {
      return false;
    }
    // Copies the sets out, then rebuilds the list keeping every position except nDel, so later
    // sets move down one: deleting 1 from [a, b, c] leaves [a, c].
    TopicalSet[] aNew = new TopicalSet[dict.size()];
    dict.toArray(aNew);
    dict = new ArrayList(dict.size());
    for (int loop = 0; loop < aNew.length; loop++) {
      if (loop != nDel) {
          dict.add(aNew[loop]);
      }
    }
    return true;
  }

  public void append(TopicalSet ref) {
    dict.add(ref);
  }

  public int nelem() {
    return dict.size();
  }

  /**
   * Every line becomes a set, empty lines included, unlike LoadSidecar, which skips them.
   */
  public static TopicalDictionary FromStringArray(String[] aLines) {
    TopicalDictionary lines = new TopicalDictionary();
    for (int loop = 0; loop < aLines.length; loop++) {
      TopicalSet ref = TopicalSet.FromString(aLines[loop]);
      lines.dict.add(ref);
    }
    return lines;
  }
  /*
   * Utility ////////////
   */

  public boolean saveSidecar( File fff ) {
    try {
      // GetSidecar returns null when the canonical path cannot be resolved, and that becomes false
      // here.
      File fData = GetSidecar( fff );
      if ( fData == null ) {
        return false;
      }
      String[] aData = this.toStringArray();
      // The file is replaced. True only means the file exists afterwards.
      TextReaderWriter.Replace(fData,aData );
      return fData.exists();
    } catch (Exception ex) {
      return false;
    }
  }
  
  /**
   * An unresolvable path gives an empty dictionary, and any exception while reading or parsing
   * gives a fresh empty one, dropping the sets read so far.
   */
  public static TopicalDictionary LoadSidecar( File fff ) {
    TopicalDictionary result = new TopicalDictionary();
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
        TopicalSet ref = TopicalSet.FromString( aData[ loop ] );
        result.append( ref );
      }
      return result;
    } catch ( Exception ex ) {
      return new TopicalDictionary();
    }
  }
  
  /**
   * One line per set, in list order, so saving and loading keeps every set at its index.
   */
  public String[] toStringArray() {
    String[] result = new String[ dict.size() ];
      Iterator<TopicalSet> it = dict.iterator();
      int n = 0;
      while( it.hasNext() ) {
        TopicalSet ref = it.next();
        result[ n++ ] = ref.toString();
      }
      return result;
    }  
  
  /**
   * Replaces the list with one holding the array's sets in order; put relies on this to swap in
   * its changed array.
   */
  private void assign( TopicalSet[] aNew ) {
    dict = new ArrayList(aNew.length);
    for (int loop = 0; loop < aNew.length; loop++) {
      dict.add(aNew[loop]);
    }
  }    
  
  /**
   * The sidecar sits beside the file: notes.txt has notes.txt.nnl. Null when resolving the
   * canonical path throws IOException.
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
}
