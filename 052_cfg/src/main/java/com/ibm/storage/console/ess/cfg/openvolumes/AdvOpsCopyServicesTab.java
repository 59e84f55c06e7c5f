/*
 * Builds a notebook tab that lays out four buttons in a two-by-two grid, and create() returns that
 * grid as the tab's container. Each button and the layout is made lazily by its getter, so the
 * config and position methods can run in any order and still act on the same instances. create()
 * runs a config step and then a position step for each button. Each position method wraps the
 * button's bounds in a GridLayoutCell and adds the button to the layout it is given. A nested
 * validator keeps at most one console message on the page for a failing required check, adding it
 * on failure and removing it on success.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.RequiredValidator;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.util.LogUtilities;

public class AdvOpsCopyServicesTab extends EssNotebookTab {

    private static final String TAB_TEXT = "Copy services";

    private static final String STEP_TITLE = "Copy services";

    /**
     * Each of these strings is used by a config method as both the visible text and the component
     * ID of one button, so the text and the ID of a button are always equal.
     */
    private static final String CLEAR_PPRC_PRIM_REL_STR = "Clear PPRC primary relationships";

    private static final String CLEAR_PPRC_SEC_REL_STR = "Clear PPRC secondary relationships";

    private static final String CLEAR_PPRC_SRC_REL_STR = "Clear PPRC source relationships";

    private static final String CLEAR_PPRC_TARGET_REL_STR = "Clear PPRC target relationships";

    private WButton clearFlashCopySourceRelationshipsBtn;

    private WButton clearFlashCopyTargetRelationshipsBtn;

    private WButton clearPPRCPrimaryRelationshipsBtn;

    private WButton clearPPRCSecondaryRelationshipsBtn;

    private WGridLayout globalLayout;

    /**
     * Makes the button on the first call and returns that same instance afterwards; no text or ID
     * is set here, which is left to the matching config method.
     */
    public WButton getClearFlashCopySourceRelationshipsBtn() {
        if (null == clearFlashCopySourceRelationshipsBtn) {
            this.clearFlashCopySourceRelationshipsBtn = new WButton();

        }
        return this.clearFlashCopySourceRelationshipsBtn;
    }

    public WButton getClearFlashCopyTargetRelationshipsBtn() {
        if (null == clearFlashCopyTargetRelationshipsBtn) {
            this.clearFlashCopyTargetRelationshipsBtn = new WButton();

        }
        return this.clearFlashCopyTargetRelationshipsBtn;
    }

    public WButton getClearPPRCPrimaryRelationshipsBtn() {
        if (null == clearPPRCPrimaryRelationshipsBtn) {
            this.clearPPRCPrimaryRelationshipsBtn = new WButton();

        }
        return this.clearPPRCPrimaryRelationshipsBtn;
    }

    public WButton getClearPPRCSecondaryRelationshipsBtn() {
        if (null == clearPPRCSecondaryRelationshipsBtn) {
            this.clearPPRCSecondaryRelationshipsBtn = new WButton();

        }
        return this.clearPPRCSecondaryRelationshipsBtn;
    }

    /**
     * Lazily makes the single layout that every position method adds to when called from create(),
     * and that create() returns as the tab content.
     */
    public WGridLayout getGlobalLayout() {
        if (null == globalLayout) {
            this.globalLayout = new WGridLayout();

        }
        return this.globalLayout;
    }

    /**
     * Only logs each command it receives; it holds no state and calls nothing else.
     */
    private class ControlsCommandListener implements ICommandListener {

        public ControlsCommandListener() {
            super();

        }

        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.log(this, "commandPerformed", "");
        }
    }

    public void setUpCommandListener(ICommandListener cListener) {

    }

    /**
     * Sets text and ID from the same constant; calling the getter twice is harmless because it
     * returns the one lazily made button.
     */
    public void configClearFlashCopySourceRelationshipsBtn() {
        getClearFlashCopySourceRelationshipsBtn().setText(CLEAR_PPRC_SRC_REL_STR);
        getClearFlashCopySourceRelationshipsBtn().setID(CLEAR_PPRC_SRC_REL_STR);
    }

    public void configClearFlashCopyTargetRelationshipsBtn() {
        getClearFlashCopyTargetRelationshipsBtn().setText(CLEAR_PPRC_TARGET_REL_STR);
        getClearFlashCopyTargetRelationshipsBtn().setID(CLEAR_PPRC_TARGET_REL_STR);
    }

    public void configClearPPRCPrimaryRelationshipsBtn() {
        getClearPPRCPrimaryRelationshipsBtn().setText(CLEAR_PPRC_PRIM_REL_STR);
        getClearPPRCPrimaryRelationshipsBtn().setID(CLEAR_PPRC_PRIM_REL_STR);
    }

    public void configClearPPRCSecondaryRelationshipsBtn() {
        getClearPPRCSecondaryRelationshipsBtn().setText(CLEAR_PPRC_SEC_REL_STR);
        getClearPPRCSecondaryRelationshipsBtn().setID(CLEAR_PPRC_SEC_REL_STR);
    }

    /**
     * Sizes the grid to 2 columns by 2 rows with a gap of 20, which gives one cell to each of the
     * four buttons placed at bounds (0,0), (1,0), (0,1) and (1,1).
     */
    public void configGlobalLayout() {
        getGlobalLayout().setColumnCount(2);
        getGlobalLayout().setRowCount(2);
        getGlobalLayout().setGap(20);
    }

    /**
     * The layout is configured before any button is added to it, and each button gets its text and
     * ID before it is positioned; later calls reuse the same lazily made layout and buttons.
     */
    public WContainer create() {
        LogUtilities.logEntry(this, "create", "");
        setTabText(TAB_TEXT);
        setTabText(STEP_TITLE);
        configGlobalLayout();

        configClearPPRCPrimaryRelationshipsBtn();
        positionClearPPRCPrimaryRelationshipsBtn(getGlobalLayout());

        configClearPPRCSecondaryRelationshipsBtn();
        positionClearPPRCSecondaryRelationshipsBtn(getGlobalLayout());

        configClearFlashCopySourceRelationshipsBtn();
        positionClearFlashCopySourceRelationshipsBtn(getGlobalLayout());

        configClearFlashCopyTargetRelationshipsBtn();
        positionClearFlashCopyTargetRelationshipsBtn(getGlobalLayout());

        LogUtilities.logExit(this, "create", "");

        return getGlobalLayout();
    }

    /**
     * Uses bounds (0,1) with a 1-by-1 span, left aligned, and logs those bounds before adding the
     * button to the layout passed in.
     */
    public void positionClearFlashCopySourceRelationshipsBtn(WGridLayout layout) {
        GridLayoutCell constr = new GridLayoutCell();
        constr.setBounds(0, 1, 1, 1);
        constr.setAlignment("left");
        LogUtilities.log(this, "positionClearFlashCopySourceRelationshipsBtn", "constraints x/y h/w = "
                + constr.getBounds().toString());
        layout.add(getClearFlashCopySourceRelationshipsBtn(), constr);
    }

    /**
     * Same pattern as the other position methods, at bounds (1,1).
     */
    public void positionClearFlashCopyTargetRelationshipsBtn(WGridLayout layout) {
        GridLayoutCell constr = new GridLayoutCell();
        constr.setBounds(1, 1, 1, 1);
        constr.setAlignment("left");
        LogUtilities.log(this, "positionClearFlashCopyTargetRelationshipsBtn", "constraints x/y h/w = "
                + constr.getBounds().toString());
        layout.add(getClearFlashCopyTargetRelationshipsBtn(), constr);
    }

    /**
     * Same pattern, at bounds (0,0), the first cell of the grid.
     */
    public void positionClearPPRCPrimaryRelationshipsBtn(WGridLayout layout) {
        GridLayoutCell constr = new GridLayoutCell();
        constr.setBounds(0, 0, 1, 1);
        constr.setAlignment("left");
        LogUtilities.log(this, "positionClearPPRCPrimaryRelationshipsBtn", "constraints x/y h/w = "
                + constr.getBounds().toString());
        layout.add(getClearPPRCPrimaryRelationshipsBtn(), constr);
    }

    /**
     * Same pattern, at bounds (1,0).
     */
    public void positionClearPPRCSecondaryRelationshipsBtn(WGridLayout layout) {
        GridLayoutCell constr = new GridLayoutCell();
        constr.setBounds(1, 0, 1, 1);
        constr.setAlignment("left");
        LogUtilities.log(this, "positionClearPPRCSecondaryRelationshipsBtn", "constraints x/y h/w = "
                + constr.getBounds().toString());
        layout.add(getClearPPRCSecondaryRelationshipsBtn(), constr);
    }

    /**
     * Wraps the base required check so that the result also shows or clears one console message on
     * the owning tab's page.
     */
    private static class MessageRequiredValidator extends RequiredValidator {

        private ConsoleMessage consoleMessage;

        private String messID;

        private String messageKey;

        private final AdvOpsCopyServicesTab copyServicesTab;

        /**
         * The owning tab is kept so validate can reach its page; the message key given here is
         * what each failure message is built from.
         */
        public MessageRequiredValidator(AdvOpsCopyServicesTab copyServicesTab, String messageKey) {
            this.copyServicesTab = copyServicesTab;
            LogUtilities.log(this, "MessageRequiredValidator", "");
            setMessageKey(messageKey);
        }

        public void setMessID(String messID) {
            this.messID = messID;
        }

        public String getMessID() {
            return messID;
        }

        public void setMessageKey(String messageKey) {
            this.messageKey = messageKey;
        }

        public String getMessageKey() {
            return messageKey;
        }

        /**
         * Example: on a first failing call, super.validate returns false, a message for messageKey
         * is built, and since messID is null it is added and the returned ID kept. A second
         * failing call builds a message again but does not add it, because messID is set. A
         * passing call then removes the message by that ID and clears messID, so the next failure
         * adds it once more.
         */
        public boolean validate(TriggerContext tc, WComponent comp, Object obj) {
            LogUtilities.logEntry(this, "validate", "");
            boolean valid = super.validate(tc, comp, obj);
            if (!valid) {
                this.consoleMessage = new ConsoleMessage(getMessageKey());

                // only add message if not present
                if (null == getMessID()) {
                    setMessID(copyServicesTab.getPage().addMessage(consoleMessage));
                }
            } else {
                copyServicesTab.getPage().removeMessage(getMessID());
                setMessID(null);
            }

            LogUtilities.logExit(this, "validate", "");

            return valid;
        }
    }

}
