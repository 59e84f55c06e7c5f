package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * <p>
 * Default resource used
 * </p>
 * Class MDMResources 
 */
public class MDMResources extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Every locale bundle uses these same keys. A key missing from one falls back to this base
	 * bundle through ResourceBundle's parent chain.
	 */
	static final private Object[][] contents = {

	/** Name for the MDM Server Extension */
	{ "extensionMDMServer.name", "MDM Director Server Extension" },

	/** Name for the MDM Inventory Extension */
	{ "extensionDMInventory.name", "MDM Device Manager Inventory" },

	/** Name for the MDM CoServer Extension */
	{ "extensionCoserverComm.name", "MDM Device Manager CoServer" },

	/** Name for the MDM Discovery Extension */
	{ "extensionMDMDiscovery.name", "MDM Device Manager" },

	/** Vendor of the MDM Server Extension */
	{ "extension.vendor", "IBM" },

	{ "TaskTitle", "MDM Test Client" },

	}; // End contents static variable
} // end class MDMResources
