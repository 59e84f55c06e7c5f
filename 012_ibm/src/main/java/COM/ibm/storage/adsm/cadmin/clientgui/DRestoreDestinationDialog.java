/*
 * Shows a modal Swing dialog where the user chooses where restored or retrieved objects go: back
 * to their original location, or to another one. The other location is either a directory, typed
 * or picked by browsing, or a NAS file space chosen from a combo box, and for directories the user
 * also picks one path-handling option. A caller runs ciDoRestoreDestination, which loads a
 * DcgRestoreDestOptions object into the controls, sets the localized texts, shows the dialog and
 * returns 0 after a successful Restore or 101 after Cancel. The Restore button writes the controls
 * back into that same options object through ciGetOptions. The bIsNas flag, fixed in the
 * constructor, decides which controls exist at all, so most methods branch on it, and
 * itemStateChanged keeps the enabled state in step with the radio choice.
 */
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
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog is its own ActionListener for the buttons and its own ItemListener for the two
 * destination radio buttons; the constant interfaces it implements supply the message ids used
 * with DFcgNLS.
 */
public class DRestoreDestinationDialog extends DDialog implements DFcgNLSMsgs, java.awt.event.ItemListener, java.awt.event.ActionListener, GlobalConst, RCConst, dstypes {

//  controller for the application
    public DcgBaseController myController;
    /**
     * Holds a DRetrieveByTree when isRetrieve is true and a DRestoreByTree otherwise; the Cancel
     * handler casts it on that basis to show the calling window again, so it must be set by
     * ciDoRestoreDestination before Cancel can be pressed.
     */
    private Object treeView;
    private DcgClientFileSystemTree clientFSTree;
    private DcgMachineNode    machineNode;
    //  GUI elements for display
    private JPanel ivjgroupBoxPanel = null;
    private JPanel ivjImagePanel = null;
    private JPanel ivjbuttonPanel = null;
    private JPanel tempPanel = null;
    private javax.swing.JButton ivjrestoreButton = null;
    private javax.swing.JButton ivjcancelButton = null;
    private javax.swing.JButton ivjhelpButton = null;
    private javax.swing.JButton ivjSelectButton = null;
    /**
     * Set to OK_ID by Restore and to CANCEL_ID by Cancel; ciDoRestoreDestination reads it after
     * the modal show returns, and its default 0 equals CANCEL_ID.
     */
    public int buttonID;
    /**
     * Text field for a non-NAS destination directory; filled from restLocation, from the Select
     * button's result, or by typing.
     */
    public JTextField ivjSelectedDirectory = null;
    private javax.swing.JLabel ivjselectLabel = null;

    private JPanel ivjrestoreGroup = null;
    private JPanel ivjselectGroup = null;

    private javax.swing.border.TitledBorder ivjrestoreGroupBorder = null;
    private javax.swing.border.TitledBorder ivjselectGroupBorder = null;
    private ButtonGroup ivjrestoreButtonGroup = null;
    private ButtonGroup ivjselectButtonGroup = null;

    private javax.swing.JRadioButton ivjoriginalRadioButton = null;
    private javax.swing.JRadioButton ivjfollowingRadioButton = null;
    private javax.swing.JRadioButton ivjcompletepathRadioButton = null;
    private javax.swing.JRadioButton ivjpartialpathRadioButton = null;
    private javax.swing.JRadioButton ivjnobasedirRadioButton = null;
    private javax.swing.JRadioButton ivjnotpreserveRadioButton = null;

    private javax.swing.JComboBox followingNasLoc = null;
    /**
     * Directory delimiter of the agent, as a Character; fetched lazily because it is only created
     * here or in ciGetOptions, whichever runs first.
     */
    private Character          charDir;

    public java.awt.Image smallImg;
    private javax.swing.JLabel ivjImage = null;

    //  GUI defines for button press
    static public final int SELECT_ID     = 2;
    static public final int OK_ID         = 1;
    static public final int CANCEL_ID     = 0;
    /**
     * Result of ciDoRestoreDestination: 0 when Restore closed the dialog, 101 when Cancel did.
     */
    public short retCode = 0;

    /**
     * The caller's options object; ciSetOptions stores the reference and ciGetOptions writes into
     * the same object, so the caller sees the user's choices without a copy.
     */
    private DcgRestoreDestOptions optDataObj;
    private boolean isRetrieve = false;
    private int objType;
    /**
     * Last directory picked by getDirSelection, as an absolute path from the file chooser or the
     * path returned by the tree dialog.
     */
    private String   directory;

