package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * This table contains the storage complexes Ras information
 * the following columns are:
 *
 * Existing storage plex
 * Nickname
 * Storage units
 * HMC1
 * HMC1 status
 * HMC2
 * HMC2 status
 *
 */
public class StorageComplexRasTableModel extends StoragePlexTableModel {
    /**
     * Constructor for <code>StorageComplexRasTableModel</code>
     *
     * @param ccm  The EssDomainManager.
     * @param bDomainIDs <code>true</code> if domainIDs are to be inserted into populate data, <code>false</code> otherwise
     * @param consoleResource
     */
    public StorageComplexRasTableModel(EssDomainManager ccm, boolean bDomainIDs, ConsoleResource consoleResource) throws ConsoleException {
        super(ccm, bDomainIDs, consoleResource);
        LogUtilities.logEntry(this, "StorageComplexRasTableModel()", null);
        // Columns are defined once here, after the base constructor. populate later rebuilds only
        // the rows.
        configureTableModel();
    }


    /**
     * Return true when both HMCs of the input storage plex are connected.
     * @param domainId    storage plex ID
     * @return true when both HMCs are connected.
     */
    public boolean isConnected(EssDomainID domainId) {
    	String method_name = "isConnected( EssDomainID domainId )";
    	LogUtilities.logEntry(this, method_name, "domainId:" + domainId);
    	boolean isConnectedHMC1 = false;
    	boolean isConnectedHMC2 = false;
    	int rowNumber = -1;
    	EssTableStringCellInfo cell = null;

    	try {
			// If the lookup throws, the error is logged and the row stays -1. An unknown id
			// therefore counts as not connected.
			rowNumber = getRowIndexById(domainId);
			LogUtilities.log(this, method_name, "rowNumber = " + rowNumber);
    	} catch (ConsoleException e) {
    		LogUtilities.logUnexpectedError(this, method_name, e.getMessage(), e);
    	}

    	if (rowNumber != -1){
    		ConsoleResource consoleResource = getConsoleResource();
    		// Columns are found by their localized header text, so this key must match the one
    		// used in createColumns.
    		int colIndex = getColumnIndex(consoleResource.getString("RLB_STORAGE_PLEX_COLUMN_NAME_STATUS_HMC1"));
    		LogUtilities.log(this, method_name, "colIndex = " + colIndex);
    		cell = (EssTableStringCellInfo) getValueAt(rowNumber, colIndex);
    		// Only the exact localized "connected" label counts. Null or any other status text
    		// means not connected.
    		if ((cell.getValue() != null) && (cell.getValue().equals(consoleResource.getString("LAB_STORAGE_PLEX_STATUS_CONNECTED")))){
    			LogUtilities.log(this, method_name, "cell.getValue() = " + cell.getValue());
    			isConnectedHMC1 = true;
    		}

    		// check the second HMC status
    		if(hasStoragePlexsecondIP(domainId)){
    			colIndex = getColumnIndex(consoleResource.getString("RLB_STORAGE_PLEX_COLUMN_NAME_STATUS_HMC2"));
    			LogUtilities.log(this, method_name, "colIndex = " + colIndex);
    			cell = (EssTableStringCellInfo) getValueAt(rowNumber, colIndex);
    			if ((cell.getValue() != null) && (cell.getValue().equals(consoleResource.getString("LAB_STORAGE_PLEX_STATUS_CONNECTED")))){
    				LogUtilities.log(this, method_name, "cell.getValue() = " + cell.getValue());
        			isConnectedHMC2 = true;
                }
    		}
    		else {
    			// Without a second HMC, the result depends on HMC1 alone. For example, HMC1
    			// connected with an empty HMC2 cell gives true.
    			isConnectedHMC2 = true;
    		}
    	}

    	LogUtilities.logExit(this, method_name, "" + (isConnectedHMC1 & isConnectedHMC2));
    	return (isConnectedHMC1 & isConnectedHMC2);
    }

