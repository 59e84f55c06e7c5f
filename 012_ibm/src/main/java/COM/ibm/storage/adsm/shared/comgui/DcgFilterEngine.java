/*
 * Filters and searches a file-system tree against a filter specification, walking a start node's
 * subtree and marking each file entry (a "pet") as visible or as matching. The controller supplies
 * the tree at construction, and callers set a filter spec and start node before calling cgDoFilter
 * or cgDoSearch. Both paths run traverseTree, which tests each pet with nodeMatches and applies
 * the outcome through modifyNode, recursing into child nodes. Filtering keeps state between runs
 * in lastStartNode and the two wildcard flags, so an earlier subtree can be unfiltered and an
 * unchanged all-wildcard spec skipped. traverseTree returns 0 when anything matched, 1 when
 * nothing did, 4 when stopped, and otherwise a load error code.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgSearchAndFilterController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;

public class DcgFilterEngine implements DcgIFilterConst, GlobalConst, SessConst
{
  /**
   * DcgFilterEngine constructor
   *
   * @param p_SearchAndFilterController
   */
  public DcgFilterEngine(DcgSearchAndFilterController p_SearchAndFilterController)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "DcgFilterEngine(" + fileSystemTree + ")");
    }

    this.p_SearchAndFilterController = p_SearchAndFilterController;
    this.fileSystemTree = p_SearchAndFilterController.getFileSystemTree();
    funcType = fileSystemTree.funcType;
  }

  /**
   * Replaces only the controller; fileSystemTree and funcType keep the values taken from the
   * controller given to the constructor.
   */
  public void cgSetController(DcgSearchAndFilterController p_SearchAndFilterController)
  {
    this.p_SearchAndFilterController = p_SearchAndFilterController;
  }

  public void cgSetFilterSpec(DcgFilterSpec filterSpec)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgSetFilterSpec(" + filterSpec + ")");
    }
    this.filterSpec = filterSpec;
  }

  public DcgFilterSpec cgGetFilterSpec()
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgGetFilterSpec()");
    }
    return filterSpec;
  }

  public DFcgTreeLink cgGetStartNode()
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgGetStartNode()");
    }
    return (startNode);
  }

  public void cgSetStartNode(DFcgTreeLink startNode)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgSetStartNode(" + startNode + ")");
    }
    this.startNode = startNode;
  }

  /**
   * Get the start directory.
   *
   * @return String The startDirectory.
   *
   */
  public String cgGetStartDir()
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgGetStartDir()");
    }
    String startDir = null;
    // Session character 58 is compared against the first character of the filespace below to pick
    // the single-character-filespace case.
    char dirChar = fileSystemTree.cgGetSession().sessGetChar((short) 58);
    cgGetFilespacePathRet p_FSPathRet = null;
    // Resolves startNode into filespace, path and file name parts; startNode must be set and must
    // have a data item, because both results are dereferenced without checks.
    p_FSPathRet = fileSystemTree.cgGetFilespacePath(startNode, true, null);
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(INSIDE + "cgGetStartDir() -> filespacePathRet is : " + p_FSPathRet.fileSpace + p_FSPathRet.pathName + p_FSPathRet.fileName);
    }
    short nodeType = fileSystemTree.cgGetDataItem(startNode).nodeType;
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(INSIDE + "cgGetStartDir() -> nodeType is : " + nodeType);
    }

    // With no filespace, the node's own name is the start directory. A filespace of exactly one
    // dirChar uses the path name if there is one, and otherwise that character alone. Other
    // filespaces append the path unless the node type is 50 or 51, which use the filespace alone.
    if ((p_FSPathRet.fileSpace == null) || (p_FSPathRet.fileSpace.equals("")))
    {
      String name = fileSystemTree.cgGetDataItem(startNode).name;
      startDir = name;
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(INSIDE + "cgGetStartDir() -> fill in startDir with name of node is : " + startDir);
      }
    }
    else if (((!p_FSPathRet.fileSpace.equals(""))
      && (p_FSPathRet.fileSpace.charAt(0) == dirChar))
      && (p_FSPathRet.fileSpace.length() == 1))
    {
      if ((p_FSPathRet.pathName != null)
        && (!p_FSPathRet.pathName.equals("")))
      {
        startDir = p_FSPathRet.pathName;
      }
      else
        startDir = p_FSPathRet.fileSpace;

    }
    else if ((nodeType != 51) && (nodeType != 50))
    {
      startDir = p_FSPathRet.fileSpace + p_FSPathRet.pathName;
    }
    else
    {
      startDir = p_FSPathRet.fileSpace;
    }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(INSIDE + "cgGetStartDir() -> return with start Dir : " + startDir);
    }
    return startDir;
  }

  /**
   * Check start path valid
   *
   * @return boolean TRUE, if the start path was found in the file system tree
   */
  public boolean isStartPathValid()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
    {
      DFcgTrace.trPrintf(ENTERING + "isStartPathValid()");
    }

    // Looks the spec's start path up from the tree root. On success it also makes that node the
    // engine's start node as a side effect, so a later cgDoFilter or cgDoSearch starts there.
    String searchPath = filterSpec.getStartPath();
    DFcgTreeLink startNode = cgGetBaseTree().cgGetRoot();
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    {
      DFcgTrace.trPrintf(INSIDE + "isStartPathValid() -> startNode: " + startNode);
    }

    DFcgTreeLink nodeFound = cgGetBaseTree().cgGetNodeFromDir(searchPath, startNode);

    if (nodeFound != null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      {
        DFcgTrace.trPrintf(INSIDE + "isStartPathValid() -> nodeFound: " + nodeFound.getName());
      }
      cgSetStartNode(nodeFound);
      return true;
    }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    {
      DFcgTrace.trPrintf(INSIDE + "isStartPathValid() -> The Start Path is not valid. nodeFound: " + nodeFound);
    }

    return false;
  }

  public DcgFileSystemTree cgGetBaseTree()
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgGetBaseTree()");
    }
    return (fileSystemTree);
  }

  public short cgGetFuncType()
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgGetFuncType()");
    }
    return (funcType);
  }

  /**
   * Clears the wildcard history (was=false, is=true) so the next cgDoFilter cannot take its "still
   * fully wildcarded" shortcut. It then restores the spec's defaults and refilters from the
   * current start node. It calls the one-argument cgDoFilter, so a failure there does not loop
   * back into cgReset.
   */
  public void cgReset()
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgReset()");
    }
    wasFullyWildcarded = false;
    isFullyWildcarded = true;
    activityInit();
    filterSpec.setToDefaults();
    cgDoFilter(startNode);
  }

  /**
   * Use this method to signal the search engine to stop searching
   */
  public void cgStopSearch()
  {
    p_bStopSearch = true;
  }

  /**
   * Entry point of filtering
   *
   * @return short
   */
  public short cgDoFilter()
  {
    int selState = 0;
    short rc = 0;
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgDoFilter()");
    }

    // An unloaded start node is only loaded here, and filtering is skipped for this call. A loaded
    // node is filtered from the stored start node. Any nonzero result, including the 1 the
    // one-argument form would never return, triggers cgReset.
    DFcgTreeLink currentNode = cgGetStartNode();
    if (!cgGetBaseTree().cgIsNodeLoaded(currentNode))
    {
      rc = cgGetBaseTree().cgLoadNode(currentNode, true, false);
    }
    else
    {
      rc = cgDoFilter(null);
    }
    if (rc != 0)
    {
      cgReset();
    }
    else
    {
      // show the files of the start node in the directory list box
      p_SearchAndFilterController.getDirListBox().ciGetFilesForNode(new DefaultMutableTreeNode(currentNode));

    }
    return rc;
  }

  /**
   * Entry point of filtering
   *
   * @return short
   */
  public short cgDoFilter(DFcgTreeLink startNode)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      if (startNode != null)
        DFcgTrace.trPrintf(ENTERING + "cgDoFilter(" + startNode.getName() + ")");
      else
        DFcgTrace.trPrintf(ENTERING + "cgDoFilter(" + startNode + ")");
    }
    short rc = 0;
    DFcgTreeLink currentNode = startNode;
    // The argument becomes the start node only if none is set yet, and a null argument falls back
    // to the stored start node. With neither, the code returns 5 without touching the tree.
    if (this.startNode == null)
    {
      cgSetStartNode(currentNode);
    }
    if (currentNode == null)
    {
      currentNode = this.startNode;
    }
    if (currentNode == null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(INSIDE + "cgDoFilter() -> ERROR : currentNode is null");
      }
      rc = 5;
      return rc;
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(INSIDE + "cgDoFilter() -> start filtering at node : " + currentNode.getName());
    }
    activityInit();

    // Stops here when the node is outside the start node's subtree, or when both the previous and
    // the current spec are fully wildcarded.
    if (!cgNodeIsFiltered(currentNode))
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(INSIDE + "cgDoFilter() -> node is not underneath start node: " + this.startNode + " , do not filter !");
      }
      return rc;
    }
    // If the previous run's root is no longer inside the filtered area, its subtree is walked once
    // with everything treated as matching, making it all visible again. The real wildcard flag is
    // then restored. A result of 1 only means nothing matched and is not an error.
    if (lastStartNode != null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(INSIDE + "cgDoFilter() -> unfilter the subtree underneath the old start node");
      }
      if (!cgNodeIsFiltered(lastStartNode))
      {
        boolean saveFullyWildcarded = isFullyWildcarded;
        isASearch = false;
        isFullyWildcarded = true;
        rc = traverseTree(lastStartNode, false);
        if ((rc != 0) && (rc != 1))
          return rc;
        isFullyWildcarded = saveFullyWildcarded;
      }
    }
    isFullyWildcarded = cgIsFullyWildcarded();
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(INSIDE + "cgDoFilter() -> isFullyWildcarded : " + isFullyWildcarded);
    }
    // Two fully wildcarded runs in a row would produce the same visibility, so the traversal is
    // skipped.
    if (wasFullyWildcarded && isFullyWildcarded)
    {
      return 0;
    }
    wasFullyWildcarded = isFullyWildcarded;
    lastStartNode = currentNode;
    isASearch = false;
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(INSIDE + "cgDoFilter() -> traverse the Tree starting at : " + currentNode.getName());
    }
    rc = traverseTree(currentNode, false);
    if ((rc != 0) && (rc != 1))
      return rc;
    // After a fully wildcarded pass, parent selection states (2 or 3) are recomputed from their
    // pets and children by changeSelState.
    if (isFullyWildcarded)
    {
      changeSelState(currentNode);
    }

    return 0;
  }

  /**
   * Searches always start at the stored startNode, with fresh counters and wildcard state. In
   * search mode traverseTree loads each node it visits and records matches instead of changing
   * visibility.
   */
  public short cgDoSearch()
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgDoSearch()");
    }
    isASearch = true;
    activityInit();
    isFullyWildcarded = cgIsFullyWildcarded();
    return traverseTree(startNode, false);
  }

  public boolean cgIsFullyWildcarded()
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgIsFullyWildcarded()");
    }
    // A null spec counts as all-wildcard. The name criterion counts only when a mask is also
    // present, while any nonzero size, date criterion or file type, or a non-null owner or group,
    // makes the spec restrictive. For example, getFileSize()=0 with getSizeCriteria()=0 is still
    // wildcarded.
    if (filterSpec == null)
      return true;
    if (((filterSpec.getNameCriteria() != 0) && (filterSpec.getFileMask() != null))
      || (filterSpec.getFileSize() != 0)
      || (filterSpec.getSizeCriteria() != 0)
      || (filterSpec.getModDateCriteria() != 0)
      || (filterSpec.getAccDateCriteria() != 0)
      || (filterSpec.getInsDateCriteria() != 0)
      || (filterSpec.getOwner() != null)
      || (filterSpec.getGroup() != null)
      || (filterSpec.getFileType() != 0))
      return false;
    return true;
  }

  public boolean cgNodeIsFiltered(DFcgTreeLink node)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "cgNodeIsFiltered(" + node.getName() + ")");
    }

    // Climbs parent links from the node until it reaches startNode or runs out. Only nodes inside
    // the start node's subtree (including startNode itself) can count as filtered, and then only
    // if the wildcard state has changed.
    DFcgTreeLink currentNode = node;
    if (this.startNode == null)
      return false;

    while ((currentNode != null) && (currentNode != this.startNode))
    {
      currentNode = fileSystemTree.cgGetParent(currentNode);
    }
    if (currentNode == null)
      return false;
    else if (wasFullyWildcarded && cgIsFullyWildcarded())
      return false;
    else
      return true;
  }

  private void changeSelState(DFcgTreeLink node)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "changeSelState(" + node.getName() + ")");
    }
    changeSelStateInSubTree(node);
    return;
  }

  /**
   * Post-order over a sibling chain: each node's children are settled first by recursion, then the
   * node itself. The sibling walk stops early at lastStartNode, so the top-level call covers only
   * that node's subtree when it is the node passed in.
   */
  private void changeSelStateInSubTree(DFcgTreeLink node)
  {
    if (node != null)
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(ENTERING + "changeSelStateInSubTree(" + node.getName() + ")");
      }
      else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(ENTERING + "changeSelStateInSubTree(" + node + ")");
      }

    DFcgTreeLink currentNode = node;
    int newSelState;
    int curSelState;
    int pet_selState;
    DFcgTreeLink pet;
    DFcgTreeLink sibling;
    boolean foundSelected;
    boolean foundUnselected;
    while (currentNode != null)
    {

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(ENTERING + "changeSelStateInSubTree() -> current node is : " + currentNode.getName());
      }

      changeSelStateInSubTree(fileSystemTree.cgGetChild(currentNode));
      curSelState = fileSystemTree.cgGetSelectionState(currentNode);
      // Only states 2 and 3 on loaded nodes are recomputed. Pets that mix state 0 and nonzero give
      // 1. If every pet is 0, the result is 0 unless some child is nonzero, which gives 1. No
      // pets, or no 0 pets, leaves the state as it was. For example, pets in states 0 and 2 give
      // 1.
      if ((curSelState == 2) || (curSelState == 3))
      {
        newSelState = curSelState;
        if (fileSystemTree.cgIsNodeLoaded(currentNode))
        {
          foundSelected = false;
          foundUnselected = false;
          pet = fileSystemTree.cgGetPet(currentNode);
          while (pet != null)
          {
            pet_selState = fileSystemTree.cgGetSelectionState(pet);
            if (pet_selState == 0)
            {
              foundUnselected = true;
            }
            else
            {
              foundSelected = true;
            }
            if (foundSelected && foundUnselected)
              break;
            pet = fileSystemTree.cgGetSibling(pet);
          }
          if (foundSelected && foundUnselected)
            newSelState = 1;
          else if ((!foundSelected) && foundUnselected)
          {
            newSelState = 0;
            sibling = fileSystemTree.cgGetChild(currentNode);
            while (sibling != null)
            {
              if (fileSystemTree.cgGetSelectionState(sibling) != 0)
              {
                newSelState = 1;
                break;
              }
              sibling = fileSystemTree.cgGetSibling(sibling);
            }
          }
          if (newSelState != curSelState)
          {
            // The new state is written twice, once with the flag false and once with it true.
            fileSystemTree.cgSetSelectionState(currentNode, newSelState, false);
            fileSystemTree.cgSetSelectionState(currentNode, newSelState, true);
          }
        }
      }
      if (currentNode == lastStartNode)
        break;
      currentNode = fileSystemTree.cgGetSibling(currentNode);
    }
    return;
  }

  /**
   * Filter mode deselects a non-matching pet (state 0) unless it comes from a tail walk, then sets
   * its visibility to the match result. Search mode only records the match flag and leaves
   * selection and visibility unchanged.
   */
  private void modifyNode(DFcgTreeLink node, boolean matches, boolean fromTail)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "modifyNode(" + node.getName() + "," + matches + "," + fromTail + ")");
    }
    if (!isASearch)
    {
      if (!matches)
      {
        if (!fromTail)
          fileSystemTree.cgSetSelectionState(node, 0, false);
      }
    }

    // If a search then set the match field in node
    if (isASearch)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(INSIDE + "modifyNode() -> Is a search, set match in fs tree");
      }
      fileSystemTree.cgSetMatch(node, matches);
    }
    // else set the visibility flag
    else
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(INSIDE + "modifyNode() -> Is a filter, set visible in fs tree");
      }
      fileSystemTree.cgSetVisibility(node, matches);

    }
  }

  /**
   * Walks currentNode and, unless it is the start node or fromTail is set, its following siblings.
   * For each node it checks every pet, then recurses into the first child, whose call walks that
   * child's whole sibling chain. rc stays 1 until a pet here or a child subtree returns 0.
   */
  private short traverseTree(DFcgTreeLink current, boolean fromTail)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "traverseTree(" + current.getName() + "," + fromTail);
    }
    DFcgTreeLink currentNode = current;
    short rc = 1;
    while (currentNode != null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(INSIDE + "traverseTree() -> current node is : " + currentNode.getName());
      }
      DFcgTreeLink pet;
      boolean match_found = false;

      if (isASearch)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
          DFcgTrace.trPrintf(INSIDE + "traverseTree() -> is a search load the node : " + currentNode.getName());
        }

        short loadRc;
        // Search mode loads every visited node, so a search can expand unloaded parts of the tree.
        // A failed load aborts the walk and returns its code.
        if ((loadRc = fileSystemTree.cgLoadNode(currentNode, false, false)) != 0)
        {
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf(INSIDE + "traverseTree() -> Error : cgLoadNode returns with rc : " + loadRc);
          }
          return loadRc;
        }
      }
      pet = fileSystemTree.cgGetPet(currentNode);
      while (pet != null)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
          DFcgTrace.trPrintf(INSIDE + "traverseTree() -> go through pets : " + pet.getName());
        }
        if (nodeMatches(fileSystemTree.cgGetDataItem(pet), fromTail))
        {
          actMatchingFiles++;
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf(INSIDE + "traverseTree() -> node matches filter spec : " + pet.getName());
          }
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf(INSIDE + "traverseTree() -> current matching files : " + actMatchingFiles);
          }
          // These two controller calls depend on the spec's own search flag, not on isASearch, so
          // they follow whatever the spec reports even during a filter pass.
          if ((filterSpec.isASearch()))
          {
            p_SearchAndFilterController.addItemToSearchResults(pet);
          }
          modifyNode(pet, true, false);
          match_found = true;
          rc = 0;
        }
        else
        {
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf(INSIDE + "traverseTree() -> node NOT matches filter spec : " + pet.getName());
          }
          modifyNode(pet, false, fromTail);
        }
        actFilesInspected++;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
          DFcgTrace.trPrintf(INSIDE + "traverseTree() -> current files inspected : " + actFilesInspected);
        }
        if ((filterSpec.isASearch()))
        {
          p_SearchAndFilterController.setStatusBar(cgGetBaseTree().cgGetNodeRelevantPath(pet, new String()));
        }
        // Checked after each pet so a stop takes effect mid-directory. The break falls through to
        // the return 4 that follows.
        if (p_bStopSearch)
        {
          rc = 4;
          break;
        }
        pet = fileSystemTree.cgGetSibling(pet);
      }
      if (p_bStopSearch)
        return 4;
      DFcgTreeLink child = fileSystemTree.cgGetChild(currentNode);
      if (child != null)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
          DFcgTrace.trPrintf(INSIDE + "traverseTree() -> go through childs : " + child.getName());
        }
        short childRc = traverseTree(child, false);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
          DFcgTrace.trPrintf(INSIDE + "traverseTree() -> back from recursion with rc :" + childRc);
        }
        // A child of node type 20 that returns 2 is treated as a successful subtree with a match,
        // rather than aborting the walk.
        if ((fileSystemTree.cgGetNodeType(child) == 20) && (childRc == 2))
        {
          childRc = 0;
        }
        if ((childRc != 0) && (childRc != 1))
        {
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf(INSIDE + "traverseTree() -> something goes wrong, break ");
          }
          return childRc;
        }
        else if (childRc == 0)
        {
          match_found = true;
          rc = 0;
        }
      }

      // The start node returns after its own subtree, so its siblings are never visited. A tail
      // walk handles a single node.
      if ((currentNode == cgGetStartNode()) || (fromTail))
      {
        return rc;
      }
      if (p_bStopSearch)
        return 4;
      currentNode = fileSystemTree.cgGetSibling(currentNode);
    }
    return rc;

  }

  private boolean nodeMatches(DFcgBaseNode node, boolean req_mode)
  {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "nodeMatches(" + node.name + "," + req_mode + ")");
    }

    // Normal mode accepts everything when fully wildcarded. Otherwise every criterion must hold,
    // and because && short-circuits, the owner and group checks, which can create attribute data
    // and post informs, run only for pets that passed the type, size, insertion date and mask
    // checks. Tail mode checks only the owner.
    if (req_mode == false)
    {

      if (isFullyWildcarded)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
          DFcgTrace.trPrintf(INSIDE + "nodeMatches() -> isFullyWildcarded, return true");
        }
        return true;
      }
      else if ((matchesFileType(node))
        && (matchesSize(node))
        && (matchesInsDate(node))
        && (matchesMask(node.name))
        && (matchesUser(node))
        && (matchesGroup(node))
        && (matchesModDate(node))
        && (matchesAccDate(node)))
        return true;
      else
        return false;
    }
    else
    {
      return (matchImplicit(node));
    }
  }

  /**
   * Casts to DcgFileNode, so the node must be a file node, and accepts on the owner criterion
   * alone.
   */
  private boolean matchImplicit(DFcgBaseNode node)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "matchImplicit(" + node.name + ")");
    }
    if ((matchesUser((DcgFileNode) node)))
      return true;
    else
      return false;
  }

  private boolean matchesMask(String nodeName)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "matchesMask(" + nodeName + ")");
    }
    boolean matches = false;

    Session sess = fileSystemTree.cgGetSession();
    char sessChar = sess.sessGetChar((short) 58);
    String dirChar = String.valueOf(sessChar);
    boolean caseSense = sess.sessGetBool((short) 63);
    String filepatternStr = null;

    // Without both a name criterion and a mask, every name matches. Otherwise leading dirChar
    // characters are stripped first, so two dirChar characters followed by "a.txt" become "a.txt".
    if ((filterSpec.getNameCriteria() != 0) && (filterSpec.getFileMask() != null))
    {

      while (nodeName.startsWith(dirChar))
      {
        nodeName = nodeName.substring(1);
      }
      switch (filterSpec.getNameCriteria())
      {
        // Criterion 1 requires the whole name to match the spec's regex mask. When session flag 63
        // is true, both strings are lower-cased first, which also lower-cases any regex syntax in
        // the mask.
        case 1 :
          String mask = filterSpec.getRegexMask();
          if (caseSense)
          {
            nodeName = nodeName.toLowerCase();
            mask = mask.toLowerCase();
          }
          return (Pattern.matches(mask, nodeName));

        // Prefix and suffix tests are always case-sensitive, whatever session flag 63 says.
        case 2 :
          return (nodeName.startsWith(filterSpec.getFileMask()));

        case 3 :
          return (nodeName.endsWith(filterSpec.getFileMask()));

        // Substring search: it tries the mask at every offset up to nameLength, passing the
        // session flag as regionMatches' ignore-case argument. Offsets that run past the end
        // simply fail, and an empty mask matches at offset 0.
        case 4 :
          filepatternStr = filterSpec.getFileMask();
          for (int i = 0; i <= nodeName.length(); i++)
          {
            matches = nodeName.regionMatches(caseSense, i, filepatternStr, 0, filepatternStr.length());
            if (matches)
              break;
          }
          break;

        // Exact match: case-sensitive when the flag is false, and ignoring case when it is true,
        // the same way as criteria 1 and 4.
        case 5 :
          if (!caseSense)
            matches = (nodeName.equals(filterSpec.getFileMask()));
          else
            matches = (nodeName.equalsIgnoreCase(filterSpec.getFileMask()));
          break;

        default :
          matches = false;
      }
      return matches;
    }
    else
    {
      return true;
    }
  }

  private boolean matchesFileType(DFcgBaseNode node)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "matchesFileType(" + node.name + ")");
    }
    // Only the low three bits of the type matter. Filter 1 accepts a masked value other than 4,
    // filter 2 accepts exactly 4, and filter 0 accepts anything. For example, type 12 masks to 4
    // and passes only filter 2.
    short fileType = ((DcgFileNode) node).cAttrib.type;

    switch (filterSpec.getFileType())
    {
      case 0 :
        return true;

      case 1 :
        if (((fileType & 7) != 4)
          || ((fileType & 7) == 2))
          return true;
        else
          return false;

      case 2 :
        if (((fileType & 7) == 4)
          && ((fileType & 7) != 2))
          return true;
        else
          return false;

      default :
        return false;
    }
  }

  private boolean matchesDate(Date date, Date date1, Date date2, int criteria)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "matchesDate(" + date + "," + date1 + "," + date2 + "," + criteria + ")");
    }
    // The file date is cut to local midnight before comparing, so times of day are ignored for it
    // but not for date1 and date2. Criterion 3 holds only if date1 is that exact midnight.
    // Criterion 4 is exclusive at both ends and accepts the two bounds in either order.
    Calendar tmpCalendar = Calendar.getInstance();
    tmpCalendar.setTime(date);
    tmpCalendar.set(Calendar.HOUR_OF_DAY, 0);
    tmpCalendar.set(Calendar.MINUTE, 0);
    tmpCalendar.set(Calendar.SECOND, 0);
    tmpCalendar.set(Calendar.MILLISECOND, 0);
    Date date3 = tmpCalendar.getTime();

    switch (criteria)
    {
      case 0 :
        return true;

      case 1 :
        return ((date3.before(date1)));

      case 2 :
        return ((date3.after(date1)));

      case 3 :
        return ((date3.equals(date1)));

      case 4 :
        return ((((date3.after(date1)) && (date3.before(date2))) || ((date3.after(date2)) && (date3.before(date1)))));

      default :
        return false;
    }
  }

  private boolean matchesInsDate(DFcgBaseNode node)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "matchesInsDate(" + node.name + ")");
    }

    // Insertion dates are checked only for funcType 5, 22 or 6, and every other function type
    // passes.
    if ((funcType == 5) || (funcType == 22) || (funcType == 6))
    {
      return (matchesDate(((DcgFileNode) node).sAttrib.insDate, filterSpec.getInsertionDate1(), filterSpec.getInsertionDate2(), filterSpec.getInsDateCriteria()));
    }
    else
      return true;
  }

  private boolean matchesSize(DFcgBaseNode node)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "matchesSize(" + node.name + ")");
    }
    // Shifting right by 10 truncates bytes to whole KiB, so 1536 bytes becomes 1 and 1023 bytes
    // becomes 0. Criterion 0 is "at least", 1 is "equal" and 2 is "at most" the spec's size. The
    // default size 0 with criterion 0 accepts every file.
    long filesize = (((DcgFileNode) node).cAttrib.fileSize >> 10);

    switch (filterSpec.getSizeCriteria())
    {
      case 0 :
        if (filesize >= filterSpec.getFileSize())
          return true;
        return false;

      case 1 :
        if (filesize == filterSpec.getFileSize())
          return true;
        return false;

      case 2 :
        if (filesize <= filterSpec.getFileSize())
          return true;
        return false;

      default :
        return false;
    }
  }

  private boolean matchesUser(DFcgBaseNode node)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "matchesUser(" + node.name + ")");
    }
    if (filterSpec.getOwner() == null)
    {
      return true;
    }

    DcgFileNode fileNode = (DcgFileNode) node;

    // Owner data is created lazily. The first time a node without it is checked, an empty
    // AttribDep is attached, and an inform with id 3650 carrying the attributes is sent to the
    // parent frame. The comparison then uses whatever userName the AttribDep holds at that moment.
    if (fileNode.cAttrib != null)
    {
      if (fileNode.cAttrib.d == null)
      {
        fileNode.cAttrib.d = new AttribDep();
        informs = new DFcgInforms(3650, this);
        informs.cgSetData(fileNode.cAttrib);
        p_SearchAndFilterController.getParentFrame().ciListenToInforms(informs);
      }
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(INSIDE + "matchesUser() -> User is : " + ((DcgFileNode) node).cAttrib.d.userName);
      }

      if (((DcgFileNode) node).cAttrib.d.userName.equals(filterSpec.getOwner()))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    // A file node with no attributes never matches a set owner.
    return false;
  }

  private boolean matchesGroup(DFcgBaseNode node)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "matchesGroup(" + node.name + ")");
    }

    if (filterSpec.getGroup() == null)
    {
      return true;
    }

    DcgFileNode fileNode = (DcgFileNode) node;

    // Uses the same lazy AttribDep creation and inform as matchesUser, and only the first of the
    // two checks creates it. A node without attributes fails a set group.
    if (fileNode.cAttrib != null)
    {
      if (fileNode.cAttrib.d == null)
      {
        fileNode.cAttrib.d = new AttribDep();
        informs = new DFcgInforms(3650, this);
        informs.cgSetData(fileNode.cAttrib);
        p_SearchAndFilterController.getParentFrame().ciListenToInforms(informs);
      }
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf(INSIDE + "matchesGroup() -> Group is : " + ((DcgFileNode) node).cAttrib.d.groupName);
      }

      if (((DcgFileNode) node).cAttrib.d.groupName.equals(filterSpec.getGroup()))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    return false;
  }

  private boolean matchesModDate(DFcgBaseNode node)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "matchesModDate(" + node.name + ")");
    }
    // Every call reads the modification date from the file's attributes, even when the criterion
    // is 0 and the result is always true.
    return (matchesDate(((DcgFileNode) node).cAttrib.fileModified, filterSpec.getModifiedDate1(), filterSpec.getModifiedDate2(), filterSpec.getModDateCriteria()));
  }

  private boolean matchesAccDate(DFcgBaseNode node)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf(ENTERING + "matchesAccDate(" + node.name + ")");
    }
    return (matchesDate(((DcgFileNode) node).cAttrib.fileLastAccessed, filterSpec.getAccessedDate1(), filterSpec.getAccessedDate2(), filterSpec.getAccDateCriteria()));
  }

  /**
   * Built from the runtime class, so a subclass prefixes its own simple name in trace lines.
   */
  protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

  protected String ENTERING = "Entering " + p_sClassName + ".";

  protected String INSIDE = p_sClassName + ".";

  /**
   * The controller receives search results, status-bar paths and the file listing, and provides
   * the parent frame for informs.
   */
  DcgSearchAndFilterController p_SearchAndFilterController = null;
  private DcgFileSystemTree fileSystemTree = null;
  private DcgFilterSpec filterSpec = null;
  private DFcgTreeLink startNode = null;
  /**
   * Root of the previous filter pass. cgDoFilter uses it to restore visibility when the start node
   * moves, and changeSelStateInSubTree uses it to limit its sibling walk.
   */
  private DFcgTreeLink lastStartNode = null;
  private boolean isFullyWildcarded = false;
  private boolean isASearch = false;
  /**
   * Starts true, so a first all-wildcard filter is skipped until cgReset clears it.
   */
  private boolean wasFullyWildcarded = true;
  private int actFilesInspected = 0;
  private int actMatchingFiles = 0;
  private short funcType;
  /**
   * Holds only the most recent inform created by matchesUser or matchesGroup, and each new one
   * replaces the last.
   */
  private DFcgInforms informs = null;
  private boolean p_bStopSearch = false;
  private String currentPath = null;

  /**
   * Called at the start of every filter and search run, so the inspected and matching counters
   * count one run only.
   */
  private void activityInit()
  {
    actFilesInspected = 0;
    actMatchingFiles = 0;
    // Reset Stop Field
    p_bStopSearch = false;
  }
}
