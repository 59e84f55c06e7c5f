/*
 * Drives the configuration workflow of a snapshot backup tool. It chooses from the current user
 * and existing profile files whether to copy files into an instance, edit a profile or create one,
 * and it reads values from that profile. It prepares and starts daemons for a local instance, and
 * it installs, updates, starts, stops and deletes remote backup and clone systems over sessions
 * opened as root. The fields profilePath, instanceType and instancePath carry state from one call
 * to the next, so the calls that set them must come before the calls that use them. The remote
 * operations point instanceType at a RemoteHost for a while and then restore the original host,
 * and they save and restore the global installation path around deployRemoteFiles.
 */
package com.ibm.storage.snapshot.configuration.restserver.flowlogic;

import com.ibm.storage.configuration.GenericProfileAccess;
import com.ibm.storage.configuration.GenericProfileAccess.ApplicationType;
import com.ibm.storage.configuration.GenericProfileAccess.ProfileType;
import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MessageHandler;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.RemoteSystemDetailsWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.api.RemoteSystemPropertiesContainer;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface.SPSFlavor;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon.DaemonState;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon.DaemonType;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.DaemonHandling;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.BadPathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.ConfigurationAPIException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.FileFromListNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.FlowLogicException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.GSKitCommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.InvalidDB2PathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.PathNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.ProfileNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.RemoteSessionException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemAlreadyExistsException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemSpecNotCompleteException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.WrongGSKitVersionException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.host.RemoteHost;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.CAAFlavor;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.DB2DPFFlavor;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.DB2Flavor;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.InstanceType;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.WizardLibController;
import com.ibm.storage.snapshot.configuration.serialization.BackupSystem;
import com.ibm.storage.snapshot.configuration.serialization.CloneSystem;
import com.ibm.storage.snapshot.configuration.serialization.RemoteSystem;
import com.ibm.storage.snapshot.configuration.serialization.RemoteSystemHandler;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import jersey.repackaged.com.google.common.collect.Lists;

/**
 * Keeps the chosen profile file, instance type and instance directory between calls, so the same
 * object must serve the call that sets them and the later calls that read them.
 */
public class FlowLogic {

	/**
	 * Workflow choices. getConfigFlow returns only the first three values; UNDEF is not produced
	 * there.
	 */
	public enum ConfigFlow {
		COPY_TO_INSTACE, EDIT_PROFILE, CREATE_PROFILE, UNDEF
	}

	private final static ExtLogger logger = ExtLogger.create(FlowLogic.class);
	/**
	 * Full path of the profile file, not its directory. It stays null until getConfigFlow takes a
	 * non-root branch, or until handleInstance or setProfilePath sets it; getProfilePath refuses
	 * to return it while null.
	 */
	protected Path profilePath;
	/**
	 * Flavor-specific helper that owns the host the daemon and deploy operations run on. The
	 * daemon query methods throw IllegalStateException while it is null, while the remote-system
	 * methods dereference it directly.
	 */
	protected InstanceType instanceType = null;
	/**
	 * Local instance directory. Its acs subdirectory holds the remote systems repository, and it
	 * is the default source for remote deployments. It is set by handleInstance or
	 * setInstancePath, or defaulted in getRemoteSystems.
	 */
	protected Path instancePath = null;

	/**
	 * Chooses the workflow from the OS user name and from which of two candidate profile files
	 * exist under the local instance home, and sets profilePath for the non-root outcomes. For
	 * root it returns COPY_TO_INSTACE and leaves profilePath unchanged.
	 */
	public ConfigFlow getConfigFlow() throws FlowLogicException {
		logger.entry();
		ConfigFlow configFlow;
		String username = System.getProperty("user.name");
		String homeDir = Host.getLocalInstanceHome().toString();
		Host host = Host.getHost();
		// Despite its name this is the profile file itself: for home /home/u it is /home/u/<acs
		// dir>/<profile file>.
		Path acsDir = Paths
				.get(homeDir + "/" + InstanceType.getAcsdirectoryname() + "/" + InstanceType.getProfileFileName());
		// Same file one level deeper, inside the sqllib folder: /home/u/<sqllib>/<acs
		// dir>/<profile file>.
		Path acsSqllibDir = Paths.get(homeDir + "/" + InstanceType.getSqllibfoldername() + "/"
				+ InstanceType.getAcsdirectoryname() + "/" + InstanceType.getProfileFileName());

		// Root is tested first, so root never reaches the profile checks below, whatever files
		// exist.
		if (username.equals("root")) {
			configFlow = ConfigFlow.COPY_TO_INSTACE;
		} else if (!username.equals("root") && (host.isExistingPath(acsDir) || host.isExistingPath(acsSqllibDir))) {
			configFlow = ConfigFlow.EDIT_PROFILE;
			// When both candidate files exist, the sqllib one wins.
			if (host.isExistingPath(acsSqllibDir)) {
				profilePath = acsSqllibDir;
			} else {
				profilePath = acsDir;
			}
		} else if (username.equals("root") || host.isExistingPath(acsDir) || host.isExistingPath(acsSqllibDir)) {
			throw new FlowLogicException("Cannot determine workflow");
		} else {
			// Neither file existed when checked above, so profilePath normally ends up as acsDir,
			// the location outside the sqllib folder.
			configFlow = ConfigFlow.CREATE_PROFILE;
			if (host.isExistingPath(acsSqllibDir)) {
				profilePath = acsSqllibDir;
			} else {
				profilePath = acsDir;
			}
		}

		logger.trace(configFlow);
		logger.exit();

		return configFlow;
	}

