/*
 * Turns $USER_INSTALL_DIR$ into $NOVELL_DRIVE_INSTALL_DIR$ by swapping the first character of the
 * path for "SYS"; main prints three sample conversions.
 */
package com.ibm.storage.dscli.IA;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class NovellDriveInstallDir extends CustomCodeAction {
	
	public NovellDriveInstallDir() {
		
	}

	public void install(InstallerProxy ip) throws InstallException {
		String userInstallDir = ip.substitute("$USER_INSTALL_DIR$");
		String novell_Driver_InstallDir = this.getNovellDriveInstallDir(userInstallDir);
		ip.setVariable("$NOVELL_DRIVE_INSTALL_DIR$", novell_Driver_InstallDir);
	}
	
	/**
	 * Keeps every character after the first, so "G:\ibm\dscli" gives "SYS:\ibm\dscli" and "G:\"
	 * gives "SYS:\"; an empty string makes substring throw StringIndexOutOfBoundsException.
	 */
	public String getNovellDriveInstallDir(String userInstallDir) {
		String novell_Drive_InstallDir = new StringBuffer("SYS")
		.append(userInstallDir.substring(1,userInstallDir.length()))
		.toString();

		return novell_Drive_InstallDir;
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	public String getInstallStatusMessage() {
		return "";
	}

	public String getUninstallStatusMessage() {
		return "";
	}
	
	/**
	 * Runs the conversion without any InstallerProxy and prints each result to standard output.
	 */
	public static void main(String[] args) {
		NovellDriveInstallDir test = new NovellDriveInstallDir();
		String t1 = test.getNovellDriveInstallDir("G:\\ibm\\dscli");
		String t2 = test.getNovellDriveInstallDir("G:\\ibmfff\\dscli");
		String t3 = test.getNovellDriveInstallDir("G:\\");
		
		System.out.println(t1);
		System.out.println(t2);
		System.out.println(t3);
	}

}
