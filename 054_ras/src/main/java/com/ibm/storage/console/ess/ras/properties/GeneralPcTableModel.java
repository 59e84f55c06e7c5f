/*
 * Builds a five-column table model of the PSF entries in one enclosure, one row per NIPSFFRU
 * returned by PropertiesUtilities.getPSFSFromEnclosure. The constructor stores the ConsoleResource
 * and then calls configureTableModel, which has createColumns build localized headers. The
 * synchronized populate passes the parameter Hashtable to createCells. createCells resolves the
 * domain, storage unit and enclosure, clears the old rows, adds one row per entry and pads the
 * table to at least two rows. Cells in each row follow the header order, and this model has no
 * firmware column.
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
import com.ibm.storage.ess.ni.application.resource.NIIRCCardFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * Implementation of the representation of PCs from the given Enclosure
 * that will model the data and columns of the table
 * 
 *
 */
public class GeneralPcTableModel
    extends EssTableModel
{

  ConsoleResource cr = null;

  /**
   * The constructor for the GeneralPcTableModel.
   * 
   * 
   */
  public GeneralPcTableModel(EssDomainManager inDomainManager,
      boolean supportsIdentityMapping,
      IExtendedListSelectionListener extendedListSelectionListener
, ConsoleResource cr)
      throws ConsoleException
  {
    super(inDomainManager, supportsIdentityMapping,
        extendedListSelectionListener);
this.setConsoleRes(cr);
    configureTableModel();
  }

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

      EssDomainID domainID = (EssDomainID) obtainParams
          .get("STORAGECOMPLEXES");

      EssDomain sd = null;
      if ((domainID != null) && (domainID.getId() != -1))
      {
        sd = getEssDomainManager().getDomain(domainID);
      }

      NIStorageFacilityID nsfid = (NIStorageFacilityID) obtainParams
          .get("STORAGEUNIT");

      NIFRUID nfruid = (NIFRUID) obtainParams
          .get("ENCLOSURE");

      String serialNumber = nfruid.getSerialNumber();

      Vector niPCs = PropertiesUtilities.getPCFromEnclosure(sd, nsfid,
          serialNumber);

      String location;
      String manufacturerOfPart, partOrderNumber, serialNumber2, hardwareEcLevel, firmwareLevel;

      // remove any rows that were added previously (createcells may have
      // been run once already)
      removeAllRows();

      for (int count=0; count<niPCs.size(); count++)
      {
        NIIRCCardFRU nsbod = (NIIRCCardFRU) niPCs.get(count);
        location = nsbod.getLocation();
        manufacturerOfPart = nsbod.getID().getESS().getManufacturePlant();
        partOrderNumber = ((NIFRUID) nsbod.getID()).getPartNumber();
        serialNumber2 = ((NIFRUID) nsbod.getID()).getSerialNumber();
               hardwareEcLevel = nsbod.getEcLevel();
               firmwareLevel = nsbod.getFirmwareLevel();

        Vector modelDataRow = new Vector();

        EssTableStringCellInfo stringCellInfo = null;

        stringCellInfo = new EssTableStringCellInfo(location);
        modelDataRow.addElement(stringCellInfo);

        stringCellInfo = new EssTableStringCellInfo(manufacturerOfPart);
        modelDataRow.addElement(stringCellInfo);

        stringCellInfo = new EssTableStringCellInfo(partOrderNumber);
        modelDataRow.addElement(stringCellInfo);

        stringCellInfo = new EssTableStringCellInfo(serialNumber2);
        modelDataRow.addElement(stringCellInfo);

         
         stringCellInfo = new EssTableStringCellInfo(hardwareEcLevel);
            modelDataRow.addElement(stringCellInfo);
         
            
         
         stringCellInfo = new EssTableStringCellInfo(firmwareLevel);
            modelDataRow.addElement(stringCellInfo);
        
        addRow(modelDataRow);
      }

      // pad the table with not-available rows up to two rows
         for (int count=niPCs.size(); count < 2; count++)
         {
            Vector modelDataRow = new Vector();

        EssTableStringCellInfo stringCellInfo = null;

            for (int count2=0; count2<6; count2++)
            {
                stringCellInfo = new EssTableStringCellInfo( getConsoleRes().getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE") );
                modelDataRow.addElement(stringCellInfo);

            }
         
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

      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_LOCATION"));
      column.addElement(prop);

      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_MANUFACTURER_OF_PART"));
      column.addElement(prop);

      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_PART_ORDER_NUMBER"));
      column.addElement(prop);

      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_SERIAL_NUMBER"));
      column.addElement(prop);
      
      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_HARDWARE_EC_LEVEL"));
      column.addElement(prop);
      
      prop = new EssTableColumn(getConsoleRes().getString("RAS_PROPERTIES_GENERAL_FIRMWARE_LEVEL"));
      column.addElement(prop);
      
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
      createCells(obtainParams);
      LogUtilities.logExit(this, "populate", "()");

  }
}
