/*
 * Wizard step that shows a read-only properties table whose model is held in the step bean and
 * filled by the wizard model. initialize() empties the layout, has the model refilled, points the
 * table at the bean's model and adds the table. refresh() clears messages and repeats only the
 * update, reusing the table already in the layout. validate() accepts every state.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

public class ModifyHostVerificationStep extends EssWizardStep {

    private WBoxLayout mainLayout;
    private WTable verificationTable;
    /**
     * Supplies the table model. It must be set before getVerificationTable() first runs.
     */
    private CrModHostVerificationStepBean stepBean;

    public ModifyHostVerificationStep() {
        LogUtilities.log(this, "ModifyHostVerificationStep()", null); //$NON-NLS-1$
    }

    public WBoxLayout getLayout() {
        LogUtilities.logEntry(this, "getLayout()", null); //$NON-NLS-1$
        if (mainLayout == null) {
            mainLayout = new WBoxLayout();
            mainLayout.setVertical();
            mainLayout.setGap(20);
        }
        LogUtilities.logExit(this, "getLayout()", null); //$NON-NLS-1$
        return mainLayout;
    }

    public void setStepBean(CrModHostVerificationStepBean stepBean) {
        this.stepBean = stepBean;
    }
    
    public CrModHostVerificationStepBean getStepBean() {
        return this.stepBean;
    }

    /**
     * Created once from the bean's model. Later updates only swap the model through setModel, so
     * the same table object stays in the layout.
     */
    public WTable getVerificationTable() {
        LogUtilities.logEntry(this, "getVerificationTable()", null); //$NON-NLS-1$
        
        if (null == verificationTable) {
            EssPropertiesTableModel tableModel = getStepBean().getVerificationTable();
            verificationTable = EssUtilities.createPropsTable(getPage().getConsoleResource(), tableModel);          
        }
        
        LogUtilities.logExit(this, "getVerificationTable()", null); //$NON-NLS-1$
        return verificationTable;
    }
    
    public void clearErrorMessages() {
        LogUtilities.logEntry(this, "clearErrorMessages()", null); //$NON-NLS-1$
        removeAllMessages();
        LogUtilities.logExit(this, "clearErrorMessages()", null); //$NON-NLS-1$
    }

    /**
     * Sets the title, tab text and instructions from resources and returns the layout, which stays
     * empty until initialize() fills it.
     */
    public WContainer create() {
        LogUtilities.logEntry(this, "create()", null); //$NON-NLS-1$
        //set labels here
        setTitle(getPage().getString("LAB_MODIFY_HS_VERIF_STEP_TITLE")); //$NON-NLS-1$
        setTabText(getPage().getString("LAB_MODIFY_HS_VERIF_STEP_TAB_TITLE")); //$NON-NLS-1$
        setDescription(getPage().getString("UAS_MODIFY_HS_VERIF_INSTRUCTIONS")); //$NON-NLS-1$
        LogUtilities.logExit(this, "create()", null); //$NON-NLS-1$
        return getLayout();
    }
    
    public void finalize() {
        LogUtilities.log(this, "finalize()", null); //$NON-NLS-1$
    }

    public void initialize() throws ConsoleException {
      LogUtilities.logEntry(this, "initialize()", null); //$NON-NLS-1$
      // Emptying first means repeated initialization leaves a single table in the layout.
      getLayout().removeAll();
      updateVerificationTable();
      getLayout().add(getVerificationTable());
      LogUtilities.logExit(this, "initialize()", null); //$NON-NLS-1$
    }

    public void refresh() throws ConsoleException, MultipleConsoleExceptions {
      LogUtilities.logEntry(this, "refresh()", null); //$NON-NLS-1$
      clearErrorMessages();
      updateVerificationTable();
      LogUtilities.logExit(this, "refresh()", null); //$NON-NLS-1$
    }
    
    /**
     * Updates the verification table with data from the model
     * @throws ConsoleException
     */
    public void updateVerificationTable() throws ConsoleException {
        LogUtilities.logEntry(this, "updateDefinedPortsTable()", null); //$NON-NLS-1$
        
        ((ModifyHostWizard)getPage()).getModel().populateVerificationTable();
    	getVerificationTable().setModel(getStepBean().getVerificationTable());
        
        LogUtilities.logExit(this, "updateDefinedPortsTable()", null); //$NON-NLS-1$
    }

    /**
     * Always returns true, so this step never reports an invalid state.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {
        return true;
    }
}
