/*
 * Shows a status table of storage resources in a properties notebook tab and lets the user filter
 * it by storage complex, storage unit, enclosure and resource. The table rows can be opened in the
 * logs task, brought online or taken offline. create() builds the layout once, and refresh() reads
 * the four filter selections into a Hashtable, repopulates the table model and chooses visible
 * columns. Selecting rows toggles the table actions. An action stores the current domain and FRU
 * ID on the notebook's PropertiesModel, then shows a confirmation page whose listener calls
 * bringOnline or takeOffline. Those methods send the request, report failures and refresh. A META
 * refresh header reloads the page at the interval chosen in the refresh combo box.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.ess.ras.constants.RasGuiMessageConstants;
import com.ibm.storage.console.ess.ras.logs.LogsUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title: PropertiesStatusTab</p>
 * <p>Description: represents content of the ESS Properties - Status Tab
</p>
 */
public class PropertiesStatusTab extends EssNotebookTab implements IPropertiesComboFilter {


	

	/**
	 * Get the horizontal filter layout
	 * @return WBoxLayout
	 */
	public WBoxLayout getBoxLayout() {LogUtilities.logEntry( this, "getBoxLayout()", null );
		// Created lazily on first call and reused afterwards; create() hands this one instance to
		// all four filter combo boxes, so they share a single horizontal row.
		if ( boxLayout == null ) {
		boxLayout = new WBoxLayout( "horizontal" );
	}		LogUtilities.logExit( this, "getBoxLayout()", null );return boxLayout;
	}
	

	/**
	 * Get the horizontal refresh button layout
	 * @return WBoxLayout
	 */
	public WBoxLayout getBoxLayout2() {LogUtilities.logEntry( this, "getBoxLayout()", null );
		// A second horizontal row, separate from getBoxLayout; create() gives it to both the
		// refresh button and its last-refresh label, so they sit side by side.
		if ( boxLayout2 == null ) {
		boxLayout2 = new WBoxLayout( "horizontal" );
	}		LogUtilities.logExit( this, "getBoxLayout()", null );return boxLayout2;
	}
	
	
	/**
	 * Get the vertical refresh combo box layout
	 * @return WBoxLayout
	 */
	public WBoxLayout getRefreshComboBoxLayout() {LogUtilities.logEntry( this, "getRefreshComboBoxLayout()", null );
		// Vertical box that holds only the refresh interval combo box; create() adds it to the
		// global layout under the filter row.
		if ( refreshComboBoxLayout == null ) {
		refreshComboBoxLayout = new WBoxLayout( "vertical" );
	}		LogUtilities.logExit( this, "getRefreshComboBoxLayout()", null );return refreshComboBoxLayout;
	}
	
	

	
	/**
	 * Set BringOnlineErrorMessage
	 * @see PropertiesStatusTab#getBringOnlineErrorMessage()
	 * @param bringOnlineErrorMessage The bringOnlineErrorMessage to set.
	 */
	public synchronized void setBringOnlineErrorMessage( String bringOnlineErrorMessage ) {LogUtilities.logEntry( this, "setBringOnlineErrorMessage", "" + bringOnlineErrorMessage );
		// Synchronized together with its getter on the tab instance, so a value written on one
		// request thread is read whole on another; bringOnline stores here the text returned by
		// addMessage when the root cause is a timeout or an unavailable server.
		this.bringOnlineErrorMessage = bringOnlineErrorMessage;LogUtilities.logExit( this, "setBringOnlineErrorMessage", "" + bringOnlineErrorMessage );
	}

	
	/**
	 * Get BringOnlineErrorMessage
	 * @see PropertiesStatusTab#setBringOnlineErrorMessage(String)
	 * @return Returns the bringOnlineErrorMessage.
	 */
	public synchronized String getBringOnlineErrorMessage() {LogUtilities.logEntry( this, "getBringOnlineErrorMessage", "" + this.bringOnlineErrorMessage  );LogUtilities.logExit( this, "getBringOnlineErrorMessage", "" + this.bringOnlineErrorMessage  ); 
		// Stays null until set; in this class only bringOnline sets it, and only for the two
		// server-availability root causes.
		return bringOnlineErrorMessage;
	}
	
	
	/**
	 * Get the layout holding the progress bar
	 * @return WBoxLayout
	 */
	
	public WBoxLayout getBringOnlineLayout() {LogUtilities.logEntry( this, "getBringOnlineLayout()", null );
		// Built once with a gap of 5 and horizontal orientation; rebuildBringOnlineLayout empties
		// it and refills it with the progress bar when the model is waiting.
		if ( bringOnlineLayout == null ) {
			bringOnlineLayout = new WBoxLayout();
			bringOnlineLayout.setGap( 5 );
			bringOnlineLayout.setOrientation( "horizontal" );
		}LogUtilities.logExit( this, "getBringOnlineLayout()", null );
		return bringOnlineLayout;
	}

	
	/**
	 * Set BringOnlineNotSuccedMessage
	 * @see PropertiesStatusTab#getBringOnlineNotSuccedMessage()
	 * @param bringOnlineNotSuccedMessage The bringOnlineNotSuccedMessage to set.
	 */
	public synchronized void setBringOnlineNotSuccedMessage( String bringOnlineNotSuccedMessage ) {LogUtilities.logEntry( this, "setBringOnlineNotSuccedMessage", "" + bringOnlineNotSuccedMessage );
		// Shares the instance lock with the other three state-change message accessors, so reads
		// and writes of all four are serialized against each other.
		this.bringOnlineNotSuccedMessage = bringOnlineNotSuccedMessage;LogUtilities.logExit( this, "setBringOnlineNotSuccedMessage", "" + bringOnlineNotSuccedMessage );
	}

	/**
	 * Get BringOnlineNotSuccedMessage
	 * @see PropertiesStatusTab#setBringOnlineNotSuccedMessage(String)
	 * @return Returns the bringOnlineNotSuccedMessage.
	 */
	public synchronized String getBringOnlineNotSuccedMessage() {
		LogUtilities.logEntry( this, "getBringOnlineNotSuccedMessage", "" + this.bringOnlineNotSuccedMessage  );LogUtilities.logExit( this, "getBringOnlineNotSuccedMessage", "" + this.bringOnlineNotSuccedMessage  ); return bringOnlineNotSuccedMessage;
	}
	

	
	/**
	 * Get TakeOfflineNotSuccedMessage
	 * @see PropertiesStatusTab#setTakeOfflineNotSuccedMessage(String)
	 * @return Returns the takeOfflineNotSuccedMessage.
	 */
	public synchronized String getTakeOfflineNotSuccedMessage() {
		// Stays null until set; in this class only takeOffline sets it through
		// setTakeOfflineErrorMessage.
		LogUtilities.logEntry( this, "getTakeOfflineNotSuccedMessage", "" + this.takeOfflineNotSuccedMessage  );LogUtilities.logExit( this, "getTakeOfflineNotSuccedMessage", "" + this.takeOfflineNotSuccedMessage  ); return takeOfflineNotSuccedMessage;
	}

