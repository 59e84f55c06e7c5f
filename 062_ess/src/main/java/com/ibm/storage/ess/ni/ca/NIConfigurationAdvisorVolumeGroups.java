package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;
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
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.HashSet;
import java.util.List;
import java.util.Vector;

/**
 * Class to help with volume group inquiry.
 */
public class NIConfigurationAdvisorVolumeGroups
{
    /**
     * Logger.
     */
    private final static Logger logger = NILoggerFactory.getLogger(NIConfigurationAdvisor.class);

    //
    // private data members used for convenience
    //

    /**
     * The logical configuration service for this configuration advisor object.
     */
    private NILogicalConfigurationService logicalService = null;

    /**
     * The host configuration service for this configuration advisor object.
     */
    private NIHostConfigurationService hostService = null;

    /**
     * Does the connected machine support the generic host types?
     */
    boolean supportGenericTypes = false;

    /**
     * Selects the filtering in getHostTypes. COMPATIBLE applies only the rules that hold for every
     * list type.
     */
    private static final int LIST_TYPE_COMPATIBLE = 1;

    /**
     * DISPLAY also hides extra table rows, but only when supportGenericTypes is true.
     */
    private static final int LIST_TYPE_DISPLAY = 2;

    /**
     *  Constructor.
     *  @param  inAdvisor   Reference to the NIConfigurationAdvisor
     */
    protected NIConfigurationAdvisorVolumeGroups(NIConfigurationAdvisor inAdvisor) {
        logicalService = inAdvisor.getLogicalService();
        hostService = inAdvisor.getHostService();

        // This must run after hostService is assigned, because the probe calls
        // hostService.supportGenericHostType.
        initSupportGenericTypes(inAdvisor.getDomainService());
    }

    /**
     *  Builds a list of volumes attached to the passed in VolumeGroup.
     *  @param volumeGroup the volume group.
     *  @return A list of all the volumes in the VolumeGroup, or an empty list
     * if no volume group is given.
     * @throws NIUnknownCAException
     */
    protected List getVolumes(NIVolumeGroupID volumeGroup) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException
    {
     
        // A null group returns this empty Vector and makes no service call.
        Vector volumes = new Vector();
        if (volumeGroup != null)
        {
            // Only one ID is requested, so the volume group is taken from index 0 of the result
            // list. A NullPointerException while reading the result is rethrown as
            // NIUnknownCAException.
            NIVolumeGroupID arrVolumeGrp[] = { volumeGroup };
            NIVolumeGroup currVolGroup = null;
            try{
            // Get the list of valid volume groups
            currVolGroup = (NIVolumeGroup) logicalService.getVolumeGroups(arrVolumeGrp).getResourceList().get(0);
            }catch(NullPointerException e){
            	StringBuffer debug = new StringBuffer();
            	debug.append(e.toString());
            	logger.debug_general(debug.toString());
            	throw new NIUnknownCAException(e.toString());
            }

            // Get the list of volumes in the volume group
            volumes = currVolGroup.getVolumeGroupList().getVolumesInVolumeGroup();
        }

        return (volumes);
    }

