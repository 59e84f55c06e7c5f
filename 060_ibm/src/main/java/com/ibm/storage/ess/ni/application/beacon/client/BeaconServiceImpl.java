/*
 * Runs Beacon tier-assignment and query requests over one NIServices session. Each public method
 * checks the connection first. It then uses BeaconUtils to turn string ESS, volume and pool IDs
 * and integer tier or order codes into NI identifiers and options, and calls the matching NI
 * operation. Each NI result is wrapped in the Beacon result type, keeping the order of the
 * returned array. An NIServerException is logged and rethrown as BeaconServerException, while
 * format errors from BeaconUtils pass through unchanged.
 */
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
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconTargetTier;

/**
 * Instances are created by BeaconServiceManager.connect after the session is connected, and are
 * torn down through BeaconServiceManager.disconnect.
 */
public class BeaconServiceImpl implements BeaconService {
    
    private static final Logger logger = NILoggerFactory.getLogger(BeaconServiceImpl.class);
    
    /**
     * The only state of the class, set once in the constructor; every call goes through it,
     * including the connection check.
     */
    private NIServices niServices = null;
    
    /**
     * Package-private so that code in this package can reach the underlying session without
     * widening the BeaconService interface.
     */
    NIServices getNIServices() {
        return niServices;
    }
    
    /**
     * Package-private, so callers outside the package must go through
     * BeaconServiceManager.connect, which hands in an already connected session.
     */
    BeaconServiceImpl(final NIServices pNIServices) {
        niServices = pNIServices;
    }

