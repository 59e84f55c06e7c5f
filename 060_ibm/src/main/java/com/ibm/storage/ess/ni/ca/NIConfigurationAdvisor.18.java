package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * <p>
 * NIConfigurationAdvisor is the interface to the configuration advisors.
 * It validates the parameters of each request and delegates the work to
 * the specialised advisor classes.
 * </p>
 */
public class NIConfigurationAdvisor
{
    /**
     * Both services start null. In this class they are read only by getExistingLSSs, which turns
     * the resulting NullPointerException into NIUnknownCAException.
     */
    private NIDomainService domainService = null;
    private NILogicalConfigurationService logicalService = null;

    /**
     * This method returns the volume group type for hosts of the given
     * NIHostType.
     *
     * @param targetHostType host info of the hosts
     * @return NIVolumeGroupType the volume group type for the host type
     * @throws NIParameterInvalidCAException if a parameter is invalid
     */

    public NIVolumeGroupType
        getVolumeGroupType(NIHostType targetHostType)
        throws NIParameterInvalidCAException
    {
        // Entry is logged before validation, so a rejected null parameter logs enter with no
        // matching exit. The other checked methods below behave the same way.
        logger.enter("NIConfigurationAdvisor", "getVolumeGroupType()");
        if(targetHostType == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIHostType is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetHostType, "Null Parameter");
        }

        // A new helper is built on every call and given this advisor, so no helper state carries
        // over between requests.
        NIVolumeGroupType rc = new NIConfigurationAdvisorVolumeGroups(this).getVolumeGroupType(targetHostType);

