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

		int rc = 0;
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

		int rc = 0;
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

		int rc = 0;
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

		int rc = 0;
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

		int rc = 0;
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

		int rc = 0;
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

		int rc = 0;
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

		int rc = 0;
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

		int rc = 0;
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

}
