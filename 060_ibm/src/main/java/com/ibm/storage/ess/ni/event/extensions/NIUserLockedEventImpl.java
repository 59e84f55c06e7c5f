/*
 * Event for an account being locked; it carries only the account name through the security-control
 * parent.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserLockedEvent;

public class NIUserLockedEventImpl extends NIUserAccountSecurityControlEventImpl
	implements NIUserLockedEvent
{

	private static final long serialVersionUID = 1L;

	public NIUserLockedEventImpl(String username)
	{
		super(username);
	}

	
}
