/*
 * Shows a dialog that logs a client node on to a remote HSM system, or adds or edits a client
 * node's machine name, node name, port, SSL flag and saved password, depending on the kind code
 * passed to the constructor (0, 1 or 2). The constructor picks the title, help topic and visible
 * fields for that kind, preloads fields from the given node, builds the layout in jbInit, then
 * shows the dialog. Focus-lost handlers fill in derived values and re-evaluate the OK button. OK
 * either connects through logonHsmSystem or only copies the fields back into the same node object,
 * which callers read through getModifiedClientNode and isOperationCanceled.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.shared.comgui.DESCrypt;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;
import COM.ibm.storage.adsm.shared.comgui.SecurityConst;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;
import com.ibm.ps.uil.help.UilComponentLevelHelpViewBean;
import com.ibm.ps.uil.nls.UilCommonIconBundle;
import com.ibm.ps.uil.resource.UilCommonListResourceBundle;
import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.net.InetAddress;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;

/**
 * The DhgvClientNodeLogon is a dialog where the administrator
 * can Add/Edit Client Node, and also can logon a logged off Client Node.
 *
 */

public class DhgvClientNodeLogon extends javax.swing.JDialog implements SecurityConst
{
    //--------------------------------------------------------------------------
    //                   I V A R S,   C O N S T A N T S   &   I N N E R   C L A S S E S
    //--------------------------------------------------------------------------

    protected DhgvHsmMain p_HsmMain;

    /**
     * One icon bundle shared by every instance; the instance icons below and the help button icons
     * are looked up from it.
     */
    protected static final UilCommonListResourceBundle uilIcons = new UilCommonIconBundle();
    /**
     * Icon shown next to the dialog panel and button descriptions in the component-level help
     * area; see setFdaDescription.
     */
    protected ImageIcon p_LockImage     = uilIcons.getIconForKey("ICON_FDA_LOCK_90", true);
    /**
     * Icon used in the help area for the text and password input fields.
     */
    protected ImageIcon p_OptionImage   = uilIcons.getIconForKey("ICON_FDA_PROPERTIES_CREATE_90", true);
    /**
     * Icon used in the help area for the two check boxes.
     */
    protected ImageIcon p_CheckBoxImage = uilIcons.getIconForKey("ICON_FDA_PROPERTIES_EDIT_90", true);

    /**
     * Created in jbInit and placed on the line-start side of the content panel; it displays the
     * title and description registered through setHelpFor for each component.
     */
    public UilComponentLevelHelpViewBean p_FieldDescriptionArea;

    /**
     * Chosen by kind in the constructor before jbInit runs, so jbInit can use it for both the
     * window title and the titled panel.
     */
    protected String p_sTitle;

    /**
     * The node this dialog reads its initial values from and writes its results back into; the
     * same object is returned by getModifiedClientNode.
     */
    protected DhgvClientNode p_ClientNode = null;
    // Logon kind: 0 = logon, 1 = add, 2 = edit.
    protected int    p_iLogonType         = 0;
    /**
     * Tracks whether the Options section (port and SSL) is expanded; toggled by
     * jbtnOptions_actionPerformed and read by the node-name Enter handler to pick the next field.
     */
    protected boolean p_bMoreOptions       = false;
    /**
     * Becomes true on the first key typed into the node name field and stays true for the life of
     * the dialog.
     */
    protected boolean p_bClientNodeModified = false;
    /**
     * Set only by cancel; the OK paths leave it false, which is how callers tell Cancel from OK
     * after the dialog closes.
     */
    private   boolean p_bOperationCanceled = false;

    JPanel jpnlContent = new JPanel();

    UilTitledPanelBean uilTitledOptions = new UilTitledPanelBean();

    JScrollPane jscpOptions = new JScrollPane();
    JPanel jpnlOptions = new JPanel();
    JTextArea jtxaDialogDescription = new JTextArea();

    JStatusTextField jstfMachineName    = new JStatusTextField();
    JStatusTextField jstfClientNodeName = new JStatusTextField();
    JStatusTextField jstfPortNumber     = new JStatusTextField();
    JCheckBox        jckbSSL            = new JCheckBox();
    JLabel           jlblPassword       = new JLabel();
    JPasswordField   jpswPassword       = new JPasswordField();
    /**
     * Starts selected, so a password is saved unless the user clears it or the constructor finds
     * no saved password for a signed-on node.
     */
    JCheckBox        jckbSavePassword   = new JCheckBox("", true);

    JPanel jpnlButtons = new JPanel();
    FlowLayout lyflwButtons = new FlowLayout();

    JButton jbtnCancel  = new JButton();
    JButton jbtnOk      = new JButton();
    JButton jbtnOptions = new JButton();

    /**
     * Default topic for the logon kind; the constructor overwrites it per kind, and
     * displayHelpTopics passes it to the help system for both F1 and the help button.
     */
    String p_sHelpID = "HIDC_SM_CN_LOGON_HELPPB";
    JButton jbtnHelp = new JButton();

    //reporting and trace vars
    protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
    /**
     * Trace prefixes built from the simple class name computed on the line above; field
     * initializers run in textual order, so p_sClassName is set before these concatenations read
     * it, giving for example "Entering DhgvClientNodeLogon." as a prefix.
     */
    protected String ENTERING = "Entering " + p_sClassName + ".";
    protected String INSIDE   = "" + p_sClassName + ".";

    //--------------------------------------------------------------------------
    //           C O N S T R U C T O R S   &   I N I T I A L I Z A T I O N
    //--------------------------------------------------------------------------

    /**
     * Default constructor.
     */
    public DhgvClientNodeLogon()
    {
        // Delegates with no main window, no node, a non-modal dialog and kind 0 (logon).
        this (null, null, false, 0);
    }

