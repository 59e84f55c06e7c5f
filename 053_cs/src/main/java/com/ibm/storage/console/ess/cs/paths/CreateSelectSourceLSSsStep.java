/*
 * Lets the user choose the source storage complex, storage unit, storage image and LSS for new
 * copy services paths, keeping the choices in the wizard model's general source model. create()
 * lazily builds a CsGeneralComponent with four selection lists. It then hides or relabels the
 * image and unit lists based on the selected domain's connection type and on whether the wizard
 * came from the main panel. Finally it registers the step as a domain manager listener. Domain add
 * and remove events call refreshData(), which reapplies those visibility rules and then calls
 * refresh(). refresh() shows collected errors and may check whether any source LSS is available.
 * validate() and finalize() both copy the selected LSS, complex and image into the wizard model.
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

/**
 * The page shown to the user when selecting the source LSS of copy services paths.
 *
 */
public class CreateSelectSourceLSSsStep extends EssWizardStep implements IFilter, IEssDomainManagerListener {

	// ------------------------------------------------------------------------
	// constructor
	// ------------------------------------------------------------------------

	/**
	 * Constructor
	 * 
	 */
	public CreateSelectSourceLSSsStep () {
		super();
		return;
	}

	//------------------------------------------------------------------------
	// fields
	//------------------------------------------------------------------------

	//GUI stuff
	private ConsoleMessage errorMessage;
	/**
	 * Created on the first getGeneralComp() call and reused afterwards, so every later call sees
	 * the same lists and selections.
	 */
	private CsGeneralComponent generalComp = null;
	
	//Internal use
	private String messageID;
	/**
	 * Built lazily by getCustomValidator() and then cached.
	 */
	private CustomValidator customValidator = null;
	

	//------------------------------------------------------------------------
	// GUI stuff
	//------------------------------------------------------------------------

	public CsGeneralComponent getGeneralComp() throws ConsoleException {
		LogUtilities.logEntry(this,"getGeneralComp ()","");
		if (null == this.generalComp) {
			// The step itself is passed as the second argument, which it can fill because it
			// implements IFilter; the lists are backed by the general source model.
			generalComp = new CsGeneralComponent((EssPage)this.getPage(), this, getModel().getGeneralSourceModel());
			
			// The four lists are created only once, in the order complex, unit, image, LSS. Each
			// is bound to its matching list model. Later calls only change their visibility,
			// labels and layouts.
			this.generalComp.createStorageComplexList("PATH_FILTER_STORAGE_PLEX", ((EssPage)this.getPage()).getString("CSL_PATH_STORAGE_PLEX_LABEL"), getModel().getGeneralSourceModel().getSPlexListModel() );
			
			this.generalComp.createStorageUnitList("PATH_FILTER_UNIT", ((EssPage)this.getPage()).getString("CSL_PATH_STORAGE_UNIT_LABEL"), getModel().getGeneralSourceModel().getEssUnitsListModel() );
			
			this.generalComp.createEssImagesList ("CSL_PATH_STORAGE_IMAGE", ((EssPage)this.getPage()).getString("CSL_PATH_ESS_LABEL"), getModel().getGeneralSourceModel().getEssImagesListModel() );

			this.generalComp.createLssList("CSL_PATH_LSS_TABLE_LABEL", ((EssPage)this.getPage()).getString("CSL_PATH_LSS_TABLE_LABEL"), getModel().getGeneralSourceModel().getLssListModel());
		}
		
		LogUtilities.logExit(this,"getGeneralComp()","");
		return generalComp;
	}
	
	//------------------------------------------------------------------------
	// Internal use
	//------------------------------------------------------------------------

	/**
	 * Set the MessageID.
	 */
	public void setMessageID(String id) {
		LogUtilities.logEntry(this,"setMessageID ( String )","");
		this.messageID = id;
		LogUtilities.logExit(this,"setMessageID ( String )","");
	}

	/**
	 * Retrieves the message ID.
	 */
	public String getMessageID() {
		return this.messageID;
	}

