package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class listens to events on the Search and Filter Dialog help button and changes the icon state
 *
 */
class DSearchAndFilterDialogHelpButtonListener extends MouseAdapter
{
	private final DSearchAndFilterDialog dialog;
	
	DSearchAndFilterDialogHelpButtonListener(DSearchAndFilterDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
    public void mouseEntered(MouseEvent e)
    {
    	// Hovering sets the rollover image to the pushed icon. Leaving replaces the normal icon
    	// with the mouseover image, so the resting icon changes after the first hover.
    	dialog.jbtnHelp.setRolloverIcon(DDsmImageLoader.getImageIcon("console_help_button_pushed_24.gif"));
    	return;
    }
    
    @Override
    public void mouseExited(MouseEvent e)
    {
    	dialog.jbtnHelp.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
    	return;
    }
    

} // End DSearchAndFilterDialogHelpButtonListener class
