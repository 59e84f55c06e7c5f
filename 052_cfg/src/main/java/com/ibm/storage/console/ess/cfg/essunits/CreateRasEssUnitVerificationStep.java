/*
 * Builds the wizard's final verification step: a titled page holding a property table that
 * summarises the model's pending settings. getStepBean pulls a bean once from the wizard's model.
 * getVerificationTable turns that bean's table model into a table. create and initialize place the
 * table in a vertical layout that is itself built only once. Each refresh asks the model to
 * validate the future storage facility and then to fill the verification table, so the table
 * follows the current choices whenever the step is refreshed.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

public class CreateRasEssUnitVerificationStep
  extends EssWizardStep
{

  public CreateRasEssUnitVerificationStep()
  {
    LogUtilities.log(this, "CreateEssUnitVerifyStep()", null);
  }

  /**
   * Fetches the bean lazily. If the model call throws, the exception is only logged and stepBean
   * stays null, so a later call tries again and getVerificationTable returns null in the meantime.
   */
  public CrModEssUnitRasVerificationStepBean getStepBean()
  {
    if (stepBean == null)
    {
    	LogUtilities.logEntry(this, "getStepBean()", null);

    	try {
			stepBean = ((CreateRasEssUnitModel) getModel()).getVerificationRasStepBean();

		} catch (Exception e)
		{
			LogUtilities.log(this, "getStepBean()", "Caught a console exception " + e.getLocalizedMessage());
		}
    	LogUtilities.logExit(this, "getStepBean()", null);

    }
    return stepBean;
  }

  public WContainer create()
  {
    LogUtilities.logEntry(this, "create()", null);

    setTitle(getPage().getString("LAB_ESS_UNITS_VERIFY_STEP_TITLE"));
    setTabText(getPage().getString("LAB_ESS_UNITS_VERIFY_STEP_TITLE"));
    setDescription(getPage().getString("UAS_CREATE_ESS_UNITS_VERIFY_DESCRIPTION"));

    // With no bean the table is null, and the step shows only its title and description.
    if (getVerificationTable() != null) {
      getStepLayout().add(getVerificationTable());
    }

    LogUtilities.logExit(this, "create()", null);
    return getStepLayout();
  }

  public synchronized void finalize()
  {
    LogUtilities.log( this, "finalize()", null );
  }





  public void initialize()
  {
    LogUtilities.logEntry(this, "initialize()", null);

    if (getVerificationTable() != null) {
      getStepLayout().add( getVerificationTable() );
    }

    LogUtilities.logExit( this, "initialize()", null );
  } // End of Initialize()


  public void refresh()
    throws ConsoleException
  {
    LogUtilities.logEntry( this, "refresh()", null );
    // Validation runs before population, so if it throws a ConsoleException the table is not
    // repopulated.
    getModel().validateFutureStorageFacility();

    getModel().populateVerificationTable();

    LogUtilities.logExit( this, "refresh()", null );
  }


  public boolean validate()
  {
    LogUtilities.logEntry(this, "validate()", null);
    // Nothing on this step needs validating.
    LogUtilities.logExit(this, "validate()", null);
    return true;
  }

  /**
   * The cast assumes the hosting page is a CreateRasEssUnitWizard; any other page type raises
   * ClassCastException here.
   */
  private CreateEssUnitModel getModel()
  {
    LogUtilities.logEntry(this, "getModel()", null);

     return ((CreateRasEssUnitWizard)getPage()).getModel();
   }

  private CrModEssUnitRasVerificationStepBean stepBean = null;

  private WBoxLayout stepLayout = null;


  private WBoxLayout getStepLayout()
  {
    LogUtilities.log(this, "getStepLayout()", null);
    // The layout is created once and reused, with a gap of 20 between the components it holds.
    if (stepLayout == null)
    {
      stepLayout = new WBoxLayout("vertical");

      stepLayout.setGap( 20 );
    }
    return stepLayout;
  }

   private EssTable getVerificationTable()
   {
     LogUtilities.logEntry(this, "getVerificationTable()", null);

     // The table is built at most once, after a bean is available, and the same instance is
     // returned on every later call.
     if ( verificationTable == null && getStepBean() != null )
     {
       verificationTable = EssUtilities.createPropsTable(((CreateEssUnitWizard)getPage()).getConsoleResource(), getStepBean().getVerificationTableModel());

     }

     LogUtilities.logExit(this, "getVerificationTable()", null);
     return verificationTable;
   }

   private EssTable verificationTable = null;
}
