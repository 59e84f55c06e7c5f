/*
 * Declares the remote EJB business operations for groups and pools of elements: creating, updating
 * and destroying them, adding and removing elements, and listing groups, pools and their entries.
 * Every operation reports its outcome through an ElementCatalogResult rather than a typed value,
 * and every one throws RemoteException, as EJB 2 remote interfaces require. Clients get an
 * instance from GroupsAndPoolsProviderHome.create(), and GroupsAndPoolsProviderLocal declares the
 * same signatures for in-container callers.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.collections.common.Pool;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

public interface GroupsAndPoolsProvider extends EJBObject {
	/**
	 * Element IDs come as an array, so a batch of elements joins one group in a single remote
	 * call; addToPool, removeFromGroup and removeFromPool take the same shape.
	 */
	public ElementCatalogResult addToGroup(String groupID, String elementIDs[]) throws RemoteException;
	public ElementCatalogResult addToPool(String poolID, String elementIDs[]) throws RemoteException;
	/**
	 * Create and destroy for both groups and pools come as single-object and array overloads, so a
	 * caller can batch several into one remote round trip.
	 */
	public ElementCatalogResult createGroup(Group group) throws RemoteException;
	public ElementCatalogResult createGroup(Group groups[]) throws RemoteException;
	public ElementCatalogResult getGroupEntries(Hashtable criteria) throws RemoteException;
	public ElementCatalogResult getGroupEntries(String GroupID) throws RemoteException;
	public ElementCatalogResult getGroupEntries(String GroupID, Hashtable criteria) throws RemoteException;
	public ElementCatalogResult createPool(Pool pools[]) throws RemoteException;
	public ElementCatalogResult createPool(Pool pool) throws RemoteException;
	public ElementCatalogResult getPoolEntries(Hashtable criteria) throws RemoteException;
	public ElementCatalogResult updatePool(Pool pool) throws RemoteException;
	public ElementCatalogResult updateGroup(Group group) throws RemoteException;
	public ElementCatalogResult removeFromGroup(String groupID, String elementIDs[]) throws RemoteException;	 
	public ElementCatalogResult removeFromPool(String poolID, String elementIDs[]) throws RemoteException;
	public ElementCatalogResult getPools(String criteria) throws RemoteException;
	public ElementCatalogResult getGroups(String criteria, Hashtable hints) throws RemoteException;
	public ElementCatalogResult getGroups(String criteria) throws RemoteException;
	public ElementCatalogResult getElementsFromPool(String poolID) throws RemoteException;
	public ElementCatalogResult getElementsFromPool(String poolID, boolean includeServiceHosted) throws RemoteException;
	public ElementCatalogResult getElementsFromPool(String poolID, Hashtable listhints) throws RemoteException;
	public ElementCatalogResult destroyGroup(String groupID) throws RemoteException;
	public ElementCatalogResult destroyGroup(String groupIDs[]) throws RemoteException;
	public ElementCatalogResult destroyPool(String poolID) throws RemoteException;
	public ElementCatalogResult destroyPool(String[] poolIDs) throws RemoteException;

}
