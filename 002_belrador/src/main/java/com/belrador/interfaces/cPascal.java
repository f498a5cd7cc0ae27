/*
 * Presents Pascal-format files as plain-text views by passing each request (one record, a full
 * load or a save) straight to FlatPascalFile.
 */
package com.belrador.interfaces;

import com.belrador.pascal.FlatPascalFile;

import java.io.File;

public class cPascal implements iViewFile {

    @Override
    public int queryType() {
        return TYPE_TEXT;
    }

    @Override
    public String get(File file, int ss) {
        return FlatPascalFile.Read(file, ss);
    }

    @Override
    public String[] load(File file) {
        return FlatPascalFile.Import(file);
    }

    @Override
    public boolean save(File file, String[] aData) {
        return FlatPascalFile.Export(file, aData);
    }
}
