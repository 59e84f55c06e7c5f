/*
 * Runs the wizard step where the user enters licensed-function quantities for a unit being
 * modified: five functions, each with one value for storage image 1 and one for storage image 2.
 * create() builds a grid with an image-count combo and ten numeric fields. initialize() takes a
 * snapshot of the DDM packs. refresh() fits the combo options to the machine model, shows or hides
 * the image-2 column, loads the field values from the step bean and sets each field's limits. A
 * combo command goes through StepCommandListener to onEssImagesNumberChanged, which merges or
 * splits the values. validate() checks only the fields that have changed. finalize() writes all
 * ten values back to the step bean and switches the storage-type substep on or off.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.gui.WLongTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;

/**
 * <p>
 * The class <code>ModifyEssUnitDefineLicensedFunctionStep</code> creates the Define Licensed Functions step for the Modify ESS Unit wizard and handles events
 * in this step.
 *
 */
public class ModifyEssUnitDefineLicensedFunctionStep extends EssWizardStep {

	/**
	 * Creates a new instance of ModifyEssUnitDefineLicensedFunctionStep.
	 */
	public ModifyEssUnitDefineLicensedFunctionStep() {

		// The constructor only logs. The step bean, the layout and every control start out null
		// and are built lazily by their getters.
		LogUtilities.log(this, "ModifyEssUnitDefineLicensedFunctionStep()", null);

	}

	/**
	 * The form is created on first use and kept. createControls puts the image-count combo inside
	 * it and then adds the form as one grid cell.
	 */
	public WEmbeddedForm getEssImagesComboForm() {
		if (essImagesComboForm == null)
			essImagesComboForm = new WEmbeddedForm();
		return essImagesComboForm;
	}

	/**
	 * The title, tab text and description come from resource strings on the page. The controls are
	 * then built into the cached step layout, which is the container returned to the wizard.
	 */
	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create()", "");

		setTitle(getPage().getString("LAB_ESS_UNITS_LICENSED_FUNCTION_STEP_TITLE"));
		setTabText(getPage().getString("LAB_ESS_UNITS_LICENSED_FUNCTION_STEP_PAGE"));
		setDescription(getPage().getString("UAS_CREATE_ESS_UNITS_LICENSED_FUNCTION_STEP_DESCR"));

		createControls();

		LogUtilities.logExit(this, "create()", "");

