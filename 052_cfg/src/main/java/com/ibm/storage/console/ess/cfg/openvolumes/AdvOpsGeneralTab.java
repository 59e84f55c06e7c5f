/*
 * Builds a notebook tab whose buttons act on the volume model held by the enclosing AdvOpsNotebook
 * page: clearing reservations, restoring access after a confirmation dialog, and launching a
 * volume status task. Each button, each listener and the layout is made lazily, and a listener is
 * attached only when its button is first made. create() sets the tab text, title and help key,
 * empties and sizes the layout, and configures buttons from resource strings and the model's
 * current abilities. It then returns the layout. A ConsoleException from the model is caught
 * inside the listener that hit it and logged, not rethrown.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class AdvOpsGeneralTab extends EssNotebookTab {

    /**
     * Runs on each click of the clear-reservations button; if the model throws a ConsoleException
     * it is logged and the click has no other effect.
     */
    private class ClearReservationsCommandListener implements ICommandListener {

        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry("ClearReservationsCommandListener", "commandPerformed( CommandEvent cEvent )", "");

            try {
                // clear reservations
                getAdvOpsModel().clearReservations();
            } catch (ConsoleException e) {
                LogUtilities.logError("ClearReservationsCommandListener", "commandPerformed( CommandEvent cEvent )", e);
            }

            LogUtilities.logExit("ClearReservationsCommandListener", "commandPerformed( CommandEvent cEvent )", "");
        }
    }

    /**
     * Drives a two-step confirm flow through manageDialogMode, with the same instance listening to
     * the tab's button and to both dialog buttons.
     */
    private class RestoreAccessOnVolumeCommandListener implements ICommandListener {

        private ConsoleMessage consoleMessage;

        /**
         * false means the next command comes from the tab button and should open the dialog; true
         * means it comes from a dialog button.
         */
        private boolean manageDialogMode = false;

        public RestoreAccessOnVolumeCommandListener() {
            super();
        }

        public void setManageDialogMode(boolean b) {
            this.manageDialogMode = b;
        }

        public boolean isManageDialogMode() {
            return this.manageDialogMode;
        }

        /**
         * Example: a click on the restore button finds the flag false, sets it true and shows the
         * warning with Continue and Cancel. Clicking Continue then arrives here with the flag
         * true, resets it, matches OSV_CONTINUE_BUTTON, calls restoreAccess and closes the dialog.
         * Clicking Cancel resets the flag and closes the dialog without restoring.
         */
        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry("RestoreAccessOnVolumeCommandListener", "commandPerformed( CommandEvent cEvent )", "");

            try {
                // first call shows a warning dialog; the next call handles the user's answer
                if (!isManageDialogMode()) {
                    setManageDialogMode(true);

                    this.consoleMessage = new ConsoleMessage(CfgMessageConstants.OSV_ADV_OPS_GEN_RESTORE_VOL_WARN);

                    // The getter returns this same lazily made instance, which is why the flag set
                    // above is seen when a dialog button fires.
                    this.consoleMessage.addButton("OSV_CONTINUE_BUTTON", "CONTINUE_BUTTON",// buttonType
                            getRestoreAccessOnVolumeCommandListener());// listener
                    this.consoleMessage.addButton("OSV_CANCEL_BUTTON", "CANCEL_BUTTON", // buttontype
                            getRestoreAccessOnVolumeCommandListener());// listener

                    // trigger console to display the dialog
                    getPage().showMessagePage(cEvent, this.consoleMessage);
                } else {
                    setManageDialogMode(false);
                    // The name is trimmed and compared ignoring case, so " osv_continue_button "
                    // still counts as Continue; any other name, including OSV_CANCEL_BUTTON, only
                    // leads to the dialog being closed.
                    String commandName = cEvent.getCommandName().trim();

                    // is this for continue
                    if (commandName.equalsIgnoreCase("OSV_CONTINUE_BUTTON")) {
                        // restore access
                        getAdvOpsModel().restoreAccess();
                    }
                    // Must close dialog page
                    getPage().closeMessagePage(cEvent);
                }

            } catch (ConsoleException e) {
                LogUtilities.logError("RestoreAccessOnVolumeCommandListener", "commandPerformed( CommandEvent cEvent )",
                        e);
            }

            LogUtilities.logExit("RestoreAccessOnVolumeCommandListener", "commandPerformed( CommandEvent cEvent )", "");
        }
    }

    /**
     * Launches the volume status task for the ESS and volume currently held by the model.
     */
    private class StateStatusCommandListener implements ICommandListener {

        public StateStatusCommandListener() {
            super();
        }

        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry("StateStatusCommandListener", "commandPerformed( CommandEvent cEvent )", "");

            try {
                // Hashtable throws NullPointerException for a null value, so both IDs read from
                // the model must be non-null; the table is handed to the launched task as its
                // context.
                Hashtable hTable = new Hashtable();

                // ESS ID
                hTable.put("CURRENT_SELECTIONS_USR.ESSID", getAdvOpsModel().getEssId());

                // volume ID
                hTable.put("OSV_VOLUME_ID", getAdvOpsModel().getVolumeId());

                // launch state status
                getPage().launchTaskInContext(cEvent, "openvolumes.VolumeStatusAdapter", hTable);

            } catch (ConsoleException e) {
                LogUtilities.logError("StateStatusCommandListener", "commandPerformed( CommandEvent cEvent )", e);
            }

            LogUtilities.logExit("StateStatusCommandListener", "commandPerformed( CommandEvent cEvent )", "");
        }
    }

    protected WButton viewStateStatusButton;

    private ClearReservationsCommandListener resetVolumeCommandListener;

    private RestoreAccessOnVolumeCommandListener restoreAccessOnVolumeCommandListener;

    private StateStatusCommandListener stateStatusCommandListener;

    private WButton clearReservationsButton;

    private WButton restoreAccessButton;

    private WGridLayout globalLayout;

    public AdvOpsGeneralTab() {
        super();
    }

    /**
     * Casts the page to AdvOpsNotebook, so this tab works only when hosted by that notebook;
     * otherwise the cast throws ClassCastException. Listeners call this at click time, so they
     * always use the page's current model.
     */
    public AdvOpsModel getAdvOpsModel() {
        return ((AdvOpsNotebook) getPage()).getOperationsModel();
    }

    /**
     * Made with empty label arguments; its text comes later from configClearReservationsButton.
     * The listener is attached only here, when the button is made, so repeated getter calls never
     * register it twice.
     */
    public WButton getClearReservationsButton() {
        if (null == clearReservationsButton) {
            this.clearReservationsButton = PsUtilities.createButton("", "", true);
            this.clearReservationsButton.addCommandListener(getResetVolumeCommandListener());
        }
        return this.clearReservationsButton;
    }

    public WGridLayout getGlobalLayout() {
        if (null == globalLayout) {
            this.globalLayout = new WGridLayout();
        }
        return this.globalLayout;
    }

    public ClearReservationsCommandListener getResetVolumeCommandListener() {
        if (null == resetVolumeCommandListener) {
            this.resetVolumeCommandListener = new ClearReservationsCommandListener();
        }
        return this.resetVolumeCommandListener;
    }

    public WButton getRestoreAccessButton() {
        if (null == restoreAccessButton) {
            this.restoreAccessButton = PsUtilities.createButton("", "", true);
            this.restoreAccessButton.addCommandListener(getRestoreAccessOnVolumeCommandListener());
        }
        return this.restoreAccessButton;
    }

    /**
     * Single lazy instance, shared by the restore button and the dialog buttons it creates, so
     * they all see the same dialog flag.
     */
    public RestoreAccessOnVolumeCommandListener getRestoreAccessOnVolumeCommandListener() {
        if (null == restoreAccessOnVolumeCommandListener) {
            this.restoreAccessOnVolumeCommandListener = new RestoreAccessOnVolumeCommandListener();
        }
        return this.restoreAccessOnVolumeCommandListener;
    }

    public StateStatusCommandListener getStateStatusCommandListener() {
        if (null == stateStatusCommandListener) {
            this.stateStatusCommandListener = new StateStatusCommandListener();
        }
        return this.stateStatusCommandListener;
    }

    public WButton getViewStateStatusButton() {
        if (null == viewStateStatusButton) {
            this.viewStateStatusButton = PsUtilities.createButton("", "", true);
            this.viewStateStatusButton.addCommandListener(getStateStatusCommandListener());
        }
        return this.viewStateStatusButton;
    }

    /**
     * Always reports success without touching the model; the actions on this tab run straight from
     * their button listeners.
     */
    public boolean apply(CommandEvent cEvent) throws ConsoleException {
        LogUtilities.log(this, "apply( CommandEvent cEvent )", "");
        return true;
    }

    /**
     * The enabled state is read from the model at the moment this runs, which within create()
     * means the model as it stands when the tab is built.
     */
    public void configClearReservationsButton() {
        getClearReservationsButton().setText(
                getPage().getConsoleResource().getString("LAB_OSV_ADV_OPS_GEN_CLEAR_RESERVATIONS_STR"));
        getClearReservationsButton().setEnabled(getAdvOpsModel().isAbleToClearReservations());
    }

    /**
     * removeAll empties the lazily kept layout first, so a repeated create() starts from an empty
     * grid instead of adding buttons on top of earlier ones.
     */
    public void configGlobalLayout() {
        getGlobalLayout().removeAll();
        getGlobalLayout().setColumnCount(1);
        getGlobalLayout().setRowCount(2);
        getGlobalLayout().setGap(20);
    }

    public void configRestoreAccessButton() {
        getRestoreAccessButton().setText(getPage().getConsoleResource().getString("LAB_OSV_ADV_OPS_GEN_RESTORE_STR"));
        getRestoreAccessButton().setEnabled(getAdvOpsModel().isAbleToRestoreAccess());
    }

    public void configViewStateStatusButton() {
        getViewStateStatusButton().setText(getPage().getConsoleResource().getString("LAB_OSV_ADV_OPS_GEN_VIEW_STR"));
    }

    /**
     * Only the restore-access and view-status buttons are positioned, at (0,0) and (1,0); the tab
     * text is looked up through the page, while the title and help text are given as keys.
     */
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create(  )", "");

        setTabText(getPage().getString("LAB_OSV_ADV_OPS_GEN_TAB_TEXT"));
        setNotebookTabTitle("LAB_OSV_ADV_OPS_GEN_STEP_TITLE");
        setUserAssistanceText("UAS_OSV_ADV_OPS_GEN_TAB_UA");

        configGlobalLayout();

        configClearReservationsButton();

        configRestoreAccessButton();
        positionRestoreAccessButton(getGlobalLayout());

        configViewStateStatusButton();

        positionViewStateStatusButton(getGlobalLayout());

        LogUtilities.logExit(this, "create(  )", "");

        return getGlobalLayout();
    }

    /**
     * Delegates to VolumeUtilities with position (0,0), a 1-by-1 span and left alignment, adding
     * the button to the given layout.
     */
    public void positionClearReservationsButton(WGridLayout layout) {
        VolumeUtilities.positionComponentOnGridLayout(getClearReservationsButton(), layout, 0, 0, // x,y
                1, 1, // h,w
                "left");
    }

    public void positionRestoreAccessButton(WGridLayout layout) {
        VolumeUtilities.positionComponentOnGridLayout(getRestoreAccessButton(), layout, 0, 0, // x,y
                1, 1, // h,w
                "left");
    }

    /**
     * Same helper call as above, at position (1,0), beside the restore-access button.
     */
    public void positionViewStateStatusButton(WGridLayout layout) {
        VolumeUtilities.positionComponentOnGridLayout(getViewStateStatusButton(), layout, 1, 0, // x,y
                1, 1, // h,w
                "left");
    }
}
