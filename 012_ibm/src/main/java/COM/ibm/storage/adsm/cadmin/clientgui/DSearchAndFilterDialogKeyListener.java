package COM.ibm.storage.adsm.cadmin.clientgui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class listens to key events on the Search and Filter Dialog and enables the toolbar buttons
 * only while items in the search results table are selected
 *
 */
class DSearchAndFilterDialogKeyListener extends KeyAdapter
{
	private final DSearchAndFilterDialog dialog;
	
	DSearchAndFilterDialogKeyListener(DSearchAndFilterDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
    public void keyTyped(KeyEvent keyEvent)
    {
    	// keyTyped fires only for keys that produce characters, so arrow-key selection changes do
    	// not update the buttons here.
    	dialog.setToolbarButtonsEnabled(!(dialog.searchResultsTable.getSelectedRowCount() == 0));
    	return;
    }

	@Override
    public void keyReleased(KeyEvent keyEvent)
    {
    	// keyReleased fires for all keys, including arrow keys that change the selection.
    	dialog.setToolbarButtonsEnabled(!(dialog.searchResultsTable.getSelectedRowCount() == 0));
    }
    
    

} // End DSearchAndFilterDialogKeyListener class
