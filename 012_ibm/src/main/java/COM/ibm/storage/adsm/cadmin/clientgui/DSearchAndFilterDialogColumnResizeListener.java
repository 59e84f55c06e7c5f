package COM.ibm.storage.adsm.cadmin.clientgui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

/**
 * This class listens to double clicks on the search results table columns of the Search and Filter Dialog
 * and adjusts the size of the clicked column
 *
 */
class DSearchAndFilterDialogColumnResizeListener extends MouseAdapter
{
	private final DSearchAndFilterDialog dialog;
	
	DSearchAndFilterDialogColumnResizeListener(DSearchAndFilterDialog dialog)
	{
		this.dialog = dialog;
	}
	
	// Column double clicked.  Handle this.  
    @Override
    public void mouseClicked(MouseEvent e)
    {
    	// Only double clicks act; single clicks are ignored.
    	if ( e.getClickCount() == 2 )
    	{	
    		// figure out which column was double clicked, based on the
    		// x position of the click.
    		
    		TableColumnModel tcm = dialog.searchResultsTable.getColumnModel();
    		// getColumnIndexAtX returns -1 when the click lies past the last column, and that -1
    		// is passed on unchanged.
    		int clickedColumn = tcm.getColumnIndexAtX(e.getX());
    		
    		dialog.adjustTableColumnSize(clickedColumn);
    	}
    	
    	return;
    }
        

}
