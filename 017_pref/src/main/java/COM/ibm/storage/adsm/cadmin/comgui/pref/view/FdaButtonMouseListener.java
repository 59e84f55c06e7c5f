package COM.ibm.storage.adsm.cadmin.comgui.pref.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Changes the button image to the mouse over version when the user hovers the mouse over the button.
 * Changes the image back to the normal version when the user moves the mouse off the button.
 * 
 */
class FdaButtonMouseListener extends MouseAdapter 
{

    /**
     * Only enter and exit events are forwarded, to the wizard's package-private handlers. Clicks
     * reach the button through the ActionListener that jbInit adds.
     */
    private final ConfigurationWizard wizard;
    
    FdaButtonMouseListener(ConfigurationWizard wiz) 
    {
    	super();
    	wizard = wiz;
    }

	/**
	 * Changes the button image to the mouse over version when the user hovers the mouse over the button.
	 *
	 */
    public void mouseEntered(MouseEvent e) 
    {
        wizard.jtbtShowFDA_mouseEntered(e);
    }

	/**
	 * Changes the image back to the normal version when the user moves the mouse off the button.
	 *
	 */
    public void mouseExited(MouseEvent e) 
    {
        wizard.jtbtShowFDA_mouseExited(e);
    }
}
