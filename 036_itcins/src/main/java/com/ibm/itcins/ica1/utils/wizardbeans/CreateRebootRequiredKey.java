package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.system.SystemUtilService;

/**
 * CreateRebootRequiredKey
 * <p>
 * If a system reboot is required, then create the named value under the
 * RunOnce registry key.
 */ 


public class CreateRebootRequiredKey extends WizardAction {
	
	private String valueName = null;
	private String warningMsg = null;
	private boolean checkInstallationSuccess = true;
	
    /**
     * This is the same hive and key that CheckSystemRebootAction reads, so a value written here
     * blocks that later check.
     */
    private static final int hive = 4;
    private static final String runOnce = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\RunOnce";

	/**
	 * Called when the wizard is built.
	 */
	public void build(WizardBuilderSupport support) {

		// This requires the win32RegistryService
		// for writing the RunOnce key
		support.putRequiredService("win32RegistryService");
	}
	
	/**
	 * The primary method of the action.
	 * 
	 * @param event
	 *            The event that is triggered.
	 */
	public void execute(WizardBeanEvent event) {

		if (!ICAStringUtils.isWindows()) return;
		// By default nothing is written unless the install succeeded. Turning the check off writes
		// on reboot alone.
		if (isCheckInstallationSuccess()) {
			if (!ICASoftwareObjectUtils.successInstall()) return;
		}
		
		// Defaults to true, so a failed service lookup still writes the reboot marker.
		boolean isReboot = true; 
		
		try{
			//Determine whether the system reboot flag has been set
			SystemUtilService systemUtilService = (SystemUtilService) getService("systemUtilService");
			isReboot = systemUtilService.isRebootRequired();
		
		}catch (com.installshield.wizard.service.ServiceException se) {
			ShowMessage.writeLogOutput("err", se.toString());
		}
		
        if (isReboot) { 
        	try {  
        		//Create the RunOnce key if needed and set the value to its default value ("").
            	Win32RegistryService win32Srv = (Win32RegistryService)getService("win32RegistryService");
        		
        		// RunOnce is created under its parent when it is absent, so the value write below
        		// has a key to go into.
        		if (!win32Srv.keyExists(hive, runOnce))
                    win32Srv.createKey(hive, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion", "RunOnce");
                
                
            	// An existing value is left untouched and the warning is not repeated. A new value
            	// always holds an empty string.
            	if (!win32Srv.valueExists(hive, runOnce, getValueName())){
                   
                   	win32Srv.setStringValue(hive, runOnce,  getValueName(), false, "");
                	
                   	String msg = resolveString(getWarningMsg());
                   	if ((msg != null) && (msg.length() > 0)){
                   		// log the warning only once
                   		ShowMessage.writeLogOutputOnce("REBOOT_REQUIRED_Once", msg);
                   		// Console output is printed each time this branch runs, unlike the log
                   		// entry above.
                   		System.out.println(msg);
                   	}
                }

        	} catch (com.installshield.wizard.service.ServiceException se) {
                // Registry failures are only logged and do not stop the wizard.
                ShowMessage.writeLogOutput("err", se.toString());
            }
        }
		
	}
	
	
	
	/**
	 * Name of the RunOnce value to create
	 */
	public String getValueName()
	{
		return valueName;
	}
	
	public void setValueName(String valueName)
	{
		this.valueName = valueName;
	}

	/**
	 * warning Msg
	 */
	public String getWarningMsg()
	{
		return warningMsg;
	}
	
	public void setWarningMsg(String warningMsg)
	{
		this.warningMsg = warningMsg;
	}

	/**
	 * @return boolean          True if the check will be performed and false otherwise
	 */
	public boolean isCheckInstallationSuccess() {
		return checkInstallationSuccess;
	}

	/**
	 * @param checkInstallationSuccess  The checkInstallationSuccess to set
	 */
	public void setCheckInstallationSuccess(boolean checkInstallationSuccess) {
		this.checkInstallationSuccess = checkInstallationSuccess;
	}
}
