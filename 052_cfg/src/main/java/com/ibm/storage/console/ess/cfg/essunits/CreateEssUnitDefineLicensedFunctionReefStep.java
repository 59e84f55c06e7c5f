/*
 * Wizard step that collects five licensed-function amounts as numeric fields in a label/field grid
 * and pushes them into the shared CreateEssUnitModel. Each field is built lazily by its getter, so
 * create, finalize and refresh all work on the same instances. finalize copies the parsed values
 * to the model, then adds or removes the storage type details sub-step depending on the flash copy
 * and remote mirror amounts. refresh sets every field's upper bound from the model's maximum
 * licence value and reads the fields directly, so the getters (run by create) must have been
 * called first.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CreateEssUnitDefineLicensedFunctionReefStep
	extends EssWizardStep {

	/**
	 * Construct the licensed function step.
	 */
	public CreateEssUnitDefineLicensedFunctionReefStep() {
		LogUtilities.log(this, "CreateEssUnitDefineLicensedFunctionStep()", null);
	}

	/**
	 * create the licensed function page
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);

		// Create the embedded form 
		WEmbeddedForm destForm = new WEmbeddedForm();

		// Create the main Box Layout

		WBoxLayout mainLayout = new WBoxLayout("horizontal");
		WBoxLayout leftLayout = new WBoxLayout("vertical");
		WBoxLayout centerLayout = new WBoxLayout("vertical");

		mainLayout.setGap(5);
		leftLayout.setGap(22);
		centerLayout.setGap(15);

		// Each label text is added just before its entry field, so the ten adds fill the grid as
		// five label/field pairs in add order.
		WGridLayout gl = new WGridLayout(5, 2);
		gl.add( PsUtilities.createTextComponent( getPage().getString("RLB_ESS_UNITS_OEL_LABEL") ) );
		gl.add(getOelFunction1());
		gl.add( PsUtilities.createTextComponent( getPage().getString("RLB_ESS_UNITS_FLASH_COPY_LABEL") ) );
		gl.add(getFlashCopyFunction1());
		gl.add( PsUtilities.createTextComponent( getPage().getString("RLB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL") ) );
		gl.add(getRemoteMirrorAndCopyFunction1());
		gl.add( PsUtilities.createTextComponent( getPage().getString("RLB_ESS_UNITS_PAV_LABEL") ) );
		gl.add(getPavFunction1());
		gl.add( PsUtilities.createTextComponent( getPage().getString("RLB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL") ) );
		gl.add(getRemoteMirrorForZOSFunction1());
		
		// Title, tab text and description are set here, inside create, so they come from the
		// page's strings each time the step is built.
		setTitle(getPage().getString("RLB_ESS_UNITS_LICENSED_FUNCTION_STEP_TITLE"));
		setTabText(getPage().getString("RLB_ESS_UNITS_LICENSED_FUNCTION_STEP_PAGE"));
		setDescription(getPage().getString("UAS_CREATE_ESS_UNITS_LICENSED_FUNCTION_STEP_DESCR"));

		destForm.add(gl);

		// The grid sits inside an embedded form, and that form sits in the horizontal layout that
		// is returned as the step's container.
		mainLayout.add(destForm);

		LogUtilities.logExit(this, "create()", null);

		return mainLayout;

	}

	/**
	 * Values are written to the model first so the zero test below reads this visit's input. The
	 * step has either no sub-step or the single storage type details sub-step, and the count
	 * checks keep it from being added twice or removed when absent. Example: flash copy 0 and
	 * remote mirror 5 take the else branch, which adds the sub-step only when the count is 0. Both
	 * at 0 remove it when the count is 1.
	 */
	public void finalize() {
		try {
			setValuesToModel();
			if (getModel().getValueFLC1().doubleValue() == 0.0 &&
				getModel().getValueRMC1().doubleValue() == 0.0 )
			{
				// remove StorageTypeDetails step
				if (getSubStepCount() == 1)
					removeSubStep(getCreateSTDSubstep());
			}
			else 
			{
				// add StorageTypeDetails step
				if (getSubStepCount() == 0)
					addSubStep(getCreateSTDSubstep());
			}
		} catch (ConsoleException ex) {
			// A ConsoleException, which can come from building the sub-step, is only logged, so
			// the sub-step list stays as it was.
			LogUtilities.log(
				this,
				"finalize()",
				"Caught a console exception " + ex.getLocalizedMessage());
		}

	}

	/**
	 * Each field is parsed on its own, and any failure keeps that field at 0 without stopping the
	 * rest. Example: an empty OEL field or text "12a" stores 0, while "40" stores 40.
	 */
	private void setValuesToModel() 
	{
		Long valueOel1 	= new Long(0);
		Long valueFLC1 	= new Long(0);
		Long valueRMC1 	= new Long(0);
		Long valuePAV1 	= new Long(0);
		Long valueRMzOS1 = new Long(0);
		try {valueOel1		= new Long(this.getOelFunction1().getText());} catch(Exception e) {}
		try {valueFLC1		= new Long(this.getFlashCopyFunction1().getText());} catch(Exception e) {}
		try {valueRMC1		= new Long(this.getRemoteMirrorAndCopyFunction1().getText());} catch(Exception e) {}
		try {valuePAV1		= new Long(this.getPavFunction1().getText());} catch(Exception e) {}
		try {valueRMzOS1	= new Long(this.getRemoteMirrorForZOSFunction1().getText());} catch(Exception e) {}
		getModel().setValueOel1(valueOel1);
		getModel().setValueFLC1(valueFLC1);
		getModel().setValueRMC1(valueRMC1);
		getModel().setValuePAV1(valuePAV1);
		getModel().setValueRMzOS1(valueRMzOS1);
	}

	public void refresh() throws ConsoleException, MultipleConsoleExceptions {
		// The model's maximum is converted to int with intValue, which drops any fraction (12.7
		// becomes 12). All five fields get the same bound.
		this.flashCopyFunction1.setMaxVal(new Double(getModel().getMaxLicenceValue()).intValue());
		this.oelFunction1.setMaxVal(new Double(getModel().getMaxLicenceValue()).intValue());
		this.pavFunction1.setMaxVal(new Double(getModel().getMaxLicenceValue()).intValue());
		this.remoteMirrorAndCopyFunction1.setMaxVal(new Double(getModel().getMaxLicenceValue()).intValue());
		this.remoteMirrorForZOSFunction1.setMaxVal(new Double(getModel().getMaxLicenceValue()).intValue());

	}

	
	// GUI objects
	private CreateStorageTypeDetailsReefSubStep 	createSTDSubstep;
	private ConsoleMessage errorMessage;
	private String messageID;
	private WNumberTextEntry flashCopyFunction1;
	private WNumberTextEntry oelFunction1;
	private WNumberTextEntry pavFunction1;
	private WNumberTextEntry remoteMirrorAndCopyFunction1;
	private WNumberTextEntry remoteMirrorForZOSFunction1;

	/**
	 * Built once with the wizard page, given the page again and initialised, then reused. Because
	 * of this, finalize adds and removes the same instance on later visits.
	 */
	public CreateStorageTypeDetailsReefSubStep getCreateSTDSubstep() throws ConsoleException
	{
		if (null == createSTDSubstep)
		{
			createSTDSubstep = new CreateStorageTypeDetailsReefSubStep (getPage());
			createSTDSubstep.setPage(getPage());
			createSTDSubstep.init();
		}
		return createSTDSubstep;
	}

	/**
	 * Starts at "0" with a minimum of 0 and at most 9 characters. Its own label is hidden because
	 * the grid already shows a text label beside it.
	 */
	public WTextEntry getFlashCopyFunction1() {
		if(null == flashCopyFunction1) {
			boolean isReadOnly	= false;
			flashCopyFunction1 	= PsUtilities.createNumberTextEntry("ESS_UNITS_FLASH_COPY_ID", "", 30, isReadOnly);
			flashCopyFunction1.setText("0");
			flashCopyFunction1.setSize(15);
			flashCopyFunction1.addConsumer(this);
            flashCopyFunction1.setLabel(getPage().getString("LAB_ESS_UNITS_FLASH_COPY_LABEL"));
            flashCopyFunction1.setLabelVisible(false);
        	flashCopyFunction1.setMinVal(0);
        	flashCopyFunction1.setMaxLength(9);
		}

		return flashCopyFunction1;
	}

	public void setMessageID(String msgID) {
		this.messageID = msgID;
	}

	public String getMessageID() {
		return this.messageID;
	}	

	
	/**
	 * The page is cast to CreateEssUnitWizard, so this only works while the step belongs to that
	 * wizard. Entry and exit are both logged before the model is fetched.
	 */
	public CreateEssUnitModel getModel() {
		LogUtilities.logEntry(this, "getModel", "()");
		LogUtilities.logExit(this, "getModel", "()");

		return ((CreateEssUnitWizard)getPage()).getModel();
	}

	/**
	 * Unlike the other four fields, this one is created as required, has a minimum of 1 and gets
	 * no starting text, so it opens empty. Left empty, setValuesToModel stores 0 for it.
	 */
	public WTextEntry getOelFunction1() throws ConsoleException {
		if(null == oelFunction1) {
			boolean required = true;
		
			oelFunction1 = PsUtilities.createNumberTextEntry(
				"ESS_UNITS_OEL_ID",
				"",
				10, 
				required);
			oelFunction1.setSize(15);
			oelFunction1.addConsumer(this);
			oelFunction1.setStatus(1);
			oelFunction1.setLabel(getPage().getString("LAB_ESS_UNITS_OEL_LABEL"));
			oelFunction1.setLabelVisible(false);
			oelFunction1.setMinVal(1);
			oelFunction1.setMaxLength(9);
		}

		return oelFunction1;
	}
	/**
	 * Same setup as the flash copy field: starts at "0", minimum 0, 9 characters at most, label
	 * hidden.
	 */
	public WTextEntry getPavFunction1() {
		if(null == pavFunction1) {
			boolean isReadOnly	= false;
			pavFunction1 	= PsUtilities.createNumberTextEntry("ESS_UNITS_PAV_ID", "", 30, isReadOnly);
			pavFunction1.addConsumer(this);	
			pavFunction1.setText("0");
			pavFunction1.setSize(15);
            pavFunction1.setLabel(getPage().getString("LAB_ESS_UNITS_PAV_LABEL"));
            pavFunction1.setLabelVisible(false);
           	pavFunction1.setMinVal(0);
			pavFunction1.setMaxLength(9);
		}

		return pavFunction1;
	}
	/**
	 * Same setup as the flash copy field. Its value is one of the two amounts finalize checks to
	 * decide whether the storage type details sub-step is needed.
	 */
	public WTextEntry getRemoteMirrorAndCopyFunction1() {
		if(null == remoteMirrorAndCopyFunction1) {
			boolean isReadOnly	= false;
			remoteMirrorAndCopyFunction1 	= PsUtilities.createNumberTextEntry("ESS_UNITS_REMOTE_MIROR_COPY_ID", "", 30, isReadOnly);
			remoteMirrorAndCopyFunction1.addConsumer(this);	
			remoteMirrorAndCopyFunction1.setText("0");
			remoteMirrorAndCopyFunction1.setSize(15);
            remoteMirrorAndCopyFunction1.setLabel(getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL"));
            remoteMirrorAndCopyFunction1.setLabelVisible(false);
            remoteMirrorAndCopyFunction1.setMinVal(0);
            remoteMirrorAndCopyFunction1.setMaxLength(9);
		} 
		return remoteMirrorAndCopyFunction1;
	}
	/**
	 * Same setup as the flash copy field. Its value goes to the model's RMzOS1 value but does not
	 * affect the sub-step decision in finalize.
	 */
	public WTextEntry getRemoteMirrorForZOSFunction1() {
		if(null == remoteMirrorForZOSFunction1) {
			boolean isReadOnly	= false;
			remoteMirrorForZOSFunction1 	= PsUtilities.createNumberTextEntry("ESS_UNITS_REMOTE_MIROR_ZOS_ID", "", 30, isReadOnly);
			remoteMirrorForZOSFunction1.addConsumer(this);
			remoteMirrorForZOSFunction1.setText("0");
			remoteMirrorForZOSFunction1.setSize(15);
            remoteMirrorForZOSFunction1.setLabel(getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL"));
            remoteMirrorForZOSFunction1.setLabelVisible(false);
            remoteMirrorForZOSFunction1.setMinVal(0);
            remoteMirrorForZOSFunction1.setMaxLength(9);
		}
		return remoteMirrorForZOSFunction1;
	}
}
