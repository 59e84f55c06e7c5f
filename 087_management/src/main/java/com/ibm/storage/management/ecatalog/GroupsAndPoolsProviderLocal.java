/*
 * Offers the groups and pools operations to callers inside the same container, with the same
 * signatures as GroupsAndPoolsProvider but no RemoteException, since EJB local calls stay in one
 * JVM and pass arguments by reference. Instances come from
 * GroupsAndPoolsProviderLocalHome.create().
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.collections.common.Pool;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.util.Hashtable;

import javax.ejb.EJBLocalObject;

/**
 * This is a local interface for the groups and pools provider
 *
 */
public interface GroupsAndPoolsProviderLocal extends EJBLocalObject {

	public ElementCatalogResult addToGroup(String groupID, String elementIDs[]);
	public ElementCatalogResult addToPool(String poolID, String elementIDs[]);
	public ElementCatalogResult createGroup(Group group);
	public ElementCatalogResult createGroup(Group groups[]);
	/**
	 * The three getGroupEntries overloads take a criteria table alone, a group ID alone, or a
	 * group ID together with a criteria table.
	 */
	public ElementCatalogResult getGroupEntries(Hashtable criteria);
	public ElementCatalogResult getGroupEntries(String GroupID);
	public ElementCatalogResult getGroupEntries(String GroupID, Hashtable criteria);
	public ElementCatalogResult createPool(Pool pools[]);
	public ElementCatalogResult createPool(Pool pool);
	public ElementCatalogResult getPoolEntries(Hashtable criteria);
	public ElementCatalogResult updatePool(Pool pool);
	public ElementCatalogResult updateGroup(Group group);
	public ElementCatalogResult removeFromGroup(String groupID, String elementIDs[]);	
	public ElementCatalogResult removeFromPool(String poolID, String elementIDs[]);
	public ElementCatalogResult getPools(String criteria);
	public ElementCatalogResult getGroups(String criteria, Hashtable hints);
	public ElementCatalogResult getGroups(String criteria);
	/**
	 * getElementsFromPool is keyed by pool ID, optionally narrowed by an includeServiceHosted flag
	 * or by a Hashtable of list hints.
	 */
	public ElementCatalogResult getElementsFromPool(String poolID);
	public ElementCatalogResult getElementsFromPool(String poolID, boolean includeServiceHosted);
	public ElementCatalogResult getElementsFromPool(String poolID, Hashtable listhints);
	/**
	 * Destroy calls accept one ID or an array of IDs.
	 */
	public ElementCatalogResult destroyGroup(String groupID);
	public ElementCatalogResult destroyGroup(String groupIDs[]);
	public ElementCatalogResult destroyPool(String poolID);
	public ElementCatalogResult destroyPool(String[] poolIDs);

}
