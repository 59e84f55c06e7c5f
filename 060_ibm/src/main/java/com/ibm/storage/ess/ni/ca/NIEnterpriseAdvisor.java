/*
 * Keeps an in-memory model of enterprise hosts, their port groups, and the plexes and images those
 * groups attach to, and marks each change with an action flag on the object it touches so that the
 * getXxxToModify, getHostPortsToCreate and getHostPortsToDelete queries can report what changed.
 * getAllHosts fills the model through NIEnterpriseAdvisorHostManager. The create, modify, attach
 * and unattach methods then edit objects and raise their flags. The host and plex lists, their
 * backups and the two anonymous-host flags are the shared state. Flags are compared by size, so
 * the numeric order of the action codes is part of the logic.
 */
package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicy;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicyAnyPort;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicySpecificPorts;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
import com.ibm.storage.ess.ni.option.config.NIHostPortType;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeESCON;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeFICON;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcAl;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.util.NICAVector;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Each instance is one editing session. Getters such as getHostsList return the stored vectors
 * themselves, not copies, so a caller holding a returned list sees every later edit made through
 * this advisor.
 */
public class NIEnterpriseAdvisor {

    /**
     * Action definitions for Plex
     */
    protected static final int NO_ACTION_PLEX = 1;
    /**
     * Plex and image flags only ever take 1 and 3, the same untouched and modify values the other
     * groups use. getPlexesToModify and getImagesToModify select on exactly MODIFY_PLEX and
     * MODIFY_IMAGE.
     */
    protected static final int MODIFY_PLEX = 3;

    /**
     * Action definitions for Image
     */
    protected static final int NO_ACTION_IMAGE = 1;
    protected static final int MODIFY_IMAGE = 3;

    /**
     * Action definitions for Host
     */
    protected static final int NO_ACTION_HOST = 1;
    /**
     * Host codes run NO_ACTION 1, CREATE 2, MODIFY 3, DELETE 4, so a test such as action <
     * DELETE_HOST selects every host not marked for deletion. Host port groups and image port
     * groups use the same ordering, and the code relies on it the same way.
     */
    protected static final int CREATE_HOST = 2;
    protected static final int MODIFY_HOST = 3;
    protected static final int DELETE_HOST = 4;

    /**
     * Action definitions for Host PortGroup
     */
    protected static final int NO_ACTION_HOST_PORT_GRP = 1;
    /**
     * unattachHostFromImage and attachHostPortGroupToImage promote only NO_ACTION groups to
     * MODIFY, so a CREATE group keeps its flag there. modifyHostSystem, by contrast, sets MODIFY
     * on every group below DELETE.
     */
    protected static final int CREATE_HOST_PORT_GRP = 2;
    protected static final int MODIFY_HOST_PORT_GRP = 3;
    protected static final int DELETE_HOST_PORT_GRP = 4;

    /**
     * Action definitions for Image PortGroup
     */
    protected static final int NO_ACTION_IMAGE_PORT_GRP = 1;
    protected static final int CREATE_IMAGE_PORT_GRP = 2;
    protected static final int MODIFY_IMAGE_PORT_GRP = 3;
    protected static final int DELETE_IMAGE_PORT_GROUP = 4;
    /**
     * CANDIDATE (5) lies above DELETE (4), so every check of the form action <
     * DELETE_IMAGE_PORT_GROUP also leaves out candidate groups. getImageHostPortGroups builds
     * those groups but never registers them with the image.
     */
    protected static final int CANDIDATE_IMAGE_PORT_GRP = 5;

    /**
     * Action definitions for Image Port
     */
    protected static final int NO_ACTION_IMAGE_PORT = 1;
    protected static final int CREATE_IMAGE_PORT = 2;
    /**
     * This has the same value, 3, as MODIFY_IMAGE_PORT_GRP, which several methods set on image
     * host ports and I/O ports. getIOPortsToModify and getHostPortsToModify compare against 3, so
     * either constant puts an object into those results.
     */
    protected static final int MODIFY_IMAGE_PORT = 3;
    protected static final int DELETE_IMAGE_PORT = 5;
    /**
     * REPLACE (4) sits below DELETE (5), so tests like action < DELETE_IMAGE_PORT still treat a
     * replaced port as live. A REPLACE port appears in both getHostPortsToDelete and
     * getHostPortsToCreate: it is removed under its old WWPN and created again under the new one.
     */
    protected static final int REPLACE_IMAGE_PORT = 4;

    /**
     * Action definitions for IO Port
     */
    protected static final int NO_ACTION_IO_PORT = 1;
    protected static final int MODIFY_IO_PORT = 3;

    //invalid number
    protected static final int INVALID_NUMBER = Integer.parseInt(NIHostConstants.INVALID_NUMBER);

    //port type definition
    protected static final String FC_AL = "Fc_Al";
    /**
     * These strings form the last field of the name|type|topology prefix that getPrefix builds in
     * addHostPortGroup. getHostPortGroup groups and numbers port groups by that prefix, so
     * changing a value changes which groups share a numbering.
     */
    protected static final String FC_SF = "Fc_Sf";
    protected static final String FICON = "FICON";
    protected static final String ESCON = "ESCON";
    protected static final String Unknown = "Unknown";

    //default anonymous hosts
    protected static final String FICON_HOST = "Anonymous FICON Host";
    protected static final String ESCON_HOST = "Anonymous ESCON Host";

    //Length of WWPN
    private static final int WWPN_LENGTH = 16;

    // dummy WWPN format
    private final String WWPN_DATEFMT = "yyMMddHHmmss";

    private static final Logger logger = NILoggerFactory.getLogger(NIEnterpriseAdvisor.class);
    private static final String CLASS_NAME = "NIEnterpriseAdvisor";

    //All hosts under current ownership
    private Vector vecAllHosts = new NICAVector();

    //plexes and their images
    private Vector vecAllPlexes = new NICAVector();
    /**
     * cancelUpdates swaps these two backup lists back in. They are filled only through the
     * protected setters, and cancelUpdates assigns them by reference, so after a cancel the live
     * fields and the backup fields name the same vectors.
     */
    private Vector vecBackupHosts = new NICAVector();
    private Vector vecBackupPlexes = new NICAVector();

    //FICON and ESCON anonymous hosts
    private boolean bCreatedAnonymousFICON = false;
    /**
     * Both flags are read by getHostTypeList and addHostPortGroup, alongside rows 25 and 26 of the
     * NIHostConstants host table. getAllHosts clears both flags before each load.
     */
    private boolean bCreatedAnonymousESCON = false;

    /**
     * The method will return all of the Hosts in the boundary
     *
     * @param nullhe List of NIServices
     * @param bForceQueryAll passed on to the host manager when loading the hosts
     * @return NIQueryHostsResult with the hosts and the errors of the load
     * @throws NIParameterInvalidCAException if supplied parameter is invalid
     */
    public NIQueryHostsResult getAllHosts(NIServices[] nullhe, boolean bForceQueryAll) throws NIParameterInvalidCAException {
        if (nullhe == null) {
            throw (new NIParameterInvalidCAException(nullhe, "Null Parameter"));
        }

        logger.enter(CLASS_NAME, "getAllHosts()");
        //set the FICON and ESCON anonymous host flag to false
        setAnonymousESCONCreated(false);
        setAnonymousFICONCreated(false);

        // The manager receives this advisor and the service array. The result below is built from
        // getHostsList after the load, so it reflects whatever the load stored in this advisor.
        NIEnterpriseAdvisorHostManager theManager = new NIEnterpriseAdvisorHostManager(this,nullhe);
        try {
            // bForceQueryAll is passed through unchanged; getAllPlexes always passes true.
            theManager.loadHostsFromServer(bForceQueryAll);
        } catch (NIParameterInvalidCAException e) {
            // Parameter errors are rethrown instead of being folded into the result, so a caller
            // can tell bad input apart from a failed load.
            throw e;
        } catch (Exception e) {
            // A failure that ends the load is returned as an error of the result, with the hosts
            // loaded before it.
            logger.throwable(e);
            theManager.getErrors().add(new NIQueryHostsError(e, null, null));
        }
            // The live host vector goes into the result, not a copy, so later edits through this
            // advisor show up in the list the caller holds.
            Vector vecHosts = getHostsList();
        logger.exit(CLASS_NAME, "getAllHosts()");
        return(new NIQueryHostsResult(vecHosts, theManager.getErrors()));
    }

    /**
    * This method reloads the I/O ports of an image and links them again to
    * the image host port groups.
    *
    * @param nullImage  NIImage
    * @throws NIQueryFailureCAException if the query returns a non-zero code
    * @throws NIUnknownCAException  if the service call fails with a NullPointerException
    * @see NIImage
    */
    public void refreshImageIOPorts(NIImage nullImage) throws NIUnavailableServerException,
                                                               NIServerException,
                                                               NIUnsupportedException,
                                                               NIUnauthorizedServerException,
                                                               NIParameterInvalidCAException,
                                                               NIConnectionCAException,
                                                               NIQueryFailureCAException,
                                                               NIUnknownCAException {
        logger.enter(CLASS_NAME, "refreshImageIOPorts()");
        Vector vecIOPorts = new Vector();
        NIPhysicalConfigurationService pcs = nullImage.getServices().getPhysicalConfigurationService();
        NIESSID nullESSID = nullImage.getESSID();
        NIConfigQueryResult coll = null;
        List imageFcPortList = new Vector();
        try {
          // A NullPointerException from the service call is rethrown as NIUnknownCAException.
          // Other exceptions pass through as declared.
          coll = pcs.getFibreChannelPorts(nullESSID);
        } catch (java.lang.NullPointerException ex) {
          throw (new NIUnknownCAException(ex.toString()));
        }
        // If the code is 0 and the resource list is null, the list stays empty, so every image
        // port is removed below and none is recreated. Any non-zero code throws before the image
        // is touched.
        if ((coll.getCode() == 0) && (coll.getResourceList() != null))
            imageFcPortList = new Vector(coll.getResourceList());
        else if (coll.getCode() != 0)
            throw (new NIQueryFailureCAException("Query Failure"));
        //delete all the existing NIImageIOPorts
        nullImage.removeAllImagePorts();
        // Each fibre channel port becomes a fresh NIImageIOPort flagged NO_ACTION, keeping the
        // port's location, topology and port type. The old wrappers, together with their flags and
        // recommended marks, are gone after removeAllImagePorts.
        for (int i = 0, icount = imageFcPortList.size(); i < icount; ++i) {
            // The cast assumes the query returns only fibre channel ports.
            NIFibreChannelPort nullPort = (NIFibreChannelPort) imageFcPortList.get(i);
            String s = nullPort.getLocation();
            NIImageIOPort nullIOPort = new NIImageIOPort(nullPort, s, nullPort.getTopology(), nullPort.getPortType(), NO_ACTION_IMAGE_PORT);
            nullImage.addImagePort(nullIOPort);

            // A port already in FICON topology is marked FICON-only here. SCSI is enabled later,
            // and only on ports named in some SCSI host port's mask.
            if (nullPort.getTopology() instanceof NIFabricTopologyFicon) {
               nullIOPort.setFICONEnabled(true);
               nullIOPort.setSCSIEnabled(false);
            }
            StringBuffer sb = new StringBuffer();
            sb.append(" Created NIImageIOPort: " + nullIOPort + " " + nullIOPort.toString());
            logger.debug_general(sb.toString());
        }

        //refresh PhysicalAttachment
        Vector vec = nullImage.getHostPortGroups();
        NIImageHostPortGroup nullMgmtImageHostPortGroup;
        NIHostPort nullHostPort;
        NIPortMask nullPortMask;
        NIImageHostPort nullMgmtImageHostPort;
        Vector vecIOPort;
        // Each image host port group is relinked to the new wrappers. The mask of the group's
        // first host port decides the I/O ports for the whole group, so the host ports of one
        // group are expected to share a mask.
        for (int i = 0, icount = vec.size(); i < icount; i++) {
            nullMgmtImageHostPortGroup = (NIImageHostPortGroup) vec.get(i);
            Vector vecHostPort = nullMgmtImageHostPortGroup.getHostPorts();
            // A group with no host ports is skipped and keeps its current I/O port list.
            if (vecHostPort.size() < 1) continue;
            nullMgmtImageHostPort = (NIImageHostPort) vecHostPort.get(0);
            nullHostPort = nullMgmtImageHostPort.getHostPort();
            // Only SCSI host ports carry a mask. Groups whose first host port is of another kind
            // keep their current I/O ports.
            if (nullHostPort instanceof NISCSIHostPort) {
                NISCSIHostPort nullSCSIHostPort = (NISCSIHostPort) nullHostPort;
                // The group's I/O port list is cleared before the mask is read, so a SCSI group
                // whose mask is null ends up with no I/O ports.
                nullMgmtImageHostPortGroup.removeAllIOPorts();
                vecIOPort = new Vector();
                nullPortMask = nullSCSIHostPort.getPortMask();
                if (nullPortMask != null) {
                    Vector vecImagePort = nullImage.getImagePorts();
                    for (int j1 = 0; j1 < vecImagePort.size(); j1++) {
                        NIImageIOPort nullImageIOPort = (NIImageIOPort) vecImagePort.get(j1);
                        // An I/O port joins the group when the mask contains it. It is then
                        // SCSI-enabled and linked to all of the group's host ports.
                        // unattachHostPortGroupFromImage later uses that link to find which host
                        // port masks to clear.
                        if (nullPortMask.contains(nullImageIOPort.getIOPort())) {
                            vecIOPort.add(nullImageIOPort);
                            nullImageIOPort.setSCSIEnabled(true);
                            nullImageIOPort.addHostPorts(vecHostPort);
                        }
                    }
                    nullMgmtImageHostPortGroup.addIOPorts(vecIOPort);
                    StringBuffer sb = new StringBuffer();
                    sb.append(" Updated NIImageHostPortGroup: " + nullMgmtImageHostPortGroup.toString());
                    logger.debug_general(sb.toString());

                    StringBuffer sb2 = new StringBuffer();
                    sb2.append("    Number of atteched NIImageIOPorts: " + vecIOPort.size());
                    logger.debug_general(sb2.toString());
                    for (int j1 = 0; j1 < vecIOPort.size(); j1++) {
                        NIImageIOPort nullImageIOPort = (NIImageIOPort) vecIOPort.get(j1);
                        StringBuffer sb3 = new StringBuffer();
                        sb3.append("    Attached NIImageIOPort: " + nullImageIOPort.toString());
                        logger.debug_general(sb3.toString());
                    }
                }
            }
        }
        //show all the attached IOPorts
        vecIOPorts = nullImage.getImagePorts();
        for (int i=0; i < vecIOPorts.size(); i++) {
            NIImageIOPort nullImageIOPort = (NIImageIOPort) vecIOPorts.get(i);
            StringBuffer sb = new StringBuffer();
            sb.append(" Updated NIImageIOPort: " + nullImageIOPort.toString());
            logger.debug_general(sb.toString());
        }
        logger.exit(CLASS_NAME, "refreshImageIOPorts()");
    }

    /**
     * The method will return the Host given the ID
     *
     * @param nullID NIEnterpriseHostID
     * @throws NIParameterInvalidCAException (if id is null)
     */
    public NIEnterpriseHost getHost(NIEnterpriseHostID nullID) throws NIParameterInvalidCAException {
        if (nullID == null) throw new NIParameterInvalidCAException(nullID, "Null Parameter");
        logger.enter(CLASS_NAME, "getHost()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Host: " + nullID.toString());
        logger.debug_general(sb.toString());

        NIEnterpriseHost nullHost = null;
        // Linear search by equals on the IDs. It returns null when no loaded host matches,
        // including a host already removed by deleteHostSystem.
        int iHostCnt = vecAllHosts.size();
        for (int h = 0; h < iHostCnt; h++) {
            NIEnterpriseHost nullHS = (NIEnterpriseHost) vecAllHosts.elementAt(h);
            NIEnterpriseHostID nullHSID = nullHS.getID();
            if (nullID.equals(nullHSID)) {
                nullHost = nullHS;
                break;
            }
        }
        logger.exit(CLASS_NAME, "getHost()");
        return (nullHost);
    }

    /**
    * Delete a logical host system
    *
    * <p>All port groups of the host are removed, the host is flagged DELETE
    * and taken out of the host list.
    *
    * @param nullHost NIEnterpriseHost
    * @throws NIParameterInvalidCAException if there is an invalid parameter
    */
    public void deleteHostSystem(NIEnterpriseHost nullHost) throws NIUnavailableServerException,
                                                                     NIServerException,
                                                                     NIUnsupportedException,
                                                                     NIUnauthorizedServerException,
                                                                     NIParameterInvalidCAException,
                                                                     NIConnectionCAException,
                                                                     NIQueryFailureCAException,
                                                                     NIUnknownCAException{
        if (nullHost == null) throw new NIParameterInvalidCAException(nullHost, "Null Parameter");
        logger.enter(CLASS_NAME, "deleteHostSystem()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Host: " + nullHost.toString());
        logger.debug_general(sb.toString());

        Vector vec = nullHost.getPortGroups();
        StringBuffer sb2 = new StringBuffer();
        sb2.append(" HostPortGroup: " + vec.size());
        logger.debug_general(sb2.toString());
        // removeHostPortGroup takes the group out of the host's list
        int i = 0;
        // i is never advanced: each pass handles element 0 of the host's own list, and the loop
        // ends once that list is empty. removeHostPortGroup also unattaches each group from its
        // images and sets the host to MODIFY, which the DELETE below then overrides.
        while (i < vec.size()) {
              removeHostPortGroup(nullHost, (NIEnterpriseHostPortGroup) vec.elementAt(i));
        }
        //set the action flags to DELETE
        nullHost.setAction(DELETE_HOST);
        // The host leaves vecAllHosts, so getHost no longer finds it and getNextHostNumber can
        // hand its number out again. A caller still holding the host object sees the DELETE flag.
        vecAllHosts.remove(nullHost);
        logger.exit(CLASS_NAME, "deleteHostSystem()");
     }

