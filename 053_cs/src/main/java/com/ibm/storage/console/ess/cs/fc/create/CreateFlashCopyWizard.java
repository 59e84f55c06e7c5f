/*
 * Defines the FlashCopy creation wizard page, which lists its steps in order and hands the work to
 * a shared CreateFlashCopyWizardModel. Both target-selection steps are added to the wizard, and
 * the one-to-many step starts hidden. The whole wizard is wrapped in a POST form. On finish, the
 * model creates the relationships and the page is marked dirty so the change is seen elsewhere. It
 * also keeps a reference to a previous step, which steps can set and read.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class CreateFlashCopyWizard
    extends EssWizardPage
{
    /**
     * Holds whatever step was last passed to setPreviousStep; it stays null until a step sets it.
     */
    EssWizardStep previousStep; // saved previous step

    public CreateFlashCopyWizard ()
    {
        LogUtilities.logEntry( this, "CreateFlashCopyWizard(  )", "" );
        LogUtilities.logExit( this, "CreateFlashCopyWizard(  )", "" );
    }

    public Hashtable getContextForFavorites ()
    {
        LogUtilities.logEntry( this, "getContextForFavorites ()", "" );
        LogUtilities.logExit( this, "getContextForFavorites ()", "" );
	// Returns null, so no context is saved for favorites.
	return null;
    }

    public void setPreviousStep (EssWizardStep previousStep)
    {
        LogUtilities.logEntry( this, "setPreviousStep ( EssWizardStep )", "" );
        this.previousStep = previousStep;
        LogUtilities.logExit( this, "setPreviousStep ( EssWizardStep )", "" );
    }

    public EssWizardStep getPreviousStep ()
    {
	return previousStep;
    }

    public WContainer create ()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "create ()", "" );
	// These wizard option flags are passed to initWizard unchanged.
	int wizOptions = 18;
	initWizard( wizOptions );

	// Steps are registered by fully qualified class name, and the order of the calls sets the
	// order of the pages.
	addStep("com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyDefineRelationshipTypesStep");
    addStep("com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectSourceVolumesStep");
    addStep("com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToOneStep");
    addStep("com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToManyStep");
	// Both target-selection steps are registered, but the one-to-many step starts hidden, so only
	// the one-to-one step follows the source step at first.
	hideStep("com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToManyStep");

    addStep("com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectCommonOptionsStep");

    addStep("com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyVerificationStep");
	// Starts the wizard on its first registered step, the relationship-type step.
	getWizard().setCurrentStepIndex( 0 );

	// Make required parts of our wizard
	WForm form = new WForm();
	// The wizard goes inside a form sent with POST so that its step input is submitted back to the
	// page.
	form.setMethod( "POST" );
	form.add( getWizard() );
        LogUtilities.logExit( this, "create ()", "" );
	return form;
    }

    /**
     * This method is called by the EssWizard to perform the finish operation
     * of the wizard.
     *
     *@param ce A commandEvent that is common to every wizard. From here we can get the triggerContext
     *@return true - the Wizard should be closed.
     *             false - the Wizard should stay open.
     *@exception ConsoleException
     *@exception MultipleConsoleExceptions
     */
    public boolean finish ( CommandEvent ce )
        throws ConsoleException, MultipleConsoleExceptions
    {
        LogUtilities.logEntry( this, "finish(CommandEvent)", null );
	// Always true, so the wizard closes after the relationships are created. If the model throws,
	// the exception propagates and setDirty is not reached.
	boolean returnFinish = true;
	getModel().createFlashCopyRelationships();
	//tell domain manager something changed
	setDirty( ce.getTriggerContext() );
        LogUtilities.logExit( this, "finish(CommandEvent)", null );
	return returnFinish;
    }


    protected CreateFlashCopyWizardModel getModel ()
    {
        LogUtilities.logEntry( this, "getModel ()", "" );
        LogUtilities.logExit( this, "getModel ()", "" );
	// The model is taken from the inherited m_model and cast, so it must be a
	// CreateFlashCopyWizardModel.
	return (CreateFlashCopyWizardModel)this.m_model;
    }

}
