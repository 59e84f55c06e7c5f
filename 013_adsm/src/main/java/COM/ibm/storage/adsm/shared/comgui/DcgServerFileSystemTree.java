/*
 * Builds and maintains the GUI tree of objects stored on a backup server. Each expansion goes
 * through cgGetNodeEntries or cgGetExpressNodeEntries, which switch on the expanded node's numeric
 * type and call a loader. A loader reloads the shared correlation table when it needs to, fills a
 * query object and sends it through IM. IM then calls back into this object (cgBackQryCallBack,
 * the object-set callbacks, the DcgDom callbacks), and those callbacks create nodes under the link
 * held in the treeNode field, so a loader sets that field before it queries. Query options live in
 * qryAttr, whose activeState some loaders change for one call and then put back.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import COM.ibm.storage.adsm.cadmin.comgui.DcgCERTSRVNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgCOMPlusDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgClusterDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgFRSNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgNTDSNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSystemFilesNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSysvolNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgWmiDBNode;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import java.util.Date;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBStatusOutput;
import COM.ibm.storage.adsm.cadmin.comgui.DcgDescriptionNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreMediaController;
import COM.ibm.storage.adsm.cadmin.comgui.ObjectSetInfo_t;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryIn;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import java.util.Iterator;
import java.util.LinkedHashMap;
import javax.swing.JFrame;
import COM.ibm.storage.adsm.cadmin.comgui.archiveDescription_t;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryIn;
import COM.ibm.storage.adsm.shared.clientgui.DLoadToc;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackDelController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreDiskController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreTabController;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imQryAuthNodesRet;
import java.util.Calendar;
import java.util.GregorianCalendar;
/**
 * Extends DcgFileSystemTree and uses its members throughout: controller, funcType, loadCallback,
 * loadCallbackData, cgInsChild, cgInsPet, cgGetDataItem and the tree walking helpers. Node data
 * objects are reached from tree links with cgGetDataItem and told apart by their numeric nodeType.
 * The implemented interfaces supply the message ids and constants used below.
 */
public class DcgServerFileSystemTree extends DcgFileSystemTree 
                                       implements ctConstants,
                                                  RCConst, GlobalConst, SessConst, DFcgNLSMsgs, dstypes {
    
    /**
     * Every imBackQry, imObjSetQry, imObjSetDescQry, imDomQry and imDomNodeQry call in this class
     * goes through this object. Each call passes this tree as the handler, and the results come
     * back through the callback methods further down, which build nodes under the treeNode field.
     */
    protected IMBase IM;
    
    /**
     * Session whose options are read by small numeric ids through sessGetChar, sessGetString,
     * sessGetBool and sessTestFuncMap. Char 1 gives the any-match character and char 58 the
     * leading character of image, NAS and WAS low-level names. String 39 gives the owner, string
     * 53 the OS name, and strings 65/38 and 8/39 are compared to detect an alternate-user session.
     */
    private Session sess;
    /**
     * Attributes copied into every backup query: active state, point-in-time date and the from/to
     * range. activeState starts at 1. Loaders that need another value save the current one, change
     * it, and put the saved value back. cgSetQueryAttributes swaps in the caller's object, so
     * after that call the caller and this tree share it.
     */
    private serverTreeQueryAttr_t qryAttr;
    /**
     * Table of filespace entries (corrEntry_t) for the node named at construction. ctGetTable
     * rebuilds it with a flag (255, 32 or the caller's query flag) and optionally a toc set token,
     * and ctRemTable and ctRemNodeEntries clear it. Most loaders reload it before they look up
     * entries, so an entry fetched before such a reload came from the earlier contents.
     */
    private corrSTable_t corrTable;
    /**
     * Tree link that the query callbacks insert their nodes under. Each loader that issues a query
     * sets it first. In cgGetNodeEntries case 63 it is moved to each child server node in turn so
     * each type 1 answer reaches its own node, and it is put back afterwards.
     */
    private DFcgTreeLink treeNode;
  
    /**
     * Running count passed to the status-bar load callback. It is zeroed in the constructor and
     * only incremented afterwards, so it counts loads over the whole life of the tree rather than
     * per expansion.
     */
    private int numLoaded;
    /**
     * Name of the current full db2 database node, carried from one cgDomInstanceQryCallBack call
     * to the next. A type 10 record whose name equals its database name sets it, with ciGetDate's
     * timestamp appended when the backup is not active. Later records of the same database reuse
     * the value to find their parent node.
     */
    private String topLevelDB;
    /**
     * Name of the current db2 class node, carried between callbacks the same way. For type 9 it is
     * set only by the record whose name equals its group name, and every later record reuses it.
     * For type 10 it is reset to the class name of each record.
     */
    private String topLevelClass;
    
    
    /**
     * True while filespaces are being deleted. It makes cgCanSelect accept nodes without the
     * mixing checks, lets cgGetFilespaceEntries show RAW and SYSTEM filespaces, switches some
     * labels to the volume text, and stops the prepare methods from setting NAS volume nodes (type
     * 39) to state 2.
     */
    public boolean isFSDelete;
    /**
     * True when images are being restored. cgGetNodeEntries sets it from the expanded node's
     * backup-set flags and cgGetExpressNodeEntries copies it from the controller. It picks image
     * data in object-set queries, a deeper nesting level in cgCanSelect, and image nodes instead
     * of filespaces for machine nodes.
     */
    public boolean isImageRestore;
    
    /**
     * Description records collected by cgObjSetDescQryCallBack. cgGetDescriptionEntries creates a
     * fresh list right before its query, then empties it and sets it to null once the nodes are
     * built, so the callback only has a list to append to while that query runs.
     */
    public LinkedList_t descrList;
    /**
     * Object-set records collected by cgObjSetQryCallBack during the query in
     * cgGetBackupSetEntries. That method recreates the list before the query, reads it back
     * afterwards, then empties it and sets it to null.
     */
    public LinkedList_t objSetList;
    /**
     * One-character string holding the session's any-match character (session char 1). It serves
     * as the description and object-set name pattern when a query must match every description or
     * object set, and as the owner and low-level tail in several backup queries.
     */
    public String chaAnyString;

    /**
     * Set by cgGetFileEntries and cgGetBackupsetImageFileEntries when the session has an alternate
     * user. cgBackQryCallBack then shows records below altHl as one folder per distinct next path
     * component instead of as plain directory and file nodes.
     */
    protected boolean isAltUser;
    /**
     * High-level name the alternate-user query was issued for, saved before the delimiter was
     * appended. cgBackQryCallBack compares returned high-level names with it, and
     * GetAltDirectoryName cuts this prefix off them.
     */
    protected String altHl;

    
    public static final short REPOS_BACKUP = 0xB;

    
    /**
     * Toc set token of the last table of contents loaded by cgGetBackupSetFilespaceEntries. It is
     * static, so every instance sees the same value. The constructor resets it, image directory
     * nodes are tagged with it, and cgGetBackupsetImageFileEntries uses it as the default token
     * for its queries.
     */
    public static int token = 0;
    /**
     * Static flag telling whether the backup set being browsed holds images. cgGetNodeEntries sets
     * it from node flags and cgGetBackupSetEntries sets it for image restores. When true,
     * cgGetBackupSetFilespaceEntries lists image entries instead of filespaces,
     * cgGetBackupsetImageFileEntries keeps the token-specific table, and the express prepare step
     * loads state-3 nodes too.
     */
    public static boolean isImageBkset = false;
    
    /**
     * Label choices for cgGetBackupSetEntries. BSET_DESC inserts description nodes labelled with
     * the object-set descriptions; BSET_NAME inserts backup set nodes labelled with the object-set
     * names.
     */
    private static int BSET_DESC = 0x01;
    private static int BSET_NAME = 0x02;

    
    /**
     * Sets up an empty tree for the local application node. Unless skipLoad is true, the last step
     * is IM.imMCQry(this), so that query only runs once every field of the object has been set.
     */
    public DcgServerFileSystemTree(short fiType, IMBase IM, Session sess, 
                                    boolean skipLoad) {

        super(sess, fiType);
        
        // Every lookup is keyed on this node name. The correlation table is built for it, and it
        // is stored in session string 38, which cgGetFileEntries later compares with string 65 to
        // detect an alternate user.
        String nodeName = DcgAppState.cgGetFromNode();
        this.IM = IM;
        this.sess = sess;
        qryAttr = new serverTreeQueryAttr_t();

        // default active state for the server queries
        qryAttr.activeState = 0x1;

        // The table is created here but stays empty until a loader calls ctGetTable.
        corrTable = new corrSTable_t (sess, nodeName, IM);

        numLoaded = 0;
        isFSDelete = false;
        isImageRestore = false;
        descrList = new LinkedList_t();
        objSetList = new LinkedList_t();
        chaAnyString = new String();

        // The empty string assigned just above is replaced here by the session's any-match
        // character.
        char chAny = sess.sessGetChar((short) 1);
        chaAnyString = new Character(chAny).toString();
        
        Object u = null;

        sess.sessSetString((short) 38, nodeName);
        
        // The static fields are shared by every instance, so a new tree clears whatever a previous
        // tree left in them.
        token = 0;
        isImageBkset = false;
        
        // IM.imMCQry is given this object as its handler; skipLoad lets a caller build the tree
        // without that server query.
        if (!skipLoad) {
            IM.imMCQry(this);
        }
    }
    
    
    /****************************************************************************
     * Name: cgLoadNasImages
     *
     * Description: Loads/Sets-up the filesystem image table for the NAS 
     *              object selected
     *
     * Input Parameters: 
     *   treeNode -- treeLink of the selected node 
     *
     * Returns:
     *   NasFileLevelParams - NAS parameters of the correlation table entry
     *                        for the selected node, or null if none is found
     *****************************************************************************
     */
    
    
    public NasFileLevelParams cgLoadNasImages(DFcgTreeLink treeNode) {

        corrEntry_t ct;
        int fsId = 0;
                                                        
        // The entry is looked up by the selected node's filespace id and its machine node name.
        // When there is none, nothing is loaded and null is returned. The return code of the
        // loader is not passed on, so a caller gets the parameters even if loading stopped part
        // way.
        fsId = cgGetFsId(treeNode);
        ct = cgGetCorrTable().ctFindItem(fsId,null,
                cgGetMachineNodeName(treeNode));
        
        // load filesystem images if any     
        if (ct != null) {
            cgLoadNasImages(ct);
        }
        
        return ct != null ? ct.nasFlParams : null;
        
    
    }
    
    /****************************************************************************
     * Name: cgLoadNasImages
     *
     * Description: Loads/Sets-up the filesystem image table for the correlation 
     *              table entry passed
     *
     * Input Parameters: 
     *   ct       - correlation table entry for the selected NAS node
     *
     * Returns:
     *   rc - 0 if successful, else an error return code
     ****************************************************************************
     */
    
    
    public short cgLoadNasImages(corrEntry_t ct) {
        
        short rc = 0;
        
        // Parameters are created on first use from the entry's node and filespace names. They stay
        // attached to the entry, so later calls and cgIsDirSelectable reuse the same object.
        if (ct.nasFlParams == null) {
            ct.nasFlParams = new NasFileLevelParams(ct.nodeName, ct.fileSpace);
        }
        
        if (ct.nasFlParams != null) { 
                       
            // Loading runs at most once per entry, while bImagesLoaded is false; later calls
            // return 0 without querying again.
            if (ct.nasFlParams.bImagesLoaded == false) {

                if (ct.nasFlParams.imageTableVector != null) {
                    // First, see if there are Images for this filesystem
                    
                    short actState = qryAttr.activeState; // save existing state
                    // The image query must see active and inactive versions, so the state is
                    // widened to 0xFF (255) for this one call and restored afterwards, whatever
                    // the query returns.
                    qryAttr.activeState = 0xFF; // look for images active and inactive
                    
                    // Flag 48 is 0x30. It makes cgGetFileEntries skip its NAS branch (taken only
                    // when neither 0x10 nor 0x20 is set, and that branch would call back into this
                    // method), and skip the directory, file and image rounds, since bits 4, 2 and
                    // 0x800 are clear. Only the objType 253 round runs. Its objType 13/14 records
                    // reach cgBackQryCallBack, which adds them to this entry's image vector when
                    // treeNode sits under a type 18 node.
                    rc = cgGetFileEntries(treeNode, (short) 48,null);
                    
                    if (rc == 0) {
                        
                        // load the NAS image table
                        rc = ct.nasFlParams.setupImageTable();
                        
                        // now find the latest image toc
                        if (rc == 0 && ct.nasFlParams.bLatestHasToc) {
                            rc = ct.nasFlParams.selectLatestImageSet();
                        }
                    }
                    
                    qryAttr.activeState = actState;  // restore as was before
                    
                }
                else {
                    // image table not initialized
                    rc = 102;
                }

            }
        }
        else {
            // no NAS parameters for this entry
            rc = 102;
        }
        
        // Returns 0 when the images were already loaded or every step succeeded. Otherwise it
        // returns the code of the first failing step, or 102 when the entry has no parameters or
        // no image vector.
        return rc;
    }
    
    
    /********************************************************************************
     * Name: cgAppendVol - append new volume
     *
     * Description: Fills in the file space access and fsIdent of the volume
     *              node at the given tree link.
     *
     * Input Parameters: 
     *   treeNode - tree link of the volume node
     *   path     - path of the volume
     * 	 p        - either a fs or db dialog
     *
     * Returns: cgAppendVolRet holding fileSpace, fsIdent and rc (0 when the
     *          node is a volume node)
     ***************************************************************************
     */
    
    
    public cgAppendVolRet cgAppendVol(DFcgTreeLink treeNode, 
                                      String path,
                                      Object p) {
    // Only volume nodes (DcgVolNode) are filled in. The file space access string is derived from
    // the node's correlation entry, and that entry is returned as fsIdent with rc 0. For any other
    // node the result object comes back with its initial field values.
    Object fsIdent = null;
    DcgVolNode volNode;
    
    cgAppendVolRet appendRet = new cgAppendVolRet();
    
    if (cgGetDataItem(treeNode) instanceof DcgVolNode) {
        volNode = (DcgVolNode)cgGetDataItem(treeNode);
        appendRet.fileSpace = corrSTable_t.ctGetFsAccess(
                (corrEntry_t)volNode.fsIdent);
        appendRet.fsIdent = volNode.fsIdent;
        appendRet.rc = 0;
    }

    return appendRet;

    
    }


    /**
     * Handles one object record from imBackQry and turns it into a node under the treeNode field,
     * choosing by qryRet.objType. 2 gives directories (WAS volume nodes under a type 46 node),
     * 13/14 NAS images, 6 image directories, 1 and 9 files or system-object components, and 20/21
     * system service, system state or WAS group leader nodes. New nodes take their selection
     * state, toc token and backup-set flags from the parent. When the active state is 255, active
     * and inactive versions of a directory are merged into one node.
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

        // cc holds the client attributes (dates, size, class), bc the base object's info, and sb
        // the server attributes (ids, state, restore order). All three are passed into whatever
        // node is created.
        Attrib cc = new Attrib();
        Attrib bc = new Attrib();
        ServerAttrib sb = new ServerAttrib();
        // 1 means a node should be created. It is cleared when a directory of the same name
        // already exists, so that node's attributes are updated instead of a second node being
        // added.
        int isTqAll = 1;
        boolean isImageDir = false;
        corrEntry_t corrTabentry = null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgBackQryCallBack): fsID = " +
                               qryRet.fsID + " hl = " + qryRet.hl + " ll = " + 
                                qryRet.ll, sess.getSessID()); 
        }
        // New nodes start in the parent's selection state.
        int selectionState = cgGetSelectionState(treeNode);
        DFcgBaseNode sessNode = cgGetDataItem(treeNode);
        // Records arriving under a type 32 node are treated as objType 16. They therefore get the
        // image handling below, where the restore-order fields take the size halves, and they take
        // the image branch of the type switch.
        if (sessNode.nodeType == 32) {
            qryRet.objType = 16;
        }

        // Under NAS machine, NAS volume and NAS image nodes (types 38, 39, 40) and at NAS file
        // level, isImageDir is set. It is only used as an argument to cgSetMCName.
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
        // For image objects (6, 16, 13, 14) the first two restore-order fields carry the object
        // size halves instead of the server's restore order. Every other type copies restore
        // orders 1 and 2 as sent; orders 3 to 5 are always copied.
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
        // The management class is filled from the class number and name. isImageDir is passed
        // along so the NAS and image cases are handled there.
        cgSetMCName(cc, true, isImageDir, qryRet.mcName);
        cc.cgNum = qryRet.copyGroup;
        cc.inexstat = (short)qryRet.inexstat;

        // The three file dates come from the record, and dlb receives the server insertion date.
        cc.fileCreation = qryRet.createDate;
        cc.fileLastAccessed = qryRet.lastAccessDate;
        cc.fileModified = qryRet.lastModifiedDate;
        cc.dlb = qryRet.insDate;

        // combine the high and low 32-bit halves; a negative low half is unsigned
        if (qryRet.fileSizeLo >= 0) {
            cc.fileSize = qryRet.fileSizeHi * 4294967296L + qryRet.fileSizeLo;
        } else {
            // Example: fileSizeHi 1 and fileSizeLo -1 (bits 0xFFFFFFFF) take this branch.
            // 4294967296 + 4294967296 - 1 = 8589934591, which is the unsigned value 0x1FFFFFFFF.
            // Adding 2^32 once more undoes the sign of the low half.
            cc.fileSize = qryRet.fileSizeHi * 4294967296L + 
                          4294967296L + qryRet.fileSizeLo;
        }

        String name = qryRet.ll.toString();
        // Merging applies outside alternate-user mode, to records that are not images (6, 16, 13,
        // 14) or components (20, 21), and only when the active state is 255. In that state both
        // active and inactive versions are returned, so a directory name can arrive more than
        // once.
        if (!isAltUser && (qryRet.objType != 6) 
            && (qryRet.objType != 16) 
            && (qryRet.objType != 13) 
            && (qryRet.objType != 14) 
            && (qryRet.objType != 20)
            && (qryRet.objType != 21)
            && (qryAttr.activeState == 255)) {

            isTqAll = 1;
            // cgIsDirUnique returns the existing child of that name, or null. If one exists,
            // isTqAll is cleared so no second node is made, and its attributes are replaced only
            // when the stored insertion date is before this record's. Example: a record inserted
            // later than the one already shown replaces its sAttrib and cAttrib, while an older
            // record changes nothing, so the node ends up showing the newest version.
            DFcgTreeLink lastNode = cgIsDirUnique(treeNode, name);
            if (lastNode != null) {
                isTqAll = 0;
                DcgDirNode lastDirNode = (DcgDirNode)cgGetDataItem(lastNode);
    
                Date aDate = qryRet.insDate;
                if (lastDirNode.sAttrib.insDate.before(aDate)) {
                    lastDirNode.sAttrib = sb;
                    lastDirNode.cAttrib = cc;
                }
    
            }
        }
        // Directory records: one node per record unless merged above.
        if (qryRet.objType == 2) {
            if (isTqAll == 1) {

                filename = qryRet.ll.toString();

                // Directory records under a type 46 node become WAS volume nodes instead of plain
                // directories.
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
                    // Alternate user: a record whose high-level name equals altHl keeps its own
                    // low-level name. A deeper record is shown as the folder for the next path
                    // component below altHl, cut out with the filespace's delimiter.
                    if (isAltUser) {
                        // use the directory delimiter of the fsID
                        if (qryRet.hl.equals(altHl)) {
                            filename = qryRet.ll.toString();
                            System.out.println("filename = ll = " + filename);
                        } else {
                            corrEntry_t entry = corrTable.ctFindItem(qryRet.fsID, null, null);
                            char dirDelimiter = entry.dirDelimiter;

                            // Example with '/' as delimiter: altHl '/home' and hl '/home/a/b' give
                            // '/a', the component after altHl with its leading delimiter. That
                            // folder stands for many objects, so its dates are set to minus
                            // infinity and its class name is cleared.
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
            // NAS images are looked up by filespace id and the machine node's name. A record whose
            // filespace is not in the table is dropped.
            corrTabentry = corrTable.ctFindItem(qryRet.fsID, null, cgGetMachineNodeName(treeNode));
            if (corrTabentry != null) {
                // below a cluster node the image is added to the table instead of the tree
                if (cgGetDataItem(cgGetParent(treeNode)).nodeType == 18) {
                    // This is the path cgLoadNasImages relies on. Its objType 253 query runs while
                    // treeNode is the NAS volume node below the type 18 node, so the records land
                    // in the entry's image vector instead of the tree.
                    AddNasImageToTable(corrTabentry, cc, sb);
                } else {
                    // Everywhere else the image becomes a tree node named after its filespace and
                    // bound to the entry through fsIdent.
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
            // Image directories are looked up by filespace id alone. The result is stored as the
            // node's fsIdent without a check, so it may be null.
            corrTabentry = corrTable.ctFindItem(qryRet.fsID, null, null);
            if (isTqAll == 1) {
                filename = qryRet.ll.toString();
                if (qryRet.objType == 6) {
                    // Image directory nodes are tagged with the static token from the last loaded
                    // table of contents, not with the parent's toc token as directories and files
                    // are.
                    imageDirNode = cgCreateImageDirNode(filename, cc, sb, true, selectionState, token);
    
                    if (imageDirNode != null) {
                        imageDirNode.fsIdent = corrTabentry;
                        imageDirNode.isGroupLeader = qryRet.isGroupLeader;
                        imageDirNode.fsType = qryRet.fsType;

                        // The size estimate joins baseRestoreOrder4 (high half) and
                        // baseRestoreOrder5 (low half) the same unsigned way as the file size:
                        // when the low half is negative, 2^32 is added.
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

            // System-object components are first recognised by their sysObjType bit. Each bit has
            // a fixed node class and localized label and is added with cgInsPet. The bits match
            // the low-level names set by SetGroupLeaderLL: for example 512 goes with '\NTDS', 128
            // with '\RSM' and 2097152 with '\WMI'.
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
                // Alternate user: a file below a deeper high-level name stands for a folder. At
                // most one folder node per distinct, non-empty next component is created, and no
                // file node is made. Files directly at altHl fall through to the normal file
                // handling.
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

                // Plain file: the node also carries the base object's info in bc, takes toc token
                // and backup-set flags from the parent, and is added with cgInsPet.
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
                    // The status text starts with the filespace id as digits, because the int is
                    // concatenated with the strings that follow it.
                    DcgStatusBar.cgLoadTreeCallback(qryRet.fsID + qryRet.hl + filename,
                                                 ++numLoaded, loadCallbackData);
                }
            }
        } else if ((qryRet.objType == 20) || 
                   (qryRet.objType == 21)) {
            if (isTqAll == 1) {

                // Component records under a type 48 or 50 node become system service components,
                // and under 49 or 51 system state components. With no previous link, 48 and 49 add
                // them with cgInsChild and 50 and 51 with cgInsPet. nlsMsgId is kept for the
                // component's label.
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
                    // The WAS filespace prefix and one character after it are dropped. Examples:
                    // '/WAS_ND_cell1' gives substring(8) = 'cell1'; '/WAS_app' gives substring(5)
                    // = 'app'. Without the leading '/', 7 or 4 characters are dropped instead.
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

                    // Group leader nodes are named after the stripped filespace name, not after
                    // the record's low-level name.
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


    /**
     * Returns true if the node may be selected. Otherwise returns false
     * and displays an appropriate pop-up or sends an inform.
     */
  public boolean cgCanSelect(DFcgTreeLink node, int previousSelectionState) throws NullPointerException
  {
      // Local variables.
      DFcgTreeLink        rootNode, nodeItem;  // Misc. and temporary nodes.
      DFcgInforms         inform;              // For error notification.
      int                 requiredNestingLevel;// The nesting level at which the selection is checked
      short               nodeType;            // The node type
      boolean             isBsetRoot    = false; // True if the root node is of type 41
      String displayNodeType = null;
      // nodeTypeDifference (1) and MIXED_BV (2) are the two values incompatibleBv can hold. They
      // choose the message shown when the selection is refused.
      int nodeTypeDifference = 1;                  // the nodes are of different types
      int incompatibleBv = 0;
      final int MIXED_BV = 2;

      // A null node cannot be selected. A previous state of 0 is accepted at once, without any of
      // the checks below.
      if ( node == null )
          return false;
    
      if ( previousSelectionState == 0 )
          return true;    

     // The base tree must allow the selection first.
     if ( !super.cgCanSelectNode(node, previousSelectionState, controller)) {
        return false;
     }

     nodeType = cgGetNodeType(node);
     // NAS machine, NAS volume and NAS image nodes, type 45 nodes, and anything at NAS file level
     // are accepted once the base tree allows them.
     if ( (nodeType == 38) ||
          (nodeType == 39) ||
          (nodeType == 40) ||
          (nodeType == 45) ||
          cgIsNasFileLevel(node) ) { 
        return true; 
     }
    
     // Set the root node
     rootNode = (DFcgTreeLink) cgGetRoot();
     
     // Neither the root node nor a node of type 7 can be selected
     if ( (rootNode == node) || (nodeType == 7) ) {                                                              
        return false; 
     }

     // In clientView 1, type 16 nodes are refused without a message.
     if (DcgSharedBaseController.agentInfo.clientView == 1) { 
        if  (nodeType == 16) {
            return false;
        }  
     }         	

     // While filespaces are being deleted, none of the mixing rules apply.
     if ( isFSDelete ) {
        return true;
     }

    // When the root's state is 0, only the backup-set rule of checkBSetNodesSelection decides.
    if ( cgGetSelectionState(rootNode) == 0 ) {
        if ( !checkBSetNodesSelection(node) ) {
            return false;
        }
        return true;
    }

    // Level at which types are compared: 3 under a type 41 root and 2 otherwise. In clientView 1
    // with a media restore controller it becomes 4 for image restores and 3 otherwise. The type 41
    // case also makes checkBSetMultiSelection use its deeper levels.
    if (cgGetNodeType(rootNode) == 41) {
        requiredNestingLevel = 3;
        isBsetRoot = true;
    }
    else {
        requiredNestingLevel = 2;
    }
    if ((DcgSharedBaseController.agentInfo.clientView == 1) && (controller instanceof DcgRestoreMediaController )) {
        if(isImageRestore)
            requiredNestingLevel = 4;
        else
            requiredNestingLevel = 3;
    }
    // This is where we walk the tree until we get to a node at the 
    //  required nesting level.
    nodeItem = node;
   
    // Walks from the node up to its first ancestor whose nesting level is not greater than the
    // required level, and decides there. Any path that does not return true breaks out of the loop
    // and falls through to the refusal at the end.
    while ( nodeItem != null ) {
        int nestingLevel = cgGetNestingLevel(nodeItem);
    	// Use this condition to break us out of the loop.
        if ( nestingLevel <= requiredNestingLevel ) {

	    	// In clientView 1 a media restore controller compares the ancestor with its parent's
	    	// other children. Other controllers compare it with the root's children through
	    	// isNodeOfSameType.
	    	if (DcgSharedBaseController.agentInfo.clientView == 1) {                   
                         
                if (controller instanceof DcgRestoreMediaController) { 
                    
                    // Compare the node with its parent; nodes of different
                    // types cannot be restored together.
                    DFcgTreeLink parentNode = (DFcgTreeLink) cgGetParent(nodeItem);
                      
                    // An ancestor above the required level, reached while the node's previous
                    // state was 3, flags MIXED_BV; the refusal then shows the one-backup-set-type
                    // message.
                    if ( (nestingLevel < requiredNestingLevel) && (previousSelectionState == 3) ) {
                        incompatibleBv = MIXED_BV; 
                    }
                    else if ( (nestingLevel == requiredNestingLevel) && 
                            ( (cgGetSelectionState(parentNode) == 1) ||
                                    ( cgGetSelectionState(parentNode) == 2) ) )
                    {
                        // At exactly the required level, with a parent in state 1 or 2, the
                        // selection is allowed only if every selected sibling has the same node
                        // type. Otherwise the conflicting node's name is kept for the message.
                        displayNodeType = isNodeOfSameType(parentNode, nodeItem, true, node);
                                                
                        if (displayNodeType == null)  {           
                            return true;                // The nodes are of the same type, so go ahead & allow.
                        }
                        else {
                            incompatibleBv = nodeTypeDifference;  
                        }
                      
                    }
                    else if ( cgGetSelectionState(nodeItem) != 0 ) {
                        // Otherwise an ancestor that is already selected allows the selection.
                        return true;
                    }
                }
                else{
                    displayNodeType = isNodeOfSameType(rootNode, nodeItem, false, null);
                    
                    if (displayNodeType == null)  {           
                        return true;
                    } 
                }
            }
                
	    	else { 
	    		// Outside clientView 1 the ancestor must already be selected, and then
	    		// checkBSetMultiSelection decides. An unselected ancestor leads to the refusal
	    		// below.
	    		if ( cgGetSelectionState (nodeItem) != 0 ) {
	    			return checkBSetMultiSelection(node, isBsetRoot);
                }
	    	}
            
            break;
	    
		 }
        nodeItem = (DFcgTreeLink) cgGetParent(nodeItem);
    }// end while
    
    // Refusal. clientView 1 shows a pop-up: the one-backup-set-type text for MIXED_BV under a
    // media controller, otherwise the incompatible-objects text naming the ancestor and the
    // conflicting node. Other views send inform 3611 to the controller instead.
    if (DcgSharedBaseController.agentInfo.clientView == 1)
    { 
        if (( (controller instanceof DcgRestoreMediaController ) && (incompatibleBv == MIXED_BV) )) {
            DMessageAlertBox pop = new DMessageAlertBox(new JFrame());
            pop.msgAlertBoxString( DFcgNLS.nlmessage(DSI_RESTORE_ONE_BACKUPSET_TYPE),
                    1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
        }
        else {      	
            DMessageAlertBox pop = new DMessageAlertBox(new JFrame());
            pop.msgAlertBoxString( DFcgNLS.nlmessage(DSJ_INCOMPATIBLE_OBJECTS, 
                        new Object[] { new  String(cgGetNodeName(nodeItem)), displayNodeType }),
                    1,
                    DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );  
        }        
    }
	else {	    
        inform             = new DFcgInforms(3611);
        controller.cgListenToInforms(inform);
    }
    
    return false; 
}


/**
 * Builds an unattached description node (type 8) with descriptType 1; callers change descriptType
 * afterwards when the list came from media or a remote source. It returns null for a null name.
 * The version and insertion date are stored as given. Selection states 1 and 2 are not copied, so
 * such a node keeps the initial state of its class.
 */
public DcgDescriptionNode cgCreateDescriptionNode(String name,
                                                  int selectionState,
                                                  short i_descriptVersion,
                                                  java.util.Date i_insertDate) {
    final String traceMessagePrefix = "DcgDescriptionNode::cgGetDescriptionNode() ";
    DcgDescriptionNode node = new  DcgDescriptionNode();

    if ( node == null ) {
        return null;
    }
    if ( name == null ) {
        // No name, so the node is not created.
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(traceMessagePrefix + "Exiting, null (bad) name passed in", IM.imGetSessID());
        return null;
    } else {
        node.name         = name.toString();
    }
    node.nodeType         = 8;

    node.descriptType     = 1;
    
    node.isCollapsable    = true;
    node.isExpanded       = false;
    node.isLoaded         = false;
    node.areChildrenLoaded= false;
    node.arePetsLoaded    = false;
    node.isVisible        = true;
    node.isSelectable     = true;
    node.isMatch          = false;
    node.previouslyExpanded = false;
    node.descriptVersion = i_descriptVersion;
    if (i_insertDate == null)
        node.insertDate = null;
    else 
        node.insertDate = i_insertDate;
    if (selectionState != 1 &&
        selectionState != 2) {
        node.selectionState = selectionState;
    }
    return(node);
}



/**
 * Builds a type 81 node named by a copy of name. cAttrib is stored by reference, so the node
 * shares the caller's Attrib object, or has none when null is passed. Selection states 1 and 2 are
 * not applied; a debug trace records them and the node keeps its initial state.
 */
public DcgDomDb2AltDbNode cgCreateDomDb2AltDbNode(String name, int selectionState, 
        boolean isSelectable, Attrib cAttrib)
    { 
        DcgDomDb2AltDbNode node = new  DcgDomDb2AltDbNode();

        if ( node == null )
        {
            return(null);
        }
        else
    	{
            node.name = new String(name);

            if ( node.name == null )
            {
            	node = null;
            	return(null);
            }
            else
            {
                // Set up the node with the attributes from the arg list.
                if ( cAttrib == null )
            	{
                    node.cAttrib = null;
            	}
                else 
            	{
                   node.cAttrib    = cAttrib;
            	   node.cAttrib.d = cAttrib.d;
            	}
             
                node.nodeType           = 81;
                node.isCollapsable      = true;
                node.isExpanded         = false;
                node.isLoaded           = false;
                node.areChildrenLoaded  = false;
                node.arePetsLoaded      = false;
                node.isVisible          = true;
                node.isSelectable       = isSelectable;
                node.isMatch            = false;
                node.needRefresh        = false;
                node.previouslyExpanded = false;

                if ( (selectionState == 1) || 
            	     (selectionState == 2) )
            	{  
            		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateDomDb2AltDbNode):ERROR last if is FALSE!",
                                       sess.getSessID());
            	}
                else
                {
                    node.selectionState = selectionState;
                } 
                return(node);
            } 
    	}

    }


