/*
 * Builds the wizard step in which the user picks the array for a rank being modified, laid out as
 * a label, an arrays table and a Create Array button. The table and the rank's current array both
 * come from the ModifyRankWizard's model. The table is built once, on first use. If the rank
 * already has an array, that row is selected and a selection listener keeps it selected
 * afterwards. The button opens the array-creation task for the current ESS, and validate lets that
 * button's submit pass while any other submit needs a selected row.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.arrays.ArraysTableModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Wizard step that selects the array of a modified rank.
 */

public class ModifyRankSelectArrayStep extends EssWizardStep {

    /**
     * Built lazily by getI_tableSelectArray and reused until destroy clears it; create, validate
     * and the selection listener all read it through that getter.
     */
    private EssTable i_tableSelectArray = null;
    /**
     * ID of the selection-required message now shown, or null; validate passes it to addMessage
     * and removes it once a submit is valid, so it must be set back to null whenever that message
     * is removed.
     */
    private String i_messageID = null;
    private WButton i_buttonCreateArray = null;
    private WLabelComponent i_arrayTableLabel = null;

    /**
     * ID to use to identify the submit button used to create a new array when
     * none are available.
     */
    static public final String CREATE_ARRAY_ID = "CreateArray"; //$NON-NLS-1$

    /**
     * track the selection
     */

    private int i_crtArraySelectionIndex = -1;

    /**
     * Enables or disables the Create Array button.
     */
    public void setEnable(boolean enable) {
        // Uses the getter, so the button is built here if create has not run yet.
        LogUtilities.logEntry(this, "setEnable( boolean enable )", "enable=" //$NON-NLS-1$ //$NON-NLS-2$
                + String.valueOf(enable));
        getI_buttonCreateArray().setEnabled(enable);
    }

    /**
     * The label for the table of arrays.
     *
     * @return WLabelComponent
     */
    public WLabelComponent getI_arrayTableLabel() {
        LogUtilities.logEntry(this, "getI_arrayTableLabel", null); //$NON-NLS-1$
        // Built once from the page's resource string and reused until destroy clears it.
        if (null == i_arrayTableLabel) {

            i_arrayTableLabel = PsUtilities.createLabel("i_arrayTableLabel", //$NON-NLS-1$
                    getPage().getString("LAB_RANKS_ASSIGNED_ARRAYS_LABEL")); //$NON-NLS-1$

        }
        LogUtilities.logExit(this, "getI_arrayTableLabel", null); //$NON-NLS-1$
        return i_arrayTableLabel;
    }

    /**
     * Button that launches the Create Array task.
     *
     * @return WButton
     */
    public WButton getI_buttonCreateArray() {
        LogUtilities.logEntry(this, "getI_buttonCreateArray()", null); //$NON-NLS-1$
        if (null == i_buttonCreateArray) {
            // The button's ID is CREATE_ARRAY_ID, which validate looks for among the request
            // parameter names to tell this submit apart from the others.
            i_buttonCreateArray = PsUtilities.createButton(CREATE_ARRAY_ID,
                    getPage().getString("LAB_BTN_RANK_ARRAY_CREATE"), //$NON-NLS-1$
                    false);
            i_buttonCreateArray.addCommandListener(new ICommandListener() {
                public void commandPerformed(CommandEvent ev) {
                    try {
                        // The task gets the wizard model's current ESS ID under this parameter
                        // key, so it opens for the same ESS as this wizard.
                        Hashtable params = new Hashtable();
                        params.put(
                                "CURRENT_SELECTIONS_USR.ESSID", //$NON-NLS-1$
                                ((ModifyRankWizard) getPage()).getModel()
                                        .getI_currentEssID());

                        getPage().launchTaskInContext(ev,
                                "arrays.CreateArrayAdapter", //$NON-NLS-1$
                                params);

                    } catch (ConsoleException  ce) {
                        // A failure to launch the task is shown on a message page for this event
                        // instead of being thrown out of the listener.
                        getPage().showMessagePage(ev,ce );
                    }
                }
            });
        }
        LogUtilities.logExit(this, "getI_buttonCreateArray()", null); //$NON-NLS-1$
        return i_buttonCreateArray;
    }