	/**
	 * Set TakeOfflineNotSuccedMessage
	 * @see PropertiesStatusTab#getTakeOfflineNotSuccedMessage()
	 * @param takeOfflineNotSuccedMessage The takeOfflineNotSuccedMessage to set.
	 */
	public synchronized void setTakeOfflineNotSuccedMessage( String takeOfflineNotSuccedMessage ) {LogUtilities.logEntry( this, "setTakeOfflineNotSuccedMessage", "" + takeOfflineNotSuccedMessage );
		// Locked like the getter, so a concurrent read sees either the old or the new message.
		this.takeOfflineNotSuccedMessage = takeOfflineNotSuccedMessage;LogUtilities.logEntry( this, "setTakeOfflineNotSuccedMessage", "" + takeOfflineNotSuccedMessage );
	}

	
	/**
	 * Get TakeOfflineErrorMessage
	 * @see PropertiesStatusTab#setTakeOfflineErrorMessage(String)
	 * @return Returns the takeOfflineErrorMessage.
	 */
	public synchronized String getTakeOfflineErrorMessage() {
		// Holds the message text stored by takeOffline for a timeout or unavailable-server
		// failure, otherwise null.
		LogUtilities.logEntry( this, "getTakeOfflineErrorMessage", "" + this.takeOfflineErrorMessage  );LogUtilities.logExit( this, "getTakeOfflineErrorMessage", "" + this.takeOfflineErrorMessage  ); return takeOfflineErrorMessage;
	}

	
	/**
	 * Set TakeOfflineErrorMessage
	 * @see PropertiesStatusTab#getTakeOfflineErrorMessage()
	 * @param takeOfflineErrorMessage The takeOfflineErrorMessage to set.
	 */
	public synchronized void setTakeOfflineErrorMessage( String takeOfflineErrorMessage ) {LogUtilities.logEntry( this, "setTakeOfflineErrorMessage", "" + takeOfflineErrorMessage );
		// takeOffline passes the value returned by addMessage for the take-offline error message,
		// so this holds what was added to the page.
		this.takeOfflineErrorMessage = takeOfflineErrorMessage;LogUtilities.logEntry( this, "setTakeOfflineErrorMessage", "" + takeOfflineErrorMessage );
	}

	
	/**
	 * Get and set EmptyTableErrorMessage
	 */
	public String getEmptyTableErrorMessage() { return emptyTableErrorMessage; }
	/**
	 * Unlike the four state-change messages above, these accessors take no lock.
	 */
	public void setEmptyTableErrorMessage(String emptyTableErrorMessage) {this.emptyTableErrorMessage = emptyTableErrorMessage; }


	/**
	 * Get the centered layout
	 * @return WBoxLayout
	 */
	public WBoxLayout getCenterLayout() {LogUtilities.logEntry( this, "getBoxLayout()", null );
		// Built on first request and kept for later calls, created with the "center" argument.
		if ( centerLayout == null ) {
			centerLayout = new WBoxLayout( "center" );
		}LogUtilities.logExit( this, "getBoxLayout()", null );return centerLayout;
	}

	
	/**
	 * Get GlobalLayout
	 * @return Returns the globalLayout.
	 */
	public WBoxLayout getGlobalLayout() {
		LogUtilities.logEntry( this, "getGlobalLayout", "" );
		// Root container of the tab: create() adds every row and the table to it and returns it as
		// the tab content, and refresh and ECommandListener add or remove the help script markup
		// in it.
		if( null == globalLayout )
			globalLayout = new WBoxLayout( "vertical" );
		LogUtilities.logExit( this, "getGlobalLayout", "" );
		return globalLayout;
	}


	/**
	 * @return PropertiesModel of the owning notebook
	 */
	public PropertiesModel getModel() {
		// Casts the owning page to PropertiesNotebook, so this tab only works inside that
		// notebook; each call re-reads the model from it, so state set here (current domain, FRU
		// ID, params) lives in the model rather than in the tab.
		return ((PropertiesNotebook) getPage()).getModel();
	}

	
	/**
	 * Get Page Progress Bar
	 * @return PropertiesProgressBar
	 */
	public PropertiesProgressBar getPropertiesProgressBar() {LogUtilities.logEntry( this, "getPropertiesProgressBar", "" + propertiesProgressBar );
		if ( null == propertiesProgressBar ) {
			// Created once with the global layout and 10; its status is driven afterwards by
			// rebuildBringOnlineLayout.
			propertiesProgressBar = new PropertiesProgressBar( getGlobalLayout(), 10 );
		}LogUtilities.logExit( this, "getPropertiesProgressBar", "" + propertiesProgressBar );
		return propertiesProgressBar;
	}