/**
 * DESCRIPTION: 
 * This methods creates the NAS volume tree node that is used to represent the current
 * level in the volume hierarchy within the file space.
 *
 * @param fsIdent the correlator file space entry. 
 * @param selectionState the selection state.
 * @param isSelectable indicating whether or not the node is selectable.
 * @return the new NAS volume node, or null if the file space has no name.
 *
     */
public DcgNASVolNode cgCreateNASVolNode(corrEntry_t fsIdent,
        int selectionState,
        boolean    	isSelectable) 
    {

        // The label is the entry's filespace name, and without a name no node is made. fsID is
        // copied so that cgGetFileEntries and cgIsDirSelectable can find the entry again by id and
        // machine name.
        DcgNASVolNode node = new  DcgNASVolNode(); 
        // The node is named after its file space.
        node.name               = corrTable.ctGetFilespaceName(fsIdent);
                              
            if ( node.name == null )
            {
                node = null;
                return(null);
            }
            else
            {
                // Set up the node with the attributes from the arg list.
                node.fsIdent         = fsIdent; 

                node.nodeType        = 39;
                node.isCollapsable      = true;
                node.isExpanded         = false;
                node.isLoaded           = false;
                node.isVisible          = true;
                node.isSelectable       = isSelectable;
                node.previouslyExpanded = false;
                node.areChildrenLoaded  = false;
                node.isMatch            = false;
                node.arePetsLoaded      = false;
                node.fsID               = fsIdent.fsID;
                // States 1 and 2 are not copied into a new node; only a trace records them. Any
                // other state is stored as given.
                if ( (selectionState == 1) || 
               	     (selectionState == 2) )
               	{  
               		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                       DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateNASVolNode): ERROR last if is FALSE!");
               	}
                   else
                   {
                       node.selectionState = selectionState;
                   } 
                
                return(node);
            } // End else
    }


/**
 * DESCRIPTION: 
 * This methods creates the volume tree node that is used to represent the current
 * level in the volume hierarchy.
 *
 * @param fsIdent the correlator file space entry. 
 * @param selectionState the selection state.
 * @return the new volume node, or null if the file space has no name.
 *
 **/
public DcgVolNode cgCreateVolNode(corrEntry_t fsIdent,
                                           int selectionState) 
  {

    // Volume (type 1) nodes get fresh, empty client and server attributes and keep the correlation
    // entry in fsIdent, from which cgAppendVol and cgGetDirDelimiter read the access string and
    // delimiter. fsDisplayName carries the entry's Mac HFS name. A null filespace name gives no
    // node.
    DcgVolNode node = new  DcgVolNode();
        node.name               = corrTable.ctGetFilespaceName(fsIdent);
      
            if ( node.name == null )
                {
                    node = null;
                    return(null);
                }
            else
                {
                    node.fsIdent         = fsIdent; 
                    node.cAttrib         = new Attrib();
                    node.sAttrib         = new ServerAttrib();

                    node.nodeType        = 1;
                    node.isCollapsable      = true;
                    node.isExpanded         = false;
                    node.isLoaded           = false;
                    node.isVisible          = true;
                    node.isSelectable       = true;
                    node.previouslyExpanded = false;
                    node.areChildrenLoaded  = false;
                    node.isMatch            = false;
                    node.arePetsLoaded      = false;
                    node.fsDisplayName      = fsIdent.macHfsFsName;
                    
                    if ( (selectionState == 1) || 
                 	     (selectionState == 2) )
                 	{  
                 		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateVolNode): ERROR last if is FALSE!");
                 	}
                    else
                    {
                        node.selectionState = selectionState;
                    } 
                    return(node);
                } // End else
  }

  /**
   * Builds a type 44 node for a WAS or WASND filespace. fs keeps the raw filespace name, which
   * cgGetWASGroupLeaders reads directly and the volume and file loaders read by walking up to this
   * node. The label is a localized network-deployment or application label followed by the rest of
   * the name in parentheses. Example: '/WAS_ND_cell1' gives the ND label, then ' (cell1)'.
   */
  public DcgWASFilespaceNode cgCreateWASFilespaceNode(corrEntry_t fsIdent, int selectionState)
  {
    String WAS_ND = "WAS_ND";
    DcgWASFilespaceNode node = new DcgWASFilespaceNode();
    node.fs = corrTable.ctGetFilespaceName(fsIdent);
    if (node.fs.startsWith("/", 0)) {
        if (node.fs.startsWith(WAS_ND, 1))
            node.name = new StringBuffer()
                    .append(DFcgNLS.nlmessage(DSI_WAS_NDNODE_LABEL))
                    .append(" ")
                    .append("(")
                    .append(node.fs.substring(8))
                    .append(")")
                    .toString();
        else
            node.name = new StringBuffer()
                    .append(DFcgNLS.nlmessage(DSI_WAS_APPNODE_LABEL))
                    .append(" ")
                    .append("(")
                    .append(node.fs.substring(5))
                    .append(")")
                    .toString();
    } else if (node.fs.startsWith(WAS_ND, 0))
        node.name = new StringBuffer()
                .append(DFcgNLS.nlmessage(DSI_WAS_NDNODE_LABEL))
                .append(" ")
                .append("(")
                .append(node.fs.substring(7))
                .append(")")
                .toString();
    else
        node.name = new StringBuffer()
                .append(DFcgNLS.nlmessage(DSI_WAS_APPNODE_LABEL))
                .append(" ")
                .append("(")
                .append(node.fs.substring(4))
                .append(")")
                .toString();
    if (node.name == null)
        return null;
    node.fsIdent = fsIdent;
    node.cAttrib = new Attrib();
    node.sAttrib = new ServerAttrib();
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
    if (selectionState == 1 || selectionState == 2)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateWASFilespaceNode): ERROR last if is FALSE!");
    } else
    {
        node.selectionState = selectionState;
    }
    return node;
}

/**
 *
 * @param treeNode - The tree object that we are loading.
 * @param nameType - BSET_DESC to insert description nodes named after the backup set
 *      descriptions, otherwise backup set nodes named after the backup sets.
 * @return short - If success is returned, then all entries from the
 *                  canned query are now in the tree.
 */
