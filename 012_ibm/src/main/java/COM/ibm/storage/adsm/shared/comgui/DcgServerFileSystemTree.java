/*
 * Builds the server-side backup tree for the restore, delete and file space views by turning each
 * node expansion into queries against the server. cgGetNodeEntries switches on the node type of
 * the link being expanded and hands off to a query method. That method stores the link in treeNode
 * and sends the query through IM. IM then calls back cgBackQryCallBack, cgObjSetQryCallBack,
 * cgObjSetDescQryCallBack, cgDomInstanceQryCallBack or cgDomNodeInstanceQryCallBack, which create
 * nodes under treeNode or add to descrList and objSetList. The query methods share qryAttr, whose
 * activeState and pitDate fill every query, and the correlation table, which maps file space names
 * to IDs, code pages and delimiters. Because the callbacks read treeNode, it must point at the
 * right link before each query is sent.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBackDelController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgCERTSRVNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgCOMPlusDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgClusterDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgDescriptionNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgFRSNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgNTDSNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSystemFilesNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSysvolNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgWmiDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.ObjectSetInfo_t;
import COM.ibm.storage.adsm.cadmin.comgui.archiveDescription_t;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imQryAuthNodesRet;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

import javax.swing.JFrame;

/**
 * Server-side variant of the file system tree: file spaces, directories, images, system objects,
 * WebSphere and Domino entries come from server queries, and the query callbacks add them as nodes
 * under the link held in treeNode.
 */
