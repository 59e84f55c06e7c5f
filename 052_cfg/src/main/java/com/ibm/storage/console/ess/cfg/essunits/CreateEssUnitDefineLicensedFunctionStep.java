/*
 * Builds and runs a wizard step where the user enters licensed function quantities, one text field
 * per function for each of up to two storage images, with a combo box choosing one or two images.
 * Getters create each widget once, and create lays them out in a grid. refresh and the combo's
 * listener both read the selected image count: with two images the second column is shown and each
 * first-image total is split across both, with one it is hidden and the two values are merged into
 * the first. validate checks the required OEL fields and numeric ranges, and every check shares
 * the single message slot messageID. finalize writes the parsed values to the wizard's model and
 * adds or removes the storage type details substep depending on them.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Each widget is kept in a field once built, so text typed by the user survives repeated create,
 * refresh and validate calls; the values stay in these widgets until setValuesToModel copies them
 * into the model.
 */
public class CreateEssUnitDefineLicensedFunctionStep extends EssWizardStep {
	/**
	 * Fields ending in 1 form the first storage image column and those ending in 2 the second;
	 * setVisibility hides only the second column.
	 */
	private WTextEntry flashCopyFunction1;
	private WTextEntry flashCopyFunction2;
	private WTextEntry oelFunction1;
	private WTextEntry oelFunction2;
	private WTextEntry pavFunction1;
	private WTextEntry pavFunction2;
	private WTextEntry remoteMirrorAndCopyFunction1;
	private WTextEntry remoteMirrorAndCopyFunction2;
	private WTextEntry remoteMirrorForZOSFunction1;
	private WTextEntry remoteMirrorForZOSFunction2;
	private WComboBox essImages;
	private WTextComponent storageImage2Text;
	private ConsoleMessage errorMessage;
	/**
	 * Built on first use by getCreateSTDSubstep and then reused, so finalize adds and removes the
	 * same instance.
	 */
	private CreateStorageTypeDetailsSubStep createSTDSubstep;
	
	/**
	 * Id returned by the last addMessage call, or null when none is recorded; every check removes
	 * this id before adding its own, so the step tracks one message at a time.
	 */
	private String messageID;
	
	public CreateEssUnitDefineLicensedFunctionStep() {
		super();
		LogUtilities.log(this, "CreateEssUnitDefineLicensedFunctionStep()", null);
	}
	
	/**
	 * Lazily creates the substep and initialises it against this step's page. Returning the cached
	 * instance afterwards lets finalize compare and remove exactly the object it added earlier.
	 */
	public CreateStorageTypeDetailsSubStep getCreateSTDSubstep() throws ConsoleException {
		if (null == this.createSTDSubstep) {
			this.createSTDSubstep = new CreateStorageTypeDetailsSubStep(getPage());
			this.createSTDSubstep.setPage(getPage());
			this.createSTDSubstep.init();
		}
		
		return this.createSTDSubstep;
	}
	
	public WComboBox getEssImages() throws ConsoleException {
		if (null == essImages) {
			
			// Bound to the model's number-of-images list, so the selection read by refresh,
			// validate and the listener is the same state shown in the combo.
			essImages = PsUtilities.createComboBox("LAB_ESS_UNITS_ESS_IMAGE_ID", "", getModel().getNumberEssImagesModel());
						
			// Selection changes reach commandPerformed, which shows or hides the second column and
			// splits or merges the values.
			EssCommandListener c = new EssCommandListener();
			essImages.addCommandListener(c);
						
			essImages.setLabel(getPage().getString("LAB_ESS_UNITS_ESS_IMAGE_LABEL"));
			// The label is hidden because create places the same text as a separate cell beside
			// the combo.
			essImages.setLabelVisible(false);
		}
		return essImages;
	}
	
	public WTextEntry getFlashCopyFunction1() {
		if (null == flashCopyFunction1) {
			flashCopyFunction1 = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_FLASH_COPY_ID",
					"",
					30,
					false);
			// Starts at "0" so an unused function is skipped by validate and parses to 0 in
			// setValuesToModel; the OEL fields have no such default.
			flashCopyFunction1.setText("0");
			flashCopyFunction1.setSize(15);
			
			// The combined function and image label is kept but hidden; on screen the grid
			// supplies the row label and the column heading instead.
			flashCopyFunction1.setLabel(
					getPage().getString("LAB_ESS_UNITS_FLASH_COPY_LABEL").concat(" ")
					.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")));
			flashCopyFunction1.setLabelVisible(false);
			// Caps input at nine characters, which bounds how large a plain digit string can get
			// before validateField checks it against the licence maximum.
			flashCopyFunction1.setMaxLength(9);
		}
		return flashCopyFunction1;
	}
	
