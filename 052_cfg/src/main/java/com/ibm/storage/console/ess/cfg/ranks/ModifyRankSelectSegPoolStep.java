/*
 * Builds the wizard step in which the user picks the segment pool for a rank being modified, laid
 * out as a label, a pools table and a Create Segment Pool button. The table is built once from the
 * ModifyRankWizard model's segment pool table model. In that build the nickname link is turned
 * off, several columns are hidden, rows are filtered to the rank's segment type, the table is
 * sorted by nickname and the rank's current pool is preselected. finalize stores the step's data
 * through the model, and validate accepts every submit.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Wizard step that selects the segment pool of a modified rank.
 */

public class ModifyRankSelectSegPoolStep extends EssWizardStep {

    /**
     * Built lazily by getI_tableSelectSegmentPool and reused until destroy clears it;
     * filterSegmentPoolTable also reads it through that getter.
     */
    private EssTable i_tableSelectSegmentPool = null;

    private WButton i_buttonCreateSegmentPool = null;

    private WLabelComponent i_segmentPoolTableLabel = null;

    /**
     * Button that launches the Create Segment Pool task.
     */
    public WButton getI_buttonCreateSegmentPool() {
        LogUtilities.logEntry(this, "getI_buttonCreateSegmentPool()", null); //$NON-NLS-1$
        // Built once and reused until destroy; a press opens the segment pool creation task with
        // the model's current ESS ID, and a launch failure is shown on a message page for the
        // event instead of being thrown.
        if (null == i_buttonCreateSegmentPool) {
            i_buttonCreateSegmentPool = PsUtilities.createButton(
                    "CreateSegmentPool",
                    getPage().getString("LAB_BTN_RANK_SEGMENTPOOL_CREATE"),
                    false);
            i_buttonCreateSegmentPool.addCommandListener(new ICommandListener() {
                public void commandPerformed(CommandEvent ev) {
                    try {
                        Hashtable params = new Hashtable();
                        params.put("CURRENT_SELECTIONS_USR.ESSID", //$NON-NLS-1$
                                        ((ModifyRankWizard) getPage()).getModel()
                                                .getI_currentEssID());

                        getPage().launchTaskInContext(
                                        ev, "segmentpools.CreateSegPoolAdapter", //$NON-NLS-1$
                                        params);
                    } catch (ConsoleException ce) {
                        getPage().showMessagePage(ev, ce);
                    }
                }
            });
        }
        LogUtilities.logExit(this, "getI_buttonCreateSegmentPool()", null); //$NON-NLS-1$
        return i_buttonCreateSegmentPool;
    }

    /**
     * The label for the set of Segment Pool rank properties.
     *
     * @return WLabelComponent
     */
    public WLabelComponent getI_segmentPoolTableLabel() {
        LogUtilities.logEntry(this, "getI_segmentPoolTableLabel", null); //$NON-NLS-1$
        // Built once from the page's resource string and reused until destroy clears it.
        if (null == i_segmentPoolTableLabel) {
            i_segmentPoolTableLabel = PsUtilities.createLabel(
                    "segmentPoolTableLabel", //$NON-NLS-1$
                    getPage().getString("LAB_RANKS_EXTENT_POOL_LABEL")); //$NON-NLS-1$
        }
        LogUtilities.logExit(this, "getI_segmentPoolTableLabel", null); //$NON-NLS-1$
        return i_segmentPoolTableLabel;
    }

