/*
 * Declares the queries of the ESS layer on volume state, on relationships between volumes, on path
 * state and on candidate paths. Volumes arrive as ESSVolumeIdentification objects, which carry
 * box, LSS, SSID and CCA. Candidate paths are instead described by raw box, LSS, SSID and WWNN
 * values for each side.
 */
package com.ibm.storage.hw.ess.interfaces;

import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.storage.hw.results.ess.VolumeStateResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Volume, relationship and path queries of the ESS hardware layer.
 */
public interface IQuery extends Remote {

    VolumeStateResult getVolumeState(ESSVolumeIdentification[] theVolumes, boolean volumeDetailsOnly)
            throws RemoteException;

    /**
     * Takes no box names; each volume carries its own, readable through getBoxName.
     */
    RelationshipResult queryRelationships(ESSVolumeIdentification[] sourceVolumes,
            ESSVolumeIdentification[] targetVolumes) throws RemoteException;

    /**
     * The overload that names the source and target boxes explicitly beside the volume arrays.
     */
    RelationshipResult queryRelationships(String sourceBoxName, ESSVolumeIdentification[] sourceVolumes,
            String targetBoxName, ESSVolumeIdentification[] targetVolumes) throws RemoteException;

    RelationshipResult syncQueryRelationship(String boxName, ESSVolumeIdentification[] theVolumes)
            throws RemoteException;

    ESSPathStateResult getPathState(ESSPathIdentification[] thePaths) throws RemoteException;

    /**
     * Single-path form of getPathState.
     */
    ESSPathStateResult queryPathState(ESSPathIdentification thePath) throws RemoteException;

    ESSPathStateResult queryAllPaths(String sourceBoxName) throws RemoteException;

    QueryCandidatePathsResult queryCandidatePaths(int pathType, String sourceBoxName, int sourceLSS, int sourceSSID,
            String sourceWWNN, String targetBoxName, int targetLSS, int targetSSID, String targetWWNN)
            throws RemoteException;
}