    /**
     * Builds a list of the volumes in the volume group that belong to FB LSSs.
     * 
     * @param volumeGroup
     * @param deviceType
     * @return List
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    protected List getVolumes(NIVolumeGroupID volumeGroup, NIDeviceType deviceType) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException
    {
       
        // Keeps the volumes whose LSS reports an FB device type. Volume order and repeats follow
        // the group's volume list; deviceType plays no part in the filtering.
        NIVolumeGroupID[] arrVolumeGrp = { volumeGroup };
        NIVolumeGroup currVolGroup = null;
        Vector fbVolList = new Vector();
        try{
        // Get the list of valid volume groups
        currVolGroup = (NIVolumeGroup) logicalService.getVolumeGroups(arrVolumeGrp).getResourceList().get(0);
        }catch(NullPointerException e){
        	StringBuffer debug = new StringBuffer();
        	debug.append(e.toString());
        	logger.debug_general(debug.toString());
        	throw new NIUnknownCAException(e.toString());
        }


        // The HashSet queries each LSS only once, using NILSSID equals and hashCode. For example,
        // 5 volumes spread over 2 LSSs send 2 IDs to getLogicalSubsystems.
        HashSet lssSet = new HashSet();

        // Get the list of volumes in the volume group
        Vector volsInGroup = currVolGroup.getVolumeGroupList().getVolumesInVolumeGroup();

        NIVolumeID[] volsInGroupArray = (NIVolumeID[]) volsInGroup.toArray(new NIVolumeID[0]);

        // An empty group returns at once, so no LSS query is sent with an empty ID array.
        if (volsInGroupArray.length == 0)
        {
            return fbVolList;
        }

        for (int volIndex = 0; volIndex < volsInGroupArray.length; volIndex++)
        {
            NILSSID lssID = volsInGroupArray[volIndex].getLSS();

            lssSet.add(lssID);
        }

        // Set iteration order is unspecified, so the LSS IDs go out in any order. The output order
        // comes only from volsInGroupArray.
        NILSSID[] lssIDs = (NILSSID[]) lssSet.toArray(new NILSSID[0]);

        // call into getLogicalSubsystems()
        NIConfigQueryResult lssResult = null;

        try
        {
            lssResult = logicalService.getLogicalSubsystems(lssIDs);
        }
        catch (NullPointerException ne)
        {
        	StringBuffer debug = new StringBuffer();
        	debug.append(ne.toString());
        	logger.debug_general(debug.toString());
        	throw new NIUnknownCAException(ne.toString());
        }

        List lssList = null;

        NILSS[] existingLSSs = new NILSS[0];

        // Code 0 means success. A successful query with a null resource list counts as no LSSs and
        // gives an empty result. Any other code throws NIQueryFailureCAException.
        if (lssResult.getCode() == 0)
        {
            if (lssResult.getResourceList() != null)
            {
                lssList = lssResult.getResourceList();
            }
            else
            {
                lssList = new Vector(0);
            }
        }
        else if (lssResult.getCode() != 0)
        {
            StringBuffer debug = new StringBuffer();
            debug.append("Query Failure");
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException("Query Failure");
        }

        // The failure branch always throws, so lssList is set whenever this point is reached.
        if (lssList != null)
        {

            existingLSSs = (NILSS[]) lssList.toArray(new NILSS[0]);

            HashSet fbLssSet = new HashSet();

            for (int lssIndex = 0; lssIndex < existingLSSs.length; lssIndex++)
            {
                NILSSID lssID = (NILSSID) existingLSSs[lssIndex].getID();
                NIDeviceType lssDeviceType = existingLSSs[lssIndex].getDeviceType();
                // An instanceof test is used, so an LSS with a null device type is never treated
                // as FB.
                if (lssDeviceType instanceof NIDeviceTypeFB)
                {
                    fbLssSet.add(lssID);
                }
            }

            // A second pass over the volumes keeps the group's original order. Each volume is kept
            // when its LSS is in the FB set.
            for (int volIndex = 0; volIndex < volsInGroupArray.length; volIndex++)
            {

                NILSSID lssID = volsInGroupArray[volIndex].getLSS();

                if (fbLssSet.contains(lssID))
                {
                    fbVolList.add(volsInGroupArray[volIndex]);
                }

            }
        }

        return fbVolList;
    }

    /**
     * Builds the VolumeGroupType from the HostType.
     * 
     * @param hostType
     *            - the host type for which the volume group type is being created.
     *            
     * @return the volume group type.
     * 
     */
    protected NIVolumeGroupType getVolumeGroupType(NIHostType hostType) throws NIParameterInvalidCAException
    {
        // SCSIAll is the default. It is used for a 512 host whose discovery is neither LUN_POLLING
        // nor REPORT_LUN, and for any size other than 512 or 520.
        NIVolumeGroupType volGroupType = NIVolumeGroupTypeSCSIAll.Option;

        int logicalSize = hostType.getLogicalSize();
        int addressDiscovery = hostType.getAddressDiscovery();

        if (logicalSize == Integer.parseInt(NIHostConstants.BLOCK_512))
        {
            if (addressDiscovery == Integer.parseInt(NIHostConstants.LUN_POLLING))
            {
                volGroupType = NIVolumeGroupTypeSCSIMap256.Option;
            }
            else if (addressDiscovery == Integer.parseInt(NIHostConstants.REPORT_LUN))
            {
                volGroupType = NIVolumeGroupTypeSCSIMask.Option;
            }
        }
        else if (logicalSize == Integer.parseInt(NIHostConstants.BLOCK_520))
        {
            // A 520 size maps to SCSI520Mask whatever the discovery value, so SCSI520All is never
            // returned here.
            volGroupType = NIVolumeGroupTypeSCSI520Mask.Option;
        }

        return volGroupType;
    }

