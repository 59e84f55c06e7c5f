package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;
import java.util.Vector;

import javax.swing.JFrame;

import COM.ibm.storage.adsm.cadmin.comgui.DcgCERTSRVNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgCOMPlusDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgClusterDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgDRCDImageNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgFRSNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgWmiDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgNTDSNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSystemFilesNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSysvolNode;
import java.util.StringTokenizer;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupController;
import COM.ibm.storage.adsm.cadmin.comgui.imQryAuthNodesRet;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.csv.ObjDiGetIEInfoResp;
/**
 * Abstract base for the file-system trees. The cgAppend* methods build names from tree nodes and
 * return rc 0 when the result was filled in, or 128 when the node is of the wrong kind or the name
 * is over the session limit.
 */
public abstract class DcgFileSystemTree extends DFcgBaseTree
                 implements GlobalConst, RCConst,
                 SessConst, mcQryInterface,
                 dstypes, DFcgNLSMsgs  {

	protected IMBase IM;
	private boolean currentlyLoadingNode;
	private Session sess;
	public short funcType;

	public Vector mcList;
    public boolean hasABackupCG;
    public DcgSharedBaseController controller;

    public Object loadCallback;
	public Object loadCallbackData;

    protected boolean nasImageSelected;
    protected boolean wasImageSelected;
    protected boolean domImageSelected;
    public DFcgTreeLink domBackupSelNode, domRestoreSelNode;
    public boolean domRestoreTxnLogSel;
    private boolean nasFileLevelSelected;
    public boolean canMixNodes;
    public int numNasImagesSelected;

	public DcgFilterEngine filterEngine;
	private DFcgTreeLink startNodeP;

    /**
     * Constructor
     *
     * @param sess the session used by this tree
     * @param funcType the function type of this tree
     */
    //===============================
    public DcgFileSystemTree(Session sess, short funcType) {
        // funcType is given to the base tree and also kept here.
        super(funcType);
        this.funcType = funcType;
        this.currentlyLoadingNode = false;
        this.hasABackupCG = false;
 		this.sess = sess;
        this.mcList = new Vector();
        this.controller = null;

        this.loadCallback = null;
		this.loadCallbackData = null;

    }

    public cgSelectionRet cgAddMissingDirs(DFcgTreeLink dirNode,
                                            String dirPath,
                                            boolean isText,
                                            boolean addWhereNodeFound){
        // OUT: cgSelectionRet

        DFcgTreeLink tLink;
        DFcgTreeLink lastLink = null;
        pathParse_t pPath;
        String n;
        boolean ret = false;
      	boolean foundAll = false;
		cgSelectionRet cS = new cgSelectionRet();

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        	DFcgTrace.trPrintf("DcgFileSystemTree (cgAddMissingDirs):" +
        			"Entering, dirPath = " + dirPath, this.sess.getSessID());

        tLink = cgGetChild(dirNode);
        lastLink = dirNode;

        pPath = new pathParse_t();
        // The session object may be missing here
        try {
        	// If the session is null, the delimiter stays at its default and parsing still goes
        	// on.
        	pPath.dirDelimiter = this.sess.sessGetChar((short) 58);
        } catch(NullPointerException e) {
        	DFcgTrace.trPrintf("DcgFileSystemTree (cgAddMissingDirs):null session object");
        }
        pPath.savePath = new String();
        pPath.parsedName = new String();
        pPath.indxS = new String();

		// Use the parsePath method to break
		// up the directory path into the individual components.
		pathParse_t pp = parsePath(parsePath(pPath, dirPath), null);
		n = pp.retStr;

        // A matching name moves down to the first child and a mismatch moves on to the next
        // sibling. The loop stops when the path runs out or a level has no match.
        while ((tLink != null) && (n != null)) {

            // Names are compared by the session's file-system rules, not with String.equals.
            if (DStringUtils.strStrCmpFS(cgGetDataItem(tLink).name, n, this.sess) == 0) {
                lastLink = tLink;
                tLink = cgGetChild(tLink);
                // get next directory component's name
				// We don't want to have to start
				// at the root, so we continue to parse
				// what remains of the path.

                pp = parsePath(pp, null);
				n = pp.retStr;

 				if (n == null)
                    // end of dirName reached
                    foundAll = true;

            } else
                tLink = cgGetSibling(tLink);
        }

        // n still holds the first component that had no match. Each new node goes under the one
        // added before it, so the rest of the path becomes a chain.
        if (! foundAll) {
            // didn't find match all the way,

            // need to add some folders
            while (n != null) {
                // allocate a new unselected dirNode
                DcgDirNode newDir = cgCreateDirNode(n, null, null, true, 0);

                if (newDir != null) {
                	// The new nodes are flagged as already loaded, their children and pets
                	// included.
                	if(addWhereNodeFound) {
		                newDir.arePetsLoaded = true;
		                newDir.areChildrenLoaded = true;
		                newDir.isLoaded = true;
                	}
                    // If cgCreateDirNode returns null, that component is skipped and the next one
                    // goes under the same parent.
                    lastLink = cgInsChild(lastLink, newDir); // insert new node under the last matched node
                }

				pp = parsePath(pp, null);	// get next directory component
                n = pp.retStr;
            }
            ret = true;
        }

        // found is true only when directories were added. retNode is the deepest node on the path,
        // matched or newly inserted.
        cS.found = ret;
        cS.retNode = lastLink;

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	    	String fString = cS.found ? "TRUE" : "FALSE";
	        DFcgTrace.trPrintf("DcgFileSystemTree (cgAddMissingDirs):" +
	                "Exiting, found = " + fString, this.sess.getSessID());
		}
        return cS;
    }
    //=====================

	// Append a directory component to the path string
	public cgAppendDirRet cgAppendDir(DFcgTreeLink dirNode, String path) {

		// OUT: cgAppendDirRet

		short rc = 0;
		DFcgBaseNode pData;

		cgAppendDirRet cg = new cgAppendDirRet();

        if(path == null)
        	cg.pathName = new String();
        else
        	cg.pathName = path;	// start with input string

		pData = cgGetDataItem(dirNode);
        try {
			// Adds 4 to the combined length and allows one past the limit read with key 54. With a
			// limit of 1024 and a 1000-character path, a 21-character name passes (1025) and a
			// 22-character one gets rc 128, and pathName stays the input string.
			if (cg.pathName.length() + pData.name.length() + 4 > this.sess.sessGetInt((short) 54)+1) {
				rc = 128;
				cg.rc = rc;
				return cg;
			}
            // Can append stuff to the pathName string
            cg.pathName = cg.pathName.concat(pData.name);
        } catch (NullPointerException npe) {
        	// If the session or node data is null, the input path comes back with rc 0.
        	DFcgTrace.trPrintf("DcgFileSystemTree (cgAppendDir):null pointer");
        }
		cg.rc = rc;	// service okay
		return cg;
	}
    //====================

	// The last component of a file path represents the filename.
	// That's all this method does.
	public String cgAppendFile(DFcgTreeLink fileNode) {
		return (cgGetDataItem(fileNode).name);
	}
    //====================

	// Append an image directory component to the path string
	public cgAppendDirRet cgAppendImageDir(DFcgTreeLink dirNode, String path) {

		// OUT: cgAppendDirRet

		short rc = 0;
		DcgImageDirNode imageNode = null;

		cgAppendDirRet cg = new cgAppendDirRet();

        if(path == null)
        	cg.pathName = new String();
        else
        	cg.pathName = path;	// start with input string

		if (cgGetDataItem(dirNode) instanceof DcgImageDirNode)
			imageNode = (DcgImageDirNode)cgGetDataItem(dirNode);

        if (imageNode != null) {

			if (cg.pathName.length() + imageNode.name.length() + 4 > this.sess.sessGetInt((short) 54)+1) {
				rc = 128;
				cg.rc = rc;
				return cg;
			}
            // Can append stuff to the pathName string
			cg.pathName = cg.pathName.concat(imageNode.name);
			cg.rc = 0;	// service okay
        } else
			cg.rc = 128;
		return cg;
	}
    //====================

	// Get a NAS volume
	public cgAppendVolRet cgAppendNASVol(DFcgTreeLink dirNode, String fs, Object ident) {

		// OUT: cgAppendVolRet

		short rc = 0;
		DcgNASVolNode nasVolNode = null;

		cgAppendVolRet cg = new cgAppendVolRet();

        if(fs == null)
        	cg.fileSpace = new String();
        else
        	cg.fileSpace = fs;	// start with input string

        cg.fsIdent = ident;

		if (cgGetDataItem(dirNode) instanceof DcgNASVolNode)
			nasVolNode = (DcgNASVolNode)cgGetDataItem(dirNode);

        if (nasVolNode != null) {

			if (nasVolNode.name.length() > this.sess.sessGetInt((short) 56)) {
				rc = 128;
				cg.rc = rc;
				return cg;
			}
            // Fill in the fs and identifier
			cg.fileSpace = nasVolNode.name;	// the whole name is used
			cg.fsIdent = nasVolNode.fsIdent;
			cg.rc = 0;	// service okay
        } else
			cg.rc = 128;
		return cg;
	}

	// get a WAS volume
	public cgAppendVolRet cgAppendWASVol(DFcgTreeLink wasFSVolNode, String fs, Object ident) {

		// OUT: cgAppendVolRet

		short rc = 0;
		DFcgTreeLink wasFSLink;
		DFcgBaseNode pData;
		DcgWASVolNode wasVolNode = null;
		DcgWASFilespaceNode wasFSNode = null;
		DcgWASGroupLeaderNode wasGLNode = null;

		cgAppendVolRet cg = new cgAppendVolRet();

		if(fs == null)
			cg.fileSpace = new String();
		else
			cg.fileSpace = fs;	// start with input string

		// find corresponding file space
		wasFSLink = wasFSVolNode ;
		pData = cgGetDataItem(wasFSLink);
		// Walks up from the given node to the nearest node of type 44, which may be the node
		// itself. Such a node must exist on the path to the root.
		while (pData.nodeType != 44) {
			wasFSLink = cgGetParent(wasFSLink);
			pData = cgGetDataItem(wasFSLink);
		}

		pData = cgGetDataItem(wasFSVolNode);

		if (cgGetDataItem(wasFSLink) instanceof DcgWASFilespaceNode)
			wasFSNode = (DcgWASFilespaceNode)cgGetDataItem(wasFSLink);

		if (cgGetDataItem(wasFSVolNode) instanceof DcgWASVolNode)
			wasVolNode = (DcgWASVolNode)cgGetDataItem(wasFSVolNode);

		if (cgGetDataItem(wasFSVolNode) instanceof DcgWASGroupLeaderNode)
			wasGLNode = (DcgWASGroupLeaderNode)cgGetDataItem(wasFSVolNode);

		// For types 47 and 46 the length is checked against the volume or leader's own name, but
		// fileSpace and fsIdent come from the enclosing type 44 node.
		if(pData.nodeType == 47){

			if (wasVolNode != null) {
				if (wasVolNode.name.length() > this.sess.sessGetInt((short) 56)) {
					rc = 128;
					cg.rc = rc;
					return cg;
				}

				// Fill in the fs and identifier from the file space
				cg.fileSpace = wasFSNode.fs;
				cg.fsIdent = wasFSNode.fsIdent;
				cg.rc = 0;	// service okay
			}

		}
		else if(pData.nodeType == 44){
			if (wasFSNode != null) {
				if (wasFSNode.name.length() > this.sess.sessGetInt((short) 56)) {
					rc = 128;
					cg.rc = rc;
					return cg;
				}

				// Fill in the fs and identifier
				cg.fileSpace = wasFSNode.fs;
				cg.fsIdent = wasFSNode.fsIdent;
				cg.rc = 0;	// service okay
			}

		}else if(pData.nodeType == 46){
			if (wasGLNode != null) {
				if (wasGLNode.name.length() > this.sess.sessGetInt((short) 56)) {
					rc = 128;
					cg.rc = rc;
					return cg;
				}

				// Fill in the fs and identifier from the file space
				cg.fileSpace = wasFSNode.fs;
				cg.fsIdent = wasFSNode.fsIdent;
				cg.rc = 0;	// service okay
			}
		}else {
			cg.rc = 128;
		}
		return cg;
	}


    //====================

	// Get a RAW filesystem
	public cgAppendVolRet cgAppendRawFsVol(DFcgTreeLink dirNode, String fs, Object ident) {

		// OUT: cgAppendVolRet

		short rc = 0;
		DcgRawFsNode rawFsNode = null;
		corrCEntry_t rawFs;

		cgAppendVolRet cg = new cgAppendVolRet();

		cg.fileSpace = fs;	// start with input string
        cg.fsIdent = ident;

		// The data item must be a DcgRawFsNode and its fsIdent a corrCEntry_t, or the casts throw
		// ClassCastException.
		rawFsNode = (DcgRawFsNode)cgGetDataItem(dirNode);

        if (rawFsNode != null) {
        	rawFs = (corrCEntry_t)(rawFsNode.fsIdent);

			// The limit is checked against fsAccess, not the node name. fs is kept as passed even
			// when null.
			if (rawFs.fsAccess.length() > this.sess.sessGetInt((short) 56)) {
				rc = 128;
				cg.rc = rc;
				return cg;
			}

            // Fill in the fs and identifier
			cg.fileSpace = rawFs.fsAccess;	// the whole name is used
			cg.fsIdent = rawFsNode.fsIdent;
			cg.rc = 0;	// service okay
        } else {
			cg.rc = 128;
        }

		return cg;
	}
    //====================

	// Append a system object entry
	public cgAppendSysObjRet cgAppendSysObj(DFcgTreeLink sysObjLink, String fs, Object ident) {

		// OUT: cgAppendSysObjRet

		short rc = 0;
		DcgSysObjectNode sysObjNode = null;

		cgAppendSysObjRet cg = new cgAppendSysObjRet();

		cg.fileSpace = fs;	// start with input string
        cg.fsIdent = ident;
        cg.rc = 0;	// service okay

        // The cast throws if the data item is not a DcgSysObjectNode.
        sysObjNode = (DcgSysObjectNode)cgGetDataItem(sysObjLink);

        // fs and ident work as flags here. The name and identifier are filled in only for the ones
        // passed non-null.
        if (sysObjNode != null) {
        	// String
        	if (fs != null) {
        		if (sysObjNode.name.length() > this.sess.sessGetInt((short) 56)) {
					rc = 128;
					cg.rc = rc;
					return cg;
        		}
        		// Fill in the name
        		cg.fileSpace = sysObjNode.name;	// the whole name is used
        	}

			if (ident != null) {
				// Fill in the identifier
				cg.fsIdent = sysObjNode.fsIdent;
			}
        } else {
			cg.rc = 128;
		}
		return cg;
	}

	// Append a system services entry
	public cgAppendSysObjRet cgAppendSysServices(DFcgTreeLink sysServicesNode, String fs, Object ident) {

		// OUT: cgAppendSysObjRet

		short rc = 0;
		DFcgBaseNode node;

		cgAppendSysObjRet cg = new cgAppendSysObjRet();

		cg.fileSpace = fs;	// start with input string
        cg.fsIdent = ident;
        cg.rc = 0;	// service okay

		node = cgGetDataItem(sysServicesNode);

        if (node != null) {
        	// String
        	if (fs != null) {
	            if (node.name.length() > this.sess.sessGetInt((short) 56)) {
					rc = 128;
					cg.rc = rc;
					return cg;
	            }
	            // Fill in the name

	            // VSS writer nodes use their synonym, prefixed with a backslash
	            if (node.nodeType == 50) {
	            	cg.fileSpace = new StringBuffer("\\")
	            	.append(cgGetVssSynonym(node.name)).toString();
				} else {
					cg.fileSpace = node.name;    // the whole name is used
				}
        	}

			if (ident != null) {
				// Exact class comparison, so a subclass does not match and keeps the ident that
				// was passed in.
				if (node.getClass() == DcgSysServiceNode.class) {
					// Fill in the identifier
					cg.fsIdent = ((DcgSysServiceNode)node).fsIdent;
				} else
				if (node.getClass() == DcgSysServiceCompNode.class) {
					// Fill in the identifier
					cg.fsIdent = ((DcgSysServiceCompNode)node).fsIdent;
				}
			}
        } else {
			cg.rc = 128;
		}
		return cg;
    }


	// Append a system state entry
	public cgAppendSysObjRet cgAppendSysState(DFcgTreeLink sysStateNode, String fs, Object ident) {

		// OUT: cgAppendSysObjRet

		short rc = 0;
		DFcgBaseNode node;

		cgAppendSysObjRet cg = new cgAppendSysObjRet();

		cg.fileSpace = fs;	// start with input string
        cg.fsIdent = ident;
        cg.rc = 0;	// service okay

		node = cgGetDataItem(sysStateNode);

        if (node != null) {
        	// String
        	if (fs != null) {
	            if (node.name.length() > this.sess.sessGetInt((short) 56)) {
					rc = 128;
					cg.rc = rc;
					return cg;
	            }
	            // Fill in the name
	            cg.fileSpace = node.name;	// the whole name is used
        	}

			if (ident != null) {
				// Exact class comparison, so a subclass does not match and keeps the ident that
				// was passed in.
				if (node.getClass() == DcgSysStateNode.class) {
					// Fill in the identifier
					cg.fsIdent = ((DcgSysStateNode)node).fsIdent;
				} else
				if (node.getClass() == DcgSysStateCompNode.class) {
					// Fill in the identifier
					cg.fsIdent = ((DcgSysStateCompNode)node).fsIdent;
				}
			}
        } else {
			cg.rc = 128;
		}
		return cg;
    }

	// Append a volume name
	public cgAppendVolRet cgAppendVol(DFcgTreeLink dirNode, String fs, Object ident) {

		// OUT: cgAppendVolRet

		short rc = 0;
		DcgVolNode volNode = null;

		cgAppendVolRet cg = new cgAppendVolRet();

        if(fs == null)
        	cg.fileSpace = new String();
        else
        	cg.fileSpace = fs;	// start with input string

        cg.fsIdent = ident;

		// The cast throws if the data item is not a DcgVolNode.
		volNode = (DcgVolNode)cgGetDataItem(dirNode);

        if (volNode != null) {

			if (volNode.name.length() > this.sess.sessGetInt((short) 56)) {
				rc = 128;
				cg.rc = rc;
				return cg;
			}
            // Fill in the fs and identifier
			cg.fileSpace = volNode.name;	// the whole name is used
			cg.fsIdent = volNode.fsIdent;
			cg.rc = 0;	// service okay
        } else
			cg.rc = 128;
		return cg;
	}
    //====================

	public boolean cgCanSelectNode(DFcgTreeLink node, int action, DcgSharedBaseController controller) {

		/**
		 *		Selection of a node is refused when it would mix
		 *		NAS image, NAS file level, WAS, domain and ordinary
		 *		nodes in one selection, unless mixing is allowed.
		**/
		Object nodeObj = null;
		short nodeType;
		// Un-checking a checked node is always allowed
		if (cgGetSelectionState(node) == 3 && action == -1)
		   return true;
		if (action == 0)
		{
			// always okay to select a node
			return true;
		}

		nodeType =  cgGetNodeType(node);

		if	(nodeType == 2)
		{
			// Only a DcgServerFileSystemTree can refuse a directory here. Other trees skip the
			// check.
			if (this instanceof DcgServerFileSystemTree ? ((DcgServerFileSystemTree)this).cgIsDirSelectable(node) == false : false)
			{
				new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(DSI_CannotSelectNdmpDir), 3, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
				return false;
			}
		}

		if (this.canMixNodes)
		{
			return true;
		}

		// When nothing is selected yet, any node may start a selection.
		if (cgGetSelectionState (cgGetRoot()) == 0)
		{
			return true;
		}


		// Only the first flag set in this chain counts. A node is allowed only if it is of that
		// same kind.
		if (this.nasImageSelected)
		{
			if (
				( nodeType == 40 ) ||
				( nodeType == 45 ) ||
				( nodeType == 39 ) ||
				( nodeType == 38 )
			)
			{
					return true;
			}
		}
		else if (this.nasFileLevelSelected)
		{
			if ( cgIsNasFileLevel(node) )
			{
				return true;
			}
		}
		else if (this.wasImageSelected)
		{
			if	(
				(nodeType == 43)	||
				(nodeType == 44)	||
				(nodeType == 46)	||
				(nodeType == 47)	||
				(nodeType == 53)	||
				(nodeType == 52)	||
				(nodeType == 54)	||
				(nodeType == 55)	||
				(this.cgIsWasFileLevel(node))
				)
			{
				return true;
			}
		}
		else if (domImageSelected)
		{
			if ( this instanceof DcgClientFileSystemTree )
			{
				DFcgTreeLink _node = node;
				// On a client tree, a domain node must sit under the same type 57 node as
				// domBackupSelNode. A type 57 ancestor must exist.
				if ( this.cgIsDomNode(_node) )
				{
					while (cgGetNodeType(_node) != 57) _node = cgGetParent(_node);
					if ( domBackupSelNode == _node )
					{
						return true;
					}
				}
			}
			else
			{
				if (this.cgIsDomNode(node))
				{
					DFcgTreeLink _node = node;
					// A type 59 node is judged by its parent.
					if (this.cgGetNodeType(_node) == 59)
					{
						_node = cgGetParent(_node);
					}
					int _nodeType = cgGetNodeType(_node);
					// Types 60, 64 and 58 are compared by their type 60 ancestor, type 61 by
					// itself, and other domain types by their type 62 ancestor.
					if ((_nodeType == 60) || (_nodeType == 64) || (_nodeType == 58))
					{
						while (cgGetNodeType(_node) != 60) _node = cgGetParent(_node);
						if ( domRestoreSelNode == _node )
						{
							return true;
						}
					}
					else if (_nodeType != 61)
					{
						while (cgGetNodeType(_node) != 62) _node = cgGetParent(_node);
					}
					if ( domRestoreSelNode == _node )
					{
						return true;
					}

				}
			}
		}
		else
		{
			if (
				(	nodeType != 38 &&
					nodeType != 39 &&
					nodeType != 40 &&
					nodeType != 45 &&
					cgIsNasFileLevel(node) != true
				) &&
				(
					(nodeType != 43)	&&
					(nodeType != 53)	&&
					(nodeType != 52)	&&
					(nodeType != 54)	&&
					(nodeType != 55)	&&
					(nodeType != 44)	&&
					(nodeType != 46)	&&
					(nodeType != 47)	&&
					(cgIsWasFileLevel(node) != true)
				) &&
				(
					( nodeType != 56 ) &&
					( nodeType != 57 ) &&
					( nodeType != 58 ) &&
					( nodeType != 59 ) &&
					( nodeType != 60 ) &&
					( nodeType != 61 ) &&
					( nodeType != 62 ) &&
					( nodeType != 63 ) &&
					( nodeType != 64 )
				)
			)
			{
				return true;
			}
		}

		// Each refusal is reported through the controller that was passed in, not the field.
		controller.cgListenToInforms(new DFcgInforms(3611));

		return false;
	}
    //====================

    /**
     * Create an active directory node for this tree.
     * @param dirName The directory name of this node.
     * @param cAttrib The client attributes.
     * @param sAttrib The server attributes.
     * @param addToHead Not used.
     * @param selectionState The selected attribute.
     * @return the new node, or null if it could not be created
     */
    public DcgActiveDirNode cgCreateActiveDirNode(String dirName,
		Attrib cAttrib, ServerAttrib sAttrib,
		boolean addToHead, int selectionState) {

        DcgActiveDirNode node = new DcgActiveDirNode();
        if (node == null)
            return null;

        // dirName must not be null, because new String(null) throws NullPointerException.
        node.name = new String(dirName);
        if (node.name != null) {
            // Client info is available
            if (cAttrib == null) {
                node.cAttrib = null;
            } else {
                // The caller's Attrib object is stored as it is. Changes made through the node
                // show up in the caller's object.
                node.cAttrib = cAttrib;
                node.cAttrib.d = cAttrib.d;
            }
            // Server info is available
            node.sAttrib = sAttrib;
        } else {
            node = null;
            return null;
        }

        // Set initial info and default flags
        node.nodeType = 14;
        node.isCollapsable = false;
        node.isExpanded = false;
        node.isLoaded = false;
        node.areChildrenLoaded = false;
        node.arePetsLoaded = false;
        node.isVisible = true;
        node.isSelectable = true;
        node.isMatch = false;
        node.needRefresh = false;
        node.previouslyExpanded = false;
        // Selection states 1 and 2 are not accepted here;
        // they are only traced
        if ((selectionState == 1)
                || (selectionState == 2)) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
				DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateActiveDirNode):" +
		        		"ERROR last if is FALSE!", this.sess.getSessID());
            }
        } else
            node.selectionState = selectionState;

        return node;
    }
    //===========================================

    /**
     * Create a node for this tree.
     * @param nodeName The directory name of this node.
     * @param selectionState The selected attribute.
     */
    //=============================================
    public DcgFsAfsDfsNode cgCreateAfsDfsNode(String nodeName, int selectionState) {
        DcgFsAfsDfsNode node = new DcgFsAfsDfsNode();
        // nodeName is stored as it is and may be null.
        node.name = nodeName;
        node.nodeType = 37;
        node.isCollapsable = true;
        node.isExpanded = false;
        node.isLoaded = false;
        node.areChildrenLoaded = false;
        node.arePetsLoaded = false;
        node.isVisible = true;
        node.isSelectable = true;
        node.isSelectable = true;
        node.isMatch = false;
        node.needRefresh = false;
        node.previouslyExpanded = false;
        // Selection states 1 and 2 are not accepted here;
        // they are only traced
        if ((selectionState == 1)
                || (selectionState == 2)) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
				DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateAfsDfsNode):" +
		        		"ERROR last if is FALSE!", this.sess.getSessID());
            }
        } else
            node.selectionState = selectionState;
        return node;
    }


    /**
     * Create a backup set node for this tree.
     * @param dirName The name of this node.
     * @param selectionState The selected attribute.
     * @return the new node, or null if it could not be created
     */
    public DcgBackupSetNode cgCreateBackupSetNode(String dirName, int selectionState) {
        DcgBackupSetNode node = new DcgBackupSetNode();
        if (node == null)
            return null;

        // dirName must not be null, because new String(null) throws NullPointerException.
        node.name = new String(dirName);
        if (node.name == null) {
            node = null;
            return null;
        }

        node.nodeType = 21;
        node.isCollapsable = true;
        node.isExpanded = false;
        node.isLoaded = false;
        node.areChildrenLoaded = false;
        node.arePetsLoaded = false;
        node.isVisible = true;
        node.isSelectable = true;
        node.isMatch = false;
        node.needRefresh = false;
        node.previouslyExpanded = false;
        // Selection states 1 and 2 are not accepted here;
        // they are only traced
        if ((selectionState == 1)
                || (selectionState == 2)) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
				DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetNode):" +
		        		"ERROR last if is FALSE!", this.sess.getSessID());
            }
        } else
            node.selectionState = selectionState;

        return node;
    }


