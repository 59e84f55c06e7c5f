/*
 * Builds and drives a four-step wizard that changes an existing host, backed by a ModifyHostModel
 * that supplies one step bean per step. create() must run first: it sets up the wizard, registers
 * the steps in a fixed order, binds each step to its bean and opens the first step. For FICON
 * hosts the ports step is hidden and gets no bean, while other hosts get it fully initialised with
 * substeps. finish() commits through the model, refresh() re-reads every step, and a cancel
 * command makes the model drop pending updates before the base class handles it.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class ModifyHostWizard extends EssWizardPage implements ICommandListener
{

    private boolean randomAccessToSteps;

    /**
     * Always returns a new, empty table, so this page records no context for favorites.
     */
    public Hashtable getContextForFavorites() {
		LogUtilities.log(this, "getContextForFavorites()",null );
    	return new Hashtable();
    }

	public ModifyHostWizard ()
    {
    	super ();
		LogUtilities.log(this, "ModifyHostWizard",null );
    }


    /**
     * Casts the inherited m_model, so a model of any other type fails here with
     * ClassCastException, and so does each step setup that calls this.
     */
    public ModifyHostModel getModel ()
    {
		LogUtilities.log(this, "geModel()",null );
        return ((ModifyHostModel) m_model);
    }
        
    public WContainer create () throws ConsoleException
    {
		LogUtilities.logEntry(this, "create()",null );
        // All eight low bits are set (255 is 0xFF), and the wizard is set up before any step is
        // added to it.
        int modeFlags = 255;
        initWizard(modeFlags);
        // Order matters: the steps must exist before initializeSteps() finds them by class name,
        // and the current index is set only after all four are bound.
        addSteps();
        initializeSteps();
        getWizard().setCurrentStepIndex(0);
		LogUtilities.logExit(this, "create()",null );
        return getWizard();
    }

    private void addSteps() throws ConsoleException
    {
		LogUtilities.logEntry(this, "addSteps()",null );
        // Registration order fixes the indices 0 to 3, so index 0 in create() opens the general
        // info step.
        addStep(ModifyHostGeneralInfoStep.class.getName());	        
        addStep(ModifyHostPortsStep.class.getName());
        addStep(ModifyHostSelectEssStep.class.getName());
        addStep(ModifyHostVerificationStep.class.getName());
		LogUtilities.logExit(this, "addSteps()",null );
    }

    private void initializeSteps() throws ConsoleException
    {
    	LogUtilities.logEntry(this, "initializeSteps()","mode = "+getMode());

		PsWizardStep step;

        // Each step gets the same sequence: bind its bean from the model, call init() and then
        // initialize(), and mark it accessible; the ports and select steps then build their
        // substeps.
        step = (ModifyHostGeneralInfoStep) findStep(ModifyHostGeneralInfoStep.class.getName());
        ((ModifyHostGeneralInfoStep) step).setStepBean(getModel().getGenInfoStepBean());
        step.init();
        ((ModifyHostGeneralInfoStep) step).initialize();

        step.setAccessible(true);

		
        // The host type decides the ports step's fate; for FICON it is looked up only for the log
        // line below and is left without a bean.
        if (getModel().getHostType().isFICONHostType()) 
        {
        	LogUtilities.log(this, "initializeSteps():FICON host"," hiding second step ");
			step = (ModifyHostPortsStep) findStep(ModifyHostPortsStep.class.getName());

			hideStep(ModifyHostPortsStep.class.getName());
			
			LogUtilities.log(this, "initializeSteps():FICON host","AFTER: is accesible port step="+step.isAccessible());
		}
        else //we have a SCSI type
        {
        	LogUtilities.log(this, "initializeSteps():SCSI host"," initalizing second step ");
			step = (ModifyHostPortsStep) findStep(ModifyHostPortsStep.class.getName());
			((ModifyHostPortsStep) step).setStepBean(getModel().getHostPortsStepBean());
        	step.init();
			((ModifyHostPortsStep) step).initialize();        	

			step.setAccessible(true);

			((ModifyHostPortsStep) step).initializeSubsteps();
        }

        step = (ModifyHostSelectEssStep) findStep(ModifyHostSelectEssStep.class.getName());
        ((ModifyHostSelectEssStep) step).setStepBean(getModel().getSelectEssStepBean());
        step.init();
        ((ModifyHostSelectEssStep) step).initialize();

        step.setAccessible(true);
        
        ((ModifyHostSelectEssStep) step).initializeSubsteps();

        step = (ModifyHostVerificationStep) findStep(ModifyHostVerificationStep.class.getName());
        ((ModifyHostVerificationStep) step).setStepBean(getModel().getVerificationStepBean());
        step.init();
        ((ModifyHostVerificationStep) step).initialize();

        step.setAccessible(true);
  	
    	LogUtilities.logExit(this, "initializeSteps",null );
    }
    
    /**
     * A ConsoleException from modifyHostSystem() is logged and rethrown. On success setDirty()
     * runs and this method returns true.
     */
    public boolean finish (CommandEvent ce) throws ConsoleException, MultipleConsoleExceptions
    {
    	LogUtilities.logEntry(this, "finish(ce)",null );
    	
        try
        {
        	getModel().modifyHostSystem();
        }
        catch (ConsoleException e)
        {
           	LogUtilities.log(this, "finish()","Caught a console exception "+e.getLocalizedMessage());
           	throw e;
        }
        
        setDirty(ce.getTriggerContext());
    	LogUtilities.logExit(this, "finish(ce)",null );
    	return true;
    }	

    
    public void refresh() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "refresh()",null );
		try 
		{
			// All four steps are refreshed by name, including a ports step hidden for FICON hosts,
			// and then the current step is refreshed once more; a MultipleConsoleExceptions from
			// any of them skips the remaining refreshes and becomes a page message instead of
			// propagating.
			getStep(ModifyHostGeneralInfoStep.class.getName()).refresh();
			getStep(ModifyHostPortsStep.class.getName()).refresh();
			getStep(ModifyHostSelectEssStep.class.getName()).refresh();
			getStep(ModifyHostVerificationStep.class.getName()).refresh();
			((EssWizardStep) getWizard().getCurrentStep()).refresh();
		}
		catch (MultipleConsoleExceptions exc)
		{
			addMessage(exc);
		}
		LogUtilities.logExit(this, "refresh()",null );
	}

	public void commandPerformed(CommandEvent ce)
	{
		LogUtilities.logEntry(this, "commandPerformed(ce)",null );
		String action = ce.getCommandName();
		// The null check lets a command with no name through; only the exact name "wizardCanceled"
		// rolls back the model's pending updates, and the base handler still runs for every
		// command.
		if (action != null && action.equals("wizardCanceled")) {
			ModifyHostModel model = getModel();
			model.cancelUpdates();
		}
		super.commandPerformed(ce);

		LogUtilities.logExit(this, "commandPerformed(ce)",null );		
	}    
	
}
