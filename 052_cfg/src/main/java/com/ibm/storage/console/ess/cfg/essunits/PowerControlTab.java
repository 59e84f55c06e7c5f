/*
 * Shows the current local or remote power control label in a disabled text field, and offers a
 * combo box, backed by the model's mode list, for choosing a remote power control mode. The combo
 * box is enabled only while the model reports a remote mode. apply writes the selected mode to the
 * facility through the domain service and marks the page dirty on success. All facility and
 * service lookups go through the notebook's model, so the page must be set before create is
 * called.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;

public class PowerControlTab extends EssNotebookTab
{
    private WBoxLayout mainBoxLayout;
    private WComboBox  comboRmtPwrCtrlMode ;
    private WTextEntry txtLocalRemote;
    
    public PowerControlTab()
    {
        super();
    }
 
    public WComboBox getComboRmtPwrCtrlMode() 
    {
        LogUtilities.logEntry(this, "getComboRmtPwrCtrlMode()", null);
        
        // Built once and then reused by create, refresh, enable and apply.
        if ( comboRmtPwrCtrlMode == null )
        {
            comboRmtPwrCtrlMode = PsUtilities.createComboBox("LAB_ESS_UNITS_POWER_SET_PWR_CTRL_MODE_LBL",
                                        getPage().getString("LAB_ESS_UNITS_POWER_SET_PWR_CTRL_MODE_LBL") );
        }
        
        LogUtilities.logExit(this, "getComboRmtPwrCtrlMode()", null);
        return comboRmtPwrCtrlMode;
    }
    
    public WBoxLayout getMainBoxLayout()
    {
        LogUtilities.logEntry(this, "getMainBoxLayout()", null);
        
        if ( mainBoxLayout == null )
        {
            mainBoxLayout = new WBoxLayout();
        }
        
        LogUtilities.logExit(this, "getMainBoxLayout()", null);
        return mainBoxLayout;
    }
 
    public PowerControlModel getModel() 
    {
        // Assumes the owning page is a PowerControlNotebook; any other page type throws
        // ClassCastException.
        return ((PowerControlNotebook )getPage()).getModel();    
    }
    
    public WTextEntry getTxtLocalRemote() 
    {
        LogUtilities.logEntry(this, "getTxtLocalRemote()", null);
        
        if ( txtLocalRemote == null )
        {
            txtLocalRemote = PsUtilities.createTextEntry("LAB_ESS_UNITS_POWER_LOCAL_LBL",
                     getPage().getString("LAB_ESS_UNITS_POWER_CRT_PWR_CTRL_LBL"), 30, false);
            // Disabled so the user can only read the mode label here.
            txtLocalRemote.setEnabled(false);
        }
        
        LogUtilities.logExit(this, "getTxtLocalRemote()", null);
        return txtLocalRemote;
    }
    
    public boolean apply( CommandEvent ce ) 
                throws ConsoleException, MultipleConsoleExceptions
    {
        LogUtilities.logEntry(this, "apply(CommandEvent)", null);
        
        Comparable [] selItems = getModel().getPowerCtrlModeListModel().getSelectedIds();
        // Nothing is sent when no mode is selected or the combo is disabled, which refresh does
        // for every mode that is not remote; both cases report success.
        if (( 0 == selItems.length ) 
                    || (! getComboRmtPwrCtrlMode().isEnabled())){
            return  true;
        }
        
        // Only the first selected ID is used, and it is cast to Integer, so the list model must
        // hold Integer IDs.
        Integer selItemId = ( Integer ) selItems[0] ;
        NISFPowerControlMode powerMode = 
            getModel().getPowerCtrlModeListModel().getPowerMode( selItemId );        
        // The model takes the new mode before the request is sent, so it keeps the chosen mode
        // even if the server rejects it.
        getModel().setPowerControlMode ( powerMode );        
        try{
            getModel().getCurrentSF().setRequestedPowerMode( getModel().getPowerControlMode());
            NIConfigResult result = getModel().getDomainService().modifyStorageFacility( getModel().getCurrentSF());
            if(result.isSuccessful()==true)
            {
                
                // On success the page is marked dirty with the event's trigger context.
                getPage().setDirty(ce.getTriggerContext());
                return true;
            }else{
               // A rejected request turns the return code into a ConsoleException that names the
               // storage unit, raised through LogUtilities.
               int reasonCode = result.getCode();
                   ConsoleException cExc = 
                       EssUtilities.createConsoleExceptionFromESSNIReturnCode( reasonCode, 
                               EssUnitsUtils.getStorageUnitInsert( getModel().getCurrentSF() ) );
                LogUtilities.throwError(this, "apply(CommandEvent)",cExc);
                   return false;
            }
 
        }catch (NIServerException ex) {
                // Server exceptions are converted to console exceptions and raised in the same
                // way.
                LogUtilities.throwError(this, "apply(CommandEvent)",EssUtilities.createConsoleExceptionfromNIServerException( ex ));
                LogUtilities.logExit(this, "apply(CommandEvent)", null);
                return true;
            }
            
        
    
    }
    
    public WContainer create() throws ConsoleException
    {
        LogUtilities.logEntry(this, "create()", null);

        //set the tab's text
        setTabText( getPage().getString("LAB_ESS_UNITS_POWER_CTRL_MODE_TAB_TEXT") );
        //set the tab's notebook title
        setNotebookTabTitle("LAB_ESS_UNITS_POWER_CTRL_MODE_TAB_TITLE");
        //set the tab's user assistance text
        setUserAssistanceText("UAS_ESS_UNITS_POWER_CTRL_MODE_TAB_UA");
    
        // Lays out the mode label first and then the combo box, with a gap of 10 between them.
        getMainBoxLayout().setGap(10);
        getTxtLocalRemote().setText( getModel().getLocalRemoteLabel() );
        getMainBoxLayout().add( getTxtLocalRemote() );
        
        getComboRmtPwrCtrlMode().setModel(getModel().getPowerCtrlModeListModel());        
        // Enabled only for remote modes; refresh repeats this check.
        getComboRmtPwrCtrlMode().setEnabled( getModel().isRemotePowerControlMode() );
        getMainBoxLayout().add(getComboRmtPwrCtrlMode());
          
        LogUtilities.logExit(this, "create()", null);
        return getMainBoxLayout();
    }
    
    public void enable(boolean enabled) {
        // Sets the enabled state directly, and the next refresh recomputes it from the mode.
        getComboRmtPwrCtrlMode().setEnabled( enabled );
    }    
    
    public void refresh() {
        LogUtilities.logEntry( this, "refresh()", null );

        getComboRmtPwrCtrlMode().setEnabled( getModel().isRemotePowerControlMode() );
                
        LogUtilities.logExit( this, "refresh()", null );
    }   
    
}
