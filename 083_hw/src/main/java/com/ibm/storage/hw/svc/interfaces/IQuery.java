/*
 * Remote interface for queries on source and target volume arrays and on path arrays, each
 * returning its own result type rather than CommandResult.
 */
package com.ibm.storage.hw.svc.interfaces;

import com.ibm.storage.hw.common.svc.SVCPathIdentification;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.svc.SVCPathQueryResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Relationship and path queries of the SAN volume controller hardware layer.
 */
public interface IQuery extends Remote {

    RelationshipResult queryRelationships(SVCVolumeIdentification[] sourceVolumes, SVCVolumeIdentification[] targetVolumes) throws RemoteException;

    /**
     * The returned result's getTheResults gives its per-item entries already typed as
     * SVCPathQueryResult.
     */
    SVCPathQueryResult queryPaths(SVCPathIdentification[] thePaths) throws RemoteException;
}
