/*
 * Event for a removed account; it adds nothing beyond passing the account name up to the
 * user-account base.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountDeletedEvent;

public class NIUserAccountDeletedEventImpl extends NIUserAccountEventImpl
	implements NIUserAccountDeletedEvent
{


	private static final long serialVersionUID = 1L;

	public NIUserAccountDeletedEventImpl(String username)
	{
		super(username);
	}

	
}
