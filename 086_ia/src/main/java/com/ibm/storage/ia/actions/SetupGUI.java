/*
 * Runs tsmfve_setclassloader.sh from the install's common/scripts folder and then restarts the
 * application server service through /etc/init.d, all in one shell command. A nonzero exit code
 * becomes a nonfatal install exception, while other exceptions are only logged.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

public class SetupGUI extends LogCustomCodeAction {
	@Override
	public void doInstall(InstallerProxy ip) throws InstallException {

		String installDir = getVariable("$USER_INSTALL_DIR$");
		
		// The directory is passed as positional parameter $1 after "sh", which becomes $0, so the
		// quoted "$1" keeps paths with spaces intact without escaping. Because of &&, the restart
		// runs only if the script succeeds, and the restart's output is discarded.
		String[] command = { "/bin/sh", "-c",
		   		"cd \"$1\" && "
				+ "./tsmfve_setclassloader.sh && /etc/init.d/ewas restart 1>/dev/null 2>&1",
				"sh", installDir + OSHelper.fileSeparator + "common"+  OSHelper.fileSeparator + "scripts" };
		
		// command[2] is the script text, so the printed line shows "$1" rather than the actual
		// directory.
		System.out.println("Command to execute" + command[2]);
		try {
		    Process task = Runtime.getRuntime().exec (command);
		    int exitVal = task.waitFor();
		    if(exitVal != 0) {
		    	getLogger().add("could not setup the vCenter plugin correctly");
		    	System.out.println("could not setup the vCenter plugin correctly");

	  		    throw new NonfatalInstallException("could not setup the vCenter plugin correctly");			
		    } else {
			    getLogger().add("set up vCenter plugin successful");
			    System.out.println("set up vCenter plugin successful");
		    }

		} catch (NonfatalInstallException e) {
		    // Rethrown so the catch-all below does not absorb the nonfatal error.
		    throw e;
		} catch (Exception e) {
		    getLogger().add(e);
		}
	}
}
