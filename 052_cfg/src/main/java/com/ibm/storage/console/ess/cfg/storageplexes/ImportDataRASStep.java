/*
 * A variant of the import-data wizard step that offers only the storage-unit physical, logical and
 * host-attachment checkboxes, leaving out the general-settings box. create builds the page on the
 * inherited main layout and attaches the parent's listeners, which keep the three boxes nested.
 * validate requires at least one box to be checked, but unlike the parent it does not refresh the
 * model's general field values. finalize turns the boxes into a transfer scope on the wizard
 * model.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * A wizard step for specifying the RAS data to be imported
 *
 */
public class ImportDataRASStep extends ImportDataStep
{


	private static final String SELECT_DATA_LABEL = "SELECT_DATA_LABEL";

	/**
	 * Constructor
	 */
	public ImportDataRASStep()
	{
		LogUtilities.log(this, "ImportDataRASStep(  )", "In Constructor");
	}

	/* (non-Javadoc)
	 * @see com.ibm.psw.wcl.core.IWComponentFactory#create()
	 */
	public WContainer create()
	{
		LogUtilities.logEntry(this, "create() import", null);

		setTitle(getPage().getString("LAB_IMPORT_WIZARD_STEP_TITLE_IMPORT_DATA"));
		setTabText(getPage().getString("LAB_IMPORT_WIZARD_STEP_TAB_IMPORT_DATA"));
		setDescription(getPage().getString("UAS_IMPORT_WIZARD_STEP_IMPORT_DATA"));

		WBoxLayout layout = getMainLayout();

		WGridLayout	ipLayout = new WGridLayout();

		ipLayout.setColumnCount(2);
		ipLayout.setRowCount(5);
		ipLayout.setGap(20);

		ipLayout.add(PsUtilities.createLabel(SELECT_DATA_LABEL,
			getPage().getString("LAB_STORAGE_PLEX_IMPORT_LABEL")), new GridLayoutCell(0,0,1,1,"left"));

		WEmbeddedForm form2 = new WEmbeddedForm();
		form2.setFormValidation(false);
		form2.add(getCheckSUPhysConfig());
		// There is no general-settings box, so the cell with first coordinate 1 stays empty; the
		// remaining boxes keep the parent's positions 2 to 4.
		ipLayout.add(form2, new GridLayoutCell(2,0,1,1,"left"));

		WEmbeddedForm form3 = new WEmbeddedForm();
		form3.setFormValidation(false);
		form3.add(getCheckSULogicalConfig());
		ipLayout.add(form3, new GridLayoutCell(3,0,1,1,"left"));

		WEmbeddedForm form4 = new WEmbeddedForm();
		form4.setFormValidation(false);
		form4.add(getCheckHostAttachForSU());
		ipLayout.add(form4, new GridLayoutCell(4,0,1,1,"left"));

		// These listeners keep the boxes consistent: host attachments implies logical and
		// physical, and logical implies physical.
		getCheckHostAttachForSU().addCommandListener(new SUHostAttachementsCommandListener());
		getCheckSULogicalConfig().addCommandListener(new SULogicalCommandListener());
		getCheckSUPhysConfig().addCommandListener(new SUPhysicalCommandListener());

		layout.add(ipLayout);

		LogUtilities.logExit(this, "create()", null);

		return getMainLayout();
	}

	/* (non-Javadoc)
	 * @see com.ibm.psw.wcl.core.IWComponentFinalizer#finalize()
	 */
	public void finalize() throws ConsoleException
	{
		LogUtilities.logEntry(this, "finalize()", null);

		// Set the transfer scope: 2 host attachments, 1 logical config, 0 physical config only
		int transferScope = 0;

		// The checks run from the widest scope to the narrowest, so the broadest checked box wins.
		// For example, with physical and logical checked and host unchecked, the scope is 1. The
		// default here is 0, so even with nothing checked the model gets 0, where the parent would
		// pass -1.
		if ( getCheckHostAttachForSU().isChecked() ) {
			transferScope = 2;
		}
		else if (getCheckSULogicalConfig().isChecked()) {
			transferScope = 1;
		}
		else if (getCheckSUPhysConfig().isChecked()) {
			transferScope = 0;
		}

		getModel().setTransferScope(transferScope);

		LogUtilities.logExit(this, "finalize()", null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#validate()
	 */
	public boolean validate()
	{
		LogUtilities.logEntry(this, "validate()", null);

		// Only the message recorded by the previous failed check is removed, not every message on
		// the page as in the parent.
		removeMessage(getMessID());
		setMessID(null);

		// at least one selection is required
		if (!getCheckSULogicalConfig().isChecked() && !getCheckSUPhysConfig().isChecked() && !getCheckHostAttachForSU().isChecked())
		{
			String messIDForSelectionRequired = addMessage(new ConsoleMessage
										 (CfgMessageConstants.STORAGE_CPLX_IMPORT_DATA_SOURCE_SELECTION_REQUIRED));
			setMessID(messIDForSelectionRequired);
			return false;
		}

		LogUtilities.logExit(this, "validate()", null);

		return true;
	}



}
