/*
 * A wizard step that shows a verification table and refills the wizard model's property values
 * when it is refreshed. The table is created once from the model's verification table model and
 * then kept in a field. create puts that cached table into a box layout and sets the title and tab
 * text. getParentPage and getModel both cast the hosting page to GenericAsyncWizard, so the step
 * works only inside that wizard or its create and modify subclasses.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

public class CrModAsyncPprcVerificationStep extends EssWizardStep

{

	private EssTable verificationTable = null;

	/**
	 * constructor
	 */
	public CrModAsyncPprcVerificationStep()
	{
	}

	public EssTable getVerificationTable() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getVerificationTable()", null);

		// The table is built on the first call only, and later calls return the same instance.
		if (null == verificationTable)
		{
			verificationTable = EssUtilities.createPropsTable(this
					.getParentPage().getConsoleResource(), getParentPage()
					.getModel().getVerificationTableModel());
		}

		LogUtilities.logExit(this, "getVerificationTable()", null);

		return verificationTable;
	}

	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);

		// The title and the tab text use the same resource key, so the two always show the same
		// string.
		setTitle(this.getPage().getString("CSL_ASYNCPPRC_VERIFICATION_STEP"));

		setTabText(this.getPage().getString("CSL_ASYNCPPRC_VERIFICATION_STEP"));

		setDescription(this.getPage().getString(
				"UAC_ASYNCPPRC_VERIFICATION_STEP_UA"));

		WBoxLayout boxLayout = new WBoxLayout();

		//add verification table to the layout
		boxLayout.add(getVerificationTable());

		LogUtilities.logExit(this, "create()", null);

		return boxLayout;
	}

	/**
	 * Cast the WebPage to GenericAsyncWizard class.
	 */
	private GenericAsyncWizard getParentPage()
	{
		LogUtilities.logEntry(this, "getParentPage () ", null);
		// If the step is hosted by a page that is not a GenericAsyncWizard, this throws
		// ClassCastException.
		return (GenericAsyncWizard) this.getPage();
	}

	public void refresh() throws ConsoleException
	{
		LogUtilities.logEntry(this, "refresh(CommandEvent)", "");
		// Old messages are cleared before the model is refilled, so messages from an earlier pass
		// are not shown again.
		removeAllMessages();

		getModel().fillValuesPropertiesTableModel();

		LogUtilities.logExit(this, "refresh(CommandEvent)", "");
	}

	/**
	 * @return Returns the CrModAsyncPprcModel.
	 */
	private CrModAsyncPprcModel getModel()
	{
		return ((GenericAsyncWizard) this.getPage()).getModel();
	}

}