//------------------------------------------------------------------------------
// cgCreateBackupSetsLocalNode: create a Local Backup Set node
//------------------------------------------------------------------------------
  public DcgBackupSetsLocalNode cgCreateBackupSetsLocalNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // Builds a collapsible node of type 19 with no attributes, starting collapsed and unloaded.
    // Every state flag is set here explicitly instead of being left to constructor defaults.
    DcgBackupSetsLocalNode node = new DcgBackupSetsLocalNode();
    if (node == null)
      return (DcgBackupSetsLocalNode) null;

    // new String(name) throws NullPointerException when name is null, so callers must pass a
    // non-null name. The node gets its own String object rather than the caller's. The same holds
    // in every factory below that copies the name this way.
    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgBackupSetsLocalNode) null;
      return (DcgBackupSetsLocalNode) null;
    }

    node.nodeType          = 19;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    // selectionState values 1 and 2 are never stored, so the node keeps whatever value its
    // constructor gave that field. When the DEBUG_COMGUI trace flag is on, the rejection is logged
    // with the session id. Every factory in this class applies the same rule.
    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetsLocalNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateBackupSetsNode: create a Backup Sets node
//------------------------------------------------------------------------------
  public DcgBackupSetsNode cgCreateBackupSetsNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateBackupSetsLocalNode but uses node type 12.
    DcgBackupSetsNode node = new DcgBackupSetsNode();
    if (node == null)
      return (DcgBackupSetsNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgBackupSetsNode) null;
      return (DcgBackupSetsNode) null;
    }

    node.nodeType          = 12;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetsNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateBackupSetsRemoteNode: create a Remote Backup Set node
