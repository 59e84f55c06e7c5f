package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Model representing the page used to check for updates.
 * 
 */
public class CheckForFirmwareUpdateModel extends EssPageModel
{

    /**
     * Constructor used to create a CheckForFirmwareUpdateModel, passing the da reference used for calling the NI layer.
     * 
     * @param domainManager
     */
    public CheckForFirmwareUpdateModel( EssDomainManager domainManager )
    {
        // call super's constructor - always executed first.
        super( domainManager );
        // log entry
        LogUtilities.logEntry( this , "CheckForFirmwareUpdateModel( EssDomainManager domainManager )" , null );

    }

    /**
     * Populate the model
     * 
     * @param arg0
     * @throws ConsoleException
     */
    public void populate( Hashtable arg0 ) throws ConsoleException
    {
        // The page shows only static text and a link, so the parameters are ignored and nothing is
        // loaded.
        LogUtilities.logEntry( this , "populate( Hashtable arg0 )" , null );
        
        //default initialization does not set anything
        
        LogUtilities.logExit( this , "populate( Hashtable arg0 )" , null );
    }

    /**
     * Release resources
     */
    public void releaseResources(  )
    {
        // No fields to clear, so only entry and exit are logged.
        LogUtilities.logEntry( this , "releaseResources()" , null );

        LogUtilities.logExit( this , "releaseResources()" , null );

    }

    /**
     * Get the initial Params
     * 
     * @return null
     * @throws ConsoleException
     */
    protected Hashtable getInitParams(  ) throws ConsoleException
    {
        // No initial parameters for this page.
        return null;
    }

}
