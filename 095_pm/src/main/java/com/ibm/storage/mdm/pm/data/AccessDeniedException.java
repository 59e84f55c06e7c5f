/*
 * Carries a message together with the ESS id and user name pairs for which access was refused, and
 * toString prints them all.
 */
package com.ibm.storage.mdm.pm.data;

import java.util.Vector;

public class AccessDeniedException extends Exception
{
	/**
	 * vecEssIds and vecUsernames are parallel lists: index i in each forms one pair, and both
	 * getters take that shared index.
	 */
	private Vector vecEssIds;
	private Vector vecUsernames;
	static final long serialVersionUID = 5508095845095624695L;

	public AccessDeniedException(String essId, String username, String message)
	{
		super(message);
		vecEssIds = new Vector();
		vecUsernames = new Vector();
		// A pair is kept only when both parts are non-null, so the two vectors always stay the
		// same length.
		if ((essId != null) && (username != null))
		{
			vecEssIds.addElement(essId);
			vecUsernames.addElement(username);
		}
	}

	public final int getNumberOfErrors()
	{
		return vecEssIds.size();
	}

	public final String getEssId(int entryIndex)
	{
		return (String)vecEssIds.elementAt(entryIndex);
	}

	public final String getUsername(int entryIndex)
	{
		return (String)vecUsernames.elementAt(entryIndex);
	}

	public synchronized void addError(String essId, String username)
	{
		if ((essId != null) && (username != null))
		{
			vecEssIds.addElement(essId);
			vecUsernames.addElement(username);
		}
		return;
	}

	public String toString()
	{
		StringBuffer buffFormat = new StringBuffer();
		buffFormat.append(getClass().getName()).append(": ").append(getMessage());

		// With two pairs the suffix reads (Ess=a,User=b; Ess=c,User=d). and with none only the
		// class name and message appear.
		if (vecEssIds.size() > 0)
			buffFormat.append(" (");
		for (int i = 0; i < vecEssIds.size(); i++)
		{
			if (i != 0)
				buffFormat.append("; ");
			buffFormat.append("Ess=").append(vecEssIds.elementAt(i)).append(',').append("User=").append(vecUsernames.elementAt(i));
		}
		if (vecEssIds.size() > 0)
			buffFormat.append(").");

		return buffFormat.toString();
	}
}
