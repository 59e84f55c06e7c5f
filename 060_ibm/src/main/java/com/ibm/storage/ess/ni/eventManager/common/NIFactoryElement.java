package com.ibm.storage.ess.ni.eventManager.common;

import java.lang.reflect.Constructor;

/**
 * An entry of an NIFactory's table: the constructor that builds the objects of one key.
 */
public abstract class NIFactoryElement
{
	public abstract Constructor getConstructor();

	/**
	 * Debugging information.
	 */
	public abstract void print();
}
