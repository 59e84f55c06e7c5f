package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * <code>CreateArrayVerificationStep</code>
 * 
 * Array definitions verification step.
 * 
 */
public class CreateArrayVerificationStep
        extends EssWizardStep {

    private EssTable arrayTable;
    private EssTable tableProperties;

    /**
     * This method returns the EssTable displaying array data before verification.
     * 
     * @return EssTable - the array 
     * @exception ConsoleException.
     *                if an unexpected error occurs.
     */
    public EssTable getArrayTable()
            throws ConsoleException{
        LogUtilities.logEntry(this, "getArrayTable()", null);
        
        int features = 8;
        // Created once; later refreshes reuse the same table over the model's current rows.
        if (arrayTable == null) {
            arrayTable =
                    new EssTable(((CreateArrayWizard) getPage()).getModel()
                            .getArrayTableModel(), features, null, ((CreateArrayWizard) getPage())
                            .getLocale(), getParentPage().getConsole());
            // no row selection
            arrayTable.setSelectionMode(-1);
            arrayTable.setActionbarVisible(false);
            arrayTable.setFooterVisible(false);
            // The column is found by its header text, so this key must resolve to the same string
            // the table model used for its first column.
            int columnIndexArrayNumber =
                    ((CreateArrayVerificationTableModel) arrayTable.getModel())
                            .getColumnIndex(getParentPage().getString(
                                    "LAB_VERIFICATION_ARRAY_NUMBER")); 

            // The "A" prefix matches the labels built in CreateArrayVerificationTableModel, for
            // example "A12".
            arrayTable.setNumberFromStringComparator(
                                getParentPage().getString("LAB_VERIFICATION_ARRAY_NUMBER"), "A", null);                    
            // The model index is converted to the view index before sorting.
            arrayTable.setSortedColumn(arrayTable
                    .convertColumnIndexToView(columnIndexArrayNumber), true);
        }
        LogUtilities.logExit( this, "getArrayTable()", null );
        return arrayTable;
    }

    private WBoxLayout boxLayout;

    /**
     * Return the containing box layout for the tab content.
     * 
     * @return WBoxLayout
     */
    public WBoxLayout getBoxLayout() {
        LogUtilities.logEntry(this, "getBoxLayout()", null);
        if (boxLayout == null) {
            boxLayout = new WBoxLayout("vertical");
            boxLayout.setGap(20);
            boxLayout.setWidth("100%");
        }
        LogUtilities.logExit(this, "getBoxLayout()", null);
        return boxLayout;
    }

    private WTextEntry qtyRanksText;

    /**
     * Return the ranks per array text entry.
     * 
     * @return WTextEntry
     */
    public WTextEntry getQtyRanksText() {
        LogUtilities.logEntry(this, "getQtyRanksText()", null);
        if (null == qtyRanksText) {
            qtyRanksText =
                    PsUtilities.createReadOnlyTextEntry("RankQty1",
                            ((CreateArrayWizard) getPage())
                                    .getString("LAB_VERIFICATION_QTY_RANKS"), 0,
                            false);                        
            qtyRanksText.setReadOnly(true);
        }
        LogUtilities.logExit(this, "getQtyRanksText()", null);
        return qtyRanksText;
    }

    private WTextEntry raidTypeText;

    /**
     * Return the raid type text entry.
     * 
     * @return WTextEntry
     */
    public WTextEntry getRaidTypeText() {
        LogUtilities.logEntry(this, "getRaidTypeText()", null);
        if (null == raidTypeText) {
            raidTypeText =
                    PsUtilities.createReadOnlyTextEntry("",
                            ((CreateArrayWizard) getPage())
                                    .getString(
                                            "LAB_VERIFICATION_RAID_TYPE"), 0,
                            false);
            raidTypeText.setReadOnly(true);
        }
        LogUtilities.logExit(this, "getRaidTypeText()", null);
        return raidTypeText;
    }

    /**
     * This method returns an EssTable containing the propeties of the array.
     * 
     * @return EssTable - an EssTable containing the properties of the array.
     * @throw ConsoleException
     *             if an unexpected error occurs.
     */
    public EssTable getTableProperties()
            throws ConsoleException {
        LogUtilities.logEntry(this, "getTableProperties", null);
        if (null == tableProperties) {

            // Create PropertiesTable
            tableProperties =
                    EssUtilities
                            .createPropsTable(getParentPage()
                                    .getConsoleResource(), getParentPage()
                                    .getModel().getPropsTableModel());
        }
        LogUtilities.logExit(this, "getTableProperties", null);
        return tableProperties;
    }

    /**
     * This method returns the user content for the verification tab.
     * 
     * @return WContainer - a component container containing the tab
     *         content.
     */
    public WContainer create() {
        LogUtilities.logEntry(this, "create()", null);

        // Set the tab name.
        this.setTabText(((CreateArrayWizard) getPage())
                .getString("LAB_VERIFICATION_TABTEXT"));

        // Set the description.
        this.setDescription(((CreateArrayWizard) getPage())
                .getString("UAS_ARRAY_VERIFICATION_UA"));

        LogUtilities.logExit(this, "create()", null);
        return getBoxLayout();
    }

    /**
     * Nothing to do when this step is left.
     */
    public void finalize() {
    }

    /**
     * This method refreshes the tab, re-populating tables, text entries, etc.
     * 
     * @throws ConsoleException
     */
    public void refresh()
            throws ConsoleException {
        LogUtilities.logEntry(this, "refresh()", null);
        // Emptied on each refresh so that only one of the two layouts below is shown.
        getBoxLayout().removeAll();
        
        // update the model for the summary data
        getParentPage().getModel().setVerificationStepData();
        
        int arrayQty = 0;
        arrayQty = getParentPage().getModel().getFutureArraysQty();

        // With several arrays, the shared RAID type and rank count are shown above a table with
        // one row per array. With one array or none, the properties table is shown instead.
        if (arrayQty > 1) {
            getBoxLayout().add(getRaidTypeText());
            getBoxLayout().add(getQtyRanksText());
            getBoxLayout().add(getArrayTable());
            // raid type and rank quantity are taken from the array data bean
        	getRaidTypeText().setText(ArraysUtilities.getRaidTypeString(getParentPage().getModel().getArrayDataBean().getCrtRaidType(), getParentPage().getModel().getConsoleResource()));
            // The same rank quantity is shown for every array in the table.
            getQtyRanksText().setText(Integer.toString(getParentPage().getModel().getArrayDataBean().getRankQuantity()));
        }
        else {
            getBoxLayout().add(getTableProperties());
        }
        
        LogUtilities.logExit(this, "refresh()", null);
    }

    /**
     * This method provides both field-level and context level validation for
     * user tasks or values that must be checked before navigating to another
     * step.
     * 
     * @param tc
     *            - the trigger context.
     * @param nextButton
     *            - the component which triggered the type of the button which
     *            the user pressed.
     * @param flag
     *            - a boolean to indicate if the user is navigating forward or
     *            backward. If navigating forward (toward the finish of the
     *            wizard) the parameter is true. If navigating in another
     *            direction, the parameter is false.
     * 
     * @return boolean - true if validation is ok and false if any field has
     *         incorrect value.
     */
    public boolean validate(final TriggerContext tc,
                               final WComponent nextButton, final Object flag) {
        /* nothing for the user to edit here, we always go next */
        return true;
    }

    /**
     * This method returns the create array wizard.
     * 
     * @return CreateArrayWizard - this wizard.
     */
    private CreateArrayWizard getParentPage() {
        LogUtilities.logEntry(this, "getParentPage()", null);
        return (CreateArrayWizard) getPage();
    }

}
