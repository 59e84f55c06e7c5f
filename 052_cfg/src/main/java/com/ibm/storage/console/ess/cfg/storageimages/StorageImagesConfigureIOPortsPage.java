/*
 * Shows a storage image's I/O ports in a paged, sortable table and lets the user change the fabric
 * topology of the selected ports. getIOPortsTable builds the table once from the model, registers
 * three topology actions and a selection listener. Every selection change reruns
 * updateActionsList, which shows the actions only when rows are selected and none of them has the
 * ESCON type. Choosing an action stores the chosen topology in the fabricTopology field and shows
 * a confirmation. Its Continue button applies that topology through the model, refreshes the page,
 * clears the selection and marks the page dirty, while Cancel only closes the confirmation.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;

import java.util.Hashtable;

/**
 * Displays the I/O ports configuration page of a storage image
 */

public class StorageImagesConfigureIOPortsPage extends EssPage {

    /**
     * Built on the first call to getIOPortsTable and reused afterwards; stays null until then.
     */
    private EssTable ioPortsTable;

    /**
     * Shared between the two listeners: the action listener writes it, and the confirmation's
     * Continue handler reads it in a later event.
     */
    private NIFabricTopology fabricTopology;

    
    public StorageImagesConfigureIOPortsPage() {
        super();
    }

    public Hashtable getContextForFavorites() {
        return null;
    }
     
    /**
     * Called by TableCommandListener before the confirmation is shown; the Continue handler reads
     * the value back through getFabricTopology.
     */
    public void setFabricTopology (NIFabricTopology fabricIn)
    {
    	fabricTopology = fabricIn;
    }

    public NIFabricTopology getFabricTopology()
    {
    	return fabricTopology;
    }
    
    /**
     * Constructs the table
     */
    public EssTable getIOPortsTable() throws ConsoleException {
    	LogUtilities.logEntry(this, "getIOPortsTable()", null);
    	
        // table feature flags
        int features = 1967;


        if (ioPortsTable == null)
        {
            // Create the table to display the I/O ports
        	StorageImageIOPortsTableModel tableModel = getModel().getIOPortsTableModel();
            // The field must be assigned before the calls below, because addUserActions and
            // updateActionsList call getIOPortsTable again. If the field were still null, each of
            // those calls would build a new table and recurse without end.
            ioPortsTable = new EssTable(tableModel, features, null, getLocale(), getConsole());

            // set sort order ascending by location
            // get current model index for the location column
            int columnIndexIOLocation = tableModel.getColumnIndex(getString("LAB_ESS_PORTS_TABLE_COLUMN_LOCATION"));
            // setSortedColumn expects view index, so convert model index to view index
            ioPortsTable.setSortedColumn(ioPortsTable.convertColumnIndexToView(columnIndexIOLocation), true);
            
            ioPortsTable.getColumn(getString("LAB_ESS_PORTS_TABLE_COLUMN_ATTACH")).setVisible(true);
            
            ioPortsTable.setRowsPerPage(10);    
            
            // The actions are registered before updateActionsList runs, so their first visibility
            // already matches the current selection.
            addUserActions();
            
            updateActionsList();
            
            // The listener is attached to the model, so every selection change reruns
            // updateActionsList.
            tableModel.addListSelectionListener(new TableSelectionListener());
        }
        LogUtilities.logExit(this, "getIOPortsTable()", null);

        return ioPortsTable;
    }

    /**
     * Returns the casted model
     * 
     * @return the page model
     */
    public StorageImagesConfigureIOPortsModel getModel() {
    	LogUtilities.logEntry(this, "getModel()", null);
    	// If the page was given a model of another type, this cast throws ClassCastException.
    	return (StorageImagesConfigureIOPortsModel) m_model;
    }

 
    /**
     * Add the table actions
     */
    public void addUserActions() throws ConsoleException {
    	// One TableCommandListener serves all three actions and tells them apart by the command
    	// key, the second argument. updateActionsList uses the same keys to show or hide the
    	// actions.
    	LogUtilities.logEntry(this, "addUserActions()", null);

    	// used for actions  
        TableCommandListener commandListener = new TableCommandListener();
    
        // Add the defined actions
        getIOPortsTable().addUserAction(
        		getString("LAB_ESS_PORTS_CHANGE_SCSI_FCP"),
        		"LAB_ESS_PORTS_CHANGE_SCSI_FCP",
                 "WTABLE_ACTION_ITEM",
                commandListener);
        getIOPortsTable().addUserAction(
        		getString("LAB_ESS_PORTS_CHANGE_SCSI_FC_AL"),
        		"LAB_ESS_PORTS_CHANGE_SCSI_FC_AL",
                "WTABLE_ACTION_ITEM",
                commandListener);
        getIOPortsTable().addUserAction(
        		getString("LAB_ESS_PORTS_CHANGE_FICON"),
        		"LAB_ESS_PORTS_CHANGE_FICON",
                "WTABLE_ACTION_ITEM",
                commandListener);
        
        LogUtilities.logExit(this, "addUserActions()", null);
    }


