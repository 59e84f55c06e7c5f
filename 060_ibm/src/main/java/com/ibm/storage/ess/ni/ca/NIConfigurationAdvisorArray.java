package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIArraySize;
import com.ibm.storage.ess.ni.option.config.NIArraySize4DDM;
import com.ibm.storage.ess.ni.option.config.NIArraySize8DDM;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.resource.NIArrayImpl;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * This class presents configuration advisor array services to user interface clients: the array
 * sites a new array can be made of, the arrays not yet on the server that can be made of them,
 * and how much storage an array holds.
 * <p>
 * An array is made of one array site, or, where a site holds fewer drives than the array size
 * asks for (a 1750 site of 4 drives for an 8 drive array), of two sites on the same device
 * adapter pair with drives of the same capacity and speed.
 */
public class NIConfigurationAdvisorArray
{
    /** Logger Object */
    private static final Logger logger = NILoggerFactory.getLogger(NIConfigurationAdvisor.class);

    // Top level advisor, for the image queries and conversions it offers
    private NIConfigurationAdvisor ca = null;

    /**
     * Protected constructor
     *
     * @param inAdvisor top level advisor that contains the services
     */
    protected NIConfigurationAdvisorArray(NIConfigurationAdvisor inAdvisor)
    {
        ca = inAdvisor;
    }

    /**
     * The count lowest numbers, from 0 up, that are not in used, in ascending order.
     */
    static int[] getFreeNumbers(Set used, int count)
    {
        int[] numbers = new int[Math.max(count, 0)];
        int candidate = 0;
        for (int i = 0; i < numbers.length; i++)
        {
            while (used.contains(Integer.valueOf(candidate)))
                candidate++;
            numbers[i] = candidate++;
        }
        return numbers;
    }

    /**
     * The lowest array numbers no array of the image uses yet, count of them.
     */
    protected int[] getNextArrayNumber(NIESS ess, int count)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException
    {
        NIArray[] arrays = ca.getImageArrays((NIESSID) ess.getID());
        HashSet used = new HashSet();
        for (int i = 0; i < arrays.length; i++)
        {
            used.add(Integer.valueOf(((NIArrayID) arrays[i].getID()).getArrayNumber()));
        }
        return getFreeNumbers(used, count);
    }

    /**
     * Drives per array site of the machine type: 8 for a 2107, 4 for a 1750, else 0.
     */
    private static int getNumDDMsPerSite(NIESSID ess)
    {
        if ("2107".equals(ess.getType()))
            return NIConfigurationConstants.NUM_DDMS_PER_SITE_2107;
        else if ("1750".equals(ess.getType()))
            return NIConfigurationConstants.NUM_DDMS_PER_SITE_1750;
        return 0;
    }

    /**
     * Parity drives the RAID type takes in an array: 1 for RAID 5, 2 for RAID 6, none for RAID 10
     * (which mirrors half its drives instead).
     */
    private static int getNumParity(NIRaidType raidType)
    {
        if (raidType instanceof NIRaidType5)
            return 1;
        else if (raidType instanceof NIRaidType6)
            return 2;
        return 0;
    }

    /**
     * Sites per array of the given size on this machine type; 0 when the size cannot be built
     * from whole sites.
     */
    private static int getSitesPerArray(NIESSID ess, NIArraySize arraySize)
    {
        int ddmsPerSite = getNumDDMsPerSite(ess);
        int arrayDDMs = 0;
        if (arraySize instanceof NIArraySize4DDM)
            arrayDDMs = 4;
        else if (arraySize instanceof NIArraySize8DDM)
            arrayDDMs = 8;
        if (ddmsPerSite == 0 || arrayDDMs < ddmsPerSite || arrayDDMs % ddmsPerSite != 0)
            return 0;
        return arrayDDMs / ddmsPerSite;
    }

    /**
     * Drives of the array that hold data: all drives less spares and parity, or for RAID 10 half
     * of the drives that are not spares.
     */
    private int getNumDataDDMs(NIArray array)
    {
        int ddms = 0;
        int spares = 0;
        int parity = 0;
        NIArraySiteConfiguration[] configuration = array.getArraySiteConfiguration();
        if (configuration != null && configuration.length > 0)
        {
            for (int i = 0; i < configuration.length; i++)
            {
                ddms += configuration[i].getNumDDMs();
                spares += configuration[i].getNumSpares();
                parity += configuration[i].getNumParity();
            }
        }
        else
        {
            // without a site configuration every drive of the sites is an array member
            NIArraySiteID[] sites = array.getArraySites();
            ddms = (sites == null ? 0 : sites.length)
                   * getNumDDMsPerSite(((NIArrayID) array.getID()).getESS());
            parity = getNumParity(array.getRaidType());
        }
        int dataDDMs;
        if (array.getRaidType() instanceof NIRaidType10)
            dataDDMs = (ddms - spares) / 2;
        else
            dataDDMs = ddms - spares - parity;
        return Math.max(dataDDMs, 0);
    }

