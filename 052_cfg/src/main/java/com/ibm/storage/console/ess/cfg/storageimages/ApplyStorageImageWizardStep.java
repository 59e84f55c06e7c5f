package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Enumeration;

/**
 * Base class that defines common methods for apply storage image wizard steps.
 * 
 */
public abstract class ApplyStorageImageWizardStep extends EssWizardStep {

	/**
	 * Use the refresh method to refresh your steps data based on user input from previous steps or other dynamic events.
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh", "(CommandEvent ce)");
		// Records, before the step is shown, which of the later steps are accessible.
		setStepsAccessible();// record which of the following steps
		// are accessible.
		LogUtilities.logEntry(this, "refresh", "(CommandEvent ce)");
	}

	private void setStepsAccessible() {
		LogUtilities.logEntry(this, "setAccessible()", null);
		ApplyStorageImageWizard page = (ApplyStorageImageWizard) getPage();
		Enumeration steps = page.getWizard().getSteps();

		// Counts the steps after this one. For example, with 5 steps and this one third, 4 drops
		// by 2 to 2, one for each step after it. This step must be in the wizard, or nextElement()
		// runs past the end.
		int stepCount = page.getWizard().getStepCount() - 1;

		// find out which step is the current step.
		while (steps.nextElement() != this)// if the current steps is not
			// the next step keep looking.
			stepCount--;// subtract 1 which is the accessible position
		// in the array.

		accessible = new boolean[stepCount]; // one entry for each step after this one

		int i = 0;

		// Obtain all the enabled steps.
		while (steps.hasMoreElements()) {
			accessible[i] = ((EssWizardStep) steps.nextElement()).isAccessible();
			i++;
		}
		LogUtilities.logExit(this, "setAccessible()", null);
	}

	private boolean[] accessible; // a boolean array to indicate which are enabled ahead of this step
}
