/*
 * Builds a six-column table model of the RDP entries in one enclosure, one row per
 * NIRearOpPanelFRU returned by PropertiesUtilities.getRDPSFromEnclosure. The constructor sets the
 * ConsoleResource before configureTableModel builds the localized headers. The synchronized
 * populate hands the parameter Hashtable to createCells, which resolves the domain, storage unit
 * and enclosure. createCells then replaces all rows with one per entry and logs each row. Unlike
 * the other enclosure tables here it adds no placeholder rows, so an enclosure with no entries
 * shows an empty table.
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
import com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * Implementation of the representation of RDPs from the given Enclosure
 * that will model the data and columns of the table
 * 
 *
 */
public class GeneralRdpTableModel
    extends EssTableModel
{

  /**
   * Supplies the header strings used by createColumns; it must be non-null before
   * configureTableModel runs or getString throws NullPointerException.
   */
  ConsoleResource cr = null;

  /**
   * The constructor for the GeneralRdpTableModel.
   * 
   * 
   */
  public GeneralRdpTableModel(EssDomainManager inDomainManager,
      boolean supportsIdentityMapping,
      IExtendedListSelectionListener extendedListSelectionListener
, ConsoleResource cr)
      throws ConsoleException
  {
    super(inDomainManager, supportsIdentityMapping,
        extendedListSelectionListener);

// Set before configureTableModel, since createColumns reads every header through getConsoleRes().
this.setConsoleRes(cr);

    configureTableModel();
  }

  /**
   * Replacing the resource afterwards does not change headers already built; createColumns would
   * have to run again.
   */
  public void setConsoleRes(ConsoleResource cr){
      this.cr = cr;
    }
  public ConsoleResource getConsoleRes(){
    return this.cr;
  }   



  /*
   * Creates the columns for the table
   * 
   */
  public void configureTableModel() throws ConsoleException
  {
      LogUtilities.logEntry( this,  "configureTableModel", "()");

      // Create the columns
      createColumns();

      LogUtilities.logExit(this, "configureTableModel", "()");

  }

  /*
   * Populates the data for the table based on the domain id, storage facility
   * id, and the enclosure id 
   * 
   */
  public void createCells(Hashtable obtainParams) throws ConsoleException
  {
      LogUtilities.logEntry( this, "createCells", "()");

      // Each value is cast on lookup, so a wrong type under these keys throws ClassCastException,
      // while a missing key gives null.
      EssDomainID domainID = (EssDomainID) obtainParams
          .get("STORAGECOMPLEXES");

      EssDomain sd = null;
      // A missing domain ID or one with id -1 leaves sd null, and the null is passed to
      // PropertiesUtilities unchanged.
      if ((domainID != null) && (domainID.getId() != -1))
      {
        sd = getEssDomainManager().getDomain(domainID);
      }

      NIStorageFacilityID nsfid = (NIStorageFacilityID) obtainParams
          .get("STORAGEUNIT");

      NIFRUID nfruid = (NIFRUID) obtainParams
          .get("ENCLOSURE");

      // The enclosure is matched by its serial number; with no ENCLOSURE entry nfruid is null and
      // this throws NullPointerException.
      String serialNumber = nfruid.getSerialNumber();

      Vector niRdps = PropertiesUtilities.getRDPSFromEnclosure(sd, nsfid,
          serialNumber);

      String location, manufacturerOfPart, partOrderNumber, serialNumber2, firmwareLevel, eclevel;

      // remove any rows that were added previously (createcells may have
      // been run once already)
      removeAllRows();

      // No row is added when niRdps is empty, because no padding loop follows.
      for (int count=0; count<niRdps.size(); count++)
      {
        NIRearOpPanelFRU nrdp = (NIRearOpPanelFRU) niRdps.get(count);
        location = nrdp.getLocation();
        // No manufacturer value is read from the entry; every row shows the fixed text "---" in
        // that column.
        manufacturerOfPart = "---";
        partOrderNumber = nrdp.getPartNumber();
        // Appending "" turns each value into a String; a null value becomes the text "null"
        // instead of an empty cell.
        serialNumber2 =  nrdp.getSerialNumber() + "";
        firmwareLevel =  nrdp.getFirmwareLevel() + "" ;
        eclevel = nrdp.getECLevel() + "";

        Vector modelDataRow = new Vector();

        EssTableStringCellInfo stringCellInfo = null;

        // Cells go in header order: location, manufacturer, part number, serial number, firmware
        // level, EC level, so firmware comes before EC level in this table.
        stringCellInfo = new EssTableStringCellInfo(location);
        modelDataRow.addElement(stringCellInfo);

        stringCellInfo = new EssTableStringCellInfo(manufacturerOfPart);
        modelDataRow.addElement(stringCellInfo);

        stringCellInfo = new EssTableStringCellInfo(partOrderNumber);
        modelDataRow.addElement(stringCellInfo);

        stringCellInfo = new EssTableStringCellInfo(serialNumber2);
        modelDataRow.addElement(stringCellInfo);
        
        stringCellInfo = new EssTableStringCellInfo(firmwareLevel);
        modelDataRow.addElement(stringCellInfo);
        
        stringCellInfo = new EssTableStringCellInfo(eclevel);
        modelDataRow.addElement(stringCellInfo);

        // Logs every cell value of the row with its index, once per entry.
        LogUtilities.log(this,  "createCells", "Row[ " + count + " ] " +
              "      location = " + location +
              "      manufacturerOfPart = " + manufacturerOfPart +
              "      partOrderNumber = " + partOrderNumber +
              "      serialNumber = " + serialNumber2 +
              "      firmwareLevel = " + firmwareLevel +
              "      hardwareEcLevel = " + eclevel);
  
        addRow(modelDataRow);
      }

      LogUtilities.logExit(this, "createCells", "()");

  }

  /*
   * Creates the vector of columns for the table
   * 
   */
  public void createColumns() throws ConsoleException
  {
      LogUtilities.logEntry( this,  "createColumns", "()");

      Vector column = new Vector();
      EssTableColumn prop = null;

      // This header order sets the column order that createCells must follow, including firmware
      // before hardware EC level.
      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_LOCATION"));
      column.addElement(prop);

      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_MANUFACTURER_OF_PART"));
      column.addElement(prop);

      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_PART_ORDER_NUMBER"));
      column.addElement(prop);

      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_SERIAL_NUMBER"));
      column.addElement(prop);
      
      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_FIRMWARE_LEVEL"));
      column.addElement(prop); 

      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_HARDWARE_EC_LEVEL"));
      column.addElement(prop);

      // The finished six-column list is handed to EssTableModel in one call.
      super.setColumns(column);

      LogUtilities.logExit(this, "createColumns", "()");

  }

  /*
   * Populates the table from the given parameters
   */
  public synchronized void populate(Hashtable obtainParams)
      throws ConsoleException
  {

      LogUtilities.logEntry( this,  "populate", "()");

      // populate only adds synchronization and logging around createCells, so refreshes made
      // through it do not interleave; a direct createCells call takes no lock.
      createCells(obtainParams);

      LogUtilities.logExit(this, "populate", "()");

  }
}
