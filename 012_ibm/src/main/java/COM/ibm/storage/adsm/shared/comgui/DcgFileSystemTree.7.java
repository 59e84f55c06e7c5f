package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupController;
import COM.ibm.storage.adsm.cadmin.comgui.imQryAuthNodesRet;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.ObjDiGetIEInfoResp;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;
import java.util.Vector;

/**
 * Class DcgFileSystemTree - base class of a file system tree (client and server)
 */

public abstract class DcgFileSystemTree extends DFcgBaseTree implements
	GlobalConst, RCConst, SessConst, mcQryInterface, dstypes,DFcgNLSMsgs
{
	/*
	 * variables shared between all FileSystem trees
	 */
	private boolean currentlyLoadingNode; //flag that indicates if a node
                                              //is currently being loaded

	private Session sess;			//session functionality

	/**
	 * This is filled by cgMCQryCallBack and read by cgSetMCName and cgCheckForDefaultMC. It must
	 * exist before a query runs.
	 */
	public Vector 	mcList;                 //vector of imMCQryRet
	public boolean  hasABackupCG;           //determines if mcQryCallback
                                                //found a mc with a backup
                                                //copy group

	public DcgSharedBaseController controller;//the parent window
	public Object loadCallback; 		//callback to call after load finishes
	public Object loadCallbackData;		//data passed into LoadCallback

	/**
	 * These three flags are cleared only when the root has state 0.
	 */
	protected boolean nasImageSelected;	//set if a NAS image node is selected
	protected boolean wasImageSelected;	//set if a WAS node is selected
	protected boolean domImageSelected;	//set if a Domino node is selected

	/**
	 * This is set by the first Domino selection in a client tree and cleared when nothing is
	 * selected.
	 */
	public DFcgTreeLink domBackupSelNode;	//tree node associated with Domino
                                                //backup selection
	public DFcgTreeLink domRestoreSelNode;	//tree node associated with Domino
                                                //restore selection
	public boolean domRestoreTxnLogSel;    //indicate that Domino NSF and
                                               //transaction logs are selected for
                                               //restore

	private boolean nasFileLevelSelected;   //if a NAS file level node is selected,
                                                //set this variable

	public int numNasImagesSelected;        //number of selected NAS images

	/**
	 * Null means no node is reported as filtered.
	 */
	public DcgFilterEngine filterEngine;    //standard filter engine (server based)

	/**
	 * This marks where cgSetRefreshState stops its sibling walk. cgIeUpdateDataStorage sets it to
	 * the root.
	 */
	private DFcgTreeLink startNodeP;/* ptr to beginning of section that will */
        /*be refreshed*/


/*-------------------------------DcgFileSystemTree::TreeUnLoad
 *
 * Removes the children and pets of a node, unselects it and marks it as
 * not loaded.
 * CSNAME: cgUnloadNode
 *
 * OUTPUT:
 * o Failure Reason Code -  144  - can't update, currently trying to load
 *--------------------------------------------------------------------------*/
  public short cgUnloadNode( DFcgTreeLink  nodeToCollapse) {

    short failReason = 0;		//assume success

    /*                               ********* cs1 *********                */
    if ( !currentlyLoadingNode) {

      // The flag is set while the unload runs, so a second call in the meantime returns 144
      // instead of changing the same subtree.
      currentlyLoadingNode = true;

        /*get the item using the link*/
      DFcgBaseNode item = cgGetDataItem (nodeToCollapse);

	/*remove all of the children and pets*/
      cgRemoveChildrenAndPets( nodeToCollapse);

	/*unselect this node for good measure*/
      item.selectionState = 0;

      // Propagating state 0 upward makes the ancestors recompute their state now that this node
      // and its children are unselected.
      DFcgTreeLink parentNode =
	cgGetParent( nodeToCollapse);

	/*unselect its children in the parent*/
      if ( parentNode != null) {
	/*reset the childrenSelected state in parent*/
	cgPropagateSelectionChangeUp(parentNode, 0);
      } // fi

	/*set call for the children, pets, and node*/
      item.areChildrenLoaded = false;
      item.arePetsLoaded 	 = false;
      item.isLoaded 		 = false;
      item.isCollapsable     = false;
      item.previouslyExpanded= false;

      // suspendNodeLoad and resumeNodeLoad clear and set this same flag from outside.
      currentlyLoadingNode = false;

    } /*        ********* rof cs1 *********                  */
    else {

          failReason =  144;/*can't update, currently
				trying to populate nodes*/

    } /* else */

    return failReason;

  } /* cgUnloadNode */




 /* cgMCQryCallBack ************************************************************
 *                                                                            *
 * Callback invoked for each management class that has been found.             *
 *                                 							  *
 * ~param imMCQryRet mcQry - information about the management class.	      *
 * ~returns nothing                                     			              *
 *..........................................................................  *
 * CSNAME: cgmcQryCallBack                                                    *
 ******************************************************************************/

  public void cgMCQryCallBack(imMCQryRet mcQry) {
	mcList.addElement(mcQry);

	// Neither this flag nor mcList is reset here, so entries accumulate over repeated queries.
	if(mcQry.baCopyGroup)
		hasABackupCG = true;

  } /* cgMCQryCallBack */



  /*-----------cgNodeIsFiltered------------------------------------------------
   * This function checks if the given node is filtered.
   * This means the functions checks, if the node has a filter applied.
   *--------------------------------------------------------------------------*/
  public boolean cgNodeIsFiltered(DFcgTreeLink pNode) {

	  if (filterEngine != null) {
		  return filterEngine.cgNodeIsFiltered (pNode);
	  }
	  else {
		  return false;
	  }
  } /* cgNodeIsFiltered */




/*----------------------------cgPrepareNodesForOperation---------------------
 *
 * This routine is called prior to beginning an operation(backup, archive, etc.)
 *
 * OUTPUT -
 * o Failure Reason Code - always -1
 *--------------------------------------------------------------------------*/
  public short cgPrepareNodesForOperation() {

    short failReason = (short)-1;

    return failReason;

  } /* cgPrepareNodesForOperation */





/*----------------------------cgPropagateSelectionChangeDown-----------------
 *
 * This function propagates the state of the given node downward through its
 * associated subtree.
 *
 * assumptions : no need to update isVisible on recursive calls, since only
 *               visible nodes are checked
 *
 * cs1 -  only change nodes that are either visible or match nodes,
 *         also make sure we are not setting the same state again
 * cs2 -  states 1 and 2 are not propagated down
 * cs3 -  set the state to the new state
 * cs3a - node types 3 and 59: no propagation below them
 * cs3b - node type 40: count the selected NAS images
 * cs5 -  recurse down children (only visible children)
 * cs6 -  set the state of the visible pets
 *
 *
 * INPUT:
 * o nodeToChange          - node to change
 * o newSelectionState     - New selection state.
 *--------------------------------------------------------------------------*/
  public void cgPropagateSelectionChangeDown( DFcgTreeLink  nodeToChange,
                                       int       newSelectionState)
  {

    /*                               ********* cs1 *********                */
    DFcgBaseNode baseNode;

      baseNode = cgGetDataItem(nodeToChange);

	// A node that is neither visible nor a filter match is skipped with its whole subtree, so
	// hidden parts keep their old state.
	if((baseNode.isVisible == false) && (baseNode.isMatch == false))
		return;

      // Setting the same state again does nothing, which also keeps the NAS image count below from
      // moving twice. Node type 49 is exempt and always propagates again.
      if( baseNode.selectionState == newSelectionState
         && baseNode.nodeType != 49 )
      {

        return;

      } /*        ********* rof cs1 *********                  */

    /*                               ********* cs2 *********                */
    if (newSelectionState != 1 && newSelectionState != 2) {

      /*                               ********* cs3 *********                */
      /*change the state*/
      baseNode.selectionState = newSelectionState;

      // Only states other than 1 and 2 get here. For 1 and 2 this node and its subtree are left
      // unchanged.
      switch (baseNode.nodeType) {
        /*                               ********* cs3a *********              */
        case 3:
        // Types 3 and 59 take the new state themselves, but their children and pets are not
        // touched.
        case 59:
          break;

        /*                               ********* cs3b *********              */
        case 40:
          // The count goes up only when state 3 is set and goes down for any other state that gets
          // this far, such as 0.
          if(newSelectionState == 3)
            numNasImagesSelected++;
          else
            numNasImagesSelected--;
          break;

        default:
	/*                               ********* cs5 *********                */
	DFcgTreeLink nextNode = cgGetChild( nodeToChange);
	while(nextNode != null) {
		// The visibility test is repeated on entry to the recursive call, and that test also lets
		// filter matches through.
		if( cgIsNodeVisible( nextNode)) {
	            cgPropagateSelectionChangeDown( nextNode, newSelectionState);

          } /* fi */

        nextNode = cgGetSibling( nextNode);
      } /* while */
	/*                               ********* era cs5 *********                */
	/*                               ********* cs6 *********                */
	nextNode = cgGetPet( nodeToChange);
    // Pets get the state directly, without recursion, and only if they are visible or a match.
    while (nextNode != null) {
        /*get the  item using the link*/
      baseNode = cgGetDataItem( nextNode);

      if( baseNode.isVisible || baseNode.isMatch) {
          baseNode.selectionState = newSelectionState;
      }
      nextNode = cgGetSibling( nextNode);

    }
	/*                               ********* rof cs6 *********                 */
          break;
      } /* switch */
    } /*        ********* rof cs2 *********                  */

  } /*cgPropagateSelectionChangeDown*/




  /*----------------------------cgPropagateSelectionChangeUp-----------------
   * When a node is selected/unselected, all its parent nodes must
   * get the correct new state.
   *--------------------------------------------------------------------------*/
  public void cgPropagateSelectionChangeUp( DFcgTreeLink  nodeToChange,
                                            int       newSelectionState) {
  DFcgTreeLink nextNode;
  DFcgBaseNode baseNode;
  boolean areThereSelectedChilds;
  int subtreeState;

    if (nodeToChange == null)
      return;
    baseNode = cgGetDataItem( nodeToChange);
    areThereSelectedChilds = false;

    if (newSelectionState == 1)
      // state 1 counts like a child that differs from the new state
      areThereSelectedChilds = true;
    else
    {
      // A child counts when its subtree state differs from the new one. For state 0 that is any
      // nonzero child; for 2 or 3 it is a child in state 0 or 1. The scan stops at the first such
      // child.
      nextNode = cgGetChild( nodeToChange);
      while ((areThereSelectedChilds == false) && (nextNode != null))
      {
        subtreeState = cgGetSelectionState( nextNode);
        if (newSelectionState == 0)
        {
          if (subtreeState != 0)
            areThereSelectedChilds = true;
        }
        else if (newSelectionState == 2 || newSelectionState == 3)
        {
          if (subtreeState == 0 || subtreeState == 1)
            areThereSelectedChilds = true;
        }
        nextNode = cgGetSibling( nextNode);
      }

      // Pets follow narrower rules. For state 0 only pets in 2 or 3 count, and for 2 or 3 only
      // pets in 0, so a pet in state 1 never makes the node mixed.
      nextNode = cgGetPet( nodeToChange);
      while ((areThereSelectedChilds == false)&&(nextNode != null))
      {
        subtreeState = cgGetSelectionState( nextNode);
        if (newSelectionState == 0)
        {
          if ((subtreeState == 2) ||(subtreeState == 3))
            areThereSelectedChilds = true;
        }
        else if (newSelectionState == 2 || newSelectionState == 3)
        {
          if (subtreeState == 0)
            areThereSelectedChilds = true;
        }
        nextNode = cgGetSibling( nextNode);
      }
    } /* cs1 */

    // With no differing child, states 2 and 3 both store 2 (type 51 stores 3), and any other state
    // stores 0.
    if( areThereSelectedChilds == true)
    {
      // Mixed children give state 1, except for type 49, which takes 3. Example: new state 3 with
      // one child still at 0 sets this node to 1.
      if (baseNode.nodeType != 49)
        baseNode.selectionState = 1;
      else
        baseNode.selectionState = 3;
    }
    else if (newSelectionState != 2 && newSelectionState != 3)
      baseNode.selectionState = 0;
    else if (baseNode.nodeType != 51)
      baseNode.selectionState = 2;
    else
      baseNode.selectionState = 3;

    // The parent is recomputed from this node's final state, so the walk continues up to the root.
    DFcgTreeLink parent = cgGetParent( nodeToChange);
    if (parent != null)
    {
      // This runs only when the node has a parent, so a type 49 root keeps the state computed
      // above.
      if (baseNode.nodeType == 49)
      {
        // node type 49 passes the new state down to its subtree and keeps it
        cgPropagateSelectionChangeDown( nodeToChange, newSelectionState);
        baseNode.selectionState = newSelectionState;
      }
      // update also the rest of the tree up the path
      cgPropagateSelectionChangeUp( parent, baseNode.selectionState);
    } /*        ********* rof cs2 *********                  */
  } /* cgPropagateSelectionChangeUp */




/*----------------------------cgRegisterCallback------------------------------
 *
 * This routine registers a callback that is invoked when the tree is loaded.
 *
 *
 * INPUT -
 * o Object 			callback - the callback
 * o Object 			callbackData - object to pass to the callback
 *--------------------------------------------------------------------------*/
  public void cgRegisterCallback(Object	callback, Object callbackData)
  {

   loadCallback = callback;
   loadCallbackData = callbackData;

  } /* cgRegisterCallback */


/*---------------------cgSetController-----------------------------------------
 *
 * This routine sets the parent controller of the tree.
 *
 * INPUT:
 * o controller   - the parent controller
 *--------------------------------------------------------------------------*/
  public final void cgSetController(DcgSharedBaseController newController) {

    controller = newController;

  } /* cgSetController */



 /*-------------------------DcgFileSystemTree::TreeMount
 *
 * Does nothing here.
 * CSNAME: cgSetMountList
 *
 * INPUT
 * o mount - info and decisions
 *
 * OUTPUT:
 * o Failure Reason Code -  always 0
 *--------------------------------------------------------------------------*/
  public final short cgSetMountList(DcgMachineNode mount)
  {

    return 0;

  } /* cgSetMountList */


/*-------------------------DcgFileSystemTree::SetNasSelectedState
 * This routine sets the nasImageSelected flag depending upon the currently
 * selected node in the tree.  This is done so that it is possible later to
 * disable the incremental and selective toggle buttons.
 * INPUT:
 * o nodeToCheck    - really the node that has just been selected
 *                       nodeToCheck is not necessarily the node that is selected
 *                       ie. toggling it's selection status will not necessarily
 *                       cause it to be selected/unselected, so good to figure
 *                       it all out here!
 *--------------------------------------------------------------------------*/
  public void cgSetNasSelectedState(DFcgTreeLink nodeToCheck)
  {

    short nodeType;

    if (!sess.sessGetBool((short)85))
      return;

    /*                               ********* cs1 *********  */
    if(cgGetSelectionState(cgGetRoot()) == 0)
    {
      // A root in state 0 means nothing in the tree is selected, so both NAS flags are cleared and
      // the backup type choices are disabled.
      nasImageSelected     = false;
      nasFileLevelSelected = false;
      if (controller != null && controller instanceof DcgBackupController)
         ((DcgBackupController)controller).getTreeView().enableBackupTypes(
            false);
    }
    /*  else ********* else of cs1 *********  */
    else
    {

      /* PERFORM LEGIT TYPES *******************************************************************/
      nodeType = cgGetNodeType(nodeToCheck);
      // Types 40, 45, 39 and 38 count as NAS images. Type 45 is the type
      // cgCreateNasImageStringNode gives its nodes.
      if( nodeType == 40 ||
          nodeType == 45 ||
          nodeType == 39 ||
          nodeType == 38 )
      {
        // The flags are only ever set on this path and stay set until the root returns to state 0,
        // even if this node is unselected later.
        nasImageSelected = true;
      }
      else if (cgIsNasFileLevel(nodeToCheck))
        nasFileLevelSelected = true;

      if (controller != null && controller instanceof DcgBackupController)
         ((DcgBackupController)controller).filesystemTree.InitEnableBackupTypes();

    }/* else ********* rof cs1 *********  */

  } /* cgSetNasSelectedState */


/*-------------------------DcgFileSystemTree::cgSetWasSelectedState
 * This routine sets the wasImageSelected flag depending upon the currently
 * selected node in the tree.  This is done so that it is possible later to
 * disable the incremental and selective toggle buttons.
 * INPUT:
 * o nodeToCheck   - The node that has just been selected
 *--------------------------------------------------------------------------*/
  public void cgSetWasSelectedState(DFcgTreeLink nodeToCheck)
  {

    short nodeType;

    if (!(DcgSharedBaseController.agentInfo.isWasEnabled))
      return;

    /*                               ********* cs1 *********  */
    if(cgGetSelectionState(cgGetRoot()) == 0)
    {
      wasImageSelected  = false;
      if (controller != null && controller instanceof DcgBackupController)
         ((DcgBackupController)controller).getTreeView().enableBackupTypes(
            false);
    }
    /*  else ********* else of cs1 *********  */
    else
    {

      /* PERFORM LEGIT TYPES *******************************************************************/
      nodeType = cgGetNodeType(nodeToCheck);
      if( nodeType == 43 ||
          nodeType == 52 ||
          nodeType == 53 ||
          nodeType == 54 ||
          nodeType == 55 ||
          nodeType == 44 ||
          nodeType == 46 ||
          nodeType == 47 ||
          cgIsWasFileLevel(nodeToCheck))
      {
        // This stays true until the root state drops back to 0.
        wasImageSelected = true;
      }

      if (controller != null && controller instanceof DcgBackupController)
         ((DcgBackupController)controller).filesystemTree.InitEnableBackupTypes();

    }/* else ********* rof cs1 *********  */

  } /* cgSetWasSelectedState */


/*-------------------------DcgFileSystemTree::cgSetDomSelectedState
 * This routine sets the domImageSelected flag depending upon the currently
 * selected node in the tree.  It also sets the Domino backup and restore
 * selection nodes.
 * INPUT:
 * o nodeToCheck    - really the node that has just been selected
 *                       nodeToCheck is not necessarily the node that is selected
 *                       ie. toggling it's selection status will not necessarily
 *                       cause it to be selected/unselected, so good to figure
 *                       it all out here!
 *--------------------------------------------------------------------------*/
  public void cgSetDomSelectedState(DFcgTreeLink nodeToCheck)
  {

    DFcgTreeLink dominoServerNode;
    short nodeType;

    if (!DcgSharedBaseController.agentInfo.isDomEnabled)
    {
      return;
    }

    /*                               ********* cs1 *********  */
    if(cgGetSelectionState(cgGetRoot()) == 0)
    {
      domImageSelected  = false;
      // These are the only places where both Domino selection nodes are forgotten.
      domBackupSelNode  = null;
      domRestoreSelNode = null;
      if (controller != null && controller instanceof DcgBackupController)
         ((DcgBackupController)controller).getTreeView().enableBackupTypes(
            false);
    }
    /*  else ********* else of cs1 *********  */
    else
    {

      /* PERFORM LEGIT TYPES *********************************************************/
      nodeType = cgGetNodeType(nodeToCheck);
      if (cgIsDomNode(nodeToCheck))
         domImageSelected = true;

      if (controller != null && controller instanceof DcgBackupController)
         ((DcgBackupController)controller).filesystemTree.InitEnableBackupTypes();

      // client tree: remember the Domino server node of the first selection
      if (this instanceof DcgClientFileSystemTree)
      {
         if (cgIsDomNode(nodeToCheck))
         {
           // Only the first Domino selection sets this. Later selections keep the earlier server
           // node.
           if (domBackupSelNode == null)
             domBackupSelNode = cgGetDominoServerNode(nodeToCheck);
         }
      }

      // server tree: find the node that the restore is based on
      if(this instanceof DcgServerFileSystemTree)
      {
         if (cgIsDomNode(nodeToCheck))
         {
           // This keeps the original type. If it differs from 61 after moving to the parent, a
           // type 59 child of a type 61 node was selected and the transaction log flag is set.
           // Selecting the 61 node itself clears the flag.
           short nodeTypeCopy = nodeType;
           if (nodeType == 59)
              dominoServerNode = cgGetParent(nodeToCheck);
           else
              dominoServerNode = nodeToCheck;

           nodeType = cgGetNodeType(dominoServerNode);
           // Types 60, 64 and 58 resolve to the nearest type 60 node at or above, and any other
           // type except 61 to the nearest type 62. The walks assume such a node exists on the
           // path.
           if ((nodeType == 60) || (nodeType == 64) || (nodeType == 58))
           {
              // go up to the nearest node of type 60
              while((nodeType = cgGetNodeType(dominoServerNode)) != 60)
                  dominoServerNode = cgGetParent(dominoServerNode);

              domRestoreSelNode = dominoServerNode;
           }
           else if (nodeType != 61)
           {
              // go up to the nearest node of type 62
              while((nodeType = cgGetNodeType(dominoServerNode)) != 62)
                  dominoServerNode = cgGetParent(dominoServerNode);
              domRestoreSelNode = dominoServerNode;
           }
           else
           {
              // the selected node was below the node of type 61
              if (nodeTypeCopy != nodeType)
                  domRestoreTxnLogSel = true;
              else
                  domRestoreTxnLogSel = false;

              domRestoreSelNode = dominoServerNode;
           }
        }
      }
    }/* else ********* rof cs1 *********  */
  } /* cgSetDomSelectedState */

 /*-------------------------------DcgFileSystemTree::parsePath
 * This function parses the next name from a path.
 * IN: <command>in</command> : the state of the previous parse step; the
 *            remaining path and the parsed name in it are updated by this call
 *     <command>fp</command> : a new path to start parsing; its first
 *            character is taken as the directory delimiter
 *
 * OUT: <command>pathParse_t</command>:   the new parse state, with retStr holding
 *            the parsed name (null if there is none)
 *
 *--------------------------------------------------------------------------*/
  public pathParse_t parsePath(pathParse_t in, String fp)
  {
    pathParse_t out ;
    String tempStr = new String();
    out = new pathParse_t();

    // Tracing reads the session ID, so sess must be set when the flag is on.
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgFileSystemTree (parsePath):Entering, path = " + fp,sess.getSessID());

    // in.parsedName and in.indxS must be non-null, even when a new path is given.
    out.parsedName = in.parsedName.toString();
    out.dirDelimiter = in.dirDelimiter;
    out.indxS = in.indxS.toString();

    // A non-null fp starts a new parse and never returns a name. A null fp continues from in.
    // Example: with fp "/a//b" the delimiter is '/' and "a//b" remains; the next calls return
    // "/a", then "/", then "/b", and after that null.
    if (fp != null) {
      // a new path is given
      if (fp.length() == 0) {
        // An empty path keeps the delimiter from in and leaves nothing to parse, so the next
        // continuing call returns null.
        out.indxS = fp.toString();
        out.retStr = null;
        return out;
      }
      // set parse variables for next call
      out.dirDelimiter = fp.charAt(0);;
      out.indxS = fp.substring(1);
      out.retStr = null;
      return out;
    } /* if fp != null */
    else {
      // nothing left to parse
      if (in.indxS.length() == 0) {
        out.retStr = null;
        return out;
      }

      // the parsed name starts with the directory delimiter
      tempStr = String.valueOf(in.dirDelimiter);
      // The in object is changed as well as out, so the caller's state object moves forward too.
      in.parsedName = tempStr.toString();

      // collect the characters up to the next directory delimiter
      while (in.indxS.length() > 0) {
        if (in.indxS.charAt(0) == in.dirDelimiter) {
          break;
        }
        tempStr = tempStr.concat(in.indxS.substring(0,1));
        // skip over the char
        in.indxS = in.indxS.substring(1);
      } /* while */

      // set the parsed name
      in.parsedName = tempStr.toString();

      // skip over the directory delimiter
      if (in.indxS.length() > 0)
        if (in.indxS.charAt(0) == in.dirDelimiter)
          in.indxS = in.indxS.substring(1);

      // copy local variables to out variables
      out.parsedName = in.parsedName.toString();
      out.dirDelimiter = in.dirDelimiter;
      out.indxS = in.indxS.toString();
      out.retStr = in.parsedName.toString();
    } /* else */

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("DcgFileSystemTree (parsePath):Exiting, "+out.retStr,sess.getSessID());
    return ( out);
  } /* parsePath */


  /*-------------------------cgSetMCName----------------------------------------
   * Some management class has management class number. Some CG has mc name.
   * Some doesn't.
   * In this function, we set the mc num and name with(or without) help of the
   * gathered data during the last mc-query.
   *
   * INPUT:
   * o cAttrib     - attrib to set
   * o explicitCG  - true if explicit backup CG should be created in cAttrib
   *--------------------------------------------------------------------------*/
    public void cgSetMCName(Attrib cAttrib, boolean setCache,
                            boolean explicitCG, String explicitCGBackName) {
      int 		i;
      imMCQryRet	mcEntry;

      // take the mc data from the list of the mc-query
      if (explicitCG==false)
      {
        // The loop does not stop at a match, so when several entries share the number the last one
        // wins. With no match, cAttrib.mc is left as it was.
        for (i=0; i < mcList.size(); i++)
        {
          mcEntry = (imMCQryRet)mcList.elementAt(i);

          if (mcEntry.mcNum == cAttrib.mcNum)
          {
            cAttrib.mc = new pmMgmtClass();
            cAttrib.mc.mcNum = cAttrib.mcNum;
            // Number 1 is always shown as DEFAULT, whatever name the query returned.
            // cgCheckForDefaultMC adds such an entry.
            if (mcEntry.mcNum == 1)
              cAttrib.mc.mcName = new String("DEFAULT");
            else
              cAttrib.mc.mcName = new String(mcEntry.mcName);

            /*
              Create a CG as a flag that there is a backup copy group associated
              with this management class
              */
            if (mcEntry.baCopyGroup == true)
              cAttrib.mc.backCG = new pmBackCG();
            if (mcEntry.arCopyGroup == true)
              cAttrib.mc.archCG = new pmArchCG();
          } /* fi */
        } /* for */

      }/*         ******************** cs2 *******************/
      else
      {
        // An existing mc object is reused. Its name, number and backup CG are overwritten, while
        // an archive CG already present is kept.
        if (cAttrib.mc == null)
          cAttrib.mc = new pmMgmtClass();
        cAttrib.mc.mcName = new String(explicitCGBackName);
        cAttrib.mc.mcNum = cAttrib.mcNum;
        cAttrib.mc.backCG = new pmBackCG();
      } /* else */

    } /* cgSetMCName */


  /*-----------suspendNodeLoad-------------------------------------------------
   * This function resets the node loading flag
   *--------------------------------------------------------------------------*/
  public void suspendNodeLoad() 
  {
      // Clearing the flag lets cgUnloadNode run again.
      currentlyLoadingNode = false;
  }

  /*-----------resumeNodeLoad-------------------------------------------------
   * This function sets the node loading flag
   *--------------------------------------------------------------------------*/
  public void resumeNodeLoad() 
  {
      // While the flag is set, cgUnloadNode returns 144 without changing the tree.
      currentlyLoadingNode = true;
  }

   /*-------------------------cgCheckForDefaultMC------------------------------
    * If the first default management class in the list doesn't have number 1,
    * a copy of it named DEFAULT with number 1 is added to the list.
    *--------------------------------------------------------------------------*/

  public void cgCheckForDefaultMC()
  {
    int 			i;
    imMCQryRet mcEntry, mcNew;
    
    i=0;
    while (i < mcList.size()) {
      mcEntry = (imMCQryRet)mcList.elementAt(i);

      // Only the first default entry with a number other than 1 is copied. Example: a default
      // entry numbered 5 adds one more entry numbered 1 named DEFAULT at the end. No check is made
      // for an existing number 1 entry, so a repeated call appends another copy.
      if ((mcEntry.defaultMC == true) && (mcEntry.mcNum != 1))
      {
        mcNew = new imMCQryRet();
        mcNew.arCopyGroup = mcEntry.arCopyGroup;
        mcNew.arRetention = mcEntry.arRetention;
        mcNew.baCopyGroup = mcEntry.baCopyGroup;
        mcNew.defaultMC   = mcEntry.defaultMC;
        mcNew.mcNum       = 1;
        mcNew.mcName      = new String("DEFAULT");
        mcList.addElement(mcNew);
        break;
      }
      else
        i++;
    }
  }


  /*-----------cgCreateNasImageStringNode--------------------------------------
   * This method creates a NAS image string node with the given name and
   * selection state.
   *--------------------------------------------------------------------------*/

  public DcgNasImageStringNode cgCreateNasImageStringNode(String nasStringName,
                                                int selectionState)
  {
    DcgNasImageStringNode nasImageStringNodeData;

    /*                               ********* cs1 *********                */
    nasImageStringNodeData = new DcgNasImageStringNode();

      if (nasImageStringNodeData == null)
      {
        return null;
      } /*        ********* fi of cs1 *********                   */

    /*                               ********* cs2 *********                */
    nasImageStringNodeData.name  = new String(nasStringName);

      if (nasImageStringNodeData.name == null)
      {
        nasImageStringNodeData = null;
        return null;
      } /*        ********* fi of cs2 *********                   */


    nasImageStringNodeData.nodeType = 45;
    // The node is collapsable while not yet loaded, so it can be expanded and loaded later.
    nasImageStringNodeData.isCollapsable = true;
    nasImageStringNodeData.isExpanded = false;
    nasImageStringNodeData.isLoaded = false;
    nasImageStringNodeData.areChildrenLoaded = false;
    nasImageStringNodeData.arePetsLoaded = false;
    nasImageStringNodeData.isVisible = true;
    nasImageStringNodeData.isSelectable = true;
    nasImageStringNodeData.isMatch = false;
    nasImageStringNodeData.needRefresh = false;
    nasImageStringNodeData.previouslyExpanded = false;

    /*                               ********* cs3 *********                */
    if( selectionState == 1 ||
        selectionState == 2) {

      // States 1 and 2 are not stored. The node keeps its default state and only a trace line is
      // written.
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {

        DFcgTrace.trPrintf("DcgFileSystemTree(cgCreateNasImageStringNode):ERROR last if is FALSE!",sess.getSessID());

      } /*        ********* fi of cs4 *********                   */

    } /*        ********* else of cs3 *********                 */
    else {

      nasImageStringNodeData.selectionState = selectionState;

    } /*        ********* rof cs3 *********                  */

    return nasImageStringNodeData;

  } /*cgCreateNasImageStringNode*/


  /*-----------cgRemoveChildren------------------------------------------------
   * This function may be used to remove all child nodes belonging to the
   * particular node specified to this function.
   *--------------------------------------------------------------------------*/

  public void cgRemoveChildren(DFcgTreeLink nodeToBeRemoved) {

      DFcgBaseNode baseNode;

      super.cgRemoveChildren(nodeToBeRemoved);

      /*get the item using the link*/
      baseNode = (DFcgBaseNode) cgGetDataItem (nodeToBeRemoved);

      /* reset the proper flags so this node can be loaded again */
      baseNode.isLoaded = false;
      baseNode.areChildrenLoaded = false;
      baseNode.arePetsLoaded = false;
      baseNode.isExpanded = false;
      baseNode.previouslyExpanded = false;

  } 


  // accessor methods for private fields

  /**
   *
   * @return Session object
   */
  public Session cgGetSession() {
    return sess;
  }



  /**
   * Gets the Filter Engine of this tree, if it is assigned any (else null)
   * @return the Filter Engine (can be null, if the tree doesn't have a engine)
   */
  public DcgFilterEngine cgGetFilterEngine() {
    return filterEngine;
  }

  /**
   * Sets the Filter Engine of this tree
   * @param engine  the Filter Engine
   */
  public void cgSetFilterEngine(DcgFilterEngine engine) {
    filterEngine = engine;
  }


  /**
   * Check, if the given node is a Domino node (node types 56 to 67).
   *
   * @param node - the node which should be checked
   * @return true: if the node is a Domino node
   *         false: else
   */
  public boolean cgIsDomNode(DFcgTreeLink node)
  {

      short nodeType;

      nodeType = ((DFcgBaseNode)cgGetDataItem(node)).nodeType;
      if (nodeType == 56 ||
          nodeType == 57 ||
          nodeType == 58 ||
          nodeType == 59 ||
          nodeType == 60 ||
          nodeType == 61 ||
          nodeType == 62 ||
          nodeType == 63 ||
          nodeType == 64 ||
          nodeType == 65 ||
          nodeType == 66 ||
          nodeType == 67)
        return true;

      return false;
  }

  /*-----------cgIeUpdateDataStorage------------------------------------------
   * Implements updating the IE Information stored in the Attrib's of
   * the current tree.
   *
   * This function checks the Information only for dir-nodes or only for
   * file-nodes (depending on forDir).
   *--------------------------------------------------------------------------*/
  public void cgIeUpdateDataStorage(boolean forDir)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
    {
      DFcgTrace.trPrintf("DcgFileSystemTree (cgIeUpdateDataStorage): cgIeUpdateDataStorage("+forDir+")");
    } /*        ********* rof cs1 *********                  */

    /*                               ********* cs3 *********                */
    /* ptr to beginning of section that will be refreshed                         */
    startNodeP = cgGetRoot();

    /*                               ********* cs4 *********                */
    cgSetRefreshState(startNodeP, forDir);
  }


  /* Recursive tree traversal:  dir-nodes get refreshed (forDir==true)
   * or the file-nodes of loaded nodes (forDir==false); the traversal
   * stops at nodes of type 3.
   */
  void cgSetRefreshState(DFcgTreeLink pnlBaseNode, boolean forDir)
  {
    DFcgTreeLink nextNode=null;

    // This walks the node and its later siblings and recurses into children. A type 3 node ends
    // the walk at its level, so that node, its subtree and any siblings after it are skipped.
    for (nextNode=pnlBaseNode;
         nextNode!=null && (cgGetNodeType(nextNode) != 3);
         nextNode = cgGetSibling(nextNode) )
    {
      short type = cgGetNodeType(nextNode);

      // In dir mode only type 2 nodes are refreshed, so the volume branch of cgSetIEStatForDir is
      // not reached from here. In file mode the pets of loaded type 1 and 2 nodes are refreshed.
      if (forDir && type == 2)
      {
        cgSetIEStatForDir(nextNode);
      }
      else if (!forDir && cgIsNodeLoaded(nextNode) && (type==2 || type==1))
      {
        cgSetIEStatForFile(nextNode);
      }

      // traverse sub tree
      if (cgGetChild(nextNode)!=null)
        cgSetRefreshState(cgGetChild(nextNode), forDir);

      // The start node is the root, and stopping here keeps the walk off the root's siblings.
      if (nextNode==startNodeP)
        break;

    }
  }


