/*
 * Builds the console page that lists async PPRC sessions: a row of filter list boxes, then page
 * messages, a refresh component and a paged table of session rows. The table and filter are built
 * lazily and cached in fields, and the id of the subordinate-console message is kept between
 * refreshes. Each change of table selection goes through updateActionsList, which shows or hides
 * the seven toolbar actions from the selected storage image and selected rows. Toolbar commands
 * reach TableCommandListener, which either launches another task with a parameter table or shows a
 * confirmation message whose OK button calls the table model and then refreshData. create()
 * registers the page with the domain manager, and releaseResources() unregisters it and drops the
 * cached parts.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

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
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.IFilter;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Serves as the filter owner passed to CsGeneralComponent and as a domain manager listener, so
 * adding or removing a domain reloads the table through refreshData.
 */
public class MainAsyncPprcPage extends EssPage implements
		IFilter, IEssDomainManagerListener {

	/**
	 * Each action name is used three ways: as the command name given to addUserAction, as the key
	 * for setUserActionVisible, and as the string that TableCommandListener compares with the
	 * trimmed command name, so all three uses must change together.
	 */
	private static final String ASYNCPPRC_CREATE = "AsyncPprcCreate";
	private static final String ASYNCPPRC_DELETE = "AsyncPprcDelete";
	private static final String ASYNCPPRC_MODIFY = "AsyncPprcModify";
	static final String ASYNCPPRC_PAUSE  = "AsyncPprcPause";
	static final String ASYNCPPRC_RESUME = "AsyncPprcResume";
	private static final String ASYNCPPRC_VOLUMES = "AsyncPprcVolumes";
	private static final String ASYNCPPRC_PROPERTIES = "AsyncPprcProperties";
	
	/**
	 * Built on first use by getFilter and reset to null by releaseResources, so the next getFilter
	 * call builds a fresh component.
	 */
	private CsGeneralComponent filter; 
	/**
	 * Built on first use by getAsyncPprcTable and dropped by releaseResources; every action toggle
	 * and selection count reads this cached instance.
	 */
	private EssTable asyncPprcTable;

	/**
	 * Returns the cached table, building it once from the model's async PPRC table model, the
	 * feature flags, a hyperlink listener for session-id links, the locale and the console.
	 */
	public EssTable getAsyncPprcTable() throws ConsoleException {

		if (null == asyncPprcTable) {
			LogUtilities.logEntry(this, "getAsyncPprcTable()", null);
			
			// Combined table feature flags
			int tbFeatures = 1967;

			asyncPprcTable = new EssTable(getModel()
					.getAsyncPprcTableModel(), tbFeatures,
					new TableHyperlinkCommandListener(), getLocale(), getConsole());
			// Sets the initial sort to column index 1, passing false as the second argument.
			asyncPprcTable.setSortedColumn(1, false);
		}
		LogUtilities.logExit(this, "getAsyncPprcTable()", null);
		return asyncPprcTable;
	}

	/**
	 * Always returns null, so this page gives no context when it is saved as a favorite.
	 */
	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry (this, "getContextForFavorites(  )", "");                
		Hashtable hTable = null;
		LogUtilities.logExit (this, "getContextForFavorites(  )", "");
		return hTable;
	}

	/**
	 * Casts the inherited m_model, so the page only works when it was given a MainAsyncPprcModel;
	 * any other model type fails here with a ClassCastException.
	 */
	public MainAsyncPprcModel getModel() {
		
		LogUtilities.logEntry(this, "getModel()", null);
		return (MainAsyncPprcModel) m_model;
	}
 
	/**
	 * Stores the id returned by addMessage; each later call to addMessage for the subordinate
	 * notice passes this id back as its second argument.
	 */
	public void setSubordinateMessageId(String messageId) {
		subordinateMessageId = messageId;
	}

	public String getSubordinateMessageId() {
		return subordinateMessageId;
	}

	/**
	 * Runs on a browser refresh: it clears every message, re-adds the subordinate notice when the
	 * model says this console is not the master, and recomputes the actions. It reloads no table
	 * data, and a ConsoleException is only logged, so the user sees no error.
	 */
	public void browserRefresh(TriggerContext tc) {
		
		LogUtilities.logEntry(this, "browserRefresh( )", "");
		removeAllMessages();

		try {
			if (!getModel().checkIsMaster()) {
				setSubordinateMessageId(addMessage(new ConsoleMessage(
						CsMessageConstants.ASYNC_PPRC_SUBORDINATE),
						getSubordinateMessageId()));
			}

			updateActionsList();

		} catch (ConsoleException e) {
			LogUtilities.logError(this, "browserRefresh( )", e);
		}
		LogUtilities.logExit(this, "browserRefresh( )", "");

	}

	/**
	 * Builds the page top to bottom: filters, messages, refresh component, then the table. The
	 * listener is removed first and added back as the last step, so calling create twice still
	 * leaves a single registration with the domain manager.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create( )", null);

		// Make sure this page is not registered twice with the domain manager
		getModel().getEssDomainManager().removeDomainManagerListener(this);
		
		// Upper level container.  This is where we add items to the page
		// it is setup to arrange the added items in vertical fashion.
		WBoxLayout boxLayout = new WBoxLayout("vertical"); 		 
		
		// set the list box layout to horizontal which will result in
		// "horizontal" list boxes for filtering criteria
		WBoxLayout filterLayout = new WBoxLayout("horizontal"); 

		// The refresh component is created here but added only after the messages, so it sits
		// between the message area and the table.
		WRefreshComponent rc =
			PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");

		//Define vertical gap size for layout.
		boxLayout.setGap(20);

		//Define the horizontal gap between list boxes.
		filterLayout.setGap(20);

		// Display user assistance text
		setUserAssistanceText("UAC_MAIN_ASYNC_INSTRUCTIONS");
	  
		// Set list boxes to use horizontal layout
		getFilter().setStorageComplexListLayout(filterLayout);
		// All three list boxes share one horizontal layout, so they appear side by side inside
		// filterLayout, which then goes into the vertical box as a single row.
		getFilter().setStorageUnitListLayout(filterLayout);
		getFilter().setEssImagesListLayout(filterLayout);		

		// Look-up the currently selected domain (complex ID)
		// and, depending on its connection type, hide the Storage Unit
		// or ESS image filter and adjust the label of the ESS image filter.
		EssDomainID idPlex = getModel().getFilterModel().getSelectedStorageComplex();
		// The domain stays null when no complex is selected or the manager has no domain for that
		// id; both cases fall to the last branch, where both lists are shown.
		EssDomain domain = null;
		if( idPlex != null ) {
			domain = getModel().getEssDomainManager().getDomain(idPlex);
		}
		// With connection type 5, the images list stays visible but takes the storage-unit label
		// and the unit list is hidden; with type 1, the unit list is shown and the images list is
		// hidden; any other type shows both lists. refreshData repeats this block, so both copies
		// must stay the same.
		if( domain != null && domain.getConnectionType() == 5 ) {
			getFilter().getEssImagesList().setVisible(true);
			getFilter().getStorageUnitList().setVisible(false);
			getFilter().getEssImagesList().setLabel(getString("CSL_ASYNC_STORAGE_UNIT_LABEL"));
		}
		else if( domain != null && domain.getConnectionType() == 1 ) {
			getFilter().getStorageUnitList().setVisible(true);
			getFilter().getEssImagesList().setLabel(getString("CSL_ASYNC_STORAGE_IMAGE_LABEL"));
			getFilter().getEssImagesList().setVisible(false);
		}
		else {
			getFilter().getEssImagesList().setVisible(true);
			getFilter().getStorageUnitList().setVisible(true);
			getFilter().getEssImagesList().setLabel(getString("CSL_ASYNC_STORAGE_IMAGE_LABEL"));
		}
		
		// Add filter component to the container
		boxLayout.add(filterLayout);

		// Clean old message for new refresh of the page
		removeAllMessages();
		
		// Add user actions for the table/toolbar
		addUserActions();
		
		// Enable/disable table actions
		updateActionsList();

		// Attach Selection listener to ESS Async PPRC table
		getAsyncPprcTable().getModel().addListSelectionListener(new TableSelectionListener());
				
		//
		// Determine whether or not this is a master
		if (!getModel().checkIsMaster()) { // if it is a master, the subordinate message stays hidden
			// Shown only when checkIsMaster returns false; the returned id is kept so the next
			// refresh can pass it back.
			setSubordinateMessageId(addMessage(new ConsoleMessage(
					CsMessageConstants.ASYNC_PPRC_SUBORDINATE),
					getSubordinateMessageId()));

		}

		// Registering the component lets the page's refresh handling use the same button and
		// timestamp that appear on screen.
		boxLayout.add(rc);
		setRefreshComponent(rc);
		
		// Add AsyncPPRC table component to container
		boxLayout.add( getAsyncPprcTable() );

		// Set the total rows per page (hard coded to 10)
		getAsyncPprcTable().setRowsPerPage(10);

		// Listen for domains being added or removed
		getModel().getEssDomainManager().addDomainManagerListener(this);
		// The returned box holds, in order: the filter row, the refresh component and the table
		// limited to 10 rows per page.
		LogUtilities.logExit(this, "create( )", null);
		return boxLayout;
	}
	
	

	/**
	 * Reloads the table for the current filter, then sets the Create action from whether a storage
	 * image is selected; for example, with no image selected, Create stays hidden even though the
	 * domain list changed.
	 */
	public void onDomainAdded( EssDomain domain ) throws ConsoleException {
		LogUtilities.logEntry( this, "onDomainRemoving", "" );
		refreshData();
		boolean hasCurrentEssID = null != getModel().getFilterModel().getSelectedStorageImage();
		// activate or inactivate create copy session task
		getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_CREATE, hasCurrentEssID);
		LogUtilities.logExit( this, "onDomainRemoving", "" );
	}

	/**
	 * Nothing to do before a domain is added; the reload happens in onDomainAdded.
	 */
	public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {
	}

	/**
	 * Does the same work as onDomainAdded: reloads the table and sets Create from whether a
	 * storage image is still selected after the removal.
	 */
	public void onDomainRemoved( EssDomain domain ) throws ConsoleException {
		LogUtilities.logEntry( this, "onDomainRemoving", "" );
		refreshData();
		boolean hasCurrentEssID = null != getModel().getFilterModel().getSelectedStorageImage();
		// activate or inactivate create copy session task
		getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_CREATE, hasCurrentEssID);
		LogUtilities.logExit( this, "onDomainRemoving", "" );
	}
	
	/**
	 * Nothing to do after removal; onDomainRemoved already reloaded the table.
	 */
	public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {
	}



	/**
	 * Rebuilds only the message area and action states, not the table data: it clears messages,
	 * re-adds the subordinate notice when needed, shows the errors the filter has collected, and
	 * updates the actions.
	 */
	public void refresh() throws ConsoleException {

		LogUtilities.logEntry(this, "refresh( ) ", "MainAsyncPprcPage");
		removeAllMessages();
		
		//
		// Determine whether or not this is a master
		if (!getModel().checkIsMaster()) { // if it is a master, the subordinate message stays hidden
			setSubordinateMessageId(addMessage(new ConsoleMessage(
					CsMessageConstants.ASYNC_PPRC_SUBORDINATE),
					getSubordinateMessageId()));
		}

		// Errors collected by the filter component are shown on the page here instead of being
		// thrown, so a failing filter list still leaves the page usable.
		MultipleConsoleExceptions mEx = getFilter().getMEx();
		addMessage(mEx);
		updateActionsList();

		LogUtilities.logExit(this, "refresh( ) ", "");
	}

	
	/**
	 * Reloads the table for the filter's current selection. Actions are recomputed first against
	 * the current selection, the filter lists are shown or hidden by connection type, then the
	 * table model is repopulated. Any ConsoleException here is only logged, and refresh() still
	 * runs to rebuild the messages and actions.
	 */
	public void refreshData() throws ConsoleException {
		LogUtilities.logEntry(this, "refreshData( ) ", "MainAsyncPprcPage");
		updateActionsList();
		removeAllMessages();
		try {
			
	         // Look-up the currently selected domain (complex ID)
	         // and, depending on its connection type, hide the Storage Unit
	         // or ESS image filter and adjust the label of the ESS image filter.
	         EssDomainID idPlex = getModel().getFilterModel().getSelectedStorageComplex();
	         EssDomain domain = null;
	         if( idPlex != null ) {
	             domain = getModel().getEssDomainManager().getDomain(idPlex);
	         }
	         if( domain != null && domain.getConnectionType() == 5 ) {
	             getFilter().getEssImagesList().setVisible(true);
	             getFilter().getStorageUnitList().setVisible(false);
	             getFilter().getEssImagesList().setLabel(getString("CSL_ASYNC_STORAGE_UNIT_LABEL"));
	
	         }
	         else if( domain != null && domain.getConnectionType() == 1 ) {
	             getFilter().getStorageUnitList().setVisible(true);
	             getFilter().getEssImagesList().setLabel(getString("CSL_ASYNC_STORAGE_IMAGE_LABEL"));
	             getFilter().getEssImagesList().setVisible(false);
	         }
	         else {
	             
	             getFilter().getEssImagesList().setVisible(true);
	             getFilter().getStorageUnitList().setVisible(true);
	             getFilter().getEssImagesList().setLabel(getString("CSL_ASYNC_STORAGE_IMAGE_LABEL"));  
	         }
			
			//
			// Set ESS Image
			getModel().getAsyncPprcTableModel().setEssId(null);
			getModel().getAsyncPprcTableModel().setEssId(
					getModel().getFilterModel().getSelectedStorageImage());
			getModel().getAsyncPprcTableModel().populate(
					getModel().getAsyncPprcTableModel().getEssId());

			
			//
			// Determine whether or not this is a master
			if (!getModel().checkIsMaster()) { // if it is a master, the subordinate message stays hidden
				// refresh() below clears all messages again and re-adds this notice, so the id
				// saved here is what refresh passes back to addMessage.
				setSubordinateMessageId(addMessage(new ConsoleMessage(
						CsMessageConstants.ASYNC_PPRC_SUBORDINATE),
						getSubordinateMessageId()));
			}

		} catch (ConsoleException ce) {
			LogUtilities.logError(this, "refreshData( )", ce);
		}
		// Runs even when loading failed, so the filter's errors and the subordinate notice still
		// show and the actions match the reloaded rows.
		refresh();
		LogUtilities.logExit(this, "refreshData( ) ", "");
	}
	
	
	/**
	 * Unregisters the page from the domain manager and drops the cached table, filter and message
	 * id; if the page is used again, getAsyncPprcTable and getFilter build new instances.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources", "-");

		// remove event listeners
		getModel().getEssDomainManager().removeDomainManagerListener(this);	

		subordinateMessageId = null;
		asyncPprcTable = null;
		filter = null;
		LogUtilities.logExit(this, "releaseResources", "-");
	}

	/**
	 * Shows or hides the seven actions from two inputs, the selected storage image and the number
	 * of selected rows. With no image selected, every action is hidden whatever the selection.
	 * With an image selected: 0 rows shows only Create; 1 row shows all actions except Pause and
	 * Resume, which follow the row's state; any other count shows only Create and Delete.
	 */
	public void updateActionsList() throws ConsoleException {

		LogUtilities.logEntry(this, "updateActionsList( )", null);

		// Read from the cached table, so this count reflects the selection the user made on
		// screen.
		int countRows = getAsyncPprcTable().getSelectedRowCount();

		boolean hasCurrentEssID = null != getModel().getFilterModel()
							.getSelectedStorageImage();

		if(hasCurrentEssID) {
			switch (countRows) {
				case 0:
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_CREATE, true);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_DELETE, false);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_MODIFY, false);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_PAUSE, false);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_RESUME, false);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_VOLUMES, false);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_PROPERTIES, false);								
					break;
				case 1: 
					// Disable/Enable based on the status of the selected target
					Object idObj = getModel().getAsyncPprcTableModel().getIdObject(getAsyncPprcTable().getSelectedRow());
					SessionLssBean bean = (SessionLssBean) idObj;
					boolean isRunning = false;
					boolean isFatal = false;
					// Without master info both flags stay false, so Resume is shown and Pause is
					// hidden. With master info: running and not fatal shows Pause only; not
					// running and not fatal shows Resume only; fatal hides both.
					if(null != bean.getMasterInfo()) {
						NIAsyncPPRCMasterInfo masterInfo = bean.getMasterInfo();
						isRunning = masterInfo.isAXDCRunning();
						isFatal = masterInfo.isAXDCFatal();
					}					
					
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_CREATE, true);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_DELETE, true);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_MODIFY, true);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_PAUSE, isRunning && !isFatal);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_RESUME, !isRunning && !isFatal);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_VOLUMES, true);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_PROPERTIES, true);
					break;

				// Reached for any count other than 0 or 1, for example 3 rows: only Create and
				// Delete remain, since the other actions work on a single session.
				default:
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_CREATE, true);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_DELETE, true);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_MODIFY, false);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_PAUSE, false);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_RESUME, false);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_VOLUMES, false);
					getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_PROPERTIES, false);
			}	
		} else {
			getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_CREATE, false);
			getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_DELETE, false);
			getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_MODIFY, false);
			getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_PAUSE, false);
			getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_RESUME, false);
			getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_VOLUMES, false);
			getAsyncPprcTable().setUserActionVisible(ASYNCPPRC_PROPERTIES, false);			
		}
		LogUtilities.logExit(this, "updateActionsList( )", null);
	}

	/**
	 * Replaces the cached table; getAsyncPprcTable then returns this instance instead of building
	 * a new one.
	 */
	private void setAsyncPprcTable(EssTable table) {
		LogUtilities.logEntry(this, "setAsyncPprcTable ", null);
		asyncPprcTable = table;
		LogUtilities.logExit(this, "setAsyncPprcTable ", null);
	}

	/**
	 * Replaces the cached filter; getFilter then returns this instance instead of building one.
	 */
	private void setFilter(CsGeneralComponent csFilter) {
		LogUtilities.logEntry(this, "setFilter ", null);
		filter = csFilter;
		LogUtilities.logExit(this, "setFilter ", null);
	}


	/**
	 * Builds the filter once, passing this page as both owner arguments, with three list boxes
	 * whose ids come from AsyncPprcConstants and whose data comes from the filter model. The
	 * images list gets the storage-image label here; create and refreshData may later change it to
	 * the storage-unit label.
	 */
	private CsGeneralComponent getFilter() throws ConsoleException {

		if (null == filter) {
			LogUtilities.logEntry(this, "getFilter( ) ", null);
			filter = new CsGeneralComponent(this, this, getModel().getFilterModel());
			filter.createStorageComplexList(
					AsyncPprcConstants.FILTER_STORAGE_PLEX_ID,
					getString("CSL_ASYNC_STORAGE_PLEX_LABEL"), 
					getModel().getFilterModel().getSPlexListModel());

			filter.createStorageUnitList(
					AsyncPprcConstants.FILTER_STORAGE_UNIT_ID,
					getString("CSL_ASYNC_STORAGE_UNIT_LABEL"), 
					getModel().getFilterModel().getEssUnitsListModel());

			filter.createEssImagesList(
					AsyncPprcConstants.FILTER_ESS_ID,
					getString("CSL_ASYNC_STORAGE_IMAGE_LABEL"), 
					getModel().getFilterModel().getEssImagesListModel());

			LogUtilities.logExit(this, "getFilter( ) ", null);
		}
		return filter;
	}

	
	/**
	 * Registers all seven actions under their command names with one shared listener, which tells
	 * them apart by command name; visibility is set separately by updateActionsList.
	 */
	private void addUserActions() throws ConsoleException {
		LogUtilities.logEntry(this, "addUserActions( )", null);
		
		// add the create copy session user action into the action list
		TableCommandListener commandListener = new TableCommandListener();
		getAsyncPprcTable().addUserAction(
				getString("CSL_ACTION_CREATE"), 
				ASYNCPPRC_CREATE,
				"WTABLE_ACTION_ITEM", 
				commandListener );
		
		// add the delete copy session user action into the action list
		getAsyncPprcTable().addUserAction(
				getString("CSL_ACTION_DELETE"), 
				ASYNCPPRC_DELETE,
				"WTABLE_ACTION_ITEM", 
				commandListener );
		
		// add modify user action into the action list
		getAsyncPprcTable().addUserAction(
				getString("CSL_ACTION_MODIFY"),
				ASYNCPPRC_MODIFY,
				"WTABLE_ACTION_ITEM",
				commandListener);
		
		// add pause user action into the action list
		getAsyncPprcTable().addUserAction(
				getString("CSL_ACTION_PAUSE"),
				ASYNCPPRC_PAUSE,
				"WTABLE_ACTION_ITEM",
				commandListener);

		// add resume user action into the action list
		getAsyncPprcTable().addUserAction(
				getString("CSL_ACTION_RESUME"),
				ASYNCPPRC_RESUME,
				"WTABLE_ACTION_ITEM",
				commandListener);

		// add the view session volumes copy session user action into the action list
		getAsyncPprcTable().addUserAction(
				getString("CSL_ACTION_VOLUMES"), 
				ASYNCPPRC_VOLUMES,
				"WTABLE_ACTION_ITEM", 
				commandListener );

		// add the view properties user action into the action list
		getAsyncPprcTable().addUserAction(
				getString("CSL_ACTION_PROPERTIES"),
				ASYNCPPRC_PROPERTIES,
				"WTABLE_ACTION_ITEM",
				commandListener);
		LogUtilities.logExit(this, "addUserActions( )", null);
	}


	
	/**
	 * Shows a confirmation message for Pause or Resume. The same message key is used both as the
	 * text shown to the user and as the operation key passed to the table model's
	 * affectSelectedResources, so PAUSE_CONFIRM and RESUME_CONFIRM choose what the model does. The
	 * selected beans are copied into an array now, so a model refresh before OK does not change
	 * the target rows.
	 */
	private void affectSelectedAsyncPprc(CommandEvent cEvent, Vector resourcePairs,
									String message) {
		LogUtilities
		.logEntry(this, "affectSelectedAsyncPprc( )", null);
		
		ConsoleMessage consoleMessage = null;
		
		// lookup message
		consoleMessage = new ConsoleMessage(message);
		
		// Cache the selected Lss IDs for later use in case the model changes
		// underneath us.  The view needs to have a notion of what the user
		// selected only.  It should still have the same net effect
		final SessionLssBean[] lssids = (SessionLssBean[]) resourcePairs
		.toArray(new SessionLssBean[resourcePairs.size()]);

		// Add OK button
		consoleMessage.addButton("CSL_BUTTON_OK_STRING", "OK_BUTTON",
				new ICommandListener() {

					// Closes the confirmation before calling the model; on success the table is
					// reloaded, and on failure the error is shown on a message page without a
					// reload.
					public void commandPerformed(CommandEvent cEvent) {
						LogUtilities.logEntry(this, "commandPerformed",
								"(CommandEvent cEvent)");

						closeMessagePage(cEvent);

						try {

							getModel().getAsyncPprcTableModel()
							.affectSelectedResources(message, lssids);

							refreshData();

						} catch (ConsoleException cEx) {
							LogUtilities.logError(this,
									"affectSelectedAsyncPprc( )", cEx);

							showMessagePage(cEvent, cEx);
						}

						LogUtilities.logExit(this, "commandPerformed",
								"(CommandEvent cEvent)");

					}

				});

		// Add cancel button
		consoleMessage.addButton("CSL_BUTTON_CANCEL_STRING", "CANCEL_BUTTON",
				new ICommandListener() {
					// Cancel only closes the confirmation; the model is not called and the table
					// is not reloaded.
					public void commandPerformed(CommandEvent cEvent) {
						LogUtilities.logEntry(this, "commandPerformed",
						"(CommandEvent cEvent)");
						closeMessagePage(cEvent);
						LogUtilities.logExit(this, "commandPerformed",
						"(CommandEvent cEvent)");
					}
				});

		// Only shows the message; nothing changes until the user presses OK.
		showMessagePage(cEvent, consoleMessage);
		

		LogUtilities
				.logExit(this, "affectSelectedAsyncPprc( )", null);

	}
	
	/**
	 * Asks for confirmation before deleting. The selected beans are copied into an array first, so
	 * the rows deleted are the ones the user saw when pressing Delete.
	 */
	private void deleteWithConfirmation(CommandEvent cEvent, Vector resourcePairs) {
		LogUtilities
				.logEntry(this, "deleteWithConfirmation( )", null);

		// add message
		ConsoleMessage consoleMessage = new ConsoleMessage(CsMessageConstants.ASYNC_PPRC_DELETE_CONFIRM);

		// Cache the selected relationship IDs for later use in case the model
		// changes
		// underneath us. The view needs to have a notion of what the user
		// selected only.
		// It should still have the same net effect
		final SessionLssBean[] resourcesToDelete = (SessionLssBean[]) resourcePairs
				.toArray(new SessionLssBean[resourcePairs.size()]);

		// Add OK button
		consoleMessage.addButton("CSL_BUTTON_OK_STRING", "OK_BUTTON",
				new ICommandListener() {

					public void commandPerformed(CommandEvent cEvent) {
						LogUtilities.logEntry(this, "commandPerformed",
													"(CommandEvent cEvent)");

						// Closes the confirmation first so that an error page, or the reloaded
						// page, replaces it.
						closeMessagePage(cEvent);

						try {
							getModel().getAsyncPprcTableModel()
									.deleteSelectedAsyncPprc(resourcesToDelete);

							refreshData();

						} catch (ConsoleException cEx) {
							LogUtilities.logError(this, "commandPerformed",
									cEx);
							showMessagePage(cEvent, cEx);
						} catch (MultipleConsoleExceptions mce) {
							// When the delete reports several errors, they are added as page
							// messages instead of an error page, and refreshData is skipped
							// because the exception leaves the try block before it.
							addMessage(mce);
						}

						LogUtilities.logExit(this, "commandPerformed",
												"(CommandEvent cEvent)");

					}

				});

		// Add cancel button
		consoleMessage.addButton("CSL_BUTTON_CANCEL_STRING", "CANCEL_BUTTON",
				new ICommandListener() {
					// Cancel closes the message without deleting anything.
					public void commandPerformed(CommandEvent cEvent) {
						LogUtilities.logEntry(this, "commandPerformed",
						"(CommandEvent cEvent)");
						closeMessagePage(cEvent);
						LogUtilities.logExit(this, "commandPerformed",
						"(CommandEvent cEvent)");
					}
				});

		// Nothing is deleted until OK is pressed.
		showMessagePage(cEvent, consoleMessage);

		LogUtilities
				.logExit(this,"deleteWithConfirmation()", null);

	}

	/**
	 * Dispatches a toolbar command by comparing the trimmed command name with each action
	 * constant; the names differ, so at most one branch runs. Create, Modify, Volumes and
	 * Properties launch other tasks with parameter tables, while Delete, Pause and Resume first
	 * show a confirmation.
	 */
	private class TableCommandListener implements ICommandListener {
		
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed()", null);
			// Stays -1 when nothing is selected or reading the selection fails; the branches below
			// then pass a null parameter table instead of building one.
			int selectedRow = -1;
			try {
				int[] selRows = getModel().getAsyncPprcTableModel().getSelectedModelRows();
				if( selRows.length > 0 ) {
					selectedRow = selRows[0];
				}
			} catch(ConsoleException ce) {
				LogUtilities.logError(this, "commandPerformed", ce);
				// A failure here shows the error, but dispatch still continues with selectedRow at
				// -1.
				showMessagePage(cEvent, ce);
			}

			// Redirect to the create task page
			if(cEvent.getCommandName().trim().equals(ASYNCPPRC_CREATE)) {
				try {
					// Create takes its parameters from the model and not from the selection,
					// because it needs no selected row.
					Hashtable params = getModel().createParamsForCreateTask();
					launchTaskInContext(cEvent,
							"asyncpprc.CreateAsyncPprcAdapter",
							params);
					// Only the Create branch marks the trigger context dirty after launching.
					setDirty(cEvent.getTriggerContext());
				} catch(ConsoleException cEx) {
					LogUtilities.logError(this, "commandPerformed", cEx);
					showMessagePage(cEvent, cEx);
				}
			}

		    if(cEvent.getCommandName().trim().equals(ASYNCPPRC_DELETE)) {
		        try {
		            // Passes every selected id, not only the first row, so Delete can remove
		            // several sessions at once.
		            deleteWithConfirmation(cEvent,
		                    new Vector(Arrays.asList(getModel().
		                            getAsyncPprcTableModel().returnSelectedIDs())));
		        } catch (ConsoleException cEx) {
		            LogUtilities.logError(this, "commandPerformed", cEx);
		            showMessagePage(cEvent, cEx);
		        }            
		    }

			if(cEvent.getCommandName().trim().equals(ASYNCPPRC_MODIFY)) {
				try {
					// Expose actual model row id index
					Hashtable params = null;
					// Builds parameters only for a real model row; with no selection, the task is
					// launched with null parameters.
					if( selectedRow >= 0 ) {
						params = getModel().createParamsForModifyTask(selectedRow);
					}
					launchTaskInContext(cEvent,
							"asyncpprc.ModifyAsyncPprcAdapter",
							params);
				} catch(ConsoleException cEx) {
					LogUtilities.logError(this, "commandPerformed", cEx);
					showMessagePage(cEvent, cEx);
				}
			}
			
			// Pause and Resume differ only in the message key passed to affectSelectedAsyncPprc,
			// and that key decides the operation the model runs.
			if(cEvent.getCommandName().trim().equals(ASYNCPPRC_PAUSE)) {
				try {
					affectSelectedAsyncPprc(cEvent, new Vector(Arrays.asList(
									getModel().getAsyncPprcTableModel().returnSelectedIDs())),
									CsMessageConstants.ASYNC_PPRC_PAUSE_CONFIRM);
				}
				catch (ConsoleException cEx) {
					LogUtilities.logError(this, "commandPerformed", cEx);
					showMessagePage(cEvent, cEx);
				}
            }
			 
			if(cEvent.getCommandName().trim().equals(ASYNCPPRC_RESUME)) {
				try {
					affectSelectedAsyncPprc(cEvent, new Vector(Arrays.asList(
									getModel().getAsyncPprcTableModel().returnSelectedIDs())),
									CsMessageConstants.ASYNC_PPRC_RESUME_CONFIRM);
				}
				catch (ConsoleException cEx) {
					LogUtilities.logError(this, "commandPerformed", cEx);
					showMessagePage(cEvent, cEx);
				}
			}
			
			// Volumes reuses the Modify parameter builder for the first selected row and launches
			// a different task with those parameters.
			if(cEvent.getCommandName().trim().equals(ASYNCPPRC_VOLUMES)) {
				try {
					// Expose actual model row id index
					Hashtable params = null;
					if( selectedRow >= 0 ) {
						params = getModel().createParamsForModifyTask(selectedRow);
					}
					launchTaskInContext(cEvent,
										"asyncpprc.SessionVolumesPprcAdapter",
										params);
				} catch(ConsoleException cEx) {
					LogUtilities.logError(this, "commandPerformed", cEx);
					showMessagePage(cEvent, cEx);
				}
			}

			// Properties uses the same first-row parameters as Modify and Volumes.
			if(cEvent.getCommandName().trim().equals(ASYNCPPRC_PROPERTIES)) {
				try {
					// Expose actual model row id index
					Hashtable params = null;
					if( selectedRow >= 0 ) {
						params = getModel().createParamsForModifyTask(selectedRow);
					}
					launchTaskInContext(cEvent,
							"asyncpprc.PropertiesAsyncPprcAdapter",
							params);
				} catch(ConsoleException cEx) {
					LogUtilities.logError(this, "commandPerformed", cEx);
					showMessagePage(cEvent, cEx);
				}
			}


			LogUtilities.logExit(this, "commandPerformed()", null);			
		}
	}
	
	
	
	/**
	 * Opens the properties task when a session ID hyperlink in the table is clicked.
	 */
	private class TableHyperlinkCommandListener implements ICommandListener
	{

		/**
		 * Reads the session key and column name from the request, looks up that row's bean, and
		 * fills the parameters with the selected storage image, the master info and the session
		 * id, each only when it is not null. The properties task launches only for a click in the
		 * session-id column. If the lookup fails, the error page is shown and any launch uses only
		 * the entries put before the failure.
		 */
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed()", null);

			String sessionIdKey = cEvent.getTriggerContext().getRequest().getParameter("SESSION_ID");
			String columnName = cEvent.getTriggerContext().getRequest().getParameter("PARAMETER_COLUMN_NAME");
			LogUtilities.log("TableHyperlinkCommandListener", "commandPerformed( CommandEvent cEvent )", "sessionIdKey = " + sessionIdKey);
			LogUtilities.log("TableHyperlinkCommandListener", "commandPerformed( CommandEvent cEvent )", "columnName = " + columnName);

			Hashtable params = new Hashtable();
			try {
				Object idObj = getModel().getAsyncPprcTableModel().getIdByKey(sessionIdKey);
				SessionLssBean bean = (SessionLssBean) idObj;
				if(null != getModel().getFilterModel().getSelectedStorageImage()) {
					params.put( "PARAMETER_ASYNC_NIESSID", getModel().getFilterModel().getSelectedStorageImage() );
				}
				if(null != bean.getMasterInfo()) {
					params.put("PARAMETER_ASYNC_MASTERINFO", bean.getMasterInfo());
				}
				if(null != bean.getSessionId()) {
					params.put("PARAMETER_ASYNC_SESSIONID", bean.getSessionId());
				}
			} catch (ConsoleException e) {
				LogUtilities.logError(this, "commandPerformed", e);
				showMessagePage(cEvent, e);
			}
			// Clicks on links in other columns do nothing here.
			if ( columnName.equals("CSL_COLUMN_ASYNCPPRC_SESSID"))
			{
				try {
					launchTaskInContext(cEvent,
							"asyncpprc.PropertiesAsyncPprcAdapter",
							params);
				} catch(ConsoleException cEx) {
					LogUtilities.logError(this, "commandPerformed", cEx);
					showMessagePage(cEvent, cEx);
				}
			}
			LogUtilities.logExit("TableHyperlinkCommandListener", "commandPerformed( CommandEvent cEvent )", "");
		}
	}

	/**
	 * Recomputes the actions on every selection change, so the toolbar follows the rows the user
	 * checks.
	 */
	private class TableSelectionListener implements
			IExtendedListSelectionListener {

		public void valueChanged(ExtendedListSelectionEvent evt) {
			LogUtilities.logEntry(this, "valueChanged( )", null);
			try {
								
				// Update user actions table.
				updateActionsList();
			} catch (ConsoleException ce) {
				LogUtilities.logError(this, "valueChanged( )", ce);
				// A failure becomes a page message and not an error page, so the table stays in
				// view.
				addMessage(ce);
			}

			LogUtilities.logExit(this, "valueChanged()", null);

		}

	}
	
	/**
	 * Holds the id returned by the last addMessage for the subordinate notice; it starts null, and
	 * releaseResources resets it to null.
	 */
	private String subordinateMessageId = null;

}
