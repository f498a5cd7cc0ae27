/*
 * A name with an ordered list of distinct long ids, written as a single line: the name, then each
 * id with '|' before it. toString and FromString read and write that line, and TopicalDictionary
 * uses them to save and load its sets. setName refuses a name containing '|', so the name cannot
 * be confused with the ids.
 */
package com.belrador.data;

import com.belrador.Text;

import java.util.ArrayList;

public class TopicalSet {

  public static final String RE_STRING = "\\|";
  public static final char RE_CHAR = '|';
  private String sListName = "";
  private ArrayList data = new ArrayList();

  public boolean setName(String sName) {
    // The separator may not appear in the name
    if ( sName.indexOf( RE_CHAR ) != -1 ) {
        return false;
    }
    sListName = sName;
    return true;
  }

  public String getName() {
    return sListName;
  }

  public boolean nameHasKeywords() {
    return TopicalKeywords.HasKeywords( this );
  }  
  
  /**
   * An id already present is ignored, so each id keeps the position where it was first added.
   */
  public void add(long lid) {
    Long sRef = new Long(lid);
    if (!this.data.contains(sRef)) {
        this.data.add(new Long(lid));
    }
  }

  /**
   * An index at or past the end gives -1; get(3) on a set of three ids returns -1.
   */
  public long get(int nNth) {
    if (nNth >= this.data.size()) {
      return -1;
    }
    Long result = (Long) this.data.get(nNth);
    return result.longValue();
  }

  public void remove(long lid) {
    Long sRef = new Long(lid);
    if (this.data.contains(sRef)) {
        this.data.remove(sRef);
    }
  }

  /**
   * True only when there are no ids and the name is null or empty.
   */
  public boolean isNull() {
    if (this.data.size() != 0) {
        return false;
    }
    if (!(this.sListName == null || Text.IsEmpty(sListName))) {
        return false;
    }
    return true;
  }

  /**
   * Compares the written lines, so both the name and the order of the ids must match.
   */
  public boolean isEqual(TopicalSet ref) {
    return ref.toString().equals(this.toString());
  }

  @Override
  public String toString() {
    // Name "birds" with ids 4 and 9 gives "birds|4|9"; a set with no ids gives just its name.
    StringBuilder sb = new StringBuilder();
    sb.append(sListName);
    for (int loop = 0; loop < data.size(); loop++) {
      sb.append( RE_CHAR );
      Long sString = (Long) data.get(loop);
      sb.append(sString);
    }
    return sb.toString();
  }

  static public TopicalSet FromString(String sLine) {
    TopicalSet result = new TopicalSet();
    // A single id that does not parse, as in "birds|4|x", makes the whole line come back as an
    // empty set.
    String[] aLine = sLine.split( RE_STRING );
    try {
      result.sListName = aLine[0];
      for (int loop = 1; loop < aLine.length; loop++) {
        result.data.add(java.lang.Long.parseLong(aLine[loop]));
      }
      return result;
    } catch (Exception ex) {
      return new TopicalSet();
    }
  }

  public int nelem() {
    return data.size();
  }
}
