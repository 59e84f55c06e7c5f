package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Main storage complexes configuration panel.
 */
public class StorageComplexRasMainPage extends MainStoragePlexesPage {
//----< Constructors >----

    /**
     * Constructor.
     */
    public StorageComplexRasMainPage() {
	    super();
    }

//----< UserActionCommandListener >----

    /**
     * Utility method to return an instance of the table user action command
     * listener (only create the listener if necessary).
     * @return The table user action command listener attached to the table.
     */
    public UserActionCommandListener getI_userActionCommandListener() {
        LogUtilities.logEntry(this,"getI_userActionCommandListener()",null);
	
	if (null == i_userActionCommandListener) {
	    i_userActionCommandListener = new UserActionCommandListener();
	}
	
        LogUtilities.logExit(this,"getI_userActionCommandListener()",null);
	
	return i_userActionCommandListener;
    }

    /**
     * Command listener for the user actions of the storage complex table.
     * Dispatches each user action to the matching task depending on the
     * console mode.
     */
    private class UserActionCommandListener implements ICommandListener {

         /** 
	 * Process a user command.
         * @param cEvent the command event encapsulating the user command.
	 */
	public void commandPerformed(CommandEvent cEvent){
	    LogUtilities.logEntry(this,"commandPerformed()",null);

            // Mode 1 is realtime, mode 2 is simulated.
            if (getMode() == 1) {
                commandPerformedRealtime(cEvent);
            } else if (getMode() == 2) {
                commandPerformedSimulated(cEvent);
            }

            LogUtilities.logExit(this,"commandPerformed()",null);
	}

