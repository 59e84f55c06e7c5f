package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal login prompt. doLoginDialog blocks until a button closes it, then returns the entered user
 * id and password in a DLoginWindowRet.
 */
public class DLoginWindow extends DDialog implements ActionListener, RCConst, dstypes, DFcgNLSMsgs
{
  /**
   * actionPerformed writes the literals 1 and 0, and doLoginDialog tests for them, so these values
   * must stay in step with both places.
   */
  public static final int LOGIN_ID  = 1;
  public static final int CANCEL_ID = 0;

  // button that closed the dialog (LOGIN_ID or CANCEL_ID)
  public int buttonID;

  protected String sLoginID;
  protected String sLoginPassword;
  /**
   * Zero until doLoginDialog runs. The Login button checks the fields against these limits.
   */
  private int loginIDMax;
  private int passwordMax;
  private JLabel loginLabel;
  private JLabel loginIDLabel;
  public JTextField loginIDField;
  private JLabel passLabel;
  public JPasswordField passField;
  public Image cornerImage;

  private JButton loginButton;
  private JButton cancelButton;
  private JButton helpButton;

  private JPanel loginPanel;
  private JPanel buttonsPanel;

  // return object - LoginWindowReturnVals
  private DLoginWindowRet retObj;

  // image panel
  private JPanel ivjImagePanel = null;
  public Image   keyImg;
  private JLabel ivjImage1;

  /**
  * DLoginWindow constructor.
  * Calls DDialog constructor to build the window.
  * sets window as modal
  */
  public DLoginWindow(JFrame parent)
  {
    // Modal, so show() in doLoginDialog does not return until dispose() is called.
    super(parent, "", true);

    setName("DLoginWindow");
    Container contentPaneWindow = getContentPane();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("In DLoginWindow:constructor()");

    // Initialize the window labels and buttons
    loginPanel         = new JPanel();
    loginLabel         = new JLabel();
    loginIDLabel       = new JLabel();
    loginIDField       = new JTextField("");
    passLabel          = new JLabel();
    passField          = new JPasswordField("");
    loginLabel.setFont(defaultDialogFont);
    loginIDLabel.setFont(defaultDialogFont);
    loginIDField.setFont(defaultDialogFont);
    passLabel.setFont(defaultDialogFont);
    passField.setFont(defaultDialogFont);


    buttonsPanel       = new JPanel();
    loginButton        = new JButton ();
    cancelButton       = new JButton ();
    helpButton         = new JButton ();
    loginButton.setFont(defaultDialogFont);
    cancelButton.setFont(defaultDialogFont);
    helpButton.setFont(defaultDialogFont);

    // set window labels and button names
    ciMakeWindowNLS();

    setDefaultButton(loginButton);

    // listen for keys typed in the input fields
    loginIDField.addKeyListener(this);
    passField.addKeyListener(this);
    // Replaces the default font set above, so this must come after that call.
    loginLabel.setFont(DFciDialog.getDefaultHeaderFont());

    try
    {
      keyImg = DDsmImageLoader.getImage("password.gif");
      ivjImage1 = new JLabel(new ImageIcon(keyImg));
      // The panel is created last, so it stays null if loading the image fails. That null makes
      // the add below throw, and the window is then shown without the image.
      ivjImagePanel = new JPanel();
    }
    catch(NullPointerException e)
    {
    }

    // Layout the elements within the LoginWindow
    GridBagLayout      gridBag     = new GridBagLayout();
    // One constraints object is reused for every component. Any field left set carries over to the
    // next component unless it is reset, as fill is reset for the password label.
    // GridBagLayout.setConstraints keeps its own copy, so changing the object after an add does
    // not affect that add.
    GridBagConstraints constraints = new GridBagConstraints ();

    contentPaneWindow.setLayout(new BorderLayout());

    loginPanel.setLayout(gridBag);

    // the image panel is missing if the image could not be loaded
    try {
      ivjImagePanel.setLayout(new BorderLayout());
      ivjImagePanel.add("North", ivjImage1);
      contentPaneWindow.add("West", ivjImagePanel);
    }
    catch(NullPointerException e)
    {
    }

    // add the title label to the top of the form
    constraints.anchor    = GridBagConstraints.SOUTH;
    // REMAINDER ends the row, so the title sits alone on the first row. Each label (width 1) then
    // shares a row with its field.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.insets    = new Insets(7, 7, 5, 7);
    constraints.weightx    = 2.0;
    constraints.weighty    = 0.0;

    addFormComponent(gridBag, loginLabel, constraints, loginPanel);

    // add the login id label to the window
    constraints.anchor    = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    constraints.insets    = new Insets(5, 7, 2, 3);
    constraints.weightx    = 0.0;
    constraints.weighty    = 0.0;

    addFormComponent(gridBag, loginIDLabel, constraints, loginPanel);

    // add the login id inputfield
    constraints.anchor    = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill      = GridBagConstraints.HORIZONTAL; // expand horizontally
    constraints.insets    = new Insets(5, 3, 3, 7);
    constraints.weightx   = 1.0;

    addFormComponent(gridBag, loginIDField, constraints, loginPanel);

    // add the password label to the window
    constraints.anchor    = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    constraints.insets    = new Insets(2, 7, 7, 3);
    constraints.weightx   = 0.0;
    constraints.weighty   = 0.0;
    // Without this reset, the password label would inherit HORIZONTAL from the id field and
    // stretch.
    constraints.fill      = GridBagConstraints.NONE;

    addFormComponent(gridBag, passLabel, constraints, loginPanel);

    // add the password inputfield
    constraints.anchor    = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill      = GridBagConstraints.HORIZONTAL;
    constraints.insets    = new Insets(2, 3, 7, 7);
    constraints.weightx   = 1.0;

    addFormComponent(gridBag, passField, constraints, loginPanel);

    contentPaneWindow.add("Center", loginPanel);

    // Add buttons to window
    buttonsPanel.setLayout(new FlowLayout());
    buttonsPanel.add(loginButton);
    buttonsPanel.add(cancelButton);
    buttonsPanel.add(helpButton);
    contentPaneWindow.add("South", buttonsPanel);

    // add listeners
    addWindowListener(this);
    loginButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);

