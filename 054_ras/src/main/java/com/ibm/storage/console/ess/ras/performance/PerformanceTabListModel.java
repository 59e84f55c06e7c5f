package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.List;

import javax.swing.ListSelectionModel;

public class PerformanceTabListModel extends EssListModel
{


	public PerformanceTabListModel(EssDomainManager ddm) throws ConsoleException
    {
		super(ddm);
		// Single selection means at most one ID is saved and restored by populate.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}


    /**
     *	Populate the List with data
     *
     *  The previously selected IDs are restored after the update.
     **/
    public void populate(List elementsLabel)
    {
        LogUtilities.logEntry(this, "populate()", null);

        // Store the selection (in order to keep the selection if an update
        // is done, eg. remove or delete)
        Comparable[] selectedIDs = getSelectedIds();

        // Remove all elements before starting the update of the model.
        removeAllElements();

        // populate the list with the labels, using the index as ID
        for (int i=0; i < elementsLabel.size(); i++)
        {
            // Each label's ID is its index, so restoring IDs after the list changes reselects the
            // same positions, not the same labels.
            addElement(elementsLabel.get(i), new Integer(i));
        }

        // restore the selection; if no element was selected before,
        // the first element is selected
        if ( selectedIDs.length == 0 )
        {
            setSelectionInterval(0, 0, null);
        }
        else
        {
            setSelectedIds(selectedIDs);
		}


        LogUtilities.logExit(this, "populate()", null);
    }


}
