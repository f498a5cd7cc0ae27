/*
 * Returns the value half of the tag/value pair at a position in an NTR archive, read through
 * NtrClassicReader. isNull defers to that reader.
 */
package com.belrador.interfaces;

import com.belrador.archive.ArchiveFile;
import com.belrador.ntr.NtrClassicReader;
import com.belrador.ntr.TagValuePair;

import java.io.File;

public class cRecordReaderNTR extends cArchiveFileReader {

	private File file = null;
	private NtrClassicReader reader = null;
	
	public cRecordReaderNTR( ArchiveFile ntrFile )
	{
		file = ntrFile;
		reader = new NtrClassicReader ( file );
	}

	@Override
	public String get(int iQuest) 
	{
		iPos = iQuest;
		// Positions below zero, or at or beyond nelem, fall back to 0. With 5 elements, get(7)
		// returns entry 0 and sets the selection to 0.
		if ( iPos < 0 )
			iPos = 0;
		if ( iPos >= reader.nelem() )
			iPos = 0;
		TagValuePair ref = reader.get( iPos );
		return ref.sValue;
	}

	@Override
	public boolean isNull()
	{
		return this.reader.isNull();
	}
	
}
