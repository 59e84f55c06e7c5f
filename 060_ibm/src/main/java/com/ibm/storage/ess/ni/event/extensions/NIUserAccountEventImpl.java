/*
 * Base for the user-account events here: it adds the account name to the generic event base, and
 * subclasses add their own detail on top.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NIUserAccountEventImpl extends NIEventImpl
	implements NIUserAccountEvent
{

	private static final long serialVersionUID = 1L;

	public NIUserAccountEventImpl(String username)
	{
		this.username = username;
	}

	// **********************************************************************	
	// new methods
	// **********************************************************************

	public String getUsername()
	{
		return username;
	}

	/**
	 * Protected so subclasses can read it directly; only the constructor sets it.
	 */
	protected String username = null;

	
}
