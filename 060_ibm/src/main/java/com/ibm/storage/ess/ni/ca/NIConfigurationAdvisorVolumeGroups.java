/*
 * Answers volume-group questions for the configuration advisor: which volumes a group holds,
 * optionally only those on fixed block LSSs; which volume group type suits a host type and which
 * host types suit a group type; and how SCSI host ports group into image host attachments. Every
 * query goes through the logical or host configuration service fetched from the advisor at
 * construction. A NullPointerException during such a call is logged and rethrown as a checked
 * advisor exception, and a nonzero result code becomes NIQueryFailureCAException. Host type
 * matching reads the NIHostConstants table, whose columns 0 to 4 hold type, description, port
 * profile, address discovery and logical size as strings.
 */
package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIHostPortType;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcAl;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.HashSet;
import java.util.List;
import java.util.Vector;

public class NIConfigurationAdvisorVolumeGroups {
    /**
     * Uses the NIConfigurationAdvisor class as its logger category, so these debug messages appear
     * under the advisor's logger.
     */
    private static final Logger logger = NILoggerFactory.getLogger (NIConfigurationAdvisor.class);

    private NILogicalConfigurationService logicalService = null;
    private NIHostConfigurationService hostService = null;

    /**
     * Both services are fetched once here and reused by every query method of this class.
     */
    protected NIConfigurationAdvisorVolumeGroups (NIConfigurationAdvisor inAdvisor) {
        logicalService = inAdvisor.getLogicalService();
        hostService = inAdvisor.getHostService();
    }


    /**
     * Returns the volume IDs of one group, or an empty Vector when volumeGroup is null; in that
     * case no service call is made. The group is looked up with a one-element ID array, and the
     * first resource of the result is taken.
     */
    protected List getVolumes (NIVolumeGroupID volumeGroup) throws
        NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException {
            Vector volumes = new Vector();
            if (volumeGroup != null) {
            NIVolumeGroupID[] arrVolumeGrp = {volumeGroup};
            NIVolumeGroup currVolGroup = null;

            // Any NullPointerException from the query chain, such as a null resource list, is
            // logged at debug level and rethrown as NIUnknownCAException, so callers only see
            // declared exceptions.
            try {
            currVolGroup = (NIVolumeGroup) logicalService.getVolumeGroups (arrVolumeGrp).getResourceList().get (0);
            }catch (NullPointerException e) {
            StringBuffer debug = new StringBuffer();
            debug.append (e.toString());
            logger.debug_general(debug.toString());
            throw new NIUnknownCAException (e.toString());
            }

            volumes = currVolGroup.getVolumeGroupList().getVolumesInVolumeGroup();
            }
            return volumes;
    }

    /**
     * Returns only those volumes of the group whose LSS has a fixed block device type. It collects
     * the distinct LSSs of the group's volumes, queries them all in one call, keeps the IDs
     * reported as NIDeviceTypeFB, then filters the volume list in its original order. Example:
     * volumes on LSS 10 and LSS 11, where only LSS 10 is FB, return just the LSS 10 volumes.
     */
    protected List getVolumes (NIVolumeGroupID volumeGroup, NIDeviceType deviceType) throws
        NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException {


        NIVolumeGroupID[] arrVolumeGrp = {volumeGroup};
        NIVolumeGroup currVolGroup = null;
        Vector fbVolList = new Vector();
        try {
        currVolGroup = (NIVolumeGroup) logicalService.getVolumeGroups (arrVolumeGrp).getResourceList().get (0);
        }catch (NullPointerException e) {
        StringBuffer debug = new StringBuffer();
        debug.append (e.toString());
        logger.debug_general(debug.toString());
        throw new NIUnknownCAException (e.toString());
        }

        
        // The set drops duplicate LSS IDs so that each LSS is queried once; this depends on
        // NILSSID equality and hashing.
        HashSet lssSet = new HashSet();
        Vector volsInGroup = currVolGroup.getVolumeGroupList().getVolumesInVolumeGroup();
        NIVolumeID[] volsInGroupArray = ((NIVolumeID[]) volsInGroup.toArray (new NIVolumeID[0]));

        // Return an empty list if no volumes exist
        if (volsInGroupArray.length == 0) {
            return fbVolList;
        }


        for (int volIndex = 0; volIndex < volsInGroupArray.length; volIndex++) {
            NILSSID lssID = volsInGroupArray[volIndex].getLSS();
            lssSet.add (lssID);
        }

        NILSSID[] lssIDs = (NILSSID[]) lssSet.toArray (new NILSSID[0]);
        NIConfigQueryResult lssResult = null;

        // Same conversion as above: a NullPointerException during the LSS query is logged and
        // becomes NIUnknownCAException.
        try {
        lssResult = logicalService.getLogicalSubsystems (lssIDs);
        }catch (NullPointerException ne) {
        StringBuffer debug = new StringBuffer();
        debug.append (ne.toString());
        logger.debug_general(debug.toString());
        throw new NIUnknownCAException (ne.toString());
        }

        List lssList = null;
        NILSS existingLSSs[] = new NILSS[0];

        // A zero code means success, and a null resource list is treated as no LSSs, which leaves
        // the returned list empty. Any other code is logged and thrown as
        // NIQueryFailureCAException.
        if (lssResult.getCode() == 0) {
        if (lssResult.getResourceList() != null) {
            lssList = lssResult.getResourceList();
        }else {
            lssList = new Vector (0);
        }
        }else if (lssResult.getCode() != 0) {
            StringBuffer debug = new StringBuffer();
            debug.append ("Query Failure");
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException ("Query Failure");
        }

        if (lssList != null) {
        // Build the set of fixed block LSSs
        existingLSSs = (NILSS[]) lssList.toArray (new NILSS[0]);

        HashSet fbLssSet = new HashSet();

        // Only LSSs present in the query answer count. A volume whose LSS is missing from the
        // answer is dropped, just like a volume on a non-FB LSS.
        for (int lssIndex = 0; lssIndex < existingLSSs.length; lssIndex++) {
            NILSSID lssID = (NILSSID) existingLSSs[lssIndex].getID();
            NIDeviceType lssDeviceType = existingLSSs[lssIndex].getDeviceType();
            if (lssDeviceType instanceof NIDeviceTypeFB) {
            fbLssSet.add (lssID);
            }
        }

        // match the lssIDs of the volumes with existing fbLssSet
        // and add the matching volumes to fbVolList
        for (int volIndex = 0; volIndex < volsInGroupArray.length; volIndex++) {
        NILSSID lssID = volsInGroupArray[volIndex].getLSS();
        // Membership uses the same NILSSID equality as the set built above, so IDs from the
        // volumes and IDs from the LSS query must compare equal.
        if (fbLssSet.contains (lssID)) {
            fbVolList.add (volsInGroupArray[volIndex]);
        }
        }
        }

        return fbVolList;
    }