public class DcgServerFileSystemTree extends DcgFileSystemTree implements RCConst, GlobalConst,
                                                                       SessConst, ctConstants,
                                                                       dstypes, DFcgNLSMsgs
{
    public static final short REPOS_BACKUP = 11;

    // The InfoMgr object associated with this tree.
    protected IMBase IM;

    // The Info Mgr session object associated with this DSI session.
    private Session sess;

    // The server tree query attributes object.
    private serverTreeQueryAttr_t qryAttr;

    // The corresponding corrTable_t object.
    private corrSTable_t corrTable;

    // The tree link of the current operation node.
    private DFcgTreeLink treeNode;

    // Stores the number of nodes that are loaded when a node is loaded.
    private int numLoaded;

    // A flag that indicates that entries should be retrieved for a delete filespace
    // operation.
    public boolean isFSDelete;

    // A linked list object that will hold entries for a description query
    public LinkedList_t descrList;

    // A linked list object that will hold entries for an object set query
    public LinkedList_t objSetList;

    // The wildcard ("any") character as a string.
    public String chaAnyString;

    // Flag to indicate if an alternative user is querying.
    protected boolean isAltUser;

    // The high level name of the alternative user.
    protected String altHl;

    // Constructors
    public DcgServerFileSystemTree(short funcType, IMBase a_IM, Session session, boolean skipMgmtClassQuery)
    {
        // The base tree keeps the session and the function type; funcType is compared later
        // against values such as 5, 36, 97 and 98 to decide which nodes are added and which
        // queries are sent.
        super(session, funcType);

        // The node name drives the correlation table below and is also stored in session string
        // 38, which cgGetFileEntries later compares with string 65 to detect an alternative user.
        String nodeName = DcgAppState.cgGetFromNode();

        IM      = a_IM;
        sess   = session;

        qryAttr = new serverTreeQueryAttr_t();
        // Queries start as active-only; cgLoadNasImages and cgGetFileEntries switch activeState to
        // 255 (active and inactive) for some queries and put the saved value back afterwards.
        qryAttr.activeState = 1;

        // The correlation table starts empty for this node; methods call ctGetTable on it before
        // they look up file space entries.
        corrTable = new corrSTable_t(session, nodeName, a_IM);

        numLoaded = 0;
        isFSDelete = false;

        // Initialize the linked lists to hold the description names and object sets.
        descrList = new LinkedList_t();
        objSetList = new LinkedList_t();

        // Starts as an empty string and is replaced a few lines below by the session wildcard
        // character.
        chaAnyString = new String();

        // Get the 'ANY_CHAR'
        char wildCardChar = session.sessGetChar((short) 1);
        Character ch = new Character(wildCardChar);
        chaAnyString = ch.toString();

        // Records the node this tree was built for in session string 38; in cgGetFileEntries a
        // difference between strings 65 and 38 marks the query as coming from an alternative user.
        sess.sessSetString((short) 38, nodeName);

        // When the flag is false, the management class query runs once here, with this tree as its
        // callback target, before any node is loaded.
        if (!skipMgmtClassQuery)
        {
            IM.imMCQry(this);
        }
    }


    /*********************************************************************/
    /* Name: cgLoadNasImages                                             */
    /*                                                                   */
    /* Description:  Go to the server and get all of the information     */
    /*               about the NAS images of the node's filespace.       */
    /*                                                                   */
    /* Parameters:   node - tree node to query                           */
    /*                                                                   */
    /* Return:       the NAS file level parameters of the filespace      */
    /*********************************************************************/
    public NasFileLevelParams cgLoadNasImages (DFcgTreeLink node)
    {
		corrEntry_t corr = null;    // correlation table entry
		int     fsID;               // filespace ID

		// The file space ID and the machine node name of the link together select the correlation
		// entry that owns the NAS file-level parameters.
		fsID = cgGetFsId(node);
		corr = cgGetCorrTable().ctFindItem(fsID, null, cgGetMachineNodeName(node));
		if (corr != null) {
			// The overload taking a correlation entry queries through treeNode, so treeNode is
			// moved to the volume node first; with no entry found, treeNode is left unchanged and
			// nothing is loaded.
			treeNode = cgGetVolNode(node);
			cgLoadNasImages(corr);
		}

		// Returns null when the file space has no correlation entry; otherwise returns the entry's
		// parameters even if loading them failed, so callers cannot tell success from the return
		// value alone.
		return (corr != null) ? corr.nasFlParams : null;
    }


    /*********************************************************************/
    /* Name: cgLoadNasImages                                             */
    /*                                                                   */
    /* Description:  Load the NAS images for the given correlation entry */
    /*                                                                   */
    /* Parameters:   corr - correlation entry                            */
    /*                                                                   */
    /* Return Codes:  rc                                                 */
    /*********************************************************************/
	public short cgLoadNasImages (corrEntry_t corr)
	{
        short   rc = 0;  // return code

		// The NAS parameters are created the first time they are needed and stay on the
		// correlation entry, so later calls reuse the same image table.
		if (corr.nasFlParams == null)
		{
			corr.nasFlParams = new NasFileLevelParams(corr.nodeName, corr.fileSpace);
		}
		if (corr.nasFlParams == null) {
			rc = 102;
			return rc;
		}

		// Once bImagesLoaded is true the server is not queried again and 0 is returned.
		if (corr.nasFlParams.bImagesLoaded == false)
		{
			if (corr.nasFlParams.imageTableVector != null)
			{
				// The image query must see inactive versions as well, so the current setting is
				// saved and forced to 255 for the query, then restored whatever the result.
				short activeState = qryAttr.activeState;

				qryAttr.activeState = 255; // Query both active and inactive.

				// Flags 48 (0x30) make cgGetFileEntries skip its NAS branch, because that branch
				// needs (qryFlags & 0x30) == 0, so it does not call back into this method. They
				// also leave bits 4, 2 and 0x800 clear, so only the qryFlags == 48 query runs. Its
				// object type 13 and 14 results arrive in cgBackQryCallBack, which adds them to
				// imageTableVector when treeNode's parent is a type 18 node.
				rc = cgGetFileEntries (treeNode, (short) 48, null);

				if (rc == 0) {
					// The table is built from the images collected by the query; when the newest
					// image has a table of contents, that image set is also selected.
					rc = corr.nasFlParams.setupImageTable();

					if (rc == 0 && corr.nasFlParams.bLatestHasToc) {
						rc = corr.nasFlParams.selectLatestImageSet();
					}
				}

				qryAttr.activeState = activeState;
			}
			else
			{
				// Without an image vector there is nowhere to collect the query results, so the
				// load fails with 102 before any query is sent.
				rc = 102;
			}
		}
		return rc;
	}

    /*********************************************************************/
    /* Name:cgAppendVol                                                  */
    /*                                                                   */
    /* Parameters:   . the link to the passed node                       */
    /*               . delimiter                                         */
    /*               . filespace ident                                   */
    /*                                                                   */
    /* Return:       filespace access name and ident of a volume node    */
    /*********************************************************************/
    public cgAppendVolRet cgAppendVol (DFcgTreeLink node, String delim, Object fsID)
    {
        // Only volume nodes fill the result; for any other data item the freshly constructed
        // cgAppendVolRet is returned with the defaults its constructor gives, so callers must
        // check rc before using fileSpace.
        cgAppendVolRet ret = new cgAppendVolRet();

        if (cgGetDataItem(node) instanceof DcgVolNode) {
            DcgVolNode   vol = (DcgVolNode)cgGetDataItem(node);
            // The volume node's fsIdent holds its correlation entry, from which the file space
            // access name is derived.
            ret.fileSpace = corrSTable_t.ctGetFsAccess((corrEntry_t)vol.fsIdent);
            ret.fsIdent = vol.fsIdent;
            ret.rc = 0;
        }

        return ret;
    }

    /*********************************************************************/
    /* Name: cgBackQryCallBack                                           */
    /*                                                                   */
    /* Description:  Adds a backup query entry to the tree. This method  */
    /*               is used to add files, directories, images and       */
    /*               system objects to the tree, as they are returned    */
    /*               from a query method.                                */
    /*                                                                   */
    /* Parameters:    . the backup query return structure.               */
    /*********************************************************************/
    public void cgBackQryCallBack (imBackQryRet ret) throws NullPointerException
    {
        DFcgBaseNode     dataItem = null;               // Node value data item
        DFcgTreeLink     node = null;                   // sibling reference (never set)
        Attrib           attr = new Attrib();           // Client attrib
        Attrib           baseAttr = new Attrib();       // Client attrib
        ServerAttrib     sAttr = new ServerAttrib();    // Server Attrib
        int              makeNew = 1;                   // flag
        boolean          nasOrAppFileSpace = false;     // nas filespace flag
        int              selectionState = 0;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
             DFcgTrace.trPrintf("DcgServerFileSystemTree (cgBackQryCallBack): fsID = " + ret.fsID
                                 + " hl = " + ret.hl + " ll = " + ret.ll,sess.getSessID());
        }

        //
        // Get the selection state of the parent node to propagate down
        //
        selectionState = cgGetSelectionState(treeNode);

        // treeNode is the link that the method which sent this query stored; all nodes created
        // here go under it.
        dataItem = cgGetDataItem(treeNode);

        // Results under a type 32 node are forced to object type 16 so that they take the image
        // branch below, whatever type the server reported.
        if (dataItem.nodeType == 32)
        {
            ret.objType = 16;
        }

		// NAS machine (38), NAS volume (39), NAS image (40) nodes and anything below a NAS
		// file-level node are flagged so that cgSetMCName handles the management class name for
		// them separately.
		if (dataItem.nodeType == 39 ||
			 dataItem.nodeType == 38 ||
			 dataItem.nodeType == 40 ||
			 cgIsNasFileLevel(treeNode)) {
				nasOrAppFileSpace = true;
		}

        // The server attributes are copied field by field into a new ServerAttrib that the created
        // node keeps.
        sAttr.fsID = ret.fsID;
        sAttr.versIdHi = ret.versIdHi;
        sAttr.versIdLo = ret.versIdLo;
        sAttr.objType = ret.objType;
        sAttr.active = ret.objState;
        sAttr.objState = ret.objState;
        sAttr.insDate = ret.insDate;
        sAttr.expDate = ret.expDate;
        sAttr.fsName = ret.fsName;

        // Images carry their size in the first two restore order fields.
		if (ret.objType != 6 &&
				ret.objType != 16 &&
				ret.objType != 13 &&
				ret.objType != 14) {
				// For every object type other than 6, 16, 13 and 14, the restore order fields are
				// copied as they arrive.
				sAttr.restoreOrder1 = ret.restoreOrder1;
				sAttr.restoreOrder2 = ret.restoreOrder2;
		} else {
				sAttr.restoreOrder1 = ret.fileSizeHi;
				sAttr.restoreOrder2 = ret.fileSizeLo;
		}
        sAttr.restoreOrder3 = ret.restoreOrder3;
        sAttr.restoreOrder4 = ret.restoreOrder4;
        sAttr.restoreOrder5 = ret.restoreOrder5;
        sAttr.groupObjIdHi = ret.groupObjIdHi;
        sAttr.groupObjIdLo = ret.groupObjIdLo;
        sAttr.groupType = (short)ret.groupType;
        sAttr.baseRestoreOrder1 = ret.baseRestoreOrder1;
        sAttr.baseRestoreOrder2 = ret.baseRestoreOrder2;
        sAttr.baseRestoreOrder3 = ret.baseRestoreOrder3;
        sAttr.baseRestoreOrder4 = ret.baseRestoreOrder4;
        sAttr.baseRestoreOrder5 = ret.baseRestoreOrder5;
		// Bit 1 of tocInfo marks a table of contents and bit 2 marks a full backup with one. For
		// example, tocInfo 3 sets both flags, and AddNasImageToTable later copies them into the
		// NAS image table.
		if ((ret.tocInfo & 1) != 0) {
				sAttr.hasToc = true;
		}
		if ((ret.tocInfo & 2) != 0) {
				sAttr.fullHasToc = true;
		}

		// The base attributes carry only objInfo and reach the tree only through cgCreateFileNode
		// for plain files.
		baseAttr.objInfo = ret.baseObjInfo;

        attr.objInfo = ret.objInfo;
        attr.mcNum = ret.mgmtClass;
        attr.bVolMountPoint = ret.bVolMountPoint;
        cgSetMCName(attr, true, nasOrAppFileSpace, ret.mcName);
        attr.cgNum = ret.copyGroup;
        attr.inexstat = (short) ret.inexstat;
        attr.fileCreation = ret.createDate;
        attr.fileLastAccessed = ret.lastAccessDate;
        attr.fileModified = ret.lastModifiedDate;
        attr.dlb = ret.insDate;

        // The size arrives as two 32-bit ints. A negative low half is really an unsigned value at
        // or above 2^31, so 2^32 is added back. Example: hi 1, lo -1 gives 4294967296 + 4294967296
        // - 1 = 8589934591.
        if (ret.fileSizeLo >= 0)
            attr.fileSize = 4294967296L * ret.fileSizeHi + ret.fileSizeLo;
        else
            attr.fileSize = 4294967296L * ret.fileSizeHi + 4294967296L + ret.fileSizeLo;

        // The raw low-level name, delimiter included, is the key used to find a directory already
        // added for an earlier version.
        String origName = ret.ll.toString();   // original file name (with delim)

        /*-----------------------------------------------------------------*/
        /* Check if current return dir is already in the list of child dirs*/
        /*-----------------------------------------------------------------*/
        if (!isAltUser &&
			ret.objType != 6 &&
			ret.objType != 16 &&
			ret.objType != 13 &&
			ret.objType != 14 &&
			ret.objType != 20 &&
			ret.objType != 21 &&
			qryAttr.activeState == 255)
        {
            makeNew = 1;
            DFcgTreeLink uniqueDirNode = cgIsDirUnique(treeNode, origName);
            if (uniqueDirNode != null)
            {
                makeNew = 0;
                // Keep the attributes of the newest version
                DcgDirNode uniqueDirDataItem = (DcgDirNode)cgGetDataItem(uniqueDirNode);

                Date insDate = ret.insDate;
                // Only a newer insert date replaces the kept attributes, so the node ends up
                // describing the newest version; makeNew is 0 either way, so the duplicate never
                // becomes a node.
                if (uniqueDirDataItem.sAttrib.insDate.before(insDate))
                {
                        uniqueDirDataItem.sAttrib = sAttr;
                        uniqueDirDataItem.cAttrib = attr;
                }
            }
        }

	    // Object type 2 entries are directories; they are the ones cgGetFileEntries requests with
	    // qryFlags bit 4 and cgGetWASVolEntries requests for group leaders.
	    if (ret.objType == 2)
        {
            if (makeNew == 1)
            {
                String filename = ret.ll.toString();
                // Under a type 46 group-leader node, directories become WebSphere volume nodes;
                // elsewhere they become ordinary directory nodes.
                if (dataItem.nodeType == 46)
                {
                    DcgWASVolNode newNode = cgCreateWASVolNode(filename, attr, sAttr, true, selectionState);
                    if (newNode != null)
                    {
                       // node is never assigned in this method, so the child-insertion branch is
                       // the one taken here and in every similar check below.
                       if (node == null) // Add child node
                           cgInsChild(treeNode, newNode);
                       else    // Add sibling node
                          cgInsSibling(node, newNode);
                       // numLoaded only grows, so the status bar shows a running count across all
                       // nodes this tree has loaded.
                       if (loadCallback != null)
                           DcgStatusBar.cgLoadTreeCallback(ret.hl + filename, ++numLoaded, loadCallbackData);
                    }
                }
				else {
					 // An alternative user queries with a wildcard appended to the high-level
					 // name, so entries from deeper levels come back. A deeper entry is shown as
					 // the single directory level right below altHl, with its dates set to minus
					 // infinity and no management class name.
					 if (isAltUser) {
					 	if (!ret.hl.equals(altHl))
						{
							char dirDelimiter = corrTable.ctFindItem(ret.fsID, null, null).dirDelimiter;
							filename = GetAltDirectoryName(ret.hl, dirDelimiter);
							DDateUtils.dateSetMinusInfinite(attr.fileCreation);
							DDateUtils.dateSetMinusInfinite(attr.fileLastAccessed);
							DDateUtils.dateSetMinusInfinite(attr.fileModified);
							attr.mc.mcName = null;
						}
						else {
							filename = ret.ll.toString();
							System.out.println("filename = ll = " + filename);
						}

						// A derived directory name may repeat for many returned entries, so the
						// entry is dropped once a directory of that name exists under treeNode.
						if (cgIsDirUnique(treeNode, filename) != null) {
							return;
						}
					 }
                	 DcgDirNode newNode = cgCreateDirNode(filename, attr, sAttr, true, selectionState);
               	 	 if (newNode != null)
                    {
                           if (node == null)    // Add child node
                               cgInsChild(treeNode, newNode);
                           else    // Add sibling node
                               cgInsSibling(node, newNode);
                           if (loadCallback != null)
                               DcgStatusBar.cgLoadTreeCallback(ret.hl + filename, ++numLoaded, loadCallbackData);
                    }
                }
            }
        }
        else if (ret.objType != 20 && ret.objType != 21)
        {
            // Types 1 and 9 go to the file and system object branch; every other type reaching
            // here is an image or a NAS image.
            if (ret.objType != 1 && ret.objType != 9)
            {
                if (ret.objType != 6 && ret.objType != 16)
                {
                    // NAS images
                    if (ret.objType == 13 || ret.objType == 14)
                    {
                        // NAS images are matched to their file space through the machine node name
                        // as well as the file space ID, since several NAS machines can be in one
                        // tree.
                        corrEntry_t corr = corrTable.ctFindItem(ret.fsID, null, cgGetMachineNodeName(treeNode));

                        if (corr != null) {
                            // When the parent is a type 18 node, which is the case while
                            // cgLoadNasImages queries a NAS volume, images are collected into the
                            // correlation entry's image table rather than shown as nodes.
                            if (cgGetDataItem(cgGetParent(treeNode)).nodeType == 18) {
                                AddNasImageToTable (corr, attr, sAttr);
                            }
                            else {
                                String fsName = corr.fileSpace;

                                // Outside that case, each NAS image appears as a node named after
                                // the file space and linked to its correlation entry.
                                DcgNASImageNode newNode = cgCreateNASImageNode(fsName, attr, sAttr, true, selectionState);

                                if (newNode != null) {
                                    newNode.fsIdent = corr;
                                    cgInsChild(treeNode, newNode);
                                    if (loadCallback != null)
                                        DcgStatusBar.cgLoadTreeCallback(ret.hl + fsName, ++numLoaded, loadCallbackData);
                                }
                            }
                        }
                    }
                }
                else
                {
                    // Images
                    corrEntry_t corr = corrTable.ctFindItem(ret.fsID, null, null);

                    // Only object type 6 creates a node here; type 16 entries pass through this
                    // branch without adding anything.
                    if (makeNew == 1)
                    {
                        String name = ret.ll.toString();
                        if (ret.objType == 6) {
                            DcgImageDirNode newNode = cgCreateImageDirNode(name, attr, sAttr, true, selectionState);
                            if (newNode != null)
                            {
                                newNode.fsIdent = corr;
                                newNode.isGroupLeader = ret.isGroupLeader;
                                newNode.fsType = ret.fsType;

                                // The size estimate combines baseRestoreOrder4 and
                                // baseRestoreOrder5 with the same unsigned correction as the file
                                // size above.
                                if (ret.baseRestoreOrder5 >= 0)
                                    newNode.sizeEstimate = 4294967296L * ret.baseRestoreOrder4 + ret.baseRestoreOrder5;
                                else
                                    newNode.sizeEstimate = 4294967296L * ret.baseRestoreOrder4 + 4294967296L + ret.baseRestoreOrder5;

                                if (node == null)    // Add child node
                                    cgInsChild(treeNode, newNode);
                                else    // Add sibling node
                                    cgInsSibling(node, newNode);
                                if (loadCallback != null)
                                    DcgStatusBar.cgLoadTreeCallback(ret.hl + name, ++numLoaded, loadCallbackData);
                            }
                        }
                    }
                }
            }
            else // System Objects and files
            {
                corrTable.ctFindItem(ret.fsID, null, null);

                // A typed system object query returns entries whose sysObjType uses the values
                // that SetGroupLeaderLL maps to low-level names (128 to \RSM, 256 to \CLUSTERDB,
                // 512 to \NTDS, and so on). Each value selects its node class, and the node is
                // added with cgInsPet rather than cgInsChild.
                if (ret.sysObjType == 512)
                {
                    DcgNTDSNode newNodeNTDS = cgCreateNTDSNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_ACTIVEDIR), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newNodeNTDS);
                    else
                        cgInsSibling(node, newNodeNTDS);
                }
                else if (ret.sysObjType == 262144)
                {
                    DcgEventLog2000Node newEventLog2000Node = cgCreateEventLog2000Node(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_EVENTLOG), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newEventLog2000Node);
                    else
                        cgInsSibling(node, newEventLog2000Node);
                }
                else if (ret.sysObjType == 128)
                {
                    DcgRSMNode newRSMNode = cgCreateRSMNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_RSM), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newRSMNode);
                    else
                        cgInsSibling(node, newRSMNode);
                }
                else if (ret.sysObjType == 256)
                {
                    DcgClusterDBNode newClusterDBNode = cgCreateClusterDBNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_CLUSTERDB), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newClusterDBNode);
                    else
                        cgInsSibling(node, newClusterDBNode);
                }
                else if (ret.sysObjType == 4096)
                {
                    DcgFRSNode newNodeFRS = cgCreateFRSNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_FRS), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newNodeFRS);
                    else
                        cgInsSibling(node, newNodeFRS);
                }
                else if (ret.sysObjType == 8192)
                {
                    DcgSysvolNode newNodeSysvol = cgCreateSysvolNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_SYSVOL), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newNodeSysvol);
                    else
                        cgInsSibling(node, newNodeSysvol);
                }
                else if (ret.sysObjType == 16384)
                {
                    DcgSystemFilesNode newNodeSystemFiles = cgCreateSystemFilesNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_SYSTEMFILES), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newNodeSystemFiles);
                    else
                        cgInsSibling(node, newNodeSystemFiles);
                }
                else if (ret.sysObjType == 32768)
                {
                    DcgCOMPlusDBNode newNodeDBNode = cgCreateCOMPlusDBNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_COMPLUSDB), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newNodeDBNode);
                    else
                        cgInsSibling(node, newNodeDBNode);
                }
                else if (ret.sysObjType == 2097152)
                {
                    DcgWmiDBNode newNodeWmiDB = cgCreateWmiDBNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_WMIDB), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newNodeWmiDB);
                    else
                        cgInsSibling(node, newNodeWmiDB);
                }
                else if (ret.sysObjType == 65536)
                {
                    DcgCERTSRVNode newNodeCERTSRV = cgCreateCERTSRVNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_CERTSRV), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newNodeCERTSRV);
                    else
                        cgInsSibling(node, newNodeCERTSRV);
                }
                else if (ret.sysObjType == 131072)
                {
                    DcgRegistry2000Node newNodeR2K = cgCreateRegistry2000Node(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_REGISTRY), attr, sAttr, false, selectionState);
                    if (node == null)
                        cgInsPet(treeNode, newNodeR2K);
                    else
                        cgInsSibling(node, newNodeR2K);
                }
                // Else, if system object subkeys identified by their low level name
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\SYSVOL", sess) == 0)
                {
                    DcgSysvolNode newNodeSysvol = cgCreateSysvolNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_SYSVOL), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeSysvol);
                }
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\SYSFILES", sess) == 0)
                {
                    DcgSystemFilesNode newNodeSystemFiles = cgCreateSystemFilesNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_SYSTEMFILES), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeSystemFiles);
                }
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\FRS", sess) == 0)
                {
                    DcgFRSNode newNodeFRS = cgCreateFRSNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_FRS), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeFRS);
                }
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\CLUSTERDB", sess) == 0)
                {
                    DcgClusterDBNode newNodeClustDB = cgCreateClusterDBNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_CLUSTERDB), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeClustDB);
                }
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\COMPDB", sess) == 0)
                {
                    DcgCOMPlusDBNode newNodeDBNode = cgCreateCOMPlusDBNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_COMPLUSDB), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeDBNode);
                }
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\CERTSRV", sess) == 0)
                {
                    DcgCERTSRVNode newNodeCERTSRV = cgCreateCERTSRVNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_CERTSRV), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeCERTSRV);
                }
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\EVENTLOG", sess) == 0)
                {
                    DcgEventLog2000Node newNodeEventLog2K = cgCreateEventLog2000Node(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_EVENTLOG), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeEventLog2K);
                }
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\REGISTRY", sess) == 0)
                {
                    DcgRegistry2000Node newNodeR2K = cgCreateRegistry2000Node(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_REGISTRY), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeR2K);
                }
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\RSM", sess) == 0)
                {
                    DcgRSMNode newNodeRSM = cgCreateRSMNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_RSM), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeRSM);
                }
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\NTDS", sess) == 0)
                {
                    // The \NTDS name creates an active directory node, while sysObjType 512 above
                    // creates an NTDS node.
                    DcgActiveDirNode newNodeAD = cgCreateActiveDirNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_ACTIVEDIR), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeAD);
                }
                else if (DStringUtils.strStrCmpFS(ret.ll, "\\WMI", sess) == 0)
                {
                    DcgWmiDBNode newNodeWmiDB = cgCreateWmiDBNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_WMIDB), attr, sAttr, false, selectionState);
                    cgInsChild(treeNode, newNodeWmiDB);
                }
                else {
                    // An alternative user only sees the directories below its own high level name
                    if (isAltUser && !ret.hl.equals(altHl)) {
                        // The first level below altHl becomes a directory node if it is not empty
                        // and not already present; the early return keeps such entries from also
                        // appearing as file nodes.
                        char dirDelimiter = corrTable.ctFindItem(ret.fsID, null, null).dirDelimiter;
                        String dirName = GetAltDirectoryName(ret.hl, dirDelimiter);
                        if (dirName != null && dirName.length() > 0 && cgIsDirUnique(treeNode, dirName) == null) {
                            DcgDirNode newNode = cgCreateDirNode(dirName, attr, sAttr, true, selectionState);
                            if (newNode != null)
                            {
                                if (node == null)    // Add child node
                                    cgInsChild(treeNode, newNode);
                                else    // Add sibling node
                                    cgInsSibling(node, newNode);
                            }
                        }
                        return;
                    }

                    // Ordinary files keep their low-level name and carry both their own and their
                    // base attributes.
                    String name = ret.ll;

                    DcgFileNode newFileNode = cgCreateFileNode(name, attr, baseAttr, sAttr, selectionState);
                    cgInsPet(treeNode, newFileNode);

                    if (loadCallback != null)
                        DcgStatusBar.cgLoadTreeCallback("" + ret.fsID + ret.hl + name, ++numLoaded, loadCallbackData);
                }
            }
        }
        else if (makeNew == 1)
        {
            // Under type 48 or 50 nodes the entries are system service components, under 49 or 51
            // system state components, and anywhere else WebSphere group leaders.
            if (dataItem.nodeType != 48 && dataItem.nodeType != 50)
            {
                if (dataItem.nodeType != 49 && dataItem.nodeType != 51)
                {
                    // Strip the WAS prefix of the filespace name
                    String name;
                    // The WebSphere prefix and the one character after it are cut off: "/WAS_ND"
                    // names lose 8 characters, "/WAS" names 5, "WAS_ND" names 7 and other names 4.
                    // For example, "/WAS_ND_abc" becomes "abc".
                    if (ret.fsName.startsWith("/", 0)) {
                        if (ret.fsName.startsWith("WAS_ND", 1)) {
                            name = ret.fsName.substring(8);
                        } else {
                            name = ret.fsName.substring(5);
                        }
                    } else if (ret.fsName.startsWith("WAS_ND", 0)) {
                        name = ret.fsName.substring(7);
                    } else {
                        name = ret.fsName.substring(4);
                    }
                    DcgWASGroupLeaderNode newNode = cgCreateWASGroupLeaderNode(name, attr, sAttr, true, selectionState);
                    if (newNode != null)
                    {
                        if (node == null)    // Add child node
                            cgInsChild(treeNode, newNode);
                        else    // Add sibling node
                            cgInsSibling(node, newNode);
                        if (loadCallback != null)
                            DcgStatusBar.cgLoadTreeCallback(ret.hl + name, ++numLoaded, loadCallbackData);
                    }
                }
                else
                {
                    // The component keeps the message ID returned with it.
                    DcgSysStateCompNode newNode = cgCreateSysStateCompNode(ret.ll, attr, sAttr, false, selectionState);
                    newNode.nlsMsgId = ret.nlsMsgId;
                    if (node == null)
                    {
                        // Components under the top-level system state node (49) become children,
                        // so they can be expanded; under a type 51 node they are added with
                        // cgInsPet.
                        if (dataItem.nodeType == 49)
                            cgInsChild(treeNode, newNode);
                        else
                            cgInsPet(treeNode, newNode);
                    }
                    else
                        cgInsSibling(node, newNode);
                }
            }
            else
            {
                DcgSysServiceCompNode newNode = cgCreateSysServiceCompNode(ret.ll, attr, sAttr, false, selectionState);
                newNode.nlsMsgId = ret.nlsMsgId;
                if (node == null)
                {
                    // Likewise, components under the system services node (48) become children and
                    // under a type 50 node are added with cgInsPet.
                    if (dataItem.nodeType == 48)
                        cgInsChild(treeNode, newNode);
                    else
                        cgInsPet(treeNode, newNode);
                }
                else
                    cgInsSibling(node, newNode);
            }
        }
    }

    /*********************************************************************/
    /* Name: cgCanSelect                                                 */
    /*                                                                   */
    /* Description:  Checks if node can be selected                      */
    /*                                                                   */
    /* Parameters:    . tree Link to the child node                      */
    /*                . operation type                                   */
    /*                                                                   */
    /* Return Codes:  True or false                                      */
    /*********************************************************************/
    public boolean cgCanSelect (DFcgTreeLink node, int opType) throws NullPointerException
    {
        if (node == null)
            return (false);

		// The base-class rules are applied first; a node they reject is never selectable here.
		if (!super.cgCanSelectNode(node, opType, controller)) {
			return false;
		}
        short nodeType = cgGetNodeType(node);

        // NAS machine, NAS volume, NAS image and NAS image-list nodes, and anything below a NAS
        // file-level node, are selectable without the parent checks below.
        if ( nodeType == 38 ||
             nodeType == 39 ||
             nodeType == 40 ||
             nodeType == 45 ||
             cgIsNasFileLevel(node))
        {
            return (true);
        }

        DFcgTreeLink root = cgGetRoot();
        // The root itself and machine nodes (type 7) cannot be selected.
        if ((root == node) || (nodeType == 7))
		{
			return (false);
		}

        // For a file space delete, every other node can be selected, whatever the state of its
        // parents.
        if (isFSDelete == true) {
           return (true);
        }

        // A deselected root does not restrict the selection
        if (cgGetSelectionState(root) == 0)
            return (true);

        // Only check up to a certain nesting level
        int endNestingLevel;

        // Below a type 41 root, the deciding ancestor sits one level deeper than with any other
        // root: nesting level 3 instead of 2.
        if (cgGetNodeType(root) == 41)
            endNestingLevel = 3;
        else
            endNestingLevel = 2;

        // The loop climbs to the first ancestor whose nesting level is no deeper than
        // endNestingLevel. That ancestor's selection state decides: non-zero allows the selection,
        // zero falls through to the refusal below. For example, with a type 41 root and a node at
        // level 5, the level-3 ancestor decides.
        while (node != null)
        {
            int currNestingLevel = cgGetNestingLevel(node);
            if (currNestingLevel > endNestingLevel)
            {
                 node = cgGetParent(node);
                 continue;
            }
            if (cgGetSelectionState(node) != 0)
            {
                 return (true);
            }
            break;
        }

        // The node cannot be selected because its parent is not selected
        DFcgInforms inf = new DFcgInforms(3611);
        controller.cgListenToInforms(inf);
        return (false);
    }

    /*********************************************************************/
    /* Name: cgCreateDescriptionNode                                     */
    /*                                                                   */
    /* Description:  Creates a description node                          */
    /*                                                                   */
    /* Return Codes:  ptr (NULL, Description Node)                       */
    /*********************************************************************/
    public DcgDescriptionNode cgCreateDescriptionNode (String name, int selectionState, short descriptVersion, Date insertDate)
    {
        final    String   THISFUNC_NAME = "DcgDescriptionNode::cgGetDescriptionNode() ";

        DcgDescriptionNode node = new DcgDescriptionNode();

        if (node == null)
            return (null);

        // A null name gives no node, and the attempt is traced.
        if (name == null)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf(THISFUNC_NAME + "Exiting, null (bad) name passed in",IM.imGetSessID());
            return (null);
        }

        node.name = name.toString();
        // Type 8 is the type that cgGetDescriptionNode searches for and that cgGetNodeEntries
        // expands into backup set entries; descriptType 1 is only a default, which
        // cgGetDescriptionEntries replaces according to the parent.
        node.nodeType = 8;
        node.descriptType = 1;
        node.isCollapsable = true;
        node.isExpanded = false;
        node.isLoaded = false;
        node.areChildrenLoaded = false;
        node.arePetsLoaded = false;
        node.isVisible = true;
        node.isSelectable = true;
        node.isMatch = false;
        node.previouslyExpanded = false;

        // The description version and insert date come from the description query, so entries that
        // share a description text can still be told apart.
        node.descriptVersion = descriptVersion;
        if (insertDate == null)
        {
            node.insertDate = null;
        }
        else
        {
            node.insertDate = insertDate;
        }

        // Parent states 1 and 2 are not copied; the node keeps the state its constructor gives it.
        // Any other value, such as 0 or 3, is copied as it is.
        if (selectionState != 1 && selectionState != 2)
        {
            node.selectionState = selectionState;
        }

        return (node);
    }

    //--------------------------------------------------------------------
    // Creation Methods Section
    //--------------------------------------------------------------------
    /***********************************************************************
    * Name: cgCreateNASVolNode()
    *
    * Description: Create a NAS filespace node from a correlation entry.
    **********************************************************************/
    public DcgNASVolNode cgCreateNASVolNode (corrEntry_t fs, int selectionState, boolean isSelectable)
    {
        DcgNASVolNode node = new DcgNASVolNode();

        // The node takes its display name from the correlation entry; with no name there is no
        // node.
        node.name = corrTable.ctGetFilespaceName (fs);
        if (node.name == null)
            return (null);

        node.fsIdent = fs;
        // Type 39 marks a NAS volume, which cgGetVolNode, cgIsNasFileLevel and cgGetFileEntries
        // look for.
        node.nodeType = 39;

        node.isCollapsable = true;
        node.isExpanded = false;
        node.isLoaded = false;
        node.isVisible = true;
        // cgGetNasFilespaceEntries passes false when filling the file-level node of a NAS machine,
        // so those volumes are not selectable.
        node.isSelectable = isSelectable;
        node.previouslyExpanded = false;

        node.areChildrenLoaded = false;
        node.isMatch = false;
        node.arePetsLoaded = false;

        // The file space ID is kept on the node because cgGetFileEntries and cgIsDirSelectable use
        // it to find the correlation entry again.
        node.fsID = fs.fsID;

        // States 1 and 2 are not propagated, as in the other creation methods; when that happens
        // and tracing is on, a message is written.
        if (selectionState != 1 && selectionState != 2)
        {
            node.selectionState = selectionState;
        }
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateNASVolNode): ERROR last if is FALSE!");
        }

        return (node);
    }


    public DcgVolNode cgCreateVolNode (corrEntry_t fs, int selectionState)
    {
        DcgVolNode node = new DcgVolNode();

        node.name = corrTable.ctGetFilespaceName (fs);
        if (node.name == null)
            return (null);

        node.fsIdent = fs;
        // New empty attribute objects are attached, so code that reads cAttrib or sAttrib on a
        // file space node finds objects rather than null.
        node.cAttrib = new Attrib();
        node.sAttrib = new ServerAttrib();
        // Type 1 is the ordinary volume type that cgGetVolNode stops at and that cgGetNodeEntries
        // expands through cgGetFileEntries.
        node.nodeType = 1;

        node.isCollapsable = true;
        node.isExpanded = false;
        node.isLoaded = false;
        node.isVisible = true;
        node.isSelectable = true;
        node.previouslyExpanded = false;

        node.areChildrenLoaded = false;
        node.isMatch = false;
        node.arePetsLoaded = false;

        if (selectionState != 1 && selectionState != 2)
        {
            node.selectionState = selectionState;
        }
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateVolNode): ERROR last if is FALSE!");
        }

        return (node);
    }

    /**
     * Creates a WebSphere Application Server filespace node.
     *
     * @param     fs the correlation table entry
     * @param     selectionState the selection state
     * @return    DcgWASFilespaceNode WebSphere Application Server filespace node
     */
    public DcgWASFilespaceNode cgCreateWASFilespaceNode (corrEntry_t fs, int selectionState)
    {
        DcgWASFilespaceNode node = new DcgWASFilespaceNode();
        int nodePos = 0;

        // Create the 'fs', then translate it.
        node.fs = corrTable.ctGetFilespaceName (fs);

        // The display name is an NLS label plus the file space name without its prefix in
        // parentheses. For example, "WAS_ND_abc" becomes the ND label followed by " (abc)", and
        // any name not starting with "/" or "WAS_ND" loses 4 characters.
        if (node.fs.startsWith("/", nodePos))
        {
            if (node.fs.startsWith("WAS_ND", nodePos + 1))
            {
                // Strip the "/WAS_ND" portion of the filespace name
                node.name = (new StringBuffer()).
                               append(DFcgNLS.nlmessage(DSI_WAS_NDNODE_LABEL)).
                               append(" ").
                               append("(").
                               append(node.fs.substring(8)).
                               append(")").
                               toString();
            }
            else
            {
                // Strip the leading "/WAS" portion of the filespace name
                node.name = (new StringBuffer()).
                               append(DFcgNLS.nlmessage(DSI_WAS_APPNODE_LABEL)).
                               append(" ").
                               append("(").
                               append(node.fs.substring(5)).
                               append(")").
                               toString();
            }
        }
        else if (node.fs.startsWith("WAS_ND", nodePos))
        {
            node.name = (new StringBuffer()).        // Strip the "WAS_ND" portion of the filespace name
                           append(DFcgNLS.nlmessage(DSI_WAS_NDNODE_LABEL)).
                           append(" ").
                           append("(").
                           append(node.fs.substring(7)).
                           append(")").
                           toString();
        }
        else
        {
            node.name = (new StringBuffer()).        // Strip the "WAS" portion of the filespace name
                           append(DFcgNLS.nlmessage(DSI_WAS_APPNODE_LABEL)).
                           append(" ").
                           append("(").
                           append(node.fs.substring(4)).
                           append(")").
                           toString();
        }

        if (node.name == null)
            return (null);

        node.fsIdent = fs;
        node.cAttrib = new Attrib();
        node.sAttrib = new ServerAttrib();
        // Type 44 is the file space type that cgGetWASVolEntries and cgGetWASFileEntries climb up
        // to in order to read fs.
        node.nodeType = 44;

        node.isCollapsable = true;
        node.isExpanded = false;
        node.isLoaded = false;
        node.isVisible = true;
        node.isSelectable = true;
        node.previouslyExpanded = false;

        node.areChildrenLoaded = false;
        node.isMatch = false;
        node.arePetsLoaded = false;

        if (selectionState != 1 && selectionState != 2)
        {
            node.selectionState = selectionState;
        }
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("DcgServerFileSystemTree " +
                                    "(cgCreateWASFilespaceNode): ERROR last if is FALSE!");
        }

        return (node);
    }

    /*********************************************************************/
    /* Name: cgGetBackupSetEntries                                       */
    /*                                                                   */
    /* Description:  Gets backup set query entries                       */
    /*                                                                   */
    /* Parameters:   . Tree link to the parent node                      */
    /*                                                                   */
    /* Return Codes: rc                                                  */
    /*********************************************************************/
    public short cgGetBackupSetEntries (DFcgTreeLink node) throws NullPointerException
    {
        BackupSetLocation_t location = null;

        short   rc = 0;   //  return code
        int     nodeTypeIsLocal = 0;

        final    String   THISFUNC_NAME = "DcgServerFileSystemTree::cgGetBackupSetEntries() ";

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(THISFUNC_NAME + "Entering");

        // Set first so that any callbacks sent while this method runs see the backup-set-list node
        // as their target.
        treeNode = node;

        DFcgBaseNode dataitem = cgGetDataItem(treeNode);              // node value data item
        int parentSelState = cgGetSelectionState(treeNode);           // parent selection state

        // Update the status bar to show which machine we're querying
        if (loadCallback != null)
        {
             DcgStatusBar.cgLoadTreeCallback(dataitem.name, 0,loadCallbackData);
        }

        // create a new linked list to hold the object set entries...
        objSetList = new LinkedList_t();

        if (objSetList == null)
            rc = 102;
        else
        {
            if (sess == null)
            {
                rc = 102;
            }
            else
            {
                // The description name used for the query comes from the nearest description node
                // (type 8) at or above treeNode.
                DcgDescriptionNode parent = (DcgDescriptionNode)cgGetDataItem(cgGetDescriptionNode(treeNode));

                if (parent != null)
                {
					String description = chaAnyString;
					// descriptType 2 is what cgGetDescriptionEntries gives descriptions below a
					// type 19 node; for those the backup set location comes from the restore
					// controller and the query is marked local.
					if (parent.descriptType == 2) {
				  		location = ((DcgRestoreController) controller).cgGetBSLocation();
                        nodeTypeIsLocal = 1;
					}

                    int deviceType;

                    // A location device type of 1 is sent as 2; any other location, or no named
                    // location, is sent as 1.
                    if (location != null && !location.name.equals(""))
                    {
                         switch(location.deviceType)
                         {
                              case 1:
                                   deviceType = 2;
                                   break;
                              default:
                                   deviceType = 1;
                                   break;
                         }
                    }
                    else
                    {
                         deviceType = 1;
                    }

                    //--------------------------------------------------------------
                    // Query the server for the object sets of the description
                    //--------------------------------------------------------------
                    objSetList = new LinkedList_t();

					imObjSetQryIn obj = new imObjSetQryIn();
					obj.descr = parent.name;
					obj.bsLocation = (location != null) ? location.name : null;
					obj.deviceType = (short) deviceType;
					// Using the wildcard as the object set name asks for every object set under
					// the description.
					obj.objectSetName = description;
					obj.nodeTypeIsLocal = (short) nodeTypeIsLocal;

                    // The callback inserts the object sets into objSetList
					rc = IM.imObjSetQry(obj, this);

                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) && rc != 0)
						DFcgTrace.trPrintf(THISFUNC_NAME + "Problem with object set query");
                }
            }

            // Only continue if we could get object set names back...
            if (rc == 0)
            {
                 llNode_t currItem = null;
                 // Items are walked by passing the previous item to GetNextItem, starting from
                 // null, and each object set becomes one backup set node.
                 int numItems = objSetList.GetNumItems(objSetList);

                 // Insert a node into the tree for each item in the list.
                 for (int counter = 1; counter <= numItems; counter++)
                 {
                      currItem = objSetList.GetNextItem(objSetList, currItem);
                      ObjectSetInfo_t currOSInfo = (ObjectSetInfo_t) (objSetList.GetData(currItem));
                      DcgBackupSetNode newNode = cgCreateBackupSetNode(currOSInfo.objectSetName, parentSelState);

                      // If a node cannot be created, loading stops with 102, but the nodes already
                      // inserted stay in the tree.
                      if (newNode == null)
                      {
                           rc = 102;
                           break;
                      }
                      cgInsChild(treeNode, newNode);
                 }
            }
            // The list is emptied and dropped after each load, so object sets from one description
            // never carry over into the next.
            objSetList.DeleteAllItems(objSetList);
            objSetList = null;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(THISFUNC_NAME + "Exiting");

        return (rc);
    }

    /*********************************************************************/
    /* Name: cgGetBackupSetFilespaceEntries                              */
    /*                                                                   */
    /* Description:  Gets backup set filespace entries (nothing to do    */
    /*               for the server tree).                               */
    /*********************************************************************/
    public short cgGetBackupSetFilespaceEntries (DFcgTreeLink node)
    {
		// The server tree adds nothing below a backup set node (type 21) and reports success.
		return 0;
    }

    /*********************************************************************/
    /* Name: cgGetBackupSetName                                          */
    /*                                                                   */
    /* Description:  Retrieves a backup set name from directory tree.    */
    /*                                                                   */
    /* Parameters:   . node tree link to the selected node .             */
    /*               . bsName - backup set name                          */
    /*********************************************************************/
    public short cgGetBackupSetName (DFcgTreeLink node, String bsName)
    {
        DFcgBaseNode     dataItem;         //  data item

        if (bsName != null)
            bsName = chaAnyString;

        // Walks up to the nearest type 21 node; bsName is a local copy of the caller's string, and
        // 0 is returned whether or not a backup set node is found.
        DFcgTreeLink bsTreeNode = cgGetBackupSetNode(node);

        if (bsTreeNode != null)
        {
            dataItem = cgGetDataItem (bsTreeNode);

            // Get backup set node data
            if (bsName != null)
                bsName = dataItem.name;
        }

        return (0);
    }

    /*********************************************************************/
    /* Name: cgGetBackupSetNode                                          */
    /*                                                                   */
    /* Description:  Traverses up the tree until it hits the backup set  */
    /*               node.                                               */
    /*********************************************************************/
    public DFcgTreeLink cgGetBackupSetNode (DFcgTreeLink node)
    {
        DFcgTreeLink searchNode = node;

        // Returns the link itself if it is a type 21 node, otherwise the nearest such ancestor, or
        // null when none exists above it.
        while (searchNode != null &&
               cgGetDataItem(searchNode).nodeType != 21)
            searchNode = cgGetParent(searchNode);

        return (searchNode);
    }

	/************************************************************************/
    /* Name: cgGetCorrTable()                                               */
    /*                                                                      */
    /* Description:  The corrTable is encapsulated within the Tree, so you  */
	/*				 need to use this method to grab it.                    */
    /************************************************************************/
    public corrSTable_t cgGetCorrTable ()
    {
        return (corrTable);
    }

    /*********************************************************************/
    /* Name: cgGetDescriptionEntries                                     */
    /*                                                                   */
    /* Description:  Send a server query to get the description entries  */
    /*               and insert the description nodes into the tree.     */
    /*                                                                   */
    /* Return Codes:  rc                                                 */
    /*********************************************************************/
    public short cgGetDescriptionEntries (DFcgTreeLink node)
    {
        int parentSelState = 0;         // parent selection state
        short rc = 0;                   // return code from operation
        BackupSetLocation_t location = null;
        int nodeTypeIsLocal = 0;
        Date insertDateLo = new Date();          // For the new description query
        Date insertDateHi = new Date();          // For the new description query

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): Entering");

        DFcgBaseNode dataItem = cgGetDataItem(node);        // node value data item
        // Return code 5 reports a link with no data item before any query is built.
        if (dataItem == null)
            return (5);
        parentSelState = cgGetSelectionState(node);         // parent selection state

        // Only a type 19 parent takes its location from the restore controller and marks the query
        // as local.
        if (dataItem.nodeType == 19)
        {
            location = ((DcgRestoreController) controller).cgGetBSLocation();
            nodeTypeIsLocal = 1;
        }

        String description = chaAnyString;

        // Without a named location an empty BackupSetLocation_t is used, so its name and device
        // type are whatever its constructor sets.
        if (location == null || location.name.equals(""))
        {
            location = new BackupSetLocation_t();
        }

        int deviceType;
        // Same mapping as in cgGetBackupSetEntries: location device type 1 is sent as 2 and
        // anything else as 1.
        switch(location.deviceType)
        {
             case 1:
                  deviceType = 2;
                  break;
             default:
                  deviceType = 1;
                  break;
        }

        // Setting the bounds to minus and plus infinity leaves the insert date unrestricted, so
        // descriptions of every age are returned.
        DDateUtils.dateSetMinusInfinite(insertDateLo);
        DDateUtils.dateSetPlusInfinite(insertDateHi);

        //-------------------------------------------------------------
        // Query Description Entries...
        //-------------------------------------------------------------
		imObjSetDescQryIn obj = new imObjSetDescQryIn();
		obj.descr = description;
		obj.bsLocation = location.name;
		obj.descNodeType = (short) nodeTypeIsLocal;
		obj.deviceType = (short) deviceType;
		obj.queryType = cgGetDescriptionQryType(node);
		obj.insDateLowerBound = insertDateLo;
		obj.insDateUpperBound = insertDateHi;

		descrList = new LinkedList_t();        // new linked list for each query!
        // Each description the server returns is appended to descrList by cgObjSetDescQryCallBack
        // before this call returns.
        rc = IM.imObjSetDescQry (obj, this);

        // These three codes return immediately, before tracing and before descrList is turned into
        // nodes or cleared.
        if (rc == 42 || rc == 43 || rc == 935)
        {
             return (rc);
        }

        if (rc != 0 && DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
             DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): imObjSetDescQry got rc = " + rc,IM.imGetSessID());
        }

        if (descrList == null)
        {
            rc = 102;
        }
        else if (rc == 0)
        {
            // The query callback populated descrList; insert its items into the tree.
            llNode_t currItem = null;
            int numItems = descrList.GetNumItems(descrList);

            // Each collected description becomes one description node carrying its version and
            // insert date; a failed creation stops the loop with 102.
            for (int counter = 1; counter <= numItems; counter++)
            {
                currItem = descrList.GetNextItem(descrList, currItem);
				archiveDescription_t currDescription = (archiveDescription_t) (descrList.GetData(currItem));

				DcgDescriptionNode newNode = cgCreateDescriptionNode(currDescription.description, parentSelState, currDescription.descriptVersion, currDescription.insertDate);

                if (newNode == null)
                {
                    rc = 102;
                    break;
                }
                // descriptType records where the description was found: 2 below a type 19 node, 3
                // below a type 20 node, and 1 otherwise. cgGetBackupSetEntries reads 2 to decide
                // whether to fetch a location.
                if (dataItem.nodeType == 19)
                {
                    newNode.descriptType = 2;
                }
                else if (dataItem.nodeType == 20)
                {
                     newNode.descriptType = 3;
                }
                else
                {
                     newNode.descriptType = 1;
                }
                cgInsChild(node, newNode);
            }
            // As with object sets, the list is cleared after each load so the next description
            // query starts empty.
            descrList.DeleteAllItems(descrList);
            descrList = null;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): Exiting");

        return (rc);
    }

    /*********************************************************************/
    /* Name: cgGetDescriptionNode                                        */
    /*                                                                   */
    /* Description:  Traverses up the tree until it hits the description */
    /*               node.                                               */
    /*********************************************************************/
    public DFcgTreeLink cgGetDescriptionNode (DFcgTreeLink node)
    {
        DFcgTreeLink searchNode = node;

        // Returns the link itself or the nearest ancestor of type 8, the type
        // cgCreateDescriptionNode gives; null when there is none.
        while (searchNode != null &&
               cgGetDataItem(searchNode).nodeType != 8)
            searchNode = cgGetParent(searchNode);

        return (searchNode);
    }


    //*********************************************************************
    // Name: cgGetDescriptionQryType
    //
    // Description: Gets the type of description query for the node that
    //              is passed to the function
    //*********************************************************************
    public short cgGetDescriptionQryType(DFcgTreeLink node)
    {
        DFcgBaseNode descrDataItem = cgGetDataItem(node);
        if (descrDataItem == null)
            return (0);

        // Nodes of type 19 and 20 ask for query type 8; every other node, and a link without data,
        // gives 0.
        switch(descrDataItem.nodeType)
        {
            case 19:
            case 20:
                return (8);
            default:
                return (0);
        }
    }


    //*********************************************************************
    //- Name: cgGetDRCDImage()
    //-
    //- Description: Given a DRCD node, get the list of images.
    //-
    //- Parameters: node - DRCD image node
	//-				qryFlags - list of objects to return
    //-
    //- Return Value: rc
    //*********************************************************************
    public short cgGetDRCDImage (DFcgTreeLink node, short qryFlags)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Entering",sess.getSessID());

        // Results of the queries below arrive in cgBackQryCallBack, which inserts them under this
        // node.
        treeNode = node;              // for callback info

		cgGetFilespacePathRet fileSpacePathRet = cgGetFilespacePath (node, true, null);

        String fileSpace = fileSpacePathRet.fileSpace;
        String pathName = fileSpacePathRet.pathName;

        if (pathName == null)
            pathName = new String();

        short rc = fileSpacePathRet.rc;
        corrEntry_t      corr = (corrEntry_t)fileSpacePathRet.fsIdent;

        if (rc != 0)
            return (rc);

        String fileSpaceFull;

        if (sess.sessGetBool((short) 64) == true)
            fileSpaceFull = fileSpace.concat(pathName);
        else
            fileSpaceFull = pathName;

        // The status text always includes the file space here, whatever session flag 64 says.
        fileSpaceFull = fileSpace.concat(pathName);

        int nodeFsID = corrTable.ctGetfsID(corr);

        if (loadCallback != null)
        {
            DcgStatusBar.cgLoadTreeCallback(fileSpaceFull, 0, loadCallbackData);
        }

        // The wildcard string is appended to the directory delimiter to form the low-level name
        // pattern, and is also used as the owner so that any owner matches.
        String ANY = new Character(sess.sessGetChar((short) 1)).toString();               //  Wildcard character

        String nodeName = cgGetMachineNodeName(treeNode);        //  Node name

        // Flag bits select queries independently: 4 and 2 both ask for object type 16 with a
        // delimiter-plus-wildcard low-level name, bit 2 being skipped for function types 97 and
        // 98, and 0x800 reloads the correlation table and queries with session character 58 as
        // prefix.
        if ((qryFlags & 4) != 0)
        {
            imBackQryIn obj = new imBackQryIn();
            obj.nodeName = nodeName;
            obj.fsID = nodeFsID;
            obj.objType = 16;
            obj.hl = pathName;
            obj.ll = new Character(corr.dirDelimiter).toString() + ANY;
            obj.copyGroup = 0;
            obj.mgmtClass = 0;
            obj.owner = ANY;
            obj.objState = qryAttr.activeState;
            obj.defunct = 1;
            obj.ordering = 1;
            obj.pitRestDate = qryAttr.pitDate;

            short qryRc = IM.imBackQry (obj, this);            //  send query

            // Return codes 121 and 2 are treated as success; any other failure is shown in a
            // message box, mapped through DcgRCMap, and stops the remaining queries.
            if (qryRc != 0 && qryRc != 121 && qryRc != 2)
            {
               if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                   DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + qryRc,sess.getSessID());

               DMessageAlertBox dialogMsgBox = new DMessageAlertBox(new JFrame());
               dialogMsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(qryRc), new Object[] {"<?>",  "<?>"}),1,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

               return (qryRc);
            }
		}

		if (((qryFlags & 2) != 0) && (funcType != 97) && (funcType != 98))
        {
            imBackQryIn obj = new imBackQryIn();
            obj.nodeName = nodeName;
            obj.fsID = nodeFsID;
            obj.hl = pathName;
            obj.ll = new Character(corr.dirDelimiter).toString() + ANY;
            obj.copyGroup = 0;
            obj.mgmtClass = 0;
            obj.owner = ANY;
            obj.objState = qryAttr.activeState;
            obj.defunct = 1;
            obj.ordering = 1;
            obj.pitRestDate = qryAttr.pitDate;
			obj.objType = 16;

            short qryRc = IM.imBackQry (obj, this);            //  send query

            if (qryRc != 0 && qryRc != 121 && qryRc != 2)
            {
               if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                   DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 2st call to imBackQry, rc = " + qryRc,sess.getSessID());

               DMessageAlertBox dialogMsgBox = new DMessageAlertBox(new JFrame());
               dialogMsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(qryRc), new Object[] {"<?>",  "<?>"}),1,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

               return (qryRc);
            }
		}

    	if ((qryFlags & 0x800) != 0)
		{
		    // The correlation table is reloaded for all types before the third query, and a
		    // failure there is returned as it is.
		    short tableRc = corrTable.ctGetTable ((short) 255, nodeName);
            if (tableRc != 0)
                return (tableRc);

            imBackQryIn obj = new imBackQryIn();
            obj.nodeName = nodeName;
            obj.fsID = nodeFsID;
            obj.objType = 16;
            obj.hl = pathName;
            obj.ll = new Character(sess.sessGetChar((short) 58)).toString() + ANY;
            obj.copyGroup = 0;
            obj.mgmtClass = 0;
            obj.owner = ANY;
            obj.objState = qryAttr.activeState;
            obj.defunct = 1;
            obj.ordering = 1;
            obj.pitRestDate = qryAttr.pitDate;

            short qryRc = IM.imBackQry (obj, this);            //  send query

        	if (qryRc != 0 && qryRc != 121 && qryRc != 2)
        	{
               if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                   DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + qryRc,sess.getSessID());

               DMessageAlertBox dialogMsgBox = new DMessageAlertBox(new JFrame());
               dialogMsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(qryRc), new Object[] {"<?>",  "<?>"}),1,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

               return (qryRc);
        	}
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Exiting",sess.getSessID());

        return (0);
    }

    /*********************************************************************/
    /* Name: cgGetFileEntries                                            */
    /*                                                                   */
    /* Description:  Send a server query to get the file, directory, and */
    /*               image entries and insert them into the tree.        */
    /*                                                                   */
    /* Parameters:    . the tree node to load                            */
    /*                . the query flags (files, dirs, images)            */
    /*                . node used to build the path (null: the tree node)*/
    /*                                                                   */
    /*    Return Codes:  rc                                              */
    /*********************************************************************/
	public short cgGetFileEntries (DFcgTreeLink node, short qryFlags, DFcgTreeLink parent) throws NullPointerException
    {
        // The saved value is restored before every return that follows the NAS branch, because
        // that branch may change activeState for this call only.
        short activeStateSave = qryAttr.activeState;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Entering",sess.getSessID());

        // Callbacks from every query below insert under this link, even when the path comes from a
        // different parent link.
        treeNode = node;              // for callback info

        String nodeName = cgGetMachineNodeName(node);        //  Node name

		// One input object serves every query in this call. Fields set once, such as hl, fsName,
		// owner and tocSetToken, carry over, while objType, ll and objState are rewritten for each
		// query.
		imBackQryIn      obj = new imBackQryIn(); // backquery input parameter
        obj.copyGroup = 0;
        obj.mgmtClass = 0;
        obj.defunct = 1;
        obj.ordering = 1;

    	// Inside a NAS file level, file entries need a table-of-contents token. The NAS branch is
    	// skipped when bit 0x10 or 0x20 is set, which is how cgLoadNasImages queries the images
    	// without re-entering here.
    	if (cgIsNasFileLevel(treeNode) && (qryFlags & 0x30) == 0) {
            DcgNASVolNode volNode = (DcgNASVolNode) cgGetDataItem(cgGetVolNode(treeNode));
            corrEntry_t nasCorr = corrTable.ctFindItem(volNode.fsID, null, cgGetMachineNodeName(treeNode));
            if (nasCorr == null) {
                return 124;
            }

            // Expanding the NAS volume itself loads the image table and its table of contents;
            // nodes below it rely on the parameters loaded then, so nasFlParams must already exist
            // for them.
            if (cgGetDataItem(treeNode).nodeType == 39) {
                short rc = cgLoadNasImages (nasCorr);
                if (rc != 0) {
                    // Return code 3034 is turned into 0, but the method still returns at once
                    // without querying entries.
                    if (rc == 3034) {
                        rc = 0;
                    }
                    return rc;
                }
                // An empty image table means nothing was backed up, so the load succeeds with no
                // entries.
                if (nasCorr.nasFlParams.imageTable.length <= 0) {
                    return 0;
                }
                nasCorr.nasFlParams.loadToc(((DcgRestoreController)controller).treeView, IM);

                if (nasCorr.nasFlParams.loadTocRc != 0) {
                    return nasCorr.nasFlParams.loadTocRc;
                }
            }
            obj.tocSetToken = nasCorr.nasFlParams.tocSetToken;

            System.out.println("tocSetToken = " + obj.tocSetToken);

            // Selection mode 3 queries both active and inactive versions; every other mode queries
            // active ones only.
            if (nasCorr.nasFlParams.selectionMode == 3) {
                qryAttr.activeState = 255;
            }
            else {
                qryAttr.activeState = 1;
            }
        } else {
            // Outside a NAS file level no table-of-contents token is sent.
            obj.tocSetToken = 0;
        }

        // cgGetNodeEntries passes a separate parent for NAS image nodes, so the path comes from
        // each file space while the results go under the image node.
        if (parent == null) {
            parent = node;
        }

		cgGetFilespacePathRet fileSpacePathRet = cgGetFilespacePath (parent, true, null);

        String fileSpace = fileSpacePathRet.fileSpace;
        String pathName = fileSpacePathRet.pathName;

        if (pathName == null)
            pathName = new String();               // high level name

        short rc = fileSpacePathRet.rc;
        corrEntry_t corr = (corrEntry_t)fileSpacePathRet.fsIdent;

        if (rc != 0) {
            qryAttr.activeState = activeStateSave;
            return (rc);
        }

        String fileSpaceFull;

        // Session flag 64 decides whether the status bar text starts with the file space name.
        if (sess.sessGetBool((short) 64) == true)
            fileSpaceFull = fileSpace.concat(pathName);
        else
            fileSpaceFull = pathName;

        int nodeFsID = corrTable.ctGetfsID(corr);
        short codePage = corrTable.ctGetCodePage(corr);

        if (loadCallback != null)
        {
            DcgStatusBar.cgLoadTreeCallback(fileSpaceFull, 0,loadCallbackData);
        }

        String ANY = new Character(sess.sessGetChar((short) 1)).toString();               //  Wildcard character

        obj.nodeName = nodeName;
        obj.hl = pathName;

		// Support for alternative users
		if (!(sess.sessGetString((short) 65).equals(sess.sessGetString((short) 38))) ||
			 !(sess.sessGetString((short) 8).equals(sess.sessGetString((short) 39)))) {
			isAltUser = true;
			altHl = new String(obj.hl);
			obj.hl = obj.hl.concat(ANY);
		}

        obj.fsName = fileSpace;
		obj.fsID = nodeFsID;
        obj.codePage = codePage;
        obj.owner = ANY;
        obj.pitRestDate = qryAttr.pitDate;

        // Bit 4 asks for directories (object type 2); a delete-backup controller always asks for
        // active ones only.
        if ((qryFlags & 4) != 0)
        {
            obj.objType = 2;
          	if (controller instanceof DcgBackDelController) {
				obj.objState = 1;
          	}
          	else {
				obj.objState = qryAttr.activeState;
          	}
            Character c = new Character(corr.dirDelimiter);
            obj.ll = c.toString() + ANY;

            short qryRc = IM.imBackQry (obj, this);            //  send query

            if (qryRc != 0 && qryRc != 121 && qryRc != 2)
            {
               if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                   DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + qryRc,sess.getSessID());

               DMessageAlertBox dialogMsgBox = new DMessageAlertBox(new JFrame());
               dialogMsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(qryRc), new Object[] {"<?>",  "<?>"}),1,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

               qryAttr.activeState = activeStateSave;
               return (qryRc);
            }
        }

		// Bit 2 asks for files (object type 1), except for function types 97 and 98. A
		// delete-backup controller maps its delete type 0 to active, 1 to inactive, 2 to both, and
		// anything else to active.
		if (((qryFlags & 2) != 0) && (funcType != 97) && (funcType != 98)) {
			Character c = new Character(corr.dirDelimiter);
			obj.ll = c.toString() + ANY;
			obj.objType = 1;
			if (controller instanceof DcgBackDelController) {
				switch (((DcgBackDelController)controller).getBackDelType()) {
					case 0:
						obj.objState = 1;
						break;

					case 1:
						obj.objState = 2;
						break;

					case 2:
						obj.objState = 255;
						break;

					default:
						obj.objState = 1;
						break;
				}
          	}
			else {
				obj.objState = qryAttr.activeState;
			}

			short qryRc = IM.imBackQry (obj, this);            //  send query

			if (qryRc != 0 && qryRc != 121 && qryRc != 2)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 2st call to imBackQry, rc = " + qryRc,sess.getSessID());

				DMessageAlertBox dialogMsgBox = new DMessageAlertBox(new JFrame());
				dialogMsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(qryRc), new Object[] {"<?>",  "<?>"}),1,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

				qryAttr.activeState = activeStateSave;
				return (qryRc);
			}
		}

      	// Bit 0x800 asks for images (object type 6); the correlation table is reloaded first, and
      	// the low-level name starts with session character 58 instead of the directory delimiter.
      	if ((qryFlags & 0x800) != 0)
    	{
            short tableRc = corrTable.ctGetTable ((short) 255, nodeName);
            if (tableRc != 0) {
                qryAttr.activeState = activeStateSave;
                return (tableRc);
            }

			obj.objType = 6;
			obj.ll = (new Character(sess.sessGetChar((short) 58))).toString() + ANY;
			if (controller instanceof DcgBackDelController) {
				switch (((DcgBackDelController)controller).getBackDelType()) {
					case 0:
						obj.objState = 1;
						break;

					case 1:
						obj.objState = 2;
						break;

					case 2:
						obj.objState = 255;
						break;

					default:
						obj.objState = 1;
						break;
				}
			}
			else {
				obj.objState = qryAttr.activeState;
			}

            short qryRc = IM.imBackQry (obj, this);            //  send query

        	if (qryRc != 0 && qryRc != 121 && qryRc != 2)
        	{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + qryRc,sess.getSessID());

				DMessageAlertBox dialogMsgBox = new DMessageAlertBox(new JFrame());
				dialogMsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(qryRc), new Object[] {"<?>",  "<?>"}),1,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

				qryAttr.activeState = activeStateSave;
				return (qryRc);
        	}
		}

		// Case for self-contained NAS image
		if (qryFlags == 48) {
			obj.fsName = fileSpace;
			obj.objType = 253;
			obj.ll = (new Character(sess.sessGetChar((short) 58))).toString() + ANY;
			obj.objState = qryAttr.activeState;

			short qryRc = IM.imBackQry (obj, this);

			if (qryRc != 0 && qryRc != 121 && qryRc != 2)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after dsGET_NAS_ALL call to imBackQry, rc = " + qryRc,sess.getSessID());

				DMessageAlertBox dialogMsgBox = new DMessageAlertBox(new JFrame());
				dialogMsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(qryRc), new Object[] {"<?>",  "<?>"}),1,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

				qryAttr.activeState = activeStateSave;
				return (qryRc);
			}
		}

	 	// The active state is put back on the success path too, so a NAS selection mode never
	 	// leaks into later queries.
	 	qryAttr.activeState = activeStateSave;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Exiting",sess.getSessID());

        return (0);
    }

    /*********************************************************************/
    /* Name: cgGetFilespaceEntries                                       */
    /*                                                                   */
    /* Description:  Inserts a filespace tree node for each filespace of */
    /*               the machine into the tree.                          */
    /*                                                                   */
    /* Parameters:    . node the level info                              */
    /*                                                                   */
    /* Return Codes:  rc                                                 */
    /*********************************************************************/
    public short cgGetFilespaceEntries (DFcgTreeLink node)
    {
        corrEntry_t   entry = null;    //  corrTable entry
        short         rc = 0;          //  return code
        DFcgBaseNode  dataItem = null;
        int           nodeSelectionState = 0;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFilespaceEntries): Entering",sess.getSessID());

        dataItem = cgGetDataItem(node);
        nodeSelectionState = cgGetSelectionState(node);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFilespaceEntries): parentSelState=" + nodeSelectionState,sess.getSessID());

        String nodeName = cgGetMachineNodeName(node);

        // The correlation table is reloaded for all file space types of the machine before it is
        // read, and a load failure is returned as it is.
        rc = corrTable.ctGetTable ((short) 255, nodeName);

        if (rc != 0)
            return (rc);

        entry = corrTable.ctGetNextItem (null, nodeName);
        while (entry != null){

			// Virtual, WebSphere and Domino data file spaces are never listed here; WebSphere file
			// spaces appear under the WebSphere machine node instead.
			if (entry.fsType.equals("TSMVFS") ||
				entry.fsType.equals("WASND") ||
				entry.fsType.equals("WAS") ||
				entry.fsType.equals("API:DominoData")) {
					entry = corrTable.ctGetNextItem (entry, nodeName);
					continue;
			}
			/*
			 * RAW filesystems and system filespaces are not added to the tree view
			 * unless deleting filespaces.
			 */
			else if ( !isFSDelete &&
				(entry.fsType.equals("RAW") ||
				(entry.fileSpace.equals("SYSTEM OBJECT")) ||
				 (entry.fileSpace.equals("ASR")) ||
				 (entry.fileSpace.startsWith("SYSTEM"))))
			{
					 entry = corrTable.ctGetNextItem (entry, nodeName);
					 continue;
			}

            cgInsChild (node, cgCreateVolNode(entry, nodeSelectionState));

            if (loadCallback != null)
            {
                // Each file space refreshes the status bar with the machine node's name and a
                // count of 0.
                DcgStatusBar.cgLoadTreeCallback(dataItem.name, 0,loadCallbackData);
            }

            entry = corrTable.ctGetNextItem (entry, nodeName);
        }

        return (0);
    }

    /*********************************************************************/
    /* Name: cgGetNasFilespaceEntries                                    */
    /*                                                                   */
    /* Description:  Inserts a NAS filespace tree node for each NAS      */
    /*               filespace of the machine into the tree.             */
    /*                                                                   */
    /* Parameters:    . node the level info                              */
    /*                . whether the new nodes are selectable             */
    /*                                                                   */
    /* Return Codes:  rc                                                 */
    /*********************************************************************/
    public short cgGetNasFilespaceEntries (DFcgTreeLink node, boolean isSelectable)
    {
        corrEntry_t    entry = null;     //  corrTable entry
        short          rc = 0;           //  return code
        DFcgBaseNode   machine;          //  Machine node data
        DFcgBaseNode   dataItem;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetNasFilespaceEntries):" +
                                "Entering",IM.imGetSessID());

        machine = cgGetDataItem (cgGetMachineNode (node));
        dataItem = cgGetDataItem (node);

        // Update the status bar to show which machine we're querying
        if (loadCallback != null)
            DcgStatusBar.cgLoadTreeCallback(dataItem.name, 0,loadCallbackData);

        // The correlation table is loaded with type 32 for the machine node's name, unlike the 255
        // used for ordinary file spaces, and each entry becomes a NAS volume node with state 0.
        rc = corrTable.ctGetTable ((short) 32, machine.name);
        if (rc != 0)
            return (rc);

        entry = corrTable.ctGetNextItem (null, machine.name);
        while (entry != null)
        {
            cgInsChild (node,
                         cgCreateNASVolNode (entry, 0, isSelectable));

            if (loadCallback != null)
            {
                DcgStatusBar.cgLoadTreeCallback(dataItem.name, ++numLoaded,loadCallbackData);
            }

            entry = corrTable.ctGetNextItem (entry, machine.name);
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetNasFilespaceEntries):" +
                                "Exiting",IM.imGetSessID());

        return (0);
    }

