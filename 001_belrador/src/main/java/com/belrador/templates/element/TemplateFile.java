package com.belrador.templates.element;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;

import java.io.File;

/*   A file version of your template. The file must always exist!
 
 */

public class TemplateFile extends TemplateFields {

  private File pwFile = null;

  /** 
   * Change which file is stored in this class. Gets just the IO. 
   * @param file the file to read the fields from
   * @return true once the fields have been read, false when the file cannot be read
   */
  public boolean load(final File file) {
    // Nothing below this point changes if reading the lines fails.
    if (!file.canRead()) {
      return false;
    }
    final String[] array = TextReader.ReadLines(file);
    final Field[] result = new Field[array.length];
    for (int ss = 0; ss < array.length; ss++) {
      result[ss] = Field.FromString(array[ss]);
    }
    // The fields and the file are swapped in together, only after every line has been converted.
    fields = result;
    pwFile = file;
    return true;
  }

  /** Change which file to save/re-save. */
  public boolean save(final File file) {
    // Keep the old target so that a failed save leaves this object pointing where it did before.
    File hf = pwFile;
    pwFile = file;
    if (!save()) {
      pwFile = hf;
      return false;
    }
    return true;
  }

  /** Brute-force style. Replace the current file w/their data.
   @returns true if successful.
   */
  public boolean save() {
    if (pwFile == null) {
      return false;
    }
    final Field dum = new Field();
    final String[] result = new String[fields.length];
    for (int ss = 0; ss < fields.length; ss++) {
      // A null entry is still written, as a default Field, so the file keeps one line per field.
      if (fields[ss] == null) {
        result[ss] = dum.toString();
      } else {
        result[ss] = fields[ss].toString();
      }
    }
    return TextReaderWriter.Replace(pwFile, result);
  }
}
