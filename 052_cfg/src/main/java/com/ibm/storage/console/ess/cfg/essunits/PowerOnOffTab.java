package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * Class which displays the PowerOnOffTab in the power control notebook. The 
 * PowerOnOffTab displays information on the state of the power relative to the 
 * server's power control mode.  It notifies the user what would happen if they 
 * clicked the button and gives them the ability to click the button.  If they 
 * click on this button, they are given a confirmation panel. 
 */
public class PowerOnOffTab extends EssNotebookTab
{
	private WBoxLayout mainBoxLayout;
	private WBoxLayout pwrOnOffBoxLayout;
	
	private WButton btnPowerOnOff;
	private WLabelComponent lblManuallyTurnOnOff;

	/**
	 * Class used for intercepting the user action on the 
	 * buttons of the power on/off confirmation panel
	 */
	class ConfirmPowerOnOffCommandListener implements ICommandListener
	{
		/**
		 * The value given at construction picks the operation; the initial -1 matches neither, so
		 * OK would only close the panel.
		 */
		protected static final int OPERATION_POWER_ON=1;
		protected static final int OPERATION_POWER_OFF=0;		
		private int operationToDo = -1;
		
		public ConfirmPowerOnOffCommandListener(int whatToDo)
		{
			operationToDo = whatToDo;
		}
		
		public void commandPerformed(CommandEvent cEvent)
		{
			LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", null);
			
			// The names checked here must match those given to addButton in powerOnOffUnit; any
			// other command, including CANCEL_BUTTON, only closes the panel.
			String command = cEvent.getCommandName();

			//when user clicks the ok button on the popup, power 
			//on or off the server (depending on its state)
			if (command.equals("OK_BUTTON"))
			{
				//close Panel first.				
				getPage().closeMessagePage(cEvent);
				// A ConsoleException from the launch is shown on the page and logged.
				try	
				{
					if (OPERATION_POWER_ON == operationToDo )
					{
						Hashtable params = new Hashtable();
						params.put("POWER_ON", new Boolean(true));

						// Power on and power off run the same task method; the POWER_ON flag alone
						// sets the direction.
						String longRunningTaskMethod = "manualPowerOn";
						EssPage page = (EssPage) getPage();
						page.launchLongRunningTask(cEvent.getTriggerContext(), 
							longRunningTaskMethod, params);
					}
					else if (OPERATION_POWER_OFF == operationToDo )
					{
						Hashtable params = new Hashtable();
						params.put("POWER_ON", new Boolean(false));

						String longRunningTaskMethod = "manualPowerOn";
						EssPage page = (EssPage) getPage();
						page.launchLongRunningTask(cEvent.getTriggerContext(), 
							longRunningTaskMethod, params);
					}
				}
				catch (ConsoleException e)
				{
					addMessage(e);
					LogUtilities.logError(this, "commandPerformed(CommandEvent)", e);
				}
			}
			else 
			{
				//just close popup
				getPage().closeMessagePage(cEvent);
			}
			
			LogUtilities.logExit(this, "commandPerformed(CommandEvent)", null);
		}
	}
	
	/**
	 * Instantiates a button (which turns the power on 
	 * or off) depending on the current power state.
	 * @return WButton button which turns the power on or off.
	 */
	public WButton getBtnPowerOnOff()
	{
		LogUtilities.logEntry(this, "getBtnPowerOnOff()", null);

		// The button is built only once, so its click listener is attached only once.
		if (btnPowerOnOff == null)
		{
			// The label is always the power-off text; whether power goes on or off is decided when
			// the button is clicked.
			btnPowerOnOff =
				PsUtilities.createButton(
					"LAB_ESS_UNITS_POWER_PWR_OFF_BTN",
					getPage().getString("LAB_ESS_UNITS_POWER_PWR_OFF_BTN"),
					true);
			btnPowerOnOff.addCommandListener(
				new ICommandListener()
				{
					public void commandPerformed(CommandEvent cEvent)
					{
						try
						{
							powerOnOffUnit(cEvent);
						}
						catch (ConsoleException e)
						{
							// Shows the error on the page and logs it, so a failed check in
							// powerOnOffUnit leaves no confirmation panel open.
							addMessage(e);
							LogUtilities.logError(
								this,
								"commandPerformed(CommandEvent)",
								e);
						}
					}
				});
		}

		LogUtilities.logExit(this, "getBtnPowerOnOff()", null);

		return btnPowerOnOff;
	}

	/**
	 * Instantiates a label which indicates to the 
	 * user how the power is controlled on the server.
	 * @return WLabelComponent displayed which is intended 
	 * for the user.  This label tells the user how this server's 
	 * power can be controlled.
	 */
	public WLabelComponent getLblManuallyTurnOnOff()
	{
		LogUtilities.logEntry(this, "getLblManuallyTurnOnOff()", null);

		if (lblManuallyTurnOnOff == null)
		{
			lblManuallyTurnOnOff =
				PsUtilities.createLabel(
					"LAB_ESS_UNITS_POWER_TURN_ONOFF",
					getPage().getString(
						"LAB_ESS_UNITS_POWER_TURN_ONOFF"));
		}

		LogUtilities.logExit(this, "getLblManuallyTurnOnOff()", null);

		return lblManuallyTurnOnOff;
	}

