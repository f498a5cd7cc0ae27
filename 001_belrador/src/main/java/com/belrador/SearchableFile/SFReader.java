package com.belrador.SearchableFile;

import com.belrador.PageMaker;
import com.belrador.SearchableDatabase.NormlaizeAfterTabs;
import com.belrador.SearchableDatabase.iNormalize;
import com.belrador.indexer.FileIndex;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPayload;
import com.belrador.indexer.IndexPhysical;
import com.belrador.wi.SearchResult;
import com.belrador.wi.WordRec;
import com.belrador.wi.WordRecFile;
import com.belrador.wi.WordSearchOps;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

/** Read operations for a Searchable File.
 */
public class SFReader extends WordSearchOps {

  protected File fileData = null;
  private FileIndex fileDataIndex = new FileIndex();
  private WordRecFile words = new WordRecFile();
  private iNormalize norm = new NormlaizeAfterTabs();
  private String sRunTimePayload = "";

  public SFReader() {
  }

  public SFReader( File file ) {
    if( file != null ) {
      fileData = file;
      words = new WordRecFile(file);
      fileDataIndex = new FileIndex(file);
    }
  }

  public File getDataFile() {
    return fileData;
  }

  public FileIndex getIndexDataFile() {
    return fileDataIndex;
  }

  public File getDataWordRecFile() {
    return words.queryFileData();
  }

  public File getIndexWordRecFile() {
    return words.queryFileIndex();
  }

  public boolean isNull() {
    return fileData == null;
  }

  public void removeIndex() {
    if( !isNull() ) {
      words.remove();
      fileDataIndex.remove();
    }
  }

  /** Obtain the word-parsing engine used to index this file.
   *
   * @return The configured engine ...
   */
  public iNormalize getNormalizer() {
    return norm;
  }

  public void set( iNormalize iNorm ) {
    if( iNorm != null ) {
      norm = iNorm;
    }
  }
  /** Whether a non-empty Run Time Payload has been set.
   */
  public boolean hasRunTimePayload() {
    return sRunTimePayload.isEmpty() == false;
  }

  /**
   * This will set a <c>Run Time</c> value for the cross indexer. This is a
   * <c>Impure</c> field that is expected to be NON-NULL at access time
   * (dynamically-generated). If NULL, will reset to Empty String, anyway.
   *
   * @param string The payload to store.
   */
  public void setRunTimePayload(String string) {
    if (string == null) {
      string = "";
    }
    sRunTimePayload = string;
  }

  /**
   * Obtain the dynamically assigned payload.
   *
   * @return The payload; or, an empty string when none was set.
   */
  public String getRunTimePayload() {
    return sRunTimePayload;
  }

  public String[] lookup( SearchResult[] user ) {
    ArrayList<String> set = new ArrayList<>();
    // Results from every search are concatenated in order; duplicates are kept.
    for( int ss = 0; ss < user.length; ss++ ) {
      String[] list = lookup(user[ss]);
      set.addAll(Arrays.asList(list));
    }
    String[] results = new String[set.size()];
    set.toArray(results);
    return results;
  }
/** Obtain the stored data for the supplied search results.
 *
 * @return A sudo-array list ;-) of results.
 */
  public String[] lookup( SearchResult user ) 
  {
    // Any read failure discards partial results and returns an empty array.
    String[] results = new String[0];
    RandomAccessFile ostream = null;
    try {
      ostream = new RandomAccessFile(getDataFile(),"r");
      ArrayList<String> list = new ArrayList<>(user.rec.aPhysicals.length);
      for( int ss = 0; ss < user.rec.aPhysicals.length; ss++ ) {
        IndexPhysical p = user.rec.aPhysicals[ss];
        // Null pointers, left by exclusions, name no line.
        if( p.isNull() ) {
          continue;
        }
        // Each physical id is a byte offset into the data file, read up to the next line end.
        ostream.seek(p.id);
        list.add(ostream.readLine());
      }
      results = list.toArray(results);
    } catch( Exception ex ) {
      results = new String[0];
    } finally { 
      if (ostream != null) {
        try {
          ostream.close();
        } catch (IOException ex) {
        }
      }
    }
    return results;
  }

  /**
   * Obtain a look-up for the word; or, NULL Object on failure.
   *
   * @param sWord The word to seek.
   * @param ignoreCase Set <c>true</c> to ignore <c>case</c>, or <c>false</c> to force a <c>case-sensitive</c>
   * look-up.
   * @return The WORD; or, the NULL Object on <c>not-found</c>.
   */
  @Override
  public WordRec lookup(String sWord, boolean ignoreCase) 
  {
    return words.lookup(sWord, ignoreCase);
  }

