/*
 * Registered on the address field in jbInit, forwards each focus loss to the owning page's
 * jtxtTcpIpAddress_focusLost so the shared status is rechecked.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ConfigurationWizardAddressFocusAdapter extends FocusAdapter
{

	ConfigurationWizardAddressFocusAdapter(ConfigurationWizardTask owner)
	{
		wizard = owner;
	}

	public void focusLost(FocusEvent e)
	{
		wizard.jtxtTcpIpAddress_focusLost(e);
	}

	private final ConfigurationWizardTask wizard;
}
