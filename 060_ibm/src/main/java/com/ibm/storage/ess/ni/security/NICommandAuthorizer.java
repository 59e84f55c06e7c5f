/*
 * Single-method contract: given a command, the client's authentication info and its permissions,
 * it answers yes or no.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

/**
 * Decides whether a client may run a command.
 */
public interface NICommandAuthorizer
{
	public boolean isAuthorized(NICommand command,
        NIAuthenticationInfo clientInfo, NIAuthorizationInfo permissions);
}
