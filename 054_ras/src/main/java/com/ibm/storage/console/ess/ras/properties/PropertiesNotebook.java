package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Notebook holding the Status, General and Maintenance tabs. Status and Maintenance are added only
 * in realtime mode (1).
 */
public class PropertiesNotebook extends EssNotebookPage {

    
    public Hashtable getContextForFavorites() {
        LogUtilities.logEntry(this, "getContextForFavorites()", null);
        LogUtilities.logExit(this, "getContextForFavorites()", null);
        return null;
    }

    public PropertiesModel getModel() {
        // The page's model must be a PropertiesModel, or the cast throws ClassCastException.
        return (PropertiesModel) m_model;
    }

    /*********************************************************************
     * 
     * @return a PropertiesGeneralTab
     */
    public PropertiesGeneralTab getPropertiesGeneralTab() {
        if( propertiesGeneralTab == null )
            propertiesGeneralTab = new PropertiesGeneralTab();
        return propertiesGeneralTab;
    }

    /*********************************************************************
     * 
     * @return a PropertiesMaintenanceTab
     */
    public PropertiesMaintenanceTab getPropertiesMaintenanceTab() {
        LogUtilities.logEntry(this, "getGeneralTab()",null);
        if( propertiesMaintenanceTab == null ) {
            propertiesMaintenanceTab = new PropertiesMaintenanceTab();
        }
        LogUtilities.logExit(this, "getGeneralTab()", null);
        return propertiesMaintenanceTab;
    }

    /*********************************************************************
     * 
     * @return a PropertiesStatusTab
     */
    public PropertiesStatusTab getPropertiesStatusTab() {
        if( propertiesStatusTab == null )
            propertiesStatusTab = new PropertiesStatusTab();
        return propertiesStatusTab;
    }

    /**
     * 
     * @param cEvent
     * @return whether the notebook was applied
     * @throws ConsoleException
     */
    public boolean applyNotebook( CommandEvent cEvent )
        throws ConsoleException {
        LogUtilities.logEntry(this, "applyNotebook(CommandEvent)", null);
        // Changes are applied and the page marked dirty only when the superclass accepts the
        // apply.
        boolean result = super.applyNotebook( cEvent );
        if( result ) {
            //apply the changes
            getModel().applyChanges();
            setDirty( 
                cEvent.getTriggerContext() );
        }
        LogUtilities.logExit(this, "applyNotebook(CommandEvent)", null);
        return result;
    }
    /***********************************************************************
     * create the contents of the page
     * @return the notebook
     */
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create()", null);
        initNotebook();
        // NOTEBOOK_TAB is a page index in string form, and the add order below fixes the indexes.
        // In realtime mode 0 is Status, 1 is General and 2 is Maintenance. Offline, General is the
        // only tab, at index 0.
        String notebookTab = (String)getModel().getParams().get( "NOTEBOOK_TAB" );
        //only add the Status Tab when the page is in REALTIME mode
        if ( getMode() == 1 )
        {
            // setPage comes before init so the tab already has its page. PropertiesGeneralTab
            // reads its model and strings through getPage().
            getPropertiesStatusTab().setPage(this);    
            getPropertiesStatusTab().init();
            //add the status tab
            addTab( getPropertiesStatusTab() );
        }
        getPropertiesGeneralTab().setPage(this);
        getPropertiesGeneralTab().init();
        //add the general tab
        addTab( getPropertiesGeneralTab() );
        //only add the maintenance tab in REALTIME mode
        if ( getMode() == 1 )
        {
            getPropertiesMaintenanceTab().setPage(this);
            getPropertiesMaintenanceTab().init();
            //add the maintenance tab
            addTab( getPropertiesMaintenanceTab() );
        }
        
        //check to see if we have the tab index param
        if( null == notebookTab ) {
            //set the home page as the default page displayed
            getNotebook().setCurrentPageIndex( 0 );
        }// if index is null
        else {
            // A non-numeric value throws NumberFormatException, which is not caught here.
            int pageIndex = Integer.parseInt( notebookTab );
            getNotebook().setCurrentPageIndex( pageIndex );
        }
        //this hides the OK, APPLY and CANCEL buttons in the page.
        WButton applyBtn = (WButton)getNotebook().getInputComponent( 
            "button_action_apply" );
        // The lookups use the notebook's button names, and each cast requires a WButton. With all
        // three hidden, the notebook offers no OK, Apply or Cancel.
        applyBtn.setVisible( false );
        WButton okBtn = (WButton)getNotebook().getInputComponent( 
            "button_action_ok" );
        okBtn.setVisible( false );
        WButton cancelBtn = (WButton)getNotebook().getInputComponent( 
            "button_action_cancel" );
        cancelBtn.setVisible( false );
        LogUtilities.logExit(this, "create()", null);
        return getNotebook();
    }//end create method
    /*********************************************************************
     * Handles a browser refresh of the page
     * @param tc
     */
    public void browserRefresh( TriggerContext tc ) {
        LogUtilities.logEntry(
            this,
            "browserRefresh(TriggerContext)",
            "" + tc );
        super.browserRefresh( tc );
        swapByEvents( tc );
        LogUtilities.logExit(
            this,
            "browserRefresh(TriggerContext)",
            "was called refresh " + tc );
    }// end browserRefresh
    /**
     * Refreshes this page
     */
    public void refresh() {
        LogUtilities.logEntry( this, "refresh()", null );
        LogUtilities.logExit(this, "refresh()", null);
    }
    
    
    /**The Status Tab of the PropertiesNotebook***/
    private PropertiesStatusTab propertiesStatusTab;
    /**The General Tab of the PropertiesNotebook***/
    private PropertiesGeneralTab propertiesGeneralTab;
    
    /**The Maintenance Tab of the PropertiesNotebook***/
    private PropertiesMaintenanceTab propertiesMaintenanceTab;
    
}
