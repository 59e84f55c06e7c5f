package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/** 
 * Purpose : General Form page for array state and status
 */

public class ArrayStatusGeneralFormPage extends EssFormPage {

    //table for Additional Properties;
    private EssTable additionalTable;

    //Generic properties EssTable 
    private EssTable mainPropertiesTable;

    //mayin layout of the page
    private WBoxLayout mainLayout;

    //command button which shows the array DDMs
    private WButton btnViewDDMs;

    //label ddm state
    private WLabelComponent labelDDMState;

    /**
     * Purpose: build GUI components listComponent to Ess Tables
     * @param table
     */
    public void setAdditionalTable(EssTable table) {
        this.additionalTable = table;
    }

    /**
     * Purpose: build GUI components listComponent to Ess Tables
     * @return EssTable
     */
    public EssTable getAdditionalTable() throws ConsoleException {

        // Built on first use and cached after that. Passing null to setAdditionalTable forces a
        // rebuild on the next call.
        if (null == this.additionalTable) {

            int features = 8;

            // create the table and pass the selection listener
            this.additionalTable =
                new EssTable(
                    this.getModel().getAddPropsTableModel(),
                    features,
                    new HyperlinkCommandListener(),
                    this.getLocale(),
                    this.getConsole());

            // set table behavior
            this.additionalTable.setSelectionMode(-1);
            this.additionalTable.setFooterVisible(false);
            this.additionalTable.setActionbarVisible(false);

        }

        return this.additionalTable;
    }

    /**
     * Purpose: Return favorite context
     * Wizards should override
     * @return null;
     */
    public Hashtable getContextForFavorites() {
        // This page supplies no favorites context.
        return null;
    }

    /**
     * Purpose: gel ddm label
     * @return
     */
    public WLabelComponent getLabelDDMState() {
        if (null == labelDDMState)
            labelDDMState =
                PsUtilities.createLabel(
                    "labelDDMs",
                    this.getString("LAB_HPL_ARRAY_DDM_STATE"));
        return labelDDMState;
    }

    /**
     * Purpose: getter for mainLaout
     * @return
     */
    public WBoxLayout getMainLayout() {
        if (null == mainLayout) {
            mainLayout = new WBoxLayout();
            mainLayout.setGap(20);
        }
        return mainLayout;
    }

    /**
     * Purpose set the main properties table
     * @param table
     */
    public void setMainPropertiesTable(EssTable table) {
        this.mainPropertiesTable = table;
    }

    /**
     * Purpose: returns the EssTable which shows array
     * and rank properties.
     * @return EssTable containing selected array and 
     * 		   rank properties values.
     */
    public EssTable getMainPropertiesTable() throws ConsoleException {

        // Built on first use. Refresh resets it to null so that the next call wraps the model's
        // current properties table model.
        if (null == this.mainPropertiesTable)
            setMainPropertiesTable(
                EssUtilities.createPropsTable(
                    this.getConsoleResource(),
                    this.getModel().getPropsTableModel(),
                    new HyperlinkCommandListener(),
                    this.getConsole()));

        return this.mainPropertiesTable;
    }

    /**
     * Purpose: returns the model
     * @return ArrayStatusModel
     */
    public ArrayStatusModel getModel() {
        // The page's model must be an ArrayStatusModel, or this cast throws ClassCastException.
        return (ArrayStatusModel) this.m_model;
    }

    /**
     * Purpose: button getter and setter
     * @param button
     */
    public void setViewDDMs(WButton button) {
        this.btnViewDDMs = button;
    }

    /**
     * Purpose: Button getter 
     * @return WButton
     */
    public WButton getViewDDMs() {
        // Created once and given the same listener as the table links, so it launches the same DDM
        // task.
        if (null == btnViewDDMs) {
            btnViewDDMs =
                PsUtilities.createButton(
                    "viewDDMs",
                    this.getString("LAB_ARRAY_STATUS_VIEW_DDMS"),
                    true);
            btnViewDDMs.addCommandListener(new HyperlinkCommandListener());
        }
        return this.btnViewDDMs;
    }

