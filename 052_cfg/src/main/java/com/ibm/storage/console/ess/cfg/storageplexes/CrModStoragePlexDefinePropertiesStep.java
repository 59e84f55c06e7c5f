package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssDualList;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Main GUI container for both DS8000 Create Storage Plex Wizard.
 * 
 */
public class CrModStoragePlexDefinePropertiesStep extends EssWizardStep { 

    private static final boolean REQUIRED_FIELD = true;
    private static final boolean OPTIONAL_FIELD = false; 
    private static final boolean NONSUBMIT_BUTTON = true;
	private static final int DESCRIPTION_NUM_COLS = 64; // This controls the description width
	private static final int DESCRIPTION_NUM_ROWS = 4;  // This controls the description height
	private static final int LAYOUT_GAP = 20;      
    private static final int NICKNAME_MAX_LENGTH = 16;     
 
	private static final String CREATE_ESS_WCL_ID = "OfflinePlexCreateEss";
	private static final String DESCRIPTION_WCL_ID = "OfflinePlexDescription";
	private static final String ESS_UNITS_WCL_ID = "OfflinePlexEssUnits";
	private static final String NICKNAME_WCL_ID = "OfflinePlexNickname";
    
	

	/*
	 * Returns the form holding the button that launches the "create ESS" task.
	 * Properties: nonsubmit
	 * 
	 * @return a WContainer object.
	 */
	public WContainer getCreateEssButton() throws ConsoleException {
		// Built once and cached, so the listener is attached to only one button however often this
		// is called.
		LogUtilities.logEntry(this,"getCreateEssButton()",null);
		if (null == buttonCreateEss) {
			WButton btn = PsUtilities.createButton(CREATE_ESS_WCL_ID, getPage().getString("LAB_TXT_STORAGE_PLEX_DEFINE_CREATE_ESS")  , NONSUBMIT_BUTTON);
			btn.addCommandListener(new ICommandListener() {
				public void commandPerformed(CommandEvent ev) {
					try {
						// A ConsoleException from launching the task becomes a message page and is
						// not passed out of the listener.
						getPage().launchTask(ev, "essunits.CreateEssUnitAdapter");
					} catch (ConsoleException e) {
						getPage().showMessagePage(ev, e);
					}
				}
			});
			buttonCreateEss = new WEmbeddedForm();
			buttonCreateEss.add(btn);
		}
		LogUtilities.logExit(this,"getCreateEssButton()",null);
		return buttonCreateEss;
	}	


	
	/**
	 * Returns a widget of available ESS units for selection by the user.
	 * 
	 * @return an EssDualList object.
	 */
	public EssDualList getEssUnitsDualList() throws ConsoleException {
		LogUtilities.logEntry(this,"getEssUnitsDualList()",null);
		// Built once and cached until refresh clears the field, which is how refresh rebuilds the
		// list from the current model lists.
		if (null == dualListEssUnits) {
			EssListModel available = getModel().cloneModel(getModel().getAvailEssUnitsListModel());
			EssListModel selected = getModel().cloneModel(getModel().getSelectedEssUnitsListModel());
			dualListEssUnits = new EssDualList(available, selected);
			dualListEssUnits.setID(ESS_UNITS_WCL_ID);
			dualListEssUnits.setLeftSelectionBoxLabel(getPage().getString("LAB_TXT_STORAGE_PLEX_DEFINE_AVAIL_ESS_UNITS"));
			dualListEssUnits.setRightSelectionBoxLabel(getPage().getString("LAB_TXT_STORAGE_PLEX_DEFINE_SELECTED_ESS_UNITS"));
			// All four buttons share one listener, which copies both sides back into the model
			// after each add, remove or move.
			dualListEssUnits.getAddButton().addCommandListener(getCmdListener());
		    dualListEssUnits.getRemoveButton().addCommandListener(getCmdListener());
		    dualListEssUnits.getUpButton().addCommandListener(getCmdListener());
		    dualListEssUnits.getDownButton().addCommandListener(getCmdListener());
		}
		LogUtilities.logExit(this,"getEssUnitsDualList()",null);
		return dualListEssUnits;
	}		
	/**
	 * Returns the widget that accepts the nickname text from the user.
	 * <br>The nickname stored in the model is initially 
	 * displayed in the widget, as suggested default input for the text.
	 * Required field.
	 * Property: single-line
	 * 
	 * @return a WTextEntry object.
	 */
	public WTextEntry getNickname() throws ConsoleException {
		LogUtilities.logEntry(this,"getNickname()",null);
		if (null == textEntryNickname) {
			// Limited to NICKNAME_MAX_LENGTH (16) characters and marked required.
			textEntryNickname = PsUtilities.createTextEntry(NICKNAME_WCL_ID, getPage().getString("LAB_TXT_STORAGE_PLEX_DEFINE_NICKNAME"), NICKNAME_MAX_LENGTH, REQUIRED_FIELD);
			// Filled from the model only when the widget is first created; later calls keep
			// whatever the user typed.
			textEntryNickname.setText(getModel().getScNickname());
			textEntryNickname.addValidator(PsUtilities.getMessageRequiredValidator(this));
		}
		LogUtilities.logExit(this,"getNickname()",null);
		return textEntryNickname;
	}	
	/**
	 * Returns the widget that accepts the description text from the user.
	 * <br>The description stored in the model is initially 
	 * displayed in the widget, as a suggested default input for the text.
	 * Optional field.
	 * Property: multi-line
	 * 
	 * @return a WTextAreaWithCharsLimit object.
	 */
	public WTextAreaWithCharsLimit getPlexDescription() throws ConsoleException {
		LogUtilities.logEntry(this,"getPlexDescription()",null);
		if (null == textAreaDescription) {
			textAreaDescription = PsUtilities.createTextAreaWithLimit(DESCRIPTION_WCL_ID, getPage().getString("LAB_TXT_STORAGE_PLEX_DEFINE_DESCRIPTION"), DESCRIPTION_NUM_ROWS, DESCRIPTION_NUM_COLS);
			textAreaDescription.setText(getModel().getScDescription());
			// This step is registered as a consumer of the text area.
			textAreaDescription.addConsumer(this);
		}
		LogUtilities.logExit(this,"getPlexDescription()",null);
		return textAreaDescription;
	}	
	/**
	 * Factory method to instantiate the layout and the widgets that comprise this Step's user interface.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this,"create()",null);
		setTabText(((EssWizardPage)getPage()).getString("LAB_WIZARD_STEP_TITLE_DEFINE_PROPERTIES_PLEX"));
		setDescription(((EssWizardPage)getPage()).getString("LAB_WIZARD_STEP_DESCR_DEFINE_PROPERTIES_PLEX_UA"));
		getMainLayout().setGap(LAYOUT_GAP);
		getMainLayout().add(getNickname());
		// For DS6000 the nickname is the local host name and the field is disabled. If the host
		// name cannot be resolved, the field keeps the model's nickname and only a stack trace is
		// printed.
		if (getApplicationType().equals(EssDomainManager.DS6000_APP)) {
			//Disable Nickname setting for DS6000 and use Host Name as nickname
			getNickname().setEnabled(false);
			try {
		        getNickname().setText(InetAddress.getLocalHost().getHostName());
		    } catch (UnknownHostException e) {
		        e.printStackTrace();
		    }
		}
		// The description area is added only for DS8000.
		if (getApplicationType().equals(EssDomainManager.DS8000_APP)) {
		  getMainLayout().add(getPlexDescription());
		}
		// The dual list and the create button must stay last in the layout. refresh removes them
		// and adds them again at the end, which keeps this order only while nothing is added after
		// them.
		getMainLayout().add(getEssUnitsDualList());
		getMainLayout().add(getCreateEssButton());
		LogUtilities.logExit(this,"create()",null);
		return getMainLayout();
	}

	/**
	 * Stores the nickname and description entered by the user into the model.
	 */
	public void finalize() throws ConsoleException {
		LogUtilities.logEntry(this,"finalize()", null);
		
		//Update the plex nickname and description from the input in the text entry fields.
		getModel().setScNickname(getNickname().getText());
		// If the description area was never shown, this creates it from the model's description,
		// so that value is stored back.
		getModel().setScDescription(getPlexDescription().getText());
	    LogUtilities.logExit(this,"finalize()", null);
	}
	
