/*
 * Fetches the record at a position from an archive through FlatPascalFile.ReadHeap, passing the
 * separator character. Each get moves the inherited selection, so getNext and getPrevious step
 * from the last record fetched.
 */
package com.belrador.interfaces;

import com.belrador.archive.ArchiveFile;
import com.belrador.pascal.FlatPascalFile;

public class cPascalHeapArchiveReader extends cArchiveFileReader {

	private ArchiveFile archiveInfo = null;
	private char chSep = ' ';
			
	public cPascalHeapArchiveReader( ArchiveFile file, char chSep ) {
		this.archiveInfo = file;	
		this.chSep = chSep;
	}

	@Override
	public boolean isNull() {
		return archiveInfo == null;
	}

	@Override
	public String get(int iQuest) {
		if ( isNull() )
			return null;
		this.iPos = iQuest;
		return FlatPascalFile.ReadHeap( this.archiveInfo, this.iPos, this.chSep );	
	}


}
