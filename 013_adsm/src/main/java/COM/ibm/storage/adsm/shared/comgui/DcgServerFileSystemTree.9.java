package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.cadmin.comgui.ObjectSetInfo_t;
import COM.ibm.storage.adsm.cadmin.comgui.archiveDescription_t;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryRet;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

/**
 * Tree of objects held on the server. It builds WAS group leader, volume and file queries,
 * collects description and object-set callbacks into lists, and loads selected nodes before an
 * operation.
 */
public class DcgServerFileSystemTree
extends DcgFileSystemTree
    implements RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs
{

    /**
     * Queries the group leaders of the WAS filespace at treeNode. It only queries when dataType is
     * 0x80000000; any other value returns 0 with nothing queried. It returns 102 if no file spec
     * can be built, and 0 if the filespace has no correspondence entry.
     */
    public short cgGetWASGroupLeaders(DFcgTreeLink treeNode, int dataType)
    {
        int unusedRc = 0;
        Object queryExtra = null;
        Object convInfo = null;
        short rc = 0;
        // Stored on the instance before the query, because imBackQry is handed this object rather
        // than the node.
        this.treeNode = treeNode;
        fileSpec_t fileSpec;
        fmName fName;
        corrEntry_t corrEntry;
        fName = new fmName(sess);
        String nodeName;
        nodeName = cgGetMachineNodeName(treeNode);
        imBackQryIn q = new imBackQryIn();
        if(dataType == 0x80000000)
        {
            fileSpec = fName.fmNewFileSpec("", "", "");
            if(fileSpec == null)
                return 102;
            DcgWASFilespaceNode fsNode = (DcgWASFilespaceNode)cgGetDataItem(treeNode);
            fileSpec.fs = fsNode.fs;
            fileSpec.hl = "";
            // The table for nodeName must be loaded before ctFindItem, or the lookup searches the
            // wrong data.
            corrTable.ctGetTable((short)255, nodeName);
            if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf((new StringBuffer()).append("cgGetWASGroupLeaders: Getting corrEntry for fileSpec.fs = ").append(fileSpec.fs).toString());
            corrEntry = corrTable.ctFindItem(0, fileSpec.fs, nodeName);
            if(corrEntry != null)
            {
                int fsID = corrTable.ctGetfsID(corrEntry);
                short codePage = corrTable.ctGetCodePage(corrEntry);
                fName.fmSetfsID(fileSpec, fsID);
                // The low-level name is session character 58 followed by session character 1. Both
                // are read from the session rather than written as literals.
                Character c = new Character(sess.sessGetChar((short)1));
                String restOfFile = c.toString();
                q.nodeName = nodeName;
                q.fsName = fsNode.fs;
                q.fsID = fsID;
                q.codePage = codePage;
                q.objType = 251;
                q.hl = fileSpec.hl;
                c = new Character(sess.sessGetChar((short)58));
                q.ll = (new StringBuffer()).append(c.toString()).append(restOfFile).toString();
                q.copyGroup = 0;
                q.mgmtClass = 0;
                q.owner = sess.sessGetString((short)39);
                // An empty owner becomes "*" so the query is not limited to an empty owner name.
                if(q.owner.equals(""))
                    q.owner = "*";
                q.objState = qryAttr.activeState;
                q.defunct = 1;
                q.ordering = 0;
                q.pitRestDate = qryAttr.pitDate;
                q.isFromToSet = qryAttr.isFromToSet;
                q.toDate = qryAttr.toDate;
                q.fromDate = qryAttr.fromDate;
                q.isWASGroupLeader = true;
                q.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(corrEntry);
                q.bIsMacHfsFS = corrTable.ctGetMacHfsFS(corrEntry);
                rc = IM.imBackQry(q, this);
                // Return codes 121 and 2 are not treated as failures. Any other nonzero code is
                // passed back.
                if(rc != 0 && rc != 121 && rc != 2)
                    return rc;
            }
        }
        return 0;
    }

    /**
     * Queries the volume entries of the group leader at treeNode. The cast to
     * DcgWASGroupLeaderNode runs before the dataType check, so treeNode must hold such a node
     * whatever dataType is.
     */
    private short cgGetWASVolEntries(DFcgTreeLink treeNode, int dataType)
    {
        int unusedRc = 0;
        Object queryExtra = null;
        Object convInfo = null;
        short rc = 0;
        fileSpec_t fileSpec;
        fmName fName;
        corrEntry_t corrEntry;
        DcgWASGroupLeaderNode grpNode = (DcgWASGroupLeaderNode)cgGetDataItem(treeNode);
        this.treeNode = treeNode;
        fName = new fmName(sess);
        String nodeName;
        nodeName = cgGetMachineNodeName(treeNode);
        imBackQryIn q = new imBackQryIn();
        if(dataType == 0x80000000)
        {
            fileSpec = fName.fmNewFileSpec("", "", "");
            if(fileSpec == null)
                return 102;
            DFcgTreeLink parentNode = treeNode;
            DFcgBaseNode pNode = cgGetDataItem(parentNode);
            // Walks up from treeNode itself to the nearest node of type 44, whose data item must
            // be a DcgWASFilespaceNode. This relies on such an ancestor existing.
            for(; pNode.nodeType != 44; pNode = cgGetDataItem(parentNode))
                parentNode = cgGetParent(parentNode);

            fileSpec.fs = ((DcgWASFilespaceNode)pNode).fs;
            fileSpec.hl = "";
            corrTable.ctGetTable((short)255, nodeName);
            if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf((new StringBuffer()).append("cgGetWASVolEntries: Getting corrEntry for fileSpec.fs = ").append(fileSpec.fs).toString());
            corrEntry = corrTable.ctFindItem(0, fileSpec.fs, nodeName);
            if(corrEntry != null)
            {
                int fsID = corrTable.ctGetfsID(corrEntry);
                short codePage = corrTable.ctGetCodePage(corrEntry);
                fName.fmSetfsID(fileSpec, fsID);
                Character c = new Character(sess.sessGetChar((short)1));
                String restOfFile = c.toString();
                q.nodeName = nodeName;
                q.fsID = fsID;
                q.codePage = codePage;
                q.objType = 2;
                c = new Character(sess.sessGetChar((short)58));
                q.hl = "";
                q.copyGroup = 0;
                q.mgmtClass = 0;
                q.owner = sess.sessGetString((short)39);
                if(q.owner.equals(""))
                    q.owner = "*";
                q.objState = qryAttr.activeState;
                q.defunct = 1;
                q.ordering = 0;
                q.pitRestDate = qryAttr.pitDate;
                q.isFromToSet = qryAttr.isFromToSet;
                q.toDate = qryAttr.toDate;
                q.fromDate = qryAttr.fromDate;
                q.ll = (new StringBuffer()).append(c.toString()).append(restOfFile).toString();
                // Only the low half of the group leader's version id is passed as the group id.
                q.groupObjIdLo = grpNode.sAttrib.versIdLo;
                q.groupType = 2;
                q.isWASGroupLeader = true;
                q.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(corrEntry);
                q.bIsMacHfsFS = corrTable.ctGetMacHfsFS(corrEntry);
                rc = IM.imBackQry(q, this);
                if(rc != 0 && rc != 121 && rc != 2)
                    return rc;
            }
        }
        return 0;
    }

    /**
     * Queries the file entries below a WAS volume (node type 47) or below any node under one. The
     * high-level name is the volume name plus every name on the path down to treeNode.
     */
    private short cgGetWASFileEntries(DFcgTreeLink treeNode, int dataType)
    {
        int unusedRc = 0;
        Object queryExtra = null;
        Object convInfo = null;
        short rc = 0;
        fileSpec_t fileSpec;
        fmName fName;
        corrEntry_t corrEntry;
        String hlPrefix;
        hlPrefix = new String("");
        this.treeNode = treeNode;
        fName = new fmName(sess);
        String nodeName;
        nodeName = cgGetMachineNodeName(treeNode);
        imBackQryIn q = new imBackQryIn();
        if(dataType == 0x80000000)
        {
            fileSpec = fName.fmNewFileSpec("", "", "");
            if(fileSpec == null)
                return 102;
            DFcgBaseNode cNode = cgGetDataItem(treeNode);
            DFcgTreeLink parentNode = treeNode;
            DFcgBaseNode pNode = cgGetDataItem(parentNode);
            for(; pNode.nodeType != 44; pNode = cgGetDataItem(parentNode))
                parentNode = cgGetParent(parentNode);

            fileSpec.fs = ((DcgWASFilespaceNode)pNode).fs;
            fileSpec.hl = "";
            corrTable.ctGetTable((short)255, nodeName);
            if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf((new StringBuffer()).append("cgGetWASFileEntires: Getting corrEntry for fileSpec.fs = ").append(fileSpec.fs).toString());
            corrEntry = corrTable.ctFindItem(0, fileSpec.fs, nodeName);
            if(corrEntry != null)
            {
                int fsID = corrTable.ctGetfsID(corrEntry);
                short codePage = corrTable.ctGetCodePage(corrEntry);
                fName.fmSetfsID(fileSpec, fsID);
                Character c = new Character(sess.sessGetChar((short)1));
                String restOfFile = c.toString();
                c = new Character(sess.sessGetChar((short)58));
                q.nodeName = nodeName;
                q.fsID = fsID;
                q.codePage = codePage;
                q.copyGroup = 0;
                q.mgmtClass = 0;
                q.owner = sess.sessGetString((short)39);
                if(q.owner.equals(""))
                    q.owner = "*";
                q.objState = qryAttr.activeState;
                q.defunct = 1;
                q.ordering = 0;
                q.pitRestDate = qryAttr.pitDate;
                q.isFromToSet = qryAttr.isFromToSet;
                q.toDate = qryAttr.toDate;
                q.fromDate = qryAttr.fromDate;
                q.groupType = 2;
                q.isWASGroupLeader = false;
                // The node is the volume itself, so its own name is the whole high-level name and
                // it supplies the group id.
                if(cNode.nodeType == 47)
                {
                    q.hl = cNode.name;
                    q.groupObjIdLo = ((DcgWASVolNode)cgGetDataItem(treeNode)).sAttrib.versIdLo;
                } else
                {
                    // build the high-level name by walking up to the WAS volume node
                    parentNode = treeNode;
                    // Each name is prepended with no separator added, so names must carry their
                    // own. Example: volume "/v", directory "/d", node "/f" gives "/v/d/f".
                    for(cNode = cgGetDataItem(treeNode); cNode.nodeType != 47; cNode = cgGetDataItem(parentNode))
                    {
                        hlPrefix = (new StringBuffer()).append(cNode.name).append(hlPrefix).toString();
                        parentNode = cgGetParent(parentNode);
                    }

                    if(cNode.nodeType == 47)
                        hlPrefix = cNode.name.concat(hlPrefix);
                    q.hl = hlPrefix;
                    // When the walk ends, parentNode is the volume's link, so the group id comes
                    // from the volume above treeNode.
                    q.groupObjIdLo = ((DcgWASVolNode)cgGetDataItem(parentNode)).sAttrib.versIdLo;
                }
                q.objType = 5;
                q.ll = (new StringBuffer()).append(c.toString()).append(restOfFile).toString();
                q.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(corrEntry);
                q.bIsMacHfsFS = corrTable.ctGetMacHfsFS(corrEntry);
                rc = IM.imBackQry(q, this);
                if(rc != 0 && rc != 121 && rc != 2)
                    return rc;
            }
        }
        return 0;
    }

    /**
     * Called once for each archive description returned. Entries are appended to descrList in
     * arrival order with no duplicate check. descrVer is narrowed to short.
     */
    public void cgObjSetDescQryCallBack(imObjSetDescQryRet qryRet)
    {
        archiveDescription_t newDescr = new archiveDescription_t();
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf((new StringBuffer()).append("DcgServerFileSystemTree (cgObjSetDescQryCallBack): adding descr = ").append(qryRet.descr).toString(), IM.imGetSessID());
        newDescr.description = qryRet.descr.toString();
        newDescr.fsName = qryRet.fsName;
        newDescr.fsID = qryRet.fsID;
        newDescr.owner = qryRet.owner;
        newDescr.insertDate = qryRet.insDate;
        newDescr.descriptVersion = (short)qryRet.descrVer;
        descrList.InsertAtBottom(descrList, newDescr);
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            System.out.println("DcgServerFileSystemTree at end of cgObjSetDescQryCallBack");
    }

    /**
     * Called once for each object set returned. Entries are appended to objSetList in arrival
     * order with no duplicate check.
     */
    public void cgObjSetQryCallBack(imObjSetQryRet qryRet)
    {
        ObjectSetInfo_t nodeEntry = new ObjectSetInfo_t();
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf((new StringBuffer()).append("DcgServerFileSystemTree (cgObjSetQryCallBack): adding object set info = ").append(qryRet.objectSetName).toString(), IM.imGetSessID());
        nodeEntry.objectSetName = qryRet.objectSetName;
        nodeEntry.objectSetType = qryRet.objectSetType;
        nodeEntry.tocExists = qryRet.tocExists;
        nodeEntry.fsNameList = qryRet.fsNameList;
        nodeEntry.command = qryRet.command;
        nodeEntry.langAttr = qryRet.langAttr;
        nodeEntry.generationDate = qryRet.generationDate;
        nodeEntry.retention = qryRet.retention;
        nodeEntry.description = qryRet.descr;
        nodeEntry.ObjIdHi = qryRet.objIdHi;
        nodeEntry.ObjIdLo = qryRet.objIdLo;
        nodeEntry.protocol = qryRet.protocol;
        objSetList.InsertAtBottom(objSetList, nodeEntry);
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgObjSetQryCallBack): Exiting");
    }

    /**
     * Loads every top-level node of type 7, 38, 13, 48 or 49 that is in selection state 3, plus
     * its direct children in state 3. Each node that loads without error is set to state 2. If the
     * root is of type 41, its children are treated as the top level.
     */
    public short cgPrepareNodesForOperation()
    {
        DFcgTreeLink currNode;
        DFcgTreeLink nextNode;
        DFcgTreeLink child;
        short retCode = 0;
        currNode = cgGetRoot();
        if(cgGetNodeType(currNode) == 41)
            currNode = cgGetChild(currNode);
        while(currNode != null) 
        {
            nextNode = currNode;
            short tmpType;
            if((tmpType = cgGetNodeType(nextNode)) == 7 || tmpType == 38 || tmpType == 13 || tmpType == 48 || tmpType == 49)
            {
                if(cgGetSelectionState(nextNode) == 3)
                {
                    retCode = cgLoadNode(nextNode, false, false);
                    if(retCode == 0)
                        cgSetSelectionState(nextNode, 2, false);
                }
                // retCode carries across siblings. After a failed load, the children of later
                // nodes are processed only if a later top-level load resets retCode to 0. The last
                // code is returned.
                if(retCode == 0)
                {
                    child = cgGetChild(nextNode);
                    for(; child != null && retCode == 0; child = cgGetSibling(child))
                        if(cgGetSelectionState(child) == 3)
                        {
                            retCode = cgLoadNode(child, false, false);
                            if(retCode == 0)
                                if(!isFSDelete || cgGetNodeType(child) != 39)
                                    cgSetSelectionState(child, 2, false);
                        }

                }
                currNode = cgGetSibling(nextNode);
            } else
            {
                currNode = cgGetSibling(nextNode);
            }
        }
        return retCode;
    }

    /**
     * Express variant of cgPrepareNodesForOperation. Children of a backup set are loaded only when
     * that set's tocExists is nonzero. Type 16 nodes are descended into, and type 21 nodes are
     * scanned together with their following siblings and those siblings' children.
     */
    public short cgPrepareExpressNodesForOperation()
    {
        DFcgBaseNode currItem = null;
        DFcgTreeLink currNode;
        DFcgTreeLink nextNode;
        DFcgTreeLink child;
        DFcgTreeLink expressChild;
        short tmpType;
        short expressTmpType;
        short retCode = 0;
        currNode = cgGetRoot();
        if(cgGetNodeType(currNode) == 41)
            currNode = cgGetChild(currNode);
        while(currNode != null) 
        {
            nextNode = currNode;
            currItem = cgGetDataItem(nextNode);
            if((tmpType = cgGetNodeType(nextNode)) == 7 || tmpType == 38 || tmpType == 13 || tmpType == 48 || tmpType == 49)
            {
                if(cgGetSelectionState(nextNode) == 3)
                {
                    retCode = cgLoadNode(nextNode, false, false);
                    if(retCode == 0)
                        cgSetSelectionState(nextNode, 2, false);
                }
                if(retCode == 0)
                {
                    child = cgGetChild(nextNode);
                    if(child != null)
                        currItem = cgGetDataItem(child);
                    expressTmpType = cgGetNodeType(child);
                    while(child != null && retCode == 0)
                    {
                        if(expressTmpType != 21)
                            if(cgGetSelectionState(child) == 3 && (currItem instanceof DcgBackupSetNode) && ((DcgBackupSetNode)currItem).tocExists != 0)
                            {
                                retCode = cgLoadNode(child, false, false);
                                if(retCode == 0)
                                    if(!isFSDelete || cgGetNodeType(child) != 39)
                                        cgSetSelectionState(child, 2, false);
                            }
                        // A selected type 16 node is replaced by its first child. The method
                        // returns 2 at once if that child is missing.
                        if(expressTmpType == 16)
                        {
                            if(cgGetSelectionState(child) != 0)
                            {
                                child = cgGetChild(child);
                                if(child == null)
                                    return 2;
                                currItem = cgGetDataItem(child);
                                expressTmpType = cgGetNodeType(child);
                            }
                        } else
                        if((expressTmpType == 13 || expressTmpType == 48 || expressTmpType == 50 || expressTmpType == 49) && cgGetSelectionState(child) == 3)
                        {
                            retCode = cgLoadNode(child, false, false);
                            if(retCode == 0)
                                if(!isFSDelete || cgGetNodeType(child) != 39)
                                    cgSetSelectionState(child, 2, false);
                        }
                        if(expressTmpType == 21)
                        {
                            DFcgTreeLink curChild = child;
                            short curChildType;
                            while(curChild != null && retCode == 0)
                            {
                                // Type 22 nodes are skipped with no load and no descent.
                                if((curChildType = cgGetNodeType(curChild)) == 22)
                                {
                                    curChild = cgGetSibling(curChild);
                                    continue;
                                }
                                // For image backup sets, state 3 also triggers a load; otherwise
                                // only state 1 does.
                                if((currItem instanceof DcgBackupSetNode) && ((DcgBackupSetNode)currItem).tocExists != 0
                                        && (cgGetSelectionState(curChild) == 1 || isImageBkset && cgGetSelectionState(curChild) == 3))
                                {
                                    retCode = cgLoadNode(curChild, false, false);
                                    if(retCode == 0)
                                        if(!isFSDelete || cgGetNodeType(curChild) != 39)
                                            cgSetSelectionState(curChild, 2, false);
                                }
                                expressChild = cgGetChild(curChild);
                                if(expressChild != null)
                                    curChildType = cgGetNodeType(expressChild);
                                while(expressChild != null)
                                {
                                    if((curChildType == 13 || curChildType == 48 || curChildType == 50 || curChildType == 49) && cgGetSelectionState(expressChild) == 3)
                                    {
                                        retCode = cgLoadNode(expressChild, false, false);
                                        if(retCode == 0)
                                            if(!isFSDelete || cgGetNodeType(expressChild) != 39)
                                                cgSetSelectionState(expressChild, 2, false);
                                    }
                                    expressChild = cgGetSibling(expressChild);
                                    if(expressChild != null)
                                        curChildType = cgGetNodeType(expressChild);
                                }
                                curChild = cgGetSibling(curChild);
                                if(curChild != null)
                                    currItem = cgGetDataItem(curChild);
                            }
                        }
                        child = cgGetSibling(child);
                        if(child != null)
                        {
                            currItem = cgGetDataItem(child);
                            expressTmpType = cgGetNodeType(child);
                        }
                    }

                }
                currNode = cgGetSibling(nextNode);
            } else
            {
                currNode = cgGetSibling(nextNode);
            }
        }
        return retCode;
    }

    /**
     * Must be called before any WAS query, because those queries read dates and active state from
     * qryAttr.
     */
    public final void cgSetQueryAttributes(serverTreeQueryAttr_t ptr)
    {
        qryAttr = ptr;
    }

    /**
     * For the listed group leader types, sets the filespace to "SYSTEM OBJECT" and the path to
     * session character 58 followed by the agent's computer name, then sets the file name. Other
     * types leave fileSpec unchanged and return false. This case list must match SetGroupLeaderLL.
     */
    private boolean psSetGroupLeader(fileSpec_t fileSpec, int groupLeaderType, fmName fmn, AgentSpecificInfo agentInfo)
    {
        Character c = new Character(sess.sessGetChar((short)58));
        String systemState = c.toString();
        switch(groupLeaderType)
        {
        case -2147483648: 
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
            fmn.fmSetFileSpace(fileSpec, "SYSTEM OBJECT");
            fmn.fmSetPathName(fileSpec, (new StringBuffer()).append(systemState).append(agentInfo.getComputerName()).toString());
            SetGroupLeaderLL(fileSpec, groupLeaderType, fmn);
            return true;
        }
        return false;
    }

    /**
     * Maps each group leader type, a single-bit value, to a file name. -2147483648 is the top bit
     * and maps to the wildcard "\*". An unlisted type leaves the file name as it was.
     */
    private void SetGroupLeaderLL(fileSpec_t fileSpec, int groupLeaderType, fmName fmn)
    {
        switch(groupLeaderType)
        {
        case -2147483648: 
            fmn.fmSetFileName(fileSpec, "\\*");
            break;

        case 128: 
            fmn.fmSetFileName(fileSpec, "\\RSM");
            break;

        case 256: 
            fmn.fmSetFileName(fileSpec, "\\CLUSTERDB");
            break;

        case 512: 
            fmn.fmSetFileName(fileSpec, "\\NTDS");
            break;

        case 4096: 
            fmn.fmSetFileName(fileSpec, "\\FRS");
            break;

        case 8192: 
            fmn.fmSetFileName(fileSpec, "\\SYSVOL");
            break;

        case 16384: 
            fmn.fmSetFileName(fileSpec, "\\SYSFILES");
            break;

        case 32768: 
            fmn.fmSetFileName(fileSpec, "\\COMPDB");
            break;

        case 65536: 
            fmn.fmSetFileName(fileSpec, "\\CERTSRV");
            break;

        case 131072: 
            fmn.fmSetFileName(fileSpec, "\\REGISTRY");
            break;

        case 262144: 
            fmn.fmSetFileName(fileSpec, "\\EVENTLOG");
            break;

        case 2097152: 
            fmn.fmSetFileName(fileSpec, "\\WMI");
            break;
        }
    }

    /**
     * Appends one image record to the entry's NAS image table. It does nothing if the entry has no
     * NAS parameters or no table, and it never checks for duplicates.
     */
    private void AddNasImageToTable(corrEntry_t pCorrEntry, Attrib pAttrib, ServerAttrib pSAttrib)
    {
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (AddNasImageToTable): Enter");
        if(pCorrEntry.nasFlParams == null || pCorrEntry.nasFlParams.imageTableVector == null)
            return;
        ImageInfo imgInfo = new ImageInfo();
        imgInfo.type = pSAttrib.objType;
        imgInfo.backupDate = pSAttrib.insDate;
        imgInfo.imageIdHi = pSAttrib.versIdHi;
        imgInfo.imageIdLo = pSAttrib.versIdLo;
        imgInfo.baseIdHi = pSAttrib.groupObjIdHi;
        imgInfo.baseIdLo = pSAttrib.groupObjIdLo;
        // The size comes from pAttrib; every other field comes from pSAttrib.
        imgInfo.size = pAttrib.fileSize;
        imgInfo.bHasToc = pSAttrib.hasToc;
        imgInfo.bFullHasToc = pSAttrib.fullHasToc;
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf((new StringBuffer()).append("DcgServerFileSystemTree (AddNasImageToTable):  Add date: ").append(imgInfo.backupDate).append(" toc:").append(imgInfo.bHasToc).append(" fullToc:").append(imgInfo.bFullHasToc).append(" type:").append(imgInfo.type).toString());
        pCorrEntry.nasFlParams.imageTableVector.add(imgInfo);
    }

    protected IMBase IM;
    private Session sess;
    private serverTreeQueryAttr_t qryAttr;
    private corrSTable_t corrTable;
    private DFcgTreeLink treeNode;
    /**
     * When set, children of type 39 keep their selection state after loading in both prepare
     * methods.
     */
    public boolean isFSDelete;
    public LinkedList_t descrList;
    public LinkedList_t objSetList;
    /**
     * Static, so the value is shared by every tree instance and is read during express
     * preparation.
     */
    public static boolean isImageBkset;

}
