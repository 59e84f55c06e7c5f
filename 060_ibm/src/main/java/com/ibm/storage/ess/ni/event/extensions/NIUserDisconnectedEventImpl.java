/*
 * Reports a user session that was ended, with the reason and who ended it. Client details are not
 * copied: each client getter reads the stored descriptor when it is called, so the answers follow
 * that object and the descriptor must be non-null for those getters to work.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserDiconnectedEvent;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

import java.net.InetAddress;

public class NIUserDisconnectedEventImpl extends NIUserAccountSecurityControlEventImpl
	implements NIUserDiconnectedEvent
{

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so other classes in this package can read these fields directly.
	 */
	NIClientDescriptor descriptor;
	String reason;
	String originator;
	
	public NIUserDisconnectedEventImpl (String username, NIClientDescriptor desc, String reason, String originator)
	{
		super(username);
		this.descriptor = desc;
		this.reason = reason;
		this.originator = originator;
	}

	// **********************************************************************	
	// new methods
	// **********************************************************************

	public NIAuthenticationPolicyID getPolicy()
	{
		return descriptor.getPolicyAuthenticatedThrough();
	}
	
	public String getClientType()
	{
		return descriptor.getClientType();
	}
	
	public String getClientVersion()
	{
		return descriptor.getClientVersion();
	}
	
	public InetAddress getClientAddress()
	{
		return descriptor.getAddress();
	}
	
	public InetAddress getUserAddress()
	{
		return descriptor.getUserAddress();
	}
	
	public String getDisconnectedReason()
	{
		return reason;
	}
	
	public String getOriginator()
	{
		return originator;
	}

	
}
