/*
 * French strings for the DMInvTableResources bundle named by DMInventoryExtension.NLS_BUNDLE,
 * which ResourceBundle loads for French locales.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.util.ListResourceBundle;

public class DMInvTableResources_fr extends
		ListResourceBundle {

	public DMInvTableResources_fr() {
		super();
	}

	/**
	 * Hands back the shared static array itself, not a copy, and logs each call.
	 */
	public Object[][] getContents() {
		DMRASLogger.entryExit("DMInvTableResources.getContents()");
		return contents;
	}

	/**
	 * The FactoryName key here is the one DMInventoryExtension passes to UpdateFilterFactory.
	 */
	private static final Object[][] contents = {
		{ "TableName.com.ibm.storage.mdm.dm.BaseTable", "DM_TABLE_BASE" },
		{ "DM_DEVICE_TYPE", "Type syst\u0160me" }, { "DM_DEVICE_VPD", "Donn\u201aes techniques essentielles"},
		{ "FactoryName.Inventory.MDMDM", "DM Filter Factory" }
	};

}
