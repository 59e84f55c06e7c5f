/*
 * Fills a five-column table with one row per NIFrontOpPanelFRU found in a chosen enclosure. The
 * console resource lives in the class's own cr field, which the constructor sets before
 * createColumns reads the headings from it. populate passes the parameter table to createCells,
 * which looks up the panels by the enclosure's serial number and clears the old rows. It then adds
 * each panel's location, part number and serial number, with fixed placeholder text in the
 * manufacturer and EC-level columns.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.Vector;

public class GeneralFdpTableModel extends EssTableModel{
	ConsoleResource cr = null;

	public GeneralFdpTableModel(EssDomainManager dm, 
									  boolean useIDMapping,
									  IExtendedListSelectionListener list, 
									  ConsoleResource cr) throws ConsoleException {
		super(dm, useIDMapping, list);
		// Set before configureTableModel, because createColumns reads every heading through
		// getConsoleRes(), which returns null until this call.
		setConsoleRes(cr);
		configureTableModel();
	}
	
	public void setConsoleRes(ConsoleResource cr){
		this.cr = cr;
	}

	public ConsoleResource getConsoleRes(){
		return this.cr;
	}
	
	public void configureTableModel() throws ConsoleException{
		LogUtilities.logEntry(this,"configureTableModel","()");
		createColumns();
		LogUtilities.logExit(this,"configureTableModel","()");
	}

	public void createCells(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this,"createCells","()");
		
		
		EssDomainID plexID = (EssDomainID)params.get("STORAGECOMPLEXES");
		EssDomain domain = null;
		// A missing complex entry, or an id of -1, leaves domain null, and the panel lookup
		// receives that null domain.
		if (plexID!=null && plexID.getId()!=-1) {
			domain = getEssDomainManager().getDomain(plexID);
		}
		
		NIStorageFacilityID sunitID = (NIStorageFacilityID)params.get("STORAGEUNIT");
		NIFRUID enclosureID = (NIFRUID)params.get("ENCLOSURE");
		// The ENCLOSURE entry must be present, because its serial number is read without a check.
		// Only that serial picks the panels.
		String enclosureSN = enclosureID.getSerialNumber();
		Vector v = PropertiesUtilities.getFDPSFromEnclosure(domain,sunitID,enclosureSN);
		// Rows are cleared after the lookup returns, so a failed lookup keeps the old rows and
		// each successful call replaces them.
		removeAllRows();
		for (int i=0 ; i<v.size() ; i++) {
			NIFrontOpPanelFRU fop = (NIFrontOpPanelFRU) v.get(i);
			String location,manufacturerOfPart,partOrderNumber,
			serialNumber,hardwareEcLevel;
			location = fop.getLocation();
			// The manufacturer and EC-level columns always show the fixed text "---", because no
			// value for them is read from the panel object.
			manufacturerOfPart = "---";
			partOrderNumber = fop.getPartNumber();
			// String concatenation turns the serial into text; a null serial would appear as the
			// word null.
			serialNumber = "" + fop.getSerialNumber();
			hardwareEcLevel ="---";
		
			Vector modelDataRow = new Vector();
			EssTableStringCellInfo stringCell=null;
			// Five cells follow the order of the five headings in createColumns.
			stringCell = new EssTableStringCellInfo(location);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(manufacturerOfPart);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(partOrderNumber);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(serialNumber);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(hardwareEcLevel);
			modelDataRow.addElement(stringCell);		
			
			LogUtilities.log(this,"createCells",
					"Row[ " + i + " ] " 
					+ "      location = " + location
					+ "      manufacturerOfPart = " + manufacturerOfPart
					+ "      partOrderNumber = " + partOrderNumber 
					+ "      serialNumber = " + serialNumber
					+ "      hardwareEcLevel = " + hardwareEcLevel);
			
			
			super.addRow(modelDataRow);
		}
		
		
		LogUtilities.logExit(this,"createCells","()");
	}

	public void createColumns() throws ConsoleException {
		LogUtilities.logEntry(this,"createColumns","()");
		
		Vector columns = new Vector();
		EssTableColumn column=null;
		column = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_LOCATION"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_MANUFACTURER_OF_PART"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_PART_ORDER_NUMBER"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_SERIAL_NUMBER"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_HARDWARE_EC_LEVEL"));
		columns.addElement(column);
		super.setColumns(columns);
		
		LogUtilities.logExit(this,"createColumns","()");
	}

	/**
	 * Synchronized so concurrent populate calls on one model cannot interleave their clear and add
	 * steps.
	 */
	public synchronized void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this,"populate","()");
		createCells(params);	
		LogUtilities.logExit(this,"populate","()");
	}
}
