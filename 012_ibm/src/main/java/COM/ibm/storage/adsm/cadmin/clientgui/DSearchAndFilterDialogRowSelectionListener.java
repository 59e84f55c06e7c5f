package COM.ibm.storage.adsm.cadmin.clientgui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class listens to events on the Search and Filter Dialog row selection in the search results table
 *
 */
class DSearchAndFilterDialogRowSelectionListener extends MouseAdapter
{
	private final DSearchAndFilterDialog dialog;
	
	DSearchAndFilterDialogRowSelectionListener(DSearchAndFilterDialog dialog)
	{
		this.dialog = dialog;
	}
	
	// Enable the toolbar buttons only while rows are selected.
    @Override
    public void mouseClicked(MouseEvent e)
    {	
    	// Runs after every click, so a click that clears the selection disables the toolbar
    	// buttons again.
    	dialog.setToolbarButtonsEnabled(!(dialog.searchResultsTable.getSelectedRowCount() == 0));
    	return;
    }
        

}