    /**
     * Build a list of host types compatible with the specified volume group type
     */
    private List getHostTypes(NIVolumeGroupType volGroupType, int listType)
    {
        // The All types leave discovery at -1 because the match below ignores discovery for them.
        // An unrecognized type leaves both values at -1.
        int groupLogicalSize = -1;
        int groupAddressDiscovery = -1;
        
        if(volGroupType instanceof NIVolumeGroupTypeSCSIAll) 
        {
            groupLogicalSize = Integer.parseInt(NIHostConstants.BLOCK_512);
        }
        else if(volGroupType instanceof NIVolumeGroupTypeSCSIMap256)
        {
            groupLogicalSize = Integer.parseInt(NIHostConstants.BLOCK_512);
            groupAddressDiscovery = Integer.parseInt(NIHostConstants.LUN_POLLING);
        }
        else if(volGroupType instanceof NIVolumeGroupTypeSCSIMask)
        {
            groupLogicalSize = Integer.parseInt(NIHostConstants.BLOCK_512);
            groupAddressDiscovery = Integer.parseInt(NIHostConstants.REPORT_LUN);
        }
        else if (volGroupType instanceof NIVolumeGroupTypeSCSI520All)
        {
            groupLogicalSize = Integer.parseInt(NIHostConstants.BLOCK_520);
        }
        else if(volGroupType instanceof NIVolumeGroupTypeSCSI520Mask)
        {
            groupLogicalSize = Integer.parseInt(NIHostConstants.BLOCK_520);
            groupAddressDiscovery = Integer.parseInt(NIHostConstants.REPORT_LUN);
        }
        
        Vector vecHostTypes = new Vector();

        // Scans host table rows 0 to 32. Rows 31 and 32 are skipped for both list types.
        for (int hostIndex = 0; hostIndex < 33; hostIndex++)
        {
            // Host types 31 and 32 are never listed
            if (hostIndex == 31 || hostIndex == 32)
                continue;

            // For display with generic types, hide these host types
            if (listType == LIST_TYPE_DISPLAY && supportGenericTypes)
            {
                // The DISPLAY list with generic support hides rows 13, 14, 16 to 19 and 21 to 24.
                if (hostIndex == 21 || hostIndex == 21 ||
                        hostIndex == 22 || hostIndex == 23 || hostIndex == 23 ||
                        hostIndex == 24 || 
                        hostIndex == 16 || hostIndex == 17 ||
                        hostIndex == 18 || hostIndex == 19
                        ||  hostIndex == 13 || hostIndex == 14
                )
                    continue;
            }
            
            // Without generic support, rows 20 and 25 are hidden from both list types.
            if (!supportGenericTypes &&
                ( hostIndex == 20 || hostIndex == 25) )
                continue;
            
            // Current host type; columns: 0 type, 1 description, 2 profile, 3 address discovery, 4 logical size
            int addressDiscovery = Integer.parseInt(NIHostConstants.getHostInfo(hostIndex, 3));
            int logicalSize = Integer.parseInt(NIHostConstants.getHostInfo(hostIndex, 4));

            // The logical size must always match. Discovery must also match unless the group type
            // is SCSIAll or SCSI520All. For example, SCSIMask lists only rows with size BLOCK_512
            // and discovery REPORT_LUN.
            if ((logicalSize == groupLogicalSize) &&
                    (volGroupType instanceof NIVolumeGroupTypeSCSIAll || 
                     volGroupType instanceof NIVolumeGroupTypeSCSI520All || 
                     (addressDiscovery == groupAddressDiscovery)))
            {
                String hostType = NIHostConstants.getHostInfo(hostIndex, 0);
                String hostDescription = NIHostConstants.getHostInfo(hostIndex, 1);
                String portProfile = NIHostConstants.getHostInfo(hostIndex, 2);

                NIHostType host = new NIHostType(hostType, hostDescription, portProfile, addressDiscovery, logicalSize);

                vecHostTypes.add(host);
            }
        }
        return vecHostTypes;
    }
    
