/*
 * Page model for the paths view. It owns two models, each created on first use: a
 * CsGeneralComponentModel for the storage complex, unit, image and LSS filter, and a
 * PathsTableModel for the path rows. populate must fill the filter first, because the table's
 * domain, ESS and LSS IDs are read from the filter's selections before the table is populated.
 * deletePaths goes through the table model, and getInitParams captures the filter's current
 * selections. releaseResources detaches the table's listeners for the selected image and drops the
 * models, after which the getters build new ones for any model that was dropped.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Hashtable;

/**
 * Model for Path View.
 */
public class PathsModel extends EssPageModel {
  
    /**
     * Both fields stay null until their getter first runs, and are set back to null by
     * releaseResources.
     */
    private CsGeneralComponentModel generalModel;
    private PathsTableModel pathsTableModel;
    
    /**
     * Constructor for PathsModel.
     * @param domainManager
     */
    public PathsModel(EssDomainManager domainManager) {
        super(domainManager);
        LogUtilities.logEntry(this, "PathsModel( EssDomainManager ) constructor" , null);
    }
    
    /**
     * @return 
     *      CsGeneralComponentModel for the Paths View.
     * @exception ConsoleException
     *      if an error occurs
     */
    public CsGeneralComponentModel getGeneralModel()
        throws ConsoleException {
        LogUtilities.logEntry(this, "getGeneralModel ()" , "");

        // Built once, then the same instance is returned. The flags enable the storage plex, unit,
        // LPAR and LSS choices and leave host attachment and volume group off.
        if ( null == generalModel ) {
            generalModel =
	            new CsGeneralComponentModel( getEssDomainManager(), //EssDomainManager
	                            null, //chooser
	                            true, //storage plex
	                            true, //unit
	                            true, //LPAR
	                            true, //LSS
	                            false, //host attachment
	                            false, //volume group
	                            null,
	                            getConsoleResource(), //console resource
	                            true);
        }  
      
      
      LogUtilities.logExit(this, "getGeneralModel ()" , "");

      return generalModel;
      
    }
    
	
    /**
     * @return 
     *      PathsTableModel for the Paths View.
     * @exception ConsoleException
     *      if an error occurs
     */
    public PathsTableModel getPathsTableModel()
        throws ConsoleException {
        LogUtilities.logEntry(this, "getPathsTableModel ()" , "");

        // Built on first use with this page's domain manager and console resource, then reused
        // until releaseResources clears it.
        if ( null == pathsTableModel ) {
            pathsTableModel = new PathsTableModel( getEssDomainManager() , getConsoleResource() );
        }
      
      
        LogUtilities.logExit(this, "getPathsTableModel ()" , "");

        return pathsTableModel;
      
    }  

    /**
     * Deletes the given paths.
     * 
     * @param rows
     * @return DeletePathBean
     * @exception ConsoleException
     *      if an error occurs
     */
    public DeletePathBean deletePaths(NILogicalPPRCPathBean[] rows) throws ConsoleException {
        LogUtilities.logEntry(this, "deletePaths ( NILogicalPPRCPathBean[] )" , "");
        
        // Delegates to the table model, creating it if needed, and returns its DeletePathBean.
        DeletePathBean resultCodes = getPathsTableModel().deletePaths(rows);

        LogUtilities.logExit(this, "deletePaths ( NILogicalPPRCPathBean[] )", "");
        
        return resultCodes;
    }
    
    /**
     * Populates the filter and the paths table.
     * 
     * @param params
     *      Table of objects.
     * @exception ConsoleException
     *      if an error occurs
     * @exception MultipleConsoleExceptions
     *      if an error occurs
     */
    public void populate( Hashtable params ) throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "populate ( Hashtable )" ,
                              params + "");
               
        // The filter must be populated from params first, since the three setters below read its
        // selected storage complex, storage image and LSS.
        getGeneralModel().populate(params);
        getPathsTableModel().setEssDomainID(getGeneralModel().getSelectedStorageComplex());
        getPathsTableModel().setEssID(getGeneralModel().getSelectedStorageImage());
        getPathsTableModel().setLssID(getGeneralModel().getSelectedLss());
        // Runs only after all three IDs have been copied from the filter.
        getPathsTableModel().populate();
        
        LogUtilities.logExit(this, "populate ( Hashtable )", null);
    }
    
    /**
     * Releases the table and filter models.
     */
    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources ()" , null);
        
        // The table model is dropped only when both models exist and a storage image is selected;
        // otherwise it is kept, while the filter model below is still released.
        if(null != pathsTableModel && null != generalModel){
            NIESSID selectedEss = generalModel.getSelectedStorageImage();
        	if(null != selectedEss){
                // Remove the event listeners for the selected storage image
                try {
                    // A failure to remove the listeners is logged and the release continues.
                    pathsTableModel.removeEventListeners(selectedEss);
                }
                catch (ConsoleException ex) {
                    LogUtilities.logError(this, "releaseResources ()", ex);
                }

        	    pathsTableModel = null;
        	}
        }
        
        if(null != generalModel){
            generalModel.releaseResources();
        	generalModel = null;
        }
        
        LogUtilities.logExit(this, "releaseResources ()", null);
    }
    
    /**
     * @return Hashtable
     * @exception ConsoleException
     *      if an error occurs
     */
    protected Hashtable getInitParams() throws ConsoleException {
        LogUtilities.logEntry(this, "getInitParams ()" , null);
        // Each selection is added only when it is non-null, since Hashtable rejects null values;
        // keys for filters with nothing selected are absent from the result.
        Hashtable hash = new Hashtable();
       
        if ( null != getGeneralModel().getSelectedStorageComplex() ) {
            hash.put("SELECTED_STORAGE_PLEX", getGeneralModel().getSelectedStorageComplex());
        }
        
        if ( null != getGeneralModel().getSelectedStorageUnit() ) {
            hash.put("SELECTED_STORAGE_UNIT", getGeneralModel().getSelectedStorageUnit() );
        }
        
        if ( null != getGeneralModel().getSelectedStorageImage() ) {
            hash.put("CURRENT_SELECTIONS_USR.ESSID", getGeneralModel().getSelectedStorageImage());
        }
        
        if ( null != getGeneralModel().getSelectedType() ) {
            hash.put("SELECTED_TYPE", getGeneralModel().getSelectedType() );
        }
        
        if ( null != getGeneralModel().getSelectedLss() ) {
            hash.put("SELECTED_LSS", getGeneralModel().getSelectedLss() );
        }
        
        if ( null != getGeneralModel().getSelectedHostAttachment() ) {
            hash.put("SELECTED_HOST_ATTACH", getGeneralModel().getSelectedHostAttachment() );
        }
        
        if ( null != getGeneralModel().getSelectedVolumeGroup() ) {
            hash.put("SELECTED_VOL_GROUP", getGeneralModel().getSelectedVolumeGroup() );
        }
        
        if ( null != getGeneralModel().getSelectedStorageType() ) {
            hash.put("SELECTED_STORAGE_TYPE", getGeneralModel().getSelectedStorageType() );
        }
        
        
        LogUtilities.logExit(this, "getInitParams ()", null);
        
        return hash;
    }
}