public short cgGetBackupSetEntries(DFcgTreeLink treeNode, int nameType) throws NullPointerException
    {
    	DcgDescriptionNode descNode    = null;                      // Description Node.
    	DcgBackupSetNode bsNode       = null;                      // Backupset node for tree.
    	DFcgBaseNode     dataItem;           // Temp local node.
    	BackupSetLocation_t bsLoc           = null;              // Backupset location
    	imObjSetQryIn   tQuery          = new imObjSetQryIn();
    	short           rc = 0;
    	int             tMediaClass;                              // Type of device
    	int             selectionState;                           // Selection State of node
        boolean         isMediaTree = false;
        final String myName = "DcgServerFileSystemTree::cgGetBackupSetEntries() ";
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(myName + "Entering");
        
    	// The inserted nodes go under this link, which is also stored in the field the query
    	// callbacks use.
    	this.treeNode=treeNode;
    	dataItem = (DFcgBaseNode)cgGetDataItem(this.treeNode);
    	selectionState = cgGetSelectionState(this.treeNode);

    	// The status bar shows the parent's name with a count of 0 before the query starts.
    	if ( loadCallback != null )
    	{
                DcgStatusBar.cgLoadTreeCallback(dataItem.name, 0, loadCallbackData);
    	}

    	objSetList = new LinkedList_t();
        if ( objSetList == null )
            {
                rc = 102;
            }
        else
        {
        	if ( sess == null )
        		rc = 102;
        	else
        	{
        		// A description ancestor, if any, narrows the query to its description. The
        		// object-set name comes from the link when it has one; otherwise the any-match
        		// pattern is used.
        		DFcgTreeLink descDFcgTreeLink = (DFcgTreeLink)cgGetDescriptionNode(this.treeNode);
        		String objectSetName;
        		if ( this.treeNode.hasObjSetName() ) {
        			objectSetName = this.treeNode.getObjSetName();	
        		}
        		else {        				 	
        		    objectSetName = chaAnyString;
         		}
        		if ((descDFcgTreeLink != null) && (cgGetDataItem(descDFcgTreeLink) instanceof DcgDescriptionNode))
        			descNode = (DcgDescriptionNode) cgGetDataItem(descDFcgTreeLink); 
        		// descriptType 2, set by cgGetDescriptionEntries under a type 19 node, pulls the
        		// media location from the controller, which must then be a DcgRestoreController,
        		// and marks the query as local.
        		if (( descNode != null) && (descNode.descriptType == 2  ))
        		{
        			bsLoc = ((DcgRestoreController) controller).cgGetBSLocation();
                    isMediaTree = true;
        		}
        		//
        		// Device type for the query: 2 for a location of device type 1,
        		// otherwise 1.
        		//
        		if ( DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled || descNode != null)
                {
        			// Reached only in enhanced mode or with a description ancestor; without
        			// either, rc stays 0, the list stays empty and no nodes are added. Example: a
        			// location with a non-empty name and deviceType 1 queries media class 2; no
        			// location, an empty name or any other device type gives 1.
        			if ( (bsLoc != null) && !bsLoc.name.equals(""))
                    {
        				switch (bsLoc.deviceType)
        				{
        					case 1:
        						tMediaClass = 2;
        						break;
        					default:
        						tMediaClass = 1;
        				}
                    }
        			else
        			{
        				tMediaClass = 1;
        			}
        			tQuery = new imObjSetQryIn();
        			
        			// The else branch needs descNode. If enhanced mode is off, the outer test has
        			// already found a description node, so descNode is non-null there.
        			if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled  && (descNode == null)) {
        				tQuery.descr = chaAnyString; 
        			}
        			else
        			    tQuery.descr = descNode.name;
        			objSetList        = new LinkedList_t();
        			tQuery.bsLocation = ( (bsLoc != null) ? bsLoc.name : null );
        			tQuery.deviceType = (short)tMediaClass;
        			tQuery.objectSetName = objectSetName;
                    // Media-list queries are marked local (1), others 0; object-set type 7 is
                    // fixed.
                    tQuery.nodeTypeIsLocal= (short) (isMediaTree ? 1 : 0);
        			tQuery.objectSetType = 7;
        			// Only enhanced mode can ask for data type 1, and only for image restores.
        			// That also sets the static isImageBkset read by
        			// cgGetBackupSetFilespaceEntries and the prepare methods.
        			if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled  )
        			{
        				if (isImageRestore) 
        				{
        					tQuery.objectSetDataType = 1;
                            isImageBkset  = true;
        				}
        				else
                        {    
        					tQuery.objectSetDataType = 0;	
                        }
        			}
        			else
        				tQuery.objectSetDataType = 0;
                    DcgBStatusOutput bsoutput = new DcgBStatusOutput();
        			// Each object set returned arrives through cgObjSetQryCallBack and is appended
        			// to objSetList. The loop below reads them after this call returns.
        			rc = IM.imObjSetQry( tQuery, this, bsoutput);
        			if ((DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) && (rc != 0))
        				DFcgTrace.trPrintf(myName + "RC from IM.imObjSetQry = " + rc);
        		}
            }
    	
            if ( rc == 0 )
            {
                llNode_t nodeItem  = null;
                ObjectSetInfo_t  objSetInfo   = null;
                // Object sets are walked in arrival order and keyed by label in a LinkedHashMap. A
                // repeated label keeps its first position but its value is replaced, so two sets
                // with the same label give one node, built from the later set.
                int      numberOfItems = objSetList.GetNumItems(objSetList);
                LinkedHashMap  nodestoInsert = new  LinkedHashMap();
                
                for( int i = 1; i <= numberOfItems; i++ )
                    {                	
                        nodeItem  = objSetList.GetNextItem( objSetList, nodeItem );
                        objSetInfo = (ObjectSetInfo_t) objSetList.GetData( nodeItem );
                        bsNode   = null;  // Buildup a BackupSet Node

                        if ( DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled  )
                        	{ 
                	          String objSetName = ""; 
                  	          if  (nameType == BSET_DESC )                 		  
                	              objSetName = objSetInfo.description;
                	          else 
                	              objSetName = objSetInfo.objectSetName;
                	          // clientView 1 labels the node with its formatted generation date.
                	          // Otherwise BSET_DESC uses the description and BSET_NAME the
                	          // object-set name. bsetName keeps the real object-set name whatever
                	          // the label is.
                	          if (DcgSharedBaseController.agentInfo.clientView ==  1)
                	        	  bsNode           = cgCreateBackupSetNode(DFcgNLS.dateTimeFormatter.format(objSetInfo.generationDate), selectionState, objSetInfo );
                	          else     
                	              bsNode           = cgCreateBackupSetNode(objSetName, selectionState, objSetInfo );
                	          bsNode.bsetName = objSetInfo.objectSetName;
                        	}
                        else
                        	{
                		      bsNode           = cgCreateBackupSetNode(objSetInfo.objectSetName, selectionState, objSetInfo );
                        	}
                        // A failed node creation stops the loop with rc 102. The nodes collected
                        // before it are still inserted below.
                        if ( bsNode == null )
                            {
                                rc = 102;
                                break;
                            }
                        // The new node takes the backup set flags of its parent.
                        bsNode.isBset        = dataItem.isBset;
                        bsNode.isFileBset    = dataItem.isFileBset;
                        bsNode.isImgBset     = dataItem.isImgBset;
                        
                        // For BSET_DESC the backup set node only supplies the label. A description
                        // node with version 0 and the set's generation date is stored instead,
                        // carrying the parent's backup-set flags.
                        if  (nameType == BSET_DESC )   {  
                            DcgDescriptionNode descriptNode  = null;
                            descriptNode = cgCreateDescriptionNode(bsNode.name, selectionState, (short) 0, objSetInfo.generationDate);
                            
                            descriptNode.isBset        = dataItem.isBset;
                            descriptNode.isFileBset    = dataItem.isFileBset;
                            descriptNode.isImgBset     = dataItem.isImgBset; 
                            
                           nodestoInsert.put(bsNode.name, descriptNode); 
                        }
                        else
                           nodestoInsert.put(bsNode.name, bsNode);
                    } // for loop
                
                if (nodestoInsert != null) { 
                    // Insert the nodes in the order they were added
                    for (Iterator itr = nodestoInsert.values().iterator(); itr.hasNext(); )
            		{
                    	if  (nameType == BSET_DESC )   {
                    	   DcgDescriptionNode node = (DcgDescriptionNode) itr.next();
                    	   cgInsChild(this.treeNode, node);
                    	}
                    	else {
                    	   DcgBackupSetNode node = (DcgBackupSetNode) itr.next();
                    	   cgInsChild(this.treeNode, node);
                    	}
                    }
                }
            } // if
            // The list only lives for this call; it is emptied and dropped once the nodes are
            // inserted or the query has failed.
            objSetList.DeleteAllItems(objSetList);
            objSetList = null; 
        } // else
    	// A result of 42 is passed to callers as 2; every other code is returned unchanged.
    	if ( rc == 42 )
            rc = 2;

    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    		DFcgTrace.trPrintf(myName + "Final RC from cgGetBackupSetEntries = " + rc);
 
    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    		DFcgTrace.trPrintf(myName + "Exiting");
    	
        return(rc);
    }



	/**************************************************************************
	*
	* cgGetBackupSetFilespaceEntries()
	*
	* Get the Volume entries for a backup set
	*
	**************************************************************************
	 */

	public short cgGetBackupSetFilespaceEntries(DFcgTreeLink   treeNode, short queryFlag)
	{
		cgGetFilespacePathRet  frv = null;
		ExpressParams loadTocParms = new ExpressParams();

		DFcgTreeLink  backupSetNode;
		// The expanded link is the backup set node itself. Its data item supplies the backup-set
		// flags copied to new volume nodes and is cast to DcgBackupSetNode for the object ids.
		DFcgBaseNode  fsNode = cgGetDataItem(treeNode);
		corrEntry_t   fsIdent = new corrEntry_t();

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
		    DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetBackupSetFilespaceEntries):Entering",
									         IM.imGetSessID() );
		}

		///////////////////////////////////////////////////////////////////////////
		// Get the node names
		///////////////////////////////////////////////////////////////////////////
		DFcgBaseNode  machineNode = cgGetDataItem(cgGetMachineNode(treeNode));
		// The machine node name scopes the table of contents, the correlation table reload and the
		// entry walk below.
		backupSetNode = treeNode;

		DcgBackupSetNode bsNode=(DcgBackupSetNode)cgGetDataItem(backupSetNode);
		int selectedState = cgGetSelectionState(backupSetNode);

		if (loadCallback != null) { //if null, not registered
			DcgStatusBar.cgLoadTreeCallback(bsNode.name, 0, loadCallbackData);
		}
		// The table of contents is loaded through a DLoadToc dialog owned by the controller's tree
		// view, so the controller must be a DcgRestoreMediaController or a DcgRestoreController,
		// or the cast fails. The dialog reports its result and token through loadTocParms.
		DLoadToc loadTocDialog; 
		if (controller instanceof DcgRestoreMediaController) { 
			loadTocDialog = new DLoadToc(((DcgRestoreMediaController)controller).treeView, bsNode.ObjIdHi, bsNode.ObjIdLo,
										 machineNode.name, IM, loadTocParms);
		} else {
			loadTocDialog = new DLoadToc(((DcgRestoreController)controller).treeView, bsNode.ObjIdHi, bsNode.ObjIdLo,
										 machineNode.name, IM, loadTocParms);
		}
		loadTocDialog.display();
		// A failed load ends the expansion with the dialog's code, and no children are added.
		if (loadTocParms.loadTocRc != 0) {
			return((short)loadTocParms.loadTocRc);
		}
		// The token is kept in the static field, so image directory nodes and image queries made
		// later use it. A positive token is also stored on the backup set node.
		token=loadTocParms.getTocSetToken();
		//tag the node (bset) with tocset token of the fs
		if (token > 0) {
		    cgSetBackupSetTocSetToken(bsNode, token);
		}

		// The table is dropped and rebuilt for this token, so entries loaded for other purposes
		// are gone until another loader reloads it.
		corrTable.ctRemTable(); 	// delete the current table

		short rc = corrTable.ctGetTable(queryFlag, machineNode.name, token);
		if (rc != 0) {
			return(rc);
		}

		// An image backup set shows image entries: flag 2048 (0x800) makes
		// cgGetBackupsetImageFileEntries run only its image round. Otherwise each filespace of the
		// set becomes a child.
		if (!isImageBkset) {        // only add filespaces if not an image backup set

			corrEntry_t fs = corrTable.ctGetNextItem(null, machineNode.name);

			while (fs != null) {
				// On a non-cluster agent without session option 88, SYSTEM filespaces become
				// system nodes. That is a system object node when check 0 passes on a non-isDotNET
				// agent; for isDotNET agents outside image restore, when check 17 passes, a system
				// state or system services node matching the name. Any other SYSTEM filespace
				// gives no node. On a cluster, or with option 88 set, they go to the else branch
				// and become volume nodes.
				if ( !DcgSharedBaseController.agentInfo.isClusterEnabled && fs.fileSpace.startsWith("SYSTEM") && !sess.sessGetBool((short) 88)) {
					if (DMiscUtils.clmCheckNodeType(0,DcgSharedBaseController.agentInfo,funcType) && !DcgSharedBaseController.agentInfo.isDotNET)	{
						DcgSysObjectNode newNode = cgCreateSysObjectNode(
							DFcgNLS.nlmessage( DSI_CONN_FS_SYSTEMOBJECT ), selectedState 
			   										);
						newNode.tocSetToken = token;
						cgInsChild(treeNode, (DFcgBaseNode)newNode);
					}
					else if (DcgSharedBaseController.agentInfo.isDotNET && !isImageRestore && DMiscUtils.clmCheckNodeType(17, DcgSharedBaseController.agentInfo, funcType))
					{	 /*need to add the node for .net*/
						if (fs.fileSpace.equalsIgnoreCase("SYSTEM STATE"))
						{	 /* creating sysstate node  */
							DcgSysStateNode newNode = cgCreateSysStateNode( DFcgNLS.nlmessage( CLI_SYSOBJ_SYSTEMSTATE), selectedState );
							/* storing the tocsettoken into the new node */
							newNode.tocSetToken = token;
							cgInsChild(treeNode,(DFcgBaseNode)newNode );
						}
						else if (fs.fileSpace.equalsIgnoreCase("SYSTEM SERVICES")) {			  
						   /* creating system services  */
						   DcgSysServiceNode newNode = cgCreateSysServiceNode(DFcgNLS.nlmessage( CLI_SYSOBJ_SYSTEMSERVICES), selectedState);
						   newNode.tocSetToken = token;
						   cgInsChild(treeNode,(DFcgBaseNode)newNode);
						}
					}
				} else {
					//bypass the TSMVfs, API:DominoData, WASND and WAS
					if (fs.fsType.equals("TSMVFS") ||
					    fs.fsType.equals("WASND")  ||
					    fs.fsType.equals("WAS")    ||
					    fs.fsType.equals("API:DominoData") ) {
						// Web and mail filespace types and the ASR filespace are skipped. Each
						// skip advances the walk itself, because continue bypasses the advance at
						// the bottom of the loop.
						fs=corrTable.ctGetNextItem(fs, machineNode.name);
						continue;
					}
					//bypass ASR
					else if (fs.fileSpace.equals("ASR")) {
						fs=corrTable.ctGetNextItem(fs, machineNode.name);
						continue;
					}
					else {
						// Every remaining filespace becomes a volume node tagged with this set's
						// token and the backup set node's flags.
						DcgVolNode volNode= cgCreateVolNode(fs,selectedState);

						//tag the fs node with the tocsettokenset
						volNode.tocSetToken= token;
												  
						//tag the fs node with type bset
						volNode.isBset=fsNode.isBset;
						//               tag the fs node  with backup set type
						volNode.isFileBset=fsNode.isFileBset;          
						volNode.isImgBset=fsNode.isImgBset;
						cgInsChild(treeNode,(DFcgBaseNode)volNode); 
					}
				}
				fs = corrTable.ctGetNextItem(fs, machineNode.name);
			}
		} 
		else { /* image backup set: get the image file entries */

			   cgGetBackupsetImageFileEntries(treeNode, (short) 2048, null);
		}
	
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
		    DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetBackupSetFilespaceEntries):Exiting",
									         IM.imGetSessID() );
		}
		return((short)0);
	}


   /**
    * Looks up the enclosing backup set node with cgGetBackupSetNode and returns 0 in every case.
    */
   public short cgGetBackupSetName(DFcgTreeLink treeNode, String bsName)
	{
		if (bsName != null)
		{
			bsName = chaAnyString;
		}
		treeNode = cgGetBackupSetNode(treeNode);
		if (treeNode != null)
		{
			DFcgBaseNode fsNode = cgGetDataItem(treeNode);

			if (bsName != null)
				bsName = fsNode.name;
		}
		return ((short) 0);
	}


	/*************************************************************************
	  cgGetBackupSetNode()
	*************************************************************************/
	public DFcgTreeLink cgGetBackupSetNode(DFcgTreeLink treeNode)
	{
		// Walks from the link up through its parents, the link itself included, and returns the
		// first link whose data item has node type 21. Returns null when the top is passed without
		// a match.
		while (treeNode != null)
	 	{
	 	// Get the node type
		DFcgBaseNode node = (DFcgBaseNode) cgGetDataItem(treeNode);

		// Return the backup set node if you find it
		if (node.nodeType == 21)
				return treeNode;

		// You didn't find the node yet.. keep looking
		treeNode = cgGetParent(treeNode);
	 	}
	 	return (DFcgTreeLink) null;
	}

	/*************************************************************************
	  cgGetCorrTable()
	*************************************************************************/
	public corrSTable_t cgGetCorrTable()
	{
		// Returns the live table, not a copy, so a caller that reloads or searches it changes what
		// this tree sees.
		return corrTable;
	}

	/**************************************************************************
	*
	* cgGetDescriptionEntries(DFcgTreeLink treeNode)
	* This method gets the description entries
	* NOTE: This is not similar to cgGetDescriptionNode, which will find the description node
	* for the selected node.
	* Return:                   0 for OK;
	*                          all other values are error codes
	**************************************************************************
	*/

	public short cgGetDescriptionEntries(DFcgTreeLink treeNode)
	{
		int completeList=0;

		BackupSetLocation_t backupSetLocation = null;

		int imbsLocationQueryType = 1;

		int backupSetNodeType = 0;
	 	Date fromdt = new Date(),todt = new Date();
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): Entering");
		}

		// A link without a data item returns 5 and builds nothing.
		DFcgBaseNode backupNode = cgGetDataItem(treeNode);

		if (backupNode == null) {
			return 5;
		}
		int nodeState = cgGetSelectionState(treeNode);

		// machineNode stays on the expanded node's data item even when backupNode is replaced
		// below, so the backup-set flags copied to each new node come from the expanded node.
		DFcgBaseNode machineNode = cgGetDataItem(treeNode);

		// In enhanced mode a machine node is replaced by a newly built remote backup-sets node
		// that is never inserted. Only its type is read below, to choose the location and the
		// description type.
		if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled && backupNode instanceof DcgMachineNode) {
	    	backupNode = cgCreateBackupSetsRemoteNode(DFcgNLS.nlmessage( DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE), nodeState);
		}
                    /* findout if we have local (PB only) or PB + remote
                       info to use
                     */

		if (backupNode.nodeType == 19) {
			backupSetLocation = ((DcgRestoreController)controller).cgGetBSLocation();
			backupSetNodeType = 1;
		}

		String desiredDescType = chaAnyString;    /* any */

		// Without a usable location an empty default object is used, and its deviceType then
		// chooses the location query type.
		if ((backupSetLocation == null) || (backupSetLocation.name.equals("")) ) {
			backupSetLocation = new BackupSetLocation_t();
		}

		// deviceType 1 queries with type 2; any other value with 1.
		switch (backupSetLocation.deviceType) {
				case 1:
					imbsLocationQueryType = 2;
					break;
				default:
					imbsLocationQueryType = 1;
					break;
		}

		DDateUtils.dateSetMinusInfinite(fromdt);           /* init to the lowest date possible */
		DDateUtils.dateSetPlusInfinite(todt);

		// The date bounds span everything, so every description matching the any-match pattern at
		// this location is returned. queryType 8 is the value cgGetDescriptionQryType gives for
		// types 19 and 20.
		imObjSetDescQryIn imObjSetDescQryIn = new imObjSetDescQryIn();
		imObjSetDescQryIn.descr                    = desiredDescType;
		imObjSetDescQryIn.bsLocation               = backupSetLocation.name;
		imObjSetDescQryIn.descNodeType             = (short)backupSetNodeType;
		imObjSetDescQryIn.deviceType               = (short)imbsLocationQueryType;
		imObjSetDescQryIn.insDateLowerBound        = fromdt;
		imObjSetDescQryIn.insDateUpperBound        = todt;
		imObjSetDescQryIn.queryType                = 8;
	    
		// A new list collects the callback records for this query only.
		descrList = new LinkedList_t();
		DcgBStatusOutput bStatusOut =new DcgBStatusOutput();
			short rc = IM.imObjSetDescQry(imObjSetDescQryIn, this, bStatusOut );
		// 42, 43 and 935 are returned at once. Any other nonzero code is traced and then returned
		// after node creation is skipped.
		if (rc == 42 || rc == 43 || rc == 935) {
			return(rc);
		}
		else if (rc != 0) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
				DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): imObjSetDescQry got rc = "  + rc, IM.imGetSessID());
			}
		}

		if ( descrList == null ) { //if still null, abort
			rc = 102;
		} else if (rc == 0) {  /* create the description nodes */
	    	llNode_t listNode = null;
			int numItems = descrList.GetNumItems(descrList);
			for (int i=1; i<=numItems; i++)	{
				listNode = descrList.GetNextItem(descrList, listNode);
	
				/* build the description node and append it to the tree */
				archiveDescription_t imadRet = (archiveDescription_t) descrList.GetData(listNode);
					DcgDescriptionNode descriptionNode =
				cgCreateDescriptionNode(imadRet.description, nodeState, imadRet.descriptVersion, imadRet.insertDate);
				if (descriptionNode == null) {
					rc = 102;
					break;
				}

				descriptionNode.isBset = machineNode.isBset;
				descriptionNode.isFileBset =
				machineNode.isFileBset;
	    	    descriptionNode.isImgBset= machineNode.isImgBset;

					// The description type records where the list came from: 2 under a type 19
					// node (cgGetBackupSetEntries then fetches the media location), 3 under type
					// 20, and 1 otherwise.
					if (backupNode.nodeType == 19) {
						descriptionNode.descriptType = 2;
					} else if (backupNode.nodeType == 20) {				
						descriptionNode.descriptType = 3;

					} else {
						descriptionNode.descriptType = 1;
					}

				cgInsChild(treeNode, (DFcgBaseNode)descriptionNode);
			}
			descrList.DeleteAllItems(descrList);
			descrList = null;
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	 
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetDescriptionEntries): Exiting");
		}
						
		return((short)rc);
	}

	/*****************************************************************************
	*
	* cgGetDescriptionNode()
	*
	*****************************************************************************
	*/
	public DFcgTreeLink cgGetDescriptionNode(DFcgTreeLink treeNode)
	{
		// Same upward walk as cgGetBackupSetNode, looking for node type 8 instead; the starting
		// link itself counts.
		while (treeNode != null) {
			// Get the node type
			DFcgBaseNode node = cgGetDataItem(treeNode);

			// Return the description node if you find it
			if (node.nodeType == 8) {
				return treeNode;
			}
			// You didn't find the node yet.. keep looking
			treeNode = cgGetParent(treeNode);
		}
		return (DFcgTreeLink) null;
	}

	/*****************************************************************************
	*
	* cgGetDescriptionQryType()
	*
	*****************************************************************************
	*
	* Get the query restore type desired for this part of the TOC
	*
	*****************************************************************************
	*/
	public short cgGetDescriptionQryType(DFcgTreeLink treeNode)
	{
		// Get the node
		DFcgBaseNode node = cgGetDataItem(treeNode);

		// A missing data item and any type other than 19 or 20 give 0. Types 19 and 20 give 8, the
		// query type cgGetDescriptionEntries uses.
		if (node == null) {
			return ((short) 0);
		}

		switch(((DFcgBaseNode) node).nodeType)
		{
			case 19:
			case 20: {
				return ((short) 8);
			}
		}
		return ((short) 0);
	}                                    
                       

	/**************************************************************************
	*
	* cgGetDRCDImage()
	*
	* Get the image backup corresponding to DRCD backups of a given volume
	*
	**************************************************************************
	*/

	public short cgGetDRCDImage(DFcgTreeLink treeNode, short queryFlag)
	{
		cgGetFilespacePathRet frv = new cgGetFilespacePathRet();
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	 
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Entering", sess.getSessID());
		}

		this.treeNode = treeNode;

		       /* Get the complete path for the selected image volume */
		frv=cgGetFilespacePath(treeNode, true, null);
		// The path is resolved for the selected volume. A nonzero resolution code is returned
		// before any query, and a missing path becomes the empty string.
		String  filespace = (String)frv.fileSpace;
		String path = (String)frv.pathName;

		// if we have no path, use an empty one
					if (path == null) {
						path = (String) new String();
					}
		short rc = (short)frv.rc;
		corrEntry_t fsIdent = (corrEntry_t) frv.fsIdent;
		if (rc != 0) {
			return(rc);
		}
		String name = "";
		if (sess.sessGetBool((short) 64)) {
			name = filespace.concat(path);
					} else {
			name = filespace.concat(path);
					}

		String fullName = filespace.concat(path);
		// get the filespace id
		int fsID = corrTable.ctGetfsID(fsIdent);

							
		if (loadCallback != null) { // if null, not registered
			DcgStatusBar.cgLoadTreeCallback(fullName, 0, loadCallbackData);
		}

		// The owner, and the tail of every low-level pattern, is the any-match character, so each
		// round matches all owners and names below the path.
		String c=new Character(this.sess.sessGetChar((short) 1)).toString();

		String owner = c;
		// we need a couple of parameters from machine node..
		String nodeName = this.cgGetMachineNodeName(this.treeNode);

		/* Query the objects of this volume when bit 0x4 is set */

		if ((queryFlag & 4) != 0) {

			// Round for bit 0x4. Its low-level pattern is the filespace delimiter followed by the
			// any-match character. Example: queryFlag 6 runs this round and the 0x2 round;
			// queryFlag 0x800 runs only the last.
			imBackQryIn imBackQryIn = new imBackQryIn();  /* this contains input parameters to imBackQry() */
				
			imBackQryIn.nodeName = nodeName;
			imBackQryIn.fsID = (int) fsID;
			imBackQryIn.objType = 16;
			imBackQryIn.hl = path;
			c=new Character(fsIdent.dirDelimiter).toString();
			imBackQryIn.ll = c + owner;
			imBackQryIn.copyGroup = 0;
			imBackQryIn.mgmtClass = 0;
			imBackQryIn.owner = owner;
			imBackQryIn.objState = qryAttr.activeState;
			imBackQryIn.defunct = 1;
			imBackQryIn.ordering = 1;
			imBackQryIn.pitRestDate = qryAttr.pitDate;
			imBackQryIn.isFromToSet = qryAttr.isFromToSet;
			imBackQryIn.toDate = qryAttr.toDate;
			imBackQryIn.fromDate = qryAttr.fromDate;
			imBackQryIn.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(fsIdent);
			imBackQryIn.bIsMacHfsFS = corrTable.ctGetMacHfsFS(fsIdent);

			rc = IM.imBackQry(imBackQryIn, this);
			if (rc != 0 && rc != 121 && rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + rc, sess.getSessID());
				}
			//the imBackQryRequest failed
			//make the array of inserts
			Object[] errorStrArray = new Object[2];

			//set the values of the element array in the inserts
			//of the error String
			errorStrArray[0] = "<?>";
			errorStrArray[1] = "<?>";
			//format the msg using the errorStr array
			String errorStr =
			DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), errorStrArray);
			// msg alertbox to Alert the user
			DMessageAlertBox alertBox =
			new DMessageAlertBox(new JFrame());
			// The message for the code gets '<?>' for both inserts, and the code itself is
			// returned.
			alertBox.msgAlertBoxString(errorStr, 1,
			DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

			//return the rc
			return rc;
			}
		}


	/* Query again when bit 0x2 is set */
		if (((queryFlag & 2) != 0) && 
				(funcType != 97 && funcType != 98))
		{

			// Round for bit 0x2, skipped for function types 97 and 98, which are read from the
			// funcType field, not from queryFlag. It sends the same fields as the first round.
			imBackQryIn imBackQryIn = new imBackQryIn(); /* this contains input parameters to imBackQry() */
				
			imBackQryIn.nodeName = nodeName;
			imBackQryIn.fsID = (int) fsID;
			imBackQryIn.hl = path;
			c=new Character(fsIdent.dirDelimiter).toString();
			imBackQryIn.ll = c + owner;
			imBackQryIn.copyGroup = 0;
			imBackQryIn.mgmtClass = 0;
			imBackQryIn.owner = owner;
			imBackQryIn.objState = qryAttr.activeState;
			imBackQryIn.defunct = 1;
			imBackQryIn.ordering = 1;
			imBackQryIn.pitRestDate = qryAttr.pitDate;
			imBackQryIn.isFromToSet = qryAttr.isFromToSet;
			imBackQryIn.toDate = qryAttr.toDate;
			imBackQryIn.fromDate = qryAttr.fromDate;
			imBackQryIn.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(fsIdent);
			imBackQryIn.bIsMacHfsFS = corrTable.ctGetMacHfsFS(fsIdent);
			imBackQryIn.objType = 16;

			rc = IM.imBackQry(imBackQryIn, this);
			if (rc != 0 && rc != 121 && rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	 
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 2st call to imBackQry, rc = " + rc, sess.getSessID());
				}
				//the imBackQryRequest failed
				//make the array of inserts
				Object[] errorStrArray = new Object[2];

				//set the values of the element array in the inserts
				//of the error String
				errorStrArray[0] = "<?>";
				errorStrArray[1] = "<?>";
				//format the msg using the errorStr array
				String errorStr = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), errorStrArray);
				// msg alertbox to Alert the user
				DMessageAlertBox alertBox = new DMessageAlertBox(new JFrame());
				alertBox.msgAlertBoxString(errorStr, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

				//return the rc
				return rc;
			}
		}

		/* When bit 0x800 is set, reload the corrTable for the node and query again */

		if ((queryFlag & 0x800) != 0) {

			// Round for bit 0x800 first reloads the correlation table with flag 255 for the
			// machine node; a reload error is returned without a pop-up.
			rc = corrTable.ctGetTable((short) 255, nodeName);
			if (rc != 0) {
				return(rc);
			}

			imBackQryIn imBackQryIn = new imBackQryIn();  /* this contains input parameters to imBackQry() */
				
			imBackQryIn.nodeName = nodeName;
			imBackQryIn.fsID = (int) fsID;
			imBackQryIn.hl = path;

			// This round's low-level pattern starts with session char 58 instead of the filespace
			// delimiter.
			c=new Character(sess.sessGetChar((short) 58)).toString();

			imBackQryIn.ll = c + owner;
			imBackQryIn.copyGroup = 0;
			imBackQryIn.mgmtClass = 0;
			imBackQryIn.owner = owner;
			imBackQryIn.objState = qryAttr.activeState;
			imBackQryIn.defunct = 1;
			imBackQryIn.ordering = 1;
			imBackQryIn.pitRestDate = qryAttr.pitDate;  
			imBackQryIn.isFromToSet = qryAttr.isFromToSet; 
			imBackQryIn.toDate = qryAttr.toDate; 
			imBackQryIn.fromDate = qryAttr.fromDate; 
			imBackQryIn.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(fsIdent);
			imBackQryIn.bIsMacHfsFS = corrTable.ctGetMacHfsFS(fsIdent);  
			imBackQryIn.objType = 16;
								

			rc = IM.imBackQry(imBackQryIn, this);	
			if (rc != 0 && rc != 121 && rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	 
					DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = " + rc, sess.getSessID());
				}
				//the imBackQryRequest failed
				//make the array of inserts
				Object[] errorStrArray = new Object[2];

				errorStrArray[0] = "<?>";
				errorStrArray[1] = "<?>";
				//format the msg using the errorStr array
				String errorStr = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), errorStrArray);
				// msg alertbox to Alert the user
				DMessageAlertBox alertBox = new DMessageAlertBox(new JFrame());
				alertBox.msgAlertBoxString(errorStr, 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

				//return the rc
				return rc;
			}
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {	 
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Exiting", sess.getSessID());
		}
		return((short)0);
	}


   /*----------------------------------------*/
   /* functions                              */
   /*----------------------------------------*/

   //---------------------------------------------------------------------
   // loads files under a directory from the Server using IM
   //---------------------------------------------------------------------
  public short cgGetFileEntries(DFcgTreeLink treeNode,short treeFlag,DFcgTreeLink link) throws NullPointerException
  {

      // Queries the server for the contents of treeNode. treeFlag chooses the rounds: bit 0x4
      // directories (objType 2), bit 0x2 files (objType 1), bit 0x800 images (objType 6), and a
      // value of exactly 48 the NAS objType 253 round. Records arrive in cgBackQryCallBack, which
      // inserts nodes under treeNode. The rounds run in that order, so directories are created
      // before files.
      cgGetFilespacePathRet getFilespacePath_t = new cgGetFilespacePathRet();
      corrEntry_t   fsIdent  = null;
      short         rc       = 0;
      // Saves activeState because the NAS and backup-set branches overwrite qryAttr.activeState
      // with 255 or 1. It is put back before every return that follows those branches.
      short         bsState  = qryAttr.activeState;
      imBackQryIn   bQryIn_t = null;

      String        pathName = null;
      String        fileSpace= null;
      String        fullPath = null;
      String        tempStr = null;

      int fsID;
      short codePage;
      String sessDelim,
      baseNode, delimiter, fullPathAlt;

   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Entering",
                        sess.getSessID());

    // Callbacks insert under this field.
    this.treeNode = treeNode;

   DFcgBaseNode itemNode = cgGetDataItem(treeNode);
   String nodeName = cgGetMachineNodeName(treeNode);

   // Call dsmBeginQuery

   bQryIn_t = new imBackQryIn();
   // Common query fields: no copy-group or class filter, defunct 1 and ordering 1, and no NAS flag
   // until a branch below sets it.
   bQryIn_t.copyGroup=0;
   bQryIn_t.mgmtClass=0;
   bQryIn_t.defunct=1;
   bQryIn_t.ordering=1;                  // QNPATH; QPATH;
   bQryIn_t.isNas=false;


   // NAS: at different processing depending on the correct flags
    if ((cgIsNasFileLevel(this.treeNode)) && ((treeFlag & 0x30) == 0x00)){

       // NAS file level, taken unless treeFlag has bit 0x10 or 0x20. Example: treeFlag 48 (0x30)
       // skips it, which lets cgLoadNasImages query through this method without looping back into
       // itself.
       DcgNASVolNode NasTreeItem = (DcgNASVolNode)(cgGetDataItem(cgGetVolNode(this.treeNode)));

       // The NAS volume ancestor's filespace id and the machine name must find a table entry, or
       // 124 is returned.
       if ((fsIdent = corrTable.ctFindItem(NasTreeItem.fsID, null, cgGetMachineNodeName(this.treeNode))) == null) {
            return 124;
       }

       // Expanding the NAS volume node itself first makes sure its image table is loaded. 3034
       // from the loader becomes 0 and nothing is listed, and an empty image table also returns 0.
       // Otherwise the table of contents is loaded through the restore controller's tree view, and
       // a nonzero load code is returned. These returns come before activeState changes, so there
       // is nothing to restore.
       if ((cgGetDataItem(this.treeNode)).nodeType == 39){
           if ((rc = cgLoadNasImages(fsIdent)) != 0){
              return ((rc == 3034)? 0 : rc);
           }

           if (fsIdent.nasFlParams.imageTable.length<=0){
             return 0;
           } else {
             fsIdent.nasFlParams.loadToc(((DcgRestoreController)controller).treeView, IM);

             if (fsIdent.nasFlParams.loadTocRc != 0)
               return fsIdent.nasFlParams.loadTocRc;

           }
       }
       // The queries are then scoped to the loaded table of contents by its token and flagged as
       // NAS. Selection mode 3 lists active and inactive objects (255); any other mode only active
       // ones (1). This change is undone before every later return.
       bQryIn_t.tocSetToken = fsIdent.nasFlParams.tocSetToken;
       System.out.println("tocSetToken = " + bQryIn_t.tocSetToken);
       bQryIn_t.isNas=true;

       if(fsIdent.nasFlParams.selectionMode == 3){
          qryAttr.activeState = 255;
       }
       else
          qryAttr.activeState = 1;
    }

    // BACKUPSET: at different processing depending on the correct flags
    else if ((cgIsBackupSetFileLevel(this.treeNode)) && ((treeFlag & 4) == 0x00)){

       // Backup set file level (see cgIsBackupSetFileLevel), unless bit 4 is set. The same steps
       // run for a type 21 node with a DcgVolNode volume ancestor, but isNas stays false.
       DcgVolNode BackupSetTreeItem = (DcgVolNode)(cgGetDataItem(cgGetVolNode(this.treeNode)));

       if ((fsIdent = corrTable.ctFindItem(BackupSetTreeItem.fsID, null, cgGetMachineNodeName(this.treeNode))) == null) {
         return 124;
       }

       if ((cgGetDataItem(this.treeNode)).nodeType == 21){
         if ((rc = cgLoadNasImages(fsIdent)) != 0){
            return ((rc == 3034)? 0 : rc);
         }

         if (fsIdent.nasFlParams.imageTable.length<=0){
           return 0;
         } else {
           fsIdent.nasFlParams.loadToc(((DcgRestoreController)controller).treeView, IM);
           if (fsIdent.nasFlParams.loadTocRc != 0)
             return fsIdent.nasFlParams.loadTocRc;

         }
       }
       bQryIn_t.tocSetToken = fsIdent.nasFlParams.tocSetToken;
       System.out.println("tocSetToken = " + bQryIn_t.tocSetToken);
       if(fsIdent.nasFlParams.selectionMode == 3){
          qryAttr.activeState = 255;
       } else{
         qryAttr.activeState = 1;
       }
    }
       else {     // treeNode may be null here
        // Everywhere else the queries use the expanded node's own toc token.
        bQryIn_t.tocSetToken = ( treeNode != null ? (itemNode).tocSetToken : 0);
    }


   // get the filespacename and the pathname
   if (link == null)
     link = treeNode;
    // link lets the path come from another node while results still go under treeNode. The type 45
    // cases use it to gather the contents of every NAS filespace child under the image node.
    getFilespacePath_t = cgGetFilespacePath(link, true, null);

   fileSpace = getFilespacePath_t.fileSpace;
   pathName  = getFilespacePath_t.pathName == null ? new String()
                                                   : getFilespacePath_t.pathName;
   rc        = getFilespacePath_t.rc;
   fsIdent   = (corrEntry_t) getFilespacePath_t.fsIdent;

   // A path error returns after restoring activeState.
   if (rc != 0) {
     qryAttr.activeState = bsState;
     return rc;
   }

   if (sess.sessGetBool((short) 64))
    fullPathAlt = fileSpace.concat(pathName);
   else
     fullPathAlt = pathName;

   // fullPath is only shown on the status bar.
   fullPath    = fileSpace.concat(pathName);

   fsID        = corrTable.ctGetfsID(fsIdent);
   codePage    = corrTable.ctGetCodePage(fsIdent);

   if (loadCallback != null)   //load status callback
       DcgStatusBar.cgLoadTreeCallback(fullPath,0,loadCallbackData);

    // The delimiter used for the low-level and high-level names comes from the session
    sessDelim = new Character(sess.sessGetChar((short) 1)).toString();

    baseNode = nodeName;
    delimiter = sessDelim.intern();

    bQryIn_t.nodeName = baseNode;
    bQryIn_t.hl = pathName;


    // Alternate user: session string 65 differs from 38 (set to the node name in the constructor),
    // or string 8 differs from 39 (the owner used below). The original high-level name is saved in
    // altHl for the callback and in tempStr for the file round. The directory round gets session
    // char 1 appended: hl '/home' is sent as '/home' followed by that character, and restored to
    // '/home' for files.
    if((!sess.sessGetString((short) 65).equals(sess.sessGetString((short) 38))) ||
       (!sess.sessGetString((short) 8).equals(sess.sessGetString((short) 39)))) {
      isAltUser=true;
      /*------------------------------------*/
      /* set up the high-level string       */
      /*------------------------------------*/
      altHl = new String(bQryIn_t.hl);
      tempStr     =  new String(bQryIn_t.hl);
      bQryIn_t.hl = bQryIn_t.hl.concat(sessDelim);
    }

    bQryIn_t.fsName = fileSpace;
    bQryIn_t.fsID = fsID;
    bQryIn_t.codePage = codePage;
    // The owner comes from session string 39. An empty owner becomes '*'. 'root' also becomes '*'
    // unless the OS name (string 53) is 'NetWare' or starts with 'Win'. Example: 'root' stays
    // 'root' on 'WinNT' and becomes '*' on any other name.
    bQryIn_t.owner = sess.sessGetString((short) 39);
    if (bQryIn_t.owner.equals(""))
      bQryIn_t.owner="*";
    else
    {
      String osname = sess.sessGetString((short) 53);
      if (bQryIn_t.owner.equals("root") && !osname.equals("NetWare") && !osname.startsWith("Win") )
        bQryIn_t.owner="*";
    }
    bQryIn_t.pitRestDate = qryAttr.pitDate;
    bQryIn_t.isFromToSet = qryAttr.isFromToSet;
    bQryIn_t.toDate = qryAttr.toDate;
    bQryIn_t.fromDate = qryAttr.fromDate;
    bQryIn_t.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(fsIdent);
    bQryIn_t.bIsMacHfsFS = corrTable.ctGetMacHfsFS(fsIdent);

    // Get Dirs
   if ((treeFlag & 4) != 0)
   {
      // Directory round. The low-level pattern is the filespace's delimiter, or the agent's when
      // there is no entry, followed by session char 1.
      bQryIn_t.objType = 2;
      bQryIn_t.objState = qryAttr.activeState;
      Character cdmd;
      if ( fsIdent != null) {
        cdmd = new Character((fsIdent).dirDelimiter);
      }else{
        cdmd = new Character(DcgSharedBaseController.agentInfo.agentDirDelimiter);
      }
      Character cddm = new Character(delimiter.charAt(0));
      bQryIn_t.ll = new StringBuffer().append(cdmd.toString()).append(cddm.toString()).toString();
      rc = IM.imBackQry(bQryIn_t, this);
      // Any code other than 0, 121 or 2 is shown in a pop-up, activeState is restored and the code
      // is returned; the later rounds do not run.
      if (rc != 0 && rc != 121 && rc != 2) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st "+
                              "call to imBackQry, rc = " + rc, sess.getSessID());
       DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
       msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                         new Object[] {"<?>", "<?>"}),
                               1,
                               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
       qryAttr.activeState = bsState;
       return rc;
      }
   }

   // LL_ent
   if ((treeFlag & 2) != 0)
   {
      // File round, skipped for function types 97 and 98 (the funcType field). In alternate-user
      // mode the high-level name goes back to the value saved before the character was appended.
      if (funcType != 97 && funcType != 98)
      {

         Character cdmd = new Character((fsIdent).dirDelimiter);
         Character cddm = new Character(delimiter.charAt(0));
         bQryIn_t.ll = new StringBuffer().append(cdmd.toString()).append(cddm.toString()).toString();
         if (isAltUser)
         bQryIn_t.hl=tempStr;
         bQryIn_t.objType = 1;
         // Under a backup-delete controller the delete type sets the object state: 0 gives 1, 1
         // gives 2, 2 gives 255, and anything else 1. Other controllers use activeState.
         if (controller instanceof DcgBackDelController)
         {
            switch (((DcgBackDelController)controller).getBackDelType())
            {
                case 0:
                    bQryIn_t.objState = 1;
                    break;
                case 1:
                    bQryIn_t.objState = 2;
                    break;
                case 2:
                    bQryIn_t.objState = 255;
                    break;
                default:
                    bQryIn_t.objState = 1;
            }
         } else
            bQryIn_t.objState = qryAttr.activeState;
         rc = IM.imBackQry(bQryIn_t, this);
         if (rc != 0 && rc != 121 && rc != 2) {

           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
              DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 2st "+
                                 "call to imBackQry, rc = " + rc, sess.getSessID());
       DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
       msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                         new Object[] {"<?>", "<?>"}),
                               1,
                               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
         qryAttr.activeState = bsState;
         return rc;
         }
      }
   }

   // Image round. The correlation table is reloaded with flag 255 first, a reload error is
   // returned after restoring the state, and the low-level pattern starts with session char 58.
   if ((treeFlag & 0x800) != 0)
   {
     if (((rc = corrTable.ctGetTable((short) 255, nodeName)) != 0)) {
       qryAttr.activeState = bsState;
       return rc;
     }
     bQryIn_t.objType = 6;
     Character cdmd = new Character(sess.sessGetChar((short) 58));
     Character cddm = new Character(delimiter.charAt(0));
     bQryIn_t.ll = new StringBuffer().append(cdmd.toString()).append(cddm.toString()).toString();
     if (controller instanceof DcgBackDelController)
     {
        switch (((DcgBackDelController)controller).getBackDelType())
        {
           case 0:
              bQryIn_t.objState = 1;
              break;
           case 1:
              bQryIn_t.objState = 2;
              break;
           case 2:
              bQryIn_t.objState = 255;
              break;
           default:
              bQryIn_t.objState = 1;
        }
     } else
        bQryIn_t.objState = qryAttr.activeState;
     rc = IM.imBackQry(bQryIn_t, this);
     if (rc != 0 && rc != 121 && rc != 2) {
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                  DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after 1st "+
                                     "call to imBackQry, rc = " + rc, sess.getSessID());
       DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
       msgBox.msgAlertBoxString(DFcgNLS.nlmessage( DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"}),
                               1,
                               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
       qryAttr.activeState = bsState;
       return rc;
     }
    }

   // A value of exactly 48 (not a bit test) runs the NAS objType 253 round used by
   // cgLoadNasImages. With 48, bits 4, 2 and 0x800 are all clear, so this is the only round that
   // runs.
   if (treeFlag == 48)
   {
      bQryIn_t.fsName = fileSpace;
      bQryIn_t.objType = 253;
      Character cddm = new Character(sess.sessGetChar((short) 58));
      Character cdmd = new Character(delimiter.charAt(0));
      bQryIn_t.ll = new StringBuffer().append(cddm.toString()).append(cdmd.toString()).toString();
      bQryIn_t.objState = qryAttr.activeState;
      bQryIn_t.isNas=true;
      rc = IM.imBackQry(bQryIn_t, this);
      if (rc != 0 && rc != 121 && rc != 2) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): after dsGET_NAS_ALL "+
                              "call to imBackQry, rc = " + rc, sess.getSessID());
      DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
      msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                        new Object[] {"<?>", "<?>"}),
                               1,
                               DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
        qryAttr.activeState = bsState;
        return rc;
      }
   }

   // Success path: the saved state is restored.
   qryAttr.activeState = bsState;
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Exiting",
                        sess.getSessID());

   return 0;
  }

  //-----------------------------------------------------------------------------------------------
   // used to load all the filespace node entries for a server
   //-----------------------------------------------------------------------------------------------
   public short cgGetFilespaceEntries(DFcgTreeLink nodeLink) {
      corrEntry_t  fsIdent;
      short        rc        = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFilespaceEntries): Entering",
                         sess.getSessID());

      DFcgBaseNode itemNode = cgGetDataItem(nodeLink);
      // Volume nodes start in the parent's selection state.
      int parentSelState    = cgGetSelectionState(nodeLink);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFilespaceEntries): parentSelState=" +
                         parentSelState, sess.getSessID());

      String nodeName = cgGetMachineNodeName(nodeLink);

      // The table is reloaded with flag 255 for the machine name, and every entry is walked. A
      // reload error is returned before any node is made.
      if ((rc = corrTable.ctGetTable((short) 255, nodeName)) != 0)
         return rc;

      for (fsIdent = corrTable.ctGetNextItem(null, nodeName); fsIdent != null; )
      {
         if (fsIdent.fsType.equals("TSMVFS") ||  //GUI should not display Web objects.
             fsIdent.fsType.equals("WASND")  || //GUI should not display Web objects.
             fsIdent.fsType.equals("WAS")    || //GUI should not display Web objects.
             fsIdent.fsType.equals("API:DominoData"))       //GUI will not display Mail objects
         {
             fsIdent = corrTable.ctGetNextItem(fsIdent, nodeName);
             continue;
         }

    // Skip RAW and system filespaces unless filespaces are being deleted.
    if ((!isFSDelete) &&
            (fsIdent.fsType.equals("RAW")          ||
             fsIdent.fileSpace.equals("SYSTEM OBJECT")     || //GUI should not display SYSTEM OBJECT.
             fsIdent.fileSpace.equals("ASR")               || //GUI should not display ASR
             fsIdent.fileSpace.startsWith("SYSTEM")        )) //GUI should not display other SYSTEM.
        {
            // Outside filespace deletion, RAW filespaces, 'SYSTEM OBJECT', 'ASR' and any name
            // starting with 'SYSTEM' are hidden. Example: 'SYSTEM STATE' is hidden for restore but
            // listed while isFSDelete is true.
            fsIdent = corrTable.ctGetNextItem(fsIdent, nodeName);
            continue;
        }


         // Every other entry becomes a volume node, and the status bar gets the parent's name with
         // count 0.
         cgInsChild(nodeLink, cgCreateVolNode(fsIdent, parentSelState));

       if (loadCallback != null)
         DcgStatusBar.cgLoadTreeCallback(itemNode.name,0,loadCallbackData);

         fsIdent = corrTable.ctGetNextItem(fsIdent, nodeName);

      }
   // Returns 0 after the walk; only a table reload error is returned as a failure.
   return 0;
   }

   /*------------------------------------*/
   /*  cgGetNasFilespaceEntries          */
   /*------------------------------------*/
   public short cgGetNasFilespaceEntries(DFcgTreeLink nodeLink, boolean firstAgentFilepaceOnly)
   {
      corrEntry_t  fsIdent_t    = new corrEntry_t();
      short        rc           = 0;
      String nodeName;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
         DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetNasFilespaceEntries):" +
                            "Entering", IM.imGetSessID());
      }

      DFcgBaseNode machineNodeItem = cgGetDataItem(cgGetMachineNode(nodeLink));
      DFcgBaseNode itemNode = cgGetDataItem(nodeLink);
      // The machine node's name scopes the table, which is loaded here with flag 32 instead of
      // 255.
      nodeName     = machineNodeItem.name;

      if (loadCallback != null)   //load status callback
         DcgStatusBar.cgLoadTreeCallback(itemNode.name, 0, loadCallbackData);

      if ((rc = corrTable.ctGetTable((short) 32, nodeName)) != 0)
      return rc;

      fsIdent_t = corrTable.ctGetNextItem(null, nodeName);

      while (fsIdent_t != null)
      {
       // Each entry becomes a NAS volume node in state 0. firstAgentFilepaceOnly is used only as
       // the isSelectable flag of every node, so passing false makes them all unselectable.
       cgInsChild(nodeLink, cgCreateNASVolNode(fsIdent_t, 0, firstAgentFilepaceOnly));
         if (loadCallback != null)  //load status callback
           DcgStatusBar.cgLoadTreeCallback(itemNode.name, ++numLoaded, loadCallbackData);
         fsIdent_t = corrTable.ctGetNextItem(fsIdent_t, nodeName);

      }

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
         DFcgTrace.trPrintf("DcgServertFileSystemTree (cgGetNasFilespaceEntries):" +
                            "Exiting", IM.imGetSessID());
      }
      return 0;
    }

   //-----------------------------------------------------------------------------------------------
   // used to load the WAS filespace node entries for a server
   //-----------------------------------------------------------------------------------------------
   public short cgGetWASFilespaceEntries(DFcgTreeLink nodeLink)
   {
      corrEntry_t fsIdent_t    = null;
      short rc              = 0;
      boolean isWASND       = false;
      boolean isWAS         = false;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetWASFilespaceEntries): Entering",
                         sess.getSessID());

      DFcgBaseNode itemNode = cgGetDataItem(nodeLink);
      int parentSelState    = cgGetSelectionState(nodeLink);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetWASFilespaceEntries): parentSelState=" + parentSelState,
                         sess.getSessID());

      String nodeName = cgGetMachineNodeName(nodeLink);

      // Uses the table loaded with flag 255. Only entries of type 'WASND' or 'WAS' become nodes
      // (WAS filespace nodes, type 44), in the parent's selection state.
      if ((rc = corrTable.ctGetTable((short) 255, nodeName)) != 0)
         return rc;

      for (fsIdent_t = corrTable.ctGetNextItem(null, nodeName); fsIdent_t != null; ) {

        isWASND = fsIdent_t.fsType.equals("WASND");
        isWAS = fsIdent_t.fsType.equals("WAS");

        if (fsIdent_t.fsType.equals("TSMVFS"))
        {
             fsIdent_t = corrTable.ctGetNextItem(fsIdent_t, nodeName);
             continue;
        }

        if (isWASND || isWAS ) //GUI will display WASND and WAS objects only
        {
            cgInsChild(nodeLink, cgCreateWASFilespaceNode(fsIdent_t, parentSelState));
            if (loadCallback != null)   //load status callback
               DcgStatusBar.cgLoadTreeCallback(itemNode.name,0,loadCallbackData);
        }
        fsIdent_t = corrTable.ctGetNextItem(fsIdent_t, nodeName);
      }
      return 0;
    }


   /***************************************************************
    *  cgGetNodeEntries - given a tree node as a parameter, get the next layer of nodes
    *                     under this node.  Given a file system node, do the filespace load,
    *                     given one of the empty registry nodes, do the registry load, etc.
    ****************************************************************/
   public short cgGetNodeEntries(DFcgTreeLink treeNode, short funcType) {
      // The funcType parameter hides the funcType field. The parameter is forwarded as the flag
      // word to cgGetFileEntries, cgGetSysObjEntries, cgGetDRCDImage and
      // cgGetBackupSetFilespaceEntries, while this.funcType decides which nodes are offered.
      short rc = 0;
      boolean isLocalBackupSet = false;
      boolean isDataRetServer = false;
      DFcgBaseNode baseNode = null;
      BackupSetLocation_t curBackupSet = new BackupSetLocation_t();
      imDomQryIn domQryIn = new imDomQryIn();
      DcgFileLevelNode flNode;
      String pathDelim = String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);
      int selectedView = 0;
      int state;
      
      // selectedView stays 0 unless a restore controller has a tree view; it chooses the DcgDom
      // nodes offered in cases 57 and 41.
      if (this.controller != null && this.controller instanceof DcgRestoreController)
       {
         //selectedView is only set if the tree view is available
         if(((DcgRestoreController)this.controller).getTreeView() != null)
         {
           selectedView = ((DcgRestoreController)this.controller).getTreeView().cgGetSelectedView();
         }
      }

      if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
      {
          DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): Entering", sess.getSessID() );
      }

      baseNode = cgGetDataItem( treeNode );

      // Local backup sets and data-retention servers suppress the file-level and image children of
      // a machine. The flags are read from a DcgRestoreController when function type 5 runs with
      // clientView 0, from a DcgBackDelController for type 36, and stay false otherwise.
      if ( this.funcType == 5 && DcgSharedBaseController.agentInfo.clientView != 0 )
         isLocalBackupSet = false;
      else if (this.funcType == 5 &&
         DcgSharedBaseController.agentInfo.clientView == 0)
      {
         isLocalBackupSet = ((DcgRestoreController)controller).cliIsLocalBackupSet;
         isDataRetServer = ((!((DcgRestoreController)this.controller).isApplicationMode())
             && (((DcgRestoreController)this.controller).isDataRetServer()));
      }
      else if (this.funcType == 36)
         isLocalBackupSet = ((DcgBackDelController)this.controller).cliIsLocalBackupSet;

      // The static image flags follow the node being expanded. Both are true only for a node
      // flagged as an image backup set and both false for every other node, so expanding any node
      // resets them.
      if ((baseNode.isBset) && (baseNode.isImgBset))
      {
         isImageBkset = true; 
         isImageRestore = true;
      }
      else
      {
         isImageBkset = false;
         isImageRestore = false;
      }

      switch (baseNode.nodeType) {
         case 1:
         case 2:
         case 3:
         case 39:
            // Volumes, directories, files and NAS volumes. At WAS file level (a type 47 node on
            // the path) the WAS loader is used; everything else goes to cgGetFileEntries with the
            // flags in funcType.
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is VOL, NAS_VOL, DIR, or FILE", sess.getSessID() );
            /* WAS file level restore? */
            if( cgIsWasFileLevel( treeNode ) ) {
               rc  = cgGetWASFileEntries( treeNode, Integer.MIN_VALUE );
            } else {
               rc  = cgGetFileEntries( treeNode, funcType, null);
            }
            break;

         case 7:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is MACHINE", sess.getSessID() );

            // Machine node: its fixed children are built here in the machine's state, and nothing
            // is queried. The file-level node carries the volume label while filespaces are being
            // deleted.
            state = cgGetSelectionState( treeNode );
            //Add a FileLevel node
            {
               if (isLocalBackupSet || isDataRetServer)
                  ;
               else {
                  if (isFSDelete)
                     flNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_VOLUME), state, true, true);
                  else
                     flNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), state, true, true);
                  cgInsChild( treeNode,  flNode );
               }
            }

            //Add an Image node
            if (isLocalBackupSet || isDataRetServer)
                ;
            else {
               // An image node is added only when check 6 passes for this agent and function.
               if (DMiscUtils.clmCheckNodeType(6,
                                               DcgSharedBaseController.agentInfo,
                                               this.funcType))
                  cgInsChild( treeNode,  cgCreateImageNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), state) );
            }

            // A backup-sets node is added for a local backup set, or when function map (49, 10) is
            // set and the function is neither 97 nor 36.
            if (isLocalBackupSet ||
                  (sess.sessTestFuncMap((short) 49, (short) 10) &&
                  (this.funcType != 97) &&
                  (this.funcType != 36))) {
               //Add a backup set for restore.
               cgInsChild( treeNode,  cgCreateBackupSetsNode(DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEMEDIA), state) );
            }

            //Add system object, system state, system services and WAS nodes
            if (this.funcType == 5 &&
                (!isLocalBackupSet) && (!isDataRetServer)) {
               // For function 5 outside local backup sets and data retention: a system object node
               // on non-cluster agents passing check 0 without option 88; system state and
               // services nodes for isDotNET agents passing checks 17 and 18; and a WAS machine
               // node when WAS is enabled and the function is not 97 or 98.
               if (!DcgSharedBaseController.agentInfo.isClusterEnabled &&
                     DMiscUtils.clmCheckNodeType(0,
                                                 DcgSharedBaseController.agentInfo,
                                                 this.funcType) &&
                     !(sess.sessGetBool((short) 88)))
                  cgInsChild( treeNode,  cgCreateSysObjectNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT), state) );
               if (!DcgSharedBaseController.agentInfo.isClusterEnabled &&
                     (DcgSharedBaseController.agentInfo.isDotNET) &&
                     !(sess.sessGetBool((short) 88))) {
                  if (DMiscUtils.clmCheckNodeType(17,
                                                  DcgSharedBaseController.agentInfo,
                                                  this.funcType))
                     cgInsChild( treeNode,  cgCreateSysStateNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE), state) );
                  if (DMiscUtils.clmCheckNodeType(18,
                                                  DcgSharedBaseController.agentInfo,
                                                  this.funcType))
                     cgInsChild(treeNode, cgCreateSysServiceNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES), state));
               }
               if (DcgSharedBaseController.agentInfo.isWasEnabled &&
                     this.funcType != 97 &&
                     this.funcType != 98)
                  cgInsChild( treeNode,  cgCreateWASMachineNode(DFcgNLS.nlmessage(DSI_WAS_MACHINE_LABEL), state, true) );
            }
            break;

         case 8:
            // Description node: its backup sets, labelled by object-set name.
            rc = cgGetBackupSetEntries( treeNode,  BSET_NAME );
            break;

         case 10:
            state = cgGetSelectionState(treeNode);
            // Event log node: three fixed event children in the parent's state; the first also
            // takes the parent's toc token.
            DcgEventLogNode evLogNode = cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_APPLICATIONCHECK), state);
            evLogNode.tocSetToken = baseNode.tocSetToken;
            cgInsChild(treeNode, evLogNode);
            cgInsChild(treeNode, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SECURITYCHECK), state));
            cgInsChild(treeNode, cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SYSTEMCHECK), state));
            break;
            
         case 11:
            // System-object leaves pass their component bit: 11 gives 256 ('\CLUSTERDB' in
            // SetGroupLeaderLL), 14 gives 512 ('\NTDS'), 15 gives 128 ('\RSM'), and so on.
            // cgGetSysObjEntries only queries when the flag word passed as nodeType has bit 2 set.
            rc  = cgGetSysObjEntries( treeNode, funcType,  256,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 50:
            // System services and state leaves pass their own type as the flag word. 50 (binary
            // 110010) and 51 (binary 110011) both have bit 2 set, so their queries run with bits
            // 8388608 and 4194304.
            rc = cgGetSysServicesEntries( treeNode, baseNode.nodeType, 8388608,
                                          DcgSharedBaseController.agentInfo,
                                          baseNode.tocSetToken);
            break;

         case 51:
            rc = cgGetSysStateEntries( treeNode, baseNode.nodeType, 4194304,
                                       DcgSharedBaseController.agentInfo,
                                       baseNode.tocSetToken);
            break;

         case 13:
            // System object container: the first expansion runs the Integer.MIN_VALUE query, which
            // replaces the node's data with a system object node and marks its children loaded.
            // Event log and registry nodes are then added when checks 3 and 2 pass.
            if (!baseNode.areChildrenLoaded)
            {
               rc  = cgGetSysObjEntries( treeNode, baseNode.nodeType, Integer.MIN_VALUE,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            }
            state = cgGetSelectionState(treeNode);
            //insert eventlogs and registry nodes
            if (DMiscUtils.clmCheckNodeType(3,
                                            DcgSharedBaseController.agentInfo,
                                            this.funcType))
               cgInsChild( treeNode,  cgCreateEventLogNode(DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG), state) );

            if (DMiscUtils.clmCheckNodeType(2,
                                            DcgSharedBaseController.agentInfo,
                                            this.funcType))
               cgInsChild( treeNode,  cgCreateRegistryNode(DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY), state) );
            
            break;

         case 48:
            // System services container: loaded once, because the loader marks the children
            // loaded.
            if (!baseNode.areChildrenLoaded)
            {
               rc  = cgGetSysServicesEntries( treeNode, baseNode.nodeType, Integer.MIN_VALUE,
                                          DcgSharedBaseController.agentInfo,
                                          baseNode.tocSetToken);
            }
            state = cgGetSelectionState(treeNode);
            break;
            
         case 14:
            rc  = cgGetSysObjEntries( treeNode, funcType, 512,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 15:
            rc  = cgGetSysObjEntries( treeNode, funcType, 128,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;
            
         case 28:
            rc  = cgGetSysObjEntries( treeNode, funcType, 8192,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 29:
            rc  = cgGetSysObjEntries( treeNode, funcType, 4096,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 30:
            rc  = cgGetSysObjEntries( treeNode, funcType, 16384,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 31:
            rc  = cgGetSysObjEntries( treeNode, funcType, 32768,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 32:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is DRCDIMAGE", sess.getSessID() );
            // DRCD image node: funcType serves as the queryFlag bits.
            rc = cgGetDRCDImage(treeNode, funcType);
            break;

         case 33:
            rc  = cgGetSysObjEntries( treeNode, funcType, 65536,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 34:
            rc  = cgGetSysObjEntries( treeNode, funcType, 131072,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 35:
            rc  = cgGetSysObjEntries( treeNode, funcType, 262144,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 36:
            rc  = cgGetSysObjEntries( treeNode, funcType, 2097152,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            break;

         case 12:
            state = cgGetSelectionState(treeNode);
            // Backup-sets node: a local sets child is always added. A remote sets child is added
            // under function 5 with map (49, 10) when the controller has no local backup set and,
            // for a DcgRestoreController, no data-retention server.
            cgInsChild(treeNode, cgCreateBackupSetsLocalNode(DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL), state));
            if ((this.controller instanceof DcgRestoreController) &&
                sess.sessTestFuncMap((short) 49, (short) 10) &&
                this.funcType == 5 &&
                !((DcgRestoreController)this.controller).cliIsLocalBackupSet && !isDataRetServer)
               cgInsChild(treeNode, cgCreateBackupSetsRemoteNode(DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE), state));
            else if ((controller instanceof DcgRestoreMediaController) &&
                sess.sessTestFuncMap((short) 49, (short) 10) &&
                this.funcType == 5 &&
                ! ((DcgRestoreMediaController)this.controller).cliIsLocalBackupSet)
			   cgInsChild(treeNode, cgCreateBackupSetsRemoteNode(DFcgNLS.nlmessage(DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE), state));
            break;
         case 17:
            state = cgGetSelectionState(treeNode);
            // Registry node: fixed machine and users hive children sharing the parent's toc token.
            DcgRegistryHiveNode hiveNode = cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_MACHINE_HIVE), state);            
            hiveNode.tocSetToken = baseNode.tocSetToken; 
            cgInsChild(treeNode, hiveNode);

            DcgRegistryHiveNode usersHiveNode = cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_USERS_HIVE), state);
            usersHiveNode.tocSetToken = baseNode.tocSetToken; 
            cgInsChild(treeNode, usersHiveNode);
            break;

         case 25:
            rc = cgGetRegistrySubkeys(treeNode);
            break;
            
         case 18:
            // Filespace-group node: under a machine (7) it lists ordinary filespaces, under a NAS
            // machine (38) NAS filespaces; under any other parent only a trace is written.
            if (cgGetDataItem(cgGetParent(treeNode)).nodeType == 7)
               rc = cgGetFilespaceEntries( treeNode );
            //If the parent of the filespace node is a NAS MACHINE NODE
            else if (cgGetDataItem(cgGetParent(treeNode)).nodeType == 38)
               rc = cgGetNasFilespaceEntries(treeNode, false);
            else {
               if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                  DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): Error: Unexpected File Level Node -Not Expaned" );
            }
            break;

         case 21:
            // Backup set node: under a type 19 grandparent a pop-up says its table of contents
            // cannot be browsed. Otherwise, in enhanced mode, its table of contents is loaded and
            // its filespaces listed.
            if (cgGetDataItem(cgGetParent(cgGetParent(treeNode))).nodeType == 19) {
               new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(CLI_Local_Backupset_TOC_Not_Supported), 3,
                                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            }
            else {
               if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled) 
                  rc = cgGetBackupSetFilespaceEntries(treeNode, funcType);
            }
            break;

         case 19:
            rc = 0;
            // Media backup sets: loops until descriptions are read or the user gives up. With no
            // location it asks the controller through inform 4001 and stops with 101 if the
            // location is still empty. A failed query clears the location, shows the error and
            // asks again; 42 is shown as 4212, and 3 becomes 101, which shows the message once and
            // ends the loop.
            DcgRestoreController restoreController = (DcgRestoreController)this.controller;
            BackupSetLocation_t bsLocation = restoreController.cgGetBSLocation();
            // Ask for the backup set location until the entries are read or the user gives up
            while (rc != 101) {
               if (bsLocation == null || bsLocation.name == null || bsLocation.name.equals("")) {
                  rc = restoreController.cgListenToInforms(new DFcgInforms(4001));
                  if (bsLocation == null || bsLocation.name == null || bsLocation.name.equals(""))
                     rc = 101;
               }
               if (rc == 0)
                  rc = cgGetDescriptionEntries(treeNode);
               if (rc == 42)
                  rc = 4212;
               else if (rc == 3)
                  rc = 101;
               if (rc == 0 || bsLocation == null || bsLocation.name == null || bsLocation.name.equals(""))
                  break;
               bsLocation.name = null;
               bsLocation.volNumber = 0;
               new DMessageAlertBox(new JFrame())
                  .msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[]{"<?>", "<?>"}), 1,
                                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            }
            break;

         case 20:
            state = cgGetSelectionState(treeNode);
            // Backup-sets container in media: a file-level node flagged as a file backup set, plus
            // an image node flagged as an image backup set when check 6 passes.
            flNode = cgCreateBSetFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), state, true, true);
            flNode.isBset = true;
            flNode.isFileBset = true;
            cgInsChild(treeNode, flNode);
            if (DMiscUtils.clmCheckNodeType(6,
                                            DcgSharedBaseController.agentInfo,
                                            this.funcType)) {
               int imageState = cgGetSelectionState(treeNode);
               DcgImageNode bsetImgNode = cgCreateImageNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), imageState);
               bsetImgNode.isBset = true;
               bsetImgNode.isImgBset = true;
               cgInsChild(treeNode, bsetImgNode);
            }
            break;

         case 22:
            // Type 22 has no children to load.
            rc = 0;
            break;

         case 56:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );

            // DcgDom machine: cgDomNodeInstanceQryCallBack adds one DcgDomNode per instance under
            // treeNode.
            rc = IM.imDomNodeQry(this);
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trDOM_MACHINE_NODE", sess.getSessID() );
            break;

         case 58:
         case 64:
            this.treeNode = treeNode;

            state = this.cgGetSelectionState( treeNode );
            String dbName = new String();
            if (baseNode.nodeType == 64)
            {
               dbName = "*";
               domQryIn.bfilterlist = 1;
               domQryIn.bsubdir = 1;
            }
            if (baseNode.nodeType == 58)
            {
               DcgDomDirNode domDirNode = (DcgDomDirNode)cgGetDataItem( treeNode );
               dbName = domDirNode.cAttrib.domAttrib.relativeName + pathDelim + "*";
               domQryIn.bfilterlist = 0;
               domQryIn.bsubdir = 0;
            }

            // Active state 1 asks for active databases only; any other state sends 0.
            if (qryAttr.activeState == 1)
               domQryIn.active = 1;
            else
               domQryIn.active = 0;

            domQryIn.pitDate = qryAttr.pitDate;

            DcgDomServerNode domServerNode = (DcgDomServerNode)cgGetDataItem( cgGetDominoServerNode(treeNode) );
            domQryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 3;
            domQryIn.databaseName = dbName;
            domQryIn.domServerName = domServerNode.domNodeAttrib.name;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 60:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );
            // Type 60 only adds a data-directory node.
            cgInsChild( treeNode,
                       cgCreateDomDataNode(DFcgNLS.nlmessage(DSI_DOM_DATADIR_LABEL), state, true) );
            break;

         case 61:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );
            // Type 61: query type 4 on the enclosing server, with its paths and name.
            domServerNode = (DcgDomServerNode)cgGetDataItem(cgGetDominoServerNode(treeNode));
            domQryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 4;
            domQryIn.domServerName = domServerNode.domNodeAttrib.name;
            if (qryAttr.activeState == 1)
               domQryIn.active = 1;
            else
               domQryIn.active = 0;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 62:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );
            // Type 62: query type 5 with the server's configuration and option paths; no server
            // name is set.
            DFcgTreeLink domServerTreeLink = cgGetDominoServerNode(treeNode);
            domServerNode = (DcgDomServerNode)cgGetDataItem(domServerTreeLink);
            DcgDomServerNode domServerNode1 = (DcgDomServerNode)cgGetDataItem( domServerTreeLink );
            domQryIn.domCfgPath = domServerNode1.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode1.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 5;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 63:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );

            // Type 63 (instance): a query sent with true adds server nodes under it. Then each
            // server child gets a type 1 query with treeNode moved to it, so the callback updates
            // the matching server node. treeNode is restored afterwards.
            DcgDomNode domNode = (DcgDomNode)cgGetDataItem( treeNode );
            domQryIn.domCfgPath = domNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domNode.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 6;
            rc = IM.imDomQry(domQryIn, this, true);

            DFcgTreeLink childService = cgGetChild(treeNode);
            if (childService != null)
            {
               DcgDomServerNode dnode = (DcgDomServerNode) cgGetDataItem(childService);
               domQryIn.domCfgPath = dnode.domNodeAttrib.domCfgPath;
               domQryIn.optFilePath = dnode.domNodeAttrib.optFilePath;
               domQryIn.domServerName = dnode.domNodeAttrib.name;
               domQryIn.domQueryType = 1;
               this.treeNode = childService;
               rc = IM.imDomQry(domQryIn, this, false);

               childService = cgGetSibling(childService);
               while (childService != null)
               {
                  dnode = (DcgDomServerNode) cgGetDataItem(childService);
                  domQryIn.domCfgPath = dnode.domNodeAttrib.domCfgPath;
                  domQryIn.optFilePath = dnode.domNodeAttrib.optFilePath;
                  domQryIn.domServerName = dnode.domNodeAttrib.name;
                  domQryIn.domQueryType = 1;
                  this.treeNode = childService;
                  rc = IM.imDomQry(domQryIn, this, false);
                  childService = cgGetSibling(childService);
               }
            }
            this.treeNode = treeNode;
            break;

         case 74:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );

            domServerNode = (DcgDomServerNode)cgGetDataItem(cgGetDominoServerNode(treeNode));
            domQryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 12;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 75:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState( treeNode );

            domServerNode = (DcgDomServerNode)cgGetDataItem(cgGetDominoServerNode(treeNode));
            domQryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
            domQryIn.domQueryType = 11;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 57:
            this.treeNode = treeNode;
            int parentState  = this.cgGetSelectionState( treeNode );
            // Type 57: views 0 and 1 show the restore-log, activate and restore nodes. Other views
            // show the four db2 nodes only when the server has db2Enabled set.
            DcgDomServerNode domNode1 = (DcgDomServerNode)cgGetDataItem(cgGetDominoServerNode(treeNode));

            if (selectedView != 0 && selectedView != 1)
            {
               if (domNode1.domNodeAttrib.db2Enabled)
               {
                  cgInsChild(treeNode,
                     cgCreateDomDb2NsfActivateNode(new String(DFcgNLS.nlmessage(DSI_DOM_DB2NSF_ACTIVATE)), parentState, false));
                  cgInsChild(treeNode,
                     cgCreateDomDb2RollForwardNode(new String(DFcgNLS.nlmessage(DSI_DOM_DB2_ROLLFORWARD)), parentState, false));
                  cgInsChild(treeNode,
                     cgCreateDomDb2RestoreFullNode(new String(DFcgNLS.nlmessage(DSI_DOM_FULLDB2_RESTORE)), parentState, false));
                  cgInsChild(treeNode,
                     cgCreateDomDb2RestoreGroupNode(new String(DFcgNLS.nlmessage(DSI_DOM_DB2GROUP_RESTORE)), parentState, false));
               }
            }
            else
            {
               cgInsChild(treeNode, cgCreateDomRestoreLogNode(DFcgNLS.nlmessage(DSI_DOM_RESTLOG_LABEL), parentState, true));
               cgInsChild(treeNode, cgCreateDomActivateNode(DFcgNLS.nlmessage(DSI_DOM_DBACTIVATE_LABEL), parentState, true));
               cgInsChild(treeNode, cgCreateDomRestoreNode(DFcgNLS.nlmessage(DSI_DOM_DBRESTORE_LABEL), parentState, true));
            }
            break;

         case 76:
         case 77:
            this.treeNode = treeNode;
            state = this.cgGetSelectionState(treeNode);
            if (qryAttr.activeState == 1)
               domQryIn.active = 1;
            else
               domQryIn.active = 0;
            domQryIn.pitDate = qryAttr.pitDate;
            domServerNode = (DcgDomServerNode)cgGetDataItem( cgGetDominoServerNode(treeNode) );
            domQryIn.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
            domQryIn.optFilePath = domServerNode.domNodeAttrib.optFilePath;
            // Types 76 and 77 query all databases: 77 with query type 9, 76 with type 10.
            if (baseNode.nodeType == 77)
               domQryIn.domQueryType = 9;
            else
               domQryIn.domQueryType = 10;
            domQryIn.databaseName = new String("*").toString();
            domQryIn.domServerName = domServerNode.domNodeAttrib.name;
            rc = IM.imDomQry(domQryIn, this, false);
            break;

         case 85:
            // Type 85 lists description nodes: object sets by description in enhanced mode,
            // otherwise the description query.
            if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled)
            {
               rc = cgGetBackupSetEntries( treeNode,  BSET_DESC );
            }
            else
            {
               rc = cgGetDescriptionEntries(treeNode);
            }
            break;

         case 16:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is IMAGE", sess.getSessID() );

            // Image node: outside a type 20 parent its images are queried. Under type 20 it lists
            // backup sets by description in enhanced mode, turning 42 into 0, and otherwise lists
            // nothing.
            if (cgGetDataItem(cgGetParent(treeNode)).nodeType != 20)
               rc = cgGetFileEntries( treeNode, funcType, null );
            else
            {
               if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled)
               {
                  rc = cgGetBackupSetEntries( treeNode,  BSET_DESC );
                  if (rc == 42)
                     rc = 0;
               }
               else
                  rc = 0; 
            }
            break;

         case 38:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trNAS_MACHINE_NODE", sess.getSessID() );

            // NAS machine: a file-level node whose last flag is true only on 'WinNT' when not
            // deleting, and an image string node that carries the volume label while deleting.
            if (sess.sessGetString((short) 53).equals("WinNT") && !isFSDelete)
               flNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), 0, false, true);
            else
               flNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), 0, false, false);
            cgInsChild( treeNode,  flNode );
            DcgNasImageStringNode nasImgNode;
            if (isFSDelete)
               nasImgNode = cgCreateNasImageStringNode(DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_VOLUME), 0);
            else
               nasImgNode = cgCreateNasImageStringNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), 0);
            cgInsChild(treeNode, nasImgNode);
            break;

         case 40:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trNAS_IMAGE_NODE", sess.getSessID() );
             break;

         case 41:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is ROOT", sess.getSessID() );

            state = this.cgGetSelectionState( treeNode );
            // Root: a DcgDom machine node is added when that agent support is enabled, the
            // function is not 97 or 98, and views are off or view 1 or 2 is shown.
            if (DcgSharedBaseController.agentInfo.isDomEnabled &&
                (this.funcType != 97 &&
                 this.funcType != 98) &&
                (!DcgSharedBaseController.agentInfo.isViewsEnabled ||
                 (selectedView == 1 ||
                  selectedView == 2)))
               cgInsChild( treeNode,  cgCreateDomMachineNode(DFcgNLS.nlmessage(DSI_DOM_MACHINE_LABEL), state, false) );
            break;

         // Type 45: the NAS filespace node (type 18) is searched among this node's siblings, and 1
         // is returned if none exists. It is loaded with node loading suspended, then each of its
         // children supplies the path for a file query whose results go under this node; the first
         // failure stops the loop.
         case 45:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is IMAGE for NAS", sess.getSessID() );

            //The filespace node is one of the siblings of this node
            DFcgTreeLink nasParent = cgGetParent(treeNode);
            //Get the firstChild
            DFcgTreeLink nasFS = cgGetChild(nasParent);

            //Loop till hit the filespace node
            while (cgGetDataItem(nasFS).nodeType != 18) {
               nasFS = cgGetSibling(nasFS);
               if (nasFS == null)
                  return 1;
            }
            //explicitly call the cgLoadNode method so that all the children
            //are loaded
            suspendNodeLoad();
            rc = cgLoadNode(nasFS, false, false);
            resumeNodeLoad();
            
            //Then get the file entries for each child of the filespace node
            DFcgTreeLink nasFSChild = cgGetChild(nasFS);
            for( ; nasFSChild != null; nasFSChild = cgGetSibling(nasFSChild))
            {
        	   rc = this.cgGetFileEntries( treeNode, funcType, nasFSChild);
	           if (rc != 0)
                  break;
            }

            break;

         case 46:
            // WAS group leader: its volumes.
            rc = cgGetWASVolEntries(treeNode, Integer.MIN_VALUE);
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_GROUPLEADER_NODE", sess.getSessID() );
            break;
            
         case 43:
            state = this.cgGetSelectionState( treeNode );
            rc = cgGetWASFilespaceEntries(treeNode);
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_MACHINE_NODE", sess.getSessID() );
            break;

         case 44:
            state = this.cgGetSelectionState( treeNode );
            rc = cgGetWASGroupLeaders( treeNode, Integer.MIN_VALUE );
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_FILESPACE_NODE", sess.getSessID() );
            break;

         case 47:
            rc = cgGetWASFileEntries( treeNode, Integer.MIN_VALUE );
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): node type is trWAS_VOL_NODE", sess.getSessID() );
            break;

         case 49:
            if (!baseNode.areChildrenLoaded)
            {
               rc  = cgGetSysStateEntries( treeNode, baseNode.nodeType, Integer.MIN_VALUE,
                                      DcgSharedBaseController.agentInfo,
                                      baseNode.tocSetToken);
            }
            state = this.cgGetSelectionState( treeNode );
            break;

         default:
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf( "DcgServerFileSystemTree (cgGetNodeEntries): unknown node type " + baseNode.nodeType, sess.getSessID() );
      }

      return( rc );
   }


