package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Class for the Notebook UI for ESS Storage Units Properties ( Reef ).
 * <p>
 * Extends the Storage Unit Properties Notebook to display the properties of
 * Reef Storage Units, with the General Tab and the Hardware Tab.
 */
public class StorageUnitReefPropertiesNotebook extends EssUnitPropsNotebook
{

    /**
     * Shortcut for casting the model to the specific type enabling easy
     * reference and access.
     * 
     * @return the model of this notebook
     */
    public EssUnitPropsModel getModel()
    {
        // m_model must be a StorageUnitReefPropertiesModel, or this cast throws
        // ClassCastException.
        return (StorageUnitReefPropertiesModel) m_model;
    }

    /**
     * create
     * 
     * @return the notebook container
     * @throws ConsoleException
     */
    public WContainer create() throws ConsoleException
    {
        // The notebook is initialized before any tab is added. Each tab gets this page before its
        // init.
        LogUtilities.logEntry(this, "create()", null);

        // Initialize the Notebook UI components - the top label and the
        // Notebook
        initNotebook();

        // Create General Tab
        getGeneralTab().setPage(this);
        getGeneralTab().init();
        // The General tab is added first, so it is page index 0.
        addTab(getGeneralTab());

        // Creating the Hardware Tab
        getHardwareTab().setPage(this);
        getHardwareTab().init();
        // The Hardware tab is page index 1.
        addTab(getHardwareTab());

        // set first tab to selected by default
        getNotebook().setCurrentPageIndex(0);

        LogUtilities.logExit(this, "create()", null);
        // Page 0, the General tab, is shown first.
        return getNotebook();
    }

}
