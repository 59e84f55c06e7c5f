/*
 * Reads $STRINGCASE_STRING$ and stores its lower-case and upper-case forms in two installer
 * variables, using the default locale's case rules.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

public class StringCase extends LogCustomCodeAction 
{

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException 
	{
		String inputString = getVariable("$STRINGCASE_STRING$");
		String lowerString = inputString.toLowerCase();
		String upperString = inputString.toUpperCase();
		setVariable("$STRINGCASE_LOWERSTRING$", lowerString);
		setVariable("$STRINGCASE_UPPERSTRING$", upperString);
	}
}
