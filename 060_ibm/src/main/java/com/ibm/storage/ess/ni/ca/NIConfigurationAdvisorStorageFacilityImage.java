package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.constants.NIMachineTypeModel;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.resource.NIESCONPortImpl;
import com.ibm.storage.ess.ni.resource.NIFibreChannelPortImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class presents storage facility image services to user interface
 * clients.
 */
public class NIConfigurationAdvisorStorageFacilityImage
{
    // Logical Configuration Service from advisor
    private NILogicalConfigurationService logicalService = null;

    // Top level advisor, for the image queries it offers
    private NIConfigurationAdvisor ca = null;

    // Supported RAID types per machine type
    public static final NIRaidType[] SUPPORTED_RAID_TYPES_2107 = { NIRaidType5.Option,
        NIRaidType6.Option, NIRaidType10.Option};
    /**
     * The 1750 offers RAID 5 and RAID 10; the 2107 adds RAID 6.
     */
    public static final NIRaidType[] SUPPORTED_RAID_TYPES_1750 = { NIRaidType5.Option,
        NIRaidType10.Option};

    // Logger object
    private static final Logger logger = NILoggerFactory.getLogger(NIConfigurationAdvisor.class);

    /**
     * Protected constructor
     *
     * @param inAdvisor top level advisor that contains the logical Service
     */
    protected NIConfigurationAdvisorStorageFacilityImage(NIConfigurationAdvisor inAdvisor)
    {
        ca = inAdvisor;
        logicalService = inAdvisor.getLogicalService();
    }

    /**
     * Returns a list of RAID Types available for a specific ESS Server.
     * @param ess  contains the storage server
     * @throws NIParameterInvalidCAException
     */
    protected List getRaidTypesList(NIESSID ess) throws NIParameterInvalidCAException
    {
        // Set the Raid Type Option
        Vector raidTypeOption = new Vector();

        // Store the type
        String strType = ess.getType();
        // A null or unrecognised type returns an empty list, never null.
        if (strType != null)
        {
            if (strType.equals("2107"))
            {
                // Copied into a new Vector, so changes to the returned list leave the shared array
                // unchanged.
                raidTypeOption = new Vector(Arrays.asList(SUPPORTED_RAID_TYPES_2107));
            }
            else if (strType.equals("1750"))
            {
                raidTypeOption = new Vector(Arrays.asList(SUPPORTED_RAID_TYPES_1750));
            }
        }

        return raidTypeOption;
    }

    /**
     * Compute the total storage from the array sites.
     *
     * @param ess The ESS ID to query
     * @return double
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    protected double getTotalStorageGB(NIESSID ess)
                                                   throws NIUnavailableServerException,
                                                   NIServerException,
                                                   NIUnsupportedException,
                                                   NIUnauthorizedServerException,
                                                   NIParameterInvalidCAException,
                                                   NIQueryFailureCAException,
                                                   NIUnknownCAException
    {
        int numDDMsPerSite = 0;
        String machineType = ess.getType();
        // Comparing from the literal keeps a null type from throwing. An unknown type gives 0
        // drives per site, so the query still runs but the total is 0.
        if ("2107".equals(machineType))
        {
            numDDMsPerSite = 8;
        }
        else if ("1750".equals(machineType))
        {
            numDDMsPerSite = 4;
        }

        // First, compute the total storage:

        // Query the number of disk drive modules for the installed server (by
        // querying each array site):
        long totalStorageMB = 0; // may be zero, meaning not available

        NIConfigQueryResult arraySiteResult = null;
        try
        {
            // A NullPointerException from the service becomes NIUnknownCAException.
            arraySiteResult = logicalService.getArraySites(ess);
        }
        catch (NullPointerException e)
        {
            StringBuffer debug = new StringBuffer();
            debug.append(e.toString());
            logger.debug_general(debug.toString());
            throw new NIUnknownCAException(e.toString());
        }
        // A successful query with no site list yields 0 GB rather than an error.
        if (arraySiteResult.getCode() == 0
            && arraySiteResult.getResourceList() != null)
        {
            List sites = arraySiteResult.getResourceList();
            if (sites != null)
            {
                int numSites = sites.size();
                for (int index = 0; index < numSites; index++)
                {
                    // Each site adds its drive count times its disk capacity, in MB, using long
                    // arithmetic.
                    totalStorageMB = totalStorageMB
                                     + ((long) numDDMsPerSite * ((NIArraySite) sites.get(index)).
                                        getDiskCapacity());
                }
            }
        }
        else if (arraySiteResult.getCode() != 0)
        {
            StringBuffer debug = new StringBuffer();
            debug.append("Query Failure");
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException("Query Failure");
        }
        // Decimal conversion: a 2107 with 4 sites of 146000 MB disks gives 4 × 8 × 146000 =
        // 4672000 MB, or 4672.0 GB.
        double totalStorageGB = ((double) totalStorageMB) / Math.pow(10.0, 3);
        return totalStorageGB;
    }
    /**
     * Drives per array site of the machine type: 8 for a 2107, 4 for a 1750, else 0.
     */
    private static int getNumDDMsPerSite(String machineType)
    {
        if ("2107".equals(machineType))
            return NIConfigurationConstants.NUM_DDMS_PER_SITE_2107;
        else if ("1750".equals(machineType))
            return NIConfigurationConstants.NUM_DDMS_PER_SITE_1750;
        return 0;
    }

