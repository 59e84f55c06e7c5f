package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * This is the view class that contains all of the GUI widgets associated
 * with the Paths Properties Page.
 */
public class PathsPropertiesPage extends EssPage 
{
  /**
   * Each table is built once and kept, so every call to create adds these same instances.
   */
  private EssTable m_dataTable;
  private EssTable m_labelTable;
  private WBoxLayout m_boxLayout;  


  /**
   * Get the facade parameters that need to be saved.  Override if you
   * have "getContextForFavorites" in your facade.
   *
   * @return The context for favorites.
   */
  public Hashtable getContextForFavorites()
  {
    LogUtilities.logEntry ( this, "getContextForFavorites ()", null );
    LogUtilities.logExit ( this, "getContextForFavorites ()", null );
    return null;
  } // getContextForFavorites


  /**
    * Get the model.
    *
    * @return the model
    */
  public PathsPropertiesModel getPathsPropertiesModel()
  {
     // m_model must be a PathsPropertiesModel here; any other type fails the cast.
     return (PathsPropertiesModel) this.m_model;
   }


   /**
   * Create the HTML view of the page: the label table followed by the data table.
   *
   * @return the BODY of the page.
   * @exception ConsoleException if an exception occurs during the creation.
   */
  public WContainer create()
    throws ConsoleException
  {
    LogUtilities.logEntry ( this, "create ()", null );
    
    this.setUserAssistanceText("UA text here");

    // The label table is added first so that it sits above the data table.
    getBoxLayout().add( getPathsPropertiesLabelTable() );

    getBoxLayout().add( getPathsPropertiesDataTable() );

    LogUtilities.logExit ( this, "create ()", null );
    
    // Always the same cached layout. Each call to create adds both tables to it again.
    return getBoxLayout();
  }

   private WBoxLayout getBoxLayout()
    {
    	LogUtilities.logEntry(this, "getBoxLayout ()", null);
    	
    	// Built once per page instance, so create and its return value share one container.
    	if (null==m_boxLayout)
    		m_boxLayout = new WBoxLayout();
    		
    	LogUtilities.logExit(this, "getBoxLayout ()", null);
    	return m_boxLayout;	
    }



  /**
   * Get the data table for this page.
   *
   * @return The table.
   */
  private EssTable getPathsPropertiesDataTable()
    throws com.ibm.storage.console.ConsoleException
  {
    LogUtilities.logEntry ( this, "getPathsPropertiesDataTable ()", null );

    // Lazily instantiate it
    if( null == m_dataTable ){

      // The getter called just below returns this same instance because the field is already set
      // by then, so no second table is built.
      m_dataTable = 
		  new EssTable(getPathsPropertiesModel().getPathsPropertiesDataTableModel(),
                        4095,
                        null,
                        getLocale(),
                        getConsole() );
       
      // Do not allow selection in the table
      getPathsPropertiesDataTable().setSelectionMode( -1 );      
      
    } // if

    LogUtilities.logExit ( this, "getPathsPropertiesDataTable ()", null );
    return m_dataTable;
  }


  /**
   * Get the top (label) table for this page.
   *
   * @return The table.
   */
  private EssTable getPathsPropertiesLabelTable()
    throws com.ibm.storage.console.ConsoleException
  { 
    LogUtilities.logEntry ( this, "getPathsPropertiesLabelTable ()", null );

    // Lazily instantiate it
    if( null == m_labelTable ){

      // Unlike the data table, this one gets 0 instead of 4095 and the page itself, and it keeps
      // its default selection mode.
      m_labelTable = 
		  new EssTable( getPathsPropertiesModel().getPathsPropertiesLabelTableModel(),
                        0,
                        this,
                        getLocale(),
                        getConsole() );
    } // if

    LogUtilities.logExit ( this, "getPathsPropertiesLabelTable ()", null );

    return m_labelTable;
  }
} // PathsPropertiesPage
