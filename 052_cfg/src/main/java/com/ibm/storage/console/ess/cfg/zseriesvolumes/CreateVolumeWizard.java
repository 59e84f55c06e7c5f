package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Volumes creation wizard.
 */
public class CreateVolumeWizard extends CrModWizard  {
	
	/**
	 * Returns the Hashtable needed for favorites.
	 * Create a null specification because we do not support it.
	 */
	public Hashtable getContextForFavorites() {
		// Null tells callers that favorites are not supported for this wizard.
		return null;
	}
	
	/**
	 * @return the DefineVolCharacteristics step.
	 */
	@Override
	public CrModDefineVolCharacteristicsStep getCrModDefineVolCharacteristicsStep() {
		return (CrModDefineVolCharacteristicsStep)findStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineVolCharacteristicsStep");
	}
	
	/**
	 * @return the DefineVolNicknames step.
	 */
	@Override
	public CrModDefineVolNicknamesStep getCrModDefineVolNicknamesStep() {
		return (CrModDefineVolNicknamesStep)findStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineVolNicknamesStep");
	}
	
	/**
	 * @return the DefineVolProperties step.
	 */
	@Override
	public CrModDefineVolPropsStep getCrModDefineVolPropsStep() {
		return (CrModDefineVolPropsStep)findStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineVolPropsStep");
	}
	
	/**
	 * @return the SelectSegPool step.
	 */
	@Override
	public CrModSelectSegPoolStep getCrModSelectSegPoolStep() {
		return (CrModSelectSegPoolStep)findStep("com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModSelectSegPoolStep"); 
	}

	/**
	 * Command listener that closes the message page.
	 */
	
	private class MessageManagerCmdListener implements ICommandListener {

		/**
		 *  This method will close Message page as generic method.
		 *  @param cEvent CommandEvent.
		 */    
		public void commandPerformed(CommandEvent cEvent) {
			closeMessagePage(cEvent);
		}
	}
	
	private MessageManagerCmdListener	messageManagerCmdListener;
	
	/**
	 * @return the MessageManagerCmdListener, created on first use.
	 */
	
	public MessageManagerCmdListener getMessageManagerCmdListener(){
		// Created once and then shared by every message button that uses this wizard's listener.
		if (null == messageManagerCmdListener){
			messageManagerCmdListener  =new MessageManagerCmdListener (); 
		}
		return messageManagerCmdListener	;
	}
	
	/**
	 * @return WContainer object.
	 * @throws ConsoleException ConsoleException
	 */

	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create(TriggerContext)", "");

		// super.create adds and initializes all six steps. Only after that can the index be set to
		// 0, which opens the wizard on CrModSelectSegPoolStep, the first step added.
		super.create();

		getWizard().setCurrentStepIndex(0);

		// The caller gets this vertical box with a gap of 20, not the wizard itself.
		WBoxLayout vLayout =new WBoxLayout("vertical");
		vLayout.setGap(20);
		vLayout.add(getWizard());



		LogUtilities.logExit(this, "create(TriggerContext)", "");

		// Return the wizard that has been setup

		return vLayout;
	}
	
	/**
	 * Finish the wizard.
	 * It launches the volume creation long running task.
	 * @param cEvent CommandEvent associated with the action.
	 * @return always false.
	 * @throws ConsoleException ConsoleException 	
	 * @throws MultipleConsoleExceptions 
	 */
	
	public boolean finish(CommandEvent cEvent)
	throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "finish(CommandEvent)", cEvent.getCommandName());
		
		boolean				finish		= false;

		// An empty parameter table is passed; nothing is put into it here.
		Hashtable			ht			= new Hashtable();

		// The task is launched and then the page is marked dirty. finish returns false whatever
		// the task does.
		launchLongRunningTask(cEvent.getTriggerContext(), "createVolumesLRT", ht);
		setDirty(cEvent.getTriggerContext());

			
		LogUtilities.logExit(this, "finish(CommandEvent)", cEvent.getCommandName());
		return finish;
		
	}
	
	/**
	 * Refresh method.
	 */
	public void refresh()
	{
		LogUtilities.logEntry(this, "refresh", null);
 		// Only the current step is refreshed. The cast assumes every wizard step is an
 		// EssWizardStep.
 		EssWizardStep myStep = (EssWizardStep)getEssWizard().getOurWizard().getCurrentStep();
 		try {
 			myStep.refresh();
 		} catch (ConsoleException e) {
 			LogUtilities.logUnexpectedError(this, "refresh()", "ConsoleException while refreshing the step", e);
 		} catch (MultipleConsoleExceptions e) {
 			LogUtilities.logUnexpectedError(this, "refresh()", "MultipleConsoleException while refreshing the step", e);
		}
 		LogUtilities.logExit(this, "refresh", null);
	}
	
	/**
	 * This method open the Error dialog panel which is used when the creation volumes step fails.
	 * @param ce CommandEvent
	 * @param cmdListsner MessageManagerCmdListener
	 */
	
	private void warnOfFailureCreatingVolumes(CommandEvent ce, MessageManagerCmdListener cmdListsner)
	{
		LogUtilities.logEntry(this, "warnOfFailureCreatingVolumes(CommandEvent, MessageManagerCmdListener)", ce.getCommandName());	
		
	    String msg_key = null;
			ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.ZVOL_CREATE_VOL_WARN);
			// The OK button uses the given listener, which closes the message page.
			mess.addButton("ZVOL_OK_BUTTON", "OK_BUTTON", cmdListsner);
			showMessagePage(ce, mess);
	    LogUtilities.logExit(this, "warnOfFailureCreatingVolumes(CommandEvent, MessageManagerCmdListener)", ce.getCommandName());
	}

}
