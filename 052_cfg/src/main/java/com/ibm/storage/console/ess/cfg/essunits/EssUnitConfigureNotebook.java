/*
 * Builds a four-tab configuration notebook for a storage unit and routes its OK, Apply and Cancel
 * commands into one apply path. The create method adds the General, Activation Keys, Date and Time
 * and Network Settings tabs in that order and then hides the Apply button. Commands raised by the
 * notebook reach the nested EssNotebook.commandPerformed, which calls the outer page's
 * applyNotebook for both OK and Apply. That method applies the parent notebook first, then the
 * activation keys component, stores that component's result in the nested notebook's
 * licKeysChanged flag, and launches the "applyChangesLRT" long-running task when the keys
 * component returns false. The tabs are created lazily by their getters and dropped by
 * releaseResources, so a later getter call builds a fresh tab.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.components.notebook.WNotebook;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class EssUnitConfigureNotebook extends EssNotebookPage {	
	/**
	 * Each tab is built on first use by its getter and set back to null by releaseResources.
	 */
	private EssUnitConfigureActivationKeysTab applyActivationKeysTab;
	private EssUnitConfigureDateAndTimeTab dateAndTimeTab;
	private EssUnitConfigureGeneralTab generalTab;
	private EssUnitConfigureNetworkSettingsTab networkSettingsTab;
	
	public static class EssNotebook extends EssNotebookPage.EssNotebook {
		private final EssUnitConfigureNotebook owner;

		/**
		 * Starts false and is overwritten by applyNotebook with the activation keys component's
		 * result on every successful parent apply.
		 */
		private boolean licKeysChanged;
		
		public EssNotebook(EssUnitConfigureNotebook owner, EssPage essPage) {
			super(owner, essPage);
			this.owner = owner;
			this.licKeysChanged = false;
		}

		/** 
		 * Get the ID for the Apply button
		 * @return String containing the button ID 
		 */				
		public String getApplyButtonID() {
			// The same ID is used by create to find and hide the button, and is compared against
			// the command name in commandPerformed, so the two stay in step only while this value
			// is the one the notebook uses.
			return  "button_action_apply";
		}
		
		public void setLicKeysChanged(boolean b) {
			licKeysChanged = b;
		}
		public boolean isLicKeysChanged() {
			return licKeysChanged;
		}
		
		
		/** 
		 * Custom command processing method 
		 * @param ce CommandEvent object includes information about the 
		 *  input component that has generated this event
		 */
		public void commandPerformed(CommandEvent ce) {

			LogUtilities.logEntry(this, "commandPerformed", null);				
			Object source = ce.getSource();
			LogUtilities.log(this, "commandPerformed", "Source class: "+source.getClass().getName());			
			// Only events whose source is the notebook are acted on; any other source is only
			// logged.
			if (source instanceof WNotebook) {
				String action = ce.getCommandName();
				LogUtilities.log(this, "commandPerformed", "Action: "+action);				
				if (action != null) {
					
					if (action.equals("button_action_ok")) {
						try {
							// applyNotebook is overridden in the outer class below, so OK runs the
							// same parent-then-keys apply as Apply; a ConsoleException is shown as
							// a message page instead of being thrown on.
							if (((EssNotebookPage)getPage()).applyNotebook(ce)) {
								if (!isLicKeysChanged()) {
								}
							}
						} catch (ConsoleException e) {
							getPage().showMessagePage(ce, e);
		
						}					
					} else if (action.equals("button_action_apply")) {
				    	try {
				    		// Apply the parent notebook with the keys
				    		((EssNotebookPage)getPage()).applyNotebook(ce);					
						} catch (ConsoleException e) {
							getPage().showMessagePage(ce, e);
						}
					} else if (action.equals("button_action_cancel")){
						// Cancel closes the task without applying anything.
						getPage().closeTask(ce);
					}
				}
			}		
			LogUtilities.logExit(this, "commandPerformed", null);
		}		
	}
	
	/**
	 * Constructor for EssUnitConfigureNotebook
	 */
	public EssUnitConfigureNotebook() {
		super();
	}

    /** 
	 * Get the context required to create a bookmark or determine the uniqueness
	 * of a task page
	 */	
    public Hashtable getContextForFavorites(){
		LogUtilities.logEntry(this, "getContextForFavorites()", null);  
		LogUtilities.logExit(this, "getContextForFavorites()", null);
		return null;  
    }

	/**  
	 * @return EssUnitConfigureModel
	 */
	public EssUnitConfigureModel getModel() {
		LogUtilities.log(this, "getModel()", null);
		// The unchecked cast throws ClassCastException if m_model holds any other model type.
		return (EssUnitConfigureModel) m_model;
	}
	/**
	 * Returns the EssNotebook.
	 * @return EssNotebook
	 */
	public EssNotebookPage.EssNotebook getNotebookPage() {
		LogUtilities.logEntry(this, "getNotebookPage", null);
	    // The nested notebook is created once and reused, so the licKeysChanged flag survives from
	    // one command to the next.
	    if (null == notebookPage) {
		    setNotebookPage(new EssUnitConfigureNotebook.EssNotebook(this, this));
	    }
	    return notebookPage;
	}
	
    /**
    * applyNotebook
    *
    * Apply and Ok button will initiate an Apply operation to 
    *  parent and children Notebook 
    * Cancel will only close the task	
    *  
    * @exception throws ConsoleException 
    * 	
    */
     public boolean applyNotebook(CommandEvent cEvent)
             throws ConsoleException {
           LogUtilities.logEntry(this,"applyNotebook()",null);

           // Children are applied only if the parent apply returns true; on false the method
           // returns false without touching the keys or the dirty state.
           boolean result = super.applyNotebook(cEvent);
           if(result){
        	   // Apply the children panel and check whether Activation keys panel has modified something 
        	   boolean bApplyed = getActivationKeysTab().getKeysComponent().applyKeysOK(cEvent);
        	   ((EssNotebook)getNotebookPage()).setLicKeysChanged(bApplyed);
        	   // For example, if applyKeysOK returns false, the flag becomes false and the
        	   // long-running task is launched with an empty Hashtable; if it returns true, the
        	   // flag is true and no task is launched.
        	   if (!bApplyed) {
				    // Launch the Apply task to update Storage Unit reference without applying the activation keys
					String longRunningMethod = "applyChangesLRT";
			        LogUtilities.log(this, "commandPerformed()/OK Button without applying the activation keys in launchLongRunningTask -before", longRunningMethod);
			        launchLongRunningTask(cEvent.getTriggerContext(),longRunningMethod, new Hashtable());
			        LogUtilities.log(this, "commandPerformed()/OK Button without applying the activation keys in launchLongRunningTask -after", longRunningMethod);                       
				}
				// Reached for both outcomes of the keys apply, as long as the parent apply
				// succeeded.
				setDirty(cEvent.getTriggerContext());
           }
           LogUtilities.logExit(this,"applyNotebook()",result+"");
           return result;
    }     
  

	public WContainer create() throws ConsoleException{		
		LogUtilities.logEntry(this, "create()", null);
	 	// initNotebook must run before any addTab. Each tab gets setPage before init so that init
	 	// can reach this page. The order of the addTab calls fixes the tab order, so index 0 is
	 	// the General tab.
	 	initNotebook();
	 	getGeneralTab().setPage(this);
	 	getGeneralTab().init();
	 	addTab(getGeneralTab());
		getActivationKeysTab().setPage(this);
		getActivationKeysTab().init();
		addTab(getActivationKeysTab());
		getDateAndTimeTab().setPage(this);
		getDateAndTimeTab().init();
		addTab(getDateAndTimeTab());
		getNetworkSettingsTab().setPage(this);
		getNetworkSettingsTab().init();
		addTab(getNetworkSettingsTab());
		getNotebook().setCurrentPageIndex(0);
	    
		/*
		 *  Hide the Apply button when the panel gets displayed;
		 *  OK and Cancel remain
		 */
	    WButton applyBtn = getNotebook().getInputComponent(((EssNotebook) getNotebookPage()).getApplyButtonID());
		applyBtn.setVisible(false);
		LogUtilities.logExit(this, "create()", null);
		return getNotebook();
	}
	
	public void destroy(){
		LogUtilities.logEntry(this, "destroy()", null);
		LogUtilities.logExit(this, "destroy()", null);
	}
	
	public void refresh() {
		LogUtilities.logEntry(this, "refresh()", null);		
		getActivationKeysTab().refreshCustom();
		getGeneralTab().refreshCustom();
		getDateAndTimeTab().refreshCustom();
		getNetworkSettingsTab().refreshCustom();
		LogUtilities.logExit(this, "refresh()", null);
	}	

	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);	
		// After this, the getters build new, uninitialised tabs; they are only set up and added to
		// the notebook by create.
		applyActivationKeysTab = null;
		dateAndTimeTab = null;
		generalTab = null;
		networkSettingsTab = null;
		LogUtilities.logExit(this, "releaseResources()", null);
	}

	/**
	 * Lazy getter: the first call creates the tab and later calls return the same instance until
	 * releaseResources clears it.
	 */
	protected EssUnitConfigureActivationKeysTab getActivationKeysTab() {
		LogUtilities.logEntry(this, "getActivationKeysTab()", null);
		if (applyActivationKeysTab == null) {
			applyActivationKeysTab = new EssUnitConfigureActivationKeysTab();
		}
		LogUtilities.logExit(this, "getActivationKeysTab()", null);
		return applyActivationKeysTab;
	}

	protected EssUnitConfigureDateAndTimeTab getDateAndTimeTab() {
		LogUtilities.logEntry(this, "getDateAndTimeTab()", null);
		if (dateAndTimeTab == null) {
			dateAndTimeTab = new EssUnitConfigureDateAndTimeTab();
		}
		LogUtilities.logExit(this, "getDateAndTimeTab()", null);
		return dateAndTimeTab;
	}

	protected EssUnitConfigureGeneralTab getGeneralTab() {
		LogUtilities.logEntry(this, "getGeneralTab()", null);
		if (generalTab == null) {
			generalTab = new EssUnitConfigureGeneralTab();
		}
		LogUtilities.logExit(this, "getGeneralTab()", null);
		return generalTab;
	}

	protected EssUnitConfigureNetworkSettingsTab getNetworkSettingsTab() {
		LogUtilities.logEntry(this, "getNetworkSettingsTab()", null);
		if (networkSettingsTab == null) {
			networkSettingsTab = new EssUnitConfigureNetworkSettingsTab();
		}
		LogUtilities.logExit(this, "getNetworkSettingsTab()", null);
		return networkSettingsTab;
	}

}
