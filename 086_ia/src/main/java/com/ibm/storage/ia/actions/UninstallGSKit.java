/*
 * On uninstall, removes two security library packages with the native package tool of the current
 * Unix flavour, and fails the uninstall when the tool exits non-zero.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;
import java.io.InputStream;

public class UninstallGSKit extends LogCustomCodeAction {

	@Override
	protected void doUninstall(UninstallerProxy up) throws InstallException {
		String[] command = new String[3];
		
		// These are independent ifs, so the last matching flag wins; on any other OS every element
		// stays null and ProcessBuilder.start throws NullPointerException, which neither catch
		// block handles.
		if (OSHelper.osLinux){
			command[0]="/bin/sh";
			command[1]="-c";
			command[2]="rpm -e gskssl64 gskcrypt64";
		}
		if (OSHelper.osHPUX){
			command[0]="/bin/sh";
			command[1]="-c";
			command[2]="swremove -x mount_all_filesystems=false gskssl64 gskcrypt64";
		}
		if (OSHelper.osSolaris){
			command[0]="/bin/sh";
			command[1]="-c";
			command[2]="pkgrm -n gsk8ssl64 gsk8cry64";
		}
		if (OSHelper.osAIX){
			command[0]="/bin/sh";
			command[1]="-c";
			command[2]="installp -u -g GSKit8.gskssl64.ppc.rte GSKit8.gskcrypt64.ppc.rte";
		}
		
		System.out.println("command to execute: "+command[2]);
		
		try {
			// Merging stderr into stdout lets the single read loop below drain all of the tool's
			// output.
			Process task = new ProcessBuilder(command).redirectErrorStream(true).start();
			InputStream taskOutput = task.getInputStream();
			byte[] buffer = new byte[4096];
			while (taskOutput.read(buffer) != -1) {
				// discard the package tool output so the pipe cannot fill
			}
			taskOutput.close();
			int exitVal= task.waitFor();
			
			if (exitVal!=0){
				getLogger().add("Could not uninstall GSKssl64 and GSKcrypt64");
				System.out.println("Could not uninstall GSKssl64 and GSKcrypt64");
				throw new FatalInstallException("Could not uninstall GSKit");
			}
			else{
				getLogger().add("Unistallation of GSKssl64 and GSKcrypt64 was successful");
				System.out.println("Uninstallation of GSKssl64 and GSKcrypt64 was successful");
			}
		} catch (IOException e) {
			// An IOException from starting or reading the tool is only logged, so the uninstall
			// goes on.
			getLogger().add(e);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
