/*
 * Finds physical packages by storage controller key or by storage pool key, each finder returning
 * an untyped Collection and declaring FinderException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.util.Collection;

import javax.ejb.FinderException;

public interface DMPhysicalPackageBeanInternalLocalHome_06bbc440 {

  public Collection findDmphysicalpackageByDmstoragecontrollerKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

  public Collection findDmphysicalpackageByDmstoragepoolKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

}
