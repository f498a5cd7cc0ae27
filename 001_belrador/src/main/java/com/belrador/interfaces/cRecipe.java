package com.belrador.interfaces;

import java.io.File;

/**
 * An iViewFile adapter.
 *
 */
public class cRecipe implements iViewFile  {

	/**
	 * Uses the same storage as fortunes, including the .FORTUNE. delimiter. Only queryType
	 * differs.
	 */
	private cFortune fort = new cFortune();
	
	public cRecipe() {
	}

	public int queryType() {
		return 'c';
	}

	public String get(File file, int ss) {
		return fort.get(file, ss);
	}

	public String[] load(File file) {		
		return fort.load(file);
	}

	public boolean save(File file, String[] aData) {
		return fort.save(file, aData);
	}
}
