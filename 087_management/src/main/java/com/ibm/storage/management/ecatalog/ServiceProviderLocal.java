/*
 * Offers the service operations to callers in the same container, matching ServiceProvider
 * signature for signature but without RemoteException. Instances come from
 * ServiceProviderLocalHome.create().
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ec.events.MessageEvent;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.util.Hashtable;

import javax.ejb.EJBLocalObject;

public interface ServiceProviderLocal extends EJBLocalObject {

	/**
	 * bindService and unbindService each come as a pair: one overload takes an array of group IDs
	 * and the other a single group ID, and both take one pool ID.
	 */
	public ElementCatalogResult bindService(String serviceName, String[] groupIDs, String poolID);
	public ElementCatalogResult bindService(String serviceName, String groupID, String poolID);
	public ElementCatalogResult getServices(String serviceName);
	public ElementCatalogResult registerService(com.ibm.storage.management.ec.common.Service service, String lock);
	public ElementCatalogResult updateService(com.ibm.storage.management.ec.common.Service service, String newLock);
	public ElementCatalogResult updateLockForService(String serviceName, String oldLock, String newLock);
	public ElementCatalogResult unregisterService(String serviceName, String lock);
	/**
	 * getElements, getGroups and getServices take a Hashtable target, while getServices also has a
	 * String overload keyed by service name.
	 */
	public ElementCatalogResult getElements(Hashtable target);
	public ElementCatalogResult getGroups(Hashtable target);
	public ElementCatalogResult getServices(Hashtable target);
	public ElementCatalogResult unbindService(String serviceName, String[] groupIDs, String poolID);
	public ElementCatalogResult unbindService(String serviceName, String groupID, String poolID);
	public ElementCatalogResult event(String sourceName, String targetName, MessageEvent event);
	public ElementCatalogResult getServicesForGroup(String groupName);
}
