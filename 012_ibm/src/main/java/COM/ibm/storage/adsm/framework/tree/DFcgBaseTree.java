package COM.ibm.storage.adsm.framework.tree;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.csv.IMBase;

/**
 * Base hierarchical tree class. Represents a tree like structure, by modeling the 
 * following tree relations: parent/child, parent/pet and sibling/sibling.
 *
 * <p>
 * It does not define any knowledge about the visual representation of the tree (node,
 * menu, status handling) or processing of filter list items. This is achieved by 
 * concrete subclasses.
 *
 * Should not be instantiated directly, but subclassed first, defining all abstract methods. 
 *
 * @see DFcgBaseNode
 */

public abstract class DFcgBaseTree
{
  /**
   * Special Flag attribute for a base tree: mix directories and files
   *
   * <p>
   * Can be or-ed with other style flags. Mainly used in the implementation of
   * derived classes.
   *
   * @see     #cgGetStyleFlags
   * @see     #cgSetStyleFlags
   */
  public static final short BASETREE_MIX_DIRSANDFILES = 1;

  /**
   * Special Flag attribute for a base tree: Keep collapsible property of a tree visible
   *
   * <p>
   * Can be or-ed with other style flags. Mainly used in the implementation of
   * derived classes.
   *
   * @see     #cgIsCollapsable
   * @see     #cgSetCollapsable
   * @see     #cgGetStyleFlags
   * @see     #cgSetStyleFlags
   */
  public static final short BASETREE_KEEP_COLLAPSIBLE = 2;


//-----------------------------------------
//  PRIVATE DATA
//-----------------------------------------

  /**
   * Tree Data structures
   *
   * @see     #cgGetmTreeData
   */
  private DFcgHierTreeLinks mTreeData;

  /**
   * additional flags for tree style
   */

  protected short styleFlags;

  /**
   * type switch flag
   */

  private short opType;

  /**
   * Return code indicating successful execution of some of the member functions.
   */

  private final short RC_OK = 0;

//--------------------------------------------------
//      CONSTRUCTORS
//--------------------------------------------------

  /**
   * Initialize a newly allocated tree object.
   */
  public DFcgBaseTree()
  {
    // The default constructor leaves styleFlags and opType at Java's default of 0.
    mTreeData = new DFcgHierTreeLinks();

  }

  /**
   * Initialize a newly allocated tree object with a certain operation type.
   *
   * <p>
   * Besides creating the tree model it clears the style flags and stores the
   * operation type.
   *
   * @param   ptreetype    - the operation type of the tree that will be built
   */
  public DFcgBaseTree(short ptreetype)
  {
    // Style flags start cleared; set them afterwards with cgSetStyleFlags.
    styleFlags = 0;
    opType = ptreetype;

    mTreeData = new DFcgHierTreeLinks();
  }
//-----------------------------------------
//      CLASS METHODS
//-----------------------------------------
   /**
   * Walk the subtree of a certain node, and free the data item associated with
   * each node. The data item will be cleaned up (deallocated) according to the 
   * rules of java.lang.Object.finalize() method, and with respect to the scope and
   * visibility of the DFcgBaseTree data object within the Client.
   *
   * @param   pnode        - the root node of the subtree, the nodes of which will
   *                         be freed
   * @param   painMyself   - flag indicating whether the data item corresponding to
   *                         the parent node (pnode) will also be freed
   *
   * @see     java.lang.Object#finalize
   */
  public void cgFreeAllDataInSubtree(DFcgTreeLink pnode, boolean painMyself)
  {
    // purge all pets
    for (DFcgTreeLink ptmpNode = cgGetPet(pnode);
         ptmpNode != null;
          ptmpNode = cgGetSibling(ptmpNode))
    {
         // Only the pets' data is cleared; the pets' own children and pets are not walked.
         cgSetDataItem(ptmpNode, null);
    }

    // now purge all children
    for (DFcgTreeLink ptmpNode = cgGetChild(pnode);
         ptmpNode != null;
          ptmpNode = cgGetSibling(ptmpNode))
      cgFreeAllDataInSubtree(ptmpNode, true);

    // now mark parent node for garbage collection if requested
    if (painMyself)
      cgSetDataItem(pnode, null);
  }