	//------------------------------------------------------------------------
	// The Model
	//------------------------------------------------------------------------

	/**
	 * Return the WizardModel
	 * @return the model.
	 */
	public CreatePathsWizardModel getModel() {
		LogUtilities.logEntry(this,"getModel ()","");
		LogUtilities.logExit(this,"getModel ()","");
		return ((CreatePathsWizard)this.getPage()).getModel();
	}

	// ------------------------------------------------------------------------
	// abstract methods being defined from super classes
	// ------------------------------------------------------------------------

	/**
	 * Creates the view.
	 * @return the view.
	 */
	public WContainer create () throws ConsoleException {
		LogUtilities.logEntry(this,"create ()","");
		// Pairs with the add at the end of create(), so building the view again does not leave
		// this step registered a second time.
		this.getModel().getEssDomainManager().removeDomainManagerListener(this);
		// container panel
		WBoxLayout mainLayout = new WBoxLayout("vertical");
		WEmbeddedForm embeddedForm = new WEmbeddedForm();
		setTitle(((EssPage)this.getPage()).getString("CSL_PATH_SELECT_SOURCE_LSS_TITLE"));
		setDescription(((EssPage)this.getPage()).getString("UAC_PATH_SELECT_SOURCE_LSS_PAGE"));
		setTabText( ((EssPage)this.getPage()).getString("CSL_PATH_SELECT_SOURCE_LSS_TEXT"));
	
		mainLayout.setGap(20);

		WBoxLayout boxLayout = new WBoxLayout("horizontal");
		boxLayout.setGap(30);
		boxLayout.setWidth(null);

		WBoxLayout lssLayout = new WBoxLayout("vertical");
		lssLayout.setGap(30);
		lssLayout.setWidth(null);

		// With no complex selected, domain stays null and both checks below take their else
		// branches: the image and unit lists are shown with the default labels.
		EssDomainID idPlex = this.getModel().getGeneralSourceModel().getSelectedStorageComplex();
		EssDomain domain = null;
		if (idPlex != null) {
			domain = this.getModel().getEssDomainManager().getDomain(idPlex);
		}
		// connection type 1 has no storage image selection
		if (domain != null && domain.getConnectionType() == 1) {
			this.getGeneralComp().getEssImagesList().setVisible(false);
		}else {
			this.getGeneralComp().getEssImagesList().setVisible(true);
		}
		// connection type 5 shows storage images under the storage unit label
		if (domain != null && domain.getConnectionType() == 5) {
			this.getGeneralComp().getStorageUnitList().setVisible(false);
			// With the unit list hidden, the image list takes the storage unit label so it stands
			// in for the missing list.
			this.getGeneralComp().getEssImagesList().setLabel(this.getPage().getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
		}else {
			this.getGeneralComp().getStorageUnitList().setVisible(true);
			this.getGeneralComp().getEssImagesList().setLabel(((EssPage)this.getPage()).getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
		}

		// The complex, unit and image lists share the horizontal layout and appear side by side;
		// the LSS list gets its own vertical layout, added below it.
		this.getGeneralComp().setStorageComplexListLayout(boxLayout);
		this.getGeneralComp().setStorageUnitListLayout(boxLayout);
		this.getGeneralComp().setEssImagesListLayout(boxLayout);
		this.getGeneralComp().setLssListLayout(lssLayout);

		// add to embeddedForm
		embeddedForm.add(boxLayout);
		embeddedForm.add(lssLayout);

		// add embeddedForm to main layout
		mainLayout.add(embeddedForm);

		// This runs after the connection-type rules and overrides them, so a wizard opened from
		// the main panel shows only the LSS list.
		if (getModel().isFromMainPanel()) {
			this.getGeneralComp().getStorageComplexList().setVisible(false);
			this.getGeneralComp().getStorageUnitList().setVisible(false);
			this.getGeneralComp().getEssImagesList().setVisible(false);
		}
		
		this.getModel().getEssDomainManager().addDomainManagerListener(this);
		
		LogUtilities.logExit(this,"create ()","");

		return mainLayout;
	}

	/**
	 * When the user moves to the next step, finalize() is called in order to force the model to retrieve information from this step's view.
	 */
	public void finalize() {
		LogUtilities.logEntry(this,"finalize ()",null);
		try {
			// Selections are saved whether the user steps forward or back. A ConsoleException is
			// logged and swallowed, and in that case visited is not updated.
			getModel().setSourceLSS(getModel().getGeneralSourceModel().getSelectedLss());
			getModel().setSourceStoragePlex(getModel().getGeneralSourceModel().getSelectedStorageComplex());
			getModel().setSourceStorageImage(getModel().getGeneralSourceModel().getSelectedStorageImage());
			// Stepping forward marks the step visited, so refresh() skips the LSS availability
			// check. Stepping back clears the flag, so the check runs again on the next refresh.
			if (this.isSteppingForward()) {
				visited = true;
			}else {
				visited = false;
			}
		}catch (ConsoleException e) {
			LogUtilities.logError(this,"finalize ()",e);
		}
		LogUtilities.logExit(this,"finalize ()",null);
	}


	
	
	/*----------------------------------------------------------------------------
	 * Domain Manager Listener methods
	 ----------------------------------------------------------------------------*/

	public void onDomainAdded(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry(this, "onDomainAdded ( EssDomain ) ", null);
		// update the data used by the page
		this.refreshData();		
		LogUtilities.logExit(this, "onDomainAdded ( EssDomain )", null);
	}


	/**
	 * Only the added and removed callbacks refresh the page; this before-add hook and the
	 * after-remove hook do nothing.
	 */
	public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {
		return;
	}


	public void onDomainRemoved(EssDomain domain) throws ConsoleException {
	        LogUtilities.logEntry(this, "onDomainRemoved ( EssDomain )", null);
	         // update the data used by the page
	         this.refreshData();	        
	        LogUtilities.logExit(this, "onDomainRemoved ( EssDomain )", null);
	}


	public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {
		return;
	}
	

	/*----------------------------------------------------------------------------
	 * IFilter methods
	 ----------------------------------------------------------------------------*/
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh ()", null);
		
		// Clearing all messages first keeps errors from earlier refreshes from piling up. Only the
		// general component's current exceptions, if any, are shown again.
		removeAllMessages();
		
		// display business error messages on the page.
		MultipleConsoleExceptions mEx = this.getGeneralComp().getMEx();
		if (mEx != null && mEx.getSize() > 0) {
			this.addMessage(mEx);
		}
		// Example: an image is selected and visited is false, so validateSourceLSS() runs and
		// visited becomes true. Later refreshes skip the check until a backward finalize() resets
		// the flag.
		if (getModel().getGeneralSourceModel().getSelectedStorageImage() != null && ! visited) {
			validateSourceLSS();
			visited = true;
		}
		
		LogUtilities.logExit(this, "refresh ()", null);
	}
	

	/**
	 * Mirrors the visibility rules in create(), but never forces the image or unit list visible
	 * when the wizard came from the main panel, since create() hid them in that case. The image
	 * list label is still reset either way.
	 */
	public void refreshData() throws ConsoleException {
	    LogUtilities.logEntry(this, "refreshData ()", null);
	    
        // remove the messages from the page
        this.removeAllMessages();

        EssDomainID idPlex = this.getModel().getGeneralSourceModel().getSelectedStorageComplex();
        EssDomain domain = null;
        if (idPlex != null) {
            domain = this.getModel().getEssDomainManager().getDomain(idPlex);
        }
        if (domain != null && domain.getConnectionType() == 1) {
            this.getGeneralComp().getEssImagesList().setVisible(false);
        }else if (! this.getModel().isFromMainPanel()) {
            this.getGeneralComp().getEssImagesList().setVisible(true);
        }
        if (domain != null && domain.getConnectionType() == 5) {
            this.getGeneralComp().getStorageUnitList().setVisible(false);
            this.getGeneralComp().getEssImagesList().setLabel(this.getPage().getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
        }else {
            if (! this.getModel().isFromMainPanel()) {
                this.getGeneralComp().getStorageUnitList().setVisible(true);
            }
            this.getGeneralComp().getEssImagesList().setLabel(this.getPage().getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
        }

		
		this.refresh();
		// The availability check runs again when the general component reports a selected object
		// type other than SELECTED_LSS and an image is selected. It may run after refresh()
		// already ran it; validateSourceLSS() clears its earlier message first.
		if (this.getGeneralComp().getObjectTypeCurrentlySelected() != ""
			&& ! this.getGeneralComp().getObjectTypeCurrentlySelected().equals("SELECTED_LSS")
			&& this.getModel().getGeneralSourceModel().getSelectedStorageImage() != null) {
			validateSourceLSS();
		}
	    LogUtilities.logExit(this, "refreshData ()", null);
	}
	
	public boolean validate(TriggerContext ctx, WComponent component, Object value) {

		LogUtilities.logEntry(this,"validate ( TriggerContext, WComponent, Object )","");

		boolean bValid = false;

		try {
			// Pushing the selections into the model here, and not only in finalize(), means the
			// model matches the page as soon as validation runs.
			getModel().setSourceLSS(getModel().getGeneralSourceModel().getSelectedLss());
			getModel().setSourceStoragePlex(getModel().getGeneralSourceModel().getSelectedStorageComplex());
			getModel().setSourceStorageImage(getModel().getGeneralSourceModel().getSelectedStorageImage());
			bValid = (getModel().getGeneralSourceModel().getSelectedLss() != null);
		}catch (ConsoleException e) {
			LogUtilities.logError(this,"validate ( TriggerContext, WComponent, Object )",e);
			// A ConsoleException fails validation without adding any error message.
			return false;
		}

		// The previous message is removed before the new one is added, so at most one error shows
		// for this step.
		if (!bValid) {
			//LSS has not been checked
			//Remove error message if there is one
			removeMessage(getMessageID());
			setMessageID(null);

			//Display "User has not selected a source LSS" error
			this.errorMessage = new ConsoleMessage(CsMessageConstants.PATH_SOURCE_LSS_NOT_SELECTED);

			setMessageID(addMessage(errorMessage));
		}

		LogUtilities.logExit(this,"validate ( TriggerContext, WComponent, Object )","");

		return bValid;

	}

	/**
	 * Returns the same CustomValidator instance on every call, creating it the first time.
	 */
	private CustomValidator getCustomValidator() {
		if (this.customValidator == null) {
			this.customValidator = new CustomValidator();
		}
		return this.customValidator;
	}
	
	/**
	 * The messageID is shared with validate(), so this call also clears a message that validate()
	 * added. Because the old message is always removed first, a passing check clears an earlier
	 * error.
	 */
	private void validateSourceLSS() throws ConsoleException {
		// A result of zero is taken to mean no source LSS is available, and the error below is
		// shown; any other value leaves the page without a message.
		long sourceLSS = getModel().filterSourceLSS();
		removeMessage(getMessageID());
		setMessageID(null);
		if (sourceLSS == 0) {
			//Display "No source LSS available" error
			this.errorMessage = new ConsoleMessage(CsMessageConstants.PATH_AVAILABLE_SOURCE_LSS);
			this.setMessageID(addMessage(this.errorMessage));
		}
	}

	

	/**
	 * Tracks whether the availability check has already run for the current visit; it is set by
	 * refresh() and finalize().
	 */
	private boolean visited = false;

	/**
	 * Forwards updates to the owning page and accepts every validation request.
	 */
	private class CustomValidator implements IValidationTarget {

		@SuppressWarnings("synthetic-access")
		public void handleUpdate(TriggerContext tc) {
			CreateSelectSourceLSSsStep.this.getPage().handleUpdate(tc);
		}

		public boolean handleValidate(TriggerContext tc) {
			return true;
		}
	};
	

	
}
