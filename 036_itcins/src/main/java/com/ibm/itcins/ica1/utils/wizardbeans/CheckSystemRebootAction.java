package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

import java.util.StringTokenizer;

/**
 * CheckSystemRebootAction
 * <p>
 * This simple supplemental WizardBeans class checks if any of the RunOnce registry
 * values named in keysToVerify (comma separated) exists and if it does then the fatal error message is
 * raised. 
 */ 


public class CheckSystemRebootAction extends WizardAction {
	private String errorMsg = null; 
    /**
     * The hive and key must match CreateRebootRequiredKey so the values it writes are found here.
     */
    private static final int hive = 4;
    private static final String runOnce = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\RunOnce";
    protected String keysToVerify = "";

	/**
	 * Called when the wizard is built.
	 */
	public void build(WizardBuilderSupport support) {

		// This requires the win32RegistryService
		// for reading the RunOnce key
		support.putRequiredService("win32RegistryService");
	}
	
	/**
	 * The primary method of the action.
	 * 
	 * @param event
	 *            The event that is triggered.
	 */
	public void execute(WizardBeanEvent event) {
		// Systems other than Windows skip the check entirely.
		if (!ICAStringUtils.isWindows()) return;
		try {
			Win32RegistryService win32Srv = (Win32RegistryService)getService("win32RegistryService");
			
			// A missing RunOnce key means no value can be pending, so nothing is checked.
			if (win32Srv.keyExists(hive, runOnce)){
			
				// Empty names between commas are skipped. The first name that exists raises the
				// fatal error and ends the scan.
				StringTokenizer regPropTokens = new StringTokenizer(getKeysToVerify(),",");
				String currRegProp  = null;
				while (regPropTokens.hasMoreTokens()) {
					currRegProp = regPropTokens.nextToken().trim();
					if (win32Srv.valueExists(hive, runOnce , currRegProp)){
						ShowMessage.gi("Ins").fatalError0(this, "", resolveString(getErrorMsg()));
						break;
					}
					//else -> value does not exist
				 }
			}
			//else -> key does not exist, do nothing

		}catch (ServiceException se) {
			// A registry service failure is treated as fatal too, with the exception text as the
			// message.
			ShowMessage.gi("Ins").fatalError0(this, "", se.toString());
		}
	}
	
	
	
	/**
	 * fatal error
	 */
	public String getErrorMsg()
	{
		return errorMsg;
	}
	
	public void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
	}

	/**
	 * @return String           The keysToVerify 
	 */
	public String getKeysToVerify() {
		return keysToVerify;
	}

	/**
	 * @param keysToVerify      The keysToVerify to set
	 */
	public void setKeysToVerify(String keysToVerify) {
		this.keysToVerify = keysToVerify;
	}
}
