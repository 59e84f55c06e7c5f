/*
 * Shows a modal registration dialog that collects contact information and a password typed twice
 * for a login ID supplied by the caller, and returns them in a DLoginWindowRet. The constructor
 * builds and lays out the widgets and sets their localized text through ciMakeWindowNLS. A caller
 * then invokes doLoginDialog, which stores the password length bounds, shows the dialog and blocks
 * until it is dismissed. actionPerformed handles the buttons and records which one closed the
 * dialog in buttonID. doLoginDialog reads buttonID after show() returns to decide what the return
 * object holds.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class DOpenRegWindow
extends
DDialog
implements
ActionListener,
GlobalConst,
RCConst,
dstypes,
DFcgNLSMsgs
{

    /**
     * Value with which this class and the caller's retCode checks pair up: LOGIN_ID yields retCode
     * 0, CANCEL_ID yields retCode 101.
     */
    private static final long serialVersionUID = 1L; 

    public static final int LOGIN_ID = 1;
    public static final int CANCEL_ID = 0;

    protected String sLoginID;                                                 /*Login ID*/
    protected String sContactInfo;                                             /*contact info*/
    protected String sLoginPassword;                                           /*Login Password*/
    protected String sLoginPasswordVerify;                                     /*Login Password verification*/
    /**
     * Bounds passed to the length check on both password fields; they stay 0 until doLoginDialog
     * sets them.
     */
    private int passwordMax;
    private int passwordMin;

    //Dialog element variables

    private JLabel loginLabel;
    private JLabel contactInfoLabel;
    private JLabel loginIDLabel;
    private JLabel passLabel;
    /**
     * A JLabel, not an editable field, so the login ID is display-only and is read back with
     * ciGetStaticText.
     */
    public JLabel loginIDField;
    public JTextField contactInfoField;
    public JPasswordField passField;
    public JPasswordField passVerifyField;
    private JButton loginButton;
    private JButton cancelButton;
    private JButton helpButton;
    /**
     * Written by actionPerformed just before dispose(); its default 0 equals CANCEL_ID, so a
     * return from show() with no button press reads as a cancel unless something else sets it.
     */
    public int buttonID;

    private JPanel  loginPanel;
    private DButtonPanel buttonsPanel;
    public Image    cornerImage;
    /**
     * Created once in the constructor and returned by every doLoginDialog call, so values from an
     * earlier Register stay in it when a later call is cancelled.
     */
    private DLoginWindowRet retObj;

    private DMessageAlertBox msgObj;

    /*--- Local vars ---------------------------------------------------*/
    private boolean rc=false;

    /*************************************************************************
     ** DOpenRegWindow (JFrame Parent)
     **
     **/
    public DOpenRegWindow(JFrame parent) {

        // Passes an empty title; ciMakeWindowNLS sets the real title a few lines later.
        super(parent,"",true);

        //set name of dialog
        this.setName("DLoginWindow");

        // get content pane
        Container contentPane = getContentPane();


        if (DFcgTrace.trIsFlagEnabled(
                    DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf(
                "In DOpenRegWindow:constructor()") ;

        // create components
        loginPanel            = new JPanel ();
        loginLabel            = new JLabel();
        loginIDLabel          = new JLabel();
        loginIDField          = new JLabel();
        contactInfoLabel      = new JLabel();
        contactInfoField      = new JTextField();
        passLabel             = new JLabel();
        passField             = new JPasswordField("");
        passVerifyField       = new JPasswordField("");
        // This font on loginLabel is replaced by the header font once the banner is built.
        loginLabel.setFont(defaultDialogFont);
        loginIDLabel.setFont(defaultDialogFont);
        loginIDField.setFont(defaultDialogFont);
        contactInfoLabel.setFont(defaultDialogFont);
        passLabel.setFont(defaultDialogFont);
        passField.setFont(defaultDialogFont);

        loginButton           = new JButton();
        cancelButton          = new JButton();
        helpButton            = new JButton();
        loginButton.setFont(defaultDialogFont);
        cancelButton.setFont(defaultDialogFont);
        helpButton.setFont(defaultDialogFont);


        /*Now set the NLS resource values in the window*/
        ciMakeWindowNLS();

        // attributes
        this.setDefaultButton(loginButton);


        //add this class as a keylistener for text fields
        contactInfoField.addKeyListener(this);
        // The three editable fields share the dialog as key listener; the login ID label gets
        // none.
        passField.addKeyListener(this);
        passVerifyField.addKeyListener(this);



        /* Create a banner panel */
        loginLabel.setFont(getDefaultHeaderFont());

        // configure components
        loginPanel.setLayout(new BoxLayout(loginPanel, BoxLayout.Y_AXIS));

        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

        /* Need some space so that 'OpenRegistration' text is not too close
         * to the window border
         */
        contentPane.add(Box.createRigidArea(new Dimension(50, 0)));
        // The content pane stacks banner, field panel and button row top to bottom in the order
        // they are added here.
        contentPane.add(loginLabel);
        contentPane.add(Box.createRigidArea(new Dimension(0, 10)));

        // Add node name box
        JPanel tempPanel = new JPanel();
        tempPanel.setLayout(new BoxLayout(tempPanel, BoxLayout.X_AXIS));
        loginIDLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        tempPanel.add(loginIDLabel);
        tempPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        // A small preferred size keeps the read-only ID label from widening the row; the editable
        // fields get height 20 instead.
        loginIDField.setPreferredSize(new Dimension(50, 10));
        tempPanel.add(loginIDField);

        tempPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        loginPanel.add(tempPanel);
        

        loginPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        // Add Contact Info box
        contactInfoLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        loginPanel.add(contactInfoLabel);
        contactInfoField.setPreferredSize(new Dimension(50, 20));
        loginPanel.add(contactInfoField);

        loginPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        // Add password textfields
        passLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        loginPanel.add(passLabel);
        passField.setPreferredSize(new Dimension(50, 20));
        // The 5-pixel gap sits between the prompt and the first password field, and the verify
        // field follows directly below.
        loginPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        passVerifyField.setPreferredSize(new Dimension(50, 20));
        loginPanel.add(passField);
        loginPanel.add(passVerifyField);
        
        loginPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        buttonsPanel = new DButtonPanel();
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
        Vector v = new Vector();
        v.add(loginButton);
        v.add(cancelButton);
        v.add(helpButton);
        // Buttons are added in Register, Cancel, Help order, which sets their left-to-right order
        // in the row.
        buttonsPanel.addButtons(v);

        contentPane.add(loginPanel);
        contentPane.add(buttonsPanel.getPanel());

        // add listeners
        this.addWindowListener(this);
        loginButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        // attributes
        this.setResizable(false);

        /*set up the return object for this dialog*/
        retObj=new DLoginWindowRet();

        // Repeats the default-button setting on the root pane so Enter triggers Register.
        getRootPane().setDefaultButton(loginButton);    
    
  }
    
    /*************************************************************************
     * DOpenRegWindow.actionPerformed (ActionEvent evt)
     *
     * Handles presses of the Register, Cancel and Help buttons.
     ************************************************************************/
    public void actionPerformed(ActionEvent evt) {

        String until = new String("");
        String passReqText = new String("");

        /* If reach this far then one of the buttons was pressed */
        if (evt.getSource() instanceof JButton) {
            JButton source = (JButton) evt.getSource();

            // Register closes the dialog only when both password fields pass the length check and
            // their results are equal.
            if (source == loginButton) {

            if (DFcgTrace.trIsFlagEnabled(
                    DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("Login button pressed") ;
            //verify password length and matching
            try {
                    //verify password match
                    if (!(DGuiUtil.getAndValidateTFLen(passField,passwordMin,passwordMax).equals(DGuiUtil.getAndValidateTFLen(passVerifyField,passwordMin,passwordMax)))) {
                        // A throwaway frame parents the mismatch alert and is disposed right after
                        // the alert returns.
                        JFrame alertFrame = new JFrame();
                        msgObj = new DMessageAlertBox(alertFrame);
                        rc     = msgObj.msgAlertBoxString(DFcgNLS.nlmessage(DSI_PW_Mismatch),1,DFcgNLS.nlmessage(DSI_GENERIC_TITLE));                            
                        alertFrame.dispose();
                        // Returning here leaves buttonID unset and the modal dialog open, so the
                        // user can retype both passwords.
                        return;
                    }
                } catch(Exception e) {
                    if (DFcgTrace.trIsFlagEnabled(
                            DSharedTraceIds.DEBUG_GUI))
                        DFcgTrace.trPrintf("Caught exception" + e.getMessage()) ;
                    // Any exception from the length check is only traced, and the dialog also
                    // stays open for another try.
                    return;
                }
            // Must be set before dispose(), because dispose() lets show() in doLoginDialog return
            // and that code reads buttonID at once.
            buttonID=LOGIN_ID;
            dispose();
        } else if (source == cancelButton) {
                if (DFcgTrace.trIsFlagEnabled(
                            DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Cancel button pressed") ;
                buttonID=CANCEL_ID;
                dispose();
        } else if (source == helpButton) {
                if (DFcgTrace.trIsFlagEnabled(
                            DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Help button pressed");
                // Help does not touch buttonID or close the dialog.
                DFcgHelp.displayHelp("HIDC_LOGIN_HELPPB",this);
                return;
            }
        }
    } // end actionPerformed

    /*************************************************************************
     * DOpenRegWindow.ciMakeWindowNLS()
     ************************************************************************/
    public void ciMakeWindowNLS() {
        // Each step fetches a message by ID and applies it; a NullPointerException stops the
        // remaining steps without being reported.
        try {
            //do the NLS messaging here
            DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.nlmessage(DSI_OPENREG_WINDOW_TITLE));
            DFciGuiUtil.ciSetStaticText(loginLabel,DFcgNLS.nlmessage(DSI_OPENREG_TITLE));
            DFciGuiUtil.ciSetStaticText(loginIDLabel,DFcgNLS.nlmessage(DSI_OPENREG_NEW_NODE));
            DFciGuiUtil.ciSetStaticText(contactInfoLabel,DFcgNLS.nlmessage(DSI_OPENREG_CONTACT));
            DFciGuiUtil.ciSetStaticText(passLabel,DFcgNLS.nlmessage(DSI_OPENREG_PASSWORD));
            DFciGuiUtil.ciSetButtonText(loginButton,DFcgNLS.nlmessage(DSI_OPENREG_REGISTER));
            DFciGuiUtil.ciSetButtonText(cancelButton,DFcgNLS.nlmessage(DSI_OPENREG_CANCEL));
            DFciGuiUtil.ciSetButtonText(helpButton,DFcgNLS.nlmessage(DSI_HELP_BUTTON));
        } catch(NullPointerException exc) {
        }
    }   //end ciMakeWindowNLS


    /*************************************************************************
    * DOpenRegWindow.doLoginDialog (String,int,String,int,boolean)
    *
    * 1. register the dialogs variables
    * 2. display the dialog
    * 3. return DLoginWindowRet return structure
    * *************************************************************************/
    public DLoginWindowRet doLoginDialog(
    String sLoginID,
    int passwordMin,
    String sLoginPassword,
    int passwordMax,
    boolean makeDataLossAlert) {

    if (DFcgTrace.trIsFlagEnabled(
                DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("In DLoginWindow:doLoginDialog()") ;

    /*Set the values of the passed in params to the classes str variables*/
    this.sLoginID        =sLoginID;
    // Stored before show() so actionPerformed checks lengths against these bounds, for example min
    // 6 and max 8 rejecting a 5-character password.
    this.sLoginPassword  =sLoginPassword;
    this.passwordMin     =passwordMin;
    this.passwordMax	  =passwordMax;

//  set the password field to be of the appropriate length
    int passwdLen = 15;
    // Fixes the password field's width at 15 columns; the verify field keeps its default width.
    passField.setColumns(passwdLen);
    passField.setEchoChar('*');

    //set loginID (if not empty) into the dialog
    if (!(sLoginID.equals(""))) {
        // An empty ID leaves the label blank, and the Register path then returns an empty loginID.
        DFciGuiUtil.ciSetStaticText(loginIDField,sLoginID);
    }

    // Both strings must be non-null, since equals is called on them; sLoginPassword is only tested
    // when sLoginID is non-empty. For ID "node1" with password "" focus goes to the password
    // field; for an empty ID it goes to the ID label.
    if (!(sLoginID.equals("")) && (sLoginPassword.equals(""))) {
        passField.requestFocus();
    } else {
        loginIDField.requestFocus();
    }

        //set size of the dialog
        this.pack();
        // Everything after this line relies on show() returning only once the dialog has been
        // dismissed.
        this.show();

    //we were not cancelled so get values from UI
    if (buttonID == LOGIN_ID) {
        // One buffer is reused for all three reads, each result taken with toString() right after
        // its read.
        StringBuffer strBuff = new StringBuffer();

        DFciGuiUtil.ciGetStaticText(loginIDField,strBuff);
        retObj.loginID=strBuff.toString();

        DFciGuiUtil.ciGetEditFieldText(passField,strBuff);
        retObj.password=strBuff.toString();

        DFciGuiUtil.ciGetEditFieldText(contactInfoField,strBuff);
        retObj.contactInfo=strBuff.toString();
        strBuff=null;

        //set the return code/return object
        retObj.retCode=0;
    }
    //else if we were cancelled set the cancel return code
    else if (buttonID == CANCEL_ID) {
        //set the return code in the return object
        retObj.retCode=101;
    }
    // retCode is 0 after Register and 101 after Cancel; any other buttonID leaves retCode as it
    // was.
    return retObj;
    }  //end doLoginDialog


}  //end DOpenRegWindow
