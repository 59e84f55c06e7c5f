/*
 * Traditional Chinese strings for the DMInvTableResources bundle named by
 * DMInventoryExtension.NLS_BUNDLE, which ResourceBundle loads for zh_TW locales.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.util.ListResourceBundle;

public class DMInvTableResources_zh_TW extends
		ListResourceBundle {

	public DMInvTableResources_zh_TW() {
		super();
	}

	/**
	 * Returns the shared static array directly and logs the call.
	 */
	public Object[][] getContents() {
		DMRASLogger.entryExit("DMInvTableResources.getContents()");
		return contents;
	}

	/**
	 * The filter factory name stays in English here.
	 */
	private static final Object[][] contents = {
		{ "TableName.com.ibm.storage.mdm.dm.BaseTable", "DM_TABLE_BASE" },
		{ "DM_DEVICE_TYPE", "系統類型"}, { "DM_DEVICE_VPD", "重要產品資料"},
		{ "FactoryName.Inventory.MDMDM", "DM Filter Factory" }
	};

}
