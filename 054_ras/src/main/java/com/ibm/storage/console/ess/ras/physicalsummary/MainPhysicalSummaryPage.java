/*
 * Builds the physical summary page: a post form with storage complex and storage unit combo boxes,
 * a refresh control and a paged table of enclosures, all backed by MainPhysicalSummaryModel. The
 * combo mediator, table and refresh component are created lazily and cached in fields. create lays
 * them out, and configPhySummaryTable attaches the selection listener and the two table user
 * actions. Hyperlink clicks and the properties action build parameters through the model's
 * getParamsForProperties and launch the properties notebook, while the logs action passes the
 * filter's domain and unit IDs to the logs task. refreshData repopulates the table through the
 * model, and releaseResource drops the cached widgets.
 */
package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.ras.properties.IPropertiesComboFilter;
import com.ibm.storage.console.ess.ras.utils.RasPsUtilities;
import com.ibm.storage.console.gui.IRefreshComponentListener;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Hashtable;

public class MainPhysicalSummaryPage extends EssPage implements IPropertiesComboFilter, IRefreshComponentListener {
	public static final String FILTER_SU_COMBOBOX = "FILTER_SU_COMBOBOX";
	public static final String FILTER_SC_COMBOBOX = "FILTER_SC_COMBOBOX";

	/**
	 * Always returns null, so the page offers no context for favorites.
	 */
	public Hashtable getContextForFavorites() {
		return null;
	}

	/******************************************************************************************************************************************
	 *  Method:getModel()                                                                                                      
	 *******************************************************************************************************************************************/   
	public MainPhysicalSummaryModel getModel() {
		LogUtilities.log(this, "getModel()",null);		

		// The cast relies on the page's m_model field holding a MainPhysicalSummaryModel.
		return (MainPhysicalSummaryModel) m_model;		
	}


	/******************************************************************************************************************************************
	 * Method: getPhySummaryTable()
	 ********************************************************************************************************************************************/
	public EssTable getPhySummaryTable() throws ConsoleException 
		{
			LogUtilities.logEntry(this, "getPhySummaryTable()",null);
			
			// Built once and cached. The table wraps the model's own table model, so the listeners
			// below read selections and row IDs from the same object the view shows.
			if (physicalSummaryTable == null) 
				{
					physicalSummaryTable = new EssTable(getModel().getPhySummaryTableModel(), features,
							new HyperlinkCommandListener(), getLocale(), getConsole());
					// Turns on a column filter for column 0.
					physicalSummaryTable.setColumnFilterActive(0, true);
				}

			LogUtilities.logExit(this, "getPhySummaryTable()", null);
			return physicalSummaryTable; 
		}

