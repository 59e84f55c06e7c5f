/*
 * Builds a read-only page for one log problem. It shows a header grid (message ID, message,
 * action), a grid of problem and storage attributes, and either a FRU table or a volume label and
 * text, chosen by the model's data-loss flag. createContainer lays the page out once, using lazily
 * built field components. refresh later rewrites their text from the model's current problem, or
 * blanks them when there is none, and redoes the table/volume choice. Four table actions are
 * registered once and their visibility is recomputed on refresh and on selection changes. Clicking
 * an action routes through UserActionCommandListener, which launches a task, opens properties, or
 * shows a confirmation page that acts on the selected FRU.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.ras.constants.RasGuiMessageConstants;
import com.ibm.storage.console.ess.ras.utils.RasPsUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIProblem;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

import java.text.DateFormat;
import java.util.Hashtable;

/**
 * Page showing the details of a single log entry.
 */
public class LogDetailsPage extends EssFormPage {


	// feature flags of the log details table
	private final int features = 1964;

    
	/**
	 * Returning null means this page gives no context when it is saved as a favorite.
	 */
	public Hashtable getContextForFavorites() {
		return null;
	}


	/**
	 * Builds the table once from the model's log details table model and the features flags, then
	 * returns the same instance. setTableAndTextVolumeLayout's contains, add and remove checks
	 * rely on always getting that one object. Entry and exit are logged under the name
	 * getLogsTable().
	 */
	public EssTable getLogDetailsTable() throws ConsoleException {
		LogUtilities.logEntry(this,"getLogsTable()", null);
		if ( logDetailsTable == null ){
			logDetailsTable = new EssTable(getModel().getLogDetailsTableModel(), features,
				new CommandListener(), getLocale(), getConsole());
		}
		LogUtilities.logExit(this,"getLogsTable()", null);
		return logDetailsTable;
	}

	
	/**
	 * Casts the inherited m_model, so the page's model must be a LogDetailsModel or this throws
	 * ClassCastException.
	 */
	public LogDetailsModel getModel() {
		LogUtilities.logEntry(this,"getModel()", null);
		LogUtilities.logEntry(this,"getModel()", null);
	    return(LogDetailsModel)m_model;
	}


