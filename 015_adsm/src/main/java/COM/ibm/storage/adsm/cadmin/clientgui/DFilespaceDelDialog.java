/*
 * Shows a modal dialog where the user picks one filespace from a tree of the server file system
 * and either confirms or cancels its deletion. The static ciDoFilespaceDelete builds the dialog,
 * gives it the controller, fills the tree through ciInitializeListboxes, sizes it and then blocks
 * in show() until a button or the window close disposes it. actionPerformed and windowClosing
 * record the outcome in buttonID and closeInformed. After show() returns, ciDoFilespaceDelete
 * reads these two fields, sends inform 3601 or 3610 to the controller, and returns 0 or 101. Open
 * the dialog through ciDoFilespaceDelete, because windowClosing uses myController and only that
 * method sets it here.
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
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Serves as the action listener for its three buttons and, through addWindowListener(this), as its
 * own window listener, so both kinds of outcome end up in the fields below.
 */
public class DFilespaceDelDialog extends DDialog implements ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs
{
    // Reference to tree model for this dialog.

    public DcgServerFileSystemTree    filesystemTree;

    // ------------------------------------------------------------------
    // VARIABLES
    // ------------------------------------------------------------------
    public DcgBaseController          myBaseController;
    /**
     * Same object as myBaseController, since ciDoFilespaceDelete sets both from one argument;
     * windowClosing sends its inform through this field.
     */
    public DcgFilespaceDelController  myController;
    /**
     * A tree view, not a flat list: it starts with dummyRoot as its root and is filled by
     * ciInitializeListboxes.
     */
    private DHierArrayView            fsListbox;
    private JPanel                      imagePanel            = null;
    private JPanel                      fsdelPanel            = null;
    private JPanel                      buttonsPanel          = null;
    private JScrollPane               fsScrollPane;
    private DTextArea                   warningText           = null;
    private JLabel                      headingText           = null;
    private JButton                     deleteButton;
    private JButton                     cancelButton;
    private JButton                     helpButton;
    /**
     * Outcome codes held in buttonID. CANCEL_ID is 0, the default of an int field, so a dialog
     * closed without any button press is treated as a cancel.
     */
    private final static int            DELETE_ID = 1;
    private final static int            CANCEL_ID = 0;
    private int                         buttonID;
    /**
     * Set by windowClosing once it has sent inform 3610, so ciDoFilespaceDelete does not send the
     * same inform a second time.
     */
    private boolean                     closeInformed;
    /**
     * Loaded in getImage; it stays null when the image file cannot be loaded.
     */
    public Image                        smallImg;
    private JLabel                        cornerImage           = null;
    /**
     * Starting root node given to fsListbox; ciInitializeListboxes later puts the file system root
     * link into the tree's root node as its user object.
     */
    private DefaultMutableTreeNode    dummyRoot = new DefaultMutableTreeNode(
            "DummyRoot");

   // Layout Control.
   GridBagLayout gridbag = new GridBagLayout();
   /**
    * One constraints object is reused for every component. GridBagLayout.setConstraints stores a
    * copy, so each block below must reset every field it depends on; any field a block leaves
    * alone carries over from the block before it.
    */
   GridBagConstraints constraints = new GridBagConstraints();

   /**
    * Field initializers run after the DDialog constructor, so the content pane already exists when
    * this is read.
    */
   Container contentPane = getContentPane();
   BasicBorders treeBorder = new BasicBorders();


