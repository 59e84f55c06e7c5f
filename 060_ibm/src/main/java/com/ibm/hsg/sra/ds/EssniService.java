package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.error.GMQueryFailedException;
import com.ibm.hsg.sra.error.InaccessibleDataException;
import com.ibm.hsg.sra.error.LSSFullException;
import com.ibm.hsg.sra.error.QueryFailedException;
import com.ibm.hsg.sra.error.SRAMessagesDefinitions;
import com.ibm.hsg.sra.error.VolumeQueryFailedException;
import com.ibm.hsg.sra.error.XDCQueryFailedException;
import com.ibm.hsg.sra.lock.ILock;
import com.ibm.hsg.sra.lock.LockFactory;
import com.ibm.hsg.sra.util.CopyPairUtil;
import com.ibm.hsg.sra.util.LogicalSubsystemUtil;
import com.ibm.hsg.sra.util.LunUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.hsg.sra.util.TimeUtil;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSI;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawCommit;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawRevert;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathDoNotCreateIfPathExists;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.option.NISessionMemberRemove;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.services.NISessionService;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Service provider that communicates with DS8000 hardware
 */
public class EssniService {

    /**
     * DS Nseries Services container
     */

    private NIServices niSvcs = null;

    /**
     * Async PPRC service used to send commands pertaining to ASYNC PPRC (GM)
     * management
     */

    private NIAsyncPPRCService niAsyncPPRCSvc = null;

    /**
     * PPRC service used to send commands pertaining to PPRC management
     */

    private NIPPRCService niPPRCSvc = null;

    /**
     * FlashCopy service used to send commands pertaining to FlashCopy
     * management
     */

    private NIFlashCopyService niFCSvc = null;

    /**
     * Session Service used to send commands pertaining to Session (part of GM)
     * management
     */

    private NISessionService niSessionSvc = null;

    /**
     * Logical configuration service used to send logical commands
     */

    private NILogicalConfigurationService niLogicalConfigurationService = null;

    /**
     * Physical configuration service used to send Physical commands
     */

    private NIPhysicalConfigurationService niPhysicalConfigurationService = null;

    /**
     * Host configuration service used to send Host commands
     */

    private NIHostConfigurationService niHostConfigService = null;

    /**
     * Logger
     */

    private final static Logger log = new Logger(EssniService.class.getSimpleName());

    String nodeWWN = null; // WWNN is the same on the node
    private final String VPD83_PAD_BYTES = "000000000000"; // ESSNI treat 16
                                                           // byte VPD83 as 8
                                                           // byte NAA
    private final String NAA_FIRST_NIBBLE_VALUE = "6";
    /**
     * Built on each successful connect() from "6", then the WWNN hex digits without their first
     * nibble, then the twelve-character zero pad; it stays null while no connection has succeeded,
     * so getLunWwnPrefix() returns null before that.
     */
    private String lunwwnPrefix = null;

    /**
     * ID of the first ESS the domain service lists, set by connect(); equals(), array-ID
     * comparisons and the 0000–FFFF range queries all read it, and it is null until a connect()
     * succeeds.
     */
    private NIESSID essid = null;
    /**
     * Filled lazily by getLogicalSystems() and never cleared afterwards, not even by connect(), so
     * LSSs created on the array later are not seen by this instance.
     */
    private List<LogicalSubsystem> logicalSubsystems = null;
    /**
     * True unless the LIC version text contains "5, 2"; it keeps its default of false until
     * connect() has read the LIC level.
     */
    private boolean flashInitSupported = false;

    // Serializes volume assignment
    private static Object assignLock = new Object();

    /**
     * Every relationship found by the full 0000–FFFF scan in getPPRCs(); null means the next
     * getPPRCs() call scans the array again. Lookups by device IDs and by session number read
     * through it, and connect() resets it to null.
     */
    private List<RemoteCopy> cachedAllRemoteCopies = null;

    /**
     * Relationships of single volumes as returned by getPPRCs(NIVolumeID, boolean); an entry is
     * replaced only when that method runs again for the same volume with blnLatest true.
     */
    private Map<NIVolumeID, Vector<RemoteCopy>> cachedRCbyVolumeInArray = new HashMap<NIVolumeID, Vector<RemoteCopy>>();

    /**
     * Session info per LSS ID text, filled by getSessionInfo. A null value is stored when no
     * session was found or the query threw, so that LSS is not queried again until
     * removeVolumeFromSession removes its key.
     */
    private Map<String, NIXDCSessionInfo> cachedSessionInfobyLssInArray = new HashMap<String, NIXDCSessionInfo>();

    // Used for initialize NI Services
    public String username = "";
    /**
     * Both fields hold the constructor's credentials as given; the connection itself authenticates
     * with the NIAuthenticationInfo built from the same parameter values.
     */
    public String password = "";

    /**
     * Constructor
     *
     * @param ip
     *            ip address
     * @param username
     *            user name
     * @param password
     *            password
     * @throws UnknownHostException
     *             if host not reachable
     * @throws NIUnsupportedException
     *             if operation with storage not supported
     * @throws NIServerException
     *             if discovery fails for any reason
     */
    public EssniService(String ip, String username, String password) throws UnknownHostException, NIUnsupportedException, NIServerException {

        log.printVerbose("Initialize storage " + StringUtil.wrapWithSquareBrackets(ip) + " with user name " + StringUtil.wrapWithSquareBrackets(username) + " start");
        this.username = username;
        this.password = password;
        // Resolves the host name or address first; an unresolvable name throws
        // UnknownHostException before any ESSNI object is created.
        InetAddress ipAddr = InetAddress.getByName(ip);
        NIServicesInfo niSvcsInfo = new NIServicesInfo(ipAddr);

        NIAuthenticationInfo niAuthInfo = new NIAuthenticationInfo(username, password);

        // The container is created once per instance and reused by every later connect(),
        // disconnect() and service lookup.
        niSvcs = new NIServices(niSvcsInfo, niAuthInfo);

        try {
            // An unavailable server is only logged, so the object is still returned with essid,
            // lunwwnPrefix and the service fields unset; callers must check isConnected() or call
            // connect() again before using ESSID-based methods. NIUnsupportedException and other
            // NIServerException types from connect() still reach the caller.
            connect();
        } catch (NIUnavailableServerException use) {
            log.printError("Connecting to ESSNI Failed" + ip);
        }

        log.printVerbose("Initialize storage " + StringUtil.wrapWithSquareBrackets(ip) + " complete");
    }

    /**
     * Is current storage equals another?
     *
     * @return Boolean.TRUE if equals
     */
    @Override
    public boolean equals(Object obj) {
        // Two services are equal when their ESSIDs print the same text ignoring case, whatever
        // address or credentials they were built with; both sides need a connected ESSID, since
        // toString() is called on each without a null check.
        if (obj != null && obj instanceof EssniService) {
            EssniService essniService = (EssniService) obj;
            return (essniService.getESSID().toString().equalsIgnoreCase(this.getESSID().toString()));
        }

        return false;
    }

    /**
     * Connect to ESSNI
     *
     * @throws NIUnsupportedException
     *             if operation with storage not supported
     * @throws NIServerException
     *             if discovery fails for any reason
     */
    public void connect() throws NIUnsupportedException, NIServerException {

        // Does nothing while the existing connection still checks out, so it can be called before
        // any batch of commands; in that case the ESSID, prefix, LIC flag and services are not
        // re-read.
        if (!niSvcs.checkConnection()) {
            // A return value of 0 is treated as success; any other value is only logged, leaving
            // every field as it was before the call.
            int retVal = niSvcs.connect("Unknown", "1.0.5310");

            if (retVal == 0) {
                log.printInfo("Connecting to ESSNI Succeeded: " + retVal);
                // Only the first ESS returned by getAllESS() is used, so this instance is bound to
                // whichever storage unit the domain service lists first.
                essid = (NIESSID) (niSvcs.getDomainService().getAllESS()).getResourceList().get(0);
                // Worked example: if getWWNN() prints in hex as 5ABCDEF012345678, upper-casing and
                // substring(1) give ABCDEF012345678, and the prefix becomes
                // 6ABCDEF012345678000000000000, 28 characters in all.
                String nodewwn = Long.toHexString(essid.getWWNN()).toUpperCase().substring(1); // drop
                                                                                               // the
                                                                                               // leading
                                                                                               // nibble
                lunwwnPrefix = NAA_FIRST_NIBBLE_VALUE + nodewwn + VPD83_PAD_BYTES;
                log.printInfo("Cconnect ESSID: [" + essid + "] WWN: [" + nodewwn + "]");
                NIPhysicalConfigurationService nipcfgSvc = niSvcs.getPhysicalConfigurationService();
                // The LIC level is read from the first storage server only; a null version aborts
                // connect() with NIServerException after essid and lunwwnPrefix were already set,
                // but before any service field is assigned.
                NIStorageServer storageServer = (NIStorageServer) nipcfgSvc.getStorageServers().getResourceList().get(0);
                if (storageServer.getLICVersion() == null) {
                    log.printError("Not able to get LIC Version");
                    throw new NIServerException(2, "Not able to get LIC Version");
                }
                String licLevel = storageServer.getLICVersion().toString();
                // The test is a substring search on the version object's toString() text, so it
                // depends on that text containing exactly the character sequence "5, 2".
                if (licLevel.indexOf("5, 2") != -1) { // 5.2 LIC
                    flashInitSupported = false;
                } else { // other LIC levels
                    flashInitSupported = true;
                }
                log.printInfo("Flash copy supported: [" + flashInitSupported + "]");
                // These services are fetched eagerly here, although the lazy getters below would
                // fetch them on first use; the physical configuration service is not stored in its
                // field here and is left to its lazy getter.
                niPPRCSvc = niSvcs.getPPRCService();
                niAsyncPPRCSvc = niSvcs.getAsyncPPRCService();
                niFCSvc = niSvcs.getFlashCopyService();
                niSessionSvc = niSvcs.getSessionService();
                niLogicalConfigurationService = niSvcs.getLogicalConfigurationService();
                niHostConfigService = niSvcs.getHostConfigurationService();

                // Only this cache is reset on reconnect; logicalSubsystems,
                // cachedRCbyVolumeInArray and cachedSessionInfobyLssInArray keep their entries
                // from the earlier connection.
                cachedAllRemoteCopies = null; // initialize to a new if
                                              // connection gone.
            } else {
                log.printError("Connecting to ESSNI Failed: " + retVal);
            }
        }
    }

    /**
     * Asks the container for the live connection state on every call, so it can turn false after
     * an earlier successful connect(); callers use it to decide whether connect() must run again.
     */
    public boolean isConnected() {
        if (niSvcs != null) {
            return niSvcs.checkConnection();
        } else {
            return false;
        }
    }

    /**
     * Disconnect from ESSNI server
     */

    public void disconnect() {
        // Only the ESSNI session is closed; the service fields and all caches stay as they are,
        // and a later connect() reuses the same container and fetches the services again.
        if (niSvcs != null) {
            niSvcs.disconnect();
        }
    }

