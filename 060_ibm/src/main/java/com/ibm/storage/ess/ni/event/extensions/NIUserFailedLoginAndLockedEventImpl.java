/*
 * Security-control event for an account locked after a failed login; it keeps the failure reason
 * and the attempt count alongside the account name.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserFailedLoginAndLockedEvent;

public class NIUserFailedLoginAndLockedEventImpl extends NIUserAccountSecurityControlEventImpl
	implements NIUserFailedLoginAndLockedEvent
{

	private static final long serialVersionUID = 1L;

	private String loginFailedReason;
	/**
	 * Stored as given; the constructor does not check the range, so zero or negative counts pass
	 * through.
	 */
	private int    attemptNumber;
	
	public NIUserFailedLoginAndLockedEventImpl(String username, String loginFailedReason, int attemptNumber)
	{
		super(username);
		this.loginFailedReason = loginFailedReason;
		this.attemptNumber = attemptNumber;
	}

	// **********************************************************************	
	// new methods
	// **********************************************************************

	public String getLoginFailedReason()
	{
		return loginFailedReason;
	}
	
	public int getAttemptNumber()
	{
		return attemptNumber;
	}

	
}
