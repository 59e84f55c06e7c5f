/*
 * Wizard step where the user picks the target storage complex, storage unit, storage image and LSS
 * for the paths being created. The lists come from one CsGeneralComponent, built lazily over the
 * wizard model's general target model, so any selection made here is read straight back from that
 * model. The step registers with the domain manager, and each domain it adds or removes triggers
 * refreshData, which redraws messages, list visibility and labels. When the wizard moves forward,
 * finalize copies the chosen complex, image and LSS into the wizard model. It also fills the
 * source IO ports table and the connection pairs, which later steps use.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.IFilter;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.util.LogUtilities;

public class CreateSelectTargetLSSsStep extends EssWizardStep implements IFilter, IEssDomainManagerListener {
    /**
     * Message built by validate when no target LSS is selected.
     */
    private ConsoleMessage errorMessage;
    private CsGeneralComponent generalComp;

    
    // inner class implementing the IValidationTarget interface
    private class CustomValidator implements IValidationTarget
    {
       // delegate the update to the page
       public void handleUpdate( TriggerContext tc)
       {
          // Updates are passed to the page unchanged, so this validator adds no handling of its
          // own.
          getPage().handleUpdate( tc);
       }
        
       // no validation is done: always valid
       public boolean handleValidate( TriggerContext tc)
       {
          return true;
       }
    };
    
    /**
     * Created on first use by getCustomValidator and reused after that.
     */
    private CustomValidator customValidator;
    /**
     * ID returned by addMessage for the "target LSS not selected" message, kept so validate can
     * remove that message on its next call.
     */
    private String messageID;
    
	/**
	 * Get the general component holding the target storage complex, storage
	 * unit, storage image and LSS lists
	 * 
	 * @return
	 */
	public CsGeneralComponent getGeneralComp() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "getGeneralComp ()", "");

		// Built only once, so create, refresh and the domain callbacks all work on the same list
		// components.
		if (null == generalComp) 
		{
			// Each list created below is bound to its own list model inside the general target
			// model, in the order complex, unit, image, LSS.
			generalComp = new CsGeneralComponent((EssPage)getPage(), this, getModel().getGeneralTargetModel());

			generalComp.createStorageComplexList("PATH_FILTER_STORAGE_PLEX", getPage()
					.getString("CSL_PATH_TARGET_STORAGE_PLEX"), getModel().getGeneralTargetModel().getSPlexListModel());
			generalComp.createStorageUnitList("PATH_FILTER_UNIT", getPage()
					.getString("CSL_PATH_STORAGE_UNIT_LABEL"), getModel().getGeneralTargetModel().getEssUnitsListModel());
			generalComp.createEssImagesList("CSL_PATH_ESS_LABEL", getPage()
					.getString("CSL_PATH_ESS_LABEL"), getModel().getGeneralTargetModel().getEssImagesListModel());
			
			generalComp.createLssList("CSL_PATH_LSS_TABLE_LABEL", getPage()
					.getString("CSL_PATH_LSS_TABLE_LABEL"), getModel().getGeneralTargetModel().getLssListModel());
		}
		
		LogUtilities.logExit(this, "getGeneralComp ()", "");

		return generalComp;
	}


	/**
	 * Set message ID
	 * 
	 * @param id
	 *            message ID
	 */
	public void setMessageID(String id) {
		LogUtilities.logEntry(this, "setMessageID ( String )", "");
		messageID = id;
		LogUtilities.logExit(this, "setMessageID ( String )", "");
	}
    
    /**
     * Get message ID
     * @return message ID
     */
    public String getMessageID()
    {
       return messageID;
    }

    
    /**
     * Get the model for this step 
     * @return model
     */
    public CreatePathsWizardModel getModel()
    {
       LogUtilities.logEntry(this, "getModel ()", "");
       LogUtilities.logExit(this, "getModel ()", "");
       return ((CreatePathsWizard)getPage()).getModel();
    }

	/**
	 * Used to create this step
	 * 
	 * @return the container that hold this step
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create ()", "");

		// Removing before the add near the end of create keeps this step registered only once,
		// even when create runs more than once.
		getModel().getEssDomainManager().removeDomainManagerListener(this);

		WBoxLayout mainLayout = new WBoxLayout("vertical");
		WEmbeddedForm embeddedForm = new WEmbeddedForm();

		// get title, description, tab text from the resource bundle
		setTitle(getPage().getString("CSL_PATH_SELECT_TARGET_LSS_TITLE"));
		setDescription(getPage().getString("UAC_PATH_SELECT_TARGET_LSS_PAGE"));
		setTabText(getPage().getString("CSL_PATH_SELECT_TARGET_LSS_TEXT"));

		// add components
		mainLayout.setGap(20);

		// The horizontal box holds the complex, unit and image lists side by side, and the
		// vertical box below holds the LSS list.
		WBoxLayout tempUpBoxLayout = new WBoxLayout("horizontal");
		WBoxLayout tempDownBoxLayout = new WBoxLayout("vertical");

		tempDownBoxLayout.setGap(20);
		// place the panels side by side
		tempUpBoxLayout.setGap(20);
		tempUpBoxLayout.setWidth(null);
		tempDownBoxLayout.setWidth(null);
		// add panels to the page
		getGeneralComp().setStorageComplexListLayout(tempUpBoxLayout);
		
		getGeneralComp().setStorageUnitListLayout(tempUpBoxLayout);
		getGeneralComp().setEssImagesListLayout(tempUpBoxLayout);
		getGeneralComp().setLssListLayout(tempDownBoxLayout);

		embeddedForm.add(tempUpBoxLayout);
		embeddedForm.add(tempDownBoxLayout);
		mainLayout.add(embeddedForm);

		LogUtilities.logExit(this, "create ()", "");
		
		// show or hide the lists depending on the connection type of the selected storage complex
		EssDomainID idPlex = getModel().getGeneralTargetModel().getSelectedStorageComplex();
		// With no complex selected, domain stays null, so both the image and unit lists are shown
		// and the image list keeps its default label.
		EssDomain domain = null;
		if (idPlex != null )  
			domain = getModel().getEssDomainManager().getDomain(idPlex);
		// Connection type 1 hides the image list. Any other type, or no domain, shows it.
		if ( domain != null && domain.getConnectionType() == 1) {
			getGeneralComp().getEssImagesList().setVisible(false);
		} else {			
			getGeneralComp().getEssImagesList().setVisible(true);
		}
		// Connection type 5 hides the storage unit list and gives the image list the storage unit
		// label. Otherwise the unit list is shown and the image list keeps its own label.
		if (domain != null && domain.getConnectionType() == 5){
				getGeneralComp().getStorageUnitList().setVisible(false);	
			    getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
			}
		else 	{
				getGeneralComp().getStorageUnitList().setVisible(true);
			    getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
			}
		
		// Registration comes after the lists exist, so a domain callback that reaches refreshData
		// finds the general component already built.
		getModel().getEssDomainManager().addDomainManagerListener(
				this);

		LogUtilities.logExit(this, "create ()", "");

		return mainLayout;
	}
    // end create()


	/**
	 * Finalize method - used to validate the values ( at time of finish ) and
	 * initialize the model to be used by the command
	 * 
	 */
	public void finalize() {
		LogUtilities.logEntry(this, "finalize ()", "");

		// Only a forward move commits the selection; stepping back just clears visited.
		if (isSteppingForward()) {
			try {
				// Order matters here. The target LSS must be stored before populate, which takes
				// both the source and the target LSS. The connection pairs can only be read after
				// populate has run.
				getModel().setTargetLSS(getModel().getGeneralTargetModel().getSelectedLss());
				
				getModel().getSourceIOPortsTableModel().populate(getModel().getSourceLSS(),getModel().getTargetLSS(),getModel().getSourceStorageImage(),null);
				
				getModel().setConnectionPairs(getModel().getSourceIOPortsTableModel().getConnectionPairs());
				
				getModel().setTargetStoragePlex(getModel().getGeneralTargetModel().getSelectedStorageComplex());
								
				getModel().setTargetStorageImage(getModel().getGeneralTargetModel().getSelectedStorageImage());
				
				visited = true;
			} catch (ConsoleException e) {
				LogUtilities.logError(this, "finalize ()", e);
			}
		} else {
			visited = false;
		}
		LogUtilities.logExit(this, "finalize ()", "");

	}
    
	/**
	 * Both domain callbacks do the same thing: they rerun refreshData. The Before/After variants
	 * below do nothing.
	 */
	public void onDomainAdded(EssDomain domain) throws ConsoleException {
	       LogUtilities.logEntry(this, "onDomainAdded ( EssDomain )", "");
	       refreshData();
	       LogUtilities.logExit(this, "onDomainAdded ( EssDomain )", "");

	}

	public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {
	}

	public void onDomainRemoved(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry(this, "onDomainRemoved ( EssDomain ) ", "");
	       refreshData();
	       LogUtilities.logExit(this, "onDomainRemoved ( EssDomain )", "");

	}

	public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {
	}
	/**
	 * Clears all messages, runs the target LSS check only when a storage image is selected, then
	 * shows again any exceptions the general component has collected.
	 */
	public void refresh() throws ConsoleException {

		LogUtilities.logEntry(this, "refresh ()", "");
		removeAllMessages();
		if ( getModel().getGeneralTargetModel().getSelectedStorageImage() != null){
			validateTargetLSS();
		}

		MultipleConsoleExceptions mEx = getGeneralComp().getMEx();
		if (mEx != null && mEx.getSize() > 0) {
			addMessage(mEx);
		}
		LogUtilities.logExit(this, "refresh ()", "");
    }
	
	/**
	 * Refresh the messages and the visibility and labels of the lists.
	 * @throws ConsoleException
	 */
	public void refreshData() throws ConsoleException {

		LogUtilities.logEntry(this, "refreshData ()", "");
		// Messages are cleared first so that only the general component's current exceptions stay
		// shown.
		removeAllMessages();
		
		MultipleConsoleExceptions mEx = getGeneralComp().getMEx();
		if (mEx != null && mEx.getSize() > 0) {
			addMessage(mEx);
		}
		
		EssDomainID idPlex = getModel().getGeneralTargetModel().getSelectedStorageComplex();
		EssDomain domain = null;
		if (idPlex != null )  
			domain = getModel().getEssDomainManager().getDomain(idPlex);
		if ( domain != null && domain.getConnectionType() == 1) {
			getGeneralComp().getEssImagesList().setVisible(false);
		} else {			
			getGeneralComp().getEssImagesList().setVisible(true);
		}
		if (domain != null && domain.getConnectionType() == 5){
			getGeneralComp().getStorageUnitList().setVisible(false);	
		    getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
		} else 	{
			getGeneralComp().getStorageUnitList().setVisible(true);
		    getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
		}
		
		// The target LSS check runs only when the last selection was not an LSS and a storage
		// image is selected.
		if (getGeneralComp().getObjectTypeCurrentlySelected() != ""
				&& !getGeneralComp().getObjectTypeCurrentlySelected()
						.equals("SELECTED_LSS")
				&& getModel().getGeneralTargetModel().getSelectedStorageImage() != null) {
			validateTargetLSS();
		} 

		LogUtilities.logExit(this, "refreshData ()", "");
	}

	/**
	 * Set to true after a successful forward finalize and to false when stepping back.
	 */
	private boolean visited = false;

    /**
     * Validate that a target LSS is selected
     * @param tc the trigger context
     * @param c the component
     * @param o the optional object
     * @return true if a target LSS is selected
     */
    public boolean validate( TriggerContext tc, WComponent c, Object o) 
    {
       LogUtilities.logEntry(this, "validate ( TriggerContext, WComponent, Object )", "");
       
    
       // remove previous message
       removeMessage( getMessageID());
	   // Clearing the ID makes the null check below pass, so the new message's ID is stored.
	   setMessageID(null);
       
       boolean bValid;

       try {
    	   // Valid only when the general target model reports a selected LSS. If that lookup
    	   // throws, the result is false, with the error logged and no message added.
    	   bValid = (getModel().getGeneralTargetModel().getSelectedLss() != null); 
       }
       catch (ConsoleException e) {
			LogUtilities.logError(this, "validate", e);
			return false;
	   }

       if (!bValid) {
       		// For example, when no LSS is selected, this message is added, its ID is kept, and
       		// false is returned.
       		errorMessage = new ConsoleMessage(CsMessageConstants.PATH_TARGET_LSS_NOT_SELECTED);
       		if (null == getMessageID()) {
				setMessageID(addMessage(errorMessage));
			}
       }
       
       LogUtilities.logExit(this, "validate ( TriggerContext, WComponent, Object )", "");
       
       return bValid;
    }
	/**
	 * Creates the validator on its first call and returns the same instance after that.
	 */
	private CustomValidator getCustomValidator() 
	{
		if (customValidator == null)
		{
			customValidator = new CustomValidator();
		}

		return customValidator;
	}

	

	/*
	 * Validation of the target LSS; currently does nothing.
	 */
    private void validateTargetLSS() throws ConsoleException {
    }

}
// end class