    /**
     * Builds a vertical box with a gap of 20 that holds the refresh component above the ports
     * table. The box is both added to the page and returned.
     */
    public WContainer create() throws ConsoleException {

    	LogUtilities.logEntry(this, "create()", null);
    	
        setUserAssistanceText("UAS_STORAGE_IMAGE_IOPORTS_UA");

        WBoxLayout layout = new WBoxLayout("vertical");
        layout.setGap(20);
       
        WRefreshComponent rc = PsUtilities.getRefreshComponent(this,
                "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
        layout.add(rc);
        setRefreshComponent(rc);

        layout.add(getIOPortsTable());
        
        add(layout);
        
        LogUtilities.logExit(this, "create()", null);

        return layout;
    }
    
    /**
     * Shows the topology change actions only when ports are selected
     * and none of them is an ESCON port
     */
    public void updateActionsList () throws ConsoleException
    {
    	LogUtilities.logEntry(this, "updateActionsList()", "");
    	// All three actions start hidden and are shown again only at the end, so any return before
    	// that point leaves them hidden.
    	getIOPortsTable().setUserActionVisible("LAB_ESS_PORTS_CHANGE_SCSI_FCP", false);
    	getIOPortsTable().setUserActionVisible("LAB_ESS_PORTS_CHANGE_SCSI_FC_AL", false);
    	getIOPortsTable().setUserActionVisible("LAB_ESS_PORTS_CHANGE_FICON", false);
    	
    	// The switch tests the selected-row count, while the loop below walks the array of
    	// selected row indexes.
    	int selectedRows = getIOPortsTable().getSelectedRowCount();
        int[] selRows = getIOPortsTable().getSelectedRows();
        switch (selectedRows)
        {
	        case 0: 
				return;
	        default:
	        	// is there any ESCON attachment in the selection list?
	        	EssTableStringCellInfo cellInfo = new EssTableStringCellInfo();
	        	boolean foundESCON = false;
	        	for (int count = 0; count < selRows.length; ++count)
	        	{
	        		// Reads the cell one column past the model index of the type column and
	        		// compares its text with the localized ESCON label. For example, if rows 2 and
	        		// 5 are selected and row 5 holds that label, the loop stops at row 5 and all
	        		// actions stay hidden.
	        		cellInfo = (EssTableStringCellInfo) getIOPortsTable().getValueAt(selRows[count], 
	        				getIOPortsTable().getColumn(getString("LAB_ESS_PORTS_TABLE_COLUMN_TYPE")).getModelIndex() + 1);
	        		if (cellInfo.getValue().equals(getString("LAB_HOST_ATTACH_TYPE_ESCON")))
		        	{
		        		foundESCON = true;
		        		break;
		        	}
	        	}
	        	if (!foundESCON)
	        	{
	        	 	getIOPortsTable().setUserActionVisible("LAB_ESS_PORTS_CHANGE_SCSI_FCP", true);
	        	    getIOPortsTable().setUserActionVisible("LAB_ESS_PORTS_CHANGE_SCSI_FC_AL", true);
	        	    getIOPortsTable().setUserActionVisible("LAB_ESS_PORTS_CHANGE_FICON", true);
	        	}
	        	
	        	break;
        }
        
        LogUtilities.logExit(this, "updateActionsList()", null);
    }




    /**
     * Handles the three topology actions. It maps the command key to a topology option, records
     * it, and asks for confirmation before anything is changed.
     */
    private class TableCommandListener implements ICommandListener {

        public void commandPerformed(CommandEvent cEvent) {
            String commandName = cEvent.getCommandName();
            LogUtilities.logEntry(this, "commandPerformed()", commandName);
            
            // remove old messages
            removeAllMessages();

            NIFabricTopology fabricTopologyl = null;
            
            // Each action key maps to one topology option. Any other command returns before
            // anything is stored or shown.
            if (commandName.equals("LAB_ESS_PORTS_CHANGE_SCSI_FCP"))
            {
            	fabricTopologyl = NIFabricTopologyScsiFcp.Option;
            }
            else if (commandName.equals("LAB_ESS_PORTS_CHANGE_SCSI_FC_AL"))
            {
            	fabricTopologyl = NIFabricTopologyFCArbitratedLoop.Option;
            }
            else if (commandName.equals("LAB_ESS_PORTS_CHANGE_FICON"))
            {
            	fabricTopologyl = NIFabricTopologyFicon.Option;
            }
            else
            {
            	return;
            }
            
            // The choice is stored in the page field rather than a local variable, because the
            // Continue handler runs in a later event and reads it from there.
            setFabricTopology(fabricTopologyl);
            
         	// disregard change if there are no ports selected. Actually, the action should have been disabled and should not be here
            int selectedRows = 0;
        	// A failure while reading the count is only logged. selectedRows then stays 0, so the
        	// method returns below without asking for confirmation.
        	try
        	{
        		selectedRows = getIOPortsTable().getSelectedRowCount();
        		LogUtilities.log(this, "commandPerformed()", "selected ports nr =" + selectedRows);
        	}
        	catch (ConsoleException e)
        	{
        		LogUtilities.logError(this, "commandPerformed", e);
        		e.printStackTrace();
        	};
        	
        	if (selectedRows == 0)
        	{
				return;
        	}
        	
        	int[] selRows = null;
        	boolean found = false;
			try
			{
				selRows = getIOPortsTable().getSelectedRows();
				found = false;
				EssTableStringCellInfo hostAttachmentCell = null;
				for (int count = 0; count < selRows.length; ++count)
				{
					// Reads the attach-column cell one past its model index for each selected row.
					hostAttachmentCell = (EssTableStringCellInfo) getIOPortsTable().getValueAt(selRows[count], 
							getIOPortsTable().getColumn(getString("LAB_ESS_PORTS_TABLE_COLUMN_ATTACH")).getModelIndex() + 1);
					// read the host attachment of the selected port
					hostAttachmentCell.getValue();
				}
			}
			catch (ConsoleException ce)
			{
				// After this message page is shown, execution still goes on to build the
				// confirmation below.
				showMessagePage(cEvent.getTriggerContext(),
    					ce);
			}
          	
			// Both the Continue and Cancel buttons are bound to this listener. It closes the
			// confirmation for either button, and only CONTINUE applies the change.
			ICommandListener commandListener = new ICommandListener()
            {
          	  public void commandPerformed(CommandEvent cEvent) {
                    String command = cEvent.getCommandName();
              		closeMessagePage(cEvent);
                    if (command.equals("CONTINUE"))
                    {
                    	// The continue button triggers the actual changes
                    	try
                    	{
                    		LogUtilities.log(this, "commandPerformed", "Before changing the IOPorts topology");
             	    		// Refreshing, clearing the selection and marking the page dirty happen
             	    		// only if this call does not throw.
             	    		getModel().chageIOPortTopology(getFabricTopology());
                    		refreshPage();
                    		getModel().getIOPortsTableModel().clearSelection(cEvent.getTriggerContext());
                                       		                        
                            setDirty(cEvent.getTriggerContext());
                    	}
                    	catch (ConsoleException ce)
                    	{
                    		// A single failure is shown as a message page, while
                    		// MultipleConsoleExceptions are added as inline messages. In both
                    		// cases the page is neither refreshed nor marked dirty.
                    		showMessagePage(cEvent,
         							ce);
                    		return;
                    	}
                    	catch (MultipleConsoleExceptions mce)
                    	{
                    		addMessage(mce);
                    		return;
                    	}
                    }
            	  }
            };
            
            // The topology change is not applied when this confirmation is shown; it happens only
            // when the user presses CONTINUE.
            ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.STORAGE_IMAGE_CONFIRM_MODIFY_IOPORTS);
            mess.addButton("CONTINUE", "CONTINUE_BUTTON", commandListener);
            mess.addButton("CANCEL", "CANCEL_BUTTON", commandListener);
			
			showMessagePage(cEvent, mess);

			LogUtilities.logExit(this, "commandPerformed()", null);
        }
    }

    
    /**
     * Reruns updateActionsList on each selection change so the actions follow the current
     * selection. A ConsoleException is shown as a message page instead of being passed on.
     */
    private class TableSelectionListener implements IExtendedListSelectionListener {
        public void valueChanged(ExtendedListSelectionEvent evt) {
        	LogUtilities.logEntry(this, "valueChanged()", null);
            try {
				updateActionsList();
			} catch (ConsoleException ce) {
				showMessagePage(evt
				                .getContext(),
				                ce);
			}
			LogUtilities.logExit(this, "valueChanged()", null);
        }
    }
}