        /** 
         * Process a user command (Real-time mode).
         * @param cEvent the command event encapsulating the user command.
         */
	private void commandPerformedRealtime(CommandEvent cEvent){
	    LogUtilities.logEntry(this,"commandPerformed()",null);

	    // The Add action was registered under its task name rather than a label key (see
	    // addUserActionsRealtime), so this comparison must change together with that registration.
	    if (cEvent.getCommandName().
                 trim().equals("storageplexes.AddStoragePlexAdapter")) {

                LogUtilities.log(this,"commandPerformed()","Add StoragePlex");

                try {
                    // Launch the "New Storage Complex" wizard.

                    LogUtilities.log(this,"commandPerformed()",
                                     "Launching the Add task");
                    
                    launchTask(cEvent, 
                               "storageplexes.AddStoragePlexAdapter");
                } catch (ConsoleException cEx) {
                    showMessagePage(cEvent, cEx);
                }

            } else if (cEvent.getCommandName().trim().equals
                                        ("LAB_STORAGE_PLEXES_ACTION_REMOVE")) {

                LogUtilities.log(this,"commandPerformed()",
                                 "Remove StoragePlex(es)");
                
		// This only opens the confirmation page. The visibility reset just below runs before the
		// user answers, and the confirmation listener resets it again after the removal.
		removeSelectedStoragePlexes(cEvent);
                // Set the visibility of user actions according to the
                // number of selected rows.
                try {
                    int selectedRows = getStoragePlexTable().getSelectedRowCount();
                    resetUserActions(selectedRows);
                } catch (ConsoleException e) {
		    showMessagePage(cEvent, e);
		}

            } else if (cEvent.getCommandName().trim().equals
                               ("LAB_STORAGE_PLEXES_ACTION_RECONNECT")) {

                LogUtilities.log(this,"commandPerformed()",
                                 "Reconnect StoragePlex(es)");
		
		try {
                    // The security repository is taken from this request's trigger context, so
                    // reconnecting runs with the credentials of the current user session.
                    getRasModel().
                       reconnectSelectedStoragePlexes
		        	(((IEssConsole)getConsole()).
		        getSecurityRepository(cEvent.getTriggerContext()));
		} catch (ConsoleException e) {
		    showMessagePage(cEvent, e);		
		}   
                    
             
            } else if (cEvent.getCommandName().trim().equals 
                         ("RLB_STORAGE_PLEXES_ACTION_DEFINE_PEER")) {

                LogUtilities.log(this,"commandPerformed()",
                                 "Launching the define peer task");
                
                try {
                   Hashtable params = new Hashtable();

                   // Index 0 is always read, so this assumes exactly one selected row. The Define
                   // Peer action is only made visible when one row is selected; with no selection
                   // this index would be out of bounds.
                   EssDomainID id = (EssDomainID) getRasModel().
                     getStoragePlexRasTableModel().returnSelectedIDs()[0];

                   params.put("ESS_DOMAIN_ID",
                              id);

                   // For a domain that fails this check the task is not launched and no message is
                   // shown.
                   if (getRasModel().canLaunch1750Task(id)) {
                       launchTaskInContext(cEvent, 
                          "storageplexes.SCDefinePeerAdapter", params);
                   }
                } catch (ConsoleException e) {
                    showMessagePage(cEvent, e);
                }

            } else if (cEvent.getCommandName().trim().equals 
                                 ("RLB_STORAGE_PLEXES_ACTION_REMOVE_PEER")) {

                LogUtilities.log(this,"commandPerformed()",
                                 "Launching the remove peer task");

                try {
                   Hashtable params = new Hashtable();

                   // As with Define Peer, this relies on the action being visible only when
                   // exactly one row is selected.
                   EssDomainID id = (EssDomainID) getRasModel().
                     getStoragePlexRasTableModel().returnSelectedIDs()[0];

                   params.put("ESS_DOMAIN_ID",
                              id);
                  if (getRasModel().canLaunch1750Task(id)) {
                      launchTaskInContext(cEvent, 
                          "storageplexes.RemovePeerAdapter", params);
                  }
                } catch (ConsoleException e) {
                    showMessagePage(cEvent, e);
                }
                
            } else if (cEvent.getCommandName().trim().equals 
                         ("RLB_STORAGE_PLEXES_ACTION_MODEM_REMOTE_SUPPORT")) {

                LogUtilities.log(this,"commandPerformed()",
                                 "modem remote support");
                try {
                   // The params table is passed empty; the task is launched in context without any
                   // domain ID.
                   Hashtable params = new Hashtable();

                    launchTaskInContext(cEvent, 
                       "storageplexes.ModemRemoteSupportAdapter", params);
                } catch (ConsoleException e) {
                    showMessagePage(cEvent, e);
                }

            } else if (cEvent.getCommandName().trim().equals
                      ("RLB_STORAGE_PLEXES_ACTION_ADD_STORAGEUNIT")) {

                LogUtilities.log(this,"commandPerformed()","Add StorageUnit");

                try {
                    // Launch the "Add Storage Unit" wizard.

                    LogUtilities.log(this,"commandPerformed()",
                                     "Launching the Add task");
                    
		    // With no row selected the wizard starts without a domain. With one row it is started
		    // for that domain. With two or more nothing happens, and the action is hidden then
		    // anyway.
		    int selectedRows = getStoragePlexTable().getSelectedRowCount();
		    
		    if(selectedRows == 0){
                        launchTask(cEvent, 
                               "storageplexes.AddStorageUnitAdapter");
		    }
		    if(selectedRows == 1)
		    {
		    EssDomainID id = (EssDomainID) getRasModel().getStoragePlexRasTableModel().
		    returnSelectedIDs()[0];
		    
		    // A null ID, or one whose numeric ID is zero or negative, skips the launch without a
		    // message.
		    if(id !=null && (id.getId()> 0))
		    {
		    if (getRasModel().canLaunch1750Task(id)) {
        	                          Hashtable suParams = new Hashtable();
        	                          
        	                          suParams.put("ESS_DOMAIN_ID",
        	                        		  		 id);
        	                          launchTaskInContext(cEvent, 
        	                             "storageplexes.AddStorageUnitAdapter", suParams);
        	                       }
		    		   
		    	}
		       }
                        
                } catch (ConsoleException e) {
                    showMessagePage(cEvent, e);
		}
                
            } else if (cEvent.getCommandName().trim().equals  
                   ("RLB_STORAGE_PLEXES_ACTION_ADD2105_COPYSERVICESDOMAIN")) {

                LogUtilities.log(this,"commandPerformed()",
                                 "Add 2105 copy services domain");

                try {
                    // Launch the "Add 2105 Copy Services Domain" wizard.

                    LogUtilities.log(this,"commandPerformed()",
             "Launching the Add 2105 copy services domain task");
                    
                    launchTask(cEvent, 
               "storageplexes.Add2105CSDomainAdapter");
                } catch (ConsoleException cEx) {
                    showMessagePage(cEvent, cEx);
                }

            } else if (cEvent.getCommandName().trim().equals  
                                  ("RLB_STORAGE_PLEXES_ACTION_PROPERTIES")) {

                LogUtilities.log(this,"commandPerformed()","Properties");

                try {
                    // Launch the "Properties" wizard.

                    LogUtilities.log(this,"commandPerformed()",
                                     "Launching the Properties task");
                    
                    Hashtable params = new Hashtable();

                    // Only the first selected ID is passed. Properties is visible only with a
                    // single selection.
                    EssDomainID id = (EssDomainID) getRasModel().
                      getStoragePlexRasTableModel().returnSelectedIDs()[0];

		            // The realtime Properties task receives the ID under STORAGECOMPLEXES only.
		            // The simulated branch also passes it under ESS_DOMAIN_ID.
		            params.put("STORAGECOMPLEXES",
						       id);

                    launchTaskInContext(cEvent, 
                        "storageplexes.StorageComplexPropertiesAdapter", 
                         params);
                } catch (ConsoleException cEx) {
                    showMessagePage(cEvent, cEx);
		}

            }
		
            LogUtilities.logExit(this,"commandPerformed()",null);
	}