        logger.exit("NIConfigurationAdvisor", "getVolumeGroupType()");
        return rc;
    }

    /**
     * This method fetches all volumes in a volume group.
     *
     * @param targetVolumeGroupID ID of the volume group
     * @return List A list of the NIVolume within the volume group
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getVolumes(NIVolumeGroupID targetVolumeGroupID)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getVolumes(NIVolumeGroupID)");
        if(targetVolumeGroupID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIVolumeGroupID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetVolumeGroupID, "Null Parameter");
        }

        NIConfigurationAdvisorVolumeGroups cavg = new NIConfigurationAdvisorVolumeGroups(this);

        StringBuffer buf = new StringBuffer();
        buf.append(" VolumeGroupID: ").append(targetVolumeGroupID.toString());

        logger.debug_general(buf.toString());
        List rc = cavg.getVolumes(targetVolumeGroupID);

        logger.exit("NIConfigurationAdvisor", "getVolumes(NIVolumeGroupID)");
        return rc;
    }

    /**
     * This method fetches volumes in a volume group which have the 
     * specified DeviceType.
     *
     * @param targetVolumeGroupID ID of the volume group
     * @param targetDeviceType only volumes of this specific DeviceType are returned
     * @return List A list of the NIVolume within the volume group
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getVolumes(NIVolumeGroupID targetVolumeGroupID,
                           NIDeviceType targetDeviceType)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getVolumes(NIVolumeGroupID, NIDeviceType)");
        if(targetVolumeGroupID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIVolumeGroupID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetVolumeGroupID, "Null Parameter");
        }

        NIConfigurationAdvisorVolumeGroups cavg = new NIConfigurationAdvisorVolumeGroups(this);

        StringBuffer buf = new StringBuffer();
        buf.append(" VolumeGroupID: ").append(targetVolumeGroupID.toString());

        logger.debug_general(buf.toString());
        // Only the volume group ID is checked for null; targetDeviceType is passed on as given.
        List rc = cavg.getVolumes(targetVolumeGroupID, targetDeviceType);

        logger.exit("NIConfigurationAdvisor", "getVolumes(NIVolumeGroupID, NIDeviceType)");
        return rc;
    }

    /**
     * Function: getConfigurableArraySites
     * This method returns a collection of NIArraySites that can be configured.
     *
     * @param arraySiteArray the list of array sites which will be checked for their status
     * @param fruStatusArray not used
     * @return List of NIArraySite s which can be configured
     */
    protected List getConfigurableArraySites(NIArraySite[] arraySiteArray, NIStorageDeviceFRU[] fruStatusArray)
    {
        // The FRU array is not examined here; only the array site status is checked.
        Vector configurableArraySites = new Vector();

        // The array and each of its elements must be non-null. An empty array yields an empty
        // list, and a new Vector is returned on every call.
        for(NIArraySite arraySiteID : arraySiteArray)
        {
            // Only array sites with status 1 are configurable
            if(arraySiteID.getArraySiteStatus() == 1)
            {
                configurableArraySites.add(arraySiteID);
            }
        }


        StringBuffer msg = new StringBuffer();
        int csas = configurableArraySites.size();
        msg.append("getConfigurableSites() return value: ").append(csas).append(" sites");
        logger.debug_general(msg.toString());
        return configurableArraySites;
    }

    /**
     * Function: getConfigurableArraySiteIDs
     * This method returns a collection of NIArraySiteIDs that can be configured.
     *
     * @param arraySiteArray the list of array sites which will be checked for their status
     * @param fruStatusArray not used
     * @return List of NIArraySiteIDs which can be configured
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    protected List getConfigurableArraySiteIDs(NIArraySite[] arraySiteArray, NIStorageDeviceFRU[] fruStatusArray)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        // The FRU array is not examined here; only the array site status is checked.

        Vector configurableSiteIDs = new Vector();

        // The rule is the same as in getConfigurableArraySites, but each kept site's ID must be an
        // NIArraySiteID because of the cast.
        for(NIArraySite arraySite : arraySiteArray)
        {
            // Only array sites with status 1 are configurable
            if(arraySite.getArraySiteStatus() == 1)
            {
                // Add the ID of the site to the configurable list
                configurableSiteIDs.add((NIArraySiteID) arraySite.getID());
            }
        }

        StringBuffer msg = new StringBuffer();
        int css = configurableSiteIDs.size();
        msg.append("getConfigurableSiteIDs() return value: ").append(css).append(" sites");
        logger.debug_general(msg.toString());
        return configurableSiteIDs;
    }

    /**
     * This is the decimal form. Example: padding(42, 5) gives "00042".
     */
    protected String padding(int value, int width)
    {
        return padding(value, width, true);
    }

    /**
     * Function: padding
     *
     * @param value
     * @param width minimum width, filled with leading zeroes
     * @param decimal flag for either decimal or hex on integer
     * @return string representation of value including leading zeroes
     */
    protected String padding(int value, int width, boolean decimal)
    {
        String rc = "";

        // Hex digits are upper-cased. A negative value in hex is its 32-bit two's complement, e.g.
        // -1 gives "FFFFFFFF".
        String valueString = decimal ? Integer.toString(value) : Integer.toHexString(value).toUpperCase();

        // One zero is added per missing character. When the value already has width characters or
        // more, nothing is added and nothing is cut, e.g. padding(123456, 3) gives "123456". In
        // hex, padding(255, 4, false) gives "00FF".
        for(int i=0; i < width - valueString.length(); i++)
        {
            if(i==0)
            {
                rc="0";
            }
            else
            {
                rc = new StringBuffer().append(rc).append("0").toString();
            }
        }

        rc = new StringBuffer().append(rc).append(valueString).toString();
        return rc;
    }

    /**
     * This method sets the CKDVolumeType. The NIVolume object will
     * be modified (after validation) to the correct CKDVolumeType and
     * the resulting NIVolume object is returned.
     *
     * @param volume
     * @param ckdVolumeType
     * @return NIVolume updated volume
     * @throws NIParameterInvalidCAException when parameters are incorrect
     */
    public NIVolume setCKDVolumeType(NIVolume volume, NICKDVolumeType ckdVolumeType)
        throws NIParameterInvalidCAException
    {
        logger.enter("NIConfigurationAdvisor", "setCKDVolumeType()");
        if(volume == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIVolume is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(volume, "Null Parameter");
        }

        if(ckdVolumeType == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(ckdVolumeType, "Null Parameter");
        }

        NIConfigurationAdvisorZSeriesVolumes cazv = new NIConfigurationAdvisorZSeriesVolumes(this);

        StringBuffer buf = new StringBuffer();
        // The volume's ID is cast to NIVolumeID and printed before delegating, so the volume must
        // carry a non-null NIVolumeID.
        buf.append(" VolumeID: ").append(((NIVolumeID)volume.getID()).toString());
        buf.append(" CKDVolumeType: ").append(ckdVolumeType.toString());

        logger.debug_general(buf.toString());
        NIVolume rc = cazv.setCKDVolumeType(volume, ckdVolumeType);

        logger.exit("NIConfigurationAdvisor", "setCKDVolumeType()");
        return rc;
    }

    /**
     * Validate the SSID for the given storage facility.
     *
     * @param storageFacilityID
     * @param ssid
     * @return true if ssid is valid, false if not
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public boolean validateSsid(NIStorageFacilityID storageFacilityID,
                                int ssid)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "validateSsid()");
        if(storageFacilityID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIStorageFacilityID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(storageFacilityID, "Null Parameter");
        }

        NIConfigurationAdvisorZSeriesLCUs cazl = new NIConfigurationAdvisorZSeriesLCUs(this);

        StringBuffer buf = new StringBuffer();
        buf.append(" StorageFacilityID: ").append(storageFacilityID.toString());
        buf.append(" SSID: ").append(ssid);

        logger.debug_general(buf.toString());
        // The ssid value is not range-checked here; only the facility ID is checked for null.
        boolean rc = cazl.validateSsid(storageFacilityID, ssid);

        logger.exit("NIConfigurationAdvisor", "validateSsid()");
        return rc;
    }

    /**
     * This method queries for, and returns, NIRankClientData.
     * The array provided contains ranks that the user is interested in.
     *
     * @param targetESSID
     * @param ranksToCollect
     * @return List of NIRankClientData objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getRankClientData(NIESSID targetESSID,
                                  NIRank[] ranksToCollect)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getRankClientData()");
        if(targetESSID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetESSID, "Null Parameter");
        }

        // Only null is rejected; an empty array is passed on to the helper.
        if(ranksToCollect == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIRank[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(ranksToCollect, "Null Parameter");
        }

        NIConfigurationAdvisorRank carc = new NIConfigurationAdvisorRank(this);

        List rc = carc.getRankClientData(targetESSID, ranksToCollect);

        logger.exit("NIConfigurationAdvisor", "getRankClientData()");
        return rc;
    }

    /**
     * This method queries for, and returns, NIExtentPoolClientData.
     * The array provided contains extent pools that the user is interested in.
     * Size data is collected as well.
     *
     * @param targetESSID
     * @param poolsToCollect
     * @return List of NIExtentPoolClientData objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getExtentPoolClientData(NIESSID targetESSID,
                                        NIExtentPool[] poolsToCollect)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Size data is collected by default.
        return getExtentPoolClientData(targetESSID, poolsToCollect, true);
    }

    /**
     * This method queries for, and returns, NIExtentPoolClientData.
     * The array provided contains extent pools that the user is interested in.
     *
     * @param targetESSID
     * @param poolsToCollect
     * @param collectSizeData
     * @return List of NIExtentPoolClientData objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getExtentPoolClientData(NIESSID targetESSID,
                                        NIExtentPool[] poolsToCollect,
                                        boolean collectSizeData)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getExtentPoolClientData()");
        if(targetESSID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetESSID, "Null Parameter");
        }

        // Only null is rejected; an empty array is passed on to the helper.
        if(poolsToCollect == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIExtentPool[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(poolsToCollect, "Null Parameter");
        }

        NIConfigurationAdvisorExtentPool caep = new NIConfigurationAdvisorExtentPool(this);

        List rc = caep.getExtentPoolClientData(targetESSID, poolsToCollect, collectSizeData);

        logger.exit("NIConfigurationAdvisor", "getExtentPoolClientData()");
        return rc;
    }

    /**
     * This method queries for, and returns, NIVolumeClientData for a
     * specific collection of volumes.
     *
     * @param targetESSID
     * @param volumesToCollect
     * @return List of NIVolumeClientData objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getVolumeClientData(NIESSID targetESSID,
                                    NIVolume[] volumesToCollect)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getVolumeClientData()");
        if(targetESSID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetESSID, "Null Parameter");
        }

        if(volumesToCollect == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIVolume[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(volumesToCollect, "Null Parameter");
        }

        NIConfigurationAdvisorOpenSystemVolumes caosv = new NIConfigurationAdvisorOpenSystemVolumes(this);

        // This entry point always passes false as the third argument.
        List rc = caosv.getVolumeClientData(targetESSID, volumesToCollect, false);

        logger.exit("NIConfigurationAdvisor", "getVolumeClientData()");
        return rc;
    }

    /**
     * This method generates a pre-filled futureVolumeGroup for a modify
     * operation on an existing volume group.
     *
     * @param futureVolumeGroup
     * @param volumeGroupID
     * @return NIVolumeGroup the new volume group
     * @throws NIParameterInvalidCAException
     */
    public NIVolumeGroup getVolumeGroupForModify(NIVolumeGroup futureVolumeGroup,
                                                 NIVolumeGroupID volumeGroupID)
        throws NIParameterInvalidCAException
    {
        logger.enter("NIConfigurationAdvisor", "getVolumeGroupForModify()");
        if(futureVolumeGroup == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("futureVolumeGroup is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(futureVolumeGroup, "Null Parameter");
        }

        if(volumeGroupID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("volumeGroupID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(volumeGroupID, "Null Parameter");
        }

        NIConfigurationAdvisorVolumeGroups cavg = new NIConfigurationAdvisorVolumeGroups(this);

        StringBuffer buf = new StringBuffer();
        buf.append(" VolumeGroupID: ").append(volumeGroupID.toString());

        logger.debug_general(buf.toString());
        NIVolumeGroup rc = cavg.getVolumeGroupForModify(futureVolumeGroup, volumeGroupID);

        logger.exit("NIConfigurationAdvisor", "getVolumeGroupForModify()");
        return rc;
    }

    /**
     * createDAPairTableForSites:
     * Sorts a list of array sites into individual Vectors in a
     * Hashtable, according their Device Adapter pairs.  Array
     * sites are sorted in each of these Vector s by their 
     * ascending array site number.
     *
     * @param configurableSiteArrayIDs array sites to distribute
     * @param NumberDAPairs number of DA pairs
     * @return a table, indexed by DA pair (zero-based)
     */
    protected Hashtable createDAPairTableForSites(NIArraySite[] configurableSiteArrayIDs,
                                                  int NumberDAPairs)
    {
        // Capacity 2 is only a starting size; the table grows to hold one entry per DA pair.
        Hashtable table = new Hashtable(2);
        Vector sitesPerDAPair = null;

        // Construct a vector in the hash table for each DA pair (starting at 0)
        for(int i = 0; i < NumberDAPairs; ++i)
        {
            // Every pair from 0 to NumberDAPairs - 1 gets a vector, even an empty one. Callers and
            // the loops below can therefore fetch any key in that range without a null check. A
            // NumberDAPairs of 0 or less yields an empty table and drops every site.
            sitesPerDAPair = new Vector();
            table.put(new Integer(i), sitesPerDAPair);
        }

        // Now walk the array, finding the DA pair of each site.
        // Add the site to the vector for that DA pair.
        for(int i = 0; i < configurableSiteArrayIDs.length; ++i)
        {
            NIArraySite siteID = configurableSiteArrayIDs[i];
            // Null entries in the input array are skipped.
            if(siteID != null)
            {
                // Sites whose pair number is NumberDAPairs or higher are left out. Only pairs
                // 0..NumberDAPairs-1 have a vector to receive a site.
                int DAPair = siteID.getDeviceAdapterPair();
                // Add the site to the right Vector
                if(DAPair < NumberDAPairs)
                { // Only add if the index is applicable
                    ((Vector) table.get(new Integer(DAPair))).add(siteID);
                }
            }
        }

        // Now, sort each of the Vectors into ascending order.
        for(int i = 0; i < NumberDAPairs; ++i)
        {
            // Collections.sort is stable, so sites with equal array site numbers keep their input
            // order. Every site must carry an NIArraySiteID, because the comparator casts getID().
            Collections.sort((Vector) table.get(new Integer(i)),
                             new Comparator() {
                                 public int compare(Object o1, Object o2)
                                 {
                                     int rtn = 0;
                                     NIArraySite siteID1 = (NIArraySite) o1;
                                     NIArraySite siteID2 = (NIArraySite) o2;
                                     // This subtraction orders correctly only while the difference
                                     // of two site numbers fits in an int.
                                     rtn = ((NIArraySiteID)(siteID1.getID())).getArraySiteNumber() - ((NIArraySiteID)(siteID2.getID())).getArraySiteNumber();
                                     return rtn;
                                 }
                             });
        }

        // Log the number of array sites found for each DA pair
        for(int i = 0; i < NumberDAPairs; ++i)
        {
            Vector VectorOfArraySites = (Vector) table.get(new Integer(i));

            StringBuffer msg = new StringBuffer();
            msg.append("createDAPairTableForSites: DA pair ").append(i).append(" contains ").append(VectorOfArraySites.size()).append(" sites");
            logger.debug_general(msg.toString());
        }
        // Return the sorted Hashtable of DA Pairs and their respective sites
        return table;
    }

    /**
     * Returns the DDM packs supported for the given machine type and model.
     *
     * @param frame_machineType machine type
     * @param frame_modelNumber model number
     * @return List of supported DDM packs
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getSupportedDDMPack(String frame_machineType,
                                    String frame_modelNumber)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getSupportedDDMPack()");

        if(frame_machineType == null) {
            StringBuffer msg = new StringBuffer();
            msg.append("machineType is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(frame_machineType, "Null Parameter");
        }
	    
        if(frame_modelNumber == null) {
            StringBuffer msg = new StringBuffer();
            msg.append("modelNumber is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(frame_modelNumber, "Null Parameter");
        }
	    
        NIConfigurationAdvisorStorageFacility caEssService = new NIConfigurationAdvisorStorageFacility(this);

        StringBuffer buf = new StringBuffer();
        buf.append(" MachineType: ").append(frame_machineType);
        buf.append(" ModelNumber: ").append(frame_modelNumber);

        logger.debug_general(buf.toString());

        List ddmPack = caEssService.getSupportedDDMPack(frame_machineType, frame_modelNumber);

        logger.exit("NIConfigurationAdvisor", "getSupportedDDMPack()");

        return ddmPack;
    }

    /**
     * getNextAvailableSSID
     * @param storageFacilityID in which to find the SSIDs
     * @param numberOfSSIDs number of SSIDs desired
     * @param desiredSSID is the user's specified desired SSID; if the variable contains
     * -1, the parameter is ignored.  Otherwise, the search for free SSIDs starts at desiredSSID.
     * @return an array of numberOfSSIDs entries; entries for which no free SSID was found are -1
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    protected int[] getNextAvailableSSID(NIStorageFacilityID storageFacilityID, int numberOfSSIDs, int desiredSSID)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Each SSID is also an index into this table, so every existing SSID must lie in 0..65535.
        // -1 marks a free value; any other entry marks that SSID as used.
        int[] usedSSIDs = new int[65536];           //one entry per possible SSID value
        // This value is overwritten by the first sorted LSS whenever at least one LSS exists. When
        // no LSS exists, the method returns before any search, so this initial value is never
        // searched from.
        int highOfLow = 65536;                      //start high side at max value
        int lowOfHigh = -1;
        // There is one slot per requested SSID. A slot still at -1 after both passes means no free
        // SSID was found for it. A negative numberOfSSIDs makes this allocation throw
        // NegativeArraySizeException.
        int[] returnSSID = new int[numberOfSSIDs];

        //initialize return values
        Arrays.fill(returnSSID, -1);
        List lssList = getExistingLSSs(storageFacilityID);
        // A null result from getExistingLSSs is treated the same as an empty list.
        Vector lssVector = lssList == null ? new Vector() : new Vector(lssList);
        int countForAllLSSs = lssVector.size();
        // With no LSSs, no value is treated as used, and consecutive values are returned without
        // consulting the table. Example: three requested with desiredSSID -1 gives {1, 2, 3}; with
        // desiredSSID 20 it gives {20, 21, 22}.
        if(countForAllLSSs == 0)
        {
            int startValue = (desiredSSID == -1) ? 1 : desiredSSID;
            for(int j = 0; j < numberOfSSIDs; j++)
            {
                returnSSID[j] = startValue++;
            }
            return returnSSID;
        }

        //initialize usedSSIDs
        Arrays.fill(usedSSIDs, -1);

        // Sort the list of LSSs, ascending
        Collections.sort(lssVector, new Comparator() {
            // The sort exists so that the first LSS holds the lowest SSID, which sets highOfLow.
            // The marking loop does not depend on order. Subtraction is a valid ordering here
            // because two values in 0..65535 cannot overflow an int.
            public int compare(Object o1, Object o2)
            {
                int rtn = 0;
                NILSS lss1 = (NILSS)o1;
                NILSS lss2 = (NILSS)o2;
                rtn = ((NILSSID)(lss1.getID())).getSSID() - ((NILSSID)(lss2.getID())).getSSID();
                return rtn;
            }
        });

        //populate usedSSIDs with used SSIDs
        for(int m = 0; m < countForAllLSSs; m++)
        {
            NILSSID ssid = (NILSSID) ((NILSS)lssVector.get(m)).getID();
            int currentSSID = ssid.getSSID();
            // Because of the ascending sort, m == 0 is the lowest existing SSID. The search starts
            // just above it unless a desired SSID was given. Example: existing SSIDs 5 and 7 with
            // desiredSSID -1 give highOfLow 6.
            if(m==0)
            {
                // The search starts just above the lowest used SSID, or at the desired SSID
                highOfLow = (desiredSSID == -1) ? currentSSID + 1 : desiredSSID;
            }
            // Mark the SSID as used
            if(usedSSIDs[currentSSID] == -1)
            {
                // When several LSSs report the same SSID, the slot is simply marked once.
                usedSSIDs[currentSSID] = currentSSID;
            }
        }
        // This counts filled slots in returnSSID. Both passes stop adding once it reaches
        // numberOfSSIDs.
        int currentCount = 0;

        // Now, find the requisite number of SSIDs
        // First part of the search: from highOfLow up to 65279
        if(highOfLow < 65279)
        {
            // The upper pass scans from highOfLow through 65279 inclusive. It is skipped entirely
            // when highOfLow is 65279 or more. Example: used SSIDs 5 and 7, highOfLow 6, three
            // wanted: 6 is free, 7 is skipped, then 8 and 9 are taken, giving {6, 8, 9}.
            for(int m=highOfLow; m < 65280; m++) {
                if(currentCount < numberOfSSIDs) {
                    if(usedSSIDs[m] == -1) {
                        returnSSID[currentCount] = m;
                        currentCount++;
                    }
                }
            }
        }

        // This is the wrap-around pass. Values from 1 up to highOfLow - 1 are tried only if the
        // upper pass fell short, so they always follow the upper values in the result. Used SSIDs
        // below highOfLow, including the lowest one, are skipped through the table.
        if(currentCount < numberOfSSIDs) {

            // Second part of the search: from 1 up to highOfLow
            for(int m=1; m < highOfLow; m++) {
                if(currentCount < numberOfSSIDs) {
                    if(usedSSIDs[m] == -1) {
                        returnSSID[currentCount] = m;
                        currentCount++;
                    }
                }
            }
        }

        // Any trailing slots the two passes could not fill are still -1.
        return returnSSID;
    }

    /**
     * Returns a List of existing LSSs (logical subsystems).  Callers can
     * extract NILSS information from the List as appropriate.
     *
     * @param storageFacilityID ess ID
     * @return Dynamic list of NILSS objects
     * @throws NIQueryFailureCAException when a query to an NIS or ESS failed
     */
    protected List getExistingLSSs(NIStorageFacilityID storageFacilityID)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        NIConfigQueryResult result = null;

        try {
            // A NullPointerException from this query, for instance while domainService is still
            // null, is rethrown as NIUnknownCAException carrying its text.
            result = domainService.getESSs(storageFacilityID);
        } catch (NullPointerException e) {
            StringBuffer msg = new StringBuffer();
            msg.append(e.toString());
            logger.debug_general(msg.toString());
            throw new NIUnknownCAException(msg.toString());
        }
        List essList = null;
        // A code of 0 with a null resource list is not an error. In that case essList stays null,
        // no ESS is visited, and null is returned.
        if((result.getCode() == 0) && (result.getResourceList() != null))
        {
            essList = result.getResourceList();
        }
        else if(result.getCode() != 0)
        {
            // Any non-zero code aborts the whole lookup, and the code is included in the exception
            // message.
            StringBuffer msg = new StringBuffer();
            msg.append("Query Failure getESSs ").append(result.getCode());
            logger.debug_general(msg.toString());
            throw new NIQueryFailureCAException(msg.toString());
        }

        List lssList = null;
        int eCount = 0;
        if(essList != null)
        {
            eCount = essList.size();
        }
        for(int i = 0; i < eCount; ++i)
        {
            NIESS ess = (NIESS) essList.get(i);
            NIConfigQueryResult lssResult = null;
            try {
                // The same NullPointerException mapping as for the ESS query applies here,
                // covering logicalService.
                lssResult = logicalService.getLogicalSubsystems((NIESSID) ess.getID());
            } catch (NullPointerException e) {
                StringBuffer msg = new StringBuffer();
                msg.append(e.toString());
                logger.debug_general(msg.toString());
                throw new NIUnknownCAException(msg.toString());
            }
            if((lssResult.getCode() == 0) && (lssResult.getResourceList() != null))
            {
                lssList = lssResult.getResourceList();
            }
            else if(lssResult.getCode() != 0)
            {
                // A non-zero code from any ESS ends the whole lookup, even if earlier ESSs
                // answered. The code goes to the log but not into the exception message.
                StringBuffer msg = new StringBuffer();
                msg.append("Query Failure getLogicalSubsystems ").append(lssResult.getCode());
                logger.debug_general(msg.toString());
                throw new NIQueryFailureCAException("Query Failure");
            }
        }

        // The result is null when no ESS was found or no query returned a list, so callers must
        // handle null.
        return lssList;
    }

    /**
     * convertDDMCapacityMBtoGB
     * 
     * @param capacity_MB
     *          size of a DDM pack in MB
     * @return
     *          size in GB of the known DDM size (300000, 146000, 73000,
     *          500000 or 450000 MB) within 20000 MB of capacity_MB, or 0
     */
    public int convertDDMCapacityMBtoGB( int capacity_MB)
    {
        // The five windows, such as 280001..319999 MB around 300000, do not overlap, so the order
        // of the tests does not change the result. The comparisons are strict: a capacity exactly
        // 20000 MB from a known size, such as 320000, matches none of them and returns 0.
        int rc = 0;

        if(Math.abs(capacity_MB - 300000) < 20000)
        {
            // The constant is cast to int before dividing, so the result is an integer quotient
            // with any remainder dropped. The known size is converted, not the input: 292000 MB
            // yields 300000 / MB_IN_ONE_GB_DEC.
            rc = 300000 / (int) NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        else
        if(Math.abs(capacity_MB - 146000) < 20000)
        {
            rc = 146000 / (int) NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        else
        if(Math.abs(capacity_MB - 73000) < 20000)
        {
            rc = 73000 / (int) NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        else
        if(Math.abs(capacity_MB - 500000) < 20000)
        {
            rc = 500000 / (int) NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        else
        if(Math.abs(capacity_MB - 450000) < 20000)
        {
            rc = 450000 / (int) NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }

        return rc;
    }


}
