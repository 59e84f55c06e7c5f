/*
 * Builds the HSM page of the preferences notebook and ties each of its controls to a named client
 * option. The constructor creates every component, reads the dialog's display-only flag, names the
 * tab, registers the seven status combo boxes as controllers and then lays the page out. Later,
 * loadOptionData registers each control under its option name, fills the page from the "HsmPanel"
 * options and locks it when display-only. reset clears the combo boxes' required and error marks
 * and runs that same load again.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBasePrefEditorDialog;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * A notebook page with three titled groups stacked in one contents panel: period settings, maximum
 * and minimum counts, and miscellaneous settings.
 */
public class Hsm extends NotebookPage implements DFcgNLSMsgs
{

    BorderLayout brlyHsmPreferences;
    UilTitledPanelBean jpnlContents;
    GridBagLayout lygrbContents;
    UilTitledPanelBean jpnlPeriodSettings;
    GridBagLayout lygrbPeriodSettings;
    /**
     * Wrappers for the period options. Each is given a label, a format type, a data model and an
     * option name in jbInit.
     */
    JStatusComboBox jscbSpaceUsage;
    JStatusComboBox jscbReconcileFileSystems;
    JStatusComboBox jscbKeepMigratedFiles;
    JLabel jlblOptionFormat;
    JComboBox jcmbOptionFormat;
    UilTitledPanelBean jpnlMaxMinSettings;
    GridBagLayout lygrbMinMaxSettings;
    /**
     * The minimum and maximum recall daemon boxes share one data model and one grid cell; their
     * insets place the maximum box below the minimum box.
     */
    JStatusComboBox jscbMinRecallDaemons;
    JStatusComboBox jscbMaxRecallDaemons;
    JStatusComboBox jscbMaxProcReconciliation;
    JStatusComboBox jscbMaxProcThresholdMigration;
    UilTitledPanelBean jpnlMiscellaneous;
    GridBagLayout lygrbMiscellaneous;
    JCheckBox jckbDisplayMessages;
    JCheckBox jckbRestoreToStubFiles;

