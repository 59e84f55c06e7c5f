package com.ibm.storage.console.ess.adaptor;

import com.ibm.psw.wcl.components.wizard.WWizard;
import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.adaptor.WizardBase;
import com.ibm.storage.console.util.LogUtilities;

import java.beans.PropertyChangeEvent;
import java.util.Enumeration;

/**
 * Parent class for ESS wizard pages.
 * 
 * 
 */
public abstract class EssWizardPage extends EssPage
{
  /**
   * Enable/Disable Back button
   * 
   * @param enable
   * 
   */
  public final void setBackButtonEnabled( boolean enable )
  {
    // Each setter in this class passes a fixed button index: 0 Back, 1 Next, 2 Finish, 3 Cancel, 4
    // inner OK, 5 inner Cancel. These must match the order the wizard uses.
    getEssWizard().setButtonEnabled( 0, enable );
  }

  /**
   * Enable/Disable Cancel button
   * 
   * @param enable
   * 
   */
  public final void setCancelButtonEnabled( boolean enable )
  {
    getEssWizard().setButtonEnabled( 3, enable );
  }

  /**
   * Enable/Disable Finish button
   * 
   * @param enable
   * 
   */
  public final void setFinishButtonEnabled( boolean enable )
  {
    getEssWizard().setButtonEnabled( 2, enable );
  }

  /**
   * Enable/Disable Inner Cancel button
   * 
   * @param enable
   * 
   */
  public final void setInnerCancelButtonEnabled( boolean enable )
  {
    getEssWizard().setButtonEnabled( 5, enable );
  }

  /**
   * Enable/Disable Inner OK button
   * 
   * @param enable
   * 
   */
  public final void setInnerOkButtonEnabled( boolean enable )
  {
    getEssWizard().setButtonEnabled( 4, enable );
  }

  /**
   * Enable/Disable Next button
   * 
   * @param enable
   * 
   */
  public final void setNextButtonEnabled( boolean enable )
  {
    getEssWizard().setButtonEnabled( 1, enable );
  }

  /**
   * This method will return the wizard step with the
   * corresponding step class name.
   * 
   * @param stepclassname
   *            String representing the WWizardStep classname.
   * @return The corresponding PsWizardStep class.
   * @throws ConsoleException
   */
  public final synchronized PsWizardStep getStep( String stepclassname ) throws ConsoleException
  {
    LogUtilities.logEntry( this, "getStep", "( String stepclassname )" );
    return getEssWizard().getStep( stepclassname );
  }

  /**
   * Adds a step to the wizard.
   * 
   * @param step
   *            The step to add
   */
  public final void addStep( WWizardStep step )
  {
    LogUtilities.logEntry( this, "addStep", "( WWizardStep step)" );
    getEssWizard().addStep( step );
    LogUtilities.logExit( this, "addStep", "(WWizardStep step)" );
  }

  /**
   * Add a page by the step class name passed in
   * 
   * @param stepclassname
   * @throws ConsoleException
   */
  public final WWizardStep addStep( String stepclassname ) throws ConsoleException
  {
    LogUtilities.logEntry( this, "addStep", "( String stepclassname)" );
    WWizardStep newStep = getEssWizard().addStep( stepclassname );
    LogUtilities.logExit( this, "addStep", "( String stepclassname)" );
    return newStep;
  }

  public void setHelp()
  {
    LogUtilities.logEntry( this, "setHelp", null );
    getEssWizard().setHelp();
    LogUtilities.logExit( this, "setHelp", null );
  }

  /**
   * @return the number of steps in the wizard.
   */
  public final int getStepCount()
  {
    LogUtilities.logEntry( this, "getStepCount", null );
    return getEssWizard().getStepCount();
  }

  /**
   * @return the wizard
   */
  public WWizard getWizard()
  {
    LogUtilities.logEntry( this, "getWizard", null );
    return getEssWizard().getWizard();
  }

  /**
   * Called when the wizard finish button was clicked
   * 
   * @param ce
   * @return boolean return true when all wizard's finish() done
   * @throws ConsoleException
   * @throws MultipleConsoleExceptions
   *             Subclass that is designed for multiple errors.
   */
  public abstract boolean finish( CommandEvent ce ) throws ConsoleException, MultipleConsoleExceptions;

