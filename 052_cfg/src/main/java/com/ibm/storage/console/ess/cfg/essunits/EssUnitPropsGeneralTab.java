package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;

/**
 * General tab with a non-editable info table, then nickname and description fields. Both fields
 * are read-only for connection types 1 and 5.
 */
public class EssUnitPropsGeneralTab extends EssNotebookTab {
	/**
	 * Character limits: nickname 16, description 256.
	 */
	public static final int MAX_NICKNAME_LEN = 16;
	public static final int MAX_WWNN_LEN = 16;
	public static final int MAX_DESCRIPTION_LEN = 256;
	
	private EssTable generalInfoTable = null;
	private WBoxLayout boxLayout = null;
	private WTextAreaWithCharsLimit txtDescr = null;
	private WTextEntry txtNickname = null;

	/**
	 * Gets the boxLayout.
	 * @return Returns a WBoxLayout
	 */
	public WBoxLayout getBoxLayout() {
		LogUtilities.logEntry(this, "getBoxLayout()", null);
		if (boxLayout == null) {
			boxLayout = new WBoxLayout();
		}
		LogUtilities.logExit(this, "getBoxLayout()", null);
		return boxLayout;
	}
	
	 /**
     * Create the generalInfo table
     * @return EssTable
     */
    public EssTable getGeneralInfoTable() throws ConsoleException {
        LogUtilities.logEntry(this, "getPropertiesTable()", null);

        if (null == generalInfoTable){
            // Built once from the model's general info table model. Later calls return the same
            // table.
            generalInfoTable = EssUtilities.createPropsTable(
                getPage().getConsoleResource(), getModel().getGeneralInfoTableModel());
        }

        LogUtilities.logExit(this, "getPropertiesTable()", null);

        return generalInfoTable;
    }

	/**
	 * This calls the EssUnitPropsNotebook to get the model from there.
	 * @return model
	 */
	public EssUnitPropsModel getModel() {
		// Requires the page to be an EssUnitPropsNotebook, otherwise the cast throws
		// ClassCastException.
		return ((EssUnitPropsNotebook) getPage()).getModel();
	
	}
    /**
     * Get the Description text area
     * @return WTextAreaWithCharsLimit
     */
	public WTextAreaWithCharsLimit getTxtDescr() {
        LogUtilities.logEntry(this,	"getTxtDescr()", null);
		
		if (txtDescr == null) {
			txtDescr = new WTextAreaWithCharsLimit(
					"LAB_ESS_UNITS_PROPS_GEN_TAB_DESCR_LBL",10,30,getPage().getString("LAB_ESS_UNITS_PROPS_GEN_TAB_DESCR_LBL") ); 
            // Created once. This tab is registered as a consumer, and input is capped at
            // MAX_DESCRIPTION_LEN (256) characters.
            txtDescr.addConsumer(this);
            txtDescr.setNrOfChars(MAX_DESCRIPTION_LEN);

		}
		
		LogUtilities.logExit(this,	"getTxtDescr()", null);

		return txtDescr;
	}
	
  
    /**
     * Gets the nickname text entry field.
     * @return a WTextEntry.
     */
    public WTextEntry getTxtNickname() {
        LogUtilities.logEntry(this, "getTxtNickname()", null);
        if (txtNickname == null) {
        	txtNickname = PsUtilities.createTextEntry(
                "LAB_ESS_UNITS_PROPS_GEN_TAB_NICKNAME_LBL", 
                getPage().getString("LAB_ESS_UNITS_PROPS_GEN_TAB_NICKNAME_LBL"), 
                MAX_NICKNAME_LEN, true); 
        	// Attaches the required-field validator to the nickname.
        	txtNickname.addValidator(PsUtilities.getMessageRequiredValidator(this));
        }
        LogUtilities.logExit(this, "getTxtNickname()", null);
        return txtNickname;
    }
    
	/**
	 * Save the changes
	 */
	public boolean apply(CommandEvent ce)
		throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "apply(CommandEvent)", null);

		/* Stores the new values on the model */
		getModel().setNickname(getTxtNickname().getText());
		getModel().setDescription(getTxtDescr().getText());

		/* This is the modified SF */
		getModel().getCurrentSF().setUserName(getModel().getNickname());
		getModel().getCurrentSF().setUserDescription(getModel().getDescription());

		try {
			// On success the page is marked dirty and true is returned.
			NIConfigResult result = getModel().getDomainService().modifyStorageFacility(getModel().getCurrentSF());
			
            if (result.isSuccessful()) {
                getPage().setDirty(ce.getTriggerContext());
                return true;
            } else {
                // A failure code becomes a ConsoleException that includes the storage unit insert
                // and is raised through throwError.
                int reasonCode = result.getCode();			
                ConsoleException cExc = 
                    EssUtilities.createConsoleExceptionFromESSNIReturnCode( 
                        reasonCode, 
                        EssUnitsUtils.getStorageUnitInsert(getModel().getCurrentSF()));
                LogUtilities.throwError(this, "apply(CommandEvent)", cExc);
    
                return false;
            }
		} catch (NIServerException ex) {
			// Server errors are converted into ConsoleException before being raised.
			LogUtilities.throwError(
				this,
				"applyChanges()",
				EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		LogUtilities.logExit(this, "apply(CommandEvent)", null);
		return true;
	}
	
	
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);
		setTabText(getPage().getString("LAB_ESS_UNITS_PROPS_GEN_TAB_TEXT"));
		setNotebookTabTitle("LAB_ESS_UNITS_PROPS_GEN_TAB_TITLE");
		setUserAssistanceText("UAS_ESS_UNITS_PROPS_GEN_TAB_UA");
		
		// Components stack in add order: info table, nickname, description, with a gap of 5.
		getBoxLayout().setGap(5);
		
		// This is the generalProperties table which contains the set of values not editable
		getBoxLayout().add(getGeneralInfoTable());
		
		// Create and fill in the nickname field
		String nickname = getModel().getNickname();
		getTxtNickname().setText(nickname);
		// Read-only state is set only here from the connection type. refresh() resets the text but
		// not this state.
		getTxtNickname().setReadOnly( isNicknameReadonly());
		getBoxLayout().add(getTxtNickname());
		
		// Create and fill the description field
		getTxtDescr().setText(getModel().getDescription());
		getTxtDescr().setReadOnly( isDescriptionReadonly());
		getBoxLayout().add(getTxtDescr());
		
		LogUtilities.logExit(this, "create()", null);
		return getBoxLayout();
	}
	
	
	public void refresh(){
		// Refresh the nickname
		String nickname = getModel().getNickname();
		getTxtNickname().setText(nickname);
		
		// Refresh the Description
		String desc = getModel().getDescription();
		getTxtDescr().setText(desc);
	}
	
	/**
	 * The description is read-only whenever the nickname is.
	 * @return true if the description is not editable
	 */
	private boolean isDescriptionReadonly(){
		return isNicknameReadonly();
	}
	/**
	 * The nickname is not editable for connection types 1 and 5
	 * @return true if the nickname is not editable
	 */
	private boolean isNicknameReadonly(){
		int connectionType = getModel().getConnectionType();
		// Example: connection type 5 gives true, type 2 gives false.
		boolean nicknameReadonly = (connectionType == 1) ; 
		nicknameReadonly |= (connectionType == 5 );
		return nicknameReadonly;
	}
}
