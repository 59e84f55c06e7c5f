/*
 * Shows a segment pool's nickname, threshold percent and reserve percent in editable fields and
 * writes the user's changes back through SegPoolOpsModel. createContainer builds the entries
 * lazily through their getters, lays them out, then calls refresh to copy the model's existing
 * values into them. apply, reached from both onApply and onOk, copies the entry text into the
 * model's defined values, putting the model's unchanged sentinels in place of blank fields. It
 * then checks the threshold and asks the model to modify the pool. The page and the model share
 * state through those defined and existing values, and the page also keeps the ID of the threshold
 * message it may show.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.WPercentTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * SegPoolOpsFormPage. Will display the segment pool properties and allow them to be modified.
 */
public class SegPoolOpsFormPage extends EssFormPage {

    public static final String STORAGE_THRESHOLD_ID = "storage_threshold";
    public static final int THRESHOLD_MAX_LENGTH = 3;
    public static final String RESERVED_STORAGE_ID = "reserved_storage";
    public static final int RESERVE_MAX_LENGTH = 3;
    public static final int NICKNAME_LENGTH = 16;
    private static final String NICKNAME_ID = "nickname";
    public static final int HORIZONTAL_GAP = 5;
    /**
     * Holds the ID returned when the threshold message is added, so a later apply that passes the
     * check can remove it; null while no such message is shown.
     */
    private String notEnoughStorageMessID;
    private WBoxLayout reserveLayout;
    private WBoxLayout thresholdLayout;
    private WCheckBox defineReservedStorage;
    private WPercentTextEntry reservedTextEntry;
    private WPercentTextEntry thresholdTextEntry;
    private WTextEntry nicknameEntry;

    public Hashtable getContextForFavorites() {
        return null;
    }

    /**
     * The cast assumes the page was given a SegPoolOpsModel; any other model type raises
     * ClassCastException here.
     */
    public SegPoolOpsModel getModel() {
        return (SegPoolOpsModel)m_model;
    }

    /**
     * Builds the nickname entry on the first call and returns the same one after that; refresh
     * writes into the field directly, so this getter must have run first.
     */
    public WTextEntry getNicknameEntry() {

        if (null == nicknameEntry) {

            nicknameEntry = PsUtilities.createTextEntry (NICKNAME_ID,
                    getString("LAB_NICKNAME_LABEL"), NICKNAME_LENGTH, true);

            nicknameEntry.addValidator (PsUtilities
                    .getMessageRequiredValidator(this));
        }
        return nicknameEntry;
    }

    /**
     * Used for the reserved storage row.
     * 
     * @return THe layout for the row.
     */
    public WBoxLayout getReserveLayout() {
        // Built once on first use; createContainer fills it with the reserve entry followed by the
        // percent label.
        if (null == reserveLayout) {

            reserveLayout = new WBoxLayout("horizontal");
            reserveLayout.setGap (HORIZONTAL_GAP);
            reserveLayout.setWidth (null);
        }
        return reserveLayout;
    }

    /**
     * used for the threshold layout.
     * 
     * @return The threshold percentage row layout.
     */
    public WBoxLayout getThresholdLayout() {
        // Built once on first use; createContainer fills it with the threshold entry followed by
        // the percent label.
        if (null == thresholdLayout) {

            thresholdLayout = new WBoxLayout("horizontal");
            thresholdLayout.setGap (HORIZONTAL_GAP);
            thresholdLayout.setWidth (null);
        }
        return thresholdLayout;
    }

    /**
     * Returns false if either percent entry reports an invalid state, if the threshold is above
     * 100, or if the model's update throws ConsoleException, which is shown as a page message
     * instead of being passed on.
     */
    public boolean apply(CommandEvent ce) {
        LogUtilities.logEntry(this, "apply()", null);
        boolean applyOk = true;
        // if the value isn't valid, don't allow any save.

        if (getThresholdTextEntry().isInValidState()
                && getReservedTextEntry().isInValidState()) {

            try {
                // First pick up whatever values were entered in the
                // nickname, threshold, and reserved storage percentage
                // fields.
                //
                if (getNicknameEntry().getText() != null &&
                        !getNicknameEntry().getText().trim().equals("")) {

                    // A nickname of only spaces counts as blank, but a non-blank nickname is
                    // stored untrimmed.
                    getModel().setDefinedNickname (getNicknameEntry()
                            .getText());
                }
                else {
                    // The sentinel makes modifySegmentPool skip the nickname; a non-blank nickname
                    // equal to the existing one is also skipped there.
                    getModel().setDefinedNickname (
                            SegPoolOpsModel.STRING_FIELD_UNCHANGED);
                }

                if (getThresholdTextEntry().getText() != null &&
                        !getThresholdTextEntry().getText().trim().equals("")) {

                    // The entry text is parsed as a decimal integer, so "85" becomes 85.
                    Integer threshold = new Integer (getThresholdTextEntry()
                            .getText());
                    getModel().setDefinedThreshold (threshold.intValue());

                    boolean validate = getModel()
                            .validateThresholdAmount();

                    // validateThresholdAmount accepts values up to and including 100, so 100
                    // passes and 101 fails.
                    if (!validate) {

                        // Generate message string. Create the message and add
                        // it to the stack.
                        //
                        int intValue = getModel().getExistingReserve();
                        // The message argument is the model's existing reserve followed by a
                        // percent sign, so a reserve of 20 gives "20%".
                        String maxThreshold = new String (new Integer(
                                intValue).toString()
                                + "%");
                        Object[] args = {maxThreshold};

                        ConsoleMessage mess = new ConsoleMessage (
                                CfgMessageConstants.SEG_POOL_NOT_ENOUGH_THRESHOLD,
                                args);

                        // Passing the earlier ID and keeping the one returned lets the page track
                        // a single threshold message across repeated applies.
                        setNotEnoughStorageMessID (addMessage (mess,
                                getNotEnoughStorageMessID()));
                        // Returning here skips the reserve fields and the modify call, so the pool
                        // is not changed on this apply.
                        return false;

                    }
                    else if (null != getNotEnoughStorageMessID()) {

                        // A passing check clears the earlier warning and forgets its ID so it is
                        // not removed a second time.
                        removeMessage (getNotEnoughStorageMessID());
                        setNotEnoughStorageMessID (null);
                    }
                }
                else {

                    // With -1 the model compares nothing and leaves the pool's threshold as it is.
                    getModel().setDefinedThreshold (
                            SegPoolOpsModel.FIELD_UNCHANGED);
                }

                if (getReservedTextEntry().getText() != null &&
                        !getReservedTextEntry().getText().trim().equals("")) {

                    // The reserve gets no range check on this page; the model turns it into an
                    // extent limit, so 30 becomes (100 - 30) / 100 = 0.7.
                    Integer reservedStorage = new Integer (
                            getReservedTextEntry().getText());

                    getModel()
                            .setDefinedReserve (reservedStorage.intValue());
                }
                else {
                    getModel().setDefinedReserve(SegPoolOpsModel.FIELD_UNCHANGED);
                }

                // We have all of the values set. Make the changes.
                //
                getModel().modifySegmentPool();
                // The page is marked dirty only after the modify call returns without throwing.
                setDirty (ce.getTriggerContext());

                applyOk = true;

            }
            catch (ConsoleException exception) {
                addMessage(exception);
                applyOk = false;
            }

        }
        else { // Text entries contain invalid data.
            applyOk = false;
        }

        return applyOk;
    }

