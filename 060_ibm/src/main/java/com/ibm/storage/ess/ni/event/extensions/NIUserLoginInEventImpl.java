/*
 * Login event built from the session's client descriptor. The constructor derives the role string
 * once from the descriptor's user groups. Every other getter, including scope, reads the
 * descriptor each time it is called.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIUserLoginInEvent;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

import java.net.InetAddress;

public class NIUserLoginInEventImpl extends NIUserLoggedEventImpl
	implements NIUserLoginInEvent
{

	private static final long serialVersionUID = 1L;

	private NIClientDescriptor descriptor = null;
	private String role = null;
 		
	// **********************************************************************	
	// new methods
	// **********************************************************************

	public String  getUserRole(){
		return role;
	}
	
	public String getUserScope(){
		// Scope comes straight from the descriptor, not from the groups used to build the role.
		return descriptor.getUserScope();
	}
	public InetAddress getClientAddress(){
		return descriptor.getAddress();
	}
	public InetAddress getUserAddress()
	{
		return descriptor.getUserAddress();
	}
	public String getClientType()
	{
		return descriptor.getClientType();
	}
	public String getClientVersion()
	{
		return descriptor.getClientVersion();
	}
	
	public NIAuthenticationPolicyID getPolicy()
	{
		return descriptor.getPolicyAuthenticatedThrough();
	}

	public String getClientToken()
	{
		return descriptor.getClientConnectionToken();
	}

	
	public NIUserLoginInEventImpl (String username, NIClientDescriptor descriptor)
	{
		super(username);
		this.descriptor = descriptor;
		
		//get the user role
		NIUserGroup[] userGroups = descriptor.getUserGroups();
		// Each group name is appended after a comma, so groups named A and B give ",A,B", while an
		// empty group array leaves the role as an empty string rather than null.
		role = new String();
		for(int i = 0; i<userGroups.length; i++ ) {
			role += ","+userGroups[i].getName();
		}
	}
}
