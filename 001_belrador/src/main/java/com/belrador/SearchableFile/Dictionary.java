package com.belrador.SearchableFile;

/** A sudo-wrapper for a word-file ...
 *
 */
public class Dictionary {

  private SFReader reader = null;

  public Dictionary() {
  }

  public Dictionary(SFReader f) {
    reader = f;
  }

  public boolean isNull() {
    return (reader == null) || reader.isNull();
  }

  /** Get the words surrounding the closest match: up to {nelem} word-entries
   * before the matched position, and up to {nelem} entries from it onwards.
   *
   * NOTE: Obviously, the file reader must be configured prior to use ...
   * @param sWordExample
   * @return The array of Strings; or, an array of length zero (0) on any error.
   */
  public String[] getPage( String sWordExample, int nelem ) {
    if( !isNull() ) {
      // The lookup is always case-insensitive here; a miss still yields the nearest record reached
      // by the binary search, so the page centres on where the word would sit.
      WordRecThunk rec = reader.getThunk(sWordExample, true);
      if( !rec.isNull() ) {
        WordRecThunk aRecs[] = reader.getThunks(rec, nelem);
        String sRecs[] = new String[aRecs.length];
        for( int ss = 0; ss <  sRecs.length; ss++ ) {
            sRecs[ss] = aRecs[ss].getWord(reader);
        }
        return sRecs;
      }
    }
    // Every failure, including a reader with no data file, ends in an empty array rather than
    // null.
    return new String[] {};
  }
}