//------------------------------------------------------------------------------
  public DcgBackupSetsRemoteNode cgCreateBackupSetsRemoteNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateBackupSetsLocalNode but uses node type 20.
    DcgBackupSetsRemoteNode node = new DcgBackupSetsRemoteNode();
    if (node == null)
      return (DcgBackupSetsRemoteNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgBackupSetsRemoteNode) null;
      return (DcgBackupSetsRemoteNode) null;
    }

    node.nodeType          = 20;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetsRemoteNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}


//------------------------------------------------------------------------------
// cgCreateCERTSRVNode: create a CERTSRV node
//------------------------------------------------------------------------------
  public DcgCERTSRVNode cgCreateCERTSRVNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // Builds a node of type 33. cAttrib and sAttrib are kept by reference and may be null.
    // Collapsibility comes from the caller, and the node starts collapsed and unloaded.
    DcgCERTSRVNode node = new DcgCERTSRVNode();
    if (node == null)
      return (DcgCERTSRVNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgCERTSRVNode) null;
      return (DcgCERTSRVNode) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 33        /*CERTSRV*/;
    node.isCollapsable     = isCollapsable;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateCERTSRVNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateClusterDBNode: create a ClusterDB node
//------------------------------------------------------------------------------
  public DcgClusterDBNode cgCreateClusterDBNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateCERTSRVNode but uses node type 11.
    DcgClusterDBNode node = new DcgClusterDBNode();
    if (node == null)
      return (DcgClusterDBNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgClusterDBNode) null;
      return (DcgClusterDBNode) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 11        /*CLUSTERDB*/;
    node.isCollapsable     = isCollapsable;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateClusterDBNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateCOMPlusDBNode: create a COMPlusDB node
//------------------------------------------------------------------------------
  public DcgCOMPlusDBNode cgCreateCOMPlusDBNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateCERTSRVNode but uses node type 31.
    DcgCOMPlusDBNode node = new DcgCOMPlusDBNode();
    if (node == null)
      return (DcgCOMPlusDBNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgCOMPlusDBNode) null;
      return (DcgCOMPlusDBNode) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 31        /*COMPlus*/;
    node.isCollapsable     = isCollapsable;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateCOMPlusDBNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}


//------------------------------------------------------------------------------
// cgCreateWmiDBNode: create a WmiDB node
//------------------------------------------------------------------------------
  public DcgWmiDBNode cgCreateWmiDBNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateCERTSRVNode but uses node type 36.
    DcgWmiDBNode node = new DcgWmiDBNode();
    if (node == null)
      return (DcgWmiDBNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgWmiDBNode) null;
      return (DcgWmiDBNode) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 36        /*WMI*/;
    node.isCollapsable     = isCollapsable;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWmiDBNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}


