/*
 * Carries a client's authentication info together with a connection token and an authenticated
 * flag; execute has an empty body, so the class only holds state that callers set and read back
 * through its accessors.
 */
package com.ibm.storage.ess.ni.command.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.communication.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIAuthenticationCommand extends NICommand
{
	/** default logger */
	private static final Logger logger =  NILoggerFactory.getLogger(NIAuthenticationCommand.class);
	private static final long   serialVersionUID = 1L;
	
	private NIAuthenticationInfo	securityInfo;
	private NIClientConnectionToken	token;
	private boolean 				authenticated = false;
	
	public NIAuthenticationCommand() 
	{
		super();
		securityInfo = null;
		token = null;		
	}

	public void execute(NIServer server, NIClientInterface client) 
	{
	}
	
	public NIClientConnectionToken getToken() 
	{
		return token;		
	}	

	public void setAuthenitcationInfo(NIAuthenticationInfo securityInfo) 
	{
		// Keeps the given reference as is, null included; getAuthenticationInfo returns whatever
		// was stored last.
		this.securityInfo = securityInfo;	
	}	

	public NIAuthenticationInfo getAuthenticationInfo() {
		return securityInfo;		
	}	

	public boolean isAuthenticated() {
		return authenticated;		
	}	
	
	protected String toStringImpl() 
	{
		// The leading empty string forces string concatenation, so null fields print as null with
		// no separators between fields, e.g. all defaults give nullnullfalse.
		return "" + securityInfo + token + authenticated;
	}
}
