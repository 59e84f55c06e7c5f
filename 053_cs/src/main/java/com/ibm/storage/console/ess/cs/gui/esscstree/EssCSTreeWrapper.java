/*
 * Wraps a WTree built over an EssCSTreeModel and connects it to the PsPage that shows it. A
 * constructor stores the model and page, then initializeTree builds the WTree, registers listeners
 * and sets up cell renderers for the three node kinds. Afterwards, user actions come back through
 * the two inner listeners. Expansion events hand TreeNodeBase nodes to the model's expandNode.
 * Hyperlink commands find a row by index, make its node the model's current node and, for
 * TreeNodeBox nodes, run singleSelectionForSubTree. Both listeners read the shared model, page and
 * tree through the getters, so those fields must be set before any event arrives.
 */
package com.ibm.storage.console.ess.cs.gui.esscstree;

import com.ibm.psw.wcl.components.tree.DefaultExtendedTreeModel;
import com.ibm.psw.wcl.components.tree.ExtendedTreeExpansionEvent;
import com.ibm.psw.wcl.components.tree.IExtendedTreeWillExpandListener;
import com.ibm.psw.wcl.components.tree.WTree;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cs.gui.esscstree.treecell.TreeCellBox;
import com.ibm.storage.console.ess.cs.gui.esscstree.treecell.TreeCellSelection;
import com.ibm.storage.console.ess.cs.gui.esscstree.treecell.TreeCellText;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBase;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBox;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class EssCSTreeWrapper {

	//------------------------------------------------------------------
	//	private class - ETreeWillExpandListener
	//
	//	expand the node in the tree model when it is expanded in the tree
	//------------------------------------------------------------------
	private class ETreeWillExpandListener implements
			IExtendedTreeWillExpandListener {

		/**
		 * invoked when a tree node is collapsed. Note: This method consciously
		 * does nothing!
		 */
		public void treeWillCollapse(ExtendedTreeExpansionEvent event) {
		}

		/**
		 * invoked when a tree node is expanded.
		 */
		public void treeWillExpand(ExtendedTreeExpansionEvent event) {

			// Runs before the tree opens a node. Any ConsoleException from the model is shown on
			// the page, using the event's context cast to TriggerContext.
			final String method_name = "treeWillExpand ( ExtendedTreeExpansionEvent )";
			LogUtilities.logEntry(this, method_name, null);

			TreePath tp = event.getPath();

			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp
					.getLastPathComponent();

			Object object = node.getUserObject();
			// Only nodes whose user object is a TreeNodeBase are passed to the model. Any other
			// node returns here, before the exit is logged, and the tree opens it without the
			// model being asked.
			if (!(object instanceof TreeNodeBase)) {
				return;
			}

			try {
				getTreeModel().expandNode(node, false);
			} catch (ConsoleException ex) {
				getGuiPage().showMessagePage((TriggerContext) event.getContext(), ex);
			}
			LogUtilities.logExit(this, method_name, null);
		}
	}

	//------------------------------------------------------------------
	//	protected class - ETreeLinkListener
	//
	// 	manage tree user interaction for checkbox selection of one node
	//  note, one is selected / checked, the rest are reset
	//------------------------------------------------------------------
	protected class ETreeLinkListener implements ICommandListener {

		/**
		 * handle the tree node selection event. There are two kinds of
		 * selection. Check box and text link.
		 */
		public void commandPerformed(CommandEvent ce) {
			//-------------------------------------------------------
			// start - logging method
			//-------------------------------------------------------
			final String method_name = "commandPerformed ( CommandEvent )";
			// Only WHyperlink sources are processed, and other sources fall straight through to
			// the exit log. The treeFunc parameter is split on '(' and ')': the first token is
			// dropped and the second is parsed as a row index, so a value such as x(3) selects row
			// 3. A missing parameter is tokenized as "?", so the first nextToken still finds a
			// token. The current tree node is cleared before parsing, so a failed parse leaves the
			// model with no current node.
			LogUtilities.logEntry(this, method_name, null);
			//-------------------------------------------------------

			//-------------------------------------------------------
			// take the trigger context of the command event
			//-------------------------------------------------------
			TriggerContext tc = ce.getTriggerContext();
			//-------------------------------------------------------
			
			//-------------------------------------------------------
			// retrieve the source of the event
			//-------------------------------------------------------
			Object source = ce.getSource();
			//-------------------------------------------------------
			
			//-------------------------------------------------------
			// selecting a <a> href (link) node in wtree
			//-------------------------------------------------------
			if (source instanceof WHyperlink) {
				//---------------------------------------------------
				// read the tree function holding the index of the link
				//---------------------------------------------------
				String action = tc.getParameter("treeFunc");
				//---------------------------------------------------

				//---------------------------------------------------
				// tokenize it
				//---------------------------------------------------
				StringTokenizer st = new StringTokenizer(action != null ? action : "?", "()");
			    //---------------------------------------------------
			    
			    //---------------------------------------------------
			    // reset 'current' link
			    //---------------------------------------------------
			    getTreeModel().setCurrentTreeNode(null);
			    //---------------------------------------------------
			
			    //---------------------------------------------------
			    // read first token and dont process
			    //---------------------------------------------------
			    st.nextToken();
			    //---------------------------------------------------
			    
			    //---------------------------------------------------
			    // read in idx position of wtree node to process
			    //---------------------------------------------------
			    String actionParm = st.hasMoreTokens() ? st.nextToken() : "?";
			    //---------------------------------------------------
			    
			    //---------------------------------------------------
				// parse 'idx' to integer and process the node
				//---------------------------------------------------
				if (action == null) {
					// With no treeFunc parameter, a fatal ConsoleException is logged and shown on
					// the page. Control then continues to the exit log at the end of the method.
					ConsoleException cex = new ConsoleException(ConsoleConstants.FATAL_ERROR, "commandPerformed(): unable to parse tree function");
					LogUtilities.logError(this, method_name, cex);
					getGuiPage().showMessagePage(ce, cex);
				}
				else {
					int index;
					try {
						// A value without parentheses, such as abc, leaves actionParm as "?" and
						// fails here. The exit is logged before the early return because the
						// closing log is skipped.
						index = Integer.parseInt(actionParm);
					} catch (NumberFormatException nfe) {
						ConsoleException cex = new ConsoleException(ConsoleConstants.FATAL_ERROR, "commandPerformed(): unable to parse tree function");
						LogUtilities.logError(this, method_name, cex);
						getGuiPage().showMessagePage(ce, cex);
						LogUtilities.logExit(this, method_name, null);
						return;
					}
					// The index counts rows as the tree itself orders them. It is resolved on the
					// WTree built in initializeTree, not on the model.
					TreePath path = getTree().getPathForIndex(index);
					Object anObj = path.getLastPathComponent();
					
				// given the path we find the DefaultMutableTreeNode and object inside
					if (anObj != null && anObj instanceof DefaultMutableTreeNode) {
						DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) anObj;
						Object nodeObject = ((DefaultMutableTreeNode) anObj)
								.getUserObject();
						if (nodeObject != null) {
							// A non-null user object is cast to TreeNodeBase and becomes the
							// model's current node, whatever its kind. Only TreeNodeBox nodes go
							// on to change checkbox state.
							TreeNodeBase currentTreeNode = (TreeNodeBase) nodeObject;
							//---------------------------------------------------
							getTreeModel().setCurrentTreeNode(
									currentTreeNode);
							if (nodeObject instanceof TreeNodeBox) {
								try {
									singleSelectionForSubTree(treeNode);
								} catch (ConsoleException ex) {
									// A failed selection is shown on the page. The node set as
									// current just above stays current.
									getGuiPage().showMessagePage(ce, ex);
								}
							}
						}
					}
				}
				//---------------------------------------------------
			}

			//-------------------------------------------------------
			// stop - logging method
			//-------------------------------------------------------
			LogUtilities.logExit(this, method_name, null);
			//-------------------------------------------------------
		}
	}

	//-----------------------------------------------------------------------
	// protected - singleSelectionForSubTree
	//
	//------------------------------------------------------------------
	protected void singleSelectionForSubTree(DefaultMutableTreeNode treeNode)
			throws ConsoleException
	{
		// Gives checkbox behaviour for a clicked TreeNodeBox. If the box is already checked, or
		// the model sets no parent class, the box simply toggles. Otherwise every leaf box in the
		// subtree under the nearest ancestor of the parent class is cleared, and then the clicked
		// box is checked, so at most one box in that subtree ends up checked.
		final String method_name = "singleSelectionForSubTree( DefaultMutableTreeNode )";
		LogUtilities.logEntry(this, method_name, null);

		//	get the object from the node
		TreeNodeBox nodeBox = (TreeNodeBox) treeNode.getUserObject();
		// The state is read before anything changes, and it alone decides between the toggle path
		// and the exclusive path.
		boolean currentSelection = nodeBox.isSelected();

		// get the parent class whose subtree holds the single selection
		Class parentClass = getTreeModel().getParentClass();
		// For example, clicking a checked box unchecks it and leaves nothing checked in that
		// subtree. Clicking an unchecked box when parentClass is set takes the else branch and
		// moves the check to that box.
		if (currentSelection || parentClass == null) {
			//
			// if selected or no parent class is set, toggle the state
			nodeBox.switchSelected();

		} else {

			//	if not selected, init all leaves of the subtree to un-selected
			//	and select the current node
			//
			//  find the parent that is of type parentClass
			while (!treeNode.isRoot() && !EssCSTreeUtils.isTreeNodeKindOf(treeNode, parentClass)) {
				// The climb starts at the clicked node itself and stops at the root if no ancestor
				// matches, in which case the whole tree is cleared. Only the local treeNode moves:
				// nodeBox still refers to the clicked box.
				treeNode = (DefaultMutableTreeNode) treeNode.getParent();
			}

			// The depth-first enumeration includes the subtree root itself. Only leaves are
			// cleared, and leaves with a null user object are skipped. Every other leaf in the
			// subtree must hold a TreeNodeBox, or the cast below throws ClassCastException.
			Enumeration childrenNodes = treeNode.depthFirstEnumeration();
			while (childrenNodes.hasMoreElements()) {
				DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) childrenNodes.nextElement();
				if (!childNode.isLeaf()) continue;
				Object obj = childNode.getUserObject();
				if (obj == null) continue;
				TreeNodeBox nodeChildBox = (TreeNodeBox) obj;
				nodeChildBox.setSelected(false);
			}

			// This runs after the clearing loop, because the clicked box is usually a leaf that
			// the loop has just cleared. Checking it first would have the loop undo it.
			nodeBox.setSelected(true);
		}
	}

	//-----------------------------------------------------------------------
	
	protected EssCSTreeModel	treeModel = null;	//	models the tree
	protected PsPage			guiPage = null;		//	invoking page of tree
	/**
	 * Replaced by each initializeTree call. Listener code reads it through getTree, so it always
	 * sees the current WTree.
	 */
	protected WTree				tree = null;		//	the tree component

	//-----------------------------------------------------------------------
	
	//	create the tree wrapper
	public EssCSTreeWrapper(DefaultExtendedTreeModel treeModel, PsPage page) throws ConsoleException {

		//--------------------------------------------------------
		//	logging
		//--------------------------------------------------------
		final String method_name = "EssCSTreeWrapper ( DefaultExtendedTreeModel, PsPage )";
		// The model passed in must be an EssCSTreeModel, or the cast throws ClassCastException.
		// The model and page are stored before initializeTree, because that method and the
		// listeners it registers read them through the getters.
		LogUtilities.logEntry(this, method_name, null);
		//--------------------------------------------------------
		
		//--------------------------------------------------------
		//	cast the model from DefaultExtendedTreeModel to EssCsTreeModel
		//--------------------------------------------------------
		setTreeModel((EssCSTreeModel) treeModel);
		setGuiPage(page);
		//--------------------------------------------------------
		
		//-----------------------------------------------------------------------
		//	initialize the tree
		//-----------------------------------------------------------------------
		
		//--------------------------------------------------------
		// get the type of selection
		//--------------------------------------------------------
		String selectionType = getTreeModel().getSelectionType();
		// getSelectionType must return a non-null value, or this comparison throws
		// NullPointerException. Only the exact value SINGLE_SELECTION takes this branch.
		if (selectionType.equals("SINGLE_SELECTION")) {
			// The feature value is passed straight to the WTree constructor. Selection on collapse
			// is switched off only after initializeTree, because getTree returns null until the
			// tree has been built.
			int features = 6;
			initializeTree(features);
			//--------------------------------------------------------
			// set selection on collapse (of container) to OFF
			//--------------------------------------------------------
			getTree().setSelectionOnCollapse(false);
		}
		else {
			// Any selection type other than SINGLE_SELECTION gets this feature value and keeps the
			// WTree's default selection-on-collapse setting.
			int features = 4;
			initializeTree(features);
		}
		//--------------------------------------------------------
		
		//--------------------------------------------------------
		//	logging
		//--------------------------------------------------------
		LogUtilities.logExit(this, method_name, null);
		//--------------------------------------------------------
	}

	//-----------------------------------------------------------------------

	//	create the tree wrapper with the given tree features
	public EssCSTreeWrapper(DefaultExtendedTreeModel treeModel, PsPage page, int features) throws ConsoleException {

		//--------------------------------------------------------
		//	logging
		//--------------------------------------------------------
		final String method_name = "EssCSTreeWrapper(DefaultExtendedTreeModel, PsPage, int)";
		// Lets the caller choose the WTree features directly. Unlike the two-argument constructor,
		// this one never reads the selection type and never calls setSelectionOnCollapse.
		LogUtilities.logEntry(this, method_name, null);
		//--------------------------------------------------------
		
		//--------------------------------------------------------
		//	cast the model from DefaultExtendedTreeModel to EssCsTreeModel
		//--------------------------------------------------------
		setTreeModel((EssCSTreeModel) treeModel);
		setGuiPage(page);
		//--------------------------------------------------------
		
		//-----------------------------------------------------------------------
		//	initialize the tree
		//-----------------------------------------------------------------------
		
		//--------------------------------------------------------
		// construct and initialize the tree as per options
		//--------------------------------------------------------
		initializeTree(features);
		//--------------------------------------------------------
		
		//--------------------------------------------------------
		//	logging
		//--------------------------------------------------------
		LogUtilities.logExit(this, method_name, null);
		//--------------------------------------------------------
	}

	
	//-----------------------------------------------------------------------

	public void setGuiPage(PsPage page)
	{
		guiPage = page;
	}
	
	//----------------------------------------------------------------------
	
	public PsPage getGuiPage()
	{
		return guiPage;
	}
	
	//-----------------------------------------------------------------------
	
	public void setTree(WTree tree)
	{
		// Only swaps the reference. Listeners and renderers are installed by initializeTree, not
		// by this setter.
		this.tree = tree;
	}
	
	//----------------------------------------------------------------------
	
	public WTree getTree()
	{
		return tree;
	}
	
	//-----------------------------------------------------------------------

	public void setTreeModel(EssCSTreeModel treeModel)
	{
		this.treeModel = treeModel;
	}
	
	//----------------------------------------------------------------------
	
	public EssCSTreeModel getTreeModel()
	{
		return treeModel;
	}
	
	//-----------------------------------------------------------------------
	
	private void initializeTree(int features) throws ConsoleException {

		// Each call builds a new WTree over the model that getTreeModel currently returns, so
		// setTreeModel must have been called first.
		setTree(new WTree(getTreeModel(), features));
		//--------------------------------------------------------
		// show the root of the tree
		//--------------------------------------------------------
		getTree().setRootVisible(true);
		//--------------------------------------------------------

		//--------------------------------------------------------
		//	register listeners for node working node expansion
		//--------------------------------------------------------
		getTree().addTreeWillExpandListener(new ETreeWillExpandListener());
		//--------------------------------------------------------
		
		//--------------------------------------------------------
		//	register listeners for node check box selection events
		//	only if feature 4 is enabled
		//--------------------------------------------------------
		if (getTree().isFeatureEnabled(4)) {
			// Whether feature 4 is enabled is decided by WTree from the features value passed to
			// its constructor. When it is off, hyperlink commands get no listener from this class,
			// so no current node or checkbox selection is ever set.
			getTree().addCommandListener(new ETreeLinkListener());
		}
		//--------------------------------------------------------
		
		// CellRenderers
		TreeCellText treeCellText = new TreeCellText();
		// Each renderer instance is created once and registered twice, so the XHTML and HTML
		// registrations for a node class share the same object.
		TreeCellSelection treeCellSelection = new TreeCellSelection();
		TreeCellBox treeCellBox = new TreeCellBox();
		
		// Six registrations are made: TreeNodeText, TreeNodeSelect and TreeNodeBox, each for both
		// RendererInfo.XHTML_ALL and RendererInfo.HTML_ALL. A RendererException from any of them
		// skips the registrations that follow.
		try {
			// Set CellRenderers
			getTree().setCellRenderer(com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeText.class,
					com.ibm.storage.console.ess.cs.gui.esscstree.treecell.TreeCellRenderer.class,
					treeCellText, RendererInfo.XHTML_ALL);
			getTree().setCellRenderer(com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeText.class,
					com.ibm.storage.console.ess.cs.gui.esscstree.treecell.TreeCellRenderer.class,
					treeCellText, RendererInfo.HTML_ALL);

			
			getTree().setCellRenderer(com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeSelect.class, 
					com.ibm.storage.console.ess.cs.gui.esscstree.treecell.TreeCellRenderer.class, 
					treeCellSelection, RendererInfo.XHTML_ALL);
			getTree().setCellRenderer(com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeSelect.class, 
					com.ibm.storage.console.ess.cs.gui.esscstree.treecell.TreeCellRenderer.class, 
					treeCellSelection, RendererInfo.HTML_ALL);

			getTree().setCellRenderer(TreeNodeBox.class, 
					com.ibm.storage.console.ess.cs.gui.esscstree.treecell.TreeCellRenderer.class, 
					treeCellBox, RendererInfo.XHTML_ALL);
			getTree().setCellRenderer(TreeNodeBox.class, 
					com.ibm.storage.console.ess.cs.gui.esscstree.treecell.TreeCellRenderer.class, 
					treeCellBox, RendererInfo.HTML_ALL);

		} catch (RendererException re) {
			// The RendererException is wrapped in a FATAL_ERROR ConsoleException and handed to
			// LogUtilities.throwError, tagged with this method's name.
			LogUtilities.throwError(this, "initializaTree ( int )", "RendererException",
					new ConsoleException(ConsoleConstants.FATAL_ERROR, re));
		}		
	}
    
}
