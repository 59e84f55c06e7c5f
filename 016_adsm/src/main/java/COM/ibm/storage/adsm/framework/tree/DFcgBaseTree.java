package COM.ibm.storage.adsm.framework.tree;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.csv.IMBase;

/**
 * Base for trees whose links live in a DFcgHierTreeLinks and whose per-node state (name, type,
 * flags, selection) lives in the DFcgBaseNode data item of each link. Subclasses supply loading
 * and the IM reference.
 */
public abstract class DFcgBaseTree
{

	/**
	 * Bit flags for styleFlags. They occupy separate bits and can be combined with OR; both set
	 * gives 0x0003.
	 */
	public static final short BASETREE_MIX_DIRSANDFILES = 0x0001;
	public static final short BASETREE_KEEP_COLLAPSIBLE = 0x0002;

	private DFcgHierTreeLinks mTreeData;
	protected short styleFlags;
	private short opType;
	/**
	 * Return code meaning success. The recursive walks stop and pass up the first code that
	 * differs from it.
	 */
	private final short RC_OK = 0;

	/**
	 * styleFlags and opType keep Java's default 0 here, the same values the other constructor sets
	 * explicitly.
	 */
	public DFcgBaseTree()
	{
		mTreeData = new DFcgHierTreeLinks();
	}

	public DFcgBaseTree(short op_type)
	{
		styleFlags = 0;
		opType = op_type;
		mTreeData = new DFcgHierTreeLinks();
	}

	/*******************************************************************
	 * 
	 * cgFreeAllDataInSubtree - Cascade a delete of data object through whole
	 * branch.
	 * 
	 * @param(aTopNode) Pointer to top node of branch to delete.
	 * @param(deleteSelf) true --> delete toplevel (aTopNode) data object as well
	 *                    false --> skip toplevel data object
	 * @return NONE
	 ******************************************************************/
	public void cgFreeAllDataInSubtree(DFcgTreeLink aTopNode, boolean deleteSelf)
	{
		// 1. Clear the data of each pet
		// 2. Find each child and cascade delete.
		// 3. Delete node data (if deleteSelf is true)

		// 1.
		DFcgTreeLink aNode = cgGetPet(aTopNode);
		// Pets are reached through the sibling chain of the first pet. Only their data items are
		// cleared; their own children are not visited.
		while (aNode != null)
		{
			// Remove node data object:
			cgSetDataItem(aNode, null);

			// Continue with next sibling
			aNode = cgGetSibling(aNode);
		}

		// 2.
		aNode = cgGetChild(aTopNode);
		// Children are handled with deleteSelf true, so each child, its pets and its whole child
		// subtree lose their data items. The links themselves stay in the tree.
		while (aNode != null)
		{
			// Delete node recursively
			cgFreeAllDataInSubtree(aNode, true);
			aNode = cgGetSibling(aNode);
		}

		// 3. Before returning, delete data (if switch is true)
		if (deleteSelf)
		{
			// Accessors such as cgIsExpanded dereference the data item without a null check, so
			// nodes cleared here must not be queried afterwards.
			cgSetDataItem(aTopNode, null);
		}
	}

	/*******************************************************************
	 * cgCanSelect - Checks if selection of specified node is possible.
	 * 
	 * This method is to be overridden in derived classes.
	 ******************************************************************/
	public boolean cgCanSelect(DFcgTreeLink aNode, int anOperation)
	{
		// The default allows every node for every operation; anOperation is ignored.
		return (true);
	}