	/**
	 * Guards callers that ask before getConfigFlow, handleInstance or setProfilePath has run.
	 */
	public Path getProfilePath() throws FlowLogicException {
		if (profilePath == null) {
			throw new FlowLogicException("profilePath not set");
		}
		return profilePath;
	}

	/**
	 * Maps the APPLICATION_TYPE value in the profile file to a flavor. Both "SAP" and "SAP_ORACLE"
	 * give ORASAPFLAVOR; a missing, empty or unknown value throws FlowLogicException. profilePath
	 * must already be set, because the file is opened through it.
	 */
	public SPSFlavor getFlavorFromProfile() throws IOException, FlowLogicException {
		logger.entry();
		SPSFlavor sPSFlavor = null;
		// The trailing space makes the match require a space after the key: "APPLICATION_TYPE DB2"
		// matches, "APPLICATION_TYPEX" does not. The match uses contains, so the key can sit
		// anywhere in the line.
		String profileParameter = "APPLICATION_TYPE ";
		String rawAppType = getParameterFromProfileFile(profileParameter);

		if (rawAppType == null || rawAppType.isEmpty()) {
			throw new FlowLogicException("Can not determine APPLICATION_TYPE from " + profilePath);
		}
		switch (rawAppType) {
		case "SAP":
			sPSFlavor = SPSFlavor.ORASAPFLAVOR;
			break;
		case "DB2":
			sPSFlavor = SPSFlavor.DB2FLAVOR;
			break;
		case "ORACLE":
			sPSFlavor = SPSFlavor.ORAFLAVOR;
			break;
		case "SAP_ORACLE":
			sPSFlavor = SPSFlavor.ORASAPFLAVOR;
			break;
		case "GENERIC":
			sPSFlavor = SPSFlavor.CAAFLAVOR;
			break;
		case "GENERIC_GPFS":
			sPSFlavor = SPSFlavor.CAAGPFSFLAVOR;
			break;
		default:
			logger.exit();
			throw new FlowLogicException("Can not determine APPLICATION_TYPE from " + profilePath);
		}
		logger.exit();

		return sPSFlavor;
	}

	/**
	 * Returns the second whitespace-separated token of the first line that contains the parameter
	 * and has a non-empty token there, or null if no line qualifies. For "APPLICATION_TYPE
	 * GENERIC", split on \s+ gives ["APPLICATION_TYPE", "GENERIC"], and the result is "GENERIC".
	 */
	private String getParameterFromProfileFile(String profileParameter) throws FileNotFoundException, IOException {
		logger.entry();
		String line = null;
		String rawAppType = null;
		FileReader profileReader = new FileReader(profilePath.toFile());
		BufferedReader bufferedReader = new BufferedReader(profileReader);

		while ((line = bufferedReader.readLine()) != null) {
			if (!line.contains(profileParameter))
				continue;
			String[] parts = line.split("\\s+");
			if (!parts[1].isEmpty()) {
				rawAppType = parts[1].trim();
				break;
			}
		}

		bufferedReader.close();
		profileReader.close();

		logger.trace(rawAppType);
		logger.exit();
		return rawAppType;
	}

	/**
	 * Reports whether any line of the profile starts with ">>> " followed by the section name.
	 * This is a prefix test, so section "X" also matches a header ">>> XY". The finally block logs
	 * the exit even when opening or reading the file throws.
	 */
	public boolean checkSectionExists(String section) throws FileNotFoundException, IOException {
		logger.entry();
		String line = null;
		boolean exists = false;

		try {
			FileReader profileReader = new FileReader(profilePath.toFile());
			BufferedReader bufferedReader = new BufferedReader(profileReader);

			while ((line = bufferedReader.readLine()) != null) {
				if (line.startsWith(">>> " + section)) {
					exists = true;
					break;
				}
			}

			bufferedReader.close();
			profileReader.close();

			logger.trace(section + " is " + exists);
			return exists;
		} finally {

			logger.exit();

		}
	}