  public String get( IndexPhysical idx ) {
    // Returns an empty string when the index is null, and also stays empty if the read fails.
    String sLine = "";
    if (idx != null && !idx.isNull()) {
      RandomAccessFile ostream = null;
      try {
        ostream = new RandomAccessFile(getDataFile(), "r");
        ostream.seek(idx.id);
        sLine = ostream.readLine();
      } catch (Exception ex) {

      } finally {
        if (ostream != null) {
          try {
            ostream.close();
          } catch (IOException ex) {
          }
        }
      }
    }
    return sLine;
  }
  /** Read the data-file line referenced by a logical index entry.
   *
   * @param idx The logical position in the file index.
   * @return The line; or, null when it cannot be read.
   */  
  @Deprecated
  private String get( IndexLogical idx ) {
    // Unlike the physical variant, a failure here yields null.
    String sLine = null;
    if (idx != null && !idx.isNull()) {
      RandomAccessFile ostream = null;
      try {
        IndexPayload p = fileDataIndex.read(idx);
        if (!p.isNull()) {
          ostream = new RandomAccessFile(getDataFile(), "r");
          ostream.seek(p.id);
          sLine = ostream.readLine();
        }
      } catch (Exception ex) {

      } finally {
        if (ostream != null) {
          try {
            ostream.close();

          } catch (IOException ex) {
          }
        }
      }
    }
    return sLine;
  }

  /** Return entries as defined by the Page object.
   *
   * @param page
   * @return
   */
  public String[] getAbsolute(PageMaker page) {
    int tot = 0;
    // The array is sized by the page size while the loop runs top to bottom, so those two must
    // agree.
    String sRecs[] = new String[page.getPageSize()];
    IndexLogical idx = new IndexLogical();
    for( long ss = page.getPosTop(); ss < page.getPosBottom(); ss++ ) {
      idx.id = ss;
      sRecs[tot++] = get(idx);
    }
    return sRecs;
  }

  private WordRecThunk _thunk( String sUserWord, boolean ignoreCase ) 
  {
    WordRecThunk thunk = new WordRecThunk();
    if (isNull()) {
      return thunk;
    }
    if (ignoreCase) {
      // Upper-cased to match the on-the-fly upper-casing of each stored word below.
      sUserWord = sUserWord.toUpperCase();
    }
    try {
      IndexLogical idx = new IndexLogical();
      long high = words.recordCount();
      long low = 0;
      String sFound = "";
      WordRec rec = new WordRec();
      // Binary search over the sorted word index.
      while (low <= high) {
        // Midpoint of the current search window; with low 0 and high 9 this probes record 4.
        long mid = (long) (Math.floor((low + high) / 2));
        idx.id = mid;
        IndexPayload p = words.lookup(idx);
        rec = words.lookup(p);
        // A record that cannot be read ends the search early, returning whatever the thunk last
        // held.
        if( !thunk.assign(rec, idx, p) )
        {
          return thunk;
        }
        sFound = rec.sWord;
        // Only the probed word is upper-cased, one record at a time, so the whole index is never
        // held in memory.
        if (ignoreCase) // Case-On-THE-FLY (NO MEMORY OVERUN)
        {
          sFound = sFound.toUpperCase();
        }
        if (sUserWord.equals(sFound)) {
          thunk.setExact(true);                // Found it!!
          return thunk;
        } else {
          // Words are to be unique, no "duplicates nor "dups"
          thunk.setExact(false);          // Not found it, yet ;-)
          // Any result below 1 (equal or less) narrows to the lower half; equality was already
          // handled above, so in practice this is the less-than case.
          int comp = sUserWord.compareTo(sFound);
          if (comp < 1) {
            high = mid - 1;
          }else {
            low = mid + 1;
          }
        } 
      }
    } catch (Exception ex) {
      // File access exception(s) ...
    }
    // On a miss the thunk keeps the last probed record with isExact false, which callers use as
    // the nearest position.
    return thunk;
  }

  public WordRecThunk getThunk( String sWord , boolean ignoreCase) {
    return _thunk(sWord, ignoreCase);
  }

  public WordRecThunk [] getThunks( WordRecThunk near, int iMargin ) {
    try {
      // The window runs from margin entries before the match up to, but not including, margin
      // entries after it; match 10 with margin 3 gives records 7 to 12.
      long top = near.posWordRecIndex.id - iMargin;
      long bottom = near.posWordRecIndex.id + iMargin;
      // Clamp so a match near either end of the index yields a shorter array rather than reading
      // out of range.
      if( top < 0 ) {
        top = 0;
      }
      if( bottom > words.recordCount() ) {
        bottom = words.recordCount();
      }
      WordRecThunk result[] = new WordRecThunk[(int)(bottom - top)];
      IndexLogical idx = new IndexLogical();
      for( int ss = 0; ss < result.length; ss++  ) {
        result[ss] = new WordRecThunk();
        idx.id = top + ss;
        IndexPayload p = words.lookup(idx);
        WordRec rec = words.lookup(p);
        // Here isExact only records whether the entry could be read, not whether it matched the
        // searched word.
        result[ss].setExact( result[ss].assign(rec, idx, p) );
      }
      return result;

    } catch( Exception ex ) {
      // File access errors, etc.
    }
    return new WordRecThunk[0];
  }

  public String getWord( WordRecThunk ref ) {
    if( ref  != null ) {
      WordRec rec = words.lookup(ref.posWordRectDataFile);
      if( !rec.isNull() ) {
        return rec.sWord;
      }
    }
    return null;
  }
}
