package com.belrador.interfaces;

/**
 * A means to sequentially move through the records of an ArchiveFile.
 * NULL objects can be made to return NULL and pretty much ignored.
 */

public abstract class cArchiveFileReader implements iRecordReader 
{
	protected int iPos = 0; // Internal "selection" ordinal: zero-based
	
	public int getSelected() {
		return iPos;
	}

	public String get() {
		return get(iPos);
	}

	/**
	 * getNext and getPrevious move iPos before reading and check no bounds. The subclass's
	 * get(int) decides what an out-of-range index does.
	 */
	public String getNext() {
		iPos++;
		return get();
	}

	public String getPrevious() {
		iPos--;
		return get();
	}

	public abstract boolean isNull();

	public abstract String get(int iPos);

}
