package com.belrador.interfaces;

/**
 * This exception is used to denote that the data object has completed its
 * sequential processing.
 * 
  */
public class IoComplete extends Exception {

	/**
	 * This is a checked exception, so callers must catch or declare it even though it marks normal
	 * completion.
	 */
	public IoComplete() 
	{
		super();
	}

	public IoComplete( String str )	
	{
		super(str);
	}
}
