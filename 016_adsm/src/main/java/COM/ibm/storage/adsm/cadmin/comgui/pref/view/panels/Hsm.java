/*
 * Builds the HSM preferences page of the preference editor and binds its controls to named client
 * options. The page has two layouts, chosen by the same test in the constructor, init and
 * createOptionGui. When the editor supports the HsmForWindows feature and is not the space
 * management console, only the Windows backup-archive and restore checkboxes are laid out and
 * registered; otherwise the period, maximum/minimum and miscellaneous groups are. The constructor
 * registers the seven status combos for validation and then builds the GUI, while loadOptionData
 * later registers each control under its option name, fills in values, applies display-only
 * locking and clears the changed flag. Every control listener reports its option name through
 * update.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBasePrefEditorDialog;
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
 * p_BasePrefEditor, p_bDisplayOnly, p_vControllers, update, addOptionGui and the load helpers used
 * below are inherited from NotebookPage or its ancestors.
 */
public class Hsm extends NotebookPage
{
  /**
   * Outer titled panel. init gives it a one-column GridBagLayout whose rows 0 to 4 hold the group
   * panels, then places it at the top of the page.
   */
  UilTitledPanelBean  jpnlContents                 = new UilTitledPanelBean();
  UilTitledPanelBean  jpnlPeriodSettings           = new UilTitledPanelBean();
  /**
   * Status combos carry their own label, unit text and data model. These seven are also the
   * validation controllers, and reset clears their required and error flags.
   */
  JStatusComboBox     jscbSpaceUsage               = new JStatusComboBox();
  JStatusComboBox     jscbReconcileFileSystems     = new JStatusComboBox();
  JStatusComboBox     jscbKeepMigratedFiles        = new JStatusComboBox();
  JLabel              jlblOptionFormat             = new JLabel();
  /**
   * Its items come from optionsFormat when the field is created, and each selection change is
   * reported as the OptionFormat option.
   */
  JComboBox           jcmbOptionFormat             = new JComboBox(optionsFormat);
  UilTitledPanelBean  jpnlMaxMinSettings           = new UilTitledPanelBean();
  /**
   * The minimum and maximum recall daemon combos share the recallDaemon model and the same label
   * text, and are laid out in one grid cell.
   */
  JStatusComboBox     jscbMinRecallDaemons         = new JStatusComboBox();
  JStatusComboBox     jscbMaxRecallDaemons         = new JStatusComboBox();
  JStatusComboBox     jscbMaxProcReconciliation    = new JStatusComboBox();
  JStatusComboBox     jscbMaxProcThresholdMigration = new JStatusComboBox();
  UilTitledPanelBean  jpnlMiscellaneous            = new UilTitledPanelBean();
  JCheckBox           jckbDisplayMessages          = new JCheckBox();
  JCheckBox           jckbRestoreToStubFiles       = new JCheckBox();
  /**
   * Used only in the HsmForWindows layout, together with the three checkboxes below it.
   */
  UilTitledPanelBean  jpnlHsmWinBASettings         = new UilTitledPanelBean();
  JCheckBox           jckbSkipMigratedFiles        = new JCheckBox();
  UilTitledPanelBean  jpnlHsmWinRestoreSettings    = new UilTitledPanelBean();
  JCheckBox           jckbRestoreAsMigrated        = new JCheckBox();
  JCheckBox           jckbRestoreResident          = new JCheckBox();