/****************************************************************************/
/**
  * Retrieves information about the entries under a leaf node for the
  * express restore
  *
  * @param nodeLink tree link for the parent node
  * @param nodeType node type of the parent
  * @return 0 for success; otherwise error code
  *
****************************************************************************/
public short cgGetExpressNodeEntries(DFcgTreeLink nodeLink, short nodeType)
{
   // Express version of cgGetNodeEntries. nodeType carries the flag word forwarded to the loaders,
   // while the switch follows the expanded node's own type.
   short rc       = 0;
   AgentSpecificInfo agtInfo = DcgSharedBaseController.agentInfo;
   BackupSetLocation_t bsetLoc = new BackupSetLocation_t();
   DcgFileLevelNode fileLevelNode = null;
   DcgNasImageStringNode imgNode = null;

   imDomQryIn  i_inputs= new imDomQryIn();
   char delimiter = agtInfo.agentDirDelimiter;

   if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
      DFcgTrace.trPrintf(
         "DcgServerFileSystemTree (cgGetExpressNodeEntries): Entering",
         sess.getSessID() );

   DFcgBaseNode fsTreeNode = cgGetDataItem( nodeLink );
   DcgSysObjectNode sysObjNode;
   DcgEventLogEventNode eventNode;
   DcgSysStateNode sysStateNode;
   DcgSysServiceNode sysServiceNode;
   DcgRegistryNode registryNode;
   DcgRegistryHiveNode registryHiveNode;
   DcgEventLogNode eventLogNode;
   int selectionState = 0;
   int imageExist = 0;

   // isImageRestore is copied from the controller when it is one of the three restore controllers;
   // otherwise the current value stays.
   if (controller instanceof DcgRestoreTabController)
   	isImageRestore = ((DcgRestoreTabController)controller).isImageRestore;

   else if (controller instanceof DcgRestoreMediaController)
        isImageRestore = ((DcgRestoreMediaController)controller).isImageRestore;
        else if (controller instanceof DcgRestoreDiskController)
        isImageRestore = ((DcgRestoreDiskController)controller).isImageRestore;



   switch(fsTreeNode.nodeType)
   {
      // volume, NAS volume, directory or file
      case 1:
      case 2:
      case 3:
      case 39:
         if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf(
               "DcgServerFileSystemTree (cgGetExpressNodeEntries): " +
               "node type is VOL, NAS_VOL, DIR, or FILE",
               sess.getSessID() );
		 if(cgIsWasFileLevel(nodeLink))
			 rc = cgGetWASFileEntries(nodeLink, Integer.MIN_VALUE);
		 else
         rc = cgGetFileEntries(nodeLink, nodeType, null);
         break;

      // machine
      case 7:
         {
			if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
               DFcgTrace.trPrintf(
                  "DcgServerFileSystemTree (cgGetExpressNodeEntries): " +
                  "node type is MACHINE",
                  sess.getSessID() );

            // Tab and disk restore controllers list filespaces, or, when restoring images and
            // check 6 passes, an image node.
            selectionState = cgGetSelectionState(nodeLink);
            if ( controller instanceof DcgRestoreTabController ||
            controller instanceof DcgRestoreDiskController)
            {
               if (!(isImageRestore))
               {
			      rc = cgGetFilespaceEntries(nodeLink);
               }
               else
               {
                  if (DMiscUtils.clmCheckNodeType(6, agtInfo, funcType))
                  {
                  	  cgInsChild(nodeLink, cgCreateImageNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), selectionState));
                  }
               }
            }

            // get the image if it exists.
            	if (imageExist == 0)
            	{
                    if (DMiscUtils.clmCheckNodeType(6, agtInfo, funcType))
                    {
                      cgCreateImageNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), selectionState);
                    }
               	 }
            // get the backup set
            if ((imageExist != 0 ||
                sess.sessTestFuncMap((short)49,
                    (short)10) &&
                funcType != 97 &&
                funcType != 36) &&
                (controller instanceof DcgRestoreMediaController))
            {
               // The enclosing test groups as (imageExist != 0 or (map (49, 10) set and the
               // function not 97 or 36)) and a media controller, because && binds tighter than ||.
               // A media controller then gets an image node for image restores, or the backup sets
               // by name.
               if (isImageRestore)
               {
                 cgInsChild(nodeLink, cgCreateImageNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), selectionState));
  	  		  }
  	  		  else
  	  	      rc = cgGetBackupSetEntries(nodeLink, BSET_NAME);
            }
            // get the system object
            	if (funcType == 5 && imageExist == 0)
            	{
                    // System nodes for function 5 follow the same conditions as in
                    // cgGetNodeEntries but also require no image restore, and they are inserted
                    // only for tab and disk controllers.
                    if (agtInfo.isClusterEnabled == false &&
                        DMiscUtils.clmCheckNodeType(0, agtInfo, funcType) &&
                        sess.sessGetBool((short)88) == false && !isImageRestore)
                    {
                      sysObjNode = cgCreateSysObjectNode(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT),
                                                  selectionState);
                      if ( controller instanceof DcgRestoreTabController ||
                			controller instanceof DcgRestoreDiskController)
               			{
                      	cgInsChild(nodeLink,sysObjNode);
               			}
                    }
                    // system state and services
                    if (agtInfo.isClusterEnabled == false &&
                      agtInfo.isDotNET &&
                      sess.sessGetBool((short)88) == false &&
                      !isImageRestore)
                    {
                      if (DMiscUtils.clmCheckNodeType(17, agtInfo, funcType))
                      {
                        sysStateNode = cgCreateSysStateNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE),
                                                  selectionState);
                        if ( (controller instanceof DcgRestoreTabController ||
                      		controller instanceof DcgRestoreDiskController))
               	      {
                        	cgInsChild(nodeLink,sysStateNode);
               	      }
                      }
                      if (DMiscUtils.clmCheckNodeType(18, agtInfo, funcType))
                      {
                        sysServiceNode = cgCreateSysServiceNode(DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES),
                                                  selectionState);
                      if ( (controller instanceof DcgRestoreTabController ||
                			                      		controller instanceof DcgRestoreDiskController))
               				      {
                      	cgInsChild(nodeLink,sysServiceNode);
               				     }
                      }
                    }
            	}
         }
         break;

      case 8:
         rc = cgGetBackupSetEntries(nodeLink, BSET_NAME);
         break;

      // event log
      case 10:
         selectionState = cgGetSelectionState(nodeLink);
         eventNode = cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_APPLICATIONCHECK),
                                               selectionState);
         cgInsChild(nodeLink,eventNode);
         eventNode = cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SECURITYCHECK),
                                               selectionState);
         cgInsChild(nodeLink,eventNode);
         eventNode = cgCreateEventLogEventNode(DFcgNLS.nlmessage(DSI_EVENTBACK_SYSTEMCHECK),
                                               selectionState);
         cgInsChild(nodeLink,eventNode);
         break;

      // get system-specific information
      case 11:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 256,
                                  agtInfo, fsTreeNode.tocSetToken );
         break;

      // system object container
      case 13:
         if ( fsTreeNode.areChildrenLoaded == false )
         {
            rc = cgGetSysObjEntries( nodeLink, fsTreeNode.nodeType,
                                     Integer.MIN_VALUE,
                                     agtInfo, fsTreeNode.tocSetToken );
         }
         selectionState = cgGetSelectionState(nodeLink);
         if (DMiscUtils.clmCheckNodeType(3, agtInfo, funcType))
         {
           eventLogNode = cgCreateEventLogNode(DFcgNLS.nlmessage(DSI_CONN_FS_EVENTLOG),
                                               selectionState);
           cgInsChild(nodeLink,eventLogNode);
         }
         if (DMiscUtils.clmCheckNodeType(2, agtInfo, funcType))
         {
           registryNode = cgCreateRegistryNode(DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY),
                                               selectionState);
           cgInsChild(nodeLink,registryNode);
         }
         break;

      case 14:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 512,
                                  agtInfo, fsTreeNode.tocSetToken );
         break;

      case 15:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 128,
                                  agtInfo, fsTreeNode.tocSetToken );
         break;

      // image
      case 16:

              if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                    DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetExpressNodeEntries): node type is IMAGE", sess.getSessID() );
                if (controller instanceof DcgRestoreMediaController)

                    {
                         // When the node is selected, get the list of backup sets
                         rc = cgGetBackupSetEntries(nodeLink, BSET_NAME);
                         // this return code is not treated as an error here
                         if (rc == 42)
                               rc = 0;
                             }
                    else
                    {
                   rc = cgGetFileEntries(nodeLink, nodeType, null);
                    }

              break;

      // registry
      case 17:
         selectionState = cgGetSelectionState(nodeLink);
         registryHiveNode = cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_MACHINE_HIVE),
                                                 selectionState);
         cgInsChild(nodeLink,registryHiveNode);
         registryHiveNode = cgCreateRegistryHiveNode(DFcgNLS.nlmessage(DSJ_REGISTRY_USERS_HIVE),
                                                 selectionState);
         cgInsChild(nodeLink,registryHiveNode);
         break;

      // NAS filespace
      case 18:
         DFcgTreeLink parentLink = cgGetParent(nodeLink);
         // Parent 38 means NAS filespaces; any other parent lists ordinary filespaces.
         if ( cgGetDataItem( parentLink ).nodeType == 38 )
         {
            rc = cgGetNasFilespaceEntries(nodeLink, false);
         }
         else
         {
            rc = cgGetFilespaceEntries(nodeLink);
         }
         break;

      // filespace
      case 21:
         // In clientView 1 the set's filespaces are listed only when it has a table of contents
         // (tocExists nonzero); otherwise a pop-up reports the load error and rc stays 0. Other
         // views query the node's file entries.
         if (agtInfo.clientView == 1)
         {
            if ((fsTreeNode instanceof DcgBackupSetNode) &&
               (((DcgBackupSetNode)fsTreeNode).tocExists != 0))
               // get the directories for a local snapshot filespace
               rc = cgGetBackupSetFilespaceEntries(nodeLink, nodeType);
            else
               new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                  DFcgNLS.nlmessage(DSJ_EXPRESS_BSET_LOADTOC_ERROR),
                  1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
         }
         else
            rc = cgGetFileEntries(nodeLink, nodeType, null);
         break;

      case 22:
         rc = 0;
         break;

      case 25:
         rc = cgGetRegistrySubkeys(nodeLink);
         break;

      case 28:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 8192,
         						agtInfo, fsTreeNode.tocSetToken );
         break;
      case 29:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 4096,
         						agtInfo, fsTreeNode.tocSetToken );
         break;
      case 30:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 16384,
         						agtInfo, fsTreeNode.tocSetToken );
         break;
      case 31:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 32768,
         						agtInfo, fsTreeNode.tocSetToken );
         break;

      // get DRCD images
      case 32:
         if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetExpressNodeEntries): node type is DRCDIMAGE", sess.getSessID() );
         rc = cgGetDRCDImage(nodeLink, nodeType);
         break;

      case 33:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 65536,
         						agtInfo, fsTreeNode.tocSetToken );
         break;
      case 34:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 131072,
         						agtInfo, fsTreeNode.tocSetToken );
         break;
      case 35:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 262144,
      		   agtInfo, fsTreeNode.tocSetToken);
         break;
      case 36:
         rc = cgGetSysObjEntries( nodeLink, nodeType, 2097152,
         						agtInfo, fsTreeNode.tocSetToken);
         break;

      // NAS machine
      case 38:
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetExpressNodeEntries): node type is trNAS_MACHINE_NODE", sess.getSessID() );

        if (sess.sessGetString( (short)53).equals("WinNT") && !isFSDelete)
            fileLevelNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), 0, false,true);
        else
            fileLevelNode = cgCreateFileLevelNode(DFcgNLS.nlmessage(DSI_CONN_FS_FILELEVEL), 0, false,false);
        cgInsChild(nodeLink, fileLevelNode);

        if (isFSDelete)
           imgNode = cgCreateNasImageStringNode(DFcgNLS.nlmessage(DSI_OBJINFO_TYPE_VOLUME), 0);
         else
                imgNode = cgCreateNasImageStringNode(DFcgNLS.nlmessage(DSI_CONN_FS_IMAGE), 0);

            cgInsChild(nodeLink, imgNode);

        break;

      // NAS image
      case 40:
         if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf(
               "DcgServerFileSystemTree (cgGetExpressNodeEntries): " +
               "node type is trNAS_IMAGE_NODE",
               sess.getSessID() );
         break;

      // root
      case 41:
         if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf(
               "DcgServerFileSystemTree (cgGetExpressNodeEntries): node type is ROOT",
               sess.getSessID() );
         break;

      // image for NAS
        case 45:
            if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
                DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetExpressNodeEntries): node type is IMAGE for NAS", sess.getSessID() );

            DFcgTreeLink parentSibling;
            DFcgTreeLink filespaceNode;

            DFcgTreeLink parent = cgGetParent(nodeLink);
            parentSibling = cgGetChild(parent);
            // Find the filespace node.
            while ( cgGetDataItem( parentSibling ).nodeType != 18)
            {
                parentSibling = cgGetSibling(parentSibling);
                if ( parentSibling == null )
                   return 1;
            }

            // Load the selected filespace node's directories.
            suspendNodeLoad();
            rc = cgLoadNode(parentSibling, false, false);
            resumeNodeLoad();

            // Load the files/directories for each of these directories
            filespaceNode = cgGetChild(parentSibling);

            // Unlike cgGetNodeEntries, the first failing file query returns its code at once.
            while(filespaceNode != null)
            {
           	   rc = cgGetFileEntries(nodeLink, nodeType, filespaceNode);
           	   if (rc!=0)
                		return rc;

           	  	// Grab the next filespacenode.
           	 filespaceNode = cgGetSibling(filespaceNode);
            }

            break;

      // system services
      case 48:
         if ( fsTreeNode.areChildrenLoaded == false )
         {
            rc = cgGetSysServicesEntries( nodeLink, fsTreeNode.nodeType,
                                     Integer.MIN_VALUE,
                                     agtInfo, fsTreeNode.tocSetToken );
         }
         selectionState = cgGetSelectionState(nodeLink);
         break;

      // system state
      case 49:
         if ( fsTreeNode.areChildrenLoaded == false )
         {
            rc = cgGetSysStateEntries( nodeLink, fsTreeNode.nodeType,
                                     Integer.MIN_VALUE,
                                     agtInfo, fsTreeNode.tocSetToken );
         }
         selectionState = cgGetSelectionState(nodeLink);
         break;

      case 50:
         rc = cgGetSysServicesEntries( nodeLink, fsTreeNode.nodeType, 8388608,
         			agtInfo, fsTreeNode.tocSetToken);
         break;
      case 51:
         rc = cgGetSysStateEntries( nodeLink, fsTreeNode.nodeType, 4194304,
         			agtInfo, fsTreeNode.tocSetToken);
         break;

         default:
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetExpressNodeEntries): " +
                               "unknown node type " + fsTreeNode.nodeType, sess.getSessID() );
   }

   return (rc);
}



  /**
   * Loads system-object entries. With hlLet_int equal to Integer.MIN_VALUE it queries the 'SYSTEM
   * OBJECT' filespace for all components and replaces the expanded node's data with a
   * DcgSysObjectNode bound to that filespace. With a single component bit, and bit 2 set in
   * nodeType, it queries that component's objects. Records come back through cgBackQryCallBack
   * under treeNode, and a missing filespace returns 0 without a query.
   */
  private short cgGetSysObjEntries(DFcgTreeLink treeNode, short nodeType, int hlLet_int, AgentSpecificInfo info, int tocSetToken)
  {
    imBackQryIn in = null;
    fileSpec_t spec_t = null;
    cgGetFilespacePathRet retFS = null;
    short rc = 0;
    int fsID = 0;
    short codePage = 0;
    String fileSpace = null;
    String pathName = null;
    this.treeNode = treeNode;
    fmName fm = new fmName(sess);

    String nodeName = cgGetMachineNodeName(treeNode);

    in = new imBackQryIn();
    in.tocSetToken = tocSetToken;

    if ( hlLet_int == Integer.MIN_VALUE )
    {
      // Create a fileSpec with unknown values for nodeTree.
      if ( (spec_t = fm.fmNewFileSpec("", "", "")) == null )
        return 102;

      // Get Filesystem leader for System Object.
      psSetGroupLeader(spec_t, hlLet_int, fm, info);     // Set HL, LL properly for System Objects.

      // With clientView 0 or a media controller the machine's entries are flushed first, so the
      // reload with the toc token starts from an empty set for this node.
      if ((info.clientView == 0) || (controller instanceof DcgRestoreMediaController))
        corrTable.ctRemNodeEntries(nodeName);

      rc = corrTable.ctGetTable((short)255, nodeName, tocSetToken);

      if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
        DFcgTrace.trPrintf("cgGetSysObjEntries: Getting corrEntry for fileSpec.fs = " + spec_t.fs);
      // Lookup by filespace name alone; psSetGroupLeader set that name to 'SYSTEM OBJECT'.
      corrEntry_t newFSIdent = corrTable.ctFindItem(0, spec_t.fs, null);

      if ( newFSIdent == null )
        return 0; // No filespace here!  Get out because this was not expected to happen.

      // Set all query parms needed for "fake" filespace.
      fsID = corrTable.ctGetfsID(newFSIdent);
      // The high- and low-level names come from psSetGroupLeader: session char 58 plus the
      // computer name, and '\*' for MIN_VALUE. Only active objects (state 1) are asked for here,
      // whatever qryAttr says.
      codePage = corrTable.ctGetCodePage(newFSIdent);
      fm.fmSetfsID(spec_t, fsID); // Set initial Filespace ID on fileSpec for proper retrieval reply path.
      in.nodeName = nodeName;
      in.fsID = fsID;
      in.codePage = codePage;
      in.objType = 11;
      in.hl = spec_t.hl;
      in.ll = spec_t.ll;
      in.copyGroup = 0;
      in.mgmtClass = 0;
      in.owner = sess.sessGetString((short) 39);
      if ( in.owner.equals("") )
        in.owner = "*";
      in.objState = 1;
      in.defunct = 1;
      in.ordering = 0;
      in.pitRestDate = qryAttr.pitDate;
      in.isFromToSet = qryAttr.isFromToSet;
      in.toDate = qryAttr.toDate;
      in.fromDate = qryAttr.fromDate;
      in.sysObjType = hlLet_int;
      in.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(newFSIdent);
      in.bIsMacHfsFS = corrTable.ctGetMacHfsFS(newFSIdent);

      // Now send backQry to start finding the System Objects.
      rc = IM.imBackQry(in, this);
      if ( (rc != 0) && (rc != 121) && (rc != 2) )
        return rc;

      // Find the System Object root node and replace its data with a system object node.
      DFcgTreeLink systemObjectRoot_tn = treeNode;
      // From now on the node's children count as loaded, so cgGetNodeEntries case 13 skips this
      // query on later expansions.
      DFcgBaseNode nodeData = cgGetDataItem(treeNode);
      nodeData.areChildrenLoaded = true;
      String lblTest = DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT);
      while ( DStringUtils.strStrCmpFS(nodeData.name, lblTest, sess) != 0 )
      {
        systemObjectRoot_tn = cgGetParent(treeNode);
        nodeData = cgGetDataItem(systemObjectRoot_tn);
      }
      // The node's data item is replaced by a system object node built from the old one, now
      // holding the filespace entry.
      DcgSysObjectNode systemObjectRoot_data = new DcgSysObjectNode(nodeData);
      systemObjectRoot_data.fsIdent = newFSIdent;

      // Update the tree item data item in the CG tree.
      cgSetDataItem(systemObjectRoot_tn, systemObjectRoot_data);
    } // end of using derived treeNode for SYSTEM_OBJECT entries

    // user-defined treeNode under SYSTEM_OBJECT which contains filespaces and filenodes
    else if ( (nodeType & 2) != 0 && hlLet_int != Integer.MIN_VALUE )
    {
      if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
        DFcgTrace.trPrintf("cgGetSysObjEntries: Getting filenodes for nodeType=" + nodeType);

      // Create a fileSpec with unknown values for nodeTree.
      if ( (spec_t = fm.fmNewFileSpec("", "", "")) == null )
        return 102;

      // Set HL, LL properly for System Objects.
      psSetGroupLeader(spec_t, hlLet_int, fm, DcgSharedBaseController.agentInfo);

      // Component branch: the tree path supplies fsName. The path result code is overwritten by
      // the table reload result, which alone decides whether the query is sent.
      rc = 0;
      retFS = cgGetFilespacePath(treeNode, true, null);
      fileSpace = retFS.fileSpace;
      pathName = retFS.pathName;
      if ( pathName == null )
        pathName = new String();
      rc = retFS.rc;

      if ( (info.clientView == 0) || (controller instanceof DcgRestoreMediaController) )
        corrTable.ctRemNodeEntries(nodeName); // flush previous fs entries

      rc = corrTable.ctGetTable((short) 255, nodeName, tocSetToken);
      corrEntry_t newFSIdent = corrTable.ctFindItem(0, spec_t.fs, null);
      if ( newFSIdent == null )
        return 0; // No filespace here! Get out. This was not expected.

      // Determine fs conversion parms and real properties
      fsID = corrTable.ctGetfsID(newFSIdent);
      codePage = corrTable.ctGetCodePage(newFSIdent);
      fm.fmSetfsID(spec_t, fsID); // Set initial Filespace ID on fileSpec for proper retrieval reply path.

      if ( rc == 0 )
      {
        // Query the server for the file nodes under this node.
        if ( in == null )
          in = new imBackQryIn();
        in.nodeName = nodeName;
        in.fsID = fsID;
        in.fsName = fileSpace;
        in.codePage = codePage;
        in.objType = 11;
        in.hl = spec_t.hl;
        in.ll = spec_t.ll;
        in.copyGroup = 0;
        in.mgmtClass = 0;
        in.owner = sess.sessGetString((short) 39);
        if ( in.owner.equals("") )
          in.owner = "*";
        // Unlike the container query, this one uses qryAttr.activeState.
        in.objState = qryAttr.activeState;
        in.defunct = 1;
        in.ordering = 0;
        in.pitRestDate = qryAttr.pitDate;
        in.isFromToSet = qryAttr.isFromToSet;
        in.toDate = qryAttr.toDate;
        in.fromDate = qryAttr.fromDate;
        in.sysObjType = hlLet_int;
        in.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(newFSIdent);
        in.bIsMacHfsFS = corrTable.ctGetMacHfsFS(newFSIdent);
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
          DFcgTrace.trPrintf("cgGetSysObjEntries: Sending backQry for hl=" + in.hl + " and ll=" + in.ll);
        rc = IM.imBackQry(in, this);
      }
      if ( (rc != 0) && (rc != 121) && (rc != 2) )
        return rc; // No error messages here! Not necessary.
    }

    return 0;
  }


  /**
   * Same scheme as cgGetSysObjEntries for the 'SYSTEM STATE' filespace: objType 20 with vssType 2,
   * '\*' for the whole container (MIN_VALUE) and '\SYSSTATE' for component queries. The container
   * node's data becomes a DcgSysStateNode that keeps the toc token.
   */
  private short cgGetSysStateEntries(DFcgTreeLink treeNode, short nodeType, int hlLet_int, AgentSpecificInfo info, int tocSetToken)
  {
    imBackQryIn in = null;
    fileSpec_t spec_t = null;
    cgGetFilespacePathRet retFS = null;
    short rc = 0;
    int fsID = 0;
    short codePage = 0;
    String pathName = null;
    this.treeNode = treeNode;
    fmName fm = new fmName(sess);
    String nodeName = cgGetMachineNodeName(treeNode);

    in = new imBackQryIn();
    in.tocSetToken = tocSetToken;

    if ( hlLet_int == Integer.MIN_VALUE )
    {
      // Create a fileSpec with unknown values for nodeTree.
      if ( (spec_t = fm.fmNewFileSpec("", "", "")) == null )
        return 102;

      // Set the fileSpec for the System State media (contains a dummy llName)
      // and get the fs information in order to query for the properly sys_state file.
      fm.fmSetFileSpace(spec_t, "SYSTEM STATE");
      fm.fmSetFileName(spec_t, "\\*");

      if ( (info.clientView == 0) || (controller instanceof DcgRestoreMediaController) )
      {
        corrTable.ctRemNodeEntries(nodeName);
      } // flush previous fs entries
      rc = corrTable.ctGetTable((short)255, nodeName, tocSetToken);

      if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
        DFcgTrace.trPrintf("cgGetSysObjEntries: Getting corrEntry for fileSpec.fs = " + spec_t.fs);
      corrEntry_t newFSIdent = corrTable.ctFindItem(0, spec_t.fs, null);

      if ( newFSIdent == null )
        return 0; // No filespace here!  Get out because this was not expected to happen.

      // Set all query parms needed for "fake" filespace.
      fsID = corrTable.ctGetfsID(newFSIdent);
      codePage = corrTable.ctGetCodePage(newFSIdent);
      fm.fmSetfsID(spec_t, fsID); // Set initial Filespace ID on fileSpec for proper retrieval reply path.
      in.nodeName = nodeName;
      in.fsID = fsID;
      in.codePage = codePage;
      in.objType = 20;
      in.hl = spec_t.hl;
      in.ll = spec_t.ll;
      in.fsName = spec_t.fs;
      in.copyGroup = 0;
      in.mgmtClass = 0;
      in.owner = sess.sessGetString((short) 39);
      if ( in.owner.equals("") )
        in.owner = "*";
      in.objState = 1;
      in.defunct = 1;
      in.ordering = 0;
      in.pitRestDate = qryAttr.pitDate;
      in.isFromToSet = qryAttr.isFromToSet;
      in.toDate = qryAttr.toDate;
      in.fromDate = qryAttr.fromDate;
      in.sysObjType = hlLet_int;
      in.vssType = 2;
      in.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(newFSIdent);
      in.bIsMacHfsFS = corrTable.ctGetMacHfsFS(newFSIdent);

      // Now send backQry to start finding the System State.
      rc = IM.imBackQry(in, this);
      if ( (rc != 0) && (rc != 121) && (rc != 2) )
        return rc;

      // Find the System State root node and replace its data with a system state node.
      DFcgTreeLink systemStateRoot_tn = treeNode;
      DFcgBaseNode nodeData = cgGetDataItem(treeNode);
      // The children count as loaded before the node is replaced, so cgGetNodeEntries case 49 does
      // not repeat the query.
      nodeData.areChildrenLoaded = true;
      String lblTest = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE);
      while ( DStringUtils.strStrCmpFS(nodeData.name, lblTest, sess) != 0 )
      {
        systemStateRoot_tn = cgGetParent(treeNode);
        nodeData = cgGetDataItem(systemStateRoot_tn);
      }
      DcgSysStateNode systemStateRoot_data = new DcgSysStateNode(nodeData);
      systemStateRoot_data.fsIdent = newFSIdent;
      systemStateRoot_data.tocSetToken = nodeData.tocSetToken;
      // Update the tree item data item in the CG tree.
      cgSetDataItem(systemStateRoot_tn, systemStateRoot_data);
    } // end of using derived treeNode for SYSTEM_STATE entries

    // user-defined treeNode under SYSTEM_STATE which contains filespaces and filenodes
    else if ( (nodeType & 2) != 0 && hlLet_int != Integer.MIN_VALUE )
    {
      if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
        DFcgTrace.trPrintf("cgGetSysObjEntries: Getting filenodes for nodeType=" + nodeType);

      // Create a fileSpec with unknown values for nodeTree.
      if ( (spec_t = fm.fmNewFileSpec("", "", "")) == null )
        return 102;

      // Set HL, LL properly for System State.
      fm.fmSetFileSpace(spec_t, "SYSTEM STATE");
      fm.fmSetFileName(spec_t, "\\SYSSTATE");

      rc = 0;

      retFS = cgGetFilespacePath(treeNode, true, null);
      pathName = retFS.pathName;
      if ( pathName == null )
        pathName = new String();
      rc = retFS.rc; // Overwritten below by the correlation table result.

      if ( (info.clientView == 0) || (controller instanceof DcgRestoreMediaController) )
      {
        corrTable.ctRemNodeEntries(nodeName);
      } // flush previous fs entries

      rc = corrTable.ctGetTable((short)255, nodeName, tocSetToken);
      corrEntry_t newFSIdent = corrTable.ctFindItem(0, spec_t.fs, null);
      if ( newFSIdent == null )
        return 0; // No filespace here! Get out. This was not expected.

      // Determine fs conversion parms and real properties
      fsID = corrTable.ctGetfsID(newFSIdent);
      codePage = corrTable.ctGetCodePage(newFSIdent);
      fm.fmSetfsID(spec_t, fsID); // Set initial Filespace ID on fileSpec for proper retrieval reply path.

      if ( rc == 0 )
      {
        // Query the server for the file nodes under this node.
        if ( in == null )
          in = new imBackQryIn();
        in.nodeName = nodeName;
        in.fsID = fsID;
        in.codePage = codePage;
        in.objType = 20;
        in.hl = spec_t.hl;
        in.ll = spec_t.ll;
        in.fsName = spec_t.fs;
        in.copyGroup = 0;
        in.mgmtClass = 0;
        in.owner = sess.sessGetString((short) 39);
        if ( in.owner.equals("") )
          in.owner = "*";
        in.objState = qryAttr.activeState;
        in.defunct = 1;
        in.ordering = 0;
        in.pitRestDate = qryAttr.pitDate;
        in.isFromToSet = qryAttr.isFromToSet;
        in.toDate = qryAttr.toDate;
        in.fromDate = qryAttr.fromDate;
        in.sysObjType = hlLet_int;
        in.vssType = 2;
        in.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(newFSIdent);
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
          DFcgTrace.trPrintf("cgGetSysObjEntries: Sending backQry for hl=" + in.hl + " and ll=" + in.ll);
        in.bIsMacHfsFS = corrTable.ctGetMacHfsFS(newFSIdent);
        rc = IM.imBackQry(in, this);
      }
      if ( (rc != 0) && (rc != 121) && (rc != 2) )
        return rc; // No error messages here! Not necessary.
    }

    return 0;
  }


  /**
   * Same scheme for 'SYSTEM SERVICES': a container query with vssType 1 and '\*', and component
   * queries with vssType 3 that use the node's tree path as the low-level name. The container's
   * data becomes a DcgSysServiceCompNode that keeps the toc token.
   */
  private short cgGetSysServicesEntries(DFcgTreeLink treeNode, short nodeType, int hlLet_int, AgentSpecificInfo info, int tocSetToken)
  {
    imBackQryIn in = null;
    fileSpec_t spec_t = null;
    cgGetFilespacePathRet retFS = null;
    short rc = 0;
    int fsID = 0;
    short codePage = 0;
    String pathName = null;
    this.treeNode = treeNode;
    fmName fm = new fmName(sess);

    String nodeName = cgGetMachineNodeName(treeNode);

    in = new imBackQryIn();
    in.tocSetToken = tocSetToken;

    if ( (hlLet_int) == Integer.MIN_VALUE )
    {
      // Create a fileSpec with unknown values for nodeTree.
      if ( (spec_t = fm.fmNewFileSpec("", "", "")) == null )
        return 102;

      // Get Filespace properties for System Services. Need a "hl, ll, fs" so use dummy.
      fm.fmSetFileSpace(spec_t, "SYSTEM SERVICES");
      fm.fmSetFileName(spec_t, "\\*"); // create dummy llName for file node in fileSpec - initial query is for an array of components under the Filespace.

      if ( (info.clientView == 0) || (controller instanceof DcgRestoreMediaController) )
      {
        corrTable.ctRemNodeEntries(nodeName);
      } // flush previous fs entries
      // Initialize or refresh the corr entries for the correlation of fs ids and names.
      rc = corrTable.ctGetTable((short)255, nodeName, tocSetToken);

      if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
        DFcgTrace.trPrintf("cgGetSysServicesEntries: Getting corrEntry for fileSpec.fs = " + spec_t.fs);
      corrEntry_t newFSIdent = corrTable.ctFindItem(0, spec_t.fs, null);
      if ( newFSIdent == null )
        return 0;

      // Set all query parms needed for "fake" filespace.
      fsID = corrTable.ctGetfsID(newFSIdent);
      codePage = corrTable.ctGetCodePage(newFSIdent);
      fm.fmSetfsID(spec_t, fsID); // Set initial Filespace ID on fileSpec for proper retrieval reply path.
      in.nodeName = nodeName;
      in.fsID = fsID;
      in.codePage = codePage;
      in.objType = 20;
      in.hl = spec_t.hl;
      in.ll = spec_t.ll;
      in.copyGroup = 0;
      in.mgmtClass = 0;
      in.owner = sess.sessGetString((short) 39);
      if ( in.owner.equals("") )
        in.owner = "*";
      in.objState = 1;
      in.defunct = 1;
      in.ordering = 0;
      in.pitRestDate = qryAttr.pitDate;
      in.isFromToSet = qryAttr.isFromToSet;
      in.toDate = qryAttr.toDate;
      in.fromDate = qryAttr.fromDate;
      in.sysObjType = hlLet_int;
      in.vssType = 1;
      in.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(newFSIdent);
      in.bIsMacHfsFS = corrTable.ctGetMacHfsFS(newFSIdent);

      // Now send backQry to start finding the System Services components.
      rc = IM.imBackQry(in, this);
      if ( (rc != 0) && (rc != 121) && (rc != 2) )
        return rc;

      // Find the System Services root node and replace its data with a system service component node.
      DFcgTreeLink systemServicesRoot_tn = treeNode;
      DFcgBaseNode nodeData = cgGetDataItem(treeNode);
      String lblTest = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSERVICES);
      while ( DStringUtils.strStrCmpFS(nodeData.name, lblTest, sess) != 0 )
      {
        systemServicesRoot_tn = cgGetParent(treeNode);
        nodeData = cgGetDataItem(systemServicesRoot_tn);
      }
      // areChildrenLoaded is set on the found root after the query, so case 48 skips the reload.
      nodeData.areChildrenLoaded = true;
      DcgSysServiceCompNode systemServicesRoot_data = new DcgSysServiceCompNode(nodeData);
      systemServicesRoot_data.fsIdent = newFSIdent;
      systemServicesRoot_data.tocSetToken = nodeData.tocSetToken;

      cgSetDataItem(systemServicesRoot_tn, systemServicesRoot_data);
    } // end of using derived treeNode for SYSTEM_SERVICES entries

    // user-defined treeNode under SYSTEM_SERVICES which contains components, filespaces and filenodes.
    // The file name is contained in the full pathname of the tree node.
    else if ( (nodeType & 2) != 0 && hlLet_int != Integer.MIN_VALUE )
    {
      if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
        DFcgTrace.trPrintf("cgGetSysServicesEntries: Getting filenodes for nodeType=" + nodeType);

      // Create a fileSpec with unknown values for nodeTree.
      if ( (spec_t = fm.fmNewFileSpec("", "", "")) == null )
        return 102;

      // Set the value for the fileSpace.
      fm.fmSetFileSpace(spec_t, "SYSTEM SERVICES");

      rc = 0;
      retFS = cgGetFilespacePath(treeNode, true, null);
      pathName = retFS.pathName;
      if ( pathName == null )
        pathName = new String();
      rc = retFS.rc;

      if ( (info.clientView == 0) || (controller instanceof DcgRestoreMediaController) )
      {
        corrTable.ctRemNodeEntries(nodeName);
      } // flush previous fs entries

      rc = corrTable.ctGetTable((short)255, nodeName, tocSetToken);
      corrEntry_t newFSIdent = corrTable.ctFindItem(0, spec_t.fs, null);
      if ( newFSIdent == null )
        return 0; // No filespace here! Get out. This was not expected.

      // Determine fs conversion parms and real properties
      fsID = corrTable.ctGetfsID(newFSIdent);
      codePage = corrTable.ctGetCodePage(newFSIdent);
      fm.fmSetfsID(spec_t, fsID); // Set initial Filespace ID on fileSpec for proper retrieval reply path.

      if ( rc == 0 )
      {
        // Query the server for the file nodes under this node and path.
        if ( in == null )
          in = new imBackQryIn();
        in.nodeName = nodeName;
        in.fsID = fsID;
        in.codePage = codePage;
        in.objType = 20;
        in.hl = spec_t.hl;
        // The low-level name is the node's full tree path, so the component's file name travels in
        // it.
        in.ll = pathName;
        in.copyGroup = 0;
        in.mgmtClass = 0;
        in.owner = sess.sessGetString((short) 39);
        if ( in.owner.equals("") )
          in.owner = "*";
        in.objState = qryAttr.activeState;
        in.defunct = 1;
        in.ordering = 0;
        in.pitRestDate = qryAttr.pitDate;
        in.isFromToSet = qryAttr.isFromToSet;
        in.toDate = qryAttr.toDate;
        in.fromDate = qryAttr.fromDate;
        in.sysObjType = hlLet_int;
        in.vssType = 3;
        in.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(newFSIdent);
        in.bIsMacHfsFS = corrTable.ctGetMacHfsFS(newFSIdent);
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
          DFcgTrace.trPrintf("cgGetSysServicesEntries: Sending backQry for hl=" + in.hl + " and ll=" + in.ll);
        rc = IM.imBackQry(in, this);
      }
      if ( (rc != 0) && (rc != 121) && (rc != 2) )
        return rc; // No error messages here! Not necessary.
    }

    return 0;
  }


    /**
     * Lists the group leaders of a WAS filespace node (type 44). Only dataType 0x80000000, which
     * is Integer.MIN_VALUE as the callers pass it, does anything; any other value returns 0. The
     * query (objType 251, isWASGroupLeader true) covers the whole filespace: an empty high-level
     * name and a low-level name of session char 58 plus the any-match character. cgBackQryCallBack
     * turns objType 20/21 records under such a node into group leader nodes.
     */
    public short cgGetWASGroupLeaders(DFcgTreeLink treeNode, int dataType)
    {
        int unusedRc = 0;
        Object queryExtra = null;
        Object convInfo = null;
        short rc = 0;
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
            // The table is reloaded with flag 255 and the entry is found by filespace name and
            // machine name; a missing entry returns 0.
            corrTable.ctGetTable((short)255, nodeName);
            if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf((new StringBuffer()).append("cgGetWASGroupLeaders: Getting corrEntry for fileSpec.fs = ").append(fileSpec.fs).toString());
            corrEntry = corrTable.ctFindItem(0, fileSpec.fs, nodeName);
            if(corrEntry != null)
            {
                int fsID = corrTable.ctGetfsID(corrEntry);
                short codePage = corrTable.ctGetCodePage(corrEntry);
                fName.fmSetfsID(fileSpec, fsID);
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
                if(rc != 0 && rc != 121 && rc != 2)
                    return rc;
            }
        }
        return 0;
    }

    /**
     * Lists the volumes of a WAS group leader node. It walks up to the type 44 filespace for its
     * name, then queries directories (objType 2) from the top of the filespace, limited to this
     * group by its versIdLo and groupType 2. Under a type 46 node cgBackQryCallBack makes them WAS
     * volume nodes. Only dataType Integer.MIN_VALUE does anything.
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
            // The walk starts at the node itself and climbs until a type 44 node is reached.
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
     * Lists the files under a WAS volume (type 47), or under a directory below one, as objType 5
     * within the volume's group. Only dataType Integer.MIN_VALUE does anything.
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
                // On the volume node the high-level name is the node's own name. Below it, the
                // names from the node up to the volume are joined. Example: volume 'V', directory
                // 'A', node 'B' give 'VAB'; no separator is added, so each name must already carry
                // its own.
                if(cNode.nodeType == 47)
                {
                    q.hl = cNode.name;
                    q.groupObjIdLo = ((DcgWASVolNode)cgGetDataItem(treeNode)).sAttrib.versIdLo;
                } else
                {
                    // build the high-level name by walking up to the WAS volume node
                    parentNode = treeNode;
                    for(cNode = cgGetDataItem(treeNode); cNode.nodeType != 47; cNode = cgGetDataItem(parentNode))
                    {
                        hlPrefix = (new StringBuffer()).append(cNode.name).append(hlPrefix).toString();
                        parentNode = cgGetParent(parentNode);
                    }

                    if(cNode.nodeType == 47)
                        hlPrefix = cNode.name.concat(hlPrefix);
                    q.hl = hlPrefix;
                    // The group id comes from the volume node the walk stopped at.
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
     * Appends one description record to descrList. The list must already exist;
     * cgGetDescriptionEntries creates it just before its query.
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
     * Appends one object-set record to objSetList, which cgGetBackupSetEntries creates before its
     * query and reads back afterwards.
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
     * Loads the partly loaded parts of the selection before an operation. It walks the top-level
     * nodes (the root's children under a type 41 root) and, for machine, NAS machine and system
     * containers (7, 38, 13, 48, 49) in state 3, loads the node and sets it to state 2. Their
     * children in state 3 get the same treatment, except NAS volume nodes while deleting
     * filespaces. Returns the last load code.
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
                // Once a load fails, the children of later nodes are skipped, but later top-level
                // nodes in state 3 are still loaded and their result replaces retCode.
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
                        // Children other than backup sets are loaded when they are in state 3 and
                        // their data is a backup set node with a table of contents.
                        if(expressTmpType != 21)
                            if(cgGetSelectionState(child) == 3 && (currItem instanceof DcgBackupSetNode) && ((DcgBackupSetNode)currItem).tocExists != 0)
                            {
                                retCode = cgLoadNode(child, false, false);
                                if(retCode == 0)
                                    if(!isFSDelete || cgGetNodeType(child) != 39)
                                        cgSetSelectionState(child, 2, false);
                            }
                        // A selected image node (type 16) is replaced by its first child, and the
                        // walk continues over that child's siblings. An image node without
                        // children returns 2.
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
                            // System containers (13, 48, 50, 49) in state 3 are loaded and set to
                            // state 2.
                            retCode = cgLoadNode(child, false, false);
                            if(retCode == 0)
                                if(!isFSDelete || cgGetNodeType(child) != 39)
                                    cgSetSelectionState(child, 2, false);
                        }
                        // Backup set (type 21): this child and each following sibling, skipping
                        // type 22, is loaded when it has a table of contents and is in state 1, or
                        // in state 3 inside an image backup set. System containers in state 3
                        // among its children are then loaded too.
                        if(expressTmpType == 21)
                        {
                            DFcgTreeLink curChild = child;
                            short curChildType;
                            while(curChild != null && retCode == 0)
                            {
                                if((curChildType = cgGetNodeType(curChild)) == 22)
                                {
                                    curChild = cgGetSibling(curChild);
                                    continue;
                                }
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
     * Replaces the query attributes with the caller's object, not a copy; changes the caller makes
     * later reach every following query.
     */
    public final void cgSetQueryAttributes(serverTreeQueryAttr_t ptr)
    {
        qryAttr = ptr;
    }

    /**
     * For the whole-object marker Integer.MIN_VALUE (-2147483648) and the eleven component bits,
     * points fileSpec at the 'SYSTEM OBJECT' filespace with a path of session char 58 plus the
     * computer name, sets the low-level name through SetGroupLeaderLL and returns true. Any other
     * value leaves fileSpec unchanged and returns false.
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
     * Maps a component bit to its fixed low-level name, the same names cgBackQryCallBack compares
     * against when a record has no known bit. MIN_VALUE maps to '\*' so every component matches.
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
     * Appends one image description to the entry's image vector, which cgLoadNasImages fills by
     * query and then hands to setupImageTable. Nothing happens when the entry has no NAS
     * parameters or no vector.
     */
    private void AddNasImageToTable(corrEntry_t pCorrEntry, Attrib pAttrib, ServerAttrib pSAttrib)
    {
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (AddNasImageToTable): Enter");
        if(pCorrEntry.nasFlParams == null || pCorrEntry.nasFlParams.imageTableVector == null)
            return;
        ImageInfo imgInfo = new ImageInfo();
        // Type, date, ids, base ids and toc flags come from the server attributes; the size is the
        // unsigned file size computed in cgBackQryCallBack.
        imgInfo.type = pSAttrib.objType;
        imgInfo.backupDate = pSAttrib.insDate;
        imgInfo.imageIdHi = pSAttrib.versIdHi;
        imgInfo.imageIdLo = pSAttrib.versIdLo;
        imgInfo.baseIdHi = pSAttrib.groupObjIdHi;
        imgInfo.baseIdLo = pSAttrib.groupObjIdLo;
        imgInfo.size = pAttrib.fileSize;
        imgInfo.bHasToc = pSAttrib.hasToc;
        imgInfo.bFullHasToc = pSAttrib.fullHasToc;
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf((new StringBuffer()).append("DcgServerFileSystemTree (AddNasImageToTable):  Add date: ").append(imgInfo.backupDate).append(" toc:").append(imgInfo.bHasToc).append(" fullToc:").append(imgInfo.bFullHasToc).append(" type:").append(imgInfo.type).toString());
        pCorrEntry.nasFlParams.imageTableVector.add(imgInfo);
    }


    /**
     * Adds one NAS machine node, in state 0 and unselectable, under the root for each authorized
     * node record, and returns 0 each time.
     */
    public short  cgQryAuthNodesCallBack(imQryAuthNodesRet qryRet) {
        short rc = 0;
        DFcgTreeLink   rootNode;
        int selectionState = 0;
        DcgNASMachineNode  machineNode;

        rootNode = cgGetRoot();
        machineNode = cgCreateNASMachineNode(qryRet.node, selectionState, false);
        if (machineNode != null) {
            cgInsChild(rootNode, machineNode);
        }
        return(rc);
    }

    /**
     * inserts a DB2 database node for the query result; returns true when it matches
     * the given object name or, with no name given, the database title
     */
    public boolean   cgDomRollforwardQryCallBack(imDomQryRet qryRet, String objName) {
        Attrib cAttrib = new Attrib();

    // create the DB2 database node
    DcgDomDb2DbNode db2DbNode =
            cgCreateDomDb2DbNode(new String(qryRet.db2DatabaseName), 0,
                               cAttrib);

        // The database node's dates are set to minus infinity because the record carries none;
        // size and response data come from the record.
        db2DbNode.cAttrib.domAttrib.relativeName = qryRet.db2DatabaseName;
        db2DbNode.cAttrib.fileSize = qryRet.domSize;
        db2DbNode.cAttrib.fileModified = new Date();
        DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileModified);
        db2DbNode.cAttrib.fileCreation = new Date();
        DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileCreation);
        db2DbNode.cAttrib.fileLastAccessed = new Date();
        DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileLastAccessed);
        db2DbNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
    cgInsPet(treeNode, db2DbNode);

        // Example: objName 'SAMPLE' matches a database named 'sample', since case is ignored. With
        // an empty objName the database name is compared with the record's title instead.
        if (objName.length() > 0) {
      if (objName.equalsIgnoreCase(qryRet.db2DatabaseName)) {
        return(true);
      }
        } else {
      if (qryRet.db2DatabaseName.equalsIgnoreCase(qryRet.domTitle)) {
        return(true);
      }
    }

    return(false);
    }


    /**
     * Turns one DcgDom query record into nodes, chosen by newNode and type. newNode adds a server
     * node; type 1 updates the matching server's details; types 3 and 5 build directory paths; 4,
     * 11 and 12 add single database nodes; 9 and 10 build class, group and NSF nodes for db2
     * backups. Delimiters and case sensitivity come from the agent.
     */
    public void  cgDomInstanceQryCallBack(imDomQryRet qryRet, boolean newNode, int type) {
        DcgDomFileNode        domNode;
        Attrib         cAttrib;
        ServerAttrib   sAttrib = new ServerAttrib();
        DcgDomServerNode   serverNode;
        DFcgTreeLink       dirNode;
        DFcgTreeLink       datadirNode = null;
        DFcgTreeLink       otherDirNode = null;
        DFcgTreeLink       node;
        DcgDomNode         instance;
        DcgDomDirNode      domDirNode;
        DcgDomActivateDataNode activateNode;
        DcgDomActivateOtherNode activateOther;
        DcgDomActivateDirNode    activateDirNode;
        DcgDomDb2DbNode    db2DbNode;
        DcgDomDb2NsfNode   db2NsfNode;
        DcgDomDb2FullDbNode db2FullNode;
        DcgDomDb2GroupNode db2GroupNode;
        DFcgTreeLink       activeNode;
        DFcgTreeLink       classParentNode;
        DFcgTreeLink       fullRootNode;
        DFcgTreeLink       fullNode;
        DFcgTreeLink       groupNode;
        DFcgTreeLink       parentNode;
        String path;
        String name;
        String relativeName;
        int   index;
        int   pathLen;
        boolean      find;
        int    state;
        String             dirDelim;
        String             volDelim;
        boolean            caseInsens;
        int                isActivateOther = 0;

        dirDelim = String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);
        volDelim = String.valueOf(DcgSharedBaseController.agentInfo.agentVolDelimiter);
        caseInsens = DcgSharedBaseController.agentInfo.caseInsensitive;

        // Every node made here starts in treeNode's selection state. A newNode record adds a
        // server node labelled with the server name, copying the configuration and option file
        // paths from the DcgDomNode at treeNode.
        state  = cgGetSelectionState((DFcgTreeLink)treeNode);
        if (newNode) {
            // Insert a server node below the Domino node.
            serverNode =
        cgCreateDomServerNode(DFcgNLS.nlmessage(DSI_DOM_SERVER, new Object[]{qryRet.domServerName}), new DomNodeAttrib(),
                              state, false);
            instance = (DcgDomNode)cgGetDataItem(treeNode);
            serverNode.domNodeAttrib.domCfgPath = instance.domNodeAttrib.domCfgPath;
        serverNode.domNodeAttrib.optFilePath = instance.domNodeAttrib.optFilePath;
        serverNode.domNodeAttrib.name = qryRet.domServerName;
            cgInsChild((DFcgTreeLink)treeNode, serverNode);
            return;
        } else if (type == 1) {
            serverNode = (DcgDomServerNode)cgGetDataItem(treeNode);
            if (serverNode.domNodeAttrib.name.equals(qryRet.domServerName)) {
        serverNode.domNodeAttrib.domBuild = qryRet.domBuild;
        serverNode.domNodeAttrib.domBuildVersion = qryRet.domServerLevel;
        serverNode.domNodeAttrib.domServerLogged = qryRet.domServerLogged;
        serverNode.domNodeAttrib.db2Enabled = qryRet.db2Enabled;
        serverNode.domNodeAttrib.db2DatabaseName = qryRet.db2DatabaseName;
        }
            return;
        } else if (type == 5) {
            // Type 5 treats the path (first character dropped) as 'other' when it contains the
            // volume delimiter or starts with the directory delimiter; if both delimiters are
            // equal, only the second test applies. Example with '/' and ':': 'c:/x.nsf' is other,
            // 'mail/x.nsf' belongs to the data directory.
            path = qryRet.domDatabaseName.substring(1);
            if (dirDelim.equals(volDelim) == false) {
                if ((path.indexOf(volDelim) != -1) || (path.indexOf(dirDelim) == 0))  {
                    isActivateOther = 1;
                }
            } else {
                if (path.indexOf(dirDelim) == 0)  {
                    isActivateOther = 1;
                }
            }
            // node type 65 is the data directory node, 66 the "other" node
            if (isActivateOther == 0)   {
                // A data directory node (65) or other node (66) is added unless treeNode already
                // has it as its first child or already has two children. Afterwards the first two
                // children are read as the data and other directory nodes, in whichever order they
                // were created.
                if ((dirNode = cgGetChild(treeNode))== null ||
                    (cgGetDataItem(dirNode).nodeType != 65 &&
                    cgGetSibling(dirNode) == null)) {
                    activateNode =
            cgCreateDomActivateDataNode(DFcgNLS.nlmessage(DSI_DOM_DATADIR_LABEL), state,
                                        true);
                    cgInsChild(treeNode, activateNode);
                }
            } else {
                if ((dirNode = cgGetChild(treeNode))== null ||
                    (cgGetDataItem(dirNode).nodeType != 66 &&
                    cgGetSibling(dirNode) == null)) {
                    activateOther =
            cgCreateDomActivateOtherNode(DFcgNLS.nlmessage(DSI_DOM_DBACTIVATE_OTHER_LABEL), state,
                                         true);
                    cgInsChild(treeNode, activateOther);
                }
            }
            dirNode = cgGetChild(treeNode);
            if (cgGetDataItem(dirNode).nodeType == 65) {
                datadirNode = dirNode;
                otherDirNode = cgGetSibling(dirNode);
            } else {
                otherDirNode = dirNode;
                datadirNode = cgGetSibling(dirNode);
            }
        }

    // directory of a path qry, or a database below the data directory
        if ((type == 3 && qryRet.isDir)
                || (type == 5 && isActivateOther == 0)) {
            // Path walk for a type 3 directory record (rooted at the data node found from
            // treeNode) or a type 5 data-directory record. Each delimiter-separated component is
            // found among the current parent's children, ignoring case when the agent does, or
            // created, and the walk continues below it.
            find  = false;
            index  = qryRet.domDatabaseName.indexOf(dirDelim);
            relativeName = qryRet.domDatabaseName.substring(1);

            if (type == 3) {
        parentNode = cgGetDominoDataNode(treeNode);
            } else {
        parentNode = datadirNode;
            }
            // loop through each path and insert a child node if needed.
            pathLen = 0;
            index = relativeName.indexOf(dirDelim);
            while (true) {
                if (index == -1) {
                    name = relativeName;
                    // pathLen counts the characters up to the current component plus one. Example:
                    // '/a/b/c' gives relativeName 'a/b/c' and pathLen 2, 4, then 6, so
                    // substring(1, pathLen) yields 'a', 'a/b' and 'a/b/c' as each directory's
                    // relative name.
                    pathLen += name.length() + 1;
                    // For type 5 the last component is the database itself: a file node with the
                    // record's details is added with cgInsPet under the directory reached, and the
                    // callback ends.
                    if (type == 5) {
                        // the last path component is the database itself
                        domNode = cgCreateDomFileNode(name, state, new Attrib(), sAttrib);
                        domNode.sAttrib.active = (byte) qryRet.domActive;
                        domNode.cAttrib.fileSize = qryRet.domSize;
                        domNode.cAttrib.domAttrib.logged = qryRet.domLogged;
                        domNode.cAttrib.fileModified = new Date();
                        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileModified);
                        domNode.cAttrib.fileCreation = new Date();
                        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileCreation);
                        domNode.cAttrib.fileLastAccessed = new Date();
                        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileLastAccessed);
                        domNode.cAttrib.dlb = qryRet.domLastBackupDate;
                        domNode.cAttrib.mc = new pmMgmtClass();
                        domNode.cAttrib.mc.mcName = qryRet.domMcName;
                        domNode.cAttrib.inexstat = 3;
                        domNode.cAttrib.domAttrib.dbDescription = qryRet.domTitle;
                        domNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
                        domNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName.substring(1);
                        domNode.cAttrib.domAttrib.logged = qryRet.domLogged;
                        cgInsPet(parentNode, domNode);
                        return;
                    }
                } else {
                    name = relativeName.substring(0, index);
                    pathLen += index + 1;
                }
                node = cgGetChild(parentNode);
                find = false;
                while (node != null) {
                    if (caseInsens) {
                        if (name.equalsIgnoreCase(node.getName())) {
                            find = true;
                            break;
                        }
                    } else {
                        if (name.equals(node.getName())) {
                            find = true;
                            break;
                        }
                    }
                    node = cgGetSibling(node);
                }
                // New components: type 5 adds activate directory nodes marked previouslyExpanded.
                // Type 3 adds directory nodes with previouslyExpanded true for intermediate
                // components and false for the last one.
                if (find == false) { // new path component
                    if (type == 5) {
                        activateDirNode = cgCreateDomActivateDirNode(name, state, true);
                        activateDirNode.previouslyExpanded = true;
                        parentNode = cgInsChild(parentNode, activateDirNode);
                    } else {
            domDirNode = cgCreateDomDirNode(name, state, true, new Attrib());
            domDirNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName.substring(1, pathLen);
            parentNode = cgInsChild(parentNode, domDirNode);
            if (index == -1) {
                            domDirNode.previouslyExpanded = false;
            } else {
                            domDirNode.previouslyExpanded = true;
            }
          }
                } else {
          find = false;
                    parentNode = node;
                }
                if (index == -1) {
          return;
        } else {
                    relativeName = relativeName.substring(index + 1);
                    index = relativeName.indexOf(dirDelim);
                }
            }
        }

        // Other record types: 12 adds a db2 database node under treeNode; 11 finds or creates the
        // alternate db2 node by name under the activate node and adds the NSF node to it; 4 adds a
        // file node named after the last path component. Any other type is ignored.
        if (type != 3 && type != 5 && type != 9 && type != 10) {
            // DB2 database node
            if (type == 12) {
                cAttrib = new Attrib();
                db2DbNode = cgCreateDomDb2DbNode(new String(qryRet.db2DatabaseName), state, cAttrib);
                db2DbNode.cAttrib.domAttrib.relativeName = qryRet.db2DatabaseName;
                db2DbNode.cAttrib.fileSize = qryRet.domSize;
                db2DbNode.cAttrib.fileModified = new Date();
                DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileModified);
                db2DbNode.cAttrib.fileCreation = new Date();
                DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileCreation);
                db2DbNode.cAttrib.fileLastAccessed = new Date();
                DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileLastAccessed);
                db2DbNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
                cgInsPet(treeNode, db2DbNode);
                return;
            }

            if (type == 11) {
                cAttrib = new Attrib();

                // find an existing alt db2 orig instance
                activeNode = cgGetDominoDb2ActivateNode(treeNode);
                node = cgGetChild(activeNode);
                while(node != null && !qryRet.db2DatabaseName.equalsIgnoreCase(node.getName())) {
                    node = cgGetSibling(node);
                }
                if (node == null) {
                    node = cgInsChild(activeNode,
                            cgCreateDomDb2AltDbNode(qryRet.db2DatabaseName, state, true, null));
                }

                // insert the NSF node
                db2NsfNode = cgCreateDomDb2NsfNode(qryRet.domDatabaseName.substring(1),
                                     state, true, cAttrib, null);
                db2NsfNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName;
                db2NsfNode.cAttrib.fileModified = qryRet.domLastBackupDate;
                db2NsfNode.cAttrib.fileCreation = new Date();
                DDateUtils.dateSetMinusInfinite(db2NsfNode.cAttrib.fileCreation);
                db2NsfNode.cAttrib.fileLastAccessed = new Date();
                DDateUtils.dateSetMinusInfinite(db2NsfNode.cAttrib.fileLastAccessed);
                db2NsfNode.cAttrib.fileSize = qryRet.domSize;
                db2NsfNode.cAttrib.domAttrib.logged = qryRet.domLogged;
                db2NsfNode.cAttrib.domAttrib.dbDescription = qryRet.domTitle;
                db2NsfNode.cAttrib.inexstat = 3;
                db2NsfNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
                cgInsPet(node, db2NsfNode);
                return;
            }

            // NAS qry
            if (type == 4) {
                cAttrib = new Attrib();
                name = new String();
                index = qryRet.domDatabaseName.lastIndexOf(dirDelim);
                name = qryRet.domDatabaseName.substring(index + 1);

                sAttrib.active = (byte) qryRet.domActive;
                domNode = cgCreateDomFileNode(name, state, cAttrib, sAttrib);
                domNode.cAttrib.fileSize = qryRet.domSize;
                domNode.cAttrib.fileModified = new Date();
                DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileModified);
                domNode.cAttrib.fileCreation = new Date();
                DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileCreation);
                domNode.cAttrib.fileLastAccessed = new Date();
                DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileLastAccessed);
                domNode.cAttrib.dlb = qryRet.domLastBackupDate;
                domNode.cAttrib.mc = new pmMgmtClass();
                domNode.cAttrib.mc.mcName = qryRet.domMcName;
                domNode.cAttrib.inexstat = 3;
                domNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
                domNode.cAttrib.domAttrib.relativeName =
                                        qryRet.domDatabaseName.substring(1);
                cgInsPet(treeNode, domNode);
                return;
            }
            return;
        }

        // For types 9 and 10, and for type 3 records that are not directories, the name is the
        // last path component.
        cAttrib = new Attrib();
        if (type != 5) {
            index = qryRet.domDatabaseName.lastIndexOf(dirDelim);
            name = qryRet.domDatabaseName.substring(index + 1);

            if ((type == 9) || (type == 10)) {
                // Type 9: the parent is the restore group node. The record whose name equals its
                // group name sets topLevelClass to the class name, with ciGetDate's timestamp
                // appended when the record is not active (domActive not 1).
                if (type == 9) { // tablespace backups
                    classParentNode = cgGetDomDb2RestoreGroupNode(treeNode);
                    node = cgGetChild(classParentNode);
                    if (name.equalsIgnoreCase(qryRet.db2GroupName)) {
                        if (qryRet.domActive != 1) {
                            topLevelClass = new String(qryRet.db2ClassName + " " + ciGetDate(qryRet.domLastBackupDate));
                        } else {
                            topLevelClass = new String(qryRet.db2ClassName);
                        }
                    }
                } else { // full database backups
                    // Type 10: the database's own record sets topLevelDB the same way and ends
                    // once a full node of that name exists. Later records place their class under
                    // that node.
                    fullRootNode = cgGetDomDb2RestoreFullNode(treeNode);
                    fullNode = cgGetChild(fullRootNode);
                    if (name.equalsIgnoreCase(qryRet.db2DatabaseName)) {
			if (qryRet.domActive != 1) {
                            topLevelDB = new String(qryRet.db2DatabaseName + " " +  ciGetDate(qryRet.domLastBackupDate));
			} else {
                            topLevelDB = new String(qryRet.db2DatabaseName);
			}
                    }
                    while (fullNode != null && !topLevelDB.equalsIgnoreCase(fullNode.getName())) {
                        fullNode = cgGetSibling(fullNode);
                    }
                    if (fullNode == null) {
                        db2FullNode =
                cgCreateDomDb2FullDbNode(topLevelDB, state, true, new Attrib());
                        db2FullNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
                        fullNode = cgInsChild(fullRootNode, db2FullNode);
                    }
                    if (name.equalsIgnoreCase(qryRet.db2DatabaseName)) {
                        return;
                    }
                    node = cgGetChild(fullNode);
                    classParentNode = fullNode;
                    topLevelClass = new String(qryRet.db2ClassName);
                }

                // find or create the DB2 class node
                while (node != null && !topLevelClass.equalsIgnoreCase(node.getName())) {
                    node = cgGetSibling(node);
                }
                // Class and group nodes are found by name, ignoring case, or created; group nodes
                // are marked TBSP for type 9 and FULL for type 10. An NSF node is added under the
                // group unless the record is the group itself.
                if (node == null) {
                    node = cgInsChild(classParentNode,
            cgCreateDomDb2ClassNode(topLevelClass, state,
                                    (type == 10)));
                }

                // find or create the DB2 group node
                groupNode = cgGetChild(node);
                while (groupNode != null && !qryRet.db2GroupName.equalsIgnoreCase(groupNode.getName())) {
                    groupNode = cgGetSibling(groupNode);
                }
                if (groupNode == null) {
                    db2GroupNode = cgCreateDomDb2GroupNode(qryRet.db2GroupName,
                                                 state, true, new Attrib());
                    if (type == 9) {
            db2GroupNode.type = DcgDomDb2GroupNode.TBSP;
                    } else {
            db2GroupNode.type = DcgDomDb2GroupNode.FULL;
                    }
                    db2GroupNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
          groupNode = cgInsChild(node, db2GroupNode);
                }

                // insert the NSF node
                if (!name.equalsIgnoreCase(qryRet.db2GroupName)) {
                    db2NsfNode =
              cgCreateDomDb2NsfNode(name, state, false, cAttrib, sAttrib);
                    db2NsfNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName;
                    db2NsfNode.cAttrib.dlb = qryRet.domLastBackupDate;
                    db2NsfNode.cAttrib.fileModified = new Date();
                    DDateUtils.dateSetMinusInfinite(db2NsfNode.cAttrib.fileModified);
                    db2NsfNode.cAttrib.dlb = qryRet.domLastBackupDate;
                    db2NsfNode.cAttrib.fileCreation = new Date();
                    DDateUtils.dateSetMinusInfinite(db2NsfNode.cAttrib.fileCreation);
                    db2NsfNode.cAttrib.fileLastAccessed = new Date();
                    DDateUtils.dateSetMinusInfinite(db2NsfNode.cAttrib.fileLastAccessed);
                    db2NsfNode.cAttrib.mc = new pmMgmtClass();
                    db2NsfNode.cAttrib.mc.mcName = qryRet.domMcName;
                    db2NsfNode.cAttrib.fileSize = qryRet.domSize;
                    db2NsfNode.cAttrib.domAttrib.logged = qryRet.domLogged;
                    db2NsfNode.cAttrib.domAttrib.dbDescription = qryRet.domTitle;
                    db2NsfNode.cAttrib.inexstat = 3;
                    cgInsPet(groupNode, db2NsfNode);
                }
                return;
            }
        } else {
            // Type 5 'other' records keep the whole path without its first character as their
            // name.
            name = qryRet.domDatabaseName.substring(1);
        }

        // database file of a path qry or below the "other" node
        domNode = cgCreateDomFileNode(name, state, cAttrib, sAttrib);
        domNode.sAttrib.active = (byte) qryRet.domActive;
        domNode.cAttrib.fileSize = qryRet.domSize;
        domNode.cAttrib.domAttrib.logged = qryRet.domLogged;
        domNode.cAttrib.fileModified = new Date();
        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileModified);
        domNode.cAttrib.fileCreation = new Date();
        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileCreation);
        domNode.cAttrib.fileLastAccessed = new Date();
        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileLastAccessed);
        domNode.cAttrib.dlb = qryRet.domLastBackupDate;
        domNode.cAttrib.mc = new pmMgmtClass();
        domNode.cAttrib.mc.mcName = qryRet.domMcName;
        domNode.cAttrib.inexstat = 3;
        domNode.cAttrib.domAttrib.dbDescription = qryRet.domTitle;
        domNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
        domNode.cAttrib.domAttrib.logged = qryRet.domLogged;
        // A type 3 file goes under treeNode with its path minus the first character as relative
        // name; a type 5 'other' record goes under the other node with the full path.
        if (type == 3) {
            domNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName.substring(1);
            cgInsPet(treeNode, domNode);
        } else {
            domNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName;
            cgInsPet(otherDirNode, domNode);
        }
    }

    /**
     * Adds one DcgDomNode per instance under treeNode, labelled node name, '/', server name, and
     * carrying the configuration and option file paths.
     */
    public void cgDomNodeInstanceQryCallBack(imDomNodeQryRet qryRet) {
        int                 state;
        DcgDomNode          domNode;
        String              name;

        state = cgGetSelectionState((DFcgTreeLink)treeNode);
        name = qryRet.domNodeName+"/"+qryRet.tsmServerName;

        domNode = cgCreateDomNode(name, new DomNodeAttrib(), state, false);
        domNode.domNodeAttrib.domCfgPath = qryRet.domCfgPath;
        domNode.domNodeAttrib.optFilePath = qryRet.optFilePath;

        cgInsChild(treeNode, domNode);
    }

