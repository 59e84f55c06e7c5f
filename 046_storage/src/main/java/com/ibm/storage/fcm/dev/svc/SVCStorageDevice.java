/*
 * Acts as the storage-device entry point. Every public method first runs initialize, which
 * rebuilds the SvcProfile from the context's profile and attaches the shared info logger to the
 * context's parent logger. The backup, restore and management factories then probe the command
 * interface and check system versions, and choose the enhanced or plain implementation from
 * isVGSnapshotEnabled. doSystemCheck runs the same probes one by one, and getCapabilities reports
 * limits and features that also depend on that flag. mSvcProfile is overwritten on each public
 * call, and the private checks read it, so initialize must run before them.
 */
package com.ibm.storage.fcm.dev.svc;

import com.ibm.storage.fcm.gendev.api.Capabilities;
import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.IContext;
import com.ibm.storage.fcm.gendev.api.ISnapshotBackup;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.ISnapshotRestore;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.svc.SvcAdapter;
import com.ibm.storage.svc.SvcCommand;
import com.ibm.storage.svc.SvcProfile;
import com.ibm.storage.svc.Svccli;
import com.ibm.storage.svc.exceptions.SVCStorageException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SVCStorageDevice implements IStorageDevice
{


	/**
	 * Trace logger for this class; separate from the info logger passed to snapshot objects.
	 */
	private static Logger logger = Logger.getLogger(SVCStorageDevice.class.getName());
	/**
	 * Static, so every instance shares one info logger; the setParent call in initialize changes
	 * its parent for all of them.
	 */
	private static Logger infoLogger =Logger.getAnonymousLogger("com.ibm.storage.svc.nls.nlstexts");
	/**
	 * Null until the first public call; every later public call replaces it through initialize.
	 */
	private SvcProfile mSvcProfile;


	/* (non-Javadoc)
	 * @see com.ibm.storage.fcm.gendev.api.IStorageDevice#initializeForSnapshotBackup(com.ibm.storage.fcm.gendev.api.IContext)
	 */
	@Override
	public ISnapshotBackup initializeForSnapshotBackup(IContext context) throws FcmStorageDeviceException {

		// initialize context
		initialize(context);

		// check command interface before creating the snapshot context
		// check system versions on local and remote site
		checkCommandInterfaceAndVersions(true, mSvcProfile.usingCopyservicesRemote());

		// create a new snapshot context
		// Check if the volume group snapshots are enabled, then
		// use a different snapshot backup implementation.
		if (mSvcProfile.isVGSnapshotEnabled())
		{
			// With volume group snapshots enabled, the enhanced backup is registered as the
			// context's abort handler before it is returned. Backup always checks the local
			// version, and also the remote one when copy services remote is on.
			SVCSnapshotBackupEnhanced svcBackupEnhanced = new SVCSnapshotBackupEnhanced(mSvcProfile, infoLogger);
			context.registerAbortHandler(svcBackupEnhanced);
			return svcBackupEnhanced;
		}
		else
		{
			SVCSnapshotBackup svcSnapshotBackup;
			svcSnapshotBackup = new SVCSnapshotBackup(mSvcProfile, infoLogger);
			// The plain backup is registered as an abort handler in the same way, so either
			// variant can be aborted through the context.
			context.registerAbortHandler(svcSnapshotBackup);
			return svcSnapshotBackup;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.fcm.gendev.api.IStorageDevice#initializeForSnapshotRestore(com.ibm.storage.fcm.gendev.api.IContext)
	 */
	@Override
	public ISnapshotRestore initializeForSnapshotRestore(IContext context) throws FcmStorageDeviceException
	{
		// initialize context - creates Profile
		initialize(context);

		// check command interface before creating the snapshot context
		// check system versions on local and remote site
		checkCommandInterfaceAndVersions(!mSvcProfile.usingCopyservicesRemote(), mSvcProfile.usingCopyservicesRemote());

		// Restore passes opposite flags, so exactly one site is version-checked: the remote one
		// when copy services remote is on, otherwise the local one.
		if (mSvcProfile.isVGSnapshotEnabled())
		{
			// Its constructor reads the volume group snapshot list and the volume list at once, so
			// CLI failures show up as an exception from this call. Restore objects are not
			// registered as abort handlers.
			return new SVCSnapshotRestoreEnhanced(mSvcProfile, infoLogger);
		}
		else
		{
			return new SVCSnapshotRestore(mSvcProfile, infoLogger);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.fcm.gendev.api.IStorageDevice#initializeForSnapshotManagement(com.ibm.storage.fcm.gendev.api.IContext)
	 */
	@Override
	public ISnapshotManagement initializeForSnapshotManagement(IContext context) throws FcmStorageDeviceException
	{
		// initialize context - creates Profile
		initialize(context);

		// check command interface before creating the snapshot context
		// check system versions on local and remote site
		checkCommandInterfaceAndVersions(!mSvcProfile.usingCopyservicesRemote(), mSvcProfile.usingCopyservicesRemote());

		// The same flag selects the management variant; neither variant is registered with the
		// context.
		if (mSvcProfile.isVGSnapshotEnabled())
		{
			return new SVCSnapshotManagementEnhanced(mSvcProfile, infoLogger);
		}
		else
		{
			return new SVCSnapshotManagement(mSvcProfile, infoLogger);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.fcm.gendev.api.IStorageDevice#doSystemCheck(com.ibm.storage.fcm.gendev.api.IContext, boolean, boolean)
	 */
	@Override
	public void doSystemCheck(IContext context, boolean checkConnectivityOnly, boolean checkRemoteSite) throws FcmStorageDeviceException {

		// initialize context
		initialize(context);

		// 1st test: check if the command interface works
		// 2nd test: check a connection to local or remote site
		// 3rd test: check system version of the connected local or remote site (unless checkConnectivityOnly==true)
		checkCommandInterface();
		// Targets the remote site when checkRemoteSite is true, otherwise the local one; a nonzero
		// return code fails as a communication error.
		checkConnectivity(checkRemoteSite);

		// With checkConnectivityOnly set, the version check is skipped after a successful
		// connection test.
		if (checkConnectivityOnly)
			return;

		// Checks the version of the same site that was just tested for connectivity.
		checkSystemVersion(checkRemoteSite);
	}

	@Override
	public Capabilities getCapabilities(IContext context) throws FcmStorageDeviceException
	{
		// The profile must be built first, because the version query below reads it.
		initialize(context);

		// Kept only when a URISyntaxException or IOException occurs before the manifest attribute
		// is read.
		String adapterVersion = "0.0.0.0";

		// read SVC system vendor version
		String systemVersion = Svccli.getSvcSystemVersion(mSvcProfile, false);

		// The same system version string is reported in both version fields of the device info.
		String scvcliVersion = systemVersion;

		// read adapter version
		try
		{
			// Resolves the code location of SvcAdapter to a file; if that location is not a
			// readable jar, JarFile throws an IOException, which is caught below.
			File jarFile = new File(SvcAdapter.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			JarFile jar = new JarFile(jarFile);
			try
			{
				Manifest manifest = jar.getManifest();
				Attributes attrs = manifest.getMainAttributes();
				adapterVersion = attrs.getValue("Implementation-Version");
			}
			finally
			{
				// Closing in finally releases the jar file even when reading the manifest fails.
				jar.close();
			}
		}
		catch (URISyntaxException e)
		{
			// URI and I/O failures are only logged as warnings; capabilities are still returned
			// with the default adapter version.
			logger.log(Level.WARNING, e.getMessage());
		}
		catch (IOException e)
		{
			logger.log(Level.WARNING, e.getMessage());
		}

		Capabilities caps = new Capabilities();
		// Fixed limit, the same in both modes.
		caps.setMaximumNumberOfSnapshots(1024);
		caps.setDeviceInfo(new Capabilities.DeviceInfo("IBM", "SVCDTA", scvcliVersion, systemVersion));
		caps.setAdapterVersion(new Capabilities.Version(adapterVersion));
		caps.setTargetVolumePredefinition(Capabilities.TargetVolumePredefinition.NA);

		// In volume group snapshot mode: no consistency groups, only repeated restore, read-only
		// mounts. Otherwise: consistency groups, remote mounting as well, and persistent writable
		// mounts.
		if (mSvcProfile.isVGSnapshotEnabled())
		{
			caps.setConsistencyGroupSupport(false);
			caps.setUsabilityStates(new Snapshot.UsabilityState[] { Snapshot.UsabilityState.REPETITIVELY_RESTORABLE });
			caps.setMountOptions(new Capabilities.MountOption[][]{{Capabilities.MountOption.READ_ONLY}});
		}
		else
		{
			caps.setConsistencyGroupSupport(true);
			caps.setUsabilityStates(new Snapshot.UsabilityState[] { Snapshot.UsabilityState.REMOTELY_MOUNTABLE,
					Snapshot.UsabilityState.REPETITIVELY_RESTORABLE });
			caps.setMountOptions(new Capabilities.MountOption[][]{{Capabilities.MountOption.WRITEABLE_PERSISTENT}});
		}

		return caps;
	}

	/**
	 * Common initialization for all contexts
	 * @param context IContext object with storage profile
	 * @throws FcmStorageDeviceException
	 */
	private void initialize(IContext context) throws FcmStorageDeviceException {

		// Runs on every public call, so the static info logger always follows the parent of the
		// most recent context.
		infoLogger.setParent(context.getParentInfoLogger());
		try
		{
			// Profile parsing errors become configuration-category storage exceptions.
			mSvcProfile = new SvcProfile(context.getProfile());
		}
		catch (FcmProfileException e)
		{
			throw new SVCStorageException(FcmStorageDeviceException.Category.configuration, e);
		}
	}

	/**
	 * The command interface is always probed first; the local version check, when requested, runs
	 * before the remote one.
	 */
	private void checkCommandInterfaceAndVersions(boolean checkLocalSite, boolean checkRemoteSite) throws SVCStorageException, FcmStorageDeviceException
	{
		checkCommandInterface();

		if (checkLocalSite)
			checkSystemVersion(false);

		if (checkRemoteSite)
			checkSystemVersion(true);
	}


	private void checkCommandInterface() throws SVCStorageException {

		logger.log(Level.FINE, "Fire dummy svccli call...");

		// Runs a help command only to confirm that the CLI can be executed; its return code is not
		// checked, and only an exception counts as failure.
		String[] cmd = { "svcinfo -h" };
		SvcCommand xc = new SvcCommand(mSvcProfile, cmd);
		try {
			xc.execute();
		} catch (SVCSvccliException svce) {
			// A CLI that cannot be run is reported as a configuration problem, not a communication
			// one.
			throw new SVCStorageException(FcmStorageDeviceException.Category.configuration, svce);
		}
	}


	private void checkConnectivity(boolean checkRemoteSite) throws FcmStorageDeviceException {


		logger.log(Level.FINE, "Fire dummy SVC CLI call...");

		String[] cmd = { "lssystem" };
		// The third argument sends the command to the remote site instead of the local one.
		SvcCommand xc = new SvcCommand(mSvcProfile, cmd, checkRemoteSite);
		try {
			xc.execute();
		} catch (SVCSvccliException e) {
			// An exception from execute is reported as internal; a command that runs but returns
			// nonzero is handled below.
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, e);
		}
		if (xc.getRc() != 0) {

			// The message arguments carry the command as returned by getCryptedCommand, along with
			// the return code and description, which are also set as the vendor message and code.
			Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };

			SVCStorageException exc = new SVCStorageException(FcmStorageDeviceException.Category.communication,"SvcAdapter.Svccli.RC_and_Message",messageArguments);
			exc.setVendorMessage(xc.getDescription());
			exc.setVendorCode(xc.getRc());
			throw exc;
		}
	}

	private void checkSystemVersion(boolean checkRemoteSite) throws FcmStorageDeviceException, SVCStorageException
	{
		// Reads the version from the remote site when checkRemoteSite is true, otherwise from the
		// local one.
		String systemV = Svccli.getSvcSystemVersion(mSvcProfile, checkRemoteSite);
		boolean systemIsSupported = Svccli.isSupportedSystemVersion(systemV);
		if (!systemIsSupported)
		{
			// The message arguments are the reported version followed by two fixed version
			// strings; the exception uses the version category.
			Object[] messageArguments = { systemV, "6.3.0.0", "999.999.999.zzz" };
			throw new SVCStorageException(FcmStorageDeviceException.Category.version, "SvcAdapter.UnsupportedSystemVersion", messageArguments);
		}
	}

}