  /**
   * Checks to see whether a node can be set to a certain selection state.
   *
   * <p>
   * The base implementation always returns <code>true</code>. The method should be
   * overriden by subclasses if needed.
   *
   * @param   pnode           - node under inspection
   * @param   psettedState    - selection state which node will be analyzed against
   *
   * @see     DFcgBaseTree#cgGetSelectionState
   * @see     DFcgBaseTree#cgSetSelectionState
   */
  public boolean cgCanSelect(DFcgTreeLink pnode, int psettedState)
  {
    // The base accepts any state for any node; cgSetSelectionState does not consult this check
    // itself.
    return true;
  }

  /**
   * Return the child of a tree node.
   *
   * @param   pnode       - node for which the child is returned
   */
  public DFcgTreeLink cgGetChild(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetChild(pnode);
  }

  /**
   * Return the number of children of a tree node.
   *
   * @param   pnode       - node for which the number of children is returned
   */
  public int cgGetChildCount(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetChildCount(pnode);
  }

  /**
   * Return the data item associated with a tree node.
   *
   * @param   pnode       - node for which the data item is returned
   */
  public DFcgBaseNode cgGetDataItem(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetDataItem(pnode);
  }

  /**
   * Accessor method for the member <code>mTreeData</code>. 
   *
   * <p>
   * Returns a reference to the member structure that is used to hold the actual tree
   * model. The usage of this structure is prohibited for the programmer of each 
   * application in which the basetree component is to be used for accessing the tree
   * model structures (which is the responsibility of the class implementor).
   *
   * @see     #mTreeData
   */
  final public DFcgHierTreeLinks cgGetmTreeData()
  {
    // Returns the live link structure, not a copy, so changes made through it skip any overrides
    // of this class's methods.
    return mTreeData;
  }

  /**
   * Return the nesting level of a tree node.
   *
   * @param   pnode       - node for which the nesting level is returned
   */
  public int cgGetNestingLevel(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetNestingLevel(pnode);
  }

  /**
   * Return the type of a certain node, as stored in the <code>nodeType</code>
   * descriptor of its data item.
   *
   * @param   pnode       - node for which the type is returned
   */
  public short cgGetNodeType(DFcgTreeLink pnode)
  {
    // The node must have a data item; after cgFreeAllDataInSubtree has cleared it, this throws
    // NullPointerException.
    return cgGetDataItem(pnode).nodeType;
  }

  /**
   * Return the name of a certain node.
   *
   * @param   pnode       - node for which the name is returned
   */
  public String cgGetNodeName(DFcgTreeLink pnode)
  {
    // Same precondition as cgGetNodeType: a cleared data item makes this throw.
    return cgGetDataItem(pnode).name;
  }

  /**
   * Return the type of the actual tree operation.
   *
   * @see #cgSetOperationType
   */
  public final short cgGetOperationType()
  {
     return opType;
  }

  /**
   * Return the relevant path of a node. The base implementation returns an
   * empty string.
   *
   */
  public String cgGetNodeRelevantPath(DFcgTreeLink pnode, String pmachineName)
  {
    return "";
  }

  /**
   * Return the parent node of a given node.
   *
   * @param   pnode       - node for which the parent is returned
   */
  public DFcgTreeLink cgGetParent(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetParent(pnode);
  }

  /**
   * Return the first pet of a hierarchical node.
   *
   * @param   pnode       - node for which the first pet is returned
   */
  public DFcgTreeLink cgGetPet(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetPet(pnode);
  }

