/*
 * Registered on the port field, forwards each focus loss to jtxtPort_focusLost, which checks the
 * typed port against the 1000 to 32768 range.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ConfigurationWizardPortFocusAdapter extends FocusAdapter
{

	ConfigurationWizardPortFocusAdapter(ConfigurationWizardTask owner)
	{
		wizard = owner;
	}

	public void focusLost(FocusEvent e)
	{
		wizard.jtxtPort_focusLost(e);
	}

	private final ConfigurationWizardTask wizard;
}
