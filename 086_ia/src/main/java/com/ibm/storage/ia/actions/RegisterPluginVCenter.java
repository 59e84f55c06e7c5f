/*
 * Reads installer variables and runs the external reg.jar tool as child processes: during install
 * it tests the server connection and registers a plugin or an extension, and during uninstall it
 * unregisters. doInstall reads three flag variables and calls checkConnection, then
 * registerPlugin("Plugin"), then registerPlugin("Extension"), each only when its flag equals "1".
 * Each run waits for the child's exit code and logs it. The connection check and the uninstall
 * also store that code in $VCENTER_CONNECTION$ for later installer steps. Exceptions from starting
 * or waiting on a process are logged, not rethrown.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Registers VMware component as plugin to vCenter.
 */
public class RegisterPluginVCenter extends LogCustomCodeAction {
    /**
     * Flag values copied from installer variables in doInstall; "1" enables the matching step and
     * any other value skips it.
     */
    private String checkConnection;
    private String registerPlugin;
    private String registerExtension;

    @Override
    public void doInstall(InstallerProxy ip) throws InstallException {
	
	getLogger().add("Registering Plugin with vCenter..");

	checkConnection = getVariable("$CHECK_CONNECTION_JAVA$");
	registerPlugin = getVariable("$REGISTER_PLUGIN_JAVA$");
	registerExtension = getVariable("$REGISTER_EXTENSION_JAVA$");

	// check connection to vCenter
	if(checkConnection.equals("1")) {
	    checkConnection();
	}

	// register plugin to fcm server
	if(registerPlugin.equals("1")) {
	    // "Plugin" selects the reg.jar argument list without -wc_ext; any other string, here
	    // "Extension", selects the -wc_ext form.
	    registerPlugin("Plugin");
	}

	// register plugin to webclient
	if(registerExtension.equals("1")) {
	    registerPlugin("Extension");
	}

    }

    /**
     * used to check connection to vCenter server
     */
    public void checkConnection() {

	String javaHome = getVariable("$prop.java.home$");
	String installDir =  getVariable("$USER_INSTALL_DIR$");
	String installTempDir = getVariable("$INSTALLER_TEMP_DIR$");
	String vCenterHostname = getVariable("$VCENTER_HOSTNAME$");
	String vCenterUsername = getVariable("$VCENTER_USERNAME$");
	String vCenterPasswd = getVariable("$VCENTER_PASSWORD$");
	String guiWebHostName = getVariable("$WEBSERVER_HOSTNAME$");
	String guiWebHostAddr = getVariable("$WEBSERVER_ADDRESS$");
	String guiWebHostPort = getVariable("$WEBSERVER_SECUREPORT$");
	String guiWebversion = getVariable("$COMMON_COMP_VERSION_SHORT$");

	// set array for command here
	String[] command = { javaHome + OSHelper.fileSeparator + "bin/java", "-jar",
		installTempDir + OSHelper.fileSeparator + "reg.jar", "-fcm_ext",
		vCenterHostname, vCenterUsername,
		vCenterPasswd,
		guiWebHostName, guiWebHostAddr,
		guiWebHostPort };

	// The printed command masks the password with asterisks, while the real argument array carries
	// it as given.
	System.out.println("Validate credentials...");
	System.out.println("Command to execute: " + javaHome + OSHelper.fileSeparator + "bin/java -jar " + installTempDir
		+ OSHelper.fileSeparator + "reg.jar -fcm_ext " 
		+ vCenterHostname + " " + vCenterUsername + " "
		+ "********"  + " "
		+ guiWebHostName + " " + guiWebHostAddr + " "
		+ guiWebHostPort );

	try {

	    // Runtime.exec with a String array starts java directly without a shell, so each value is
	    // one argument and needs no quoting, unlike in registerPlugin. waitFor blocks until
	    // reg.jar exits; its output streams are not read here.
	    Process task = Runtime.getRuntime().exec (command);
	    int exitVal = task.waitFor();
	    
	    // Exit code 0 means connected, 1 means connected but the server version lacks web client
	    // support, and anything else is a failure. In every case the code is stored as text, so
	    // exit 1 stores "1" in $VCENTER_CONNECTION$.
	    if(exitVal == 0) {
		getLogger().add("vCenter connection successful, return code " + Integer.toString(exitVal));
		System.out.println("vCenter connection successful, return code " + Integer.toString(exitVal));
		setVariable("$VCENTER_CONNECTION$", Integer.toString(exitVal));

	    } else if(exitVal == 1) {
		getLogger().add("vCenter connection successfull but vCenter version does not support web client, return code " + Integer.toString(exitVal));
		System.out.println("vCenter connection successfull but vCenter version does not support web client, return code " + Integer.toString(exitVal));
		setVariable("$VCENTER_CONNECTION$", Integer.toString(exitVal));
	    } else {
		getLogger().add("Could not connect to vCenter, return code " + Integer.toString(exitVal));
		System.out.println("Could not connect to vCenter, return code " + Integer.toString(exitVal));
		setVariable("$VCENTER_CONNECTION$", Integer.toString(exitVal));
	    }
	} catch (Exception e) {
	    getLogger().add(e);
	}
    }

