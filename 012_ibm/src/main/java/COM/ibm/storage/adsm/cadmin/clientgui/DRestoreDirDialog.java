/*
 * A modal dialog lets the user pick a directory, or also a file, from a client file-system tree
 * and returns its path. ciDoRestoreDirDialog installs the controller and loads the tree through
 * ciInitializeListboxes, then blocks in show() until OK or Cancel disposes the window.
 * actionPerformed records which button closed the dialog in buttonID. valueChanged enables OK only
 * for the node types that bGetDirsOnly accepts. After show returns, the highlighted node's path is
 * built into directory, which getDirectory hands back.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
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
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DRestoreDirDialog extends	DDialog 
									implements 	DFcgNLSMsgs,ActionListener, TreeSelectionListener,
												GlobalConst, RCConst, dstypes
{

	/////////////////////////////////////////////////////////////////////////////
	//
	// Instance variables
	//
	/////////////////////////////////////////////////////////////////////////////

	public DcgClientFileSystemTree filesystemTree;
	/**
	 * Set in ciDoRestoreDirDialog and passed on to the tree view, so the view has a controller
	 * before the tree is loaded.
	 */
	public DcgBaseController myBaseController;
	// store JTree dataStorage components for JTree

	private DHierArrayView dirListbox;
	private JPanel		buttonsPanel = null;
	private JScrollPane	dirScrollPane;
	private JLabel		headingText= null;
	private JButton		okButton;
	private JButton		cancelButton;

    private static final int OK_ID = 1;
    private static final int CANCEL_ID	= 0;

    /**
     * Written by actionPerformed just before dispose. Its default of 0 equals CANCEL_ID, so if
     * neither button set it, ciDoRestoreDirDialog reports 101.
     */
    private int			buttonID;
    /**
     * Updated only when a node is highlighted after the dialog closes; otherwise it keeps its
     * previous value.
     */
    private String		directory;		
    
    /***************************************************
    * Function type; selects the heading text
    * (5 and 22: restore, 99: preferences, others: retrieve).
    ****************************************************/
    private short	 		      funcType;
    private boolean				  bGetDirsOnly;	// get directories only (no files)?
    private DcgMachineNode		  machineNode; 


    /**
     * Placeholder root given to the tree view at construction. ciInitializeListboxes later puts
     * the file-system root link into the root node of row 0.
     */
    private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");

    /////////////////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	/////////////////////////////////////////////////////////////////////////////

	public DRestoreDirDialog(JFrame parent, short funcType, Character dirDelimiter, boolean bGetDirsOnly)
	{
	    //Modal
	    super(parent, "", true);

		this.setName("RestoreDirDialog");    
		this.setModal(true);
		
		// Starts empty, so getDirectory returns an empty string if nothing was ever highlighted.
		directory = new String();
	    this.funcType = funcType;
	    this.bGetDirsOnly = bGetDirsOnly;
	    
	    Container 			contentPane = this.getContentPane();
	    GridBagLayout 		gridbag 	= new GridBagLayout();
	    GridBagConstraints 	c 			= new GridBagConstraints();
	
	    contentPane.setLayout(gridbag);
	
		// heading text
		headingText = new JLabel(); 
		headingText.setFont(defaultDialogFont);
		c.anchor	= GridBagConstraints.WEST;
	    c.gridwidth = GridBagConstraints.REMAINDER;
	    c.gridheight = 1;
		c.fill		= GridBagConstraints.NONE;
		c.insets	= new Insets(3, 2, 0, 2);
		c.weightx	= 1.0;
		c.weighty	= 0.0; 
		gridbag.setConstraints(headingText, c);	
		contentPane.add(headingText);	
	 	    
		dirListbox = new DHierArrayView(dummyRoot,false);
		dirListbox.ciInitialize(this);
		dirListbox.dirDelimiter = dirDelimiter;
		((DefaultTreeModel) dirListbox.getModel()).setAsksAllowsChildren(true);
		
		
		// With single selection, valueChanged and ciGetHighlightedItem each deal with exactly one
		// node.
		dirListbox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		dirListbox.addTreeSelectionListener(this);
		dirListbox.addTreeExpansionListener(dirListbox);
		dirListbox.putClientProperty("JTree.lineStyle", "Angled");
		dirListbox.setName("dirtree");

		// map the arrow keys to the tree navigation actions
		dirListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
		dirListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
		dirListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
		dirListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

		dirScrollPane = new JScrollPane(dirListbox);
		dirScrollPane.setSize(340, 246);

		//Controlling Display/Fit Formating
    c.anchor	= GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER; 
    c.fill		= GridBagConstraints.BOTH; 
	c.insets	= new Insets(2,2,0,2);    
    c.weightx	= 1.0;
    c.weighty	= 1.0;
    gridbag.setConstraints(dirScrollPane, c);
    
    contentPane.add(dirScrollPane);	 
	  
		// create buttons 
		okButton = new JButton();
		// OK stays disabled until valueChanged sees a node type that bGetDirsOnly allows.
		DFciGuiUtil.ciDisEnableButton(okButton, false);
		cancelButton = new JButton();	
		okButton.setFont(defaultDialogFont);
		cancelButton.setFont(defaultDialogFont);
				
		buttonsPanel = new JPanel ();
		buttonsPanel.setName("buttonsPanel");
		buttonsPanel.setLayout(new FlowLayout());
		buttonsPanel.add(okButton);
	    buttonsPanel.add(cancelButton);  
	    
	    c.anchor	= GridBagConstraints.SOUTHEAST;
	    c.gridwidth = GridBagConstraints.REMAINDER;		
	    c.gridheight = 1;
		c.fill		= GridBagConstraints.HORIZONTAL;	
		c.insets	= new Insets(1,2,1,2);
		c.weightx	= 1.0;
		c.weighty	= 0.0;
	    gridbag.setConstraints(buttonsPanel, c);	
	    contentPane.add(buttonsPanel);	  
	    
	    // add ActionListeners for the two buttons
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		this.addWindowListener(this);
		this.setResizable(true);
		// Runs last because it writes into headingText and both buttons and reads funcType, all of
		// which must already be set.
		this.ciMakeWindowNLS();
	}

	/**
	 * Closes the dialog when OK or Cancel is pressed and remembers which one it was.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		
	    // Only button events matter here; dispose ends the modal show() that ciDoRestoreDirDialog
	    // is waiting in.
	    if ((e.getSource()) instanceof JButton)
  	    {
  	        Object source = null;			// event source
   			            
  			source = ((JButton)(e.getSource()));
  			if (source == okButton)
			{
				// The result is stored before dispose so that the caller can read it as soon as
				// show() returns.
				buttonID = OK_ID;
				dispose();
			}
			else if (source == cancelButton)
			{											
				buttonID = CANCEL_ID;
				dispose();
			}
			else
			{
				source = null;
			}						            	

	    }		
	}

	/**
	 * Shows the dialog and remembers the highlighted directory.
	 * @return 0 when OK was pressed, 101 when the dialog was cancelled.
	 */

	public short ciDoRestoreDirDialog(DcgBaseController controller, DcgClientFileSystemTree tree, DcgMachineNode machine)
	{		
		int		      rc	  = 0;	// return code

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("DRestoreDirDialog(ciDoRestoreDirDialog): Enter");
		
		myBaseController = controller;
		dirListbox.ciSetController(myBaseController); 
		
		machineNode = machine;
		// The tree must be loaded before pack so that the view has content when the window is
		// sized.
		ciInitializeListboxes(tree);
    	pack();
    	// The fixed size replaces whatever size pack computed.
    	setSize(356,350);
		// Modal, so this call returns only after actionPerformed or the window closes.
		show(); 
		
		
		if (buttonID == CANCEL_ID)
		{
			rc = 101;	// cancelled
		}
		else if (buttonID == OK_ID)
		{
		    rc = 0;
		}

		// Get selected Dir name
		DFcgTreeLink hItem = dirListbox.ciGetHighlightedItem();
		// This runs for both OK and Cancel, so directory follows the highlighted node either way;
		// callers decide by the returned code.
		if (hItem != null)
	  	{
	  		cgGetFilespacePathRet treeNode = tree.cgGetFilespacePath(hItem, true, null);
	  		
	        // A file space longer than one character is prefixed. For example, "/fs" + "/a/" + "b"
	        // gives "/fs/a/b", while a file space of "/" gives "/a/b".
	        if (treeNode.fileSpace.length() > 1)
  	  	 	{
	     		directory = new String(treeNode.fileSpace 
	     								+ treeNode.pathName + treeNode.fileName);
	  	  	}
	     	else
	      	{
	     		directory = new String(treeNode.pathName + treeNode.fileName);
	      	}

		}
       
       return((short)rc);
    }

	/**
	 * Attaches the tree to the view and fills it when the root has not been expanded. Children of
	 * types 12, 13 and 16 are pruned, the rest are expanded, and for type 7 the grandchildren are
	 * expanded as well. The model is then told to refresh.
	 */
	public void ciInitializeListboxes(DcgClientFileSystemTree fst)
	{
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("In DRestoreDirDialog.ciInitializeListboxes()");

		filesystemTree = fst;

		dirListbox.ciInitialize(this);
		
		dirListbox.ciInstallDataStorage(filesystemTree);
		if (this.filesystemTree.cgGetRoot() == null)
		{	
			// On an empty tree, the machine node is inserted at the top and loaded so that
			// cgGetRoot below returns a node.
			DFcgTreeLink node = this.filesystemTree.cgInsSibling(null, machineNode);
			try
			{
				// A NullPointerException is only traced, and the method carries on with whatever
				// root exists.
				filesystemTree.cgLoadNode(node, false, false);
			} catch (NullPointerException e) {
				DFcgTrace.trPrintf("DRestoreDirDialog(ciInitializeListboxes): could not load filetree");
				
			}
		}
		DFcgTreeLink parent= filesystemTree.cgGetRoot();
		// Calling this again for an already expanded root skips the seeding and pruning, so
		// existing view nodes are left as they are.
		if (!dirListbox.dsDataStorage.cgIsExpanded(parent)) // root has not yet 
			// been expanded
		{
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)
					dirListbox.getPathForRow(0).getPathComponent(0);
				
			parentNode.setUserObject(parent);
			// Placeholder child, like the one given to grandchildren below, so the root has
			// something to expand.
			parentNode.add(new DefaultMutableTreeNode("Temp"));

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Expanding children of root");
			dirListbox.ciExpandNode(parentNode);
				
			// This loop expands all nodes under the root node.  
			for(DefaultMutableTreeNode child = (DefaultMutableTreeNode)parentNode.getFirstChild(); child != null;){	
				// Nodes of type 12, 13 and 16 are removed from the tree.
				DFcgTreeLink childLink = (DFcgTreeLink)child.getUserObject();
				
				short nodeType = filesystemTree.cgGetNodeType(childLink);
				
				if (nodeType == 12 || nodeType == 16 || nodeType == 13)
				{
				    // The next sibling is read before removal because getNextSibling returns null
				    // once the node has no parent.
				    DefaultMutableTreeNode next = child.getNextSibling();
				    child.removeFromParent();
				    child = next;
				
				}
				else
				{
					// Set attributes
					filesystemTree.cgSetCollapsable(childLink, false);
									
					// Make sure children are allowed to be expanded later
					dirListbox.ciExpandNode(child);						
					// ciExpandNode fills the data; expandPath opens the node in the view.
					dirListbox.expandPath(new TreePath(child.getPath()));
					// Under type 7 nodes, matching grandchildren are marked collapsible, unlike
					// the first level. Grandchildren of types 12, 13 and 16 are skipped but not
					// removed.
					if (nodeType == 7)
					{
						for(DefaultMutableTreeNode grandchild = (DefaultMutableTreeNode)child.getFirstChild(); grandchild != null; grandchild=grandchild.getNextSibling()){
							DFcgTreeLink grandchildLink = (DFcgTreeLink)grandchild.getUserObject();
					
							nodeType = filesystemTree.cgGetNodeType(grandchildLink);
							if (nodeType != 12 && nodeType != 16 && nodeType != 13)
							{
								// Set attributes
								filesystemTree.cgSetCollapsable(grandchildLink, true);
								// Make sure that it is allowed to be expanded later...
								grandchild.add(new DefaultMutableTreeNode("Temp"));
								dirListbox.ciExpandNode(grandchild);						
								dirListbox.expandPath(new TreePath(grandchild.getPath()));
							}
						}
					}
					// The loop advances here only; the removal branch has already moved child to
					// its next sibling.
					child = child.getNextSibling();
				}
			}
				
		}
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("DFilespaceDelDialog.ciInitializeListboxes: Exit");
		
		try 
		{		
			DefaultTreeModel model = (DefaultTreeModel) dirListbox.getModel(); 
			// Tells the view that the whole structure under the root changed after the edits
			// above; any exception is ignored.
			model.nodeStructureChanged((DefaultMutableTreeNode)model.getRoot());			// give the model notify to the dataStorage changing
		} catch (Exception e) {
		}

		return;		
	}
	/**
	 * Initiates NLS strings 
	 *
	 * Set the title, heading text and button text of this dialog
	 */
	public void ciMakeWindowNLS()
	{
		// A NullPointerException anywhere stops the remaining texts. For example, a failed title
		// lookup leaves the heading and both buttons blank.
		try
		{
			// The title is the same for every funcType; only the heading varies.
			DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_SELECT_DIR));
			
			if ((funcType == 5) || (funcType == 22))
			{	DFciGuiUtil.ciSetStaticText(headingText, DFcgNLS.nlmessage(DSW_DIRSEL_RESTDEST_TITLE));}
			else if (funcType== 99)
			{	DFciGuiUtil.ciSetStaticText(headingText, DFcgNLS.nlmessage(DSI_PREFER_SELECT_DIR));}
			else
			{	DFciGuiUtil.ciSetStaticText(headingText, DFcgNLS.nlmessage(DSW_DIRSEL_RETRDEST_TITLE));}
			
			DFciGuiUtil.ciSetButtonText(okButton, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_OK));
			DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS.nlmessage(DSI_RESTDST_FSEL_CANCEL));
		} catch (NullPointerException e) {
			DFcgTrace.trPrintf("DRestoreDirDialog(ciMakeWindowNLS): could not retrieve message");
		}
    }

    /**
	 * @return The directory selected  
	 */   
    public String getDirectory() 
    {
    	if (directory != null)
       		return(directory);
    	else
    		return(new String(""));
       }
   
 	/**
 	 * Informs are ignored; the dialog reacts only to its own button and tree events.
 	 */
 	public void ciListenToInforms(DFcgInforms informer)
	{
	   	return;
	}
	
		/**
		 * With bGetDirsOnly, only type 2 enables OK; without it, type 1 or 2 does, and anything
		 * else disables it. For example, a type 1 node enables OK when bGetDirsOnly is false but
		 * disables it when true.
		 */
		public void valueChanged(TreeSelectionEvent e)
	{
		DFcgTreeLink hItem = null;
		DefaultMutableTreeNode hItemHandle = null;
			

		// node handle for the change
		hItemHandle = (DefaultMutableTreeNode)dirListbox.getLastSelectedPathComponent();
		// A cleared selection returns early and leaves OK in whatever state it had.
		if (hItemHandle == null)
			return;
		
		hItem = (DFcgTreeLink)(hItemHandle.getUserObject());
		short nodeType = filesystemTree.cgGetNodeType(hItem);
		if (bGetDirsOnly && (nodeType == 2))
		{
			DFciGuiUtil.ciDisEnableButton(okButton, true);
		}
		else if (!bGetDirsOnly && ((nodeType == 2) || (nodeType == 1)))
		{
			DFciGuiUtil.ciDisEnableButton(okButton, true);
		}
		else
		{
			DFciGuiUtil.ciDisEnableButton(okButton, false);
		}						
	}

	

}
