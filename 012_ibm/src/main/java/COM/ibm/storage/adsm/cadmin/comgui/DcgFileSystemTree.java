/*
 * Builds and walks a lazily loaded tree of backup objects on top of DFcgBaseTree: machine,
 * top-level groups, volumes, directories, files, registry, event log and other special items, each
 * made by a cgCreate…Node factory that sets its type number and flags. A subclass supplies
 * cgGetNodeEntries, and cgLoadNode decides from a node's loaded flags whether to ask for children,
 * pets or both, guarded against reentry by a shared flag. parsePath splits a delimited path into
 * components that keep their leading delimiter; cgAddMissingDirs and cgGetNodeFromDir map such
 * paths to nodes, and cgGetFilespacePath rebuilds file space, path and file name by recursing from
 * a node up to the root. Selection states 0 to 3 are pushed down to children and pets, recomputed
 * upward through parents, and searched depth first by cgGetNextSelection. Management class results
 * from cgMCQryCallBack collect in mcList, which cgSetMCName later reads to fill in attributes.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFsLocalNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFsNetworkNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFsRemovableNode;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgVolNode;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.comgui.imMCQryRet;
import COM.ibm.storage.adsm.shared.comgui.mcQryInterface;
import COM.ibm.storage.adsm.shared.comgui.pmArchCG;
import COM.ibm.storage.adsm.shared.comgui.pmBackCG;
import COM.ibm.storage.adsm.shared.comgui.pmMgmtClass;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.awt.Frame;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Abstract because cgGetNodeEntries, the only method that actually fetches entries, is left to
 * subclasses; everything else here works on nodes already in the tree.
 */
public abstract class DcgFileSystemTree extends DFcgBaseTree implements GlobalConst,RCConst,SessConst,mcQryInterface,dstypes {
/**
 * Reentry guard for cgLoadNode: set while a load is running so that a nested load request returns
 * 144 instead of starting a second query.
 */
private boolean currentlyLoadingNode;
/**
 * Session read for the path delimiter, length limits, operating system string, case-sensitivity
 * switches and trace IDs.
 */
private Session sess;
/**
 * Filled only by cgMCQryCallBack and read by cgSetMCName, so management class names can only be
 * resolved after the query has delivered its results.
 */
public Vector mcList;
/**
 * Stays null until cgSetController; while null, cgIsSelMatching skips its check and shows no
 * message.
 */
public DcgBaseController controller;
/**
 * Kept here as well as handed to the base constructor.
 */
public short funcType;

/**
 * Turns true as soon as any management class reported to cgMCQryCallBack has a backup copy group,
 * and nothing in this class sets it back to false.
 */
public boolean hasABackupCG;
/**
 * Stored with its data by cgRegisterCallback; this class never reads either field.
 */
public Object loadCallback;
public Object loadCallbackData;

/**
 * Starts with no controller, no callback, an empty management class list and the load guard
 * cleared.
 */
public DcgFileSystemTree(Session sess, short funcType) {
    super(funcType);
    //----store off function type of tree
    this.funcType = funcType;
    currentlyLoadingNode = false;
    hasABackupCG = false;
    this.sess = sess;
    mcList = new Vector();
    controller = null;
    loadCallback = null;
    loadCallbackData = null;
}

/**
 * Finds the node for dirPath below currentNode, inserting directory nodes for any tail of the path
 * not in the tree yet. retNode is the deepest node reached, either the last existing match or the
 * last inserted node. found is false when the whole path already existed and true when the insert
 * branch ran.
 */
public cgSelectionRet cgAddMissingDirs(DFcgTreeLink currentNode,String dirPath, boolean isRaw, boolean isPreset) {
    DFcgTreeLink nodex;
    DFcgTreeLink parent;
    String retStr;
    boolean sts;
    pathParse_t parse_t = null;
    boolean foundit;
    String isFound;
    DFcgBaseNode dirNode;
    cgSelectionRet ret;

    foundit = false;
    ret = new cgSelectionRet();
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
        DFcgTrace.trPrintf("DcgFileSystemTree (cgAddMissingDirs):Entering, dirPath = " + dirPath,sess.getSessID());
    }
    sts=false;
    nodex = cgGetChild(currentNode);
    parent = currentNode;

    parse_t = new pathParse_t();
    // Only a starting value: the first parsePath call below replaces the delimiter with the first
    // character of dirPath.
    parse_t.dirDelimiter = sess.sessGetChar((short) 58); //----directory delimiter, default at first
    parse_t.savePath = new String();
    parse_t.parsedName = new String();
    parse_t.indxS = new String();

    //----parsePath will fill in dirDelim as first char
    parse_t = parsePath(parse_t,dirPath);
    //----parsePath with null path parses it
    parse_t = parsePath(parse_t, null);
    // Example with "/usr/bin": the first parsePath call sets the delimiter to '/' and keeps
    // "usr/bin"; this call yields "/usr", the next "/bin", then null. Tree names are compared with
    // the leading delimiter included.
    retStr = parse_t.retStr;
        
    //----find dir header node or create it if it doesn't exist
    while (nodex!=null&&retStr!=null) {
        // Scans one level's sibling chain for the current component using the session's
        // file-system comparison. On a match it descends one level and moves to the next
        // component; otherwise it tries the next sibling. The loop ends when a level runs out of
        // siblings or the path runs out.
        dirNode = cgGetDataItem(nodex);

        if(DStringUtils.strStrCmpFS(dirNode.name, retStr,sess)==0){
            parent = nodex;
            nodex = cgGetChild(nodex);                 //----next level
            parse_t = parsePath(parse_t,null);      //----next part of dir
            retStr = parse_t.retStr;                       //----next name
            // Only an exhausted path counts as found; running out of siblings leaves the unmatched
            // component in retStr for the insert loop.
            if (retStr==null) foundit=true;         //----dir already exists
        }else{
            nodex = cgGetSibling(nodex);
        }
    }//while
        
    // Inserts each remaining component as a child of the previous one, beginning under the deepest
    // matched node.
    if (!foundit) {
        //----rest of dir doesn't exist so insert it
        while (retStr!=null) {
            //----create next level
            dirNode = cgCreateDirNode(retStr,null,null,true,0);
            // cgCreateDirNode returns null for a component equal to the bare delimiter, which is
            // what an empty component such as the middle of "/a//b" gives, so such a component
            // adds no level and parent stays put.
            if (dirNode!=null) {
                // Preset nodes are marked fully loaded so cgLoadNode will not query entries for
                // directories that exist only to hold a preset path.
                if (isPreset) {
                    dirNode.arePetsLoaded    = true;
                    dirNode.areChildrenLoaded= true;
                    dirNode.isLoaded         = true;
                }
                nodex = cgInsChild(parent,dirNode);
                parent = nodex;                           //----need new parent
            }
            parse_t = parsePath(parse_t, null);
            retStr = parse_t.retStr;
        }//while
        // Set even when every component was refused and nothing was inserted, as with an empty
        // dirPath.
        sts=true;                             //----directory created
    }
    // The returned node is the deepest node reached. With an empty dirPath it is currentNode
    // itself.
    ret.found = sts;
    ret.retNode = parent;   //----last one created
    isFound = ret.found==true ? new String("TRUE") : new String("FALSE");
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
        DFcgTrace.trPrintf("DcgFileSystemTree (cgAddMissingDirs):Exiting, found = " + isFound,sess.getSessID());
    }

    return ret;
}//cgAddMissingDirs



/**
 * Appends a directory node's name to parentPath without adding a separator, relying on directory
 * names that start with the delimiter, as the names from cgAddMissingDirs do. A null parentPath
 * counts as empty.
 */
public cgAppendDirRet cgAppendDir(DFcgTreeLink childNode, String parentPath){
    cgAppendDirRet ret;
    DFcgBaseNode nodex;            // pointer to data node
    nodex =null;
    ret = new cgAppendDirRet();

    if(parentPath==null){
        ret.pathName = new String();
    }else{
        ret.pathName = parentPath;
    }

    nodex = cgGetDataItem(childNode);       //----get data node
    //----make sure dir path and node name < max path length
    if ((ret.pathName.length() + nodex.name.length() + 4) > sess.sessGetInt((short) 54)+1) {
        // The check allows 4 extra characters and a limit one higher than the session value.
        // Example with a session value of 100: a 90-character path plus an 8-character name gives
        // 102 > 101 and fails with rc 128, while a 7-character name gives 101 and passes.
        ret.rc = 128;
        return ret;
    }
    // On failure the method returns before this line, so pathName still holds the unchanged parent
    // path.
    ret.pathName = ret.pathName.concat(nodex.name);
    ret.rc = 0;
    return ret;
}//cgAppendDir



/**
 * The cast assumes a DcgFileNode data item; the name becomes the file name part of the spec.
 */
public String cgAppendFile(DFcgTreeLink childNode){
    DcgFileNode nodex = (DcgFileNode) cgGetDataItem(childNode);       //----get data node
    return nodex.name;
}//cgAppendFile


/**
 * Same length rule and concatenation as cgAppendDir, applied to image directory nodes (type 22).
 */
public cgAppendDirRet cgAppendImageDir(DFcgTreeLink childNode,String parentPath){
    cgAppendDirRet ret;
    DcgImageDirNode nodex;            // pointer to data node

    ret = new cgAppendDirRet();

    if(parentPath==null){
        ret.pathName = new String();
    }else{
        ret.pathName = parentPath;
    }

    nodex = (DcgImageDirNode) cgGetDataItem(childNode);       //----get data node

    //----make sure dir path and node name < max path length
    if ((ret.pathName.length() + nodex.name.length() + 4) > sess.sessGetInt((short) 54)+1) {
        ret.rc = 128;
        return ret;
    }

    ret.pathName = ret.pathName.concat(nodex.name);
    ret.rc = 0;
    return ret;
}//cgAppendImageDir

/**
 * For a raw file space node, the file space becomes the fsAccess of its corrCEntry_t, not the
 * node's display name, which cgCreateRawFsNode took from fsName.
 */
