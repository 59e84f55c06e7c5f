package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.cadmin.comgui.DcgCERTSRVNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgCOMPlusDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgClusterDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgFRSNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgNTDSNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSystemFilesNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSysvolNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgWmiDBNode;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;
import java.util.Date;

/**
 * Tree of objects stored on the server. Each query result is turned into a node under treeNode
 * through cgBackQryCallBack.
 */
public class DcgServerFileSystemTree extends DcgFileSystemTree
    implements RCConst, GlobalConst, SessConst, ctConstants, dstypes,
               DFcgNLSMsgs

{
    private Session sess;
    private serverTreeQueryAttr_t qryAttr;
    private corrSTable_t corrTable;
    private DFcgTreeLink treeNode;
    /**
     * Running count of loaded entries, passed to the status bar progress callback. It is
     * incremented only when a callback is registered.
     */
    private int numLoaded;
    protected boolean isAltUser;
    protected String altHl;
    /**
     * Static, so the value is shared by every tree instance. Image directory nodes copy it as
     * their tocSetToken.
     */
    public static int token;

    /**
     * Handles one query result. The object type selects which node kind is created under treeNode,
     * and some types are merged or skipped. A missing parent data item or correlation entry
     * surfaces as a NullPointerException.
     */
    public void cgBackQryCallBack(imBackQryRet qryRet)
                                  throws NullPointerException
    {
        DcgFileNode fileNode;
        DcgDirNode dirNode;
        DcgImageDirNode imageDirNode;
        DcgNASImageNode nasImageNode;
        DcgWASVolNode wasVolNode;
        DcgWASGroupLeaderNode groupLeaderNode;
        DcgSysServiceCompNode sysServiceCompNode;
        DcgSysStateCompNode sysStateCompNode;

        String filename = new String();

        DFcgTreeLink lastLink = null;

        Attrib cc = new Attrib();
        Attrib bc = new Attrib();
        ServerAttrib sb = new ServerAttrib();
        int isTqAll = 1;
        boolean isImageDir = false;
        corrEntry_t corrTabentry = null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgBackQryCallBack): fsID = " +
                               qryRet.fsID + " hl = " + qryRet.hl + " ll = " + 
                                qryRet.ll, sess.getSessID()); 
        }
        // Every node created here inherits the selection state of the parent being expanded.
        int selectionState = cgGetSelectionState(treeNode);
        DFcgBaseNode sessNode = cgGetDataItem(treeNode);
        // Below a parent of node type 32, every result is treated as type 16. That sends it to the
        // image branch, and there only type 6 creates a node.
        if (sessNode.nodeType == 32) {
            qryRet.objType = 16;
        }

        // Image, NAS and file-level NAS parents mark the entry as image data. That flag changes
        // how cgSetMCName sets the management class name.
        if ((sessNode.nodeType == 39) ||
            (sessNode.nodeType == 38) ||
            (sessNode.nodeType == 40) ||
            cgIsNasFileLevel(treeNode)) {
            isImageDir = true;
        }

        sb.fsID = qryRet.fsID;
        sb.versIdHi = qryRet.versIdHi;
        sb.versIdLo = qryRet.versIdLo;
        sb.objType = qryRet.objType;
        sb.active = qryRet.objState;
        sb.objState = qryRet.objState;
        sb.insDate = qryRet.insDate;
        sb.expDate = qryRet.expDate;
        sb.fsName = qryRet.fsName;
        // For image and NAS object types, restoreOrder1 and restoreOrder2 hold the file size
        // halves rather than the query's restore order. Other code reading sb's restore order for
        // these types gets the size.
        if ((qryRet.objType == 6) || 
            (qryRet.objType == 16) ||
            (qryRet.objType == 13) ||
            (qryRet.objType == 14)) {

            sb.restoreOrder1 = qryRet.fileSizeHi;
            sb.restoreOrder2 = qryRet.fileSizeLo;
        } else {
            sb.restoreOrder1 = qryRet.restoreOrder1;
            sb.restoreOrder2 = qryRet.restoreOrder2;
        }
        sb.restoreOrder3 = qryRet.restoreOrder3;
        sb.restoreOrder4 = qryRet.restoreOrder4;
        sb.restoreOrder5 = qryRet.restoreOrder5;
        sb.groupObjIdHi = qryRet.groupObjIdHi;
        sb.groupObjIdLo = qryRet.groupObjIdLo;
        sb.groupType = (short)qryRet.groupType;
        sb.baseRestoreOrder1 = qryRet.baseRestoreOrder1;
        sb.baseRestoreOrder2 = qryRet.baseRestoreOrder2;
        sb.baseRestoreOrder3 = qryRet.baseRestoreOrder3;
        sb.baseRestoreOrder4 = qryRet.baseRestoreOrder4;
        sb.baseRestoreOrder5 = qryRet.baseRestoreOrder5;
        // bit 0: object has a toc, bit 1: full backup has a toc
        if ((qryRet.tocInfo & 1) != 0) {
            sb.hasToc = true;
        }
        if ((qryRet.tocInfo & 2) != 0) {
            sb.fullHasToc = true;
        }

        bc.objInfo = qryRet.baseObjInfo;
        cc.objInfo = qryRet.objInfo;
        cc.mcNum = qryRet.mgmtClass;
        cc.bVolMountPoint = qryRet.bVolMountPoint;
        cgSetMCName(cc, true, isImageDir, qryRet.mcName);
        cc.cgNum = qryRet.copyGroup;
        cc.inexstat = (short)qryRet.inexstat;

        cc.fileCreation = qryRet.createDate;
        cc.fileLastAccessed = qryRet.lastAccessDate;
        cc.fileModified = qryRet.lastModifiedDate;
        cc.dlb = qryRet.insDate;

        // combine the high and low 32-bit halves; a negative low half is unsigned
        if (qryRet.fileSizeLo >= 0) {
            // Combines the two 32-bit halves into one 64-bit size; the long literal keeps the
            // multiplication from overflowing int. Example: fileSizeHi 1 and fileSizeLo 5 give
            // 4294967296 + 5 = 4294967301.
            cc.fileSize = qryRet.fileSizeHi * 4294967296L + qryRet.fileSizeLo;
        } else {
            // A negative low half stands for its unsigned value, so 2^32 is added back. Example:
            // fileSizeHi 0 and fileSizeLo -1 give 4294967296 - 1 = 4294967295.
            cc.fileSize = qryRet.fileSizeHi * 4294967296L + 
                          4294967296L + qryRet.fileSizeLo;
        }

        String name = qryRet.ll.toString();
        // This handles repeated directory entries, but only when the query's activeState is 255,
        // the user is not an alternate user, and the object is not an image, NAS or component
        // type. If a directory with the same name already hangs under treeNode, isTqAll drops to
        // 0, so no second node is created for it.
        if (!isAltUser && (qryRet.objType != 6) 
            && (qryRet.objType != 16) 
            && (qryRet.objType != 13) 
            && (qryRet.objType != 14) 
            && (qryRet.objType != 20)
            && (qryRet.objType != 21)
            && (qryAttr.activeState == 255)) {

            isTqAll = 1;
            DFcgTreeLink lastNode = cgIsDirUnique(treeNode, name);
            if (lastNode != null) {
                isTqAll = 0;
                DcgDirNode lastDirNode = (DcgDirNode)cgGetDataItem(lastNode);
    
                Date aDate = qryRet.insDate;
                // The existing node keeps whichever entry has the later insert date. When the
                // dates are equal, the first entry stays. The cast assumes the matching node holds
                // a DcgDirNode.
                if (lastDirNode.sAttrib.insDate.before(aDate)) {
                    lastDirNode.sAttrib = sb;
                    lastDirNode.cAttrib = cc;
                }
    
            }
        }
        // Type 2 results become directory nodes, or volume nodes under node type 46, unless the
        // duplicate check above suppressed them.
        if (qryRet.objType == 2) {
            if (isTqAll == 1) {

                filename = qryRet.ll.toString();

                if (sessNode.nodeType == 46) {
                    wasVolNode = cgCreateWASVolNode(filename, cc,
                                                  sb, true, selectionState);
                    if (wasVolNode != null) {
                        if (lastLink == null) {
                            cgInsChild(treeNode, wasVolNode);
                        } else {
                            cgInsSibling(lastLink, wasVolNode);
                        }
                        if (loadCallback != null) {
                            DcgStatusBar.cgLoadTreeCallback(qryRet.hl + filename,
                                                         ++numLoaded, loadCallbackData);
                        }
                    }
                } else {
                    // An alternate user sees folders built from hl. Only when hl equals altHl is
                    // the low-level name used directly.
                    if (isAltUser) {
                        // use the directory delimiter of the fsID
                        if (qryRet.hl.equals(altHl)) {
                            filename = qryRet.ll.toString();
                            System.out.println("filename = ll = " + filename);
                        } else {
                            corrEntry_t entry = corrTable.ctFindItem(qryRet.fsID, null, null);
                            char dirDelimiter = entry.dirDelimiter;

                            // The folder name is derived from hl using the delimiter recorded for
                            // this file space. The correlation table must have an entry for fsID,
                            // because the result is used without a null check.
                            filename = GetAltDirectoryName(qryRet.hl, dirDelimiter);
                            // clear out dates
                            DDateUtils.dateSetMinusInfinite(cc.fileCreation);
                            DDateUtils.dateSetMinusInfinite(cc.fileLastAccessed);
                            DDateUtils.dateSetMinusInfinite(cc.fileModified);
                            // clear out mgmt class
                            if (cc.mc != null) {
                                cc.mc.mcName = null;
                            }
                        }

                        // if we already have a folder with this same alt name then return
                        if (cgIsDirUnique(treeNode, filename) != null) {
                            return;
                        }
                    }

                    dirNode = cgCreateDirNode(filename, cc, sb, true, selectionState);
                    if (dirNode != null) {
                        // transfer the tocSetToken value from its Parent
                        dirNode.tocSetToken = sessNode.tocSetToken; 
                        // transfer the admin IDs which were passed from sessNode 
                        dirNode.isBset = sessNode.isBset;
                        // The three admin flags are copied together from the parent so the new
                        // node matches its parent's settings.
                        dirNode.isFileBset = sessNode.isFileBset;
                        dirNode.isImgBset = sessNode.isImgBset;

                        if (lastLink == null) {
                            cgInsChild(treeNode, dirNode);
                        } else {
                            cgInsSibling(lastLink, dirNode);
                        }
                        if (loadCallback != null) {
                            DcgStatusBar.cgLoadTreeCallback(qryRet.hl + filename,
                                                         ++numLoaded, loadCallbackData);
                        }
                    }
                }
            }
        } else if ((qryRet.objType == 13) || 
                   (qryRet.objType == 14)) {
            // NAS images are looked up by file space and by the machine node name above treeNode.
            // Without a matching entry, the result adds nothing.
            corrTabentry = corrTable.ctFindItem(qryRet.fsID, null, cgGetMachineNodeName(treeNode));
            if (corrTabentry != null) {
                // below a cluster node the image is added to the table instead of the tree
                if (cgGetDataItem(cgGetParent(treeNode)).nodeType == 18) {
                    AddNasImageToTable(corrTabentry, cc, sb);
                } else {
                    filename = corrTabentry.fileSpace;
                    nasImageNode = cgCreateNASImageNode(filename, cc, sb, true, selectionState);
                    if (nasImageNode != null) {
                        nasImageNode.fsIdent = corrTabentry;
                        cgInsChild(treeNode, nasImageNode);

                        if (loadCallback != null) {
                            DcgStatusBar.cgLoadTreeCallback(qryRet.hl + filename, ++numLoaded,
                                                         loadCallbackData);
                        }
                    }
                }
            }
        } else if ((qryRet.objType == 6) || 
                   (qryRet.objType == 16)) {
            // Type 16 only looks up the table entry here. A node is created only for type 6.
            corrTabentry = corrTable.ctFindItem(qryRet.fsID, null, null);
            if (isTqAll == 1) {
                filename = qryRet.ll.toString();
                if (qryRet.objType == 6) {
                    // The image node takes its tocSetToken from the static token shared by all
                    // instances, not from sessNode as the other node kinds do. The fsIdent entry
                    // may be null if the table lookup found nothing.
                    imageDirNode = cgCreateImageDirNode(filename, cc, sb, true, selectionState, token);
    
                    if (imageDirNode != null) {
                        imageDirNode.fsIdent = corrTabentry;
                        imageDirNode.isGroupLeader = qryRet.isGroupLeader;
                        imageDirNode.fsType = qryRet.fsType;

                        // sizeEstimate is built from baseRestoreOrder4 and baseRestoreOrder5 the
                        // same way as the file size. Example: 2 and -2 give 2 * 4294967296 +
                        // 4294967296 - 2 = 12884901886.
                        if (qryRet.baseRestoreOrder5 >= 0) {
                            imageDirNode.sizeEstimate = qryRet.baseRestoreOrder4 * 
                                                            4294967296L + qryRet.baseRestoreOrder5;
                        } else {
                            imageDirNode.sizeEstimate = qryRet.baseRestoreOrder4 * 
                                                            4294967296L + 4294967296L + qryRet.baseRestoreOrder5;
                        }

                        imageDirNode.tocSetToken = token;
                        // transfer the admin IDs which were passed from sessNode 
                        imageDirNode.isBset = sessNode.isBset;
                        imageDirNode.isFileBset = sessNode.isFileBset;
                        imageDirNode.isImgBset = sessNode.isImgBset;

                        if (lastLink == null) {
                            cgInsChild(treeNode, imageDirNode);
                        } else {
                            cgInsSibling(lastLink, imageDirNode);
                        }
                        if (loadCallback != null) {
                            DcgStatusBar.cgLoadTreeCallback(qryRet.hl + filename,
                                                         ++numLoaded, loadCallbackData);
                        }
                    }
                }
            }
        } else if ((qryRet.objType == 1) ||
                    (qryRet.objType == 9)) {

            corrTable.ctFindItem(qryRet.fsID, null, null);

            // sysObjType values are single bits, and the first match chooses the node class and a
            // fixed localized label. These nodes go in through cgInsPet, while the name-matched
            // nodes below use cgInsChild. Type 512 creates a DcgNTDSNode, while the "\\NTDS" name
            // creates a DcgActiveDirNode.
            if (qryRet.sysObjType == 512) {
                DcgNTDSNode sysNode = cgCreateNTDSNode(DFcgNLS.nlmessage(DSI_CONN_FS_ACTIVEDIR), cc, sb,
                                          false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (qryRet.sysObjType == 262144) {
                DcgEventLog2000Node sysNode = cgCreateEventLog2000Node(DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG), cc, sb,
                                                  false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (qryRet.sysObjType == 128) {
                DcgRSMNode sysNode = cgCreateRSMNode(DFcgNLS.nlmessage(DSI_CONN_FS_RSM), cc, sb,
                                                false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (qryRet.sysObjType == 256) {
                DcgClusterDBNode sysNode = cgCreateClusterDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_CLUSTERDB), cc, sb,
                                               false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (qryRet.sysObjType == 4096) {
                DcgFRSNode sysNode = cgCreateFRSNode(DFcgNLS.nlmessage(DSI_CONN_FS_FRS), cc, sb,
                                         false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (qryRet.sysObjType == 8192) {
                DcgSysvolNode sysNode = cgCreateSysvolNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSVOL), cc, sb,
                                            false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (qryRet.sysObjType == 16384) {
                DcgSystemFilesNode sysNode = cgCreateSystemFilesNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMFILES), cc, sb,
                                                 false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (qryRet.sysObjType == 32768) {
                DcgCOMPlusDBNode sysNode = cgCreateCOMPlusDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_COMPLUSDB), cc, sb,
                                               false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (qryRet.sysObjType == 2097152) {
                DcgWmiDBNode sysNode = cgCreateWmiDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_WMIDB), cc, sb,
                                               false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (qryRet.sysObjType == 65536) {
                DcgCERTSRVNode sysNode = cgCreateCERTSRVNode(DFcgNLS.nlmessage(DSI_CONN_FS_CERTSRV), cc, sb,
                                             false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (qryRet.sysObjType == 131072) {
                DcgRegistry2000Node sysNode = cgCreateRegistry2000Node(DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY), cc, sb,
                                                  false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                if (lastLink == null) {
                    cgInsPet(treeNode, sysNode);
                } else {
                    cgInsSibling(lastLink, sysNode);
                }
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\SYSVOL", sess) == 0) {
                DcgSysvolNode sysNode = cgCreateSysvolNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSVOL), cc, sb,
                                            false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\SYSFILES", sess) == 0) {
                DcgSystemFilesNode sysNode = cgCreateSystemFilesNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMFILES), cc, sb,
                                                 false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\FRS", sess) == 0) {
                DcgFRSNode sysNode = cgCreateFRSNode(DFcgNLS.nlmessage(DSI_CONN_FS_FRS), cc, sb,
                                         false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\CLUSTERDB", sess) == 0) {
                DcgClusterDBNode sysNode = cgCreateClusterDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_CLUSTERDB), cc, sb,
                                               false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\COMPDB", sess) == 0) {
                DcgCOMPlusDBNode sysNode = cgCreateCOMPlusDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_COMPLUSDB), cc, sb,
                                               false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\CERTSRV", sess) == 0) {
                DcgCERTSRVNode sysNode = cgCreateCERTSRVNode(DFcgNLS.nlmessage(DSI_CONN_FS_CERTSRV), cc, sb,
                                             false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\EVENTLOG", sess) == 0) {
                DcgEventLog2000Node sysNode = cgCreateEventLog2000Node(DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG), cc, sb,
                                                  false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\REGISTRY", sess) == 0) {
                DcgRegistry2000Node sysNode = cgCreateRegistry2000Node(DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY), cc, sb,
                                                  false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\RSM", sess) == 0) {
                DcgRSMNode sysNode = cgCreateRSMNode(DFcgNLS.nlmessage(DSI_CONN_FS_RSM), cc, sb,
                                                false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\NTDS", sess) == 0) {
                DcgActiveDirNode sysNode = cgCreateActiveDirNode(DFcgNLS.nlmessage(DSI_CONN_FS_ACTIVEDIR), cc, sb,
                                               false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else if (DStringUtils.strStrCmpFS(qryRet.ll, "\\WMI", sess) == 0) {
                DcgWmiDBNode sysNode = cgCreateWmiDBNode(DFcgNLS.nlmessage(DSI_CONN_FS_WMIDB), cc, sb,
                                               false, selectionState);
                sysNode.tocSetToken = sessNode.tocSetToken;
                cgInsChild(treeNode, sysNode);
            } else {
                // For an alternate user, objects whose hl differs from altHl become a folder named
                // from hl instead of a file node. Empty names and names already present are
                // skipped. The return keeps any file node from being created for that entry.
                if (isAltUser) {
                    if (!qryRet.hl.equals(altHl)) {
                        char dirDelimiter = corrTable.ctFindItem(qryRet.fsID, null, null).dirDelimiter;
                        filename = GetAltDirectoryName(qryRet.hl, dirDelimiter);

                        // skip empty alt names and folders that already exist
                        if ((filename != null) && (filename.length() > 0) && 
                            (cgIsDirUnique(treeNode, filename) == null)) {

                            dirNode = cgCreateDirNode(filename, cc, sb, true, selectionState);
                            if (dirNode != null) {

                                // transfer the admin IDs from its Parent
                                dirNode.isBset = sessNode.isBset;
                                dirNode.isFileBset = sessNode.isFileBset;
                                dirNode.isImgBset = sessNode.isImgBset;

                                if (lastLink == null) {
                                    cgInsChild(treeNode, dirNode);
                                } else {
                                    cgInsSibling(lastLink, dirNode);
                                }
                            }
                        }
                        // do not generate file children for this node
                        return;
                    }
                }

                // Unlike the directory and image nodes, the file node is not checked for null
                // before it is used.
                filename = qryRet.ll;

                fileNode = cgCreateFileNode(filename, cc, bc, sb, selectionState);

                // transfer the tocSetToken value
                fileNode.tocSetToken = sessNode.tocSetToken;
                // transfer the admin IDs which were passed from sessNode 
                fileNode.isBset = sessNode.isBset;
                fileNode.isFileBset = sessNode.isFileBset;
                fileNode.isImgBset = sessNode.isImgBset;

                cgInsPet(treeNode, fileNode);

                if (loadCallback != null) {
                    // The progress text for files includes the fsID prefix. The other kinds report
                    // only hl and the name.
                    DcgStatusBar.cgLoadTreeCallback(qryRet.fsID + qryRet.hl + filename,
                                                 ++numLoaded, loadCallbackData);
                }
            }
        } else if ((qryRet.objType == 20) || 
                   (qryRet.objType == 21)) {
            if (isTqAll == 1) {

                // Component nodes go in as children under node types 48 and 49, and through
                // cgInsPet under 50 and 51.
                if ((sessNode.nodeType == 48) ||
                    (sessNode.nodeType == 50)) {
                    sysServiceCompNode = cgCreateSysServiceCompNode(qryRet.ll.toString(), cc, sb, 
                                                                    false, selectionState);
                    sysServiceCompNode.nlsMsgId = qryRet.nlsMsgId;
                    sysServiceCompNode.tocSetToken = sessNode.tocSetToken;
                    if (lastLink == null) {
                        if (sessNode.nodeType == 48) { 
                            cgInsChild(treeNode, sysServiceCompNode);
                        } else {
                            cgInsPet(treeNode, sysServiceCompNode);
                        }
                    } else {
                        cgInsSibling(lastLink, sysServiceCompNode);
                    }
                } else if ((sessNode.nodeType == 49) ||
                           (sessNode.nodeType == 51)) {
                    sysStateCompNode = cgCreateSysStateCompNode(qryRet.ll.toString(), cc, sb, 
                                                                false, selectionState);
                    sysStateCompNode.nlsMsgId = qryRet.nlsMsgId;
                    sysStateCompNode.tocSetToken = sessNode.tocSetToken;
                    if (lastLink == null) {
                        if (sessNode.nodeType == 49) { 
                            cgInsChild(treeNode, sysStateCompNode);
                        } else {
                            cgInsPet(treeNode, sysStateCompNode);
                        }
                    } else {
                        cgInsSibling(lastLink, sysStateCompNode);
                    }
                } else {
                    // strip the WAS filespace prefix, with or without a leading "/"
                    String groupName;
                    // Strips the WAS filespace prefix from fsName. "/WAS_ND_grp" and "WAS_ND_grp"
                    // both give "grp", and "/WAS_grp" and "WAS_grp" give "grp". An fsName shorter
                    // than the cut throws StringIndexOutOfBoundsException.
                    if (qryRet.fsName.startsWith("/", 0)) {
                        if (qryRet.fsName.startsWith("WAS_ND", 1)) {
                            groupName = qryRet.fsName.substring(8);
                        } else {
                            groupName = qryRet.fsName.substring(5);
                        }
                    } else {
                        if (qryRet.fsName.startsWith("WAS_ND", 0)) {
                            groupName = qryRet.fsName.substring(7);
                        } else {
                            groupName = qryRet.fsName.substring(4);
                        }
                    }

                    groupLeaderNode = cgCreateWASGroupLeaderNode(groupName, cc, sb, true, selectionState);
                    if (groupLeaderNode != null) {
                        if (lastLink == null) {
                            cgInsChild(treeNode, groupLeaderNode);
                        } else {
                            cgInsSibling(lastLink, groupLeaderNode);
                        }
                        if (loadCallback != null) {
                            DcgStatusBar.cgLoadTreeCallback(qryRet.hl + filename,
                                                         ++numLoaded, loadCallbackData);
                        }
                    }
                }
            }
        }
    }
}
