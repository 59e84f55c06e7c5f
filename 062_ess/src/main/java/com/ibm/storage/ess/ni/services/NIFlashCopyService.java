package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NITargetIndicatorSetResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * This interface deals with setting up and removing flashcopy relationships, and also gathering
 * information about such relationships.
 * <p>
 * The following sample code demonstrates how to query FlashCopy pairs:
 * <pre>
 * NIFlashCopyService flashCopyService = client.getFlashCopyService(Constants.HMC);
 * NIResourceIDPair[] pairs = {new NIResourceIDPair(source, target) };
 * NICopyServicesQueryResult result = flashCopyService.queryRelationship(pairs);
 * </pre>
 * 
 * 
 */
public interface NIFlashCopyService {

    /**
     * Creates a flashcopy/snapshot relationship for the source and target pairs. Note: A 
     * long-running task is spawned, and the client will need to poll the ESS to gather information 
     * on its success/failure.
     * <p>
     * You must have the "Manage FlashCopy Relationships" role to call this method.  
     * 
     * @param pairs - the source and target pairs
     * @param op - the ESS options class
     * @param wait - <i>wait</i> specifies how long to wait on the actual flashcopy create
     * @return - the results of the create operation
     * @throws NIServerException - if an ESS Internal error occurred during the create process.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_FLASHCOPY_RELATIONSHIPS)
    public NICopyResult[] establish(NIResourceIDPair[] pairs, NIFlashCopyEstablish[] op, long wait)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Same as establish(NIResourceIDPair[] pairs, NIFlashCopyEstablish[] op, long wait). It uses OS default timeout.
     * <p>
     * You must have the "Manage FlashCopy Relationships" role to call this method.  
     *
     * @param pairs - the source and target pairs
	 * @param op - the ESS options class
     * @return - the results of the create operation
     * @throws NIServerException - if an ESS Internal error occurred during the create process.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_FLASHCOPY_RELATIONSHIPS)
    public NICopyResult[] establish(NIResourceIDPair[] pairs, NIFlashCopyEstablish[] op)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Creates a flashcopy/snapshot relationship for the source and target pairs where the source 
     * and target pairs are on different storage systems connected through a Peer-to-Peer Remote 
     * Copy (PPRC) link.
     * <p>
     * You must have the "Manage REMOTE FlashCopy Relationships" role to call this method.  
     *
     * @param id - the remote ssid to query
     * @param pairs - the source and target pairs
     * @param op - the ESS options class
     * @param wait - <i>wait</i> specifies how many seconds to wait on the actual flashcopy create
     * @return - the results of the create operation
     * @throws NIServerException - if an ESS Internal error occurred during the create process.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_REMOTE_FLASHCOPY_RELATIONSHIPS)
    public NICopyResult[] establishOverPPRCLink(NILSSID id, NIResourceIDPair[] pairs, NIFlashCopyEstablish[] op, long wait)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Creates a flashcopy/snapshot relationship for the source and target pairs where the source 
     * and target pairs are on different storage systems connected through a Peer-to-Peer Remote 
     * Copy (PPRC) link. It uses the default OS timeout.
     * <p>
     * You must have the "Manage REMOTE FlashCopy Relationships" role to call this method.  
     *
     * @param id - the remote ssid to query
     * @param pairs - the source and target pairs
     * @param op - the ESS options class
     * @return - the results of the operation
     * @throws NIServerException - if an ESS Internal error occurred during the create process.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_REMOTE_FLASHCOPY_RELATIONSHIPS)
    public NICopyResult[] establishOverPPRCLink(NILSSID id, NIResourceIDPair[] pairs, NIFlashCopyEstablish[] op)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Removes one or more flashcopy/snapshot relationships.
     * <p>
     * You must have the "Manage FlashCopy Relationships" role to call this method.  
     *
     * @param pairs - the source and target pairs
     * @param op - the ESS options class
     * @param wait - <i>wait</i> specifies how many seconds to wait on the actual flashcopy create
     * @return - the results of the operation
     * @throws NIServerException - if an ESS Internal error occurred during the create process.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_FLASHCOPY_RELATIONSHIPS)
    public NICopyResult[] withdraw(NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] op, long wait)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Removes one or more flashcopy/snapshot relationships.
     * <p>
     * You must have the "Manage FlashCopy Relationships" role to call this method.  
     *
     * @param pairs - the source and target pairs
	 * @param op - the ESS options class
     * @return - the operation result
     * @throws NIServerException - if an ESS Internal error occurred during the create process.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_FLASHCOPY_RELATIONSHIPS)
    public NICopyResult[] withdraw(NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] op)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Removes one or more flashcopy/snapshot relationships.
     * <p>
     * You must have the "Manage REMOTE FlashCopy Relationships" role to call this method.  
     *
     * @param id - the remote ssid to query
     * @param pairs - the source and target pairs
     * @param op - the ESS options class
     * @param wait - <i>wait</i> specifies how many seconds to wait on the actual flashcopy create
     * @return - the operation result
     * @throws NIServerException - if an ESS Internal error occurred during the create process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_REMOTE_FLASHCOPY_RELATIONSHIPS)
    public NICopyResult[] withdrawOverPPRCLink(NILSSID id, NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] op, long wait)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Removes one or more flashcopy/snapshot relationships.
     * <p>
     * You must have the "Manage REMOTE FlashCopy Relationships" role to call this method.  
     *
     * @param id - the remote ssid to query
     * @param pairs - the source and target pairs
	 * @param op - the ESS options class
     * @return the operation result
     * @throws NIServerException - if an ESS Internal error occurred during the create process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_REMOTE_FLASHCOPY_RELATIONSHIPS)
    public NICopyResult[] withdrawOverPPRCLink(NILSSID id, NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] op)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Resets what is apparently a Consistency Group Long Busy reason code that cannot be cleared.
     * <p>
     * You must have the "Manage FlashCopy Relationships" role to call this method.  
     *
     * @param groups - the remote ssid to query
     * @return an array of NICopyResult
     * @throws NIServerException - if an ESS Internal error occurred during the create process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_FLASHCOPY_RELATIONSHIPS)
    public NICopyResult[] resetConsistencyGroupLongBusy(NILSSID[] groups) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the flashcopy/snapshot relationship(s).
     * 
     * @param ids - the volumes to query
     * @return an NICopyServicesQueryResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NICopyServicesQueryResult queryRelationship(NIResourceIDPair[] ids) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the flashcopy/snapshot relationship(s).
     * 
     * @param ids - the volumes to query
     * @return an NICopyServicesQueryResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NICopyServicesQueryResult syncQueryRelationship(NIVolumeID[] ids) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the flashcopy/snapshot relationship(s).
     * 
     * @param ids - the volumes to query
     * @return a NICopyServicesQueryResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NICopyServicesQueryResult syncQueryRelationship(NIResourceIDPair[] ids) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the flashcopy/snapshot relationship(s) for the given volume (can be either source or target).
     * 
     * @param id - the volume to query
     * @return a NICopyServicesQueryResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NICopyServicesQueryResult queryRelationship(NIVolumeID id) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the specific flashcopy/snapshot source-target relationship.  An exception is thrown if the 
     * specific relationship does not exist.
     * 
     * @param source - the source of the relationship
     * @param target - the target of the relationship you are querying
     * @return a NICopyServicesQueryResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NICopyServicesQueryResult queryRelationship(NIVolumeID source, NIVolumeID target) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the specific flashcopy/snapshot source-target relationship.  An exception is thrown if 
     * the specific relationship does not exist.
     * This version of flashcopy query is for Dataset-FC.
     * 
     * @param source - the source of the relationship
     * @param target - the target of the relationship you are querying
     * @return a NICopyServicesQueryResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NICopyServicesQueryResult queryDataSetRelationship(NIVolumeID source, NIVolumeID target) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the ESS on a REMOTE ESS for any flashcopy/snapshot relationship source -> target.
     * 
     * @param id - the remote ess to query
     * @param pair - the source and target of the relationship you are querying
     * @return a NICopyServicesQueryResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID id, NIResourceIDPair pair) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the ESS on a REMOTE ESS for any flashcopy/snapshot relationship(s) for the given volume 
     * (this can be any volume in a relationship).
     * 
     * @param id - the remote ess to query
     * @param volume - the volume you are querying
     * @return a NICopyServicesQueryResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID id, NIVolumeID volume) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the ESS on a REMOTE ESS for any flashcopy/snapshot relationship(s) for the given volumes.
     * 
     * @param id - the remote ess to query
     * @param volumes - the volumes you are querying
     * @return a NICopyServicesQueryResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID id, NIVolumeID[] volumes) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the ESS on a REMOTE ESS for any flashcopy/snapshot relationship(s).
     * 
     * @param id - the remote ess to query
     * @param pairs - the volume pairs you are querying
     * @return a NICopyServicesQueryResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID id, NIResourceIDPair[] pairs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries whether or not a flashcopy/snapshot relationship is out of sync. It may be possible to query current pairs being copied 
     * in a background.
     * 
     * @param pairs - the volume pairs you are querying
     * @return a NIQueryOutOfSyncResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIQueryOutOfSyncResult queryOutOfSync(NIResourceIDPair[] pairs)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Query the indicator setting of the target volume.
     * 
     * @param vol - the target volume you are querying
     * @return a NITargetIndicatorSetResult
     * @throws NIServerException - if an ESS Internal error occurred during the query process.
     * @throws NIUnavailableServerException - If an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIUnauthorizedServerException - if the user does not have enough credential to access related information
     * @throws NIUnsupportedException - if this method is not supported by the server
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NITargetIndicatorSetResult isTargetIndicatorSet(NIVolumeID vol)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

}