  /**
   * Return the root node of the tree model.
   */
  public DFcgTreeLink cgGetRoot()
  {
    return mTreeData.cgGetRoot();
  }

  /**
   * Retrieve the selection state of a given node.
   *
   * <p>
   * The actual use of the flags is implementation defined. This method returns
   * the selection state stored in the data item of the node.
   *
   * @param   pnode       - node for which the selection state is returned
   */
  public int cgGetSelectionState(DFcgTreeLink pnode)
  {
    // Requires a data item on the node, like every flag accessor below.
    return mTreeData.cgGetDataItem(pnode).selectionState;
  }

  /**
   * Return the sibling node of a given node.
   *
   * @param   pnode       - node for which the sibling is returned
   */
  public DFcgTreeLink cgGetSibling(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetSibling(pnode);
  }

  /**
   * Return the style flags.
   *
   * <p>
   * This method is invoked whenever an algorithm uses some specific property of a tree, 
   * for example the <code>BASETREE_MIX_DIRSANDFILES</code> flag.
   *
   * @see DFcgBaseTree#BASETREE_MIX_DIRSANDFILES
   */
  public final short cgGetStyleFlags()
  {
     return styleFlags;
  }

  /**
   * Insert a node as a child of a node.
   *
   * <p>
   * The newly created node will be always inserted in the head of the children
   * list of the parent node.
   * <p>
   * If the pparentLink parameter is NULL, than the new child node will be always
   * inserted in the head of the first level of the tree.
   *
   * @param   pparentNode       - the parent node in which object will be inserted
   * @param   pnewNodeData      - the belonging data object
   *
   */
  public DFcgTreeLink cgInsChild(DFcgTreeLink pparentNode, DFcgBaseNode pnewNodeData)
  {
    DFcgTreeLink plinkSubject = new DFcgTreeLink();
	
    // The new link, including its nesting level, is built by mTreeData; a null parent makes it the
    // new head of the top level.
    plinkSubject = mTreeData.cgInsChild(pparentNode, pnewNodeData);

    return plinkSubject;
  }

  /**
   * Insert a node as a FIRST pet of a node.
   *
   * @param   pparentNode       - the parent node in which object will be inserted
   * @param   pnewNodeData      - the belonging data object
   *
   */
  public DFcgTreeLink cgInsPet(DFcgTreeLink pparentNode, DFcgBaseNode pnewNodeData)
  {
    // The parent must not be null; unlike cgInsChild, there is no fallback to the top level.
    return mTreeData.cgInsPet(pparentNode, pnewNodeData);
  }

  /**
   * Insert a node as a sibling of a node.
   * <p>
   * The new sibling node will be inserted immediately after the
   * <code>ppreviousSibling</code> node. Calling this method with a null-pointer 
   * inserts the new node in the head of the first level of the tree.
   *
   * @param   ppreviousSibling  - specifies one of the siblings of the new created node
   * @param   pnewNodeData      - the belonging data object
   *
   */
  public DFcgTreeLink cgInsSibling(DFcgTreeLink ppreviousSibling, DFcgBaseNode pnewNodeData)
  {
    return mTreeData.cgInsSibling(ppreviousSibling, pnewNodeData);
  }

  /**
   * Determines if the graphical representation a node be 'collapsable' , that
   * is, if they can be expanded.
   *
   * <p>
   * This flag determines whether the associated application (algorithm) must
   * permit the rendering of the 'collapsable' property of a tree node.
   *
   * @param   pnode       - the node under inspection
   *
   * @see     #cgSetCollapsable
   */
  public boolean cgIsCollapsable(DFcgTreeLink pnode)
  {
    // Reads only the node's own flag; BASETREE_KEEP_COLLAPSIBLE in styleFlags is not consulted
    // here.
    return mTreeData.cgGetDataItem(pnode).isCollapsable;
  }

