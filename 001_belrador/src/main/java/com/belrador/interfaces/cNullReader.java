/*
 * A null-object reader whose accessors all return null, or -1 for the selection. isNull is true,
 * so callers can test it instead of checking for a null reference.
 */
package com.belrador.interfaces;

public class cNullReader extends cArchiveFileReader {

	@Override
	public int getSelected() {
		return -1;
	}

	@Override
	public String get(int iPos) {
		return null;
	}


	@Override
	public String get() {
		return null;
	}

	@Override
	public String getNext() {
		return null;
	}

	@Override
	public String getPrevious() {
		return null;
	}

	@Override
	public boolean isNull() {
		return true;
	}
	
}
