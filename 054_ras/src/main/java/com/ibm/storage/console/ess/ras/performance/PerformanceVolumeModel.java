package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the data model for the Performance Manager page for
 * volumes.
 */
public class PerformanceVolumeModel extends EssPageModel 
{

   
     /** Tab list model of the volume page */
     private PerformanceTabListModel volumeTabListModel = null;
	 	 	
     private PerformanceUtilities utilities = null;
     
     /** Collection located in performance package that maps table associated
        with page */
     private PerformanceVolumeTableModel  performanceVolumeTableModel =  null;
    
     /** Integer value indicating which if volume sum or volume list 
        is current selected filter */
     private int selectedFilter;
     
// /////////////////////////////////////////////////////////////////////////////
/// EXTERNAL METHODS
// /////////////////////////////////////////////////////////////////////////////

    /**
     * Initialize the data model for the Performance Manager page.
     */
    public PerformanceVolumeModel( EssDomainManager domainManager ) {
        super( domainManager);
    }
    
    /**
     * Sets the selected volume list filter
     * @param selectedHcdaFilter integer indicating whether the volume
     *          filter is to show volume sums or volumes.
     */
    public void setSelectedFilter( int selectedHcdaFilter )
            throws ConsoleException {
        LogUtilities.logEntry( this, "setSelectedFilter()", null );
        selectedFilter = selectedHcdaFilter;
        LogUtilities.logExit( this, "setSelectedFilter()", null );
    }

    /**
     * Gets the selected volume list filter
     * @return the selected filter
     */
    public int getSelectedFilter() throws ConsoleException {
        LogUtilities.logEntry( this, "getSelectedFilter()", null );
        LogUtilities.logExit( this, "getSelectedFilter()", null );
        return( selectedFilter );
    }

    /**
     * Returns data model (Table) representing volume table.
     *
     * @return the table data model
     */
    public PerformanceVolumeTableModel getTableModel() throws  ConsoleException 
	{
        LogUtilities.logEntry( this, "getTableModel()", null );
        if ( (null == performanceVolumeTableModel) ) 
		{
	        performanceVolumeTableModel =  new PerformanceVolumeTableModel(
                getEssDomainManager(),
                getConsoleResource(),
                1 == getMode());
 
	    }
        LogUtilities.logExit( this, "getTableModel()", null );
        return ( performanceVolumeTableModel );
    }
    
    /**
     * Returns the PerformanceUtilities object, creating it on first use.
     */
    public PerformanceUtilities getUtility()throws  ConsoleException 
	{
	   LogUtilities.logEntry(this, "getUtility()", null);
       if(utilities == null) utilities = new PerformanceUtilities(); 
	   LogUtilities.logExit(this, "getUtility()", null);
	   return utilities;
    }


     /**
     * Gets a vector of volume (sums or lists) from the resource collection 
     * in the PerformanceUtilities 
     *
     * @return the selected volume list as a Vector, or null for any other filter.
     */
    public Vector getVolume() throws ConsoleException
    {
        LogUtilities.logEntry( this, "getVolume()", null );
        try 
		{
            switch ( getSelectedFilter()) 
			{
                case 1:
                    return PerformanceUtilities.getVolumeSum();
                case 2:
                    // Both lists come from static PerformanceUtilities methods, not from the
                    // instance held by getUtility.
                    Vector volumeList = PerformanceUtilities.getVolumeList();
                    return volumeList;
            }
        }
        catch ( ConsoleException esx ) 
		{
            throw esx;
        }
        LogUtilities.logExit( this, "getVolume()", null );
        return null;
    }

	/**
     * Gets the volume Tab list model
     * @return the volume tab list model
     */
    public PerformanceTabListModel getVolumeTabListModel()
            throws ConsoleException {
        LogUtilities.logEntry( this, "getVolumeTabListModel", null );
        // Created on first call and reused afterwards.
        if ( null == volumeTabListModel ) {
            volumeTabListModel =
                    new PerformanceTabListModel( this.getEssDomainManager());
        }
        LogUtilities.logExit( this, "getVolumeTabListModel", null );
        return volumeTabListModel;
    }

     /**
     * Updates the page state from the information in the parameter Hashtable.
     * @param params the parameters passed on to the table model
     */
    public void populate( Hashtable params ) throws ConsoleException {
        getTableModel().populate( params, getVolume(), getSelectedFilter());
    }

    /**
     * Nothing to release for this model.
     */
    public void releaseResources() {
    }

    /**
     * Updates the timestamp
     */
    public String updateTimeStamp() {
        LogUtilities.logEntry(this, "updateTimeStamp(  )", null);
        Date refreshTime = new Date();
        // The current time is read once, so the date and time parts always come from the same
        // instant.
        DateFormat df = DateFormat.getDateInstance(
                DateFormat.FULL);
        String formatedDate = df.format(refreshTime);
        DateFormat tf = DateFormat.getTimeInstance();
        String formatedTime = tf.format(refreshTime);
        String dateTime = new StringBuffer().append(formatedDate).append(" ").
                append(formatedTime).toString();
        LogUtilities.logExit(this, "updateTimeStamp(  )", null);
        return dateTime;
    }

    /* This method is required by super, but we do not use */
    protected Hashtable getInitParams() throws ConsoleException {
        return null;
    }
}