    /**
     * Tree-based directory picker, created per ciDoRestoreDestination call only when the source is
     * not a local backup set, and released with its owner frame before that call returns.
     */
    private DRestoreDirDialog dirDialog;
    /**
     * Directory chooser used instead of dirDialog when the source is an application on a local
     * backup set; like dirDialog it lives only for one ciDoRestoreDestination call.
     */
    private JFileChooser fileChooser;
    private boolean  bIsNas;
    private boolean  bIsDomino;
    /**
     * True when the options' funcType is 22; then the four path-handling radio buttons stay
     * disabled.
     */
    private boolean  bIsImageRest;
    private corrCTable_t   cTable;
    private boolean   isLocalBackupSet;
    private boolean    isApplication;

/**
 * Builds the whole layout at once; the texts and the radio states are filled in later by
 * ciDoRestoreDestination, so a dialog built here shows empty labels until that call.
 */
public DRestoreDestinationDialog(JFrame parent, boolean isRetrieve1, boolean isNas,boolean isDomino, corrCTable_t  cTable1,boolean isLocalBackupSet1,boolean isApplication1) {

    // Passes an empty title because ciMakeWindowNLS sets the localized title later.
    super(parent, "", true);

    isRetrieve = isRetrieve1;
    bIsNas     = isNas;
    bIsDomino  = isDomino;
    cTable=cTable1;
    isLocalBackupSet = isLocalBackupSet1;
    isApplication    = isApplication1;

    // The combo box has to exist before getgroupBoxPanel runs, because getNasRestoreTo adds
    // followingNasLoc to its panel; cTable is assigned just above for the same reason. This is the
    // only place in this class that creates the combo, so followingNasLoc is non-null exactly for
    // NAS dialogs.
    if (bIsNas)
        this.getNasFsComboBox();


    Container c = this.getContentPane();
    setName("DResOptWindow");
    c.setLayout(new BorderLayout());
    setModal(true);

    // Image on the left, the destination groups in the centre and the Restore, Cancel and Help
    // buttons along the bottom.
    c.add("West",   this.getimagePanel());
    c.add("Center", this.getgroupBoxPanel());
    c.add("South",  this.getbuttonPanel());

    // Registers the dialog as its own window listener, which relies on DDialog providing the
    // listener methods.
    addWindowListener(this);

    this.setResizable(false);

}

//-----------------------------------------------------------------------------------------------
/**
 * Handles the restore, cancel, select and help buttons
 *
 */
//-----------------------------------------------------------------------------------------------
public void actionPerformed(java.awt.event.ActionEvent event) {

    // All four buttons share this handler, so each is told apart by comparing the event source
    // with the stored button fields.
    if (event.getSource() instanceof JButton) {

        JButton  thisButton  = (JButton)event.getSource();

        if (thisButton == ivjrestoreButton) {

            try {
                // ciGetOptions throws when the typed directory fails validation or no NAS file
                // space is selected, so the options object is only trusted when this returns
                // normally.
                optDataObj = ciGetOptions();
            }
            catch (Exception e) {
                // The failure is only traced when GUI debug tracing is on; the user gets no
                // message from this handler itself.
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) ){
                    DFcgTrace.trPrintf("Caught exception" + e.getMessage() );
                }
                // Returning before buttonID and dispose keeps the dialog open so the user can
                // correct the input.
                this.show();
                return;
            }

            // dispose ends the modal show in ciDoRestoreDestination, which then maps OK_ID to
            // return code 0.
            buttonID = OK_ID;
            this.dispose();
        }
        else if (thisButton == ivjcancelButton) {
            // CANCEL_ID makes ciDoRestoreDestination return 101; the options object may still hold
            // whatever ciSetOptions loaded, since ciGetOptions is not called.
            buttonID = CANCEL_ID;
            this.dispose();
            // The cast follows the type stored in treeView by ciDoRestoreDestination,
            // DRetrieveByTree for a retrieve and DRestoreByTree for a restore.
            if ( isRetrieve )
                ((DRetrieveByTree)treeView).ciShowWindow(); // brings back main window
            else
                ((DRestoreByTree)treeView).ciShowWindow(); // brings back main window
        }
        else if (thisButton == ivjSelectButton) {
            // The field takes the directory only when one was chosen; otherwise it keeps its text.
            if (getDirSelection(clientFSTree) == 0)
                ivjSelectedDirectory.setText(directory);
            // Repaints so the new text in the directory field shows at once.
            this.repaint();
        }
        else if (thisButton == ivjhelpButton) {
            if ( (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) )
                DFcgTrace.trPrintf("Help button pressed");
            // Retrieve and restore each have their own help topic id.
            if ( isRetrieve )
                DFcgHelp.displayHelp("HIDC_DUMMY_RETRDEST_HELPPB", this);
            else
                DFcgHelp.displayHelp("HIDC_RESTDEST_HELPPB", this);
        }
    }
}

//---------------------------------------------------------------------------
//  called at callback time to adjust the NLS for an already created
//  dialog from the nls catalog
//  !!! NOTE : for any changes here update ciMakeWindowNLS() !!!
//---------------------------------------------------------------------------

public void ciAdjustNLS (int obj_type) {

    // Only object type 64 changes texts here; it replaces the label and the border title that
    // ciMakeWindowNLS set, so this must run after ciMakeWindowNLS, as ciDoRestoreDestination does.
    // Every other type keeps the texts already set.
    switch (obj_type){
        case 64:
            if (ivjselectLabel != null) {
                DFciGuiUtil.ciSetStaticText(ivjselectLabel, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_SELECT_DIR_EVTLOG));
            }

            if (ivjrestoreGroupBorder != null) {
                DFciGuiUtil.ciSetBorderTitle(ivjrestoreGroupBorder, DFcgNLS.nlmessage(DSI_RESTDST_RESTORE_EVTLOG_TO));
            }
        break;

        default: break;
    }
}

 //---------------------------------------------------------------------------
//  Call this checking callback dialog to pop up this Destination Dialog
//---------------------------------------------------------------------------

