package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgFilespaceDelController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DButtonPanel;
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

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
 * ADMIN CENTER: Filespace Delete Class
 */
public class DFilespaceDelDialog extends DDialog implements ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs
{

   public DcgServerFileSystemTree filesystemTree;

   //Store this data so we can call into the controller
   public DcgBaseController		  myBaseController;
   /**
    * windowClosing calls into this controller, so it must be set before the dialog is shown.
    * ciDoFilespaceDelete does that.
    */
   public DcgFilespaceDelController  myController;

   private DHierArrayView	   fsListbox;	

   private JPanel imagePanel = null;
   private JPanel fsdelPanel = null;
   private DButtonPanel buttonsPanel = null;

   private JScrollPane fsScrollPane;
   private DTextArea warningText=null;
   private JLabel headingText = null;
   private JButton deleteButton;
   private JButton cancelButton;
   private JButton helpButton;

   //button ID reporting
   private static final int DELETE_ID = 1;
   private static final int CANCEL_ID = 0;
   /**
    * Only DELETE_ID or CANCEL_ID is ever stored. The default 0 reads as Cancel.
    */
   private int buttonID;
   private boolean closeInformed;
   public Image	smallImg;

   private JLabel cornerImage = null;

   /**
    * Placeholder root. Its user object is replaced by the file system tree root in
    * ciInitializeListboxes.
    */
   private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");

   GridBagLayout gridbag = new GridBagLayout();
   GridBagConstraints constraints = new GridBagConstraints();
   Container contentPane = getContentPane();

   BasicBorders treeBorder = new BasicBorders();

