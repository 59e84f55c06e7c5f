/*
 * Supplies the AIX forms of the commands and paths that System leaves abstract; inherited helpers
 * such as getGSKitApiPath and getGSKitVersionCommand build on the bin path given here.
 */
package com.ibm.storage.snapshot.configuration.restserver.operatingsystem;

/**
 * AIX: installp packages, AIX df.
 */
public class SystemAIX extends System {

	@Override
	protected String getGSKitBinPath() {
		return "/usr/opt/ibm/gsk8_64/bin/";
	}

	@Override
	public String[] getInstallGSKitCommand(String softwareDirectory) {
		// Runs installp twice, crypto package first; the quoted directory keeps blanks in it
		// intact for the shell.
		return new String[] { "installp -acgXd " + quote(softwareDirectory) + " GSKit8.gskcrypt64.ppc.rte",
				"installp -acgXd " + quote(softwareDirectory) + " GSKit8.gskssl64.ppc.rte" };
	}

	@Override
	public String[] getGSKitUninstallCommand() {
		// Removes the SSL package before the crypto one, the reverse of the install order.
		return new String[] { "installp -u GSKit8.gskssl64.ppc.rte", "installp -u GSKit8.gskcrypt64.ppc.rte" };
	}

	@Override
	public String getDummyPackageInstalledCommand() {
		return "lslpp -l " + GSKIT_DUMMY_PACKAGE;
	}

	@Override
	public String getFreeSpaceCommand(String path) {
		// AIX df -k shows free kilobytes in the third column, and tail -1 skips the header line.
		return "df -k " + quote(path) + " | tail -1 | awk '{print $3}'";
	}

	@Override
	public String getTivoliLocation() {
		return "/usr/tivoli/";
	}
}
