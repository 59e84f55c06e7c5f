/*
 * Finds FC ports by either of their two foreign keys, each finder returning an untyped Collection
 * and declaring FinderException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.util.Collection;

import javax.ejb.FinderException;

public interface DMFCPortBeanInternalLocalHome_3efd00be {

  public Collection findDmFCPortsByDmStorageControllerKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

  public Collection findDmfcportByDmssistorageprocessorsystemKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

}
