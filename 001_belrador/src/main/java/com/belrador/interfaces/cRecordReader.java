/*
 * Base reader that keeps its selection in iSelected, starting at -1 so the first getNext requests
 * record 0. Subclasses supply get(int), and isNull is always false.
 */
package com.belrador.interfaces;

/*
 * Our base implementation
 */

public abstract class cRecordReader extends cArchiveFileReader {

	protected int iSelected = -1;

	
	public cRecordReader() {
	}

	@Override
	public int getSelected() {
		return iSelected;
	}

	@Override
	public abstract String get(int iPos) ;

	@Override
	public String get() {
		return get(iSelected);
	}

	@Override
	public String getNext() {
		return get(++iSelected);
	}

	@Override
	public String getPrevious() {
		return get(--iSelected);
	}

	@Override
	public boolean isNull() {
		return false;
	}
	
}
