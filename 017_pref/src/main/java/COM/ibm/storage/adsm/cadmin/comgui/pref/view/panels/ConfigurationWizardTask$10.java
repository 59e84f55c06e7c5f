package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keys typed in the port field to jtxtPort_keyTyped, which drops non-digits.
 */
class ConfigurationWizardTask$10 extends KeyAdapter
{

	ConfigurationWizardTask$10(ConfigurationWizardTask configurationwizardtask)
	{
		wizard = configurationwizardtask;
	}

	public void keyTyped(KeyEvent keyevent)
	{
		wizard.jtxtPort_keyTyped(keyevent);
	}

	private final ConfigurationWizardTask wizard;
}
