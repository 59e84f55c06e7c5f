/*
 * Passes each focus-lost event it receives to its owning ConfigurationWizardTask's
 * jtxtServerName_focusLost method.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ConfigurationWizardServerNameFocusAdapter extends FocusAdapter
{

	ConfigurationWizardServerNameFocusAdapter(ConfigurationWizardTask owner)
	{
		wizard = owner;
	}

	/**
	 * Focus gained keeps FocusAdapter's empty default, so only losing focus reaches the wizard.
	 */
	public void focusLost(FocusEvent e)
	{
		wizard.jtxtServerName_focusLost(e);
	}

	private final ConfigurationWizardTask wizard;
}
