/*
 * Reads Java-serialized objects from one file: open builds an ObjectInputStream over a
 * FileInputStream, read returns the next object, and close releases both streams, with any
 * failure's message kept in sLastError.
 */
package com.belrador.file;

import java.io.File;

/**
 * Reads serialized objects from a file.
 */

public class SerializedObjectReader 
{
	File pwFile = null;
	java.io.FileInputStream fs = null;
	java.io.ObjectInputStream is = null;
	public String sLastError = "";
	
	public boolean open(File file)
	{
		// An earlier file is closed first; pwFile is set before the try so the close in the catch
		// still runs on a failed open.
		if (pwFile != null)
			close();
		this.pwFile = file;
		try
		{
			fs = new java.io.FileInputStream(file);
			is = new java.io.ObjectInputStream(fs);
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
     * Return object(s), if open and successful (only)
     * @return 
     */
    public Object read()
    {
    	try
        {
            // Returns null on any failure, end of file included, so a null result cannot be told
            // apart from a stored null.
            return is.readObject();
        }
        catch(Exception ex)
        {
        	sLastError = ex.getMessage();
        }
        return null;
    }
    
    public void close()
	{
        // pwFile is cleared at the end, so a second close does nothing.
        if (pwFile != null)
		{	
		try
                    {
                    is.close();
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
