package com.ibm.storage.fcm.dev.xiv;

import com.ibm.storage.fcm.gendev.api.Capabilities;
import com.ibm.storage.fcm.gendev.api.Capabilities.DeviceInfo;
import com.ibm.storage.fcm.gendev.api.Capabilities.MountOption;
import com.ibm.storage.fcm.gendev.api.Capabilities.TargetVolumePredefinition;
import com.ibm.storage.fcm.gendev.api.Capabilities.Version;
import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException.Category;
import com.ibm.storage.fcm.gendev.api.IContext;
import com.ibm.storage.fcm.gendev.api.ISnapshotBackup;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.ISnapshotRestore;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.Snapshot.UsabilityState;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.xiv.Xcli;
import com.ibm.storage.xiv.XivAdapter;
import com.ibm.storage.xiv.XivCall;
import com.ibm.storage.xiv.XivCommand;
import com.ibm.storage.xiv.XivProfile;
import com.ibm.storage.xiv.exceptions.XIVStorageException;
import com.ibm.storage.xiv.exceptions.XIVXcliException;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Entry point to snapshot flows.
 */
public class XIVStorageDevice implements IStorageDevice {

    /**
     * Logger, will display all messages in English only.
     */
    private static Logger logger = Logger.getLogger(XIVStorageDevice.class.getName());

    /**
     * information Logger, localized by the nlstexts resource bundle
     */
    private static Logger infoLogger = Logger.getAnonymousLogger("com.ibm.storage.xiv.nls.nlstexts");

    /**
     * profile settings, set in initialize
     */
    private XivProfile mXivProfile;

    /**
     * Constructs a XIV snapshot backup object for snapshot backup flows.
     * 
     * @param context
     *            Data container of information provided by the FCMp profile, also the infoLogger.
     * @return a XIVSnapshotBackup object for snapshot backup flows.
     * @throws FcmStorageDeviceException
     *             on failure during initialization.
     * @see com.ibm.storage.fcm.gendev.api.IStorageDevice#initializeForSnapshotBackup(com.ibm.storage.fcm.gendev.api.IContext)
     */
    public ISnapshotBackup initializeForSnapshotBackup(IContext context) throws FcmStorageDeviceException {
        // initialize must run before the checks: it rebuilds mXivProfile from this context, and
        // both the checks and the returned object read it.
        initialize(context);
        // will check working with remote site, if set in profile
        checkCommandInterfaceAndVersions(true, mXivProfile.usingCopyservicesRemote());
        return new XIVSnapshotBackup(mXivProfile, infoLogger);
    }

    /**
     * Constructs a XIV snapshot restore object for snapshot restore flows.
     * 
     * @param context
     *            Data container of information provided by the FCMp profile, also the infoLogger.
     * @return a XIVSnapshotRestore object for snapshot restore flows
     * @see com.ibm.storage.fcm.gendev.api.IStorageDevice#initializeForSnapshotRestore(com.ibm.storage.fcm.gendev.api.IContext)
     */
    public ISnapshotRestore initializeForSnapshotRestore(IContext context) throws FcmStorageDeviceException {
        initialize(context);
        // Restore and management check the local system version only without remote copy services,
        // and the remote one only with them, so exactly one site is version-checked; backup always
        // checks the local site.
        checkCommandInterfaceAndVersions(!mXivProfile.usingCopyservicesRemote(), mXivProfile.usingCopyservicesRemote());
        return new XIVSnapshotRestore(mXivProfile, infoLogger);
    }

    /**
     * Constructs a XIV snapshot management object for snapshot management flows.
     * 
     * @param context
     *            Data container of information provided by the FCMp profile, also the infoLogger.
     * @return a XIVSnapshotManagement object for snapshot management flows
     * @see com.ibm.storage.fcm.gendev.api.IStorageDevice#initializeForSnapshotManagement(com.ibm.storage.fcm.gendev.api.IContext)
     */
    public ISnapshotManagement initializeForSnapshotManagement(IContext context) throws FcmStorageDeviceException {
        initialize(context);
        // Same site selection as for restore.
        checkCommandInterfaceAndVersions(!mXivProfile.usingCopyservicesRemote(), mXivProfile.usingCopyservicesRemote());
        return new XIVSnapshotManagement(mXivProfile, infoLogger);
    }