    /**
     * Picks the group type from logical size and address discovery, with SCSIAll as the default.
     * Size 512 with LUN polling gives Map256, and size 512 with report LUN gives Mask. Size 512
     * with any other discovery stays SCSIAll. Size 520 gives SCSI520Mask whatever the discovery,
     * and any other size stays SCSIAll.
     */
    protected NIVolumeGroupType getVolumeGroupType (NIHostType hostType) throws
        NIParameterInvalidCAException {
            NIVolumeGroupType volGroupType = NIVolumeGroupTypeSCSIAll.Option;
            int logicalSize = hostType.getLogicalSize();
            int addressDiscovery = hostType.getAddressDiscovery();

            // The host constants are stored as strings and are parsed to int on each comparison.
            if (logicalSize == Integer.parseInt (NIHostConstants.BLOCK_512)) {
                if (addressDiscovery == Integer.parseInt (NIHostConstants.LUN_POLLING)) {
                    volGroupType = NIVolumeGroupTypeSCSIMap256.Option;
                } else if (addressDiscovery == Integer.parseInt (NIHostConstants.REPORT_LUN)) {
                    volGroupType = NIVolumeGroupTypeSCSIMask.Option;
                }
             } else if (logicalSize == Integer.parseInt (NIHostConstants.BLOCK_520)) {
                volGroupType = NIVolumeGroupTypeSCSI520Mask.Option;
            }

            return volGroupType;
    }

