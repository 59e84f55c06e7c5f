package com.ibm.storage.snapshot.configuration.restserver.operatingsystem;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.util.List;

/**
 * The operating system a host runs: the commands, tool paths and file names that differ between
 * the supported systems. Host picks SystemAIX or SystemLinux from the os.name property.
 */
public abstract class System {

	protected static final String LIBWIZARD_NAME = "libwizard.so";
	protected static final String LIBDB2_NAME = "libacsdb2.so";

	/** Base name of the key database files (.kdb, .rdb, .crl, .sth). */
	protected static final String GSKIT_KEYRING_BASE_FILENAME = "keyring";
	protected static final String GSKIT_SELFSIGNED_CERT_FILENAME = "selfsigned.arm";
	protected static final String GSKIT_LABEL_SERVER_CERT = "Server self-signed certificate";
	protected static final String GSKIT_MIN_VERSION = "8.0.55.0";
	/** Name of the package that the createDummyPkg script of the software directory installs. */
	protected static final String GSKIT_DUMMY_PACKAGE = "gskit-dummy";
	/** Free space (MB) that an installation needs. */
	protected static final String FREE_SPACE_IN_MB = "500";

	/**
	 * @return file name of the native wizard (profile) library
	 */
	public static String getLibwizardName() {
		return LIBWIZARD_NAME;
	}

	/**
	 * @return file name of the DB2 library that is deployed to DB2 instances
	 */
	public static String getLibDB2Name() {
		return LIBDB2_NAME;
	}

	public static boolean isAIX() {
		return java.lang.System.getProperty("os.name").toLowerCase().indexOf("aix") >= 0;
	}

	public static boolean isLinux() {
		return java.lang.System.getProperty("os.name").toLowerCase().indexOf("linux") >= 0;
	}

	/**
	 * Compares two dotted version numbers part by part, e.g. 8.0.55.17 against 8.0.55.0.
	 *
	 * @param actualVersion  installed version
	 * @param minimumVersion required version
	 * @return -2 if the installed version is null or empty, -1 if it is lower, 0 if equal, 1 if
	 *         higher than the required version
	 */
	public static int compareGSKitVersions(String actualVersion, String minimumVersion) {
		if (actualVersion == null || actualVersion.trim().isEmpty()) {
			return -2;
		}
		String[] actual = actualVersion.trim().split("\\.");
		String[] minimum = minimumVersion.trim().split("\\.");
		for (int i = 0; i < Math.max(actual.length, minimum.length); i++) {
			int a = i < actual.length ? parsePart(actual[i]) : 0;
			int m = i < minimum.length ? parsePart(minimum[i]) : 0;
			if (a != m) {
				return a < m ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parsePart(String part) {
		String digits = part.replaceAll("\\D.*$", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	/** @return path of the GSKit command line tool */
	public String getGSKitApiPath() {
		return getGSKitBinPath() + "gsk8capicmd_64";
	}

	/** @return command whose output contains "ProductVersion: &lt;version&gt;" */
	public String getGSKitVersionCommand() {
		return getGSKitBinPath() + "gsk8ver_64";
	}

	protected abstract String getGSKitBinPath();

	public String getMinGSKitVersion() {
		return GSKIT_MIN_VERSION;
	}

	/**
	 * @param softwareDirectory directory holding the GSKit packages
	 * @return the commands that install them
	 */
	public abstract String[] getInstallGSKitCommand(String softwareDirectory);

	public abstract String[] getGSKitUninstallCommand();

	/** @return command that fails if the dummy package is not installed */
	public abstract String getDummyPackageInstalledCommand();

	/**
	 * @param softwareDirectory directory holding the createDummyPkg script
	 * @return command that builds and installs the dummy package
	 */
	public String getInstallDummyCommand(String softwareDirectory) {
		return softwareDirectory + "/createDummyPkg " + GSKIT_DUMMY_PACKAGE;
	}

	/** @return text appended to the -stash option when a key database is created */
	public String getStashString() {
		return "";
	}

	public String getGSKitKeyringKDBBaseFilename() {
		return GSKIT_KEYRING_BASE_FILENAME;
	}

	public String getGSKitKeyringKDBFilename() {
		return GSKIT_KEYRING_BASE_FILENAME + ".kdb";
	}

	public String getGSKitSelfsignedCertFilename() {
		return GSKIT_SELFSIGNED_CERT_FILENAME;
	}

	public String getGSKitLabelServerCert() {
		return GSKIT_LABEL_SERVER_CERT;
	}

	/** @return distinguished name of the self-signed certificate: the host name */
	public String getGSKitLabelDNServerCert() {
		try {
			return "CN=" + InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "CN=localhost";
		}
	}

	/** @return "su - ", to be followed by the quoted user name and -c "command" */
	public String getSUCommand() {
		return "su - ";
	}

	/**
	 * @param path a path in the file system to check
	 * @return command that prints the free space of that file system in kilobytes
	 */
	public abstract String getFreeSpaceCommand(String path);

	/** @return free space in MB that an installation needs */
	public String getFreeSpaceInMB() {
		return FREE_SPACE_IN_MB;
	}

	/**
	 * The caller appends a blank and the tar file name; the returned command ends with the
	 * command that is applied to the written archive.
	 *
	 * @param directory directory where the tar file is written
	 * @param tarFileName name of the tar file
	 * @param files files to put into the archive
	 */
	public String getTarCommand(String directory, String tarFileName, List<Path> files) {
		StringBuilder command = new StringBuilder("cd " + quote(directory) + " && tar -cf " + quote(tarFileName));
		for (Path file : files) {
			command.append(' ').append(quote(file.toAbsolutePath().toString()));
		}
		return command.append(" && chmod 600").toString();
	}

	/**
	 * @param tarFile archive to extract
	 * @param directory directory to extract it into
	 */
	public String getUnTarCommand(String tarFile, String directory) {
		return "cd " + quote(directory) + " && tar -xf " + quote(tarFile);
	}

	/** @return command that creates a symbolic link, followed by source and target */
	public String getCreateLinkCommand() {
		return "ln -sf";
	}

	/** @return base folder of the backup client installation, ending with a separator */
	public abstract String getTivoliLocation();

	protected static String quote(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}
}