	public WTextEntry getFlashCopyFunction2() {
		if (null == flashCopyFunction2) {
			// The trailing underscore keeps this id distinct from the first image's field.
			flashCopyFunction2 = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_FLASH_COPY_ID_",
					"",
					30,
					false);
			flashCopyFunction2.setText("0");
			flashCopyFunction2.setSize(15);
			
			flashCopyFunction2.setLabel(
					getPage().getString("LAB_ESS_UNITS_FLASH_COPY_LABEL").concat(" ")
					.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT")));
			flashCopyFunction2.setLabelVisible(false);
			flashCopyFunction2.setMaxLength(9);
		}
		return flashCopyFunction2;
	}
	
	public String getMessageID() {
		return messageID;
	}
	
    public void setMessageID( String messageId ) {
    	messageID = messageId;
    }
	
    /**
     * Casts the page to CreateEssUnitWizard, so this step only works on that wizard's page; a
     * different page type fails with ClassCastException.
     */
    public CreateEssUnitModel getModel()
	{
		LogUtilities.logEntry(this,"getModel","()");
		LogUtilities.logExit(this,"getModel","()");
		return ((CreateEssUnitWizard)getPage()).getModel();
	}

	public WTextEntry getOelFunction1() {
		if (null == oelFunction1) {
			// Unlike the other functions, no default text is set, so the field starts empty and
			// validate reports it as required until it is filled.
			oelFunction1 = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_OEL_ID",
					"",
					10,
					false);
			oelFunction1.setSize(15);
			// Starts at status 1, the same status validate gives an OEL field that passes.
			oelFunction1.setStatus(1);
			oelFunction1.setLabel(
					getPage().getString("LAB_ESS_UNITS_OEL_LABEL").concat(" ")
					.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")));
			oelFunction1.setLabelVisible(false);
			oelFunction1.setMaxLength(9);
		}
		return oelFunction1;
	}
	
	public WTextEntry getOelFunction2() {
		if (null == oelFunction2) {
			oelFunction2 = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_OEL_ID_",
					"",
					10,
					false);
			oelFunction2.setSize(15);
			oelFunction2.setStatus(1);
			
			oelFunction2.setLabel(
					getPage().getString("LAB_ESS_UNITS_OEL_LABEL").concat(" ")
					.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT")));
			oelFunction2.setLabelVisible(false);
			oelFunction2.setMaxLength(9);
		}
		return oelFunction2;
	}
	
	public WTextEntry getPavFunction1() {
		if (null == pavFunction1) {
			pavFunction1 = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_PAV_ID",
					"",
					30,
					false);
			pavFunction1.setText("0");
			pavFunction1.setSize(15);
			
			pavFunction1.setLabel(
					getPage().getString("LAB_ESS_UNITS_PAV_LABEL").concat(" ")
					.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")));
			pavFunction1.setLabelVisible(false);
			pavFunction1.setMaxLength(9);
		}
		return pavFunction1;
	}
	
	public WTextEntry getPavFunction2() {
		if (null == pavFunction2) {
			pavFunction2 = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_PAV_ID_",
					"",
					30,
					false);
			pavFunction2.setText("0");
			pavFunction2.setSize(15);
			
			pavFunction2.setLabel(
					getPage().getString("LAB_ESS_UNITS_PAV_LABEL").concat(" ")
					.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT")));
			pavFunction2.setLabelVisible(false);
			pavFunction2.setMaxLength(9);
		}
		return pavFunction2;
	}
	
	public WTextEntry getRemoteMirrorAndCopyFunction1() {
		if (null == remoteMirrorAndCopyFunction1) {
			remoteMirrorAndCopyFunction1 = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_REMOTE_MIROR_COPY_ID",
					"",
					30,
					false);
			remoteMirrorAndCopyFunction1.setText("0");
			remoteMirrorAndCopyFunction1.setSize(15);
			
			remoteMirrorAndCopyFunction1.setLabel(
					getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL").concat(" ")
					.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")));
			remoteMirrorAndCopyFunction1.setLabelVisible(false);
			remoteMirrorAndCopyFunction1.setMaxLength(9);
		}
		return remoteMirrorAndCopyFunction1;
	}
	
	public WTextEntry getRemoteMirrorAndCopyFunction2() {
		if (null == remoteMirrorAndCopyFunction2) {
			remoteMirrorAndCopyFunction2 = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_REMOTE_MIROR_COPY_ID_",
					"",
					30,
					false);
			remoteMirrorAndCopyFunction2.setText("0");
			remoteMirrorAndCopyFunction2.setSize(15);
			
			remoteMirrorAndCopyFunction2.setLabel(
					getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL").concat(" ")
					.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT")));
			remoteMirrorAndCopyFunction2.setLabelVisible(false);
			remoteMirrorAndCopyFunction2.setMaxLength(9);
		}
		return remoteMirrorAndCopyFunction2;
	}
	
	public WTextEntry getRemoteMirrorForZOSFunction1() {
		if (null == remoteMirrorForZOSFunction1) {
			remoteMirrorForZOSFunction1 = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_REMOTE_MIROR_ZOS_ID",
					"",
					30,
					false);
			remoteMirrorForZOSFunction1.setText("0");
			remoteMirrorForZOSFunction1.setSize(15);
			
			remoteMirrorForZOSFunction1.setLabel(
					getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL").concat(" ")
					.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")));
			remoteMirrorForZOSFunction1.setLabelVisible(false);
			remoteMirrorForZOSFunction1.setMaxLength(9);
		}
		return remoteMirrorForZOSFunction1;
	}
	