    /**
     * Whole extents of the given type the array holds: its data drives times the drive capacity
     * (decimal MB), divided by the extent size (1 binary GB for FB, 1113 cylinders of 3390 for
     * CKD). Any other extent type gives 0.
     */
    protected long getArrayExtents(NIArray array, NIExtentType extentType)
    {
        double extentBytes;
        if (extentType instanceof NIExtentTypeCKD)
            extentBytes = ((double) NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL)
                          * NIConfigurationConstants.NUM_BYTES_PER_CYL_3390;
        else if (extentType instanceof NIExtentTypeFB)
            extentBytes = NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        else
            return 0;
        double bytes = ((double) getNumDataDDMs(array)) * array.getDiskCapacity()
                       * NIConfigurationConstants.BYTES_IN_ONE_GB_DEC
                       / NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        return (long) (bytes / extentBytes);
    }

    /**
     * Storage of the array in binary GB, counted in whole extents of the given type.
     */
    protected double getTotalStorageGB(NIArray array, NIExtentType extentType)
    {
        return ca.convertExtentsToBinaryGB(getArrayExtents(array, extentType), extentType);
    }

    /**
     * An array site takes a new array when it holds no array and is ready (not initializing or
     * unavailable).
     */
    private static boolean isSiteFree(NIArraySite site)
    {
        return site.getArraySiteStatus() == NIArraySite.STATUS_UNASSIGNED
               && site.getArrayID() == null;
    }

    /**
     * The free sites of the list, in list order.
     */
    private static List getFreeSites(NIArraySite[] arraySites)
    {
        Vector free = new Vector();
        for (int i = 0; i < arraySites.length; i++)
        {
            if (isSiteFree(arraySites[i]))
                free.add(arraySites[i]);
        }
        return free;
    }

    /**
     * The array sites of the list a new array of the RAID type can be made of: free sites, when
     * the image supports the RAID type at all. The drive list is taken in the callers' form; the
     * sites carry the drive data the advice rests on.
     */
    protected List getAvailableArraySites(NIESS ess, NIArraySite[] arraySites,
        NIStorageDeviceFRU[] imageDDMs, NIRaidType raidType)
        throws NIParameterInvalidCAException
    {
        List raidTypes = new NIConfigurationAdvisorStorageFacilityImage(ca)
            .getRaidTypesList((NIESSID) ess.getID());
        if (!raidTypes.contains(raidType))
        {
            StringBuffer debug = new StringBuffer();
            debug.append("RAID type " + raidType + " not supported on " + ess.getID());
            logger.debug_general(debug.toString());
            return new Vector();
        }
        return getFreeSites(arraySites);
    }

    /**
     * Sites that can start a new array: every available site.
     */
    protected List getAvailablePrimaryArraySites(NIESS ess, NIArraySite[] arraySites,
        NIStorageDeviceFRU[] imageDDMs, NIRaidType raidType)
        throws NIParameterInvalidCAException
    {
        return getAvailableArraySites(ess, arraySites, imageDDMs, raidType);
    }

    /**
     * Sites that can join the primary site in one array: the other available sites on the same
     * device adapter pair with drives of the same capacity and speed.
     */
    protected List getAvailableSecondaryArraySites(NIESS ess, NIArraySite[] arraySites,
        NIStorageDeviceFRU[] imageDDMs, NIRaidType raidType, NIArraySite primaryArraySite)
        throws NIParameterInvalidCAException
    {
        List available = getAvailableArraySites(ess, arraySites, imageDDMs, raidType);
        Vector secondary = new Vector();
        for (int i = 0; i < available.size(); i++)
        {
            NIArraySite site = (NIArraySite) available.get(i);
            if (isSameSite(site, primaryArraySite))
                continue;
            if (isCompatible(site, primaryArraySite))
                secondary.add(site);
        }
        return secondary;
    }

    private static boolean isSameSite(NIArraySite a, NIArraySite b)
    {
        return ((NIArraySiteID) a.getID()).getArraySiteNumber()
               == ((NIArraySiteID) b.getID()).getArraySiteNumber();
    }