        /** 
         * Process a user command (Simulated mode).
         * @param cEvent the command event encapsulating the user command.
         */
	private void commandPerformedSimulated(CommandEvent cEvent){
	    LogUtilities.logEntry(this,"commandPerformed()",null);	

            // Messages from an earlier action are cleared first, so only messages from this
            // command remain on the page.
            removeAllMessages();

	    if (cEvent.getCommandName().trim().equals
                                    ("LAB_ACTION_CREATE")) {

                try {
                    // Launch the "Create" wizard.
                    launchTask(cEvent, 
                       "storageplexes.CreateStorageComplexReefAdapter");
		} catch (ConsoleException e) {
		    showMessagePage(cEvent, e);
		}

	    } else if (cEvent.getCommandName().trim().equals
                                           ("LAB_ACTION_DELETE")) {
		
		removeAllMessages();
		try {
		    // The delete is refused while a selected complex has an ESS unit in use by a long
		    // running task. The error is added to the page and the method returns before any
		    // confirmation page is shown.
		    getModel().verifySelectedPlexesForActiveEssInLRTs(2);	
		} catch (ConsoleException ce)
		{
		    addMessage(ce);
		    LogUtilities.logExit(this,"commandPerformed()","Ess active in other LRTs");
		    return;
		}
		
                // This asks about deleting SFs and then leads into the removal confirmation. The
                // reset below reflects the selection before the user has answered.
                deleteSelectedStoragePlexes(cEvent);
                // Set the visibility of user actions according to the
                // number of selected rows.
                try {
                    int selectedRows = getStoragePlexTable().getSelectedRowCount();
                    resetUserActions(selectedRows);
                } catch (ConsoleException e) {
		    showMessagePage(cEvent, e);
		}
   
	    } else if (cEvent.getCommandName().trim().equals
                                          ("LAB_ACTION_MODIFY")) {
                
		try {
                    Hashtable params = new Hashtable();

                    EssDomainID id = (EssDomainID) getRasModel().
                      getStoragePlexRasTableModel().returnSelectedIDs()[0];

                   params.put("ESS_DOMAIN_ID",
			      id);

                    launchTaskInContext(cEvent, 
   "storageplexes.ModifyStoragePlexRasAdapter", params);
                
		} catch (ConsoleException e) {
		    showMessagePage(cEvent, e);
		}	

	    } else if (cEvent.getCommandName().trim().equals
                                      ("LAB_ACTION_IMPORT")) {

		try {

                    Hashtable params = new Hashtable();
                    
                    /*
                     * We set the selected number of ESS Nicknames for creating.
                     */
                    params.put("ESS_NICKNAME_NUMBER",
                               "1");
                    
 		    launchTaskInContext(cEvent, 
    "storageplexes.ImportStoragePlexAdapter", params);
		} catch (ConsoleException e) {
		    showMessagePage(cEvent, e);
		}


            } else if (cEvent.getCommandName().trim().equals  
                                   ("RLB_STORAGE_PLEXES_ACTION_PROPERTIES")) {

                LogUtilities.log(this,"commandPerformed()","Properties");

                try {
                    // Launch the "Properties" wizard.

                    LogUtilities.log(this,"commandPerformed()",
                                     "Launching the Properties task");
                    
                    Hashtable params = new Hashtable();

                    EssDomainID id = (EssDomainID) getRasModel().
                      getStoragePlexRasTableModel().returnSelectedIDs()[0];

                    params.put("STORAGECOMPLEXES",
			      id);

                    // In simulated mode the same ID is stored under both keys.
                    params.put("ESS_DOMAIN_ID",
			      id);
                    launchTaskInContext(cEvent, 
                        "storageplexes.StorageComplexPropertiesAdapter", 
                         params);
                } catch (ConsoleException cEx) {
                    showMessagePage(cEvent, cEx);
		}

            } else if (cEvent.getCommandName().trim().equals  
                          ("RLB_STORAGE_PLEXES_ACTION_PRINT_REPORT")) {

                LogUtilities.log(this,"commandPerformed()","Print report");

                try {
                    // Launch the "Print Report" wizard.

                    LogUtilities.log(this,"commandPerformed()",
                                     "Launching the print report task");
                    
                    launchTask(cEvent, 
               "storageplexes.SCPrintReportAdapter");
                } catch (ConsoleException cEx) {
                    showMessagePage(cEvent, cEx);
		}

            } else if (cEvent.getCommandName().trim().equals  
                             ("RLB_STORAGE_PLEXES_ACTION_DOWNLOAD_SPREADSHEET")) {

                LogUtilities.log(this,"commandPerformed()",
                                 "Download spreadsheet format");

                try {
                    // Launch the "Download Spreadsheet Format" wizard.

                    LogUtilities.log(this,"commandPerformed()",
     "Launching the download spreadsheet format task");
                    
                    launchTask(cEvent, 
           "storageplexes.SCDownloadSpreadsheetAdapter");
                } catch (ConsoleException cEx) {
                    showMessagePage(cEvent, cEx);
		}

	    }

	    LogUtilities.logExit(this,"commandPerformed()",null);
	}
    }

//----< HyperlinkCommandListener >----

    /**
     * This command listener is called whenever a hyperlink in a row of the 
     * table in the ess storage complex main page is clicked by the user.
     */
    private class HyperlinkCommandListener implements ICommandListener {


        /** 
         * Process a hyperlink command.
         * @param cEvent the command event encapsulating the user command.
         */
        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry(this,"commandPerformed",null);
           
            // Find the domain ID associated with the hyperlink the user clicked.
            String linkId = cEvent.getTriggerContext().
                   getRequest().
                   getParameter("ESS_DOMAIN_ID");

            LogUtilities.log(this,"commandPerformed()",
                             "linkId = " + linkId);

