/*
 * Remote interface that adds three DMSVC lookups to InBandVirtualizationController, each returning
 * primary keys in a StringArrayResult and declaring RemoteException.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

public interface SANVolumeController extends InBandVirtualizationController {

    public StringArrayResult getManagedDisksByGroup(String poolPK) throws java.rmi.RemoteException;

    public StringArrayResult getManagedDisks(String virtCtrlPK) throws java.rmi.RemoteException;

    public StringArrayResult getMDiskGroups(String virtCtrlPK) throws java.rmi.RemoteException;
}