    /**
     * Components are created before setStatusControllers and jbInit because both methods use these
     * fields, and any field not yet assigned would still be null.
     */
    public Hsm(DBasePrefEditorDialog dbaseprefeditordialog)
    {
        super(dbaseprefeditordialog);
        brlyHsmPreferences = new BorderLayout();
        jpnlContents = new UilTitledPanelBean();
        lygrbContents = new GridBagLayout();
        jpnlPeriodSettings = new UilTitledPanelBean();
        lygrbPeriodSettings = new GridBagLayout();
        jscbSpaceUsage = new JStatusComboBox();
        jscbReconcileFileSystems = new JStatusComboBox();
        jscbKeepMigratedFiles = new JStatusComboBox();
        jlblOptionFormat = new JLabel();
        jcmbOptionFormat = new JComboBox(DscrIOptionsFormat.optionsFormat);
        jpnlMaxMinSettings = new UilTitledPanelBean();
        lygrbMinMaxSettings = new GridBagLayout();
        jscbMinRecallDaemons = new JStatusComboBox();
        jscbMaxRecallDaemons = new JStatusComboBox();
        jscbMaxProcReconciliation = new JStatusComboBox();
        jscbMaxProcThresholdMigration = new JStatusComboBox();
        jpnlMiscellaneous = new UilTitledPanelBean();
        lygrbMiscellaneous = new GridBagLayout();
        jckbDisplayMessages = new JCheckBox();
        jckbRestoreToStubFiles = new JCheckBox();
        // Must be set before jbInit runs, because jbInit reads it to decide whether mnemonics are
        // assigned.
        p_bDisplayOnly = dbaseprefeditordialog.isDisplayOnly();
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf((new StringBuffer()).append("Entering ").append(p_sClassName).append(".Hsm(").append(dbaseprefeditordialog.getClassName()).append(")").toString());
        setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE));
        setHelpFor(this, DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE, DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE_FDA_DESC);
        // Adds the status combo boxes to the inherited controller list; this is only correct after
        // the fields above have been created.
        setStatusControllers();
        // A failure in jbInit is not rethrown, so construction still completes with whatever
        // layout was done before the exception.
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            // The exception is reported only when this trace flag is on; otherwise nothing records
            // it.
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            {
                // The stack trace is printed into a byte buffer so it can be sent through trPrintf
                // as a single message; trim removes the trailing line break.
                ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                exception.printStackTrace(new PrintStream(bytearrayoutputstream));
                DFcgTrace.trPrintf((new StringBuffer()).append(p_sClassName).append(".Hsm(").append(dbaseprefeditordialog.getClassName()).append(")").append("Exception: ").append(exception.toString()).append("\n").append(bytearrayoutputstream.toString().trim()).toString());
            }
        }
    }

    /**
     * Sets up titles, data models and option names, attaches listeners and places every control
     * with GridBagConstraints. Anchor 17 is WEST, 18 is NORTHWEST, fill 2 is HORIZONTAL and fill 0
     * is NONE.
     */
    private void jbInit()
        throws Exception
    {
        setLayout(brlyHsmPreferences);
        jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_PREF));
        jpnlContents.setLayout(lygrbContents);
        jpnlPeriodSettings.setTitleStyle(1);
        jpnlPeriodSettings.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_PERIOD));
        jpnlPeriodSettings.setLayout(lygrbPeriodSettings);
        jscbSpaceUsage.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_CHECK_THRESHOLDS));
        // Format type 1 boxes are given a format model list (time or days). Format type 2 boxes
        // below are given a fixed format text instead.
        jscbSpaceUsage.setFormatType(1);
        jscbSpaceUsage.setFormatModel(DscrIOptionsFormat.timeFormat2);
        jscbSpaceUsage.setDataModel(DscrIOptionsFormat.spaceUsageInterval);
        jscbSpaceUsage.setPanel(this);
        // This option name must match the one passed to addOptionGui for the same data component
        // in createOptionGui. The same holds for every setOptionName call here.
        jscbSpaceUsage.setOptionName("CheckUsageInterval");
        jscbReconcileFileSystems.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_RECONCILE_INTERVAL));
        jscbReconcileFileSystems.setFormatType(1);
        jscbReconcileFileSystems.setFormatModel(DscrIOptionsFormat.timeFormat1);
        jscbReconcileFileSystems.setDataModel(DscrIOptionsFormat.reconcileInterval);
        jscbReconcileFileSystems.setPanel(this);
        jscbReconcileFileSystems.setOptionName("ReconcileInterval");
        jscbKeepMigratedFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_MIGFILE_EXP));
        jscbKeepMigratedFiles.setFormatType(1);
        jscbKeepMigratedFiles.setFormatModel(DscrIOptionsFormat.daysFormat);
        jscbKeepMigratedFiles.setDataModel(DscrIOptionsFormat.days);
        jscbKeepMigratedFiles.setPanel(this);
        jscbKeepMigratedFiles.setOptionName("KeepFileDuration");
        jpnlMaxMinSettings.setTitleStyle(1);
        jpnlMaxMinSettings.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_MAX_MIN));
        jpnlMaxMinSettings.setLayout(lygrbMinMaxSettings);
        jscbMinRecallDaemons.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_NUMBER_RECALL_DAEMONS));
        jscbMinRecallDaemons.setFormatType(2);
        jscbMinRecallDaemons.setDataModel(DscrIOptionsFormat.recallDaemon);
        jscbMinRecallDaemons.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_MINIMUM));
        jscbMinRecallDaemons.setPanel(this);
        jscbMinRecallDaemons.setOptionName("MinDaemons");
        jscbMaxRecallDaemons.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_NUMBER_RECALL_DAEMONS));
        // Uses the same label text as the minimum box but hides its format label, so the two
        // appear as one labelled pair with Minimum and Maximum texts.
        jscbMaxRecallDaemons.setFormatLabelVisible(false);
        jscbMaxRecallDaemons.setFormatType(2);
        jscbMaxRecallDaemons.setDataModel(DscrIOptionsFormat.recallDaemon);
        jscbMaxRecallDaemons.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_MAXIMUM));
        jscbMaxRecallDaemons.setPanel(this);
        jscbMaxRecallDaemons.setOptionName("MaxDaemons");
        jscbMaxProcReconciliation.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_NUM_RECONCILE_PROC));
        jscbMaxProcReconciliation.setFormatType(2);
        jscbMaxProcReconciliation.setDataModel(DscrIOptionsFormat.maxReconcileProcess);
        jscbMaxProcReconciliation.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_MAXIMUM));
        jscbMaxProcReconciliation.setPanel(this);
        jscbMaxProcReconciliation.setOptionName("ReconcileProcesses");
        jscbMaxProcThresholdMigration.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_NUM_MIG_THRESHOLD_PROC));
        jscbMaxProcThresholdMigration.setFormatType(2);
        jscbMaxProcThresholdMigration.setDataModel(DscrIOptionsFormat.maxThresholdMigrationProcess);
        jscbMaxProcThresholdMigration.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_MAXIMUM));
        jscbMaxProcThresholdMigration.setPanel(this);
        jscbMaxProcThresholdMigration.setOptionName("MigrationProcesses");
        jpnlMiscellaneous.setTitleStyle(1);
        jpnlMiscellaneous.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERR_MISCELLANEOUS));
        jpnlMiscellaneous.setLayout(lygrbMiscellaneous);
        jlblOptionFormat.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_OPTION_FORMAT));
        jcmbOptionFormat.setPreferredSize(new Dimension(200, 22));
        // Any change of the selected format reports "OptionFormat" to the inherited update method.
        jcmbOptionFormat.addItemListener(new ItemListener() {

            @Override
			public void itemStateChanged(ItemEvent itemevent)
            {
                update("OptionFormat");
            }

        });
        jckbDisplayMessages.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_KERNEL_MSG));
        // The item listener also fires on programmatic setSelected calls that change the state,
        // which the action listener does not.
        jckbDisplayMessages.addItemListener(new ItemListener() {

            @Override
			public void itemStateChanged(ItemEvent itemevent)
            {
                update("DisplayKernelMessages");
            }

        });
        // A user click fires both the item and the action listener, so
        // update("DisplayKernelMessages") runs twice for one click.
        jckbDisplayMessages.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent actionevent)
            {
                update("DisplayKernelMessages");
            }

        });
        jckbRestoreToStubFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_RESTORE_MIGSTATE));
        jckbRestoreToStubFiles.addItemListener(new ItemListener() {

            @Override
			public void itemStateChanged(ItemEvent itemevent)
            {
                update("RestoreToStubfiles");
            }

        });
        // Follows the same pattern as the kernel-message box: one click calls
        // update("RestoreToStubfiles") twice.
        jckbRestoreToStubFiles.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent actionevent)
            {
                update("RestoreToStubfiles");
            }

        });
        // Period rows are at gridy 0, 1 and 2. The reconcile box in the last row anchors NORTHWEST
        // rather than WEST.
        jpnlPeriodSettings.add(jscbSpaceUsage, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 10, 0, 10), 0, 0));
        jpnlPeriodSettings.add(jscbKeepMigratedFiles, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 10, 0, 10), 0, 0));
        jpnlPeriodSettings.add(jscbReconcileFileSystems, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 10, 0, 10), 0, 0));
        // The contents panel orders its groups by gridy, not by the order of the add calls.
        // Max/min settings go in row 1 here, and the period group added later still lands in row
        // 0.
        jpnlContents.add(jpnlMaxMinSettings, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 17, 2, new Insets(5, 0, 0, 20), 0, 0));
        jpnlMaxMinSettings.add(jscbMaxProcReconciliation, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(2, 10, 0, 10), 0, 0));
        jpnlMaxMinSettings.add(jscbMaxProcThresholdMigration, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 10, 0, 10), 0, 0));
        // Shares gridy 2 with the maximum box. A bottom inset of 27 pushes this box toward the top
        // of the cell, and the maximum box's top inset of 28 pushes that box toward the bottom, so
        // they stack.
        jpnlMaxMinSettings.add(jscbMinRecallDaemons, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 10, 27, 10), 0, 0));
        jpnlMaxMinSettings.add(jscbMaxRecallDaemons, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(28, 10, 0, 10), 0, 0));
        jpnlContents.add(jpnlPeriodSettings, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 17, 2, new Insets(0, 0, 0, 20), 0, 0));
        jpnlMiscellaneous.add(jlblOptionFormat, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 10, 0, 10), 0, 0));
        // Fill NONE keeps the combo box at its 200 by 22 preferred size instead of stretching to
        // the column width.
        jpnlMiscellaneous.add(jcmbOptionFormat, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 0, new Insets(2, 10, 0, 0), 0, 0));
        // An ipady of -3 makes the checkbox 3 pixels shorter than its preferred height.
        jpnlMiscellaneous.add(jckbDisplayMessages, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(5, 10, 0, 10), 0, -3));
        jpnlMiscellaneous.add(jckbRestoreToStubFiles, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 10, 0, 10), 0, -3));
        jpnlContents.add(jpnlMiscellaneous, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, 17, 2, new Insets(5, 0, 0, 20), 0, 0));
        // Adding at BorderLayout NORTH keeps the contents at their preferred height at the top of
        // the page.
        add(jpnlContents, "North");
        // Mnemonics are skipped for display-only pages and when the inherited check reports no
        // mnemonic support.
        if(!p_bDisplayOnly && isMnemonicSupportAvailable())
            setMnemonic();
    }

    /**
     * Takes a mnemonic for each label from getAvailableMnemonic, based on that label's text. The
     * maximum recall daemon box gets none; it shares its label text with the minimum box.
     */
    public void setMnemonic()
    {
        jlblOptionFormat.setDisplayedMnemonic(getAvailableMnemonic(jlblOptionFormat.getText()));
        jscbSpaceUsage.setMnemonic(getAvailableMnemonic(jscbSpaceUsage.getText()));
        jscbReconcileFileSystems.setMnemonic(getAvailableMnemonic(jscbReconcileFileSystems.getText()));
        jscbKeepMigratedFiles.setMnemonic(getAvailableMnemonic(jscbKeepMigratedFiles.getText()));
        jscbMinRecallDaemons.setMnemonic(getAvailableMnemonic(jscbMinRecallDaemons.getText()));
        jscbMaxProcReconciliation.setMnemonic(getAvailableMnemonic(jscbMaxProcReconciliation.getText()));
        jscbMaxProcThresholdMigration.setMnemonic(getAvailableMnemonic(jscbMaxProcThresholdMigration.getText()));
        jckbDisplayMessages.setMnemonic(getAvailableMnemonic(jckbDisplayMessages.getText()));
        jckbRestoreToStubFiles.setMnemonic(getAvailableMnemonic(jckbRestoreToStubFiles.getText()));
    }

    /**
     * Controls must be registered by createOptionGui before the "HsmPanel" load can fill them.
     * Locking runs after the load, and the changed flag is cleared afterwards so that changes
     * raised while loading are not left set.
     */
    @Override
	public void loadOptionData()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf((new StringBuffer()).append("Entering ").append(p_sClassName).append(".loadOptionData()").toString());
        createOptionGui();
        loadOptionData("HsmPanel");
        disableIfDisplayOnly();
        setOptionsChanged(false);
        // Reads visibility only after the load has run. The miscellaneous group is hidden when
        // none of its three controls is visible.
        jpnlMiscellaneous.setVisible(jcmbOptionFormat.isVisible() || jckbDisplayMessages.isVisible() || jckbRestoreToStubFiles.isVisible());
        // The wrapper follows its own data component, so the label and format parts are hidden
        // whenever the inner box is hidden.
        jscbKeepMigratedFiles.setVisible(jscbKeepMigratedFiles.getDataComponent().isVisible());
    }

    /**
     * Registers each control under its option name together with its label and help message ids.
     * The option-format combo box and the two checkboxes are their own data components, so they
     * are passed directly.
     */
    private void createOptionGui()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf((new StringBuffer()).append("Entering ").append(p_sClassName).append(".createOptionGui()").toString());
        addOptionGui(jscbSpaceUsage.getDataComponent(), "CheckUsageInterval", DFcgNLSMsgs.DSI_PREFERH_CHECK_THRESHOLDS, DFcgNLSMsgs.DSI_PREFERH_CHECK_THRESHOLDS_FDA_DESC);
        addOptionGui(jscbReconcileFileSystems.getDataComponent(), "ReconcileInterval", DFcgNLSMsgs.DSI_PREFERH_RECONCILE_INTERVAL, DFcgNLSMsgs.DSI_PREFERH_RECONCILE_INTERVAL_FDA_DESC);
        addOptionGui(jscbKeepMigratedFiles.getDataComponent(), "KeepFileDuration", DFcgNLSMsgs.DSI_PREFERH_MIGFILE_EXP, DFcgNLSMsgs.DSI_PREFERH_MIGFILE_EXP_FDA_DESC);
        addOptionGui(jscbMinRecallDaemons.getDataComponent(), "MinDaemons", DFcgNLSMsgs.DSI_GENERIC_MINIMUM, DFcgNLSMsgs.DSI_PREFERH_MIN_RECALL_DAEMONS_FDA_DESC);
        addOptionGui(jscbMaxRecallDaemons.getDataComponent(), "MaxDaemons", DFcgNLSMsgs.DSI_GENERIC_MAXIMUM, DFcgNLSMsgs.DSI_PREFERH_MAX_RECALL_DAEMONS_FDA_DESC);
        addOptionGui(jscbMaxProcReconciliation.getDataComponent(), "ReconcileProcesses", DFcgNLSMsgs.DSI_PREFERH_NUM_RECONCILE_PROC, DFcgNLSMsgs.DSI_PREFERH_MAX_RECONCILE_PROC_FDA_DESC);
        addOptionGui(jscbMaxProcThresholdMigration.getDataComponent(), "MigrationProcesses", DFcgNLSMsgs.DSI_PREFERH_NUM_MIG_THRESHOLD_PROC, DFcgNLSMsgs.DSI_PREFERH_MAX_THRESHOLD_PROC_FDA_DESC);
        addOptionGui(jcmbOptionFormat, "OptionFormat", DFcgNLSMsgs.DSI_PREFERH_OPTION_FORMAT, DFcgNLSMsgs.DSI_PREFERH_OPTION_FORMAT_FDA_DESC);
        addOptionGui(jckbDisplayMessages, "DisplayKernelMessages", DFcgNLSMsgs.DSI_PREFERH_KERNEL_MSG, DFcgNLSMsgs.DSI_PREFERH_KERNEL_MSG_FDA_DESC);
        addOptionGui(jckbRestoreToStubFiles, "RestoreToStubfiles", DFcgNLSMsgs.DSI_PREFERH_RESTORE_MIGSTATE, DFcgNLSMsgs.DSI_PREFERH_RESTORE_MIGSTATE_FDA_DESC);
        // Gives the option-format combo box its own help entry, matching the one passed to
        // addOptionGui just above.
        setHelpFor(jcmbOptionFormat, DFcgNLSMsgs.DSI_PREFERH_OPTION_FORMAT, DFcgNLSMsgs.DSI_PREFERH_OPTION_FORMAT_FDA_DESC);
    }

    /**
     * Runs the inherited reset first, then clears the required and error marks on all seven status
     * combo boxes. It then repeats the full load path, including createOptionGui and the
     * visibility checks.
     */
    @Override
	public void reset()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf((new StringBuffer()).append("Entering ").append(p_sClassName).append(".reset()").toString());
        super.reset();
        jscbSpaceUsage.setRequired(false);
        jscbSpaceUsage.setError(false);
        jscbReconcileFileSystems.setRequired(false);
        jscbReconcileFileSystems.setError(false);
        jscbKeepMigratedFiles.setRequired(false);
        jscbKeepMigratedFiles.setError(false);
        jscbMinRecallDaemons.setRequired(false);
        jscbMinRecallDaemons.setError(false);
        jscbMaxRecallDaemons.setRequired(false);
        jscbMaxRecallDaemons.setError(false);
        jscbMaxProcReconciliation.setRequired(false);
        jscbMaxProcReconciliation.setError(false);
        jscbMaxProcThresholdMigration.setRequired(false);
        jscbMaxProcThresholdMigration.setError(false);
        loadOptionData();
    }

    /**
     * Adds only the seven JStatusComboBox fields; the option-format combo box and the two
     * checkboxes are not controllers. The constructor calls this before jbInit.
     */
    @Override
	public void setStatusControllers()
    {
        p_vControllers.add(jscbSpaceUsage);
        p_vControllers.add(jscbReconcileFileSystems);
        p_vControllers.add(jscbKeepMigratedFiles);
        p_vControllers.add(jscbMinRecallDaemons);
        p_vControllers.add(jscbMaxRecallDaemons);
        p_vControllers.add(jscbMaxProcReconciliation);
        p_vControllers.add(jscbMaxProcThresholdMigration);
    }

    /**
     * For each status combo box, both disables the box and makes its text editor non-editable, so
     * no value can be typed or selected while the page is display-only. Plain controls are only
     * disabled.
     */
    @Override
	void disableIfDisplayOnly()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf((new StringBuffer()).append("Entering ").append(p_sClassName).append(".disableIfDisplayOnly()").toString());
        jscbSpaceUsage.getDataComponent().setEnabled(!p_bDisplayOnly);
        jscbSpaceUsage.getDataComponent().getTextEditor().setEditable(!p_bDisplayOnly);
        jscbReconcileFileSystems.getDataComponent().setEnabled(!p_bDisplayOnly);
        jscbReconcileFileSystems.getDataComponent().getTextEditor().setEditable(!p_bDisplayOnly);
        jscbKeepMigratedFiles.getDataComponent().setEnabled(!p_bDisplayOnly);
        jscbKeepMigratedFiles.getDataComponent().getTextEditor().setEditable(!p_bDisplayOnly);
        jscbMinRecallDaemons.getDataComponent().setEnabled(!p_bDisplayOnly);
        jscbMinRecallDaemons.getDataComponent().getTextEditor().setEditable(!p_bDisplayOnly);
        jscbMaxRecallDaemons.getDataComponent().setEnabled(!p_bDisplayOnly);
        jscbMaxRecallDaemons.getDataComponent().getTextEditor().setEditable(!p_bDisplayOnly);
        jscbMaxProcReconciliation.getDataComponent().setEnabled(!p_bDisplayOnly);
        jscbMaxProcReconciliation.getDataComponent().getTextEditor().setEditable(!p_bDisplayOnly);
        jscbMaxProcThresholdMigration.getDataComponent().setEnabled(!p_bDisplayOnly);
        jscbMaxProcThresholdMigration.getDataComponent().getTextEditor().setEditable(!p_bDisplayOnly);
        jcmbOptionFormat.setEnabled(!p_bDisplayOnly);
        jckbDisplayMessages.setEnabled(!p_bDisplayOnly);
        jckbRestoreToStubFiles.setEnabled(!p_bDisplayOnly);
    }

}