  /**
   * 
   * @return the Wizard container that handles the contents in this page.
   */
  public EssWizard getEssWizard()
  {
    // Every delegate in this class goes through this getter, so each call also writes an entry
    // trace. The field is set when the page is built.
    LogUtilities.logEntry( this, "getEssWizard", null );
    return essWizard;
  }

  public String getHelp()
  {
    LogUtilities.logEntry( this, "getHelp", null );
    return getEssWizard().getHelp();
  }

  /**
   * Destroys this page and its wizard.
   */
  public void destroy()
  {
    LogUtilities.logEntry( this, "destroy", null );
    // The page is torn down first, then the wizard it owns.
    super.destroy();
    getEssWizard().destroy();
  }

  /**
   * Removes the step.
   * 
   * @param step
   *            the wizard step
   */
  public final void removeStep( WWizardStep step )
  {
    LogUtilities.logEntry( this, "removeStep", "( WWizardStep step )" );
    getEssWizard().removeStep( step );
    LogUtilities.logExit( this, "removeStep", "( WWizardStep step )" );
  }

  /**
   * Remove a page by name passed in
   * 
   * @param stepclassname
   * @throws ConsoleException
   */
  public final void removeStep( String stepclassname ) throws ConsoleException
  {
    LogUtilities.logEntry( this, "removeStep", "( String stepclassname )" );
    getEssWizard().removeStep( stepclassname );
    LogUtilities.logExit( this, "removeStep", "( String stepclassname )" );
  }

  /**
   * Returns the wizard step.
   * 
   * @param stepclassname
   *            the step class name
   * 
   * @return the wizard step
   */
  public PsWizardStep findStep( String stepclassname )
  {
    LogUtilities.logEntry( this, "findStep", "( String stepclassname )" );
    return getEssWizard().findStep( stepclassname );
  }

  /**
   * Remove the page from the wizard
   * 
   * @param stepclassname
   */
  public final void hideStep( String stepclassname )
  {
    LogUtilities.logEntry( this, "hideStep", "( String stepclassname )" );
    getEssWizard().hideStep( stepclassname );
  }

  /**
   * This method will insert the page (step) into the wizard stepindex begins with '0'
   * 
   * @param stepclassname
   * @param stepindex
   *            the index that the new step will be added into.
   */
  public final void showStep( String stepclassname, int stepindex )
  {
    LogUtilities.logEntry( this, "showStep", "( String stepclassname,int stepindex )" );
    getEssWizard().showStep( stepclassname, stepindex );
    LogUtilities.logExit( this, "showStep", "( String stepclassname,int stepindex )" );
  }

  public void commandPerformed( CommandEvent ce )
  {
    LogUtilities.logEntry( this, "commandPerformed", "( CommandEvent ce )" );
    getEssWizard().commandPerformed( ce );
    LogUtilities.logExit( this, "commandPerformed", "( CommandEvent ce )" );
  }

  /**
   * Initialize the Ess Wizard object
   */
  public void initWizard()
  {
    LogUtilities.logEntry( this, "initWizard", null );
    getEssWizard().initWizard();
    LogUtilities.logExit( this, "initWizard", null );
  }

  public void initWizard( int features )
  {
    LogUtilities.logEntry( this, "initWizard", "(int features)" );
    getEssWizard().initWizard( features );
    LogUtilities.logExit( this, "initWizard", "(int features)" );
  }

  /**
   * This method will refresh() our EssWizardSteps
   */
  public void postInit() throws ConsoleException
  {
    // The current step must be an EssWizardStep or the cast fails. A single refresh error is
    // passed to the caller; multiple refresh errors are only printed.
    EssWizardStep step = (EssWizardStep)getWizard().getCurrentStep();

    try
    {
      step.refresh();
    }
    catch ( ConsoleException cex )
    {
      cex.printStackTrace();
      throw cex;
    }
    catch ( MultipleConsoleExceptions mcex )
    {
      mcex.printStackTrace();
    }
  }

  /**
   * The page is passed twice. As refPage it supplies the help resources and holds the shared
   * current step. As page it goes to WizardBase. commandPerformed casts getPage() to
   * EssWizardPage.
   */
  EssWizard essWizard = new EssWizard( this, this );

