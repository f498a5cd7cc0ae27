/*
 * Extends File with three tags: content kind, data format and access type. The access type alone
 * decides whether the object counts as null and which record reader getReader builds. asString and
 * FromString round-trip all three tags plus the absolute path as one bar-delimited string, which
 * ArchiveBookmark stores and parses back. Separate static helpers read an access type and a name
 * from strings of the form type@name.
 */
package com.belrador.archive;

import com.belrador.Text;
import com.belrador.interfaces.cArchiveFileReader;
import com.belrador.interfaces.cNullReader;
import com.belrador.interfaces.cPascalHeapArchiveReader;
import com.belrador.interfaces.cRecordReaderBible4;
import com.belrador.interfaces.cRecordReaderFortune;
import com.belrador.interfaces.cRecordReaderNTR;
import com.belrador.interfaces.cRecordReaderQUOTEGBU;
import com.belrador.interfaces.cRecordReaderStd;
import com.belrador.interfaces.cRecordReaderTabbedLine;

import java.io.File;

/**
 * Adds additional meta-data for archive files.
 *
 */
public class ArchiveFile extends File {

  public enum ContentName {

    Recipes, Sudoku, BibleVerse, Quotes, Events, Notes, ImageUpload, unknown, WordFor1913, AsciiArt, BookOfMormon
  }
  private ContentName content_type = ContentName.unknown;

  public enum ContentFormat {

    Html, Xml, Ascii, Hexdump, ObjectDefined, Tabbed, CSV, unknown
  }
  private ContentFormat data_format = ContentFormat.unknown;

  public enum FileAccessType {

    FAT_FORTUNE, FAT_STD, FAT_STDE, FAT_STDQ7, FAT_BIBLE, FAT_BIBLIA, FAT_DAYREC, FAT_NTR, FAT_CUSTOM, FAT_QUOTEGBU, FAT_READLINE, FAT_UNKNOWN, FAT_PASCAL32, FAT_PASCAL09, FAT_PASCAL0D
  }
  private FileAccessType file_access = FileAccessType.FAT_UNKNOWN;

  /**
   * The placeholder file name is never opened; FAT_UNKNOWN is what isNull tests.
   */
  public ArchiveFile() {
    super("ArchiveFile.null");
    content_type = ContentName.unknown;
    data_format = ContentFormat.unknown;
    file_access = FileAccessType.FAT_UNKNOWN;
  }

  public ArchiveFile(ContentName content, ContentFormat format, FileAccessType type, String sFileName) {
    super(sFileName);
    file_access = type;
    content_type = content;
    data_format = format;
  }

  public boolean isNull() {
    return this.file_access == FileAccessType.FAT_UNKNOWN;
  }

  /**
   * FAT_BIBLE and FAT_BIBLIA share one reader, and the three Pascal types differ only in the
   * character code passed. FAT_STDQ7, FAT_STDE and every unlisted type, including FAT_CUSTOM,
   * FAT_READLINE and FAT_UNKNOWN, get a cNullReader.
   */
  public cArchiveFileReader getReader() {
    switch (getFileType()) {
      case FAT_FORTUNE:
        return new cRecordReaderFortune(this);
      case FAT_BIBLE:
        return new cRecordReaderBible4(this);
      case FAT_BIBLIA:
        return new cRecordReaderBible4(this);
      case FAT_STD:
        return new cRecordReaderStd(this, FileAccessType.FAT_STD);
      case FAT_DAYREC:
        return new cRecordReaderTabbedLine(this);
      case FAT_NTR:
        return new cRecordReaderNTR(this);
      case FAT_QUOTEGBU:
        return new cRecordReaderQUOTEGBU(this);
      case FAT_PASCAL32:
        return new cPascalHeapArchiveReader(this, (char) 0x20);
      case FAT_PASCAL09:
        return new cPascalHeapArchiveReader(this, (char) 0x09);
      case FAT_PASCAL0D:
        return new cPascalHeapArchiveReader(this, (char) 0x0d);
      case FAT_STDQ7:
        return new cNullReader();
      case FAT_STDE:
        return new cNullReader();
      default:
        return new cNullReader();
    }
  }

  /**
   * FromString reads tokens 1 to 4 as content, access, format and path, so this order must stay in
   * step with it. For example, Quotes, FAT_FORTUNE, Ascii and /data/q.txt give
   * "|Quotes|FAT_FORTUNE|Ascii|/data/q.txt|".
   */
  public String asString() {
    StringBuilder sb = new StringBuilder();
    // format is |content_type|file_access|data_format|FileName|
    sb.append("|");
    sb.append(this.content_type.name());
    sb.append("|");
    sb.append(this.file_access.name());
    sb.append("|");
    sb.append(this.data_format.name());
    sb.append("|");
    sb.append(this.getAbsolutePath());
    sb.append("|");
    return sb.toString();
  }

  public static boolean IsNull(String ArchiveString) {
    return FromString(ArchiveString).isNull();
  }

  /**
   * A wrong token count or an unknown enum name yields the null ArchiveFile instead of throwing,
   * and IsNull depends on that.
   */
  public static ArchiveFile FromString(String ArchiveString) {
    String tokens[] = Text.Split(ArchiveString, '|');
    if (tokens.length == 5) {
      try {
        return new ArchiveFile(ArchiveFile.ContentName.valueOf(tokens[1]),
                               ArchiveFile.ContentFormat.valueOf(tokens[3]),
                               FileAccessType.valueOf(tokens[2]), tokens[4]);
      } catch (Exception ex) {
      }
    }
    return new ArchiveFile();
  }

  public FileAccessType getType() {
    return getFileType();
  }

  public static String GetName(String str) {
    int iPos = str.indexOf('@');
    if (iPos == -1) {
      return str;
    } else {
      return str.substring(iPos + 1);
    }
  }

  /**
   * Drops a drive prefix such as "C:" when the second character is a colon and the path is longer
   * than two characters. Shorter paths are left as they are.
   */
  public String getUnixName() {
    String sFileName = this.getPath();
    if (sFileName.length() > 2) {
      if (sFileName.charAt(1) == ':') {
        sFileName = sFileName.substring(2);
      }
    }
    return sFileName;
  }

  /**
   * Takes the text before the first '@', so "FAT_NTR@x" gives FAT_NTR. A missing '@' or an unknown
   * name gives FAT_UNKNOWN.
   */
  public static FileAccessType GetType(String str) {
    try {
      int iPos = str.indexOf('@');
      if (iPos != -1) {
        String subString = str.substring(0, iPos);
        return FileAccessType.valueOf(subString);
      }
    } catch (Exception ex) {
    }
    return FileAccessType.FAT_UNKNOWN;
  }

  /**
   * Parses the file's path itself, so the path must begin with type@.
   */
  public static FileAccessType GetType(File f) {
    return GetType(f.getPath());
  }

  public ContentName getContentName() {
    return this.content_type;
  }

  public FileAccessType getFileType() {
    return this.file_access;
  }

  public ContentFormat getFormat() {
    return this.data_format;
  }
}