		return getStepLayout();
	}

	/**
	 * Two steps run in this order. First, the step bean receives the current text of all ten
	 * fields, with unparseable fields stored as 0. Second, the storage-type substep is turned on
	 * or off from the same field values.
	 */
	public void finalize() throws ConsoleException, MultipleConsoleExceptions {

		LogUtilities.logEntry(this, "finalize()", "");
		setValuesToModel();
		showStorageTypeDetailsSubstep();

		LogUtilities.logExit(this, "finalize()", "");

	}

	/**
	 * Messages and field statuses are cleared before the superclass validation, so errors from an
	 * earlier pass do not linger. The result is exactly what the superclass returns.
	 */
	public boolean handleValidate(TriggerContext arg0) {

		LogUtilities.logEntry(this, "handleValidate()", "");
		boolean validate = true;

		// reset current messages and status of controls

		resetMessagesAndControlStatus();
		validate = super.handleValidate(arg0);

		LogUtilities.logExit(this, "handleValidate()", "validate = " + validate);

		return validate;
	}

	/**
	 * Initializes this step.
	 */
	public void initialize() throws ConsoleException {

		LogUtilities.logEntry(this, "initialize()", "");

		// This makes sure the image-count combo, with its listener, exists before any event can
		// arrive.
		initEvents();
		// ddms will be the same as packs from DefineDDMsStep
		if (prevDDMs == null) {
			// The snapshot is taken only while prevDDMs is null. Later, getValuesFromModel
			// compares the current packs with it to notice changes made in the DDM step, then
			// replaces it.
			prevDDMs = getModel().getDefineDDMStepBean().getDefinedDDMsTableModel().getDDMPacks();
		}
		LogUtilities.logExit(this, "initialize()", "");

	}

	public void refresh() throws ConsoleException, MultipleConsoleExceptions {

		LogUtilities.logEntry(this, "refresh()", "");

		// Clearing must come first. resetErrorStatusControls reads the image count still held in
		// the combo model, before the lines below change that count.
		resetMessagesAndControlStatus();
		MachineTypesBean selectedMachineType = null;
		String machineModel = "";
		// If the model lookup fails, a message is shown and machineModel stays "". That falls into
		// the single-image branch below.
		try {
			selectedMachineType = getModel().getSelectedMachineType();
			if (selectedMachineType != null)
				machineModel = selectedMachineType.getModel();
		} catch (ConsoleException e) {
			addMessage(e);
		}
		NumberEssImagesModel essNumberModel = getStepBean().getNumberEssImagesModel();
		// Only model "9A2" may have two storage images. Any other model, including an empty
		// string, forces the count to 1 and removes the "2" entry when the combo holds two
		// entries. For model "" with entries {1, 2}, the count becomes 1 and entry 2 is removed.
		if (!machineModel.equals("9A2")) {
			essNumberModel.setNumberOfImages(1);
			if (essNumberModel.getSize() == 2) {
				essNumberModel.removeElementById(new Integer(2));
			}
		} else {
			// The "2" entry is added back only when getIdIndex finds no entry with id 2, so
			// repeated refreshes never add a duplicate.
			if (essNumberModel.getIdIndex(new Integer(2)) < 0) {
				essNumberModel.addElement("2", new Integer(2));
			}
		}

		// The count is read again after the adjustment above. A non-9A2 model has been forced to 1
		// here, which hides the image-2 column.
		int imagesNumber = essNumberModel.getNumberOfImagesChosen();
		if (imagesNumber == 1) {
			showSecondSiControls(false);
		} else {
			showSecondSiControls(true);
		}

		// Fields are filled first and the limits set afterwards. The minimum for OEL image 2
		// depends on imagesNumber: 0 for one image, 1 for two. A ConsoleException from
		// getValuesFromModel propagates out of refresh.
		getValuesFromModel();
		updateCapacitiesLimits(imagesNumber);

		LogUtilities.logExit(this, "refresh()", "");

	}

	/**
	 * returns true if all changed license-fields contain valid data.
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object obj) {

		// The checks stop at the first failure, so at most one field is marked and one message
		// added in each pass.
		LogUtilities.logEntry(this, "validate", "");

		boolean valid = true;
		int numStorageImages = 1;

		// read number of storage images
		try {
			// The image count comes from the model here, not from the combo model that refresh and
			// the listener use. If it cannot be read, a message is added and validation fails at
			// once.
			numStorageImages = getModel().getNumImages();

		} catch (ConsoleException ex) {
			addMessage(ex);
			LogUtilities.logExit(this, "validate", "Failure to read NumImages");
			return false;
		}

		// OEL values
		// If a value was changed, then validate.
		if (getOEL1Value() != getStepBean().getValueOel1().longValue()) {
			// A field is checked only when its parsed value differs from the value stored in the
			// step bean, so unchanged values are accepted as they are. Non-numeric text parses to
			// 0 through getLongValue. With a stored value of 7, the entry "abc" gives 0 ≠ 7, is
			// checked, and fails with a format message. With a stored value of 0, the same entry
			// compares equal and is not checked.
			valid = validateLicFeatureValue(getOelFunction1());
			if (!valid) {
				LogUtilities.logExit(this, "validate", "OEL1 validation failed: " + getOEL1Value());
				return false;
			}
		}

		// Image-2 fields take part only when the model reports exactly two images. With one image
		// they are skipped even if their text has changed.
		if (numStorageImages == 2 && getOEL2Value() != getStepBean().getValueOel2().longValue()) {
			valid = validateLicFeatureValue(getOelFunction2());
			if (!valid) {
				LogUtilities.logExit(this, "validate", "OEL2 validation failed: " + getOEL2Value());
				return false;
			}
		}

		// FLC values
		// If a value was changed, then validate.
		if (getFLC1Value() != getStepBean().getValueFLC1().longValue()) {
			valid = validateLicFeatureValue(getFlashCopyFunction1());
			if (!valid) {
				LogUtilities.logExit(this, "validate", "FLC1 validation failed: " + getFLC1Value());
				return false;
			}
		}

		if (numStorageImages == 2 && getFLC2Value() != getStepBean().getValueFLC2().longValue()) {
			valid = validateLicFeatureValue(getFlashCopyFunction2());
			if (!valid) {
				LogUtilities.logExit(this, "validate", "FLC2 validation failed: " + getFLC2Value());
				return false;
			}
		}

		// RMC values
		// If a value was changed, then validate.
		if (getRMC1Value() != getStepBean().getValueRMC1().longValue()) {
			valid = validateLicFeatureValue(getRemoteMirrorAndCopyFunction1());
			if (!valid) {
				LogUtilities.logExit(this, "validate", "RMC1 validation failed: " + getRMC1Value());
				return false;
			}
		}

		if (numStorageImages == 2 && getRMC2Value() != getStepBean().getValueRMC2().longValue()) {
			valid = validateLicFeatureValue(getRemoteMirrorAndCopyFunction2());
			if (!valid) {
				LogUtilities.logExit(this, "validate", "RMC2 validation failed: " + getRMC2Value());
				return false;
			}
		}

		// PAV values
		// If a value was changed, then validate.
		if (getPAV1Value() != getStepBean().getValuePAV1().longValue()) {
			valid = validateLicFeatureValue(getPavFunction1());
			if (!valid) {
				LogUtilities.logExit(this, "validate", "PAV1 validation failed: " + getPAV1Value());
				return false;
			}
		}

		if (numStorageImages == 2 && getPAV2Value() != getStepBean().getValuePAV2().longValue()) {
			valid = validateLicFeatureValue(getPavFunction2());
			if (!valid) {
				LogUtilities.logExit(this, "validate", "PAV2 validation failed: " + getPAV2Value());
				return false;
			}
		}

		// RMzOS values
		// If a value was changed, then validate.
		if (getRMzOS1Value() != getStepBean().getValueRMzOS1().longValue()) {
			valid = validateLicFeatureValue(getRemoteMirrorForZOSFunction1());
			if (!valid) {
				LogUtilities.logExit(this, "validate", "RMzOS1 validation failed: " + getRMzOS1Value());
				return false;
			}
		}

		if (numStorageImages == 2 && getRMzOS2Value() != getStepBean().getValueRMzOS2().longValue()) {
			valid = validateLicFeatureValue(getRemoteMirrorForZOSFunction2());
			if (!valid) {
				LogUtilities.logExit(this, "validate", "RMzOS2 validation failed: " + getRMzOS2Value());
				return false;
			}
		}

		// Every early exit returns false, so reaching this point means valid is true.
		LogUtilities.logExit(this, "validate()", "Valid = " + valid);

		return valid;
	}

	// +-----------------------------+
	// | Protected Inner Class |
	// +-----------------------------+

	/**
	 * <p>
	 * The class <code>StepCommandListener</code> represents a command listener for command events performed in this step.
	 *
	 */
	protected class StepCommandListener implements ICommandListener {

		/**
		 * If the current resource has changed or been deleted, either exception type passes the
		 * event to the wizard page and the method returns. The combo handling and the exit log
		 * then do not run for that event.
		 */
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed", "");

			// to check if there have been updates on current resource
			boolean updates = false;
			try {
				getModel().currentResourceChangedOrDeleted();
			} catch (ConsoleException e) {
				updates = true;
				getWizardPage().processUpdatesCurrentResource(cEvent, e);
			} catch (MultipleConsoleExceptions e) {
				updates = true;
				getWizardPage().processUpdatesCurrentResource(cEvent, e);
			}
			if (updates)
				return;

			// check event source
			Object source = cEvent.getSource();
			// The source is compared with the cached combo field. Events from any other source
			// fall through and do nothing.
			if (source.equals(essImagesCombo)) {
				onEssImagesNumberChanged(cEvent);
			}

			LogUtilities.logExit(this, "commandPerformed", "");

		}

	};

	// +-----------------------------+
	// | Protected methods |
	// +-----------------------------+
	/**
	 * validates a license value against the minimum and maximum of its control.<br>
	 * if ok no error is produced in the msgArea and true is returned. Otherwise the bad value is marked, a msg is added and false is returned.
	 * 
	 * @param licFeatureField The license control to validate for
	 * @return boolean true if success, otherwise false
	 */
	protected boolean validateLicFeatureValue(WLongTextEntry licFeatureField) {
		// The status is reset to 0 first, so a field that passes no longer shows an earlier error
		// mark. The check reads getText(), not getCurrentValue(). With minimum 1 and maximum 50,
		// "0" gives BAD_NUMBER_VALUE_MIN with the inserts label and "1". "60" gives
		// BAD_NUMBER_VALUE_MAX with "50". An empty, non-numeric or overflowing text gives
		// BAD_NUMBER_FORMAT. Every failure sets status 2.
		LogUtilities.logEntry(this, "validateLicFeatureValue", "" + licFeatureField);

		boolean retVal = true;
		licFeatureField.setStatus(0);

		try {
			long value = Long.valueOf(licFeatureField.getText());

			if (value < licFeatureField.getMinVal()) {
				licFeatureField.setStatus(2);
				String[] inserts = { licFeatureField.getLabel(), String.valueOf(licFeatureField.getMinVal()) };
				ConsoleMessage msg = new ConsoleMessage(ConsoleConstants.BAD_NUMBER_VALUE_MIN, inserts);
				addMessage(msg);

				retVal = false;
			}

			if (value > licFeatureField.getMaxVal()) {
				licFeatureField.setStatus(2);
				String[] inserts = { licFeatureField.getLabel(), String.valueOf(licFeatureField.getMaxVal()) };
				ConsoleMessage msg = new ConsoleMessage(ConsoleConstants.BAD_NUMBER_VALUE_MAX, inserts);
				addMessage(msg);

				retVal = false;
			}

		} catch (NumberFormatException e) {
			licFeatureField.setStatus(2);
			String[] inserts = { licFeatureField.getLabel() };
			ConsoleMessage msg = new ConsoleMessage(ConsoleConstants.BAD_NUMBER_FORMAT, inserts);
			addMessage(msg);

			retVal = false;
		}

		LogUtilities.logExit(this, "validateLicFeatureValue", "" + retVal);

		return retVal;
	}

	/**
	 * The combo is bound to the step bean's NumberEssImagesModel, so the chosen count is read from
	 * that model and not from the widget. The listener is attached only when the combo is created,
	 * so each combo instance gets exactly one listener.
	 */
	protected WComboBox getEssImagesCombo() {
		if (null == essImagesCombo) {
			essImagesCombo = PsUtilities.createComboBox("LAB_ESS_UNITS_ESS_IMAGE_ID", "", getStepBean().getNumberEssImagesModel());
			essImagesCombo.addCommandListener(new StepCommandListener());
		}
		return essImagesCombo;
	}

	/**
	 * This reads the field's current value as text and parses it with getLongValue, so non-numeric
	 * input reads as 0. The other get*Value methods work the same way for their own field.
	 */
	protected long getFLC1Value() {
		String entry = getFlashCopyFunction1().getCurrentValue().toString();
		long value = getLongValue(entry);
		return value;
	}

	protected long getFLC2Value() {
		String entry = getFlashCopyFunction2().getCurrentValue().toString();
		long value = getLongValue(entry);
		return value;
	}

	/**
	 * The visible label is turned off because createControls puts a separate text cell at the
	 * start of each row. The long label, which combines the function label with the image text, is
	 * the one validateLicFeatureValue quotes in its messages. The field's own number validator is
	 * removed, so numeric and range checks happen only in validateLicFeatureValue. The text starts
	 * as "0" until getValuesFromModel fills it.
	 */
	protected WLongTextEntry getFlashCopyFunction1() {
		if (null == flashCopyFunction1) {
			flashCopyFunction1 = PsUtilities.createLongTextEntry("LAB_ESS_UNITS_FLASH_COPY_ID1", getPage().getString(
					"LAB_ESS_UNITS_FLASH_COPY_LABEL").concat(" ").concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")),
					9, false);
			flashCopyFunction1.setText("0");
			flashCopyFunction1.setSize(12);
			flashCopyFunction1.setLabelVisible(false);
			flashCopyFunction1.addConsumer(this);
			flashCopyFunction1.removeValidator(flashCopyFunction1.getNumberValidator());
		}
		return flashCopyFunction1;
	}

	protected WLongTextEntry getFlashCopyFunction2() {
		if (null == flashCopyFunction2) {
			flashCopyFunction2 = PsUtilities.createLongTextEntry("LAB_ESS_UNITS_FLASH_COPY_ID2", getPage().getString(
					"LAB_ESS_UNITS_FLASH_COPY_LABEL").concat(" ").concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT")),
					9, false);
			flashCopyFunction2.setText("0");
			flashCopyFunction2.setSize(12);
			flashCopyFunction2.setLabelVisible(false);
			flashCopyFunction2.addConsumer(this);
			flashCopyFunction2.removeValidator(flashCopyFunction2.getNumberValidator());
		}
		return flashCopyFunction2;
	}

	/**
	 * Parses the entry as a long; returns 0 if it is not a number.
	 */
	protected long getLongValue(String entry) {
		// Long.parseLong throws NumberFormatException on null, an empty string, a decimal such as
		// "1.5", or a value beyond the long range such as twenty nines. In each of these cases 0
		// is returned. "12" returns 12.
		long value = 0;
		try {
			value = Long.parseLong(entry);
		} catch (NumberFormatException e) {
		}
		return value;
	}

	protected void setMessageId(String msgID) {
		// Cleared to null by resetErrorMessages.
		messageId = msgID;
	}

	protected String getMessageId() {
		return messageId;
	}

	protected long getOEL1Value() {
		String entry = getOelFunction1().getCurrentValue().toString();
		long value = getLongValue(entry);
		return value;
	}

	protected long getOEL2Value() {
		String entry = getOelFunction2().getCurrentValue().toString();
		long value = getLongValue(entry);
		return value;
	}

	/**
	 * Unlike the other function fields, the OEL fields get no "0" preset, and their creation flag
	 * is true rather than false. Their text is first set by getValuesFromModel.
	 * resetErrorStatusControls gives them status 1 where the other fields get status 0.
	 */
	protected WLongTextEntry getOelFunction1() {
		if (null == oelFunction1) {
			oelFunction1 = PsUtilities.createLongTextEntry("LAB_ESS_UNITS_OEL_ID1",
					getPage().getString("LAB_ESS_UNITS_OEL_LABEL").concat(" ").concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")),
					9, true);
			oelFunction1.setSize(12);
			oelFunction1.setLabelVisible(false);
			oelFunction1.addConsumer(this);
			oelFunction1.removeValidator(oelFunction1.getNumberValidator());
		}
		return oelFunction1;
	}

	protected WLongTextEntry getOelFunction2() {
		if (null == oelFunction2) {
			oelFunction2 = PsUtilities.createLongTextEntry("LAB_ESS_UNITS_OEL_ID2",
					getPage().getString("LAB_ESS_UNITS_OEL_LABEL").concat(" ").concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT")),
					9, true);
			oelFunction2.setSize(12);
			oelFunction2.setLabelVisible(false);
			oelFunction2.addConsumer(this);
			oelFunction2.removeValidator(oelFunction2.getNumberValidator());
		}
		return oelFunction2;
	}

	/**
	 * This is built the same way as the other image-1 function fields: label hidden, "0" preset,
	 * step registered as consumer, number validator removed.
	 */
	protected WLongTextEntry getPavFunction1() {
		if (null == pavFunction1) {
			pavFunction1 = PsUtilities.createLongTextEntry("LAB_ESS_UNITS_PAV_ID1",
					getPage().getString("LAB_ESS_UNITS_PAV_LABEL").concat(" ").concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")), 9,
					false);
			pavFunction1.setText("0");
			pavFunction1.setSize(12);
			pavFunction1.setLabelVisible(false);
			pavFunction1.addConsumer(this);
			pavFunction1.removeValidator(pavFunction1.getNumberValidator());
		}
		return pavFunction1;
	}

	protected long getPAV1Value() {
		String entry = getPavFunction1().getCurrentValue().toString();
		long value = getLongValue(entry);
		return value;
	}

	/**
	 * This is built like the other image-2 fields, but with 30 as the third creation argument
	 * where the other nine fields use 9.
	 */
	protected WLongTextEntry getPavFunction2() {
		if (null == pavFunction2) {
			pavFunction2 = PsUtilities.createLongTextEntry("LAB_ESS_UNITS_PAV_ID2",
					getPage().getString("LAB_ESS_UNITS_PAV_LABEL").concat(" ").concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT")),
					30, false);
			pavFunction2.setText("0");
			pavFunction2.setSize(12);
			pavFunction2.setLabelVisible(false);
			pavFunction2.addConsumer(this);
			pavFunction2.removeValidator(pavFunction2.getNumberValidator());
		}
		return pavFunction2;
	}

	protected long getPAV2Value() {
		String entry = getPavFunction2().getCurrentValue().toString();
		long value = getLongValue(entry);
		return value;
	}

	protected void setPrevDDMs(NIDDMPack[] packs) {
		// The array reference is kept as given and is compared in getValuesFromModel by
		// ModifyEssUnitModel.isDDMEqual.
		prevDDMs = packs;
	}

	protected NIDDMPack[] getPrevDDMs() {
		return prevDDMs;
	}

	protected long getRMC1Value() {
		String entry = getRemoteMirrorAndCopyFunction1().getCurrentValue().toString();
		long value = getLongValue(entry);
		return value;
	}

	protected long getRMC2Value() {
		String entry = getRemoteMirrorAndCopyFunction2().getCurrentValue().toString();
		long value = getLongValue(entry);
		return value;
	}

	/**
	 * The field is built like the flash copy fields, under the remote mirror and copy label for
	 * image 1. showStorageTypeDetailsSubstep reads this pair together with the flash copy pair.
	 */
	protected WLongTextEntry getRemoteMirrorAndCopyFunction1() {
		if (null == remoteMirrorAndCopyFunction1) {
			remoteMirrorAndCopyFunction1 = PsUtilities.createLongTextEntry("LAB_ESS_UNITS_REMOTE_MIROR_COPY_ID1",
					getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL").concat(" ")
							.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")), 9, false);
			remoteMirrorAndCopyFunction1.setText("0");
			remoteMirrorAndCopyFunction1.setSize(12);
			remoteMirrorAndCopyFunction1.setLabelVisible(false);
			remoteMirrorAndCopyFunction1.addConsumer(this);
			remoteMirrorAndCopyFunction1.removeValidator(remoteMirrorAndCopyFunction1.getNumberValidator());
		}
		return remoteMirrorAndCopyFunction1;
	}

	protected WLongTextEntry getRemoteMirrorAndCopyFunction2() {
		if (null == remoteMirrorAndCopyFunction2) {
			remoteMirrorAndCopyFunction2 = PsUtilities.createLongTextEntry("LAB_ESS_UNITS_REMOTE_MIROR_COPY_ID2",
					getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL").concat(" ")
							.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT")), 9, false);
			remoteMirrorAndCopyFunction2.setText("0");
			remoteMirrorAndCopyFunction2.setSize(12);
			remoteMirrorAndCopyFunction2.setLabelVisible(false);
			remoteMirrorAndCopyFunction2.addConsumer(this);
			remoteMirrorAndCopyFunction2.removeValidator(remoteMirrorAndCopyFunction2.getNumberValidator());
		}
		return remoteMirrorAndCopyFunction2;
	}

	/**
	 * The field is built like the other image-1 fields. Its value does not affect the storage-type
	 * substep.
	 */
	protected WLongTextEntry getRemoteMirrorForZOSFunction1() {
		if (null == remoteMirrorForZOSFunction1) {
			remoteMirrorForZOSFunction1 = PsUtilities.createLongTextEntry("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_ID1",
					getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL").concat(" ")
							.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")), 9, false);
			remoteMirrorForZOSFunction1.setText("0");
			remoteMirrorForZOSFunction1.setSize(12);
			remoteMirrorForZOSFunction1.setLabelVisible(false);
			remoteMirrorForZOSFunction1.addConsumer(this);
			remoteMirrorForZOSFunction1.removeValidator(remoteMirrorForZOSFunction1.getNumberValidator());
		}
		return remoteMirrorForZOSFunction1;
	}

	protected long getRMzOS1Value() {
		String entry = getRemoteMirrorForZOSFunction1().getCurrentValue().toString();
		long value = getLongValue(entry);
		return value;
	}

	protected WLongTextEntry getRemoteMirrorForZOSFunction2() {
		if (null == remoteMirrorForZOSFunction2) {
			remoteMirrorForZOSFunction2 = PsUtilities.createLongTextEntry("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_ID2",
					getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL").concat(" ")
							.concat(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT")), 9, false);
			remoteMirrorForZOSFunction2.setText("0");
			remoteMirrorForZOSFunction2.setSize(12);
			remoteMirrorForZOSFunction2.setLabelVisible(false);
			remoteMirrorForZOSFunction2.addConsumer(this);
			remoteMirrorForZOSFunction2.removeValidator(remoteMirrorForZOSFunction2.getNumberValidator());
		}
		return remoteMirrorForZOSFunction2;
	}

	protected long getRMzOS2Value() {
		String entry = getRemoteMirrorForZOSFunction2().getCurrentValue().toString();
		long value = getLongValue(entry);
		return value;
	}

	protected WContainer getStepLayout() {
		LogUtilities.logEntry(this, "getStepLayout()", "");

		// The horizontal box is created once and reused. create() returns it, and createControls
		// adds the form into it.
		if (stepLayout == null) {
			stepLayout = new WBoxLayout("horizontal");
			((WBoxLayout) stepLayout).setGap(5);
		}

		LogUtilities.logExit(this, "getStepLayout()", "");

		return stepLayout;
	}

	protected WTextComponent getStorageImage2Text() {
		// Only the image-2 header is kept in a field, so showSecondSiControls can hide it. The
		// image-1 header is created inline and stays visible.
		if (null == storageImage2Text) {
			storageImage2Text = PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT"));
		}
		return storageImage2Text;
	}

	/**
	 * Gets updated values of licensed function management from model bean.
	 * 
	 * @throws ConsoleException
	 */
	protected void getValuesFromModel() throws ConsoleException {

		// This reads all ten stored values, then compares the current DDM packs with the snapshot
		// and replaces the snapshot at once. A second call with no DDM edits therefore sees no
		// change.
		LogUtilities.logEntry(this, "getValuesFromModel()", "");

		int imagesNumber = getStepBean().getNumberEssImagesModel().getNumberOfImagesChosen();

		Long valueOel1 = getStepBean().getValueOel1();
		Long valueOel2 = getStepBean().getValueOel2();
		Long valueFLC1 = getStepBean().getValueFLC1();
		Long valueFLC2 = getStepBean().getValueFLC2();
		Long valueRMC1 = getStepBean().getValueRMC1();
		Long valueRMC2 = getStepBean().getValueRMC2();
		Long valuePAV1 = getStepBean().getValuePAV1();
		Long valuePAV2 = getStepBean().getValuePAV2();
		Long valueRMzOS1 = getStepBean().getValueRMzOS1();
		Long valueRMzOS2 = getStepBean().getValueRMzOS2();

		// if previous panel changes, will recreate values
		NIDDMPack[] crtDDMs = getModel().getDefineDDMStepBean().getDefinedDDMsTableModel().getDDMPacks();
		boolean DDMsChanged = false;
		DDMsChanged = !ModifyEssUnitModel.isDDMEqual(getPrevDDMs(), crtDDMs);
		setPrevDDMs(crtDDMs);

		// recompute the OEL defaults when the DDMs changed or an OEL value is unset
		if (DDMsChanged || (valueOel1 == 0) || (imagesNumber != 1 && valueOel2 == 0)) {
			// Capacities below 1 TB are raised to 1, and the value is then cut to a whole number.
			// A capacity of 0.4 gives 1, and 7.9 gives 7. With two images, 7 becomes 3 and 3, so
			// the odd terabyte is dropped by integer division. With one image, OEL image 2 keeps
			// its stored value.
			double totalRowCapacityTB = getModel().getTotalRowCapacityTBStorageFacility(true, 0, 3);

			// will not offer values less than 1 TB
			if (totalRowCapacityTB < 1) {
				totalRowCapacityTB = 1;
			}

			long lTotalRowCapacity = new Double(totalRowCapacityTB).longValue();
			if (imagesNumber == 1) {
				// whole capacity to storage image 1
				valueOel1 = new Long(lTotalRowCapacity);
			} else {
				// capacity split between storage images 1 & 2
				valueOel1 = new Long(lTotalRowCapacity / 2);
				valueOel2 = new Long(lTotalRowCapacity / 2);
			}
		}

		// update controls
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

		LogUtilities.logExit(this, "getValuesFromModel()", "");

	}

	/**
	 * Sets modified values into model bean.
	 */
	protected void setValuesToModel() {

		// Each field is parsed in its own try block. An empty, non-numeric or overflowing entry,
		// or any other exception, leaves that one value at 0 and does not affect the rest. All ten
		// values are then stored, including those of hidden image-2 fields.
		LogUtilities.logEntry(this, "setValuesToModel()", "");

		Long valueOel1 = new Long(0);
		Long valueOel2 = new Long(0);
		Long valueFLC1 = new Long(0);
		Long valueFLC2 = new Long(0);
		Long valueRMC1 = new Long(0);
		Long valueRMC2 = new Long(0);
		Long valuePAV1 = new Long(0);
		Long valuePAV2 = new Long(0);
		Long valueRMzOS1 = new Long(0);
		Long valueRMzOS2 = new Long(0);

		try {
			valueOel1 = new Long(getOelFunction1().getCurrentValue().toString());
		} catch (Exception ex) {
		} // ignore
		try {
			valueOel2 = new Long(getOelFunction2().getCurrentValue().toString());
		} catch (Exception ex) {
		} // ignore
		try {
			valueFLC1 = new Long(getFlashCopyFunction1().getCurrentValue().toString());
		} catch (Exception ex) {
		} // ignore
		try {
			valueFLC2 = new Long(getFlashCopyFunction2().getCurrentValue().toString());
		} catch (Exception ex) {
		} // ignore
		try {
			valueRMC1 = new Long(getRemoteMirrorAndCopyFunction1().getCurrentValue().toString());
		} catch (Exception ex) {
		} // ignore
		try {
			valueRMC2 = new Long(getRemoteMirrorAndCopyFunction2().getCurrentValue().toString());
		} catch (Exception ex) {
		} // ignore
		try {
			valuePAV1 = new Long(getPavFunction1().getCurrentValue().toString());
		} catch (Exception ex) {
		} // ignore
		try {
			valuePAV2 = new Long(getPavFunction2().getCurrentValue().toString());
		} catch (Exception ex) {
		} // ignore
		try {
			valueRMzOS1 = new Long(getRemoteMirrorForZOSFunction1().getCurrentValue().toString());
		} catch (Exception ex) {
		} // ignore
		try {
			valueRMzOS2 = new Long(getRemoteMirrorForZOSFunction2().getCurrentValue().toString());
		} catch (Exception ex) {
		} // ignore

		getStepBean().setValueOel1(valueOel1);
		getStepBean().setValueOel2(valueOel2);
		getStepBean().setValueFLC1(valueFLC1);
		getStepBean().setValueFLC2(valueFLC2);
		getStepBean().setValueRMC1(valueRMC1);
		getStepBean().setValueRMC2(valueRMC2);
		getStepBean().setValuePAV1(valuePAV1);
		getStepBean().setValuePAV2(valuePAV2);
		getStepBean().setValueRMzOS1(valueRMzOS1);
		getStepBean().setValueRMzOS2(valueRMzOS2);

		LogUtilities.logExit(this, "setValuesToModel()", "");

	}

	/**
	 * for 2nd storage image shows or hides 2nd SI associated fields <br>
	 * 
	 * @param visible true or false for visibility
	 */
	protected void showSecondSiControls(boolean visible) {

		// Only visibility changes. Hidden fields keep their text, and the get*Value methods,
		// setValuesToModel and showStorageTypeDetailsSubstep still read them.
		LogUtilities.logEntry(this, "showSecondSiControls()", "" + visible);

		getStorageImage2Text().setVisible(visible);
		getOelFunction2().setVisible(visible);
		getFlashCopyFunction2().setVisible(visible);
		getRemoteMirrorAndCopyFunction2().setVisible(visible);
		getPavFunction2().setVisible(visible);
		getRemoteMirrorForZOSFunction2().setVisible(visible);

		LogUtilities.logExit(this, "showSecondSiControls()", "");

	}

	/**
	 * for two storage images, splits each positive first image value into two halves when the second image value is 0
	 */
	protected void calculateValues() {
		// Nothing happens when one image is chosen. Otherwise the bean is first refreshed from the
		// fields, so the split uses what is on screen.
		LogUtilities.logEntry(this, "calculateValues()", "");

		int imagesNumber = getStepBean().getNumberEssImagesModel().getNumberOfImagesChosen();
		if (imagesNumber == 1)
			return;

		// updates model
		setValuesToModel();

		Long valueOel1 = getStepBean().getValueOel1();
		Long valueOel2 = getStepBean().getValueOel2();
		Long valueFLC1 = getStepBean().getValueFLC1();
		Long valueFLC2 = getStepBean().getValueFLC2();
		Long valueRMC1 = getStepBean().getValueRMC1();
		Long valueRMC2 = getStepBean().getValueRMC2();
		Long valuePAV1 = getStepBean().getValuePAV1();
		Long valuePAV2 = getStepBean().getValuePAV2();
		Long valueRMzOS1 = getStepBean().getValueRMzOS1();
		Long valueRMzOS2 = getStepBean().getValueRMzOS2();

		// Image 2 is computed from the original image-1 value before image 1 is overwritten;
		// swapping the two lines would leave image 2 with a quarter. Image 1 = 7 and image 2 = 0
		// gives 3 and 3. Pairs where image 2 is already non-zero are left as they are. Only the
		// fields are updated; the bean still holds the unsplit values until the next
		// setValuesToModel.
		if ((valueOel1 > 0) && valueOel2 == 0) {
			valueOel2 = new Long(valueOel1 / 2);
			valueOel1 = new Long(valueOel1 / 2);

			getOelFunction1().setText(valueOel1.toString());
			getOelFunction2().setText(valueOel2.toString());
		}

		if ((valueFLC1 > 0) && valueFLC2 == 0) {
			valueFLC2 = new Long(valueFLC1 / 2);
			valueFLC1 = new Long(valueFLC1 / 2);

			getFlashCopyFunction1().setText(valueFLC1.toString());
			getFlashCopyFunction2().setText(valueFLC2.toString());
		}

		if ((valueRMC1 > 0) && valueRMC2 == 0) {
			valueRMC2 = new Long(valueRMC1 / 2);
			valueRMC1 = new Long(valueRMC1 / 2);

			getRemoteMirrorAndCopyFunction1().setText(valueRMC1.toString());
			getRemoteMirrorAndCopyFunction2().setText(valueRMC2.toString());
		}

		if ((valuePAV1 > 0) && valuePAV2 == 0) {
			valuePAV2 = new Long(valuePAV1 / 2);
			valuePAV1 = new Long(valuePAV1 / 2);

			getPavFunction1().setText(valuePAV1.toString());
			getPavFunction2().setText(valuePAV2.toString());
		}

		if ((valueRMzOS1 > 0) && valueRMzOS2 == 0) {
			valueRMzOS2 = new Long(valueRMzOS1 / 2);
			valueRMzOS1 = new Long(valueRMzOS1 / 2);

			getRemoteMirrorForZOSFunction1().setText(valueRMzOS1.toString());
			getRemoteMirrorForZOSFunction2().setText(valueRMzOS2.toString());
		}

		LogUtilities.logExit(this, "calculateValues()", "");

	}

	/**
	 * Creates GUI controls of this step.
	 */
	protected void createControls() {
	    
		// The grid gets 21 cells, which matches its 7 × 3 size. The first three are the
		// image-count label, the combo form and an empty line. The next three are an empty line
		// and the two image headers. Then come five rows, each a function label followed by its
		// image-1 and image-2 fields. Cells are placed in add order, so adding or removing one
		// shifts every later cell.
		LogUtilities.logEntry(this, "createControls()", "");

		WEmbeddedForm form1 = new WEmbeddedForm();
		WContainer rl = form1;
		
		WBoxLayout centerLayout = new WBoxLayout("vertical");
		centerLayout.setGap(15);
		centerLayout.setWidth(null);
		
		WGridLayout gridLayout = new WGridLayout(7, 3);

		gridLayout.add( PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_ESS_IMAGE_LABEL")));

		getEssImagesComboForm().add(getEssImagesCombo());
		gridLayout.add(getEssImagesComboForm());
		
		gridLayout.add(PsUtilities.createEmptyLine());
		gridLayout.add(PsUtilities.createEmptyLine());

		
		gridLayout.add( PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT")));
		gridLayout.add(getStorageImage2Text());
		
		gridLayout.add( PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_OEL_LABEL")));
		gridLayout.add(getOelFunction1());
		gridLayout.add(getOelFunction2());
		
		gridLayout.add( PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_FLASH_COPY_LABEL")));
		gridLayout.add(getFlashCopyFunction1());
		gridLayout.add(getFlashCopyFunction2());

		gridLayout.add( PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_COPY_LABEL")));
		gridLayout.add(getRemoteMirrorAndCopyFunction1());
		gridLayout.add(getRemoteMirrorAndCopyFunction2());

		gridLayout.add( PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_PAV_LABEL")));
		gridLayout.add(getPavFunction1());
		gridLayout.add(getPavFunction2());

		gridLayout.add( PsUtilities.createTextComponent(getPage().getString("LAB_ESS_UNITS_REMOTE_MIROR_ZOS_LABEL")));
		gridLayout.add(getRemoteMirrorForZOSFunction1());
		gridLayout.add(getRemoteMirrorForZOSFunction2());

		rl.add(gridLayout);

		getStepLayout().add(rl);

		LogUtilities.logExit(this, "createControls()", "");
		
	}

	protected void initEvents() {
		LogUtilities.logEntry(this, "initEvents()", "");

		// The combo attaches its command listener once, when it is first created, so here it is
		// only made sure to exist.
		getEssImagesCombo();

		LogUtilities.logExit(this, "initEvents()", "");
	}

	/**
	 * Invoked on commandPerformed in essImagesCombo.<br>
	 * Show or Hide the fields regarding to the second Storage Image fields, and recalculates the values for these fields.
	 */
	protected void onEssImagesNumberChanged(CommandEvent e) {
		// The count is read from the combo's model, which already reflects the new choice. The
		// fields are saved to the bean before branching, because recreateValues reads the bean and
		// calculateValues reads the bean after its own save.
		LogUtilities.logEntry(this, "onEssImagesNumberChanged()", "");

		int imagesNumber = getStepBean().getNumberEssImagesModel().getNumberOfImagesChosen();
		LogUtilities.log(this, "commandPerformed", "imagesNumber : " + imagesNumber);

		getOelFunction1().setStatus(1);

		setValuesToModel();

		// One image hides the image-2 column, merges each image-2 value into image 1, and makes
		// OEL image 2 not required. Two images show the column, split eligible image-1 values, and
		// make OEL image 2 required.
		if (imagesNumber == 1) {
			showSecondSiControls(false);
			recreateValues();

			getOelFunction2().setStatus(0);
			getOelFunction2().setIsRequired(false);
		} else {
			showSecondSiControls(true);
			calculateValues();

			getOelFunction2().setStatus(1);
			getOelFunction2().setIsRequired(true);
		}

		// invoke checkChanges method from WizardPage
		if (e != null) {
			// Passing a null event skips the wizard's change check but still runs the limit
			// update.
			getWizardPage().checkChangesCurrentStep(e);
		}

		// update capacities limits
		updateCapacitiesLimits(imagesNumber);

		LogUtilities.logExit(this, "onEssImagesNumberChanged()", "");

	}// end onEssImagesNumberChanged

	/**
	 * recreate displayed license-fields as one single (for main storage image).
	 */
	protected void recreateValues() {

		// This reads the bean values that onEssImagesNumberChanged has just saved. Each image-2
		// value is added to image 1 and image 2 is set to 0. OEL 3 and 3 gives 6 and 0. A value
		// split from 7 into 3 and 3 merges back to 6, not 7. Only the fields are changed; the bean
		// is updated at the next setValuesToModel.
		LogUtilities.logEntry(this, "recreateValues()", "");

		Long valueOel1 = getStepBean().getValueOel1();
		Long valueOel2 = getStepBean().getValueOel2();
		Long valueFLC1 = getStepBean().getValueFLC1();
		Long valueFLC2 = getStepBean().getValueFLC2();
		Long valueRMC1 = getStepBean().getValueRMC1();
		Long valueRMC2 = getStepBean().getValueRMC2();
		Long valuePAV1 = getStepBean().getValuePAV1();
		Long valuePAV2 = getStepBean().getValuePAV2();
		Long valueRMzOS1 = getStepBean().getValueRMzOS1();
		Long valueRMzOS2 = getStepBean().getValueRMzOS2();

		valueOel1 = new Long(valueOel1 + valueOel2);
		valueOel2 = new Long(0);

		valueFLC1 = new Long(valueFLC1 + valueFLC2);
		valueFLC2 = new Long(0);
		valueRMC1 = new Long(valueRMC1 + valueRMC2);
		valueRMC2 = new Long(0);
		valuePAV1 = new Long(valuePAV1 + valuePAV2);
		valuePAV2 = new Long(0);
		valueRMzOS1 = new Long(valueRMzOS1 + valueRMzOS2);
		valueRMzOS2 = new Long(0);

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

		LogUtilities.logExit(this, "recreateValues()", "");

	}

	/**
	 * removes all messages from the message area of this panel.
	 */
	protected void resetErrorMessages() {
		LogUtilities.logEntry(this, "resetErrorMessages", "");

		// The message id is cleared together with the messages.
		removeAllMessages();
		setMessageId(null);

		LogUtilities.logExit(this, "resetErrorMessages", "");
	}

	/**
	 * set the error status of fields in this step.
	 */
	protected void resetErrorStatusControls() {

		LogUtilities.logEntry(this, "resetErrorStatusControls", "");

		// The count comes from the combo's model. OEL image 1 gets status 1, and OEL image 2 gets
		// 1 only with two images, matching the setIsRequired calls in onEssImagesNumberChanged.
		// Every other field returns to 0, which removes the status 2 that validateLicFeatureValue
		// sets on failure.
		int imagesNumber = getStepBean().getNumberEssImagesModel().getNumberOfImagesChosen();

		getOelFunction1().setStatus(1);
		if (imagesNumber == 1) {
			getOelFunction2().setStatus(0);
		} else {
			getOelFunction2().setStatus(1);
		}
		getFlashCopyFunction1().setStatus(0);
		getFlashCopyFunction2().setStatus(0);
		getRemoteMirrorAndCopyFunction1().setStatus(0);
		getRemoteMirrorAndCopyFunction2().setStatus(0);
		getPavFunction1().setStatus(0);
		getPavFunction2().setStatus(0);
		getRemoteMirrorForZOSFunction1().setStatus(0);
		getRemoteMirrorForZOSFunction2().setStatus(0);

		LogUtilities.logExit(this, "resetErrorStatusControls", "");
	}

	/**
	 * include reset of error messages and change of error status controls.
	 */
	protected void resetMessagesAndControlStatus() {

		// Messages are cleared first, then field statuses are reset. refresh and handleValidate
		// both call this before doing their own work.
		LogUtilities.logEntry(this, "resetMessagesAndControlStatus", "");

		resetErrorMessages();
		resetErrorStatusControls();

		LogUtilities.logExit(this, "resetMessagesAndControlStatus", "");
	}

	/**
	 * The substep is turned on when any flash copy or remote mirror and copy value, for either
	 * image, is above 0. OEL, PAV and z/OS mirror values play no part. Hidden image-2 fields still
	 * count, but after a merge they read 0.
	 */
	protected void showStorageTypeDetailsSubstep() {
		LogUtilities.logEntry(this, "showStorageTypeDetailsSubstep()", "");

		// show/hide optional substeps
		try {
			if (getFLC1Value() > 0 || getFLC2Value() > 0 || getRMC1Value() > 0 || getRMC2Value() > 0) {
				getWizardPage().activateStorageTypeSubStep(true, false);
			} else {
				getWizardPage().activateStorageTypeSubStep(false, false);
			}
		} catch (ConsoleException ex) {
			addMessage(ex);
			LogUtilities.log(this, "finalize()", "Caught a console exception " + ex.getLocalizedMessage());
		}

		LogUtilities.logExit(this, "showStorageTypeDetailsSubstep()", "");
	}

	/**
	 * function used for updating dynamically values according current state.
	 */
	protected void updateCapacitiesLimits(int imagesNumber) {

		// Every field's maximum is the model's maximum capacity. OEL image 1 must be at least 1,
		// and OEL image 2 at least 1 only with two images; all other minimums are 0. With a
		// maximum of 50 and two images, a changed OEL image 2 of "0" fails the minimum check and
		// "60" fails the maximum check.
		LogUtilities.logEntry(this, "updateCapacitiesLimits()", "");

		long maxCapacity = getModel().getMaxCapacityTB();

		getOelFunction1().setMinVal(1);
		getOelFunction1().setMaxVal(maxCapacity);

		if (imagesNumber == 1) {
			getOelFunction2().setMinVal(0);
		} else {
			getOelFunction2().setMinVal(1);
		}

		getOelFunction2().setMaxVal(maxCapacity);

		getFlashCopyFunction1().setMinVal(0);
		getFlashCopyFunction1().setMaxVal(maxCapacity);

		getFlashCopyFunction2().setMinVal(0);
		getFlashCopyFunction2().setMaxVal(maxCapacity);

		getRemoteMirrorAndCopyFunction1().setMinVal(0);
		getRemoteMirrorAndCopyFunction1().setMaxVal(maxCapacity);

		getRemoteMirrorAndCopyFunction2().setMinVal(0);
		getRemoteMirrorAndCopyFunction2().setMaxVal(maxCapacity);

		getPavFunction1().setMinVal(0);
		getPavFunction1().setMaxVal(maxCapacity);

		getPavFunction2().setMinVal(0);
		getPavFunction2().setMaxVal(maxCapacity);

		getRemoteMirrorForZOSFunction1().setMinVal(0);
		getRemoteMirrorForZOSFunction1().setMaxVal(maxCapacity);

		getRemoteMirrorForZOSFunction2().setMinVal(0);
		getRemoteMirrorForZOSFunction2().setMaxVal(maxCapacity);

		LogUtilities.logExit(this, "updateCapacitiesLimits()", "");
	}

	// +-----------------------------+
	// | Private Accessor methods |
	// +-----------------------------+
	private ModifyEssUnitModel getModel() {

		// The page must be a ModifyEssUnitWizard, or the cast throws ClassCastException.
		return ((ModifyEssUnitWizard) getPage()).getModel();
	}

	private CrModEssUnitDefineLicensedFunctionStepBean getStepBean() {

		// The bean is looked up once and cached. If the lookup throws, a message is added and null
		// is returned. Because the field stays null, the next call tries the lookup again.
		if (stepBean == null) {

			LogUtilities.logEntry(this, "getStepBean()", "");
			try {
				stepBean = getModel().getDefineLicensedStepBean();
			} catch (ConsoleException e) {
				addMessage(e);
				LogUtilities.log(this, "getStepBean()", "Caught a console exception " + e.getLocalizedMessage());
			}
			LogUtilities.logExit(this, "getStepBean()", "");
		}

		return stepBean;
	}

	// +-----------------------------+
	// | Private getters |
	// +-----------------------------+
	private ModifyEssUnitWizard getWizardPage() {
		return (ModifyEssUnitWizard) getPage();
	}

	// +-----------------------------+
	// | Local Class Variables |
	// +-----------------------------+
	private CrModEssUnitDefineLicensedFunctionStepBean stepBean = null;
	/**
	 * Set only through setMessageId and cleared to null by resetErrorMessages.
	 */
	private String messageId;
	private WEmbeddedForm essImagesComboForm = null;
	private WComboBox essImagesCombo;

	private WContainer stepLayout;
	private WLongTextEntry flashCopyFunction1;
	private WLongTextEntry flashCopyFunction2;

	private WLongTextEntry oelFunction1;
	private WLongTextEntry oelFunction2;
	private WLongTextEntry pavFunction1;
	private WLongTextEntry pavFunction2;
	private WLongTextEntry remoteMirrorAndCopyFunction1;
	private WLongTextEntry remoteMirrorAndCopyFunction2;
	private WLongTextEntry remoteMirrorForZOSFunction1;
	private WLongTextEntry remoteMirrorForZOSFunction2;

	private WTextComponent storageImage2Text;
	/**
	 * The snapshot of DDM packs from the DDM step, taken in initialize and replaced on every
	 * getValuesFromModel call, used to tell whether OEL defaults must be recomputed.
	 */
	private NIDDMPack[] prevDDMs;
}
