package COM.ibm.storage.adsm.cadmin.comgui.pref.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Changes the button image to the mouse over version when the user hovers the mouse over the button.
 * Changes the image back to the normal version when the user moves the mouse off the button.
 * 
 */
class HelpButtonMouseListener extends MouseAdapter 
{

    /**
     * Only enter and exit events are forwarded, to the wizard's package-private handlers. Help
     * clicks go through the ActionListener that jbInit registers on jbtnShowHelp.
     */
    private final ConfigurationWizard wizard;
    
    HelpButtonMouseListener(ConfigurationWizard wiz) 
    {
    	super();
    	wizard = wiz;
    }
    
	 /**
	 * Changes the button image to the mouse over version when the user hovers the mouse over the button.
	 *
	 * @param e
	 *
	 */
    public void mouseEntered(MouseEvent e) 
    {
        wizard.jbtnShowHelp_mouseEntered(e);
    }

	/**
	 * Changes the image back to the normal version when the user moves the mouse off the button.
	 *
	 * @param e
	 *
	 */
    public void mouseExited(MouseEvent e) 
    {
        wizard.jbtnShowHelp_mouseExited(e);
    }
}
