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
 * Final wizard step. It shows a read-only table of the segment pool properties and takes no input
 * of its own.
 */
public class ModifySegPoolVerificationStep extends EssWizardStep {

    public static final String NICKNAME_ID = "Nickname:";
    public static final String STORAGE_TYPE_ID = "Storage type:";
    public static final String RAID_TYPE_ID = "RAID type:";
    public static final String RANK_QUANTITY_ID = "Quantity of ranks:";
    public static final String TOTAL_STORAGE_ID = "Total storage(GB):";

    private WBoxLayout mainLayout;
    private WTable pagePropertiesTable;

    /**
     * Constructor for the modify segment pool verification page.
     */
    public ModifySegPoolVerificationStep() {
        LogUtilities.log(this, "ModifySegmentPoolVerificationStep()", null);
    }

    /**
     * Implementation of from WizardStep. Kicks off the creation of all UI
     * components for the modify segment pool verification page. Sets title etc.
     * 
     * @return The main layout of the page.
     */
    public WContainer create() {
        LogUtilities.log(this, "create()", null);

        // getPage() is cast to ModifySegPoolWizard here and in the methods below, so this step
        // only works inside that wizard. Any other host throws ClassCastException.
        setTitle (getPage()
                    .getString("LAB_VERIFICATION_STEP_TITLE"));
        setTabText (getPage()
                .getString("LAB_VERIFICATION_STEP_TAB_TITLE"));
        setDescription (getPage()
                .getString("UAS_MODIFY_VERIFICATION_DESCRIPTION"));
        // The layout is created lazily and cached, so the gap and the table are applied to the
        // same instance that is returned.
        getMainLayout().setGap(20);

        try {
            getMainLayout().add(getPagePropertiesTable());
        } catch(ConsoleException e) {
            addMessage(e);
        }

        return getMainLayout();
    }

    /**
     * Empty implementation.
     */
    public void finalize() {
    }

    /**
     * Only asks the model to recompute its property data. The table built in create is reused and
     * never rebuilt.
     */
    public void refresh() throws ConsoleException {
        LogUtilities.log(this, "refresh()", null);
        ((ModifySegPoolWizard)getPage()).getModel().setPropertiesData();
    }

    /**
     * There is nothing to validate.
     * 
     * @param tc
     * @param comp
     * @param newValue
     * @return true always.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {
        // Nothing is entered on this page, so every value is accepted.
        return true;
    }

    /**
     * initialize the main layout.
     * 
     * @return The layout for the page.
     */
    private WBoxLayout getMainLayout() {
        if (null == mainLayout) {
            mainLayout = new WBoxLayout("vertical");
        }
        return mainLayout;
    }

    /**
     * Gets the online or offline state from the wizard's model.
     * 
     * @return The online or offline state.
     */
    private int getOnlineOrOffline() {
        return ((ModifySegPoolWizard)getPage()).getModel()
            .getOnlineOrOffline();
    }

    /**
     * Creates a table for the properties.
     * 
     * @return A WTable with rows representing the properties.
     * @throws ConsoleException
     */
    private WTable getPagePropertiesTable() throws ConsoleException {
        // Built once from the model's properties model on the first call and then cached. Later
        // data changes must reach the table through that model.
        if (null == pagePropertiesTable) {
            pagePropertiesTable = EssUtilities.createPropsTable (getPage()
                    .getConsoleResource(), ((ModifySegPoolWizard)getPage())
                    .getModel().getPropertiesModel());
        }
        return pagePropertiesTable;
    }
}