    /**
     * Lists every host type that fits volGroupType, leaving the display-only rows in.
     */
    protected List getCompatibleHostTypes(NIVolumeGroupType volGroupType) throws NIParameterInvalidCAException
    {
        return getHostTypes(volGroupType, LIST_TYPE_COMPATIBLE);
    }
    
    /**
     * Same as getCompatibleHostTypes, but when generic types are supported it also hides the rows
     * excluded for display.
     */
    protected List getDisplayHostTypes(NIVolumeGroupType volGroupType) throws NIParameterInvalidCAException
    {
        return getHostTypes(volGroupType, LIST_TYPE_DISPLAY);
    }
    /**
     * Retrieve a list of distinct host attachments on an ESS.
     * All Ports on an ESS assigned to the host will be listed. 
     * @param  ess       Get host attachments on this ESS
     * @return           The host attachments( and their volume groups) in a Vector.
     */
    protected List getImageHostAttachments(NIESSID ess) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException
    {
        NIConfigQueryResult portResult = null;
        Vector vecHostPorts = new Vector();
        try{
        // A NullPointerException from the query is reported as NIServerException with code 0.
        portResult = hostService.getSCSIHostPorts(ess);
        }catch(NullPointerException e){
        	StringBuffer debug = new StringBuffer();
        	debug.append(e.toString());
        	logger.debug_general(debug.toString());
        	throw new NIServerException(0, e.toString());
        }
        // A successful query with a null resource list gives no ports, so the method returns an
        // empty list. A non-zero code throws.
        if ((portResult.getCode() == 0) && (portResult.getResourceList() != null))
        {
            vecHostPorts = new Vector(portResult.getResourceList());
        }
        else if (portResult.getCode() != 0)
        {
            StringBuffer debug = new StringBuffer();
            debug.append("Query Failure");
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException("Query Failure");
        }

        // Ports are grouped into one attachment per distinct combination of host name, profile,
        // host type string, block size, discovery, topology and port group. The lookup is linear,
        // so it costs ports times attachments.
        Vector vecAttachments = new Vector();
                
        int numHostPorts = vecHostPorts.size();
        for (int portIndex = 0; portIndex < numHostPorts; portIndex++)
        {
            NISCSIHostPort hostPort = (NISCSIHostPort) vecHostPorts.elementAt(portIndex);
            
            String hostName = hostPort.getUserHostName();
            String portProfile = hostPort.getPortProfile();
            String hostTypeString = hostPort.getHostType();
            int logicalBlockSize = hostPort.getLogicalBlockSize();
            int addressDiscovery = hostPort.getAddressDiscovery();
            NIFabricTopology topology = hostPort.getAttachingPortTopology();
            int portGroup = hostPort.getPortGroup();
            NIVolumeGroupID volumeGroup = hostPort.getVolumeGroup();
            
            boolean matchFound = false;
            NIImageHostAttachment attachment = null;
            int numAttachments = vecAttachments.size();
            // Is host already in list?
            for( int attachmentIndex = 0; attachmentIndex < numAttachments && !matchFound; attachmentIndex++)
            {
                // The loop stops at the first match, which leaves attachment pointing at the
                // matching entry for the code below.
                attachment = (NIImageHostAttachment)vecAttachments.get(attachmentIndex);
                if(            
                   attachment.getHostName().equals(hostName) &&
                   attachment.getPortProfile().equals(portProfile) &&
                   attachment.getHostTypeString().equals(hostTypeString) && 
                   attachment.getLogicalBlockSize() == logicalBlockSize &&
                   attachment.getAddressDiscovery() == addressDiscovery &&
                   attachment.getAttachingPortTopology().equals(topology) &&
                   attachment.getPortGroupNumber() == portGroup )
                {
                    matchFound = true;
                }
            }

            if(!matchFound)
            {
                // A new attachment takes its host type and port type from the first port in its
                // group.
                NIHostType hostType = getHostType(hostTypeString, 
                        portProfile, logicalBlockSize, addressDiscovery);

                NIHostPortType hostPortType = null;
                // SCSI FCP topology maps to SCSIFcSf. Any other topology, including null, maps to
                // SCSIFcAl.
                if(topology instanceof NIFabricTopologyScsiFcp)
                    hostPortType = NIHostPortTypeSCSIFcSf.Option;
                else
                    hostPortType = NIHostPortTypeSCSIFcAl.Option;

                attachment = new NIImageHostAttachment(
                        hostName, 
                        portProfile, 
                        hostTypeString,
                        logicalBlockSize, 
                        addressDiscovery,
                        topology,
                        hostType,
                        hostPortType,
                        portGroup);
                vecAttachments.add(attachment);
            }
            
            // Every port is added to its attachment, whether the attachment already existed or was
            // just created.
            attachment.addSCSIHostPort(hostPort);
            
            // Ports without a volume group add nothing to the attachment's volume groups.
            if(volumeGroup != null)
                attachment.addVolumeGroup(volumeGroup);
        }

        return vecAttachments;
    }

