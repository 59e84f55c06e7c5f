package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/** 
 *  This is the Spanish resource bundle used to display strings
 * 
 */
public class MDMResources_es extends ListResourceBundle {
	
    public Object[][] getContents() { return contents; }
    
    /**
     * The first value is written with a Unicode escape so the source text stays ASCII. Keys must
     * match the base bundle.
     */
    static final private Object[][] contents = {    
        
		/** Name for the MDM Server Extension */
		{"extensionMDMServer.name", "Extensi\u00f3n de MDM Director Server"},
        
        /** Name for the MDM Inventory Extension */
        {"extensionDMInventory.name", "Inventario de MDM Device Manager"},
        
        /** Name for the MDM CoServer Extension */
        {"extensionCoserverComm.name", "Coservidor de MDM Device Manager"},
        
        /** Name for the MDM Discovery Extension */
        {"extensionMDMDiscovery.name", "MDM Device Manager"},
            
        /** Vendor of the MDM Server Extension */
        {"extension.vendor", "IBM"},
		
		{"TaskTitle", "Cliente de pruebas de MDM"},
		
    }; // End contents static variable
    
 } // end class MDMResources_es
