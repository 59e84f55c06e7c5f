package com.ibm.storage.management.ecatalog;

/**
 * Local Home interface for Enterprise Bean: ElementService
 */

public interface ElementServiceLocalHome extends javax.ejb.EJBLocalHome
{
	/**
	 * Creates a default instance of Entity Bean: ElementService
	 */
	public com.ibm.storage.management.ecatalog.ElementServiceLocal create(String elementID,String serviceName)
		throws javax.ejb.CreateException;
	/**
	 * Finds an instance using a key for Entity Bean: ElementService
	 */
	public com.ibm.storage.management.ecatalog.ElementServiceLocal findByPrimaryKey(
		com.ibm.storage.management.ecatalog.ElementServiceKey primaryKey)
		throws javax.ejb.FinderException;
	/**
	 * Multi-object finders return an empty Collection when nothing matches, not a FinderException.
	 */
	public java.util.Collection findbyElementID(String elementID)
		throws javax.ejb.FinderException;
	public java.util.Collection findbyServiceName(String serviceName)
		throws javax.ejb.FinderException;
	/**
	 * Both key fields are given, so the primary key lets this Collection hold at most one entity.
	 */
	public java.util.Collection findbyElementIDandServiceName(String elementID, String serviceName)
		throws javax.ejb.FinderException;
        public java.util.Collection findElementIDbyServiceName(String serviceName)
                throws javax.ejb.FinderException;
}
