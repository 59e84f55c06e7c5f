/*
 * Builds and drives a preferences notebook page with four titled groups: password access (prompt
 * or generate, with a password directory, a send-password program and a user id for it), group and
 * user lists for service authorization with an all-groups-and-users box, encryption key handling,
 * and encryption type. The constructor builds the widgets in jbInit and hides the generate-only
 * fields. loadOptionData then binds each control to an option name, loads the AuthPanel data and
 * restores which fields are visible. Listeners report edits through update with those option
 * names. The program text and the user-id combo share one field value, and sAppendedUID remembers
 * which id was last appended to it.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DFileChooser;
import COM.ibm.storage.adsm.shared.comgui.JCheckBoxList;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Authorization extends NotebookPage implements DFcgNLSMsgs
{
  BorderLayout brlyAuthorizationPreferences = new BorderLayout();
  UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
  GridBagLayout lygrbContents = new GridBagLayout();
  UilTitledPanelBean jpnlPasswordAccess = new UilTitledPanelBean();
  GridBagLayout lygrbPasswordAccess = new GridBagLayout();
  /**
   * Makes the prompt and generate radio buttons mutually exclusive; createOptionGui registers the
   * whole group as the single option PasswordAccess.
   */
  ButtonGroup btgrAccessGroup = new ButtonGroup();
  JRadioButton jrbtAccessPrompt = new JRadioButton();
  JRadioButton jrbtAccessGenerate = new JRadioButton();
  JLabel jlblPasswordLocation = new JLabel();
  JLabel jlblSendPasswordToUID = new JLabel();
  JLabel jlblSendPasswordToProgram = new JLabel();
  JTextField jtxtPasswordLocation = new JTextField();
  JTextField jtxtSendPasswordToProgram = new JTextField();
  /**
   * Starts empty; createOptionGui puts a none entry at index 0 if nothing is there yet, and
   * jcmbSendPasswordToUID_actionPerformed treats index 0 and -1 as no user chosen.
   */
  JComboBox jcmbSendPasswordToUID = new JComboBox();
  JButton jbtnPasswordLocation = new JButton();
  JButton jbtnSendPasswordToProgram = new JButton();
  UilTitledPanelBean jpnlAuthForServices = new UilTitledPanelBean();
  GridBagLayout lygrbAuthForServices = new GridBagLayout();
  JLabel jlblGroups = new JLabel();
  JLabel jlblUsers = new JLabel();
  /**
   * Its item listener and its action handler both call update for the two list options, so one
   * user click reports each list option twice.
   */
  JCheckBox jckbAllGroupsUsers = new JCheckBox();
  JScrollPane jscpUsers = new JScrollPane();
  JScrollPane jscpGroups = new JScrollPane();
  /**
   * Registered as option UnixGroupListString with UnixGroupList as its dependent parameter;
   * jcblUsers is paired the same way with UnixUserListString and UnixUserList.
   */
  JCheckBoxList jcblGroups = new JCheckBoxList();
  JCheckBoxList jcblUsers = new JCheckBoxList();
  UilTitledPanelBean jpnlEncryptionKeyPassword = new UilTitledPanelBean();
  GridBagLayout lygrbEncryptionKeyPassword = new GridBagLayout();
  ButtonGroup btgrEncryptGroup = new ButtonGroup();
  JRadioButton jrbtEncryptKeyPrompt = new JRadioButton();
  JRadioButton jrbtEncryptSaveLocal = new JRadioButton();

  UilTitledPanelBean jpnlEncryptionType = new UilTitledPanelBean();
  GridBagLayout lygrbEncryptionType = new GridBagLayout();
  ButtonGroup btgrEncryptTypeGroup = new ButtonGroup();
  JRadioButton jrbtEncryptType56DES = new JRadioButton();
  JRadioButton jrbtEncryptType128AES = new JRadioButton();
  // User id last appended to the mail program text from the combo box.
  private String sAppendedUID = null;


  public Authorization(PreferencesEditor preferenceseditor)
  {
    // The order below matters: help and status setup first, then jbInit builds and wires the
    // widgets, and only then setDefaultComponents hides the generate-only controls, which must
    // already exist with their texts set.
    super(preferenceseditor);

    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      DFcgTrace.trPrintf("Entering " + p_sClassName +
                         ".Authorization(" + preferenceseditor.getClassName() + ")");

    setTabName(DFcgNLS.nlmessage(DSI_PREFERA_AUTHORIZATION));

    setHelpFor(this,
               DSI_PREFERA_AUTHORIZATION, DSI_PREFERA_AUTHORIZATION_FDA_DESC);
    setStatusControllers();
    try
    {
      // Any exception from building the page is caught here and written to the trace only when
      // DEBUG_GUI_PREF is on, so construction still reaches setDefaultComponents with whatever was
      // built.
      jbInit();
    }
    catch(Exception exception)
    {
      if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
      {
        // The stack trace is captured into a string so it can go into the same trace line as the
        // exception text instead of going to standard error.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        exception.printStackTrace(new PrintStream(stream));

        DFcgTrace.trPrintf(p_sClassName + ".Authorization(" +
                           preferenceseditor.getClassName() + ")" +
                           "Exception: " + exception.toString() + '\n' +
                           stream.toString().trim());
      }
    }
    // Generate-mode fields stay hidden until loadOptionData finds the generate button selected.
    setDefaultComponents(false);
  }

  private void jbInit() throws Exception
  {
    this.setLayout(brlyAuthorizationPreferences);

    jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERA_AUTHORIZATION_PREF));
    jpnlContents.setLayout(lygrbContents);

    jpnlPasswordAccess.setTitle(DFcgNLS.nlmessage(DSI_PREFERA_PASSWORD_ACCESS));
    jpnlPasswordAccess.setLayout(lygrbPasswordAccess);
    jpnlPasswordAccess.setTitleStyle(1);

    jrbtAccessPrompt.setText(DFcgNLS.nlmessage(DSI_PREFERA_PASSWORD_PROMPT));
    // An item listener fires on both selection and deselection, so switching from prompt to
    // generate calls update("PasswordAccess") once for each button. The isOptionsLoaded guard
    // skips the call whenever that check is false.
    jrbtAccessPrompt.addItemListener(
      new ItemListener()
      {
        public void itemStateChanged(ItemEvent ie)
        {
          if (!isOptionsLoaded())
            return;
          update("PasswordAccess");
        }
      });
    // Visibility is handled in the action listener, which Swing fires for user clicks but not for
    // setSelected; for that reason loadOptionData calls the two visibility handlers itself.
    jrbtAccessPrompt.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jrbtAccessPrompt_actionPerformed(e);
        }
      });

    btgrAccessGroup.add(jrbtAccessPrompt);
    jrbtAccessGenerate.setText(DFcgNLS.nlmessage(DSI_PREFERA_PASSWORD_GENERATE));
    jrbtAccessGenerate.addItemListener(
      new ItemListener()
      {
        public void itemStateChanged(ItemEvent ie)
        {
          if (!isOptionsLoaded())
            return;
          update("PasswordAccess");
        }
      });
    jrbtAccessGenerate.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jrbtAccessGenerate_actionPerformed(e);
        }
      });

    btgrAccessGroup.add(jrbtAccessGenerate);
    jlblPasswordLocation.setText(DFcgNLS.nlmessage(DSI_PREFERA_PASSWORD_DIR));
    // Only typed keys report PasswordDir here; a text change made with setText raises no key
    // event, so the browse handler calls update itself.
    jtxtPasswordLocation.addKeyListener(
      new KeyAdapter()
      {
        public void keyTyped(KeyEvent e)
        {
          update("PasswordDir");
        }
      });
    jbtnPasswordLocation.setText(DFcgNLS.nlmessage(DSI_PREFER_BROWSE));
    jbtnPasswordLocation.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jbtnPasswordLocation_actionPerformed(e);
        }
      });
    jlblSendPasswordToProgram.setText(DFcgNLS.nlmessage(DSI_PREFERA_SEND_PASSWORD_PROG));
    jbtnSendPasswordToProgram.setText(DFcgNLS.nlmessage(DSI_PREFER_BROWSE));
    // A typed key hides the user-id controls through jtxtSendPasswordToProgram_keyTyped; the Enter
    // key fires the action listener below, which decides again whether to show them.
    jtxtSendPasswordToProgram.addKeyListener(
      new KeyAdapter()
      {
        public void keyTyped(KeyEvent e)
        {
          jtxtSendPasswordToProgram_keyTyped(e);
        }
      });
    jtxtSendPasswordToProgram.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jtxtSendPasswordToProgram_actionPerformed(e);
        }
      });
    // Only an empty field is touched. It briefly holds a quote, space, quote string and is emptied
    // again after a 500 ms pause on the thread that delivered the focus event, so the field ends
    // as empty as it started.
    jtxtSendPasswordToProgram.addFocusListener(
      new FocusAdapter()
      {
        public void focusGained(FocusEvent fe)
        {
          if (jtxtSendPasswordToProgram.getText().length() != 0)
            return;

          jtxtSendPasswordToProgram.setText("\" \"");

          try
          {
            Thread.currentThread().sleep(500);
          }
          catch (InterruptedException e1)
          {
          }

          jtxtSendPasswordToProgram.setText("");
        }
      });
    jbtnSendPasswordToProgram.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jbtnSendPasswordToProgram_actionPerformed(e);
        }
      });

    jlblSendPasswordToUID.setText(DFcgNLS.nlmessage(DSI_PREFERA_SEND_PASSWORD_ID));
    // Tying the label to the combo makes the label's displayed mnemonic, set in setMnemonic, move
    // focus to the combo.
    jlblSendPasswordToUID.setLabelFor(jcmbSendPasswordToUID);
    // Selecting a user id rewrites the program text to carry that id; see
    // jcmbSendPasswordToUID_actionPerformed.
    jcmbSendPasswordToUID.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jcmbSendPasswordToUID_actionPerformed(e);
        }
      });
    jpnlAuthForServices.setLayout(lygrbAuthForServices);
    jpnlAuthForServices.setTitleStyle(1);
    jpnlAuthForServices.setTitle(DFcgNLS.nlmessage(DSI_PREFERA_SERVICES));
    jlblGroups.setText(DFcgNLS.nlmessage(DSI_PREFERA_GROUPS));
    jcblGroups.setSelectionMode(2);
    // Mouse clicks and typed keys on the group list both report UnixGroupListString, with no
    // isOptionsLoaded guard; the user list below is wired the same way.
    jcblGroups.addMouseListener(
      new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          update("UnixGroupListString");
        }
      });
    jcblGroups.addKeyListener(
      new KeyAdapter()
      {
        public void keyTyped(KeyEvent e)
        {
          update("UnixGroupListString");
        }
      });
    jscpGroups.getViewport().add(jcblGroups, null);
    jlblUsers.setText(DFcgNLS.nlmessage(DSI_PREFERA_USERS));
    jcblUsers.setSelectionMode(2);
    jcblUsers.addMouseListener(
      new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          update("UnixUserListString");
        }
      });
    jcblUsers.addKeyListener(
      new KeyAdapter()
      {
        public void keyTyped(KeyEvent e)
        {
          update("UnixUserListString");
        }
      });
    jscpUsers.getViewport().add(jcblUsers, null);
    jckbAllGroupsUsers.setText(DFcgNLS.nlmessage(DSI_PREFERA_SERVICES_ALL));
    // Unlike the radio buttons, this listener has no isOptionsLoaded guard, so a programmatic
    // change of the box during loading also calls update for both list options.
    jckbAllGroupsUsers.addItemListener(
      new ItemListener()
      {
        public void itemStateChanged(ItemEvent ie)
        {
          update("UnixGroupListString");
          update("UnixUserListString");
        }
      });
    jckbAllGroupsUsers.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jckbAllGroupsUsers_actionPerformed(e);
        }
      });
    jpnlEncryptionKeyPassword.setLayout(lygrbEncryptionKeyPassword);
    jpnlEncryptionKeyPassword.setTitleStyle(1);
    jpnlEncryptionKeyPassword.setTitle(DFcgNLS.
                                       nlmessage(DSI_PREFERA_ENCRYPTION_GROUP));
    jrbtEncryptKeyPrompt.setText(DFcgNLS.nlmessage(DSI_PREFERA_ENCRYPTION_PROMPT));
    // The two encryption-key buttons share EncryptKey and the two encryption-type buttons share
    // EncryptType; each skips update while isOptionsLoaded is false.
    jrbtEncryptKeyPrompt.addItemListener(
      new ItemListener()
      {
        public void itemStateChanged(ItemEvent ie)
        {
          if (!isOptionsLoaded())
            return;
          update("EncryptKey");

        }
      });
    btgrEncryptGroup.add(jrbtEncryptKeyPrompt);
    jrbtEncryptSaveLocal.setText(DFcgNLS.nlmessage(DSI_PREFERA_ENCRYPTION_SAVE));
    jrbtEncryptSaveLocal.addItemListener(
      new ItemListener()
      {
        public void itemStateChanged(ItemEvent ie)
        {
          if (!isOptionsLoaded())
            return;
          update("EncryptKey");
        }
      });
    btgrEncryptGroup.add(jrbtEncryptSaveLocal);

    jpnlEncryptionType.setLayout(lygrbEncryptionType);
    jpnlEncryptionType.setTitleStyle(1);
    jpnlEncryptionType.setTitle(DFcgNLS.nlmessage(DSI_PREFA_ENCRYPTION_TYPE_TITLE));
    jrbtEncryptType56DES.setText(DFcgNLS.nlmessage(DSI_PREFA_56BITDES));
    jrbtEncryptType56DES.addItemListener(
        new ItemListener()
        {
          public void itemStateChanged(ItemEvent ie)
          {
            if(!isOptionsLoaded())
            {
              return;
            }
            update("EncryptType");
          }
        });
    btgrEncryptTypeGroup.add(jrbtEncryptType56DES);
    jrbtEncryptType128AES.setText(DFcgNLS.nlmessage(DSI_PREFA_128BITAES));
    jrbtEncryptType128AES.addItemListener(
        new ItemListener()
        {
          public void itemStateChanged(ItemEvent ie)
          {
            if(!isOptionsLoaded())
            {
              return;
            }
            update("EncryptType");
          }
        });
    btgrEncryptTypeGroup.add(jrbtEncryptType128AES);

    // Password-access grid: the radio buttons take rows 0 and 1 across both columns with a 10 px
    // left indent. The directory and program fields sit at 30 px in rows 2 to 5, each with its
    // browse button in column 1 of the same row. The user-id label and combo sit at 50 px in rows
    // 6 and 7, so the indents show nesting.
    jpnlPasswordAccess.add(jrbtAccessPrompt,
                           new GridBagConstraints(0, 0, 2, 1, 1.0,
                                                  0.0, GridBagConstraints.NORTHWEST,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 10, 0, 10), 0, 0));
    jpnlPasswordAccess.add(jrbtAccessGenerate,
                           new GridBagConstraints(0, 1, 2, 1, 1.0,
                                                  0.0, GridBagConstraints.NORTHWEST,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 10, 0, 10), 0, 0));
    jpnlPasswordAccess.add(jlblPasswordLocation,
                           new GridBagConstraints(0, 2, 2, 1, 1.0,
                                                  0.0, GridBagConstraints.NORTHWEST,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(1, 30, 0, 10), 0, 0));
    jpnlPasswordAccess.add(jtxtPasswordLocation,
                           new GridBagConstraints(0, 3, 1, 1, 1.0,
                                                  0.0, GridBagConstraints.SOUTH,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 30, 0, 1), 0, 0));
    jpnlPasswordAccess.add(jlblSendPasswordToProgram,
                           new GridBagConstraints(0, 4, 2, 1, 1.0,
                                                  0.0, GridBagConstraints.NORTHWEST,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(3, 30, 0, 10), 0, 0));
    jpnlPasswordAccess.add(jtxtSendPasswordToProgram,
                           new GridBagConstraints(0, 5, 1, 1, 1.0,
                                                  0.0, GridBagConstraints.SOUTH,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 30, 0, 1), 0, 0));
    jpnlPasswordAccess.add(jlblSendPasswordToUID,
											     new GridBagConstraints(0, 6, 2, 1, 0.0,
													 0.0, GridBagConstraints.WEST,
													 GridBagConstraints.HORIZONTAL,
													 new Insets(3, 50, 0, 10), 0, 0));
    // Fill NONE keeps the combo at its preferred width, and the ipadx of 140 widens that width by
    // 140 pixels instead of stretching it across the column.
    jpnlPasswordAccess.add(jcmbSendPasswordToUID,
                           new GridBagConstraints(0, 7, 1, 1, 1.0,
                                                  0.0, GridBagConstraints.NORTHWEST,
                                                  GridBagConstraints.NONE,
                                                  new Insets(2, 50, 1, 0), 140, 0));
    jpnlPasswordAccess.add(jbtnPasswordLocation,
                           new GridBagConstraints(1, 3, 1, 1, 0.0,
                                                  0.0, GridBagConstraints.SOUTH,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 0, 0, 10), 0, 0));
    jpnlPasswordAccess.add(jbtnSendPasswordToProgram,
                           new GridBagConstraints(1, 5, 1, 1, 0.0,
                                                  0.0, GridBagConstraints.SOUTH,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 0, 0, 10), 0, 0));

    // The outer panel stacks the four group panels in column 0, rows 0 to 3, each with a 20 px
    // right inset and the lower ones 5 px below the one above.
    jpnlContents.add(jpnlPasswordAccess,
                     new GridBagConstraints(0, 0, 1, 1, 1.0,
                                            1.0, GridBagConstraints.WEST,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(0, 0, 0, 20), 0, 0));
    // Groups go in column 0 and users in column 1, each label above a scroll pane that takes the
    // vertical weight and fills both ways. The all box in row 2 spans both columns.
    jpnlAuthForServices.add(jlblGroups,
                            new GridBagConstraints(0, 0, 1, 1, 1.0,
                                                   0.0, GridBagConstraints.NORTHWEST,
                                                   GridBagConstraints.HORIZONTAL,
                                                   new Insets(1, 10, 0, 0), 0, 0));
    jpnlAuthForServices.add(jscpGroups,
                            new GridBagConstraints(0, 1, 1, 1, 1.0,
                                                   1.0, GridBagConstraints.NORTHWEST,
                                                   GridBagConstraints.BOTH,
                                                   new Insets(0, 10, 0, 0), 0, 0));
    jpnlAuthForServices.add(jckbAllGroupsUsers,
                            new GridBagConstraints(0, 2, 2, 1, 1.0,
                                                   0.0, GridBagConstraints.NORTHWEST,
                                                   GridBagConstraints.HORIZONTAL,
                                                   new Insets(5, 10, 0, 10), 0, 0));
    jpnlAuthForServices.add(jlblUsers,
                            new GridBagConstraints(1, 0, 1, 1, 1.0,
                                                   0.0, GridBagConstraints.NORTHWEST,
                                                   GridBagConstraints.HORIZONTAL,
                                                   new Insets(1, 22, 0, 10), 0, 0));
    jpnlAuthForServices.add(jscpUsers,
                            new GridBagConstraints(1, 1, 1, 1, 1.0,
                                                   1.0, GridBagConstraints.NORTHWEST,
                                                   GridBagConstraints.BOTH,
                                                   new Insets(0, 22, 0, 10), 0, 0));

    jpnlContents.add(jpnlAuthForServices,
                     new GridBagConstraints(0, 1, 1, 1, 1.0,
                                            1.0, GridBagConstraints.WEST,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(5, 0, 0, 20), 0, 0));
    jpnlEncryptionKeyPassword.add(jrbtEncryptKeyPrompt,
                                  new GridBagConstraints(0, 0, 1, 1, 1.0,
                                                         0.0, GridBagConstraints.NORTHWEST,
                                                         GridBagConstraints.HORIZONTAL,
                                                         new Insets(1, 10, 0, 10), 0, 0));
    jpnlEncryptionKeyPassword.add(jrbtEncryptSaveLocal,
                                  new GridBagConstraints(0, 1, 1, 1, 1.0,
                                                         0.0, GridBagConstraints.NORTHWEST,
                                                         GridBagConstraints.HORIZONTAL,
                                                         new Insets(0, 10, 0, 10), 0, 0));

    jpnlContents.add(jpnlEncryptionKeyPassword,
                     new GridBagConstraints(0, 2, 1, 1, 1.0,
                                            1.0, GridBagConstraints.WEST,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(5, 0, 0, 20), 0, 0));

    jpnlEncryptionType.add(jrbtEncryptType56DES,
                                      new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                                             , GridBagConstraints.NORTHWEST,
                                                             GridBagConstraints.HORIZONTAL,
                                                             new Insets(1, 10, 0, 10), 0,
                                                             0));
    jpnlEncryptionType.add(jrbtEncryptType128AES,
                                      new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                                             , GridBagConstraints.NORTHWEST,
                                                             GridBagConstraints.
                                                             HORIZONTAL,
                                                             new Insets(0, 10, 0, 10), 0,
                                                             0));

    jpnlContents.add(jpnlEncryptionType,
                         new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                                                , GridBagConstraints.WEST,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets(5, 0, 0, 20), 0, 0));

    // Placing the contents at NORTH of the BorderLayout keeps the groups at the top at their
    // preferred height rather than stretching them over the whole page.
    add(jpnlContents, BorderLayout.NORTH);
    // Mnemonics are derived from button and label texts, so this must run after all the setText
    // calls above.
    if (isMnemonicSupportAvailable())
      setMnemonic();
  }

  /**
   * Shows (true) or hides (false) the eight controls used only in generate mode; the radio buttons
   * and the other groups are not affected.
   */
  public void setDefaultComponents(boolean f)
  {
    jlblPasswordLocation.setVisible(f);
    jtxtPasswordLocation.setVisible(f);
    jbtnPasswordLocation.setVisible(f);
    jlblSendPasswordToProgram.setVisible(f);
    jtxtSendPasswordToProgram.setVisible(f);
    jbtnSendPasswordToProgram.setVisible(f);
    jlblSendPasswordToUID.setVisible(f);
    jcmbSendPasswordToUID.setVisible(f);
  }

  public void setMnemonic()
  {
    // A label takes a displayed mnemonic rather than setMnemonic; through setLabelFor it focuses
    // the user-id combo.
    jlblSendPasswordToUID.
      setDisplayedMnemonic(getAvailableMnemonic(jlblSendPasswordToUID.getText()));
    jrbtAccessPrompt.setMnemonic(getAvailableMnemonic(jrbtAccessPrompt.getText()));
    jrbtAccessGenerate.setMnemonic(
      getAvailableMnemonic(jrbtAccessGenerate.getText()));
    jrbtEncryptKeyPrompt.setMnemonic(
      getAvailableMnemonic(jrbtEncryptKeyPrompt.getText()));
    jrbtEncryptSaveLocal.setMnemonic(
      getAvailableMnemonic(jrbtEncryptSaveLocal.getText()));
    jrbtEncryptType56DES.setMnemonic(
      getAvailableMnemonic(jrbtEncryptType56DES.getText()));
    jrbtEncryptType128AES.setMnemonic(
        getAvailableMnemonic(jrbtEncryptType128AES.getText()));
    jckbAllGroupsUsers.setMnemonic(
      getAvailableMnemonic(jckbAllGroupsUsers.getText()));
    jbtnPasswordLocation.setMnemonic(
      getAvailableMnemonic(jbtnPasswordLocation.getText()));
    jbtnSendPasswordToProgram.setMnemonic(
      getAvailableMnemonic(jbtnSendPasswordToProgram.getText()));
  }

  public void loadOptionData()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      DFcgTrace.trPrintf("Entering " + p_sClassName +
                         ".loadOptionData()");
    // Controls must be bound to their option names before the AuthPanel data is loaded into them.
    createOptionGui();
    loadOptionData("AuthPanel");

    // Loading selects a radio button without an action event, so both visibility handlers are
    // called directly. Each acts only if its own button is selected, so the selected one decides
    // what is shown, and the text handler then settles the user-id controls.
    jrbtAccessGenerate_actionPerformed(null);
    jrbtAccessPrompt_actionPerformed(null);
    jtxtSendPasswordToProgram_actionPerformed(null);
    // The group and user lists are set from their string options after the load, with the same
    // flags the all-box handler uses when it is cleared.
    setSelected("AuthPanel", jcblGroups, "UnixGroupListString", true, true);
    setSelected("AuthPanel", jcblUsers, "UnixUserListString", true, true);
    String tempString = jtxtSendPasswordToProgram.getText();
    String  left = null;
    String rigth = null;
    // The stored program text is split at its last space into program and user id. For example,
    // "prog user1" leaves "prog" in the field and selects "user1" in the combo. Text with no space
    // is left whole, and the combo is not touched.
    if (tempString.lastIndexOf(" ") != -1)
    {
      left = tempString.substring(0, tempString.lastIndexOf(" "));
      jtxtSendPasswordToProgram.setText(left);
      rigth = tempString.substring(tempString.lastIndexOf(" ") + 1, tempString.length());
      // JComboBox notifies its action listeners on setSelectedItem, so
      // jcmbSendPasswordToUID_actionPerformed runs here. When the selected index is above 0, it
      // stores the id in sAppendedUID and writes program plus id back into the field.
      jcmbSendPasswordToUID.setSelectedItem(rigth);
    }

    // Clears the changed state after the load steps above, some of which call update.
    setOptionsChanged(false);
  }

  /**
   * Binds each control or button group to an option name with its label and description messages,
   * then attaches help texts to controls that are not bound directly. reset reaches this again
   * through loadOptionData.
   */
  private void createOptionGui()
  {
    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
    }
    addOptionGui(btgrAccessGroup, "PasswordAccess", DSI_PREFERA_PASSWORD_ACCESS,
                 DSI_PREFERA_PASSWORD_ACCESS_FDA_DESC);
    addOptionGui(jtxtPasswordLocation, "PasswordDir",
                 DSI_PREFERA_PASSWORD_DIR,
                 DSI_PREFERA_PASSWORD_DIR_FDA_DESC);
    addOptionGui(jtxtSendPasswordToProgram, "Mailprog",
                 DSI_PREFERA_SEND_PASSWORD_PROG,
                 DSI_PREFERA_SEND_PASSWORD_BROWSE_FDA_DESC);
    // The none entry is added only while the combo is empty, so later calls through reset do not
    // add it a second time. It also keeps index 0 for no user.
    if (jcmbSendPasswordToUID.getItemCount() == 0)
      jcmbSendPasswordToUID.addItem(DFcgNLS.nlmessage(DSI_PREFEI_NONE));
    addOptionGui(jcmbSendPasswordToUID, "UnixUserList",
                 DSI_PREFERA_SEND_PASSWORD_ID,
                 DSI_PREFERA_SEND_PASSWORD_ID_FDA_DESC);
    // Each check-box list is registered under a string option with a vector naming its dependent
    // list option, groups with UnixGroupList and users with UnixUserList.
    Vector depParms = new Vector();
    depParms.add("UnixGroupList");
    addOptionGui(jcblGroups, "UnixGroupListString",
                 depParms, DSI_PREFERA_GROUPS,
                 DSI_PREFERA_GROUPS_FDA_DESC);
    Vector depParms1 = new Vector();
    depParms1.add("UnixUserList");
    addOptionGui(jcblUsers, "UnixUserListString",
                 depParms1, DSI_PREFERA_USERS,
                 DSI_PREFERA_USERS_FDA_DESC);
    addOptionGui(btgrEncryptGroup, "EncryptKey",
                 DSI_PREFERA_ENCRYPTION_GROUP,
                 DSI_PREFERA_ENCRYPTION_GROUP_FDA_DESC);

    addOptionGui(btgrEncryptTypeGroup, "EncryptType", DSI_PREFA_ENCRYPTION_TYPE_TITLE, DSI_PREFA_ENCRYPTION_TYPE_FDA_DESC);

    setHelpFor(jrbtAccessGenerate, DSI_PREFERA_PASSWORD_GENERATE,
               DSI_PREFERA_PASSWORD_GENERATE_FDA_DESC);
    setHelpFor(jrbtAccessPrompt, DSI_PREFERA_PASSWORD_PROMPT,
               DSI_PREFERA_PASSWORD_PROMPT_FDA_DESC);
    // Both browse buttons reuse the same help title and description messages.
    setHelpFor(jbtnPasswordLocation, DSI_PREFERA_SEND_PASSWORD_BROWSE,
               DSI_PREFERG_ERROR_LOG_BROWSE_FDA_DESC);
    setHelpFor(jbtnSendPasswordToProgram, DSI_PREFERA_SEND_PASSWORD_BROWSE,
               DSI_PREFERG_ERROR_LOG_BROWSE_FDA_DESC);
    setHelpFor(jckbAllGroupsUsers, DSI_PREFERA_SERVICES_ALL,
               DSI_PREFERA_SERVICES_ALL_FDA_DESC);
    setHelpFor(jrbtEncryptKeyPrompt, DSI_PREFERA_ENCRYPTION_PROMPT,
               DSI_PREFERA_ENCRYPTION_PROMPT_FDA_DESC);
    setHelpFor(jrbtEncryptSaveLocal, DSI_PREFERA_ENCRYPTION_SAVE,
               DSI_PREFERA_ENCRYPTION_SAVE_FDA_DESC);
    setHelpFor(jrbtEncryptType56DES, DSI_PREFA_56BITDES,
               DSI_PREFA_56BITDES_FDA_DESC);
    setHelpFor(jrbtEncryptType128AES, DSI_PREFA_128BITAES,
               DSI_PREFA_128BITAES_FDA_DESC);
  }

  public void reset()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
    // The base reset runs first, then the whole load sequence repeats, including visibility and
    // the program/user-id split.
    super.reset();
    loadOptionData();
  }

  /**
   * Intentionally empty here; the constructor calls it before jbInit.
   */
  public void setStatusControllers()
  {
  }

  /**
   * Shows the directory and program controls when generate is selected, and leaves the user-id
   * pair to jtxtSendPasswordToProgram_actionPerformed, which shows it only for a non-blank
   * program. Nothing is hidden when generate is not selected; hiding is done by
   * jrbtAccessPrompt_actionPerformed.
   */
  void jrbtAccessGenerate_actionPerformed(ActionEvent e)
  {
    if (jrbtAccessGenerate.isSelected())
    {
      jlblPasswordLocation.setVisible(true);
      jtxtPasswordLocation.setVisible(true);
      jbtnPasswordLocation.setVisible(true);
      jlblSendPasswordToProgram.setVisible(true);
      jtxtSendPasswordToProgram.setVisible(true);
      jbtnSendPasswordToProgram.setVisible(true);
      jtxtSendPasswordToProgram_actionPerformed(null);
    }
  }

  /**
   * Hides all eight generate-mode controls when prompt is selected, mirroring
   * setDefaultComponents(false).
   */
  void jrbtAccessPrompt_actionPerformed(ActionEvent e)
  {
    if (jrbtAccessPrompt.isSelected())
    {
      jlblPasswordLocation.setVisible(false);
      jtxtPasswordLocation.setVisible(false);
      jbtnPasswordLocation.setVisible(false);
      jlblSendPasswordToProgram.setVisible(false);
      jtxtSendPasswordToProgram.setVisible(false);
      jbtnSendPasswordToProgram.setVisible(false);
      jlblSendPasswordToUID.setVisible(false);
      jcmbSendPasswordToUID.setVisible(false);
    }
  }

  void jbtnPasswordLocation_actionPerformed(ActionEvent e)
  {
    // Opens a directories-only chooser titled with the password-directory message; a null
    // selection means nothing was chosen.
    DFileChooser theFileChooser = new DFileChooser(JFileChooser.
      DIRECTORIES_ONLY, JFileChooser.OPEN_DIALOG,
      DFcgNLS.nlmessage(DSI_PREFERA_PASSWORD_DIR), null, null);

    if (theFileChooser.getTheSelection() != null)
    {
      jtxtPasswordLocation.setText(theFileChooser.getTheSelection());
    }
    // Reported even when the chooser returned nothing, so PasswordDir is updated with the
    // unchanged text.
    update("PasswordDir");
  }

  void jtxtSendPasswordToProgram_keyTyped(KeyEvent e)
  {
    // Typing hides the user-id pair at once; it reappears only after Enter runs
    // jtxtSendPasswordToProgram_actionPerformed or a browse succeeds.
    jlblSendPasswordToUID.setVisible(false);
    jcmbSendPasswordToUID.setVisible(false);
    update("Mailprog");
  }

  void jbtnSendPasswordToProgram_actionPerformed(ActionEvent e)
  {
    // Files-only chooser; on a selection the whole field is replaced, which also drops any user id
    // that was appended before.
    DFileChooser theFileChooser = new DFileChooser(JFileChooser.FILES_ONLY,
      JFileChooser.OPEN_DIALOG,
      DFcgNLS.nlmessage(DSI_PREFERA_SEND_PASSWORD_PROG), null, null);

    if (theFileChooser.getTheSelection() != null)
    {
      jtxtSendPasswordToProgram.setText(theFileChooser.getTheSelection());
      // Decides user-id visibility for the new text before the option is reported; nothing happens
      // when the chooser returns null.
      jtxtSendPasswordToProgram_actionPerformed(null);
      update("Mailprog");
    }
  }

  void jckbAllGroupsUsers_actionPerformed(ActionEvent e)
  {
    // When the box is cleared, both lists are first set from their list options with the third
    // flag false, then from their string options with it true, the same call loadOptionData makes.
    // When it is checked, only the list options are applied, with the flag true.
    if (!jckbAllGroupsUsers.isSelected())
    {
      setSelected("AuthPanel", jcblGroups, "UnixGroupList", false,
                  true);
      setSelected("AuthPanel", jcblUsers, "UnixUserList", false, true);

      setSelected("AuthPanel", jcblGroups, "UnixGroupListString", true,
                  true);
      setSelected("AuthPanel", jcblUsers, "UnixUserListString", true,
                  true);
    }
    else
    {
      setSelected("AuthPanel", jcblGroups, "UnixGroupList", true, true);
      setSelected("AuthPanel", jcblUsers, "UnixUserList", true, true);
    }
    // Both list options are reported whichever branch ran; the item listener on the same box has
    // already reported them once.
    update("UnixGroupListString");
    update("UnixUserListString");
  }