    /**
     * Checks the basic device infrastructure: the command line interface, the connectivity to the storage system
     * and, unless only connectivity is to be checked, the command line interface and system versions.
     * 
     * @param context
     *            Data container of information provided by the snapshot framework, also the infoLogger.
     * @param checkConnectivityOnly
     *            When this flag is set true start-up configuration must be tested only without any impact to the
     *            storage system. This current flag excludes checkSystemVersion.
     * @param checkRemoteSite
     *            Set if remote site shall be checked. Both, normal remote site and sync mirror are meant.
     * @throws FcmStorageDeviceException
     *             on failure during system check
     * @see com.ibm.storage.fcm.gendev.api.IStorageDevice#doSystemCheck(com.ibm.storage.fcm.gendev.api.IContext, boolean, boolean)
     */
    public void doSystemCheck(IContext context, boolean checkConnectivityOnly, boolean checkRemoteSite)
            throws FcmStorageDeviceException {
        // Runs in this order: profile, xcli executable, a version_get on the chosen site, then the
        // version checks.
        initialize(context);
        checkCommandInterface();
        checkConnectivity(checkRemoteSite);
        // Connectivity-only stops here, so neither the xcli version nor the system version is
        // compared against the supported list.
        if (checkConnectivityOnly) return;
        checkCommandInterfaceVersion();
        checkSystemVersion(checkRemoteSite);
    }

    /**
     * Determines the capabilities of the storage device in the backing store and / or the storage management library
     * being installed with this plugin.
     * 
     * @param context
     *            Data container of information provided by the snapshot framework, also the infoLogger.
     * @return Capabilities
     *         Object containing the storage device's capabilities.
     * @throws FcmStorageDeviceException
     *             on failure in detecting the capabilities.
     * @see com.ibm.storage.fcm.gendev.api.IStorageDevice#getCapabilities(com.ibm.storage.fcm.gendev.api.IContext)
     */
    public Capabilities getCapabilities(IContext context) throws FcmStorageDeviceException {
        initialize(context);
        // Kept when the jar location or manifest cannot be read; those failures are only logged as
        // warnings.
        String adapterVersion = "0.0.0.0";
        // Only the local site's system version is reported here, even when remote copy services
        // are configured.
        String systemVersion = Xcli.getXivSystemVersion(mXivProfile, false);
        String xcliVersion = null;
        try {
            xcliVersion = Xcli.getXcliVersion(mXivProfile);
        } catch (XIVXcliException e) {
            // An xcli failure while reading its version counts as a configuration error here,
            // unlike in checkCommandInterfaceVersion where it is internal.
            throw new XIVStorageException(Category.configuration, e);
        }

        JarFile jar = null;
        try {
            // Reads the manifest of the jar that XivAdapter was loaded from.
            File jarFile = new File(XivAdapter.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            jar = new JarFile(jarFile);
            Manifest manifest = jar.getManifest();
            Attributes attrs = manifest.getMainAttributes();
            adapterVersion = attrs.getValue("Implementation-Version");
        } catch (URISyntaxException e) {
            logger.log(Level.WARNING, e.getMessage());
        } catch (IOException e) {
            logger.log(Level.WARNING, e.getMessage());
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException e) {
                    logger.log(Level.WARNING, e.getMessage());
                }
            }
        }

        // fill the capabilities
        Capabilities caps = new Capabilities();
        caps.setMaximumNumberOfSnapshots(1024);
        caps.setConsistencyGroupSupport(true);
        caps.setDeviceInfo(new DeviceInfo("IBM", "XIV", xcliVersion, systemVersion));
        caps.setAdapterVersion(new Version(adapterVersion));
        caps.setTargetVolumePredefinition(TargetVolumePredefinition.NA);
        caps.setUsabilityStates(new UsabilityState[] { UsabilityState.REMOTELY_MOUNTABLE,
                UsabilityState.REPETITIVELY_RESTORABLE });

        // Two groups of mount options: read-only and writeable non-persistent together, writeable
        // persistent on its own.
        MountOption[][] mountOptions = {{ MountOption.READ_ONLY, MountOption.WRITEABLE_NONPERSISTENT },
                {MountOption.WRITEABLE_PERSISTENT }};
        caps.setMountOptions(mountOptions);