/**
 * Get the WebSphere Application Server filespace entries and insert them as
 * nodes into the tree view.
 *
 * @param node The tree node to have children added.
 * @return        The return code.
 */
    public short cgGetWASFilespaceEntries (DFcgTreeLink node)
    {
        corrEntry_t   entry = null;    //  corrTable entry
        short         rc = 0;          //  return code
        DFcgBaseNode  dataItem = null;
        int           parentSelState = 0;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetWASFilespaceEntries): Entering",sess.getSessID());

        dataItem = cgGetDataItem(node);
        parentSelState = cgGetSelectionState(node);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetWASFilespaceEntries): parentSelState=" + parentSelState,sess.getSessID());

        String nodeName = cgGetMachineNodeName(node);

        rc = corrTable.ctGetTable ((short) 255, nodeName);

        if (rc != 0)
            return (rc);

        entry = corrTable.ctGetNextItem (null, nodeName);

        while (entry != null)
        {
            // Only WASND and WAS file spaces get nodes here; every other entry, including TSMVFS,
            // is skipped.
            boolean isWASND = entry.fsType.equals("WASND");
            boolean isWASAPP = entry.fsType.equals("WAS");

			if (entry.fsType.equals("TSMVFS"))
			{
				entry = corrTable.ctGetNextItem (entry, nodeName);
				continue;
			}
            else if (!(isWASND || isWASAPP))
            {
                entry = corrTable.ctGetNextItem (entry, nodeName);
                continue;
            }

            cgInsChild (node, cgCreateWASFilespaceNode(entry, parentSelState));

            if (loadCallback != null)
               DcgStatusBar.cgLoadTreeCallback(dataItem.name, 0,loadCallbackData);

            entry = corrTable.ctGetNextItem (entry, nodeName);
        }

        return (0);
    }


    /*********************************************************************/
    /* Name: cgGetNodeEntries                                            */
    /*                                                                   */
    /* Description:  Gets node entries from the server and inserts them  */
    /*               into the tree.                                      */
    /*                                                                   */
    /* Parameters:    . node                                             */
    /*                . query flags                                      */
    /*                                                                   */
    /* Return Codes: rc                                                  */
    /*********************************************************************/
    public short cgGetNodeEntries (DFcgTreeLink node, short qryFlags)
    {
        boolean localBackupSet = false;
        short rc = 0;

 		imDomQryIn obj = new imDomQryIn();

        // The agent's directory delimiter builds the database filter for Domino directory nodes.
        String delim = String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): Entering",sess.getSessID());

        DFcgBaseNode dataitem = cgGetDataItem(node);              // node value data item

		// Local backup set mode comes from the restore controller for function type 5 and from the
		// delete-backup controller for type 36; for other types it stays false.
		if (funcType == 5)
			localBackupSet = ((DcgRestoreController) controller).cliIsLocalBackupSet;
		else if (funcType == 36)
			localBackupSet = ((DcgBackDelController) controller).cliIsLocalBackupSet;

		switch (dataitem.nodeType) {

			// Volume, directory and NAS volume nodes load their file entries, except at or below a
			// WebSphere volume node, where the WebSphere file query is used.
			case 1:
			case 2:
			case 3:
			case 39:
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is VOL, NAS_VOL, DIR, or FILE", sess.getSessID());

				if (cgIsWasFileLevel(node)) {
					rc = cgGetWASFileEntries(node, Integer.MIN_VALUE);
					break;
				}
				rc = cgGetFileEntries (node, qryFlags, null);
				break;

        	// A machine node gets a fixed set of children, not a server query; which ones depends
        	// on local backup set mode, agent capabilities and the function type.
        	case 7:
            {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is MACHINE",sess.getSessID());

				int parentSelState = cgGetSelectionState(node);

				if (!localBackupSet) {
					DcgFileLevelNode newFileLevelNode;
					// During a file space delete, the file-level node is labelled with the volume
					// text instead of the file-level text.
					if (isFSDelete) {
						newFileLevelNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_TYPE_VOLUME), parentSelState, true, true);
					} else {
						newFileLevelNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_FILELEVEL), parentSelState, true, true);
					}
				    cgInsChild(node, newFileLevelNode);
				}

				if (!localBackupSet && DMiscUtils.clmCheckNodeType(6, DcgSharedBaseController.agentInfo, funcType)) {
					cgInsChild (node,
								cgCreateImageNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_IMAGE), parentSelState));
				}

				// create the backupset node
				if (localBackupSet || sess.sessTestFuncMap((short) 49, (short) 10)
                                       && funcType != 97 && funcType != 36) {
				     cgInsChild  (node, cgCreateBackupSetsNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_PORTABLEMEDIA), parentSelState));
				}

                // System object, system state, system services and WebSphere nodes are only
                // offered for function type 5 outside local backup set mode, and the first three
                // also need clustering off and session flag 88 clear.
                if (funcType == 5 && !localBackupSet) {
					if (!DcgSharedBaseController.agentInfo.isClusterEnabled &&
					    DMiscUtils.clmCheckNodeType (0, DcgSharedBaseController.agentInfo, funcType) &&
					    !sess.sessGetBool((short) 88)) {
	                	cgInsChild (node, cgCreateSysObjectNode
						   (DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_SYSTEMOBJECT), parentSelState));
	                }

					// System State and System Services nodes
					if (!DcgSharedBaseController.agentInfo.isClusterEnabled && DcgSharedBaseController.agentInfo.isDotNET &&
							!sess.sessGetBool((short) 88)) {

						if (DMiscUtils.clmCheckNodeType (17, DcgSharedBaseController.agentInfo, funcType)) {
							cgInsChild (node, cgCreateSysStateNode
									(DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_SYSOBJ_SYSTEMSTATE), parentSelState));
						}
						if (DMiscUtils.clmCheckNodeType (18, DcgSharedBaseController.agentInfo, funcType)) {
							cgInsChild (node, cgCreateSysServiceNode
									(DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_SYSOBJ_SYSTEMSERVICES), parentSelState));
						}
					}

					// WebSphere Application Server node
					if (DcgSharedBaseController.agentInfo.isWasEnabled && funcType != 97 && funcType != 98) {
						cgInsChild (node,
								cgCreateWASMachineNode
									(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_MACHINE_LABEL),
												 parentSelState, true));
					}
				}
				break;
            }

			// A description node lists its object sets as backup set nodes.
			case 8:
				rc = cgGetBackupSetEntries(node);
				break;

			// Three fixed event log nodes are added as children.
			case 10:
			{
				int parentSelState = cgGetSelectionState(node);
				cgInsChild (node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(
								DFcgNLSMsgs.DSI_EVENTBACK_APPLICATIONCHECK), parentSelState));
				cgInsChild (node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(
								DFcgNLSMsgs.DSI_EVENTBACK_SECURITYCHECK), parentSelState));
				cgInsChild (node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(
								DFcgNLSMsgs.DSI_EVENTBACK_SYSTEMCHECK), parentSelState));
				break;
			}

			// Typed system object queries run only when qryFlags has bit 2; otherwise
			// cgGetSysObjEntries returns 0 without a query. The number chooses the low-level name
			// through SetGroupLeaderLL, 256 meaning \CLUSTERDB.
			case 11:
				rc = cgGetSysObjEntries(node, qryFlags, 256, DcgSharedBaseController.agentInfo);
				break;

			// The local portable backup sets node is always added; the remote one needs function
			// map entry 49/10, function type 5 and no local backup set.
			case 12:
			{
				int parentSelState = cgGetSelectionState(node);

				// Add local [Portable Backup Sets] Tree child node
				cgInsChild  (node, cgCreateBackupSetsLocalNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL), parentSelState));

				// Add remote [Portable Backup Sets] Tree child node
				if (sess.sessTestFuncMap((short) 49, (short) 10) && funcType == 5 &&
					!((DcgRestoreController) controller).cliIsLocalBackupSet) {
					cgInsChild  (node, cgCreateBackupSetsRemoteNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE), parentSelState));
				}
				break;
			}

			// The first expansion runs the whole system object query and replaces the node's data
			// item; the event log and registry nodes are then added depending on what the agent
			// supports.
			case 13:
			{
				if (!dataitem.areChildrenLoaded) {
					rc = cgGetSysObjEntries(node, dataitem.nodeType,
								Integer.MIN_VALUE, DcgSharedBaseController.agentInfo);
				}

				int parentSelState = cgGetSelectionState(node);

				if (DMiscUtils.clmCheckNodeType(3, DcgSharedBaseController.agentInfo, funcType)) {
					cgInsChild  (node, cgCreateEventLogNode
								(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_EVENTLOG), parentSelState));
				}

				if (DMiscUtils.clmCheckNodeType(2, DcgSharedBaseController.agentInfo, funcType)) {
					cgInsChild  (node, cgCreateRegistryNode
								(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_REGISTRY), parentSelState));
				}
				break;
			}

			case 14:
				rc = cgGetSysObjEntries(node, qryFlags, 512, DcgSharedBaseController.agentInfo);
				break;

			case 15:
				rc = cgGetSysObjEntries(node, qryFlags, 128, DcgSharedBaseController.agentInfo);
				break;

			case 16:
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is IMAGE",sess.getSessID());

				rc = cgGetFileEntries (node, qryFlags, null);
				break;

			case 17:
			{
				int parentSelState = cgGetSelectionState(node);
				cgInsChild  (node, cgCreateRegistryHiveNode
							(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_REGISTRY_MACHINE_HIVE), parentSelState));
				cgInsChild  (node, cgCreateRegistryHiveNode
							(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_REGISTRY_USERS_HIVE), parentSelState));
				break;
			}

			// A file-level node under a NAS machine lists NAS volumes that cannot be selected;
			// under any other parent it lists ordinary file spaces.
			case 18:
				if (cgGetDataItem(cgGetParent(node)).nodeType == 38) {
					rc = cgGetNasFilespaceEntries (node, false);
					break;
				}
				rc = cgGetFilespaceEntries (node);
				break;

			// The location object is read once and checked again after each prompt, so the prompt
			// through inform 4001 must fill it in place for a retry to proceed. The loop ends on
			// success, when no location is chosen (rc 101), or when none is set. After a failed
			// query, the name and volume are cleared and the error is shown before prompting
			// again.
			case 19:
			{
				rc = 0;
				DcgRestoreController restoreController = (DcgRestoreController) controller;
				BackupSetLocation_t location = restoreController.cgGetBSLocation();

				// Keep trying the description query until it works or no location is chosen
				while (rc != 101) {
					if (location == null || location.name == null || location.name.equals(""))
					{
						// Ask for the backup set location
						rc = restoreController.cgListenToInforms(new DFcgInforms(4001));

						if (location == null || location.name == null || location.name.equals(""))
						{
							rc = 101;
						}
					}

					if (rc == 0)
					{
						rc = cgGetDescriptionEntries(node);
					}
					// If successful, or if there is no location to try
					if (rc == 0 || location == null || location.name == null || location.name.equals(""))
						break;

					location.name = null;
					location.volNumber = 0;

					DMessageAlertBox dialogMsgBox = new DMessageAlertBox(new JFrame());
					dialogMsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object [] {  "<?>",  "<?>"  }),
							 1,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
				}
				break;
			}

			case 20:
				rc = cgGetDescriptionEntries(node);
				break;

			case 21:
				rc = cgGetBackupSetFilespaceEntries(node);
				break;

			// Type 22 nodes have nothing to load.
			case 22:
				rc = 0;
				break;

			case 25:
				rc = cgGetRegistrySubkeys(node);
				break;

			case 28:
				rc = cgGetSysObjEntries(node, qryFlags, 8192, DcgSharedBaseController.agentInfo);
				break;

			case 29:
				rc = cgGetSysObjEntries(node, qryFlags, 4096, DcgSharedBaseController.agentInfo);
				break;

			case 30:
				rc = cgGetSysObjEntries(node, qryFlags, 16384, DcgSharedBaseController.agentInfo);
				break;

			case 31:
				rc = cgGetSysObjEntries(node, qryFlags, 32768, DcgSharedBaseController.agentInfo);
				break;

			case 32:
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is DRCDIMAGE",sess.getSessID());

				rc = cgGetDRCDImage (node, qryFlags);
				break;

			case 33:
				rc = cgGetSysObjEntries(node, qryFlags, 65536, DcgSharedBaseController.agentInfo);
				break;

			case 34:
				rc = cgGetSysObjEntries(node, qryFlags, 131072, DcgSharedBaseController.agentInfo);
				break;

			case 35:
				rc = cgGetSysObjEntries(node, qryFlags, 262144, DcgSharedBaseController.agentInfo);
				break;

			case 36:
				rc = cgGetSysObjEntries(node, qryFlags, 2097152, DcgSharedBaseController.agentInfo);
				break;

			// A NAS machine gets a file-level node and an image-list node; on a WinNT NAS agent
			// outside file space delete, the file-level node is created with its last argument
			// true.
			case 38:
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trNAS_MACHINE_NODE",sess.getSessID());

				DcgFileLevelNode newFileLevelNode;

				// An NT NAS agent's file level node is expanded
				if ((sess.sessGetString((short) 53).equals("WinNT")) && !isFSDelete) {
					newFileLevelNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_FILELEVEL),
															0, false, true);
				} else {
					newFileLevelNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_FILELEVEL),
															0, false, false);
				}
				cgInsChild(node, newFileLevelNode);

				DcgNasImageStringNode newNasImageNode;

				if (isFSDelete) {
					newNasImageNode = cgCreateNasImageStringNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_TYPE_VOLUME), 0);
				} else {
					newNasImageNode = cgCreateNasImageStringNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_IMAGE), 0);
				}
				cgInsChild(node, newNasImageNode);
				break;
			}

			case 40:
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trNAS_IMAGE_NODE",sess.getSessID());
				break;

			// The root only gets a Domino machine node, and only when Domino is enabled and the
			// function type is not 97 or 98.
			case 41:
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is ROOT", sess.getSessID());

				int parentSelState = cgGetSelectionState(node);
				if (DcgSharedBaseController.agentInfo.isDomEnabled && funcType != 97 && funcType != 98) {
					cgInsChild (node, cgCreateDomMachineNode (DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_MACHINE_LABEL), parentSelState, false));
				}
				break;
			}

			case 43:
				cgGetSelectionState(node);
				rc = cgGetWASFilespaceEntries (node);
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_MACHINE_NODE", sess.getSessID());
				break;

			case 44:
				cgGetSelectionState(node);
				rc = cgGetWASGroupLeaders(node, Integer.MIN_VALUE);
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_FILESPACE_NODE", sess.getSessID());
				break;

			// Finds the sibling file-level node (type 18) under the same NAS machine, loads it
			// between suspendNodeLoad and resumeNodeLoad, and queries each of its file spaces with
			// results going under this image node. It stops at the first failure and returns 1
			// when no such sibling exists.
			case 45:
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is IMAGE for NAS", sess.getSessID());

				// Load the NAS file level node and query the images of each of its filespaces
				DFcgTreeLink tempChild = cgGetChild(cgGetParent(node));
				do {
					if (cgGetDataItem(tempChild).nodeType == 18) {
						suspendNodeLoad();
						rc = cgLoadNode(tempChild, false, false);
						resumeNodeLoad();
						for (DFcgTreeLink fsChild = cgGetChild(tempChild); fsChild != null; fsChild = cgGetSibling(fsChild)) {
							rc = cgGetFileEntries (node, qryFlags, fsChild);
							if (rc != 0) {
								break;
							}
						}
						return rc;
					}
					tempChild = cgGetSibling(tempChild);
				} while (tempChild != null);
				return 1;
			}

			case 46:
				rc = cgGetWASVolEntries(node, Integer.MIN_VALUE);
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_GROUPLEADER_NODE", sess.getSessID());
				break;

			case 47:
				rc = cgGetWASFileEntries(node, Integer.MIN_VALUE);
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_VOL_NODE", sess.getSessID());
				break;

			// System services and system state components are queried once; areChildrenLoaded
			// blocks repeats.
			case 48:
				if (!dataitem.areChildrenLoaded) {
					rc = cgGetSysServicesEntries(node, dataitem.nodeType, Integer.MIN_VALUE, DcgSharedBaseController.agentInfo);
				}
				cgGetSelectionState(node);
				break;

			case 49:
				if (!dataitem.areChildrenLoaded) {
					rc = cgGetSysStateEntries(node, dataitem.nodeType, Integer.MIN_VALUE, DcgSharedBaseController.agentInfo);
				}
				cgGetSelectionState(node);
				break;

			case 50:
				rc = cgGetSysServicesEntries(node, dataitem.nodeType, 8388608, DcgSharedBaseController.agentInfo);
				break;

			case 51:
				rc = cgGetSysStateEntries(node, dataitem.nodeType, 4194304, DcgSharedBaseController.agentInfo);
				break;

			// The Domino machine node lists Domino nodes; cgDomNodeInstanceQryCallBack adds one
			// child per result under treeNode.
			case 56:
				this.treeNode = node;
				cgGetSelectionState(node);
				rc = IM.imDomNodeQry(this);
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trDOM_MACHINE_NODE", sess.getSessID());
				break;

			case 57:
			{
				this.treeNode = node;
				int parentSelState = cgGetSelectionState(node);
				cgInsChild(node, cgCreateDomRestoreLogNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_RESTLOG_LABEL), parentSelState, true));
				cgInsChild(node, cgCreateDomActivateNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_DBACTIVATE_LABEL), parentSelState, true));
				cgInsChild(node, cgCreateDomRestoreNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_DBRESTORE_LABEL), parentSelState, true));
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trDOM_SERVER_NODE", sess.getSessID());
				break;
			}

			// The data directory (64) queries every database with "*" and the filter-list and
			// subdirectory flags on. A Domino directory (58) queries its relative name plus
			// delimiter plus "*" with both flags off. Both use query type 3, whose results
			// cgDomInstanceQryCallBack turns into directory and file nodes.
			case 58:
			case 64:
			{
				this.treeNode = node;
				cgGetSelectionState(node);

				String filter = new String();
				if (dataitem.nodeType == 64) {
					filter = "*";
					obj.bfilterlist = 1;
					obj.bsubdir = 1;
				}

				if (dataitem.nodeType == 58) {
					DcgDomDirNode currNode = (DcgDomDirNode) cgGetDataItem(node);
					filter = currNode.cAttrib.domAttrib.relativeName + delim + "*";
					obj.bfilterlist = 0;
					obj.bsubdir = 0;
				}

				// An active state of 1 asks Domino for active databases only; any other setting
				// asks for all.
				if (qryAttr.activeState == 1) {
					obj.active = 1;
				}
				else {
					obj.active = 0;
				}
				obj.pitDate = qryAttr.pitDate;

				DcgDomServerNode serverNode = (DcgDomServerNode) cgGetDataItem(cgGetDominoServerNode(node));

				obj.domCfgPath = serverNode.domNodeAttrib.domCfgPath;
				obj.optFilePath = serverNode.domNodeAttrib.optFilePath;
				obj.domQueryType = 3;
				obj.databaseName = filter;
				obj.domServerName = serverNode.domNodeAttrib.name;

				rc = IM.imDomQry(obj, this, false);
				break;
			}

			case 60:
			{
				this.treeNode = node;
				int parentSelState = cgGetSelectionState(node);
				cgInsChild(node, cgCreateDomDataNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_DATADIR_LABEL), parentSelState, true));
				break;
			}

			// Query type 4 returns databases that cgDomInstanceQryCallBack adds directly as file
			// entries of this node.
			case 61:
			{
				this.treeNode = node;
				cgGetSelectionState(node);

				DcgDomServerNode serverNode = (DcgDomServerNode) cgGetDataItem(cgGetDominoServerNode(node));
				obj.domCfgPath = serverNode.domNodeAttrib.domCfgPath;
				obj.optFilePath = serverNode.domNodeAttrib.optFilePath;
				obj.domQueryType = 4;
				if (qryAttr.activeState == 1) {
					obj.active = 1;
				}
				else {
					obj.active = 0;
				}

				rc = IM.imDomQry(obj, this, false);
				break;
			}

			// Query type 5 returns databases that the callback sorts into data-directory and
			// other-directory branches under this node.
			case 62:
			{
				this.treeNode = node;
				cgGetSelectionState(node);

				DFcgTreeLink tempLink = cgGetDominoServerNode(node);
				DcgDomServerNode serverNode = (DcgDomServerNode) cgGetDataItem(tempLink);

				obj.domCfgPath = serverNode.domNodeAttrib.domCfgPath;
				obj.optFilePath = serverNode.domNodeAttrib.optFilePath;
				obj.domQueryType = 5;

				rc = IM.imDomQry(obj, this, false);
				break;
			}

			// Servers are first listed with bservercall true, so the callback adds a server node
			// per result. Each new server is then queried with type 1, with treeNode pointing at
			// that server so the callback updates its build data. treeNode is moved back at the
			// end, and rc holds the last query's result.
			case 63:
			{
				this.treeNode = node;
				cgGetSelectionState(node);

				DcgDomNode domNode = (DcgDomNode) cgGetDataItem(node);
				obj.domCfgPath = domNode.domNodeAttrib.domCfgPath;
				obj.optFilePath = domNode.domNodeAttrib.optFilePath;
				obj.domQueryType = 6;

				// Enumerate the Domino servers
				rc = IM.imDomQry(obj, this, true);

				// Query the information of each Domino server
				DFcgTreeLink tempChild = cgGetChild(node);
				if (tempChild != null) {
					DcgDomServerNode serverNode = (DcgDomServerNode) cgGetDataItem(tempChild);
					obj.domCfgPath = serverNode.domNodeAttrib.domCfgPath;
					obj.optFilePath = serverNode.domNodeAttrib.optFilePath;
					obj.domServerName = serverNode.domNodeAttrib.name;
					obj.domQueryType = 1;
					this.treeNode = tempChild;
					rc = IM.imDomQry(obj, this, false);

					for (DFcgTreeLink nextChild = cgGetSibling(tempChild); nextChild != null; nextChild = cgGetSibling(nextChild)) {
						DcgDomServerNode nextServerNode = (DcgDomServerNode) cgGetDataItem(nextChild);
						obj.domCfgPath = nextServerNode.domNodeAttrib.domCfgPath;
						obj.optFilePath = nextServerNode.domNodeAttrib.optFilePath;
						obj.domServerName = nextServerNode.domNodeAttrib.name;
						obj.domQueryType = 1;
						this.treeNode = nextChild;
						rc = IM.imDomQry(obj, this, false);
					}
					this.treeNode = node;
				}
				break;
			}

			// Unknown node types are always traced, whatever the trace flag, and return 0.
			default:
				DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): unknown node type " +
                         dataitem.nodeType,sess.getSessID());
				break;
		}
		return (rc);
    }

	/************************************************************************/
	/* cgGetSysObjEntries                                                   */
	/*                                                                      */
	/* Description:  Queries the system objects. With Integer.MIN_VALUE all */
	/*               system objects are queried and the system object node  */
	/*               is updated; otherwise the given system object type is  */
	/*               queried.                                               */
	/************************************************************************/
	private short cgGetSysObjEntries (DFcgTreeLink addNode,
					short       qryFlags,
					int         sysFileType,
					AgentSpecificInfo   agentInfo)
	{
		treeNode = addNode;
		fmName fName = new fmName(sess);
		String nodeName = cgGetMachineNodeName(addNode);
		imBackQryIn obj = new imBackQryIn();

		// Integer.MIN_VALUE asks for the whole system object. psSetGroupLeader sets file space
		// "SYSTEM OBJECT", the path as session character 58 plus the computer name, and low-level
		// name \*.
		if (sysFileType == Integer.MIN_VALUE) {
			fileSpec_t fileSpec;
			if ((fileSpec = fName.fmNewFileSpec("", "", "")) == null) {
				return 102;
			}

			psSetGroupLeader(fileSpec, Integer.MIN_VALUE, fName, agentInfo);

			corrTable.ctGetTable((short) 255, nodeName);

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("cgGetSysObjEntries: Getting corrEntry for fileSpec.fs = " + fileSpec.fs);

			// The entry is looked up by file space name; without one, the method returns 0 and
			// sends no query.
			corrEntry_t corr = corrTable.ctFindItem(0, fileSpec.fs, null);

			if (corr != null) {
				int fsID = corrTable.ctGetfsID(corr);
				short codePage = corrTable.ctGetCodePage(corr);
				fName.fmSetfsID(fileSpec, fsID);

				obj.nodeName = nodeName;
				obj.fsID = fsID;
				obj.codePage = codePage;
				obj.objType  = 11;
				obj.hl = fileSpec.hl;
				obj.ll = fileSpec.ll;
				obj.copyGroup = 0;
				obj.mgmtClass = 0;
				// The owner comes from session string 39; an empty value is replaced by "*" so
				// that any owner matches.
				obj.owner = sess.sessGetString((short) 39);
				if (obj.owner.equals(""))
					obj.owner = "*";
				// The whole-object query always asks for active versions, while the typed query
				// below follows qryAttr.
				obj.objState = 1;
				obj.defunct = 1;
				obj.ordering = 0;
				obj.pitRestDate = qryAttr.pitDate;
				obj.sysObjType = sysFileType;

				short rc = IM.imBackQry (obj, this);
				if (rc != 0 && rc != 121 && rc != 2) {
					return rc;
				}

				// Search for the system object node to fill with information
				DFcgTreeLink searchNode = addNode;
				// areChildrenLoaded is set before the system object node is found and copied, so
				// the type 13 case does not run this query again on the next expansion.
				DFcgBaseNode currNode = cgGetDataItem(addNode);
				currNode.areChildrenLoaded = true;

				String sysObjName = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_SYSTEMOBJECT);
				while (DStringUtils.strStrCmpFS(currNode.name, sysObjName, sess) != 0) {
					searchNode = cgGetParent(addNode);
					currNode = cgGetDataItem(searchNode);
				}
				// The data item is replaced by a DcgSysObjectNode built from the found node and
				// holding the correlation entry.
				DcgSysObjectNode newNode = new DcgSysObjectNode(currNode);
				newNode.fsIdent = corr;
				cgSetDataItem (searchNode, newNode);
				return 0;
			}
			return 0;
		}

		// Typed queries need bit 2 in qryFlags; without it nothing is sent and 0 is returned.
		if (((qryFlags & 2) != 0) && (sysFileType != Integer.MIN_VALUE)) {

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("cgGetSysObjEntries: Getting filenodes for nodeType=" + qryFlags);

			fileSpec_t fileSpec;
			if ((fileSpec = fName.fmNewFileSpec("", "", "")) == null) {
				return 102;
			}

			psSetGroupLeader(fileSpec, sysFileType, fName, DcgSharedBaseController.agentInfo);

			cgGetFilespacePathRet pathRet = cgGetFilespacePath (addNode, true, null);
			String fileSpace = pathRet.fileSpace;

			// The table load result decides whether the query is sent, but a missing entry returns
			// 0 before that is checked.
			short rc = corrTable.ctGetTable ((short) 255, nodeName);

			corrEntry_t corr = corrTable.ctFindItem(0, fileSpec.fs, null);
			if (corr == null) return 0;

			int fsID = corrTable.ctGetfsID(corr);
			short codePage = corrTable.ctGetCodePage(corr);
			fName.fmSetfsID(fileSpec, fsID);

			if (rc == 0) {
				if (obj == null) obj = new imBackQryIn();

				obj.nodeName = nodeName;
				obj.fsID = fsID;
				// Unlike the whole-object query, this one also sends the file space name taken
				// from the tree path.
				obj.fsName = fileSpace;
				obj.codePage = codePage;
				obj.objType  = 11;
				obj.hl = fileSpec.hl;
				obj.ll = fileSpec.ll;
				obj.copyGroup = 0;
				obj.mgmtClass = 0;
				obj.owner = sess.sessGetString((short) 39);
				if (obj.owner.equals(""))
					obj.owner = "*";
				obj.objState = qryAttr.activeState;
				obj.defunct = 1;
				obj.ordering = 0;
				obj.pitRestDate = qryAttr.pitDate;
				obj.sysObjType = sysFileType;
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("cgGetSysObjEntries: Sending backQry for hl="
							+ obj.hl + " and ll=" + obj.ll);
				rc = IM.imBackQry (obj, this);
			}
			if (rc != 0 && rc != 121 && rc != 2) {
				return rc;
			}
		}

		return 0;
	}

	/************************************************************************/
	/* cgGetSysStateEntries                                                 */
	/*                                                                      */
	/* Description:  Queries the system state components.                  */
	/************************************************************************/
	private short cgGetSysStateEntries (DFcgTreeLink addNode,
					short       qryFlags,
					int         sysFileType,
					AgentSpecificInfo   agentInfo)
	{
		treeNode = addNode;
		fmName fName = new fmName(sess);
		String nodeName = cgGetMachineNodeName(addNode);
		imBackQryIn obj = new imBackQryIn();

		if (sysFileType == Integer.MIN_VALUE) {
			fileSpec_t fileSpec;
			if ((fileSpec = fName.fmNewFileSpec("", "", "")) == null) {
				return 102;
			}

			// System state uses its own file space; the whole-state query asks for \* with object
			// type 20 and vssType 2.
			fName.fmSetFileSpace(fileSpec, "SYSTEM STATE");
			fName.fmSetFileName(fileSpec, "\\*");

			corrTable.ctGetTable((short) 255, nodeName);

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("cgGetSysObjEntries: Getting corrEntry for fileSpec.fs = " + fileSpec.fs);

			corrEntry_t corr = corrTable.ctFindItem(0, fileSpec.fs, null);

			if (corr != null) {
				int fsID = corrTable.ctGetfsID(corr);
				short codePage = corrTable.ctGetCodePage(corr);
				fName.fmSetfsID(fileSpec, fsID);

				obj.nodeName = nodeName;
				obj.fsID = fsID;
				obj.codePage = codePage;
				obj.objType  = 20;
				obj.hl = fileSpec.hl;
				obj.ll = fileSpec.ll;
				obj.fsName = fileSpec.fs;
				obj.copyGroup = 0;
				obj.mgmtClass = 0;
				obj.owner = sess.sessGetString((short) 39);
				if (obj.owner.equals(""))
					obj.owner = "*";
				obj.objState = 1;
				obj.defunct = 1;
				obj.ordering = 0;
				obj.pitRestDate = qryAttr.pitDate;
				obj.sysObjType = sysFileType;
				obj.vssType = 2;

				short rc = IM.imBackQry (obj, this);
				if (rc != 0 && rc != 121 && rc != 2) {
					return rc;
				}

				// Search for the system state node to fill with information
				DFcgTreeLink searchNode = addNode;
				DFcgBaseNode currNode = cgGetDataItem(addNode);
				currNode.areChildrenLoaded = true;

				String sysObjName = DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_SYSOBJ_SYSTEMSTATE);
				// The node named with the system state label is looked for first on addNode and
				// then on its parent, and is replaced by a DcgSysStateNode that holds the
				// correlation entry.
				while (DStringUtils.strStrCmpFS(currNode.name, sysObjName, sess) != 0) {
					searchNode = cgGetParent(addNode);
					currNode = cgGetDataItem(searchNode);
				}
				DcgSysStateNode newNode = new DcgSysStateNode(currNode);
				newNode.fsIdent = corr;
				cgSetDataItem (searchNode, newNode);
				return 0;
			}
			return 0;
		}

		if (((qryFlags & 2) != 0) && (sysFileType != Integer.MIN_VALUE)) {

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("cgGetSysObjEntries: Getting filenodes for nodeType=" + qryFlags);

			fileSpec_t fileSpec;
			if ((fileSpec = fName.fmNewFileSpec("", "", "")) == null) {
				return 102;
			}

			fName.fmSetFileSpace(fileSpec, "SYSTEM STATE");
			// The typed system state query always asks for \SYSSTATE, whatever sysFileType value
			// was passed.
			fName.fmSetFileName(fileSpec, "\\SYSSTATE");

			cgGetFilespacePath (addNode, true, null);

			short rc = corrTable.ctGetTable ((short) 255, nodeName);

			corrEntry_t corr = corrTable.ctFindItem(0, fileSpec.fs, null);
			if (corr == null) return 0;

			int fsID = corrTable.ctGetfsID(corr);
			short codePage = corrTable.ctGetCodePage(corr);
			fName.fmSetfsID(fileSpec, fsID);

			if (rc == 0) {
				if (obj == null) obj = new imBackQryIn();

				obj.nodeName = nodeName;
				obj.fsID = fsID;
				obj.codePage = codePage;
				obj.objType  = 20;
				obj.hl = fileSpec.hl;
				obj.ll = fileSpec.ll;
				obj.fsName = fileSpec.fs;
				obj.copyGroup = 0;
				obj.mgmtClass = 0;
				obj.owner = sess.sessGetString((short) 39);
				if (obj.owner.equals(""))
					obj.owner = "*";
				obj.objState = qryAttr.activeState;
				obj.defunct = 1;
				obj.ordering = 0;
				obj.pitRestDate = qryAttr.pitDate;
				obj.sysObjType = sysFileType;
				obj.vssType = 2;
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("cgGetSysObjEntries: Sending backQry for hl="
							+ obj.hl + " and ll=" + obj.ll);
				rc = IM.imBackQry (obj, this);
			}
			if (rc != 0 && rc != 121 && rc != 2) {
				return rc;
			}
		}

		return 0;
	}

	/************************************************************************/
	/* cgGetSysServicesEntries                                              */
	/*                                                                      */
	/* Description:  Queries the system services components.               */
	/************************************************************************/
	private short cgGetSysServicesEntries (DFcgTreeLink addNode,
					short       qryFlags,
					int         sysFileType,
					AgentSpecificInfo   agentInfo)
	{
		treeNode = addNode;
		fmName fName = new fmName(sess);
		String nodeName = cgGetMachineNodeName(addNode);
		imBackQryIn obj = new imBackQryIn();

		if (sysFileType == Integer.MIN_VALUE) {
			fileSpec_t fileSpec;
			if ((fileSpec = fName.fmNewFileSpec("", "", "")) == null) {
				return 102;
			}

			// System services use their own file space and vssType 1 for the whole query; the
			// typed query below uses vssType 3.
			fName.fmSetFileSpace(fileSpec, "SYSTEM SERVICES");
			fName.fmSetFileName(fileSpec, "\\*");

			corrTable.ctGetTable((short) 255, nodeName);

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("cgGetSysServicesEntries: Getting corrEntry for fileSpec.fs = " + fileSpec.fs);

			corrEntry_t corr = corrTable.ctFindItem(0, fileSpec.fs, null);

			if (corr != null) {
				int fsID = corrTable.ctGetfsID(corr);
				short codePage = corrTable.ctGetCodePage(corr);
				fName.fmSetfsID(fileSpec, fsID);

				obj.nodeName = nodeName;
				obj.fsID = fsID;
				obj.codePage = codePage;
				obj.objType  = 20;
				obj.hl = fileSpec.hl;
				obj.ll = fileSpec.ll;
				obj.copyGroup = 0;
				obj.mgmtClass = 0;
				obj.owner = sess.sessGetString((short) 39);
				if (obj.owner.equals(""))
					obj.owner = "*";
				obj.objState = 1;
				obj.defunct = 1;
				obj.ordering = 0;
				obj.pitRestDate = qryAttr.pitDate;
				obj.sysObjType = sysFileType;
				obj.vssType = 1;

				short rc = IM.imBackQry (obj, this);
				if (rc != 0 && rc != 121 && rc != 2) {
					return rc;
				}

				// Search for the system services node to fill with information
				DFcgTreeLink searchNode = addNode;
				DFcgBaseNode currNode = cgGetDataItem(addNode);

				String sysObjName = DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_SYSOBJ_SYSTEMSERVICES);
				// Here areChildrenLoaded is set only after the system services node has been
				// found, and the replacement data item is a DcgSysServiceCompNode.
				while (DStringUtils.strStrCmpFS(currNode.name, sysObjName, sess) != 0) {
					searchNode = cgGetParent(addNode);
					currNode = cgGetDataItem(searchNode);
				}
				currNode.areChildrenLoaded = true;
				DcgSysServiceCompNode newNode = new DcgSysServiceCompNode(currNode);
				newNode.fsIdent = corr;
				cgSetDataItem (searchNode, newNode);
				return 0;
			}
			return 0;
		}

		if (((qryFlags & 2) != 0) && (sysFileType != Integer.MIN_VALUE)) {

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("cgGetSysServicesEntries: Getting filenodes for nodeType=" + qryFlags);

			fileSpec_t fileSpec;
			if ((fileSpec = fName.fmNewFileSpec("", "", "")) == null) {
				return 102;
			}

			// The typed services query does not set a file name; its low-level name is the path of
			// addNode in the tree.
			fName.fmSetFileSpace(fileSpec, "SYSTEM SERVICES");

			cgGetFilespacePathRet pathRet = cgGetFilespacePath (addNode, true, null);
			String pathName = pathRet.pathName;
			if (pathName == null) pathName = new String();

			short rc = corrTable.ctGetTable ((short) 255, nodeName);

			corrEntry_t corr = corrTable.ctFindItem(0, fileSpec.fs, null);
			if (corr == null) return 0;

			int fsID = corrTable.ctGetfsID(corr);
			short codePage = corrTable.ctGetCodePage(corr);
			fName.fmSetfsID(fileSpec, fsID);

			if (rc == 0) {
				if (obj == null) obj = new imBackQryIn();

				obj.nodeName = nodeName;
				obj.fsID = fsID;
				obj.codePage = codePage;
				obj.objType  = 20;
				obj.hl = fileSpec.hl;
				obj.ll = pathName;
				obj.copyGroup = 0;
				obj.mgmtClass = 0;
				obj.owner = sess.sessGetString((short) 39);
				if (obj.owner.equals(""))
					obj.owner = "*";
				obj.objState = qryAttr.activeState;
				obj.defunct = 1;
				obj.ordering = 0;
				obj.pitRestDate = qryAttr.pitDate;
				obj.sysObjType = sysFileType;
				obj.vssType = 3;
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("cgGetSysServicesEntries: Sending backQry for hl="
							+ obj.hl + " and ll=" + obj.ll);
				rc = IM.imBackQry (obj, this);
			}
			if (rc != 0 && rc != 121 && rc != 2) {
				return rc;
			}
		}
		return 0;
	}


	/************************************************************************/
	/* cgGetWASGroupLeaders                                                 */
	/*                                                                      */
	/* Description:  Gets the WAS group leaders of a WAS filespace node.    */
	/*                                                                      */
	/* Parameters:   . filespace node tree link                             */
	/*               . Integer.MIN_VALUE to query                           */
	/************************************************************************/
	public short cgGetWASGroupLeaders (DFcgTreeLink addNode, int sysVMType)
	{
		treeNode = addNode;
		fmName fName = new fmName(sess);
		String nodeName = cgGetMachineNodeName(addNode);
		imBackQryIn obj = new imBackQryIn();

		// Any value other than Integer.MIN_VALUE returns 0 without a query.
		if (sysVMType == Integer.MIN_VALUE) {
			fileSpec_t fileSpec;
			if ((fileSpec = fName.fmNewFileSpec("", "", "")) == null) {
				return 102;
			}

			DcgWASFilespaceNode theNode = (DcgWASFilespaceNode) cgGetDataItem(addNode);

			// The full file space name kept on the type 44 node, not its shortened display name,
			// is used for the lookup and the query.
			fileSpec.fs = theNode.fs;
			fileSpec.hl = "";

			corrTable.ctGetTable((short) 255, nodeName);

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("cgGetWASGroupLeaders: Getting corrEntry for fileSpec.fs = " + fileSpec.fs);

			corrEntry_t corr = corrTable.ctFindItem(0, fileSpec.fs, nodeName);
			if (corr == null) {
				return 0;
			}

			int fsID = corrTable.ctGetfsID(corr);
			short codePage = corrTable.ctGetCodePage(corr);
			fName.fmSetfsID(fileSpec, fsID);

			String ANY = new Character(sess.sessGetChar((short) 1)).toString();

			obj.nodeName = nodeName;
			obj.fsName = theNode.fs;
			obj.fsID = fsID;
			obj.codePage = codePage;
			// Object type 251 is sent with isWASGroupLeader set; returned entries of type 20 or 21
			// become group-leader nodes in cgBackQryCallBack, because a type 44 parent is none of
			// 48 to 51.
			obj.objType  = 251;
			obj.hl = fileSpec.hl;
			Character charC = new Character(sess.sessGetChar((short) 58));
			obj.ll = charC.toString() + ANY;
			obj.copyGroup = 0;
			obj.mgmtClass = 0;
			obj.owner = sess.sessGetString((short) 39);
			if (obj.owner.equals(""))
				obj.owner = "*";
			obj.objState = qryAttr.activeState;
			obj.defunct = 1;
			obj.ordering = 0;
			obj.pitRestDate = qryAttr.pitDate;
			obj.isWASGroupLeader = true;

			short rc = IM.imBackQry (obj, this);
			if (rc != 0 && rc != 121 && rc != 2) {
				return rc;
			}
		}

		return 0;
	}


	/************************************************************************/
	/* cgGetWASVolEntries                                                   */
	/*                                                                      */
	/* Description:  Gets the WAS volume entries of a group leader node.    */
	/*                                                                      */
	/* Parameters:   . group leader node tree link                          */
	/*               . Integer.MIN_VALUE to query                           */
	/************************************************************************/
	private short cgGetWASVolEntries (DFcgTreeLink addNode, int sysVMType)
	{
		DcgWASGroupLeaderNode groupLeaderNode = (DcgWASGroupLeaderNode) cgGetDataItem(addNode);

		treeNode = addNode;
		fmName fName = new fmName(sess);
		String nodeName = cgGetMachineNodeName(addNode);
		imBackQryIn obj = new imBackQryIn();

		if (sysVMType == Integer.MIN_VALUE) {
			fileSpec_t fileSpec;
			if ((fileSpec = fName.fmNewFileSpec("", "", "")) == null) {
				return 102;
			}

			// Find the WAS filespace node above
			DFcgTreeLink WASVolNode = addNode;
			DFcgBaseNode theWASVolNode;
			// Climbs from the group leader to the nearest type 44 ancestor to read the full file
			// space name; the loop has no null check, so a group leader must always sit below a
			// type 44 node.
			for (theWASVolNode = cgGetDataItem(WASVolNode); theWASVolNode.nodeType != 44; theWASVolNode = cgGetDataItem(WASVolNode)) {
				WASVolNode = cgGetParent(WASVolNode);
			}

			fileSpec.fs = ((DcgWASFilespaceNode) theWASVolNode).fs;
			fileSpec.hl = "";

			corrTable.ctGetTable((short) 255, nodeName);

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("cgGetWASVolEntries: Getting corrEntry for fileSpec.fs = " + fileSpec.fs);

			corrEntry_t corr = corrTable.ctFindItem(0, fileSpec.fs, nodeName);

			if (corr != null) {
				int fsID = corrTable.ctGetfsID(corr);
				short codePage = corrTable.ctGetCodePage(corr);
				fName.fmSetfsID(fileSpec, fsID);

				String ANY = new Character(sess.sessGetChar((short) 1)).toString();

				obj.nodeName = nodeName;
				obj.fsID = fsID;
				obj.codePage = codePage;
				// Directories (object type 2) are requested within the group identified by the
				// leader's versIdLo and group type 2; since treeNode is the type 46 leader, each
				// result becomes a WebSphere volume node.
				obj.objType  = 2;
				Character charC = new Character(sess.sessGetChar((short) 58));
				obj.hl = "";
				obj.copyGroup = 0;
				obj.mgmtClass = 0;
				obj.owner = sess.sessGetString((short) 39);
				if (obj.owner.equals(""))
					obj.owner = "*";
				obj.objState = qryAttr.activeState;
				obj.defunct = 1;
				obj.ordering = 0;
				obj.pitRestDate = qryAttr.pitDate;
				obj.ll = charC.toString() + ANY;
				obj.groupObjIdLo = groupLeaderNode.sAttrib.versIdLo;
				obj.groupType = 2;
				obj.isWASGroupLeader = true;

				short rc = IM.imBackQry (obj, this);
				if (rc != 0 && rc != 121 && rc != 2) {
					return rc;
				}
				return 0;
			}
			return 0;
		}

		return 0;
	}

	/************************************************************************/
	/* cgGetWASFileEntries                                                  */
	/*                                                                      */
	/* Description:  Gets the WAS files below a WAS volume node.            */
	/*                                                                      */
	/* Parameters:   . tree link of the WAS volume or one of its children   */
	/*               . Integer.MIN_VALUE to query                           */
	/************************************************************************/
	private short cgGetWASFileEntries (DFcgTreeLink addNode, int sysVMType)
	{
		String hlPath = new String("");
		treeNode = addNode;
		fmName fName = new fmName(sess);
		String nodeName = cgGetMachineNodeName(addNode);
		imBackQryIn obj = new imBackQryIn();

		if (sysVMType == Integer.MIN_VALUE) {
			fileSpec_t fileSpec;
			if ((fileSpec = fName.fmNewFileSpec("", "", "")) == null) {
				return 102;
			}

			DFcgBaseNode dataItem = cgGetDataItem(addNode);

			// Find the WAS filespace node above
			DFcgTreeLink WASVolNode = addNode;
			DFcgBaseNode theWASVolNode;
			for (theWASVolNode = cgGetDataItem(WASVolNode); theWASVolNode.nodeType != 44; theWASVolNode = cgGetDataItem(WASVolNode)) {
				WASVolNode = cgGetParent(WASVolNode);
			}

			fileSpec.fs = ((DcgWASFilespaceNode) theWASVolNode).fs;
			fileSpec.hl = "";

			corrTable.ctGetTable((short) 255, nodeName);

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("cgGetWASFileEntires: Getting corrEntry for fileSpec.fs = " + fileSpec.fs);

			corrEntry_t corr = corrTable.ctFindItem(0, fileSpec.fs, nodeName);

			if (corr != null) {
				int fsID = corrTable.ctGetfsID(corr);
				short codePage = corrTable.ctGetCodePage(corr);
				fName.fmSetfsID(fileSpec, fsID);

				String ANY = new Character(sess.sessGetChar((short) 1)).toString();
				Character charC = new Character(sess.sessGetChar((short) 58));

				obj.nodeName = nodeName;
				obj.fsID = fsID;
				obj.codePage = codePage;
				obj.copyGroup = 0;
				obj.mgmtClass = 0;
				obj.owner = sess.sessGetString((short) 39);
				if (obj.owner.equals(""))
					obj.owner = "*";
				obj.objState = qryAttr.activeState;
				obj.defunct = 1;
				obj.ordering = 0;
				obj.pitRestDate = qryAttr.pitDate;
				obj.groupType = 2;
				obj.isWASGroupLeader = false;

				// Below a volume node, the high-level name is the node names joined from the type
				// 47 volume down, with no separator added. For example, volume "A", directory "B"
				// and addNode "C" give "C", then "BC", then "ABC".
				if (dataItem.nodeType != 47) {
					// Build the high level name up to the WAS volume node
					DFcgTreeLink currentTreeLink = addNode;
					DFcgBaseNode currNode;
					for (currNode = cgGetDataItem(addNode); currNode.nodeType != 47; currNode = cgGetDataItem(currentTreeLink)) {
						hlPath = currNode.name + hlPath;
						currentTreeLink = cgGetParent(currentTreeLink);
					}
					if (currNode.nodeType == 47) {
						hlPath = currNode.name.concat(hlPath);
					}
					obj.hl = hlPath;
					// The group is identified by the versIdLo of the WebSphere volume node the
					// walk stopped at, or of addNode when that is the volume.
					obj.groupObjIdLo = ((DcgWASVolNode) cgGetDataItem(currentTreeLink)).sAttrib.versIdLo;
				}
				else {
					obj.hl = dataItem.name;
					obj.groupObjIdLo = ((DcgWASVolNode) cgGetDataItem(addNode)).sAttrib.versIdLo;
				}
				// Object type 5 is sent with group type 2 and isWASGroupLeader false; results that
				// come back as files are added under addNode by cgBackQryCallBack.
				obj.objType  = 5;
				obj.ll = charC.toString() + ANY;

				short rc = IM.imBackQry (obj, this);
				if (rc != 0 && rc != 121 && rc != 2) {
					return rc;
				}
				return 0;
			}
			return 0;
		}
		return 0;
	}

    /*********************************************************************/
    /* Name: cgObjSetDescQryCallBack                                     */
    /*                                                                   */
    /* Description:  For each description entry found during the object  */
    /*    set description query, this callback adds the entry to the     */
    /*    description linked list.                                       */
    /*********************************************************************/
    public void cgObjSetDescQryCallBack (imObjSetDescQryRet ret)
    {
		archiveDescription_t entry = new archiveDescription_t();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
   		  DFcgTrace.trPrintf("DcgServerFileSystemTree (cgObjSetDescQryCallBack): adding descr = " + ret.descr,IM.imGetSessID());

        // Each returned description is appended in arrival order, and cgGetDescriptionEntries
        // turns the list into description nodes after the query returns.
        entry.description = ret.descr.toString();
        entry.fsName = ret.fsName;
        entry.fsID = ret.fsID;
        entry.owner = ret.owner;
        entry.insertDate = ret.insDate;
        // The version is narrowed to short and later stored on the description node.
        entry.descriptVersion = (short)ret.descrVer;

        descrList.InsertAtBottom(descrList, entry);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
			 System.out.println("DcgServerFileSystemTree at end of cgObjSetDescQryCallBack");
        }
    }

    /*********************************************************************/
    /* Name: cgObjSetQryCallBack                                         */
    /*                                                                   */
    /* Description:  For each object set found during the object set     */
    /*    query, this method adds the entry to the object set linked     */
    /*    list.                                                          */
    /*********************************************************************/
    public void cgObjSetQryCallBack (imObjSetQryRet ret)
    {
        ObjectSetInfo_t objSetInfo = new ObjectSetInfo_t();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
   		  DFcgTrace.trPrintf("DcgServerFileSystemTree (cgObjSetQryCallBack): adding object set info = " + ret.objectSetName,IM.imGetSessID());

        // Each object set is appended in arrival order; cgGetBackupSetEntries only uses
        // objectSetName to label the nodes, and the other fields travel with the entry.
        objSetInfo.objectSetName = ret.objectSetName;
        objSetInfo.objectSetType = ret.objectSetType;
        objSetInfo.tocExists = ret.tocExists;
        objSetInfo.fsNameList = ret.fsNameList;
        objSetInfo.command = ret.command;
        objSetInfo.langAttr = ret.langAttr;
		objSetInfo.generationDate = ret.insDate;
		objSetInfo.retention = ret.retention;

        objSetList.InsertAtBottom(objSetList, objSetInfo);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
             DFcgTrace.trPrintf("DcgServerFileSystemTree (cgObjSetQryCallBack): Exiting");
        }
    }

