package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * ResourceBundle picks this class for the zh_TW locale. Only TaskTitle differs from the base, and
 * its literal characters need a matching source encoding.
 */
public class MDMResources_zh_TW extends ListResourceBundle {
    public Object[][] getContents() { return contents; }

    static final private Object[][] contents = {

		/** Name for the MDM Server Extension */
		{"extensionMDMServer.name", "MDM Director Server Extension"},

        /** Name for the MDM Inventory Extension */
        {"extensionDMInventory.name", "MDM Device Manager Inventory"},

        /** Name for the MDM CoServer Extension */
        {"extensionCoserverComm.name", "MDM Device Manager CoServer"},

        /** Name for the MDM Discovery Extension */
        {"extensionMDMDiscovery.name", "MDM Device Manager"},

        /** Vendor of the MDM Server Extension */
        {"extension.vendor", "IBM"},

		{"TaskTitle", "MDM 測試用戶端"}

    }; // End contents static variable

} // end class MDMResources_zh_TW