    // ------------------------------------------------------------------
    // CONSTRUCTOR
    // ------------------------------------------------------------------
    public DFilespaceDelDialog(JFrame obj)
    {
        // Modal dialog owned by obj with an empty title; ciMakeWindowNLS sets the real title at
        // the end of this constructor.
        super(obj, "", true);

        setName("FilespaceDeleteDialog");
        setModal(true);
        contentPane.setLayout(gridbag);



        //
        // First build the place for the image
        //
        imagePanel = new JPanel();
        imagePanel.setLayout(new BorderLayout());
        imagePanel.add("North", getImage());
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        // A gridheight of 0 is GridBagConstraints.REMAINDER, so the image column spans every row
        // added after it; gridwidth 1 leaves the heading, text, tree and buttons to its right.
        constraints.gridheight = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.insets = new Insets(1,1,1,1);
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        gridbag.setConstraints(imagePanel, constraints);
        contentPane.add(imagePanel);

        //
        // Build filespace delete panel
        //

        // panel for the listbox *********************************************
        fsdelPanel = new JPanel();
        fsdelPanel.setName("fsdelPanel");
        // A lowered bevel outside a 2-pixel white matte frames the tree area.
        fsdelPanel.setBorder(BorderFactory.createCompoundBorder
                (BorderFactory.createLoweredBevelBorder(),
                 BorderFactory.createMatteBorder(2,2,2,2,Color.white)));
        fsdelPanel.setLayout(new BorderLayout());
        fsdelPanel.setSize(340,150);

        // list box to select filespace to delete*****************************
        fsListbox = new DHierArrayView(dummyRoot);
        fsListbox.setFont(DDialog.defaultDialogFont);
        ((DefaultTreeModel)fsListbox.getModel()).setAsksAllowsChildren(true);
        fsListbox.getSelectionModel()
                 .setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        fsListbox.putClientProperty("JTree.lineStyle", "Angled");
        fsListbox.setName("fsdelList");
        fsListbox.setSize(340,150);
        // Binds the arrow keys to the standard JTree selection actions, so up and down move
        // between rows and right and left move to a child or parent.
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"),
                "selectPrevious");
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"),"selectNext");
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"),
                "selectChild");
        fsListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"),
                "selectParent");

        fsdelPanel.add(fsListbox, BorderLayout.CENTER);

        // Wrapping fsListbox in the scroll pane moves it into the viewport and removes it from
        // fsdelPanel. The panel then holds the scroll pane in its center slot in place of the bare
        // tree.
        fsScrollPane = new JScrollPane(fsListbox);
        fsdelPanel.add(fsScrollPane);


        //
        // Build header text section
        //
        headingText = new JLabel ();
        headingText.setFont(DFciDialog.getDefaultHeaderFont());
        headingText.setHorizontalAlignment(SwingConstants.LEFT);
        constraints.anchor = GridBagConstraints.CENTER;
        // REMAINDER ends the row, so the heading sits to the right of the image and the next
        // component starts a new row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(3,2,0,2);
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        gridbag.setConstraints(headingText, constraints);
        contentPane.add(headingText);


        //
        // Build warning text section
        //
        warningText = new DTextArea ("");
        warningText.setFont(DFciDialog.getDefaultFont());
        warningText.setEditable(false);
        warningText.setLineWrap(true);
        warningText.setWrapStyleWord(true);

        // Match the heading text colors.
        warningText.setForeground(headingText.getForeground());
        warningText.setBackground(headingText.getBackground());

        // Set text area to initial size, to help constrain window.
        warningText.setBounds(30, 50, 440, 150);

        // Store in gridbag container.
        constraints.fill = GridBagConstraints.NONE;
        DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, new Insets(0, 2, 0, 2));
        gridbag.setConstraints(warningText, constraints);
        contentPane.add(warningText);

        constraints.anchor = GridBagConstraints.NORTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        // Fill BOTH with both weights at 1.0 lets the tree panel take the spare width and height
        // when the dialog is resized, while the heading and button rows keep weighty 0.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(3,2,0,2);
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        gridbag.setConstraints(fsdelPanel, constraints);
        contentPane.add(fsdelPanel);

        //
        // build button var fields
        //
        deleteButton = new JButton();
        cancelButton = new JButton();
        helpButton   = new JButton();
        deleteButton.setFont(DDialog.defaultDialogFont);
        cancelButton.setFont(DDialog.defaultDialogFont);
        helpButton.setFont(DDialog.defaultDialogFont);

        //
        // Build button Panel
        //
        buttonsPanel = new JPanel();
        buttonsPanel.setName("buttonsPanel");
        buttonsPanel.setLayout(new FlowLayout());
        buttonsPanel.add(deleteButton);
        buttonsPanel.add(cancelButton);
        buttonsPanel.add(helpButton);
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(1,2,1,2);
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        gridbag.setConstraints(buttonsPanel, constraints);
        contentPane.add(buttonsPanel);

        //
        // Add listeners
        //
        deleteButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        // Registering the dialog as its own window listener routes a title-bar close to
        // windowClosing below, which reports it to the controller.
        addWindowListener(this);

        setResizable(true);

        // Must run after every label and button is created, since it sets text on each of them.
        ciMakeWindowNLS();
        // Pressing Enter triggers Delete.
        this.getRootPane().setDefaultButton(deleteButton);

    }

    // end constructor()

    // ------------------------------------------------------------------
    // ACTION LISTENER INTERFACE
    // ------------------------------------------------------------------
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() instanceof JButton)
        {
            JButton source = (JButton)e.getSource();
            if (source == deleteButton)
            {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Delete button pressed");
                // The choice is stored before dispose() because dispose ends the modal show() in
                // ciDoFilespaceDelete, which reads buttonID right afterwards.
                buttonID = DELETE_ID;
                dispose();
            }
            else if (source == cancelButton)
            {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Cancel button pressed");
                buttonID = CANCEL_ID;
                dispose();
            }
            else if(source == helpButton)
            {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Help button pressed");
                // Help leaves the dialog open and buttonID unchanged.
                DFcgHelp.displayHelp("HIDC_FILESPACEDELETE_HELPPB");
            }
            source = null;
        }
    }
    // end actionPerformed()

    // ------------------------------------------------------------------
    // STATIC METHODS
    // ------------------------------------------------------------------
    public static short ciDoFilespaceDelete(DcgFilespaceDelController contr,
        DcgServerFileSystemTree backupTree, JFrame parentFrame)
    {
        // Stays 0 unless the cancel branch runs.
        short doDelete = 0;

        DFilespaceDelDialog dialog = new DFilespaceDelDialog(parentFrame);
        dialog.myBaseController = contr;
        dialog.myController     = contr;
        // The view gets its controller before ciInitializeListboxes fills it, and myController is
        // set before show(), so windowClosing can use it.
        dialog.fsListbox.ciSetController(contr);
        dialog.ciInitializeListboxes(backupTree);

        // If large fonts, then show larger dialog.
        dialog.pack();
        // pack() lays out the components, and then a fixed size replaces the packed size: fonts
        // larger than 12 points give 472 by 500, all others give 475 by 380.
        if (DDialog.defaultDialogFontSize > 12)
            dialog.setSize(472, 500);
        else                                    // smaller font 12,11,10,...
            dialog.setSize(475, 380);

        // Blocks because the dialog is modal, and returns only after actionPerformed or the window
        // close has disposed it.
        dialog.show();

        // The method returns 101 on cancel or window close and 0 on delete. Inform 3610 is also
        // what windowClosing sends, so it is sent here only when windowClosing has not sent it.
        if (dialog.buttonID == CANCEL_ID)
        {
            if (!dialog.closeInformed)
                contr.cgListenToInforms(new DFcgInforms(3610));
            dialog = null;
            doDelete = 101;
            return doDelete;
        }
        else if (dialog.buttonID == DELETE_ID)
        {
            // A Delete press never passes through windowClosing, so inform 3601 is sent only here.
            contr.cgListenToInforms(new DFcgInforms(3601));
            dialog = null;
            doDelete = 0;
            return doDelete;
        }
        dialog = null;


        // Reached only when buttonID holds neither code, and then returns 0.
        return doDelete;
    }
    // end ciDoFilespaceDelete()


    // ------------------------------------------------------------------
    // PUBLIC METHODS
    // ------------------------------------------------------------------
    /**
     * Initialize listbox for filespace to delete.
     */
    public void ciInitializeListboxes(DcgServerFileSystemTree impFStree)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf(
                    "In DFilespaceDelDialog.ciInitializeListboxes(): Entry");
        // Kept in a field because the filtering below reads node types and sets collapse flags
        // through it.
        filesystemTree = impFStree;

        // Install tree.
        fsListbox.ciInitialize(this);
        fsListbox.ciInstallDataStorage(filesystemTree);

        // Fill tree. First expand the root and set attributes.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("DFilespaceDelDialog." + "" +
                    "ciInitializeListboxes: About to fill tree");
        DFcgTreeLink      rootLink;
        rootLink = filesystemTree.cgGetRoot();
        // The first component of the path at row 0 is the tree's root node. It takes the file
        // system root link as its user object, so later calls can pass it and its children to
        // filesystemTree.
        DefaultMutableTreeNode   rootNode = (DefaultMutableTreeNode)
                fsListbox.getPathForRow(0).getPathComponent(0);
        rootNode.setUserObject(rootLink);
        // Placeholder child, so the root already has a child when ciExpandNode is called on it.
        DefaultMutableTreeNode childNode0 = new DefaultMutableTreeNode("Temp");
        rootNode.add(childNode0);

        // Filtering runs only when the data storage reports the root as not yet expanded;
        // otherwise the root keeps the placeholder child added above.
        if (!fsListbox.dsDataStorage.cgIsExpanded(rootLink))
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("Expanding children of root");
            fsListbox.ciExpandNode(rootNode);

            // Expand the children of the root, removing nodes of types
            // 16, 12 and 13. Nodes of type 7 are expanded one more level.
            DefaultMutableTreeNode childNode1;
            DefaultMutableTreeNode siblingNode1 = (DefaultMutableTreeNode)
                    rootNode.getFirstChild();
            DFcgTreeLink           itemLink1;
            short                  nodeType1;
            // Walks the root's children in order and reads each node's type from its DFcgTreeLink
            // user object. For example, children of types 7, 12 and 3 leave the type 7 and type 3
            // nodes, and the type 7 node is opened a second level.
            while (siblingNode1 != null)
            {
                itemLink1 = (DFcgTreeLink)siblingNode1.getUserObject();
                nodeType1 = filesystemTree.cgGetNodeType(itemLink1);
                if (nodeType1 != 16 && nodeType1 != 12 &&
                    nodeType1 != 13)
                {
                    filesystemTree.cgSetCollapsable(itemLink1, true);

                    // Expand the items gotten.
                    fsListbox.ciExpandNode(siblingNode1);
                    fsListbox.expandPath(new TreePath(
                            siblingNode1.getPath()));

                    // Expand down one more level.
                    if (nodeType1 == 7)
                    {
                        // Starts from the first child that ciExpandNode just loaded under the type
                        // 7 node; the inner loop filters these grandchildren the same way the
                        // outer loop filters the root's children.
                        childNode1 = (DefaultMutableTreeNode) siblingNode1.
                                getFirstChild();
                        DefaultMutableTreeNode childNode2;
                        DefaultMutableTreeNode siblingNode2 =
                                childNode1;
                        DFcgTreeLink itemLink2;
                        short nodeType2;
                        while (siblingNode2 != null)
                        {
                            itemLink2 = (DFcgTreeLink)siblingNode2.
                                    getUserObject();
                            nodeType2 = filesystemTree.cgGetNodeType(itemLink2);
                            if (nodeType2 != 16 && nodeType2 != 12 &&
                                nodeType2 != 13)
                            {
                                filesystemTree.cgSetCollapsable(itemLink2,
                                        true);

                                // Assign a fake child to force ability to expand to this node.
                                // Expand the items gotten.
                                DefaultMutableTreeNode childNode3 = new
                                        DefaultMutableTreeNode("Temp");
                                siblingNode2.add(childNode3);
                                fsListbox.ciExpandNode(siblingNode2);
                                fsListbox.expandPath(new TreePath(
                                        siblingNode2.getPath()));
                                siblingNode2 = siblingNode2.getNextSibling();
                            }
                            else
                            {
                                // Delete the extra files.
                                childNode2 = siblingNode2;
                                // The next sibling must be fetched before removeFromParent,
                                // because a detached node has no parent and getNextSibling would
                                // then return null and end the loop early.
                                siblingNode2 = siblingNode2.getNextSibling();
                                childNode2.removeFromParent();
                            }
                        }
                    }
                    siblingNode1 = siblingNode1.getNextSibling();
                }
                else
                {
                    // Delete the extra files.
                    childNode1 = siblingNode1;
                    // Same order as in the inner loop: step to the sibling first, then detach the
                    // node.
                    siblingNode1 = siblingNode1.getNextSibling();
                    childNode1.removeFromParent();
                }
            }
        }

        // Signal change in tree structure; any exception from
        // nodeStructureChanged() is ignored.
        try
        {
            ((DefaultTreeModel)fsListbox.getModel()).
                    nodeStructureChanged(rootNode);
        }
        catch (Exception e)
        {
        }


        // Exit outer function.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("DFilespaceDelDialog.ciInitializeListboxes:" +
                    " Exit");
    }
    // end ciInitializeListboxes().


    /**
     * Make the window's text NLS.
     */
    public void ciMakeWindowNLS()
    {
        // Every string comes from the message catalog through DFcgNLS.nlmessage, so the title,
        // texts and buttons follow the active language.
        DFciGuiUtil.ciSetDialogTitle(this,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSDELETE_WINDOW_TITLE));

        //
        // Set the NLS Buttons and stuff
        //
        DFciGuiUtil.ciSetStaticText(headingText,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSDELETE_TITLE));
        DFciGuiUtil.ciSetStaticText(warningText,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSDELETE_WARNING));
        DFciGuiUtil.ciSetButtonText(deleteButton,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSDELETE_DELETE));
        DFciGuiUtil.ciSetButtonText(cancelButton,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FSDELETE_CANCEL));
        DFciGuiUtil.ciSetButtonText(helpButton,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
    }
    // end ciMakeWindowNLS().


    public void ciDisEnableFunction()
    {

        // Delete is enabled only when fsListbox reports the model's root node as selected; any
        // other selection, or none at all, disables it.
        if ( fsListbox.isNodeSelected((DefaultMutableTreeNode)
                fsListbox.getModel().getRoot()))
        {
            DFciGuiUtil.ciDisEnableButton(deleteButton, true);
        }
        else
        {
            DFciGuiUtil.ciDisEnableButton(deleteButton, false);
        }
    }

    // END ciDisEnableFunction


    // ------------------------------------------------------------------
    // PRIVATE METHODS
    // ------------------------------------------------------------------
    /**
     * Create the corner image label.
     */
    private JLabel getImage()
    {
        // Built once and cached; the constructor calls this while it builds imagePanel.
        if (cornerImage == null)
        {
            smallImg = DDsmImageLoader.getImage("filedel.gif");
            // Falls back to a "?" label when filedel.gif cannot be loaded, so the image column
            // always has a component.
            if (smallImg != null)
                cornerImage = new JLabel(new ImageIcon(smallImg));
            else
                cornerImage = new JLabel("?");
            repaint();
        }
        return cornerImage;
    }


     // ------------------------------------------------------------------
     // WINDOW LISTENER INTERFACE
     // ------------------------------------------------------------------
     public void windowClosing(WindowEvent e)
     {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
             DFcgTrace.trPrintf(
                             "at start of DFilespaceDelDialog.windowClosing()");

         // Reports the close to the controller with inform 3610, the same inform
         // ciDoFilespaceDelete sends on Cancel.
         DFcgInforms listenUp = new DFcgInforms(3610);
         myController.cgListenToInforms(listenUp);
         // Tells ciDoFilespaceDelete the inform has already been sent. buttonID stays CANCEL_ID,
         // so that method still returns 101.
         closeInformed = true;
         listenUp = null;
         // Chained after the inform, so DDialog's own close handling runs last.
         super.windowClosing(e);   // Chain to super.

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
             DFcgTrace.trPrintf(
                             "at end of DFilespaceDelDialog.windowClosing()");
     }
     // end windowClosing()



 }
 // end class DFilespaceDelDialog