//------------------------------------------------------------------------------
// cgCreateDirNode: create a Directory node
//------------------------------------------------------------------------------
  public DcgDirNode cgCreateDirNode   (
                                        String         name,
                                        Attrib         cAttrib,
                                        ServerAttrib   sAttrib,
                                        boolean        isCollapsable,
                                        int            selectionState
                                      )
{
  // Builds a directory node, or returns null for the reserved names filtered below. name must be
  // non-null, because name.equals runs before any null check and a null name throws
  // NullPointerException. name, cAttrib and sAttrib are kept by reference, not copied, so later
  // changes the caller makes to them show through the node.
  String NWStr = new String( "NetWare" );
   DcgDirNode node = new DcgDirNode();

   // a directory named after session char 58 gets no node
   String dName= new Character( sess.sessGetChar((short) 58) ).toString();
   // This check and the NetWare check below both run before the name is stored, so a filtered name
   // never produces a partly built node.
   if (name.equals(dName) )
   {
     return null;
   }

   // on NetWare hosts a directory named after session char 60 gets no node either
   if (sess.sessGetString((short) 53).equals(NWStr)
       && name.equals(new Character( sess.sessGetChar((short) 60)).toString()) )
   {
     return null;
   }

   node.name = name;
   if (node.name == null)
      return (DcgDirNode)null;

   node.cAttrib           = cAttrib;
   // cAttrib may be null. The node then has no client attributes, and the mount-point test below
   // treats it as an ordinary directory that follows the caller's isCollapsable.
   if (node.cAttrib != null)
      node.cAttrib.d      = cAttrib.d;

   node.sAttrib           = sAttrib;

   node.nodeType          = 2;
   // A directory flagged as a volume mount point is always made a leaf that already counts as
   // loaded, whatever isCollapsable says, so it cannot be expanded and no load of its children is
   // started from this node.
   if (node.cAttrib != null && node.cAttrib.bVolMountPoint)
   {
      node.isCollapsable  = false;
      node.isLoaded       = true;
   }
   else
   {
      node.isCollapsable  = isCollapsable;
      node.isLoaded       = false;
   }

   node.isExpanded        = false;
   node.areChildrenLoaded = false;
   node.arePetsLoaded     = false;

   // Directory nodes are always visible and selectable, and the caller has no way to override
   // either here.
   node.isVisible         = true;
   node.isSelectable      = true;
   node.isMatch           = false;
   node.needRefresh       = false;
   node.previouslyExpanded= false;

   if ((selectionState != 1) && (selectionState != 2))
     node.selectionState      = selectionState;
   else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDirNode):ERROR last if is FALSE!", sess.getSessID());

   return node;
}

//------------------------------------------------------------------------------
// cgCreateDRCDImageNode: create a DRCD image node
//------------------------------------------------------------------------------
  public DcgDRCDImageNode cgCreateDRCDImageNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // This overload, without attributes, builds a collapsible node of type 32 that starts
    // collapsed and unloaded.
    DcgDRCDImageNode node = new DcgDRCDImageNode();
    if (node == null)
      return (DcgDRCDImageNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgDRCDImageNode) null;
      return (DcgDRCDImageNode) null;
    }

    node.nodeType          = 32;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDRCDImageNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateDRCDImageNode: create a DRCD image node (with attribs)
//------------------------------------------------------------------------------
  public DcgDRCDImageNode cgCreateDRCDImageNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // This overload, with attributes, builds a node that is already expanded, with its children
    // and pets marked loaded. It is not collapsible, and isCollapsable is ignored. It shares node
    // type 32 with the other overload, so only these flags tell the two apart.
    DcgDRCDImageNode node = new DcgDRCDImageNode();
    if (node == null)
      return (DcgDRCDImageNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgDRCDImageNode) null;
      return (DcgDRCDImageNode) null;
    }

    // cAttrib and sAttrib are stored as given, null included, without the null branch the other
    // attribute factories use.
    node.cAttrib           = cAttrib;
    node.sAttrib           = sAttrib;

    node.nodeType          = 32;
    node.isCollapsable     = false;
    // isExpanded and both child-list flags are true while isLoaded stays false. Code that tests
    // only isLoaded will still see this node as unloaded.
    node.isExpanded        = true;
    node.isLoaded          = false;

    node.areChildrenLoaded = true;
    node.arePetsLoaded     = true;

    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDRCDImageNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateEventLog2000Node: create a EventLog 2000 node
//------------------------------------------------------------------------------
  public DcgEventLog2000Node cgCreateEventLog2000Node
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // Builds a node of type 35 that is always a leaf, and the isCollapsable argument is ignored.
    // cAttrib and sAttrib are kept by reference and may be null.
    DcgEventLog2000Node node = new DcgEventLog2000Node();
    if (node == null)
      return (DcgEventLog2000Node) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgEventLog2000Node) null;
      return (DcgEventLog2000Node) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 35;
    node.isCollapsable     = false;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateEventLog2000Node):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateEventLogEventNode: create a EventLog Event node
//------------------------------------------------------------------------------
  public DcgEventLogNode cgCreateEventLogEventNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // This returns the same class, DcgEventLogNode, as cgCreateEventLogNode. The two differ only
    // in node type (26 here, 10 there) and in being a leaf, so code that must tell them apart has
    // to read nodeType, not the class.
    DcgEventLogNode node = new DcgEventLogNode();
    if (node == null)
      return (DcgEventLogNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgEventLogNode) null;
      return (DcgEventLogNode) null;
    }

    node.nodeType          = 26;
    node.isCollapsable     = false;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateEventLogEventNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateEventLogNode: create a event log node
//------------------------------------------------------------------------------
  public DcgEventLogNode cgCreateEventLogNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // Builds a collapsible node of type 10 that starts collapsed and unloaded. See
    // cgCreateEventLogEventNode for the leaf that shares this class.
    DcgEventLogNode node = new DcgEventLogNode();
    if (node == null)
      return (DcgEventLogNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgEventLogNode) null;
      return (DcgEventLogNode) null;
    }

    node.nodeType          = 10;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateEventLogNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateFileLevelNode: create a combined file level
//------------------------------------------------------------------------------
  public DcgFileLevelNode cgCreateFileLevelNode
                           (
                                 String            name,
                                 int               selectionState,
                                 boolean           isSelectable,
                                 boolean           isVisible
                           )
{
    // Builds a collapsible node of type 18. Visibility and selectability come from the caller,
    // while every other factory here always sets both to true.
    DcgFileLevelNode node = new DcgFileLevelNode();
    if (node == null)
      return (DcgFileLevelNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgFileLevelNode) null;
      return (DcgFileLevelNode) null;
    }

    node.nodeType          = 18;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    // A caller can pass isVisible false with isSelectable true. Both values are stored as given,
    // without cross-checking.
    node.isVisible         = isVisible;
    node.isSelectable      = isSelectable;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateFileLevelNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateFileNode: create a File node
//------------------------------------------------------------------------------
  public DcgFileNode cgCreateFileNode  (
                                        String         name,
                                        Attrib         cAttrib,
                                        Attrib         gAttrib,
                                        ServerAttrib   sAttrib,
                                        int            selectionState
                                      )
{
   // Builds a leaf file node. name is stored by reference, and a null name returns null rather
   // than throwing. This differs from the factories that copy the name with new String.
   DcgFileNode node = new DcgFileNode();
   node.name = name;
   if (node.name == null)
      return (DcgFileNode)null;

   // Null attribute arguments are replaced by fresh empty Attrib or ServerAttrib objects. As a
   // result, a node returned here never has a null cAttrib, sAttrib or gAttrib. The other
   // factories in this class may leave those fields null.
   if (cAttrib != null)
      node.cAttrib = cAttrib;
   else
      node.cAttrib        = new Attrib();

   if (sAttrib != null )
      node.sAttrib    = sAttrib;
   else
      node.sAttrib        = new ServerAttrib();

   if (gAttrib != null)
      node.gAttrib        = gAttrib;
   else
      node.gAttrib        = new Attrib();

   node.nodeType          = 3;
   node.isCollapsable     = false;
   node.isExpanded        = false;
   node.isLoaded          = false;

   node.areChildrenLoaded = false ;
   node.arePetsLoaded     = false ;

   // File nodes are likewise always visible and selectable.
   node.isVisible         = true ;
   node.isSelectable      = true ;
   node.needRefresh       = false;
   node.isMatch           = false;
   node.needRefresh       = false;
   node.previouslyExpanded= false;

   if ((selectionState != 1) && (selectionState != 2))
     node.selectionState      = selectionState;
   else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateFileNode):ERROR last if is FALSE!", sess.getSessID());

   return node;
}

//------------------------------------------------------------------------------
// cgCreateFRSNode: create a FRS node
//------------------------------------------------------------------------------
  public DcgFRSNode cgCreateFRSNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateCERTSRVNode but uses node type 29.
    DcgFRSNode node = new DcgFRSNode();
    if (node == null)
      return (DcgFRSNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgFRSNode) null;
      return (DcgFRSNode) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 29  /*FRS*/;
    node.isCollapsable     = isCollapsable;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateFRSNode):ERROR last if is FALSE!", sess.getSessID());

    return node;

}