    /**
     * ensures that only a single row is selected.
     *
     * @param crtArraySelectionIndex
     * @throws ConsoleException
     */
    public void setI_crtArraySelectionIndex(int crtArraySelectionIndex)
            throws ConsoleException {
        LogUtilities.logEntry(this,
                "setI_crtArraySelectionIndex(int crtArraySelectionIndex)", //$NON-NLS-1$
                "crtArraySelectionIndex=" //$NON-NLS-1$
                        + String.valueOf(crtArraySelectionIndex));
        // Selects exactly the given row, as a one-row interval, before recording it as the held
        // row that the selection listener added in getI_tableSelectArray puts back after other
        // selection events.
        getI_tableSelectArray().setRowSelectionInterval(crtArraySelectionIndex,
                crtArraySelectionIndex);
        // The held row is recorded only after the table accepted the selection, so if
        // setRowSelectionInterval throws, the previous held row stays.
        i_crtArraySelectionIndex = crtArraySelectionIndex;
        LogUtilities.logExit(this,
                "setI_crtArraySelectionIndex(int crtArraySelectionIndex)", null); //$NON-NLS-1$
    }

    /**
     * Lists the Available Arrays that may be selected.
     *
     * @return EssTable
     * @throws ConsoleException
     */
    public EssTable getI_tableSelectArray() throws ConsoleException {
        LogUtilities.logEntry(this, "getI_tableSelectArray", null); //$NON-NLS-1$

        // Everything in this block runs once per table instance; later calls only hide the filter
        // row again below.
        if (null == i_tableSelectArray) {

            int features = 47;
            // The table reads its rows from the model's array table model, so the rows shown and
            // restoreSelectedIDs below act on that shared model.
            i_tableSelectArray = new EssTable(((ModifyRankWizard) getPage())
                    .getModel().getI_tableSelectArrayModel(), features, null,
                    getPage().getLocale(), getPage().getConsole());

            // single selection
            i_tableSelectArray.setSelectionMode(0);
            // When the shared model's mode is 1 the Data State column is hidden as well; the
            // columns below are hidden in every mode. Columns are found by their localized header
            // text, so these keys must match the ones the model used for its headers.
            if (((ModifyRankWizard) getPage()).getModel()
                    .getI_tableSelectArrayModel().getMode() == 1) {
                // Hide Data State column
                i_tableSelectArray.getColumn(
                        getPage().getString("LAB_COLUMN_ARRAY_DATASTATE")) //$NON-NLS-1$
                        .setVisible(false);
            }

            i_tableSelectArray.getColumn(
                    getPage().getString("LAB_COLUMN_ARRAY_ASSIGNED_TO_RANK")) //$NON-NLS-1$
                    .setVisible(false);
            // Hide DA Pair column
            i_tableSelectArray.getColumn(
                    getPage().getString("LAB_COLUMN_ARRAY_DAPAIR")) //$NON-NLS-1$
                    .setVisible(false);
            // Hide DDM Capacity column
            i_tableSelectArray.getColumn(
                    getPage().getString("LAB_COLUMN_ARRAY_DDM_CAPACITY")) //$NON-NLS-1$
                    .setVisible(false);
            // Hide DDM RPM column
            i_tableSelectArray.getColumn(
                    getPage().getString("LAB_COLUMN_ARRAY_DDM_RPM")) //$NON-NLS-1$
                    .setVisible(false);
            // Hide Status column
            i_tableSelectArray.getColumn(
                    getPage().getString("LAB_COLUMN_ARRAY_STATUS")) //$NON-NLS-1$
                    .setVisible(false);
            // Hide DDM Class column
            i_tableSelectArray.getColumn(
                    getPage().getString("LAB_COLUMN_ARRAY_DDM_CLASS")) //$NON-NLS-1$
                    .setVisible(false);
            // Preselect the array stored in the rank data
            NIArrayID niArrayID = ((ModifyRankWizard) getPage()).getModel()
                    .getI_rankDataRepository().getNIArrayID();

            // Without a stored array there is nothing to preselect, so no row is held here and no
            // listener is added, leaving the user free to select any row.
            if (null != niArrayID) {
                // restoreSelectedIDs takes an array of IDs, so the single stored ID is wrapped in
                // a one-element array.
                NIArrayID[] niArrayIDs = new NIArrayID[1];
                niArrayIDs[0] = niArrayID;
                ((ArraysTableModel) i_tableSelectArray.getModel())
                        .restoreSelectedIDs(niArrayIDs);
                // The row restoreSelectedIDs marked becomes the held row.
                int restoredRow = i_tableSelectArray.getSelectedRow();
                // If the stored array is not among the table's rows, getSelectedRow gives a
                // negative value and this call holds no row.
                if (restoredRow >= 0) {
                    setI_crtArraySelectionIndex(restoredRow);
                }
                // Keep the preselected row selected
                i_tableSelectArray.getModel().addListSelectionListener(
                        new IExtendedListSelectionListener() {

                            // Keeps the held row selected: an event whose first index is another
                            // row puts the selection back on the held row, and an event on the
                            // held row that leaves no row selected selects it again. For example,
                            // with row 2 held, clicking row 5 fires an event with first index 5,
                            // which is not 2, so row 2 is selected again.
                            public void valueChanged(ExtendedListSelectionEvent ev) {
                                // -1 means no row is held, so the selection change is left as the
                                // user made it.
                                if (i_crtArraySelectionIndex != -1) {
                                    if (ev.getFirstIndex() != i_crtArraySelectionIndex) {
                                        try {
                                            getI_tableSelectArray()
                                                    .setRowSelectionInterval(
                                                            i_crtArraySelectionIndex,
                                                            i_crtArraySelectionIndex);
                                        } catch (ConsoleException ex) {
                                            // The error page is shown only when the event's
                                            // context is a TriggerContext; otherwise the failure
                                            // is dropped.
                                            if (ev.getContext() instanceof TriggerContext) {
                                                getPage()
                                                        .showMessagePage(
                                                                ev
                                                                        .getContext(),
                                                                ex);
                                            }
                                        }
                                    } else {
                                        // An event on the held row with a selected count of zero
                                        // means that row was cleared, so it is selected again;
                                        // with a nonzero count nothing is changed.
                                        try {
                                            if (((ArraysTableModel) ev
                                                    .getSource())
                                                    .getSelectedRowCount() == 0) {
                                                getI_tableSelectArray()
                                                        .setRowSelectionInterval(
                                                                i_crtArraySelectionIndex,
                                                                i_crtArraySelectionIndex);
                                            }
                                        } catch (ConsoleException ex) {
                                            if (ev.getContext() instanceof TriggerContext) {
                                                getPage()
                                                        .showMessagePage(
                                                                ev
                                                                        .getContext(),
                                                                ex);
                                            }
                                        }

                                    }
                                }
                            }
                        });
            }

        }
        // Runs on every call, not only when the table is built, so the filter row is hidden again
        // each time the table is fetched.
        i_tableSelectArray.setFilterRowVisible(false);

        return i_tableSelectArray;
    }