            Hashtable initParams = new Hashtable();
	    try {
        	    
        	    // The hyperlink carries a row key, not a domain ID object; getIdByKey maps it back
        	    // to the domain ID held by the table model.
        	    EssDomainID domainId = (EssDomainID)
                      getRasModel().getStoragePlexRasTableModel().getIdByKey(linkId);
                LogUtilities.
                      log(this,"commandPerformed()",
                          "domainId = " + domainId);
        	    
        	    initParams.put ("ESS_DOMAIN_ID",
        	                   domainId);

		    launchTaskInContext(cEvent, "essunits.MainEssUnitsAdapter", initParams);
	    } catch(ConsoleException e) {
		// A failure here is only logged; no message page is shown to the user.
		LogUtilities.logError(this,"commandPerformed()",e);
	    }
            LogUtilities.logExit(this,"commandPerformed",null);
        }

    }


//----< User Actions >----

    /**
     * Utility method to add table user actions when in REALTIME mode.
     * @throws ConsoleException
     */
    protected void addUserActionsRealtime() throws ConsoleException{
        LogUtilities.logEntry(this,"addUserActionsRealtime()",null);

        getStoragePlexTable().addUserAction(getString
            ("RLB_STORAGE_PLEXES_ACTION_DEFINE_PEER"), 
            "RLB_STORAGE_PLEXES_ACTION_DEFINE_PEER", 
            "WTABLE_ACTION_ITEM",
            getI_userActionCommandListener());
        // Actions that need a selection start hidden, because no row is selected when the table is
        // built. resetUserActions shows them once rows are selected.
        getStoragePlexTable().setUserActionVisible
            ("RLB_STORAGE_PLEXES_ACTION_DEFINE_PEER",false);

        getStoragePlexTable().addUserAction(getString
            ("RLB_STORAGE_PLEXES_ACTION_REMOVE_PEER"),
            "RLB_STORAGE_PLEXES_ACTION_REMOVE_PEER",
            "WTABLE_ACTION_ITEM",
            getI_userActionCommandListener());
        getStoragePlexTable().setUserActionVisible
            ("RLB_STORAGE_PLEXES_ACTION_REMOVE_PEER",false);

        getStoragePlexTable().addUserAction(getString
            ("RLB_STORAGE_PLEXES_ACTION_ADD_STORAGEUNIT"), 
            "RLB_STORAGE_PLEXES_ACTION_ADD_STORAGEUNIT", 
            "WTABLE_ACTION_ITEM",
            getI_userActionCommandListener());

        // This action's command name is the task name itself, which the realtime dispatcher
        // compares against, unlike the other actions that use their label key.
        getStoragePlexTable().addUserAction(getString
            ("RLB_STORAGE_PLEXES_ACTION_ADD_STORAGECOMPLEX"),
            "storageplexes.AddStoragePlexAdapter",
            "WTABLE_ACTION_ITEM",
            getI_userActionCommandListener());

        getStoragePlexTable().addUserAction(getString
            ("RLB_STORAGE_PLEXES_ACTION_ADD2105_COPYSERVICESDOMAIN"),
            "RLB_STORAGE_PLEXES_ACTION_ADD2105_COPYSERVICESDOMAIN",
            "WTABLE_ACTION_ITEM",
            getI_userActionCommandListener());   

        getStoragePlexTable().addUserAction(getString
            ("LAB_STORAGE_PLEXES_ACTION_RECONNECT"), 
            "LAB_STORAGE_PLEXES_ACTION_RECONNECT", 
            "WTABLE_ACTION_ITEM",
             getI_userActionCommandListener());
        getStoragePlexTable().setUserActionVisible
            ("LAB_STORAGE_PLEXES_ACTION_RECONNECT",false);

        getStoragePlexTable().addUserAction(getString
            ("LAB_STORAGE_PLEXES_ACTION_REMOVE"), 
            "LAB_STORAGE_PLEXES_ACTION_REMOVE", 
            "WTABLE_ACTION_ITEM",
            getI_userActionCommandListener());
        getStoragePlexTable().setUserActionVisible
            ("LAB_STORAGE_PLEXES_ACTION_REMOVE",false);

        getStoragePlexTable().addUserAction(getString
            ("RLB_STORAGE_PLEXES_ACTION_MODEM_REMOTE_SUPPORT"),
            "RLB_STORAGE_PLEXES_ACTION_MODEM_REMOTE_SUPPORT",
            "WTABLE_ACTION_ITEM",
            getI_userActionCommandListener());
 
        //Configure the remote support feature
        if (getRasModel().isModemSupported()) {
             // The remote support action never depends on the selection; only modem support
             // decides whether it is shown.
             getStoragePlexTable().setUserActionVisible
                ("RLB_STORAGE_PLEXES_ACTION_MODEM_REMOTE_SUPPORT",true);
	} else {
	     getStoragePlexTable().setUserActionVisible
                ("RLB_STORAGE_PLEXES_ACTION_MODEM_REMOTE_SUPPORT",false);
		
	}

        // Properties is added after the mode-specific actions in both modes.
        addUserActionsRealtimeSimulated();
        
        LogUtilities.logExit(this,"addUserActionsRealtime()",null);
    }

    /**
     * Utility method to add table user actions when in SIMULATED mode.
     * @throws ConsoleException
     */
    protected void addUserActionsSimulated() throws ConsoleException{
	LogUtilities.logEntry(this,"addUserActionsSimulated()",null);
	
        getStoragePlexTable().addUserAction(getString
	    ("LAB_ACTION_IMPORT"), 
	    "LAB_ACTION_IMPORT",
            "WTABLE_ACTION_ITEM",
	    getI_userActionCommandListener());
        
	getStoragePlexTable().addUserAction(getString
	    ("LAB_ACTION_CREATE"),
	    "LAB_ACTION_CREATE", 
	    "WTABLE_ACTION_ITEM",
	    getI_userActionCommandListener());
	
	getStoragePlexTable().addUserAction(getString
	    ("LAB_ACTION_DELETE"),
	    "LAB_ACTION_DELETE", 
	    "WTABLE_ACTION_ITEM",
	    getI_userActionCommandListener());
	// Delete and Modify start hidden. resetUserActionsSimulated shows Delete for one or more rows
	// and Modify for exactly one.
	getStoragePlexTable().setUserActionVisible
	    ("LAB_ACTION_DELETE",false);
	
	getStoragePlexTable().addUserAction(getString
	    ("LAB_ACTION_MODIFY"),
	    "LAB_ACTION_MODIFY", 
	    "WTABLE_ACTION_ITEM",
	    getI_userActionCommandListener());
	getStoragePlexTable().setUserActionVisible("LAB_ACTION_MODIFY",false);
	
        // Setup the new set of buttons for the simulated mode as well.
	addUserActionsRealtimeSimulated();

	LogUtilities.logExit(this,"addUserActionsSimulated()",null);
    }

    /**
     * Utility method to add table user actions.
     * @throws ConsoleException
     */
    private void addUserActions() throws ConsoleException{
        LogUtilities.logEntry(this,"addUserActions()",null);        

        // Only modes 1 and 2 add actions; any other mode leaves the table without user actions.
        if (getMode() == 1)
        {
            addUserActionsRealtime();
        }
        else if (getMode() == 2)
        {
            addUserActionsSimulated();
        }

        LogUtilities.logEntry(this,"addUserActions()",null);	
    }

    /**
     * Utility method to add some common interface table user actions
     * when in both REALTIME and SIMULATED modes.
     * @throws ConsoleException
     */
    private void addUserActionsRealtimeSimulated()
        throws ConsoleException{
        LogUtilities.logEntry(this,"addUserActionsRealtimeSimulated()",null);

        getStoragePlexTable().addUserAction(getString
            ("RLB_STORAGE_PLEXES_ACTION_PROPERTIES"), 
            "RLB_STORAGE_PLEXES_ACTION_PROPERTIES",
            "WTABLE_ACTION_ITEM",
            getI_userActionCommandListener());               
        getStoragePlexTable().setUserActionVisible
            ("RLB_STORAGE_PLEXES_ACTION_PROPERTIES",false);

        LogUtilities.logExit(this,"addUserActionsRealtimeSimulated()",null);
    }
	
