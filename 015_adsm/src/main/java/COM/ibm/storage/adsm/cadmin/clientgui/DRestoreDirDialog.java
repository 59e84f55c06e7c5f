package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.cgGetFilespacePathRet;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Select Restored Directory dialog.
 * Gives the user a hierarchial listing of the file system tree
 * so they can select a directory.
 * If the user pushes "OK", the path of the highlighted item is
 * available through getDirectory().
 */
public class DRestoreDirDialog extends DDialog
  implements DFcgNLSMsgs, ActionListener, GlobalConst, RCConst, dstypes {

  // Listbox for directories
  private DHierArrayView dirListbox;
  // Panel to contain buttons
  private JPanel buttonsPanel = null;
  // This is the scrollpane for the listbox
  private JScrollPane dirScrollPane;
  private JLabel headingText = null;
  private JButton okButton, cancelButton;
  // These IDs indicate which pushbutton the user
  // pressed to exit the dialog
  private static final int OK_ID = 1;
  /**
   * Matches the default value of buttonID, so closing the window without pressing a button reads
   * as a cancel.
   */
  private static final int CANCEL_ID = 0;
  // This holds the current button ID
  private int buttonID;
  // The controller for the tree
  public DcgBaseController myBaseController;
  // The file system tree shown in the listbox
  public DcgClientFileSystemTree filesystemTree;
  // Type of client function
  private short funcType;
  // String containing the selected directory
  private String directory;
  // Machine used during the browse operation
  private DcgMachineNode machineNode;
  /**
   * Placeholder model root; ciInitializeListboxes replaces its user object with the file system
   * tree's root link.
   */
  private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");

  public DRestoreDirDialog(JFrame frame,
                           short type,
                           Character delimiter) {
    // Modal, so show() in ciDoRestoreDirDialog blocks until a button handler calls dispose().
    super(frame, "", true);
    setName("RestoreDirDialog");
    setModal(true);
    directory = new String();
    funcType = type;
    Container c1 = getContentPane();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    c1.setLayout(gbl);
    headingText = new JLabel();
    headingText.setFont(defaultDialogFont);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(3, 2, 0, 2);
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbl.setConstraints(headingText, gbc);
    c1.add(headingText);
    dirListbox = new DHierArrayView(dummyRoot, false);
    // Add the listeners
    dirListbox.ciInitialize(this);
    // Add the directory separator
    dirListbox.dirDelimiter = delimiter;
    // Allow it to ask for children
    ((DefaultTreeModel)dirListbox.getModel()).setAsksAllowsChildren(true);
    // Only single selection
    dirListbox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    dirListbox.addTreeSelectionListener(dirListbox);
    dirListbox.addTreeExpansionListener(dirListbox);
    dirListbox.putClientProperty("JTree.lineStyle", "Angled");
    dirListbox.setName("dirtree");
    // Binds arrow keys to the tree's selection actions, so arrows move the highlight instead of
    // expanding or collapsing nodes.
    dirListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
    dirListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
    dirListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
    dirListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

    // Add the listbox view to the scroll pane
    dirScrollPane = new JScrollPane(dirListbox);
    dirScrollPane.setSize(340, 246);
    // Span the entire dialog for the scroll view
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(2, 2, 0, 2);
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbl.setConstraints(dirScrollPane, gbc);
    c1.add(dirScrollPane);
    // Create the push buttons for the buttonpanel
    okButton = new JButton();
    cancelButton = new JButton();
    okButton.setFont(defaultDialogFont);
    cancelButton.setFont(defaultDialogFont);
    // Create the JPanel
    buttonsPanel = new JPanel();
    buttonsPanel.setName("buttonsPanel");
    // Set up the button panel
    buttonsPanel.setLayout(new FlowLayout());
    buttonsPanel.add(okButton);
    buttonsPanel.add(cancelButton);
    // Add the buttonsPanel to the dialog box
    gbc.anchor = GridBagConstraints.SOUTHEAST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(1, 2, 1, 2);
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbl.setConstraints(buttonsPanel, gbc);
    c1.add(buttonsPanel);
    // Add listeners to buttons
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    addWindowListener(this);
    setResizable(true);
    // Add the NLS text strings to the dialog
    ciMakeWindowNLS();

  }// end of constructor

  /**
   * Both buttons record their ID before dispose(), so buttonID is set by the time the modal show()
   * returns.
   */
  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource() instanceof JButton) {
      // Evaluate which button was pressed
      JButton b = (JButton) ae.getSource();
      if (b == okButton) {
        // Set the OK button ID
        buttonID = OK_ID;
        dispose();
      }
      else if (b == cancelButton) {
        // set the cancel button ID
        buttonID = CANCEL_ID;
        dispose();
      }
      b = null;
    }
  }
  // Shows the dialog and builds the path of the directory the user selected
  public short ciDoRestoreDirDialog(DcgBaseController baseController,
                                    DcgClientFileSystemTree tree,
                                    DcgMachineNode remote) {

    short retVal = 0;
    // Set the controller so we can handle the errors
    myBaseController = baseController;
    dirListbox.ciSetController(myBaseController);
    // Must be set before ciInitializeListboxes, which inserts this node into the tree.
    machineNode = remote;
    // Initialize the tree so we can start
    ciInitializeListboxes(tree);
    // Lay out the dialog
    pack();
    // Overrides the packed size with a fixed one.
    setSize(356, 350);
    show();
    // Returns 101 for cancel (including closing the window) and 0 for OK.
    if (buttonID == CANCEL_ID) {
      // cancelled
      retVal = 101;
    }
    else if (buttonID == OK_ID) {
      retVal = 0;
    }
    // Ask the tree for the selected filespace
    cgGetFilespacePathRet ret = tree.cgGetFilespacePath(dirListbox.ciGetHighlightedItem(),
        true,
        null);
    // Ask the listbox for the selected item
    DFcgBaseNode lboxData = dirListbox.ciGetHighlightedData();
    String lboxEntry = null;
    if (lboxData != null) {
      lboxEntry = new String(lboxData.name);
    }
    else {
      lboxEntry = new String("");
    }
    // Make a new directory
    directory = new String(ret.fileSpace + ret.pathName + ret.fileName);
    return retVal;
  }// end of ciDoRestoreDirDialog()

  public void ciInitializeListboxes(DcgClientFileSystemTree fstree) {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("In DRestoreDirDialog.ciInitializeListboxes()");
    // Assign the model
    filesystemTree = fstree;
    DFcgTreeLink root, marker;
    // Insert the machine node
    marker = filesystemTree.cgInsSibling(null, machineNode);
    try {
      filesystemTree.cgLoadNode(marker, false, false);
    }
    catch (NullPointerException ne) {
      DFcgTrace.trPrintf("DRestoreDirDialog(ciInitializeListboxes): could not load filetree");
    }
    // Initialize listbox (specified tree type)
    dirListbox.ciInitialize(this);
    dirListbox.ciInstallDataStorage(fstree);
    // Get the node stored at the root
    root = filesystemTree.cgGetRoot();
    // Display the root node
    DefaultMutableTreeNode lbRootItem = (DefaultMutableTreeNode) dirListbox.getPathForRow(0).getPathComponent(0);
    lbRootItem.setUserObject(root);

    DefaultMutableTreeNode tmpLBNode;
    DefaultMutableTreeNode firstChild;

    // Place the DUMMY entry under the root
    DefaultMutableTreeNode dummyNode = new DefaultMutableTreeNode("Temp");
    lbRootItem.add(dummyNode);
    // Ensure the root isn't already expanded
    if (!dirListbox.dsDataStorage.cgIsExpanded(root)) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Expanding children of root");
      dirListbox.ciExpandNode(lbRootItem);
      dummyNode = null;
      // Expand the root's children, dropping nodes of type 12, 16 and 13
      // Iterate over all the nodes of the root's children
      firstChild = (DefaultMutableTreeNode) lbRootItem.getFirstChild();
      while (firstChild != null) {
        // Get the tree link stored as the item data
        DFcgTreeLink lbData = (DFcgTreeLink) firstChild.getUserObject();
        short lboxNodeType = filesystemTree.cgGetNodeType(lbData);
        // Children of types 12, 16 and 13 are removed from the view; all others are pinned open.
        if ((lboxNodeType != 12)
            && (lboxNodeType != 16)
            && (lboxNodeType != 13)) {
          // Top-level entries are marked non-collapsible, then expanded both in the data storage
          // and in the view.
          filesystemTree.cgSetCollapsable(lbData, false);
          dirListbox.ciExpandNode(firstChild);
          dirListbox.expandPath(new TreePath(firstChild.getPath()));
          // Type 7 entries are opened one level deeper, and their first child must exist for the
          // same reason as above.
          if (lboxNodeType == 7) {
            // Expand the children of this node as well
            tmpLBNode = (DefaultMutableTreeNode) firstChild.getFirstChild();
            while (tmpLBNode != null) {
              DFcgTreeLink tmpLBData = (DFcgTreeLink) tmpLBNode.getUserObject();
              short tmpLBNodeType = filesystemTree.cgGetNodeType(tmpLBData);
              // Grandchildren of the excluded types are skipped but not removed, unlike the same
              // types at the top level.
              if ((tmpLBNodeType != 12)
                  && (tmpLBNodeType != 16)
                  && (tmpLBNodeType != 13)) {
                // Set the collapsable bit to 1.
                filesystemTree.cgSetCollapsable(tmpLBData, true);
                // Add a dummy node
                DefaultMutableTreeNode dummyNode2 = new DefaultMutableTreeNode("Temp");
                tmpLBNode.add(dummyNode2);
                dirListbox.ciExpandNode(tmpLBNode);
                dirListbox.expandPath(new TreePath(tmpLBNode.getPath()));
                dummyNode2 = null;
              }
              tmpLBNode = tmpLBNode.getNextSibling();
            }
          }
          // Look at next sibling
          firstChild = firstChild.getNextSibling();
        }
        else {
          // Need to get next sibling before we remove the current
          tmpLBNode = firstChild.getNextSibling();
          firstChild.removeFromParent();
          firstChild = tmpLBNode;
        }
      }
    }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
      DFcgTrace.trPrintf("DFilespaceDelDialog.ciInitializeListboxes: Exit");
    }
    try {
      // Nodes were changed above, so the tree model has to be notified
      DefaultTreeModel model = (DefaultTreeModel) dirListbox.getModel();
      DefaultMutableTreeNode root3 = (DefaultMutableTreeNode) model.getRoot();
      // Nodes were added and removed directly rather than through the model, so the whole
      // structure is announced from the root; any failure is ignored.
      model.nodeStructureChanged(root3);
    }
    catch (Exception e) {}
  }// end of ciInitializeListboxes()

  public void ciMakeWindowNLS() {
    try {
      DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_SELECT_DIR));
      // Either set the title to be appropriate to the retrieve
      // or restore function
      if (funcType != 5 && funcType != 22)
        DFciGuiUtil.ciSetStaticText(headingText, DFcgNLS.nlmessage(DSW_DIRSEL_RETRDEST_TITLE));
      else
        DFciGuiUtil.ciSetStaticText(headingText, DFcgNLS.nlmessage(DSW_DIRSEL_RESTDEST_TITLE));
      // Set text strings
      DFciGuiUtil.ciSetButtonText(okButton, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_OK));
      DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_CANCEL));
    }
    catch (NullPointerException x) {
      DFcgTrace.trPrintf("DRestoreDirDialog(ciMakeWindowNLS): could not retrieve message");
    }
  }// end of ciMakeWindowNLS()

  public void ciListenToInforms(DFcgInforms informs) {
  }

  // Returns the selected directory
  public String getDirectory() {

    // Never returns null; it holds the empty string until ciDoRestoreDirDialog has run.
    if (this.directory != null)
      return this.directory;
    else
      return new String("");
  }// end of getDirectory()
}// end of DRestoreDirDialog