  public Hsm(DBasePrefEditorDialog basePrefEditor)
  {
    super(basePrefEditor);
    // Captured before init runs, because init reads it to decide whether to assign mnemonics.
    p_bDisplayOnly = basePrefEditor.isDisplayOnly();

    // FW Trace
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".Hsm(" + basePrefEditor.getClassName() + ")");
    }

    // set panel title
    if (p_BasePrefEditor.isFeatureSupported("HsmForWindows") && !p_BasePrefEditor.isSpaceManConsole())
    	setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_FOR_WINDOWS));
    else
    	setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE));
    	
    // set panel help
    setHelpFor(this, DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE, DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE_FDA_DESC);

    // initialize the status controllers
    setStatusControllers();
    // Validation controllers are registered before the GUI is built. An exception from init is
    // caught here and is reported only when the GUI preference trace flag is on; in every case the
    // constructor returns normally.
    try {
      init();
    } catch (Exception e) {
      // FW Trace
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
        // The stack trace is written into a string so that it can go through the trace facility
        // together with the exception text.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(baos));
        DFcgTrace.trPrintf(p_sClassName + ".Hsm(" + basePrefEditor.getClassName() + ")" + "Exception: " + e.toString() + "\n" + baos.toString().trim());
      }
    }
  }

  /**
   * Initializes the Gui components.
   */
  private void init() throws Exception
  {
    setLayout(new BorderLayout());

     // set panels title
    if (p_BasePrefEditor.isFeatureSupported("HsmForWindows") && !p_BasePrefEditor.isSpaceManConsole()) {
    	 jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_FOR_WINDOWS_TITLE));
    } else {
    	 jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_PREF));
    }
    
    jpnlContents.setLayout(new GridBagLayout());
    jpnlContents.setTitleFont(TASK_HELP_LABEL_FONT);

    jpnlPeriodSettings.setTitleStyle(1);
    jpnlPeriodSettings.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_PERIOD));
    jpnlPeriodSettings.setLayout(new GridBagLayout());
    jpnlPeriodSettings.setTitleFont(TASK_HELP_LABEL_FONT);

    // --- General Panel: Period Settings ---
    jscbSpaceUsage.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_CHECK_THRESHOLDS));
    // Each combo gets display text, a unit label, its data model, this page as owner and the
    // option name it edits. These option names match the ones later passed to addOptionGui for the
    // same controls.
    jscbSpaceUsage.setFormatType(2);
    jscbSpaceUsage.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_MINUTES));
    jscbSpaceUsage.setDataModel(spaceUsageInterval);
    jscbSpaceUsage.setPanel(this);
    jscbSpaceUsage.setOptionName("CheckUsageInterval");
    jscbReconcileFileSystems.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_RECONCILE_INTERVAL));
    jscbReconcileFileSystems.setFormatType(2);
    jscbReconcileFileSystems.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERS_HOURS));
    jscbReconcileFileSystems.setDataModel(reconcileInterval);
    jscbReconcileFileSystems.setPanel(this);
    jscbReconcileFileSystems.setOptionName("ReconcileInterval");
    jscbKeepMigratedFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_MIGFILE_EXP));
    jscbKeepMigratedFiles.setFormatType(2);
    jscbKeepMigratedFiles.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_DAYS));
    jscbKeepMigratedFiles.setDataModel(days);
    jscbKeepMigratedFiles.setPanel(this);
    jscbKeepMigratedFiles.setOptionName("KeepFileDuration");
    // --- General Panel: Maximum and Minimum Settings ---
    jpnlMaxMinSettings.setTitleStyle(1);
    jpnlMaxMinSettings.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_MAX_MIN));
    jpnlMaxMinSettings.setLayout(new GridBagLayout());
    jpnlMaxMinSettings.setTitleFont(TASK_HELP_LABEL_FONT);
    jscbMinRecallDaemons.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_NUMBER_RECALL_DAEMONS));
    jscbMinRecallDaemons.setFormatType(2);
    jscbMinRecallDaemons.setDataModel(recallDaemon);
    jscbMinRecallDaemons.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_MINIMUM));
    jscbMinRecallDaemons.setPanel(this);
    jscbMinRecallDaemons.setOptionName("MinDaemons");
    jscbMaxRecallDaemons.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_NUMBER_RECALL_DAEMONS));
    // Only the maximum combo hides its format label. It shares its main text and the recallDaemon
    // model with the minimum combo drawn just above it.
    jscbMaxRecallDaemons.setFormatLabelVisible(false);
    jscbMaxRecallDaemons.setFormatType(2);
    jscbMaxRecallDaemons.setDataModel(recallDaemon);
    jscbMaxRecallDaemons.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_MAXIMUM));
    jscbMaxRecallDaemons.setPanel(this);
    jscbMaxRecallDaemons.setOptionName("MaxDaemons");
    jscbMaxProcReconciliation.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_NUM_RECONCILE_PROC));
    jscbMaxProcReconciliation.setFormatType(2);
    jscbMaxProcReconciliation.setDataModel(maxReconcileProcess);
    jscbMaxProcReconciliation.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_MAXIMUM));
    jscbMaxProcReconciliation.setPanel(this);
    jscbMaxProcReconciliation.setOptionName("ReconcileProcesses");
    jscbMaxProcThresholdMigration.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_NUM_MIG_THRESHOLD_PROC));
    jscbMaxProcThresholdMigration.setFormatType(2);
    jscbMaxProcThresholdMigration.setDataModel(maxThresholdMigrationProcess);
    jscbMaxProcThresholdMigration.setFormatText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_MAXIMUM));
    jscbMaxProcThresholdMigration.setPanel(this);
    jscbMaxProcThresholdMigration.setOptionName("MigrationProcesses");

    // --- HSM miscellaneous panel ---   
    jpnlMiscellaneous.setTitleStyle(1);
    jpnlMiscellaneous.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERR_MISCELLANEOUS));
    jpnlMiscellaneous.setLayout(new GridBagLayout());
    jpnlMiscellaneous.setTitleFont(TASK_HELP_LABEL_FONT);
    jlblOptionFormat.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_OPTION_FORMAT));
    // Fixed preferred size. Its grid fill is 0 (NONE), so it keeps 200 by 22 instead of stretching
    // with the column.
    jcmbOptionFormat.setPreferredSize(new Dimension(200, 22));
    jcmbOptionFormat.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          update("OptionFormat");
        }
      });
    jckbDisplayMessages.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_KERNEL_MSG));
    jckbDisplayMessages.setOpaque(false);
    // A user click on a checkbox fires both an ItemEvent and an ActionEvent, so update receives
    // the same option name from both listeners. A programmatic setSelected fires only the
    // ItemEvent.
    jckbDisplayMessages.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent e)
      {
        update("DisplayKernelMessages");
      }
    });
    jckbDisplayMessages.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e)
      {
        update("DisplayKernelMessages");
      }
    });
    jckbRestoreToStubFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_RESTORE_MIGSTATE));
    jckbRestoreToStubFiles.setOpaque(false);
    jckbRestoreToStubFiles.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent e)
    {
      update("RestoreToStubfiles");
    }
  });
    jckbRestoreToStubFiles.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e)
      {
        update("RestoreToStubfiles");
      }
    });
    
    // TODO: change the add() of jpnlMiscellaneous if you need to add more components !
    

    // --- HSM WINDOWS : BACKUPARCHIVE ---
    jpnlHsmWinBASettings.setTitleStyle(1);
    jpnlHsmWinBASettings.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERB_BACKUP_ARCHIVE_SETTINGS));
    jpnlHsmWinBASettings.setLayout(new GridBagLayout());
    jpnlHsmWinBASettings.setTitleFont(TASK_HELP_LABEL_FONT);
    
    jckbSkipMigratedFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERB_SKIP_MIGRATED));
    jckbSkipMigratedFiles.setOpaque(false);
    jckbSkipMigratedFiles.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent e)
    {
      update("SkipMigrated");
    }
  });
    jckbSkipMigratedFiles.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e)
      {
        update("SkipMigrated");
      }
    });
    
 // --- HSM WINDOWS : RESTORE SETTINGS ---
    jpnlHsmWinRestoreSettings.setTitleStyle(1);
    jpnlHsmWinRestoreSettings.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERR_MIGRATED_FILES));
    jpnlHsmWinRestoreSettings.setLayout(new GridBagLayout());
    jpnlHsmWinRestoreSettings.setTitleFont(TASK_HELP_LABEL_FONT);
    
    jckbRestoreAsMigrated.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERR_MIGSTATE));
    jckbRestoreAsMigrated.setOpaque(false);
    jckbRestoreAsMigrated.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent e)
    {
      // Keeps the stub-access checkbox enabled only while restore-as-migrated is checked. Because
      // this runs on the ItemEvent, it also follows programmatic setSelected calls, not only
      // clicks.
      jckbRestoreResident.setEnabled(jckbRestoreAsMigrated.isSelected());
      update("RestoreMigState");
    }
     });
    jckbRestoreAsMigrated.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e)
      {
        update("RestoreMigState");
      }
    });
    
    jckbRestoreResident.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERR_CHECK_STUB_ACCESS));
    jckbRestoreResident.setOpaque(false);
    jckbRestoreResident.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent e)
    {
      update("RestoreCheckStubAccess");
    }
  });
    jckbRestoreResident.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e)
      {
        update("RestoreCheckStubAccess");
      }
    });

    // Same condition as the tab title. The Windows layout puts its two groups at rows 3 and 4 and
    // leaves rows 0 to 2 empty, while the other layout fills rows 0 to 2. Anchors 17 and 18 are
    // GridBagConstraints.WEST and NORTHWEST, and fill 2 is HORIZONTAL.
    if (p_BasePrefEditor.isFeatureSupported("HsmForWindows") && !p_BasePrefEditor.isSpaceManConsole()) {
    	jpnlHsmWinBASettings.add(jckbSkipMigratedFiles, new GridBagConstraints(0, 0, 1, 1, 1, 0.0D, 17, 2, new Insets(0,10,0,10), 0, 0));
    jpnlContents.add(jpnlHsmWinBASettings,          new GridBagConstraints(0, 3, 1, 1, 1.0D, 1.0D, 17, 2, new Insets(5, 0, 0, 20), 0, 0));
    
     jpnlHsmWinRestoreSettings.add(jckbRestoreAsMigrated,       new GridBagConstraints(0, 0, 1, 1, 1, 0.0D, 17, 2, new Insets(0,10,0,10), 0, 0));
    // The left inset of 30, against 10 for the row above, indents the stub-access checkbox under
    // restore-as-migrated, the checkbox it depends on.
    jpnlHsmWinRestoreSettings.add(jckbRestoreResident,         new GridBagConstraints(0, 1, 1, 1, 1, 0.0D, 17, 2, new Insets(1,30,0,10), 0, 0));
    jpnlContents.add(jpnlHsmWinRestoreSettings,       new GridBagConstraints(0, 4, 1, 1, 1.0D, 1.0D, 17, 2, new Insets(5, 0, 0, 20), 0, 0));
    } else {
    	jpnlPeriodSettings.add(jscbSpaceUsage, new GridBagConstraints(0, 0, 1, 1, 1, 0.0D, 17, 2, new Insets(0,10,0,10), 0, 0));
	    jpnlPeriodSettings.add(jscbKeepMigratedFiles, new GridBagConstraints(0, 1, 1, 1, 1, 0.0D, 17, 2, new Insets(0,10,0,10), 0, 0));
	    jpnlPeriodSettings.add(jscbReconcileFileSystems, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0,10,0,10), 0, 0));
	    jpnlContents.add(jpnlMaxMinSettings, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 17, 2, new Insets(5, 0, 0, 20), 0, 0));
	    jpnlMaxMinSettings.add(jscbMaxProcReconciliation, new GridBagConstraints(0, 0, 1, 1, 1, 0.0D, 17, 2, new Insets(2,10,0,10), 0, 0));
	    jpnlMaxMinSettings.add(jscbMaxProcThresholdMigration, new GridBagConstraints(0, 1, 1, 1, 1, 0.0D, 17, 2, new Insets(0,10,0,10), 0, 0));
	    // Both recall daemon combos sit at gridy 2. The minimum's bottom inset of 27 and the
	    // maximum's top inset of 28 stack them inside that one cell, so a change to either inset
	    // or to this row's layout has to keep them apart.
	    jpnlMaxMinSettings.add(jscbMinRecallDaemons, new GridBagConstraints(0, 2, 1, 1, 1, 0.0D, 17, 2, new Insets(0,10,27,10), 0, 0));
	    jpnlMaxMinSettings.add(jscbMaxRecallDaemons, new GridBagConstraints(0, 2, 1, 1, 1, 0.0D, 17, 2, new Insets(28,10,0,10), 0, 0));
	    jpnlContents.add(jpnlPeriodSettings, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 17, 2, new Insets(0, 0, 0, 20), 0, 0));
	    jpnlMiscellaneous.add(jlblOptionFormat, new GridBagConstraints(0, 0, 1, 1, 1, 0.0D, 17, 2, new Insets(0, 10, 0, 10), 0, 0));
	    jpnlMiscellaneous.add(jcmbOptionFormat, new GridBagConstraints(0, 1, 1, 1, 1, 0.0D, 17, 0, new Insets(2, 10, 0, 0), 0, 0));
	    // An ipady of -3 reduces each checkbox row's height by three pixels to keep the
	    // Miscellaneous group compact.
	    jpnlMiscellaneous.add(jckbDisplayMessages, new GridBagConstraints(0, 2, 1, 1, 1, 0.0D, 17, 2, new Insets(5, 10, 0, 10), 0, -3));
	    jpnlMiscellaneous.add(jckbRestoreToStubFiles, new GridBagConstraints(0, 3, 1, 1, 1, 0.0D, 17, 2, new Insets(0, 10, 0, 10), 0, -3));
	     jpnlContents.add(jpnlMiscellaneous, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, 17, 2, new Insets(5, 0, 0, 20), 0, 0));    	
    }
    
    // Placed at NORTH, so the groups keep their preferred height at the top instead of stretching
    // to fill the page.
    add(jpnlContents, BorderLayout.NORTH);
    // Mnemonics are assigned only when the page is editable and mnemonic support is available.
    if (!p_bDisplayOnly && isMnemonicSupportAvailable())  
      setMnemonic();
  }

  /**
   * Sets labels and text component's Mnemonics
   */
  public void setMnemonic()
  {
    // Each mnemonic is picked by getAvailableMnemonic from the control's own text. The maximum
    // recall daemon combo, which repeats the minimum combo's text, and the Windows-layout
    // checkboxes get none.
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
   * Loads option data onto a panel's components.
   */
  @Override
  public void loadOptionData()
  {
    // FW Trace
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
    }

    // createOptionGui registers the controls under their option names, and then the HsmPanel
    // options are loaded. disableIfDisplayOnly runs after the load because its stub-access rule
    // reads the loaded restore-as-migrated selection.
    createOptionGui();
    loadOptionData("HsmPanel");
    disableIfDisplayOnly();

    // Cleared once loading is done, so the page starts out unchanged whatever update calls the
    // listeners made while values were being filled in.
    setOptionsChanged(false);
    // The Miscellaneous group is shown only if at least one of its three controls is visible, so
    // an empty titled box never appears.
    jpnlMiscellaneous.setVisible( jcmbOptionFormat.isVisible() ||
                                  jckbDisplayMessages.isVisible() ||
                                  jckbRestoreToStubFiles.isVisible() );
    // The keep-migrated-files combo as a whole follows the visibility of its inner data component,
    // as that component stands after the option load.
    jscbKeepMigratedFiles.setVisible( jscbKeepMigratedFiles.getDataComponent().isVisible() );
  }

  private void createOptionGui()
  {
    // FW Trace
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
    }

    // Registers only the controls of the active layout. Each addOptionGui call pairs a control
    // with its option name, label message and description message, and all three Windows
    // checkboxes reuse the restore-migstate description. Help for the option format combo is set
    // after the branch, in both layouts.
    if (p_BasePrefEditor.isFeatureSupported("HsmForWindows") && !p_BasePrefEditor.isSpaceManConsole()) {
    	// hsm for windows backup archive settings
    	addOptionGui(jckbSkipMigratedFiles, "SkipMigrated", 
    			DFcgNLSMsgs.DSI_PREFERB_SKIP_MIGRATED, DFcgNLSMsgs.DSI_PREFERH_RESTORE_MIGSTATE_FDA_DESC); 

    	//hsm for windows restore settings
    	addOptionGui(jckbRestoreAsMigrated, "RestoreMigState", 
    			DFcgNLSMsgs.DSI_PREFERR_MIGSTATE, DFcgNLSMsgs.DSI_PREFERH_RESTORE_MIGSTATE_FDA_DESC);
    	addOptionGui(jckbRestoreResident, "RestoreCheckStubAccess", 
    			DFcgNLSMsgs.DSI_PREFERR_CHECK_STUB_ACCESS, DFcgNLSMsgs.DSI_PREFERH_RESTORE_MIGSTATE_FDA_DESC);

    } else {
		    // General Panel: Period and Settings
		    addOptionGui(jscbSpaceUsage, "CheckUsageInterval", DFcgNLSMsgs.DSI_PREFERH_CHECK_THRESHOLDS, DFcgNLSMsgs.DSI_PREFERH_CHECK_THRESHOLDS_FDA_DESC);
		    addOptionGui(jscbReconcileFileSystems, "ReconcileInterval", DFcgNLSMsgs.DSI_PREFERH_RECONCILE_INTERVAL, DFcgNLSMsgs.DSI_PREFERH_RECONCILE_INTERVAL_FDA_DESC);
		    addOptionGui(jscbKeepMigratedFiles, "KeepFileDuration", DFcgNLSMsgs.DSI_PREFERH_MIGFILE_EXP, DFcgNLSMsgs.DSI_PREFERH_MIGFILE_EXP_FDA_DESC);
		    // General Panel: Maximums and Minimums Settings
		    addOptionGui(jscbMinRecallDaemons, "MinDaemons", DFcgNLSMsgs.DSI_GENERIC_MINIMUM, DFcgNLSMsgs.DSI_PREFERH_MIN_RECALL_DAEMONS_FDA_DESC);
		    addOptionGui(jscbMaxRecallDaemons, "MaxDaemons", 
		        DFcgNLSMsgs.DSI_GENERIC_MAXIMUM, DFcgNLSMsgs.DSI_PREFERH_MAX_RECALL_DAEMONS_FDA_DESC);
		    addOptionGui(jscbMaxProcReconciliation, "ReconcileProcesses", DFcgNLSMsgs.DSI_PREFERH_NUM_RECONCILE_PROC, DFcgNLSMsgs.DSI_PREFERH_MAX_RECONCILE_PROC_FDA_DESC);
		    addOptionGui(jscbMaxProcThresholdMigration, "MigrationProcesses", DFcgNLSMsgs.DSI_PREFERH_NUM_MIG_THRESHOLD_PROC, DFcgNLSMsgs.DSI_PREFERH_MAX_THRESHOLD_PROC_FDA_DESC);
		    // General Panel: Miscellaneous
		    addOptionGui(jcmbOptionFormat, "OptionFormat", DFcgNLSMsgs.DSI_PREFERH_OPTION_FORMAT, DFcgNLSMsgs.DSI_PREFERH_OPTION_FORMAT_FDA_DESC);
		    addOptionGui(jckbDisplayMessages, "DisplayKernelMessages", DFcgNLSMsgs.DSI_PREFERH_KERNEL_MSG, DFcgNLSMsgs.DSI_PREFERH_KERNEL_MSG_FDA_DESC);
		    addOptionGui(jckbRestoreToStubFiles, "RestoreToStubfiles", DFcgNLSMsgs.DSI_PREFERH_RESTORE_MIGSTATE, DFcgNLSMsgs.DSI_PREFERH_RESTORE_MIGSTATE_FDA_DESC);
    }
    
    // TODO: Add Option Gui here if you add components

    setHelpFor(jcmbOptionFormat, DFcgNLSMsgs.DSI_PREFERH_OPTION_FORMAT, DFcgNLSMsgs.DSI_PREFERH_OPTION_FORMAT_FDA_DESC);
  }

  /**
   * Sets the Controllers and loads the default option data.
   */
  @Override
  public void reset() {
    // FW Trace
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
    }

    // The superclass reset runs first. Then the required and error flags of the seven validation
    // combos are cleared before loadOptionData re-registers the controls, reloads their values,
    // reapplies locking and clears the changed flag.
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
   * Stores the controllers of the panel in a vector for further validation.
   */
  public void setStatusControllers() {
    // set the status controllers
    p_vControllers.add(jscbSpaceUsage);
    // Only the seven status combos take part in validation. The option format combo and the
    // checkboxes are never added to p_vControllers.
    p_vControllers.add(jscbReconcileFileSystems);
    p_vControllers.add(jscbKeepMigratedFiles);
    p_vControllers.add(jscbMinRecallDaemons);
    p_vControllers.add(jscbMaxRecallDaemons);
    p_vControllers.add(jscbMaxProcReconciliation);
    p_vControllers.add(jscbMaxProcThresholdMigration);
  }

  /**
   * Called from loadOptionData after values are loaded. p_bDisplayOnly is fixed in the constructor
   * from the editor's display-only state.
   */
  void disableIfDisplayOnly() {

    // FW Trace
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".disableIfDisplayOnly()");
    }

    // Status combos are locked with setAccessible() and plain Swing controls with setEnabled().
    // The stub-access checkbox is also kept off while restore-as-migrated is unchecked.
    jscbSpaceUsage.setAccessible(!p_bDisplayOnly);
    jscbReconcileFileSystems.setAccessible(!p_bDisplayOnly);
    jscbKeepMigratedFiles.setAccessible(!p_bDisplayOnly);
    jscbMinRecallDaemons.setAccessible(!p_bDisplayOnly);
    jscbMaxRecallDaemons.setAccessible(!p_bDisplayOnly);
    jscbMaxProcReconciliation.setAccessible(!p_bDisplayOnly);
    jscbMaxProcThresholdMigration.setAccessible(!p_bDisplayOnly);
    jcmbOptionFormat.setEnabled(!p_bDisplayOnly);
    jckbDisplayMessages.setEnabled(!p_bDisplayOnly);
    jckbRestoreToStubFiles.setEnabled(!p_bDisplayOnly);
    jckbSkipMigratedFiles.setEnabled(!p_bDisplayOnly);
    jckbRestoreAsMigrated.setEnabled(!p_bDisplayOnly);
    // Example: on an editable page with restore-as-migrated unchecked, the test is true && false,
    // so stub-access stays disabled. In display-only mode it is disabled whatever the other box
    // holds.
    jckbRestoreResident.setEnabled(!p_bDisplayOnly && jckbRestoreAsMigrated.isSelected());
    // TODO enable or disable components here if you add components
  }
  
 
}