//----< Methods >----  

    /**
     * Utility method to add the procedures for selecting, sorting
     * and otherwise manipulating the table.
     * @throws ConsoleException.
     */
    private void configStoragePlexesTable() throws ConsoleException{
	LogUtilities.logEntry(this,"configStoragePlexesTable()",null);

        // The listener is attached to the table model, so every selection change recomputes which
        // actions are visible.
        getRasModel().getStoragePlexRasTableModel().addListSelectionListener(
           new TableSelectionListener());

	getStoragePlexTable().setRowsPerPage(10);
		
	// Multiple row selection.
	getStoragePlexTable().setSelectionMode(2);
	
	getStoragePlexTable().setSortedColumn(1, true);

        // The table must exist before actions are attached; getStoragePlexTable creates it on
        // first use.
        addUserActions();

        if (getMode() == 1) {
            // The Existing Storage Complex column is hidden in realtime mode.
            
            getStoragePlexTable()
                .getColumn(getConsoleResource().getString("LAB_STORAGE_PLEX_COLUMN_EXISTING_STORAGE_PLEX"))
                .setVisible(false);
        }

	LogUtilities.logExit(this,"configStoragePlexesTable()",null);
    }

    /** 
     * Method to delete the selected storage complexes.
     * 
     * If the selected storage complexes contain ESS units, the user is asked
     * for confirmation and whether their SFs are to be deleted as well.
     * @param ce the command evt, gives access to user context
     */ 
    private void deleteSelectedStoragePlexes(CommandEvent ce) {
	LogUtilities.logEntry(this,"deleteStoragePlex()",null);
        // Ask the user for confirmation

        ICommandListener commandListener = new ICommandListener() {
                public void commandPerformed(CommandEvent cEvent) {
                    // the command name
                    String command = cEvent.getCommandName();

                    // OK removes the complexes and their SFs, CONTINUE removes them but keeps the
                    // SFs, and any other command only closes the page. Both OK and CONTINUE then
                    // show the second, removal confirmation.
                    if(command.equals("OK")){

                      getRasModel().setDeleteSFs(true);

                      // stops the message page from hanging on the screen
                      closeMessagePage(cEvent);

                      removeSelectedStoragePlexes(cEvent);
                    } else if (command.equals("CONTINUE")) {
                      getRasModel().setDeleteSFs(false);

                      // stops the message page from hanging on the screen
                      closeMessagePage(cEvent);

                      removeSelectedStoragePlexes(cEvent);
                    } else {
                      closeMessagePage(cEvent);
                    }		  
                }
            };

        List essUnitNicks = null;
		
	// The previous load error is removed first, so at most one such message from this method stays
	// on the page.
	if (null != i_idErrorMessage) {
	    removeMessage(i_idErrorMessage);
	}

	try {
	  essUnitNicks = getRasModel().getEssUnitsNicknameForSelectedSCs();
        } catch (ConsoleException e) {
            // The message ID is kept so that the next attempt can remove this error.
            i_idErrorMessage = addMessage(e);
  	    
            return;
        }

        int n = 0;

	if(essUnitNicks != null)
	    n = essUnitNicks.size();

        if(n == 0) { // no ESS units so nothing to worry about SFs
              // With no ESS units there are no SFs to keep, so the flag is set to delete and the
              // option page is skipped.
              getRasModel().setDeleteSFs(true);

              removeSelectedStoragePlexes(ce);
              return;
        } else {
              String[] inserts = new String[1];
		      
              // The nicknames are joined into one insert. For example, nicknames A, B and C give
              // "{A, B, C}", a single nickname A gives "{A}", and no separator follows the last
              // name.
              inserts[0] = "{";

              for(int i=0; i < n; i++){
                  String token = (i==(n-1)) ? "" : ", ";

                  inserts[0] = inserts[0] + (String)essUnitNicks.get(i) + token;
              }
		      
              inserts[0] += "}";

	      ConsoleMessage msg = new ConsoleMessage(CfgMessageConstants.STORAGE_PLEX_DELETE_OPTION, inserts);
        msg.addButton("OK", "OK_BUTTON", commandListener);
        msg.addButton("CONTINUE", "CONTINUE_BUTTON", commandListener);
        msg.addButton("CANCEL", "CANCEL_BUTTON", commandListener);

        showMessagePage(ce, msg);
        }

	LogUtilities.logExit(this,"deleteStoragePlex()",null);

    }
	
    /** 
     * Method to remove the selected storage complexes from the configuration
     * UI.
     *
     * The user is prompted to confirm the remove before a long running task
     * removes the selected storage complexes.
     * @param ce the command evt, gives access to user context
     */ 
    private void removeSelectedStoragePlexes(CommandEvent ce)
    {
        LogUtilities.logEntry(this,"deleteSelectedStoragePlexes()",null);
	

        // Ask the user for confirmation

                ICommandListener commandListener = new ICommandListener() {

                    public void commandPerformed(CommandEvent cEvent) {
                        
							// the command name
                        String command = cEvent.getCommandName();

                        if(command.equals("OK"))
                    	{
                            List ids = new ArrayList();
                            List niStoragePlexList = null;
	    
							try {                                
                                // The active long-running-task check is repeated at confirmation
                                // time because the state may have changed while the page was open.
                                // On failure the page is closed and the error shown, and nothing
                                // is removed.
                                getModel().verifySelectedPlexesForActiveEssInLRTs(2);
                             // stops the message page from hanging on the screen
                                closeMessagePage(cEvent);
        
                             Hashtable params = new Hashtable();
        
                             params.put("SecurityRepository",
                                        ((IEssConsole)getConsole()).getSecurityRepository(cEvent.getTriggerContext()));
        
                             // The long running task reads and fills this same list. It is read
                             // back afterwards to learn which resources were removed.
                             params.put("Resource",
                                        ids);
        
                             launchLongRunningTask(cEvent.getTriggerContext(),"removeSelectedStoragePlexes", params); // NOI18N
        
                             // read back the resource list
                             ids = (List)params.get("Resource");
        
                             // Shared data is cleaned only for the IDs returned by the task, so
                             // cached entries for removed complexes do not outlive them.
                             getDataRepository().cleanSharedData(ids.toArray());
        
                             // The selection changes once rows are removed, so action visibility
                             // is recomputed here after the task.
                             int selectedRows = getStoragePlexTable().getSelectedRowCount();
                             resetUserActions(selectedRows);
                            } catch (ConsoleException ce) {
                                LogUtilities.logError(this,
                                            "removeSelectedStoragePlexes()",
                                             ce);
        
                                closeMessagePage(cEvent);
        
                                showMessagePage(cEvent, ce);
                                return;
                            }
                    	}
                        else
                        {
                            closeMessagePage(cEvent);
                        }			  
                    }
                };

        if (getMode() == 1) {

	    try {
               // In realtime mode the local storage complex domain must not be removed. The
               // warning is shown and no confirmation is offered.
               if (getRasModel().isLocalDomainSelected()) {
                   // If the user has selected the local storage complex domain then we
                   // must not allow the operation.

                    showMessagePage(ce, new ConsoleException
               (CfgMessageConstants.STORAGE_PLEX_DELETE_LOCAL_SC_WARNING));

                    return;
               }
	    } catch (ConsoleException e) {
		LogUtilities.logError(this,"removeSelectedStoragePlexes()",e);
                showMessagePage(ce, e);
                return;
	    }
	}

        // Reached in simulated mode, and in realtime mode when the local domain is not selected.
        ConsoleMessage msg = new ConsoleMessage(CfgMessageConstants.STORAGE_PLEX_DELETE_CONFIRM);
		
		msg.addButton("OK", "OK_BUTTON", commandListener);
        msg.addButton("CANCEL", "CANCEL_BUTTON", commandListener);

        showMessagePage(ce, msg);
		
        LogUtilities.logExit(this,"removeSelectedStoragePlexes()",null);

    }
	
    /**
     * Method to set user actions on the table.
     * This method enables or disables operations which do not make sense in 
     * the context where a certain number of elements or objects in the table 
     * There are three cases to consider: no selection, 1 selection, multiple
     * @param selectedRows number of rows selected in the table
     * @throws ConsoleException
     */
    private void resetUserActions(int selectedRows) throws ConsoleException{
        LogUtilities.logEntry(this,"resetUserActions()",null);

        if (getMode() == 1)
        {
            resetUserActionsRealtime(selectedRows);
        }
        else if (getMode() == 2)
        {
            resetUserActionsSimulated(selectedRows);
        }


        LogUtilities.logExit(this,"resetUserActions()",null);
    }
	
    /**
     * Helper method to reset user actions on the table (Real-time mode).
     * @param selectedRows number of rows selected in the table
     * @throws ConsoleException
     */
    private void resetUserActionsRealtime(int selectedRows) throws ConsoleException{
        LogUtilities.logEntry(this,"resetUserActionsRealtime()",null);

        // Remove is the only realtime selection-driven action that works on several rows.
        if (selectedRows > 0) {
            getStoragePlexTable().setUserActionVisible
                      ("LAB_STORAGE_PLEXES_ACTION_REMOVE",true);
        } else {
            getStoragePlexTable().setUserActionVisible
                      ("LAB_STORAGE_PLEXES_ACTION_REMOVE",false);
            getStoragePlexTable().setUserActionVisible
                      ("LAB_STORAGE_PLEXES_ACTION_RECONNECT",false);
	}
	    
	// Reconnect, Properties and the peer actions need exactly one selected domain, because their
	// handlers read only the first selected ID.
	if (selectedRows == 1) {
                getStoragePlexTable().setUserActionVisible
                          ("LAB_STORAGE_PLEXES_ACTION_RECONNECT",true);

           EssDomainID id = (EssDomainID)
             getRasModel().getStoragePlexRasTableModel().returnSelectedIDs()[0];

            // Properties is shown only for domains that pass canLaunch1750Task. Otherwise it keeps
            // whatever visibility it had before.
            if (getRasModel().canLaunch1750Task(id)) { 
         		     getStoragePlexTable().setUserActionVisible
                         ("RLB_STORAGE_PLEXES_ACTION_PROPERTIES",true);
          	    }
                     

           // Define Peer and Remove Peer are mutually exclusive. A domain that already has a
           // second IP can only have its peer removed; one without can only have a peer defined.
           if (getRasModel().getStoragePlexRasTableModel().    
              hasStoragePlexsecondIP(id)) {
		
             getStoragePlexTable().setUserActionVisible
                ("RLB_STORAGE_PLEXES_ACTION_DEFINE_PEER", false);
	     getStoragePlexTable().setUserActionVisible
                ("RLB_STORAGE_PLEXES_ACTION_REMOVE_PEER", true);
           } else {
             getStoragePlexTable().setUserActionVisible
                ("RLB_STORAGE_PLEXES_ACTION_DEFINE_PEER", true);
	     getStoragePlexTable().setUserActionVisible
                ("RLB_STORAGE_PLEXES_ACTION_REMOVE_PEER", false);
           }
        } 
		
	else {
            getStoragePlexTable().setUserActionVisible
                ("LAB_STORAGE_PLEXES_ACTION_RECONNECT",false);
            getStoragePlexTable().setUserActionVisible
                ("RLB_STORAGE_PLEXES_ACTION_PROPERTIES",false);
            getStoragePlexTable().setUserActionVisible
                ("RLB_STORAGE_PLEXES_ACTION_DEFINE_PEER", false);
            getStoragePlexTable().setUserActionVisible
                ("RLB_STORAGE_PLEXES_ACTION_REMOVE_PEER", false);
			
	}
	    
	    
   	// Add Storage Unit is shown for no selection, because it then starts without a domain, and for
   	// one launchable domain. It is hidden for two or more rows.
   	if(selectedRows < 2)
	{		
	if(selectedRows == 0)
	{
		getStoragePlexTable().setUserActionVisible
              ("RLB_STORAGE_PLEXES_ACTION_ADD_STORAGEUNIT", true);
	}
	if(selectedRows == 1)
	{
		EssDomainID id = (EssDomainID)
        getRasModel().getStoragePlexRasTableModel().returnSelectedIDs()[0];
		    
                    if (getRasModel().canLaunch1750Task(id)) {
			                 getStoragePlexTable().setUserActionVisible
                             ("RLB_STORAGE_PLEXES_ACTION_ADD_STORAGEUNIT", true);
	                }
	}
	} else {
        getStoragePlexTable().setUserActionVisible
             ("RLB_STORAGE_PLEXES_ACTION_ADD_STORAGEUNIT", false);
	}
	    	    
        LogUtilities.logExit(this,"resetUserActionsRealtime()",null);
    }

	
    /**
     * Helper method to reset user actions on the table (Simulated mode).
     * @param selectedRows number of rows selected in the table
     * @throws ConsoleException
     */
    private void resetUserActionsSimulated(int selectedRows) throws ConsoleException{
        LogUtilities.logEntry(this,"resetUserActionsSimulated()",null);
	    
        if (selectedRows > 0) {
            getStoragePlexTable().setUserActionVisible("LAB_ACTION_DELETE",true);
        }
        else {
            getStoragePlexTable().setUserActionVisible("LAB_ACTION_DELETE",false);
        }
	    
        // In simulated mode Properties does not depend on canLaunch1750Task; any single selected
        // row shows it.
        if (selectedRows == 1) {
            //Only one selected, have the right to modify this object
            getStoragePlexTable().setUserActionVisible("LAB_ACTION_MODIFY",true);
            getStoragePlexTable().setUserActionVisible
	        ("RLB_STORAGE_PLEXES_ACTION_PROPERTIES",true);
        }
        else {
            getStoragePlexTable().setUserActionVisible("LAB_ACTION_MODIFY",false);
            getStoragePlexTable().setUserActionVisible
	        ("RLB_STORAGE_PLEXES_ACTION_PROPERTIES",false);

        }
	    
        LogUtilities.logExit(this,"resetUserActionsSimulated()",null);
    }