  /**
   * Retrieve the state of the referenced node to be a 'expanded'.
   *
   * <p>
   * This method can be used by the implemented algorithm when assigning a visual
   * representation of a tree
   *
   * @param   pnode                   - the node under inspection
   */
  public boolean cgIsExpanded(DFcgTreeLink pnode)
  {

    if (mTreeData.cgGetDataItem(pnode).isExpanded)
    {
      // The trace flag is checked first so the message string is only built when tracing is
      // enabled.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
         DFcgTrace.trPrintf ("DFcgBaseTree (cgIsExpanded): node " + cgGetNodeName(pnode) + " is expanded");
      return true;
    }

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
       DFcgTrace.trPrintf ("DFcgBaseTree (cgIsExpanded): node " + cgGetNodeName(pnode) + " is not expanded");
    return false;
  }

  /**
   * Retrieve the state of the referenced node to be a matched node for a filter

   * @param   pnode                   - the node under inspection
   */
  public boolean cgIsMatch(DFcgTreeLink pnode)
  {
      return mTreeData.cgGetDataItem(pnode).isMatch;
  }
  /**
   * Check whether a certain node is loaded.
   *
   * <p>
   * This method is used by the processing algorithms in order to find whether certain
   * processing has been already done within one tree branch.
   *
   * @param   pnode                   - the node under inspection
   */
  public boolean cgIsNodeLoaded(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetDataItem(pnode).isLoaded;
  }

  /**
   * Determine whether a certain node needs refresh.
   *
   * @param   pnode         - the reference to the node under inspection
   */ 
  public boolean cgNeedRefresh(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetDataItem(pnode).needRefresh;
  }
  /**
   * Determine whether a certain node can be chosen for selection.
   *
   * @param   pnode         - the node under inspection
   */
  public boolean cgIsNodeSelectable(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetDataItem(pnode).isSelectable;
  }

  /**
   * Determines whether a certain node is item visible - the value returned indicates
   * whether the node is visible to the end user
   *
   * <p>
   * The implemented software component can use the value of this method while
   * preparing a graphical representation of the tree.
   *
   * @param   pnode         - the node under inspection
   */
  public boolean cgIsNodeVisible(DFcgTreeLink pnode)
  {
    return mTreeData.cgGetDataItem(pnode).isVisible;
  }
  /**
   * Load all children of a certain node. The mechanism for creating the children depends 
   * on the actual implementation of this method.
   *
   * <p>
   * If the value of the <code>withChildren</code> parameter is set to <code>true</code>
   * than the chidlren tree of the selected node must be created; if it is set to 
   * <code>false</code> than the children should not be created. If the value of the
   * <code>withPets</code> parameter is set to <code>true</code>
   * than the pets tree of the selected node must be created; if it is set to 
   * <code>false</code> than the pets should not be created.
   *
   * @param   ptreeNH         - reference to the cgTreeNode, the children of which
   *                            will be loaded
   * @param   withChildren     - if this parameter is set to true all children should be created
   * @param   withPets     - if this parameter is set to true all pets should be created
   */
  public abstract short cgLoadNode(DFcgTreeLink ptreeNH, boolean withChildren, boolean withPets);

  public abstract IMBase getIM();

  /**
   * Walk the children of a certain node recursivelly, stopping at the first
   * non-zero return code.
   *
   * @param   pnode         - the tree node under inspection
   *
   * @see     #cgLoadNode
   */
  public short cgLoadNodesRecursiv(DFcgTreeLink pnode)
  {
    // A null node counts as success, so callers can pass an empty child pointer directly.
    if (pnode == null)
      return RC_OK;

    if (cgIsNodeLoaded(pnode))
      ;

    // now preserve recursivelly the children
    for (DFcgTreeLink ptmpNode = cgGetChild(pnode);
         ptmpNode != null;
         ptmpNode = cgGetSibling(ptmpNode))
    {
      // Stops at the first non-zero code, so later siblings are not walked after a failure.
      short lrc = cgLoadNodesRecursiv(ptmpNode);

      if ( lrc != RC_OK )
        return lrc;
    }

    return RC_OK;
  }

