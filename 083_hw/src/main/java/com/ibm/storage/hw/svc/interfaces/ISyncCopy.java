/*
 * Remote interface that adds a synchronous copy command on source and target volume arrays, and a
 * path command, to the group operations inherited from IConsistencyGroup.
 */
package com.ibm.storage.hw.svc.interfaces;

import com.ibm.storage.hw.common.svc.PathFlags;
import com.ibm.storage.hw.common.svc.SVCPathIdentification;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.common.svc.SyncFlags;
import com.ibm.storage.hw.results.CommandResult;

import java.rmi.RemoteException;

/**
 * Synchronous remote copy and path commands of the SAN volume controller hardware layer.
 */
public interface ISyncCopy extends IConsistencyGroup {

    CommandResult syncCopyCommand(SyncFlags flags, SVCVolumeIdentification[] sourceVolume,
            SVCVolumeIdentification[] targetVolume) throws RemoteException;

    /**
     * Takes a single path, whereas IQuery.queryPaths takes an array of paths.
     */
    CommandResult pathCommand(PathFlags flags, SVCPathIdentification thePath) throws RemoteException;
}