//  --------------------------------------------------
    // check if PIT is supported for the given node
    //  --------------------------------------------------
    public boolean cgSupportsPit(DFcgTreeLink fileNode) {
        // Point-in-time queries are refused for NAS machine nodes (38) and for filespace-group
        // nodes (18) directly below one.
        short type;

        type = cgGetDataItem(fileNode).nodeType;
        if (type == 38) {
            return(false);
        }
        if ((type == 18) &&
            (cgGetNodeType(cgGetParent(fileNode)) == 38)) {
            return(false);
        }
        return(true);
    }

//  --------------------------------------------------
    // check if active/inactive is supported for the given node
    //  --------------------------------------------------
    public boolean cgSupportsActiveInactive(DFcgTreeLink fileNode) 
    {
        // Only NAS file level lacks the active/inactive choice.
        if (cgIsNasFileLevel(fileNode) == true) {
            return false;
        } else {
            return true;
        }
    }

//  --------------------------------------------------
    // check if the given node is a NAS instance of file level    
    //  --------------------------------------------------
    public boolean cgIsNasFileLevel(DFcgTreeLink fileNode) 
    {
        // Walks up to the first machine (7), NAS machine (38) or root (41) node, remembering the
        // node just below it. Only a stop at 38 reached through a type 18 node counts. Example: a
        // file under a NAS volume under 18 under 38 gives true; the NAS machine node itself gives
        // false, because nothing lies below it on the path.
        DFcgTreeLink    curNode;
        DFcgTreeLink   previous;
        short           type;
        boolean         fileLevel;

        fileLevel = false;
        curNode = fileNode;
        previous = null;

        // search for the ancestor of type 7, 38 or 41
        type = 0;
        while (curNode != null) {
            type = cgGetDataItem(curNode).nodeType;
            if (type == 7
                || type == 38
                || type == 41) {
                break;
            } else {
                previous = curNode;
                curNode = cgGetParent(curNode);
            }
        }

        if (type == 38
            && previous != null) {
            type = cgGetDataItem(previous).nodeType;
            if (type == 18) {
                fileLevel = true;
            }
        }

        return(fileLevel);
    }