    /**
     * Constructor for this class.
     *
     * @param HsmMain          The HSM main window.
     * @param ClientNode       The Client Node for which the logon will
     *                         be performed.
     * @param modal            Set this dialog as a modal one.
     * @param iClientNodeRelease       Logon kind.
     */
    public DhgvClientNodeLogon(DhgvHsmMain HsmMain, DhgvClientNode ClientNode,
                               boolean modal, int iClientNodeRelease)
    {
        // The dialog is owned by the main window's frame when one is given, otherwise it has no
        // owner.
        super(HsmMain != null ? HsmMain.getFrame() : null, modal);

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "DhgvClientNodeLogon(Parent, " + ClientNode + ", " + modal + ", " +
               iClientNodeRelease + ")");

        p_HsmMain         = HsmMain;
        p_ClientNode      = ClientNode;
        // The kind code drives field visibility here, the OK action, focus order and help texts
        // for the rest of the dialog's life.
        p_iLogonType     = iClientNodeRelease;

        // Closing the window through its frame runs the same cancel path as the Cancel button and
        // the Escape key.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent e)
            {
                cancel();
            }

            public void windowActivated(java.awt.event.WindowEvent e)
            {
                if (e.getWindow() != null)
                {
                    // Logon kind starts in the password field; add and edit hide the password, so
                    // focus goes to the titled options panel instead.
                    if (p_iLogonType == 0)
                        jpswPassword.requestFocus();
                    else
                        uilTitledOptions.requestFocus();
                }
            }
        });

        //escape key listener
        ActionMap keyboardActionMap = getRootPane().getActionMap();
        // Bindings in this map fire while focus is anywhere inside the dialog, so Escape and F1
        // work from any field.
        InputMap inputKeyMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // A private Object as the map key cannot collide with action keys the look and feel
        // already put in the root pane's action map.
        final Object ESCAPE_KEY = new Object();
        javax.swing.Action escapeAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancel();
            }
        };
        // Escape is wired through the input map and action map pair: the keystroke maps to the key
        // object, which maps to the action.
        inputKeyMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), ESCAPE_KEY);
        keyboardActionMap.put(ESCAPE_KEY, escapeAction);

        // help listener
        final Object HELP_KEY = new Object();
        javax.swing.Action helpAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                displayHelpTopics();
            }
        };
        // F1 opens the same help topic as the help button.
        inputKeyMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), HELP_KEY);
        keyboardActionMap.put(HELP_KEY, helpAction);

        // Here the Client Node Logon message is initialized.
        switch (p_iLogonType)
        {
            // Logon hides port and SSL until Options is pressed, while add and edit hide the
            // password widgets and the Options button instead; any other kind code matches no case
            // and leaves the title null and the logon help topic.
            case 0 /* logon */ : if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
                                        DFcgTrace.trPrintf(ENTERING + "DhgvClientNodeLogon" + "() -> " +
                                                           "Creating Client Node Logon Dialog...");
                                    p_sTitle = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_LOGON);
                                    jstfPortNumber.setVisible(false);
                                    jckbSSL.setVisible(false);
                                    p_sHelpID = "HIDC_SM_CN_LOGON_HELPPB"; break;
            case 1 /* add */   : if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
                                        DFcgTrace.trPrintf(ENTERING + "DhgvClientNodeLogon" + "() -> " +
                                                           "Creating Client Node Add Dialog...");
                                    p_sTitle = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLIENT_NODE_ADD);
                                    jbtnOptions.setVisible(false);
                                    jlblPassword.setVisible(false);
                                    jpswPassword.setVisible(false);
                                    jckbSavePassword.setVisible(false);
                                    p_sHelpID = "HIDC_SM_CN_ADD_HELPPB"; break;
            case 2 /* edit */  : if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
                                        DFcgTrace.trPrintf(ENTERING + "DhgvClientNodeLogon" + "() -> " +
                                                           "Creating Client Node Edit Dialog...");
                                    p_sTitle = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLIENT_NODE_EDIT);
                                    jbtnOptions.setVisible(false);
                                    jlblPassword.setVisible(false);
                                    jpswPassword.setVisible(false);
                                    jckbSavePassword.setVisible(false);
                                    p_sHelpID = "HIDC_SM_CN_EDIT_HELPPB";
        }

        //Display the specified Client Node if any.
        if (p_ClientNode != null)
        {
            // Copies the node's stored attributes into the fields before the layout is built, so
            // jbInit and the focus handlers start from these values.
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) DFcgTrace.trPrintf(ENTERING + "DhgvClientNodeLogon" + "() -> " +
                               "Initializing Client Node attributes...");
            jstfMachineName.setDataText(p_ClientNode.getMachineName());
            jstfClientNodeName.setDataText(p_ClientNode.getNodeName());
            // The int port is turned into text for the field; it is parsed back with
            // Integer.parseInt on OK.
            jstfPortNumber.setDataText(p_ClientNode.getPortNumber() + "");
            jckbSSL.setSelected(p_ClientNode.isSSLenabled());

            // A saved password is restored only when the password field is visible (logon kind),
            // the main window has a resource view, and its model reports the client node as signed
            // on.
            if (jpswPassword.isVisible() &&
                p_HsmMain.manageResourceView != null &&
                p_HsmMain.manageResourceView.getModel().isClientNodeSignedOn())
            {
                // A node with no stored encrypted password gets the Save Password box cleared, so
                // OK will not store one unless the user checks it again.
                if (p_ClientNode.getEncryptedPassword() != null)
                {
                    // Restore the saved password.
                    byte[] decryptedPasswordBytes = decryptPassword(p_ClientNode.getEncryptedPassword());
                    // decryptPassword has already dropped the zero padding, so the text put in the
                    // field is the original password.
                    jpswPassword.setText(new String(decryptedPasswordBytes));
                    jckbSavePassword.setSelected(true);
                }
                else
                    jckbSavePassword.setSelected(false);
            }
        }

        // A failure while building the layout is only traced; the dialog is still given help texts
        // and shown.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            DFcgTrace.trPrintf(INSIDE + "DhgvClientNodeLogon" + "() -> " +
                               "Exception detected:");
            e.printStackTrace();
        }

        // Help texts must be registered after jbInit creates the help area and components, and the
        // OK state must be set before show; for a modal dialog show blocks until the dialog is
        // hidden or disposed, so the constructor returns only after the user has finished.
        setFdaDescription();
        setOkButton();
        show();

    }

    /**
     * Create the dialog.
     */
    void jbInit() throws Exception
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "initialize" + "()");

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) DFcgTrace.trPrintf(ENTERING + "initialize" + "() -> " +
                           "initialize GUI components...");

        // Set dialog title.
        setTitle(p_sTitle);

        // The options panel and the titled panel both use GridBagLayout; the constraints passed to
        // add below place each row.
        jpnlOptions.setLayout(new GridBagLayout());

        // Set the titled options.
        uilTitledOptions.setTitle(p_sTitle);
        // The titled panel draws no border of its own; the content panel's line border frames the
        // area.
        uilTitledOptions.setBorder(null);
        uilTitledOptions.setLayout(new GridBagLayout());

        // This is the description text.
        jtxaDialogDescription.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_LOGON_DESCRIPTION));
        // The description uses the panel's title colour and is transparent, read-only and
        // word-wrapped so it reads as a label rather than an input field.
        jtxaDialogDescription.setForeground(uilTitledOptions.getTitleColor());
        jtxaDialogDescription.setOpaque(false);
        jtxaDialogDescription.setRequestFocusEnabled(false);
        jtxaDialogDescription.setEditable(false);
        jtxaDialogDescription.setLineWrap(true);
        jtxaDialogDescription.setWrapStyleWord(true);

        // Initialize the Machine Name.
        jstfMachineName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MACHINE_NAME));
        // Host names may be long; the node name below is limited to 64 characters.
        jstfMachineName.setDataMaxLength(1000);

        // Enter in the machine name moves to the node name field unless the password field already
        // owns focus, then re-checks whether OK may be enabled.
        jstfMachineName.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
                    DFcgTrace.trPrintf(ENTERING + "jstfMachineName" + ".actionPerformed()");

                if (!jpswPassword.hasFocus())
                    jstfClientNodeName.requestFocus();

                setOkButton();
            }
        });

        // Leaving the machine name triggers the name lookup and node name derivation in
        // jstfMachineName_focusLost.
        jstfMachineName.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                jstfMachineName_focusLost(e);
            }
        });

        // Initialize the Client Node Name.
        jstfClientNodeName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLIENT_NODE_NAME));
        // Node names are limited to 64 characters.
        jstfClientNodeName.setDataMaxLength(64);

        jstfClientNodeName.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
                    DFcgTrace.trPrintf(ENTERING + "jstfClientNodeName" + ".actionPerformed()");

                // Enter moves to the port field when it is showing through Options or in edit
                // kind, and otherwise to the password.
                if (p_bMoreOptions || p_iLogonType == 2)
                    jstfPortNumber.requestFocus();
                else
                    jpswPassword.requestFocus();

                setOkButton();
            }
        });

        // Leaving the node name fills it from the machine name when it is empty; see
        // jstfClientNodeName_focusLost.
        jstfClientNodeName.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                jstfClientNodeName_focusLost(e);
            }
        });

        // Only typed characters set the modified flag; setDataText calls from the focus handlers
        // do not pass through this listener.
        jstfClientNodeName.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                p_bClientNodeModified = true;
            }
        });

        // Initialize the Port Number.
        jstfPortNumber.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_PORT_NUMBER));
        // The field accepts only numbers from 1500 through 65535; the defaults set on focus loss,
        // 1555 and 1565, lie inside this range.
        jstfPortNumber.setNumeric(true);
        jstfPortNumber.setDataMinValue(1500);
        jstfPortNumber.setDataMaxValue(65535L);
        // Tab from the port goes to the SSL check box.
        jstfPortNumber.setNextFocusableComponent(jckbSSL);

        // Enter in the port field runs this listener and the one added below it, so it both moves
        // focus to the password and clicks OK.
        jstfPortNumber.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
                    DFcgTrace.trPrintf(ENTERING + "jstfPortNumber" + ".actionPerformed()");

                jpswPassword.requestFocus();
                setOkButton();
            }
        });

        // Leaving the port field fills in a default port when it is empty.
        jstfPortNumber.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                jstfPortNumber_focusLost(e);
            }
        });

        // Second Enter listener on the port field; clicking OK here submits the dialog straight
        // from the port field.
        jstfPortNumber.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jbtnOk.doClick();
            }
        });

        // Initialize the SSL Check Box.
        jckbSSL.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SSL));
        // In add and edit the password is hidden, so Tab from SSL skips to OK; in logon it goes to
        // the password field.
        if (p_iLogonType == 1 || p_iLogonType == 2)
            jckbSSL.setNextFocusableComponent(jbtnOk);
        else
            jckbSSL.setNextFocusableComponent(jpswPassword);
        // The box is disabled, so its state comes only from the node passed in, and that state is
        // what is used for the connection and stored back.
        jckbSSL.setEnabled(false);

        // Initialize the Password.
        jlblPassword.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERA_PASSWORD));
        // Lowered bevel with white highlights and two grey shadows, so the password field looks
        // sunken like the status text fields.
        jpswPassword.setBorder(BorderFactory.createBevelBorder(
                               BevelBorder.LOWERED, Color.white, Color.white,
                               new Color(178, 178, 178), new Color(124, 124, 124)));
        // Typing a password only ever enables OK, and only when both the machine name and node
        // name are non-empty; it never disables it.
        jpswPassword.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                if (!"".equals(jstfClientNodeName.getDataText()) && !"".equals(jstfMachineName.getDataText()))
                    jbtnOk.setEnabled(true);
            }
        });
        // Enter in the password field submits the dialog.
        jpswPassword.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jbtnOk.doClick();
            }
        });

        // Initialize the Save Password Check Box.
        jckbSavePassword.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SAVE_PASSWORD));

        // Initialize dialog's buttons.
        jbtnOk.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_OK));
        // The three bottom buttons share a 100 by 24 size and small margins so they line up evenly
        // in the flow layout.
        jbtnOk.setPreferredSize(new Dimension(100, 24));
        jbtnOk.setFocusPainted(false);
        jbtnOk.setMargin(new Insets(2, 2, 2, 2));
        jbtnOk.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jbtnOk_actionPerformed(e);
            }
        });

        jbtnCancel.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_CANCEL));
        jbtnCancel.setPreferredSize(new Dimension(100, 24));
        jbtnCancel.setFocusPainted(false);
        jbtnCancel.setMargin(new Insets(2, 2, 2, 2));
        jbtnCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancel();
            }
        });

        // The ">>" suffix marks the collapsed state; jbtnOptions_actionPerformed swaps it with
        // "<<" each time the section is toggled.
        jbtnOptions.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPTIONS_BUTTON) + " >>");
        jbtnOptions.setPreferredSize(new Dimension(100, 24));
        jbtnOptions.setFocusPainted(false);
        jbtnOptions.setMargin(new Insets(2, 2, 2, 2));
        jbtnOptions.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jbtnOptions_actionPerformed(e);
            }
        });

        // Buttons are right-aligned in a fixed-height strip at the bottom of the dialog.
        lyflwButtons.setVgap(3);
        lyflwButtons.setAlignment(FlowLayout.RIGHT);
        jpnlButtons.setLayout(lyflwButtons);
        jpnlButtons.setPreferredSize(new Dimension(137, 32));
        jpnlButtons.add(jbtnOk, null);
        jpnlButtons.add(jbtnCancel, null);
        jpnlButtons.add(jbtnOptions, null);

        // The help button draws only its icon, with no border, background or focus ring, and a
        // separate rollover icon shows when the mouse is over it.
        jbtnHelp.setBorderPainted(false);
        jbtnHelp.setMargin(new Insets(0,0,0,0));
        jbtnHelp.setContentAreaFilled(false);
        jbtnHelp.setOpaque(false);
        jbtnHelp.setFocusPainted(false);
        jbtnHelp.setRequestFocusEnabled(false);
        jbtnHelp.setIcon(uilIcons.getIconForKey("ICON_TB_HELP_24",true));
        jbtnHelp.setRolloverIcon(uilIcons.getIconForKey("ICON_TB_HELP_MOUSEOV_24",true));

        // Clicking the help icon opens the same topic as F1.
        jbtnHelp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                displayHelpTopics();
            }
        });

        // Layout.
        jpnlContent.setLayout(new BorderLayout());
        jpnlContent.setBorder(BorderFactory.createLineBorder(
                              SystemColor.controlText,1));

        // Create the component level help area.
        p_FieldDescriptionArea = new UilComponentLevelHelpViewBean();

        // The help area sits on the leading side of the content, next to the scrollable options on
        // the right in a left-to-right layout.
        jpnlContent.add(p_FieldDescriptionArea, BorderLayout.BEFORE_LINE_BEGINS);

        // Create the logon options JPanel.
        uilTitledOptions.add(jstfMachineName, new GridBagConstraints(0, 1,
                                1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 20), 0, 0));
        // Rows in the titled panel run: description 0, machine name 1, node name 2, port 3, SSL 4,
        // password label 5, password 6, save password 7; hidden rows collapse in the layout.
        uilTitledOptions.add(jstfClientNodeName, new GridBagConstraints(0, 2,
                                1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 20), 0, 0));
        uilTitledOptions.add(jstfPortNumber, new GridBagConstraints(0, 3,
                                1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 20), 0, 0));
        uilTitledOptions.add(jckbSSL, new GridBagConstraints(0, 4,
                                1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 20), 0, 0));
        uilTitledOptions.add(jlblPassword, new GridBagConstraints(0, 5,
                                1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 20), 0, 0));
        uilTitledOptions.add(jpswPassword, new GridBagConstraints(0, 6,
                                1, 1, 1.0, 0.0,  GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 20), 0, 0));
        uilTitledOptions.add(jckbSavePassword, new GridBagConstraints(0, 7,
                                1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 20), 0, 0));
        // Added last but placed at row 0, so the description appears above all the fields; its
        // bottom inset of 20 separates it from the machine name.
        uilTitledOptions.add(jtxaDialogDescription, new GridBagConstraints(0, 0,
                                1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
                                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 20, 20), 0, 0));

        // The titled panel takes all extra vertical weight in the options panel and stays anchored
        // to the top.
        jpnlOptions.add(uilTitledOptions, new GridBagConstraints(0, 0,
                                1, 1, 1.0, 1.0, GridBagConstraints.NORTH,
                                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 0), 0, 0));

        // The help button shares cell 0,0 with the titled panel but keeps its own size and is
        // anchored to the north-east, so it sits over the panel's top-right corner.
        jpnlOptions.add(jbtnHelp, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,
                                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE ,new Insets(0, 0, 0, 0), 0, 0));


        // The options panel scrolls inside the viewport if the dialog is made too small for its
        // rows.
        jscpOptions.getViewport().add(jpnlOptions, null);
        jscpOptions.setBorder(null);

        jpnlContent.add(jscpOptions, BorderLayout.CENTER);

        // Content fills the centre and the button strip stays at the bottom.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(jpnlContent, BorderLayout.CENTER);
        getContentPane().add(jpnlButtons, BorderLayout.SOUTH);

        // Fixed 600 by 410 size, then centred on the screen: on a 1920 by 1080 screen the origin
        // is ((1920 - 600) / 2, (1080 - 410) / 2) = (660, 335).
        setSize(600, 410);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);
    }

    /**
     * Returns the Client Node handled by this dialog.
     *
     * @return  The modified Client Node.
     */
    public DhgvClientNode getModifiedClientNode()
    {
        // The same object given to the constructor, changed in place by
        // storeCurrentClientNodeOptions only on OK; after Cancel it keeps its original values.
        return p_ClientNode;
    }

    /**
     * This method is called when the administrator presses the Cancel button
     * to close the dialog.
     */
    public void cancel()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "cancel" + "()");

        // Lets the caller, after the dialog closes, tell that nothing was stored.
        p_bOperationCanceled = true;

        // Do not show the file system resources.
        if (p_HsmMain.manageResourceView != null)
            p_HsmMain.manageResourceView.setFileSystemToShow(false);

        // The window is hidden and then its resources released; hiding also lets a modal show call
        // return to the code that created the dialog.
        setVisible(false);
        dispose();
    }

    /**
     * This is the action performed method for the Ok button.
     */
    void jbtnOk_actionPerformed(ActionEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "jbtnOk" + "_actionPerformed()");

        // Logon connects before storing, while add and edit store the field values into the node
        // and close without connecting.
        switch (p_iLogonType)
        {
            case 0 /* logon */ : if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGON))
                    DFcgTrace.trPrintf(INSIDE + "jbtnOk" + "_actionPerformed() -> " +
                                       "case CLIENT_NODE_LOGON");
                    // On a failed logon the dialog stays open, so the user can correct the fields
                    // and press OK again; logonHsmSystem has already shown the error.
                    if (logonHsmSystem())
                    {

                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGON)) DFcgTrace.trPrintf(INSIDE + "jbtnOk" + "_actionPerformed() -> " +
                                           "System logged on");

                        // After a successful logon the resource view is asked to show this node's
                        // file system data, if both the view and the node exist.
                        if (p_HsmMain.manageResourceView != null && p_ClientNode != null)
                            p_HsmMain.manageResourceView.showFileSystemData(p_ClientNode);

                        dispose();
                    }
                    break;

            case 1 /* add */   : if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGON))
                    DFcgTrace.trPrintf(INSIDE + "jbtnOk" + "_actionPerformed() -> " +
                                       "case CLIENT_NODE_ADD");
                    // The port text is parsed while storing, so it must be numeric at this point;
                    // a parse failure throws out of this handler and the dialog stays open.
                    storeCurrentClientNodeOptions();
                    dispose();
                    break;

            case 2 /* edit */  : if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGON))
                    DFcgTrace.trPrintf(INSIDE + "jbtnOk" + "_actionPerformed() -> " +
                                       "case CLIENT_NODE_EDIT");
                    storeCurrentClientNodeOptions();
                    dispose();
        }
    }

    /**
     * This method uses the DES cipherData() method of the DESCrypt class
     * to encrypt the password.
     *
     * @param password The password to encrypt.
     */
    private byte[] encryptPassword(char password[])
    {
        // The password characters are turned into bytes with the platform's default charset before
        // padding.
        byte[] pswdDataBytes = new String(password).getBytes();
        byte[] pswdCryptBytes;
        // Rounds the byte count up to a multiple of 8: 5 bytes give (5 + 7) / 8 * 8 = 8, 8 give 8,
        // 9 give 16, and an empty password gives 0.
        int cryptPasswordLen = ( (pswdDataBytes.length + 7) / 8) * 8;//round up to blocksize of 8
        byte[] pswdDesBytes = new byte[cryptPasswordLen];
        byte blowfishKey[] = {0, 0, 0, 0, 0, 0, 0, 0};
        // The new array starts zero-filled, so every byte after the password is a zero pad byte;
        // decryptPassword relies on those zeros to find the end.
        System.arraycopy(pswdDataBytes, 0, pswdDesBytes, 0, pswdDataBytes.length);
        DESCrypt passwordCrypt = new DESCrypt();
        // Mode 1 is passed here and mode 0 in decryptPassword; the length is the padded length, a
        // whole number of 8-byte blocks.
        pswdCryptBytes = passwordCrypt.cipherData((short) 1, blowfishKey, pswdDesBytes, cryptPasswordLen);
        return pswdCryptBytes;
    }

    /**
     * This method uses the DES cipherData() method of the DESCrypt class
     * to decrypt the password.
     * @param bytePswd password in crypt to decrypt.
     * @return the decrypted password.
     */
    private byte[] decryptPassword( byte[] bytePswd)
    {
        byte[] pswdDataBytes;
        byte[] pswdResultDataBytes;
        byte[] pswdDesBytes;
        byte blowfishKey[] = {0, 0, 0, 0, 0, 0, 0, 0};
        // The stored bytes come from encryptPassword, so their length is already a multiple of 8.
        int cryptPasswordLen = bytePswd.length;
        int i = 0, j = 0;

        pswdDesBytes = bytePswd;

        DESCrypt passwordDescrypt = new DESCrypt();
        pswdDataBytes = passwordDescrypt.cipherData((short) 0, blowfishKey, pswdDesBytes, cryptPasswordLen);
        // Counts the non-zero bytes, then keeps that many from the start of the decrypted block;
        // for "abc" padded to 8 bytes the decrypted block is a, b, c and five zeros, so j is 3 and
        // the result is "abc".
        for (i = 0; i < pswdDataBytes.length; i++)
        {
           if (pswdDataBytes[i] != 0)
               j++;
        }
        pswdResultDataBytes = new byte[j];
        System.arraycopy(pswdDataBytes, 0, pswdResultDataBytes, 0, j);
        return pswdResultDataBytes;
    }

    /**
     * This method creates the Remote HSM System corresponding to the set
     * Machine Name/Port Number and SSL options. <br>
     * Once the new HSM System is created a logon to the remote server will be
     * tried.
     */
    public boolean logonHsmSystem()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "logonHsmSystem" + "()");

        // Stays false unless the remote system is created without an exception.
        boolean bResult = false;
        DhgvClientNode clnNodeTemp;

        try
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) DFcgTrace.trPrintf(INSIDE + "logonHsmSystem" + "() -> " +
                      "createRemoteHsmSystem(" + p_ClientNode + ", ...)");
            // A throwaway node holds the field values for the connection attempt; Integer.parseInt
            // throws on empty or non-numeric port text, which the general catch turns into the
            // logon error dialog.
            clnNodeTemp = new DhgvClientNode(jstfClientNodeName.getDataText(), jstfMachineName.getDataText(), Integer.parseInt(jstfPortNumber.getDataText()), jckbSSL.isSelected());
            //start hour glass
            setCursor(Cursor.WAIT_CURSOR);
            //set status bar
            p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_CONNECTING, new Object[]{clnNodeTemp.getHsmServiceAddress()}), true);
            //create remote hsm system
            p_ClientNode.createRemoteHsmSystem(clnNodeTemp, jpswPassword.getPassword());
             // Field values and the saved password are written into the node only after the
             // connection succeeds, so a failed attempt leaves the node's stored settings
             // unchanged.
             storeCurrentClientNodeOptions();
             bResult = true;
             //set status bar
             p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_CONNECTED, new Object[]{clnNodeTemp.getHsmServiceAddress()}), false);
        }
        catch (HsmException he)
        {
            // The HSM exception's message, errno and return code are always traced, whatever the
            // trace flags.
            DFcgTrace.trPrintf(INSIDE + "logonHsmSystem() -> " +
                               "HsmException detected creating remote Hsm System: " +
                               "[message: " + he.getMessage() +
                               ", errno: " + he.getErrno() +
                               ", return code: " + he.getReturnCode() +
                               "]");
            // Arguments for the error text are the node name and the machine name joined to the
            // port with a colon.
            Object obMsgArgs[] = {jstfClientNodeName.getDataText(),
                                  jstfMachineName.getDataText() + ":" + jstfPortNumber.getDataText()
            };
            // Status 0 is set on the node after any failed attempt, in both catch blocks.
            p_ClientNode.setStatus(0);
            bResult = false;
            // 999: the operation was canceled, no error message is shown.
            if (he.getErrno() != 999)
            {
                JOptionPane.showMessageDialog
                    (this,
                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_LOGON_ERROR, obMsgArgs),
                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                     JOptionPane.ERROR_MESSAGE);
            }
            //stop hour glass
            setCursor(Cursor.DEFAULT_CURSOR);
            //set status bar
            p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_NOT_CONNECTED, new Object[]{jstfMachineName.getDataText() + ":" + jstfPortNumber.getDataText()}), false);
        }
        catch (Exception e)
        {
            // Any other failure, including a bad port number, is traced only when the detail flag
            // is on, and always shows the error dialog, with no errno check.
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
            {
                DFcgTrace.trPrintf(INSIDE + "logonHsmSystem" + "() -> " +
                                   "Exception detected:");
                e.printStackTrace();
            }
            Object obMsgArgs[] = {jstfClientNodeName.getDataText(),
                                  jstfMachineName.getDataText() + ":" + jstfPortNumber.getDataText()
            };
            p_ClientNode.setStatus(0);

            bResult = false;
            // Unlike the HSM branch, there is no silent case here: every non-HSM failure is
            // reported to the user.
            JOptionPane.showMessageDialog
                (this,
                 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_LOGON_ERROR, obMsgArgs),
                 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                 JOptionPane.ERROR_MESSAGE);
            //stop hour glass
            setCursor(Cursor.DEFAULT_CURSOR);
            //set status bar
            p_HsmMain.setStatusBar(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_NOT_CONNECTED, new Object[]{jstfMachineName.getDataText() + ":" + jstfPortNumber.getDataText()}), false);
        }

        // jbtnOk_actionPerformed closes the dialog only when this is true.
        return bResult;
    }

    /**
     * This method stores the current options set by the administrator for
     * the Client Node.
     */
    public void storeCurrentClientNodeOptions()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "storeCurrentClientNodeOptions" + "()");

        // With no node there is nowhere to store the values, so nothing happens.
        if (p_ClientNode != null)
        {
            p_ClientNode.setMachineName(jstfMachineName.getDataText());
            p_ClientNode.setNodeName(jstfClientNodeName.getDataText());
            // Port text is parsed here, so a non-numeric or empty value throws
            // NumberFormatException to the caller.
            p_ClientNode.setPortNumber(Integer.parseInt(jstfPortNumber.getDataText()));
            p_ClientNode.setSSL(jckbSSL.isSelected());
            // When the box is checked, whatever the password field holds is encrypted and stored;
            // clearing the box stores null and removes any saved password.
            if (jckbSavePassword.isSelected())
                p_ClientNode.setEncryptedPassword(encryptPassword(jpswPassword.getPassword()));
            else
                p_ClientNode.setEncryptedPassword(null);
        }
    }

    /**
     * This method is called when the administrator presses the "Options >>"
     * button. This shows or hides the Port Number and SSL fields.
     *
     * @param  e The action event.
     */
    void jbtnOptions_actionPerformed(ActionEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "jbtnOptions" + "_actionPerformed()");

        // Visibility is set from the old flag before it is flipped: from collapsed (false) both
        // fields are shown, the label becomes "<<" and the flag becomes true; the next press
        // reverses all three.
        jstfPortNumber.setVisible(!p_bMoreOptions);
        jckbSSL.setVisible(!p_bMoreOptions);

        if (!p_bMoreOptions)
            jbtnOptions.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPTIONS_BUTTON) + " <<");
        else
            jbtnOptions.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPTIONS_BUTTON) + " >>");

        p_bMoreOptions = !p_bMoreOptions;
    }

    /**
     * This method sets the components FDA descriptions for this dialog.
     */
    public void setFdaDescription()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "setFdaDescription()");

        // Only the titled panel's help text depends on the kind; every field and button gets the
        // same description in all three kinds.
        switch (p_iLogonType)
        {
            case 0 /* logon */ : setHelpFor(uilTitledOptions, p_LockImage, DFcgNLSMsgs.DSI_SM_LOGON, DFcgNLSMsgs.DSI_SM_LOGON_FDA_DESC);
                                      break;
            case 1 /* add */   : setHelpFor(uilTitledOptions, p_LockImage, DFcgNLSMsgs.DSI_SM_CLIENT_NODE_ADD, DFcgNLSMsgs.DSI_SM_CLIENT_NODE_ADD_FDA_DESC);
                                      break;
            case 2 /* edit */  : setHelpFor(uilTitledOptions, p_LockImage, DFcgNLSMsgs.DSI_SM_CLIENT_NODE_EDIT, DFcgNLSMsgs.DSI_SM_CLIENT_NODE_EDIT_FDA_DESC);
                                      break;
        }

        // Hidden components also receive help texts; they simply never show them while hidden.
        setHelpFor(jstfMachineName, p_OptionImage, DFcgNLSMsgs.DSI_SM_MACHINE_NAME, DFcgNLSMsgs.DSI_SM_MACHINE_NAME_FDA_DESC);
        setHelpFor(jstfClientNodeName, p_OptionImage, DFcgNLSMsgs.DSI_SM_CLIENT_NODE_NAME, DFcgNLSMsgs.DSI_SM_CLIENT_NODE_NAME_FDA_DESC);
        setHelpFor(jstfPortNumber, p_OptionImage, DFcgNLSMsgs.DSI_SM_PORT_NUMBER, DFcgNLSMsgs.DSI_SM_PORT_NUMBER_FDA_DESC);
        setHelpFor(jckbSSL, p_CheckBoxImage, DFcgNLSMsgs.DSI_SM_SSL, DFcgNLSMsgs.DSI_SM_SSL_DESC);
        setHelpFor(jpswPassword, p_OptionImage, DFcgNLSMsgs.DSI_PREFERA_PASSWORD, DFcgNLSMsgs.DSI_SM_PASSWORD_FDA_DESC);
        setHelpFor(jckbSavePassword, p_CheckBoxImage, DFcgNLSMsgs.DSI_SM_SAVE_PASSWORD, DFcgNLSMsgs.DSI_SM_SAVE_PASSWORD_FDA_DESC);
        setHelpFor(jbtnOk, p_LockImage, DFcgNLSMsgs.DSI_PREFER_OK, DFcgNLSMsgs.DSI_SM_PREFER_OK_FDA_DESC);
        setHelpFor(jbtnCancel, p_LockImage, DFcgNLSMsgs.DSI_PREFER_CANCEL, DFcgNLSMsgs.DSI_SM_PREFER_CANCEL_FDA_DESC);
        setHelpFor(jbtnOptions, p_LockImage, DFcgNLSMsgs.DSI_OPTIONS_BUTTON, DFcgNLSMsgs.DSI_SM_OPTIONS_BUTTON_FDA_DESC);
        setHelpFor(jbtnHelp, p_LockImage, DFcgNLSMsgs.DSI_SM_HELP_TOPICS_FDA, DFcgNLSMsgs.DSI_SM_HELP_TOPICS_FDA_DESC);
    }

    /**
     * This method is used to add the help data to the help manager.
     *
     * @param compo       The component for which help is being added.
     * @param sTitle      The component's descriptive title.
     * @param sFdaNLSKey  The component's FDA message.
     */
    public void setHelpFor(JComponent compo, DFcgMessage sTitle, DFcgMessage sFdaNLSKey)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf(ENTERING + "setHelpFor(JComponent, " + sTitle.ID + ", " + sFdaNLSKey.ID + ")");

        // Same registration with no icon in the help area.
        setHelpFor(compo, null, sTitle, sFdaNLSKey);
    }

    /**
     * This method is used to add the help data (including icon description)
     * to the help manager.
     *
     * @param compo       The component for which help is being added.
     * @param title       The component's descriptive title.
     * @param fdaIcon     The component's FDA Icon.
     * @param fdaKey      The component's FDA message.
     */
    public void setHelpFor(JComponent compo, ImageIcon fdaIcon, DFcgMessage title, DFcgMessage fdaKey)
    {
        // Both message keys are resolved to localized text at registration time, so the help area
        // shows the language active when the dialog was built.
        UilComponentLevelHelpItemBean.setHelpForJComponent(compo,
                                                           fdaIcon,
                                                           DFcgNLS.nlmessage(title),
                                                           DFcgNLS.nlmessage(fdaKey));
    }

    /**
     * This method sets the OK button state.
     */
    public void setOkButton()
    {
        // Status 2 marks a field in error.
        if (jstfClientNodeName.isStatus(2) ||
            jstfMachineName.isStatus(2) ||
            jstfPortNumber.isStatus(2))
            jbtnOk.setEnabled(false);
        else
            jbtnOk.setEnabled(true);
    }

    /**
     * This is the focus lost method for the Machine Name field. It changes the
     * cursor to the wait type and tries to resolve the entered Machine Name
     * or IP Address. If not successful, the Client Node Name is derived from
     * the Machine Name and the Machine Name is marked as required.
     */
    private void jstfMachineName_focusLost(FocusEvent event)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "jstfMachineName" + "_focusLost()");

        try
        {

            // The name lookup below can block while it resolves, so the wait cursor is shown over
            // the dialog and its fields first.
            setCursor(Cursor.WAIT_CURSOR);

            // Accepts either a host name or a literal IP address; a name that cannot be resolved
            // throws and is handled in the catch block.
            InetAddress addrMachine = InetAddress.getByName(jstfMachineName.getDataText());

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                DFcgTrace.trPrintf(INSIDE + "jstfMachineName" + "_focusLost() -> " +
                                   "IP Address: " + addrMachine.getHostAddress() +
                                   ", Host Name: " + addrMachine.getHostName());

            // The field is replaced with the resolved host name, so an IP address typed in may be
            // replaced by its name; if the reverse lookup fails, getHostName returns the address
            // text.
            jstfMachineName.setDataText(addrMachine.getHostName());


            setOkButton();
            // A resolved name clears the field's required mark, undoing any mark set by an earlier
            // failed lookup.
            jstfMachineName.setRequired(false);
        }
        catch (Exception e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            DFcgTrace.trPrintf(INSIDE + "jstfMachineName" + "_focusLost() -> " +
                                       "It was not possible to resolve Machine Name or IP Address: " + jstfMachineName.getDataText());
            // Set the Client Node Name with the part of the Machine Name
            // before the first dot, in Upper case.
            int iActualChar = jstfMachineName.getDataText().indexOf(".");

            if (iActualChar != -1)
                jstfClientNodeName.setDataText(jstfMachineName.getDataText().substring(0, iActualChar).toUpperCase());
            else
                jstfClientNodeName.setDataText(jstfMachineName.getDataText().toUpperCase());

            // The unresolved machine name is marked as required; the OK state is not recomputed on
            // this path.
            jstfMachineName.setRequired(true);
        }
        finally
        {
            // The cursor is restored on both the success and the failure path.
            setCursor(Cursor.DEFAULT_CURSOR);
        }
    }

    /**
     * This is the focus lost method for the Client Node Name field.
     */
    private void jstfClientNodeName_focusLost(FocusEvent event)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "jstfClientNodeName" + "_focusLost()");

        // Check if the Client Node Name field is empty. If it is the case,
        // then the value will be taken from the Machine Name.
        if (jstfClientNodeName.getDataText().equals(""))
        {
            // Set the Client Node Name with the part of the Machine Name
            // before the first dot, in Upper case.
            int iActualChar = jstfMachineName.getDataText().indexOf(".");

            if (iActualChar != -1)
                jstfClientNodeName.setDataText(jstfMachineName.getDataText().substring(0, iActualChar).toUpperCase());
            else
                jstfClientNodeName.setDataText(jstfMachineName.getDataText().toUpperCase());
        }

        // Re-checked after any derived value so OK follows the field statuses.
        setOkButton();
    }

    /**
     * This is the focus lost method for the Port Number field.
     */
    private void jstfPortNumber_focusLost(FocusEvent event)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "jstfPortNumber" + "_focusLost()");

        // If the Port Number field is empty, use the default port
        // for the current SSL setting.
        if (jstfPortNumber.getDataText().equals(""))
        {
            // The default depends on the SSL box at the moment focus leaves the port field, so a
            // port filled in earlier is not updated if SSL changes later.
            if (!jckbSSL.isSelected())
                jstfPortNumber.setDataText("1555");
            else
                jstfPortNumber.setDataText("1565");
        }

        setOkButton();
    }

    /**
     * This method indicates if the Client Node operation was canceled
     * by the administrator.
     *
     * @return true if the operation was canceled, false if not.
     */
    public boolean isOperationCanceled()
    {
        // Only meaningful after the dialog has closed; it is false while the dialog is open and
        // after OK.
        return p_bOperationCanceled;
    }

    /**
     * This method sets the cursor style.
     *
     * @param  cursor  The new cursor style.
     */
    private void setCursor( int cursor )
    {
        // The int overload wraps a Cursor constant and applies it to the dialog and to each field
        // in turn, because text fields carry their own text cursor and would otherwise keep it
        // while the dialog shows the wait cursor.
        setCursor( new Cursor( cursor ) );
        jstfMachineName.setCursor( new Cursor( cursor ) );
        jstfClientNodeName.setCursor( new Cursor( cursor ) );
        jstfPortNumber.setCursor( new Cursor( cursor ) );
        jckbSSL.setCursor( new Cursor( cursor ) );
        jpswPassword.setCursor( new Cursor( cursor ) );
    }

    /**
     * This method is used to show help.
     */
    private void displayHelpTopics()
    {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "displayHelpTopics()" );

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            DFcgTrace.trPrintf(INSIDE + "displayHelpTopics()" + " -> " +
                               "Calling  DFcgHelp.displayHelp(" + p_sHelpID + ",this");

        // The topic was chosen by kind in the constructor, so logon, add and edit each open their
        // own help page.
        DFcgHelp.displayHelp( p_sHelpID, this );
    }
}
