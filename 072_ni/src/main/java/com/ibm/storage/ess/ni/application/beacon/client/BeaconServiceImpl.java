package com.ibm.storage.ess.ni.application.beacon.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.beacon.exception.BeaconException;
import com.ibm.storage.ess.ni.application.beacon.exception.BeaconServerException;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconConfigResult;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconExtentDistQueryResult;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconResult;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconStatusQueryResult;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconTierConfigurationQueryResult;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconTierDefinitionQueryResult;
import com.ibm.storage.ess.ni.application.beacon.result.impl.BeaconConfigResultImpl;
import com.ibm.storage.ess.ni.application.beacon.result.impl.BeaconExtentDistQueryResultImpl;
import com.ibm.storage.ess.ni.application.beacon.result.impl.BeaconQueryResultImpl;
import com.ibm.storage.ess.ni.application.beacon.result.impl.BeaconStatusQueryResultImpl;
import com.ibm.storage.ess.ni.application.beacon.result.impl.BeaconTierConfigQueryResultImpl;
import com.ibm.storage.ess.ni.application.beacon.result.impl.BeaconTierDefinitionQueryResultImpl;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconConfigResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconExtentDistQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconStatusQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NICapacityUnitMBOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconTargetTier;

/**
 * This class defines the methods to configure ESS with Tiered Data
 * Placement Coordinator (Beacon) operations and convert data from
 * NI result types to BeaconResult types.
 *
 */

public class BeaconServiceImpl implements BeaconService {
    /**
     * One logger is shared by all instances. Every NI server failure is logged through it before
     * being wrapped, so the original stack trace is kept in the log.
     */
    private static final Logger logger =  NILoggerFactory.getLogger(BeaconServiceImpl.class);

    /**
     * Set only by the constructor. Every operation in this class goes through this object,
     * including the connection check.
     */
    private NIServices niServices = null;

    NIServices getNIServices() {
        return niServices;
    }

    /**
     * Package-private, so instances are created only from within this package. The NIServices
     * connection is supplied from outside, and its lifecycle ends through disconnect().
     */
    BeaconServiceImpl(NIServices nis) {
        niServices = nis;
    }