    /**
     * Create the panel.
     * 
     * @return The layout holding the panel components.
     */
    public WContainer createContainer() {
        LogUtilities.logEntry(this, "create()", null);

        setButtonsType(2);

        WBoxLayout layout = new WBoxLayout("vertical");
        layout.setGap(10);

        layout.add(PsUtilities.createDescriptionComponent(getString("UAS_PROPERTIES_TAB_DESCRIPTION")));
        layout.add(getNicknameEntry());

        String tempString = getString ("LAB_PERCENTAGE");
        // The same LAB_PERCENTAGE string labels both percent rows.
        getThresholdLayout().add (getThresholdTextEntry());
        getThresholdLayout().add (PsUtilities
                .createTextComponent(tempString));
        layout.add(getThresholdLayout());

        getReserveLayout().add (getReservedTextEntry());
        getReserveLayout().add (PsUtilities
                .createTextComponent(tempString));
        layout.add(getReserveLayout());

        // refresh writes into the entry fields directly, so it must run after the getters above
        // have created them.
        refresh();

        LogUtilities.logExit(this, "create()", null);
        return layout;

    }

    /**
     * Applies the changes.
     * 
     * @param cEvent
     * @return Whether the changes were applied.
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public boolean onApply(CommandEvent cEvent) throws ConsoleException,
            MultipleConsoleExceptions {
        return apply(cEvent);
    }

    /**
     * Cancel always succeeds.
     * 
     * @param cEvent
     * @return true always.
     * @throws ConsoleException
     */
    public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
        // Cancel only returns true; no model values are touched.
        return true;
    }

    /**
     * Applies the changes, same as onApply.
     * 
     * @param cEvent
     * @return Whether the changes were applied.
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public boolean onOk(CommandEvent cEvent) throws ConsoleException,
            MultipleConsoleExceptions {
        // OK and Apply share one path, so OK reports the same result apply gives.
        return onApply(cEvent);
    }

    /**
     * Copies the model's existing values into the entries; a null nickname leaves that entry's
     * text as it was, while both percentages are always written, e.g. 25 becomes "25".
     */
    public void refresh() {
        LogUtilities.logEntry(this, "refresh()", null);

        String nickname = getModel().getExistingNickname();
        if (null != nickname) {
            nicknameEntry.setText(nickname);
        }

        int reservedText = getModel().getExistingReserve();

        reservedTextEntry.setText (Integer.toString(reservedText));

        int thresholdText = getModel().getExistingThreshold();

        thresholdTextEntry.setText (Integer.toString(thresholdText));

        LogUtilities.logExit(this, "refresh()", null);
    }

    private void setNotEnoughStorageMessID(String aMessage) {
        LogUtilities.log(this, "setNotEnoughStorageMessID()", null);
        notEnoughStorageMessID = aMessage;
    }

    private String getNotEnoughStorageMessID() {
        return notEnoughStorageMessID;
    }

    /**
     * Built on first use and registered with this page as a consumer; createContainer and apply
     * reach it only through this getter.
     */
    private WPercentTextEntry getReservedTextEntry() {

        if (null == reservedTextEntry) {

            reservedTextEntry = PsUtilities.createPercentTextEntry (
                    RESERVED_STORAGE_ID, getString("LAB_RESERVE_LABEL"),
                    RESERVE_MAX_LENGTH, false);

            reservedTextEntry.addConsumer (this);
        }
        return reservedTextEntry;
    }

    /**
     * Built on first use like the reserve entry, with its own ID, label and THRESHOLD_MAX_LENGTH.
     */
    private WPercentTextEntry getThresholdTextEntry() {

        if (null == thresholdTextEntry) {

            thresholdTextEntry = PsUtilities.createPercentTextEntry (
                    STORAGE_THRESHOLD_ID, getString("LAB_THRESHOLD_LABEL"),
                    THRESHOLD_MAX_LENGTH, false);

            thresholdTextEntry.addConsumer (this);
        }
        return thresholdTextEntry;
    }

}
