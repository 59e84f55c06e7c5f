/*
 * Holds the outcome of testing an LDAP authentication policy against a user: the user tested, the
 * groups found, any failure exception and numeric result, the URL used and the policy id, all
 * fixed at construction. The only value that can change later is the retry flag, which callers set
 * and read through its accessor pair. toString gives a one-line summary of the main fields.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NINativeLdapPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

public class NINativeLdapPolicyTestResultImpl extends NIResultImpl implements
		NINativeLdapPolicyTestResult {
	

	/*
	 * Class variables
	 */
	private final static long serialVersionUID = 1;
	
	/*
	 * Instance variables
	 */
	private String username;
	private NIUserGroup userGroups[];
	private NIAuthenticationFailureException authException;
	private int authenticationResult;
	private NIAuthenticationPolicyID policyID;
	private String ldapURL;

    /**
     * Starts true; the constructor never touches it, so only setAllowRetryNextURL can clear it.
     */
    private boolean allowRetryNextURL = true;    	// allow to retry on next URLs
	
	public NINativeLdapPolicyTestResultImpl(boolean success, long code, String username,NIUserGroup[] userGroups, NIAuthenticationFailureException authException, String ldapURL,int authenticationResult, NIAuthenticationPolicyID policyid)
	{
		super(success, code);
		this.username = username;
		this.userGroups = userGroups;
		this.authException = authException;
		this.ldapURL = ldapURL;
		this.authenticationResult = authenticationResult;
		this.policyID = policyid;
	}


    public void setAllowRetryNextURL(boolean allowRetryNextURL)
    {
        this.allowRetryNextURL = allowRetryNextURL;
    }
    
    
	public boolean isAllowRetryNextURL()
    {
	    return allowRetryNextURL;
    }


    /**
	 * Returns a <code>String</code> representing the user name of the user that
	 * was used to perform the operations.
	 * @return the user name
	 */
	@Override
	public String getUsername() {
		return username;
	}

	/**
	 * Returns an array of <code>NIUserGroup</code>objects representing the 
	 * groups the user is a member of.
	 */
	@Override
	public NIUserGroup[] getUsergroups() {
		// Returns the array held, not a copy, so changes to its elements are seen by this result.
		return userGroups;
	}

	@Override
	public NIAuthenticationFailureException getAuthenticationException()
	{
		return authException;
	}


	@Override
	public int getAuthenticationResult()
	{
		return authenticationResult;
	}

	
    @Override
    public NIAuthenticationPolicyID getPolicyID() {
        return policyID;
    }
    
    @Override
    public String getLdapURL()
    {
    	return ldapURL;
    }
    
    
    
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer(NINativeLdapPolicyTestResultImpl.class.getSimpleName()).append("[");
        
        sb.append("successful = " + isSuccessful()).append(", ");
        // The code is printed in hex, so a code of 255 shows as ff.
        sb.append("return code = " + Integer.toHexString(getCode())).append(", "); 
        sb.append("policyID = " + this.policyID).append(", ");
        sb.append("username = " + this.username).append(", ");
        sb.append("ldapURL = " + this.ldapURL).append(", ");
        // The numeric result is turned into text by the exception class's static helper; the
        // groups and the exception itself are left out of the summary.
        sb.append("authenticationResult = " + NIAuthenticationFailureException.getTextForFailure(authenticationResult)).append("]");
        
        return sb.toString();
    }


}
