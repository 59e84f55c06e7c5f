package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCUpdate;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * This service provides access to PPRC-related query/action functions.
 */
public interface NIPPRCService
{
    /**
     * Establishes a Peer-to-Peer Remote Copy (PPRC) volume pair.
     *
     * @param pair the pair of source and target volumes to be established.
     * @param options the list of options for pair to be established.
     * @return {@code NICopyResult[]} the result of establishing PPRC pair.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    NICopyResult[] establish(NIResourceIDPair[] pair, NIPPRCEstablish[] options)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Terminates the PPRC relationships for a list of volumes.
     *
     * @param pair the pair of volume to be terminated.
     * @param options the list of options to be terminated.
     * @return {@code NICopyResult[]} the result of terminating PPRC relationship for the list of volumes.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    NICopyResult[] terminate(NIResourceIDPair[] pair, NIPPRCTerminate[] options)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Suspends PPRC pairs.
     *
     * @param pair the pair of volume to be suspended.
     * @param options the list of options to be suspended.
     * @return {@code NICopyResult[]} the result of suspending PPRC relationship for the list of volumes.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    NICopyResult[] suspend(NIResourceIDPair[] pair, NIPPRCSuspend[] options)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Establishes a PPRC logical path between the specified source logical subsystem and the
     * specified target logical subsystem.
     *
     * @param sourceLSS the source LSS identifier which is required.
     * @param targetLSS the target LSS identifier which is required.
     * @param options the options to be set for the PPRC path.
     * @param candidates the ESCON or FCP candidate connection.
     * @return {@code NICopyResult} the result of establishing PPRC path.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    NICopyResult establishPath(NILSSID sourceLSS, NILSSID targetLSS, NIPPRCEstablishPath[] options, NIPPRCCandidateConnection[] candidates)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Removes a PPRC logical path.
     *
     * @param sourceLSS the source LSS identifier.
     * @param targetLSS the target LSS identifier.
     * @param options the options to be set for the PPRC path.
     * @return {@code NICopyResult} the result for removing the pprc path for the given source and target LSS pair.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    NICopyResult removePath(NILSSID sourceLSS, NILSSID targetLSS, NIPPRCRemovePath[] options)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Reset the long busy recovery status.
     *
     * @param pair the volume pair to be set reset consistency busy long.
     * @return {@code NICopyResult[]} the result for resetting pprc pair to be long busy.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    NICopyResult[] resetConsistencyGroupLongBusy(NIResourceIDPair[] pair)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Sends a freeze command to the primary PPRC devices.
     *
     * @param pair the volume pair which required a freeze to be performed.
     * @return {@code NICopyResult[]} the result for freezing the PPRC pair.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    NICopyResult[] freezeConsistencyGroup(NIResourceIDPair[] pair)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries status for a list of PPRC volume pairs.
     *
     * @param pair the volume pair which needs to be queried for its status.
     * @return {@code NICopyServicesQueryResult} the result for querying the pprc pair.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NICopyServicesQueryResult queryRelationship(NIResourceIDPair[] pair)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries status for a single PPRC volume pair.
     *
     * @param sourceVolume Source Volume, specified by this volume ID in the pair.
     * @param targetVolume Target Volume, specified by this volume ID in the pair.
     * @return {@code NICopyServicesQueryResult} the result for querying the pprc pair.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NICopyServicesQueryResult queryRelationship(NIVolumeID sourceVolume, NIVolumeID targetVolume)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Synchronously queries status for a single PPRC volume pair.
     *
     * @param sourceVolume Source Volume, specified by this volume ID in the pair.
     * @param targetVolume Target Volume, specified by this volume ID in the pair.
     * @return {@code NICopyServicesQueryResult} the result for querying the pprc pair.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NICopyServicesQueryResult syncQueryRelationship(NIVolumeID sourceVolume, NIVolumeID targetVolume)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Synchronously queries status for a list of PPRC volume pairs.
     *
     * @param pair the volume pair which needs to be queried for its status.
     * @return {@code NICopyServicesQueryResult} the result for querying the pprc pair.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NICopyServicesQueryResult syncQueryRelationship(NIResourceIDPair[] pair)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries whether a particular copy pair is out of synchronization.
     *
     * @param pair of volumes.
     * @return {@code NIQueryOutOfSyncResult} the result for querying the out of sync for the list of volumes.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIQueryOutOfSyncResult queryCopyOutOfSync(NIResourceIDPair[] pair)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries available ESCON paths for use in PPRC connections.
     *
     * @param sourceLSS source LSS.
     * @param targetLSS target LSS.
     * @return {@code NICandidateConnectionResult} the result for querying esconn connections for PPRC.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NICandidateConnectionResult queryESCONAvailableForPPRC(NILSSID sourceLSS, NILSSID targetLSS)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries available FCP paths for use in PPRC connections.
     *
     * @param sourceLSS source LSS.
     * @param targetLSS target LSS.
     * @return {@code NICandidateConnectionResult} the result for querying FCP port connections for PPRC.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NICandidateConnectionResult queryFCPAvailableForPPRC(NILSSID sourceLSS, NILSSID targetLSS)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries PPRC logical paths based on the given host ports.
     *
     * @param hostPorts a list of host port identifiers.
     * @return {@code NILogicalPathQueryResult} the result of querying the PPRC logical paths.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NILogicalPathQueryResult queryPPRCPath(NIHostPortID[] hostPorts)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries PPRC logical paths based on the given LSS identifiers.
     *
     * @param lssIds a list of LSS identifiers.
     * @return {@code NILogicalPathQueryResult} the result of querying the PPRC logical paths.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NILogicalPathQueryResult queryPPRCPath(NILSSID[] lssIds)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Updates the physical ESCON connections.
     *
     * @return the result of the refresh.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    NIResult refreshESCONConnectivity()
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Changes the characteristics of an established PPRC pair.
     *
     * @param pair the pair of volume to be set pprc characters.
     * @param parms list of PPRC parameters to be updated.
     * @return {@code NICopyResult[]} the result of set PPRC requested parameters update.
     * @throws NIUnavailableServerException will be thrown by the method if the server is unavailable.
     * @throws NIServerException will be thrown by the method if the server encounters an application error.
     * @throws NIUnsupportedException will be thrown by the method if the operation is unsupported on the target server.
     * @throws NIUnauthorizedServerException will be thrown by the method if the server rejects
     * the request with an authentication required message.
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS)
    NICopyResult[] setPPRCCharacters(NIResourceIDPair[] pair, NIPPRCUpdate[] parms)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}
