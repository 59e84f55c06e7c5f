/*
 * Runs a modal dialog that edits one node access rule: authorization type, node, user, a filespace
 * and directory picked from a tree, a file name and a subdirectories flag. The static
 * ciDoAccessRuleDialog builds the dialog and fills the shared tree view fsListbox from one of the
 * two server file system trees. It then prefills the fields by action code and blocks in show()
 * until OK or Cancel closes the window. The components sit in static fields, so the static method
 * can still read them after dispose, and each new dialog replaces them. OK first runs doCheck,
 * which reports errors and keeps the dialog open on any nonzero code, while the combo box swaps
 * which tree the view shows.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgNodeAccessController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgServerRvFileSystemTree;
import COM.ibm.storage.adsm.cadmin.comgui.imNodeAccessQryRet;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.cgGetFilespacePathRet;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class DNodeAccessRuleDialog extends DDialog

    implements ActionListener,
    GlobalConst,
    RCConst,
    SessConst,
    dstypes,
    DFcgNLSMsgs {

    /**
     * Values of buttonID; ciDoAccessRuleDialog treats only OK_ID as acceptance.
     */
    public final static int OK_ID = 0;
    public final static int CANCEL_ID = 1;

    /**
     * Static, so it is shared by every instance; the constructor replaces it, and
     * ciDoAccessRuleDialog reads its highlighted item after the dialog has closed.
     */
    private static DHierArrayView fsListbox = null;
    private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");

    /**
     * Starts as CANCEL_ID, so closing the window by any path other than a successful OK leaves
     * msgIn.retcode at -1.
     */
    public int buttonID = CANCEL_ID;

    private JPanel mainPanel = null;

    private JLabel nodeLabel = null;
    private JLabel userLabel = null;
    private JLabel fileSpaceLabel = null;
    private JScrollPane scrollPane = null;
    private JLabel fileNameLabel = null;
    private JLabel authLabel = null;

    /**
     * These statics hold the trees and the input components for the latest dialog; they outlive
     * dispose(), which is how the static entry point collects the user's input.
     */
    private static DcgServerFileSystemTree restTree = null;
    private static DcgServerRvFileSystemTree archTree = null;
    private static JTextField nodeField = null;
    private static JTextField userField = null;
    private static JComboBox authComboBox =null;
	private static JTextField  fileNameField =null;
	private static JCheckBox withSubDirs =null;
    /**
     * Must be set before ciCreateRestTree and ciCreateArchTree run, because both pass it to
     * cgSetController.
     */
    private static DcgNodeAccessController myController = null;


    private JPanel buttonsPanel = null;
    private JButton okButton = null;
    private JButton cancelButton = null;
    private JButton helpButton = null;

    private Container contentPane = getContentPane();
    /**
     * A fresh, empty result object; nothing shown here fills it, and the rule the user entered
     * goes back through the msgIn fields instead.
     */
    private DNodeAccessRuleRet ruleObj = new DNodeAccessRuleRet();

    public DNodeAccessRuleDialog(boolean initList, DcgServerFileSystemTree restSource,
                                 DcgServerRvFileSystemTree archSource,
                                 JFrame theParent, DcgNodeAccessController controller,
                                 IM cmdIM, Session cmdMTE, Character theDelimiter,
                                 short action) {
        super(theParent, "", true /*modal*/);

        setName("DNodeAccessRule");
        setModal(true);

        contentPane.setLayout(new BorderLayout());

        // Assigned before the trees are built so that each tree receives this controller rather
        // than one left over from an earlier dialog.
        myController = controller;
        // Action 3805 gets the change title and every other action code gets the add title;
        // ciDoAccessRuleDialog uses the same code to choose how it prefills the fields.
        if (action == 3805) {
            DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_AUTHORISATION_CHANGE_TITLE));
        } else {
            DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_AUTHORISATION_ADD_TITLE));
        }

        restTree = restSource;

        archTree = archSource;

        // Both trees are prepared up front so that the combo box can switch between them later
        // without further setup.
        ciCreateRestTree(cmdIM, cmdMTE, initList);
        ciCreateArchTree(cmdIM, cmdMTE, initList);

        // create lhs listbox
        fsListbox = new DHierArrayView(dummyRoot, false);
        // The view needs the agent's directory delimiter, which ciDoAccessRuleDialog passes in
        // from agentInfo.
        fsListbox.dirDelimiter = theDelimiter;

        ((DefaultTreeModel)fsListbox.getModel()).setAsksAllowsChildren(true);
        // Single selection keeps ciGetHighlightedItem unambiguous when doCheck and the OK path
        // turn the selection into a filespace path.
        fsListbox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // The view listens to its own selection and expansion events.
        fsListbox.addTreeSelectionListener(fsListbox);

        fsListbox.addTreeExpansionListener(fsListbox);
        fsListbox.putClientProperty("JTree.lineStyle", "Angled");

        fsListbox.setName("dirtree");

        // Arrow keys move the selection through the tree
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

        // Add the panels to this dialog:
        contentPane.add(getMainPanel(), BorderLayout.CENTER);
        // getMainPanel wraps fsListbox in a scroll pane, so fsListbox has to exist before this
        // point.
        contentPane.add(getButtonsPanel(), BorderLayout.SOUTH);

        // Add window listener
        addWindowListener(this);
        setResizable(false);

        return;

    }

    /**
     * Static entry point that builds, prefills and shows the dialog, then writes the outcome into
     * msgIn. On OK it sets retcode to 0 and fills type, node, user, fileSpace, dirName, fileName,
     * subdirs and delimiter; on cancel or close it only sets retcode to -1. Action 3803 starts the
     * user and file name as "*", and action 3805 copies the existing rule from msgIn into the
     * fields.
     */
    public static DNodeAccessRuleRet ciDoAccessRuleDialog(boolean initList, DcgServerFileSystemTree restSource,
                                                          DcgServerRvFileSystemTree archSource,
                                                          JFrame theParent, short action,
                                                          DcgNodeAccessController controller, IM cmdIM,
                                                          Session cmdMTE, imNodeAccessQryRet msgIn) {


        // The same delimiter goes to the tree view and into msgIn.delimiter, so the stored rule
        // matches the paths the view shows.
        Character newdelimiterChar = new Character(
            DcgSharedBaseController.agentInfo.agentDirDelimiter);
        DNodeAccessRuleDialog tmpDialog = new DNodeAccessRuleDialog(initList,
            restSource, archSource, theParent, controller,
            cmdIM, cmdMTE, newdelimiterChar, action);
        // The combo box already holds its first item here, so this picks which tree fills the view
        // before any prefill runs.
        if (authComboBox.getSelectedItem() == DFcgNLS.nlmessage(DSI_AUTHORISATION_BACKUP)) {
            tmpDialog.ciInitializeRestListboxes(restTree, initList);
        } else {
            tmpDialog.ciInitializeRetListboxes(archTree, initList);
        }
        switch (action) {
        case 3803:
            // The user row exists only off WinNT; there the user is fixed to "*", and it becomes
            // read-only when the controller is not in application mode.
            if (!DcgNodeAccessController.agentInfo.agentPlatformName.equals("WinNT")) { //WinNT has to be '*'
                userField.setText("*");
                if (!myController.isApplication) {
                    userField.setEditable(false);
                }
            }
            fileNameField.setText("*");
            break;
        case 3805:
            nodeField.setText(msgIn.node);
            // setSelectedItem goes through the combo box's action listener, so actionPerformed
            // reinstalls the matching tree in the view for an archive rule.
            if (msgIn.type.equals(DFcgNLS.nlmessage(DSI_AUTHORISATION_ARCHIVE))) {
                authComboBox.setSelectedItem(DFcgNLS.nlmessage(DSI_AUTHORISATION_ARCHIVE));
            } else {
                authComboBox.setSelectedItem(DFcgNLS.nlmessage(DSI_AUTHORISATION_BACKUP));
            }
            if (!DcgNodeAccessController.agentInfo.agentPlatformName.equals("WinNT")) { //WinNT has to be '*'
                userField.setText(msgIn.user);
                if (!myController.isApplication) {
                    userField.setEditable(false);
                }
            }
            fileNameField.setText(msgIn.fileName);
            if (msgIn.subdirs) {
                withSubDirs.setSelected(true);
            }
            break;
        }
        myController = controller;
        // Texts are set after prefilling and before pack(), so pack sizes the dialog around the
        // final localized labels.
        tmpDialog.ciMakeWindowNLS();
		tmpDialog.pack();
        // Modal: this call returns only after actionPerformed has disposed the dialog, so buttonID
        // holds the final choice.
        tmpDialog.show();

        // This mirrors the message that doCheck built, but it writes into the caller's msgIn and
        // keeps the localized type string from the combo box.
        if (tmpDialog.buttonID == DNodeAccessRuleDialog.OK_ID) {
            cgGetFilespacePathRet pathRet = null;
            DFcgTreeLink tempSel = fsListbox.ciGetHighlightedItem();
            msgIn.type = (String)authComboBox.getSelectedItem();
            msgIn.node = nodeField.getText();
            // userField is never created on WinNT, so the user defaults to "*" there.
            if (!DcgNodeAccessController.agentInfo.agentPlatformName.equals("WinNT")) { //WinNT has to be '*'
                msgIn.user = userField.getText();
            } else {
                msgIn.user = "*";
            }
            msgIn.retcode = 0;
            // The type text decides which tree turns the selected view item into a filespace and
            // path.
            if (msgIn.type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_AUTHORISATION_BACKUP))) {
                pathRet = restTree.cgGetFilespacePath(tempSel, true, null);
            } else if (msgIn.type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_AUTHORISATION_ARCHIVE))) {
                pathRet = archTree.cgGetFilespacePath(tempSel, true, null);
            }
            msgIn.fileSpace = pathRet.fileSpace;
            msgIn.dirName = pathRet.pathName;
            msgIn.fileName = fileNameField.getText();
            if (msgIn.dirName.equals("")) {
                // an empty directory becomes the wildcard
                msgIn.dirName = "*";
            }
            // subdirs is written in both branches, so a value left over from a prefilled rule is
            // always overwritten.
            if (withSubDirs.isSelected()) {
                msgIn.subdirs = true;
            } else {
                msgIn.subdirs = false;
            }
            msgIn.delimiter = newdelimiterChar.toString();
        } else {
            // Cancel or window close: only retcode is changed, and the caller's other fields stay
            // as they were.
            msgIn.retcode = -1;
        }

        DcgServerFileSystemTree restDataSource = restTree;
        DcgServerRvFileSystemTree archDataSource = archTree;
		
		
		return tmpDialog.ruleObj;

    }

    /**
     * Buttons are created with no text; ciMakeWindowNLS fills it in later. All three report to
     * actionPerformed.
     */
    public JPanel getButtonsPanel() {
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        okButton.setFont(DDialog.defaultDialogFont);
        cancelButton.setFont(DDialog.defaultDialogFont);
        helpButton.setFont(DDialog.defaultDialogFont);

        buttonsPanel = new JPanel();
        buttonsPanel.setName("buttonsPanel");
        buttonsPanel.setLayout(new FlowLayout());
        buttonsPanel.add(okButton);
        buttonsPanel.add(cancelButton);
        buttonsPanel.add(helpButton);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        return buttonsPanel;

    }

    /**
     * Lays out a two-column grid, labels in column 0 and inputs in column 1, growing yPos row by
     * row. Rows: type 0, node 1, user 2 (off WinNT only), tree view, file name, checkbox. On WinNT
     * every row after node moves up by one.
     */
    public JPanel getMainPanel() {

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        int yPos = 0;

        mainPanel = new JPanel();
        mainPanel.setName("mainPanel");
        mainPanel.setLayout(gridbag);
		mainPanel.setFont(DDialog.defaultDialogFont);

        // Put the components in the grid

        c.fill = GridBagConstraints.HORIZONTAL;
		// One constraints object is reused for every cell, so any field changed for one component
		// stays in force until it is set again.
		c.anchor = GridBagConstraints.NORTH;
        c.insets = new Insets(5, 5, 5, 5);

        // Authorization type line
        authLabel = new JLabel("*Authorization Type:");
		authLabel.setFont(DDialog.defaultDialogFont);
        c.gridx = 0;
        c.gridy = yPos;
        gridbag.setConstraints(authLabel, c);
        mainPanel.add(authLabel);

        // Items are added in the order backup, archive; doCheck relies on index 0 being backup.
        authComboBox = new JComboBox();
		authComboBox.setFont(DDialog.defaultDialogFont);
        authComboBox.addItem(DFcgNLS.nlmessage(DSI_AUTHORISATION_BACKUP));
        authComboBox.addItem(DFcgNLS.nlmessage(DSI_AUTHORISATION_ARCHIVE));
        c.gridx = 1;
        c.gridy = 0;
        gridbag.setConstraints(authComboBox, c);
        mainPanel.add(authComboBox);
        yPos++;
        // The listener is attached after the items are added, so filling the box does not reach
        // actionPerformed before the tree view has data.
        authComboBox.addActionListener(this);

        // Node Line
        nodeLabel = new JLabel("*Node:");
		nodeLabel.setFont(DDialog.defaultDialogFont);
        c.gridx = 0;
        c.gridy = yPos;
        gridbag.setConstraints(nodeLabel, c);
        mainPanel.add(nodeLabel);

        nodeField = new JTextField(20);
		nodeField.setFont(DDialog.defaultDialogFont);
        c.gridx = 1;
        c.gridy = yPos;
        gridbag.setConstraints(nodeField, c);
        mainPanel.add(nodeField);
        yPos++;

        // User Line
        if (!DcgNodeAccessController.agentInfo.agentPlatformName.equals("WinNT")) { //WinNT -- user not allowed
            // userLabel and userField stay null on WinNT, so every use of userField sits behind
            // the same platform check.
            userLabel = new JLabel("*User:");
			userLabel.setFont(DDialog.defaultDialogFont);
            c.gridx = 0;
            c.gridy = yPos;
            gridbag.setConstraints(userLabel, c);
            mainPanel.add(userLabel);

            userField = new JTextField(20);
			userField.setFont(DDialog.defaultDialogFont);
            c.gridx = 1;
            c.gridy = yPos;
            gridbag.setConstraints(userField, c);
            mainPanel.add(userField);
            yPos++;
        } // end of User line


		// FileSpace and Directory line
        fileSpaceLabel = new JLabel("*FileSpace and Directory:");
		fileSpaceLabel.setFont(DDialog.defaultDialogFont);
        c.gridx = 0;
        c.gridy = yPos;
        gridbag.setConstraints(fileSpaceLabel, c);
        mainPanel.add(fileSpaceLabel);
        // Scrolled filespace tree
		fsListbox.setFont(DDialog.defaultDialogFont);
        // The preferred width of 50 is a minimum; the horizontal fill and the span over the
        // remaining columns widen the view to the grid.
        scrollPane = new JScrollPane(fsListbox);
        scrollPane.setPreferredSize(new Dimension(50, 220));
		c.anchor = GridBagConstraints.NORTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = yPos;
        gridbag.setConstraints(scrollPane, c);
        mainPanel.add(scrollPane);

		yPos++;

        // File Name line
        fileNameLabel = new JLabel("*File Name:");
		fileNameLabel.setFont(DDialog.defaultDialogFont);
        c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTH;
        // gridwidth has to go back to 1 here, or the file name row would inherit the REMAINDER
        // span set for the tree view.
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = yPos;
        gridbag.setConstraints(fileNameLabel, c);
        mainPanel.add(fileNameLabel);

        fileNameField = new JTextField(20);
        c.gridx = 1;
        c.gridy = yPos;
        gridbag.setConstraints(fileNameField, c);
        mainPanel.add(fileNameField);
        yPos++;
		//Now add the "with subdirectories" checkbox
		withSubDirs = new JCheckBox();
		withSubDirs.setFont(DDialog.defaultDialogFont);
		c.gridx = 0;
		c.gridy = yPos;
		// The checkbox spans both columns from column 0, with only a left inset, under the file
		// name row.
		c.gridwidth=2;
		c.insets = new Insets(0,5,0,0);
		gridbag.setConstraints(withSubDirs, c);
		mainPanel.add(withSubDirs);
		yPos++;

        return mainPanel;

    }

    /**
     * Handles the three buttons and the type combo box. OK closes the dialog only when doCheck
     * returns 0; Cancel always closes with CANCEL_ID; Help shows the help topic and leaves the
     * dialog open.
     */
    public void actionPerformed(ActionEvent e) {


        JButton source;
		DFcgTreeLink tempCgFile = null;
        if (e.getSource() instanceof JButton) {
            source = (JButton) e.getSource();
            if (source == okButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("OK button pressed");
                }
                // On a nonzero code doCheck has already reported the problem, so the dialog simply
                // stays open for correction.
                short rc = doCheck();
                if (rc == 0) {
					buttonID = OK_ID ;
            		dispose() ;
				}

            } else if (source == cancelButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Cancel button pressed");
                }
                buttonID = CANCEL_ID;
                dispose();

            } else if (source == helpButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Help button pressed");
                }
                DFcgHelp.displayHelp("HIDC_NODE_ACCESS_RULE_HELPPB", this);

            }

            tempCgFile = null;

            source = null;
        } // end if it's a button

        // A type change installs the matching tree, clears and refills the view, and then points
        // the first row's root node at that tree's root link before expanding it.
        if (e.getSource() instanceof JComboBox) {
            JComboBox source2 = (JComboBox) e.getSource();
            DFcgTreeLink tempCgFile2 = null;
            // check which item is selected and install the matching tree in fsListbox
            if(source2.getSelectedItem() == DFcgNLS.nlmessage(DSI_AUTHORISATION_BACKUP)) {
                System.out.println("Backup Selected");
                // The item is compared with each message text as an object reference, and a match
                // on neither leaves the current tree installed.
                fsListbox.ciInstallDataStorage(restTree);
                tempCgFile2 = restTree.cgGetRoot();
            } else if (source2.getSelectedItem() == DFcgNLS.nlmessage(DSI_AUTHORISATION_ARCHIVE)) {
                System.out.println("Archive Selected");
                fsListbox.ciInstallDataStorage(archTree);
                tempCgFile2 = archTree.cgGetRoot();
            }

            fsListbox.ciDeleteAllItems();

            fsListbox.ciFillListFromTree();
            // The node at row 0 is taken as the view's root, and its user object is replaced so
            // that expansion works from the installed tree's root link.
            DefaultMutableTreeNode root = (DefaultMutableTreeNode)fsListbox.getPathForRow(0).getPathComponent(0);

            root.setUserObject(tempCgFile2);
            fsListbox.ciExpandNode(root);
            requestFocus();
            fsListbox.setFocus();
            source2 = null;

        } // end if it's a combo box

        e = null;

        return;

    }

    /**
     * Replaces the placeholder texts from getButtonsPanel and getMainPanel with localized
     * messages, so it must run after both panels exist.
     */
    public void ciMakeWindowNLS() {

        DFciGuiUtil.ciSetButtonText(okButton, DFcgNLS.nlmessage(DSI_AUTHORISATION_OK));
        DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS.nlmessage(DSI_AUTHORISATION_CANCEL));
        DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_HELP_BUTTON ));

        DFciGuiUtil.ciSetStaticText(nodeLabel, DFcgNLS.nlmessage(DSI_AUTHORISATION_NODE));
        DFciGuiUtil.ciSetStaticText(userLabel, DFcgNLS.nlmessage(DSI_AUTHORISATION_USER));
        DFciGuiUtil.ciSetStaticText(authLabel, DFcgNLS.nlmessage(DSI_AUTHORISATION_TYPE));
        DFciGuiUtil.ciSetStaticText(fileSpaceLabel, DFcgNLS.nlmessage(DSI_AUTHORISATION_FILESPACE_AND_DIRECTORY));
        DFciGuiUtil.ciSetStaticText(fileNameLabel,
                                DFcgNLS.nlmessage(DSI_AUTHORISATION_FILENAME));
		DFciGuiUtil.ciSetCheckboxText(withSubDirs,
								DFcgNLS.nlmessage(DSI_AUTHORISATION_SUBDIRS));
        return;

    }

    /**
     * Prepares the archive-side tree: it sets bit 1 in the style flags and attaches the
     * controller. It then inserts a machine node named by session string 38 with a null anchor,
     * loads the root and marks it expanded. The IM and initList arguments are not used.
     */
    public void ciCreateArchTree(IM cmdIM,
                                 Session cmdMTE, boolean initList) {
        DcgMachineNode tempMachine;

        // The OR keeps the existing flags and only adds bit 1; for example, flags 4 become 5.
        short styleflags = archTree.cgGetStyleFlags();

        // keep the current style flags and add bit 1
        archTree.cgSetStyleFlags((short) (styleflags | 1));
        archTree.cgSetController(myController);

        tempMachine = archTree.cgCreateMachineNode(
            cmdMTE.sessGetString((short) 38),
            0);

        archTree.cgInsSibling(null, tempMachine);

        archTree.cgLoadNode(archTree.cgGetRoot(), false, false);
        archTree.cgSetExpand(archTree.cgGetRoot(), true);

        return;

    }

    /**
     * Same setup as ciCreateArchTree, applied to the rest tree.
     */
    public void ciCreateRestTree(IM cmdIM,
                                 Session cmdMTE, boolean initList) {
        DcgMachineNode tempMachine;

        short styleflags = restTree.cgGetStyleFlags();

        // keep the current style flags and add bit 1
        restTree.cgSetStyleFlags((short) (styleflags | 1));
        restTree.cgSetController(myController);

        tempMachine = restTree.cgCreateMachineNode(
            cmdMTE.sessGetString((short) 38),
            0);

        restTree.cgInsSibling(null, tempMachine);
        restTree.cgLoadNode(restTree.cgGetRoot(), false, false);
        restTree.cgSetExpand(restTree.cgGetRoot(), true);

        return;

    }

    /**
     * Installs the given tree as restTree and fills the view from it. initList decides whether the
     * view is first initialized with this dialog. It then points the first row's root node at the
     * tree's root link and expands it.
     */
    public void ciInitializeRestListboxes(DcgServerFileSystemTree ourTree,
                                      boolean initList) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("In DNodeAccessRuleDialog.ciInitializeListboxes(): Entry");
        }

        restTree = ourTree;


        if (initList) {
            fsListbox.ciInitialize(this);
        }
        fsListbox.ciInstallDataStorage(restTree);
        fsListbox.ciFillListFromTree();
        requestFocus();
        fsListbox.setFocus();
        invalidate();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DNodeAccessRuleDialog.ciInitializeListboxes: About to fill tree");
        }
        DFcgTreeLink tempCgFile = restTree.cgGetRoot();
        // Requires the filled view to have at least one row, since the root node is taken from the
        // path at row 0.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)fsListbox.getPathForRow(0).getPathComponent(0);
        root.setUserObject(tempCgFile);
        DefaultMutableTreeNode child3 = null;
        // A placeholder child named Temp is added under the root so that the root has a child when
        // ciExpandNode runs.
        child3 = new DefaultMutableTreeNode("Temp");
        root.add(child3);
        // expand the node
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Expanding children of root");
        }
        fsListbox.ciExpandNode(root);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DNodeAccessRuleDialog.ciInitializeListboxes: Exit");
        }
        return;

    }

    /**
     * Mirror of ciInitializeRestListboxes for the archive tree: it replaces archTree and installs
     * it in the view.
     */
    public void ciInitializeRetListboxes(DcgServerRvFileSystemTree ourTree,
                                      boolean initList) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("In DNodeAccessRuleDialog.ciInitializeListboxes(): Entry");
        }

        archTree = ourTree;


        if (initList) {
            fsListbox.ciInitialize(this);
        }
        fsListbox.ciInstallDataStorage(archTree);
        fsListbox.ciFillListFromTree();
        requestFocus();
        fsListbox.setFocus();
        invalidate();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DNodeAccessRuleDialog.ciInitializeListboxes: About to fill tree");
        }
        DFcgTreeLink tempCgFile = archTree.cgGetRoot();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)fsListbox.getPathForRow(0).getPathComponent(0);
        root.setUserObject(tempCgFile);
        DefaultMutableTreeNode child3 = null;
        child3 = new DefaultMutableTreeNode("Temp");
        root.add(child3);
        // expand the node
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Expanding children of root");
        }
        fsListbox.ciExpandNode(root);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DNodeAccessRuleDialog.ciInitializeListboxes: Exit");
        }
        return;

    }

	/**
	 * Looks up the rest tree node for the rule's directory name, searching from the tree root.
	 */
	public void ciSetPathOnRestTree(imNodeAccessQryRet ret) {
		DFcgTreeLink curNode ;

		curNode = restTree.cgGetNodeFromDir(ret.dirName, restTree.cgGetRoot()) ;
		return;
				
	}

  /**
   * Only adds trace output around DDialog's close handling; buttonID is left untouched, so the
   * caller sees a cancel.
   */
  public void windowClosing(WindowEvent w) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("at start of DNodeAccessListDialog.windowClosing()") ;

    super.windowClosing(w) ;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("at end of DNodeAccessListDialog.windowClosing()") ;

    return;
  }

      /**
       * Validates the form and returns 0 when the entry may be accepted. It returns -1 with an
       * alert for an empty node or no tree selection. It returns 3 after the controller's error
       * callback when the selection yields no filespace. Otherwise it returns cgCheckEntry's
       * result for the rule as entered.
       */
      public short doCheck() {
        short rc = 0;
        int checkReturn = 0;
        imNodeAccessQryRet msg = new imNodeAccessQryRet(); 
        Character newdelimiterChar = new Character(
        DcgSharedBaseController.agentInfo.agentDirDelimiter);

        // Only an empty node name is rejected; blank text of any other kind passes this check.
        if (nodeField.getText().length() <= 0) {
            DMessageAlertBox msgalrtTmp = new DMessageAlertBox(new JFrame());
            rc = -1;
            msgalrtTmp.msgAlertBoxString(DFcgNLS.nlmessage(DSI_AUTHERR_NO_NODE), 
                                        1, 
                                        DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            msgalrtTmp = null;
            return(rc);
        }

        // check whether a filespace or directory is selected
        if (fsListbox.isSelectionEmpty()) {

            DMessageAlertBox msgalrtTmp = new DMessageAlertBox(new JFrame());
            rc = -1;
            msgalrtTmp.msgAlertBoxString(DFcgNLS.nlmessage(DSI_RC_ChooseFS), 
                                        1, 
                                        DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            msgalrtTmp = null;
            return(rc);
        }
        if (rc == 0) {
          DFcgTreeLink tempCgFile = null;
          DFcgTreeLink tempSel = fsListbox.ciGetHighlightedItem();
          // The message is built from the current fields in the same way ciDoAccessRuleDialog
          // later fills msgIn.
          msg.type = (String)authComboBox.getSelectedItem();
          msg.node = nodeField.getText();
          if (!DcgNodeAccessController.agentInfo.agentPlatformName.equals("WinNT")) { //WinNT has to be '*'
							msg.user = userField.getText();
		  } else {
							msg.user = "*";
		  }
          msg.retcode = 0; 
          cgGetFilespacePathRet pathRet;
          if (msg.type.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_AUTHORISATION_BACKUP))) {
              pathRet = restTree.cgGetFilespacePath(tempSel, true, null);
          } else {
              pathRet = archTree.cgGetFilespacePath(tempSel, true, null);
          }
          // The type is replaced by a fixed "Backup" or "Archive" chosen by combo index, so the
          // controller gets one spelling whatever the localized text is.
          if (authComboBox.getSelectedIndex() == 0) {
              msg.type = "Backup";
          } else {
              msg.type = "Archive";
          }
          msg.fileSpace = pathRet.fileSpace;
          msg.dirName = pathRet.pathName;
          msg.fileName = fileNameField.getText();
          if (msg.dirName.equals("")) {
              // an empty directory becomes the wildcard
              msg.dirName = "*";
          }
          if (msg.fileSpace.equals("")) {
            // no filespace: report it and skip the check
            checkReturn = 3;
            // An empty filespace, for example when the selected item yields no filespace, is
            // reported through the controller, and rc 3 keeps the dialog open.
            myController.cgNodeAccessErrorCallBack(msg.type, (short) checkReturn); 
            rc = (short) checkReturn;
          } else {
            //check the msg.
            msg.function = 4;
            msg.delimiter = newdelimiterChar.toString();
            imNodeAccessQryRet tempMsg = new imNodeAccessQryRet();
                    msg.copy(tempMsg, msg);
            // The first check runs on a copy made by msg.copy, and its result alone becomes the
            // return code.
            checkReturn =myController.cgCheckEntry(tempMsg);
            if (checkReturn == 0 && withSubDirs.isSelected()) {
                if (!msg.dirName.equals("*")) {
                    msg.dirName = msg.dirName.concat(newdelimiterChar + "*");
                } else {
                    msg.dirName =  (newdelimiterChar + "*");
                }
                // The return value of this second check is not used; rc comes only from the first
                // check.
                myController.cgCheckEntry(msg);
            }
            rc = (short) checkReturn;
          }
        }
        return(rc);

    }

}
