/*
 * Declares the remote client view of the ElementProvider session bean, which clients obtain from
 * ElementProviderHome.create(). All eleven methods return an ElementCatalogResult and declare no
 * checked exception other than RemoteException. Any application-level outcome therefore has to
 * come back through the returned result. Create, availability and destroy calls each come in a
 * single-item form and an array form.
 */
package com.ibm.storage.management.ecatalog;

/**
 * Remote interface for Enterprise Bean: ElementProvider
 */
public interface ElementProvider extends javax.ejb.EJBObject
{
	/**
	 * The lookup criteria travel as a Hashtable, and because the call is remote its keys and
	 * values must be serializable.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult getElement(java.util.Hashtable criteria) throws java.rmi.RemoteException;
	public com.ibm.storage.management.ec.results.ElementCatalogResult createElement(com.ibm.storage.management.ec.common.Element element,java.lang.String logInfo) throws java.rmi.RemoteException;
	public com.ibm.storage.management.ec.results.ElementCatalogResult createElement(com.ibm.storage.management.ec.common.Element[] elements,java.lang.String logInfo) throws java.rmi.RemoteException;
	public com.ibm.storage.management.ec.results.ElementCatalogResult updateAvailabilityForElement(java.lang.String elementID, boolean newAvailability, java.lang.String logInfo,java.lang.String groupInfo) throws java.rmi.RemoteException;
	public com.ibm.storage.management.ec.results.ElementCatalogResult updateAvailabilityForElement(java.lang.String[] elementIDs, boolean newAvailability, java.lang.String logInfo,java.lang.String groupInfo) throws java.rmi.RemoteException;
	/**
	 * Unlike its siblings, this method takes the boolean first and accepts only an array of IDs,
	 * so a single element must be wrapped in a one-element array.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult updateLifeofElement(boolean newStatus, java.lang.String[] elementIDs, java.lang.String logInfo,java.lang.String groupInfo) throws java.rmi.RemoteException;
	public com.ibm.storage.management.ec.results.ElementCatalogResult updateElement(com.ibm.storage.management.ec.common.Element element,java.lang.String logInfo) throws java.rmi.RemoteException;
	public com.ibm.storage.management.ec.results.ElementCatalogResult removeChildrenFromElement(java.lang.String parentID, java.lang.String[] childIDs, java.lang.String logInfo) throws java.rmi.RemoteException;
	public com.ibm.storage.management.ec.results.ElementCatalogResult destroyElement(java.lang.String[] elementIDs, java.lang.String logInfo,java.lang.String groupInfo) throws java.rmi.RemoteException;
	public com.ibm.storage.management.ec.results.ElementCatalogResult destroyElement(java.lang.String elementID, java.lang.String logInfo,java.lang.String groupInfo) throws java.rmi.RemoteException;
	/**
	 * This is the counterpart of removeChildrenFromElement, with the same parent-then-children
	 * argument order, and like it takes no groupInfo.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult addChildrenToElement(java.lang.String parentID, java.lang.String[] childIDs, java.lang.String logInfo) throws java.rmi.RemoteException;
}