//  --------------------------------------------------
    // check if the given node is a BACKUP SET instance of file level    
    //  --------------------------------------------------
    public boolean cgIsBackupSetFileLevel(DFcgTreeLink fileNode) 
    {
        // A type 8 parent under type 16 under type 20 is ruled out first. Otherwise the result is
        // true only when the walk stops at a type 12 node reached through a type 20 node; a stop
        // at 7 or 41 gives false.
        DFcgTreeLink    curNode;
        DFcgTreeLink   previous;
        short           type;
        boolean         fileLevel;

        fileLevel = false;
        curNode = fileNode;
        previous = null;
    DFcgTreeLink newparent, newGparent;
        type = 0;

    // parent types 8, 16, 20 upwards: not at backup set file level
    newparent = cgGetParent(curNode);
    if (newparent.getNodeType() == 8) {
      newGparent = cgGetParent(newparent);
      if (newGparent.getNodeType() == 16) {
        newGparent = cgGetParent(newGparent);
        if (newGparent.getNodeType() == 20) {
          return(fileLevel);
        }
      }
    }

        // search for the ancestor of type 7, 12 or 41
        while (curNode != null) {
            type = cgGetDataItem(curNode).nodeType;
            if (type == 7
                || type == 12
                || type == 41) {
                break;
            } else {
                previous = curNode;
                curNode = cgGetParent(curNode);
            }
        }

        if (type == 12
            && previous != null) {
            type = cgGetDataItem(previous).nodeType;
            if (type == 20) {
                fileLevel = true;
            }
        }

        return(fileLevel);
    }

