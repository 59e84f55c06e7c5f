package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is the main wizard class for the modify volume. It is the controller for
 * modifying a volume. 
 * 
 *
 */
public class ModifyVolumeWizard extends CrModWizard
{
	/**
	 * No favorites context is provided for this wizard. 
	 * 
	 * @return Hashtable
	 */
	public Hashtable getContextForFavorites()
	{
		return null;
	}	
	/**
	 * This creates the wizard. 
	 * 
	 * @return WContainer
	 * @throws ConsoleException
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create(  )", "");
		super.create();
		
		
		// Every call to create starts on the first step, and all steps are then opened, so a user
		// modifying a volume may jump to any step rather than walking them in order.
		getWizard().setCurrentStepIndex(0);

		makeStepsAccessible();
		LogUtilities.logExit(this, "create(  )", "");
		return getWizard();
	}
	
	/**
	 * This is the finish method. It modifies the volume. If that 
	 * fails an error message page is shown. 
	 * 
	 * @return boolean
	 */
	public boolean finish(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "finish( CommandEvent cEvent )", "");
		boolean isSuccessful = false;
		try
		{
			// setDirty runs only when modifyVolume returns normally; on a ConsoleException nothing
			// is marked dirty, the error page is shown and false is returned.
			getCrModPanelModel().modifyVolume();
			isSuccessful = true;
			setDirty(cEvent.getTriggerContext());
		}
		catch(ConsoleException e)
		{
			/*
			 * We failed to modify the volume so we will put up an error message
			 */			 
			showMessagePage(cEvent, e);
		}
			
		// Exceptions other than ConsoleException leave the method without reaching this exit log.
		LogUtilities.logExit(this, "finish( CommandEvent cEvent )", "");
		return isSuccessful;
	}
	/**
	 * This makes every step after the current step 
	 * inaccessible. 
	 */
	public void makeRemainingStepsInaccessible()
	{
		LogUtilities.logEntry(this, "makeRemainingStepsInaccessible(  )", "");
		// Every step must be an EssWizardStep; any other step type throws a ClassCastException
		// here or in the loop below.
		EssWizardStep currentStep = (EssWizardStep)getWizard().getCurrentStep();
		
		Enumeration stepEnum = getWizard().getSteps();
		EssWizardStep element = null;
		while(stepEnum.hasMoreElements())
		{
			element = (EssWizardStep)stepEnum.nextElement();
			// A result above zero means the element comes after the current step; the current step
			// and earlier ones keep their accessibility unchanged.
			if(getWizard().compareSteps(element, currentStep) > 0)
			{
				element.setAccessible(false);
			}
		}
		
		LogUtilities.logExit(this, "makeRemainingStepsInaccessible(  )", "");
	}
	/**
	 * This will make all steps in the wizard accessible. 
	 */
	public void makeStepsAccessible()
	{
		LogUtilities.logEntry(this, "makeStepsAccessible(  )", "");

		Enumeration stepEnum = getWizard().getSteps();
		EssWizardStep element = null;
		while(stepEnum.hasMoreElements())
		{
			element = (EssWizardStep)stepEnum.nextElement();
			element.setAccessible(true);
		}
		
		LogUtilities.logExit(this, "makeStepsAccessible(  )", "");
	}
	/**
	 * Refresh does nothing for this wizard. 
	 */
	public void refresh()
	{
		LogUtilities.logEntry(this, "refresh(  )", "");
		LogUtilities.logExit(this, "refresh(  )", "");
	}
}
