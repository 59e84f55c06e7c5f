package COM.ibm.storage.adsm.framework.tree;

/**
 * This class is core of the tree implementation. 
 *
 */

public class DFcgHierTreeLinks
{
  /**
   * Head of the top-level sibling chain; null means the tree is empty.
   */
  private DFcgTreeLink root = null;

//---------------------------------------------
//                 INTERFACE
//---------------------------------------------

  /**
   * Return the child of a node.
   *
   * @param   pnode       - node for which the child is returned
   */
  public DFcgTreeLink cgGetChild(DFcgTreeLink pnode)
  {
    // No null check here, unlike cgGetPet; a null node throws NullPointerException.
    return pnode.child;
  }

  /**
   * Return the number of children.
   *
   * @param   pnode       - node for which the number of children is returned
   */
  public int cgGetChildCount(DFcgTreeLink pnode)
  {
    // Counts the sibling chain from the first child, e.g. A -> B -> C gives 3; pets are not
    // counted and a null node gives 0.
    int lchildCount = 0;

    if (pnode != null)
    {
      DFcgTreeLink ltmpNode = pnode.child;

      while (ltmpNode != null)
      {
        lchildCount++;
        ltmpNode = ltmpNode.sibling;
      }
    }

    return lchildCount;
  }

  /**
   * Return the data item associated with a certain node.
   *
   * @param   pnode       - node for which the data item is returned
   */
  public DFcgBaseNode cgGetDataItem(DFcgTreeLink pnode)
  {
    return pnode.data;
  }

  /**
   * Return the nesting level of a given node.
   *
   * @param   pnode       - node for which the nesting level is returned
   */
  public int cgGetNestingLevel(DFcgTreeLink pnode)
  {
    return pnode.nestingLevel;
  }

  /**
   * Return the parent node of a given node.
   *
   * @param   pnode       - node for which the parent is returned
   */
  public DFcgTreeLink cgGetParent(DFcgTreeLink pnode)
  {
    return pnode.parent;
  }

  /**
   * Return the first pet of a node.
   *
   * @param   pnode       - node for which the first pet is returned
   */
  public DFcgTreeLink cgGetPet(DFcgTreeLink pnode)
  {
    // A null node yields null, so cgFreeAllDataInSubtree's pet loop is skipped for it.
    if (pnode == null)
      return null;

    return pnode.pet;
  }

  /**
   * Return the root node of the tree model.
   */
  public final DFcgTreeLink cgGetRoot()
  {
    return root;
  }