    /**
     * Assigns volumes in the ESS to storage tiers.
     *
     * @param essImageID ESS image ID that owns the volumes
     * @param volumes IDs of the volumes
     * @param tgtTier the target storage tier among NI_BEACON_SSD, NI_BEACON_ENTERPRISE,
     *                NI_BEACON_NEARLINE, NI_BEACON_HIGH_CAP_FLASH or NI_BEACON_FLASH_2_TIER
     * @param order the order of volumes migration can be from discrete heat levels or first time access
     * @return result on assigning volumes to storage tiers
     * @throws BeaconException BeaconException
     */
    public BeaconConfigResult[] assignVolumes(String essImageID,
                                              String[] volumes, int tgtTier, int order)
            throws BeaconException {
        // The connection is checked before any argument is parsed. With no connection, a
        // BeaconException is thrown even when the volume strings are malformed.
        checkConnection();
        // Every volume is converted before the server is called. One bad entry throws
        // BeaconFormatException, so none of the volumes are sent.
        NIVolumeID[] volumeIDs = BeaconUtils.convertToVolumeIDs(essImageID, volumes);
        // Both options are validated here, before the server call. An unknown tier or order value
        // therefore fails without touching the ESS.
        NIBeaconOption[] beaconOptions = new NIBeaconOption[2];
        beaconOptions[0] = BeaconUtils.getTierOption(tgtTier);
        beaconOptions[1] = BeaconUtils.getAssignOrderOption(order);

        NIBeaconConfigResult[] niResults = null;
        try {
            // Only NIServerException is translated. Format errors raised above reach the caller
            // unchanged as BeaconFormatException.
            niResults = niServices.getBeaconService().assignVolumes(volumeIDs, beaconOptions);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        // One wrapper is built per NI result, at the same index. The caller sees the server's
        // results in the server's order and count.
        BeaconConfigResult[] beaconResults = new BeaconConfigResult[niResults.length];
        for (int i = 0; i < niResults.length; i++)
            beaconResults[i] = new BeaconConfigResultImpl(niResults[i]);

        return beaconResults;
    }

    /**
     * Assigns the extents of a volume to the specified storage tier.
     *
     * @param essImageID ESS image that owns the volume
     * @param volume the volume ID
     * @param extents the array of the extents ID to be migrated to the specified storage tier
     * @param tgtTier the target storage tier among NI_BEACON_SSD, NI_BEACON_ENTERPRISE,
     *                NI_BEACON_NEARLINE, NI_BEACON_HIGH_CAP_FLASH or NI_BEACON_FLASH_2_TIER
     * @return result on assigning extents to storage tiers
     * @throws BeaconException BeaconException
     */
    public BeaconConfigResult[] assignExtents(String essImageID,
                                              String volume, int[] extents, int tgtTier)
            throws BeaconException {
        // The extent IDs are passed to the server as given, with no range or duplicate check here;
        // only the volume string and tier are validated locally.
        checkConnection();
        NIVolumeID volumeID = BeaconUtils.convertToVolumeID(essImageID, volume);
        NIBeaconOption[] beaconOptions = new NIBeaconOption[1];
        beaconOptions[0] = BeaconUtils.getTierOption(tgtTier);

        NIBeaconConfigResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().assignExtents(volumeID, extents, beaconOptions);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        BeaconConfigResult[] beaconResults = new BeaconConfigResult[niResults.length];
        for (int i = 0; i < niResults.length; i++)
            beaconResults[i] = new BeaconConfigResultImpl(niResults[i]);

        return beaconResults;
    }

    /**
     * Unassigns volumes in the ESS.
     *
     * @param essImageID ESS image ID that owns the volumes
     * @param volumes IDs of the volumes
     * @return result on unassigning volumes
     * @throws BeaconException BeaconException
     */
    public BeaconConfigResult[] unassignVolumes(String essImageID, String[] volumes)
            throws BeaconException {
        checkConnection();
        // A single malformed volume string rejects the whole request before anything is
        // unassigned.
        NIVolumeID[] volumeIDs = BeaconUtils.convertToVolumeIDs(essImageID, volumes);

        NIBeaconConfigResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().unassignVolumes(volumeIDs);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        BeaconConfigResult[] beaconResults = new BeaconConfigResult[niResults.length];
        for (int i = 0; i < niResults.length; i++)
            beaconResults[i] = new BeaconConfigResultImpl(niResults[i]);

        return beaconResults;
    }

    /**
     * Unassigns the extents of a volume.
     *
     * @param essImageID ESS image ID that owns the volume
     * @param volume the volume ID
     * @param extents the array of integers represented the extent IDs
     * @return result on unassigning the extents
     * @throws BeaconException BeaconException
     */
    public BeaconConfigResult[] unassignExtents(String essImageID, String volume, int[] extents)
            throws BeaconException {
        checkConnection();
        NIVolumeID volumeID = BeaconUtils.convertToVolumeID(essImageID, volume);

        NIBeaconConfigResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().unassignExtents(volumeID, extents);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        BeaconConfigResult[] beaconResults = new BeaconConfigResult[niResults.length];
        for (int i = 0; i < niResults.length; i++)
            beaconResults[i] = new BeaconConfigResultImpl(niResults[i]);

        return beaconResults;
    }

    /**
     * Gets the assignment states of the specified volume IDs.
     *
     * @param essImageID ESS image ID that owns the volumes
     * @param volumes IDs of the volumes
     * @return result on querying volume assignment status
     * @throws BeaconException BeaconException
     */
    public BeaconStatusQueryResult[] queryVolumeAssignStatus(String essImageID, String[] volumes)
            throws BeaconException {
        checkConnection();
        // Same rule as the configuration calls: all volume strings must parse, or no status is
        // queried.
        NIVolumeID[] volumeIDs = BeaconUtils.convertToVolumeIDs(essImageID, volumes);

        NIBeaconStatusQueryResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().queryVolumeAssignStatus(volumeIDs);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        BeaconStatusQueryResult[] beaconResults = new BeaconStatusQueryResult[niResults.length];
        for (int i = 0; i < niResults.length; i++)
            beaconResults[i] = new BeaconStatusQueryResultImpl(niResults[i]);

        return beaconResults;
    }

    /**
     * Gets the assignment status of the specified extents.
     *
     * @param essImageID ESS image ID that owns the volume
     * @param volume the volume ID
     * @param extents the array of extent IDs
     * @return result on querying extent assignment status
     * @throws BeaconException BeaconException
     */
    public BeaconStatusQueryResult[] queryExtentAssignStatus(String essImageID, String volume, int[] extents)
            throws BeaconException {
        checkConnection();
        // Only the volume string is validated locally. The extent numbers go to the server
        // unchanged.
        NIVolumeID volumeID = BeaconUtils.convertToVolumeID(essImageID, volume);

        NIBeaconStatusQueryResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().queryExtentAssignStatus(volumeID, extents);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        BeaconStatusQueryResult[] beaconResults = new BeaconStatusQueryResult[niResults.length];
        for (int i = 0; i < niResults.length; i++)
            beaconResults[i] = new BeaconStatusQueryResultImpl(niResults[i]);

        return beaconResults;
    }

    /**
     * Gets the tier definition of the specified extpool identifiers.
     *
     * @param essImageID ESS image ID that owns the extent pool
     * @param extPools The extpool IDs
     * @return result on querying tier definition in pools
     * @throws BeaconException BeaconException
     */
    public BeaconTierDefinitionQueryResult[] queryTierDefinitionInPools(String essImageID,
                                                                        String[] extPools)
            throws BeaconException {
        checkConnection();
        // Each entry must look like "P<number>", for example "P0" or "p12". One bad entry rejects
        // the whole query.
        NIExtentPoolID[] extPoolIDs = BeaconUtils.convertToExtpoolIDs(essImageID, extPools);

        NIBeaconTierDefinitionQueryResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().queryTierDefinition(extPoolIDs);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        BeaconTierDefinitionQueryResult[] beaconResults
                = new BeaconTierDefinitionQueryResult[niResults.length];
        for (int i = 0; i < niResults.length; i++)
            beaconResults[i] = new BeaconTierDefinitionQueryResultImpl(niResults[i]);

        return beaconResults;
    }

    /**
     * Gets the tier configuration of the specified extpool and tiers.
     *
     * @param essImageID ESS image ID that owns the extent pool
     * @param extPool the extpool ID
     * @param tiers the tier definitions among NI_BEACON_SSD, NI_BEACON_ENTERPRISE,
     *               NI_BEACON_NEARLINE, NI_BEACON_HIGH_CAP_FLASH or NI_BEACON_FLASH_2_TIER
     * @return result on querying tier configuration in one pool.
     * @throws BeaconException BeaconException
     */
    public BeaconTierConfigurationQueryResult[] queryTierConfiguartion(String essImageID,
                               String extPool, int[] tiers) throws BeaconException {
        checkConnection();
        NIExtentPoolID extPoolID = BeaconUtils.convertToExtpoolID(essImageID, extPool);
        // Each tier code is mapped separately, so one unknown code in the array rejects the whole
        // query.
        NIBeaconTargetTier[] tierOptions = BeaconUtils.getTierOptions(tiers);

        NIBeaconTierConfigQueryResult[] niResults = null;
        try {
            // Falls back to the query without the MB capacity unit option when it is unsupported
            try {
                // The query first asks for capacities in MB. Only NIUnsupportedException triggers
                // the retry without that option. Any NIServerException from either attempt is
                // logged and wrapped below.
                niResults = niServices.getBeaconService().queryTierConfiguartion(
                        extPoolID, tierOptions, NICapacityUnitMBOption.OPTION);
            } catch (NIUnsupportedException e) {
                niResults = niServices.getBeaconService().queryTierConfiguartion(
                        extPoolID, tierOptions);
            }
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        BeaconTierConfigurationQueryResult[] beaconResults
        = new BeaconTierConfigurationQueryResult[niResults.length];
        for (int i = 0; i < niResults.length; i++)
            beaconResults[i] = new BeaconTierConfigQueryResultImpl(niResults[i]);

        return beaconResults;
    }

    /**
     * Gets the extent distribution of the specified volumes.
     *
     * @param essImageID ESS image ID that owns the volumes
     * @param volumes IDs of the volumes
     * @return result on querying extent distribution
     * @throws BeaconException BeaconException
     */
    public BeaconExtentDistQueryResult[] queryExtentDistribution(String essImageID, String[] volumes)
            throws BeaconException {
        checkConnection();
        NIVolumeID[] volumeIDs = BeaconUtils.convertToVolumeIDs(essImageID, volumes);

        NIBeaconExtentDistQueryResult[] niResults = null;
        try {
            try {
                // Same fallback as the tier configuration query: MB units are requested first, and
                // the retry without the unit option runs only when that request is reported
                // unsupported.
                niResults = niServices.getBeaconService().queryExtentDistribution(
                        volumeIDs, NICapacityUnitMBOption.OPTION);
            } catch (NIUnsupportedException e) {
                niResults = niServices.getBeaconService().queryExtentDistribution(volumeIDs);
            }
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        BeaconExtentDistQueryResult[] beaconResults =
                new BeaconExtentDistQueryResult[niResults.length];
        for (int i = 0; i < niResults.length; i++)
            beaconResults[i] = new BeaconExtentDistQueryResultImpl(niResults[i]);

        return beaconResults;
    }

    /**
     * Resets the assignment states of the specified extpools.
     *
     * @param essImageID ESS image ID that owns the extent pools
     * @param extPools the extent pool IDs
     * @return result on resetting assignment status
     * @throws BeaconException BeaconException
     */
    public BeaconConfigResult[] resetAssignStatus(String essImageID, String[] extPools)
            throws BeaconException {
        checkConnection();
        // All pool strings are validated before the reset is sent, so a malformed entry leaves
        // every pool's assignment state untouched.
        NIExtentPoolID[] extPoolIDs = BeaconUtils.convertToExtpoolIDs(essImageID, extPools);

        NIBeaconConfigResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().resetAssignStatus(extPoolIDs);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        BeaconConfigResult[] beaconResults = new BeaconConfigResult[niResults.length];
        for (int i = 0; i < niResults.length; i++)
            beaconResults[i] = new BeaconConfigResultImpl(niResults[i]);

        return beaconResults;
    }

    /**
     * Gets all the ESS image identifiers.
     *
     * @return result on querying and getting ESSs
     * @throws BeaconException BeaconException
     */
    public BeaconResult[] getESSs() throws BeaconException {
        checkConnection();
        NIConfigQueryResult niResult = null;
        try {
            niResult = niServices.getDomainService().getESSs();
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }

        BeaconResult[] beaconResults = null;
        // A successful query returns one entry per ESS, each wrapping the same query result
        // together with that ESS's ID. An empty resource list gives an empty array.
        if (niResult.isSuccessful()) {
            int essNum = niResult.getResourceList().size();
            beaconResults = new BeaconResult[essNum];

            for (int i = 0; i < essNum; i++) {
                // The cast assumes every resource in a successful ESS query is an NIESS.
                NIESS ess = (NIESS) niResult.getResourceList().get(i);
                beaconResults[i] = new BeaconQueryResultImpl(niResult, (NIESSID) ess.getID());
            }
        } else {
            // error
            beaconResults = new BeaconResult[1];
            // A failed query is still returned, not thrown, as a single-element array that carries
            // the failure result.
            beaconResults[0] = new BeaconQueryResultImpl(niResult);
        }

        return beaconResults;
    }

    /**
     * check if the connection exists or valid
     *
     * @throws BeaconException BeaconException
     */
    private void checkConnection() throws BeaconException {
        // Called first by every public operation, so a lost connection is reported before any
        // other work is done.
        if (!niServices.checkConnection()) {
            logger.error("Check connection returned false.");
            throw new BeaconException("The connection to the specified server does not exist");
        }
    }

    /**
     * close the connection
     *
     * @throws BeaconException BeaconException
     */
    void disconnect() throws BeaconException {
        // The connection must still be valid to disconnect. A second call after a successful
        // disconnect throws BeaconException, provided the connection then reports as not existing.
        checkConnection();
        niServices.disconnect();
    }

}
