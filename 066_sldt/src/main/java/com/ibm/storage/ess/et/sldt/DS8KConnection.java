/*
 * Manages the management connection to one storage device. It resolves the device's primary and
 * secondary addresses into a lazily built NIServices handle, opens the session, reads ESS
 * configuration flags and collects PPRC relationships grouped into DS8KRelationship entries. The
 * single niService field is shared by every public method: connect, triggerConnection, getValidESS
 * and queryPPRCRelationship each build it on first use, so callers need not call connect first.
 * The flag queries go through getValidESS, which reconnects if the session dropped and picks the
 * online ESS whose ID string equals the device ID. queryPPRCRelationship does not pass on
 * connection or query exceptions; it records them as a device status code and returns an empty
 * list.
 */
package com.ibm.storage.ess.et.sldt;

import com.ibm.storage.ess.et.sldt.entity.DS8KDevice;
import com.ibm.storage.ess.et.sldt.entity.DS8KRelationship;
import com.ibm.storage.ess.et.sldt.entity.DS8KVolumeMapping;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

public class DS8KConnection {

    private static Logger logger = SLDTDaemonLogger.getLogger(DS8KConnection.class);

    /**
     * Supplies the addresses, credentials and ID used by every call; a null device makes getNiSvc
     * throw NullPointerException.
     */
    private DS8KDevice device;
    /**
     * Built once by getNiSvc and kept even after disconnect, so later connects and queries reuse
     * the same handle.
     */
    private NIServices niService;

    public DS8KConnection(DS8KDevice device) {
        this.device = device;
    }

    /**
     * Builds a new NIServices handle from the device's addresses and credentials, stores it in
     * niService and also returns it.
     */
    private NIServices getNiSvc() throws DS8KConnectionException {

        if (device == null) {
            throw new NullPointerException();
        }
        InetAddress iAddr1 = null;
        InetAddress iAddr2 = null;
        String server1 = device.getPrimaryHmcIp();
        String server2 = device.getSecondaryHmcIp();
        // The secondary is resolved separately from the primary. If the primary name does not
        // resolve, the secondary takes the first slot and the second slot stays null.
        if ((server1 != null) && (server1.length() > 0)) {
            try {
                iAddr1 = InetAddress.getByName(server1);
            } catch (UnknownHostException e) {
                logger.info("Unkown server was specified : " + server1);
            }
            try {
                if ((server2 != null) && (server2.length() > 0)) {
                    if (iAddr1 == null) {
                        iAddr1 = InetAddress.getByName(server2);
                    } else {
                        iAddr2 = InetAddress.getByName(server2);
                    }
                }
            } catch (UnknownHostException e) {
                logger.info("Unkown server was specified : " + server2);
            }
        } else {
            try {
                if ((server2 != null) && (server2.length() > 0)) {
                    iAddr1 = InetAddress.getByName(server2);
                }
            } catch (UnknownHostException e) {
                logger.info("Unkown server was specified : " + server1);
            }
        }
        // Reached when neither address resolved or both were null or empty; for example, an empty
        // primary and an unresolvable secondary give INVALID_SERVER.
        if (iAddr1 == null && iAddr2 == null) {
            throw new DS8KConnectionException(DS8KConnectionException.INVALID_SERVER);
        }
        // The first slot is never null here; the second is null whenever only one address
        // resolved.
        NIServicesInfo info = new NIServicesInfo(iAddr1, iAddr2);
        NIAuthenticationInfo auth = new NIAuthenticationInfo(device.getUser(),
                device.getPwd());
        NIServices niSvc = new NIServices(info, auth, true);
        this.niService = niSvc;
        return this.niService;
    }

    /**
     * Null until one of the methods here has built the handle.
     */
    public NIServices getNiService() {
        return niService;
    }

