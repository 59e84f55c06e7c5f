package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.W32RegistryUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

/**
 * Torli a product registry kulcsat a SOFTWARE\IBM alol
 *  
 */
public class W32SSGGUIURegistryUpdate extends WizardAction {
	private static final String WIN_IBM_ROOT_KEY = "SOFTWARE\\IBM";
	
	/**
	 * The key name is the localized display name, so it must match the name used when the key was
	 * created at install.
	 */
	public void execute(WizardBeanEvent event) {
		//a product nevenek a visszaadasa
		String prodName = resolveString("$P(product.localizedDisplayName)");

		//a product kulcsanak torlese a SOFTWARE\IBM alol
		W32RegistryUtils.deleteRegistryKey(WIN_IBM_ROOT_KEY, prodName, true);
	}	

}
