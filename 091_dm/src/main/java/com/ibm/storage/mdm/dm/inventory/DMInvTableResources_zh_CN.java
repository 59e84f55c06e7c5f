/*
 * Simplified Chinese strings for the DMInvTableResources bundle named by
 * DMInventoryExtension.NLS_BUNDLE, which ResourceBundle loads for zh_CN locales.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.util.ListResourceBundle;

public class DMInvTableResources_zh_CN extends
		ListResourceBundle {

	public DMInvTableResources_zh_CN() {
		super();
	}

	/**
	 * Returns the shared static array without copying and logs the call.
	 */
	public Object[][] getContents() {
		DMRASLogger.entryExit("DMInvTableResources.getContents()");
		return contents;
	}

	/**
	 * Rows are key/value pairs, and each key appears once.
	 */
	private static final Object[][] contents = {
		{ "TableName.com.ibm.storage.mdm.dm.BaseTable", "DM_TABLE_BASE" },
		{ "DM_DEVICE_TYPE", "系统类型"}, { "DM_DEVICE_VPD", "重要产品数据"},
		{ "FactoryName.Inventory.MDMDM", "DM \u8FC7\u6EE4\u5668\u5DE5\u5382" }
	};

}