    /**
     * Makes a single attempt: returns true once the session is up, and each failure it handles
     * ends in a DS8KConnectionException rather than false.
     */
    public boolean connect() throws DS8KConnectionException {

        boolean ret = false;
        if (null == niService) {
            niService = getNiSvc();
        }
        logger.info("*******Connecting to DS8K: " + device.getPrimaryHmcIp());

        try {
            // The argument is in seconds; setSocketConnectionTimeout turns 10 into 10000 ms.
            setSocketConnectionTimeout(10);
            int retCde = niService.connect("HMTU", "1.0");
            // Return code 4 maps to INVALID_PEER; any other non-zero code maps to
            // UNAVAILABLE_SERVER_FAILURE.
            if (0 != retCde) {
                if (4 == retCde) {
                    logger.info("Failed to connect to NI Server, for invalid ip address.");
                    throw new DS8KConnectionException(DS8KConnectionException.INVALID_PEER);
                } else {
                    logger.info("Failed to connect to NI Server \n \treturn code from essni:" + retCde);
                    throw new DS8KConnectionException(
                            DS8KConnectionException.UNAVAILABLE_SERVER_FAILURE);
                }
            }
            logger.info("-> Server " + device.getDeviceId() + " (" + device.getPrimaryHmcIp()
                    + "/" + device.getSecondaryHmcIp()
                    + ") connection established, user(" + device.getUser() + ")");
            ret = true;
        } catch (NIAuthenticationFailureException e) {
            logger
                    .info("Failed to connect to NI Server, for the reason: "
                            + NIAuthenticationFailureException.getTextForFailure(e.getCode()));
            throw new DS8KConnectionException(DS8KConnectionException.AUTHENTICATION_FAILURE, e);
        } catch (NIUnavailableServerException e) {
            logger.info("Failed to connect to NI Server, the server is unavailable. ");
            throw new DS8KConnectionException(DS8KConnectionException.UNAVAILABLE_SERVER_FAILURE, e);
        }
        return ret;
    }

    /**
     * Returns false when no handle exists yet; it never builds one or reconnects.
     */
    public boolean checkConnection() {
        boolean connected = false;
        if (null != niService) {
            connected = niService.checkConnection();
        }
        return connected;
    }

    /**
     * Works like connect but retries on NIUnavailableServerException: retry starts at 3 and the
     * loop runs while it is at least 0, giving up to four attempts with no pause between them.
     */
    public boolean triggerConnection() throws DS8KConnectionException {
        int retry = 3;
        boolean ret = false;
        if (null == niService) {
            niService = getNiSvc();
        }

        logger.debug("try to connect to DS8K: " + device.getPrimaryHmcIp()
                + " / " + device.getSecondaryHmcIp()
                + ", with user = " + device.getUser());
        setSocketConnectionTimeout(10);
        // Example: four unavailable-server failures in a row take retry from 3 to 2 to 1 to 0, and
        // the fourth failure, seen with retry at 0, is rethrown as UNAVAILABLE_SERVER_FAILURE.
        while (retry >= 0) {
            try {
                int retCde = niService.connect("HMTU", "1.0");
                // Non-zero return codes are mapped as in connect and thrown.
                if (0 != retCde) {
                    if (4 == retCde) {
                        logger.info("Failed to connect to NI Server, for invalid ip address.");
                        throw new DS8KConnectionException(DS8KConnectionException.INVALID_PEER);
                    } else {
                        logger.info("Failed to connect to NI Server \n \treturn code from essni:" + retCde);
                        throw new DS8KConnectionException(
                                DS8KConnectionException.UNAVAILABLE_SERVER_FAILURE);
                    }
                }
                logger.info("-> Server " + device.getDeviceId() + " (" + device.getPrimaryHmcIp()
                        + "/" + device.getSecondaryHmcIp()
                        + ") connection established, user(" + device.getUser() + ")");
                ret = true;
                break;
            } catch (NIAuthenticationFailureException e) {
                // An authentication failure ends the attempts at once.
                retry = 0;
                logger
                        .warn("Failed to connect to NI Server, for the reason: "
                                + NIAuthenticationFailureException.getTextForFailure(e
                                        .getCode()));
                throw new DS8KConnectionException(
                        DS8KConnectionException.AUTHENTICATION_FAILURE, e);
            } catch (NIUnavailableServerException e) {
                logger.warn("Failed to connect to NI Server, retry " + retry + " times");
                if (retry <= 0) {
                    throw new DS8KConnectionException(
                            DS8KConnectionException.UNAVAILABLE_SERVER_FAILURE, e);
                }
                retry--;
            }
        }
        return ret;
    }

    /**
     * Takes seconds and stores milliseconds, e.g. 10 becomes 10000. Zero or negative input leaves
     * the current value, and the handle is updated only when the value differs. Any exception is
     * logged and not rethrown.
     */
    private void setSocketConnectionTimeout(long timeout) {
        try {
            long curTimeout = niService.getSocketConnectionTimeout();
            long newTimeout = 0;
            if (timeout > 0) {
                newTimeout = timeout * 1000;
                if (curTimeout != newTimeout) {
                    niService.setSocketConnectionTimeout(newTimeout);
                    logger.info("NI socket connection timeout value is changed from "
                            + curTimeout + "ms to " + newTimeout + "ms.");
                }
            }
        } catch (Exception e) {
            logger.warn("Failed to set socket connection timeout value:" + e);
        }
    }

