package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/** 
 *  This is the Japanese resource bundle used to display strings
 * 
 */
public class MDMResources_ja extends ListResourceBundle {
	
    public Object[][] getContents() { return contents; }
    
    /**
     * Non-ASCII text is written as Unicode escapes so compiling does not depend on the file
     * encoding. The other values are the base text.
     */
    static final private Object[][] contents = {
        
		/** Name for the MDM Server Extension */
		{"extensionMDMServer.name", "MDM Director \u30b5\u30fc\u30d0\u30fc\u62e1\u5f35\u6a5f\u80fd"},
    
    

        /** Name for the MDM Inventory Extension */
        {"extensionDMInventory.name", "MDM Device Manager Inventory"},
    
        /** Name for the MDM CoServer Extension */
        {"extensionCoserverComm.name", "MDM Device Manager CoServer"},
    
        /** Name for the MDM Discovery Extension */
        {"extensionMDMDiscovery.name", "MDM Device Manager"},
                    
        /** Vendor of the MDM Server Extension */
        {"extension.vendor", "IBM"},
		
		{"TaskTitle", "MDM \u30c6\u30b9\u30c8\u30fb\u30af\u30e9\u30a4\u30a2\u30f3\u30c8"},
		
    }; // End contents static variable
    
 } // end class MDMResources_ja
