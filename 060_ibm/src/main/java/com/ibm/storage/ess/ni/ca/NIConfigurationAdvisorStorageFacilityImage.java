package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Arrays;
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
        int totalStorageMB = 0; // may be zero, meaning not available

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
                    // Each site adds its drive count times its disk capacity, in MB, using int
                    // arithmetic.
                    totalStorageMB = totalStorageMB
                                     + (numDDMsPerSite * ((NIArraySite) sites.get(index)).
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
}
