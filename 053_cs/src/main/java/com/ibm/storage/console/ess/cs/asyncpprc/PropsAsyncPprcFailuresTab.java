/*
 * A properties notebook tab where a radio group picks the recent, previous or first failure, and a
 * table shows that failure's data. The radio group and the table are both built lazily and cached.
 * Selecting an option fires the inner listener. The listener stores the selected label as the
 * model's current failure status and then asks the model to rebuild the failure table cells, so
 * the existing table shows the new choice. getParentPage casts the hosting page to
 * PropsAsyncPprcNotebook, which adds this tab by class name as its second tab.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Has a radio button group and table. Radio button lets the user select a
 * failure message to view, and the table shows the actual data for that
 * failure.
 */
public class PropsAsyncPprcFailuresTab extends EssNotebookTab

{

	/**
	 * Built from the model's failure props table model on first use, unless setFailureTable has
	 * already supplied a table.
	 */
	private EssTable failureTable = null;

	/**
	 * Stays null until the first get or set. A group passed to setFailureRadioButton is returned
	 * as is, so it gets neither the default selection nor the listener.
	 */
	private WRadioButtonGroup failureRdb = null;

	/**
	 * constructor
	 */
	public PropsAsyncPprcFailuresTab()
	{
	}

	public void setFailureRadioButton(WRadioButtonGroup rdb_failure)
	{
		LogUtilities.logEntry(this, "setFailureRadioButton()", null);
		failureRdb = rdb_failure;
		LogUtilities.logExit(this, "setFailureRadioButton()", null);
	}

	public WRadioButtonGroup getFailureRadioButton()
	{
		if (null == failureRdb)
		{
			LogUtilities.logEntry(this, "getFailureRadioButton()", null);

			// The options are localized strings in the order recent, previous, first. The listener
			// later passes the selected string, not its index, to setCurrentFailureStatus.
			Object[] options =
			{ this.getParentPage().getString("CSL_LABEL_RECENT_FAILURE"),
					this.getParentPage().getString("CSL_LABEL_PREVIOUS_FAILURE"),
					this.getParentPage().getString("CSL_LABEL_FIRST_FAILURE") };

			failureRdb = PsUtilities.createRadioButtonGroup("failure", options);
			//choose most recent failure as default selection
			failureRdb.setSelectedIndex(0);

			//add command listener
			failureRdb.addCommandListener(new RadioButtonCommandListener());
			LogUtilities.logExit(this, "getFailureRadioButton()", null);
		}
		return failureRdb;
	}

	/**
	 * @param table
	 *            The table to set.
	 */
	public void setFailureTable(EssTable table)
	{
		LogUtilities.logEntry(this, "setFailureTable () ", null);
		failureTable = table;
	}

	/**
	 * @return Returns the failureTable.
	 */
	public EssTable getFailureTable() throws ConsoleException
	{
		// The table is built only once, and later calls return the cached instance.
		if (null == failureTable)
		{
			LogUtilities.logEntry(this, "getFailureTable () ", null);

			failureTable = EssUtilities.createPropsTable(this
					.getParentPage().getConsoleResource(), getParentPage()
					.getModel().getFailurePropsTableModel());

			LogUtilities.logExit(this, "getFailureTable () ", null);
		}
		return failureTable;
	}

	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create () ", null);

		// The vertical layout stacks four items with a gap of 20: a label, the radio group, a
		// label and the table.
		WBoxLayout mainLayout = new WBoxLayout("vertical");
		mainLayout.setGap(20);

		setTabText(this.getParentPage().getString(
				"CSL_PROPS_ASYNC_FAILURES_TABTEXT"));
		// setTabText gets a resolved string, but the title and the user assistance text are given
		// as resource keys.
		setNotebookTabTitle("CSL_PROPS_ASYNC_FAILURES_TABTEXT");
		setUserAssistanceText("UAC_PROPS_ASYNC_FAILURES_TAB_UA");

		mainLayout.add(PsUtilities.createLabel("SelectFailure",
				getParentPage().getString("CSL_LAB_SEL_FAILURE")));

		mainLayout.add(getFailureRadioButton());

		mainLayout.add(PsUtilities.createLabel("FailureData", getParentPage()
				.getString("CSL_LAB_FAILURE_DATA")));

		mainLayout.add(getFailureTable());

		LogUtilities.logExit(this, "create () ", null);
		return mainLayout;

	}

	//casts the page to a PropsAsyncPprcNotebook object
	private PropsAsyncPprcNotebook getParentPage()
	{
		LogUtilities.logEntry(this, "getParentPage () ", null);
		return (PropsAsyncPprcNotebook) this.getPage();
	}

	/**
	 * The listener is an inner class, so it reaches the tab's parent page and model through the
	 * enclosing instance.
	 */
	private class RadioButtonCommandListener implements ICommandListener

	{

		public void commandPerformed(CommandEvent ev)
		{
			LogUtilities.logEntry(this, "commandPerformed () ", null);

			//edit table values:
			String selectedFailure = (String) ((WRadioButtonGroup) ev
					.getSource()).getSelectedObject();

			//set current failure status
			PropsAsyncPprcFailuresTab.this.getParentPage().getModel()
					.setCurrentFailureStatus(selectedFailure);

			// The status is set before the cells are rebuilt, so the new cells reflect the new
			// choice. If the rebuild throws, the error is only logged, and the status stays
			// updated while the old cells remain.
			try
			{
				//create new cells for failure table
				PropsAsyncPprcFailuresTab.this.getParentPage()							
						.getModel().createValuesCellsForFailureTable();
			}
			catch (ConsoleException ce)
			{
				LogUtilities.logError(this, "commandPerformed()", ce);
			}

			LogUtilities.logExit(this, "commandPerformed () ", null);
		}

	}//end RadioButtonCommandListener class
}