    /**
     * Get the host type by host type string, port profile, logical block size, and addr. discovery. 
     * 
     * @param inHostType
     * @param inPortProfile
     * @param inBlockSize
     * @param inDiscovery
     * @return the matching host type, or one built from the last host type entry if none matches
     */
    private NIHostType getHostType( String inHostType, String inPortProfile, int inBlockSize, int inDiscovery)
    {
        boolean bFound = false;
        NIHostType hostType = null;
        
        // Returns the first row among 0 to 32 whose profile, host type string, block size and
        // discovery all match the inputs.
        for( int hostIndex = 0; hostIndex < 33 && !bFound; hostIndex++)
        {
            String strProfile = NIHostConstants.getHostInfo(hostIndex, 2);
            if (strProfile.equals(inPortProfile))
            {
                String strHostType = NIHostConstants.getHostInfo(hostIndex, 0);
                String strHostDescription = NIHostConstants.getHostInfo(hostIndex, 1);

                int addressDiscovery = Integer.parseInt(NIHostConstants.getHostInfo(hostIndex, 3));
                int logicalSize = Integer.parseInt(NIHostConstants.getHostInfo(hostIndex, 4));
                if (inBlockSize == logicalSize
                        && inDiscovery == addressDiscovery 
                        && strHostType.equals(inHostType)
                )
                {
                    hostType = new NIHostType(strHostType, strHostDescription, strProfile, addressDiscovery, logicalSize);
                    bFound = true;
                }
            }
        }
        // If the host type doesn't exist, we create a host type on the fly
        // from the last host type entry.
        if (!bFound)
        {
            // Row 33 lies outside the range scanned above. It supplies only the type and
            // description. Profile, discovery and size come from the inputs, so the result still
            // carries the port's own values.
            int hostIndex = 33;        
            String strHostType = NIHostConstants.getHostInfo(hostIndex, 0);
            String strHostDescription = NIHostConstants.getHostInfo(hostIndex, 1);
            hostType = new NIHostType(strHostType, strHostDescription, inPortProfile, inDiscovery, inBlockSize);
        }
        
        return hostType;
    }
    