    /**
    * This method returns all of the possible Host types
    *
    * @return List of NIHostType objects
    */
    public List getHostTypeList() {
        logger.enter(CLASS_NAME, "getHostTypeList()");
        Vector vecHostTypes = new Vector();
        // Reads rows 0 to 26 of the NIHostConstants table. Rows 25 and 26 never produce an entry
        // because of the test below, so the list holds the other 25 types.
        for (int i=0; i < 27; i++) {
            if (bCreatedAnonymousFICON == true && i == 25) continue;
            if (bCreatedAnonymousESCON == true && i == 26) continue;

            // Columns 0 and 1 feed the type and description. Columns 2 to 4 feed the port profile,
            // address discovery and logical size, the last two parsed with Integer.parseInt, so a
            // non-numeric cell throws NumberFormatException.
            String hostType = NIHostConstants.getHostInfo(i, 0);
            String description = NIHostConstants.getHostInfo(i, 1);
            if (i != 26 && i !=25) {
                String portProfile = NIHostConstants.getHostInfo(i, 2);
                int addressDiscovery = Integer.parseInt(NIHostConstants.getHostInfo(i, 3));
                int logicalSize = Integer.parseInt(NIHostConstants.getHostInfo(i, 4));
                vecHostTypes.add(new NIHostType(hostType, description, portProfile, addressDiscovery, logicalSize));
            }
        }
        logger.exit(CLASS_NAME, "getHostTypeList()");
        return(vecHostTypes);
    }

    /**
    * This method creates an enterprise host system
    *
    * @param hostName user name
    * @param hostDescription host description
    * @param enterpriseHostType enterpriseHostType
    * @throws NIParameterInvalidCAException with a null parameter
    */
    public NIEnterpriseHost createHostSystem(String hostName,
                                             String hostDescription,
                                             NIHostType enterpriseHostType)
                                             throws NIParameterInvalidCAException {
        if (hostName == null) throw new NIParameterInvalidCAException(hostName, "Null Parameter");
        if (hostDescription == null) throw new NIParameterInvalidCAException(hostDescription, "Null Parameter");
        if (enterpriseHostType == null) throw new NIParameterInvalidCAException(enterpriseHostType, "Null Parameter");
        logger.enter(CLASS_NAME, "createHostSystem()");
        StringBuffer sb = new StringBuffer();
        sb.append(" HostName: " + hostName);
        sb.append(" HostDescription: " + hostDescription);
        sb.append(" HostType: " + enterpriseHostType.toString());
        logger.debug_general(sb.toString());

        // getNextHostNumber returns the lowest free number. For example, when hosts 0, 1 and 3
        // exist, the new host gets 2.
        int incresing = getNextHostNumber(vecAllHosts);
        NIEnterpriseHostID nullID = new NIEnterpriseHostID(incresing);

        //Check whether this is FIBRE-SCSI or FICON or ESCON
        boolean isFibre = false;
        // A port profile of "XXXXX" marks a host that is not fibre. The same string is the default
        // profile in attachHostPortGroupToImage and the compared value in
        // createImageHostPortGroup.
        if (!enterpriseHostType.getPortProfile().equals("XXXXX"))
            isFibre = true;
        // The host is flagged CREATE from the start and exists only locally until a caller acts on
        // that flag.
        NIEnterpriseHost nullHost = new NIEnterpriseHost(nullID, hostName, hostDescription, isFibre, CREATE_HOST);

        //Associate the HostType
        nullHost.setHostType(enterpriseHostType);

        // A non-fibre host asks addHostPortGroup for one FICON-typed group of one port, whatever
        // its own host type. That call runs before the host joins vecAllHosts.
        if (isFibre != true) {
            //FICON or ESCON
            //Initialized the host portgroup using the host type
            int qty = 1;
            boolean groupPorts = true;
            addHostPortGroup(nullHost, qty, NIHostPortTypeFICON.Option, groupPorts);
        }

        //Add to the list
        vecAllHosts.add(nullHost);

        logger.exit(CLASS_NAME, "createHostSystem()");
        return(nullHost);
    }

    /**
    * This method modify an enterprise host system
    *
    * @param nullHost enterprise host
    * @param hostName host name
    * @param hostDescription host description
    * @throws NIParameterInvalidCAException with a null parameter
    */
    public void modifyHostSystem(NIEnterpriseHost nullHost, String hostName, String hostDescription)throws NIParameterInvalidCAException {

        if (nullHost == null) throw new NIParameterInvalidCAException(nullHost, "Null Parameter");
        if (hostName == null) throw new NIParameterInvalidCAException(hostName, "Null Parameter");
        if (hostDescription == null) throw new NIParameterInvalidCAException(hostDescription, "Null Parameter");
        logger.enter(CLASS_NAME, "modifyHostSystem()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Host: " + nullHost.toString()+ "\n");
        sb.append(" HostName: " + hostName);
        sb.append(" HostDescription: " + hostDescription);
        logger.debug_general(sb.toString());

        int iaction = nullHost.getAction();
        StringBuffer sb2 = new StringBuffer();
        sb2.append(" Host Action: " + iaction);
        logger.debug_general(sb2.toString());

        // Names change only while the host is below DELETE. A deleted host keeps its old names,
        // although the loops below still run for it.
        if (iaction < DELETE_HOST) {
           nullHost.setUserName(hostName);
           nullHost.setHostDescription(hostDescription);
        }

        // A CREATE host keeps its flag, so it is still reported as new.
        if (iaction == NO_ACTION_HOST) nullHost.setAction(MODIFY_HOST);

        // Every plex and attached image of the host is set to MODIFY, so getPlexesToModify and
        // getImagesToModify reach the renamed host ports.
        Vector vecPlex = nullHost.getPlexes();
        for (int i=0; i < vecPlex.size(); i++) {
            NIPlex nullPlex = (NIPlex) vecPlex.get(i);
            nullPlex.setAction(MODIFY_PLEX);
        }

        Vector vecImage = nullHost.getAttachedImages();
        for (int i=0; i < vecImage.size(); i++) {
            NIImage nullImage = (NIImage) vecImage.get(i);
            nullImage.setAction(MODIFY_IMAGE);
        }

        Vector vec = nullHost.getPortGroups();
        // isSCSIHost is read once. It decides which identifier form every group below receives.
        boolean bSCSI = nullHost.isSCSIHost();

        for (int i = 0; i < vec.size(); i++) {
            NIEnterpriseHostPortGroup nullGrp = (NIEnterpriseHostPortGroup) vec.get(i);
            int iaction2 = nullGrp.getAction();

            // Groups flagged DELETE keep their flag, and their host ports keep the old names.
            if (iaction2 < DELETE_HOST_PORT_GRP) {
                Vector vecImageHostPortGrp = nullGrp.getImageHostPortGrp();
                for (int j = 0; j < vecImageHostPortGrp.size(); j++) {
                    NIImageHostPortGroup nullImageHostPortGrp = (NIImageHostPortGroup) vecImageHostPortGrp.get(j);
                    int iaction3 = nullImageHostPortGrp.getAction();
                    // Both deleted and candidate image groups are skipped, since both codes are 4
                    // or more.
                    if (iaction3 < DELETE_IMAGE_PORT_GROUP) {
                        Vector vecImageIOPort = nullImageHostPortGrp.getIOPorts();
                        for (int k =0; k < vecImageIOPort.size(); k++) {
                             NIImageIOPort nullImageIoPort = (NIImageIOPort) vecImageIOPort.get(k);
                             // MODIFY_IMAGE_PORT_GRP equals MODIFY_IMAGE_PORT (3), so these I/O
                             // ports are returned by getIOPortsToModify.
                             nullImageIoPort.setAction(MODIFY_IMAGE_PORT_GRP);
                        }
                        Vector vecImageHostPort = nullImageHostPortGrp.getHostPorts();
                        for (int k =0; k < vecImageHostPort.size(); k++) {
                             NIImageHostPort nullImageHostPort = (NIImageHostPort) vecImageHostPort.get(k);
                             // The cast assumes SCSI host ports. The names stored here are what
                             // getNewHostPortsForModify copies into the port it builds.
                             NISCSIHostPort nullH = (NISCSIHostPort) nullImageHostPort.getHostPort();
                             nullH.setUserHostName(hostName);
                             nullH.setUserHostDescription(hostDescription);
                             int iaction4 = nullImageHostPort.getAction();
                             // Every host port below DELETE, including CREATE (2) and REPLACE (4)
                             // ones, is set to MODIFY. Only DELETE ports keep their flag.
                             if (iaction4 < DELETE_IMAGE_PORT)
                                 nullImageHostPort.setAction(MODIFY_IMAGE_PORT_GRP);
                        }
                        nullImageHostPortGrp.setAction(MODIFY_IMAGE_PORT_GRP);
                    }
                }
                // Any group below DELETE, CREATE included, ends up flagged MODIFY.
                nullGrp.setAction(MODIFY_HOST_PORT_GRP);
            }

            StringBuffer sb3 = new StringBuffer();
            sb3.append(" HostPortGroup Topology: " + nullGrp.getTopology());
            logger.debug_general(sb3.toString());

            //rebuild the identifier from the new host name
            String prefix = getPrefix(nullHost.getUserName(), nullHost, nullGrp.getTopology());
            if (bSCSI == true) {
                String s = prefix + "(" + nullGrp.getPortCount() + ")" + "_" + nullGrp.getSuffix();
                nullGrp.setIdentifier(s);
            }else{
                // Non-SCSI groups always show one port, matching the (1) that addHostPortGroup
                // uses when it builds them.
                String s = prefix + "(" + 1 + ")";
                nullGrp.setIdentifier(s);
            }
            StringBuffer sb4 = new StringBuffer();
            sb4.append(" HostPortGroup New Identifier: " + nullGrp.getIdentifier());
            logger.debug_general(sb4.toString());
        }  //for HostPortGroup
        logger.exit(CLASS_NAME, "modifyHostSystem()");
    }

    /**
    * This method returns the list of host port groups that are related to a host.
    * Any host port groups that are flagged to be deleted will not be
    * returned.
    *
    * @param nullHost enterprise host
    * @return Vector containing the list of host port groups not flagged to be deleted
    * @throws NIParameterInvalidCAException with a null parameter
    */
    public List getHostPortGroups(NIEnterpriseHost nullHost) throws NIParameterInvalidCAException {
           if (nullHost == null) throw (new NIParameterInvalidCAException(nullHost, "Null Parameter"));
           logger.enter(CLASS_NAME, "getHostPortGroups()");
           StringBuffer sb = new StringBuffer();
           sb.append(" Host: " + nullHost.toString());
           logger.debug_general(sb.toString());

           Vector vecHostPortGroups = nullHost.getPortGroups();
           Vector vecList = new Vector();
           NIEnterpriseHostPortGroup nullGroup;
           for (int i =0, size = vecHostPortGroups.size(); i < size; ++i) {
                nullGroup = (NIEnterpriseHostPortGroup) vecHostPortGroups.elementAt(i);
                // Only groups below DELETE are copied into a new Vector, so changing the returned
                // list does not change the host.
                if (nullGroup.getAction() < DELETE_HOST_PORT_GRP)
                      vecList.add(nullGroup);
           }
        logger.exit(CLASS_NAME, "getHostPortGroups()");
        return (vecList);
    }

    /**
    * This method adds host port groups to a host.
    *
    * @param nullHost enterprise host
    * @param iQty quantity
    * @param hostPortGrpType host port group type
    * @param bGroup group the ports
    * @throws NIParameterInvalidCAException with a null parameter
    */
    public void addHostPortGroup(NIEnterpriseHost nullHost,
                                 int iQty,
                                 NIHostPortType hostPortGrpType,
                                 boolean bGroup)
                                 throws NIParameterInvalidCAException{

       if (nullHost == null) throw new NIParameterInvalidCAException(nullHost, "Null Parameter");
       if (hostPortGrpType == null)  throw new NIParameterInvalidCAException(hostPortGrpType, "Null Parameter");
       logger.enter(CLASS_NAME, "addHostPortGroup()");
       StringBuffer sb = new StringBuffer();
       sb.append(" Host: " + nullHost.toString());
       sb.append(" HostPortType: " + hostPortGrpType.toString());
       sb.append(" Quantity: " + iQty);
       sb.append(" GroupPorts: " + bGroup);
       logger.debug_general(sb.toString());

       // Both counts stay 0 unless a branch below sets them, and a groupQty of 0 means the loop
       // adds nothing.
       int portCount = 0;
       int groupQty = 0;
       boolean bSCSI = nullHost.isSCSIHost();
       // For SCSI hosts, bGroup decides how iQty is split. With iQty 4, true gives one group of 4
       // ports and false gives four groups of 1 port each.
       if (bSCSI == true) {
           if (bGroup == true) {
               //Create single PortGroup
               portCount = iQty;
               groupQty = 1;
           }else{
               //One port per PortGroup
               portCount = 1;
               groupQty = iQty;
           }

       }else{
          // Rows 25 and 26 of the host table are compared with the host's own type, together with
          // the two anonymous flags.
          String hostType = NIHostConstants.getHostInfo(25, 0);
          String hostType1 = NIHostConstants.getHostInfo(26, 0);
          int nHostPortGroup = nullHost.getPortGroups().size();
          String hosttype = nullHost.getHostType().getHostType();
          // Because groupQty starts at 0, a non-SCSI host that already has a port group gets no
          // new one on either branch. A host with none gets exactly one group of one port, and
          // iQty and bGroup are ignored.
          if (nHostPortGroup > 0){
              if((bCreatedAnonymousFICON == true &&hosttype.equals(hostType)) ||
                 (bCreatedAnonymousESCON == true && hosttype.equals(hostType1)))
                   groupQty = 0;
          }else {
              groupQty = 1;
              portCount = 1;
          }
       }
       for (int i = 0; i < groupQty; i++) {
            String s = "";
            // The port type picks the topology string that ends the prefix. A type matching none
            // of these leaves the string empty.
            if (hostPortGrpType instanceof NIHostPortTypeSCSIFcAl) {
                s = FC_AL;
            }else if (hostPortGrpType instanceof NIHostPortTypeSCSIFcSf) {
                s = FC_SF;
            }else if (hostPortGrpType instanceof NIHostPortTypeFICON) {
                s = FICON;
            }else if (hostPortGrpType instanceof NIHostPortTypeESCON){
                s = ESCON;
            }else if (hostPortGrpType instanceof NIHostPortTypeUnknown){
                s = Unknown;
            }

            String prefix = getPrefix(nullHost.getUserName(), nullHost, s);
            // A port group number of -1 asks getHostPortGroup for the lowest free number. The
            // empty WWPN list means it never matches an existing group, so each pass makes a new
            // one.
            int portGroupNumber = -1;
            Vector vecWWPNs = new Vector();
            NIEnterpriseHostPortGroup nullGrp = null;
            if (bSCSI == true) {
               nullGrp = getHostPortGroup(nullHost, prefix, hostPortGrpType, portCount, vecWWPNs, portGroupNumber);
               // getHostPortGroup returns new groups flagged NO_ACTION; the flag is raised to
               // CREATE here, before the group joins the host.
               nullGrp.setAction(CREATE_HOST_PORT_GRP);
            }else{
               // Non-SCSI groups skip the number search. The identifier is the prefix plus (1),
               // with port group number 1 and one port.
               String suffix = prefix + "(" + 1 + ")";
               nullGrp = new NIEnterpriseHostPortGroup(nullHost, suffix, 1, hostPortGrpType, 1, CREATE_HOST_PORT_GRP);
            }
            // The group is appended to the host's list, so getHostPortGroups returns it at once.
            nullHost.addHostPortGroup(nullGrp);
       }
       logger.exit(CLASS_NAME, "addHostPortGroup()");
    }

