package com.ibm.storage.management.ecatalog;

/**
 * Home interface for Enterprise Bean: ElementProvider
 */

public interface ElementProviderHome extends javax.ejb.EJBHome
{
	/**
	 * Creates a default instance of Session Bean: ElementProvider
	 */
	public com.ibm.storage.management.ecatalog.ElementProvider create()
		throws javax.ejb.CreateException, java.rmi.RemoteException;
}
