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
import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Table model listing the batteries of one enclosure, five columns wide and never fewer than two
 * rows.
 */
public class GeneralBbuTableModel extends EssTableModel {

  /**
   * Create GeneralBbuTableModel
   * 
   * @param _domainMngr
   *          The essDomain storage manager.
   * @param hasIDMapping
   * @param selectionListener
   */
  public GeneralBbuTableModel(EssDomainManager _domainMngr, boolean hasIDMapping,
      IExtendedListSelectionListener selectionListener, ConsoleResource _cr) throws ConsoleException {
    super(_domainMngr, hasIDMapping, selectionListener);
    // The resource must be set before configureTableModel, since createColumns reads the column
    // labels through it.
    setConsoleRes(_cr);
    configureTableModel();
  }

  public void setConsoleRes(ConsoleResource resource) {
    cr = resource;
  }

  public ConsoleResource getConsoleRes() {
    return cr;
  }
  /**
   * configureTableModel column vector and rows vector.
   */
  public void configureTableModel() throws ConsoleException {

    LogUtilities.logEntry(this, "configureTableModel", "()");
    createColumns();

    LogUtilities.logExit(this, "configureTableModel", "()");
  }

  /**
   * create the model cells for the battery table of the selected enclosure.
   * 
   * @throws ConsoleException
   */
  public void createCells(Hashtable params) throws ConsoleException {
    LogUtilities.logEntry(this, "createCells", "()");

    // The params table is expected to hold the STORAGECOMPLEXES, STORAGEUNIT and ENCLOSURE keys.
    EssDomainID idPlex = (EssDomainID) params.get("STORAGECOMPLEXES");
    EssDomain domain = null;
    // A missing complex id or the -1 "no complex" id leaves domain null, and that null is passed
    // on to the battery lookup.
    if (null != idPlex && idPlex.getId() != -1) {
      domain = getEssDomainManager().getDomain(idPlex);
    }

    NIStorageFacilityID idSunit = (NIStorageFacilityID) params.get("STORAGEUNIT");
    // ENCLOSURE must be present; idEncl is dereferenced right away, so a null value throws a
    // NullPointerException.
    NIFRUID idEncl = (NIFRUID) params.get("ENCLOSURE");
    System.out.println("idEnclosure"+ idEncl);
    System.out.println("serial Enclosure"+ idEncl.getSerialNumber());
    // Batteries are looked up by the enclosure's serial number, not by its resource ID.
    String enclosureId=idEncl.getSerialNumber();
    
    // now get a vector containing all the batteries of the enclosure with this serial number
    Vector bbus=PropertiesUtilities.getBBUFromEnclosure(domain, idSunit, enclosureId);
    
   
    NIBatteryFRU bbu;
    
    // Now that we have the battery data we have to format them in order to show
    
    String location;
    String manufacturerOfPart;
    String partOrderNumber;
    String serialNumber;
    String hardwareEcLevel;
    

    // remove all rows from the table
    removeAllRows();
    
    //add the battery rows to the table
    for(int i=0;i<bbus.size();i++){
      bbu=(NIBatteryFRU) bbus.get(i);
      
      location=bbu.getLocation();
      // The manufacturer column shows the manufacture plant of the ESS that owns the battery.
      manufacturerOfPart=bbu.getID().getESS().getManufacturePlant();
      partOrderNumber=bbu.getPartNumber();
      serialNumber=bbu.getSerialNumber();
      hardwareEcLevel=bbu.getECLevel();
      
      // Cells must be added in the same order as the columns in createColumns: location,
      // manufacturer, part number, serial number, EC level.
      Vector modelDataRow = new Vector();
      EssTableStringCellInfo stringCell = null;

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
      // add the row to the end of the table.
      super.addRow(modelDataRow);
    }
    
    // fill with "not available" rows until 2 rows are present
    for (int i = bbus.size(); i < 2; i++) {
      // Padding rows keep the table at least two rows high. One battery gives one padding row,
      // none gives two, and three or more give none.
      Vector modelDataRow = new Vector();
      EssTableStringCellInfo stringCell = null;
      // This count of 5 must match the number of columns created in createColumns.
      for (int j = 0; j < 5; j++) {
        stringCell = new EssTableStringCellInfo(getConsoleRes().getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE"));
        modelDataRow.addElement(stringCell);
      }
      super.addRow(modelDataRow);
    }

    LogUtilities.logExit(this, "createCells", "()");
  }
  /**
   * create a column vector.
   * 
   * @throws ConsoleException
   */
  public void createColumns() throws ConsoleException {
    LogUtilities.logEntry(this, "createColumns", "()");
    // Changing the columns here requires the same change to the row building and padding in
    // createCells.
    Vector columns = new Vector();
    EssTableColumn column = null;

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

    LogUtilities.logExit(this, "createColumns", "()");
  }

  /**
   * fill the table content from the given parameters.
   * 
   * @param params
   *          holds the selected storage complex, storage unit and enclosure
   * @throws ConsoleException
   */
  public synchronized void populate(Hashtable params) throws ConsoleException {
    LogUtilities.logEntry(this, "populate", "()");
    createCells(params);
    LogUtilities.logExit(this, "populate", "()");
  }

  ConsoleResource cr = null;
  
}
