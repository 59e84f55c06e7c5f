package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsLabelConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Wizard step for the manual pairing method. It shows nothing itself: the source volume step
 * adds one CrModPPRCManualSelectTargetVolumesSubStep per selected source volume, and the wizard
 * goes straight into those substeps.
 */
public class CrModPPRCManualSelectTargetVolumesStep extends EssWizardStep {

	public CrModPPRCManualSelectTargetVolumesStep() {
		super();
	}

	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create ()", null);
		WBoxLayout boxLayout = new WBoxLayout("vertical");
		boxLayout.setGap(20);
		add(boxLayout);

		setTabText(getPage().getString(CsLabelConstants.PPRC_MANUAL_SELECT_TARGET_VOLUMES));
		setDescription(getPage().getString(CsLabelConstants.PPRC_MANUAL_SELECT_TARGET_VOLUMES_DESCRIPTION));

		// Go to the sub steps next.
		setGoToSubstep(true);
		LogUtilities.logExit(this, "create ()", null);
		return boxLayout;
	}

	public void refresh() throws ConsoleException {
		LogUtilities.log(this, "refresh ()", null);
	}
}
