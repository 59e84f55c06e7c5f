/*
 * Finds references by their Dmcimom key, returning an untyped Collection.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.util.Collection;

import javax.ejb.FinderException;

public interface DMReferenceBeanInternalLocalHome_b1af4a76 {

  public Collection findDmreferenceByDmcimomKey_Local(java.lang.String foreignKeyPrimaryKeyValue)
		throws FinderException;

}
