package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

/**
 * Base tree for file system views: builds Domino restore and activate nodes, searches for
 * selections and turns tree positions into file space, path and file names.
 */
public abstract class DcgFileSystemTree extends DFcgBaseTree implements GlobalConst, RCConst, SessConst,
		mcQryInterface, dstypes, DFcgNLSMsgs
{
	private Session sess;
	
	protected IMBase IM;

	public DcgFilterEngine filterEngine;
	
	////////////////////////////////////
	//
	//     NODE CREATION
	//
	////////////////////////////////////

	public DcgDomRestoreLogNode
	cgCreateDomRestoreLogNode(String name, int selectionState, boolean selectable)
	{
		DcgDomRestoreLogNode node = new DcgDomRestoreLogNode();

		if (node == null)
			return null;

		// name must not be null; new String throws NullPointerException on a null argument.
		node.name = new String(name);
		if (node.name == null)
		{
			node = null;
			return null;
		}

		node.nodeType = 61;
		
		node.isCollapsable = true;          
		node.isExpanded = false;
		node.isLoaded = false;
		node.areChildrenLoaded = false;
		node.arePetsLoaded = false;
		node.isVisible = true;
		node.isSelectable = selectable;
		node.isMatch = false;             
		node.needRefresh = false;
		node.previouslyExpanded = false;

		// States 1 and 2 are rejected here: the request is only traced and the node keeps its
		// default selectionState.
		if ((selectionState == 1) || (selectionState == 2))
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomRestoreLogNode):"
					+ "ERROR last if is FALSE!", sess.getSessID());
		}
		else
			node.selectionState = selectionState;
		
		return  (node);

	}
	
	public DcgDomRestoreNode
	cgCreateDomRestoreNode(String name, int selectionState, boolean selectable)
	{
		DcgDomRestoreNode node = new DcgDomRestoreNode();

		if (node == null)
			return null;

		node.name = new String(name);
		if (node.name == null)
		{
			node = null;
			return null;
		}

		node.nodeType = 60;
		
		node.isCollapsable = true;          
		node.isExpanded = false;
		node.isLoaded = false;
		node.areChildrenLoaded = false;
		node.arePetsLoaded = false;
		node.isVisible = true;
		node.isSelectable = selectable;
		node.isMatch = false;             
		node.needRefresh = false;
		node.previouslyExpanded = false;

		if ((selectionState == 1) || (selectionState == 2))
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomRestoreNode):"
					+ "ERROR last if is FALSE!", sess.getSessID());
		}
		else
			node.selectionState = selectionState;
		
		return  (node);

	}
	
	public DcgDomActivateNode
	cgCreateDomActivateNode(String name, int selectionState, boolean selectable)
	{
		DcgDomActivateNode node = new DcgDomActivateNode();

		if (node == null)
			return null;

		node.name = new String(name);
		if (node.name == null)
		{
			node = null;
			return null;
		}

		node.nodeType = 62;
		
		node.isCollapsable = true;          
		node.isExpanded = false;
		node.isLoaded = false;
		node.areChildrenLoaded = false;
		node.arePetsLoaded = false;
		node.isVisible = true;
		node.isSelectable = selectable;
		node.isMatch = false;             
		node.needRefresh = false;
		node.previouslyExpanded = false;

		if ((selectionState == 1) || (selectionState == 2))
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomActivateNode):"
					+ "ERROR last if is FALSE!", sess.getSessID());
		}
		else
			node.selectionState = selectionState;
		
		return  (node);

	}
	
	public DcgDomActivateDataNode
	cgCreateDomActivateDataNode(String name, int selectionState, boolean selectable)
	{
		DcgDomActivateDataNode node = new DcgDomActivateDataNode();

		if (node == null)
			return null;

		node.name = new String(name);
		if (node.name == null)
		{
			node = null;
			return null;
		}

		node.nodeType = 65;
		
		node.isCollapsable = true;          
		node.isExpanded = false;
		// Unlike the restore and plain activate nodes, this node starts marked as loaded and
		// previously expanded.
		node.isLoaded = true;
		node.areChildrenLoaded = false;
		node.arePetsLoaded = false;
		node.isVisible = true;
		node.isSelectable = selectable;
		node.isMatch = false;             
		node.needRefresh = false;
		node.previouslyExpanded = true;

		if ((selectionState == 1) || (selectionState == 2))
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomActivateNode):"
					+ "ERROR last if is FALSE!", sess.getSessID());
		}
		else
			node.selectionState = selectionState;
		
		return  (node);

	}
	
	public DcgDomActivateDirNode
	cgCreateDomActivateDirNode(String name, int selectionState, boolean selectable)
	{
		DcgDomActivateDirNode node = new DcgDomActivateDirNode();

		if (node == null)
			return null;

		node.name = new String(name);
		if (node.name == null)
		{
			node = null;
			return null;
		}

		node.nodeType = 67;
		
		node.isCollapsable = true;          
		node.isExpanded = false;
		// Starts marked as loaded and previously expanded, as the activate data node does.
		node.isLoaded = true;
		node.areChildrenLoaded = false;
		node.arePetsLoaded = false;
		node.isVisible = true;
		node.isSelectable = selectable;
		node.isMatch = false;             
		node.needRefresh = false;
		node.previouslyExpanded = true;

		if ((selectionState == 1) || (selectionState == 2))
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomActivateNode):"
					+ "ERROR last if is FALSE!", sess.getSessID());
		}
		else
			node.selectionState = selectionState;
		
		return  (node);

	}

	public DcgDomActivateOtherNode
	cgCreateDomActivateOtherNode(String name, int selectionState, boolean selectable)
	{
		DcgDomActivateOtherNode node = new DcgDomActivateOtherNode();

		if (node == null)
			return null;

		node.name = new String(name);
		if (node.name == null)
		{
			node = null;
			return null;
		}

		node.nodeType = 66;
		
		node.isCollapsable = true;          
		node.isExpanded = false;
		// Starts marked as loaded and previously expanded, as the other activate child nodes do.
		node.isLoaded = true;
		node.areChildrenLoaded = false;
		node.arePetsLoaded = false;
		node.isVisible = true;
		node.isSelectable = selectable;
		node.isMatch = false;             
		node.needRefresh = false;
		node.previouslyExpanded = true;

		if ((selectionState == 1) || (selectionState == 2))
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomActivateNode):"
					+ "ERROR last if is FALSE!", sess.getSessID());
		}
		else
			node.selectionState = selectionState;
		
		return  (node);

	}
	
	////////////////////////////////////
	//
	//     selection processing
	//
	////////////////////////////////////
	

	public cgSelectionRet cgFindSelectionInChildren(DFcgTreeLink node, boolean checkForPets, boolean ignoreWildCard)
	{
		boolean foundSelection = false;
		cgSelectionRet children = new cgSelectionRet();
		short byNodeType;
		DFcgTreeLink nextNode;
		
		// if the file system is partially wild carded, cannot assume
		// that the node selection state is accurate, so load the children
		if ( ( ( filterEngine != null) && (!filterEngine.cgIsFullyWildcarded()) ) || ignoreWildCard )
			cgLoadNode(node, true, false);
	
		// check the pets first if requested
		if (checkForPets)
		{
			children = cgFindSelectionInPets(node);
			foundSelection = children.found;
			node = children.retNode;
			if (foundSelection)
				return children;
		}
		
		nextNode = cgGetChild(node);
		while ((nextNode != null) && (!foundSelection))
		{
			int sState = cgGetSelectionState(nextNode);
			
			// Only state 3 can end the search here; any state other than 1, 2 or 3 just moves on
			// to the next sibling.
			if (sState == 3)
			{
				
				// if the file system is fully wild carded, then the selection states
				// are accurate. no need to process anything else.
				if ( ( ( filterEngine != null) && (!filterEngine.cgIsFullyWildcarded()) ) || ignoreWildCard )
				{
					byNodeType = cgGetNodeType(nextNode);		
					// these node types end the search at the current node
					if ((byNodeType == 3)
						|| (byNodeType == 39)
						|| (byNodeType == 59))
						foundSelection = true;
					else
					{
						// When nothing is found below, the recursive call hands back its own input
						// node as retNode, so nextNode is unchanged and cgGetSibling below
						// continues from the right place.
						children = cgFindSelectionInChildren(nextNode, true, ignoreWildCard);
						foundSelection = children.found;
						nextNode = children.retNode;

					}	
				}
				else
				{
					foundSelection = true;
				}
									
			}
			else if ((sState == 1) || (sState == 2))
			{
				// Selection states 1 and 2 always mean descending, whatever the filter; the
				// recursion also checks that child's pets first.
				children = cgFindSelectionInChildren(nextNode, true, ignoreWildCard);
				foundSelection = children.found;
				nextNode = children.retNode;
			}
			
			if (!foundSelection)
				nextNode = cgGetSibling(nextNode);
		}

		// On success retNode is the matching node; on failure it is the node passed in, or
		// whatever the pets search returned for it.
		if (foundSelection)
			node = nextNode;
			
		children.retNode = node;
		children.found = foundSelection;
		return children;		
	}

	
	public cgSelectionRet cgFindSelectionInPets(DFcgTreeLink node)
	{
		boolean foundSelection = false;
		cgSelectionRet pets = new cgSelectionRet();
		DFcgTreeLink nextNode;
	
		nextNode = cgGetPet(node);
		// Only the pets directly under node are checked, and only state 3 counts as a selection;
		// pets are not searched further down.
		while ((nextNode != null) && (!foundSelection))
		{
			int sState = cgGetSelectionState(nextNode);
			
			if (sState == 3)
				foundSelection = true;
			
			if (!foundSelection)
				nextNode = cgGetSibling(nextNode);
		}			
 
		if (foundSelection)
			node = nextNode;

		pets.found = foundSelection;
		pets.retNode = node;		
		return pets;		
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	//   cgGetAsFileSpec() - given node, return its file space, path and file name
	//
	public cgGetAsFileSpecRet
	cgGetAsFileSpec( Session sess, DFcgTreeLink node, fileSpec_t fileSpec, short nodeType, Object fsIdent )
	{
		cgGetAsFileSpecRet ret = new cgGetAsFileSpecRet();
		cgGetFilespacePathRet filespace;
		fmName fsManager = new fmName(sess);
		
		ret.fileSpec = fileSpec;
		ret.nodeType = nodeType;
		ret.fsIdent = fsIdent;
		ret.nodeName = cgGetMachineNodeName(node);
		
		filespace = cgGetFilespacePath(node, true, ret.fsIdent);
		ret.fsIdent = filespace.fsIdent;
		ret.rc = filespace.rc;
		// On failure the returned fileSpec and nodeType are still the values passed in; only
		// fsIdent and rc come from the path lookup.
		if (ret.rc != 0)
			return ret;

		// A null fileSpec is allowed: then only the node name, fsIdent and node type are filled
		// in.
		if (fileSpec != null)
		{
		ret.fileSpec = fsManager.fmSetFileSpace(ret.fileSpec, filespace.fileSpace);
		ret.fileSpec = fsManager.fmSetPathName(ret.fileSpec, filespace.pathName);
		ret.fileSpec = fsManager.fmSetFileName(ret.fileSpec, filespace.fileName);
		}

		ret.nodeType = cgGetNodeType(node);
		ret.rc = 0;
		return ret;
	}

	
	////////////////////////////////////
	//
	//       node property query
	//
	////////////////////////////////////

	// maps the node name to its event log flags
	public int
	cgGetEventLogFlags(DFcgTreeLink node)
	{
		int eventLogFlag = 0;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgFileSystemTree (cgGetEventLogFlags):Entering");

		// The node must carry a data item; a null item fails on the name lookup.
		DFcgBaseNode nodeToCheck = (DFcgBaseNode)cgGetDataItem(node);

		// EventLogFlags
		if (nodeToCheck.name.equals(
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_TYPE_EVENTLOG))) 
		{
			// 234881024 is 0x0E000000, the bitwise OR of the three single flags below: 134217728
			// (0x08000000) + 67108864 (0x04000000) + 33554432 (0x02000000).
			eventLogFlag = 234881024;
		}
		else if (nodeToCheck.name.equals(
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EVENTBACK_APPLICATIONCHECK))) 
		{
			eventLogFlag = 134217728;
		}
		else if (nodeToCheck.name.equals(
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EVENTBACK_SECURITYCHECK))) 
		{
			eventLogFlag = 67108864;
		}
		else if (nodeToCheck.name.equals(
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EVENTBACK_SYSTEMCHECK))) 
		{
			eventLogFlag = 33554432;
		}			

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgFileSystemTree (cgGetEventLogFlags):"+
					"Exiting, dwEventLogFlags = " + eventLogFlag);

		return eventLogFlag;
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//
	//					cgGetFilespacePath()
	//
	///////////////////////////////////////////////////////////////////////////////////////
	public cgGetFilespacePathRet
	cgGetFilespacePath( DFcgTreeLink node, boolean addLastNode, Object fsIdent )
	{
		DFcgTreeLink parent;
		cgAppendVolRet volRet = new cgAppendVolRet();
		cgAppendDirRet dirRet;
		cgGetFilespacePathRet retVal = new cgGetFilespacePathRet();

      	cgAppendSysObjRet sysObjRet = new cgAppendSysObjRet();
		retVal.rc = 0;
		retVal.fsIdent = fsIdent;
		parent = cgGetmTreeData().cgGetParent(node);

		if (parent == null)
		{
			// The root contributes empty file space, path and file name, which the later append
			// calls build on.
			retVal.fileSpace = new String();
			retVal.pathName = new String();
			retVal.fileName = new String();
		}
		else
		{
			// Builds the path from the root down: each ancestor appends its part first, then this
			// node adds its own.
			retVal = 
				cgGetFilespacePath(parent, false, fsIdent);
			if (retVal.rc != 0)
			{
				// Any nonzero rc from an ancestor is replaced by 128, so the caller cannot see the
				// original code.
				retVal.rc = 128;
				return retVal;
			}
		}

		// the last node is always appended, whatever addLastNode says
		switch (cgGetDataItem(node).nodeType)
		{
			case 1:
				volRet =
					cgAppendVol(node, retVal.fileSpace, retVal.fsIdent);
				retVal.fileSpace = volRet.fileSpace;
				retVal.fsIdent = volRet.fsIdent;
				retVal.rc = volRet.rc;
				if (retVal.rc != 0)
				{
					return retVal;
				}
				break;
			case 2:
			case 11:
			case 14:
			case 15:
			case 28:
			case 29:
			case 30:
			case 31:
			case 33:
			case 34:
			case 35:
			case 36:
				dirRet =
					cgAppendDir(node, retVal.pathName);
				retVal.rc = dirRet.rc;
				retVal.pathName = dirRet.pathName;
				break;
			case 3:
				retVal.fileName =
					cgAppendFile(node);
				retVal.rc = 0;
				break;
			case 13:
        		sysObjRet = cgAppendSysObj(node, retVal.fileSpace, retVal.fsIdent);
        		retVal.fileSpace = sysObjRet.fileSpace;
				retVal.rc = sysObjRet.rc;
				retVal.fsIdent = sysObjRet.fsIdent;
        		break;   					
			case 22:
				dirRet =
					cgAppendImageDir(node, retVal.pathName);
				retVal.rc = dirRet.rc;
				retVal.pathName = dirRet.pathName;
				break;
			case 23:
				volRet =
					cgAppendRawFsVol(node, retVal.fileSpace, retVal.fsIdent);
				retVal.fileSpace = volRet.fileSpace;
				retVal.fsIdent = volRet.fsIdent;
				retVal.rc = volRet.rc;
				if (retVal.rc != 0)
					return retVal;
				break;   					
			case 39:
				volRet =
					cgAppendNASVol(node, retVal.fileSpace, retVal.fsIdent);
				retVal.fileSpace = volRet.fileSpace;
				retVal.fsIdent = volRet.fsIdent;
				retVal.rc = volRet.rc;
				if (retVal.rc != 0)
					return retVal;
				break;   					
			case 40:
				dirRet =
					cgAppendDir(node, retVal.pathName);
				retVal.rc = dirRet.rc;
				retVal.pathName = dirRet.pathName;
				// For type 40 the appended directory path also becomes the file space.
				retVal.fileSpace = retVal.pathName;
				break;
			case 44:
			case 46:
			case 47:
        		volRet = cgAppendWASVol(node, retVal.fileSpace, retVal.fsIdent);
        		retVal.fileSpace = volRet.fileSpace;
        		retVal.fsIdent = volRet.fsIdent;
				retVal.rc = volRet.rc;
				if (retVal.rc != 0)
					return retVal;
        		break;   					
			case 48:
        		sysObjRet = cgAppendSysServices(node, retVal.fileSpace, retVal.fsIdent);
        		retVal.fileSpace = sysObjRet.fileSpace;
				retVal.rc = sysObjRet.rc;
				retVal.fsIdent = sysObjRet.fsIdent;
        		break;   					
			case 49:
        		sysObjRet = cgAppendSysState(node, retVal.fileSpace, retVal.fsIdent);
        		retVal.fileSpace = sysObjRet.fileSpace;
				retVal.rc = sysObjRet.rc;
				retVal.fsIdent = sysObjRet.fsIdent;
        		break;   					
			case 50:
				// Type 50 takes only the file space text returned by cgAppendSysServices and
				// stores it as the path; rc and fsIdent are left as they were.
				retVal.pathName = cgAppendSysServices(node, retVal.fileSpace, retVal.fsIdent).fileSpace;
				break;
			case 51:
				dirRet =
					cgAppendDir(node, retVal.pathName);
				retVal.rc = dirRet.rc;
				retVal.pathName = dirRet.pathName;
				break;
			default:
				break;
		}
		return retVal;
	}

	/**
	 * Get the IM object associated with this tree.
	 *
	 * @return IMBase
	 */
	public IMBase getIM()
	{
		return IM;
	}

   //////////////////////////////////////////////////////////////////////////////////////////
	//			cgGetMachineNode()
	//
	//		returns the closest machine node at or above the given node if it can be found 
	//		otherwise, null is returned
	//
	//		node parameter could be anywhere in the hierarchy
	public DFcgTreeLink
	cgGetMachineNode(DFcgTreeLink node)
	{

		short nt;
		while( node != null )
		{
			nt = cgGetDataItem(node).nodeType;
			// Types 7, 38 and 41 all count as machine nodes; the walk starts at node itself.
			if( nt == 7 || nt == 38 || nt == 41 )
				return node;
			node = cgGetParent(node);
		}
		return null;
	}


   //////////////////////////////////////////////////////////////////////////////////////////
	//			cgGetMachineNode()
	//
	//		returns the machine node found from the root down if it can be found 
	//		otherwise, null is returned
	public DFcgTreeLink
	cgGetMachineNode( )
	{
		DFcgTreeLink node = cgGetRoot();
		DFcgTreeLink parent;
		short nt;

		// A type 7 root is returned directly, without searching its children.
		if ((nt = cgGetDataItem(node).nodeType) == 7)
		{
			return node;
		} 
		else 
		{
			// Only the first-child chain under each root child is searched, and that chain stops
			// at a volume node.
			for( parent = cgGetChild(node); parent != null; parent = cgGetSibling(parent) )
			{
				node = parent;
				while( node != null )
				{
					nt = cgGetDataItem(node).nodeType;
					if( nt == 7 ) 
						return node;
					// stop descending at a volume node
					if( nt == 1 )
						break;
					node = cgGetChild(node);
				}
			}
			return null;
		}
	}

	/**
	 *
 	 *			cgGetDominoDataNode() gets an id of domino data node 
 	 *			if it can be found otherwise, null is returned
	 *
	 * @param startNode a tree node to start search from 
	 *
 	 * @return a tree node id of domino data node
	 */
	public DFcgTreeLink cgGetDominoDataNode(DFcgTreeLink startNode)
	{
		short nt = cgGetDataItem(startNode).nodeType;
		if ((nt == 59) || (nt == 58) || (nt
			== 64))
		{
			short potentialNt;
			// we found a node we can use to search up tree...
			DFcgTreeLink potentialNode = startNode;
			// The loop only ends when a type 64 node is found, so these start types must always
			// sit below one.
			while (true)
			{
				potentialNt = cgGetNodeType(potentialNode);
				if (potentialNt == 64)
					return potentialNode;
				potentialNode = cgGetParent(potentialNode);
			}
		}
		
		return null;
	}
	
	/**
	 *
 	 *			cgGetDominoServerNode() gets an id of domino server node 
 	 *			if it can be found otherwise, null is returned
	 *
	 * @param startNode a tree node to start search from 
	 *
 	 * @return a tree node id of domino server node
	 */
	public DFcgTreeLink cgGetDominoServerNode(DFcgTreeLink startNode)
	{
		short nt = cgGetDataItem(startNode).nodeType;
		if ((nt == 59) || (nt == 58) || (nt
			== 60) || (nt == 61) || (nt == 
			62) || (nt == 64) || (nt ==
			57))
		{
			short potentialNt;
			// we found a node we can use to search up tree...
			DFcgTreeLink potentialNode = startNode;
			// The loop only ends when a type 57 node is found, so every start type listed must sit
			// below one.
			while (true)
			{
				potentialNt = cgGetNodeType(potentialNode);
				if (potentialNt == 57)
					return potentialNode;
				potentialNode = cgGetParent(potentialNode);
			}
		}

		return null;
	}

	/**
	 *
 	 *			Returns the workstation local node, either the workstation node
	 *			itself or one of its children.
 	 *
	 * @return a tree node id of the workstation local node
	 */
	public DFcgTreeLink
	cgGetLocalNode()
	{
		DFcgTreeLink ws = cgGetWorkstationNode();
		short nt;
		DFcgTreeLink node;

		if ((nt = cgGetDataItem(ws).nodeType) == 4)
		{
			return ws;
		}
		else
		{
			// Only direct children of the workstation node are checked.
			for (node = cgGetChild(ws); node != null; node = cgGetSibling(node))
			{
				nt = cgGetDataItem(node).nodeType;
				if (nt == 4) 
					return node;
			}
			return null;
		}
	}
	
   //////////////////////////////////////////////////////////////////////////////////////////
	//			cgGetWorkstationNode()
	//
	//		returns the workstation node if it is the root or one of its children
	//		otherwise, null is returned
	public DFcgTreeLink
	cgGetWorkstationNode( )
	{
		DFcgTreeLink node = cgGetRoot();;
		DFcgTreeLink parent;
		short nt;

		// Unlike cgGetMachineNode(), only the root and its direct children are checked.
		if ((nt = cgGetDataItem(node).nodeType) == 7)
		{
			return node;
		} 
		else 
		{
			for( parent = cgGetChild(node); parent != null; parent = cgGetSibling(parent) )
			{
				nt = cgGetDataItem(parent).nodeType;
				if( nt == 7 ) 
					return parent;
			}
			return null;
		}
	}

	//			cgGetMachineNodeName()
	//
	//		given a node, returns the name of the applicable machine node
	public String
	cgGetMachineNodeName( DFcgTreeLink node )
	{
		// Relies on cgGetMachineNode finding a machine node, since it returns null when none
		// exists.
		return cgGetDataItem(cgGetMachineNode(node)).name;
	}

	//			returns the fsID of the closest NAS or regular vol node above the given node
	public
	int cgGetFsId( DFcgTreeLink node )
	{
		DcgNASVolNode nasVolNode;
		DcgVolNode volNode;

		while( node != null )
		{
			DFcgBaseNode dataItem = cgGetDataItem(node);
			// A node without a data item ends the walk with 0.
			if (dataItem == null)
				return 0;
			if (dataItem.nodeType == 39)
			{
				nasVolNode = (DcgNASVolNode) dataItem;
				return nasVolNode.fsID;
			}
			else if( dataItem.nodeType == 1)
			{
				volNode = (DcgVolNode) dataItem;
				return volNode.fsID;
			}
			else if( dataItem.nodeType == 41 || dataItem.nodeType == 7 )
				return 0;
			node = cgGetParent(node);
		}
	return 0;
	}
	
	/**
	 * Get the mount list stored at the machine node of the given node.
	 *
 	 * @return Object this mountList is an object array which is 
 	 * intended to be used internally only.
	 */
	public Object cgGetMountList(DFcgTreeLink node)
	{
	DFcgTreeLink machineNode, wsMachineNode;
	DFcgBaseNode wsNode, machNode;

		// we have to check the node for machine node
		machineNode = wsMachineNode = cgGetMachineNode(node);

		wsNode = (DFcgBaseNode) cgGetDataItem(wsMachineNode);
		machNode = (DFcgBaseNode) cgGetDataItem(machineNode);

		// Type 7 holds a DcgMachineNode and type 38 a DcgNASMachineNode; a type 41 machine node
		// gives null.
		if ( wsNode.nodeType == 7 )
		{					  
			DcgMachineNode mNode = (DcgMachineNode) cgGetDataItem(wsMachineNode);
	
			return mNode.getMountList();	
		}
		else if ( machNode.nodeType == 38 )
		{
			DcgNASMachineNode mNode = (DcgNASMachineNode) cgGetDataItem(machineNode);

			return mNode.getMountList();

		}
		else
			return null;
	}

}
