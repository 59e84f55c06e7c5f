/*
 * Offers one remote entry for every ESS operation of IPPRC, IFlashCopy, IQuery, ISessionCommands
 * and IAsyncPPRC, each with the same parameters plus a leading DeviceServerMapping, although it
 * extends none of them. Most calls take a single mapping. getVolumeState, the first
 * queryRelationships and getPathState take an array of mappings beside their arrays of volumes or
 * paths. Three further methods add, update and remove the stored mappings themselves, and
 * queryAllGenericPaths takes no arguments at all.
 */
package com.ibm.storage.hw.ess.interfaces;

import com.ibm.storage.hw.DeviceServerMapping;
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
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.storage.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult;
import com.ibm.storage.hw.results.ess.VolumeStateResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The ESS hardware layer as the hardware session bean calls it: each device command with the
 * server mapping that tells which management server reaches the device.
 */
public interface IESSHardwareLayer extends Remote {

    /**
     * Source and target are each a box, an LSS, an SSID and an array of volume IDs.
     * ESSVolumeIdentification supplies such values through getBoxName, getLss, getSsid and
     * getVolumeID, and its getSsid gives NULL_SSID (-1) when the key left the SSID empty.
     */
    CommandResult pprcCommand(DeviceServerMapping serverMapping, PPRCFlags flags, String sourceBoxName, int sourceLogicalSubsystem, int sourceSSID, int[] sourceVolumeID, String targetBoxName, int targetLogicalSubsystem, int targetSSID, int[] targetVolumeID)
            throws RemoteException;

    CommandResult pathCommand(DeviceServerMapping serverMapping, PathFlags flags, ESSPathIdentification thePath)
            throws RemoteException;

    /**
     * A single box name serves both sides, so the source and target LSS are addressed within that
     * one box.
     */
    CommandResult fcCommand(DeviceServerMapping serverMapping, FCFlags flags, String boxName, int sourceLogicalSubsystem, int[] sourceVolumeID, int targetLogicalSubsystem, int[] targetVolumeID)
            throws RemoteException;

    VolumeStateResult getVolumeState(DeviceServerMapping[] serverMapping, ESSVolumeIdentification[] theVolumes, boolean volumeDetailsOnly)
            throws RemoteException;

    /**
     * This form has no box arguments; each ESSVolumeIdentification carries its own box, readable
     * by getBoxName.
     */
    RelationshipResult queryRelationships(DeviceServerMapping[] serverMapping, ESSVolumeIdentification[] sourceVolumes, ESSVolumeIdentification[] targetVolumes)
            throws RemoteException;

    /**
     * This overload takes one mapping and names the source and target boxes explicitly beside the
     * volume arrays.
     */
    RelationshipResult queryRelationships(DeviceServerMapping serverMapping, String sourceBoxName, ESSVolumeIdentification[] sourceVolumes, String targetBoxName, ESSVolumeIdentification[] targetVolumes)
            throws RemoteException;

    RelationshipResult syncQueryRelationship(DeviceServerMapping serverMapping, String boxName, ESSVolumeIdentification[] theVolumes)
            throws RemoteException;

    ESSPathStateResult getPathState(DeviceServerMapping[] serverMapping, ESSPathIdentification[] thePaths)
            throws RemoteException;

    /**
     * Single-path form of getPathState, with one mapping rather than an array.
     */
    ESSPathStateResult queryPathState(DeviceServerMapping serverMapping, ESSPathIdentification thePath)
            throws RemoteException;

    /**
     * Asks for the paths of one source box, so only the box name is needed beside the mapping.
     */
    ESSPathStateResult queryAllPaths(DeviceServerMapping serverMapping, String sourceBoxName)
            throws RemoteException;

    /**
     * Each side is described by box, LSS, SSID and WWNN, in that order, with the source before the
     * target.
     */
    QueryCandidatePathsResult queryCandidatePaths(DeviceServerMapping serverMapping, int pathType, String sourceBoxName, int sourceLSS, int sourceSSID, String sourceWWNN, String targetBoxName, int targetLSS, int targetSSID, String targetWWNN)
            throws RemoteException;

    /**
     * Reads the consistency group timeout of one LSS; setConsistencyGroupSetting below writes it,
     * and both return a ConsistencyGroupTimeoutResult.
     */
    ConsistencyGroupTimeoutResult queryConsistencyGroupSetting(DeviceServerMapping serverMapping, String essName, int lssNumber)
            throws RemoteException;

    ConsistencyGroupTimeoutResult setConsistencyGroupSetting(DeviceServerMapping serverMapping, String essName, int lssNumber, int timeoutValue)
            throws RemoteException;

    /**
     * From here to queryXDCIncrementStatus the calls match ISessionCommands and IAsyncPPRC, and
     * each LSS is addressed by box name, LSS number and SSID.
     */
    CommandResult manageSession(DeviceServerMapping serverMapping, ManageSessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid)
            throws RemoteException;

    CommandResult manageSessionMember(DeviceServerMapping serverMapping, ManageSessionMemberFlags flags, int sessionNumber, String essName, int lssNumber, int ssid, int[] volumeNumbers)
            throws RemoteException;

    CommandResult manageAsyncPPRC(DeviceServerMapping serverMapping, ManageAsyncPPRCFlags flags, int sessionNumber, String masterESS, int masterLSS, int masterSSID, AsyncPPRCControlPaths controlPath, int consistencyGroupInterval, int maxXDCCoordinationTime, int maxConsistencyGroupDrain)
            throws RemoteException;

    QueryXDCSessionsAndDevicesResult queryXDCSessionsAndDevices(DeviceServerMapping serverMapping, SessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid)
            throws RemoteException;

    QueryXDCOutOfSyncStatusResult queryXDCOutOfSyncStatus(DeviceServerMapping serverMapping, SessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid)
            throws RemoteException;

    QueryAsyncPPRCStatusResult queryAsyncPPRCStatus(DeviceServerMapping serverMapping, SessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid)
            throws RemoteException;

    QueryXDCIncrementStatusResult queryXDCIncrementStatus(DeviceServerMapping serverMapping, SessionFlags flags, int sessionNumber, String essName, int lssNumber, int ssid)
            throws RemoteException;

    /**
     * The mapping methods take no DeviceServerMapping. A new mapping comes as an array of device
     * parameter strings, while update and remove name the existing one by server location.
     */
    ServerMappingResult addHardwareMapping(String[] deviceParms) throws RemoteException;

    ServerMappingResult updateHardwareMapping(String serverLocation, String[] deviceParms) throws RemoteException;

    ServerMappingResult removeHardwareMapping(String serverLocation) throws RemoteException;

    /**
     * Unlike every other query here it takes no mapping and no box, and it returns a generic
     * result rather than an ESS one.
     */
    GenericPathStateResult queryAllGenericPaths() throws RemoteException;
}