    /**
     * This method removes the host port groups that are related to a host.
     * The host port group is unattached from its images and its flag is set
     * to DELETE status.
     *
     *
     * @param nullHost enterprise host
     * @param nullHGrp host port group
     * @throws NIParameterInvalidCAException with a null parameter
    */
    public void removeHostPortGroup(NIEnterpriseHost nullHost,  NIEnterpriseHostPortGroup nullHGrp)
                                                       throws NIUnavailableServerException,
                                                              NIServerException,
                                                              NIUnsupportedException,
                                                              NIUnauthorizedServerException,
                                                              NIParameterInvalidCAException,
                                                              NIConnectionCAException,
                                                              NIQueryFailureCAException,
                                                              NIUnknownCAException {
        if (nullHost == null) throw new NIParameterInvalidCAException(nullHost, "Null Parameter");
        if (nullHGrp == null) throw new NIParameterInvalidCAException(nullHGrp, "Null Parameter");
        logger.enter(CLASS_NAME, "removeHostPortGroup()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Host: " + nullHost.toString());
        sb.append(" PortGroup: " + nullHGrp.toString());
        sb.append(" PortGroup Action: " + nullHGrp.getAction());
        logger.debug_general(sb.toString());


        // The host becomes MODIFY even when the group turns out to be already deleted.
        if (nullHGrp != null) {
          int iaction = nullHGrp.getAction();
          if (nullHost.getAction() == NO_ACTION_HOST)
              nullHost.setAction(MODIFY_HOST);
          // A group already at DELETE is left as it is: it is neither unattached again nor removed
          // from the host's list.
          if (iaction < DELETE_HOST_PORT_GRP) {
              Vector vecImageHostPortGrp = nullHGrp.getImageHostPortGrp();
              for (int j=0; j<vecImageHostPortGrp.size(); j++) {
                  NIImageHostPortGroup nullImageHostPortGrp = (NIImageHostPortGroup)vecImageHostPortGrp.elementAt(j);
                  StringBuffer sb2 = new StringBuffer();
                  sb2.append(" ImagePortGroup" + j +  ": " + nullImageHostPortGrp.toString() +"\n");
                  logger.debug_general(sb2.toString());
                  // Each image group is unattached from the image that owns it. That clears masks,
                  // drops its I/O ports, and flags the image and its plex MODIFY.
                  unattachHostPortGroupFromImage(nullImageHostPortGrp.getOwner(), nullImageHostPortGrp);
              }//for
              // The image groups stay in their images' lists flagged DELETE after the host group
              // leaves the host. getHostPortsToDelete finds their host ports through those lists.
              nullHGrp.setAction(DELETE_HOST_PORT_GRP);
              nullHost.removeHostPortGroup(nullHGrp);
          }//if(image PortGroup)
        }//if(null)
        logger.exit(CLASS_NAME, "removeHostPortGroup()");
    }

    /**
     * This method updates the list of WWPNs of a host port group.  The host
     * port group will be updated locally (no NI is expected to be called).
     *
     *
     * @param nullHost enterprise host
     * @param nullEntHostPortGrp host port group flagged to create or modify
     * @param wwpnList list of WWPNs in 16 digit Hex
     * @throws NIParameterInvalidCAException with a null parameter
      */
    public void modifyHostPortGroup(NIEnterpriseHost nullHost,
                                    NIEnterpriseHostPortGroup nullEntHostPortGrp,
                                    String[] wwpnList)
                                    throws NIUnavailableServerException,
                                           NIServerException,
                                           NIUnsupportedException,
                                           NIUnauthorizedServerException,
                                           NIParameterInvalidCAException,
                                           NIQueryFailureCAException,
                                           NIUnknownCAException {

       if(nullHost == null) throw new NIParameterInvalidCAException(nullHost, "Null Parameter");
       if(nullEntHostPortGrp == null) throw new NIParameterInvalidCAException(nullEntHostPortGrp, "Null Parameter");
       logger.enter(CLASS_NAME, "modifyHostPortGroup()");
       StringBuffer sb = new StringBuffer();
       sb.append(" Host: " + nullHost.toString());
       sb.append(" HostPortGroup: " + nullEntHostPortGrp.toString());
       logger.debug_general(sb.toString());

       // The host's flag is read before any change, so the promotion to MODIFY below happens only
       // from NO_ACTION.
       int action = nullHost.getAction();
       boolean bSCSI = nullHost.isSCSIHost();
       // qty is the group's port count, which fixes the length of the WWPN list built below.
       int qty = nullEntHostPortGrp.getPortCount();

       // Non-SCSI hosts return without any change.
       if (bSCSI == true) {

          //Modify single Port Group
          int iaction = nullEntHostPortGrp.getAction();

          if (iaction < DELETE_HOST_PORT_GRP) {

             NIEnterpriseHostPortGroup nullGrp = nullEntHostPortGrp;
             Vector vecResults = new Vector();

             //Create the WWPNs
             int count = (wwpnList == null)? 0 : wwpnList.length;
             // WWPNs beyond the port count are ignored, and a null or short array is topped up
             // with dummy WWPNs. Either way the group ends with exactly qty entries.
             if (count > qty) {
                 count = qty;
             }
             String wwpn;
             int iInsertZero = 0;
             for (int i=0; i<count; i++) {
                 // A null entry inside the counted range throws. Entries past the port count are
                 // never read.
                 if (wwpnList[i] == null) throw new NIParameterInvalidCAException(nullHost, "Null Parameter");
                 wwpn = wwpnList[i];
                 // Short values are left-padded with zeros to 16 digits, so abc becomes
                 // 0000000000000abc. The padded value is also written back into the caller's
                 // array; longer values are kept unchanged.
                 while (wwpn.length() < WWPN_LENGTH) {
                      wwpn = "0" + wwpn;
                      iInsertZero++;
                 }
                 wwpnList[i] = wwpn;
                 vecResults.add(wwpn);
             }
             if (count < qty) {
                 //Generate the dummy WWPNs
                 Vector vec = generateDummyWWPN(qty - count);
                 vecResults.addAll(vec);
             }
             // After the generation, set the WWPNs
             nullGrp.setWWPNs( (Vector) vecResults.clone());

             // A CREATE group only stores the WWPNs here. Its host ports are built from this list
             // by createImageHostPortGroup when the group is first attached.
             if ( (iaction == NO_ACTION_HOST_PORT_GRP) || (iaction == MODIFY_HOST_PORT_GRP) ) {

                nullGrp.setAction(MODIFY_HOST_PORT_GRP);
                if (action == NO_ACTION_HOST) nullHost.setAction(MODIFY_HOST);

                Vector vecMgmtImageHostPortGrp = nullGrp.getImageHostPortGrp();
                for (int j=0, size=vecMgmtImageHostPortGrp.size(); j<size; j++) {
                    NIImageHostPortGroup nullImageHostPortGrp = (NIImageHostPortGroup) vecMgmtImageHostPortGrp.get(j);
                    // Deleted and candidate image groups (code 4 or more) keep their host ports
                    // unchanged.
                    if (nullImageHostPortGrp.getAction() >= DELETE_IMAGE_PORT_GROUP)  continue;

                    Vector vecHostPorts = nullImageHostPortGrp.getHostPorts();

                    //Associate the wwpn to nullImageHostPort
                    HashMap map = new HashMap();
                    // Live host ports are grouped by their original WWPN as a Long, so several
                    // ports sharing one WWPN form a single set.
                    for (int k=0; k<vecHostPorts.size(); k++) {
                         NIImageHostPort nullImageHostPort = (NIImageHostPort)vecHostPorts.get(k);
                         if (nullImageHostPort.getAction() >= DELETE_IMAGE_PORT) continue;

                         Long origLong = new Long(nullImageHostPort.getOriginalWWPN());
                         if (map.containsKey(origLong) == false) {
                             map.put(origLong, new HashSet());
                         }
                         HashSet set = (HashSet) map.get(origLong);
                         set.add(nullImageHostPort);
                    }

                    Vector vecRemains = new Vector();
                    // Each new WWPN that matches an original removes that set from the map. The
                    // map is left holding ports whose WWPN was dropped, and vecRemains the WWPNs
                    // that are new. Example: with originals A and B and new list A and C, the map
                    // keeps {B} and vecRemains holds C.
                    for (int k=0; k<vecResults.size(); k++) {
                         String result = (String) vecResults.elementAt(k);
                         Long longWWPN = new Long(toLongFromHexString(result));

                         HashSet set = (HashSet) map.get(longWWPN);
                         if (set != null) {
                            map.remove(longWWPN);
                         }else{
                            vecRemains.add(result);
                         }
                    }/* for vecResults done */

                    if (vecRemains.size() > 0) {
                        // The k-th leftover set receives the k-th new WWPN, so this expects at
                        // least as many new WWPNs as leftover sets. HashMap.values() has no
                        // defined order, so which port gets which new WWPN does not follow list
                        // order.
                        Vector vecMapRemains = new Vector(map.values());
                        for (int k=0; k<vecMapRemains.size(); k++) {
                             String result = (String) vecRemains.elementAt(k);
                             Long longWWPN = new Long(toLongFromHexString(result));
                             HashSet set = (HashSet) vecMapRemains.get(k);
                             Iterator it = set.iterator();
                             while(it.hasNext()) {
                                  NIImageHostPort nullImageHostPort = (NIImageHostPort) it.next();
                                  // REPLACE puts the port into both the delete and create queries.
                                  // The image group becomes MODIFY because getHostPortsToCreate
                                  // and getHostPortsToDelete look for REPLACE ports only inside
                                  // MODIFY groups.
                                  nullImageHostPort.setAction(REPLACE_IMAGE_PORT);
                                  nullImageHostPort.setWWPN(longWWPN);
                                  nullImageHostPortGrp.setAction(MODIFY_IMAGE_PORT_GRP);
                             }
                        }
                    }
                }
             }
          }//if (iAction)
       }//if(scsi)
       logger.exit(CLASS_NAME, "modifyHostPortGroup()");

    }

    /**
     * This method returns the list of Images for a NIEnterpriseHost:
     * the attached images followed by the compatible candidate images.
     *
     * @param nullHost enterprise host
     * @return  list of images
     * @throws NIParameterInvalidCAException with a null parameter
     */
    public List getImages(NIEnterpriseHost nullHost) throws NIUnavailableServerException,
                                                            NIServerException,
                                                            NIUnsupportedException,
                                                            NIUnauthorizedServerException,
                                                            NIConnectionCAException,
                                                            NIParameterInvalidCAException,
                                                            NIQueryFailureCAException,
                                                            NIUnknownCAException {

        if (nullHost == null) throw new NIParameterInvalidCAException(nullHost, "Null Parameter");
        logger.enter(CLASS_NAME, "getImages()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Host: " + nullHost.toString());
        logger.debug_general(sb.toString());

        Vector vecAttachedImages = nullHost.getAttachedImages();
        // Candidates are images of any loaded plex not yet attached to the host that, for SCSI
        // hosts, offer the host type's port profile. Non-SCSI hosts get no candidates.
        Vector vecCandidateImages = new Vector(getCandidateImages(nullHost, vecAttachedImages));
        Vector vecResults = new Vector();
        vecResults.addAll(vecAttachedImages);
        vecResults.addAll(vecCandidateImages);

        // Attached images come first in the result. The volume counters are set to 0 for every
        // image, attached or not.
        for (int i=0, size=vecResults.size(); i<size; i++) {

             NIImage nullImage = (NIImage) vecResults.elementAt(i);
             int iVolGrp = 0;
             int iVol = 0;
             long lVolGB = 0;
             if (vecAttachedImages.contains(nullImage)) {
                 nullImage.setAttached(true);
                 nullImage.getHostPortGroups().size();
             }else{
                 nullImage.setAttached(false);
             }
             nullImage.setAttachedVolumeGroups(iVolGrp);
             nullImage.setAttachedVolumes(iVol);
             nullImage.setAttachedTotalGB(lVolGB);
        }
        logger.exit(CLASS_NAME, "getImages()");
        return(vecResults);
    }

    /**
     * This method flags for deletion all of the image host port groups belonging
     * to a host and a specific image
     *
     * @param nullHost enterprise host
     * @param nullImage image
     * @throws NIParameterInvalidCAException with a null parameter
     */
    public void unattachHostFromImage(NIEnterpriseHost nullHost, NIImage nullImage)
                                                   throws NIUnavailableServerException,
                                                          NIServerException,
                                                          NIUnsupportedException,
                                                          NIUnauthorizedServerException,
                                                          NIParameterInvalidCAException,
                                                          NIConnectionCAException,
                                                          NIQueryFailureCAException,
                                                          NIUnknownCAException {
        if (nullHost == null) throw new NIParameterInvalidCAException(nullHost, "Null Parameter");
        if (nullImage == null) throw new NIParameterInvalidCAException(nullImage, "Null Parameter");
        logger.enter(CLASS_NAME, "unattachHostFromImage()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Host: " + nullHost.toString());
        sb.append(" Image: " + nullImage.toString());
        logger.debug_general(sb.toString());

        Vector vec = nullHost.getPortGroups();

        for (int i=0; i<vec.size(); i++) {
             NIEnterpriseHostPortGroup nullGrp = (NIEnterpriseHostPortGroup) vec.elementAt(i);
             StringBuffer sb3 = new StringBuffer();
             sb3.append(" HostPortGroup: " + nullGrp.toString());
             int iaction = nullGrp.getAction();
             sb3.append(" HostPortGroup Action: " + iaction);
             logger.debug_general(sb3.toString());
             // Only host groups below DELETE are searched.
             if (iaction < DELETE_HOST_PORT_GRP) {
                 Vector vecUsed = nullGrp.getImageHostPortGrp();
                 for (int j=0; j<vecUsed.size(); j++) {
                      NIImageHostPortGroup nullIMGrp = (NIImageHostPortGroup) vecUsed.elementAt(j);
                      StringBuffer sb6 = new StringBuffer();
                      sb6.append(" ImagePortGroup: " + nullIMGrp.toString());
                      logger.debug_general(sb6.toString());
                      // Image groups are matched by owner, so groups of other images stay
                      // attached. unattachHostPortGroupFromImage would throw if the owner
                      // differed.
                      if (nullIMGrp.getOwner().equals(nullImage)) {
                          unattachHostPortGroupFromImage(nullImage, nullIMGrp);
                      }
                 }
                 // A CREATE group keeps its flag; only an untouched group is promoted.
                 if (iaction == NO_ACTION_HOST_PORT_GRP) {
                     nullGrp.setAction(MODIFY_HOST_PORT_GRP);
                 }
             }//if (Enterprise PortGroup) DELETE PORT GROUP
        }

        if (nullHost.getAction() == NO_ACTION_HOST) {
            nullHost.setAction(MODIFY_HOST);
        }
        logger.exit(CLASS_NAME, "unattachHostFromImage()");
    }

    /**
     * This method returns HostPortGroups belonging to a specific
     * enterprise host and to an image. Within all host port groups,
     * host port groups that belong to the image will be returned.
     * If a host port group is not connected to an image, that
     * will be returned too.
     *
     *
     * @param nullHost enterprise host
     * @param nullImage image
     * @throws NIParameterInvalidCAException with a null parameter
     */
    public List getImageHostPortGroups(NIEnterpriseHost nullHost, NIImage nullImage)
                                                  throws NIParameterInvalidCAException {
      if (nullHost == null) throw new NIParameterInvalidCAException(nullHost, "Null Parameter");
      if (nullImage == null) throw new NIParameterInvalidCAException(nullImage, "Null Parameter");
      logger.enter(CLASS_NAME, "getImageHostPortGroups()");
      StringBuffer sb = new StringBuffer();
      sb.append(" Host: " + nullHost.toString());
      sb.append(" Image: " + nullImage.toString());
      logger.debug_general(sb.toString());
     Vector vec = new Vector();
     Vector vecEPortGrp = nullHost.getPortGroups();
     Vector vecAtI = nullHost.getAttachedImages();
      boolean bFound = false;
     // The image counts as attached when any attached image has the same ESSID, which need not be
     // the same object.
     for (int i = 0, size = vecAtI.size(); i < size && bFound == false; i++) {
          NIImage nullSI = (NIImage) vecAtI.get(i);
            if (nullImage.getESSID().equals(nullSI.getESSID())) {
                bFound = true;
            }
        }/*for*/
       NIEnterpriseHostPortGroup nullGroup = null;
       int size2 = vecEPortGrp.size();
      for (int i = 0; i < size2; i++) {
          nullGroup = (NIEnterpriseHostPortGroup) vecEPortGrp.elementAt(i);
          // For an attached image, each host group yields its existing image group for this image,
          // whatever that group's flag, or else a new candidate.
          if (bFound == true) {
              boolean aa = false;
              //return all host port groups belonging to the image
              //and all others that do not belong but they are qualify
              Vector vec2 = nullGroup.getImageHostPortGrp();
              int size3 = vec2.size();
              for (int j = 0; j < size3  && aa == false; j++) {
                   NIImageHostPortGroup nullImageGroup = (NIImageHostPortGroup) vec2.elementAt(j);
                   if (nullImageGroup.getOwner().equals(nullImage)) {
                       aa = true;
                       vec.add(nullImageGroup);
                   }
              }
              if (aa == false) {
                  NIHostPortType ptype = nullGroup.getHostPortType();
                  // Candidates are flagged CANDIDATE and are added neither to the image nor to the
                  // host group. attachHostPortGroupToImage turns one into a real group through
                  // createImageHostPortGroup.
                  vec.add(new NIImageHostPortGroup(nullImage, nullGroup, CANDIDATE_IMAGE_PORT_GRP));
              }
          }else{
              //return all host port groups
              NIHostPortType ptype = nullGroup.getHostPortType();
              // When the image is not attached, every host group is offered as a fresh candidate,
              // even one that still holds a deleted image group for this image.
              vec.add(new NIImageHostPortGroup(nullImage, nullGroup, CANDIDATE_IMAGE_PORT_GRP));
          }
       }
      StringBuffer sb2 = new StringBuffer();
      sb2.append(" Number of image host port groups: " + vec.size());
      logger.debug_general(sb2.toString());
      for (int i = 0; i < vec.size(); i++) {
          NIImageHostPortGroup nullImageGroup = (NIImageHostPortGroup) vec.elementAt(i);
          StringBuffer sb3 = new StringBuffer();
          sb3.append(" group " + i +  ": " + nullImageGroup);
          logger.debug_general(sb3.toString());
      }
      logger.exit(CLASS_NAME, "getImageHostPortGroups()");
      return (vec);
    }

