/*
 * Standalone entry point that builds a ConfigurationWizard on a new JFrame, backed by an
 * OptionDataController created with null and zero.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;

import javax.swing.JFrame;

public class TestConfigurationWizard {

    public TestConfigurationWizard(){
        OptionDataController myController = new OptionDataController(null,0);
  	ConfigurationWizard cfgWiz = new ConfigurationWizard (new JFrame(), myController);
}
    public static void main (String args[]) {
        TestConfigurationWizard t = new TestConfigurationWizard();
    }
}
