/*
 * Fills a backup client's file-system tree on demand. Given a tree link, it looks at the link's
 * node type and does one of three things: inserts a fixed set of category nodes, lists file spaces
 * from the shared correspondence table, or starts an IMBase query. Each IMBase query is passed
 * this tree, and the cg...CallBack methods add the resulting entries under the link held in
 * ptreeNode, so that field is written before each such query. Volume, HSM and NAS volume nodes are
 * built from corrCEntry_t records. cgPrepareNodesForOperation walks the loaded top levels and
 * loads any state-3 nodes before an operation. Progress is reported to DcgStatusBar whenever a
 * load callback is registered.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupController;
import COM.ibm.storage.adsm.cadmin.comgui.imQryAuthNodesRet;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;
import java.util.LinkedList;

import javax.swing.JFrame;

/**
 * The constant interfaces are implemented so their names, such as DSI_GENERIC_TITLE and
 * COMMON_FilesystemNoLabel, can be used unqualified. The tree instance itself is what the IM query
 * methods receive as their callback target.
 */
public class DcgClientFileSystemTree extends DcgFileSystemTree implements 
		RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs 
{
    /**
     * Correspondence table of file spaces for this session. It is created in the constructor,
     * refilled by ctGetTable for each file-space listing, and then walked with ctGetNextItem.
     */
    private corrCTable_t corrTable;
    private Session sess;
	/**
	 * Function type given at construction. It decides which file spaces and nodes appear: 9 builds
	 * HSM volume nodes, 7 and 8 filter by HSM and migration state, and 3 suppresses several
	 * optional nodes. It is also sent with the directory query.
	 */
	private short funcType;
	/**
	 * Link that the callback methods insert under. It is written by cgGetFileEntries and by the
	 * query cases of cgGetNodeEntries immediately before the IM call that receives this tree.
	 */
	private DFcgTreeLink ptreeNode;
	/**
	 * Running count of entries reported by cgLocalFSQryCallBack for the status bar. It is reset to
	 * zero at the start of each cgGetFileEntries call.
	 */
	private int numLoaded;
	
	/**
	 * Values stored in imDirEntriesIn.subdirObjs. cgGetFileEntries can leave NO or choose FILES or
	 * SUBDIRS, and its trace output also recognises ANY.
	 */
	public static final byte CHECK_SUBDIRS_NO		= 0x00;
	public static final byte CHECK_SUBDIRS_FILES 	= 0x01;
	public static final byte CHECK_SUBDIRS_SUBDIRS 	= 0x02;
	/**
	 * Evaluates to 0x05, so the trace in cgGetFileEntries tests subdirObjs against 5 under this
	 * name.
	 */
	public static final byte CHECK_SUBDIRS_ANY 		= (0x01 | 0x04);
	
	/**
	 * Builds the correspondence table from the session and IM object, then stores the session, IM
	 * object and function type. imMCQry(this) runs last, after corrTable, sess, IM and funcType
	 * are set, so the tree it receives is complete.
	 */
	public DcgClientFileSystemTree(short func, IMBase pIM, Session pSess) {
		
		super(pSess, func);
		corrTable = new corrCTable_t(pSess, pIM); 
		sess = pSess;
		IM = pIM;
		funcType = func;
		IM.imMCQry(this);
	}
	public Session getSess() 
	{
		return sess;
	}
	
    /**
     * Replaces the file space in the result with the access name of the volume behind listLink. A
     * name longer than the limit read from session integer 56 is refused with rc 128.
     */
    public cgAppendVolRet cgAppendVol(DFcgTreeLink listLink, String fs, Object fsId) 
    {
        // fileSpace and fsIdent start as the caller's arguments, so a caller that sees rc 128 gets
        // its own values back unchanged.
        cgAppendVolRet RetVal = new cgAppendVolRet();
        RetVal.fileSpace = fs;
        RetVal.fsIdent = fsId;
        // The link's data item must be a DcgVolNode whose fsIdent is a corrCEntry_t; any other
        // item fails the cast.
        DcgVolNode volNode = (DcgVolNode)cgGetDataItem(listLink);
        corrCEntry_t volEntry = (corrCEntry_t)volNode.fsIdent;
        // Example: with a limit of 8 and a 10-character fsAccess, rc becomes 128 and the result
        // keeps the input fs and fsId.
        if (volEntry.fsAccess.length() > sess.sessGetInt((short) 56))
        {
            RetVal.rc = 128;
            return RetVal;
        }        
        // On success both fields are replaced: a new String copy of fsAccess, and the volume's own
        // fsIdent in place of the fsId argument.
        RetVal.fileSpace = new String(volEntry.fsAccess);
        RetVal.fsIdent = volNode.fsIdent;
        RetVal.rc = 0;
        
        return RetVal;
    }	
	
	/**
	 * Builds a node of type 42 for one HSM file space, or returns null when the chosen name is
	 * null. Session boolean 64 chooses between the access name and the file-space name.
	 */
	public DcgHsmVolNode cgCreateHsmVolNode(corrCEntry_t fsIdent, int selectedState) 
	{
		
		DcgHsmVolNode node = new DcgHsmVolNode();
		
		// Set the name for the file space entry.
		if ( sess.sessGetBool((short) 64) )
			node.name = fsIdent.fsAccess;
		else
			node.name = fsIdent.fsName;

		// No node is built without a name; the caller in cgGetFilespaceEntries passes the result
		// straight to cgInsChild.
		if (node.name == null)
			return(null);

		// Save the file space information at this node.
		node.fsIdent = fsIdent;

		// Set the attribute values at this node.
		node.cAttrib = new Attrib();	
		node.sAttrib = new ServerAttrib();
		// isCollapsable is false here, while cgCreateVolNode sets it true for ordinary volumes.
		node.nodeType = 42;
		node.isCollapsable = false;
		node.isExpanded = false;
		node.isLoaded = false;
		node.areChildrenLoaded = false;
		node.arePetsLoaded = false;
		node.isVisible = true;
		node.isSelectable = true;
		node.isMatch = false;
		node.previouslyExpanded = false;
		// hsmFsInfo starts empty, and no method in this class assigns it.
		node.hsmFsInfo = null;

		// Selection states 1 and 2 are not copied. The node then keeps the selectionState its
		// constructor gave it, and a trace line records the case when DEBUG_COMGUI tracing is on.
		if (selectedState != 1 && selectedState != 2)
			node.selectionState = selectedState;
		else
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgClientFileSystemTree (cgCreateHsmVolNode): ERROR last if is FALSE!", IM.imGetSessID());

		return(node);
	}
	
	/**
	 * Builds a type-39 node for one NAS file space, keyed by both the owning node name and the
	 * file-space name. If either name is null the result is null.
	 */
	public DcgNASVolNode cgCreateNASVolNode(corrCEntry_t fsIdent, int selectedState) 
	{
	
		DcgNASVolNode node = new DcgNASVolNode();

		if (node == null)
		{
			return null;
		}
	
		// Store the node name of the file space
		node.nodeName = fsIdent.nodeName;
		// The node name is checked first, so an entry missing both names returns before its
		// file-space name is read.
		if (node.nodeName == null) 
		{
			node = null;
			return(null);
		}
	
		// Store the file space name
		node.name = fsIdent.fsName;
		if (node.name == null) 
		{
			node = null;
			return(null);
		}
	
		// Save the file space information at this node.
		node.fsIdent     = fsIdent;
		
		// Set the attribute values at this node.
		node.cAttrib     = new Attrib();	
		node.sAttrib     = new ServerAttrib();
		// Type 39 is one of the two types that cgPrepareNodesForOperation loads without switching
		// to state 2.
		node.nodeType    = 39;
		node.isCollapsable    = false;
		node.isExpanded       = false;
		node.isLoaded         = false;
		node.areChildrenLoaded = false;
		node.arePetsLoaded     = false;
		node.isVisible        = true;
		node.isSelectable     = true;
		node.isMatch          = false;
		node.previouslyExpanded = false;
	
		// As in the other factories, states 1 and 2 are not copied and only produce a trace line.
		if (selectedState != 1 && selectedState != 2)
			node.selectionState = selectedState;
		else 
			{
		    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		        DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateNASVolNode):ERROR last if is FALSE!", sess.getSessID());
			}
	
		return(node);
	}	
	
	
	/**
	 * Builds an expandable volume node of type 1 for one file space, or null when the chosen name
	 * is null. As in the HSM factory, session boolean 64 picks fsAccess over fsName.
	 */
	public DcgVolNode cgCreateVolNode(corrCEntry_t fsIdent, int selectedState) 
	{
	
		DcgVolNode node = new DcgVolNode();

		if ( sess.sessGetBool((short) 64) )
			node.name = fsIdent.fsAccess;
		else
			node.name = fsIdent.fsName;

		if (node.name == null)
			return(null);

		// Save the file space information at this node.
		node.fsIdent     = fsIdent;
	
		// Set the attribute values at this node.
		node.cAttrib     = new Attrib();	
		node.sAttrib     = new ServerAttrib();
		node.nodeType    = 1;
		// isCollapsable is true, so the link can be expanded later, and cgGetNodeEntries case 1
		// then lists its contents through cgGetFileEntries.
		node.isCollapsable    = true;
		node.isExpanded       = false;
		node.isLoaded         = false;
		node.areChildrenLoaded = false;
		node.arePetsLoaded     = false;
		node.isVisible        = true;
		node.isSelectable     = true;
		node.isMatch          = false;
		node.previouslyExpanded = false;
		
		/* Set the file space case sensitivity. */ 
		node.bIsFSCaseSensitive = fsIdent.bIsFSCaseSensitive;
		// The display name comes from the entry's macHfsFsName and is kept separately from name,
		// which came from fsAccess or fsName.
		node.fsDisplayName = fsIdent.macHfsFsName;

		// States 1 and 2 are left to the constructor default and traced, matching the other node
		// factories.
		if (selectedState != 1 && selectedState != 2)
			node.selectionState = selectedState;
		else 
		{
		    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgCreateVolNode): ERROR last if is FALSE!",IM.imGetSessID());
		}

		return(node);
	}	
	
	/**
	 * Returns the shared table itself, so any ctGetTable call a caller makes on it changes what
	 * later listings iterate.
	 */
	public corrCTable_t cgGetCorrTable() 
	{
		return corrTable;
	}

	/**
	 * Lists the contents of a volume or directory link. It builds an imDirEntriesIn from the
	 * link's path and the flags, then calls imGetDirEntries with this tree, and
	 * cgLocalFSQryCallBack adds the entries under ptreeNode. Returns the path-lookup rc or the
	 * query rc; a failed query also shows an alert box.
	 */
	public short cgGetFileEntries(DFcgTreeLink node, short flags) 
	{
		fmName clsName = new fmName(sess);
		imDirEntriesIn	 dirIn = new imDirEntriesIn();
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		    DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):Entering",IM.imGetSessID());
		
		// Both fields are set before the query because the callback counts from numLoaded and
		// inserts under ptreeNode.
		numLoaded = 0;
		// Save node for use in call back.
		ptreeNode = node;
		
		// Determine which objects to return based on the setting of the flags.
		byte subDirObjs = 0;
			
		// Bit 0x0002 maps to files and bit 0x0004 to directories. Both bits: no filter and
		// subdirObjs 2. Only 0x0002: filesOnly and subdirObjs 1. Only 0x0004: dirsOnly and
		// subdirObjs 2. Example: flags 0x0006 gives dirsOnly=false, filesOnly=false, subdirObjs=2.
		// With neither bit, dirsOnly and filesOnly are not assigned and subdirObjs stays
		// CHECK_SUBDIRS_NO.
		if ((flags & 0x0002) != 0 && (flags & 0x0004) != 0) {
			dirIn.dirsOnly    = false;
			dirIn.filesOnly   = false;
			subDirObjs = CHECK_SUBDIRS_SUBDIRS;
		}
		else
		if (((flags & 0x0002) != 0) && ((flags & 0x0004) == 0)) {
			dirIn.dirsOnly    = false;
			dirIn.filesOnly   = true;
			subDirObjs = CHECK_SUBDIRS_FILES;
		}
		else
		if (((flags & 0x0002) == 0) && ((flags & 0x0004) != 0)) {
			dirIn.dirsOnly    = true;
			dirIn.filesOnly   = false;
			subDirObjs = CHECK_SUBDIRS_SUBDIRS;
		}
		dirIn.subdirObjs = subDirObjs;

		// Get the file spaces name.
		cgGetFilespacePathRet retVal = cgGetFilespacePath(node, true, null);
		if (retVal.rc != 0)
			return(retVal.rc);

		String fileSpace = new String(retVal.fileSpace);
		corrCEntry_t fsName = (corrCEntry_t) retVal.fsIdent;
		
		String fName = "";
	
	    // fName is used only for the status bar text. When the file space equals the delimiter
	    // alone, the path name is shown by itself. Example: fileSpace "/home" with pathName
	    // "/user" gives "/home/user", while fileSpace "/" with pathName "/etc" gives "/etc" rather
	    // than "//etc".
	    String strContents = new Character((fsName.dirDelimiter)).toString();
		if (!fileSpace.equals(strContents))
			fName = fileSpace.concat(retVal.pathName) ;
		else
			fName = retVal.pathName;
		if (loadCallback != null)
			DcgStatusBar.cgLoadTreeCallback(fName, 0, loadCallbackData);

		// The file spec is built in three steps: a new spec from the file space and path, then the
		// correspondence entry attached, then the link's mount list. Its fs, hl and ll parts
		// become the query fields.
		fileSpec_t pSpec = clsName.fmSetMountEntry(
				clsName.fmSetCorrEntry(clsName.fmNewFileSpec(fileSpace, retVal.pathName, null), fsName),
				cgGetMountList(node));
		
		dirIn.fs     = pSpec.fs.toString();
		dirIn.hl     = pSpec.hl.toString();
		dirIn.ll         = pSpec.ll.toString();
		// The request is always marked wildcarded and fully wildcarded; only the flags above
		// choose between files, directories or both.
		dirIn.isWildcarded = true;
		dirIn.isFullyWildcarded = true;
		dirIn.funcType   = (byte) funcType;  
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):fs = "+dirIn.fs,	        IM.imGetSessID());
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):hl = "+dirIn.hl,	        IM.imGetSessID());
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):ll = "+dirIn.ll,	        IM.imGetSessID());
			if(dirIn.subdirObjs == 1)
				DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_FILES",	IM.imGetSessID());
			if(dirIn.subdirObjs == 0)
				DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_NO",	    IM.imGetSessID());
			if(dirIn.subdirObjs == 5)
				DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_ANY",	IM.imGetSessID());
			if(dirIn.subdirObjs == 2)
				DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_SUBDIRS",IM.imGetSessID());
			String bValue = dirIn.dirsOnly ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):dirsOnly = " + bValue,       IM.imGetSessID());
			bValue = dirIn.filesOnly ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):filesOnly = " +bValue,      IM.imGetSessID());
			bValue = dirIn.isWildcarded ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):isWildcarded = " + bValue,  IM.imGetSessID());
			bValue = dirIn.isFullyWildcarded ? "TRUE" : "FALSE";
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):isFullyWildcarded = " + bValue,  IM.imGetSessID());
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):funcType = "+dirIn.funcType,  IM.imGetSessID());
		}
		
		// The query receives this tree. The entries it yields are added by cgLocalFSQryCallBack,
		// which reads ptreeNode and numLoaded as set above.
		short retcode = IM.imGetDirEntries(dirIn,this);
		if (retcode != 0)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):after call to imGetDirEntries, rc = "+retcode, IM.imGetSessID());
			DMessageAlertBox oMsg = new DMessageAlertBox(new JFrame());
			// rc 919 has its own inaccessible-file-space message. Any other nonzero rc is mapped
			// to a message id through DcgRCMap.cgMap, with two "<?>" inserts. In both cases the rc
			// is still returned after the alert.
			if (retcode == 919)
			{
				oMsg.msgAlertBoxString( DFcgNLS.nlmessage(CLI_Generic_FS_Inaccessible), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
			}
			else
				oMsg.msgAlertBoxString( DFcgNLS.nlmessage(DcgRCMap.cgMap(retcode),  new Object[] {"<?>", "<?>"}), 1,  DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
		}
			
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):Exiting", IM.imGetSessID());

	    return retcode;
	}	
	
	/**
	 * Adds one child per file space of the group behind the link. The node type chooses a
	 * file-space mask, the correspondence table is filled for this host and walked, and each entry
	 * becomes an HSM, raw or volume node depending on funcType. Returns 0, or the table rc when it
	 * is neither 0 nor 124.
	 */
	public short cgGetFilespaceEntries(DFcgTreeLink node) 
	{
		corrCEntry_t fsIdent = new corrCEntry_t();
		short 	fsType = 0;
		int cnt = 0;
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFilespaceEntries):Entering", IM.imGetSessID());

		DFcgBaseNode pNode = cgGetDataItem(node);
		int selectedState = cgGetSelectionState(node);

		// Map the node type to the file space type to query
		switch (pNode.nodeType) 
		{
		case 4:
			fsType = 0x01;
			break;

		case 5:
			fsType = 0x02;
			break;

		case 6:
			fsType = 0x04;
			break;

		case 9:
			fsType = 0x08;
			break;

		case 37:
			fsType = 0x10;
			break;

		default:
			fsType = 0xff;
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFilespaceEntries):ERROR in case statement!!!!", IM.imGetSessID());
			break;
		}
		
    	if (loadCallback != null)
    		DcgStatusBar.cgLoadTreeCallback(pNode.name, 0, loadCallbackData);
    	
		// Session strings 38 and 53 supply the host passed to the table and the agent name tested
		// below.
		String host     = sess.sessGetString((short) 38);
		String clmAgent = sess.sessGetString((short) 53);

    	// Mac OS X file spaces
        boolean isOSX = true;
        // Any agent name other than "NetWare", "Mac" or one starting with "Win" sets isOSX. For
        // funcType 34 or 3, that adds bit 0x200 to the mask; for example, 0x01 becomes 0x201.
        if (clmAgent.equals("NetWare")|| clmAgent.equals("Mac") ||clmAgent.startsWith("Win"))
        	isOSX = false;
        if( (funcType == 34 || funcType ==3) && isOSX)
        	fsType |= 0x200;
        	
		short rc2 = corrTable.ctGetTable(fsType, host);
		// rc 124 does not stop the listing: an alert is shown and the loop still runs over
		// whatever ctGetNextItem returns. Any other nonzero rc returns at once.
		if ((rc2 != 0) && (rc2 != 124))
	    	return(rc2);
	    	
	    if (rc2 == 124)
	    {
	        DMessageAlertBox oMsg = new DMessageAlertBox(new JFrame());
	        oMsg.msgAlertBoxString( DFcgNLS.nlmessage(DSI_RC_FileSpaceNotFound, new Object[] {"<?>",  "<?>"} ), 1,  DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
	    }

	    // Iteration starts from null and passes the previous entry back each time; it ends when
	    // ctGetNextItem returns null.
	    fsIdent = corrTable.ctGetNextItem(null, fsType, host);

	    // Create nodes for the correspondence entries that are found.
	    while (fsIdent != null) {
	    	// funcType 9 builds HSM volume nodes. funcType 7 and 8 list only entries whose
	    	// fsHsmState is nonzero. Every other function type builds raw nodes for "RAW" file
	    	// spaces and volume nodes for the rest, leaving out the three system names tested
	    	// below.
	    	if (funcType == 9)
	    		cgInsChild(node, cgCreateHsmVolNode(fsIdent, selectedState));
	    	else if (funcType != 7 && funcType != 8)
	    	{
	    		if (fsIdent.fsType.equals("RAW"))
	    			cgInsChild(node, cgCreateRawFsNode(fsIdent,     selectedState));
	    		else
	    		{
	    			DcgVolNode volNode = cgCreateVolNode(fsIdent, selectedState);
	    			// System object file spaces are not listed as volumes
	    			if (volNode != null && !volNode.name.equals("SYSTEMSERVICES") && !volNode.name.equals("SYSTEMSTATE")
	    					&& !volNode.name.equals("SYSTEMOBJECT"))
	    				cgInsChild(node, volNode);
	    		}
	    	}
	    	else if (fsIdent.fsHsmState != 0)
	    		cgInsChild(node, cgCreateVolNode(fsIdent,     selectedState));

    		// cnt counts every entry visited, including those left out by name or HSM state, and
    		// advances only while a load callback exists.
    		if (loadCallback != null)
	    	{
    			cnt++;
	    		DcgStatusBar.cgLoadTreeCallback(pNode.name, cnt, loadCallbackData);
	    	}
	    	
	        fsIdent = corrTable.ctGetNextItem(fsIdent, fsType, host);
	    }

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFilespaceEntries):Exiting", IM.imGetSessID());
	    
	    return(0);
	}	
	
	
	/**
	 * Lists NAS file spaces under a link whose name is the table key. The fixed mask 32 is used,
	 * and the link's name takes the place of the host that cgGetFilespaceEntries uses. Any nonzero
	 * ctGetTable rc is returned at once, with no special case for 124.
	 */
	public short cgGetNasFilespaceEntries(DFcgTreeLink node) 
	{
		int cnt = 0;
		corrCEntry_t fsIdent = new corrCEntry_t();
		short rc = 0;
	
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNasFilespaceEntries):Entering", IM.imGetSessID());

		DFcgBaseNode pNode = cgGetDataItem(node);
		int selectedState = cgGetSelectionState(node);

		short fsType = 32;
		
		if (loadCallback != null)
			DcgStatusBar.cgLoadTreeCallback(pNode.name, 0, loadCallbackData);
		
		rc = corrTable.ctGetTable(fsType, pNode.name);
		if (rc != 0) 
			return(rc);
	
		fsIdent = corrTable.ctGetNextItem(null, fsType, pNode.name);
	
		// Create nodes for the correspondence entries that are found.
		while (fsIdent != null) {
	    		// cgCreateNASVolNode returns null for an entry without a node name or file-space
	    		// name, and that result is passed to cgInsChild as is.
	    		cgInsChild(node, cgCreateNASVolNode(fsIdent, selectedState));

			if (loadCallback != null) {
				cnt++;
				DcgStatusBar.cgLoadTreeCallback(pNode.name, cnt, loadCallbackData);
			}

			fsIdent = corrTable.ctGetNextItem(fsIdent, fsType, pNode.name);
	   
	    	}
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNasFilespaceEntries):Exiting", IM.imGetSessID());

	    return(0);
	}	
	
	
	/**
	 * Loads the children of one link according to its node type. Some types insert a fixed set of
	 * category nodes; some delegate to the file, file-space, registry or NAS loaders; the rest
	 * start an IM query after saving the link in ptreeNode. Returns the rc of the delegate or
	 * query, or 0 for types that only insert nodes or are not handled.
	 */
	public short cgGetNodeEntries(DFcgTreeLink node, short flags) 
	{
		imDomQryIn domQueryIn = new imDomQryIn();
		short rc = 0;
		String delimiter;

		// Determine the currently selected tree view
		int selectedView = 0; 
		if (controller != null && controller instanceof DcgBackupController){
			if (((DcgBackupController)controller).getTreeView() != null){
				selectedView = ((DcgBackupController)controller).getTreeView().cgGetSelectedView();
			}
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):Entering", IM.imGetSessID());

		// The agent's delimiter, appended before "*" to form the directory pattern in case 58.
		delimiter = String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);
				
		DFcgBaseNode pNode = cgGetDataItem(node);
		
		switch (pNode.nodeType) 
		{
		// A drive whose fsName equals COMMON_FilesystemNoLabel without a valid label, or one
		// flagged with a duplicate label, gets an alert and loads nothing. rc then stays 0.
		case 1:
		{
			DcgVolNode vn1 = (DcgVolNode)pNode;
			corrCEntry_t pfSId = (corrCEntry_t) vn1.fsIdent;
			String strBuf1 = new String(pfSId.fsName);	    	
			if(!pfSId.hasValidVolLabel && strBuf1.equals(COMMON_FilesystemNoLabel)) 
			{
			    DMessageAlertBox oMsgBox = new DMessageAlertBox(new JFrame());
			    oMsgBox.msgAlertBoxString( DFcgNLS.nlmessage(DSI_DriveHasNoLabel),  1, null );
			    break;
			}
			
			if (pfSId.hasDupVolLabel)
			{		  	
			    DMessageAlertBox oMsgBox = new DMessageAlertBox(new JFrame());
			    oMsgBox.msgAlertBoxString( DFcgNLS.nlmessage(DSI_DuplicateVolume),  1, null );
		    	break;
			}

	    	rc = cgGetFileEntries(node, flags);
			break;
		}
		
		case 2:
		case 3:	    	
			rc = cgGetFileEntries(node, flags);
			break;
		
		// Group links are filled from the correspondence table; type 9 takes the same path further
		// down.
		case 4: 
		case 5: 
		case 6:             
		case 37: 
			rc = cgGetFilespaceEntries(node);
			break;
		
		// The top-level link always gets the local node. It gets removable and network nodes
		// unless funcType is 7, 8 or 9, and further nodes only where agent flags or
		// DMiscUtils.clmCheckNodeType allow them.
		case 7:
		{
			int selectedState = cgGetSelectionState(node);
			
			// Add local, removable, network, raw, system object,
			// system state and system services to the tree.
			cgInsChild(node, cgCreateLocalNode(DFcgNLS.nlmessage(DSI_CONN_FS_LOCAL), selectedState) );
			// Removable and network nodes are not displayed for these function types
			if (funcType != 0x0009 && funcType != 0x0007  && funcType != 0x0008)
			{
				DcgFsRemovableNode removableNode = cgCreateRemovableNode(DFcgNLS.nlmessage(DSI_CONN_FS_REMOVABLE), selectedState);
				DcgFsNetworkNode networkNode = cgCreateNetworkNode(DFcgNLS.nlmessage(DSI_CONN_FS_NETWORK), selectedState);	    				
				
				cgInsChild(node, removableNode );
			    cgInsChild(node, networkNode);
			}

			if ( DMiscUtils.clmCheckNodeType(6, DcgSharedBaseController.agentInfo, funcType) )
			{
				cgInsChild(node, cgCreateRAWNode(DFcgNLS.nlmessage(DSI_CONN_FS_RAW), selectedState) );
			}
			 
			// skip SysObj for datamover agent
			if ( !DcgSharedBaseController.agentInfo.isClusterEnabled   
					&& DMiscUtils.clmCheckNodeType(0, DcgSharedBaseController.agentInfo, funcType)
					&& !sess.sessGetBool((short) 88) )			 
			{
			    cgInsChild( node,  cgCreateSysObjectNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT),  selectedState));
			} 			

			if (!DcgSharedBaseController.agentInfo.isClusterEnabled && 
					DcgSharedBaseController.agentInfo.isDotNET && funcType != 3 && !sess.sessGetBool((short) 88)) {
				if (DMiscUtils.clmCheckNodeType(17, DcgSharedBaseController.agentInfo, funcType))
				{
			        cgInsChild( node,  cgCreateSysStateNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE),  selectedState));
				}
		    			
				if ( DMiscUtils.clmCheckNodeType(18, DcgSharedBaseController.agentInfo, funcType))
				{
			        cgInsChild( node,  cgCreateSysServiceNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES),  selectedState));
				}
			} 

			if(DcgSharedBaseController.agentInfo.isWin2000) 
			{
				cgInsChild(node, cgCreateAfsDfsNode(DFcgNLS.nlmessage(DSI_CONN_FS_MSDFS), selectedState));
			}

			if (DcgSharedBaseController.agentInfo.isWasEnabled && funcType != 3) 
			{
				cgInsChild (node, cgCreateWASMachineNode( DFcgNLS.nlmessage(DSI_WAS_MACHINE_LABEL) , selectedState, true));
			}

			break;
		}

		case 9:
			rc = cgGetFilespaceEntries(node);
			break;

		case 10:
		{
			int selectedState = cgGetSelectionState(node);
			cgInsChild(node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_APPLICATIONCHECK), selectedState) );
			cgInsChild(node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SECURITYCHECK), selectedState) );
			cgInsChild(node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SYSTEMCHECK), selectedState) );
			break;
		}

	    // Types 11, 14 and 15 have nothing to load here, so rc stays 0.
	    case 11: 
	    case 14:
	    case 15:                               
	    	break;                     
		
		// Each category node is added only when DMiscUtils.clmCheckNodeType accepts its number for
		// the agent and function type, so the set of children varies with the agent.
		case 13:
		{
			int selectedState = cgGetSelectionState(node);
			if (DMiscUtils.clmCheckNodeType(1, DcgSharedBaseController.agentInfo, funcType)) {
		     cgInsChild(node, cgCreateActiveDirNode( DFcgNLS.nlmessage(DSI_CONN_FS_ACTIVEDIR), null, null, false, selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(12, DcgSharedBaseController.agentInfo, funcType)) {
		     cgInsChild(node, cgCreateCERTSRVNode( DFcgNLS.nlmessage(DSI_CONN_FS_CERTSRV), null, null, false, selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(9, DcgSharedBaseController.agentInfo, funcType)) {
		     cgInsChild(node, cgCreateSysvolNode( DFcgNLS.nlmessage(DSI_CONN_FS_SYSVOL), null, null, false, selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(3, DcgSharedBaseController.agentInfo, funcType)) {
		     cgInsChild(node, cgCreateEventLogNode( DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG), selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(14, DcgSharedBaseController.agentInfo, funcType)) {
		    cgInsChild(node, cgCreateEventLog2000Node(DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG),null, null, false, selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(2, DcgSharedBaseController.agentInfo, funcType)) {
		    cgInsChild(node, cgCreateRegistryNode( DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY), selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(13, DcgSharedBaseController.agentInfo, funcType)) {
		     cgInsChild(node, cgCreateRegistry2000Node( DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY), null, null, false, selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(5, DcgSharedBaseController.agentInfo, funcType)) {
		     cgInsChild(node, cgCreateRSMNode( DFcgNLS.nlmessage(DSI_CONN_FS_RSM), null, null, false, selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(4, DcgSharedBaseController.agentInfo, funcType)) {
		     cgInsChild(node, cgCreateClusterDBNode( DFcgNLS.nlmessage(DSI_CONN_FS_CLUSTERDB), null, null, false, selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(11, DcgSharedBaseController.agentInfo, funcType)) {
		     cgInsChild(node, cgCreateCOMPlusDBNode( DFcgNLS.nlmessage(DSI_CONN_FS_COMPLUSDB), null, null, false, selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(8, DcgSharedBaseController.agentInfo, funcType)) {
		     cgInsChild(node, cgCreateFRSNode( DFcgNLS.nlmessage(DSI_CONN_FS_FRS), null, null, false, selectedState) );
			}
			if (DMiscUtils.clmCheckNodeType(10, DcgSharedBaseController.agentInfo, funcType))
			{
			 cgInsChild(node, cgCreateSystemFilesNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMFILES), null, null, false, selectedState) );
			}		 

			if (DMiscUtils.clmCheckNodeType(15, DcgSharedBaseController.agentInfo, funcType))
			{
			 cgInsChild(node, cgCreateWmiDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_WMIDB), null, null, false, selectedState) );
			}
			break;
		}

		case 17:
		{
			int selectedState = cgGetSelectionState(node);
			cgInsChild(node, cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_MACHINE_HIVE), selectedState));
			cgInsChild(node, cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_USERS_HIVE), selectedState));
			break;
		}
				
		case 25:
			rc = cgGetRegistrySubkeys(node);
			break;
	    
		case 38:
			rc = cgGetNasFilespaceEntries(node);
			break;

		// The Dom machine node is added when isDomEnabled is set and funcType is not 3, and either
		// views are off or the selected view is 1 or 2.
		case 41:
		{
			int selectedState = cgGetSelectionState(node);
			/* Add Domino Machine node for the Domino views */
			if ((DcgSharedBaseController.agentInfo.isDomEnabled) && (funcType != 3) && 
					(!DcgSharedBaseController.agentInfo.isViewsEnabled || selectedView == 1 || selectedView == 2))
			{
				DcgDomMachineNode dom = cgCreateDomMachineNode( 
						DFcgNLS.nlmessage(DSI_DOM_MACHINE_LABEL), 
							selectedState, 
							false);
				cgInsChild (node, dom);
			}
			break;
		}

		case 43:
		{
			int selectedState = cgGetSelectionState(node);
			cgInsChild(node, cgCreateWASNDNode(DFcgNLS.nlmessage(DSI_WAS_NDNODE_LABEL), selectedState, true));
			cgInsChild(node, cgCreateWASAppNode(DFcgNLS.nlmessage(DSI_WAS_APPNODE_LABEL), selectedState, true));
			break;
		}

		// imVSSQry fills vssList for vssType 2 here and vssType 1 in case 49. Each entry becomes a
		// component node, and an entry's nonzero nlsMsgId replaces the node's default id.
		case 48:
		{
			int vssType = 2;
			int selectedState = cgGetSelectionState(node);
			DcgSysServiceCompNode sysServiceCompNode;
			imVSSQryRet sysServiceEntry;
			
			LinkedList vssList = new LinkedList();
			IM.imVSSQry((short)vssType, vssList);
			for(int i = 0; i <vssList.size(); i++)
			{
				sysServiceEntry = (imVSSQryRet) vssList.get(i);				

				sysServiceCompNode =  cgCreateSysServiceCompNode(sysServiceEntry.name, null,  null, false, selectedState);
				if (sysServiceEntry.nlsMsgId != 0)
					sysServiceCompNode.nlsMsgId = sysServiceEntry.nlsMsgId; 
				cgInsChild(node, sysServiceCompNode);				
			}
			break;
		}

		case 49:
		{
			int vssType = 1;
			int selectedState = cgGetSelectionState(node);
			DcgSysStateCompNode sysStateCompNode;
			imVSSQryRet sysStateEntry;
			LinkedList vssList = new LinkedList();
			IM.imVSSQry((short)vssType, vssList);
			for(int i = 0; i <vssList.size(); i++)
			{
				sysStateEntry = (imVSSQryRet) vssList.get(i);				
				sysStateCompNode =  cgCreateSysStateCompNode(sysStateEntry.name, null,  null, false, selectedState);
				if (sysStateEntry.nlsMsgId != 0)
					sysStateCompNode.nlsMsgId = sysStateEntry.nlsMsgId; 
				cgInsChild(node, sysStateCompNode);				
			}
			break;
		}

		// ptreeNode is set before each query in these cases because the IM call receives this tree
		// and the callback methods insert under that link. Case 52 passes 0 to imWasQry and case
		// 53 passes 1, the same values cgWasInstanceQryCallBack tests in wasType.
		case 52:
			ptreeNode = node;
			rc  = IM.imWasQry(0, this);
			break;

		case 53:
			ptreeNode = node;
			rc  = IM.imWasQry(1, this);
			break;

		case 56:
			ptreeNode = node;
			rc  = IM.imDomNodeQry(this);
			break;

		// When the view is neither 0 nor 1, only a db2 data node is added, and only if the
		// server's db2Enabled is set. Views 0 and 1 get the data-directory node instead.
		case 57:
		{
			ptreeNode = node;
			int dataNodeSelectedState = cgGetSelectionState(node);
			DcgDomServerNode domServerNode = (DcgDomServerNode) cgGetDataItem(cgGetDominoServerNode(node));
			if (selectedView != 0 && selectedView != 1)
			{
				// Add DB2 database
				if (domServerNode.domNodeAttrib.db2Enabled)
				{				
					cgInsChild(node, cgCreateDomDb2DataNode(DFcgNLS.nlmessage(DSI_DOM_DB2_GROUPS_LABEL), dataNodeSelectedState, true));
				}
				break;
			}
			cgInsChild(node, cgCreateDomDataNode(DFcgNLS.nlmessage(DSI_DOM_DATADIR_LABEL), dataNodeSelectedState, true));	
			break;
		}

		case 58:
		{
			ptreeNode = node;
			cgGetSelectionState(node);
			DcgDomDirNode domDirNode  = (DcgDomDirNode) cgGetDataItem(node);
			DcgDomServerNode domServerNode  = (DcgDomServerNode) cgGetDataItem(cgGetDominoServerNode(node));
			
			domQueryIn.domQueryType = 1;
			domQueryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
			domQueryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
			domQueryIn.databaseName = domDirNode.cAttrib.domAttrib.relativeName + delimiter + "*";
				
			rc = IM.imDomQry(domQueryIn , this, false);
			break;
		}

		// Dom node link: only the two paths and query type 1 are set, with no database name. The
		// last imDomQry argument is true here and false in the other Dom cases.
		case 63:
		{
			ptreeNode = node;
			cgGetSelectionState(node);
			DcgDomNode domNode = (DcgDomNode) cgGetDataItem(node);
			domQueryIn.domCfgPath = domNode.domNodeAttrib.domCfgPath;
			domQueryIn.optFilePath = domNode.domNodeAttrib.optFilePath;
			domQueryIn.domQueryType = 1;
			rc = IM.imDomQry(domQueryIn , this, true);
			break;
		}

		// Server link: asks for every database ("*") with query type 1, using the paths copied
		// onto the server node when it was created.
		case 64:
		{
			ptreeNode = node;
			cgGetSelectionState(node);
			DcgDomServerNode domServerNode  = (DcgDomServerNode) cgGetDataItem(cgGetDominoServerNode(node));
			domQueryIn.domQueryType = 1;
			domQueryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
			domQueryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
			domQueryIn.databaseName = new String("*").toString();
			rc = IM.imDomQry(domQueryIn , this, false);
			break;
		}

		// Same request as case 64 but with query type 8, which is also the dataType that
		// cgDomInstanceQryCallBack files under class and group nodes.
		case 68:
		{
			ptreeNode = node;
			cgGetSelectionState(node);
			DcgDomServerNode domServerNode  = (DcgDomServerNode) cgGetDataItem(cgGetDominoServerNode(node));
			domQueryIn.domQueryType = 8;
			domQueryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
			domQueryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
			domQueryIn.databaseName = new String("*").toString();
			rc = IM.imDomQry(domQueryIn , this, false);
			break;
		}
		
				// Unhandled types load nothing, write a trace line, and return rc 0.
				default:
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
						DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):invalid node type:" + pNode.nodeType, IM.imGetSessID());
					break;
	    	}


		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):Exiting",IM.imGetSessID());				
			
	    	return(rc);
}

	
    /**
     * A reduced variant of cgGetNodeEntries for the same links. Type 4 also adds the system
     * object, state and services nodes after its file spaces. Type 7 adds only local, network and
     * raw nodes, and type 41 loads nothing. The query-based types fall to the default branch.
     */
    public short cgGetExpressNodeEntries(DFcgTreeLink node, short flags) 
    
    {
        short rc = 0;
                    
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):Entering",IM.imGetSessID());
        
        String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);
                    
        DFcgBaseNode pNode = cgGetDataItem(node);

                    
        switch (pNode.nodeType) 
        {
        case 1: 
        {
            DcgVolNode vn1 = (DcgVolNode)pNode;
            corrCEntry_t pfSId = (corrCEntry_t) vn1.fsIdent;
            String strBuf1 = new String(pfSId.fsName);          
            if(!pfSId.hasValidVolLabel && strBuf1.equals(COMMON_FilesystemNoLabel)) 
            {
                DMessageAlertBox oMsgBox = new DMessageAlertBox(new JFrame());
                oMsgBox.msgAlertBoxString( DFcgNLS.nlmessage(DSI_DriveHasNoLabel),  1, null );
                break;
            }
            
            if (pfSId.hasDupVolLabel)
            {                     
                DMessageAlertBox oMsgBox = new DMessageAlertBox(new JFrame());
                oMsgBox.msgAlertBoxString( DFcgNLS.nlmessage(DSI_DuplicateVolume),  1, null );
                break;
            }

            rc = cgGetFileEntries(node, flags);
            break;               
        }
        
        case 2:
        case 3:              
            rc = cgGetFileEntries(node, flags);
            break;

        // selectedState is read before the file spaces load and reused for the extra nodes, which
        // are inserted even when cgGetFilespaceEntries returned a nonzero rc.
        case 4: 
        {
            int selectedState = cgGetSelectionState(node);
            rc = cgGetFilespaceEntries(node);
            
            // skip SysObj for datamover agent
            if (!DcgSharedBaseController.agentInfo.isClusterEnabled
                    && DMiscUtils.clmCheckNodeType(0, DcgSharedBaseController.agentInfo, funcType)
                    && !sess.sessGetBool((short) 88)) 
            {                       
                cgInsChild(node, cgCreateSysObjectNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT), selectedState));  
            } 

            if (!DcgSharedBaseController.agentInfo.isClusterEnabled && 
                    DcgSharedBaseController.agentInfo.isDotNET && funcType != 3 && !sess.sessGetBool((short) 88)) {
                if (DMiscUtils.clmCheckNodeType(17, DcgSharedBaseController.agentInfo, funcType)) 
                { 
                    cgInsChild(node, cgCreateSysStateNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE), selectedState));  
                }
            
                if (DMiscUtils.clmCheckNodeType(18, DcgSharedBaseController.agentInfo, funcType)) 
                { 
                    cgInsChild(node, cgCreateSysServiceNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES), selectedState));  
                }
            } 
            
            break;           
        }

        case 5: 
        case 6:             
        case 37: 
            rc = cgGetFilespaceEntries(node);
            break;
        
        case 7:
        {
            int selectedState = cgGetSelectionState(node);
            cgInsChild(node, cgCreateLocalNode(
                    DFcgNLS.nlmessage(DSI_CONN_FS_LOCAL), selectedState) );
            // Network node is not displayed for these function types
            if (funcType != 0x0009 && funcType != 0x0007  && funcType != 0x0008)
            {
                cgInsChild(node, cgCreateNetworkNode(DFcgNLS.nlmessage(DSI_CONN_FS_NETWORK), selectedState));
            }
            if ( DMiscUtils.clmCheckNodeType(6, DcgSharedBaseController.agentInfo, funcType) ) 
            {
                cgInsChild(node, cgCreateRAWNode(DFcgNLS.nlmessage(DSI_CONN_FS_RAW), selectedState));
            }             
            break;
        }

        case 9:
            rc = cgGetFilespaceEntries(node);
            break;

        case 10:
        {
            int selectedState = cgGetSelectionState(node);
            cgInsChild(node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_APPLICATIONCHECK), selectedState) );
            cgInsChild(node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SECURITYCHECK), selectedState) );
            cgInsChild(node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SYSTEMCHECK), selectedState) );
            break;
        }
            
        case 11: 
        case 14:
        case 15:                               
        case 41:
            break;                     
        
        case 13:
        {
            int selectedState = cgGetSelectionState(node);
            if (DMiscUtils.clmCheckNodeType(1, DcgSharedBaseController.agentInfo, funcType)) { 
             cgInsChild(node, cgCreateActiveDirNode( DFcgNLS.nlmessage(DSI_CONN_FS_ACTIVEDIR), null, null, false, selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(12, DcgSharedBaseController.agentInfo, funcType)) {
             cgInsChild(node, cgCreateCERTSRVNode( DFcgNLS.nlmessage(DSI_CONN_FS_CERTSRV), null, null, false, selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(9, DcgSharedBaseController.agentInfo, funcType)) {
             cgInsChild(node, cgCreateSysvolNode( DFcgNLS.nlmessage(DSI_CONN_FS_SYSVOL), null, null, false, selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(3, DcgSharedBaseController.agentInfo, funcType)) {
             cgInsChild(node, cgCreateEventLogNode( DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG), selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(14, DcgSharedBaseController.agentInfo, funcType)) {
            cgInsChild(node, cgCreateEventLog2000Node(DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG),null, null, false, selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(2, DcgSharedBaseController.agentInfo, funcType)) {
            cgInsChild(node, cgCreateRegistryNode( DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY), selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(13, DcgSharedBaseController.agentInfo, funcType)) {
             cgInsChild(node, cgCreateRegistry2000Node( DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY), null, null, false, selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(5, DcgSharedBaseController.agentInfo, funcType)) {
             cgInsChild(node, cgCreateRSMNode( DFcgNLS.nlmessage(DSI_CONN_FS_RSM), null, null, false, selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(4, DcgSharedBaseController.agentInfo, funcType)) {
             cgInsChild(node, cgCreateClusterDBNode( DFcgNLS.nlmessage(DSI_CONN_FS_CLUSTERDB), null, null, false, selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(11, DcgSharedBaseController.agentInfo, funcType)) {
             cgInsChild(node, cgCreateCOMPlusDBNode( DFcgNLS.nlmessage(DSI_CONN_FS_COMPLUSDB), null, null, false, selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(8, DcgSharedBaseController.agentInfo, funcType)) {
             cgInsChild(node, cgCreateFRSNode( DFcgNLS.nlmessage(DSI_CONN_FS_FRS), null, null, false, selectedState) );
            }
            if (DMiscUtils.clmCheckNodeType(10, DcgSharedBaseController.agentInfo, funcType))
            {
             cgInsChild(node, cgCreateSystemFilesNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMFILES), null, null, false, selectedState) );
            }             

            if (DMiscUtils.clmCheckNodeType(15, DcgSharedBaseController.agentInfo, funcType))
            {
             cgInsChild(node, cgCreateWmiDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_WMIDB), null, null, false, selectedState) );
            }
            break;
        }

        case 17:
        {
            int selectedState = cgGetSelectionState(node);
            cgInsChild(node, cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_MACHINE_HIVE), selectedState));
            cgInsChild(node, cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_USERS_HIVE), selectedState));
            break;
        }
    
        case 25:
            rc = cgGetRegistrySubkeys(node);
            break;

        case 38:
            rc = cgGetNasFilespaceEntries(node);
            break;

        case 48:
        {
            int selectedState = cgGetSelectionState(node);
            int vssType = 2;
            LinkedList vssList = new LinkedList();
            IM.imVSSQry((short)vssType, vssList);
            for(int i = 0; i <vssList.size(); i++)
            {
                imVSSQryRet sysServiceEntry = (imVSSQryRet) vssList.get(i);
                DcgSysServiceCompNode sysServiceCompNode =  cgCreateSysServiceCompNode(sysServiceEntry.name, null,  null, false, selectedState);
                if (sysServiceEntry.nlsMsgId != 0)
                    sysServiceCompNode.nlsMsgId = sysServiceEntry.nlsMsgId; 
                cgInsChild(node, sysServiceCompNode);
            }
            break;
        }

        case 49:
        {
            int selectedState = cgGetSelectionState(node);
            int vssType = 1;
            LinkedList vssList = new LinkedList();
            IM.imVSSQry((short)vssType, vssList);
            for(int i = 0; i <vssList.size(); i++)
            {
                imVSSQryRet sysStateEntry = (imVSSQryRet) vssList.get(i);
                DcgSysStateCompNode sysStateCompNode =  cgCreateSysStateCompNode(sysStateEntry.name, null,  null, false, selectedState);
                if (sysStateEntry.nlsMsgId != 0)
                    sysStateCompNode.nlsMsgId = sysStateEntry.nlsMsgId; 
                cgInsChild(node, sysStateCompNode);
            }
            break;
        }

            default:
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):invalid node type:" + pNode.nodeType, IM.imGetSessID());
                break;
        }


        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):Exiting",IM.imGetSessID());                            
            
        return(rc);
    }


	/**
	 * Reports the inherited hasABackupCG flag; no method in this class assigns it.
	 */
	public boolean cgHasABackupCG()
	{
		return hasABackupCG;
	}
	
	 /**********************************************************/ 
	 /* cgLocalFSQryCallBack												   */	 
	 /**********************************************************/	 
	 public void cgLocalFSQryCallBack(imDirEntriesRet dirRec)
	 {
		 int selectedState;
		 DFcgBaseNode pNode = cgGetDataItem(ptreeNode);
		 if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		    DFcgTrace.trPrintf("DcgClientFileSystemTree (cgLocalFSQryCallBack):Entering, fs = " + dirRec.fs + " hl = " + dirRec.hl + " ll = " + dirRec.ll, IM.imGetSessID());
			selectedState = cgGetSelectionState(ptreeNode);
			// Example: type 0x0A masks to 2 and is treated as a directory, while type 0x01 masks
			// to 1 and takes the file branch.
			if ((dirRec.retAttrib.type & 0x0007) == 2)
		    {	
		    	boolean fChildren;
		    	
		        // Determine whether the directory node has children
				if ((styleFlags & 2) != 0)
					fChildren = true;
				else 
	        		fChildren = !dirRec.dirEmpty ? true : false;
	        		
		        // cgSetMCName runs before the node is built, with false as its second argument for
		        // directories and true for files.
		        cgSetMCName( dirRec.retAttrib, false, false, null);	        	
				DcgDirNode dirNode = cgCreateDirNode( dirRec.ll, dirRec.retAttrib, null, fChildren, selectedState);
				dirNode.bIsFSCaseSensitive = pNode.bIsFSCaseSensitive;
				
				if (dirNode != null)
			     	cgInsChild(ptreeNode, dirNode);
			} else {
                cgSetMCName( dirRec.retAttrib, true, false, null);                    
                  
                // Only show files whose migration state fits the function type
         		 boolean Dsp = true;
				// funcType 7 keeps only migration states 1 and 2, and funcType 8 keeps only state
				// 0. Every other function type shows all files.
				if (funcType == 7 && (dirRec.retAttrib.migrState != 2 && dirRec.retAttrib.migrState != 1))
					Dsp = false;
		 		if (funcType == 8 && (dirRec.retAttrib.migrState != 0))
				Dsp = false;
				if (Dsp) {
			     	DcgFileNode mcFile = cgCreateFileNode(dirRec.ll, dirRec.retAttrib, null, null, selectedState);
			     	mcFile.bIsFSCaseSensitive = pNode.bIsFSCaseSensitive;
					cgInsPet(ptreeNode, mcFile);
				}
			}
			
		    // numLoaded is pre-incremented, so the first entry reports 1. The status text is fs,
		    // hl and ll joined without separators.
		    if (loadCallback != null) 
				DcgStatusBar.cgLoadTreeCallback( new StringBuffer().append(dirRec.fs).append(dirRec.hl).append(dirRec.ll).toString(), 
												++numLoaded, loadCallbackData);
		    
	    
		 	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		    	DFcgTrace.trPrintf("DcgClientFileSystemTree (cgLocalFSQryCallBack):Exiting", IM.imGetSessID());
	 }
        
	 /*****************************************************************************/ 
	 /* cgWasInstanceQryCallBack												   */	 
	 /*****************************************************************************/	 	 
	 public void cgWasInstanceQryCallBack(imWasQryRet instRec)
	 {		 
		int selectedState = cgGetSelectionState(ptreeNode);
		if (instRec.wasType == 1)
		{	DcgWASAppInstNode  wasInsNode  = cgCreateWasAppInstanceNode(instRec.wasInstanceName, selectedState, true);
	    	if(wasInsNode != null)
	        	cgInsChild(ptreeNode, wasInsNode);
		}
		
		if (instRec.wasType == 0)
		{
			DcgWASNDInstNode wasInsNode = cgCreateWasNDInstanceNode(instRec.wasInstanceName, selectedState, true);
			if(wasInsNode != null)
	        	cgInsChild(ptreeNode, wasInsNode);			
		}
	 }
	 
	 /**
	  * Adds one Dom node named from the node name, "/" and the server name, for example
	  * "node1/server1". It copies the config and option file paths that case 63 of
	  * cgGetNodeEntries later sends to imDomQry.
	  */
	 public void cgDomNodeInstanceQryCallBack(imDomNodeQryRet nodeRec)
	 {		 
		int selectedState = cgGetSelectionState(ptreeNode);
     	DcgDomNode domNode = cgCreateDomNode(new StringBuffer().append(nodeRec.domNodeName).append("/" ).append(nodeRec.tsmServerName).toString(), new DomNodeAttrib(), selectedState, false);
     	domNode.domNodeAttrib.domCfgPath = nodeRec.domCfgPath;
     	domNode.domNodeAttrib.optFilePath = nodeRec.optFilePath;
     	cgInsChild(ptreeNode, domNode);                
	 }
	 
	 /*****************************************************************************/ 
	 /* cgDomInstanceQryCallBack												   */          
	 /*****************************************************************************/     
	 public void cgDomInstanceQryCallBack(imDomQryRet domRec, boolean isServer, int dataType)
	 {		 
	// A single Attrib is passed to every node this call creates.
	Attrib pAttrSave = new Attrib();
	
	String delimiter = String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);
	
	DcgDomServerNode domServerNode = null;
	
	int selectedState = cgGetSelectionState(ptreeNode);

	if (isServer) 
	{
		// Create the Lotus Domino server node which represents the top level information in the tree
		domServerNode = cgCreateDomServerNode(DFcgNLS.nlmessage(DSI_DOM_SERVER,
                                             new Object[] {domRec.domServerName}), new DomNodeAttrib(), selectedState, true); 
		
		// add other fields necessary to run queries
		DcgDomNode parentNode = (DcgDomNode) cgGetDataItem(ptreeNode);
        // ptreeNode must hold a DcgDomNode here. Its paths are copied so the case 64 and 68
        // queries on the new server can reuse them.
        domServerNode.domNodeAttrib.domCfgPath = parentNode.domNodeAttrib.domCfgPath;
		domServerNode.domNodeAttrib.optFilePath = parentNode.domNodeAttrib.optFilePath;
		domServerNode.domNodeAttrib.name = domRec.domServerName;
		domServerNode.domNodeAttrib.domBuildVersion = domRec.domServerLevel;
		domServerNode.domNodeAttrib.domBuild = domRec.domBuild;
		domServerNode.domNodeAttrib.domServerLogged = domRec.domServerLogged;
		
		// Db2 Specific fields
		domServerNode.domNodeAttrib.db2Enabled = domRec.db2Enabled;
		domServerNode.domNodeAttrib.db2DatabaseName = domRec.db2DatabaseName;
		domServerNode.domNodeAttrib.db2InstanceName = domRec.db2InstanceName;
	
		cgInsChild(ptreeNode, domServerNode);

	}
	else
	{
		if (dataType == 8)
		{
			DcgDomDb2NsfNode domDb2NsfNode = null;
			
			// Class and group names are matched case-insensitively among existing children, so
			// "Mail" and "mail" share one node. A missing class or group is inserted, and the link
			// cgInsChild returns is used from then on.
			DFcgTreeLink dataNode = cgGetDominoDb2DataNode(ptreeNode);
			DFcgTreeLink classTreeNode = null;
			DFcgTreeLink groupTreeNode = null;
			
			// Check for an existing class and group
			
			classTreeNode = cgGetChild(dataNode);
			while (classTreeNode != null 
					&& !domRec.db2ClassName.equalsIgnoreCase(classTreeNode.getName())) 
			{
				classTreeNode = cgGetSibling(classTreeNode);
			}
			
			if (classTreeNode == null) 
			{
				// Create the class node
				classTreeNode = cgInsChild(dataNode, cgCreateDomDb2ClassNode(domRec.db2ClassName, selectedState, true));
			}
			
			groupTreeNode = cgGetChild(classTreeNode);
			while (groupTreeNode != null 
					&& !domRec.db2GroupName.equalsIgnoreCase(groupTreeNode.getName())) 
			{
				groupTreeNode = cgGetSibling(groupTreeNode);
			}
			
			if (groupTreeNode == null) 
			{
				groupTreeNode = cgInsChild(classTreeNode, cgCreateDomDb2GroupNode(domRec.db2GroupName, selectedState, true, null));
			}
			
			// create the database node
			domDb2NsfNode = cgCreateDomDb2NsfNode(domRec.domDatabaseName, selectedState, false, pAttrSave, null); 
			domDb2NsfNode.cAttrib.domAttrib.relativeName = domRec.domDatabaseName;
			domDb2NsfNode.cAttrib.fileModified = domRec.domLastBackupDate;
			domDb2NsfNode.cAttrib.fileCreation = new Date();
			DDateUtils.dateSetMinusInfinite(domDb2NsfNode.cAttrib.fileCreation);
			domDb2NsfNode.cAttrib.fileLastAccessed = new Date();
			DDateUtils.dateSetMinusInfinite(domDb2NsfNode.cAttrib.fileLastAccessed);
			domDb2NsfNode.cAttrib.fileSize = domRec.domSize;
			domDb2NsfNode.cAttrib.domAttrib.logged = domRec.domLogged;
			domDb2NsfNode.cAttrib.domAttrib.dbDescription = domRec.domTitle;
			domDb2NsfNode.cAttrib.inexstat = 3;
			
			cgInsPet(groupTreeNode, domDb2NsfNode);
		}
		else
		{	
			if (domRec.isDir) 
			{
				String tmpString = new String();

				//get the relative name
				
				int offSet = domRec.domDatabaseName.lastIndexOf(delimiter);
				tmpString = domRec.domDatabaseName.substring(offSet+1);
					
				DcgDomDirNode domDirNode = cgCreateDomDirNode(tmpString, selectedState, true, pAttrSave);
				domDirNode.cAttrib.domAttrib.relativeName = domRec.domDatabaseName;
				domDirNode.cAttrib.inexstat = 3;
				
				cgInsChild(ptreeNode, domDirNode);
			}
			else 	
			{
	    		String tmpString = new String();
				//get the relative name
				int offSet = domRec.domDatabaseName.lastIndexOf(delimiter);
				tmpString = domRec.domDatabaseName.substring(offSet+1);
				
				DcgDomFileNode domFileNode = cgCreateDomFileNode(tmpString, selectedState, pAttrSave, null);
				domFileNode.cAttrib.domAttrib.relativeName = domRec.domDatabaseName;
				domFileNode.cAttrib.fileModified = domRec.domLastBackupDate;
				domFileNode.cAttrib.fileCreation = new Date();
				DDateUtils.dateSetMinusInfinite(domFileNode.cAttrib.fileCreation);
				domFileNode.cAttrib.fileLastAccessed = new Date();
				DDateUtils.dateSetMinusInfinite(domFileNode.cAttrib.fileLastAccessed);
				domFileNode.cAttrib.fileSize = domRec.domSize;
				domFileNode.cAttrib.domAttrib.logged = domRec.domLogged;
				domFileNode.cAttrib.domAttrib.dbDescription = domRec.domTitle;
				domFileNode.cAttrib.inexstat = 3;
				
				cgInsPet(ptreeNode, domFileNode);
			}
		}
	}
	 }
        
	 
		
	/**
	 * Before an operation, loads state-3 nodes in the top levels and switches them to state 2 when
	 * loading succeeds. Only top-level types 7, 38 and 56 are processed, together with their
	 * children and, under type-4 children, grandchildren of types 13, 48 and 50. A nonzero rc
	 * stops the child loops, and the value returned is the rc of the last load attempted.
	 */
	public short cgPrepareNodesForOperation()
	{	
	    DFcgTreeLink Root = cgGetRoot();
	    DFcgTreeLink treeNode;
		DFcgTreeLink tmpNode;
		DFcgTreeLink tmpNode2;
	    short rc = 0;
	    short nodeType;
	    
		// If the root node is the tree root, start processing at its children.
		treeNode = Root;
		// When the root is type 41 the walk starts at its first child; otherwise the root itself
		// is the first node visited.
		if (cgGetNodeType(treeNode) == 41)
		{
			treeNode = cgGetChild(treeNode);
		} 		    			

		while (treeNode != null)
		{
			tmpNode = treeNode;  

			nodeType = cgGetNodeType(tmpNode);
			if (nodeType == 7 || nodeType == 38 || nodeType == 56) 
			{
			    // A state-3 node is loaded with both boolean options false, and it becomes state 2
			    // only if the load returns 0.
			    if (cgGetSelectionState(tmpNode) == 3)
			    {
			        rc = cgLoadNode(tmpNode, false, false);
			        if (rc == 0)
			            cgSetSelectionState(tmpNode, 2, false);
			    }

			    if (rc == 0)
			    {
			        // Load the partially selected children and mark them selected.
			        tmpNode2 = cgGetChild(tmpNode);
			        while (tmpNode2 != null && rc == 0)
			        {
			            if (cgGetSelectionState(tmpNode2) == 3)
			            {
			                rc = cgLoadNode(tmpNode2, false, false);
			                // Children of types 39 and 49 are loaded but keep their state.
			                if (rc == 0 && cgGetNodeType(tmpNode2) != 39 && cgGetNodeType(tmpNode2) != 49)
					        	cgSetSelectionState(tmpNode2, 2, false);				
			            }

			            // Also handle the partially selected nodes one level below this child.
			            if (cgGetNodeType(tmpNode2) == 4)
			            {
			                // tmpNode is reused for the grandchild walk. The outer loop is
			                // unaffected because it advances treeNode, not tmpNode.
			                tmpNode = cgGetChild(tmpNode2); 			                
			                while (tmpNode != null && rc == 0)
			                {
			                    nodeType = cgGetNodeType(tmpNode);
			                    if ((nodeType == 13) ||
			                        (nodeType == 48) ||
			                        (nodeType == 50)) 
			                    {				                
			                        if (cgGetSelectionState(tmpNode) == 3)
			                        {
			                            rc = cgLoadNode(tmpNode, false, false); 
			                           
			                            if (rc == 0 && nodeType != 39 &&
			                               					   nodeType != 49)
			                                cgSetSelectionState(tmpNode, 2, false);                                
			                        }
			                    }
			                    tmpNode = cgGetSibling(tmpNode);
			                }    			                
			            }
			            tmpNode2 = cgGetSibling(tmpNode2);
			        }    			    			    
			    }   			     	    
			}
			
			treeNode = cgGetSibling(treeNode);
		}
	
	return rc;   
	}		

	 /**
	  * Adds one NAS machine node under the root for each authorized-node record, with selection
	  * state 0. Always returns 0.
	  */
	 public short cgQryAuthNodesCallBack(imQryAuthNodesRet CallBackRecord)
	 {
		int                 rc = 0;
		DFcgTreeLink Root = cgGetRoot();
		DcgNASMachineNode nasMachineNode;

		nasMachineNode = cgCreateNASMachineNode(CallBackRecord.node,0, true);
		if (nasMachineNode != null)
			cgInsChild(Root, nasMachineNode);

		return (short)rc;
	 }
	
	/**
	 * Chooses the backup-type set on the controller's tree view. WAS, NAS and Dom image selection
	 * are checked in that order, and the workstation set is the fallback; the backup types are
	 * then enabled. The controller must be a DcgBackupController.
	 */
	public void InitEnableBackupTypes()
	 {
	 	if (wasImageSelected)
	 		((DcgBackupController)controller).getTreeView().ciInitializeBackupTypesWas();
	 	else if (nasImageSelected)
	 		((DcgBackupController)controller).getTreeView().ciInitializeBackupTypesNas();
		else if (domImageSelected)
		{
			int selectedView = ((DcgBackupController)controller).getTreeView().cgGetSelectedView();
			// View 1 passes true, view 2 uses the db2 set, and view 0 or any other value passes
			// false.
			switch(selectedView)
			{
				case 0:
					((DcgBackupController)controller).getTreeView().ciInitializeBackupTypesDom(false);
					break;
				case 1:
					((DcgBackupController)controller).getTreeView().ciInitializeBackupTypesDom(true);
					break;
				case 2:
					((DcgBackupController)controller).getTreeView().ciInitializeBackupTypesDb2Dom();
					break;
				default:
					((DcgBackupController)controller).getTreeView().ciInitializeBackupTypesDom(false);
					break;
			}	
		}
	 	else
	 		((DcgBackupController)controller).getTreeView().ciInitializeBackupTypesWs();
	 	
	 	((DcgBackupController)controller).getTreeView().enableBackupTypes(true);
	 }

	 /**
	  * Returns the directory delimiter of the volume behind the link, or char 0 when there is no
	  * data item or it has no fsIdent. A non-null data item must be a DcgVolNode.
	  */
	 public char cgGetDirDelimiter(DFcgTreeLink selectedNode)
	 {  
		Object                Handle = null;
		corrCEntry_t        fsName = null;
		char			retValue = 0;
			
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetDirDelimiter):Entering");

		// Get the volume node of the selected tree node
		DcgVolNode volNode = (DcgVolNode) cgGetDataItem(selectedNode);

		// Get the correspondence entry of the volume
		if (volNode != null)
			fsName = (corrCEntry_t) volNode.fsIdent;			
			
		if (fsName != null)
			retValue = fsName.dirDelimiter;
					
		return(retValue);
	 	}
	 
	 /**
	  * This tree has no NAS file level, so the answer is always false.
	  */
	 public boolean cgIsNasFileLevel(DFcgTreeLink selectedNode)
	 { 	
	 	return false;
	 }

	 /**
	  * This tree has no WAS file level, so the answer is always false.
	  */
	 public boolean cgIsWasFileLevel(DFcgTreeLink selectedNode)
	 { 	
	 	return false;
	 }
 	 
}
