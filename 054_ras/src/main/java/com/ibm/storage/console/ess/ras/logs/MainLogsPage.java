/*
 * Builds and drives a console page that lists log entries for storage units. It has a posted
 * prefilter form of combo boxes, a radio group and date and time choosers, and below it a refresh
 * control and a paged, single-selection table. The prefilter components belong to a
 * LogsCombosMediator and the table to an EssTable, each built lazily from the page's
 * MainLogsModel; create() places them in layouts and must run before the table actions are used,
 * because the action listener reads the logsTable field directly. Row selection decides which
 * table actions are visible, hyperlinks and actions launch detail or properties tasks, and Close
 * and Create Test first show a confirmation page whose Continue button starts a long running task.
 * Each refresh updates the mediator's time values and then reloads the table model.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WDateChooser;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WTimeChooser;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.WTitledLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.ess.ras.constants.RasGuiMessageConstants;
import com.ibm.storage.console.ess.ras.properties.IPropertiesComboFilter;
import com.ibm.storage.console.ess.ras.utils.RasPsUtilities;
import com.ibm.storage.console.ess.ras.utils.RasUtilities;
import com.ibm.storage.console.gui.IRefreshComponentListener;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * This page displays the log entries for the selected storage complex.
 * 
 * The page has a prefilter form at the top, a refresh button and a table at the bottom.
 */

