package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreDestOptions;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * DRestoreDestinationDialog
 *
 * Dialog for restore destination options & select restore location for
 * DRestoreByTree and DRetrieveByTree views
 *
 */

public class DRestoreDestinationDialog extends DDialog implements DFcgNLSMsgs, ItemListener, ActionListener, GlobalConst, RCConst, dstypes

{
   
   //*****************************************
   // Member Variables
   //*****************************************
   
    public DcgBaseController myController;
   
   
   //originating view
    private Object treeView;
   
   //reference to view's file system tree
    private DcgClientFileSystemTree clientFSTree;
   
   //reference to view's machine node
    private DcgMachineNode machineNode;
   
    private  javax.swing.JPanel ivjgroupBoxPanel = null;
    private  javax.swing.JPanel ivjImagePanel = null;
    private  javax.swing.JPanel ivjbuttonPanel = null;
    private  javax.swing.JButton ivjrestoreButton = null;
    private  javax.swing.JButton ivjcancelButton = null;
    private  javax.swing.JButton ivjhelpButton = null;
    private  javax.swing.JButton ivjSelectButton = null;
   
   // identifies which button was pressed (OK_ID or CANCEL_ID)
    public int buttonID;
   
    public javax.swing.JTextField ivjSelectedDirectory = null;
    private  javax.swing.JLabel ivjselectLabel = null;
    private  javax.swing.JPanel ivjrestoreGroup = null;
    private  javax.swing.JPanel ivjselectGroup = null;
    private  javax.swing.border.TitledBorder ivjrestoreGroupBorder = null;
    private  javax.swing.border.TitledBorder ivjselectGroupBorder = null;
    private  javax.swing.ButtonGroup ivjrestoreButtonGroup = null;
    private  javax.swing.ButtonGroup ivjselectButtonGroup = null;
    private  javax.swing.JRadioButton ivjoriginalRadioButton = null;
    private  javax.swing.JRadioButton ivjfollowingRadioButton = null;
    private  javax.swing.JRadioButton ivjcompletepathRadioButton = null;
    private  javax.swing.JRadioButton ivjpartialpathRadioButton = null;
    private  javax.swing.JRadioButton ivjnobasedirRadioButton = null;
    private  javax.swing.JRadioButton ivjnotpreserveRadioButton = null;

   //client agent platform directory delimiter
    private Character charDir;
   
   // display image
    public Image smallImg;
   
   //the restore destination display image
	private javax.swing.JLabel ivjImage = null;
   
   //-------------------------------------------------------------------------
   //FIELD DESCRIPTION: button return values
   //USED FOR: setting the value for which button is pressed & then dialog
   // is closed down.
   // SCOPE: class wide
   //-------------------------------------------------------------------------
    public static final int SELECT_ID = 2;
    /**
     * buttonID defaults to 0, which equals CANCEL_ID.
     */
    public static final int OK_ID = 1;
    public static final int CANCEL_ID = 0;
    /**
     * 0 after OK and 101 after Cancel; ciDoRestoreDestination returns this value.
     */
    public short retCode = 0;
   
   //-------------------------------------------------------------------------
   //FIELD DESCRIPTION: holds the user's selection of restore destination options
   //USED FOR: sending the previous options(if exists) to this dialog and sending
   // new options after the user has pressed 'OK' button.
   // • FuncType: selects which set of texts the dialog shows
   // SCOPE: class wide.
   //-------------------------------------------------------------------------
    private DcgRestoreDestOptions optDataObj;
   
    private boolean isRetrieve = false;
    private String directory;
   // restore/retrieve destination directory select dialog
    private DRestoreDirDialog dirDialog;
    private int callerType;
   
   //------------------------------------------------------------------------
   //++++++ THIS SECTION CONTAINS METHODS FOR THE DRestoreDestinationDialog +++++
   //------------------------------------------------------------------------
   