    /**
     * Reverses getVolumeGroupType: it turns the group type into a required logical size and, for
     * the masked or mapped types, a required address discovery. It then returns an NIHostType for
     * every table entry from 0 to 30 that fits, in table order.
     */
    protected List getCompatibleHostTypes (NIVolumeGroupType volGroupType) throws
        NIParameterInvalidCAException {
            // -1 means no value is required. An unrecognized group type keeps both values at -1,
            // so only a table entry whose size parses to -1 could match it.
            int groupLogicalSize        = -1;
            int groupAddressDiscovery   = -1;
            if (volGroupType instanceof NIVolumeGroupTypeSCSIAll) {
                    groupLogicalSize = Integer.parseInt (NIHostConstants.BLOCK_512);
            } else if (volGroupType instanceof NIVolumeGroupTypeSCSIMap256) {
                groupLogicalSize = Integer.parseInt (NIHostConstants.BLOCK_512);
                groupAddressDiscovery = Integer.parseInt (NIHostConstants.LUN_POLLING);
            } else if (volGroupType instanceof NIVolumeGroupTypeSCSIMask) {
                groupLogicalSize = Integer.parseInt (NIHostConstants.BLOCK_512);
                groupAddressDiscovery = Integer.parseInt (NIHostConstants.REPORT_LUN);
            } else if (volGroupType instanceof NIVolumeGroupTypeSCSI520All) {
                groupLogicalSize = Integer.parseInt (NIHostConstants.BLOCK_520);
            } else if (volGroupType instanceof NIVolumeGroupTypeSCSI520Mask) {
                groupLogicalSize = Integer.parseInt (NIHostConstants.BLOCK_520);
                groupAddressDiscovery = Integer.parseInt (NIHostConstants.REPORT_LUN);
            }

            Vector vecHostTypes = new Vector();

            for (int hostIndex = 0; hostIndex < 31; hostIndex++) {
                // Host entries 29 and 30 are never offered
                if (hostIndex != 29 && hostIndex != 30) {
                    // Column 3 of the host table is address discovery and column 4 is logical
                    // size.
                    int addressDiscovery = Integer.parseInt (NIHostConstants.getHostInfo (hostIndex, 3));
                    int logicalSize = Integer.parseInt (NIHostConstants.getHostInfo (hostIndex, 4));

                    // The two All types accept any address discovery at their size; every other
                    // type needs both values to match. Example: SCSIMask needs 512 with report
                    // LUN, while SCSI520All takes every 520 entry.
                    if ((logicalSize == groupLogicalSize)
                            && (volGroupType instanceof NIVolumeGroupTypeSCSIAll
                                        || volGroupType instanceof NIVolumeGroupTypeSCSI520All
                                        || addressDiscovery == groupAddressDiscovery) ) {
                        String hostType = NIHostConstants.getHostInfo (hostIndex, 0);
                        String hostDescription = NIHostConstants.getHostInfo (hostIndex, 1);
                        String portProfile = NIHostConstants.getHostInfo (hostIndex, 2);
                        NIHostType host = new NIHostType (hostType, hostDescription, portProfile, addressDiscovery, logicalSize);
                        vecHostTypes.add (host);
                    }
                }
            }

            return vecHostTypes;
    }


    /**
     * Groups the ESS's SCSI host ports into image host attachments. Ports that agree on host name,
     * port profile, host type string, block size, address discovery, topology and port group share
     * one attachment. Each port is added to its attachment, together with its volume group when it
     * has one.
     */
    protected List getImageHostAttachments (NIESSID ess)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException,
        NIQueryFailureCAException, NIUnknownCAException {

        // First get the list of NISCSIHostPorts for this ESS
        NIConfigQueryResult portResult = null;
        Vector vecHostPorts = new Vector();

        try {
        // Unlike the volume queries, a NullPointerException here becomes NIServerException with
        // code 0.
        portResult = hostService.getSCSIHostPorts (ess);
        }catch (NullPointerException e) {
        StringBuffer debug = new StringBuffer();
        debug.append (e.toString());
        logger.debug_general(debug.toString());
        throw new NIServerException (0, e.toString());
        }

        // A zero code with a null resource list leaves vecHostPorts empty, so the result is an
        // empty list. A nonzero code is thrown as a query failure.
        if (portResult.getCode() == 0 && portResult.getResourceList() != null) {
            vecHostPorts = new Vector (portResult.getResourceList());
        }else if (portResult.getCode() != 0) {
            StringBuffer debug = new StringBuffer();
            debug.append ("Query Failure");
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException ("Query Failure");
        }

        Vector vecAttachments = new Vector();
        int numHostPorts = vecHostPorts.size();

        // Now build the list of NIImageHostAttachments from the NISCSIHostPorts
        for (int portIndex = 0; portIndex < numHostPorts; portIndex++) {
            NISCSIHostPort hostPort = (NISCSIHostPort) vecHostPorts.elementAt (portIndex);
            String hostName = hostPort.getUserHostName();
            String portProfile = hostPort.getPortProfile();
            String hostTypeString = hostPort.getHostType();
            int logicalBlockSize = hostPort.getLogicalBlockSize();
            int addressDiscovery = hostPort.getAddressDiscovery();
            NIFabricTopology topology = hostPort.getAttachingPortTopology();
            int portGroup = hostPort.getPortGroup();
            NIVolumeGroupID volumeGroup = hostPort.getVolumeGroup();

            // Check for the existance of this attachment
            boolean zMatchFound = false;
            NIImageHostAttachment attachment = null;
            int numAttachments = vecAttachments.size();

            // The loop stops at the first match, so attachment still refers to the matched entry
            // afterwards; the port and volume group added below rely on this.
            for (int attachmentIndex = 0; attachmentIndex < numAttachments && !zMatchFound; attachmentIndex++) {
                attachment = (NIImageHostAttachment) vecAttachments.get (attachmentIndex);

                // The volume group is not part of this key, so one attachment can collect several
                // volume groups from different ports.
                if (attachment.getHostName().equals (hostName) &&
                            attachment.getPortProfile().equals (portProfile) &&
                            attachment.getHostTypeString().equals (hostTypeString) &&
                            attachment.getLogicalBlockSize() == logicalBlockSize &&
                            attachment.getAddressDiscovery() == addressDiscovery &&
                            attachment.getAttachingPortTopology().equals (topology) &&
                            attachment.getPortGroupNumber() == portGroup) {
                    zMatchFound = true;
                }
            }

            if (!zMatchFound) {
                // The host type lookup and port type choice run only when a new attachment is
                // created; later matching ports reuse them.
                NIHostType hostType = getHostType (hostTypeString, portProfile, logicalBlockSize, addressDiscovery);
                NIHostPortType hostPortType = null;
                // An FCP topology gives a switched-fabric port type; every other topology is
                // treated as arbitrated loop.
                if (topology instanceof NIFabricTopologyScsiFcp) {
                    hostPortType = NIHostPortTypeSCSIFcSf.Option;
                } else {
                    hostPortType = NIHostPortTypeSCSIFcAl.Option;
                }

                attachment = new NIImageHostAttachment (hostName, portProfile, hostTypeString, logicalBlockSize,
                                addressDiscovery, topology, hostType, hostPortType, portGroup);
                // Attachments keep the order in which their first port appears in the query
                // result.
                vecAttachments.add (attachment);
            }

            // Add the connection to this attachment
            attachment.addSCSIHostPort (hostPort);

            // If it exists add it to the volume group connections
            if (volumeGroup != null) {
                attachment.addVolumeGroup (volumeGroup);
            }
        }

        return vecAttachments;
    }