  /**
   * Propagate a certain selection state down from a node. The base implementation
   * does nothing; subclasses may override it.
   *
   * @param   ptreeNH        - tree node which state will be propagated
   * @param   pstate         - state to be propagated
   *
   * @see     #cgIsNodeSelectable
   */
  public void cgPropagateSelectionChangeDown(DFcgTreeLink ptreeNH, int pstate)
  {
     // Base does nothing; cgSetSelectionState relies on overrides for the downward change.
     return;
  }

  /**
   * Propagate the selection changes to the parent node.
   *
   * <p>
   * This method may be used to ensure that parent selection state is propagated up from
   * the initiating node in order to maintain a consistent picture of the tree. The base
   * implementation does nothing.
   *
   * @param   ptreeNH        - tree node that indicates the last leaf changed
   * @param   pstate         - state to be propagated
   *
   * @see     #cgIsNodeSelectable
   */
  public void cgPropagateSelectionChangeUp(DFcgTreeLink ptreeNH, int pstate)
  {
    // May receive null when the node is top-level, because cgSetSelectionState passes the parent;
    // overrides must allow for that.
    return;
  }

  /**
   * Set the <code>isCollapsable</code> flag of a certain tree node. 
   *
   * @param   pnode                 - node under inspection
   * @param   collapsableProperty   - boolean value assignetd to the isCollapsable property of a tree node
   *
   * @see     #cgIsCollapsable
   * @see     #BASETREE_KEEP_COLLAPSIBLE
   */
  public void cgSetCollapsable(DFcgTreeLink pnode, boolean collapsableProperty)
  {
    // Sets only this node's flag; children keep their own values.
    mTreeData.cgGetDataItem(pnode).isCollapsable = collapsableProperty;
  }

  /**
   * Set the <code>isExpanded</code> status of a given node and of its loaded
   * descendants to <code>false</code> recursivelly. Nodes that are not loaded
   * are skipped together with their children.
   *
   * @param   pnode         - the given parent node
   *
   * @see     #cgSetExpand
   */
  public short cgSetCollapseRecursiv(DFcgTreeLink pnode)
  {
    if (pnode == null)
      return RC_OK;

    // An unloaded node is skipped together with its whole subtree, even if deeper nodes were once
    // expanded.
    if (cgIsNodeLoaded(pnode) == false )
      return RC_OK;

       // Collapsing keeps previouslyExpanded as it was, so cgWasExpandedPreviously still reports
       // earlier expansion.
       if (cgIsExpanded(pnode))
         cgSetExpand(pnode, false);

    // now preserve recursivelly the children
    for (DFcgTreeLink ptmpNode = cgGetChild(pnode);
         ptmpNode != null;
         ptmpNode = cgGetSibling(ptmpNode))
    {
      // Only an override can return a non-zero code, because every path in this method returns
      // RC_OK.
      short lrc = cgSetCollapseRecursiv(ptmpNode);

      if ( lrc != RC_OK )
        return lrc;
    }

    return RC_OK;
  }

  /**
   * Set the actual datanode of a tree node.
   *
   * @param   ptreeNH          - tree node under inspection
   * @param   pdataItem  - new data item assigned to the tree node
   */
  public void cgSetDataItem(DFcgTreeLink ptreeNH, DFcgBaseNode pdataItem)
  {
    // Passing null detaches the data item; the accessors that read node fields then throw for this
    // node.
    mTreeData.cgSetDataItem(ptreeNH, pdataItem);
  }