    private static boolean isCompatible(NIArraySite a, NIArraySite b)
    {
        return a.getDeviceAdapterPair() == b.getDeviceAdapterPair()
               && a.getDiskCapacity() == b.getDiskCapacity()
               && a.getDiskRPM() == b.getDiskRPM();
    }

    /**
     * Whether the site's drives are of the requested capacity (MB) and speed (RPM); both sides
     * are rounded to the drive sizes and speeds the advisor knows.
     */
    private boolean isDDMMatch(NIArraySite site, int ddmCapacity, int ddmRPM)
    {
        return normalize(ca.convertDDMCapacityConstant(site.getDiskCapacity()), site.getDiskCapacity())
               == normalize(ca.convertDDMCapacityConstant(ddmCapacity), ddmCapacity)
               && normalize(ca.convertDDMRPM(site.getDiskRPM()), site.getDiskRPM())
               == normalize(ca.convertDDMRPM(ddmRPM), ddmRPM);
    }

    private static int normalize(int known, int value)
    {
        return known != 0 ? known : value;
    }

    /**
     * Groups the sites into arrays of sitesPerArray sites each, in list order; a site of a
     * two-site array is paired with the next compatible unused site.
     */
    private static List groupSites(List sites, int sitesPerArray)
    {
        Vector groups = new Vector();
        if (sitesPerArray < 1)
            return groups;
        boolean[] used = new boolean[sites.size()];
        for (int i = 0; i < sites.size(); i++)
        {
            if (used[i])
                continue;
            NIArraySite first = (NIArraySite) sites.get(i);
            Vector group = new Vector();
            group.add(first);
            for (int j = i + 1; j < sites.size() && group.size() < sitesPerArray; j++)
            {
                if (!used[j] && isCompatible(first, (NIArraySite) sites.get(j)))
                    group.add(sites.get(j));
            }
            if (group.size() == sitesPerArray)
            {
                used[i] = true;
                for (int j = i + 1; j < sites.size(); j++)
                {
                    if (group.contains(sites.get(j)))
                        used[j] = true;
                }
                groups.add((NIArraySite[]) group.toArray(new NIArraySite[0]));
            }
        }
        return groups;
    }

    /**
     * The available sites with drives of the requested capacity and speed.
     */
    private List getMatchingSites(NIESS ess, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
        NIRaidType raidType, int ddmCapacity, int ddmRPM)
        throws NIParameterInvalidCAException
    {
        List available = getAvailableArraySites(ess, arraySites, ddms, raidType);
        Vector matching = new Vector();
        for (int i = 0; i < available.size(); i++)
        {
            NIArraySite site = (NIArraySite) available.get(i);
            if (isDDMMatch(site, ddmCapacity, ddmRPM))
                matching.add(site);
        }
        return matching;
    }

    /**
     * Builds an array not yet on the server from the given sites. Each site keeps the spares it
     * requires; the parity drives are counted on the first site.
     */
    NIArray newFutureArray(NIESSID ess, int arrayNumber, NIRaidType raidType,
        NIArraySite[] sites)
    {
        int ddmsPerSite = getNumDDMsPerSite(ess);
        NIArraySiteConfiguration[] configuration = new NIArraySiteConfiguration[sites.length];
        NIArraySiteID[] siteIDs = new NIArraySiteID[sites.length];
        for (int i = 0; i < sites.length; i++)
        {
            configuration[i] = new NIArraySiteConfiguration(ddmsPerSite,
                sites[i].getRequiredSpares(), (i == 0) ? getNumParity(raidType) : 0);
            siteIDs[i] = (NIArraySiteID) sites[i].getID();
        }
        NIArraySite first = sites[0];
        return new NIArrayImpl(new NIArrayID(ess, arrayNumber), null, "", raidType, configuration,
            siteIDs, first.getDeviceAdapterPair(), first.getDiskCapacity(), first.getDiskRPM(),
            first.getDiskInterfaceType(), (int) first.getDiskInterfaceRate(), first.getDiskClass(),
            NIArray.STATUS_UNASSIGNED, -1, NIArray.DATA_STATE_NORMAL);
    }

    /**
     * Future arrays, one per group of sites, at most numberOfArrays of them, numbered with the
     * next free array numbers.
     */
    private List newFutureArrays(NIESS ess, List groups, NIRaidType raidType, int numberOfArrays)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException
    {
        int count = Math.max(0, Math.min(numberOfArrays, groups.size()));
        int[] numbers = getNextArrayNumber(ess, count);
        Vector arrays = new Vector();
        for (int i = 0; i < count; i++)
        {
            arrays.add(newFutureArray((NIESSID) ess.getID(), numbers[i], raidType,
                                      (NIArraySite[]) groups.get(i)));
        }
        return arrays;
    }

