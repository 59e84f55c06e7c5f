/*
 * Wizard step whose goToSubstep flag, false until setGoToSubstep is called, makes
 * EssWizard.propertyChange pass over this step when it is the target of a move, going on to its
 * first substep or a neighbouring top-level step.
 */
package com.ibm.storage.console.ess.adaptor;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsWizardStep;

public class EssWizardStep extends PsWizardStep
{
  boolean goToSubstep;
  
  public EssWizardStep()
  {
    super();
    goToSubstep = false;
  }
  
  public void setGoToSubstep( boolean flag )
  {
    goToSubstep = flag;
  }
  
  public boolean isGoToSubstepEnabled()
  {
    return goToSubstep;
  }
  
  public WContainer create() throws ConsoleException
  {
    return null;
  }
  
  public void finalize() throws ConsoleException, MultipleConsoleExceptions
  {
  }
}