    /**
     * Unlike the socket timeout, the value is passed through without unit conversion and set only
     * when it differs. Any exception, including one caused by a handle not yet built, is logged
     * and not rethrown.
     */
    public void setNICommandTimeout(long timeout) throws DS8KConnectionException {

        try {
            long curTimeout = niService.getEssniService().getCommandTimeout();
            if (curTimeout != timeout) {
                niService.getEssniService().setCommandTimeout(timeout);
                logger.info("NI command timeout value is changed from " + curTimeout + " to "
                        + timeout);
            }
        } catch (Exception e) {
            logger.warn("Failed to set command connection timeout value:" + e);
        }

    }

    /**
     * Closes the session but leaves niService set, so a later connect reuses this handle.
     */
    public void disconnect() {
        if (niService != null) {
            logger.info("**************disconnect to NIServer!"
                    + device.getPrimaryHmcIp() + " / "
                    + device.getSecondaryHmcIp()
                    + ", with user = "
                    + device.getUser());
            niService.disconnect();
        }
    }

    /**
     * True when the ESS's smart tier monitoring mode is 1 or 2; a null ESS becomes QUERY_ESS_FAIL.
     */
    public boolean etEnabled() throws DS8KConnectionException {
        boolean isSp = false;

        NIESS ess = getValidESS();

        if (null != ess) {
            if (ess.getSmartTierMonitoringMode() == 2
                    || ess.getSmartTierMonitoringMode() == 1) {
                isSp = true;
            }
        } else {
            throw new DS8KConnectionException(DS8KConnectionException.QUERY_ESS_FAIL);
        }
        return isSp;
    }

    /**
     * Adds the requirement that the mirror coordination mode is 2 to the monitoring-mode test of
     * etEnabled.
     */
    public boolean pstEnabled() throws DS8KConnectionException {
        boolean isSp = false;

        NIESS ess = getValidESS();
        if (null != ess) {
            if (ess.getMirrorCoordinationMode() == 2) {
                if (ess.getSmartTierMonitoringMode() == 2
                        || ess.getSmartTierMonitoringMode() == 1) {
                    isSp = true;
                }
            }
        } else {
            throw new DS8KConnectionException(DS8KConnectionException.QUERY_ESS_FAIL);
        }
        return isSp;
    }

    /**
     * Starts from true; only a mirror coordination mode of 0 gives false.
     */
    public boolean pstInstalled() throws DS8KConnectionException {
        boolean isSp = true;

        NIESS ess = getValidESS();
        if (null != ess) {
            if (ess.getMirrorCoordinationMode() == 0) {
                isSp = false;
            }
        } else {
            throw new DS8KConnectionException(DS8KConnectionException.QUERY_ESS_FAIL);
        }
        return isSp;
    }

    /**
     * Returns the online ESS whose ID string equals the device ID, or null when the query fails or
     * a server error occurs; callers turn null into QUERY_ESS_FAIL.
     */
    @SuppressWarnings("unchecked")
	private NIESS getValidESS() throws DS8KConnectionException {
        // make sure the sfi is still valid!
        NIConfigQueryResult queryResult = null;
        Iterator<NIESS> iter = null;
        NIESS ess = null;

        try {
            boolean connected = false;
            if (null == this.niService) {
                this.niService = getNiSvc();
            }
            connected = this.niService.checkConnection();
            if (!connected) {
                // Reconnects with a single attempt; its exceptions reach the caller.
                connected = connect();
            }

            if (connected) {
                queryResult = niService.getDomainService().getESSs();
                if (queryResult.isSuccessful()) {
                    List<NIESS> resultList = queryResult.getResourceList();
                    // A null or empty list returns null without INVALID_SFI; INVALID_SFI is thrown
                    // only when ESSs were listed but none matched.
                    if (resultList != null && !resultList.isEmpty()) {
                        iter = resultList.iterator();
                        while (iter.hasNext()) {
                            NIESS tmp = iter.next();
                            NIESSID niESSID = (NIESSID) tmp.getID();
                            String sfi = niESSID.toString();
                            logger.debug("SFI :" + sfi);
                            boolean state = niESSID.isOffline();
                            logger.debug("Is offline:" + state);
                            // An offline ESS with the right ID is passed over, so it counts as no
                            // match.
                            if (sfi.equals(device.getDeviceId()) && (!state)) {
                                ess = tmp;
                                break;
                            }
                        }
                        if (null == ess) {
                            logger.info("invalid SFI provided.");
                            throw new DS8KConnectionException(DS8KConnectionException.INVALID_SFI);
                        }
                    }
                } else {
                    logger.debug("get ess with error result! error code from essni:"
                            + queryResult.getCode());
                }
            } else {
                logger.info("Storage connection failed, can not get the ESS info.");
            }
        } catch (NIServerException e) {
            // Server errors are logged only, and the method returns null.
            logger.error(e);
        }
        return ess;
    }

