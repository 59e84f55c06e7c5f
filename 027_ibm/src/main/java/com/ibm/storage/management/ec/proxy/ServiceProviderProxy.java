/*
 * Calls the ServiceProvider SOAP service. The constructor fixes the service name and URN in the
 * base proxy. Each method passes invoke the remote method name, R, the declared parameter types
 * and the arguments, and casts the reply to ElementCatalogResult.
 */
package com.ibm.storage.management.ec.proxy;

import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.util.Hashtable;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.BaseSoapProxy;
import proxy.soap.ibm.mdm.ProxyException;

/** SOAP client of the element catalog's ServiceProvider service. */
public class ServiceProviderProxy extends BaseSoapProxy {
	private static final Class R = ElementCatalogResult.class;
	/**
	 * S keeps the parameter-type arrays below short, since most arguments are strings.
	 */
	private static final Class S = String.class;

	public ServiceProviderProxy(String hostName, int port, String userName, String password) throws ProxyException {
		super("ServiceProvider", "http://www.ibm.com/mdm/com.ibm.storage.management.ecatalog.ServiceProvider",
				hostName, port, userName, password);
	}

	public ElementCatalogResult bindService(String serviceName, String groupID, String poolID) throws SOAPException {
		return (ElementCatalogResult) invoke("bindService", R, new Class[] { S, S, S },
				new Object[] { serviceName, groupID, poolID });
	}

	/**
	 * This getGroups sends a Hashtable target, whereas GroupAndPoolProviderProxy.getGroups sends a
	 * String to a different service.
	 */
	public ElementCatalogResult getGroups(Hashtable target) throws SOAPException {
		return (ElementCatalogResult) invoke("getGroups", R, new Class[] { Hashtable.class }, new Object[] { target });
	}

	public ElementCatalogResult getServices(Hashtable target) throws SOAPException {
		return (ElementCatalogResult) invoke("getServices", R, new Class[] { Hashtable.class }, new Object[] { target });
	}

	public ElementCatalogResult getServicesForGroup(String groupName) throws SOAPException {
		return (ElementCatalogResult) invoke("getServicesForGroup", R, new Class[] { S }, new Object[] { groupName });
	}

	/**
	 * registerService and unregisterService each send a lock string along with the service or its
	 * name.
	 */
	public ElementCatalogResult registerService(Service service, String lock) throws SOAPException {
		return (ElementCatalogResult) invoke("registerService", R, new Class[] { Service.class, S },
				new Object[] { service, lock });
	}

	public ElementCatalogResult unregisterService(String serviceName, String lock) throws SOAPException {
		return (ElementCatalogResult) invoke("unregisterService", R, new Class[] { S, S },
				new Object[] { serviceName, lock });
	}
}
