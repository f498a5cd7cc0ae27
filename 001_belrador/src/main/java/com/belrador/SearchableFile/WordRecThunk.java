/*
 * Bundles one word record with where it was found: its logical slot in the word index and the
 * payload pointing into the word data file. SFReader's binary search and neighbour scan fill these
 * through assign and set the exact flag, and Dictionary turns them back into words through
 * getWord.
 */
package com.belrador.SearchableFile;

import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPayload;
import com.belrador.wi.WordRec;

/** A glommed-together WordRec with its Logical and Physical file
 *  indexes.
 *
 */
public class WordRecThunk {
  private WordRec rec = new WordRec();
  private boolean isExact = false;
  protected IndexLogical posWordRecIndex    = new IndexLogical();
  protected IndexPayload posWordRectDataFile = new IndexPayload();

  public WordRec getRec() {
    return rec;
  }

  public boolean isNull() {
    return rec.isNull();
  }

  public boolean isExact() {
    return isExact;
  }

  /** Mark whether this entry is an exact match.
   *
   * @param b True for an exact match.
   */
  protected void setExact( boolean b ) {
    isExact = b;
  }
  protected boolean assignPHP( String sResult, IndexLogical idx, IndexPayload pay ) {
    if( !rec.fromPHP(sResult) ) {
      return false;
    }
    posWordRecIndex = idx;
    posWordRectDataFile = pay;
    return true;
  }
  /**
   * Delegates to SFReader.getWord, which re-reads the word through posWordRectDataFile rather than
   * returning the cached rec.
   */
  protected String getWord( SFReader reader ) {
    if( reader == null ) {
      return "";
    }
    return reader.getWord(this);
  }
  /**
   * A null record is refused and leaves every field unchanged, which lets callers stop or mark the
   * entry not exact.
   */
  protected boolean assign( final WordRec rec, IndexLogical idx, IndexPayload pay ) {
    if( !rec.isNull() ) {
      this.rec = rec;
      posWordRecIndex = idx;
      posWordRectDataFile = pay;
      return true;
    }
    return false;
  }

  protected long getWordNumber() {
    return posWordRecIndex.id;
  }
}
