package com.belrador.interfaces;

import com.belrador.picket.FortuneFileReader;
import com.belrador.picket.FortuneFileWriter;
import com.belrador.picket.PktSeqFile;
import com.belrador.picket.PktSeqRec;

import java.io.File;

/**
 * An iViewFile adapter.
 *
 */
public class cFortune implements iViewFile {

	public cFortune() {
	}

	public int queryType() {
		return 'b';
	}

	public String get(File file, int ssZeroBase) {
		PktSeqRec recordStart = new PktSeqRec();
		recordStart = PktSeqFile.GetFirst( recordStart );
		for ( int ss = 1; ss<ssZeroBase; ss++ )
			recordStart = PktSeqFile.GetNext( recordStart );
		return recordStart.sPayload;
	}

	public String[] load(File file) {
		// The ".FORTUNE." delimiter separates records. Reading and writing must use the same one.
		return FortuneFileReader.ReadAll( file, ".FORTUNE.");
	}

	public boolean save(File file, String[] aData) {
		return FortuneFileWriter.Write(file, aData, ".FORTUNE.");
	}
}