    /**
     * Returns the matched ESS's ID or null; INVALID_SFI and connection failures come through from
     * getValidESS.
     */
    public NIESSID validateSFIstate() throws DS8KConnectionException {
        // make sure the sfi is still valid!
        NIESS ess = getValidESS();
        NIESSID essID = null;
        if (null != ess) {
            essID = (NIESSID) ess.getID();
        }
        return essID;
    }

    /**
     * Looks the device up through a new DS8KDeviceManager and sets the current state on the object
     * it returns. The local variable shadows the field, so this.device is written only if the
     * manager returns that same object. An ID the manager does not find is ignored.
     */
    private void setStorageStatus(int statusCode) {
        DS8KDeviceManager ds8kDeviceManager = new DS8KDeviceManager();
        DS8KDevice device = ds8kDeviceManager.getDeviceById(this.device.getDeviceId());
        if (null != device) {
            device.setCurState(statusCode);
        }
    }

    /**
     * On each failure it logs, records a status code (the exception's error code, QUERY_ESS_FAIL,
     * QUERY_PPRC_FAIL, or 9 when no relationships are found) and returns the empty list, so an
     * empty result can mean failure.
     */
    public List<DS8KRelationship> queryPPRCRelationship() {
        List<DS8KRelationship> resultList = new ArrayList<DS8KRelationship>();
        DS8KRelationship pprcPair = null;
        DS8KVolumeMapping volMapping = null;
        DS8KRelationship.CopyType csType = null;
        NIESSID essID = null;
        boolean connected = false;

        if (null == this.niService) {
            try {
                this.niService = getNiSvc();
            } catch (DS8KConnectionException e) {
                logger.error(e);
                setStorageStatus(e.getErrorCode());
                return resultList;
            }
        }
        connected = this.niService.checkConnection();
        if (!connected) {
            try {
                // Uses the retrying path, so this call may make up to four connection attempts.
                connected = triggerConnection();
            } catch (DS8KConnectionException e) {
                logger.error(e);
                setStorageStatus(e.getErrorCode());
                return resultList;
            }
        }

        if (connected) {
            try {
                essID = validateSFIstate();
            } catch (DS8KConnectionException e) {
                logger.error(e);
                setStorageStatus(e.getErrorCode());
                return resultList;
            }

        }
        // Null covers a failed or empty ESS query as well as a server error already logged inside
        // getValidESS.
        if (null == essID) {
            logger.warn("get the ess id error, ignore current storage system! continue ...");
            setStorageStatus(DS8KConnectionException.QUERY_ESS_FAIL);
            return resultList;
        }

        NIPPRCService niPPRCSevice = this.niService.getPPRCService();
        NICopyServicesQueryResult niCSQueryResult = null;
        // One query covers the volume IDs from 0000 to FFFF on this ESS.
        NIVolumeID startVolume = new NIVolumeID(essID, "0000");
        NIVolumeID endVolume = new NIVolumeID(essID, "FFFF");

        try {
            niCSQueryResult = niPPRCSevice.queryRelationship(startVolume, endVolume);
        } catch (NIServerException e) {
            logger.error("query PPRC Relationship failed on device :" + essID, e);
            setStorageStatus(DS8KConnectionException.QUERY_PPRC_FAIL);
            return resultList;
        }

        if (!niCSQueryResult.isSuccessful()) {
            logger.error("Failed to query PPRC Relationships from Essni for DS8K"
                    + device.getDeviceId() + "\n");
            setStorageStatus(DS8KConnectionException.QUERY_PPRC_FAIL);
            return resultList;
        }
        if (niCSQueryResult.getRelationshipList().isEmpty()) {
            logger.warn("No PPRC relationships are found from Essni.");
            // storage status for "no PPRC relationships"
            setStorageStatus(9);
            return resultList;
        }
        Vector<NIRelationship> querylist = niCSQueryResult.getRelationshipList();
        NIPPRCAttribute pprcAttri;
        NIRelationship pprcRelationship;

        Iterator<NIRelationship> iter = querylist.iterator();
        while (iter.hasNext()) {
            pprcRelationship = iter.next();
            pprcAttri = (NIPPRCAttribute) pprcRelationship.getAttributes();
            // Relationships without attributes, or with multiple targets, are dropped.
            if (null == pprcAttri || pprcAttri.isMultipletgt()) {
                continue;
            }

            NIPPRCState pprcState = pprcAttri.getState();
            // Synchronous is tested first, so a relationship flagged both ways becomes MM; a
            // relationship with neither flag is skipped.
            if (pprcAttri.isSynchronous()) {
                csType = DS8KRelationship.CopyType.MM;
            } else if (pprcAttri.isExtendedDistance()) {
                csType = DS8KRelationship.CopyType.GC;
            } else {
                logger.warn("unknown relationship type. skip it!");
                continue;
            }
            NIResourceIDPair niResourcePair = pprcRelationship.getResourcePair();
            // Pairs that are not valid are dropped without a log entry.
            if (niResourcePair.isValid()) {
                NIVolumeID srcVolumeID = (NIVolumeID) niResourcePair.getSource();
                NIVolumeID tgtVolumeID = (NIVolumeID) niResourcePair.getTarget();
                String strSrcVolId = genVolumeID(srcVolumeID);
                String strTgtVolId = genVolumeID(tgtVolumeID);
                String strSrcSfiId = srcVolumeID.getESS().toString();
                String strTgtSfiId = tgtVolumeID.getESS().toString();

                volMapping = new DS8KVolumeMapping();
                volMapping.setSrcVolumeID(strSrcVolId);
                volMapping.setTargetVolumeID(strTgtVolId);
                volMapping.setState(pprcState);

                pprcPair = new DS8KRelationship();
                pprcPair.setSrcId(strSrcSfiId);
                pprcPair.setTargetId(strTgtSfiId);
                pprcPair.setType(csType);

                // indexOf relies on DS8KRelationship.equals, so relationships it treats as equal
                // add their volume mappings to the first such entry instead of creating new ones.
                int idx = resultList.indexOf(pprcPair);
                if (idx < 0) {
                    resultList.add(pprcPair);
                } else {
                    pprcPair = resultList.get(idx);
                }
                pprcPair.addVolMapping(volMapping);

            }
        }
        return resultList;
    }

