package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * checks the required variables from the properties file for the uninstallation.
 * in case of an error the uninstaller exits with code 2.
 */

public class CheckPropertiesFileUninstVMware extends LogCustomCodeAction
{
	/**
	 * Unlike the install check, the vCenter password is always required here. A failure ends the
	 * JVM with exit code 2.
	 */
	@Override
	protected void doUninstall(UninstallerProxy ip) throws InstallException
	{
		// Failures are collected so every missing variable is reported before exiting.
		boolean error = false;
		new AbortInstallation();
		
		// read all variables from the properties file
		String vCenterHostname = getVariable("$VCENTER_HOSTNAME$");
		String vCenterUsername = getVariable("$VCENTER_USERNAME$");
		String vCenterPassword = getVariable("$VCENTER_PASSWORD$");
		String webserverHostname = getVariable("$WEBSERVER_HOSTNAME$");


		// check whether or not vCenterHostname != null, abort otherwise
		if(vCenterHostname == null || vCenterHostname.length() == 0)
		{
			String msg = "Did not find $VCENTER_HOSTNAME$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("VCENTER_HOSTNAME="+vCenterHostname , Logger.MsgType.MSG);	
		}
		
		// check whether or not vCenterUsername != null, abort otherwise
		if(vCenterUsername == null || vCenterUsername.length() == 0)
		{
			String msg = "Did not find $VCENTER_USERNAME$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("VCENTER_USERNAME="+vCenterUsername, Logger.MsgType.MSG);
		}
		
		// check whether or not vCenterPassword != null, abort otherwise
		if(vCenterPassword == null || vCenterPassword.length() == 0)
		{
			String msg = "Did not find $VCENTER_PASSWORD$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			// The password value itself is never logged.
			getLogger().add("VCENTER_PASSWORD="+"", Logger.MsgType.MSG);
		}	
		
		// check whether or not WEBSERVER_HOSTNAME != null, abort otherwise
		if(webserverHostname == null || webserverHostname.length() == 0)
		{
			String msg = "Did not find $WEBSERVER_HOSTNAME$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("WEBSERVER_HOSTNAME="+webserverHostname, Logger.MsgType.MSG);
		}	
		
		// was there an error reading one of the variables?
		if(error)
			System.exit(2);
	}		
}
