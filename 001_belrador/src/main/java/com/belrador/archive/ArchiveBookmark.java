package com.belrador.archive;

import com.belrador.Text;
import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import com.belrador.interfaces.cArchiveFileReader;

import java.io.File;

/** An archive-file record. Works for sandard-text file.
 * (Includes fortune, std, bible, & NTR.)
 * Easy to convert to new more advanced types of "record-data"
 * as required. This file combines two types of information:
 * a) The entry number of a line-file record.
 * b) A fully-terraform ArchiveFile object (note: it IS rather long :-)
 * 
 */
public class ArchiveBookmark {
  private int RecordID = -1;
  private String ArchiveString = "";

  //<editor-fold defaultstate="collapsed" desc="Assignment">
  public boolean assign( final ArchiveFile af, int ss ) {
    if( af == null ) {
      return false;
    }
    ArchiveString = af.asString();
    RecordID = ss;
    return true;
  }

  public boolean assign( String sToStringRef ) {
    // Expects exactly one '@' separating the archive string from the record number; a number that
    // does not parse throws.
    String split[] = Text.Split(sToStringRef, '@');
    if( split.length != 2 ) {
      return false;
    }
    ArchiveString = split[0].trim();
    RecordID = Integer.parseInt(split[1].trim());
    return true;
  }
  //</editor-fold>
  
  public boolean isNull() {
    // -1 marks an unassigned record; record 0 is a valid entry.
    if( RecordID == -1 ) {
      return true;
    }
    if( ArchiveString.isEmpty() ) {
      return true;
    }
    return ArchiveFile.IsNull(ArchiveString);
  }

  public int getRecordID() {
    return RecordID;
  }

  /**
   * Return a copy of the referenced line-buffer.
   *
   * @return The record content; or, null when unavailable.
   */
  public String getContent() {
    if( isNull()  ) {
      return null;
    }
    // The file object and its reader are rebuilt from the stored string on every call, none is
    // cached.
    ArchiveFile af = ArchiveFile.FromString(ArchiveString);
    if( af == null || af.isNull() ) {
      return null;
    }
    cArchiveFileReader reader = af.getReader();
    if( reader == null || reader.isNull() ) {
      return null;
    }
    return reader.get(RecordID);
  }

  /** Allows the calling application to determine what <c>type</c>
   * of content the host-app is resevoring.
   * @return The content name; or, unknown.
   */
  public ArchiveFile.ContentName getContentName() {
    ArchiveFile af = ArchiveFile.FromString(ArchiveString);
    if( af == null || af.isNull() ) {
      return ArchiveFile.ContentName.unknown;
    }
    return af.getContentName();
  }
  /** Allows the calling application to determine what <c>format</c>
   * of content the host-app is resevoring.
   * @return The content format; or, unknown.
   */
  public ArchiveFile.ContentFormat getContentFormat() {
    ArchiveFile af = ArchiveFile.FromString(ArchiveString);
    if( af == null || af.isNull() ) {
      return ArchiveFile.ContentFormat.unknown;
    }
    return af.getFormat();
  }
  //<editor-fold defaultstate="collapsed" desc="Conversions">
  @Override
  public String toString() {
    // Inverse of assign(String), for example "|Quotes|FAT_STD|Ascii|/a/b.txt|@5".
    return ArchiveString + '@' + RecordID;
  }

  public static ArchiveBookmark FromString(String str) {
    ArchiveBookmark arch = new ArchiveBookmark();
    arch.assign(str);
    return arch;
  }

  public static String[] Flatten(ArchiveBookmark[] arecs) {
    if (arecs == null) {
      arecs = new ArchiveBookmark[0];
    }
    String[] result = new String[arecs.length];
    for (int ss = 0; ss < arecs.length; ss++) {
      if (arecs[ss] != null) {
        result[ss] = arecs[ss].toString();
      } else {
        // Null entries become empty lines so array positions are preserved on save.
        result[ss] = "";
      }
    }
    return result;
  }

  public static ArchiveBookmark[] Expand(String[] arecs) {
    if (arecs == null) {
      arecs = new String[0];
    }
    ArchiveBookmark result[] = new ArchiveBookmark[arecs.length];

    for (int ss = 0; ss < arecs.length; ss++) {
      result[ss] = new ArchiveBookmark();
      // Lines that do not parse stay as null bookmarks rather than being dropped.
      result[ss].assign(arecs[ss]);
    }
    return result;
  }
//</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Utilities">
  public static boolean Save(File f, ArchiveBookmark[] arecs) {
    return TextReaderWriter.Replace(f, Flatten(arecs));
  }

  public static ArchiveBookmark[] Load(File f) {
    String strs[] = TextReader.ReadLines(f);
    return Expand(strs);
  }

  public static boolean Append(File f, ArchiveBookmark[] arecs) {
    return TextReaderWriter.Append(f, Flatten(arecs));
  }

  public static long Count(File f) {
    return TextReader.CountLines(f);
  }
  //</editor-fold>
}
