/*
 * Adapts the open-volumes properties model for zSeries volumes. populate reads a volume id and an
 * ESS id from a parameter table, looks up the volume through the domain manager, and then refills
 * the properties table. getInitParams writes the same two ids back under "ZVOL_VOLUME_ID" and
 * "CURRENT_SELECTIONS_USR.ESSID". The table has two rows. Both the label list and the value list
 * put the device first and the serial number second. Server failures are converted to
 * ConsoleException and handed to LogUtilities.throwError.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;
import java.util.Vector;

public class VolumePropsModel extends com.ibm.storage.console.ess.cfg.openvolumes.VolumePropsModel {
  /**
   * Model constructor
   * 
   * @param domainManager - EssDomainManager object
   */
  public VolumePropsModel( EssDomainManager domainManager ) {
    super( domainManager );
    LogUtilities.logEntry( this, "VolumePropsModel( EssDomainManager domainManager )", "" );
    LogUtilities.logExit( this, "VolumePropsModel( EssDomainManager domainManager )", "" );
  }

  /**
   * Retrieves and returns initial parameters.
   * 
   * @return Hashtable
   */
  public Hashtable getInitParams() {
    Hashtable hTable = new Hashtable();
    // Each id is added only when set, because a Hashtable throws NullPointerException on a null
    // value, so an empty model yields an empty table.
    if ( null != getVolId() ) {
      hTable.put( "ZVOL_VOLUME_ID", getVolId() );
    }
    if ( null != getEssId() ) {
      hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getEssId() );
    }
    return hTable;
  }

  /**
   * Retrieves the volume serial number
   * 
   * @return String - volume serial number
   */
  public String getVolumeSerialNumber() {
    // Defaults to an empty string so the serial-number cell still gets text when no volume has
    // been loaded.
    String strNr = "";
    if ( null != getVol() ) {
      strNr = getVol().getSerialNumber();
    }
    return strNr;
  }

  /**
   * Populates the model from the Hashtable parameters.
   * 
   * @param hTable -  Table containing parameters.
   */
  public void populate( Hashtable hTable ) throws ConsoleException {
    LogUtilities.logEntry( this, "populate( Hashtable hTable )", "" );
    // Clears the previous volume and ids first, so a failed lookup below cannot leave an earlier
    // volume's data in the model.
    setEssId( null );
    setVol( null );
    setVolId( null );
    try {
      setVolId( VolumeUtilities.getVolumeIdParam( hTable ) );
      setEssId( VolumeUtilities.getEssIdParam( hTable ) );
      // The lookup uses the ids set on the two lines above, so their order matters.
      setVol( VolumeUtilities.getVolumeByID( getEssDomainManager(), getEssId(), getVolId() ) );
      // Runs only after the volume is set, since the value cells read the volume's MTM and serial
      // number.
      fillValuesPropsTableModel();
    } catch ( NIServerException e ) {
      ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
      LogUtilities.throwError( this, "populate( Hashtable hTable )", ce );
    }
    LogUtilities.logExit( this, "populate( Hashtable hTable )", "" );
  }

  /**
   * Retrieves all the values for the props table.
   * 
   * @return Vector - containing all of the values
   */
  protected Vector getValuesCellsPropsTableModel() throws ConsoleException {
    // Builds the value cells in the same order as createAttributesCellsForPropsTable: device MTM,
    // then serial number. It needs a loaded volume, because getVol() is dereferenced without a
    // null check.
    LogUtilities.logEntry( this, "getValuesCellsPropsTableModel(  )", "" );
    Vector propValues = new Vector();
    EssTableStringCellInfo stringCell = null;
    String deviceMTM = "";
    try {
      // For an alias volume, the device MTM is taken from its original base volume, which is
      // looked up by id on the same ESS. Any other volume supplies its own MTM.
      if ( getVol().isAlias() ) {
        NIVolumeID origVolId = getVol().getOriginalBaseVolumeID();
        NIVolume origVol = VolumeUtilities.getVolumeByID( getEssDomainManager(), getEssId(), origVolId );
        deviceMTM = obtainDeviceMTM( origVol );
      } else {
        deviceMTM = obtainDeviceMTM( getVol() );
      }
    } catch ( NIServerException e ) {
      ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
      LogUtilities.throwError( this, "obtainDeviceMTM(  )", ce );
    }
    stringCell = new EssTableStringCellInfo( deviceMTM );
    propValues.add( stringCell );
    // The serial number cell falls back to an empty string through getVolumeSerialNumber when no
    // volume is set.
    stringCell = new EssTableStringCellInfo( getVolumeSerialNumber() );
    propValues.add( stringCell );
    LogUtilities.logExit( this, "getValuesCellsPropsTableModel(  )", "" );
    return propValues;
  }

  /**
   * Creates all the cells for the properties table attributes (no values)
   * 
   * @return Vector - containing all attribute cells
   */
  protected Vector createAttributesCellsForPropsTable() {
    // Label cells are read from console resources, and their order must match the value cells
    // built above.
    LogUtilities.logEntry( this, "createAttributesCellsForPropsTable(  )", "" );
    Vector cells = new Vector();
    EssTableStringCellInfo cellInfo = null;
    cellInfo = new EssTableStringCellInfo( getConsoleResource().getString( "LAB_OSV_PROPS_DEVICE_STR" ) );
    cells.add( cellInfo );
    cellInfo = new EssTableStringCellInfo( getConsoleResource().getString( "LAB_ZVOL_PROPS_VOL_SERIAL_STR" ) );
    cells.add( cellInfo );
    LogUtilities.logExit( this, "createAttributesCellsForPropsTable(  )", "" );
    return cells;
  }
}