	/**
	 * Binds this object to a local instance: it sets instancePath, derives instanceType from the
	 * flavor and points profilePath at <path>/<acs dir>/<profile file>. Running daemons are
	 * stopped before anything is deployed. Non-root callers stop after that; root goes on to
	 * deploy files, install or upgrade the shared components and set them up for this instance.
	 */
	public void handleInstance(SPSFlavor flavor, Path path) throws InvalidDB2PathException, PathNotFoundException,
			FileFromListNotFoundException, IOException, CommandFailedException, DaemonHandlingException,
			BadPathException, WrongGSKitVersionException, GSKitCommandFailedException {
		logger.entry();
		instancePath = path;

		// instanceType is needed before checkPath, whose sqllib rule tests the instance type.
		instanceType = InstanceType.getInstanceType(flavor);
		profilePath = Paths.get(path.toString() + "/" + InstanceType.getAcsdirectoryname() + "/"
				+ InstanceType.getProfileFileName());
		// checkPath throws for a missing directory or a bad sqllib path, which aborts everything
		// below. It returns false when there is no acs subdirectory, so daemon stopping is skipped
		// for an instance with nothing installed yet.
		if (checkPath(path)) {
			DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(instanceType.host);
			daemonHandling.setSpsBinDir(path.resolve(InstanceType.getAcsdirectoryname()).toAbsolutePath().toString());

			try {
				// A failure to stop is logged and swallowed, so installing into an instance
				// without working daemons still proceeds.
				daemonHandling.stopDaemons(instanceType.getDaemonList(path, true));
			} catch (DaemonHandlingException e) {
				logger.trace("Coud not stop daemons, maybe not installed:" + e.getMessage());
			}
		}

		// Non-root callers get only the field updates and the daemon stop above; deployment and
		// setup below require root.
		if (!System.getProperty("user.name").equals("root")) {
			logger.trace("User " + System.getProperty("user.name") + " is not root, exit.");
			logger.trace("looks like we are just change the profile. so no other action is needed");

			logger.exit();
			return;
		}
		// The same directory is passed as target and as source of the deployment.
		instanceType.deployFilesToInstance(flavor, path, path);
		// Installs into the instance type's global installation path, not into the instance path.
		instanceType.installOrUpgradeGSKit(Paths.get(instanceType.getGlobalInstallationPath()));

		instanceType.setupGsKit(path);

		logger.exit();
		return;

	}

