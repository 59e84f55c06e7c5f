package com.ibm.storage.console.ess.cfg.managecfgfiles;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;

import java.util.Hashtable;

/**
 * The model for the configuration files panel.
 */
public class MainConfigurationFilesModel extends EssPageModel
{
    // Members
    private ConfigurationFilesTableModel configFilesTableModel;

    /**
     * Stays null until setSecurityRepository is called; populate passes this field unchanged to
     * openEnterprise.
     */
    private ISecurityRepository securityRepository;

    /**
     * Constructor.
     * @param domainManager The model's reference to the domain manager.
     */
    public MainConfigurationFilesModel ( EssDomainManager domainManager )
    {
        super ( domainManager );
        LogUtilities.log ( this, "MainConfigurationFilesModel()", null );
    }

    /**
     * Close an enterprise.
     * 
     * @param params Parameters for the long running task.
     * @throws ConsoleException  Thrown if the long running task fails.
     */
    public void closeEnterpriseLRT ( Hashtable params ) throws ConsoleException
    {
        String method = "closeEnterpriseLRT(Hashtable)";
        LogUtilities.logEntry ( this, method, "Params : " + params );

        // The LRT methods hand the work and this model to ConfigurationFilesLRTs, which reads the
        // parameters; exceptions from the task propagate to the caller.
        ConfigurationFilesLRTs.closeEnterpriseLRT ( params, this );

        LogUtilities.logExit ( this, method, null );
    }

    /**
     * Create an enterprise.
     * 
     * @param params Parameters for the long running task.
     * @throws ConsoleException  Thrown if the long running task fails.
     */
    public void createEnterpriseLRT ( Hashtable params ) throws ConsoleException
    {
        String method = "createEnterpriseLRT(Hashtable)";
        LogUtilities.logEntry ( this, method, "Params : " + params );

        ConfigurationFilesLRTs.createEnterpriseLRT ( params, this );

        LogUtilities.logExit ( this, method, null );
    }

    /**
     * Delete an enterprise.
     * 
     * @param params Parameters for the long running task.
     * @throws ConsoleException  Thrown if the long running task fails.
     */
    public void deleteEnterpriseLRT ( Hashtable params ) throws ConsoleException
    {
        String method = "deleteEnterpriseLRT(Hashtable)";
        LogUtilities.logEntry ( this, method, "Params : " + params );

        ConfigurationFilesLRTs.deleteEnterpriseLRT ( params, this );

        LogUtilities.logExit ( this, method, null );
    }

    /**
     * Export enterprise to XML file.
     * 
     * @param enterpriseId enterprise ID for which export will be performed.
     * @param securityRepository security repository
     * @throws ConsoleException if an error occur
     */
    public String exportEnterprise ( NIEnterpriseID enterpriseId, ISecurityRepository securityRepository )
        throws ConsoleException
    {
        String method = "exportEnterprise( NIEnterpriseID, ISecurityRepository  )";
        LogUtilities.logEntry ( this, method, "EnterpriseId : " + enterpriseId );

        // Uses the repository passed in, not the securityRepository field set through
        // setSecurityRepository.
        String fileName = ConfigurationFilesUtils.exportEnterpriseToXmlFile ( enterpriseId, securityRepository, getOfflineDomainManager () );

        LogUtilities.logExit ( this, method, fileName );

        return fileName;
    }

    /**
     * @return the model to supply data to the table.
     */
    public ConfigurationFilesTableModel getConfigFilesTableModel () throws ConsoleException
    {
        String method = "getConfigFilesTableModel(  )";
        LogUtilities.logEntry ( this, method, null );

        // Created lazily on first access. After releaseResources a new instance is built here,
        // with fresh columns and no rows or selection.
        if ( configFilesTableModel == null )
        {
            setConfigFilesTableModel ( new ConfigurationFilesTableModel ( getEssDomainManager (), getConsoleResource () ) );
        }

        LogUtilities.logExit ( this, method, null );
        return configFilesTableModel;
    }

    /**
     * Build the hashtable that needs to be supplied to this class's populate method.
     * 
     * @return The populate parameters.
     */
    public Hashtable getInitParams ()
    {
        String method = "getInitParams( )";
        LogUtilities.logEntry ( this, method, null );

        /* Instantiate our result */
        Hashtable initParams = new Hashtable ();

        LogUtilities.logExit ( this, method, "" + initParams );

        return initParams;
    }

    /**
     * Get the offline domain manager.
     * 
     * @return offline domain manager.
     */
    public EssDomainManagerOffline getOfflineDomainManager ()
    {
        String method = "getOfflineDomainManager(  )";
        LogUtilities.log ( this, method, null );
        // Assumes the domain manager given to the constructor is an EssDomainManagerOffline; any
        // other kind throws ClassCastException.
        return (EssDomainManagerOffline) getEssDomainManager ();
    }