	public WTextEntry getRemoteMirrorForZOSFunction2() {
		if (null == remoteMirrorForZOSFunction2) {
			remoteMirrorForZOSFunction2 = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_REMOTE_MIROR_ZOS_ID_",
					"",
					30,
					false);
			remoteMirrorForZOSFunction2.setText("0");
			remoteMirrorForZOSFunction2.setSize(15);
			
			remoteMirrorForZOSFunction2.setLabel(
					getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL").concat(" ")
					.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT")));
			remoteMirrorForZOSFunction2.setLabelVisible(false);
			remoteMirrorForZOSFunction2.setMaxLength(9);
		}
		return remoteMirrorForZOSFunction2;
	}
	/**
	 * Kept as a field, unlike the first image heading built in create, because setVisibility must
	 * hide it together with the second column.
	 */
	public WTextComponent getStorageImage2Text() {
		if (null == this.storageImage2Text) {
			this.storageImage2Text =
				PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT"));
		}
		return this.storageImage2Text;
	}
	
	/**
	 * Builds the step's layout from the cached widgets and sets the title, tab text and
	 * description. Calling it again reuses the same field instances, so entered values are kept.
	 */
	public WContainer create() throws ConsoleException{
		LogUtilities.logEntry(this,"create()",null);
		
		WEmbeddedForm form = new WEmbeddedForm();
		WEmbeddedForm form2 = new WEmbeddedForm();
		
		WBoxLayout panelLayout = new WBoxLayout("horizontal");
		WBoxLayout vLayout = new WBoxLayout("vertical");
		WBoxLayout hLayout = new WBoxLayout("vertical");
		
		panelLayout.setGap(5);
		vLayout.setGap(22);
		hLayout.setGap(15);
		
		// Seven rows of three cells are filled by twenty-one adds in groups of three: the image
		// selector row, the two column headings, then one label and two fields per function.
		WGridLayout sitLayout = new WGridLayout(7,3);
		
		// Local rather than a field because the first image column is never hidden.
		WTextComponent storageImage1 = 
			PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT"));
	      
		sitLayout.add(
				PsUtilities.createTextComponent(
						getPage().getString("LAB_ESS_UNITS_ESS_IMAGE_LABEL")
				)
		);
		
		sitLayout.add(getEssImages());
		sitLayout.add(PsUtilities.createEmptyLine());
		
		// Blank first cell of the heading row sits above the column of function labels.
		sitLayout.add(PsUtilities.createEmptyLine());
		
		sitLayout.add(storageImage1);
		sitLayout.add(getStorageImage2Text());
					
		sitLayout.add(PsUtilities.createTextComponent(
				getPage().getString("LAB_ESS_UNITS_OEL_LABEL")
				));
		
		sitLayout.add(getOelFunction1());
		sitLayout.add(getOelFunction2());
		
		sitLayout.add(PsUtilities.createTextComponent(
				getPage().getString("LAB_ESS_UNITS_FLASH_COPY_LABEL")
				)
			);
	
		sitLayout.add(getFlashCopyFunction1());
		sitLayout.add(getFlashCopyFunction2());
		
		sitLayout.add(PsUtilities.createTextComponent(
				getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL")
				));
		
		sitLayout.add(getRemoteMirrorAndCopyFunction1());
		sitLayout.add(getRemoteMirrorAndCopyFunction2());
		
		sitLayout.add(PsUtilities.createTextComponent(
				getPage().getString("LAB_ESS_UNITS_PAV_LABEL")
				));
		
		sitLayout.add(getPavFunction1());
		sitLayout.add(getPavFunction2());
		
		sitLayout.add(PsUtilities.createTextComponent(
				getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL")
				));
		
		sitLayout.add(getRemoteMirrorForZOSFunction1());
		sitLayout.add(getRemoteMirrorForZOSFunction2());
		
		setTitle(getPage().getString("LAB_ESS_UNITS_LICENSED_FUNCTION_STEP_TITLE"));
		setTabText(getPage().getString("LAB_ESS_UNITS_LICENSED_FUNCTION_STEP_PAGE"));
		setDescription(getPage().getString("UAS_CREATE_ESS_UNITS_LICENSED_FUNCTION_STEP_DESCR"));
		
		// Only the form holding the grid is placed in the returned panel.
		form.add(sitLayout);
		
		panelLayout.add(form);
		
		LogUtilities.logExit(this, "create()", null);
		
		return panelLayout;
	}
	
    /**
     * Reacts to selection changes in the image combo by applying the same show-or-hide and
     * split-or-merge rule as refresh.
     */
    private class EssCommandListener implements ICommandListener {