    /**
     * One future array of one site each for every available site of the list, whatever its
     * drives.
     */
    List getFutureArraysOfAvailableSites(NIESS ess, NIArraySite[] arraySites, NIRaidType raidType)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        List available = getAvailableArraySites(ess, arraySites, new NIStorageDeviceFRU[0], raidType);
        return newFutureArrays(ess, groupSites(available, 1), raidType, available.size());
    }

    /**
     * Up to numberOfArrays future arrays of one site each, of available sites with drives of the
     * requested capacity and speed.
     */
    protected List getFutureArray(NIESS ess, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
        NIRaidType raidType, int numberOfArrays, int ddmCapacity, int ddmRPM)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        List sites = getMatchingSites(ess, arraySites, ddms, raidType, ddmCapacity, ddmRPM);
        return newFutureArrays(ess, groupSites(sites, 1), raidType, numberOfArrays);
    }

    /**
     * Up to numberOfArrays future arrays of the requested size, of available sites with drives of
     * the requested capacity and speed.
     */
    protected List getFutureArray(NIESS ess, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
        NIRaidType raidType, NIArraySize arraySize, int numberOfArrays, int ddmCapacity,
        int ddmRPM)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        List sites = getMatchingSites(ess, arraySites, ddms, raidType, ddmCapacity, ddmRPM);
        int sitesPerArray = getSitesPerArray((NIESSID) ess.getID(), arraySize);
        return newFutureArrays(ess, groupSites(sites, sitesPerArray), raidType, numberOfArrays);
    }

    /**
     * The future array of the one given site, which must be available.
     */
    protected NIArray getFutureArray(NIESS ess, NIArraySite[] arraySites,
        NIStorageDeviceFRU[] ddms, NIRaidType raidType, NIArraySite arraySite)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        checkAvailable(getAvailableArraySites(ess, arraySites, ddms, raidType), arraySite);
        return (NIArray) newFutureArrays(ess, groupOf(new NIArraySite[] { arraySite }),
                                         raidType, 1).get(0);
    }

    /**
     * The future array of the primary and the secondary site, which must be available and
     * compatible.
     */
    protected NIArray getFutureArray(NIESS ess, NIArraySite[] arraySites,
        NIStorageDeviceFRU[] ddms, NIRaidType raidType, NIArraySite primaryArraySite,
        NIArraySite secondaryArraySite)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        checkAvailable(getAvailableArraySites(ess, arraySites, ddms, raidType), primaryArraySite);
        checkAvailable(getAvailableSecondaryArraySites(ess, arraySites, ddms, raidType,
                       primaryArraySite), secondaryArraySite);
        return (NIArray) newFutureArrays(ess,
            groupOf(new NIArraySite[] { primaryArraySite, secondaryArraySite }), raidType, 1).get(0);
    }

    private static List groupOf(NIArraySite[] sites)
    {
        Vector groups = new Vector();
        groups.add(sites);
        return groups;
    }

    private static void checkAvailable(List available, NIArraySite site)
        throws NIParameterInvalidCAException
    {
        for (int i = 0; i < available.size(); i++)
        {
            if (isSameSite((NIArraySite) available.get(i), site))
                return;
        }
        throw new NIParameterInvalidCAException(site, "Array site not available");
    }

    /**
     * How many arrays of the requested size the free sites make, whatever their drives.
     */
    protected int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites,
        NIStorageDeviceFRU[] ddms, NIArraySize arraySize)
    {
        int sitesPerArray = getSitesPerArray((NIESSID) ess.getID(), arraySize);
        return groupSites(getFreeSites(arraySites), sitesPerArray).size();
    }

    /**
     * How many one-site arrays of the RAID type the available sites with the requested drives
     * make.
     */
    protected int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites,
        NIStorageDeviceFRU[] ddms, NIRaidType raidType, int ddmCapacity, int ddmRPM)
        throws NIParameterInvalidCAException
    {
        return getMatchingSites(ess, arraySites, ddms, raidType, ddmCapacity, ddmRPM).size();
    }

    /**
     * How many arrays of the RAID type and size the available sites with the requested drives
     * make.
     */
    protected int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites,
        NIStorageDeviceFRU[] ddms, NIRaidType raidType, NIArraySize arraySize, int ddmCapacity,
        int ddmRPM)
        throws NIParameterInvalidCAException
    {
        List sites = getMatchingSites(ess, arraySites, ddms, raidType, ddmCapacity, ddmRPM);
        return groupSites(sites, getSitesPerArray((NIESSID) ess.getID(), arraySize)).size();
    }
}