    // keep window at a fixed size
    setResizable(false);

    // setup return object.
    retObj = new DLoginWindowRet();

    // With a default button, Enter in either field fires the Login button and goes through the
    // same validation.
    getRootPane().setDefaultButton(loginButton);
  }  // end constructor

  /**
   * Perform actions requested from the interface.
   *
   * @param    e        An `ActionEvent` object.
   *
   */
  public void actionPerformed(ActionEvent e)
  {
    String userInfo = new String("");

    JButton pressedButton;
    // Events from anything other than a button are ignored.
    if (e.getSource() instanceof JButton)
    {
      pressedButton = (JButton)e.getSource();
    }
    else
      return;

    // if Login button is pressed, validate the input and close the dialog
    if (pressedButton == loginButton)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Login button pressed");

      try
      {
       // Both fields must hold at least one character and no more than the maxima given to
       // doLoginDialog. On failure the dialog stays open.
       DGuiUtil.getAndValidateTFLen(loginIDField, 1, loginIDMax);
       DGuiUtil.getAndValidateTFLen(passField, 1, passwordMax);
      }
      catch (Exception ex)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Caught exception" + ex.getMessage());
        return;  // do not exit the dialog in the cas of an error
      }
      // Same value as LOGIN_ID. dispose() ends the modal show() in doLoginDialog, which then reads
      // this field.
      buttonID = 1;
      this.dispose();
    }

    // if Cancel button is pressed, close the dialog
    else if (pressedButton == cancelButton)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Cancel button pressed");

      buttonID = 0;
      this.dispose();
    }

    // if Help button is pressed, call DFcgHelp.displayHelp
    else if (pressedButton == helpButton)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Help button pressed");

      // Help leaves the dialog open and buttonID unchanged.
      DFcgHelp.displayHelp("HIDC_LOGIN_HELPPB",this);
    }
  }

  /**
   * Add a component to a <code>JPanel</code>, using the specified
   * layout manager and constraints.
   *
   * @param gbl <code>GridBagLayout</code> for the panel.
   * @param component  The component to add to the panel.
   * @param panel  panel to add to
   * @param gbc GridBag constraints that the comonent must follow.
   */
  public void addFormComponent(GridBagLayout gbl,
                               Component component,
                               GridBagConstraints gbc,
                               JPanel panel)
  {
    gbl.setConstraints(component, gbc);
    panel.add(component);
  }


  /**
   * setup the NLS information in the window.
   */
  public void ciMakeWindowNLS()
  {
    // Must run after the labels and buttons are created; the constructor calls it only after that.
    // A NullPointerException skips every text setting that follows it.
    try
    {
      DFciGuiUtil.ciSetDialogTitle(this,
                                   DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_LOGIN_WINDOW_TITEL));

      DFciGuiUtil.ciSetStaticText(loginLabel,
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_LOGIN_TITEL));

      DFciGuiUtil.ciSetStaticText(loginIDLabel,
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_LOGIN_USERID));

      DFciGuiUtil.ciSetStaticText(passLabel,
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_LOGIN_PASSWORD));

      DFciGuiUtil.ciSetButtonText(loginButton,
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_LOGIN_LOGIN));

      DFciGuiUtil.ciSetButtonText(cancelButton,
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_LOGIN_CANCEL));

      DFciGuiUtil.ciSetButtonText(helpButton,
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
    }
    catch (NullPointerException e)
    {
    }
  } // end ciMakeWindowNLS()


  /**
   * Load the design form with the information passed in, then
   * display its contents to the user.
   *
   * @param  sUserID        The user id.
   * @param  loginIDMax     Maximum length of the user id.
   * @param  sPassword      The user's password.
   * @param  passwordMax    Maximum length of the password.
   * @param  bNiceMode      Not used.
   */
  public DLoginWindowRet doLoginDialog(String sUserID, int loginIDMax,
                                                        String sPassword,
                                                        int passwordMax,
                                                        boolean bNiceMode)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("In DLoginWindow:doLoginDialog()");

    // sUserID must not be null. sPassword is read only when sUserID is non-empty, and only to
    // choose focus. It is never put into the password field.
    this.sLoginID       = sUserID;
    this.sLoginPassword = sPassword;
    this.loginIDMax     = loginIDMax;
    this.passwordMax    = passwordMax;

    // set the visible width of the input fields
    loginIDField.setColumns(15);
    passField.setColumns(15);

    // Set up password field so you can only enter *'s
    passField.setEchoChar('*');

    // if the user ID is not blank, show it in the login id field
    if (!sUserID.equals(""))
    {
      DFciGuiUtil.ciSetEditFieldText(loginIDField, sUserID);
    }

    if (!sUserID.equals("") && sPassword.equals(""))
    {
      // a user id is known but no password - so set focus
      // to the Password field.
      passField.requestFocus();
    }
    else  // otherwise start at the login id field
    {
      loginIDField.requestFocus();
    }
    this.pack();
    // Blocks until a button handler calls dispose().
    show();                   // wait for button to be pressed

    if (buttonID == 1)
    {

       StringBuffer sb = new StringBuffer();
       DFciGuiUtil.ciGetEditFieldText(loginIDField,sb);
       retObj.loginID  = sb.toString();

       DFciGuiUtil.ciGetEditFieldText(passField,sb);
       retObj.password = sb.toString();

       // Return ok
       retObj.retCode  = 0;

       // dereference all variables to help gc
       sb = null;
      }

      // Cancel was pressed - return DFG_ROK_CANCEL;
      else if (buttonID == 0)
      {
         // If buttonID is neither 1 nor 0, retCode keeps whatever value the return object already
         // had.
         retObj.retCode = 101; // Return cancel
      }

    return retObj;
  }

}
