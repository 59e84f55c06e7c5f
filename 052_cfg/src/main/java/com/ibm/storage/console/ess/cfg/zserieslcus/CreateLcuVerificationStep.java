/*
 * Last wizard step: it shows a properties table over the model's verification table model. refresh
 * has the model recompute those values, and the list of future LCUs the task reuses, from the
 * current selections. validate always returns true.
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

public class CreateLcuVerificationStep extends EssWizardStep
{

	public CreateLcuVerificationStep()
	{
		LogUtilities.log( this, "CreateLcuVerificationStep()", "" );
	}

	/**
	 * Built once; later refreshes change the model's column values, not the table object.
	 */
	public EssTable getVerificationTable() throws ConsoleException
	{
		if (null == verificationTable)
		{
			verificationTable = EssUtilities.createPropsTable( getPage().getConsoleResource(),getPageModel().getVerificationTableModel());
		}
		return verificationTable;
	}

	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry( this, "create()", "" );
		setTitle(getPage().getString("LAB_LCU_WIZARD_STEP_TITLE_VERIFICATION"));
		setDescription(getPage().getString("UAS_LCU_CREATE_VERIFICATION_UA"));
		setTabText(getPage().getString("LAB_LCU_WIZARD_STEP_TITLE_VERIFICATION"));

		WBoxLayout boxLayout = new WBoxLayout( "vertical" );
		boxLayout.setWidth( "100%" );
		boxLayout.add( getVerificationTable() );

		LogUtilities.logExit( this, "create()" , "" );
		return boxLayout;
	}

	public void finalize()
	{
		LogUtilities.log( this, "finalize()" , "" );
	}

	/**
	 * Each refresh calls the configuration advisor through the model and replaces the cached
	 * future-LCU list.
	 */
	public void refresh() throws ConsoleException
	{
		getPageModel().fillValuesVerificationTableModel();
	}

	public boolean validate(TriggerContext tc, WComponent comp, Object obj)
	{
		LogUtilities.log( this, "validate(TriggerContext, WComponent, Object)", "" );
		boolean valid  = true;
		return valid;
	}

	/**
	 * Assumes the page is a CreateLcuWizard.
	 */
	private CreateLcuModel getPageModel()
	{
		CreateLcuModel lcuCreatePageModel = ((CreateLcuWizard)getPage()).getModel();
		return lcuCreatePageModel;
	}

	private EssTable verificationTable;
}
