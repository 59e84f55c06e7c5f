package com.ibm.totalstorage.vlm.coserver;

import com.ibm.storage.mdm.dm.coserver.StorageController;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.rmi.RemoteException;

/**
	Determine if the given Virtualizer is using the specified
	or any storage controller object.
*/
public interface ArrayController extends StorageController {
	/**
	 * Returns the keys of the storage controllers the given virtualizer uses, across every
	 * supported device type.
	 */
	StringArrayResult getAllUsedByVirtualizer(
		String virtualizerEJBPK)
		throws
		RemoteException;

	/**
	 * Same lookup limited to one device type; the bean rejects a null or empty type here.
	 */
	StringArrayResult getAllUsedByVirtualizer(
		String virtualizerEJBPK,
		String storageDeviceType)
		throws
		RemoteException;
}
