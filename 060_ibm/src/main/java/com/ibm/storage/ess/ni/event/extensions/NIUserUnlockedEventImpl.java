package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserUnlockedEvent;

public class NIUserUnlockedEventImpl extends NIUserAccountSecurityControlEventImpl
	implements NIUserUnlockedEvent
{

	private static final long serialVersionUID = 1L;

	public NIUserUnlockedEventImpl(String username)
	{
		super(username);
	}

	
}
