/*
 * Builds and runs a console page that lists storage facility units in a paged, sortable table,
 * with a refresh control above it. create() builds the layout and registers the table actions, and
 * a selection listener re-runs activateMenuItems, which shows or hides each action through
 * isMenuItemActive based on the page mode and the selection. The action and hyperlink listeners
 * turn the chosen row into launch parameters from the model and start the matching task.
 * Properties and state launches first ask the model whether the unit is online, and show a single
 * "cannot start task" message when it is not. Delete and modify refuse when the model reports
 * selected units active in LRTs, and delete also asks for confirmation. Layout, table and refresh
 * control are created on first use and cached in fields.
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
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Main page for Storage Facilities portlet
 */
public class MainEssUnitsPage extends EssPage {

	/**
	 * Created on first use by getHyperlinkListener and handed to the table, so every hyperlink in
	 * the table shares this one instance.
	 */
	private EssHyperlinkCommandListener essHyperlinkCommandListener;

	/**
	 * Only logs entry and exit and returns null, so no favorites context is offered for this page.
	 */
	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry(this, "getContextForFavorites()", null);
		LogUtilities.logExit(this, "getContextForFavorites()", null);
		
		return null;
	}

	public ICommandListener getHyperlinkListener() {
		if (null == essHyperlinkCommandListener)
			essHyperlinkCommandListener = new EssHyperlinkCommandListener();
		
		return essHyperlinkCommandListener;
	}
	
	/**
	 * The layout is created on the first call only. Later calls return the same object, along with
	 * every component create() has added to it.
	 */
	public WBoxLayout getMainLayout() {
		LogUtilities.logEntry(this, "getMainLayout()", null);
		
		if (mainLayout == null) {
			mainLayout = new WBoxLayout();
			mainLayout.setOrientation("vertical");
		}
		
		LogUtilities.logExit(this, "getMainLayout()", null);
		
		return mainLayout;
	}

	/**
	 * Assumes the page was given a MainEssUnitsModel. Any other model type makes this cast throw
	 * ClassCastException.
	 */
	public MainEssUnitsModel getModel() {
		return (MainEssUnitsModel) m_model;
	}
	
	/**
	 * Built on the first call from the two resource keys and registered with the page through
	 * setRefreshComponent. Later calls reuse it.
	 */
	public WRefreshComponent getRefreshComp() {
		if (null == refreshComp){
			refreshComp = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", //$NON-NLS-1$
				"CML_LABEL_REFRESH_DATETIME"); //$NON-NLS-1$
			setRefreshComponent(refreshComp);
		}
		return refreshComp;
	}
	

	/**
	 * The table is built once from the model's table model and this page's hyperlink listener,
	 * locale and console. Later calls return the cached table, so the settings below apply only on
	 * creation.
	 */
	public EssTable getTable() throws ConsoleException {
		LogUtilities.logEntry(this, "getTable()", null);
		
		if (null == table) {
			// table feature flags
			int features = 1967;
			
			table = new EssTable(getModel().getTableModel(),
                                        features,
                                        getHyperlinkListener(),
                                        getLocale(),
                                        getConsole() );
			
			table.setRowsPerPage(10);

			//sort by nick name
			int nicknameColumn = 1;
			// With 10 rows per page, sorting is applied on column index 1 with the flag set to
			// true.
			table.addSortedColumn(nicknameColumn, true);
		}
		
		LogUtilities.logExit(this, "getTable()", null);

		return table;
	}

	
	public WContainer create() throws ConsoleException{
		LogUtilities.logEntry(this, "create()", null);
		
		//add components to main layout
		getMainLayout().setOrientation("vertical");
		// Components are stacked top to bottom in the order they are added, so the refresh control
		// sits above the table.
		getMainLayout().setGap(10);
		
		getMainLayout().add(getRefreshComp());
		// Registering the selection listener makes every change of selected rows re-evaluate which
		// actions are visible.
		getModel().getTableModel().addListSelectionListener(new EssUnitsTableActionSelectionListener());
		// The column is looked up by its localized header text and hidden, so its data stays in
		// the model but is not shown.
		getTable().getColumn(getString("LAB_ESS_UNITS_ISERIES_SN_COL")).setVisible(false);
		
		// Each action's command name is its resource key. EssUnitsLaunchActionCommandListener
		// dispatches on that name, and activateMenuItems uses it to address the action. Each
		// action gets its own listener instance, and all instances behave the same.
		getTable().addUserAction(getString("LAB_ACTION_IMPORT"), "LAB_ACTION_IMPORT", "WTABLE_ACTION_ITEM", new EssUnitsLaunchActionCommandListener()); //$NON-NLS-1$ $NON-NLS-2$
		getTable().addUserAction(getString("LAB_ACTION_IMPORT_FROM_FILE"), "LAB_ACTION_IMPORT_FROM_FILE", "WTABLE_ACTION_ITEM", new EssUnitsLaunchActionCommandListener()); //$NON-NLS-1$ $NON-NLS-2$
		getTable().addUserAction(getString("LAB_ESS_ACTION_CREATE"), "LAB_ESS_ACTION_CREATE", "WTABLE_ACTION_ITEM", new EssUnitsLaunchActionCommandListener()); //$NON-NLS-1$ $NON-NLS-2$
		getTable().addUserAction(getString("LAB_ESS_ACTION_MODIFY"), "LAB_ESS_ACTION_MODIFY", "WTABLE_ACTION_ITEM", new EssUnitsLaunchActionCommandListener()); //$NON-NLS-1$ $NON-NLS-2$
		getTable().addUserAction(getString("LAB_ESS_ACTION_DELETE"), "LAB_ESS_ACTION_DELETE", "WTABLE_ACTION_ITEM", new EssUnitsLaunchActionCommandListener()); //$NON-NLS-1$ $NON-NLS-2$
		getTable().addUserAction(getString("LAB_ESS_ACTION_STATE"), "LAB_ESS_ACTION_STATE", "WTABLE_ACTION_ITEM", new EssUnitsLaunchActionCommandListener()); //$NON-NLS-1$ $NON-NLS-2$
		getTable().addUserAction(getString("LAB_ESS_ACTION_POWER_CTRL"), "LAB_ESS_ACTION_POWER_CTRL", "WTABLE_ACTION_ITEM", new EssUnitsLaunchActionCommandListener()); //$NON-NLS-1$ $NON-NLS-2$
		getTable().addUserAction(getString("LAB_ESS_ACTION_PROP"), "LAB_ESS_ACTION_PROP", "WTABLE_ACTION_ITEM", new EssUnitsLaunchActionCommandListener()); //$NON-NLS-1$ $NON-NLS-2$
		
		// Runs after all eight actions are registered, because setUserActionVisible addresses them
		// by command name. It sets the initial visibility for the empty selection.
		activateMenuItems();

		// The table is added last, below the refresh control.
		getMainLayout().add(getTable());
		
		LogUtilities.logExit(this, "create()", null);
		
        return getMainLayout();
	}

	/**
	 * Only logs. After a delete, data is reloaded through refreshPage instead.
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this,"refresh","()"); //$NON-NLS-1$ //$NON-NLS-2$
		LogUtilities.logExit(this,"refresh","()"); //$NON-NLS-1$ //$NON-NLS-2$
	}
			
	/**
	 * Resolves the unit bean from the table model by the key taken from the hyperlink request. The
	 * properties task starts only if the model reports the unit online; otherwise the "cannot
	 * start task" message is posted. Launch or lookup failures go to the message page.
	 */
	protected void launchPropertiesNotebook(CommandEvent cEvent, String essUnitIDKey, Hashtable params) {
		try {
			SfComparableBean bean = (SfComparableBean) getModel().getTableModel().getIdByKey(essUnitIDKey);
			if (getModel().isUnitOnline(bean)) {
				launchTaskInContext(cEvent, "essunits.EssUnitPropsAdapter", params); //$NON-NLS-1$					
			}
			else {
				displayCannotExecuteTaskMessage();
			}
		}
		catch (ConsoleException cEx) {
			showMessagePage(cEvent, cEx);
		}
	}
	
	/**
	 * Same check as the key-based overload, but the bean comes straight from the selected table
	 * row, as the action listener supplies it.
	 */
	protected void launchPropertiesNotebook(CommandEvent cEvent, SfComparableBean sfBean, Hashtable params) {
		try {
			if (getModel().isUnitOnline(sfBean)) {
				launchTaskInContext(cEvent, "essunits.EssUnitPropsAdapter", params); //$NON-NLS-1$					
			}
			else {
				displayCannotExecuteTaskMessage();
			}
		}
		catch (ConsoleException cEx) {
			showMessagePage(cEvent, cEx);
		}
	}
	
	/**
	 * Resolves the bean by key like the properties launcher and starts the status task only for an
	 * online unit.
	 */
	protected void launchStatePage(CommandEvent cEvent, String essUnitIDKey, Hashtable params) {
		try {				
			SfComparableBean bean = (SfComparableBean) getModel().getTableModel().getIdByKey(essUnitIDKey);
			if (getModel().isUnitOnline(bean)) {
				launchTaskInContext(cEvent, "essunits.EssUnitStatusAdapter", params); //$NON-NLS-1$
			}
			else {
				displayCannotExecuteTaskMessage();
			}
		}
		catch (ConsoleException cEx) {
			showMessagePage(cEvent, cEx);
		}
	}
	
	/**
	 * Bean-based variant used by the table's state action. An offline unit gets the "cannot start
	 * task" message.
	 */
	protected void launchStatePage(CommandEvent cEvent, SfComparableBean sfBean, Hashtable params) {
		try {
			if (getModel().isUnitOnline(sfBean)) {
				launchTaskInContext(cEvent, "essunits.EssUnitStatusAdapter", params); //$NON-NLS-1$
			}
			else {
				displayCannotExecuteTaskMessage();
			}
		}
		catch (ConsoleException cEx) {
			showMessagePage(cEvent, cEx);
		}	
	}	
	
	/**
	 * To invoke the delete command, call this method.
	 *
	 * @param ce The command event that invoked this method
	 */
	protected void removeStorageUnits(final CommandEvent ce) {
		// Shows a confirmation message and returns at once. The actual deletion runs later, when
		// the user presses OK.
		LogUtilities.log(this, "removeStorageUnits()", "remove ess units");
		removeAllMessages();
		// removeAllMessages also drops any "cannot start task" message, so its id is cleared too.
		// Otherwise displayCannotExecuteTaskMessage would still see an id and never show the
		// message again.
		setCannotExecuteTaskMsgId(null);
		//Create listener for ok and cancel button messages
		ICommandListener commandListener = new ICommandListener() {
			public void commandPerformed(CommandEvent cEvent) {
				String command = cEvent.getCommandName();
				// OK_BUTTON deletes. Any other command from this message, in practice
				// CANCEL_BUTTON, just closes the page.
				if (command.equals("OK_BUTTON")) {
					LogUtilities.log(this, "removeStorageUnits()", "remove ess units accepted");
					try {
						// check if to-be-deleted selected units active in LRT's
						List activeSUInLRT = getModel().getSelectedSuActiveInLRTs(2);
						if(null == activeSUInLRT || activeSUInLRT.size() <= 0) {
							// close message page
							closeMessagePage(cEvent);
							// delete selected units
							List essIds = new ArrayList();
	                        Hashtable params = new Hashtable();
	                        // The empty list is passed under "Resource", and after the delete it
	                        // is read back from the map. This works whether the model fills that
	                        // list or puts a new one in its place.
	                        params.put("Resource", essIds);

	            			getModel().deleteSelectedEssUnits(params);
	            			// clean up shared data
	                        essIds = (List)params.get("Resource");
	                        // The ids found under "Resource" are the ones whose shared data is
	                        // removed from the repository.
	                        getDataRepository().cleanSharedData(essIds.toArray());
	            			// refresh model data
	            			LogUtilities.log(this, "removeStorageUnits()", "refresh model");
	            			// The page reloads only after both the delete and the cleanup succeed.
	            			// A ConsoleException skips the reload, and its message is added to the
	            			// page.
	            			refreshPage();
						} else {
							// close message page
							closeMessagePage(cEvent);
							// show error message
                            ConsoleException e = new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, activeSUInLRT);
                            // The confirmation page is closed first, and then the error page lists
                            // the units reported active.
                            showMessagePage(cEvent, e);
						}

					} catch (MultipleConsoleExceptions mce) {
						addMessage(mce);
					} catch (ConsoleException ce) {
						addMessage(ce);
					}

				} else {
					LogUtilities.log(this, "removeStorageUnits()", "remove ess units canceled");
					// close message page
					closeMessagePage(cEvent);
				}
			}
		};
		ConsoleMessage msg = new ConsoleMessage(CfgMessageConstants.STORAGE_UNIT_DELETE_OPTION);
		
		// Both buttons share one listener, which tells them apart by command name.
		msg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);
		msg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
		showMessagePage(ce, msg);

		LogUtilities.logExit(this, "removeStorageUnits()", "remove ess units");
	}
	
	
	/**
	 * Unlike the properties and state launchers, this starts the power control task without an
	 * online check. Launch errors go to the message page.
	 */
	void launchPowerNotebook(CommandEvent cEvent, NIStorageFacilityID sfid, Hashtable params){
		try{
			launchTaskInContext(cEvent, "essunits.PowerControlAdapter", params);		 //$NON-NLS-1$		
		}	
		catch(ConsoleException cEx){
			showMessagePage(cEvent, cEx);
		}			
	}
	
	private void setCannotExecuteTaskMsgId(String msgId){
		cannotExecuteTaskMsgId = msgId;
	}
	
	private String getCannotExecuteTaskMsgId(){
		return cannotExecuteTaskMsgId;
	}
	
	/**
	 * Decides whether an action should be visible. Mode 1 is treated as real time.
	 */
	private boolean isMenuItemActive(String menuItem) throws ConsoleException{ 
		boolean isActive = false;
		boolean isRealtime = (1 == getMode());	
		// Selection count and ids are read before branching. The ids are only indexed when exactly
		// one row is selected, thanks to the short-circuit &&.
		int selections =  getTable().getSelectedRowCount();
		Comparable[] selIds = getModel().getTableModel().returnSelectedIDs();
		
		// Items are compared by reference. This matches because activateMenuItems passes the same
		// string literals, and Java interns equal literals.
		if("LAB_ACTION_IMPORT" == menuItem){
			if(!isRealtime){
				return true;
			}
			else{
				return false;
			}
		}
		
		if("LAB_ACTION_IMPORT_FROM_FILE" == menuItem){
			if(!isRealtime){
				return true;
			}
			else{
				return false;
			}
		}
			
		
		// Example: in real-time mode with one selected row whose essid is null, power control is
		// shown. With two rows selected, or with a non-null essid, it is hidden.
		if("LAB_ESS_ACTION_POWER_CTRL" == menuItem){
			if(isRealtime){
				if(selections == 1 && 
						((SfComparableBean) selIds[0]).getEssid() == null){
					return true;
				}
				else{
					return false;
				}
			}
			else{
				return false;
			}
		}
		
	
		// Properties ignores the mode. It needs exactly one selected row whose essid is null.
		if("LAB_ESS_ACTION_PROP" == menuItem){			
			if(selections == 1 && 
					((SfComparableBean) selIds[0]).getEssid() == null){
				return true;
			}
			else{
				return false;
			}
		}		
		
		
		if("LAB_ESS_ACTION_DELETE" == menuItem){
			// Delete needs non-real-time mode and at least one selected row. Example: 3 rows
			// selected offline gives true, 0 rows gives false.
			if(!isRealtime && selections > 0){
				return true;
			}
			else{
				return false;
			}
		}
		
		
		if("LAB_ESS_ACTION_CREATE" == menuItem){
			if(!isRealtime){
				return true;
			}
			else{
				return false;
			}
		}
		
		
		if("LAB_ESS_ACTION_MODIFY" == menuItem){
			// Modify needs non-real-time mode and exactly one selected row.
			if(!isRealtime && selections == 1){
				return true;
			}
			else{
				return false;
			}
		}
			

		// Any item not matched above, including LAB_ESS_ACTION_STATE, is reported inactive and so
		// hidden.
		return false;		
	}
		
	/**
	 * Shows or hides the table actions based on the page mode and the
	 * current table selection.
	 */
	private void activateMenuItems() throws ConsoleException {
		getTable().setUserActionVisible("LAB_ACTION_IMPORT",                isMenuItemActive("LAB_ACTION_IMPORT")); //$NON-NLS-1$ $NON-NLS-2$
		getTable().setUserActionVisible("LAB_ACTION_IMPORT_FROM_FILE",      isMenuItemActive("LAB_ACTION_IMPORT_FROM_FILE")); //$NON-NLS-1$ $NON-NLS-2$
		getTable().setUserActionVisible("LAB_ESS_ACTION_CREATE",            isMenuItemActive("LAB_ESS_ACTION_CREATE")); //$NON-NLS-1$ $NON-NLS-2$
		getTable().setUserActionVisible("LAB_ESS_ACTION_MODIFY",            isMenuItemActive("LAB_ESS_ACTION_MODIFY")); //$NON-NLS-1$ $NON-NLS-2$
		getTable().setUserActionVisible("LAB_ESS_ACTION_DELETE",            isMenuItemActive("LAB_ESS_ACTION_DELETE")); //$NON-NLS-1$ $NON-NLS-2$
		getTable().setUserActionVisible("LAB_ESS_ACTION_STATE",             isMenuItemActive("LAB_ESS_ACTION_STATE")); //$NON-NLS-1$ $NON-NLS-2$
		getTable().setUserActionVisible("LAB_ESS_ACTION_POWER_CTRL",        isMenuItemActive("LAB_ESS_ACTION_POWER_CTRL")); //$NON-NLS-1$ $NON-NLS-2$
		getTable().setUserActionVisible("LAB_ESS_ACTION_PROP",              isMenuItemActive("LAB_ESS_ACTION_PROP")); //$NON-NLS-1$ $NON-NLS-2$
	
	}
	
	private void displayCannotExecuteTaskMessage(){
		
		// Only one "cannot start task" message is shown at a time. Its id is kept until OK is
		// pressed or the page's messages are removed, and clearing it then lets the next refused
		// launch show the message again.
		if(null == getCannotExecuteTaskMsgId()){
			ConsoleMessage cmsg = new ConsoleMessage(CfgMessageConstants.ESS_UNITS_CANNOT_START_TASK);
			ICommandListener okBtnCmdListener = new ICommandListener(){
				public void commandPerformed(CommandEvent cEvent){
					if(null != getCannotExecuteTaskMsgId()){
						removeMessage(getCannotExecuteTaskMsgId());
						setCannotExecuteTaskMsgId(null);
					}
				}
			};		
		    cmsg.addButton("OK_BUTTON", "OK_BUTTON", okBtnCmdListener);
		
		    // addMessage returns the id of the posted message. Storing it lets the OK listener
		    // remove exactly that message and blocks duplicates until then.
		    setCannotExecuteTaskMsgId(addMessage(cmsg));
		}
	}
	
	/**
	 * Hyperlink command listener for the storage units table.
	 * Opens the properties or state page of the storage unit whose link was selected.
	 */
	private class EssHyperlinkCommandListener implements ICommandListener {
		/**
		 * Nickname and serial-number links open the properties task, and the state link opens the
		 * status task. Links in any other column do nothing, although launch parameters are still
		 * built first.
		 */
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed()", null);
			
			//Get the column name from the request
			String columnName = cEvent.getTriggerContext().getRequest().getParameter("PARAMETER_COLUMN_NAME"); //$NON-NLS-1$
			
			//Get the storage unit ID from the request
			String essUnitIDKey = cEvent.getTriggerContext().getRequest().getParameter("SF_ID"); //$NON-NLS-1$

			try {
				// The parameters are built from the request's SF_ID key. If the model throws, no
				// task is launched and the error page is shown.
				Hashtable params = getModel().createParamsForLaunchTask(essUnitIDKey);
				if(columnName.equals("LAB_ESS_UNITS_NICKNAME_COL")){    //$NON-NLS-1$ 					
					launchPropertiesNotebook(cEvent, essUnitIDKey, params);				
				} 		
				else{
					if (columnName.equals("LAB_ESS_UNITS_STATE_COL")){    //$NON-NLS-1$ 					
						launchStatePage(cEvent, essUnitIDKey, params);
					} 		
					else {
						if (columnName.equals("LAB_ESS_UNITS_SER_NO_COL")){    //$NON-NLS-1$ 					
							launchPropertiesNotebook(cEvent, essUnitIDKey, params);
						}
					}
				}
			}
			catch (ConsoleException ce) {
				showMessagePage(cEvent, ce);
			}
			
			LogUtilities.logExit(this, "commandPerformed()", null);
		}
	}


	private class EssUnitsLaunchActionCommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this,"commandPerformed",  "(CommandEvent) - in TableCommandListener class"); //$NON-NLS-1$ //$NON-NLS-2$

			NIStorageFacilityID selSfId = null;         
			String actionSelected = cEvent.getCommandName().trim();  
			// Stays -1 when nothing is selected or reading the selection fails. In that case
			// params stays null and the row-based launches get -1 as the row.
			int firstSelectedRow = -1;
			try {
				int[] selRows = getModel().getTableModel().getSelectedModelRows();
				if(selRows.length > 0){
					firstSelectedRow = selRows[0];
				}
			}
			catch (ConsoleException ce) {
				showMessagePage(cEvent, ce);
			}	
			
			try{										
				if(actionSelected.equals("LAB_ACTION_IMPORT")){ //$NON-NLS-1$
					try {
						launchTaskInContext(cEvent, "essunits.ImportEssUnitAdapter", null); //$NON-NLS-1$					
						// After the import task starts, the trigger context is marked dirty with
						// setDirty.
						setDirty(cEvent.getTriggerContext());
					}
					catch (ConsoleException cEx) {
						showMessagePage(cEvent, cEx);
					}
				}
				else{

					if(actionSelected.equals("LAB_ACTION_IMPORT_FROM_FILE")){ //$NON-NLS-1$
						// Starts the import-from-file task with no parameters and without marking
						// the context dirty.
						launchTaskInContext(cEvent, "essunits.ImportEssUnitOrderDataAdapter", null); //$NON-NLS-1$		
					}
					else{

						Hashtable params = null;
						// Parameters are derived only from the first selected row. Later selected
						// rows do not contribute.
						if( firstSelectedRow >= 0){
							params = getModel().createParamsForLaunchTask(firstSelectedRow);
						}
						
						// These checks are independent ifs, but a command name matches at most one
						// of them.
						if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_STATE")){ //$NON-NLS-1$							
							launchStatePage(cEvent, (SfComparableBean)getModel().getTableModel().getIdObject(firstSelectedRow), params);
						}						
						if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_PROP")){ //$NON-NLS-1$
							launchPropertiesNotebook(cEvent, (SfComparableBean)getModel().getTableModel().getIdObject(firstSelectedRow), params);
						}	
						
						if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_POWER_CTRL")){ //$NON-NLS-1$							
							NIStorageFacilityID sfid = ((SfComparableBean)getModel().getTableModel().getIdObject(firstSelectedRow)).getSfid();							
							launchPowerNotebook(cEvent, sfid, params);
						}
												
						if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_CREATE")){ //$NON-NLS-1$ 
							try{
								launchTaskInContext(cEvent, "essunits.CreateEssUnitAdapter", params); //$NON-NLS-1$
								setDirty(cEvent.getTriggerContext());
							}
							catch(ConsoleException cEx){
								showMessagePage(cEvent, cEx);
							}
						}	
	
						if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_MODIFY")){ //$NON-NLS-1$ 
                            LogUtilities.log(this, "commandPerformed()", "launch modify ess unit task");
                            // Stale messages and the stored "cannot start task" id are cleared
                            // together, for the same reason as in removeStorageUnits.
                            removeAllMessages();
                            setCannotExecuteTaskMsgId(null);
                            // check if to-be-modified selected units active in LRT's
                            List activeSUInLRT = getModel().getSelectedSuActiveInLRTs(2);
                            if(null == activeSUInLRT || activeSUInLRT.size() <= 0) {
								try{
    							    launchTaskInContext(cEvent, "essunits.ModifyEssUnitAdapter", params); 
								}
								catch(ConsoleException cEx){
									showMessagePage(cEvent, cEx);
								}
                            } else {
                                // show error message
                                addMessage(new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, activeSUInLRT));
                                // Returning here skips the exit log. The refusal is added as a
                                // page message rather than shown on a message page.
                                return;
                            }
						}							
	
						if (cEvent.getCommandName().trim().equals("LAB_ESS_ACTION_DELETE")){ //$NON-NLS-1$ 
							LogUtilities.log(this, "commandPerformed()", "launch delete ess unit task");
							removeAllMessages();
							// check if to-be-deleted selected units active in LRT's
							List activeSUInLRT = getModel().getSelectedSuActiveInLRTs(2);
							if(null == activeSUInLRT || activeSUInLRT.size() <= 0) {
								// Only shows the confirmation. removeStorageUnits checks LRT
								// activity again once OK is pressed.
								removeStorageUnits(cEvent);
							} else {
								// show error message
								addMessage(new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, activeSUInLRT));
								return;
							}
						}
					}
				}
			}
			catch (ConsoleException ce) {
				showMessagePage(cEvent, ce);
			}
	
			LogUtilities.logExit(this, "commandPerformed", "(CommandEvent) - in TableCommandListener class");//$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	private class EssUnitsTableActionSelectionListener implements IExtendedListSelectionListener{  
		/**
		 * Re-evaluates visibility for all actions after each selection change. Errors are shown
		 * against the event's trigger context.
		 */
		public void valueChanged(ExtendedListSelectionEvent selEvent) {
			LogUtilities.logEntry(this,"valueChanged",  "(ExtendedListSelectionEvent) - in EListSelectionListener class"); //$NON-NLS-1$ //$NON-NLS-2$
			TriggerContext tc = selEvent.getContext();
    
			try {
				activateMenuItems();				
			}
			catch (ConsoleException ce) {
				showMessagePage(tc, ce);
			}
			
			LogUtilities.logExit(this,"valueChanged", "(ExtendedListSelectionEvent) - in EListSelectionListener class");//$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Cached by getTable. Every later configuration call works on this same instance.
	 */
	private EssTable table = null;
	/**
	 * Id of the "cannot start task" message currently shown, or null when none is shown.
	 */
	private String cannotExecuteTaskMsgId = null;
	private WBoxLayout mainLayout = null;
	private WRefreshComponent refreshComp = null;
}
