/*
 * Acts as a JAAS login module that accepts a login only when the native message-router client
 * confirms the stored password as a root login. Credentials live in static fields that callers set
 * through the setters before login runs, and only the password is checked. Commit, abort and
 * logout hold no state and just report success.
 */
package com.ibm.storage.ess.ni.messageRouter.security.reef;

import com.ibm.storage.ess.ni.jni.ci.NICIConnectionException;
import com.ibm.storage.ess.ni.jni.mr.NIMRClientInt;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class NIMessageRouterReefLoginModule implements LoginModule
{
	/**
	 * Shared by all instances, so the module a LoginContext creates sees values set on any other
	 * instance.
	 */
	private static String user = null;
	private static String psswd = null;

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options)
	{
	}

	public boolean login() throws LoginException
	{
		boolean ret = false;
		NIMRClientInt nimrClientInterf = new NIMRClientInt();
        
        try
        {
            // 5 is the result code of a successful root login
            if(nimrClientInterf.niMRVerifyRootLogin(getPassword()) == 5)
            {
                ret = true;   
            }
        }
        catch (NICIConnectionException e)
        {
            // A connection failure becomes a LoginException, while any other result code just
            // yields false.
            throw new LoginException(e.toString());
        }		


		return ret;
	}

	public boolean commit() throws LoginException
	{
		return true;
	}

	public boolean abort() throws LoginException
	{
		return true;
	}

	public boolean logout() throws LoginException
	{
		return true;
	}

	/**
	 * @param user
	 */
	public void setUsername(String user)
	{
		NIMessageRouterReefLoginModule.user = user;
	}

	/**
	 * @param psswd
	 */
	public void setPassword(String psswd)
	{
		NIMessageRouterReefLoginModule.psswd = psswd;
	}


    /**
     * @return the psswd
     */
    public String getPassword()
    {
        return psswd;
    }

    /**
     * @return the user
     */
    public String getUsername()
    {
        return user;
    }
}