    public BeaconConfigResult[] assignVolumes(final String ess, final String[] volumes, final int tgtTier, final int order) throws BeaconException {
        // Runs before any input conversion, so a lost session is reported even when the arguments
        // are also malformed.
        checkConnection();
        // Each volume must be four characters after trimming, and the ESS string is parsed again
        // for every entry; the first bad entry aborts the whole call with a BeaconFormatException
        // before anything is sent.
        final NIVolumeID[] volumeIDs = BeaconUtils.convertToVolumeIDs(ess, volumes);
        // Tier first, then order: getTierOption accepts 0, 1 or 4, and getAssignOrderOption
        // accepts 0 or 1. For example, tgtTier 4 with order 1 gives the nearline tier with the
        // first-access order, while tgtTier 2 throws BeaconFormatException.
        final NIBeaconOption[] beaconOptions = new NIBeaconOption[2];
        beaconOptions[0] = BeaconUtils.getTierOption(tgtTier);
        beaconOptions[1] = BeaconUtils.getAssignOrderOption(order);
        NIBeaconConfigResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().assignVolumes(volumeIDs, beaconOptions);
        } catch (NIServerException e) {
            // Logged here before wrapping, so the server-side trace is recorded even if the caller
            // discards the BeaconServerException.
            logger.throwable(e);
            throw new BeaconServerException(e);
        }
        // Sized from the array the server returned rather than from volumes.length, so the caller
        // sees exactly as many results as the NI layer reported.
        final BeaconConfigResult[] beaconResults = new BeaconConfigResult[niResults.length];
        for (int i = 0; i < niResults.length; i++) {
            beaconResults[i] = new BeaconConfigResultImpl(niResults[i]);
        }
        return beaconResults;
    }

    // NOTE THIS METHOD DOES NOT SUPPORT BATCHING!!!!!!!!!!!
    public BeaconConfigResult[] assignExtents(final String ess, final String volume, final int[] extents, final int tgtTier) throws BeaconException {
        checkConnection();
        // A single volume is converted, and the extents array is forwarded as given, with no range
        // checks on this side.
        final NIVolumeID volumeID = BeaconUtils.convertToVolumeID(ess, volume);
        final NIBeaconOption[] beaconOptions = new NIBeaconOption[1];
        // Unlike assignVolumes, only a tier option is sent; no assign order applies to extents.
        beaconOptions[0] = BeaconUtils.getTierOption(tgtTier);
        NIBeaconConfigResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().assignExtents(volumeID, extents, beaconOptions);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }
        final BeaconConfigResult[] beaconResults = new BeaconConfigResult[niResults.length];
        for (int i = 0; i < niResults.length; i++) {
            beaconResults[i] = new BeaconConfigResultImpl(niResults[i]);
        }
        return beaconResults;
    }
    
    public BeaconConfigResult[] unassignVolumes(final String ess, final String[] volumes) throws BeaconException {
        checkConnection();
       final NIVolumeID[] volumeIDs = BeaconUtils.convertToVolumeIDs(ess, volumes);
        NIBeaconConfigResult[] niResults = null;
        try {
            // Unassigning sends no options, so only the volume IDs need to be valid.
            niResults = niServices.getBeaconService().unassignVolumes(volumeIDs);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }
        final BeaconConfigResult[] beaconResults = new BeaconConfigResult[niResults.length];
        for (int i = 0; i < niResults.length; i++) {
            beaconResults[i] = new BeaconConfigResultImpl(niResults[i]);
        }
        return beaconResults;
    }
    
    public BeaconConfigResult[] unassignExtents(final String ess, final String volume, final int[] extents) throws BeaconException {
        checkConnection();
        // no batching for this one so just convert single to single
        final NIVolumeID volumeID = BeaconUtils.convertToVolumeID(ess, volume);
        NIBeaconConfigResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().unassignExtents(volumeID, extents);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }
        final BeaconConfigResult[] beaconResults = new BeaconConfigResult[niResults.length];
        for (int i = 0; i < niResults.length; i++) {
            beaconResults[i] = new BeaconConfigResultImpl(niResults[i]);
        }
        return beaconResults;
    }
    
    public BeaconStatusQueryResult[] queryVolumeAssignStatus(final String ess, final String[] volumes) throws BeaconException {
        checkConnection();
        final NIVolumeID[] volumeIDs = BeaconUtils.convertToVolumeIDs(ess, volumes);
        NIBeaconStatusQueryResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().queryVolumeAssignStatus(volumeIDs);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }
        // Each NI status result becomes one BeaconStatusQueryResultImpl at the same index.
        final BeaconStatusQueryResult[] beaconResults = new BeaconStatusQueryResult[niResults.length];
        for (int i = 0; i < niResults.length; i++) {
            beaconResults[i] = new BeaconStatusQueryResultImpl(niResults[i]);
        }
        return beaconResults;
    }
    
    public BeaconStatusQueryResult[] queryExtentAssignStatus(final String ess, final String volume, final int[] extents) throws BeaconException {
        checkConnection();
        // no batching for this one so just convert single to single
        final NIVolumeID volumeID = BeaconUtils.convertToVolumeID(ess, volume);
        NIBeaconStatusQueryResult[] niResults = null;
        try {
            // The extent numbers pass through unchecked; any validation of them is left to the NI
            // layer.
            niResults = niServices.getBeaconService().queryExtentAssignStatus(volumeID, extents);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }
        final BeaconStatusQueryResult[] beaconResults = new BeaconStatusQueryResult[niResults.length];
        for (int i = 0; i < niResults.length; i++) {
            beaconResults[i] = new BeaconStatusQueryResultImpl(niResults[i]);
        }
        return beaconResults;
    }
    public BeaconTierDefinitionQueryResult[] queryTierDefinitionInPools(final String ess, final String[] extPools) throws BeaconException {
        checkConnection();
        // Each pool string must start with P or p followed by an integer. For example, "P3" and
        // "p3" both give pool 3, "P" alone fails the length check, and "PX" fails parsing; every
        // one of these failures uses format code 4.
        final NIExtentPoolID[] extPoolIDs = BeaconUtils.convertToExtpoolIDs(ess, extPools);
        NIBeaconTierDefinitionQueryResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().queryTierDefinition(extPoolIDs);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        } 
        final BeaconTierDefinitionQueryResult[] beaconResult = new BeaconTierDefinitionQueryResult[niResults.length];
        for (int i = 0; i < niResults.length; i++) {
            beaconResult[i] = new BeaconTierDefinitionQueryResultImpl(niResults[i]);
        }
        return beaconResult;
    }
    
    public BeaconTierConfigurationQueryResult[] queryTierConfiguartion(final String ess, final String extPool, final int[] tiers) throws BeaconException {
        checkConnection();
        // Only one pool is allowed here, paired with a list of tiers.
        final NIExtentPoolID extPoolID = BeaconUtils.convertToExtpoolID(ess, extPool);
        // The tier codes are mapped in order, so {0, 4} gives SSD then nearline; a single unknown
        // code aborts the query before it is sent.
        final NIBeaconTargetTier[] tierOptions = BeaconUtils.getTierOptions(tiers);
        NIBeaconTierConfigQueryResult[] niResults = null;
        try {
            niResults = niServices.getBeaconService().queryTierConfiguartion(extPoolID, tierOptions);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        } 
        final BeaconTierConfigurationQueryResult[] beaconResult = new BeaconTierConfigurationQueryResult[niResults.length];
        for (int i = 0; i < niResults.length; i++) {
            beaconResult[i] = new BeaconTierConfigQueryResultImpl(niResults[i]);
        }
        return beaconResult;
    }
    
    public BeaconExtentDistQueryResult[] queryExtentDistribution(final String ess, final String[] volumes) throws BeaconException {
        checkConnection();
        final NIVolumeID[] volumeIDs = BeaconUtils.convertToVolumeIDs(ess, volumes);
        NIBeaconExtentDistQueryResult[] niResults = null;
        try {          
            // Volumes are validated the same way as in assignVolumes, so one malformed volume
            // blocks the distribution query for all of them.
            niResults = niServices.getBeaconService().queryExtentDistribution(volumeIDs);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        } 
        final BeaconExtentDistQueryResult[] beaconResult = new BeaconExtentDistQueryResult[niResults.length];
        for (int i = 0; i < niResults.length; i++) {
            beaconResult[i] = new BeaconExtentDistQueryResultImpl(niResults[i]);
        }
        return beaconResult;
    }

    public BeaconConfigResult[] resetAssignStatus(final String ess, final String[] extPools) throws BeaconException {
        checkConnection();
        final NIExtentPoolID[] extPoolIDs = BeaconUtils.convertToExtpoolIDs(ess, extPools);
        NIBeaconConfigResult[] niResults = null;
        try {          
           // The reset is applied per extent pool, and each pool's outcome comes back as a config
           // result.
           niResults = niServices.getBeaconService().resetAssignStatus(extPoolIDs);
        } catch (NIServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        } 
        final BeaconConfigResult[] result = new BeaconConfigResult[niResults.length];
        for (int i = 0; i < niResults.length; i++) {
            result[i] = new BeaconConfigResultImpl(niResults[i]);
        }
        return result;
    }

    /**
     * Goes to the domain service instead of the Beacon service and needs no input conversion, so
     * only the connection check can fail before the server call.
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
        BeaconResult[] beaconResults;
        // On success there is one result per ESS resource, each sharing niResult but carrying its
        // own ESS ID, so three ESSs give three results and an empty list gives an empty array. On
        // failure a single ID-less result wraps the error.
        if (niResult.isSuccessful()) {
            final int essNum = niResult.getResourceList().size();
            beaconResults = new BeaconResult[essNum];
            for (int i = 0; i < essNum; i++) {
                // Assumes every resource in the list is an NIESS whose ID is an NIESSID; any other
                // type would raise a ClassCastException.
                final NIESS ess = (NIESS)niResult.getResourceList().get(i);
                beaconResults[i] = new BeaconQueryResultImpl(niResult, (NIESSID) ess.getID());
            }
        } else {
            beaconResults = new BeaconResult[] {new BeaconQueryResultImpl(niResult)};
        }
        return beaconResults;
    }   
    
    private void checkConnection() throws BeaconException {
        // A false return becomes a plain BeaconException with a fixed message, not a
        // BeaconServerException, because no server error object is available to wrap.
        if (!niServices.checkConnection()) {
            logger.error("Check connection returned false.");
            throw new BeaconException("The connection to the specified server does not exist");
        }       
    }
    
    /**
     * Needs a live connection: if the check fails, the exception is thrown and
     * niServices.disconnect is skipped. BeaconServiceManager.disconnect logs that exception and
     * does not rethrow it.
     */
    void disconnect() throws BeaconException {
        checkConnection();
        niServices.disconnect();
    }

}
