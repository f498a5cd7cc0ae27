package com.belrador.interfaces;

import com.belrador.picketL.PicketFileLinear;

import java.io.File;

public class cRecordReaderFortune extends cRecordReader {

	private File file = null;
	private String sDelimiter = null;
	
	public cRecordReaderFortune( File file, String sDelimiter )
	{
		this.file = file;
		this.sDelimiter = sDelimiter;
	}

	public cRecordReaderFortune( File file )
	{
		this.file = file;
		this.sDelimiter = ".FORTUNE.";
	}

	@Override
	public String get(int iPos) 
	{
		// -1 is the initial selection, so get() before any move reads the first payload.
		if ( iPos == -1 )
			iPos = 0;
		String str = PicketFileLinear.ReadPayload(file, sDelimiter, iPos);
		// The selection follows the last requested index, so getNext continues from here.
		iSelected = iPos;
		return str;
	}
	
}
