/*
 * Declares the hardware layer's ESS operations for callers in the same JVM, so none of them
 * declares RemoteException. Each method returns CommandResult or a subclass of it, so callers get
 * the message key and return codes together with any data that was queried.
 */
package com.ibm.storage.hw.interfaces.ess;

import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.ManageSessionFlags;
import com.ibm.storage.hw.common.ess.ManageSessionMemberFlags;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult;
import com.ibm.storage.hw.results.ess.ESSDetailsResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.storage.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult;
import com.ibm.storage.hw.results.ess.VolumeStateResult;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the ESS hardware session bean: the calls of ESSHardware, in this process.
 */
public interface ESSHardwareLocal extends EJBLocalObject {

    /**
     * Each side is given by box name, logical subsystem, SSID and an array of volume IDs, and a
     * command over several volumes can report one item result per entry through getTheResults.
     */
    CommandResult pprcCommand(PPRCFlags flags, String sourceBoxName, int sourceLogicalSubsystem, int sourceSSID, int[] sourceVolumeID, String targetBoxName, int targetLogicalSubsystem, int targetSSID, int[] targetVolumeID);

    CommandResult pathCommand(PathFlags flags, ESSPathIdentification thePath);

    /**
     * Reads the setting for one LSS of the named ESS, and setConsistencyGroupSetting below writes
     * timeoutValue to that same box and LSS.
     */
    ConsistencyGroupTimeoutResult queryConsistencyGroupSetting(String essName, int lssNumber);

    ConsistencyGroupTimeoutResult setConsistencyGroupSetting(String essName, int lssNumber, int timeoutValue);

    /**
     * Unlike pprcCommand, one box name serves both sides, so the source and target LSSs are on the
     * same box.
     */
    CommandResult fcCommand(FCFlags flags, String boxName, int sourceLogicalSubsystem, int[] sourceVolumeID, int targetLogicalSubsystem, int[] targetVolumeID);

    VolumeStateResult getVolumeState(ESSVolumeIdentification[] theVolumes, boolean volumeDetailsOnly);

    /**
     * This overload takes no box names, while the one below names the source and target boxes
     * apart from the volume lists.
     */
    RelationshipResult queryRelationships(ESSVolumeIdentification[] sourceVolumes, ESSVolumeIdentification[] targetVolumes);

    RelationshipResult queryRelationships(String sourceBoxName, ESSVolumeIdentification[] sourceVolumes, String targetBoxName, ESSVolumeIdentification[] targetVolumes);

    RelationshipResult syncQueryRelationship(String boxName, ESSVolumeIdentification[] theVolumes);

    /**
     * getPathState takes an array of paths, queryPathState a single path and queryAllPaths only a
     * source box name, and all three answer with ESSPathStateResult.
     */
    ESSPathStateResult getPathState(ESSPathIdentification[] thePaths);

    ESSPathStateResult queryPathState(ESSPathIdentification thePath);

    ESSPathStateResult queryAllPaths(String sourceBoxName);

    QueryCandidatePathsResult queryCandidatePaths(int pathType, String sourceBoxName, int sourceLSS, int sourceSSID, String sourceWWNN, String targetBoxName, int targetLSS, int targetSSID, String targetWWNN);

    /**
     * The session calls share sessionNumber with an ESS name, LSS and SSID, and
     * manageSessionMember adds an array of volume numbers.
     */
    CommandResult manageSession(ManageSessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid);

    CommandResult manageSessionMember(ManageSessionMemberFlags flags, int sessionNumber, String essName, int lssNumber, int ssid, int[] volumeNumbers);

    CommandResult manageAsyncPPRC(ManageAsyncPPRCFlags flags, int sessionNumber, String masterESS, int masterLSS, int masterSSID, AsyncPPRCControlPaths controlPath, int consistencyGroupInterval, int maxXDCCoordinationTime, int maxConsistencyGroupDrain);

    /**
     * These four queries take the same flags and session address and differ only in their result
     * type.
     */
    QueryXDCSessionsAndDevicesResult queryXDCSessionsAndDevices(SessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid);

    QueryXDCOutOfSyncStatusResult queryXDCOutOfSyncStatus(SessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid);

    QueryAsyncPPRCStatusResult queryAsyncPPRCStatus(SessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid);

    QueryXDCIncrementStatusResult queryXDCIncrementStatus(SessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid);

    /**
     * Same call as ESSHardware.queryEssDetails, minus RemoteException.
     */
    ESSDetailsResult queryEssDetails(String essName);

    /**
     * Adding takes only device parameters, while update and remove are keyed by serverLocation.
     */
    ServerMappingResult addHardwareMapping(String[] deviceParms);

    ServerMappingResult updateHardwareMapping(String serverLocation, String[] deviceParms);

    ServerMappingResult removeHardwareMapping(String serverLocation);

    /**
     * Takes no arguments and returns generic path types rather than the ESS-specific ones above.
     */
    GenericPathStateResult queryAllGenericPaths();
}
