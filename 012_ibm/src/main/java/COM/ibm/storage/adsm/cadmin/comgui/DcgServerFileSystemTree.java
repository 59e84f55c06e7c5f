package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgVolNode;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.awt.Frame;
import java.util.Date;

/*
 * Class:  DcgServerFileSystemTree
 *
 * Description:	The tree control's interface to the server's
 *					filesystems.
 */
public class DcgServerFileSystemTree extends DcgFileSystemTree
										implements RCConst,
												   GlobalConst,
												   SessConst,
												   dstypes
{
	public static final short REPOS_BACKUP = 11;	/* repository backup */


	private Session sess;
	private serverTreeQueryAttr_t qryAttr;
	private corrSTable_t corrTable;
	private IM servIm;
	private DFcgTreeLink treeNode;			/* node on whose behalf we are working */
	private int numLoaded;
	public boolean isFSDelete;

	public LinkedList_t descrList;	/* list of descriptions from query */
	public LinkedList_t objSetList;	/* list of backup set entries from query */
	public String chaAnyString;		/* single wildcard character from SM */

	/*
	 * Constructor:	cgServerFileSystemTree - not much to do, the parent class
	 *				has already done most of the work.
	 */
	public DcgServerFileSystemTree(short rootType,
								   IM servIm,
								   Session sess)
	{
		super(sess,rootType);
		this.servIm = servIm;
		this.sess = sess;

		//set up the tree query attributes
		qryAttr = new serverTreeQueryAttr_t();
		// Active objects only by default. Callers replace the whole attribute object through
		// cgSetQueryAttributes.
		qryAttr.activeState = 1;
		String sessCopyGroup = sess.sessGetString((short) 65);
		corrTable = new corrSTable_t(sess, sessCopyGroup, servIm);
		// initialize the number loaded, used by cgLoadTreeCallback
		numLoaded =0;
		// don't have a fs node type selected yet
		isFSDelete = false;

		descrList   = new LinkedList_t();	// create list to hold entries
		objSetList = new LinkedList_t();
		chaAnyString = new String();		// array for single wildcard
		// Session wildcard character. It is used as the owner, object set name, description and
		// low level wildcard in the queries.
		char sessChar=sess.sessGetChar((short) 1);
		Character chaAnyChar;
		chaAnyChar = new Character(sessChar);
		chaAnyString = chaAnyChar.toString();	// convert to string
		// Called last because it receives this and fills the management class and copy group
		// caches for the fields set above.
		this.servIm.imMCQry(this);   // Fill mc, copygroup cache
	}

	/*
	 * Function: cgAppendVol - Returns volume info for the filesystems
	 *                         tree.
	 *
	 * Input: DFcgTreeLink pVol Pointer to the node structure
	 *
	 * Output:  Pointer to cgAppendVolRet
	 */
	public cgAppendVolRet cgAppendVol(DFcgTreeLink pVol, String query, Object userData)
	{
		cgAppendVolRet myAppendVolRet = new cgAppendVolRet();
		DcgVolNode pV = (DcgVolNode)cgGetDataItem(pVol);
		// cgAppendVol always reports rc 0. The filespace access string comes from the volume's
		// correlation entry.
		myAppendVolRet.fileSpace = corrSTable_t.ctGetFsAccess((corrEntry_t)pV.fsIdent);
		myAppendVolRet.fsIdent = pV.fsIdent;
		myAppendVolRet.rc = 0;
		return myAppendVolRet;
	}

	/*
	 * Function: cgBackQryCallBack.
	 *
	 * Turns each entry returned by the backup query into a tree node.
	 ******************************** */
	public void cgBackQryCallBack(imBackQryRet out)
	{
		String ll;             // low level directory
		DFcgTreeLink tempNode	 = null;	// sibling to insert after; none so far

		Attrib clientAttrib = new Attrib();
		Attrib baseAttrib = new Attrib();
		ServerAttrib serverAttrib = new ServerAttrib();
		int createDir = 1;	// cleared when the directory is already in the tree

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			  DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgBackQryCallBack): fsID = " +
								    out.fsID + " hl = " + out.hl +
								   " ll = " + out.ll, sess.getSessID() );

		// treeNode is the node saved by the query method that started this callback.
		// cgGetFileEntries, cgGetDRCDImage and cgGetSysObjEntries must set it before calling
		// imBackQry.
		int nSelState = cgGetSelectionState(treeNode);

		DFcgBaseNode p = cgGetDataItem(treeNode);
		// entries below a DRCD image node are handled as image group entries
		if (p.nodeType == 32)
			out.objType = 13;

		// finally, we need to translate the return into meaningful stuff.
		// now start to fill the Gather structure
        serverAttrib.fsID       = out.fsID;
        serverAttrib.versIdHi   = out.versIdHi;
        serverAttrib.versIdLo   = out.versIdLo;
        serverAttrib.objType    = out.objType;
        serverAttrib.active     = out.objState;
        serverAttrib.objState   = out.objState;
        serverAttrib.insDate    = out.insDate;
        serverAttrib.expDate    = out.expDate;

        // For image entries (objType 6 or 13), restore order slots 1 and 2 carry the file size
        // high and low words instead of the server's restore order.
        if ((out.objType!=6) && (out.objType!=13))
		{
			serverAttrib.restoreOrder1   = out.restoreOrder1;
			serverAttrib.restoreOrder2   = out.restoreOrder2;
		}
		else
		{
			serverAttrib.restoreOrder1   = out.fileSizeHi;
			serverAttrib.restoreOrder2   = out.fileSizeLo;
		}
		serverAttrib.restoreOrder3	= out.restoreOrder3;
		serverAttrib.restoreOrder4   = out.restoreOrder4;
		serverAttrib.restoreOrder5   = out.restoreOrder5;

        serverAttrib.groupObjIdHi = out.groupObjIdHi;
        serverAttrib.groupObjIdLo = out.groupObjIdLo;
        serverAttrib.groupType    = (short)out.groupType;

		serverAttrib.baseRestoreOrder1 = out.baseRestoreOrder1;
		serverAttrib.baseRestoreOrder2 = out.baseRestoreOrder2;
		serverAttrib.baseRestoreOrder3 = out.baseRestoreOrder3;
		serverAttrib.baseRestoreOrder4 = out.baseRestoreOrder4;
		serverAttrib.baseRestoreOrder5 = out.baseRestoreOrder5;

		// client Attributes
		baseAttrib.objInfo = out.baseObjInfo;
		clientAttrib.objInfo = out.objInfo;
        clientAttrib.mcNum = out.mgmtClass;
		cgSetMCName(clientAttrib,true);
		clientAttrib.cgNum = out.copyGroup;
        clientAttrib.inexstat = (short)out.inexstat;
		clientAttrib.fileCreation = out.createDate;
		clientAttrib.fileLastAccessed = out.lastAccessDate;
		clientAttrib.fileModified = out.lastModifiedDate;
		clientAttrib.dlb = out.insDate;

		// fileSizeLo holds the low 32 bits as a signed int, so a negative value gets 2^32 added to
		// read it as unsigned. Example: hi = 1 and lo = -1 give 4294967296 + 4294967296 - 1 =
		// 8589934591.
		if (out.fileSizeLo>=0)
			clientAttrib.fileSize = (long)4294967296L*out.fileSizeHi + out.fileSizeLo;
		else
			clientAttrib.fileSize = (long)4294967296L*out.fileSizeHi + (long)4294967296L + out.fileSizeLo;

		ll = out.ll.toString();


		/* when all versions are queried, don't create a dir node that is
		   already in the tree; keep the attributes of the newest version */
		if (out.objType!=6 && out.objType!=13
					 && qryAttr.activeState == 255)
		{
			// The duplicate check only runs when all versions are queried (activeState 255). With
			// the default of 1, every directory entry creates a node.
			createDir = 1;
			DFcgTreeLink dupNode = cgIsDirUnique(treeNode,ll);
            if (dupNode != null)
			{
				createDir = 0;
				Date insDate=out.insDate;
				DcgCommonFSNode pCF =  (DcgDirNode)cgGetDataItem(dupNode);
				// Only a strictly newer insert date replaces the stored attributes. With equal
				// dates, the entry that arrived first keeps its attributes.
				if (pCF.sAttrib.insDate.before(insDate))
				{
					pCF.sAttrib = serverAttrib;
					pCF.cAttrib = clientAttrib;
				}
			}
		}

		if (out.objType == 2)
        {
			if (createDir != 0)
			{
				ll = out.ll.toString();
				DcgDirNode pDir = cgCreateDirNode(ll,clientAttrib,
                                    serverAttrib,true,nSelState);
				if (pDir!=null)
				{
                    if (tempNode == null)
                        cgInsChild(treeNode, pDir);
                    else
                        cgInsSibling(tempNode,pDir);
				    // update the status bar at the bottom of the window
					if (loadCallback != null)
						DcgStatusBar.cgLoadTreeCallback((out.hl + ll), ++numLoaded, loadCallbackData );
				}
		    }
		}
		else if ((out.objType == 1)
			    || (out.objType == 9))
        {
			corrTable.ctFindItem(out.fsID, null);
			ll = out.ll.toString();
			// Entries named \NTDS get no node at all. The other names below match the file names
			// SetGroupLeaderLL can set, so the two lists must stay in step.
			if (DStringUtils.strStrCmpFS(ll,"\\NTDS",sess)==0)
			{
				// eliminate this entry
			}
			else if (DStringUtils.strStrCmpFS(ll,"\\SYSVOL",sess)==0)
			{
				DcgSysvolNode pSys = cgCreateSysvolNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_SYSVOL"),
					clientAttrib,
					serverAttrib, false,
					nSelState);
				cgInsChild(treeNode,pSys);
			}
			else if (DStringUtils.strStrCmpFS(ll,"\\SYSFILES",sess)==0)
			{
				DcgSystemFilesNode pSysFile = cgCreateSystemFilesNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_SYSTEMFILES"),
					clientAttrib,
					serverAttrib,
					false,
					nSelState);
				cgInsChild(treeNode,pSysFile);
			}
			else if (DStringUtils.strStrCmpFS(ll, "\\FRS", sess)==0)
			{
				// Create a DcgFRSNode as a child of treeNode
				DcgFRSNode pFrsNode = cgCreateFRSNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_FRS"),
					clientAttrib,
					serverAttrib,
					false,
					nSelState);
				cgInsChild(treeNode, pFrsNode);
			}
			else if (DStringUtils.strStrCmpFS(ll, "\\CLUSTERDB", sess)==0)
			{
				// Create a DcgClusterDBNode as a child of treeNode
				DcgClusterDBNode pClusternode = cgCreateClusterDBNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_CLUSTERDB"),
					clientAttrib,
					serverAttrib,
					false,
					nSelState);
				cgInsChild(treeNode, pClusternode);
			}
			else if (DStringUtils.strStrCmpFS(ll, "\\COMPDB", sess)==0)
			{
				// Create a DcgCOMPlusDBNode as a child of treeNode
				DcgCOMPlusDBNode pCOMPnode = cgCreateCOMPlusDBNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_COMPLUSDB"),
					clientAttrib,
					serverAttrib,
					false,
					nSelState);
				cgInsChild(treeNode, pCOMPnode);
			}
			else if (DStringUtils.strStrCmpFS(ll, "\\CERTSRV", sess)==0)
			{
				// Create a DcgCERTSRVNode as a child of treeNode
				DcgCERTSRVNode pCertNode = cgCreateCERTSRVNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_CERTSRV"),
					clientAttrib,
					serverAttrib,
					false,
					nSelState);
				cgInsChild(treeNode, pCertNode);
			}
			else
			{
				// create the FileNode
				DcgFileNode pFNode = cgCreateFileNode(ll, clientAttrib, baseAttrib, serverAttrib, nSelState);
                // insert the FileNode into the tree
				if (tempNode == null)
                    cgInsPet(treeNode, pFNode);
                else
                    cgInsSibling(tempNode,pFNode);
			    // update the status bar at the bottom of the window
	            if (loadCallback != null)
					DcgStatusBar.cgLoadTreeCallback((out.fsID + out.hl + ll), ++numLoaded, loadCallbackData );
			}
       }
       else if (out.objType == 6
		   || out.objType == 13)
       {
		   // find the VOLUME associated with that image
		   corrEntry_t vol = corrTable.ctFindItem(out.fsID, null);

		   // Only objType 6 builds an image directory node here. Entries of type 13 go through
		   // this branch without adding a node.
		   if (createDir != 0)
		   {
			   ll = out.ll.toString();
			   if (out.objType == 6)
			   {
				   DcgImageDirNode pImageDir = cgCreateImageDirNode(ll,clientAttrib,
																serverAttrib,true, nSelState);
				   if (pImageDir!=null)
				   {
					   // vol is whatever ctFindItem returned for this fsID. cgAppendVol later
					   // reads fsIdent back as a corrEntry_t.
					   pImageDir.fsIdent = vol;
					   if (tempNode == null)
						   cgInsChild(treeNode, pImageDir);
					   else
						   cgInsSibling(tempNode,pImageDir);
					   if (loadCallback != null)
						   DcgStatusBar.cgLoadTreeCallback((out.hl + ll), ++numLoaded, loadCallbackData );
				   }
			   }
		   }
	   }

  } /* end callback function */

	/*
	 * Function: cgCanSelect
	 *
	 */
	public boolean cgCanSelect(DFcgTreeLink tPetLink)
	{
		DFcgInforms pInform;


		if (tPetLink == null)
		{
			return false;
		}

		// The root itself is never selectable and falls through to the error. Any other node is
		// allowed when the root is unselected (state 0).
		DFcgTreeLink rootLink = cgGetRoot();
		if (rootLink != tPetLink)
		{
			if (cgGetSelectionState(rootLink) == 0)
			{
				return true;
			}

			/* climb up to the volume level */
			while ((tPetLink != null) &&
					(cgGetNestingLevel(tPetLink) > 2))
			{
				tPetLink = cgGetParent(tPetLink);
			}
			if (tPetLink != null)
			{
				if (cgGetSelectionState(tPetLink) != 0)
					return true; /* it is the parent volume */
			}
		}

		/* Error condition. Pop up error & return. */

		pInform = new DFcgInforms(3611);
		controller.cgListenToInforms(pInform);
		return false;
	}

	/*
	 * Function: cgCreateDescriptionNode
	 *
	 * Input: String descript  : name
	 *        selectionState   : selection state of the new node
	 *        descriptVersion  : level of softlink
	 *        insertDate       : date object was inserted
	 *
	 * Description: Allocate and initialize a new description node object.
	 *
	 * Output:  Pointer to new DcgDescriptionNode, or null if problems
	 */
	public DcgDescriptionNode cgCreateDescriptionNode(String descript,
										   int selectionState,
										   short descriptVersion,
										   Date insertDate)
	{
		/* Allocate the Description Node and verify allocation */
		String labelText = "DcgDescriptionNode::" +
							"cgGetDescriptionNode() ";   // for trace
		DcgDescriptionNode pDescrNode = new DcgDescriptionNode();

		if (pDescrNode == null)
			return null;
	    // A null name returns null and the new node is dropped.
	    if ( descript == null )
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf(labelText + "Exiting, null (bad) name passed in",
				    servIm.imGetSessID());
			return null;
		}

		pDescrNode.name = descript.toString();
		pDescrNode.nodeType = 8; // my type is description
		pDescrNode.descriptType = 1;	// changed later by the caller if needed
		pDescrNode.isCollapsable = true;        // I can be collapsed
		pDescrNode.isExpanded = false;          // I am not expanded
		pDescrNode.isLoaded = false;            // no given name known
		pDescrNode.areChildrenLoaded = false;   // my children are not loaded
		pDescrNode.arePetsLoaded = false;       // my petites are not loaded
		pDescrNode.isVisible = true;            // make me visible
		pDescrNode.isMatch = false;
		pDescrNode.previouslyExpanded = false;
		pDescrNode.descriptVersion = descriptVersion;
		if (insertDate == null)				// insertDate is a Date object
			pDescrNode.insertDate = null;
		else
			pDescrNode.insertDate = insertDate;


		// States 1 and 2 are not copied, so the node keeps its default selection state.
		// cgCreateVolNode follows the same rule.
		if (selectionState == 1 || selectionState == 2)
			;	/* do nothing */
		else
			pDescrNode.selectionState = selectionState;

		return pDescrNode;

	}

	/*
	 * Function: cgCreateVolNode - Allocate and initialize a new volume object.
	 *
	 * Input:  fsIdent - the filespace entry
	 *         selectionState
	 *
	 * Output:  Pointer to new DcgVolNode, or null if problems
	 */
	public DcgVolNode cgCreateVolNode(corrEntry_t fsIdent, int selectionState)
	{
		DcgVolNode pVolNode = new DcgVolNode(); //pointer to new node
		// The name comes from the correlation table. A null name returns null instead of a node.
		pVolNode.name = corrTable.ctGetFilespaceName(fsIdent); // name
		/* Verify allocation & fill in node name */
		if (pVolNode.name == null)
			return null;
		pVolNode.fsIdent = fsIdent;
		pVolNode.cAttrib = new Attrib();
		pVolNode.sAttrib = new ServerAttrib();
		pVolNode.nodeType = 1;   // my type is volume
		pVolNode.isCollapsable = true;      // I can be collapsed
		pVolNode.isExpanded = false;        // I am not expanded
		pVolNode.isLoaded = false;          // my children are not loaded
		pVolNode.isVisible = true;          // make me visible
		pVolNode.previouslyExpanded = false;
		pVolNode.areChildrenLoaded = false; // my children are not loaded
		pVolNode.isMatch = false;
		pVolNode.arePetsLoaded = false;
		if (selectionState == 1
				|| selectionState == 2)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateVolNode): ERROR last if is FALSE!");
		}
		else
		{
			pVolNode.selectionState = selectionState;
		}
		return pVolNode;
	}

	/*
	 * Function: cgGetBackupSetEntries
	 *
	 * Description: Obtain backup set entries via imObjSetQry.  We
	 *              store the entries in objSetList until the query is
	 *              complete and we can then put the entries in the tree.
	 *
	 * Input: treeNode - the node making the request
	 *
	 * Output: rc, where nonzero is Error
	 */
	public short cgGetBackupSetEntries (DFcgTreeLink treeNode)
	{
		DcgDescriptionNode descrNode;       // Description node ptr
		short deviceType = 1;               // device type to query
		BackupSetLocation_t bsLocation = null;   // local or remote
		String descrNameString;				// for query
		String bsLocString;					// for query
		boolean nodeTypeIsLocal = false;    // is selected node type LOCAL?
		imObjSetQryIn queryIn = new imObjSetQryIn();	// query input
		DcgRestoreController dcr;           // to get backup set location
		short rc = 0;
		llNode_t theList;		// list node
		int listNodeCount;      // number of entries in the list
		ObjectSetInfo_t osInfo;
		DcgBackupSetNode newNode;
		int i;

		String labelText = "DcgServerFileSystemTree::" +
							"cgGetBackupSetEntries() ";   // for trace

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf(labelText + "Entering");

		this.treeNode = treeNode;			// save for later use
		DFcgBaseNode p = cgGetDataItem(this.treeNode);
		int selectionState = cgGetSelectionState(this.treeNode);

		// update the status bar at the bottom of the window
		if (loadCallback != null)
			DcgStatusBar.cgLoadTreeCallback(p.name, 0,
							loadCallbackData );

		// create list to hold entries
        objSetList = new LinkedList_t();
		if (objSetList == null)
		{
			rc = 102;
		}
		else
		{
			if (sess == null)
			{
				rc = 102;
			}
			else
			{
				descrNode = (DcgDescriptionNode)cgGetDataItem(cgGetDescriptionNode(this.treeNode));

				if (descrNode != null)
				{
					// The object set name is the single wildcard, so all sets under the
					// description are returned.
					bsLocString = this.chaAnyString;	// all loc.
			        descrNameString = descrNode.name;   // entire name

			        // Only a backup set description (type 2) reads the location from the restore
			        // controller and marks the query as local.
			        if (descrNode.descriptType == 2)
			        {   // backup set description: get its location
			            dcr = (DcgRestoreController)this.controller;

			            bsLocation = dcr.cgGetBSLocation ();
			            nodeTypeIsLocal = true;
					}

			        // skip the type setting if there is no bs name
			        if ((bsLocation != null) && (bsLocation.name != null)
			        && (!(bsLocation.name.equals(""))))
			        {
						// Location device types 1 to 6 map to query device types 2 to 7. Any other
						// value, or no location name, gives 1.
						switch (bsLocation.deviceType)
					    {   // set the device type
						    case 1:
								deviceType = 2;
								break;

					        case 2:
								deviceType = 3;
								break;

					        case 3:
								deviceType = 4;
								break;

					        case 4:
								deviceType = 5;
								break;

					        case 5:
								deviceType = 6;
								break;

					        case 6:
								deviceType = 7;
								break;

						    default:
								deviceType = 1;
								break;
						}	// end switch
					}
					else
					{
						deviceType = 1;
					}

					// prepare for the query: note, we allocate the list and insert
				    // the objects there
					objSetList = new LinkedList_t();
					queryIn.descr = descrNameString;
					queryIn.bsLocation =  ((bsLocation == null) ? null : bsLocation.name);
					queryIn.deviceType = deviceType;
					queryIn.objectSetName = bsLocString;
					queryIn.nodeTypeIsLocal = (short)((nodeTypeIsLocal) ? 1 : 0);

					rc = servIm.imObjSetQry(queryIn, this);

					if ((DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					     &&(rc!=0))
						DFcgTrace.trPrintf(labelText	+ "Problem with object set query");
				} // descrNode not null
			}

			if (rc == 0)
			{
				theList = null;
				listNodeCount = objSetList.GetNumItems(objSetList);
				// this creates the backup sets from the list
				for (i=1; i <= listNodeCount; i++)
				{
					theList = objSetList.GetNextItem(objSetList, theList);
					osInfo = (ObjectSetInfo_t)objSetList.GetData(theList);
					// Creation stops at the first failure with rc 102. Nodes already inserted stay
					// in the tree.
					newNode = cgCreateBackupSetNode(osInfo.objectSetName, selectionState);
					if (newNode == null)
					{
						rc = 102;
						break;
					}
					cgInsChild(this.treeNode, newNode);
				}
			}

			// The list is emptied and released after every call, including failed ones, so
			// objSetList is null between queries.
			objSetList.DeleteAllItems(objSetList);
			objSetList = null;
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf(labelText + "Exiting");

		return rc;
	}

	/*
	 * Function: cgGetBackupSetFilespaceEntries
	 *
	 * Description: Nothing is loaded below a backup set node.
	 *
	 * Output: always 0
	 */
	public short cgGetBackupSetFilespaceEntries (DFcgTreeLink treeNode)
	{
		return 0;
	}

	/*
	 * Function: cgGetBackupSetName
	 *
	 * Description: Look up the backup set node above the input node.
	 *
	 * Input: treeNode - the node making the request
	 *        pBSName  - the name string; only checked for null
	 *
	 * Output: always 0
	 */
	public short cgGetBackupSetName (DFcgTreeLink treeNode, String pBSName)
	{
		if (pBSName != null)
			pBSName = this.chaAnyString;

		DFcgTreeLink backupSetNode = cgGetBackupSetNode (treeNode);
		if (backupSetNode != null)
		{   // we found the backup set node
			DFcgBaseNode dbn = cgGetDataItem (backupSetNode);
			if (pBSName != null)
				pBSName = dbn.name;
		}
		return 0;
	}

	/*
	 * Function: cgGetBackupSetNode
	 *
	 * Description: Obtain the backup set node from the input node's
	 *              ancestors.  This is the backup set node that is equal
	 *              to or the parent of the browsed filespace name node.
	 *
	 * Input: treeNode - the treeNode making this request
	 *
	 * Output: the backup set node, or null if not found
	 */
	public DFcgTreeLink cgGetBackupSetNode (DFcgTreeLink treeNode)
	{
		// The walk includes the start node and returns the nearest ancestor of type 21, or null
		// when the root is passed.
		DFcgTreeLink iNode = treeNode;
		while ((iNode != null) &&         // the second test tells if we've
			   (cgGetDataItem(iNode).nodeType != 21))
		{   // traversed up to the main node...
			iNode = cgGetParent(iNode);
		}

		return iNode;
	}

	/*
	 * Function: cgGetCorrTable
	 *
	 * Description: Returns the corresponding table object
	 *
	 * Input: none
	 *
	 * Output: a ptr to the corrTable
	 */
	public corrSTable_t cgGetCorrTable ()
	{
		return corrTable;
	}


	/*
	 * Function: cgGetDescriptionEntries
	 *
	 * Description: Obtain description entries via imObjSetDescQry.  We
	 *              store the entries in descrList until the query is
	 *              complete and we can then put the entries in the tree.
	 *              cgObjSetDescQryCallBack() handles storing the entries
	 *              we receive from the IM.  This routine then processes
	 *              them to the tree after the query is complete.
	 *
	 * Input: the node whose descriptions are wanted
	 *
	 * Output: rc, where nonzero is Error
	 */
	public short cgGetDescriptionEntries (DFcgTreeLink treeNode)
	{
	    short deviceType = 1;				// query parameter
		BackupSetLocation_t bsLocation = null;		// ptr to location
	    short descNodeType = 0;		// for query
	    String bsLocString;					// for query
		DFcgBaseNode descrBase;					// will point to our node's data
		int selectionState;                     // if we're selected or not
		Date lowDate = new Date();		// lower date
		Date highDate = new Date();		// upper date
		short rc;
		imObjSetDescQryIn queryInput = new imObjSetDescQryIn();
		llNode_t currNode;	// list node
		int listNodeCount;  // number of entries in the list
		archiveDescription_t archDesc;
		DcgDescriptionNode descCreated;
		int i;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		   DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): Entering");

		// get the node's data
		descrBase = cgGetDataItem(treeNode);
		if (descrBase == null)
			return 5;		// shouldn't happen

		selectionState = cgGetSelectionState(treeNode);

		// the node type has special meaning for the description level
		//  (i.e., is it backup set specific?)
		if (descrBase.nodeType == 19)
		{
			bsLocation = ((DcgRestoreController)controller).cgGetBSLocation();
			descNodeType = 1;	// backup set descriptions are
							    // different
		}

		bsLocString = this.chaAnyString;	// all loc.

		// An empty location is replaced by a default object, so the switch below and the read of
		// name do not meet a null.
		if ((bsLocation == null)
		|| (bsLocation.name.equals("")))
		{   // no bs name: query with an empty location
			bsLocation = new BackupSetLocation_t();
		}

		// now convert backup set deviceType into "SM" device type
		switch (bsLocation.deviceType)
		{
			case 1:
				deviceType = 2;
				break;

		    case 2:
				deviceType = 3;
				break;

		    case 3:
				deviceType = 4;
				break;

		    case 4:
				deviceType = 5;
				break;

		    case 5:
				deviceType = 6;
				break;

		    case 6:
				deviceType = 7;
				break;

			default:
				deviceType = 1;
				break;
		}

		// initialize the dates;  we want all dates
		DDateUtils.dateSetMinusInfinite(lowDate);
		DDateUtils.dateSetPlusInfinite(highDate);

		// Set up the query input
		queryInput.descr = bsLocString;					// description name
		queryInput.bsLocation = bsLocation.name;		// BackupSet name
		queryInput.descNodeType = descNodeType;			// description node type
		queryInput.deviceType = deviceType;				// device type
		queryInput.queryType = cgGetDescriptionQryType(treeNode); // query type
		queryInput.insDateLowerBound = lowDate;			// lower date boundary
		queryInput.insDateUpperBound = highDate;		// upper date boundary

		// prepare for the query
		descrList   = new LinkedList_t();	// create list to hold entries
		// query the IM for the data
		rc = servIm.imObjSetDescQry(queryInput, this);

		// These three codes return at once, before the list is processed or cleared.
		if ((rc == 42)
			|| (rc == 43)
			|| (rc == 935))
		{
			return rc;
		}

		if ((rc != 0) && (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)))
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): imObjSetDescQry got rc = " + rc,
				servIm.imGetSessID());

		if (descrList == null)
		{
			rc = 102;
		}
		// process query list entries to create nodes
		else if (rc == 0)
		{
			currNode = null;
			listNodeCount = descrList.GetNumItems(descrList);
			for (i=1; i <= listNodeCount; i++)
			{ // create each node for the list
				currNode = descrList.GetNextItem(descrList, currNode);
				archDesc = (archiveDescription_t)descrList.GetData(currNode);
				descCreated = cgCreateDescriptionNode(archDesc.description,
															   selectionState,
															   archDesc.descriptVersion,
															   archDesc.insertDate);
				if (descCreated == null)
				{
					rc = 102;
					break;
				}
				// The description type follows the parent: 19 gives 2, 20 gives 3, and anything
				// else gives 1. cgGetBackupSetEntries reads type 2 to fetch the backup set
				// location.
				if (descrBase.nodeType == 19)
					descCreated.descriptType = 2;
				else if (descrBase.nodeType == 20)
					descCreated.descriptType = 3;
				else
					descCreated.descriptType = 1;

			    cgInsChild(treeNode, descCreated);
			}

			// deallocate the list
			descrList.DeleteAllItems(descrList);
			// descrList is null between calls, so cgObjSetDescQryCallBack may only run during
			// imObjSetDescQry started here.
			descrList = null;
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): Exiting");

		return rc;

	}

	/*
	 * Function: cgGetDescriptionNode
	 *
	 * Description: Obtain the description  node from the input node's
	 *              ancestors.  This is the description  node that is equal
	 *              to or the parent of the browsed filespace name node.
	 *
	 * Input: treeNode - the treeNode making this request
	 *
	 * Output: the description node, or null if not found
	 */
	public DFcgTreeLink cgGetDescriptionNode (DFcgTreeLink treeNode)
	{
		// The walk includes the start node and returns the nearest ancestor of type 8, or null
		// when the root is passed.
		DFcgTreeLink iNode = treeNode;
		while ((iNode != null) &&         // the second test tells if we've
			   (cgGetDataItem(iNode).nodeType != 8))
		{   // traversed up to the main node...
			iNode = cgGetParent(iNode);
		}

		return iNode;
	}



	/*
	 * Function: cgGetDescriptionQryType
	 *
	 * Description: Returns the correct query to use given the node that
	 *              should be queried.
	 *
	 * Input: the treeNode who we'd like the query type for
	 *
	 * Output: the query type, or 0 if not one of the handled types
	 */
	public short cgGetDescriptionQryType (DFcgTreeLink treeNode)
	{
		DFcgBaseNode node = null;
		// get the node's data
		node = cgGetDataItem(treeNode);
		if (node == null)
			return 0;

		// now, which type of node do we have?
		switch (node.nodeType)
		{
			// Types 19 and 20 both use query type 8. Every other type gives 0.
			case 19:
				return 8;

			case 20:
				return 8;

			default:				// don't recognize the node type
				return 0;
		}
	}

	/*
	 * Function: cgGetDRCDImage
	 *
	 * Description: Query the server for the image entries below a
	 *              DRCD image node.
	 *
	 * Input: treeNode - the node making this request
	 *        querySelectFlag - the type(s) of entries to query for
	 *
	 * Output: the return code of the query
	 */
	public short cgGetDRCDImage(DFcgTreeLink treeNode, short querySelectFlag)
	{
		cgGetFilespacePathRet pRet;
		String clientHLName;      // path shown in the status bar
		String clientFsName; // filesystem buffer
		short rc;               // return code
		int fsID;			// filespace ID
		corrEntry_t pFsIdent = null;
		String fileSpace = null;
		String pathName = null;
		imBackQryIn queryIn;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFileEntries): Entering",sess.getSessID());

		// Saved for cgBackQryCallBack. A node of type 32 makes that callback treat every entry as
		// objType 13.
		this.treeNode = treeNode;	// save for the query callback

		pRet = cgGetFilespacePath( treeNode, true, null);
		fileSpace = pRet.fileSpace;
		pathName = pRet.pathName;
		if (pathName == null)
			pathName = new String();	// empty string

		rc = pRet.rc;
		if (rc != 0)
			return rc;
		pFsIdent = (corrEntry_t)pRet.fsIdent;

		/* compute the user visible path name */
		if (sess.sessGetBool((short) 64))
			clientFsName = fileSpace.concat( pathName );
		else
		{
			clientFsName = pathName;
		}
		// The status bar always shows filespace plus path, whatever the session flag chooses.
		clientHLName = fileSpace.concat(pathName);
		fsID = corrTable.ctGetfsID(pFsIdent);

	    // update the status bar at the bottom of the window
		if (loadCallback != null)
			DcgStatusBar.cgLoadTreeCallback(clientHLName, 0, loadCallbackData );

	    // now prepare for the query
		char sessChar;           // char var to store wildcard
		sessChar = sess.sessGetChar((short) 1);
		Character charSessChar = new Character( sessChar );
		String strSessChar = charSessChar.toString();
		String oneChar = new String();
		oneChar = strSessChar;	// converted wildcard is one char

			// Each flag bit runs its own query in the order 4, 2, then 0x800. The first failure
			// shows an alert box and returns; earlier queries have already added their nodes.
			if ((querySelectFlag & 4)!= 0)
			{
				queryIn = new imBackQryIn();
				queryIn.fsID = fsID;
				queryIn.objType = 13;
				queryIn.hl = pathName;
				Character charLength = new Character( pFsIdent.dirDelimiter );
				String strDirDelimiter = charLength.toString();
                queryIn.ll = strDirDelimiter.concat(oneChar);   // delimiter and wildcard
				queryIn.copyGroup = 0;				 //use * wildcard
				queryIn.mgmtClass = 0;
				queryIn.owner = oneChar;             //user name
				queryIn.objState = qryAttr.activeState;
				queryIn.defunct = 1;
				queryIn.ordering  = 1;
				queryIn.pitRestDate = qryAttr.pitDate;
				/* make the query callback */
				rc = servIm.imBackQry(queryIn,this);
				// Return codes 121 and 2 count as success and show no alert.
				if (rc == 121 || rc == 2)
					rc = 0;
				if (rc != 0)
				{
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
						DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = "
												+ rc,sess.getSessID());
					DMessageAlertBox msg = new DMessageAlertBox(new Frame());
					String err = DcgRCMap.cgMap(rc);
					err = DFcgNLS.nlsprintf(err, new Object[] {"<?>", "<?>"});
					msg.msgAlertBoxString(err, 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
					return rc;
				}
		    }

			if ((querySelectFlag & 2)!= 0)
			{
				queryIn = new imBackQryIn();
				queryIn.fsID = fsID;
				queryIn.hl = pathName;
				Character charLength = new Character( pFsIdent.dirDelimiter);
				String strDirDelimiter = charLength.toString();
        		queryIn.ll = strDirDelimiter.concat(oneChar);  // delimiter and wildcard
				queryIn.copyGroup = 0;				 //use * wildcard
				queryIn.mgmtClass = 0;
				queryIn.owner = oneChar;             //user name
				queryIn.objState = qryAttr.activeState;
				queryIn.defunct = 1;
				queryIn.ordering  = 1;
				queryIn.pitRestDate = qryAttr.pitDate;
    		    queryIn.objType = 13;
				/* make the query callback */
				rc = servIm.imBackQry(queryIn,this);
				if (rc == 121 || rc == 2)
					rc = 0;
				if (rc != 0)
				{
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
						DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFileEntries): after 2st call to imBackQry, rc = "
												+ rc,sess.getSessID());
					DMessageAlertBox msg = new DMessageAlertBox(new Frame());
					String err = DcgRCMap.cgMap(rc);
					err = DFcgNLS.nlsprintf(err, new Object[] {"<?>", "<?>"});
					msg.msgAlertBoxString(err, 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
					return rc;
					}
				}

			// This query refreshes the correlation table first and takes its delimiter from the
			// session rather than from the filespace entry.
			if ((querySelectFlag & 0x800)!= 0)
			{
				// query correlation table for entries
				rc = corrTable.ctGetTable();
				if (rc != 0)
					return rc;

				queryIn = new imBackQryIn();
				queryIn.fsID = fsID;
				queryIn.objType = 13;
				queryIn.hl = pathName;
				Character charLength = new Character( sess.sessGetChar((short) 58) );
				String strDirDelimiter = charLength.toString();
        		queryIn.ll = strDirDelimiter.concat(oneChar);  // delimiter and wildcard
				queryIn.copyGroup = 0;				 //use * wildcard
				queryIn.mgmtClass = 0;
				queryIn.owner = oneChar;             //user name
				queryIn.objState = qryAttr.activeState;
				queryIn.defunct = 1;
				queryIn.ordering  = 1;
				queryIn.pitRestDate = qryAttr.pitDate;

				/* make the query callback */
				rc = servIm.imBackQry(queryIn,this);
				if (rc == 121 || rc == 2)
					rc = 0;
				if (rc != 0)
				{
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
						DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = "
												+ rc,sess.getSessID());
					DMessageAlertBox msg = new DMessageAlertBox(new Frame());
					String err = DcgRCMap.cgMap(rc);
					err = DFcgNLS.nlsprintf(err, new Object[] {"<?>", "<?>"});
					msg.msgAlertBoxString(err, 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
					return rc;
				}
			}

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFileEntries): Exiting",sess.getSessID());
			return 0;
	} /* end DcgServerFileSystemTree cgGetDRCDImage() */

	/*
	 * Function: cgGetFileEntries
	 *
	 * Description: Based on the input, find the file/dir/image entries
	 *              that match and get their information from the
	 *              server.
	 *
	 * Input: treeNode - the node who wants to know the given file
	 *        querySelectFlag - the type(s) of files to query for
	 *
	 * Output: the return code of the query
	 */
	public short cgGetFileEntries(DFcgTreeLink treeNode, short querySelectFlag)
	{
		short rc;               // return code
		short queryType = 0;
		int fsID;             // filespace ID
		corrEntry_t pFsIdent = null;
		String fileSpace = null;
		String pathName = null;
		imBackQryIn queryIn; // file query input

		cgGetFilespacePathRet pRet;
		String clientFsName;
		String reqString;	// return string from cgGetFilespacePath

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFileEntries): Entering",sess.getSessID());

		this.treeNode = treeNode;	// save for the query callback

		pRet = cgGetFilespacePath(treeNode, true, null); // pRet.fileSpace will contain the new filespace name
					//          pRet.pathName will contain the path name
		fileSpace=pRet.fileSpace;
		pathName=pRet.pathName;
		if (pathName == null)
			pathName = new String();	// empty string

		rc=pRet.rc;
		if (rc != 0)
			return rc;
		pFsIdent=(corrEntry_t)pRet.fsIdent;

		if (sess.sessGetBool((short) 64))
			reqString = fileSpace.concat ( pathName );
		else
			reqString = pathName;

		clientFsName = fileSpace.concat ( pathName );
		fsID = corrTable.ctGetfsID(pFsIdent);

	    // update the status bar at the bottom of the window
		if (loadCallback != null)
			DcgStatusBar.cgLoadTreeCallback(clientFsName, 0, loadCallbackData);

	    // prepare for the query - this prepares IM query params
		char sessChar;           // char var to store wildcard
		sessChar = sess.sessGetChar((short) 1);
		Character czChar = new Character( sessChar );
		String sChar = czChar.toString();
		String oneChar = new String();
		oneChar = sChar;	// converted wildcard is one char


        // The directory query (objType 2) runs before the file query (objType 1). Directory
        // entries go in as children and file entries as petites.
        if ((querySelectFlag & 4) != 0)
	    {
		    /* Directory query */
		    queryType = 2;
			queryIn = new imBackQryIn();
			queryIn.fsID = fsID;
			queryIn.objType = queryType;
			queryIn.hl = pathName;
		        Character charLength = new Character( pFsIdent.dirDelimiter );
				String strDirDelimiter = charLength.toString();

				queryIn.ll = strDirDelimiter.concat(oneChar);

				queryIn.copyGroup = 0;				 //use * wildcard
				queryIn.mgmtClass = 0;
				queryIn.owner = oneChar;             //user name
				queryIn.objState = qryAttr.activeState;
				queryIn.defunct = 1;
				queryIn.ordering  = 1;
				queryIn.pitRestDate = qryAttr.pitDate;

				rc = servIm.imBackQry(queryIn,this);

			// 121 and 2 are treated the same as 0. Any other code shows a mapped NLS message with
			// both inserts set to <?> and ends the load.
			if (rc == 0
				|| rc == 121
				|| rc == 2)
			{
				rc = 0;
			}
			else
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = "
													+ rc,sess.getSessID());
				DMessageAlertBox msg = new DMessageAlertBox(new Frame());
				String err = DcgRCMap.cgMap(rc);
				err = DFcgNLS.nlsprintf(err, new Object[] {"<?>", "<?>"});
				msg.msgAlertBoxString(err, 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
				return rc;
			}
		}

	    if ((querySelectFlag & 2) != 0)
        {
		    // File query
			queryIn = new imBackQryIn();
			queryIn.fsID = fsID;
			queryIn.hl = pathName;
 		    Character charLength = new Character( pFsIdent.dirDelimiter );
			String strDirDelimiter = charLength.toString();
			queryIn.ll = strDirDelimiter.concat(oneChar);
			queryIn.copyGroup = 0;
            queryIn.mgmtClass = 0;
            queryIn.owner = oneChar;
			queryIn.objState = qryAttr.activeState;
			queryIn.defunct = 1;
			queryIn.ordering  = 1;
			queryIn.pitRestDate = qryAttr.pitDate;
		    queryType = 1;
			queryIn.objType = queryType;

		    rc = servIm.imBackQry(queryIn, this);

			if (rc == 0
				|| rc == 121
				|| rc == 2)
			{
				rc = 0;
			}
			else
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFileEntries): after 2st call to imBackQry, rc = "
													+ rc,sess.getSessID());
				DMessageAlertBox msg = new DMessageAlertBox(new Frame());
				String err = DcgRCMap.cgMap(rc);
				err = DFcgNLS.nlsprintf(err, new Object[] {"<?>", "<?>"});
				msg.msgAlertBoxString(err, 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
				return rc;
			}


		} /* end file query */

       // The image query uses objType 6, refreshes the correlation table first, and takes the
       // delimiter from the session.
       if ((querySelectFlag & 0x800) != 0)
	   {	// image query - query correlation table for entries first
			rc = corrTable.ctGetTable();
			if (rc != 0)
				return rc;

			queryIn = new imBackQryIn();
			queryIn.fsID = fsID;
			queryIn.objType = 6;
			queryIn.hl = pathName;
			Character charLength = new Character( sess.sessGetChar((short) 58) );
			String strDirDelimiter = charLength.toString();
        		queryIn.ll = strDirDelimiter.concat(oneChar);  // delimiter and wildcard
			queryIn.copyGroup = 0;				 //use * wildcard
			queryIn.mgmtClass = 0;
			queryIn.owner = oneChar;             //user name
			queryIn.objState = qryAttr.activeState;
			queryIn.defunct = 1;
			queryIn.ordering  = 1;
			queryIn.pitRestDate = qryAttr.pitDate;

			rc = servIm.imBackQry(queryIn,this);
			if (rc == 0
				|| rc == 121
				|| rc == 2 )
			{
				rc = 0;
			}
			else
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = "
													+ rc,sess.getSessID());
				DMessageAlertBox msg = new DMessageAlertBox(new Frame());
				String err = DcgRCMap.cgMap(rc);
				err = DFcgNLS.nlsprintf(err, new Object[] {"<?>", "<?>"});
				msg.msgAlertBoxString(err, 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
				return rc;
			} // images returned

	    } // end image query

	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		    DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFileEntries): Exiting",sess.getSessID());

	    return 0;

	} /* end cgGetFileEntries() */


	/*
	 * Function: cgGetFilespaceEntries
	 *
	 * Description: Obtain the filesystem names from the server and
	 *				fill out the next level of the tree.
	 *
	 * Relies on instance variable corrTable
	 *
	 * Output: rc returned - nonzero signals error
	 */
	public short cgGetFilespaceEntries(DFcgTreeLink treeNode)
	{
		corrEntry_t fsNewItem;		/* pointer to new item */
		DFcgBaseNode p;
		short rc = 0;
		int parentSelState;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFilespaceEntries): Entering",sess.getSessID());

		p = cgGetDataItem(treeNode);
		parentSelState = cgGetSelectionState(treeNode);

	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetFilespaceEntries): parentSelState=" + parentSelState,sess.getSessID());

		// The filespace table is queried again on every expansion, so the nodes reflect the
		// server's current list.
		rc = corrTable.ctGetTable(); //query the file system table
		if (rc != 0)
			return rc;

		/* get the first entry in the file system parents linked list */
		fsNewItem = corrTable.ctGetNextItem(null);
		while( fsNewItem != null)
		{
			/*
			Don't create raw or system object nodes,
			unless isFSDelete is set.
						*/
			if (!isFSDelete && (fsNewItem.fsType.equals("RAW")
				|| fsNewItem.fileSpace.equals("SYSTEM OBJECT")))
			{
				fsNewItem = corrTable.ctGetNextItem(fsNewItem);
				continue;		// schedule next, or quit
			}

			// otherwise, get filespace name, create node, & insert
			cgInsChild(treeNode,
						 cgCreateVolNode(fsNewItem, parentSelState));

			if (loadCallback != null)
				DcgStatusBar.cgLoadTreeCallback(p.name, 0, loadCallbackData );
			fsNewItem = corrTable.ctGetNextItem(fsNewItem);
		}

		return rc;
	}


	/*
	 * Function: cgGetNodeEntries
	 *
	 * Description: Obtain node entries based on the type of the
	 *              given node.
	 *
	 * Input: treeNode - the node who wants to know
	 *        querySelectFlag - for filesystem query, the type of files to query for
	 *
	 * Output: the return code of the action
	 */
	public short cgGetNodeEntries(DFcgTreeLink treeNode,
							   short querySelectFlag)
	{
	    int selectionState;         // my state of selection
	    short rc = 0;
		DcgFileLevelNode pFLNode;
	    DcgRestoreController dcr;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): Entering",sess.getSessID());

	    DFcgBaseNode p = cgGetDataItem(treeNode);
	    switch (p.nodeType)
	    {
		    case 1:	// volume
		    case 2:	// directory
		    case 3:	// file
			    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				    DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is VOL, DIR, or FILE",sess.getSessID());
			    rc = cgGetFileEntries(treeNode, querySelectFlag);
				break;

                case 7:	// machine
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					 DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is MACHINE",sess.getSessID());
					// here we get all displayable machine objects
	                selectionState = cgGetSelectionState( treeNode);

					// The file level node's label depends on isFSDelete. The image, portable media
					// and system object children are added only when the agent info or session
					// function map allows them.
					if (isFSDelete)
					{
						pFLNode = cgCreateFileLevelNode(DGuiUtil.ciGetNLSMessage("DSI_OBJINFO_TYPE_VOLUME"), selectionState );
					}
					else
					{
						pFLNode = cgCreateFileLevelNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_FILELEVEL"), selectionState );
					}
		            cgInsChild( treeNode, pFLNode);

					if (Utils.clmCheckNodeType(6, DcgBaseController.agentInfo, funcType))
					{
						cgInsChild( treeNode, cgCreateImageNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_IMAGE"), selectionState ));
					}

			if (sess.sessTestFuncMap((short) 49, (short) 10))
						{
		                    cgInsChild( treeNode, cgCreateBackupSetsNode( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_PORTABLEMEDIA"), selectionState));
						}
					if  (Utils.clmCheckNodeType(0, DcgBaseController.agentInfo, funcType))
					{
                        cgInsChild( treeNode, cgCreateSysObjectNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_SYSTEMOBJECT"), selectionState ));
					}
					break;

			case 8:	// description
				rc = cgGetBackupSetEntries(treeNode);
			break;

        // GET Event Logs
			case 10:
				selectionState = cgGetSelectionState( treeNode);
				cgInsChild( treeNode, cgCreateEventLogEventNode (DGuiUtil.ciGetNLSMessage("DSW_EVENTBACK_APPLICATIONCHECK"), selectionState));
				cgInsChild( treeNode, cgCreateEventLogEventNode (DGuiUtil.ciGetNLSMessage("DSW_EVENTBACK_SECURITYCHECK"), selectionState));
				cgInsChild( treeNode, cgCreateEventLogEventNode (DGuiUtil.ciGetNLSMessage("DSW_EVENTBACK_SYSTEMCHECK"), selectionState));
				break;

			// local and remote portable backup sets
            case 12:
				selectionState = cgGetSelectionState( treeNode);
				cgInsChild( treeNode, cgCreateBackupSetsLocalNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL"), selectionState));
                if (sess.sessTestFuncMap((short) 49, (short) 10))
                {
                    cgInsChild( treeNode, cgCreateBackupSetsRemoteNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE"), selectionState));
				}
				break;

			// GET System Objects
			case 13:
				// The system object query runs first. The event log, registry and RSM nodes are
				// added after it whatever rc it returns.
				rc = cgGetSysObjEntries(treeNode, p.nodeType, DcgBaseController.agentInfo);
				selectionState = cgGetSelectionState( treeNode);
				if (Utils.clmCheckNodeType(3, DcgBaseController.agentInfo, funcType))
					cgInsChild( treeNode, cgCreateEventLogNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_EVENTLOG"), selectionState));
				if (Utils.clmCheckNodeType(2, DcgBaseController.agentInfo, funcType))
					cgInsChild( treeNode, cgCreateRegistryNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_REGISTRY"), selectionState));
				if (Utils.clmCheckNodeType(5, DcgBaseController.agentInfo, funcType))
					cgInsChild( treeNode, cgCreateRSMNode(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_RSM"), selectionState));
				break;

		// GET Images
            case 16:
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is IMAGE",sess.getSessID());
	            rc = cgGetFileEntries(treeNode, querySelectFlag);
			break;

			// registry hives
		    case 17:
				selectionState = cgGetSelectionState( treeNode);
				cgInsChild( treeNode, cgCreateRegistryHiveNode (DGuiUtil.ciGetNLSMessage("DSJ_REGISTRY_MACHINE_HIVE"), selectionState));
				cgInsChild( treeNode, cgCreateRegistryHiveNode (DGuiUtil.ciGetNLSMessage("DSJ_REGISTRY_USERS_HIVE"), selectionState));
				break;

			// filespaces
		    case 18:
				rc = cgGetFilespaceEntries(treeNode);
				break;

			// backup set descriptions need a backup set location first
		    case 19:
				dcr = (DcgRestoreController)this.controller;
				BackupSetLocation_t bsLocation = dcr.cgGetBSLocation();
				if (bsLocation == null || bsLocation.name == null || bsLocation.name.equals(""))
				{
					rc = dcr.cgListenToInforms(new DFcgInforms(4001));
					// The check runs again on the same location object after the inform is
					// handled. If the name is still empty, rc becomes 101 and no description query
					// is made.
					if (bsLocation == null || bsLocation.name == null || bsLocation.name.equals(""))
						rc = 101;
				}
				if (rc == 0)
					rc = cgGetDescriptionEntries(treeNode);
				// After any failure the location name is cleared, so the next expansion of this
				// node takes the empty-location path and asks for a location again.
				if (rc != 0 && bsLocation != null)
				{   // forget the location after a failure
					bsLocation.name = null;
					bsLocation.volNumber = 0;
				}
				break;

			case 20:
			    rc = cgGetDescriptionEntries(treeNode);
				break;

		    case 21:	// backup set
				rc = cgGetBackupSetFilespaceEntries(treeNode);
			break;

		    case 22:
				rc = 0;
				break;

		    case 25:
				rc = cgGetRegistrySubkeys(treeNode);
				break;

            case 32:
		    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is DRCDIMAGE",sess.getSessID());
				rc = cgGetDRCDImage(treeNode, querySelectFlag);
			break;

            // Unknown types are always traced, not only when debug is on, and rc stays 0.
            default:
		    DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): unknown node type " + p.nodeType,
			                  sess.getSessID());
			break;
	    }

		return rc;
	}

	/*
	 * Function: cgGetSysObjEntries
	 *
	 * Set specific info about SYSOBJ subdirs and call the imBackQry.
	 *
	 * Input: nodeType - the node type that is requesting the entries
	 *
	 * Output: the return code of the action
	 */
	private short cgGetSysObjEntries(DFcgTreeLink treeNode,
							   			 short nodeType, AgentSpecificInfo agentInfo  )
	{
		corrEntry_t pFst;      //pointer to filesystem
		short rc = 0;			// return code
		Date activeDate = new Date();			// used for the query
		int fsID;
		fileSpec_t fsToUse;	// filespace (spec) to use

		this.treeNode = treeNode;			// save calling node for later use.

		// now prepare the file spec
		fmName myFileSpecObj = new fmName( sess );
		cgGetSelectionState( treeNode);
		// the SysObjs are fabricated here with "" for hl and ll, etc.
		if ((fsToUse = myFileSpecObj.fmNewFileSpec("","", "")) == null)
			return 102;

		// query all system objects
		psSetGroupLeader(fsToUse, Integer.MIN_VALUE, myFileSpecObj, agentInfo );

	    // get the SysObj filespace
		corrTable.ctGetTable();

		// now get the volume corresponding to this correlation table
	    pFst = corrTable.ctFindItem(0, fsToUse.fs);

		if (pFst == null )
			return 0;            // nothing to do; ie, no sysobjs in this fs

		fsID = corrTable.ctGetfsID(pFst);

		// setting pitRestDate to min date since we don't want Point in time
		activeDate = new Date();	// own date; the query attributes keep theirs
		DDateUtils.dateSetMinusInfinite(activeDate);
		myFileSpecObj.fmSetfsID(fsToUse, fsID);

		DFcgTreeLink iNode = treeNode;
		DFcgBaseNode pb = cgGetDataItem(treeNode);
		String gsysobj=DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_SYSTEMOBJECT");
		// The system object node is found by comparing its name with the NLS label. That label
		// must match the one cgGetNodeEntries used to create the node.
		while (DStringUtils.strStrCmpFS(pb.name, gsysobj, sess) != 0)
		{   // find the system object node
			iNode = cgGetParent(treeNode);
			pb = cgGetDataItem(iNode);
		}

		// update the node to have the correlation table entry set
		DcgSysObjectNode pSysNode = new DcgSysObjectNode(pb);
		pSysNode.fsIdent = pFst;
	    cgSetDataItem(iNode, pSysNode);

        imBackQryIn imBQIn = new imBackQryIn();

	    imBQIn.fsID      = fsID;
	    imBQIn.objType   = 11;
			imBQIn.hl      = fsToUse.hl;
	    imBQIn.ll      = fsToUse.ll;
		imBQIn.copyGroup = 0;				 //use * wildcard
	    imBQIn.mgmtClass = 0;
	    // The owner comes from the session. An empty owner is widened to "*" so the query is not
	    // limited to a blank owner.
	    imBQIn.owner      = sess.sessGetString((short) 39);
	    if (imBQIn.owner.equals(""))
	    	imBQIn.owner = "*";
	    // Active objects only with ordering 0, unlike the file queries, which follow qryAttr and
	    // use ordering 1.
	    imBQIn.objState = 1;
		imBQIn.defunct = 1;
	    imBQIn.ordering    = 0;
			imBQIn.pitRestDate = activeDate;

	    rc = servIm.imBackQry(imBQIn,this);

        if (rc == 0
			|| rc == 121
			|| rc == 2)
		{
				rc = 0;
		}
		return rc;
  } // end cgGetSysObjEntries


	/*
	 * Function: cgObjSetDescQryCallBack
	 *
	 * Adds each description returned by imObjSetDescQry to descrList.
	 *
	 */
	public void cgObjSetDescQryCallBack(imObjSetDescQryRet out)
	{
		archiveDescription_t eachDescr = new archiveDescription_t();	//   item attributes
		//					   that we will add to the list

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgObjSetDescQryCallBack): adding descr = " +
				out.descr, servIm.imGetSessID());
		// want to put all the pertinent information into the structure
		eachDescr.description = out.descr.toString();
		eachDescr.fsName = out.fsName;
		eachDescr.fsID = out.fsID;
		eachDescr.owner = out.owner;
		eachDescr.insertDate = out.insDate;
		eachDescr.descriptVersion = (short)out.descrVer;

		// put the structure we just loaded onto our list
		descrList.InsertAtBottom(descrList, eachDescr);

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			System.out.println("DcgServerFileSystemTree at end of cgObjSetDescQryCallBack");

	}

	/*
	 * Function: cgObjSetQryCallBack
	 *
	 * Adds each object set returned by imObjSetQry to objSetList.
	 *
	 */
	public void cgObjSetQryCallBack(imObjSetQryRet out)
	{
	    ObjectSetInfo_t eachObjSet = new ObjectSetInfo_t();	// item attributes
	    //					   that we will add to the list

	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		    DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgObjSetQryCallBack): adding object set info = " +
			                  out.objectSetName, servIm.imGetSessID());
	    // want to put all the pertinent information into the structure
	    eachObjSet.objectSetName = out.objectSetName;
	    eachObjSet.objectSetType = out.objectSetType;
	    eachObjSet.tocExists = out.tocExists;
	    eachObjSet.fsNameList = out.fsNameList;
	    eachObjSet.command = out.command;
	    eachObjSet.langAttr = out.langAttr;
	    eachObjSet.generationDate = out.insDate;
		eachObjSet.retention = out.retention;

	    // put the structure we just loaded onto our list
	    objSetList.InsertAtBottom(objSetList, eachObjSet);

	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		    DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgObjSetQryCallBack): Exiting");

	}

	/*
	 * Function cgPrepareNodesForOperation
	 *
	 * Loads the partially selected machine node and its children.
	 *
	 */
	public short cgPrepareNodesForOperation()
	{
		short rc = 0;
		DFcgTreeLink treeNode = cgGetRoot();

		// if the first node is a machine, we do work.
		//
		if (cgGetNodeType(treeNode) == 7)
		{
			// State 3 nodes are loaded and then set to 2. Only the root machine node and its
			// direct children are checked, and the walk stops at the first nonzero rc.
			if (cgGetSelectionState(treeNode) == 3)
			{ // then load it up
				rc = cgLoadNode(treeNode, false, false);
				if (rc == 0)
				{ // fix node for following linear search
					cgSetSelectionState(treeNode, 2,false);
				}
			}

			if (rc == 0)
			{
				treeNode = cgGetChild(treeNode);

				while ((treeNode != null) && (rc == 0))
				{
					if (cgGetSelectionState(treeNode) == 3 )
					{
						rc = cgLoadNode( treeNode, false, false);
						if (rc == 0)
						{   // fix node for other apps that rely on clean tree
							cgSetSelectionState(treeNode, 2,false);
						}
					}
					// regardless of the selState, go to the sibling...
					treeNode = cgGetSibling(treeNode);
				}
			}
		}
		return rc;
	}

	/*
	 * Function: cgSetQueryAttributes
	 *
	 * Description: Set the attributes that the filesystem hierarchy will use
	 *              when making queries.
	 *
	 * Input: the attributes to use
	 *
	 * Output: none
	 */
	public void cgSetQueryAttributes(serverTreeQueryAttr_t qryAttr)
	{
		// The object is kept by reference, so later changes the caller makes to it affect the next
		// queries.
		this.qryAttr = qryAttr;
	}


	private boolean psSetGroupLeader(fileSpec_t pFileSpec, int groupLeaderType, fmName myFileNamesObj, AgentSpecificInfo agentInfo)
	{
		String pathText;

		char Deli = 0;

		Deli = sess.sessGetChar( (short) 58 );
		pathText = new Character( Deli ).toString();

	    // Only the listed group leader types set the file spec and return true. Any other type
	    // leaves the spec unchanged and returns false.
	    switch (groupLeaderType)
	    {
		    case Integer.MIN_VALUE:
		    case 256:
		    case 512:
		    case 4096:
			case 8192:
			case 16384:
			case 32768:
			case 65536:
			    myFileNamesObj.fmSetFileSpace(pFileSpec, "SYSTEM OBJECT");

				// we have the path, now set the ll
				myFileNamesObj.fmSetPathName(pFileSpec, pathText + agentInfo.getComputerName() );

				SetGroupLeaderLL(pFileSpec, groupLeaderType, myFileNamesObj);

			    return true;
            }

			return false;
	}

	// called by psSetGroupLeader, not to be used elsewhere
	private void SetGroupLeaderLL(fileSpec_t pFileSpec, int groupLeaderType, fmName myFileNamesObj)
	{

	    switch ( groupLeaderType )
	    {

		    case Integer.MIN_VALUE:
			    myFileNamesObj.fmSetFileName(pFileSpec, "\\*");   // all sys objs
				break;
		    case 8192:
			    myFileNamesObj.fmSetFileName(pFileSpec, "\\SYSVOL");
				break;
		    case 16384:
			    myFileNamesObj.fmSetFileName(pFileSpec, "\\SYSFILES");
				break;
		    case 512:
			    myFileNamesObj.fmSetFileName(pFileSpec, "\\NTDS");
				break;
	    	case 4096: // FRS (File Replication Service)
	    		myFileNamesObj.fmSetFileName(pFileSpec, "\\FRS");
	    		break;
	    	case 256: // Cluster Database
	    		myFileNamesObj.fmSetFileName(pFileSpec, "\\CLUSTERDB");
	    		break;
	    	case 32768: // COM Plus Database
	    		myFileNamesObj.fmSetFileName(pFileSpec, "\\COMPDB");
	    		break;
	    	case 65536:	// Certificate Server Database
	    		myFileNamesObj.fmSetFileName(pFileSpec, "\\CERTSRV");
	    		break;


	    default:
				break;

	    }

	}

} /* end class DcgServerFileSystemTree */