        return caps;
    }

    // helper functions
    // -------------------------------------------------------------------

    /**
     * initialize profile resources in this storage device. Must be called by all init functions.
     * 
     * @param context
     *            the container with all the infoLogger and profile properties
     * @throws FcmStorageDeviceException
     */
    private void initialize(IContext context) throws FcmStorageDeviceException {
        // infoLogger is static, so its parent is shared by every instance and set by whichever
        // initialize ran last.
        infoLogger.setParent(context.getParentInfoLogger());
        try {
            // A new profile is built on every entry point call; an invalid profile surfaces as a
            // configuration error.
            mXivProfile = new XivProfile(context.getProfile());
            mXivProfile.setMXcliExecMode("xcli");
        } catch (FcmProfileException e) {
            throw new XIVStorageException(Category.configuration, e);
        }

    }

    /**
     * Checks that the xcli works. Checks that xcli and system version are supported
     * 
     * @param checkLocalSite
     *            if true: will check the system version of the local site
     * @param checkRemoteSite
     *            if true: will check the system version of the remote site
     * @throws XIVStorageException
     */
    private void checkCommandInterfaceAndVersions(boolean checkLocalSite, boolean checkRemoteSite)
            throws XIVStorageException, FcmStorageDeviceException {

        // Order is xcli run, xcli version, then each selected site's system version; the first
        // failure stops the rest.
        checkCommandInterface();
        checkCommandInterfaceVersion();
        if (checkLocalSite) checkSystemVersion(false);
        if (checkRemoteSite) checkSystemVersion(true);
    }

    /**
     * Checks the command line interface. Fires a dummy call to the XCLI.
     */
    private void checkCommandInterface() throws XIVStorageException {
        // If even "-v" cannot be run, the failure is reported as a configuration error.
        logger.log(Level.FINE, "Fire dummy xcli call...");
        XivCall xc = new XivCall(this.mXivProfile);
        String[] cmd = { "-v" };
        try {
            xc.executePlain(cmd, cmd[0]);
        } catch (XIVXcliException xxe) {
            throw new XIVStorageException(Category.configuration, xxe);
        }
    }

    /**
     * Checks the command line interface version. Throws Exception if version not supported
     */
    private void checkCommandInterfaceVersion() throws XIVStorageException {
        String xcliV = null;

        try {
            // A set value replaces the version the xcli would report, and the xcli is then not
            // queried for it.
            final String xint_xcliv = System.getenv("XINT_XCLI_VERSION_NUMBER");
            if (xint_xcliv != null) {
                logger.log(Level.FINE, "Working with XINT_XCLI_VERSION_NUMBER set to '" + xint_xcliv + "'");
                xcliV = xint_xcliv;
            } else {
                xcliV = Xcli.getXcliVersion(mXivProfile);
            }
        } catch (XIVXcliException xxe) {
            throw new XIVStorageException(Category.internal, xxe);
        }

        // check command line client version is on supported list
        boolean xcliIsSupported = Xcli.isSupportedXcliVersion(xcliV);
        if (!xcliIsSupported) {
            // These bounds only fill the message text; the actual test is
            // Xcli.isSupportedXcliVersion, so keep them in step with it.
            String[] args = { xcliV, "2.3.1", "999.999.999" };
            throw new XIVStorageException(Category.version, "XivAdapter.UnsupportedXcliVersion", args);
        }
    }

    /**
     * Check connectivity to local or remote storage system
     * 
     * @param checkRemoteSite
     *            if remote site shall be checked
     * @throws FcmStorageDeviceException
     */
    private void checkConnectivity(boolean checkRemoteSite) throws FcmStorageDeviceException {
        logger.log(Level.FINE, "Fire dummy xcli call...");
        String[] cmd = { "version_get" };
        // The third argument sends version_get to the remote site instead of the local one.
        XivCommand xc = new XivCommand(this.mXivProfile, cmd, checkRemoteSite);

        try {
            // Failing to run the command is an internal error; a run that returns a nonzero code
            // is a communication error below.
            xc.execute();
        } catch (XIVXcliException e) {
            throw new XIVStorageException(Category.internal, e);
        }

        if (xc.getRc() != 0) {
            Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getStatus() };
            XIVStorageException exc = new XIVStorageException(Category.communication, "XivAdapter.Xcli.RC_and_Message",
                    messageArguments);
            // The storage system's own description and return code travel with the exception as
            // vendor message and code.
            exc.setVendorMessage(xc.getDescription());
            exc.setVendorCode(xc.getRc());
            throw exc;
        }
    }

    /**
     * Checks the systems version and throws an exception if the version not supported
     * 
     * @param checkRemoteSite
     *            if true: will check the system version of the remote site
     * @throws FcmStorageDeviceException
     * @throws XIVStorageException
     */
    private void checkSystemVersion(boolean checkRemoteSite) throws FcmStorageDeviceException, XIVStorageException {
        // The remote flag picks which site's version is read.
        String systemV = Xcli.getXivSystemVersion(mXivProfile, checkRemoteSite);
        boolean systemIsSupported = Xcli.isSupportedSystemVersion(systemV);
        if (!systemIsSupported) {
            // As in checkCommandInterfaceVersion, these bounds are message text only;
            // Xcli.isSupportedSystemVersion decides.
            Object[] messageArguments = { systemV, "10.0.0.b", "999.999.999.zzz" };
            throw new XIVStorageException(Category.version, "XivAdapter.UnsupportedSystemVersion", messageArguments);
        }

    }

}
