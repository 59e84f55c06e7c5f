/*
 * Spanish variant of DMInvTableResources with the same four keys. The table name stays
 * DM_TABLE_BASE, while the column labels and the filter factory name are translated.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.util.ListResourceBundle;

public class DMInvTableResources_es extends ListResourceBundle {
    /**
     * Traces each call with the same text as the default bundle, then returns the shared array.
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
            "Tipo de sistema"},
        {"DM_DEVICE_VPD",
            "Datos vitales del producto"},
        {"FactoryName.Inventory.MDMDM", "Fabrica de filtros de DM"}
           };
}
