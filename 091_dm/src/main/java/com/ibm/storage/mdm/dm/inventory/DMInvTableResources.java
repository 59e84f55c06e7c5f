/*
 * Default display labels for the inventory table and its columns: the BaseTable class name maps to
 * DM_TABLE_BASE, and the column ids map to readable headings.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.util.ListResourceBundle;

public class DMInvTableResources extends ListResourceBundle {
    /**
     * Traces each call, then returns the shared array.
     */
    public Object[][] getContents() {
        DMRASLogger.entryExit("DMInvTableResources.getContents()");
        return contents;
    }

    static private final Object[][] contents = {
        // Inventory table names go here
        {"TableName.com.ibm.storage.mdm.dm.BaseTable",
            "DM_TABLE_BASE"},
        // Inventory table column names go here
        {"DM_DEVICE_TYPE",
            "System Type"},
        {"DM_DEVICE_VPD",
            "Vital Product Data"},
        {"FactoryName.Inventory.MDMDM", "DM Filter Factory"}
           };
}
