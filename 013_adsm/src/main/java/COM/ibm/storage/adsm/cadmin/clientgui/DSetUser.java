package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DButtonPanel;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>
 * Popup window to set the Node name.
 */

public class DSetUser extends DDialog implements ActionListener, RCConst,
        dstypes, DFcgNLSMsgs {
  private JLabel ivjImage1 = null;
  private JPanel ivjImagePanel = null;

  /**
   * GUI constants
   */

  public static final int SET_ID = 2;
  public static final int DEFAULT_ID = 1;
  public static final int CANCEL_ID = 0;

  private int nodeNameMax;

  /**
   * GUI components
   */

  private JLabel nodeLabel;
  private JLabel userLabel;
  private JLabel defaultNodeLabel;
  private JLabel defaultNodeField;

  public JTextField nodeEditField;

  public JTextField userEditField;

  private JButton setButton;
  private JButton defaultButton;
  private JButton cancelButton;
  private JButton helpButton;

  public int buttonID;

  private JPanel setUserPanel;
  private DButtonPanel buttonsPanel;

  public Image cornerImage;

  /**
   * The return object to be passed back to the caller
   */

  private DSetUserRet retObj;

  public Image setUserImg;

  /**
   * True when the target agent is neither Windows nor NetWare. Windows and
   * NetWare do not support user ids.
   */

  private static boolean isUnixAgent;

  /**
   * Builds the dialog's components and layout. showUserInput decides whether the user id label and
   * field exist at all; when false they stay null.
   */
  public DSetUser(JFrame parent, boolean showUserInput, boolean enableUserInput) {
    super(parent, "", true);

    this.setName("DSetUser");

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
      DFcgTrace.trPrintf("In DSetUse:constructor()");
    }

    Container contentPane = this.getContentPane();

    setUserPanel = new JPanel();
    defaultNodeLabel = new JLabel();
    defaultNodeField = new JLabel();
    nodeLabel = new JLabel();
    nodeEditField = new JTextField("");

    // The user id row is built only when showUserInput is true. ciMakeWindowNLS and the Set
    // handler use the static isUnixAgent instead, so the two must agree or userLabel is
    // dereferenced while null.
    if (showUserInput) {
      userLabel = new JLabel();
      userEditField = new JTextField("");

      if (enableUserInput) {
        userEditField.setEnabled(true);
      } else {
        // A read-only field still shows "root". ciDoSetUser replaces it when the caller passes a
        // non-empty current user.
        userEditField.setEnabled(false);
        userEditField.setText("root");
      }
      userLabel.setFont(defaultDialogFont);
      userEditField.setFont(defaultDialogFont);
    }

    buttonsPanel = new DButtonPanel();
    setButton = new JButton();
    defaultButton = new JButton();
    cancelButton = new JButton();
    helpButton = new JButton();
    buttonsPanel = new DButtonPanel();

    Vector buttons = new Vector();
    buttons.add(setButton);
    buttons.add(cancelButton);
    buttons.add(helpButton);
    buttons.add(defaultButton);

    buttonsPanel.addButtons(buttons);

    /**
     * Set fonts
     */

    defaultNodeLabel.setFont(defaultDialogFont);
    defaultNodeField.setFont(defaultDialogFont);
    nodeLabel.setFont(defaultDialogFont);
    nodeEditField.setFont(defaultDialogFont);
    setButton.setFont(defaultDialogFont);
    defaultButton.setFont(defaultDialogFont);
    cancelButton.setFont(defaultDialogFont);
    helpButton.setFont(defaultDialogFont);

    // Runs before layout so each label and button already holds its text when the layout is
    // computed.
    ciMakeWindowNLS();

    // Allow default button to trigger when user presses return.

    this.setDefaultButton(setButton);

    // Allow return in nodeEditField to trigger commit event.

    nodeEditField.addKeyListener(this);

    /**
     * LayoutManagers define the position of the components within a panel.
     */

    setUserImg = DDsmImageLoader.getImage("password.gif");

    ivjImage1 = new JLabel(new ImageIcon(setUserImg));

    ivjImagePanel = new JPanel();

    GridBagLayout pageLayout = new GridBagLayout();
    GridBagConstraints pageConstraints = new GridBagConstraints();

    contentPane.setLayout(new BorderLayout());
    setUserPanel.setLayout(pageLayout);

    ivjImagePanel.setLayout(new BorderLayout());
    ivjImagePanel.add("North", ivjImage1);

    contentPane.add("West", ivjImagePanel);

    // default node

    pageConstraints.anchor = GridBagConstraints.EAST;
    // Each row is a right-anchored label of width 1 followed by a field whose REMAINDER width ends
    // the row. Only the field takes extra width (weightx 1.0).
    pageConstraints.gridwidth = 1;
    pageConstraints.insets = new Insets(10, 10, 6, 0);
    pageConstraints.weightx = 0.0;
    pageConstraints.weighty = 0.0;
    pageConstraints.fill = GridBagConstraints.NONE;

    addFormComponent(pageLayout, defaultNodeLabel, pageConstraints,
        setUserPanel);

    pageConstraints.anchor = GridBagConstraints.WEST;
    pageConstraints.gridwidth = GridBagConstraints.REMAINDER;
    pageConstraints.fill = GridBagConstraints.HORIZONTAL;
    pageConstraints.insets = new Insets(10, 5, 6, 10);
    pageConstraints.weightx = 1.0;

    addFormComponent(pageLayout, defaultNodeField, pageConstraints,
        setUserPanel);

    // name of node to access

    pageConstraints.anchor = GridBagConstraints.EAST;
    pageConstraints.gridwidth = 1;
    // The node row gets 10 px of bottom padding only when it is the last row. With a user row
    // below it, it gets 6 px and the user row gets the 10 px.
    pageConstraints.insets = new Insets(0, 10, showUserInput ? 6 : 10, 0);
    pageConstraints.weightx = 0.0;
    pageConstraints.weighty = 0.0;
    pageConstraints.fill = GridBagConstraints.NONE;

    addFormComponent(pageLayout, nodeLabel, pageConstraints, setUserPanel);

    pageConstraints.anchor = GridBagConstraints.WEST;
    pageConstraints.gridwidth = GridBagConstraints.REMAINDER;
    pageConstraints.fill = GridBagConstraints.HORIZONTAL;
    pageConstraints.insets = new Insets(0, 5, showUserInput ? 6 : 10, 10);
    pageConstraints.weightx = 1.0;

    addFormComponent(pageLayout, nodeEditField, pageConstraints, setUserPanel);

    // user id (UNIX only)

    if (showUserInput) {
      pageConstraints.anchor = GridBagConstraints.EAST;
      pageConstraints.gridwidth = 1;
      pageConstraints.insets = new Insets(0, 10, 10, 0);
      pageConstraints.weightx = 0.0;
      pageConstraints.weighty = 0.0;
      pageConstraints.fill = GridBagConstraints.NONE;

      addFormComponent(pageLayout, userLabel, pageConstraints, setUserPanel);

      pageConstraints.anchor = GridBagConstraints.WEST;
      pageConstraints.gridwidth = GridBagConstraints.REMAINDER;
      pageConstraints.fill = GridBagConstraints.HORIZONTAL;
      pageConstraints.insets = new Insets(0, 5, 10, 10);
      pageConstraints.weightx = 1.0;

      addFormComponent(pageLayout, userEditField, pageConstraints, setUserPanel);
    }

    contentPane.add("Center", setUserPanel);
    contentPane.add("South", buttonsPanel.getPanel());

    // Get events from the window, the buttons

    this.addWindowListener(this);

    setButton.addActionListener(this);
    defaultButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);

    this.setResizable(false);

    // Filled in by ciDoSetUser after the dialog closes; the caller receives this object.
    retObj = new DSetUserRet();

  } // End of DSetUser constructor()

  /**
   * Event handler for the buttons
   */

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() instanceof JButton) {
      JButton button = (JButton) e.getSource();

      /**
       * Handle events for the Set button. Validate the user-entered data and
       * display an error message for the first error encountered.
       */

      if (button == setButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
          DFcgTrace.trPrintf("Set button pressed");
        }

        // validate nodename field

        try {
          // The node name must be 1 to nodeNameMax characters. nodeNameMax is 0 until ciDoSetUser
          // sets it, so it must be set before the dialog is shown.
          DGuiUtil.getAndValidateTFLen(nodeEditField, 1, nodeNameMax);

        } catch (Exception exception) {

          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Caught exception in nodeEditField"
                + exception.getMessage());
          }

          // Returning leaves the dialog open and buttonID unchanged, so the user can correct the
          // field.
          return;
        }

        // validate userid (UNIX only)

        if (isUnixAgent) {

          try {
            // The user id uses the same 1 to nodeNameMax limit as the node name, which ciDoSetUser
            // sets to 60.
            DGuiUtil.getAndValidateTFLen(userEditField, 1, nodeNameMax);

          } catch (Exception exception) {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
              DFcgTrace.trPrintf("Caught exception in userEditField"
                  + exception.getMessage());
            }

            return;
          }
        }

        // buttonID is set before dispose so ciDoSetUser can read it once show returns.
        buttonID = SET_ID;
        dispose();
      }

      /** handle events for the Myself button */

      if (button == defaultButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
          DFcgTrace.trPrintf("Default button pressed");
        }

        buttonID = DEFAULT_ID;

        dispose();
      }

      /** Handle events for the Cancel button */

      else if (button == cancelButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
          DFcgTrace.trPrintf("Cancel button pressed");
        }

        buttonID = CANCEL_ID;
        dispose();
      }

      /** Handle events for the Help button */

      else if (button == helpButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
          DFcgTrace.trPrintf("Help button pressed");
        }

        DFcgHelp.displayHelp("HIDC_ACCESS_NODE_HELPPB", this);

      } // End of Help button case

    } // End of JButton case

  } // end of actionPerformed()

  /**
   * Registers the constraints for this component and then adds it. The constraints object is
   * reused, so later changes do not affect rows already added.
   */
  public void addFormComponent(GridBagLayout gridbag, JComponent component,
      GridBagConstraints constraints, JPanel panel) {

    gridbag.setConstraints(component, constraints);
    panel.add(component);
  }

  /**
   * Pops-up a modal window to set the node name.
   * 
   * @param currentNode
   *          current Node
   * @param currentUser
   *          current user
   * @param parent
   *          parent frame
   * @param systemInfo
   *          information about the admin id's system
   * @param osname
   *          OS of the agent system
   * @param activeServerName
   *          text shown as the default node
   * @param enableUserInput
   *          whether the user id field is editable
   * @return The return object containing 1 - new nodeName 2 - new user
   *         3 - return code
   * 
   */

  public static DSetUserRet ciDoSetUser(String currentNode,
      String currentUser, JFrame parent, Object systemInfo, String osname,
      String activeServerName, boolean enableUserInput) {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
      DFcgTrace.trPrintf("In DSetUser:doSetUser()");
    }

    // Is the agent running on a UNIX platform?

    isUnixAgent = (!osname.equals("NetWare") && !osname.startsWith("Win"));

    // isUnixAgent decides whether the user id row is built, which keeps userLabel non-null
    // whenever ciMakeWindowNLS uses it.
    DSetUser dialog = new DSetUser(parent, isUnixAgent, enableUserInput);

    StringBuffer returnString;

    /**
     * Initialize component values
     */

    dialog.nodeNameMax = 60;
    dialog.nodeEditField.setColumns(20);

    // currentNode must not be null. An empty node leaves the field blank.
    if (!currentNode.equals("")) {
      DFciGuiUtil.ciSetEditFieldText(dialog.nodeEditField, currentNode);
    }

    if (isUnixAgent && !currentUser.equals("")) {
      DFciGuiUtil.ciSetEditFieldText(dialog.userEditField, currentUser);
    }

    DFciGuiUtil.ciSetStaticText(dialog.defaultNodeField, activeServerName);

    dialog.nodeEditField.requestFocus();

    dialog.pack();
    // Show returns only after a button handler calls dispose. buttonID starts at 0, which equals
    // CANCEL_ID, so a dialog closed without any button reports 101.
    dialog.show();

    // If we got here we processed a button event - dialog closed

    if (dialog.buttonID == SET_ID) {
      returnString = new StringBuffer();
      DFciGuiUtil.ciGetEditFieldText(dialog.nodeEditField, returnString);
      // currentNode and currentUser are filled only on the Set path. For the other return codes
      // they hold whatever DSetUserRet starts with.
      dialog.retObj.currentNode = returnString.toString();

      if (isUnixAgent) {
        DFciGuiUtil.ciGetEditFieldText(dialog.userEditField, returnString);
        dialog.retObj.currentUser = returnString.toString();
      } else {

        // Pass back the caller's user unchanged

        dialog.retObj.currentUser = currentUser;
      }

      dialog.retObj.retCode = 0; // OK
      returnString = null;

    } else if (dialog.buttonID == DEFAULT_ID) {
      // 140 means the Myself button was pressed and 101 means Cancel. The caller must check
      // retCode before reading the node or user.
      dialog.retObj.retCode = 140;
    }

    else if (dialog.buttonID == CANCEL_ID) {
      dialog.retObj.retCode = 101;
    }

    return dialog.retObj;
  }

  public void ciMakeWindowNLS() {
    DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_ACCUSER_TITLE));
    DFciGuiUtil.ciSetStaticText(defaultNodeLabel, DFcgNLS
        .nlmessage(DSI_ACCUSER_DEFAULTNODE));
    DFciGuiUtil.ciSetStaticText(nodeLabel, DFcgNLS
        .nlmessage(DSI_ACCUSER_NODE));
    DFciGuiUtil.ciSetButtonText(setButton, DFcgNLS
        .nlmessage(DSI_ACCUSER_SET));
    DFciGuiUtil.ciSetButtonText(defaultButton, DFcgNLS
        .nlmessage(DSI_ACCUSER_MYSELF));
    DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS
        .nlmessage(DSI_LOGIN_CANCEL));
    DFciGuiUtil
        .ciSetButtonText(helpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));

    // userLabel exists only when the constructor received showUserInput true. That holds because
    // ciDoSetUser passes this same flag.
    if (isUnixAgent) {
      DFciGuiUtil.ciSetStaticText(userLabel, DFcgNLS
          .nlmessage(DSI_ACCUSER_USER));
    }

  }

}
