/*
 * Builds the last page of the create-unit wizard, which shows a properties table backed by the
 * wizard model's verification step bean. create() sets the title, tab text and description from
 * the page's strings and adds the table to a vertical layout. Both the table and the layout are
 * built on first use and then kept. refresh() has the model validate the pending unit and then
 * repopulate the table. validate() accepts every time.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 *
 * Wizard step for create ess unit verification
 *
 */
public class CreateEssUnitVerificationStep extends EssWizardStep {

	  private EssTable verificationTable = null;
	  private WBoxLayout stepLayout = null;

    public CreateEssUnitVerificationStep (){
  	  LogUtilities.log(this,"CreateEssUnitVerifyStep()",null);
    
    }
      
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this,"create()", null);

        setTitle(getPage().getString("LAB_ESS_UNITS_VERIFY_STEP_TITLE"));
        setTabText(getPage().getString("LAB_ESS_UNITS_VERIFY_STEP_TITLE"));
        setDescription(getPage().getString("UAS_CREATE_ESS_UNITS_VERIFY_DESCRIPTION"));
        
        // now add the components to the step

        getStepLayout().add(getVerificationTable());
        
        LogUtilities.logExit(this,"create()", null); 
        return getStepLayout();
    }

    public synchronized void finalize() {
    	LogUtilities.logEntry(this,"finalize()",null);
        LogUtilities.logExit(this,"finalize()",null);
    }

    public void refresh() throws ConsoleException{
        LogUtilities.logEntry(this,"refresh()", null);
		// Validation runs first, so if it throws a ConsoleException, populateVerificationTable is
		// not reached.
		getModel().validateFutureStorageFacility();
		getModel().populateVerificationTable();
		LogUtilities.logExit(this,"refresh()", null);

    }


    /**
     * Returns true every time, so this step reports no input errors of its own.
     */
    public boolean validate() {
        LogUtilities.logEntry(this,"validate()", null);      
        LogUtilities.logExit(this,"validate()", null);
        return true;
    }
    
    private CrModEssUnitVerificationStepBean getBean() throws ConsoleException {
        return getModel().getVerificationStepBean();
    }

    /**
     * Casts the owning page, which must be a CreateEssUnitWizard or a ClassCastException is
     * thrown. Entry is logged but no exit.
     */
    private CreateEssUnitModel getModel() {    
    	LogUtilities.logEntry(this,"getModel()", null);
    	CreateEssUnitWizard wizard = (CreateEssUnitWizard) getPage();
        return wizard.getModel();
    }

    private WBoxLayout getStepLayout() {
        LogUtilities.log(this,"getStepLayout()", null);
        // Created once with a gap of 20 between stacked children, and later calls return the same
        // layout.
        if (stepLayout == null) {
            stepLayout = new WBoxLayout("vertical");           
            stepLayout.setGap(20);
        }
        return (stepLayout);
    }
    
    private EssTable getVerificationTable() throws ConsoleException{
		LogUtilities.logEntry(this,"getVerificationTable()", null);
        if (verificationTable == null) {
     	
        	// Rows come from the verification step bean's table model, so getBean() must succeed
        	// on the first call.
        	verificationTable = 
        		EssUtilities.createPropsTable(
        				((CreateEssUnitWizard)getPage()).getConsoleResource(),
        				this.getBean().getVerificationTableModel()
        		);
        }
       	
        LogUtilities.logExit(this,"getVerificationTable()", null);
        return verificationTable;
    }
    
    
}