public short ciDoRestoreDestination( DcgRestoreDestOptions   optDataObj1,
                                     Object                  treeView1,
                                     int                     objType1,
                                     DcgClientFileSystemTree clientFSTree1,
                                     DcgMachineNode          machineNode1)
{

    // funcType 22 marks the image restore case; the flag has to be set before ciSetOptions, which
    // disables the path radio buttons when it is true.
    if (optDataObj1.funcType == 22)
        bIsImageRest = true;
    else
        bIsImageRest = false;

    // ciSetOptions must run before ciMakeWindowNLS, because ciSetOptions assigns optDataObj and
    // ciMakeWindowNLS reads optDataObj.funcType. bIsImageRest and objType must be set before
    // either, since ciSetOptions reads them.
    objType = objType1;
    ciSetOptions(optDataObj1);
    treeView = treeView1;
    clientFSTree = clientFSTree1;
    machineNode  = machineNode1;
    ciMakeWindowNLS();
    ciAdjustNLS(objType1);

    // Exactly one browsing helper is prepared: a directory-only JFileChooser for an application on
    // a local backup set, the tree dialog for any source that is not a local backup set, and none
    // for a local backup set that is not an application. The last case matches getrestoreGroup,
    // which then leaves the Select button out.
    if (isApplication && isLocalBackupSet) {
        StringBuffer startPath = new StringBuffer();
        fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
    }

    else if (!isLocalBackupSet) {
        try{
            // agentInfo comes from the shared controller; if it or the dialog creation raises
            // NullPointerException, dirDialog stays null, the Select button then leaves the
            // directory field unchanged and charDir is fetched again by ciGetOptions if still
            // null.
            charDir     = new Character(DcgSharedBaseController.agentInfo.agentDirDelimiter);
            // The dialog gets a new hidden JFrame as owner; that frame is disposed below once this
            // dialog closes.
            dirDialog  = new DRestoreDirDialog(new JFrame(), optDataObj.funcType, charDir, false);
        }
        catch (NullPointerException e) {
            DFcgTrace.trPrintf("DRestoreDestinationDialog(ciDoRestoreDestination): could not create dir dialog");
        }
    }

    // pack sizes the dialog to the texts set above, which is why it comes after ciMakeWindowNLS
    // and ciAdjustNLS.
    this.pack();
    // The dialog is modal, so show blocks here until actionPerformed disposes it for Restore or
    // Cancel.
    this.show();
    // Only OK_ID and CANCEL_ID change retCode; any other buttonID value returns whatever retCode
    // already held.
    if (buttonID==OK_ID){
        retCode = 0;
    }
    else if (buttonID==CANCEL_ID){
        retCode = 101;
    }
    // Disposes the hidden owner frame created for the tree dialog so it does not outlive this
    // call.
    if (dirDialog != null)
        dirDialog.getOwner().dispose();
    // Both helpers are dropped so a later call builds fresh ones for its own source type.
    dirDialog = null;
    fileChooser = null;

    return retCode;
}


//---------------------------------------------------------------------------
//  Gathers information from the nice GUI to zee internal datastructure
//---------------------------------------------------------------------------

private DcgRestoreDestOptions ciGetOptions() throws Exception {


    // The original-location choice clears restLocation; any other choice takes the location from
    // the NAS combo box or from the directory field.
    if (!DFciGuiUtil.ciGetRadioValue(ivjoriginalRadioButton)){


        // followingNasLoc is non-null only for NAS dialogs, so this tells NAS from directory
        // restores. With an empty combo the selected item is null and toString throws, which
        // actionPerformed catches, keeping the dialog open.
        if (followingNasLoc != null){
            optDataObj.restLocation = (followingNasLoc.getSelectedItem()).toString();
            optDataObj.restOriginalLocation = false;
        }
        else {

            // The field text is read with 1 and 1024 given as the length bounds; a failed check
            // throws out of this method, leaving restOriginalLocation unchanged.
            optDataObj.restLocation = DGuiUtil.getAndValidateTFLen(ivjSelectedDirectory, 1, 1024);
            optDataObj.restOriginalLocation = false;

            int length = (optDataObj.restLocation ).length();

            // charDir is still null when no tree dialog was created, for example for a local
            // backup set, so the delimiter is fetched here.
            if (charDir==null)
                charDir = new Character(DcgSharedBaseController.agentInfo.agentDirDelimiter);

            String tmp  = charDir.toString();

            // A single trailing delimiter is replaced by a NUL character: with delimiter '/',
            // "/tmp/dest/" has length 10, substring(0, 9) gives "/tmp/dest", and "\0" is then
            // appended. A path without a trailing delimiter is kept as typed, with no NUL added.
            if (length != 0){
                if ( (optDataObj.restLocation).endsWith(tmp) ){
                    optDataObj.restLocation = (optDataObj.restLocation).substring(0, length-1);
                    optDataObj.restLocation = (optDataObj.restLocation).concat("\0");
                }
            }
        }

    } else {
        // restLocation becomes the empty string, not null, for the original-location case.
        optDataObj.restOriginalLocation = true;
        optDataObj.restLocation = "";
    }

    // The four path radio buttons share one ButtonGroup, so at most one of these four flags comes
    // out true; NAS dialogs have none of these buttons and all four flags are forced to false.
    if ( (!bIsNas) && (DFciGuiUtil.ciGetRadioValue(ivjcompletepathRadioButton)) )
        optDataObj.restCompletePath = true;
    else
        optDataObj.restCompletePath = false;

    if ( (!bIsNas) && (DFciGuiUtil.ciGetRadioValue(ivjpartialpathRadioButton)) )
        optDataObj.restPartialPath = true;
    else
        optDataObj.restPartialPath = false;

    if ( (!bIsNas) && (DFciGuiUtil.ciGetRadioValue(ivjnobasedirRadioButton)) )
        optDataObj.restNoBase = true;
    else
        optDataObj.restNoBase = false;

    if ( (!bIsNas) && (DFciGuiUtil.ciGetRadioValue(ivjnotpreserveRadioButton)) )
        optDataObj.restDoNotPreserve = true;
    else
        optDataObj.restDoNotPreserve = false;

    // Returns the same object the caller passed to ciSetOptions, now updated in place.
    return optDataObj;

}
//---------------------------------------------------------------------------
//  Store - code to hold the material used to load the NLS buttons -
//  Can now be called to do the button redefs after the fact
//  as well as initially
//---------------------------------------------------------------------------

