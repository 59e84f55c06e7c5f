/*
 * A placeholder wizard step for the custom segment pool path. It shows only a tab title over an
 * empty vertical layout, saves nothing in finalize or refresh, and always passes validation, so it
 * never stops the wizard from moving on.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Dummy Step for the Create Custom Segment Pool.
 */
public class CreateSegPoolDummyStep extends EssWizardStep
{
	private WBoxLayout mainLayout;

	public WBoxLayout getMainLayout()
	{
		//outmost layout for this panel
		if (null == mainLayout)
			mainLayout = new WBoxLayout("vertical");
		return mainLayout;
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#create()
	 */
	public WContainer create()
	{
		LogUtilities.logEntry(this,"create()",null);
		// Only the tab text is set here; there is no title or description, and nothing is added to
		// the layout.
		setTabText(getPage().getString("LAB_DUMMY_STEP_TAB_TITLE"));

		return getMainLayout();
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#finalize()
	 */
	public void finalize()
	{

	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#refresh()
	 */
	public void refresh()
	{

	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#validate(com.ibm.psw.wcl.core.TriggerContext, com.ibm.psw.wcl.core.WComponent, Object)
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
	{
		return true;
	}

}