/*-----------cgSetIEStatForFile--------------------------------------------------------
 * 1. Get the include/exclude information for each of the file nodes (ie use
 *    imGetIEInfo() with node type 1).
 * 2. Set NeedRefresh in the fs_item (whose Attrib you just changed).
 *
 *--------------------------------------------------------------------------*/
  private boolean cgSetIEStatForFile(DFcgTreeLink createParentNode) {
     // One response object serves all pets, and its pattern is read right after each call.
     ObjDiGetIEInfoResp pcInclExclResp = new ObjDiGetIEInfoResp();
     DFcgTreeLink nextNode=null;
     DFcgBaseNode item;
     String name = "";
     String actualPath = "";

     boolean effectiveInclExcl_willBackup = false;
     Attrib cAttrib=null;

     IMBase sess = getIM();
     short operationCode = cgGetOperationType();

     for (nextNode=cgGetPet(createParentNode); nextNode!=null; nextNode=cgGetSibling(nextNode))
     {
        item = cgGetDataItem(nextNode);
        // name holds the full path of the previous pet and is passed on. It is empty for the first
        // pet.
        actualPath = cgGetNodeRelevantPath(nextNode, name);

        String tempStr = new String();
        tempStr = actualPath + item.name;
        name = tempStr;
        // Every pet is cast to DcgFileNode, so pets must be file nodes.
        cAttrib = ((DcgFileNode)item).cAttrib;

        sess.imGetIEInfo(cAttrib, operationCode,
                                   (short) 1,
                                   tempStr,
                                   pcInclExclResp);
        if (pcInclExclResp.iePattern.length() > 0)
        {
           // regionMatches with length 2 compares only the first two characters, ignoring case, so
           // any pattern starting with "in" gives false and every other non-empty pattern gives
           // true.
           if (pcInclExclResp.iePattern.regionMatches(true, 0, "INCLUDE \"", 0, 2))
               effectiveInclExcl_willBackup = false;
           else
               // "EXCLUDE" or other
               effectiveInclExcl_willBackup = true;
        }
        else
           // no pattern found
           effectiveInclExcl_willBackup = false;

        // mark the node if its state differs from the pattern found
        if (!DMiscUtils.pbIsConsideredExcluded(cAttrib, operationCode) && effectiveInclExcl_willBackup)
        {
           // inexstat changes only when the current exclusion status and the pattern result
           // disagree, and the node is then marked for refresh.
           cAttrib.inexstat = 0;
           ((DcgFileNode)item).needRefresh=true;
        }
        else if (DMiscUtils.pbIsConsideredExcluded(cAttrib, operationCode) && !effectiveInclExcl_willBackup)
        {
           cAttrib.inexstat = 1;
           ((DcgFileNode)item).needRefresh=true;
        }
        cgSetDataItem(nextNode, item);

     }

     // This reflects the last pet only, and it is false when there are no pets.
     return effectiveInclExcl_willBackup;
  }