	/*
	 * ========================================================================= Method: getRefresh()
	 * =========================================================================
	 */
	public WRefreshComponent getRefresh() {
		LogUtilities.logEntry(this, "getRefresh(  )", "");
		// Created once, registered with the page, and given this page as a listener, so the
		// IRefreshComponentListener callbacks below reach it.
		if (null == refreshComponent) {
			refreshComponent = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON",
					"CML_LABEL_REFRESH_DATETIME");
			setRefreshComponent(refreshComponent);
			refreshComponent.addListener(this);
		}
		LogUtilities.logExit(this, "getRefresh(  )", "");
		return refreshComponent;
	}

	/******************************************************************************************************************************************
	 * Method: create()
	 ********************************************************************************************************************************************/
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);

		// The form is laid out in this order: the combo boxes, a blank line, the refresh control,
		// another blank line, then the table.
		WForm mainLayout;
		mainLayout = new WForm("MAIN_PS_PREFILTER_FORM");
		mainLayout.setMethod("post");

		setUserAssistanceText("RUA_PHY_SUMMARY_UA_PREFILTER_INSTRUCTIONS");

		WBoxLayout comboBoxLayout = new WBoxLayout("horizontal");
		comboBoxLayout.setGap(10);
		comboBoxLayout.setWidth(null);
		// Both combo boxes are placed in the same horizontal box, so they appear side by side with
		// a gap of 10 between them.
		getGeneralComp().setSPlexComboBoxLayout(comboBoxLayout);
		getGeneralComp().setSUnitComboBoxLayout(comboBoxLayout);
		mainLayout.add(comboBoxLayout);

		// Blank line
		mainLayout.add(RasPsUtilities.createEmptyLine());
		mainLayout.add(getRefresh());

		// Blank line
		mainLayout.add(RasPsUtilities.createEmptyLine());
		// The table is configured before it is added. configPhySummaryTable calls
		// getPhySummaryTable, which creates and caches the table that the next line adds.
		configPhySummaryTable();
		mainLayout.add(getPhySummaryTable());

		LogUtilities.logExit(this, "create()", null);
		return mainLayout;
	}

	
	public void postRefresh() throws ConsoleException {
		LogUtilities.log(this, "postRefresh", null);
	}

	
	public void preRefresh() throws ConsoleException {
		LogUtilities.log(this, "preRefresh", null);
	}

	public void refresh() {
		LogUtilities.logEntry(this, "refresh", null);
		MultipleConsoleExceptions mEx = null;
		try {
			// Errors collected by the combo mediator are shown as page messages only when at least
			// one exists; a failure while reading them is shown and logged instead.
			mEx = getGeneralComp().getMultipleConsoleExceptions();
			if (mEx != null && mEx.getSize() > 0)
				addMessage(mEx);
		} catch (ConsoleException e) {
			addMessage(e);
			LogUtilities.logError(this, "refresh(  )", e);
		}
		LogUtilities.logExit(this, "refresh", null);
	}

	public void refreshData(int refreshComponentIndex, CommandEvent cEvent) {
		LogUtilities.logEntry(this, "refreshData", "cEvent = " + cEvent);
		try {
			// A refresh only repopulates the table from the current combo selection; the combo
			// boxes are not repopulated here. Errors become page messages rather than propagating.
			getModel().updateTable();
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "refreshData", e);
			addMessage(e);
		}
		LogUtilities.logExit(this, "refreshData", "cEvent = " + cEvent);
	}

	/******************************************************************************************************************************************
	 * Method: releaseResource()
	 ********************************************************************************************************************************************/
	public void releaseResource() {
		LogUtilities.logEntry(this, "releaseResource", null);
		// Expects generalComp to have been built already, which create does through
		// getGeneralComp. Setting physicalSummaryTable to null makes the next getPhySummaryTable
		// call build a new table.
		generalComp.releaseResources();
		
		generalComp = null;
		physicalSummaryTable = null;
		storageComplexChooser = null;
		storageUnitChooser = null;
		refreshText = null;
		LogUtilities.logExit(this, "releaseResource", null);
	}

	/* Inner class */

	/********************************************************************************************************************************************
	 * Internal class: HyperlinkCommandListener
	 ********************************************************************************************************************************************/

	private class HyperlinkCommandListener implements ICommandListener {
		/**
		 * Handles hyperlink clicks in the table, with two request parameters choosing the path. If
		 * OSV_NICK_LINK_PARAM is present, the properties notebook opens on tab 1 for that row.
		 * Otherwise PARAMETER_COLUMN_NAME and PARAM_RESOURCE_ID open tab 0 for that enclosure and
		 * resource type.
		 */
		public void commandPerformed(CommandEvent cEvent) {

			LogUtilities.logEntry(this, "commandPerformed()", null);
			String columnName = cEvent.getTriggerContext().getRequest().getParameter(
					"PARAMETER_COLUMN_NAME");
			// Maps the column codes BBU, DDM, FOP, PSF, PC and RDP to the strings 1 to 6 in that
			// order; any other value passes through unchanged. For example, a click in the DDM
			// column gives 2, which getResourceType then receives.
			if(columnName != null)
			{
				if(columnName.equals("BBU"))
				{
					columnName="1";
				}
				if(columnName.equals("DDM"))
				{
					columnName="2";
				}
				if(columnName.equals("FOP"))
				{
					columnName="3";
				}
				if(columnName.equals("PSF"))
				{
					columnName="4";
				}
				if(columnName.equals("PC"))
				{
					columnName="5";
				}
				if(columnName.equals("RDP"))
				{
					columnName="6";
				}
			}
			Hashtable params = null;
			String nickParam=cEvent.getTriggerContext().getRequest().getParameter("OSV_NICK_LINK_PARAM");
			if (null != nickParam)
					{
						try
							{
								// The nickname value serves as the row key for finding the
								// resource ID. No resource type is passed, so RESOURCE is left out
								// of the parameters.
								NIResourceID id = (NIResourceID) getModel().getPhySummaryTableModel().getIdByKey(nickParam);

								params = getModel().getParamsForProperties(id,null);
								
								params.put("NOTEBOOK_TAB","1");
								launchTaskInContext(cEvent, "properties.PropertiesNotebookAdapter", params);

							}
							catch (ConsoleException e)
								{
									showMessagePage(cEvent, e);
									LogUtilities.logError(this, "commandPerformed()", e);
								}
					}
				else
					{
						try
							{
							// The resource type is computed from the mapped column name before the
							// resource key is read.
							String resType=PSUtilities.getResourceType(columnName);
							String key = cEvent.getTriggerContext().getRequest().getParameter("PARAM_RESOURCE_ID");
							if (key != null)
								{
									// getCurrentEnclosure looks up the key in the same table model
									// that backs the view.
									NIResourceID resId = getModel().getCurrentEnclosure(key);
									params = getModel().getParamsForProperties(resId,resType);
								}
							
							params.put("NOTEBOOK_TAB","0");
							launchTaskInContext(cEvent, "properties.PropertiesNotebookAdapter", params);	
							}
						catch (ConsoleException e)
							{
								showMessagePage(cEvent, e);
								LogUtilities.logError(this, "commandPerformed()", e);
							}
					}
	// Runs on both paths, including after an error page has been shown.
	LogUtilities.logExit(	this, 
							"commandPerformed()", 
							"Column Name=" + columnName 
								+ "Params=" + params	+ "Parameter Nickname" + nickParam);
		}
	}

	/******************************************************************************************************************************************
	 * Internal class: SelectionListener
	 ******************************************************************************************************************************************/
	private class SelectionListener implements IExtendedListSelectionListener {

		/**
		 * Keeps the actions in step with the selection. With no rows selected, only the logs
		 * action shows; with exactly one row, both show. Counts above one leave visibility
		 * unchanged.
		 */
		public void valueChanged(ExtendedListSelectionEvent elsEvent) {
			LogUtilities.logEntry(this, "valueChanged(ExtendedListSelectionEvent elsEvent)", null);
			EssTable table = null;
			try {
				table = getPhySummaryTable();
			} catch (ConsoleException e) {
				LogUtilities.logError(this, "valueChanged()", e);
			}
			if (table != null) {
				int rowCount = table.getSelectedRowCount();
				if (rowCount == 0) {
					table.setUserActionVisible(VIEW_LOGS_ACTION, true);
					table.setUserActionVisible(VIEW_PROPERTIES_ACTION, false);
				} else if (rowCount == 1) {
					table.setUserActionVisible(VIEW_LOGS_ACTION, true);
					table.setUserActionVisible(VIEW_PROPERTIES_ACTION, true);
				}
			}
			LogUtilities.logExit(this, "valueChanged(ExtendedListSelectionEvent elsEvent)", null);
		}
	}

	/******************************************************************************************************************************************
	 * Internal class: UserActionCommandListener Capture table user Action events
	 ******************************************************************************************************************************************/
	private class UserActionCommandListener implements ICommandListener {

			/**
			 * The command name is trimmed before it is compared with the action keys registered in
			 * addUserActions; any other command does nothing.
			 */
			public void commandPerformed(CommandEvent cEvent) {
				LogUtilities.logEntry(this, "commandPerformed(CommandEvent cEvent)", null);
			    String command = cEvent.getCommandName().trim();
			    LogUtilities.log(this,"Command is: " + command,null);
			
				if (command.equals(VIEW_LOGS_ACTION)) {
					launchLogsTask(cEvent);
				} else if (command.equals(VIEW_PROPERTIES_ACTION)) {
					try {
						launchPropertiesTask(cEvent);
					} catch (ConsoleException e) {
						LogUtilities.logError(this,
								"UserActionCommandListener -> commandPerformed "
										+ e.getMessage(), e);
						showMessagePage(cEvent, e);
					}
				}
				LogUtilities
						.logExit(this, "commandPerformed(CommandEvent cEvent)",
								null);
		}
			
			/** This method launches the logs task for the selected storage complex and storage unit.
		 * @param cEvent
		 */
		private void launchLogsTask(CommandEvent cEvent) {
			// Each ID is added only when it is set, so with nothing selected in the filters the
			// logs task starts with an empty Hashtable. The raw domain and unit IDs are passed,
			// not the beans used by the properties path.
			LogUtilities.logEntry(this,
					"launchLogsTask(CommandEvent cEvent)", null);
			Hashtable params = new Hashtable();
			try {
				PSFilterDataBean lBean = getModel().getPSComboMediatorModel()
						.getSelectedData();

				if (lBean.getEssDomainID() != null) {
					params.put(
							"STORAGECOMPLEXES",
							lBean.getEssDomainID());
				}
					
				if (lBean.getStorageUnitID() != null) {
					params.put("STORAGEUNIT",
							lBean.getStorageUnitID());
				}
				
				launchTaskInContext(cEvent, "logs.MainLogsAdapter", params);
			} catch (ConsoleException e) {
				addMessage(e);
			}

			LogUtilities.logExit(this,"launchLogsTask(CommandEvent cEvent)","params = "+params);
		}
		
                                          

		private void launchPropertiesTask(CommandEvent cEvent)throws ConsoleException 
		{
			LogUtilities.logEntry(this,"launchPropertiesTask(CommandEvent cEvent)",null);
						
			// Only the first selected model row is used. With no selection, resid stays null and
			// getParamsForProperties leaves ENCLOSURE out.
			NIResourceID resid = null;
			int[] selRows = getModel().getPhySummaryTableModel().getSelectedModelRows();
			if (selRows.length > 0) 
				{
					int selectedRow = selRows[0];
					resid = (NIResourceID)getModel().getPhySummaryTableModel().getIdObject(selectedRow);					
				}
			
			Hashtable params = null;
			try {

				params = getModel().getParamsForProperties(resid,null);
				
				params.put("NOTEBOOK_TAB","0");
				launchTaskInContext(cEvent,"properties.PropertiesNotebookAdapter", params);
				
				
			} catch (ConsoleException e) {
				// Errors from building the parameters or launching are logged here and passed
				// on to the caller.
				LogUtilities.logError(this,"launchPropertiesTask(CommandEvent cEvent)", e);
				throw e;
			}	
			LogUtilities.logExit(this,"launchPropertiesTask(CommandEvent cEvent)","params = "+params);
		} 
	}
	
	/******************************************************************************************************************************************
	 * Method: getGeneralComp()
	 ********************************************************************************************************************************************/

	PSComboMediator getGeneralComp() throws ConsoleException {
		LogUtilities.logEntry(this, "getGeneralComp", null);

		// Created once. Each combo box uses the same resource string for both of its text
		// arguments, and each takes its combo model from the model's mediator model, so the
		// selections that getSelectedData reads come from the same object.
		if (null == generalComp) {
			generalComp = new PSComboMediator(this, getModel().getPSComboMediatorModel());

			generalComp.createSPlexComboBox(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX"),
					getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX"),
					getModel().getPSComboMediatorModel().getSPlexComboModelPrivate());
			generalComp.createSUnitComboBox(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT"),
					getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT"),
					getModel().getPSComboMediatorModel().getStorageUnitComboModelPrivate());
		}

		LogUtilities.logExit(this, "getGeneralComp", null);
		return generalComp;
	}

	/* ++++++++++++++++++++++++++++++++++++++ P R I V A T E M E T H O D S ++++++++++++++++++++++++++++++++++ */
	
	private boolean isActionAvailable(String action) throws ConsoleException
	{
		// The logs action is always available, and the properties action needs at least one
		// selected row; any other action is unavailable. Reading the row count first creates the
		// table if it does not exist yet.
		int itemsSelected = getPhySummaryTable().getSelectedRowCount();

		if (action.equals(VIEW_LOGS_ACTION))
	    // always visible
		{
			return true;
	    }
		else if (action.equals(VIEW_PROPERTIES_ACTION) && itemsSelected > 0)
	    {
			return true;
		}
		
		return false;
	}
       
	/**
	 * Adds those user actions that will be disabled/enabled depending upon selection state.
	 * @throws an exception if there is one
	 */
	private void addUserActions() throws ConsoleException {
		LogUtilities.logEntry(this, "addUserActions()", null);

		// Both actions share one listener instance. The properties action starts hidden because no
		// row is selected yet, and SelectionListener shows it later.
		EssTable logsTable = getPhySummaryTable();	
		UserActionCommandListener listener = new UserActionCommandListener();

		logsTable.addUserAction(getString(VIEW_LOGS_ACTION), VIEW_LOGS_ACTION, "WTABLE_ACTION_ITEM", listener);
		logsTable.setUserActionVisible(VIEW_LOGS_ACTION, true);
		logsTable.addUserAction(getString(VIEW_PROPERTIES_ACTION), VIEW_PROPERTIES_ACTION, "WTABLE_ACTION_ITEM",
				listener);
		logsTable.setUserActionVisible(VIEW_PROPERTIES_ACTION, false);
		
	    LogUtilities.logExit(this, "addUserActions()", null);
	}

	/******************************************************************************************************************************************
	 * Method: configPhySummaryTable()
	 ******************************************************************************************************************************************/
	private void configPhySummaryTable() throws ConsoleException {
		LogUtilities.logEntry(this, "configPhySummaryTable()", null);

		// get a previously created EssTable object with all the infrastructure properly created
		// it will already have the columns and entries
		EssTable phySummaryTable = getPhySummaryTable();

		// start listening to controller table for selections and update of view
		getModel().getPhySummaryTableModel().addListSelectionListener(new SelectionListener());

		// configure and initialize the view
		phySummaryTable.setRowsPerPage(10);
		phySummaryTable.setSelectionMode(0);
		phySummaryTable.setSortedColumn(1, false); 
		

		addUserActions();	

		LogUtilities.logExit(this, "configPhySummaryTable()", null);

	}

	/** Updates the visibility of the table user actions from the current selection.
	 * @throws ConsoleException
	 */
	private void refreshUserActions() throws ConsoleException {
		LogUtilities.logEntry(this,
				"refreshUserActions()", null);
		
		
		// Sets each action's visibility from isActionAvailable. Unlike SelectionListener, a count
		// above one also shows the properties action.
		getPhySummaryTable().setUserActionVisible(
				VIEW_LOGS_ACTION, isActionAvailable(VIEW_LOGS_ACTION));
		getPhySummaryTable().setUserActionVisible(
				VIEW_PROPERTIES_ACTION, isActionAvailable(VIEW_PROPERTIES_ACTION));
		
        LogUtilities.logExit(this,"refreshUserActions()", null);
	}
	/* =========================================================================
	 * Private objects - General
	 * ========================================================================= */
	 PSComboMediator  generalComp=null;

	/* =========================================================================
	 * Private objects - Snapshot page
	 * =========================================================================
	 */
	private EssTable physicalSummaryTable;	
	private WComboBox storageComplexChooser;
	private WComboBox storageUnitChooser;
	private WTextComponent refreshText;
	/**
	 * Created once by getRefresh and registered with the page there.
	 */
	private WRefreshComponent refreshComponent = null;
	
	/** Feature flags passed to the EssTable */
	private final int features = 1967;
	/**
	 * Each key serves both as the action's command name and, through getString, as the resource
	 * key for its label.
	 */
	private static final String VIEW_LOGS_ACTION = "RAS_PHY_SUM_ACTIONS_LOGS";
	private static final String VIEW_PROPERTIES_ACTION = "RAS_PHY_SUM_ACTIONS_PROPERTIES";
}