    /**
     * used to register plug in to vCenter
     */
    public void registerPlugin(String register) {

	String installDir =  getVariable("$USER_INSTALL_DIR$");
	String installTempDir = getVariable("$INSTALLER_TEMP_DIR$");
	String libertyProfile = getVariable("$LIBERTY_PROFILE$");
	String vCenterAdress = getVariable("$VCENTER_HOSTNAME$");
	String vCenterUserID = getVariable("$VCENTER_USERNAME$");
	String vCenterPasswd = getVariable("$VCENTER_PASSWORD$");
	String guiWebHostName = getVariable("$WEBSERVER_HOSTNAME$");
	String guiWebHostAddr = getVariable("$WEBSERVER_ADDRESS$");
	String guiWebHostPort = getVariable("$WEBSERVER_SECUREPORT$");
	String guiWebversion = getVariable("$COMMON_COMP_VERSION_SHORT$");
	String pathConfigXml = "";

	// A non-null $LIBERTY_PROFILE$ selects the plugin folder under common/webserver; null selects
	// the folder under common/ewas. Both paths are relative to the install directory.
	if(libertyProfile != null) {
	    System.out.println("Liberty Profile installed");
	    pathConfigXml = "common/webserver/usr/servers/veProfile/apps/tsmVmGUI.war/plugin";
	} else {
	    System.out.println("eWAS installed");
	    pathConfigXml = "common/ewas/profiles/TSMProfile/installedApps/tsmCell/TsmVMwareUIEAR.ear/TsmVMwareUI.war/plugin";
	}

	String regJarCommand;
	// The two branches differ only in the -wc_ext flag. Every value is wrapped by shellQuote
	// because the command is later run through /bin/sh -c.
	if(register.equals("Plugin")){
	    regJarCommand = new String ("common/jre/jre/bin/java -jar reg.jar "
		    + shellQuote(vCenterAdress) + " " + shellQuote(vCenterUserID) + " " + shellQuote(vCenterPasswd) + " " 
		    + shellQuote(guiWebHostName) + " " + shellQuote(guiWebHostAddr) + " "
		    + shellQuote(guiWebHostPort) + " " + shellQuote(guiWebversion));
	    System.out.println("Register plugin...");
	    System.out.println("Command to execute: common/jre/jre/bin/java -jar reg.jar "
		    + vCenterAdress + " " + vCenterUserID + " *********" + " " 
		    + guiWebHostName + " " + guiWebHostAddr + " "
		    + guiWebHostPort + " " + guiWebversion);
	} else {
	    regJarCommand = new String ("common/jre/jre/bin/java -jar reg.jar -wc_ext "
		    + shellQuote(vCenterAdress) + " " + shellQuote(vCenterUserID) + " " + shellQuote(vCenterPasswd) + " " 
		    + shellQuote(guiWebHostName) + " " + shellQuote(guiWebHostAddr) + " "
		    + shellQuote(guiWebHostPort) + " " + shellQuote(guiWebversion));
	    System.out.println("Register extension...");
	    System.out.println("Command to execute: common/jre/jre/bin/java -jar reg.jar -wc_ext "
		    + vCenterAdress + " " + vCenterUserID + " ********" + " " 
		    + guiWebHostName + " " + guiWebHostAddr + " "
		    + guiWebHostPort + " " + guiWebversion);
	}

	// The script chains four steps with &&, so each runs only if the previous one succeeded:
	// change into common/scripts, run the bundled java on reg.jar, move config.xml from there into
	// the plugin folder, and list that folder filtered by grep for config.xml. The exit status is
	// grep's, so 0 means config.xml is present in the target. For install dir /opt/app the java
	// path becomes '/opt/app'/common/jre/jre/bin/java, which the shell joins into one word.
	String[] command = { "/bin/sh", "-c", "cd " + shellQuote(installDir + OSHelper.fileSeparator + "common/scripts") + " && "
		+ shellQuote(installDir) + OSHelper.fileSeparator + regJarCommand + " && "
		+ "mv config.xml " + shellQuote(installDir + OSHelper.fileSeparator + pathConfigXml) + " && "
                + "ls "+ shellQuote(installDir + OSHelper.fileSeparator + pathConfigXml) + " | grep config.xml"};

	try {
	    Process task = Runtime.getRuntime().exec (command);
	    int exitVal = task.waitFor();
	    // Only exit code 0 counts as success; no installer variable is set here, so the outcome is
	    // visible only in the log.
	    if(exitVal == 0) {
		getLogger().add("vCenter connection successful, return code " + Integer.toString(exitVal));
		System.out.println("vCenter connection successful, return code " + Integer.toString(exitVal));

	    } else {
		getLogger().add("Could not connect to vCenter, return code " + Integer.toString(exitVal));
		System.out.println("Could not connect to vCenter, return code " + Integer.toString(exitVal));
	    }
	} catch (Exception e) {
	    getLogger().add(e);
	}
    }

