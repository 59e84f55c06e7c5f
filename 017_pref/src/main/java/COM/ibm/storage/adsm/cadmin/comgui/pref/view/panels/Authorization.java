/*
 * Builds and runs the authorization page of a preferences notebook, with three titled groups: how
 * the password is obtained, which groups and users the service is authorized for, and how the
 * encryption key password is handled. The constructor lays out the widgets through jbInit and
 * hides the password-location and mail-program rows; loadOptionData, which reset also calls, later
 * binds each widget to a named option, fills it and sets which rows show. Control listeners report
 * edits by calling update with the option name. The mail-program field and the uid combo share one
 * text value of the form "program uid", which loadOptionData splits and
 * jcmbSendPasswordToUID_actionPerformed rebuilds.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.JCheckBoxList;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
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
import javax.swing.ListSelectionModel;

public class Authorization extends NotebookPage
		implements DFcgNLSMsgs
{
	BorderLayout brlyAuthorizationPreferences = new BorderLayout();
	UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
	GridBagLayout lygrbContents = new GridBagLayout();
	UilTitledPanelBean jpnlPasswordAccess = new UilTitledPanelBean();
	GridBagLayout lygrbPasswordAccess = new GridBagLayout();
	ButtonGroup btgrAccessGroup = new ButtonGroup();
	JRadioButton jrbtAccessPrompt = new JRadioButton();
	JRadioButton jrbtAccessGenerate = new JRadioButton();
	JLabel jlblPasswordLocation = new JLabel();
	JLabel jlblSendPasswordToUID = new JLabel();
	JLabel jlblSendPasswordToProgram = new JLabel();
	JTextField jtxtPasswordLocation = new JTextField();
	JTextField jtxtSendPasswordToProgram = new JTextField();
	JComboBox<String> jcmbSendPasswordToUID = new JComboBox<String>();
	JButton jbtnPasswordLocation = new JButton();
	JButton jbtnSendPasswordToProgram = new JButton();
	UilTitledPanelBean jpnlAuthForServices = new UilTitledPanelBean();
	GridBagLayout lygrbAuthForServices = new GridBagLayout();
	JLabel jlblGroups = new JLabel();
	JLabel jlblUsers = new JLabel();
	JCheckBox jckbAllGroupsUsers = new JCheckBox();
	JScrollPane jscpUsers = new JScrollPane();
	JScrollPane jscpGroups = new JScrollPane();
	JCheckBoxList jcblGroups = new JCheckBoxList();
	JCheckBoxList jcblUsers = new JCheckBoxList();
	UilTitledPanelBean jpnlEncryptionKeyPassword = new UilTitledPanelBean();
	GridBagLayout lygrbEncryptionKeyPassword = new GridBagLayout();
	ButtonGroup btgrEncryptGroup = new ButtonGroup();
	JRadioButton jrbtEncryptKeyPrompt = new JRadioButton();
	JRadioButton jrbtEncryptSaveLocal = new JRadioButton();

	public Authorization(PreferencesEditor newPrefsEditorObj)
	{
		super(newPrefsEditorObj);
		// Tracing is checked before the message is built, so the string concatenation costs
		// nothing when the flag is off.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			String p_sMethodName = "Authorization(" + newPrefsEditorObj.getClassName() + ")";
			DFcgTrace.trPrintf("Entering " + p_sClassName + "." + p_sMethodName);
		}
		setTabName(DFcgNLS.nlmessage(DSI_PREFERA_AUTHORIZATION));
		setHelpFor(this, DSI_PREFERA_AUTHORIZATION, DSI_PREFERA_AUTHORIZATION_FDA_DESC);
		setStatusControllers();
		// A failure in jbInit is only written to the trace, and only when the preferences debug
		// flag is on. The constructor does not rethrow, so the page can be built with part of its
		// layout missing.
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
			{
				String sExceptionText = null;
				ByteArrayOutputStream oByteArrayOutputStream = new ByteArrayOutputStream();
				PrintStream oPrintStream = new PrintStream(oByteArrayOutputStream);
				e.printStackTrace(oPrintStream);
				sExceptionText = oByteArrayOutputStream.toString();
				DFcgTrace.trPrintf(p_sClassName + "." + "Authorization" + "(" + newPrefsEditorObj.getClassName() + ")" + "Exception: " + e.toString() + "\n" + sExceptionText.trim());
			}
		}
		// Hides the password directory, mail program and uid rows until loadOptionData decides,
		// from the loaded radio selection and program text, which of them to show.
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
		// Each radio button reports a change only once isOptionsLoaded is true. Selections made
		// while the options are still being loaded therefore do not reach update as edits.
		jrbtAccessPrompt.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (isOptionsLoaded())
				{
					update("PasswordAccess");
				}
			}
		});
		jrbtAccessPrompt.addActionListener(new java.awt.event.ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				jrbtAccessPrompt_actionPerformed(e);
			}
		});
		btgrAccessGroup.add(jrbtAccessPrompt);
		jrbtAccessGenerate.setText(DFcgNLS.nlmessage(DSI_PREFERA_PASSWORD_GENERATE));
		jrbtAccessGenerate.addItemListener(new java.awt.event.ItemListener()
		{

			public void itemStateChanged(ItemEvent e)
			{
				if (isOptionsLoaded())
				{
					update("PasswordAccess");
				}
			}
		});
		jrbtAccessGenerate.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jrbtAccessGenerate_actionPerformed(e);
			}
		});
		btgrAccessGroup.add(jrbtAccessGenerate);
		jlblPasswordLocation.setText(DFcgNLS.nlmessage(DSI_PREFERA_PASSWORD_DIR));
		// Each keystroke in the directory field reports the PasswordDir option as edited.
		jtxtPasswordLocation.addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				update("PasswordDir");
			}
		});
		jbtnPasswordLocation.setText(DFcgNLS.nlmessage(DSI_PREFER_BROWSE));
		jbtnPasswordLocation.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jbtnPasswordLocation_actionPerformed(e);
			}
		});
		jlblSendPasswordToProgram.setText(DFcgNLS.nlmessage(DSI_PREFERA_SEND_PASSWORD_PROG));
		jbtnSendPasswordToProgram.setText(DFcgNLS.nlmessage(DSI_PREFER_BROWSE));
		jtxtSendPasswordToProgram.addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				jtxtSendPasswordToProgram_keyTyped(e);
			}
		});
		jtxtSendPasswordToProgram.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jtxtSendPasswordToProgram_actionPerformed(e);
			}
		});
		// Losing focus runs the same handler as pressing Enter, so the uid row is shown or hidden
		// even when the user tabs away without pressing Enter. The handler does not use its event,
		// so null is passed.
		jtxtSendPasswordToProgram.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				jtxtSendPasswordToProgram_actionPerformed(null);
			}
		});
		jbtnSendPasswordToProgram.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jbtnSendPasswordToProgram_actionPerformed(e);
			}
		});

		jlblSendPasswordToUID.setText(DFcgNLS.nlmessage(DSI_PREFERA_SEND_PASSWORD_ID));
		jlblSendPasswordToUID.setLabelFor(jcmbSendPasswordToUID);
		jcmbSendPasswordToUID.addActionListener(new java.awt.event.ActionListener()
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
		jcblGroups.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Mouse and key listeners on the check-box lists are not guarded by isOptionsLoaded,
		// unlike the radio buttons.
		jcblGroups.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				update("UnixGroupListString");
			}
		});
		jcblGroups.addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				update("UnixGroupListString");
			}
		});
		jscpGroups.getViewport().add(jcblGroups, null);
		jlblUsers.setText(DFcgNLS.nlmessage(DSI_PREFERA_USERS));
		jcblUsers.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		jcblUsers.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				update("UnixUserListString");
			}
		});
		jcblUsers.addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				update("UnixUserListString");
			}
		});
		jscpUsers.getViewport().add(jcblUsers, null);
		jckbAllGroupsUsers.setText(DFcgNLS.nlmessage(DSI_PREFERA_SERVICES_ALL));
		// A click on this box fires both the item listener and the action listener, so the two
		// list options are each reported by update twice for one click.
		jckbAllGroupsUsers.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				update("UnixGroupListString");
				update("UnixUserListString");

			}
		});
		jckbAllGroupsUsers.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jckbAllGroupsUsers_actionPerformed(e);
			}
		});

		jpnlEncryptionKeyPassword.setLayout(lygrbEncryptionKeyPassword);
		
		jpnlEncryptionKeyPassword.setTitleStyle(1);
		jpnlEncryptionKeyPassword.setTitle(DFcgNLS.nlmessage(DSI_PREFERA_ENCRYPTION_GROUP));
		jrbtEncryptKeyPrompt.setText(DFcgNLS.nlmessage(DSI_PREFERA_ENCRYPTION_PROMPT));
		jrbtEncryptKeyPrompt.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (isOptionsLoaded())
				{
					update("EncryptKey");
				}
			}
		});
		btgrEncryptGroup.add(jrbtEncryptKeyPrompt);
		jrbtEncryptSaveLocal.setText(DFcgNLS.nlmessage(DSI_PREFERA_ENCRYPTION_SAVE));
		jrbtEncryptSaveLocal.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (isOptionsLoaded())
				{
					update("EncryptKey");
				}
			}
		});
		btgrEncryptGroup.add(jrbtEncryptSaveLocal);

		// In the password group, column 0 holds the labels and text fields, and labels span both
		// columns. The browse buttons sit in column 1 on the same rows as their text fields, and
		// an ipady of -4 keeps them no taller than the fields.
		jpnlPasswordAccess.add(jrbtAccessPrompt, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		jpnlPasswordAccess.add(jrbtAccessGenerate, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		jpnlPasswordAccess.add(jlblPasswordLocation, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 30, 0, 10), 0, 0));

		jpnlPasswordAccess.add(jtxtPasswordLocation, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 1), 0, 0));

		jpnlPasswordAccess.add(jlblSendPasswordToProgram, new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 30, 0, 10), 0, 0));

		jpnlPasswordAccess.add(jtxtSendPasswordToProgram, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 1), 0, 0));

		jpnlPasswordAccess.add(jlblSendPasswordToUID, new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 50, 0, 10), 0, 0));

		// Fill NONE together with ipadx 140 gives the uid combo a fixed width above its preferred
		// size, rather than stretching across the column.
		jpnlPasswordAccess.add(jcmbSendPasswordToUID, new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 50, 1, 0), 140, 0));

		jpnlPasswordAccess.add(jbtnPasswordLocation, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, -4));
		jpnlPasswordAccess.add(jbtnSendPasswordToProgram, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, -4));

		// add the password access panel with its corresponding grid bag constraints
		jpnlContents.add(jpnlPasswordAccess, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));

		// The groups list and users list sit side by side in columns 0 and 1, and both take
		// vertical weight. The "all" box on row 2 spans both columns beneath them.
		jpnlAuthForServices.add(jlblGroups, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 0), 0, 0));
		jpnlAuthForServices.add(jscpGroups, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 0, 0));
		jpnlAuthForServices.add(jckbAllGroupsUsers, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
		jpnlAuthForServices.add(jlblUsers, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 22, 0, 10), 0, 0));
		jpnlAuthForServices.add(jscpUsers, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 22, 0, 10), 0, 0));
		jpnlContents.add(jpnlAuthForServices, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));
		jpnlEncryptionKeyPassword.add(jrbtEncryptKeyPrompt, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
		jpnlEncryptionKeyPassword.add(jrbtEncryptSaveLocal, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		jpnlContents.add(jpnlEncryptionKeyPassword, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));
		// The NORTH region keeps the whole contents panel at its preferred height at the top of
		// the page.
		this.add(jpnlContents, BorderLayout.NORTH);
		if (isMnemonicSupportAvailable())
			setMnemonic();
	}

	/**
	 * Toggles every row that belongs only to the generate option, the uid row included. The radio
	 * buttons, lists and encryption group are not touched.
	 */
	public void setDefaultComponents(boolean flag)
	{
		jlblPasswordLocation.setVisible(flag);
		jtxtPasswordLocation.setVisible(flag);
		jbtnPasswordLocation.setVisible(flag);
		jlblSendPasswordToProgram.setVisible(flag);
		jtxtSendPasswordToProgram.setVisible(flag);
		jbtnSendPasswordToProgram.setVisible(flag);
		jlblSendPasswordToUID.setVisible(flag);
		jcmbSendPasswordToUID.setVisible(flag);
	}

	public void setMnemonic()
	{
		// Each label and button asks getAvailableMnemonic for a key based on its text. They are
		// processed in this fixed order, so earlier controls get first choice of characters.
		jlblPasswordLocation.setDisplayedMnemonic(getAvailableMnemonic(jlblPasswordLocation.getText()));
		jlblSendPasswordToProgram.setDisplayedMnemonic(getAvailableMnemonic(jlblSendPasswordToProgram.getText()));
		jlblSendPasswordToUID.setDisplayedMnemonic(getAvailableMnemonic(jlblSendPasswordToUID.getText()));
		jlblGroups.setDisplayedMnemonic(getAvailableMnemonic(jlblGroups.getText()));
		jlblUsers.setDisplayedMnemonic(getAvailableMnemonic(jlblUsers.getText()));
		jrbtAccessPrompt.setMnemonic(getAvailableMnemonic(jrbtAccessPrompt.getText()));
		jrbtAccessGenerate.setMnemonic(getAvailableMnemonic(jrbtAccessGenerate.getText()));
		jrbtEncryptKeyPrompt.setMnemonic(getAvailableMnemonic(jrbtEncryptKeyPrompt.getText()));
		jrbtEncryptSaveLocal.setMnemonic(getAvailableMnemonic(jrbtEncryptSaveLocal.getText()));
		jckbAllGroupsUsers.setMnemonic(getAvailableMnemonic(jckbAllGroupsUsers.getText()));
		jbtnPasswordLocation.setMnemonic(getAvailableMnemonic(jbtnPasswordLocation.getText()));
		jbtnSendPasswordToProgram.setMnemonic(getAvailableMnemonic(jbtnSendPasswordToProgram.getText()));
	}

	/**
	 * The order matters here. The widgets are bound first, then filled from the AuthPanel options.
	 * The two radio handlers then run; each acts only if its own button is selected, and being in
	 * one ButtonGroup, at most one of them is. The program handler then sets the uid row from the
	 * loaded text.
	 */
	public void loadOptionData()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			String p_sMethodName = "loadOptionData()";
			DFcgTrace.trPrintf("Entering " + p_sClassName + "." + p_sMethodName);
		}
		createOptionGui();
		loadOptionData("AuthPanel");
		jrbtAccessGenerate_actionPerformed(null);
		jrbtAccessPrompt_actionPerformed(null);
		jtxtSendPasswordToProgram_actionPerformed(null);
		setSelected("AuthPanel", jcblGroups, "UnixGroupListString", true);
		setSelected("AuthPanel", jcblUsers, "UnixUserListString", true);
		// set the UID of the password mail program to its selected value in jcmbSendPasswordToUID
		String sMailProg = jtxtSendPasswordToProgram.getText();
		// The loaded value is split at its last space. For "/usr/bin/mail root", the field gets
		// "/usr/bin/mail" and the combo is asked to select "root". Any program path that itself
		// contains a space is split the same way.
		if (sMailProg.lastIndexOf(" ") != -1) // it has a uid in it
		{
			String sNewMailProg = sMailProg.substring(0, sMailProg.lastIndexOf(" "));
			jtxtSendPasswordToProgram.setText(sNewMailProg);
			String sUID = sMailProg.substring(sMailProg.lastIndexOf(" ") + 1, sMailProg.length());
			// setSelectedItem fires the combo's action event, so
			// jcmbSendPasswordToUID_actionPerformed can run here and rebuild the field text from
			// the selection.
			jcmbSendPasswordToUID.setSelectedItem(sUID);
		}
		// Cleared last, so the updates fired while filling the widgets above leave the page marked
		// as unchanged.
		setOptionsChanged(false);
	}

	/**
	 * Each addOptionGui call ties a widget to an option name together with its NLS label and
	 * description ids. Those names are the ones the listeners later pass to update.
	 */
	private void createOptionGui()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			String p_sMethodName = "createOptionGui()";
			DFcgTrace.trPrintf("Entering " + p_sClassName + "." + p_sMethodName);
		}
		addOptionGui(btgrAccessGroup, "PasswordAccess", DFcgNLSMsgs.DSI_PREFERA_PASSWORD_ACCESS, DFcgNLSMsgs.DSI_PREFERA_PASSWORD_ACCESS_FDA_DESC);
		addOptionGui(jtxtPasswordLocation, "PasswordDir", DFcgNLSMsgs.DSI_PREFERA_PASSWORD_DIR, DFcgNLSMsgs.DSI_PREFERA_PASSWORD_DIR_FDA_DESC);
		addOptionGui(jtxtSendPasswordToProgram, "Mailprog", DFcgNLSMsgs.DSI_PREFERA_SEND_PASSWORD_PROG, DFcgNLSMsgs.DSI_PREFERA_SEND_PASSWORD_BROWSE_FDA_DESC);

		// The "None" item is added only while the combo is empty. This matters because reset calls
		// loadOptionData, and so this method, again; without the check a second "None" entry would
		// be added on each reset.
		if (jcmbSendPasswordToUID.getItemCount() == 0)
			jcmbSendPasswordToUID.addItem(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFEI_NONE));
		addOptionGui(jcmbSendPasswordToUID, "UnixUserList", DFcgNLSMsgs.DSI_PREFERA_SEND_PASSWORD_ID, DFcgNLSMsgs.DSI_PREFERA_SEND_PASSWORD_ID_FDA_DESC);

		// Each check-box list is bound to its ListString option, and a one-element vector names
		// the List option that goes with it. jckbAllGroupsUsers_actionPerformed selects the lists
		// by those List names.
		Vector<String> unixGroupListVector = new Vector<String>();
		unixGroupListVector.add("UnixGroupList");
		addOptionGui(jcblGroups, "UnixGroupListString", unixGroupListVector, DSI_PREFERA_GROUPS, DSI_PREFERA_GROUPS_FDA_DESC);

		Vector<String> unixUserListVector = new Vector<String>();
		unixUserListVector.add("UnixUserList");
		addOptionGui(jcblUsers, "UnixUserListString", unixUserListVector, DSI_PREFERA_USERS, DSI_PREFERA_USERS_FDA_DESC);

		addOptionGui(btgrEncryptGroup, "EncryptKey", DFcgNLSMsgs.DSI_PREFERA_ENCRYPTION_GROUP, DFcgNLSMsgs.DSI_PREFERA_ENCRYPTION_GROUP_FDA_DESC);

		setHelpFor(jrbtAccessGenerate, DSI_PREFERA_PASSWORD_GENERATE, DSI_PREFERA_PASSWORD_GENERATE_FDA_DESC);

		setHelpFor(jrbtAccessPrompt, DSI_PREFERA_PASSWORD_PROMPT, DSI_PREFERA_PASSWORD_PROMPT_FDA_DESC);

		setHelpFor(jbtnPasswordLocation, DSI_PREFERA_SEND_PASSWORD_BROWSE, DSI_PREFERG_ERROR_LOG_BROWSE_FDA_DESC);

		setHelpFor(jbtnSendPasswordToProgram, DSI_PREFERA_SEND_PASSWORD_BROWSE, DSI_PREFERG_ERROR_LOG_BROWSE_FDA_DESC);

		setHelpFor(jckbAllGroupsUsers, DSI_PREFERA_SERVICES_ALL, DSI_PREFERA_SERVICES_ALL_FDA_DESC);

		setHelpFor(jrbtEncryptKeyPrompt, DSI_PREFERA_ENCRYPTION_PROMPT, DSI_PREFERA_ENCRYPTION_PROMPT_FDA_DESC);

		setHelpFor(jrbtEncryptSaveLocal, DSI_PREFERA_ENCRYPTION_SAVE, DSI_PREFERA_ENCRYPTION_SAVE_FDA_DESC);
	}

	public void reset()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		{
			String p_sMethodName = "reset()";
			DFcgTrace.trPrintf("Entering " + p_sClassName + "." + p_sMethodName);
		}
		// The superclass reset runs first, then the page rebuilds its option bindings and reloads
		// every widget through loadOptionData.
		super.reset();
		loadOptionData();
	}

	public void setStatusControllers()
	{
	}

	/**
	 * Shows the directory and program rows, then lets the program handler decide whether the uid
	 * row shows; that depends on whether a program is entered. Nothing happens if this button is
	 * not selected.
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
	 * Hides every generate-only row, the uid row included, and does nothing if this button is not
	 * selected.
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

	/**
	 * update("PasswordDir") is called even when the dialog is cancelled and the field text did not
	 * change.
	 */
	void jbtnPasswordLocation_actionPerformed(ActionEvent e)
	{
		JFileChooser fCD = new JFileChooser();
		fCD.setDialogTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERA_PASSWORD_DIR));
		fCD.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int returnVal = fCD.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
			jtxtPasswordLocation.setText((fCD.getSelectedFile()).toString());
		update("PasswordDir");
	}

	/**
	 * Any keystroke in the program field hides the uid row. It comes back through
	 * jtxtSendPasswordToProgram_actionPerformed, when Enter is pressed or the field loses focus.
	 */
	void jtxtSendPasswordToProgram_keyTyped(KeyEvent e)
	{
		// the UID choice is hidden while the program is being edited
		jlblSendPasswordToUID.setVisible(false);
		jcmbSendPasswordToUID.setVisible(false);
		update("Mailprog");
	}

	/**
	 * The chosen file replaces the whole field, so any uid that was appended is dropped. The combo
	 * keeps its selection, but the uid is not appended again until the combo fires.
	 */
	void jbtnSendPasswordToProgram_actionPerformed(ActionEvent e)
	{
		JFileChooser fCF = new JFileChooser();
		fCF.setDialogTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERA_SEND_PASSWORD_PROG));
		fCF.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnVal = fCF.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			jtxtSendPasswordToProgram.setText((fCF.getSelectedFile()).toString());
			jtxtSendPasswordToProgram_actionPerformed(null);
			update("Mailprog");
		}
	}

	void jckbAllGroupsUsers_actionPerformed(ActionEvent e)
	{
		if (!jckbAllGroupsUsers.isSelected())
		{
			// clear out the values that were in the lists selected values
			setSelected("AuthPanel", jcblGroups, "UnixGroupList", false);
			setSelected("AuthPanel", jcblUsers, "UnixUserList", false);
			setSelected("AuthPanel", jcblGroups, "UnixGroupListString", true);
			setSelected("AuthPanel", jcblUsers, "UnixUserListString", true);
		}
		else
		{
			setSelected("AuthPanel", jcblGroups, "UnixGroupList", true);
			setSelected("AuthPanel", jcblUsers, "UnixUserList", true);
		}
		update("UnixGroupListString");
		update("UnixUserListString");
	}

	/**
	 * Appends the chosen uid after a space, replacing a uid appended earlier, giving the
	 * "program uid" form that loadOptionData splits at the last space. For example,
	 * "/usr/bin/mail" with "root" becomes "/usr/bin/mail root". Choosing "None" removes the uid.
	 */
	void jcmbSendPasswordToUID_actionPerformed(ActionEvent e)
	{
		if (!jtxtSendPasswordToProgram.getText().equals("")) // a program must be set before a uid is appended
		{
			String sProg = stripUID(jtxtSendPasswordToProgram.getText());
			// When the selection is the first item or empty, the else branch only removes a known
			// uid suffix. It rewrites the field only if that removal changed the text, which
			// avoids a needless update.
			if (jcmbSendPasswordToUID.getSelectedIndex() != 0 && jcmbSendPasswordToUID.getSelectedIndex() != -1) 
			// these numbers correspond to the "None" item and no selection, and we don't want to show a uid for them.
			{
				jtxtSendPasswordToProgram.setText(sProg + " " + jcmbSendPasswordToUID.getSelectedItem());
				// only update when the Options are loaded like the other update()s
				if (isOptionsLoaded())
					update("Mailprog");
			}
			else if (!sProg.equals(jtxtSendPasswordToProgram.getText()))
			{
				jtxtSendPasswordToProgram.setText(sProg);
				if (isOptionsLoaded())
					update("Mailprog");
			}
		}
	}

	/**
	 * Removes the text after the last space only if it equals one of the combo items from index 1
	 * on. For example, "/usr/bin/mail root" with "root" in the list gives "/usr/bin/mail", while
	 * "/usr/bin/mail -s" is returned unchanged when "-s" is not an item.
	 */
	private String stripUID(String sText)
	{
		int iSpace = sText.lastIndexOf(" ");
		if (iSpace != -1)
			for (int i = 1; i < jcmbSendPasswordToUID.getItemCount(); i++)
				if (sText.substring(iSpace + 1).equals(jcmbSendPasswordToUID.getItemAt(i)))
					return sText.substring(0, iSpace);
		return sText;
	}

	void jtxtSendPasswordToProgram_actionPerformed(ActionEvent e)
	{
		// The uid row is hidden when the field is empty or holds a single space. Otherwise it is
		// shown only while the generate option is selected; under the prompt option it keeps
		// whatever visibility it already had.
		if (jtxtSendPasswordToProgram.getText().equals("") || jtxtSendPasswordToProgram.getText().equals(" "))
		{
			// no program, so no UID choice
			jlblSendPasswordToUID.setVisible(false);
			jcmbSendPasswordToUID.setVisible(false);
		}
		else// this would happen on program load as soon as we have a value there
		{
			if (jrbtAccessGenerate.isSelected())
			{
				jlblSendPasswordToUID.setVisible(true);
				jcmbSendPasswordToUID.setVisible(true);
			}
		}
	}
}
