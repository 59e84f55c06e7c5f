/*
 * Builds and fills the server-side archive retrieval tree, where each node's children are loaded
 * on demand according to its node type. cgGetNodeEntries dispatches the loading: the set node
 * (type 7) gets one description node per description found, a description node (type 8) gets a
 * volume node per matching filespace, and volumes and directories get entries from archive
 * queries. Results arrive through callbacks on this object: cgArchDescQryCallBack appends to
 * descrList, and cgArchQryCallBack either inserts under the treeNode field or, while mayHaveV2Data
 * is set, collects items into archList. Each query's list and target node must therefore be
 * prepared before the query starts. For description version 0, cgBuildV2DescrTree then sorts the
 * collected items and builds description, directory and file nodes through
 * cgAddArchiveItemsToTree.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgVolNode;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.awt.Frame;
import java.util.Date;

public class DcgServerRvFileSystemTree
    extends DcgServerFileSystemTree
    implements RCConst, GlobalConst, SessConst, ctConstants, dstypes {

    /**
     *  Map of all volumes on the server 
     */
    private corrSTable_t corrTable;

    /**
     *  Session with the server 
     */
    private Session sess;

    /**
     *  Route msgs to/from server 
     */
    private IM im;

    /**
     *  Save query atts since client uses this obj as the call back.
     */
    private serverRtrvTreeQueryAttr_t qryRtrvAttr;

    /**
     *  Save where to append fileNodes 
     */
    private DFcgTreeLink treeNode;

    /**
     *  Archive descriptions found by the last description query 
     */
    private LinkedList_t descrList;

    /**
     *  Makes cgArchQryCallBack collect items into archList 
     */
    private boolean mayHaveV2Data;

    /**
     *  Archive items collected for cgAddArchiveItemsToTree 
     */
    private LinkedList_t archList;

    /**
     *  Create a server fs tree.
     *
     *@param  operationMode  Operation mode passed to the super class
     *@param  im             Message router to the server
     *@param  sess           The session
     */
    public DcgServerRvFileSystemTree(short operationMode, IM im, Session sess) {
        // The superclass is built first, so everything it inherits is in place before the trace
        // and the field setup below run.
        super(operationMode, im, sess);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (DcgServerRvFileSystemTree): " + "Entering (after call to super)");
        }
        this.sess = sess;
        this.im = im;
        this.mayHaveV2Data = false;
        this.qryRtrvAttr = new serverRtrvTreeQueryAttr_t();
        // The four bounds begin as separate Date objects and are then pushed to minus and plus
        // infinity, so by default the insert and expiry filters that cgGetFileEntries copies into
        // its queries exclude nothing.
        this.qryRtrvAttr.insDateFrom = new java.util.Date();
        this.qryRtrvAttr.insDateTo = new java.util.Date();
        this.qryRtrvAttr.expDateFrom = new java.util.Date();
        this.qryRtrvAttr.expDateTo = new java.util.Date();
        DDateUtils.dateSetMinusInfinite(qryRtrvAttr.insDateFrom);
        DDateUtils.dateSetPlusInfinite(qryRtrvAttr.insDateTo);
        DDateUtils.dateSetMinusInfinite(qryRtrvAttr.expDateFrom);
        DDateUtils.dateSetPlusInfinite(qryRtrvAttr.expDateTo);
        // The character read here is the same one that cgGetDescription, cgBuildV2DescrTree and
        // cgGetDescriptionEntries fall back to as the default description text.
        char defDelim = this.sess.sessGetChar((short) 1);
        Character c = new Character(defDelim);
        qryRtrvAttr.descr = c.toString();
        corrEntry_t fsIdent = null;
        // The table is taken from the superclass method rather than from the override below, which
        // only returns this field; filling the field here lets every loading method read
        // corrTable.
        corrTable = super.cgGetCorrTable();
        // This object is handed to the router only after the query attributes and the table are
        // set up.
        this.im.imMCQry(this);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (DcgServerRvFileSystemTree): " + "Exiting");
        }
    } // end of constructor

    /**
     *  Sorts the collected archive items and adds them 
     *  to the tree.
     *
     *@param  rv             Parent tree link; used directly if useParent is true.
     *@param  items          List of archive items, sorted here
     *@param  selectionState Selection state to use for new tree links
     *@param  useParent      True if not creating desc nodes.
     *@return                0 on success
     */
    public short cgAddArchiveItemsToTree(DFcgTreeLink rv, LinkedList_t items, int selectionState, boolean useParent) {
        // The two "last" strings start empty so that the first item always differs from them and
        // opens a new description and directory, unless useParent suppresses descriptions.
        String lastDescr = new String();
        String lastDirPath = new String();
        DFcgTreeLink descNode = null;
        DFcgTreeLink dirNode = null;
        boolean DirMatch = false;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgAddArchiveItemsToTree): " + "Entering", im.imGetSessID());
        }
        /*
         *  Add the items to the tree in the order of 
         *  descriptor, directory, file. 
         */
        llNode_t llNode = null;
        // The list is re-headed with its sorted chain. The walk below depends on items with equal
        // description, and then equal directory path, being next to each other, because a node is
        // created each time either value changes.
        items.MakeNewHead(Utils.sortBinMerge(items.GetItemAt(items, 0)));
        llNode = items.GetNextItem(items, llNode);
        // With useParent, every item goes under rv itself and no description nodes are created;
        // descNode is rv from the start.
        if (useParent) {
            descNode = rv;
        }
        if (llNode != null) {
            do  /*
             *  Check if we are adding a new descriptor.
             */ {
                archFileItem_t archFileItem = (archFileItem_t) items.GetData(llNode);
                // A description node is made only when the description text changes. Example: for
                // sorted items (A,/x,f1), (A,/x,f2), (B,/y,f3), one node for A and one for B are
                // created.
                if (!useParent && !lastDescr.equals(archFileItem.description)) {
                    DcgDescriptionNode descNodeObj;
                    int fsID;
                    // Items without a server attribute block give the description node filespace
                    // ID 0.
                    if (archFileItem.sattr != null) {
                        fsID = archFileItem.sattr.fsID;
                    } else {
                        fsID = 0;
                    }
                    lastDescr = archFileItem.description.toString();
                    descNodeObj = cgCreateDescriptionNode(lastDescr, selectionState, (short) 0, null, // insertDate 
                    null, // fsName 
                    fsID);
                    // The first description becomes a child of rv and each later one a sibling of
                    // the previous one, so description nodes follow the sort order.
                    if (descNode == null) {
                        descNode = cgInsChild(rv, descNodeObj);
                    } else {
                        descNode = cgInsSibling(descNode, descNodeObj);
                    }
                    // Clearing the last path forces the directory chain to be rebuilt under the
                    // new description, even when the next item has the same path as the last item
                    // of the previous description.
                    lastDirPath = new String();
                }
                /*
                 *  Check if we are adding a new directory.
                 */
                if (!lastDirPath.equals(archFileItem.dirPath)) {
                    lastDirPath = archFileItem.dirPath.toString();
                    cgSelectionRet dirMatch = new cgSelectionRet();
                    // The node returned as retNode is where this directory's files are attached.
                    // The found flag it returns is passed into the next call.
                    dirMatch = cgAddMissingDirs(descNode, lastDirPath, DirMatch, true);
                    dirNode = dirMatch.retNode;
                    DirMatch = dirMatch.found;
                    dirMatch = null;
                }
                // entries with the directory bit set get no file node
                if ((archFileItem.sattr.objType & 2) == 0) {
                    // Example: objType 1 has bit 2 clear and gets a file node, while objType 2 has
                    // it set and is skipped, so directories appear only through cgAddMissingDirs.
                    DcgFileNode fileNode = cgCreateFileNode(archFileItem.fileName, archFileItem.attr, null, // fsName 
                    archFileItem.sattr, selectionState);
                    // If no directory node was produced, files hang directly under the description
                    // node, or under rv when useParent is set.
                    if (dirNode == null) {
                        dirNode = descNode;
                    }
                    cgInsPet(dirNode, fileNode);
                }
                llNode = items.GetNextItem(items, llNode);
            } while (llNode != null);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgAddArchiveItemsToTree): " + "Exiting", im.imGetSessID());
        }
        // The result is 0 on every path; no insert result is checked.
        return 0;
    }

    /**
     * Returns the corrEntry_t (fs info) for the tree link passed in.
     * @param link - tree link of the volume to get the info for
     */
    public cgAppendVolRet cgAppendVol(DFcgTreeLink link, String fsFilespaceName, Object fsIdent) {
        // The link must carry a DcgVolNode whose fsIdent is a corrEntry_t; the cast below fails
        // for any other node.
        cgAppendVolRet appendVolRet = new cgAppendVolRet();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgAppendVol): " + "Entering", im.imGetSessID());
        }
        DcgVolNode volNode = (DcgVolNode) cgGetDataItem(link);
        corrEntry_t entry = (corrEntry_t) volNode.fsIdent;
        String thisName = new String(corrSTable_t.ctGetFsAccess(entry));
        // The fsIdent argument is overwritten. Callers only see the volume's identity through
        // appendVolRet, which always has rc 0.
        fsIdent = volNode.fsIdent;
        appendVolRet.rc = 0;
        appendVolRet.fsIdent = fsIdent;
        appendVolRet.fileSpace = thisName.toString();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgAppendVol): " + "Exiting", im.imGetSessID());
        }
        return appendVolRet;
    }

    /* 
     *  Called for each description.
     *  
     *@param ret	parm block from API
     */
    public void cgArchDescQryCallBack(imArchDescQryRet ret) {
        // One archiveDescription_t is appended per callback, in arrival order. descrList must be
        // created before the query starts, as cgGetDescrFilespaceEntries and
        // cgGetDescriptionEntries do, since nothing here creates it.
        archiveDescription_t archDescrType = new archiveDescription_t();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgArchDescQryCallBack): " + "adding descr = " + ret.descr, im.imGetSessID());
        archDescrType.description = ret.descr.toString();
        archDescrType.fsName = ret.fsName;
        archDescrType.fsID = ret.fsID;
        archDescrType.owner = ret.owner;
        archDescrType.insertDate = ret.insDate;
        archDescrType.descriptVersion = (short) ret.descrVer;
        descrList.InsertAtBottom(descrList, archDescrType);
    }

    /**
     * Called back by the API for entries in a query.
     *
     * @param ret	parm block from the API
     */
    public void cgArchQryCallBack(imArchQryRet ret) {
        String desc1;
        DFcgTreeLink nodeToCheck = null,
         nodeToAppend = null;
        cgSelectionRet cgSelectionRet = null;
        // New Attrib and ServerAttrib objects are made on each call, so each node or collected
        // item keeps its own attribute blocks.
        Attrib attr = new Attrib();
        ServerAttrib sattr = new ServerAttrib();
        int dirUniqueFlag = 1;
        int kids = 0;
        // While cgBuildV2DescrTree has its query running, entries are only collected into archList
        // with their description and path. The tree is left untouched until the items are sorted
        // and added afterwards.
        if (mayHaveV2Data) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgArchQryCallBack): " + "V2 case " + "fsID = " + ret.fsID + " hl = " + ret.hl + " ll = " + ret.ll, im.imGetSessID());
            // set the server attribute block 
            sattr.fsID = ret.fsID;
            sattr.versIdHi = ret.versIdHi;
            sattr.versIdLo = ret.versIdLo;
            sattr.objType = ret.objType;
            sattr.insDate = ret.insDate;
            sattr.expDate = ret.expDate;
            sattr.restoreOrder1 = ret.restoreOrder1;
            sattr.restoreOrder2 = ret.restoreOrder2;
            sattr.restoreOrder3 = ret.restoreOrder3;
            sattr.restoreOrder4 = ret.restoreOrder4;
            sattr.restoreOrder5 = ret.restoreOrder5;
            /*
             *  Set file attribute block 
             */
            attr.objInfo = ret.objInfo;
            attr.mcNum = ret.mgmtClass;
            cgSetMCName(attr, true);
            attr.cgNum = ret.copyGroup;
            attr.inexstat = (short) ret.inexstat;
            attr.fileCreation = ret.createDate; //createDate (creation date server side)
            attr.fileLastAccessed = ret.lastAccessDate; // Date of last access
            attr.fileModified = ret.lastModifiedDate; //Date of last modification 
            attr.dlb = ret.insDate;
            //Notice the distinction between - insDate insertDate (insertion date server side)
            if (ret.fileSizeLo >= 0) {
                // The size is rebuilt from two 32-bit halves as hi * 4294967296 + lo. Example: hi
                // 1 and lo 5 gives 4294967301.
                attr.fileSize = ((long) (4294967296L) * ((long) ret.fileSizeHi)) + (long) ret.fileSizeLo;
            } else {
                // A negative low half is the unsigned value wrapped into an int, so 4294967296 is
                // added back. Example: hi 1 and lo -1 gives 4294967296 + 4294967296 - 1 =
                // 8589934591.
                attr.fileSize = (((long) (4294967296L) * (long) ret.fileSizeHi) + ((long) (4294967296L) + ((long) (ret.fileSizeLo))));
            }
            String dirPath = ret.hl.toString();
            String fileName = ret.ll.toString();
            String latestDescription = ret.descr.toString();
            archFileItem_t item = new archFileItem_t();
            item.description = latestDescription;
            item.dirPath = dirPath;
            item.fileName = fileName;
            item.attr = attr;
            item.sattr = sattr;
            // Items are appended in arrival order; cgAddArchiveItemsToTree sorts them before
            // building nodes.
            archList.InsertAtBottom(archList, item);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgArchQryCallBack): " + "Exiting V2 case", im.imGetSessID());
            }
            return;
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgArchQryCallBack): " + "fsID = " + ret.fsID + " hl = " + ret.hl + " ll = " + ret.ll, im.imGetSessID());
        cgGetFilespacePathRet getFilespacePathRet = new cgGetFilespacePathRet();
        // Outside the V2 case, entries are attached under the treeNode field, which the caller
        // must set before it starts the query (cgGetFileEntries does this first). New nodes take
        // that node's selection state.
        int selstate = cgGetSelectionState(treeNode);
        // set the server attribute block 
        sattr.fsID = ret.fsID;
        sattr.versIdHi = ret.versIdHi;
        sattr.versIdLo = ret.versIdLo;
        sattr.objType = ret.objType;
        sattr.insDate = ret.insDate;
        sattr.expDate = ret.expDate;
        sattr.restoreOrder1 = ret.restoreOrder1;
        sattr.restoreOrder2 = ret.restoreOrder2;
        sattr.restoreOrder3 = ret.restoreOrder3;
        sattr.restoreOrder4 = ret.restoreOrder4;
        sattr.restoreOrder5 = ret.restoreOrder5;
        /*
         *  Set file attribute block 
         */
        attr.objInfo = ret.objInfo;
        attr.mcNum = ret.mgmtClass;
        cgSetMCName(attr, true);
        attr.cgNum = ret.copyGroup;
        attr.inexstat = (short) ret.inexstat;
        attr.fileCreation = ret.createDate; //createDate (creation date server side)
        attr.fileLastAccessed = ret.lastAccessDate; // Date of last access
        attr.fileModified = ret.lastModifiedDate; //Date of last modification 
        attr.dlb = ret.insDate;
        //Notice the distinction between - insDate insertDate (insertion date server side)
        if (ret.fileSizeLo >= 0) {
            attr.fileSize = ((long) (4294967296L) * ((long) ret.fileSizeHi)) + (long) ret.fileSizeLo;
        } else {
            attr.fileSize = (((long) (4294967296L) * (long) ret.fileSizeHi) + ((long) (4294967296L) + ((long) (ret.fileSizeLo))));
        }
        String fileName = ret.ll.toString();
        nodeToAppend = null;
        nodeToCheck = treeNode;
        /* 
         *  If node exists then set flag to not create it. 
         *  Keep the latest version only (the one with the latest insert date) for the server side tree.
         */
        nodeToAppend = cgIsDirUnique(nodeToCheck, fileName);
        if (nodeToAppend != null) {
            dirUniqueFlag = 0;
            DcgCommonFSNode tempnode = (DcgDirNode) cgGetDataItem(nodeToAppend);
            Date incommingInsertDate = ret.insDate;
            // Only the attributes of the newest version are kept. If the existing node was
            // inserted earlier than the incoming entry, its server and client attributes are
            // replaced; otherwise the incoming data is dropped.
            if (tempnode.sAttrib.insDate.before(incommingInsertDate)) {
                tempnode.sAttrib = sattr;
                tempnode.cAttrib = attr;
            }
        }
        // Directory entries (objType 2) create a node only when no node of that name was found
        // above.
        if (ret.objType == 2) {
            if (dirUniqueFlag != 0) {
                DcgDirNode dirNode = cgCreateDirNode(ret.ll.toString(), attr, sattr, // matchFlag
                true, selstate);
                if (dirNode != null) {
                    if (nodeToAppend == null) {
                        cgInsChild(treeNode, dirNode);
                    } else {
                        cgInsSibling(nodeToAppend, dirNode);
                    }
                    // kids is local and starts at 0, so each callback reports a count of 1, with
                    // the filespace ID, high and low names run together as the message.
                    if (loadCallback != null) {
                        String msg = String.valueOf(ret.fsID) + String.valueOf(ret.hl) + String.valueOf(ret.ll);
                        kids++;
                        DcgStatusBar.cgLoadTreeCallback(msg, kids, loadCallbackData);
                    }
                }
            }
        } else if (ret.objType == 1) {
            // File entries (objType 1) always add a file node as a pet of treeNode, whether or not
            // a same-named node was found above.
            desc1 = ret.ll;
            nodeToAppend = null;
            DcgFileNode archfileObj = cgCreateFileNode(desc1, attr, null, // fsName 
            sattr, selstate);
            if (nodeToAppend == null) {
                cgInsPet(treeNode, archfileObj);
            } else {
                cgInsSibling(nodeToAppend, archfileObj);
            }
            if (loadCallback != null) {
                String msg = String.valueOf(ret.fsID) + String.valueOf(ret.hl) + String.valueOf(ret.ll);
                kids++;
                DcgStatusBar.cgLoadTreeCallback(msg, kids, loadCallbackData);
            }
        }
    } // end of cgArchQryCallBack

    /**
     * Perform an archive qry for all entries with the given desc 
     * in the filespace of the given node and add them to the tree.
     *
     *@param treeNode The selected node in the tree.
     *@param treeLoading True if adding below the given node, false if creating description nodes.
     */
    public short cgBuildV2DescrTree(DFcgTreeLink treeNode, boolean treeLoading) {
        imArchQryIn qryParms;
        short rc = 0;
        Date lbDate, ubDate, dateParm;
        // The Date objects are created first because DDateUtils sets their value in place further
        // down.
        lbDate = new Date();
        ubDate = new Date();
        Object parmType = new Object();
        int loadTree = 1;
        String desc = new String();
        short descVersion = 0;
        String displayCharacter = new String();
        fmName fmName = new fmName(sess);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgBuildV2DescrTree): " + "Entering", im.imGetSessID());
        }
        // The selection state is read before loading, so every node built from the collected items
        // inherits the state of the node being expanded.
        int selState = cgGetSelectionState(treeNode);
        cgGetFilespacePathRet filespacePath = cgGetFilespacePath(treeNode, // volNode 
        true, // createTree 
        parmType);
        Object fsIdent = filespacePath.fsIdent;
        String fsPathName = filespacePath.pathName;
        String fsFilespaceName = filespacePath.fileSpace;
        rc = filespacePath.rc;
        // A failing path lookup returns its code at once, before archList is replaced and before
        // any query runs.
        if (rc != 0) {
            return rc;
        }
        // A fresh list is made for each build, because the callback appends to whatever list this
        // field holds.
        archList = new LinkedList_t();
        int fsIDSel = corrTable.ctGetfsID((corrEntry_t) fsIdent);
        // The file spec uses "*" for both name parts and is then bound to the filespace ID of the
        // selected volume, so the query spans that whole filespace.
        fileSpec_t astringut = fmName.fmNewFileSpec("", "*", "*");
        astringut = fmName.fmSetfsID(astringut, fsIDSel);
        // When loading below an existing node, the description and its version come from the
        // nearest description ancestor. Otherwise the default session character is used, and
        // description nodes are created from the results.
        if (treeLoading) {
            cgGetDescriptionRet descRet = cgGetDescription(treeNode, displayCharacter, descVersion);
            desc = descRet.description;
            descVersion = descRet.descriptVersion;
        } else // build the description, so ask for defaults 
        {
            char defDelim = sess.sessGetChar((short) 1);
            Character c = new Character(defDelim);
            displayCharacter = c.toString();
            desc = displayCharacter.toString();
        }
        DDateUtils.dateSetMinusInfinite(lbDate);
        DDateUtils.dateSetPlusInfinite(ubDate);
        // The node is recorded for the callback before the query, as cgArchQryCallBack's non-V2
        // path relies on it.
        this.treeNode = treeNode;
        Character c2 = new Character(((corrEntry_t) fsIdent).dirDelimiter);
        // api to retrieve list of entries 
        qryParms = new imArchQryIn();
        // This query uses objType 255, unlike the 2 and 1 used by cgGetFileEntries. Directory
        // entries that come back are filtered out by the objType bit check in
        // cgAddArchiveItemsToTree.
        qryParms.objType = 255;
        qryParms.fsID = fsIDSel;
        qryParms.hl = astringut.hl;
        qryParms.copyGroup = 0;
        qryParms.mgmtClass = 0;
        qryParms.owner = new String(sess.sessGetString((short) 39));
        qryParms.ordering = 1;
        // the  range of dates 
        qryParms.insDateLowerBound = lbDate;
        qryParms.insDateUpperBound = ubDate;
        qryParms.expDateLowerBound = lbDate;
        qryParms.expDateUpperBound = ubDate;
        qryParms.descr = desc; // text of description 
        qryParms.defunct = 1;
        // The low-level name is the filespace's directory delimiter followed by the file spec's
        // low-level part.
        qryParms.ll = new StringBuffer(String.valueOf(c2.toString())).append(astringut.ll).toString();
        // The flag is set only around the query, so the callback collects into archList for this
        // query and inserts directly during any other.
        this.mayHaveV2Data = true;
        rc = im.imArchQry(qryParms, this);
        this.mayHaveV2Data = false;
        qryParms = null;
        // Return codes 121 and 2 are accepted as well as 0. Each of them causes the collected
        // items to be added to the tree.
        if ((rc == 0) || (rc == 121) || (rc == 2)) {
            if ((rc == 0) || (rc == 121) || (rc == 2)) {
                // treeLoading is passed on as useParent. When loading below a node, items go
                // straight under treeNode; otherwise a description node is made for each distinct
                // description.
                rc = cgAddArchiveItemsToTree(treeNode, archList, selState, treeLoading);
            }
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgBuildV2DescrTree): " + "Exiting", im.imGetSessID());
            }
            return rc;
        } else {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgBuildV2DescrTree): " + "after call to imArchQry, rc = " + rc, im.imGetSessID());
            }
            // On any other code, the mapped message is shown in an alert and the code is returned.
            // Collected items are not added to the tree.
            new DMessageAlertBox(new Frame()).msgAlertBoxString(DFcgNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }), 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
            parmType = null;
            return rc;
        }
    } // end of cgBuildV2DescrTree

    /**
     * @returns true if the node can be selected
     *
     * @param link	node link of the item to check
     */
    public boolean cgCanSelect(DFcgTreeLink link) // node link 
    {
        // Every node of this tree can be selected; the link is not inspected.
        return true;
    }

    /**
     *  Create a description node with the given name.
     *
     *@param name         Name of description
     *@param selState     Selection state
     *@param descrVersion Archive description version
     *@param insertDate   Insert date, or null for the current date
     *@param fsName       Filespace name
     *@param fsID         Filespace ID
     *@return             The new node, or null if name is null
     */
    public DcgDescriptionNode cgCreateDescriptionNode(String name, int selState, short descrVersion, Date insertDate, String fsName, int fsID) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateDescriptionNode): " + "Entering", im.imGetSessID());
        }
        // A null name yields null, and callers treat that as failure: cgGetDescriptionEntries
        // turns it into rc 102.
        if (name == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateDescriptionNode): " + "Exiting, null (bad) name passed in", im.imGetSessID());
            }
            return null;
        }
        DcgDescriptionNode descNode = new DcgDescriptionNode();
        descNode.name = name.toString();
        // Type 8 is what cgGetDescription stops at when walking upward, and what cgGetNodeEntries
        // sends to cgGetDescrFilespaceEntries.
        descNode.nodeType = 8;
        descNode.isCollapsable = true;
        descNode.isExpanded = false;
        descNode.isLoaded = false;
        descNode.areChildrenLoaded = false;
        descNode.arePetsLoaded = false;
        descNode.isVisible = true;
        descNode.isMatch = false;
        descNode.previouslyExpanded = false;
        descNode.descriptVersion = descrVersion;
        // A null insert date, as cgAddArchiveItemsToTree passes, is replaced by the time the node
        // is created.
        if (insertDate == null) {
            descNode.insertDate = new Date();
        } else {
            descNode.insertDate = insertDate;
        }
        descNode.fs = (fsName != null) ? fsName.toString() : null;
        descNode.fsID = fsID;
        // States 1 and 2 are not copied onto the node, which keeps whatever state
        // DcgDescriptionNode starts with; any other value is stored.
        if (selState == 1 || selState == 2) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateDescriptionNode): " + "ERROR last if is FALSE!", im.imGetSessID());
            }
        } else {
            descNode.selectionState = selState;
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateDescriptionNode): " + "Exiting", im.imGetSessID());
        }
        return descNode;
    } // end of cgCreateDescriptionNode 

    /**
     *  This function creates a volume node.
     *
     *@param entryConst       Filespace info block
     *@param selState         Selection state
     */
    public DcgVolNode cgCreateVolNode(corrEntry_t entryConst, int selState) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateVolNode): " + "Entering", im.imGetSessID());
        }
        DcgVolNode volNode = new DcgVolNode();
        // The display name comes from the table; a null name stops creation with null before any
        // field is set.
        volNode.name = corrTable.ctGetFilespaceName(entryConst);
        if (volNode.name == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateVolNode): " + "Exiting, null name!!!", im.imGetSessID());
            }
            return null;
        }
        // create fake attributes 
        // enter the other proper values 
        volNode.fsIdent = entryConst;
        volNode.cAttrib = new Attrib();
        volNode.sAttrib = new ServerAttrib();
        // Type 1 is what cgGetNodeEntries routes to the description-version check.
        volNode.nodeType = 1;
        volNode.isCollapsable = true;
        volNode.isExpanded = false;
        volNode.isLoaded = false;
        volNode.areChildrenLoaded = false;
        volNode.arePetsLoaded = false;
        volNode.isVisible = true;
        volNode.isMatch = false;
        volNode.previouslyExpanded = false;
        volNode.fs = entryConst.fileSpace.toString();
        volNode.fsID = entryConst.fsID;
        // The same selection rule applies as for description nodes: states 1 and 2 are not stored.
        if (selState == 1 || selState == 2) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateVolNode): " + "ERROR last if is FALSE!", im.imGetSessID());
            }
        } else {
            volNode.selectionState = selState;
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateVolNode): " + "Exiting", im.imGetSessID());
        }
        return volNode;
    } // end of cgCreateVolNode 

    /**
     * Get the corrSTAble_t (all volume info) for the
     * tree of this client
     *
     *@return the table for this client session
     */
    public corrSTable_t cgGetCorrTable() {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetCorrTable): " + "Entering", im.imGetSessID());
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetCorrTable): " + "Exiting", im.imGetSessID());
        }
        // This returns the table captured in the constructor; no query is made here.
        return corrTable;
    } // end of cgGetCorrTable

    /**
     *  Obtain valid filespace entries for a given description 
     *  node. This will determine the list of filespaces which 
     *  have archives with this description.
     *
     *@param treeNode    The treelink of the description
     */
    public short cgGetDescrFilespaceEntries(DFcgTreeLink treeNode) {
        archiveDescription_t description;
        corrEntry_t filespaceItem;
        DcgVolNode volNode;
        Object parmType = null;
        String desc = new String();
        short descVersion = 0;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescrFilespaceEntries): " + "Entering", im.imGetSessID());
        }
        // New volume nodes take the selection state of the description node being expanded.
        int selState = cgGetSelectionState(treeNode);
        // A non-null description is passed in, so if no description ancestor exists the query uses
        // the default session character.
        cgGetDescriptionRet descRet = cgGetDescription(treeNode, desc, descVersion);
        desc = descRet.description;
        descVersion = descRet.descriptVersion;
        /*
         *  Get the latest filespace entries. 
         */
        int num = corrTable.ctGetNumEntries();
        // The table is loaded only when empty, and a load failure is returned before any query.
        if (num == 0) {
            short rc = corrTable.ctGetTable();
            if (rc != 0) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescrFilespaceEntries): " + "Exiting, called cgGetTable got bad rc = " + rc, im.imGetSessID());
                }
                return rc;
            }
        }
        sess.sessGetString((short) 39);
        /*
         *  Query the descriptions and key off of the fsID of each. 
         */
        short rc;
        // A fresh descrList must exist before the query, because cgArchDescQryCallBack appends to
        // it.
        descrList = new LinkedList_t();
        rc = Utils.hlQryUniqueArchDescr(desc, im, this);
        if (rc == 0) {
            llNode_t llNode = null;
            for (int item = 1, num1 = descrList.GetNumItems(descrList); item <= num1; item++) {
                llNode = descrList.GetNextItem(descrList, llNode);
                description = (archiveDescription_t) descrList.GetData(llNode);
                // Descriptions whose filespace ID is not in the table are skipped without error.
                filespaceItem = corrTable.ctFindItem(description.fsID, null);
                if (filespaceItem != null) {
                    volNode = cgCreateVolNode(filespaceItem, selState);
                    if (volNode != null) {
                        DFcgTreeLink dumb = cgInsChild(treeNode, volNode);
                        volNode = null;
                    } else {
                        // A null volume node ends the loop with rc 102, and volume nodes already
                        // inserted stay in the tree.
                        rc = 102;
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescrFilespaceEntries): " + "near end of cgGetDescrFilespaceEntries, volNode == null", im.imGetSessID());
                        }
                        break;
                    }
                }
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescrFilespaceEntries): " + "Exiting", im.imGetSessID());
        }
        return rc;
    } // end of cgGetDescrFilespaceEntries

    /**
     *  Get description and version for the tree from this link or up.
     *
     *@param  treeLink     Link to start at.
     *@return              the description, and descriptVersion
     */
    public cgGetDescriptionRet cgGetDescription(DFcgTreeLink treeLink, String description, short descriptVersion) {
        char defDelim;
        DFcgBaseNode dataItem;
        cgGetDescriptionRet getDescriptionRet = new cgGetDescriptionRet();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescription): " + "Entering", im.imGetSessID());
        }
        // A non-null description argument is replaced by the default session character, so the
        // caller's text is never the fallback. A null argument stays null and is returned as null
        // when no description ancestor exists.
        if (description != null) {
            defDelim = sess.sessGetChar((short) 1);
            Character c = new Character(defDelim);
            description = c.toString();
        }
        DFcgTreeLink tempTreeLink = treeLink;
        // The walk climbs from the given link to the root, and the nearest type 8 node wins.
        // Example: for a file under a volume under description "X", the result is "X" with X's
        // version. With no match, the version argument is returned unchanged.
        while (tempTreeLink != null) {
            dataItem = cgGetDataItem(tempTreeLink);
            if (dataItem.nodeType == 8) {
                DcgDescriptionNode descrItem = (DcgDescriptionNode) dataItem;
                description = dataItem.name.toString();
                descriptVersion = descrItem.descriptVersion;
                break;
            }
            tempTreeLink = cgGetParent(tempTreeLink);
        } // while
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescription): " + "Exiting", im.imGetSessID());
        }
        getDescriptionRet.description = description;
        getDescriptionRet.descriptVersion = descriptVersion;
        return getDescriptionRet;
    } // end of cgGetDescription 

    /**
     *  Obtain description entries
     *
     *@param treeNode Link of node to start exploring.
     */
    public short cgGetDescriptionEntries(DFcgTreeLink treeNode) {
        archiveDescription_t description;
        DcgDescriptionNode descrNode;
        String desc = new String();
        String descrParmType = null;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescriptionEntries): " + "Entering", im.imGetSessID());
        }
        // parentNode and the selection state come from the expanded node, and every new
        // description node takes that state.
        DFcgBaseNode parentNode = cgGetDataItem(treeNode);
        int selState = cgGetSelectionState(treeNode);
        char defDelim = sess.sessGetChar((short) 1);
        Character c = new Character(defDelim);
        descrParmType = c.toString();
        // The default session character is used as the description text for the unique-description
        // query.
        desc = descrParmType.toString();
        int num = corrTable.ctGetNumEntries();
        if (num == 0) {
            short rc = corrTable.ctGetTable();
            if (rc != 0) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescriptionEntries): " + "early end of cgGetDescriptionEntries - called cgGetTable" + " got bad rc = " + rc, im.imGetSessID());
                }
                return rc;
            }
        }
        /*
         *  Query the descriptions and add a node for each. 
         */
        short rc;
        descrList = new LinkedList_t();
        rc = Utils.hlQryUniqueArchDescr(desc, im, this);
        if (rc == 0) {
            llNode_t llNode = null;
            int num1 = descrList.GetNumItems(descrList);
            // Each returned description becomes a child of treeNode, in the order the callback
            // received them.
            for (short item = 1; item <= num1; item++) {
                llNode = descrList.GetNextItem(descrList, llNode);
                description = (archiveDescription_t) descrList.GetData(llNode);
                descrNode = cgCreateDescriptionNode(description.description, selState, description.descriptVersion, description.insertDate, description.fsName, description.fsID);
                if (descrNode != null) {
                    DFcgTreeLink dumb = cgInsChild(treeNode, descrNode);
                    descrNode = null;
                } else {
                    // A null description node, from a null description text, ends the loop with rc
                    // 102, and nodes already inserted stay.
                    rc = 102;
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                        DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescriptionEntries): " + "near end of cgGetDescriptionEntries, descrNode == null", im.imGetSessID());
                    }
                    break;
                }
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescriptionEntries): " + "Exiting", im.imGetSessID());
        }
        return rc;
    } // end of cgGetDescriptionEntries 

    /**
     * Queries the server for the directories and/or files below the given node.
     *
     *@param treeNode     The tree
     *@param fileTypes    Bit mask: 4 for directories, 2 for files
     *@return             success/failure code
     */
    public short cgGetFileEntries(DFcgTreeLink treeNode, short fileTypes) {
        // function return code 
        short rc;
        imArchQryIn qryParms;
        String dirPath = new String();
        Object filePath = new Object();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFileEntries): " + "Entering", im.imGetSessID());
        }
        // The field is set first so that cgArchQryCallBack attaches the results of both queries
        // under this node.
        this.treeNode = treeNode;
        /*
         *  Get the filespace path. 
         */
        cgGetFilespacePathRet getFilespacePathRet = cgGetFilespacePath(treeNode, // volNode 
        true, // createTree 
        filePath);
        Object fsIdent = getFilespacePathRet.fsIdent;
        String fsPathName = getFilespacePathRet.pathName;
        String fsFilespaceName = getFilespacePathRet.fileSpace;
        rc = getFilespacePathRet.rc;
        if (rc != 0) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFileEntries): " + "called cgGetFilespacePath got bad rc = " + rc, im.imGetSessID());
            }
            // A failing path lookup is returned before any query is sent.
            return rc;
        }
        /*
         *  First get all subdirectories. 
         */
        char defDelim = sess.sessGetChar((short) 1);
        Character c = new Character(defDelim);
        String displayChar = c.toString();
        Object fsIdent1 = null;
        /*
         *  File api parms 
         */
        Character c2 = new Character(((corrEntry_t) fsIdent).dirDelimiter);
        int fsIDSel = corrTable.ctGetfsID((corrEntry_t) fsIdent);
        cgGetDescriptionRet getDescriptionRet;
        String description;
        short descVersion;
        // The description comes from the nearest description ancestor. The default session
        // character is used when none exists, because cgGetDescription replaces the non-null
        // qryRtrvAttr.descr with that character.
        getDescriptionRet = cgGetDescription(this.treeNode, qryRtrvAttr.descr, (short) 0);
        description = getDescriptionRet.description;
        descVersion = getDescriptionRet.descriptVersion;
        // fileTypes is a bit mask. Example: 6 runs the directory query and then the file query, 4
        // only directories, and 2 only files.
        if ((fileTypes & 4) != 0) {
            qryParms = new imArchQryIn();
            qryParms.fsID = fsIDSel;
            qryParms.objType = 2;
            qryParms.hl = fsPathName;
            qryParms.copyGroup = 0;
            qryParms.mgmtClass = 0;
            // The directory query uses the session display character as owner, while the file
            // query below uses the session string.
            qryParms.owner = displayChar;
            qryParms.ordering = 1;
            // the user supplied dates range 
            qryParms.insDateLowerBound = qryRtrvAttr.insDateFrom;
            qryParms.insDateUpperBound = qryRtrvAttr.insDateTo;
            qryParms.expDateLowerBound = qryRtrvAttr.expDateFrom;
            qryParms.expDateUpperBound = qryRtrvAttr.expDateTo;
            qryParms.descr = description;
            qryParms.defunct = 1;
            qryParms.ll = new StringBuffer(String.valueOf(c2.toString())).append(displayChar).toString();
            rc = im.imArchQry(qryParms, this);
            // Codes 0, 121 and 2 let processing go on. Any other code shows an alert and returns,
            // so a failed directory query also skips the file query.
            if (!((rc == 0) || (rc == 121) || (rc == 2))) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFileEntries): " + "called imArchQry, rc = " + rc, im.imGetSessID());
                }
                new DMessageAlertBox(new Frame()).msgAlertBoxString(DFcgNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }), 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
                qryParms.owner = null;
                qryParms = null;
                return rc;
            }
        }
        /*
         *  Now do files. 
         */
        if ((fileTypes & 2) != 0) {
            // The file query mirrors the directory query, with objType 1 and the same path, date
            // bounds and description.
            qryParms = new imArchQryIn();
            qryParms.fsID = fsIDSel;
            qryParms.objType = 1;
            qryParms.hl = fsPathName;
            qryParms.copyGroup = 0;
            qryParms.mgmtClass = 0;
            qryParms.owner = new String(sess.sessGetString((short) 39));
            qryParms.ordering = 1;
            qryParms.insDateLowerBound = qryRtrvAttr.insDateFrom;
            qryParms.insDateUpperBound = qryRtrvAttr.insDateTo;
            qryParms.expDateLowerBound = qryRtrvAttr.expDateFrom;
            qryParms.expDateUpperBound = qryRtrvAttr.expDateTo;
            qryParms.descr = description;
            qryParms.defunct = 1;
            qryParms.ll = new StringBuffer(String.valueOf(c2.toString())).append(displayChar).toString();
            rc = im.imArchQry(qryParms, this);
            if (rc != 0 && rc != 121 && rc != 2) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFileEntries): " + "called imArchQry, rc = " + rc, im.imGetSessID());
                }
                new DMessageAlertBox(new Frame()).msgAlertBoxString(DFcgNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }), 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
                qryParms.owner = null;
                qryParms = null;
                getDescriptionRet = null;
                return rc;
            }
        }
        qryParms = null;
        getDescriptionRet = null;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFileEntries): " + "Exiting", im.imGetSessID());
        }
        // 0 is returned even when a query ended with 121 or 2.
        return 0;
    } // end of cgGetFileEntries 

    /**
     * Adds a volume node below the given link for each filespace
     * in the correspondence table.
     * 
     * @param treeNode The link in the tree
     * @returns 0 on success
     */
    public short cgGetFilespaceEntries(DFcgTreeLink treeNode) {
        corrEntry_t filespaceItem = null;
        DFcgBaseNode parentTreeItem;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFilespaceEntries): " + "Entering", im.imGetSessID());
        }
        // parentTreeItem is read only for its name, which is reported to the status bar callback
        // for each volume.
        parentTreeItem = cgGetDataItem(treeNode);
        int selState = cgGetSelectionState(treeNode);
        int num = corrTable.ctGetNumEntries();
        // The table is loaded only when empty; a load failure is returned before any node is
        // added.
        if (num == 0) {
            short rc = corrTable.ctGetTable();
            if (rc != 0) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFilespaceEntries): " + "early end of cgGetFilespaceEntries - called cgGetTable" + "got bad rc = " + rc, im.imGetSessID());
                }
                return rc;
            }
        }
        DcgVolNode volNode;
        /*
         *  Get first volume. 
         */
        filespaceItem = corrTable.ctGetNextItem(null);
        // Each filespace in the table becomes a child volume node of treeNode, in the table's
        // iteration order, starting from ctGetNextItem(null).
        while (filespaceItem != null) {
            volNode = cgCreateVolNode(filespaceItem, selState);
            DFcgTreeLink dumb = cgInsChild(treeNode, volNode);
            if (loadCallback != null) {
                DcgStatusBar.cgLoadTreeCallback(parentTreeItem.name, 0, loadCallbackData);
            }
            volNode = null;
            filespaceItem = corrTable.ctGetNextItem(filespaceItem);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFilespaceEntries): " + "Exiting", im.imGetSessID());
        }
        return 0;
    } // end of cgGetFilespaceEntries 

    /**
     *  Loads the entries below the given node according to its node type.
     *@param  treeNode   Tree link to load.
     *@param  fileTypes  Requested file types
     */
    public short cgGetNodeEntries(DFcgTreeLink treeNode, short fileTypes) {
        // function return code 
        short rc = 0;
        String desc = new String();
        short descVersion = 0;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetNodeEntries): " + "Entering", im.imGetSessID());
        }
        // Loading is chosen by the node type of the expanded node. Types not listed below leave rc
        // at 0 and add nothing.
        DFcgBaseNode treeItem = cgGetDataItem(treeNode);
        switch (treeItem.nodeType) {
            case 1:
                /*
                 *  Check the description version and get correct info.
                 */
                cgGetDescriptionRet descRet = cgGetDescription(treeNode, null, descVersion);
                desc = descRet.description;
                descVersion = descRet.descriptVersion;
                // Version 0 builds the subtree from one archive query through cgBuildV2DescrTree.
                // Other versions query directories and files of this level through
                // cgGetFileEntries.
                if (descRet.descriptVersion == 0) {
                    rc = cgBuildV2DescrTree(treeNode, true);
                } else // build file entries below 
                    rc = cgGetFileEntries(treeNode, fileTypes);
                break;
            case 2:
                /*
                 *  NOTE: Fall through 
                 */
            case 3:
                // Types 2 and 3 share the file query path.
                rc = cgGetFileEntries(treeNode, fileTypes);
                break;
            case 7:
                rc = cgGetDescriptionEntries(treeNode);
                break;
            case 8:
                rc = cgGetDescrFilespaceEntries(treeNode);
                break;
        } // switch
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetNodeEntries): " + "Exiting", im.imGetSessID());
        }
        return rc;
    } // end of cgGetNodeEntries 

    /**
     * Called just before beginning an operation. If the root is a description
     * set node, the root and its children in selection state 3 are loaded
     * and then set to selection state 2.
     */
    public short cgPrepareNodesForOperation() {
        DFcgTreeLink rootTL = null;
        DFcgTreeLink firstVisibleTL = null;
        short returnCode = 0;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgPrepareNodesForOperation): " + "Entering", im.imGetSessID());
        }
        // Only a root of type 7 is prepared; for any other root the method returns 0 without
        // loading anything.
        rootTL = cgGetRoot();
        if (cgGetNodeType(rootTL) == 7) {
            // A root in state 3 is fully loaded and then set to state 2. If loading fails, its
            // state is kept and the children are not visited.
            if (cgGetSelectionState(rootTL) == 3) {
                returnCode = cgLoadNode(rootTL, false, // loadRoot 
                false); // tempLoad 
                if (returnCode == 0) {
                    cgSetSelectionState(rootTL, 2, false);
                }
            }
            if (returnCode == 0) {
                firstVisibleTL = cgGetChild(rootTL);
                // Each direct child of the root in state 3 is loaded and set to state 2. The first
                // failing load stops the loop and its code is returned, leaving later siblings
                // untouched.
                while ((firstVisibleTL != null) && (returnCode == 0)) {
                    if (cgGetSelectionState(firstVisibleTL) == 3) {
                        returnCode = cgLoadNode(firstVisibleTL, false, // loadRoot 
                        false); // tempLoad 
                        if (returnCode == 0) {
                            cgSetSelectionState(firstVisibleTL, 2, false);
                        }
                    }
                    firstVisibleTL = cgGetSibling(firstVisibleTL);
                }
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgPrepareNodesForOperation): " + "Exiting", im.imGetSessID());
        }
        return returnCode;
    } // end of cgPrepareNodesForOperation 

} // end of class defn