  /**
   * Set the <code>isExpanded</code> status of a given node to the value of the
   * <code>pstateOfNode</code> boolean parameter. 
   *
   * @param   pnode             - the given parent node
   * @param   pstateOfNode      - boolean state of the expansion indicator
   *
   * @see     #cgLoadNodesRecursiv
   * @see     #cgLoadNode
   */
  public void cgSetExpand(DFcgTreeLink pnode, boolean pstateOfNode)
  {

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
      DFcgTrace.trPrintf ("DFcgBaseTree (cgSetExpand): Entering");

    DFcgBaseNode cg = mTreeData.cgGetDataItem(pnode);
    // The flag is stored before the trace output, and the trace reads the node name, so the node
    // must have a data item.
    cg.isExpanded = pstateOfNode;

    if (pstateOfNode )
      {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
         DFcgTrace.trPrintf ("DFcgBaseTree (cgSetExpand): setting previously expanded to true for node named " + cgGetNodeName(pnode));

      // previouslyExpanded is only ever set to true here and never reset, so it records any
      // expansion since the node was created.
      cg.previouslyExpanded = true;
      }
      return;
  }

  /**
   * Set the <code>isExpanded</code> status of a given node to <code>true</code>
   * and then do the same for its children, recursively.
   *
   * @param   pnode             - the given parent node
   *
   * @see     #cgLoadNodesRecursiv
   * @see     #cgLoadNode
   */
  public short cgSetExpandRecursiv(DFcgTreeLink pnode)
  {
    if (pnode == null)
      return RC_OK;

     if (cgIsNodeLoaded(pnode) == false )
     ;

     // Going through cgSetExpand also sets previouslyExpanded for this node.
     if (cgIsExpanded(pnode) == false) {

         cgSetExpand(pnode, true);
     }

    // now preserve recursivelly the children
    for (DFcgTreeLink ptmpNode = cgGetChild(pnode);
         ptmpNode != null;
         ptmpNode = cgGetSibling(ptmpNode))
    {
      short lrc = cgSetExpandRecursiv(ptmpNode);

      if ( lrc != RC_OK )
        return lrc;
    }

    return RC_OK;
  }

  /**
   * Set the <code>isMatch</code> status of a given node to the value of the
   * <code>pstateOfNode</code> boolean parameter. 
   *
   * @param   pnode             - the given parent node
   * @param   pstateOfNode      - boolean state of matching
   */

  public void cgSetMatch(DFcgTreeLink pnode, boolean pstateOfNode)
  {
     mTreeData.cgGetDataItem(pnode).isMatch = pstateOfNode;
  }

  /**
   * Set the actual operation type of the tree.
   *
   * @param   poperationType     - the new operation type
   *
   * @see    #cgGetOperationType 
   */

  public final void cgSetOperationType(short poperationType)
  {
     opType = poperationType;
  }

  /**
   * Set the selection state of a certain node.  
   *
   * <p>If <code>propagateChange</code> is <code>false</code>, the state is stored in the
   * node itself; otherwise the change is only propagated down from the node and up to
   * its parent.
   *
   * @param   pnode       - corresponding state of selection node
   * @param   pstate      - the parameter that defines selection state
   * @param   propagateChange    - indicator that implies whether to propagate changes or not
   *
   * @see     #cgGetSelectionState
   * @see     #cgPropagateSelectionChangeDown
   * @see     #cgPropagateSelectionChangeUp
   */
  public void cgSetSelectionState(DFcgTreeLink pnode, int pstate, boolean propagateChange)
  {
    if (!propagateChange)
    {
      // Without propagation, only this node's stored state changes.
      mTreeData.cgGetDataItem(pnode).selectionState = pstate;
      return;
    }

    // Going forward - to all children
    cgPropagateSelectionChangeDown( pnode, pstate );
    // Going upwards - to the parent
    cgPropagateSelectionChangeUp( mTreeData.cgGetParent(pnode), pstate );
  }

  /**
   * Set style flags.
   *
   * <p>
   * This method is invoked whenever the processing algorithm needs
   * to know some specific properties of a tree.
   *
   * @param   pstyleFlags        - the new style flags
   *
   * @see DFcgBaseTree#BASETREE_MIX_DIRSANDFILES
   * @see DFcgBaseTree#BASETREE_KEEP_COLLAPSIBLE
   */

