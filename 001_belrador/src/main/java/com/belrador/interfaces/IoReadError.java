/*
 * A checked exception whose only state is its message.
 */
package com.belrador.interfaces;

/**
 * A read exception.
 *
 */
public class IoReadError extends Exception {

	public IoReadError(final String mess)
	{
		super( mess );
	}
}
