/*
 * Declares single-object finders: each takes one key String and returns one local reference, not a
 * Collection, so a key leads to at most one result. Failures arrive as FinderException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.storage.mdm.dm.coserver.DMSFSLocal;
import com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal;

import javax.ejb.FinderException;

public interface DMSFSBeanInternalLocalHome_3b898a04 {

  public DMSFSLocal findDmsfsByDmsfsavailablelunKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

  public DMSFSLocal findDmsfsByDmsfsvolumeKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

  /**
   * Returns a DMStorageControllerLocal, so callers get the controller view, not a DMSFSLocal, from
   * this and the next two finders.
   */
  public DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

  public DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

  public DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

  /**
   * Looks up by the entry's own primary key rather than a foreign key, and no hook on the injector
   * carries its name.
   */
  public DMSFSLocal findByPrimaryKeyForCMR(java.lang.String primaryKey)
		throws FinderException;

}