    /**
     * Wraps a value in single quotes, inside which /bin/sh expands nothing. Each embedded quote
     * becomes '"'"', which closes the quote, adds a double-quoted quote and reopens, so it's
     * becomes 'it'"'"'s'. A null value becomes 'null' through String.valueOf.
     */
    private static String shellQuote(String value) {
	return "'" + String.valueOf(value).replace("'", "'\"'\"'") + "'";
    }

    @Override
    public void doUninstall(UninstallerProxy ip) throws InstallException {

	String vCenterHostname = getVariable("$VCENTER_HOSTNAME_UNREG$");
	String vCenterUsername = getVariable("$VCENTER_USERNAME_UNREG$");
	String vCenterPasswd = getVariable("$VCENTER_PASSWORD_UNREG$").replaceAll("\\$", "\\\\\\$");
	vCenterUsername=vCenterUsername.replace("\\","\\\\");
	

	// set array for command here
	String[] command = { "/bin/sh", "-c",
		"/opt/tivoli/tsm/tdpvmware/common/jre/jre/bin/java -jar /opt/tivoli/tsm/tdpvmware/common/scripts/reg.jar -file /opt/tivoli/tsm/tdpvmware/common/scripts/plugin_unregistration.txt" };

	// Unregistration runs only when $CHECK_FAILED$ is "0". reg.jar takes its input from
	// plugin_unregistration.txt at a fixed path rather than from command-line arguments.
	if(getVariable("$CHECK_FAILED$").equals("0")) {
	    try {
		// set command to run for unregistration
		Process task = Runtime.getRuntime().exec (command);
		int exitVal = task.waitFor();
		
		if(exitVal == 0) {
		    getLogger().add("vCenter connection successful, return code " + Integer.toString(exitVal));
		    System.out.println("vCenter connection successful, return code " + Integer.toString(exitVal));
		    setVariable("$VCENTER_CONNECTION$", Integer.toString(exitVal));
		} else {
		    getLogger().add("Could not connect to vCenter, return code " + Integer.toString(exitVal));
		    System.out.println("Could not connect to vCenter, return code " + Integer.toString(exitVal));
		    setVariable("$VCENTER_CONNECTION$", Integer.toString(exitVal));
		    // This exception is thrown inside the try, so the catch below logs it and the method
		    // goes on to the final check.
		    throw new NonfatalInstallException("Could not connect to vCenter");
		}
	    } catch (Exception e) {
		getLogger().add(e);
	    }
	}
	// A nonfatal error reaches the installer only when $CHECK_FAILED$ is "1" and the stored
	// connection code is not "0"; when $CHECK_FAILED$ is "0", a failed run is only logged.
	if(!getVariable("$VCENTER_CONNECTION$").equals("0") && getVariable("$CHECK_FAILED$").equals("1")) {
	    throw new NonfatalInstallException("Connection to vCenter not possible, therefore vCenter plugin not unregistered");
	}
    }
}