    /**
     * Segment Pool Selection Panel.
     *
     * @return
     * @throws ConsoleException
     */
    public EssTable getI_tableSelectSegmentPool() throws ConsoleException {
        LogUtilities.logEntry(this, "getI_tableSelectSegmentPool()", null); //$NON-NLS-1$
        int columnIndexArrayNumber;
        // The whole setup runs only on the first call after construction or destroy; later calls
        // return the same table unchanged.
        if (null == i_tableSelectSegmentPool) {
            int features = 47;

            // The model comes from the wizard and is changed in place, so the link setting and the
            // preselection below are made on that shared model.
            SegPoolTableModel model =
                ((ModifyRankWizard) getPage()).getModel()
                        .getI_tableSelectSegmentPoolModel();
            /*
             * Turn off the Segment pool nickname link
             */
            int colPosition = model.getColumnIndex(getPage()
                            .getString("LAB_COLUMN_SEG_POOL_NICKNAME")); //$NON-NLS-1$

            // Looks up the nickname column's model index by its localized header and turns off the
            // link on that EssTableColumn before the table is built from the model.
            Vector columns = model.getColumns();
            EssTableColumn etc = (EssTableColumn) columns
                    .elementAt(colPosition);
            etc.setLinkEnabled(false);

            // Assigned to the field before filtering, because filterSegmentPoolTable calls
            // getI_tableSelectSegmentPool, which must then find this table already set rather than
            // enter this block again and build another one.
            i_tableSelectSegmentPool = new EssTable(model, features, null,
                    getPage().getLocale(), getPage().getConsole());

            i_tableSelectSegmentPool.configureTable();

            // Set the single selection mode.
            i_tableSelectSegmentPool.setSelectionMode(0);

            // Set columns visibility
            i_tableSelectSegmentPool.getColumn(
                    getPage().getString("LAB_COLUMN_SEG_POOL_PRIMARY_SERVER")) //$NON-NLS-1$
                    .setVisible(false);
            // The Primary Server column above and these five columns are hidden, each found by its
            // localized header text; the hidden Storage Type column is still the one the filter
            // works on, through its model index.
            i_tableSelectSegmentPool.getColumn(
                    getPage().getString("LAB_COLUMN_SEG_POOL_RANKS")) //$NON-NLS-1$
                    .setVisible(false);
            i_tableSelectSegmentPool.getColumn(
                    getPage().getString("LAB_COLUMN_SEG_POOL_STORAGE_TYPE")) //$NON-NLS-1$
                    .setVisible(false);
            i_tableSelectSegmentPool.getColumn(
                    getPage().getString("LAB_COLUMN_SEG_POOL_TOTAL_STORAGE")) //$NON-NLS-1$
                    .setVisible(false);
            i_tableSelectSegmentPool.getColumn(
                    getPage().getString("LAB_COLUMN_SEG_POOL_THRESHOLD_EXCEED")) //$NON-NLS-1$
                    .setVisible(false);
            i_tableSelectSegmentPool.getColumn(
                    getPage().getString("LAB_COLUMN_SEG_POOL_RESERVE_STORAGE")) //$NON-NLS-1$
                    .setVisible(false);

            // Filter by the rank's segment type
            filterSegmentPoolTable(i_tableSelectSegmentPool);
            i_tableSelectSegmentPool.setFilterRowVisible(false);

            // Initially set to selected the i_rankDataRepository  segmentPoolID
            NIExtentPoolID niExtentPooID = ((ModifyRankWizard) getPage())
                    .getModel().getI_rankDataRepository()
                    .getNISegmentPoolID();

            // Default is sorted by Nick Names
            columnIndexArrayNumber = ((SegPoolTableModel) i_tableSelectSegmentPool.getModel()).
                                        getColumnIndex(getPage().getString(
                                                "LAB_COLUMN_SEG_POOL_NICKNAME")); //$NON-NLS-1$
            // The nickname column's model index is converted to a view index before sorting, since
            // hiding columns can change a column's position in the view.
            i_tableSelectSegmentPool.setSortedColumn(i_tableSelectSegmentPool.
                                        convertColumnIndexToView(columnIndexArrayNumber),
                                        true);

            // With no stored pool ID nothing is preselected; otherwise the single ID is wrapped in
            // a one-element array, the form restoreSelectedIDs takes.
            if (null != niExtentPooID) {
                // This trace is written with logExit and carries the stored pool ID as its text.
                LogUtilities
                        .logExit(
                                this,
                                "-------------getTableSelectSegmentPool()----------", String //$NON-NLS-1$
                                        .valueOf(niExtentPooID));
                NIExtentPoolID[] niExtentPooIDs = new NIExtentPoolID[1];
                niExtentPooIDs[0] = niExtentPooID;
                ((SegPoolTableModel) i_tableSelectSegmentPool.getModel())
                        .restoreSelectedIDs(niExtentPooIDs);
            }

        }
        LogUtilities.logExit(this, "getI_tableSelectSegmentPool()", null); //$NON-NLS-1$
        return i_tableSelectSegmentPool;
    }

    /**
     * Creates the layout of this step.
     *
     * @throws ConsoleException
     */
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create()", null); //$NON-NLS-1$
        setTitle(((ModifyRankWizard) getPage()).getString(
                "LAB_WIZARD_STEP_TITLE_SELECT_SEGMENTPOOL")); //$NON-NLS-1$
        setTabText(((ModifyRankWizard) getPage()).getString(
                "LAB_WIZARD_STEP_TITLE_SELECT_SEGMENTPOOL")); //$NON-NLS-1$
        setDescription(((ModifyRankWizard) getPage()).getString(
                "UAS_WIZARD_STEP_DESCR_SELECT_SEGMENTPOOL_UA")); //$NON-NLS-1$
        // Stacks label, table and button top to bottom with a gap of 10; fetching the table here
        // builds, filters, sorts and preselects it on first layout.
        WBoxLayout layout = new WBoxLayout("vertical"); //$NON-NLS-1$
        layout.setGap(10);
        layout.add(getI_segmentPoolTableLabel());
        layout.add(getI_tableSelectSegmentPool());
        layout.add(getI_buttonCreateSegmentPool());

