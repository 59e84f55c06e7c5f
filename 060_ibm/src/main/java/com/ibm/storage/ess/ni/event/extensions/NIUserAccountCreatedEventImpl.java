/*
 * Carries a newly created account's name, role and scope. The name goes to the shared user-account
 * base, and the role and scope are kept here, set once by the constructor.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountCreatedEvent;

public class NIUserAccountCreatedEventImpl extends NIUserAccountEventImpl
	implements NIUserAccountCreatedEvent
{

	private static final long serialVersionUID = 1L;

	/**
	 * Role and scope are stored as given with no check, so a null argument stays null in the
	 * getters.
	 */
	public NIUserAccountCreatedEventImpl(String username, String role, String scope)
	{
		super(username);
		this.userRole = role;
		this.userScope = scope;
	}

	// **********************************************************************	
	// new methods
	// **********************************************************************


	public String getUserRole()
	{
		return this.userRole;
	}

	private String userRole = null;


	public String getUserScope()
	{
		return this.userScope;
	}

	private String userScope = null;

	
}
