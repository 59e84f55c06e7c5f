package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the username entered by the user during the installation.
 * Sets the $USERNAME_VALID$ variable to true if the username is a POSIX username.
 */
public class CheckUsername extends LogCustomCodeAction
{
	/**
	 * Sets $USERNAME_VALID$ to "true" or "false". The two conditions are complements, so exactly
	 * one branch runs.
	 */
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException
	{
		// Matcher for POSIX username        
		String username = getVariable("$USERNAME$");
		// The name starts with a lowercase letter or underscore, then lowercase letters, digits,
		// "_" or "-". An optional trailing "$" is allowed. For example, "backup_1" matches, while
		// "1user" and "Admin" do not.
		Pattern p = Pattern.compile("[a-z_][a-z0-9_-]*[$]?");
		Matcher m = p.matcher(username);

		// At most 32 characters are allowed, counting any trailing "$".
		if(m.matches()&&(username.length()<33))
		{										
			setVariable("$USERNAME_VALID$", "true");						
			getLogger().add("The username" + username + " is valid.");			
		}									
		if (!m.matches()||(username.length()>32))
		{									
			setVariable("$USERNAME_VALID$", "false");									
			getLogger().add("The username" + username + " is not valid.");						
		}
	}								
}