	/**
	 * Lays out the fields, table and volume row only when the model has a problem. With no
	 * problem, only the button type is set and the empty main layout is added. The table and the
	 * volume row are both added first, and setTableAndTextVolumeLayout then removes one of them or
	 * hides the other.
	 */
	public WContainer createContainer() throws ConsoleException {
		LogUtilities.logEntry(this,"create()", null);
		setUserAssistanceText("RUA_LOG_DETAILS_UA_INSTRUCTIONS");

		NIProblem logDetails = getModel().getProblem();
		if( null != getModel().getProblem()) {
			// logDetails holds the same problem that the null check below tests, so this
			// dereference runs only when that check passes.
			NIESSID endpoint = logDetails.getId().getESS();
			getModel().getEssDomainManager().getDomain(endpoint);
			// add the top panel of static text fields
			WGridLayout upperLayout1 = new WGridLayout(3,2);
			upperLayout1.setGap(10);
			upperLayout1.setWidth(null);

			upperLayout1.add(RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_MESSAGE_ID")));
			upperLayout1.add(getMessageIdField());

			WTextComponent messageHeader = RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_MESSAGE"));
	        upperLayout1.add(messageHeader);
            // The message and action labels are aligned top-left beside their values.
            upperLayout1.setAlignment(messageHeader,"topleft");
			upperLayout1.add(getMessageField());
            // getMessageField() returns the cached component built on the line above, so the
            // alignment applies to the component already added.
            upperLayout1.setAlignment(getMessageField(),"topleft");

			WTextComponent messageHeader2 = RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_ACTION"));
	        upperLayout1.add(messageHeader2);
            upperLayout1.setAlignment(messageHeader2,"topleft");
			upperLayout1.add(getActionField());
            upperLayout1.setAlignment(getActionField(),"topleft");

			getMainLayout().add(upperLayout1);

			// add the next panel of static text fields
			WGridLayout upperLayout3 = new WGridLayout(5,4);
			upperLayout3.setGap(10);
			upperLayout3.setWidth(null);

			upperLayout3.add(RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_TYPE")));
			upperLayout3.add(getTypeField());
			upperLayout3.add(RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_ERROR_CODE")));
			upperLayout3.add(getErrorCodeField());

			upperLayout3.add(RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_SEVERITY")));
			upperLayout3.add(getSeverityField());
			upperLayout3.add(RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_STATUS")));
			upperLayout3.add(getStateField());

			upperLayout3.add(RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_FIRST_OCCURENCE")));
			upperLayout3.add(getFirstOccurenceField());
			upperLayout3.add(RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_NUM_OCCURENCES")));
			upperLayout3.add(getOccurencesField());

			upperLayout3.add(RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_LAST_OCCURENCE")));
			upperLayout3.add(getLastOccurenceField());

			upperLayout3.add(RasPsUtilities.createBoldTextComponent(getString("RAS_CMN_STATIC_TEXT_STORAGE_UNIT")));
			upperLayout3.add(getStorageUnitNameField());

			upperLayout3.add(RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_STATIC_TEXT_MACHINE_TYPE_MODEL")));
			upperLayout3.add(getTypeModelField());

			upperLayout3.add(RasPsUtilities.createBoldTextComponent(getString("RAS_CMN_STATIC_TEXT_STORAGE_COMPLEX")));
			upperLayout3.add(getStorageComplexNameField());

			getMainLayout().add(upperLayout3);

			// add the FRU Table and Volume Text Field
			getMainLayout().add(getLogDetailsTable());
			// The volume row is always built and added. When there is no data loss it stays in the
			// layout with its components hidden, rather than being removed.
			getVolumeAndTrackLayout().add(getVolumeLabel());
			getVolumeAndTrackLayout().add(getVolumeText());
			getMainLayout().add(getVolumeAndTrackLayout());
			
			// set the visibility of the table and txt field for text volume
			setTableAndTextVolumeLayout();

			// configure the table
			configLogDetailsTable();
		}
		setButtonsType(1);
		
		// The main layout is both attached to the page and returned, so callers get the same
		// container the page shows.
		add(getMainLayout());
    	LogUtilities.logExit(this,"create()",null);
		return getMainLayout();
	}


	/**
	 * @return the mainLayout
	 */
	public WBoxLayout getMainLayout() {
		// Built once as a vertical box with a 10-pixel gap. A layout passed to setMainLayout
		// replaces it, and only a null one makes this build a fresh box.
		if( mainLayout == null){
			mainLayout = new WBoxLayout("vertical" );
 			mainLayout.setGap(10);mainLayout.setWidth(null);
		}
		return mainLayout;
	}

	/**
	 * Horizontal row holding the volume label and its value, laid out side by side with a 10-pixel
	 * gap.
	 */
	public WBoxLayout getVolumeAndTrackLayout() {
		if ( volumeAndTrackLayout == null){
			volumeAndTrackLayout = new WBoxLayout("horizontal" );
			volumeAndTrackLayout.setGap(10);volumeAndTrackLayout.setWidth(null);
		}
		return volumeAndTrackLayout;
	}

	/**
	 * @param layout the mainLayout to set
	 */
	public void setMainLayout( WBoxLayout layout) {
		this.mainLayout = layout;
	}

	private WBoxLayout mainLayout = null;
	private WBoxLayout volumeAndTrackLayout = null;

	private WTextComponent volumeLabel;
	private WTextComponent volumeText;
	private EssTable logDetailsTable;


	/**
	 * Because each field getter builds its component only once, new values must be pushed here
	 * with setText. Both branches set the same 13 fields. A ConsoleException part way through is
	 * logged and shown on the page, and any fields already updated keep their new text.
	 */
	public void refresh() {
		try {
			if( null != getModel().getProblem()) {
				getMessageIdField().setText(getModel().getProblem().getId().getId());

				getMessageField().setText(LogsUtilities.getMessageForCode(
					getConsoleResource(), getModel().getProblem().getCode(),
					getModel().getProblem().getFRUList(), getModel().getDomain()));
				
				getActionField().setText(LogsUtilities.getActionForCode(
					getConsoleResource(), getModel().getProblem().getCode(),
					getModel().getProblem().getFRUList(), getModel().getDomain()));

				getTypeField().setText(LogsUtilities.getStringForType(
					getConsoleResource(), getModel().getProblem().getType()));

				// The code is shown as uppercase hex. For example, 171 becomes "ab" and then "AB",
				// and -1 becomes "FFFFFFFF" because toHexString treats the int as unsigned.
				getErrorCodeField().setText(Integer.toHexString(getModel().getProblem().getCode()).toUpperCase());

				// getStringForSeverity returns an array, and only its first element is displayed.
				getSeverityField().setText(LogsUtilities.getStringForSeverity(
					getConsoleResource(), getModel().getProblem().getSeverity())[0]);
				
				getStateField().setText(LogsUtilities.getLogStateText(getConsoleResource(),
					getModel().getProblem().getCurrentState()));
				
				// A new DateFormat is created for each call, formatting the date and time in FULL
				// style for the page locale.
				getFirstOccurenceField().setText(DateFormat.getDateTimeInstance(
					DateFormat.FULL, DateFormat.FULL, getLocale()).format(
						getModel().getProblem().getFirstOccurrence()));

				getOccurencesField().setText(Integer.toString(getModel().getProblem().getOccurrences()));
				
				getLastOccurenceField().setText(DateFormat.getDateTimeInstance(
					DateFormat.FULL, DateFormat.FULL, getLocale()).format(
						getModel().getProblem().getLastOccurrence()));
				
				// These three values come straight from the model rather than from the problem.
				getStorageUnitNameField().setText(getModel().getSUName());
				getTypeModelField().setText(getModel().getTypeModel());
				getStorageComplexNameField().setText(getModel().getStorageComplexName());
			}
			else {
				getMessageIdField().setText("");
				getMessageField().setText("");
				getActionField().setText("");
				getTypeField().setText("");
				getErrorCodeField().setText("");
				getSeverityField().setText("");
				getStateField().setText("");
				getFirstOccurenceField().setText("");
				getOccurencesField().setText("");
				getLastOccurenceField().setText("");
				getStorageUnitNameField().setText("");
				getTypeModelField().setText("");
				getStorageComplexNameField().setText("");
			}
			// Resets action visibility from the row count, which drops any visibility set earlier
			// by a row selection. It then re-chooses table or volume in case the data-loss flag
			// changed.
			updateUserActions();
			setTableAndTextVolumeLayout();			
			LogUtilities.log(this, "refresh", 
					"getMessageIdField(  ) = " + getMessageIdField().getText() +
					"     getMessageField(  ) = " + getMessageField().getText() +	             
					"     getActionField(  ) = " + getActionField().getText() +
					"     getTypeField(  ) = " + getTypeField().getText() +
					"     getErrorCodeField(  ) = " + getErrorCodeField().getText() +
					"     getSeverityField(  ) = " + getSeverityField().getText() +
					"     getStateField(  ) = " + getStateField().getText() +
					"     getFirstOccurenceField(  ) = " + getFirstOccurenceField().getText() +
					"     getLastOccurenceField(  ) = " + getLastOccurenceField().getText() +
					"     getStorageUnitNameField(  ) = " + getStorageUnitNameField().getText() +
					"     getTypeModelField(  ) = " + getTypeModelField().getText() +
					"     getStorageComplexNameField(  ) = " + getStorageComplexNameField().getText() );
		} catch (ConsoleException e) {
			LogUtilities.logError(this,"refresh",e);
			addMessage(e);
		}
	}
	
	/**
	 * When the model reports data loss, the FRU table is removed and the volume label and text are
	 * shown, filled with the model's FRU location. Otherwise the table is put back if missing and
	 * the volume parts are hidden. The contains checks keep the table from being added twice or
	 * removed when it is absent.
	 */
	private void setTableAndTextVolumeLayout() throws ConsoleException {
		if ( getModel().isDataLoss()  ) {
			if ( getMainLayout().contains(getLogDetailsTable()))
				getMainLayout().remove(getLogDetailsTable());
			getVolumeLabel().setVisible(true);
			getVolumeText().setVisible(true);
			getVolumeText().setText(getModel().getFRULocation());
		}
		else {
			if ( !getMainLayout().contains(getLogDetailsTable()))
				getMainLayout().add(getLogDetailsTable());
			getVolumeLabel().setVisible(false);
			getVolumeText().setVisible(false);
		}
	}
	
	private WTextComponent getVolumeLabel() {
		if (null == volumeLabel) {
			// The bold label is the localized volume number text followed by " : ". It is built
			// once and only toggled visible afterwards.
			volumeLabel = RasPsUtilities.createBoldTextComponent(getString("RAS_LOG_DETAILS_VOLUME_NUMBER") + " : ");
		}
		return volumeLabel;
	}
	
	private WTextComponent getVolumeText() {
		if (null == volumeText) {
			// Starts empty; setTableAndTextVolumeLayout fills it with the FRU location when data
			// loss is reported.
			volumeText = PsUtilities.createTextComponent("");
		}
		return volumeText;
	}


	private WTextComponent action = null;
	/**
	 * Like the other field getters below, this builds the component from the model's problem on
	 * the first call only. With no problem set, that first call builds an empty component
	 * instead. Later calls return the same component, so updated values
	 * arrive only through setText in refresh.
	 */
	protected WTextComponent getActionField() throws ConsoleException {
		LogUtilities.logEntry(this,"getActionField", "" + getModel().getProblem());
	    if( null == action && null == getModel().getProblem()) action = RasPsUtilities.createTextComponent("");
	    if( null == action) {
	    	// The action text is derived from the problem code, its FRU list and the model's
	    	// domain, just as refresh derives it.
	    	action = RasPsUtilities.createTextComponent(LogsUtilities.getActionForCode(
				getConsoleResource(), getModel().getProblem().getCode(),
				getModel().getProblem().getFRUList(), getModel().getDomain()));
	    }
	    return action;
	  }

	private WTextComponent errorCode = null;
	protected WTextComponent getErrorCodeField() throws ConsoleException {
	    LogUtilities.logEntry(this,"getErrorCodeField", "" + getModel().getProblem());
	    if( null == errorCode && null == getModel().getProblem()) errorCode = RasPsUtilities.createTextComponent("");
	    if( null == errorCode) {
	      // Uses the same uppercase hex conversion of the code as refresh, so the first display
	      // matches later refreshes.
	      errorCode = RasPsUtilities.createTextComponent(Integer.toHexString(getModel().getProblem().getCode()).toUpperCase());
	    }
	    return errorCode;
	  }

	private WTextComponent firstOccurence = null;
	protected WTextComponent getFirstOccurenceField() throws ConsoleException {
	    LogUtilities.logEntry(this,"getErrorCodeField", "" + getModel().getProblem());
	    if( null == firstOccurence && null == getModel().getProblem()) firstOccurence = RasPsUtilities.createTextComponent("");
	    if( null == firstOccurence) {
			// The first occurrence uses FULL date and time style in the page locale, the same
			// format refresh applies.
			String firstOccur = DateFormat.getDateTimeInstance(
				DateFormat.FULL, DateFormat.FULL, getLocale()).format(
					getModel().getProblem().getFirstOccurrence());
			firstOccurence = RasPsUtilities.createTextComponent(firstOccur);
	    }
	    return firstOccurence;
	}

	private WTextComponent lastOccurence = null;
	protected WTextComponent getLastOccurenceField() throws ConsoleException {
	    LogUtilities.logEntry(this,"getLastOccurenceField", "" + getModel().getProblem());
	    if( null == lastOccurence && null == getModel().getProblem()) lastOccurence = RasPsUtilities.createTextComponent("");
	    if( null == lastOccurence) {
			String lastOccur = DateFormat.getDateTimeInstance(
				DateFormat.FULL, DateFormat.FULL, getLocale()).format(
					getModel().getProblem().getLastOccurrence());
			lastOccurence = RasPsUtilities.createTextComponent(lastOccur);
	    }
	    return lastOccurence;
	}
	
	private WTextComponent message = null;
	protected WTextComponent getMessageField() throws ConsoleException {
	    LogUtilities.logEntry(this,"getMessageField", "" + getModel().getProblem());
	    if( null == message && null == getModel().getProblem()) message = RasPsUtilities.createTextComponent("");
	    if( null == message) {
	    	message = RasPsUtilities.createTextComponent(LogsUtilities.getMessageForCode(
				getConsoleResource(), getModel().getProblem().getCode(),
				getModel().getProblem().getFRUList(), getModel().getDomain()));
	    }
	    return message;
	  }

	private WTextComponent messageId = null;
	protected WTextComponent getMessageIdField() {
	    LogUtilities.logEntry(this,"getMessageIdField", "()");
	    if( null == messageId && null == getModel().getProblem()) messageId = RasPsUtilities.createTextComponent("");
	    if( null == messageId) {
	    	// Shows the inner id of the problem's identifier, the same value refresh writes.
	    	messageId = RasPsUtilities.createTextComponent(getModel().getProblem().getId().getId());
	    }
	    return messageId;
	}

	
	private WTextComponent occurences = null;
	protected WTextComponent getOccurencesField() throws ConsoleException {
	    LogUtilities.logEntry(this,"getOccurencesField", "" + getModel().getProblem());
	    if( null == occurences && null == getModel().getProblem()) occurences = RasPsUtilities.createTextComponent("");
	    if( null == occurences) {
	      // Integer.toString gives the plain decimal count, for example 3 becomes "3".
	      occurences = RasPsUtilities.createTextComponent(Integer.toString(getModel().getProblem().getOccurrences()));
	    }
	    return occurences;
	  }

	
	private WTextComponent severity = null;
	protected WTextComponent getSeverityField() throws ConsoleException {
	    LogUtilities.logEntry(this,"getSeverityField", "" + getModel().getProblem());
	    if( null == severity && null == getModel().getProblem()) severity = RasPsUtilities.createTextComponent("");
	    if( null == severity) {
	      // As in refresh, only the first element of the severity string array is shown.
	      severity = RasPsUtilities.createTextComponent(LogsUtilities.getStringForSeverity(
				getConsoleResource(), getModel().getProblem().getSeverity())[0]);
	    }
	    return severity;
	}

	
	private WTextComponent state = null;
	protected WTextComponent getStateField() throws ConsoleException {
	    LogUtilities.logEntry(this,"getStateField", "" + getModel().getProblem());
	    if( null == state && null == getModel().getProblem()) state = RasPsUtilities.createTextComponent("");
	    if( null == state) {
	      state = RasPsUtilities.createTextComponent(LogsUtilities.getLogStateText(getConsoleResource(),
		    getModel().getProblem().getCurrentState()));
		}
	    return state;
	}

	private WTextComponent storageComplexName = null;
	protected WTextComponent getStorageComplexNameField() throws ConsoleException {
	    LogUtilities.logEntry(this,"getStorageComplexNameField", "" + getModel().getProblem());
	    // Unlike the problem-based getters, this one does not check for a problem, so its first
	    // value always comes from the model's storage complex name.
	    if( null == storageComplexName) {
	      storageComplexName = RasPsUtilities.createTextComponent(getModel().getStorageComplexName());
		}
	    return storageComplexName;
	}

	private WTextComponent storageUnitName = null;
	protected WTextComponent getStorageUnitNameField() throws ConsoleException {
		    LogUtilities.logEntry(this,"getStorageUnitNameField", "" + getModel().getProblem());
		    // Built from the model's storage unit name whether or not a problem is set.
		    if( null == storageUnitName) {
		    	storageUnitName = RasPsUtilities.createTextComponent(getModel().getSUName());
			}
		    return storageUnitName;
		}

	private WTextComponent type = null;
	protected WTextComponent getTypeField() throws ConsoleException {
	    LogUtilities.logEntry(this,"getTypeField", "" + getModel().getProblem());
	    if( null == type && null == getModel().getProblem()) type = RasPsUtilities.createTextComponent("");
	    if( null == type) {
	      // Builds the localized text for the problem type through LogsUtilities.
	      type = RasPsUtilities.createTextComponent(LogsUtilities.getStringForType(
				getConsoleResource(), getModel().getProblem().getType()));
		}
	    return type;
	}

	private WTextComponent typeModel = null;
	protected WTextComponent getTypeModelField() throws ConsoleException {
	    LogUtilities.logEntry(this,"getTypeModelField", "" + getModel().getProblem());
	    // Built from the model's type/model string whether or not a problem is set.
	    if( null == typeModel) {
	      typeModel = RasPsUtilities.createTextComponent(getModel().getTypeModel());
		}
	    return typeModel;
	}

	/**
	 * Apply does nothing and always reports success. onOk delegates here, so changing this changes
	 * OK as well.
	 */
	public boolean onApply(CommandEvent cEvent) throws ConsoleException {
		return true;
	}


	/**
	 * Cancel does nothing and always reports success.
	 */
	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		return true;
	}

	
	public boolean onOk(CommandEvent cEvent) throws ConsoleException {
		return onApply(cEvent);
	}


	/**
	 * Registers the four actions, each with its own UserActionCommandListener. Only the order
	 * action can start visible, and only when the table has rows. For example, with 0 rows all
	 * four are hidden, and with 5 rows only the order action shows. The command id passed with
	 * each action is the name UserActionCommandListener matches on.
	 */
	private void addUserActions() throws ConsoleException {
		LogUtilities.logEntry(this,"addUserActions()", null);
		EssTable ldTable = getLogDetailsTable();
		boolean isTableNotEmpty = (ldTable.getRowCount() > 0);
		ldTable.addUserAction(
			this.getString("RAS_LOG_DETAILS_ACTION_ORDER"),
			"RAS_LOG_DETAILS_ACTION_ORDER",
			"WTABLE_ACTION_ITEM",
			new UserActionCommandListener());
		ldTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_ORDER", isTableNotEmpty);

		ldTable.addUserAction(
			this.getString("RAS_LOG_DETAILS_ACTION_MAINTENANCE"),
			"RAS_LOG_DETAILS_ACTION_MAINTENANCE",
			"WTABLE_ACTION_ITEM",
			new UserActionCommandListener());
		ldTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_MAINTENANCE", false);
		
		ldTable.addUserAction(
			this.getString("RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE"),
			"RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE",
			"WTABLE_ACTION_ITEM",
			new UserActionCommandListener());
		ldTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", false);

		ldTable.addUserAction(
			this.getString("RAS_LOG_DETAILS_ACTION_BRING_ONLINE"),
			"RAS_LOG_DETAILS_ACTION_BRING_ONLINE",
			"WTABLE_ACTION_ITEM",
			new UserActionCommandListener());
		ldTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", false);

		LogUtilities.logExit(this,"addUserActions()", "isTableNotEmpty = " + isTableNotEmpty);
	}

	
	/**
	 * Applies the same visibility as addUserActions without adding anything, so it needs the
	 * actions already registered by configLogDetailsTable.
	 */
	private void updateUserActions() throws ConsoleException {
		LogUtilities.logEntry(this,"updateUserActions()", null);
		EssTable ldTable = getLogDetailsTable();
		boolean isTableNotEmpty = (ldTable.getRowCount() > 0);
		ldTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_ORDER", isTableNotEmpty);
		ldTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_MAINTENANCE", false);
		ldTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", false);
		ldTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", false);
		LogUtilities.logExit(this,"updateUserActions()", "isTableNotEmpty = " + isTableNotEmpty);
	}


	/**
	 * The selection listener is attached to the table model rather than the table. The table is
	 * paged at 10 rows and its selection mode is set before the actions are added.
	 */
	private void configLogDetailsTable() throws ConsoleException {
		LogUtilities.logEntry(this,"configLogDetailsTable()", null);
		EssTable ldTable = getLogDetailsTable();
		
		// add list selection listener
		getModel().getLogDetailsTableModel().addListSelectionListener(new SelectionListener());

		ldTable.setRowsPerPage(10);
		ldTable.setSelectionMode(0);
		
		// add the custom actions for the table
		addUserActions();
		LogUtilities.logExit(this,"configLogDetailsTable()", null);
	}
	  
	// listener for toolbar commands
	private class CommandListener implements ICommandListener{
		public CommandListener() 
		{
			super();
		}
		/**
		 * When any command is clicked, this function will be called.
		 */
		public void commandPerformed(CommandEvent cEvent){
			LogUtilities.logEntry(this,"commandPerformed(CommandEvent cEvent)", null);
			LogUtilities.logExit(this,"commandPerformed(CommandEvent cEvent)", null);
		}
	}
	
	
	// listener for selection changed events on the LogDetailsTable object
	private class SelectionListener implements IExtendedListSelectionListener{
		public SelectionListener(){super();}
		/**
		 * when the selection changes on the LogDetailsTable object, the
		 * visibility of the table's user actions is updated
		 */
		public void valueChanged(ExtendedListSelectionEvent elsEvent)
		{
			LogUtilities.logEntry(this,"valueChanged(ExtendedListSelectionEvent elsEvent)", null);
			EssTable lTable = null;
			try {
				lTable = getLogDetailsTable();
			} catch (ConsoleException e) {
				LogUtilities.logError( this, "valueChanged()", e);
			}
			if ( lTable != null ){
				// With no selected rows, visibility matches updateUserActions. With exactly one
				// selected row, all four actions show. With two or more, visibility is left as it
				// was. If the table cannot be obtained, the error is logged and nothing changes.
				int rowCount = lTable.getSelectedRowCount(); 
				boolean isTableNotEmpty = (lTable.getRowCount() > 0);
				if ( rowCount == 0 ){
					lTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_ORDER", isTableNotEmpty);
					lTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_MAINTENANCE", false);
					lTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", false);
					lTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", false);
				}
				else if ( rowCount == 1 ){
					lTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_ORDER", true);
					lTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_MAINTENANCE", true);
					lTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE", true);
					lTable.setUserActionVisible( "RAS_LOG_DETAILS_ACTION_BRING_ONLINE", true);
				}
			}
			LogUtilities.logExit(this,"valueChanged(ExtendedListSelectionEvent elsEvent)", null);
		}
	}
	
	// The general purpose command listener for the actions on the LogDetailsTable
	private class UserActionCommandListener implements ICommandListener{
		
		public UserActionCommandListener() {
			super();
		}
		
		/**
		 when a user action is clicked, this method will be called
		 */
		public void commandPerformed(CommandEvent cEvent){
			LogUtilities.logEntry(this,"UserActionCommandListener", null);
			String command = cEvent.getCommandName().trim();
			
			LogUtilities.log(this , "Command is: " + command, null); 

			if ( command.equals("RAS_LOG_DETAILS_ACTION_ORDER")){
				try {
					// Launches the contactibm.MainContactIBMAdapter task. On failure, the error is
					// logged and shown on a message page.
					launchTask(cEvent, "contactibm.MainContactIBMAdapter");
				} catch (ConsoleException ex) {
					LogUtilities.logError(this, "UserActionCommandListener", ex);
					showMessagePage(cEvent,ex);
				}
			}
			else if ( command.equals("RAS_LOG_DETAILS_ACTION_MAINTENANCE")){
				try{
					// Opens the properties notebook in context, with the model's parameters plus
					// NOTEBOOK_TAB set to "2". A failure here is added to this page as a message
					// rather than shown on a message page.
					Hashtable params = getModel().getParamsForProperties();
					params.put("NOTEBOOK_TAB","2");
					launchTaskInContext(cEvent,"properties.PropertiesNotebookAdapter", params);
				}catch(ConsoleException e){
					LogUtilities.logError( this, "UserActionCommandListener", e);
					addMessage(e);
				}
			}
			else if ( command.equals("RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE")){
				takeOffline(cEvent);
			}
			else if ( command.equals("RAS_LOG_DETAILS_ACTION_BRING_ONLINE")){
				bringOnline(cEvent);
			}
			LogUtilities.logExit(this,"UserActionCommandListener", null);
		}
		
		/**
		 * Replaces the page with a confirmation whose Continue and Cancel buttons share one
		 * listener. The selected FRU ID is read only when Continue is pressed, and bringOnline is
		 * called with the domain manager's local domain. Any other button only logs the
		 * cancellation.
		 */
		private void bringOnline(CommandEvent cEvent) {
			ICommandListener commandListener = new ICommandListener() {
				public void commandPerformed(CommandEvent cEvent) {
					String command = cEvent.getCommandName();
					if ( command.equals("CONTINUE_BUTTON")) {
						try {
							NIFRUID fruId = getModel().getLogDetailsTableModel().getSelectedFRUID();
							LogsUtilities.bringOnline( getModel().getEssDomainManager().getLocalDomain(), fruId);
						} catch (ConsoleException ex ) {
							showMessagePage(cEvent,ex);
						}
					}
					else {
						LogUtilities.log(this, "commandPerformed()", "comfirmation canceled");
					}
					// The message page is closed after every button press, including after an
					// error page was just shown.
					closeMessagePage(cEvent);
				}
			};
			
			ConsoleMessage confirmCreateTestMsg = new ConsoleMessage(
					RasGuiMessageConstants.MONITOR_SYSTEM_CONFIRM_BRING_ONLINE);
			confirmCreateTestMsg.setMsgType("MESSAGE.PAGE_REPLACE");
			confirmCreateTestMsg.addButton("CONTINUE_BUTTON", "CONTINUE_BUTTON", commandListener);
			confirmCreateTestMsg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
			showMessagePage(cEvent, confirmCreateTestMsg);
		}


		/**
		 * Works like bringOnline, but passes the model's domain rather than the domain manager's
		 * local domain to LogsUtilities.takeOffline.
		 */
		private void takeOffline(CommandEvent cEvent) {
			
			ICommandListener commandListener = new ICommandListener() {
				public void commandPerformed(CommandEvent cEvent) {
					String command = cEvent.getCommandName();
					// The command name is compared untrimmed here, unlike in the outer
					// commandPerformed.
					if ( command.equals("CONTINUE_BUTTON")) {
						try {
							NIFRUID fruId = getModel().getLogDetailsTableModel().getSelectedFRUID();
							LogsUtilities.takeOffline( getModel().getDomain(), fruId);
						} catch (ConsoleException ex ) {
							showMessagePage(cEvent,ex);
						}
					}
					else {
						LogUtilities.log(this, "commandPerformed()", "comfirmation canceled");
					}
					closeMessagePage(cEvent);
				}
			};
			
			ConsoleMessage confirmCreateTestMsg = new ConsoleMessage(
					RasGuiMessageConstants.MONITOR_SYSTEM_CONFIRM_TAKE_OFFLINE);
			confirmCreateTestMsg.setMsgType("MESSAGE.PAGE_REPLACE");
			confirmCreateTestMsg.addButton("CONTINUE_BUTTON", "CONTINUE_BUTTON", commandListener);
			confirmCreateTestMsg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
			showMessagePage(cEvent, confirmCreateTestMsg);
		}
		
		
	} // end user action listener

}
