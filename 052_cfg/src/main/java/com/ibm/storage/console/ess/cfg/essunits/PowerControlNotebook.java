/*
 * Builds the power control notebook from two tabs, one for the control mode and one for power on
 * and off, and both reach the PowerControlModel held by this page. Each tab is created on first
 * use, bound to this page and initialised once. refresh then shows the control mode tab only while
 * the unit reports power on.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class PowerControlNotebook extends EssNotebookPage 
{
    private PowerControlTab controlModeTab;
    private PowerOnOffTab   powerOnOffTab;


    private WBoxLayout boxLayout;
    public PowerControlNotebook()
    {
        super();    
    }

    public Hashtable getContextForFavorites()
    {
        LogUtilities.logEntry(this, "getContextForFavorites()", null);
        
        LogUtilities.logExit(this, "getContextForFavorites()", null);
        return null;
    }   

    /**
     * Returns the same tab on every call; setPage runs before init, so the tab is bound to this
     * page before it initialises.
     */
    public PowerControlTab getControlModeTab() throws ConsoleException {
        if ( null == controlModeTab ) {
            controlModeTab = new PowerControlTab();
            controlModeTab.setPage( this );
            controlModeTab.init();
        }
        
        return controlModeTab ;    
    }
    
    public PowerControlModel getModel() {
        // Casts the inherited model, so the page must be given a PowerControlModel or this throws
        // ClassCastException.
        return ( PowerControlModel ) m_model ;
    }
    
    public PowerOnOffTab getPowerOnOffTab() throws ConsoleException {
        if ( null == powerOnOffTab ) {
            powerOnOffTab = new PowerOnOffTab();
            powerOnOffTab.setPage( this );
            powerOnOffTab.init();
        }
        
        return powerOnOffTab ;    
    }
    
    public WContainer create() throws ConsoleException
    {
        LogUtilities.logEntry(this, "create()", null);
        //create the notebook (it is inherited from EssNotebookPage)
        initNotebook();
        
        //add the controlModeTab
        addTab( getControlModeTab() );
        
        addTab( getPowerOnOffTab() );
        
        // Both tabs are added first, and refresh then removes the control mode tab if the unit is
        // not powered on.
        refresh();
        
        // Selects the first tab that remains, which is the power on/off tab when the control mode
        // tab was removed.
        getNotebook().setCurrentPageIndex( 0 );
        
        LogUtilities.logExit(this, "create()", null);
        return getNotebook();
    }
   
    public void destroy()
    {
        LogUtilities.logEntry(this, "destroy()", null);
        
        LogUtilities.logExit(this, "destroy()", null);
    }

    public void refresh() {
        LogUtilities.logEntry( this, "refresh()", null );        
        
        try {        
            // Any state other than 0, including the pending states, counts as not on and hides the
            // tab.
            if ( getModel().isPowerOn() && ! containsTab( getControlModeTab() ) ) {                
                addTab( getControlModeTab() );
            }
            else if ( ! getModel().isPowerOn() && containsTab( getControlModeTab() ) ) {                
                removeTab( getControlModeTab() );
            }        
        } 
        catch ( ConsoleException cExc ) {
            // A failed power state lookup is only logged, and the tabs stay as they were.
            LogUtilities.logError( this, "refresh(  )", cExc );
        }
        
        LogUtilities.logExit( this, "refresh()", null );
    }    

}