    /**
     * Get logical systems, i.e. LSSs
     *
     * @return LSS list
     * @throws NIUnavailableServerException
     *             server is not running
     * @throws NIUnsupportedException
     *             if operation with storage not supported
     * @throws NIUnauthorizedServerException
     *             when user does not have rights to perform this operation
     * @throws NIServerException
     *             other errors
     */
    public List<LogicalSubsystem> getLogicalSystems() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        // Built once and then returned by reference on later calls, so a caller that modifies the
        // list changes what every other method here, getPPRCPaths included, sees as the array's
        // LSSs.
        if (logicalSubsystems == null) {
            logicalSubsystems = new ArrayList<LogicalSubsystem>();
            NILogicalConfigurationService nilcfgsvc = getLogicalConfigurationService();
            // Requests only LSSs of the fixed-block device type (NIDeviceTypeFB) on this array's
            // ESSID; each NILSS is wrapped by LogicalSubsystem.getLogicalSubsystem in the order
            // the server returns them.
            List<NILSS> nilsses = nilcfgsvc.getLogicalSubsystems(getESSID(), NIDeviceTypeFB.Option).getResourceList();
            for (int i = 0; i < nilsses.size(); i++) {
                logicalSubsystems.add(LogicalSubsystem.getLogicalSubsystem(nilsses.get(i)));
            }
        }
        return logicalSubsystems;
    }

    /**
     * Convenience form: the null list makes the list variant query every LSS that
     * getLogicalSystems() returns.
     */
    public List<PPRCPath> getPPRCPaths() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        return getPPRCPaths((List<LogicalSubsystem>) null);
    }

    /**
     * Wraps one LSS in a single-element list; the list holds one element even when lss is null, so
     * the all-LSS fallback of the list variant is not taken in that case.
     */
    public List<PPRCPath> getPPRCPaths(LogicalSubsystem lss) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        List<LogicalSubsystem> lls = new ArrayList<LogicalSubsystem>();
        lls.add(lss);
        return getPPRCPaths(lls);

    }

    /**
     * Queries PPRC paths for all given LSSs in one queryPPRCPath request and wraps each
     * NILogicalPPRCPath with PPRCPath.getPPRCPath; a null or empty argument means every LSS of
     * this array. The argument's elements are copied into a new list, so the caller's list is
     * never modified.
     */
    public List<PPRCPath> getPPRCPaths(List<LogicalSubsystem> lss) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        List<PPRCPath> pprcPaths = new ArrayList<PPRCPath>();
        List<LogicalSubsystem> lsses = new ArrayList<LogicalSubsystem>();
        if (lss == null || lss.isEmpty()) {
            lsses = getLogicalSystems();
        } else {
            lsses.addAll(lss);
        }
        // Ensures niPPRCSvc is set, because it is used directly below rather than through a
        // getter.
        getPPRCService();
        NILSSID[] lssids = new NILSSID[lsses.size()];
        for (int i = 0; i < lsses.size(); i++) {
            // Each LSS must carry its NILSS from getNiLss(); that resource's ID is cast to NILSSID
            // for the query.
            lssids[i] = (NILSSID) lsses.get(i).getNiLss().getID();
        }
        Vector<NILogicalPPRCPath> paths = niPPRCSvc.queryPPRCPath(lssids).getLogicalPPRCPaths();
        for (int i = 0; i < paths.size(); i++) {
            NILogicalPPRCPath lp = paths.get(i);
            pprcPaths.add(PPRCPath.getPPRCPath(lp));
        }
        return pprcPaths;

    }

    /**
     * ESSNI service provider implementation for array info request
     *
     * @return array information
     * @throws NIUnavailableServerException
     *             server is not running
     * @throws NIUnsupportedException
     *             if operation with storage not supported
     * @throws NIUnauthorizedServerException
     *             when user does not have rights to perform this operation
     * @throws NIServerException
     *             other errors
     */

    public ArrayInfo getArrayInfo() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        log.printVerbose("getArrayInfo start");
        ArrayInfo ai = new ArrayInfo();
        // ID and name are both set to the ESSID text, while the model comes from the first ESS
        // that getESSs() lists and the vendor from the ESSID's storage facility.
        NIESS ess = (NIESS) niSvcs.getDomainService().getESSs().getResourceList().get(0);
        ai.setArrayId(essid.toString());
        ai.setName(essid.toString());
        log.printInfo("Array id :[" + ai.getArrayId() + "]");
        log.printInfo("Array name :[" + ai.getName() + "]");
        ai.setModelName(ess.getModel());
        ai.setModelVendor(essid.getESS().getStorageFacility().getManufacturer());
        log.printInfo("Array model name :[" + ai.getModelName() + "]");
        log.printInfo("Array model vendor :[" + ai.getModelVendor() + "]");
        // The replication software name is a fixed text; its version is taken from the LIC version
        // of the first storage server below.
        ai.setReplicatoinSWName("IBM DS8000 Copy Service");

        List<NIStorageServer> servers = getPhysicalConfigurationService().getStorageServers().getResourceList();
        // Joins the integer parts of the LIC version with dots: a version array {7, 5, 1} becomes
        // "7.5.1", and a single-element array gives just that number.
        int[] vns = servers.get(0).getLICVersion().getVersion();
        String version = Integer.toString(vns[0]);
        for (int i = 1; i < vns.length; i++) {
            version += "." + vns[i];
        }

        log.printInfo("Array replicaation software name :[" + ai.getReplicatoinSWName() + "]");
        ai.setReplicationSWVersion(version);
        log.printInfo("Array replicaation software version :[" + ai.getReplicationSWVersion() + "]");

        // Peer arrays are found only through the secondaries of PPRC paths from every LSS of this
        // array, so an array without any defined path to this one is not listed as a peer.
        List<PPRCPath> paths = getPPRCPaths();
        Set<String> foundArrayIds = new HashSet<String>(); // Array ID is a hex
                                                           // string. Compare
                                                           // all strings as is.
                                                           // Same array will
                                                           // have the same exact
                                                           // string
        for (int i = 0; i < paths.size(); i++) {
            String arrayId = paths.get(i).getSecondaryArrayId().toString();
            // A secondary ID is skipped when it was already recorded, when it equals this array's
            // ID ignoring case, or when its text contains "Unknown"; paths to B, B again and this
            // array itself yield exactly one peer, B.
            if (!foundArrayIds.contains(arrayId) && !arrayId.equalsIgnoreCase(ai.getArrayId()) && !arrayId.contains("Unknown")) {
                log.printVerbose("Found peer array: [" + arrayId + "]");
                ai.addPeerArrayId(arrayId);
                foundArrayIds.add(arrayId);
            }
        }

        log.printVerbose("getArrayInfo complete");
        return ai;
    }

    /**
     * ESSNI provder implementation for remote copy service
     *
     * @return all copy pair chains
     */

    public List<RemoteCopy> getPPRCs() {
        // Scans every relationship for volume IDs 0000 through FFFF of this array in one query,
        // builds a RemoteCopy for each, then fetches the local volumes in one getVolumes call and
        // attaches each NIVolume to the local end of every pair. Requires a connected essid, which
        // this log line already dereferences.
        log.printVerbose("getPPRCs on " + essid.toString() + " begin ");

        // The list is assigned before the query runs. A query that throws sets it back to null, so
        // the next call rescans.
        if (cachedAllRemoteCopies == null) {
            cachedAllRemoteCopies = new ArrayList<RemoteCopy>();

            // Collects the IDs of pair ends that live on this array; a volume that appears in
            // several pairs is added once per pair.
            List<NIVolumeID> volumeIDs = new ArrayList<NIVolumeID>();

            List<NIVolume> volumeInfoList = new ArrayList<NIVolume>();
            boolean blnQueried = false;
            try {

                getPPRCService();
                NIVolumeID startID = new NIVolumeID(essid, "0000"); // get all
                                                                    // LUN
                                                                    // relationship
                NIVolumeID endID = new NIVolumeID(essid, "FFFF");

                // Range query over 0000–FFFF of this ESS; the result can contain pairs whose other
                // end is on a remote array.
                NICopyServicesQueryResult csrels = niPPRCSvc.queryRelationship(startID, endID);

                Vector<NIRelationship> csRelationShips = csrels.getRelationshipList();
                for (int j = 0; j < csRelationShips.size(); j++) {
                    NIRelationship rel = csRelationShips.get(j);
                    NIResourceIDPair ridPair = rel.getResourcePair();

                    // Lun IDs are built from the ESSNI ID text with every "/" replaced by "-", the
                    // device-ID form that getArrayId() and getDevId() comparisons elsewhere in
                    // this class expect.
                    Lun srcLun = new Lun(ridPair.getSource().toString().replaceAll("/", "-"));
                    Lun tgtLun = new Lun(ridPair.getTarget().toString().replaceAll("/", "-"));

                    // Only ends on this array are added for the getVolumes lookup below; the
                    // remote end of a pair is left without an NIVolume.
                    if (srcLun.getArrayId().equalsIgnoreCase(this.getESSID().toString())) {
                        volumeIDs.add((NIVolumeID) ridPair.getSource());
                    }
                    if (tgtLun.getArrayId().equalsIgnoreCase(this.getESSID().toString())) {
                        volumeIDs.add((NIVolumeID) ridPair.getTarget());
                    }

                    // Duplicates are detected with contains, so whether two relationships count as
                    // the same pair depends entirely on RemoteCopy.equals.
                    RemoteCopy rc = RemoteCopy.getRemoteCopy(rel, this);
                    log.printInfo("found pprc: " + rc.toString());
                    if (!cachedAllRemoteCopies.contains(rc)) {
                        cachedAllRemoteCopies.add(rc);
                    } else {
                        log.printInfo("Duplicated pprc, ignored: " + rc.toString());
                    }
                }

                // One batch request for all collected local volume IDs; if it throws, the pairs
                // already collected are returned by the failure path below without any NIVolume
                // data.
                volumeInfoList = getLogicalConfigurationService().getVolumes(volumeIDs.toArray(new NIVolumeID[volumeIDs.size()])).getResourceList();

                log.printVerbose("EssniService:: get Volume Info List complete.");

                // Raw HashMap keyed by NIVolumeID, so the lookups below depend on NIVolumeID's
                // equals and hashCode matching the ID that each Lun reports through
                // getNiVolumeID().
                Map mapVolumeName = new HashMap();
                for (NIVolume volume : volumeInfoList) {
                    NIVolumeID volumeID = (NIVolumeID) volume.getID();
                    mapVolumeName.put(volumeID, volume);
                }

                for (RemoteCopy rc : cachedAllRemoteCopies) {
                    String strRCSourceArrayId = rc.getSourceLun().getArrayId();
                    String strRCTargetArrayId = rc.getTargetLun().getArrayId();
                    String strExecutedArrayId = this.getESSID().toString();

                    Lun srcLun = rc.getSourceLun();
                    Lun tgtLun = rc.getTargetLun();

                    // Both ends are checked separately, so a pair with both volumes on this array
                    // gets both NIVolumes; get() returns null for an ID the batch did not return,
                    // leaving that Lun's volume null.
                    if (strRCSourceArrayId.equalsIgnoreCase(strExecutedArrayId)) {
                        srcLun.setNIVolume((NIVolume) mapVolumeName.get(rc.getSourceLun().getNiVolumeID()));
                    }
                    if (strRCTargetArrayId.equalsIgnoreCase(strExecutedArrayId)) {
                        tgtLun.setNIVolume((NIVolume) mapVolumeName.get(rc.getTargetLun().getNiVolumeID()));
                    }

                }

                // Set only after every step above has finished; each catch block below leaves it
                // false.
                blnQueried = true;
            }

            catch (NIUnauthorizedServerException niuse) {
                log.printError(niuse.getMessage());
            } catch (NIUnsupportedException niue) {
                log.printError(niue.getMessage());
            } catch (NIServerException nse) {
                log.printError(nse.getMessage());
            }
            // On failure the partly filled list is handed to the caller rather than discarded, so
            // this one result may lack pairs or NIVolume data even though the cache itself is
            // cleared.
            if (!blnQueried) {
                List<RemoteCopy> partialRemoteCopies = cachedAllRemoteCopies;
                cachedAllRemoteCopies = null;
                return partialRemoteCopies;
            }
        }// end of if //cache miss
        log.printVerbose("EssniService::getPPRC complete ");
        return cachedAllRemoteCopies;
    }

    /**
     * Get filtered remote copy pair chains
     *
     * @param remoteCopies
     *            all copy pair chains
     * @param strNameFilter
     *            Volume Name Pattern
     * @param isFilteredGMOnly
     *            ONLY filter GM session
     * @return filtered GM pair list
     */
    public List<RemoteCopy> getFilteredPPRCs(List<RemoteCopy> remoteCopies, String strNameFilter, boolean isFilteredGMOnly) {
        // When StringUtil.isEmpty reports the filter empty, the input list itself is returned, not
        // a copy, and no pair is checked.
        log.printVerbose("EssniService::getFilteredPPRCs begin with name filter" + StringUtil.wrapWithSquareBrackets(strNameFilter));
        if (StringUtil.isEmpty(strNameFilter)) {
            log.printVerbose("EssniService::getFilteredPPRCs complete. No name filter.");
            return remoteCopies;
        }
        // StringUtil builds the Pattern; matching below uses find(), so the pattern can match
        // anywhere inside a volume name or session text, not only the whole value.
        Pattern nameFilterPattern = StringUtil.getNameFilterPattern(strNameFilter);

        List<RemoteCopy> filteredPPRCs = new ArrayList<RemoteCopy>();
        // GM-only mode filters just pairs of copy type 1; every other pair passes unconditionally
        // and is added without the duplicate check used for GM pairs.
        if (isFilteredGMOnly) {
            for (RemoteCopy rc : remoteCopies) {
                if (rc.getCopyType() == 1) { // Extended Remote Copy, GM only.
                    if (isMatchedRemoteCopy(rc, nameFilterPattern)) {
                        if (!filteredPPRCs.contains(rc)) {
                            filteredPPRCs.add(rc);
                        }
                    }
                } else {
                    filteredPPRCs.add(rc);
                }
            }
        } else {
            // Without GM-only mode every pair must match the filter; pairs that RemoteCopy.equals
            // treats as equal are kept once, the first occurrence winning.
            for (RemoteCopy rc : remoteCopies) {

                if (isMatchedRemoteCopy(rc, nameFilterPattern)) {
                    if (!filteredPPRCs.contains(rc)) {
                        filteredPPRCs.add(rc);
                    }
                }
            }
        }

        log.printVerbose("EssniService::getFilteredPPRCs complete. Filtered with " + StringUtil.wrapWithSquareBrackets(strNameFilter));
        return filteredPPRCs;
    }

    /**
     * Get remote copies filtered by string name pattern
     *
     * @param copyPairChains
     *            remote copies
     * @param strNameFilter
     *            name filter
     * @return filtered remote copy
     */
    public List<CopyPairChain> getFilteredCopyPairChains(Vector<CopyPairChain> copyPairChains, String strNameFilter) {
        // Same empty-filter shortcut as getFilteredPPRCs, returning the given Vector itself;
        // otherwise chains are matched through their RemoteCopy and are not de-duplicated here.
        log.printVerbose("EssniService::getFilteredCopyPairChains begin with name filter" + StringUtil.wrapWithSquareBrackets(strNameFilter));
        if (StringUtil.isEmpty(strNameFilter)) {
            log.printVerbose("EssniService::getFilteredCopyPairChains complete. No name filter.");
            return copyPairChains;
        }

        Pattern nameFilterPattern = StringUtil.getNameFilterPattern(strNameFilter);
        List<CopyPairChain> filteredCopyPairChains = new Vector<CopyPairChain>();

        for (CopyPairChain cpc : copyPairChains) {
            RemoteCopy rc = cpc.getRemoteCopy();

            if (isMatchedRemoteCopy(rc, nameFilterPattern)) {
                filteredCopyPairChains.add(cpc);
            }
        }

        log.printVerbose("EssniService::getFilteredCopyPairChains complete. Filtered with " + StringUtil.wrapWithSquareBrackets(strNameFilter));
        return filteredCopyPairChains;
    }

    /**
     * Decides whether a pair passes the name filter as seen from this array: sync pairs (type 0)
     * match on the name of an end that lies on this array; GM pairs (type 1) match on the session
     * number when the source is local, match unconditionally when the target is local, and also
     * match in state 4. A null pair or any other copy type gives false.
     */
    private boolean isMatchedRemoteCopy(RemoteCopy rc, Pattern nameFilterPattern) {
        boolean isMatched = false;
        if (rc == null)
            return isMatched;

        String strRCSourceArrayId = rc.getSourceLun().getArrayId();
        String strRCTargetArrayId = rc.getTargetLun().getArrayId();
        String strExecutedArrayId = this.getESSID().toString();

        if (rc.getCopyType() == 0) { // synchronous remote copy
            if (strRCSourceArrayId.equalsIgnoreCase(strExecutedArrayId)) {
                if (nameFilterPattern.matcher(rc.getSourceLun().getName()).find()) {
                    isMatched = true;
                }
            }

            // The target name is tested only if the source did not match and the target lies on
            // this array; a sync pair between two other arrays never matches here.
            if (!isMatched && strRCTargetArrayId.equalsIgnoreCase(strExecutedArrayId)) {
                if (nameFilterPattern.matcher(rc.getTargetLun().getName()).find()) {
                    isMatched = true;
                }
            }
        } else if (rc.getCopyType() == 1) { // extended remote copy (GM)
            if (strRCSourceArrayId.equalsIgnoreCase(strExecutedArrayId)) {
                // Session number is hex.
                String sessionId = StringUtil.intToHexString(rc.getSession());
                if (nameFilterPattern.matcher(sessionId).find()) {
                    isMatched = true;
                } else if (rc.getSession() < 16) {
                    if (nameFilterPattern.matcher("0" + sessionId).find()) { //sesionId starts with 0.
                        isMatched = true;
                    }
                }
            }

            // A GM pair whose target is on this array matches without consulting the filter at
            // all.
            if (!isMatched && strRCTargetArrayId.equalsIgnoreCase(strExecutedArrayId)) {
                isMatched = true;
            }

            if (!isMatched) {
                if (rc.getState() == 4) { //Set UNKNOWN pprc to true to clean it up in dr test.
                    isMatched = true;
                }
            }
        }

        return isMatched;
    }

    /**
     * NIService provider implementation for remote copy for a given connected
     * peer array
     *
     * @param peerArrayId
     *            peer array ID
     * @return peer array specifid remote copy chains
     */

    public List<RemoteCopy> getPPRCs(String peerArrayId) {
        // Uncached variant of getPPRCs(): it rescans 0000–FFFF on every call and keeps only pairs
        // whose source or target ESS text equals peerArrayId ignoring case, or every pair when
        // peerArrayId is null. Errors are logged and whatever was collected before the failure is
        // returned.
        log.printVerbose("getPPRCs with peerArrayId [" + peerArrayId + "] on array [" + getESSID() + "] begin");
        List<RemoteCopy> remotecopies = new ArrayList<RemoteCopy>();

        List<NIVolumeID> volumeIDs = new ArrayList<NIVolumeID>();
        List<NIVolume> volumeInfoList = new ArrayList<NIVolume>();
        try {

            getPPRCService();
            NIVolumeID startID = new NIVolumeID(essid, "0000"); // get all LUN
                                                                // relationship
            NIVolumeID endID = new NIVolumeID(essid, "FFFF");

            NICopyServicesQueryResult csrels = niPPRCSvc.queryRelationship(startID, endID);

            Vector<NIRelationship> csRelationShips = csrels.getRelationshipList();
            for (int j = 0; j < csRelationShips.size(); j++) {
                NIRelationship rel = csRelationShips.get(j);

                NIResourceIDPair ridPair = rel.getResourcePair();

                // Array IDs for the peer test come from the ESS of each resource ID, not from the
                // Lun parsing used for the local-volume test below.
                String srcArrayId = ridPair.getSource().getESS().getESS().toString();
                String tgtArrayId = ridPair.getTarget().getESS().getESS().toString();

                if (peerArrayId == null || srcArrayId.equalsIgnoreCase(peerArrayId) || tgtArrayId.equalsIgnoreCase(peerArrayId)) {

                    Lun srcLun = new Lun(ridPair.getSource().toString().replaceAll("/", "-"));
                    Lun tgtLun = new Lun(ridPair.getTarget().toString().replaceAll("/", "-"));

                    if (srcLun.getArrayId().equalsIgnoreCase(this.getESSID().toString())) {
                        volumeIDs.add((NIVolumeID) ridPair.getSource());
                    }
                    if (tgtLun.getArrayId().equalsIgnoreCase(this.getESSID().toString())) {
                        volumeIDs.add((NIVolumeID) ridPair.getTarget());
                    }

                    RemoteCopy rc = RemoteCopy.getRemoteCopy(rel, this);
                    if (!remotecopies.contains(rc)) {
                        remotecopies.add(rc);
                    } else {
                        log.printVerbose("Duplicated pprc, ignored: " + rc.toString());
                    }

                }

            }

            // Same enrichment as in getPPRCs(): one batch volume query, then each NIVolume is
            // attached to the pair ends that lie on this array.
            volumeInfoList = getLogicalConfigurationService().getVolumes(volumeIDs.toArray(new NIVolumeID[volumeIDs.size()])).getResourceList();

            log.printVerbose("EssniService:: get Volume Info List complete.");

            Map mapVolumeName = new HashMap();
            for (NIVolume volume : volumeInfoList) {
                NIVolumeID volumeID = (NIVolumeID) volume.getID();
                mapVolumeName.put(volumeID, volume);
            }

            for (RemoteCopy rc : remotecopies) {
                String strRCSourceArrayId = rc.getSourceLun().getArrayId();
                String strRCTargetArrayId = rc.getTargetLun().getArrayId();
                String strExecutedArrayId = this.getESSID().toString();

                Lun srcLun = rc.getSourceLun();
                Lun tgtLun = rc.getTargetLun();

                if (strRCSourceArrayId.equalsIgnoreCase(strExecutedArrayId)) {
                    srcLun.setNIVolume((NIVolume) mapVolumeName.get(rc.getSourceLun().getNiVolumeID()));
                }
                if (strRCTargetArrayId.equalsIgnoreCase(strExecutedArrayId)) {
                    tgtLun.setNIVolume((NIVolume) mapVolumeName.get(rc.getTargetLun().getNiVolumeID()));
                }

            }

        } catch (NIUnauthorizedServerException niuse) {
            log.printError(niuse.getMessage());
        } catch (NIUnsupportedException niue) {
            log.printError(niue.getMessage());
        } catch (NIServerException nse) {
            log.printError(nse.getMessage());
        }

        log.printVerbose("EssniService::getPPRC complete ");
        return remotecopies;
    }

    /**
     * ESSNI provider implementation for XDC session information for a given LSS
     *
     * @param lssID
     *            LSS ID
     * @return session information
     */

    public NIXDCSessionInfo getSessionInfo(NILSSID lssID) {
        // Looks up GM session info for one LSS, cached by the LSS ID text. Only the first session
        // ID in the query result is used, so an LSS with several sessions reports whichever one
        // ESSNI enumerates first; getLatestSessionInfo searches by number and bypasses the cache.
        String strLssID = lssID.toString();
        NIXDCSessionInfo sessionInfo = null;
        if (cachedSessionInfobyLssInArray.containsKey(strLssID)) {
            sessionInfo = cachedSessionInfobyLssInArray.get(strLssID);
        } else {
            // One-element options array whose single element is null; it is passed to
            // queryXDCSession as is.
            NIXDCQuerySession[] querySessionArr = new NIXDCQuerySession[1];
            try {
                // getPPRCService also sets niAsyncPPRCSvc, which the session query below calls
                // directly.
                getPPRCService();
                NIXDCSessionStatus sessionStatus = niAsyncPPRCSvc.queryXDCSession(lssID, querySessionArr);

                NISessionID sessionID = null;
                if (sessionStatus != null) {
                    Enumeration<?> en = sessionStatus.getSessionIDs();
                    if (en.hasMoreElements()) {
                        sessionID = (NISessionID) en.nextElement();
                        log.printInfo("Found session: " + strLssID + " Session ID: " + StringUtil.intToHexString(sessionID.getSessionNumber()));
                        sessionInfo = sessionStatus.getXDCSessionInfo(sessionID);
                    }
                }
            } catch (NIUnavailableServerException e) {
                log.printWarn("NIServer Unavailable ServerException " + e.getCompletionStatus());
                log.printWarn(e.getLocalizedMessage());
                log.printWarn(e.getAdditionalInfo());
                log.printWarn("Cannot query GM session, please check if volume(s) are already failed over ");
                e.printStackTrace();
            } catch (NIUnsupportedException e) {
                e.printStackTrace();
            } catch (NIUnauthorizedServerException e) {
                e.printStackTrace();
            } catch (NIServerException e) {
                log.printError("NIServer Exception " + e.getCompletionStatus());
                log.printError(e.getLocalizedMessage());
                log.printError(e.getAdditionalInfo());
                e.printStackTrace();
            }

            // Reached after success and after any caught exception, so a failed lookup is cached
            // as null in the same way as an LSS without sessions.
            cachedSessionInfobyLssInArray.put(strLssID, sessionInfo);
        }

        return sessionInfo;
    }

    /**
     * ESSNI provider implemementation for session id for a given Lun
     *
     * @param lun
     *            LUN
     * @return Session ID
     */

    public int getSessionId(Lun lun) {
        // 9999 is the value this class returns when no session applies; a Lun from another array
        // gets it at once, because sessions are looked up only on this array's LSSs.
        if (!lun.getArrayId().equals(essid.toString())) {
            return 9999;
        }
        // The LSS ID is formed from this ESSID and the Lun's own LSS value, then resolved through
        // the cached getSessionInfo.
        NILSSID lssID = new NILSSID(essid, lun.getLss());
        int sessionNum = 9999;

        NIXDCSessionInfo sessionInfo = getSessionInfo(lssID);

        if (sessionInfo != null) {

            // The session number is reported only when the volume itself is a member of the LSS's
            // session; an LSS that has a session without this volume still yields 9999.
            NIXDCSessionVolumeInfo sessionVolumeInfo = sessionInfo.getXDCSessionVolumeInfo((NIVolumeID) LunUtil.getNIVolumeID(this, lun));

            if (sessionVolumeInfo != null) {
                sessionNum = sessionInfo.getSessionID().getSessionNumber();
            }
        }

        return sessionNum;

    }

    /**
     * ESSNI provider implementation for session id for a given remote copy
     *
     * @param rc
     *            pprc info
     * @return session ID
     */

    public int getSessionId(RemoteCopy rc) {
        // Resolves the session of the source Lun and stores it in the RemoteCopy; run on an array
        // that does not hold the source, the stored value becomes 9999.
        int sessionNum = getSessionId(rc.getSourceLun());
        rc.setSession(sessionNum);
        if (sessionNum == 9999) {
            log.printWarn("No Session id found for remote copy:" + StringUtil.wrapWithSquareBrackets(rc.toString()));
        } else {
            log.printInfo("Found session id is " + StringUtil.wrapWithSquareBrackets(StringUtil.intToHexString(sessionNum)) + " for remote copy:"
                    + StringUtil.wrapWithSquareBrackets(rc.toString()));
        }

        return sessionNum;
    }

    /**
     * ESSNI provider implementation for peer session id for a given remote copy
     *
     * @param rc
     *            pprc info
     * @return session ID
     */

    public int getPeerSessionId(RemoteCopy rc) {
        // Same as getSessionId(RemoteCopy) for the target Lun, stored as the peer session; it
        // gives a real number only when this service belongs to the target's array.
        int intPeerSessionId = getSessionId(rc.getTargetLun());
        rc.setPeerSession(intPeerSessionId);

        if (intPeerSessionId != 9999) {
            log.printInfo("Found peer session id is " + StringUtil.wrapWithSquareBrackets(StringUtil.intToHexString(intPeerSessionId)) + " for remote copy:"
                    + StringUtil.wrapWithSquareBrackets(rc.toString()));
        }

        return intPeerSessionId;
    }

    /**
     * ESSNI provider implementation for session id for a given LSS
     *
     * @param lss
     *            LSS
     * @return Session ID
     */

    public int getSessionId(LogicalSubsystem lss) {
        log.printVerbose("EssniService::getSessionId for LogicalSubsystem:" + lss.toString() + " BEGIN");
        // Unlike the Lun form, any session found on the LSS counts here; membership of a
        // particular volume is not checked, and the cached first session of the LSS is used.
        NILSSID lssID = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lss);
        int sessionNum = 9999;
        NIXDCSessionInfo sessionInfo = this.getSessionInfo(lssID);
        if (sessionInfo != null) {
            sessionNum = sessionInfo.getSessionID().getSessionNumber();
            log.printInfo("Found session id is " + StringUtil.intToHexString(sessionNum) + " for lss:" + lss);
        } else {
            log.printWarn("Session status for" + lss + " is null, ignore");
        }
        log.printVerbose("EssniService::getSessionId for LogicalSubsystem:" + lss.toString() + " END");
        return sessionNum;
    }

    /**
     * ESSNI provider implementation remote pairs for Lun Device IDs
     *
     * @param lunDevIds
     *            original lun device ids
     * @param target
     *            if the luns are target luns
     * @return a vector of remote copy pairs related to luns
     */

    public Vector<CopyPairChain> getPPRCs(Collection<String> lunDevIds, boolean target) {

        // Builds one CopyPairChain per cached pair whose source device ID (target false) or target
        // device ID (target true) is in lunDevIds, then logs how many chains each requested ID
        // received. It reads the full scan from getPPRCs(), so the first call on an instance
        // queries every relationship of the array.
        Vector<CopyPairChain> copypairs = new Vector<CopyPairChain>();
        if (lunDevIds == null) {
            return copypairs;
        }

        // Counts chains per matched device ID; the counts are only used for the log lines after
        // the loop.
        Map<String, Integer> mapCPC = new HashMap<String, Integer>();
        List<RemoteCopy> allRemoteCopies = getPPRCs();
        for (int i = 0; i < allRemoteCopies.size(); i++) {
            RemoteCopy rc = allRemoteCopies.get(i);
            // The target flag chooses the side: with target false only source device IDs are
            // compared, with target true only target device IDs. IDs must be equal as strings,
            // case included.
            if (lunDevIds.contains(rc.getSourceLun().getDevId()) && !target) {
                CopyPairChain cpc = new CopyPairChain(rc);
                // Chains that CopyPairChain.equals treats as the same are added once and counted
                // once.
                if (!copypairs.contains(cpc)) {
                    copypairs.add(cpc);
                    String devIdkey = rc.getSourceLun().getDevId();
                    if (mapCPC.containsKey(devIdkey)) {
                        mapCPC.put(devIdkey, mapCPC.get(devIdkey) + 1);
                    } else {
                        mapCPC.put(devIdkey, 1);
                    }
                }
            } else if (lunDevIds.contains(rc.getTargetLun().getDevId()) && target) {
                CopyPairChain cpc = new CopyPairChain(rc);
                if (!copypairs.contains(cpc)) {
                    copypairs.add(cpc);
                    String devIdkey = rc.getTargetLun().getDevId();
                    if (mapCPC.containsKey(devIdkey)) {
                        mapCPC.put(devIdkey, mapCPC.get(devIdkey) + 1);
                    } else {
                        mapCPC.put(devIdkey, 1);
                    }
                }
            }
        } // end of for

        // Logs an error for every requested ID without a chain; the returned Vector simply lacks
        // it, so callers learn about absent IDs only from the log.
        if (lunDevIds != null) {
            for (Iterator<String> lii = lunDevIds.iterator(); lii.hasNext();) {
                String lunId = lii.next();
                if (mapCPC.containsKey(lunId)) {
                    int intFoundCPC = mapCPC.get(lunId);

                    log.printInfo("Found " + intFoundCPC + " relationship for device [" + lunId + "]");
                } else {
                    log.printError("Relationship of device [" + lunId + "] not found");
                }
            }
        }

        return copypairs;
    }

    public Vector<CopyPairChain> getPPRCs(int sessionId) {
        // Searches by source session only; it returns the same result as getPPRCs(sessionId,
        // false) with extra trace logging.
        log.printVerbose("EssniService[" + this.getESSID().toString() + "]::getPPRCs() by source session id:[" + StringUtil.intToHexString(sessionId) + "] BEGIN");

        Vector<CopyPairChain> copypairsInSession = getPPRCs(sessionId, false);

        log.printVerbose("EssniService[" + this.getESSID().toString() + "]::getPPRCs() by source session id:[" + StringUtil.intToHexString(sessionId) + "] END");
        return copypairsInSession;
    }

    public Vector<CopyPairChain> getPPRCs(int sessionId, boolean blnPeerSessionId) {

        log.printVerbose("EssniService[" + this.getESSID().toString() + "]::getPPRCs() By Session Id:[" + StringUtil.intToHexString(sessionId) + "].Is by peer session id?["
                + blnPeerSessionId + "] BEGIN");

        Vector<CopyPairChain> copypairsInSession = new Vector<CopyPairChain>();

        // Session numbers outside 0–255 return an empty Vector without reading the cache or
        // querying the array.
        if (sessionId >= 0 && sessionId <= 255) {
            // Matching uses the session and peer-session values held by the cached RemoteCopy
            // objects; getSessionId(RemoteCopy) and getPeerSessionId update those values in place,
            // so results depend on which lookups already ran.
            List<RemoteCopy> allRemoteCopies = this.getPPRCs();

            // Each matching pair becomes its own chain; no duplicate check is done in either
            // branch.
            if (!blnPeerSessionId) {
                for (int i = 0; i < allRemoteCopies.size(); i++) {
                    RemoteCopy rc = allRemoteCopies.get(i);
                    if (sessionId == rc.getSession()) {
                        CopyPairChain cpc = new CopyPairChain(rc);
                        copypairsInSession.add(cpc);
                    }
                }
            } else {
                for (int i = 0; i < allRemoteCopies.size(); i++) {
                    RemoteCopy rc = allRemoteCopies.get(i);
                    if (sessionId == rc.getPeerSession()) {
                        CopyPairChain cpc = new CopyPairChain(rc);
                        copypairsInSession.add(cpc);
                    }
                }
            }

            log.printVerbose("EssniService[" + this.getESSID().toString() + "]::getPPRCs() By Session Id:[" + StringUtil.intToHexString(sessionId) + "].Is by peer session id?["
                    + blnPeerSessionId + "] END");

            return copypairsInSession;
        }
        return copypairsInSession;
    }

    /**
     * ESSNI provider implementation remote pairs for Lun
     *
     * @param lun
     *            Lun to search remote pair for
     * @param target
     *            if the lun is target lun
     * @return a vector of remote copy pairs related to luns
     */

    public Vector<CopyPairChain> getPPRCs(Lun lun, boolean target) {

        log.printVerbose("EssniService[" + this.getESSID().toString() + "]::getPPRCs() By Lun Id Start");

        // Compares this ESSID with the Lun's array ID ignoring case; only a local Lun can take the
        // single-volume path below.
        boolean isLunOnTheArray = (this.getESSID().toString().equalsIgnoreCase(lun.getArrayId()));

        Vector<CopyPairChain> copypairs = new Vector<CopyPairChain>();
        // In some cases the source lun relationship is gone from the source
        // storage, while the remote copy is still reported by the target storage.
        if ((cachedAllRemoteCopies == null) && isLunOnTheArray && !target) {
            // Used only when no full scan is cached and a local source Lun is asked for:
            // relationships of that single volume are queried, and cached per volume, instead of
            // scanning 0000–FFFF.
            getPPRCService();
            NIVolumeID niVolumeId = (NIVolumeID) LunUtil.getNIVolumeID(this, lun);
            Vector<RemoteCopy> remoteCopies = getPPRCs(niVolumeId);
            for (int i = 0; i < remoteCopies.size(); i++) {
                RemoteCopy rc = remoteCopies.get(i);
                // Relationships of the volume whose source device ID equals the Lun's are kept,
                // each once according to CopyPairChain.equals.
                if (lun.getDevId().equals(rc.getSourceLun().getDevId()) && !target) {
                    log.printInfo("Found Relationship of device [" + lun + "]" + rc);
                    CopyPairChain cpc = new CopyPairChain(rc);
                    if (!copypairs.contains(cpc)) {
                        copypairs.add(cpc);
                    }
                } else if (lun.getDevId().equals(rc.getTargetLun().getDevId()) && target) {
                    log.printInfo("Found Relationship of device [" + lun + "]" + rc);
                    CopyPairChain cpc = new CopyPairChain(rc);
                    if (!copypairs.contains(cpc)) {
                        copypairs.add(cpc);
                    }
                }

            } // end of for

            if (copypairs.isEmpty()) {
                log.printInfo("Relationship of device [" + lun + "] not found");
            }
        } else {
            // Otherwise falls back to the full cached scan through getPPRCs(Collection, boolean),
            // passing the Lun's toString() as the single device ID to match.
            List<String> lunDevIds = new ArrayList<String>();
            lunDevIds.add(lun.toString());
            copypairs = getPPRCs(lunDevIds, target);
        }

        log.printVerbose("EssniService[" + this.getESSID().toString() + "]::getPPRCs() By Lun Id End");

        return copypairs;

    }

    /**
     * ESSNI provider implementation remote pairs for Lun device ID
     *
     * @param niVolumeId
     *            original lun id or lun device id
     * @param blnLatest
     *            query the storage even if a cached result exists
     * @return a vector of remote copy pairs related to luns
     */
    public Vector<RemoteCopy> getPPRCs(NIVolumeID niVolumeId, boolean blnLatest) {
        // Returns the relationships of one volume, querying with that volume as both range start
        // and end. Results are cached per NIVolumeID and the cached Vector is returned by
        // reference unless blnLatest forces a new query; on an ESSNI error a new, possibly partial
        // Vector is returned and the cache is left unchanged.
        Vector<RemoteCopy> remoteCopies = new Vector<RemoteCopy>();
        try {

            if (!cachedRCbyVolumeInArray.containsKey(niVolumeId) || blnLatest) {
                getPPRCService();
                NICopyServicesQueryResult csResults = niPPRCSvc.queryRelationship(niVolumeId, niVolumeId);
                Vector<NIRelationship> csRelationShips = csResults.getRelationshipList();

                for (int j = 0; j < csRelationShips.size(); j++) {
                    NIRelationship rel = csRelationShips.get(j);
                    RemoteCopy rc = RemoteCopy.getRemoteCopy(rel, this);
                    log.printInfo("Found Remote Copy:" + rc);

                    if (!remoteCopies.contains(rc)) {
                        remoteCopies.add(rc);
                    } else {
                        log.printInfo("Already have the remote copy:" + rc + ", skip to add.");
                    }
                }

                // The fresh result replaces any earlier entry for this volume, which is how
                // blnLatest refreshes the cache.
                cachedRCbyVolumeInArray.put(niVolumeId, remoteCopies);
            } else {
                log.printInfo("Get Copy Pair Chains from cache for:" + niVolumeId);
                remoteCopies = cachedRCbyVolumeInArray.get(niVolumeId);
            }
        }

        catch (NIUnauthorizedServerException niuse) {
            log.printError(niuse.getMessage());
        } catch (NIUnsupportedException niue) {
            log.printError(niue.getMessage());
        } catch (NIServerException nse) {
            log.printError(nse.getMessage());
        }
        return remoteCopies;

    }

    /**
     * ESSNI provider implementation remote pairs for Lun device ID
     *
     * @param niVolumeId
     *            original lun id or lun device id
     * @return a vector of remote copy pairs related to luns
     */

    public Vector<RemoteCopy> getPPRCs(NIVolumeID niVolumeId) {
        // Cached form: returns the stored Vector for this volume whenever one exists, without
        // querying the array.
        return getPPRCs(niVolumeId, false);
    }

    /**
     * ESSNI provider implementation for FlashCopies
     *
     * @return all FlashCopies
     */

    public Map<Lun, Vector<com.ibm.hsg.sra.ds.FlashCopy>> getFlashCopies() {
        // Fetches niFCSvc if needed, because the query below uses the field directly.
        getFlashCopyService();
        // Maps each source Lun to its FlashCopy relationships; a TreeMap keeps the keys sorted by
        // Lun's natural ordering, so Lun must be comparable.
        Map<Lun, Vector<com.ibm.hsg.sra.ds.FlashCopy>> mapLunCopyPair = new TreeMap<Lun, Vector<com.ibm.hsg.sra.ds.FlashCopy>>();
        try {
            NIVolumeID startID = new NIVolumeID(essid, "0000"); // get all LUN
                                                                // relationship
            NIVolumeID endID = new NIVolumeID(essid, "FFFF");

            // Same 0000–FFFF range query as getPPRCs(), sent through the FlashCopy service instead
            // of the PPRC service.
            Vector<NIRelationship> fcList = niFCSvc.queryRelationship(startID, endID).getRelationshipList();
            for (int i = 0; i < fcList.size(); i++) {
                NIRelationship fcRelationship = fcList.get(i);
                com.ibm.hsg.sra.ds.FlashCopy fc = com.ibm.hsg.sra.ds.FlashCopy.getFlashCopy(fcRelationship, this);

                // Groups by source Lun: the first relationship for a Lun creates its Vector, and
                // later ones are appended unless FlashCopy.equals finds them already present.
                Vector<com.ibm.hsg.sra.ds.FlashCopy> vcp = mapLunCopyPair.get(fc.getSourceLun());
                if (vcp == null) {
                    vcp = new Vector<com.ibm.hsg.sra.ds.FlashCopy>();
                }
                if (!vcp.contains(fc)) {
                    vcp.add(fc);
                }
                mapLunCopyPair.put(fc.getSourceLun(), vcp);

            }
            // On any ESSNI error the map built so far, possibly empty, is returned after the stack
            // trace is printed.
            return mapLunCopyPair;
        } catch (NIUnavailableServerException e) {
            e.printStackTrace();
        } catch (NIUnsupportedException e) {
            e.printStackTrace();
        } catch (NIUnauthorizedServerException e) {
            e.printStackTrace();
        } catch (NIServerException e) {
            e.printStackTrace();
        }

        return mapLunCopyPair;
    }

    /*
     * ESNNI provider implementation for assigning lun to volume group
     *
     * @param volGrpDevIds: array of device IDs of volume grp to assign lun to
     *
     * @param volumesToAssign: array of volumes to be assigned
     *
     * @param assignedVolume: assigned Volumes (Output parameter)
     *
     * @return int: returns the status of operation
     */

    public int assignVolumes(String[] volGrpDevIds, Lun[] volumesToAssign, Vector<Lun> assignedVolume) {
        // Maps each volume into every requested SCSI map 256 volume group at the lowest free LUN
        // slot, or keeps the slot it already has there. Each added or already-present volume gets
        // its slot set and is appended to assignedVolume, which the caller owns and which is not
        // cleared first.
        log.printVerbose("TRACE: EssniService::assignVolumes() BEGIN");

        // Services are taken straight from the container here rather than from the cached fields.
        NILogicalConfigurationService niLogicCfg = niSvcs.getLogicalConfigurationService();
        NIEventService niEventSvc = niSvcs.getEventService();

        Map<NIVolumeGroup, Vector<Integer>> mapVolGrpFreeSlot = new TreeMap<NIVolumeGroup, Vector<Integer>>();
        int retVal = 0;
        int errorCount = 0;

        // assignLock is static, so assignments from every EssniService instance in this JVM run
        // one at a time, not only those on the same array.
        synchronized (assignLock) {
            try {
                // The handler is created before the groups are read; its changed flag and
                // eventVolGrp are checked below to re-read a group that changed while this method
                // works on it.
                EssniGroupChangedEventHandler tfoHandler = new EssniGroupChangedEventHandler(niLogicCfg, volGrpDevIds);
                // A null event service is only logged; the assignment still runs.
                if (niEventSvc == null) {
                    log.printError("Event service is null");
                }

                // Get all the volume groups and find the one that matches the
                // volGrpDevId

                List<NIVolumeGroup> volGroups = niLogicCfg.getVolumeGroups(this.essid).getResourceList();
                int mapRetVal = 0;
                for (int i = 0; i < volGroups.size(); i++) {
                    NIVolumeGroup volGrp = volGroups.get(i);

                    // Only groups of the SCSI map 256 type are candidates; groups of any other
                    // type are never read for slots or modified here.
                    if (volGrp.getType() instanceof NIVolumeGroupTypeSCSIMap256) {
                        // Converts the group ID text to device-ID form by replacing "/V" with "-":
                        // an ID printed as ARR/V52 becomes ARR-52, which is compared with each
                        // requested ID ignoring case.
                        String volGrpDevId = (volGrp.getID()).toString().replaceAll("/V", "-");

                        for (int k = 0; k < volGrpDevIds.length; k++) {
                            // A matching group gets its free-slot list computed once; the list is
                            // then shared by all volumes in this run, so a slot consumed by one
                            // volume is not offered to the next.
                            if (volGrpDevId.compareToIgnoreCase(volGrpDevIds[k]) == 0) {
                                // Get all the lunds that are already assigned to
                                // this HG
                                mapVolGrpFreeSlot.put(volGrp, this.getVolumeGroupFreeSlots(volGrp));
                            }
                        }
                    }
                }

                // Assign volumes one by one to every matching volume group
                int slot = 0;
                boolean memberOfGrp = false;
                for (int m = 0; m < volumesToAssign.length; m++) {

                    Lun volume = volumesToAssign[m];

                    // The volume number is the text after the last "-" of the device ID: a device
                    // ID ARR-1090 gives volume 1090 on this ESS.
                    NIVolumeID volID = new NIVolumeID(this.essid, volume.getDevId().substring(volume.getDevId().lastIndexOf('-') + 1));
                    slot = 0;
                    for (Iterator<Map.Entry<NIVolumeGroup, Vector<Integer>>> imevgfs = mapVolGrpFreeSlot.entrySet().iterator(); imevgfs.hasNext();) {
                        // Error count and membership are reset for each group, so after the loop
                        // they describe only the group processed last.
                        errorCount = 0;
                        memberOfGrp = false;
                        boolean slotExhausted = false;
                        Map.Entry<NIVolumeGroup, Vector<Integer>> mevgfs = imevgfs.next();
                        NIVolumeGroup tgtVolGrp = mevgfs.getKey();
                        Vector<Integer> freeSlots = mevgfs.getValue();

                        while (true) {
                            if (!freeSlots.isEmpty()) {
                                // The candidate is the lowest remaining free slot; it leaves the
                                // list only once the add succeeds or the slot turns out to be
                                // taken.
                                slot = freeSlots.get(0);

                                // If the event handler saw a change to this group, the group is
                                // re-read from the array so the SCSI map below reflects its
                                // current mappings, and the flag is cleared.
                                if (tfoHandler.isVolumeGroupChanged() && (tgtVolGrp.equals(tfoHandler.eventVolGrp) || tgtVolGrp.getID().equals(tfoHandler.eventVolGrp.getID()))) {
                                    log.printInfo("Retriving single VG information I ...");
                                    tgtVolGrp = (NIVolumeGroup) (niLogicCfg.getVolumeGroups(new NIVolumeGroupID[] { (NIVolumeGroupID) tgtVolGrp.getID() }).getResourceList().get(0));
                                    tfoHandler.resetVolumeGroupChangedStatus();
                                }

                                NIVolumeGroupSCSIMap tgtVGScsiMap = (NIVolumeGroupSCSIMap) tgtVolGrp.getVolumeGroupList();

                                // A volume already in the group keeps its current LUN ID and is
                                // reported as assigned without modifying the group or consuming a
                                // free slot.
                                if (tgtVGScsiMap.contains(volID)) {
                                    slot = tgtVGScsiMap.getLunID(volID);
                                    log.printInfo("Lun " + volume + " already part of " + tgtVolGrp.getID().toString().toString().replace("/V", "-") + " at slot " + slot);
                                    memberOfGrp = true;
                                    volume.setSlot(slot);
                                    assignedVolume.add(volume);
                                } else {
                                    // add works on the fetched group's SCSI map; the array itself
                                    // is updated by the modifyVolumeGroup call further down.
                                    mapRetVal = tgtVGScsiMap.add(volID, slot);
                                    // 5: LUN ID already in use, 6: volume already
                                    // mapped to the volume group
                                    if ((mapRetVal == 5) && (mapRetVal != 6) || (mapRetVal == 4)) {
                                        /*
                                         * The slot number is already used in
                                         * the target volume group, it may be
                                         * used by a volume not masked to the
                                         * host currently. We have to skip this
                                         * slot and consider next one.
                                         */
                                        log.printInfo("lunID " + slot + " in use");
                                        // Drops the taken slot; for code 5 the loop then tries the
                                        // next slot, while for code 4 the group is left after the
                                        // error is counted below.
                                        freeSlots.remove(0);
                                    } else if (mapRetVal == 1) {
                                        log.printInfo("Volume map successful");

                                        // Re-check for volume group change
                                        if (tfoHandler.isVolumeGroupChanged() && (tgtVolGrp.getID().equals(tfoHandler.eventVolGrp.getID()))) {
                                            log.printInfo("Rertiving single VG information III ...");
                                            tgtVolGrp = (NIVolumeGroup) (niLogicCfg.getVolumeGroups(new NIVolumeGroupID[] { (NIVolumeGroupID) tgtVolGrp.getID() }).getResourceList().get(0));
                                            tgtVGScsiMap = (NIVolumeGroupSCSIMap) (NIVolumeGroupSCSI) tgtVolGrp.getVolumeGroupList();
                                            log.printInfo("Adding new volume to map again...");
                                            mapRetVal = tgtVGScsiMap.add(volID, slot);
                                        }

                                        // Writes the modified group to the array; a failed write
                                        // counts as an error for this group, but its slot is still
                                        // removed from the free list.
                                        NIConfigResult modRes = niLogicCfg.modifyVolumeGroup(tgtVolGrp);

                                        if (modRes.isSuccessful()) {
                                            log.printInfo("VG Modification successful");
                                        } else {
                                            log.printError("VG Modify failed");
                                            log.printError("Additional Info: " + modRes.getCode());
                                            errorCount++;
                                        }

                                        freeSlots.remove(0);
                                        break;

                                    }

                                    // Code 6 means the volume is already mapped, so its slot is
                                    // read back from the map for the log and for setSlot.
                                    if (mapRetVal == 6) {
                                        log.printError("Volume map returned 6");
                                        slot = tgtVGScsiMap.getLunID(volID);
                                    }

                                    if ((mapRetVal != 6) && (mapRetVal != 1)) {
                                        log.printError("Volume map returned " + mapRetVal);
                                        errorCount++;
                                    }

                                    // Code 5 loops back to try the next free slot; every other
                                    // code leaves the while loop through the break that follows
                                    // this check.
                                    if (mapRetVal == 5) {
                                        continue;
                                    }
                                }
                            } else {
                                // An empty free list means all 256 LUN IDs of the group are in
                                // use; the volume is skipped for this group and not added to
                                // assignedVolume for it.
                                log.printError("No more slot in volume group [" + tgtVolGrp.toString() + "] for volume [" + volumesToAssign[m] + "].");
                                slotExhausted = true;
                            }
                            break;
                        }

                        // A volume is appended once for every group where it was newly mapped and
                        // the group recorded no errors, so a volume mapped into several groups
                        // appears several times in assignedVolume.
                        if (!memberOfGrp && !slotExhausted) {
                            if (errorCount == 0) {
                                log.printInfo("Lun " + volume + " added to " + tgtVolGrp.getID().toString().replace("/V", "-") + " at slot " + slot);
                                volume.setSlot(slot);
                                assignedVolume.add(volume);
                            } else if (errorCount > 0) {
                                log.printError("One or more mapping errors reported");
                            }
                        }
                    }
                }

            } catch (NIServerException ue) {
                log.printError(ue.getMessage());
                log.printError(ue.getAdditionalInfo());
                retVal = -1;
            } catch (Exception e) {
                // Any other exception is logged and reported as -1.
                log.printError(e.getMessage());
                retVal = -1;
            }
        }
        log.printVerbose("TRACE: EssniService::assignVolumes() END");

        // The results are 0 for success, -1 for an exception, and 4 for mapping errors in
        // the last processed group. When both kinds occur, 4 takes precedence over -1.
        if (errorCount > 0) {
            retVal = 4;
        }

        return retVal;
    }

    /**
     * ESSNI provider implementation get Lun WWN
     *
     * @return LUN WWN prefix
     */

    public String getLunWwnPrefix() {
        // Null until connect() succeeds; connect() shows how the prefix is composed from the WWNN.
        return lunwwnPrefix;
    }

    /**
     * ESSNI provider implementation get ESS system Name
     *
     * @return system name
     */

    public String getSystemName() {
        // Same text as the array ID used in ArrayInfo and in every Lun array-ID comparison of this
        // class.
        return essid.toString();
    }

    /**
     * Get ESSNI ESSID
     *
     * @return esid
     */
    public NIESSID getESSID() {
        // Null until a connect() has succeeded; many methods call toString() on the result without
        // checking.
        return essid;
    }

    /**
     * Initialize the ESSNI PPRC and Async PPRC services if needed
     */

    private void getPPRCService() {
        // Fetches both PPRC services together but tests only niPPRCSvc, so callers that use
        // niAsyncPPRCSvc rely on the two being set at the same time.
        if (niPPRCSvc == null) {
            niPPRCSvc = niSvcs.getPPRCService();
            niAsyncPPRCSvc = niSvcs.getAsyncPPRCService();
        }

    }

    /**
     * Get ESSNI FlashCopyService
     *
     * @return FlashCopy service
     */

    private NIFlashCopyService getFlashCopyService() {
        // Fetched from the container on first use and reused afterwards; connect() also sets this
        // field.
        if (niFCSvc == null) {
            niFCSvc = niSvcs.getFlashCopyService();
        }

        return niFCSvc;
    }

    /**
     * Get ESSNI Session Service
     *
     * @return session service
     */

    private NISessionService getSessionService() {
        // Fetched from the container on first use and reused afterwards; connect() also sets this
        // field.
        if (niSessionSvc == null) {
            niSessionSvc = niSvcs.getSessionService();
        }

        return niSessionSvc;
    }

    /**
     * Get ESSNI Logical Configuration Service
     *
     * @return logical configuration service
     */

    private NILogicalConfigurationService getLogicalConfigurationService() {
        // Fetched on first use and then reused; connect() also sets it, so after a reconnect the
        // newly fetched service is used.
        if (niLogicalConfigurationService == null) {
            niLogicalConfigurationService = niSvcs.getLogicalConfigurationService();
        }
        return niLogicalConfigurationService;
    }

    /**
     * Get ESSNI Physical Configuration Service
     *
     * @return physical configuration service
     */

    private NIPhysicalConfigurationService getPhysicalConfigurationService() {
        // connect() does not set this field, so the first getArrayInfo call fetches the service
        // here.
        if (niPhysicalConfigurationService == null) {
            niPhysicalConfigurationService = niSvcs.getPhysicalConfigurationService();
        }
        return niPhysicalConfigurationService;
    }

    /**
     * Get ESSNI Host Configuration Service
     *
     * @return host configuration service
     */

    private NIHostConfigurationService getHostConfigurationService() {
        // Fetched on first use and then reused; connect() also sets it, and the detach and
        // host-port methods call it.
        if (niHostConfigService == null) {
            niHostConfigService = niSvcs.getHostConfigurationService();
        }
        return niHostConfigService;
    }

    /*
     * Get Volume Group free slot for assigning lun
     *
     * @param volGrp: Volume Group in which a free slot has to be found
     *
     * @return Vector: returns a vector containing free slot ids
     */

    private Vector<Integer> getVolumeGroupFreeSlots(NIVolumeGroup volGrp) {
        // Starts with every LUN ID from 0 to 255 and removes each one already used in the group,
        // leaving the free IDs in ascending order: used IDs {0, 1, 5} leave 2, 3, 4, 6 up to 255,
        // 253 slots in all.
        Vector<Integer> freeSlots = new Vector<Integer>();
        for (int m = 0; m < 256; m++) {
            freeSlots.add(Integer.valueOf(m));
        }

        // The group's volume list is cast to NIVolumeGroupSCSI; assignVolumes passes only groups
        // of the SCSI map 256 type here.
        NIVolumeGroupSCSI volGroupScsi = (NIVolumeGroupSCSI) volGrp.getVolumeGroupList();
        int[] lunIds = volGroupScsi.getLunIDsOfVolsInGroup();

        for (int j = 0; j < lunIds.length; j++) {
            for (int l = 0; l < freeSlots.size(); l++) {
                if (lunIds[j] == freeSlots.get(l)) {
                    // Decrementing l after a removal keeps the index on the element that moved
                    // into position l, so no entry is skipped.
                    freeSlots.remove(l);
                    l--;
                }
            }
        }
        return freeSlots;
    }

    /**
     * Reflects the LIC check in connect(); it reads false before the first successful connect().
     */
    public boolean isFlashInitSupported() {
        return flashInitSupported;
    }

    /**
     * PPRCs suspends
     *
     * @param remoteCopies
     *            copy pairs
     * @param options
     *            suspend options
     * @param remoteEssniService
     *            remote storage service
     * @return suspend operation results
     */
    public NICopyResult[] pausePPRCs(RemoteCopy[] remoteCopies, NIPPRCSuspend[] options, EssniService remoteEssniService) {
        // Suspends all given pairs in one request; CopyPairUtil turns each RemoteCopy into a
        // volume-ID pair using this service and the remote one. Returns whatever suspend returns,
        // or null after a caught ESSNI exception.
        log.printVerbose(this.getClass().getName() + "::pausePPRCs() Start");
        this.getPPRCService();

        NICopyResult[] results = null;
        try {
            NIResourceIDPair[] aryResourceIDPairs = new NIResourceIDPair[remoteCopies.length];

            int i = 0;
            for (RemoteCopy remoteCopy : remoteCopies) {
                aryResourceIDPairs[i] = CopyPairUtil.getNIVolumeIDPair(this, remoteEssniService, remoteCopy);
                i++;
            }
            results = niPPRCSvc.suspend(aryResourceIDPairs, options);

        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::pausePPRCs() End");

        return results;
    }

    /**
     * Single-pair variant for callers that already hold the ESSNI ID pair; it returns null after
     * any caught ESSNI exception.
     */
    public NICopyResult[] pausePPRCs(NIResourceIDPair niResourceIDPair, NIPPRCSuspend[] options) {
        log.printVerbose(this.getClass().getName() + "::pausePPRCs() Start");
        this.getPPRCService();

        NICopyResult[] results = null;
        try {
            results = niPPRCSvc.suspend(new NIResourceIDPair[] { niResourceIDPair }, options);
        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::pausePPRCs() End");

        return results;
    }

    /**
     * Terminate PPRCs
     *
     * @param remoteCopies
     *            copy pairs
     * @param options
     *            terminate options
     * @param remoteEssniService
     *            remote storage service
     * @return terminate operation results
     */
    public NICopyResult[] terminatePPRCs(RemoteCopy[] remoteCopies, NIPPRCTerminate[] options, EssniService remoteEssniService) {
        // Same shape as pausePPRCs: pairs resolved by CopyPairUtil, terminated in one request,
        // null when an exception was caught.
        log.printVerbose(this.getClass().getName() + "::terminatePPRCs() Start");
        this.getPPRCService();

        NICopyResult[] results = null;
        try {
            NIResourceIDPair[] aryResourceIDPairs = new NIResourceIDPair[remoteCopies.length];

            int i = 0;
            for (RemoteCopy remoteCopy : remoteCopies) {
                aryResourceIDPairs[i] = CopyPairUtil.getNIVolumeIDPair(this, remoteEssniService, remoteCopy);
                i++;
            }
            results = niPPRCSvc.terminate(aryResourceIDPairs, options);

        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::terminatePPRCs() End");

        return results;
    }

    public NICopyResult[] freezeConsistencyGroup(RemoteCopy[] remoteCopies, EssniService remoteEssniService) {
        // Freezes at LSS level rather than per volume: each pair is reduced to its LSS pair, and
        // only the first pair seen for each source LSS is sent.
        log.printVerbose(this.getClass().getName() + "::freezeConsistencyGroup() Start");
        this.getPPRCService();

        NICopyResult[] results = null;
        try {
            Map<String, NIResourceIDPair> uniqueResourceIDPairs = new HashMap<String, NIResourceIDPair>();
            NIResourceIDPair idPair = null;

            for (RemoteCopy remoteCopy : remoteCopies) {
                idPair = CopyPairUtil.getNILSSIDPair(this, remoteEssniService, remoteCopy);
                // Keyed by the source LSS ID text: copies from LSS 10 to 20 and from LSS 10 to 21
                // send only the first LSS pair, 10 to 20.
                if (!uniqueResourceIDPairs.containsKey(idPair.getSource().toString())) {
                    uniqueResourceIDPairs.put(idPair.getSource().toString(), idPair);
                }
            }

            NIResourceIDPair[] aryResourceIDPairs = new NIResourceIDPair[uniqueResourceIDPairs.size()];
            // HashMap iteration decides the order in which the LSS pairs are sent.
            uniqueResourceIDPairs.values().toArray(aryResourceIDPairs);
            results = niPPRCSvc.freezeConsistencyGroup(aryResourceIDPairs);
        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::freezeConsistencyGroup() End");

        return results;
    }

    public NICopyResult[] resetConsistencyGroupLongBusy(RemoteCopy[] remoteCopies, EssniService remoteEssniService) {
        // Sends resetConsistencyGroupLongBusy for the LSS pairs of the given copies, reduced by
        // source LSS exactly as freezeConsistencyGroup reduces them.
        log.printVerbose(this.getClass().getName() + "::resetConsistencyGroupLongBusy() Start");
        this.getPPRCService();
        NICopyResult[] results = null;
        try {
            Map<String, NIResourceIDPair> uniqueResourceIDPairs = new HashMap<String, NIResourceIDPair>();
            NIResourceIDPair idPair = null;

            for (RemoteCopy remoteCopy : remoteCopies) {
                idPair = CopyPairUtil.getNILSSIDPair(this, remoteEssniService, remoteCopy);
                if (!uniqueResourceIDPairs.containsKey(idPair.getSource().toString())) {
                    uniqueResourceIDPairs.put(idPair.getSource().toString(), idPair);
                }
            }

            NIResourceIDPair[] aryResourceIDPairs = new NIResourceIDPair[uniqueResourceIDPairs.size()];
            uniqueResourceIDPairs.values().toArray(aryResourceIDPairs);
            results = niPPRCSvc.resetConsistencyGroupLongBusy(aryResourceIDPairs);
        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::resetConsistencyGroupLongBusy() End");

        return results;
    }

    /**
     * FlashCopy form: collects the distinct source LSSs of the copies, resolved on this array, and
     * sends them to the FlashCopy service in one request; target LSSs are not involved.
     */
    public NICopyResult[] resetConsistencyGroupLongBusy(FlashCopy[] flashCopies) {
        log.printVerbose(this.getClass().getName() + "::resetConsistencyGroupLongBusy() Start");
        NICopyResult[] results = null;
        try {
            Map<String, NILSSID> uniqueNiLssIds = new HashMap<String, NILSSID>();
            NILSSID niLssId = null;

            for (FlashCopy flashCopy : flashCopies) {
                niLssId = (NILSSID) LunUtil.getNILSSID(this, flashCopy.getSourceLun());
                if (!uniqueNiLssIds.containsKey(niLssId.toString())) {
                    uniqueNiLssIds.put(niLssId.toString(), niLssId);
                }
            }

            NILSSID[] aryNiLssIds = new NILSSID[uniqueNiLssIds.size()];
            uniqueNiLssIds.values().toArray(aryNiLssIds);
            results = this.getFlashCopyService().resetConsistencyGroupLongBusy(aryNiLssIds);
        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::resetConsistencyGroupLongBusy() End");

        return results;
    }

    public Vector<FlashCopy> queryFCRelationship(Lun lun) {
        // Returns every FlashCopy relationship of one volume, de-duplicated by FlashCopy.equals;
        // an empty Vector means either none was found or an ESSNI error occurred, which only the
        // log tells apart.
        log.printVerbose(this.getClass().getName() + "::queryFCRelationship() Start");
        Vector<FlashCopy> vcFC = new Vector<FlashCopy>();
        try {
            NIResourceID niResourceID = LunUtil.getNIVolumeID(this, lun);

            Vector<NIRelationship> fcList = this.getFlashCopyService().queryRelationship((NIVolumeID) niResourceID).getRelationshipList();
            if (fcList.size() != 0) {
                for (int i = 0; i < fcList.size(); i++) {
                    NIRelationship fcRelationship = fcList.get(i);
                    FlashCopy fc = FlashCopy.getFlashCopy(fcRelationship, this);

                    if (!vcFC.contains(fc)) {
                        vcFC.add(fc);
                    }
                }
            } else {
                log.printWarn("Flash Copy is not found for device:" + lun.getDevId());
            }

        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::queryFCRelationship() End");

        return vcFC;
    }

    /**
     * Queries one exact source and target pair and returns the first relationship, or null when
     * none exists or the query threw.
     */
    public FlashCopy queryFCRelationship(Lun sourceLun, Lun targetLun) {
        log.printVerbose(this.getClass().getName() + "::queryFCRelationship() Start");
        FlashCopy fc = null;
        try {
            NIResourceIDPair idPair = new NIResourceIDPair(LunUtil.getNIVolumeID(this, sourceLun), LunUtil.getNIVolumeID(this, targetLun));

            Vector<NIRelationship> fcList = this.getFlashCopyService().queryRelationship(new NIResourceIDPair[] { idPair }).getRelationshipList();
            if (fcList.size() > 0) {
                NIRelationship fcRelationship = fcList.get(0);
                fc = FlashCopy.getFlashCopy(fcRelationship, this);
            } else {
                log.printWarn("Flash Copy is not found for " + sourceLun.getDevId() + ":" + targetLun.getDevId());
            }
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::queryFCRelationship() End");

        return fc;
    }

    public FlashCopy establishFCRelationship(Lun sourceLun, Lun targetLun, NIFlashCopyEstablish[] options, String mode, Lun conduitLun, EssniService remoteEssniService) {
        // Establishes one FlashCopy pair locally or, in remote mode, on the remote array over the
        // PPRC link of the conduit Lun's LSS, retrying on code 156, and returns the relationship
        // as read back afterwards. Returns null for an unknown mode, for missing remote inputs, or
        // when the establish did not succeed.
        log.printVerbose(this.getClass().getName() + "::establishFCRelationship() Start");

        // Mode is matched case-insensitively; an empty mode means local, and anything other than
        // local or remote is rejected before any request is sent.
        if (StringUtil.isEmpty(mode)) {
            mode = "local";
        }
        Boolean blnIsLocal;

        if ("local".equals(mode.toLowerCase())) {
            blnIsLocal = true;
        } else if ("remote".equals(mode.toLowerCase())) {
            blnIsLocal = false;
            if ((remoteEssniService == null) || (conduitLun == null)) {
                log.printError("No Remote EssniService or Conduit Lun");
                return null;
            }
        } else { // wrong parameter
            log.printError("Unsupported mode");
            return null;
        }

        int retryCount = 0;
        NICopyResult[] results = null;
        while (retryCount < 3) {
            try {

                NIResourceIDPair idPair = null;
                if (blnIsLocal) {
                    idPair = new NIResourceIDPair(LunUtil.getNIVolumeID(this, sourceLun), LunUtil.getNIVolumeID(this, targetLun));
                    results = this.getFlashCopyService().establish(new NIResourceIDPair[] { idPair }, options);
                } else {
                    // Remote mode resolves the pair IDs through the remote service but the conduit
                    // LSS through this one, and sends the request with this array's FlashCopy
                    // service.
                    idPair = new NIResourceIDPair(LunUtil.getNIVolumeID(remoteEssniService, sourceLun), LunUtil.getNIVolumeID(remoteEssniService, targetLun));
                    NILSSID conduitLSS = ((NIVolumeID) LunUtil.getNIVolumeID(this, conduitLun)).getLSS();
                    results = this.getFlashCopyService().establishOverPPRCLink(conduitLSS, new NIResourceIDPair[] { idPair }, options);
                }

            } catch (NIUnavailableServerException ue) {
                // An exception leaves results unchanged: null on the first attempt, which ends the
                // loop, or the earlier 156 result on a retry, which keeps the retries going.
                log.printError(ue.getMessage());
            } catch (NIUnsupportedException ue) {
                log.printError(ue.getMessage());
            } catch (NIUnauthorizedServerException ue) {
                log.printError(ue.getMessage());
            } catch (NIServerException ue) {
                log.printError(ue.getMessage());
            }

            // only retry on error code 156; any other outcome ends the loop
            if ((results == null) || results[0].isSuccessful() || (results[0].getCode() != 156)) {
                break;
            } else {
                // Attempt count: the first try plus at most two retries, each after a 10 second
                // sleep; a third 156 ends the loop at retryCount 3 without another sleep.
                retryCount++;
                if (retryCount >= 3) {
                    break;
                }
                log.printError("Fail to establish Flash Copy for " + sourceLun.getDevId() + ":" + targetLun.getDevId() + ",Error:" + results[0].getCode() + ", retry "
                        + retryCount + " in 10 seconds");
                try {
                    TimeUnit.SECONDS.sleep(10); // give the sub-op FC/GM an
                                                // opportunity to finish
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        log.printVerbose(this.getClass().getName() + "::establishFCRelationship() End");

        if (results == null) {
            log.printError("Fail to establish Flash Copy for " + sourceLun.getDevId() + ":" + targetLun.getDevId());
            return null;
        } else if (!results[0].isSuccessful()) {
            log.printError("Fail to establish Flash Copy for " + sourceLun.getDevId() + ":" + targetLun.getDevId() + ",Error:" + results[0].getCode());
            return null;
        }
        // else: establish successful, query status and return it
        if (blnIsLocal) {
            // The status is read back from the array that holds the pair: this one in local mode,
            // the remote service in remote mode.
            return queryFCRelationship(sourceLun, targetLun);
        } else {
            return remoteEssniService.queryFCRelationship(sourceLun, targetLun);
        }
    }

    /**
     * Withdraw FlashCopy
     *
     * @param flashCopies
     *            flash copy pairs
     * @param options
     *            withdrawal options
     * @return operation results
     */

    public NICopyResult[] withdrawFCRelationship(FlashCopy[] flashCopies, NIFlashCopyWithdraw[] options) {
        // Withdraws the given FlashCopies in one request with the given options, resolving both
        // ends of each pair against this array; commitOrRevertFlashCopies passes its commit or
        // revert option here. Returns null after any caught ESSNI error.
        log.printVerbose(this.getClass().getName() + "::withdrawFCRelationship() Start");
        NICopyResult[] results = null;
        try {

            NIResourceIDPair[] aryResourceIDPairs = new NIResourceIDPair[flashCopies.length];

            int i = 0;
            for (FlashCopy flashCopy : flashCopies) {
                aryResourceIDPairs[i] = CopyPairUtil.getNIVolumeIDPair(this, this, flashCopy);
                i++;
            }
            results = this.getFlashCopyService().withdraw(aryResourceIDPairs, options);

        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::withdrawFCRelationship() End");

        return results;
    }

    /**
     * Queries out-of-sync data for a list of FlashCopies in one request; with blnReversePair each
     * pair is sent target first. Returns null after any caught ESSNI error.
     */
    public NIQueryOutOfSyncResult queryFCOutOfSync(List<FlashCopy> listFlashCopies, boolean blnReversePair) {
        log.printVerbose(this.getClass().getName() + "::queryFCOutOfSync() Start");
        NIQueryOutOfSyncResult result = null;
        try {
            int i = 0;
            NIResourceIDPair[] aryResourceIDPairs = new NIResourceIDPair[listFlashCopies.size()];

            if (blnReversePair) {
                NIResourceIDPair tempPair = null;
                for (FlashCopy flashCopy : listFlashCopies) {
                    tempPair = CopyPairUtil.getNIVolumeIDPair(this, this, flashCopy);
                    aryResourceIDPairs[i] = new NIResourceIDPair(tempPair.getTarget(), tempPair.getSource());
                    i++;
                }

                result = this.getFlashCopyService().queryOutOfSync(aryResourceIDPairs);
            } else {
                for (FlashCopy flashCopy : listFlashCopies) {
                    aryResourceIDPairs[i] = CopyPairUtil.getNIVolumeIDPair(this, this, flashCopy);
                    i++;
                }

                result = this.getFlashCopyService().queryOutOfSync(aryResourceIDPairs);
            }

        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::queryFCOutOfSync() End");

        return result;
    }

    /**
     * Returns the out-of-sync track count of one pair, taken from the first element of the result
     * array; -1 means the query threw.
     */
    public long queryPPRCOutOfSync(RemoteCopy remoteCopy, EssniService remoteEssniService) {
        log.printVerbose(this.getClass().getName() + "::queryPPRCOutOfSync() Start");
        long lOutOfSync = -1;

        try {
            this.getPPRCService();
            NIResourceIDPair remoteCopyPair = CopyPairUtil.getNIVolumeIDPair(this, remoteEssniService, remoteCopy);

            NIQueryOutOfSyncResult result = niPPRCSvc.queryCopyOutOfSync(new NIResourceIDPair[] { remoteCopyPair });

            long[] oosArr = result.getNumOutOfSyncTracks();
            lOutOfSync = oosArr[0];

        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::queryPPRCOutOfSync() End");

        return lOutOfSync;
    }

    /**
     * Same as the RemoteCopy form for a pair already given as ESSNI IDs; -1 when the query threw.
     */
    public long queryPPRCOutOfSync(NIResourceIDPair niResourceIDPair) {
        log.printVerbose(this.getClass().getName() + "::queryPPRCOutOfSync() Start");
        long lOutOfSync = -1;
        try {
            this.getPPRCService();
            NIQueryOutOfSyncResult result = niPPRCSvc.queryCopyOutOfSync(new NIResourceIDPair[] { niResourceIDPair });

            long[] oosArr = result.getNumOutOfSyncTracks();
            lOutOfSync = oosArr[0];

        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::queryPPRCOutOfSync() End");

        return lOutOfSync;
    }

    /**
     * Applies the session options to one LSS through the session service; the session number is
     * wrapped in NISessionID the same way as in every other session call of this class.
     */
    public NISessionResult managerLSSSession(LogicalSubsystem lss, int session, NISession[] options) {
        log.printVerbose(this.getClass().getName() + "::managerLSSSession() Start");
        NISessionResult sessionResult = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            NILSSID niLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lss);

            sessionResult = this.getSessionService().manageSession(niLSS, sessionID, options);
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::managerLSSSession() End");

        return sessionResult;

    }

    /**
     * Adds one volume to a session by its volume number within the LSS of the same volume ID; the
     * per-LSS session cache is not touched here.
     */
    public NISessionResult addVolumeToSession(int session, Lun lun) {
        log.printVerbose(this.getClass().getName() + "::addVolumeToSession() Start");
        NISessionResult sessionResult = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            // The volume ID is resolved twice, once for the number and once for the LSS; both come
            // from the same Lun.
            int volumeID = ((NIVolumeID) LunUtil.getNIVolumeID(this, lun)).getVolNumber();
            NILSSID niLSS = ((NIVolumeID) LunUtil.getNIVolumeID(this, lun)).getLSS();
            sessionResult = this.getSessionService().manageMemberSession(niLSS, sessionID, new int[] { volumeID }, new NISession[] { NISessionMemberAdd.Option });
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::addVolumeToSession() End");

        return sessionResult;
    }

    public NISessionResult removeVolumeFromSession(int session, Lun lun) {
        log.printVerbose(this.getClass().getName() + "::removeVolumeFromSession() Start");
        NISessionResult sessionResult = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            int volumeID = ((NIVolumeID) LunUtil.getNIVolumeID(this, lun)).getVolNumber();
            NILSSID niLSS = ((NIVolumeID) LunUtil.getNIVolumeID(this, lun)).getLSS();
            sessionResult = this.getSessionService().manageMemberSession(niLSS, sessionID, new int[] { volumeID }, new NISession[] { NISessionMemberRemove.Option });
            // Drops the cached session info of this LSS so the next getSessionInfo call queries
            // the array again; this runs only when manageMemberSession returned without throwing.
            String strniLSS = niLSS.toString();
            cachedSessionInfobyLssInArray.remove(strniLSS);
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::removeVolumeFromSession() End");

        return sessionResult;
    }

    /**
     * Detach volumes from a host
     *
     * @param lun
     *            volume to detach
     * @param wwpns
     *            optional WWPN to detach from
     * @param timeOutSecs
     *            timeout value in seconds
     * @return operation results, Boolean.TRUE for successful
     */
    public boolean detachVolumeFromHost(Lun lun, String[] wwpns, int timeOutSecs) {

        boolean blnDetachResult = false;

        // The lock is looked up by the current thread's name; the loop retries every 3 seconds
        // until it holds the lock or TimeUtil reports timeOutSecs elapsed, and a timeout returns
        // false without detaching anything.
        ILock lock = LockFactory.getLock(Thread.currentThread().getName());
        try {
            boolean isTimeOut = false;
            Date startedDate = new Date();

            do {
                boolean hasLock = lock.retrieveLock();
                if (hasLock) {
                    blnDetachResult = this.detachVolumeFromHost(lun, wwpns);
                    break;
                } else {
                    log.printInfo(Thread.currentThread().getName() + " waits for file lock...");
                    Thread.currentThread();
                    Thread.sleep(3000);
                }

                isTimeOut = TimeUtil.isTimeOut(startedDate, timeOutSecs);
            } while (!isTimeOut);
        } catch (IOException e) {

            log.printError(e.getMessage());
            e.printStackTrace();
        } catch (InterruptedException e) {
            log.printError(e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every exit, including a timeout where the lock was never obtained.
            lock.releaseLock();
            lock = null;
        }

        return blnDetachResult;
    }

    /**
     * Removes one volume from the volume groups used by this array's SCSI host ports, either all
     * such ports or only those with the listed WWPNs, and writes both group and port back. The
     * return value is the result for the last port processed, and false when nothing is attached
     * or an ESSNI error occurs.
     */
    private boolean detachVolumeFromHost(Lun lun, String[] wwpns) {
        log.printVerbose(this.getClass().getName() + "::detachVolumeFromHost() Start");

        boolean blnDetachResult = false;

        try {

            // Finds the volume groups that contain the volume; their ID texts select the host
            // ports below.
            NIConfigQueryResult result = this.getLogicalConfigurationService().getVolumeGroups((NIVolumeID) LunUtil.getNIVolumeID(this, lun));

            if (result == null) {
                return false;
            }

            // An unsuccessful query is logged, but its resource list is still used.
            if (!result.isSuccessful()) {
                log.printError(result.toString());
            }

            List<NIVolumeGroup> niVolumeGroups = result.getResourceList();
            if (niVolumeGroups.size() == 0) {
                log.printError("No Volume Groups found for device:" + lun);
                return false;
            }

            List<String> cachedVolumeGroupIds = new ArrayList<String>();
            for (NIVolumeGroup niVolumeGroup : niVolumeGroups) {
                cachedVolumeGroupIds.add(niVolumeGroup.getID().toString());
            }

            result = this.getHostConfigurationService().getSCSIHostPorts(this.getESSID());

            List<NISCSIHostPort> niSCSIHostPorts = result.getResourceList();
            Map<String, NISCSIHostPort> attachedSCSIHostPort = new HashMap<String, NISCSIHostPort>();
            for (NISCSIHostPort niSCSIHostPort : niSCSIHostPorts) {

                if ((niSCSIHostPort.getVolumeGroup() != null) && cachedVolumeGroupIds.contains(niSCSIHostPort.getVolumeGroup().toString())) {
                    // Ports are keyed by WWPN in upper-case hex without leading zeros, as
                    // Long.toHexString prints it, so caller WWPNs must be in the same form:
                    // 10000000AB123456 matches, while colon-separated text does not.
                    attachedSCSIHostPort.put(Long.toHexString(niSCSIHostPort.getWWPN()).toUpperCase(), niSCSIHostPort);
                }
            }

            Collection<NISCSIHostPort> cachedSCSIHostPort = new ArrayList<NISCSIHostPort>();
            // With WWPNs given, only the listed ports are detached and every other attached port
            // is logged as skipped; with null, every attached port is detached.
            if (wwpns != null) {
                for (int i = 0; i < wwpns.length; i++) {
                    if (attachedSCSIHostPort.containsKey(wwpns[i].toUpperCase())) {
                        cachedSCSIHostPort.add(attachedSCSIHostPort.get(wwpns[i].toUpperCase()));
                    }
                }

                for (Map.Entry<String, NISCSIHostPort> entryHostPort : attachedSCSIHostPort.entrySet()) {
                    if (!cachedSCSIHostPort.contains(entryHostPort.getValue())) {
                        log.printInfo("Skip to detach device:" + lun + " from WWPN:" + entryHostPort.getKey().toUpperCase());
                    }
                }
            } else {
                // values() is a view of the map, which is not changed after this point.
                cachedSCSIHostPort = attachedSCSIHostPort.values();
            }

            if (cachedSCSIHostPort.size() == 0) {
                log.printError("No attached SCSI Host Port found for device:" + lun);
                return false;
            }

            log.printInfo("Found " + cachedSCSIHostPort.size() + " attached SCSI Host Port");

            for (NISCSIHostPort niSCSIHostPort : cachedSCSIHostPort) {
                NIVolumeGroup niVolumeGroup = getVolumeGroup(niSCSIHostPort.getVolumeGroup());

                NIVolumeGroupVolumeList niVolumeGroupList = niVolumeGroup.getVolumeGroupList();
                // remove changes the fetched group's volume list; success needs both that removal
                // and the modifyVolumeGroup write.
                blnDetachResult = niVolumeGroupList.remove((NIVolumeID) LunUtil.getNIVolumeID(this, lun));
                blnDetachResult = blnDetachResult && this.getLogicalConfigurationService().modifyVolumeGroup(niVolumeGroup).isSuccessful();

                // The port is set to the same group ID and written back; a failed host-port write
                // also makes this port's result false.
                niSCSIHostPort.setVolumeGroup((NIVolumeGroupID) niVolumeGroup.getID());
                blnDetachResult = blnDetachResult && this.getHostConfigurationService().modifyHostPort(niSCSIHostPort).isSuccessful();

                if (!blnDetachResult) {
                    log.printError("Fail to detach device:" + lun + " from Volume Group:" + niVolumeGroup.getID().toString() + ",WWPN:"
                            + Long.toHexString(niSCSIHostPort.getWWPN()).toUpperCase());
                } else {
                    log.printInfo("Detach device:" + lun + " successfully from Volume Group:" + niVolumeGroup.getID().toString() + ",WWPN:"
                            + Long.toHexString(niSCSIHostPort.getWWPN()).toUpperCase());
                }
            } // end of for

        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::detachVolumeFromHost() End");
        return blnDetachResult;
    }

    /**
     * Returns the first volume of a one-ID query, or null after a logged ESSNI error.
     */
    public NIVolume getNIVolume(NIVolumeID niVolumeID) {
        NIVolume niVolume = null;
        try {
            niVolume = (NIVolume) this.getLogicalConfigurationService().getVolumes(new NIVolumeID[] { niVolumeID }).getResourceList().get(0);

        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        return niVolume;
    }

    private boolean isVolumeGroupShared(NIVolumeGroupID niVolumeGroupID) {
        boolean isShared = false;

        int hostPortNum = 0;

        if (niVolumeGroupID != null) {
            try {
                NIConfigQueryResult result = this.getHostConfigurationService().getSCSIHostPorts(this.getESSID());

                List<NISCSIHostPort> niSCSIHostPorts = result.getResourceList();
                for (NISCSIHostPort niSCSIHostPort : niSCSIHostPorts) {
                    if ((niSCSIHostPort.getVolumeGroup() != null) && (niVolumeGroupID.getVolumeGroupNumber() == niSCSIHostPort.getVolumeGroup().getVolumeGroupNumber())) {
                        hostPortNum++;
                        if (hostPortNum == 2) {
                            isShared = true;
                            log.printWarn("VolumeGroup is associated to more than one host ports");
                            return isShared;
                        }
                    }
                }

            }

            catch (NIUnavailableServerException ue) {
                log.printError(ue.getMessage());
            } catch (NIUnsupportedException ue) {
                log.printError(ue.getMessage());
            } catch (NIUnauthorizedServerException ue) {
                log.printError(ue.getMessage());
            } catch (NIServerException ue) {
                log.printError(ue.getMessage());
            }
        }

        return isShared;
    }

    /**
     * Reads one volume group by ID; null when it is not found or the query threw.
     */
    private NIVolumeGroup getVolumeGroup(NIVolumeGroupID niVolumeGroupID) {
        NIVolumeGroup niVolumeGroup = null;
        try {
            List<NIVolumeGroup> listVolumeGroups = this.getLogicalConfigurationService().getVolumeGroups(new NIVolumeGroupID[] { niVolumeGroupID }).getResourceList();

            if (listVolumeGroups.size() > 0) {
                niVolumeGroup = listVolumeGroups.get(0);
            }
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        return niVolumeGroup;
    }

    /**
     * Manual entry point: connects to one array, assigns one volume to one volume group, then
     * disconnects and ends the JVM with System.exit(0), also after a caught exception.
     */
    public static void main(String args[]) {
        EssniService es = null;
        try {
            es = new EssniService("203.0.113.35", "admin", "<password>");
            Vector<Lun> assignedVols = new Vector<Lun>();
            es.assignVolumes(new String[] { "IBM.2107-7502301-52" }, new Lun[] { new Lun("IBM.2107-7502301-1090") }, assignedVols);
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (NIUnsupportedException e) {
            e.printStackTrace();
        } catch (NIServerException e) {
            e.printStackTrace();
        } finally {
            if (es != null) {
                es.disconnect();
            }
        }

        System.exit(0);
    }

    /**
     * Exposes the NIServices container to subclasses and same-package classes.
     */
    protected NIServices getESSNIServices() {
        return this.niSvcs;
    }

    /**
     * Add a subordinate LSS to a master for Global Mirror.
     *
     */
    public NIAsyncPPRCResult addSubordinateLSS(int session, LogicalSubsystem lss, NIESSID masterESS, NIAsyncPPRC[] asyncPPRC) {
        // The LSS is resolved before the try block; the request itself is made by
        // AddSubordinateLSSCommand, which receives this service, and null is returned after a
        // caught ESSNI error.
        log.printVerbose(this.getClass().getName() + "::addSubordinateLSS() Start");
        NILSSID lssid = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lss);
        NIAsyncPPRCResult result = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            AddSubordinateLSSCommand cmd = new AddSubordinateLSSCommand();
            result = cmd.addSubordinateLSSCommand(this, sessionID, lssid, masterESS, asyncPPRC);

        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::addSubordinateLSS() End");
        return result;
    }

    /**
     * Add a Volume to a session for Global Mirror.
     *
     */
    public NISessionResult addVolumeToSession(NISessionID sessionId, Lun lun) {
        // Variant taking a ready NISessionID; the request is made by AddVolumeToSessionCommand
        // with the volume ID resolved on this array.
        log.printVerbose(this.getClass().getName() + "::addVolumeToSession() Start");
        NIVolumeID volumeID = (NIVolumeID) LunUtil.getNIVolumeID(this, lun);
        NISessionResult result = null;
        try {
            AddVolumeToSessionCommand cmd = new AddVolumeToSessionCommand();
            result = cmd.addVolumeToSession(this, sessionId, volumeID);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::addVolumeToSession() End");
        return result;
    }

    /**
     * Attach the volume to the specified WWPN Volume Group mapping.
     *
     * @param volumes
     *            - The volumes to be added to the Volume Group
     * @param wwpns
     *            - The host WWPNs
     * @param timeOutSecs
     *            - The Timeout defined in seconds
     * @return NIConfigResult[]
     */
    public NIConfigResult[] attachVolumesToHost(Lun[] volumes, long[] wwpns, int timeOutSecs) {
        // Resolves all volume IDs first, then runs AttachVolumesToHostCommand under the same
        // thread-named file lock as detachVolumeFromHost, retrying every 3 seconds until
        // timeOutSecs. Returns null when the lock never came or a failure was caught.
        log.printVerbose(this.getClass().getName() + "::attachVolumesToHost() Start");
        NIVolumeID[] vols = new NIVolumeID[volumes.length];
        NIConfigResult[] results = null;
        for (int i = 0; i < volumes.length; i++) {
            vols[i] = (NIVolumeID) LunUtil.getNIVolumeID(this, volumes[i]);
        }

        ILock lock = LockFactory.getLock(Thread.currentThread().getName());
        try {
            AttachVolumesToHostCommand cmd = new AttachVolumesToHostCommand();
            boolean isTimeOut = false;
            Date startedDate = new Date();

            do {
                boolean hasLock = lock.retrieveLock();
                if (hasLock) {
                    results = cmd.attachVolumesToHost(this, vols, wwpns);
                    break;
                } else {
                    log.printInfo(Thread.currentThread().getName() + " waits for file lock...");
                    Thread.currentThread();
                    Thread.sleep(3000);
                }

                isTimeOut = TimeUtil.isTimeOut(startedDate, timeOutSecs);
            } while (!isTimeOut);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
            e.printStackTrace();
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
            e.printStackTrace();
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
            e.printStackTrace();
        } catch (NIServerException e) {
            log.printError(e.getMessage());
            e.printStackTrace();
        } catch (QueryFailedException e) {
            log.printError(e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            log.printError(e.getMessage());
            e.printStackTrace();
        } catch (InterruptedException e) {
            log.printError(e.getMessage());
            e.printStackTrace();
        } finally {
            lock.releaseLock();
            lock = null;
        }
        log.printVerbose(this.getClass().getName() + "::attachVolumesToHost() End");
        return results;
    }

    /**
     * Attach the volume to the specified WWPN Volume Group mapping.
     *
     * @param volumes
     *            - The volumes to be added to the Volume Group
     * @param wwpns
     *            - The host WWPNs as hex strings, colons allowed
     * @param timeOutSecs
     *            - The Timeout defined in seconds
     * @return NIConfigResult[]
     */
    public NIConfigResult[] attachVolumesToHost(Lun[] volumes, String[] wwpns, int timeOutSecs) {
        // Converts each WWPN from hex with colons removed through BigInteger, so values with the
        // top bit set survive: AA:BB:CC:DD:00:11:22:33 becomes AABBCCDD00112233, whose low 64 bits
        // give a negative long with the same bit pattern Long.toHexString prints back.
        long[] lWWPNS = new long[wwpns.length];
        for (int i = 0; i < wwpns.length; i++) {
            BigInteger bi = new BigInteger(wwpns[i].replaceAll(":", ""), 16);
            lWWPNS[i] = bi.longValue();
        }

        return attachVolumesToHost(volumes, lWWPNS, timeOutSecs);
    }

    /**
     * Create a Global Mirror session on the ESS specified by the NIESSID.
     *
     */
    public NIAsyncPPRCResult createGmSession(EssniService essniService, int session, LogicalSubsystem masterLSS, NIAsyncPPRC[] asyncPprcOptions) {
        // Creates the session on this array with the given master LSS and an empty association
        // list; the five-argument form passes caller-supplied associations instead.
        log.printVerbose(this.getClass().getName() + "::createGmSession() Start");
        NILSSID masterLSSID = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, masterLSS);
        NIAsyncPPRCResult result = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            NIResourceIDPair[] masterSubordinateAssoc = new NIResourceIDPair[0];
            CreateGMSessionCommand cmd = new CreateGMSessionCommand();
            result = cmd.createGmSession(this, sessionID, masterLSSID, masterSubordinateAssoc, asyncPprcOptions);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::createGmSession() End");
        return result;
    }

    /**
     * Create a Global Mirror session on the ESS specified by the NIESSID.
     *
     */
    public NIAsyncPPRCResult createGmSession(EssniService essniService, int session, LogicalSubsystem masterLSS, NIResourceIDPair[] masterSubordinateAssoc, NIAsyncPPRC[] asyncPprcOptions) {
        // Same as the four-argument form except that the caller's master–subordinate associations
        // are sent unchanged.
        log.printVerbose(this.getClass().getName() + "::createGmSession() Start");
        NILSSID masterLSSID = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, masterLSS);
        NIAsyncPPRCResult result = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            CreateGMSessionCommand cmd = new CreateGMSessionCommand();
            result = cmd.createGmSession(this, sessionID, masterLSSID, masterSubordinateAssoc, asyncPprcOptions);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::createGmSession() End");
        return result;
    }

    /**
     * Create a volume.
     *
     */
    public NIConfigCreatedResult createVolume(EssniService essniService, NIExtentPoolID extentPoolId, long capacity, LogicalSubsystem lss, SpaceEfficientType spaceEfficientType, int timeOutSecs) {
        // Creates a volume under the file lock and repeats the attempt once a second while ESSNI
        // returns code -1101835262, until timeOutSecs have passed since the retries began; any
        // other code or a null result ends the loop.
        log.printVerbose(this.getClass().getName() + "::createVolume() Start");
        log.printLog(this.getClass().getName() + "::createVolume() from extpool " + extentPoolId.toString() + " on storage " + this.getESSID().toString() + " start", "INFO");

        NIConfigCreatedResult result = createVolumeWithLock(essniService, extentPoolId, capacity, lss, spaceEfficientType, timeOutSecs);

        if (result != null) {
            boolean isTimeOut = false;
            Date startedDate = new Date();
            do {
                if (!isTimeOut) {
                    if (result.getCode() == -1101835262) {
                        try {
                            log.printInfo("Wait for some time to create volume again ...");
                            Thread.currentThread();
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Timeout is checked before the new attempt, so one more create always
                        // runs after the limit is reached; each attempt may also wait up to
                        // timeOutSecs for the lock.
                        isTimeOut = TimeUtil.isTimeOut(startedDate, timeOutSecs);
                        result = createVolumeWithLock(essniService, extentPoolId, capacity, lss, spaceEfficientType, timeOutSecs);
                        if (result == null) {
                            break;
                        }
                    } else {
                        break;
                    }

                }
            } while (!isTimeOut);
        }
        log.printVerbose(this.getClass().getName() + "::createVolume() End");

        return result;
    }

    private NIConfigCreatedResult createVolumeWithLock(EssniService essniService, NIExtentPoolID extentPoolId, long capacity, LogicalSubsystem lss, SpaceEfficientType spaceEfficientType,
            int timeOutSecs) {
        // One locked attempt: waits for the thread-named file lock in 3 second steps up to
        // timeOutSecs, then runs CreateVolumeCommand; null when the lock never came or a listed
        // exception was caught.
        NILSSID lssid = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lss);
        NIConfigCreatedResult result = null;
        ILock lock = LockFactory.getLock(Thread.currentThread().getName());
        try {

            boolean isTimeOut = false;
            Date startedDate = new Date();
            do {
                boolean hasLock = lock.retrieveLock();
                if (hasLock) {
                    CreateVolumeCommand cmd = new CreateVolumeCommand();
                    result = cmd.createVolume(this, extentPoolId, capacity, lssid, spaceEfficientType);
                    break;
                } else {
                    log.printInfo(Thread.currentThread().getName() + " waits for file lock...");
                    Thread.currentThread();
                    Thread.sleep(3000);
                }

                isTimeOut = TimeUtil.isTimeOut(startedDate, timeOutSecs);
            } while (!isTimeOut);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        } catch (VolumeQueryFailedException e) {
            log.printError(e.getMessage());
        } catch (LSSFullException e) {
            log.printError(e.getMessage());
        } catch (IOException e) {
            log.printError(e.getMessage());
            e.printStackTrace();
        } catch (InterruptedException e) {
            log.printError(e.getMessage());
            e.printStackTrace();
        } finally {
            lock.releaseLock();
            lock = null;
        }

        return result;
    }

    /**
     * Establish a PPRC pair relation ship for Global Copy or metro mirror.
     *
     */
    public NICopyResult[] establishPPRCCommand(EssniService essniService, PPRCType pprcType, NIResourceIDPair[] pairs, NIPPRCEstablish[] pprcEstablishOptions) {
        // Delegates to EstablishPPRCCommand with this service and returns null after a caught
        // ESSNI error.
        log.printVerbose(this.getClass().getName() + "::establishPPRCCommand() Start");
        NICopyResult[] results = null;
        try {
            EstablishPPRCCommand cmd = new EstablishPPRCCommand();
            results = cmd.establishPPRCCommand(this, pprcType, pairs, pprcEstablishOptions);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::establishPPRCCommand() End");
        return results;
    }

    /**
     * Query all volume for a given DS8000.
     *
     */
    public List<Lun> queryAllVolumes(EssniService essniService) {
        // Returns every volume of this array as found by QueryAllVolumesCommand; null after a
        // caught failure.
        log.printVerbose(this.getClass().getName() + "::queryAllVolumes() Start");
        List<Lun> results = null;
        try {
            QueryAllVolumesCommand cmd = new QueryAllVolumesCommand();
            results = cmd.queryAllVolumes(this);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        } catch (QueryFailedException e) {
            log.printError(e.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::queryAllVolumes() End");
        return results;
    }

    /**
     * Query for volumes attached to the specified WWPN.
     *
     * @param wwpns
     * @return attached volumes
     */
    public List<Lun> queryAttachedVolumes(long[] wwpns) {
        // Returns the volumes QueryAttachedVolumesCommand finds for the WWPNs on this array; null
        // after a caught failure.
        log.printVerbose(this.getClass().getName() + "::queryAttachedVolumes() Start");
        List<Lun> results = null;
        try {
            QueryAttachedVolumesCommand cmd = new QueryAttachedVolumesCommand();
            results = cmd.queryAttachedVolumes(this, wwpns);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            e.printStackTrace();
            log.printError(e.getMessage());
        } catch (QueryFailedException e) {
            log.printError(e.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::queryAttachedVolumes() End");
        return results;
    }

    // Query all LUNs that are attached to a given WWPN
    public List<Lun> queryAttachedVolumes(EssniService essniService, long[] wwpns) {
        // Same request as the one-argument form; it always goes through this service.
        log.printVerbose(this.getClass().getName() + "::queryAttachedVolumes() Start");
        List<Lun> results = null;
        try {
            QueryAttachedVolumesCommand cmd = new QueryAttachedVolumesCommand();
            results = cmd.queryAttachedVolumes(this, wwpns);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        } catch (QueryFailedException e) {
            log.printError(e.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::queryAttachedVolumes() End");
        return results;
    }

    /**
     * Query the Global Mirror Master.
     *
     */
    public NIAsyncPPRCStatus queryGMMaster(EssniService essniService, LogicalSubsystem masterLss, int sessionID) {
        // Queries the GM master status for the session on the given master LSS of this array
        // through QueryGMMasterCommand; null on failure, including GMQueryFailedException and
        // InaccessibleDataException.
        log.printVerbose(this.getClass().getName() + "::queryGMMaster() Start");
        NILSSID masterLSSID = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, masterLss);
        NIAsyncPPRCStatus result = null;
        try {
            QueryGMMasterCommand cmd = new QueryGMMasterCommand();

            NISessionID niSessionID = new NISessionID(64, sessionID);
            result = cmd.queryGMMaster(this, masterLSSID, niSessionID);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        } catch (GMQueryFailedException e) {
            log.printError(e.getMessage());
        } catch (InaccessibleDataException e) {
            log.printError(e.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::queryGMMaster() End");
        return result;
    }

    /**
     * Query all Global Mirror sessions.
     *
     */
    public List<NIXDCSessionInfo> QueryGMSession(EssniService essniService, LogicalSubsystem lss, NIXDCQuerySession[] options) {
        // Lists session info for one LSS through QueryGMSessionCommand with the caller's options;
        // unlike getSessionInfo, nothing is cached.
        log.printVerbose(this.getClass().getName() + "::QueryGMSession() Start");
        NILSSID lssID = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lss);
        List<NIXDCSessionInfo> result = null;
        try {
            QueryGMSessionCommand cmd = new QueryGMSessionCommand();
            result = cmd.QueryGMSession(this, lssID, options);
        } catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        } catch (XDCQueryFailedException e) {
            log.printError(e.getMessage());
        } catch (InaccessibleDataException e) {
            log.printError(e.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::QueryGMSession() End");
        return result;
    }

    /**
     * Pause the Global Mirror Session either on demand or on an incoming Session
     * Pause Enterprise Storage Server Notification.
     *
     */
    public NIAsyncPPRCResult pauseGMSession(int session, LogicalSubsystem lssMaster, NIAsyncPPRC[] options) {
        // A null master LSS is rejected early with a logged error and a null result, before any
        // service is touched.
        if (lssMaster == null) {
            log.printError("Master LSS is null for session: " + session);
            return null;
        }
        log.printVerbose(this.getClass().getName() + "::pauseGMSession() session: [" + session + "] lss:[" + lssMaster.toString() + "] Start");
        this.getPPRCService();

        NIAsyncPPRCResult asyncPPRCResult = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            NILSSID niMasterLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lssMaster);
            // An empty association array sends the pause for the master LSS without subordinate
            // associations.
            NIResourceIDPair[] masterSlaveAssoc = new NIResourceIDPair[0];
            asyncPPRCResult = niAsyncPPRCSvc.pauseAsyncPPRC(sessionID, niMasterLSS, masterSlaveAssoc, options);
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::pauseGMSession() End");
        return asyncPPRCResult;
    }

    /**
     * Pause the Global Mirror Session either on demand or on an incoming Session
     * Pause Enterprise Storage Server Notification.
     *
     */
    public NIAsyncPPRCResult pauseGMSession(int session, LogicalSubsystem lssMaster, NIResourceIDPair[] masterSlaveAssoc, NIAsyncPPRC[] options) {
        // Caller-supplied associations are passed through to pauseAsyncPPRC unchanged.
        log.printVerbose(this.getClass().getName() + "::pauseGMSession()  session: [" + session + "] lss:[" + lssMaster.toString() + "] Start");
        this.getPPRCService();

        NIAsyncPPRCResult asyncPPRCResult = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            NILSSID niMasterLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lssMaster);
            asyncPPRCResult = niAsyncPPRCSvc.pauseAsyncPPRC(sessionID, niMasterLSS, masterSlaveAssoc, options);
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::pauseGMSession() End");
        return asyncPPRCResult;
    }

    /**
     * Resume the Global Mirror Session either on demand or on an incoming Session
     * Resume Enterprise Storage Server Notification.
     *
     */
    public NIAsyncPPRCResult resumeGMSession(int session, LogicalSubsystem lssMaster, NIAsyncPPRC[] options) {
        // Counterpart of pauseGMSession for resumeAsyncPPRC, sent with an empty association array;
        // null after a caught ESSNI error.
        log.printVerbose(this.getClass().getName() + "::resumeGMSession() Start");
        this.getPPRCService();

        NIAsyncPPRCResult asyncPPRCResult = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            NILSSID niMasterLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lssMaster);
            NIResourceIDPair[] masterSlaveAssoc = new NIResourceIDPair[0];
            asyncPPRCResult = niAsyncPPRCSvc.resumeAsyncPPRC(sessionID, niMasterLSS, masterSlaveAssoc, options);
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::resumeGMSession() End");
        return asyncPPRCResult;
    }

    /**
     * Resume the Global Mirror Session either on demand or on an incoming Session
     * Resume Enterprise Storage Server Notification.
     *
     */
    public NIAsyncPPRCResult resumeGMSession(int session, LogicalSubsystem lssMaster, NIResourceIDPair[] masterSlaveAssoc, NIAsyncPPRC[] options) {
        // Resumes with the caller's associations passed through unchanged.
        log.printVerbose(this.getClass().getName() + "::resumeGMSession() Start");
        this.getPPRCService();

        NIAsyncPPRCResult asyncPPRCResult = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            NILSSID niMasterLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lssMaster);
            asyncPPRCResult = niAsyncPPRCSvc.resumeAsyncPPRC(sessionID, niMasterLSS, masterSlaveAssoc, options);
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::resumeGMSession() End");
        return asyncPPRCResult;
    }

    /**
     * Terminate the Global Mirror Session either on demand or on an incoming
     * Session Terminate Enterprise Storage Server Notification.
     *
     */
    public NIAsyncPPRCResult terminateGMSession(int session, LogicalSubsystem lssMaster, NIAsyncPPRC[] options) {
        // Terminates the session on the master LSS with an empty association array; null after a
        // caught ESSNI error.
        log.printVerbose(this.getClass().getName() + "::terminateGMSession() Start");
        this.getPPRCService();

        NIAsyncPPRCResult asyncPPRCResult = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            NILSSID niMasterLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lssMaster);
            NIResourceIDPair[] masterSlaveAssoc = new NIResourceIDPair[0];
            asyncPPRCResult = niAsyncPPRCSvc.terminateAsyncPPRC(sessionID, niMasterLSS, masterSlaveAssoc, options);
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::terminateGMSession() End");
        return asyncPPRCResult;
    }

    /**
     * Terminate the Global Mirror Session either on demand or on an incoming
     * Session Terminate Enterprise Storage Server Notification.
     *
     */
    public NIAsyncPPRCResult terminateGMSession(int session, LogicalSubsystem lssMaster, NIResourceIDPair[] masterSlaveAssoc, NIAsyncPPRC[] options) {
        // Terminates with the caller's associations passed through unchanged.
        log.printVerbose(this.getClass().getName() + "::terminateGMSession() Start");
        this.getPPRCService();

        NIAsyncPPRCResult asyncPPRCResult = null;
        try {
            NISessionID sessionID = new NISessionID(64, session);
            NILSSID niMasterLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lssMaster);
            asyncPPRCResult = niAsyncPPRCSvc.terminateAsyncPPRC(sessionID, niMasterLSS, masterSlaveAssoc, options);
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::terminateGMSession() End");
        return asyncPPRCResult;
    }

    /**
     * Groups copies by the upper-cased array ID of their source Lun, keeping input order within
     * each group; Hashtable rejects null keys, so every source Lun needs an array ID.
     */
    public Map<String, Vector<FlashCopy>> getFlashCopiesPerDSArray(List<FlashCopy> gmFlashCopies) {
        Map<String, Vector<FlashCopy>> mapFlashCopiesPerDSArray = new Hashtable<String, Vector<FlashCopy>>();
        for (FlashCopy gmFlashCopy : gmFlashCopies) {
            String strDSArrayId = gmFlashCopy.getSourceLun().getArrayId().toUpperCase();
            Vector<FlashCopy> vecGMFlashCopiesOnSameSite = mapFlashCopiesPerDSArray.get(strDSArrayId);
            if (vecGMFlashCopiesOnSameSite == null) {
                vecGMFlashCopiesOnSameSite = new Vector<FlashCopy>();
            }

            vecGMFlashCopiesOnSameSite.add(gmFlashCopy);
            mapFlashCopiesPerDSArray.put(strDSArrayId, vecGMFlashCopiesOnSameSite);
        }

        return mapFlashCopiesPerDSArray;
    }

    public boolean commitOrRevertFlashCopies(List<FlashCopy> listFlashCopies, Map<String, EssniService> connectedArrayMap) {
        // Chooses one withdraw action for the whole list from two facts, whether every copy is
        // revertible and whether all sequence numbers are equal, then sends it per array through
        // the service found in connectedArrayMap under the upper-case array ID. Returns false for
        // an empty list or when a chosen action returned null.
        log.printVerbose(this.getClass().getName() + "::commitOrRevertFlashCopies() Start");

        boolean isSuccessful = true;
        boolean isAllRevertible = true;
        boolean isAllRevertibleDisabled = true;
        boolean isAllSeqNumberEqual = true;
        int i = 0;
        long seqNumber = 0;

        if (listFlashCopies.size() == 0) {
            log.printError("No flash copies.");
            return false;
        }

        // Each flag can only change from true to false as the copies are scanned.
        for (FlashCopy fc : listFlashCopies) {
            isAllRevertible = isAllRevertible && fc.isRevertible();
            isAllRevertibleDisabled = isAllRevertibleDisabled && (!fc.isRevertible());

            // Each number is compared with the one before it, which is enough to detect all-equal:
            // 7, 7, 8 turns the flag false at the third copy.
            if (i == 0) {
                seqNumber = fc.getSequenceNumber();
            } else {
                isAllSeqNumberEqual = isAllSeqNumberEqual && (seqNumber == fc.getSequenceNumber());
                seqNumber = fc.getSequenceNumber();
            }

            // Once both flags are false the outcome is fixed, a revert, so the scan stops;
            // isAllRevertibleDisabled no longer affects that branch.
            if (!isAllRevertible && !isAllSeqNumberEqual) {
                break;
            }
        }

        Map<String, Vector<FlashCopy>> mapFlashCopiesPerDSArray = getFlashCopiesPerDSArray(listFlashCopies);

        NIFlashCopyWithdrawCommit commit = NIFlashCopyWithdrawCommit.Option;
        NIFlashCopyWithdrawRevert revert = NIFlashCopyWithdrawRevert.Option;

        NICopyResult[] copyResults = null;
        EssniService dsArrayFlashCopiesOn = null;
        String strOperation = "";
        String strArrayId = "";
        for (String strSiteId : mapFlashCopiesPerDSArray.keySet()) {
            strArrayId = strSiteId;
            dsArrayFlashCopiesOn = connectedArrayMap.get(strArrayId.toUpperCase());

            Vector<FlashCopy> flashCopiesOnDSArray = mapFlashCopiesPerDSArray.get(strSiteId);
            FlashCopy[] aryFlashCopies = new FlashCopy[flashCopiesOnDSArray.size()];
            flashCopiesOnDSArray.toArray(aryFlashCopies);
            copyResults = null;
            strOperation = "";

            // All revertible with equal numbers gives revert; none revertible with equal numbers
            // gives no action; mixed with equal numbers gives commit; not all revertible with
            // unequal numbers gives revert. All revertible with unequal numbers matches no branch,
            // leaves copyResults null and strOperation empty, and is reported as a failure below.
            if (isAllRevertible && isAllSeqNumberEqual) {
                copyResults = dsArrayFlashCopiesOn.withdrawFCRelationship(aryFlashCopies, new NIFlashCopyWithdraw[] { revert });
                strOperation = "Revert ";
            } else if (isAllRevertibleDisabled && isAllSeqNumberEqual) { // Target
                                                                         // GM
                                                                         // was
                                                                         // failed
                                                                         // over
                strOperation = "Nothing "; // no action needed.
            } else if (!isAllRevertible && isAllSeqNumberEqual) {
                copyResults = dsArrayFlashCopiesOn.withdrawFCRelationship(aryFlashCopies, new NIFlashCopyWithdraw[] { commit });
                strOperation = "Commit ";
            } else if (!isAllRevertible && !isAllSeqNumberEqual) {
                copyResults = dsArrayFlashCopiesOn.withdrawFCRelationship(aryFlashCopies, new NIFlashCopyWithdraw[] { revert });
                strOperation = "Revert ";
            }

            // A failure stops processing of the remaining arrays; the no-action case continues
            // with the next array.
            if (copyResults != null && (!"Nothing ".equals(strOperation))) {
                for (NICopyResult result : copyResults) {
                    log.printInfo(strOperation + result.getResourcePair().toString() + " " + result.isSuccessful() + ". On array:" + strArrayId);
                }
            } else if ((!"Nothing ".equals(strOperation))) {
                log.printError("Fail to commit or revert. The result is NULL.");
                isSuccessful = false;
                break;
            } else {
                log.printInfo("No action needed");
                isSuccessful = true;
            }
        }

        log.printVerbose(this.getClass().getName() + "::commitOrRevertFlashCopies() End");

        return isSuccessful;
    }

    /**
     * Same as the five-argument form without extra path options; the do-not-create-if-path-exists
     * option is still appended there.
     */
    public boolean establishPPRCPath(LogicalSubsystem lssSource, LogicalSubsystem lssTarget, EssniService remoteEssniService, Vector<String> vecHostPortIdPairs) {
        return establishPPRCPath(lssSource, lssTarget, remoteEssniService, vecHostPortIdPairs, new NIPPRCEstablishPath[0]);
    }

    /**
     * Establish PPRC paths
     *
     * @param lssSource
     *            source LSS
     * @param lssTarget
     *            target LSS
     * @param remoteEssniService
     *            remote storage service
     * @param vecHostPortIdPairs
     *            optional port pairs
     * @param pathOptions
     *            ESSNI options
     * @return operation results, Boolean.TRUE if successful
     */
    public boolean establishPPRCPath(LogicalSubsystem lssSource, LogicalSubsystem lssTarget, EssniService remoteEssniService, Vector<String> vecHostPortIdPairs, NIPPRCEstablishPath[] pathOptions) {
        log.printVerbose(this.getClass().getName() + "::establishPPRCPath() Start");
        this.getPPRCService();

        boolean blnCreateSuccessfully = false;
        try {

            // Any existing path from the source LSS to the remote target LSS ends the method with
            // true, without comparing its ports against vecHostPortIdPairs.
            Vector<String> vecExistingHostPortPairs = this.getPPRCPathHostPortPairs(lssSource, lssTarget, remoteEssniService);
            if (!vecExistingHostPortPairs.isEmpty()) {
                log.printInfo("Have available pprc path, so skip to create new one.");
                return true;
            }

            NILSSID sourceLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lssSource);
            NILSSID targetLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(remoteEssniService, lssTarget);

            // Asks this array which FCP connections between the two LSSs can carry PPRC; a null
            // candidate array ends with false.
            NICandidateConnectionResult candidateConnectionResult = niPPRCSvc.queryFCPAvailableForPPRC(sourceLSS, targetLSS);

            NIPPRCCandidateConnection[] aryValidConnections = candidateConnectionResult.getPPRCCandidates();

            if (aryValidConnections != null) {
                int intSeleltedPPRCCandidatesNum = 3; // select 3 connections by
                                                      // default
                NIPPRCCandidateConnection[] arySelectedConnections = null;

                // Select connections by vecHostPortIdPairs if it's not empty.
                if ((vecHostPortIdPairs != null) && !vecHostPortIdPairs.isEmpty()) {
                    String secHostPortID = "";
                    String inputSecHostPortID = "";

                    Vector<NIPPRCCandidateConnection> vecValidConnections = new Vector<NIPPRCCandidateConnection>();

                    // choose valid connections
                    for (int i = 0; i < aryValidConnections.length; i++) {
                        // Port IDs are compared as decimal text: an entry "12:34" selects the
                        // candidate whose source port prints 12 and whose attached port prints 34.
                        String hostPortID = String.valueOf(aryValidConnections[i].getSourcePort().getPortID());
                        NIFCPCandidateConnection fcpConn = (NIFCPCandidateConnection) aryValidConnections[i];
                        secHostPortID = String.valueOf(fcpConn.getAttachedPort().getPortID());

                        // Only select Connections in HostPortPair
                        for (String portPairs : vecHostPortIdPairs) {
                            // Each entry needs a ":"; the part before it is this array's port ID
                            // and the part after it the remote port ID, the same form
                            // getPPRCPathHostPortPairs returns.
                            String inputHostPortID = portPairs.split(":")[0];
                            inputSecHostPortID = portPairs.split(":")[1];

                            if (hostPortID.equals(inputHostPortID) && secHostPortID.equals(inputSecHostPortID)) {
                                vecValidConnections.add(aryValidConnections[i]);

                                break;
                            }
                        }
                    }

                    if (!vecValidConnections.isEmpty()) {
                        arySelectedConnections = new NIPPRCCandidateConnection[vecValidConnections.size()];
                        vecValidConnections.toArray(arySelectedConnections);
                    }
                } // end of if //Select connections completed.
                else { // Use three prior connections.

                    // Without port pairs, the first three candidates in ESSNI's order are used, or
                    // all of them if fewer: five candidates give indexes 0 to 2, two candidates
                    // give both.
                    if (aryValidConnections.length >= intSeleltedPPRCCandidatesNum) {
                        arySelectedConnections = new NIPPRCCandidateConnection[intSeleltedPPRCCandidatesNum];
                        for (int i = 0; i < intSeleltedPPRCCandidatesNum; i++) {
                            arySelectedConnections[i] = aryValidConnections[i];
                        }
                    } else {
                        arySelectedConnections = aryValidConnections;
                    }
                }

                // Null only when port pairs were given and none matched a candidate.
                if (arySelectedConnections == null) {
                    log.printInfo("No available PPRCCandidateConnection found!!!");
                    return false;
                }

                log.printInfo("Selected PPRC Candidate Connections counts:" + arySelectedConnections.length);

                NIPPRCEstablishPathDoNotCreateIfPathExists exists = NIPPRCEstablishPathDoNotCreateIfPathExists.Option;
                // The caller's options are copied and the do-not-create-if-path-exists option is
                // appended last: one caller option gives an array of two.
                NIPPRCEstablishPath[] allPathOptions = new NIPPRCEstablishPath[1 + pathOptions.length];
                for (int i = 0; i < pathOptions.length; i++) {
                    allPathOptions[i] = pathOptions[i];
                }
                allPathOptions[pathOptions.length] = exists;

                NICopyResult niCopyResult = niPPRCSvc.establishPath(sourceLSS, targetLSS, allPathOptions, arySelectedConnections);

                if ((niCopyResult != null) && niCopyResult.isSuccessful()) {
                    log.printInfo("Establish PPRC path successfully." + lssSource + "->" + lssTarget);
                    blnCreateSuccessfully = true;
                } else {
                    // A null result is logged with the establish-path error code from
                    // SRAMessagesDefinitions.
                    int intErrorCode = niCopyResult == null ? SRAMessagesDefinitions.getFailToEstablishPPRCPath().getCode() : niCopyResult.getCode();
                    log.printError("Fail to establish PPRC path, ErrorCode:" + intErrorCode + "," + lssSource + "->" + lssTarget);
                }
            } else {
                log.printInfo("Not able to find available FCP for PPRC");
            }
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        } catch (Exception e) {
            // Any other exception, such as a port pair entry without ":", is logged and the method
            // returns false.
            log.printError(e.getMessage());
            e.printStackTrace();
        }

        log.printVerbose(this.getClass().getName() + "::establishPPRCPath() End");

        return blnCreateSuccessfully;
    }

    /**
     * Get host port pairs of current ESS for an LSS that is attached to another
     * ESS
     *
     * @param lssSource
     * @param lssTarget
     * @param remoteEssniService
     * @return host port pairs
     */
    public Vector<String> getPPRCPathHostPortPairs(LogicalSubsystem lssSource, LogicalSubsystem lssTarget, EssniService remoteEssniService) {
        // Lists the distinct "primary:secondary" port-ID pairs of paths from the source LSS on
        // this array to the target LSS on the remote array, in query order; empty when there are
        // none or on any ESSNI error.
        log.printVerbose(this.getClass().getName() + "::getPPRCPathHostPortIds() Start");

        Vector<String> vecHostPortPairs = new Vector<String>();
        try {
            this.getPPRCService();
            NILSSID sourceLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lssSource);
            NILSSID targetLSS = (NILSSID) LogicalSubsystemUtil.getNILSSID(remoteEssniService, lssTarget);

            // Queries every path of the source LSS and filters by target LSS afterwards.
            NILogicalPathQueryResult pathRes = niPPRCSvc.queryPPRCPath(new NILSSID[] { sourceLSS });
            if (pathRes != null) {
                Vector pathList = pathRes.getLogicalPPRCPaths();
                if (pathList != null) {
                    for (int i = 0; i < pathList.size(); i++) {
                        NILogicalPPRCPath pPath = (NILogicalPPRCPath) pathList.get(i);
                        NIResourceIDPair pPathIDPair = pPath.getResourcePair();
                        NILSSID pPathTgtLssID = (NILSSID) pPathIDPair.getTarget();

                        NILogicalPPRCPathData[] pPathDataArr = pPath.getPPRCPathData();
                        for (int j = 0; j < pPathDataArr.length; j++) {
                            NILogicalPPRCPathData pPathData = pPathDataArr[j];
                            int intHostPortID = pPathData.getPrimaryPortID().getPortID();
                            int intSecHostPortID = ((NIHostPortID) pPathData.getSecondaryPortID()).getPortID();
                            // Port IDs of -1 are skipped, so only path entries with both ports set
                            // contribute a pair.
                            if ((intHostPortID != -1) && (intSecHostPortID != -1)) {
                                String portPair = intHostPortID + ":" + intSecHostPortID;
                                // Targets are compared with NILSSID.equals against the ID resolved
                                // through the remote service.
                                if (pPathTgtLssID.equals(targetLSS) && (!vecHostPortPairs.contains(portPair))) {
                                    vecHostPortPairs.add(portPair);
                                }
                            }
                        }
                    }
                }
            }

        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::getPPRCPathHostPortIds() End");

        return vecHostPortPairs;
    }

    public int getPPRCStatus(NIResourceIDPair niResourceIDPair) {
        log.printVerbose(this.getClass().getName() + "::getPPRCStatus() Start");
        // 9999 is returned when no relationship exists for the pair or the query threw; otherwise
        // the state value of the first relationship, whose attributes are cast to NIPPRCAttribute.
        int intState = 9999;
        try {
            this.getPPRCService();
            NICopyServicesQueryResult csResults = niPPRCSvc.queryRelationship(new NIResourceIDPair[] { niResourceIDPair });
            Vector<NIRelationship> csRelationShips = csResults.getRelationshipList();
            if ((csRelationShips != null) && (csRelationShips.size() > 0)) {
                NIRelationship rel = csRelationShips.get(0);

                NIPPRCAttribute rcAttr = (NIPPRCAttribute) rel.getAttributes();
                NIResourceIDPair ridPair = rel.getResourcePair();

                intState = rcAttr.getState().getStateValue();
                log.printInfo("State for " + ridPair + " is:" + intState);
            }

        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::getPPRCStatus() End");

        return intState;
    }

    /**
     * synchronized on this instance, so deletions through one service run one at a time while
     * other instances are not blocked.
     */
    public synchronized boolean deleteLun(Lun lun, int timeOutSecs) {
        log.printVerbose(this.getClass().getName() + "::deleteLun() Start: " + lun);

        boolean successful = false;

        try {

            NIVolumeID niVolumeID = (NIVolumeID) LunUtil.getNIVolumeID(this, lun);
            // Deletes one volume and keeps the first result of the returned array.
            NIConfigResult result = this.getLogicalConfigurationService().deleteVolumes(new NIVolumeID[] { niVolumeID })[0];
            log.printInfo("Return code when deleting lun:" + result.getCode());

            boolean isTimeOut = false;
            Date startedDate = new Date();
            while (!isTimeOut) {
                // While the delete returns code -1101835146, the volume is detached from every
                // host port and the delete retried once a second until timeOutSecs have passed;
                // any other code ends the loop.
                if (result.getCode() == -1101835146) {
                    try {
                        log.printInfo("Wait for some time to detach volumes again ...");
                        Thread.currentThread();
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    isTimeOut = TimeUtil.isTimeOut(startedDate, timeOutSecs);
                    // Calls the private detach directly, without the file lock, and passes null to
                    // detach from every attached port.
                    this.detachVolumeFromHost(lun, null);
                    result = this.getLogicalConfigurationService().deleteVolumes(new NIVolumeID[] { niVolumeID })[0];
                } else {
                    break;
                }
            }

            successful = result.isSuccessful();
        }

        catch (NIUnavailableServerException e) {
            log.printError(e.getMessage());
        } catch (NIUnsupportedException e) {
            log.printError(e.getMessage());
        } catch (NIUnauthorizedServerException e) {
            log.printError(e.getMessage());
        } catch (NIServerException e) {
            log.printError(e.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::deleteLun() End: " + successful);
        return successful;
    }

    public boolean isSessionExistOnLSS(LogicalSubsystem lss, int intSessionId) {
        // Queries the array directly, bypassing the per-LSS cache, and scans every session ID on
        // the LSS for the given number; false when none matches, the status is null or the query
        // threw.
        log.printVerbose(this.getClass().getName() + "::isSessionExistOnLSS() Start: " + lss + ".Session Id:" + StringUtil.intToHexString(intSessionId));

        boolean isExist = false;

        try {
            this.getPPRCService();

            NIXDCQuerySession[] querySessionArr = new NIXDCQuerySession[1];
            NIXDCSessionStatus sessionStatus = niAsyncPPRCSvc.queryXDCSession((NILSSID) LogicalSubsystemUtil.getNILSSID(this, lss), querySessionArr);

            NISessionID sessionID = null;
            if (sessionStatus != null) {
                Enumeration<?> en = sessionStatus.getSessionIDs();
                while (en.hasMoreElements()) {
                    sessionID = (NISessionID) en.nextElement();
                    log.printInfo("Found session: " + lss + " Session ID: " + StringUtil.intToHexString(sessionID.getSessionNumber()));
                    if (sessionID.getSessionNumber() == intSessionId) {
                        isExist = true;
                        break;
                    } else {
                        log.printInfo("Found session:" + StringUtil.intToHexString(sessionID.getSessionNumber()) + ", but it's not equal to input session id:"
                                + StringUtil.intToHexString(intSessionId));
                    }
                }
            } else {
                log.printWarn("Session status for" + lss + " is null, ignore");
                isExist = false;
            }

        } catch (NIUnavailableServerException e) {
            log.printError("NIServer Unavailable ServerException " + e.getCompletionStatus());
            log.printError(e.getLocalizedMessage());
            log.printError(e.getAdditionalInfo());
            e.printStackTrace();
        } catch (NIUnsupportedException e) {
            e.printStackTrace();
        } catch (NIUnauthorizedServerException e) {
            e.printStackTrace();
        }

        catch (NIServerException e) {
            log.printError("NIServer Exception " + e.getCompletionStatus());
            log.printError(e.getLocalizedMessage());
            log.printError(e.getAdditionalInfo());
            e.printStackTrace();
        }

        log.printVerbose(this.getClass().getName() + "::isSessionExistOnLSS() End: " + isExist);
        return isExist;

    }

    public RemoteCopy getLatestRemoteCopy(RemoteCopy remoteCopy, EssniService remoteEssniService) {
        // Re-reads one pair from the array, bypassing all caches, and returns a RemoteCopy for the
        // first NIRelationship in the result; null when the query fails or finds nothing.
        log.printVerbose(this.getClass().getName() + "::getLatestRemoteCopy() Start: " + remoteCopy);

        RemoteCopy rcLatest = null;

        try {
            this.getPPRCService();
            NIResourceIDPair resourceIDPair = CopyPairUtil.getNIVolumeIDPair(this, remoteEssniService, remoteCopy);
            NICopyServicesQueryResult res = niPPRCSvc.queryRelationship(new NIResourceIDPair[] { resourceIDPair });
            if (res.isSuccessful()) {

                for (Object obj : res.getRelationshipList()) {
                    if (obj instanceof NIRelationship) {
                        NIRelationship rel = (NIRelationship) obj;
                        rcLatest = RemoteCopy.getRemoteCopy(rel, this);
                        log.printInfo("Found latest remote copy:" + rcLatest);
                        break;
                    }
                }
            } else {
                log.printError("Not able to get latest remote copy. Error Code is" + StringUtil.wrapWithSquareBrackets(res.getCode()));
            }
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::getLatestRemoteCopy() End: ");
        return rcLatest;

    }

    /**
     * Same as the RemoteCopy form for a pair already expressed as ESSNI IDs.
     */
    public RemoteCopy getLatestRemoteCopy(NIResourceIDPair resourceIDPair) {
        log.printVerbose(this.getClass().getName() + "::getLatestRemoteCopy() Start: " + resourceIDPair);

        RemoteCopy rcLatest = null;

        try {
            this.getPPRCService();
            NICopyServicesQueryResult res = niPPRCSvc.queryRelationship(new NIResourceIDPair[] { resourceIDPair });
            if (res.isSuccessful()) {
                for (Object obj : res.getRelationshipList()) {
                    if (obj instanceof NIRelationship) {
                        NIRelationship rel = (NIRelationship) obj;
                        rcLatest = RemoteCopy.getRemoteCopy(rel, this);
                        log.printInfo("Found latest remote copy:" + rcLatest);
                        break;
                    }
                }
            } else {
                log.printError("Not able to get latest remote copy. Error Code is" + StringUtil.wrapWithSquareBrackets(res.getCode()));
            }
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::getLatestRemoteCopy() End: ");
        return rcLatest;

    }

    public RemoteCopy getLatestRemoteCopyOnTarget(RemoteCopy remoteCopy, EssniService localEssniService) {
        // Resolves the target Lun through this service, queries every relationship of that volume
        // and returns the one whose source Lun equals remoteCopy's source, built with
        // localEssniService; null when none matches.
        log.printVerbose(this.getClass().getName() + "::getLatestRemoteCopyOnTarget() Start: " + remoteCopy);

        RemoteCopy rcLatest = null;

        try {
            this.getPPRCService();

            NIVolumeID volumeIdTarget = (NIVolumeID) LunUtil.getNIVolumeID(this, remoteCopy.getTargetLun());
            // Query by target volume; the device ID may have changed, so the
            // pair is not compared.
            NICopyServicesQueryResult res = niPPRCSvc.queryRelationship(volumeIdTarget, volumeIdTarget);
            if (res.isSuccessful()) {

                for (Object obj : res.getRelationshipList()) {
                    if (obj instanceof NIRelationship) {
                        NIRelationship rel = (NIRelationship) obj;
                        NIResourceIDPair ridPair = rel.getResourcePair();

                        // The source ID text is turned into device-ID form, "/" to "-", and
                        // compared with Lun.equals.
                        Lun srcLun = new Lun(ridPair.getSource().toString().replaceAll("/", "-"));

                        if (remoteCopy.getSourceLun().equals(srcLun)) {
                            rcLatest = RemoteCopy.getRemoteCopy(rel, localEssniService);
                            log.printInfo("Found latest remote copy:" + rcLatest);
                            break; // find the target lun by source, not by
                                   // device ID.
                        }

                    }
                }
            } else {
                log.printError("Not able to get latest remote copy. Error Code is" + StringUtil.wrapWithSquareBrackets(res.getCode()));
            }
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::getLatestRemoteCopyOnTarget() End: ");
        return rcLatest;
    }

    public NIXDCOutOfSyncStatus getXDCOutOfSync(LogicalSubsystem lss, int intSessionId, NIXDCQueryOOS[] options) {
        // Passes the session, this array's LSS and the caller's options straight to
        // queryXDCOutOfSync; null after a caught ESSNI error.
        log.printVerbose(this.getClass().getName() + "::getXDCOutOfSync() Start: " + lss + ".Session id:" + StringUtil.intToHexString(intSessionId));
        NIXDCOutOfSyncStatus outOfSyncStatus = null;

        try {
            this.getPPRCService();
            NISessionID sessionID = new NISessionID(64, intSessionId);
            NILSSID lssID = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lss);
            outOfSyncStatus = niAsyncPPRCSvc.queryXDCOutOfSync(sessionID, lssID, options);
        }

        catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }
        log.printVerbose(this.getClass().getName() + "::getXDCOutOfSync() End: ");
        return outOfSyncStatus;

    }

    public NIXDCSessionInfo getLatestSessionInfo(LogicalSubsystem lss, int intSessionId) {
        // Uncached counterpart of getSessionInfo that picks the session by number instead of
        // taking the first: an LSS with sessions 1 and 2 asked for 2 returns the info of session
        // 2, or null when it is absent.
        log.printVerbose(this.getClass().getName() + "::getLatestSessionInfo() Start: " + lss + ".Session id:" + StringUtil.intToHexString(intSessionId));

        NIXDCSessionInfo sessionInfo = null;

        try {
            this.getPPRCService();
            NIXDCQuerySession[] querySessionArr = new NIXDCQuerySession[1];
            NILSSID lssID = (NILSSID) LogicalSubsystemUtil.getNILSSID(this, lss);
            NIXDCSessionStatus sessionStatus = niAsyncPPRCSvc.queryXDCSession(lssID, querySessionArr);

            NISessionID sessionID = null;
            if (sessionStatus != null) {
                Enumeration<?> en = sessionStatus.getSessionIDs();
                while (en.hasMoreElements()) {
                    sessionID = (NISessionID) en.nextElement();
                    if (sessionID.getSessionNumber() == intSessionId) {
                        log.printInfo("Found session: " + lss + " Session ID: " + StringUtil.intToHexString(sessionID.getSessionNumber()));
                        sessionInfo = sessionStatus.getXDCSessionInfo(sessionID);
                        break;
                    }
                }
            } else {
                log.printWarn("Session status for" + lss + " is null, ignore");
            }
        } catch (NIUnavailableServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnsupportedException ue) {
            log.printError(ue.getMessage());
        } catch (NIUnauthorizedServerException ue) {
            log.printError(ue.getMessage());
        } catch (NIServerException ue) {
            log.printError(ue.getMessage());
        }

        log.printVerbose(this.getClass().getName() + "::getLatestSessionInfo() End: ");
        return sessionInfo;
    }

}