//  --------------------------------------------------
    // check if the given node is a WAS instance file level    
    //  --------------------------------------------------
    public boolean cgIsWasFileLevel(DFcgTreeLink fileNode) 
    {
    // True when any node from this one up to the first machine (7) or root (41) node is a WAS
    // volume (47), the node itself included.
    boolean fileLevel = false;
    short           type;
    DFcgTreeLink    curNode;

    curNode = fileNode;
    while (curNode != null) {
      type = cgGetDataItem(curNode).nodeType;
      if (type == 7 || type == 41) {
        break;
      } else {
          curNode = cgGetParent(curNode);
        if (type == 47) {
          fileLevel = true;
        }
      }
    }

    return(fileLevel);
    }

    //  --------------------------------------------------
    // check if the given node is a system node (no file level)    
    //  --------------------------------------------------
    public boolean cgIsSystemNode(DFcgTreeLink node) 
    {
        // The listed types count as system nodes. They include every type that cgGetNodeEntries
        // sends to cgGetSysObjEntries, cgGetSysStateEntries or cgGetSysServicesEntries, plus event
        // log and registry types; every other type gives false.
        switch (cgGetNodeType(node)) {
            case 10 :
            case 11 :
            case 13 :
            case 14 :
            case 15 :
            case 17 :
            case 24 :
            case 25 :
            case 26 :
            case 28 :
            case 29 :
            case 30 :
            case 31 :
            case 33 :
            case 34 :
            case 35 :
            case 36 :
            case 48 :
            case 49 :
            case 50 :
            case 51 :
                return(true);
            default : 
                ;
        }

        return(false);
    }

