/*
 * Finds available LUNs by Dmsfs key or by storage pool key, each finder returning an untyped
 * Collection.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.util.Collection;

import javax.ejb.FinderException;

public interface DMSFSAvailableLUNBeanInternalLocalHome_2d140621 {

  public Collection findDmsfsavailablelunByDmsfsKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

  public Collection findDmvolumeByDmstoragepoolKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

}