  /**
   * Each EssWizard will respond to the following commands:
   * wizardCompleted
   * wizardCanceled
   * 
   * 
   * 
   */
  public static class EssWizard extends WizardBase implements IEssWizard
  {
    /** The isChanging flag is triggered while propertyChange is called */
    private boolean isChanging;

    /** The Wizard Page Container that knows about this wizard */
    private final EssWizardPage wizardPage;

    /**
     * The page argument must be an EssWizardPage, because commandPerformed casts getPage() to that
     * type.
     */
    public EssWizard( EssWizardPage refPage, PsPage page )
    {
      super( page );
      wizardPage = refPage;
      isChanging = false;
    }

    public String getHelp()
    {
      LogUtilities.logEntry( this, "getHelp", null );
      try
      {
        // The help key is the fully qualified class name of the current step. Any failure here,
        // such as no current step or a step of another type, falls back to the first help.
        PsWizardStep wStep = (PsWizardStep)getOurWizard().getCurrentStep();
        String currentPage = wStep.getClass().getName();
        LogUtilities.logExit( this, "getHelp", null );
        return wizardPage.getConsoleResource().getHelp( currentPage );
      }
      catch ( Exception ex )
      {
        LogUtilities.logExit( this, "getHelp", "Set the help for the first step" );
        return wizardPage.getConsoleResource().getFirstHelp();
      }
    }

    /** Handles the wizard completion and cancel commands. */
    public void commandPerformed( CommandEvent ce )
    {
      LogUtilities.logEntry( this, "commandPerformed()", "(CommandEvent ce)" );
      String action = ce.getCommandName();
      // Only wizardCompleted and wizardCanceled are acted on. A null or other command name just
      // logs.
      if ( action != null && action.equals( "wizardCompleted" ) )
      {
        try
        {
          // The task closes only when the page's finish returns true. False leaves the wizard open
          // on the same step.
          if ( ( (EssWizardPage)getPage() ).finish( ce ) )
          {
            getPage().closeTask( ce );
          }
        }
        catch ( ConsoleException consoleExcep )
        {
          // The lock is applied before the message page is shown, so a high-severity error leaves
          // the page locked behind the message.
          if ( consoleExcep.isHighSeverity() )
          {
            // lock the currently displayed wizard page
            lockWizard();
          }
          // show the single exception message page.
          getPage().showMessagePage( ce, consoleExcep );
        }
        catch ( MultipleConsoleExceptions multipleConsoleExceptions )
        {
          WWizard wizard = getOurWizard();
          // Multiple errors go onto the current step instead of a message page. With no current
          // step they are not shown, but the lock check below still runs.
          PsWizardStep step = (PsWizardStep)wizard.getCurrentStep();
          if ( step != null )
          {
            step.addMessage( multipleConsoleExceptions );
          }
          if ( multipleConsoleExceptions.getMaxSize() > multipleConsoleExceptions.getSize()
               || multipleConsoleExceptions.isHighSeverity() )
          {
            // lock the current wizard when there are more messages to add or
            // if there is a high severity event
            lockWizard();
          }
        }
      }
      else if ( action != null && action.equals( "wizardCanceled" ) )
      {
        // Cancel closes the task without calling finish.
        getPage().closeTask( ce );
      }

      LogUtilities.logExit( this, "commandPerformed()", "(CommandEvent ce)" );
    }

    /*
     * Called when the wizard "Finish" button is clicked. Override this method in a subclass to provide the code to
     * invoke the command associated with the wizard. @param ce The command event.
     */

    public boolean finish( CommandEvent ce ) throws ConsoleException
    {
      // commandPerformed calls the page's finish, not this one. This default reports that nothing
      // was finished.
      return false;
    }

