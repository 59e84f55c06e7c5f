package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

public class ModifyRankDefineRankStep extends EssWizardStep {

	public ModifyRankDefineRankStep() {

	}

	/**
	 * Gets the Text entry field for the Storage type.
	 * 
	 * @return the Text entry field.
	 * @throws ConsoleException
	 */

	public WTextEntry getI_storageTypeText() throws ConsoleException {

		LogUtilities.logEntry(this, "getI_storageTypeText()", null);

		// Each field is built only once and reused. Its text is taken from the model at that first
		// call, so later model changes do not show until destroy() clears the field.
		if (null == i_storageTypeText) {

			// The page must be a ModifyRankWizard, or this cast throws ClassCastException.
			NIExtentType niExtentType = ((ModifyRankWizard) getPage())
					.getModel().getI_rankDataRepository().getSegmentType();

			// If the segment type is neither CKD nor FB, or is null (instanceof is false for
			// null), the field shows empty text.
			String extentTypeValue = "";

			if (niExtentType instanceof NIExtentTypeCKD) {

				extentTypeValue = getPage().getString("LAB_LABEL_CKD_STRING");
			}

			if (niExtentType instanceof NIExtentTypeFB) {

				extentTypeValue = getPage().getString("LAB_LABEL_FB_STRING");
			}

			i_storageTypeText = PsUtilities.createReadOnlyTextEntry(
					"StorageType",
					getPage().getString("LAB_TXT_ARRAY_STORAGE_TYPE"), -1,
					false);

			i_storageTypeText.setText(extentTypeValue);
		}

		LogUtilities.logExit(this, "getI_storageTypeText()", null);

		return i_storageTypeText;
	}

	/**
	 * Gets the Text entry field for the rank number.
	 * 
	 * @return the Text entry field.
	 * @throws ConsoleException
	 */

	public WTextEntry getI_textRankNumber() throws ConsoleException {

		LogUtilities.logEntry(this, "getI_textRankNumber()", null);

		if (null == i_textRankNumber) {
			i_textRankNumber = PsUtilities.createReadOnlyTextEntry(
					"RankNumber",
					getPage().getString("LAB_TXT_RANK_DEFINE_RANK_NUMBER"), -1,
					false);
			i_textRankNumber.setText(((ModifyRankWizard) getPage()).getModel()
					.getI_rankDataRepository().getRankNumber());
		}

		LogUtilities.logExit(this, "getI_textRankNumber()", null);

		return i_textRankNumber;
	}

	/**
	 * Builds the container component for this step.
	 * 
	 * @return the container
	 */

	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create()", null);

		setTabText(((ModifyRankWizard) getPage())
				.getString("LAB_WIZARD_STEP_TITLE_DEFINE_RANK"));

		setDescription(((ModifyRankWizard) getPage())
				.getString("UAS_WIZARD_STEP_DESCR_DEFINE_RANK_UA"));

		WBoxLayout layout = new WBoxLayout("vertical");

		layout.setGap(20);

		// The order of these adds sets the display order, with the rank number above the storage
		// type.
		layout.add(getI_textRankNumber());

		layout.add(getI_storageTypeText());

		LogUtilities.logExit(this, "create()", null);

		return layout;
	}

	/**
	 * Prepares this WizardStep for destruction.
	 */

	public void destroy() {

		LogUtilities.logEntry(this, "destroy(  )", null);
		super.destroy();

		// Clearing the fields makes the next create() build new entries from the current model.
		i_messageID = null;
		i_storageTypeText = null;
		i_textRankNumber = null;

		LogUtilities.logExit(this, "destroy(  )", null);
	}

	public void finalize() {

		LogUtilities.logEntry(this, "finalize()", null);

		LogUtilities.logExit(this, "finalize()", null);
	}

	/**
	 * Overridden to remove a pending message when the page is refreshed.
	 */

	public void refresh() throws ConsoleException {

		if (null != i_messageID) {

			removeMessage(i_messageID);

			// The ID is cleared so a later refresh does not remove the same message again.
			i_messageID = null;
		}
	}

	/**
	 * This step only shows read-only fields, so it is always valid.
	 * 
	 * @return always true.
	 */

	public boolean validate(TriggerContext context, WComponent component,
			Object data) {

		LogUtilities
				.logEntry(this, "validate()",
						"(TriggerContext arg0,WComponent arg1,Object arg2)");

		// Both fields are read-only, so there is no input to check.
		boolean valid = true;

		return valid;
	}

	/**
	 * The message ID for the error message associated with this wizard step.
	 */

	private String i_messageID;

	/**
	 * The Text entry field for the Storage Type.
	 */

	private WTextEntry i_storageTypeText = null;

	/**
	 * The text entry field for the rank number.
	 */

	private WTextEntry i_textRankNumber = null;

}
