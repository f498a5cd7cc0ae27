/*
 * Keeps a work file in a directory and appends each word record's text to it, recording where each
 * record starts through a PhpFileIndex opened on the same file. It also hands out sequential
 * logical positions from one shared IndexLogical. open must succeed before associate writes
 * anything, and isNull reports when it has not. close does no work.
 */
package com.belrador.indexer;

import com.belrador.file.Directory;
import com.belrador.interfaces.iGet;
import com.belrador.wi.WordRec;

import java.io.File;
import java.io.RandomAccessFile;

public class PhpWordDictionary {
	IndexLogical pos = new IndexLogical();
	File pwFile = null;
	RandomAccessFile raf = null;
	PhpFileIndex index = null;

    public PhpWordDictionary() {
       pwFile = null;
    }

    public boolean isNull() {
        return pwFile == null;
    }

    public boolean open(Directory dirTemp) {
        try {
            pos = new IndexLogical();
            File file = new File(PhpWordDictionary.class.getSimpleName());
            pwFile = dirTemp.home(file);
            // An old work file is replaced.
            if ( pwFile.exists() && !pwFile.delete() )
                return false;
            // Mode "rwd" writes file content to the device on every update.
            raf = new RandomAccessFile(pwFile, "rwd");
            index = new PhpFileIndex();
            if ( !index.open( pwFile ) )
                throw new Exception("Error: Unable to open PhpFileIndex");
            return true;
        } catch (Exception ex) {
           pwFile = null;
        }
        return false;
    }

	/**
	 * Generates a logical "node position", in RAM
	 * @param indexableNode
	 * @return 
	 */
    public IndexLogical createPage( iGet indexableNode ) {
		// The first call sets id 0 and later calls advance it. Every call returns the same object,
		// so a caller holding an earlier result sees it change.
		if ( pos.isNull() )
			pos.id = 0;
		else
			pos.next();
        return pos;
    }
    
	/**
	 * Appends the record's text to the file and indexes its position
	 * @param rec
	 */
    public boolean associate( WordRec rec ) 
	{
		try {
			if ( isNull() )
				return false;
			String sAscii = rec.toAscii( ' ' );
			// The offset is taken before writing so the index points at the record's first byte.
			IndexPhysical pos = new IndexPhysical( raf.getFilePointer() );
			// writeChars stores each char as two bytes, high byte first.
			raf.writeChars( sAscii ); // de-facto support for Unicode characters ...
			if ( index.write( pos ) ) {	
				return true;
			}
		} catch (Exception ex) {
		}
		return false;
	}
	
    public boolean close() {
		return true;
    }

}
