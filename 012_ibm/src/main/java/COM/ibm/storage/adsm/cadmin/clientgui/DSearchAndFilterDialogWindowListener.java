package COM.ibm.storage.adsm.cadmin.clientgui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class listens to events on the Search and Filter Dialog window
 * and handles them appropriately
 *
 */
class DSearchAndFilterDialogWindowListener extends WindowAdapter
{
    private final DSearchAndFilterDialog dialog;

	/**
	 * Closing the window goes through dialog.close instead of the default window close handling.
	 */
	DSearchAndFilterDialogWindowListener(DSearchAndFilterDialog dialog)
	{
		this.dialog = dialog;
	}
	
	// Just override one method --- windowClosing
    @Override
    public void windowClosing(WindowEvent e)
    {
        /** Close event. */
        dialog.close();
        return;
    }
     

} // End DSearchAndFilterDialogWindowListener class
