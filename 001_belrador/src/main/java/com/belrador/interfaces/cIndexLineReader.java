/*
 * Reads index entries as text lines from a RandomAccessFile. The archive is kept only so isNull
 * can report whether one was given. The start and stop hooks do nothing.
 */
package com.belrador.interfaces;

import com.belrador.archive.ArchiveFile;

import java.io.IOException;
import java.io.RandomAccessFile;

public class cIndexLineReader implements iIndexReader<String> {
	
	protected ArchiveFile archive = null;
	
	public cIndexLineReader( ArchiveFile file ) {
		archive = file;
	}

	public boolean isNull() {
		return archive ==  null;
	}

	public String read( RandomAccessFile raf ) {
    	try {
		// Returns null at end of file, and also when an IOException occurs.
		return raf.readLine();
    	} catch ( IOException ex ) {
    	}
    	return null;
	}

	public boolean startFile( RandomAccessFile reader ) {
		return true;
	}

	public void stopFile( RandomAccessFile reader ) {
	}

}