    /**
     * Returns the number of Host Attachments that are attached to the specified list of volume groups.
     * @param hostAttachments   an array of {@link NIImageHostAttachment} representing 
     *          the host attachments that are being counted.
     *          
     * @param volGroups         an array of {@link NIVolumeGroup}s that need to be checked
     *          to see if they are attached to the host attachments contained in the hostAttachments parameter.
     * @return                  an integer representing the number of host attachments that are attached to the given list of
     *          volume groups. 
     */
    protected int getNumberOfHostAttachments(NIImageHostAttachment[] hostAttachments, NIVolumeGroup[] volGroups)
    {
        //Number of host attachments that have a connection to one of the volume groups specified.
        int numberOfHostAttachments = 0;
        
        // Neither array may be null. Either array being empty gives 0.
        int numVolGroups = volGroups.length;
        int numAttachments = hostAttachments.length;
        
        //nothing to check, return 0.
        if( numAttachments == 0  || numVolGroups == 0)
        {
            return 0;
        }
        
        //build a list of volume group IDs to check.
        NIVolumeGroupID[] volGroupIDs = new NIVolumeGroupID[numVolGroups];
        for(int i = 0; i < numVolGroups; i++)
        {
            volGroupIDs[i] = (NIVolumeGroupID)(volGroups[i].getID());
        }

        // Each attachment is counted at most once, even when it belongs to several of the given
        // groups. For example, with A in G1 and G2, B in none and C in G2, the groups {G1, G2}
        // give 2.
        for(int j = 0; j < numAttachments; j++)
        {
            Vector attachmentVolGroups = hostAttachments[j].getVolumeGroups();
            
            for(int k = 0; k < numVolGroups; k++)
            {
                // Matching uses NIVolumeGroupID equals through Vector.contains.
                if(attachmentVolGroups.contains(volGroupIDs[k]))
                {
                    numberOfHostAttachments++;
                    break;
                }
            }
        }

        return numberOfHostAttachments;
    }

    
    /**
     * Set supportGeneric flags.
     * 
     * @param domainService
     */
    private void initSupportGenericTypes(NIDomainService domainService)
    {
        // Only the first ESS returned is probed. The flag becomes true only if
        // supportGenericHostType returns without throwing; its result is not used.
        try {
            NIConfigQueryResult result = domainService.getESSs();
            // A null result, a failed result or an empty ESS list all leave the flag false.
            if ( result != null && result.isSuccessful() && result.getResourceList().size() > 0)
            {
                NIESS ess = (NIESS) result.getResourceList().get(0);
                hostService.supportGenericHostType((NIESSID)ess.getID());
                supportGenericTypes = true;
                return;
            }
        } catch (NIUnsupportedException e) {
            // not supported: generic types stay off
        }
        catch (Exception e) {
            // Any other exception is logged and the flag stays false. NIUnsupportedException sets
            // it false without logging.
            logger.throwable(e);
        }
        supportGenericTypes  = false;
    }

    /**
     * Returns every SCSI host type that can be attached: the 512 and the 520 byte block host types.
     */
    protected List getSCSIHostTypeList()
    {
        List hostTypes = getHostTypes(NIVolumeGroupTypeSCSIAll.Option, LIST_TYPE_COMPATIBLE);
        hostTypes.addAll(getHostTypes(NIVolumeGroupTypeSCSI520All.Option, LIST_TYPE_COMPATIBLE));
        return hostTypes;
    }

