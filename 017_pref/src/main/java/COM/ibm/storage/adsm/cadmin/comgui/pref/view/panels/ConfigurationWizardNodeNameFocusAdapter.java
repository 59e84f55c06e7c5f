/*
 * Registered on the node-name field, forwards each focus loss to the owning page's
 * jtxtNodeName_focusLost, which sets the page's status to 4 or 0.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ConfigurationWizardNodeNameFocusAdapter extends FocusAdapter
{

	ConfigurationWizardNodeNameFocusAdapter(ConfigurationWizardTask owner)
	{
		wizard = owner;
	}

	public void focusLost(FocusEvent e)
	{
		wizard.jtxtNodeName_focusLost(e);
	}

	private final ConfigurationWizardTask wizard;
}
