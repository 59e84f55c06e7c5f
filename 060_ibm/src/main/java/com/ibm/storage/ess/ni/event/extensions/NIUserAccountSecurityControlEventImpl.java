/*
 * Shared parent for the lock, unlock, disconnect and failed-login-lock events; it only passes the
 * account name to the user-account base.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountSecurityControlEvent;

public class NIUserAccountSecurityControlEventImpl extends NIUserAccountEventImpl
	implements NIUserAccountSecurityControlEvent
{

	private static final long serialVersionUID = 1L;

	public NIUserAccountSecurityControlEventImpl(String username)
	{
		super(username);
	}

	
}