public cgAppendVolRet cgAppendRawFsVol(DFcgTreeLink childNode,String parentFileSpace,Object parentFsIdent){
    DcgRawFsNode nodex;            // pointer to data node
    cgAppendVolRet ret;
    corrCEntry_t vol;

    ret = new cgAppendVolRet();
    ret.fileSpace = parentFileSpace;
    ret.fsIdent = parentFsIdent;
    nodex = (DcgRawFsNode) cgGetDataItem(childNode);
    vol = (corrCEntry_t) nodex.fsIdent;

    //----make sure volume name field < max volume name length
    if (vol.fsAccess.length() > sess.sessGetInt((short) 56)) {
        ret.rc = 128;
        return ret;
    }

    // The node's fsIdent is the corrCEntry_t itself, so later levels carry that entry as the
    // identity.
    ret.fileSpace = vol.fsAccess;
    ret.fsIdent = nodex.fsIdent;
    ret.rc = 0;

    return ret;
}//cgAppendRawFsVol


/**
 * Starts from the parent's values with rc 0 and replaces each one only when the parent's value is
 * non-null. A null parent file space therefore stays null and also skips the length check.
 */
public cgAppendSysObjRet cgAppendSysObj(DFcgTreeLink childNode, String parentFileSpace,
Object parentFsIdent) {

    cgAppendSysObjRet ret;
    DcgSysObjectNode nodex;            // pointer to data node

    ret = new cgAppendSysObjRet();
    ret.fileSpace = parentFileSpace;
    ret.fsIdent = parentFsIdent;
    ret.rc = 0;
    nodex = (DcgSysObjectNode) cgGetDataItem(childNode);

    // The length limit is read from the session with a different key than the one cgAppendDir
    // uses.
    if (parentFileSpace != null) {
        //----make sure volume name field < max volume name length
        if (nodex.name.length() > sess.sessGetInt((short) 56)) {
            ret.rc = 128;
            return ret;
        }

        ret.fileSpace = nodex.name;
    }

    if (parentFsIdent != null) {
        ret.fsIdent = nodex.fsIdent;
    }
    return ret;
}//cgAppendSysObj

/**
 * A volume replaces both the file space and the identity with its own name and fsIdent. The parent
 * values only survive when the name is too long and rc is 128.
 */
public cgAppendVolRet cgAppendVol(DFcgTreeLink childNode, String parentFileSpace,Object parentFsIdent){
    cgAppendVolRet ret;
    DcgVolNode nodex;            // pointer to data node

    ret = new cgAppendVolRet();
    // A null parent file space becomes an empty string, so the failure path never returns null.
    if(parentFileSpace==null){
        ret.fileSpace = new String();
    }else{
        ret.fileSpace = parentFileSpace;
    }
    ret.fsIdent = parentFsIdent;

    nodex = (DcgVolNode) cgGetDataItem(childNode);

    //----make sure volume name field < max volume name length
    if (nodex.name.length() > sess.sessGetInt((short) 56)) {
        ret.rc = 128;
        return ret;
    }
    ret.fileSpace = nodex.name;
    ret.fsIdent = nodex.fsIdent;
    ret.rc = 0;
    return ret;
}//cgAppendVol

/**
 * Makes an active directory node (type 14) that is created not collapsable whatever isCollapsable
 * says. cAttrib and sAttrib are stored by reference.
 */
public DcgActiveDirNode cgCreateActiveDirNode(String name,
Attrib cAttrib, ServerAttrib sAttrib, boolean isCollapsable, int selectionState){
    DcgActiveDirNode node;
    node = new DcgActiveDirNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    if (cAttrib==null) {
        node.cAttrib = null;
    }else{
        node.cAttrib = cAttrib;
        node.cAttrib.d=cAttrib.d;
    }
    node.sAttrib        = sAttrib;
    node.nodeType       = 14;
    // Fixed to false here, unlike the other attribute-taking factories, which pass isCollapsable
    // through.
    node.isCollapsable  = false;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    // The same rule holds in every factory: a requested state of 1 or 2 is not stored, the node
    // keeps the default selectionState of its class, and a trace line is written only when debug
    // tracing is on. States 0, 3 and any other value are stored as given.
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateActiveDirNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState = selectionState;
    }
    return node;
}//cgCreateActiveDirNode

/**
 * Makes a backup set node (type 21), collapsable and unloaded, so its entries come later through
 * cgLoadNode.
 */
