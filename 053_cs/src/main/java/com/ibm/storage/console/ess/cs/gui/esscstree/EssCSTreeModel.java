/*
 * Builds a lazily loaded tree of resources for a web tree component, where each Swing node wraps a
 * NodeBase in a TreeNodeBase view object. Every non-leaf node is created with one placeholder
 * child whose user object is null, and expandNode swaps that placeholder for the real children
 * fetched from the NodeBase. Nodes of the leaf class become selectable, as single-select nodes or
 * checkboxes depending on the selection type, and every other node becomes a text node.
 * refreshModel records the visible and selected resources, rebuilds the tree from a placeholder
 * under the root, then re-expands it and reapplies both sets by matching resources with compareTo.
 * The domain manager, params, leaf class and selection type must be set before any node is
 * created, because createTreeNode reads all four.
 */
package com.ibm.storage.console.ess.cs.gui.esscstree;

import com.ibm.psw.wcl.components.tree.DefaultExtendedTreeModel;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBase;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBox;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeSelect;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeText;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 *This class is the model class for the ESS TreeAdapter.
 */
public class EssCSTreeModel extends DefaultExtendedTreeModel{
	/**
	 * Only equality with SINGLE_SELECTION is ever tested, so any other value, this one included,
	 * gives checkbox nodes and multiple-selection behaviour.
	 */
	public final static String SINGLE_SELECTION = "SINGLE_SELECTION";
	public final static String MULTIPLE_SELECTION = "MULTIPLE_SELECTION";
	
		public EssCSTreeModel( EssDomainManager essDomainManager, String selectionType, 
							   Hashtable params, Class parentClass, Class leafClass){

			// This bare root has no TreeNodeBase user object, and it stays that way until
			// setRootNode replaces it.
			super( new DefaultMutableTreeNode("root") );
			// Everything createTreeNode reads (params, domain manager, leaf class, selection type)
			// is stored here, before any NodeBase can be turned into a node.
			setParams( params );
			setParentClass(parentClass);
			setEssDomainManager( essDomainManager );
			setLeafClass(leafClass);
			setSelectionType( selectionType );
		}
		
		public void setCurrentTreeNode( TreeNodeBase currentTreeNode ){
			this.currentTreeNode = currentTreeNode;
		}
		
		public TreeNodeBase getCurrentTreeNode(){
			return this.currentTreeNode;
		}
	
		/**
		 *Will set the domainmanager to use in data retrieval
		 */
		public void setEssDomainManager ( EssDomainManager manager ){
			essDomainManager = manager;
		}
		/**
		 *Will return the domainmanager to use in data retrieval
		 */
		public EssDomainManager getEssDomainManager (  ){
			return essDomainManager;
		}

		public void setLeafClass (Class leafType  ){
			leafClass = leafType;
		}

		public Class getLeafClass (  ){
			return leafClass;
		}		
	
		public void setParams( Hashtable paramsTable ){
			params = paramsTable;
		}
		
		public Hashtable getParams(  ){
			return params;
		}		
		
		public void setParentClass (Class parentType  ){
			parentClass = parentType;
		}

		public Class getParentClass (  ){
			return parentClass;
		}	
		
		/**
		 * Works like setRootNode(NodeBase), but first replaces the params table, so the root and
		 * every node built later receive the new params.
		 */
		public void setRootNode( NodeBase root, Hashtable params )throws ConsoleException{
			String method_name = "setRootNode ( NodeBase, Hashtable )";
			LogUtilities.logEntry( this, method_name, null );
			rootNode = root;			
			root.setDomainManager( getEssDomainManager() );
			setParams( params );
			DefaultMutableTreeNode node = null;
			// When the root's class is not the leaf class, it becomes a text node holding one
			// placeholder child, and the first expandNode call on it fetches its real children.
			node = createTreeNode( root );
			setRoot( node );
			// reload and nodeStructureChanged tell listeners that the whole structure under the
			// new root was replaced.
			reload (node );
			nodeStructureChanged( node );
			LogUtilities.logExit( this, method_name, null );
		}

