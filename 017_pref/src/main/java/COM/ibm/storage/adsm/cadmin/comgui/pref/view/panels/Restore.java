/*
 * Builds the restore page of the preferences editor. It offers three mutually exclusive choices
 * for what happens when a restored file already exists, a dependent checkbox for replacing
 * read-only or locked files, and a checkbox in a separate miscellaneous group. The constructor
 * lays out the widgets through jbInit. Later, loadOptionData binds each control to an option name,
 * loads the "RestorePanel" values and then sets whether the dependent checkbox is enabled. Item
 * listeners on the controls call the inherited update with the option name bound to that control,
 * and reset clears the base state before reloading.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * Contains restore prefs, such as action for files that exist.
 */

public class Restore extends NotebookPage implements DFcgNLSMsgs
{

  /**
   * Layout of the page itself; jpnlContents goes in its NORTH region, so the groups sit at the top
   * at their preferred height.
   */
  BorderLayout     lybrdRestore   = new BorderLayout();

  /**
   * Outer titled panel holding the file-exists group in grid row 0 and the miscellaneous group in
   * row 1.
   */
  UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
  GridBagLayout    lygrbContents  = new GridBagLayout();

  UilTitledPanelBean jpnlActionForFiles = new UilTitledPanelBean();
  GridBagLayout    lygrbActionForFiles = new GridBagLayout();

  /**
   * Keeps at most one of the three radio buttons selected; the group as a whole, not any single
   * button, is bound to the "ReplaceRadio" option.
   */
  ButtonGroup      btgActionForFiles = new ButtonGroup();
  JRadioButton     jrbtReplaceExistingFiles = new JRadioButton();
  JRadioButton     jrbtLeaveExistingFilesIntact = new JRadioButton();
  JRadioButton     jrbtAskUserBeforeReplacing = new JRadioButton();
  /**
   * Only enabled while the replace choice is selected; the three radio action handlers switch it
   * on for replace and off for the other two choices.
   */
  JCheckBox        jckbReplaceReadOnlyLockedFiles = new JCheckBox();

  /**
   * Whether this checkbox is visible decides whether the whole miscellaneous panel is shown, in
   * loadOptionData.
   */
  JCheckBox        jckbMakeSparseFile  = new JCheckBox();

  UilTitledPanelBean jpnlMiscellaneous = new UilTitledPanelBean();
  GridBagLayout    lygrbMiscellaneous = new GridBagLayout();

  public Restore(PreferencesEditor prefEditor)
  {
    super(prefEditor);

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf(p_sClassName +
        ".Restore(" + prefEditor.getClassName() + ")");
    }

    // The tab label comes from the NLS message catalog, as do all control texts below.
    this.setTabName(DFcgNLS.nlmessage(DSI_PREFERR_RESTORE));

    setHelpFor(this,
      DSI_PREFERR_RESTORE,
      DSI_PREFERR_RESTORE_FDA_DESC);

    // Both setStatusControllers and setDefaultComponents are empty overrides on this page.
    setStatusControllers();