    /**
     * Purpose: Create  GUI components and constrains in main container
     * @return WContainer
     */
    public WContainer createContainer() throws ConsoleException {

        this.setUserAssistanceText("UAS_ARRAY_STATE_STATUS_UA");

        setButtonsType(1);

        WRefreshComponent rc =
            PsUtilities.getRefreshComponent(
                this,
                "CML_TXT_REFRESH_BUTTON",
                "CML_LABEL_REFRESH_DATETIME");
        this.setRefreshComponent(rc);

        // The refresh component is added first so it sits above the tables.
        getMainLayout().add(rc);

        getMainLayout().add(getMainPropertiesTable());

        // The DDM label, DDM table and View DDMs button are added only when the model holds a DDM
        // state. The model sets one only when the array's DDM state differs from the normal label,
        // so a normal array shows just the refresh component and the main properties table.
        if (null != this.getModel().getDDMState()) {
            getMainLayout().add(getLabelDDMState());

            getMainLayout().add(getAdditionalTable());

            getMainLayout().add(getViewDDMs());
        }

        return getMainLayout();
    }

    /**
     * Purpose: Callback to EssPage Interface
     * @param cEvent
     * @return false
     */
    public boolean onApply(CommandEvent cEvent) throws ConsoleException {

        // The page only displays status. Apply always returns false, and OK and Cancel always
        // return true, without acting on the event.
        return false;
    }

    /**
     * Purpose: Callback to EssPage Interface
     * @param cEvent
     * @return true
     */
    public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
        return true;
    }

    /**
     * Purpose: Callback to EssPage Interface
     * @param cEvent 
     * @return true
     */
    public boolean onOk(CommandEvent cEvent) throws ConsoleException {
        return true;
    }

    /**
     * Purpose: Refresh the data 
     */
    public void refresh() throws ConsoleException {

        // The base refresh runs before the layout is rebuilt, so the components below are created
        // from the model state it leaves behind.
        super.refresh();

        // The layout is emptied and rebuilt rather than patched, so DDM components added while the
        // state was abnormal do not stay once it is normal again.
        getMainLayout().removeAll();
        // The cached main table is dropped because repopulating the model may replace its
        // properties table model, and the next getter call then binds a new table to the current
        // one. The additional table is kept because the model refills its table model in place.
        setMainPropertiesTable(null);

        if (null != getRefreshComponent())
            getMainLayout().add(getRefreshComponent());

        getMainLayout().add(getMainPropertiesTable());

        if (null != this.getModel().getDDMState()) {
            getMainLayout().add(getLabelDDMState());

            getMainLayout().add(getAdditionalTable());

            getMainLayout().add(getViewDDMs());
        }

    }

    /*=======================================================================
    =========================================================================
    =========================================================================
    ==                                                                     ==
    ==                     INTERNAL CLASSES  AND METHODs                   ==
    ==                                                                     ==
    =========================================================================
    =========================================================================
    =======================================================================*/

    /** 
     * Purpose : builds a hyperlink command listener for each
     * links from the main properties table. 
     */
    private class HyperlinkCommandListener implements ICommandListener {

        /** 
         * Purpose : event handler for the commands 
         */
        public void commandPerformed(CommandEvent cEvent) {
            // Every table link and the View DDMs button share this handler. It opens the DDM
            // properties task for the array and ESS the model holds at click time, so IDs changed
            // by a refresh are picked up.
            try {
                Hashtable params = new Hashtable();
                params.put(
                    "CURRENT_SELECTIONS_USR.ARRAYID",
                    ArrayStatusGeneralFormPage.this.getModel().getArrayID());
                params.put(
                    "CURRENT_SELECTIONS_USR.ESSID",
                    ArrayStatusGeneralFormPage.this.getModel().getEssID());

                ArrayStatusGeneralFormPage.this.launchTaskInContext(
                    cEvent,
                    "arrays.DDMsPropsAdapter",
                    params);
            } catch (ConsoleException ex) {
                // commandPerformed cannot throw ConsoleException, so a failed launch is only
                // logged here.
                LogUtilities.logError(
                    this,
                    "commandPerformed( CommandEvent cEvent )",
                    ex);
            }
        }

    }

}
