/*
 * Japanese strings for the DMInvTableResources bundle named by DMInventoryExtension.NLS_BUNDLE,
 * which ResourceBundle loads for Japanese locales.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.util.ListResourceBundle;

public class DMInvTableResources_ja extends
		ListResourceBundle {

	public DMInvTableResources_ja() {
		super();
	}

	/**
	 * Returns the static array directly, so callers share one instance; each call is logged.
	 */
	public Object[][] getContents() {
		DMRASLogger.entryExit("DMInvTableResources.getContents()");
		return contents;
	}

	/**
	 * The DM_DEVICE_VPD value here stays in English.
	 */
	private static final Object[][] contents = {
		{ "TableName.com.ibm.storage.mdm.dm.BaseTable", "DM_TABLE_BASE" },
		{ "DM_DEVICE_TYPE", "\u30b7\u30b9\u30c6\u30e0\u30fb\u30bf\u30a4\u30d7" }, { "DM_DEVICE_VPD", "Vital Product Data"},
		{ "FactoryName.Inventory.MDMDM", "DM Filter Factory" }
	};

}