//  --------------------------------------------------
    // return the ancestor node of type 39 or 1, or null
    //  --------------------------------------------------
    public DFcgTreeLink cgGetVolNode(DFcgTreeLink startNode)
    {
        // Returns the nearest volume (1) or NAS volume (39) node from startNode upward, startNode
        // included. Returns null when a machine, NAS machine or root node is reached first, or the
        // top is passed.
        DFcgTreeLink    volNode;
        short           type = 0;

        volNode = startNode;
        while (volNode != null) {
            type = cgGetDataItem(volNode).nodeType;
            if (type == 7
                || type == 38
                || type == 41
                || type == 39
                || type == 1)
                    {
                break;
            }
            volNode = cgGetParent(volNode);
        }
        if (type != 39
            &&  type != 1) {
            volNode = null;
        }

        return(volNode);
    }


	/*-------------------------------------------------------------------------
	 * Function:	cgIsDirSelectable
	 * 
	 * Description:	Check is it possible to choose directory for restore or not.
	 *              true if file system does not represent NAS file server or 
	 *              corrEntry_t.nasFlParams.bAllowDirSelection flag is true.
	 *              This flag could be false if directory selection is disabled.
	 * 
	 * Return Value: true if directory can be selected, otherwise false.
	 * 
	 *-------------------------------------------------------------------------*/
	public boolean cgIsDirSelectable(DFcgTreeLink itemLink) {
		// At NAS file level with no table entry, or with no NAS parameters, the answer is false,
		// because the default has already been changed.
		corrEntry_t entry_t;
		DcgNASVolNode curNode;
		boolean bAllowSelection = true;		// default: allow selection
		if (cgIsNasFileLevel(itemLink)) {
			bAllowSelection = false;		// do not allow selection
			curNode = (DcgNASVolNode)cgGetDataItem(cgGetVolNode(itemLink));
			entry_t = corrTable.ctFindItem(curNode.fsID, null, cgGetMachineNodeName(itemLink));
			if ((entry_t != null) && (entry_t.nasFlParams != null))
				bAllowSelection = entry_t.nasFlParams.bAllowDirSelection;
		}
		return bAllowSelection;
	}
	
	/*-------------------------------------------------------------------------
	 * Function:	cgRemoveNasImageNodes
	 * 
	 * Description: Remove all image nodes from tree
	 * 
	 *-------------------------------------------------------------------------*/
	public void cgRemoveNasImageNodes() {
		DFcgTreeLink volNode, imageTypeNode, imageNodesRoot, imageNode;
		
		// Only a tree with a type 41 root is cleaned. Under each NAS machine child, the first type
		// 45 node loses its children; the node itself stays.
		volNode = cgGetRoot();
		if (cgGetNodeType(volNode) != 41)
			return;
		
		for(imageTypeNode = cgGetChild(volNode); imageTypeNode != null; 
				imageTypeNode = cgGetSibling(imageTypeNode)) {
			if (cgGetNodeType(imageTypeNode) == 38) {
				imageNodesRoot = cgGetChild(imageTypeNode);
				for (imageNode = imageNodesRoot; imageNode != null;
						imageNode = cgGetSibling(imageNode)) {
					if (cgGetNodeType(imageNode) == 45) {
						cgRemoveChildren(imageNode);
						break;
					}
				}
			}
		}
	}
	
	public void cgRemoveDomNodes() {
		DFcgTreeLink volNode, domVolTypeNode, domNas, imageNode;
		
		// Same clean-up for DcgDom nodes: under each type 56 child of the root, every type 57 node
		// one level further down is emptied.
		volNode = cgGetRoot();
		if (cgGetNodeType(volNode) != 41)
			return;
		
		for(domVolTypeNode = cgGetChild(volNode); domVolTypeNode != null; 
				domVolTypeNode = cgGetSibling(domVolTypeNode)) {
			if (cgGetNodeType(domVolTypeNode) == 56) {
				domNas = cgGetChild(domVolTypeNode);
				for (;domNas != null; domNas = cgGetSibling(domNas)) {
					for (imageNode = cgGetChild(domNas); imageNode != null; imageNode = cgGetSibling(imageNode)) {
						if (cgGetNodeType(imageNode) == 57) {
							cgRemoveChildren(imageNode);
						} 
					}
				}
			}
		}
		
	}

	/*-------------------------------------------------------------------------
	 * Function:	GetAltDirectoryName
	 * 
	 * Description:	Return the directory part of name that follows the
	 *              alternate user's high level name, up to the next delimiter.
	 *-------------------------------------------------------------------------*/
	protected String GetAltDirectoryName(String name, char delimiter) {
		// The search for the next delimiter starts one past altHl, which skips the delimiter right
		// after it. Example: altHl '/home' with '/' gives '/a' for both '/home/a/b' and '/home/a'.
		// name must start with altHl.
		int pos = name.indexOf(delimiter, altHl.length() + 1);
		String dirName;
		if (pos == -1) {
			dirName = name.substring(altHl.length());
		} else {
			dirName = name.substring(altHl.length(), pos);
		}
		return dirName;
	}

	/* -------------------------------------------------------------------------
	 * Function:    cgGetDirDelimiter
	 * 
	 * Description: get the delimiter stored in the given volume node
	 * 
	 * Return Value: char, or 0 if the node is not a volume node
	 *-------------------------------------------------------------------------*/	
	public char cgGetDirDelimiter(DFcgTreeLink currentNode) {
		// Returns the filespace delimiter of a volume node's entry; 0 for any other node or for a
		// volume node without an entry.
		DcgVolNode volData = null;
		corrEntry_t entry = null;
		char delimiter = 0;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf ("DcgServerFileSystemTree (cgGetDirDelimiter):Entering");

		if (cgGetDataItem(currentNode) instanceof DcgVolNode) {
			volData=(DcgVolNode)cgGetDataItem(currentNode);
			if (volData != null) {
				entry=(corrEntry_t) volData.fsIdent;
			}
			if (entry != null) {
				delimiter=entry.dirDelimiter;
			}
		}

		return delimiter;
	}
 	
	/*-------------------------------------------------------------------------
	 * Function:	cgGetBackupsetImageFileEntries
	 * 
	 * Description:	Query the server for the objects below treeNode; the bits
	 *              of nodeType select which kinds of objects are queried.
	 * 
	 * Return Value: 0 on success, otherwise the error code
	 *-------------------------------------------------------------------------*/
	public short cgGetBackupsetImageFileEntries(DFcgTreeLink treeNode,
			short nodeType, DFcgTreeLink parentNode)
			throws NullPointerException {
		// Counterpart of cgGetFileEntries used for backup sets, with the same rounds and flag
		// bits. The default toc token is the static token, the path may come from parentNode, and
		// the image round keeps the table loaded for an image backup set.
		short rc;						// return code
		cgGetFilespacePathRet owner;
		Object fsIdent = null;
		String fileSpace, pathName;
		char ll1;
		int fsID;
		short codePage;
		String ll;
		String NodeName;
		short restoreState = 1;

		owner = new cgGetFilespacePathRet();
		fsIdent = null; // Pointer to fs ident
		fileSpace = null; // UserInfo filespace name
		pathName = null; // UserInfo pathname
		// Saved so that the success path can put the state back after the NAS or backup-set
		// branches change it.
		restoreState = qryAttr.activeState;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("DcgServerFileSystemTree (cgGetFileEntries): Entering", sess.getSessID());

		this.treeNode = treeNode;
		NodeName = cgGetMachineNodeName(treeNode);

		// Obtain IM filespace information.
		imBackQryIn in_par = new imBackQryIn();

		in_par.copyGroup = 0;
		in_par.mgmtClass = 0;
		in_par.defunct = 1; // allow defunct items
		in_par.ordering = 1;// order items by name
		in_par.isNas = false;

		// NAS file level and backup set file level are handled as in cgGetFileEntries, including
		// the 3034-to-0 mapping and the table-of-contents load.
		if (cgIsNasFileLevel(treeNode) == true
				&& ((nodeType & 0x30) == 0)) {
			// if parent node is a nas image fill the params
			DcgNASVolNode nasVol = (DcgNASVolNode) ((DcgNASVolNode) cgGetDataItem(cgGetVolNode(treeNode)));
			corrEntry_t ctEnt = corrTable.ctFindItem(nasVol.fsID, null,
					cgGetMachineNodeName(treeNode));
			if (ctEnt == null) {
				return 124;
			}
			if (cgGetDataItem(treeNode).nodeType == 39) {
				rc = cgLoadNasImages(ctEnt);
				if (rc != 0) {
					if (rc == 3034)
						rc = 0;
					return rc;
				}
				// if there are any images --> load the ToC
				if (ctEnt.nasFlParams.imageTable.length > 0) {
					// load the ToC for the current image
					ctEnt.nasFlParams.loadToc(((DcgRestoreController) controller).treeView, IM);
					if (ctEnt.nasFlParams.loadTocRc != 0) {
						rc = ctEnt.nasFlParams.loadTocRc;
						return rc;
					}
				} else {
					return 0;
				}
			}
			in_par.tocSetToken = ctEnt.nasFlParams.tocSetToken;
			System.out.println("tocSetToken = " + in_par.tocSetToken);
			
			in_par.isNas = true;

			if (ctEnt.nasFlParams.selectionMode == 3) {
				qryAttr.activeState = 255;
			} else {
				qryAttr.activeState = 1;
			}
		}
		else if( cgIsBackupSetFileLevel(treeNode) == true && ((nodeType & 4) == 0)) {
			// if parent node is a backup set image fill the params
			DcgVolNode nasVol = (DcgVolNode) ((DcgVolNode) cgGetDataItem(cgGetVolNode(treeNode)));
			corrEntry_t ctEnt = corrTable.ctFindItem(nasVol.fsID, null,
					cgGetMachineNodeName(treeNode));
			if (ctEnt == null) {
				return 124;
			}
			if (cgGetDataItem(treeNode).nodeType == 21) {
				rc = cgLoadNasImages(ctEnt);
				if (rc != 0) {
					if (rc == 3034)
						rc = 0;
					return rc;
				}
				// if there are any images --> load the ToC
				if (ctEnt.nasFlParams.imageTable.length > 0) {
					// load the ToC for the current image
					ctEnt.nasFlParams.loadToc(((DcgRestoreController) controller).treeView, IM);
					if (ctEnt.nasFlParams.loadTocRc != 0) {
						rc = ctEnt.nasFlParams.loadTocRc;
						return rc;
					}
				} else {
					return 0;
				}
			}
			in_par.tocSetToken = ctEnt.nasFlParams.tocSetToken;
			System.out.println("tocSetToken = " + in_par.tocSetToken);
			
			if (ctEnt.nasFlParams.selectionMode == 3) {
				qryAttr.activeState = 255;
			} else {
				qryAttr.activeState = 1;
			}
						
		}
		else{
			// Otherwise the queries use the token of the last loaded table of contents.
			in_par.tocSetToken = token;
			}
			
		// use the filespace path of the parent node if given,
		// otherwise that of the tree node
		if (parentNode != null) {
			// parentNode, when given, supplies the filespace and path instead of treeNode.
			owner = cgGetFilespacePath(parentNode, true, null);
		} else {
			owner = cgGetFilespacePath(treeNode, true, null);
		}
		fileSpace = owner.fileSpace;
		pathName = owner.pathName;
		if (pathName == null)
			pathName = new String();
		rc = owner.rc;
		fsIdent = owner.fsIdent;

		if (rc != 0)
			return (rc);

		if (sess.sessGetBool((short) 64)) {
			fileSpace.concat(pathName);
		}
		String concatFS = fileSpace.concat(pathName);

		corrEntry_t entry_t = null;
		// The filespace id and the case and HFS flags come from the first table entry for the
		// machine; the code page comes from the entry of the resolved path.
		entry_t = corrTable.ctGetNextItem(null, NodeName);
		fsID = corrTable.ctGetfsID(entry_t);
		codePage = corrTable.ctGetCodePage((corrEntry_t) fsIdent);
		if (loadCallback != null)
			DcgStatusBar.cgLoadTreeCallback(concatFS, 0, loadCallbackData);

		// Query the backup server for the past backups
		Character ll3 = new Character(sess.sessGetChar((short) 1));

		in_par.nodeName = NodeName;
		in_par.hl = pathName;
		// Alternate user unless string 65 equals 38 and string 8 equals 39, the same test as in
		// cgGetFileEntries. The high-level name then gets the any-match character appended.
		if (!(sess.sessGetString((short) 65).equals(sess
				.sessGetString((short) 38)) && sess.sessGetString((short) 8)
				.equals(sess.sessGetString((short) 39)))) {
			// this is ALTERNATE USER SESSION
			isAltUser = true;
			altHl = new String(in_par.hl);
			in_par.hl = in_par.hl.concat(ll3.toString());
		}
		in_par.fsName = fileSpace;
		in_par.fsID = fsID;
		in_par.codePage = codePage;
 		// The owner is the any-match character, not session string 39.
 		in_par.owner = ll3.toString();
 		in_par.pitRestDate = qryAttr.pitDate;
 		in_par.isFromToSet = qryAttr.isFromToSet;
 		in_par.toDate = qryAttr.toDate;
  		in_par.fromDate = qryAttr.fromDate;
		in_par.bIsFSCaseSensitive = corrTable.ctGetFSCaseSensitive(entry_t);
		in_par.bIsMacHfsFS = corrTable.ctGetMacHfsFS(entry_t);

		// Directory round for bit 4, with the path entry's delimiter in the low-level pattern.
		if ((nodeType & 4) != 0) {
			// change query attribute
			in_par.objType = 2;
			in_par.objState = qryAttr.activeState;
			ll1 = ((corrEntry_t) fsIdent).dirDelimiter;
			ll = new String(ll1 + ll3.toString());
			in_par.ll = ll;
			rc = IM.imBackQry(in_par, this);
			if (rc != 0 && rc != 121
					&& rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace
							.trPrintf(
									"DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = "
											+ rc, sess.getSessID());
				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
				err.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
						new Object[] { "<?>", "<?>" }), 1, DFcgNLS
						.nlmessage(DSI_GENERIC_TITLE));
				return rc;
			}
		}

		if (((nodeType & 2) != 0) && ((funcType != 97) && (funcType != 98))) {
			// query the active objects next
			ll1 = ((corrEntry_t) fsIdent).dirDelimiter;
			ll = new String(ll1 + ll3.toString());
			in_par.ll = ll;
			in_par.objType = 1;
			if ((controller instanceof DcgBackDelController)) {
				switch (((DcgBackDelController) controller).getBackDelType()) {
				case 0:
					in_par.objState = 1;
					break;
				case 1:
					in_par.objState = 2;
					break;
				case 2:
					in_par.objState = 255;
					break;
				default:
					in_par.objState = 1;
				}
			} else {
				in_par.objState = qryAttr.activeState;
			}
			rc = IM.imBackQry(in_par, this);
			if (rc != 0 && rc != 121
					&& rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace
							.trPrintf(
									"DcgServerFileSystemTree (cgGetFileEntries): after 2st call to imBackQry, rc = "
											+ rc, sess.getSessID());
				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
				err.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
						new Object[] { "<?>", "<?>" }), 1, DFcgNLS
						.nlmessage(DSI_GENERIC_TITLE));
				return rc;
			}
		}

		if ((nodeType & 0x800) != 0) {
			// For an image backup set the reload is skipped, which keeps the table built with the
			// table-of-contents token.
			if (!isImageBkset)
				rc = corrTable.ctGetTable((short) 255, NodeName);
			if (rc != 0)
				return rc;
			in_par.objType = 6;
			ll = new String(new Character(sess.sessGetChar((short) 58)).toString()
					+ ll3.toString());
			in_par.ll = ll;
			if ((controller instanceof DcgBackDelController)) {
				switch (((DcgBackDelController) controller).getBackDelType()) {
				case 0:
					in_par.objState = 1;
					break;
				case 1:
					in_par.objState = 2;
					break;
				case 2:
					in_par.objState = 255;
					break;
				default:
					in_par.objState = 1;
				}
			} else {
				in_par.objState = qryAttr.activeState;
			}
			rc = IM.imBackQry(in_par, this);
			if (rc != 0 && rc != 121
					&& rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace
							.trPrintf(
									"DcgServerFileSystemTree (cgGetFileEntries): after 1st call to imBackQry, rc = "
											+ rc, sess.getSessID());
				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
				err.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
						new Object[] { "<?>", "<?>" }), 1, DFcgNLS
						.nlmessage(DSI_GENERIC_TITLE));
				return rc;
			}
		}
		
		// A value of exactly 48 runs the NAS objType 253 round.
		if (nodeType == 48) {
			in_par.fsName = fileSpace;
			in_par.objType = 253;
			ll = new String(new Character(sess.sessGetChar((short) 58)).toString()
					+ ll3.toString());
			in_par.ll = ll;
			in_par.objState = qryAttr.activeState;
			in_par.isNas = true;
			rc = IM.imBackQry(in_par, this);
			if (rc != 0 && rc != 121
					&& rc != 2) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace
							.trPrintf(
									"DcgServerFileSystemTree (cgGetFileEntries): after dsGET_NAS_ALL call to imBackQry, rc = "
											+ rc, sess.getSessID());
				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
				err.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
						new Object[] { "<?>", "<?>" }), 1, DFcgNLS
						.nlmessage(DSI_GENERIC_TITLE));
				return rc;
			}
		}

		// Success path: the saved state is restored.
		qryAttr.activeState = restoreState;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf(
							"DcgServerFileSystemTree (cgGetFileEntries): Exiting",sess.getSessID());
		return 0;
	}// end of function

		/* ==========================================================================
		 * Function: isNodeOfSameType
		 * 
		 * Description: Check, that the selected nodes at the level of targetAs
		 * have the same type as targetAs.
		 * 
		 * @param root
		 *            node whose children are checked
		 * @param targetAs -
		 *            node whose type the others must match
		 * @param inUp -
		 *            is targetAs reached from its parent
		 * @param skipper -
		 *            not used
		 * 
		 * @return null if all selected nodes match the node type of targetAs otherwise
		 * returns the name of the first node which does not match target node
		 * ==========================================================================
		 */

		private String isNodeOfSameType(DFcgTreeLink root,
				DFcgTreeLink targetAs, boolean inUp, DFcgTreeLink skipper) {
			DFcgTreeLink NextNode;
			short targetType;
			String retVal = null;

			int curAllState;
			curAllState = 1;

			// goto the beginning
			NextNode = cgGetChild(root);
			targetType = cgGetNodeType(targetAs);
			// In clientView 1, unless targetAs was reached from its parent, the scan covers
			// targetAs's siblings instead of root's children.
			if ((DcgSharedBaseController.agentInfo.clientView == 1) && !inUp) {
				// start with same subnode
				NextNode = cgGetChild(cgGetParent(targetAs));

			}
			// Stops at the first selected node, other than targetAs, whose type differs, and
			// returns its name; unselected nodes are ignored. Example: targetAs is an image node
			// and a selected sibling is a volume node, so the volume's name is returned.
			while ((NextNode != null) && (retVal == null)) {
				// do not test targetAs and estimate only selected members
				if (NextNode != targetAs) {
					int curState = cgGetSelectionState(NextNode);
					if ((curState != 0) && (targetType != cgGetNodeType(NextNode))) {
						// difference in nodes has been found
						retVal = new String(cgGetNodeName(NextNode));
					} else if (curState == 0) {
						curAllState = 0;
					}
				}
				NextNode = cgGetSibling(NextNode);
			}
			while ((NextNode != null) && (curAllState == 1)) {
				if ((cgGetSelectionState(NextNode) == 0)
						&& (targetAs != NextNode))
					curAllState = 0;
				NextNode = cgGetSibling(NextNode);
			}
			return retVal;
		}

		/**
		 * Formats a date as two-digit month, two-digit day, the year, then two-digit hour, minute
		 * and second with no separators; month 3 and day 7 begin '0307'. It uses the default
		 * calendar and time zone, returns null for a null date, and supplies the suffix of
		 * inactive db2 class and database names.
		 */
		private String ciGetDate(Date nodeDate) {
			Calendar date = new GregorianCalendar();

			if (nodeDate != null) {
				date.setTime(nodeDate);
				StringBuffer month = new StringBuffer();

				int iMonth = date.get(Calendar.MONTH) + 1;
				if (iMonth < 10) {
					month.append(0);
				}
				month.append(iMonth);

				int iDay = date.get(Calendar.DAY_OF_MONTH);
				if (iDay < 10) {
					month.append(0);
				}
				month.append(iDay);

				month.append(date.get(Calendar.YEAR));

				int iHour = date.get(Calendar.HOUR_OF_DAY);
				if (iHour < 10) {
					month.append(0);
				}
				month.append(iHour);

				int iMinute = date.get(Calendar.MINUTE);
				if (iMinute < 10) {
					month.append(0);
				}
				month.append(iMinute);

				int iSecond = date.get(Calendar.SECOND);
				if (iSecond < 10) {
					month.append(0);
				}
				month.append(iSecond);

				return new String(month.toString());
			}

			return null;
		}

		/*------------------------------------------------------------------------------
		 * Function:    checkBSetNodesSelection
		 * 
		 * Description: Disallow restoring object set combining it with other
		 * object types.
		 * 
		 * Return Value:  true, if the current node can be selected
		 * 
		 *------------------------------------------------------------------------------ */
	 	private boolean checkBSetNodesSelection(DFcgTreeLink currentNode) {
	 		// Types 19, 20, 8 and 12 can never be selected, and types 16 and 85 are refused under
	 		// a type 20 parent. A refusal shows a pop-up before returning false.
	 		boolean isOk = true;
	 		short nodeType, parentType;
	 		
	 		nodeType = cgGetNodeType(currentNode);
	 		parentType = 0; 
	 		if ((nodeType == 19) 
	 				|| (nodeType == 20) 
	 				|| (nodeType == 8)
	 				|| (nodeType == 12)) {
	 			isOk = false;
	 		} else if ((nodeType == 16) 
	 				|| (nodeType == 85)) {
	 			DFcgTreeLink pNode = cgGetParent(currentNode);
	 			if (pNode != null)
	 				parentType = cgGetNodeType(pNode);
	 			if (parentType == 20) {
	 				isOk = false;
	 			}
	 		}
	 		if (!isOk) {
	 			DMessageAlertBox err = new DMessageAlertBox(new JFrame());
				err.msgAlertBoxString(
						DFcgNLS.nlmessage(DSI_ObjectSet_Unsupported_Selection), 
						1, 
						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	 		} 
	 		return isOk;
	 	}

		/*------------------------------------------------------------------------------
		 * Function:    checkBSetMultiSelection
		 * 
		 * Description: Check that the current node may be selected together with
		 * the nodes already selected: all of them must belong to the same backup
		 * set and be of the same object type.
		 * 
		 * Return Value:  true, if the current node can be selected
		 * 
		 *------------------------------------------------------------------------------ */
	 	private boolean checkBSetMultiSelection(DFcgTreeLink currentNode, boolean deepLevel) {
	 		// Levels of the object-type node and the backup set node: 8 and 7 below a type 41 root
	 		// (deepLevel), 7 and 6 otherwise.
	 		int typeLevel;
	 		int bsetLevel;
	 		if (deepLevel) {
	 			typeLevel = 8;
	 			bsetLevel = 7;
	 		} else {
	 			typeLevel = 7;
	 			bsetLevel = 6;
	 		}
	 		DFcgTreeLink selNode = currentNode;
	 		if (!checkBSetNodesSelection(currentNode)) {
	 			return false;
	 		}
	 		// An already selected node, or a tree where cgGetNextSelection finds nothing selected,
	 		// is accepted.
	 		if (cgGetSelectionState(currentNode) != 0) {
	 			return true;
	 		}
	 		cgSelectionRet ret = cgGetNextSelection(null, false);
	 		if (!ret.found) {
	 			return true;
	 		}
	 		short nodeType = cgGetNodeType(currentNode);
	 		// An unselected backup set node cannot join an existing selection.
	 		if (nodeType == 21) {
	 			if (cgGetSelectionState(currentNode) == 0) {
	 				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
	 				err.msgAlertBoxString(
	 						DFcgNLS.nlmessage(DSI_RESTORE_ONE_BACKUPSET_TYPE), 
	 						1, 
	 						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	 				return false;
	 			}
	 		} else {
	 			// For type 3 nodes the parent's token and levels are used.
	 			if (nodeType == 3) {
	 				selNode = currentNode;
	 				currentNode = cgGetParent(selNode);
	 				if (currentNode == null) {
	 					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	 						String name = selNode != null ? selNode.getName() : "null";
	 						DFcgTrace.trPrintf("checkBSetMultiSelection(): error: failed to determine parent node for the '"
	 								+ name + "' one.");
	 					}
	 					return false;
	 				}
	 			}
	 			// A node without a toc token (0) is accepted. Otherwise its token must equal the
	 			// first selected node's token, which keeps the selection inside one table of
	 			// contents.
	 			int curToken = cgGetDataItem(currentNode).tocSetToken;
	 			int selToken = cgGetDataItem(ret.retNode).tocSetToken;
	 			if (curToken == 0) {
	 				return true;
	 			}
	 			// all selected nodes must belong to the same backup set
	 			if (curToken != selToken) {
	 				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
	 				err.msgAlertBoxString(
	 						DFcgNLS.nlmessage(DSI_RESTORE_ONE_BACKUPSET_TYPE), 
	 						1, 
	 						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	 				return false;
	 			}
	 			// The ancestor at typeLevel must have the same type as the first selected child of
	 			// the backup set (type 21) above it. Example: with a volume child of the set
	 			// already selected, choosing something under the set's image node shows the
	 			// incompatible-objects message.
	 			DFcgTreeLink typeNode = findParentNode(currentNode, typeLevel);
	 			if (typeNode == null) {
	 				return false;
	 			}
	 			DFcgTreeLink bsetNode = findParentNode(typeNode, bsetLevel);
	 			if ((bsetNode == null) || (cgGetNodeType(bsetNode) != 21)) {
	 				return false;
	 			}
	 			DFcgTreeLink selTypeNode = findSelectedChildNode(bsetNode);
	 			if (selTypeNode == null) {
	 				return false;
	 			}
	 			// the object type must match that of the selection already made
	 			if (cgGetNodeType(typeNode) != cgGetNodeType(selTypeNode)) {
	 				Object[] args = {new String(cgGetNodeName(selNode)), new String(cgGetNodeName(selTypeNode))};
	 				DMessageAlertBox err = new DMessageAlertBox(new JFrame());
	 				err.msgAlertBoxString(
	 						DFcgNLS.nlmessage(DSJ_INCOMPATIBLE_OBJECTS, args), 
	 						1, 
	 						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	 				return false;
	 			}
	 		}
	 		return true;
	 	}

		/*------------------------------------------------------------------------------
		 * Function:    findParentNode
		 * 
		 * Description: Walk up from startNode to the node on the given nesting level.
		 * 
		 * Return Value:  the node found, or null
		 * 
		 *------------------------------------------------------------------------------ */
	 	private DFcgTreeLink findParentNode(DFcgTreeLink startNode, int level) {
	 		// Walks up until a node exactly at the given level is found, and returns null once the
	 		// walk rises above that level without meeting it.
	 		int curLevel = cgGetNestingLevel(startNode);
	 		DFcgTreeLink curNode = startNode;
	 		while ((curNode != null) && (curLevel >= level)) {
	 			if (cgGetNestingLevel(curNode) == level) {
	 				return curNode;
	 			}
	 			curNode = cgGetParent(curNode);
	 			curLevel = cgGetNestingLevel(curNode);
	 		}
	 		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	 			String name = startNode != null ? startNode.getName() : "null";
	 			DFcgTrace.trPrintf("checkBSetMultiSelection(): error: failed to find parent node for the '" + name
	 					+ "' one on the " + level + " level");
	 		}
	 		return null;
	 	}

		/*------------------------------------------------------------------------------
		 * Function:    findSelectedChildNode
		 * 
		 * Description: Find the first selected child of parentNode.
		 * 
		 * Return Value:  the selected child, or null
		 * 
		 *------------------------------------------------------------------------------ */
	 	private DFcgTreeLink findSelectedChildNode(DFcgTreeLink parentNode) {
	 		// Returns the first child, in sibling order, with a nonzero selection state.
	 		for (DFcgTreeLink child = cgGetChild(parentNode); child != null; child = cgGetSibling(child)) {
	 			if (cgGetSelectionState(child) != 0) {
	 				return child;
	 			}
	 		}
	 		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	 			String name = parentNode != null ? parentNode.getName() : "null";
	 			DFcgTrace.trPrintf("findSelectedChildNode(): error: no selected nodes were found under the '" + name
	 					+ "' one.");
	 		}
	 		return null;
	 	}
}
