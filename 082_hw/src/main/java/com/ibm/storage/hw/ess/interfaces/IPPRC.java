/*
 * Declares the remote copy pair and path commands of an ESS, along with reading and writing an
 * LSS's consistency group timeout; every call is remote and throws RemoteException.
 */
package com.ibm.storage.hw.ess.interfaces;

import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote copy (PPRC) pair, path and consistency group commands of the ESS hardware layer.
 */
public interface IPPRC extends Remote {

    /**
     * Source and target each carry their own box, LSS, SSID and volume array, so pairs may span
     * two boxes, unlike the one-box FlashCopy call.
     */
    CommandResult pprcCommand(PPRCFlags flags, String sourceBoxName, int sourceLogicalSubsystem, int sourceSSID,
            int[] sourceVolumeID, String targetBoxName, int targetLogicalSubsystem, int targetSSID,
            int[] targetVolumeID) throws RemoteException;

    CommandResult pathCommand(PathFlags flags, ESSPathIdentification thePath) throws RemoteException;

    ConsistencyGroupTimeoutResult queryConsistencyGroupSetting(String essName, int lssNumber) throws RemoteException;

    ConsistencyGroupTimeoutResult setConsistencyGroupSetting(String essName, int lssNumber, int timeoutValue)
            throws RemoteException;
}