    /**
     * Rebuilds the ESS units list and the create button so that
     * the current ESS unit list is displayed.
     */
     public void refresh() throws ConsoleException{
   	 	
     		// Both widgets must be removed before the field is cleared. Once it is null,
     		// getEssUnitsDualList returns a new object, and the old one can no longer be removed
     		// from the layout.
     		getMainLayout().remove(getEssUnitsDualList());  //Do not remove this statement.
 			// The button is not rebuilt. It is removed and re-added so that it stays below the new
 			// dual list.
 			getMainLayout().remove(getCreateEssButton());  
 			// Clearing the cache forces the next call to build a new dual list from the model's
 			// current lists.
 			dualListEssUnits = null;  //Do not remove this statement
 			
 			//Force re-rendering of the widget to display the new ESS unit list.
 			getMainLayout().add(getEssUnitsDualList());
 			getMainLayout().add(getCreateEssButton());
     }  
     
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#validate(com.ibm.psw.wcl.core.TriggerContext, com.ibm.psw.wcl.core.WComponent, java.lang.Object)
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {
	    LogUtilities.logEntry(this,"validate()",null);
		boolean ret = true;
		// Clears messages from an earlier validation so only current problems are shown.
		removeAllMessages();
		try {
			// A selected unit that is active in other LRTs ends validation at once, with the
			// model's message added.
			getModel().verifySelectedSuActiveInLRTs();
		} catch (ConsoleException e) {
			addMessage(e);
		    LogUtilities.logExit(this,"validate()","false");			
			return false;
		}

		// A nickname of only spaces counts as empty. Validation fails, but no message is added
		// here.
		if (textEntryNickname.getText().trim().equals("")) {
			ret = false;
		}
		LogUtilities.logExit(this,"validate()",""+ret);
		return ret;
	}
	
