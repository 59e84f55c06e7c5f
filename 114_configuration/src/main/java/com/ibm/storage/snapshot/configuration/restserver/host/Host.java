package com.ibm.storage.snapshot.configuration.restserver.host;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.BadPathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.GSKitCommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.WrongGSKitVersionException;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.InstanceType;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System;
import com.ibm.storage.snapshot.configuration.restserver.operatingsystem.SystemAIX;
import com.ibm.storage.snapshot.configuration.restserver.operatingsystem.SystemLinux;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Host {

	protected System system;
	private static final ExtLogger logger = ExtLogger.create(Host.class);
	public static String PATH_TO_KNOWN_HOSTS = " ~/.ssh/known_hosts";

	protected static final String sshPathName = "/.ssh/";
	protected static final String sshConfigFileName = "config";
	protected static final String dsaSuffix = "_dsa";
	protected static final String dsaPublicSuffix = "_dsa.pub";
	protected static final String authorizedKeysFilename = "authorized_keys";

	public enum GSKitInstalled {
		NOT_INSTALLED, INSTALLED_VERSION_TOO_LOW, INSTALLED_VERSION_OK, INSTALLED_VERSION_TOO_HIGH
	}

	public Host() {
		String os = java.lang.System.getProperty("os.name").toLowerCase();
		if (os.indexOf("aix") >= 0) {
			system = new SystemAIX();
		}
		if (os.indexOf("linux") >= 0) {
			system = new SystemLinux();
		}
	}

	public abstract void copy(Path source, Path target) throws IOException;

	public abstract void delete(Path path) throws IOException, BadPathException;

	public abstract void createlink(Path source, Path link) throws IOException;

	public abstract void createFile(Path filename);

	/**
	 * Creates all folders necessary to create the folder of the given path name
	 * 
	 * @param path the path to create the folders for
	 * @throws IOException
	 */
	public abstract void createFolder(Path path) throws IOException;

	public abstract void moveFile(Path sourceName, Path targetName) throws IOException;

	public abstract void changeOwner(String newOwner, Path path) throws IOException;

	public abstract void changeOwnerRecursively(String newOwner, String newGroup, Path path) throws IOException;

	/**
	 * Executes the given command and returns its output. If the command fails, a
	 * CommandFailedException will be thrown.
	 * 
	 * @param command
	 * @return
	 * @throws CommandFailedException
	 */
	public abstract String callCommand(String command) throws CommandFailedException;

	public abstract void setSUIDBit(Path executablePath) throws IOException;

	/**
	 * 
	 * 
	 * @param hostname can be "localhost" or the name of some other host
	 * @return remoteHost element if hostname is not localhost / localHost element
	 *         if hostname is localhost
	 */
	public static Host getHost(String hostname) {

		if (hostname.equalsIgnoreCase("localhost") || hostname.equalsIgnoreCase(Host.getHostName())) {
			return new LocalHost();
		} else {
			return new RemoteHost(hostname);
		}

	}

	/**
	 * Retrieves the hostname of the local host. If the hostname command fails, the
	 * value of the HOSTNAME env variable is returned (which may be null).
	 * 
	 * @return
	 */
	public static String getHostName() {
		Host host = getHost();
		try {
			String hostname = host.callCommand("hostname").trim();
			return hostname;
		} catch (CommandFailedException e) {
			logger.trace("Hostname: " + java.lang.System.getenv("HOSTNAME"));
			return java.lang.System.getenv("HOSTNAME");
		}
	}

	/**
	 * @return pathname of the SSH dir
	 */
	public static String getSshpathname() {
		return sshPathName;
	}

	/**
	 * @return pathname (incl. filename) of the known_hosts file
	 */
	public static String getPathToKnownHosts() {
		return PATH_TO_KNOWN_HOSTS;
	}

	public static Host getHost() {
		return getHost("localhost");
	}

	public abstract boolean isExistingDirectory(Path dirname);

	public abstract boolean isExistingPath(Path filename);

	public abstract boolean isExistingLink(Path filename);

	/**
	 * 
	 * @param filename path name to check
	 * @return system dependent owner name
	 * @throws IOException
	 */
	public abstract String getOwner(Path filename) throws IOException;

	/**
	 * 
	 * @param filename path name to check
	 * @return system dependent group name
	 * @throws IOException
	 */
	public abstract String getGroup(Path filename) throws IOException;

	/**
	 * Matches the file specification given in <code>file</code> to check if it is
	 * a valid name to be deleted or copied. The path has to absolute.
	 */
	public static boolean isBadPathToRemove(Path file) {
		return file.toAbsolutePath().toString().matches("/(\\*|((bin|dev|home|mnt|oracle|sys|var|boot|proc|sbin|lib|root"
				+ "|tmp|db2|etc|lib64|opt|usr)(\\*|/\\*?)?))?$");
	}

	/**
	 * Returns the instance home of ACS which is used on the local side
	 * 
	 * @return path to the ACS instance home
	 */
	public static Path getLocalInstanceHome() {
		return getACSInstanceHome(false);
	}

	/**
	 * Returns the instance home of ACS which is used on the remote side
	 * 
	 * @return path to the ACS instance home
	 */
	public static Path getRemoteInstanceHome() {
		return getACSInstanceHome(true);
	}

	/**
	 * Returns the base folder of the ACS installation
	 * 
	 * @param remote <code>true</code> for remote host, <code>false</code> for
	 *               local host
	 * @return path to the instance
	 */
	private static Path getACSInstanceHome(boolean remote) {
		Path instanceWorkingDir = Paths.get(java.lang.System.getProperty("user.dir")).getParent();

		String temp;

		Path instanceLocalHome = null;
		if ((temp = java.lang.System.getenv("XINT_ACS_LOCAL_PARENT_FOLDER")) != null) {
			instanceLocalHome = Paths.get(temp);
		}
		Path instanceRemoteHome = null;
		if ((temp = java.lang.System.getenv("XINT_ACS_REMOTE_PARENT_FOLDER")) != null) {
			instanceRemoteHome = Paths.get(temp);
		}

		if (remote) { // choose the remote parent folder
			if (instanceRemoteHome == null || instanceRemoteHome.toString().isEmpty()
					|| !instanceRemoteHome.isAbsolute()) {
				instanceRemoteHome = instanceWorkingDir;
			}
			return instanceRemoteHome;
		} else { // choose the local parent folder
			if (instanceLocalHome == null || instanceLocalHome.toString().isEmpty() || !instanceLocalHome.isAbsolute()) {
				instanceLocalHome = instanceWorkingDir;
			}
			return instanceLocalHome;
		}

	}

	public System getSystem() {
		return system;
	}
	

	/**
	 * 
	 * @return gskit installation status
	 * @throws CommandFailedException 
	 */
	public GSKitInstalled checkGSKitInstallation() throws CommandFailedException {
		logger.entry();
		// Check if some GSKit-files exist
		String gsKitApiPath = system.getGSKitApiPath();
		if (!isExistingPath(Paths.get(gsKitApiPath))) {
			// GSKit not installed
			return GSKitInstalled.NOT_INSTALLED;
		}
		// Evaluate version of installed package
		String gsKitVersionCommand = system.getGSKitVersionCommand();

		String gsKitVersion ;

			gsKitVersion = callCommand(gsKitVersionCommand);

		
		String actualVersion = "0";
		Pattern pattern = Pattern.compile("ProductVersion:\\s*(\\S+)\n");
		Matcher matcher = pattern.matcher(gsKitVersion);
		if (matcher.find()) {
			actualVersion = matcher.group(1);
		}
		logger.exit();
		int rc = System.compareGSKitVersions(actualVersion, system.getMinGSKitVersion());
		if (rc < 0) {
			if (rc == -2) {
				throw new CommandFailedException("GSKit Version is empty or null.");
			} else {
				return GSKitInstalled.INSTALLED_VERSION_TOO_LOW;
			}
		} else {
			return GSKitInstalled.INSTALLED_VERSION_OK;
		}

	}

	/**
	 * Installs the given sw-packages, which are provided in the given sw-dir.
	 * 
	 * @param softwareDirectory
	 * @throws CommandFailedException
	 */
	public void installGSKit(Path softwareDirectory) throws CommandFailedException {
		logger.entry();
		String installCommands[] = system.getInstallGSKitCommand(softwareDirectory.toAbsolutePath().toString());
		// 1. Install the given version of the software
		for (String command : installCommands) {
			logger.trace("executing command: >" + command + "<");
				callCommand(command);

		}
		// 2. Install dummy package if it is not installed yet
		String checkDummyCommand = system.getDummyPackageInstalledCommand();
		try {
			callCommand(checkDummyCommand);
		} catch (CommandFailedException e) {
			// Dummy package seems to be not installed, do it:

				//should that be tested somehow? -> if the createDummyPkg fails, we won't see it at this point..
				String installDummyCommand = system
						.getInstallDummyCommand(softwareDirectory.toAbsolutePath().toString());
				callCommand(installDummyCommand);

		}

		logger.exit();
	}

	public void uninstallGSKit() throws CommandFailedException {
		String uninstallCommands[] = system.getGSKitUninstallCommand();
		for (String command : uninstallCommands) {
				callCommand(command);

		}
	}

	/**
	 * Checks if the GSKit is installed correctly and creates a self-signed
	 * certificate that can be used to import the certificate in clients.
	 * 
	 * @param instancePath path where the self-signed certificate of the server will
	 *                     be stored
	 * @throws CommandFailedException
	 * @throws GSKitCommandFailedException
	 * @throws WrongGSKitVersionException
	 * @throws IOException
	 * @throws BadPathException
	 */
	public void setupGsKit(Path instancePath)
			throws CommandFailedException, WrongGSKitVersionException, GSKitCommandFailedException, IOException,
			BadPathException {
		logger.entry();

		if (checkGSKitInstallation() == GSKitInstalled.INSTALLED_VERSION_OK) {

			createGSKitKeyDatabase(instancePath);
			createGSKitSelfSignedCert(instancePath);

		}

		logger.exit();
	}

	/**
	 * Creates GSKit self-signed certificate if it doesn't exist in the key
	 * database.
	 * 
	 * @param instancePath installation path of instance
	 * @throws CommandFailedException
	 * @throws GSKitCommandFailedException
	 * @throws BadPathException
	 * @throws IOException
	 */
	public void createGSKitSelfSignedCert(Path instancePath)
			throws CommandFailedException, GSKitCommandFailedException, BadPathException, IOException {
		logger.entry();
		if (doesGSKitFCMServerCertificateExist(instancePath)) {
			logger.trace("Found FCM server certificate in key database.");
		} else {
			// create self-signed certificate in keyring db file
			String keyRingKDGFileName = system.getGSKitKeyringKDBFilename();
			Path gSKitKeyringKDBFile = instancePath.resolve(InstanceType.getAcsdirectoryname())
					.resolve(keyRingKDGFileName);

			String command = system.getGSKitApiPath()
					+ " -cert -create -db " + gSKitKeyringKDBFile.toAbsolutePath() 
					+ " -label \"" + system.getGSKitLabelServerCert() 
					+ "\" -dn " + "\"" + system.getGSKitLabelDNServerCert() 
					+ "\" -expire 7300 -size 4096 -sigalg sha512 -stashed";
			try {
				callCommand(command);
			} catch (CommandFailedException e) {
				throw new GSKitCommandFailedException("Error on creating self-signed certificate: " + e.getMessage());
			}

			extractSelfSignedCertificate(instancePath);
		}
		logger.exit();
	}
	
	/**
	 * Extracts the GSKit self-signed certificate from the key database and writes it 
	 * to a file.
	 * 
	 * @param instancePath Instance Path of the ACS installation (e.g. /usr/ibm/acs-1.0.0-1
	 * @throws BadPathException if file creation failed
	 * @throws IOException if file creation failed
	 * @throws GSKitCommandFailedException if the GSKit command fails
	 */
	public void extractSelfSignedCertificate(Path instancePath) throws BadPathException, IOException, GSKitCommandFailedException {
		logger.entry();
		Path gSKitKeyringKDBFile = instancePath.resolve(InstanceType.getAcsdirectoryname())
				.resolve(system.getGSKitKeyringKDBFilename());
		Path selfSignedCertFile = instancePath.resolve(InstanceType.getAcsdirectoryname())
				.resolve(system.getGSKitSelfsignedCertFilename());
		if (isExistingPath(selfSignedCertFile)) {
			delete(selfSignedCertFile);
		}

		// extract certificate from keying db and store it as <selfSignedCertFile>
		String command = system.getGSKitApiPath() + " -cert -extract"
				+ " -db " + gSKitKeyringKDBFile.toAbsolutePath() 
				+ " -label \"" + system.getGSKitLabelServerCert() 
				+ "\" -target " + selfSignedCertFile.toAbsolutePath() 
				+ " -format ascii -stashed";
		try {
			callCommand(command);
		} catch (CommandFailedException e) {
			throw new GSKitCommandFailedException("Error on extracting self-signed certificate to " 
					+ selfSignedCertFile.toAbsolutePath() + ": " + e.getMessage());
		}
		logger.exit();
	}

	/**
	 * Checks if the key database already contains the GSKit self-signed
	 * certificate.
	 * 
	 * @param instancePath path to instance
	 * @return true if certificate exists in key database
	 * @throws CommandFailedException
	 */
	public boolean doesGSKitFCMServerCertificateExist(Path instancePath)
			throws CommandFailedException {
		logger.entry();
		String gSKitKeyringKDBFileName = system.getGSKitKeyringKDBFilename();
		Path gSKitKeyringKDBFile = instancePath.resolve(InstanceType.getAcsdirectoryname())
				.resolve(gSKitKeyringKDBFileName);
		
		String command = system.getGSKitApiPath() + " -cert -list all"
				+ " -db " + gSKitKeyringKDBFile.toAbsolutePath() 
				+ " -stashed";
		String certificateList = "";
			try {
				certificateList = callCommand(command);
			} catch (CommandFailedException e) {
				
			}
		logger.exit();
		if (certificateList.contains(system.getGSKitLabelServerCert())) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * if key database is not present (or corrupt), then create key database with
	 * stashed password
	 * 
	 * @param instancePath installation path of instance
	 * @throws CommandFailedException
	 * @throws GSKitCommandFailedException
	 * @throws IOException
	 */
	public void createGSKitKeyDatabase(Path instancePath) throws CommandFailedException,
			GSKitCommandFailedException, IOException {
		logger.entry();
		String gSKitKeyringKDBFileName = system.getGSKitKeyringKDBFilename();
		Path gSKitKeyringKDBFile = instancePath.resolve(InstanceType.getAcsdirectoryname())
				.resolve(gSKitKeyringKDBFileName);
		String command;
		if (isExistingPath(gSKitKeyringKDBFile)) { // key db exists, so test it
			logger.trace("Found key database.");
			command = system.getGSKitApiPath() + " -cert -list personal"
					+ " -db " + gSKitKeyringKDBFile.toAbsolutePath() 
					+ " -stashed";
			try {
				callCommand(command);
				logger.trace("Consistency check ok of key database OK");
			} catch (CommandFailedException e) {
				backupGSKitFiles(instancePath);
				try {
					// Key database seems to be corrupted, so delete it and start from scratch...
					logger.trace("Key database seems to be corrupted. Creating new one from scratch.");
					createFreshGSKitKeyDatabase(instancePath);

				} catch (GSKitCommandFailedException gskitEx) {
					logger.trace(
							"Recreation of key database failed. Please check if GSKit is installed properly: "
									+ gskitEx.getMessage());
				}
			}

		} else {
			logger.trace("No key database present, creating one...");
			createFreshGSKitKeyDatabase(instancePath);
		}
		logger.exit();

	}

	/**
	 * generates new password for key database, then wipes and recreates target
	 * files
	 * 
	 * @param instancePath installation path of the instance
	 * @throws GSKitCommandFailedException when generating the password or creating
	 *                                     the key database failed
	 * @throws IOException            when something goes wrong with the key
	 *                                database files
	 * @throws CommandFailedException 
	 */
	public void createFreshGSKitKeyDatabase(Path instancePath)
			throws GSKitCommandFailedException, IOException, CommandFailedException {
		logger.entry();
		String command = system.getGSKitApiPath() + " -random -create"
				+ " -length 64 -strong";
		String gsKitCmdOutput;
		try {
			gsKitCmdOutput = callCommand(command);
		} catch (CommandFailedException e) {
			throw new GSKitCommandFailedException("Error on generating random password: " + e.getMessage());
		}

		gsKitCmdOutput = gsKitCmdOutput.replaceAll("'", "");
		gsKitCmdOutput = gsKitCmdOutput.trim();
		wipeGSKitFiles(instancePath);
		String gSKitKeyringKDBFileName = system.getGSKitKeyringKDBFilename();

		Path gSKitKeyringKDBFile = instancePath.resolve(InstanceType.getAcsdirectoryname())
				.resolve(gSKitKeyringKDBFileName);
		command = system.getGSKitApiPath() + " -keydb -create"
				+ " -db " + gSKitKeyringKDBFile.toAbsolutePath() 
				+ " -populate -pw " + "'" + gsKitCmdOutput + "' -stash" + system.getStashString();

		try {

			callCommand(command);

		} catch (CommandFailedException e) {

			throw new GSKitCommandFailedException("Error on creating key database: " + e.getMessage());
		}

		String owner = getOwner(instancePath);
		String group = getGroup(instancePath);
		Path basePath = instancePath.resolve(InstanceType.getAcsdirectoryname())
				.resolve(system.getGSKitKeyringKDBBaseFilename());
		changeOwnerRecursively(owner, group, Paths.get(basePath.toAbsolutePath() + ".kdb"));
		changeOwnerRecursively(owner, group, Paths.get(basePath.toAbsolutePath() + ".rdb"));
		changeOwnerRecursively(owner, group, Paths.get(basePath.toAbsolutePath() + ".crl"));
		changeOwnerRecursively(owner, group, Paths.get(basePath.toAbsolutePath() + ".sth"));
		// TODO: check if key file is installed properly?

		logger.exit();

	}

	/**
	 * Deletes GSKit files: .kdb, .rdb, .crl, .sth
	 * 
	 * @param instancePath path of the instance
	 */
	public void wipeGSKitFiles(Path instancePath) {
		Path basePath = instancePath.resolve(InstanceType.getAcsdirectoryname())
				.resolve(system.getGSKitKeyringKDBBaseFilename());
		String suffix[] = { ".kdb", ".rdb", ".crl", ".sth" };
		for (String s : suffix) {
			try {
				delete(Paths.get(basePath.toAbsolutePath() + s));
			} catch (IOException e) {
			} catch (BadPathException e) {
				logger.trace("BadPathException: " + e.getMessage());
			}
		}
	}

	/**
	 * Saves GSKit files: .kdb, .rdb, .crl, .sth to file with suffix ".bak"
	 * 
	 * @param instancePath path of the instance
	 */
	public void backupGSKitFiles(Path instancePath) {
		logger.entry();
		Path basePath = instancePath.resolve(InstanceType.getAcsdirectoryname())
				.resolve(system.getGSKitKeyringKDBBaseFilename());
		String suffix[] = { ".kdb", ".rdb", ".crl", ".sth" };
		for (String s : suffix) {
			try {
				copy(Paths.get(basePath.toAbsolutePath() + s), Paths.get(basePath.toAbsolutePath() + s + ".bak"));
			} catch (IOException e) {
				logger.trace(e.getMessage());
			}
		}
		logger.exit();
	}

	/**
	 * Setup a remote BS (Backup Services) - install GSKit, create GSKit Key DB and
	 * import the self-signed certificate on the remote host.
	 * 
	 * @param instancePath
	 * @param remoteHostname
	 * @param remoteUser
	 * @param userPassword
	 * @throws IOException                 if upload failed / file not found /
	 *                                     network error
	 * @throws CommandFailedException      if install failed
	 * @throws GSKitCommandFailedException
	 * @throws BadPathException
	 * @throws WrongGSKitVersionException
	 */
	public void setupGsKitBS(Path instancePath, String remoteHostname, String remoteUser, String userPassword,
			Path certDirectory)
			throws IOException, CommandFailedException, GSKitCommandFailedException, BadPathException,
			WrongGSKitVersionException {
		logger.entry();
		setupGsKitBS(instancePath, remoteHostname, remoteUser, userPassword, 22, certDirectory);
		logger.exit();

	}

	/**
	 * Setup a remote BS (Backup Services) - install GSKit, create GSKit Key DB and
	 * import the self-signed certificate on the remote host.
	 * 
	 * @param instancePath
	 * @param remoteHostname
	 * @param remoteUser
	 * @param userPassword
	 * @param port
	 * @throws IOException                 if upload failed / file not found /
	 *                                     network error
	 * @throws CommandFailedException      if install failed
	 * @throws GSKitCommandFailedException
	 * @throws BadPathException
	 * @throws WrongGSKitVersionException
	 */
	public void setupGsKitBS(Path instancePath, String remoteHostname, String remoteUser, String userPassword, int port,
			Path certDirectory)
			throws IOException, CommandFailedException, GSKitCommandFailedException, BadPathException,
			WrongGSKitVersionException {
		logger.entry();
		Path fcmcertFileTarget = instancePath.resolve(InstanceType.getAcsdirectoryname()).resolve(getSystem().getGSKitSelfsignedCertFilename());
		Path sourceACSDirectory;
		if(certDirectory == null) {
			sourceACSDirectory = instancePath;
		}else {
			sourceACSDirectory = certDirectory;
		}
		Path fcmcertFileSource = sourceACSDirectory.resolve(InstanceType.getAcsdirectoryname()).resolve(getSystem().getGSKitSelfsignedCertFilename());
		if(!Files.exists(fcmcertFileSource)) {
			Host localHost = getHost();
			localHost.setupGsKit(sourceACSDirectory);
			if(!Files.exists(fcmcertFileSource)) {
				localHost.extractSelfSignedCertificate(sourceACSDirectory);
			}
		}
		Host remoteHost = new RemoteHost(remoteHostname, remoteUser, userPassword, port);
		
		remoteHost.copy(fcmcertFileSource, fcmcertFileTarget);
		
		if(remoteHost.checkGSKitInstallation() != GSKitInstalled.INSTALLED_VERSION_OK) {
			remoteHost.installGSKit(instancePath.resolve(InstanceType.getAcsdirectoryname()));
		}
		if(remoteHost.checkGSKitInstallation() != GSKitInstalled.INSTALLED_VERSION_OK) {
			throw new CommandFailedException("GSKit-installation on host " + remoteHostname + " failed.");
		}
		remoteHost.createGSKitKeyDatabase(instancePath);
		remoteHost.importGSKitSelfSignedCert(instancePath);

		logger.exit();
	}
	
	/**
	 * Add GSKit self-signed certificate into the key database on the local or remote host.
	 * 
	 * The certificate file has to exist in the acs/ directory of the instancePath 
	 * (e.g. usr/local/acs-1.0.0-1/acs).
	 * 
	 * @param instancePath Instance Path of the ACS installation (e.g. /usr/ibm/acs-1.0.0-1)
	 * @throws CommandFailedException
	 * @throws GSKitCommandFailedException
	 * @throws BadPathException
	 * @throws IOException
	 */
	public void importGSKitSelfSignedCert(Path instancePath) throws CommandFailedException, 
			GSKitCommandFailedException, BadPathException, IOException {
		logger.entry();
		Path fcmcertFile = instancePath.resolve(InstanceType.getAcsdirectoryname()).resolve(getSystem().getGSKitSelfsignedCertFilename());
		Path certDBFile = instancePath.resolve(InstanceType.getAcsdirectoryname()).resolve(getSystem().getGSKitKeyringKDBFilename());
		String command;
		
		logger.trace("Importing self-signed certificate file '" + fcmcertFile.toAbsolutePath() + "' to key database.");
		// First, delete certificate from key database
		command = system.getGSKitApiPath() + " -cert -delete" 
				+ " -db " + certDBFile.toAbsolutePath() + " -stashed"
				+ " -label \"" + system.getGSKitLabelServerCert() + "\"";
		try {
			callCommand(command);
		} catch (CommandFailedException e) {
				// Ignore exception, probably the certificate doesn't exist in key database
		} 
		// Import certificate to key database:
		command = system.getGSKitApiPath() + " -cert -add"
				+ " -db " + certDBFile.toAbsolutePath() + " -stashed"
				+ " -label \"" + system.getGSKitLabelServerCert() + "\""
				+ " -file " + fcmcertFile.toAbsolutePath();
		
		try {
			callCommand(command);
		} catch (CommandFailedException e) {
			logger.trace(e.getMessage());
			throw new GSKitCommandFailedException(e.getMessage());
		}
		delete(fcmcertFile);
		logger.exit();
	}

	/**
	 * This method checks, if SSH authentication without password prompt works for
	 * the specific user-host-pair.
	 * 
	 * @param user
	 *            : the user to use (e.g. root or isp)
	 * @param hostname
	 *            : the hostname of the host to logon to
	 * @return true, if it is possible to connect to the hostname with the username
	 *         w/o Passwort prompt
	 */
	public boolean isSSHAuthWorking(String user, String hostname) {
		return isSSHAuthWorking(user, hostname, 22);
	}

	/**
	 * This method checks, if SSH authentication without password prompt works for
	 * the specific user-host-pair.
	 * 
	 * @param user
	 *            : the user to use (e.g. root or isp)
	 * @param hostname
	 *            : the hostname of the host to logon to
	 * @param port
	 *            : the port which the SSH daemon listens on
	 * @return true, if it is possible to connect to the hostname with the username
	 *         w/o Passwort prompt
	 */
	public boolean isSSHAuthWorking(String user, String hostname, int port) {
		String command = "ssh -p " + port + " -q -o \"BatchMode=yes\" -- " + shellQuote(user + "@" + hostname)
				+ " \"echo 2>&1\"";
		try {
				callCommand(command);
			return true;
		} catch (CommandFailedException e) {
			return false;
		}
	}

	/**
	 * This method checks if the specific host is in the known hosts file of this
	 * system.
	 * 
	 * @param hostname
	 *            : of the hostname to be checked
	 * @return true, if the expected hostname is found in the known hosts file
	 */
	public boolean isHostInKnownHosts(String hostname) {

		String command = "ssh-keygen -F " + shellQuote(hostname) + " -f" + PATH_TO_KNOWN_HOSTS;
		try {
				callCommand(command);
			return true;
		} catch (CommandFailedException e) {
			return false;
		}

	}

	/**
	 * This method tries to enter a host into the known hosts file.
	 * 
	 * @param hostname
	 * @throws CommandFailedException
	 *             : when the host could not be included
	 */
	public void addHostToKnownHosts(String hostname) throws CommandFailedException {
		String command = "ssh-keyscan " + shellQuote(hostname) + " | grep -v '^#' >> " + PATH_TO_KNOWN_HOSTS;
		callCommand(command);
	}

	/**
	 * Checks if the default key already exists for the specific host name.
	 * 
	 * @param hostname
	 *            : the host name to check for
	 * @return true, if there is already a certificate file in .ssh path
	 */
	public boolean sshDefaultKeyAlreadyExists(String hostname) {
		if (isExistingPath(Paths.get(java.lang.System.getProperty("user.home"), sshPathName, hostname + dsaPublicSuffix))) {
			return true;
		}
		return false;
	}

	/**
	 * Creates a SSH key with the given pass phrase.
	 * 
	 * @param hostname
	 *            : the host name to create the key for
	 * @param passPhrase
	 *            : the phrase to be used as password to create/restore the key
	 * @throws CommandFailedException
	 *             : if anything went wrong
	 */
	public void createSSHDefaultKey(String hostname, String passPhrase) throws CommandFailedException {
		Path privateKeyPath = Paths.get(java.lang.System.getProperty("user.home"), sshPathName, hostname + dsaSuffix);
		if (isExistingPath(privateKeyPath)) {
			throw new CommandFailedException("Key file " + privateKeyPath + " already exists.");
		}
		String command = "ssh-keygen -q -t rsa -f " + shellQuote(privateKeyPath.toString()) + " -C "
				+ shellQuote(java.lang.System.getProperty("user.name") + "@" + hostname) + " -P "
				+ shellQuote(passPhrase);
		callCommand(command);
		command = "chmod 600 " + shellQuote(privateKeyPath.toString());
		callCommand(command);
	}

	/**
	 * Configures SSH for the given host name, using the given rHost.
	 * 
	 * @param hostname
	 *            : the host name
	 * @param rHost
	 *            : the remote host to append the public key to
	 * @throws CommandFailedException
	 *             : if anything went wrong
	 * @throws IOException
	 */
	public void configureSSHConfig(String hostname, RemoteHost rHost) throws CommandFailedException, IOException {
		Path sshConfigPath = Paths.get(java.lang.System.getProperty("user.home"), sshPathName, sshConfigFileName);
		Path privateKeyPath = Paths.get(java.lang.System.getProperty("user.home"), sshPathName, hostname + dsaSuffix);

		String command = "echo " + shellQuote("Host " + hostname) + " >> " + sshConfigPath.toAbsolutePath();
		callCommand(command);
		command = "chmod 600 " + sshConfigPath.toAbsolutePath();
		callCommand(command);

		command = "echo " + shellQuote("IdentityFile " + privateKeyPath.toAbsolutePath()) + " >> "
				+ sshConfigPath.toAbsolutePath();
		callCommand(command);
		
		Path publicKeyPath = Paths.get(java.lang.System.getProperty("user.home"), sshPathName, hostname + dsaPublicSuffix);
		Charset charset = StandardCharsets.UTF_8;
		String publicKey;
		publicKey = new String(Files.readAllBytes(publicKeyPath), charset);
		// append the public key to the authorized keys file on the remote host
		Path authorizedKeysPath = Paths.get("~", sshPathName, authorizedKeysFilename);
		command = "echo " + shellQuote(publicKey) + " >> " + authorizedKeysPath.toString();
		rHost.callCommand(command);
	}

	public String getUserHome(String user) throws CommandFailedException {

		String home = callCommand("su - " + shellQuote(user) + " -c \"echo \\$HOME\"").trim();

		return home;
	}

	private static String shellQuote(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}

	public static String getAuthorizedkeysfilename() {
		return authorizedKeysFilename;
	}

	public static String getSshconfigfilename() {
		return sshConfigFileName;
	}

	/**
	 * Uses the su command to execute the given command in the context of the
	 * given username.
	 * 
	 * @param userName
	 * @param command
	 * @return
	 * @throws CommandFailedException
	 */
	public String callCommandAsUser(String userName, String command) throws CommandFailedException {
		String completeCommand = system.getSUCommand();
		completeCommand += shellQuote(userName);
		completeCommand += " -c \"" + command + "\"";

		return callCommand(completeCommand);
	}

	/**
	 * Checks if the user with the given name exists.
	 * 
	 * @param userName
	 * @return
	 */
	public boolean userExists(String userName) {
		try {
			callCommand("id " + shellQuote(userName));
			return true;
		} catch (CommandFailedException e) {
			return false;
		}
	}

	public long getFreeSpaceInKilobyte(Path path) {
		String intString;
		try {
			intString = callCommand(system.getFreeSpaceCommand(path.toAbsolutePath().toString()));
			intString = intString.trim();
		} catch (CommandFailedException e) {
			return 0;
		}

		long returnInt = Long.parseLong(intString);

		return returnInt;
	}

	/**
	 * checks if the available space in MB is available at the given path
	 * 
	 * @param path
	 *            the path to check
	 * @return bool - true, if the available space was found bigger than the
	 *         needed/asked value
	 */
	public boolean enoughSpaceAvailableForACS(Path path) {
		long minFreeSpace = Long.parseLong(system.getFreeSpaceInMB());
		long freeSpaceInPath = this.getFreeSpaceInKilobyte(path);
		freeSpaceInPath = freeSpaceInPath / 1024;

		if (freeSpaceInPath >= minFreeSpace) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * create a tar file for backup services
	 * 
	 * @param files2tar - the list of files as Path
	 * @param tarFile   - the name of the destination tar file
	 * @return tarFile - the name of the create tar file as File object
	 * @throws CommandFailedException
	 */
	public File createTarFileForBs(List<Path> files2tar, File tarFile) throws CommandFailedException {
		logger.entry();
		try {

			if (tarFile.exists()) {
				tarFile.delete();
			}

			String command = system.getTarCommand(tarFile.getParent().toString(), tarFile.getName(), files2tar) + " "
					+ tarFile.getName();

			// test size of fs
			long totalSizeTar = 0;
			for (Path file : files2tar) {
				totalSizeTar = totalSizeTar + (Files.size(file) / 1024);
			}
			long totalFreeFs = this.getFreeSpaceInKilobyte(tarFile.toPath().getParent());
			logger.trace("Free space left in this FS in kb: " + totalFreeFs);
			logger.trace("calculated size of tar in kb: " + totalSizeTar);

			if (totalFreeFs <= totalSizeTar) {
				throw new CommandFailedException(
						"not enough space left on " + tarFile.toPath().getParent().toString());
			}

			callCommand(command);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new CommandFailedException(e.getMessage());
		} finally {
			logger.exit();
		}
		return tarFile;
	}

	/**
	 * untar a file to same directory and remove the tared file afterwards
	 * 
	 * @param tarFile the file as File object to be untared
	 * @throws CommandFailedException 
	 */
	public void untarFile(File tarFile) throws CommandFailedException {
		logger.entry();
		try {
			String command = system.getUnTarCommand(tarFile.getPath(), tarFile.getParent());
			callCommand(command);
			delete(tarFile.toPath());
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new CommandFailedException(e.getMessage());
		} finally {
			logger.exit();
		}
	}

}