	/*******************************************************************
	 * cgGetChild - Traverse tree to get first child of specified node.
	 * 
	 * @return Pointer to first child; NULL if none.
	 ******************************************************************/
	public DFcgTreeLink cgGetChild(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetChild(aNode));
	}

	/*******************************************************************
	 * cgGetChildCount - Retrieve number of children.
	 * 
	 * @return Number of children of node, 0 if none.
	 ******************************************************************/
	public int cgGetChildCount(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetChildCount(aNode));
	}

	/*******************************************************************
	 * 
	 * cgGetDataItem - Retrieves data item of node.
	 ******************************************************************/
	public DFcgBaseNode cgGetDataItem(DFcgTreeLink aNode)
	{
		return mTreeData.cgGetDataItem(aNode);
	}

	/*******************************************************************
	 * cgGetmTreeData - Returns the underlying tree link structure.
	 ******************************************************************/
	public final DFcgHierTreeLinks cgGetmTreeData()
	{
		// Returns the field itself, so changes made through it act on this tree.
		return (mTreeData);
	}

	/*******************************************************************
	 * cgGetNestingLevel
	 ******************************************************************/
	public int cgGetNestingLevel(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetNestingLevel(aNode));
	}

	/*******************************************************************
	 * cgGetNodeName - Dummy Method to get name of given node. This method is to
	 * be overwritten by extending classes.
	 * 
	 * @return String containing node name.
	 ******************************************************************/
	public String cgGetNodeName(DFcgTreeLink aNode)
	{
		// Throws NullPointerException when the node has no data item. cgIsExpanded, cgSetExpand
		// and cgWasExpandedPreviously call this only when DEBUG_TREE tracing is on, so a failing
		// override shows up only with tracing.
		return (cgGetDataItem(aNode).name);
	}

	/*******************************************************************
	 * cgGetNodeRelevantPath - Dummy Method to get relevant node path of given
	 * node. This method is to be overwritten by extending classes.
	 * 
	 * @return String containing relevant node path.
	 ******************************************************************/
	public String cgGetNodeRelevantPath(DFcgTreeLink aNode, String aSeparator)
	{
		// The default has no path and returns an empty string, never null.
		return ("");
	}

	/*******************************************************************
	 * cgGetNodeType - Dummy Method to get type of given node. This method is to
	 * be overwritten by extending classes.
	 * 
	 * @return Node type.
	 ******************************************************************/
	public short cgGetNodeType(DFcgTreeLink aNode)
	{
		return (cgGetDataItem(aNode).nodeType);
	}

	/*******************************************************************
	 * 
	 * cgGetOperationType - Get Operation Type for current DFcgBaseTree.
	 * 
	 * @param(NONE)
	 * @return short Type of Operation for the tree
	 ******************************************************************/
	public final short cgGetOperationType()
	{
		return opType;
	}

	/*******************************************************************
	 * cgGetParent - Tries to traverse tree to parent of specified node.
	 * 
	 * @return Pointer to parent node, NULL if no parent.
	 ******************************************************************/
	public DFcgTreeLink cgGetParent(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetParent(aNode));
	}

	/*******************************************************************
	 * cgGetPet - Traverse tree to get pet of specified node.
	 * 
	 * @return Pointer to node pet, NULL if none.
	 ******************************************************************/
	public DFcgTreeLink cgGetPet(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetPet(aNode));
	}

	/*******************************************************************
	 * cgGetRoot - Traverse tree to get root of tree.
	 * 
	 * @return Pointer to root node of tree.
	 ******************************************************************/
	public DFcgTreeLink cgGetRoot()
	{
		return (mTreeData.cgGetRoot());
	}

	/*******************************************************************
	 * cgGetSelectionState
	 ******************************************************************/
	public int cgGetSelectionState(DFcgTreeLink aNode)
	{
		// Returns the stored operation value, as written by cgSetSelectionState when not
		// propagating.
		return (mTreeData.cgGetDataItem(aNode).selectionState);
	}

	/*******************************************************************
	 * 
	 * cgGetSibling - Traverse tree to get next sibling of specified node.
	 * 
	 * @return Pointer to next node; NULL if no next.
	 ******************************************************************/
	public DFcgTreeLink cgGetSibling(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetSibling(aNode));
	}

	/*******************************************************************
	 * 
	 * cgGetStyleFlags - Get Style (Setting) Flags for current DFcgBaseTree.
	 * 
	 * @param(NONE)
	 * @return short Flags for the tree.
	 ******************************************************************/
	public final short cgGetStyleFlags()
	{
		return styleFlags;
	}

	/*******************************************************************
	 * cgInsChild - Insert node as child under given node.
	 * 
	 * @param(aRootNode) Pointer to root node of tree where node is to be added.
	 * @param(aNewNode) Pointer to node to be added to tree.
	 * @return Pointer to newly inserted node.
	 ******************************************************************/
	public DFcgTreeLink cgInsChild(DFcgTreeLink aRootNode, DFcgBaseNode aNewNode)
	{
		return (mTreeData.cgInsChild(aRootNode, aNewNode));
	}

	/*******************************************************************
	 * cgInsPet - Insert new node as pet of aNode.
	 * 
	 * @return Pos on which inserted node was inserted.
	 *******************************************************************/
	public DFcgTreeLink cgInsPet(DFcgTreeLink aNode, DFcgBaseNode aNewNode)
	{
		return (mTreeData.cgInsPet(aNode, aNewNode));
	}

	/*******************************************************************
	 * cgInsSibling - Insert new node as sibling to aNode.
	 * 
	 * @return Pos on which inserted node was inserted.
	 ******************************************************************/
	public DFcgTreeLink cgInsSibling(DFcgTreeLink aNode, DFcgBaseNode aNewNode)
	{
		return (mTreeData.cgInsSibling(aNode, aNewNode));
	}

	/*******************************************************************
	 * cgIsCollapsable - Determines if node can be collapsed/expanded.
	 * 
	 * @return True if node can be collapsed/expanded.
	 ******************************************************************/
	public boolean cgIsCollapsable(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetDataItem(aNode).isCollapsable);
	}

	/*******************************************************************
	 * cgIsExpanded - Determines if node is in expanded state.
	 * 
	 * @return True if node is expanded.
	 ******************************************************************/
	public boolean cgIsExpanded(DFcgTreeLink aNode)
	{
		if (mTreeData.cgGetDataItem(aNode).isExpanded == true)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
			{
				DFcgTrace.trPrintf("DFcgBaseTree (cgIsExpanded): node " + cgGetNodeName(aNode)
						+ " is expanded");
			}
			return (true);
		}
		else
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
			{
				DFcgTrace.trPrintf("DFcgBaseTree (cgIsExpanded): node " + cgGetNodeName(aNode)
						+ " is not expanded");
			}
			return (false);
		}
	}

	/*******************************************************************
	 * cgIsMatch - Determines if a node was found in search operation.
	 * 
	 * @return True if node is node found in a search.
	 ******************************************************************/
	public boolean cgIsMatch(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetDataItem(aNode).isMatch);
	}

	/*******************************************************************
	 * cgIsNodeLoaded - Checks if node is loaded.
	 * 
	 * @return true if node loaded.
	 ******************************************************************/
	public boolean cgIsNodeLoaded(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetDataItem(aNode).isLoaded);

	}

	/*******************************************************************
	 * cgNeedRefresh - Checks if node needs to be refreshed.
	 * 
	 * @return true If node needs to be refreshed
	 ******************************************************************/
	public boolean cgNeedRefresh(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetDataItem(aNode).needRefresh);

	}

	/*******************************************************************
	 * cgIsNodeSelectable - Checks if node is selectable or not.
	 * 
	 * @return true Node is selectable.
	 ******************************************************************/
	public boolean cgIsNodeSelectable(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetDataItem(aNode).isSelectable);
	}

	/*******************************************************************
	 * cgIsNodeVisible - Checks if node is visible or invisible.
	 * 
	 * @return true Node is visible.
	 ******************************************************************/
	public boolean cgIsNodeVisible(DFcgTreeLink aNode)
	{
		return (mTreeData.cgGetDataItem(aNode).isVisible);
	}

	/*******************************************************************
	 * cgLoadNode - Dynamically loads subtree.
	 * 
	 * It is implemented as an abstract method since it needs a very tree
	 * specific implementation to be used.
	 * 
	 * @param(requestedNode) Pointer to node for which the daughtertree is to be
	 *                     loaded
	 * @param(bIsRefresh)     When this flag is set, the node loading is forced,
	 *                     even
	 *                     when the node has already loaded earlier
	 * @param(bSetCollapsed) When this flag is set, the first loaded element is
	 *                     being created in
	 *                     collapsed status and NOT in expanded status.
	 ******************************************************************/
	public abstract short cgLoadNode(DFcgTreeLink requestedNode, boolean bIsRefresh,
			boolean bSetCollapsed);

	/*******************************************************************
	 * 
	 * getIM - Get a reference of a IM_Base.
	 * 
	 * It is implemented as an abstract method since it needs a very tree
	 * specific implementation to be used.
	 ******************************************************************/
	public abstract IMBase getIM();

	/*******************************************************************
	 * cgLoadNodesRecursiv - Walks the subtree below the given node.
	 * 
	 * @param(aNode) Root node of the subtree
	 * @return RC_OK, or the first non-zero return code of a child.
	 ******************************************************************/
	public short cgLoadNodesRecursiv(DFcgTreeLink aNode)
	{
		// A null node counts as success.
		if (aNode == null)
		{
			return RC_OK;
		}

		// Nodes that are not yet loaded are left as they are:
		if (cgIsNodeLoaded(aNode) == false)
		{
		}

		// First check all children:
		DFcgTreeLink aChild = cgGetChild(aNode);
		while (aChild != null)
		{
			// A non-zero code ends the walk at once; later siblings are not visited.
			short rcChild = cgLoadNodesRecursiv(aChild);
			if (rcChild != RC_OK)
			{
				return rcChild;
			}
			aChild = cgGetSibling(aChild);
		}
		return RC_OK;
	}

	/*******************************************************************
	 * cgPropagateSelectionChangeDown - Recursively change selection state of all
	 * children of given Node.
	 ******************************************************************/
	public void cgPropagateSelectionChangeDown(DFcgTreeLink aNode, int anOperation)
	{

	}

	/*******************************************************************
	 * cgPropagateSelectionChangeUp - Recursively change selection state of all
	 * superior parents of given Node.
	 ******************************************************************/
	public void cgPropagateSelectionChangeUp(DFcgTreeLink aNode, int anOperation)
	{

	}

	/*******************************************************************
	 * cgSetCollapsable
	 ******************************************************************/
	public void cgSetCollapsable(DFcgTreeLink aNode, boolean collapsable)
	{
		mTreeData.cgGetDataItem(aNode).isCollapsable = collapsable;
	}

	/*******************************************************************
	 * cgSetCollapseRecursiv - Collapses all loaded nodes of a subtree.
	 * 
	 * @param(aNode) Root node of the subtree
	 * @return RC_OK, or the first non-zero return code of a child.
	 ******************************************************************/
	public short cgSetCollapseRecursiv(DFcgTreeLink aNode)
	{
		if (aNode == null)
		{
			return (RC_OK);
		}

		// An unloaded node ends the descent, so its children keep their expand state.
		if (cgIsNodeLoaded(aNode) == false)
		{
			// Nodes that are not loaded are skipped without error
			return (RC_OK);
		}
		else
		{
			// Set the collapse on ALL nodes!:
			if (cgIsExpanded(aNode))
			{
				// Collapsing leaves previouslyExpanded set, so cgWasExpandedPreviously still
				// reports true.
				cgSetExpand(aNode, false);
			}
		}

		// First check all children:
		DFcgTreeLink aChild = cgGetChild(aNode);
		while (aChild != null)
		{
			short rcChild = cgSetCollapseRecursiv(aChild);
			if (rcChild != RC_OK)
			{
				return (rcChild);
			}
			aChild = cgGetSibling(aChild);
		}
		return (RC_OK);
	}

	/*******************************************************************
	 * 
	 * cgSetDataItem - Stores data item with node.
	 * 
	 ******************************************************************/
	public void cgSetDataItem(DFcgTreeLink aNode, DFcgBaseNode aDataPtr)
	{
		mTreeData.cgSetDataItem(aNode, aDataPtr);
	}

	/*******************************************************************
	 * cgSetExpand
	 ******************************************************************/
	public void cgSetExpand(DFcgTreeLink aNode, boolean expand)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
		{
			DFcgTrace.trPrintf("DFcgBaseTree (cgSetExpand): Entering");
		}
		DFcgBaseNode aNodePtr = mTreeData.cgGetDataItem(aNode);
		// Setting expanded to false never clears previouslyExpanded. Once a node has been
		// expanded, the flag stays true for the life of its data item.
		aNodePtr.isExpanded = expand;
		if (expand)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
			{
				DFcgTrace.trPrintf("DFcgBaseTree (cgSetExpand): setting previously expanded to true for node named "
						+ cgGetNodeName(aNode));
			}
			aNodePtr.previouslyExpanded = true;
		}
	}

	/*******************************************************************
	 * cgSetExpandRecursiv - Expands all nodes of a subtree.
	 * 
	 * @param(aNode) Root node of the subtree
	 * @return RC_OK, or the first non-zero return code of a child.
	 ******************************************************************/
	public short cgSetExpandRecursiv(DFcgTreeLink aNode)
	{
		if (aNode == null)
		{
			return (RC_OK);
		}

		// Nodes that are not yet loaded are not treated as an error:
		if (cgIsNodeLoaded(aNode) == false)
		{
		}

		// Set the expand on ALL nodes!:
		if (!cgIsExpanded(aNode))
		{
			// Goes through cgSetExpand so previouslyExpanded is recorded as well.
			cgSetExpand(aNode, true);
		}

		// First check all children:
		DFcgTreeLink aChild = cgGetChild(aNode);
		while (aChild != null)
		{
			short rcChild = cgSetExpandRecursiv(aChild);
			if (rcChild != RC_OK)
			{
				return (rcChild);
			}
			aChild = cgGetSibling(aChild);
		}
		return (RC_OK);
	}

	/*******************************************************************
	 * cgSetMatch - Assigns the match flag used in search operation to the node.
	 ******************************************************************/
	public void cgSetMatch(DFcgTreeLink aNode, boolean matchit)
	{
		mTreeData.cgGetDataItem(aNode).isMatch = matchit;
	}

	/*******************************************************************
	 * cgSetOperationType - Assigns the key characterizing the type of operation
	 * within the tree.
	 ******************************************************************/
	public final void cgSetOperationType(short op_type)
	{
		opType = op_type;
	}

	/*******************************************************************
	 * cgSetSelectionState - Change the selection state of an item, either by
	 * propagating the change or by storing it for the node only.
	 ******************************************************************/
	public void cgSetSelectionState(DFcgTreeLink aNode, int anOperation, boolean doPropagate)
	{
		// With propagation, aNode's own selectionState is not written here. That is left to the
		// propagate methods, which do nothing in this class.
		if (doPropagate)
		{
			// Propagate down to the node's children and up to its parent(s)
			cgPropagateSelectionChangeDown(aNode, anOperation);
			// The upward pass starts at the parent, not at aNode. Overrides receive whatever
			// cgGetParent returns for the root.
			cgPropagateSelectionChangeUp(mTreeData.cgGetParent(aNode), anOperation);
		}
		else
		{
			// Selection state is just stored locally for current node
			mTreeData.cgGetDataItem(aNode).selectionState = anOperation;
		}
	}

	/*******************************************************************
	 * cgSetStyleFlags - Assigns the style flags to the current tree.
	 ******************************************************************/
	public final void cgSetStyleFlags(short tree_styleflags)
	{
		styleFlags = tree_styleflags;
	}

	/*******************************************************************
	 * cgSetVisibility - Sets the visibility of a node.
	 ******************************************************************/
	public void cgSetVisibility(DFcgTreeLink aNode, boolean visible)
	{
		mTreeData.cgGetDataItem(aNode).isVisible = visible;
	}

	/*******************************************************************
	 * 
	 * cgSortItemsFromList - Sorts the tree according to the given array of
	 * items.
	 ******************************************************************/
	public void cgSortItemsFromList(DFcgTreeLink[] aList, boolean moveIt)
	{
		mTreeData.cgSortItemsFromList(aList, moveIt);
	}

	/*******************************************************************
	 * cgWasExpandedPreviously
	 ******************************************************************/
	public boolean cgWasExpandedPreviously(DFcgTreeLink aNode)
	{
		DFcgBaseNode aNodePtr = mTreeData.cgGetDataItem(aNode);
		if (aNodePtr.previouslyExpanded == true)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
			{
				DFcgTrace.trPrintf("DFcgBaseTree (cgWasExpandedPreviously): node "
						+ cgGetNodeName(aNode) + " was previously expanded");
			}
			return (true);
		}
		else
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
			{
				DFcgTrace.trPrintf("DFcgBaseTree (cgWasExpandedPreviously): node "
						+ cgGetNodeName(aNode) + " was not previously expanded");
			}
			return (false);
		}
	}

	/*******************************************************************
	 * cgRemoveChildrenAndPets
	 ******************************************************************/
	public void cgRemoveChildrenAndPets(DFcgTreeLink aNode)
	{
		mTreeData.cgRemoveChildrenAndPets(aNode);
	}

	/*******************************************************************
	 * cgRemoveChildren
	 ******************************************************************/
	public void cgRemoveChildren(DFcgTreeLink aNode)
	{
		mTreeData.cgRemoveChildren(aNode);
	}

	/*******************************************************************
	 * cgRemoveNode
	 ******************************************************************/
	public void cgRemoveNode(DFcgTreeLink aNode)
	{
		mTreeData.cgRemoveNode(aNode);
	}

}
