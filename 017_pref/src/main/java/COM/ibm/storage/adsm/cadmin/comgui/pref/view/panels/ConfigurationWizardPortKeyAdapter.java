/*
 * Registered on the port field, passes each typed key to jtxtPort_keyTyped, which consumes any
 * character other than digits, backspace and delete.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConfigurationWizardPortKeyAdapter extends KeyAdapter
{

	ConfigurationWizardPortKeyAdapter(ConfigurationWizardTask owner)
	{
		wizard = owner;
	}

	public void keyTyped(KeyEvent e)
	{
		wizard.jtxtPort_keyTyped(e);
	}

	private final ConfigurationWizardTask wizard;
}