	/**
	 * Returns a box layout for the main container in this This Tab.
	 * @return <code>WBoxLayout</code> box layout for the main container
	 * for this this tab. 
	 */
	public WBoxLayout getMainBoxLayout()
	{
		LogUtilities.logEntry(this, "getMainBoxLayout()", null);

		if (mainBoxLayout == null)
		{
			mainBoxLayout = new WBoxLayout();
		}

		LogUtilities.logExit(this, "getMainBoxLayout()", null);

		return mainBoxLayout;
	}

	/**
	 * Returns the model for the power control paged.  
	 * This model contains the attributes relating to the <code>
	 * PowerControlNotebook</code> including attributes which also relate to 
	 * information on this tab.
	 * 
	 * @return model for the power control page.
	 */
	public PowerControlModel getModel()
	{
		// Assumes this tab sits on a PowerControlNotebook; any other page causes a
		// ClassCastException.
		PowerControlNotebook notebook = (PowerControlNotebook)getPage();
		return notebook.getModel();
	}

	/**
	 * Returns a horizontal  box layout for the power 
	 * on/off container in this This Tab.
	 * @return <code>WBoxLayout</code> box layout for the 
	 * power on/off container for this this tab. 
	 */
	public WBoxLayout getPwrOnOffBoxLayout()
	{
		LogUtilities.logEntry(this, "getPwrOnOffBoxLayout()", null);

		if (pwrOnOffBoxLayout == null)
		{
			pwrOnOffBoxLayout = new WBoxLayout();
			pwrOnOffBoxLayout.setGap(5);
			pwrOnOffBoxLayout.setOrientation("horizontal");
		}

		LogUtilities.logExit(this, "getPwrOnOffBoxLayout()", null);

		return pwrOnOffBoxLayout;
	}

	/**
	 * Creates the main container to be displayed on this tab.  This method is 
	 * called as part of how this tab is used when the power control page is 
	 * created.  All the components to be displayed to the user are created/laid
	 * out in this method. 
	 * @return WContainer main container displayed on this tab
	 */
	public WContainer create()
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);

		setTabText(
			getPage().getString("LAB_ESS_UNITS_POWER_PWR_ONOFF_TAB_TEXT"));
		setNotebookTabTitle("LAB_ESS_UNITS_POWER_PWR_ONOFF_TAB_TITLE");
		setUserAssistanceText("UAS_ESS_UNITS_POWER_PWR_ONOFF_TAB_UA");

		// The layouts are cached, so calling create() a second time would add the same components
		// to them again.
		getMainBoxLayout().setGap(10);

		getMainBoxLayout().add(getLblManuallyTurnOnOff());

		getPwrOnOffBoxLayout().add(getBtnPowerOnOff());

		getMainBoxLayout().add(getPwrOnOffBoxLayout());

		LogUtilities.logExit(this, "create()", null);

		return getMainBoxLayout();
	}

	/**
	 * Handles the user action when the power on/off button is clicked.  First 
	 * it determines wether to turn the server's power on or off.  Then it
	 * displays a confirmation panel to the user.
	 * @param cEvent Command event which signifies that the user has clicked
	 * the button to perform the power on/off.
	 * @throws ConsoleException if something is not correct in this console related code.
	 */
	private void powerOnOffUnit(CommandEvent cEvent)
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "powerOnOffUnit(CommandEvent)", null);

		ConsoleMessage powerOnOffConfirmMessage=null;
		ConfirmPowerOnOffCommandListener confirmPowerListener=null;

		//need to turn power on or off depending on current state of power
		if (getModel().isPowerOn())
		{			
			//Before popup is displayed, ensure no ESS's are active in LRT's 
			//which are going to be affected. 
			getModel().verifyESSsActiveInLRTs();
			
			powerOnOffConfirmMessage = 
				new ConsoleMessage(CfgMessageConstants.ESS_UNITS_CONFIRM_POWER_OFF);
			// The inner listener is bound to this tab, so its getPage() calls reach this tab's
			// page.
			confirmPowerListener =
				this.new ConfirmPowerOnOffCommandListener(
					ConfirmPowerOnOffCommandListener.OPERATION_POWER_OFF);			
		}
		else
		{
			powerOnOffConfirmMessage = 
				new ConsoleMessage(CfgMessageConstants.ESS_UNITS_CONFIRM_POWER_ON);
			confirmPowerListener =
					this.new ConfirmPowerOnOffCommandListener(
							ConfirmPowerOnOffCommandListener.OPERATION_POWER_ON); 
			
		}
		
		//add confirm action
		powerOnOffConfirmMessage.addButton("OK_BUTTON", 
			"OK_BUTTON", confirmPowerListener);
		
		//provide a way to back out of request.
		powerOnOffConfirmMessage.addButton("CANCEL_BUTTON",
			"CANCEL_BUTTON", confirmPowerListener);

		// The confirmation replaces the page's content instead of appearing beside it.
		powerOnOffConfirmMessage.setMsgType("MESSAGE.PAGE_REPLACE");
		
		//display message
		getPage().showMessagePage(cEvent, powerOnOffConfirmMessage);

		LogUtilities.logExit(this, "powerOnOffUnit(CommandEvent)", null);
	}
}
