/*
 * Holds the state behind a storage facility's power control pages: the selected facility ID, the
 * facility's power control mode and its numeric power state. populate must run first, since it
 * sets the current ID from the request parameters, loads the mode and preselects the matching
 * entry in the mode list. Every other query resolves the facility again from that ID through the
 * domain manager. The derived flags and labels feed the notebook and its tabs, while applyChanges
 * writes the chosen mode back and manualPowerOn sends a power on or off request, then polls until
 * the unit reaches that state.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeLocal;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCManual;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduled;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduledAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteS390PowerControl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PowerControlModel extends EssPageModel 
{
    /**
     * Mode shown and edited by the page; loaded from the facility in populate and replaced through
     * setPowerControlMode before applyChanges sends it.
     */
    private NISFPowerControlMode    powerControlMode;

    /**
     * Key for every facility and service lookup; it stays null until populate or setCurrentSFID
     * runs, and verifyESSsActiveInLRTs returns early while it is null.
     */
    private NIStorageFacilityID     currentSFID;
    
    /**
     * Created on first use by getPowerCtrlModeListModel and then kept, so the selection made in
     * populate is still there when the tab reads it.
     */
    private PowerCtrlModeListModel powerCtrlModeListModel;
    
    public PowerControlModel(EssDomainManager manager) {
        super(manager);
    }
    
    public void setCurrentSFID ( NIStorageFacilityID sfid ) {
        this.currentSFID = sfid ;
    }
    
    public NIStorageFacilityID getCurrentSFID() {
        return  this.currentSFID ;
    }

    /**
     * Returns null, so this page supplies no initialisation parameters of its own.
     */
    protected Hashtable getInitParams() throws ConsoleException {
        LogUtilities.logEntry(this,"getInitParams()",null);
        
        LogUtilities.logExit(this,"getInitParams()",null);
        return null ;
    }

    /**
     * Every mode other than local, including a null mode before populate, yields the remote label.
     */
    public String getLocalRemoteLabel() {
        if (getPowerControlMode() instanceof NISFPowerControlModeLocal) {
            return  getConsoleResource().getString("LAB_ESS_UNITS_POWER_LOCAL_LBL");
        }
        else {
            return  getConsoleResource().getString("LAB_ESS_UNITS_POWER_REMOTE_LBL"); 
        }
    }
    
    public boolean isPowerButtonEnabled() throws ConsoleException {
        LogUtilities.logEntry( this,"isPowerButtonEnabled()",null);
        // Only the remote HMC manual mode lets the user switch power; every other mode, and a null
        // mode, disables the button.
        boolean isEnabled = getPowerControlMode() instanceof NISFPowerControlModeRemoteHMCManual; 
        // Even in manual mode the button stays disabled while a change is pending (state 2 or 3).
        isEnabled     = isEnabled && ! isPowerOnOffPending() ; 
        LogUtilities.logExit( this,"isPowerButtonEnabled()",""+isEnabled);
        return isEnabled ;
    }
    
    // power states: 0 = on, 1 = off, 2 / 3 = power off / on pending
    public String getPowerButtonText() throws ConsoleException {
        LogUtilities.logEntry(this, "getPowerButtonText()", null);
        
        // Off and on-pending states offer power on, while on and off-pending offer power off, so
        // state 2 yields the power-off label; any other value leaves this empty string. Each
        // comparison calls getPowerState again, which resolves the facility afresh.
        String btnText = "";
        if ( 1 == getPowerState() )
        {
            btnText = getConsoleResource().getString("LAB_ESS_UNITS_POWER_PWR_ON_BTN");
        }
        if ( 0 == getPowerState() ) 
        {
            btnText = getConsoleResource().getString("LAB_ESS_UNITS_POWER_PWR_OFF_BTN");
        }
        if ( 2 == getPowerState() )
        {
           btnText = getConsoleResource().getString("LAB_ESS_UNITS_POWER_PWR_OFF_BTN");
        }
        if ( 3 == getPowerState() )
        {
            btnText = getConsoleResource().getString("LAB_ESS_UNITS_POWER_PWR_ON_BTN");
        }
        LogUtilities.logExit(this, "getPowerButtonText()", null);
        return btnText;
    }
    
    public void setPowerControlMode(NISFPowerControlMode powerControlMode) throws ConsoleException {
        this.powerControlMode = powerControlMode; 
    }
    
    public NISFPowerControlMode getPowerControlMode() {
        return powerControlMode ;
    }
    
    /**
     * Built with the domain manager and console resources the first time it is needed.
     */
    public PowerCtrlModeListModel getPowerCtrlModeListModel() throws ConsoleException {
        if (null == powerCtrlModeListModel) {
            powerCtrlModeListModel = new PowerCtrlModeListModel( getEssDomainManager(), getConsoleResource() );
        }
        
        return  powerCtrlModeListModel;
    }
    
    public boolean isPowerOff() throws ConsoleException {
        LogUtilities.logEntry(this, "isPowerOff()", null);
        
        boolean result = false;
        // Only state 1 counts as off; the pending states 2 and 3 do not.
        if ( 1 == getPowerState() ) {
            result = true;
        }
        
        LogUtilities.logEntry(this, "isPowerOff()", "Power off=" + result );
        
        return  result ;
    }

    public boolean isPowerOn() throws ConsoleException {
        LogUtilities.logEntry(this, "isPowerOn()", null);
        
        boolean result = false;
        // Only state 0 counts as on, so a unit with power off pending (state 2) already reports
        // false.
        if ( 0 == getPowerState() ) {
            result = true;
        }
        
        LogUtilities.logEntry(this, "isPowerOn()", "Power on=" + result );
        
        return  result ;
    }
    
    public boolean isPowerOnOffPending() throws ConsoleException {
        LogUtilities.logEntry( this,"isPowerOnOffPending()",null);
        boolean result = false ;
        // States 2 and 3 are the pending transitions; 0, 1 and any other value give false.
        if ( 3 == getPowerState() )
        {
            result = true;
        }   
        if ( 2 == getPowerState() )
        {
            result = true;
        }
        LogUtilities.logExit(this,"isPowerOnOffPending()","pending = " + result);
        return result ;
    }
    
    public int getPowerState() throws ConsoleException {
        // Nothing is held in this model: each call resolves the facility from the current ID and
        // asks it for its state.
        return getCurrentSF().getPowerState();
    }
    
    public boolean isRemotePowerControlMode() {
        LogUtilities.logEntry(this, "isRemotePowerControlMode()", null);
        
        // Five remote mode classes count as remote; local, null or any other mode gives false. The
        // tab uses this to enable its mode combo box.
        boolean result = false;
        if (getPowerControlMode() instanceof NISFPowerControlModeRemoteHMCAuto) {
            result = true;
        }
        if (getPowerControlMode() instanceof NISFPowerControlModeRemoteHMCManual) {
            result = true;
        }
        if (getPowerControlMode() instanceof NISFPowerControlModeRemoteHMCScheduled) {
            result = true;
        }
        if (getPowerControlMode() instanceof NISFPowerControlModeRemoteHMCScheduledAuto){
            result = true;
        }
        if (getPowerControlMode() instanceof NISFPowerControlModeRemoteS390PowerControl){
            result = true;
        }
        
        LogUtilities.logExit(this, "isRemotePowerControlMode()", null);
        return result;
    }
    
    public void applyChanges() throws ConsoleException {
        LogUtilities.logEntry(this,"applyChanges()",null);
        
        try{
            // The requested mode is set on the facility object first, then the whole facility is
            // sent to the domain service; a server exception is converted to a ConsoleException
            // and raised through LogUtilities.
            getCurrentSF().setRequestedPowerMode( powerControlMode );
            getDomainService().modifyStorageFacility( getCurrentSF() );
        }
        catch ( NIServerException ex ) {
            LogUtilities.throwError( this, "applyChanges()",
                        EssUtilities.createConsoleExceptionfromNIServerException( ex ));
        }
        
        LogUtilities.logExit(this,"applyChanges()",null);
    }
    /**
     * params must hold a Boolean under POWER_ON, true for power on and false for power off; a
     * missing key fails with a NullPointerException when it is unboxed.
     */
    public void manualPowerOn(final java.util.Hashtable params) throws ConsoleException, LongRunningTaskException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "manualPowerOn(Hashtable)", null);
        boolean powerOn= ((Boolean)params.get("POWER_ON")).booleanValue();
        // The long running task is labelled with the facility's user name and its domain ID before
        // any request is sent.
        setLongRunningTaskResource(getCurrentSF().getUserName());
        setLongRunningTaskEssDomainID(getEssDomainManager().getDomain(getCurrentSFID()).getId());
        try {
            NIConfigResult result=null;
            if(powerOn==true){
                setLongRunningTaskName(getConsoleResource().getString("LAB_SU_POWER_ON_LRT_TITLE")); 
                LogUtilities.log(this, "manualPowerOn(boolean)", "Trying to power on the unit");
                result = getDomainService().manualPowerOn(getCurrentSF());
            }else{
                setLongRunningTaskName(getConsoleResource().getString("LAB_SU_POWER_OFF_LRT_TITLE")); 
                LogUtilities.log(this, "manualPowerOn(boolean)", "Trying to power off the unit");
                result = getDomainService().manualPowerOff(getCurrentSF());
            }
                          
            LogUtilities.log(this, "manualPowerOn(boolean)", "Powering on/off method returned");
            // A rejected request sets the failure status, then logs and throws an exception that
            // names the storage unit by its MTMS.
            if (! result.isSuccessful()) {
                setLongRunningTaskStatus(getConsoleResource().getString("LAB_SU_LRT_STATUS_FAILURE")); 
                final ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                    result.getCode(), "Storage Unit:" + EssUnitsUtils.getMtms(getCurrentSF()));
                LogUtilities.logError( this, "manualPowerOn(boolean)", "Powering on/off method result: isSuccessfull=false", ce);
                throw ce;
            }
            else{
                if(powerOn==true){
                    setLongRunningTaskStatus(getConsoleResource().getString("LAB_SU_LRT_STATUS_WAITING_PWR_ON")); 
                } else{  
                    setLongRunningTaskStatus(getConsoleResource().getString("LAB_SU_LRT_STATUS_WAITING_PWR_OFF"));
                }   
                LogUtilities.log(this, "manualPowerOn(boolean)", "The unit " + EssUnitsUtils.getMtms(getCurrentSF()) + " has been successfully powered "
                            + (powerOn ? "on" : "off"));
            }
            // poll the power state until the unit reaches the requested state
            boolean finished = false;
            while ( ! finished ) {
                final int powerState = getCurrentSF().getPowerState();
                LogUtilities.log(this, "manualPowerOn( Hashtable params)", "Power state:" + powerState + "Power On:" + powerOn );

                // Power on finishes at state 0 and power off at state 1, so pending states keep
                // the loop going; for example powerOn true with state 3 continues, and state 0
                // ends it.
                finished = powerOn && powerState == 0 
                            || ! powerOn && powerState == 1;
                if(finished ) 
                    {
                setLongRunningTaskStatus(getConsoleResource().getString("LAB_SU_LRT_STATUS_SUCCESS"));
                    LogUtilities.log(this, "manualPowerOn( Hashtable params)", "Powering on/off has finished " );
                }
                try {
                    // Waits ten seconds between polls, including once more after the finishing
                    // state has been seen.
                    Thread.sleep(10000);
                }
                catch (InterruptedException ex) {
                }
                isTerminated();
            }
        }
        catch ( final NIServerException ex ) {
            LogUtilities.throwError( this, "manualPowerOn(boolean)",
                        EssUtilities.createConsoleExceptionfromNIServerException( ex ));
        }
        

        LogUtilities.logExit(this, "manualPowerOn(boolean)", null);
    }

    /**
     * Must run before the other queries: it sets the current ID, reads the mode from the facility
     * and then preselects the list entry for that mode.
     */
    public void populate(Hashtable params) throws ConsoleException {
        LogUtilities.logEntry( this,"populate(Hashtable)",null);
        
        this.setCurrentSFID( EssUnitsUtils.getSFID(params) );
        
        getPowerControlModeFromESSNI();
        
        Comparable idToSelect = getPowerCtrlModeListModel().getIDForPowerMode( getPowerControlMode() );
        // When the list model has no ID for the current mode, the entry with ID 0 is selected
        // instead.
        if ( null == idToSelect ) {
            getPowerCtrlModeListModel().setSelectedIds( new Comparable[] { new Integer(0) } );
        }
        else {
            getPowerCtrlModeListModel().setSelectedIds( new Comparable[] { idToSelect } );
        }
       
        LogUtilities.logExit( this,"populate(Hashtable)",null);
    }
    
    
    public void releaseResources() {
        LogUtilities.logEntry( this,"releaseResources()",null);
       
        
        LogUtilities.logExit( this,"releaseResources()",null);
    }

    /**
     * Verifies if any of the ESSs in the current SF is active in any Long Running Task;
     * if that is the case, a proper exception will be thrown.
     */
    public void verifyESSsActiveInLRTs( ) throws ConsoleException {
        String methodName = "verifyESSsActiveInLRTs( )";
        LogUtilities.logEntry( this, methodName, "");        

        NIStorageFacilityID crtSfId = this.getCurrentSFID();
        
        List essListActiveInLRTs = new ArrayList();       

        // With no facility selected there is nothing to check, so the method returns without
        // error.
        if ( null == crtSfId ) {
            LogUtilities.logExit( this, methodName, "");
            return;
        }
            
        // get all ESS included in current SF
        List essList = EssUnitsUtils.getESSs( crtSfId, this.getEssDomainManager() );         
        
        // collect the ESSs that are active in a Long Running Task
        for (int essNo = 0; essNo < essList.size(); essNo++) {
            NIESSID crtEssID = ( NIESSID) ( ( NIESS) essList.get( essNo) ).getID();
            // Each active ESS ID is collected, so the exception below can name all of them and not
            // only the first.
            if ( LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID( crtEssID, 1) ) {
                essListActiveInLRTs.add(crtEssID);
            }                
        }            
        LogUtilities.log(this, methodName, "Active ESSs in LRTs : " + essListActiveInLRTs);        
        // fail if one of the current SF's ESSs is active in an LRT
        if ( null != essListActiveInLRTs && essListActiveInLRTs.size() > 0 ) {
           LogUtilities.throwError( this, methodName, new ConsoleException( CfgMessageConstants.STORAGE_IMAGE_ACTIVE_IN_LRT, essListActiveInLRTs ) );
        }        

        LogUtilities.logExit( this, methodName, "");
    }
    
    /**
     * Package-private so that the tab can reach the facility; the lookup goes through the domain
     * manager on each call.
     */
    NIStorageFacility getCurrentSF() throws ConsoleException {
        return EssUnitsUtils.findSFForSFID( 
                        getEssDomainManager(), getCurrentSFID() );
    }
    
    NIDomainService getDomainService() {
        // Services are chosen per facility ID, so the current ID must be set before this is
        // called.
        return getEssDomainManager().getNIServices( getCurrentSFID() ).getDomainService();
    }
    
    private NIPhysicalConfigurationService getPhysicalConfigService() {
        return getEssDomainManager().getNIServices( getCurrentSFID() ).getPhysicalConfigurationService();
    }
    
    private void getPowerControlModeFromESSNI() throws ConsoleException {
        LogUtilities.logEntry(this, "getPowerControlModeFromESSNI()", null);
        
        powerControlMode = getCurrentSF().getPowerControlMode();
        
        LogUtilities.logExit(this, "getPowerControlModeFromESSNI()", null);
    }

    private NIStorageFacilityID getSFID( Hashtable hashtable ) {
        LogUtilities.logEntry( this, "getSFID(Hashtable)", null);        
        // Reads the value under the CURRENT_SELECTIONS_USR.SFID key; a missing key gives null and
        // a value of another type throws ClassCastException.
        NIStorageFacilityID sfid = ( NIStorageFacilityID )
            hashtable.get( "CURRENT_SELECTIONS_USR.SFID" );
        LogUtilities.logExit( this, "getSFID(Hashtable)", null);        
        return sfid;
    }
}