/**
 * when selection is changed, update Mailprog option accordingly
 */

  void jcmbSendPasswordToUID_actionPerformed(ActionEvent e)
  {
// append the selected user id only when a program is set and a real user is chosen
      if((!jtxtSendPasswordToProgram.getText().equals("")) &&
         (jcmbSendPasswordToUID.getSelectedIndex() != 0 &&
          jcmbSendPasswordToUID.getSelectedIndex() != -1))
      {
          // Replaces, rather than stacks, the previously appended id. With text "prog user1",
          // sAppendedUID "user1" and "user2" chosen, the text ends with " user1", so 5 + 1
          // characters are cut to give "prog", and the field becomes "prog user2". If the user has
          // edited the tail, nothing is cut and the new id is added after the edited text.
          String sProgram = jtxtSendPasswordToProgram.getText();
          if(sAppendedUID != null && sProgram.endsWith(" " + sAppendedUID))
          {
              sProgram = sProgram.substring(0, sProgram.length() - sAppendedUID.length() - 1);
          }
          // String.valueOf turns the selected item into text, so a null selection would become the
          // string "null".
          sAppendedUID = String.valueOf(jcmbSendPasswordToUID.getSelectedItem());
          jtxtSendPasswordToProgram.setText(sProgram + " " + sAppendedUID);
          // The field is rewritten in all cases, but Mailprog is reported only when
          // isOptionsLoaded is true.
          if(isOptionsLoaded())
          {
              update("Mailprog");
          }
      }
  }

/**
 * when jtxtSendPasswordToProgram will be changed show or not combobox accordingly
 */

  void jtxtSendPasswordToProgram_actionPerformed(ActionEvent e)
  {
    // An empty program field hides the user-id pair.
    if(!jtxtSendPasswordToProgram.getText().equals(""))
    {
      // A field holding exactly one space is treated like an empty one and also hides the pair.
      if(!jtxtSendPasswordToProgram.getText().equals(" "))
      {
        // Any other text shows the pair only in generate mode. In prompt mode this branch changes
        // nothing and leaves the pair as it is, which after jrbtAccessPrompt_actionPerformed is
        // hidden.
        if(jrbtAccessGenerate.isSelected())
        {
          jlblSendPasswordToUID.setVisible(true);
          jcmbSendPasswordToUID.setVisible(true);
        }
      }
      else
      {
				jlblSendPasswordToUID.setVisible(false);
				jcmbSendPasswordToUID.setVisible(false);
      }
    }
    else
    {
        jlblSendPasswordToUID.setVisible(false);
        jcmbSendPasswordToUID.setVisible(false);
    }
  }


}