    // A failure while building widgets is swallowed and only traced when the debug flag is on, so
    // the page is still constructed, possibly with only part of its layout.
    try
    {
      jbInit();
    } catch (Exception e)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
      {
          // Captures the stack trace into a string so it goes to the trace output as part of one
          // message.
          ByteArrayOutputStream exceptionOutput = new ByteArrayOutputStream();
          e.printStackTrace(new PrintStream(exceptionOutput));
          DFcgTrace.trPrintf(p_sClassName +
            ".Restore(" + prefEditor.getClassName() + ")" +
            "Exception: " + e.toString() + "\n" +
            exceptionOutput.toString().trim());
      }
    }

    this.setDefaultComponents(false);
  }

  private void jbInit() throws Exception
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
        DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
    }

    this.setLayout(lybrdRestore);

    jpnlContents.setTitle(
      DFcgNLS.nlmessage(DSI_PREFERR_RESTORE_PREFERENCES));
    jpnlContents.setLayout(lygrbContents);

    jpnlActionForFiles.setTitle(
      DFcgNLS.nlmessage(DSI_PREFERR_FILE_EXISTS));
    jpnlActionForFiles.setTitleStyle(1);
    jpnlActionForFiles.setLayout(lygrbActionForFiles);

    jrbtAskUserBeforeReplacing.setText(
      DFcgNLS.nlmessage(DSI_PREFERR_SHOW_PROMPT));
    // A radio button fires item events both when it is selected and when it is deselected, so one
    // click can call update twice with "ReplaceRadio": once for the button losing selection and
    // once for the one gaining it.
    jrbtAskUserBeforeReplacing.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        update("ReplaceRadio");
      }
    });
    // Action events come from user clicks, not from setSelected, so values set during loading do
    // not reach this handler; loadOptionData therefore calls the handlers directly.
    jrbtAskUserBeforeReplacing.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jrbtAskUserBeforeReplacing_actionPerformed(e);
      }
    });
    btgActionForFiles.add(jrbtAskUserBeforeReplacing);

    jrbtLeaveExistingFilesIntact.setText(
      DFcgNLS.nlmessage(DSI_PREFERR_LEAVE_INTACT));
    jrbtLeaveExistingFilesIntact.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        update("ReplaceRadio");
      }
    });
    jrbtLeaveExistingFilesIntact.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jrbtLeaveExistingFilesIntact_actionPerformed(e);
      }
    });
    btgActionForFiles.add(jrbtLeaveExistingFilesIntact);

    jrbtReplaceExistingFiles.setText(
      DFcgNLS.nlmessage(DSI_PREFERR_REPLACE_EXISTING));
    jrbtReplaceExistingFiles.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        update("ReplaceRadio");
      }
    });
    jrbtReplaceExistingFiles.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jrbtReplaceExistingFiles_actionPerformed(e);
      }
    });
    btgActionForFiles.add(jrbtReplaceExistingFiles);

    jckbReplaceReadOnlyLockedFiles.setText(
            DFcgNLS.nlmessage(DSI_PREFERR_REPLACE_READONLY));
    jckbReplaceReadOnlyLockedFiles.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        update("ReplaceReadOnlyFiles");
      }
    });

    jpnlMiscellaneous.setTitleStyle(1);
    jpnlMiscellaneous.setTitle(DFcgNLS.nlmessage(DSI_PREFERR_MISCELLANEOUS));
    jpnlMiscellaneous.setLayout(lygrbMiscellaneous);

    jckbMakeSparseFile.setText(DFcgNLS.nlmessage(DSI_PREFERR_MAKE_SPARSE_FILE));
    jckbMakeSparseFile.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
          update("doSparseFile");
      }
    });

    // Add controls to the action for files panel.
    jpnlActionForFiles.add(jrbtAskUserBeforeReplacing,
      new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(1, 10, 0, 10), 0, 0));

    jpnlActionForFiles.add(jrbtLeaveExistingFilesIntact,
      new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(1, 10, 0, 10), 0, 0));

    jpnlActionForFiles.add(jrbtReplaceExistingFiles,
      new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(1, 10, 0, 10), 0, 0));

    // The left inset of 30 rather than 10 indents this checkbox under the radio buttons to show
    // that it depends on them.
    jpnlActionForFiles.add(jckbReplaceReadOnlyLockedFiles,
      new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(1, 30, 0, 10), 0, 0));

    // Add action for files panel to the page panel.
    jpnlContents.add(jpnlActionForFiles,
      new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 20), 0, 0));

    // Add miscellaneous controls panel.
    jpnlMiscellaneous.add(jckbMakeSparseFile,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(1, 10, 0, 10), 0, 0));

    // Row 1 of the contents grid, with a top inset of 5 to separate it from the file-exists group
    // above.
    jpnlContents.add(jpnlMiscellaneous,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 0, 0, 20), 0, 0));

    this.add(jpnlContents, BorderLayout.NORTH);

    // Runs after every label text is set, because setMnemonic reads each label to pick its key.
    if (isMnemonicSupportAvailable() )
    {
      setMnemonic();
    }
  }

  public void loadOptionData()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
    }

    // Registers the controls with their option names before the "RestorePanel" values are loaded.
    createOptionGui();

    loadOptionData("RestorePanel");

    setHelpFor(jpnlActionForFiles,
      DSI_PREFERR_FILE_EXISTS,
      DSI_PREFERR_FILE_EXISTS_FDA_DESC);

    setHelpFor(jrbtAskUserBeforeReplacing,
      DSI_PREFERR_SHOW_PROMPT,
      DSI_PREFERR_SHOW_PROMPT_FDA_DESC);

    setHelpFor(jrbtLeaveExistingFilesIntact,
      DSI_PREFERR_LEAVE_INTACT,
      DSI_PREFERR_LEAVE_INTACT_FDA_DESC);

    setHelpFor(jrbtReplaceExistingFiles,
      DSI_PREFERR_REPLACE_EXISTING,
      DSI_PREFERR_REPLACE_EXISTING_FDA_DESC);

    // Make sure that we enable or disable the ReadOnly box correctly.
    jrbtReplaceExistingFiles_actionPerformed(null);
    // Calling all three handlers with a null event mimics a click on whichever button is now
    // selected; only that handler acts. For example, if "leave intact" was loaded, only the second
    // call acts and disables the checkbox. If no button is selected, none acts and the checkbox
    // keeps its enabled state.
    jrbtLeaveExistingFilesIntact_actionPerformed(null);
    jrbtAskUserBeforeReplacing_actionPerformed(null);

    // Hides the titled miscellaneous frame when its only checkbox is not visible, so no empty
    // group is shown.
    jpnlMiscellaneous.setVisible(jckbMakeSparseFile.isVisible());

    // Cleared last, so the page starts unmodified after loading whatever the item events raised by
    // loading and the handler calls did.
    setOptionsChanged(false);
  }

  /**
   * Ties the radio group and the two checkboxes to their option names and help texts; it runs
   * again on every load, including each reset.
   */
  private void createOptionGui()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
    }

    // Bind each control to its option name.
    addOptionGui(btgActionForFiles,
      "ReplaceRadio",
      DSI_PREFERR_FILE_EXISTS,
      DSI_PREFERR_FILE_EXISTS_FDA_DESC);
    addOptionGui(jckbReplaceReadOnlyLockedFiles,
            "ReplaceReadOnlyFiles",
            DSI_PREFERR_REPLACE_READONLY,
            DSI_PREFERR_REPLACE_READONLY_FDA_DESC);
    addOptionGui(jckbMakeSparseFile,
            "doSparseFile",
            DSI_PREFERR_MAKE_SPARSE_FILE,
            DSI_PREFERR_MAKE_SPARSE_FILE_FDA_DESC);
  }

  /**
   * Resets all data on the restore page and reloads the options.
   */
  public void reset()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
    }

    // The base reset runs first; loadOptionData then rebinds the controls, reloads the values and
    // clears the changed flag.
    super.reset();

    loadOptionData();
  }

  public void setStatusControllers()
  {
  }

  public void setDefaultComponents(boolean control)
  {
  }

  /**
   * Each control's current label is passed to the inherited getAvailableMnemonic, which picks its
   * key, in the order the controls appear on screen.
   */
  public void setMnemonic()
  {
    jrbtAskUserBeforeReplacing.setMnemonic(
      getAvailableMnemonic(jrbtAskUserBeforeReplacing.getText()));

    jrbtLeaveExistingFilesIntact.setMnemonic(
      getAvailableMnemonic(jrbtLeaveExistingFilesIntact.getText()));

    jrbtReplaceExistingFiles.setMnemonic(
      getAvailableMnemonic(jrbtReplaceExistingFiles.getText()));

    jckbReplaceReadOnlyLockedFiles.setMnemonic(
            getAvailableMnemonic(jckbReplaceReadOnlyLockedFiles.getText()));
    jckbMakeSparseFile.setMnemonic(
            getAvailableMnemonic(jckbMakeSparseFile.getText()));
  }

  /**
   * Only ever enables the checkbox; when replace is deselected, the handler for the newly selected
   * button does the disabling.
   */
  void jrbtReplaceExistingFiles_actionPerformed(ActionEvent e)
  {
      if (jrbtReplaceExistingFiles.isSelected())
      {
          jckbReplaceReadOnlyLockedFiles.setEnabled(true);
      }
  }

  /**
   * Disables the read-only checkbox because existing files are kept, so there is nothing to
   * replace.
   */
  void jrbtLeaveExistingFilesIntact_actionPerformed(ActionEvent e)
  {
      if (jrbtLeaveExistingFilesIntact.isSelected())
      {
          jckbReplaceReadOnlyLockedFiles.setEnabled(false);
      }
  }

  /**
   * Disables the read-only checkbox while the user is to be prompted instead of replacing files
   * outright.
   */
  void jrbtAskUserBeforeReplacing_actionPerformed(ActionEvent e)
  {
      if(jrbtAskUserBeforeReplacing.isSelected())
      {
          jckbReplaceReadOnlyLockedFiles.setEnabled(false);
      }
  }

}
