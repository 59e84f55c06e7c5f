/*
 * Runs a single rpm command for both install and uninstall, with options and package read from
 * installer variables. Each path sets the three fields and then calls execRpm, which runs rpm
 * through /bin/sh, reads stdout and then stderr, and stores the exit code and both texts in
 * $RPM_EXITCODE$, $RPM_STDERR$ and $RPM_STDOUT$. A nonzero exit or any error ends in a
 * FatalInstallException.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class InstallRPM extends LogCustomCodeAction {

	private String rpmOptions;
	private String rpmPackage;
	private String dir;

	@Override
	protected void doInstall(final InstallerProxy ip) throws InstallException {
		this.rpmOptions = this.getVariable("$RPM_OPTIONS$");
		this.rpmPackage = this.getVariable("$RPM_PACKAGE$");
		// dir is joined directly to the package, so it needs a trailing separator: /opt/pkgs/ with
		// a.rpm gives /opt/pkgs/a.rpm.
		this.dir = this.getVariable("$USER_INSTALL_DIR_RPM$");
		this.getLogger().add(">>> Installing RPM");
		this.execRpm();
	}

	@Override
	protected void doUninstall(final UninstallerProxy up) throws InstallException {
		this.rpmPackage = this.getVariable("$RPM_PACKAGE$");
		this.rpmOptions = this.getVariable("$RPM_OPTIONS$");
		// A blank dir makes the command "rpm <options>  <package>", so the package value is used
		// exactly as given.
		this.dir = " ";
		this.getLogger().add(">>> Uninstall Installing RPM");
		this.execRpm();
	}

	private void execRpm() throws InstallException {
		final String[] command = new String[3];
		command[0] = "/bin/sh"; //only for linux
		command[1] = "-c";
		// One shell string, so the shell splits the options and the package text into words.
		command[2] = "rpm " + this.rpmOptions + " " + this.dir + this.rpmPackage;

		this.getLogger().add("command to execute: " + command[2]);
		try {
			String line;
			String stdOut = "";
			String stdErr = "";
			final Process p = Runtime.getRuntime().exec(command);

			final BufferedReader bri = new BufferedReader(new InputStreamReader(p.getInputStream()));
			final BufferedReader bre = new BufferedReader(new InputStreamReader(p.getErrorStream()));

			while ((line = bri.readLine()) != null) {
				stdOut += line + "\n";
			}
			bri.close();
			while ((line = bre.readLine()) != null) {
				stdErr += line + "\n";
			}
			bre.close();
			final int exitVal = p.waitFor();
			System.out.println("Done.");
			this.getLogger().add("RPM Returns: ");
			this.getLogger().add("$RPM_EXITCODE$: " + Integer.toString(exitVal));
			this.getLogger().add("$RPM_STDERR$: " + stdErr);
			this.getLogger().add("$RPM_STDOUT$: " + stdOut);
			this.setVariable("$RPM_EXITCODE$", Integer.toString(exitVal));
			this.setVariable("$RPM_STDERR$", stdErr);
			this.setVariable("$RPM_STDOUT$", stdOut);

			// This exception is caught by the catch below and replaced by a generic
			// FatalInstallException; the three variables are already set by then.
			if (exitVal != 0) {
				this.getLogger().add("Could not install rpm " + this.rpmPackage);
				System.out.println("Could not install rpm" + this.rpmPackage);
				throw new FatalInstallException("Could not install rpm " + this.rpmPackage);
			} else {
				this.getLogger().add("Installation of rpm " + this.rpmPackage + " was successful");
				System.out.println("Installation of " + this.rpmPackage + " was successful");
			}
		} catch (final Exception e) {
			// Every failure, a nonzero exit included, ends here and is rethrown as
			// FatalInstallException.
			this.getLogger().add(e);
			throw new FatalInstallException("something happend during rpm installation");
		}
	}
}