		public void setRootNode( NodeBase root ) throws ConsoleException{
			String method_name = "setRootNode ( NodeBase )";
			LogUtilities.logEntry( this, method_name, null );
			rootNode = root;
			root.setDomainManager( getEssDomainManager() );
			
			DefaultMutableTreeNode node = null;
			node = createTreeNode( root );
			setRoot( node );
			reload (node );
			nodeStructureChanged( node );
			LogUtilities.logExit( this, method_name, null );
		}
			
		public NodeBase getRootNode(){
			return rootNode;
		}
		
		/**
		 * In multiple mode, walks every leaf depth-first and collects the resources of checked
		 * boxes. In single mode, returns at most the one resource of the selected path's last
		 * node, or an empty list when nothing is selected.
		 */
		public List getSelectedResources( ) throws ConsoleException{
			Object nodeObject;
			Vector selectedResources = new Vector();

			if ( getSelectionType().equals(SINGLE_SELECTION) == false ){
				DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();
				Enumeration childrenNodes = root.depthFirstEnumeration( );
				while( childrenNodes.hasMoreElements () ){
					DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)childrenNodes.nextElement();
					if ( childNode.isLeaf() == true ) {
						Object obj = childNode.getUserObject();
						// Unexpanded placeholders are leaves with a null user object, and text
						// nodes are not boxes, so both are skipped.
						if ( obj == null || obj instanceof TreeNodeBox == false )
							continue;
						TreeNodeBox nodeChildBox = (TreeNodeBox)obj;
						boolean isSelected = nodeChildBox.isSelected();
						if ( isSelected == true ){
							Object resource = nodeChildBox.getResource();
							// The contains check uses equals, so a resource that is checked under
							// two parents is returned only once.
							if ( selectedResources.contains( resource ) == false )
								selectedResources.add( resource );
						}
					}
				}
				
				return selectedResources;
			} 
			if ( isSelectionEmpty() == false ){
					TreePath path = getSelectionPath();		
					Object anObj = path.getLastPathComponent();
					if ( anObj != null && anObj instanceof DefaultMutableTreeNode ){
						nodeObject = ((DefaultMutableTreeNode)anObj).getUserObject();
						
						if ( nodeObject != null ){
							// The cast assumes the selected node was built by createTreeNode,
							// where every non-null user object is a TreeNodeBase.
							TreeNodeBase nodeBase = (TreeNodeBase)nodeObject;
						
							Comparable selectedResource = nodeBase.getResource();					
							selectedResources.add( selectedResource );
						}
					}
			}
			