    /**
     * Finds the host table entry that agrees with the port profile, block size, address discovery
     * and host type string. If no entry matches, it builds a fallback host type instead.
     */
    private  NIHostType getHostType (String inHostType, String inPortProfile, int inBlockSize, int inDiscovery) {
        boolean bFound = false;
        NIHostType hostType = null;

        // Scans entries 0 to 30, including 29 and 30, which getCompatibleHostTypes skips. The
        // first entry that matches on all four values wins, and bFound ends the loop.
        for (int hostIndex = 0; hostIndex < 31 && !bFound; hostIndex++) {
            String strProfile = NIHostConstants.getHostInfo (hostIndex, 2);

            if (strProfile.equals (inPortProfile)) {
                String strHostType = NIHostConstants.getHostInfo (hostIndex, 0);
                String strHostDescription = NIHostConstants.getHostInfo (hostIndex, 1);
                int addressDiscovery = Integer.parseInt (NIHostConstants.getHostInfo (hostIndex, 3));
                int logicalSize = Integer.parseInt (NIHostConstants.getHostInfo (hostIndex, 4));

                if (  inBlockSize == logicalSize
                            && inDiscovery == addressDiscovery
                            && strHostType.equals (inHostType)) {
                    hostType = new NIHostType (strHostType, strHostDescription, strProfile, addressDiscovery, logicalSize);
                    bFound = true;
                }
            }
        }

        // With no match, entry 31 supplies the type and description, while the profile, discovery
        // and size come from the caller's port.
        if (!bFound) {
            int hostIndex = 31;
            String strHostType = NIHostConstants.getHostInfo (hostIndex, 0);
            String strHostDescription = NIHostConstants.getHostInfo (hostIndex, 1);
            hostType = new NIHostType (strHostType, strHostDescription, inPortProfile, inDiscovery, inBlockSize);
        }

        return hostType;
    }


    /**
     * Counts the attachments that reference at least one of the given volume groups. Example:
     * attachment A holds groups g1 and g2, attachment B holds g3, and the input groups are g1 and
     * g2; the result is 1. Membership uses equals on the group IDs.
     */
    protected int getNumberOfHostAttachments (NIImageHostAttachment[] hostAttachments, NIVolumeGroup[] volGroups) {
        int numberOfHostAttachments = 0;
        int numVolGroups = volGroups.length;
        int numAttachments = hostAttachments.length;

        if (numAttachments == 0 || numVolGroups == 0) {
            return 0; // No list of volume groups or attachments to search
        }

        NIVolumeGroupID[] volGroupIDs = new NIVolumeGroupID[numVolGroups];

        for (int i = 0; i < numVolGroups; i++) {
            volGroupIDs[i] = (NIVolumeGroupID) volGroups[i].getID();
        }

        for (int j = 0; j < numAttachments; j++) {
            Vector attachmentVolGroups = hostAttachments[j].getVolumeGroups();

            for (int k = 0; k < numVolGroups; k++) {
                if (attachmentVolGroups.contains (volGroupIDs[k])) {
                    numberOfHostAttachments++;
                    // Stopping at the first shared group counts each attachment once, even when it
                    // holds several of the given groups.
                    break;
                }
            }
        }

        return numberOfHostAttachments;
    }
}
