/*
 * Reads and writes recipe files exactly like fortune files through a held cFortune, but reports
 * HTML rather than text as its view type.
 */
package com.belrador.interfaces;

import java.io.File;

public class cRecipe implements iViewFile {

    private cFortune fort = new cFortune();

    @Override
    public int queryType() {
        return TYPE_HTML;
    }

    @Override
    public String get(File file, int ss) {
        return fort.get(file, ss);
    }

    @Override
    public String[] load(File file) {
       return fort.load(file);
    }

    @Override
    public boolean save(File file, String[] aData) {
        return fort.save(file, aData);
    }

}
