package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * The create extent pool verification wizard step.
 */

public class CreateSegPoolVerificationStep extends EssWizardStep {

    /**
     * Created once and reused; refresh swaps the properties table inside it.
     */
    private WBoxLayout mainLayout;
    private WTable pagePropertiesTable;


    public WContainer create() throws ConsoleException {
    	LogUtilities.log( this, "create()", null);
        setTitle(getPage().getString("LAB_VERIFICATION_STEP_TITLE"));
        setTabText(getPage().getString("LAB_VERIFICATION_STEP_TAB_TITLE"));
        setDescription(getPage().getString("UAS_VERIFICATION_DESCRIPTION"));
        getMainLayout().setGap(20);
        return getMainLayout();
    }


    public void finalize() {
    }

    /**
     * Each call builds a new properties table. The old instance must be removed before
     * clearPagePropertiesTable nulls the field, or it could not be taken out of the layout.
     */
    public void refresh() throws ConsoleException {
    	LogUtilities.log(this, "refresh()", null);

        /*
         * remove the table, clear it via clearPagePropertiesTable()
         * and add a newly created table back in
         */
    	getMainLayout().remove(getPagePropertiesTable());
    	clearPagePropertiesTable();
    	// The new table is built here from the cleared model. It is filled afterwards by
    	// setPropertiesData.
    	getMainLayout().add(getPagePropertiesTable());

    	// true if this is an auto extent pool
    	boolean isAuto = !((CreateSegPoolWizard) this.getPage()).getModel().isCustom();
    	// for an auto extent pool retrieve the extent pool that will be created
    	if (isAuto) {
    		((CreateSegPoolWizard) this.getPage()).getModel().retrieveFutureExtentPool();
    	} // end if
    	((CreateSegPoolWizard) this.getPage()).getModel().setPropertiesData();
    } // refresh()

    /**
     * Validate this page. Implemented by a subclass or called by the application.
     * @return boolean - always true.
     */
    public boolean validate( TriggerContext tc, com.ibm.psw.wcl.core.WComponent comp, Object newValue) {
         // Nothing on this page is entered by the user, so it always passes.
         return true;

    }


    private WBoxLayout getMainLayout() {
        if (mainLayout == null) mainLayout = new WBoxLayout("vertical");
        return mainLayout;
    }

    /**
     * Built only when the field is null. clearPagePropertiesTable nulls it so the next call builds
     * a new table.
     */
    private WTable getPagePropertiesTable() throws ConsoleException{
       	if( null == pagePropertiesTable ) {
        	pagePropertiesTable = EssUtilities.createPropsTable( getPage().getConsoleResource(), ((CreateSegPoolWizard) this.getPage()).getModel().getPropertiesModel());
        } // end if .......
        return pagePropertiesTable;

    }
    /**
     * This method clears the properties table.
     */
    private void clearPagePropertiesTable() {
    	LogUtilities.logEntry(this,"clearPagePropertiesTable()", "CreateSegPoolVerificationStep");
    	pagePropertiesTable = null;
    	((CreateSegPoolWizard) this.getPage()).getModel().clearPropertiesTableModel();
    	LogUtilities.logExit(this,"clearPagePropertiesTable()", "");
    } // clearPagePropertiesTable


}