  public final void cgSetStyleFlags(short pstyleFlags)
  {
     // Replaces all flags. To add one, combine with the current value and cast back, e.g.
     // (short)(cgGetStyleFlags() | BASETREE_KEEP_COLLAPSIBLE), since short | short is an int in
     // Java. MIX(1) | KEEP(2) gives 3.
     styleFlags = pstyleFlags;
  }


  /**
   * Set the visibile status of a given node.
   *
   * @param   pnode         - node under inspection
   * @param   pnewStatus    - new value of visibility
   */
  public void cgSetVisibility(DFcgTreeLink pnode, boolean pnewStatus)
  {
    // Only this node changes; hiding a parent does not hide its children.
    mTreeData.cgGetDataItem(pnode).isVisible = pnewStatus;
  }

  /**
   * This method provides the interface to set up the links field of a certain
   * relative of a given tree node. The fields to be set are the <b>children</b> or
   * (depending on the <code>psetForChild</code> flag) the <b>pets</b> links. The node
   * for which the reordering is executed is the first node in the list, and the nodes
   * are linked in the order of appearance in the given list.
   *
   * @param   ltmpNodeList         - node list to be linked
   * @param   psetForChild         - indicator for <b>children</b> or <b>pets</b> field modifications
   *
   * @see     #cgInsSibling
   * @see     #cgGetChild
   * @see     #cgGetPet
   * @see     #cgGetSibling
   */
  public void cgSortItemsFromList(DFcgTreeLink[] ltmpNodeList, boolean psetForChild)
  {
    // All entries must already share the first entry's parent; only the first entry's parent link
    // is used.
    mTreeData.cgSortItemsFromList(ltmpNodeList, psetForChild);
  }

  /**
   * Covenience method to return the properties of the tree node
   *
   * @param   pnode                         - the node under inspection
   * @return  boolean indicating whether node was previously expanded
   */
  public boolean cgWasExpandedPreviously(DFcgTreeLink pnode)
  {
     // Stays true after the node is collapsed again, because nothing in this class clears
     // previouslyExpanded.
     if (mTreeData.cgGetDataItem(pnode).previouslyExpanded)
     {
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            DFcgTrace.trPrintf ("DFcgBaseTree (cgWasExpandedPreviously): node " + cgGetNodeName(pnode) + " was previously expanded");
         return true;
     }

     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        DFcgTrace.trPrintf ("DFcgBaseTree (cgWasExpandedPreviously): node " + cgGetNodeName(pnode) + " was not previously expanded");
     return false;
  }

  /**
   * Delete (free up memory of tree links for) the children and pets of the pnode subtree node. 
   *
   * @param   ptreeNH      - node which children&pets will be deleted 
   */
  public void cgRemoveChildrenAndPets(DFcgTreeLink ptreeNH)
  {
    // This only unlinks; the detached links keep their data items and parent pointers. Run
    // cgFreeAllDataInSubtree first to clear the data.
    mTreeData.cgRemoveChildrenAndPets(ptreeNH);
  }


  /**
   * Delete (free up memory of tree links for) the children of the pnode subtree node. 
   *
   * @param   ptreeNH      - node which children will be deleted 
   */
  public void cgRemoveChildren(DFcgTreeLink ptreeNH)
  {
    // Pets stay attached; only the child chain is dropped.
    mTreeData.cgRemoveChildren(ptreeNH);
  }

  /**
   * Delete (free up memory of a tree link for) the pdeletedNH node. 
   *
   * @param   pdeletedNH      - node which will be deleted 
   */
  public void cgRemoveNode(DFcgTreeLink pdeletedNH)
  {
    // The removed link keeps its own child, pet and parent pointers.
    mTreeData.cgRemoveNode(pdeletedNH);
  }

}