			return selectedResources;			
		}

		/**
		 * Returns resources from the ancestors of selected nodes whose class is exactly
		 * selParentClass, because getClass().equals does not match subclasses. For example, two
		 * checked leaves under the same matching parent yield that parent once.
		 */
		public List getSelectedResources( Class selParentClass ) throws ConsoleException{
			Object resource;
			List selectedResources = new Vector();
			if ( getSelectionType().equals(SINGLE_SELECTION) == false ){
				DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();
				Enumeration childrenNodes = root.depthFirstEnumeration( );
				HashSet selParents = new HashSet();
				while( childrenNodes.hasMoreElements () ){
					DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)childrenNodes.nextElement();
					if ( childNode.isLeaf() == true ) {
						Object obj = childNode.getUserObject();
						if ( obj == null || obj instanceof TreeNodeBox == false )
							continue;
						TreeNodeBox nodeChildBox = (TreeNodeBox)obj;
						boolean isSelected = nodeChildBox.isSelected();
						if ( isSelected == true ){
							// getPath runs from the root down to the leaf itself, so the leaf's
							// own resource can match selParentClass too.
							TreeNode[] pathNodes = childNode.getPath();
							
							for ( int pathIdx = 0; pathIdx < pathNodes.length; pathIdx++){
								TreeNodeBase nodeBase = (TreeNodeBase)((DefaultMutableTreeNode)pathNodes[pathIdx]).getUserObject();
								resource = nodeBase.getResource();
								if ( resource.getClass().equals( selParentClass ) == true ){
									selParents.add( resource );
								}
							}
						}
					}
				}
				// The HashSet removes duplicates by equals and hashCode, so the result has no
				// defined order.
				selectedResources.addAll( selParents);
				
				return selectedResources;
			} 
			if ( isSelectionEmpty() == false ){
					TreePath selPath = getSelectionPath();		
					// In single mode the selected path is filtered the same way, keeping
					// root-to-leaf order.
					Object[] pathComp = selPath.getPath();
					for (int pathIdx = 0; pathIdx < pathComp.length; pathIdx++){
						Object nodeObject = ((DefaultMutableTreeNode)pathComp[pathIdx]).getUserObject();
						if ( nodeObject != null ){
							TreeNodeBase nodeBase = (TreeNodeBase)nodeObject;
							Comparable selectedResource = nodeBase.getResource();
							if ( selectedResource.getClass().equals( selParentClass ) == true ){							
								selectedResources.add( selectedResource );
							}
						}
					}
					
					return selectedResources;			
			}
			
			return selectedResources;
		}
		/**
		 *Will set selection type. (SINGLE_SELECTION/MULTIPLE_SELECTION)
		 */
		public void setSelectionType( String type ){
			selectionType = type;
		}
		/**
		 *Will return selection type. (SINGLE_SELECTION/MULTIPLE_SELECTION) 
		 */
		public String getSelectionType(){
			return selectionType;
		}	
		
		/**
		 *Returns a List of resources representing the visible nodes.
		 */
		public List getVisibleResources( ) throws ConsoleException{
			Vector visibleResources = new Vector();
			// getVisiblePaths comes from the superclass, and a null result gives an empty list.
			Vector visiblePaths = getVisiblePaths();
			if ( visiblePaths != null){
				Object nodeObject;
				String label = null;
				Iterator iterator = visiblePaths.iterator();
				TreeNodeBase nodeBase;
				while ( iterator.hasNext() ){
					TreePath path = (TreePath)iterator.next();
					Object anObj = path.getLastPathComponent();
					if ( anObj != null && anObj instanceof DefaultMutableTreeNode ){
						nodeObject = ((DefaultMutableTreeNode)anObj).getUserObject();
						// Each visible path ends in a node built by createTreeNode, so its user
						// object is a TreeNodeBase.
						nodeBase = (TreeNodeBase)nodeObject;
					
						label = null;
						label = nodeBase.getLabel();
						Comparable resource = nodeBase.getResource();
						visibleResources.add( resource );
					}
				
				}
			
				return visibleResources;
			}
			
			return visibleResources;
		}		
	

	/**
	 * Replaces the dummy child of the node with its real children; expands recursively when requested.
	 */
	public void expandNode( DefaultMutableTreeNode node, boolean expandALLnode ) throws ConsoleException{
		String method_name = "expandNode ( DefaultMutableTreeNode, boolean )";
		LogUtilities.logEntry( this, method_name, null );
		
		
		// A node of the parent class always has its entire subtree loaded, whatever the caller
		// asked for.
		boolean isParentClass = EssCSTreeUtils.isTreeNodeKindOf( node, getParentClass() );
		if ( isParentClass == true )
			expandALLnode = true;
			
		Object object = node.getUserObject();
		TreeNodeBase treeNodeBase = (TreeNodeBase)object;
		
		int childCount = node.getChildCount();
		// This catches leaves (0 children) and loaded nodes with several children. A loaded node
		// with exactly one real child passes here and is stopped by the null check below.
		if (childCount != 1 )
			return;
		Enumeration nodeEnumeration = node.children();
		object = nodeEnumeration.nextElement();
		DefaultMutableTreeNode child = (DefaultMutableTreeNode)object;
		Object userObject =  child.getUserObject();
		if ( userObject == null ) {
			// The placeholder is removed before fetching, so when getChildren returns null or an
			// empty list, the node ends up childless, counts as a leaf, and is never fetched
			// again.
			node.removeAllChildren();// Remove dummy node. 
			List children = treeNodeBase.getChildren();
			if (children == null )
					return;
			int childrenCnt = children.size();
			if ( childrenCnt == 0 )
					return;
		 	// Build new children nodes
			for (int j = 0; j < childrenCnt; j++ ){
				 NodeBase resource = (NodeBase)children.get(j);
				 DefaultMutableTreeNode childNode =  createTreeNode( resource );
				 node.add( childNode );
				 // Each new non-leaf child carries its own placeholder, so the recursive call
				 // fetches the next level.
				 if ( expandALLnode == true ){
					 expandNode( childNode, expandALLnode );
				 }
			}
			// A single structure event is fired for the node after all of its children have been
			// added.
			nodeStructureChanged( node );
			LogUtilities.logExit( this, method_name, null );
			
			return;
		}
	}
	
	/**
	 *This method will expand the tree up to and including the level passed as a Class.
	 */
	public void expandTreeToLevel( Class classToExpandTo, TriggerContext tc ) throws ConsoleException{
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();
		
		// Collapse Paths
		collapseAllPaths(); 				
		// start expandNode process.
		expandTreeNode( root, classToExpandTo );
		
		
		// Get the list of currently expended resources
		Enumeration childrenNodes = root.depthFirstEnumeration( );
		boolean isToExpanded;		
		Vector expandedResources = new Vector();
		while( childrenNodes.hasMoreElements() ){
			
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)childrenNodes.nextElement();
			// Placeholder nodes have a null user object, so isTreeNodeKindOf is false for them and
			// they add nothing.
			isToExpanded = EssCSTreeUtils.isTreeNodeKindOf( childNode, classToExpandTo );
			if ( isToExpanded == true ){
				TreeNode[] treeNode = childNode.getPath();			
				for ( int ind = 0; ind < treeNode.length; ind++){
					Object nodeObject = ((DefaultMutableTreeNode)treeNode[ind]).getUserObject();
					TreeNodeBase nodeBase = (TreeNodeBase)nodeObject;
					Comparable resource = nodeBase.getResource();
					expandedResources.add( resource );
				}
			}
		}
		
		// Restore expanded resources
		restoreVisibleResources( expandedResources, tc);

	}
	
		
	/**
 	 * This method will refresh the actual tree model
 	 */
	public void refreshModel( TriggerContext tc, boolean refreshAllNodes ) throws ConsoleException{
		// Both lists are read from the current nodes, so they must be captured before the children
		// are removed below.
		List visibleResources = getVisibleResources();
		List selections = getSelectedResources();
		
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();
		// Collapse Paths
		collapseAllPaths(); 
		// Remove tree nodes. 
	 	root.removeAllChildren();
	// Create dummy node
		root.add( new DefaultMutableTreeNode() );
		reload ( root );
		nodeStructureChanged (root );
		// this way we can maintain the current visible nodes (expand the tree as it was before)
		expandNode( root, refreshAllNodes );
		// Both restore calls run expandSubtree, so the whole tree is loaded whenever the saved
		// list is non-empty, even if refreshAllNodes was false.
		restoreSelections( selections, tc );
		restoreVisibleResources( visibleResources, tc );
	}

	/**
 	 * This method will refresh the actual tree model
 	 */
	public void refreshModel( TriggerContext tc ) throws ConsoleException{
		// The default refresh loads the whole tree.
		refreshModel( tc, true );
	}
	/**
 	 * This method will use "selections" and select back those selections.
 	 */
	public void restoreSelections( List selectedNodes, TriggerContext tc ) throws ConsoleException{
		String method_name = "restoreSelections ( List, TriggerContext )";
		LogUtilities.logEntry( this, method_name, null );
		int selectionsNr = selectedNodes.size();
		if (selectionsNr == 0) 
			return;
		
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();
		// Expand the whole tree to display the already selected list.
		expandSubtree( root );
		// Test if each node was part of the previous selections.
		Enumeration nodesEnumeration = root.breadthFirstEnumeration();
		while (nodesEnumeration.hasMoreElements () ){
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)nodesEnumeration.nextElement();
			Class leafClass = getLeafClass();
			boolean isSelectable = EssCSTreeUtils.isTreeNodeKindOf( child,leafClass );
			if ( isSelectable == false)
				continue;	
			Object object = child.getUserObject();
			TreeNodeBase treeNodeBase =(TreeNodeBase)object;
			Comparable resource = treeNodeBase.getResource();
			// restore selections
			selectionsNr = selectedNodes.size();
			for (int ind = 0; ind < selectionsNr; ind++){
				Comparable selRes = (Comparable)selectedNodes.get( ind );
				if ( resource.compareTo( selRes ) == 0 ){
					if ( treeNodeBase instanceof TreeNodeBox){
						((TreeNodeBox)treeNodeBase).setSelected( true );
					}else {
						TreeNode[] treeNodes = child.getPath();
						TreePath path = new TreePath( treeNodes );
						setSelectionPath ( path , tc);
					}
				}
			}
		}
		LogUtilities.logExit( this, method_name, null );
	}	
	

	/**
 	 *This method will expand the node that are up to the level represented by the visibleResources List. 
 	 */
	public void restoreVisibleResources( List visibleResources, TriggerContext tc ) throws ConsoleException{
		Vector visiblePaths = new Vector();

		if ( visibleResources.size()==0) 
			return;
		
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();
		// Expand the whole tree.
		expandSubtree( root );

		// Get the list of currently expanded resources
		Enumeration childrenNodes = root.depthFirstEnumeration( );
		// toArray into a Comparable[] requires every element to be Comparable; otherwise it throws
		// ArrayStoreException.
		Comparable[] expandedResources = (Comparable[])visibleResources.toArray(new Comparable[visibleResources.size()] );
		while( childrenNodes.hasMoreElements() ){
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)childrenNodes.nextElement();
			TreeNode[] treeNodes = childNode.getPath();
			TreePath path = new TreePath( treeNodes );
			
			Object obj = childNode.getUserObject();
			if ( obj == null ) 
				continue;
			TreeNodeBase nodeBase = (TreeNodeBase)obj;
			nodeBase.getLabel();
			Comparable nodeResource = nodeBase.getResource();
			
			for ( int ind = 0; ind < expandedResources.length; ind++){
				Comparable visibleResource = expandedResources[ind]; 
				// The class check comes first, so compareTo is only called between resources of
				// the same class.
				if ( visibleResource.getClass().equals( nodeResource.getClass() ) &&
					 visibleResource.compareTo( nodeResource ) == 0 ) {
					visiblePaths.add( path );
				}
			}
		}

		if ( visiblePaths.size()==0) 
			return;

		TreePath[] expandedPths = (TreePath[])visiblePaths.toArray(new TreePath[visiblePaths.size()] );
		expandPaths( expandedPths );
	
	}
		
	/**
	Use this method to select one tree node in the tree structure. 
		@resource - resource representing node object
	*/
	public void selectTreeNodebyResource( Comparable resource, boolean isSelected, TriggerContext tc ) throws ConsoleException{

		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();
		Enumeration nodesEnumeration = root.breadthFirstEnumeration();
		while (nodesEnumeration.hasMoreElements () ){
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)nodesEnumeration.nextElement();
			Class leafClass = getLeafClass();
			boolean isSelectable = EssCSTreeUtils.isTreeNodeKindOf( child,leafClass );
			if ( isSelectable == false)
				continue;	
			Object object = child.getUserObject();
			TreeNodeBase treeNodeBase =(TreeNodeBase)object;
			Comparable nodeResource = treeNodeBase.getResource();
			if ( nodeResource.compareTo( resource ) == 0 ) {
				// Checkbox nodes take the isSelected value; select nodes instead have their path
				// set as the tree selection.
				if ( treeNodeBase instanceof TreeNodeBox){
						((TreeNodeBox)treeNodeBase).setSelected(isSelected);
				}else {
					TreeNode[] treeNodes = child.getPath();
					TreePath path = new TreePath( treeNodes );
					setSelectionPath ( path , tc);
				}
			}
		}

	}
	
	/**
	 	Create a MutableTreeNode object based on a class NodeBase. 
	*/
	protected DefaultMutableTreeNode createTreeNode( NodeBase nodeObject ) throws ConsoleException{
		String method_name = "createTreeNode ( NodeBase )";
		LogUtilities.logEntry( this, method_name, null );
		nodeObject.setDomainManager( getEssDomainManager() );
		nodeObject.setParams( getParams() );
		DefaultMutableTreeNode dmtn = null;
		TreeNodeBase treeNodeBase;
		if ( EssCSTreeUtils.isKindOf( nodeObject, getLeafClass() ) ){
			if ( selectionType.equals( SINGLE_SELECTION) == true ){
				treeNodeBase = new TreeNodeSelect( nodeObject );
			} else {
				treeNodeBase = new TreeNodeBox( nodeObject );
			}
		dmtn = new DefaultMutableTreeNode( treeNodeBase );
		
		} else {
			// Non-leaf nodes get one child with no user object. expandNode uses this placeholder
			// to tell an unloaded node apart from a loaded one.
			treeNodeBase = new TreeNodeText( nodeObject );			
			dmtn = new DefaultMutableTreeNode( treeNodeBase );
			// Add default mutable tree node as dummy node.
			dmtn.add( new DefaultMutableTreeNode() );
		}
		LogUtilities.logExit( this, method_name, null );
		return dmtn;	
	}
	
	/**
	 	Do not use this. This is intended for internal processing of expandNode to level method 
	*/
	protected void expandTreeNode( DefaultMutableTreeNode node, Class classToExpandTo ) throws ConsoleException{
		String method_name = "expandNode ( DefaultMutableTreeNode, Class )";
		LogUtilities.logEntry( this, method_name, null );
		
		// With a null target class nothing is loaded at all.
		if ( classToExpandTo == null ) 
			return;
		boolean isToBeExpanded = EssCSTreeUtils.isTreeNodeKindOf( node, classToExpandTo );
		if ( isToBeExpanded == true ){
			 expandNode( node, false );
			 return;
		}
		expandNode( node, false );

		int childCount = node.getChildCount();
		// A leaf, or a node whose fetch returned nothing, ends the recursion. Recursing into a
		// placeholder is harmless, because its null user object fails every check.
		if ( childCount == 0 )
			return;
			 
		Enumeration nodeEnumeration = node.children();
		while ( nodeEnumeration.hasMoreElements() ) {
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)nodeEnumeration.nextElement();	
			expandTreeNode( childNode, classToExpandTo );
		}
		LogUtilities.logExit( this, method_name, null );
	}
	
	/**
	 * expandNode returns early on nodes that are already loaded, so walking every child again is
	 * what reaches unloaded placeholders below those nodes.
	 */
	private void expandSubtree( DefaultMutableTreeNode node ) throws ConsoleException{
		expandNode( node, true );
		Enumeration nodeEnumeration = node.children();
		while ( nodeEnumeration.hasMoreElements() ) {
			expandSubtree( (DefaultMutableTreeNode)nodeEnumeration.nextElement() );
		}
	}

	private EssDomainManager essDomainManager=null;
	private Class leafClass;
	private Class parentClass;
	private Hashtable params = null;
	/**
	 * The NodeBase passed to setRootNode; the tree's root node is the TreeNodeBase wrapper created
	 * from it.
	 */
	private NodeBase rootNode= null ;
	/**
	 * equals is called on this value, so it must be non-null before nodes are created or
	 * selections are read.
	 */
	private String selectionType;
	private TreeNodeBase currentTreeNode = null;
}