    /** Handles wizard step changes, routing into and out of substeps. */
    public void propertyChange( PropertyChangeEvent ev )
    {
      LogUtilities.logEntry( this, "propertyChange", "" );
      // The flag is set only around setCurrentStep below. A step-change event raised while this
      // method moves the wizard is dropped here, so the move is not routed a second time.
      if ( isChanging )
      {
        return;
      }

      if ( ev.getPropertyName() == "wizardStepChanged" )
      {
        // Determine which way we are stepping through the pages
        WWizardStep newStep = (WWizardStep)ev.getNewValue();
        WWizardStep prevStep = (WWizardStep)ev.getOldValue();

        // Substep routing: Next from a step with substeps enters its first substep. Next from an
        // incomplete substep returns to its parent. Next from a complete last substep goes to the
        // step after its parent. Back from a first substep returns to its parent.
        if ( null != getOurCurrentStep() )
        {
          // Hard coded to handle internal substeps

          if ( isNextButtonPushed( ev ) )
          {
            if ( getOurCurrentStep().hasSubSteps() )
            {
              LogUtilities.log( this, "propertyChange", "Entering Sub-Steps..." );
              newStep = getOurCurrentStep().getSubStepAt( 0 );
            }
            else if ( getOurCurrentStep().isSubStep() )
            {
              if ( getOurCurrentStep().isComplete() )
              {
                if ( isLastSubstep( getOurCurrentStep() ) )
                {
                  LogUtilities.log( this, "propertyChange", "Exitting substeps..." );
                  newStep = getParentNextSibblingStep( getOurCurrentStep() );
                }
              }
              else
              {
                newStep = getOurCurrentStep().getParentStep();
              }
            }
          }
          else if ( isBackButtonPushed( ev ) )
          {
            if ( getOurCurrentStep().isSubStep() && isFirstSubstep( getOurCurrentStep() ) )
            {
              newStep = getOurCurrentStep().getParentStep();
            }
          }
        }

        // The previous step is told its direction and then finalized before the move. On failure
        // the method returns before setCurrentStep, so the recorded current step is unchanged and
        // the error is shown on prevStep.
        if ( null != prevStep && prevStep instanceof PsWizardStep )
        {
          // Are we stepping forward?
          boolean steppingForward = isSteppingForward( newStep, prevStep );
          ( (PsWizardStep)prevStep ).setSteppingForward( steppingForward );
          try
          {
            ( (PsWizardStep)prevStep ).finalize();
          }
          catch ( ConsoleException consoleExcep )
          {
            if ( consoleExcep.isHighSeverity() )
            {
              // lock the currently displayed wizard page
              lockWizard();
            }
            // Show exception on last step - clear old messages
            ( (PsWizardStep)prevStep ).removeAllMessages();
            // add this exception as an informational message
            ( (PsWizardStep)prevStep ).addMessage( consoleExcep );
            return;
          }
          catch ( MultipleConsoleExceptions multipleConsoleExceptions )
          {
            if ( multipleConsoleExceptions.isHighSeverity() )
            {
              // lock the currently displayed wizard page
              lockWizard();
            }
            // Show exception on last step - clear old messages
            ( (PsWizardStep)prevStep ).removeAllMessages();
            // add this exception as an informational message
            ( (PsWizardStep)prevStep ).addMessage( multipleConsoleExceptions );
            return;
          }
        }

        // Re-read the new and previous steps from the event
        newStep = (WWizardStep)ev.getNewValue();
        prevStep = (WWizardStep)ev.getOldValue();
        
        if ( null != getOurCurrentStep() )
        {
          // Hard coded to handle internal substeps

          if ( isNextButtonPushed( ev ) )
          {
            if ( getOurCurrentStep().hasSubSteps() )
            {
              LogUtilities.log( this, "propertyChange", "Entering Sub-Steps..." );
              newStep = getOurCurrentStep().getSubStepAt( 0 );
            }
            else if ( getOurCurrentStep().isSubStep() )
            {
              if ( getOurCurrentStep().isComplete() )
              {
                if ( isLastSubstep( getOurCurrentStep() ) )
                {
                  LogUtilities.log( this, "propertyChange", "Exitting substeps..." );
                  newStep = getParentNextSibblingStep( getOurCurrentStep() );
                }
              }
              else
              {
                newStep = getOurCurrentStep().getParentStep();
              }
            }
          }
          else if ( isBackButtonPushed( ev ) )
          {
            if ( getOurCurrentStep().isSubStep() && isFirstSubstep( getOurCurrentStep() ) )
            {
              newStep = getOurCurrentStep().getParentStep();
            }
          }
        }

        // newStep must be an EssWizardStep here. A top-level step with goToSubstep set is never
        // stopped on: the wizard moves into its substeps or past it, depending on direction.
        if ( !newStep.isSubStep() && ((EssWizardStep)newStep).isGoToSubstepEnabled() )
        {
          boolean steppingForward = isSteppingForward( newStep, prevStep );
          
          if ( steppingForward )
          {
            if ( newStep.hasSubSteps() )
            {
              LogUtilities.log( this, "propertyChange", "Entering Sub-Steps..." );
              newStep = newStep.getSubStepAt( 0 );
            }
            else
            {
              newStep = getParentNextSibblingStep( newStep );
            }            
          }
          else
          {
            // Going back from a first substep lands on the top-level step before its parent.
            if ( getOurCurrentStep().isSubStep() && isFirstSubstep( getOurCurrentStep() ) )
            {
              newStep = getParentPreviousSibblingStep( getOurCurrentStep() );
            }
            else
            {
              if ( newStep.hasSubSteps() )
              {
                LogUtilities.log( this, "propertyChange", "Entering Sub-Steps..." );
                newStep = newStep.getSubStepAt( 0 );
              }
              else
              {
                newStep = getParentPreviousSibblingStep( newStep );
              }
            }
          } 
        }
        
        // The flag makes setCurrentStep's own event a no-op in propertyChange.
        isChanging = true;
        getOurWizard().setCurrentStep( newStep );
        setOurCurrenctStep( newStep );
        // Every step starts incomplete. Next from a substep therefore returns to the parent unless
        // the substep marks itself complete first.
        getOurCurrentStep().setComplete( false );
        isChanging = false;
        // Help is reset after the step changes, so it follows the new step.
        super.setHelp();
        
        // Refresh errors for the new step are shown on prevStep. Returning here skips the exit
        // trace.
        if ( newStep instanceof PsWizardStep )
        {
          // Set up the next step
          try
          {
            ( (PsWizardStep)newStep ).refresh();
          }
          catch ( MultipleConsoleExceptions multipleConsoleExceptions )
          {
            if ( multipleConsoleExceptions.isHighSeverity() )
            {
              // lock the currently displayed wizard page
              lockWizard();
            }
            // Show exception on the previous step - clear old messages
            ( (PsWizardStep)prevStep ).removeAllMessages();

            // add this exception as an informational message
            ( (PsWizardStep)prevStep ).addMessage( multipleConsoleExceptions );
            return;
          }
          catch ( ConsoleException consoleExcep )
          {
            if ( consoleExcep.isHighSeverity() )
            {
              // lock the currently displayed wizard page
              lockWizard();
            }
            // Show exception on the previous step - clear old messages
            ( (PsWizardStep)prevStep ).removeAllMessages();
            // add this exception as an informational message
            ( (PsWizardStep)prevStep ).addMessage( consoleExcep );
            return;
          }
        }
      }
      LogUtilities.logExit( this, "propertyChange", "ev" );
    }