/**
 * cgPrepareNodesForOperation.
 *
 *  Loads the partially selected top level nodes and their partially selected
 *  children and marks them as selected.
 */
	public short cgPrepareNodesForOperation () {

		short rc = 0;

		DFcgTreeLink rootNode = cgGetRoot();

		// Under a type 41 root the walk starts at its first child; otherwise it starts at the root
		// and its siblings.
		if (cgGetNodeType(rootNode) == 41) {
		  rootNode = cgGetChild(rootNode);
		}
		for (; rootNode != null; rootNode = cgGetSibling (rootNode)) {
			DFcgTreeLink fsNode = rootNode;

			short theNodeType;
			// Only machine, NAS machine, system object, system services and system state nodes are
			// prepared.
			if ((theNodeType = cgGetNodeType (fsNode)) == 7 || theNodeType == 38 ||
				theNodeType == 13 || theNodeType == 48 || theNodeType == 49) {

				// A top-level node in state 3 is loaded, then marked state 2 if loading succeeded.
				if (cgGetSelectionState (fsNode) == 3) {
					rc = cgLoadNode (fsNode, false, false);
					if (rc == 0) {
						cgSetSelectionState (fsNode, 2, false);
					}
				}

				// Its children in state 3 are loaded and marked state 2 in turn, except NAS
				// volumes (39) during a file space delete. The first failure stops that node's
				// children and skips the child pass of later nodes until another top-level load
				// succeeds; the last rc is returned.
				if (rc == 0)
				{
					for (DFcgTreeLink branchNode = cgGetChild (fsNode); branchNode != null && rc == 0; branchNode = cgGetSibling (branchNode)) {
						if (cgGetSelectionState (branchNode) == 3) {
							rc = cgLoadNode (branchNode, false, false);
							if (rc == 0 && (!isFSDelete || cgGetNodeType(branchNode) != 39))
							{
								cgSetSelectionState (branchNode, 2, false);
							}
						}
					}
				}
			}
		}
		return rc;
	}

	public final void cgSetQueryAttributes (serverTreeQueryAttr_t attr)
	{
		// The object is stored, not copied, so later changes the caller makes to it affect every
		// following query.
		qryAttr = attr;
	}

	private boolean psSetGroupLeader (fileSpec_t pfileSpec, int sysObjType, fmName fName, AgentSpecificInfo agentInfo) {

		// Session character 58 starts the path, followed by the agent's computer name.
		String startup = new Character(sess.sessGetChar((short) 58)).toString();

		// Integer.MIN_VALUE and the eleven system object values get the "SYSTEM OBJECT" file space
		// and a low-level name. Any other value returns false and leaves the file spec untouched;
		// callers in this class ignore the result.
		switch (sysObjType) {

			case Integer.MIN_VALUE:
			case 128:
			case 256:
			case 512:
			case 4096:
			case 8192:
			case 16384:
			case 32768:
			case 65536:
			case 131072:
			case 262144:
			case 2097152:
				fName.fmSetFileSpace(pfileSpec, "SYSTEM OBJECT");
				fName.fmSetPathName(pfileSpec, startup + agentInfo.getComputerName());
				SetGroupLeaderLL (pfileSpec, sysObjType, fName);
				return true;

			default:
				return false;
		}
	}

	private void SetGroupLeaderLL (fileSpec_t fileSpec, int sysObjType, fmName fName) {

		// Each system object value maps to one low-level name, the same names cgBackQryCallBack
		// compares against; for example 8192 gives \SYSVOL and Integer.MIN_VALUE gives \* for the
		// whole object. Other values leave the file name unchanged.
		switch(sysObjType) {

			case Integer.MIN_VALUE:
				fName.fmSetFileName(fileSpec, "\\*");
				return;

			case 128:
				fName.fmSetFileName(fileSpec, "\\RSM");
				return;

			case 256:
				fName.fmSetFileName(fileSpec, "\\CLUSTERDB");
				return;

			case 512:
				fName.fmSetFileName(fileSpec, "\\NTDS");
				return;

			case 4096:
				fName.fmSetFileName(fileSpec, "\\FRS");
				return;

			case 8192:
				fName.fmSetFileName(fileSpec, "\\SYSVOL");
				return;

			case 16384:
				fName.fmSetFileName(fileSpec, "\\SYSFILES");
				return;

			case 32768:
				fName.fmSetFileName(fileSpec, "\\COMPDB");
				return;

			case 65536:
				fName.fmSetFileName(fileSpec, "\\CERTSRV");
				return;

			case 131072:
				fName.fmSetFileName(fileSpec, "\\REGISTRY");
				return;

			case 262144:
				fName.fmSetFileName(fileSpec, "\\EVENTLOG");
				return;

			case 2097152:
				fName.fmSetFileName(fileSpec, "\\WMI");
				return;

			default:
				return;
		}
	}

	private void AddNasImageToTable (corrEntry_t corr, Attrib cAttr, ServerAttrib sAttr) {

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgServerFileSystemTree (AddNasImageToTable): Enter");

		// Without NAS parameters or an image vector the image is silently dropped.
		if ((corr.nasFlParams != null) && (corr.nasFlParams.imageTableVector != null)) {

        	ImageInfo info = new ImageInfo();

			// The entry takes its IDs, base IDs and flags from the server attributes, and its size
			// from the 64-bit file size built in cgBackQryCallBack rather than from the restore
			// order fields.
			info.type = sAttr.objType;
			info.backupDate = sAttr.insDate;
			info.imageIdHi = sAttr.versIdHi;
			info.imageIdLo = sAttr.versIdLo;
			info.baseIdHi = sAttr.groupObjIdHi;
			info.baseIdLo = sAttr.groupObjIdLo;
			info.size = cAttr.fileSize;
			info.bHasToc = sAttr.hasToc;
			info.bFullHasToc = sAttr.fullHasToc;

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgServerFileSystemTree (AddNasImageToTable):  Add date: " +
 							             info.backupDate + " toc:" + info.bHasToc + " fullToc:" +
										 info.bFullHasToc + " type:" + info.type);

			corr.nasFlParams.imageTableVector.add(info);
		}
	}

	public short cgQryAuthNodesCallBack(imQryAuthNodesRet currNode) {

		DFcgTreeLink rootNode = cgGetRoot();
		// Each authorised node becomes a NAS machine node under the root, with state 0 and not
		// selectable; a null node is skipped and 0 is always returned.
		DcgNASMachineNode nasNode = cgCreateNASMachineNode(currNode.node, 0, false);
		if (nasNode != null) {
			// Insert the node into the tree
			cgInsChild(rootNode, nasNode);
		}

		return 0;
	}

	/************************************************************************/
	/* cgDomInstanceQryCallBack                                             */
	/*                                                                      */
	/* Description:  Inserts the Domino query results into the tree.        */
	/*                                                                      */
	/* Parameters:   . query return data                                    */
	/*               . true when servers are enumerated                     */
	/*               . the query type                                       */
	/************************************************************************/
	public void cgDomInstanceQryCallBack(imDomQryRet ret, boolean bservercall, int domQueryType)
	{
		ServerAttrib sAttr = new ServerAttrib();
		DFcgTreeLink dataLink = null;
		DFcgTreeLink otherLink = null;

		// The agent's directory and volume delimiters and its case rule decide how database names
		// are split and matched below.
		String osFileDelimi = String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);
		String domDelim = String.valueOf(DcgSharedBaseController.agentInfo.agentVolDelimiter);
		boolean caseInsensitive = DcgSharedBaseController.agentInfo.caseInsensitive;
		int isOtherDir = 0;

		int parentSelState = cgGetSelectionState(treeNode);

		// Server enumeration adds one server node per result, labelled through NLS with the server
		// name and copying the configuration and option file paths of the Domino node at treeNode.
		if (bservercall)
		{
			// add servers to nodes
			DcgDomServerNode serverNode = cgCreateDomServerNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_SERVER,
					new Object[] { ret.domServerName }), new DomNodeAttrib(), parentSelState, false);
			DcgDomNode domNode = (DcgDomNode) cgGetDataItem(treeNode);
			serverNode.domNodeAttrib.domCfgPath = domNode.domNodeAttrib.domCfgPath;
			serverNode.domNodeAttrib.optFilePath = domNode.domNodeAttrib.optFilePath;
			serverNode.domNodeAttrib.name = ret.domServerName;
			cgInsChild(treeNode, serverNode);
			return;
		}

		// Type 1 results update build and logging data only when the server name matches the node
		// the query was sent for.
		if (domQueryType == 1)
		{
			// collected the info of a given server
			DcgDomServerNode currNode = (DcgDomServerNode) cgGetDataItem(treeNode);
			if (currNode.domNodeAttrib.name.equals(ret.domServerName))
			{
				currNode.domNodeAttrib.domBuild = ret.domBuild;
				currNode.domNodeAttrib.domBuildVersion = ret.domServerLevel;
				currNode.domNodeAttrib.domServerLogged = ret.domServerLogged;
			}
			return;
		}

		// The first character of the database name is dropped. When the two delimiters differ, a
		// name containing the volume delimiter or starting with the directory delimiter lies
		// outside the data directory; when they are equal, only a leading delimiter counts. For
		// example, with '\' and ':', "mail\a.nsf" is in the data directory and "C:\a.nsf" is not.
		if (domQueryType == 5)
		{
			// Decide whether the database is in the data directory or elsewhere
			String dbName = ret.domDatabaseName.substring(1);
			if (!osFileDelimi.equals(domDelim)) {
				if (dbName.indexOf(domDelim) != -1 || dbName.indexOf(osFileDelimi) == 0) {
					isOtherDir = 1;
				}
			} else if (dbName.indexOf(osFileDelimi) == 0) {
				isOtherDir = 1;
			}

			// The wanted container node (65 for data, 66 for other) is added when the server node
			// has no children, or has a single child of the other kind; with two children nothing
			// is added.
			if (isOtherDir == 0) {
				DFcgTreeLink firstChild;
				if ((firstChild = cgGetChild(treeNode)) == null
						|| cgGetDataItem(firstChild).nodeType != 65 && cgGetSibling(firstChild) == null) {
					DcgDomActivateDataNode newNode = cgCreateDomActivateDataNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_DATADIR_LABEL),
							parentSelState, true);
					cgInsChild(treeNode, newNode);
				}
			} else {
				DFcgTreeLink firstChild;
				if ((firstChild = cgGetChild(treeNode)) == null
						|| cgGetDataItem(firstChild).nodeType != 66 && cgGetSibling(firstChild) == null) {
					DcgDomActivateOtherNode newNode = cgCreateDomActivateOtherNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_DBACTIVATE_OTHER_LABEL),
							parentSelState, true);
					cgInsChild(treeNode, newNode);
				}
			}

			// The first child's type tells which link is the data directory; when only one
			// container exists, the other link is null.
			DFcgTreeLink firstChild = cgGetChild(treeNode);
			if (cgGetDataItem(firstChild).nodeType == 65) {
				dataLink = firstChild;
				otherLink = cgGetSibling(firstChild);
			} else {
				otherLink = firstChild;
				dataLink = cgGetSibling(firstChild);
			}
		}

		// && binds tighter than ||: Domino directory results of type 3 and type 5 databases inside
		// the data directory walk the path below.
		if (domQueryType == 3 && ret.isDir || domQueryType == 5 && isOtherDir == 0)
		{
			// Walk the directory path of the database, creating missing directory nodes
			int relNameLen = 0;
			boolean found = false;
			// The name without its first character is split at the directory delimiter. Each part
			// is found or created under the previous one; for type 5 the last part becomes a file
			// entry, for type 3 the last part is a directory node.
			String remaining = ret.domDatabaseName.substring(1);
			DFcgTreeLink parentLink;
			if (domQueryType == 3) {
				parentLink = cgGetDominoDataNode(treeNode);
			} else {
				parentLink = dataLink;
			}

			int delimPos = remaining.indexOf(osFileDelimi);
			while (true) {
				String part;
				if (delimPos == -1) {
					part = remaining;
					// relNameLen counts each part plus one delimiter, so relativeName is
					// everything up to the current part. For example, "\mail\sub" gives
					// substring(1, 5) = "mail", then substring(1, 9) = "mail\sub".
					relNameLen += part.length() + 1;
					if (domQueryType == 5) {
						DcgDomFileNode newNode = cgCreateDomFileNode(part, parentSelState, new Attrib(), sAttr);
						newNode.sAttrib.active = (byte) ret.domActive;
						newNode.cAttrib.fileSize = ret.domSize;
						newNode.cAttrib.domAttrib.logged = ret.domLogged;
						newNode.cAttrib.fileModified = new Date();
						DDateUtils.dateSetMinusInfinite(newNode.cAttrib.fileModified);
						newNode.cAttrib.fileCreation = new Date();
						DDateUtils.dateSetMinusInfinite(newNode.cAttrib.fileCreation);
						newNode.cAttrib.fileLastAccessed = new Date();
						DDateUtils.dateSetMinusInfinite(newNode.cAttrib.fileLastAccessed);
						newNode.cAttrib.dlb = ret.domLastBackupDate;
						newNode.cAttrib.mc = new pmMgmtClass();
						newNode.cAttrib.mc.mcName = ret.domMcName;
						newNode.cAttrib.inexstat = 3;
						newNode.cAttrib.domAttrib.dbDescription = ret.domTitle;
						newNode.cAttrib.domAttrib.qryRespData = ret.qryRespData;
						newNode.cAttrib.domAttrib.relativeName = ret.domDatabaseName.substring(1);
						newNode.cAttrib.domAttrib.logged = ret.domLogged;
						cgInsPet(parentLink, newNode);
						return;
					}
				} else {
					part = remaining.substring(0, delimPos);
					relNameLen += delimPos + 1;
				}

				DFcgTreeLink childLink;
				// Existing children are matched by display name, ignoring case when the agent is
				// case-insensitive.
				for (childLink = cgGetChild(parentLink); childLink != null; childLink = cgGetSibling(childLink)) {
					if (caseInsensitive) {
						found = part.equalsIgnoreCase(childLink.getName());
					} else {
						found = part.equals(childLink.getName());
					}
					if (found) {
						break;
					}
				}

				if (!found) {
					if (domQueryType == 5) {
						DcgDomActivateDirNode newNode = cgCreateDomActivateDirNode(part, parentSelState, true);
						newNode.previouslyExpanded = true;
						parentLink = cgInsChild(parentLink, newNode);
					} else {
						DcgDomDirNode newNode = cgCreateDomDirNode(part, parentSelState, true, new Attrib());
						newNode.cAttrib.domAttrib.relativeName = ret.domDatabaseName.substring(1, relNameLen);
						parentLink = cgInsChild(parentLink, newNode);
						// Directories on the way to the last part are marked as already expanded;
						// only the last one, which has not been listed yet, is not.
						if (delimPos == -1) {
							newNode.previouslyExpanded = false;
						} else {
							newNode.previouslyExpanded = true;
						}
					}
				} else {
					parentLink = childLink;
					// found is reset so that the next level starts its search fresh.
					found = false;
				}

				if (delimPos == -1) {
					return;
				}
				remaining = remaining.substring(delimPos + 1);
				delimPos = remaining.indexOf(osFileDelimi);
			}
		}

		// Query types other than 3 and 5 only add a file entry for type 4, named after the last
		// delimiter, under treeNode; all other types add nothing.
		if (domQueryType != 3 && domQueryType != 5)
		{
			if (domQueryType == 4) {
				Attrib cAttr = new Attrib();
				int lastIndexOf = ret.domDatabaseName.lastIndexOf(osFileDelimi);
				String fileName = ret.domDatabaseName.substring(lastIndexOf + 1);
				sAttr.active = (byte) ret.domActive;
				DcgDomFileNode newNode = cgCreateDomFileNode(fileName, parentSelState, cAttr, sAttr);
				newNode.cAttrib.fileSize = ret.domSize;
				newNode.cAttrib.fileModified = new Date();
				DDateUtils.dateSetMinusInfinite(newNode.cAttrib.fileModified);
				newNode.cAttrib.fileCreation = new Date();
				DDateUtils.dateSetMinusInfinite(newNode.cAttrib.fileCreation);
				newNode.cAttrib.fileLastAccessed = new Date();
				DDateUtils.dateSetMinusInfinite(newNode.cAttrib.fileLastAccessed);
				newNode.cAttrib.dlb = ret.domLastBackupDate;
				newNode.cAttrib.mc = new pmMgmtClass();
				newNode.cAttrib.mc.mcName = ret.domMcName;
				newNode.cAttrib.inexstat = 3;
				newNode.cAttrib.domAttrib.qryRespData = ret.qryRespData;
				newNode.cAttrib.domAttrib.relativeName = ret.domDatabaseName.substring(1);
				cgInsPet(treeNode, newNode);
				return;
			}
			return;
		}

		Attrib cAttr = new Attrib();
		String fileName;
		// Reached by type 3 results that are not directories and by type 5 databases outside the
		// data directory. Type 3 names the file after the last delimiter and adds it under
		// treeNode; type 5 keeps the name without its first character and adds it under the
		// other-directory link.
		if (domQueryType == 3) {
			int lastIndexOf = ret.domDatabaseName.lastIndexOf(osFileDelimi);
			fileName = ret.domDatabaseName.substring(lastIndexOf + 1);
		} else {
			fileName = ret.domDatabaseName.substring(1);
		}
		DcgDomFileNode newNode = cgCreateDomFileNode(fileName, parentSelState, cAttr, sAttr);
		newNode.sAttrib.active = (byte) ret.domActive;
		newNode.cAttrib.fileSize = ret.domSize;
		newNode.cAttrib.domAttrib.logged = ret.domLogged;
		newNode.cAttrib.fileModified = new Date();
		DDateUtils.dateSetMinusInfinite(newNode.cAttrib.fileModified);
		newNode.cAttrib.fileCreation = new Date();
		DDateUtils.dateSetMinusInfinite(newNode.cAttrib.fileCreation);
		newNode.cAttrib.fileLastAccessed = new Date();
		DDateUtils.dateSetMinusInfinite(newNode.cAttrib.fileLastAccessed);
		newNode.cAttrib.dlb = ret.domLastBackupDate;
		newNode.cAttrib.mc = new pmMgmtClass();
		newNode.cAttrib.mc.mcName = ret.domMcName;
		newNode.cAttrib.inexstat = 3;
		newNode.cAttrib.domAttrib.dbDescription = ret.domTitle;
		newNode.cAttrib.domAttrib.qryRespData = ret.qryRespData;
		newNode.cAttrib.domAttrib.logged = ret.domLogged;
		if (domQueryType == 3) {
			newNode.cAttrib.domAttrib.relativeName = ret.domDatabaseName.substring(1);
			cgInsPet(treeNode, newNode);
		} else {
			newNode.cAttrib.domAttrib.relativeName = ret.domDatabaseName;
			cgInsPet(otherLink, newNode);
		}
	}

	public void cgDomNodeInstanceQryCallBack(imDomNodeQryRet ret)
	{
		int parentSelState = cgGetSelectionState(treeNode);
		// Each Domino node is shown as its node name and server name joined by "/", with its
		// configuration and option file paths kept for later queries.
		DcgDomNode newNode = cgCreateDomNode((ret.domNodeName) + "/" + (ret.tsmServerName), new DomNodeAttrib(), parentSelState, false);
		newNode.domNodeAttrib.domCfgPath = ret.domCfgPath;
		newNode.domNodeAttrib.optFilePath = ret.optFilePath;

		cgInsChild(treeNode, newNode);
	}

	/***********************************************************************
	* cgSupportsPit - Checks node to see if pit queries are supported
	***********************************************************************/
	public boolean cgSupportsPit (DFcgTreeLink node)
	{
		short nodeType = cgGetDataItem (node).nodeType;

		// Point-in-time queries are not offered on a NAS machine node or on the file-level node
		// directly below one.
		if (nodeType == 38) {
			return false;
		}

		if (nodeType == 18 && cgGetNodeType (cgGetParent(node)) == 38) {
			return false;
		}
		return true;
	}

	/***********************************************************************
	* cgSupportsActiveInactive - Checks node
	* to see if active/inactive queries are supported
	***********************************************************************/
	public boolean cgSupportsActiveInactive (DFcgTreeLink node)
	{
		boolean rc = true;

		// Inside a NAS file level the active or inactive choice does not apply, since
		// cgGetFileEntries takes it from the NAS selection mode.
		if (cgIsNasFileLevel(node)) {
			rc = false;
		}
		return (rc);
	}


	/***********************************************************************
	* cgIsNasFileLevel - Checks node
	* to see if it is underneath a NAS FileLevel node
	***********************************************************************/
	public boolean cgIsNasFileLevel (DFcgTreeLink node)
	{
		short nodeType = 0;

		boolean rc = false;

		DFcgTreeLink prevNode = null;

		// Climbs until a machine (7), NAS machine (38) or root (41) node. The result is true only
		// when the stop is a NAS machine and the node just below it on the path is a file-level
		// node (18). A NAS machine node itself, or a null link, gives false.
		while (node != null && (nodeType = cgGetDataItem (node).nodeType) != 7 &&
					nodeType != 38 && nodeType != 41) {
			prevNode = node;
			node = cgGetParent (node);
		}

		if ((nodeType == 38) && prevNode != null &&
				cgGetDataItem(prevNode).nodeType == 18) {
			rc = true;
		}
		return (rc);
	}


	/***********************************************************************
	* cgIsWasFileLevel - Checks node to see if it is at or below a
	* WAS volume node
	***********************************************************************/
	public boolean cgIsWasFileLevel (DFcgTreeLink node)
	{
		boolean rc = false;
		short nodeType;

		// True if any node from the link up to, but not including, the first machine or root node
		// is a WebSphere volume node (47).
		while (node != null && (nodeType = cgGetDataItem (node).nodeType) != 7 &&
					nodeType != 41) {

			node = cgGetParent (node);
			if (nodeType == 47) {
				rc = true;
			}
		}

		return (rc);
	}


	/***********************************************************************
	* cgGetVolNode - Given a child node, return the volume node link
	***********************************************************************/
	public DFcgTreeLink cgGetVolNode (DFcgTreeLink node)
	{
		DFcgTreeLink  vol = null;         //  Vol node

		short nodeType = 0;

		// Returns the nearest ordinary (1) or NAS (39) volume at or above the link; reaching a
		// machine, NAS machine or root node first gives null.
		while (node != null && (nodeType = cgGetDataItem(node).nodeType) != 7 &&
				nodeType != 38 && nodeType != 41 &&
				nodeType != 39 && nodeType != 1) {
			node = cgGetParent (node);
		}

		if (nodeType == 39 || nodeType == 1) {
			vol = node;
		}
		return vol;
	}

	/***********************************************************************
	* cgIsDirSelectable - Checks node to see
	*    if dir nodes can be selected under it
	***********************************************************************/
	public boolean cgIsDirSelectable (DFcgTreeLink node)
	{
		boolean rc = true;

		// Inside a NAS file level, directories are selectable only if the NAS parameters allow it;
		// without parameters the answer is false.
		if (cgIsNasFileLevel(node)) {
			rc = false;
			DcgNASVolNode volNode = (DcgNASVolNode) cgGetDataItem(cgGetVolNode(node));

			corrEntry_t corr = cgGetCorrTable().ctFindItem
                                    (volNode.fsID, null, cgGetMachineNodeName(node));

			if (corr != null && corr.nasFlParams != null) {
				rc = corr.nasFlParams.bAllowDirSelection;
			}
		}
		return (rc);
	}

	/***********************************************************************
	* cgRemoveNasImageNodes - Removes the children of the NAS image node
	* of each NAS machine
	***********************************************************************/
	public void cgRemoveNasImageNodes () {
		DFcgTreeLink machine = cgGetRoot();
		DFcgTreeLink fs;
		DFcgTreeLink child;

		// Only a type 41 root is searched; for each NAS machine, the children of its first
		// image-list node (45) are removed.
		if (cgGetNodeType(machine) != 41) {
			return;
		}
		for (fs = cgGetChild(machine); fs != null; fs = cgGetSibling(fs)) {
			if (cgGetNodeType(fs) == 38) {
				for (child = cgGetChild(fs); child != null; child = cgGetSibling(child)) {
					if (cgGetNodeType(child) == 45) {
						cgRemoveChildren(child);
						break;
					}
				}
			}
		}
	}


	/***********************************************************************
	* cgRemoveDomNodes - Removes the children of the Domino server nodes
	***********************************************************************/
	public void cgRemoveDomNodes()
	{
		DFcgTreeLink machine = cgGetRoot();
		DFcgTreeLink domMachine;
		DFcgTreeLink domNode;
		DFcgTreeLink child;

		// Only a type 41 root is searched; every type 57 node two levels below a Domino machine
		// node (56) loses its children.
		if (cgGetNodeType(machine) != 41)
		{
			return;
		}

		for (domMachine = cgGetChild(machine); domMachine != null; domMachine = cgGetSibling(domMachine))
		{
			if (cgGetNodeType(domMachine) == 56)
			{
				for (domNode = cgGetChild(domMachine); domNode != null; domNode = cgGetSibling(domNode))
				{
					for (child = cgGetChild(domNode); child != null; child = cgGetSibling(child))
					{
						if (cgGetNodeType(child) == 57)
						{
							cgRemoveChildren(child);
						}
					}
				}
			}
		}
	}


	protected String GetAltDirectoryName(String hl, char delimiter)
	{
		 int index;
		 String dirName;

		 index = hl.indexOf(delimiter, altHl.length() + 1);
		 if (index == -1) {
		 	 dirName = hl.substring(altHl.length());
		 }
		 else {
			 dirName = hl.substring(altHl.length(), index);
		 }
		 return dirName;
	}


/**
 * Provides the directory delimiter for the passed link.
 *
 * @param    link tree link for the node having to return the delimiter.
 * @return   char The delimiter for the passed node.
 */
public char cgGetDirDelimiter(DFcgTreeLink link)
{
     DFcgBaseNode dataItem;                         // Node value data item
     corrEntry_t  entry  = null;                    // CorrTable entry
     DcgVolNode  volNode  = null;                   // Volume node
     char selectedDelimiter = '\0';                 // Selected delimiter

     if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDirDelimiter)"+
                            ":Entering");

     // Only volume nodes carry a correlation entry; any other node, or a volume without an entry,
     // returns the '\0' character.
     dataItem = cgGetDataItem(link);
	 if (dataItem instanceof DcgVolNode) {
        volNode = (DcgVolNode) dataItem;
	    if ( volNode != null ) {
           entry = (corrEntry_t) volNode.fsIdent;
        }
		if ( entry != null ) {
		    selectedDelimiter = entry.dirDelimiter;
		}
     }
     return selectedDelimiter;
}

}
