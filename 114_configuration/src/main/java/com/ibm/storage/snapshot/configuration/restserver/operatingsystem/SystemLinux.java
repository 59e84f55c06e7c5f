/*
 * Supplies the Linux forms of the commands and paths that System leaves abstract, installing and
 * querying GSKit through rpm.
 */
package com.ibm.storage.snapshot.configuration.restserver.operatingsystem;

/**
 * Linux: rpm packages, GNU df.
 */
public class SystemLinux extends System {

	@Override
	protected String getGSKitBinPath() {
		return "/usr/local/ibm/gsk8_64/bin/";
	}

	@Override
	public String[] getInstallGSKitCommand(String softwareDirectory) {
		// One rpm call installs both packages; the globs stay outside the quotes so the shell
		// still expands them.
		return new String[] { "rpm -Uvh --force " + quote(softwareDirectory) + "/gskcrypt64*.rpm "
				+ quote(softwareDirectory) + "/gskssl64*.rpm" };
	}

	@Override
	public String[] getGSKitUninstallCommand() {
		return new String[] { "rpm -e gskssl64", "rpm -e gskcrypt64" };
	}

	@Override
	public String getDummyPackageInstalledCommand() {
		return "rpm -q " + GSKIT_DUMMY_PACKAGE;
	}

	@Override
	public String getFreeSpaceCommand(String path) {
		// -P keeps each file system on one line, so tail -1 gets the data row, whose fourth column
		// is the available kilobytes.
		return "df -Pk " + quote(path) + " | tail -1 | awk '{print $4}'";
	}

	@Override
	public String getTivoliLocation() {
		return "/opt/tivoli/";
	}
}