	/**
	 * Runs after the user confirms on the take-offline page: it sends the request for the domain
	 * and FRU ID that TableCommandListener stored on the model, reports any failure on the page,
	 * then refreshes the table and hides the action. Both phases catch ConsoleException, so
	 * nothing propagates to the caller.
	 */
	public void takeOffline( CommandEvent ce ) {
		 LogUtilities.logEntry( this, "#takeOffline", null );
		 boolean isSuccess = false;	
		 PropertiesResultCodeBean pr = null;
		 // Clears earlier page messages first so only the outcome of this attempt is shown.
		 removeAllMessages();
		 try {	 
			 // Relies on the current domain and FRU ID having been set before the confirmation
			 // page was shown; the domain is null when no storage complex with a valid id was
			 // selected.
			 LogsUtilities.takeOffline( getModel().getCurrentDomain(), getModel().getCurrentNIFRUID() );
		 } catch ( ConsoleException ex ) {
			 	LogUtilities.logError( this, "takeOffline", ex );
			 	// The exception itself is always shown; only timeout and unavailable-server root
			 	// causes add the extra take-offline message below.
			 	addMessage( ex );
				LogUtilities.log( this, "takeOffline", "RootCause : " + ex.getRootCause() );    
				// The null check comes first because getRootCause may return null, and instanceof
				// alone would just give false.
				if ( null != ex.getRootCause() && ( (ex.getRootCause() instanceof NITimeoutServerException   ) || (  ex.getRootCause() instanceof NIUnavailableServerException ) ) ) {
					setTakeOfflineErrorMessage( addMessage( new ConsoleMessage( RasGuiMessageConstants.MONITOR_SYSTEM_PROPERTIES_TAKE_OFFLINE_MESSAGE_ERROR ) ) );
				} 
		 }
		 try {
			// Runs whether or not the request failed, so the table shows the state the server now
			// reports.
			refresh();
			// Hides the action and clears the selection because the selected row's state may have
			// changed; actions come back only when the selection listener sees a new single-row
			// selection.
			getTable().setUserActionVisible( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", false );
			getTable().clearSelection();
		 } catch ( ConsoleException e1 ) {
		  	addMessage( e1 );LogUtilities.logError( this, "takeOffline", new ConsoleException( e1.getMessage() ) );
          }
		   LogUtilities.logExit( this, "takeOffline", null );
	}
		
	/**
	 * Bring-online counterpart of takeOffline with the same two phases: send the request for the
	 * stored domain and FRU ID, then refresh, hide the bring-online action and clear the
	 * selection. Failures are shown on the page and never rethrown.
	 */
	public void bringOnline( CommandEvent ce ) {
		 LogUtilities.logEntry( this, "bringOnline", null );
		 boolean isSuccess = false;	
		 PropertiesResultCodeBean pr = null;
		 // Clears old messages even though ConfirmBringOnlineCommandListener has just done so, so
		 // this method also works when called on its own.
		 removeAllMessages();
		 try {	 
			 // The domain may be null when the chosen complex is missing or has id -1; see
			 // TableCommandListener.
			 LogsUtilities.bringOnline( getModel().getCurrentDomain(), getModel().getCurrentNIFRUID() );
		 } catch ( ConsoleException ex ) {
			 	LogUtilities.logError( this, "bringOnline", ex );
			 	addMessage( ex );
				LogUtilities.log( this, "bringOnline", "RootCause : " + ex.getRootCause() );    
				// Same rule as takeOffline: only NITimeoutServerException or
				// NIUnavailableServerException root causes add the bring-online error message.
				if ( null != ex.getRootCause() && ( (ex.getRootCause() instanceof NITimeoutServerException   ) || (  ex.getRootCause() instanceof NIUnavailableServerException ) ) ) {
					setBringOnlineErrorMessage( addMessage( new ConsoleMessage( RasGuiMessageConstants.MONITOR_SYSTEM_PROPERTIES_BRING_ONLINE_MESSAGE_ERROR ) ) );
				} 
		 }
		 try {
			// Runs even after a failed request so the table matches the server state.
			refresh();
			getTable().setUserActionVisible( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", false );
			getTable().clearSelection();
		 } catch ( ConsoleException e1 ) {
		  	addMessage( e1 );LogUtilities.logError( this, "bringOnline 2", new ConsoleException( e1.getMessage() ) );
          }
		   LogUtilities.logExit( this, "bringOnline", null );
	}
	

	/**
	 * Get EssTable
	 * @return EssTable
	 * @throws com.ibm.storage.console.ConsoleException
	 */
	public EssTable getTable() throws ConsoleException { LogUtilities.logEntry( this, "getTable()", null );
		// The table is built once: the selection listener is registered on the status model, three
		// actions are added with take-offline and bring-online hidden, then the sort is set up.
		if ( null == table ) {
		int feutures = 1967;
	 	 

		// Runs only inside this first-build block, so the selection listener is attached to the
		// status model once per tab.
		getModel().getStatusTableRASModel().addListSelectionListener( new EListSelectionListener() );
		
		table = new EssTable( getModel().getStatusTableRASModel(), feutures, new ECommandListener(), getPage().getLocale(), getPage().getConsole() );
		table.setSelectionMode( 0 );
		// All three actions get a TableCommandListener, which dispatches by command name, so the
		// action ids here must match the strings checked in that listener.
		table.addUserAction( getPage().getString( "RAS_PHY_SUM_ACTIONS_LOGS" ), "RAS_PHY_SUM_ACTIONS_LOGS", "WTABLE_ACTION_ITEM", new TableCommandListener() );	
		
		table.addUserAction( getPage().getString( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE" ), "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", "WTABLE_ACTION_ITEM", new TableCommandListener() );
		table.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", false );

		table.addUserAction( getPage().getString( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE" ), "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", "WTABLE_ACTION_ITEM", new TableCommandListener() );
		table.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", false );
	
		// Sorting setup order: comparators are nulled and sorts cleared, column 1 is sorted, then
		// default comparators are restored and the sort moves to the Location column. The helper
		// methods call getTable(), which returns the field at once here because it is already
		// assigned, so they do not re-enter this block.
		EssTableUtilities.setComparatorsToNull( table );
		unsortTableByLocation();
	   table.setSortedColumn(1, true);
	
		sortTableByLocation();
		}
		
		
		LogUtilities.logExit( this, "getTable()", null );return table;
	}


	/**
	 * Looks up the Location column by its localized header text in the model, then converts that
	 * model index to a view index, because hidden or moved columns make the two differ; the cast
	 * requires the table model to be a StatusTableRASModel.
	 */
	public void sortTableByLocation() throws ConsoleException 
	{	LogUtilities.logEntry( this, "unsortTableByLocation()", "" );
		EssTableUtilities.setDefaultComparators( getTable() );
		int columnIndexNumber = ( ( StatusTableRASModel )getTable().getModel() ).getColumnIndex( getPage().getString( "RAS_PROPERTIES_GENERAL_LOCATION" ) );
		getTable().setSortedColumn( getTable().convertColumnIndexToView( columnIndexNumber ), true );
		LogUtilities.logExit( this, "unsortTableByLocation()", "" );
	}
	
	/**
	 * Removes all comparators and clears every sorted column; sortTableByLocation restores default
	 * comparators and sorts again.
	 */
	public void unsortTableByLocation() throws ConsoleException 
	{	LogUtilities.logEntry( this, "unsortTableByLocation()", "" );
		EssTableUtilities.setComparatorsToNull( getTable() );
		getTable().clearSortedColumns();
		LogUtilities.logExit( this, "unsortTableByLocation()", "" );
	}

	
	/**
	 * Builds the tab content: sets the texts, wires the filter combos and the refresh button into
	 * their rows, then adds rows to the global layout top to bottom: filters, refresh interval,
	 * refresh button, progress row, table, META refresh header.
	 */
	public WContainer create() throws ConsoleException {LogUtilities.logEntry( this, "create()", null );
		
			setTabText( getPage().getString( "RAS_MONITOR_SYSTEM_PROPS_STATUS_TAB_TEXT" ) );
			
			setNotebookTabTitle( "RAS_MONITOR_SYSTEM_PROPS_STATUS_TAB_TITLE" );
			
			 setUserAssistanceText( "RUA_MONITOR_SYSTEM_PROPS_STATUS_TAB_UA" );
			
			 getBoxLayout().setGap( 5 );
			
			 // All four combo boxes receive the same row, so they render left to right in one
			 // line.
			 getGeneralComp().setSPlexComboBoxLayout( getBoxLayout() );
			
			 getGeneralComp().setSUnitComboBoxLayout( getBoxLayout() );
			
			 getGeneralComp().setEnclosureComboBoxLayout( getBoxLayout() );
			
			 getGeneralComp().setResourceComboBoxLayout( getBoxLayout() );
			 
			 
			 getGlobalLayout().setGap( 10 );
			 getGlobalLayout().add( getBoxLayout() );
			 
			 
			
			 getRefreshComboBoxLayout().add( getPropertiesRefreshComboBox() );
			 getGlobalLayout().add( getRefreshComboBoxLayout() );
			 
			getBoxLayout2().setGap( 5 );
			
			getBoxLayout2().setWidth( null );
			getRefreshBtn().setBtnRefreshLayout( getBoxLayout2() );
			
			getRefreshBtn().setLabelLayout( getBoxLayout2() );
			 
			getGlobalLayout().add( getBoxLayout2() );
			 
			
			// Fills the progress row before it is added, so the first render already reflects the
			// model's wait flag.
			rebuildBringOnlineLayout();
			getGlobalLayout().add( getBringOnlineLayout() );

			
			// getTable() builds the table here if no earlier call did.
			getGlobalLayout().add( getTable() );
			
			// Added last; later interval changes call getRefreshMarkup again, which rewrites this
			// same instance in place.
			getGlobalLayout().add( getRefreshMarkup() );
			
		LogUtilities.logExit( this, "create()", null );return getGlobalLayout();
	}

	
	
	/**
	 * Reads the four filter selections, fills the status model with them and saves them on the
	 * model, then picks the Logs action visibility, selection mode and visible columns from which
	 * filters are set. A ConsoleException is shown on the page and not rethrown, so callers such
	 * as takeOffline carry on.
	 */
	public void refresh() {
		LogUtilities.logEntry( this, "refresh(  )", null );
		// Keys go in only for non-null selections, so populate sees just the filters that are set;
		// for example, a complex and a unit give the two keys STORAGECOMPLEXES and STORAGEUNIT.
		Hashtable params = new Hashtable();
		
		try
		{
			Comparable idPlex = null; 
			idPlex = getModel().getPropertiesFilterComboBoxModel().getSelectedStorageComplex();
			// Each cast fixes the value type per key: EssDomainID here, then SUnitBean,
			// EnclosureBean and ResourceBean; a selection of another type raises
			// ClassCastException, which the ConsoleException handler does not catch.
			if ( idPlex != null ) { params.put( "STORAGECOMPLEXES", ( EssDomainID )idPlex  );}
			
	    	Comparable idUnit = null;
			idUnit = getModel().getPropertiesFilterComboBoxModel().getSelectedStorageUnit2();
			if ( idUnit != null ) { params.put( "STORAGEUNIT", ( SUnitBean )idUnit ); }			
						
				    
		   
			Comparable idEncl = null;
			idEncl = getModel().getPropertiesFilterComboBoxModel().getSelectedEnclosure2();
			if ( idEncl != null ) { params.put( "ENCLOSURE", ( EnclosureBean )idEncl ); }
			


			Comparable idRes = null;
			idRes =  getModel().getPropertiesFilterComboBoxModel().getSelectedResource2();
			if ( idRes != null ) { params.put( "RESOURCE", ( ResourceBean )idRes ); }
							
			
			
			getModel().getStatusTableRASModel().populate( params );
			// Saved after populate so the model keeps the parameters behind the current table
			// contents.
			getModel().setParams( params );
					
			// Logs is hidden when a complex is chosen without a unit and shown in every other
			// case, including no filter at all; the selection listener may change it again later.
			if( idUnit == null && idPlex!=null )
					getTable().setUserActionVisible( "RAS_PHY_SUM_ACTIONS_LOGS", false );
			else
				getTable().setUserActionVisible("RAS_PHY_SUM_ACTIONS_LOGS", true );
			 	
				
			
			
			
			// set the column visibility and selection mode
	        if(idRes != null )
	        {	
			// The most specific filter decides: resource first, then enclosure, then neither. With
			// a resource, columns 1 and 6 are hidden, 2 and 5 shown, and selection mode 0 is used,
			// while the other two branches use -1.
			getTable().setSelectionMode( 0 );
			
			getTable().setColumnVisible( 1, false );//  physical resources
			
			getTable().setColumnVisible( 2, true );// description
			
			getTable().setColumnVisible( 5, true );
			
			getTable().setColumnVisible( 6, false );
			}else {
				// Enclosure without resource: column 0 is hidden, columns 1 and 4 are shown,
				// column 5 is hidden.
				if(idEncl!= null){
				 getTable().setSelectionMode( -1 );
				 getTable().setColumnVisible( 0, false );	   // location code
				 getTable().setColumnVisible( 1, true );	// physical resources
				 getTable().setColumnVisible( 4, true );
				 getTable().setColumnVisible( 5, false );
				}else{
//						'Physical Resources' column visible false, Location Code visible true	
					getTable().setSelectionMode( -1 );
					// No enclosure or resource: column 5 follows the unit filter; for example,
					// complex only gives column 5 hidden, and complex plus unit gives it shown.
					getTable().setColumnVisible( 0, true );// location code
					getTable().setColumnVisible( 1, false );//  physical resources
					getTable().setColumnVisible( 4, false );
					
					if(idUnit!= null)
						getTable().setColumnVisible( 5, true );
					else
						getTable().setColumnVisible( 5, false );
				}
				 
			}
	        
	        // Drops the help script added by ECommandListener so it is not rendered and run again
	        // after this refresh.
	        if ( getGlobalLayout().contains( getInfoCenterMarkup() ) ) {
	        	getGlobalLayout().remove( getInfoCenterMarkup() );
	        }
			
			// Errors collected by the filter component are reported here; a null or empty
			// collection adds nothing.
			MultipleConsoleExceptions mEx = getGeneralComp().getMultipleConsoleExceptions();
			if ( mEx != null && mEx.getSize() > 0 ) { addMessage( mEx ); }

			LogUtilities.log( this, "refresh(  )", "Selected    idPlex = " + idPlex + "  idUnit = " + idUnit + "  idEncl = " + idEncl +
			  												"  idRes =" + idRes + "   RefreshInterval = " +  getRefreshInterval() ); 
			
		} catch ( ConsoleException e ) {
			LogUtilities.logError( this, "refresh()", e );
			addMessage( e );
		}
		LogUtilities.logExit( this, "refresh(  )", null );
		
	}

	public void refreshBrowser( TriggerContext tc ) {
		       LogUtilities.logEntry( this, "refreshBrowser", "" + tc );
		       HttpServletRequest request = ( HttpServletRequest ) tc.getRequest();
		       LogUtilities.logExit( this, "refreshBrowser", null );
	}
	
	
	/**
	 * Only the value 100 invalidates the model cache before the refresh; any other value, such as
	 * the 9 passed by both cancel branches, refreshes without invalidating it. Messages are
	 * cleared first in every case.
	 */
	public void refreshData( int i, CommandEvent cEvent ) {LogUtilities.logEntry( this, "refreshData", "i = " + i );

		removeAllMessages();
		
		if (i == 100)
			getModel().invalidateCache();
		
		refresh();
		
		LogUtilities.logExit( this, "refreshData", "i = " + i );
		
		
		
	}
	

	

	
	/**
	 * Get the filter combo boxes component
	 * @return PropertiesFilterComboBox 
	 */

	 PropertiesFilterComboBox getGeneralComp() throws ConsoleException {
		LogUtilities.logEntry( this, "getGeneralComp", null );
		// Built once: the four combo boxes are created in the fixed order complex, unit,
		// enclosure, resource, each backed by its own combo model from the filter model, with the
		// same localized text passed as both text arguments.
		if ( null == generalComp ) {
			generalComp = new PropertiesFilterComboBox( this, getModel().getPropertiesFilterComboBoxModel() );
			generalComp.createSPlexComboBox( getPage().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX" ),
										     getPage().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX" ),
										     getModel().getPropertiesFilterComboBoxModel().getSPlexComboModelPrivate() );
			generalComp.createSUnitComboBox( getPage().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT" ),
												 getPage().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT" ),
												 getModel().getPropertiesFilterComboBoxModel().getSUnitComboModelPrivate() );	
			generalComp.createEnclosureComboBox( getPage().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_ENCLOSURE" ),
												 getPage().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_ENCLOSURE" ),
												 getModel().getPropertiesFilterComboBoxModel().getEnclosureComboModelPrivate() );
			generalComp.createResourceComboBox( getPage().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_RESOURCE" ),
												 getPage().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_RESOURCE" ),
												 getModel().getPropertiesFilterComboBoxModel().getResourceComboModelPrivate() );
		}LogUtilities.logExit( this, "getGeneralComp", null );
		return generalComp;
	}
	
	

	

    

	/**
	 * Get the refresh button
	 * @return RefreshButton
	 */
	

	      RefreshButton getRefreshBtn() throws ConsoleException {LogUtilities.logEntry( this, "getRefreshBtn", null );
			// Created once with the tab as owner and the page locale; the button text and the
			// last-refresh label text are localized lookups.
			if ( null == refreshBtn ) {
				refreshBtn = new RefreshButton( this, getPage().getLocale() );
				refreshBtn.createBtnRefresh( getPage().getString( "RAS_MONITOR_SYSTEM_STATUS_REFRESH_BUTTON" ),
				 						     getPage().getString( "RAS_MONITOR_SYSTEM_STATUS_REFRESH_BUTTON" ),
				 						     getPage().getString( "RAS_PERFORMANCE_LAST_REFRESH" ) );
				refreshBtn.createLabel();
		
			}LogUtilities.logExit( this, "getRefreshBtn", null );
			return refreshBtn;
		}
	 
	    /**
	     * Unlike refresh, only the complex and unit go in, and the unit is stored as its unit ID
	     * rather than the bean; the result is empty when neither is selected.
	     */
	    private Hashtable getParamsForLogsTask() throws ConsoleException
	    {
	    		Hashtable params = new Hashtable();
					
				Comparable idPlex = null; 
				idPlex = getModel().getPropertiesFilterComboBoxModel().getSelectedStorageComplex();
				if ( idPlex != null ) { params.put( "STORAGECOMPLEXES", ( EssDomainID )idPlex  );}
				
		    	Comparable idUnit = null;
		    	idUnit = getModel().getPropertiesFilterComboBoxModel().getSelectedStorageUnit2();
			if ( idUnit != null ) { params.put( "STORAGEUNIT", ( ( SUnitBean )idUnit ).getUnitID() ); }			
								
		    	return params;
	    }

		
		
	    /**
	     * Does not change the resource itself: it shows a page-replacing confirmation whose
	     * Continue and Cancel buttons both go to one ConfirmBringOnlineCommandListener.
	     */
	    private void bringOnlineResource( CommandEvent cEvent ) 
	    {
			LogUtilities.logEntry( this, "bringOnlineResource(CommandEvent)", "" + cEvent );
			
			ConsoleMessage stateChangeConfirmMessage = null;
			
			ConfirmBringOnlineCommandListener	stateChangeListener = null;
			
			stateChangeConfirmMessage = new ConsoleMessage( RasGuiMessageConstants.MONITOR_SYSTEM_CONFIRM_BRING_ONLINE );	
			
			stateChangeListener = new ConfirmBringOnlineCommandListener();
			
			stateChangeConfirmMessage.addButton( "CONTINUE_BUTTON", "CONTINUE_BUTTON", stateChangeListener );
			
			stateChangeConfirmMessage.addButton( "CANCEL_BUTTON", "CANCEL_BUTTON", stateChangeListener );
			
			stateChangeConfirmMessage.setMsgType( "MESSAGE.PAGE_REPLACE" );
			
			
			
			// The current domain and FRU ID must already be on the model, because the listener
			// reads them when Continue is pressed.
			getPage().showMessagePage( cEvent, stateChangeConfirmMessage );	
			
			LogUtilities.logExit( this, "bringOnlineResource(CommandEvent)", null );
	    }
	    
	    
	    /**
		 * Control access flag for button Bring online and Take offline
		 * @return true if the selected resource supports the task
		 * @throws ConsoleException
		 */
	    	
	    private boolean canLaunchOnlineOflineTask() throws ConsoleException
	    {
	    		
			// Assumes at least one selected row; an empty selection array throws
			// ArrayIndexOutOfBoundsException here before the filter is checked.
			int nr = getModel().getStatusTableRASModel().getSelectedModelRows()[0];
			
			ResourceBean idRes = null;
			idRes = getModel().getPropertiesFilterComboBoxModel().getSelectedResource2();	
			
			if(idRes != null)
			{
				String resName = idRes.getResource();
				// Exact key match: only these three resource keys give true; any other resource,
				// or no resource filter, gives false.
				if ( resName.equals("RAS_PROPERTIES_MAINTENANCE_BBU_NAME") ||
					 resName.equals("RAS_PROPERTIES_MAINTENANCE_DDM_NAME") ||
					 resName.equals("RAS_PROPERTIES_MAINTENANCE_PC_NAME")   
				   )
					 return true;
				
			}
						
			return false;
	    }
	    
	   

	/**
	 * Show the progress bar while the model waits, otherwise mark it refreshed
	 */
	private void rebuildBringOnlineLayout()
	{	
	 LogUtilities.logEntry( this, "rebuildBringOnlineLayout", null );
	 
	 // Empties the row first so repeated calls never add the progress bar twice.
	 getBringOnlineLayout().removeAll();
	 
	 // While the model waits, the bar is moved to status 2 (only if it is not already at 2) and
	 // shown. Otherwise a bar left at 2 moves to 4 and stays out of the row, and any other status
	 // is left alone.
	 if ( getModel().getWait() ) {
		if ( 2 != getPropertiesProgressBar().getProgressStatus() ) 
		{
			getPropertiesProgressBar().setProgressStatus( 2 );
		}			    
	 	getBringOnlineLayout().add( getPropertiesProgressBar() );		
	 } 
	 else
	 {
		 
	    if ( 2 == getPropertiesProgressBar().getProgressStatus() ) 
	    {
			getPropertiesProgressBar().setProgressStatus( 4 );
		}
	 }
			 
	 LogUtilities.logExit( this, "rebuildBringOnlineLayout", null );	
	 
	}
	
	
	
	   /**
	    * Same flow as bringOnlineResource, using the take-offline confirmation message and a
	    * ConfirmTakeOfflineCommandListener for both buttons.
	    */
	   private void takeOfflineResource( CommandEvent cEvent ) 
	    {
			LogUtilities.logEntry( this, "bringOnlineResource(CommandEvent)", "" + cEvent );
			
			ConsoleMessage stateChangeConfirmMessage = null;
			
			ConfirmTakeOfflineCommandListener	stateChangeListener = null;
			
			stateChangeConfirmMessage = new ConsoleMessage( RasGuiMessageConstants.MONITOR_SYSTEM_CONFIRM_TAKE_OFFLINE );	
			
			stateChangeListener = new ConfirmTakeOfflineCommandListener();
			
			stateChangeConfirmMessage.addButton( "CONTINUE_BUTTON", "CONTINUE_BUTTON", stateChangeListener );
			
			stateChangeConfirmMessage.addButton( "CANCEL_BUTTON", "CANCEL_BUTTON", stateChangeListener );
			
			stateChangeConfirmMessage.setMsgType( "MESSAGE.PAGE_REPLACE" );
			
			
			
			// The listener later calls takeOffline, which reads the domain and FRU ID stored by
			// TableCommandListener just before this.
			getPage().showMessagePage( cEvent, stateChangeConfirmMessage );	
			
			LogUtilities.logExit( this, "bringOnlineResource(CommandEvent)", null );
	    }	  
		    
	    /**
	     * Package-visible and assigned only by getTable; the selection and table listeners read
	     * this field directly, so they rely on getTable having run.
	     */
	    EssTable  			                     table = null;
		PropertiesFilterComboBox  		generalComp = null;		
		/**
		 * Created lazily by getPropertiesProgressBar; rebuildBringOnlineLayout reads and changes
		 * its status.
		 */
		PropertiesProgressBar			propertiesProgressBar = null;
	    private RefreshButton refreshBtn = null;
	    /**
	     * These four message fields are guarded by the instance lock through their synchronized
	     * accessors.
	     */
	    private String bringOnlineErrorMessage;	    
	    private String bringOnlineNotSuccedMessage;
	    private String takeOfflineErrorMessage;	    
	    private String takeOfflineNotSuccedMessage;
	    private String  emptyTableErrorMessage;	
	    
		private WBoxLayout boxLayout;
		private WBoxLayout boxLayout2;
		private WBoxLayout refreshComboBoxLayout;
		private WBoxLayout bringOnlineLayout = null;
		private WBoxLayout centerLayout;	
		private WBoxLayout globalLayout;
		
		private WButton btnOk = null;

		private WLabelComponent labelText = null;
		
		/**
		 * Holds the help script built by ECommandListener; getInfoCenterMarkup creates it on first
		 * use.
		 */
		private WContentMarkup m_Markup;
	    
	/**
	 * Shows or hides the three table actions each time the status table selection changes.
	 */
	public class EListSelectionListener implements IExtendedListSelectionListener
	{
		
		public void valueChanged( ExtendedListSelectionEvent selEvent )
		{
			int selected = table.getSelectedRowCount();
			
			try
			{
				// Zero or several rows hide all three actions; the zero case then shows Logs again
				// below, so only a multi-row selection leaves Logs hidden.
				if ( selected != 1 )
				{		
					
					
					//				'Actions' drop down menu option visibility false	
					table.setUserActionVisible( "RAS_PHY_SUM_ACTIONS_LOGS", false );
					
					table.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", false );
					
					table.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", false );
				

					

				}
				else if ( selected == 1 )
				{	
					
					// State of the first selected row; PropertiesUtilities decides from it, the
					// console resource and (for isOflineTask) the resource filter which actions
					// apply.
					String cruState = getModel().getStatusTableRASModel().getState( getModel().getStatusTableRASModel().getSelectedModelRows()[0] );	
					ResourceBean idRes = null;
					idRes = getModel().getPropertiesFilterComboBoxModel().getSelectedResource2();			
					
					boolean isOnline = PropertiesUtilities.isOnlineTask( cruState, getModel().getConsoleResource());
					boolean isOffline = PropertiesUtilities.isOflineTask( idRes, cruState, getModel().getConsoleResource());
					
					
					table.setUserActionVisible( "RAS_PHY_SUM_ACTIONS_LOGS", true );	
				
					int nr = getModel().getStatusTableRASModel().getSelectedModelRows()[0];
						
					// Bring online follows isOffline and take offline follows isOnline; each
					// action is set explicitly on every single-row selection, so stale visibility
					// from an earlier row is cleared.
					if(isOffline)
						table.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", true );	
					else
						table.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", false );
					
					if ( isOnline )
						table.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", true );
					else 
						table.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", false );
					

				}
				
				// Runs after the first branch has hidden everything, leaving only Logs visible for
				// an empty selection.
				if ( selected == 0 )
				{
					table.setUserActionVisible( "RAS_PHY_SUM_ACTIONS_LOGS", true );
				}
			}
			catch ( ConsoleException e )
			{
				// Errors are printed and logged only; any visibility already set before the
				// failure stays as it is.
				e.printStackTrace();
				LogUtilities.logError( this,
									   "valueChanged( ExtendedListSelectionEvent selEvent )",
									   e );
			}	
		}
		
	}

	/**
	 * Command listener processes click of the button in the bring online confirmation dialog
	 */
	class ConfirmBringOnlineCommandListener implements ICommandListener 
	{

		public ConfirmBringOnlineCommandListener() 
		{

		}
		/**
		 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
		 * @param cEvent
		 */

		public void commandPerformed( CommandEvent cEvent )
		{
			LogUtilities.logEntry( this,
								   "commandPerformed(CommandEvent)",
								   null );

			// Both buttons share this listener, so the command name picks the branch.
			String command = cEvent.getCommandName();

			// The confirmation page is closed before any button is acted on.
			getPage().closeMessagePage( cEvent );	
			
			removeAllMessages();
			
			if ( command.equals( "CONTINUE_BUTTON" ) )
			{
				
				// Uses the domain and FRU ID stored on the model by TableCommandListener.
				bringOnline( cEvent );	
				
			}

			if ( command.equals( "CANCEL_BUTTON" ) )
			{

			  	LogUtilities.log( this, "ConfirmBringOnlineCommandListener", "PRESSED CANCEL    ..........");
			 	try 
		        {
			 		// Cancel leaves the resource untouched: the selection is cleared and the table
			 		// refreshed with 9, which keeps the model cache.
			 		if ( getTable() != null ) 
			 		{
			 			getTable().clearSelection();
			 		}
			 		
			 		
			 		refreshData( 9, cEvent );
					
		        } 
			 	catch ( ConsoleException e ) 
		        {		            
			 		
			 		e.printStackTrace();		        	
			 		LogUtilities.logError( this, 
			 							   "commandPerformed(CommandEvent) CANCEL", 
			 							   e );
		        } 

				
			}

			LogUtilities.logExit( this,
								  "commandPerformed(CommandEvent)",
								  null );
		}

		
	}



	/**
	 * 
	 * Description: Command listener processes click of the button in confirmation dialog
	 */
	class ConfirmTakeOfflineCommandListener implements ICommandListener {

		public ConfirmTakeOfflineCommandListener()
		{

		}
		/**
		 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
		 * @param cEvent
		 */

		public void commandPerformed( CommandEvent cEvent )
		{
			LogUtilities.logEntry( this,
			  					   "commandPerformed(CommandEvent)",
								   null );
												
			// No message clearing here; both branches still clear, through takeOffline on Continue
			// or refreshData on Cancel.
			String command = cEvent.getCommandName();
			
			getPage().closeMessagePage( cEvent );	

			if ( command.equals( "CONTINUE_BUTTON" ) )
			{
				
				// Acts on the domain and FRU ID stored before the confirmation page was shown.
				takeOffline( cEvent );	
				
			}

			if ( command.equals( "CANCEL_BUTTON" ) )
			{

			  	LogUtilities.log( this, "ConfirmTakeOfflineCommandListener", "PRESSED CANCEL    ..........");
			 	try 
		        {

			 		// Cancel clears the selection and refreshes with 9, keeping the model cache.
			 		if ( getTable() != null ) 
			 		{
			 			getTable().clearSelection();
			 		}
			 		
			 		
			 		refreshData( 9, cEvent );
					
		        } 
			 	catch ( ConsoleException e ) 
		        {		            
			 		
			 		e.printStackTrace();		        	
			 		LogUtilities.logError( this, 
			 							   "commandPerformed(CommandEvent) CANCEL", 
			 							   e );
		        } 

				
			}

			LogUtilities.logExit( this,
								  "commandPerformed(CommandEvent)",
								  null );
		}

		


	}

	   

	   /**
	    * Created once and reused, so the contains, add and remove calls in refresh and
	    * ECommandListener all refer to the same object.
	    */
	   private WContentMarkup getInfoCenterMarkup() {
	   		if(null== m_Markup ) {
	   			m_Markup = new WContentMarkup();
	   		}
	   		return m_Markup;
	   	}

		/**
		 * Regenerates the markup on every call from the current interval, so calling it after the
		 * interval changes updates the header instance already placed in the layout.
		 */
		private WHeadMarkup getRefreshMarkup()
		{	
		LogUtilities.logEntry( this, "getRefreshMarkup()", "RefreshInterval = "+getRefreshInterval() );
		   		if(null== refreshMarkup ) {
		   			refreshMarkup = new WHeadMarkup();
		   		}
		   		String markup = "";
		   	 // META refresh content is in seconds, so the browser reloads the page after that many
		   	 // seconds; the default interval of 600 gives content="600".
		   	 markup = "<META http-equiv=\"Refresh\" content=\""+getRefreshInterval()+"\">";
		   	 refreshMarkup.setID("refreshMarkupProperties");
		   	 refreshMarkup.setMarkup( markup,RendererInfo.HTML_ALL);
		LogUtilities.logExit( this, "getRefreshMarkup()", "RefreshInterval = "+getRefreshInterval() );
		   		return refreshMarkup;
		   	}
	   	
	   	

	    /**
	     * Built once with its selection listener attached; the listener copies the chosen value
	     * into the refresh interval.
	     */
	    private WComboBox getPropertiesRefreshComboBox() throws ConsoleException {
	        if (null == propertiesRefreshComboBox) {
	        	propertiesRefreshComboBox = PsUtilities.createComboBox("Refresh_combo_box",  
	                    					 getPage().getString( "RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX" ), 
	                    			getModel().getPropertiesRefreshComboModel() );
	        	propertiesRefreshComboBoxSelectionListener = new PropertiesRefreshComboBoxSelectionListener();
	        	propertiesRefreshComboBox.addCommandListener( propertiesRefreshComboBoxSelectionListener );
	        
	        }
	        return propertiesRefreshComboBox;
	    }
	    
	
		private PropertiesRefreshComboBoxSelectionListener propertiesRefreshComboBoxSelectionListener = null;  
		private WComboBox propertiesRefreshComboBox = null;
		private WHeadMarkup refreshMarkup = null;
		/**
		 * Refresh interval in seconds used by the META header; it is 600 until the combo box sets
		 * another value.
		 */
		private int refresh = 600;
		public void setRefreshInterval(int _refresh){ refresh = _refresh;	}		
		public int getRefreshInterval(){ return refresh;	}
		
	
	
	
	  	 /*
	  	 * 
	  	 * Description: Command listener processes selection in the refresh interval combo box
	  	 */
	  	private class PropertiesRefreshComboBoxSelectionListener 
	  								implements ICommandListener{
	  		/**
	  		 * Takes getSelectedType from the refresh combo model as the new interval, then
	  		 * rewrites the header markup; if reading the selection fails, the interval stays as it
	  		 * was and the error is shown.
	  		 */
	  		public void commandPerformed(CommandEvent cEvent){
	  			String methodName = "commandPerformed( CommandEvent )";
	  			LogUtilities.logEntry(this, methodName, null );
	  			try{
	  				setRefreshInterval(getModel().getPropertiesRefreshComboModel().getSelectedType());	  				  			
	  				getRefreshMarkup();
	  					
	  			}catch(ConsoleException e){
	  				addMessage(e);
	  				LogUtilities.logError(this, "commandPerformed", e);
	  			}
	  				
	  			LogUtilities.logExit(this,  methodName, null );
	  		}
	  	};

	  	


  	/**
  	 * Description: Command listener processes click of ... link in table
  	 */
  	private class ECommandListener implements com.ibm.psw.wcl.core.ICommandListener {

  		/**
  		 * Acts only when the request carries a LOCATION parameter: it sets a script calling the
  		 * page's help controller as the info markup and adds it to the global layout, and the next
  		 * refresh removes it.
  		 */
  		public void commandPerformed(CommandEvent cEvent) 
  		{
  			LogUtilities.logEntry( this, "commandPerformed()", null );

  			// The LOCATION value is only tested for null; any value opens the same help topic.
  			String id = cEvent.getTriggerContext().getRequest().getParameter( "LOCATION" );
  			String script = null;
  			String markup = null;
  			if( null != id)
  			{
  				script = "javascript:findHelpController().showHelp('com.ibm.storage.smric.help.doc', 'f2d_ds6000locationcodes_26h0cg.html')";
  				
  				markup = "<script language=\"JavaScript\" type=\"text/javascript\"> " + script + "</script>";  			
  				
  				getInfoCenterMarkup().setMarkup( markup,RendererInfo.HTML_ALL);
  				// Guarded so that repeated clicks don't add the same markup to the layout twice.
  				if( !getGlobalLayout().contains( getInfoCenterMarkup() )){ 					
  					getGlobalLayout().add( getInfoCenterMarkup() );
  				}
  				
  				
  			}
  			LogUtilities.logExit( this, "commandPerformed()", "" + markup );

  		}

  	}
  	  	
	/**
	 * Dispatches by trimmed command name to the three actions added in getTable; any other name
	 * does nothing.
	 */
	private class TableCommandListener implements ICommandListener {

		/* Table Action Events */
		public void commandPerformed( CommandEvent cEvent )
		{
		
			if ( cEvent.getCommandName().trim().equals( "RAS_PHY_SUM_ACTIONS_LOGS" ) )
			{
			    
				int selection[]  =  table.getSelectedModelRows();
				
				try
	            {
					Hashtable params = new Hashtable();
					// Only the complex and the unit ID are passed to the logs task, not the
					// enclosure or resource.
					params = getParamsForLogsTask();
					getPage().launchTaskInContext( cEvent, "logs.MainLogsAdapter",  params );
					
					// Hidden after launch; the selection listener or refresh shows it again.
					table.setUserActionVisible( "RAS_PHY_SUM_ACTIONS_LOGS", false );
					
		    	} 
	            catch ( ConsoleException e ) 
	            {
	            	  LogUtilities.logError( this, "Logs action", e );
	            	  getPage().showMessagePage( cEvent, e );
		              e.printStackTrace();
	            }
			
			    
			}
			

			if ( cEvent.getCommandName().trim().equals( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE" ) )
			{
				String feedback = "";
				int selection[]  =  table.getSelectedModelRows();
				try{
							// Uses the first selected model row; the selection listener shows this
							// action only for a single-row selection.
							int selection2  = getModel().getStatusTableRASModel().getSelectedModelRows()[0];
				            StatusTableBean td = ( StatusTableBean ) getModel().getStatusTableRASModel().getIdObject( selection2 );			            
				            EssDomain domain = null;
				          
				           EssDomainID idPlex = null;
				           idPlex = getModel().getPropertiesFilterComboBoxModel().getSelectedStorageComplex();
				          
				         
				    		// The domain is reset to null first so one from an earlier action is
				    		// never reused; it is set only for a chosen complex whose id is not
				    		// -1.
				    		getModel().setCurrentDomain( null );	
				    		if ( idPlex != null && idPlex.getId() != -1 )
				    		{
				    			getModel().setCurrentDomain( PropertiesUtilities.getDomain(getModel().getEssDomainManager(), idPlex ));
				    		}	
				    		
				    					            
				            
					           
				            // The row's ID object must be an NIFRUID; bringOnline later reads it
				            // back from the model.
				            getModel().setCurrentNIFRUID( ( NIFRUID )td.getID() ) ;	  
				           
				            table.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", false );
				            
				            // Only shows the confirmation; the state change happens in
				            // ConfirmBringOnlineCommandListener.
				            bringOnlineResource( cEvent );
				            

				} catch ( ConsoleException e ) 
	            {
		            LogUtilities.logError( this, "bringOnline action", e );
		            getPage().showMessagePage( cEvent, e );
		            e.printStackTrace();
	            }
				// Called after the try block, whether or not the setup above failed.
				browserRefresh( cEvent.getTriggerContext() );
			}
			
			if ( cEvent.getCommandName().trim().equals( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE" ) )
				
			{
				String feedback = "";
				int selection[]  =  table.getSelectedModelRows();
				try{
							int selection2  = getModel().getStatusTableRASModel().getSelectedModelRows()[0];
				            StatusTableBean td = ( StatusTableBean ) getModel().getStatusTableRASModel().getIdObject( selection2 );			            
				            EssDomain domain = null;
				          
				           EssDomainID idPlex = null;
				           idPlex = getModel().getPropertiesFilterComboBoxModel().getSelectedStorageComplex();
				          
				         
				    		// Same reset-then-set rule as bring online, so takeOffline never acts
				    		// on an old domain.
				    		getModel().setCurrentDomain( null );	
				    		if ( idPlex != null && idPlex.getId() != -1 )
				    		{
				    			getModel().setCurrentDomain( PropertiesUtilities.getDomain(getModel().getEssDomainManager(), idPlex ));
				    		}	
					           
				            getModel().setCurrentNIFRUID( ( NIFRUID )td.getID() ) ;	  
				           
				            table.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", false );
				           
				             // Only shows the confirmation; takeOffline runs from
				             // ConfirmTakeOfflineCommandListener on Continue.
				             takeOfflineResource( cEvent );
				            

				} catch ( ConsoleException e ) 
	            {
		            LogUtilities.logError( this, "takeOffline action", e );
		            getPage().showMessagePage( cEvent, e );
		            e.printStackTrace();
	            }
				browserRefresh( cEvent.getTriggerContext() );
			}
			
			
		}
	}

 }