    /**
    * This method disconnects a host port group from an image.
    *
    * @param nullImage image
    * @param nullImageGroup  NIImageHostPortGroup
    * @throws NIParameterInvalidCAException (if ImageHostPortGroup belongs to another image)
    */
    public void unattachHostPortGroupFromImage(NIImage nullImage, NIImageHostPortGroup nullImageGroup)
                                                                  throws NIParameterInvalidCAException {
       if (nullImage == null) throw new NIParameterInvalidCAException(nullImage, "Null Parameter");
       if (nullImageGroup == null) throw new NIParameterInvalidCAException(nullImageGroup, "Null Parameter");
       // Ownership is decided by equals. A group belonging to another image is refused before any
       // flag changes.
       if (nullImageGroup.getOwner().equals(nullImage) == false)
           throw new NIParameterInvalidCAException(nullImage, "Object is not the owner. Unable to unattach.");
       logger.enter(CLASS_NAME, "unattachHostPortGroupFromImage()");
       StringBuffer sb = new StringBuffer();
       sb.append(" Image: " + nullImage.toString());
       sb.append(" ImagePortGroup: " + nullImageGroup.toString());
       logger.debug_general(sb.toString());

       // The host is reached through the image group's host group and is used for the same-host
       // check further down.
       NIEnterpriseHostPortGroup nullEPortGrp = nullImageGroup.getEnterpriseGroup();
       NIEnterpriseHost nullEHostSystem = nullEPortGrp.getOwner();
       int iaction = nullImageGroup.getAction();
       StringBuffer sb2 = new StringBuffer();
       sb2.append(" ImagePortGroup Action: " + iaction);
       logger.debug_general(sb2.toString());
       // The group is flagged DELETE at once and stays in the image's list. That is how
       // getHostPortsToDelete later finds all of its host ports.
       nullImageGroup.setAction(DELETE_IMAGE_PORT_GROUP);
       nullImageGroup.setAttachedToImage(false);

       NIHostPortType ptype = nullImageGroup.getHostPortType();
       Vector vecImageIOPort = nullImageGroup.getIOPorts();
       Vector vecImageHostPort = nullImageGroup.getHostPorts();
       // removeIOPort shrinks the list, so the first element is handled each time
       int xp = 0;
       while (xp < vecImageIOPort.size()) {
            NIImageIOPort nullIIOPort = (NIImageIOPort) vecImageIOPort.elementAt(xp);
            // For SCSI and unknown types, each live host port of this group that is linked to the
            // I/O port loses that port from its mask and is flagged DELETE. The changed mask is
            // then set back on the host port.
            if (ptype instanceof NIHostPortTypeSCSIFcAl ||
                ptype instanceof NIHostPortTypeSCSIFcSf ||
                ptype instanceof NIHostPortTypeUnknown) {
                Vector vecCandidateHostPort = nullIIOPort.getHostPorts();
                for (int j = 0; j < vecImageHostPort.size(); j++) {
                     NIImageHostPort nullIMGRPHPORT = (NIImageHostPort) vecImageHostPort.elementAt(j);
                     // The links come from refreshImageIOPorts and attachHostPortGroupToImage.
                     // Host ports not linked to this I/O port keep their mask untouched.
                     if (vecCandidateHostPort.contains(nullIMGRPHPORT) == false) continue;
                     if (nullIMGRPHPORT.getAction() < DELETE_IMAGE_PORT ) {
                         NISCSIHostPort nullSCSIIMAGEHOSTPORT = (NISCSIHostPort) nullIMGRPHPORT.getHostPort();
                         NIPortMask portmask = nullSCSIIMAGEHOSTPORT.getPortMask();
                         portmask.remove(nullIIOPort.getIOPort());
                         nullSCSIIMAGEHOSTPORT.setPortMask(portmask);
                         nullIMGRPHPORT.setAction(DELETE_IMAGE_PORT);
                     }
                }
            }else if (ptype instanceof NIHostPortTypeFICON) {
                // A FICON I/O port is returned to unknown topology on both the fibre channel port
                // and its wrapper. isImageIOPortCompatible then offers it again to the fibre and
                // FICON types.
                NIFibreChannelPort fcPort = (NIFibreChannelPort) nullIIOPort.getIOPort();
                fcPort.setTopology(NIFabricTopologyUnknown.Option);
                nullIIOPort.setFabricTopology(NIFabricTopologyUnknown.Option);
                nullIIOPort.setFICONEnabled(false);
                StringBuffer sb5 = new StringBuffer();
                sb5.append("fcPort to delete: " + fcPort.toString());
                logger.debug_general(sb5.toString());
            }
            // This is value 3, the same as MODIFY_IMAGE_PORT, so getIOPortsToModify returns this
            // port together with any topology change.
            nullIIOPort.setAction(MODIFY_IMAGE_PORT_GRP);
            nullImageGroup.removeIOPort(nullIIOPort);
            // The owning host group becomes MODIFY, overriding CREATE or NO_ACTION. This happens
            // only when the image group had at least one I/O port.
            nullImageGroup.getEnterpriseGroup().setAction(MODIFY_HOST_PORT_GRP);
       }

       // Looks for another live image group on this image from the same host. If none remains, the
       // image no longer counts as attached to the host and its counters are zeroed.
       Vector vecImageGrp = nullImage.getHostPortGroups();
       boolean bExisted = false;
       for(int i = 0, size = vecImageGrp.size(); i < size && bExisted == false; i++) {
           NIImageHostPortGroup nullGroup2 = (NIImageHostPortGroup) vecImageGrp.elementAt(i);
           if (nullGroup2.getAction() < DELETE_IMAGE_PORT_GROUP &&
               nullGroup2.getEnterpriseGroup().getOwner().equals(nullEHostSystem) == true) {
               bExisted = true;
           }
       }
       NIPlex nullPlex = nullImage.getOwner();
       if (bExisted == false) {
           nullEHostSystem.setAction(MODIFY_HOST);
           nullImage.setAttached(false);
           nullImage.setAttachedVolumeGroups(0);
           nullImage.setAttachedVolumes(0);
           nullImage.setAttachedTotalGB(0);
           Vector vecPlexImage = nullPlex.getImages();
           Vector vecHostSystemImages = nullEHostSystem.getAttachedImages();
           boolean bFound = false;
           for(int j=0, size24 = vecPlexImage.size(); j<size24; j++) {
               NIImage nullImg = (NIImage) vecPlexImage.elementAt(j);
               for(int k=0, iKsize = vecHostSystemImages.size(); k<iKsize && bFound == false; k++) {
                   NIImage nullImg2 = (NIImage) vecHostSystemImages.get(k);
                   if (nullImg2.getESSID().equals(nullImg.getESSID())) {
                       bFound = true;
                   }
               }
               if (bFound == true) {
                   break;
               }
           }
       }

       // Image and plex are flagged MODIFY in every case, so getPlexesToModify and
       // getImagesToModify reach this image.
       nullImage.setAction(MODIFY_IMAGE);
       nullPlex.setAction(MODIFY_PLEX);
       logger.exit(CLASS_NAME, "unattachHostPortGroupFromImage()");
    }


    /**
    * This method returns a Vector containing the VolumeGroups of an image
    * that fit the host type of the port group's host.  The returned Vector
    * may be empty.
    *
    * @param nullImage image
    * @param nullImageGroup  NIImageHostPortGroup
    * @return List containing NIVolumeGroups
    * @throws NIParameterInvalidCAException with a null parameter
    * @throws NIConnectionCAException  if the services are not available
    * @throws NIQueryFailureCAException if the query returns a non-zero code
    * @throws NIUnknownCAException  if the service call fails with a NullPointerException
    */
    public List getAvailableVolumeGroups(NIImage nullImage, NIImageHostPortGroup nullImageGroup)
                                                        throws NIUnavailableServerException,
                                                               NIServerException,
                                                               NIUnsupportedException,
                                                               NIUnauthorizedServerException,
                                                               NIConnectionCAException,
                                                               NIParameterInvalidCAException,
                                                               NIQueryFailureCAException,
                                                               NIUnknownCAException {
       if (nullImage == null) throw new NIParameterInvalidCAException(nullImage, "Null Parameter");
       if (nullImageGroup == null) throw (new NIParameterInvalidCAException(nullImageGroup, "Null Parameter") );
       logger.enter(CLASS_NAME, "getAvailableVolumeGroups()");
       StringBuffer sb = new StringBuffer();
       sb.append(" Image: " + nullImage.toString());
       sb.append(" ImagePortGroup: " + nullImageGroup.toString());
       logger.debug_general(sb.toString());

          NIVolumeGroup nullLGroup = null;
          NIServices nullServes = nullImage.getServices();
          // Missing services, or a missing logical configuration service, throw
          // NIConnectionCAException before any query is made.
          if (nullServes == null) {
              throw (new NIConnectionCAException("Operation cannot continue. Service not available"));
          }
          NILogicalConfigurationService lcs = nullServes.getLogicalConfigurationService();
          if (lcs == null) {
              throw (new NIConnectionCAException("Operation cannot continue. Service not available"));
          }

          NIEnterpriseHost nullEHostSystem = nullImageGroup.getEnterpriseGroup().getOwner();
          NIHostType enterpriseHostType = nullEHostSystem.getHostType();
          List vecNIVolumeGroups = null;
          NIConfigQueryResult coll = null;
          try {
             // Queries the volume groups of the image's ESSID. Code 0 with a null list yields no
             // groups; any other code throws.
             coll = lcs.getVolumeGroups(nullImage.getESSID());
          } catch (java.lang.NullPointerException ex) {
              throw (new NIUnknownCAException(ex.toString()));
          } if ((coll.getCode() == 0) && (coll.getResourceList() != null)) {
             vecNIVolumeGroups = new Vector(coll.getResourceList());

          }else if (coll.getCode() != 0) {
             throw (new NIQueryFailureCAException("Query Failure"));
          }
          Vector vecSelectedVolumeGroups = new Vector();
          int count = (vecNIVolumeGroups == null)? 0 : vecNIVolumeGroups.size();
          String hostTypeStr = enterpriseHostType.getHostType();
          // Only SCSI hosts get volume groups. For any other host the returned list is empty.
          if (nullEHostSystem.isSCSIHost() == true) {
            int iLogicalSize = enterpriseHostType.getLogicalSize();
            int iAddressDiscovery = enterpriseHostType.getAddressDiscovery();
            // Two cases are handled. The host type of table row 2 with logical size BLOCK_520
            // picks the 520 group types; any other host type with BLOCK_512 picks the plain types.
            // Row 2 with BLOCK_512, or another type with BLOCK_520, matches neither and returns an
            // empty list.
            if (hostTypeStr.equals(NIHostConstants.getHostInfo(2, 0)) && iLogicalSize == Integer.parseInt(NIHostConstants.BLOCK_520)) {
                for (int i =0; i < count; i++) {
                    nullLGroup = (NIVolumeGroup) vecNIVolumeGroups.get(i);
                    NIVolumeGroupType lGroupType = nullLGroup.getType();
                    boolean bSelected = false;
                    // An All group fits any address discovery. A Map256 group needs LUN_POLLING,
                    // and a Mask group needs REPORT_LUN.
                    if (lGroupType instanceof NIVolumeGroupTypeSCSI520All) {
                          bSelected = true;
                    }else if ((lGroupType instanceof NIVolumeGroupTypeSCSI520Map256) && (iAddressDiscovery == Integer.parseInt(NIHostConstants.LUN_POLLING))) {
                          bSelected = true;
                    }else if ((lGroupType instanceof NIVolumeGroupTypeSCSI520Mask) && (iAddressDiscovery == Integer.parseInt(NIHostConstants.REPORT_LUN))) {
                          bSelected = true;
                    }
                    if (bSelected == true) vecSelectedVolumeGroups.add(nullLGroup);
                }
            }else if ((hostTypeStr.equals(NIHostConstants.getHostInfo(2, 0)) == false) && (iLogicalSize == Integer.parseInt(NIHostConstants.BLOCK_512))) {
                for (int i = 0; i < count; i++) {
                    nullLGroup = (NIVolumeGroup) vecNIVolumeGroups.get(i);
                    NIVolumeGroupType lGroupType = nullLGroup.getType();
                    boolean bSelected = false;
                    if (lGroupType instanceof NIVolumeGroupTypeSCSIAll) {
                          bSelected = true;
                    }else if ((lGroupType instanceof NIVolumeGroupTypeSCSIMap256) && (iAddressDiscovery == Integer.parseInt(NIHostConstants.LUN_POLLING))) {
                          bSelected = true;
                    }else if ((lGroupType instanceof NIVolumeGroupTypeSCSIMask) && (iAddressDiscovery == Integer.parseInt(NIHostConstants.REPORT_LUN))) {
                          bSelected = true;
                    }
                    if (bSelected == true) vecSelectedVolumeGroups.add(nullLGroup);
                }
            }
          }
       logger.exit(CLASS_NAME, "getAvailableVolumeGroups()");
       return (vecSelectedVolumeGroups);
    }

    /**
    * This method returns a Vector containing available NIImageIOPort objects that
    * can be attached to an image through a specific host port group.
    *
    * @param nullImage image
    * @param nullImageGroup  NIImageHostPortGroup
    * @return List containing NIImageIOPorts
    * @throws NIParameterInvalidCAException with a null parameter
     */
    public List getImagePorts(NIImage nullImage, NIImageHostPortGroup nullImageGroup)
                                         throws NIUnavailableServerException,
                                                NIServerException,
                                                NIUnsupportedException,
                                                NIUnauthorizedServerException,
                                                NIParameterInvalidCAException,
                                                NIQueryFailureCAException,
                                                NIUnknownCAException {
        if (nullImage == null) throw new NIParameterInvalidCAException(nullImage, "Null Parameter");
        if (nullImageGroup == null) throw (new NIParameterInvalidCAException(nullImageGroup, "Null Parameter") );
        logger.enter(CLASS_NAME, "getImagePorts()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Image: " + nullImage.toString());
        sb.append(" ImagePortGroup: " + nullImageGroup.toString());
        logger.debug_general(sb.toString());

        NIHostPortType nullPortType = nullImageGroup.getHostPortType();
        // select all the available IO Ports
        Vector vecIOPorts = nullImage.getImagePorts();
        Vector vecAttachedIOPorts = nullImageGroup.getIOPorts();

        Vector vec = new Vector();
        int ioPortCnt = vecIOPorts.size();
        int portGrpSize = vecAttachedIOPorts.size();
        // Every image port gets its available flag set, but only compatible ones are returned.
        // Each is marked attached when its I/O port equals one already in the group.
        for(int i=0; i < ioPortCnt; i++) {
             NIImageIOPort nullPort1 = (NIImageIOPort) vecIOPorts.elementAt(i);
             if (isImageIOPortCompatible(nullPortType, nullPort1) == true) {
                 nullPort1.setAvailable(true);
                 boolean bFound = false;
                 for (int j = 0; j < portGrpSize; j++) {
                      NIImageIOPort nullPort2 = (NIImageIOPort) vecAttachedIOPorts.elementAt(j);
                      NIIOPort ioport1 = nullPort1.getIOPort();
                      NIIOPort ioport2 = nullPort2.getIOPort();
                      if (ioport2.equals(ioport1)) {
                          bFound = true;
                          break;
                      }
                 }
                 nullPort1.setAttached(bFound);
                 vec.add(nullPort1);
             }else{
                 nullPort1.setAvailable(false);
             }
        }

        int iSize = vec.size();

        //Mark up to the recommended number of ports, unattached ones first
        int recommendCnts = getNumberOfRecommendation(nullPortType, nullImageGroup.getPortCount(), iSize);
        int iCount = 0;
        boolean bWrap = false;
        // Unattached ports are marked first. If the last port is marked while the count is still
        // short, the scan restarts at 0 with bWrap set and marks ports whether attached or not.
        // Example: three ports, port 0 attached, target 3: ports 1 and 2 are marked, the restart
        // marks port 0, and the count reaches 3. Marks are only ever set here, never cleared.
        for (int i = 0; i < iSize && iCount < recommendCnts; i++) {
             NIImageIOPort nullIOPort = (NIImageIOPort) vec.elementAt(i);
             if (nullIOPort.isAttached() == false || bWrap) {
                 nullIOPort.setRecommended(true);
                 iCount++;
                 // The restart happens only when the final port is itself marked. If the final
                 // port is attached and skipped, the scan ends with fewer marks than the target.
                 if (i == iSize-1 && bWrap == false) {
                   i = -1;
                   bWrap = true;
                 }
             }
        }
        logger.exit(CLASS_NAME, "getImagePorts()");
        return (vec);
    }