        LogUtilities.logExit(this, "create()", null); //$NON-NLS-1$
        return layout;

    }

    /**
     * Releases the components of this step.
     */
    public void destroy() {
        LogUtilities.logEntry(this, "destroy(  )", null); //$NON-NLS-1$
        super.destroy();

        // Clearing the fields makes the next getter calls build a new label, button and table,
        // filtered and preselected from the model's data at that time.
        i_buttonCreateSegmentPool = null;
        i_segmentPoolTableLabel = null;
        i_tableSelectSegmentPool = null;
        LogUtilities.logExit(this, "destroy(  )", null); //$NON-NLS-1$

    }


    /**
     * Filter Segment Pools to FB or CKD.  Other segment types are
     * not filtered.
     *
     * @param tableSelectSegmentPool
     * @throws ConsoleException
     */
    public void filterSegmentPoolTable(EssTable tableSelectSegmentPool) throws ConsoleException {

        LogUtilities.logEntry(this,"filterSegmentPoolTable( EssTable tableSelectSegmentPool )",
                null); //$NON-NLS-1$

        // The rank's segment type chooses the filter: a CKD type filters on the CKD label string
        // and an FB type on the FB label string. Any other type, or null, adds no filter, so every
        // pool is listed.
        NIExtentType extentType = ((ModifyRankWizard) getPage()).getModel()
                .getI_rankDataRepository().getSegmentType();

        // Fetched through the getter, so during the table's first build this relies on the field
        // being set already; the Storage Type column's model index is found by its localized
        // header.
        int columnIndex = ((SegPoolTableModel) getI_tableSelectSegmentPool().getModel()).
            getColumnIndex(getPage().getString("LAB_COLUMN_SEG_POOL_STORAGE_TYPE")); //$NON-NLS-1$

        //Filter the table by the rank's segment type
        if (extentType instanceof NIExtentTypeCKD) {

            // The filter is set on the column one past the model's Storage Type index, with 0 as
            // the second argument and the localized CKD string as the filter text.
            tableSelectSegmentPool.setFilteredStringColumn(columnIndex + 1, 0,
                    getPage().getConsoleResource().getString("LAB_LABEL_CKD_STRING"));
                    //$NON-NLS-1$
        }

        if (extentType instanceof NIExtentTypeFB) {

            // The FB branch also hides the filter row, which getI_tableSelectSegmentPool does
            // again right after this returns.
            tableSelectSegmentPool.setFilteredStringColumn(columnIndex + 1, 0,
                    getPage().getConsoleResource().getString("LAB_LABEL_FB_STRING"));
                    //$NON-NLS-1$
            getI_tableSelectSegmentPool().setFilterRowVisible(false);
        }
        LogUtilities.logExit(this, "filterSegmentPoolTable( EssTable tableSelectSegmentPool )",
                null); //$NON-NLS-1$

    }

    /**
     * Stores the data of this step in the model.
     */
    public void finalize() throws ConsoleException {
        LogUtilities.logEntry(this, "finalize", null); //$NON-NLS-1$

        // A failure to store is passed on, so the wizard shows it and stays on this step.
        ((ModifyRankWizard) getPage()).getModel()
                .storeModifyRankSelectSegPoolStepData();
        LogUtilities.logExit(this, "finalize()", null); //$NON-NLS-1$
    }

    /**
     * Nothing to refresh for this step.
     */
    public void refresh() throws ConsoleException {
        LogUtilities.logEntry(this, "refresh", "( CommandEvent ce )"); //$NON-NLS-1$ //$NON-NLS-2$

        LogUtilities.logExit(this, "refresh", "( CommandEvent ce )"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Always valid.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object value) {
        // No selection is required here, unlike the array step, so an empty pools table or no
        // selected row still passes.
        boolean valid = true;
        LogUtilities.logEntry(this, "validate",//$NON-NLS-1$
                "(TriggerContext tc,WComponent comp, java.lang.Object object)"); //$NON-NLS-1$

        return valid;
    }

}