    /**
     * Create's the screen for this page.
     *
     * @return
     * @throws ConsoleException
     */
    public WContainer create() throws ConsoleException {
        WBoxLayout layout = null;
        LogUtilities.logEntry(this, "create()", null); ////$NON-NLS-1$

        // Title and tab text use the same resource key, so the tab shows the step title.
        setTitle(((ModifyRankWizard) getPage()).getString(
                "LAB_WIZARD_STEP_TITLE_SELECT_ARRAY")); ////$NON-NLS-1$
        setTabText(((ModifyRankWizard) getPage()).getString(
                "LAB_WIZARD_STEP_TITLE_SELECT_ARRAY")); ////$NON-NLS-1$

        setDescription(((ModifyRankWizard) getPage()).getString(
                "UAS_WIZARD_STEP_DESCR_SELECT_ARRAY_UA")); ////$NON-NLS-1$
        // Stacks label, table and button top to bottom with a gap of 10; fetching the table here
        // builds it, with its preselection and listener, on first layout.
        layout = new WBoxLayout("vertical"); //$NON-NLS-1$
        layout.setGap(10);
        layout.add(getI_arrayTableLabel());
        layout.add(getI_tableSelectArray());
        layout.add(getI_buttonCreateArray());
        LogUtilities.logExit(this, "create()", null);////$NON-NLS-1$
        return layout;
    }