	/**
	 * Validates the instance directory and reports whether an acs subdirectory already exists in
	 * it. Path.endsWith compares whole name elements, so /a/mysqllib does not satisfy a folder
	 * name of sqllib.
	 */
	private boolean checkPath(Path path) throws InvalidDB2PathException, PathNotFoundException {
		logger.entry();

		if (!Files.isDirectory(path)) {
			throw new PathNotFoundException("Path " + path + " does not exist");
		}

		// Only DB2Flavor instances must end in the sqllib folder; other types accept any existing
		// directory.
		if (instanceType instanceof DB2Flavor) {
			if (!path.endsWith(InstanceType.getSqllibfoldername())) {
				throw new InvalidDB2PathException(
						"Path " + path + " does not end with sqllib, which is not a valid DB2 path for us then.");
			}
		}

		logger.exit();

		if (Files.isDirectory(path.resolve(InstanceType.getAcsdirectoryname()))) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Loads the instance's profile through the wizard library found in its acs directory, using a
	 * PS profile with offload on and cloning off, then starts the daemons including the offload
	 * daemon. instanceType must already be set, and an unmapped flavor passes a null application
	 * type.
	 */
	public void handleProfile(Path path, SPSFlavor flavor) throws IOException, ConfigurationAPIException, ProfileException {
		Path libraryPath = path.resolve(
				InstanceType.getAcsdirectoryname() + "/" + com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName());
		GenericProfileAccess.ApplicationType appType = getAppTypeFromFlavor(flavor);

		boolean isOffload = true;
		boolean isCloning = false;
		WizardLibController wizLibCont = new WizardLibController(libraryPath, path, appType, ProfileType.PS, isOffload,
				isCloning);

		wizLibCont.loadProfile(path.resolve(InstanceType.getAcsdirectoryname())
				.resolve(InstanceType.getProfileFileName()));

		// Daemons start only after the profile loaded without an exception.
		instanceType.startDaemons(path, true);

	}

	/**
	 * Starts the daemons for the given path through the current instanceType, optionally including
	 * the offload daemon.
	 */
	public void startInstance(Path path, boolean startOffloadDaemon) throws DaemonHandlingException, IOException {
		logger.entry();
		logger.trace(instanceType);

		// Fails fast with a clear message instead of a NullPointerException when neither
		// handleInstance nor setInstanceType has run.
		if (instanceType == null) {
			throw new IllegalStateException("Can't start daemons without instanceType being set");
		}

		instanceType.startDaemons(path, startOffloadDaemon);

		logger.exit();
	}

	/**
	 * Stops the daemons for the given path; it has the same instanceType precondition as
	 * startInstance.
	 */
	public void stopInstance(Path path) throws DaemonHandlingException, IOException {
		logger.entry();
		logger.trace(instanceType);

		if (instanceType == null) {
			throw new IllegalStateException("Can't stop daemons without instanceType being set");
		}

		instanceType.stopDaemons(path);

		logger.exit();
	}

	/**
	 * Asks instanceType for the combined state of the daemons at the path, optionally counting the
	 * offload daemon.
	 */
	public DaemonState getInstanceState(Path path, boolean includeOffloadDaemon)
			throws DaemonHandlingException, IOException {
		logger.entry();
		logger.trace(instanceType);
		logger.trace(includeOffloadDaemon);

		if (instanceType == null) {
			throw new IllegalStateException("Can't get daemon state without instanceType being set");
		}

		DaemonState state = instanceType.getStateOfDaemons(path, includeOffloadDaemon);

		logger.trace(state);
		logger.exit();

		return state;
	}

	/**
	 * Returns the kind of daemons the current instanceType manages.
	 */
	public DaemonType getDaemonType() throws DaemonHandlingException {
		logger.entry();
		logger.trace(instanceType);

		if (instanceType == null) {
			throw new IllegalStateException("Can't get daemon type without instanceType being set");
		}

		DaemonType type = instanceType.getTypeOfDaemons();

		logger.trace(type);
		logger.exit();

		return type;
	}

	/**
	 * Maps flavors to profile application types and returns null for any flavor not listed. The
	 * mapping is not the exact reverse of getFlavorFromProfile: a profile with "SAP" reads as
	 * ORASAPFLAVOR, which maps back to SAP_ORACLE.
	 */
	public static ApplicationType getAppTypeFromFlavor(SPSFlavor flavor) {
		if (flavor == SPSFlavor.CAAFLAVOR)
			return ApplicationType.GENERIC;
		else if (flavor == SPSFlavor.CAAGPFSFLAVOR)
			return ApplicationType.GENERIC_GPFS;
		else if (flavor == SPSFlavor.DB2FLAVOR)
			return ApplicationType.DB2;
		else if (flavor == SPSFlavor.ORAFLAVOR)
			return ApplicationType.ORACLE;
		else if (flavor == SPSFlavor.ORASAPFLAVOR)
			return ApplicationType.SAP_ORACLE;
		else
			return null;
	}

	public InstanceType getInstanceType() {
		return instanceType;
	}

	/**
	 * Lets callers set the instance type without the directory checks and deployment of
	 * handleInstance.
	 */
	public void setInstanceType(InstanceType instanceType) {
		this.instanceType = instanceType;
	}

	/**
	 * Uses SSH port 22.
	 */
	public void installNewBackupSystem(String hostname, String password, Path path, SPSFlavor flavor, String deviceClass,
			String userID) throws FileFromListNotFoundException, IOException, CommandFailedException,
			DaemonHandlingException, ClassNotFoundException, SystemAlreadyExistsException,
			SystemSpecNotCompleteException, ProfileNotFoundException, BadPathException, GSKitCommandFailedException,
			RemoteSessionException, WrongGSKitVersionException {

		installNewBackupSystem(hostname, password, path, flavor, deviceClass, userID, 22);

	}

	/**
	 * Throws DaemonHandlingException when a process whose command line contains both the path and
	 * the acsgen binary name runs on the host. If the listing command fails, the method returns as
	 * if nothing were running.
	 */
	private void checkRunningAcsgen(Host host, Path path, SPSFlavor flavor) throws DaemonHandlingException {
		logger.entry();
		String checkPath = path.toAbsolutePath().toString();
		// Lists all processes, keeps lines that mention both the path and the binary name, and
		// drops the grep processes themselves.
		String command = "ps -elf | grep " + checkPath + " | grep " + CAAFlavor.getAcsgenbinaryname() + " | grep -v grep ";
		String runningAcsgen = "";
		try {
			runningAcsgen = host.callCommand(command);
		} catch (CommandFailedException e) {
			return;
		}

		// The output must contain the path itself before the system is treated as busy.
		if (runningAcsgen.contains(checkPath)) {
			String messageString;
			try {
				Path libraryPath = path.resolve(InstanceType.getAcsdirectoryname() + "/"
						+ com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName());
				ApplicationType appType = getAppTypeFromFlavor(flavor);
				WizardLibController wizLibCont = WizardLibController.getInstance(libraryPath, path, appType,
						GenericProfileAccess.ProfileType.PS, false, false);
				// Uses the wizard library's message text when it can be loaded; any of the caught
				// exceptions falls back to the fixed English text.
				messageString = wizLibCont.getMessage(RemoteSystemDetailsWindowStrings.getAcsgenRunningText(),
						Lists.newArrayList(checkPath));
			} catch (ProfileException | FileNotFoundException | ConfigurationAPIException e) {
				logger.trace("Exception trying to get message: " + e.getMessage());
				messageString = "Daemon seems to be running at path " + checkPath
						+ ". Stop/delete remote system first.";
			}
			throw new DaemonHandlingException(messageString);

		}
		logger.exit();
	}

	/**
	 * Installs a backup system on the remote host at the remote instance home. The steps are: stop
	 * old daemons, refuse a running acsgen, a missing owner, a duplicate entry or too little
	 * space, then deploy, run the backup-system setup, start the daemons and record the system.
	 * instanceType and instancePath must be set first.
	 */
	public void installNewBackupSystem(String hostname, String password, Path path, SPSFlavor flavor, String deviceClass,
			String userID, int port) throws FileFromListNotFoundException, IOException, CommandFailedException,
			DaemonHandlingException, ClassNotFoundException, SystemAlreadyExistsException,
			SystemSpecNotCompleteException, ProfileNotFoundException, BadPathException, GSKitCommandFailedException,
			RemoteSessionException, WrongGSKitVersionException {

		logger.entry();
		// step 1: setup remote host
		RemoteHost remoteHost = new RemoteHost(hostname, "root", password, port);
		remoteHost.getRemoteController().openSession();
		// The original host is kept so it can be restored after remote daemon operations, which
		// run through whatever host instanceType currently holds.
		Host originalHost = instanceType.getHost();

		instanceType.setHost(remoteHost);

		// get the path where the instance is installed on the backup system
		Path targetPath = Host.getRemoteInstanceHome();

		try {
			// Any failure is taken to mean no backup system is installed yet, so a fresh install
			// goes on.
			instanceType.stopDaemonsBS(targetPath);
		} catch (Exception e) {
			logger.trace("stopDaemonsBS failed, assume that BS is not installed: " + e.getMessage());
		}

		instanceType.setHost(originalHost);

		checkRunningAcsgen(remoteHost, targetPath, flavor);

		// The owner of the remote instance home must be a user on the remote host; otherwise the
		// install stops before anything is written.
		String instanceOwner = remoteHost.getOwner(targetPath);
		if (!remoteHost.userExists(instanceOwner)) {
			throw new RemoteSessionException("User " + instanceOwner + " does not exist on host " + remoteHost.getHostname() + ".");
		}

		// step 2: save system details to local repo
		BackupSystem backupSystem = new BackupSystem();
		backupSystem.setHostName(hostname);
		backupSystem.setDeviceClass(deviceClass);
		backupSystem.setUserID(userID);
		backupSystem.setInstancePath(targetPath.toAbsolutePath().toString());
		backupSystem.setStatus("running");

		// Both flavors of this type use the remote instance home plus the acs directory name;
		// other types use the absolute acs subdirectory of the target path.
		if (instanceType instanceof DB2Flavor || instanceType instanceof DB2DPFFlavor) {
			String db2userHome = Host.getRemoteInstanceHome().toString();
			backupSystem.setProfilePath(db2userHome + "/" + InstanceType.getAcsdirectoryname());
		} else {
			backupSystem.setProfilePath(targetPath.resolve(InstanceType.getAcsdirectoryname()).toAbsolutePath().toString());
		}

		// The repository lives in the local instance's acs directory, and a system with the same
		// identifier blocks a second install.
		RemoteSystemHandler rem = new RemoteSystemHandler(instancePath.resolve(InstanceType.getAcsdirectoryname()));
		if (rem.getSystemByID(backupSystem.getIdentifier()) != null) {
			throw new SystemAlreadyExistsException("Backup system " + backupSystem.getHostName() + " already exists.");
		}

		// The space check runs after the duplicate check and before any file is copied.
		checkFreeSpace(remoteHost, targetPath, flavor);

		// step 3: deploy files and remote system profile

		// save the global installation path before it is overwritten by
		// deployRemoteFiles
		String globalPath = instanceType.getGlobalInstallationPath();

		// deployRemoteFiles resets the global installation path to the source's acs directory; the
		// value saved just above is put back in step 6.
		deployRemoteFiles(hostname, password, targetPath, flavor, port, instancePath);

		// step 4: set up GSKit for the backup system

		Host localHost = Host.getHost();
		// Runs on the local host with the remote root credentials, and it uses the local instance
		// path as source.
		localHost.setupGsKitBS(targetPath, hostname, "root", password, instancePath);

		// step 5: start daemons on the backup system and add it to repo
		originalHost = instanceType.getHost();
		remoteHost.getRemoteController().openSession();
		instanceType.setHost(remoteHost);

		instanceType.startDaemonsBS(targetPath, deviceClass);
		// The entry is added only after startDaemonsBS returns, so an exception in an earlier step
		// of this method adds nothing here.
		rem.addSystem(backupSystem);
		// step 6: restore the global installation path
		instanceType.setGlobalInstallationPath(globalPath);

		instanceType.setHost(originalHost);

		logger.exit();
	}

	/**
	 * Throws an IOException whose message names the host, the path and the free-space figure when
	 * the remote host reports too little space for the install. The message is localized when
	 * possible and passed through MessageHandler.formatMessage with 60.
	 */
	private void checkFreeSpace(RemoteHost host, Path path, SPSFlavor flavor) throws IOException {
		if (!host.enoughSpaceAvailableForACS(path)) {
			String messageString;
			try {
				Path libraryPath = path.resolve(InstanceType.getAcsdirectoryname() + "/"
						+ com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName());
				ApplicationType appType = getAppTypeFromFlavor(flavor);
				WizardLibController wizLibCont = WizardLibController.getInstance(libraryPath, path, appType,
						GenericProfileAccess.ProfileType.PS, false, false);
				messageString = wizLibCont.getMessage(RemoteSystemDetailsWindowStrings.getNotEnoughSpaceText(),
						Lists.newArrayList(host.getHostname(), path.toString(), host.getSystem().getFreeSpaceInMB()));

			} catch (ProfileException | FileNotFoundException | ConfigurationAPIException e) {
				logger.trace("Exception trying to get message: " + e.getMessage());
				messageString = "Could not install " + host.getHostname() + ", not enough free space available for filesystem "
						+ path.toString() + ".\nFree at least " + host.getSystem().getFreeSpaceInMB()
						+ "MB and try the operation again.";
			}
			messageString = MessageHandler.formatMessage(messageString, 60);
			throw new IOException(messageString);
		}
	}

	/**
	 * Redeploys to an already recorded backup system at the given path. Unlike the install it runs
	 * no duplicate, owner or space checks, and a failure to stop daemons propagates. The
	 * repository entry is looked up only after the daemons are restarted, so a missing entry
	 * throws SystemNotFoundException after the remote work is done.
	 */
	public void updateBackupSystem(String hostname, String password, Path path, SPSFlavor flavor, String deviceClass,
			String userID, int port)
			throws DaemonHandlingException, IOException, FileFromListNotFoundException, ProfileNotFoundException,
			CommandFailedException, BadPathException, GSKitCommandFailedException, RemoteSessionException,
			WrongGSKitVersionException, ClassNotFoundException, SystemAlreadyExistsException,
			SystemSpecNotCompleteException, SystemNotFoundException {

		// step 1: setup remote host
		RemoteHost host = new RemoteHost(hostname, "root", password, port);

		Host originalHost = instanceType.getHost();
		host.getRemoteController().openSession();
		instanceType.setHost(host);

		// save the global installation path before it is overwritten by
		// deployRemoteFiles
		String globalPath = instanceType.getGlobalInstallationPath();

		// step 2: stop daemons on the backup system
		instanceType.stopDaemonsBS(path);

		// Restored before deploying, since deployRemoteFiles opens its own RemoteHost and the
		// GSKit setup runs on the local host.
		instanceType.setHost(originalHost);

		// step 3: deploy files to the backup system
		deployRemoteFiles(hostname, password, path, flavor, port, instancePath);

		// step 4: set up GSKit for the backup system

		Host localHost = Host.getHost();
		localHost.setupGsKitBS(path, hostname, "root", password, instancePath);

		// step 5: start daemons on the backup system

		instanceType.setHost(host);

		instanceType.startDaemonsBS(path, deviceClass);
		// step 6: restore the global installation path
		instanceType.setGlobalInstallationPath(globalPath);

		instanceType.setHost(originalHost);

		RemoteSystemHandler rem = new RemoteSystemHandler(instancePath.resolve(InstanceType.getAcsdirectoryname()));
		// Identifiers are built as hostname.userID, for example "host1" and "user1" give
		// "host1.user1".
		RemoteSystem remoteSys = rem.getSystemByID(hostname + "." + userID);
		if (remoteSys == null) {
			throw new SystemNotFoundException("System " + hostname + " has not been found in remote systems repository");
		}
		// Only the device class and the status change; other recorded fields keep their values.
		remoteSys.setDeviceClass(deviceClass);
		// step 7: update status
		remoteSys.setStatus("running");
		rem.updateSystem(remoteSys);

	}

	/**
	 * Starts the remote daemons with the given device class, restores the local host on
	 * instanceType, then marks the repository entry running. instanceType and instancePath must be
	 * set.
	 */
	public void startRemoteServices(String hostname, String password, Path path, String deviceClass, String userID,
			int port)
			throws DaemonHandlingException, IOException, RemoteSessionException, ClassNotFoundException,
			SystemAlreadyExistsException, SystemSpecNotCompleteException, SystemNotFoundException {
		Host originalHost = instanceType.getHost();
		RemoteHost host = new RemoteHost(hostname, "root", password, port);
		host.getRemoteController().openSession();
		instanceType.setHost(host);

		instanceType.startDaemonsBS(path, deviceClass);
		instanceType.setHost(originalHost);

		RemoteSystemHandler rem = new RemoteSystemHandler(instancePath.resolve(InstanceType.getAcsdirectoryname()));
		RemoteSystem remoteSys = rem.getSystemByID(hostname + "." + userID);
		if (remoteSys == null) {
			throw new SystemNotFoundException("System " + hostname + " has not been found in remote systems repository");
		}
		remoteSys.setStatus("running");
		rem.updateSystem(remoteSys);
	}

	/**
	 * Uses SSH port 22.
	 */
	public void startRemoteServices(String hostname, String password, Path path, String deviceClass, String userID)
			throws DaemonHandlingException, IOException, RemoteSessionException, ClassNotFoundException,
			SystemAlreadyExistsException, SystemSpecNotCompleteException, SystemNotFoundException {
		startRemoteServices(hostname, password, path, deviceClass, userID, 22);
	}

	/**
	 * Stops the remote daemons, restores the local host on instanceType, then marks the repository
	 * entry stopped. As in startRemoteServices, the lookup comes after the remote call.
	 */
	public void stopRemoteServices(String hostname, String password, Path path, String userID, int port)
			throws DaemonHandlingException, IOException, RemoteSessionException, ClassNotFoundException,
			SystemAlreadyExistsException, SystemSpecNotCompleteException, SystemNotFoundException {
		Host originalHost = instanceType.getHost();
		RemoteHost host = new RemoteHost(hostname, "root", password, port);
		host.getRemoteController().openSession();
		instanceType.setHost(host);
		instanceType.stopDaemonsBS(path);
		instanceType.setHost(originalHost);
		RemoteSystemHandler rem = new RemoteSystemHandler(instancePath.resolve(InstanceType.getAcsdirectoryname()));
		RemoteSystem remoteSys = rem.getSystemByID(hostname + "." + userID);
		if (remoteSys == null) {
			throw new SystemNotFoundException(
					"System " + hostname + "." + userID + " has not been found in remote systems repository");
		}
		remoteSys.setStatus("stopped");
		rem.updateSystem(remoteSys);

	}

	/**
	 * Uses SSH port 22.
	 */
	public void stopRemoteServices(String hostname, String password, Path path, String userID)
			throws DaemonHandlingException, IOException, RemoteSessionException, ClassNotFoundException,
			SystemAlreadyExistsException, SystemSpecNotCompleteException, SystemNotFoundException {
		stopRemoteServices(hostname, password, path, userID, 22);
	}

	/**
	 * Opens its own root session and deploys files plus a remote system profile to targetPath. The
	 * global installation path becomes <sourcePath>/<acs dir>, or <targetPath>/<acs dir> when
	 * sourcePath is null, and it is set before the copy list is built. Callers must restore it
	 * themselves.
	 */
	private void deployRemoteFiles(String hostname, String password, Path targetPath, SPSFlavor flavor, int port, Path sourcePath)
			throws FileFromListNotFoundException, IOException, ProfileNotFoundException, RemoteSessionException {
		RemoteHost host = new RemoteHost(hostname, "root", password, port);
		host.getRemoteController().openSession();
		if (sourcePath == null) {
			instanceType.setGlobalInstallationPath(targetPath.resolve(InstanceType.getAcsdirectoryname()).toAbsolutePath().toString());
		} else {
			instanceType.setGlobalInstallationPath(sourcePath.resolve(InstanceType.getAcsdirectoryname()).toAbsolutePath().toString());
		}
		instanceType.populateCopyListRemote();
		instanceType.deployFilesToInstance(flavor, targetPath, host, sourcePath);
		instanceType.createAndCopyRemoteSystemProfile(sourcePath, host, targetPath);

	}

	/**
	 * Uses SSH port 22.
	 */
	public void updateBackupSystem(String hostname, String password, Path path, SPSFlavor flavor, String deviceClass,
			String userID)
			throws DaemonHandlingException, IOException, FileFromListNotFoundException, ProfileNotFoundException,
			CommandFailedException, BadPathException, GSKitCommandFailedException, RemoteSessionException,
			WrongGSKitVersionException, ClassNotFoundException, SystemAlreadyExistsException,
			SystemSpecNotCompleteException, SystemNotFoundException {

		updateBackupSystem(hostname, password, path, flavor, deviceClass, userID, 22);
	}

	/**
	 * Stops and removes the remote instance through instanceType, pointed at the remote host for
	 * the duration. The parameters instancePath and profilePath shadow the fields of the same
	 * names.
	 */
	public void deleteRemoteSystem(String hostname, String password, Path instancePath, Path profilePath, String type,
			String userID, int port) throws DaemonHandlingException, IOException, BadPathException,
			ClassNotFoundException, SystemNotFoundException, RemoteSessionException {
		logger.entry();
		Host originalHost = instanceType.getHost();

		RemoteHost host = new RemoteHost(hostname, "root", password, port);
		host.getRemoteController().openSession();
		instanceType.setHost(host);

		instanceType.populateCopyListRemote();
		instanceType.stopDaemonsBS(instancePath);
		// this.profilePath is the local profile file field, so its parent is the local acs
		// directory; the field must be set or this throws.
		instanceType.deleteInstanceBS(instancePath, profilePath, type, userID, this.profilePath.getParent());

		instanceType.setHost(originalHost);

		logger.exit();
	}

	/**
	 * Uses SSH port 22.
	 */
	public void deleteRemoteSystem(String hostname, String password, Path instancePath, Path profilePath, String type,
			String userID) throws DaemonHandlingException, IOException, BadPathException, ClassNotFoundException,
			SystemNotFoundException, RemoteSessionException {

		deleteRemoteSystem(hostname, password, instancePath, profilePath, type, userID, 22);

	}

	/**
	 * Makes passwordless SSH work from the local host to hostname for user. It returns at once if
	 * SSH already works; otherwise it adds the host to the known hosts file, creates the default
	 * key with the passphrase if it is missing, configures SSH through a root RemoteHost, and then
	 * checks again, throwing if it still fails.
	 */
	public void setupSSHKeys(String hostname, String user, String password, String passPhrase, int port)
			throws CommandFailedException, IOException {
		logger.entry();

		if (instanceType.host.isSSHAuthWorking(user, hostname)) {
			logger.trace("Passwordless SSH is already working, exit");
			logger.exit();
			return;
		}

		if (!instanceType.host.isHostInKnownHosts(hostname)) {
			try {
				instanceType.host.addHostToKnownHosts(hostname);
			} catch (CommandFailedException e) {
				// Rethrows with the host and the known hosts file path added, so the caller sees
				// which file could not be changed.
				throw new CommandFailedException(
						"couldn't add host " + hostname + " to " + Host.getPathToKnownHosts() + ": " + e.getMessage());
			}
		}

		if (!instanceType.host.sshDefaultKeyAlreadyExists(hostname)) {
			instanceType.host.createSSHDefaultKey(hostname, passPhrase);
		}

		// The port and root password reach only this RemoteHost; the checks before and after use
		// the user argument.
		RemoteHost rHost = new RemoteHost(hostname, "root", password, port);
		instanceType.host.configureSSHConfig(hostname, rHost);

		if (!instanceType.host.isSSHAuthWorking(user, hostname)) {
			throw new CommandFailedException("Setting up passwordless SSH failed.");
		}

		logger.exit();
		return;
	}

	/**
	 * Uses SSH port 22.
	 */
	public void setupSSHKeys(String hostname, String user, String password, String passPhrase)
			throws CommandFailedException, IOException  {
		setupSSHKeys(hostname, user, password, passPhrase, 22);
	}

	/**
	 * Wraps each recorded remote system in a RemoteSystemPropertiesContainer.
	 */
	public List<RemoteSystemPropertiesContainer> getRemoteSystems() throws ClassNotFoundException, IOException {
		logger.entry();
		List<RemoteSystemPropertiesContainer> systemList = new ArrayList<RemoteSystemPropertiesContainer>();

		// A null instancePath is replaced by the local instance home and stays set for later calls
		// on this object.
		if (instancePath == null)
			instancePath = Host.getLocalInstanceHome();
		RemoteSystemHandler rem = new RemoteSystemHandler(instancePath.resolve(InstanceType.getAcsdirectoryname()));
		for (RemoteSystem remoteSystem : rem.getRemoteSystems()) {
			RemoteSystemPropertiesContainer props = new RemoteSystemPropertiesContainer(remoteSystem);
			systemList.add(props);
		}

		logger.exit();
		return systemList;
	}

	/**
	 * Installs a clone system like installNewBackupSystem, with these differences: the port is
	 * fixed at 22, the userID itself must exist remotely, and the path argument, not instancePath,
	 * is both the deployment source and the repository location.
	 */
	public void installNewCloneSystem(String hostname, String password, Path path, SPSFlavor flavor, String deviceClass,
			String userID) throws FileFromListNotFoundException, RemoteSessionException, IOException,
			ProfileNotFoundException, CommandFailedException, BadPathException, GSKitCommandFailedException,
			DaemonHandlingException, ClassNotFoundException, SystemAlreadyExistsException,
			SystemSpecNotCompleteException, WrongGSKitVersionException {

		logger.entry();
		logger.trace("path = " + path);

		// save the global installation path before it is overwritten by
		// deployRemoteFiles
		String globalPath = instanceType.getGlobalInstallationPath();

		// step 1: setup remote host
		RemoteHost host = new RemoteHost(hostname, "root", password, 22);
		host.getRemoteController().openSession();

		// get the path where the instance is installed on the clone system
		Path cloneInstancePath = Host.getRemoteInstanceHome();

		// Remote daemon operations go through instanceType's host, so it is swapped to the remote
		// host here and restored right after the stop attempt.
		Host originalHost = instanceType.getHost();
		instanceType.setHost(host);
		try {
			instanceType.stopDaemonsBS(cloneInstancePath);
		} catch (Exception e) {
			logger.trace("stopDaemonsBS failed, assume that CS is not installed: " + e.getMessage());
		}
		instanceType.setHost(originalHost);

		checkRunningAcsgen(host, cloneInstancePath, flavor);

		// The clone system's user, not the owner of the instance home, is checked here.
		if (!host.userExists(userID)) {
			throw new RemoteSessionException("User " + userID + " does not exist on host " + host.getHostname() + ".");
		}

		// step 2: save system details to local repo
		CloneSystem cloneSystem = new CloneSystem();
		cloneSystem.setHostName(hostname);
		cloneSystem.setDeviceClass(deviceClass);
		cloneSystem.setUserID(userID);
		cloneSystem.setInstancePath(cloneInstancePath.toAbsolutePath().toString());
		cloneSystem.setStatus("running");

		if (instanceType instanceof DB2Flavor || instanceType instanceof DB2DPFFlavor) {
			String db2userHome = Host.getRemoteInstanceHome().toString();
			cloneSystem.setProfilePath(db2userHome + "/" + InstanceType.getAcsdirectoryname());
		} else {
			cloneSystem
					.setProfilePath(cloneInstancePath.resolve(InstanceType.getAcsdirectoryname()).toAbsolutePath().toString());
		}

		// Duplicate entries are checked by the clone system's identifier in the repository under
		// the path argument.
		RemoteSystemHandler rem = new RemoteSystemHandler(path.resolve(InstanceType.getAcsdirectoryname()));
		if (rem.getSystemByID(cloneSystem.getIdentifier()) != null) {
			throw new SystemAlreadyExistsException(
					"Clone system " + cloneSystem.getHostName() + " for user " + userID + " already exists.");
		}

		checkFreeSpace(host, cloneInstancePath, flavor);

		// step 3: deploy files and remote system profile
		deployRemoteFiles(hostname, password, cloneInstancePath, flavor, 22, path);

		Host localHost = Host.getHost();
		// As in the backup install, this runs locally with the remote root credentials and the
		// path argument as source.
		localHost.setupGsKitBS(cloneInstancePath, hostname, "root", password, path);

		// step 5: start daemons on the clone system and add it to repo
		originalHost = instanceType.getHost();
		host.getRemoteController().openSession();
		instanceType.setHost(host);

		instanceType.startDaemonsBS(cloneInstancePath, deviceClass);
		// The clone entry is recorded only once its daemons have been started.
		rem.addSystem(cloneSystem);
		// step 6: restore the global installation path
		instanceType.setGlobalInstallationPath(globalPath);

		instanceType.setHost(originalHost);

		logger.exit();

	}

	public Path getInstancePath() {
		return instancePath;
	}

	public void setInstancePath(Path instancePath) {
		this.instancePath = instancePath;
	}

	/**
	 * Overrides whatever getConfigFlow or handleInstance computed; later profile reads and
	 * deleteRemoteSystem use this value.
	 */
	public void setProfilePath(Path profilePath) {
		this.profilePath = profilePath;
	}

}