   /**
	* DRestoreDestinationDialog constructor
	*
	* Constructs the DRestoreDestinationDialog window object
	*
	* Parameter: parentFrame  (JFrame) the parent frame container
	* Parameter: isRetrieve  (boolean) true if this is a retrieve operation
	* Parameter: callerType  (int) type of caller; selects the NAS layout when it is the NAS caller
	*/
    public DRestoreDestinationDialog(JFrame parentFrame, boolean isRetrieve, int callerType)
    {
       // setup Dialog
        super(parentFrame, "", true);
        // Both fields must be set before the panels are built, because getgroupBoxPanel reads
        // callerType.
        this.isRetrieve = isRetrieve;
        this.callerType = callerType;
        Container rDlg = this.getContentPane();
        this.setName("DResOptWindow");
        rDlg.setLayout(new BorderLayout());
        this.setModal(true);
       
       // add the dialog image (west side)
        rDlg.add("West", getimagePanel());
       
       // add the group panel (center)
        rDlg.add("Center", getgroupBoxPanel());
       
       // add the buttonPanel (south)
        rDlg.add("South", getbuttonPanel());
        this.addWindowListener(this);
        this.setResizable(false);
    }
   
   
   /**
	* actionPerformed
	*
	* Invoked when an action occurs.
	*
	*	@param p: the action that was triggered
	*/
    public void actionPerformed(java.awt.event.ActionEvent p)
    {
        int t = 101;
        
       //check which button was pressed
        if ( p.getSource() instanceof JButton)
        {
            JButton source2 = (JButton)p.getSource();
           
            if ( source2 == ivjrestoreButton)
            {
                try
                {
                    // ciGetOptions writes into the same object the caller passed to
                    // ciDoRestoreDestination, so the caller's options are updated in place.
                    optDataObj = this.ciGetOptions();
                } catch (Exception e)
                {
                    // If validation throws, buttonID is not set and dispose is skipped, so the
                    // dialog stays open for the user to correct the entry.
                    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        DFcgTrace.trPrintf("Caught exception" + e.getMessage());
                    show();
                    return;
                }
                buttonID = DRestoreDestinationDialog.OK_ID;
                dispose();
            }
            else
                if ( source2 == ivjcancelButton) {
                    buttonID = DRestoreDestinationDialog.CANCEL_ID;
                    dispose();
                    // treeView must be a DRetrieveByTree when isRetrieve is true and a
                    // DRestoreByTree otherwise, or this cast throws ClassCastException.
                    if (this.isRetrieve)
                        ((DRetrieveByTree) treeView).ciShowWindow();
                    else
                        ((DRestoreByTree) treeView).ciShowWindow();
                } else if(source2 == ivjSelectButton)
                {
                    if(myController != null && dirDialog != null && getDirSelection(clientFSTree) == 0)
                        ivjSelectedDirectory.setText(directory);
                    repaint();
                }
                else if(source2 == ivjhelpButton)
                {
                    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        DFcgTrace.trPrintf("Help button pressed");
                    // isRetrieve chooses the help topic, matching the view type used on Cancel.
                    if(this.isRetrieve)
                        DFcgHelp.displayHelp("HIDC_DUMMY_RETRDEST_HELPPB");
                    else
                        DFcgHelp.displayHelp("HIDC_RESTDEST_HELPPB");
                }
        }
       
        Object source = null;
    }
   
   
   /**
    * ciAdjustNLS
    *
    * adjusts the texts of the select label and the restore group border
    * for the given dialog mode
    *
    *	@param currDlgMode: the current dialog mode
    */
    public void ciAdjustNLS(int currDlgMode)
    {
        switch(currDlgMode)
        {
            // Only mode 64 changes the label and border texts; all other modes fall through
            // unchanged.
            case 64:
                if(ivjselectLabel != null)
                    DFciGuiUtil.ciSetStaticText(ivjselectLabel, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_SELECT_DIR_EVTLOG));
                if(ivjrestoreGroupBorder != null)
                    DFciGuiUtil.ciSetBorderTitle(ivjrestoreGroupBorder, DFcgNLS.nlmessage(DSI_RESTDST_RESTORE_EVTLOG_TO));
                break;
            default:
                break;
        }
       
    }
   
   
   
   /**
    * ciDoRestoreDestination
    *
    * fills the dialog with the passed options, shows it modally and returns
    * 0 if the user pressed OK or 101 if the user pressed Cancel.
    *
    *	@param optData: the restore destination options; used as the in/out-parameter.
    *	@param tree: the originating view
    *	@param currDlgMode: An id that denotes the current dialog mode.
    *	@param fsTree: the view's file system tree
    *	@param mNode: the view's machine node
    */
    public short ciDoRestoreDestination(DcgRestoreDestOptions optData, Object tree, int currDlgMode, DcgClientFileSystemTree fsTree, DcgMachineNode mNode)
    {
       // get prev options
        ciSetOptions(optData);
       
        // These are stored before show() because actionPerformed and getDirSelection use them
        // while the modal dialog is open.
        treeView = tree;
        clientFSTree = fsTree;
        machineNode = mNode;
       
       // get any new NLS translations
        ciMakeWindowNLS();
        // This must run after ciMakeWindowNLS so the mode-specific texts replace the defaults.
        // Modes other than 64 keep the defaults.
        ciAdjustNLS(currDlgMode);
       
       //get the dir delimiter from the agent info
        JFrame dirFrame = new JFrame();
        try {
            // If agent info is missing, the NullPointerException is caught and traced, and
            // dirDialog stays null for this showing because it is cleared at the end of every
            // call.
            charDir = new Character(DcgSharedBaseController.agentInfo.agentDirDelimiter);
           
           //create a new directory dialog
            dirDialog = new DRestoreDirDialog(dirFrame, optDataObj.funcType, charDir);
        } catch (NullPointerException e) {
            DFcgTrace.trPrintf("DRestoreDestinationDialog(ciDoRestoreDestination): could not create dir dialog");
        }
       
       // display
        this.pack();

        // The dialog is modal, so show() blocks until actionPerformed disposes it; buttonID is
        // read only after that.
        this.show();
       
       //user selected OK
        if(buttonID == DRestoreDestinationDialog.OK_ID)
            retCode = 0;
        else
            if(buttonID == DRestoreDestinationDialog.CANCEL_ID)
               //user selected CANCEL
                retCode = 101;
       
        // The directory dialog lives for one showing only; the next call to ciDoRestoreDestination
        // creates a new one.
        dirFrame.dispose();
        dirDialog = null;   //destroy directory dialog
        return retCode;
    }
   
   /**
	* ciGetOptions
	*
	* fills optDataObj from the radio buttons and the directory text field;
	* throws if the entered directory is not valid
    */
    private DcgRestoreDestOptions ciGetOptions()
    throws Exception
    {
        if (DFciGuiUtil.ciGetRadioValue(ivjoriginalRadioButton))
        {
           //original location: pass an empty string
            optDataObj.restOriginalLocation = true;
            // An empty restLocation together with restOriginalLocation marks the original
            // location.
            optDataObj.restLocation = "";
        } else
        {
            // Length bounds 1 and 1024 go to the validator. An exception here reaches
            // actionPerformed, which keeps the dialog open.
            optDataObj.restLocation = DGuiUtil.getAndValidateTFLen(ivjSelectedDirectory, 1, 1024);
            optDataObj.restOriginalLocation = false;

            int i = optDataObj.restLocation.length();
            // Holds the agent's single delimiter as a one-character string. charDir is set in
            // ciDoRestoreDestination, so this method depends on that having run.
            String rsLoc_DoubSlash = charDir.toString();

           // remove a single trailing delimiter
            if ( i != 0)
            {
                // Only one trailing delimiter is removed, and the NUL is appended only in that
                // case. With '/', "/tmp/dest/" (length 10) becomes "/tmp/dest\0", "/tmp//" becomes
                // "/tmp/\0", "/" becomes "\0", and "/tmp/dest" is left unterminated.
                if(optDataObj.restLocation.endsWith(rsLoc_DoubSlash))
                {
                    optDataObj.restLocation = optDataObj.restLocation.substring(0, i-1);
                   
                   // terminate the location by "\0"
                    optDataObj.restLocation = optDataObj.restLocation.concat("\0");
                }
            }
        }
       
        // The four path radios share one ButtonGroup, so at most one of these flags comes out
        // true.
        if (DFciGuiUtil.ciGetRadioValue(ivjcompletepathRadioButton))
            optDataObj.restCompletePath = true;
        else
            optDataObj.restCompletePath = false;
           
        if (DFciGuiUtil.ciGetRadioValue(ivjpartialpathRadioButton))
            optDataObj.restPartialPath = true;
        else
            optDataObj.restPartialPath = false;
           
        if (DFciGuiUtil.ciGetRadioValue(ivjnobasedirRadioButton))
            optDataObj.restNoBase = true;
        else
            optDataObj.restNoBase = false;
           
        if (DFciGuiUtil.ciGetRadioValue(ivjnotpreserveRadioButton))
            optDataObj.restDoNotPreserve = true;
        else
            optDataObj.restDoNotPreserve = false;
       
        return optDataObj;
    }
   
   
   
   /**
	* ciMakeWindowNLS
	*
	* places the NLS into GUI Objects
	*/
    public void ciMakeWindowNLS()
    {
        try
        {
           // set dialog font
            this.setFont(DDialog.defaultDialogFont);
           
           //set the nls from the catalog message
            DFciGuiUtil.ciSetBorderTitle(ivjselectGroupBorder, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_SELECT_DIR));
           
           //settings for the select area
            DFciGuiUtil.ciSetRadioText(ivjoriginalRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_ORIGINAL));
            DFciGuiUtil.ciSetRadioText(ivjfollowingRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_FOLLOWING));
            DFciGuiUtil.ciSetRadioText(ivjnotpreserveRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_NOT_PRESERVE));
           
           //set the nls for our buttons from the catalog message
            DFciGuiUtil.ciSetButtonText(ivjcancelButton, DFcgNLS.nlmessage(DSI_RESTDST_CANCEL));
            DFciGuiUtil.ciSetButtonText(ivjhelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
            DFciGuiUtil.ciSetButtonText(ivjSelectButton, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_SELECT));
           
            // funcType 5 and 22 select the DSI_RESTDST_* texts; every other value selects
            // DSI_RESTDSTR_*. optDataObj must already be set by ciSetOptions, otherwise the
            // NullPointerException below leaves these texts unset.
            if ( optDataObj.funcType != 5 && optDataObj.funcType != 22)
            {
	            DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_RESTDSTR_WINDOW_TITEL));
	            DFciGuiUtil.ciSetBorderTitle(ivjrestoreGroupBorder, DFcgNLS.nlmessage(DSI_RESTDSTR_RESTORE_TO));
	            DFciGuiUtil.ciSetStaticText(ivjselectLabel, DFcgNLS.nlmessage(DSI_RESTDSTR_TITEL));
	            DFciGuiUtil.ciSetRadioText(ivjcompletepathRadioButton, DFcgNLS.nlmessage(DSI_RESTDSTR_COMPLETE_PATH));
	            DFciGuiUtil.ciSetRadioText(ivjpartialpathRadioButton, DFcgNLS.nlmessage(DSI_RESTDSTR_PARTIAL_PATH));
	            DFciGuiUtil.ciSetRadioText(ivjnobasedirRadioButton, DFcgNLS.nlmessage(DSI_RESTDSTR_NOBASE));
	            DFciGuiUtil.ciSetButtonText(ivjrestoreButton, DFcgNLS.nlmessage(DSI_RESTDSTR_OK));
            }
            else
            {
	            DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_RESTDST_WINDOW_TITEL));
	            DFciGuiUtil.ciSetBorderTitle(ivjrestoreGroupBorder, DFcgNLS.nlmessage(DSI_RESTDST_RESTORE_TO));
	            DFciGuiUtil.ciSetStaticText(ivjselectLabel, DFcgNLS.nlmessage(DSI_RESTDST_TITEL));
	            DFciGuiUtil.ciSetRadioText(ivjcompletepathRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_COMPLETE_PATH));
	            DFciGuiUtil.ciSetRadioText(ivjpartialpathRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_PARTIAL_PATH));
	            DFciGuiUtil.ciSetRadioText(ivjnobasedirRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_NOBASE));
	            DFciGuiUtil.ciSetButtonText(ivjrestoreButton, DFcgNLS.nlmessage(DSI_RESTDST_OK));
            }
        }
        catch (NullPointerException e2)
        { DFcgTrace.trPrintf("DRestoreDestinationDialog(ciMakeWindowNLS): could not set button text");
        }
       
    }
   
   
   /**
    * ciSetOptions()
    *
    * uses the passed options to fill the dialog
    *
    *	@param optDataObj: the options holding the previous or default values
    */
    public void ciSetOptions(DcgRestoreDestOptions optDataObj)
    {
        // The caller's object is kept by reference; ciGetOptions later writes the user's choices
        // back into it.
        this.optDataObj = optDataObj;
       
        try
        {
            if (this.optDataObj.restOriginalLocation)
            {
               // original location selected
                DFciGuiUtil.ciSetRadioValue(ivjoriginalRadioButton, true);
                DFciGuiUtil.ciSetRadioValue(ivjfollowingRadioButton, false);
                // Setting the radios may or may not fire itemStateChanged, depending on whether
                // their state changes. The explicit call makes the select group match the option
                // either way.
                enableSelectGroup(false);
            }
            else
            {
               // following location selected; disable the TF if no location is set
                DFciGuiUtil.ciSetRadioValue(ivjoriginalRadioButton, false);
                DFciGuiUtil.ciSetRadioValue(ivjfollowingRadioButton, true);
                enableSelectGroup(true);
               
                // With no stored location, the text field starts disabled even though "following"
                // is selected. Toggling the location radios enables it again through
                // itemStateChanged.
                if(this.optDataObj.restLocation.length() == 0)
                    DFciGuiUtil.ciDisEnableEditFieldText(ivjSelectedDirectory, false);
            }
           
            DFciGuiUtil.ciSetRadioValue(ivjcompletepathRadioButton, this.optDataObj.restCompletePath);
            DFciGuiUtil.ciSetRadioValue(ivjpartialpathRadioButton, this.optDataObj.restPartialPath);
            DFciGuiUtil.ciSetRadioValue(ivjnobasedirRadioButton, this.optDataObj.restNoBase);
            DFciGuiUtil.ciSetRadioValue(ivjnotpreserveRadioButton, this.optDataObj.restDoNotPreserve);
           
           // set TF
            if (this.optDataObj.restLocation.length() > 0)
                DFciGuiUtil.ciSetEditFieldText(ivjSelectedDirectory, this.optDataObj.restLocation);
        }
        catch (NullPointerException e2)
        {
            DFcgTrace.trPrintf("DRestoreByTree(ciSetOptions): could not set retore destination options");
        }
    }
   
   /**
    * enableSelectGroup
    *
    * enables/disables the select group
    *
    *	@param set: true/false whether field is enabled/disabled
    */
    private void enableSelectGroup(boolean set)
    {
        try
        {
	        // Path radios, text field and Select button are enabled or disabled together with
	        // their panel.
	        if (set)
	        {
	            DFciGuiUtil.ciDisEnablePanel(ivjselectGroup, true);
	            DFciGuiUtil.ciDisEnableRadio(ivjcompletepathRadioButton, true);
	            DFciGuiUtil.ciDisEnableRadio(ivjpartialpathRadioButton, true);
	            DFciGuiUtil.ciDisEnableRadio(ivjnobasedirRadioButton, true);
	            DFciGuiUtil.ciDisEnableRadio(ivjnotpreserveRadioButton, true);
	            DFciGuiUtil.ciDisEnableEditFieldText(ivjSelectedDirectory, true);
	            DFciGuiUtil.ciDisEnableButton(ivjSelectButton, true);
	        }
	        else
	        {
	            DFciGuiUtil.ciDisEnablePanel(ivjselectGroup, false);
	            DFciGuiUtil.ciDisEnableRadio(ivjcompletepathRadioButton, false);
	            DFciGuiUtil.ciDisEnableRadio(ivjpartialpathRadioButton, false);
	            DFciGuiUtil.ciDisEnableRadio(ivjnobasedirRadioButton, false);
	            DFciGuiUtil.ciDisEnableRadio(ivjnotpreserveRadioButton, false);
	            DFciGuiUtil.ciDisEnableEditFieldText(ivjSelectedDirectory, false);
	            DFciGuiUtil.ciDisEnableButton(ivjSelectButton, false);
	        }
        }
        catch (NullPointerException e) {
            DFcgTrace.trPrintf("DRestoreDestinationDialog(enableSelectGroup): could not enable/disable select group button");
        }
    }
   
   
   
   /**
	* getbuttonPanel
	*
	* Return the ButtonPanel property value.
	*
	*	@returns JPanel: the new button panel
	*/
	private JPanel getbuttonPanel() {
       
       //OK, CANCEL and HELP buttons
        ivjrestoreButton = new JButton();
        ivjcancelButton = new JButton();
        ivjhelpButton = new JButton();
        ivjrestoreButton.setFont(DDialog.defaultDialogFont);
        ivjcancelButton.setFont(DDialog.defaultDialogFont);
        ivjhelpButton.setFont(DDialog.defaultDialogFont);
       
        ivjbuttonPanel = new JPanel();
        ivjbuttonPanel.setName("buttonPanel");
        ivjbuttonPanel.setLayout(new FlowLayout());
        ivjbuttonPanel.add(ivjrestoreButton);
        ivjbuttonPanel.add(ivjcancelButton);
        ivjbuttonPanel.add(ivjhelpButton);
       
       // add listeners
        ivjrestoreButton.addActionListener(this);
        ivjcancelButton.addActionListener(this);
        ivjhelpButton.addActionListener(this);
        return ivjbuttonPanel;
    }
   
   /**
	* getDirSelection()
	*
	* shows the directory dialog and stores the chosen directory
	* if the dialog returns 0
	*
	*@param tree: fsTree from the parentContainer class
	*/
    protected short getDirSelection(DcgClientFileSystemTree tree)
    {
        short selected = 0;
       
       // if this reference does not exist, then we can not make the dialog
        if(myController != null && dirDialog != null)
        {
            selected = dirDialog.ciDoRestoreDirDialog(myController, tree, machineNode);
            // directory changes only when the directory dialog returns 0; otherwise it keeps its
            // previous value, which is then written back to the text field.
            if(selected == 0)
                directory = new String(dirDialog.getDirectory());
        }
       
        return selected;
    }
   
   
   /**
	* getgroupBoxPanel()
	*
	* Return the groupBoxPanel -property value
	*
    *@return JPanel
    */
    private javax.swing.JPanel getgroupBoxPanel()
    {
       //Two group panels to display radiobuttons, nls, etc...
        ivjrestoreGroupBorder = new javax.swing.border.TitledBorder("Restore To");
        ivjselectGroupBorder = new javax.swing.border.TitledBorder("Select");
        ivjrestoreGroupBorder.setTitleFont(DDialog.defaultDialogFont);
        ivjselectGroupBorder.setTitleFont(DDialog.defaultDialogFont);
        GridBagConstraints c = new GridBagConstraints();
        ivjgroupBoxPanel = new javax.swing.JPanel();
        ivjgroupBoxPanel.setName("groupBoxPanel");
        ivjgroupBoxPanel.setLayout(new GridBagLayout());
       
       // add header
        if (ivjselectLabel == null)
        {
            ivjselectLabel = new javax.swing.JLabel();
            ivjselectLabel.setFont(DDialog.defaultHeaderFont);
        }
        // The header takes the whole first row of the group panel.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.weightx = 2;
        c.weighty = 0;
        c.insets = new Insets(3, 5, 4, 2);
        ((GridBagLayout) (ivjgroupBoxPanel).getLayout()).setConstraints(ivjselectLabel, c);
        ivjgroupBoxPanel.add(ivjselectLabel);
       
       // add restoring group c
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 2;
        c.fill = c.HORIZONTAL;
        c.weighty = 0;
        c.insets = new Insets(0, 0, 0, 0);
       // builds the standard restore group (also creating the select group)
        javax.swing.JPanel restorePanel = getrestoreGroup();

        /* add restoring group-box to main panel; NAS callers get their own box */
        if (callerType == 524288)
        {
            ivjoriginalRadioButton.removeItemListener(this);
            ivjfollowingRadioButton.removeItemListener(this);
            ivjrestoreButtonGroup.remove(ivjoriginalRadioButton);
            ivjrestoreButtonGroup.remove(ivjfollowingRadioButton);
            restorePanel = getNasRestoreTo();
        }
        ((GridBagLayout) (ivjgroupBoxPanel).getLayout()).setConstraints(restorePanel, c);
        ivjgroupBoxPanel.add(restorePanel);

        return ivjgroupBoxPanel;
    }
   
   
    private JLabel getImage() {
       //*************************************************
       // Graphic: used to add the graphic image to the dialog
       //*************************************************
        if (ivjImage == null)
        {
            // The image is loaded once. If it is missing, ivjImage stays null and this method
            // returns null.
            smallImg = DDsmImageLoader.getImage("rdest.gif");
            if (smallImg != null)
            {
                ivjImage = new JLabel(new ImageIcon(smallImg));
            }
           
            this.repaint();
        }
        return ivjImage;
    }
   
    /**
	* getimagePanel()
	*
	* holds the image
	*
	*	@returns JPanel
	*/
    private javax.swing.JPanel getimagePanel()
    {
        if (ivjImagePanel == null)
        {
            ivjImagePanel = new javax.swing.JPanel();
            ivjImagePanel.setLayout(new BorderLayout());
           
           // put the image label into the panel
            try
            {
                (ivjImagePanel).add("North", getImage());
            }
            catch (NullPointerException e)
            {
                DFcgTrace.trPrintf("DRestoreDestinationDialog(getimagePanel): could not get option dialog image");
            }
        }
        return ivjImagePanel;
    }
   
   
   /**
    * itemStateChanged()
    *
    * activates or deactivates the destination fields depending on which radio
    * button is selected
    *
    *	@param e: ItemEvent from one of the items in the group box
    */
    public void itemStateChanged(ItemEvent e)
    {
        // The cast holds because only the original and following radios register this listener.
        JRadioButton state = (JRadioButton)e.getSource();
       
       //settings for a NAS restore
        if(callerType == 524288)
        {
	        // Moving between the two location radios fires a deselect on one and a select on the
	        // other. Both branches lead to the same result: original selected disables, following
	        // selected enables.
	        if (state == ivjoriginalRadioButton)
	        {
	            if (DFciGuiUtil.ciGetRadioValue(state))
	            { enableEditFieldText(false); }
	            else { enableEditFieldText(true); }
	        }
	        else if (DFciGuiUtil.ciGetRadioValue(state))
	           { enableEditFieldText(true); }
	        else
	           { enableEditFieldText(false); }
        }
       //settings for other restore/retrieve operations
        else
        {
	        if (state == ivjoriginalRadioButton)
	        {
	            if (DFciGuiUtil.ciGetRadioValue(state))
	            { enableSelectGroup(false); }
	            else { enableSelectGroup(true); }
	        }
	        else if (DFciGuiUtil.ciGetRadioValue(state))
               { enableSelectGroup(true); }
            else
               { enableSelectGroup(false); }
        }
    }
   
   
   /**
	* getrestoreGroup()
	*
	* selectRestoreGroup Panel - return the restoreGroup -property value.
	*	@return JPanel
	*/
    private javax.swing.JPanel getrestoreGroup()
    {
        GridBagConstraints c = new GridBagConstraints();
        GridBagConstraints c1 = new GridBagConstraints();
        ivjrestoreGroup = new javax.swing.JPanel();
        ivjrestoreGroup.setBorder(ivjrestoreGroupBorder);
        ivjrestoreGroup.setLayout(new GridBagLayout());
       
       // add radio buttons
        if (ivjrestoreButtonGroup == null)
        {
            ivjrestoreButtonGroup = new javax.swing.ButtonGroup();
        };
       
       // radio for original location
        if (ivjoriginalRadioButton == null)
        {
            ivjoriginalRadioButton = new javax.swing.JRadioButton("");
        }
        ivjrestoreButtonGroup.add(ivjoriginalRadioButton);
        ivjoriginalRadioButton.setFont(DDialog.defaultDialogFont);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 10;
        c.weighty = 0;
        c.insets = new Insets(2, 2, 0, 2);
        ((GridBagLayout) (ivjrestoreGroup.getLayout())).setConstraints(ivjoriginalRadioButton, c);
        ivjrestoreGroup.add(ivjoriginalRadioButton);
       
       // Radio for selected location, aka change location...
        if (ivjfollowingRadioButton == null)
        {
            ivjfollowingRadioButton = new javax.swing.JRadioButton("");
        }
        ivjfollowingRadioButton.setFont(DDialog.defaultDialogFont);
        ivjrestoreButtonGroup.add(ivjfollowingRadioButton);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = new Insets(0, 2, 0, 2);
        ((GridBagLayout) (ivjrestoreGroup.getLayout())).setConstraints(ivjfollowingRadioButton, c);
        ivjrestoreGroup.add(ivjfollowingRadioButton);
       
       // add selectGroup
        ivjselectGroup = new javax.swing.JPanel();
        ivjselectGroup.setBorder(ivjselectGroupBorder);
        ivjselectGroup.setLayout(new GridBagLayout());
       
       // add select button for opening the directory dialog
        ivjSelectButton = new JButton();
        ivjSelectButton.setFont(DDialog.defaultDialogFont);
        ivjSelectButton.addActionListener(this);
        c1.gridwidth = 1;
        c1.gridheight = 1;
        c1.anchor = GridBagConstraints.EAST;
        c1.weightx = 0;
        c1.weighty = 0;
        c1.insets = new Insets(0, 2, 0, 0);
        c1.fill = c1.NONE;
        ((GridBagLayout) ivjselectGroup.getLayout()).setConstraints(ivjSelectButton, c1);
        ivjselectGroup.add(ivjSelectButton);
       
       // add text field
        ivjSelectedDirectory = new javax.swing.JTextField();
        ivjSelectedDirectory.setFont(DDialog.defaultDialogFont);
        ivjSelectedDirectory.setEditable(true);
        c1.gridwidth = GridBagConstraints.REMAINDER;
        c1.gridheight = 1;
        c1.anchor = GridBagConstraints.WEST;
        c1.weightx = 1;
        c1.weighty = 0;
        c1.fill = c1.HORIZONTAL;
        c1.insets = new Insets(0, 2, 0, 2);
        ((GridBagLayout) ivjselectGroup.getLayout()).setConstraints(ivjSelectedDirectory, c1);
        ivjselectGroup.add(ivjSelectedDirectory);
       
       // add radio buttons
        if (ivjselectButtonGroup == null)
        {
            ivjselectButtonGroup = new javax.swing.ButtonGroup();
        }
        // add complete path radio
        if (ivjcompletepathRadioButton == null)
        {
            ivjcompletepathRadioButton = new javax.swing.JRadioButton("");
        }
        ivjselectButtonGroup.add(ivjcompletepathRadioButton);
        ivjcompletepathRadioButton.setFont(DDialog.defaultDialogFont);
        c1.gridwidth = GridBagConstraints.REMAINDER;
        c1.gridheight = 1;
        c1.anchor = GridBagConstraints.WEST;
        c1.weightx = 10;
        c1.weighty = 0;
        c1.insets = new Insets(0, 2, 0, 2);
        ((GridBagLayout) ivjselectGroup.getLayout()).setConstraints(ivjcompletepathRadioButton, c1);
        ivjselectGroup.add(ivjcompletepathRadioButton);
       
       // add partial path radio
        if (ivjpartialpathRadioButton == null)
        {
            ivjpartialpathRadioButton = new javax.swing.JRadioButton("");
        }
        ivjselectButtonGroup.add(ivjpartialpathRadioButton);
        ivjpartialpathRadioButton.setFont(DDialog.defaultDialogFont);
        c1.gridwidth = GridBagConstraints.REMAINDER;
        c1.gridheight = 1;
        c1.anchor = GridBagConstraints.WEST;
        c1.weightx = 10;
        c1.weighty = 0;
        c1.insets = new Insets(0, 2, 0, 2);
        ((GridBagLayout) ivjselectGroup.getLayout()).setConstraints(ivjpartialpathRadioButton, c1);
        ivjselectGroup.add(ivjpartialpathRadioButton);
       
       // add no base directory radio
        if (ivjnobasedirRadioButton == null)
        {
            ivjnobasedirRadioButton = new javax.swing.JRadioButton("");
        }
        ivjselectButtonGroup.add(ivjnobasedirRadioButton);
        ivjnobasedirRadioButton.setFont(DDialog.defaultDialogFont);
        c1.gridwidth = GridBagConstraints.REMAINDER;
        c1.gridheight = 1;
        c1.anchor = GridBagConstraints.WEST;
        c1.weightx = 10;
        c1.weighty = 0;
        c1.insets = new Insets(0, 2, 0, 2);
        ((GridBagLayout) ivjselectGroup.getLayout()).setConstraints(ivjnobasedirRadioButton, c1);
        ivjselectGroup.add(ivjnobasedirRadioButton);
       
       // add do not preserve radio
        if (ivjnotpreserveRadioButton == null)
        {
            ivjnotpreserveRadioButton = new javax.swing.JRadioButton("");
        }
        ivjselectButtonGroup.add(ivjnotpreserveRadioButton);
        ivjnotpreserveRadioButton.setFont(DDialog.defaultDialogFont);
        c1.gridwidth = GridBagConstraints.REMAINDER;
        c1.gridheight = 1;
        c1.anchor = GridBagConstraints.WEST;
        c1.weightx = 10;
        c1.weighty = 0;
        c1.insets = new Insets(0, 2, 0, 2);
        ((GridBagLayout) ivjselectGroup.getLayout()).setConstraints(ivjnotpreserveRadioButton, c1);
        ivjselectGroup.add(ivjnotpreserveRadioButton);
       
       // add selectGroup
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = new Insets(1, 20, 2, 2);
        ((GridBagLayout) (ivjrestoreGroup.getLayout())).setConstraints(ivjselectGroup, c);
        ivjrestoreGroup.add(ivjselectGroup);
       
       // Register the interest of the radio-Buttons
        ivjoriginalRadioButton.addItemListener(this);
        ivjfollowingRadioButton.addItemListener(this);
       
        return ivjrestoreGroup;
    }
   
   
   /**
	* DRestoreDestinationDialog
	*
	* this constructor can be used if a container class
	* wants to call the dialog with a controller
	*
	*/
    public DRestoreDestinationDialog(JFrame parentFrame, boolean isRetrieve, DcgBaseController controller, int callerType)
    {
        // The controller is stored after construction and must be in place before the Select
        // button is pressed.
        this(parentFrame, isRetrieve, callerType);
       
        this.myController = controller;
    }
   
   
   
    private void enableEditFieldText(boolean set)
    {
        if (set)
        { DFciGuiUtil.ciDisEnableEditFieldText(ivjSelectedDirectory, true); }
        else { DFciGuiUtil.ciDisEnableEditFieldText(ivjSelectedDirectory, false); }
    }
   
   
   
   /**
	* getNasRestoreTo()
	*
    * restore to box for NAS restores;
    * currently just has one restore to text field
    *
    *	@returns JPanel
    */
    private javax.swing.JPanel getNasRestoreTo()
    {
        GridBagConstraints c = new GridBagConstraints();
        ivjrestoreGroup = new javax.swing.JPanel();
        ivjrestoreGroup.setBorder(ivjrestoreGroupBorder);
        ivjrestoreGroup.setLayout(new GridBagLayout());
       
       // add radio buttons
        if (ivjrestoreButtonGroup == null)
        {
            ivjrestoreButtonGroup = new javax.swing.ButtonGroup();
        };
       
       // radio for original location
        if (ivjoriginalRadioButton == null)
        {
            ivjoriginalRadioButton = new javax.swing.JRadioButton("");
        }
        ivjrestoreButtonGroup.add(ivjoriginalRadioButton);
        ivjoriginalRadioButton.setFont(DDialog.defaultDialogFont);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 10;
        c.weighty = 0;
        c.insets = new Insets(2, 2, 0, 2);
        ((GridBagLayout) (ivjrestoreGroup.getLayout())).setConstraints(ivjoriginalRadioButton, c);
        ivjrestoreGroup.add(ivjoriginalRadioButton);
       
       // Radio for selected location, aka change location...
        if (ivjfollowingRadioButton == null)
        {
            ivjfollowingRadioButton = new javax.swing.JRadioButton("");
        }
        ivjfollowingRadioButton.setFont(DDialog.defaultDialogFont);
        ivjrestoreButtonGroup.add(ivjfollowingRadioButton);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = new Insets(0, 2, 0, 2);
        ((GridBagLayout) (ivjrestoreGroup.getLayout())).setConstraints(ivjfollowingRadioButton, c);
        ivjrestoreGroup.add(ivjfollowingRadioButton);
       
        // The field is 25 columns wide, because the NAS box has no Select button beside it.
        ivjSelectedDirectory = new javax.swing.JTextField(25);
        ivjSelectedDirectory.setEditable(true);
        ivjSelectedDirectory.setFont(DDialog.defaultDialogFont);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = new Insets(1, 20, 2, 2);
        ((GridBagLayout) (ivjrestoreGroup.getLayout())).setConstraints(ivjSelectedDirectory, c);
        ivjrestoreGroup.add(ivjSelectedDirectory);
       
       // Register the interest of the radio-Buttons
        ivjoriginalRadioButton.addItemListener(this);
        ivjfollowingRadioButton.addItemListener(this);
       
        return ivjrestoreGroup;
    }
   
} // end of class
