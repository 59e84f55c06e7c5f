package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserLoginFailedEvent;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

/**
 * <code>NIUserLoginFailedEventImpl</code> is an implementation of an event that should be received when a user login fails.
 */
public class NIUserLoginFailedEventImpl extends NIUserLoggedEventImpl
	implements NIUserLoginFailedEvent
{

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a <code>NIUserLoginFailedEventImpl</code> object and sets all of the field data.
	 */
	public NIUserLoginFailedEventImpl(String username, String reason, boolean locked, int attemptNumber, NIAuthenticationPolicyID policy)
	{
		// The policy is stored as passed and may be null; unlike the login and logout events, it
		// is not read from a client descriptor.
		super(username);
		this.reason = reason;
		this.locked = locked;
		this.attemptNumber = attemptNumber;
		this.policy = policy;

	}

	// **********************************************************************	
	// new methods
	// **********************************************************************

	public String getReason()
	{
		return reason;
	}

	/**
	 * Returns the value passed in as attemptNumber.
	 */
	public int getAttempNumber()
	{
		return attemptNumber;
	}

	public boolean isLocked()
	{
		return locked;
	}

	
	// **********************************************************************	
	// instance data
	// **********************************************************************
	
	private String reason = null;
    private boolean locked = false;
    private int attemptNumber = 0;
    private NIAuthenticationPolicyID policy = null;

	public NIAuthenticationPolicyID getPolicy() {
		return policy;
	}

	
}
