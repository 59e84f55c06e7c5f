/*
 * Common parent for the login, logout and login-failure events; it only forwards the account name
 * to the base.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountEvent;

public class NIUserLoggedEventImpl extends NIUserAccountEventImpl
	implements NIUserAccountEvent
{
	
	private static final long serialVersionUID = 1L;
	public NIUserLoggedEventImpl(String username)
	{
		super(username);
	}
	
}
