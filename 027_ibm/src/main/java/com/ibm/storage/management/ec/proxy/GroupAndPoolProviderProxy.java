/*
 * Calls the GroupsAndPoolsProvider SOAP service. The constructor fixes the service name and URN,
 * and each method hands invoke the remote method name, R, the parameter types and the arguments,
 * then casts the reply to ElementCatalogResult.
 */
package com.ibm.storage.management.ec.proxy;

import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.util.Hashtable;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.BaseSoapProxy;
import proxy.soap.ibm.mdm.ProxyException;

/** SOAP client of the element catalog's GroupsAndPoolsProvider service. */
public class GroupAndPoolProviderProxy extends BaseSoapProxy {
	private static final Class R = ElementCatalogResult.class;

	public GroupAndPoolProviderProxy(String hostName, int port, String userName, String password)
			throws ProxyException {
		super("GroupsAndPoolsProvider",
				"http://www.ibm.com/mdm/com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider",
				hostName, port, userName, password);
	}

	/**
	 * addToGroup and removeFromGroup send the same shape, a group ID and an array of element IDs,
	 * and differ only in the remote method name.
	 */
	public ElementCatalogResult addToGroup(String groupID, String[] elementIDs) throws SOAPException {
		return (ElementCatalogResult) invoke("addToGroup", R, new Class[] { String.class, String[].class },
				new Object[] { groupID, elementIDs });
	}

	public ElementCatalogResult removeFromGroup(String groupID, String[] elementIDs) throws SOAPException {
		return (ElementCatalogResult) invoke("removeFromGroup", R, new Class[] { String.class, String[].class },
				new Object[] { groupID, elementIDs });
	}

	/**
	 * The criteria go over as a single Hashtable argument, and getPoolEntries sends its criteria
	 * the same way.
	 */
	public ElementCatalogResult getGroupEntries(Hashtable criteria) throws SOAPException {
		return (ElementCatalogResult) invoke("getGroupEntries", R, new Class[] { Hashtable.class },
				new Object[] { criteria });
	}

	public ElementCatalogResult getPoolEntries(Hashtable criteria) throws SOAPException {
		return (ElementCatalogResult) invoke("getPoolEntries", R, new Class[] { Hashtable.class },
				new Object[] { criteria });
	}

	/**
	 * Unlike the entry queries, getGroups sends its criteria as one String.
	 */
	public ElementCatalogResult getGroups(String criteria) throws SOAPException {
		return (ElementCatalogResult) invoke("getGroups", R, new Class[] { String.class }, new Object[] { criteria });
	}
}
