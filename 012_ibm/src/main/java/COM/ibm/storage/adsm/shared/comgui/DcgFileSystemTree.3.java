package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgNTDSNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSystemFilesNode;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

/**
 * Abstract tree whose factory methods each build one kind of node in a fixed initial state:
 * collapsed, not loaded, children and pets not loaded, visible, not matched and not waiting for
 * refresh. The factories differ in nodeType, collapsability, selectability, how they take the name
 * and attributes, and which selection states they store.
 */
public abstract class DcgFileSystemTree
  extends DFcgBaseTree
  implements GlobalConst, RCConst, SessConst, mcQryInterface, dstypes, DFcgNLSMsgs
{

  // Data Members
  private Session sess;
  /**
   * Only cgCreateNASImageNode raises this count, once for each node it creates in selection state
   * 3. Nothing in this class lowers or resets it, so creating the same image twice counts it
   * twice.
   */
  public int  numNasImagesSelected;


   /****************************************************************************
    * This function creates the "Root Node".
    *
    *   Input Parameters => pcRootName : root node name
    *                       transNode  : not used
    *
    *   Output Parameters => pRootNode : root node.
    *
    *   Description:
    *  ============
    *  This function creates the "Root Node" for the file system tree.
    *  The root node is not selectable and gets no selection state here.
    ****************************************************************************/

  public DcgRootNode cgCreateRootNode(  String pcRootName, int transNode)
  {
    DcgRootNode pRootNode;
    pRootNode = new DcgRootNode();
    if (pRootNode == null){
      return(null);
    }


    // pcRootName must not be null, because new String throws NullPointerException on null. A null
    // name ends in an exception, not a null return.
    pRootNode.name = new String(pcRootName);
    if (pRootNode.name == null){
      pRootNode = null;
      return(null);
    }

    /*---------------------------------------------------------------
     * Initialize the data members for the node.
     *--------------------------------------------------------------*/
    pRootNode.nodeType = 41;
    pRootNode.isCollapsable = true;
    pRootNode.isExpanded = false;
    pRootNode.isLoaded = false;
    pRootNode.areChildrenLoaded = false;
    pRootNode.arePetsLoaded = false;
    pRootNode.isVisible = true;
    pRootNode.isSelectable = false;
    pRootNode.isMatch = false;
    pRootNode.needRefresh = false;
    pRootNode.previouslyExpanded = false;

    return(pRootNode);
  } // end of cgCreateRootNode



   /****************************************************************************
    * This function creates a "Machine Node" node.
    * Input Parameters =>
    *              pcMachineName : machine node name
    *              selectionState: selection state of the node
    * Output Parameters =>  pMachineNode : newly created machine node
    *                       = NULL, if the mount list could not be set
    *
    * Description:
    *  ============
    * This function creates machine node.
    ****************************************************************************/
  public DcgMachineNode  cgCreateMachineNode( String pcMachineName, int selectionState)
  {
    DcgMachineNode  pMachineNode = new DcgMachineNode();
    if (pMachineNode == null){
      return(null);
    }

    // pcMachineName must not be null, because new String throws NullPointerException on null.
    pMachineNode.name = new String(pcMachineName);
    if (pMachineNode.name == null){
      pMachineNode = null;
      return(null);
    }

    /*---------------------------------------------------------------
     * Initialize the data members for the node.
     *--------------------------------------------------------------*/
    pMachineNode.nodeType = 7;
    pMachineNode.isCollapsable = true;
    pMachineNode.isExpanded = false;
    pMachineNode.isLoaded = false;
    pMachineNode.areChildrenLoaded = false;
    pMachineNode.arePetsLoaded = false;
    pMachineNode.isVisible = true;
    pMachineNode.isSelectable = true;
    pMachineNode.isMatch = false;
    pMachineNode.needRefresh = false;
    pMachineNode.previouslyExpanded = false;

    /*---------------------------------------------------------------
     * Set the mount list for the machine.
     *--------------------------------------------------------------*/
    if ( cgSetMountList( pMachineNode) != 0) {
        pMachineNode = null;
        return(null);
    }

    // Selection states 1 and 2 are not applied, only traced.
    if ((selectionState == 1) ||
        (selectionState == 2))
    {
        // For 1 or 2 the node keeps the selectionState its class starts with. The trace line is
        // written only when DEBUG_COMGUI is enabled. Any other value is stored without a range
        // check.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(
            "DcgFileSystemTree (cgCreateMachineNode):ERROR last if is FALSE!", sess.getSessID());
    }
    else
        pMachineNode.selectionState = selectionState;

    return(pMachineNode);

  } // end of cgCreateMachineNode


   /****************************************************************************
    * This function creates a network node.
    *
    *   Input Parameters => network node name, selection state
    *
    *   Output Parameters => network node.
    *
    *   Description:
    *  ============
    *   This function creates the network node.
    ****************************************************************************/

  public DcgFsNetworkNode cgCreateNetworkNode( String pcNetworkNodeName, int selectionState)
  {
    DcgFsNetworkNode  pNewNetworkNode = new DcgFsNetworkNode();
    if (pNewNetworkNode == null){
      return(null);
    }
    // pcNetworkNodeName must not be null, because new String throws NullPointerException on null.
    pNewNetworkNode.name = new String(pcNetworkNodeName);
    if (pNewNetworkNode.name == null){
      pNewNetworkNode = null;
      return(null);
    }

    /*---------------------------------------------------------------
     * Initialize the data members for the node.
     *--------------------------------------------------------------*/
    pNewNetworkNode.nodeType = 5;
    pNewNetworkNode.isCollapsable = true;
    pNewNetworkNode.isExpanded = false;
    pNewNetworkNode.isLoaded = false;
    pNewNetworkNode.areChildrenLoaded = false;
    pNewNetworkNode.arePetsLoaded = false;
    pNewNetworkNode.isVisible = true;
    pNewNetworkNode.isSelectable = true;
    pNewNetworkNode.isMatch = false;
    pNewNetworkNode.needRefresh = false;
    pNewNetworkNode.previouslyExpanded = false;

    // Selection states 1 and 2 are not applied, only traced.
    if ((selectionState == 1) ||
        (selectionState == 2))
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(
           "DcgFileSystemTree (cgCreateNetworkNode):ERROR last if is FALSE!", sess.getSessID());
    }
    else
        pNewNetworkNode.selectionState = selectionState;

    return(pNewNetworkNode);
  } // end of cgCreateNetworkNode


   /****************************************************************************
    * This function creates a local node.
    *
    *   Input Parameters => local node name, selection state
    *
    *   Output Parameters => local node.
    *
    *   Description:
    *  ============
    *   This function creates the local node.
    ****************************************************************************/
  public DcgFsLocalNode cgCreateLocalNode( String pcNodeName, int selectionState)
  {
    DcgFsLocalNode   pLocalNode = new DcgFsLocalNode();

    // The name is stored as given, not copied. Unlike most factories here, a null name is accepted
    // and the node is still returned.
    pLocalNode.name = pcNodeName;


    /*---------------------------------------------------------------
     * Initialize the data members for the node.
     *--------------------------------------------------------------*/
    pLocalNode.nodeType = 4;
    pLocalNode.isCollapsable = true;
    pLocalNode.isExpanded = false;
    pLocalNode.isLoaded = false;
    pLocalNode.areChildrenLoaded = false;
    pLocalNode.arePetsLoaded = false;
    pLocalNode.isVisible = true;
    pLocalNode.isMatch = false;
    pLocalNode.isSelectable = true;
    pLocalNode.needRefresh = false;
    pLocalNode.previouslyExpanded = false;


    // For 1 or 2 the node keeps its class's initial selectionState, and the case is traced only
    // when DEBUG_COMGUI is enabled. Any other value is stored as given.
    if ((selectionState == 1) ||
        (selectionState == 2))
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf(
        		   "DcgFileSystemTree (cgCreateLocalNode):ERROR last if is FALSE!", sess.getSessID());
    }
    else
        pLocalNode.selectionState = selectionState;

    return(pLocalNode);

  } // end of cgCreateLocalNode


   /****************************************************************************
    * This function creates a removable node.
    *
    *   Input Parameters => removable node name, selection state
    *
    *   Output Parameters => removable node.
    *
    *   Description:
    *  ============
    *   This function creates the removable node.
    ****************************************************************************/
  public DcgFsRemovableNode cgCreateRemovableNode( String pcNodeName, int selectionState)
  {
    DcgFsRemovableNode   pRemovableNode = new DcgFsRemovableNode();
    if (pRemovableNode == null){
      return(null);
    }
    // pcNodeName must not be null, because new String throws NullPointerException on null.
    pRemovableNode.name = new String(pcNodeName);
    if (pRemovableNode.name == null){
      pRemovableNode = null;
      return(null);
    }

    /*---------------------------------------------------------------
     * Initialize the data members for the node.
     *--------------------------------------------------------------*/
    pRemovableNode.nodeType = 6;
    pRemovableNode.isCollapsable = true;
    pRemovableNode.isExpanded = false;
    pRemovableNode.isLoaded = false;
    pRemovableNode.areChildrenLoaded = false;
    pRemovableNode.arePetsLoaded = false;
    pRemovableNode.isVisible = true;
    pRemovableNode.isSelectable = true;
    pRemovableNode.isMatch = false;
    pRemovableNode.needRefresh = false;
    pRemovableNode.previouslyExpanded = false;

    // Selection states 1 and 2 are not applied, only traced.
    if ((selectionState == 1) ||
        (selectionState == 2))
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(
        "DcgFileSystemTree (cgCreateRemovableNode):ERROR last if is FALSE!", sess.getSessID());
    }
    else
        pRemovableNode.selectionState = selectionState;

    return(pRemovableNode);

  } // end of cgCreateRemovableNode



   /****************************************************************************
    *   This function creates the RSM node.
    *
    *   Input Parameters => pcRsmName : RSM node name
    *                       cAttrib : client attributes
    *                       sAttrib : server attributes
    *                       isCollapsable : not used, the node is never collapsable
    *                       selectionState : selection state of the node
    *
    *   Output Parameters => RSM node
    ****************************************************************************/
  public DcgRSMNode cgCreateRSMNode( String pcRsmName, Attrib cAttrib,  ServerAttrib sAttrib, boolean isCollapsable, int selectionState)
  {
    DcgRSMNode   pRSMNode = new DcgRSMNode();
    if (pRSMNode == null){
      return(null);
    }
    // pcRsmName must not be null, because new String throws NullPointerException on null.
    pRSMNode.name = new String(pcRsmName);
    if (pRSMNode.name == null){
      pRSMNode = null;
      return(null);
    }
    if (cAttrib == null){
        pRSMNode.cAttrib = null;
    }else{
        // The node holds the caller's Attrib object itself, not a copy. Later changes made through
        // either reference are seen by both.
        pRSMNode.cAttrib = cAttrib;
        pRSMNode.cAttrib.d = cAttrib.d;
    }

    // sAttrib is shared with the caller in the same way and may be null.
    pRSMNode.sAttrib = sAttrib;



    /*---------------------------------------------------------------
     * Initialize the data members for the node.
     *--------------------------------------------------------------*/
    pRSMNode.nodeType = 15;
    // The isCollapsable argument is ignored. RSM nodes are always created not collapsable.
    pRSMNode.isCollapsable = false;
    pRSMNode.isExpanded = false;
    pRSMNode.isLoaded = false;
    pRSMNode.areChildrenLoaded = false;
    pRSMNode.arePetsLoaded = false;
    pRSMNode.isVisible = true;
    pRSMNode.isSelectable = true;
    pRSMNode.isMatch = false;
    pRSMNode.needRefresh = false;
    pRSMNode.previouslyExpanded = false;

    // Selection states 1 and 2 are not applied, only traced.
    if ((selectionState == 1) ||
        (selectionState == 2))
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf(
        		   "DcgFileSystemTree (cgCreateRSMNode):ERROR last if is FALSE!", sess.getSessID());
    }
    else
        pRSMNode.selectionState = selectionState;

    return(pRSMNode);

  } // end of cgCreateRSMNode


   /****************************************************************************
    *   This function creates the RAW node.
    *
    *   Input Parameters => pcRAWName : RAW node name
    *                       selectionState : selection state of the node
    *
    *   Output Parameters => RAW node
    ****************************************************************************/


  public DcgRAWNode   cgCreateRAWNode( String pcRAWName, int selectionState)
  {
    DcgRAWNode   pRAWNode = new DcgRAWNode();
    if (pRAWNode == null){
      return(null);
    }
    // pcRAWName must not be null, because new String throws NullPointerException on null.
    pRAWNode.name = new String(pcRAWName);
    if (pRAWNode.name == null){
      pRAWNode = null;
      return(null);
    }


    /*---------------------------------------------------------------
     * Initialize the data members for the node.
     *--------------------------------------------------------------*/
    pRAWNode.nodeType = 9;
    pRAWNode.isCollapsable = true;
    pRAWNode.isExpanded = false;
    pRAWNode.isLoaded = false;
    pRAWNode.areChildrenLoaded = false;
    pRAWNode.arePetsLoaded = false;
    pRAWNode.isVisible = true;
    pRAWNode.isSelectable = true;
    pRAWNode.isMatch = false;
    pRAWNode.needRefresh = false;
    pRAWNode.previouslyExpanded = false;

    // Selection states 1 and 2 are not applied, only traced.
    if ((selectionState == 1) ||
        (selectionState == 2))
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf(
        		   "DcgFileSystemTree (cgCreateRAWNode):ERROR last if is FALSE!", sess.getSessID());
    }
    else
        pRAWNode.selectionState = selectionState;

    return(pRAWNode);

  } // end of cgCreateRAWNode


   /****************************************************************************
    *   This function creates the RAW file system node.
    *
    *   Input Parameters => fsIdent : raw file system entry
    *                       selectionState : selection state of the node
    *
    *   Output Parameters => RAW file system node
    *
    *   Description:
    *   ============
    *   The node takes its name from the file system entry and gets
    *   empty client and server attributes.
    ****************************************************************************/
  public DcgRawFsNode  cgCreateRawFsNode( corrCEntry_t fsIdent, int selectionState)
  {
    DcgRawFsNode  pRawFsNode = new DcgRawFsNode();
    if (pRawFsNode == null){
      return(null);
    }

    // The name comes straight from fsIdent.fsName. A null fsName returns null, while a null
    // fsIdent throws NullPointerException.
    pRawFsNode.name = fsIdent.fsName;
    if (pRawFsNode.name == null){
      pRawFsNode = null;
      return(null);
    }

    // The node keeps the caller's entry by reference. It gets fresh, empty client and server
    // attribute objects rather than sharing any.
    pRawFsNode.fsIdent = fsIdent;
    pRawFsNode.cAttrib = new Attrib();
    pRawFsNode.sAttrib = new ServerAttrib();

    /*---------------------------------------------------------------
     * Initialize the data members for the node.
     *--------------------------------------------------------------*/
    pRawFsNode.nodeType = 23;
    // Raw file system nodes are always created not collapsable.
    pRawFsNode.isCollapsable = false;
    pRawFsNode.isExpanded = false;
    pRawFsNode.isLoaded = false;
    pRawFsNode.areChildrenLoaded = false;
    pRawFsNode.arePetsLoaded = false;
    pRawFsNode.isVisible = true;
    pRawFsNode.isSelectable = true;
    pRawFsNode.isMatch = false;
    pRawFsNode.needRefresh = false;
    pRawFsNode.previouslyExpanded = false;

    // Selection states 1 and 2 are not applied, only traced.
    if ((selectionState == 1) ||
        (selectionState == 2))
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf(
        		   "DcgFileSystemTree (cgCreateRawFsNode):ERROR last if is FALSE!", sess.getSessID());
    }
    else
        pRawFsNode.selectionState = selectionState;

    return(pRawFsNode);

  } // end of cgCreateRawFsNode


   /****************************************************************************
    *  This function creates the NTDS  node.
    *
    *   Input Parameters => pcNTDSPtr : NTDS node name
    *                       cAttrib : client attributes
    *                       sAttrib : server attributes
    *                       isCollapsable : whether the node can be expanded
    *                       selectionState : selection state of the node
    *
    *   Output Parameters => NTDS node
    ****************************************************************************/

    public DcgNTDSNode cgCreateNTDSNode( String pcNTDSPtr, Attrib cAttrib,  ServerAttrib sAttrib, boolean isCollapsable,
  			int          selectionState)
  	{
  		DcgNTDSNode pNTDSNode = new DcgNTDSNode();
        if (pNTDSNode == null){
          return(null);
        }
        // pcNTDSPtr must not be null, because new String throws NullPointerException on null.
        pNTDSNode.name = new String(pcNTDSPtr);
        if (pNTDSNode.name == null){
          pNTDSNode = null;
          return(null);
        }
        if (cAttrib == null){
            pNTDSNode.cAttrib = null;
        }else{
            // The node holds the caller's Attrib object itself, not a copy, so changes through
            // either reference are seen by both.
            pNTDSNode.cAttrib = cAttrib;
            pNTDSNode.cAttrib.d = cAttrib.d;
        }

  		pNTDSNode.sAttrib = sAttrib;


  		/*---------------------------------------------------------------
  		 * Initialize the data members for the node.
  		 *--------------------------------------------------------------*/
  		pNTDSNode.nodeType = 14;
  		// The caller's isCollapsable is honored here, unlike in the RSM and registry 2000
  		// factories.
  		pNTDSNode.isCollapsable = isCollapsable;
  		pNTDSNode.isExpanded = false;
  		pNTDSNode.isLoaded = false;
  		pNTDSNode.areChildrenLoaded = false;
  		pNTDSNode.arePetsLoaded = false;
  		pNTDSNode.isVisible = true;
  		pNTDSNode.isSelectable = true;
  		pNTDSNode.isMatch = false;
  		pNTDSNode.needRefresh = false;
  		pNTDSNode.previouslyExpanded = false;

  		// Selection states 1 and 2 are not applied, only traced.
  		if ((selectionState == 1) ||
  		    (selectionState == 2))
  		{
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
               DFcgTrace.trPrintf(
            		   "DcgFileSystemTree (cgCreateNTDSNode):ERROR last if is FALSE!", sess.getSessID());
  		}
  		else
  			pNTDSNode.selectionState = selectionState;

  		return(pNTDSNode);

  	} // end of cgCreateNTDSNode


   /****************************************************************************
	 * This function creates an "Image Node" node.
	 * Input Parameters =>
	 *              imageNodeName : image node name
	 *              selectionState: selection state of the node; 1 and 2
	 *                              are not applied
     * Output Parameters =>  pImageNode : newly created image node
	 *
	 * Description:
	 *  ============
	 * This function creates image node.
	 ****************************************************************************/


    public DcgImageNode  cgCreateImageNode( String imageNodeName, int selectionState)
    {
      DcgImageNode  pImageNode = new DcgImageNode();
      if (pImageNode == null){
        return(null);
      }

      // imageNodeName must not be null, because new String throws NullPointerException on null.
      pImageNode.name = new String(imageNodeName);
      if (pImageNode.name == null){
    	  pImageNode = null;
    	  return(null);
      }

      /*---------------------------------------------------------------
       * Initialize the data members for the node.
       *--------------------------------------------------------------*/
      pImageNode.nodeType = 16;
      pImageNode.isCollapsable = true;
      pImageNode.isExpanded = false;
      pImageNode.isLoaded = false;
      pImageNode.areChildrenLoaded = false;
      pImageNode.arePetsLoaded = false;
      pImageNode.isVisible = true;
      pImageNode.isSelectable = true;
      pImageNode.isMatch = false;
      pImageNode.needRefresh = false;
      pImageNode.previouslyExpanded = false;

      if ((selectionState == 1) ||
          (selectionState == 2))
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(
          "DcgFileSystemTree (cgCreateImageNode):ERROR last if is FALSE!", sess.getSessID());
      }
      else
        pImageNode.selectionState = selectionState;

      return(pImageNode);
    } // end of cgCreateImageNode

   /****************************************************************************
    * This function creates a NAS machine node.
    * Input Parameters => pcMachineName : machine node name
    *              selectionState : selection state of the node
    *              isSelectable : will the machine be selectable
    * Output Parameters =>  pMachineNode : newly created NAS machine node
    *
    * Description:
    *  ============
    * This function creates NAS machine node. Unlike the machine node,
    * no mount list is set.
    ****************************************************************************/

  public DcgNASMachineNode  cgCreateNASMachineNode( String pcMachineName, int selectionState, boolean isSelectable)
  {
     DcgNASMachineNode  pMachineNode = new DcgNASMachineNode();
     if (pMachineNode == null){
       return(null);
     }

     // pcMachineName must not be null, because new String throws NullPointerException on null.
     pMachineNode.name = new String(pcMachineName);
     if (pMachineNode.name == null){
    	 pMachineNode = null;
    	 return(null);
     }

     /*---------------------------------------------------------------
      * Initialize the data members for the node.
      *--------------------------------------------------------------*/
     pMachineNode.nodeType = 38;
     pMachineNode.isCollapsable = true;
     pMachineNode.isExpanded = false;
     pMachineNode.isLoaded = false;
     pMachineNode.areChildrenLoaded = false;
     pMachineNode.arePetsLoaded = false;
     pMachineNode.isVisible = true;
     // Selectability comes from the caller here. The other factories fix it: false for the root,
     // true for the rest.
     pMachineNode.isSelectable = isSelectable;
     pMachineNode.isMatch = false;
     pMachineNode.needRefresh = false;
     pMachineNode.previouslyExpanded = false;

     // Unlike cgCreateMachineNode, no mount list is set, so this method cannot return null because
     // of a mount list failure.
     if ((selectionState == 1) ||
         (selectionState == 2))
     {
         // The trace text names cgCreateNdmpMachineNode, so trace output for this method appears
         // under that name.
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
             DFcgTrace.trPrintf(
         "DcgFileSystemTree (cgCreateNdmpMachineNode):ERROR last if is FALSE!", sess.getSessID());
     }
     else
         pMachineNode.selectionState = selectionState;

     return(pMachineNode);

   } // end of cgCreateNASMachineNode


  /****************************************************************************
   * This function creates a NAS image node.
   *
   *   Input Parameters => pcName : image node name
   *                       cAttrib : client attributes
   *                       sAttrib : server attributes
   *                       isCollapsable : not used
   *                       selectionState : only 0 and 3 are applied; 3 also
   *                                        counts the node as selected
   *
   *   Output Parameters => NAS image node, NULL if the name is NULL
   ****************************************************************************/
  public DcgNASImageNode cgCreateNASImageNode( String pcName, Attrib cAttrib, ServerAttrib sAttrib, boolean isCollapsable,
              int selectionState)
  {
     DcgNASImageNode  pNASImageNode = new DcgNASImageNode();
     // The name is stored as given, not copied. A null name therefore returns null here, where the
     // copying factories throw instead.
     pNASImageNode.name = pcName;
     if (pNASImageNode.name == null){
       return(null);
     }
     // Both attribute objects are shared with the caller, and either may be null.
     pNASImageNode.cAttrib = cAttrib;
     pNASImageNode.sAttrib = sAttrib;

     pNASImageNode.nodeType = 40;
     // The isCollapsable argument is ignored. NAS image nodes are always created not collapsable.
     pNASImageNode.isCollapsable = false;
     pNASImageNode.isExpanded = false;
     pNASImageNode.isLoaded = false;
     pNASImageNode.areChildrenLoaded = false;
     pNASImageNode.arePetsLoaded = false;
     pNASImageNode.isVisible = true;
     pNASImageNode.isSelectable = true;
     pNASImageNode.isMatch = false;
     pNASImageNode.needRefresh = false;
     pNASImageNode.previouslyExpanded = false;

     // Unlike the other factories, this one stores only 0 and 3. Every other value, not just 1 and
     // 2, leaves the node's initial selectionState and is at most traced.
     if (selectionState == 0)
         pNASImageNode.selectionState = selectionState;
     else if (selectionState == 3)
     {
         pNASImageNode.selectionState = selectionState;
         // The count rises at creation time only. Later changes to this node's selectionState do
         // not adjust numNasImagesSelected.
         numNasImagesSelected++;
     }
     else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf(
         "DcgFileSystemTree (cgCreateNASImageNode):ERROR last if is FALSE!", sess.getSessID());

     return(pNASImageNode);
  } // end of cgCreateNASImageNode


  /****************************************************************************
   * This function creates the Windows 2000 registry node.
   *
   *   Input Parameters => pcName : node name
   *                       cAttrib : client attributes
   *                       sAttrib : server attributes
   *                       isCollapsable : not used, the node is never collapsable
   *                       selectionState : selection state of the node
   ****************************************************************************/
  public DcgRegistry2000Node cgCreateRegistry2000Node( String pcName, Attrib cAttrib, ServerAttrib sAttrib, boolean isCollapsable,
              int selectionState)
  {
     DcgRegistry2000Node  pRegistryNode = new DcgRegistry2000Node();
     if (pRegistryNode == null){
       return(null);
     }
     // pcName must not be null, because new String throws NullPointerException on null.
     pRegistryNode.name = new String(pcName);
     if (pRegistryNode.name == null){
       pRegistryNode = null;
       return(null);
     }
     if (cAttrib == null){
         pRegistryNode.cAttrib = null;
     }else{
         // The node holds the caller's Attrib object itself, not a copy, so changes through either
         // reference are seen by both.
         pRegistryNode.cAttrib = cAttrib;
         pRegistryNode.cAttrib.d = cAttrib.d;
     }

     pRegistryNode.sAttrib = sAttrib;

     pRegistryNode.nodeType = 34;
     // The isCollapsable argument is ignored. Registry 2000 nodes are always created not
     // collapsable.
     pRegistryNode.isCollapsable = false;
     pRegistryNode.isExpanded = false;
     pRegistryNode.isLoaded = false;
     pRegistryNode.areChildrenLoaded = false;
     pRegistryNode.arePetsLoaded = false;
     pRegistryNode.isVisible = true;
     pRegistryNode.isSelectable = true;
     pRegistryNode.isMatch = false;
     pRegistryNode.needRefresh = false;
     pRegistryNode.previouslyExpanded = false;

     if ((selectionState == 1) ||
         (selectionState == 2))
     {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
             DFcgTrace.trPrintf(
         "DcgFileSystemTree (cgCreateRegistry2000Node):ERROR last if is FALSE!", sess.getSessID());
     }
     else
         pRegistryNode.selectionState = selectionState;

     return(pRegistryNode);
  } // end of cgCreateRegistry2000Node


  /****************************************************************************
   * This function creates a registry hive node.
   ****************************************************************************/
  public DcgRegistryHiveNode cgCreateRegistryHiveNode( String pcName, int selectionState)
  {
     DcgRegistryHiveNode  pHiveNode = new DcgRegistryHiveNode();
     if (pHiveNode == null){
       return(null);
     }
     // pcName must not be null, because new String throws NullPointerException on null.
     pHiveNode.name = new String(pcName);
     if (pHiveNode.name == null){
       pHiveNode = null;
       return(null);
     }

     pHiveNode.nodeType = 25;
     // Hive nodes are collapsable, while the key nodes made by cgCreateRegistryKeyNode are not.
     pHiveNode.isCollapsable = true;
     pHiveNode.isExpanded = false;
     pHiveNode.isLoaded = false;
     pHiveNode.areChildrenLoaded = false;
     pHiveNode.arePetsLoaded = false;
     pHiveNode.isVisible = true;
     pHiveNode.isSelectable = true;
     pHiveNode.isMatch = false;
     pHiveNode.needRefresh = false;
     pHiveNode.previouslyExpanded = false;

     if ((selectionState == 1) ||
         (selectionState == 2))
     {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
             DFcgTrace.trPrintf(
         "DcgFileSystemTree (cgCreateRegistryHiveNode):ERROR last if is FALSE!", sess.getSessID());
     }
     else
         pHiveNode.selectionState = selectionState;

     return(pHiveNode);
  } // end of cgCreateRegistryHiveNode


  /****************************************************************************
   * This function creates a registry key node.
   ****************************************************************************/
  public DcgRegistryKeyNode cgCreateRegistryKeyNode( String pcName, int selectionState)
  {
     DcgRegistryKeyNode  pKeyNode = new DcgRegistryKeyNode();
     if (pKeyNode == null){
       return(null);
     }
     // pcName must not be null, because new String throws NullPointerException on null.
     pKeyNode.name = new String(pcName);
     if (pKeyNode.name == null){
       pKeyNode = null;
       return(null);
     }

     pKeyNode.nodeType = 24;
     // Key nodes are always created not collapsable.
     pKeyNode.isCollapsable = false;
     pKeyNode.isExpanded = false;
     pKeyNode.isLoaded = false;
     pKeyNode.areChildrenLoaded = false;
     pKeyNode.arePetsLoaded = false;
     pKeyNode.isVisible = true;
     pKeyNode.isSelectable = true;
     pKeyNode.isMatch = false;
     pKeyNode.needRefresh = false;
     pKeyNode.previouslyExpanded = false;

     if ((selectionState == 1) ||
         (selectionState == 2))
     {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
             DFcgTrace.trPrintf(
         "DcgFileSystemTree (cgCreateRegistryKeyNode):ERROR last if is FALSE!", sess.getSessID());
     }
     else
         pKeyNode.selectionState = selectionState;

     return(pKeyNode);
  } // end of cgCreateRegistryKeyNode


  /****************************************************************************
   * This function creates the registry node, without attributes.
   ****************************************************************************/
  public DcgRegistryNode cgCreateRegistryNode( String pcName, int selectionState)
  {
     DcgRegistryNode  pRegistryNode = new DcgRegistryNode();
     if (pRegistryNode == null){
       return(null);
     }
     // pcName must not be null, because new String throws NullPointerException on null.
     pRegistryNode.name = new String(pcName);
     if (pRegistryNode.name == null){
       pRegistryNode = null;
       return(null);
     }
     // Registry nodes start with no client or server attributes. Code reading cAttrib or sAttrib
     // on them must allow for null.
     pRegistryNode.cAttrib = null;
     pRegistryNode.sAttrib = null;

     pRegistryNode.nodeType = 17;
     pRegistryNode.isCollapsable = true;
     pRegistryNode.isExpanded = false;
     pRegistryNode.isLoaded = false;
     pRegistryNode.areChildrenLoaded = false;
     pRegistryNode.arePetsLoaded = false;
     pRegistryNode.isVisible = true;
     pRegistryNode.isSelectable = true;
     pRegistryNode.isMatch = false;
     pRegistryNode.needRefresh = false;
     pRegistryNode.previouslyExpanded = false;

     if ((selectionState == 1) ||
         (selectionState == 2))
     {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
             DFcgTrace.trPrintf(
         "DcgFileSystemTree (cgCreateRegistryNode):ERROR last if is FALSE!", sess.getSessID());
     }
     else
         pRegistryNode.selectionState = selectionState;

     return(pRegistryNode);
  } // end of cgCreateRegistryNode


  /****************************************************************************
   * This function creates a system object node.
   ****************************************************************************/
  public DcgSysObjectNode cgCreateSysObjectNode( String pcName, int selectionState)
  {
     DcgSysObjectNode  pSysObjectNode = new DcgSysObjectNode();
     if (pSysObjectNode == null){
       return(null);
     }
     // pcName must not be null, because new String throws NullPointerException on null.
     pSysObjectNode.name = new String(pcName);
     if (pSysObjectNode.name == null){
       pSysObjectNode = null;
       return(null);
     }

     pSysObjectNode.nodeType = 13;
     pSysObjectNode.isCollapsable = true;
     pSysObjectNode.isExpanded = false;
     pSysObjectNode.isLoaded = false;
     pSysObjectNode.areChildrenLoaded = false;
     pSysObjectNode.arePetsLoaded = false;
     pSysObjectNode.isVisible = true;
     pSysObjectNode.isSelectable = true;
     pSysObjectNode.isMatch = false;
     pSysObjectNode.needRefresh = false;
     pSysObjectNode.previouslyExpanded = false;

     if ((selectionState == 1) ||
         (selectionState == 2))
     {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
             DFcgTrace.trPrintf(
         "DcgFileSystemTree (cgCreateSysObjectNode):ERROR last if is FALSE!", sess.getSessID());
     }
     else
         pSysObjectNode.selectionState = selectionState;

     return(pSysObjectNode);
  } // end of cgCreateSysObjectNode


  /****************************************************************************
   * This function creates a system files node.
   *
   *   Input Parameters => pcName : node name
   *                       cAttrib : client attributes
   *                       sAttrib : server attributes
   *                       isCollapsable : whether the node can be expanded
   *                       selectionState : selection state of the node
   ****************************************************************************/
  public DcgSystemFilesNode cgCreateSystemFilesNode( String pcName, Attrib cAttrib, ServerAttrib sAttrib,
              boolean isCollapsable, int selectionState)
  {
     DcgSystemFilesNode  pSystemFilesNode = new DcgSystemFilesNode();
     if (pSystemFilesNode == null){
       return(null);
     }
     // pcName must not be null, because new String throws NullPointerException on null.
     pSystemFilesNode.name = new String(pcName);
     if (pSystemFilesNode.name == null){
       pSystemFilesNode = null;
       return(null);
     }
     if (cAttrib == null){
         pSystemFilesNode.cAttrib = null;
     }else{
         // The node holds the caller's Attrib object itself, not a copy, so changes through either
         // reference are seen by both.
         pSystemFilesNode.cAttrib = cAttrib;
         pSystemFilesNode.cAttrib.d = cAttrib.d;
     }

     pSystemFilesNode.sAttrib = sAttrib;

     pSystemFilesNode.nodeType = 30;
     // The caller's isCollapsable is honored here, as in cgCreateNTDSNode.
     pSystemFilesNode.isCollapsable = isCollapsable;
     pSystemFilesNode.isExpanded = false;
     pSystemFilesNode.isLoaded = false;
     pSystemFilesNode.areChildrenLoaded = false;
     pSystemFilesNode.arePetsLoaded = false;
     pSystemFilesNode.isVisible = true;
     pSystemFilesNode.isSelectable = true;
     pSystemFilesNode.isMatch = false;
     pSystemFilesNode.needRefresh = false;
     pSystemFilesNode.previouslyExpanded = false;

     if ((selectionState == 1) ||
         (selectionState == 2))
     {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
             DFcgTrace.trPrintf(
         "DcgFileSystemTree (cgCreateSystemFilesNode):ERROR last if is FALSE!", sess.getSessID());
     }
     else
         pSystemFilesNode.selectionState = selectionState;

     return(pSystemFilesNode);
  } // end of cgCreateSystemFilesNode


  /****************************************************************************
   * This function creates a system service node.
   ****************************************************************************/
  public DcgSysServiceNode cgCreateSysServiceNode( String pcName, int selectionState)
  {
     DcgSysServiceNode  pSysServiceNode = new DcgSysServiceNode();
     if (pSysServiceNode == null){
       return(null);
     }
     // pcName must not be null, because new String throws NullPointerException on null.
     pSysServiceNode.name = new String(pcName);
     if (pSysServiceNode.name == null){
       pSysServiceNode = null;
       return(null);
     }

     pSysServiceNode.nodeType = 48;
     pSysServiceNode.isCollapsable = true;
     pSysServiceNode.isExpanded = false;
     pSysServiceNode.isLoaded = false;
     pSysServiceNode.areChildrenLoaded = false;
     pSysServiceNode.arePetsLoaded = false;
     pSysServiceNode.isVisible = true;
     pSysServiceNode.isSelectable = true;
     pSysServiceNode.isMatch = false;
     pSysServiceNode.needRefresh = false;
     pSysServiceNode.previouslyExpanded = false;

     if ((selectionState == 1) ||
         (selectionState == 2))
     {
         // The trace text names cgCreateSystemServicesNode, so trace output for this method
         // appears under that name.
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
             DFcgTrace.trPrintf(
         "DcgFileSystemTree (cgCreateSystemServicesNode):ERROR last if is FALSE!", sess.getSessID());
     }
     else
         pSysServiceNode.selectionState = selectionState;

     return(pSysServiceNode);
  } // end of cgCreateSysServiceNode

}
