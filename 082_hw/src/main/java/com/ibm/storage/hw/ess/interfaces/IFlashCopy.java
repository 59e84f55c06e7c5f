/*
 * Declares the ESS FlashCopy call, in which one box name covers both the source and the target LSS
 * and each side has its own array of volume IDs.
 */
package com.ibm.storage.hw.ess.interfaces;

import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.results.CommandResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * FlashCopy commands of the ESS hardware layer.
 */
public interface IFlashCopy extends Remote {

    CommandResult fcCommand(FCFlags flags, String boxName, int sourceLogicalSubsystem, int[] sourceVolumeID,
            int targetLogicalSubsystem, int[] targetVolumeID) throws RemoteException;
}