public void ciMakeWindowNLS() {

    // A NullPointerException anywhere in this sequence ends it and is only traced, leaving the
    // remaining texts unset.
    try{
        this.setFont(DDialog.defaultDialogFont);

        DFciGuiUtil.ciSetBorderTitle(ivjselectGroupBorder, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_SELECT_DIR));
        DFciGuiUtil.ciSetRadioText(ivjoriginalRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_ORIGINAL));
        DFciGuiUtil.ciSetRadioText(ivjfollowingRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_FOLLOWING));

        DFciGuiUtil.ciSetButtonText(ivjcancelButton, DFcgNLS.nlmessage(DSI_RESTDST_CANCEL));
        DFciGuiUtil.ciSetButtonText(ivjhelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));

        // NAS dialogs have no not-preserve radio button or Select button, so their texts are
        // skipped.
        if (!bIsNas){

            DFciGuiUtil.ciSetRadioText(ivjnotpreserveRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_NOT_PRESERVE));

            DFciGuiUtil.ciSetButtonText(ivjSelectButton, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_SELECT));
        }

        // funcType 5 and 22 take the restore-destination texts; every other funcType takes the
        // alternative set of texts. This reads optDataObj, so ciSetOptions must already have run.
        if ( (optDataObj.funcType != 5) && (optDataObj.funcType != 22) ){
            DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_RESTDSTR_WINDOW_TITEL));
            DFciGuiUtil.ciSetBorderTitle(ivjrestoreGroupBorder, DFcgNLS.nlmessage(DSI_RESTDSTR_RESTORE_TO));
            DFciGuiUtil.ciSetStaticText(ivjselectLabel, DFcgNLS.nlmessage(DSI_RESTDSTR_TITEL));
            DFciGuiUtil.ciSetRadioText(ivjcompletepathRadioButton, DFcgNLS.nlmessage(DSI_RESTDSTR_COMPLETE_PATH));
            DFciGuiUtil.ciSetRadioText(ivjpartialpathRadioButton, DFcgNLS.nlmessage(DSI_RESTDSTR_PARTIAL_PATH));
            DFciGuiUtil.ciSetRadioText(ivjnobasedirRadioButton, DFcgNLS.nlmessage(DSI_RESTDSTR_NOBASE));


            DFciGuiUtil.ciSetButtonText(ivjrestoreButton, DFcgNLS.nlmessage(DSI_RESTDSTR_OK));
        }
        else {
            DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_RESTDST_WINDOW_TITEL));
            DFciGuiUtil.ciSetBorderTitle(ivjrestoreGroupBorder, DFcgNLS.nlmessage(DSI_RESTDST_RESTORE_TO));
            DFciGuiUtil.ciSetStaticText(ivjselectLabel, DFcgNLS.nlmessage(DSI_RESTDST_TITEL));

            DFciGuiUtil.ciSetButtonText(ivjrestoreButton, DFcgNLS.nlmessage(DSI_RESTDST_OK));

            if (!bIsNas){

                DFciGuiUtil.ciSetRadioText(ivjcompletepathRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_COMPLETE_PATH));
                DFciGuiUtil.ciSetRadioText(ivjpartialpathRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_PARTIAL_PATH));
                DFciGuiUtil.ciSetRadioText(ivjnobasedirRadioButton, DFcgNLS.nlmessage(DSI_RESTDST_NOBASE));

            }
       }
    }
    catch (NullPointerException e) {
         DFcgTrace.trPrintf("DRestoreDestinationDialog(ciMakeWindowNLS): could not set button text");
    }
}


//---------------------------------------------------------------------------
//  Initialization --  Gets called before the dialog is displayed,
//  sets up the dialog from the passed options
//---------------------------------------------------------------------------

public void ciSetOptions(DcgRestoreDestOptions optDataObj1) {

    // The reference is kept so ciMakeWindowNLS and ciGetOptions work on the caller's object.
    optDataObj = optDataObj1;

    try{
        // The two destination radio buttons are set as a pair, and for directory restores the
        // select group is enabled only when the other location is chosen.
        if ( optDataObj.restOriginalLocation ){
            DFciGuiUtil.ciSetRadioValue(ivjoriginalRadioButton, true);
            DFciGuiUtil.ciSetRadioValue(ivjfollowingRadioButton, false);
            if (!bIsNas)
                this.enableSelectGroup(false);
        }
        else {
            DFciGuiUtil.ciSetRadioValue(ivjoriginalRadioButton, false);
            DFciGuiUtil.ciSetRadioValue(ivjfollowingRadioButton, true);

            if (!bIsNas)
                this.enableSelectGroup(true);

            // With no stored location the directory field is disabled again, even though
            // enableSelectGroup(true) just enabled it.
            if ((optDataObj.restLocation.length() == 0))
                    DFciGuiUtil.ciDisEnableEditFieldText(ivjSelectedDirectory, false);

            // Object type 8 never gets the no-base-directory option; enableSelectGroup keeps the
            // same rule.
            if (objType == 8)
                DFciGuiUtil.ciDisEnableRadio(ivjnobasedirRadioButton, false);
        }

        // The path radio buttons and the directory field exist only in non-NAS dialogs, so they
        // are loaded only then.
        if (!bIsNas){

            DFciGuiUtil.ciSetRadioValue(ivjcompletepathRadioButton, optDataObj.restCompletePath);
            DFciGuiUtil.ciSetRadioValue(ivjpartialpathRadioButton, optDataObj.restPartialPath);
            DFciGuiUtil.ciSetRadioValue(ivjnobasedirRadioButton, optDataObj.restNoBase);
            DFciGuiUtil.ciSetRadioValue(ivjnotpreserveRadioButton, optDataObj.restDoNotPreserve);

            if (optDataObj.restLocation.length() > 0)
                    DFciGuiUtil.ciSetEditFieldText(ivjSelectedDirectory, optDataObj.restLocation);

        }

        // Runs last so image restores end with all four path options disabled, whatever the code
        // above enabled.
        if ( bIsImageRest ){

                DFciGuiUtil.ciDisEnableRadio(ivjcompletepathRadioButton, false);
                DFciGuiUtil.ciDisEnableRadio(ivjpartialpathRadioButton, false);
                DFciGuiUtil.ciDisEnableRadio(ivjnobasedirRadioButton, false);
                DFciGuiUtil.ciDisEnableRadio(ivjnotpreserveRadioButton, false);
        }

    }
    catch (NullPointerException e) {
         DFcgTrace.trPrintf("DRestoreByTree(ciSetOptions): could not set retore destination options");
    }
}