public class MainLogsPage extends EssPage implements IPropertiesComboFilter,
						     IRefreshComponentListener  {

	// PUBLIC CONSTANTS

    	public static final String PRE_FILTER_RADIO_GROUP = "PRE_FILTER_RADIO_GROUP";
    	public static final String PRE_FILTER_STATUS_COMBOBOX = "PRE_FILTER_STATUS_COMBOBOX";
    	public static final String PRE_FILTER_SEVERITY_COMBOBOX = "PRE_FILTER_SEVERITY_COMBOBOX";
    	public static final String PRE_FILTER_SU_COMBOBOX = "PRE_FILTER_SU_COMBOBOX";
    	public static final String PRE_FILTER_SC_COMBOBOX = "PRE_FILTER_SC_COMBOBOX";
    
	// PRIVATE CONSTANTS

	private static final String MAIN_LOGS_PREFILTER_FORM = "MAIN_LOGS_PREFILTER_FORM";
	private static final int VISIBLE_YEARS = 7;   	

	/**
	 *   Refresh component container object
	 */
	private WRefreshComponent refreshComponent = null;
	
	/**
	 * Returns the init params of the model as the context for favorites.
	 * 
	 * @return Hashtable context for this page.
	 */
	public Hashtable getContextForFavorites ()
	{
		// The context handed to favorites is the very Hashtable the model returns from
		// getInitParams.
		LogUtilities.logEntry ( this, "getContextForFavorites(  )", ")" );
		Hashtable hTable = null;		
		hTable = getModel().getInitParams();		
		LogUtilities.logExit ( this, "getContextForFavorites(  )", "" );
		return hTable;
	}
   
	/**
	 * Creates the table on the first call and returns the same instance afterwards. The field is
	 * assigned before the sort calls because unsortTableByDate and sortTableByDate call
	 * getLogsTable again; since the field is already set, those nested calls reuse this table
	 * instead of building another.
	 */
	public EssTable getLogsTable () throws ConsoleException	{
		LogUtilities.logEntry ( this, "getLogsTable()", null);
		if (logsTable == null) {
			// Create the logs table and save it.
			logsTable = new EssTable (getModel ().getLogsTableModel (),
				features, new HyperlinkCommandListener(), getLocale (), getConsole());

			// The table is first cleared of comparators and sorted columns so it starts unsorted.
			// The column-2 sort set in between is then replaced by sortTableByDate, which sorts on
			// whichever view column holds the localized date header.
			EssTableUtilities.setComparatorsToNull(logsTable);
			unsortTableByDate();
			logsTable.setSortedColumn (2, true);
			sortTableByDate();
		}
		LogUtilities.logExit ( this, "getLogsTable()", null);
		return logsTable;
	}

	/**
	 *  Gets a reference to the data model associated with this page.
 	 *
	 * @return    Returns the model.
	 */
	public MainLogsModel getModel ()
	{ 
		LogUtilities.logEntry ( this, "getModel()", null);
		LogUtilities.logExit ( this, "getModel()", null);
		// Casts the inherited m_model; a page given a model of another type fails here with a
		// ClassCastException.
		return (MainLogsModel) m_model; 
	}
	
	/**
	 * Returns the general mediator
	 */
	LogsCombosMediator generalComp = null;
	/**
	 * Builds the mediator once, wiring each combo box to its sub-model from the model's combo
	 * mediator model, then creating the radio group and the four choosers. Each create call takes
	 * a label and a description, and the same localized text serves both. Only the components are
	 * made here; create() later assigns each one to a layout.
	 */
	LogsCombosMediator getGeneralComp () throws ConsoleException {
		LogUtilities.logEntry ( this, "getGeneralComp", null );
		if ( null == generalComp ) {
 
			generalComp = new LogsCombosMediator( this,getModel().getLogsComboMediatorModel());
			
			generalComp.createSPlexComboBox( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX" ),
						    					 getConsoleResource().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX" ),
						    					 getModel().getLogsComboMediatorModel().getSPlexComboModelPrivate());
			generalComp.createSUnitComboBox( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT" ),
											getConsoleResource().getString( "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT" ),
											getModel().getLogsComboMediatorModel().getStorageUnitComboModelPrivate());
			// static text label ,description , model
			generalComp.createSeverityComboBox( getConsoleResource().getString( "RAS_LOGS_COLUMN_SEVERITY" ),
											getConsoleResource().getString( "RAS_LOGS_COLUMN_SEVERITY" ),
											getModel().getLogsComboMediatorModel().getSeverityComboModelPrivate());
			generalComp.createStatusComboBox( getConsoleResource().getString( "RAS_LOGS_COLUMN_STATUS" ),
											getConsoleResource().getString( "RAS_LOGS_COLUMN_STATUS" ),
											getModel().getLogsComboMediatorModel().getStatusComboModelPrivate());

			generalComp.createLogsRadioButtonGroup();
			// date and time choosers created
       		generalComp.createFromDateChooser( "RAS_LOGS_STATIC_TEXT_CHOOSER_FROM_DATE" );
	    	generalComp.createToDateChooser( "RAS_LOGS_STATIC_TEXT_CHOOSER_TO_DATE" );
	    
	    	// The two time choosers share one label key, while the from and to date choosers each
	    	// have their own.
	    	generalComp.createFromTimeChooser( "RAS_LOGS_STATIC_TEXT_CHOOSER_TIME" ); 
	    	generalComp.createToTimeChooser( "RAS_LOGS_STATIC_TEXT_CHOOSER_TIME" );	    
		}
		LogUtilities.logExit ( this, "getGeneralComp", null );
		return generalComp;
	}

	public WBoxLayout getBoxLayout ()
	{
		LogUtilities.logEntry ( this, "getBoxLayout()", null );
		if ( boxLayout == null )
			boxLayout = new WBoxLayout( "horizontal" );
		LogUtilities.logExit ( this, "getBoxLayout()", null );		
		return boxLayout;
	}
	// Define the hold box layout for arranging the page elements.
	private WBoxLayout globalLayout;
	public WBoxLayout getGlobalLayout ()
	{
		LogUtilities.logEntry ( this, "getGlobalLayout", null );
		if ( null == globalLayout ) {
			globalLayout = new WBoxLayout( "vertical" );
		}
		LogUtilities.logExit ( this, "getGlobalLayout", null );
		return globalLayout;
	}
	// Define the second hold box layout for arranging the page elements.
	public WBoxLayout getBoxLayout2 ()
	{
		LogUtilities.logEntry ( this, "getBoxLayout2()", null );
		if ( boxLayout2 == null )
			boxLayout2 = new WBoxLayout( "horizontal" );
		LogUtilities.logExit ( this, "getBoxLayout2()", null );
		return boxLayout2;
	}

	/**
	 * Called by the control to create the page definition.
	 * 
	 * @return Container of the page.
	 */
	@Override
    public WContainer create() throws ConsoleException
  {
    LogUtilities.logEntry(this,"create()",null);
    
    // The whole page sits in one form posted with method post, so the prefilter values are part of
    // the form's submissions.
    WForm mainLayout = new WForm( MAIN_LOGS_PREFILTER_FORM);    
    mainLayout.setMethod("post");
    getModel().getPreFilter();
    setUserAssistanceText ( "RUA_LOGS_UA_PREFILTER_INSTRUCTIONS" );                                  
    
    WBoxLayout preFilterLayout = new WBoxLayout( "vertical" );
    preFilterLayout.setGap( 10 );
	preFilterLayout.setWidth ( null );	
		
	WBoxLayout comboBoxLayout = new WBoxLayout( "horizontal" );
	comboBoxLayout.setGap( 10 );
	comboBoxLayout.setWidth ( null );
	// The storage complex and storage unit combos share the first horizontal row, and severity and
	// status share a second. The variable is reused for the second row only after the first row
	// has been added to preFilterLayout.
	getGeneralComp().setSPlexComboBoxLayout(comboBoxLayout);
	getGeneralComp().setSUnitComboBoxLayout(comboBoxLayout);
	preFilterLayout.add( comboBoxLayout );
	
	comboBoxLayout = new WBoxLayout( "horizontal" );
	comboBoxLayout.setGap( 10 );
	comboBoxLayout.setWidth ( null );
	getGeneralComp().setSeverityComboBoxLayout(comboBoxLayout);
	getGeneralComp().setStatusComboBoxLayout(comboBoxLayout);
	preFilterLayout.add( comboBoxLayout );
	
	getGeneralComp().setLogsRadioButtonGroupLayout( preFilterLayout );
    
    // A 2 by 2 grid holds the from date, from time, to date and to time choosers, assigned in that
    // order; updateTimeComponents runs only after all four have a layout.
    WGridLayout chooserLayout = new WGridLayout( 2, 2 );
    chooserLayout.setGap ( 5 );
    chooserLayout.setWidth ( null );	
    getGeneralComp().setFromDateChooserLayout( chooserLayout );
    getGeneralComp().setFromTimeChooserLayout( chooserLayout );
    getGeneralComp().setToDateChooserLayout( chooserLayout );
    getGeneralComp().setToTimeChooserLayout( chooserLayout );    		    
    // update the selected dates with local time.    
    getGeneralComp().updateTimeComponents();    
    preFilterLayout.add( chooserLayout );        
	
	mainLayout.add(preFilterLayout);
	mainLayout.add(RasPsUtilities.createEmptyLine());

    // Refresh component
    WBoxLayout bLayout = new WBoxLayout( "horizontal" );
    bLayout.setGap( 10 );
    bLayout.setWidth ( null );	
    // getRefresh creates the refresh component on first use and registers this page as its
    // listener.
    bLayout.add( getRefresh() );
    mainLayout.add ( bLayout );
    mainLayout.add(RasPsUtilities.createEmptyLine());
    
    WTitledLayout titledLayout = new WTitledLayout( getString("RAS_LOGS_TITLE_LOG_ENTRIES"),getString("RUA_LOGS_UA_TABLE_INSTRUCTIONS") );
    titledLayout.add(RasPsUtilities.createEmptyLine());
	
    // configLogsTable must run before the table is added. It creates the table through
    // getLogsTable, hooks the selection listener and adds the user actions, and the action
    // listener depends on these through the logsTable field.
    configLogsTable();
    titledLayout.add ( getLogsTable() );
    
	mainLayout.add( titledLayout );
	
	// The same form is both added to the page and returned as the page's container.
	add(mainLayout);
    LogUtilities.logExit(this,"create()",null);    
    return mainLayout;     
  } 
    
    /**
     * Return the refresh box.
     */
  public WRefreshComponent getRefresh()
  {
      LogUtilities.logEntry( this, "getRefresh(  )", "");
      if ( null == refreshComponent ) {

          // Built only once, so later calls return the same component and the page is registered
          // as its listener a single time.
          refreshComponent = PsUtilities.getRefreshComponent (
                  this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME" );
          setRefreshComponent( refreshComponent );      
          refreshComponent.addListener( this );
      }
      LogUtilities.logExit( this, "getRefresh(  )", "" );
      return refreshComponent;
  }

    public void refresh ( )
    {
        // Only reports the errors the mediator has collected, for example after a new storage
        // complex or unit selection; it does not reload the table, which is refreshCustom's job.
        LogUtilities.logEntry( this, "refresh", "Logs refresh");
        // check unprocessed to show.  New suplex/sunit selection
        try {
 					// display any discarded messages to the page update
 			MultipleConsoleExceptions mEx = getGeneralComp().getMultipleConsoleExceptions ();
 			// A null or empty collection adds nothing to the page.
 			if (mEx != null && mEx.getSize() > 0) {
 				addMessage(mEx);
 			}
        } catch ( ConsoleException e) {
            LogUtilities.logError( this, "refresh()", e );
            addMessage ( e );
        }
        LogUtilities.logExit( this, "refresh", "End Logs refresh");
    }

  /**
   * Refreshes the logs table.
   */
  public void refreshCustom()
  {
  	LogUtilities.logEntry( this, "refreshCustom(  )", null);
  	// updateTime runs before updateTable so the table reload follows the mediator's time update.
  	// If either call throws, the rest of the block is skipped and the error is added to the page.
  	try {
  		getGeneralComp().updateTime();
		getModel().updateTable();
	} catch (ConsoleException e) {
		LogUtilities.logError( this, "refreshCustom(  )", e);
	    addMessage ( e );
	}
  	LogUtilities.logExit( this, "refreshCustom(  )", null);
  }
            
  
  /**
	 * Returns the hash table of parameters for the long running task.
	 */
	
  private Hashtable getParamsForLRT () throws ConsoleException {
  	// Reads the filter selections at call time. A value is added only when it is non-null, because
  	// Hashtable.put throws NullPointerException on a null value. An unset selection simply leaves
  	// its key out, so a filter with nothing selected gives an empty parameter table.
  	Hashtable params = new Hashtable();
  	LogsFilterBean lBean = getModel().getLogsComboMediatorModel().getSelectedData();
  	// getting values from filtering prefilter area.
  	if ( lBean.getEssDomainID() != null )
    		params.put( "PARAM_STORAGE_COMPLEX_ID",lBean.getEssDomainID()  );
    	if ( lBean.getStorageUnitID() != null )
    		params.put( "PARAM_STORAGE_UNIT_ID", lBean.getStorageUnitID() );    
    	if ( lBean.getSeverity() != null )
    		params.put( "PARAM_LOG_SEVERITY",lBean.getSeverity() );
    	if ( lBean.getStatus() != null )
    		params.put( "PARAM_LOG_STATUS", lBean.getStatus() );
  	return params;
  }
  
  private void addUserActions ()
  throws ConsoleException
  {
    LogUtilities.logEntry( this, "addUserActions()", null );
    // Details and Close start hidden because no row is selected yet, and SelectionListener shows
    // them when a row is picked. Create Test is visible in both states. All three actions share
    // one listener, which dispatches on the action key.
    EssTable logsTable = getLogsTable ();
    ICommandListener userActionListener = new UserActionCommandListener ();

    logsTable.addUserAction (
    	getString("RAS_LOGS_ACTIONS_DETAILS"), 
    	"RAS_LOGS_ACTIONS_DETAILS", 
    	"WTABLE_ACTION_ITEM", 
    	userActionListener);
    logsTable.setUserActionVisible("RAS_LOGS_ACTIONS_DETAILS", false);
    
    logsTable.addUserAction (
    	getString("RAS_LOGS_ACTIONS_CLOSE"), 
    	"RAS_LOGS_ACTIONS_CLOSE", 
    	"WTABLE_ACTION_ITEM", 
    	userActionListener);
    logsTable.setUserActionVisible("RAS_LOGS_ACTIONS_CLOSE", false);
    
    logsTable.addUserAction (getString("RAS_LOGS_ACTIONS_CREATE_TEST"),
       		 "RAS_LOGS_ACTIONS_CREATE_TEST",  
			 "WTABLE_ACTION_ITEM",  
			 userActionListener);    
    logsTable.setUserActionVisible("RAS_LOGS_ACTIONS_CREATE_TEST", true);
    				      
    LogUtilities.logExit( this, "addUserActions()", null );
  }
  
  private Date combineDateTime (Date date, Date time){

    Calendar cd = Calendar.getInstance();
    Calendar ct = Calendar.getInstance();
    cd.setTime(date);
    ct.setTime(time);
    // Overwrite date components in ct with ones from cd.
    ct.set(Calendar.MONTH, cd.get(Calendar.MONTH));
    ct.set(Calendar.DAY_OF_MONTH, cd.get(Calendar.DAY_OF_MONTH));
    ct.set(Calendar.YEAR, cd.get(Calendar.YEAR));
    // Return a date with the date and time values adjusted.
    return ct.getTime();
  }
  
  private void configLogsTable ()
  throws ConsoleException
  {
    LogUtilities.logEntry( this, "configLogsTable()", null);
    EssTable logsTable = getLogsTable ();
    // The selection listener is attached to the table model rather than to the EssTable, so
    // selection changes in the model drive which actions are visible.
    getModel().getLogsTableModel().addListSelectionListener( new SelectionListener() );		
    logsTable.setRowsPerPage ( 10 );
	// single selection
	logsTable.setSelectionMode( 0 );
    addUserActions();
    LogUtilities.logExit( this, "configLogsTable()", null );
  }
  
  /**
   * Handles hyperlink clicks in table cells. It first fetches the storage unit name map and stops
   * with a message page when that map is empty or cannot be read, so no hyperlink task starts
   * without storage units. The request's COLUMN_ID picks the handler, and COLUMN_CONTEXT_INFO
   * carries the clicked cell's value: a message ID for the message column, or a storage unit for
   * the storage unit column.
   */
  private class HyperlinkCommandListener implements ICommandListener {

		/**
		 * handles events from the command listener.
		 */
		public void commandPerformed (CommandEvent cEvent) {
			
		  LogUtilities.logEntry( this, "commandPerformed(CommandEvent cEvent)",null);
		  // First verify that storage units are even available.
		  try {
			  HashMap map = RasUtilities.getSUNameMap(
			  		   getModel().getEssDomainManager());
			  if ( 0 == map.size() ) {
			      showMessagePage(
			              cEvent, new ConsoleMessage ( RasGuiMessageConstants.MONITOR_SYSTEM_SU_UNAVALIABLE  ));
			      		return;
			  }
		  } catch ( ConsoleException e ) {
			  // unexpected error
		      LogUtilities.logError( this, "Attempt to verify storage unit availibility", e);
			  showMessagePage ( cEvent, e );
			  return;
		  }
		    
		  // Both request parameters are trimmed before use, so surrounding whitespace does not
		  // affect the column match or the value passed on.
		  String columnId = cEvent.getTriggerContext().getRequest().getParameter (
	                  "COLUMN_ID" ).trim();
		  String columnContentValue = cEvent.getTriggerContext().getRequest().getParameter (
	                  "COLUMN_CONTEXT_INFO" ).trim();
		  LogUtilities.log ( this, "Column ID for pressed hyperlink is: " + columnId, null );
		  LogUtilities.log ( this, "Column Value for pressed hyperlink is: " + columnContentValue, null );
		  
		  if (columnId.equals("RAS_LOGS_COLUMN_MESSAGE_ID")) {
			  // Launch log details.
			  try {
				  launchLogDetailsTask( cEvent, columnContentValue);
			   } catch ( ConsoleException e ) {
				  LogUtilities.logError( this, "Attempt to launch Logs details task failed", e);
				  showMessagePage ( cEvent, e );
			  }
		  } else if (columnId.equals("RAS_CMN_STATIC_TEXT_STORAGE_UNIT")) {
			  try {
			   	  // The model turns the storage unit value from the cell into task parameters, and
			   	  // the storage unit properties task is then launched in context with them.
			   	  Hashtable params = getModel().getParamsForSUProps(columnContentValue);
			   	  launchTaskInContext( cEvent, "essunits.EssUnitPropsAdapter", params );
			  	  } catch ( ConsoleException e ) {
				  LogUtilities.logError( this, "Attempt to launch Storage Unit properties task failed", e);
			      showMessagePage ( cEvent, e );
			  }			  
		  } else {
		      // Column ID is not known.  Just log it.
			  LogUtilities.logError( this, "commandPerformed(CommandEvent cEvent) No handler for column ID: "
		                    + columnId, null);
		  }
		  LogUtilities.logExit( this, "commandPerformed(CommandEvent cEvent)",null);
		}
	};
	
	/**
	 * Keeps the action list in step with the selection. With no row selected, only Create Test is
	 * shown. With a row selected, Details is shown, and Close is shown unless column 6 of that row
	 * equals the localized closed text. For example, a row whose column 6 reads the
	 * RAS_CMN_STATIC_TEXT_CLOSED text hides Close, while a row with any other state text shows it.
	 */
	private class SelectionListener implements IExtendedListSelectionListener {

  		/**
   		 * Handles selected change event
   		 */
  		public void valueChanged( ExtendedListSelectionEvent elsEvent )	{	      	      
		    LogUtilities.logEntry( this, "valueChanged"
		   		+"(ExtendedListSelectionEvent elsEvent)", null );
		  		   	
		    EssTable lTable = null;
		    	
		    try {
	   			// If the table cannot be obtained, the error is only logged and the action
	   			// visibility is left as it was.
	   			lTable = getLogsTable();
	   	    } catch (ConsoleException e) {
   				LogUtilities.logError ( this, "valueChanged()", e );
   	   		}
	   	   	if (lTable != null) {
	   	   		// No rows selected
	   	   		if (0 == lTable.getSelectedRowCount()) {

	   	   			lTable.setUserActionVisible("RAS_LOGS_ACTIONS_DETAILS", false);
	   	   			lTable.setUserActionVisible("RAS_LOGS_ACTIONS_CLOSE", false);
	   	   			lTable.setUserActionVisible("RAS_LOGS_ACTIONS_CREATE_TEST", true);
	   			}	
   				// A row is selected.
	   			else {
	   				lTable.setUserActionVisible("RAS_LOGS_ACTIONS_DETAILS", true);
	   				// Check problem state: closed or open, to see if close menu should be enabled.
	   				int selectedRow = lTable.getSelectedRow();
	   				// The check compares the displayed, localized string, so it matches only when
	   				// the model fills column 6 with the same resource text that getString returns
	   				// here.
	   				EssTableStringCellInfo cell = (EssTableStringCellInfo) lTable.getValueAt(selectedRow, 6);
	   				String problemStateString = cell.getValue().toString();
	   				
	   				if (problemStateString.equals(getString("RAS_CMN_STATIC_TEXT_CLOSED"))) {
	   					lTable.setUserActionVisible("RAS_LOGS_ACTIONS_CLOSE", false);
	   				} else {
	   					lTable.setUserActionVisible("RAS_LOGS_ACTIONS_CLOSE", true);
	   				}
	   					
	   				lTable.setUserActionVisible("RAS_LOGS_ACTIONS_CREATE_TEST", true);	
	   			}
	   	   	}
	   	   	LogUtilities.logExit( this, "valueChanged"+"(ExtendedListSelectionEvent elsEvent)", null );
	   	}
  	};

  	/**
  	 * Builds the details task parameters from the model and adds the message ID under
  	 * COLUMN_CONTEXT_INFO, the same key the hyperlink request uses, before launching the log
  	 * details task in context.
  	 */
  	private void launchLogDetailsTask(CommandEvent cEvent, String messageID) throws ConsoleException {
		LogUtilities.logEntry( this, "launchLogDetailsTask(CommandEvent cEvent, String messageID)", null);
		
		System.out.println("LAUNCH LOGS DETAILS MESSAGEID: " + messageID);
		
		Hashtable param = getModel().getParamsForLogDetails(messageID);
		param.put("COLUMN_CONTEXT_INFO", messageID);		
	  	try {
	  		launchTaskInContext ( cEvent, 
	      			"logs.LogDetailsAdapter", 
	      			param );
	    } catch ( ConsoleException e ) {
	    	// A launch failure is logged here and rethrown, so the callers' catch blocks
	    	// show it to the user.
	    	LogUtilities.logError( this, "launchLogDetailsTask(CommandEvent cEvent)", e);
	    	throw e;
		}
		LogUtilities.logExit( this, "launchLogDetailsTask(CommandEvent cEvent, String messageID)", null);
	}
  	
	/**
	 * Dispatches table actions by trimmed command name. Details reads the message ID from column 1
	 * of the selected row, while Close and Create Test only show a confirmation page. Whatever the
	 * command, including an unrecognised one, refreshData runs afterwards, so the table reloads
	 * when the confirmation page is shown and not after the long running task ends.
	 */
	private class UserActionCommandListener implements ICommandListener {
		
		/**
		 * commandPerformed event of the ICommandListener.
		 */
		public void commandPerformed (CommandEvent cEvent) {
			LogUtilities.logEntry( this, "commandPerformed(CommandEvent cEvent)", null);
    		String command = cEvent.getCommandName().trim();
    		LogUtilities.log(this, "Command is: " + command, null );
    		if (command.equals("RAS_LOGS_ACTIONS_CREATE_TEST")) {
    			createTest (cEvent);
    		} else if (command.equals("RAS_LOGS_ACTIONS_DETAILS")) {
    			EssTableStringCellInfo cell =  null;
    			// Reads the logsTable field directly, which has a value only after getLogsTable
    			// has run, as create() ensures through configLogsTable.
    			int selectedRow = logsTable.getSelectedRow();
				cell = (EssTableStringCellInfo) logsTable.getValueAt(selectedRow, 1);    		    	
		    	try {
		    		launchLogDetailsTask( cEvent, cell.getValue().toString());
		    	} catch ( ConsoleException e ) {
		    		LogUtilities.logError( this, "Attempt to launch Logs details task failed", e);
		    	  	showMessagePage ( cEvent, e );
		    	}
    		} else if (command.equals("RAS_LOGS_ACTIONS_CLOSE")) {
    			closeEntry(cEvent);
    		}
    		refreshData(10, cEvent);
    		LogUtilities.logExit( this, "commandPerformed(CommandEvent cEvent)", null);
    	}                            
		
		/**
		 * Reads the message ID from column 1 of the selected row right away. It then shows a
		 * page-replacing confirmation whose Continue and Cancel buttons share one anonymous
		 * listener.
		 */
		private void closeEntry(CommandEvent cEvent) {
			int closeRow = logsTable.getSelectedRow();
			final String closeMessageID = ((EssTableStringCellInfo) logsTable.getValueAt(closeRow, 1)).getValue().toString();
			ICommandListener commandListener = new ICommandListener() {
				public void commandPerformed (CommandEvent cEvent) {
					String command = cEvent.getCommandName();
					// The confirmation page is closed before the button is checked, so both
					// Continue and Cancel dismiss it.
					closeMessagePage (cEvent);
					if(command.equals("CONTINUE_BUTTON")) {
						try {
							Hashtable params = new Hashtable();
			    			// The row is read when Close was chosen, not when Continue is pressed,
			    			// so the entry closed is the row selected when Close was chosen.
			    			// Column 1 is the same column the Details action reads.
			    			params.put("COLUMN_CONTEXT_INFO", closeMessageID );
			    			// This call will automatically run the long running task.
							launchLongRunningTask( cEvent.getTriggerContext(), "closeLogEntry", params);
							// The page is marked dirty only after a successful launch; if the
							// launch fails, this step is skipped and the error is added to the
							// page.
							setDirty ( cEvent.getTriggerContext() );
						} catch ( ConsoleException e ) {
							LogUtilities.logError( this, "closeEntry", e );
							addMessage ( e );
						}
					} else { // User pressed cancel button.
						LogUtilities.log(this, "commandPerformed()", "comfirmation canceled");
					}
				}
			};    	
			ConsoleMessage confirmCreateTestMsg = new ConsoleMessage(RasGuiMessageConstants.LOGS_CONFIRM_CLOSE);
			confirmCreateTestMsg.setMsgType("MESSAGE.PAGE_REPLACE");
			confirmCreateTestMsg.addButton("CONTINUE_BUTTON", "CONTINUE_BUTTON", commandListener);
			confirmCreateTestMsg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
			showMessagePage(cEvent, confirmCreateTestMsg);	    	
		}
    	
		/**
		 * Same confirmation flow as closeEntry, but the parameters come from getParamsForLRT
		 * inside the Continue handler. They therefore reflect the filter selections at the moment
		 * Continue is pressed, not when Create Test was chosen.
		 */
		private void createTest(CommandEvent cEvent) {
			ICommandListener commandListener = new ICommandListener() {
				public void commandPerformed (CommandEvent cEvent) {
					String command = cEvent.getCommandName();
					closeMessagePage (cEvent);
					if(command.equals("CONTINUE_BUTTON")) {
						try {
							Hashtable params = getParamsForLRT();
							// This call will automatically run the long running task.
							launchLongRunningTask( cEvent.getTriggerContext(), "createTestLogEntry", params);
							setDirty ( cEvent.getTriggerContext() );
    		  	    		} catch ( ConsoleException e ) {
    		    				LogUtilities.logError( this, "closeEntry", e );
	    			    		addMessage ( e );
		    			}
					} else { // User pressed cancel button.
						LogUtilities.log(this, "commandPerformed()", "create test message canceled");
					}
				}
			};    	
			ConsoleMessage confirmCreateTestMsg = new ConsoleMessage(RasGuiMessageConstants.LOGS_CONFIM_CREATE_TEST);
			confirmCreateTestMsg.setMsgType("MESSAGE.PAGE_REPLACE");
			confirmCreateTestMsg.addButton("CONTINUE_BUTTON", "CONTINUE_BUTTON", commandListener);
			confirmCreateTestMsg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
			showMessagePage(cEvent, confirmCreateTestMsg);	    	
		}
	};

    /**
     * Refreshes the page data.
     */
    public void refreshData(int i, CommandEvent cEvent) {
    	// Both arguments are ignored; every call reloads through refreshCustom.
    	refreshCustom();
    }

    /**
     * Post action after refresh; does nothing.
     */
    public void postRefresh() throws ConsoleException {}

    /**
     * Pre action when refresh is being called.
     */
    public void preRefresh() throws ConsoleException {
		// Updates the mediator's time before the refresh component refreshes; postRefresh adds
		// nothing after it.
		getGeneralComp().updateTime();
	}
    
    /**
     * Sorts the table by date
     * 
     */
    public void sortTableByDate() throws ConsoleException {
		// Restores the default comparators, then looks up the date column's model index by its
		// localized header. That index is converted to a view index before sorting, so the sort
		// lands on the date column even when the view order differs from the model order.
		LogUtilities.logEntry( this, "sortTableByDate()", "");

		//Sort by date column.
		EssTableUtilities.setDefaultComparators(getLogsTable());

		// Update sort index and direction.
		int columnIndexNumber = ((LogsTableModel)getLogsTable().getModel()).getColumnIndex(getString("RAS_LOGS_COLUMN_DATE"));
		getLogsTable().setSortedColumn(getLogsTable().convertColumnIndexToView(columnIndexNumber),true);

		LogUtilities.logExit( this, "sortTableByDate()", "");
    }
    
    /**
     * Removes the sort from the table.
     */
    public void unsortTableByDate() throws ConsoleException {
		// Nulls the comparators and clears every sorted column; getLogsTable calls this before the
		// date sort so a new table starts unsorted.
		LogUtilities.logEntry( this, "unsortTableByDate()", "");
		EssTableUtilities.setComparatorsToNull(getLogsTable());
		getLogsTable().clearSortedColumns();
		LogUtilities.logExit( this, "unsortTableByDate()", "");
    }
    
    // Table feature flags.
    private final int features = 1967;
    
	/**
	 * Set only by getLogsTable and read directly by UserActionCommandListener; it stays null until
	 * create() or another getLogsTable call builds the table.
	 */
	private EssTable logsTable;
	private WComboBox severityChooser;
	private WComboBox statusChooser;
	private WComboBox storageComplexChooser;
	private WComboBox storageUnitChooser;
	
	private WDateChooser fromDateChooser;
	private WDateChooser toDateChooser;
	private WTextComponent refreshText;
	private WTimeChooser fromTimeChooser;
	private WTimeChooser toTimeChooser;
	private WBoxLayout boxLayout;
	private WBoxLayout boxLayout2;
}
