/*
 * Variant of the array creation wizard that replaces the whole step list, naming some steps by
 * full class name and others by constants. The custom configuration step and the secondary site
 * step are registered but start hidden. Because the current step index is set to zero, the wizard
 * opens on the first step added, the definition method step, with the automatic configuration path
 * in view.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.constants.CfgConstants;
import com.ibm.storage.console.ess.cfg.constants.ReefCfgConstants;
import com.ibm.storage.console.util.LogUtilities;

public class CreateArrayWizard1750 extends CreateArrayWizard
{

	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);

		initWizard();

        addStep("com.ibm.storage.console.ess.cfg.arrays.CreateArrayDefinitionMethodStep1750");
        addStep("com.ibm.storage.console.ess.cfg.arrays.CreateArrayConfigurationAutoStep1750");
        addStep(ReefCfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP);
        hideStep(ReefCfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP);
        addStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep");
        hideStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep");
        addStep(CfgConstants.ARRAY_INTO_RANK_STEP);
        addStep(ReefCfgConstants.ARRAY_VERIFICATION_STEP);
        getWizard().setCurrentStepIndex(0);
        
		LogUtilities.logExit(this, "create()", null);
		return getWizard();
	}
}
