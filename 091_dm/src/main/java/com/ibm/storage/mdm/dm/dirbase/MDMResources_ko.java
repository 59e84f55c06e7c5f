package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/** 
 *  This is the Korean resource bundle used to display strings
 * 
 */
public class MDMResources_ko extends ListResourceBundle {
	
    public Object[][] getContents() { return contents; }
    
    /**
     * Only TaskTitle differs from the base bundle; it is written in Unicode escapes so the source
     * stays ASCII.
     */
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
		
		{"TaskTitle", "MDM \ud14c\uc2a4\ud2b8 \ud074\ub77c\uc774\uc5b8\ud2b8"},
		
    }; // End contents static variable
    
 } // end class MDMResources_ko
