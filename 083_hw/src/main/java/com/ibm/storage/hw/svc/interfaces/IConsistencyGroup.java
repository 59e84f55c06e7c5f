/*
 * Remote interface for consistency group operations: a FlashCopy group command, a synchronous copy
 * group command and a group query. IFlashCopy and ISyncCopy both extend it. Every method declares
 * RemoteException, as Java RMI requires of methods of a Remote interface.
 */
package com.ibm.storage.hw.svc.interfaces;

import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.svc.FCCGFlags;
import com.ibm.storage.hw.common.svc.SVCContinuousRelationship;
import com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCPITRelationship;
import com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup;
import com.ibm.storage.hw.common.svc.SyncCGFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.QueryConsistencyGroupResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Consistency group commands and queries of the SAN volume controller hardware layer.
 */
public interface IConsistencyGroup extends Remote {

    CommandResult fcCGroupCommand(FCCGFlags flags, SVCFCConsistencyGroup cGroup, SVCPITRelationship relationship) throws RemoteException;

    CommandResult syncCopyCGroupCommand(SyncCGFlags flags, SVCSyncConsistencyGroup cGroup,
            SVCContinuousRelationship relationship) throws RemoteException;

    /**
     * Unlike the two commands, which return a generic CommandResult, the query returns a
     * QueryConsistencyGroupResult.
     */
    QueryConsistencyGroupResult queryConsistencyGroup(ConsistencyGroup consistencygroup) throws RemoteException;
}
