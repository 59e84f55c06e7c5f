/*
 * Runs setupWAS.sh from common/scripts under the install directory through /bin/sh. The child's
 * output and errors are merged into the installer's own console. A nonzero exit code raises a
 * nonfatal install exception, while failures to start or wait are only logged.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

public class SetupWAS extends LogCustomCodeAction {
    @Override
    public void doInstall(InstallerProxy ip) throws InstallException {

	String installDir = getVariable("$USER_INSTALL_DIR$");
	// installDir is passed as $1 and the literal subpath follows the quoted "$1", so for /opt/app
	// the shell runs cd "/opt/app"/common/scripts before the script.
	String[] command = { "/bin/sh", "-c",
		"cd \"$1\"" + OSHelper.fileSeparator + "common" + OSHelper.fileSeparator + "scripts" + " && "
			+ "./setupWAS.sh", "sh", installDir };

	System.out.println("command to execute: " + command[2]);
	try {
	    // redirectErrorStream merges stderr into stdout, and Redirect.INHERIT sends that stream to
	    // the installer's own output, so no stream has to be read before waitFor.
	    Process task = new ProcessBuilder(command).redirectErrorStream(true)
		    .redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
	    int exitVal = task.waitFor();
	    if (exitVal != 0) {
		getLogger().add("installation and configuration of embedded WebSphere Application Server failed");
		System.out.println("installation and configuration of embedded WebSphere Application Server failed");
		throw new NonfatalInstallException(
			"installation and configuration of embedded WebSphere Application Server failed");
	    } else {
		getLogger().add("installation and configuration of embedded WebSphere Application Server was successful");
		System.out.println("installation and configuration of embedded WebSphere Application Server was successful");
	    }
	} catch (InstallException e) {
	    // InstallException, including the nonfatal one thrown above, is rethrown before the
	    // generic catch so that it reaches the installer instead of only being logged.
	    throw e;
	} catch (Exception e) {
	    getLogger().add(e);
	}
    }
}
