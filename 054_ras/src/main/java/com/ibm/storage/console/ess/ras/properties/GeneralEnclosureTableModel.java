/*
 * Shows a single-row table describing one storage enclosure: model, type, manufacturer, part
 * number, serial number and hardware EC level. The console resource lives in the class's own cr
 * field and is read through getConsoleRes. The constructor sets it before building the six column
 * headings. populate hands the parameter table to createCells, which resolves the enclosure
 * through PropertiesUtilities and replaces any previous row with a fresh one.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.Vector;

public class GeneralEnclosureTableModel extends EssTableModel{
	/**
	 * Console resource used for every heading lookup; it stays null until the constructor calls
	 * setConsoleRes.
	 */
	ConsoleResource cr = null;
	
	public GeneralEnclosureTableModel(EssDomainManager dm, 
									  boolean useIDMapping,
									  IExtendedListSelectionListener list, 
									  ConsoleResource cr) throws ConsoleException {
		super(dm, useIDMapping, list);
		// Must come before configureTableModel, because createColumns calls getString on
		// getConsoleRes() and would otherwise hit a null reference.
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
		NIStorageFacilityID sunitID = (NIStorageFacilityID)params.get("STORAGEUNIT");
		NIFRUID enclosureID = (NIFRUID)params.get("ENCLOSURE");
		EssDomainID plexID = (EssDomainID)params.get("STORAGECOMPLEXES");
		EssDomain domain = null;
		// Only a missing complex entry leaves domain null; any ID that is present, whatever its id
		// value, is resolved by the domain manager.
		if (plexID!=null) {
			domain = getEssDomainManager().getDomain(plexID);
		}

		// If either the enclosure entry or the storage-unit entry is missing, nothing is cleared
		// or added, so the table keeps whatever rows it already had.
		if (enclosureID!=null && sunitID!=null) {
			// The returned enclosure is used without a null check.
			NIStorageEnclosure enclosure = PropertiesUtilities.getEnclosureFromID(domain,sunitID,enclosureID);
			EssUnitsUtils.findSFForSFID(getEssDomainManager(), enclosure.getID().getESS().getStorageFacility());
			
			String modelType,enclosureType,manufacturerOfPart,partOrderNumber,serialNumber,hardwareEcLevel;
			
			// The model comes from the enclosure's ID cast to NIFRUID, while the type and
			// manufacturing plant come from the ESS attached to that ID rather than from the
			// enclosure itself.
			modelType = ((NIFRUID)enclosure.getID()).getModel();
			enclosureType = enclosure.getID().getESS().getType();
			manufacturerOfPart = enclosure.getID().getESS().getManufacturePlant();
			partOrderNumber = enclosure.getPartNumber();
			serialNumber = enclosure.getSerialNumber();
			hardwareEcLevel = enclosure.getECLevel();
			
			Vector modelDataRow = new Vector();
			// Clearing happens only after all six values are read, so a failure while reading them
			// leaves the old row. Afterwards the table holds exactly this one row.
			removeAllRows();
			EssTableStringCellInfo stringCell=null;
			// Cell order matches the six headings in createColumns.
			stringCell = new EssTableStringCellInfo(modelType);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(enclosureType);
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
							 "enclosure = " + enclosure + "\r\n"
							 + "      modelType = " + modelType
							 + "      enclosureType = " + enclosureType
							 + "      manufacturerOfPart = " + manufacturerOfPart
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
		column = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_MODEL_TYPE"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_ENCLOSURE_TYPE"));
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
	 * Synchronized so concurrent populate calls on one model do not interleave their clear and add
	 * steps.
	 */
	public synchronized void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this,"populate","()");
		createCells(params);	
		LogUtilities.logExit(this,"populate","()");
	}

}
