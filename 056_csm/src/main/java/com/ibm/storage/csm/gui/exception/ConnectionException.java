package com.ibm.storage.csm.gui.exception;

/**
 * Represents an exception that occurred because of a problem with
 * network connection layer.  This exception
 * has been deemed unrecoverable and action should be taken by the
 * caller to recover from the situation.
 */
public class ConnectionException extends MetaException
{
	public ConnectionException(String reasonCode, String insert)
	{
		super(reasonCode, new String[] { insert });
	}

	/**
	 * insert1 is appended after the rc entries, so {"a","b"} becomes {"a","b",insert1}.
	 */
	public ConnectionException(String reasonCode, String insert1, String[] rc)
	{
		super(reasonCode, addToInserts(rc, insert1));
	}
}
