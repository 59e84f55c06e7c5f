/*
 * Builds the web page for this withdraw operation: a table over the model's volume-pair table
 * model, a reset-target-writes-inhibit checkbox, and OK and Cancel buttons, each created lazily
 * and cached in a field. A command listener copies checkbox changes into the model flag. OK runs
 * the model's initBackgroundCopy and closes the task on success, or shows the error messages and
 * keeps the page open. create also shows any exception the table model recorded while loading.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class InitBackgroundFlashcopyPage extends EssPage {
	
	/**
	 * Cancel closes the task without calling the model, so no withdraw is sent.
	 */
	public WButton getCancelButton() {
		LogUtilities.logEntry( this, "getOkButton", "-" );
		if ( null == cancelButton ) {
			cancelButton =
				PsUtilities.createButton(
					"CSL_BUTTON_CANCEL_STRING",
					getString( "CSL_BUTTON_CANCEL_STRING" ),
					true);
			cancelButton.addCommandListener(
				new ICommandListener() {
					public void commandPerformed( CommandEvent ev ) {
						closeTask(ev);
					}
				} );
		}
		LogUtilities.logExit( this, "getOkButton", "-" );
		return cancelButton;
	}
	
	
	/**
	 * The validator accepts every value, so the checkbox never blocks form submission.
	 */
	public CheckBoxValidator getCheckBoxValidator() {
		if ( checkBoxValidator == null ) {
			checkBoxValidator = new CheckBoxValidator();
		}
		return checkBoxValidator;
	}
	
	public CheckBoxCommandListener getCheckBoxCommandListener(){
    	if (checkBoxCommandListener == null){
    		checkBoxCommandListener =  new CheckBoxCommandListener();
    	}
    	return checkBoxCommandListener;
    }

	
	/**
	 * Returns null when getInitParams fails; the error is only logged.
	 */
	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry( this, "getContextForFavorites", "" );
		Hashtable hTable = null;
		try {
			hTable = getInitBackgroundFlashCopyModel().getInitParams();
		}
		catch ( ConsoleException cex ) {
			LogUtilities.logError( this, "getContextForFavorites", cex );
		}
		LogUtilities.logExit( this, "getContextForFavorites", "" );
		return hTable;
	}
	
	/**
	 * Messages are cleared first so earlier errors do not linger; setDirty and closeTask are
	 * reached only when initBackgroundCopy returns normally.
	 */
	public WButton getOkButton() {
		LogUtilities.logEntry( this, "getOkButton", "-" );
		if ( null == okButton ) {
			okButton =
				PsUtilities.createButton(
					"CSL_BUTTON_OK_STRING",
					getString( "CSL_BUTTON_OK_STRING" ),
					true);
			okButton.addCommandListener(
				new ICommandListener() {
					public void commandPerformed( CommandEvent ev ) {
						try {
							removeAllMessages();
							getModel().initBackgroundCopy();
							setDirty( ev.getTriggerContext() );
							closeTask(ev);
						}
						catch ( ConsoleException ex ) {
							addMessage( ex );
						}
						catch ( MultipleConsoleExceptions mce ) {
							addMessage( mce );
						}
					}
				} );
		}
		LogUtilities.logExit( this, "getOkButton", "-" );
		return okButton;
	}
	
	/**
	 * Starts unchecked, matching the model flag's default of false; the validator and listener are
	 * attached once, when the box is created.
	 */
	public WCheckBox getResetTargetWritesInhibitCheckBox()
    {
        LogUtilities.logEntry( this, "getResetTargetWritesInhibitCheckBox()", null );
		if(resetTargetWritesInhibitCheckBox == null){
	        resetTargetWritesInhibitCheckBox = PsUtilities.createCheckBox(
                                                "", "",
                                                getString("CSL_FLC_RESET_TARGET_WRITES_INHIBIT_OPTION"),
                                                false);
            resetTargetWritesInhibitCheckBox.setValidationTarget(getCheckBoxValidator());
            resetTargetWritesInhibitCheckBox.addCommandListener(getCheckBoxCommandListener());
		}
		LogUtilities.logExit( this, "getResetTargetWritesInhibitCheckBox()", null );
        return resetTargetWritesInhibitCheckBox;
    }
    

	/**
	 * Order of the adds sets the vertical order on the page: table, checkbox, then the OK/Cancel
	 * row. The help text uses the model's cached ESS inserts.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry( this, "create", "" );
		WBoxLayout m_globalLayout = new WBoxLayout( "vertical" );
		m_globalLayout.setGap( 10 );
		setUserAssistanceText(  "UAC_FLASHCOPY_INIT_BKCOPY_UA", getModel().getEssInserts() );
		m_globalLayout.add( getInitBackgroundFlashCopyTable() );
		m_globalLayout.add( getResetTargetWritesInhibitCheckBox() );
		WBoxLayout buttonLayout =
			new WBoxLayout( "horizontal" );
		buttonLayout.setWidth( null );
		buttonLayout.setGap( 30 );
		m_globalLayout.add( buttonLayout );
		buttonLayout.add( getOkButton() );
		buttonLayout.add( getCancelButton() );
		
		// Shown after removeAllMessages, so only the table model's current load error appears.
		MultipleConsoleExceptions ex =
			getModel().getInitBackgroundFlashCopyTableModel().getPanelException();
		removeAllMessages();
		if ( ex != null ) { addMessage( ex ); }

		LogUtilities.logExit( this, "create", "" );
		return m_globalLayout;
	}
	
	/**
	 * Releases all of the resources to the GarbageCollector by setting object references to null.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources", "-");
		// The lazy getters rebuild the table and buttons on the next create.
		m_fcTable = null;
		okButton = null;
		cancelButton = null;
		LogUtilities.logExit(this, "releaseResources", "-");
	}
	
	private InitBackgroundFlashcopyModel getInitBackgroundFlashCopyModel() {
		return (InitBackgroundFlashcopyModel)m_model;
	}
	
	private EssTable getInitBackgroundFlashCopyTable()
		throws ConsoleException {
			
		LogUtilities.logEntry( this, "getInitBackgroundFlashCopyTable", "-" );
		// table feature flags
		int features = 431;
		
		// m_fcTable is assigned before configureTable runs, so configureTable's own calls to this
		// getter return the cached table instead of building another.
		if ( null == m_fcTable ) {
			m_fcTable =
				new EssTable(
						getInitBackgroundFlashCopyModel().getInitBackgroundFlashCopyTableModel(),
					features,
					null,
					getLocale(),
					getConsole());
			configureTable();
		}
		LogUtilities.logExit( this, "getInitBackgroundFlashCopyTable", "-" );
		return m_fcTable;
	}
	
	private InitBackgroundFlashcopyModel getModel() {
		LogUtilities.logEntry( this, "getModel", "-" );
		LogUtilities.logExit(this, "getModel", "-");
		return (InitBackgroundFlashcopyModel)m_model;
	}
	
	/**
	 * Five rows per page, sorted on column 1; capacity, change-recording and restorable columns
	 * are hidden. selectAll makes every row start selected, so pressing OK unchanged withdraws all
	 * listed pairs.
	 */
	private void configureTable() throws ConsoleException {
		LogUtilities.logEntry( this, "configureTable", "-" );
		
		getInitBackgroundFlashCopyTable().setRowsPerPage( 5 );
		getInitBackgroundFlashCopyTable().setSortedColumn(
			1, true );
		getInitBackgroundFlashCopyTable().getColumn(
			"CSL_FLC_SOURCE_CAPACITY").setVisible( false );
		getInitBackgroundFlashCopyTable().getColumn(
			"CSL_FLC_TARGET_CAPACITY").setVisible( false );
		getInitBackgroundFlashCopyTable().getColumn(
			"CSL_FLC_VP_CHANGE_RECORDING").setVisible( false );
		getInitBackgroundFlashCopyTable().getColumn(
			"CSL_FLC_VP_RESTORABLE").setVisible( false );
		EssUtilities.setColumnHeaders(getConsoleResource(), getInitBackgroundFlashCopyTable()); 
		getInitBackgroundFlashCopyTable().selectAll();
		
		LogUtilities.logExit( this, "configureTable", "-" );
	}
	
	
	private class CheckBoxValidator implements IValidationTarget{
		   public void handleUpdate(TriggerContext trigcntx){
		      // nothing to update
		   }
		      
		   public boolean handleValidate(TriggerContext trigcntx){
		      return true;
		   }
	}
    
    
    

	private CheckBoxValidator checkBoxValidator = null;
	private EssTable m_fcTable;
	private String exMessage;
	private WButton cancelButton;
	private WButton okButton;
    private WCheckBox resetTargetWritesInhibitCheckBox;
    private CheckBoxCommandListener checkBoxCommandListener = null;
    
    private class CheckBoxCommandListener implements ICommandListener{
        public void commandPerformed(com.ibm.psw.wcl.core.CommandEvent cEvent){
            LogUtilities.logEntry( this, "commandPerformed", "(CommandEvent)");
            // The checkbox value is cast to Boolean and unboxed into the model, so the model holds
            // the state from the last command event.
            getModel().setResetTargetWritesInhibit((Boolean)getResetTargetWritesInhibitCheckBox().getCurrentValue());            
            LogUtilities.logExit(this, "commandPerformed", "(CommandEvent)");
        }
    } 
}