  /**
   * Return the sibling node of a given node.
   *
   * @param   pnode       - node for which the sibling is returned
   */
  public DFcgTreeLink cgGetSibling(DFcgTreeLink pnode)
  {
    return pnode.sibling;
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
   * @param   pparentLink       - the parent node in which object will be inserted
   * @param   pnewNodeData      - the belonging data object
   *
   */
  public DFcgTreeLink cgInsChild(DFcgTreeLink pparentLink,
                                 DFcgBaseNode pnewNodeData)
  {
    DFcgTreeLink psubject = new DFcgTreeLink();

    // A null parent delegates to cgInsSibling(null, ...), making the node the new root at level 1.
    if (pparentLink == null)
      return cgInsSibling(null, pnewNodeData);

    // The old first child is read before the parent's pointer is overwritten; swapping these lines
    // would drop all existing children. Inserting A then B leaves the children in order B, A.
    psubject.sibling = pparentLink.child;
    psubject.parent = pparentLink;
    pparentLink.child = psubject;

    psubject.child = null;
    psubject.pet = null;
    psubject.data = pnewNodeData;

    // Levels count from 1 at the top, e.g. a child of a top-level node gets 2.
    psubject.nestingLevel = pparentLink.nestingLevel + 1;

    return psubject;
  }

  /**
   * Insert a node as a FIRST pet of a node.
   *
   * @param   pparentLink       - the parent node in which object will be inserted
   * @param   pnewNodeData      - the belonging data object
   *
   */
  public DFcgTreeLink cgInsPet(DFcgTreeLink pparentLink,
                               DFcgBaseNode pnewNodeData)
  {
    DFcgTreeLink psubject = new DFcgTreeLink();

    // Pets share the child insertion rules: new head of the pet chain, linked through sibling,
    // parent level + 1. A null parent throws.
    psubject.sibling = pparentLink.pet;
    psubject.parent = pparentLink;
    pparentLink.pet = psubject;

    psubject.child = null;
    psubject.pet = null;
    psubject.data = pnewNodeData;

    psubject.nestingLevel = pparentLink.nestingLevel + 1;

    return psubject;
  }

  /**
   * Insert a node as a sibling of a node.
   *
   * <p>
   * The new sibling node will be inserted immediately after the
   * <code>ppreviousSiblingLink</code> node. Calling this method with a null-pointer 
   * inserts the new node in the head of the first level of the tree.
   *
   * @param   ppreviousSiblingLink  - specifies one of the siblings of the new created node
   * @param   pnewNodeData      - the belonging data object
   *
   */
  public DFcgTreeLink cgInsSibling(DFcgTreeLink ppreviousSiblingLink,
                                   DFcgBaseNode pnewNodeData)
  {
    DFcgTreeLink psubject = new DFcgTreeLink();

    if (ppreviousSiblingLink == null)
    {
      // The new node goes in front of the old root and becomes the root itself.
      psubject.sibling = root;
      psubject.parent = null;
      psubject.nestingLevel = 1;
      root = psubject;
    } else
    {
      // The successor is copied before the predecessor is relinked, so the rest of the chain stays
      // reachable. The parent's child pointer is left alone because the new node is never first.
      psubject.sibling = ppreviousSiblingLink.sibling;
      psubject.parent = ppreviousSiblingLink.parent;

      ppreviousSiblingLink.sibling = psubject;
      psubject.nestingLevel = ppreviousSiblingLink.nestingLevel;
    }

    psubject.child = null;
    psubject.pet = null;
    psubject.data = pnewNodeData;

    return psubject;
  }

  /**
   * Set the actual datanode of a tree node.
   *
   * @param   ptreeNH          - tree node under inspection
   * @param   pdataItem  - new data item assigned to the tree node
   */
  public void cgSetDataItem(DFcgTreeLink ptreeNH, DFcgBaseNode pdataItem)
  {
    ptreeNH.data = pdataItem;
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
    // Empty or null lists, and lists whose first node is top-level (parent null), leave the tree
    // unchanged. Entries after the first must not be null. Their parent pointers are not updated,
    // and the last entry ends the chain.
    if ((ltmpNodeList == null) ||
        (ltmpNodeList.length == 0) ||
        (ltmpNodeList[0] == null) ||
        (ltmpNodeList[0].parent == null) )
      return;

    // First set the first in the list - the parent link
    if (psetForChild)
      ltmpNodeList[0].parent.child = ltmpNodeList[0];
    else
      ltmpNodeList[0].parent.pet = ltmpNodeList[0];

    // set neighbours' sibling pointers
    for (int i = 0; i < ltmpNodeList.length - 1; i++)
      ltmpNodeList[i].sibling = ltmpNodeList[i+1];

    // set the "last" pointer
    ltmpNodeList[ltmpNodeList.length-1].sibling = null;
  }

  /**
   * Delete (free up memory of tree links for) the children&pets of the pnode subtree node. 
   *
   * @param   pnode      - node which children will be deleted 
   */
  public void cgRemoveChildrenAndPets(DFcgTreeLink pnode)
  {
    // Only the pointers are cleared; the detached nodes keep their data and their parent pointers.
    pnode.pet = null;
    pnode.child = null;
  }

  /**
   * Delete (free up memory of tree links for) the children of the pnode subtree node. 
   *
   * @param   pnode      - node which children will be deleted 
   */
  public void cgRemoveChildren(DFcgTreeLink pnode)
  {
    pnode.child = null;
  }


  /**
   * Delete (free up memory of a tree link for) the pdeletedNH node. 
   *
   * @param   pnode      - node which will be deleted 
   */
  public void cgRemoveNode(DFcgTreeLink pnode)
  {

    DFcgTreeLink c_child = null;
    DFcgTreeLink c_sibling = null;
    DFcgTreeLink c_parent = null;

    // if it is the root node then advance the root to its next sibling
    if (pnode == root)
    {
      root = root.sibling;
      return;
    }

    // if it is child,  then remove it from child parent 
    c_parent = cgGetParent(pnode);
    c_child = (c_parent == null) ? root : cgGetChild(c_parent);
    if (c_child == null)
      return;

    // When the node heads its parent's child list, the parent's child pointer moves to the next
    // sibling.
    if (c_child == pnode)
    {
       c_parent.child = c_child.sibling;
       return;
    }

    //otherwise it is sibling, remove it from sibling list
    for (c_sibling = c_child.sibling;
     	 c_sibling != null;
         c_sibling = c_child.sibling)
     {
  	   // c_child trails one step behind c_sibling, so the predecessor's sibling pointer can skip
  	   // over the removed node.
  	   if (c_sibling == pnode)
 	   {  
           c_child.sibling = c_sibling.sibling;
	       return;	   
   	   }
       else
       {
	 	   c_child = c_sibling;	   
       }
     }
    
    // A node that is not in its parent's child chain, such as a pet, leaves the links unchanged.
    return;
  }
}
