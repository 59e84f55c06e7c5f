/*
 * Korean strings for the DMInvTableResources bundle named by DMInventoryExtension.NLS_BUNDLE,
 * which ResourceBundle loads for Korean locales.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.util.ListResourceBundle;

public class DMInvTableResources_ko extends
		ListResourceBundle {

	public DMInvTableResources_ko() {
		super();
	}

	/**
	 * ListResourceBundle builds its key map from this array; the same static array is returned
	 * every time.
	 */
	public Object[][] getContents() {
		DMRASLogger.entryExit("DMInvTableResources.getContents()");
		return contents;
	}

	/**
	 * The TableName key maps to DM_TABLE_BASE, the same name as DMInventoryExtension.TABLE_NAME.
	 */
	private static final Object[][] contents = {
		{ "TableName.com.ibm.storage.mdm.dm.BaseTable", "DM_TABLE_BASE" },
		{ "DM_DEVICE_TYPE", "\uc2dc\uc2a4\ud15c \uc720\ud615" }, { "DM_DEVICE_VPD", "\ud575\uc2ec \uc81c\ud488 \ub370\uc774\ud130"},
		{ "FactoryName.Inventory.MDMDM", "DM \ud544\ud130 \ud329\ud1a0\ub9ac" }
	};

}
