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
import com.ibm.storage.ess.ni.application.resource.NIPSFFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * Implementation of the representation of PSFs from the given Enclosure
 * that will model the data and columns of the table
 * 
 *
 */
public class GeneralPsfTableModel
    extends EssTableModel
{

  /**
   * Supplies the header and placeholder strings; createColumns and createCells call getString on
   * it, so it must be set before either runs or a NullPointerException results.
   */
  ConsoleResource cr = null;

  /**
   * The constructor for the GeneralPsfTableModel.
   * 
   * 
   */
  public GeneralPsfTableModel(EssDomainManager inDomainManager,
      boolean supportsIdentityMapping,
      IExtendedListSelectionListener extendedListSelectionListener
, ConsoleResource cr)
      throws ConsoleException
  {
    super(inDomainManager, supportsIdentityMapping,
        extendedListSelectionListener);
// Must precede configureTableModel, because createColumns reads every header through
// getConsoleRes().
this.setConsoleRes(cr);

    configureTableModel();
  }

  /**
   * A resource set later only affects strings fetched afterwards, such as placeholder cells;
   * headers already built keep their text unless createColumns runs again.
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
      // PropertiesUtilities as is.
      if ((domainID != null) && (domainID.getId() != -1))
      {
        sd = getEssDomainManager().getDomain(domainID);
      }

      NIStorageFacilityID nsfid = (NIStorageFacilityID) obtainParams
          .get("STORAGEUNIT");

      NIFRUID nfruid = (NIFRUID) obtainParams
          .get("ENCLOSURE");

      // The enclosure is matched by serial number only; with no ENCLOSURE entry nfruid is null and
      // this throws NullPointerException.
      String serialNumber = nfruid.getSerialNumber();

      Vector niPSFs = PropertiesUtilities.getPSFSFromEnclosure(sd, nsfid,
          serialNumber);

      String location;
      String manufacturerOfPart, partOrderNumber, serialNumber2, hardwareEcLevel;

      // remove any rows that were added previously (createcells may have
      // been run once already)
      removeAllRows();

      // Cells are added in header order: location, manufacturing plant, part number, serial
      // number, EC level.
      for (int count=0; count<niPSFs.size(); count++)
      {
        NIPSFFRU npsf = (NIPSFFRU) niPSFs.get(count);
        location = npsf.getLocation();
        manufacturerOfPart = npsf.getID().getESS().getManufacturePlant();
        // getID() is cast to NIFRUID for the part and serial numbers; an ID of another type throws
        // ClassCastException.
        partOrderNumber = ((NIFRUID) npsf.getID()).getPartNumber();
        serialNumber2 = ((NIFRUID) npsf.getID()).getSerialNumber();
         // NIPSFFRU exposes getECLevel, spelled differently from the getEcLevel used for other
         // entry types.
         hardwareEcLevel = npsf.getECLevel();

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
        
        addRow(modelDataRow);
      }

     // pad the table with not-available rows up to two rows
         for (int count=niPSFs.size(); count < 2; count++)
         {
            // Starting at the entry count, 0 entries add two placeholder rows, 1 adds one, and 2
            // or more add none.
            Vector modelDataRow = new Vector();

        EssTableStringCellInfo stringCellInfo = null;

            // Five placeholder cells match the five headers from createColumns; a change to the
            // columns needs the same change here.
            for (int count2=0; count2<5; count2++)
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

      // This header order sets the column order that every row built in createCells must follow.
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

      // The whole header list is handed to EssTableModel in one call once all five columns exist.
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
      // through it cannot interleave their clear-and-refill steps; a direct createCells call has
      // no such lock.
      createCells(obtainParams);

      LogUtilities.logExit(this, "populate", "()");

  }
}