        public void commandPerformed(CommandEvent e) {
        	System.out.println("Command performed apelat ** ");
			//cleaning messages
        	
        	removeMessage(getMessageID());
            setMessageID(null);
            
        	// Any earlier message is dropped and both OEL fields return to status 1, so an error
        	// from a previous validate does not linger after the image count changes.
        	getOelFunction1().setStatus(1);
        	getOelFunction2().setStatus(1);
        	
			Object source = e.getSource();
			
			// Compares against the cached combo, so commands from any other source only clear the
			// message and statuses.
			if (source.equals(essImages)) {
				try {
					// Reads the first selected id; with 1 the second column is hidden and values
					// merged, with any other id it is shown and the first column's totals split.
					Integer selectedId = (Integer)getModel().getNumberEssImagesModel().getSelectedIds()[0];
					System.out.println("Command performed apelat ** "+selectedId);
					if (selectedId.equals(new Integer(1))) {
						setVisibility(false);
						recreateValues();
					}
					else {
						setVisibility(true);
						calculateValues();
					}
				}catch (ConsoleException cEx) {
					LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + cEx.getLocalizedMessage());
				}
			}
			
        }
    }
    
	/**
	 * Copies the field values into the model, then keeps the storage type details substep only
	 * while a flash copy or remote mirror and copy value is non-zero. A ConsoleException is logged
	 * and the substep count is left as it was.
	 */
	public void finalize() {
	    try {
			setValuesToModel();
			
			// PAV, OEL and the remote mirror for ZOS values do not affect this choice; only these
			// four do.
			if (getModel().getValueFLC1().doubleValue()  == 0 
					&& getModel().getValueFLC2().doubleValue()  == 0
					&& getModel().getValueRMC1().doubleValue()   == 0
					&& getModel().getValueRMC2().doubleValue()  == 0 ) {
				// Checking the count before removing or adding keeps the substep attached at most
				// once, however often finalize runs.
				if (getSubStepCount() == 1) {
					removeSubStep(getCreateSTDSubstep());
				}
			}
			else if (getSubStepCount() == 0) {
				addSubStep(getCreateSTDSubstep());
			}
		} catch (ConsoleException e) {
			LogUtilities.log(this, "finalize()", "Caught a console exception " + e.getLocalizedMessage());
		} 
	}
    /**
     * Clears all messages, fits the image list to the selected machine type, then shows or hides
     * the second column and merges or splits the values as the listener does.
     */
    public void refresh() throws ConsoleException,
            MultipleConsoleExceptions {

		removeAllMessages();
		
		MachineTypesBean machType = getModel().getSelectedMachineType();
		// Machine model "9A2" allows two images; any other model is limited to one.
		if (!machType.getModel().equals("9A2")){// single
			// The selection is moved to 1 before id 2 is removed, so it never points at an entry
			// that no longer exists.
			getModel().getNumberEssImagesModel().setSelectedIds(new Comparable[]{new Integer(1)});
			if(getModel().getNumberEssImagesModel().getSize() == 2) {
				getModel().getNumberEssImagesModel().removeElementById(new Integer(2));
			}
			
		}else { //dual
			// A negative index means id 2 is absent, so repeated refreshes add it only once; the
			// current selection is kept.
			if(getModel().getNumberEssImagesModel().getIdIndex(new Integer(2)) < 0) {
				getModel().getNumberEssImagesModel().addElement("2",new Integer(2));
			}
		}
		
		Integer selectedId = (Integer)getModel().getNumberEssImagesModel().getSelectedIds()[0];
		
		// calculateValues splits a function only while its second value is 0, so refreshing again
		// with two images keeps an existing split.
		if (selectedId.equals(new Integer(1))) {
			setVisibility(false);
			recreateValues();
		}
		else {
			setVisibility(true);
			calculateValues();
		}
    }
 
	/**
	 * Marks each field with a status and returns true only when every check passes. First both OEL
	 * fields are checked for presence, then every field's text is checked as a number, with the
	 * second column skipped when one image is chosen. A ConsoleException while reading the image
	 * count makes it return false.
	 */
	public boolean validate(TriggerContext triggerContext,
            WComponent component, Object value) {
		LogUtilities.logEntry(this,"validate","()");
		
		boolean bValid, bValid2;
		bValid = bValid2 = true;
		String[] inserts = null;

		// Blank or whitespace-only OEL text counts as missing.
		bValid = !getOelFunction1().getText().trim().equals("");
		
		try {
			// The second OEL field is required only when id 2 is selected; otherwise it passes.
			if(getModel().getNumberEssImagesModel().getSelectedIds()[0].equals(new Integer(2))) {
				bValid2 = !getOelFunction2().getText().trim().equals("");
			}else {
				bValid2 = true;
			}
		} catch(ConsoleException ex) {
			LogUtilities.log(this, "validate", "Caught a console exception " + ex.getLocalizedMessage());
			return false;
		}
		
		// Either missing OEL field yields the one REQUIRED_FIELD message naming the OEL label.
		if (bValid && bValid2) {
			removeMessage(getMessageID());
			setMessageID(null);
		}
		else {
			removeMessage(getMessageID());
			setMessageID(null);
            inserts = new String[1];
            inserts[0] = getPage().getString("LAB_ESS_UNITS_OEL_LABEL");
			errorMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts);
			
			setMessageID(addMessage(errorMessage, getMessageID()));
		}
		
		// These statuses are provisional; the block after the numeric checks sets them again.
		if (bValid)
		    getOelFunction1().setStatus(1);
		else
		    getOelFunction1().setStatus(2);
		
		if (bValid2)
		    getOelFunction2().setStatus(1);
		else
		    getOelFunction2().setStatus(2);
						
		LogUtilities.logExit(this, "validate", "()");
		String valueOel1, valueOel2, valueFLC1, valueFLC2,
		valueRMC1, valueRMC2, valuePAV1, valuePAV2, valueRMzOS1, valueRMzOS2;
		valueOel1 = getOelFunction1().getText();
		valueOel2 = getOelFunction2().getText();
	
		valueFLC1 = getFlashCopyFunction1().getText();
		valueFLC2 = getFlashCopyFunction2().getText();
		
		valueRMC1 = getRemoteMirrorAndCopyFunction1().getText();
		valueRMC2 = getRemoteMirrorAndCopyFunction2().getText();
		valuePAV1 = getPavFunction1().getText();
		valuePAV2 = getPavFunction2().getText();
		valueRMzOS1 = getRemoteMirrorForZOSFunction1().getText();
		valueRMzOS2 = getRemoteMirrorForZOSFunction2().getText();
		
		// Falls back to 1, but a ConsoleException returns false before the value is used.
		int selectedImages = 1;
			try {
				selectedImages = getModel().getNumberEssImagesModel().getNumberOfImagesChosen();
			} catch (ConsoleException e) {
				LogUtilities.log(this, "validate", "Caught a console exception " + e.getLocalizedMessage());
				return false;
			}		
			
		// A missing OEL value is not parsed again, since bValid already fails it; otherwise it
		// must be a whole number from 1 up to the licence maximum, so "0" fails with the minimum
		// message.
		boolean validFunctionOel1 =	(!bValid?true:validateField(valueOel1,"LAB_ESS_UNITS_OEL_LABEL", new Long(1),new Long(getModel().getMaxLicenceValue()))); 
		// The second OEL field is parsed only when more than one image is chosen and it is not
		// blank.
		boolean validFunctionOel2 =	((selectedImages != 1 && bValid2)?validateField(valueOel2,"LAB_ESS_UNITS_OEL_LABEL", new Long(1),new Long(getModel().getMaxLicenceValue())):true);
		
		// An empty field or one that trims to "0" passes without parsing; other text must be a
		// whole number from 0 to the licence maximum.
		boolean validFunctionFLC1 =	(valueFLC1.trim().equals("") ||valueFLC1.trim().equals("0")?true:validateField(valueFLC1,"LAB_ESS_UNITS_FLASH_COPY_LABEL", new Long(0),new Long(getModel().getMaxLicenceValue())));
		// The second column also passes untested when only one image is chosen, so hidden values
		// never block the step.
		boolean validFunctionFLC2 =	(valueFLC2.trim().equals("") || valueFLC2.trim().equals("0") || (selectedImages == 1)?true:validateField(valueFLC2,"LAB_ESS_UNITS_FLASH_COPY_LABEL", new Long(0),new Long(getModel().getMaxLicenceValue())));
		
		boolean validFunctionRMC1 =	(valueRMC1.trim().equals("") || valueRMC1.trim().equals("0")?true:validateField(valueRMC1,"LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL", new Long(0),new Long(getModel().getMaxLicenceValue())));
		boolean validFunctionRMC2 =	(valueRMC2.trim().equals("") || valueRMC2.trim().equals("0") || (selectedImages == 1)?true:validateField(valueRMC2,"LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL", new Long(0),new Long(getModel().getMaxLicenceValue())));
		
		boolean validFunctionPAV1 =	(valuePAV1.trim().equals("") || valuePAV1.trim().equals("0")?true:validateField(valuePAV1,"LAB_ESS_UNITS_PAV_LABEL", new Long(0),new Long(getModel().getMaxLicenceValue())));
		boolean validFunctionPAV2 =	(valuePAV2.trim().equals("") || valuePAV2.trim().equals("0") || (selectedImages == 1)?true:validateField(valuePAV2,"LAB_ESS_UNITS_PAV_LABEL", new Long(0),new Long(getModel().getMaxLicenceValue())));
		
		boolean validFunctionRMzOS1 =	(valueRMzOS1.trim().equals("") || valueRMzOS1.trim().equals("0")?true:validateField(valueRMzOS1,"LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL", new Long(0),new Long(getModel().getMaxLicenceValue())));
		boolean validFunctionRMzOS2 =	(valueRMzOS2.trim().equals("") || valueRMzOS2.trim().equals("0") || (selectedImages == 1)?true:validateField(valueRMzOS2,"LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL", new Long(0),new Long(getModel().getMaxLicenceValue())));
		
		// Final statuses: 2 marks a failure, and a valid OEL field gets 1.
		if (bValid && validFunctionOel1) {
		    getOelFunction1().setStatus(1);
		}
		else {
		    getOelFunction1().setStatus(2);
		}
		
		if (bValid2 && validFunctionOel2) {
		    getOelFunction2().setStatus(1);
		}
		else {
		    getOelFunction2().setStatus(2);
		}
		
		// The other fields use status 0 when valid, not the 1 used for OEL.
		if (validFunctionFLC1) {
		    getFlashCopyFunction1().setStatus(0);
		}
		else {
		    getFlashCopyFunction1().setStatus(2);
		}
		if (validFunctionFLC2) {
		    getFlashCopyFunction2().setStatus(0);
		}
		else {
		    getFlashCopyFunction2().setStatus(2);
		}
		if (validFunctionRMC1) {
		    getRemoteMirrorAndCopyFunction1().setStatus(0);
		}
		else {
		    getRemoteMirrorAndCopyFunction1().setStatus(2);
		}
		if (validFunctionRMC2) {
		    getRemoteMirrorAndCopyFunction2().setStatus(0);
		}
		else {
		    getRemoteMirrorAndCopyFunction2().setStatus(2);
		}
		if (validFunctionPAV1) {
		    getPavFunction1().setStatus(0);
		}
		else {
		    getPavFunction1().setStatus(2);
		}
		if (validFunctionPAV2) {
		    getPavFunction2().setStatus(0);
		}
		else {
		    getPavFunction2().setStatus(2);
		}
		if (validFunctionRMzOS1) {
		    getRemoteMirrorForZOSFunction1().setStatus(0);
		}
		else {
		    getRemoteMirrorForZOSFunction1().setStatus(2);
		}
		if (validFunctionRMzOS2) {
		    getRemoteMirrorForZOSFunction2().setStatus(0);
		}
		else {
		    getRemoteMirrorForZOSFunction2().setStatus(2);
		}		
		
	    // True only when every presence and numeric check passed.
	    return bValid && bValid2 &&
			   validFunctionOel1 && validFunctionOel2 && 
			   validFunctionFLC1 && validFunctionFLC2 && 
			   validFunctionPAV1 && validFunctionPAV2 &&
	           validFunctionRMC1 && validFunctionRMC2 && 
	           validFunctionPAV1 && validFunctionPAV2 &&
			   validFunctionRMzOS1 && validFunctionRMzOS2;
	}
	
	/**
	 * Parses the text as a double and checks it in this order: not a number, below minValue, not
	 * whole, above maxValue. The first failure replaces the step's message with one naming the
	 * label and returns false. For example, "-2.5" with minimum 0 gives the minimum message rather
	 * than the format one, because the minimum check comes first.
	 */
	public boolean validateField(String valueToTest, String label, Long minValue, Long maxValue) {
		boolean returnValue = true;
		String[] inserts = null;
		
		Double value = null;
		
		try {
			// A parse failure leaves value null. Text such as "1e3" parses to 1000 and passes as a
			// whole number.
			value = new Double(valueToTest);
		}catch (NumberFormatException e) {
			
		} 
		
		if(value == null) {
			inserts = new String[1];
			inserts[0] = getPage().getString(label);
			
			removeMessage(getMessageID());
			setMessageID(null);
			errorMessage = new ConsoleMessage(ConsoleConstants.BAD_NUMBER_FORMAT, inserts);
			setMessageID(addMessage(errorMessage, getMessageID()));
			
			returnValue = false;
		}
		else if (value < minValue.longValue()) {
			inserts = new String[2];
			inserts[0] = getPage().getString(label);
			inserts[1] = minValue.toString();
			removeMessage(getMessageID());
			setMessageID(null);
			errorMessage = new ConsoleMessage(ConsoleConstants.BAD_NUMBER_VALUE_MIN, inserts);
			
			setMessageID(addMessage(errorMessage, getMessageID()));
			returnValue = false;
		}
		else if (value.doubleValue() != value.longValue()) {
			inserts = new String[1];
			inserts[0] = getPage().getString(label);
			
			removeMessage(getMessageID());
			setMessageID(null);
			errorMessage = new ConsoleMessage(ConsoleConstants.BAD_NUMBER_FORMAT, inserts);
			setMessageID(addMessage(errorMessage, getMessageID()));
	
			returnValue = false;
		}
		else if (value > maxValue.longValue()) {
			inserts = new String[2];
			inserts[0] = getPage().getString(label);
			inserts[1] = maxValue.toString();
			
			removeMessage(getMessageID());
			setMessageID(null);
			errorMessage = new ConsoleMessage(ConsoleConstants.BAD_NUMBER_VALUE_MAX, inserts);
			setMessageID(addMessage(errorMessage, getMessageID()));
			
			returnValue = false;
		}
		return returnValue;
	}
	
	/**
	 * Any text that is not a whole number is stored as 0 rather than reported. This includes an
	 * empty field or a decimal such as "2.5". Bad input is flagged only by validate.
	 */
	private void setValuesToModel() {
		Long valueOel1, valueOel2, valueFLC1, valueFLC2,
		valueRMC1, valueRMC2, valuePAV1, valuePAV2, valueRMzOS1, valueRMzOS2;
		
		// Each value starts at 0 and keeps it when its field fails to parse.
		valueOel1 = valueOel2 = valueFLC1 = valueFLC2 = valueRMC1 = valueRMC2 = valuePAV1 = valuePAV2 =  valueRMzOS1 = valueRMzOS2 = new Long(0);
		
		try {
			// An empty OEL field throws from the parse and is stored as 0.
			valueOel1 = toLong(getOelFunction1().getText());
		}
		catch (Exception e) {
		}
		try {
			valueOel2= toLong(getOelFunction2().getText());
		}
		catch (Exception e) {
		}
		try {
			valueFLC1= toLong(getFlashCopyFunction1().getText());
		}
		catch (Exception e) {
		}
		try {
			valueFLC2= toLong(getFlashCopyFunction2().getText());
		}
		catch (Exception e) {
		}
		
		try {
			valueRMC1= toLong(getRemoteMirrorAndCopyFunction1().getText());
		}
		catch (Exception e) {
		}
		try {
			valueRMC2= toLong(getRemoteMirrorAndCopyFunction2().getText());
		}
		catch (Exception e) {
		}
		try {
			valuePAV1= toLong(getPavFunction1().getText());
		}
		catch (Exception e) {
		}
		try {
			valuePAV2= toLong(getPavFunction2().getText());
		}
		catch (Exception e) {
		}
		
		try {
			valueRMzOS1= toLong(getRemoteMirrorForZOSFunction1().getText());
		}
		catch (Exception e) {
		}
		try {
			valueRMzOS2= toLong(getRemoteMirrorForZOSFunction2().getText());
		}
		catch (Exception e) {
		}
		
		// All ten values are written even when only one image is chosen; the second column then
		// normally holds the 0s left by recreateValues.
		getModel().setValueOel1(valueOel1);
		getModel().setValueOel2(valueOel2);
		
		getModel().setValueFLC1(valueFLC1);
		getModel().setValueFLC2(valueFLC2);
		
		getModel().setValueRMC1(valueRMC1);
		getModel().setValueRMC2(valueRMC2);
		
		getModel().setValuePAV1(valuePAV1);
		getModel().setValuePAV2(valuePAV2);

		getModel().setValueRMzOS1(valueRMzOS1);
		getModel().setValueRMzOS2(valueRMzOS2);
	}
	
	// Parses the same way validate does and accepts only whole values.
	private static Long toLong(String text) {
		// Accepts "12" as 12 and "3.0" as 3; "2.5" fails the check below. A value too large for a
		// long, such as "1e30", casts to Long.MAX_VALUE, differs from d and is rejected too.
		double d = new Double(text).doubleValue();
		if (d != (long) d) {
			throw new NumberFormatException(text);
		}
		return new Long((long) d);
	}
	
	private void setVisibility(boolean visibility) {
		// Only the second image heading and its five fields change; the first column and the row
		// labels always stay visible.
		getStorageImage2Text().setVisible(visibility);
		
		getOelFunction2().setVisible(visibility);
		getFlashCopyFunction2().setVisible(visibility);
		getRemoteMirrorAndCopyFunction2().setVisible(visibility);
		getPavFunction2().setVisible(visibility);
		getRemoteMirrorForZOSFunction2().setVisible(visibility);
	}
	
	// Splits each total entered for the first image between both images
	private void calculateValues() {
		// Parsing first makes the model match the current text before anything is split.
		setValuesToModel();
		
		Long valueOel1 = getModel().getValueOel1();
		Long valueOel2 = getModel().getValueOel2();
		
		Long valueFLC1 = getModel().getValueFLC1();
		Long valueFLC2 = getModel().getValueFLC2();
		
		Long valueRMC1 = getModel().getValueRMC1();
		Long valueRMC2 = getModel().getValueRMC2();
		
		Long valuePAV1 = getModel().getValuePAV1();
		Long valuePAV2 = getModel().getValuePAV2();
		
		Long valueRMzOS1 = getModel().getValueRMzOS1();
		Long valueRMzOS2 = getModel().getValueRMzOS2();

		// A function is split only when the first value is positive and the second is 0. For 7:
		// round(3.5) is 4, and 7 is odd, so the second gets 4 - 1 = 3 and the first 4; for 6 both
		// get 3. Only the text changes here, while the model keeps the unsplit values until
		// setValuesToModel runs again.
		if (valueOel1.doubleValue() > 0 && valueOel2.doubleValue() == 0) {
			valueOel2 = new Long(Math.round( valueOel1.doubleValue() / 2 ) - (valueOel1.doubleValue() % 2 == 0 ? 0 : 1));
			valueOel1 = new Long(Math.round( valueOel1.doubleValue() / 2 ));
			getOelFunction1().setText(valueOel1.toString());
			getOelFunction2().setText(valueOel2.toString());
		}
		
		if (valueFLC1.doubleValue() > 0 && valueFLC2.doubleValue() == 0) {
			valueFLC2 = new Long(Math.round( valueFLC1.doubleValue() / 2 ) - (valueFLC1.doubleValue() % 2 == 0 ? 0 : 1));
			valueFLC1 = new Long(Math.round( valueFLC1.doubleValue() / 2 ));
			getFlashCopyFunction1().setText(valueFLC1.toString());
			getFlashCopyFunction2().setText(valueFLC2.toString());
		}
		
		if (valueRMC1.doubleValue() > 0 && valueRMC2.doubleValue() == 0) {
			valueRMC2 = new Long(Math.round( valueRMC1.doubleValue() / 2 ) - (valueRMC1.doubleValue() % 2 == 0 ? 0 : 1));
			valueRMC1 = new Long(Math.round( valueRMC1.doubleValue() / 2 ));
			getRemoteMirrorAndCopyFunction1().setText(valueRMC1.toString());
			getRemoteMirrorAndCopyFunction2().setText(valueRMC2.toString());
		}
		
		if (valuePAV1.doubleValue() > 0 && valuePAV2.doubleValue() == 0) {
			valuePAV2 = new Long(Math.round( valuePAV1.doubleValue() / 2 ) - (valuePAV1.doubleValue() % 2 == 0 ? 0 : 1));
			valuePAV1 = new Long(Math.round( valuePAV1.doubleValue() / 2 ));
			getPavFunction1().setText(valuePAV1.toString());
			getPavFunction2().setText(valuePAV2.toString());
		}
		
		if (valueRMzOS1.doubleValue() > 0 && valueRMzOS2.doubleValue() == 0) {
			valueRMzOS2 = new Long(Math.round( valueRMzOS1.doubleValue() / 2 ) - (valueRMzOS1.doubleValue() % 2 == 0 ? 0 : 1));
			valueRMzOS1 = new Long(Math.round( valueRMzOS1.doubleValue() / 2 ));
			getRemoteMirrorForZOSFunction1().setText(valueRMzOS1.toString());
			getRemoteMirrorForZOSFunction2().setText(valueRMzOS2.toString());
		}
	
	}
	
	private void recreateValues() {
		// Parses the current text first, so the sums use what the user typed; text that could not
		// be parsed was stored as 0 and is written back as a number.
		setValuesToModel();

		Long valueOel1 = getModel().getValueOel1();
		Long valueOel2 = getModel().getValueOel2();
		// Merges the two images back into the first, for example 4 and 3 become 7 and 0, which
		// undoes calculateValues' split of 7.
		valueOel1 = new Long(valueOel1.longValue() + valueOel2.longValue());
		valueOel2 = new Long(0);
		
		Long valueFLC1 = getModel().getValueFLC1();
		Long valueFLC2 = getModel().getValueFLC2();
		valueFLC1 = new Long(valueFLC1.longValue() + valueFLC2.longValue());
		valueFLC2 = new Long(0);
		
		Long valueRMC1 = getModel().getValueRMC1();
		Long valueRMC2 = getModel().getValueRMC2();
		valueRMC1 = new Long(valueRMC1.longValue() + valueRMC2.longValue());
		valueRMC2 = new Long(0);

		Long valuePAV1 = getModel().getValuePAV1();
		Long valuePAV2 = getModel().getValuePAV2();
		valuePAV1 = new Long(valuePAV1.longValue() + valuePAV2.longValue());
		valuePAV2 = new Long(0);

		Long valueRMzOS1 = getModel().getValueRMzOS1();
		Long valueRMzOS2 = getModel().getValueRMzOS2();
		valueRMzOS1 = new Long(valueRMzOS1.longValue() + valueRMzOS2.longValue());
		valueRMzOS2 = new Long(0);
		
		// Only the text is updated; the model keeps the unmerged values until setValuesToModel
		// runs again, as it does at the start of finalize.
		getOelFunction1().setText(valueOel1.toString());
		getOelFunction2().setText(valueOel2.toString());
		
		getFlashCopyFunction1().setText(valueFLC1.toString());
		getFlashCopyFunction2().setText(valueFLC2.toString());
		
		getRemoteMirrorAndCopyFunction1().setText(valueRMC1.toString());
		getRemoteMirrorAndCopyFunction2().setText(valueRMC2.toString());
		
		getPavFunction1().setText(valuePAV1.toString());
		getPavFunction2().setText(valuePAV2.toString());
		
		getRemoteMirrorForZOSFunction1().setText(valueRMzOS1.toString());
		getRemoteMirrorForZOSFunction2().setText(valueRMzOS2.toString());
	}
}
