package COM.ibm.storage.adsm.shared.comgui;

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
 * Extends DcgFileSystemTree with loaders that ask the server, through servIm, what to show under
 * each node; the tree object itself goes with every query and receives the results in its callback
 * methods.
 */
public class DcgServerFileSystemTree extends DcgFileSystemTree implements RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs {
    /**
     * Object type sent by both system object queries in cgGetSysObjEntries, in place of the
     * per-call objType values that the file and image queries use.
     */
    public static final short REPOS_BACKUP = 11;
    /**
     * Session that supplies the node name, separator characters, owner and function checks; the
     * constructor dereferences it, so it must not be null.
     */
    private Session sess;
    /**
     * Query settings: activeState goes into each backup query's objState (except the first system
     * object path, which always sends 1), and pitDate into each pitRestDate. cgBackQryCallBack
     * also reads activeState to decide whether duplicate directories are merged.
     */
    private serverTreeQueryAttr_t qryAttr;
    /**
     * Filespace correlation table, reloaded by the loaders through ctGetTable before lookups and
     * used to turn filespace entries into ids, code pages, names and access strings.
     */
    private corrSTable_t corrTable;
    /**
     * Server interface that every query goes through; each call passes this tree along with the
     * request.
     */
    private IMBase servIm;
    /**
     * Node that results of the current backup or object set query are inserted under;
     * cgGetFileEntries, cgGetDRCDImage, cgGetSysObjEntries and cgGetBackupSetEntries assign it
     * before they query.
     */
    private DFcgTreeLink treeNode;
    /**
     * Running count passed to the status bar callback; it only grows, because only the constructor
     * sets it back to 0.
     */
    private int numLoaded;
    /**
     * Filespace deletion mode: when true, every node below the root passes cgCanSelect, raw and
     * system object filespaces are listed, the machine level gets a volume label, and
     * cgPrepareNodesForOperation leaves type 39 nodes in state 3 after loading them.
     */
    public boolean isFSDelete;
    /**
     * Collector for description records: cgGetDescriptionEntries replaces it before its query,
     * cgObjSetDescQryCallBack appends to it, and after a successful read it is emptied and set to
     * null.
     */
    public LinkedList_t descrList;
    /**
     * Collector for object set records; cgGetBackupSetEntries replaces it before its query,
     * cgObjSetQryCallBack appends to it, and it is emptied and set to null at the end of every
     * cgGetBackupSetEntries call.
     */
    public LinkedList_t objSetList;
    /**
     * One-character string built from the session's character 1, sent as the description or object
     * set name in the backup set queries.
     */
    public String chaAnyString;

    /**
     * Sets up the query settings, the correlation table and the collector lists, then hands this
     * tree to servIm.imMCQry last, so every field is already initialised when that call runs.
     */
    public DcgServerFileSystemTree(short accessType, IMBase im, Session sessObj) {
        super(sessObj, accessType);
        servIm = im;
        sess = sessObj;
        qryAttr = new serverTreeQueryAttr_t();
        // Default object state for queries until cgSetQueryAttributes replaces the whole qryAttr
        // object.
        qryAttr.activeState = 1;
        // The correlation table is tied to the session's string 65 and to servIm; it is filled
        // later by ctGetTable calls in the loaders.
        corrTable = new corrSTable_t(sess, sess.sessGetString((short) 65), servIm);
        numLoaded = 0;
        isFSDelete = false;
        descrList = new LinkedList_t();
        objSetList = new LinkedList_t();
        chaAnyString = new String();
        // The string created on the line above is replaced at once by this session character
        // turned into a one-character string.
        char anyCharVal = sess.sessGetChar((short) 1);
        chaAnyString = new Character(anyCharVal).toString();
        servIm.imMCQry(this);
    }

    /**
     * Returns filespace access and identity for a volume node; only a DcgVolNode data item fills
     * the result, so for any other node the freshly constructed result comes back unchanged.
     */
    public cgAppendVolRet cgAppendVol(DFcgTreeLink node, String volName, Object IPAPI) {
        cgAppendVolRet retObj = new cgAppendVolRet();
        if (cgGetDataItem(node) instanceof DcgVolNode) {
            DcgVolNode fsNode = (DcgVolNode)cgGetDataItem(node);
            // fsIdent is cast to corrEntry_t, which holds because cgCreateVolNode stores a
            // correlation entry there.
            retObj.fileSpace = corrSTable_t.ctGetFsAccess((corrEntry_t)fsNode.fsIdent);
            retObj.fsIdent = fsNode.fsIdent;
            retObj.rc = 0;
        }
        return retObj;
    }

