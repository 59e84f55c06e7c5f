/*
 * Remote interface in which each copy, query and path operation takes the same arguments as
 * IFlashCopy, ISyncCopy, IQuery and IConsistencyGroup, plus DeviceServerMapping data given first.
 * Volume commands and the two multi-item queries take an array of mappings, while group and path
 * commands and the group query take one mapping. Three further methods add, update and remove
 * mappings, and each returns a ServerMappingResult.
 */
package com.ibm.storage.hw.svc.interfaces;

import com.ibm.storage.hw.DeviceServerMapping;
import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.svc.FCCGFlags;
import com.ibm.storage.hw.common.svc.FCFlags;
import com.ibm.storage.hw.common.svc.PathFlags;
import com.ibm.storage.hw.common.svc.SVCContinuousRelationship;
import com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCPITRelationship;
import com.ibm.storage.hw.common.svc.SVCPathIdentification;
import com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.common.svc.SyncCGFlags;
import com.ibm.storage.hw.common.svc.SyncFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.QueryConsistencyGroupResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.svc.SVCPathQueryResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The SAN volume controller hardware layer as the hardware session bean calls it: each
 * command with the server mapping that tells which management server reaches the cluster.
 */
public interface ILSHardwareLayer extends Remote {

    /**
     * Takes an array of mappings, like syncCopyCommand, queryRelationships and queryPaths, while
     * the group commands take a single mapping.
     */
    CommandResult fcCommand(DeviceServerMapping[] serverMapping, FCFlags flags, SVCVolumeIdentification[] sourceVolume,
            SVCVolumeIdentification[] targetVolume) throws RemoteException;

    CommandResult fcCGroupCommand(DeviceServerMapping serverMapping, FCCGFlags flags, SVCFCConsistencyGroup cGroup,
            SVCPITRelationship relationship) throws RemoteException;

    CommandResult syncCopyCommand(DeviceServerMapping[] serverMapping, SyncFlags flags, SVCVolumeIdentification[] sourceVolume,
            SVCVolumeIdentification[] targetVolume) throws RemoteException;

    CommandResult syncCopyCGroupCommand(DeviceServerMapping serverMapping, SyncCGFlags flags, SVCSyncConsistencyGroup cGroup,
            SVCContinuousRelationship relationship) throws RemoteException;

    RelationshipResult queryRelationships(DeviceServerMapping[] serverMapping, SVCVolumeIdentification[] sourceVolumes,
            SVCVolumeIdentification[] targetVolumes) throws RemoteException;

    QueryConsistencyGroupResult queryConsistencyGroup(DeviceServerMapping serverMapping, ConsistencyGroup consistencygroup) throws RemoteException;

    /**
     * Takes one mapping and one path, whereas queryPaths takes arrays of both.
     */
    CommandResult pathCommand(DeviceServerMapping serverMapping, PathFlags flags, SVCPathIdentification thePath) throws RemoteException;

    SVCPathQueryResult queryPaths(DeviceServerMapping[] serverMapping, SVCPathIdentification[] thePaths) throws RemoteException;

    /**
     * Takes neither a mapping nor a path list, so the caller gives no cluster and no paths.
     */
    GenericPathStateResult queryAllGenericPaths() throws RemoteException;

    /**
     * Takes only device parameters, while update and remove name the mapping by its server
     * location.
     */
    ServerMappingResult addHardwareMapping(String[] deviceParms) throws RemoteException;

    /**
     * Takes the server location of the existing mapping together with the new device parameters.
     */
    ServerMappingResult updateHardwareMapping(String serverLocation, String[] deviceParms) throws RemoteException;

    ServerMappingResult removeHardwareMapping(String serverLocation) throws RemoteException;
}
