/*
 * Finds Dmsfs volumes by Dmsfs key or by storage pool key, each finder returning an untyped
 * Collection.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.util.Collection;

import javax.ejb.FinderException;

public interface DMSFSVolumeBeanInternalLocalHome_c4b8b526 {

  public Collection findDmsfsvolumeByDmsfsKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

  public Collection findDmvolumeByDmstoragepoolKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

}