	protected String getApplicationType() {
	    return getWizardModel().getEssDomainManager().getAppType();
	}
	
	protected WBoxLayout getMainLayout() {
		if (null == mainLayout) {
			mainLayout = new WBoxLayout("vertical");
		}

		return mainLayout;
	}
	
	protected CreateStoragePlexModel getModel() {
		// Assumes the page is a CreateStoragePlexWizard.
		return ((CreateStoragePlexWizard)getPage()).getModel();
	}
	
	//Returns the ids of the storage units in the right list as NIStorageFacilityID[]
	protected NIStorageFacilityID[] getRightSelectionIds() throws ConsoleException {
		// The array follows the right list's order, which the up and down buttons set. An empty
		// list gives an empty array.
		EssListModel model = getEssUnitsDualList().getUserRightListModel();
		int size = model.size();
		NIStorageFacilityID[] ids = new NIStorageFacilityID[size];
		
		for (int iCnt = 0; iCnt<size; iCnt++) {
			ids[iCnt] = (NIStorageFacilityID)model.getIdObjectAt(iCnt);
		}
		return ids;
	}
	
	
	/**
	 * Returns an array of strings representing the ESS Units selected by the user.
	 */
	protected String[] getRightSelectionStrings()
			throws ConsoleException {
		EssListModel selectedSFsModel = getEssUnitsDualList().getUserRightListModel();
		String[] selectedStrs = new String[selectedSFsModel.size()];
		for (int i = 0; i < selectedStrs.length; i++) {			
			// Each entry is the item's toString, in right list order.
			selectedStrs[i] = selectedSFsModel.getItemAt (i).toString();
		}
		return selectedStrs;
	}

	/**
	 * Returns null when the page is neither a create nor a modify storage plex wizard.
	 */
	protected EssPageModel getWizardModel() {
		EssPageModel retModel = null;
		if (getPage() instanceof CreateStoragePlexWizard) {
		  retModel = ((CreateStoragePlexWizard)getPage()).getModel();
		} else if (getPage() instanceof ModifyStoragePlexWizard) {
		  retModel = ((ModifyStoragePlexWizard)getPage()).getModel();
		}
		
		return retModel;
	}	
	
    /**
     * Copies the contents of the dual list back into the available and selected models.
     */   
	
    public void onChangeStorageUnitsSelection() throws ConsoleException {
    	String method = "onChangeStorageUnitsSelection()";
    	LogUtilities.logEntry(this,method,null);
		// Left goes to available and right goes to selected, so the model matches both sides after
		// a move.
		getModel().copyElementsBetweenModels(getEssUnitsDualList().getUserLeftListModel(),
				              			   getModel().getAvailEssUnitsListModel());
		getModel().copyElementsBetweenModels(getEssUnitsDualList().getUserRightListModel(),
		           						   getModel().getSelectedEssUnitsListModel());
    	LogUtilities.logExit(this,method,null);
    }
	
	protected class CommandListener implements ICommandListener{
		private static final long serialVersionUID = 2978979278622412169L;

		public void commandPerformed(CommandEvent cEvent) {
	    	String method = "commandPerformed(CommandEvent)";
	    	LogUtilities.logEntry(this, method, null);
	    	Object source = cEvent.getSource();
	    	LogUtilities.log(this, method, "source = " + source);
	    	// Any of the dual list buttons changes the lists; copy them into the model.
			try {
				// Events from any other source are ignored.
				if (source.equals(getEssUnitsDualList().getAddButton())
		    		  || source.equals(getEssUnitsDualList().getRemoveButton())
		    		  || source.equals(getEssUnitsDualList().getUpButton())
		    		  || source.equals(getEssUnitsDualList().getDownButton()) ) {
		    	  onChangeStorageUnitsSelection();
				}		  
			} catch (ConsoleException e) {
				e.printStackTrace();
				addMessage(e);
			}
	    	LogUtilities.logExit(this, method, null);
		}
	}

	private EssDualList dualListEssUnits = null;
	private WBoxLayout mainLayout = null;
	private WContainer buttonCreateEss = null;  
	private WTextAreaWithCharsLimit textAreaDescription = null;
	private WTextEntry textEntryNickname = null;
	private CommandListener cmdListener=null;

	
	//	Lazily creates the listener shared by the dual list buttons.
	public CommandListener getCmdListener() {
		if (cmdListener == null)
			cmdListener = new CommandListener();
		return cmdListener;
	}
	
	public void setCmdListener(CommandListener cmdListener) {
		// Only dual lists built after this call use the new listener. Buttons that already exist
		// keep the old one.
		this.cmdListener = cmdListener;
	}	
		
		
}
