/*
 * An exception whose message is looked up from a reason code, optionally with inserts.
 */
package com.ibm.storage.csm.gui.exception;

public class PropertyException extends MetaException
{
	public PropertyException(String rc)
	{
		super(rc, null);
	}

	public PropertyException(String rc, String[] inserts)
	{
		super(rc, inserts);
	}
}
