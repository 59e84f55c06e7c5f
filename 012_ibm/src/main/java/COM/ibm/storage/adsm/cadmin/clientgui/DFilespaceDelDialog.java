/*
 * Shows a modal dialog that lists a server file-system tree with Delete, Cancel and Help buttons.
 * The static ciDoFilespaceDelete builds the dialog, attaches the controller, fills the tree
 * through ciInitializeListboxes, then sizes and shows it, blocking until the dialog is disposed. A
 * button press records the choice in buttonID. The caller reads buttonID to send the controller an
 * informs code and return a result. Closing the window sends its own informs code through
 * windowClosing and sets closedByWindow.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgFilespaceDelController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DTextArea;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Acts as the ActionListener for its three buttons; the implemented interfaces supply the
 * unqualified message constants used in ciMakeWindowNLS.
 */
public class DFilespaceDelDialog extends DDialog
    implements ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs
{

    /**
     * Set by ciInitializeListboxes and queried there for the type of each node while the view is
     * filled.
     */
    public DcgServerFileSystemTree filesystemTree;
    /**
     * ciDoFilespaceDelete sets this and myController to the same controller object.
     */
    public DcgBaseController myBaseController;
    /**
     * windowClosing calls this, so it must be set before the window can be closed;
     * ciDoFilespaceDelete sets it before show.
     */
    public DcgFilespaceDelController myController;
    /**
     * The tree view the user picks from; its model root is dummyRoot.
     */
    private DHierArrayView fsListbox;
    private JPanel imagePanel;
    private JPanel fsdelPanel;
    private JPanel buttonsPanel;
    private JScrollPane fsScrollPane;
    private DTextArea warningText;
    private JLabel headingText;
    private JButton deleteButton;
    private JButton cancelButton;
    private JButton helpButton;
    /**
     * These name the values 1 and 0 that actionPerformed and ciDoFilespaceDelete use as literals.
     */
    private static final int DELETE_ID = 1;
    private static final int CANCEL_ID = 0;
    /**
     * Keeps its default 0 when the window is closed rather than a button pressed, so the caller
     * takes the cancel path in that case.
     */
    private int buttonID;
    /**
     * Set by windowClosing so that ciDoFilespaceDelete knows the close informs was already sent.
     */
    private boolean closedByWindow = false;
    public Image smallImg;
    private JLabel cornerImage;
    /**
     * ciInitializeListboxes replaces this node's user object with the root link of the file-system
     * tree.
     */
    private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    Container contentPane;
    BasicBorders treeBorder;

    public DFilespaceDelDialog(JFrame frame)
    {
        // The dialog is modal, and its title stays empty until ciMakeWindowNLS sets it.
        super(frame, "", true);
        imagePanel = null;
        fsdelPanel = null;
        buttonsPanel = null;
        warningText = null;
        headingText = null;
        cornerImage = null;
        contentPane = getContentPane();
        treeBorder = new BasicBorders();
        setName("FilespaceDeleteDialog");
        setModal(true);
        contentPane.setLayout(gridbag);
        imagePanel = new JPanel();
        imagePanel.setLayout(new BorderLayout());
        imagePanel.add("North", getImage());
        // Anchor 17 is WEST, gridheight 0 is REMAINDER and fill 3 is VERTICAL, so the image sits
        // in a left column that spans every row and stretches to the dialog height.
        constraints.anchor = 17;
        constraints.gridwidth = 1;
        constraints.gridheight = 0;
        constraints.fill = 3;
        constraints.insets = new Insets(1, 1, 1, 1);
        constraints.weightx = 0.0D;
        constraints.weighty = 1.0D;
        gridbag.setConstraints(imagePanel, constraints);
        contentPane.add(imagePanel);
        fsdelPanel = new JPanel();
        fsdelPanel.setName("fsdelPanel");
        fsdelPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), BorderFactory.createMatteBorder(2, 2, 2, 2, Color.white)));
        fsdelPanel.setLayout(new BorderLayout());
        fsdelPanel.setSize(340, 150);
        fsListbox = new DHierArrayView(dummyRoot);
        fsListbox.setFont(DDialog.defaultDialogFont);
        ((DefaultTreeModel)fsListbox.getModel()).setAsksAllowsChildren(true);
        // Mode 1 is SINGLE_TREE_SELECTION, so at most one node is selected at a time.
        fsListbox.getSelectionModel().setSelectionMode(1);
        fsListbox.putClientProperty("JTree.lineStyle", "Angled");
        fsListbox.setName("fsdelList");
        fsListbox.setSize(340, 150);
        // The arrow keys are bound by name to the tree UI's standard navigation actions.
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");
        fsdelPanel.add(fsListbox, "Center");
        // The scroll pane takes the tree as its view. A Swing component has one parent, so the
        // tree moves from the panel into the scroll pane. Added without a constraint, the scroll
        // pane fills the BorderLayout center.
        fsScrollPane = new JScrollPane(fsListbox);
        fsdelPanel.add(fsScrollPane);
        headingText = new JLabel();
        headingText.setFont(DFciDialog.getDefaultHeaderFont());
        // Alignment 2 is SwingConstants.LEFT.
        headingText.setHorizontalAlignment(2);
        // Anchor 10 is CENTER and gridwidth 0 is REMAINDER, so the heading ends the first row
        // beside the image column; fill 0 is NONE.
        constraints.anchor = 10;
        constraints.gridwidth = 0;
        constraints.gridheight = 1;
        constraints.fill = 0;
        constraints.insets = new Insets(3, 2, 0, 2);
        constraints.weightx = 1.0D;
        constraints.weighty = 0.0D;
        gridbag.setConstraints(headingText, constraints);
        contentPane.add(headingText);
        warningText = new DTextArea("");
        warningText.setFont(DFciDialog.getDefaultFont());
        warningText.setEditable(false);
        warningText.setLineWrap(true);
        warningText.setWrapStyleWord(true);
        warningText.setForeground(headingText.getForeground());
        warningText.setBackground(headingText.getBackground());
        warningText.setBounds(30, 50, 440, 150);
        constraints.fill = 0;
        DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 1.0D, 0.0D, 10, new Insets(0, 2, 0, 2));
        gridbag.setConstraints(warningText, constraints);
        contentPane.add(warningText);
        // Anchor 11 is NORTH and fill 1 is BOTH, with both weights 1, so the tree panel takes any
        // extra space when the dialog is resized.
        constraints.anchor = 11;
        constraints.gridwidth = 0;
        constraints.gridheight = 1;
        constraints.fill = 1;
        constraints.insets = new Insets(3, 2, 0, 2);
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        gridbag.setConstraints(fsdelPanel, constraints);
        contentPane.add(fsdelPanel);
        deleteButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        deleteButton.setFont(DDialog.defaultDialogFont);
        cancelButton.setFont(DDialog.defaultDialogFont);
        helpButton.setFont(DDialog.defaultDialogFont);
        buttonsPanel = new JPanel();
        buttonsPanel.setName("buttonsPanel");
        buttonsPanel.setLayout(new FlowLayout());
        buttonsPanel.add(deleteButton);
        buttonsPanel.add(cancelButton);
        buttonsPanel.add(helpButton);
        // Anchor 15 is SOUTH, fill 2 is HORIZONTAL and weighty is 0, so the button row keeps its
        // height and sits at the bottom.
        constraints.anchor = 15;
        constraints.gridwidth = 0;
        constraints.gridheight = 1;
        constraints.fill = 2;
        constraints.insets = new Insets(1, 2, 1, 2);
        constraints.weightx = 1.0D;
        constraints.weighty = 0.0D;
        gridbag.setConstraints(buttonsPanel, constraints);
        contentPane.add(buttonsPanel);
        deleteButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        // The windowClosing override below handles the close box.
        addWindowListener(this);
        setResizable(true);
        // Runs after every labelled component exists, since it sets the text on each of them.
        ciMakeWindowNLS();
        // Pressing Enter activates Delete.
        getRootPane().setDefaultButton(deleteButton);
    }

    /**
     * Delete and Cancel store 1 or 0 in buttonID and dispose the dialog, which lets the blocked
     * show in ciDoFilespaceDelete return. Help opens the help topic and leaves the dialog open.
     */
    public void actionPerformed(ActionEvent event)
    {
        if(event.getSource() instanceof JButton)
        {
            JButton source = (JButton)event.getSource();
            if(source == deleteButton)
            {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Delete button pressed");
                buttonID = 1;
                dispose();
            } else
            if(source == cancelButton)
            {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Cancel button pressed");
                buttonID = 0;
                dispose();
            } else
            if(source == helpButton)
            {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Help button pressed");
                DFcgHelp.displayHelp("HIDC_FILESPACEDELETE_HELPPB", this);
            }
            source = null;
        }
    }

    /**
     * Returns 0 after Delete, and 101 after Cancel or a window close.
     */
    public static short ciDoFilespaceDelete(DcgFilespaceDelController controller, DcgServerFileSystemTree tree, JFrame frame)
    {
        short result = 0;
        DFilespaceDelDialog dialog = new DFilespaceDelDialog(frame);
        dialog.myBaseController = controller;
        dialog.myController = controller;
        dialog.fsListbox.ciSetController(controller);
        dialog.ciInitializeListboxes(tree);
        // pack lays out the components, and then a fixed size replaces the packed one. For
        // example, a font size of 14 gives 472×500, while 12 or less gives 475×380.
        dialog.pack();
        if(DDialog.defaultDialogFontSize > 12)
            dialog.setSize(472, 500);
        else
            dialog.setSize(475, 380);
        // The dialog is modal, so this call blocks until actionPerformed or the window close
        // disposes the dialog; only then is buttonID read.
        dialog.show();
        if(dialog.buttonID == 0)
        {
            // Same informs code that windowClosing sends, so it is sent here only when
            // windowClosing has not already sent it.
            if(!dialog.closedByWindow)
                controller.cgListenToInforms(new DFcgInforms((short)3610));
            DFcgInforms cancelInforms = null;
            result = 101;
        } else
        if(dialog.buttonID == 1)
        {
            // The delete informs code is sent only after the dialog has closed.
            controller.cgListenToInforms(new DFcgInforms((short)3601));
            DFcgInforms deleteInforms = null;
            result = 0;
        }
        return result;
    }

    /**
     * Fills the tree view from the given file-system tree. It hangs the root link on the row-0
     * node and expands that node. It then removes children of five node types and expands the rest
     * one level further.
     */
    public void ciInitializeListboxes(DcgServerFileSystemTree tree)
    {
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("In DFilespaceDelDialog.ciInitializeListboxes(): Entry");
        filesystemTree = tree;
        fsListbox.ciInitialize(this);
        fsListbox.ciInstallDataStorage(filesystemTree);
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("DFilespaceDelDialog.ciInitializeListboxes: About to fill tree");
        DFcgTreeLink link = filesystemTree.cgGetRoot();
        // Row 0 holds dummyRoot, the node whose user object becomes the root link.
        TreePath rootPath = fsListbox.getPathForRow(0);
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)rootPath.getPathComponent(0);
        rootNode.setUserObject(link);
        // placeholder child so the node can be expanded
        rootNode.add(new DefaultMutableTreeNode("Temp"));
        // Filling runs only when the data storage does not already report the root link as
        // expanded; otherwise only the structure refresh below runs.
        if(!fsListbox.dsDataStorage.cgIsExpanded(link))
        {
            if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("Expanding children of root");
            // After this call, the root's children are read as DFcgTreeLink user objects.
            fsListbox.ciExpandNode(rootNode);
            for(DefaultMutableTreeNode child = (DefaultMutableTreeNode)rootNode.getFirstChild(); child != null;)
            {
                link = (DFcgTreeLink)child.getUserObject();
                short nodeType = filesystemTree.cgGetNodeType(link);
                // Children whose type is 16, 12, 13, 49 or 48 are removed from the view. Every
                // other child is marked collapsable and expanded.
                if(nodeType == 16 || nodeType == 12 || nodeType == 13 || nodeType == 49 || nodeType == 48)
                {
                    // The next sibling is taken before removal. A detached node has no parent, so
                    // getNextSibling on it would return null and end the loop early.
                    DefaultMutableTreeNode nextChild = child.getNextSibling();
                    child.removeFromParent();
                    child = nextChild;
                } else
                {
                    filesystemTree.cgSetCollapsable(link, true);
                    fsListbox.ciExpandNode(child);
                    fsListbox.expandPath(new TreePath(child.getPath()));
                    // Under a type-7 child, the grandchildren go through the same five-type
                    // filter. Each kept grandchild gets a placeholder child and is expanded.
                    if(nodeType == 7)
                    {
                        for(DefaultMutableTreeNode grandChild = (DefaultMutableTreeNode)child.getFirstChild(); grandChild != null;)
                        {
                            link = (DFcgTreeLink)grandChild.getUserObject();
                            nodeType = filesystemTree.cgGetNodeType(link);
                            if(nodeType == 16 || nodeType == 12 || nodeType == 13 || nodeType == 49 || nodeType == 48)
                            {
                                // This uses the same capture-before-remove step as the outer loop,
                                // for the same reason.
                                DefaultMutableTreeNode nextGrandChild = grandChild.getNextSibling();
                                grandChild.removeFromParent();
                                grandChild = nextGrandChild;
                            } else
                            {
                                filesystemTree.cgSetCollapsable(link, true);
                                grandChild.add(new DefaultMutableTreeNode("Temp"));
                                fsListbox.ciExpandNode(grandChild);
                                fsListbox.expandPath(new TreePath(grandChild.getPath()));
                                grandChild = grandChild.getNextSibling();
                            }
                        }

                    }
                    // When nodeType is 38, each grandchild of type 45 is allowed children, given a
                    // placeholder and expanded. Other grandchildren are left as they are.
                    if(nodeType == 38)
                    {
                        for(DefaultMutableTreeNode grandChild = (DefaultMutableTreeNode)child.getFirstChild(); grandChild != null; grandChild = grandChild.getNextSibling())
                        {
                            link = (DFcgTreeLink)grandChild.getUserObject();
                            if(filesystemTree.cgGetNodeType(link) == 45)
                            {
                                filesystemTree.cgSetCollapsable(link, true);
                                // Needed because the model asks allowsChildren; without this, the
                                // node would show as a leaf despite the placeholder.
                                grandChild.setAllowsChildren(true);
                                grandChild.add(new DefaultMutableTreeNode("Temp"));
                                fsListbox.ciExpandNode(grandChild);
                                fsListbox.expandPath(new TreePath(grandChild.getPath()));
                            }
                        }

                    }
                    child = child.getNextSibling();
                }
            }

        }
        try
        {
            ((DefaultTreeModel)fsListbox.getModel()).nodeStructureChanged(rootNode);
        }
        catch(Exception e) { }
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("DFilespaceDelDialog.ciInitializeListboxes: Exit");
    }

    /**
     * Fetches every visible string from the NLS message catalog: the title, heading, warning and
     * the three button labels.
     */
    public void ciMakeWindowNLS()
    {
        DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_FSDELETE_WINDOW_TITLE));
        DFciGuiUtil.ciSetStaticText(headingText, DFcgNLS.nlmessage(DSI_FSDELETE_TITLE));
        DFciGuiUtil.ciSetStaticText(warningText, DFcgNLS.nlmessage(DSI_FSDELETE_WARNING));
        DFciGuiUtil.ciSetButtonText(deleteButton, DFcgNLS.nlmessage(DSI_FSDELETE_DELETE));
        DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS.nlmessage(DSI_FSDELETE_CANCEL));
        DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
    }

    /**
     * Passes true to ciDisEnableButton for the Delete button when the model root node is selected,
     * and false otherwise.
     */
    public void ciDisEnableFunction()
    {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)fsListbox.getModel().getRoot();
        if(fsListbox.isNodeSelected(rootNode))
            DFciGuiUtil.ciDisEnableButton(deleteButton, true);
        else
            DFciGuiUtil.ciDisEnableButton(deleteButton, false);
    }

    /**
     * Creates the corner label once and reuses it on later calls. If the image cannot be loaded,
     * the label shows "?" instead.
     */
    private JLabel getImage()
    {
        if(cornerImage == null)
        {
            smallImg = DDsmImageLoader.getImage("filedel.gif");
            if(smallImg != null)
                cornerImage = new JLabel(new ImageIcon(smallImg));
            else
                cornerImage = new JLabel("?");
            repaint();
        }
        return cornerImage;
    }

    /**
     * Sends informs 3610 to myController before the dialog closes. buttonID stays 0 here, so
     * ciDoFilespaceDelete then takes the cancel path and returns 101.
     */
    public void windowClosing(WindowEvent event)
    {
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("at start of DFilespaceDelDialog.windowClosing()");
        DFcgInforms informs = new DFcgInforms((short)3610);
        myController.cgListenToInforms(informs);
        closedByWindow = true;
        informs = null;
        // The superclass handler runs after the informs is sent and the flag is set.
        super.windowClosing(event);
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("at end of DFilespaceDelDialog.windowClosing()");
    }
}
