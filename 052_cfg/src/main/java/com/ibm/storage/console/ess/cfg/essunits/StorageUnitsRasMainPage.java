/*
 * Shows the storage units as a table under a refresh component, and offers a set of table actions
 * that it shows or hides based on the page mode, the current selection and the state of the
 * selected unit. Mode 1 counts as realtime. create() registers every action with its own
 * StorageUnitsLaunchActionCommandListener, which dispatches on the trimmed command name and
 * launches the matching task or message flow. activateMenuItems recomputes action visibility
 * through isMenuItemActive at creation, on every refresh and on every selection change. preRefresh
 * removes the nickname sort and postRefresh puts it back. The cannotExecuteTaskMsgId field ensures
 * at most one "cannot start task" message is on the page at a time.
 */
package com.ibm.storage.console.ess.cfg.essunits;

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
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.gui.IRefreshComponentListener;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.exception.NIUnavailableStorageServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

/**
 * This page presents the list of ESS units managed by the Console.  
 */
public class StorageUnitsRasMainPage extends MainEssUnitsPage implements IRefreshComponentListener
{

	/**
	 * Built lazily by getTable() and reused afterwards. Every other method reaches the table
	 * through getTable(), so it is created at most once per page instance.
	 */
	private EssTable table;
	/**
	 * Id of the "cannot start task" message now on the page, or null when none is shown. A
	 * non-null value stops a second copy from being added. It is cleared by that message's OK
	 * button, by refresh(), and before the modify, delete, remove-from-complex and apply actions
	 * clear all messages.
	 */
	private String cannotExecuteTaskMsgId = null;  
	
	
	/**
	 * Creates the vertical box layout with a 10 pixel gap on first use. create() adds the refresh
	 * component first and then the table, so the order of the add calls fixes their order on
	 * screen.
	 */
	public WBoxLayout getMainLayout()
	{
		LogUtilities.logEntry(this, "getMainLayout()", null);
		if(mainLayout == null)
		{
			mainLayout = new WBoxLayout();
			mainLayout.setOrientation("vertical");
			mainLayout.setGap(10);
		}
		LogUtilities.logExit(this, "getMainLayout()", null);
		return mainLayout;
	}

	/**
	 * Casts the inherited model, so a model of any other type causes a ClassCastException on the
	 * first call.
	 */
	public StorageUnitsRasMainModel getRasModel()
	{
		return (StorageUnitsRasMainModel)m_model;
	}
	
	/**
	 * Makes the inherited refresh component public. create() adds it to the layout above the
	 * table.
	 */
	public WRefreshComponent getRefreshComp() {
		return super.getRefreshComp();
	}

  
	/**
	 * This property represents the table.
	 * return the table for this page.
	 */
   public EssTable getTable() throws ConsoleException { 
      // The table model and listeners are captured on the first call. Later changes to getModel()
      // do not rebuild the table.
      if (null == table) {
      	int features = 1967; 
    
         table = new EssTable(
                              getModel().getTableModel ( ), 
                              features, 
                              new StorageUnitsHyperlinklistener(), 
							  getLocale(),
							  getConsole());
         
         // A new table starts with null comparators and no sorted column. create() applies the
         // nickname sort only after every action is registered and visibility is set.
         unsortTableRows();
      
      }
      return table;
   }
   /*
    * Sets the total number of rows.
    */
   public void setTotalRows(int newTotalRows)
   {
	   // Cached row count. create() sets it from getRowCount(), refresh() from the table model's
	   // getTotalRows(), and a confirmed removal from a storage complex lowers it by one.
	   // activateMenuItems reads the count straight from the table model and not from this field.
	   totalRows = newTotalRows;
   }
   /*
    * Returns the total number of rows.
    */
   public int getTotalRows()
   {
	   return totalRows;
   }
	
	/**
	 * Order matters here: refresh component, hidden image column, selection listener, user
	 * actions, initial visibility, sort, row total, and finally the table. Each step needs the
	 * table that getTable() created at the first call.
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry( this, "create()", null );
      
		// Added before the table so it appears above it in the vertical layout.
		getMainLayout().add(getRefreshComp());
		// The column is found by its localized label, so this depends on the label matching the
		// column header in the table model.
		getTable().getColumn(getString("LAB_ESS_UNITS_SF_IMG_COL")).setVisible(false);
		
		// attach a table list selection listener
		getModel().getTableModel().addListSelectionListener(
		new StorageUnitsTableListSelectionListener());
		// Each action is registered with a localized label, a command name and a new listener
		// instance. The command name is the string the listener compares and the key
		// activateMenuItems uses to toggle visibility. The listener class has no fields, so a
		// separate instance per action behaves the same as a shared one.
		getTable().addUserAction(getString("LAB_ACTION_IMPORT"), "LAB_ACTION_IMPORT", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("LAB_ACTION_IMPORT_FROM_FILE"), "LAB_ACTION_IMPORT_FROM_FILE", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("LAB_ESS_ACTION_CREATE"), "LAB_ESS_ACTION_CREATE", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("RLB_SU_ACTION_CONFIGURE_SU"), "RLB_SU_ACTION_CONFIGURE_SU", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("LAB_CONFIGURE_IO_PORTS"), "LAB_CONFIGURE_IO_PORTS", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("LAB_STORAGE_IMAGES_ACTION_APPLY"), "LAB_STORAGE_IMAGES_ACTION_APPLY", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("LAB_ESS_ACTION_DELETE"), "LAB_ESS_ACTION_DELETE", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("LAB_ESS_ACTION_MODIFY"), "LAB_ESS_ACTION_MODIFY", 
				"WTABLE_ACTION_ITEM",
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("RLB_SU_ACTION_VIEW_PERFORMANCE_REPORT"), "RLB_SU_ACTION_VIEW_PERFORMANCE_REPORT", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("RLB_SU_ACTION_REMOVE_FROM_SC"), "RLB_SU_ACTION_REMOVE_FROM_SC", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("RLB_SU_ACTION_PROBLEM_DATA"), "RLB_SU_ACTION_PROBLEM_DATA", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("RLB_SU_ACTION_ACTIVATE_REMOTE_SUPORT"), "RLB_SU_ACTION_ACTIVATE_REMOTE_SUPORT", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("LAB_ESS_ACTION_STATE"), "LAB_ESS_ACTION_STATE", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("LAB_ESS_ACTION_PROP"), "LAB_ESS_ACTION_PROP", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("RLB_SU_ACTION_APPLY_FIRMWARE_UPDATE"), "RLB_SU_ACTION_APPLY_FIRMWARE_UPDATE", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("RLB_SU_ACTION_CONFIGURE_NOTIFICATIONS"), "RLB_SU_ACTION_CONFIGURE_NOTIFICATIONS", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("RLB_SU_ACTION_COSTUMER_CONTACT"), "RLB_SU_ACTION_COSTUMER_CONTACT", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("LAB_ESS_ACTION_CHANGE_ISERIES_SN"), "LAB_ESS_ACTION_CHANGE_ISERIES_SN", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		getTable().addUserAction(getString("RLB_SU_ACTION_RESTRICTED_SERVICES"), "RLB_SU_ACTION_RESTRICTED_SERVICES", 
				"WTABLE_ACTION_ITEM", 
				new StorageUnitsLaunchActionCommandListener());
		
	  	// Sets the first visibility with updateRow false, so no row data is rewritten. From a
	  	// MultipleConsoleExceptions only the first contained exception is rethrown, which makes
	  	// create() fail with it. An empty list lets creation continue.
	  	try {
	  		activateMenuItems(false);
		} catch (MultipleConsoleExceptions mce) {
			mce.printStackTrace();
			List lst = mce.getConsoleExceptions();
			ListIterator li = lst.listIterator();
			if(li.hasNext()) {
				ConsoleException ce = (ConsoleException)li.next();
				throw ce;
			}
		}
	  	
	  	// Sorts by nickname only after visibility is computed. The row total is then taken from
	  	// the table model's current row count.
	  	sortTableRows();
		setTotalRows(getModel().getTableModel().getRowCount());
		getMainLayout().add(getTable());
		LogUtilities.logExit( this, "create()", null );
		return  getMainLayout();
		
	}
	/**
	 * Puts back the nickname sort that preRefresh() removed, so refreshed rows appear ordered by
	 * nickname again.
	 */
	public void postRefresh() throws ConsoleException {
	   	sortTableRows();
		}

