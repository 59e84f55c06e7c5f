/*
 * Local home with two finders, each returning a Collection rather than a single local object, so
 * one key can match many ports.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSFCPortBeanInternalLocalHome_224cb493 {
	 
	public java.util.Collection findDmFCPortsByDmStorageControllerKey_Local(java.lang.String dmstoragecontrollerKey) throws javax.ejb.FinderException;
	
	public java.util.Collection findDmfcportByDmssistorageprocessorsystemKey_Local(java.lang.String dmssistorageprocessorsystemKey) throws javax.ejb.FinderException;
	
}
