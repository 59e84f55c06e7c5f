package com.ibm.storage.csm.gui.exception;

import com.ibm.storage.csm.gui.messages.MessageProvider;

/**
 * Represents the common parent class for all library exceptions.
 *
 */
abstract public class MetaException extends Exception
{
	protected String mReasonCode = "IWNG9999E";
	protected String[] mInserts = null;

	/**
	 * Creates a new instance of MetaException.java
	 * The constructor does all the heavy lifting of
	 * exception message handling.  The reason code necessary
	 * for string lookup and then massaged with the insert 
	 * array.  The exception message is then passed to the parent
	 * exception class to avoid the duplication of data stored
	 * with this class.
	 *
	 * @param rcode a <code>String</code> object representing the reason code for the error condition
	 * @param inserts a <code>String[]</code> array objects that will be inserted in reason code.
	 */
	public MetaException(String rcode, String[] inserts)
	{
		// The message text is resolved once here; changing the inserts array later does not alter
		// getMessage().
		super(MessageProvider.getMessage(rcode, inserts));
		mReasonCode = rcode;
		mInserts = inserts;
	}

	public String getReasonCode()
	{
		return mReasonCode;
	}
	
	public String[] getInserts()
	{
		return mInserts;
	}

	protected static String[] addToInserts(String[] rc, String value)
	{
		// A null or empty array yields a one-element array holding only value.
		if (rc == null || rc.length == 0)
		{
			return new String[] { value };
		}

		String[] newrc = rc == null ? new String[1] : new String[rc.length + 1];
		
		// Copies into a new array one longer, leaving rc unchanged: {"x"} becomes {"x", value}.
		System.arraycopy(rc, 0, newrc, 0, rc.length);

		newrc[rc.length] = value;

		return newrc;
	}
}