public DcgBackupSetNode cgCreateBackupSetNode(String name, int selectionState){
    DcgBackupSetNode node;
    node = new DcgBackupSetNode();
    if (node==null) {
        return null;
    }
    node.name               = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType           = 21;
    node.isCollapsable      = true;
    node.isExpanded         = false;
    node.isLoaded           = false;
    node.areChildrenLoaded  = false;
    node.arePetsLoaded      = false;
    node.isVisible          = true;
    node.isMatch            = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateBackupSetNode

/**
 * Makes the local backup sets node (type 19), collapsable and unloaded.
 */
public DcgBackupSetsLocalNode cgCreateBackupSetsLocalNode(String name, int selectionState){
    DcgBackupSetsLocalNode node;
    node = new DcgBackupSetsLocalNode();
    if (node==null) {
        return null;
    }
    node.name               = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType           = 19;
    node.isCollapsable      = true;
    node.isExpanded         = false;
    node.isLoaded           = false;
    node.areChildrenLoaded  = false;
    node.arePetsLoaded      = false;
    node.isVisible          = true;
    node.isMatch            = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetsLocalNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateBackupSetsLocalNode


/**
 * Makes the backup sets node (type 12). cgGetNodeFromDir treats type 12 as one of the top-level
 * container siblings.
 */
public DcgBackupSetsNode cgCreateBackupSetsNode(String name, int selectionState){
    DcgBackupSetsNode node;
    node = new DcgBackupSetsNode();
    if (node==null) {
        return null;
    }
    node.name               = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType           = 12;
    node.isCollapsable      = true;
    node.isExpanded         = false;
    node.isLoaded           = false;
    node.areChildrenLoaded  = false;
    node.arePetsLoaded      = false;
    node.isVisible          = true;
    node.isMatch            = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetsNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateBackupSetsNode


/**
 * Makes the remote backup sets node (type 20), collapsable and unloaded.
 */
public DcgBackupSetsRemoteNode cgCreateBackupSetsRemoteNode(String name, int selectionState){
    DcgBackupSetsRemoteNode node;
    node = new DcgBackupSetsRemoteNode();
    if (node==null) {
        return null;
    }
    node.name               = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType           = 20;
    node.isCollapsable      = true;
    node.isExpanded         = false;
    node.isLoaded           = false;
    node.areChildrenLoaded  = false;
    node.arePetsLoaded      = false;
    node.isVisible          = true;
    node.isMatch            = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetsRemoteNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateBackupSetsRemoteNode


/**
 * Makes a CERTSRV node (type 34). cgGetFilespacePath appends type 34 to the path like a directory.
 */
public DcgCERTSRVNode cgCreateCERTSRVNode(String name,
Attrib cAttrib, ServerAttrib sAttrib, boolean isCollapsable, int selectionState){
    DcgCERTSRVNode node;
    node = new DcgCERTSRVNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    if (cAttrib==null) {
        node.cAttrib = null;
    }else{
        node.cAttrib = cAttrib;
        node.cAttrib.d=cAttrib.d;
    }
    node.sAttrib        = sAttrib;
    node.nodeType       = 34;
    node.isCollapsable  = isCollapsable;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateCERTSRVNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateCERTSRVNode


/**
 * Makes a cluster DB node (type 11), which cgGetFilespacePath appends like a directory.
 */
public DcgClusterDBNode cgCreateClusterDBNode(String name,
Attrib cAttrib, ServerAttrib sAttrib, boolean isCollapsable, int selectionState){
    DcgClusterDBNode node;
    node = new DcgClusterDBNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    if (cAttrib==null) {
        node.cAttrib = null;
    }else{
        node.cAttrib = cAttrib;
        node.cAttrib.d=cAttrib.d;
    }
    node.sAttrib        = sAttrib;
    node.nodeType       = 11;
    node.isCollapsable  = isCollapsable;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateClusterDBNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}// cgCreateClusterDBNode

/**
 * Makes a COMPlus DB node (type 31), which cgGetFilespacePath appends like a directory.
 */
public DcgCOMPlusDBNode cgCreateCOMPlusDBNode(String name,
Attrib cAttrib, ServerAttrib sAttrib, boolean isCollapsable, int selectionState){
    DcgCOMPlusDBNode node;
    node = new DcgCOMPlusDBNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    if (cAttrib==null) {
        node.cAttrib = null;
    }else{
        node.cAttrib = cAttrib;
        node.cAttrib.d=cAttrib.d;
    }
    node.sAttrib        = sAttrib;
    node.nodeType       = 31;
    node.isCollapsable  = isCollapsable;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateCOMPlusDBNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}// cgCreateCOMPlusDBNode


/**
 * Makes a directory node (type 2) and returns null for names that must not become tree levels.
 * Unlike most factories it stores name by reference, and a null name fails at the first equals
 * call before the null check is reached.
 */
public DcgDirNode cgCreateDirNode(String name, Attrib cAttrib,
ServerAttrib sAttrib, boolean isCollapsable, int selectionState){
    String unixPath  = new String("NetWare");
    DcgDirNode node  = new DcgDirNode() ;

    //----no node for the bare delimiter or the NetWare root entry
    if ( (name.equals((new Character(sess.sessGetChar((short) 58))).toString())) ||
             ((sess.sessGetString((short) 53).equals(unixPath) &&
               name.equals((new Character(sess.sessGetChar((short) 60)).toString()))))) {
        // Refused names are the bare delimiter, and, when the session's operating system string is
        // "NetWare", the single character read with session key 60.
        node  = null;
        return null;
    }
    node.name = name;
    if (node.name==null){
        node = null;
        return null;
    }
    node.cAttrib = cAttrib;
    if (cAttrib != null) {
        node.cAttrib.d=cAttrib.d;
    }
    node.sAttrib = sAttrib;
    node.nodeType = 2;

    // A volume mount point is built as a non-collapsable leaf that is already loaded, so
    // cgLoadNode never asks for entries below it.
    if (node.cAttrib != null && node.cAttrib.bVolMountPoint) {
        node.isCollapsable = false;
        node.isLoaded      = true;
    } else {
        node.isCollapsable = isCollapsable;
        node.isLoaded      = false;
    }

    node.isExpanded     = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    // Same 1-or-2 rule as the other factories.
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDirNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }
    else{
        node.selectionState=selectionState;
    }
    return node;
}

/**
 * Makes a DRCD image node (type 32) that is collapsable and unloaded. The first cgLoadNode call
 * then requests it with the 0x800 flag, as it does for type 16.
 */
public DcgDRCDImageNode cgCreateDRCDImageNode(String name,int selectionState) {
    DcgDRCDImageNode node;
    node = new DcgDRCDImageNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 32;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDRCDImageNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
} // cgCreateDRCDImageNode

/**
 * Overload that builds an expanded, non-collapsable DRCD image node whose children and pets count
 * as already loaded. cgLoadNode then calls cgGetNodeEntries with flag 0, and on rc 0 it marks the
 * node loaded, since both flags are already true.
 */
public DcgDRCDImageNode cgCreateDRCDImageNode (String name, Attrib cAttrib, ServerAttrib sAttrib,
                             boolean isCollapsable, int selectionState) {
    DcgDRCDImageNode node;

    node = new DcgDRCDImageNode();
    if (node == null)
        return null;

    node.name = new String(name);
    if (node.name==null) {
        node = null;
        return null;
    }

    node.cAttrib        = cAttrib;
    node.sAttrib        = sAttrib;
    node.nodeType       = 32;
    node.isCollapsable  = false;
    // Shown expanded from the start, unlike the single-argument overload.
    node.isExpanded     = true;
    node.isLoaded       = false;
    node.areChildrenLoaded = true;
    node.arePetsLoaded  = true;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;

    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDRCDImageNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }

    return node;
}

/**
 * Makes an individual event log entry (type 26) as a leaf. It shares DcgEventLogNode with the
 * collapsable top event log node (type 10) below.
 */
public DcgEventLogNode cgCreateEventLogEventNode(String name,int selectionState) {
    DcgEventLogNode node;
    node = new DcgEventLogNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 26;
    node.isCollapsable = false;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateEventLogEventNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateEventLogEventNode

/**
 * Makes the top event log node (type 10), collapsable so its individual logs can be loaded under
 * it.
 */
public DcgEventLogNode cgCreateEventLogNode(String name,int selectionState) {
    DcgEventLogNode node;
    node = new DcgEventLogNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 10;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateEventLogNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateEventLogNode


/**
 * Makes a file level node (type 18), collapsable and unloaded.
 */
public DcgFileLevelNode cgCreateFileLevelNode(String name,int selectionState) {
    DcgFileLevelNode node;
    node = new DcgFileLevelNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 18;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateFileLevelNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateFileLevelNode


/**
 * Makes a file node (type 3). The name is stored by reference, and a null name gives a null result
 * instead of an exception.
 */
public DcgFileNode cgCreateFileNode(String name, Attrib inCAttrib,Attrib inGAttrib,
ServerAttrib inSAttrib, int selectionState){
    DcgFileNode node;
    node = new DcgFileNode();
    node.name = name;

    // Reached with a null name because no String copy is made first.
    if (node.name == null) {
        node = null;
        return null;
    }

    //----missing attributes are replaced by empty ones
    if (inCAttrib != null){
        node.cAttrib = inCAttrib;
    }else{
        node.cAttrib = new Attrib();
    }

    if (inSAttrib != null){
        node.sAttrib = inSAttrib;
    }else{
        node.sAttrib = new ServerAttrib();
    }

    if (inGAttrib != null){
        node.gAttrib = inGAttrib;
    }else{
        node.gAttrib = new Attrib();
    }

    node.nodeType       = 3;
    node.isCollapsable  = false;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    if (selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateFileNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState = selectionState;
    }
    return node;
}


/**
 * Makes an FRS node (type 29), which cgGetFilespacePath appends like a directory.
 */
public DcgFRSNode cgCreateFRSNode(String name, Attrib cAttrib, ServerAttrib sAttrib,
                                  boolean isCollapsable, int selectionState){
    DcgFRSNode node;
    node = new DcgFRSNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    if (cAttrib==null) {
        node.cAttrib = null;
    }else{
        node.cAttrib = cAttrib;
        node.cAttrib.d=cAttrib.d;
    }
    node.sAttrib        = sAttrib;
    node.nodeType       = 29;
    node.isCollapsable  = isCollapsable;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateFRSNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateFRSNode

/**
 * Makes an image directory node (type 22) as a non-collapsable leaf whatever isCollapsable says.
 * It refuses the same names as cgCreateDirNode.
 */
public DcgImageDirNode cgCreateImageDirNode(String name, Attrib cAttrib,
ServerAttrib sAttrib, boolean isCollapsable, int selectionState){
    String unixPath  = new String("NetWare");
    DcgImageDirNode node  = new DcgImageDirNode() ;

    //----no node for the bare delimiter or the NetWare root entry
    if ((name.equals((new Character(sess.sessGetChar((short) 58))).toString())||
        ((sess.sessGetString((short) 53).equals(unixPath) &&
          name.equals((new Character(sess.sessGetChar((short) 60)).toString()) ))))) {
        node  = null;
        return null;
    }

    node.name = name;
    if (node.name==null) {
        node  = null;
        return null;
    }
    node.cAttrib = cAttrib;
    node.sAttrib = sAttrib;
    node.nodeType = 22;
    // Fixed to false; the isCollapsable argument is not used by this factory.
    node.isCollapsable = false;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateImageDirNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateImageDirNode

/**
 * Makes an image node (type 16). cgLoadNode requests its entries with flag 0x800 in place of the
 * separate child and pet flags.
 */
public DcgImageNode cgCreateImageNode(String name,int selectionState) {
    DcgImageNode node;
    node = new DcgImageNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 16;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateImageNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateImageNode

/**
 * Makes the local file systems node (type 4). It skips the null-name check and stores name by
 * reference, so a null name is kept as is.
 */
public DcgFsLocalNode cgCreateLocalNode(String name,int selectionState){
    DcgFsLocalNode node;
    node = new DcgFsLocalNode();
    node.name               = name;
    node.nodeType           = 4;
    node.isCollapsable      = true;
    node.isExpanded         = false;
    node.isLoaded           = false;
    node.areChildrenLoaded  = false;
    node.arePetsLoaded      = false;
    node.isVisible          = true;
    node.isMatch            = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateLocalNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState = selectionState;
    }
    return node;
}//cgCreateLocalNode


/**
 * Makes the machine node (type 7), collapsable but not expanded. cgGetMountList later reads
 * MountList from the root, cast to this type.
 */
public DcgMachineNode cgCreateMachineNode(String name,int selectionState){
    DcgMachineNode node;
    node = new DcgMachineNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 7;
    //----allow machine node to be collapsed & expanded
    node.isCollapsable=true;
    //----but isExpanded==FALSE initially
    node.isExpanded=false;
    node.isLoaded=false;
    node.areChildrenLoaded=false;
    node.arePetsLoaded=false;
    node.isVisible=true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    // cgSetMountList returns 0 in this class, so the node is only dropped if an override reports
    // failure.
    if(cgSetMountList(node)!=0){
        node=null;
        return null;
    }
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateMachineNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState = selectionState;
    }
    return node;
}//cgCreateMachineNode

/**
 * Makes the network file systems node (type 5), one of the top-level siblings cgGetNodeFromDir
 * looks for.
 */
public DcgFsNetworkNode cgCreateNetworkNode(String name,int selectionState) {
    DcgFsNetworkNode node;
    node = new DcgFsNetworkNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 5;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateNetworkNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateNetworkNode


/**
 * Makes an NTDS node (type 33), which cgGetFilespacePath appends like a directory.
 */
public DcgNTDSNode cgCreateNTDSNode(String name, Attrib cAttrib, ServerAttrib sAttrib,
                                    boolean isCollapsable, int selectionState){
    DcgNTDSNode node;
    node = new DcgNTDSNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    if (cAttrib==null) {
        node.cAttrib = null;
    }else{
        node.cAttrib = cAttrib;
        node.cAttrib.d=cAttrib.d;
    }
    node.sAttrib        = sAttrib;
    node.nodeType       = 33;
    node.isCollapsable  = isCollapsable;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateNTDSNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateNTDSNode


/**
 * Makes a raw file space node (type 23) from a volume entry. The displayed name is fsName, and the
 * whole entry becomes fsIdent for cgAppendRawFsVol.
 */
public DcgRawFsNode cgCreateRawFsNode(corrCEntry_t vol, int selectionState){
    DcgRawFsNode node;
    node = new DcgRawFsNode();
    if (node==null) {
        return null;
    }
    //----set current parent raw file space
    node.name = vol.fsName;
    if (node.name==null){
        node = null;
        return null;
    }
    // Empty attribute objects are created so later code that reads cAttrib or sAttrib on this leaf
    // finds objects, not null.
    node.fsIdent = vol;
    node.cAttrib        = new Attrib();
    node.sAttrib        = new ServerAttrib();
    node.nodeType       = 23;
    node.isCollapsable  = false;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateRawFsNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState = selectionState;
    }
    return node;
}//cgCreateRawFsNode


/**
 * Makes the RAW node (type 9), collapsable so raw file spaces can load under it.
 */
public DcgRAWNode cgCreateRAWNode(String name,int selectionState) {
    DcgRAWNode node;
    node = new DcgRAWNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 9;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateRAWNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateRAWNode

/**
 * Makes a registry hive node (type 25), collapsable so cgGetRegistrySubkeys can add key nodes
 * under it.
 */
public DcgRegistryHiveNode cgCreateRegistryHiveNode(String name, int selectionState) {
    DcgRegistryHiveNode node;
    node = new DcgRegistryHiveNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 25;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateRegistryHiveNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateRegistryHiveNode

/**
 * Makes a registry key leaf (type 24). cgGetRegistrySubkeys creates these with the hive's
 * selection state.
 */
public DcgRegistryKeyNode cgCreateRegistryKeyNode(String name, int selectionState) {
    DcgRegistryKeyNode node;
    node = new DcgRegistryKeyNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 24;
    node.isCollapsable = false;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateRegistryKeyNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateRegistryKeyNode


/**
 * Makes the registry root node (type 17), collapsable.
 */
public DcgRegistryNode cgCreateRegistryNode(String name, int selectionState) {
    DcgRegistryNode node;
    node = new DcgRegistryNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 17;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateRegistryNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateRegistryNode


/**
 * Makes the removable file systems node (type 6), one of the top-level siblings cgGetNodeFromDir
 * looks for.
 */
public DcgFsRemovableNode cgCreateRemovableNode(String name,int selectionState) {
    DcgFsRemovableNode node;
    node = new DcgFsRemovableNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 6;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateRemovableNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateRemovableNode

/**
 * Makes an RSM node (type 15) as a leaf. cgGetFilespacePath still appends it like a directory.
 */
public DcgRSMNode cgCreateRSMNode(String name,int selectionState) {
    DcgRSMNode node;
    node = new DcgRSMNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 15;
    node.isCollapsable = false;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateRSMNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateRSMNode


/**
 * Makes a system object node (type 13). cgGetFilespacePath handles it through cgAppendSysObj, so
 * its name can become the file space.
 */
public DcgSysObjectNode cgCreateSysObjectNode(String name,int selectionState) {
    DcgSysObjectNode node;
    node = new DcgSysObjectNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    node.nodeType = 13;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded = false;
    node.isVisible = true;
    node.isMatch = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSysObjectNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateSysObjectNode

/**
 * Makes a system files node (type 30), which cgGetFilespacePath appends like a directory.
 */
public DcgSystemFilesNode cgCreateSystemFilesNode(String name, Attrib cAttrib, ServerAttrib sAttrib,
                                    boolean isCollapsable, int selectionState){
    DcgSystemFilesNode node;
    node = new DcgSystemFilesNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    if (cAttrib==null) {
        node.cAttrib = null;
    }else{
        node.cAttrib = cAttrib;
        node.cAttrib.d=cAttrib.d;
    }
    node.sAttrib        = sAttrib;
    node.nodeType       = 30;
    node.isCollapsable  = isCollapsable;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSystemFilesNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateSystemFilesNode

/**
 * Makes a sysvol node (type 28), which cgGetFilespacePath appends like a directory.
 */
public DcgSysvolNode cgCreateSysvolNode(String name, Attrib cAttrib, ServerAttrib sAttrib,
                                        boolean isCollapsable, int selectionState){
    DcgSysvolNode node;
    node = new DcgSysvolNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    if (cAttrib==null) {
        node.cAttrib = null;
    }else{
        node.cAttrib = cAttrib;
        node.cAttrib.d=cAttrib.d;
    }
    node.sAttrib        = sAttrib;
    node.nodeType       = 28;
    node.isCollapsable  = isCollapsable;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSysvolNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}//cgCreateSysvolNode


/**
 * Makes a volume node (type 1), collapsable and unloaded, with empty attributes.
 */
public DcgVolNode cgCreateVolNode(String name,int selectionState){
    DcgVolNode node;
    node = new DcgVolNode();
    if (node==null) {
        return null;
    }
    node.name = new String(name);
    if (node.name==null){
        node = null;
        return null;
    }
    // A fresh Object gives each volume its own identity, which cgAppendVol copies into the path
    // result.
    node.fsIdent        = new Object();
    node.cAttrib        = new Attrib();
    node.sAttrib        = new ServerAttrib();
    node.nodeType       = 1;
    node.isCollapsable  = true;
    node.isExpanded     = false;
    node.isLoaded       = false;
    node.areChildrenLoaded = false;
    node.arePetsLoaded  = false;
    node.isVisible      = true;
    node.isMatch        = false;
    node.previouslyExpanded = false;
    if(selectionState == 1 || selectionState == 2){
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateVolNode):ERROR last if is FALSE!",sess.getSessID());
        }
    }else{
        node.selectionState=selectionState;
    }
    return node;
}

/**
 * Depth-first search below parentNode for the first node in state 3, checking pets before children
 * when checkPets is set. States 1 and 2 send the search into that subtree. When nothing is found,
 * retNode is parentNode itself, so callers that assign it back continue with that node's next
 * sibling.
 */
public cgSelectionRet cgFindSelectionInChildren(DFcgTreeLink parentNode,
boolean checkPets,boolean isPreset){
    DFcgTreeLink retNode;
    cgSelectionRet ret;
    DFcgTreeLink nodex;
    boolean isFound;
    int selState;

    isFound = false;
    ret = new cgSelectionRet();

    //if isPreset,we have to load the child nodes;
    if (isPreset) {
        // In preset mode the subtree may not have been loaded yet, so it is loaded first. isPreset
        // false is passed so both children and pets are requested.
        cgLoadNode (parentNode, true, false);
    }
    retNode = parentNode;

    // Pets are searched first, so a selected pet is returned before any selected child.
    if (checkPets) {
        ret = cgFindSelectionInPets(retNode);

        isFound = ret.found;
        retNode = ret.retNode;
        if (isFound) return ret;
    }

    nodex = cgGetChild(retNode);
    while (nodex!=null&&(!isFound)) {
        //----see if data node is selected
        selState = cgGetSelectionState (nodex);
        // State 3 ends the search outside preset mode.
        if (selState == 3) {
            // In preset mode a selected non-file node is searched further, so only files or nodes
            // deeper down are returned. If nothing turns up, nodex comes back as the same node and
            // the loop moves to its sibling.
            if (isPreset) {
                //----files have no children to search
                if (cgGetNodeType(nodex) != 3) {
                    ret = cgFindSelectionInChildren(nodex,true,isPreset);
                    isFound = ret.found;
                    nodex = ret.retNode;
                } else
                    isFound = true;
            } else
                isFound = true;
        } else if ((selState==1) ||
                   (selState==2)){
            // States 1 and 2 mean something below may be selected, so the subtree is searched
            // recursively.
            ret = cgFindSelectionInChildren(nodex,true,isPreset);
            isFound = ret.found;
            nodex = ret.retNode;
        }
        // Only advance when not found; otherwise nodex must stay on the match.
        if (!isFound) nodex = cgGetSibling(nodex);
    }
    //----return match
    if (isFound) retNode = nodex;
    // retNode is the match, or parentNode when the search found nothing.
    ret.retNode = retNode;
    ret.found = isFound;
    return ret;
}//cgFindSelectionInChildren

/**
 * Scans only the pet chain of parentNode, without recursing, and returns the first pet in state 3.
 * When none is found, retNode is parentNode.
 */
public cgSelectionRet cgFindSelectionInPets(DFcgTreeLink parentNode){
    DFcgTreeLink retNode;
    cgSelectionRet ret;
    DFcgTreeLink petNode;
    boolean isFound;

    isFound = false;
    ret = new cgSelectionRet();
    retNode = parentNode;
    //----look for selected pets
    petNode = cgGetPet(retNode);
    while (petNode!=null&&(!isFound)) {
        //----see if data node is selected
        if (cgGetSelectionState(petNode)==3) {
            isFound = true;
        }
        if (!isFound) petNode = cgGetSibling(petNode);
    }
    //----return match if any
    if (isFound)
        retNode = petNode;

    // found false with retNode equal to parentNode lets cgFindSelectionInChildren go on to the
    // children.
    ret.found = isFound;
    ret.retNode = retNode;
    return ret;
}//cgFindSelectionInPets



/**
 * Turns a tree node into a file spec by building its file space, path and file name with
 * cgGetFilespacePath and writing them through fmName. The caller's fileSpec, nodeType and fsIdent
 * come back unchanged when the path build fails.
 */
public  cgGetAsFileSpecRet cgGetAsFileSpec(Session currSess,DFcgTreeLink startNode,fileSpec_t fileSpecP, short nodeType, Object fsIdent){
    cgGetAsFileSpecRet ret;
    ret = new cgGetAsFileSpecRet();
    fmName fsfs = new fmName(currSess);
    ret.fileSpec = fileSpecP;
    ret.nodeType = nodeType;
    ret.fsIdent = fsIdent;
    //----get fileSpace&pathname
    cgGetFilespacePathRet getFilespacePathRet = cgGetFilespacePath(startNode,true,fsIdent);
    ret.fsIdent = getFilespacePathRet.fsIdent;
    ret.rc = getFilespacePathRet.rc;
    // On failure the result holds the original fileSpecP and nodeType but the fsIdent reached
    // during the path walk.
    if (ret.rc!=0) return ret;
    // A null fileSpecP still gives the identity and node type, with no spec filled in.
    if (fileSpecP!=null) {
        ret.fileSpec = fsfs.fmSetFileSpace(ret.fileSpec,getFilespacePathRet.fileSpace);
        ret.fileSpec = fsfs.fmSetPathName(ret.fileSpec,getFilespacePathRet.pathName);
        ret.fileSpec = fsfs.fmSetFileName(ret.fileSpec,getFilespacePathRet.fileName);
    }
    // The start node's own type replaces the nodeType argument on success.
    ret.nodeType = cgGetNodeType(startNode);
    ret.rc = 0;
    return ret;
}//cgGetAsFileSpec

/**
 * Maps an event log node to its flag by comparing its name with localized NLS strings. A name
 * matching none of them gives 0.
 */
public int cgGetEventLogFlags(DFcgTreeLink logNode)
{
    int dwEventLogFlags = 0;
    DFcgBaseNode currNode;
    String name;

    //----Entry
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
        DFcgTrace.trPrintf("DcgFileSystemTree (cgGetEventLogFlags):Entering");
    }

    //----set dwEventLogFlags
    currNode = cgGetDataItem(logNode);

    // The whole-log value is the sum of the three single-log values: 134217728 + 67108864 +
    // 33554432 = 234881024.
    name = currNode.name;
    //----the whole event log selects the application, security and system logs
    if (name.equals(DGuiUtil.ciGetNLSMessage("DSI_OBJINFO_TYPE_EVENTLOG")))
        dwEventLogFlags = 234881024;
    else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_EVENTBACK_APPLICATIONCHECK")))
        dwEventLogFlags = 134217728;
    else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_EVENTBACK_SECURITYCHECK")))
        dwEventLogFlags = 67108864;
    else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_EVENTBACK_SYSTEMCHECK")))
        dwEventLogFlags = 33554432;

    //----Exit
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
        DFcgTrace.trPrintf("DcgFileSystemTree (cgGetEventLogFlags):Exiting, dwEventLogFlags = "+dwEventLogFlags);
    }
    return(dwEventLogFlags);
}//cgGetEventLogFlags

/**
 * Recursively builds file space, path and file name from the root down. Each node's parent is
 * resolved first, then the node adds its own part according to its type. The hasParent argument
 * does not change the result.
 */
public  cgGetFilespacePathRet cgGetFilespacePath(DFcgTreeLink currentNode,
    boolean hasParent, Object startFsIdent){
    cgGetFilespacePathRet ret;
    ret = new cgGetFilespacePathRet();
    cgAppendVolRet      vol;
    cgAppendSysObjRet   sysObj;
    cgAppendDirRet      dir;
    String              fileName;
    DFcgTreeLink  parentNode;

    vol      = new cgAppendVolRet();
    sysObj   = new cgAppendSysObjRet();
    ret.rc = 0;
    ret.fsIdent=startFsIdent;

    //----get parent info
    parentNode = cgGetmTreeData().cgGetParent(currentNode);
    // The root starts all three parts as empty strings.
    if (parentNode==null) {
        //----must be discovering a volume
        ret.fileSpace = new String();
        ret.pathName = new String();
        ret.fileName = new String();
    } else {
        // The parent's result becomes the base; any failure higher up is reported here as rc 128.
        ret = cgGetFilespacePath(parentNode,false,startFsIdent);
        if (ret.rc!=0) {
            ret.rc = 128;
            return ret;
        }
    }

    // Example for volume "vol1" (type 1) under non-contributing top levels, then directory "/a"
    // (type 2), then file "f.txt" (type 3): fileSpace "vol1", pathName "/a", fileName "f.txt".
    switch (cgGetDataItem(currentNode).nodeType) {
    case 1:
        vol = cgAppendVol(currentNode,ret.fileSpace,ret.fsIdent);
        ret.fileSpace = vol.fileSpace;
        ret.fsIdent = vol.fsIdent;
        ret.rc = vol.rc;
        if (ret.rc!=0) { // error with path length
            return ret;
        }
        break;
    // These node types extend the path exactly like directories, and the same length rule applies.
    case 2:
    case 11:
    case 15:
    case 28:
    case 29:
    case 30:
    case 31:
    case 33:
    case 34:
        //----these node types are appended like a directory
        dir  = cgAppendDir(currentNode,ret.pathName);
        ret.rc = dir.rc;
        ret.pathName = dir.pathName;
        break;
    // A file only sets the file name; the path stays that of its parent.
    case 3:
        fileName = cgAppendFile(currentNode);
        ret.fileName = fileName;
        ret.rc = 0;
        break;
    // A system object can replace the file space and identity, but only where the parent values
    // are non-null.
    case 13:
        sysObj = cgAppendSysObj(currentNode,ret.fileSpace,ret.fsIdent);
        ret.fileSpace = sysObj.fileSpace;
        ret.rc = sysObj.rc;
        ret.fsIdent = sysObj.fsIdent;
        break;
    case 22:
        dir = cgAppendImageDir (currentNode, ret.pathName);
        ret.rc = dir.rc;
        ret.pathName = dir.pathName;
        break;
    case 23:
        vol = cgAppendRawFsVol(currentNode,ret.fileSpace,ret.fsIdent);
        ret.fileSpace = vol.fileSpace;
        ret.fsIdent = vol.fsIdent;
        ret.rc = vol.rc;
        if (ret.rc!=0) { // error with path length
            return ret;
        }
        break;
    // Machine, top-level groups and other container types add nothing, so their names never appear
    // in the file space or path.
    default:
        break;
    }
    return ret;
}//cgGetFilespacePath




/**
 * Requires the root data item to be a DcgMachineNode, since the cast fails for any other root
 * type.
 */
public Object cgGetMountList(){
    return ( ((DcgMachineNode)cgGetDataItem(cgGetRoot())).MountList);
}//cgGetMountList


/**
 * Finds the next node in state 3 after startNode in depth-first order. It scans startNode's later
 * siblings, then climbs to the parent and scans that parent's later siblings, and so on. A null
 * startNode begins at the root itself. When nothing is found, retNode is startNode.
 */
public cgSelectionRet cgGetNextSelection(DFcgTreeLink startNode, boolean isPreset){
    DFcgTreeLink retNode,siblingNode;
    DFcgTreeLink nodex;
    cgSelectionRet ret;
    boolean isFound, atVolumeLevelDoAllChildren;
    int selState;
    short nodeType;

    retNode = startNode;
    siblingNode = new DFcgTreeLink();
    isFound = false;
    ret = new cgSelectionRet();
    // With no start node, the root itself is the first candidate rather than only its siblings.
    if (startNode==null) {
        atVolumeLevelDoAllChildren = true;
        nodex = cgGetRoot();
    }else{
        atVolumeLevelDoAllChildren = false;
        nodex = startNode;
    }
    while (nodex!=null&&(!isFound)) {
        if (atVolumeLevelDoAllChildren) {
            atVolumeLevelDoAllChildren = false;
            // Only used on the first pass from the root, so the root is examined instead of being
            // skipped.
            siblingNode = nodex;
        }else{
            // The start node itself is skipped; only siblings after it are examined, which is how
            // repeated calls advance past a match.
            siblingNode = cgGetSibling(nodex);
        }
        while (siblingNode!=null) {
            //----see if data node is selected
            selState = cgGetSelectionState(siblingNode);
            // Same preset rule as cgFindSelectionInChildren: a selected non-file node is searched
            // inside before it could be returned.
            if (selState==3) {
                if (!isPreset){
                    isFound = true;
                }else{
                    if (cgGetNodeType(siblingNode) != 3) {
                        ret = cgFindSelectionInChildren(siblingNode,true,isPreset);
                        isFound = ret.found;
                        siblingNode = ret.retNode;
                    } else
                        isFound = true;

                }
            } else if ((selState == 1) ||
                       (selState == 2)) {
                // Partially marked siblings hide their selection deeper down, so their subtree is
                // searched.
                ret = cgFindSelectionInChildren(siblingNode,true,isPreset);
                isFound = ret.found;
                siblingNode = ret.retNode;
            }
            if (isFound) break;
            siblingNode = cgGetSibling(siblingNode);
        }//while
        // When no sibling matched, the search climbs one level and the outer loop goes on with the
        // parent's later siblings. It ends once the root's parent is null.
        if (!isFound) {
            //----goto parent and do all of parent's sibs
            nodeType = cgGetNodeType(nodex);
            siblingNode = cgGetParent(nodex);
            nodex = siblingNode;
            //----if a file then the following findSelectionInChildren will
            //----find the sibling selection whose parent this is
            if (nodeType==3){
               // A file's parent still has its children to search. checkPets false keeps the pets,
               // which come first in that search, from being scanned again.
               ret = cgFindSelectionInChildren(siblingNode,false,isPreset);
               isFound = ret.found;
               siblingNode = ret.retNode;
            }// if file
        }//if found
    }//while
    //----return match
    if (isFound) retNode = siblingNode;
    // With no match the caller gets back its own start node and found false.
    ret.retNode = retNode;
    ret.found = isFound;
    return ret;
}//cgGetNextSelection

/**
 * Subclasses fetch a node's entries according to loadFlag: 4 for children, 2 for pets, 0x800 for
 * image node information, or 0 for neither. cgLoadNode treats 0 as success and only then updates
 * the loaded flags.
 */
public abstract short cgGetNodeEntries(DFcgTreeLink currentNode, short loadFlag);

/**
 * Maps a path string to a tree node. It tries the root name, then the top-level nodes, then an
 * exact name match at one level, and finally walks down from the longest node name that is a
 * prefix of the path. It loads nodes as needed, and returns null when nothing matches.
 */
public DFcgTreeLink cgGetNodeFromDir(String dirName,DFcgTreeLink startFrom)
//----translate path to tree address suitable for direct looks
{
    DFcgTreeLink currNode;
    DFcgTreeLink nearMatch, nodePts[];
    DFcgBaseNode dataNode;
    int nearMatchLen;
    boolean foundit;
    char delim;
    final int max = 3;

    nearMatch = null;
    nodePts = new DFcgTreeLink[max];
    nearMatchLen = 0;
    foundit = false;
    delim = sess.sessGetChar((short) 58);
    Character delModel = new Character(delim);
    sess.sessGetBool((short) 62);
    sess.sessGetBool((short) 63);
    new cgGetFilespacePathRet();
    String strToken = new String ("{}");
    String spaceName;

    DFcgTreeLink rootNode = cgGetRoot();
    if (rootNode == null) return null;
    // A path equal to the root's name returns the root without loading anything.
    if (DStringUtils.strStrCmpFS(dirName, cgGetDataItem(rootNode).name, sess) == 0) {
        return rootNode;    //----volume-level lock
    }

    //----a leading {fileSpace}: names the file space of the path
    if (dirName.startsWith("{") && dirName.indexOf("}:") != -1) {
        // StringTokenizer with '{' and '}' as delimiters makes the first token the text inside the
        // braces: "{fs1}:/a" yields "fs1".
        String parseString = new String (dirName);
        StringTokenizer st = new StringTokenizer (parseString, strToken);
        if (st.hasMoreTokens()) {
            spaceName = new String (st.nextToken());
        } else {
            spaceName = new String ("");
        }
    } else {
        spaceName = new String ("");
    }

    // The root's children must be loaded before the first level can be examined.
    cgLoadNode(cgGetRoot(), true, false);
    currNode = cgGetChild(cgGetRoot());
    if (currNode==null) return null;

    dataNode = cgGetDataItem(currNode);
    // When the first child is one of types 4, 5, 6 or 12, the top level is treated as a run of
    // three sibling containers.
    if ((dataNode.nodeType == 4) ||
        (dataNode.nodeType == 6) ||
        (dataNode.nodeType == 5) ||
        (dataNode.nodeType == 12)) {
        //----the three top levels are siblings
        if ((dataNode.nodeType != 4) && (dataNode.nodeType != 6)) {
            // Puts the three siblings in a fixed order: the chain starting with type 4 or 6 goes
            // in forward, and the chain starting with 5 or 12 is reversed.
            nodePts[2] = currNode;
            nodePts[1] = cgGetSibling(currNode);
            nodePts[0] = cgGetSibling(nodePts[1]);
        } else {
            nodePts[0] = currNode;
            nodePts[1] = cgGetSibling(currNode);
            nodePts[2] = cgGetSibling(nodePts[1]);
        }
        for (int i = 0; i < max; i++) {  //----compare data items here
            if (DStringUtils.strStrCmpFS(dirName, cgGetDataItem(nodePts[i]).name, sess) == 0) {
                return nodePts[i];
            }
        }
    } else if (dataNode.nodeType == 8) {
        // keep the plugin node (mount point).
        if ((startFrom != null) && (startFrom != cgGetRoot())) {
            // For a type 8 first child, the search level is the nearest type 8 ancestor of
            // startFrom, so lookups stay under the mount point the caller is already in.
            DFcgTreeLink prevNode = startFrom;
            while (cgGetDataItem(prevNode).nodeType != 8) {
                prevNode = cgGetParent (prevNode);
                if (prevNode == null) {
                    DFcgTrace.trPrintf("DcgFileSystemTree (cgGetNodeFromDir):nodexx=null",sess.getSessID());
                }
            }
            nodePts[0] = prevNode;
        } else {
            nodePts[0] = currNode;
        }

        if (DStringUtils.strStrCmpFS(dirName, cgGetDataItem(nodePts[0]).name, sess) == 0) {
            return nodePts[0];   //----volume-level lock
        }
        nodePts[1] = null;
        nodePts[2] = null;
    } else {
        // Any other first child is itself the start of the single level to search.
        nodePts[0] = currNode;
        nodePts[1] = null;
        nodePts[2] = null;
    }

    //----for all levels that were input attempt to find an exact or nearest match
    for (int i = 0; i < max && nodePts[i] != null; i++) {
        // Container types are replaced by their loaded children. Other nodes are searched together
        // with their own sibling chain.
        if ((cgGetDataItem(nodePts[i]).nodeType != 4) &&
            (cgGetDataItem(nodePts[i]).nodeType != 6) &&
            (cgGetDataItem(nodePts[i]).nodeType != 5) &&
            (cgGetDataItem(nodePts[i]).nodeType != 8) &&
            (cgGetDataItem(nodePts[i]).nodeType != 12)) {
            currNode = nodePts[i];
        } else {
            cgLoadNode(nodePts[i], true, false);
            currNode = cgGetChild(nodePts[i]);
        }
        for (; currNode != null; currNode = cgGetSibling(currNode)) {
            // While a {fileSpace} prefix is pending, each candidate's file space identity is built
            // and its fsName compared. On a match the path is rewritten once and the prefix is
            // cleared.
            if (spaceName.length() > 0) {
                cgGetFilespacePathRet cgRet = cgGetFilespacePath(currNode, true, null);
                if (DStringUtils.strStrCmpFS(spaceName, ((corrCEntry_t) cgRet.fsIdent).fsName, sess) == 0) {
                    //----replace the {fileSpace} prefix by the node name
                    String newDirName = new String(cgGetDataItem(currNode).name);
                    // The new path is the node's name followed by everything after the first
                    // delimiter in the old path.
                    int delimIndx = dirName.indexOf(delModel.toString());
                    if (delimIndx != -1) {
                        newDirName = newDirName.concat(dirName.substring(delimIndx + 1));
                    }
                    dirName = new String(newDirName);
                    spaceName = new String("");
                }
            }
            // An exact name match ends the whole search and drops any near match.
            if (DStringUtils.strStrCmpFS(dirName, cgGetDataItem(currNode).name, sess) == 0) {
                foundit = true;
                nearMatch = null;
                break;
            }
            // A node name that is a prefix of the path counts as a near match only if the path
            // goes on with the delimiter right after it or the name is one char long. Of those,
            // the longest wins.
            if (DStringUtils.strStrnCmpFS(dirName, cgGetDataItem(currNode).name,
                    cgGetDataItem(currNode).name.length(), sess) == 0) {
                // Example with path "/usr/lib" and delimiter '/': the name "/u" is a prefix, but
                // character 2 is 's', so it is rejected. "/usr" is followed by '/' at index 4, so
                // it is kept with length 4. A one-character name such as "/" is accepted whatever
                // follows it.
                int cmpIndx = cgGetDataItem(currNode).name.length();
                //----keep the longest prefix that ends at a delimiter
                if (((cmpIndx < dirName.length() && dirName.charAt(cmpIndx) == delim) || cmpIndx == 1) && cmpIndx > nearMatchLen) {
                    nearMatch = currNode;
                    nearMatchLen = cmpIndx;
                }
            }
        }
        if (foundit) break;
    }

    // Each later path component is looked up as a child name, one level at a time.
    if (nearMatch != null) {
        //----walk down from the nearest match one path component at a time
        currNode = nearMatch;
        String dirString;
        // A near match named exactly as the delimiter keeps the whole path, because child names
        // include their own leading delimiter.
        if (cgGetDataItem(currNode).name.compareTo(delModel.toString()) != 0) {
            dirString = dirName.substring(cgGetDataItem(currNode).name.length());
        } else {
            dirString = dirName.toString();
        }
        String compareStr;
        // Example with near match "/usr" and remainder "/lib/x": components "/lib" and then "/x"
        // are looked up, each keeping its leading delimiter. The loop stops at the end of the
        // remainder or at any position that is not a delimiter.
        for (int indx = 0; indx < dirString.length() && dirString.charAt(indx) == delim; indx += compareStr.length()) {
            int nextDelim = dirString.indexOf(delim, indx + 1);
            // indexOf returns -1 when no further delimiter exists, so the component runs to the
            // end of the string.
            if (nextDelim <= 0) {
                compareStr = dirString.substring(indx);
            } else {
                compareStr = dirString.substring(indx, nextDelim);
            }
            cgLoadNode(currNode, true, false);
            // Searches only the loaded children of the current node. A missing component leaves
            // currNode null and the whole lookup returns null.
            for (currNode = cgGetChild(currNode); currNode != null
                    && DStringUtils.strStrCmpFS(compareStr, cgGetDataItem(currNode).name, sess) != 0; currNode = cgGetSibling(currNode)) {}
            if (currNode == null) {
                break;
            }
        }
        if (currNode != null) {
            foundit = true;
        }
    }
    // currNode is the exact match or the node reached by the walk.
    if (foundit) {
        return currNode;
    }
    return null;
}//cgGetNodeFromDir

/**
 * Returns the file space followed by the path, leaving out any file name part. The relevantPath
 * argument does not affect the result.
 */
public String cgGetNodeRelevantPath(DFcgTreeLink currentNode, String relevantPath){
    cgGetFilespacePathRet getFilespacePathRet;

    getFilespacePathRet = new cgGetFilespacePathRet();
    getFilespacePathRet = cgGetFilespacePath(currentNode,true,null);

    return (getFilespacePathRet.fileSpace.concat(getFilespacePathRet.pathName));
}//cgGetNodeRelevantPath

/**
 * Maps a registry node's localized name to its flag, choosing the value by the session's operating
 * system string ("WinNT", or anything starting "Win9"). A name or system matching no branch gives
 * 0.
 */
public int cgGetRegistryFlags(DFcgTreeLink regNode){
    String name;
    DFcgBaseNode currNode;
    int dwRegFlags;

    //----Entry
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
        DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistryFlags):Entering");
    }
    dwRegFlags = 0;

    currNode = cgGetDataItem(regNode);
    name = currNode.name;

    if (name.equals(DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_REGISTRY")))
    {
        // For "WinNT" the values add up: the whole registry 264241152 = machine hive 251658240 +
        // users hive 12582912.
        if (sess.sessGetString((short) 53).equals("WinNT"))
            dwRegFlags = 264241152;
        else if (sess.sessGetString((short) 53).startsWith("Win9"))
            dwRegFlags = 510;
    }
    else if (name.equals(DGuiUtil.ciGetNLSMessage("DSJ_REGISTRY_MACHINE_HIVE")))
    {
        // The NT machine hive value is the sum of its four keys' values: 16777216 + 33554432 +
        // 134217728 + 67108864 = 251658240.
        if (sess.sessGetString((short) 53).equals("WinNT"))
            dwRegFlags = 251658240;
        else if (sess.sessGetString((short) 53).startsWith("Win9"))
            dwRegFlags = 504;
    }
    else if (name.equals(DGuiUtil.ciGetNLSMessage("DSJ_REGISTRY_USERS_HIVE")))
    {
        // The NT users hive value is the sum of its two profile values: 8388608 + 4194304 =
        // 12582912.
        if (sess.sessGetString((short) 53).equals("WinNT"))
            dwRegFlags = 12582912;
        else if (sess.sessGetString((short) 53).startsWith("Win9"))
            dwRegFlags = 6;
    }
    else if (sess.sessGetString((short) 53).equals("WinNT"))
    {
        // Individual keys are checked only after the registry and hive names failed to match.
        if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_SAMCHECK")))
            dwRegFlags = 16777216;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_SECPOLICY")))
            dwRegFlags = 33554432;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_SOFTCONF")))
            dwRegFlags = 134217728;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_SYSCONF")))
            dwRegFlags = 67108864;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_DEFPROFILE")))
            dwRegFlags = 8388608;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_CURPROFILE")))
            dwRegFlags = 4194304;
    }
    else if (sess.sessGetString((short) 53).startsWith("Win9"))
    {
        if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REG95BACK_CONFIG")))
            dwRegFlags = 256;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REG95BACK_ENUM")))
            dwRegFlags = 192;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REG95BACK_HARDWARE")))
            dwRegFlags = 128;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REG95BACK_NETWORK")))
            dwRegFlags = 64;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REG95BACK_SECURITY")))
            dwRegFlags = 32;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_SOFTCONF")))
            dwRegFlags = 16;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_SYSCONF")))
            dwRegFlags = 8;
        else if (name.equals(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_DEFPROFILE")))
            dwRegFlags = 4;
    }

    //----Exit
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
        DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistryFlags):Exiting");
    }
    return dwRegFlags;
}//cgGetRegistryFlags

/**
 * Inserts the fixed registry key children of a hive node: which keys depends on the hive name and
 * the operating system string. Other node names get no children. Always returns 0.
 */
public short cgGetRegistrySubkeys(DFcgTreeLink currentNode)
{
    DFcgBaseNode currNode;
    String name;
    int  selectionState;

    //----Entry
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
        DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistrySubkeys):Entering");
    }
    currNode = cgGetDataItem(currentNode);
    name = currNode.name;
    // Children take the hive's state, but a state of 1 or 2 is not stored by
    // cgCreateRegistryKeyNode, so they keep their default in that case.
    selectionState = cgGetSelectionState(currentNode);

    //----set information for registry keys depending on operating system
    if (name.equals(DGuiUtil.ciGetNLSMessage("DSJ_REGISTRY_MACHINE_HIVE")))
    {
        if (sess.sessGetString((short) 53).equals("WinNT"))
        {
            cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_SAMCHECK"),selectionState));
            cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_SECPOLICY"),selectionState));
        }
        else if (sess.sessGetString((short) 53).startsWith("Win9"))
        {
            //----get subkeys of system reg
            cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REG95BACK_ENUM"),selectionState));
            cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REG95BACK_HARDWARE"),selectionState));
            cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REG95BACK_NETWORK"),selectionState));
            cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REG95BACK_SECURITY"),selectionState));
        }
        cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_SOFTCONF"),selectionState));
        cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_SYSCONF"),selectionState));
    }
    else if (name.equals(DGuiUtil.ciGetNLSMessage("DSJ_REGISTRY_USERS_HIVE")))
    {
        if (sess.sessGetString((short) 53).equals("WinNT"))
        {
            // On "WinNT" the current profile key is added only while session flag 82 is false.
            if (!sess.sessGetBool((short) 82)) {
               cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_CURPROFILE"),selectionState));
            }
        } else if (sess.sessGetString((short) 53).startsWith("Win9"))
        {
            cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REG95BACK_CONFIG"),selectionState));
        }
        cgInsChild(currentNode, cgCreateRegistryKeyNode(DGuiUtil.ciGetNLSMessage("DSW_REGBACK_DEFPROFILE"),selectionState));
    }

    //----Exit
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)){
        DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistrySubkeys):Exiting");
    }
    // No error is ever reported, even when no key was added.
    return 0;

}//cgGetRegistrySubkeys

/**
 * Returns the first direct child of topDir with dirName as its name, or null when none exists, so
 * a null result means the name is unique at that level.
 */
public DFcgTreeLink cgIsDirUnique(DFcgTreeLink topDir,String dirName){
    DFcgTreeLink nodex;
    DFcgBaseNode node;
    nodex = cgGetChild(topDir);
    while (nodex!=null) {
        node = cgGetDataItem(nodex);

        // Names compare without case only when session flags 62 and 63 are both set; otherwise the
        // comparison is exact.
        if (sess.sessGetBool((short) 62)&&sess.sessGetBool((short) 63)) {
            if (node.name.equalsIgnoreCase(dirName)) return nodex;
        } else if (node.name.equals(dirName)) {
            return nodex;
        }
        nodex = cgGetSibling(nodex);
    }//while()
    return null;
}//cgIsDirUnique

/**
 * Only types 2 and 3 can be excluded. Every other node, and any such node with no client
 * attributes, counts as included.
 */
public boolean cgIsNodeExcluded(DFcgTreeLink currentNode){
        short nodeType;
        boolean isExcluded;
        Attrib cAttrib;
        DcgCommonFSNode node;
        nodeType = cgGetNodeType(currentNode);
        isExcluded = false;

        //----only directories and files carry an include/exclude state
        if (nodeType == 2 || nodeType == 3 ) {
           node = (DcgCommonFSNode) (cgGetDataItem(currentNode));
           // An inexstat of 0 marks the node excluded.
           cAttrib = node.cAttrib;
           if (cAttrib!=null)
                   isExcluded = (cAttrib.inexstat == 0);
        }
        return isExcluded;
}//cgIsNodeExcluded

/**
 * Without a controller this always returns true. With one, it searches from the root for any node
 * in state 3. If there is none, it shows an alert and a status message and returns false.
 */
public boolean cgIsSelMatching(){
    DFcgTreeLink startNode;
    cgSelectionRet ret;

    startNode = null;
    ret = new cgSelectionRet();

    // The non-preset search does not load nodes, so only selections already in the tree count.
    if (controller!=null){
        ret = cgGetNextSelection(startNode,false);
        if (!ret.found) {
            // A throwaway Frame parents the alert box with the localized prompt and title.
            new DMessageAlertBox( new Frame())
            .msgAlertBoxString( DFcgNLS.rb.getString("DSI_CONN_SELECT"),
            1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
            DcgStatusBar.cgCustomMessage(controller,(short) 0, null,DcgBaseController.agentInfo );
            return false;
        }
    }
    return true;
}//cgIsSelMatching

/**
 * Loads a node's entries once, only requesting the parts its flags say are missing. A nested call
 * made while a load runs returns 144 at once. After a load, nodes that have both children and pets
 * become non-collapsable unless the rc or the style flags say otherwise.
 */
public short cgLoadNode(DFcgTreeLink currentNode,boolean loadMCInfo, boolean isPreset)
{
    short nodeType, rc;
    DFcgBaseNode node;
    short loadFlag;
    DFcgTreeLink firstChild;


    loadFlag = 0;
    rc = 0;
    // currentlyLoadingNode is shared tree state, so a load triggered from inside cgGetNodeEntries
    // is refused rather than run twice.
    if (!currentlyLoadingNode){
        currentlyLoadingNode = true;
        node     = cgGetDataItem(currentNode);
        nodeType = node.nodeType;

        if (!node.isLoaded) {
            //----image nodes load their node level information instead
            if (!node.areChildrenLoaded) {
                // Image nodes (types 16 and 32) get the single 0x800 request in place of the child
                // flag.
                if ((nodeType == 16) || (nodeType == 32)) {
                    loadFlag |= 0x800;
                } else {
                    loadFlag |= 4;
                }
            }
            // Example for a fresh directory: isPreset false gives loadFlag 4|2 = 6. With isPreset
            // true only 4 is sent, pets stay unloaded, and the next non-preset call sends just 2.
            if (!node.arePetsLoaded && !isPreset) {
                if ((nodeType == 16) || (nodeType == 32)) {
                    loadFlag |= 0x800;
                } else {
                    loadFlag |= 2;
                }
            }

            // The flags are only updated on rc 0, so a failed load is retried in full on the next
            // call.
            rc = cgGetNodeEntries(currentNode, loadFlag);
            // Either children or image information counts as children loaded.
            if (rc == 0) {
                if ( ((loadFlag & 4)!=0) || ((loadFlag & 0x800)!=0))
                    node.areChildrenLoaded = true;

                if ((loadFlag & 2)!=0) {
                    node.arePetsLoaded = true;
                }
                if ((loadFlag & 0x800)!=0) {
                    // For image nodes, loaded depends only on the children, since bit 2 is never
                    // requested for them.
                    node.isLoaded = node.areChildrenLoaded;
                } else {
                    // Other nodes count as loaded only when both children and pets are in.
                    node.isLoaded = (node.arePetsLoaded && node.areChildrenLoaded);
                }
            }
        }//if(!)

        // Cleared before the post-load step so later loads are possible again.
        currentlyLoadingNode = false;

        // Skipped for rc 101, 42, 43 or 935 and when style flag bit 2 is set. Any other rc,
        // including other failures, still reaches the check below.
        if ((rc!=101) &&
            (rc!=42) &&
            (rc!=43) &&
            (rc!=935) &&
            ((styleFlags & 2)==0)) {
            firstChild = cgGetChild(currentNode);
            // A node whose first child and first pet both exist is made non-collapsable.
            if (firstChild != null && cgGetPet(currentNode)!=null) {
                node.isCollapsable = false;
                //----the first child takes over the node type of a DRCD image
                if (node.nodeType == 32)
                    cgGetDataItem(firstChild).nodeType = node.nodeType;
            }
        }
        return rc;
    }//if(!)
    // Returned only when another load is already running.
    return 144;


}//cgLoadNode

/**
 * Callback for each management class query result. It adds the result to mcList and records
 * whether any class has a backup copy group.
 */
public  void cgMCQryCallBack(imMCQryRet mcRet) {
    mcList.addElement((Object)mcRet);
    // Never cleared here, so one class with a backup copy group keeps the flag true.
    if (mcRet.baCopyGroup) hasABackupCG = true;
}//cgMCQryCallBack

/**
 * No node is filtered at this level.
 */
public boolean cgNodeIsFiltered(DFcgTreeLink node) {
    return false;
}//cgNodeIsFiltered


/**
 * Returns -1 here without touching any node.
 */
public short cgPrepareNodesForOperation() {
        return (short) -1;
}//cgPrepareNodesForOperation


/**
 * Sets selectionState on a visible or matching node and, unless it is a file, on its visible
 * descendants and its visible or matching pets. States 1 and 2 are ignored entirely, even for the
 * clicked node.
 */
public void cgPropagateSelectionChangeDown(DFcgTreeLink nodeClicked,int selectionState){
    DFcgTreeLink childNode,petNode;
    DFcgBaseNode baseNode;

    baseNode = cgGetDataItem(nodeClicked);
    // Hidden nodes that are not search matches stop propagation into their whole subtree.
    if (!(baseNode.isVisible || baseNode.isMatch)) return;
    // A node already in the target state is not walked again, so its subtree is assumed to agree
    // already.
    if (baseNode.selectionState==selectionState) return;

    //----partial and automatic selection are not propagated down
    if ((selectionState != 1) && (selectionState != 2)) {
        baseNode.selectionState = selectionState;
        // Files have nothing below them.
        switch (baseNode.nodeType) {
            case 3:
                 break;
            default:
                 childNode  = cgGetChild(nodeClicked);
                 //----go depth first recursively turning on all children
                 while (childNode!=null) {
                     // Children are recursed into only when the tree reports them visible.
                     if (cgIsNodeVisible(childNode)) {
                         cgPropagateSelectionChangeDown(childNode,selectionState);
                     }
                     childNode = cgGetSibling(childNode);
                 }//while
                 //----also set pets (counted separately)
                 petNode    = cgGetPet(nodeClicked);
                 // Pets are only set directly, without recursion, and only when visible or
                 // matching.
                 while (petNode!=null) {
                     DFcgBaseNode petData = cgGetDataItem(petNode);
                     if (petData.isVisible||petData.isMatch) {
                         petData.selectionState = selectionState;
                     }
                     petNode = cgGetSibling (petNode);
                 }//while
                 break;
        }// switch
    }

}//cgPropagateSelectionChangeDown

/**
 * Recomputes nodeClicked's state from the proposed state and its children and pets, then repeats
 * with the result for each ancestor up to the root. Mixed contents give 1, agreement with 0 gives
 * 0, and agreement with 2 or 3 gives 2.
 */
public void cgPropagateSelectionChangeUp(DFcgTreeLink nodeClicked,int selectionState) {
    DFcgTreeLink childNode,pet,parentNode;
    DFcgBaseNode node;
    boolean isMixed;
    int elem;

    //----isMixed: some child or pet differs, so the node becomes partially selected
    isMixed = false;
    if (nodeClicked==null) return;
    node = cgGetDataItem(nodeClicked);
    // A proposed 1 makes the node 1 at once without looking at its children.
    if (selectionState==1) {
        isMixed = true;
    } else {
        childNode = cgGetChild(nodeClicked);
        while ((!isMixed)&&(childNode!=null)) {
            elem = cgGetSelectionState(childNode);
            // With 0 proposed, any child not in 0 is mixed, but for pets only states 2 and 3
            // count, so a pet in 1 does not mix.
            if (selectionState==0) {
                if (elem!=0) isMixed = true;
            } else if ((selectionState==2 || selectionState==3) &&
                       (elem==0 || elem==1)) {
                isMixed = true;
            }
            childNode = cgGetSibling(childNode);
        }// while

        /* Now check the node's pets for selections */
        pet = cgGetPet(nodeClicked);
        while ((!isMixed) && (pet!=null)) {
            elem = cgGetSelectionState(pet);
            // Pets are checked only if the children left the node unmixed.
            if (selectionState==0) {
                if (elem==2 || elem==3) isMixed = true;
            } else if ((selectionState==2 || selectionState==3) && elem==0) {
                isMixed = true;
            }
            pet = cgGetSibling(pet);
        }// while
    }

    // Example: children in 3 and 3 with 3 proposed give 2, not 3. Children in 3 and 0 give 1, and
    // that 1 then makes every ancestor 1.
    if (isMixed) {
        node.selectionState = 1;
    } else if (selectionState!=2 && selectionState!=3) {
        node.selectionState = 0;
    } else {
        // A parent is never set to 3 here; full agreement with 2 or 3 gives 2.
        node.selectionState = 2;
    }

    // The parent is rechecked with the state just computed, so one change can update the whole
    // ancestor chain.
    parentNode = cgGetParent(nodeClicked);
    if (parentNode != null) {
        cgPropagateSelectionChangeUp(parentNode,node.selectionState);
    }

}//cgPropagateSelectionChangeUp

/**
 * Only stores the callback and its data; nothing in this class calls it.
 */
public void cgRegisterCallback(Object loadCallback, Object loadCallbackData)
{
    this.loadCallback     = loadCallback;
    this.loadCallbackData = loadCallbackData;
} //cgRegisterCallback

/**
 * Setting a controller switches on the empty-selection check in cgIsSelMatching.
 */
public void cgSetController( DcgBaseController controller) {
    this.controller = controller;
}//cgSetController

/**
 * Attaches a management class to cAttrib from mcList, matching by number, with the default class
 * also matching an mcNum of 1. The loop does not stop at a match, so the last matching entry wins.
 * Nothing is set when mcList is empty.
 */
public void cgSetMCName(Attrib cAttrib, boolean isDefaultMC){
    int i;
    for (i=0; i < mcList.size(); i++) {
        imMCQryRet mc = (imMCQryRet) mcList.elementAt(i);
        // Example: with mcNum 1 and a default class numbered 5, that default entry matches through
        // the first test even though the numbers differ.
        if ((mc.defaultMC && (cAttrib.mcNum==1)) || mc.mcNum==cAttrib.mcNum) {
            cAttrib.mc = new pmMgmtClass();
            cAttrib.mc.mcNum = cAttrib.mcNum;
            if (mc.defaultMC && isDefaultMC)
                 cAttrib.mc.mcName = new String("DEFAULT");
            else
                 cAttrib.mc.mcName = new String(mc.mcName);
            // Empty copy group objects are attached only to show that the class has a backup or
            // archive copy group.
            if (mc.baCopyGroup) {
                 cAttrib.mc.backCG = new pmBackCG();
            }
            if (mc.arCopyGroup) {
                 cAttrib.mc.archCG = new pmArchCG();
            }
        }
    }
}

/**
 * Returns 0 here, so cgCreateMachineNode keeps every machine node.
 */
public short cgSetMountList(DcgMachineNode machineNode) {
    return 0;
} //cgSetMountList



/**
 * A non-null path starts a parse: its first character becomes the delimiter, so the path must
 * begin with its delimiter. Each later call with null returns the next component with the
 * delimiter put in front, or null at the end.
 */
public pathParse_t parsePath(pathParse_t parse_tP, String inStringP) {
   //----a non-null path starts a new parse with its first char as delimiter,
   //----a null path returns the next component of the current parse

   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgFileSystemTree (parsePath):Entering, path = " + inStringP,sess.getSessID());

   String retP = new String ();
   pathParse_t parse_tPInside = new pathParse_t ();
   parse_tPInside.parsedName = parse_tP.parsedName.toString ();
   parse_tPInside.dirDelimiter = parse_tP.dirDelimiter;
   parse_tPInside.indxS = parse_tP.indxS.toString ();
   parse_tPInside.retStr = null;
   // Starting a parse returns no component; the first one comes from the next call with null.
   if (inStringP != null) {
       if (inStringP.length() != 0) {
           parse_tPInside.dirDelimiter = inStringP.charAt (0);
           parse_tPInside.indxS = inStringP.substring (1);
           parse_tPInside.retStr = null;
       } else {
           parse_tPInside.indxS = inStringP.toString ();
           parse_tPInside.retStr = null;
       }
       return parse_tPInside;
   }
   // No text left means no component, so callers' loops stop on null.
   if (parse_tP.indxS.length () == 0) {
       parse_tPInside.retStr = null;
       return parse_tPInside;
   }
   // Every component gets the delimiter in front, even an empty one, so "/a//b" yields "/a", "/",
   // "/b".
   retP = String.valueOf (parse_tP.dirDelimiter);
   parse_tP.parsedName = retP.toString ();
   // Copies characters up to the next delimiter. The argument's own indxS and parsedName are
   // advanced as well as the returned copy.
   while ((parse_tP.indxS.length() > 0) && (parse_tP.indxS.charAt(0) != parse_tP.dirDelimiter)) {
       retP = retP.concat (parse_tP.indxS.substring (0, 1));
       parse_tP.indxS = parse_tP.indxS.substring (1);
   }
   parse_tP.parsedName = retP.toString ();
   if ((parse_tP.indxS.length() > 0) && (parse_tP.indxS.charAt(0) == parse_tP.dirDelimiter))
       parse_tP.indxS = parse_tP.indxS.substring (1);
   // The returned copy carries the remaining text, so callers must pass the returned object into
   // the next call.
   parse_tPInside.parsedName = parse_tP.parsedName.toString ();
   parse_tPInside.dirDelimiter = parse_tP.dirDelimiter;
   parse_tPInside.indxS = parse_tP.indxS.toString ();
   parse_tPInside.retStr = parse_tP.parsedName.toString ();

   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgFileSystemTree (parsePath):Exiting, " + parse_tPInside.retStr,sess.getSessID());

   return parse_tPInside;
}

} // DcgFileSystemTree
