/*
 * Extends the StorageController remote contract with one call that takes a device name, returns a
 * StringArrayResult and may throw RemoteException.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.storage.mdm.dm.coserver.StorageController;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.rmi.RemoteException;

public interface InBandVirtualizationController extends StorageController
{
	public StringArrayResult getAllUsingDevice(String devName) throws RemoteException;
}
