package com.ibm.storage.management.ecatalog;

/**
 * Local Home interface for Enterprise Bean: ElementProvider
 */

public interface ElementProviderLocalHome extends javax.ejb.EJBLocalHome {
	/**
	 * Creates a default instance of Session Bean: ElementProvider
	 */
	public com.ibm.storage.management.ecatalog.ElementProviderLocal create()
		throws javax.ejb.CreateException;
}
