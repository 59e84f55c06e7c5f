package COM.ibm.storage.adsm.cadmin.comgui.pref.view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the dialog if the user clicks the GUI X to close the window.
 * 
 */
class DialogWindowListener extends WindowAdapter 
{

    private final ConfigurationWizard wizard;
    
    DialogWindowListener(ConfigurationWizard wiz) 
    {
    	super();
    	wizard = wiz;
    }

	 /** 
	 * Disposes the dialog if the user clicks the GUI X to close the window.
	 * @param e the window event
	 */
    public void windowClosing(WindowEvent e)
    {

        // Disposes without saving, the same as Cancel. Because the dialog is modal, this lets the
        // wizard's constructor return.
        wizard.p_jdlgConfigurationWizard.dispose();

    } // end windowClosing()
}
