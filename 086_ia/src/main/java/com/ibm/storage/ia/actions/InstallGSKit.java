/*
 * Installs or refreshes two rpm packages from the directory in $GSKDIR$, each file name built from
 * a fixed prefix, the version in $GSKITVERSION$ and a .linux.x86_64.rpm suffix. doInstall first
 * copies four installer variables into fields, then acts on each package's flag: 1 runs rpm
 * --install, 0 runs rpm --freshen, which upgrades only a package that is already installed, and
 * any other value leaves that package alone. Each helper returns true on failure, and doInstall
 * then calls abortInstallation(2). Within each mode the crypto package is handled before the ssl
 * package.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InstallGSKit extends LogCustomCodeAction {
	/**
	 * Set at the start of doInstall and read by all four helpers, which therefore must run after
	 * those assignments.
	 */
	private String g_gsksslInstalled;
	private String g_gskcryptInstalled;
	private String g_gskDir;
	private String g_gsKitVersion;

	@Override
	protected void doInstall(final InstallerProxy ip) throws InstallException {

		this.g_gsksslInstalled = this.getVariable("$GSKSSL_INSTALLED$");
		this.g_gskcryptInstalled = this.getVariable("$GSKCRYPT_INSTALLED$");
		this.g_gskDir = this.getVariable("$GSKDIR$");
		this.g_gsKitVersion = this.getVariable("$GSKITVERSION$");

		//if the installed flag is 1, then the GSK is NOT installed on the system, so install it!
		if (this.g_gskcryptInstalled.equals("1")) {
			// true means the rpm command exited nonzero or an exception was thrown.
			if (this.installGSKcrypt()) {
				ip.abortInstallation(2);
			}
		}
		if (this.g_gsksslInstalled.equals("1")) {
			if (this.installGSKssl()) {
				ip.abortInstallation(2);
			}
		}

		//if the installed flag is 0, then the GSK is installed on the system, so update it if necessary!
		if (this.g_gskcryptInstalled.equals("0")) {
			if (this.updateGSKcrypt()) {
				ip.abortInstallation(2);
			}
		}
		if (this.g_gsksslInstalled.equals("0")) {
			if (this.updateGSKssl()) {
				ip.abortInstallation(2);
			}
		}
	}

	/**
	 * Returns false only when rpm exits with 0; a nonzero exit or any exception gives true.
	 */
	public boolean installGSKssl() {
		final String[] command = new String[3];
		// On other systems all three command entries stay null, so exec throws and the catch
		// returns true.
		if (OSHelper.osLinux) {
			command[0] = "/bin/sh"; //for now only for linux
			command[1] = "-c";
			command[2] = "rpm --install " + this.g_gskDir + OSHelper.fileSeparator + "gskssl64-" + this.g_gsKitVersion + ".linux.x86_64.rpm";
		}
		System.out.println("command to execute: " + command[2]);
		try {
			final Process task = Runtime.getRuntime().exec(command);
			// The exit code alone decides the result.
			final int exitVal = task.waitFor();

			final InputStream stdin = task.getInputStream();
			final InputStreamReader isr = new InputStreamReader(stdin);
			final BufferedReader br = new BufferedReader(isr);

			String line = null;
			String outputMsg = "";

			if (exitVal == 0) {
				this.getLogger().add("Installation of GSKssl64 was successful");
				System.out.println("Installation of GSKssl64 was successful");
				return false;
			} else {
				this.getLogger().add("Could not install GSKssl64");
				System.out.println("Could not install GSKssl64");
			}
			return true;

		} catch (final Exception e) {
			this.getLogger().add(e);
			return true;
		}
	}

	/**
	 * Same flow as installGSKssl for the crypto package: false on exit 0, true otherwise.
	 */
	public boolean installGSKcrypt() {
		final String[] command = new String[3];
		if (OSHelper.osLinux) {
			command[0] = "/bin/sh"; //for now only for linux
			command[1] = "-c";
			command[2] = "rpm --install " + this.g_gskDir + OSHelper.fileSeparator + "gskcrypt64-" + this.g_gsKitVersion + ".linux.x86_64.rpm";
		}
		System.out.println("command to execute: " + command[2]);
		try {
			final Process task = Runtime.getRuntime().exec(command);
			final int exitVal = task.waitFor();

			final InputStream stdin = task.getInputStream();
			final InputStreamReader isr = new InputStreamReader(stdin);
			final BufferedReader br = new BufferedReader(isr);

			String line = null;
			String outputMsg = "";

			if (exitVal == 0) {
				this.getLogger().add("Installation of GSKcrypt64 was successful");
				System.out.println("Installation of GSKcrypt64 was successful");
				return false;
			} else {
				this.getLogger().add("Could not install GSKcrypt64");
				System.out.println("Could not install GSKcrypt64");
				return true;
			}
		} catch (final Exception e) {
			this.getLogger().add(e);
			return true;
		}
	}

	/**
	 * No OS check here: rpm --freshen runs through /bin/sh on every system. Returns false only on
	 * exit 0.
	 */
	public boolean updateGSKssl() {
		final String[] command = new String[3];
		command[0] = "/bin/sh";
		command[1] = "-c";
		command[2] = "rpm --freshen " + this.g_gskDir + OSHelper.fileSeparator + "gskssl64-" + this.g_gsKitVersion + ".linux.x86_64.rpm";
		System.out.println("command to execute: " + command[2]);
		try {
			final Process task = Runtime.getRuntime().exec(command);
			final int exitVal = task.waitFor();

			if (exitVal == 0) {
				this.getLogger().add("Update of GSKssl64 was successful");
				System.out.println("Update of GSKssl64 was successful");
				return false;
			} else {
				this.getLogger().add("Could not update GSKssl64");
				System.out.println("Could not update GSKssl64");
				return true;
			}

		} catch (final Exception e) {
			this.getLogger().add(e);
			return true;
		}
	}

	/**
	 * Same as updateGSKssl for the crypto package.
	 */
	public boolean updateGSKcrypt() {
		final String[] command = new String[3];
		command[0] = "/bin/sh";
		command[1] = "-c";
		command[2] = "rpm --freshen " + this.g_gskDir + OSHelper.fileSeparator + "gskcrypt64-" + this.g_gsKitVersion + ".linux.x86_64.rpm";
		System.out.println("command to execute: " + command[2]);
		try {
			final Process task = Runtime.getRuntime().exec(command);
			final int exitVal = task.waitFor();

			if (exitVal == 0) {
				this.getLogger().add("Update of GSKcrypt64 was successful");
				System.out.println("Update of GSKcrypt64 was successful");
				return false;
			} else {
				this.getLogger().add("Could not update GSKcrypt64");
				System.out.println("Could not update GSKcrypt64");
				return true;
			}

		} catch (final Exception e) {
			this.getLogger().add(e);
			return true;
		}
	}
}