    /**
     * This method assigns a VolumeGroup to the SCSI host ports of the given
     * NIImageHostPortGroup that are not flagged for deletion.
     *
     * @param nullImage image
     * @param nullImageGroup  NIImageHostPortGroup
     * @param nullVG NIVolumeGroupID
     * @throws NIParameterInvalidCAException with a null parameter
    */
    public void assignVolumeGroupToHostAttachment(NIImage nullImage,
                                                  NIImageHostPortGroup nullImageGroup,
                                                  NIVolumeGroupID nullVG)
                                                  throws NIParameterInvalidCAException {
        logger.enter(CLASS_NAME, "assignVolumeGroupToHostAttachment()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Image: " + nullImage.toString());
        sb.append(" HostAttachment: " + nullImageGroup.toString());
        // nullVG may be null, and that same value, null included, is stored on each host port
        // below.
        if (nullVG != null) {
            sb.append(" VolumeGroup: " + nullVG.toString());
        }
        logger.debug_general(sb.toString());

        Vector vecImageHostPorts = nullImageGroup.getHostPorts();
        NIHostPortType nullPortType = nullImageGroup.getHostPortType();

        // Only the SCSI and unknown port types are handled; groups of any other type are left
        // unchanged.
        if (nullPortType instanceof NIHostPortTypeSCSIFcAl ||
            nullPortType instanceof NIHostPortTypeSCSIFcSf ||
            nullPortType instanceof NIHostPortTypeUnknown) {
            for (int j = 0; j < vecImageHostPorts.size(); j++) {
                 NIImageHostPort nullImageHostPort = (NIImageHostPort) vecImageHostPorts.elementAt(j);
                 int iaction = nullImageHostPort.getAction();
                 if (iaction < DELETE_IMAGE_PORT) {
                     NISCSIHostPort nullScsiHostPort = (NISCSIHostPort) nullImageHostPort.getHostPort();
                     // CREATE and REPLACE ports keep their flag, so they still appear in
                     // getHostPortsToCreate. The group's own flag is not changed here, and
                     // getHostPortsToModify reads host ports only from CREATE or MODIFY groups.
                     if (iaction == NO_ACTION_IMAGE_PORT) {
                         nullImageHostPort.setAction(MODIFY_IMAGE_PORT);
                     }
                     nullScsiHostPort.setVolumeGroup(nullVG);
                 }
            }
        }
        logger.exit(CLASS_NAME, "assignVolumeGroupToHostAttachment()");
    }

    /**
     * This method attaches a NIImageHostPortGroup to an image.  It also creates
     * NIImageHostPorts (WWPNs) if this is the first time this host related object
     * is going to be attached to an image.  During this function, all the host
     * related properties are set (e.g.: portGroup, logicalsize,
     * HostType ...) and the conexion between the host port group and the
     * I/O ports is made.
     * @param nullImage NIImage
     * @param nullImageGroup NIImageHostPortGroup
     * @param policy NIAttachLoginPolicy
     * @param volGroup NIVolumeGroupID
     * @param imagePortsToAttach NIImageIOPort[]
     * @throws NIParameterInvalidCAException with a null parameter
    */
    public void attachHostPortGroupToImage(NIImage nullImage,
                                           NIImageHostPortGroup nullImageGroup,
                                           NIAttachLoginPolicy policy,
                                           NIVolumeGroupID volGroup,
                                           NIImageIOPort[] imagePortsToAttach)
                                           throws NIParameterInvalidCAException {
       if (nullImage == null) throw new NIParameterInvalidCAException(nullImage, "Null Parameter");
       if (nullImageGroup == null) throw new NIParameterInvalidCAException(nullImageGroup, "Null Parameter");
       if (policy == null) throw new NIParameterInvalidCAException(policy, "Null Parameter");

       logger.enter(CLASS_NAME, "attachHostPortGroupToImage()");
       StringBuffer sb = new StringBuffer();
       sb.append(" Image: " + nullImage.toString());
       sb.append(" PortGroup: " + nullImageGroup.toString());
       sb.append(" LoginPolicy: " + policy.toString());
       if (volGroup != null) {
           sb.append(" VolumeGroup: " + volGroup.toString());
       }
       if (imagePortsToAttach != null && imagePortsToAttach.length > 0) {
           for (int i=0; i<imagePortsToAttach.length; i++) {
                sb.append(" IOPort["+ i +"]: " + imagePortsToAttach[i] + imagePortsToAttach[i].toString());
           }
       }else{
           sb.append(" No IOPorts specified");
       }
       logger.debug_general(sb.toString());

       NIEnterpriseHostPortGroup nullEPortGrp = nullImageGroup.getEnterpriseGroup();
       // The incoming flag is saved first. A candidate is replaced below by a registered group,
       // and the final flag depends on which kind it was.
       int iaction = nullImageGroup.getAction();

       // createImageHostPortGroup registers the group with the image and the host group, and
       // builds one host port per port of the group, each flagged CREATE.
       if (iaction == CANDIDATE_IMAGE_PORT_GRP)
           nullImageGroup = createImageHostPortGroup(nullImage, nullEPortGrp);

       nullImageGroup.setLoginPolicy(policy);
       NIEnterpriseHost nullEHostSystem = nullEPortGrp.getOwner();
       String userName = nullEHostSystem.getUserName();
       String hostDescription = nullEHostSystem.getHostDescription();
       int hostPortGrpNumber = nullEPortGrp.getPortGroupNumber();
       NIHostType ehType = nullEHostSystem.getHostType();
       String hostType = "";
       int addDiscovery = 0;
       int logicalSize = 0;
       String portProfile = "XXXXX";
       // Without a host type, the host ports get an empty type, zero address discovery and block
       // size, and the "XXXXX" profile.
       if (ehType != null) {
           hostType = ehType.getHostType();
           addDiscovery = ehType.getAddressDiscovery();
           logicalSize = ehType.getLogicalSize();
           portProfile = ehType.getPortProfile();
       }

       NIFabricTopology attachingTopology = null;
       // ehosts are the image group's host ports; for a former candidate, these are the ports just
       // created.
       Vector ehosts = nullImageGroup.getHostPorts();

       NIHostPortType ptype = nullImageGroup.getHostPortType();
       // A first pass over the chosen ports. A port with a known topology is left as it is, and
       // the first such topology is remembered for the unknown port type. A port with unknown
       // topology is switched to match the group's type (Fc_Al to arbitrated loop, Fc_Sf to SCSI
       // FCP, FICON to FICON) and flagged MODIFY, so getIOPortsToModify reports it.
       if (imagePortsToAttach != null) {
           for (NIImageIOPort iport : imagePortsToAttach) {
                NIFabricTopology iportTopo = iport.getFabricTopology();
                if (iportTopo instanceof NIFabricTopologyUnknown == false) {
                    if (attachingTopology == null) {
                        attachingTopology = iport.getFabricTopology();
                    }
                }else{
                    // The cast assumes each image port wraps a fibre channel port, as
                    // refreshImageIOPorts builds them.
                    NIFibreChannelPort fcPort = (NIFibreChannelPort) iport.getIOPort();
                    if (ptype instanceof NIHostPortTypeSCSIFcAl || ptype instanceof NIHostPortTypeSCSIFcSf) {
                        iport.setSCSIEnabled(true);
                        iport.setFICONEnabled(false);
                        if (ptype instanceof NIHostPortTypeSCSIFcAl) {
                            fcPort.setTopology(NIFabricTopologyFCArbitratedLoop.Option);
                            iport.setFabricTopology(NIFabricTopologyFCArbitratedLoop.Option);
                            iport.setAction(MODIFY_IMAGE_PORT);
                        }else if (ptype instanceof NIHostPortTypeSCSIFcSf) {
                            fcPort.setTopology(NIFabricTopologyScsiFcp.Option);
                            iport.setFabricTopology(NIFabricTopologyScsiFcp.Option);
                            iport.setAction(MODIFY_IMAGE_PORT);
                        }
                    }else if (ptype instanceof NIHostPortTypeFICON) {
                        iport.setFICONEnabled(true);
                        iport.setSCSIEnabled(false);
                        fcPort.setTopology(NIFabricTopologyFicon.Option);
                        iport.setFabricTopology(NIFabricTopologyFicon.Option);
                        iport.setAction(MODIFY_IMAGE_PORT);
                    }
                }
           }
       }

       // With specific ports, the host ports' mask enables only the chosen I/O ports, and each
       // chosen port is linked to the group's host ports for later unattach.
       if (policy instanceof NIAttachLoginPolicySpecificPorts) {
           // This policy requires the array, whereas the any-port policy below does not read it.
           if (imagePortsToAttach == null) throw new NIParameterInvalidCAException(imagePortsToAttach, "Null Parameter");

           Vector imagePorts = new Vector();
           // The mask is sized from the ESSID type and starts all disabled, so each chosen port
           // enables exactly its own entry.
           NIPortMask portMask = new NIPortMask(nullImage.getESSID().getType());
           portMask.setAllEnabled(false);
           for (NIImageIOPort nullIPort1 : imagePortsToAttach) {
                nullIPort1.addHostPorts(ehosts);
                imagePorts.add(nullIPort1);
                portMask.add( nullIPort1.getIOPort());
           }
           if (ptype instanceof NIHostPortTypeSCSIFcAl ||
               ptype instanceof NIHostPortTypeSCSIFcSf ||
               ptype instanceof NIHostPortTypeUnknown) {
               for (int j = 0; j < ehosts.size(); j++) {
                    NIImageHostPort nullImageHostPort = (NIImageHostPort) ehosts.elementAt(j);
                    int iaction2 = nullImageHostPort.getAction();
                    // Each live SCSI host port receives the host's properties, the port group
                    // number, the mask and the volume group. DELETE ports are left out.
                    if (iaction2 < DELETE_IMAGE_PORT) {
                       NISCSIHostPort nullScsiHostPort = (NISCSIHostPort) nullImageHostPort.getHostPort();
                       if (iaction2 == NO_ACTION_IMAGE_PORT) {
                           nullImageHostPort.setAction(MODIFY_IMAGE_PORT);
                       }

                       nullScsiHostPort.setPortGroup(hostPortGrpNumber);
                       nullScsiHostPort.setUserHostName(userName);
                       nullScsiHostPort.setUserHostDescription(hostDescription);
                       nullScsiHostPort.setHostType(hostType);
                       nullScsiHostPort.setAddressDiscovery(addDiscovery);
                       nullScsiHostPort.setLogicalBlockSize(logicalSize);
                       nullScsiHostPort.setPortProfile(portProfile);
                       nullScsiHostPort.setPortMask(portMask);
                       nullScsiHostPort.setVolumeGroup(volGroup);
                       // Topology per port type: Fc_Al gives arbitrated loop and Fc_Sf gives SCSI
                       // FCP. The unknown type takes the first known topology among the chosen
                       // ports, falling back to SCSI FCP.
                       if (ptype instanceof NIHostPortTypeSCSIFcAl) {
                           nullScsiHostPort.setAttachingPortTopology(NIFabricTopologyFCArbitratedLoop.Option);
                       }else if (ptype instanceof NIHostPortTypeSCSIFcSf) {
                           nullScsiHostPort.setAttachingPortTopology(NIFabricTopologyScsiFcp.Option);
                       }else if (ptype instanceof NIHostPortTypeUnknown) {
                           if (attachingTopology != null && attachingTopology instanceof NIFabricTopologyUnknown == false) {
                               nullScsiHostPort.setAttachingPortTopology(attachingTopology);
                           }else{
                               nullScsiHostPort.setAttachingPortTopology(NIFabricTopologyScsiFcp.Option);
                           }
                       }
                       StringBuffer sb2 = new StringBuffer();
                       sb2.append("HostType: " + hostType);
                       logger.debug_general(sb2.toString());
                    }
               }
           }
           // For FICON, the group simply gains the chosen I/O ports, and no host port is changed.
           nullImageGroup.addIOPorts(imagePorts);
       }else if (policy instanceof NIAttachLoginPolicyAnyPort) {
           // With any port, the mask has every port enabled, and for SCSI and unknown types every
           // image port joins the group. Fc_Al host ports get arbitrated loop; the others get SCSI
           // FCP.
           NIPortMask portMask = new NIPortMask(nullImage.getESSID().getType());
           portMask.setAllEnabled(true);
           if (ptype instanceof NIHostPortTypeSCSIFcAl || ptype instanceof NIHostPortTypeSCSIFcSf ||
               ptype instanceof NIHostPortTypeUnknown) {
               for (int j = 0; j < ehosts.size(); j++) {
                    NIImageHostPort nullImageHostPort = (NIImageHostPort) ehosts.elementAt(j);
                    int iaction2 = nullImageHostPort.getAction();
                    if (iaction2 < DELETE_IMAGE_PORT) {
                       NISCSIHostPort nullScsiHostPort = (NISCSIHostPort) nullImageHostPort.getHostPort();
                       if (iaction2 == NO_ACTION_IMAGE_PORT) {
                           nullImageHostPort.setAction(MODIFY_IMAGE_PORT);
                       }

                       nullScsiHostPort.setPortGroup(hostPortGrpNumber);
                       nullScsiHostPort.setUserHostName(userName);
                       nullScsiHostPort.setUserHostDescription(hostDescription);
                       nullScsiHostPort.setHostType(hostType);
                       nullScsiHostPort.setAddressDiscovery(addDiscovery);
                       nullScsiHostPort.setLogicalBlockSize(logicalSize);
                       nullScsiHostPort.setPortProfile(portProfile);
                       nullScsiHostPort.setPortMask(portMask);
                       nullScsiHostPort.setVolumeGroup(volGroup);
                       if (ptype instanceof NIHostPortTypeSCSIFcAl) {
                           nullScsiHostPort.setAttachingPortTopology(NIFabricTopologyFCArbitratedLoop.Option);
                       }else {
                           nullScsiHostPort.setAttachingPortTopology(NIFabricTopologyScsiFcp.Option);
                       }
                       StringBuffer sb2 = new StringBuffer();
                       sb2.append("HostType: " + hostType);
                       logger.debug_general(sb2.toString());
                    }
               }
               // imagePortsToAttach is not used on this branch; all of the image's ports are
               // added.
               nullImageGroup.addIOPorts(nullImage.getImagePorts());
           }else if (ptype instanceof NIHostPortTypeFICON) {
                 //FICON: attach the recommended ports
                 Vector vecInRecommended2 = new Vector();
                 Vector imageports = null;
                 // FICON attaches the ports that getImagePorts marks as recommended, switching
                 // each to FICON and flagging it MODIFY. Any failure there leaves the list empty,
                 // so nothing is attached.
                 try {
                   imageports = new Vector(getImagePorts(nullImage, nullImageGroup));
                 }catch (Exception e) {
                   imageports = new Vector();
                 }
                 Vector vecIOports = new Vector();
                 NIFibreChannelPort fcPort;
                 NIImageIOPort iioport;
                 for (int i = 0; i < imageports.size(); i++) {
                     iioport = (NIImageIOPort) imageports.get(i);
                     if (iioport.isRecommended()) {
                        fcPort = (NIFibreChannelPort) iioport.getIOPort();
                        iioport.setFICONEnabled(true);
                        iioport.setSCSIEnabled(false);
                        fcPort.setTopology(NIFabricTopologyFicon.Option);
                        iioport.setFabricTopology(NIFabricTopologyFicon.Option);
                        vecIOports.add(iioport);
                        iioport.setAction(MODIFY_IMAGE_PORT);
                     }
                 }
                 nullImageGroup.addIOPorts(vecIOports);
           }
       }
       nullImageGroup.setAttachedToImage(true);
       // Final flag: NO_ACTION becomes MODIFY and CANDIDATE becomes CREATE. A group already CREATE
       // or MODIFY keeps its flag.
       if (iaction == NO_ACTION_IMAGE_PORT_GRP) {
           nullImageGroup.setAction(MODIFY_IMAGE_PORT_GRP);
       }else if (iaction == CANDIDATE_IMAGE_PORT_GRP) {
           nullImageGroup.setAction(CREATE_IMAGE_PORT_GRP);
       }

       if (nullEPortGrp.getAction() == NO_ACTION_HOST_PORT_GRP) {
           nullEPortGrp.setAction(MODIFY_HOST_PORT_GRP);
       }

       nullImage.setAction(MODIFY_IMAGE);
       // The volume group is stored on the image group even when null, but only a non-null one is
       // recorded on the host.
       nullImageGroup.setVolumeGroup(volGroup);
       if (volGroup != null)
           nullEHostSystem.addVolumeGroup(volGroup);

       if (nullEHostSystem.getAction() == NO_ACTION_HOST)
           nullEHostSystem.setAction(MODIFY_HOST);
       // The image's plex is always flagged MODIFY, so getPlexesToModify finds it.
       nullImage.getOwner().setAction(MODIFY_PLEX);
    }

