/*
 * Gives DMESSVOL one finder that looks entries up by storage pool key.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.util.Collection;

import javax.ejb.FinderException;

public interface DMESSVOLBeanInternalLocalHome_a6c25691 {

  /**
   * Returns the matches as an untyped Collection, so callers must cast each element; failures
   * arrive as the checked FinderException.
   */
  public Collection findDmvolumeByDmstoragepoolKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

}
