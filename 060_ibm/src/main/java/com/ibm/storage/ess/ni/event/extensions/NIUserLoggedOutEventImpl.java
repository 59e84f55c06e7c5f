/*
 * Logout event that keeps the session's client descriptor and answers each client question by
 * reading it on every call. Nothing is cached, so a null descriptor makes each client getter
 * throw.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserLoggedOutEvent;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

import java.net.InetAddress;

public class NIUserLoggedOutEventImpl extends NIUserLoggedEventImpl
	implements NIUserLoggedOutEvent
{

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private and set once by the constructor; later changes to the descriptor object show
	 * up in the getters.
	 */
	NIClientDescriptor descriptor;
	
	public NIUserLoggedOutEventImpl (String username, NIClientDescriptor Descriptor)
	{
		super(username);
		descriptor = Descriptor;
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
	
	/**
	 * Unlike the disconnect event, this one also exposes the connection token from the descriptor.
	 */
	public String getClientToken()
	{
		return descriptor.getClientConnectionToken();
	}

	
}
