package com.ibm.storage.console.ess.cs.paths;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * This is the model class that contains all of the
 * state associated with the Paths Properties Page.
 */
public class PathsPropertiesModel extends EssPageModel
{
  /**
   * Holds the model for the data table, whatever its name suggests.
   * getPathsPropertiesDataTableModel creates it on first use.
   */
  private PathsPropertiesDataTableModel m_labelDataModel;
  /**
   * Holds the model for the label table. getPathsPropertiesLabelTableModel creates it on first
   * use.
   */
  private PathsPropertiesLabelTableModel m_labelTableModel;

  public PathsPropertiesModel( EssDomainManager inDomainManager )
  {
    super( inDomainManager );

    LogUtilities.logEntry ( this, "PathsPropertiesModel constructor", null );

    LogUtilities.logExit( this, "PathsPropertiesModel constructor", null );
  }


  /**
   * Get the model for the data part of the properties table.  If we have
   * to lazily instantiate it.
   *
   * @return The model.
   */
  public PathsPropertiesDataTableModel getPathsPropertiesDataTableModel()
    throws ConsoleException
  {
    LogUtilities.logEntry( this, "getPathsPropertiesDataTableModel ()", "" );

    // Built once and then reused, so a repeated populate refills the same model the page's table
    // already holds.
    if( null == m_labelDataModel ){
      m_labelDataModel = new PathsPropertiesDataTableModel( getEssDomainManager(),
                                                               true,
                                                               null,
                                                               getConsoleResource() );
    } // if

    LogUtilities.logExit( this, "getPathsPropertiesDataTableModel ()", "" );
    return m_labelDataModel;
  }

  /**
   * Get the model for the top part (label) of the properties table.  If we have
   * to lazily instantiate it.
   *
   * @return The model.
   */
  public PathsPropertiesLabelTableModel getPathsPropertiesLabelTableModel()
    throws ConsoleException
  {
    LogUtilities.logEntry( this, "getPathsPropertiesLabelTableModel ()", "" );

    if( null == m_labelTableModel ){
      m_labelTableModel = new PathsPropertiesLabelTableModel( getEssDomainManager(),
                                                              true,
                                                              null,
                                                              getConsoleResource() );
    } // if

    LogUtilities.logExit( this, "getPathsPropertiesLabelTableModel ()", "" );
    return m_labelTableModel;
  }

  /**
   * Load the model.
   * @param inParameters any input parameters passed around.
   *
   * @throws ConsoleException if there is a problem when communicating with the server
   */
  public void populate( Hashtable inParameters )
    throws ConsoleException 
  {

    LogUtilities.logEntry ( this, "populate ( Hashtable )", "" + inParameters );

    // Each call goes through the getter, so a model not yet created is built before it is filled.
    // inParameters is only logged.
    this.getPathsPropertiesLabelTableModel().populate();
    this.getPathsPropertiesDataTableModel().populate();

    LogUtilities.logExit( this, "populate ( Hashtable )", null );
  } // populate

  /**
   * Nothing is released here; both table models stay cached for the life of this object.
   */
  public void releaseResources()
  {
    LogUtilities.logEntry( this, "releaseResources ()", null );

    LogUtilities.logExit( this, "releaseResources ()", null );
  }

  protected Hashtable getInitParams()
    throws ConsoleException 
  {
    LogUtilities.logEntry( this, "getInitParams ()", null );

    LogUtilities.logExit( this, "getInitParams ()", null );
    // Returns null, so this page hands no initial parameters on.
    return null;
  }
} // PathsPropertiesModel