    /**
    * Query the plexes flagged to be modified
    *
    * @return  List of NIPlex flagged MODIFY
    */
    public List getPlexesToModify() {
        logger.enter(CLASS_NAME, "getPlexesToModify()");
        Vector vec = new Vector();
        int size = vecAllPlexes.size();
        for (int i = 0; i < size; i++) {
            NIPlex nullPlex = (NIPlex) vecAllPlexes.elementAt(i);
            // Selects on an exact match with MODIFY_PLEX; plexes at NO_ACTION are left out.
            if (nullPlex.getAction() == MODIFY_PLEX) {
                vec.add(nullPlex);
            }
        }
        logger.exit(CLASS_NAME, "getPlexesToModify()");
        return (vec);
    }

    /**
    * Query the modified images in this plex
    *
    * @param nullPlex Plex
    * @return  list of NIImage that belong to a plex
    * @throws NIParameterInvalidCAException with a null parameter
    */
    public List getImagesToModify(NIPlex nullPlex) throws NIParameterInvalidCAException{
        if (nullPlex == null) throw new NIParameterInvalidCAException(nullPlex, "Null Parameter");
        logger.enter(CLASS_NAME, "getImagesToModify()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Plex: " + nullPlex.toString());
        logger.debug_general(sb.toString());
        Vector vec = new Vector();
        // Images are listed only when their plex is MODIFY, so a MODIFY image under an untouched
        // plex is not returned. Attach and unattach always flag both the image and the plex.
        if (nullPlex.getAction() == MODIFY_PLEX) {
            Vector vecImage = nullPlex.getImages();
            for(int i = 0, size = vecImage.size(); i < size; i++) {
                NIImage nullImage = (NIImage) vecImage.elementAt(i);
                if (nullImage.getAction() == MODIFY_IMAGE) {
                    vec.add(nullImage);
                }
            }
        }
        StringBuffer sb2 = new StringBuffer();
        sb2.append(" Number of images to modify: " + vec.size());
        logger.debug_general(sb2.toString());
        for (int i = 0; i < vec.size(); i++) {
             StringBuffer sb3 = new StringBuffer();
             NIImage nullImage = (NIImage) vec.elementAt(i);
             sb3.append(" Image " + i + ": " + nullImage);
             logger.debug_general(sb3.toString());
        }
        logger.exit(CLASS_NAME, "getImagesToModify()");
        return (vec);
    }

    /**
    * Query all the modified IOPorts in this Image
    *
    * @param nullImage NIImage
    * @return  list of NIIOPort that belong to an image
    * @throws NIParameterInvalidCAException with a null parameter
     */
    public List getIOPortsToModify(NIImage nullImage) throws NIUnavailableServerException,
                                                             NIServerException,
                                                             NIUnsupportedException,
                                                             NIUnauthorizedServerException,
                                                             NIParameterInvalidCAException,
                                                             NIConnectionCAException,
                                                             NIQueryFailureCAException,
                                                             NIUnknownCAException {
        if (nullImage == null) throw new NIParameterInvalidCAException(nullImage, "Null Parameter");
        logger.enter(CLASS_NAME, "getIOPortsToModify()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Image: " + nullImage.toString());
        logger.debug_general(sb.toString());
        Vector vec = new Vector();
        // Only an image at MODIFY is searched. The result holds the underlying I/O ports, not
        // their NIImageIOPort wrappers, so the topology set on them during attach or unattach goes
        // along with them.
        if (nullImage.getAction() == MODIFY_IMAGE) {
            Vector vecIOPort = nullImage.getImagePorts();
            for(int i = 0, size=vecIOPort.size(); i < size; i++) {
                NIImageIOPort nullIIOPort = (NIImageIOPort) vecIOPort.elementAt(i);
                if (nullIIOPort.getAction() == MODIFY_IMAGE_PORT) {
                    vec.add(nullIIOPort.getIOPort());
                }
            }
        }
        StringBuffer sb2 = new StringBuffer();
        sb2.append(" Number of I/O ports to modify: " + vec.size());
        logger.debug_general(sb2.toString());
        for (int i = 0; i < vec.size(); i++) {
             StringBuffer sb3 = new StringBuffer();
             NIIOPort nullIOPort = (NIIOPort) vec.elementAt(i);
             sb3.append(" I/O port " + i + ": " + nullIOPort);
             if (nullIOPort instanceof NIFibreChannelPort){
                 sb3.append("fabric topology: " + ((NIFibreChannelPort)nullIOPort).getTopology());
             }
             logger.debug_general(sb3.toString());
        }
        logger.exit(CLASS_NAME, "getIOPortsToModify()");
        return (vec);
    }

    /**
    * Query all the created host ports in this Image
    *
    * @param nullImage NIImage
    * @return  List of NIImageHostPort that belong to a host
    * @throws NIParameterInvalidCAException with a null parameter
     */
    public List getHostPortsToCreate(NIImage nullImage) throws NIParameterInvalidCAException {
        if (nullImage == null) throw new NIParameterInvalidCAException(nullImage, "Null Parameter");
        logger.enter(CLASS_NAME, "getHostPortsToCreate()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Image: " + nullImage.toString());
        logger.debug_general(sb.toString());
        Vector vec = new Vector();
        Vector vecHPGrp = nullImage.getHostPortGroups();
        for(int i = 0, ihpgsize = vecHPGrp.size(); i < ihpgsize; i++) {
            NIImageHostPortGroup nullHPG = (NIImageHostPortGroup) vecHPGrp.elementAt(i);
            Vector vecIHP = nullHPG.getHostPorts();
            int ihpsize = vecIHP.size();
            int iaction = nullHPG.getAction();
            // A CREATE image group contributes all of its host ports; a MODIFY group contributes
            // only its CREATE and REPLACE ports. The contains check stops a port from being listed
            // twice.
            if (iaction == CREATE_IMAGE_PORT_GRP) {
                for (int j=0; j < ihpsize; j++) {
                     NIImageHostPort nullHP = (NIImageHostPort) vecIHP.elementAt(j);
                     if (vec.contains(nullHP) == false)
                        vec.add(nullHP);
                }
            }else if (iaction == MODIFY_IMAGE_PORT_GRP) {
                for (int j=0; j < ihpsize; j++) {
                     NIImageHostPort nullHP = (NIImageHostPort) vecIHP.elementAt(j);
                     iaction = nullHP.getAction();
                     if ((iaction == CREATE_IMAGE_PORT || iaction == REPLACE_IMAGE_PORT)
                          && vec.contains(nullHP) == false)
                         vec.add(nullHP);
                }
            }
        }/*for*/
        StringBuffer sb2 = new StringBuffer();
        sb2.append(" Number of host ports to create: " + vec.size());
        logger.debug_general(sb2.toString());
        for (int i = 0; i < vec.size(); i++) {
             StringBuffer sb3 = new StringBuffer();
             // The cast assumes every host port is SCSI; this loop only logs.
             NISCSIHostPort nullIOPort = (NISCSIHostPort)((NIImageHostPort) vec.elementAt(i)).getHostPort();
             sb3.append(" host port " + i + ": " + nullIOPort);
             logger.debug_general(sb3.toString());
        }
        logger.exit(CLASS_NAME, "getHostPortsToCreate()");
        return (vec);
    }

    /**
    * Query all the modified host ports in this Image
    *
    * @param nullImage NIImage
    * @return List of NIImageHostPort that belong to a host
    * @throws NIParameterInvalidCAException with a null parameter
     */
    public List getHostPortsToModify(NIImage nullImage) throws NIParameterInvalidCAException {
        if (nullImage == null) throw (new NIParameterInvalidCAException(nullImage, "Null Parameter"));
        logger.enter(CLASS_NAME, "getHostPortsToModify()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Image: " + nullImage.toString());
        logger.debug_general(sb.toString());
        Vector vec = new Vector();
        Vector vecHPGrp = nullImage.getHostPortGroups();
        int hpcnt = vecHPGrp.size();
        for(int i = 0; i < hpcnt; i++) {
            NIImageHostPortGroup nullHPG = (NIImageHostPortGroup) vecHPGrp.elementAt(i);
            Vector vecIHP = nullHPG.getHostPorts();
            int ihpsize = vecIHP.size();
            int iaction = nullHPG.getAction();
            // Both group flags apply the same test: only host ports at value 3 are listed. Ports
            // in NO_ACTION, DELETE or candidate groups are skipped.
            if (iaction == CREATE_IMAGE_PORT_GRP) {
                for (int j=0; j < ihpsize; j++) {
                     NIImageHostPort nullHP = (NIImageHostPort) vecIHP.elementAt(j);
                     if (nullHP.getAction() == MODIFY_IMAGE_PORT && vec.contains(nullHP) == false)
                         vec.add(nullHP);
                }
            }else if (iaction == MODIFY_IMAGE_PORT_GRP) {
                for (int j=0; j < ihpsize; j++) {
                     NIImageHostPort nullHP = (NIImageHostPort) vecIHP.elementAt(j);
                     if (nullHP.getAction() == MODIFY_IMAGE_PORT && vec.contains(nullHP) == false)
                         vec.add(nullHP);
                }
            }
        }/*for*/
        StringBuffer sb2 = new StringBuffer();
        sb2.append(" Number of host ports to modify: " + vec.size());
        logger.debug_general(sb2.toString());
        for (int i = 0; i < vec.size(); i++) {
             StringBuffer sb3 = new StringBuffer();
             NISCSIHostPort nullIOPort = (NISCSIHostPort)((NIImageHostPort) vec.elementAt(i)).getHostPort();
             sb3.append(" host port " + i + ": " + nullIOPort);
             logger.debug_general(sb3.toString());
        }
        logger.exit(CLASS_NAME, "getHostPortsToModify()");
        return (vec);
    }

    /**
    * This method will return a NI Connection Action Host Port
    *
    * @param futureHostPort NIHostPort to copy the properties from
    * @param hostID NIHostPortID
    * @return  NIHostPort
    */
    public NIHostPort getNewHostPortsForModify(NIHostPort futureHostPort,
                                               NIHostPortID hostID)
                                               throws NIParameterInvalidCAException {
      if (futureHostPort == null) throw new NIParameterInvalidCAException(futureHostPort, "Null Parameter");
      if (hostID == null)         throw new NIParameterInvalidCAException(hostID, "Null Parameter");
      logger.enter(CLASS_NAME, "getNewHostPortsForModify(NIHostPort futureHostPort, NIHostPortID hostPortID)");
      // Builds a new SCSI host port carrying hostID and every property of futureHostPort. Both
      // arguments must be of the SCSI types, or the casts throw ClassCastException.
      NISCSIHostPort nullEPort =
            new NISCSIHostPortImpl((NISCSIHostPortID)hostID,
                               ((NISCSIHostPort)futureHostPort).getWWPN(),
                               ((NISCSIHostPort)futureHostPort).getVolumeGroup(),
                               ((NISCSIHostPort)futureHostPort).getPortProfile(),
                               ((NISCSIHostPort)futureHostPort).getUserHostName(),
                               ((NISCSIHostPort)futureHostPort).getUserHostDescription(),
                               ((NISCSIHostPort)futureHostPort).getHostType(),
                               ((NISCSIHostPort)futureHostPort).getLogicalBlockSize(),
                               ((NISCSIHostPort)futureHostPort).getAddressDiscovery(),
                               ((NISCSIHostPort)futureHostPort).getAttachingPortTopology(),
                               ((NISCSIHostPort)futureHostPort).getPortGroup(),
                               ((NISCSIHostPort)futureHostPort).getPortMask());
      logger.exit(CLASS_NAME, "getNewHostPortsForModify(NIHostPort futureHostPort, NIHostPortID hostPortID)");
      return (nullEPort);
    }

    /**
    * This method will return a NI Connection Action Host Port with the given
    * volume group.
    *
    * @param futureHostPort NIHostPort to copy the properties from
    * @param hostID NIHostPortID
    * @param vg NIVolumeGroupID
    * @return NIHostPort
    */
    public NIHostPort getNewHostPortsForModify(NIHostPort futureHostPort,
                                               NIHostPortID hostID,
                                               NIVolumeGroupID vg)
                                               throws NIParameterInvalidCAException {

      if (futureHostPort == null) throw new NIParameterInvalidCAException(futureHostPort, "Null Parameter");
      if (hostID == null) throw new NIParameterInvalidCAException(hostID, "Null Parameter");
      if (vg == null) throw new NIParameterInvalidCAException(vg, "Null Parameter");
      logger.enter(CLASS_NAME, "getNewHostPortsForModify(NIHostPort futureHostPort, NIHostPortID hostPortID, NIVolumeGroupID volumeGroupID)");
      // Same copy as the two-argument form, except that vg replaces the volume group. Because vg
      // must be non-null, this form cannot clear a volume group.
      NISCSIHostPort nullEPort =
           new NISCSIHostPortImpl((NISCSIHostPortID)hostID,
                              ((NISCSIHostPort)futureHostPort).getWWPN(),
                              vg,
                              ((NISCSIHostPort)futureHostPort).getPortProfile(),
                              ((NISCSIHostPort)futureHostPort).getUserHostName(),
                              ((NISCSIHostPort)futureHostPort).getUserHostDescription(),
                              ((NISCSIHostPort)futureHostPort).getHostType(),
                              ((NISCSIHostPort)futureHostPort).getLogicalBlockSize(),
                              ((NISCSIHostPort)futureHostPort).getAddressDiscovery(),
                              ((NISCSIHostPort)futureHostPort).getAttachingPortTopology(),
                              ((NISCSIHostPort)futureHostPort).getPortGroup(),
                              ((NISCSIHostPort)futureHostPort).getPortMask());
      logger.exit(CLASS_NAME, "getNewHostPortsForModify(NIHostPort futureHostPort, NIHostPortID hostPortID, NIVolumeGroupID volumeGroupID)");
      return (nullEPort);
    }

    /**
    * Query all the DElETED host ports in this Image
    *
    * @param nullImage NIImage
    * @return List of NIImageHostPort that belong to a host
    * @throws NIParameterInvalidCAException with a null parameter
    */
    public List getHostPortsToDelete(NIImage nullImage) throws NIParameterInvalidCAException {
        if (nullImage == null) throw new NIParameterInvalidCAException(nullImage, "Null Parameter");
        logger.enter(CLASS_NAME, "getHostPortsToDelete()");
        StringBuffer sb = new StringBuffer();
        sb.append(" Image: " + nullImage.toString());
        logger.debug_general(sb.toString());
        Vector vec = new Vector();
        Vector vecHPGrp = nullImage.getHostPortGroups();
        int size = vecHPGrp.size();
        for(int i = 0; i < size; i++) {
            NIImageHostPortGroup nullHPG = (NIImageHostPortGroup) vecHPGrp.elementAt(i);
            Vector vecIHP = nullHPG.getHostPorts();
            int ihpsize = vecIHP.size();
            int iaction = nullHPG.getAction();
            // A DELETE image group contributes all of its host ports; a MODIFY group contributes
            // its DELETE and REPLACE ports. REPLACE ports also appear in getHostPortsToCreate, so
            // a replacement is carried out as a delete plus a create.
            if (iaction == DELETE_IMAGE_PORT_GROUP) {
                for (int j=0; j < ihpsize; j++) {
                     NIImageHostPort nullHP = (NIImageHostPort) vecIHP.elementAt(j);
                     if (vec.contains(nullHP) == false)
                        vec.add(nullHP);
                }
            }else if (iaction == MODIFY_IMAGE_PORT_GRP) {
                for (int j=0; j < ihpsize; j++) {
                     NIImageHostPort nullHP = (NIImageHostPort) vecIHP.elementAt(j);
                     iaction = nullHP.getAction();
                     if ((iaction == DELETE_IMAGE_PORT || iaction == REPLACE_IMAGE_PORT) && vec.contains(nullHP) == false)
                         vec.add(nullHP);
                }
            }
        }/*for*/
        StringBuffer sb2 = new StringBuffer();
        sb2.append(" Number of host ports to delete: " + vec.size());
        logger.debug_general(sb2.toString());
        for (int i = 0; i < vec.size(); i++) {
             StringBuffer sb3 = new StringBuffer();
             NISCSIHostPort nullIOPort = (NISCSIHostPort)((NIImageHostPort) vec.elementAt(i)).getHostPort();
             sb3.append(" host port " + i + ": " + nullIOPort);
             logger.debug_general(sb3.toString());
        }
        logger.exit(CLASS_NAME, "getHostPortsToDelete()");
        return (vec);
    }

    /**
    * This method will cancel the current pending updates, if any, and return the
    * system's initial state that was present before the updates.
    *
    *
    */
    public void cancelUpdates() {
        logger.enter(CLASS_NAME, "cancelUpdates()");
        // The live fields now refer to the backup vectors themselves. Edits made after a cancel
        // therefore also change the backups, until the setters store new ones.
        vecAllHosts = vecBackupHosts;
        vecAllPlexes = vecBackupPlexes;
        logger.exit(CLASS_NAME, "cancelUpdates()");
    }