//---------------------------------------------------------------------------
//  enableSelectGroup -- enables or disables UI objects for the selectLabel
//---------------------------------------------------------------------------

private void enableSelectGroup(boolean val) {

   try {
        // Enabling follows the source: Domino allows only the complete-path and not-preserve
        // options, others allow all four except no-base for object type 8.
        if (val) {
            DFciGuiUtil.ciDisEnablePanel(ivjselectGroup, true);
            if (bIsDomino) {
                DFciGuiUtil.ciDisEnableRadio(ivjcompletepathRadioButton, true);
                DFciGuiUtil.ciDisEnableRadio(ivjpartialpathRadioButton, false);
                DFciGuiUtil.ciDisEnableRadio(ivjnobasedirRadioButton, false);
                DFciGuiUtil.ciDisEnableRadio(ivjnotpreserveRadioButton, true);

            } else {
                // Non-Domino sources enable complete and partial path.
                DFciGuiUtil.ciDisEnableRadio(ivjcompletepathRadioButton, true);
                DFciGuiUtil.ciDisEnableRadio(ivjpartialpathRadioButton, true);
                //NOBASE stays disabled for object type 8
                if (objType == 8)
                    DFciGuiUtil.ciDisEnableRadio(ivjnobasedirRadioButton, false);
                else
                    DFciGuiUtil.ciDisEnableRadio(ivjnobasedirRadioButton, true);

                DFciGuiUtil.ciDisEnableRadio(ivjnotpreserveRadioButton, true);
            }
            // The directory field and the Select button are enabled in both enabling cases;
            // ciSetOptions may disable the field again afterwards when no location is stored.
            DFciGuiUtil.ciDisEnableEditFieldText(ivjSelectedDirectory, true);
            DFciGuiUtil.ciDisEnableButton(ivjSelectButton, true);
        }

        else {
            // Disabling switches off the whole group: panel, the four path options, the field and
            // the Select button.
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

/*** GUI Code Follows                                                                        ***/

//---------------------------------------------------------------------------
//  Get the button panel --  sets up the restore, cancel, help
//---------------------------------------------------------------------------
private JPanel getbuttonPanel() {

    // The buttons start without text; ciMakeWindowNLS sets their localized labels.
    ivjrestoreButton = new JButton();
    ivjcancelButton = new JButton();
    ivjhelpButton = new JButton();

    ivjrestoreButton.setFont(DDialog.defaultDialogFont);
    ivjcancelButton.setFont(DDialog.defaultDialogFont);
    ivjhelpButton.setFont(DDialog.defaultDialogFont);

    ivjbuttonPanel = new JPanel();
    ivjbuttonPanel.setName("buttonPanel");
    ivjbuttonPanel.setLayout( new FlowLayout() );

    ivjbuttonPanel.add(ivjrestoreButton);
    ivjbuttonPanel.add(ivjcancelButton);
    ivjbuttonPanel.add(ivjhelpButton);

    ivjrestoreButton.addActionListener(this);
    ivjcancelButton.addActionListener(this);
    ivjhelpButton.addActionListener(this);

    return ivjbuttonPanel;
}

/**
     * Gets the path of the selected directory in a tree or in a file chooser
     *
     */
protected short getDirSelection(DcgClientFileSystemTree clientFSTree1) {

    // 101 is the default result, kept when the user cancels the chooser or when no tree dialog or
    // controller is available.
    short rc = 101;
    // The file chooser exists only when ciDoRestoreDestination created it for an application on a
    // local backup set, which is the same condition tested here.
    if (isApplication && isLocalBackupSet){
        fileChooser.setDialogTitle(DFcgNLS.nlmessage(DSI_RESTDST_FSEL_SELECT_DIR));
        // Only an approved choice stores a path, as the chooser's absolute path; cancelling leaves
        // directory unchanged.
        if (  fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
            directory = fileChooser.getSelectedFile().getAbsolutePath();
            rc = 0;
        }
        else {
            rc = 101;
        }
    }
    else {
        // The tree dialog is only used when a controller was passed in through the eight-argument
        // constructor. Without one, or without the tree dialog, rc stays 101 and directory is unchanged.
        if ( myController != null && dirDialog != null ){
            // The tree dialog's return code is passed through unchanged, so any non-zero value
            // leaves the directory field as it was.
            rc = dirDialog.ciDoRestoreDirDialog( myController, clientFSTree1, machineNode );

            // The directory is copied out of the tree dialog only when it returned 0.
            if(rc == 0)
                directory = new String(dirDialog.getDirectory());
        }
    }

    return rc;
}

//---------------------------------------------------------------------------
//  Get the panel -- defines the layout for the label and the restore group
//---------------------------------------------------------------------------

private JPanel getgroupBoxPanel() {


    // Replaced below by the NAS group or the regular restore group, so this first panel is never
    // shown.
    tempPanel = new JPanel();

    ivjrestoreGroupBorder = new javax.swing.border.TitledBorder("Restore To");
    ivjselectGroupBorder = new javax.swing.border.TitledBorder("Select");

    ivjrestoreGroupBorder.setTitleFont(DDialog.defaultDialogFont);
    ivjselectGroupBorder.setTitleFont(DDialog.defaultDialogFont);

    java.awt.GridBagConstraints constraints;

    constraints = new java.awt.GridBagConstraints();

    ivjgroupBoxPanel = new JPanel();
    ivjgroupBoxPanel.setName("groupBoxPanel");
    ivjgroupBoxPanel.setLayout( new GridBagLayout() );

    // The label is created only once, so a repeated call keeps the same label and the text
    // ciMakeWindowNLS gave it.
    if (ivjselectLabel == null){

        ivjselectLabel = new javax.swing.JLabel();
        ivjselectLabel.setFont(DDialog.defaultHeaderFont);
    }

    //This is where the Selection label is put, the label can dynamically resize
    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    // GridBagLayout.setConstraints copies the constraints object, which is why the same
    // constraints object is changed and reused for the next component.
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.weightx = 2;
    constraints.weighty  = 0;
    constraints.insets = new Insets (3, 5, 4, 2);
    ((GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(ivjselectLabel, constraints);
    ivjgroupBoxPanel.add(ivjselectLabel);

    //This is where the rest of the restore options are put causes the panel to expand
    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx  = 2;
    constraints.fill  = GridBagConstraints.HORIZONTAL;
    constraints.weighty  = 0;

    // NAS dialogs get a larger bottom inset of 50 below their shorter group.
    if (bIsNas){

        constraints.insets = new Insets (0, 10, 50, 10);
        tempPanel = getNasRestoreTo();
    }
    else           {
        constraints.insets = new Insets (0, 10, 0, 10);
        tempPanel =  this.getrestoreGroup();
    }
    ((GridBagLayout)ivjgroupBoxPanel.getLayout()).setConstraints(tempPanel, constraints);
    ivjgroupBoxPanel.add(tempPanel);

    return ivjgroupBoxPanel;
}

//---------------------------------------------------------------------------
private javax.swing.JLabel getImage() {


    // The image label is created only after the image loads; if DDsmImageLoader returns null,
    // ivjImage stays null and a later call tries again.
    if (ivjImage == null) {

        //Get gif from jar
        smallImg = DDsmImageLoader.getImage("rdest.gif");

        // Without an image the method returns null.
        if (smallImg != null)
            ivjImage = new javax.swing.JLabel(new ImageIcon(smallImg));

        this.repaint();
    }

    return ivjImage;

}

//---------------------------------------------------------------------------
//  Image panel on the left side -- contains the image label
//---------------------------------------------------------------------------

private JPanel getimagePanel() {

    if (ivjImagePanel == null) {

        ivjImagePanel = new JPanel();
        ivjImagePanel.setLayout(new BorderLayout());
        // Adding a null label raises NullPointerException; it is traced and the panel stays empty,
        // so the dialog still opens without the image.
        try {
            ivjImagePanel.add("North", this.getImage());
        }
        catch (NullPointerException e) {
             DFcgTrace.trPrintf("DRestoreDestinationDialog(getimagePanel): could not get option dialog image");
        }
    }

    return ivjImagePanel;
}

/**
 * Enables or disables the destination controls when a restore radio button changes.
 *
 */
public void itemStateChanged(java.awt.event.ItemEvent event) {

    // Only the two destination radio buttons register this listener, so the cast holds.
    javax.swing.JRadioButton thisButton = (javax.swing.JRadioButton) event.getSource();

    // For NAS dialogs the combo box is enabled exactly when the other-location button is selected.
    if (bIsNas){

        if (thisButton == ivjoriginalRadioButton) {
            if (DFciGuiUtil.ciGetRadioValue(thisButton))
                followingNasLoc.setEnabled(false);
            else
                followingNasLoc.setEnabled(true);
        }
        else {
            if (DFciGuiUtil.ciGetRadioValue(thisButton))
                followingNasLoc.setEnabled(true);
            else
                followingNasLoc.setEnabled(false);
        }
    }
    else {

        // Selecting the original location disables the select group, and deselecting it enables
        // the group.
        if (thisButton == ivjoriginalRadioButton) {
            if (DFciGuiUtil.ciGetRadioValue(thisButton))
                this.enableSelectGroup(false);
            else
                this.enableSelectGroup(true);
        }
        else {
            if (DFciGuiUtil.ciGetRadioValue(thisButton)){

                // For image restores the four path options are disabled whenever the other
                // location is selected, as in ciSetOptions.
                if ( bIsImageRest ){

                    DFciGuiUtil.ciDisEnableRadio(ivjcompletepathRadioButton, false);
                    DFciGuiUtil.ciDisEnableRadio(ivjpartialpathRadioButton, false);
                    DFciGuiUtil.ciDisEnableRadio(ivjnobasedirRadioButton, false);
                    DFciGuiUtil.ciDisEnableRadio(ivjnotpreserveRadioButton, false);
                }
                else  // no image restore
                    this.enableSelectGroup(true);
            }
            else {
                // Deselecting the other-location button disables the select group.
                this.enableSelectGroup(false);
            }
        }
    }
}

//---------------------------------------------------------------------------
//  Built the restoreGroup -- defines layout for the 2 restore and select
//---------------------------------------------------------------------------

private JPanel getrestoreGroup() {

    java.awt.GridBagConstraints constraints;
    java.awt.GridBagConstraints selectConstraints;

    constraints = new java.awt.GridBagConstraints();
    selectConstraints = new java.awt.GridBagConstraints();

    // Builds the non-NAS destination group: the two destination radio buttons, then a nested
    // select group holding the Select button, the directory field and the four path options.
    ivjrestoreGroup = new JPanel();
    ivjrestoreGroup.setBorder(ivjrestoreGroupBorder);
    ivjrestoreGroup.setLayout( new GridBagLayout() );

    // The button group and the radio buttons are created only when missing, so a second build
    // reuses the same buttons.
    if (ivjrestoreButtonGroup == null)
         ivjrestoreButtonGroup  = new ButtonGroup();

    if (  ivjoriginalRadioButton == null)
         ivjoriginalRadioButton = new javax.swing.JRadioButton("");
    ivjrestoreButtonGroup.add(ivjoriginalRadioButton);

    ivjoriginalRadioButton.setFont(DDialog.defaultDialogFont);

    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx  = 10;
    constraints.weighty  = 0;
    constraints.insets = new Insets(2, 2, 0, 2);
    ((GridBagLayout)ivjrestoreGroup.getLayout()).setConstraints(ivjoriginalRadioButton, constraints);
    ivjrestoreGroup.add(ivjoriginalRadioButton);

    if (  ivjfollowingRadioButton == null)
         ivjfollowingRadioButton = new javax.swing.JRadioButton("");

    ivjfollowingRadioButton.setFont(DDialog.defaultDialogFont);
    ivjrestoreButtonGroup.add(ivjfollowingRadioButton);

    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx  = 0;
    constraints.weighty  = 0;
    constraints.insets = new Insets(0, 2, 0, 2);
    ((GridBagLayout)ivjrestoreGroup.getLayout()).setConstraints(ivjfollowingRadioButton, constraints);
    ivjrestoreGroup.add(ivjfollowingRadioButton);

    // The select group is built afresh on every call and is what enableSelectGroup enables or
    // disables as a whole.
    ivjselectGroup = new JPanel();
    ivjselectGroup.setBorder(ivjselectGroupBorder);
    ivjselectGroup.setLayout( new GridBagLayout() );

    ivjSelectButton = new javax.swing.JButton();
    ivjSelectButton.setFont(DDialog.defaultDialogFont);
    ivjSelectButton.addActionListener(this);

    selectConstraints.gridwidth  = 1;
    selectConstraints.gridheight = 1;
    selectConstraints.anchor = GridBagConstraints.EAST;
    selectConstraints.weightx  = 0;
    selectConstraints.weighty  = 0;
    selectConstraints.insets = new Insets(0, 2, 0, 0);
    selectConstraints.fill  = GridBagConstraints.NONE;

    ((GridBagLayout)ivjselectGroup.getLayout()).setConstraints(ivjSelectButton, selectConstraints);
    // The Select button is added only when a browsing helper will exist: isApplication ||
    // !isLocalBackupSet is the same as the chooser case (application on a local backup set) or the
    // tree dialog case (not a local backup set).
    if (isApplication || !isLocalBackupSet)
        ivjselectGroup.add(ivjSelectButton);

    ivjSelectedDirectory = new javax.swing.JTextField();
    ivjSelectedDirectory.setFont(DDialog.defaultDialogFont);
    // The field stays editable, so the user can type a directory instead of browsing.
    ivjSelectedDirectory.setEditable(true);

    selectConstraints.gridwidth  = GridBagConstraints.REMAINDER ;
    selectConstraints.gridheight = 1;
    selectConstraints.anchor = GridBagConstraints.WEST;
    selectConstraints.weightx  = 1;
    selectConstraints.weighty  = 0;
    selectConstraints.fill  = GridBagConstraints.HORIZONTAL;
    selectConstraints.insets = new Insets(0, 2, 0, 2);
    ((GridBagLayout)ivjselectGroup.getLayout()).setConstraints(ivjSelectedDirectory, selectConstraints);
    ivjselectGroup.add(ivjSelectedDirectory);

    // A second ButtonGroup makes the four path options mutually exclusive among themselves,
    // independent of the destination pair.
    if (ivjselectButtonGroup == null)
         ivjselectButtonGroup = new ButtonGroup();

    if (  ivjcompletepathRadioButton == null)
         ivjcompletepathRadioButton = new javax.swing.JRadioButton("");
    ivjselectButtonGroup.add(ivjcompletepathRadioButton);

    ivjcompletepathRadioButton.setFont(DDialog.defaultDialogFont);

    selectConstraints.gridwidth  = GridBagConstraints.REMAINDER;
    selectConstraints.gridheight = 1;
    selectConstraints.anchor = GridBagConstraints.WEST;
    selectConstraints.weightx  = 10;
    selectConstraints.weighty  = 0;
    selectConstraints.insets = new Insets(0, 2, 0, 2);
    ((GridBagLayout)ivjselectGroup.getLayout()).setConstraints(ivjcompletepathRadioButton, selectConstraints);
    ivjselectGroup.add(ivjcompletepathRadioButton);

    if (  ivjpartialpathRadioButton == null)
         ivjpartialpathRadioButton = new javax.swing.JRadioButton("");
    ivjselectButtonGroup.add(ivjpartialpathRadioButton);

    ivjpartialpathRadioButton.setFont(DDialog.defaultDialogFont);

    selectConstraints.gridwidth  = GridBagConstraints.REMAINDER;
    selectConstraints.gridheight = 1;
    selectConstraints.anchor = GridBagConstraints.WEST;
    selectConstraints.weightx  = 10;
    selectConstraints.weighty  = 0;
    selectConstraints.insets = new Insets(0, 2, 0, 2);
    ((GridBagLayout)ivjselectGroup.getLayout()).setConstraints(ivjpartialpathRadioButton, selectConstraints);
    ivjselectGroup.add(ivjpartialpathRadioButton);

    if (  ivjnobasedirRadioButton == null)
         ivjnobasedirRadioButton = new javax.swing.JRadioButton("");
    ivjselectButtonGroup.add(ivjnobasedirRadioButton);

    ivjnobasedirRadioButton.setFont(DDialog.defaultDialogFont);

    selectConstraints.gridwidth  = GridBagConstraints.REMAINDER;
    selectConstraints.gridheight = 1;
    selectConstraints.anchor = GridBagConstraints.WEST;
    selectConstraints.weightx  = 10;
    selectConstraints.weighty  = 0;
    selectConstraints.insets = new Insets(0, 2, 0, 2);
    ((GridBagLayout)ivjselectGroup.getLayout()).setConstraints(ivjnobasedirRadioButton, selectConstraints);
    ivjselectGroup.add(ivjnobasedirRadioButton);

    if (  ivjnotpreserveRadioButton == null)
         ivjnotpreserveRadioButton = new javax.swing.JRadioButton("");
    ivjselectButtonGroup.add(ivjnotpreserveRadioButton);

    ivjnotpreserveRadioButton.setFont(DDialog.defaultDialogFont);

    selectConstraints.gridwidth  = GridBagConstraints.REMAINDER;
    selectConstraints.gridheight = 1;
    selectConstraints.anchor = GridBagConstraints.WEST;
    selectConstraints.weightx  = 10;
    selectConstraints.weighty  = 0;
    selectConstraints.insets = new Insets(0, 2, 0, 2);
    ((GridBagLayout)ivjselectGroup.getLayout()).setConstraints(ivjnotpreserveRadioButton, selectConstraints);
    ivjselectGroup.add(ivjnotpreserveRadioButton);

    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx  = 0;
    constraints.weighty  = 0;
    // The left inset of 20 indents the select group under the other-location button it belongs to.
    constraints.insets = new Insets(1, 20, 2, 2);
    ((GridBagLayout)ivjrestoreGroup.getLayout()).setConstraints(ivjselectGroup, constraints);
    ivjrestoreGroup.add(ivjselectGroup);

    // Listeners are attached only to the two destination buttons; the path options need none
    // because ciGetOptions reads them when Restore is pressed.
    ivjoriginalRadioButton.addItemListener(this);
    ivjfollowingRadioButton.addItemListener(this);

    return ivjrestoreGroup;
}

/**
 * Use this constructor when the tree dialog must be usable: getDirSelection only opens it when
 * myController is set.
 */
public DRestoreDestinationDialog(javax.swing.JFrame parent,
                                 boolean isRetrieve1,
                                 DcgBaseController  myController1,
                                 boolean bIsNas1, boolean bIsDomino1,
                                 corrCTable_t cTable1,
                                 boolean   isLocalBackupSet1,
                                 boolean   isApplication1 ){
    // Builds the whole dialog first, then stores the controller.
    this(parent, isRetrieve1, bIsNas1, bIsDomino1, cTable1, isLocalBackupSet1, isApplication1);
    myController = myController1;
}

//---------------------------------------------------------------------------
//  Builds the NAS restore group -- the 2 restore radio buttons and the
//  file space combo box
//---------------------------------------------------------------------------
private JPanel getNasRestoreTo() {

    java.awt.GridBagConstraints constraints;
    constraints = new java.awt.GridBagConstraints();

    // The NAS group has the same destination radio buttons as getrestoreGroup, with the file-space
    // combo box in place of the select group.
    ivjrestoreGroup = new JPanel();
    ivjrestoreGroup.setBorder(ivjrestoreGroupBorder);
    ivjrestoreGroup.setLayout( new GridBagLayout() );

    if (ivjrestoreButtonGroup == null)
         ivjrestoreButtonGroup  = new ButtonGroup();

    if (  ivjoriginalRadioButton == null)
         ivjoriginalRadioButton = new javax.swing.JRadioButton("");
    ivjrestoreButtonGroup.add(ivjoriginalRadioButton);

    ivjoriginalRadioButton.setFont(DDialog.defaultDialogFont);

    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx  = 10;
    constraints.weighty  = 0;
    constraints.insets = new Insets(2, 2, 0, 2);
    ((GridBagLayout)ivjrestoreGroup.getLayout()).setConstraints(ivjoriginalRadioButton, constraints);
    ivjrestoreGroup.add(ivjoriginalRadioButton);

    if (  ivjfollowingRadioButton == null)
         ivjfollowingRadioButton = new javax.swing.JRadioButton("");

    ivjfollowingRadioButton.setFont(DDialog.defaultDialogFont);
    ivjrestoreButtonGroup.add(ivjfollowingRadioButton);

    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx  = 0;
    constraints.weighty  = 0;
    constraints.insets = new Insets(0, 2, 0, 2);
    ((GridBagLayout)ivjrestoreGroup.getLayout()).setConstraints(ivjfollowingRadioButton, constraints);
    ivjrestoreGroup.add(ivjfollowingRadioButton);

    // The combo box is indented by 20 under the other-location button; followingNasLoc must
    // already exist, which the constructor ensures.
    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx  = 0;
    constraints.weighty  = 0;
    constraints.insets = new Insets(1, 20, 2, 2);
    ((GridBagLayout)ivjrestoreGroup.getLayout()).setConstraints(followingNasLoc, constraints);
    ivjrestoreGroup.add(followingNasLoc);

    // itemStateChanged enables the combo box when the other location is selected and disables it
    // when the original is selected.
    ivjoriginalRadioButton.addItemListener(this);
    ivjfollowingRadioButton.addItemListener(this);

    return ivjrestoreGroup;
}

//---------------------------------------------------------------------------
//  Fills the NAS combo box with the sorted file space names of the table
//---------------------------------------------------------------------------
void getNasFsComboBox(){

    // Walks cTable through ctGetNextItem, feeding each returned entry back in as the cursor until
    // it returns null, and collects each entry's fsName.
    corrCEntry_t tmpEntry = null;
    Vector listVec = new Vector();
    Object[]      nasFsList = null;

    // With a null cTable the loop never runs and the combo box is empty.
    if (cTable != null)
        tmpEntry = cTable.ctGetNextItem(tmpEntry, (short) 32, "");

    while (tmpEntry != null){
           listVec.add(tmpEntry.fsName);
            tmpEntry = cTable.ctGetNextItem(tmpEntry, (short) 32, "");
     }

    nasFsList = listVec.toArray();
    // Names are sorted by their natural ordering; duplicate names stay in the list.
    Arrays.sort(nasFsList);
    // The combo box is read-only, so the NAS destination can only be one of the listed file
    // spaces.
    followingNasLoc = new JComboBox(nasFsList);
    followingNasLoc.setEditable(false);

}

}
