/*
 * A line reader that reads each entry as a Pascal string through PasStringReader, using the
 * separator given at construction.
 */
package com.belrador.interfaces;

import com.belrador.archive.ArchiveFile;
import com.belrador.pascal.PasStringReader;

import java.io.RandomAccessFile;

public class cPascalHeapReader extends cIndexLineReader {

	private char chSep = ' ';

	public cPascalHeapReader( ArchiveFile file, char chSep ) {
		super( file );
		this.chSep = chSep;
	}

	@Override
	public String read( RandomAccessFile raf ) {
		return PasStringReader.Read ( raf, chSep );
	}
}