	  /**
	   * A prerefresh method
	   */
	public void preRefresh() throws ConsoleException {
		// Clears the comparators and sorted columns before the refresh reloads rows.
		unsortTableRows();
	}
	
	/**
	 * Refreshes the page, shows the errors collected while populating the
	 * table and updates the visible table actions.
	 */
	public void refresh() throws ConsoleException
	{
		// The exception list and row total read below come from the model as it stands after
		// super.refresh() has run.
		super.refresh();
		// All messages are cleared, so the stored message id is reset as well. A stale id would
		// otherwise block the "cannot start task" message from being shown again.
		removeAllMessages();
		setCannotExecuteTaskMsgId(null);
		MultipleConsoleExceptions multipleConsoleExceptionsOnPopulateStorageUnitsTable = getModel().getMultipleConsoleExceptions();
		
		// A null list or an empty list both mean populating the table reported no errors.
		if ( multipleConsoleExceptionsOnPopulateStorageUnitsTable != null && multipleConsoleExceptionsOnPopulateStorageUnitsTable.getSize() > 0)
		{		
			//a non-empty exception list occurred when refreshing the model details
			addMessage( multipleConsoleExceptionsOnPopulateStorageUnitsTable );
		}
		// Here the table model's getTotalRows() is used, while create() uses getRowCount().
		setTotalRows(getModel().getTableModel().getTotalRows());
		// Unlike create(), a failure while updating visibility during a refresh becomes a page
		// message and does not end the refresh.
		try {
			activateMenuItems(false);
		} catch (MultipleConsoleExceptions mce) {
			addMessage(mce);
		}
	}
	/**
	 * Asks the user to confirm applying a configuration to a unit that has hosts but no logical
	 * configuration. The commandPerformed action calls this, and returns right after it does.
	 * Continue rebuilds the apply parameters from the first selected model row, closes the message
	 * page and launches the apply task. Cancel only closes the page. Any other command is ignored.
	 */
	protected void confirmApplyConfiguration(CommandEvent cEvent) {
		LogUtilities.logEntry(this, "confirmApplyConfiguration", "Confirm ApplyConfig when SU has no config" );
		ICommandListener commandListener =
			new ICommandListener()
			{
				public void commandPerformed(CommandEvent ce)
				{
				String command = ce.getCommandName();
				if ( command.equals("CONTINUE_BUTTON") )
				{
					LogUtilities.log(this, "confirmApplyConfiguration", "Continue with Applying the configuration");
					NIStorageFacilityID sfID = null;
					// selectedRow stays -1 when no model row is selected. When several rows are
					// selected, only the first is used.
					int selectedRow = -1;
					try {
						int[] selRows = getModel().getTableModel().getSelectedModelRows();
						if (selRows.length > 0) {
							selectedRow = selRows[0];
						}
						// SF_ID carries the facility id and PARAMETER_ESS_ID its ESS id, the same
						// keys the direct apply path in the action listener builds.
						Hashtable applyParams = new Hashtable();
						sfID 				= ((SfComparableBean) getModel().getTableModel().getIdObject( selectedRow ) ).getSfid();
						applyParams.put("SF_ID", sfID);
						applyParams.put("PARAMETER_ESS_ID", sfID.getESS());
						closeMessagePage( ce );
						launchTaskInContext( ce, "storageimages.ApplyStorageImageAdapter", applyParams );
					} catch ( ConsoleException cex ){
						// A lookup or launch failure is shown on a message page in the same event.
						showMessagePage( ce, cex );
					}
				}
				else if ( command.equals("CANCEL_BUTTON") ) {
					LogUtilities.log(this, "confirmApplyConfiguration", "Cancel Applying the configuration");
					closeMessagePage( ce );
				}
			  }
			};
		// One listener serves both buttons and tells them apart by command name.
		ConsoleMessage  message =
			new ConsoleMessage(CfgMessageConstants.APPLY_STORAGE_UNIT_NO_LOGICAL_CFG_CONFIRMATION_MESSAGE);
			message.addButton("CONTINUE_BUTTON", "CONTINUE_BUTTON", commandListener);
			message.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
		showMessagePage( cEvent, message );
		LogUtilities.logExit(this, "confirmApplyConfiguration", "" );
		
		
	}
	/**
	 * Called from the hyperlink listener with the row key taken from the request. It adds the id
	 * of the unit's domain and the unit id to the caller's parameters. Errors are logged and shown
	 * as a page message, not a message page.
	 */
	protected void launchPhisicalSummaryTask(CommandEvent cEvent, String essUnitIDKey, Hashtable params) {
		try {
			SfComparableBean bean = (SfComparableBean) getModel().getTableModel().getIdByKey(essUnitIDKey);
				
			params.put("STORAGECOMPLEXES", 	
					getRasModel().getEssDomainManager().getDomain(bean.getSfid()).getId());
			params.put("STORAGEUNIT",
			   			bean.getSfid());
				
			launchTaskInContext(cEvent, "physicalsummary.MainPhysicalSummaryAdapter", params) ;
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "launchPhisicalSummaryTask", e) ;
			addMessage(e);
		}
	}
	/**
	 * The row is looked up by the key from the hyperlink. Outside realtime mode the notebook
	 * always launches. In realtime mode the unit's domain must pass canLounch1750Task and the unit
	 * must be online. For example, realtime with an offline unit adds the "cannot start task"
	 * message once, and further clicks add nothing until its OK button clears the stored id.
	 */
	protected void launchPropertiesNotebook(CommandEvent cEvent, String essUnitIDKey, Hashtable params) {
		boolean isRealtime = getMode() == 1;
		boolean isTask1750 = false;

	    try {
			SfComparableBean bean = (SfComparableBean) getModel().getTableModel().getIdByKey(essUnitIDKey);
			// isUnitOnline is only evaluated when isRealtime is true, because the ||
			// short-circuits in the condition below.
			if (isRealtime) {
				EssDomainID domainID = getRasModel().getDomainID(bean.getSfid());
				isTask1750 = getRasModel().canLounch1750Task(domainID);
			}
			if (!isRealtime || (getModel().isUnitOnline(bean) && isTask1750)) {
				params.put("STORAGECOMPLEXES", 	
					getRasModel().getEssDomainManager().getDomain(bean.getSfid()).getId());
				params.put("STORAGEUNIT",
				   			new SUnitBean(bean.getSfid(), false));
				// Selects notebook tab "1". The state action and non-realtime properties action
				// pass "0".
				params.put("NOTEBOOK_TAB", "1");
				launchTaskInContext(cEvent, "essunits.EssUnitPropsAdapter", params);
			}
			else {		

				// The message is added only when no copy is already shown, so repeated clicks do
				// not stack messages.
				if (null ==  getCannotExecuteTaskMsgId()){
					ConsoleMessage cmsg = new ConsoleMessage(CfgMessageConstants.ESS_UNITS_CANNOT_START_TASK);
					ICommandListener okBtnCmdListener = new ICommandListener()
					  {
					    // Removes this message and forgets its id, so a later failure can show a
					    // new one.
					    public void commandPerformed( CommandEvent cEvent)
					    {
					    	if ( null != getCannotExecuteTaskMsgId() ) {
					    		removeMessage(getCannotExecuteTaskMsgId());
					    		setCannotExecuteTaskMsgId(null);
					    	}
					    }
					  };
					cmsg.addButton("OK_BUTTON", "OK_BUTTON", okBtnCmdListener);
					// addMessage returns the id stored here, and the OK listener uses that id to
					// remove the message.
					setCannotExecuteTaskMsgId(addMessage(cmsg));
				}
			}
	    }
	    catch (ConsoleException cEx) {
		    // A failure to look up the unit, domain or online state goes to a message page, not to
		    // a page message.
		    showMessagePage( cEvent, cEx );
	    }
	}
	
    /**
     * First of two confirmations for removing the selected units from their storage complex. It
     * clears messages and the stored id, collects the nicknames of the selected rows, and shows a
     * warning with them in parentheses. Continue closes the page and opens the second
     * confirmation.
     */
    protected void removeStorageUnitFromStorageComplexStep1( CommandEvent cEvent )
    {
      LogUtilities.log( this, "removeFromStorageComplex()", "launch remove ess unit from SC");
      removeAllMessages();
      setCannotExecuteTaskMsgId(null);
      ICommandListener commandListener =
        new ICommandListener()
        {
          public void commandPerformed( CommandEvent cEvent )
          {
            String command = cEvent.getCommandName();
			if ( command.equals("CONTINUE_BUTTON") )
            {
			  LogUtilities.log( this, "removeFromStorageComplex()", "launch remove ess unit from SC accepted");
			  closeMessagePage( cEvent );
			  removeStorageUnitFromStorageComplexStep2(cEvent) ;
            }
            else // Cancel
            {
			  // Any command other than CONTINUE_BUTTON is handled as a cancel and only closes the
			  // page.
			  LogUtilities.log( this, "removeFromStorageComplex()",  "launch remove ess unit from SC canceled");
              closeMessagePage( cEvent );
            }
           }
         };
      String[] suNicknames = null;
      // If the nicknames cannot be read, the flow ends with a page message before any message page
      // is shown.
      try {
		suNicknames = getRasModel().getStorageUnitNicknames(getTable().getSelectedModelRows());
      } catch(ConsoleException cex) {
    	  addMessage(cex);
    	  return;
	  }
	  // Holds the single substitution value passed to the warning message.
	  String inserts[] = new String[1];
      for (int i=0; i<suNicknames.length; i++)
      {
      	inserts[0] = suNicknames[i] != null ? suNicknames[i] + 
									((i < suNicknames.length-1) ?  ", " : "") : inserts[0] ;
      }
      // The collected text is wrapped in parentheses before it is substituted into the warning.
      inserts[0] = "(" + inserts[0] + ")";
      ConsoleMessage msg = new ConsoleMessage ( ReefMessageConstants.ESS_UNITS_REMOVE_FROM_STORAGE_COMPLEX_WARNING_MSG, inserts );
      msg.addButton( "CONTINUE_BUTTON", "CONTINUE_BUTTON", commandListener);
      msg.addButton( "CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
      showMessagePage( cEvent, msg);
      LogUtilities.logExit( this, "removeFromStorageComplex()",  "launch remove ess unit from SC");
    }
    /**
     * Second confirmation. OK checks the selection for units busy in long-running tasks, removes
     * the units through the model, lowers the cached total and refreshes the page. Any other
     * button only logs. Either way the message page is closed last, after any error messages have
     * been added.
     */
    protected void removeStorageUnitFromStorageComplexStep2( CommandEvent cEvent)
    {
    	LogUtilities.log( this, "removeFromStorageComplex2()",  "confirm delete ess unit from SC");
    	ICommandListener commandListener =
    		new ICommandListener()
			{
				public void commandPerformed( CommandEvent cEvent )
				{
					String command = cEvent.getCommandName();
					if ( command.equals("OK_BUTTON") )
					{
						LogUtilities.log( this, "removeFromStorageComplex2()",  "delete ess unit from SC was confirmed");
						List activeSUInLRT = null;
          				try {
	            			// A failure whose root cause is NIUnavailableStorageServerException is
	            			// tolerated and leaves the list null, so removal goes ahead. Any other
	            			// root cause is rethrown and shown as a message.
	            			try {
			            	    activeSUInLRT = getModel().getSelectedSuActiveInLRTs(1);
	            			}
	            			catch (ConsoleException ce) {
	            				if (!(ce.getRootCause() instanceof NIUnavailableStorageServerException)){
	            					throw ce;
	            				}
	            			}
	    					// A non-empty list stops the removal with a STORAGE_UNIT_ACTIVE_IN_LRT
	    					// error that carries the busy units.
	    					if ((null != activeSUInLRT) && (activeSUInLRT.size() > 0) ) {
		          				throw new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, activeSUInLRT);
	          				}
							getRasModel().removeStorageUnitsFromStorageComplexes() ;
							// The cached total drops by exactly one before refreshPage() runs.
							setTotalRows(getTotalRows()-1);
							LogUtilities.log( this, "removeStorageUnits()", "refresh model" );
							refreshPage();
							
						} catch (ConsoleException ce)
						{
							ce.printStackTrace();
							addMessage(ce);
						} catch(MultipleConsoleExceptions mce) {
							mce.printStackTrace();
							addMessage(mce);
						}
					}
					else {
						LogUtilities.log( this, "removeFromStorageComplex2()", "delete ess unit from SC was infirmed");
					}
					closeMessagePage(cEvent) ;
				}
			};
		ConsoleMessage msg = new ConsoleMessage(ReefMessageConstants.ESS_UNITS_REMOVE_FROM_STORAGE_COMPLEX_CONFIRMATION_MSG);
		msg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);
		msg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
		LogUtilities.logExit( this, "removeFromStorageComplex2()",  "showMessagePage");
		showMessagePage( cEvent, msg );
		LogUtilities.logExit( this, "removeFromStorageComplex2()",  "confirm delete ess unit from SC");
    }
    
    /**
     * Private accessors for the single-message guard. The anonymous OK listeners use them as well.
     */
    private void setCannotExecuteTaskMsgId(String msgId) {
    	cannotExecuteTaskMsgId = msgId;
    }
    private String getCannotExecuteTaskMsgId() {
    	return cannotExecuteTaskMsgId;
    }
    
    /**
     * Handles hyperlink clicks in table cells. The request parameters give the column and, under
     * SF_ID, the row key that getIdByKey resolves. A nickname click opens the properties notebook,
     * a state click opens the physical summary, and clicks in other columns do nothing. Building
     * the parameters can fail, which is logged and shown as a page message.
     */
    private class StorageUnitsHyperlinklistener implements ICommandListener {
	    public void commandPerformed( CommandEvent cEvent ){
		    String columnName = cEvent.getTriggerContext().getRequest().getParameter("PARAMETER_COLUMN_NAME");
		    String sfKey	  = cEvent.getTriggerContext().getRequest().getParameter("SF_ID");
			try {
				Hashtable params = getRasModel().createParamsForLaunchTask(sfKey);
				if(columnName.equals("LAB_ESS_UNITS_NICKNAME_COL")){
					launchPropertiesNotebook(cEvent, sfKey, params);
	    		}
	    		else if (columnName.equals("LAB_ESS_UNITS_STATE_COL")){
	    			launchPhisicalSummaryTask(cEvent, sfKey, params);
	    		}
			} catch (ConsoleException e) {
					LogUtilities.logUnexpectedError( getPageId(), "StorageUnitsHyperlinkListenr", "commandPerformed(  )", e );
					addMessage(e);
			}
		}
    }
    /**
     * Handles every table action. It first resolves the first selected model row and builds the
     * launch parameters once, then compares the trimmed command name against each action in a
     * chain of separate if blocks. Each block checks a different name, so at most one runs.
     * Failures while resolving the selection go to a message page and stop the handler.
     */
    private class StorageUnitsLaunchActionCommandListener implements ICommandListener {
		
		public void commandPerformed( CommandEvent cEvent )
		{
			LogUtilities.logEntry(this, "commandPerformed", "(CommandEvent) - in TableCommandListener class" );
			// check for the selected rows
			Hashtable params = null;
			// With no selection, selectedRow stays -1 and params stays null. Every action that
			// uses them is shown by isMenuItemActive only when at least one row is selected.
			int selectedRow = -1;
		    try {
				int[] selRows = getModel().getTableModel().getSelectedModelRows();
				if (selRows.length > 0) {
					selectedRow = selRows[0];
					params = getModel().createParamsForLaunchTask(selectedRow);
				}
			} catch (ConsoleException ce) {
				ce.printStackTrace();
				showMessagePage( cEvent, ce );
				return;
			}
		    try {
			    // launch tasks that don't need selected rows
			    if (cEvent.getCommandName().trim().equals("LAB_ACTION_IMPORT")) {
				    try {
					    launchTaskInContext(cEvent, "essunits.ImportEssUnitAdapter", null) ;
					    setDirty(cEvent.getTriggerContext()) ;
				    } catch (ConsoleException ce) {
						ce.printStackTrace();
						showMessagePage( cEvent, ce );
				    }
			    }
			    if (cEvent.getCommandName().trim().equals("LAB_ACTION_IMPORT_FROM_FILE")) {
	    			try {
	    				launchTaskInContext(cEvent, "essunits.ImportEssUnitOrderDataAdapter", null) ;
						setDirty(cEvent.getTriggerContext()) ;
	    			} catch (ConsoleException cEx){
				    	showMessagePage( cEvent, cEx );
				}
			    }
			    if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_CREATE")) {
	    			try {
	    				launchTaskInContext(cEvent, "essunits.CreateEssUnitAdapter", null) ;
						setDirty(cEvent.getTriggerContext()) ;
	    			} catch (ConsoleException ce) {
						ce.printStackTrace();
						showMessagePage( cEvent, ce );
					}
			    }
			    // launch tasks that need selected ESS unit
				if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_STATE")) {
					try {
						 NIStorageFacilityID sfID = ((SfComparableBean)getModel().getTableModel().getIdObject(selectedRow)).getSfid();
						params.put("STORAGECOMPLEXES", 
								getRasModel().getDomainID(sfID));
						params.put("STORAGEUNIT",
						new SUnitBean(sfID, false));
						params.put("NOTEBOOK_TAB", "0");
						launchTaskInContext(cEvent, "essunits.EssUnitPropsAdapter", params);
					} catch (ConsoleException ce) {
						ce.printStackTrace();
						showMessagePage( cEvent, ce );
					}
				}
				
				// In realtime mode the unit must be online, and the notebook opens on tab "1".
				// Outside realtime mode it always opens, on tab "0". Both branches pass true to
				// SUnitBean.
				if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_PROP")) {
					try {
						SfComparableBean sfBean = ((SfComparableBean)getModel().getTableModel().getIdObject(selectedRow));
						NIStorageFacilityID sfid =  sfBean.getSfid();

						if (getMode() == 1) {
							if (getModel().isUnitOnline(sfBean)) {
								params.put("STORAGECOMPLEXES", 
									getRasModel().getDomainID(sfid));
								params.put("STORAGEUNIT",
								new SUnitBean(sfid, true));
								params.put("NOTEBOOK_TAB", "1");
								launchTaskInContext(cEvent, "essunits.EssUnitPropsAdapter", params);
							}
							else {		
       							// Uses the same single-message guard as launchPropertiesNotebook.
       							if (null ==  getCannotExecuteTaskMsgId()){
						    		ConsoleMessage cmsg = new ConsoleMessage(CfgMessageConstants.ESS_UNITS_CANNOT_START_TASK);
				    				ICommandListener okBtnCmdListener = new ICommandListener()
									  {
									    public void commandPerformed( CommandEvent cEvent)
									    {
					    					if ( null != getCannotExecuteTaskMsgId() ) {
										    	removeMessage(getCannotExecuteTaskMsgId());
										    	setCannotExecuteTaskMsgId(null);
										    }
									    }
				    				  };
									cmsg.addButton("OK_BUTTON", "OK_BUTTON", okBtnCmdListener);	
									setCannotExecuteTaskMsgId(addMessage(cmsg));
       							}
							}
						}
						else {
							params.put("STORAGECOMPLEXES", 
									getRasModel().getDomainID(sfid));
							params.put("STORAGEUNIT",
							new SUnitBean(sfid, true));
							params.put("NOTEBOOK_TAB", "0");
							launchTaskInContext(cEvent, "essunits.EssUnitPropsAdapter", params);
						}
					} catch (ConsoleException ce) {
						ce.printStackTrace();
						showMessagePage( cEvent, ce );
					}
				}
				
				// Clears messages, then refuses to launch while any selected unit is active in a
				// long-running task, passing 2 to the check. An exception from the check is not
				// caught here, so it reaches the outer catch and a message page.
				if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_MODIFY")) {
		   			LogUtilities.log(this, "commandPerformed()", "launch modify ess unit task");
		   			removeAllMessages();
		   			setCannotExecuteTaskMsgId(null);
		   		    List activeSUInLRT = getModel().getSelectedSuActiveInLRTs(2);
					if ( (null != activeSUInLRT) && (activeSUInLRT.size() > 0) ) {
		          		addMessage(new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, activeSUInLRT));
		          		return;
					}
					
					try {
						launchTaskInContext(cEvent, "essunits.ModifyEssUnitAdapter", params);
					} catch (ConsoleException ce) {
						ce.printStackTrace();
						showMessagePage( cEvent, ce );
					}
				}
				// Uses the same busy check as modify, then hands over to the inherited
				// removeStorageUnits flow.
				if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_DELETE"))  {
		   			LogUtilities.log(this, "commandPerformed()", "launch delete ess unit task");
		   			removeAllMessages();
		   			setCannotExecuteTaskMsgId(null);
		   		    List activeSUInLRT =  getModel().getSelectedSuActiveInLRTs(2);
					if ((null != activeSUInLRT) && (activeSUInLRT.size() > 0) ) {
		          		addMessage(new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, activeSUInLRT));
		          		return;
					}
					removeStorageUnits(cEvent); 
				}
				// The busy check passes 1. Any ConsoleException from it leaves activeSUInLRT null,
				// so the flow goes on to the first confirmation. The second confirmation runs the
				// check again before removing.
				if (cEvent.getCommandName().trim().equals("RLB_SU_ACTION_REMOVE_FROM_SC")){
					removeAllMessages();
					setCannotExecuteTaskMsgId(null);
		   			List activeSUInLRT = null;
	       			try {
						activeSUInLRT = getModel().getSelectedSuActiveInLRTs(1);
	       			}
					catch (ConsoleException ce) {
						if (ce.getRootCause() instanceof NIUnavailableStorageServerException){
						}
					}
					if (null != activeSUInLRT && activeSUInLRT.size() > 0) {
						addMessage(new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, activeSUInLRT));
						return;
					}
					removeStorageUnitFromStorageComplexStep1(cEvent) ;
					// Visibility is recomputed after the confirmation page is requested. Each
					// exception in a MultipleConsoleExceptions is added as its own page message.
					try {
						activateMenuItems(false);
					} catch(MultipleConsoleExceptions mce) {
						mce.printStackTrace();
						List lst = mce.getConsoleExceptions();
						ListIterator li = lst.listIterator();
						while(li.hasNext()) {
							ConsoleException ce = (ConsoleException)li.next();
							addMessage(ce);
						}
					}					
				}
				// These actions launch their task with the parameters built from the first
				// selected row. Any failure is left to the outer catch.
				if (cEvent.getCommandName().trim().equals("RLB_SU_ACTION_ACTIVATE_REMOTE_SUPORT")) {
					launchTaskInContext(cEvent, "essunits.ActivateRemoteSupportAdapter", params);
				}
				if (cEvent.getCommandName().trim().equals("RLB_SU_ACTION_APPLY_FIRMWARE_UPDATE")) {
					launchTaskInContext(cEvent, "essunits.ApplyFirmwareUpdateAdapter", params);
				}
				if (cEvent.getCommandName().trim().equals("RLB_SU_ACTION_CONFIGURE_NOTIFICATIONS")) {
					launchTaskInContext(cEvent, "essunits.ConfigureNotificationsAdapter", params);
				}
				if (cEvent.getCommandName().trim().equals("RLB_SU_ACTION_COSTUMER_CONTACT")) {
					launchTaskInContext(cEvent, "essunits.CustomerContactAdapter", params);
				}
				if (cEvent.getCommandName().trim().equals("RLB_SU_ACTION_CONFIGURE_SU")) {
					launchTaskInContext(cEvent, "essunits.EssUnitConfigureAdapter", params);
				}

				// Checks run in this order: busy ESS with argument 2, then configuration state. No
				// logical configuration and no hosts gives "nothing to apply". No logical
				// configuration but with hosts goes to confirmApplyConfiguration. A configured
				// unit launches directly, whether or not it has hosts.
				if (cEvent.getCommandName().trim().equals("LAB_STORAGE_IMAGES_ACTION_APPLY")) {
					LogUtilities.log(this, "commandPerformed()", "launch apply configuration task");
					removeAllMessages();
					setCannotExecuteTaskMsgId(null);
						Hashtable applyParams = new Hashtable();
						NIStorageFacilityID sfID = ((SfComparableBean) getModel().getTableModel().getIdObject(selectedRow)).getSfid();
						applyParams.put("SF_ID", sfID);
						applyParams.put("PARAMETER_ESS_ID", sfID.getESS());

						if (LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID(sfID.getESS(), 2)){
							addMessage(new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, sfID));
							LogUtilities.logExit(this, "commandPerformed()", "Ess active in other LRTs");
							return;
						}
						// For example, isConfigured=false and hasHosts=true skips the first
						// branch, enters the second, and only shows the confirmation.
						boolean isConfigured = getModel().isStorageUnitConfigured(sfID);
						boolean hasHosts = getModel().areHostsOnStorageUnit(sfID);
						LogUtilities.log(this, "commandPerformed()", "apply configuration - isConfigured = " + isConfigured + ", hasHosts = " + hasHosts);
						if (!isConfigured && !hasHosts) {
							addMessage(new ConsoleException(CfgMessageConstants.APPLY_STORAGE_UNIT_NOTHING_TO_APPLY_MESSAGE, sfID));
							LogUtilities.logExit(this, "commandPerformed()", "Nothing to apply");
							return;
						}
						else if (!isConfigured && hasHosts){
							confirmApplyConfiguration(cEvent);
							LogUtilities.logExit(this, "commandPerformed()", "No logical config, only hosts");
							return;
						}
						launchTaskInContext(cEvent, "storageimages.ApplyStorageImageAdapter", applyParams);
				}
				if (cEvent.getCommandName().trim().equals("RLB_SU_ACTION_PROBLEM_DATA")) {
					launchTaskInContext(cEvent, "essunits.ProblemDataAdapter", params);
				}
				// The performance notebook gets the NIStorageFacility object found through the
				// domain manager under SF_ID, not the facility id that the apply path passes.
				if (cEvent.getCommandName().trim().equals("RLB_SU_ACTION_VIEW_PERFORMANCE_REPORT")) {
						Hashtable rasParams = new Hashtable();
						 NIStorageFacilityID sfID = ((SfComparableBean)getRasModel().getTableModel().getIdObject(selectedRow)).getSfid();
						 NIStorageFacility sf = EssUnitsUtils.findSFForSFID(getRasModel().getEssDomainManager(), sfID); 
						 rasParams.put("SF_ID", sf);
						launchTaskInContext(cEvent, "performance.PerformanceNotebookAdapter", rasParams);
				}
				// Only the unit's ESS id is passed to the I/O port task.
				if (cEvent.getCommandName().trim().equals("LAB_CONFIGURE_IO_PORTS")) {
						Hashtable configPortsparams = new Hashtable();
						 NIStorageFacilityID sfID = ((SfComparableBean)getRasModel().getTableModel().getIdObject(selectedRow)).getSfid();
						 NIESSID essID = sfID.getESS();
						 configPortsparams.put("PARAMETER_ESS_ID", essID);
						launchTaskInContext(cEvent, "storageimages.ConfigureIOPortsAdaptor", configPortsparams);
				}
				if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_CHANGE_ISERIES_SN")) {
						launchTaskInContext(cEvent, "essunits.ChangeISeriesSerialNumberAdapter", params);
				}
				if (cEvent.getCommandName().trim().equals("RLB_SU_ACTION_RESTRICTED_SERVICES")) {
						launchTaskInContext(cEvent, "essunits.RestrictedServiceActionsAdapter", params);
				}
			} catch (ConsoleException ce) {
				ce.printStackTrace();
				showMessagePage( cEvent, ce );
			}
     		LogUtilities.logExit(this, "commandPerformed", "(CommandEvent) - in TableCommandListener class");
    	}
	}
	/**
	 * Decision table for one action's visibility. Apart from the remote-support case, which also
	 * asks the model, the result depends only on the arguments. An unknown name returns false. For
	 * example, realtime with 1 of 3 rows selected and is1750Available true shows CONFIGURE_SU but
	 * hides IMPORT and DELETE. Outside realtime both 1750 flags arrive false, so realtime-only
	 * actions are hidden.
	 */
	private boolean isMenuItemActive(String menuItem, boolean isRealtime, boolean isTask1750, boolean is1750Available, 
									int totalRows, int selectedRows)throws ConsoleException {
		LogUtilities.logEntry(this, "isMenuItemActive", null);
		if ("LAB_ACTION_IMPORT".equals(menuItem)) {
			if (!isRealtime) {
				return true;
			}
			return false;
		}
		else if ("LAB_ACTION_IMPORT_FROM_FILE".equals(menuItem)) {
			if (!isRealtime) {
				return true;
			}
			return false;
		}
		else if ("LAB_ESS_ACTION_CREATE".equals(menuItem)) {
			if (!isRealtime) {
				return true;
			}
			return false;
		}
		else if ("RLB_SU_ACTION_CONFIGURE_SU".equals(menuItem)) {
			if (isRealtime && selectedRows == 1 && totalRows != 0 && is1750Available) {
				return true;
			}
			return false;
		}
		else if ("LAB_STORAGE_IMAGES_ACTION_APPLY".equals(menuItem)) {
			if (!isRealtime && selectedRows == 1 && totalRows != 0) {
				return true;
			}
			return false;
		}
		else if ("LAB_ESS_ACTION_MODIFY".equals(menuItem)) {
			if (!isRealtime && selectedRows == 1 && totalRows != 0) {
				return true;
			}
			return false;
		}
		else if ("LAB_ESS_ACTION_DELETE".equals(menuItem)) {
			if (!isRealtime && selectedRows >= 1 && totalRows != 0) {
				return true;
			}
			return false;
		}
		else if ("RLB_SU_ACTION_ACTIVATE_REMOTE_SUPORT".equals(menuItem)) {
			if (isRealtime && selectedRows == 1 && totalRows != 0 && is1750Available && getRasModel().isActivateRemoteSupportSupported()) {
				return true;
			}
			return false;
		}
		else if ("RLB_SU_ACTION_APPLY_FIRMWARE_UPDATE".equals(menuItem)) {
			if (isRealtime && selectedRows == 1 && totalRows != 0 && is1750Available) {
				return true;
			}
			return false;
		}
		else if ("RLB_SU_ACTION_CONFIGURE_NOTIFICATIONS".equals(menuItem)) {
			// The same pattern repeats for several actions: in realtime mode the unit must be
			// available. In any mode exactly one row must be selected from a non-empty table.
			if (isRealtime && !is1750Available) {
				return false;
			}
			if (selectedRows == 1 && totalRows != 0) {
				return true;
			}
			return false;
		}
		else if ("RLB_SU_ACTION_COSTUMER_CONTACT".equals(menuItem)) {
			if (isRealtime && !is1750Available) {
				return false;
			}
			if (selectedRows == 1 && totalRows != 0) {
				return true;
			}
			return false;
		}
		else if ("LAB_ESS_ACTION_PROP".equals(menuItem)) {			
			if (isRealtime && !is1750Available) {
				return false;
			}
			if (selectedRows == 1 && totalRows != 0) {
				return true;
			}
			return false;
		}
		else if ("RLB_SU_ACTION_REMOVE_FROM_SC".equals(menuItem)) {
			 // Requires isTask1750, not is1750Available, so this action can appear for a realtime
			 // unit that is offline.
			 if (isRealtime && selectedRows == 1 && totalRows != 0 && isTask1750) {
			return true;
			 }
			return false;
		}
		else if ("LAB_ESS_ACTION_STATE".equals(menuItem)) {
			if (isRealtime && selectedRows == 1 && totalRows != 0 && is1750Available) {
				return true;
			}
			return false;
		}
		else if ("RLB_SU_ACTION_VIEW_PERFORMANCE_REPORT".equals(menuItem)) {
			if (isRealtime && selectedRows == 1 && totalRows != 0 && is1750Available) {
				return true;
			}
			return false;
		}
		else if ("RLB_SU_ACTION_PROBLEM_DATA".equals(menuItem)) {
			if (isRealtime && selectedRows == 1 && totalRows != 0 && is1750Available) {
				return true;
			}
			return false;
		}
		else if("LAB_STORAGE_IMAGES_ACTION_COPY".equals(menuItem)) {
			if(!isRealtime && selectedRows == 1 && totalRows != 0)
				return true;
			return false;
		}
		else if("LAB_STORAGE_IMAGES_ACTION_PASTE".equals(menuItem)){
			if(!isRealtime && selectedRows > 0 && totalRows != 0)
				return true;
			return false;
		}
		else if("LAB_CONFIGURE_IO_PORTS".equals(menuItem)){
			if(isRealtime && !is1750Available)
				return false;
			if(selectedRows == 1 && totalRows != 0)
				return true;
			return false;
		}
		else if("LAB_ESS_ACTION_CHANGE_ISERIES_SN".equals(menuItem)){
			if(isRealtime && !is1750Available)
				return false;
			if(selectedRows == 1 && totalRows != 0)
				return true;
			return false;
		}
		else if("RLB_SU_ACTION_RESTRICTED_SERVICES".equals(menuItem)){
			// Needs both the domain check and the online unit. activateMenuItems also requires an
			// administrator or service user.
			if(isRealtime && is1750Available && selectedRows == 1 && totalRows != 0 && isTask1750)
				return true;
			return false;
		}
		// Reached only when no branch matched, so the exit is logged only for unknown names.
		LogUtilities.logExit(this, "isMenuItemActive", null);
		return false;
	}
	/**
	 * Gathers the inputs for isMenuItemActive and sets the visibility of all 19 registered
	 * actions. The unit is inspected only in realtime mode with a selection. In every other case
	 * the 1750 flags and the role flag stay false. With updateRow true, the selected row's data is
	 * rewritten from the freshly read facility.
	 */
	private void activateMenuItems(boolean updateRow)throws ConsoleException, MultipleConsoleExceptions {
    	LogUtilities.logEntry(this, "activateMenuItems", "" + updateRow);
    	boolean isRealtime = 1 == getMode();
    	int selectedRows = getTable().getSelectedRowCount();
    	int totalRows = getTable().getModel().getRowCount();
    	boolean isTask1750 = false;
    	boolean is1750Available = false;
    	boolean isUserAdminOrService = false;
 		if (isRealtime){
			int[] selRows = getModel().getTableModel().getSelectedRows();
			if (selRows.length > 0) {
				// getSelectedRow() gives a single view index. It is converted to a model index
				// because sorting can reorder rows in the view.
				int selectedRowIndex = getTable().getSelectedRow();
	    		int selectedModelRowIndex = getModel().getTableModel().getModelRowIndex(selectedRowIndex);
	    		
				LogUtilities.log(this, "activateMenuItems", "selectedRowIndex = "+selectedRowIndex+", selectedModelRowIndex = "+selectedModelRowIndex);
				SfComparableBean sfBean = ((SfComparableBean)getModel().getTableModel().getIdObject(selectedModelRowIndex));
				NIStorageFacilityID sfId = sfBean.getSfid();		//get SF id
				EssDomain domain = getModel().getEssDomainManager().getDomain(sfId); //get the parent domain
				// A unit with no parent domain is reported through LogUtilities.throwError with a
				// FATAL_ERROR exception.
				if(domain == null)
					LogUtilities.throwError(this, "activateMenuItems", new ConsoleException(ConsoleConstants.FATAL_ERROR, "ESS domain null!"));
				// The domain cache is invalidated before the facility lookup and the role and
				// online checks below.
				domain.invalidateCache();				//invalidate domain cache
				NIStorageFacility sf = EssUnitsUtils.getStorageFacility(sfId, domain);
				if(updateRow){
					//check if need to update row on the model 
		    		Hashtable sfKeys = getModel().getTableModel().getSfKeys();
		    		// The row is rewritten only when the model's key table has an entry for this
		    		// facility id, and that entry is used as the row key.
		    		if(sfKeys != null && sfKeys.get(sfId) != null)
		    			getModel().getTableModel().updateRowData(domain, sf, selectedModelRowIndex,(String)sfKeys.get(sfId));
				}
				
				isUserAdminOrService = (EssDomainUtilities.isAdministrator(getUserName(), domain) || EssDomainUtilities.isService(getUserName(), domain));
				isTask1750 = ((StorageUnitsRasMainModel)getModel()).canLounch1750Task((domain.getId())); 
				// Equivalent to isTask1750 && isUnitOnline(sf). For example, isTask1750=true with
				// an offline unit gives false, and isTask1750=false skips the online query
				// entirely.
				is1750Available = isTask1750 ? getRasModel().isUnitOnline(sf) : isTask1750;
				
			}
		}
		
		getTable().setUserActionVisible("LAB_ACTION_IMPORT", 
				isMenuItemActive("LAB_ACTION_IMPORT", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("LAB_ACTION_IMPORT_FROM_FILE", 
				isMenuItemActive("LAB_ACTION_IMPORT_FROM_FILE", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("LAB_ESS_ACTION_CREATE", 
				isMenuItemActive("LAB_ESS_ACTION_CREATE", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("RLB_SU_ACTION_CONFIGURE_SU", 
				isMenuItemActive("RLB_SU_ACTION_CONFIGURE_SU", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("LAB_STORAGE_IMAGES_ACTION_APPLY", 
				isMenuItemActive("LAB_STORAGE_IMAGES_ACTION_APPLY", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("LAB_ESS_ACTION_DELETE", 
				isMenuItemActive("LAB_ESS_ACTION_DELETE", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("LAB_ESS_ACTION_MODIFY", 
				isMenuItemActive("LAB_ESS_ACTION_MODIFY", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("RLB_SU_ACTION_VIEW_PERFORMANCE_REPORT", 
				isMenuItemActive("RLB_SU_ACTION_VIEW_PERFORMANCE_REPORT", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("RLB_SU_ACTION_REMOVE_FROM_SC", 
			isMenuItemActive("RLB_SU_ACTION_REMOVE_FROM_SC", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("RLB_SU_ACTION_PROBLEM_DATA", 
				isMenuItemActive("RLB_SU_ACTION_PROBLEM_DATA", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("RLB_SU_ACTION_ACTIVATE_REMOTE_SUPORT", 
				isMenuItemActive("RLB_SU_ACTION_ACTIVATE_REMOTE_SUPORT", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("LAB_ESS_ACTION_STATE", 
				isMenuItemActive("LAB_ESS_ACTION_STATE", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("LAB_ESS_ACTION_PROP", 
				isMenuItemActive("LAB_ESS_ACTION_PROP", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("RLB_SU_ACTION_APPLY_FIRMWARE_UPDATE", 
				isMenuItemActive("RLB_SU_ACTION_APPLY_FIRMWARE_UPDATE", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("RLB_SU_ACTION_CONFIGURE_NOTIFICATIONS", 
				isMenuItemActive("RLB_SU_ACTION_CONFIGURE_NOTIFICATIONS", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("RLB_SU_ACTION_COSTUMER_CONTACT", 
				isMenuItemActive("RLB_SU_ACTION_COSTUMER_CONTACT", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("LAB_CONFIGURE_IO_PORTS", 
				isMenuItemActive("LAB_CONFIGURE_IO_PORTS", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		getTable().setUserActionVisible("LAB_ESS_ACTION_CHANGE_ISERIES_SN", 
				isMenuItemActive("LAB_ESS_ACTION_CHANGE_ISERIES_SN", isRealtime, isTask1750, is1750Available, totalRows, selectedRows));
		// The restricted-services action also requires the user to be an administrator or service
		// user in the unit's domain. That flag stays false outside realtime mode, so the action is
		// hidden there.
		getTable().setUserActionVisible("RLB_SU_ACTION_RESTRICTED_SERVICES", 
				(isUserAdminOrService && isMenuItemActive("RLB_SU_ACTION_RESTRICTED_SERVICES", isRealtime, isTask1750, is1750Available, totalRows, selectedRows)));
			
	}
    /**
     * Fills the same parameters as the state action, tab "0" and false to SUnitBean, but launches
     * the storage complex properties task. Failures are only logged, with no message to the user.
     */
    private void launchStateNotebook(CommandEvent cEvent, Hashtable params, String essUnitIDKey) {
	    try {
		    NIStorageFacilityID sfID = ((SfComparableBean)getRasModel().getTableModel().getIdByKey(essUnitIDKey)).getSfid();
		    params.put("STORAGECOMPLEXES", 
		    		getRasModel().getDomainID(sfID));
		    params.put("STORAGEUNIT",
		    new SUnitBean(sfID, false));
		    params.put("NOTEBOOK_TAB", "0");
		    launchTaskInContext(cEvent, "storageplexes.StorageComplexPropertiesAdapter", params);
		} catch (ConsoleException cEx) {
			LogUtilities.logUnexpectedError( getPageId(), "launchStateNotebook", "", cEx );
		}
    }
    /**
     * Installs the default comparators, then sorts on the nickname column. Its model index is
     * converted to a view index because setSortedColumn takes view positions, and true is passed
     * as the second argument.
     */
    private void sortTableRows() throws ConsoleException {		
		EssTableUtilities.setDefaultComparators(getTable());
		int columnToSort = ((EssUnitsTableModel)getTable().getModel()).getColumnIndex(getString("LAB_ESS_UNITS_NICKNAME_COL"));
		getTable().setSortedColumn(getTable().convertColumnIndexToView(columnToSort), true);
	}

	/**
	 * Nulls the comparators and clears every sorted column, leaving rows in model order.
	 */
	private void unsortTableRows() throws ConsoleException {
		EssTableUtilities.setComparatorsToNull(getTable());
		getTable().clearSortedColumns();
	}
    /*
     * Inner class which is used as a list selection listener for the standard table.
     * It handles the selection changes so that only the allowed user actions are shown.
     */
    private class StorageUnitsTableListSelectionListener implements IExtendedListSelectionListener {
    	/**
    	 * Runs activateMenuItems(true) on every selection change, so the newly selected row's data
    	 * is refreshed along with action visibility. A single ConsoleException goes to a message
    	 * page through the selection's trigger context. Each exception inside a
    	 * MultipleConsoleExceptions is added as a page message.
    	 */
    	public void valueChanged( ExtendedListSelectionEvent selectionEvent )
    	{
    		LogUtilities.logEntry(this, "valueChanged", null);
    		TriggerContext tc = selectionEvent.getContext();
			try {
    			activateMenuItems(true);
    		} catch (ConsoleException ce) {
    		    ce.printStackTrace();
    		    showMessagePage( tc, ce );
    		} catch(MultipleConsoleExceptions mce) {
				mce.printStackTrace();
				List lst = mce.getConsoleExceptions();
				ListIterator li = lst.listIterator();
				while(li.hasNext()) {
					ConsoleException ce = (ConsoleException)li.next();
					addMessage(ce);
				}
			}
    		LogUtilities.logExit(this, "valueChanged", null);
    	}
    }
 	
	/**
	 * Stays null until getMainLayout() first runs.
	 */
	private WBoxLayout               mainLayout = null;
    /**
     * Starts at 0 until create() sets it.
     */
    private int totalRows;
}