//------------------------------------------------------------------------------
// cgCreateImageDirNode: create a image Directory node
//------------------------------------------------------------------------------
  public DcgImageDirNode cgCreateImageDirNode
                                (
                                    String         name,
                                    Attrib         cAttrib,
                                    ServerAttrib   sAttrib,
                                    boolean        isCollapsable,
                                    int            selectionState
                                )
{
   // Builds an image directory node, or returns null for the names filtered below. Which names are
   // filtered depends on the session's OS string.
   String NWStr = new String( "NetWare" );
   DcgImageDirNode node = new DcgImageDirNode();

   // The OS string is dereferenced with no null check, so the session must supply a non-null value
   // here. cgCreateDirNode relies on the same thing.
   String osStr      = sess.sessGetString((short) 53);
   boolean isMacOS   = osStr.equals("Mac");
   boolean isNetWare = osStr.equals(NWStr);
   boolean isWinNT   = osStr.startsWith("Win");

   // This is true only when the OS string is none of "Mac", "NetWare" or anything starting with
   // "Win". For example, "WinNT" starts with "Win", so b_isSpecialOS is false and the char 58
   // filter below applies.
   boolean b_isSpecialOS = (!isMacOS) && (!isNetWare) && (!isWinNT);

   // On hosts where b_isSpecialOS is true, a name equal to session char 58 is not filtered and
   // still gets a node.
   String cName = new Character(sess.sessGetChar((short) 58)).toString();

   // on Mac, NetWare and Windows hosts the name of session char 58 gets no node
   if (name.equals(cName) && !b_isSpecialOS)
     return null;

   // on NetWare hosts the name of session char 60 gets no node either
   String yName= new Character( sess.sessGetChar((short) 60)).toString();
   // The OS string is read from the session again here rather than reused from osStr. Both reads
   // use index 53, so the two checks agree as long as the session returns the same value each
   // time.
   if (sess.sessGetString((short) 53).equals(NWStr) && name.equals(yName) )
   {
      return null;
   }

   node.name = name;
   if (node.name == null)
      return (DcgImageDirNode)null;

   // Unlike cgCreateDirNode, there is no null handling here. cAttrib and sAttrib are stored
   // exactly as given, null included.
   node.cAttrib           = cAttrib;
   node.sAttrib           = sAttrib;

   node.nodeType          = 22;
   // Image directory nodes are always leaves, and the isCollapsable argument is ignored.
   node.isCollapsable     = false;
   node.isExpanded        = false;
   node.isLoaded          = false;

   node.areChildrenLoaded = false ;
   node.arePetsLoaded     = false ;

   node.isVisible         = true ;
   node.isSelectable      = true ;
   node.isMatch           = false;
   node.needRefresh       = false;
   node.previouslyExpanded= false;

   if ((selectionState != 1) && (selectionState != 2))
     node.selectionState      = selectionState;
   else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateImageDirNode):ERROR last if is FALSE!", sess.getSessID());

   return node;

}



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
                                          // my sessObj
 

  /**
   * Builds a node of type 50 from a name, optional client and server attributes, a collapsable
   * flag and a selection state. Callers must allow for a null result.
   */
  public DcgSysServiceCompNode cgCreateSysServiceCompNode(
      String        _name,
      Attrib        _attrib,
      ServerAttrib  _serverAttrib,
          boolean         _IsCollapsable,
          int             _stateSelection
              )
  {
      DcgSysServiceCompNode     _node =  null;
      
      _node =  new DcgSysServiceCompNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
     if (_attrib == null)
                _node.cAttrib = null;
     else {
                // The node holds the caller's Attrib object itself, not a copy, so later changes
                // made through either reference show in both.
                _node.cAttrib= _attrib; 
                _node.cAttrib.d= _attrib.d;
           }
           
      // The server attributes are stored by reference as given, and may be null.
      _node.sAttrib = _serverAttrib;
      // Each factory in this class sets its own nodeType code, and no two share one. A new node
      // type needs an unused code.
      _node.nodeType            = 50;
      _node.isCollapsable       = _IsCollapsable;
      // Every new node starts unexpanded, unloaded, visible, unmatched and not marked for refresh.
      // Only isCollapsable and isSelectable differ between the factories.
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = true;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      // selection states 1 and 2 are not taken over, only traced
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            // sess is read only on this trace path. It must be set whenever the debug flag is on
            // and state 1 or 2 is passed, or this line throws NullPointerException.
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSysServiceCompNode):ERROR last if is FALSE!" ,sess.getSessID());
          }
 
      return _node;
 }

   /**
    * Builds a system state node from a name and a selection state only. It carries no attributes
    * and is always collapsable and selectable.
    */
   public DcgSysStateNode  cgCreateSysStateNode(
      String        _name,
          int             _stateSelection
            )
  {
      DcgSysStateNode     _node =  null;
            
      _node =  new DcgSysStateNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
     /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }

      _node.nodeType            = 49;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = true;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      // Selection states 1 and 2 are never stored. The node keeps the selectionState it had on
      // construction, and the value is only traced.
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSysStateNode):ERROR last if is FALSE!" ,sess.getSessID());
          }
 
      return _node;
 }

   /**
    * Builds a node of type 51. The attributes are shared with the caller, and the caller decides
    * whether it is collapsable.
    */
   public DcgSysStateCompNode      cgCreateSysStateCompNode(
        String        _name,
        Attrib        _attrib,
        ServerAttrib  _serverAttrib,
            boolean         _IsCollapsable,
            int             _stateSelection
              )
  {
      DcgSysStateCompNode     _node =  null;
            
      _node =  new DcgSysStateCompNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
     if (_attrib == null)
                _node.cAttrib = null;
     else {
                // The node shares the caller's Attrib rather than a copy.
                _node.cAttrib= _attrib; 
                _node.cAttrib.d= _attrib.d;
           }
           
      _node.sAttrib = _serverAttrib;
      _node.nodeType            = 51;
      _node.isCollapsable       = _IsCollapsable;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = true;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSysStateCompNode):ERROR last if is FALSE!",sess.getSessID());
          }
      return _node;
 }


 /**
  * Builds a sysvol node of type 28 from a name, shared attributes, a collapsable flag and a
  * selection state.
  */
 public DcgSysvolNode  cgCreateSysvolNode(
      String        _name,
      Attrib        _attrib,
      ServerAttrib  _serverAttrib,
          boolean         _IsCollapsable,
          int             _stateSelection
              )
  {
      DcgSysvolNode     _node =  null;
            
      _node =  new DcgSysvolNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
     if (_attrib == null)
                _node.cAttrib = null;
     else {
                // The node shares the caller's Attrib rather than a copy.
                _node.cAttrib= _attrib; 
                _node.cAttrib.d= _attrib.d;
           }
           
      _node.sAttrib = _serverAttrib;
      _node.nodeType            = 28;
      _node.isCollapsable       = _IsCollapsable;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = true;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSysvolNode):ERROR last if is FALSE!" ,sess.getSessID());
          }
 
      return _node;
 }

 /**
  * Builds a volume node of type 1. Unlike the other factories it takes no attributes from the
  * caller and is always collapsable.
  */
 public DcgVolNode  cgCreateVolNode(
      String        _name,                 // name
          int             _stateSelection
      )
  {
      DcgVolNode         _node;                           /* the new node*/
            
      _node =  new DcgVolNode();            
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
                  
      // Volume nodes get fresh, empty fsIdent, Attrib and ServerAttrib objects rather than
      // caller-supplied ones, so cAttrib and sAttrib are never null on a node from this factory.
      _node.fsIdent = new Object();
      _node.cAttrib = new Attrib();
      _node.sAttrib = new ServerAttrib();
      _node.nodeType            = 1;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = true;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateVolNode):ERROR last if is FALSE!" ,sess.getSessID());
          }
 
      return _node;
 }

 /**
  * Builds a WAS machine node. The caller chooses only selectability, and the node is always
  * collapsable.
  */
 public DcgWASMachineNode  cgCreateWASMachineNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgWASMachineNode   _node =  null;
           
      _node =  new DcgWASMachineNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
      _node.nodeType            = 43;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = _IsSelectable;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASMachineNode):ERROR last if is FALSE!", sess.getSessID());
          }
 
      return _node;
 }

 /**
  * Builds a group leader node. A name equal to session character 58 yields null, so callers must
  * treat a null result as a normal outcome.
  */
 public DcgWASGroupLeaderNode  cgCreateWASGroupLeaderNode(
       String name,
       Attrib      _attrib,
       ServerAttrib _serverAttrib,
       boolean isCollapsable,
       int stateSelection
   )
   {    
       
     DcgWASGroupLeaderNode _node =  null;
           
     _node =  new DcgWASGroupLeaderNode();
     
     if (_node == null) 
       {
         return  null; 
       }
     
     // no node for a name equal to the session character 58
     if (name.equals(new Character(sess.sessGetChar((short) 58)).toString()))
     {
        return null;
     }
     
     /* Assign memory to _node's Data Attribs */
     _node.name        = name;
     
     if (_node.name == null) 
       { 
           _node = null;                        /* ensure its GC*/ 
           return  null;
       }
           
     if (_attrib == null)
                _node.cAttrib = null;
     else {
                // The node shares the caller's Attrib rather than a copy.
                _node.cAttrib= _attrib; 
                _node.cAttrib.d= _attrib.d;
           }
                        
     _node.sAttrib = _serverAttrib;
     _node.nodeType            = 46;
     // Always collapsable, whatever is passed for isCollapsable.
     _node.isCollapsable       = true;
     _node.isExpanded          = false;
     _node.isLoaded            = false;
     _node.areChildrenLoaded   = false;
     _node.arePetsLoaded       = false;
     _node.isVisible           = true;
     _node.isSelectable        = true;
     _node.isMatch             = false;
     _node.needRefresh         = false;
     _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
     if (stateSelection != 1 && stateSelection != 2)
       _node.selectionState    = stateSelection;
     else 
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASGroupLeaderNode):ERROR last if is FALSE!", sess.getSessID());
         }

     return _node;
   }

  /**
   * Builds a WAS volume node of type 47. It is always collapsable and selectable, and its
   * attributes are shared with the caller.
   */
  public DcgWASVolNode  cgCreateWASVolNode(
       String name,
       Attrib      _attrib,
       ServerAttrib _serverAttrib,
       boolean isCollapsable,
       int stateSelection
   )
   {    
       
     DcgWASVolNode _node =  null;
           
     _node =  new DcgWASVolNode();
     
     if (_node == null) 
       {
         return  null; 
       }
     
     /* Assign memory to _node's Data Attribs */
     _node.name        = name;
     
     if (_node.name == null) 
       { 
           _node = null;                        /* ensure its GC*/ 
           return  null;
       }
           
     if (_attrib == null)
                _node.cAttrib = null;
     else {
                // The node shares the caller's Attrib rather than a copy.
                _node.cAttrib= _attrib; 
                _node.cAttrib.d= _attrib.d;
           }
                        
     _node.sAttrib = _serverAttrib;
     _node.nodeType            = 47;
     _node.isCollapsable       = true;
     _node.isExpanded          = false;
     _node.isLoaded            = false;
     _node.areChildrenLoaded   = false;
     _node.arePetsLoaded       = false;
     _node.isVisible           = true;
     _node.isSelectable        = true;
     _node.isMatch             = false;
     _node.needRefresh         = false;
     _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
     if (stateSelection != 1 && stateSelection != 2)
       _node.selectionState    = stateSelection;
     else 
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASGroupLeaderNode):ERROR last if is FALSE!", sess.getSessID());
         }

     return _node;
   }

 /**
  * Builds a node of type 52 from a name, a selection state and a selectable flag. It is always
  * collapsable.
  */
 public DcgWASNDNode  cgCreateWASNDNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgWASNDNode   _node =  null;
            
       _node =  new DcgWASNDNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
      _node.nodeType            = 52;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = _IsSelectable;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASNDNode):ERROR last if is FALSE!", sess.getSessID());
          }
 
       return _node;
 
 }

  /**
   * Builds an instance node of type 54. It is always collapsable, and the caller decides
   * selectability.
   */
  public DcgWASNDInstNode  cgCreateWasNDInstanceNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgWASNDInstNode   _node =  null;
            
      _node =  new DcgWASNDInstNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
      _node.nodeType            = 54;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = _IsSelectable;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASNDInstanceNode):ERROR last if is FALSE!", sess.getSessID());
          }
 
       return _node;
 
 }

  /**
   * Builds a WAS application node of type 53. It is always collapsable, and the caller decides
   * selectability.
   */
  public DcgWASAppNode  cgCreateWASAppNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgWASAppNode   _node =  null;
            
      _node =  new DcgWASAppNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
      _node.nodeType            = 53;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = _IsSelectable;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASAppNode):ERROR last if is FALSE!", sess.getSessID());
          }
 
       return _node;
 
 }

  /**
   * Builds an application instance node of type 55. It is always collapsable, and the caller
   * decides selectability.
   */
  public DcgWASAppInstNode  cgCreateWasAppInstanceNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgWASAppInstNode   _node =  null;
            
      _node =  new DcgWASAppInstNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
      _node.nodeType            = 55;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = _IsSelectable;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASAppInstanceNode):ERROR last if is FALSE!", sess.getSessID());
          }
 
       return _node;
 
 }

  /**
   * Builds a machine node of type 56 with no attributes. It is always collapsable, and the caller
   * decides selectability.
   */
  public DcgDomMachineNode  cgCreateDomMachineNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgDomMachineNode   _node =  null;
       
      _node = new DcgDomMachineNode();

      if (_node == null) {
        return null;
      }

      /** Assign memory to _node's Data Attribs */
      _node.name = new String(_name);

      if (_node.name == null) {
        _node = null;                        /* ensure its GC*/
        return null;
      }

      _node.nodeType = 56;
      _node.isCollapsable = true;
      _node.isExpanded = false;
      _node.isLoaded = false;
      _node.areChildrenLoaded = false;
      _node.arePetsLoaded = false;
      _node.isVisible = true;
      _node.isSelectable = _IsSelectable;
      _node.isMatch = false;
      _node.needRefresh = false;
      _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState = _stateSelection;
      else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomMachineNode):ERROR last if is FALSE!", sess.getSessID());
      }

      return _node;

  }

  /**
   * Builds a node of type 63 that carries a DomNodeAttrib. It is always collapsable.
   */
  public DcgDomNode  cgCreateDomNode(
        String        _name,
        DomNodeAttrib      _domNodeAttrib,
            int             _stateSelection,
            boolean         _IsSelectable
        )
    {
        DcgDomNode   _node =  null;
        
        _node = new DcgDomNode();

        if (_node == null) {
          return null;
        }

        /** Assign memory to _node's Data Attribs */
        _node.name = new String(_name);

        if (_node.name == null) {
          _node = null;                        /* ensure its GC*/
          return null;
        }
        
        // domNodeAttrib is stored by reference. A null one is kept as null, so code reading it
        // must allow for that.
        if (_domNodeAttrib == null)
          _node.domNodeAttrib = null;
        else
          _node.domNodeAttrib = _domNodeAttrib;
          
        _node.nodeType = 63;
        _node.isCollapsable = true;
        _node.isExpanded = false;
        _node.isLoaded = false;
        _node.areChildrenLoaded = false;
        _node.arePetsLoaded = false;
        _node.isVisible = true;
        _node.isSelectable = _IsSelectable;
        _node.isMatch = false;
        _node.needRefresh = false;
        _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
        if (_stateSelection != 1 && _stateSelection != 2)
          _node.selectionState = _stateSelection;
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomNode):ERROR last if is FALSE!", sess.getSessID());
        }

        return _node;

    }

  /**
   * Builds a server node of type 57 that carries a DomNodeAttrib. It is always collapsable.
   */
  public DcgDomServerNode  cgCreateDomServerNode(
        String        _name,
        DomNodeAttrib      _domNodeAttrib,
            int             _stateSelection,
            boolean         _IsSelectable
        )
    {
        DcgDomServerNode   _node =  null;
        
        _node = new DcgDomServerNode();

        if (_node == null) {
          return null;
        }

        /** Assign memory to _node's Data Attribs */
        _node.name = new String(_name);

        if (_node.name == null) {
          _node = null;                        /* ensure its GC*/
          return null;
        }

        // domNodeAttrib is stored by reference and may be null.
        if (_domNodeAttrib == null)
          _node.domNodeAttrib = null;
        else
        _node.domNodeAttrib = _domNodeAttrib;
        
        _node.nodeType = 57;
        _node.isCollapsable = true;
        _node.isExpanded = false;
        _node.isLoaded = false;
        _node.areChildrenLoaded = false;
        _node.arePetsLoaded = false;
        _node.isVisible = true;
        _node.isSelectable = _IsSelectable;
        _node.isMatch = false;
        _node.needRefresh = false;
        _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
        if (_stateSelection != 1 && _stateSelection != 2)
          _node.selectionState = _stateSelection;
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomServerNode):ERROR last if is FALSE!", sess.getSessID());
        }

        return _node;

    }

    /**
     * Builds a leaf file node of type 59. It is never collapsable and always selectable, and it
     * shares both attribute objects passed in.
     */
    public DcgDomFileNode  cgCreateDomFileNode(
          String        _name,
            int             _stateSelection,
           Attrib           _attrib,
           ServerAttrib     _servattrib

          )
      {
          DcgDomFileNode   _node =  null;

          _node = new DcgDomFileNode();
          
          // The name is stored without a copy, so a null name returns null here rather than
          // throwing as new String(null) would.
          _node.name=_name;
          if (_node.name == null) {
              return null;
          }

          // Both attribute objects may be null. When present they are shared with the caller, not
          // copied.
          if (_attrib == null)
            _node.cAttrib = null;
          else
          {
            _node.cAttrib = _attrib;
            _node.cAttrib.d = _attrib.d;
          }
            
          if (_servattrib == null)
            _node.sAttrib = null;
          else
            _node.sAttrib = _servattrib;
          
          _node.nodeType = 59;
          _node.isCollapsable = false;                   /* is not collapsable*/
          _node.isExpanded = false;
          _node.isLoaded = false;
          _node.areChildrenLoaded = false;
          _node.arePetsLoaded = false;
          _node.isVisible = true;
          _node.isSelectable = true;
          _node.isMatch = false;
          _node.needRefresh = false;
          _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
          if (_stateSelection != 1 && _stateSelection != 2)
            _node.selectionState = _stateSelection;
          else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomFileNode):ERROR last if is FALSE!", sess.getSessID());
          }

          return _node;

      }

    /**
     * Builds a directory node of type 58. It is always collapsable, the caller decides
     * selectability, and it shares the caller's Attrib.
     */
    public DcgDomDirNode  cgCreateDomDirNode(   
          String        _name,
          int             _stateSelection,
          boolean         _IsSelectable,
          Attrib _attrib
          )
    {
        DcgDomDirNode   _node =  null;
        
        _node = new DcgDomDirNode();

        if (_node == null) {
          return null;
        }

        /** Assign memory to _node's Data Attribs */
        _node.name = new String(_name);

        if (_node.name == null) {
          _node = null;                        /* ensure its GC*/
          return null;
        }
        
        if(_attrib== null)
            _node.cAttrib=null;
       else
          {
            // The node shares the caller's Attrib rather than a copy.
            _node.cAttrib=_attrib;
            _node.cAttrib.d= _attrib.d;
          }

        _node.nodeType = 58;
        _node.isCollapsable = true;
        _node.isExpanded = false;
        _node.isLoaded = false;
        _node.areChildrenLoaded = false;
        _node.arePetsLoaded = false;
        _node.isVisible = true;
        _node.isSelectable = _IsSelectable;
        _node.isMatch = false;
        _node.needRefresh = false;
        _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
        if (_stateSelection != 1 && _stateSelection != 2)
          _node.selectionState = _stateSelection;
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomDirNode):ERROR last if is FALSE!", sess.getSessID());
        }

        return _node;

    }

    /**
     * Builds a data node of type 64 with no attributes. It is always collapsable, and the caller
     * decides selectability.
     */
    public DcgDomDataNode  cgCreateDomDataNode(    
          String        _name,
             int             _stateSelection,
             boolean         _IsSelectable      
              )
      {
          DcgDomDataNode   _node =  null;
          
          _node = new DcgDomDataNode();

          if (_node == null) {
            return null;
          }

          /** Assign memory to _node's Data Attribs */
          _node.name = new String(_name);

          if (_node.name == null) {
            _node = null;                        /* ensure its GC*/
            return null;
          }
          _node.nodeType = 64;
          _node.isCollapsable = true;
          _node.isExpanded = false;
          _node.isLoaded = false;
          _node.areChildrenLoaded = false;
          _node.arePetsLoaded = false;
          _node.isVisible = true;
          _node.isSelectable = _IsSelectable;
          _node.isMatch = false;
          _node.needRefresh = false;
          _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
          if (_stateSelection != 1 && _stateSelection != 2)
            _node.selectionState = _stateSelection;
          else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomDataNode):ERROR last if is FALSE!", sess.getSessID());
          }

          return _node;

      }

	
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
		DFcgBaseNode nodeToCheck = cgGetDataItem(node);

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

		wsNode = cgGetDataItem(wsMachineNode);
		machNode = cgGetDataItem(machineNode);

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


    /**
     * Return a fully or partially selected node.
     */
    public cgSelectionRet cgGetNextSelection(DFcgTreeLink retNode, boolean searchForFSSelection) {
        boolean retHit = false;
        boolean startWithNext = false;
        DFcgTreeLink currNode = new DFcgTreeLink();
        short nodeType;
        int selectionState;
        cgSelectionRet ret = new cgSelectionRet();

        DFcgTreeLink startNode;

        // Without a previous node the search starts at the root and examines the root itself.
        // Otherwise it resumes with the sibling after retNode, so repeated calls step through the
        // selections.
        if (retNode == null) {
            startWithNext = true;
            startNode = cgGetRoot();
        } else {
            startNode = retNode;
        }

        while (startNode != null && !retHit) {
            if (startWithNext) {
                currNode = startNode;
                startWithNext = false;
            } else {
                currNode = cgGetSibling(startNode);
            }
            while (currNode != null) {
                selectionState = cgGetSelectionState(currNode);
                nodeType = cgGetNodeType(currNode);
                // State 3 is accepted as is, unless a file space search is asked for with a filter
                // that is not fully wildcarded. In that case only node types 3, 39, 40 and 59 are
                // accepted and other nodes are searched below.
                if (selectionState == 3) {
                    /**
                     * a fully wildcarded filter or no file space search accepts the node as it is
                     */
                    if ((this.filterEngine != null && this.filterEngine.cgIsFullyWildcarded()) || !searchForFSSelection) {
                        retHit = true;
                    } else {
                        if (nodeType == 3 || nodeType == 39 || nodeType == 40 || nodeType == 59) {
                            retHit = true;
                        } else {
                            /** have a look whether we have any selection in subdirs */
                            ret = cgFindSelectionInChildren(currNode, true, searchForFSSelection);
                            retHit = ret.found;
                            currNode = ret.retNode;
                        }
                    }
                } else {
                    if (selectionState == 1 || selectionState == 2) {
                        ret = cgFindSelectionInChildren(currNode, true, searchForFSSelection);
                        retHit = ret.found;
                        currNode = ret.retNode;
                    }
                }

                if (retHit) {
                    break;
                }
                // sibling
                currNode = cgGetSibling(currNode);
            }
            /**
             * if not found check parents sub dirs. We have fulfilled all nodes in current level
             */
            if (!retHit) {
                // The current level is used up, so the search climbs one level. The type is read
                // before moving up because it decides whether the parent's children are searched
                // again.
                nodeType = cgGetNodeType(startNode);
                currNode = cgGetParent(startNode);
                startNode = currNode; // move the ptr up in the hierarchy

                /** only drive and machine nodes search the children of their parent again */
                if (nodeType == 3 || nodeType == 59) {
                    ret = cgFindSelectionInChildren(currNode, false, searchForFSSelection);
                    retHit = ret.found;
                    currNode = ret.retNode;
                }
            }

        }
        // When nothing is found, retNode is handed back unchanged together with found == false.
        if (retHit) {
            retNode = currNode;
        }

        ret.found = retHit;
        ret.retNode = retNode;
        return ret;

    } // cgGetNextSelection

    /**
     * cgGetNodeEntries Loads entries for file system related nodes. The load flags are passed as bit pattern into
     * this method.
     */
    public abstract short cgGetNodeEntries(DFcgTreeLink treeLink, short loadFlags);

    /**
     * This service searches the tree for a node which matches the dir name, splitting the dir by the delimiter and
     * searching for the occurance in the tree. Returns the matching node or null.
     */
    public DFcgTreeLink cgGetNodeFromDir(String s, DFcgTreeLink node) {
        DFcgTreeLink currNode = null;
        DFcgTreeLink bestFit = null;
        int bestCount = 0, len = 0;
        boolean found = false;
        char fsSep = sess.sessGetChar((short) 58);
        Character sepChar = new Character(fsSep);

        cgGetFilespacePathRet getFSRet = new cgGetFilespacePathRet();
        corrCEntry_t corrEntry = null;

        String dStructPath = new String("{}");
        String filespace = "";

        DFcgTreeLink machineNode = cgGetMachineNode();

        if (machineNode == null) { /* Tree is empty */
            return null;
        }

        // Test it on the machine name
        if (DStringUtils.strStrCmpFS(s, cgGetDataItem(machineNode).name, sess) == 0) {
            // A string naming the machine itself resolves to the machine node without loading
            // anything.
            return machineNode;
        }

        // A string like "{ABC}:/x" names its file space explicitly. Tokenizing on '{' and '}'
        // gives "ABC" as the first token.
        if (s.startsWith("{") && s.indexOf("}:") != -1) {
            String mysubbuff = new String(s);
            StringTokenizer stk = new StringTokenizer(mysubbuff, dStructPath);
            if (stk.hasMoreTokens()) {
                filespace = new String(stk.nextToken());
            } else {
                filespace = new String("");
            }
        }

        // The machine node must be loaded before its children can be counted and compared.
        cgLoadNode(machineNode, true, false);
        int nChildrenMachine = cgGetChildCount(machineNode);

        currNode = cgGetChild(machineNode);
        if (currNode == null) { /* No filesystem underneath for some reason */
            return null;
        }

        short nodeType;

        // Obtain the first directory
        nodeType = cgGetDataItem(currNode).nodeType;

        DFcgTreeLink[] children = new DFcgTreeLink[nChildrenMachine];

        if (nodeType == 4 || nodeType == 18 || nodeType == 6 || nodeType == 37 || nodeType == 49 || nodeType == 48
                || nodeType == 13 || nodeType == 5 || nodeType == 12 || nodeType == 9 || nodeType == 16
                || nodeType == 43) {
            // if children are directories or file system get all the children of the machine
            if (nodeType != 4 && nodeType != 18 && nodeType != 6) {
                children[nChildrenMachine - 1] = currNode;
                for (int chNum = nChildrenMachine - 1; chNum > 0; --chNum) {
                    children[chNum - 1] = cgGetSibling(children[chNum]);
                }
            } else {
                children[0] = currNode;
                for (int chNum = 1; chNum < nChildrenMachine; ++chNum) {
                    children[chNum] = cgGetSibling(children[chNum - 1]);
                }
            }

            // Compare children with the starting dir of the search string
            for (int i = 0; i < nChildrenMachine; ++i) {
                if (DStringUtils.strStrCmpFS(s, cgGetDataItem(children[i]).name, sess) == 0) {
                    found = true;
                    currNode = children[i];
                    break;
                }
            }

        } else if (cgGetDataItem(currNode).nodeType == 8) {
            if (node != null && node != cgGetRoot()) {
                DFcgTreeLink currParent = node;
                while (cgGetDataItem(currParent).nodeType != 8) {
                    currParent = cgGetParent(currParent);
                    if (currParent == null) {
                        DFcgTrace.trPrintf("DcgFileSystemTree (cgGetNodeFromDir):" + "nodexx=null", sess.getSessID());
                    }
                }
                children[0] = currParent;
            } else {
                children[0] = currNode;
            }
            if (DStringUtils.strStrCmpFS(s, cgGetDataItem(children[0]).name, sess) == 0) {
                found = true;
                currNode = children[0];
            } else {
                for (int c = 1; c < nChildrenMachine; c++) {
                    children[c] = null;
                }
            }

        } else {
            children[0] = currNode;
            for (int c = 1; c < nChildrenMachine; c++) {
                children[c] = null;
            }

        }

        if (!found) {

            // generate all the children entries

            for (int Cnum = 0; (Cnum < nChildrenMachine) && (children[Cnum] != null); ++Cnum) {
                /* Get child below it if possible */
                nodeType = cgGetDataItem(children[Cnum]).nodeType;

                // directory like nodes are searched through their children
                if ((nodeType == 4 || nodeType == 18 || nodeType == 6 || nodeType == 37 || nodeType == 49
                        || nodeType == 48 || nodeType == 13 || nodeType == 5 || nodeType == 12 || nodeType == 9
                        || nodeType == 16 || nodeType == 8 || nodeType == 43)) {
                    cgLoadNode(children[Cnum], true, false);
                    currNode = cgGetChild(children[Cnum]);
                } else {
                    currNode = children[Cnum];
                }

                while (currNode != null) {
                    if (filespace.length() > 0) {
                        getFSRet = cgGetFilespacePath(currNode, true, null);
                        corrEntry = (corrCEntry_t) getFSRet.fsIdent;
                        // Once a node with the requested file space is reached, s is rebuilt as
                        // that node's name followed by the text after the first separator in s.
                        // filespace is then cleared so the rewrite happens only once.
                        if (DStringUtils.strStrCmpFS(filespace, corrEntry.fsName, sess) == 0) {
                            String mysubbuff = new String(cgGetDataItem(currNode).name);
                            int idx = s.indexOf(sepChar.toString());
                            if (idx != -1) {
                                mysubbuff = mysubbuff.concat(s.substring(idx + 1));
                            }
                            s = new String(mysubbuff);
                            filespace = new String("");
                        }
                    }
                    // test if string matched up to this pet
                    if (DStringUtils.strStrCmpFS(s, cgGetDataItem(currNode).name, sess) == 0) {
                        // NOTE: the entire string matched, we just need to return
                        found = true;
                        // A full match makes any earlier partial match irrelevant.
                        bestFit = null;
                        break;
                    }
                    // test if part of the string matched up to this pet
                    if (DStringUtils.strStrnCmpFS(s, cgGetDataItem(currNode).name, cgGetDataItem(currNode).name.length(),
                            sess) == 0) {
                        // Check that the match is on a directory boundary
                        if (cgGetDataItem(currNode).nodeType == 1) {
                            fsSep = cgGetDirDelimiter(currNode);
                            if (fsSep == 0) {
                                fsSep = sess.sessGetChar((short) 58);
                            }
                        }
                        len = cgGetDataItem(currNode).name.length();
                        // A prefix match counts only if the next character of s is the separator,
                        // so "/us" cannot match "/usr". A one-character name such as the root also
                        // counts. The longest such match wins.
                        if ((s.charAt(len) == fsSep || len == 1) && len > bestCount) {
                            bestFit = currNode;
                            bestCount = len;
                        }

                    }
                    // Obtain the right sibiling of the new node
                    currNode = cgGetSibling(currNode);
                }
                if (found) {
                    break;
                }
            }
        }

        // Once all possible intermediate directories have been
        // tried, one still needs to check the last intermediate
        // which bestFit points to
        if (!found && bestFit != null) {
            currNode = bestFit;

            /* Search for currDirName string in currNode's children */
            String currDirName;
            // The remainder starts right after the best fit's name. When the best fit is the
            // separator itself, the whole string is kept so it still begins with the separator.
            if (cgGetDataItem(currNode).name.compareTo(sepChar.toString()) != 0) {
                currDirName = s.substring(cgGetDataItem(currNode).name.length());
            } else {
                currDirName = s.toString();
            }

            // generate next directory names
            String nextDirName;
            int prevLen = 0;
            // Each component keeps its leading separator. For example "/a/b" yields "/a" and then
            // "/b", and those strings are compared with the child names. The walk stops at a
            // component that does not start with the separator, or at a missing child, which
            // leaves currNode null.
            for (; prevLen < currDirName.length(); prevLen += nextDirName.length()) {
                if (currDirName.charAt(prevLen) != fsSep) {
                    break;
                }
                int idx = currDirName.indexOf(fsSep, 1 + prevLen);
                if (idx <= 0) {
                    nextDirName = currDirName.substring(prevLen);
                } else {
                    nextDirName = currDirName.substring(prevLen, idx);
                }
                cgLoadNode(currNode, true, false);
                bestFit = cgGetChild(currNode);
                while (bestFit != null
                        && DStringUtils.strStrCmpFS(nextDirName, cgGetDataItem(bestFit).name, sess) != 0) {
                    bestFit = cgGetSibling(bestFit);
                }
                currNode = bestFit;
                bestFit = null;
                if (currNode == null) {
                    break;
                }
            } // for
            // Reaching here with a node means every component matched a child.
            if (currNode != null) {
                found = true;
            }

        } // if bestFit

        if (found) {
            return currNode;
        } else {
            return null;
        }

    } // cgGetNodeFromDir

    /**
     * Returns the path of the node, built from its file space and path name.
     */
    public String cgGetNodeRelevantPath(DFcgTreeLink currNode, String fs) {
        cgGetFilespacePathRet getFSRet = new cgGetFilespacePathRet();
        String dirPath;

        getFSRet = cgGetFilespacePath(currNode, true, null);
        dirPath = getFSRet.fileSpace.concat(getFSRet.pathName);
        // The file space and path may each start with the separator. For example "/" + "/usr"
        // gives "//usr", which becomes "/usr".
        if (dirPath.startsWith("//")) {
            dirPath = dirPath.substring(1, dirPath.length());
        }
        return dirPath;

    } // cgGetNodeRelevantPath

    /**
     * cgGetRegistryFlags return the regsitry backup flag based on the node name
     */
    public int cgGetRegistryFlags(DFcgTreeLink node) {
        int flags = 0;
        boolean isEnabled = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

        if (isEnabled) {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistryFlags):" + "Entering");
        }
        DFcgBaseNode dci = cgGetDataItem(node);
        if (dci.name.equals(DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY))) {
            if (sess.sessGetString((short) 53).equals("WinNT")) {
                // 264241152 is the union of the machine hive value 251658240 and the users hive
                // value 12582912.
                flags = 264241152;
            } else if (sess.sessGetString((short) 53).startsWith("Win9")
                    || sess.sessGetString((short) 53).equals("WinME")) {
                // 510 is 504 plus the users hive value 6.
                flags = 510;
            }
        } else if (dci.name.equals(DFcgNLS.nlmessage(DSJ_REGISTRY_MACHINE_HIVE))) {
            if (sess.sessGetString((short) 53).equals("WinNT")) {
                // 251658240 = 16777216 + 33554432 + 134217728 + 67108864, the four keys placed
                // under the machine hive on WinNT.
                flags = 251658240;
            } else if (sess.sessGetString((short) 53).startsWith("Win9")
                    || sess.sessGetString((short) 53).equals("WinME")) {
                flags = 504;
            }

        } else if (dci.name.equals(DFcgNLS.nlmessage(DSJ_REGISTRY_USERS_HIVE))) {
            if (sess.sessGetString((short) 53).equals("WinNT")) {
                // 12582912 = 8388608 + 4194304, the default and current profile keys.
                flags = 12582912;
            } else if (sess.sessGetString((short) 53).startsWith("Win9")
                    || sess.sessGetString((short) 53).equals("WinME")) {
                flags = 6;

            }
        } else
        // now for misc registry keys
        if (sess.sessGetString((short) 53).equals("WinNT")) {
            if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SAMCHECK))) {
                flags = 16777216;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SECPOLICY))) {
                flags = 33554432;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SOFTCONF))) {
                flags = 134217728;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SYSCONF))) {
                flags = 67108864;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_DEFPROFILE))) {
                flags = 8388608;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_CURPROFILE))) {
                flags = 4194304;
            }
        } else if (sess.sessGetString((short) 53).startsWith("Win9")
                || sess.sessGetString((short) 53).equals("WinME")) {

            if (dci.name.equals(DFcgNLS.nlmessage(DSW_REG95BACK_CONFIG))) {
                flags = 256;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REG95BACK_ENUM))) {
                // 192 sets the same bits as HARDWARE (128) plus NETWORK (64).
                flags = 192;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REG95BACK_HARDWARE))) {
                flags = 128;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REG95BACK_NETWORK))) {
                flags = 64;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REG95BACK_SECURITY))) {
                flags = 32;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SOFTCONF))) {
                flags = 16;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SYSCONF))) {
                flags = 8;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_DEFPROFILE))) {
                flags = 4;
            }
        }
        if (isEnabled)
            DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistryFlags):" + "Exiting");
        // Names that match no registry entry, and OS names other than these, yield 0.
        return flags;
    }

    /**
     * cgGetRegistrySubkeys adds the registry key nodes below the machine and users hive nodes
     */
    public short cgGetRegistrySubkeys(DFcgTreeLink node) {
        boolean isEnabled = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

        if (isEnabled)
            DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistrySubkeys):" + "Entering");
        DFcgBaseNode dci = cgGetDataItem(node);

        // New keys inherit the hive's current selection state.
        int currSelState = cgGetSelectionState(node);

        if (dci.name.equals(DFcgNLS.nlmessage(DSJ_REGISTRY_MACHINE_HIVE))) {
            if (sess.sessGetString((short) 53).equals("WinNT")) {
                cgInsChild(node,
                        cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_SAMCHECK), currSelState));
                cgInsChild(node,
                        cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_SECPOLICY), currSelState));
            } else if (sess.sessGetString((short) 53).startsWith("Win9")
                    || sess.sessGetString((short) 53).equals("WinME")) {
                cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REG95BACK_ENUM), currSelState));
                cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REG95BACK_HARDWARE), currSelState));
                cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REG95BACK_NETWORK), currSelState));
                cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REG95BACK_SECURITY), currSelState));
            }
            cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_SOFTCONF), currSelState));
            cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_SYSCONF), currSelState));

        } else if (dci.name.equals(DFcgNLS.nlmessage(DSJ_REGISTRY_USERS_HIVE))) {
            if (sess.sessGetString((short) 53).equals("WinNT")) {
                // On WinNT the current profile key is added only when session flag 82 is off.
                if (!sess.sessGetBool((short) 82)) {
                    cgInsChild(node,
                            cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_CURPROFILE), currSelState));
                }
            } else if (sess.sessGetString((short) 53).startsWith("Win9")
                    || sess.sessGetString((short) 53).equals("WinME")) {
                cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REG95BACK_CONFIG), currSelState));
            }
            cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_DEFPROFILE), currSelState));

        }
        if (isEnabled)
            DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistrySubkeys):" + "Exiting");
        // Always returns 0. Hives with other names get no children.
        return 0;

    }

    /**
     * Maps a localized VSS message back to its synonym, ignoring case. It returns an empty string
     * when no entry matches.
     */
    private String cgGetVssSynonym(String Msgstr) {
        int idx = 0;

        VssConstTable vssConstTable = new VssConstTable();

        for (idx = 0; idx < vssConstTable.vssSystemServices.length; ++idx) {
            if (DFcgNLS.nlmessage(vssConstTable.vssSystemServices[idx].MsgId).compareToIgnoreCase(Msgstr) == 0)
                return vssConstTable.vssSystemServices[idx].SynonymName;
        }
        return "";
    }

    /**
     * Returns the existing child of parent named dirName, or null when the name is still free.
     */
    public DFcgTreeLink cgIsDirUnique(DFcgTreeLink parent, String dirName) {
        DFcgTreeLink child;
        DFcgBaseNode item;

        child = cgGetChild(parent);

        while (child != null) {
            item = cgGetDataItem(child);
            // compare case insensitive when both session flags are set
            if (sess.sessGetBool((short) 62) && sess.sessGetBool((short) 63)) {
                if (item.name.equalsIgnoreCase(dirName)) {
                    return (child);
                }
            } else {
                if (item.name.equals(dirName)) {
                    return (child);
                }
            }

            child = cgGetSibling(child);
        }
        return null;
    }

    /**
     * Only node types 2 and 3 with attributes can be excluded. A node without attributes counts as
     * included.
     */
    public boolean cgIsNodeExcluded(DFcgTreeLink node) {
        DcgCommonFSNode item;
        short nodeType;

        nodeType = cgGetNodeType(node);
        if (nodeType == 2 || nodeType == 3) {
            item = (DcgCommonFSNode) cgGetDataItem(node);
            if (item.cAttrib != null && item.cAttrib.inexstat == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without a controller this always reports true. Otherwise a full search from the root,
     * ignoring file space rules, must find a selection, or an alert is shown and the status line
     * is reset.
     */
    public boolean cgIsSelMatching() {
        DFcgTreeLink retNode = null;
        cgSelectionRet ret = new cgSelectionRet();

        if (this.controller != null) {
            ret = cgGetNextSelection(retNode, false);
            if (!ret.found) {
                DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());

                msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_CONN_SELECT), 1,
                        DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                // Display the message in the status line of the controller
                DcgStatusBar.cgCustomMessage(this.controller, (short) 0, null, DcgSharedBaseController.agentInfo);
                return (false);
            }
        }
        return (true);

    }

    /**
     * cgLoadNode Fill the subtree of "node". If applyFilter is set and filterEngine != null the filtering is done in
     * here. With reSync set the pets are not loaded. Returns 144 while another load is running.
     */
    public short cgLoadNode(DFcgTreeLink node, boolean applyFilter, boolean reSync) {
        boolean isEnabled = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

        if (isEnabled) {
            DFcgTrace.trPrintf("DcgFileSystemTreeEntering : cgLoadNode(" + node.getName() + "," + applyFilter + ","
                    + reSync + ")");
        }
        short entries = 0;
        short nodeType;
        short flags = 0;

        // Reentrancy guard: while one load is running, any nested call returns 0x90 (144) at once
        // and leaves the node untouched. The flag is cleared again before the result checks below.
        if (currentlyLoadingNode) {
            return 0x90;
        } else {
            currentlyLoadingNode = true;
            DFcgBaseNode dci = cgGetDataItem(node);
            // retrive node type
            nodeType = dci.nodeType;
            // Nodes already loaded, or excluded per cgIsNodeExcluded, are not queried. Entries
            // then stays 0 and only the collapsable check below runs.
            if (!dci.isLoaded && !cgIsNodeExcluded(node)) {
                // if the node's subkeys weren't loaded load them now
                if (!dci.areChildrenLoaded) {
                    // Types 16, 32 and 45 get their children through their own query bits (0x800,
                    // or 0x30 for 45) instead of the directory bit 4. They never request pets.
                    if ((nodeType == 16) || (nodeType == 32) || (nodeType == 45)) {
                        if (nodeType == 45) {
                            flags |= 0x30;
                        } else
                            flags |= 0x800;
                    } else
                        // otherwise make a query for the dirs
                        flags |= 4;
                }
                // if the node's objects weren't loaded load them now
                if (!dci.arePetsLoaded && !reSync) {
                    // reSync suppresses the pet query, so arePetsLoaded stays false and isLoaded
                    // cannot become true for ordinary nodes during a resync.
                    if ((nodeType != 16) && (nodeType != 32) && (nodeType != 45)) {
                        flags |= 2;
                    }
                }

                if (entries == 0) {
                    entries = cgGetNodeEntries(node, flags);
                }
                // The loaded flags are only set on a zero result, so a failed query leaves the
                // node unloaded and the next call retries it.
                if (entries == 0) {
                    if (applyFilter && filterEngine != null) { // filter that selection
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                            DFcgTrace.trPrintf("DcgFileSystemTreecgLoadNode() -> Calling filterEngine.cgDoFilter()");
                        this.filterEngine.cgDoFilter(node);
                    }

                    // set the loaded flags
                    if ((flags & 4) != 0 || (flags & 0x800) != 0 || (flags & 0x30) != 0) {
                        dci.areChildrenLoaded = true;
                    }
                    if ((flags & 2) != 0) {
                        dci.arePetsLoaded = true;
                    }
                    // For the 0x800/0x30 kinds children are all there is, so isLoaded follows
                    // areChildrenLoaded alone. Other nodes need both children and pets.
                    if ((flags & 0x800) != 0 || (flags & 0x30) != 0) {
                        dci.isLoaded = dci.areChildrenLoaded;
                    } else {
                        dci.isLoaded = (dci.arePetsLoaded && dci.areChildrenLoaded);
                    }
                }
            }
            currentlyLoadingNode = false;

            // These result codes, and bit 2 of styleFlags, return before the collapsable
            // adjustment below.
            if (entries == 101 || entries == 42 || entries == 43 || entries == 935 || (styleFlags & 2) != 0) {
                return entries;
            }
            // a node with both children and pets is not collapsable
            DFcgTreeLink child = cgGetChild(node);

            if (child != null && cgGetPet(node) != null) {
                dci.isCollapsable = false;
                // For type 32 the first child takes the parent's node type.
                if (dci.nodeType == 32) {
                    DFcgBaseNode petItem = cgGetDataItem(child);
                    petItem.nodeType = dci.nodeType;
                }
            }
        }

        return entries;
    } // cgLoadNode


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
      baseNode = cgGetDataItem (nodeToBeRemoved);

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

      nodeType = cgGetDataItem(node).nodeType;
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
