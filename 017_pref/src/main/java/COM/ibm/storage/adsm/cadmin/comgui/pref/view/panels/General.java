/*
 * Builds the General page of a preferences notebook: a titled contents panel holding three stacked
 * groups (common options, error-log processing and read-only server information), each laid out
 * with GridBagLayout. The constructor registers the four status controls and then calls jbInit,
 * which creates the widgets, lays them out and wires listeners that pass each control's option
 * name to update. loadOptionData binds every control to its option name and message ids through
 * createOptionGui, loads the "GeneralPanel" data, derives the enabled and visible state of
 * dependent controls, then clears the changed flag. reset clears required and error marks and
 * reloads.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/**
 * Notebook page for the general client options; it also implements DFcgNLSMsgs so the DSI_ message
 * ids can be used unqualified.
 */
public class General extends NotebookPage implements DFcgNLSMsgs
{
   BorderLayout lybrdGeneral            = new BorderLayout();
   UilTitledPanelBean jpnlContents      = new UilTitledPanelBean();
   GridBagLayout lygrbContents          = new GridBagLayout();
   UilTitledPanelBean jpnlCommonOpt     = new UilTitledPanelBean();
   GridBagLayout lygrbCommonOpt         = new GridBagLayout();
   /**
    * Each option name string appears in up to three places: setOptionName in jbInit, the update
    * call in a listener, and addOptionGui in createOptionGui; keep them identical when renaming an
    * option.
    */
   JStatusTextField jstfNodeName         = new JStatusTextField();
   JCheckBox jchkEnableLanFree          = new JCheckBox();
   JCheckBox jchkEnableServerFree       = new JCheckBox();
   JCheckBox jchkPromptForTapes         = new JCheckBox();
   JCheckBox jchkReturnToTree           = new JCheckBox();
   JStatusComboBox jscbTransactionBufferSize      = new JStatusComboBox();
   UilTitledPanelBean jpnlErrorLog        = new UilTitledPanelBean();
   GridBagLayout lygrbErrorLog          = new GridBagLayout();
   JCheckBox jckbErrorLogPruneEntries   = new JCheckBox();
   JCheckBox jckbErrorLogSavePrune      = new JCheckBox();
   JStatusTextField jstfErrorLogFileName       = new JStatusTextField();
   JButton jbtnErrorLogSelect           = new JButton();
   JStatusComboBox jscbErrorLogKeepEntries  = new JStatusComboBox();
   UilTitledPanelBean jpnlServerInfo      = new UilTitledPanelBean();
   GridBagLayout lygrbServerInfo        = new GridBagLayout();
   JLabel jlblMigrationServerName       = new JLabel();
   JLabel jlblServerName                = new JLabel();
   JLabel jlblDefaultServerName         = new JLabel();
   /**
    * The three server-name fields are made disabled and non-editable in jbInit, so they only
    * display loaded values.
    */
   JTextField jtxtMigrationServerName    = new JTextField();
   JTextField jtxtServerName             = new JTextField();
   JTextField jtxtDefaultServerName      = new JTextField();


