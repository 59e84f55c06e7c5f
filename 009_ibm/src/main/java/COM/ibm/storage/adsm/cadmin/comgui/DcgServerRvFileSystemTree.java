/*
 * Builds and expands the server archive tree used for retrieval. A root node of type 7 gets
 * description nodes (type 8), each description node gets filespace nodes (type 1), and filespace
 * and directory nodes get their directories and files from archive queries. cgGetNodeEntries picks
 * the loader for a node by its type. Loaders query through im.imArchQry and
 * Utils.hlQryUniqueArchDescr, passing this object, and the results come back through
 * cgArchQryCallBack and cgArchDescQryCallBack. Those callbacks read shared fields: treeNode is the
 * node that results attach to, descrList gathers descriptions, and mayHaveV2Data sends archive
 * results into archList instead of the tree, so each loader sets these fields before it queries.
 * Filespace data comes from the correlation table, which a loader fetches when the table is empty.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.csv.SessConst;
import COM.ibm.storage.adsm.cadmin.csv.Session;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Frame;
import java.util.Date;

public class DcgServerRvFileSystemTree extends DcgServerFileSystemTree implements RCConst,
            GlobalConst, SessConst, ctConstants
{
    /**
     * Correlation table of filespaces, taken from the superclass in the constructor. Loaders call
     * ctGetTable on it when it holds no entries, and node creation reads filespace names and IDs
     * from it.
     */
    private corrSTable_t corrTable;
    /**
     * Session whose character 1 and string 39 supply default descriptions, name suffixes and owner
     * filters for the queries.
     */
    private Session sess;
    private IM im;
    /**
     * Query defaults set once in the constructor: open insert and expiration date ranges and a
     * default description. cgGetFileEntries reads them for every directory and file query.
     */
    private serverRtrvTreeQueryAttr_t qryRtrvAttr;
    /**
     * Node that cgArchQryCallBack attaches results to and takes the selection state from.
     * cgGetFileEntries and cgBuildV2DescrTree set it before they query, so it must name the node
     * being loaded whenever a query runs.
     */
    private cgTreeLink_t treeNode;
    /**
     * Descriptions gathered by cgArchDescQryCallBack. It is recreated before each description
     * query, so a loader only walks results from its own query.
     */
    private LinkedList_t descrList;

    // Set while an archive query may return V2 archive data
    private boolean mayHaveV2Data;
    /**
     * Archive items gathered by cgArchQryCallBack while mayHaveV2Data is set. cgBuildV2DescrTree
     * creates a fresh list before its query and then passes it to cgAddArchiveItemsToTree.
     */
    private LinkedList_t archList;

    // Items reported to the load callback during the current file query
    private int loadCount;

    /**
     * Loads V2 archive data under a node. It collects every archived object of the node's
     * filespace that matches a description into archList, then builds description, directory and
     * file nodes from that list. When boundQuery is true, the description comes from the nearest
     * description ancestor and items go directly under dataItem. Otherwise the filter is session
     * character 1 and items are grouped under new description nodes. Query codes 121 and 2 count
     * as success; any other code is shown in an alert and returned.
     */
    public short cgBuildV2DescrTree(cgTreeLink_t dataItem, boolean boundQuery)
    {
        Date newerThan = new Date();
        Date olderThan = new Date();
        Object rIUD = new Object();
        int nodeAttrs = 1;
        String descript = new String();
        int descriptVer = 0;
        fmName fm = new fmName(sess);

        String dbgMod = "DcgServerRvFileSystemTree (cgBuildV2DescrTree): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                              im.imGetSessID());

        // The selection state is read before the query so that every node built later takes the
        // parent's state.
        int selState = cgGetSelectionState(dataItem);

        cgGetFilespacePathRet gFSPRet = cgGetFilespacePath(dataItem, true);
        Object fsIdent = gFSPRet.fsIdent;
        String fullPath = gFSPRet.pathName;
        String fsName = gFSPRet.fileSpace;
        // A nonzero path code ends the build before any query, leaving archList and the tree as
        // they were.
        short rc = gFSPRet.rc;
        if (rc != 0)
            return rc;

        // set up tree for v2 archive files
        archList = new LinkedList_t();

        // fsIdent must be a corrEntry_t. Its filespace ID and its directory delimiter both feed
        // the query below.
        corrEntry_t fsIdentCast = (corrEntry_t) fsIdent;

        int fsID = corrTable.ctGetfsID(fsIdentCast);

        // The spec only supplies the hl and ll values of the query, for this filespace ID. The
        // delimiter is put in front of ll further down.
        fileSpec_t spec = fm.fmNewFileSpec("", "*", "*");
        spec = fm.fmSetfsID(spec, fsID);

        // For a bound query, cgGetDescription replaces the empty string with the name and version
        // of the nearest type-8 ancestor. The passed value only signals that a name is wanted.
        if (boundQuery) {
            cgGetDescriptionRet result = cgGetDescription(dataItem, descript, (short) descriptVer);
            descript = result.description;
            descriptVer = result.descriptVersion;}

        else {
            // The unbound filter is session character 1 as a one-character string, the same value
            // that serves as the default description in the constructor and in cgGetDescription.
            char addon = sess.sessGetChar((short) 1);
            descript = (new Character(addon)).toString();}

        // The minus and plus infinite bounds make the date filters match every insert and
        // expiration date. The same two Date objects serve both ranges.
        Utils.dateSetMinusInfinite(newerThan);
        Utils.dateSetPlusInfinite(olderThan);

        // This must be set before the query because cgArchQryCallBack reads treeNode. The same
        // node is also the parent that cgAddArchiveItemsToTree builds under.
        treeNode = dataItem;

        String ddmDirDelim = (new Character(sess.sessGetChar((short) 1))).toString();

        Character translateDirDelim = new Character(fsIdentCast.dirDelimiter);

        imArchQryIn input = new imArchQryIn();
        input.fsID = fsID;
        input.objType = 0xFF; // Query for any object file type
        input.hl = spec.hl;

        // Add the directory delimiter to the front of the file name
        String low = spec.ll;
        low = translateDirDelim.toString() + low;
        input.ll = low;

        input.copyGroup = 0;
        input.mgmtClass = 0;
        // The owner filter is session string 39, copied into a new String.
        input.owner = new String(sess.sessGetString((short) 39));
        input.ordering = 1;
        input.insDateLowerBound = newerThan;
        input.insDateUpperBound = olderThan;
        input.expDateLowerBound = newerThan;
        input.expDateUpperBound = olderThan;
        input.descr = descript;
        input.defunct = 1;

        // Query both down level and V2 server data
        mayHaveV2Data = true;

        // While mayHaveV2Data is true, each result is stored in archList and is not inserted into
        // the tree. Resetting the flag right after the query makes later queries insert results
        // directly again.
        rc = im.imArchQry(input, this);

        // Callbacks got called so now turn off V2 flag
        mayHaveV2Data = false;
        gFSPRet = null;
        fsIdent = null;
        fullPath = null;
        fsName = null;

        // Codes 121 and 2 are accepted like 0. Any other code shows a localized alert built
        // through DcgRCMap and returns that code before any node is added.
        if (rc != 0 && rc != 121 && rc != 2) {

            if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"after call to imArchQry, rc = "+rc,
                      im.imGetSessID());
            DMessageAlertBox errMsg = new DMessageAlertBox(new Frame());
            String info = DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc),
                            new Object[] { "<?>", "<?>" });
            String title = DDsmNLS.rb.getString("DSI_GENERIC_TITLE");
            errMsg.msgAlertBoxString(info, 1, title);
            errMsg = null; info = null; title = null;
            return rc;
        }

        // Else add the V2 data collected in the linked list

        if (rc == 0 || rc == 121 || rc == 2)
            rc = cgAddArchiveItemsToTree(treeNode, archList, selState, boundQuery);

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                                             im.imGetSessID());
        return rc;
    }

    /**
     * Fills a root node with one description node for each unique archive description that the
     * query returns for the session character 1 filter. The correlation table is loaded first if
     * it is empty, and a failed load returns its code. On success it returns the query code, or
     * 102 if a description node cannot be created; in that case the loop stops and nodes already
     * inserted stay.
     */
    public short cgGetDescriptionEntries(cgTreeLink_t dataItem)
    {
        cgTreeLink_t subNode = null;
        int cnt = 0;
        int defaultVersion = 1;
        int selState = 1;

        String dbgMod = "DcgServerRvFileSystemTree (cgGetDescriptionEntries): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                                         im.imGetSessID());

        // Result not used
        DcgBaseNode dataNode = cgGetDataItem(dataItem);

        // Each new description node takes the root's selection state.
        selState = cgGetSelectionState(dataItem);

        char thePath = sess.sessGetChar((short) 1);
        String path = (new Character(thePath)).toString();

        subNode = null;

        if (corrTable.ctGetNumEntries() == 0) {

            short rc = corrTable.ctGetTable();
            if (rc != 0) {
            if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"early end of cgGetDescriptionEntries - called cgGetTable got bad rc = "+rc,
                      im.imGetSessID());
                return rc;
            }
        }

        // A fresh list keeps results of an earlier description query from being turned into nodes
        // again.
        descrList = new LinkedList_t();

        // Descriptions reach descrList through cgArchDescQryCallBack. Nodes are built only on code
        // 0; any other code is returned with no nodes added.
        short rc = Utils.hlQryUniqueArchDescr(path, im, this);
        if (rc == 0) {

        llNode_t cur = null;
        // The count is read once. Starting from a null cursor, each GetNextItem call steps to the
        // next item, so d runs from 1 to count.
        int count = descrList.GetNumItems(descrList);
        for (short d = 1; d <= count; d++) {

                    cur = descrList.GetNextItem(descrList, cur);
                archiveDescription_t desc =
                    (archiveDescription_t)descrList.GetData(cur);

            // The node keeps the description, its version (0 for version 2, 1 for version 1), the
            // insert date and the filespace, so that later loads of its subtree can build their
            // queries from it.
            DcgDescriptionNode descrNode =
                cgCreateDescriptionNode(desc.description, selState,
                                               desc.descriptVersion,
                                               desc.insertDate, desc.fsName,
                                               desc.fsID);
            // cgCreateDescriptionNode returns null only for a null description.
            if (descrNode == null) {
                rc = 102;
                if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"near end of cgGetDescriptionEntries, descrNode == null",
                          im.imGetSessID());
                break;
            }
            subNode = cgInsChild(dataItem, descrNode);
            }
        }

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting", im.imGetSessID());
        return rc;
    }

    /**
     * cgAddArchiveItemsToTree adds archived files & directories to the server tree
     *
     * @param   descrNode   tree node to insert items under
     * @param   items   list of archive items
     * @param   selState    selection state for the created nodes
     * @param   boundQuery  true if the items belong to descrNode itself
     *
     * @return  error code
     */
         public short cgAddArchiveItemsToTree(cgTreeLink_t descrNode,
                    LinkedList_t items, int selState, boolean boundQuery)
    {
        // Builds nodes from archive items after sorting them. lastDescr and lastPath remember the
        // previous item, so a description node is made or a directory path is resolved only when
        // that value changes. This relies on the sort placing equal descriptions and paths next to
        // each other. Example for an unbound query with sorted items (A,/x,f1), (A,/x,f2),
        // (B,/x,f3): node A becomes a child of descrNode and /x is resolved under it, which takes
        // f1 and f2. Node B becomes a sibling of A, the reset lastPath makes /x resolve again
        // under B, and f3 goes there.
        String lastDescr = new String();
        String lastPath = new String();
        cgTreeLink_t descr = null;
        cgTreeLink_t newNode = null;
        boolean dataInTree = false;

        String dbgMod = "DcgServerRvFileSystemTree (cgAddArchiveItemsToTree): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                 im.imGetSessID());

        // Sort the items
        items.MakeNewHead(Utils.sortBinMerge(items.GetItemAt(items, 0)));

        // Start at the first item
        llNode_t cur = items.GetNextItem(items, null);

        // For a bound query the items go directly under descrNode
        if (boundQuery)
            descr = descrNode;

            // An empty list adds nothing, and the method still returns 0.
            if (cur != null) {

        do {

                    archFileItem_t item = (archFileItem_t)items.GetData(cur);

        // Process description
            if (! boundQuery &&  lastDescr.equals(item.description) == false) {

                // Get file space id from ServerAttrib, if any
                int fsID = 0;
                // Without server attributes, the description node gets filespace ID 0.
                if (item.sattr != null)
                        fsID = item.sattr.fsID;

                // Add description node
                lastDescr = item.description.toString();
                // Generated description nodes get version 0, no filespace name and no insert date,
                // so cgCreateDescriptionNode stamps them with the current time.
                DcgDescriptionNode descrData = cgCreateDescriptionNode(lastDescr,
                                      selState, (short)0,
                                      null, null, fsID);

                // The first description becomes a child of descrNode and each later one a sibling
                // of the previous one, which keeps them in sorted order.
                if (descr == null)
                    descr = cgInsChild(descrNode, descrData);
                else
                    descr = cgInsSibling(descr, descrData);

                // Reset last path
                lastPath = new String();
            }

        // Process path
            if (lastPath.equals(item.dirPath) == false) {
                // cgAddMissingDirs gets the current description node and the new path. The node it
                // returns becomes the parent for file items, and its found flag is passed on to
                // the next call.
                lastPath = item.dirPath.toString();
                cgSelectionRet selRet = new cgSelectionRet();
                selRet = cgAddMissingDirs(descr, lastPath, dataInTree, true);
                newNode = selRet.retNode;
                dataInTree = selRet.found;
                selRet = null;
            }

        // Add file node
        if ((item.sattr.objType & 2) == 0) {
                // Only items with bit 2 of objType clear get a file node here. Directory items
                // (objType 2 in the queries) add nothing beyond the path handling above.
                DcgFileNode fileData;
                fileData = cgCreateFileNode(item.fileName, item.attr,
                                     item.sattr, selState);

            // When no directory node was returned, the file goes directly under the description
            // node.
            if (newNode == null)
                newNode = descr;
            cgInsPet(newNode, fileData);
                fileData = null;
            }
            cur = items.GetNextItem(items, cur);
        } while (cur != null);

        }

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                                 im.imGetSessID());
        // The method always returns 0; failures in node creation are not reported.
        return 0;
     }

    /**
     * Records one description result as an archiveDescription_t at the end of descrList. It builds
     * no nodes; the loader that started the query builds them after the query returns. The
     * description version is narrowed to a short.
     */
    public void cgArchDescQryCallBack(imArchDescQryRet info)
     {
         archiveDescription_t desc = new archiveDescription_t();

        String dbgMod = "DcgServerRvFileSystemTree (cgArchDescQryCallBack): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"adding descr = "+info.descr,
                          im.imGetSessID());

        // Add description to list
        desc.description = info.descr.toString();
        desc.fsName = info.fsName;
        desc.fsID = info.fsID;
        desc.owner = info.owner;
        desc.insertDate = info.insDate;
        desc.descriptVersion = (short)info.descrVer;
        descrList.InsertAtBottom(descrList, desc);

        info = null;
     }

    /**
     * Before an operation, this loads a type-7 root and any of its direct children that are in
     * selection state 3. The loop stops at the first failing load and returns its code, so later
     * children keep state 3. Deeper levels are never visited. A node whose load fails keeps its
     * state. For any other root type, nothing is done and 0 is returned.
     */
    public short cgPrepareNodesForOperation()
    {
        short rc = 0;

        String dbgMod = "DcgServerRvFileSystemTree (cgPrepareNodesForOperation): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                                         im.imGetSessID());

        cgTreeLink_t root = cgGetRoot();
        if (cgGetNodeType(root) == 7) {
            // Load the root and its children in selection state 3, then set them to state 2
            if (cgGetSelectionState(root) == 3) {
                rc = cgLoadNode(root, false, false);
                if (rc == 0)
                    cgSetSelectionState(root, 2, false);
            }
            if (rc == 0) {
                for (cgTreeLink_t child = cgGetChild(root); child != null && rc == 0;
                        child = cgGetSibling(child)) {
                    if (cgGetSelectionState(child) == 3) {
                        rc = cgLoadNode(child, false, false);
                        if (rc == 0)
                            cgSetSelectionState(child, 2, false);
                    }
                }
            }
        }

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                                                         im.imGetSessID());
        return rc;
    }

    public DcgServerRvFileSystemTree(short type, IM im, Session sess)
    {
        super(type, im, sess);

        String dbgMod = "DcgServerRvFileSystemTree (DcgServerRvFileSystemTree): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+
                          "Entering (after call to super)");
        this.sess = sess;
        this.im = im;
        mayHaveV2Data = false;

        // The four dates are set to open ranges so that cgGetFileEntries matches every insert and
        // expiration date.
        qryRtrvAttr = new serverRtrvTreeQueryAttr_t();
        qryRtrvAttr.insDateFrom = new Date();
        qryRtrvAttr.insDateTo = new Date();
        qryRtrvAttr.expDateFrom = new Date();
        qryRtrvAttr.expDateTo = new Date();

        Utils.dateSetMinusInfinite(qryRtrvAttr.insDateFrom);
        Utils.dateSetPlusInfinite(qryRtrvAttr.insDateTo);
        Utils.dateSetMinusInfinite(qryRtrvAttr.expDateFrom);
        Utils.dateSetPlusInfinite(qryRtrvAttr.expDateTo);

        char thePath = this.sess.sessGetChar((short) 1);
        Character addon = new Character(thePath);

        // The default description is session character 1 as a one-character string.
        qryRtrvAttr.descr = addon.toString();
        addon = null;

        // The super call is needed because this class's cgGetCorrTable returns the corrTable
        // field, which is still null at this point.
        corrTable = super.cgGetCorrTable();

        this.im.imMCQry(this);

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting");
    }

    /**
     * cgGetNodeEntries gets sub nodes for a node
     *
     * @param dataItem the parent node
     * @param queryType the type of objects requested
     *
     * @return  error code
     */
    public short cgGetNodeEntries(cgTreeLink_t dataItem, short queryType)
    {
        // Dispatches by node type. Type 7 (root) gets description nodes, type 8 (description) gets
        // filespace nodes, type 1 (filespace) is filled either by the V2 build or by per-level
        // queries, and types 2 and 3 get directory and file entries. Any other type adds nothing
        // and returns 0.
        short rc = 0;

        String dbgMod = "DcgServerRvFileSystemTree (cgGetNodeEntries): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                                         im.imGetSessID());
        DcgBaseNode dataNode = cgGetDataItem(dataItem);

        switch (dataNode.nodeType) {
        case 1:
            // check if V1 or V2 description for this dataItem
            short lclVers = 0;
            // A null descript asks only for the version. For example, a filespace under a
            // description node of version 0 is built by cgBuildV2DescrTree as a bound query, while
            // version 1 is read level by level through cgGetFileEntries.
            cgGetDescriptionRet res = cgGetDescription(
                    dataItem, null, lclVers);
            int descriptVersion = res.descriptVersion;
            res = null;

            if (descriptVersion == 0)
                rc = cgBuildV2DescrTree(dataItem, true);
            else
                rc = cgGetFileEntries(dataItem, queryType);
        break;
        case 2:
        case 3:
                rc = cgGetFileEntries(dataItem, queryType);
            break;
        case 7:
                rc = cgGetDescriptionEntries(dataItem);
        break;

        case 8:
        rc = cgGetDescrFilespaceEntries(dataItem);
        break;
        }
        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                         im.imGetSessID());
        return rc;
    }

    /**
     * Fills a description node with filespace nodes. It runs a unique-description query filtered
     * by the node's own description and looks up each result's filespace ID in the correlation
     * table. Results whose ID is not in the table are skipped. It returns the table-load or query
     * code, or 102 if a filespace node cannot be created; the loop then stops and earlier nodes
     * stay.
     */
    public short cgGetDescrFilespaceEntries(cgTreeLink_t dataItem)
    {
    cgTreeLink_t subNode = null;
        int selState = 1;
        String descript = new String();
        int descriptVer = 0;  // 0 == version 2   1 == version 1

        short rc = 0;

        String dbgMod = "DcgServerRvFileSystemTree (cgGetDescrFilespaceEntries): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                                         im.imGetSessID());

        // The new filespace nodes take the description node's selection state.
        selState = cgGetSelectionState(dataItem);

        // dataItem here is the type-8 node itself, so the upward walk in cgGetDescription stops at
        // once and returns this node's name and version.
        cgGetDescriptionRet gRet = cgGetDescription(dataItem, descript, (short) descriptVer);
        descript = gRet.description;
        descriptVer = gRet.descriptVersion;
        gRet = null;

        if (corrTable.ctGetNumEntries() == 0) {
            rc = corrTable.ctGetTable();
            if (rc != 0) {
            if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting, called cgGetTable got bad rc = "+rc,
                      im.imGetSessID());
                return rc;
            }
        }

        String ownerString = sess.sessGetString((short) 39);

        descrList = new LinkedList_t();

        // Results arrive in the fresh descrList through cgArchDescQryCallBack. Nodes are built
        // only when the code is 0.
        rc = Utils.hlQryUniqueArchDescr(descript, im, this);
        if (rc == 0) {

        llNode_t cur = null;
        int count = descrList.GetNumItems(descrList);
        for (int d = 1; d <= count; d++) {

                    cur = descrList.GetNextItem(descrList, cur);
                archiveDescription_t desc = (archiveDescription_t)descrList.GetData(cur);
        // Description filespace nodes are underneath description nodes
        // so find filespace ID from correlation table and create node
            corrEntry_t corrEnt = null;
            // Searching starts with a null entry. A null result means the table has no filespace
            // with this ID.
            corrEnt = corrTable.ctFindItem(desc.fsID, corrEnt);
            if (corrEnt != null) {
                DcgVolNode volNode =
                            cgCreateVolNode(corrEnt, selState);

                // cgCreateVolNode returns null when the table has no name for the entry.
                if (volNode == null) {
                    rc = 102;
                    if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"near end of cgGetDescrFilespaceEntries, volNode == null",
                          im.imGetSessID());
                    break;
                }
                subNode = cgInsChild(dataItem, volNode);
            }
            }

        }

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                         im.imGetSessID());
    return rc;
    }

    /**
     * Returns the identity of a filespace node. The node must hold a DcgVolNode whose fsIdent is a
     * corrEntry_t, otherwise the casts throw ClassCastException. fileSpace is the access name from
     * ctGetFsAccess, fsIdent is the entry itself, and rc is always 0.
     */
    public cgAppendVolRet cgAppendVol(cgTreeLink_t node, String nodeData,
                    Object volPath)
    {

        cgAppendVolRet result = new cgAppendVolRet();

        String dbgMod = "DcgServerRvFileSystemTree (cgAppendVol): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                                             im.imGetSessID());
        DcgBaseNode dataNode = cgGetDataItem(node);

    DcgVolNode volNode = (DcgVolNode)dataNode;
    corrEntry_t cEntry = (corrEntry_t)volNode.fsIdent;

    String fileSpaceName = new String(corrSTable_t.ctGetFsAccess(cEntry));

        Object nodeComments = volNode.fsIdent;

        result.rc = 0;
        result.fsIdent = nodeComments;
        result.fileSpace = fileSpaceName.toString();

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                                                       im.imGetSessID());
        return result;
    }

    /**
     * Adds a filespace node under dataItem for every entry of the correlation table, loading the
     * table first if it is empty. An entry whose node cannot be built is skipped but still counted
     * for the status bar. For example, with three entries, one of them without a name, two nodes
     * are added and the callback sees counts 1, 2 and 3. After a successful table load it returns
     * 0.
     */
    public short cgGetFilespaceEntries(cgTreeLink_t dataItem)
    {
        int selState = 1;

        short rc = 0;

        String dbgMod = "DcgServerRvFileSystemTree (cgGetFilespaceEntries): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                                         im.imGetSessID());
        // Used in callback status bar code stuff
        DcgBaseNode node = cgGetDataItem(dataItem);

        // Each filespace node takes the parent's selection state.
        selState = cgGetSelectionState(dataItem);

        if (corrTable.ctGetNumEntries() == 0) {
            rc = corrTable.ctGetTable();
            if (rc != 0) {
            if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"early end of cgGetFilespaceEntries - called cgGetTable"+"got bad rc = "+rc,                          im.imGetSessID());
                return rc;
            }
        }

        corrEntry_t cEntry = null;
        int cCount = 0;
        // A null argument starts at the first entry; each call then moves on until null ends the
        // walk.
        cEntry = corrTable.ctGetNextItem(cEntry);
        while (cEntry != null) {
            DcgVolNode volNode = cgCreateVolNode(cEntry, selState);
            if (volNode != null)
                cgInsChild(dataItem, volNode);

            // Used in callback status bar code
            cCount++;
            if (loadCallback != null)
                 DcgStatusBar.cgLoadTreeCallback(node.name, cCount,
                                       loadCallbackData);

            cEntry = corrTable.ctGetNextItem(cEntry);
        }

        rc = 0;

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                                                         im.imGetSessID());
        return rc;
    }

    /**
     * Overrides the superclass version with this class's field, which stays null until the
     * constructor has assigned it.
     */
    public corrSTable_t cgGetCorrTable()
    {
        String dbgMod = "DcgServerRvFileSystemTree (cgGetCorrTable): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                                         im.imGetSessID());
        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                                                         im.imGetSessID());
        return corrTable;
    }

    /**
     * Finds the description that governs a node by walking from dataItem up through its parents to
     * the first type-8 node, itself included, and returning that node's name and version. A
     * non-null descript only signals that a name is wanted: its value is replaced by session
     * character 1, which is returned if there is no description ancestor, together with the
     * unchanged descriptVer. With a null descript a type-8 node must be found, since toString is
     * called on the result. Example: a file under a filespace under description "X" of version 1
     * gives "X" and 1.
     */
    public cgGetDescriptionRet cgGetDescription(cgTreeLink_t dataItem,
                    String descript, short descriptVer)
    {
        String dbgMod = "DcgServerRvFileSystemTree (cgGetDescription): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                                         im.imGetSessID());

        cgGetDescriptionRet ret = new cgGetDescriptionRet();

        // Descript is null if called just to get version no from a description node
        if (descript != null) {
            char addon = sess.sessGetChar((short) 1);
            descript = (new Character(addon)).toString();
            addon = 0;
        }

        while (dataItem != null) {
            DcgBaseNode tmpNode = cgGetDataItem(dataItem);
            if (tmpNode.nodeType == 8) {
                descript = tmpNode.name.toString();
                DcgDescriptionNode descrNode = (DcgDescriptionNode)tmpNode;
                descriptVer = descrNode.descriptVersion;
                break;
            }
            dataItem = cgGetParent(dataItem);
        }

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                                                           im.imGetSessID());

        ret.description = descript.toString();
        ret.descriptVersion = descriptVer;
        return ret;
    }

     /**
      * Builds a filespace node (type 1) that is collapsed and not yet loaded. It returns null when
      * the correlation table has no name for the entry. selState is copied only when it is neither
      * 1 nor 2; for 1 or 2 the node keeps the default set by the DcgVolNode constructor. For
      * example, 3 is copied and 1 is not.
      */
     public DcgVolNode cgCreateVolNode(corrEntry_t fsIdent, int selState)
    {
        DcgVolNode volNodeCast = new DcgVolNode();

        String dbgMod = "DcgServerRvFileSystemTree (cgCreateVolNode): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+
                               "Entering", im.imGetSessID());

        volNodeCast.name = corrTable.ctGetFilespaceName(fsIdent);
        if (volNodeCast.name == null) {
            if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+
                "Exiting, null name!!!", im.imGetSessID());
            return null;
        }

        volNodeCast.fsIdent = fsIdent;
        volNodeCast.cAttrib = new Attrib();
        volNodeCast.sAttrib = new ServerAttrib();

        volNodeCast.nodeType = 1;
        volNodeCast.isCollapsable = true;
        volNodeCast.isExpanded = false;
        volNodeCast.isLoaded = false;
        volNodeCast.areChildrenLoaded = false;
        volNodeCast.arePetsLoaded = false;
        volNodeCast.isVisible = true;
        volNodeCast.isMatch = false;
        volNodeCast.previouslyExpanded = false;

            // fsIdent needs a non-null fileSpace, because toString is called on it.
            volNodeCast.fs = fsIdent.fileSpace.toString();

        volNodeCast.fsID = fsIdent.fsID;

        if ((selState != 1)
        && (selState != 2))
        volNodeCast.selectionState = selState;
        else if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+
                 "ERROR last if is FALSE!", im.imGetSessID());

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+
                             "Exiting", im.imGetSessID());
        return volNodeCast;
    }

     /**
      * Builds a description node (type 8) that is collapsed and not yet loaded. It returns null
      * for a null description. The selection state follows the same rule as cgCreateVolNode: it is
      * copied only when it is neither 1 nor 2.
      */
     public DcgDescriptionNode cgCreateDescriptionNode(String descriptNew, int selState,
                short descriptVersion, Date insertDate, String fs, int fsID)
    {
        DcgDescriptionNode descrNode = new DcgDescriptionNode();

        String dbgMod = "DcgServerRvFileSystemTree (cgCreateDescriptionNode): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                 im.imGetSessID());

        if (descriptNew != null)
            descrNode.name = descriptNew.toString();
        else {
        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting, null (bad) name passed in",
                                 im.imGetSessID());
            return null;
        }

        descrNode.nodeType = 8;
        descrNode.isCollapsable = true;
        descrNode.isExpanded = false;
        descrNode.isLoaded = false;
        descrNode.areChildrenLoaded = false;
        descrNode.arePetsLoaded = false;
        descrNode.isVisible = true;
        descrNode.isMatch = false;
        descrNode.previouslyExpanded = false;
        descrNode.descriptVersion = descriptVersion;
        // A missing insert date is replaced by the current time.
        if (insertDate == null)
            descrNode.insertDate = new Date();
        else
            descrNode.insertDate = insertDate;
        // A null filespace name leaves fs at the node's default.
        if (fs != null)
            descrNode.fs = fs.toString();
        descrNode.fsID = fsID;

        if ((selState != 1)
        && (selState != 2))
        descrNode.selectionState = selState;
        else if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+
                                "ERROR last if is FALSE!", im.imGetSessID());

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                                 im.imGetSessID());

        return descrNode;
    }


    /**
     * cgGetFileEntries is used to get files & directories for a directory node
     *
     * @param   node        node for which entries are retrieved
     * @param   queryType   type(s) of records (files, dirs) to be retrieved
     */
    public short cgGetFileEntries(cgTreeLink_t node, short queryType)
    {
        // Loads one level of a node through up to two archive queries, whose results
        // cgArchQryCallBack inserts under the node. Bit 1 of queryType asks for directories
        // (objType 2) and bit 2 for files (objType 1); queryType 3 runs both, directories first.
        // Both queries use the node's path as hl, the delimiter followed by session character 1 as
        // ll, the default date ranges, and the description from the nearest description ancestor.
        // Codes 0, 121 and 2 pass; any other code shows an alert and returns, so a failed
        // directory query skips the file query. Otherwise the result is 0.
        String fullPath = new String();
    String fsName;
    Object fsIdent = null;

        cgGetFilespacePathRet pathRet;

        String dbgMod = "DcgServerRvFileSystemTree (cgGetFileEntries): ";

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Entering",
                                                         im.imGetSessID());

        // treeNode and loadCount are set before any query, because the callback inserts under
        // treeNode and numbers status bar updates from loadCount.
        treeNode = node;
        loadCount = 0;

        pathRet = cgGetFilespacePath(node, true);
        fsIdent = pathRet.fsIdent;
        fullPath = pathRet.pathName;
        fsName = pathRet.fileSpace;
        short retCode = pathRet.rc;
        // A path failure returns its code before any query runs.
        if (retCode != 0) {
            if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"called cgGetFilespacePath got bad rc = "+retCode,
                         im.imGetSessID());
            return retCode;
        }

        // Session character 1 as a string serves both as the ll suffix and as the owner filter of
        // the directory query.
        String owner_N = (new Character(sess.sessGetChar((short) 1))).toString();

        corrEntry_t fsIdentCast = (corrEntry_t) fsIdent;

        int fsID_N = corrTable.ctGetfsID(fsIdentCast);

        short desc_owner = 0;

        // The non-null default only marks that a name is wanted. With no description ancestor, the
        // description is session character 1 and the version is 0.
        cgGetDescriptionRet dRet = cgGetDescription(treeNode, qryRtrvAttr.descr,
                                                     desc_owner);
        String description = dRet.description;
        int descriptVersion = dRet.descriptVersion;

    // Query for directories
    if ((queryType & 1) != 0) {

        imArchQryIn input = new imArchQryIn();
        input.fsID = fsID_N;

        input.objType = 2;
        input.hl = fullPath;

        // Add the directory delimiter to the front of the file name
        char thePath = fsIdentCast.dirDelimiter;
        Character addo = new Character(thePath);

        String low = addo.toString();
        low += owner_N;

        input.ll = low;

        input.copyGroup = 0;
        input.mgmtClass = 0;
        // The directory query filters on the owner owner_N, while the file query below uses
        // session string 39.
        input.owner = owner_N;

        input.ordering = 1;

        input.insDateLowerBound = qryRtrvAttr.insDateFrom;
        input.insDateUpperBound = qryRtrvAttr.insDateTo;
        input.expDateLowerBound = qryRtrvAttr.expDateFrom;
        input.expDateUpperBound = qryRtrvAttr.expDateTo;
        input.descr = description;
        input.defunct = 1;

        retCode = im.imArchQry(input, this);
        // Same handling as in cgBuildV2DescrTree: 121 and 2 are accepted, and any other code is
        // shown and returned.
        if (retCode != 0 && retCode != 121 && retCode != 2) {
        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"called imArchQry, rc = "+retCode,
                  im.imGetSessID());

                DMessageAlertBox errMsg = new DMessageAlertBox(new Frame());
            String info = DDsmNLS.nlsprintf(DcgRCMap.cgMap(retCode),
                            new Object[] { "<?>", "<?>" });
            String title = DDsmNLS.rb.getString("DSI_GENERIC_TITLE");

           errMsg.msgAlertBoxString(info, 1, title);

                input = null; errMsg = null; info = null; title = null;
        return retCode;
        }
        input = null;
    }

    // Query for file entries

    if ((queryType & 2) != 0) {

        imArchQryIn input = new imArchQryIn();
        input.fsID = fsID_N;

        input.objType = 1;
        input.hl = fullPath;

        char thePath = fsIdentCast.dirDelimiter;
        Character addo = new Character(thePath);
        String low = addo.toString();
        low += owner_N;

        input.ll = low;

        input.copyGroup = 0;
        input.mgmtClass = 0;
            // The file query filters on session string 39 as owner, unlike the directory query.
            input.owner = new String(sess.sessGetString((short) 39));

        input.ordering = 1;

        input.insDateLowerBound = qryRtrvAttr.insDateFrom;
        input.insDateUpperBound = qryRtrvAttr.insDateTo;
        input.expDateLowerBound = qryRtrvAttr.expDateFrom;
        input.expDateUpperBound = qryRtrvAttr.expDateTo;
        input.descr = description;
        input.defunct = 1;

        retCode = im.imArchQry(input, this);
        if (retCode != 0 && retCode != 121 && retCode != 2) {
        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"called imArchQry, rc = "+retCode,
                  im.imGetSessID());

                DMessageAlertBox errMsg = new DMessageAlertBox(new Frame());
            String info = DDsmNLS.nlsprintf(DcgRCMap.cgMap(retCode),
                            new Object[] { "<?>", "<?>" });
            String title = DDsmNLS.rb.getString("DSI_GENERIC_TITLE");

           errMsg.msgAlertBoxString(info, 1, title);

                input = null; errMsg = null; info = null; title = null;
        return retCode;
        }

            input = null;
    }

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting",
                                                         im.imGetSessID());
    return 0;
    }

     /**
     * cgArchQryCallBack is called by the IM from imArchQry with info
     * on found files/dirs
     *
     * @param   info    info on returned items
     */

    public void cgArchQryCallBack(imArchQryRet info)
    {
    // Handles one archive query result. When mayHaveV2Data is set, it only records the result as
    // an archFileItem_t in archList. Otherwise it builds a node under treeNode: a directory
    // (objType 2) becomes a child unless cgIsDirUnique finds one with that name, and a file
    // (objType 1) becomes a pet. Any other object type adds no node.
    cgTreeLink_t parentNode = null;
       String fileName = new String();
       DcgDirNode dirNode = null;
        cgTreeLink_t sib = null;

        Attrib cAttrib = new Attrib();
        ServerAttrib sAttrib = new ServerAttrib();

        String dbgMod = "DcgServerRvFileSystemTree (cgArchQryCallBack): ";

        int dbgLvl = 1;

        if (mayHaveV2Data) {
            if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"V2 case fsID = "+info.fsID+" hl = "+info.hl+" ll = "+info.ll,
                      im.imGetSessID());

            // Load server related file attributes
            sAttrib.fsID = info.fsID;
            sAttrib.versIdHi = info.versIdHi;
            sAttrib.versIdLo = info.versIdLo;
            sAttrib.objType = info.objType;
            sAttrib.insDate = info.insDate;
            sAttrib.expDate = info.expDate;
            sAttrib.restoreOrder1 = info.restoreOrder1;
            sAttrib.restoreOrder2 = info.restoreOrder2;
            sAttrib.restoreOrder3 = info.restoreOrder3;
            sAttrib.restoreOrder4 = info.restoreOrder4;
            sAttrib.restoreOrder5 = info.restoreOrder5;

            // Load client related file attributes
            cAttrib.objInfo = info.objInfo;
            cAttrib.mcNum = info.mgmtClass;
            cgSetMCName(cAttrib, true);
            cAttrib.cgNum = info.copyGroup;
            cAttrib.inexstat = (short)info.inexstat;
            cAttrib.fileCreation = info.createDate;
            cAttrib.fileLastAccessed = info.lastAccessDate;
            cAttrib.fileModified = info.lastModifiedDate;
            cAttrib.dlb = info.insDate;

            // The size is built from two 32-bit halves as hi * 4294967296 + lo; the long literal
            // keeps the product from overflowing int. For example, hi 1 and lo 5 give 4294967301.
            long fileSize = info.fileSizeLo;
            fileSize += info.fileSizeHi * 4294967296L;
            cAttrib.fileSize = fileSize;

            // New archive item to pass back
            String dirPath = info.hl.toString();
            archFileItem_t item;
            item = new archFileItem_t();
            item.description = info.descr.toString();
            item.dirPath = dirPath;
            item.fileName = info.ll.toString();
            item.attr = cAttrib;
            item.sattr = sAttrib;

            // Nodes for these items are built only after the query returns, once
            // cgAddArchiveItemsToTree has sorted the list.
            archList.InsertAtBottom(archList, item);

            if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"Exiting V2 case", im.imGetSessID());
            return;
        }

        if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(dbgMod+"fsID = "+info.fsID+" hl = "+info.hl+" ll = "+info.ll,
                      im.imGetSessID());

        cgGetFilespacePathRet pathRet = new cgGetFilespacePathRet();
        String fullPathCst_N;

        // New nodes take the selection state of the node being loaded.
        int selState = cgGetSelectionState(treeNode);

        sAttrib.fsID = info.fsID;
        sAttrib.versIdHi = info.versIdHi;
        sAttrib.versIdLo = info.versIdLo;
        sAttrib.objType = info.objType;
        sAttrib.insDate = info.insDate;
        sAttrib.expDate = info.expDate;
        sAttrib.restoreOrder1 = info.restoreOrder1;
        sAttrib.restoreOrder2 = info.restoreOrder2;
        sAttrib.restoreOrder3 = info.restoreOrder3;
        sAttrib.restoreOrder4 = info.restoreOrder4;
        sAttrib.restoreOrder5 = info.restoreOrder5;

        cAttrib.objInfo = info.objInfo;
        cAttrib.mcNum = info.mgmtClass;
        cgSetMCName(cAttrib, true);
        cAttrib.cgNum = info.copyGroup;
        cAttrib.inexstat = (short)info.inexstat;
        cAttrib.fileCreation = info.createDate;
        cAttrib.fileLastAccessed = info.lastAccessDate;
        cAttrib.fileModified = info.lastModifiedDate;
        cAttrib.dlb = info.insDate;

        // Same two-part size as in the V2 branch.
        long fileSize_N = info.fileSizeLo;
        fileSize_N += info.fileSizeHi * 4294967296L;
        cAttrib.fileSize = fileSize_N;

        String path = info.ll.toString();
        String copy = path;

        // Check whether the directory is already in the tree
        cgTreeLink_t connect = null;
        boolean dirIsUnique = true;
        // A non-null result is an existing node under treeNode with this ll name. That node is
        // then kept and may only have its attributes updated.
        connect = cgIsDirUnique(treeNode, copy);
        if (connect != null) {
            dirIsUnique = false;
            // The found node must hold a DcgDirNode, or the cast throws.
            DcgCommonFSNode existingNode = (DcgDirNode)cgGetDataItem(connect);
            // Keep the attributes of the oldest entry
            Date oldDate = info.insDate;
            Date curDate = existingNode.sAttrib.insDate;
            // Example: if the existing node was inserted on day 5 and this result on day 3, the
            // node takes the day-3 attribute sets. A result from day 7 leaves the node as it is.
            if (oldDate.before(curDate)) {
                    existingNode.sAttrib = sAttrib;
                    existingNode.cAttrib = cAttrib;
            }
        }

        fullPathCst_N = copy;
        copy = null;

        if (info.objType == 2) {
            // For a duplicate directory, dirNode stays null, so nothing is inserted and nothing is
            // counted for the status bar.
            if (dirIsUnique)
            dirNode = cgCreateDirNode(info.ll.toString(), cAttrib, sAttrib, true, selState);
            if (dirNode != null) {
                // Add newly created child to children of the parent.
                if (parentNode == null)
                    sib = cgInsChild(treeNode, dirNode);
                else
                    sib = cgInsSibling(parentNode, dirNode);

                    // Each inserted item reports to the status bar. The label joins fsID, hl and
                    // ll with no separator, and loadCount is the running count for this load.
                    if (loadCallback != null) {
                    String origin = new StringBuffer().append(info.fsID).
                        append(info.hl).append(info.ll).toString();
                    loadCount++;
                    DcgStatusBar.cgLoadTreeCallback(origin,
                        loadCount, loadCallbackData); }

            }
        } else if (info.objType == 1) {
            // The file name is the ll value of the result.
            fileName =  info.ll;

            DcgFileNode fNode = cgCreateFileNode(fileName, cAttrib, sAttrib, selState);

            // The file is attached as a pet of treeNode, so it is listed as a file and not as a
            // child directory.
            if (parentNode == null)
                cgInsPet(treeNode, fNode);
            else
                    sib = cgInsSibling(parentNode, fNode);
                if (loadCallback != null) {
                String origin = new StringBuffer().append(info.fsID).
                    append(info.hl).append(info.ll).toString();
                loadCount++;
                DcgStatusBar.cgLoadTreeCallback(origin, loadCount,
                                                            loadCallbackData);
            }

            fNode = null;
        }

        connect = null; pathRet = null; dirNode = null;
        parentNode = null; sAttrib = null; cAttrib = null;
    }
}
