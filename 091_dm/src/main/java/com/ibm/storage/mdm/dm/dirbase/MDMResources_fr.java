package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * This is the French resource bundle used to display strings
 */
public class MDMResources_fr extends ListResourceBundle {

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Every entry except TaskTitle has the same text as the base bundle. The keys must stay
     * identical for lookups to resolve here.
     */
    static final private Object[][] contents =
        {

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

    		{"TaskTitle", "Client de test MDM"},

        }; // End contents static variable

}
