/*
 * Calls the ElementProvider SOAP service. The constructor fixes the service name and its URN in
 * the base proxy. Each method passes invoke the remote method name, R, the declared parameter
 * types and the arguments, then casts what comes back to ElementCatalogResult.
 */
package com.ibm.storage.management.ec.proxy;

import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.util.Hashtable;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.BaseSoapProxy;
import proxy.soap.ibm.mdm.ProxyException;

/** SOAP client of the element catalog's ElementProvider service. */
public class ElementProviderProxy extends BaseSoapProxy {
	private static final Class R = ElementCatalogResult.class;

	public ElementProviderProxy(String hostName, int port, String userName, String password) throws ProxyException {
		super("ElementProvider", "http://www.ibm.com/mdm/com.ibm.storage.management.ecatalog.ElementProvider",
				hostName, port, userName, password);
	}

	public ElementCatalogResult getElement(Hashtable criteria) throws SOAPException {
		return (ElementCatalogResult) invoke("getElement", R, new Class[] { Hashtable.class }, new Object[] { criteria });
	}

	/**
	 * The flag is boxed with Boolean.valueOf for the argument array, while boolean.class declares
	 * it as a primitive in the signature.
	 */
	public ElementCatalogResult updateAvailabilityForElement(String elementID, boolean newAvailability,
			String logInfo, String groupInfo) throws SOAPException {
		return (ElementCatalogResult) invoke("updateAvailabilityForElement", R,
				new Class[] { String.class, boolean.class, String.class, String.class },
				new Object[] { elementID, Boolean.valueOf(newAvailability), logInfo, groupInfo });
	}

	/**
	 * Uses the same remote method name as the single-ID form; only the declared String[] type
	 * tells the two calls apart.
	 */
	public ElementCatalogResult updateAvailabilityForElement(String[] elementIDs, boolean newAvailability,
			String logInfo, String groupInfo) throws SOAPException {
		return (ElementCatalogResult) invoke("updateAvailabilityForElement", R,
				new Class[] { String[].class, boolean.class, String.class, String.class },
				new Object[] { elementIDs, Boolean.valueOf(newAvailability), logInfo, groupInfo });
	}
}
