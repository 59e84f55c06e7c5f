/*
 * Fills a ten-column table with one row per disk drive found in a chosen enclosure. The
 * constructor stores the console resource and then builds the column headings from it, so the
 * headings exist before any data arrives. Each populate call passes a parameter table with
 * complex, storage-unit and enclosure entries to createCells. createCells looks up the drives
 * through PropertiesUtilities, clears the old rows and adds one row of text cells per drive. The
 * cell order in createCells must match the heading order in createColumns.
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
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.Vector;

public class GeneralDDMTableModel extends EssTableModel{

	public GeneralDDMTableModel(EssDomainManager dm, 
								boolean useIDMapping,
								IExtendedListSelectionListener list,
								ConsoleResource cr) throws ConsoleException {
		super(dm, useIDMapping, list);
		// Set before configureTableModel because createColumns reads every heading text through
		// getConsoleResource.
		setConsoleResource(cr);
		configureTableModel();
	}
	
	
	public void configureTableModel() throws ConsoleException {
		LogUtilities.logEntry(this,"configureTableModel","()");
		createColumns();
		LogUtilities.logExit(this,"configureTableModel","()");
	}

	
	public void createCells(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this,"createCells","()");
		
		// A missing complex entry, or one whose id is -1, leaves domain null, and that null domain
		// is passed on to the drive lookup unchanged.
		EssDomainID plexID = (EssDomainID)params.get("STORAGECOMPLEXES");
		EssDomain domain = null;
		if (plexID!=null && plexID.getId()!=-1) {
			domain = getEssDomainManager().getDomain(plexID);
		}
		NIStorageFacilityID sunitID = (NIStorageFacilityID)params.get("STORAGEUNIT");
		NIFRUID enclosureID = (NIFRUID)params.get("ENCLOSURE");
		// The ENCLOSURE entry must be present, because its serial number is read without a null
		// check. Only that serial, not the whole ID, selects the drives.
		String enclosureSN = enclosureID.getSerialNumber();
		Vector v = PropertiesUtilities.getDDMSFromEnclosure(domain,sunitID,enclosureSN);
		// Rows are cleared only after the lookup returns, so a lookup that throws leaves the
		// previous rows in place. Clearing before adding means repeated calls replace the rows
		// rather than pile them up.
		removeAllRows();
		LogUtilities.log(this,"createCells","No of Retrieved DDMs : " + v.size() 
													+ "    for Enclosure Serial : " + enclosureSN);
		for (int row=0;row<v.size();row++) {
			String location,capacity,rpm,diskClassName,diskUsage,ddmType,partOrderNumber,
				serialNumber,hardwareEcLevel,firmwareLevel;
			NIStorageDeviceFRU ddm = (NIStorageDeviceFRU) v.get(row);
			location = ddm.getLocation();
			// The reported capacity is divided by 1000 before it is turned into text.
			capacity = "" + ddm.getDiskCapacity()/1000;
			rpm = "" + ddm.getDiskRPM();
			int diskClass = ddm.getDiskClass();
			// EssUnitsUtils turns the numeric class into display text, using the same console
			// resource that supplies the headings.
			diskClassName = EssUnitsUtils.getDiskClassString(diskClass, getConsoleResource());
			// PropertiesUtilities.getDDMUsage first maps the usage code to a resource key, and
			// that key is then looked up for the displayed text.
			diskUsage = ""+
				getConsoleResource().getString(PropertiesUtilities.getDDMUsage(ddm.getDiskUsage()));
			ddmType = ddm.getDDMType();
			partOrderNumber = ddm.getPartNumber();
			serialNumber = ddm.getDiskSerialNumber();
			hardwareEcLevel = ddm.getECLevel();
			firmwareLevel = ddm.getFirmwareLevel();
			
			// Ten cells follow the order of the ten headings in createColumns: location, capacity,
			// RPM, class, usage, type, part number, serial, EC level, firmware. Reordering one
			// list without the other puts values under the wrong headings.
			Vector modelDataRow = new Vector();
			EssTableStringCellInfo stringCell=null;
			stringCell = new EssTableStringCellInfo(location);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(capacity);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(rpm);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(diskClassName);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(diskUsage);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(ddmType);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(partOrderNumber);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(serialNumber);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(hardwareEcLevel);
			modelDataRow.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(firmwareLevel);
			modelDataRow.addElement(stringCell);
			
			LogUtilities.log(this,"createCells",
						"Row[ " + row + " ] " 
						+ "      location = " + location
						+ "      capacity = " + capacity
						+ "      rpm = " + rpm
						+ "      class = " + diskClassName 
						+ "      diskUsage = " + diskUsage 
						+ "      ddmType = " + ddmType
						+ "      partOrderNumber = " + partOrderNumber
						+ "      serialNumber = " + serialNumber
						+ "      hardwareEcLevel = " + hardwareEcLevel
						+ "      firmwareLevel = " + firmwareLevel);
			
			super.addRow(modelDataRow);
		}
		
		LogUtilities.logExit(this,"createCells","()");
	}

	/**
	 * Builds the ten column headings from resource keys, and the order here fixes the cell index
	 * that each value in createCells must use.
	 */
	public void createColumns() throws ConsoleException {

		LogUtilities.logEntry(this,"createColumns","()");
		
		Vector columns = new Vector();
		EssTableColumn column=null;
		column = new EssTableColumn(getConsoleResource().getString("RAS_PROPERTIES_GENERAL_LOCATION"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_PROPERTIES_GENERAL_DDM_CAPACITY"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_PROPERTIES_GENERAL_DDM_RPM"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_PROPERTIES_GENERAL_DDM_CLASS"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_PROPERTIES_GENERAL_DDM_USAGE"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_PROPERTIES_GENERAL_DDMTYPE"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_PROPERTIES_GENERAL_PART_ORDER_NUMBER"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_PROPERTIES_GENERAL_SERIAL_NUMBER"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_PROPERTIES_GENERAL_HARDWARE_EC_LEVEL"));
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_PROPERTIES_GENERAL_FIRMWARE_LEVEL"));
		columns.addElement(column);
		
		super.setColumns(columns);
		LogUtilities.logExit(this,"createColumns","()");
	}

	/**
	 * Synchronized so two populate calls on the same model cannot interleave their clear and add
	 * steps. createCells is not synchronized itself, so a direct call to it gets no such guard.
	 */
	public synchronized void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this,"populate","()");
		createCells(params);
		LogUtilities.logExit(this,"populate","()");
	}
}
