/*
 * Wizard step for modifying a unit, in which the user enters how many short-wave FC, long-wave FC
 * and ESCON adapters it has, each in a number entry box. create() places the three boxes in a
 * vertical layout, and refresh() loads their text from the step bean obtained from the wizard
 * model. The ESCON box is shown only for one machine type. validate() runs a total-range check and
 * a check on the FC pair, and finalize() parses the box text back into the same bean. Each check
 * keeps the id of the message it added, so a later run can remove just that message before
 * deciding again.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class ModifyEssUnitSpecifyAdapterStep extends EssWizardStep {

    /**
     * Lower bound for the sum of all three counts, and the first insert of the range error
     * message.
     */
    private static final int MIN_ADAPTERS = 2;

    /**
     * Only the starting value of maxAdapters in checkAllAdaptorsRange; the model's getMaxAdapters
     * result replaces it before the comparison, because a failure there returns false at once.
     */
    private static final int MAX_ADAPTERS = 32;

    public ModifyEssUnitSpecifyAdapterStep() {
        LogUtilities.log(this, "ModifyESSUnitSpecifyAdapterStep()", null);
    }

    @Override
    public WContainer create() {
        LogUtilities.logEntry(this, "create()", "Enter");

        // Title and tab text are read from the same resource key.
        setTitle(getPage().getString("LAB_ESS_UNITS_SPEC_ADAPT_STEP_TITLE"));
        setTabText(getPage().getString("LAB_ESS_UNITS_SPEC_ADAPT_STEP_TITLE"));
        setDescription(getPage().getString("UAS_MODIFY_ESS_UNITS_SPEC_ADAPT_DESCRIPTION"));

        // Creates the three entry boxes on first use and adds them to the layout that is returned
        // below.
        createControls();

        LogUtilities.logExit(this, "create()", "Exit");
        return getLayout();
    }

    @Override
    public void finalize() throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "finalize()", "Enter");

        // Values come from the box text through getIntValue, so blank or non-numeric text is
        // stored in the bean as 0.
        getStepBean().setFcShortWaveAdapters(getFcShortWaveAdapters());
        getStepBean().setFcLongWaveAdapters(getFcLongWaveAdapters());
        getStepBean().setEsconAdapters(getEsconAdapters());

        LogUtilities.logExit(this, "finalize()", "Exit");
    }

    @Override
    public boolean handleValidate(TriggerContext context) {
        LogUtilities.logEntry(this, "Robin-handleValidate()", "Enter");

        boolean valid = true;

        // Clears this step's messages and box statuses before the inherited validation runs, so
        // messages from an earlier attempt do not stay on the page.
        resetMessagesAndControlStatus();

        valid = super.handleValidate(context);

        LogUtilities.logExit(this, "Robin-handleValidate()",
                "Exit, valid = "+valid);

        return valid;
    }

    public void initialize() {
        LogUtilities.logEntry(this, "initialize()", "Enter");

        // Each of these three methods only logs.
        initControls();
        initEvents();
        initValidators();

        LogUtilities.logExit(this, "initialize()", "Exit");
    }

    @Override
    public void refresh() throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "refresh()", "Enter");

        // clear previous messages
        resetMessagesAndControlStatus();

        // The reset above runs before the text is filled, so a message added by the catch below is
        // not wiped by the same refresh.
        getFcShortEntryBox().setText(Integer.toString(getStepBean().getFcShortWaveAdapters()));
        getFcLongEntryBox().setText(Integer.toString(getStepBean().getFcLongWaveAdapters()));
        getEsconEntryBox().setText(Integer.toString(getStepBean().getEsconAdapters()));

        try {
            // the ESCON entry is only shown for machine type 2107
            boolean visible = getModel().getSelectedMachineType().getMachineType().equals("2107");
            getEsconEntryBox().setVisible(visible);
        } catch (ConsoleException ce) {
            addMessage(ce);
        }

        LogUtilities.logExit(this, "refresh()", "Exit");
    }

    @Override
    public boolean validate() {
        LogUtilities.logEntry(this, "validate()", "Enter");

        boolean valid = true;
        boolean validAll = true;
        boolean validFc = true;

        // Both checks run before their results are combined, so when both fail, both messages are
        // shown together.
        validAll = checkAllAdaptorsRange(true);
        validFc = checkFcAdaptors(true);

        valid = (validAll && validFc);

        LogUtilities.logExit(this, "validate()",
                "Exit, Valid = " + valid);

        return valid;
    }

    protected int getEsconAdapters() {
        String entry = getEsconEntryBox().getText();
        // Blank or non-numeric text yields 0; see getIntValue.
        int adapters = getIntValue(entry);
        return adapters;
    }

    protected WNumberTextEntry getEsconEntryBox() {
        LogUtilities.logEntry(this, "getEsconEntryBox()", "Enter");

        if (esconEntryBox == null) {

            // Created once and reused; the resource key is used both as the box id and as the key
            // for its label text.
            esconEntryBox = PsUtilities.createNumberTextEntry(
                    "LAB_ESS_UNITS_SPEC_ADAPT_ESCON", getPage()
                            .getString("LAB_ESS_UNITS_SPEC_ADAPT_ESCON"), 2,
                    true);

            // Each box accepts 0 to 32 on its own; the sum over all boxes is limited separately by
            // checkAllAdaptorsRange.
            esconEntryBox.setMinVal(0);
            esconEntryBox.setMaxVal(32);
            esconEntryBox.addConsumer(this);
        }

        LogUtilities.logExit(this, "getEsconEntryBox()", "Exit");
        return esconEntryBox;
    }

    protected WNumberTextEntry getFcLongEntryBox() {

        LogUtilities.logEntry(this, "getFcLongEntryBox()", "Enter");

        if (fcLongEntryBox == null) {

            fcLongEntryBox = PsUtilities.createNumberTextEntry(
                    "LAB_ESS_UNITS_SPEC_ADAPT_FIB_CHAN_LONG", getPage()
                            .getString(
                                    "LAB_ESS_UNITS_SPEC_ADAPT_FIB_CHAN_LONG"),
                    2, true);

            fcLongEntryBox.setMinVal(0);
            fcLongEntryBox.setMaxVal(32);
            fcLongEntryBox.addConsumer(this);
        }

        LogUtilities.logExit(this, "getFcLongEntryBox()", "Exit");
        return fcLongEntryBox;
    }

    protected int getFcLongWaveAdapters() {

        String entry = getFcLongEntryBox().getText();
        int adapters = getIntValue(entry);
        return adapters;
    }

    protected WNumberTextEntry getFcShortEntryBox() {

        LogUtilities.logEntry(this, "getFcShortEntryBox()", "Enter");

        if (fcShortEntryBox == null) {

            fcShortEntryBox = PsUtilities.createNumberTextEntry(
                    "LAB_ESS_UNITS_SPEC_ADAPT_FIB_CHAN_SHORT", getPage()
                            .getString(
                                    "LAB_ESS_UNITS_SPEC_ADAPT_FIB_CHAN_SHORT"),
                    2, true);

            fcShortEntryBox.setMinVal(0);
            fcShortEntryBox.setMaxVal(32);
            fcShortEntryBox.addConsumer(this);
        }

        LogUtilities.logExit(this, "getFcShortEntryBox()", "Exit");
        return fcShortEntryBox;
    }

    protected int getFcShortWaveAdapters() {
        String entry = getFcShortEntryBox().getText();
        int adapters = getIntValue(entry);
        return adapters;
    }

    /**
     * Parses the entry text, yielding 0 when it is not a number.
     */
    protected int getIntValue(String entry) {
        int adapters = 0;

        try {
            // Integer.parseInt also throws NumberFormatException for null, so null text yields 0
            // as well: "12" gives 12, "" gives 0, and "-3" gives -3 because signs are accepted.
            adapters = Integer.parseInt(entry);
        } catch (NumberFormatException e) {
        }
        return adapters;
    }

    protected WBoxLayout getLayout() {
        LogUtilities.logEntry(this, "getStepLayout()", "Enter");

        // Built once with a gap of 20, so create() and createControls() add to the same container.
        if (stepLayout == null) {
            stepLayout = new WBoxLayout("vertical");
            stepLayout.setGap(20);
        }

        LogUtilities.logExit(this, "getStepLayout()", "Exit");
        return stepLayout;
    }

    protected void setMessageIdAllAdaptorsRange(String s) {
        this.messageIdAllAdaptorsRange = s;
    }

    protected String getMessageIdAllAdaptorsRange() {

        return this.messageIdAllAdaptorsRange;
    }

    protected void setMessageIdFcAdaptors(String s) {
        this.messageIdFcAdaptors = s;
    }

    protected String getMessageIdFcAdaptors() {
        return this.messageIdFcAdaptors;
    }

    /**
     * With addErrorMessage false, only the result is computed and no messages change. Example with
     * a model maximum of 16: 1+0+0 = 1 is below 2 and fails; 10+4+4 = 18 is above 16 and fails;
     * 8+4+2 = 14 passes.
     */
    protected boolean checkAllAdaptorsRange(boolean addErrorMessage) {

        LogUtilities.logEntry(this, "checkAllAdaptorsRange()", "Enter");

        boolean valid = true;
        int maxAdapters = MAX_ADAPTERS;
        int totalAdapters = 0;

        try {
            maxAdapters = getModel().getMaxAdapters();
        } catch (ConsoleException e) {
            // On this path the stored range message id is left untouched, so an earlier range
            // message is not removed.
            addMessage(e);
            return false;
        }

        totalAdapters = getFcShortWaveAdapters() + getFcLongWaveAdapters() + getEsconAdapters();

        valid = (totalAdapters >= MIN_ADAPTERS && totalAdapters <= maxAdapters);

        // Remove previous error message if any
        if (addErrorMessage) {
            // Removing the earlier message by its stored id keeps at most one range message on the
            // page across repeated validations.
            removeMessage(this.getMessageIdAllAdaptorsRange());
            this.setMessageIdAllAdaptorsRange(null);

            if (!valid) {
                // Inserts are the minimum, then the maximum read from the model, in that order.
                String[] inserts = new String[2];

                inserts[0] = Integer.toString(MIN_ADAPTERS);
                inserts[1] = Integer.toString(maxAdapters);

                ConsoleMessage msg = new ConsoleMessage(
                        CfgMessageConstants.INVALID_PORT_QUANTITY_MESSAGE,
                        inserts);
                // The id returned by addMessage is kept so the next call can remove this message.
                this.setMessageIdAllAdaptorsRange(this.addMessage(msg,
                        this.getMessageIdAllAdaptorsRange()));
            }
        }

        LogUtilities.logExit(this, "checkAllAdaptorsRange()",
                "Exit, Valid = " + valid);

        return valid;
    }

    protected boolean checkFcAdaptors(boolean addErrorMessage) {

        LogUtilities.logEntry(this, "checkFcAdaptors()", "Enter");
        boolean valid = true;

        int fcLongAdaptors = getFcLongWaveAdapters();
        int fcShortAdaptors = getFcShortWaveAdapters();

        // Fails only when both FC counts are exactly 1: long 1 with short 1 fails, 1 with 0
        // passes, and 1 with 2 passes. The ESCON count plays no part.
        valid = !(fcLongAdaptors == 1 && fcShortAdaptors == 1);

        if (addErrorMessage) {

            // Same remove-then-re-add pattern as the range check, tracked through a separate id so
            // the two messages are replaced independently.
            removeMessage(this.getMessageIdFcAdaptors());
            this.setMessageIdFcAdaptors(null);

            if (!valid) {
                ConsoleMessage msg = new ConsoleMessage(
                        CfgMessageConstants.INVALID_FCW_PORT_QUANTITY_MESSAGE);
                this.setMessageIdFcAdaptors(this.addMessage(msg,
                        this.getMessageIdFcAdaptors()));
            }
        }

        LogUtilities.logExit(this, "checkFcAdaptors()", "Exit, Valid = "
                + valid);

        return valid;
    }

    protected void createControls() {
        LogUtilities.logEntry(this, "createControls()", "Enter");

        // The order of these adds sets the display order: short-wave, long-wave, then ESCON.
        getLayout().add(getFcShortEntryBox(), "left");

        getLayout().add(getFcLongEntryBox(), "left");

        getLayout().add(getEsconEntryBox(), "left");

        LogUtilities.logExit(this, "createControls()", "Exit");
    }

    protected void initControls() {
        LogUtilities.logEntry(this, "initControls()", "Enter");

        LogUtilities.logExit(this, "initControls()", "Exit");
    }

    protected void initEvents() {
        LogUtilities.logEntry(this, "initEvents()", "Enter");

        LogUtilities.logExit(this, "initEvents()", "Exit");
    }

    protected void initValidators() {
        LogUtilities.logEntry(this, "initValidators()", "Enter");

        LogUtilities.logExit(this, "initValidators()", "Exit");
    }

    /**
     * Initializes the error message member variables
     */
    protected void resetErrorMessages() {
        LogUtilities.logEntry(this, "resetErrorMessages", "Enter");

        // After every message is removed, both stored ids are set to null so that later checks do
        // not try to remove messages that are already gone.
        removeAllMessages();

        setMessageIdAllAdaptorsRange(null);
        setMessageIdFcAdaptors(null);

        LogUtilities.logExit(this, "resetErrorMessages", "Exit");
    }

    protected void resetErrorStatusControls() {
        LogUtilities.logEntry(this, "resetErrorStatusControls", "Enter");

        // Status 0 is applied to all three boxes, including the ESCON box while it is hidden.
        getFcShortEntryBox().setStatus(0);
        getFcLongEntryBox().setStatus(0);
        getEsconEntryBox().setStatus(0);

        LogUtilities.logExit(this, "resetErrorStatusControls", "Exit");
    }

    /**
     * Resets the error messages and the status of the entry controls
     */
    protected void resetMessagesAndControlStatus() {
        LogUtilities.logEntry(this, "resetMessagesAndControlStatus", "Enter");

        resetErrorMessages();
        resetErrorStatusControls();

        LogUtilities.logExit(this, "resetMessagesAndControlStatus", "Exit");
    }

    private ModifyEssUnitModel getModel() {

        LogUtilities.logEntry(this, "getModel()", "Enter");

        // getWizard casts the page to ModifyEssUnitWizard, so this step must be hosted on that
        // wizard or a ClassCastException follows.
        return this.getWizard().getModel();
    }

    private CrModEssUnitSpecifyAdapterStepBean getStepBean() {
        // The bean is fetched from the model once and cached, so refresh and finalize read and
        // write the same bean instance.
        if (stepBean == null) {
            LogUtilities.logEntry(this, "getStepBean()", "Enter");

            stepBean = getModel().getSpecifyAdapterStepBean();

            LogUtilities.logExit(this, "getStepBean()", "Exit");
        }

        return this.stepBean;
    }

    private ModifyEssUnitWizard getWizard() {

        LogUtilities.logEntry(this, "getWizard()", "Enter");

        return ((ModifyEssUnitWizard) this.getPage());
    }

    /**
     * Id of the currently shown range message, or null when none is shown; set only through the
     * accessors above.
     */
    String messageIdAllAdaptorsRange = null;

    /**
     * Id of the currently shown FC pair message, or null when none is shown.
     */
    String messageIdFcAdaptors = null;

    private CrModEssUnitSpecifyAdapterStepBean stepBean = null;

    private WBoxLayout stepLayout;

    private WNumberTextEntry esconEntryBox;

    private WNumberTextEntry fcLongEntryBox;

    private WNumberTextEntry fcShortEntryBox;

}