    /**
     *
     * @return opened enterprise
     */
    public NIEnterprise getOpenedEnterprise () throws ConsoleException
    {
        String method = "getOpenedEnterprise(  )";
        LogUtilities.logEntry ( this, method, null );

        NIEnterprise openEnterprise = null;
        // Get opened enterprise.
        openEnterprise = ConfigurationFilesUtils.getOpenedEnterprise ( getOfflineDomainManager () );

        LogUtilities.logExit ( this, method, "" + openEnterprise );

        return openEnterprise;
    }

    /**
     * Determine if current open enterprise has pending changes.
     * @return true if current open enterprise has pending changes
     */
    public boolean hasOpenedEnterpriseChagesPending () throws ConsoleException
    {
        String methodName = "hasOpenedEnterpriseChagesPending(  )";
        LogUtilities.logEntry ( this, methodName, null );

        boolean hasChanges = false;
        // Check opened enterprise for pending changes.
        hasChanges = ConfigurationFilesUtils.hasOpenedEnterpriseChagesPending ( getOfflineDomainManager () );

        LogUtilities.logExit ( this, methodName, "" + hasChanges );

        return hasChanges;
    }

    /**
     * Verify if default enterprise is selected in table.
     * 
     * @return true if default enterprise is selected
     * @throws ConsoleException if an error occur
     */
    public boolean isDefaultEnterpriseSelected () throws ConsoleException
    {
        String method = "isDefaultEnterpriseSelected()";
        LogUtilities.logEntry ( this, method, null );

        boolean isSelected = false;
        // May be null when no row is selected or the selection could not be read; it is passed on
        // unchanged.
        NIEnterpriseID selectedEnterpriseId = getConfigFilesTableModel ().getSelectedEnterpriseID ();

        isSelected = ConfigurationFilesUtils.isDefaultEnterprise ( selectedEnterpriseId, getOfflineDomainManager () );

        LogUtilities.logExit ( this, method, "" + isSelected );

        return isSelected;
    }

    /**
     * Determine if enterprise is opened.
     * 
     * @param enterpriseId enterprise id
     * @return true if enterprise is opened
     * @throws ConsoleException if an error occur
     */
    public boolean isEnterpriseOpened ( NIEnterpriseID enterpriseId ) throws ConsoleException
    {
        String method = "isEnterpriseOpened(NIEnterpriseID)";
        LogUtilities.logEntry ( this, method, "" + enterpriseId );

        boolean isOpen = false;

        isOpen = ConfigurationFilesUtils.isEnterpriseOpened ( enterpriseId, getOfflineDomainManager () );

        LogUtilities.logExit ( this, method, "" + isOpen );

        return isOpen;
    }

    /**
     * Determine if last opened enterprise is a new created one and still not saved.
     * @return true if enterprise is new
     */
    public boolean isOpenedEnterpriseNew () throws ConsoleException
    {
        String methodName = "isOpenedEnterpriseNew()";
        LogUtilities.logEntry ( this, methodName, null );

        boolean isNew = false;

        NIEnterprise openedEnterprise = getOpenedEnterprise ();
        isNew = ConfigurationFilesUtils.isEnterpriseNew ( openedEnterprise );

        LogUtilities.logExit ( this, methodName, "" + isNew );

        return isNew;
    }

    /**
     * Determine if selected enterprise is opened.
     * @return true if enterprise is opened
     * @throws ConsoleException if an error occur
     */
    public boolean isSelectedEnterpriseOpened () throws ConsoleException
    {
        String method = "isSelectedEnterpriseOpened()";
        LogUtilities.logEntry ( this, method, null );

        boolean isOpen = false;

        NIEnterpriseID enterpriseID = getConfigFilesTableModel ().getSelectedEnterpriseID ();

        LogUtilities.log ( this, method, null == enterpriseID ? "selected enterprise is null" : "selected enterprise not null" );
        // A null ID from an empty selection is passed on as is; the log line above records that
        // case.
        isOpen = isEnterpriseOpened ( enterpriseID );
        LogUtilities.log ( this, method, isOpen ? "selected enterprise is open" : "selected enterprise is closed" );

        LogUtilities.logExit ( this, method, "" + isOpen );

        return isOpen;
    }

    /**
     * Open an enterprise.
     * 
     * @param params Parameters for the long running task.
     * @throws ConsoleException  Thrown if the long running task fails.
     */
    public void openEnterpriseLRT ( Hashtable params ) throws ConsoleException
    {
        String method = "openEnterpriseLRT(Hashtable)";
        LogUtilities.logEntry ( this, method, "Params : " + params );

        ConfigurationFilesLRTs.openEnterpriseLRT ( params, this );

        LogUtilities.logExit ( this, method, null );
    }