    /**
     * Return true when the input storage plex has a second HMC.
     * @param domainId    storage plex ID
     * @return true when it has a second HMC.
     */
    public boolean hasStoragePlexsecondIP(EssDomainID domainId) {
    	String method_name = "hasStoragePlexsecondIP( EssDomainID domainId )";
    	LogUtilities.logEntry(this, method_name, "domainid:" + domainId);
    	boolean hasSecondIp = false;
    	int rowNumber = -1;
    	EssTableStringCellInfo cell = null;

    	try {
			// A lookup exception is logged and handled like an unknown id, which gives false.
			rowNumber = getRowIndexById(domainId);
			LogUtilities.log(this, method_name, "rowNumber = " + rowNumber);
    	} catch (ConsoleException e) {
    		LogUtilities.logUnexpectedError(this, method_name, e.getMessage(), e);
    	}

    	if (rowNumber != -1){
    		ConsoleResource consoleResource = getConsoleResource();
    		int colIndex = getColumnIndex(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_HMC2"));
    		LogUtilities.log(this, method_name, "colIndex = " + colIndex);
    		cell = (EssTableStringCellInfo) getValueAt(rowNumber, colIndex);
    		// A null or empty HMC2 cell means the storage plex has no second HMC.
    		if ((cell.getValue() != null) && (!cell.getValue().equals(""))){
    			LogUtilities.log(this, method_name, "cell.getValue() = " + cell.getValue());
    			hasSecondIp = true;
    		}
    	}

    	LogUtilities.logExit(this, method_name, "" + hasSecondIp);
    	return hasSecondIp;
    }



    /**
	 * Re-populate the table model, keeping the current selection.
	 *
	 * @throws ConsoleException
	 */
	public void populate() throws ConsoleException {
		// The selection is captured before the rows are removed so it can be reapplied to the new
		// rows. Only a non-empty selection is restored.
		LogUtilities.logEntry(this, "populate()", null);

        // keep IDs of selected
        Comparable[] selectedIds = returnSelectedIDs();
        // flush the table model
        removeAllRows();
        // recreate the rows
        createCells();
        // restore selection
        if((null != selectedIds) && (selectedIds.length > 0)) {
            restoreSelectedIDs(selectedIds);
        }

        LogUtilities.logExit(this, "populate()", null);
	}

	/**
	 * Returns the parameters necessary to launch a storage complex task for the first selected row.
     *
     * @throws ConsoleException
	 */
	public Hashtable returnParametersForSCTask() throws ConsoleException {
		LogUtilities.logEntry(this , "returnParametersForSCTask()", null);

		Hashtable params = new Hashtable();

		// At least one row must be selected. Only the first selected ID is passed on, and it must
		// be an EssDomainID.
		EssDomainID id = (EssDomainID)returnSelectedIDs()[0];

		params.put("ESS_DOMAIN_ID", id);

		LogUtilities.logExit(this, "returnParametersForSCTask ", "params=" + String.valueOf(params));
		return params;
	}



    /**
     * Configure the table model.
     * @throws ConsoleException
     */
    private void configureTableModel() throws ConsoleException {

        LogUtilities.logEntry(this, "configureTableModel()", null);

        createColumns();

        LogUtilities.logExit(this, "configureTableModel()", null);
    }


    /**
     * Creates the columns for this table model.
     */
    private void createColumns() throws ConsoleException {

        LogUtilities.logEntry(this, "createColumns()", null);

        Vector columns = new Vector();
        EssTableColumn col = null;

        ConsoleResource consoleResource = getConsoleResource();
        // Column order: existing storage plex, nickname, storage units, HMC1, HMC1 status, HMC2,
        // HMC2 status. Lookups by header text depend on these keys. Only the storage units column
        // passes true.
        col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_EXISTING_STORAGE_PLEX"), 0, false);
        columns.addElement(col);

        col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_NICKNAME"), 0, false);
        columns.addElement(col);

        col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_ESS_UNITS"), 0, true);
        columns.addElement(col);

        col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_HMC1"), 0, false);
        columns.addElement(col);

        col = new EssTableColumn(consoleResource.getString("RLB_STORAGE_PLEX_COLUMN_NAME_STATUS_HMC1"), 0, false);
        columns.addElement(col);

        col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_HMC2"), 0, false);
        columns.addElement(col);

        col = new EssTableColumn(consoleResource.getString("RLB_STORAGE_PLEX_COLUMN_NAME_STATUS_HMC2"), 0, false);
        columns.addElement(col);

        setColumns(columns);

        LogUtilities.logExit(this, "createColumns()", null);
    }
}
