/*
 * Local home with two finders, each returning one DMCIMOMLocal and able to throw FinderException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMCIMOMBeanInternalLocalHome_d320aecd {
	 
	/**
	 * Single-result lookup keyed by a reference key string.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal findDmcimomByDmreferenceKey_Local(java.lang.String dmreferenceKey) throws javax.ejb.FinderException;
	
	public com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal findByPrimaryKeyForCMR(java.lang.String pk) throws javax.ejb.FinderException;
	
}