    /**
     * Returns the host attachments whose host type is compatible with the volume group type
     * (see getCompatibleHostTypes), in their given order.
     */
    protected List getAvailableHostAttachments(NIImageHostAttachment[] hostAttachments,
            NIVolumeGroupType volGroupType) throws NIParameterInvalidCAException
    {
        List compatible = getCompatibleHostTypes(volGroupType);
        Vector available = new Vector();
        for (int i = 0; i < hostAttachments.length; i++)
        {
            if (compatible.contains(hostAttachments[i].getHostType()))
                available.add(hostAttachments[i]);
        }
        return available;
    }

    /**
     * Returns the host attachments that access the given volume group.
     */
    protected List getHostAttachments(NIImageHostAttachment[] hostAttachments, NIVolumeGroupID volGroup)
    {
        return getHostAttachments(hostAttachments, new NIVolumeGroupID[] { volGroup });
    }

    /**
     * Returns the host attachments that access at least one of the given volume groups, each once,
     * in their given order.
     */
    protected List getHostAttachments(NIImageHostAttachment[] hostAttachments, NIVolumeGroupID[] volGroups)
    {
        Vector attached = new Vector();
        for (int j = 0; j < hostAttachments.length; j++)
        {
            Vector attachmentVolGroups = hostAttachments[j].getVolumeGroups();
            for (int k = 0; k < volGroups.length; k++)
            {
                if (attachmentVolGroups.contains(volGroups[k]))
                {
                    attached.add(hostAttachments[j]);
                    break;
                }
            }
        }
        return attached;
    }

    /**
     * Returns a future volume group named userName that holds the given volumes. Its type follows
     * the host types (or, when none are given, the host types of the attachments); they must all
     * give the same type. With neither, the type is SCSIMask.
     */
    protected NIVolumeGroup getFutureVolumeGroup(NIESSID ess, String userName, NIHostType[] hostTypes,
            NIImageHostAttachment[] hostAttachments, NIVolume[] volumes) throws NIParameterInvalidCAException
    {
        Vector types = new Vector();
        for (int i = 0; i < hostTypes.length; i++)
            types.add(hostTypes[i]);
        if (types.isEmpty() && hostAttachments != null)
        {
            for (int i = 0; i < hostAttachments.length; i++)
                types.add(hostAttachments[i].getHostType());
        }

        NIVolumeGroupType volGroupType = null;
        for (int i = 0; i < types.size(); i++)
        {
            NIVolumeGroupType type = getVolumeGroupType((NIHostType) types.get(i));
            if (volGroupType != null && !volGroupType.equals(type))
            {
                logger.debug_general("Host types need different volume group types");
                throw new NIParameterInvalidCAException(hostTypes, "Incompatible Host Types");
            }
            volGroupType = type;
        }
        if (volGroupType == null)
            volGroupType = NIVolumeGroupTypeSCSIMask.Option;

        NIVolumeGroup volumeGroup = NIResourceFactory.newVolumeGroup(ess, userName, volGroupType);
        if (volumes != null)
        {
            for (int i = 0; i < volumes.length; i++)
                volumeGroup.getVolumeGroupList().add((NIVolumeID) volumes[i].getID());
            volumeGroup.setVolumeGroupList(volumeGroup.getVolumeGroupList());
        }
        return volumeGroup;
    }

    /**
     * Returns a copy of the future volume group (name, type and volumes) that carries the ID of the
     * existing volume group it is to modify.
     */
    protected NIVolumeGroup getVolumeGroupForModify(NIVolumeGroup futureVolumeGroup, NIVolumeGroupID volumeGroupID)
    {
        return new NIVolumeGroupImpl(volumeGroupID, futureVolumeGroup.getUserName(), futureVolumeGroup.getType(),
                futureVolumeGroup.getVolumeGroupList());
    }
}
