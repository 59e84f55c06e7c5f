/*
 * Builds the power tab of the unit properties notebook as a box layout holding the power control
 * table, two empty lines and a power control button. The layout, table, button and label are each
 * created on first request and reused after that. getModel reaches the shared model through the
 * owning page cast to EssUnitPropsNotebook, so the tab only works once that notebook is set as its
 * page. Clicking the button launches the power control task for the unit currently held in the
 * model.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class EssUnitPropsPowerTab extends EssNotebookTab
{
	private EssTable powerCtrlTable;
	private WBoxLayout boxLayout;
	private WButton btnPwrControl;
	private WLabelComponent lblSchedPowerOnOff;
	
	public WBoxLayout getBoxLayout()
	{
		LogUtilities.logEntry(this, "getBoxLayout()", null);
		if(boxLayout == null)
			boxLayout = new WBoxLayout();
		LogUtilities.logExit(this, "getBoxLayout()", null);
		return boxLayout;
	}

	public WButton getBtnPwrControl()
	{
		LogUtilities.logEntry(this, "getBtnPwrControl()", null);
		
		if(btnPwrControl == null)
		{
			btnPwrControl = PsUtilities.createButton(
				"LAB_ESS_UNITS_PROPS_PWR_TAB_PWR_CTRL_BTN", 
				getPage().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_PWR_CTRL_BTN"), 
				true);
		
			// The listener runs at click time, so it reads the current SF_ID from the model then,
			// not when the button is built.
			btnPwrControl.addCommandListener(new ICommandListener()
			{
				public void commandPerformed(CommandEvent ce)
				{
					Hashtable params = new Hashtable();
					// Hashtable refuses null values, so a null current SF ID makes this put throw
					// NullPointerException, which the catch below does not handle.
					params.put("SF_ID", getModel().getCurrentSFID());
					try
					{
						// With powerState set to 1 the test below passes, so each click launches
						// the task.
						int powerState = 1;
						if (0 == powerState
								|| 1 == powerState)
						{
							getPage().launchTaskInContext(ce, "essunits.PowerControlAdapter", params);
						}
					}
					catch (ConsoleException cEx)
					{
						// A failed launch is only printed; the click has no other effect.
						cEx.printStackTrace();
					}
				}
			});
		}
		
		LogUtilities.logExit(this, "getBtnPwrControl()", null);
		return btnPwrControl;
	}

	public WLabelComponent getLblSchedPowerOnOff()
	{
		LogUtilities.logEntry(this, "getLblSchedPowerOnOff()", null);
		if(lblSchedPowerOnOff == null)
			lblSchedPowerOnOff = PsUtilities.createLabel(
				"LAB_ESS_UNITS_PROPS_PWR_SCHED_LBL", 
				getPage().getString("LAB_ESS_UNITS_PROPS_PWR_SCHED_LBL"));
		
		LogUtilities.logExit(this, "getLblSchedPowerOnOff()", null);
		return lblSchedPowerOnOff;
	}

	public EssUnitPropsModel getModel()
	{
		// Throws ClassCastException if the page is not an EssUnitPropsNotebook.
		return ((EssUnitPropsNotebook)getPage()).getModel();
	}

	/**
	 * @throws ConsoleException
	 */
	public EssTable getPowerCtrlTable() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getPowerCtrlTable()", null);
		
		if (null == powerCtrlTable)
		{
			// Built once from the console resource and the model's power control table model;
			// later calls return this same table.
			powerCtrlTable = EssUtilities.createPropsTable(
					getPage().getConsoleResource(), 
					getModel().getPowerCtrlTableModel());
		}
	
		LogUtilities.logExit(this, "getPowerCtrlTable()", null);
		return powerCtrlTable;
	}

	public WContainer create() throws ConsoleException

	{
		LogUtilities.logEntry(this, "create()", null);

		// The tab text is resolved to a string here, while the title and the assistance text are
		// passed as resource keys.
		setTabText(getPage().getString("LAB_ESS_UNITS_PROPS_PWR_TAB_TEXT"));
		setNotebookTabTitle("LAB_ESS_UNITS_PROPS_PWR_TAB_TITLE");
		setUserAssistanceText("UAS_ESS_UNITS_PROPS_PWR_TAB_UA");

		getBoxLayout().setGap(5);

		getBoxLayout().add(getPowerCtrlTable());
		getBoxLayout().add(PsUtilities.createEmptyLine());
		
		getBoxLayout().add(PsUtilities.createEmptyLine());
		
		getBoxLayout().add(getBtnPwrControl());
		
		LogUtilities.logExit(this, "create()", null);
		return getBoxLayout();
	}
}
