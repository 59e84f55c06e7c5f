package com.ibm.storage.management.ecatalog;

/**
 * Home interface for Enterprise Bean: ElementService
 */

public interface ElementServiceHome extends javax.ejb.EJBHome
{
	/**
	 * Creates a default instance of Entity Bean: ElementService
	 */
	public com.ibm.storage.management.ecatalog.ElementService create(String elementID,String serviceName)
		throws javax.ejb.CreateException, java.rmi.RemoteException;
	/**
	 * Finds an instance using a key for Entity Bean: ElementService
	 */
	public com.ibm.storage.management.ecatalog.ElementService findByPrimaryKey(
		ElementServiceKey primaryKey)
		throws javax.ejb.FinderException, java.rmi.RemoteException;
}