    /**
     * Turns one backup query record into a tree node under treeNode, choosing the node kind from
     * objType and, for objType 1 or 9, from sysObjType or the low-level name. It relies on
     * treeNode having been set by the method that started the current query.
     */
    public void cgBackQryCallBack(imBackQryRet queryRet) throws NullPointerException {
        String newName = new String();
        DFcgTreeLink nodeRel = null;
        Attrib clientAttr = new Attrib();
        Attrib baseClientAttr = new Attrib();
        ServerAttrib serverAttr = new ServerAttrib();
        boolean isAddNode = true;
        boolean commonFlag = false;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgBackQryCallBack): fsID = " + queryRet.fsID + " hl = " + queryRet.hl + " ll = " + queryRet.ll, sess.getSessID());
        // New nodes take the selection state of the node being expanded, so selecting a folder
        // before it is loaded carries through to its children.
        int nodeSelState = cgGetSelectionState(treeNode);
        DFcgBaseNode parentNode = cgGetDataItem(treeNode);
        // Under a type 32 parent every record is handled as objType 16, so its restore order comes
        // from the file size fields and it goes to the objType 6-or-16 branch below.
        if (parentNode.nodeType == 32) {
            queryRet.objType = 16;
        }
        // For parents of type 38 or 39 the flag passed to cgSetMCName is true; all other parents
        // pass false.
        if (parentNode.nodeType == 39 || parentNode.nodeType == 38) {
            commonFlag = true;
        }
        serverAttr.fsID = queryRet.fsID;
        serverAttr.versIdHi = queryRet.versIdHi;
        serverAttr.versIdLo = queryRet.versIdLo;
        serverAttr.objType = queryRet.objType;
        serverAttr.active = queryRet.objState;
        serverAttr.objState = queryRet.objState;
        serverAttr.insDate = queryRet.insDate;
        serverAttr.expDate = queryRet.expDate;
        // For objType 6, 16, 13 and 14 the restore order slots 1 and 2 hold the file size words
        // instead of the server's restore order; these same types are exempt from the duplicate
        // check below.
        if (queryRet.objType == 6 || queryRet.objType == 16 || queryRet.objType == 13 || queryRet.objType == 14) {
            serverAttr.restoreOrder1 = queryRet.fileSizeHi;
            serverAttr.restoreOrder2 = queryRet.fileSizeLo;
        } else {
            serverAttr.restoreOrder1 = queryRet.restoreOrder1;
            serverAttr.restoreOrder2 = queryRet.restoreOrder2;
        }
        serverAttr.restoreOrder3 = queryRet.restoreOrder3;
        serverAttr.restoreOrder4 = queryRet.restoreOrder4;
        serverAttr.restoreOrder5 = queryRet.restoreOrder5;
        serverAttr.groupObjIdHi = queryRet.groupObjIdHi;
        serverAttr.groupObjIdLo = queryRet.groupObjIdLo;
        serverAttr.groupType = (short)queryRet.groupType;
        serverAttr.baseRestoreOrder1 = queryRet.baseRestoreOrder1;
        serverAttr.baseRestoreOrder2 = queryRet.baseRestoreOrder2;
        serverAttr.baseRestoreOrder3 = queryRet.baseRestoreOrder3;
        serverAttr.baseRestoreOrder4 = queryRet.baseRestoreOrder4;
        serverAttr.baseRestoreOrder5 = queryRet.baseRestoreOrder5;
        // Base object info goes only into baseClientAttr, which only the plain file branch passes
        // on to cgCreateFileNode.
        baseClientAttr.objInfo = queryRet.baseObjInfo;
        clientAttr.objInfo = queryRet.objInfo;
        clientAttr.mcNum = queryRet.mgmtClass;
        // Management class name is set through the base class helper, with commonFlag telling it
        // whether the parent is of type 38 or 39.
        cgSetMCName(clientAttr, true, commonFlag, queryRet.mcName);
        clientAttr.cgNum = queryRet.copyGroup;
        clientAttr.inexstat = (short)queryRet.inexstat;
        clientAttr.fileCreation = queryRet.createDate;
        clientAttr.fileLastAccessed = queryRet.lastAccessDate;
        clientAttr.fileModified = queryRet.lastModifiedDate;
        clientAttr.dlb = queryRet.insDate;
        // the low word is unsigned; a negative value needs another 4 GB added
        if (queryRet.fileSizeLo >= 0) {
            // For example, fileSizeHi 1 and fileSizeLo 10 give 4294967296 + 10 = 4294967306 bytes.
            clientAttr.fileSize = 4294967296L * queryRet.fileSizeHi + queryRet.fileSizeLo;
        } else {
            // For example, fileSizeHi 0 and fileSizeLo -1 give 0 + 4294967296 - 1 = 4294967295,
            // the largest value the low word can hold.
            clientAttr.fileSize = 4294967296L * queryRet.fileSizeHi + 4294967296L + queryRet.fileSizeLo;
        }
        newName = queryRet.ll.toString();
        // With activeState 255 the server can return several versions with one name; for objects
        // other than the image types only one node per name is kept, and the record with the later
        // insert date supplies its attributes.
        if (queryRet.objType != 6 && queryRet.objType != 16 && queryRet.objType != 13 && queryRet.objType != 14 && qryAttr.activeState == 255) {
            isAddNode = true;
            DFcgTreeLink dupNode = cgIsDirUnique(treeNode, newName);
            if (dupNode != null) {
                isAddNode = false;
                // The existing node is cast to DcgDirNode, so this path assumes any same-named
                // entry found by cgIsDirUnique holds a directory.
                DcgCommonFSNode nas = (DcgDirNode)cgGetDataItem(dupNode);
                Date c_iDate = queryRet.insDate;
                Date dh_iDate = nas.sAttrib.insDate;
                // Example: if the existing node was inserted earlier than this record, the node
                // takes this record's server and client attributes; if it is newer, the record is
                // dropped.
                if ((dh_iDate).before(c_iDate)) {
                    nas.sAttrib = serverAttr;
                    nas.cAttrib = clientAttr;
                }
            }
        }
        // objType 2 becomes a directory node; isAddNode is false only when the duplicate check
        // above merged the record into an existing node.
        if (queryRet.objType == 2) {
            if (isAddNode == true) {
                newName = queryRet.ll.toString();
                DcgDirNode newDir = cgCreateDirNode(newName, clientAttr, serverAttr, true, nodeSelState);
                if (newDir != null) {
                    if (nodeRel == null) {
                        cgInsChild(treeNode, newDir);
                    } else {
                        cgInsSibling(nodeRel, newDir);
                    }
                    if (loadCallback != null) {
                        // Status bar text is the high-level path plus the name, and the count
                        // advances by one for each node added.
                        DcgStatusBar.cgLoadTreeCallback(queryRet.hl + newName, ++numLoaded, loadCallbackData);
                    }
                }
            }
        } else if (queryRet.objType == 1 || queryRet.objType == 9) {
            corrTable.ctFindItem(queryRet.fsID, null);
            // Component nodes found by sysObjType flag are inserted with cgInsPet and labelled
            // with a localized name instead of the server's name; each flag matches one value that
            // cgGetNodeEntries passes to cgGetSysObjEntries.
            if (queryRet.sysObjType == 512) {
                DcgNTDSNode newNode1 = cgCreateNTDSNode(DFcgNLS.nlmessage(DSI_CONN_FS_ACTIVEDIR), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (queryRet.sysObjType == 262144) {
                DcgEventLog2000Node newNode1 = cgCreateEventLog2000Node(DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (queryRet.sysObjType == 128) {
                DcgRSMNode newNode1 = cgCreateRSMNode(DFcgNLS.nlmessage(DSI_CONN_FS_RSM), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (queryRet.sysObjType == 256) {
                DcgClusterDBNode newNode1 = cgCreateClusterDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_CLUSTERDB), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (queryRet.sysObjType == 4096) {
                DcgFRSNode newNode1 = cgCreateFRSNode(DFcgNLS.nlmessage(DSI_CONN_FS_FRS), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (queryRet.sysObjType == 8192) {
                DcgSysvolNode newNode1 = cgCreateSysvolNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSVOL), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (queryRet.sysObjType == 16384) {
                DcgSystemFilesNode newNode1 = cgCreateSystemFilesNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMFILES), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (queryRet.sysObjType == 32768) {
                DcgCOMPlusDBNode newNode1 = cgCreateCOMPlusDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_COMPLUSDB), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (queryRet.sysObjType == 2097152) {
                DcgWmiDBNode newNode1 = cgCreateWmiDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_WMIDB), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (queryRet.sysObjType == 65536) {
                DcgCERTSRVNode newNode1 = cgCreateCERTSRVNode(DFcgNLS.nlmessage(DSI_CONN_FS_CERTSRV), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (queryRet.sysObjType == 131072) {
                DcgRegistry2000Node newNode1 = cgCreateRegistry2000Node(DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY), clientAttr, serverAttr, false, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newNode1);
                } else {
                    cgInsSibling(nodeRel, newNode1);
                }
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\SYSVOL", sess) == 0) {
                DcgSysvolNode newNode1 = cgCreateSysvolNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSVOL), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\SYSFILES", sess) == 0) {
                DcgSystemFilesNode newNode1 = cgCreateSystemFilesNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMFILES), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\FRS", sess) == 0) {
                DcgFRSNode newNode1 = cgCreateFRSNode(DFcgNLS.nlmessage(DSI_CONN_FS_FRS), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\CLUSTERDB", sess) == 0) {
                DcgClusterDBNode newNode1 = cgCreateClusterDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_CLUSTERDB), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\COMPDB", sess) == 0) {
                DcgCOMPlusDBNode newNode1 = cgCreateCOMPlusDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_COMPLUSDB), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\CERTSRV", sess) == 0) {
                DcgCERTSRVNode newNode1 = cgCreateCERTSRVNode(DFcgNLS.nlmessage(DSI_CONN_FS_CERTSRV), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\EVENTLOG", sess) == 0) {
                DcgEventLog2000Node newNode1 = cgCreateEventLog2000Node(DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\REGISTRY", sess) == 0) {
                DcgRegistry2000Node newNode1 = cgCreateRegistry2000Node(DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\RSM", sess) == 0) {
                DcgRSMNode newNode1 = cgCreateRSMNode(DFcgNLS.nlmessage(DSI_CONN_FS_RSM), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\NTDS", sess) == 0) {
                DcgActiveDirNode newNode1 = cgCreateActiveDirNode(DFcgNLS.nlmessage(DSI_CONN_FS_ACTIVEDIR), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else if (DStringUtils.strStrCmpFS(queryRet.ll, "\\WMI", sess) == 0) {
                DcgWmiDBNode newNode1 = cgCreateWmiDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_WMIDB), clientAttr, serverAttr, false, nodeSelState);
                cgInsChild(treeNode, newNode1);
            } else {
                // Plain file: named by the low-level name and the only branch that passes
                // baseClientAttr on.
                newName = queryRet.ll;
                DcgFileNode newFile = cgCreateFileNode(newName, clientAttr, baseClientAttr, serverAttr, nodeSelState);
                if (nodeRel == null) {
                    cgInsPet(treeNode, newFile);
                } else {
                    cgInsSibling(nodeRel, newFile);
                }
                if (loadCallback != null) {
                    // The progress text for files starts with the filespace id, followed by the
                    // path and the name.
                    DcgStatusBar.cgLoadTreeCallback(queryRet.fsID + queryRet.hl + newName, ++numLoaded, loadCallbackData);
                }
            }
        } else if (queryRet.objType == 6 || queryRet.objType == 16) {
            corrEntry_t fsEntry = null;
            fsEntry = corrTable.ctFindItem(queryRet.fsID, null);
            if (isAddNode == true) {
                newName = queryRet.ll.toString();
                if (queryRet.objType == 6) {
                    DcgImageDirNode newDir = cgCreateImageDirNode(newName, clientAttr, serverAttr, true, nodeSelState);
                    if (newDir != null) {
                        // The image directory keeps the group leader flag and filespace type from
                        // the record in addition to its correlation entry.
                        newDir.fsIdent = fsEntry;
                        newDir.isGroupLeader = queryRet.isGroupLeader;
                        newDir.fsType = queryRet.fsType;
                        if (nodeRel == null) {
                            cgInsChild(treeNode, newDir);
                        } else {
                            cgInsSibling(nodeRel, newDir);
                        }
                        if (loadCallback != null) {
                            DcgStatusBar.cgLoadTreeCallback(queryRet.hl + newName, ++numLoaded, loadCallbackData);
                        }
                    }
                } else if (queryRet.objType == 16) {
                }
            }
        } else if (queryRet.objType == 13 || queryRet.objType == 14) {
            corrEntry_t fsEntry = corrTable.ctFindItem(queryRet.fsID, null);
            newName = queryRet.ll.toString();
            DcgNASImageNode newDir = cgCreateNASImageNode(newName, clientAttr, serverAttr, true, nodeSelState);
            if (newDir != null) {
                newDir.fsIdent = fsEntry;
                cgInsChild(treeNode, newDir);
                if (loadCallback != null) {
                    DcgStatusBar.cgLoadTreeCallback(queryRet.hl + newName, ++numLoaded, loadCallbackData);
                }
            }
        }
    }

    /**
     * Decides whether a node may be selected: the base class check must pass first, nodes of types
     * 38, 39 and 40 are always allowed, and the root and type 7 nodes are never allowed. Otherwise
     * the answer depends on deletion mode, the root's selection state and the state of the node's
     * ancestor at the top selectable level.
     */
    public boolean cgCanSelect(DFcgTreeLink node, int selection) throws NullPointerException {
        int i;
        if (node == null) {
            return false;
        }
        boolean ancestor = super.cgCanSelectNode(node, selection, controller);
        if (!ancestor)  return false;
        int       ntl   = cgGetNodeType(node);
        // Nodes of types 38, 39 and 40 skip the root and ancestor checks entirely.
        if (ntl == 38 || ntl == 39 || ntl == 40) {
            return true;
        }
        DFcgTreeLink machineNode = cgGetRoot();
        if (machineNode == node || ntl == 7) return false;
        // In deletion mode any remaining node is selectable, regardless of the states of its
        // ancestors.
        if (isFSDelete) return true;
        int rootState = cgGetSelectionState(machineNode);
        // A root in selection state 0 puts no limit on selecting below it.
        if (rootState == 0) return true;
        // The top selectable level is nesting level 3 under a type 41 root and level 2 otherwise;
        // for example, a level 5 node under a type 41 root is judged by its level 3 ancestor.
        if (cgGetNodeType(machineNode) == 41) i = 3; else i = 2;
        // walk up to the ancestor at the top selectable level and check its state
        DFcgTreeLink cNode = node;
        while(cNode != null) {
           DFcgTreeLink oNode = cNode;
           // Climbs one parent at a time while the nesting level is above the limit, so cNode ends
           // on the ancestor at or below that level.
           if (cgGetNestingLevel(cNode) > i) cNode = cgGetParent(oNode);
              else {
               int oldNodeState = cgGetSelectionState(cNode);
               if (oldNodeState != 0) {
                   return true;
               } else {
                  break;
               }
            }
         }
         // Refusal is reported to the controller as inform 3611 before returning false.
         DFcgInforms errinf = new DFcgInforms(3611);
         controller.cgListenToInforms(errinf);
         return false;
    }

    /**
     * Builds an unloaded, collapsed, selectable description node of type 8; it returns null, after
     * a trace, when nodeName is null.
     */
    public DcgDescriptionNode cgCreateDescriptionNode(String nodeName, int nodeSelectionState, short descriptVersion, Date insertDate) {
        DcgDescriptionNode descriptionNode;
        String functionID;
        int nodeState;
        functionID = "DcgDescriptionNode::cgGetDescriptionNode() ";
        descriptionNode = new DcgDescriptionNode();
        if (descriptionNode == null) return null;
        if (nodeName == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(functionID+"Exiting, null (bad) name passed in", servIm.imGetSessID());
            return null;
        }
        descriptionNode.name = nodeName.toString();
        descriptionNode.nodeType = 8;
        // descriptType 1 is the default; cgGetDescriptionEntries overrides it with 2 or 3
        // depending on the folder type.
        descriptionNode.descriptType = 1;
        descriptionNode.isCollapsable = true;
        descriptionNode.isExpanded = false;
        descriptionNode.isLoaded = false;
        descriptionNode.areChildrenLoaded = false;
        descriptionNode.arePetsLoaded = false;
        descriptionNode.isVisible = true;
        descriptionNode.isSelectable = true;
        descriptionNode.isMatch = false;
        descriptionNode.previouslyExpanded = false;
        descriptionNode.descriptVersion = descriptVersion;
        if (insertDate == null) {
            descriptionNode.insertDate = null;
        } else {
            descriptionNode.insertDate = insertDate;
        }
        nodeState = nodeSelectionState;
        // Selection states 1 and 2 are not copied, leaving the new node's own default in place;
        // any other state is inherited.
        if (nodeState != 1 && nodeState != 2) descriptionNode.selectionState = nodeState;
        return descriptionNode;
    }

    /**
     * Builds a NAS volume node of type 39 named from the correlation table; it returns null when
     * the table gives no filespace name for the entry.
     */
    public DcgNASVolNode cgCreateNASVolNode(corrEntry_t fsInfo, int state) {
        DcgNASVolNode newVol;
        int nodeState;
        newVol = new DcgNASVolNode();
        newVol.name = corrTable.ctGetFilespaceName(fsInfo);
        if (newVol.name == null) return null;
        newVol.fsIdent = fsInfo;
        newVol.nodeType = 39;
        newVol.isCollapsable = true;
        newVol.isExpanded = false;
        newVol.isLoaded = false;
        newVol.isVisible = true;
        newVol.isSelectable = true;
        newVol.previouslyExpanded = false;
        newVol.areChildrenLoaded = false;
        newVol.isMatch = false;
        newVol.arePetsLoaded = false;
        nodeState = state;
        // As in cgCreateVolNode, states 1 and 2 are only traced and never copied, so the node
        // keeps its default state.
        if (nodeState == 1 || nodeState == 2) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateNASVolNode): ERROR last if is FALSE!");
        } else newVol.selectionState = nodeState;
        return newVol;
    }

    /**
     * Builds a filespace node of type 1 from a correlation entry; it returns null when the table
     * has no name for it, and otherwise keeps the entry in fsIdent for cgAppendVol and the path
     * lookups.
     */
    public DcgVolNode cgCreateVolNode(corrEntry_t fsInfo, int state) {
        DcgVolNode newVol;
        int nodeState;
        newVol = new DcgVolNode();
        newVol.name = corrTable.ctGetFilespaceName(fsInfo);
        if (newVol.name == null) return null;
        newVol.fsIdent = fsInfo;
        // Empty client and server attribute objects are attached so code that reads cAttrib or
        // sAttrib on a filespace node finds objects rather than null.
        newVol.cAttrib = new Attrib();
        newVol.sAttrib = new ServerAttrib();
        newVol.nodeType = 1;
        newVol.isCollapsable = true;
        newVol.isExpanded = false;
        newVol.isLoaded = false;
        newVol.isVisible = true;
        newVol.isSelectable = true;
        newVol.previouslyExpanded = false;
        newVol.areChildrenLoaded = false;
        newVol.isMatch = false;
        newVol.arePetsLoaded = false;
        nodeState = state;
        if (nodeState == 1 || nodeState == 2) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateVolNode): ERROR last if is FALSE!");
        } else newVol.selectionState = nodeState;
        return newVol;
    }

    /**
     * Lists the object sets of one backup set description as child nodes: it queries through
     * servIm, lets cgObjSetQryCallBack collect the records in objSetList, then creates one backup
     * set node per record. It returns 0 on success, 102 when a node cannot be created, or the
     * query's return code.
     */
    public short cgGetBackupSetEntries(DFcgTreeLink backupSetTopNode) throws NullPointerException {
        BackupSetLocation_t locationPtr = null;
        short rv = 0;
        int typeOfDevice;
        ObjectSetInfo_t objectSet;
        int setter;
        String functionID;
        llNode_t objectSetNode;
        boolean isLocalNode = false;
        functionID = "DcgServerFileSystemTree::cgGetBackupSetEntries() ";
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(functionID+"Entering");
        // treeNode is set even though this query's results arrive through objSetList, keeping it
        // pointed at the node being expanded.
        treeNode = backupSetTopNode;
        DFcgBaseNode backupSetNode = cgGetDataItem(treeNode);
        int state = cgGetSelectionState(treeNode);
        // Progress starts at count 0 with the backup set folder's name.
        if (loadCallback != null) DcgStatusBar.cgLoadTreeCallback(backupSetNode.name, 0, loadCallbackData);
        objSetList = new LinkedList_t();
        if (objSetList == null) {
           rv = 102;
        } else {
            if (sess == null){
               rv = 102;
            } else {
              // The description is the nearest type 8 node at or above the expanded node; its name
              // is the description sent to the server.
              DcgDescriptionNode descriptionNode = (DcgDescriptionNode)cgGetDataItem(cgGetDescriptionNode(treeNode));
              if ((descriptionNode) != null) {
                 String anyTag = chaAnyString;
                 // Only descriptType 2 descriptions read a location from the restore controller
                 // and mark the query as local; for others the location stays null.
                 if (descriptionNode.descriptType == 2) {
                    locationPtr = ((DcgRestoreController)controller).cgGetBSLocation();
                    isLocalNode = true;
                 }
                 if (locationPtr != null && !(locationPtr.name).equals("")) {
                    // Location device type 1 is sent as device type 2; any other type, a null
                    // location or an empty location name is sent as 1.
                    switch(locationPtr.deviceType) {
                    case 1: typeOfDevice = 2;
                        break;
                    default: typeOfDevice = 1;
                        break;
                    }
                 } else typeOfDevice = 1;
                 objSetList = new LinkedList_t();
                 imObjSetQryIn objectSetQueryIn = new imObjSetQryIn();
                 objectSetQueryIn.descr = descriptionNode.name;
                 // A null location sends a null location name rather than an empty one.
                 objectSetQueryIn.bsLocation = (locationPtr != null) ? locationPtr.name : null;
                 objectSetQueryIn.deviceType = (short) typeOfDevice;
                 objectSetQueryIn.objectSetName = anyTag;
                 objectSetQueryIn.nodeTypeIsLocal = (short)(isLocalNode ? 1 : 0);
                 // The query receives this tree, and objSetList was created just before it, so
                 // records appended by cgObjSetQryCallBack during the call land in the list read
                 // below.
                 rv = servIm.imObjSetQry(objectSetQueryIn, this);
                 if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) && rv != 0) DFcgTrace.trPrintf(functionID+"Problem with object set query");
              }
           }
           if (rv == 0) {
              objectSetNode = null;
              setter = objSetList.GetNumItems(objSetList);
              // Walks the list from its first item; passing null to GetNextItem yields the first
              // entry, and each later call continues from the previous one.
              for (int i=1; i<=setter; ++i) {
                 objectSetNode = objSetList.GetNextItem(objSetList, objectSetNode);
                 objectSet = (ObjectSetInfo_t)objSetList.GetData(objectSetNode);
                 DcgBackupSetNode backupSetNode1 = cgCreateBackupSetNode(objectSet.objectSetName, state);
                 // A failed node creation stops the loop with 102, leaving the nodes already
                 // inserted in place.
                 if ( backupSetNode1 == null) {
                    rv = 102;
                    break;
                 }
                 cgInsChild(treeNode, backupSetNode1);
              }
            }
          // The list is emptied and dropped on every path, so records never carry over to the next
          // call.
          objSetList.DeleteAllItems(objSetList);
          objSetList = null;
       }
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(functionID+"Exiting");
      return rv;
     }

    public short cgGetBackupSetFilespaceEntries(DFcgTreeLink backupSetTopNode) {
        short rv = 0;
        return rv;
    }

    public short cgGetBackupSetName(DFcgTreeLink node, String backupSetName) {
        short rv = 0;
        DFcgTreeLink backupSetNode;
        DFcgBaseNode nodeOfInterest;
        if (backupSetName != null) backupSetName = chaAnyString;
        backupSetNode = cgGetBackupSetNode(node);
        if (backupSetNode != null) {
            nodeOfInterest = cgGetDataItem(backupSetNode);
            if (backupSetName != null) backupSetName = nodeOfInterest.name;
        }
        return rv;
    }

    /**
     * Returns the nearest node of type 21, checking the given node itself first and then each
     * parent; null when no ancestor has that type.
     */
    public DFcgTreeLink cgGetBackupSetNode(DFcgTreeLink node) {
        DFcgTreeLink bsNode;
        DFcgBaseNode nodeOfInteres;
        bsNode = node;
        while (bsNode != null) {
            nodeOfInteres = cgGetDataItem(bsNode);
            if (nodeOfInteres.nodeType == 21) return bsNode;
            bsNode = cgGetParent(bsNode);
        }
        return bsNode;
    }

    /**
     * Returns the shared correlation table itself, so callers see and change the same entries the
     * loaders use.
     */
    public corrSTable_t cgGetCorrTable() {
        return corrTable;
    }

    /**
     * Lists the descriptions under a description folder: it queries through servIm with no insert
     * date limit, lets cgObjSetDescQryCallBack collect records in descrList, then adds one
     * description node per record. It returns 5 when the folder has no data item, 102 when a node
     * cannot be built, or the query's code.
     */
    public short cgGetDescriptionEntries(DFcgTreeLink node) {
        short rc;
        llNode_t descriptionNode;
        archiveDescription_t nasDescription;
        BackupSetLocation_t bsLocation = null;
        int deviceType;
        int setter;
        boolean isNodeLocal;
        DcgDescriptionNode newDescription;
        imObjSetDescQryIn objDescriptionQuryIn;
        Date insDateLowerBound = null;
        Date insDateUpperBound = null;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): Entering");
        insDateLowerBound = new Date();
        insDateUpperBound = new Date();
        rc = 0;
        isNodeLocal = false;
        DFcgBaseNode descriptionFolder = cgGetDataItem(node);
        if (descriptionFolder == null) return 5;
        int filterSelectionState = cgGetSelectionState(node);
        // Type 19 folders take their location from the restore controller and mark the query as
        // local; other folder types send no location.
        if (descriptionFolder.nodeType == 19) {
            bsLocation = ((DcgRestoreController)controller).cgGetBSLocation();
            isNodeLocal = true;
        }
        String anyTag = chaAnyString;
        // A missing location or empty name is replaced by a new default location object, so its
        // name and device type, not null, are sent.
        if (bsLocation == null || bsLocation.name == null || bsLocation.name.equals("")) bsLocation = new BackupSetLocation_t();
        switch (bsLocation.deviceType) {
        case 1 : deviceType = 2;
            break;
        default: deviceType = 1;
            break;
        }
        // The lower and upper insert date bounds are pushed to minus and plus infinity, so the
        // server does not filter descriptions by insert date.
        DDateUtils.dateSetMinusInfinite(insDateLowerBound);
        DDateUtils.dateSetPlusInfinite(insDateUpperBound);
        objDescriptionQuryIn = new imObjSetDescQryIn();
        objDescriptionQuryIn.descr = anyTag;
        objDescriptionQuryIn.bsLocation = bsLocation.name;
        objDescriptionQuryIn.descNodeType = (short)(isNodeLocal ? 1 : 0);
        objDescriptionQuryIn.deviceType = (short)deviceType;
        // Query type is 8 for folders of type 19 or 20 and 0 otherwise.
        objDescriptionQuryIn.queryType = cgGetDescriptionQryType(node);
        objDescriptionQuryIn.insDateLowerBound = insDateLowerBound;
        objDescriptionQuryIn.insDateUpperBound = insDateUpperBound;
        // A fresh list is made before the query, because the callback appends to whatever
        // descrList refers to.
        descrList = new LinkedList_t();
        rc = servIm.imObjSetDescQry(objDescriptionQuryIn, this);
        // Codes 42, 43 and 935 are returned at once, without reading or clearing the list.
        if (rc == 42
         || rc == 43
         || rc == 935) return rc;
        if (rc != 0) {if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): imObjSetDescQry got rc = " + rc, servIm.imGetSessID());
        }
        if (descrList == null) {
            rc = 102;
        } else {
            // Any other nonzero code skips node creation and leaves descrList as the callback
            // filled it; only the success path empties it and sets it to null.
            if (rc == 0) {
                descriptionNode = null;
                setter = descrList.GetNumItems(descrList);
                for (int i=1; i<=setter; ++i) {
                    descriptionNode = descrList.GetNextItem(descrList, descriptionNode);
                    nasDescription = (archiveDescription_t)descrList.GetData(descriptionNode);
                    newDescription = cgCreateDescriptionNode(nasDescription.description, filterSelectionState, nasDescription.descriptVersion, nasDescription.insertDate);
                    if (newDescription == null) {
                        rc = 102;
                        break;
                    }
                    // The description type follows the folder: 2 under type 19, 3 under type 20,
                    // and 1 under any other folder.
                    if (descriptionFolder.nodeType==19) newDescription.descriptType = 2; else
                        if(descriptionFolder.nodeType==20) newDescription.descriptType = 3; else
                           newDescription.descriptType = 1;
                cgInsChild(node, newDescription);
              }
              descrList.DeleteAllItems(descrList);
              descrList = null;
           }
      }
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): Exiting");
      return rc;
    }

    /**
     * Returns the nearest node of type 8, checking the given node itself first and then each
     * parent; null when none is found.
     */
    public DFcgTreeLink cgGetDescriptionNode(DFcgTreeLink node) {
        DFcgTreeLink descriptionNode;
        DFcgBaseNode backupSetNode;
        descriptionNode = node;
        while (descriptionNode != null) {
           backupSetNode = cgGetDataItem(descriptionNode);
           if (backupSetNode.nodeType==8) return descriptionNode;
           descriptionNode = cgGetParent(descriptionNode);
        }
        return descriptionNode;
    }

    /**
     * Maps the expanded node to a description query type: 8 for node types 19 and 20, and 0 for
     * all others or when the node has no data item.
     */
    public short cgGetDescriptionQryType(DFcgTreeLink node) {
        DFcgBaseNode dsNode;
        dsNode = cgGetDataItem(node);
        if (dsNode == null) return 0;
        switch (dsNode.nodeType) {
            case 19:
            case 20:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Queries image records under a node of type 32; each of the bits 4, 2 and 0x800 in drcdType
     * triggers one objType 16 query. For example, drcdType 6 runs the bit 4 and bit 2 queries and
     * skips the 0x800 one. It returns the first failing code, or 0.
     */
    public short cgGetDRCDImage(DFcgTreeLink node, short drcdType) {
        short rv = 0;
        imBackQryIn backQuery;
        String volName;
        cgGetFilespacePathRet retObj    = new cgGetFilespacePathRet();
        Object fsEntry;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Entering", sess.getSessID());
        this.treeNode = node;
        // The node's filespace path supplies the filespace name, the high-level path and the
        // correlation entry; a nonzero code stops here before any query.
        retObj = cgGetFilespacePath(node, true, null);
        volName = retObj.fileSpace;
        String hlName = retObj.pathName;
        if (hlName == null) hlName = new String();
        rv = retObj.rc;
        fsEntry = retObj.fsIdent;
        if (rv != 0) return rv;
        if (sess.sessGetBool((short) 64)) volName.concat(hlName);
        volName = volName.concat(hlName);
        // The filespace id for every query comes from the correlation entry found for the node.
        int ctNodeID = corrTable.ctGetfsID((corrEntry_t)fsEntry);
        if (loadCallback != null) DcgStatusBar.cgLoadTreeCallback(volName, 0, loadCallbackData);
        Character specialCharVal = new Character(sess.sessGetChar((short) 1));
        String anyString = specialCharVal.toString();
        String nName = sess.sessGetString((short) 65);
        // Each query's low-level name is a separator followed by the one-character string from the
        // session's character 1.
        if ((drcdType & 4) != 0) {
            backQuery = new imBackQryIn();
            backQuery.nodeName = nName;
            backQuery.fsID = ctNodeID;
            backQuery.objType = 16;
            backQuery.hl = hlName;
            Character sepChar = new Character(((corrEntry_t)fsEntry).dirDelimiter);
            backQuery.ll = sepChar.toString() + anyString;
            backQuery.copyGroup = 0;
            backQuery.mgmtClass = 0;
            backQuery.owner = anyString;
            backQuery.objState = qryAttr.activeState;
            backQuery.defunct = (short)1;
            backQuery.ordering = (short)1;
            backQuery.pitRestDate = qryAttr.pitDate;
            rv = servIm.imBackQry(backQuery, this);
            // Codes 121 and 2 count as success; any other nonzero code is traced, mapped through
            // DcgRCMap to a message shown in an alert box, and returned, which skips the remaining
            // queries.
            if (rv != 0 && rv != 121 && rv != 2) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + rv, sess.getSessID());
                DMessageAlertBox mb = new DMessageAlertBox(new JFrame());
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rv), new Object[] {"<?>", "<?>"}), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                return rv;
            }
        }
        if ((drcdType & 2) != 0) {
            backQuery = new imBackQryIn();
            backQuery.nodeName = nName;
            backQuery.fsID = ctNodeID;
            backQuery.hl = hlName;
            Character sepChar = new Character(((corrEntry_t)fsEntry).dirDelimiter);
            backQuery.ll = sepChar.toString() + anyString;
            backQuery.copyGroup = 0;
            backQuery.mgmtClass = 0;
            backQuery.owner = anyString;
            backQuery.objState = qryAttr.activeState;
            backQuery.defunct = (short)1;
            backQuery.ordering = (short)1;
            backQuery.pitRestDate = qryAttr.pitDate;
            backQuery.objType = 16;
            rv = servIm.imBackQry(backQuery, this);
            if (rv != 0 && rv != 121 && rv != 2) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 2st call to imBackQry, rc = " + rv, sess.getSessID());
                DMessageAlertBox mb = new DMessageAlertBox(new JFrame());
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rv), new Object[] {"<?>", "<?>"}), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                return rv;
            }
        }
        // The 0x800 query reloads the correlation table first and returns its code if that fails;
        // it also takes its separator from the session's character 58 instead of the filespace
        // delimiter.
        if ((drcdType & 0x800) != 0) {
            short tableRc = corrTable.ctGetTable((short) 255, nName);
            if (tableRc != 0) return tableRc;
            backQuery = new imBackQryIn();
            backQuery.nodeName = nName;
            backQuery.fsID = ctNodeID;
            backQuery.objType = 16;
            backQuery.hl = hlName;
            Character sepChar = new Character(sess.sessGetChar((short) 58));
            backQuery.ll = sepChar.toString() + anyString;
            backQuery.copyGroup = 0;
            backQuery.mgmtClass = 0;
            backQuery.owner = anyString;
            backQuery.objState = qryAttr.activeState;
            backQuery.defunct = (short)1;
            backQuery.ordering = (short)1;
            backQuery.pitRestDate = qryAttr.pitDate;
            rv = servIm.imBackQry(backQuery, this);
            if (rv != 0 && rv != 121 && rv != 2) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + rv, sess.getSessID());
                DMessageAlertBox mb = new DMessageAlertBox(new JFrame());
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rv), new Object[] {"<?>", "<?>"}), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                return rv;
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Exiting", sess.getSessID());
        return 0;
    }

    /**
     * Queries the server for the children of a filespace, directory, image or NAS volume node;
     * bits 4, 2 and 0x800 of typeOfFilesystem each add one query, and the value 48 exactly adds a
     * separate query. Records come back to cgBackQryCallBack under treeNode. It returns the first
     * failing code, or 0.
     */
    public short cgGetFileEntries(DFcgTreeLink node, short typeOfFilesystem) throws NullPointerException {
        short rv = 0;
        imBackQryIn backQuery;
        String volName;
        cgGetFilespacePathRet retObj    = new cgGetFilespacePathRet();
        Object fsEntry;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Entering", sess.getSessID());
        this.treeNode = node;
        // The session's string 65 is the node name sent with the first three queries; the value-48
        // query uses the machine node's name instead.
        String nName = sess.sessGetString((short) 65);
        retObj = cgGetFilespacePath(node, true, null);
        volName = retObj.fileSpace;
        String hlName = retObj.pathName;
        if (hlName == null) hlName = new String();
        rv = retObj.rc;
        fsEntry = retObj.fsIdent;
        if (rv != 0) return rv;
        if (sess.sessGetBool((short) 64)) volName.concat(hlName);
        String fullName = volName.concat(hlName);
        int     ctNodeID = corrTable.ctGetfsID((corrEntry_t)fsEntry);
        // Code page and filespace id both come from the correlation entry found by
        // cgGetFilespacePath, and every query carries them.
        short   codePage = corrTable.ctGetCodePage((corrEntry_t)fsEntry);
        if (loadCallback != null) DcgStatusBar.cgLoadTreeCallback(fullName, 0, loadCallbackData);
        Character specialCharVal = new Character(sess.sessGetChar((short) 1));
        String anyString = specialCharVal.toString();
        // Bit 4 asks for objType 2, which cgBackQryCallBack turns into directory nodes; it runs
        // first, so directories are inserted before files.
        if ((typeOfFilesystem & 4) != 0) {
            backQuery = new imBackQryIn();
            backQuery.nodeName = nName;
            backQuery.fsID = ctNodeID;
            backQuery.codePage = codePage;
            backQuery.objType = 2;
            backQuery.hl = hlName;
            Character sepChar = new Character(((corrEntry_t)fsEntry).dirDelimiter);
            backQuery.ll = sepChar.toString()+anyString;
            backQuery.copyGroup = 0;
            backQuery.mgmtClass = 0;
            backQuery.owner = anyString;
            backQuery.objState = qryAttr.activeState;
            backQuery.defunct = (short)1;
            backQuery.ordering = (short)1;
            backQuery.pitRestDate = qryAttr.pitDate;
            rv = servIm.imBackQry(backQuery, this);
            // Codes 121 and 2 count as success; any other nonzero code is traced, shown in an
            // alert box through DcgRCMap and returned without running the later queries.
            if (rv != 0 && rv != 121 && rv != 2) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + rv, sess.getSessID());
                DMessageAlertBox mb = new DMessageAlertBox(new JFrame());
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rv), new Object[] {"<?>", "<?>"}), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                return rv;
            }
        }
        if ((typeOfFilesystem & 2) != 0) {
              backQuery      = new imBackQryIn();
              backQuery.nodeName = nName;
              backQuery.fsID     = ctNodeID;
              backQuery.codePage = codePage;
              backQuery.hl       = hlName;
              Character sepChar = new Character(((corrEntry_t)fsEntry).dirDelimiter);
              backQuery.ll       = sepChar.toString()+anyString;
              backQuery.copyGroup= 0;
              backQuery.mgmtClass= 0;
              backQuery.owner    = anyString;
              backQuery.objState = qryAttr.activeState;
              backQuery.defunct  = (short)1;
              backQuery.ordering = (short)1;
              backQuery.pitRestDate = qryAttr.pitDate;
              // Bit 2 asks for objType 1, which the callback turns into file nodes or system
              // object component nodes.
              backQuery.objType = 1;
              rv = servIm.imBackQry(backQuery, this);
              if (rv != 0 && rv != 121 && rv != 2) {
                  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 2st call to imBackQry, rc = " + rv, sess.getSessID());
                  DMessageAlertBox mb = new DMessageAlertBox(new JFrame());
                  mb.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rv), new Object[] {"<?>", "<?>"}), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                  return rv;
             }
        }
        // Bit 0x800 reloads the correlation table, returning its code on failure, then asks for
        // objType 6, which the callback turns into image directory nodes; its separator is the
        // session's character 58.
        if ((typeOfFilesystem & 0x800) != 0) {
            short tableRc = corrTable.ctGetTable((short) 255, nName);
            if (tableRc != 0) return tableRc;
            backQuery = new imBackQryIn();
            backQuery.nodeName = nName;
            backQuery.fsID = ctNodeID;
            backQuery.codePage = codePage;
            backQuery.objType = 6;
            backQuery.hl = hlName;
            Character sepChar = new Character(sess.sessGetChar((short) 58));
            backQuery.ll = sepChar.toString() + anyString;
            backQuery.copyGroup = 0;
            backQuery.mgmtClass = 0;
            backQuery.owner = anyString;
            backQuery.objState = qryAttr.activeState;
            backQuery.defunct = (short)1;
            backQuery.ordering = (short)1;
            backQuery.pitRestDate = qryAttr.pitDate;
            rv = servIm.imBackQry(backQuery, this);
            if (rv != 0 && rv != 121 && rv != 2) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + rv, sess.getSessID());
                DMessageAlertBox mb = new DMessageAlertBox(new JFrame());
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rv), new Object[] {"<?>", "<?>"}), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                return rv;
            }
          }
       // This is an equality test, not a bit test: 48 is 0x30, so bits 4, 2 and 0x800 are all
       // clear, and only this objType 253 query runs for that value.
       if (typeOfFilesystem == 48) {
            backQuery = new imBackQryIn();
            // This query names the machine node and the filespace explicitly, unlike the other
            // three.
            backQuery.nodeName = cgGetMachineNodeName(node);
            backQuery.fsName = volName;
            backQuery.fsID = ctNodeID;
            backQuery.codePage = codePage;
            backQuery.objType = 253;
            backQuery.hl = hlName;
            Character sepChar = new Character(sess.sessGetChar((short) 58));
            backQuery.ll = sepChar.toString() + anyString;
            backQuery.copyGroup = 0;
            backQuery.mgmtClass = 0;
            backQuery.owner = anyString;
            backQuery.objState = qryAttr.activeState;
            backQuery.defunct = (short)1;
            backQuery.ordering = (short)1;
            backQuery.pitRestDate = qryAttr.pitDate;
            rv = servIm.imBackQry(backQuery, this);
            if (rv != 0 && rv != 121 && rv != 2) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after dsGET_NAS_ALL call to imBackQry, rc = " + rv, sess.getSessID());
                DMessageAlertBox mb = new DMessageAlertBox(new JFrame());
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rv), new Object[] {"<?>", "<?>"}), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                return rv;
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Exiting", sess.getSessID());
        return 0;
    }

    /**
     * Adds one filespace node per correlation table entry for the session's node name, each
     * inheriting the parent's selection state; it returns the table load code if the load fails,
     * and 0 otherwise.
     */
    public short cgGetFilespaceEntries(DFcgTreeLink parent) {
        short rc;
        String dsmNodeName;
        corrEntry_t fsEntry = null;
        DFcgBaseNode dsNode;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFilespaceEntries): Entering", sess.getSessID());
        dsNode = cgGetDataItem(parent);
        int parentSelState = cgGetSelectionState(parent);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFilespaceEntries): parentSelState=" + parentSelState, sess.getSessID());
        dsmNodeName = sess.sessGetString((short) 65);
        // Code 255 loads the table for all filespaces of the named node before iterating; passing
        // null to ctGetNextItem starts at the first entry.
        rc = corrTable.ctGetTable((short) 255, dsmNodeName);
        if (rc != 0) return rc;
        fsEntry = corrTable.ctGetNextItem(null, dsmNodeName);
        while(fsEntry != null) {
            // raw and system object filespaces are listed only for filespace deletion
            if (!isFSDelete && (fsEntry.fsType.equals("RAW") || fsEntry.fileSpace.equals("SYSTEM OBJECT"))) {
                fsEntry = corrTable.ctGetNextItem(fsEntry, dsmNodeName);
                continue;
            }
            // Each filespace node keeps its correlation entry, which later queries on it use to
            // find the filespace id and code page.
            DcgVolNode volNode = cgCreateVolNode(fsEntry, parentSelState);
            cgInsChild(parent, volNode);
            // Progress reports the parent's name with count 0 on each filespace, unlike the NAS
            // loader, which advances numLoaded.
            if (loadCallback != null) DcgStatusBar.cgLoadTreeCallback(dsNode.name, 0, loadCallbackData);
            fsEntry = corrTable.ctGetNextItem(fsEntry, dsmNodeName);
        }
        return 0;
    }

    /**
     * Adds one NAS volume node per correlation table entry of the NAS node, each with the parent's
     * selection state; it returns the table load code on failure, and 0 otherwise.
     */
    public short cgGetNasFilespaceEntries(DFcgTreeLink parent) {
        corrEntry_t fsEntry = new corrEntry_t();
        DFcgBaseNode dfNode;
        DcgNASVolNode volNode;
        int state;
        short rc;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))  DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetNasFilespaceEntries):Entering", servIm.imGetSessID());
        dfNode = cgGetDataItem(parent);
        state = cgGetSelectionState(parent);
        int type = 32;
        if (loadCallback != null) DcgStatusBar.cgLoadTreeCallback(dfNode.name, 0, loadCallbackData);
        // The table is loaded with type 32 and keyed by the tree node's own name, so the displayed
        // NAS node name is the lookup key.
        rc = corrTable.ctGetTable((short) type, dfNode.name);
        if (rc != 0) return rc;
        fsEntry = corrTable.ctGetNextItem(null, dfNode.name);
        while (fsEntry != null) {
            volNode = cgCreateNASVolNode(fsEntry, state);
            cgInsChild(parent, volNode);
            if (loadCallback != null) DcgStatusBar.cgLoadTreeCallback(dfNode.name, ++numLoaded, loadCallbackData);
            fsEntry = corrTable.ctGetNextItem(fsEntry, dfNode.name);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))  DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetNasFilespaceEntries):Exiting", servIm.imGetSessID());
        return 0;
    }

    /**
     * Fills a node's children according to its node type, either by running a server query through
     * one of the loaders or by inserting a fixed set of child folders, and returns the loader's
     * code (0 for the fixed folders).
     */
    public short cgGetNodeEntries(DFcgTreeLink node, short typeOfFilesystem) {
        short rc = 0;
        DFcgBaseNode dfNode;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): Entering", sess.getSessID());
        dfNode = cgGetDataItem(node);
        switch (dfNode.nodeType) {
        // Types 1, 2, 3, 16 and 39 all load through cgGetFileEntries, with typeOfFilesystem
        // choosing which queries run.
        case 1:
        case 2:
        case 3:
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is VOL, DIR, or FILE", sess.getSessID());
            rc = cgGetFileEntries(node, typeOfFilesystem);
            break;
        // The machine level gets fixed children: a file-level folder, labelled as volumes in
        // deletion mode, then image, backup set and system object folders, each added only if its
        // agent or function map check passes.
        case 7: {
              if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is MACHINE", sess.getSessID());
              int state = cgGetSelectionState(node);
              DcgFileLevelNode fileLevelNode;
              if (isFSDelete) {
                  fileLevelNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_TYPE_VOLUME), state);
              } else {
                  fileLevelNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_FILELEVEL), state);
              }
              cgInsChild(node, fileLevelNode);
              if (DMiscUtils.clmCheckNodeType(6, DcgSharedBaseController.agentInfo, funcType)) cgInsChild(node, cgCreateImageNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_IMAGE), state));
              if (sess.sessTestFuncMap((short) 49, (short) 10)) cgInsChild(node, cgCreateBackupSetsNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_PORTABLEMEDIA), state));
              if (DMiscUtils.clmCheckNodeType(0, DcgSharedBaseController.agentInfo, funcType)) cgInsChild(node, cgCreateSysObjectNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_SYSTEMOBJECT), state));
              break ;
        }
        case 8:
            rc = cgGetBackupSetEntries(node);
            break;
        // The three event log child nodes are fixed; no server query runs for this type.
        case 10: {
            int eventState = cgGetSelectionState(node);
            cgInsChild(node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EVENTBACK_APPLICATIONCHECK), eventState));
            cgInsChild(node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EVENTBACK_SECURITYCHECK), eventState));
            cgInsChild(node, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EVENTBACK_SYSTEMCHECK), eventState));
            break;
        }
        // Each system object type passes one sysObjType flag; psSetGroupLeader and
        // SetGroupLeaderLL turn that flag into a file spec with a fixed low-level name, and
        // cgBackQryCallBack matches the same flag when it builds the node.
        case 11:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 256, DcgSharedBaseController.agentInfo);
            break;
        // The remote backup sets folder is added only when the session's function map test passes;
        // the local one is always added.
        case 12: {
            int sState = cgGetSelectionState(node);
            cgInsChild(node, cgCreateBackupSetsLocalNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL), sState));
            if (sess.sessTestFuncMap((short) 49, (short) 10)) cgInsChild(node, cgCreateBackupSetsRemoteNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE), sState));
            break;
        }
        case 13: {
          // Type 13 first queries with Integer.MIN_VALUE, which covers all components at once,
          // then adds event log and registry folders if their agent checks pass.
          rc = cgGetSysObjEntries(node, dfNode.nodeType, Integer.MIN_VALUE, DcgSharedBaseController.agentInfo);
          int eventLogState = cgGetSelectionState(node);
          if (DMiscUtils.clmCheckNodeType(3, DcgSharedBaseController.agentInfo, funcType)) cgInsChild(node, cgCreateEventLogNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_EVENTLOG), eventLogState));
          if (DMiscUtils.clmCheckNodeType(2, DcgSharedBaseController.agentInfo, funcType)) cgInsChild(node, cgCreateRegistryNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_REGISTRY), eventLogState));
            break;
        }
        case 14:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 512, DcgSharedBaseController.agentInfo);
            break;
        case 15:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 128, DcgSharedBaseController.agentInfo);
            break;
        case 16:
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is IMAGE", sess.getSessID());
            rc = cgGetFileEntries(node, typeOfFilesystem);
            break;
        case 17: {
            int state = cgGetSelectionState(node);
            cgInsChild(node, cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_REGISTRY_MACHINE_HIVE), state));
            cgInsChild(node, cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_REGISTRY_USERS_HIVE), state));
            break;
        }
        case 18:
            rc = cgGetFilespaceEntries(node);
            break;
        // Type 19 needs a backup set location; without one, inform 4001 goes to the restore
        // controller, and the same location object is checked again afterwards, so loading goes
        // ahead only if that object now has a name.
        case 19: {
            DcgRestoreController restoreController = (DcgRestoreController)controller;
            BackupSetLocation_t bsLocation = restoreController.cgGetBSLocation();
            if (bsLocation == null || bsLocation.name == null || bsLocation.name.equals("")) {
                DFcgInforms errinf = new DFcgInforms(4001);
                rc = restoreController.cgListenToInforms(errinf);
                // If the location is still missing, rc becomes 101 and no description query runs.
                if (bsLocation == null || bsLocation.name == null || bsLocation.name.equals("")) rc = 101;
            }
            if (rc == 0) rc = cgGetDescriptionEntries(node);
            // On a failed load with a location set, the location name and volume number are
            // cleared and the error is shown, so the next expansion asks for a location again.
            if (rc != 0 && bsLocation != null && bsLocation.name != null && !bsLocation.name.equals("")) {
                bsLocation.name = null;
                bsLocation.volNumber = 0;
                DMessageAlertBox mb = new DMessageAlertBox(new JFrame());
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"}), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            }
            break;
        }
        case 20:
            rc = cgGetDescriptionEntries(node);
            break;
        case 21:
            rc = cgGetBackupSetFilespaceEntries(node);
            break;
        // Types 22, 40 and 41 get no children and return 0.
        case 22:
            rc = 0;
            break;
        case 25:
            rc = cgGetRegistrySubkeys(node);
            break;
        case 28:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 8192, DcgSharedBaseController.agentInfo);
            break;
        case 29:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 4096, DcgSharedBaseController.agentInfo);
            break;
        case 30:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 16384, DcgSharedBaseController.agentInfo);
            break;
        case 31:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 32768, DcgSharedBaseController.agentInfo);
            break;
        case 32:
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is DRCDIMAGE", sess.getSessID());
            // Type 32 loads through cgGetDRCDImage, which uses the same bit tests but asks only
            // for objType 16.
            rc = cgGetDRCDImage(node, typeOfFilesystem);
            break ;
        case 33:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 65536, DcgSharedBaseController.agentInfo);
            break;
        case 34:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 131072, DcgSharedBaseController.agentInfo);
            break;
        case 35:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 262144, DcgSharedBaseController.agentInfo);
            break;
        case 36:
            rc = cgGetSysObjEntries(node, typeOfFilesystem, 2097152, DcgSharedBaseController.agentInfo);
            break;
        case 38:
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trNAS_MACHINE_NODE", sess.getSessID());
            rc = cgGetNasFilespaceEntries(node);
            break;
        case 39:
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trNAS_VOL_NODE", sess.getSessID());
            rc = cgGetFileEntries(node, typeOfFilesystem);
            break;
        case 40:
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): node type is trNAS_IMAGE_NODE", sess.getSessID());
            break;
        case 41:
            break;
        // Unknown types are traced without checking the trace flag and return 0.
        default:
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetNodeEntries): unknown node type " + dfNode.nodeType, sess.getSessID());
            break;
        }
        return rc;
    }

    /**
     * Queries the system object filespace for one component or, with Integer.MIN_VALUE, for all of
     * them; results go to cgBackQryCallBack under nodeOfInterest. It returns 102 if no file spec
     * can be made, 0 if the filespace is not in the correlation table, and otherwise the query
     * code with 121 and 2 mapped to 0.
     */
    private short cgGetSysObjEntries(DFcgTreeLink nodeOfInterest, short nodeType, int sysObjType, AgentSpecificInfo agentInfo) {
        short rc = 0;
        corrEntry_t fsEntry;
        String nName;
        this.treeNode = nodeOfInterest;
        fmName fs = new fmName(sess);
        fileSpec_t fileSpec;
        imBackQryIn imBackQueryIn = null;
        short codePage = 0;
        cgGetSelectionState(nodeOfInterest);
        nName = sess.sessGetString((short) 65);
        // The all-components path ignores nodeType and always queries with object state 1, not
        // qryAttr.activeState.
        if (sysObjType  == Integer.MIN_VALUE) {
            fileSpec = fs.fmNewFileSpec("", "", "");
            if (fileSpec == null) return 102;
            psSetGroupLeader(fileSpec, sysObjType ,fs, agentInfo);
            // The table is reloaded so the lookup by filespace name below sees current entries;
            // the load code is not checked on this path.
            corrTable.ctGetTable((short) 255, nName);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("cgGetSysObjEntries: Getting corrEntry for fileSpec.fs = " + fileSpec.fs);
            // The correlation entry is found by the filespace name psSetGroupLeader set, with id 0
            // as the other lookup key.
            fsEntry = corrTable.ctFindItem(0, fileSpec.fs);
            if (fsEntry == null) return 0;
            int fsID = corrTable.ctGetfsID(fsEntry);
            short codePg = corrTable.ctGetCodePage(fsEntry);
            fs.fmSetfsID(fileSpec, fsID);
            DFcgTreeLink titleNode =  nodeOfInterest;
            DFcgBaseNode nodeObj =  cgGetDataItem(nodeOfInterest);
            String filespaceTag = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_SYSTEMOBJECT);
            // The system object folder is expected to be nodeOfInterest itself or its parent,
            // identified by the localized system object label.
            while (DStringUtils.strStrCmpFS(nodeObj.name, filespaceTag, sess) != 0) {
                titleNode = cgGetParent(nodeOfInterest);
                nodeObj = cgGetDataItem(titleNode);
            }
            // The folder's data item is replaced by a DcgSysObjectNode built from it, so the
            // folder now carries the correlation entry in fsIdent.
            DcgSysObjectNode sysObjNode = new DcgSysObjectNode(nodeObj);
            sysObjNode.fsIdent = fsEntry;
            cgSetDataItem(titleNode, sysObjNode);
            imBackQueryIn = new imBackQryIn();
            imBackQueryIn.fsID = fsID;
            imBackQueryIn.codePage = codePg;
            imBackQueryIn.objType = REPOS_BACKUP;
            imBackQueryIn.hl = fileSpec.hl;
            imBackQueryIn.ll = fileSpec.ll;
            imBackQueryIn.copyGroup = 0;
            imBackQueryIn.mgmtClass = 0;
            // Owner is the session's string 39, or "*" when that string is empty.
            imBackQueryIn.owner = sess.sessGetString((short) 39);
            if (imBackQueryIn.owner.equals("")) imBackQueryIn.owner = "*";
            imBackQueryIn.objState = 1;
            imBackQueryIn.defunct = 1;
            imBackQueryIn.ordering = 0;
            imBackQueryIn.pitRestDate = qryAttr.pitDate;
            imBackQueryIn.sysObjType = sysObjType;
            rc = servIm.imBackQry(imBackQueryIn, this);
            if (rc == 0 || rc == 121 || rc == 2) rc = 0;
            return rc;
        }
        // The single-component path runs only when bit 2 of nodeType is set; otherwise nothing is
        // queried and 0 is returned.
        if (((nodeType & 2) != 0) && sysObjType != Integer.MIN_VALUE) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("cgGetSysObjEntries: Getting filenodes for nodeType="+nodeType );
            fileSpec = fs.fmNewFileSpec("", "", "");
            if (fileSpec == null) return 102;
            psSetGroupLeader(fileSpec, sysObjType ,fs, DcgSharedBaseController.agentInfo);
            cgGetFilespacePath(nodeOfInterest, true, null);
            // codePage first holds the table load code, so the query below runs only when the
            // table loaded with code 0.
            codePage = corrTable.ctGetTable((short) 255, nName);
            fsEntry = corrTable.ctFindItem(0, fileSpec.fs);
            if (fsEntry == null) return 0;
            int fsID = corrTable.ctGetfsID(fsEntry);
            short codePg = corrTable.ctGetCodePage(fsEntry);
            fs.fmSetfsID(fileSpec, fsID);
            if (codePage == 0) {
                if (imBackQueryIn == null) imBackQueryIn = new imBackQryIn();
                imBackQueryIn.fsID = fsID;
                imBackQueryIn.codePage = codePg;
                imBackQueryIn.objType = REPOS_BACKUP;
                imBackQueryIn.hl = fileSpec.hl;
                imBackQueryIn.ll = fileSpec.ll;
                imBackQueryIn.copyGroup = 0;
                imBackQueryIn.mgmtClass = 0;
                imBackQueryIn.owner = sess.sessGetString((short) 39);
                if (imBackQueryIn.owner.equals("")) imBackQueryIn.owner = "*";
                imBackQueryIn.objState = qryAttr.activeState;
                imBackQueryIn.defunct = 1;
                imBackQueryIn.ordering = 0;
                imBackQueryIn.pitRestDate = qryAttr.pitDate;
                imBackQueryIn.sysObjType = sysObjType;
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("cgGetSysObjEntries: Sending backQry for hl="+imBackQueryIn.hl+" and ll="+imBackQueryIn.ll);
                codePage = servIm.imBackQry(imBackQueryIn, this);
            }
            // As on the other path, codes 121 and 2 are reported as 0.
            if (codePage == 0 || codePage == 121 || codePage == 2) codePage = 0;
            return codePage;
        }
        return 0;
    }

    /**
     * Copies one description record into an archiveDescription_t and appends it to descrList; it
     * requires descrList to be non-null, which cgGetDescriptionEntries ensures for the duration of
     * its query.
     */
    public void cgObjSetDescQryCallBack(imObjSetDescQryRet objectSetModel ) {
        archiveDescription_t nasDescription;
        nasDescription = new archiveDescription_t();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgObjSetDescQryCallBack): adding descr = " + objectSetModel.descr, servIm.imGetSessID());
        nasDescription.description = objectSetModel.descr.toString();
        nasDescription.fsName = objectSetModel.fsName;
        nasDescription.fsID = objectSetModel.fsID;
        nasDescription.owner = objectSetModel.owner;
        nasDescription.insertDate = objectSetModel.insDate;
        nasDescription.descriptVersion = (short)objectSetModel.descrVer;
        // Appending at the bottom keeps arrival order, which is the order cgGetDescriptionEntries
        // inserts the description nodes.
        descrList.InsertAtBottom(descrList, nasDescription);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) System.out.println("DcgServerFileSystemTree at end of cgObjSetDescQryCallBack");
    }

    /**
     * Copies one object set record into an ObjectSetInfo_t and appends it to objSetList; it
     * requires objSetList to be non-null, which holds only while cgGetBackupSetEntries is running
     * its query.
     */
    public void cgObjSetQryCallBack(imObjSetQryRet objectSetModel) {
        ObjectSetInfo_t objectSetInfo;
        objectSetInfo = new ObjectSetInfo_t();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgObjSetQryCallBack): adding object set info = " + objectSetModel.objectSetName, servIm.imGetSessID());
        objectSetInfo.objectSetName = objectSetModel.objectSetName;
        objectSetInfo.objectSetType = objectSetModel.objectSetType;
        objectSetInfo.tocExists = objectSetModel.tocExists;
        objectSetInfo.fsNameList = objectSetModel.fsNameList;
        objectSetInfo.command = objectSetModel.command;
        objectSetInfo.langAttr = objectSetModel.langAttr;
        // The server's insert date becomes the object set's generation date.
        objectSetInfo.generationDate = objectSetModel.insDate;
        objectSetInfo.retention = objectSetModel.retention;
        objSetList.InsertAtBottom(objSetList, objectSetInfo);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgServerFileSystemTree (cgObjSetQryCallBack): Exiting");
    }

    /**
     * Before an operation, loads every node in selection state 3 at the top level and one level
     * below it, and moves it to state 2 once it has loaded. It returns the last load code.
     */
    public short cgPrepareNodesForOperation() {
        short rc = 0;
        DFcgTreeLink child;
        int state;
        DFcgTreeLink root = cgGetRoot();
        // Under a type 41 root the walk starts at the root's first child and runs through that
        // child's siblings; otherwise it starts at the root itself.
        if (cgGetNodeType(root) == 41) root = cgGetChild(root);
        for (child = root; child != null; child = cgGetSibling(child)) {
            DFcgTreeLink nodeOfInterest = child;
           int i = cgGetNodeType(nodeOfInterest);
           // Only top nodes of types 7, 38 and 13 are examined; other siblings are passed over.
           if (i == 7 || i == 38 || i == 13) {
                state = cgGetSelectionState(nodeOfInterest);
                // A node in state 3 is loaded without the extra load options and is moved to state
                // 2 only if the load returned 0.
                if (state == 3) {
                    rc = cgLoadNode(nodeOfInterest, false, false);
                    if (rc == 0) cgSetSelectionState(nodeOfInterest, 2, false);
                }
                if (rc == 0) {
                    DFcgTreeLink nodeToCheck = cgGetChild(nodeOfInterest);
                    // A nonzero load code stops the walk over this node's children; it also stays
                    // set for later top nodes, whose children are skipped unless their own load
                    // resets it.
                    while ((nodeToCheck != null) && (rc == 0)) {
                        state = cgGetSelectionState(nodeToCheck);
                        if (state == 3) {
                            rc = cgLoadNode(nodeToCheck, false, false);
                            if (rc == 0) {
                                // In deletion mode type 39 children are loaded but kept in state
                                // 3; every other child moves to state 2.
                                if (isFSDelete) {
                                    int typeOfNode = cgGetNodeType(nodeToCheck);
                                    if (typeOfNode != 39) cgSetSelectionState(nodeToCheck, 2, false);
                                } else cgSetSelectionState(nodeToCheck, 2, false);
                            }
                        }
                        nodeToCheck = cgGetSibling(nodeToCheck);
                    }
                }
            }
        }
        return rc;
    }

    /**
     * Replaces the query settings object by reference, so the active state and point-in-time date
     * of later queries come from the caller's object and follow any later changes the caller makes
     * to it.
     */
    public final void cgSetQueryAttributes(serverTreeQueryAttr_t attributes) {
        qryAttr = attributes;
    }

    /**
     * Fills a file spec for the system object filespace: filespace name, a path made of the
     * session's character 58 followed by the computer name, and a fixed low-level name per
     * component. It returns false and leaves the spec untouched for any other sysObjType.
     */
    private boolean psSetGroupLeader(fileSpec_t fileSpec, int sysObjType, fmName fs, AgentSpecificInfo agentInfo){
        String delim = new Character (sess.sessGetChar((short) 58)).toString();
        String filespaceTag = "SYSTEM OBJECT";
        // The accepted values are Integer.MIN_VALUE and the component flags that cgGetNodeEntries
        // passes; each case shares one body.
        switch(sysObjType) {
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
                fs.fmSetFileSpace(fileSpec, filespaceTag);
                // The high-level path is built from the agent's computer name, so queries reach
                // only the components backed up from that machine.
                fs.fmSetPathName(fileSpec, delim + agentInfo.getComputerName());
                SetGroupLeaderLL(fileSpec, sysObjType, fs);
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets the low-level name that marks one system object component; these are the same names
     * cgBackQryCallBack compares against when a record has no recognised sysObjType flag.
     */
    private void SetGroupLeaderLL(fileSpec_t fileSpec, int sysObjType, fmName fs) {
        switch(sysObjType){
            case 8192:
                fs.fmSetFileName(fileSpec, "\\SYSVOL");
                break;
            case 16384:
                fs.fmSetFileName(fileSpec, "\\SYSFILES");
                break;
            case 4096:
                fs.fmSetFileName(fileSpec, "\\FRS");
                break;
            case 32768:
                fs.fmSetFileName(fileSpec, "\\COMPDB");
                break;
            case 131072:
                fs.fmSetFileName(fileSpec, "\\REGISTRY");
                break;
            case 262144:
                fs.fmSetFileName(fileSpec, "\\EVENTLOG");
                break;
            case 65536:
                fs.fmSetFileName(fileSpec, "\\CERTSRV");
                break;
            case 2097152:
                fs.fmSetFileName(fileSpec, "\\WMI");
                break;
            case 128:
                fs.fmSetFileName(fileSpec, "\\RSM");
                break;
            case 512:
                fs.fmSetFileName(fileSpec, "\\NTDS");
                break;
            case 256:
                fs.fmSetFileName(fileSpec, "\\CLUSTERDB");
                break;
            // Integer.MIN_VALUE sets the pattern "\*" in place of a single component name,
            // matching the all-components query in cgGetSysObjEntries; any other value leaves the
            // name unchanged.
            case Integer.MIN_VALUE:
                fs.fmSetFileName(fileSpec, "\\*");
                break;
            default :
                break;
        }
    }
}