   public DFilespaceDelDialog(JFrame parent)
   {
      super(parent, "", true);
      setName("FilespaceDeleteDialog");
      setModal(true);

      //-- Create the ImagePanel.
      // Create the image panel
      // and add an image to the panel.
      //-----------------------------------------------------------------------------------
      contentPane.setLayout(gridbag);
      imagePanel = new JPanel();
      imagePanel.setLayout(new BorderLayout() );
      imagePanel.add("North", getImage());
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = 1; // this is the size of this cell
      // gridheight 0 is GridBagConstraints.REMAINDER, so the image column spans all remaining rows
      // at the left.
      constraints.gridheight = 0; // this is the size of this cell
      constraints.fill = GridBagConstraints.VERTICAL;
      constraints.insets = new Insets(1,1,1,1);
      constraints.weightx = 0;
      constraints.weighty = 1; // this forces the cell to take more space vertical
      gridbag.setConstraints( imagePanel, constraints);
      contentPane.add(imagePanel);

      //-- Create the FsDelPanel.
      // Create the file system panel, which will contain the filespace tree.
      //-----------------------------------------------------------------------------------
      fsdelPanel = new JPanel();
      fsdelPanel.setName("fsdelPanel");
      fsdelPanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createLoweredBevelBorder(),
                                                                BorderFactory.createMatteBorder( 2, 2, 2, 2, Color.white) ) );
      fsdelPanel.setLayout(new BorderLayout());
      fsdelPanel.setSize(340,150);

      // Include a listbox in this panel.
      //-----------------------------------------------------------------------------------
      fsListbox = new DHierArrayView(dummyRoot);
      fsListbox.setFont(defaultDialogFont);
      ((DefaultTreeModel)fsListbox.getModel()).setAsksAllowsChildren(true);  // This allows the tree to function without each leaf having to have children, and thus eliminates the toggle box from showing up where it should not be showing!
      fsListbox.getSelectionModel().setSelectionMode ( TreeSelectionModel.SINGLE_TREE_SELECTION );
      fsListbox.putClientProperty("JTree.lineStyle", "Angled");
      fsListbox.setName("fsdelList");
      fsListbox.setSize(340,150);

      //Setup keyboard nav like windows
      fsListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
      fsListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
      fsListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
      fsListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

      // Allow the scroll bar to appear when needed.
      //-----------------------------------------------------------------------------------
      fsdelPanel.add(fsListbox, BorderLayout.CENTER);
      // The scroll pane takes fsListbox as its view and becomes its parent. Swing allows only one
      // parent, so the panel ends up holding the scroll pane, not the bare tree.
      fsScrollPane = new JScrollPane(fsListbox);
      fsdelPanel.add(fsScrollPane);

      // Add the title text string.
      //-----------------------------------------------------------------------------------
      headingText = new JLabel();
      headingText.setFont(getDefaultHeaderFont());
      headingText.setHorizontalAlignment(SwingConstants.LEFT);
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.gridheight = 1;
      constraints.fill = GridBagConstraints.NONE;
      constraints.insets = new Insets(3,2,0,2);
      constraints.weightx = 1.0;
      constraints.weighty = 0;
      gridbag.setConstraints(headingText,constraints);
      contentPane.add(headingText);

      // Display the warning text string, wrapped over multiple lines.
      //-----------------------------------------------------------------------------------
      warningText = new DTextArea("");
      warningText.setFont(getDefaultFont());
      warningText.setEditable(false); // make it read only
      warningText.setLineWrap(true);
      warningText.setWrapStyleWord(true);
      warningText.setForeground( headingText.getForeground() );
      warningText.setBackground( headingText.getBackground() );
      // The grid bag layout sets the final bounds, so these only apply until the first layout.
      warningText.setBounds(30,50,440,150);
      constraints.fill = GridBagConstraints.NONE;
      DGuiUtil.ciSetGridBagConstraints( constraints, 1,
                                                 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                                 new Insets(0, 2, 0, 2) );
      gridbag.setConstraints(warningText,constraints);
      contentPane.add(warningText);

      // Add the file system panel.
      //-----------------------------------------------------------------------------------.
      constraints.anchor = GridBagConstraints.NORTH;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.gridheight = 1;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = new Insets(3,2,0,2);
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      gridbag.setConstraints(fsdelPanel, constraints );
      contentPane.add( fsdelPanel );


      //Create the buttons across the bottom
      //--------------------------------------------
      //-- Create the button panel.
      // Create the dialog buttons.
      //-----------------------------------------------------------------------------------
      deleteButton = new JButton();
      cancelButton = new JButton();
      helpButton = new JButton();
      deleteButton.setFont(defaultDialogFont);
      cancelButton.setFont(defaultDialogFont);
      helpButton.setFont(defaultDialogFont);

      //Add butotns to the button panel
      buttonsPanel = new DButtonPanel();
      Vector v = new Vector();
      v.add(cancelButton);
      v.add(deleteButton);
      v.add(helpButton);
      buttonsPanel.addButtons(v);

      //Add the button panel to the main panel
      constraints.anchor = GridBagConstraints.SOUTH;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.gridheight = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(1,2,1,2);
      constraints.weightx = 1.0;
      constraints.weighty = 0;
      gridbag.setConstraints(buttonsPanel, constraints);
      contentPane.add(buttonsPanel.getPanel());

      deleteButton.addActionListener(this);
      cancelButton.addActionListener(this);
      helpButton.addActionListener(this);
      // Window events, including the frame's close button, reach windowClosing below.
      addWindowListener(this);
      setResizable(true);

      //  Propagate name settings to child buttons.
      ciMakeWindowNLS();

      // Establish default button.
      getRootPane().setDefaultButton(cancelButton);
   }


   /**
    * Action event listener callback function
    *
    * Handles activation of the dialog's push buttons.
    */
   public void actionPerformed( ActionEvent e )
   {
      // Only push buttons are handled. Events from any other source are ignored.
      if ( e.getSource() instanceof JButton ) {

         JButton eventComponent = (JButton)(e.getSource());

         if ( eventComponent == (deleteButton) ) {
            if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI )) {
               DFcgTrace.trPrintf("Delete button pressed");
            }

            // Set buttonID.
            buttonID = DELETE_ID;
            // Destroy window.
            dispose();
         }
         else if ( eventComponent == (cancelButton) ) {
            // Pressing Enter also lands here, since Cancel is set as the root pane's default
            // button.
            if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) ) {
               DFcgTrace.trPrintf("Cancel button pressed");
            }
            // Set buttonID.
            buttonID = CANCEL_ID;
            // Destroy window.
            dispose();
         }
         else if ( eventComponent == (helpButton) ) {
            if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) ) {
               DFcgTrace.trPrintf("Help button pressed");
            }

            // Help leaves the dialog open and buttonID unchanged.
            DFcgHelp.displayHelp( "HIDC_FILESPACEDELETE_HELPPB", this );
         }
         eventComponent = null;

      }
   }

   // Dialog entry point
   // Shows the dialog modally and informs the controller of the user's choice.
   // Returns 101 if the dialog was cancelled, otherwise 0.
   static public short ciDoFilespaceDelete(DcgFilespaceDelController myController, DcgServerFileSystemTree filesystemTree, JFrame parent)
   {
      DFcgInforms informs = null;
      short success = 0;

      DFilespaceDelDialog filespaceDelDlg = new DFilespaceDelDialog(parent);

      filespaceDelDlg.myBaseController = myController;
      filespaceDelDlg.myController      = myController;
      // The listbox gets its controller before ciInitializeListboxes fills the tree.
      filespaceDelDlg.fsListbox.ciSetController(myController);
      filespaceDelDlg.ciInitializeListboxes( filesystemTree );
      // pack computes a size that the setSize calls below then override. A font size above 12 gets
      // the taller 472x500 window, otherwise 475x380.
      filespaceDelDlg.pack();
      if (defaultDialogFontSize > 12 ) {
         filespaceDelDlg.setSize(472, 500);
      }
      else {
         filespaceDelDlg.setSize(475, 380);
      }


      // Manage the dialog.
      filespaceDelDlg.show();

      // buttonID starts at 0, which equals CANCEL_ID, so any way of closing the dialog other than
      // Delete lands in this branch. show() on a modal dialog returns only after dispose().
      if ( filespaceDelDlg.buttonID == filespaceDelDlg.CANCEL_ID ) {
         success = 101;
         // Tell the controller the dialog was cancelled, unless windowClosing already did
         informs = new DFcgInforms( 3610 );
         if ( !filespaceDelDlg.closeInformed )
            myController.cgListenToInforms( informs );
         informs = null;
      }
      else if ( filespaceDelDlg.buttonID == filespaceDelDlg.DELETE_ID ) {
         // Tell the controller that delete was chosen
         informs = new DFcgInforms( 3601 );
         myController.cgListenToInforms( informs );
         informs = null;
      }

      return( success );
   }


   /**
    * Fills the tree of this dialog from the given file system tree.
    */
   public void ciInitializeListboxes( DcgServerFileSystemTree inTree )
   {
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ))  {
         DFcgTrace.trPrintf("In DFilespaceDelDialog.ciInitializeListboxes(): Entry");
      }

      // The tree must be stored and handed to the listbox before filling, since the filling code
      // reads it through both this.filesystemTree and fsListbox.dsDataStorage.
      this.filesystemTree = inTree;
      fsListbox.ciInitialize(this);
      fsListbox.ciInstallDataStorage(this.filesystemTree);
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ))  {
         DFcgTrace.trPrintf("DFilespaceDelDialog.ciInitializeListboxes: About to fill tree");
      }
      DefaultMutableTreeNode rootNode;
      DefaultMutableTreeNode nextNode;
      DefaultMutableTreeNode childNode;
      DefaultMutableTreeNode nxtVFSNode;
      DefaultMutableTreeNode badNode;
      DFcgTreeLink          ts;
      DefaultTreeModel treeModel;
      short nodeType;

      // Fill the tree
      DFcgTreeLink root = this.filesystemTree.cgGetRoot();
      // The tree was built on dummyRoot, so row 0 is that root. Its user object is replaced below,
      // and its path's first component is the model root itself.
      TreePath rootPath = fsListbox.getPathForRow( 0 );
      rootNode = (DefaultMutableTreeNode) rootPath.getPathComponent( 0 );   // Get the root or start node for this tree... it is how the data gets loaded into this hierarchical tree.
      rootNode.setUserObject( root );                                       // Now set the user object associated with the root or starting node to this root, which will later get the data loaded into this hierarchical tree.
      // The root gets a placeholder child before ciExpandNode, as the expanded child nodes do
      // below.
      rootNode.add( new DefaultMutableTreeNode( "Temp" ) );

      // If the data storage already reports the root as expanded, no filtering or expansion is
      // done and only the view refresh runs.
      if ( !fsListbox.dsDataStorage.cgIsExpanded(root) ) {
         if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ))  {
            DFcgTrace.trPrintf("Expanding children of root");
         }
         fsListbox.ciExpandNode(rootNode);   // Use the current node to decide what to do in terms of expanding this node.
         // Remove the node types that are not shown at this level (16, 12, 13, 49)
         // and expand the remaining ones.

         nextNode =(DefaultMutableTreeNode) rootNode.getFirstChild(); // this gets us the children, but the logical children
         while( nextNode != null ) {
            ts = (DFcgTreeLink)(nextNode.getUserObject());
            nodeType = filesystemTree.cgGetNodeType( ts );
            // The same four excluded types are filtered at the second level below. Keep both lists
            // in step.
            if ( nodeType == 16  || nodeType == 12  ||
                 nodeType == 13  || nodeType == 49 ) {
               // This is bad, so remove from list!
               // Must get the next node before we remove the current node from the list.
               badNode = nextNode;
               // The next sibling is fetched before removal, because a removed node no longer has
               // siblings.
               nextNode =(DefaultMutableTreeNode) nextNode.getNextSibling();
               // now lets remove the bad node!
               ((DefaultMutableTreeNode)badNode.getParent()).remove(badNode);
               continue; // take a shortcut of this loop!
            }
            // The node is marked collapsable before it is expanded.
            filesystemTree.cgSetCollapsable(ts, true);
            fsListbox.ciExpandNode(nextNode);
            fsListbox.expandPath(new TreePath(nextNode.getPath()));
            // For node type 7, go one level deeper, removing excluded types
            // and expanding the remaining children.
            if( nodeType == 7 ) {
               // Type 7 nodes must have at least one child here, for the same reason as the root.
               childNode = (DefaultMutableTreeNode) nextNode.getFirstChild();
               while( childNode != null ) {
                  ts = (DFcgTreeLink)(childNode.getUserObject());
                  nodeType = filesystemTree.cgGetNodeType( ts );
                  if ( nodeType == 16  || nodeType == 12  ||
                       nodeType == 13  || nodeType == 49 ) {
                     // This is bad, so remove from list!
                     nxtVFSNode = (DefaultMutableTreeNode) childNode.getNextSibling();
                     // now lets remove the bad node!
                     ((DefaultMutableTreeNode)childNode.getParent()).remove(childNode);
                     childNode = nxtVFSNode;
                     continue; // take a shortcut of this loop!
                  }
                  filesystemTree.cgSetCollapsable(ts, true);
                  childNode.add(new DefaultMutableTreeNode("Temp"));
                  fsListbox.ciExpandNode(childNode);
                  fsListbox.expandPath(new TreePath(childNode.getPath()));
                  // The loop only advances here for nodes that were kept. Removed nodes advance
                  // through nxtVFSNode instead.
                  childNode =(DefaultMutableTreeNode) childNode.getNextSibling();
              } // while( childNode != null )
            } // if( nodeType == 7 )
            // For node type 38, expand the children of type 45.
            if( nodeType == 38 ) {
               // Only children of type 45 are changed. Other children of a type 38 node are
               // neither removed nor expanded.
               for( childNode = (DefaultMutableTreeNode) nextNode.getFirstChild(); childNode != null; childNode = (DefaultMutableTreeNode) childNode.getNextSibling() ) {
                  ts = (DFcgTreeLink)(childNode.getUserObject());
                  if ( filesystemTree.cgGetNodeType( ts ) == 45 ) {
                     filesystemTree.cgSetCollapsable(ts, true);
                     // With asksAllowsChildren on, a node that does not allow children counts as a
                     // leaf, so expandPath would do nothing for it. DefaultMutableTreeNode.add
                     // also throws IllegalStateException on such a node, so this call must come
                     // before the placeholder is added.
                     childNode.setAllowsChildren( true );
                     childNode.add( new DefaultMutableTreeNode("Temp"));
                     fsListbox.ciExpandNode(childNode);
                     fsListbox.expandPath(new TreePath(childNode.getPath()));
                  }
              }
            }
            // Only kept nodes advance here. Removed ones skip this through continue.
            nextNode =(DefaultMutableTreeNode) nextNode.getNextSibling();
         }
      }
        
      try {
         treeModel = (DefaultTreeModel)fsListbox.getModel();
         // Removing nodes directly on DefaultMutableTreeNode fires no model events, so the view is
         // told once here to rebuild everything under the root. Any exception is ignored and the
         // dialog still opens.
         treeModel.nodeStructureChanged(rootNode);
      } catch ( Exception anException ) { }
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI )) {
         DFcgTrace.trPrintf("DFilespaceDelDialog.ciInitializeListboxes: Exit");
      }
   }


   // This function updates the national language information
   // of the window in prep for it being displayed.
   public void ciMakeWindowNLS()
   {
      // Called from the constructor after every label and button exists. Calling it earlier would
      // reach null fields.
      DFciGuiUtil.ciSetDialogTitle( this,  DFcgNLS.nlmessage( DSI_FSDELETE_WINDOW_TITLE ) );
      DFciGuiUtil.ciSetStaticText( headingText, DFcgNLS.nlmessage( DSI_FSDELETE_TITLE ) );
      DFciGuiUtil.ciSetStaticText( warningText, DFcgNLS.nlmessage( DSI_FSDELETE_WARNING ) );

      DFciGuiUtil.ciSetButtonText( deleteButton, DFcgNLS.nlmessage( DSI_FSDELETE_DELETE ) );
      DFciGuiUtil.ciSetButtonText( cancelButton, DFcgNLS.nlmessage( DSI_FSDELETE_CANCEL ) );
      DFciGuiUtil.ciSetButtonText( helpButton,   DFcgNLS.nlmessage( DSI_HELP_BUTTON ) );
   }


   // This function handles the enabling / disabling
   // of the delete pushbutton.
   public void ciDisEnableFunction()
   {

     // Is the root entry selected?
     if ( fsListbox.isNodeSelected( (DefaultMutableTreeNode)fsListbox.getModel().getRoot()) ) {
         // Enable appropriate button.
         DFciGuiUtil.ciDisEnableButton( deleteButton, true );
      }
      else {
         // Disable appropriate button.
         DFciGuiUtil.ciDisEnableButton( deleteButton, false );
      }

   }



   /*
    * Method to handle painting the label with an image in it.
    */
    private JLabel getImage(){

        // The label is built once and reused on later calls.
        if (cornerImage == null) {
            smallImg = DDsmImageLoader.getImage("filedel.gif");
            // If the image cannot be loaded, a "?" label keeps the layout's first column occupied.
            if (smallImg != null) {
                  cornerImage = new JLabel(new ImageIcon(smallImg) );
            }
            else
                cornerImage = new JLabel("?");

        repaint();
        }

        return( cornerImage );
    }

   /*
    * Closing of the window; informs the controller that the dialog was cancelled.
    */

   public void windowClosing(WindowEvent e)
   {
      DFcgInforms infs = null;

      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI )) {
         DFcgTrace.trPrintf("at start of DFilespaceDelDialog.windowClosing()");
      }

      // Sends the same code, 3610, that the Cancel branch of ciDoFilespaceDelete sends, before the
      // window is destroyed.
      infs = new DFcgInforms( 3610 );
      myController.cgListenToInforms( infs );
      closeInformed = true;
      infs = null;
      // Destroy the window.
      super.windowClosing(e);

      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI )) {
         DFcgTrace.trPrintf("at end of DFilespaceDelDialog.windowClosing()");
      }
   }

}

/* ----- End of file: DFilespaceDelDialog.java -----*/
