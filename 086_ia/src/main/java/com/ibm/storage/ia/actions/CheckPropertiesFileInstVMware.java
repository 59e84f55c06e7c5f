package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

/**
 * checks the required variables from the properties file.
 * in case of an error the InstallProxy aborts the installation.
 */

public class CheckPropertiesFileInstVMware extends LogCustomCodeAction
{
	/**
	 * Checks every required variable in turn and logs each value that is found. A failure does not
	 * stop the checks, so one run reports all missing entries. The installation is aborted once at
	 * the end, with code 2.
	 */
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException
	{
		// Set on any failure and only read after all checks have run.
		boolean error = false;
		
		// read all variables from the properties file
		String licenseAccepted = getVariable("$LICENSE_ACCEPTED$");
		String userInstallDir = getVariable("$USER_INSTALL_DIR$");
		String username = getVariable("$USERNAME$");
		String vmcliPort = getVariable("$VMCLI_DB_PORT$");
		String vCenterHostname = getVariable("$VCENTER_HOSTNAME$");
		String vCenterUsername = getVariable("$VCENTER_USERNAME$");
		String vCenterPassword = getVariable("$VCENTER_PASSWORD$");
		String webServerPort = getVariable("$WEBSERVER_PORT$");
		String webServerSecurePort = getVariable("$WEBSERVER_SECUREPORT$");
		String keystorePassword = getVariable("$KEYSTORE_PASSWORD$");
		String sslCertificate = getVariable("$SSL_CERTIFICATE$");
		String directStart = getVariable("$DIRECT_START$");
		String registerPlugin = getVariable("$REGISTER_PLUGIN_VCENTER$");
		String registerExtension = getVariable("$REGISTER_WEBCLIENT_EXTENSION$");
		
		
		// check licenseAccepted = true, otherwise abort
		if(licenseAccepted == null || licenseAccepted.length() == 0 || !licenseAccepted.equalsIgnoreCase("TRUE"))
		{
			// A missing or empty value fails. So does any value other than TRUE, in any letter
			// case.
			String msg = "Did not find $LICENSE_ACCEPTED$ variable in properties file or it is not set to TRUE!";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("LICENSE_ACCEPTED="+licenseAccepted, Logger.MsgType.MSG);
		}
		
		// check userInstallDir != null, otherwise abort
		if(userInstallDir == null || userInstallDir.length() == 0)
		{
			String msg = "Did not find $USER_INSTALL_DIR$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("USER_INSTALL_DIR="+userInstallDir, Logger.MsgType.MSG);
		}
		
		
		// check if username != null, otherwise abort
		if(username == null || username.length() == 0)
		{
			String msg = "Did not find $USERNAME$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("USERNAME="+username, Logger.MsgType.MSG);
		}
		
	
		// check whether or not vmcliPort != null, otherwise abort
		if(vmcliPort == null || vmcliPort.length() == 0)
		{
			String msg = "Did not find $VMCLI_DB_PORT$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("VMCLI_DB_PORT="+vmcliPort, Logger.MsgType.MSG);
		}
		
		// check whether or not vCenterHostname != null, otherwise abort
		if(vCenterHostname == null || vCenterHostname.length() == 0)
		{
			String msg = "Did not find $VCENTER_HOSTNAME$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("VCENTER_HOSTNAME="+vCenterHostname, Logger.MsgType.MSG);
		}
		
		// check whether or not vCenterUsername != null, otherwise abort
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
		
		// check whether or not vCenterPassword != null, only required when registering plugin or extension
		if(vCenterPassword == null || vCenterPassword.length() == 0)
		{
			// The password is required only when either registration variable equals "yes", in any
			// letter case. Otherwise an empty password is accepted.
			if ((registerPlugin.equalsIgnoreCase("yes")) || (registerExtension.equalsIgnoreCase("yes")))
			{
				String msg = "Did not find $VCENTER_PASSWORD$ variable in properties file.";
				getLogger().add(msg, Logger.MsgType.ERROR);
				getLogger().printlnToConsole(msg);
				error = true;
			}
			else
			{
				// Only the key is logged, never the password value. This holds whether or not a
				// password was given.
				getLogger().add("VCENTER_PASSWORD="+"", Logger.MsgType.MSG);
			}
		}
		else
		{
			getLogger().add("VCENTER_PASSWORD="+"", Logger.MsgType.MSG);
		}
		
		// check whether or not webServerPort != null, otherwise abort
		if(webServerPort == null || webServerPort.length() == 0)
		{
			String msg = "Did not find $WEBSERVER_PORT$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			// Ports are only checked for presence. They are not parsed or range-checked here.
			getLogger().add("WEBSERVER_PORT="+webServerPort, Logger.MsgType.MSG);
		}
		
		// check whether or not webServerSecurePort != null, otherwise abort
		if(webServerSecurePort == null || webServerSecurePort.length() == 0)
		{
			String msg = "Did not find $WEBSERVER_SECUREPORT$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("WEBSERVER_SECUREPORT="+webServerSecurePort, Logger.MsgType.MSG);
		}
		
		// check whether or not keystorePassword != null, otherwise abort
		if(keystorePassword == null || keystorePassword.length() == 0)
		{
			String msg = "Did not find $KEYSTORE_PASSWORD$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			// The keystore password is logged as the key only, so its value never reaches the log.
			getLogger().add("KEYSTORE_PASSWORD="+"", Logger.MsgType.MSG);
		}
		
		// check whether or not sslCertificate != null, otherwise abort
		if(sslCertificate == null || sslCertificate.length() == 0)
		{
			String msg = "Did not find $SSL_CERTIFICATE$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("SSL_CERTIFICATE="+sslCertificate, Logger.MsgType.MSG);
		}
		
		// check whether or not directStart != null, otherwise abort
		if(directStart == null || directStart.length() == 0)
		{
			String msg = "Did not find $DIRECT_START$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			// DIRECT_START and the two registration variables only need to be non-empty. Their
			// values are compared only in the password check above.
			getLogger().add("DIRECT_START="+directStart, Logger.MsgType.MSG);
		}
		
		// check whether or not $REGISTER_PLUGIN_VCENTER$ variable != null, otherwise abort
		if(registerPlugin == null || registerPlugin.length() == 0)
		{
			String msg = "Did not find $REGISTER_PLUGIN_VCENTER$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("REGISTER_PLUGIN_VCENTER="+registerPlugin, Logger.MsgType.MSG);
		}
		
		// check whether or not $REGISTER_WEBCLIENT_EXTENSION$ variable != null, otherwise abort
		if(registerExtension == null || registerExtension.length() == 0)
		{
			String msg = "Did not find $REGISTER_WEBCLIENT_EXTENSION$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		}
		else
		{
			getLogger().add("REGISTER_WEBCLIENT_EXTENSION="+registerExtension, Logger.MsgType.MSG);
		}
		
		
		// was there an error reading one of the variables?
		if(error)
			ip.abortInstallation(2);
	}
}