    /**
    * This method will return all of the imageHostPortGroups of the image
    * with the given ESS id.
    *
    * @param nullESSID - A valid and unique name is required.
    * @return vector Vector containing the possible list of ImageHostPortGroups
    *
    * @throws NIParameterInvalidCAException with a null parameter
    */
    public List getAllImageHostPortGroups(NIESSID nullESSID) throws NIParameterInvalidCAException {
        if (nullESSID == null) { throw new NIParameterInvalidCAException(nullESSID, "Null Parameter"); }
        logger.enter(CLASS_NAME, "getAllImageHostPortGroups()");
        StringBuffer sb = new StringBuffer();
        sb.append(" ESS: " + nullESSID.toString());
        logger.debug_general(sb.toString());
        NIImage image = null;
        Vector vec = null;
        // Searches the plexes' images for the ESSID. When found, the image's own list is returned
        // rather than a copy; an unknown ESSID gives a new empty Vector.
        int size = vecAllPlexes.size();
        for (int i = 0; i < size; i++) {
            NIPlex plex = (NIPlex) vecAllPlexes.elementAt(i);
            vec =  plex.getImages();
            int isize = vec.size();
            for (int j = 0; j < isize; j++) {
                NIImage image2 =(NIImage) vec.elementAt(j);
                if (image2.getESSID().equals(nullESSID)) {
                    image = image2;
                    break;
                }
                if (image != null)
                   break;
            }
        }
        Vector v = new Vector();
        if (image != null) {
            v = image.getHostPortGroups();
        }
        logger.exit(CLASS_NAME, "getAllImageHostPortGroups()");
        return v;
    }

    ////////////////////////////////////////////
    //
    // Non API Methods
    //
    ////////////////////////////////////////////

    /**
    * Query all the hosts in this boundary
    *
    * @return  List of NIEnterpriseHost
    */
    protected Vector getHostsList() {
        // Returns the field itself, the same vector that getAllHosts puts into its result.
        return(vecAllHosts);
    }

    /**
     * Like getHostsList, these getters hand out the fields themselves.
     */
    protected Vector getPlexesList() {
        return(vecAllPlexes);
    }

    protected Vector getBackupHostsList() {
      return(vecBackupHosts);
    }

    protected Vector getBackupPlexesList() {
      return(vecBackupPlexes);
    }

    protected boolean isAnonymousFICONCreated(){
      return bCreatedAnonymousFICON;
    }

    protected boolean isAnonymousESCONCreated(){
      return bCreatedAnonymousESCON;
    }

    /**
     * These setters replace whole lists. cancelUpdates depends on the backup pair having been set
     * to the state it should return to.
     */
    protected void setHostsList(NICAVector vector){
       vecAllHosts = vector;
    }

    protected void setPlexesList(NICAVector vector){
       vecAllPlexes = vector;
    }

    protected void setBackupHostsList(NICAVector vector){
       this.vecBackupHosts = vector;
    }

    protected void setBackupPlexesList(NICAVector vector){
       this.vecBackupPlexes = vector;
    }

    protected void setAnonymousFICONCreated(boolean FICOND){
       bCreatedAnonymousFICON = FICOND;
    }

    protected void setAnonymousESCONCreated(boolean ESCOND){
       bCreatedAnonymousESCON = ESCOND;
    }

    /**
    * Query all the plexes in this boundary; the hosts are loaded first
    * if none are loaded yet.
    *
    * @param nullAvailableDSNICs - an array of valid references to NIServices
    * @exception NIParameterInvalidCAException if null
    * @return vector  Vector of NIPlex that belong to the boundary
    */
    protected List getAllPlexes(NIServices[] nullAvailableDSNICs) throws
                                                                         NIUnavailableServerException,
                                                                         NIServerException,
                                                                         NIUnsupportedException,
                                                                         NIUnauthorizedServerException,
                                                                         NIParameterInvalidCAException,
                                                                         NIConnectionCAException,
                                                                         NIQueryFailureCAException,
                                                                         NIUnknownCAException {
        // Loads only when no host is loaded yet, forcing a full query. If the load leaves the host
        // list empty, the next call queries again. Load errors reported in getAllHosts' result are
        // not passed on, and the plex list is returned as it stands.
        if (vecAllHosts.size() == 0) {
            getAllHosts(nullAvailableDSNICs, true);
        }
        return(vecAllPlexes);
    }

    protected NIEnterpriseHostPortGroup getHostPortGroup(NIEnterpriseHost nullHost,
                                                         String prefix,
                                                         NIHostPortType nullPortGrpType,
                                                         int quantity, Vector vec,
                                                         int iFixPortGroupNum)
                                                         throws NIParameterInvalidCAException {
        if (nullHost == null) throw (new NIParameterInvalidCAException(nullHost, "Null Parameter"));
        if (prefix == null) throw (new NIParameterInvalidCAException(prefix, "Null Parameter"));
        if (nullPortGrpType == null) throw (new NIParameterInvalidCAException(nullPortGrpType, "Null Parameter"));

        NIEnterpriseHostPortGroup nullGroup = null;
        boolean bFound = false;
        // apn marks the port group numbers already taken by live groups with the same prefix; a
        // slot still holding INVALID_NUMBER is free. Numbers are used as indexes, so they must lie
        // between 0 and 998.
        int[] apn = new int[999];
        Arrays.fill(apn, INVALID_NUMBER);
        int currentPortGroupNum = INVALID_NUMBER;
        Vector vecAllportGrps = nullHost.getPortGroups();
        int size = vecAllportGrps.size();

        for (int i = 0; i < size; i++) {
            NIEnterpriseHostPortGroup nullHostPortGrp = (NIEnterpriseHostPortGroup) vecAllportGrps.elementAt(i);
            // Groups at DELETE or above neither match nor reserve their number.
            if (nullHostPortGrp.getAction() >= DELETE_HOST_PORT_GRP)
                continue;
            String id = nullHostPortGrp.getIdentifier();
            // The prefix is the identifier up to its last "(", so db|T|Fc_Sf(2)_0 yields
            // db|T|Fc_Sf. An identifier with no "(" makes substring throw.
            String idd = id.substring(0, id.lastIndexOf("("));
            if (idd.equals(prefix) == true) {
                Vector vecWWPNs = new Vector(nullHostPortGrp.getWWPNs());
                boolean bSame = true;
                int iSize = vecWWPNs.size();
                // An existing group is reused only when both WWPN lists are non-empty and equal in
                // size, and every existing WWPN is in vec. Order does not matter.
                if (vec.size() > 0 && vecWWPNs.size() > 0 && vec.size() == iSize) {
                    for (int j = 0; j < iSize && bSame; j++) {
                         String wwpn = (String) vecWWPNs.elementAt(j);
                         if (vec.contains(wwpn) == false) {
                             bSame = false;
                         }
                    }
                }else{
                    bSame = false;
                }
                if (bSame == true) {
                    nullGroup = nullHostPortGrp;
                    bFound = true;
                    break;
                }else{
                    int portGroupNumber = nullHostPortGrp.getPortGroupNumber();
                    apn[portGroupNumber] = portGroupNumber;
                }
            }
        }

        if (bFound == false) {
            int newPortGroupNum = INVALID_NUMBER;
            // A positive iFixPortGroupNum is used as given; 0 or less picks the lowest free slot.
            // Example: same-prefix groups numbered 0 and 1 give 2.
            if (iFixPortGroupNum <= 0) {
                for (int i = 0; i < apn.length; i++) {
                     if (apn[i] == INVALID_NUMBER) {
                         newPortGroupNum = i;
                         break;
                     }
                }
            }else{
                newPortGroupNum = iFixPortGroupNum;
            }
            // The identifier takes the form prefix(quantity)_number, for example db|T|Fc_Sf(2)_2.
            String identifier = prefix + "(" + quantity + ")" + "_" + newPortGroupNum;
            // New groups come back flagged NO_ACTION and not yet added to the host; the caller
            // sets the flag and adds them.
            nullGroup = new NIEnterpriseHostPortGroup(nullHost, identifier , newPortGroupNum, nullPortGrpType, quantity, NO_ACTION_HOST_PORT_GRP);
            // modifyHostSystem appends this suffix after the underscore when it rebuilds the
            // identifier.
            nullGroup.setSuffix(newPortGroupNum);
        }
        return (nullGroup);
    }

    protected int getNextHostNumber(Vector vecAllhosts) {
        int x = INVALID_NUMBER;
        // aiHost marks the host numbers in use, and a slot left at INVALID_NUMBER is free. Host
        // numbers index the array, so they must lie between 0 and 998.
        int[] aiHost = new int[999];
        Arrays.fill(aiHost, INVALID_NUMBER);
        // Reads the field vecAllHosts first, then the argument only when it holds hosts the field
        // lacks. createHostSystem passes the field itself, so that second pass is skipped there.
        int size = vecAllHosts.size();
        for (int i = 0; i < size; i++) {
            NIEnterpriseHost host = (NIEnterpriseHost)vecAllHosts.elementAt(i);
            int index = host.getID().getHostNumber();
            if (aiHost[index] == INVALID_NUMBER)
                aiHost[index] = index;
        }
        if (vecAllHosts.containsAll(vecAllhosts) == false) {
          for (int i = 0; i < vecAllhosts.size(); i++) {
               NIEnterpriseHost host = (NIEnterpriseHost)vecAllhosts.elementAt(i);
               int index = host.getID().getHostNumber();
               if (aiHost[index] == INVALID_NUMBER)
                    aiHost[index] = index;
          }
        }
        // Returns the lowest free number; for example, hosts 0, 1 and 3 give 2. With all 999
        // numbers taken, it returns INVALID_NUMBER.
        for (int i = 0; i < aiHost.length; i++) {
             if (aiHost[i] == INVALID_NUMBER) {
                 x = i;
                 break;
             }
        }
        return x;
    }

    /**
    * Returns the volumes of a volume group
    *
    * @param nullVG volume group
    * @param nullServes services of the image
    * @exception NIParameterInvalidCAException if null
    * @exception NIConnectionCAException  if the services are not available
    * @exception NIUnknownCAException  if the service call fails with a NullPointerException
    * @return varVolumes
    */
    protected NIVolumeID[] getVolumes(NIVolumeGroupID nullVG, NIServices nullServes)
                                      throws NIUnavailableServerException,
                                             NIServerException,
                                             NIUnsupportedException,
                                             NIUnauthorizedServerException,
                                             NIConnectionCAException,
                                             NIParameterInvalidCAException,
                                             NIQueryFailureCAException,
                                             NIUnknownCAException {
        if (nullVG == null)       throw (new NIParameterInvalidCAException(nullVG, "Null Parameter") );

        NIVolumeID[] varVolumes = {};
        // The service is queried with a one-element ID array, and only the first group returned is
        // used.
        NIVolumeGroupID[] nullVgs = new NIVolumeGroupID[]{nullVG};
        NIVolumeGroup nullLGroup = null;

        if (nullServes == null) {
            throw (new NIConnectionCAException("Operation cannot continue. Service not available"));
        }
        NILogicalConfigurationService lcs = nullServes.getLogicalConfigurationService();
        if (lcs == null) {
            throw (new NIConnectionCAException("Operation cannot continue. Service not available"));
        }

        try {
          // A NullPointerException anywhere in this query, including a null result object, becomes
          // NIUnknownCAException.
          List vecNIVolumeGroups = lcs.getVolumeGroups(nullVgs).getResourceList();
          if (vecNIVolumeGroups != null && vecNIVolumeGroups.size() > 0) {
              nullLGroup = (NIVolumeGroup) vecNIVolumeGroups.get(0);
           }
        } catch (java.lang.NullPointerException ex) {
          throw (new NIUnknownCAException(ex.toString()));
        }
        // When no group is found, the result is an empty array rather than null.
        if (nullLGroup != null) {
           varVolumes = (NIVolumeID[]) nullLGroup.getVolumeGroupList().getVolumesInVolumeGroup().toArray(new NIVolumeID[0]);
        } else {
           varVolumes = new NIVolumeID[]{};
        }
        return (varVolumes);
    }

    protected String getPrefix(String userName,
                               NIEnterpriseHost nullHost,
                               String topology) {
        // Joins the name, host type and topology with "|", for example db|T|Fc_Sf. The host must
        // have a host type, or this throws NullPointerException.
        return (userName + "|" + nullHost.getHostType().getHostType() + "|" +topology);
    }

    ////////////////////////////////////////////////////////////
    //
    // get total storage of fixed blocks in gigabytes
    //
    ///////////////////////////////////////////////////////////

    protected long getFBStorageInGB(NILogicalConfigurationService lcs,
                                    NIVolumeID[] vids)
                                    throws NIUnavailableServerException,
                                           NIServerException,
                                           NIUnsupportedException,
                                           NIUnauthorizedServerException,
                                           NIParameterInvalidCAException,
                                           NIConnectionCAException,
                                           NIQueryFailureCAException,
                                           NIUnknownCAException {

       NIConfigQueryResult coll = null;
       try {
         // Queries all of the given volumes in one call. Code 0 with no list counts as 0 GB, and a
         // non-zero code throws.
         coll = lcs.getVolumes(vids);
       }catch (NullPointerException ex) {
         throw (new NIUnknownCAException(ex.toString()));
       }
         Vector vecNIVolumes = new Vector();
       if ((coll.getCode() == 0) && (coll.getResourceList() != null)) {
           vecNIVolumes = new Vector(coll.getResourceList());
       } else if (coll.getCode() != 0) {
           throw (new NIQueryFailureCAException("Query Failure"));
       }

       long totalGB = 0;
       double dGB = 0;
        int size = vecNIVolumes.size();
        for (int i = 0; i < size; i++) {
           NIVolume volume = (NIVolume) vecNIVolumes.get(i);
           // capacity is counted in 512 byte blocks
           dGB += volume.getCapacity() * 512L
                  / NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        }
        // ROUND_UP turns any fractional part into a whole gigabyte, so a total of 2.3 becomes 3,
        // while 0 stays 0.
        totalGB = new BigDecimal(dGB).setScale(0, BigDecimal.ROUND_UP).longValue();

        return totalGB;
    }

    private NIImageHostPortGroup createImageHostPortGroup(NIImage nullImage,
                                                          NIEnterpriseHostPortGroup nullGroup) {

         // A new group flagged CREATE is built. If the image already holds an equal group, that
         // existing group is used instead and receives the host ports below.
         NIImageHostPortGroup nullImageGroup = new NIImageHostPortGroup(nullImage, nullGroup, CREATE_IMAGE_PORT_GRP);
         Vector vec = nullImage.getHostPortGroups();
         boolean bFound = false;
         for (int i = 0; i < vec.size() && bFound == false; i++) {
            NIImageHostPortGroup nullMgmt = (NIImageHostPortGroup)vec.elementAt(i);
            if (nullMgmt.equals(nullImageGroup)) {
                nullImageGroup = nullMgmt;
                bFound = true;
            }
         }

         // Takes at most portCount of the host group's WWPNs as longs. With port count 3 and one
         // stored WWPN, two dummy WWPNs fill slots 1 and 2 and are appended to the stored list.
         Vector vecWWPNs = new Vector(nullGroup.getWWPNs());
         int iSize = vecWWPNs.size();
         int iQty = nullGroup.getPortCount();
         if (iSize > iQty)
             iSize = iQty;

         // pull apart the wwpn string list to a vector of longword wwpns
         long[] wwpns = new long[iQty];
         int len = 0;
         for (int k = 0; k < iSize; k++) {
              wwpns[len++] = toLongFromHexString((String)vecWWPNs.elementAt(k));
         }
         // fill the missing WWPNs with dummy ones
         int iMissing = iQty - len;
         if (iMissing > 0) {
            Vector vecDummyWWPNs = generateDummyWWPN(iMissing);
            for (int k = 0; k < iMissing; k++)
                 wwpns[len++] = toLongFromHexString((String)vecDummyWWPNs.elementAt(k));
            vecWWPNs.addAll(vecDummyWWPNs);
         }
         // The completed list is written back to the host group, so the dummy WWPNs are kept and
         // reused by later attachments.
         nullGroup.setWWPNs(vecWWPNs);
         NIImageHostPort imageHostPort;

         Vector vecImageHostPort = new Vector();
         // Builds one SCSI host port per port of the group, each with the k-th WWPN, the host's
         // name and description, and the host type's port profile. Each is flagged CREATE so
         // getHostPortsToCreate lists it.
         for (int k = 0; k < iQty; k++) {
              String s = "XXXXX";
              if (nullImageGroup.getHostType().getPortProfile().equals("XXXXX") == false) {
                 s = nullImageGroup.getHostType().getPortProfile();
              }
              NIEnterpriseHost nullHost = nullImageGroup.getEnterpriseGroup().getOwner();
              String userName = nullHost.getUserName();
              String hostDescription = nullHost.getHostDescription();
              int i = nullImageGroup.getPortGroupNumber();
              NISCSIHostPort nullScsiPort = NIResourceFactory.newSCSIHostPort(nullImage.getESSID(), wwpns[k], s, userName, hostDescription);
              imageHostPort = new NIImageHostPort(nullImageGroup, nullScsiPort, CREATE_IMAGE_PORT);
              vecImageHostPort.add(imageHostPort);
         }

         //set attached to ImageHostPortGroup;
         nullImageGroup.addHostPorts(vecImageHostPort);
         // Registering the group on both the image and the host group is what lets the other
         // queries see a former candidate.
         nullImage.addHostPortGroup(nullImageGroup);
         nullGroup.addHostPortGroup(nullImageGroup);
         return nullImageGroup;
    }

