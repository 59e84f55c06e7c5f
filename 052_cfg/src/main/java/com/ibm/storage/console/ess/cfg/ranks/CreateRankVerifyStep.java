/*
 * Final step of the create rank wizard. It shows a property table for the rank about to be
 * created, built from the wizard model's verification table model. Each refresh() asks the model
 * to recompute that information, and finalize() stores nothing.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

public class CreateRankVerifyStep extends EssWizardStep {

	public WContainer create(  ) 
	throws ConsoleException
	{
		LogUtilities.logEntry( this, "create()", null );
		
		setTitle ( ( ( CreateRankWizard ) getPage() ).getString( "LAB_WIZARD_STEP_TITLE_VERIFICATION" ) );
		setTabText ( ( ( CreateRankWizard )getPage() ).getString( "LAB_WIZARD_STEP_TITLE_VERIFICATION" ) );
		setDescription( ( ( CreateRankWizard )getPage() ).getString( "UAS_WIZARD_STEP_DESCR_VERIFICATION_UA" ) );
		
		WBoxLayout l_panel = new WBoxLayout( "vertical" );
		
		l_panel.add( getI_tableVerificationProperty() );
		
		LogUtilities.logExit( this, "create()", null );
		return l_panel;
	} 

	public EssTable getI_tableVerificationProperty() throws ConsoleException {
		LogUtilities.logEntry( this, "getI_tableVerificationProperty()", null );

		// Created once and kept until destroy() clears the field.
		if ( null == i_tableVerificationProperty ) {		
			i_tableVerificationProperty = EssUtilities.createPropsTable( getPage().getConsoleResource(), 
					( (CreateRankWizard)getPage() ).getModel().getI_verificationPropertyTableModel() );
		}
		LogUtilities.logExit( this, "getI_tableVerificationProperty()", null );

		return i_tableVerificationProperty;
	}
	
	/**
	 * Always accepts, so nothing on this page can hold back the finish.
	 */
	public boolean validate(TriggerContext t,WComponent c,Object o) 
	{
		return true;
	}

	public void finalize(  )
	{
	}

	public void refresh(  ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "refresh", "" );
		
		// MultipleConsoleExceptions from the model are shown as messages on this step and do not
		// abort the refresh. Any other exception propagates to the caller.
		try {
			( ( CreateRankWizard ) getPage() ).getModel().showFutureRankInformation();
		}
		catch (MultipleConsoleExceptions mce) {
			// Older messages are removed first, so only the problems from this refresh stay
			// visible.
			removeAllMessages();
			addMessage(mce);
		}
		LogUtilities.logExit( this, "refresh", "" );
	}
	
	public void destroy(  )
	{
		LogUtilities.logEntry( this, "destroy(  )", null );
		super.destroy(  );

		i_tableVerificationProperty = null;		
		LogUtilities.logExit( this, "destroy(  )", null );
	}
	
	private EssTable i_tableVerificationProperty = null;
}