    /**
     * Joins the LSS number and the volume number as two-digit lowercase hex, e.g. LSS 26 and
     * volume 5 give "1a05"; null input gives null.
     */
    private String genVolumeID(NIVolumeID niVolumeID) {
        if (null == niVolumeID) {
            return null;
        }
        NILSSID lss = niVolumeID.getLSS();
        int lss_num_int = lss.getLSSNumber();
        String lss_num_str = convertToStr(lss_num_int);
        int vol_num_int = niVolumeID.getVolNumber();
        String vol_num_str = convertToStr(vol_num_int);
        return lss_num_str + vol_num_str;
    }

    /**
     * Left-pads the hex string to two digits. Values of 256 or more keep all their digits, e.g.
     * 256 gives "100", and negative values give eight digits.
     */
    private String convertToStr(int i) {
        String hexStr = Integer.toHexString(i);
        int pad = 2 - hexStr.length();
        for (int j = 0; j < pad; j++) {
            hexStr = "0" + hexStr;
        }
        return hexStr;
    }

    /**
     * Manual check: triggers a connection with fixed settings, prints the three feature flags and
     * disconnects.
     */
    public static void main(String[] args) {
        DS8KConnection conn = null;
        try {
            DS8KDevice device = new DS8KDevice("IBM.2107-75XK701");
            device.setPrimaryHmcIp("hmc1.storage.example");
            device.setSecondaryHmcIp("hmc2.storage.example");
            device.setPwd("<PASSWORD>");
            device.setUser("admin");
            try {
                conn = new DS8KConnection(device);
                if (conn.triggerConnection()) {
                    System.out.println("pst installed:" + conn.pstInstalled());
                    System.out.println("et enabled:" + conn.etEnabled());
                    System.out.println("pst enabled:" + conn.pstEnabled());
                } else {
                    System.out.println("connect false");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            conn.disconnect();
        }
        System.out.println("over!");
    }
}
