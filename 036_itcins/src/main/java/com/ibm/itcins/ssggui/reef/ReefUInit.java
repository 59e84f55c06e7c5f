package com.ibm.itcins.ssggui.reef;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ssggui.SSGGUIUInit;

/**
 * ReefUInit, an "Un-init" extended from SSGGUIUInit class.
 */
public class ReefUInit extends SSGGUIUInit {

	/**
	 * Redirects instantiation of the ica2, ica1 and SSGGUI constant classes to ReefIConst. It then
	 * registers the SSGCS, SSGGUI and Reef resource bundles for the "Ins" messages.
	 */
	protected void makeSpecificSettings() {
		BldUtil.setReplForInstantiate("com.ibm.itcins.ica2.ICAInstConst", //$NON-NLS-1$
				"com.ibm.itcins.ssggui.reef.ReefIConst"); //$NON-NLS-1$

		BldUtil.setReplForInstantiate("com.ibm.itcins.ica1.ICAInstConst", //$NON-NLS-1$
				"com.ibm.itcins.ssggui.reef.ReefIConst"); //$NON-NLS-1$

		BldUtil.setReplForInstantiate("com.ibm.itcins.ssggui.SSGGUIIConst", //$NON-NLS-1$
				"com.ibm.itcins.ssggui.reef.ReefIConst"); //$NON-NLS-1$

		ShowMessage.gi("Ins", //$NON-NLS-1$
				this,
				new String[] { 
						"com.ibm.itcins.ssgcs.SSGCSInstallResources", //$NON-NLS-1$
						"com.ibm.itcins.ssggui.SSGGUIInstallResources", //$NON-NLS-1$
						"com.ibm.itcins.ssggui.reef.ReefInstallResources" }); //$NON-NLS-1$
	}//makeSpecificSettings()

}//class ReefUInit
