/*
 * Reads legacy GBU quote records by position, using a companion file named after the archive with
 * ".index" appended. That file maps each logical position to a record's byte offset. reIndex
 * rebuilds the map by scanning the archive after its leading count. getObject looks up an offset,
 * seeks to it and parses one QuoteGBU, and get renders that record as XML. open, isOpen and close
 * manage one shared RandomAccessFile.
 */
package com.belrador.interfaces;

import com.belrador.archive.ArchiveFile;
import com.belrador.indexer.FileIndex;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPayload;
import com.belrador.pascal.PasString;
import com.belrador.quotes.QuoteGBU;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class cRecordReaderQUOTEGBU extends cArchiveFileReader {

	private File file = null;
	private File index = null;
	private RandomAccessFile reader = null;
	private int iTally = -1;
	
	public cRecordReaderQUOTEGBU( ArchiveFile ntrFile )
	{
		file = ntrFile.getAbsoluteFile();
		index = new File( ntrFile.getAbsolutePath() + ".index" );
	}

	public boolean reIndex() {
		// The result becomes true once at least one record has been indexed; a failed Append
		// returns false at once.
		boolean br = false;
		if ( open() == false ) 
			return false;
		try {
			// Deleting the old index makes FileIndex.Append build the mapping from scratch.
			if ( index.exists() )
				index.delete();
			int count = 0;
			if ( isOpen() ) {
				QuoteGBU ref = new QuoteGBU();
				// reading stops when an IOException is raised
				while ( true ) {
					System.out.println("Attempting " + count++ );
					// The offset is taken before parsing so the entry points at the record's
					// start.
					long iPhysical = reader.getFilePointer();
					ref = QuoteGBU.ImportGbuLegacy( reader ); 
					// Null records get no index entry.
					if ( ref.isNull() == false ) {
						IndexPayload seeker = new IndexPayload( iPhysical );
						IndexLogical pay = FileIndex.Append( index, seeker );
						if ( pay.isNull() )
							return false;
						br = true;
					}
				}
			}
		} catch ( IOException ex ) {
		} finally {
			close();
		}
		return br;
	}
	
	private boolean open()
	{
		boolean br = true;
		try {
			reader = new RandomAccessFile ( file, "r" );
			// The leading length prefix is read as the record count, and getObject uses it as the
			// upper bound for positions.
			iTally = PasString.ReadLengthPrefix( reader );
			if ( iTally == -1 )
				br = false;
		} catch (FileNotFoundException ex) {
			reader = null;
			br = false;
		} 
		return br;
	}
	
	private boolean isOpen()
	{
		return reader != null;
	}
	
	private void close()
	{
		try {
			if ( reader != null )
				reader.close();
		} catch (Exception ex) {
		} finally {
			reader = null;
		}
	}
	
	@Override
	public String get(int iQuest) 
	{
		iPos = iQuest;
		QuoteGBU data = getObject( iQuest );
		if ( data == null )
			return null;
		return data.getBean().toXml();
	}
	
	public QuoteGBU getObject(int iQuest) 
	{
		// The flag is true only when this call opened the file itself, so a file opened by a
		// caller stays open afterwards.
		boolean bShouldClode = false;
		if ( isOpen() == false )
			bShouldClode = open();
		try {
			if ( isOpen() == false )
				return null;
			// Positions at or beyond the stored count return null without touching the index.
			if ( iQuest >= iTally )
				return null;
			IndexLogical logical = new IndexLogical( iQuest );
			IndexPayload pay = FileIndex.Read( index, logical );
			if ( pay.isNull() )
				return null;
			reader.seek( pay.id );
			return QuoteGBU.ImportGbuLegacy( reader );
		} catch ( IOException ex ) {
			return null;
		} finally {
			if ( bShouldClode )
				close();
		}
	}
	
	@Override
	public boolean isNull()
	{
		// Only the archive's existence is checked, not the index file.
		return file.exists() == false;
	}
	
}
