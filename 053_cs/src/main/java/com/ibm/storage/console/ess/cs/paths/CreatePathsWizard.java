/*
 * Wizard page for creating paths in six steps, from LSS selection through port selection and
 * options to verification. create adds the steps in order and starts at index 0. On each step
 * change, commandPerformed marks the later steps not accessible when the user is on an earlier
 * selection step, and reloads the verification step's data. finish has the CreatePathsWizardModel
 * create the paths, then marks the trigger context dirty. releaseResources removes the two LSS
 * steps from the domain manager's listeners, and refresh sets which lists the first step shows.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;

public class CreatePathsWizard extends EssWizardPage
{
	
	/**
	 * Retrieves data from Wizard Page to save the bookmark. Since the Create
	 * Paths has not bookmark support this is not needed.
	 */

	public Hashtable getContextForFavorites()
	{
		LogUtilities.logEntry( this, "getContextForFavorites ()", "");
		LogUtilities.logExit( this, "getContextForFavorites ()", "");
		return null;
	}

	public void commandPerformed(CommandEvent event)
	{
		LogUtilities.logEntry(this,"commandPerformed( CommandEvent )", null);

		// The superclass handles the event before the current step is read below.
		super.commandPerformed(event);
		String action = event.getCommandName();

		// this is where the code reacts to user actions that cause a
		// wizard step change
		if (action.equals("wizardStepChanged"))
		{
			// On either LSS step, both port steps, path options and verification are marked not
			// accessible; on the source port step, only the three steps after it are. Steps are
			// never made accessible again here.
			WWizardStep step = getWizard().getCurrentStep();
			if (step instanceof CreateSelectSourceLSSsStep)
			{
				// These step names must match the ones passed to addStep in create.
				findStep("com.ibm.storage.console.ess.cs.paths.CreateSelectSourceIOPortsStep").setAccessible(false);
				findStep("com.ibm.storage.console.ess.cs.paths.CreateSelectTargetIOPortsStep").setAccessible(false);
				findStep("com.ibm.storage.console.ess.cs.paths.CreateSelectPathOptionsStep").setAccessible(false);
				findStep("com.ibm.storage.console.ess.cs.paths.CreateVerificationStep").setAccessible(false);
			}
			if (step instanceof CreateSelectTargetLSSsStep)
			{
				
				findStep("com.ibm.storage.console.ess.cs.paths.CreateSelectSourceIOPortsStep").setAccessible(false);
				findStep("com.ibm.storage.console.ess.cs.paths.CreateSelectTargetIOPortsStep").setAccessible(false);
				findStep("com.ibm.storage.console.ess.cs.paths.CreateSelectPathOptionsStep").setAccessible(false);
				findStep("com.ibm.storage.console.ess.cs.paths.CreateVerificationStep").setAccessible(false);
			}
			if (step instanceof CreateSelectSourceIOPortsStep)
			{
				findStep("com.ibm.storage.console.ess.cs.paths.CreateSelectTargetIOPortsStep").setAccessible(false);
				findStep("com.ibm.storage.console.ess.cs.paths.CreateSelectPathOptionsStep").setAccessible(false);
				findStep("com.ibm.storage.console.ess.cs.paths.CreateVerificationStep").setAccessible(false);
			}
			// The verification data is reloaded each time this step is entered, with false as the
			// flag. A ConsoleException is logged here rather than passed on.
			if (step instanceof CreateVerificationStep)
			{
				LogUtilities.log( this, "refresh()",null );
				try
				{
					boolean dataType = false;
					((CreateVerificationStep) step).updateData(dataType);
				} catch (ConsoleException e)
				{
					LogUtilities.logError( this, "commandPerformed ( CommandEvent )", e);
	
				}
			}
		}
		LogUtilities.logExit(this,"commandPerformed( CommandEvent )", null);

		return;
	}

	/**
	 * Creates wizard steps for the create paths Wizard
	 * 
	 * @exception ConsoleException
	 */

	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this,"create ()", "");

		// initWizard must run before any addStep, and index 0 below refers to the first step
		// added.
		initWizard();
		addStep("com.ibm.storage.console.ess.cs.paths.CreateSelectSourceLSSsStep");
		addStep("com.ibm.storage.console.ess.cs.paths.CreateSelectTargetLSSsStep");
		addStep("com.ibm.storage.console.ess.cs.paths.CreateSelectSourceIOPortsStep");
		addStep("com.ibm.storage.console.ess.cs.paths.CreateSelectTargetIOPortsStep");
		addStep("com.ibm.storage.console.ess.cs.paths.CreateSelectPathOptionsStep");
		addStep("com.ibm.storage.console.ess.cs.paths.CreateVerificationStep");

		getWizard().setCurrentStepIndex(0);

		LogUtilities.logExit(this,"create ()", null);
		return getWizard();
	}

	/**
	 * Creates the paths defined in the wizard.
	 * 
	 * @param event
	 * @exception ConsoleException, MultipleConsoleExceptions
	 * 
	 * @return true
	 */

	public boolean finish(CommandEvent event) throws ConsoleException,
			MultipleConsoleExceptions
	{
		// Always returns true. If createPath throws, the exception propagates before setDirty
		// runs, so the context is marked dirty only after the paths are created.
		LogUtilities.logEntry(this,"finish ( CommandEvent )", null);

		boolean returnFinish = true;

		getModel().createPath();

		setDirty(event.getTriggerContext());
		LogUtilities.logExit(this,"finish ( CommandEvent )", null);

		return returnFinish;
	}
	
	/**
	 * Both LSS steps are cast to domain-manager listeners and removed in one try block. If a
	 * ConsoleException is raised first, it is logged and the second removal is skipped.
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry( this, "releaseResources () - removing domain listeners", null );
		try
		{
			getModel().getEssDomainManager().removeDomainManagerListener( 
					(IEssDomainManagerListener)getStep( "com.ibm.storage.console.ess.cs.paths.CreateSelectSourceLSSsStep" ) );
			
			getModel().getEssDomainManager().removeDomainManagerListener( 
					(IEssDomainManagerListener)getStep( "com.ibm.storage.console.ess.cs.paths.CreateSelectTargetLSSsStep" ) );
		}
		catch ( ConsoleException ex )
		{
			LogUtilities.logError(this,"releaseResources on create paths wizard", ex);
		}
		LogUtilities.logExit( this, "releaseResources () - removing domain listeners", null );
	}

	/**
	 * Updates the visibility and labels of the selection lists on the
	 * first step of the Create Paths Wizard.
	 */
	public void refresh() throws ConsoleException
	{
		LogUtilities.logEntry( this, "refresh ()", null );

		// the storage image list is only shown for 2107 storage units
		NIStorageFacilityID idUnit = getModel().getGeneralSourceModel( ).getSelectedStorageUnit();
		
		// Only the first step's lists change; on any other step this method just logs.
		EssWizardStep currentStep = (EssWizardStep)(getWizard().getCurrentStep( ));
		
		CreateSelectSourceLSSsStep firstStep=null;
		if( currentStep instanceof CreateSelectSourceLSSsStep )
		{
			firstStep = (CreateSelectSourceLSSsStep)currentStep;
		
			// idUnit is dereferenced here, so a storage unit must be selected. Any type other than
			// "2107" hides the image list.
			if( !idUnit.getType().equals( "2107" ) )
				firstStep.getGeneralComp().getEssImagesList().setVisible( false );
			else
				firstStep.getGeneralComp().getEssImagesList().setVisible( true );
			
			// now, similar to above, for ibm 2105, set the label to storage unit and hide
			// the storage unit list
			NIESSID selEssId = getModel().getGeneralSourceModel( ).getSelectedStorageImage();
			// A null image id is treated like a non-2105 image: the unit list is shown and the
			// image list takes the CSL_PATH_ESS_LABEL text.
			if( (selEssId != null) && selEssId.getType().equals( "2105" ) ) 
			{
				firstStep.getGeneralComp().getStorageUnitList().setVisible( false );
				firstStep.getGeneralComp().getEssImagesList().setLabel( getConsoleResource().getString( "CSL_PATH_STORAGE_UNIT_LABEL" ) );
			}
			else 
			{
				firstStep.getGeneralComp().getStorageUnitList().setVisible( true );
				firstStep.getGeneralComp().getEssImagesList().setLabel( getConsoleResource().getString( "CSL_PATH_ESS_LABEL" ) );
			}
			
			// Runs last, so it overrides the visibility set above. From the main panel all three
			// lists are hidden; otherwise all three are shown. Example: for a 2105 image not
			// opened from the main panel, the unit list hidden above is shown again, and only the
			// label change remains.
			if( getModel().isFromMainPanel() )
			{
				firstStep.getGeneralComp().getStorageComplexList().setVisible( false );
				firstStep.getGeneralComp().getStorageUnitList().setVisible( false );
				firstStep.getGeneralComp().getEssImagesList().setVisible( false );
			}
			else
			{
				firstStep.getGeneralComp().getStorageComplexList().setVisible( true );
				firstStep.getGeneralComp().getStorageUnitList().setVisible( true );
				firstStep.getGeneralComp().getEssImagesList().setVisible( true );
			}
			
		}

		LogUtilities.logExit( this, "refresh ()", null );
	}

	/**
	 * The page must be built with a CreatePathsWizardModel; otherwise this cast fails for every
	 * caller.
	 */
	protected CreatePathsWizardModel getModel()
	{
		LogUtilities.logEntry(this,"getModel ()", "");
		LogUtilities.logExit(this,"getModel ()", "");
		return (CreatePathsWizardModel) super.m_model;
	}

} // End Of Class
