package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgFilterSpec;

import javax.swing.JOptionPane;

/**
 * Runs a search of the SEARCH & FILTER dialog on its own thread.
 * 
*/
class DSearchAndFilterDialogSearchThread extends Thread
{
	private final DSearchAndFilterDialog dialog;
	
	DSearchAndFilterDialogSearchThread(DSearchAndFilterDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/**
	 * Runs the search and shows its result in the dialog
	 */
    @Override
    public void run()
    {
    	// We handle the "search" case here...

    	{
    		// Set before any other step and cleared only after the buttons are restored, so it
    		// covers the whole search.
    		dialog.p_bSearchProcessing = true;
    		
    		// displays the progress icon on status bar of the dialog
    		dialog.jlblStatusMessage.setIcon(DDsmImageLoader.getImageIcon("busy_progress.gif"));
    		/** Reset the variables for searching */
    		dialog.p_iFilesInspectedCounter = 0;
    		// Both counters restart at zero for every search.
    		dialog.p_iMatchesFoundCounter   = 0;
    		/** Remove all the existing search results from the search result table */
    		dialog.searchResultsTable.ciDeleteAllItems();

    		// The first info text reports "0" matches under the start path until the engine
    		// updates it.
    		dialog.jtxaSearchInfo.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_MATCHES_UNDERNEATH, new Object[] { "0", dialog.jstfStartPath.getDataText() })); //$NON-NLS-2$
    		dialog.jtxaSearchInfo.setFont(DDialog.defaultDialogFont);

    		dialog.jbtnSearchAndStop.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_ACT_STOP));
    		dialog.jbtnSearchAndStop.setToolTipText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_STOP_TOOLTIP));
    		DFciGuiUtil.ciSetMenuText(dialog.jmniSearch, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MENU_STOP), DFrame.defaultMenuFont);

    		/** Disable the filter buttons during search */
    		dialog.jbtnFilter.setEnabled(false);
    		dialog.jmniFilter.setEnabled(false);
			// The filter controls and toolbar buttons are off during the search. Only the filter
			// controls are turned back on at the end; the toolbar buttons wait for a row
			// selection.
			dialog.setToolbarButtonsEnabled(false);
    		
    		/** Populate filter spec */
    		DcgFilterSpec filSpec = dialog.populateSearchAndFilterCriteria();
    		// Marks the spec as a search rather than a filter.
    		filSpec.setIsASearch(true);            // this is a pure search!
    		
    		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    			DFcgTrace.trPrintf("DSearchAndFilterDialog.handleSearchAndStopButton() -> Filter criteria: " + filSpec);

    		// Show the results from the filter engine's base tree
    		DcgFileSystemTree base = dialog.p_FilterEngine.cgGetBaseTree();
    		
    		// The engine's base tree is installed before the search starts, so matches appear in
    		// the table as they are found.
    		dialog.searchResultsTable.ciInstallDataStorage(base);
    		
    		/** Set file space filter to engine and start search */
    		dialog.p_FilterEngine.cgSetFilterSpec(filSpec);
    		// cgDoSearch returns only when the search ends. 0 means completed, 3 an invalid start
    		// path, 4 stopped by the user; any other code is shown as its number.
    		short retVal = dialog.p_FilterEngine.cgDoSearch();

    		/** We're done with the search -- inform user. */
    		if (retVal == 0)
    		{
    			dialog.jlblStatusMessage.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_COMPLETED));
    		}
    		else if (retVal == 3)	// invalid path
    		{
    			JOptionPane.showMessageDialog (dialog.p_SearchAndFilterController.getSearchAndFilterDialog(),
    					"\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_INVALID_DIR), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE);
    			// An invalid path marks the start path field as required and leaves the status
    			// text unchanged.
    			dialog.jstfStartPath.setRequired(true);
    		}
    		else if (retVal == 4)
    		{
    			dialog.jlblStatusMessage.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_STOP_BY_USER));
    		}
    		else if (retVal != 0)
    		{
    			dialog.jlblStatusMessage.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_TREE_NOT_FILTERED, new Object[] { retVal + "" }));
    		}
    		
    		/** Overwrite old string.  Searching is now done. */
    		dialog.jbtnSearchAndStop.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_SEARCH) + "..."); //$NON-NLS-1$
    		dialog.jbtnSearchAndStop.setToolTipText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_SEARCH_TOOLTIP));
    		DFciGuiUtil.ciSetMenuText(dialog.jmniSearch, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MENU_SEARCH) + "...", DFrame.defaultMenuFont); //$NON-NLS-1$
    		/** enable the filter buttons after searching is done */
    		dialog.jbtnFilter.setEnabled(true);
    		dialog.jmniFilter.setEnabled(true);
           	dialog.p_bSearchProcessing = false;
           	dialog.jlblStatusMessage.setIcon(null);
    	}
    }

} // End DSearchAndFilterDialogSearchThread class