    /**
     * Open the current enterprise (or the default one) if needed and populate the table
     * with all available enterprises.
     * 
     * @param initParams Parameters for the populate method.
     * @throws ConsoleException  Thrown if any of the populate methods fail.
     */
    public void populate ( Hashtable initParams ) throws ConsoleException
    {
        String method = "populate( Hashtable )";
        // The entries of initParams are not read here; they only appear in the log.
        LogUtilities.logEntry ( this, method, "" + initParams );

        // Check if global enterprise id is opened
        // If not try to open it.
        NIEnterpriseID crtEnterpriseId = getOfflineDomainManager ().getEnterpriseId ();

        // The default enterprise is looked up before any open attempt, so the fallback and the
        // save check below use that same object.
        boolean crtEnterpriseIsOpen = isEnterpriseOpened ( crtEnterpriseId );
        NIEnterprise defaultEnterprise = ConfigurationFilesUtils.getDefaultEnterprise ( getOfflineDomainManager () );

        // Try to open global enterprise (or default if global enterprise cannot be opened).
        if ( !crtEnterpriseIsOpen )
        {
            // First try to open the domain manager's current enterprise. Any exception is logged
            // and not rethrown, so the table is still populated when opening fails.
            try
            {
                ConfigurationFilesUtils.openEnterprise ( crtEnterpriseId, false, getSecurityRepository (), getOfflineDomainManager () );

                crtEnterpriseIsOpen = true;
            }
            catch ( Exception e )
            {
                // We already have the value false for the variable crtEnterpriseIsOpen.
                LogUtilities.log ( this, method, e.getMessage () );
            }

            // Fall back to the default enterprise only when opening the current one failed. If
            // defaultEnterprise is null, getID throws inside this try, and that exception is
            // logged like any other open failure.
            if ( !crtEnterpriseIsOpen )
            {
                try
                {
                    // Open default enterprise.
                    NIEnterpriseID defaultEnterpriseId = (NIEnterpriseID) defaultEnterprise.getID ();
                    ConfigurationFilesUtils.openEnterprise ( defaultEnterpriseId, false, getSecurityRepository (), getOfflineDomainManager () );
                }
                catch ( Exception e )
                {
                    LogUtilities.log ( this, method, e.getMessage () );
                }
            }
        }

        // Once the tries to open an enterprise are done, check if the default
        // enterprise is a new enterprise; if so, save the current enterprise.
        if ( ( null != defaultEnterprise ) && ConfigurationFilesUtils.isEnterpriseNew ( defaultEnterprise ) )
        {
            ConfigurationFilesUtils.saveCurrentEnterprise ( getOfflineDomainManager () );
        }

        // Populate table with all available enterprises.
        getConfigFilesTableModel ().populate ();

        LogUtilities.logExit ( this, method, null );
    }

    /**
     * Release the table model so that it is recreated on next access.
     */
    public void releaseResources ()
    {
        String method = "releaseResources()";
        LogUtilities.logEntry ( this, method, null );

        // Drops the only reference held here; the next getConfigFilesTableModel call builds a
        // replacement.
        configFilesTableModel = null;

        LogUtilities.logExit ( this, method, null );
    }

    /**
     * Save an enterprise.
     * 
     * @param params Parameters for the long running task.
     * @throws ConsoleException  Thrown if the long running task fails.
     */
    public void saveEnterpriseLRT ( Hashtable params ) throws ConsoleException
    {
        String method = "saveEnterpriseLRT(Hashtable)";
        LogUtilities.logEntry ( this, method, "Params : " + params );

        ConfigurationFilesLRTs.saveEnterpriseLRT ( params, this );

        LogUtilities.logExit ( this, method, null );
    }

    /* ========================================================================
     * Accessors
     * ======================================================================== */
    /**
     * @param spTableModel The model to supply data to the table.
     */
    private void setConfigFilesTableModel ( ConfigurationFilesTableModel spTableModel )
    {
        String method = "setConfigFilesTableModel( ConfigurationFilesTableModel )";
        LogUtilities.log ( this, method, "" + spTableModel );

        configFilesTableModel = spTableModel;
    }

    /**
     * @return Returns the security repository.
     */
    public ISecurityRepository getSecurityRepository ()
    {
        String method = "getSecurityRepository( )";
        LogUtilities.log ( this, method, "" + securityRepository );
        return securityRepository;
    }

    /**
     * @param security The security repository to set.
     */
    public void setSecurityRepository ( ISecurityRepository security )
    {
        String method = "setSecurityRepository( ISecurityRepository )";
        LogUtilities.log ( this, method, "" + security );
        securityRepository = security;
    }
}
