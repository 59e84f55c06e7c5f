/*
 * Declares the in-JVM client view of the ElementProvider session bean, which clients create
 * through ElementProviderLocalHome. It offers the same eleven operations as the remote
 * ElementProvider interface, each returning ElementCatalogResult, but declares no RemoteException.
 * Arguments are passed by reference rather than serialized, so during a call the caller and the
 * bean work on the same Element objects, arrays and Hashtable.
 */
package com.ibm.storage.management.ecatalog;

/**
 * Local interface for Enterprise Bean: ElementProvider
 */
public interface ElementProviderLocal extends javax.ejb.EJBLocalObject {
	public com.ibm.storage.management.ec.results.ElementCatalogResult createElement(com.ibm.storage.management.ec.common.Element element,java.lang.String logInfo);
	public com.ibm.storage.management.ec.results.ElementCatalogResult createElement(com.ibm.storage.management.ec.common.Element[] elements,java.lang.String logInfo);
        /**
         * This mirrors the remote getElement; a signature change here should be made in both
         * interfaces so that local and remote clients keep the same operations.
         */
        public com.ibm.storage.management.ec.results.ElementCatalogResult getElement(java.util.Hashtable parameters);
	public com.ibm.storage.management.ec.results.ElementCatalogResult updateAvailabilityForElement(java.lang.String elementID, boolean newAvailability, java.lang.String logInfo,java.lang.String groupInfo);
	public com.ibm.storage.management.ec.results.ElementCatalogResult updateAvailabilityForElement(java.lang.String[] elementIDs, boolean newAvailability, java.lang.String logInfo,java.lang.String groupInfo);
	/**
	 * The new status comes before the ID array, which is the reverse of
	 * updateAvailabilityForElement; mixing up the two orders is caught only because the argument
	 * types differ.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult updateLifeofElement(boolean newStatus, java.lang.String[] elementIDs, java.lang.String logInfo,java.lang.String groupInfo);
	public com.ibm.storage.management.ec.results.ElementCatalogResult updateElement(com.ibm.storage.management.ec.common.Element element,java.lang.String logInfo);
	public com.ibm.storage.management.ec.results.ElementCatalogResult removeChildrenFromElement(java.lang.String parentID, java.lang.String[] childIDs, java.lang.String logInfo);
	public com.ibm.storage.management.ec.results.ElementCatalogResult destroyElement(java.lang.String[] elementIDs, java.lang.String logInfo,java.lang.String groupInfo);
	public com.ibm.storage.management.ec.results.ElementCatalogResult destroyElement(java.lang.String elementID, java.lang.String logInfo,java.lang.String groupInfo);
	public com.ibm.storage.management.ec.results.ElementCatalogResult addChildrenToElement(java.lang.String parentID, java.lang.String[] childIDs, java.lang.String logInfo);
}
