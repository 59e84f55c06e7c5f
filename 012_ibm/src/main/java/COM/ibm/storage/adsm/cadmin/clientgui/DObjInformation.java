/*
 * Builds a non-modal Swing dialog that shows the properties of a node selected in the client file
 * system tree, and lets the user change whether that object is excluded. The constructor lays out
 * an info panel and a button panel, localizes their captions and shows the window. Which optional
 * rows get built depends on the platform string (Windows, NetWare or anything else) and on the
 * node type. Each selection then goes through ciSetData. It builds a DcgObjectInformation, resets
 * the cached strings, hands off by node.nodeType to a Set*Node helper that adjusts objInfo or
 * fills those strings, and ends with SetFields copying everything into the widgets. Button and
 * checkbox events report back to the owning DFrame through DFcgInforms messages, so superCommander
 * must be set and ciSetData must have run before any button is used.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgObjectInformation;
import COM.ibm.storage.adsm.cadmin.comgui.ieData_t;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextField;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDomFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDomServerNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgImageDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgNASImageNode;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * This class is used for the Client-GUI ObjInformation window
 */

public class DObjInformation extends DDialog implements ActionListener,
    GlobalConst, RCConst, dstypes, DFcgNLSMsgs {

    /**
     * Grid-bag panel holding every caption/value row; filled once by getinfoPanel.
     */
    private JPanel infoPanel = null;
    private JPanel buttonPanel = null;
    /**
     * Each ...Text label is the localized caption in the left column, paired with a ...Field in
     * the right column that holds the value; both are created and placed in getinfoPanel.
     */
    private JLabel nameText = null;
    private JLabel sizeText = null;
    private JLabel storedSizeText = null;
    private JLabel kindText = null;
    private JLabel whereText = null;
    private JLabel modifiedText = null;
    private JLabel createdText = null;
    private JLabel accessText = null;
    private JLabel backedUpText = null;
    private JLabel mgmtClassText = null;
    private JLabel ieStatusText = null;
    private JLabel ieSourceText = null;
    private JLabel iePatternText = null;
    /**
     * Read-only text field drawn without a border and in label colors, so it looks like the JLabel
     * rows around it.
     */
    private DUnicodeTextField nameField = null;
    private JLabel sizeField = null;
    private JLabel storedSizeField = null;
    private JLabel kindField = null;
    private DUnicodeTextField whereField = null;
    private JLabel modifiedField = null;
    private JLabel createdField = null;
    private JLabel accessField = null;
    private JLabel backedUpField = null;
    private JLabel mgmtClassField = null;
    /**
     * Checked means the object is treated as excluded; toggling it enables Apply, and OK/Apply
     * turn the difference from initState into an include/exclude request.
     */
    private JCheckBox ieStatusCheckBox = null;
    private DUnicodeTextField ieSourceField = null;
    private DUnicodeTextField iePatternField = null;
    /**
     * Owning frame that receives every DFcgInforms this dialog emits. Only ciCreateObjInformation
     * assigns it, so a dialog built directly through the constructor has it null.
     */
    private DFrame superCommander;
    /**
     * Tested with startsWith("Win"), equals("OS/2") and equals("NetWare") to decide which platform
     * rows are built and captioned.
     */
    private String platformName;
    /**
     * Created only for Windows and NetWare platforms and null otherwise, which is why SetDirNode,
     * SetFileNode and SetFields test these for null.
     */
    private JLabel attribText = null;
    private JLabel attribField = null;
    private JLabel eaBufSizeText = null;
    private JLabel eaBufSizeField = null;
    private JLabel aclSizeText = null;
    private JLabel aclSizeField = null;
    private JLabel allocatedSizeText = null;
    private JLabel allocatedSizeField = null;
    /**
     * The user, group and change-date rows are created only on the branch of getinfoPanel for
     * platforms that are neither Windows nor NetWare.
     */
    private JLabel userNameText = null;
    private JLabel userNameField = null;
    private JLabel groupNameText = null;
    private JLabel groupNameField = null;
    private JLabel changeDateText = null;
    private JLabel changeDateField = null;
    /**
     * The short-name and name-space rows are created only for the NetWare platform.
     */
    private JLabel shortNameText = null;
    private JLabel shortNameField = null;
    private JLabel nameSpaceText = null;
    private JLabel nameSpaceField = null;
    private JButton helpButton = null;
    private JButton okButton = null;
    private JButton applyButton = null;
    private JButton cancelButton = null;
    /**
     * Opens DInclExclDialog for the current node; it sits on the include/exclude row, not in the
     * button panel.
     */
    private JButton ieAdvButton = null;
    /**
     * Set by SetVolNode for volume-like node types. It makes SetFields show usage in the size
     * caption, a last-incremental or last-image time in the backup caption, and a Unicode value in
     * the management-class row.
     */
    private boolean filespaceDisplayed;
    /**
     * Set by SetDescriptionNode; SetFields then reuses the management-class row to show the
     * Unicode value.
     */
    private boolean archDescDisplayed;
    /**
     * Set only for node type 39, on top of filespaceDisplayed, so the backup caption reads as last
     * image backup instead of last incremental.
     */
    private boolean nasVolDisplayed;
    /**
     * Picks backup or archive wording for the backup caption, and picks function code 3 or 2 for
     * file include/exclude requests.
     */
    private boolean isBackup;
    /**
     * Fixed at construction and used only at layout and captioning time to decide whether the
     * Domino rows for 57 or 59 exist; ciSetData switches on node.nodeType instead.
     */
    private short nodeType;
    /**
     * Recomputed per selection from the tree; when true, the access date and management class both
     * show the "-" placeholder.
     */
    private boolean isNasFileLevel;
    /**
     * Placeholder shown for any value that is not available; ClearFields resets every cached
     * string to it.
     */
    public static final String OBJFIELD_NA = "-";
    /**
     * Table-of-contents row, always created but hidden by painting its text in the background
     * color; only SetNasImageNode makes it readable again.
     */
    private JLabel tocText = null;
    private JLabel tocField = null;
    /**
     * The three Domino server rows exist only when the dialog was built with nodeType 57.
     */
    private JLabel domVersionText = null;
    private JLabel domVersionField = null;
    private JLabel domBuildText = null;
    private JLabel domBuildField = null;
    private JLabel domTxnLogText = null;
    private JLabel domTxnLogField = null;
    /**
     * The Domino database logging row exists only when the dialog was built with nodeType 59.
     */
    private JLabel domDbLoggedText = null;
    private JLabel domDbLoggedField = null;
    /**
     * Cached display strings. ClearFields resets them to "-", SetDirNode or SetFileNode fill the
     * ones whose row exists, and SetFields writes them out.
     */
    public String attributesStr;
    public String eaSizeStr;
    public String aclSizeStr;
    public String allocSizeStr;
    public String userNameStr;
    public String groupNameStr;
    public String changeDateStr;
    public String shortNameStr;
    public String nameSpaceStr;
    private String tocStr;
    /**
     * Derived in ciSetData from ieStatus 0 or 4. It is compared with the checkbox value to detect
     * a user change, both when toggling and on OK/Apply.
     */
    private boolean initState; // if true -> object is excluded
    /**
     * Set by ciCreateObjInformation; SetSystemObjNode strips a leading occurrence of it from the
     * object name.
     */
    public char dirDelimiter;
    /**
     * Field initializers run after the super call and before the constructor body, so this is
     * already set when CreateWindow adds the panels.
     */
    public Container contentPane = getContentPane();
    /**
     * Last node passed to ciSetData. actionPerformed and SetFields read its nodeType, so ciSetData
     * must have run before any button is pressed.
     */
    private DFcgBaseNode currentNode = null;
    private DFcgTreeLink currentTreeLink = null;
    /**
     * Tree from the last ciSetData, used for the NAS file-level test and for looking up the parent
     * node type of Domino databases.
     */
    private DcgFileSystemTree fileSystemTree = null;

    /**
    * DObjInformation Constructor
    *
    * @param frameParent   the Parent of the Dialog
    * @param platform      the Platform
    * @param aIsBackup     true for backup, false for archive
    * @param aNodeType     the type of the displayed node
    */
    public DObjInformation(JFrame frameParent, String platform, boolean aIsBackup, short aNodeType) {
        // The frame passed here is the dialog's owner; ciCreateObjInformation passes its mainF
        // argument.
        super(frameParent);
        // These three fields must be set before CreateWindow, because layout and captioning branch
        // on isBackup, platformName and nodeType.
        isBackup = aIsBackup;
        platformName = platform;
        nodeType = aNodeType;
        CreateWindow();
    }

    /**
     * The panels are built first so their labels exist before ciMakeWindowNLS sets their text;
     * then the dialog is made non-modal and shown.
     */
    private void CreateWindow() {

        // BorderLayout string constraints: the info rows fill the center and the buttons sit along
        // the bottom.
        contentPane.add("Center", getinfoPanel());
        contentPane.add("South", getbuttonPanel());

        ciMakeWindowNLS();

        // Non-modal, so show() returns at once and ciCreateObjInformation can still assign
        // superCommander and the position afterwards.
        setModal(false);
        // The dialog listens to its own window events; windowClosing forwards a close inform to
        // superCommander.
        addWindowListener(this);
        show();

    }

    /**
    * Listens to ActionEvents
    * ActionEvents are responses to buttons or other choices
    *
    * @param e - the ActionEvent occured
    */

    public void actionPerformed(ActionEvent e) {
        // Stays true unless the user declines the directory-pattern warning; it gates both sending
        // the exclude change and closing on OK.
        boolean proceed = true;

        // Only button and checkbox sources are handled; any other ActionEvent source is ignored.
        if (e.getSource() instanceof JButton) {
            JButton temp = (JButton) e.getSource();

            if (temp == helpButton) { // Help

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Help button pressed");

                // Opens help under a fixed topic key, with this dialog as the owner.
                DFcgHelp.displayHelp("HIDC_OBJINFO_HELPPB", this);
            }
            else
            if (temp == cancelButton) { // Cancel

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Cancel button pressed");

                // Cancel does not close the dialog itself. It sends inform 3300 with this dialog
                // to superCommander, the same inform OK sends after handling a change.
                DFcgInforms inf = new DFcgInforms(3300, this);
                superCommander.ciListenToInforms(inf);
            }
            else
            if (temp == ieAdvButton) { // Advanced... button for Include/Exclude dialog

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Include/Exclude Adv button pressed");

                // The boolean passed to DInclExclDialog is true only for node type 2, the type
                // ciSetData hands to SetDirNode; all other nodes pass false.
                DInclExclDialog included;

                // currentNode is dereferenced here, so ciSetData must have stored a node; the
                // button is enabled only for file and directory nodes with an allowed source.
                if (currentNode.nodeType == 2) {
                    included = new DInclExclDialog(parent, superCommander, whereField.getText(), currentNode.name, true);
                }
                else {
                    included = new DInclExclDialog(parent, superCommander, whereField.getText(), currentNode.name, false);
                }

                // The display mode follows the state loaded for this node: 1 when it started
                // excluded, 2 otherwise.
                if (initState)
                    included.ciShowInclExclDialog((short) 1);
                else
                    included.ciShowInclExclDialog((short) 2);
            }
            else
            if (temp == okButton || temp == applyButton) { // Apply or OK button

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("OK button pressed");

                // The request carries one-element arrays, one pattern, one function code and one
                // mode, which inform 3212 delivers to superCommander.
                ieData_t inclIn = new ieData_t();

                inclIn.pattern = new String[1];
                inclIn.function = new short[1];
                inclIn.mode = new short[1];

                // A request is built only when the checkbox differs from the state loaded by
                // ciSetData; pressing OK without a change skips straight to closing.
                if (initState != DFciGuiUtil.ciGetCheckboxValue(ieStatusCheckBox)) {
                    // Line was changed , make sure that the folder gets deactivated/reactivated

                    if (DFciGuiUtil.ciGetCheckboxValue(ieStatusCheckBox))
                        inclIn.mode[0] = 2;
                    else
                        inclIn.mode[0] = 1;

                    // Starts from the location path, which ciBuildPath rewrites on Windows agents.
                    // For example "\\host\c$\data" becomes "C:\data"; other agents keep it
                    // unchanged.
                    inclIn.pattern[0] = ciBuildPath(whereField.getText());

                    // Directories use function code 6 and keep the path as the pattern, unless the
                    // unexclude check below swaps in the matched pattern.
                    if (currentNode.nodeType == 2) {
                        inclIn.function[0] = 6;

                        // Mode 1 is the unchecked state, so only un-excluding a directory is
                        // checked against the pattern currently shown.
                        if (inclIn.mode[0] == 1) {
                            // If the displayed pattern has "...", "*", "?", "[" or "]" after its
                            // first character, the user is warned; for "/home/.../tmp" the "..."
                            // is found at index 6. The alert's answer becomes proceed.
                            String checkPattern = iePatternField.getText();

                            if ((checkPattern.indexOf("...") > 0) ||
                                (checkPattern.indexOf("*") > 0) ||
                                (checkPattern.indexOf("?") > 0) ||
                                (checkPattern.indexOf("[") > 0) ||
                                (checkPattern.indexOf("]") > 0)) {

                                // A throwaway JFrame serves as owner for the alert box and is
                                // disposed as soon as the answer returns.
                                JFrame alertFrame = new JFrame();
                                DMessageAlertBox notAllowDialog = new DMessageAlertBox(alertFrame);
                                proceed = notAllowDialog.msgAlertBoxString(DFcgNLS.nlmessage(DSI_IE_REMOVE_EXCL_DIR,new Object[]
                                        { checkPattern } ),
                                    4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                                alertFrame.dispose();
                            }
                            // On proceed, the directory request carries the displayed
                            // include/exclude pattern itself rather than the location path.
                            if (proceed)
                                inclIn.pattern[0] = iePatternField.getText();
                        }
                    }
                    else {
                        // For files, the function code depends on mode: 2 for archive, 3 for
                        // backup.
                        if (! isBackup) {
                            inclIn.function[0] = 2;
                        }
                        else {
                            inclIn.function[0] = 3;
                        }

                        // Appends the node name to the path. "C:\docs\" with "a.txt" gives
                        // "C:\docs\a.txt", while a path of length 0 or 1, such as "/", is replaced
                        // by the name alone.
                        if (inclIn.pattern[0].length() > 1 )
                            inclIn.pattern[0] = (new StringBuffer(inclIn.pattern[0])).append(currentNode.name).toString();
                        else
                            inclIn.pattern[0] = currentNode.name;
                    }

                    // Apply is disabled once a change is handled, whether or not the user declined
                    // the warning.
                    DFciGuiUtil.ciDisEnableButton(applyButton, false); // disable apply button

                    // Only when proceed is the request sent, as inform 3212 carrying inclIn.
                    if (proceed) {
                        DFcgInforms inf = new DFcgInforms(3212, this);
                        inf.cgSetData(inclIn);
                        superCommander.ciListenToInforms(inf);
                    }
                    else {
                        // Declining puts the checkbox back to checked, the excluded state the
                        // directory had, and nothing is sent.
                        DFciGuiUtil.ciSetCheckboxValue(ieStatusCheckBox, true); // no exclusion
                    }
                }

                // OK closes through inform 3300 only when proceed; after a declined warning the
                // dialog stays open.
                if (temp == okButton) { // close window when OK was pressed

                    if (proceed) {
                        DFcgInforms inf = new DFcgInforms(3300, this);
                        superCommander.ciListenToInforms(inf);
                    }
                }
            }
        }

        else if (e.getSource() instanceof JCheckBox) {
            // Apply is enabled exactly while the checkbox differs from initState, so toggling
            // twice disables it again.
            if ( (JCheckBox) e.getSource() == ieStatusCheckBox) {
                if (initState != DFciGuiUtil.ciGetCheckboxValue(ieStatusCheckBox)) {
                    // Line was changed, enable applybutton
                    DFciGuiUtil.ciDisEnableButton(applyButton, true);
                } else {
                    DFciGuiUtil.ciDisEnableButton(applyButton, false);
                }
            }
        }
    }

    /**
    * On Windows agents, turns a path containing a "$" share into a drive letter path
    *
    * @param fsID the path to convert
    */
    public String ciBuildPath(String fsID) {
        // Only agents whose platform name starts with "Win" get rewritten. The platform is read
        // from DcgBaseController.agentInfo, not from this dialog's platformName.
        if (!DcgBaseController.agentInfo.agentPlatformName.startsWith("Win"))
            return fsID;

        // Takes the character just before the last "$" as the drive letter, uppercases it, adds
        // ":" and appends everything after the "$". For "\\host\c$\data": "c" becomes "C:", plus
        // "\data", giving "C:\data".
        int posDollar = fsID.lastIndexOf("$");
        char letter = fsID.charAt(posDollar-1);
        String disk = (String.valueOf(letter)).toUpperCase();
        String tail = (new StringBuffer(disk)).append(":").toString();
        posDollar = fsID.lastIndexOf('$');
        String temp = (new StringBuffer(tail)).append(fsID.substring(posDollar+1)).toString();

        return temp;
    }

    /**
    * Creates the ObjInformation Object
    */
    public static DObjInformation ciCreateObjInformation(DFrame mainC,
        DFrame mainF, String platform, boolean aIsBackup, char fileDelimiter,
        short aNodeType) {
        // The constructor already shows the dialog, so the commander, the delimiter and the
        // position are applied to a visible window. mainC receives the informs and mainF is the
        // owner.
        DObjInformation temp = new DObjInformation(mainF, platform, aIsBackup, aNodeType);
        temp.superCommander = mainC;
        temp.dirDelimiter = fileDelimiter;
        // Offsets the dialog 20 pixels right and down from mainF; a frame at (100, 50) places it
        // at (120, 70).
        Point pos = mainF.getLocation();
        int x = (int)pos.getX(), y = (int)pos.getY();
        temp.setLocation(x+20, y+20);
        return temp;
    }

    /**
    * Localize the objInformation window
    */
    public void ciMakeWindowNLS() {

        // Window Title
        DFciGuiUtil.ciSetDialogTitle(this,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_WINDOW_TITEL));

        // Buttons
        DFciGuiUtil.ciSetButtonText(helpButton,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
        // Captions come from DFcgNLS message keys, so all visible text follows the active locale.
        DFciGuiUtil.ciSetButtonText(okButton,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_OK));
        DFciGuiUtil.ciSetButtonText(cancelButton,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_CANCEL));
        DFciGuiUtil.ciSetButtonText(applyButton,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_APPLY));
        DFciGuiUtil.ciSetButtonText(ieAdvButton,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ADVANCED_LABEL));

        // PaneA
        DFciGuiUtil.ciSetStaticText(nameText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_NAME));
        DFciGuiUtil.ciSetStaticText(kindText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_KIND));
        DFciGuiUtil.ciSetStaticText(sizeText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_SIZE));
        DFciGuiUtil.ciSetStaticText(storedSizeText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_STORED_SIZE));
        DFciGuiUtil.ciSetStaticText(whereText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_WHERE));
        DFciGuiUtil.ciSetStaticText(createdText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_CREATION_DATE));
        DFciGuiUtil.ciSetStaticText(modifiedText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_MODIFY_TIME));
        DFciGuiUtil.ciSetStaticText(accessText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_ACCESS_TIME));

        // Dominoes containers
        if (nodeType == 57) {
            DFciGuiUtil.ciSetStaticText(domVersionText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_VERSION));
            DFciGuiUtil.ciSetStaticText(domBuildText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_BUILD));
            DFciGuiUtil.ciSetStaticText(domTxnLogText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_TXN_LOGGING));
        }
        else
        if (nodeType == 59)
            DFciGuiUtil.ciSetStaticText(domDbLoggedText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_DB_LOGGED));

        // PaneB
        if (isBackup)
            DFciGuiUtil.ciSetStaticText(backedUpText,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_BACKUP_TIME));
        else
            DFciGuiUtil.ciSetStaticText(backedUpText,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_ARCHIVE_TIME));
        DFciGuiUtil.ciSetStaticText(mgmtClassText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_MGMTCLASS));
        DFciGuiUtil.ciSetStaticText(ieStatusText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_STATUS));
        DFciGuiUtil.ciSetCheckboxText(ieStatusCheckBox,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINO_EXCLUDED_CHECKBOX));
        DFciGuiUtil.ciSetStaticText(ieSourceText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_IESOURCE));
        DFciGuiUtil.ciSetStaticText(iePatternText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_IEPATTERN));

        // The Windows, NetWare and final else branches caption the same rows that getinfoPanel
        // builds for each platform.
        if (platformName.startsWith("Win")) {
            DFciGuiUtil.ciSetStaticText(attribText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_ATTRIBUTES));
        }
        else if (platformName.equals("OS/2")) {
            DFciGuiUtil.ciSetStaticText(attribText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_ATTRIBUTES));
            DFciGuiUtil.ciSetStaticText(modifiedText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSO_OBJINFO_LAST_CHANGED));
            DFciGuiUtil.ciSetStaticText(accessText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSO_OBJINFO_LAST_ACCESS));
            DFciGuiUtil.ciSetStaticText(eaBufSizeText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSO_OBJINFO_EASIZE));
            DFciGuiUtil.ciSetStaticText(aclSizeText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSO_OBJINFO_ACLSIZE));
            DFciGuiUtil.ciSetStaticText(allocatedSizeText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSO_OBJINFO_ALLOC_SIZE));
            DFciGuiUtil.ciSetStaticText(userNameText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_USER_ID));
            DFciGuiUtil.ciSetStaticText(groupNameText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_GROUP_ID));
            DFciGuiUtil.ciSetStaticText(changeDateText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_CHANGE_TIME));
        }
        else if (platformName.equals("NetWare")) {
            DFciGuiUtil.ciSetStaticText(attribText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_ATTRIBUTES));
            DFciGuiUtil.ciSetStaticText(shortNameText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_OBJINFO_SHORT_NAME));
            DFciGuiUtil.ciSetStaticText(nameSpaceText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_OBJINFO_NAMESPACE));
        }
        else {
            DFciGuiUtil.ciSetStaticText(userNameText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_USER_ID));
            DFciGuiUtil.ciSetStaticText(groupNameText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_GROUP_ID));
            DFciGuiUtil.ciSetStaticText(changeDateText,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_CHANGE_TIME));
        }
        
        // tocText
        DFciGuiUtil.ciSetStaticText(tocText,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_TOC));
    }

    /**
    * Set the Data in the ObjInformation Window
    *
    * @param node the selected node
    * @param ln the tree link of the selected node
    * @param fsTree the Tree containing the selected directories and files
    */
    public void ciSetData(DFcgBaseNode node, DFcgTreeLink ln,
        DcgFileSystemTree fsTree) {

        // All base values (name, kind, sizes, dates, include/exclude source and pattern) come from
        // DcgObjectInformation; the helpers below only adjust them.
        DcgObjectInformation objInfo = new DcgObjectInformation(node, ln, fsTree);

        // Stored for actionPerformed, which reads currentNode.nodeType and the tree after this
        // call returns.
        currentNode = node;
        currentTreeLink = ln;
        fileSystemTree = fsTree ;

        // ieStatus 0 or 4 counts as excluded; every other value starts the checkbox unchecked.
        if ( (objInfo.ieStatus == 0) ||
            (objInfo.ieStatus == 4))
            initState = true;
        else
            initState = false;
        // Resets the flags and cached strings before the helpers fill them, so values from the
        // previous selection do not carry over.
        ClearFields();

        isNasFileLevel = fileSystemTree.cgIsNasFileLevel(ln);

        // Hides the TOC row by drawing it in the background color; SetNasImageNode restores the
        // normal color for NAS images.
        tocText.setForeground(tocText.getBackground());
        tocField.setForeground(tocText.getBackground());

        if (node != null) { // check if we got a node at all
            // The checkbox and Advanced start disabled for every node; only the directory and file
            // cases re-enable them.
            DFciGuiUtil.ciDisEnableCheckbox(ieStatusCheckBox, false);
            DFciGuiUtil.ciDisEnableButton(ieAdvButton, false);

            switch (node.nodeType) { // analyze node to fill in the containers
            case 1:
                SetVolNode();
                break;
            case 2:
                // A directory allows include/exclude changes only when funcType is 0 and the
                // source is none of the three localized strings compared here.
                SetDirNode(node, objInfo);
                if ((objInfo.funcType == 0) &&
                    (!objInfo.ieSource.equals(DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE))) &&
                    (!objInfo.ieSource.equals(DFcgNLS.nlmessage(DSI_OS_LABEL))) &&
                    (!objInfo.ieSource.equals(DFcgNLS.nlmessage(DSI_GENERIC_TITLE))) ) {
                    DFciGuiUtil.ciDisEnableCheckbox(ieStatusCheckBox, true);
                    DFciGuiUtil.ciDisEnableButton(ieAdvButton, true);
                } // if

                break;
            // These node types take no adjustment; they display only what DcgObjectInformation
            // produced.
            case 4:
            case 6:
            case 11:
            case 12:
            case 14:
            case 19:
            case 20:
            case 21:
            case 28:
            case 29:
            case 30:
            case 31:
            case 33:
            case 36:
            case 37:

                SetLocalNode();
                break;
            case 5:
                SetNetworkNode();
                break;
            case 7:
            case 38:
                SetMachineNode(objInfo);
                break;
            case 8:
                SetDescriptionNode();
                break;
            case 3:
                // A file allows changes for funcType 0 or 3, with the same three excluded sources
                // as directories.
                SetFileNode(node, objInfo);
                if (((objInfo.funcType == 0) ||
                    (objInfo.funcType == 3)) &&
                    (!objInfo.ieSource.equals(DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE))) &&
                    (!objInfo.ieSource.equals(DFcgNLS.nlmessage(DSI_OS_LABEL))) &&
                    (!objInfo.ieSource.equals(DFcgNLS.nlmessage(DSI_GENERIC_TITLE))) ){
                    DFciGuiUtil.ciDisEnableCheckbox(ieStatusCheckBox, true);
                    DFciGuiUtil.ciDisEnableButton(ieAdvButton, true);
                } // if

                break;
            // Type 39 is shown as a filespace and also marks it as a NAS volume, which changes the
            // backup caption in SetFields.
            case 39:
                SetVolNode();
                nasVolDisplayed = true;
                break;
            case 40:
                SetNasImageNode(node, objInfo);
                break;
            case 44:
                SetVolNode();
                break;
            case 50:
            case 51:
                SetSystemObjNode(objInfo);
                break;
            case 22:
                SetImageDirNode(node, objInfo);
                break;
            case 57:
                SetDomServerNode(node);
                break;
            // Otherwise the row is shown in nameText's color and filled. The domDbLogged labels
            // exist only when the dialog was built with nodeType 59, so this case depends on that
            // match.
            case 59:
                // hide the logging line when the parent node is of type 61
                if (fileSystemTree.cgGetNodeType(fileSystemTree.cgGetParent(ln)) == 61) {
                    domDbLoggedText.setForeground(domDbLoggedText.getBackground());
                    domDbLoggedField.setForeground(domDbLoggedText.getBackground());
                }
                else {
                    domDbLoggedText.setForeground(nameText.getForeground());
                    domDbLoggedField.setForeground(nameText.getForeground());
                    SetDomFileNode(node);
                }
                break;
            } // case
        } // if (node != null)
        // Runs after the helper, so the objInfo changes and cached strings it made are what gets
        // displayed.
        SetFields(objInfo);
        
        // Domino server nodes show the server name
        if (node != null && node.nodeType == 57){
        	DcgDomServerNode currentIK = (DcgDomServerNode) node ;
        	DFciGuiUtil.ciSetEditFieldText(nameField, currentIK.domNodeAttrib.name);
        }

        // The size keeps its preferred width and minimum height, but never goes below 400 by 475;
        // preferred 350 wide with minimum 420 high gives 400 by 475.
        int xDim = this.getPreferredSize().width;
        int yDim = this.getMinimumSize().height;

        if (yDim < 475)
            yDim = 475;

        if (xDim > 400)
            this.setSize(xDim, yDim);
        else
            this.setSize(400, yDim);

        // Lays out again after the invalidate calls in SetFields so the new texts get their sizes.
        this.validate();
        this.repaint();

    } // ciSetData

    /**
    * Clears all non-GUI fields presaved in the data section
    */
    public void ClearFields() {
        // The flags are cleared too, so a previous volume or description selection does not keep
        // relabeling captions.
        filespaceDisplayed = false;
        archDescDisplayed = false;
        nasVolDisplayed = false;

        attributesStr = OBJFIELD_NA;
        eaSizeStr = OBJFIELD_NA;
        aclSizeStr = OBJFIELD_NA;
        allocSizeStr = OBJFIELD_NA;
        shortNameStr = OBJFIELD_NA;
        nameSpaceStr = OBJFIELD_NA;
        userNameStr = OBJFIELD_NA;
        groupNameStr = OBJFIELD_NA;
        changeDateStr = OBJFIELD_NA;
        tocStr = OBJFIELD_NA;
    }

    /**
    * This function returns a string representation for attributes
    */
    private static String GetAttributesString(int p_Attributes) {
        // Builds a list of localized attribute names in fixed order: archive 0x20, hidden 2,
        // read-only 1, system 4, compressed 0x800, encrypted 0x4000; other bits are ignored. Each
        // name gets a trailing space, so 0x21 gives the archive name then the read-only name. A
        // value with none of these bits gives "-".
        String attributeString = "";

        if ((p_Attributes & 0x20) != 0)
            attributeString = attributeString.concat(DFcgNLS.nlmessage(DSW_OBJINFO_ATTRIB_ARCHIVE)).concat(" ");

        if ((p_Attributes & 2) != 0)
            attributeString = attributeString.concat(DFcgNLS.nlmessage(DSW_OBJINFO_ATTRIB_HIDDEN)).concat(" ");

        if ((p_Attributes & 1) != 0)
            attributeString = attributeString.concat(DFcgNLS.nlmessage(DSW_OBJINFO_ATTRIB_READONLY)).concat(" ");

        if ((p_Attributes & 4) != 0)
            attributeString = attributeString.concat(DFcgNLS.nlmessage(DSW_OBJINFO_ATTRIB_SYSTEM)).concat(" ");

        if ((p_Attributes & 0x800) != 0)
            attributeString = attributeString.concat(DFcgNLS.nlmessage(DSJ_OBJINFO_ATTRIB_COMPRESSED)).concat(" ");

        if ((p_Attributes & 0x4000) != 0)
            attributeString = attributeString.concat(DFcgNLS.nlmessage(DSJ_OBJINFO_ATTRIB_ENCRYPTED)).concat(" ");

        if (attributeString.equals("")) attributeString = "-";

        return attributeString;
    }

    /**
     * Buttons are added in the order OK, Cancel, Apply, Help; Apply starts disabled and is enabled
     * only by checkbox changes.
     */
    private JPanel getbuttonPanel() {
        helpButton = new JButton();
        helpButton.setFont(DDialog.defaultDialogFont);
        okButton = new JButton();
        okButton.setFont(DDialog.defaultDialogFont);
        cancelButton = new JButton();
        cancelButton.setFont(DDialog.defaultDialogFont);
        applyButton = new JButton();
        applyButton.setFont(DDialog.defaultDialogFont);
        DFciGuiUtil.ciDisEnableButton(applyButton, false);
        buttonPanel = new JPanel();
        buttonPanel.setName("buttonPanel");

        buttonPanel.setLayout(new FlowLayout());
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(applyButton);
        buttonPanel.add(helpButton);

        helpButton.addActionListener(this);
        applyButton.addActionListener(this);
        cancelButton.addActionListener(this);
        okButton.addActionListener(this);

        return buttonPanel;
    }

    private JPanel getinfoPanel() {

        // Three constraint templates: leftline for the caption column, rightline for the value
        // column that ends the row with REMAINDER, and entirline for full-width separators.
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints rightline = new GridBagConstraints();
        GridBagConstraints leftline = new GridBagConstraints();
        GridBagConstraints entirline = new GridBagConstraints();

        infoPanel = new JPanel();
        infoPanel.setName("infoPanel");
        infoPanel.setLayout(gridbag);

        leftline.anchor = GridBagConstraints.WEST;
        leftline.gridwidth = 1;
        leftline.insets = new Insets(2, 15, 2, 5);
        leftline.weightx = 0.0;
        leftline.weighty = 0.0;

        rightline.anchor = GridBagConstraints.WEST;
        rightline.gridwidth = GridBagConstraints.REMAINDER;
        rightline.insets = new Insets(2, 0, 2, 15);
        rightline.weightx = 2.0;
        rightline.weighty = 0.0;

        entirline.anchor = GridBagConstraints.WEST;
        entirline.gridwidth = GridBagConstraints.REMAINDER;
        entirline.insets = new Insets(5, 15, 5, 15);
        entirline.fill = GridBagConstraints.BOTH;

        //
        //  Left Side of the window
        //

        // 1. Name
        nameText = new JLabel();
        nameText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(nameText, leftline);
        infoPanel.add(nameText);

        nameField = new DUnicodeTextField();
        nameField.setColumns(21);
        nameField.setBorder(new EmptyBorder(0,0,0,0));
        nameField.setForeground(nameText.getForeground());
        nameField.setBackground(nameText.getBackground());
        nameField.setEditable(false);
        // GridBagLayout stores a copy of the constraints, so fill is switched to HORIZONTAL just
        // for this text field and reset to NONE for the label rows that follow.
        rightline.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(nameField, rightline);
        rightline.fill = GridBagConstraints.NONE;
        infoPanel.add(nameField);

        // 2. Kind
        kindText = new JLabel();
        kindText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(kindText, leftline);
        infoPanel.add(kindText);

        kindField = new JLabel("");
        kindField.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(kindField, rightline);
        infoPanel.add(kindField);

        // 3. Dominoes container version info
        if (nodeType == 57) {
            domVersionText = new JLabel();
            domVersionText.setFont(DDialog.defaultDialogFont);
            infoPanel.add(domVersionText,leftline);

            domVersionField = new JLabel();
            domVersionField.setFont(DDialog.defaultDialogFont);
            infoPanel.add(domVersionField, rightline);

            domBuildText = new JLabel();
            domBuildText.setFont(DDialog.defaultDialogFont);
            infoPanel.add(domBuildText,leftline);

            domBuildField = new JLabel();
            domBuildField.setFont(DDialog.defaultDialogFont);
            infoPanel.add(domBuildField, rightline);

            domTxnLogText = new JLabel();
            domTxnLogText.setFont(DDialog.defaultDialogFont);
            infoPanel.add(domTxnLogText,leftline);

            domTxnLogField = new JLabel();
            domTxnLogField.setFont(DDialog.defaultDialogFont);
            infoPanel.add(domTxnLogField, rightline);
        }

        // 4. Size
        sizeText = new JLabel();
        sizeText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(sizeText, leftline);
        infoPanel.add(sizeText);

        sizeField = new JLabel("");
        sizeField.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(sizeField, rightline);
        infoPanel.add(sizeField);

        // 5. StoredSize
        storedSizeText = new JLabel();
        storedSizeText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(storedSizeText, leftline);
        infoPanel.add(storedSizeText);

        storedSizeField = new JLabel("");
        storedSizeField.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(storedSizeField, rightline);
        infoPanel.add(storedSizeField);

        // 6. Where
        whereText = new JLabel();
        whereText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(whereText, leftline);
        infoPanel.add(whereText);

        whereField = new DUnicodeTextField();
        whereField.setForeground(whereText.getForeground());
        whereField.setBackground(whereText.getBackground());
        whereField.setBorder(new EmptyBorder(0, 0, 0, 0));
        whereField.setColumns(21);
        whereField.setEditable(false);
        rightline.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(whereField, rightline);
        rightline.fill = GridBagConstraints.NONE;
        infoPanel.add(whereField);

        // 7. Dominoe data container logging
        if (nodeType == 59) {
            domDbLoggedText = new JLabel();
            domDbLoggedText.setFont(DDialog.defaultDialogFont);
            infoPanel.add(domDbLoggedText,leftline);

            domDbLoggedField = new JLabel();
            domDbLoggedField.setFont(DDialog.defaultDialogFont);
            infoPanel.add(domDbLoggedField, rightline);
        }

        // 8. Divider
        JSeparator divider1 = new JSeparator();
        gridbag.setConstraints(divider1, entirline);
        infoPanel.add(divider1);

        // 9. created
        createdText = new JLabel();
        createdText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(createdText, leftline);
        infoPanel.add(createdText);

        createdField = new JLabel();
        createdField.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(createdField, rightline);
        infoPanel.add(createdField);

        // 10. modified
        modifiedText = new JLabel();
        modifiedText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(modifiedText, leftline);
        infoPanel.add(modifiedText);

        modifiedField = new JLabel();
        modifiedField.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(modifiedField, rightline);
        infoPanel.add(modifiedField);

        // 11. accessed
        accessText = new JLabel();
        accessText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(accessText, leftline);
        infoPanel.add(accessText);

        accessField = new JLabel();
        accessField.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(accessField, rightline);
        infoPanel.add(accessField);

        // Windows gets only the attribute row, NetWare adds short-name and name-space rows, and
        // every other platform gets user, group and change-date rows.
        if (platformName.startsWith("Win")) {
            attribText = new JLabel();
            attribText.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(attribText, leftline);
            infoPanel.add(attribText);

            attribField = new JLabel();
            attribField.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(attribField, rightline);
            infoPanel.add(attribField);
        }
        else if (platformName.equals("NetWare")) {

            attribText = new JLabel();
            attribText.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(attribText, leftline);
            infoPanel.add(attribText);

            attribField = new JLabel();
            attribField.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(attribField, rightline);
            infoPanel.add(attribField);

            shortNameText = new JLabel();
            shortNameText.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(shortNameText, leftline);
            infoPanel.add(shortNameText);

            shortNameField = new JLabel();
            shortNameField.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(shortNameField, rightline);
            infoPanel.add(shortNameField);

            nameSpaceText = new JLabel();
            nameSpaceText.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(nameSpaceText, leftline);
            infoPanel.add(nameSpaceText);

            nameSpaceField = new JLabel();
            nameSpaceField.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(nameSpaceField, rightline);
            infoPanel.add(nameSpaceField);
        }
        else {  // default for UNIXs

            userNameText = new JLabel();
            userNameText.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(userNameText, leftline);
            infoPanel.add(userNameText);

            userNameField = new JLabel();
            userNameField.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(userNameField, rightline);
            infoPanel.add(userNameField);

            groupNameText = new JLabel();
            groupNameText.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(groupNameText, leftline);
            infoPanel.add(groupNameText);

            groupNameField = new JLabel();
            groupNameField.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(groupNameField, rightline);
            infoPanel.add(groupNameField);

            changeDateText = new JLabel();
            changeDateText.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(changeDateText, leftline);
            infoPanel.add(changeDateText);

            changeDateField = new JLabel();
            changeDateField.setFont(DDialog.defaultDialogFont);
            gridbag.setConstraints(changeDateField, rightline);
            infoPanel.add(changeDateField);
        }

        // 12. tocText
        tocText = new JLabel();
        tocText.setFont(DDialog.defaultDialogFont);
        infoPanel.add(tocText,leftline);

        tocField = new JLabel();
        tocField.setFont(DDialog.defaultDialogFont);
        infoPanel.add(tocField, rightline);

        JSeparator divider2 = new JSeparator();
        gridbag.setConstraints(divider2, entirline);
        infoPanel.add(divider2);

        // 13. BackedUp LastExcl FullBack ...
        backedUpText = new JLabel();
        backedUpText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(backedUpText, leftline);
        infoPanel.add(backedUpText);

        backedUpField = new JLabel();
        backedUpField.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(backedUpField, rightline);
        infoPanel.add(backedUpField);

        // 14. MgmtClass
        mgmtClassText = new JLabel();
        mgmtClassText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(mgmtClassText, leftline);
        infoPanel.add(mgmtClassText);

        mgmtClassField = new JLabel();
        mgmtClassField.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(mgmtClassField, rightline);
        infoPanel.add(mgmtClassField);

        JSeparator divider3 = new JSeparator();
        gridbag.setConstraints(divider3, entirline);
        infoPanel.add(divider3);

        // 15. Include-Exclude Status
        ieStatusText = new JLabel();
        ieStatusText.setFont(DDialog.defaultDialogFont);
        entirline.anchor = GridBagConstraints.WEST;
        entirline.gridwidth = 1;
        entirline.fill = GridBagConstraints.NONE;
        entirline.insets = new Insets(2, 15, 2, 5);
        entirline.weightx = 0.0;
        entirline.weighty = 0.0;
        gridbag.setConstraints(ieStatusText, entirline);
        infoPanel.add(ieStatusText);

        ieStatusCheckBox = new JCheckBox();
        // The checkbox reports through actionPerformed, which enables Apply while its value
        // differs from initState.
        ieStatusCheckBox.addActionListener(this);
        ieStatusCheckBox.setFont(DDialog.defaultDialogFont);
        entirline.anchor = GridBagConstraints.WEST;
        entirline.gridwidth = 1;
        entirline.fill = GridBagConstraints.NONE;
        entirline.insets = new Insets(2, 0, 2, 5);
        entirline.weightx = 0.0;
        entirline.weighty = 0.0;
        gridbag.setConstraints(ieStatusCheckBox, entirline);
        infoPanel.add(ieStatusCheckBox);

        // the Button "Advanced..."
        ieAdvButton = new JButton();        // Advanced... Button for include/exclude
        ieAdvButton.setFont(DDialog.defaultDialogFont);
        entirline.anchor = GridBagConstraints.EAST;
        entirline.gridwidth = GridBagConstraints.REMAINDER;
        entirline.fill = GridBagConstraints.NONE;
        entirline.insets = new Insets(2, 5, 2, 15);
        entirline.weightx = 0.0;
        entirline.weighty = 0.0;
        gridbag.setConstraints(ieAdvButton, entirline);
        infoPanel.add(ieAdvButton);

        ieAdvButton.addActionListener(this);

        // Source and pattern are read-only text fields; actionPerformed reads the pattern text
        // when a directory is un-excluded.
        ieSourceText = new JLabel();
        ieSourceText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(ieSourceText, leftline);
        infoPanel.add(ieSourceText);

        ieSourceField = new DUnicodeTextField();
        ieSourceField.setColumns(21);
        ieSourceField.setBorder(new EmptyBorder(0, 0, 0, 0));
        ieSourceField.setForeground(nameText.getForeground());
        ieSourceField.setBackground(nameText.getBackground());
        ieSourceField.setEditable(false);
        rightline.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(ieSourceField, rightline);
        rightline.fill = GridBagConstraints.NONE;
        infoPanel.add(ieSourceField);

        // 16. Pattern of Include/Exclude
        iePatternText = new JLabel();
        iePatternText.setFont(DDialog.defaultDialogFont);
        gridbag.setConstraints(iePatternText, leftline);
        infoPanel.add(iePatternText);

        iePatternField = new DUnicodeTextField();
        iePatternField.setColumns(21);
        iePatternField.setBorder(new EmptyBorder(0, 0, 0, 0));
        iePatternField.setForeground(nameText.getForeground());
        iePatternField.setBackground(nameText.getBackground());
        iePatternField.setEditable(false);
        rightline.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(iePatternField, rightline);
        rightline.fill = GridBagConstraints.NONE;
        infoPanel.add(iePatternField);

        return infoPanel;
    }

    /**
    * This function returns a string representation for namespace
    */
    private static String GetNameSpaceString(int nameSpace) {
        // Maps name-space codes 0 to 10 to localized names, with 4 and 5 sharing the long-name
        // text. Any other value leaves the string empty, which becomes "-".
        String NameSpaceString = "";

        switch (nameSpace) {

        case 0:
            NameSpaceString = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_DOS);
            break;

        case 1:
            NameSpaceString = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_MAC);
            break;

        case 2:
            NameSpaceString = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_NFS);
            break;

        case 3:
            NameSpaceString = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_FTAM);
            break;

        case 4:
        case 5:
            NameSpaceString = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_LONG);
            break;

        case 6:
            NameSpaceString = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_BINDERY);
            break;

        case 7:
            NameSpaceString = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_ROOT);
            break;

        case 8:
            NameSpaceString = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_NDS);
            break;

        case 9:
            NameSpaceString = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_SSINFO);
            break;

        case 10:
            NameSpaceString = DFcgNLS.nlmessage(DSJ_OBJINFO_NAMESPACE_SCHEMA);
            break;
        }

        if (NameSpaceString.equals("")) NameSpaceString = "-";

        return NameSpaceString;
    }

    /**
    * Called if a Archive Description was clicked
    */
    public void SetDescriptionNode() {
        // Only sets the flag; SetFields then shows the Unicode value in the management-class row.
        archDescDisplayed = true;
    }

    /**
    * Called if a directory was marked
    */
    public void SetDirNode(DFcgBaseNode node, DcgObjectInformation objInfo) {

        // The cast assumes a DcgDirNode, which holds because ciSetData calls this only for node
        // type 2.
        DcgDirNode directory =(DcgDirNode) node;

        try {

            // Drops the first character of the name whatever it is, so "/docs" shows as "docs"; an
            // empty name is left as is.
            if (objInfo.objName.length() > 0)
                objInfo.objName = objInfo.objName.substring(1);

            // Without cAttrib every cached string stays "-".
            if (directory.cAttrib != null) {

                // When the detail attributes are missing, an empty AttribDep is attached and
                // inform 3650 carrying cAttrib goes to superCommander. The fields are read as soon
                // as that call returns.
                if (directory.cAttrib.d == null) // if cAttrib does not exist get the data now
                {
                    directory.cAttrib.d = new AttribDep();
                    DFcgInforms inf = new DFcgInforms(3650, this);
                    inf.cgSetData(directory.cAttrib);
                    superCommander.ciListenToInforms(inf);
                }

                // Each value is computed only when its row exists; the null test of the field
                // stands in for the platform check.
                if (attribField != null) // if Windows or NetWare
                    attributesStr = GetAttributesString(directory.cAttrib.d.attributes);

                if (eaBufSizeField != null) // if OS/2
                    eaSizeStr = DNumUtils.numFormatUint64ToMegKB(directory.cAttrib.d.eaSize);

                if (aclSizeField != null) // if OS/2
                    aclSizeStr = DNumUtils.numFormatUint64ToMegKB(directory.cAttrib.d.aclSize);

                if (allocatedSizeField != null) // if OS/2
                    allocSizeStr = DNumUtils.numFormatUint64ToMegKB(directory.cAttrib.d.allocSize);

                // The short name also loses its first character, and an empty short name shows
                // "-".
                if (shortNameField != null) { // if NETWARE
                    shortNameStr = directory.cAttrib.d.shortName;
                    if (shortNameStr.length() > 0)
                        shortNameStr = shortNameStr.substring(1);
                    else
                        shortNameStr = "-";
                }

                if (nameSpaceField != null) // if NETWARE
                    nameSpaceStr = GetNameSpaceString(directory.cAttrib.d.nameSpace);

                if (userNameField != null) // if UNIX
                    userNameStr = directory.cAttrib.d.userName;

                // A change date at minus infinity leaves the "-" placeholder; any other date is
                // formatted with the shared date-time formatter.
                if (changeDateField != null) // if UNIX
                    if (! DDateUtils.dateIsMinusInfinite(directory.cAttrib.d.changeDate))
                        changeDateStr = DFcgNLS.dateTimeFormatter.format(directory.cAttrib.d.changeDate);

                if (groupNameField != null) // if UNIX
                    groupNameStr = directory.cAttrib.d.groupName;
            }

        }
        catch (NullPointerException nullObjIgnored) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("DObjInformation::SetDirNode: caught NullPointerException");
            }
        } // catch
    } // SetDirNode

    /**
     * Called if a Domino Server was marked
     */
    public void SetDomServerNode(DFcgBaseNode node) {

        // The cast assumes a DcgDomServerNode, which holds because ciSetData calls this only for
        // node type 57.
        DcgDomServerNode domServerNode = (DcgDomServerNode)node;

        // With no build string or a build version of 0, the three Domino value labels are left
        // unchanged.
        if ( (domServerNode.domNodeAttrib.domBuild == null) ||
            (domServerNode.domNodeAttrib.domBuildVersion == 0) )
            return;

        DFciGuiUtil.ciSetStaticText(domVersionField, domServerNode.domNodeAttrib.domBuild);
        DFciGuiUtil.ciSetStaticText(domBuildField, String.valueOf(domServerNode.domNodeAttrib.domBuildVersion));

        // Logging mode 0 shows circular, 1 archival, 2 linear, and any other value shows no
        // logging.
        switch (domServerNode.domNodeAttrib.domServerLogged) {
            case 0:
                DFciGuiUtil.ciSetStaticText(domTxnLogField,
                                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_TXN_LOGGING_CIRCULAR));
                break;

            case 1:
                DFciGuiUtil.ciSetStaticText(domTxnLogField,
                                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_TXN_LOGGING_ARCHIVAL));
                break;

            case 2:
                DFciGuiUtil.ciSetStaticText(domTxnLogField,
                                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_TXN_LOGGING_LINEAR));
                break;

            default:
                DFciGuiUtil.ciSetStaticText(domTxnLogField,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_TXN_NO_LOGGING));

        }
    }


    /**
     * Called if a Domino Database  was marked
     */
    public void SetDomFileNode(DFcgBaseNode node) {

        // Only logged == 1 shows the localized yes; every other value shows no.
        DcgDomFileNode domFileNode = (DcgDomFileNode)node;

        if (domFileNode.cAttrib.domAttrib.logged == 1)
            DFciGuiUtil.ciSetStaticText(domDbLoggedField, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_YES));
        else
            DFciGuiUtil.ciSetStaticText(domDbLoggedField, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_NO));
    }

    /**
     * Inserts the data of the object information into the containers of this window
     */
    public void SetFields(DcgObjectInformation aObjInfo) {

        // The name and location go into text fields and the rest into labels; these values come
        // from objInfo as adjusted by the helper ciSetData chose.
        DFciGuiUtil.ciSetEditFieldText(nameField, aObjInfo.objName);
        DFciGuiUtil.ciSetStaticText(kindField, aObjInfo.objKind);
        DFciGuiUtil.ciSetStaticText(sizeField, aObjInfo.objSize);
        DFciGuiUtil.ciSetStaticText(storedSizeField, aObjInfo.objStoredSize);
        DFciGuiUtil.ciSetEditFieldText(whereField, aObjInfo.objPath);
        DFciGuiUtil.ciSetStaticText(modifiedField, aObjInfo.objModDate);
        DFciGuiUtil.ciSetStaticText(createdField, aObjInfo.objCreateDate);

        // The NAS file-level check from ciSetData decides whether access date and management class
        // are shown or replaced by "-".
        if (!isNasFileLevel) {
            DFciGuiUtil.ciSetStaticText(accessField, aObjInfo.objAccessDate);
            DFciGuiUtil.ciSetStaticText(mgmtClassField, aObjInfo.objMCName);
        }
        else {      // NAS entities don't have atime and management class
            DFciGuiUtil.ciSetStaticText(accessField,  OBJFIELD_NA);
            DFciGuiUtil.ciSetStaticText(mgmtClassField, OBJFIELD_NA);
        }

        // For NAS images and image directories, SetNasImageNode or SetImageDirNode may have
        // replaced this date.
        DFciGuiUtil.ciSetStaticText(backedUpField, aObjInfo.objBackDate);

        // initialize the state of the include/exclude checkbox
        // init state is true -> file is excluded from backups

        if (initState) {
            DFciGuiUtil.ciSetCheckboxValue(ieStatusCheckBox, true);
            if (currentNode.nodeType == 2)
                DFciGuiUtil.ciDisEnableButton(ieAdvButton, false);
        }
        else
            DFciGuiUtil.ciSetCheckboxValue(ieStatusCheckBox, false);

        DFciGuiUtil.ciSetEditFieldText(ieSourceField, aObjInfo.ieSource);
        DFciGuiUtil.ciSetEditFieldText(iePatternField, aObjInfo.iePattern);

        // force the containers to repaint

        nameField.invalidate();
        kindField.invalidate();
        sizeField.invalidate();
        whereField.invalidate();
        modifiedField.invalidate();
        createdField.invalidate();
        accessField.invalidate();
        backedUpField.invalidate();
        mgmtClassField.invalidate();

        try {

            // When funcType is 33 the whole caption block is skipped, so the captions keep
            // whatever the previous call set.
            if (aObjInfo.funcType != 33) {
                // Filespaces reuse rows: size becomes usage, backup time becomes last incremental
                // or last image backup, and management class shows the Unicode value.
                if (filespaceDisplayed) {

                    DFciGuiUtil.ciSetStaticText(sizeText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_USAGE));

                    if ( ! nasVolDisplayed) {       // "normal" filesystem filespace
                        DFciGuiUtil.ciSetStaticText(backedUpText,
                                                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_LASTINCR_TIME));
                    }
                    else {                         // NAS volume
                        DFciGuiUtil.ciSetStaticText(backedUpText, DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_LastImageBackup));
                    }

                    DFciGuiUtil.ciSetStaticText(mgmtClassText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_UNICODE));
                    DFciGuiUtil.ciSetStaticText(mgmtClassField, aObjInfo.objUnicode);

                    // On Windows and NetWare the attribute row shows the filespace ID for
                    // filespaces.
                    if (attribText != null) {
                        DFciGuiUtil.ciSetStaticText(attribText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_FSID));
                        DFciGuiUtil.ciSetStaticText(attribField, aObjInfo.objFsID);
                        attribText.invalidate();
                        attribField.invalidate();
                    }

                    sizeText.invalidate();
                    backedUpText.invalidate();
                    mgmtClassText.invalidate();
                    mgmtClassField.invalidate();
                }
                else {
                	// Archive descriptions change only the management-class row, keeping the other
                	// captions.
                	if(archDescDisplayed) {
                		// archive description reflects the management 
                		// class container
	                    DFciGuiUtil.ciSetStaticText(mgmtClassText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_UNICODE));
	                    DFciGuiUtil.ciSetStaticText(mgmtClassField, aObjInfo.objUnicode);
	                    mgmtClassText.invalidate();
	                    mgmtClassField.invalidate();
                	}
                    
                	else { // object is not a filespace
                		// focus on management class 
	                    DFciGuiUtil.ciSetStaticText(mgmtClassText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_MGMTCLASS));
	
	                    DFciGuiUtil.ciSetStaticText(sizeText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_SIZE));
	
	                    if (isBackup) {
	                        DFciGuiUtil.ciSetStaticText(backedUpText,
	                                                    DFcgNLS.nlmessage(DSI_OBJINFO_BACKUP_TIME));
	                    } // if
	                    else {
	                        DFciGuiUtil.ciSetStaticText(backedUpText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_ARCHIVE_TIME));
	                    } // else
	
	                    if (attribText != null) {
	                        DFciGuiUtil.ciSetStaticText(attribText, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_ATTRIBUTES));
	                        DFciGuiUtil.ciSetStaticText(attribField, attributesStr);
	                        attribText.invalidate();
	                        attribField.invalidate();
	                    } // if(attribText != null)

	                    sizeText.invalidate();
	                    backedUpText.invalidate();
	                    mgmtClassText.invalidate();
                }
                }
            } // if file != excl nofiles

            // Here follows a list of fields, which are only visible in certain
            // platforms. Example: acl-size is only visible in OS2, but not for Win

            if (eaBufSizeField != null) {
                DFciGuiUtil.ciSetStaticText(eaBufSizeField, eaSizeStr);
                eaBufSizeField.invalidate();
            } // if (EABuffer!=null)

            if (aclSizeField != null) {
                DFciGuiUtil.ciSetStaticText(aclSizeField, aclSizeStr);
                aclSizeField.invalidate();
            } // if (aclSize!=null)

            if (allocatedSizeField != null) {
                DFciGuiUtil.ciSetStaticText(allocatedSizeField, allocSizeStr);
                allocatedSizeField.invalidate();
            } // if (allocatedSize!=null)

            if (shortNameField != null) {
                DFciGuiUtil.ciSetStaticText(shortNameField, shortNameStr);
                shortNameField.invalidate();
            } // if (shortName!=null)

            if (nameSpaceField != null) {
                DFciGuiUtil.ciSetStaticText(nameSpaceField, nameSpaceStr);
                nameSpaceField.invalidate();
            } // if (nameSpace!=null)

            if (userNameField != null) {
                DFciGuiUtil.ciSetStaticText(userNameField, userNameStr);
                userNameField.invalidate();
            } // if (userName!=null)

            if (groupNameField != null) {
                DFciGuiUtil.ciSetStaticText(groupNameField, groupNameStr);
                groupNameField.invalidate();
            } // if (groupName!=null)

            if (changeDateField != null) {
                DFciGuiUtil.ciSetStaticText(changeDateField, changeDateStr);
                changeDateField.invalidate();
            } // if (changeDate!=null)

            // tocField is always created, so this writes "-" unless SetNasImageNode stored a
            // yes/no answer.
            if (tocField != null) {
                DFciGuiUtil.ciSetStaticText(tocField, tocStr);
            } // if (tocField!=null)

        } // try
        catch (NullPointerException nullObjIgnored) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("DObjInformation::SetFields: caught NullPointerException");
            }
        } // catch
    } // SetFields

    /**
    * Called if a FileNode was marked
    */
    public void SetFileNode(DFcgBaseNode node, DcgObjectInformation objInfo) {

        // Same steps as SetDirNode for a DcgFileNode, including dropping the first name character,
        // the lazy attribute request by inform 3650, and the NPE handling.
        DcgFileNode singleFile = (DcgFileNode) node;

        try {

            if (objInfo.objName.length() > 0)
                objInfo.objName = objInfo.objName.substring(1);

            if (singleFile.cAttrib != null) {

                // An empty AttribDep is attached before the request so the reads below have an
                // object to read even if the inform fills nothing.
                if (singleFile.cAttrib.d == null) // if cAttrib does not exist get the data now
                {
                    singleFile.cAttrib.d = new AttribDep();
                    DFcgInforms inf = new DFcgInforms(3650, this);
                    inf.cgSetData(singleFile.cAttrib);
                    superCommander.ciListenToInforms(inf);
                }

                if (attribField != null) // if Windows or NetWare
                    attributesStr = GetAttributesString(singleFile.cAttrib.d.attributes);

                if (eaBufSizeField != null) // if OS/2
                    eaSizeStr = DNumUtils.numFormatUint64ToMegKB(singleFile.cAttrib.d.eaSize);

                if (aclSizeField != null) // if OS/2
                    aclSizeStr = DNumUtils.numFormatUint64ToMegKB(singleFile.cAttrib.d.aclSize);

                if (allocatedSizeField != null) // if OS/2
                    allocSizeStr = DNumUtils.numFormatUint64ToMegKB(singleFile.cAttrib.d.allocSize);

                if (shortNameField != null) { // if NETWARE
                    shortNameStr = singleFile.cAttrib.d.shortName;
                    // For example a stored short name "\FILE.TXT" shows as "FILE.TXT", and an
                    // empty one shows "-".
                    if (shortNameStr.length() > 0)
                        shortNameStr = shortNameStr.substring(1);
                    else
                        shortNameStr = "-";
                }

                if (nameSpaceField != null) // if NETWARE
                    nameSpaceStr = GetNameSpaceString(singleFile.cAttrib.d.nameSpace);

                if (userNameField != null) // if UNIX
                    userNameStr = singleFile.cAttrib.d.userName;

                if (changeDateField != null) // if UNIX
                    if (! DDateUtils.dateIsMinusInfinite(singleFile.cAttrib.d.changeDate))
                        changeDateStr = DFcgNLS.dateTimeFormatter.format(singleFile.cAttrib.d.changeDate);

                if (groupNameField != null) // if UNIX
                    groupNameStr = singleFile.cAttrib.d.groupName;
            } // if
        }
        catch (NullPointerException nullObjIgnored) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("DObjInformation::SetFileNode: caught NullPointerException");
            }
        } // catch
    } // SetFileNode

    /**
    * Called if a Image Dir Node was marked
    */
    public void SetImageDirNode(DFcgBaseNode node, DcgObjectInformation objInfo ) {
        // Fills management class, kind, size and stored size from cAttrib, and the backup date
        // from sAttrib; each part is skipped when its attribute object is null.
        DcgImageDirNode imgDir = (DcgImageDirNode )node ;
        String defaultKind = "Image ";

        if (imgDir.cAttrib != null) {
            // Falls back to the literal "DEFAULT" when no management class or class name is
            // attached.
            if ( imgDir.cAttrib.mc != null && imgDir.cAttrib.mc.mcName != null )
                objInfo.objMCName =imgDir.cAttrib.mc.mcName ;
            else
                objInfo.objMCName = "DEFAULT" ;


            // Kind reads like "Image (NTFS)" for fsType 27, because defaultKind already ends with
            // a space.
            objInfo.objKind =  new StringBuffer(defaultKind).append("(").append(fsTypeToString(imgDir.fsType)).append(")").toString() ;

            // Raw byte count with a " Bytes" suffix, for example 2048 becomes "2048 Bytes".
            Long size = new Long(imgDir.cAttrib.fileSize);
            objInfo.objSize = (new StringBuffer(size.toString())).append(" Bytes").toString();

            // Stored size is replaced only by a positive estimate; otherwise the
            // DcgObjectInformation value stays.
            if (imgDir.sizeEstimate > 0) {

                Long storedSize = new Long(imgDir.sizeEstimate);
                objInfo.objStoredSize = (new StringBuffer(storedSize.toString())).append(" Bytes").toString();
            }
        }
        if (imgDir.sAttrib != null)
        {
            // Uses insDate.toString(), unlike SetNasImageNode, which formats its date with the NLS
            // date-time formatter.
            objInfo.objBackDate = imgDir.sAttrib.insDate.toString();
        }
    }


    /**
     * Maps a numeric file-system type to a short name, for example 44 to "JFS2". Several codes
     * share a name (0 and 47 give RAW, 20 and 28 give FAT, 3 and 36 give JFS), and any unlisted
     * code gives "UNKNOWN".
     */
    public static String fsTypeToString(int fsType){
        String FSName = new String("UNKNOWN") ;
                switch (fsType) {
                    case 0:
                            FSName = "RAW";
                            break;

                    case 1:
                            FSName = "DSRAIX";
                            break;

                    case 2:
                            FSName = "NFS";
                            break;

                    case 3:
                    case 36:
                            FSName = "JFS";
                            break;

                    case 4:
                            FSName = "AFS";
                            break;

                    case 5:
                            FSName = "CDROM";
                            break;

                    case 7:
                            FSName = "DFS";
                            break;

                    case 20:
                            FSName = "FAT";
                            break;

                    case 33:
                            FSName = "HFS";
                            break;

                    case 21:
                            FSName = "HPFS";
                            break;

                    case 27:
                            FSName = "NTFS";
                            break;

                    case 43:
                            FSName = "UDFS";
                            break;

                    case 34:
                            FSName = "EXT2";
                            break;

                    case 37:
                            FSName = "EXT3";
                            break;

                    case 35:
                            FSName = "REISER";
                            break;

                    case 52:
                            FSName = "SANFS";
                            break;
                    case 44:
                            FSName = "JFS2";
                            break;

                    case 32:
                            FSName = "VXFS";
                            break;
                    case 31:
                            FSName = "UFS";
                            break;
                    case 28:
                            FSName = "FAT";
                            break;

                    case 47:
                            FSName = "RAW";
                            break;

                    default:
                            break;


                }

                return FSName;

    }

    /**
    * Called if a local Device were selected inside the Tree
    */
    public void SetLocalNode() {}


    /**
    * Called if a SystemObject were selected inside the Tree
    */
    public void SetSystemObjNode(DcgObjectInformation objInfo) {
        // Strips the first character only when it equals dirDelimiter; with '\' the name "\obj"
        // becomes "obj", and an empty name is left alone.
        if ((objInfo.objName.length() > 0) && (objInfo.objName.charAt(0) == dirDelimiter))
            objInfo.objName = objInfo.objName.substring(1);
    }


    /*
    * Sets the Machine Node label
    */
    public void SetMachineNode(DcgObjectInformation objInfo) {
        // Only the OS/2 platform replaces the kind, using the localized node text.
        if (platformName.equals("OS/2"))
            objInfo.objKind = DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_OBJINFO_KIND_NODE);
    }


    /*
    * Sets fields in the Object Information window for the Nas Image Node
    */
    public void SetNasImageNode(DFcgBaseNode node, DcgObjectInformation objInfo) {

        // The cast assumes a DcgNASImageNode, which holds because ciSetData calls this only for
        // node type 40.
        DcgNASImageNode imageNode = (DcgNASImageNode) node;
        String kind;

        // set the "table of content" container depending on
        // whether it belongs to this node
        tocText.setForeground(nameText.getForeground());
        tocField.setForeground(nameText.getForeground());

        // With sAttrib present, the backup date is formatted, objType 13 is labeled a full image
        // and anything else a differential image, and the TOC answer is yes or no. Without it the
        // kind is the literal "NAS Image" and tocStr stays "-".
        if (imageNode.sAttrib != null) {
            objInfo.objBackDate = DFcgNLS.dateTimeFormatter.format(imageNode.sAttrib.insDate);
            if (imageNode.sAttrib.objType == 13) {
                kind = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NAS_FULL_IMAGE);
            }
            else
            {
                kind = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NAS_DIFF_IMAGE);
            }
            if (imageNode.sAttrib.hasToc) {
                tocStr = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_FSRENAME_YES);
            }
            else {
                tocStr = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_FSRENAME_NO);
            }
        }
        else {
            kind = "NAS Image";
        }

        // Without cAttrib the method returns here. The date and TOC values set above are kept, but
        // kind, size and management class keep the values from DcgObjectInformation.
        if (imageNode.cAttrib == null) return;
            if ( imageNode.cAttrib.mc != null && imageNode.cAttrib.mc.mcName != null )
                objInfo.objMCName =imageNode.cAttrib.mc.mcName ;
            else
                objInfo.objMCName = "DEFAULT" ;


        // The kind suffix is the file-system type taken from the node's fsIdent; the cast assumes
        // that identifier is a corrEntry_t.
        corrEntry_t nasFSPath = (corrEntry_t)imageNode.fsIdent;

        objInfo.objKind =  new StringBuffer(kind).append("(").append(nasFSPath.fsType).append(")").toString() ;

        // Same byte formatting as image directories, for example 4096 becomes "4096 Bytes".
        Long size = new Long(imageNode.cAttrib.fileSize);
        objInfo.objSize = (new StringBuffer(size.toString())).append(" Bytes").toString();

        // stored size not set
    }

    /**
    * Called if a Network Node were selected inside the Tree
    */
    public void SetNetworkNode() {}

    /**
    * Called if a filesystem were selected inside the Tree
    */
    public void SetVolNode() {
        // Only sets the flag; SetFields reads it to relabel the size, backup and management-class
        // rows.
        filespaceDisplayed = true;
    }  // SetVolNode

    /**
    * Window closed, close info window
    *
    * @param e the WindowsEvent
    */
    public void windowClosing(WindowEvent e) {

        // Window closing sends inform 3300 like Cancel and OK, but built without this dialog as an
        // argument.
        DFcgInforms inf = new DFcgInforms(3300);
        superCommander.ciListenToInforms(inf);

    }



} // DObjInformation