    public Vector generateDummyWWPN(int vectorSize) {
        Vector vec = new Vector();
          SimpleDateFormat formatter = new SimpleDateFormat(WWPN_DATEFMT);
        Date currentTime = Calendar.getInstance().getTime();
          // Each dummy WWPN is "0", then the current time as yyMMddHHmmss, then a 3-digit sequence
          // number starting at 001, making 16 characters for up to 999 entries. All entries share
          // one timestamp, so two calls within the same second return the same values.
          String partial = "0" + formatter.format(currentTime);
          for (int i = 1; i <= vectorSize; i++) {
           vec.add(partial + padding(i, 3));
        }
        return vec;
    }

     protected String padding(int i, int size) {
      String padding = "";
      String islot = null;
      islot = Integer.toString(i);
      // Prepends size minus length zeros, so padding(7, 3) gives 007 and padding(1234, 3) returns
      // 1234 unchanged.
      for (int j = 0; j < size-islot.length(); j++) {
           if (j == 0) {
               padding = "0";
           }else{
               padding = padding + "0";
           }
      }
      return (padding + islot);
    }

    /*****************************************************************************************************
    *
    * Returns true - if the image is compatible with the host
    *
    * @param nullHost an NIEnterpriseHost.
    * @param nullImage an NIImage.
    * @return <code>true</code> whether the NIImage supports the port profile of the host
    *******************************************************************************************************/
    private boolean isImageCompatible(NIEnterpriseHost nullHost,
                                      NIImage nullImage)
                                      throws NIUnavailableServerException,
                                             NIServerException,
                                             NIUnsupportedException,
                                             NIUnauthorizedServerException,
                                             NIParameterInvalidCAException,
                                             NIConnectionCAException,
                                             NIQueryFailureCAException,
                                             NIUnknownCAException {

        boolean compatible = false;
        NIESSID id = nullImage.getESSID();
        NIServices nullServes = nullImage.getServices();
        // The services are checked for every host, so even a non-SCSI host throws
        // NIConnectionCAException when they are missing.
        if (nullServes == null) {
            throw (new NIConnectionCAException("Operation cannot continue. Service not available"));
        }
        NIHostConfigurationService hcs = nullServes.getHostConfigurationService();
        if (hcs == null) {
            throw (new NIConnectionCAException("Operation cannot continue. Service not available"));
        }
        // Non-SCSI hosts fit any image. SCSI hosts need the image to offer the host type's port
        // profile.
        if (nullHost.isSCSIHost() == false) {
           compatible = true;
        }else{
           NIPortProfilesResult coll = null;
           try {
             coll = hcs.queryPortProfiles(id);
           }catch (NullPointerException ex) {
             throw (new NIUnknownCAException(ex.toString()));
           }

           String[] profiles = null;
           // A non-zero code throws; with code 0, the profile list is used as returned.
           if (coll.getCode() == 0)
               profiles = coll.portProfiles();
           else if (coll.getCode() != 0)
               throw (new NIQueryFailureCAException("Query Failure"));

           String sProfile = nullHost.getHostType().getPortProfile();
           boolean compatible2 = false;
           int iSize = profiles.length;
           // Each offered profile is compared to the host's profile as an exact string, and the
           // first match ends the loop.
           for (int i = 0; i < iSize && compatible2 == false; i++) {
               if (profiles[i].equals(sProfile)) {
                   compatible2 = true;
               }
           }

           if (compatible2 == true) {
               compatible = true;
           } else {
               compatible = false;
           }
        }

      return compatible;
    }

    /*****************************************************************************************************
    *
    * Returns true - if one of the image's I/O ports is compatible with the host port type
    *
    * @param ptType the host port type.
    * @param nullImage an NIImage.
    * @return <code>true</code> whether the NIImage is available
    **************************************************************************************************
    */
    private boolean isImageCompatible(NIHostPortType ptType,
                                      NIImage nullImage) {

        // Returns true as soon as one image I/O port passes isImageIOPortCompatible for this port
        // type. An image with no ports gives false.
        boolean compatible = false;
        Vector vec = nullImage.getImagePorts();
        int size = vec.size();
        for (int i = 0; i < size && compatible == false; i++) {
            NIImageIOPort nullImageIOPort = (NIImageIOPort) vec.elementAt(i);
            compatible = isImageIOPortCompatible(ptType, nullImageIOPort);
        }
        return compatible;
    }


    /*****************************************************************************************************
    * Returns true - if the IO port is compatible with the host port type
    *
    * @param hpType the host port type.
    * @param nullIOPort the image I/O port.
    * @return <code>true</code> whether the I/O port is compatible
    * @see NIEnterpriseHost, NIImageIOPort
    *******************************************************************************************************
    */
    private boolean isImageIOPortCompatible(NIHostPortType hpType, NIImageIOPort nullIOPort){
       logger.enter(CLASS_NAME, "isImageIOPortCompatible()");
       StringBuffer sb2 = new StringBuffer();
       boolean compatible = false;
       NIFabricTopology fabricTopology = nullIOPort.getFabricTopology();
       sb2.append(" HostPortType: " + hpType);
       // An ESCON host type fits only an ESCON-enabled port. An ESCON type on any other port falls
       // through to the topology tests below, none of which accepts ESCON.
       if (hpType instanceof NIHostPortTypeESCON && nullIOPort.isESCONEnabled()){
         // ESCON port
         compatible = true;
       }else{
         sb2.append(", Topology: " + fabricTopology.toString());
         // A port with unknown topology fits the fibre, FICON and unknown types, but only when its
         // I/O port type is 20, 21 or 22.
         if (fabricTopology instanceof NIFabricTopologyUnknown) {
             // scsi bi-modal or ficon
             if (hpType instanceof NIHostPortTypeSCSIFcAl ||
                 hpType instanceof NIHostPortTypeSCSIFcSf ||
                 hpType instanceof NIHostPortTypeFICON ||
                 hpType instanceof NIHostPortTypeUnknown) {
                 if ((nullIOPort.getIOPortType() == 20) || (nullIOPort.getIOPortType() == 21) || (nullIOPort.getIOPortType() == 22)){
                     compatible = true;
                 }
             }
         }else if ((hpType instanceof NIHostPortTypeSCSIFcAl && fabricTopology instanceof NIFabricTopologyFCArbitratedLoop) ||
                   (hpType instanceof NIHostPortTypeSCSIFcSf && fabricTopology instanceof NIFabricTopologyScsiFcp) ||
                   (hpType instanceof NIHostPortTypeFICON && fabricTopology instanceof NIFabricTopologyFicon) ||
                   (hpType instanceof NIHostPortTypeUnknown && ((fabricTopology instanceof NIFabricTopologyFicon) == false))) {
                   // Reached when a set topology matches the type: arbitrated loop for Fc_Al, SCSI
                   // FCP for Fc_Sf, FICON for FICON. The unknown host type accepts any topology
                   // except FICON.
                   compatible = true;
         }else{
                compatible = false;
         }
       }
       sb2.append(", compatible: " + compatible);
       logger.debug_general(sb2.toString());
       logger.exit(CLASS_NAME, "isImageIOPortCompatible()");
       return compatible;
    }

    /**
     * Caps the count by the available ports. Fc_Sf gets as many as the group has ports; Fc_Al gets
     * 4 for groups of more than one port and 2 otherwise; FICON gets 4; ESCON gets all of them;
     * any other type gets 0. Example: an Fc_Al group of 2 ports gives 4 with 6 available, or 3
     * with 3 available.
     */
    private int getNumberOfRecommendation(NIHostPortType portGroupType,
                                          int portGroupSize,
                                          int iAvailableESSIOPort) {

         int iRecommendation = 0;
         if (portGroupType instanceof NIHostPortTypeSCSIFcSf) {
             if (portGroupSize > iAvailableESSIOPort) {
                 iRecommendation = iAvailableESSIOPort;
             }else{
                 iRecommendation = portGroupSize;
             }
         }else if (portGroupType instanceof NIHostPortTypeSCSIFcAl) {
                   if (portGroupSize > 1) {
                       if (iAvailableESSIOPort > 4) {
                           iRecommendation =  4;
                       }else{
                           iRecommendation =  iAvailableESSIOPort;
                       }
                   }else{
                       if (iAvailableESSIOPort > 2) {
                           iRecommendation = 2;
                       }else{
                           iRecommendation = iAvailableESSIOPort;
                       }
               }
         }else if (portGroupType instanceof NIHostPortTypeFICON) {
                   if (iAvailableESSIOPort > 4) {
                       iRecommendation = 4;
                   }else{
                       iRecommendation = iAvailableESSIOPort;
                   }
         }else if (portGroupType instanceof NIHostPortTypeESCON) {
               iRecommendation = iAvailableESSIOPort;
         }
         return iRecommendation;
    }

    /**
     * Walks every image of every loaded plex and skips images whose ESSID is already among
     * vecAttachedImages.
     */
    private List getCandidateImages(NIEnterpriseHost nullHost, Vector vecAttachedImages)
                        throws NIUnavailableServerException,
                               NIServerException,
                               NIUnsupportedException,
                               NIUnauthorizedServerException,
                               NIParameterInvalidCAException,
                               NIConnectionCAException,
                               NIQueryFailureCAException,
                               NIUnknownCAException {

        Vector vec = new Vector();
        for (int i=0, ijsize = vecAllPlexes.size(); i<ijsize; i++) {
             NIPlex plex = (NIPlex) vecAllPlexes.elementAt(i);
             Vector vecImages = plex.getImages();
             for (int j=0, jsize = vecImages.size(); j<jsize; j++) {
                  NIImage nullImage =(NIImage) vecImages.elementAt(j);
                  boolean bFound = false;
                  for (int k=0, ksize = vecAttachedImages.size(); k<ksize && !bFound; k++) {
                       NIImage nullImage2 = (NIImage) vecAttachedImages.get(k);
                       if (nullImage.getESSID().equals(nullImage2.getESSID())) {
                           bFound = true;
                       }
                  }

                  if (bFound == false) {
                      boolean bAvailable = false;
                        // Only SCSI hosts can get candidates, and only images that pass the
                        // port-profile check. That check queries the image's host configuration
                        // service for each image.
                        if (nullHost.isSCSIHost() == true)
                            bAvailable = isImageCompatible(nullHost, nullImage);
                      if (bAvailable == true)
                          vec.add(nullImage);
                  }
            }
        }
        return vec;
    }

    /**
    * This method accepts an Image and image host port group and
    * identifies WWPNs that are already used by other image host port groups.
    * It always returns a Vector object, possibly empty.  Note that this
    * function will not do the NI validation against WWPNs that are already
    * in use but still not registered into the CIM model.
    *
    * @param nullImage - an instance of NIImage
    * @param nullImageGroup - an instance of NIImageHostPortGroup
    * @exception NIParameterInvalidCAException if there is an invalid parameter
    * @return vector object with WWPNs that are already in use
    */
    public List verifyUniqueWWPNs(NIImage nullImage, NIImageHostPortGroup nullImageGroup)
                                                 throws NIParameterInvalidCAException
    {
        if( nullImage == null )
            throw( new NIParameterInvalidCAException( nullImage, "Null Parameter" ) );
        if( nullImageGroup == null )
            throw( new NIParameterInvalidCAException( nullImageGroup, "Null Parameter" ) );
        logger.enter( CLASS_NAME, "verifyUniqueWWPNs()" );
        StringBuffer sb = new StringBuffer();
        sb.append( " ImageHostPortGroup: " + nullImageGroup.toString() );
        logger.debug_general( sb.toString() );

        // Compares the WWPNs of this group's host group with those of every other non-deleted
        // image group on the same image.
        NIEnterpriseHostPortGroup nullGroup = nullImageGroup.getEnterpriseGroup();
        Vector vecWWPNs = new Vector( nullGroup.getWWPNs() );
        int iSize = vecWWPNs.size();
        Vector vec = new Vector(); //return object
        Vector vecHPGrp = nullImage.getHostPortGroups();
        int iSize2 = vecHPGrp.size();
        for( int i = 0; i < iSize2; i++ ) {
            NIImageHostPortGroup nullImageHPG = (NIImageHostPortGroup)vecHPGrp.get(i);
            // A candidate is compared with all groups, even one equal to it, because it is not yet
            // on the image. A registered group skips itself.
            if( ( nullImageGroup.getAction() == CANDIDATE_IMAGE_PORT_GRP ) ||
                !nullImageGroup.equals( nullImageHPG ) ) {
                // Only DELETE groups are skipped; groups with any other flag, candidates included,
                // are compared.
                if( nullImageHPG.getAction() != DELETE_IMAGE_PORT_GROUP ) {
                    NIEnterpriseHostPortGroup nullEPortGrp = nullImageHPG.getEnterpriseGroup();
                    Vector vecWWPNs2 = new Vector( nullEPortGrp.getWWPNs() );

                    StringBuffer sb2 = new StringBuffer();
                    sb2.append( " Number of existing WWPNs: " + vecWWPNs2.size() + " [" );
                    for( int j = 0; j < vecWWPNs2.size(); j++ ) {
                        String sWWPN = (String)vecWWPNs2.get(j);
                        sb2.append( sWWPN + " " );
                    }
                    sb2.append( "]" );
                    logger.debug_general( sb2.toString() );

                    // Each clashing WWPN is listed once. Example: with own WWPNs A and B, and
                    // other groups holding B and C and then B again, the result is B.
                    for( int j = 0; j < iSize; j++ ) {
                        String sWWPN = (String)vecWWPNs.get(j);
                        if( vecWWPNs2.contains( sWWPN ) && ( vec.contains( sWWPN ) == false ) )
                            vec.add( sWWPN );
                    }/*for*/
                }
            }
        }/* for(int i = 0; i < iSize2; i++) */

        StringBuffer sb2 = new StringBuffer();
        sb2.append( " Number of duplicate WWPNs: " + vec.size() + " [" );
        for( int j = 0; j < vec.size(); j++ ) {
            String sWWPN = (String)vec.get(j);
            sb2.append( sWWPN + " " );
        }
        sb2.append( "]" );
        logger.debug_general( sb2.toString() );
        return vec;
    }

    static protected String hexStringFromLong(long number, int pad) {
        // Long.toHexString gives lowercase digits with no leading zeros and treats negative values
        // as unsigned 64-bit, so 255 padded to 4 gives 00ff. Values longer than pad are not cut.
        String hexString = Long.toHexString(number);

        int i = 0;
        while (hexString.length() < pad) {
            i++;
            hexString = "0" + hexString;
        }
        return hexString;
    }

    /**
       * Converts a hex String of at most 16 digits into a long and returns
       * the long value. Is the reverse of hexStringFromLong(...)
       *
       * @param hexString should be 16 digits of less. String to convert.
       * @return long value converted.
       */
    static protected long toLongFromHexString(String hexString) {
        // A null string gives 0; a non-hex string throws NumberFormatException.
        if (hexString == null)
            return 0;
        BigInteger bi = new BigInteger(hexString, 16);
        // longValue keeps the low 64 bits, so 16-digit values with the top bit set come back
        // negative, reversing hexStringFromLong. Longer strings lose their high digits.
        return bi.longValue();
    }

    private void resetFlags(NIEnterpriseHost nullHost) {
        logger.enter(CLASS_NAME, "resetFlags(NIEnterpriseHost hostSystem)");
        // Sets the host, its port groups, their image groups, and those groups' host ports and I/O
        // ports back to NO_ACTION. Images and plexes keep their flags, and nothing is removed from
        // any list.
        nullHost.setAction(NO_ACTION_HOST);
        Vector vecGrps = nullHost.getPortGroups();
        for (int i = 0; i < vecGrps.size(); i++) {
            NIEnterpriseHostPortGroup nullGrps = (NIEnterpriseHostPortGroup) vecGrps.get(i);
            nullGrps.setAction(NO_ACTION_HOST_PORT_GRP);
            Vector vecMGrps = nullGrps.getImageHostPortGrp();
            for (int j =0; j < vecMGrps.size(); j++) {
                 NIImageHostPortGroup nullMGrp = (NIImageHostPortGroup) vecMGrps.get(j);
                 nullMGrp.setAction(NO_ACTION_IMAGE_PORT_GRP);
                 Vector vecIns = nullMGrp.getHostPorts();
                 for (int k =0; k < vecIns.size(); k++) {
                      NIImageHostPort nullIns = (NIImageHostPort) vecIns.get(k);
                      nullIns.setAction(NO_ACTION_IMAGE_PORT);
                 }
                 Vector vecIos = nullMGrp.getIOPorts();
                 for (int k =0; k < vecIos.size(); k++) {
                      NIImageIOPort nullIos = (NIImageIOPort) vecIos.get(k);
                      nullIos.setAction(NO_ACTION_IMAGE_PORT);
                 }
            }
        }
        logger.exit(CLASS_NAME, "resetFlags(NIEnterpriseHost hostSystem)");
    }

    static Class loadClass(String name) {
        try {
            // Class.forName uses this class's loader. A missing class becomes the unchecked
            // NoClassDefFoundError, so callers need not declare a checked exception.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class selfClass;

}
