package com.belrador.interfaces;

import com.belrador.pascal.FlatPascalFile;

import java.io.File;

/**
 * An iViewFile adapter.
 * 
 */
public class cPascal implements iViewFile {

	/**
	 * Holds no state. Every call passes the file straight through to FlatPascalFile.
	 */
	public cPascal() {
	}
	
	public int queryType() {
		return 'b';
	}

	public String get(File file, int ss ) {
		return FlatPascalFile.Read(file, ss);
	}
        
	public String[] load(File file) {
		return FlatPascalFile.Import(file);
	}
	
	public boolean save(File file, String[] aData) {
		return FlatPascalFile.Export(file, aData);
	}

}
