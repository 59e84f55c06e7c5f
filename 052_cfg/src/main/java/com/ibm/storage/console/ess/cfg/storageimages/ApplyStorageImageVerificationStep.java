package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.ArrayList;
import java.util.List;

public class ApplyStorageImageVerificationStep extends EssWizardStep {
	public ApplyStorageImageVerificationStep() {
		super();
	}

	/**
	 * create method. The model should be properly initialized or partially initialized at this point and ready to have
	 * it's data populated by the view.
	 * 
	 * @return
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);
		setTitle(getPage().getString("LAB_STORAGE_IMAGE_APPLY_VERIFICATION_TITLE"));
		setTabText(getPage().getString("LAB_STORAGE_IMAGE_APPLY_VERIFICATION_TAB_TITLE"));
		setDescription(getPage().getString("UAS_STORAGE_IMAGE_APPLY_VERIFICATION_DESCRIPTION"));
		WBoxLayout layout = getMainLayout();
		layout.add(getTableLayout());
		LogUtilities.logExit(this, "create()", null);
		return layout;
	}

	/**
	 * finalize() method.
	 */
	public void finalize() {
	}

	/**
	 * refresh method.
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh()", "");
		// Only the model is repopulated. The table created once in getVerificationTable() shows
		// the new data.
		getModel().populateVerificationTable();
		LogUtilities.logExit(this, "refresh()", "");
	}

	/**
	 * validate the page
	 * 
	 * @return
	 */
	public boolean validate(TriggerContext triggerContext, WComponent component, Object props) {
		String method = "validate()";
		LogUtilities.logEntry(this, method, null);

		// remove any existing error messages from the location Error Collector
		removeAllMessages();

		// check to see if the source and target storage images are focused by long running tasks
		// lets add all the long running task errors to the error collector
		List usedSFIs = new ArrayList();
		// The source and target checks pass different codes (2 and 1) to the long-running task
		// lookup.
		NIESSID srcImageId = getModel().getBean().getSrcImage();
		// check if the source storage image is still active in a long running "ACTION"
		if (LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID(srcImageId, 2)) {
			usedSFIs.add(srcImageId);
		}

		// Each target entry is cast to NIESSID, so the array must hold only those. With no
		// targets, only the source is checked.
		for (int i = 0; i < getModel().getBean().getTgtImages().length; i++) {
			NIESSID tgtImageId = (NIESSID) getModel().getBean().getTgtImages()[i];
			// check to see if the target strorage image is still active in a long running "ACTION"
			if (LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID(tgtImageId, 1)) {
				usedSFIs.add(tgtImageId);
			}
		}
		// report the storage images that are still in use by long running tasks
		if (usedSFIs.size() > 0) {
			// All busy images are reported in one message, the source first and then the targets
			// in array order. A single busy image is enough to block the step.
			addMessage(new ConsoleException(CfgMessageConstants.STORAGE_IMAGE_ACTIVE_IN_LRT, usedSFIs));
			LogUtilities.logExit(this, method, "false");
			return false;
		}

		LogUtilities.logExit(this, method, "true");
		return true;
	}

	/**
	 * Get the verification table component
	 * 
	 * @return
	 */
	protected WTable getVerificationTable() throws ConsoleException {
		LogUtilities.logEntry(this, "getStoragePlexTable()", null);
		// The table is built once from the model's verification table model. Later refreshes
		// change the model, not the table.
		if (null == verificationTable) {
			EssPropertiesTableModel tableModel = ((ApplyStorageImageWizard) getPage()).getModel().getVerificationTableModel();
			verificationTable = EssUtilities.createPropsTable(getPage().getConsoleResource(),tableModel);
		}
		LogUtilities.logExit(this, "getStoragePlexTable()", null);
		return verificationTable;
		
	}

	/**
	 * Use this method to get the main container layout for the create method return statement.
	 * 
	 * @return
	 */
	private WBoxLayout getMainLayout() {
		if (null == mainLayout) {
			mainLayout = new WBoxLayout("vertical");
			mainLayout = new WBoxLayout();
			mainLayout.setGap(20);
		}
		return mainLayout;
	}

	/**
	 * Get the model
	 * 
	 * @return
	 */
	private ApplyStorageImageModel getModel() {
		LogUtilities.log(this, "getModel", "");
		return ((ApplyStorageImageWizard) getPage()).getModel();
	}

	/**
	 * Use this method to get the container layout for the verification table.
	 * 
	 * @return
	 * @throws ConsoleException
	 */
	private WBoxLayout getTableLayout() throws ConsoleException {
		// The first call also creates the verification table, which is why create() can throw
		// ConsoleException.
		if (null == tableLayout) {
			tableLayout = new WBoxLayout("vertical");
			tableLayout.add(getVerificationTable());
		}
		return tableLayout;
	}

	// layouts
	private WBoxLayout mainLayout;

	private WBoxLayout tableLayout;

	// table Components
	private WTable verificationTable = null;

}
