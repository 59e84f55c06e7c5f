package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NINativeLdapEncPwdResult;

/**
 * Result carrying a peer encrypted password. Built with only success and an error code, the
 * password is null.
 */
public class NINativeLdapEncPwdResultImpl extends NISecurityResultImpl implements NINativeLdapEncPwdResult
{
	
	/*
	 *  Class variables
	 */
	private final static long serialVersionUID = 1;
	
	
	/*
	 *  Instance variables
	 */
	private String peerEncPwd;
	
	public NINativeLdapEncPwdResultImpl(boolean success, int errorCode)
	{
		super(success, errorCode);
	}
	
	public NINativeLdapEncPwdResultImpl(boolean success, int errorCode, String encPwd)
	{
		super(success, errorCode);
		this.peerEncPwd = encPwd;
	}
	
	/**
	 * Get the peer encrypted password.
	 * @return a String that is the peer encrypted password.
	 */
	public String getPeerEncPwd()
	{
		// Returns null when the two-argument constructor was used.
		return this.peerEncPwd;
	}

}