//----< TableSelectionListener >----

    /**
     * Listener for row selection notification.
     */
    private class TableSelectionListener implements IExtendedListSelectionListener {

        /**
         * Action invoked when selections are changed in the table.
         * This method disables or enables user actions according
         * to the logic associated with various combinations of
         * selections.
         * @param selEvent the selection event
         */
         public void valueChanged(ExtendedListSelectionEvent selEvent)
         {
             LogUtilities.logEntry(this, "valueChanged()", null);
		
             try
             {
                 // Errors are only logged here, so a failure leaves the actions as they were
                 // before the selection changed.
                 int selectedRows = getStoragePlexTable().getSelectedRowCount();

                 resetUserActions(selectedRows);
             }
             catch (ConsoleException e)
             {
                 LogUtilities.logError(this, "valueChanged()", e);
             }
		
	     LogUtilities.logExit(this, "valueChanged()",null);
         }

 }

//----< Overridden methods >----

    /**
     * Refresh the browser: resets the user actions according to the
     * current table selection.
     * @param tc the trigger context from the web console
     */
     public void browserRefresh(TriggerContext tc) {
         LogUtilities.logEntry(this, "browserRefresh( )", "");
		
         try
         {	
             // Set the visibility of user actions according to the
             // number of selected rows.
             int selectedRows = getStoragePlexTable().getSelectedRowCount();
			
             // The selection can survive a refresh, so visibility is recomputed from it rather
             // than reset to the initial hidden state.
             resetUserActions(selectedRows);	
	}
        catch (ConsoleException e)
        {
            LogUtilities.logError(this, "browserRefresh( )", e);
	}

	LogUtilities.logExit(this, "browserRefresh( )", "");
    }
	
    /**
     * Releases the resources used by the presentation objects.
     */
    public void releaseResources() {
        LogUtilities.logEntry(this,"releaseResources()",null);

	idErrorMessage = null;
	
	// Clearing the listener makes the next getI_userActionCommandListener call create a new one.
	i_userActionCommandListener = null;
	
        LogUtilities.logExit(this,"releaseResources()",null);
    }

   /**
    * Create the presentation elements and return the container enclosing them.
    *
    * @return Return the container enclosing the presentation elements, i.e. a 
    * container enclosing the table with storage complexes,
    * @throws ConsoleException
    */
   public WContainer create() throws ConsoleException {
       LogUtilities.logEntry(this,"create()",null);

       // Container used to return the presentation objects
       WBoxLayout layout = new WBoxLayout("vertical");

       // This sets the spacing between the refresh component and the table.
       layout.setGap(20);
	
       // configure the table.
       configStoragePlexesTable();

       // Insert the refresh button and the timestamp label
       WRefreshComponent rc = PsUtilities.getRefreshComponent(this, 
	   "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
       // The refresh component is added before the table, so it appears above it in the vertical
       // layout.
       layout.add(rc);
	
	   // Save the refresh component for future reference
	   this.setRefreshComponent(rc);
       layout.add(getStoragePlexTable());
	
       add(layout);

       LogUtilities.logExit(this,"create()",null);

       return layout;
   }

//----< Attributes >----
	

    /* Returns the model holding the ras information for this page. */
    public StorageComplexRasModel getRasModel()
    {
        LogUtilities.logEntry(this, "getRasModel()", null);

        // m_model is cast on every call, so the page only works with a StorageComplexRasModel as
        // its model.
        return (StorageComplexRasModel) m_model;
    }

    /**
     * The WTable containing the storage plexes (aka storage complexes).
     */
    public EssTable getStoragePlexTable() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getStoragePlexTable()",null);

        if (spTable == null) {
            // features is read only here, when the table is first created. Changing it afterwards
            // does not affect an existing table.
            spTable = new EssTable(getRasModel().getStoragePlexRasTableModel(),
     	    	                   features,
        		                   new HyperlinkCommandListener(),
                		               getLocale(),
        		                   getConsole());
	        (getStoragePlexTable()).setColumnFilterActive(0, true);
    	}
		
        LogUtilities.logExit(this,"getStoragePlexTable()",null);

        return spTable;
    }

   // Defines which features are available for the table.
   protected int features = 1967;

   private String i_idErrorMessage;

   private UserActionCommandListener i_userActionCommandListener;
 
}
