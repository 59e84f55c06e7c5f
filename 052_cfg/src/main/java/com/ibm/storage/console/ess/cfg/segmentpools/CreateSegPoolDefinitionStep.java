package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Wizard step where the user chooses the automatic or the custom segment pool path. The choice
 * decides which steps CreateSegPoolWizard shows next and sets the model's custom flag.
 */
public class CreateSegPoolDefinitionStep extends EssWizardStep implements ICommandListener
{

	public static final String
		AUTO_GROUP_ID = "Auto or custom choice";

	/**
	 * Radio button indexes. They follow the order of the labels in getRadioGroup: auto first,
	 * custom second.
	 */
	public static final int
		AUTO_SELECT = 0,
		CUSTOM_SELECT = 1;
	private ConsoleMessage consoleMessage;

	private WBoxLayout mainLayout;
	private WRadioButtonGroup autoOrCustom;

	public WBoxLayout getMainLayout()
	{
		//outmost layout of this step
		if (null == mainLayout)
		{
			mainLayout = new WBoxLayout("vertical");
		}
		return mainLayout;
	}

	/**
	 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
	 */
	public void commandPerformed(CommandEvent ce)
	{
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#create()
	 */
	public WContainer create()
	{
		LogUtilities.logEntry(this, "create()", null);
		setTitle(getPage().getString("LAB_DEFINITION_STEP_TITLE"));
		setTabText(getPage().getString("LAB_DEFINITION_STEP_TAB_TITLE"));
		setDescription(getPage().getString("UAS_DEFINITION_DESCRIPTION"));
		getMainLayout().setGap(20);

		//radio buttons are defined in the main ui layout

		getRadioGroup().setLayout("vertical");
		//setting the selected radio button to be automatic
		getRadioGroup().setSelectedIndex(0);
		// The listener applies a change of choice as soon as it happens, not only when this step
		// is validated.
		getRadioGroup().addCommandListener(new RadioButtonCommandListener());

		getMainLayout().add(getRadioGroup());

		return getMainLayout();
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#finalize()
	 */
	public void finalize()
	{
		//no data to memorize from this step
	}

	/**
	 * @see com.ibm.psw.wcl.core.IValidator#validate(TriggerContext, WComponent, Object)
	 */
	public boolean validate(
		TriggerContext tc, WComponent comp, Object newValue)
	{
		LogUtilities.logEntry(this, "validate()", null);
		LogUtilities.log(
			this,
			"validate()",
			"component is: " + comp.getID() + "\n Object is: " + newValue.toString());
		//if auto is selected, add auto steps to main wizard
		if (getRadioGroup().getSelectedIndex() == 0)
		{
			((CreateSegPoolWizard) getPage()).setAutoSteps();
			((CreateSegPoolWizard) getPage()).getModel().setCustom(false);

		}
		//if custom is selected, add custom steps to main wizard
		else
		{
			((CreateSegPoolWizard) getPage()).setCustomSteps();
			((CreateSegPoolWizard) getPage()).getModel().setCustom(true);
		}
		// Either choice is accepted, so this step never blocks the wizard. It only reapplies the
		// steps and the custom flag for the current selection.
		return true;
	}

	/*
	 * main form radio button group
	 */
	private WRadioButtonGroup getRadioGroup()
	{
		// Built once and cached. The label order here fixes AUTO_SELECT at 0 and CUSTOM_SELECT at
		// 1.
		if (null == autoOrCustom)
		{
			autoOrCustom = PsUtilities.createRadioButtonGroup(
					AUTO_GROUP_ID,
					new Object[] { ((CreateSegPoolWizard) getPage()).getString(
							"LAB_AUTO_TEXT"),
						((CreateSegPoolWizard) getPage()).getString("LAB_CUSTOM_TEXT") });
		}
		return autoOrCustom;
	}

	/*
	 * inner class that listens to the main form radio button group
	 */
	private class RadioButtonCommandListener implements ICommandListener
	{
		/**
		 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
		 */
		public void commandPerformed(CommandEvent cEvent)
		{
			LogUtilities.logEntry(this,"commandPerformed()",null);
			 
			// Auto drops the rank table model's listeners, and custom fills the rank table for the
			// model's ESS id. The steps and the flag are set before the try, so they change even
			// when it fails.
			if (getRadioGroup().getSelectedIndex() == 0)
			{
				((CreateSegPoolWizard) getPage()).setAutoSteps();
				((CreateSegPoolWizard) getPage()).getModel().setCustom(false);
				//note:remove all rank model listeners 
				try
				{
					((CreateSegPoolWizard) getPage()).getModel().getRankTableModel().removeModelEventListeners();
				}		
				catch(ConsoleException e)
				{
					LogUtilities.logError(this,"commandPerformed()","",e);	
				}
				
			}
			else
			{
				((CreateSegPoolWizard) getPage()).setCustomSteps();
				((CreateSegPoolWizard) getPage()).getModel().setCustom(true);
				// Population failures are only logged. The custom steps and flag set above stay in
				// place with an unfilled rank table.
				try
				{
					//populate the rank table model for the selected ESS
 					((CreateSegPoolWizard) getPage()).getModel().getRankTableModel().populate(
										 ((CreateSegPoolWizard) getPage()).getModel().getEssID());
				}
				catch(MultipleConsoleExceptions e)
				{
					LogUtilities.logError(this,"commandPerformed()","",e);	
				}

				catch(ConsoleException e)
				{
					LogUtilities.logError(this,"commandPerformed()","",e);	
				}
				
			}
			
		LogUtilities.logExit(this,"commandPerformed()",null);
		}
	}
}
