package com.ibm.storage.mdm.dm;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.syrerio.twg.engine.TWGDatabaseTable;
import com.syrerio.twg.engine.TWGDbColumnData;
import com.syrerio.twg.engine.TWGDbException;
import com.syrerio.twg.engine.TWGDbIntegerColumn;
import com.syrerio.twg.engine.TWGDbRealTableNameNotUniqueException;
import com.syrerio.twg.engine.TWGDbTableParms;
import com.syrerio.twg.engine.TWGDbVarcharColumn;
import com.syrerio.twg.libs.MultiLocaleBundle;

import java.util.Locale;

/**
 * This is the DM managed object base table. What is stored in this table is the
 * managed object ID, the device vpd and the device type of
 * the discovered device.
 *
 * @ibm-api
 */
public class BaseTable extends TWGDatabaseTable {

	// Table and column names.

	public static final String TABLE_NAME = "DM_TABLE_BASE";
	public static final String MANAGED_OBJ_ID = "MANAGED_OBJ_ID";
	public static final String DM_DEVICE_TYPE = "DM_DEVICE_TYPE";
	public static final String DM_DEVICE_VPD = "DM_DEVICE_VPD";

	// DM_DEVICE_VPD column length
	public static final int DM_DEVICE_VPD_LENGTH = 20;

	// NLS Bundle file for this class
	public static final String NLS_BUNDLE = "com.ibm.storage.mdm.dm.inventory.DMInvTableResources";

	// Real table's version
    public static final String TABLE_VERSION = "1.0";
    
    private static MultiLocaleBundle nls_bundle = MultiLocaleBundle.getSharedBundle(NLS_BUNDLE);

	/**
	 * Creates a managed object base table.
	 *
	 * @throws TWGDbException
	 */
	public void create() throws TWGDbException {
		String db_instance_name = "TWGSERVER";
		String real_tbl_name = TABLE_NAME;

		TWGDbColumnData colData = new TWGDbColumnData();

		// Name the table and columns and provide for their NLS names.

		String tbl_name = TABLE_NAME;
		String col_name = MANAGED_OBJ_ID;
		String col_label = MANAGED_OBJ_ID;

		TWGDbIntegerColumn managed_obj_id_column = new TWGDbIntegerColumn(col_name, col_label);
		managed_obj_id_column.setFilterColumn(false);

		col_name = DM_DEVICE_TYPE;
		col_label = DM_DEVICE_TYPE;
		TWGDbIntegerColumn device_type_column = new TWGDbIntegerColumn(col_name, col_label);

		col_name = DM_DEVICE_VPD;
		col_label = DM_DEVICE_VPD;
		TWGDbVarcharColumn device_vpd_column = new TWGDbVarcharColumn(col_name, col_label, DM_DEVICE_VPD_LENGTH);

		colData.addColumn(managed_obj_id_column);
		colData.addColumn(device_type_column);
		colData.addColumn(device_vpd_column);

		TWGDbTableParms tableParms = new TWGDbTableParms();

		// Name which column is the primary key column.

		tableParms.setKey(MANAGED_OBJ_ID);

		try {
			TWGInitTable(db_instance_name, tbl_name, real_tbl_name, colData, tableParms, NLS_BUNDLE);
		} catch (TWGDbRealTableNameNotUniqueException dae) {
			DMRASLogger.error("DM Table Name not unique");
			DMRASLogger.errorTrace(dae);
		}
	}

	/**
	 * Gets the column name.
	 *
	 * @param columnName is the column name for which NLS is required.
	 * @param locale holds the current locale.
	 */
	public String getDisplayColumnName(String columnName, Locale locale) {
		DMRASLogger.entry("BaseTable.getDisplayColumnName(" + columnName + ")");

		String retString = null;
		try {
			retString = nls_bundle.getString(locale, columnName);
			DMRASLogger.exit("BaseTable.getDisplayColumnName");
			return retString;
		} catch (Exception e) {
			DMRASLogger.errorTraceH(e);
			DMRASLogger.exit("BaseTable.getDisplayColumnName error: Returning token");
			return columnName;
		}
	}
	/**
	 * Returns the real table's version
	 */
	public String getTableVersion() {
		return TABLE_VERSION;
	}
}
