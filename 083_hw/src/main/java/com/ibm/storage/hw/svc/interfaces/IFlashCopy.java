/*
 * Remote interface that adds a FlashCopy command on arrays of source and target volumes to the
 * group operations inherited from IConsistencyGroup.
 */
package com.ibm.storage.hw.svc.interfaces;

import com.ibm.storage.hw.common.svc.FCFlags;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.results.CommandResult;

import java.rmi.RemoteException;

/**
 * FlashCopy commands of the SAN volume controller hardware layer.
 */
public interface IFlashCopy extends IConsistencyGroup {

    CommandResult fcCommand(FCFlags flags, SVCVolumeIdentification[] sourceVolume, SVCVolumeIdentification[] targetVolume) throws RemoteException;
}
