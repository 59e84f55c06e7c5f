/*
 * Adapts the open-volumes status model for zSeries volumes. populate clears the three state
 * values, then reads the volume id and ESS id from the parameter table and loads the volume
 * through the domain manager. getInitParams returns those ids under "ZVOL_VOLUME_ID" and
 * "CURRENT_SELECTIONS_USR.ESSID" for the next page.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.util.Hashtable;

/***********************************************************
 * Model for management of the status panels.
 */
public class VolumeStatusModel extends com.ibm.storage.console.ess.cfg.openvolumes.VolumeStatusModel {
  /**
   * Constructor.
   * 
   * @param domainManager - EssDomainManager.
   */
  public VolumeStatusModel( EssDomainManager domainManager ) {
    super( domainManager );
    LogUtilities.logEntry( this, "VolumeStatusModel( EssDomainManager domainManager )", "" );
    LogUtilities.logExit( this, "VolumeStatusModel( EssDomainManager domainManager )", "" );
  }

  /**
   * Retrieves initial parameter to pass to the next page.
   * 
   * @return Hashtable
   */
  public Hashtable getInitParams() {
    Hashtable hTable = new Hashtable();
    // Only non-null ids are stored, since Hashtable rejects null values.
    if ( null != getVolumeId() ) {
      hTable.put( "ZVOL_VOLUME_ID", getVolumeId() );
    }
    if ( null != getEssId() ) {
      hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getEssId() );
    }
    return hTable;
  }

  /**
   * Populates the model using the data from the
   * initial parameters.
   * 
   * @param hTable - Hashtable.
   */
  public void populate( Hashtable hTable ) throws ConsoleException {
    LogUtilities.logEntry( this, "populate( Hashtable hTable )", "" );
    // Resets the access, configuration and data states so that none carries over from an earlier
    // populate.
    setAccessState( null );
    setConfigurationState( null );
    setDataState( null );
    try {
      setVolumeId( VolumeUtilities.getVolumeIdParam( hTable ) );
      setEssId( VolumeUtilities.getEssIdParam( hTable ) );
      // The lookup depends on both ids set just above. A server failure becomes a ConsoleException
      // passed to throwError.
      setVolume( VolumeUtilities.getVolumeByID( getEssDomainManager(), getEssId(), getVolumeId() ) );
    } catch ( NIServerException e ) {
      ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
      LogUtilities.throwError( this, "populate( Hashtable hTable )", ce );
    }
    LogUtilities.logExit( this, "populate( Hashtable hTable )", "" );
  }
}