    /**
     * Raw storage in decimal GB of the image's array sites that have no array yet. With
     * onlyReady, sites still initializing or unavailable are left out.
     */
    private double getUnassignedSiteStorageGB(NIESSID ess, boolean onlyReady)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException
    {
        int numDDMsPerSite = getNumDDMsPerSite(ess.getType());
        NIArraySite[] sites = ca.getImageArraySites(ess);
        double storageMB = 0;
        for (int i = 0; i < sites.length; i++)
        {
            int status = sites[i].getArraySiteStatus();
            if (status == NIArraySite.STATUS_ASSIGNED)
                continue;
            if (onlyReady && status != NIArraySite.STATUS_UNASSIGNED)
                continue;
            storageMB += ((double) numDDMsPerSite) * sites[i].getDiskCapacity();
        }
        return storageMB / NIConfigurationConstants.MB_IN_ONE_GB_DEC;
    }

    /**
     * Raw storage in decimal GB of the array sites that can be made into arrays now.
     */
    protected double getAvailableStorageGB(NIESSID ess)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        return getUnassignedSiteStorageGB(ess, true);
    }

    /**
     * Raw storage in decimal GB of all array sites that hold no array, ready or not.
     */
    protected double getUnconfiguredStorageGB(NIESSID ess)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        return getUnassignedSiteStorageGB(ess, false);
    }

    /**
     * Total and available raw storage of the image.
     */
    protected NIStorageFacilityImageClientData getStorageFacilityImageClientData(NIESSID ess)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        return new NIStorageFacilityImageClientData(getTotalStorageGB(ess),
                                                    getAvailableStorageGB(ess));
    }

    /**
     * Installed DDM packs counted from the image's array sites: one pack per
     * ARRAYSITES_PER_DDMPACK sites of the same capacity, speed and disk class.
     */
    protected List getInstalledDDMPack(NIESSID ess)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        int sitesPerPack = "2107".equals(ess.getType())
            ? NIConfigurationConstants.ARRAYSITES_PER_DDMPACK_2107
            : NIConfigurationConstants.ARRAYSITES_PER_DDMPACK_1750;
        NIArraySite[] sites = ca.getImageArraySites(ess);
        LinkedHashMap counts = new LinkedHashMap();
        for (int i = 0; i < sites.length; i++)
        {
            countPack(counts, sites[i].getDiskCapacity(), sites[i].getDiskRPM(),
                      sites[i].getDiskClass());
        }
        return toDDMPacks(counts, sitesPerPack);
    }

    /**
     * All installed DDM packs counted from the image's drives, whether in an array site or not:
     * one pack per DDMs-per-pack drives of the same capacity, speed and disk class.
     */
    protected List getAllInstalledDDMPack(NIESSID ess)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException
    {
        int ddmsPerPack = "2107".equals(ess.getType())
            ? NIConfigurationConstants.ARRAYSITES_PER_DDMPACK_2107 * NIConfigurationConstants.NUM_DDMS_PER_SITE_2107
            : NIConfigurationConstants.ARRAYSITES_PER_DDMPACK_1750 * NIConfigurationConstants.NUM_DDMS_PER_SITE_1750;
        NIStorageDeviceFRU[] ddms = ca.getImageDDMs(ess);
        LinkedHashMap counts = new LinkedHashMap();
        for (int i = 0; i < ddms.length; i++)
        {
            countPack(counts, ddms[i].getDiskCapacity(), ddms[i].getDiskRPM(),
                      ddms[i].getDiskClass());
        }
        return toDDMPacks(counts, ddmsPerPack);
    }

    private static void countPack(LinkedHashMap counts, int capacity, int rpm, int diskClass)
    {
        List key = Arrays.asList(new Integer[] { Integer.valueOf(capacity),
            Integer.valueOf(rpm), Integer.valueOf(diskClass) });
        Integer count = (Integer) counts.get(key);
        counts.put(key, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
    }

    private static List toDDMPacks(LinkedHashMap counts, int unitsPerPack)
    {
        Vector packs = new Vector();
        java.util.Iterator it = counts.keySet().iterator();
        while (it.hasNext())
        {
            List key = (List) it.next();
            int units = ((Integer) counts.get(key)).intValue();
            NIDDMPack pack = NIResourceFactory.newDDMPack(((Integer) key.get(0)).intValue(),
                ((Integer) key.get(1)).intValue(), units / unitsPerPack,
                ((Integer) key.get(2)).intValue());
            packs.add(pack);
        }
        return packs;
    }

    protected int[] getSupportedDDMCapacities(NIESS ess)
    {
        return getSupportedDDMCapacities(((NIESSID) ess.getID()).getType(), ess.getModel());
    }

    protected int[] getSupportedDDMCapacities(String machineType, String modelNumber)
    {
        return new NIMachineTypeModel(machineType, modelNumber).getSupportedDDMCapacities();
    }

    protected int[] getSupportedRPMs(NIESS ess)
    {
        return getSupportedRPMs(((NIESSID) ess.getID()).getType(), ess.getModel());
    }

    protected int[] getSupportedRPMs(String machineType, String modelNumber)
    {
        return new NIMachineTypeModel(machineType, modelNumber).getSupportedDDMRPMs();
    }

    /**
     * Places the requested adapters in the free adapter locations of the machine type, rack by
     * rack, enclosure by enclosure: long wave Fibre Channel first, then short wave, then ESCON.
     * The adapters go to the images in turn.
     */
    protected NIIOAdapter[] getDefaultIOAdapters(String machineType, String modelNumber,
        int numImages, int numFCSW, int numFCLW, int numESCON)
        throws NIParameterInvalidCAException
    {
        int[] racks;
        int[] enclosures;
        int[] locations;
        if ("2107".equals(machineType))
        {
            racks = NIConfigurationConstants.RACK_NUMBERS_2107;
            enclosures = NIConfigurationConstants.ENCLOSURE_NUMBERS_2107;
            locations = NIConfigurationConstants.ADAPTER_LOCATIONS_2107;
        }
        else if ("1750".equals(machineType))
        {
            racks = NIConfigurationConstants.RACK_NUMBERS_1750;
            enclosures = NIConfigurationConstants.ENCLOSURE_NUMBERS_1750;
            locations = NIConfigurationConstants.ADAPTER_LOCATIONS_1750;
        }
        else
        {
            throw new NIParameterInvalidCAException(machineType, "Invalid Machine Type");
        }
        if (numImages < 1 || numFCSW < 0 || numFCLW < 0 || numESCON < 0)
        {
            throw new NIParameterInvalidCAException(Integer.valueOf(numImages), "Invalid Adapter Quantity");
        }
        int total = numFCLW + numFCSW + numESCON;
        if (total > racks.length * enclosures.length * locations.length)
        {
            throw new NIParameterInvalidCAException(Integer.valueOf(total), "Too many adapters");
        }

        NIIOAdapter[] adapters = new NIIOAdapter[total];
        for (int i = 0; i < total; i++)
        {
            int type = (i < numFCLW) ? NIIOPort.PORT_TYPE_FC_LONGWAVE
                : (i < numFCLW + numFCSW) ? NIIOPort.PORT_TYPE_FC_SHORTWAVE
                : NIIOPort.PORT_TYPE_ESCON_LED;
            int location = locations[i % locations.length];
            int enclosure = enclosures[(i / locations.length) % enclosures.length];
            int rack = racks[i / (locations.length * enclosures.length)];
            adapters[i] = new NIIOAdapter(i % numImages, rack, enclosure, location, type);
        }
        return adapters;
    }

    /**
     * The I/O ports of the given image's adapters: four per Fibre Channel adapter, two per ESCON
     * adapter. The interface id carries the enclosure slot in bits 8-11, the adapter in bits 4-7
     * and the port in bits 0-3, as the installed ports report it.
     */
    protected NIIOPort[] getIOPorts(NIIOAdapter[] adapters, String machineType, String model,
        String serialNumber, String plantCode, int imageNumber)
    {
        NIStorageFacilityID sfID = new NIStorageFacilityID(machineType, plantCode, serialNumber, 0L);
        NIESSID essID = new NIESSID(sfID, imageNumber);
        boolean is2107 = "2107".equals(machineType);
        int[] racks = is2107 ? NIConfigurationConstants.RACK_NUMBERS_2107 : NIConfigurationConstants.RACK_NUMBERS_1750;
        int[] enclosures = is2107 ? NIConfigurationConstants.ENCLOSURE_NUMBERS_2107 : NIConfigurationConstants.ENCLOSURE_NUMBERS_1750;
        int[] locations = is2107 ? NIConfigurationConstants.ADAPTER_LOCATIONS_2107 : NIConfigurationConstants.ADAPTER_LOCATIONS_1750;

        ArrayList ports = new ArrayList();
        for (int i = 0; i < adapters.length; i++)
        {
            NIIOAdapter adapter = adapters[i];
            if (adapter.getImage() != imageNumber)
                continue;
            int slot = indexOf(racks, adapter.getRack()) * enclosures.length
                       + indexOf(enclosures, adapter.getEnclosure());
            int adapterIndex = indexOf(locations, adapter.getLocation());
            int type = adapter.getAdapterType();
            int numPorts = (type == NIIOPort.PORT_TYPE_ESCON_LED) ? 2 : 4;
            for (int p = 0; p < numPorts; p++)
            {
                int interfaceID = (slot << NIConfigurationConstants.ENCLOSURE_SHIFT_INDEX)
                                  | (adapterIndex << NIConfigurationConstants.ADAPTER_SHIFT_INDEX) | p;
                NIIOPortID portID = new NIIOPortID(essID, interfaceID);
                String location = Integer.toString(ports.size());
                if (type == NIIOPort.PORT_TYPE_ESCON_LED)
                    ports.add(new NIESCONPortImpl(portID, location, type, 0, 0, null, null,
                                                  interfaceID, 0));
                else
                    ports.add(new NIFibreChannelPortImpl(portID, location, type, 0, 0L, 0, 0,
                                                         null, ports.size(), null, interfaceID));
            }
        }
        return (NIIOPort[]) ports.toArray(new NIIOPort[0]);
    }

    private static int indexOf(int[] values, int value)
    {
        for (int i = 0; i < values.length; i++)
            if (values[i] == value)
                return i;
        return 0;
    }
}