    /**
     * This method will return the true, if the back button was pushed.
     * 
     * @param ev
     *            The property change event
     */
    protected boolean isBackButtonPushed( PropertyChangeEvent ev )
    {
      LogUtilities.logEntry( this, "isBackButtonPushed", "ev" );
      boolean bRetVal = false;

      if ( ev.getPropertyName() == "wizardStepChanged" )
      {
        WWizardStep prevStep = (WWizardStep)ev.getOldValue();
        WWizardStep newStep = (WWizardStep)ev.getNewValue();
        // Only top-level indexes are compared. For example, old 3 and new 2 means Back. Equal
        // indexes count as neither Back nor Next.
        bRetVal = ( getOurWizard().indexOfStep( prevStep ) > getOurWizard().indexOfStep( newStep ) );
      }
      LogUtilities.logExit( this, "isBackButtonPushed", "returning: " + bRetVal );
      return bRetVal;
    }

    /**
     * This method will return the true, if the substep is the first substep in the parent step.
     * 
     * @param subStep
     *            The Substep we would like to check
     */
    protected boolean isFirstSubstep( WWizardStep subStep )
    {
      LogUtilities.logEntry( this, "propertyChange", "" );
      boolean bRetVal = false;

      if ( subStep.isSubStep() )
      {
        WWizardStep parentStep = subStep.getParentStep();
        // This is an identity comparison with substep 0. A step that is not a substep always gives
        // false.
        bRetVal = ( subStep == parentStep.getSubStepAt( 0 ) ) ? true : false;
      }
      LogUtilities.logExit( this, "propertyChange", "returning: " + bRetVal );
      return bRetVal;
    }