    /**
     * Releases the components of this step.
     */
    public void destroy() {
        LogUtilities.logEntry(this, "destroy(  )", null); ////$NON-NLS-1$
        super.destroy();

        // Clearing the fields makes the next getter calls build a new label, button and table, and
        // leaves the next validate with no message ID to remove.
        i_arrayTableLabel = null;
        i_buttonCreateArray = null;
        i_messageID = null;
        i_tableSelectArray = null;
        LogUtilities.logExit(this, "destroy(  )", null); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#finalize()
     */
    public void finalize() {
        LogUtilities.logEntry(this, "finalize", null)

        ;//$NON-NLS-1$
        //nothing to do, use the above to trace GC of this page
        LogUtilities.logExit(this, "finalize", null); //$NON-NLS-1$
    }

    /**
     * Checks that an array is selected, unless the Create Array button was used.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object value) {
        LogUtilities.logEntry(this, "validate()",//$NON-NLS-1$
                "(TriggerContext arg0,WComponent arg1,Object arg2)"); //$NON-NLS-1$
        boolean valid = true;

        try {
            // Looks for CREATE_ARRAY_ID among the request parameter names, which marks a press of
            // the Create Array button; such a submit clears any old selection-required message and
            // passes at once.
            Enumeration i = tc.getRequest().getParameterNames();
            while (i.hasMoreElements()) {
                String s = (String) i.nextElement();
                // CreateArray command event processing
                // Call the CreateArray wizard
                if (s.equals(CREATE_ARRAY_ID)) {
                    // Remove previous validation message (if present).
                    if (null != i_messageID) {
                        removeMessage(i_messageID);
                        i_messageID = null;
                    }
                    return valid;
                }
            }
            // Check if there are not available arrays
            if (getI_tableSelectArray().getRowCount() == 0
                    || getI_tableSelectArray().getSelectedRow() < 0) {

                // An empty table and a table with no selected row fail the same way: for example,
                // with 3 rows and none selected, getSelectedRow gives -1, so the
                // selection-required message is added and false is returned.
                ConsoleMessage mess = new ConsoleMessage(
                        CfgMessageConstants.ARRAY_AVAILABLE_SELECTION_REQUIRED);
                // The previous message ID is passed in with the new message and the returned ID is
                // kept, so a later valid submit can remove it.
                i_messageID = addMessage(mess, i_messageID);
                valid = false;

            } else {
                // Remove previous validation message (if present).
                if (null != i_messageID) {
                    removeMessage(i_messageID);
                    i_messageID = null;
                }
            }

            LogUtilities.logExit(this, "validate",//$NON-NLS-1$
                    "TriggerContext arg0,WComponent arg1,Object arg2"); //$NON-NLS-1$

        } catch (ConsoleException ce) {
            // A ConsoleException from building or reading the table is shown on a message page for
            // this trigger, and the method then returns whatever valid held at that point.
            getPage().showMessagePage(tc, ce);
        }

        return valid;
    }

}
