/*
 * Writes Java-serialized objects to one file in the same open, write, close order as
 * SerializedObjectReader; open creates or truncates the file and writes the stream header, and
 * failures store the exception message in sLastError instead of throwing.
 */
package com.belrador.file;

import java.io.File;
import java.io.Serializable;

/**
 * Writes serialized objects to a file.
 */

public class SerializedObjectWriter {
    File pwFile = null;
    java.io.FileOutputStream fs = null;
    java.io.ObjectOutputStream os = null;
    public String sLastError = "";

    /**
     * @param file
     * @return TRUE when GOOD-OPEN
     */
    public boolean open(File file) 
    {
        // As in the reader, an earlier file is closed first, and pwFile is set before the try so a
        // failed open still runs close.
        if (pwFile != null)
            close();
        this.pwFile = file;
        try {
        fs = new java.io.FileOutputStream(file);
        os = new java.io.ObjectOutputStream(fs);
        return true;
        }
        catch(Exception ex)
        {
            close();
            sLastError = ex.getMessage();
        }
        return false;
    }
    
    /**
     * Blind Write
     * @param obj
     * @return GOOD
     */
    public boolean write(Serializable obj)
    {
        try
        {
        // Only IOException is caught, so write needs a successful open first; an object that
        // cannot be serialized raises NotSerializableException, an IOException, and yields false.
        os.writeObject(obj);
        return true;   
        }
        catch(java.io.IOException ex)
        {
                sLastError = ex.getMessage();
        }
        return false;
    }
    
	public void close()
	{
            if (pwFile != null)
                {	
                try
                    {
                    // Closing os first flushes its buffered data into fs before fs is closed.
                    os.close();
                    }
                catch(Exception ex)
                    {
                        sLastError = ex.getMessage();  
                    }
                if (fs != null)
                    {
                    try
                		{
                		fs.close();
                		}
                	catch(Exception ex)
                		{
                        	sLastError = ex.getMessage();  
                		}
                    }
                pwFile = null;
                }
	}
}