    /**
     * This method will return the true, if the substep is the last substep in the parent step.
     * 
     * @param subStep
     *            The Substep we would like to check
     */
    protected boolean isLastSubstep( WWizardStep subStep )
    {
      LogUtilities.logEntry( this, "propertyChange", "" );
      boolean bRetVal = false;

      if ( subStep.isSubStep() )
      {
        WWizardStep parentStep = subStep.getParentStep();
        // The last substep is at count minus one. For example, with 3 substeps the last is at
        // index 2.
        bRetVal = ( subStep == parentStep.getSubStepAt( parentStep.getSubStepCount() - 1 ) ? true : false );
      }
      LogUtilities.logExit( this, "propertyChange", "returning: " + bRetVal );
      return bRetVal;
    }

    /**
     * This method will return the true, if the next button was pushed.
     * 
     * @param ev
     *            The property change event
     */
    protected boolean isNextButtonPushed( PropertyChangeEvent ev )
    {
      LogUtilities.logEntry( this, "isNextButtonPushed", "ev" );
      boolean bRetVal = false;

      if ( ev.getPropertyName() == "wizardStepChanged" )
      {
        WWizardStep prevStep = (WWizardStep)ev.getOldValue();
        WWizardStep newStep = (WWizardStep)ev.getNewValue();
        bRetVal = ( getOurWizard().indexOfStep( prevStep ) < getOurWizard().indexOfStep( newStep ) );
      }
      LogUtilities.logExit( this, "isNextButtonPushed", "returning: " + bRetVal );
      return bRetVal;
    }

    /**
     * Returns the step that follows the parent of the given substep (or the given top-level step),
     * or null if there is none.
     * 
     * @return the next sibling of the parent step
     */
    protected WWizardStep getParentNextSibblingStep( WWizardStep subStep )
    {
      LogUtilities.logEntry( this, "getParentNextSibblingStep", "( substep )" );
      WWizardStep parentStep = subStep.isSubStep() ? subStep.getParentStep() : subStep;
      WWizardStep retVal = null;

      // This scans the top-level steps for the parent and returns the one after it. The result is
      // null when the parent is last or not found.
      Enumeration stepsEnum = getOurWizard().getSteps();
      while ( stepsEnum.hasMoreElements() )
      {
        if ( parentStep == (WWizardStep)stepsEnum.nextElement() )
        {
          if ( stepsEnum.hasMoreElements() )
          {
            retVal = (WWizardStep)stepsEnum.nextElement();
          }
          break;
        }
      }

      LogUtilities.logExit( this, "getParentNextSibblingStep", "( substep )" );
      return retVal;
    }

    protected WWizardStep getParentPreviousSibblingStep( WWizardStep subStep )
    {
      LogUtilities.logEntry( this, "getParentNextSibblingStep", "( substep )" );
      WWizardStep retVal = null;
      WWizardStep parentStep = subStep.isSubStep() ? subStep.getParentStep() : subStep;

      int parentIndex = super.getWizard().indexOfStep( parentStep );
      int previousStepIndex = parentIndex - 1;
      // A parent at index 0 gives -1, and a parent not found gives indexOfStep minus one. Both
      // return null.
      if ( previousStepIndex >= 0 )
      {
        retVal = super.getWizard().getStepAt( previousStepIndex );
      }

      LogUtilities.logExit( this, "getParentNextSibblingStep", "( substep )" );

      return retVal;
    }

    /**
     * The current step lives on the owning page, so the page and the wizard see the same value.
     */
    void setOurCurrenctStep( WWizardStep step )
    {
      wizardPage.ourCurrentStep = step;
    }

    WWizardStep getOurCurrentStep()
    {
      return wizardPage.ourCurrentStep;
    }
  }

  /**
   * Only EssWizard reads and writes this, through wizardPage. It stays null until the first step
   * change, so the substep routing is skipped for that change.
   */
  private WWizardStep ourCurrentStep;
}
