/*
 * Declares the remote EJB operations for services: registering, updating and unregistering them,
 * changing their locks, binding them to groups within a pool and unbinding them, and querying
 * services, groups and elements. It also passes a MessageEvent from a named source to a named
 * target. Every operation returns an ElementCatalogResult and throws RemoteException, as EJB 2
 * remote methods must.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ec.events.MessageEvent;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

public interface ServiceProvider extends EJBObject {
	public ElementCatalogResult bindService(String serviceName, String[] groupIDs, String poolID) throws RemoteException;
	public ElementCatalogResult bindService(String serviceName, String groupID, String poolID) throws RemoteException;
	public ElementCatalogResult getServices(String serviceName) throws RemoteException;
	public ElementCatalogResult registerService(com.ibm.storage.management.ec.common.Service service, String lock) throws RemoteException;
	public ElementCatalogResult updateService(com.ibm.storage.management.ec.common.Service service, String newLock) throws RemoteException;
	/**
	 * Takes the old lock as well as the new one, whereas updateService receives only the new lock.
	 */
	public ElementCatalogResult updateLockForService(String serviceName, String oldLock, String newLock) throws RemoteException;
	public ElementCatalogResult unregisterService(String serviceName, String lock) throws RemoteException;
	public ElementCatalogResult getElements(Hashtable target) throws RemoteException;
	public ElementCatalogResult getGroups(Hashtable target) throws RemoteException;
	public ElementCatalogResult getServices(Hashtable target) throws RemoteException;
	public ElementCatalogResult unbindService(String serviceName, String[] groupIDs, String poolID) throws RemoteException;
	public ElementCatalogResult unbindService(String serviceName, String groupID, String poolID) throws RemoteException;
	public ElementCatalogResult event(String sourceName, String targetName, MessageEvent event) throws RemoteException;
	public ElementCatalogResult getServicesForGroup(String groupName) throws RemoteException;
}
