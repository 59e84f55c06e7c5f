/*
 * Declares one finder that returns a collection for a storage-pool key or throws FinderException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMVolumeBeanInternalLocalHome_4999cf8f
{
  public abstract java.util.Collection findDmvolumeByDmstoragepoolKey_Local(java.lang.String dmStoragePoolKey)
    throws javax.ejb.FinderException;

}
