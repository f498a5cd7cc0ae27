package com.belrador.interfaces;

/**
 * A generic interface so that we can apply actions
 * to collections of objects.
 * 
 */
public interface IObjectAction {
	/**
	 * Applies the action to one object of a collection.
	 */
	public void doExecute( Object object );
}