/*-----------cgSetIEStatForDir--------------------------------------------------------
 * 1. Get the include/exclude information for the dir or volume node (ie use
 *    imGetIEInfo() with node type 2)
 * 2. Set NeedRefresh in the fs_item (whose Attrib you just changed) and set the
 *    the isCollapsable flag in the node.
 * 3. If isCollapsable==false clean up all known children.
 *
 *--------------------------------------------------------------------------*/
  private void cgSetIEStatForDir(DFcgTreeLink item) {
     ObjDiGetIEInfoResp pcInclExclResp = new ObjDiGetIEInfoResp();
     Attrib cAttrib=null;
     boolean effectiveInclExcl_willBackup = true;
     IMBase sess = getIM();
     short operationCode = cgGetOperationType();
     String name = "";

     DFcgBaseNode nextNode = cgGetDataItem(item);

     String newPrefix     = cgGetNodeRelevantPath(item, name);

     // Type 2 is read as DcgDirNode and any other type as DcgVolNode.
     if (cgGetNodeType(item)==2)
        cAttrib = ((DcgDirNode)nextNode).cAttrib;
     else
        cAttrib = ((DcgVolNode)nextNode).cAttrib;

     // For directories, searching for "EXCLUDE.DIR "<name>""
     sess.imGetIEInfo(cAttrib, operationCode,
                                      (short) 2,
                                      newPrefix,
                                      pcInclExclResp);
     if (pcInclExclResp.iePattern.length() > 0)
     {
        // Length 11 compares only "EXCLUDE.DIR", without the trailing space and quote, ignoring
        // case.
        if (pcInclExclResp.iePattern.regionMatches(true, 0, "EXCLUDE.DIR \"", 0, 11))
            effectiveInclExcl_willBackup = false;
        else
            // "INCLUDE" or other
            effectiveInclExcl_willBackup = true;
     }
     else
        // no pattern found
        effectiveInclExcl_willBackup = true;


     // node is not considered excluded, but an EXCLUDE.DIR applies
     if (!DMiscUtils.pbIsConsideredExcluded(cAttrib, operationCode) && !effectiveInclExcl_willBackup)
     {
        cAttrib.inexstat = 0;
        // The order matters: collapse the expanded view first, then free the subtree data, then
        // unlink the nodes. Only after that is the node marked unloaded and not collapsable.
        if(cgIsExpanded(item))
           cgSetCollapseRecursiv(item);
        cgFreeAllDataInSubtree(item, false);
           cgRemoveChildrenAndPets(item);
        nextNode.areChildrenLoaded = false;
        nextNode.arePetsLoaded = false;
        nextNode.isLoaded = false;
        nextNode.needRefresh=true;
        nextNode.isCollapsable = false;
     }
     // node is considered excluded, but no EXCLUDE.DIR applies
     else if (DMiscUtils.pbIsConsideredExcluded(cAttrib, operationCode) && effectiveInclExcl_willBackup)
     {
        // Here the node becomes collapsable again and its children and pets are dropped, while its
        // load flags keep their values.
        cAttrib.inexstat = 1;
        nextNode.needRefresh=true;
        nextNode.isCollapsable = true;
        cgRemoveChildrenAndPets(item);
     }
     cgSetDataItem(item, nextNode);

  }


  public abstract short cgQryAuthNodesCallBack(imQryAuthNodesRet authNodesRet);

  public abstract void cgDomInstanceQryCallBack(imDomQryRet domQryRet, boolean flag, int count);

  public abstract void cgDomNodeInstanceQryCallBack(imDomNodeQryRet domNodeQryRet);

  public abstract boolean cgIsNasFileLevel(DFcgTreeLink node);

  public abstract boolean cgIsWasFileLevel(DFcgTreeLink node);

  public abstract char cgGetDirDelimiter(DFcgTreeLink node);

}
