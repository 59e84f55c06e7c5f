package com.ibm.storage.csm.gui.exception;

/**
 * This exception type encapsulates any error conditions
 * related to handling of session information.  These error
 * conditions include a non-existant session instance or
 * any other error condition related to session that is
 * not covered by a non-initial context exception.
 *
 * This is a recoverable error condition similar to line
 * space error message on a screen.
 */
public class SessionException extends MetaException
{
	/**
	 * Takes the insert first and the reason code second, the reverse of the parent constructor.
	 */
	public SessionException(String insert1, String reasonCode)
	{
		super(reasonCode, new String[] { insert1 });
	}
}