   /**
    * Builds the page for the given editor; the editor is used here only for its class name in
    * trace output.
    */
   public General(PreferencesEditor prefEditor)
   {
      super(prefEditor);

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".General(" + prefEditor.getClassName() +
                            ")");
      }

      // The tab name and the page help use the same DSI_PREFERG_GENERAL message id.
      setTabName(DFcgNLS.nlmessage(DSI_PREFERG_GENERAL));
      setHelpFor(this, DSI_PREFERG_GENERAL, DSI_PREFERG_GENERAL_FDA_DESC);

      // Registration comes before jbInit, so the controller list holds the four status controls
      // even when building the widgets fails.
      setStatusControllers();

      try
      {
         // Any exception from jbInit is caught here and construction still completes, which can
         // leave the page partly built.
         jbInit();
      }
      catch(Exception e)
      {
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
            // The stack trace is captured into a byte buffer so it can be sent through trPrintf as
            // one string; trim drops its trailing line break.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(os));
            DFcgTrace.trPrintf(p_sClassName + ".General(" + prefEditor.getClassName() +
                           ")" + "Exception: " + e.toString() + "\n" + os.toString().trim());
         }
      }
   }

   /*******************************************************************************/

   private void jbInit() throws Exception
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
      }

      // The contents panel is placed at NORTH, so it keeps its preferred height at the top of the
      // page instead of stretching to fill it.
      this.setLayout(lybrdGeneral);

      // General Preferences Panel
      jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERG_GENERAL_PREFERENCES));
      // Only the outer contents panel loses its border; the three inner groups keep theirs and use
      // title style 1.
      jpnlContents.setBorder(null);
      jpnlContents.setLayout(lygrbContents);

      // Common Options Panel
      jpnlCommonOpt.setTitleStyle(1);
      jpnlCommonOpt.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMON));
      jpnlCommonOpt.setLayout(lygrbCommonOpt);

      // Node Name
      jstfNodeName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NODE_NAME));
      // Gives the status control a reference to this page; the same call is made for every
      // JStatusTextField and JStatusComboBox here.
      jstfNodeName.setPanel(this);
      jstfNodeName.setOptionName("NodeName");

      // Enable LANFree data transfer
      jchkEnableLanFree.setText(DFcgNLS.nlmessage(DSI_ENABLE_LANFREE));
      // Swing sends itemStateChanged on programmatic setSelected as well as on clicks, so loading
      // values into these check boxes also calls update.
      jchkEnableLanFree.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            update("EnableLANFree");
         }
      });

      // Enable ServerFree data transfer
      jchkEnableServerFree.setText(DFcgNLS.nlmessage(DSI_ENABLE_SERVERFREE));
      jchkEnableServerFree.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            update("EnableServerFree");
         }
      });

      // Prompt before tape mount
      jchkPromptForTapes.setText(DFcgNLS.nlmessage(DSI_PREFERG_PROMPT_TAPES));
      jchkPromptForTapes.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            update("PromptBefMnt");
         }
      });

      // Return to the tree view after a backup
      jchkReturnToTree.setText(DFcgNLS.nlmessage(DSI_PREFERG_RETURN_TO_TREE));
      jchkReturnToTree.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            update("TreeViewAfterBackup");
         }
      });

      // Transaction Buffer Size
      jscbTransactionBufferSize.setText(DFcgNLS.nlmessage(DSI_PREFERG_BYTES_PER_TRANS));
      // The combo box takes its choices from the transBufferSize data model and shows them through
      // byteFormat; format type 1 is passed as given.
      jscbTransactionBufferSize.setFormatType(1);
      jscbTransactionBufferSize.setDataModel(DscrIOptionsFormat.transBufferSize);
      jscbTransactionBufferSize.setFormatModel(DscrIOptionsFormat.byteFormat);
      jscbTransactionBufferSize.setPanel(this);
      jscbTransactionBufferSize.setOptionName("BytesPerTrans");

      // Error Processing Panel
      jpnlErrorLog.setTitleStyle(1);
      jpnlErrorLog.setTitle(DFcgNLS.nlmessage(DSI_PREFERG_ERROR_PROCESSING));
      jpnlErrorLog.setLayout(lygrbErrorLog);

      // Error Log File Name
      jstfErrorLogFileName.setText(DFcgNLS.nlmessage(DSI_PREFERG_ERROR_FILE));
      jstfErrorLogFileName.setPanel(this);
      jstfErrorLogFileName.setOptionName("ErrorLog/PathFileName");

      jbtnErrorLogSelect.setText(DFcgNLS.nlmessage(DSI_GENERIC_BROWSEDOTDOTDOT));
      // The browse button only delegates to jbtnErrorLogSelect_actionPerformed.
      jbtnErrorLogSelect.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
             jbtnErrorLogSelect_actionPerformed(e);
         }
      });

      // Prune old error log entries
      jckbErrorLogPruneEntries.setText(DFcgNLS.nlmessage(DSI_PREFERG_PRUNE_OLD));
      jckbErrorLogPruneEntries.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            update("ErrorLog/PruneOldEntries");
         }
      });
      // This check box has two listeners: the ItemListener reports the option change, while this
      // ActionListener enables or disables the dependent controls. Action events come from user
      // clicks, not from setSelected, which is why loadOptionData calls the handler itself.
      jckbErrorLogPruneEntries.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
             jckbErrorLogPruneEntries_actionPerformed(e);
         }
      });

      // Keep Entries
      jscbErrorLogKeepEntries.setText(DFcgNLS.nlmessage(DSI_PREFERG_KEEP_ENTRIES));
      // Same combo setup as the buffer size, but with the days data model and daysFormat for the
      // retention period.
      jscbErrorLogKeepEntries.setFormatType(1);
      jscbErrorLogKeepEntries.setDataModel(DscrIOptionsFormat.days);
      jscbErrorLogKeepEntries.setFormatModel(DscrIOptionsFormat.daysFormat);
      jscbErrorLogKeepEntries.setPanel(this);
      jscbErrorLogKeepEntries.setOptionName("ErrorLog/RetentionDays");

      // Save pruned entries
      jckbErrorLogSavePrune.setText(DFcgNLS.nlmessage(DSI_PREFERG_SAVE_PRUNED));
      jckbErrorLogSavePrune.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent e)
         {
            update("ErrorLog/SavePrunedEntries");
         }
      });

      // Server Information Panel
      jpnlServerInfo.setTitleStyle(1);
      jpnlServerInfo.setTitle(DFcgNLS.nlmessage(DSI_CONN_SERVER_INFORMATION));
      jpnlServerInfo.setLayout(lygrbServerInfo);

      // setLabelFor ties each label to its read-only field, so the field can be reached through
      // the label.
      jlblServerName.setForeground(Color.black);
      jlblServerName.setLabelFor(jtxtServerName);
      jlblServerName.setText(DFcgNLS.nlmessage(DSI_PREFERG_SERVER_NAME));

      // Disabled and non-editable together keep the field out of editing, and the black disabled
      // text color keeps the shown value readable instead of greyed out.
      jtxtServerName.setEnabled(false);
      // All three server fields get the same explicit lowered bevel border with fixed white
      // highlight and grey shadow colors.
      jtxtServerName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(134,134,134),new Color(93,93,93)));
      jtxtServerName.setDisabledTextColor(Color.black);
      jtxtServerName.setEditable(false);

      jlblDefaultServerName.setForeground(Color.black);
      jlblDefaultServerName.setLabelFor(jtxtDefaultServerName);
      jlblDefaultServerName.setText(DFcgNLS.nlmessage(DSI_PREFERG_DEFAULT_SERVER));

      jtxtDefaultServerName.setEnabled(false);
      jtxtDefaultServerName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(134,134,134),new Color(93,93,93)));
      jtxtDefaultServerName.setDisabledTextColor(Color.black);
      jtxtDefaultServerName.setEditable(false);

      jlblMigrationServerName.setForeground(Color.black);
      jlblMigrationServerName.setLabelFor(jtxtMigrationServerName);
      jlblMigrationServerName.setText(DFcgNLS.nlmessage(DSI_PREFERG_MIG_SERVER_NAME));

      jtxtMigrationServerName.setEnabled(false);
      jtxtMigrationServerName.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(134,134,134),new Color(93,93,93)));
      jtxtMigrationServerName.setDisabledTextColor(Color.black);
      jtxtMigrationServerName.setEditable(false);

      // Add the controls
      jpnlCommonOpt.add(jstfNodeName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(1, 10, 0, 10), 0, 0));
      // Rows run 0 to 5 in one column; the on-screen order (node name, prompt, return to tree,
      // LAN-free, server-free, buffer size) comes from gridy, not from the order the widgets were
      // set up. Check boxes get ipady -3 to pack their rows tighter.
      jpnlCommonOpt.add(jchkPromptForTapes, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(1, 10, 0, 10), 0, -3));
      jpnlCommonOpt.add(jchkReturnToTree, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(1, 10, 0, 10), 0, -3));
      jpnlCommonOpt.add(jchkEnableLanFree, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(1, 10, 0, 10), 0, -3));
      jpnlCommonOpt.add(jchkEnableServerFree, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
                            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(1, 10, 0, 10), 0, -3));
      jpnlCommonOpt.add(jscbTransactionBufferSize, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
                            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(1, 10, 0, 10), 0, 0));

      // The three groups stack in rows 0, 1 and 2 of the contents panel, each with a 20-pixel
      // right inset; the lower two add a 5-pixel top gap.
      jpnlContents.add(jpnlCommonOpt, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 0, 0, 20), 0, 0));

      // Row 0 puts the file name in column 0 with weight 1 and the browse button in column 1 with
      // weight 0, so only the text field widens. The rows below span both columns.
      jpnlErrorLog.add(jbtnErrorLogSelect, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                            ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 0, 0, 10), 0, -3));
      jpnlErrorLog.add(jstfErrorLogFileName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                            ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 10, 0, 1), 0, 0));
      jpnlErrorLog.add(jckbErrorLogPruneEntries, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
                            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 10, 0, 10), 0, -3));
      // Keep entries and save pruned are indented 30 pixels against 10 for the prune check box,
      // showing that they depend on it.
      jpnlErrorLog.add(jscbErrorLogKeepEntries, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
                            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 30, 0, 10), 0, 0));
      jpnlErrorLog.add(jckbErrorLogSavePrune, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
                            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 30, 0, 10), 0, -3));

      jpnlContents.add(jpnlErrorLog, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(5, 0, 0, 20), 0, 0));

      // Widgets are added out of row order; gridy sets the layout: server label 0, server 1,
      // default label 2, default 3, migration label 4, migration 5, with a 10-pixel bottom inset
      // closing the group.
      jpnlServerInfo.add(jtxtDefaultServerName,   new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 10, 0, 10), 0, 0));
      jpnlServerInfo.add(jtxtServerName,          new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 10, 0, 10), 0, 0));
      jpnlServerInfo.add(jlblDefaultServerName,   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 10, 0, 10), 0, 0));
      jpnlServerInfo.add(jtxtMigrationServerName, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 10, 10, 10), 0, 0));
      jpnlServerInfo.add(jlblServerName,          new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(1, 10, 0, 10), 0, 0));
      jpnlServerInfo.add(jlblMigrationServerName, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(0, 10, 0, 10), 0, 0));

      jpnlContents.add(jpnlServerInfo, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                            ,new Insets(5, 0, 0, 20), 0, 0));

      // Mnemonics are set after every text is assigned, because each key is chosen from the
      // control's text.
      this.add(jpnlContents, BorderLayout.NORTH);


      // Only set mnemonics where they are supported
      if (isMnemonicSupportAvailable()) {
         setMnemonic();
      }
   }


   /**
    * The event argument is not read, so loadOptionData can call this with null. Example: prune
    * unchecked gives both keep entries and save pruned disabled; checking it enables both.
    */
   void jckbErrorLogPruneEntries_actionPerformed(ActionEvent e)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".jckbErrorLogPruneEntries_actionPerformed()");
      }

      // If Error Log entries are being pruned, then enable all the options
      // to modify prior to applying.   Otherwise, disable them.
      if (jckbErrorLogPruneEntries.isSelected()) {
         jscbErrorLogKeepEntries.setEnabled(true);
         jckbErrorLogSavePrune.setEnabled(true);
      } else {
         jscbErrorLogKeepEntries.setEnabled(false);
         jckbErrorLogSavePrune.setEnabled(false);
      }
   }


   void jbtnErrorLogSelect_actionPerformed(ActionEvent e)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".jbtnErrorLogSelect_actionPerformed()");
      }

      // A new chooser is built on each click and no starting directory is set, so it does not open
      // at the current log path.
      JFileChooser fc = new JFileChooser();
      fc.setDialogTitle(DFcgNLS.nlmessage(DSI_PREFERG_CHOOSE_ERROR_LOG_FILE_NAME));
      fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

      // Only an approved choice replaces the text; the data component is cast to JTextField to set
      // it. On cancel the text stays as it was.
      if (fc.showOpenDialog(this) == fc.APPROVE_OPTION) {
         ((JTextField)jstfErrorLogFileName.getDataComponent()).setText(fc.getSelectedFile().toString());
      }
      // Refresh and update run whether the dialog was approved or cancelled.
      jstfErrorLogFileName.refresh();
      update("ErrorLog/PathFileName");
   }


   /**
    * Loads the option values into the page and leaves it marked unchanged.
    */
   public void loadOptionData()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
      }

      // Controls are bound to their option names before the data is loaded, so loading can find
      // them.
      createOptionGui();
      loadOptionData("GeneralPanel");

      // Enable/Disable controls
      jckbErrorLogPruneEntries_actionPerformed(null);

      // Set the visible status of other items
      jlblDefaultServerName.setVisible(jtxtDefaultServerName.isVisible());
      jlblMigrationServerName.setVisible(jtxtMigrationServerName.isVisible());
      jscbErrorLogKeepEntries.setVisible(jckbErrorLogPruneEntries.isVisible());
      jckbErrorLogSavePrune.setVisible(jckbErrorLogPruneEntries.isVisible());

      // Reset the data changed flag
      setOptionsChanged(false);
   }


   /**
    * Pairs each control with its option name, a label message id and a description message id.
    * Status controls pass their inner data component; plain check boxes and text fields pass
    * themselves.
    */
   private void createOptionGui()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
      }

      addOptionGui(jstfNodeName.getDataComponent(),
                   "NodeName",
                   DSI_NODE_NAME,
                   DSI_PREFERG_NODE_NAME_FDA_DESC);

      addOptionGui(jchkPromptForTapes,
                   "PromptBefMnt",
                   DSI_PREFERG_PROMPT_TAPES,
                   DSI_PREFERG_PROMPT_TAPES_FDA_DESC);

      addOptionGui(jchkReturnToTree,
                   "TreeViewAfterBackup",
                   DSI_PREFERG_RETURN_TO_TREE,
                   DSI_PREFERG_RETURN_TO_TREE_FDA_DESC);

      addOptionGui(jchkEnableLanFree,
                   "EnableLANFree",
                   DSI_ENABLE_LANFREE,
                   DSI_PREFERG_ENABLE_LANFREE_FDA_DESC);

      addOptionGui(jchkEnableServerFree,
                   "EnableServerFree",
                   DSI_ENABLE_SERVERFREE,
                   DSI_PREFERG_ENABLE_SERVERFREE_FDA_DESC);

      addOptionGui(jscbTransactionBufferSize.getDataComponent(),
                   "BytesPerTrans",
                   DSI_PREFERG_BYTES_PER_TRANS,
                   DSI_PREFERG_BYTES_PER_TRANS_FDA_DESC);

      addOptionGui(jstfErrorLogFileName.getDataComponent(),
                   "ErrorLog/PathFileName",
                   DSI_PREFERG_ERROR_FILE,
                   DSI_PREFERG_ERROR_FILE_FDA_DESC);

      addOptionGui(jscbErrorLogKeepEntries.getDataComponent(),
                   "ErrorLog/RetentionDays",
                   DSI_PREFERG_KEEP_ENTRIES,
                   DSI_PREFERG_KEEP_ENTRIES_FDA_DESC);

      addOptionGui(jckbErrorLogPruneEntries,
                   "ErrorLog/PruneOldEntries",
                   DSI_PREFERG_PRUNE_OLD,
                   DSI_PREFERG_PRUNE_OLD_FDA_DESC);

      addOptionGui(jckbErrorLogSavePrune,
                   "ErrorLog/SavePrunedEntries",
                   DSI_PREFERG_SAVE_PRUNED,
                   DSI_PREFERG_SAVE_PRUNED_FDA_DESC);

      // The server-name options are bound like the others, but their fields cannot be edited, so
      // they only show the loaded values.
      addOptionGui(jtxtServerName,
                  "ServerName",
                   DSI_PREFERG_SERVER_NAME,
                   DSI_PREFERG_SERVER_NAME_FDA_DESC);

      addOptionGui(jtxtDefaultServerName,
                  "DefaultServerName",
                   DSI_PREFERG_DEFAULT_SERVER,
                   DSI_PREFERG_DEFAULT_SERVER_FDA_DESC);

      addOptionGui(jtxtMigrationServerName,
                   "MigrateServerName",
                   DSI_PREFERG_MIG_SERVER_NAME,
                   DSI_PREFERG_MIG_SERVER_NAME_FDA_DESC);
   }


   /**
    * Runs the base class reset first, clears the required and error marks on the same four status
    * controls registered in setStatusControllers, then reloads the last loaded values.
    */
   public void reset()
	{
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
      }

		// Set the base class reset options
		super.reset();

		// clear status for all components on this panel
		jstfNodeName.setRequired(false);
		jstfNodeName.setError(false);

		jstfErrorLogFileName.setRequired(false);
		jstfErrorLogFileName.setError(false);

		jscbErrorLogKeepEntries.setRequired(false);
		jscbErrorLogKeepEntries.setError(false);

		jscbTransactionBufferSize.setRequired(false);
		jscbTransactionBufferSize.setError(false);

      // Reset the options to the last loaded value
      loadOptionData();
	}


   /**
    * Appends the four status controls to the inherited p_vControllers list; each call appends them
    * again, and the constructor already makes one call.
    */
   public void setStatusControllers()
   {
	   if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".setStatusControllers()");
	   }

      p_vControllers.add(jstfNodeName);
      p_vControllers.add(jscbTransactionBufferSize);
      p_vControllers.add(jstfErrorLogFileName);
      p_vControllers.add(jscbErrorLogKeepEntries);
   }


   /**
    * Assigns keyboard mnemonics to every labelled control and the browse button, each key taken by
    * getAvailableMnemonic from that control's own text; the server-name fields get none.
    */
   public void setMnemonic()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
         DFcgTrace.trPrintf("Entering " + p_sClassName + ".setMnemonic()");
      }

      // First set the mnemonic for the UilControls
      jstfNodeName.setMnemonic(getAvailableMnemonic(jstfNodeName.getText()));
      jscbTransactionBufferSize.setMnemonic(getAvailableMnemonic(jscbTransactionBufferSize.getText()));
      jstfErrorLogFileName.setMnemonic(getAvailableMnemonic(jstfErrorLogFileName.getText()));

      // Set the mnemonic for normal JCheckBoxes
      jchkEnableLanFree.setMnemonic(getAvailableMnemonic(jchkEnableLanFree.getText()));
      jchkEnableServerFree.setMnemonic(getAvailableMnemonic(jchkEnableServerFree.getText()));
      jchkPromptForTapes.setMnemonic(getAvailableMnemonic(jchkPromptForTapes.getText()));
      jchkReturnToTree.setMnemonic(getAvailableMnemonic(jchkReturnToTree.getText()));
      jckbErrorLogPruneEntries.setMnemonic(getAvailableMnemonic(jckbErrorLogPruneEntries.getText()));
      jckbErrorLogSavePrune.setMnemonic(getAvailableMnemonic(jckbErrorLogSavePrune.getText()));

      // Set the mnemonic for JButtons
      jbtnErrorLogSelect.setMnemonic(getAvailableMnemonic(jbtnErrorLogSelect.getText()));

      // Set the mnemonic for the keep entries control
      jscbErrorLogKeepEntries.setMnemonic(getAvailableMnemonic(jscbErrorLogKeepEntries.getText()));
   }
}
