/*
 * Builds and fills the client-side file system tree. Top-level nodes expand into filesystem
 * categories, filespaces, directories, files, system objects and application nodes.
 * cgGetNodeEntries dispatches on a node's type: some branches insert fixed child nodes at once,
 * others read filespaces from the correlation table, and the rest start an IM query that reports
 * each result through a callback method on this object. Before each such query the node being
 * expanded is stored in ptreeNode, and the callbacks create nodes under it as children or as pets.
 * cgPrepareNodesForOperation walks the top of the tree and loads the nodes marked with selection
 * state 3 before an operation runs.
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
 * Node type codes, selection states and function type codes are plain numbers checked against the
 * inherited tree and session APIs. The funcType given to the constructor decides which filespaces
 * and files are shown.
 */
public class DcgClientFileSystemTree extends DcgFileSystemTree implements RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs {

  /**
   * Values for imDirEntriesIn.subdirObjs, which cgGetFileEntries picks from the pAttribs bits it
   * receives.
   */
  public static final byte CHECK_SUBDIRS_NO = 0;
  public static final byte CHECK_SUBDIRS_FILES = 1;
  public static final byte CHECK_SUBDIRS_SUBDIRS = 2;
  /**
   * In this class CHECK_SUBDIRS_ANY is only compared against in the trace output and is never
   * assigned to a query.
   */
  public static final byte CHECK_SUBDIRS_ANY = 5;

  // Sets up the correlation table, session and function type of this tree.
  public DcgClientFileSystemTree(short pFuncType, IMBase pIM, Session pSess) {
    // The superclass gets the session and function type first. The fields are then set before
    // IM.imMCQry(this) runs, so any use of this object during that query finds corrTable, sess and
    // IM already in place.
    super(pSess, pFuncType);
    corrTable = new corrCTable_t(pSess, pIM);
    sess = pSess;
    IM = pIM;
    funcType = pFuncType;
    IM.imMCQry(this);
  }

  /**
   * Returns the session passed to the constructor, which every session lookup in this class reads
   * from.
   */
  public Session getSess() {
    return sess;
  }

  // This method is used to pass the root of a volume back to its child so that the full
  // path can be constructed for transmit to the server.
  public cgAppendVolRet cgAppendVol(DFcgTreeLink pVolNode,String pFileSpecification,Object pFileSpacePath) {
    // The result starts with the caller's file specification and path, so the 128 error return
    // below still carries those inputs unchanged.
    cgAppendVolRet RetVal = new cgAppendVolRet();
    RetVal.fileSpace = pFileSpecification;
    RetVal.fsIdent = pFileSpacePath;

    // The tree link must hold a DcgVolNode whose fsIdent is a corrCEntry_t; otherwise the casts
    // throw ClassCastException.
    DcgVolNode VolNode = (DcgVolNode)cgGetDataItem(pVolNode);

        corrCEntry_t lpEntry = (corrCEntry_t)VolNode.fsIdent;
        // Access names longer than the session limit read through sessGetInt((short) 56) are
        // rejected with rc 128 before any field of the result is replaced.
        if (lpEntry.fsAccess.length() > sess.sessGetInt((short) 56)) {
          RetVal.rc = 128;
          return (RetVal);
        }

        // On success the volume's access name and its correlation entry replace the inputs, so the
        // caller builds its path from the volume root.
        RetVal.fileSpace = lpEntry.fsAccess;
        RetVal.fsIdent = VolNode.fsIdent;

        RetVal.rc = 0;
        return (RetVal);
  }

  /**
   * Builds the volume node used when funcType is 9. It differs from cgCreateVolNode in node type
   * 42, in not being collapsable, and in a cleared hsmFsInfo.
   */
  public DcgHsmVolNode cgCreateHsmVolNode(corrCEntry_t pFileSpacePath,int pStyleFlags) {
    DcgHsmVolNode pVolNode = new DcgHsmVolNode();
    // If the client shows the access point for the filespace, display fsAccess
    if (sess.sessGetBool((short) 64))
      pVolNode.name = pFileSpacePath.fsAccess;
    else
      pVolNode.name = pFileSpacePath.fsName;

    // Returns null when the chosen name field is null, so callers must be able to handle a missing
    // node.
    if (pVolNode.name == null)
      return null;

    pVolNode.fsIdent = pFileSpacePath;
    pVolNode.cAttrib = new Attrib();
    pVolNode.sAttrib = new ServerAttrib();
    // Because isCollapsable is false, an HSM volume node is shown without an expand control,
    // unlike the type 1 node from cgCreateVolNode.
    pVolNode.nodeType = 42;
    pVolNode.isCollapsable = false;
    pVolNode.isExpanded = false;
    pVolNode.isLoaded = false;
    pVolNode.areChildrenLoaded = false;
    pVolNode.arePetsLoaded = false;
    pVolNode.isVisible = true;
    pVolNode.isSelectable = true;
    pVolNode.isMatch = false;
    pVolNode.previouslyExpanded = false;

    pVolNode.hsmFsInfo = null;

    // Style flags 1 and 2 are not copied, so the node keeps the selectionState set by its
    // constructor, and a trace line is written when tracing is on. Any other value, such as 0 or
    // 3, is stored as given.
    if (pStyleFlags != 1 && pStyleFlags != 2) {
      pVolNode.selectionState = pStyleFlags;
    }
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgCreateHsmVolNode): ERROR last if is FALSE!",IM.imGetSessID());
    }
    return (pVolNode);
  }

/********************************************************************************/
/*                                cgCreateNASVolNode()                          */
/* Function - This function creates a DcgNASVolNode and initializes its attributes.*/
/********************************************************************************/
public DcgNASVolNode cgCreateNASVolNode(corrCEntry_t pFileSpacePath,int pStyleFlags)
{
    // Unlike the other volume builders, this one ignores the session's access-point setting and
    // requires both the NAS node name and the filespace name.
    DcgNASVolNode pVolNode = new DcgNASVolNode();

    if (pVolNode == null)
        return null;

    //
    // Set the Node Name correpondent to the NAS server name.
    //
    pVolNode.nodeName = pFileSpacePath.nodeName;
    // A correlation entry without a node name yields null instead of a partly filled node.
    if (pVolNode.nodeName == null)
    {
        pVolNode = null;
        return null;
    }

    // The display name is always fsName here, never fsAccess.
    pVolNode.name = pFileSpacePath.fsName;
    if (pVolNode.name == null)
    {
        pVolNode = null;
        return null;
    }

    pVolNode.fsIdent = pFileSpacePath;
    pVolNode.cAttrib = new Attrib();
    pVolNode.sAttrib = new ServerAttrib();
    // Node type 39 marks NAS volumes; cgPrepareNodesForOperation leaves the selection state of
    // this type unchanged after loading it.
    pVolNode.nodeType = 39;
    pVolNode.isCollapsable = false;
    pVolNode.isExpanded = false;
    pVolNode.isLoaded = false;
    pVolNode.areChildrenLoaded = false;
    pVolNode.arePetsLoaded = false;
    pVolNode.isVisible = true;
    pVolNode.isSelectable = true;
    pVolNode.isMatch = false;
    pVolNode.previouslyExpanded = false;

    // Same rule as the other builders: style flags 1 and 2 leave selectionState at its default.
    if (pStyleFlags != 1 && pStyleFlags != 2)
    {
        pVolNode.selectionState = pStyleFlags;
    }
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
        DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateNASVolNode):ERROR last if is FALSE!", sess.getSessID());
    }
    return (pVolNode);
}



  /**
   * Builds the ordinary volume node of type 1, the type that cgGetNodeEntries expands through its
   * volume-label checks and cgGetFileEntries.
   */
  public DcgVolNode cgCreateVolNode(corrCEntry_t pFileSpacePath,int pStyleFlags) {
    DcgVolNode pVolNode = new DcgVolNode();
    // If the client shows the access point for the filespace, display fsAccess
    if (sess.sessGetBool((short) 64))
      pVolNode.name = pFileSpacePath.fsAccess;
    else
      pVolNode.name = pFileSpacePath.fsName;

    if (pVolNode.name == null)
      return null;

    pVolNode.fsIdent = pFileSpacePath;
    pVolNode.cAttrib = new Attrib();
    pVolNode.sAttrib = new ServerAttrib();
    // Type 1 volume nodes are collapsable and start unloaded, so their contents are fetched only
    // when cgGetNodeEntries expands them.
    pVolNode.nodeType = 1;
    pVolNode.isCollapsable = true;
    pVolNode.isExpanded = false;
    pVolNode.isLoaded = false;
    pVolNode.areChildrenLoaded = false;
    pVolNode.arePetsLoaded = false;
    pVolNode.isVisible = true;
    pVolNode.isSelectable = true;
    pVolNode.isMatch = false;
    pVolNode.previouslyExpanded = false;

    // Style flags 1 and 2 are not stored; any other value becomes the node's initial selection
    // state.
    if (pStyleFlags != 1 && pStyleFlags != 2) {
      pVolNode.selectionState = pStyleFlags;
    }
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgCreateVolNode): ERROR last if is FALSE!",IM.imGetSessID());
    }
    return (pVolNode);
  }

  /**
   * Returns the correlation table built in the constructor; ctGetTable refills it on each
   * filespace expansion.
   */
  public corrCTable_t cgGetCorrTable() {
    return corrTable;
  }

/**
 * Lists one directory level of a filespace node through IM.imGetDirEntries. Each returned entry
 * arrives in cgLocalFSQryCallBack, which reads the ptreeNode and numLoaded values set here. The
 * method returns the query's rc, or the path lookup's rc if that lookup fails.
 */
public short cgGetFileEntries(DFcgTreeLink pFilespaceNode, short pAttribs)
{
    fmName ln;
    String pfs, phl, pll;

    // Fields that none of the branches below set keep the defaults from imDirEntriesIn's
    // constructor. This happens when pAttribs has neither bit 2 nor bit 4 set; subdirObjs is then
    // left at CHECK_SUBDIRS_NO.
    imDirEntriesIn ime = new imDirEntriesIn();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):Entering",IM.imGetSessID());
    }

    ln = new fmName(sess);
    fileSpec_t FileSpacePathString;

    /****************************************************************************/
    /*Zero out the count.
        ****************************************************************************/
    numLoaded = 0;
    /****************************************************************************/
    /*Remember the ID of the current tree node.
        ****************************************************************************/
    ptreeNode = pFilespaceNode;
    /****************************************************************************/
    /*Now set up the im parameter struct and make the requested call to IM.
     *Bit 2 of pAttribs requests files, bit 4 requests directories.
        ****************************************************************************/
    ime.subdirObjs = CHECK_SUBDIRS_NO;
    // Example: pAttribs 6 has both bits set, so files and directories are both requested with
    // CHECK_SUBDIRS_SUBDIRS. With pAttribs 2 only files are requested with CHECK_SUBDIRS_FILES,
    // and with pAttribs 4 only directories.
    if (0 != (pAttribs & 2) && 0 != (pAttribs & 4)) {
      ime.dirsOnly = false;
      ime.filesOnly = false;
      ime.subdirObjs = CHECK_SUBDIRS_SUBDIRS;
    }
    else if (0 != (pAttribs & 2)) {
      // Files only: directories are left out, and subdirObjs asks for file checks.
      ime.dirsOnly = false;
      ime.filesOnly = true;
      ime.subdirObjs = CHECK_SUBDIRS_FILES;
    }
    else if (0 != (pAttribs & 4)) {
      // Directories only: this uses the same subdirObjs value as the combined case.
      ime.dirsOnly = true;
      ime.filesOnly = false;
      ime.subdirObjs = CHECK_SUBDIRS_SUBDIRS;
    }
    /****************************************************************************/
    /*Get the filespace information for the filespace node selected.
        ****************************************************************************/
    cgGetFilespacePathRet retPath = cgGetFilespacePath( pFilespaceNode, true, null );
    // pfs is the filespace part and pll the path below it. fsIdent must be a corrCEntry_t, because
    // its dirDelimiter is read next.
    pfs = retPath.fileSpace;
    pll = retPath.pathName;
    short rc = retPath.rc;
    corrCEntry_t FileSpacePath = (corrCEntry_t)retPath.fsIdent;
    // A failed path lookup returns at once, before the load callback or the query run, and the
    // tree is left unchanged.
    if (rc != 0)
      return rc;
    /*
            Build up the full path shown in the load callback.
    */
    if (pfs.compareTo(new Character(FileSpacePath.dirDelimiter).toString()) != 0)
      phl = pfs.concat(pll);
    else
      phl = pll.toString();

    // phl joins the filespace and path unless the filespace is just the delimiter. For example,
    // "/home" and "/a" give "/home/a", while "/" and "/a" give "/a" and not "//a".
    if (loadCallback != null)
      DcgStatusBar.cgLoadTreeCallback(phl, 0, loadCallbackData);

    /****************************************************************************/
    /*Using the information returned from cgGetFilespacePath, put together a
        fileSpec_t to make the imGetDirEntries query.
        ****************************************************************************/

    FileSpacePathString = ln.fmSetMountEntry(
        ln.fmSetCorrEntry(ln.fmNewFileSpec(pfs, pll, null), FileSpacePath),
        cgGetMountList(pFilespaceNode));
    /*
            Build up parameter structure and issue query.
    */
    ime.fs = FileSpacePathString.fs.toString();

    // The query strings come from the fileSpec_t after the correlation entry and the node's mount
    // list have been applied, not from pfs and pll directly.
    ime.hl = FileSpacePathString.hl.toString();

    ime.ll = FileSpacePathString.ll.toString();

    // Both wildcard flags are always set, so the query returns every entry at this level.
    ime.isWildcarded = true;
    ime.isFullyWildcarded = true;
    ime.funcType = (byte) funcType;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):fs = " + ime.fs,IM.imGetSessID());
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):hl = " + ime.hl,IM.imGetSessID());
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):ll = " + ime.ll,IM.imGetSessID());

      if (ime.subdirObjs == CHECK_SUBDIRS_FILES)
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_FILES",IM.imGetSessID());

      if (ime.subdirObjs == CHECK_SUBDIRS_NO)
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_NO",IM.imGetSessID());

      if (ime.subdirObjs == CHECK_SUBDIRS_ANY)
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_ANY",IM.imGetSessID());

      if (ime.subdirObjs == CHECK_SUBDIRS_SUBDIRS)
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_SUBDIRS",IM.imGetSessID());

      String dirsOnly_tmp = (ime.dirsOnly) ? "TRUE" : "FALSE";
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):dirsOnly = " + dirsOnly_tmp,IM.imGetSessID());

      String filesOnly_tmp = (ime.filesOnly) ? "TRUE" : "FALSE";
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):filesOnly = " + filesOnly_tmp,IM.imGetSessID());

      String dirsOnly = (ime.isWildcarded) ? "TRUE" : "FALSE";
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):isWildcarded = " + dirsOnly,IM.imGetSessID());

      String filesOnly = (ime.isFullyWildcarded) ? "TRUE" : "FALSE";
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):isFullyWildcarded = " + filesOnly,IM.imGetSessID());
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):funcType = " + ime.funcType,IM.imGetSessID());
    }

    // IM receives this object, and the entries are added to the tree while this call runs, before
    // it returns.
    rc = IM.imGetDirEntries(ime, this);
    /****************************************************************************/
    /*If we got an error.
        ****************************************************************************/
    if (rc != 0) {
      // On failure the rc is mapped to an NLS message and shown in a modal alert box, and the same
      // rc is still returned to the caller.
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):after call to imGetDirEntries, rc = " + rc,IM.imGetSessID());
      // The alert box is given a new, unshown JFrame as its parent.
      DMessageAlertBox hMessageBox = new DMessageAlertBox(new JFrame());
      String rcMsg = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" });
      hMessageBox.msgAlertBoxString(rcMsg, 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
    }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):Exiting",IM.imGetSessID());
    }
    // Returns 0 only when imGetDirEntries succeeded. The path lookup's error return happened
    // earlier.
    return rc;
}
  /********************************************************************************/
  /* cgGetFilespaceEntries() */
  /* Function - This function gets the next level nodes for a "Bar" node and adds */
  /* the nodes to the tree. */
  /********************************************************************************/
public short cgGetFilespaceEntries(DFcgTreeLink pBarNode) {
    // Builds the filespace nodes under a category bar node from the correlation table entries of
    // the matching filesystem type. Each entry may become a volume, HSM volume or raw node, or be
    // skipped.
    corrCEntry_t lpCurrObj = new corrCEntry_t();
    int dotters = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFilespaceEntries):Entering",IM.imGetSessID());
    }
    DFcgBaseNode pBar;
    pBar = cgGetDataItem(pBarNode);
    // Every child created in the loop starts from the bar node's own selection state.
    int styleFlags = cgGetSelectionState(pBarNode);
    int type;

    /****************************************************************************/
    /* Look at the current node type to determine which type of filesystem
     * nodes to get.
     */
    /****************************************************************************/
    switch (pBar.nodeType) {
      // Bar node types map to correlation table type codes: 4 to 1, 5 to 2, 6 to 4, 9 to 8 and 37
      // to 16.
      case 4:
        type = 1;
        break;
      case 5:
        type = 2;
        break;
      case 6:
        type = 4;
        break;
      case 9:
        type = 8;
        break;
      case 37:
        type = 16;
        break;
      // Any other bar type uses 255 and writes an error trace line, but the table is still queried
      // with that code.
      default:
        type = 255;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFilespaceEntries):ERROR in case statement!!!!",IM.imGetSessID());
        }
        break;
    }

    if (loadCallback != null)
      DcgStatusBar.cgLoadTreeCallback(pBar.name, 0,loadCallbackData);
    /****************************************************************************/
    /* Get the first corrCTable entry for the specified filesystem type.
        ****************************************************************************/
    /*
            Get the owner information.
    */
    String owner = sess.sessGetString((short) 38);

    // The table is filled for this type and owner before iteration. A nonzero rc returns before
    // any child is inserted.
    short rc = corrTable.ctGetTable((short) type, owner);
    if (rc != 0)
      return rc;

    // ctGetNextItem with null yields the first entry, and each later call continues from the
    // previous one until it returns null.
    for (lpCurrObj = corrTable.ctGetNextItem(null, (short) type, owner);
         lpCurrObj != null;
         lpCurrObj = corrTable.ctGetNextItem(lpCurrObj, (short) type, owner)) {
      // With funcType 7 or 8 only entries with a nonzero fsHsmState appear, as plain volume nodes.
      // RAW entries are not given raw nodes in this mode.
      if (funcType == 7 || funcType == 8) {
        if (lpCurrObj.fsHsmState != 0)
          cgInsChild(pBarNode, cgCreateVolNode(lpCurrObj, styleFlags));
      }
      /****************************************************************************/
      /* If this is a hsm volume.
       */
      /****************************************************************************/
      else if (funcType == 9) {
        // With funcType 9 every entry becomes an HSM volume node, whatever its fsType.
        cgInsChild(pBarNode, cgCreateHsmVolNode(lpCurrObj, styleFlags));
      }
        /* Let's check if we have encountered a RAW filesystem. */
        else if (lpCurrObj.fsType.equals("RAW"))
            cgInsChild(pBarNode, cgCreateRawFsNode(lpCurrObj, styleFlags));
        else {
          /* This is a machine vol node; check for DOTters */
          DcgVolNode lpMachineNode = cgCreateVolNode(lpCurrObj, styleFlags);
          // Volumes named SYSTEMSERVICES, SYSTEMSTATE or SYSTEMOBJECT are not inserted here, and
          // neither are entries whose node could not be built. The counter sent to the load
          // callback still advances for them, so it counts entries examined rather than nodes
          // added.
          if (lpMachineNode == null ||
              lpMachineNode.name.equals("SYSTEMSERVICES") ||
              lpMachineNode.name.equals("SYSTEMSTATE") ||
              lpMachineNode.name.equals("SYSTEMOBJECT")) {
            // DOTter found
          }
          else
            // insert only non-DOTters
            cgInsChild(pBarNode, lpMachineNode);
        }

        /* Update the callback. */
        if (loadCallback != null)
          DcgStatusBar.cgLoadTreeCallback(pBar.name, ++dotters,
                                          loadCallbackData);

    } /* end for */

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFilespaceEntries):Exiting",IM.imGetSessID());
    }
    return 0;
  } /* end cgGetFilespaceEntries() */

/********************************************************************************/
/*                            cgGetNasFilespaceEntries()                        */
/* Function - This function gets the next level nodes for a "Bar" node */
/* and adds the nodes to the tree. */
/********************************************************************************/
public short cgGetNasFilespaceEntries( DFcgTreeLink pBarNode )
{

    int             dotters         = 0;
    corrCEntry_t lpCurrObj             = new corrCEntry_t();

    DFcgBaseNode    pBar;
    int             styleFlags;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNasFilespaceEntries):Entering",IM.imGetSessID());
    }

    pBar       = cgGetDataItem( pBarNode );
    styleFlags = cgGetSelectionState( pBarNode );

    // NAS filespaces use correlation table type 32 and are looked up by the bar node's name
    // instead of the session's owner string.
    int type = 32;

    if ( loadCallback != null )
    {
        DcgStatusBar.cgLoadTreeCallback( pBar.name, 0, loadCallbackData );
    }

    //
    // Get the first corrCTable entry for the specified filesystem type.
    //
    short rc = corrTable.ctGetTable((short)type, pBar.name);
    // Errors from filling the table return before any NAS volume is added.
    if (rc != 0)
    {
        return rc;
    }

    // Walks the entries in table order, starting from null as in cgGetFilespaceEntries.
    lpCurrObj = corrTable.ctGetNextItem(null, (short)type, pBar.name);

    while (null != lpCurrObj)
    {
        // Each entry becomes a DcgNASVolNode with the parent's selection state. The counter passed
        // to the load callback rises by one per entry.
        cgInsChild( pBarNode, cgCreateNASVolNode( lpCurrObj, styleFlags ) );

        //
        // Update the callback.
        //
        if ( loadCallback != null )
        {
            DcgStatusBar.cgLoadTreeCallback( pBar.name, ++dotters, loadCallbackData );
        }
        lpCurrObj = corrTable.ctGetNextItem(lpCurrObj, (short)type, pBar.name);
    }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNasFilespaceEntries):Exiting",IM.imGetSessID());
    }

    return(0);
}
  /**************************************************************************/
  /* FUNCTION - This function adds the lower level nodes to the tree. */
  /* This function is also called when a machine node needs expanding. */
  /**************************************************************************/

public short cgGetNodeEntries(DFcgTreeLink curTreeNode, short attr) {
      // Only the Domino branches for types 58, 63 and 64 fill and send this query block.
      imDomQryIn imqin = new imDomQryIn();

    short rc = 0;
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):Entering",
          IM.imGetSessID());
    }
    // The agent's directory delimiter joins Domino database paths in the type 58 branch.
    String parseChar = (String.valueOf
        (DcgSharedBaseController.agentInfo.agentDirDelimiter));
    DFcgBaseNode tNode;
    tNode = cgGetDataItem(curTreeNode);
    // Dispatches on the expanded node's type. Types 52, 53, 56, 58, 63 and 64 store the node in
    // ptreeNode first, because their query callbacks insert children under ptreeNode.
    switch (tNode.nodeType) {
    case 1: {
      DcgVolNode lpCurNode = (DcgVolNode) tNode;
      String driveName = new String(((corrCEntry_t) ( (DcgVolNode) tNode).
                                     fsIdent).fsName);
      // A volume is loaded when it has a valid volume label, or when its fsName differs from
      // COMMON_FilesystemNoLabel; otherwise the user is told the drive has no label.
      if (((corrCEntry_t) (lpCurNode.fsIdent)).hasValidVolLabel ||
          !driveName.equals(DFcgNLSMsgs.COMMON_FilesystemNoLabel)) {
        // A volume whose label is duplicated shows an alert and is not loaded, and rc stays 0.
        if ( ( (corrCEntry_t) (lpCurNode.fsIdent)).hasDupVolLabel) {
          DMessageAlertBox hMessageBox = new DMessageAlertBox(new JFrame());
          hMessageBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.
              DSI_DuplicateVolume), 1, null);
        }
        else
          rc = cgGetFileEntries(curTreeNode, attr);
      }
      else { // DRIVE HAS NO LABEL
        // In the no-label case nothing is loaded and 0 is returned.
        DMessageAlertBox hMessageBox = new DMessageAlertBox(new JFrame());
        hMessageBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.
            DSI_DriveHasNoLabel), 1, null);
      }
      break;
    }
    // Types 2 and 3 go straight to cgGetFileEntries without the volume-label checks of type 1.
    case 2:
    case 3:
      rc = cgGetFileEntries(curTreeNode, attr);
      break;
    // Category bar types 4, 5, 6 and 37, and type 9 further down, take their children from the
    // correlation table.
    case 4:
    case 5:
    case 6:
    case 37:
      rc = cgGetFilespaceEntries(curTreeNode);
      break;

    case 7: {
      /************************************************************************/
      /* Add the filesystem category nodes of the machine to the tree. */
      /************************************************************************/
      int styleFlags = cgGetSelectionState(curTreeNode);
      // The local filesystem category is always added. Under funcType 7, 8 or 9 the removable and
      // network categories are left out.
      cgInsChild(curTreeNode,
                 cgCreateLocalNode(DFcgNLS.nlmessage(DFcgNLSMsgs.
          DSI_CONN_FS_LOCAL), styleFlags));
      // The removable node is inserted before the network node.
      if ( (funcType != 9) &&
          (funcType != 7) &&
          (funcType != 8)) {
        DcgFsRemovableNode lpRemNode = cgCreateRemovableNode(DFcgNLS.nlmessage(
            DFcgNLSMsgs.DSI_CONN_FS_REMOVABLE), styleFlags);
        DcgFsNetworkNode lpNetNode = cgCreateNetworkNode(DFcgNLS.nlmessage(
            DFcgNLSMsgs.DSI_CONN_FS_NETWORK), styleFlags);
        /************************************************************************/
        /* Insert the vols into the tree. */
        /************************************************************************/
        cgInsChild(curTreeNode, lpRemNode);
        cgInsChild(curTreeNode, lpNetNode);
      }

      /****************************************************************************/
      /* Create the RAW node for the specific machine.
       */
      /****************************************************************************/
      if (DMiscUtils.clmCheckNodeType(6,
                                      DcgSharedBaseController.agentInfo,
                                      funcType)) {
        // DMiscUtils.clmCheckNodeType(6, ...) decides from the agent info and funcType whether
        // this machine gets a raw node.
        cgInsChild(curTreeNode, cgCreateRAWNode(DFcgNLS.nlmessage(DFcgNLSMsgs.
            DSI_CONN_FS_RAW), styleFlags));
      }
      /****************************************************************************/
      /* Create system objecs node for the specific machine.
       */
      /****************************************************************************/
      if (! (DcgSharedBaseController.agentInfo.isClusterEnabled)) {
        // The system object node needs a machine that is not cluster-enabled, a passing check for
        // type 0, and a false session setting 88.
        if (DMiscUtils.clmCheckNodeType(
            0,
            DcgSharedBaseController.agentInfo, funcType) &&
            !sess.sessGetBool((short) 88)) {
          cgInsChild(curTreeNode, cgCreateSysObjectNode(DFcgNLS.nlmessage(DFcgNLSMsgs.
              DSI_CONN_FS_SYSTEMOBJECT), styleFlags));
        }
      }
      /****************************************************************************/
      /* Create System Object Nodes for Dotnet Machines service and state
       */
      /****************************************************************************/
      if (! (DcgSharedBaseController.agentInfo.isClusterEnabled) &&
          (DcgSharedBaseController.agentInfo.isDotNET) &&
          funcType != 3 &&
          !sess.sessGetBool((short) 88)) {
        // The system state node (check 17) and system services node (check 18) are added only for
        // a non-cluster .NET agent, when funcType is not 3 and session setting 88 is false. This
        // matches the names that cgGetFilespaceEntries skips.
        if (DMiscUtils.clmCheckNodeType(17,
                                        DcgSharedBaseController.agentInfo,
                                        funcType)) {
          cgInsChild(curTreeNode, cgCreateSysStateNode(DFcgNLS.nlmessage(DFcgNLSMsgs.
              CLI_SYSOBJ_SYSTEMSTATE), styleFlags));
        }
        if (DMiscUtils.clmCheckNodeType(18,
                                        DcgSharedBaseController.agentInfo,
                                        funcType)) {
          cgInsChild(curTreeNode, cgCreateSysServiceNode(DFcgNLS.nlmessage(DFcgNLSMsgs.
              CLI_SYSOBJ_SYSTEMSERVICES), styleFlags));
        }
      }
      // A Windows 2000 agent also gets the MS-DFS node.
      if (DcgSharedBaseController.agentInfo.isWin2000) {
        cgInsChild(curTreeNode, cgCreateAfsDfsNode(DFcgNLS.nlmessage(DFcgNLSMsgs.
            DSI_CONN_FS_MSDFS), styleFlags));
      }
      // The WAS machine node is shown when WAS is enabled, except under funcType 3.
      if (DcgSharedBaseController.agentInfo.isWasEnabled &&
          funcType != 3) {
        cgInsChild(curTreeNode, cgCreateWASMachineNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WAS_MACHINE_LABEL), styleFlags, true));
      }
      break;
    }

    case 9:
      rc = cgGetFilespaceEntries(curTreeNode);
      break;

    // All three event log nodes share the selection state of the parent node.
    case 10: {
      /****************************************************************************/
      /* Create Event Log Tree Nodes on Windows. */
      /****************************************************************************/
      int sysObjetStyleFlags = cgGetSelectionState(curTreeNode);
      cgInsChild(curTreeNode, cgCreateEventLogEventNode(
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EVENTBACK_APPLICATIONCHECK),
          sysObjetStyleFlags));
      cgInsChild(curTreeNode, cgCreateEventLogEventNode(
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EVENTBACK_SECURITYCHECK),
          sysObjetStyleFlags));
      cgInsChild(curTreeNode, cgCreateEventLogEventNode(
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EVENTBACK_SYSTEMCHECK),
          sysObjetStyleFlags));
      break;
    }
    // Types 11, 14 and 15 have no children to load, so rc stays 0.
    case 11:
    case 14:
    case 15:
      break;

    case 13: {
      /****************************************************************************/
      /* Create the system object component nodes enabled for this machine. */
      /****************************************************************************/
      int sysCompStyleFlags = cgGetSelectionState(curTreeNode);
      // Each system object component is added only when clmCheckNodeType passes its id for this
      // agent and funcType. The components are inserted in the order of the checks below.
      if (DMiscUtils.clmCheckNodeType(1, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateActiveDirNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_ACTIVEDIR), null, null,
            false, sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(12, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateCERTSRVNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_CERTSRV), null, null,
            false, sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(9, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateSysvolNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_SYSVOL), null, null,
            false, sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(3, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateEventLogNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_EVENTLOG),
            sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(14, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateEventLog2000Node(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_EVENTLOG), null, null,
            false, sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(2, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateRegistryNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_REGISTRY),
            sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(13, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateRegistry2000Node(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_REGISTRY), null, null,
            false, sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(5, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateRSMNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_RSM), null, null,
            false, sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(4, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateClusterDBNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_CLUSTERDB), null, null,
            false, sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(11, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateCOMPlusDBNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_COMPLUSDB), null, null,
            false, sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(8, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateFRSNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_FRS), null, null,
            false, sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(10, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateSystemFilesNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_SYSTEMFILES), null, null,
            false, sysCompStyleFlags));
      }
      if (DMiscUtils.clmCheckNodeType(15, DcgSharedBaseController.agentInfo, funcType)) {
        cgInsChild(curTreeNode, cgCreateWmiDBNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_WMIDB), null, null,
            false, sysCompStyleFlags));
      }
      break;
    }

    case 17: {
      /****************************************************************************/
      /* Create the registry hive nodes. */
      /****************************************************************************/
      int hiveStyleFlags = cgGetSelectionState(curTreeNode);
      // Registry nodes expand into the machine hive and the users hive.
      cgInsChild(curTreeNode, cgCreateRegistryHiveNode(
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_REGISTRY_MACHINE_HIVE), hiveStyleFlags));
      cgInsChild(curTreeNode, cgCreateRegistryHiveNode(
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_REGISTRY_USERS_HIVE), hiveStyleFlags));
      break;
    }

    // Registry subkeys are loaded by cgGetRegistrySubkeys, and its rc is returned.
    case 25:
      rc = cgGetRegistrySubkeys(curTreeNode);
      break;

    // NAS parent nodes take their filespaces from correlation table type 32.
    case 38: // NAS Node type parent
      rc = cgGetNasFilespaceEntries(curTreeNode);
      break;

    case 41: {
      int domMachinesStyleFlags = cgGetSelectionState(curTreeNode);
      // The DOM machine node needs DOM support on the agent and a funcType other than 3.
      if (DcgSharedBaseController.agentInfo.isDomEnabled && funcType != 3) {
        cgInsChild(curTreeNode, cgCreateDomMachineNode(
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_MACHINE_LABEL),
            domMachinesStyleFlags, false));
      }
      break;
    }

    case 43: {
      int wasStyleFlags = cgGetSelectionState(curTreeNode);
      // WAS nodes expand into an ND node and an application node, with the ND node inserted first.
      cgInsChild(curTreeNode, cgCreateWASNDNode(DFcgNLS.nlmessage(DFcgNLSMsgs.
                                                     DSI_WAS_NDNODE_LABEL),
                                   wasStyleFlags, true));
      cgInsChild(curTreeNode, cgCreateWASAppNode(DFcgNLS.nlmessage(DFcgNLSMsgs.
          DSI_WAS_APPNODE_LABEL), wasStyleFlags, true));
      break;
    }

    case 48: {
      int sysServicesStyleFlags = cgGetSelectionState(curTreeNode);
      // VSS query type 2 fills the list for system services components, and type 1 in the next
      // branch fills the list for system state. The rc of imVSSQry is not checked; an empty list
      // adds no children.
      int vssServiceType = 2;
      LinkedList vssServiceComps = new LinkedList();
      // imVSSQry fills vssServiceComps in place; each element is read back as an imVSSQryRet.
      IM.imVSSQry( (short) vssServiceType, vssServiceComps);
      int srvNum;
      for (srvNum = 0; srvNum < vssServiceComps.size(); srvNum++) {
        DcgSysServiceCompNode serviceComp = cgCreateSysServiceCompNode(
            ( (imVSSQryRet) vssServiceComps.get(srvNum)).name,
            null,
            null, false, sysServicesStyleFlags);
        // An nlsMsgId of 0 leaves the node's own default unchanged.
        if ( ( (imVSSQryRet) vssServiceComps.get(srvNum)).nlsMsgId != 0)
          serviceComp.nlsMsgId = ( (imVSSQryRet) vssServiceComps.get(srvNum)).
              nlsMsgId;
        cgInsChild(curTreeNode, serviceComp);
      }
      break;
    }

    case 49: {
      int sysStateStyleFlags = cgGetSelectionState(curTreeNode);
      // System state components are handled the same way, but with VSS query type 1.
      int vssStateType = 1;
      LinkedList vssStateComps = new LinkedList();
      IM.imVSSQry( (short) vssStateType, vssStateComps);
      int scNum;
      for (scNum = 0; scNum < vssStateComps.size(); scNum++) {
        DcgSysStateCompNode stateComp = cgCreateSysStateCompNode(
            ( (imVSSQryRet) vssStateComps.get(scNum)).name,
            null,
            null, false, sysStateStyleFlags);
        if ( ( (imVSSQryRet) vssStateComps.get(scNum)).nlsMsgId != 0)
          stateComp.nlsMsgId = ( (imVSSQryRet) vssStateComps.get(scNum)).
              nlsMsgId;
        cgInsChild(curTreeNode, stateComp);
      }
      break;
    }

    case 52:
      // Arguments 0 and 1 to imWasQry correspond to the two branches; cgWasInstanceQryCallBack
      // adds an ND or an application instance node depending on the wasType it is given.
      ptreeNode = curTreeNode;
      rc = IM.imWasQry(0, this);
      break;

    case 53:
      // As for type 52, ptreeNode must be set before the query so that the callback can find the
      // parent.
      ptreeNode = curTreeNode;
      rc = IM.imWasQry(1, this);
      break;

    case 56:
      // Each Domino node found arrives in cgDomNodeInstanceQryCallBack and is inserted under
      // ptreeNode.
      ptreeNode = curTreeNode;
      rc = IM.imDomNodeQry(this);
      break;

    case 57: {
      ptreeNode = curTreeNode;

      int domMachineStyleFlags = cgGetSelectionState(curTreeNode);

      // A DOM machine node gets a single data directory child.
      cgInsChild(curTreeNode, cgCreateDomDataNode(
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_DATADIR_LABEL),
          domMachineStyleFlags, true));

      break;
    }

    case 58: {

      ptreeNode = curTreeNode;
      cgGetSelectionState(curTreeNode);
      DcgDomDirNode dirNode = (DcgDomDirNode) cgGetDataItem(curTreeNode);
      DcgDomServerNode domServerNode = (DcgDomServerNode) cgGetDataItem(
          cgGetDominoServerNode(curTreeNode));
      // A directory query inherits its config and option paths from the Domino server node above.
      // The database pattern adds a delimiter and "*" to the folder's relative name, so "mail"
      // with delimiter '\' becomes "mail\*".
      imqin.domQueryType = 1;
      imqin.domCfgPath = domServerNode.domNodeAttrib.domCfgPath;
      imqin.optFilePath = domServerNode.domNodeAttrib.optFilePath;
      // relativeName is set by cgDomInstanceQryCallBack when the folder node is created, so only
      // folders built by that callback carry it.
      imqin.databaseName = dirNode.cAttrib.domAttrib.relativeName + parseChar +
          "*";
      rc = IM.imDomQry(imqin, this, false);
      break;
    }

    case 63: {

      ptreeNode = curTreeNode;
      cgGetSelectionState(curTreeNode);
      DcgDomNode dominoNode = (DcgDomNode) cgGetDataItem(curTreeNode);

      // The server query passes true as the third argument. The callback then builds server nodes
      // and copies these paths from the DcgDomNode in ptreeNode.
      imqin.domCfgPath = dominoNode.domNodeAttrib.domCfgPath;
      imqin.optFilePath = dominoNode.domNodeAttrib.optFilePath;
      imqin.domQueryType = 1;
      // No databaseName is set here; only the server list is requested.
      rc = IM.imDomQry(imqin, this, true);

      break;
    }

    case 64: {
      ptreeNode = curTreeNode;
      cgGetSelectionState(curTreeNode);
      DcgDomServerNode dominoServerNode = (DcgDomServerNode) cgGetDataItem(
          cgGetDominoServerNode(curTreeNode));

      imqin.domQueryType = 1;
      imqin.domCfgPath = dominoServerNode.domNodeAttrib.domCfgPath;
      imqin.optFilePath = dominoServerNode.domNodeAttrib.optFilePath;
      // Expanding the server node lists databases at its root through the plain "*" pattern.
      imqin.databaseName = new String("*");
      rc = IM.imDomQry(imqin, this, false);

      break;
    }

    // Unknown node types only write a trace line, and 0 is returned.
    default:
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf(
            "DcgClientFileSystemTree (cgGetNodeEntries):invalid node type:" +
            tNode.nodeType,IM.imGetSessID());
      }
      break;
    }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):Exiting",IM.imGetSessID());
    }

    // rc is 0 for branches that insert fixed nodes. Otherwise it is the rc of the file, filespace,
    // registry or IM query call that was made.
    return (rc);

  }

  /**
   * Returns the inherited hasABackupCG flag, which this class never sets.
   */
  public boolean cgHasABackupCG() {
    return hasABackupCG;
  }

  /**************************************************************************/
  /* cgLocalFSQryCallBack */
  /* This is the callback routine for the imGetDirEntries query. */
  /* Directories are added as child nodes, files as pet nodes. */
  /**************************************************************************/

  public void cgLocalFSQryCallBack(imDirEntriesRet dirEntries) {
    // Handles one directory entry from the imGetDirEntries query. ptreeNode and numLoaded must
    // already have been set by cgGetFileEntries.
    DcgDirNode pDirNode;
    DcgFileNode pFileNode;
    int styleFlags;
    boolean add;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf(
          "DcgClientFileSystemTree (cgLocalFSQryCallBack):Entering" +
          ", fs = " + dirEntries.fs + " hl = " + dirEntries.hl + " ll = " +
          dirEntries.ll,IM.imGetSessID());
    }

    /****************************************************************************/
    /* Get the style flags of the current node.
     */
    /****************************************************************************/
    styleFlags = cgGetSelectionState(ptreeNode);

    /****************************************************************************/
    /* If the entry is a directory.
     */
    /****************************************************************************/
    if ( (dirEntries.retAttrib.type & 7) == 2) {
      /****************************************************************************/
      /* Decide whether the directory node gets children. */
      /****************************************************************************/
      if ( (styleFlags & 2) == 2)
        add = true;
      else
        add = ! dirEntries.dirEmpty;

      // The management class name is assigned with false for directories and true for files in the
      // branch below.
      cgSetMCName(dirEntries.retAttrib, false, false, null);
      /****************************************************************************/
      /* Create a directory node with the directory name. */
      /****************************************************************************/
      pDirNode = cgCreateDirNode(dirEntries.ll, dirEntries.retAttrib, null, add,
                                 styleFlags);

      /****************************************************************************/
      /* Insert the node into the tree as a child of the parent node.
       */
      /****************************************************************************/
      if (pDirNode != null)
        cgInsChild(ptreeNode, pDirNode);
    }

    /****************************************************************************/
    /* Else,we have a regular file entry.
     */
    /****************************************************************************/
    else {
      // Regular files use true for the second cgSetMCName argument.
      cgSetMCName(dirEntries.retAttrib, true, false, null);

      // add2 starts true, so every file is added unless funcType 7 or 8 filters it out below.
      boolean add2 = true;
      /***************************************************************************/
      /* Skip files whose migration state does not fit the query type.
       */
      /***************************************************************************/
      if (funcType == 7 &&
          dirEntries.retAttrib.migrState != 2 &&
          dirEntries.retAttrib.migrState != 1) {
        add2 = false;
      }

      // With funcType 7 only files with migrState 1 or 2 stay; with funcType 8 only files with
      // migrState 0 stay. Other function types keep all files.
      if (funcType == 8 &&
          dirEntries.retAttrib.migrState != 0)
        add2 = false;

      //
      // Add the Node depending on the flag value.
      //
      if (add2) {
        // Files go into the parent's pet list rather than its child list, so they never become
        // expandable nodes.
        pFileNode = cgCreateFileNode(dirEntries.ll, dirEntries.retAttrib, null,
                                     null, styleFlags);
        /****************************************************************************/
        /* Insert this node into the collapsible node's PET list. */
        /****************************************************************************/
        cgInsPet(ptreeNode, pFileNode);
      }
    }

    /****************************************************************************/
    /* Update the callback.
     */
    /****************************************************************************/
    if (loadCallback != null)
      DcgStatusBar.cgLoadTreeCallback(dirEntries.fs + dirEntries.hl +
                                      dirEntries.ll,
                                      ++numLoaded, loadCallbackData);

    // numLoaded is incremented for every entry, including filtered-out files, so the status bar
    // counts entries received.
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgLocalFSQryCallBack):Exiting",IM.imGetSessID());
    }
  } //end cgLocalFSQryCallBack

public void cgWasInstanceQryCallBack( imWasQryRet qryRet )
{
      DcgWASAppInstNode pAppInstNode;
      DcgWASNDInstNode pNDInstNode;

      // ptreeNode is the node stored by cgGetNodeEntries for type 52 or 53 just before imWasQry
      // was called.
      int styleFlags = cgGetSelectionState( ptreeNode );

      // wasType 1 creates an application instance node and wasType 0 an ND instance node. Any
      // other value adds nothing, and a null node is not inserted.
      if ( qryRet.wasType == 1 )
      {
          pAppInstNode = cgCreateWasAppInstanceNode( qryRet.wasInstanceName,
                  styleFlags, true );
          if ( pAppInstNode != null )
              cgInsChild( ptreeNode, pAppInstNode );
      }
      if ( qryRet.wasType == 0 )
      {
          pNDInstNode = cgCreateWasNDInstanceNode( qryRet.wasInstanceName,
                  styleFlags, true );
          if ( pNDInstNode != null )
              cgInsChild( ptreeNode, pNDInstNode );
      }
}

  /**************************************************************************/
  /* cgDomNodeInstanceQryCallBack */
  /* This is the callback routine for the imDomNodeQry query. */
  /**************************************************************************/
  public void cgDomNodeInstanceQryCallBack(imDomNodeQryRet domnodereturn) {
    /****************************************************************************/
    /* Using the callback information, create a domino node.
     */
    /****************************************************************************/
    int styleFlags = cgGetSelectionState(ptreeNode);
    // The label joins the Domino node name and the server name with "/", so "dom1" and "srv1" give
    // "dom1/srv1".
    DcgDomNode pDomNode = cgCreateDomNode(
        new StringBuffer().append(domnodereturn.domNodeName).append("/").append(
            domnodereturn.tsmServerName).toString(), new DomNodeAttrib(),
                                          styleFlags, false);

    // These paths are stored on the node because expanding it later (type 63) sends them in the
    // server query.
    pDomNode.domNodeAttrib.domCfgPath = domnodereturn.domCfgPath;
    pDomNode.domNodeAttrib.optFilePath = domnodereturn.optFilePath;
    cgInsChild(ptreeNode, pDomNode);
  }

  /**************************************************************************/
  /* cgDomInstanceQryCallBack */
  /* This is the callback routine for the imDomQry query. */
  /**************************************************************************/
  public void cgDomInstanceQryCallBack(imDomQryRet dirEntries,
                                       boolean isServerQuery, int styleFlags) {
    // Builds one Domino server, folder or database node under ptreeNode from a single imDomQry
    // result. The styleFlags argument is replaced by the parent's selection state before use.
    int slashIndex;
    String domTemp;
    DcgDomDirNode pDirNode;
    DcgDomFileNode pFileNode;
    Attrib pAttrib = new Attrib();

    // Database names are split at the last agent delimiter to get the short label for the node.
    String DirDelimiterStr = String.valueOf(DcgSharedBaseController.agentInfo.
                                            agentDirDelimiter);

    /****************************************************************************/
    /* Get the style flags of the current node.
     */
    /****************************************************************************/
    styleFlags = cgGetSelectionState(ptreeNode);

    /****************************************************************************/
    /* If this is a server query, add a server node.
     */
    /****************************************************************************/
    if (isServerQuery) {
      // In a server query ptreeNode must hold a DcgDomNode, because its paths are copied into the
      // new server node.
      DcgDomServerNode pServerNode = cgCreateDomServerNode(
          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_SERVER,
                            new Object[] { dirEntries.domServerName }),
          new DomNodeAttrib(), styleFlags, true);
      // The server node keeps these paths so that the type 58 and type 64 branches can find them
      // through cgGetDominoServerNode.
      DcgDomNode domNode = (DcgDomNode) cgGetDataItem(ptreeNode);
      pServerNode.domNodeAttrib.domCfgPath = domNode.domNodeAttrib.domCfgPath;
      pServerNode.domNodeAttrib.optFilePath = domNode.domNodeAttrib.optFilePath;

      // The server's name, level, build and logged flag come straight from the query result.
      pServerNode.domNodeAttrib.name = dirEntries.domServerName;
      pServerNode.domNodeAttrib.domBuildVersion = dirEntries.domServerLevel;
      pServerNode.domNodeAttrib.domBuild = dirEntries.domBuild;
      pServerNode.domNodeAttrib.domServerLogged = dirEntries.domServerLogged;
      cgInsChild(ptreeNode, pServerNode);
    }

    /****************************************************************************/
    /* If the entry is a directory.
     */
    /****************************************************************************/
    else if (dirEntries.isDir) {
      domTemp = new String();
      slashIndex = dirEntries.domDatabaseName.lastIndexOf(DirDelimiterStr);
      pDirNode = cgCreateDomDirNode(dirEntries.domDatabaseName.substring(
          slashIndex + 1), styleFlags, true, pAttrib);
      // The full relative name is stored so that expanding this folder (type 58) can build its
      // "name\*" query pattern.
      pDirNode.cAttrib.domAttrib.relativeName = dirEntries.domDatabaseName;
      pDirNode.cAttrib.inexstat = 3;

      /****************************************************************************/
      /* Insert the node into the tree as a child of the parent node.
       */
      /****************************************************************************/
      cgInsChild(ptreeNode, pDirNode);
    }
    /****************************************************************************/
    /* Else, we have a regular file entry.
     */
    /****************************************************************************/
    else {
      domTemp = new String();
      // Database labels are cut out the same way as folder labels, but the node goes into the pet
      // list.
      slashIndex = dirEntries.domDatabaseName.lastIndexOf(DirDelimiterStr);
      pFileNode = cgCreateDomFileNode(dirEntries.domDatabaseName.substring(
          slashIndex + 1),
                                      styleFlags, pAttrib, null);
      pFileNode.cAttrib.domAttrib.relativeName = dirEntries.domDatabaseName;
      // The last backup date is shown as the modified date, while the creation and last access
      // dates are set to minus infinity through DDateUtils.
      pFileNode.cAttrib.fileModified = dirEntries.domLastBackupDate;
      pFileNode.cAttrib.fileCreation = new Date();
      DDateUtils.dateSetMinusInfinite(pFileNode.cAttrib.fileCreation);
      pFileNode.cAttrib.fileLastAccessed = new Date();
      DDateUtils.dateSetMinusInfinite(pFileNode.cAttrib.fileLastAccessed);
      // Size, logged flag and title come from the query result; inexstat is set to 3 as it is for
      // folders.
      pFileNode.cAttrib.fileSize = dirEntries.domSize;
      pFileNode.cAttrib.domAttrib.logged = dirEntries.domLogged;
      pFileNode.cAttrib.domAttrib.dbDescription = dirEntries.domTitle;
      pFileNode.cAttrib.inexstat = 3;
      /****************************************************************************/
      /* Insert this node into the collapsible node's PET list. */
      /****************************************************************************/
      cgInsPet(ptreeNode, pFileNode);
    }
  }

  /**********************************************************************************/
  /* cgPrepareNodesForOperation() */
  /* Function - loads the top level nodes and their children that are marked */
  /* for loading before an operation. */
  /**********************************************************************************/
  public short cgPrepareNodesForOperation() {
    // rc is not reset between top-level nodes. After a failure, later top-level nodes skip their
    // child pass unless a later load of their own succeeds and sets rc back to 0.
    DFcgTreeLink rootNode, curr;
    short type, rc = 0;
    /****************************************************************************/
    /* Get the root of the tree.
     */
    /****************************************************************************/
    rootNode = cgGetRoot();

    // When the root is type 41, the walk starts at its first child, and the siblings of that child
    // become the top-level nodes.
    if (cgGetNodeType(rootNode) == 41)
      rootNode = cgGetChild(rootNode);

    // Only top-level nodes of type 7, 38 or 56 and their direct children are considered; deeper
    // levels are not visited.
    while (null != rootNode) {
      curr = rootNode;
      // The type is stored as it is tested, so the later comparisons reuse the same value.
      if ( ( (type = cgGetNodeType(curr)) == 7) ||
          type == 38 ||
          type == 56) {

        // A node in selection state 3 is loaded and moved to state 2 only when the load returns 0.
        if (cgGetSelectionState(curr) == 3) {
          rc = cgLoadNode(curr, false, false);
          if (rc == 0)
            cgSetSelectionState(curr, 2, false);
        }

        // Children are loaded only after the parent succeeded or did not need loading. The child
        // loop ends at the first nonzero rc.
        if (rc == 0) {
          curr = cgGetChild(curr);
          while (null != curr && rc == 0) {
            if (cgGetSelectionState(curr) == 3) {
              rc = cgLoadNode(curr, false, false);
              if (rc == 0) {
                // Children of type 39 or 49 keep state 3 after loading; other children move to
                // state 2.
                if (cgGetNodeType(curr) != 39 &&
                    cgGetNodeType(curr) != 49) {
                  cgSetSelectionState(curr, 2, false);
                }
              }
            }

            curr = cgGetSibling(curr);
          }
        }
      }
      // Moves on to the next top-level node; cgGetSibling returns null after the last one.
      rootNode = cgGetSibling(rootNode);
    }
    // Returns the rc of the last load tried, or 0 if no node needed loading.
    return (rc);
  }


  /**
   * Adds each authorized NAS node from the query as a NAS machine node directly under the tree
   * root. It always returns 0, and nodes that could not be created are skipped.
   */
  public short cgQryAuthNodesCallBack(imQryAuthNodesRet qryRet) {
    short rc = 0;
    DFcgTreeLink rootNode;
    DcgNASMachineNode pNASNode;

    rootNode = cgGetRoot();

    // The new node starts with selection state 0.
    pNASNode = cgCreateNASMachineNode(qryRet.node, 0, true);
    if (pNASNode != null)
      cgInsChild(rootNode, pNASNode);
    return (rc);
  }

  /********************************************************************************/
  /* InitEnableBackupTypes() */
  /* Function - initialize and enable all backup types for the filelevel */
  /* of client */
  /********************************************************************************/

  public void InitEnableBackupTypes() {
    //
    // Based on the selected node, initialize and enable the
    //  "Backup Type" toggles
    //
    if (wasImageSelected) // initialize for WAS nodes
      ( (DcgBackupController) controller).getTreeView().
          ciInitializeBackupTypesWas();
    else if (nasImageSelected) // initialize for NAS nodes
      ( (DcgBackupController) controller).getTreeView().
          ciInitializeBackupTypesNas();
    else if (domImageSelected) // initialize for Domino nodes
      ( (DcgBackupController) controller).getTreeView().
          ciInitializeBackupTypesDom();

      //
    // initialize for regular files and others
    //
    else((DcgBackupController) controller).getTreeView().
        ciInitializeBackupTypesWs();

    //
    // enable the backup types
    //
    ( (DcgBackupController) controller).getTreeView().enableBackupTypes(true);
  }

  /**
   * Returns the directory delimiter from the volume's correlation entry, or '\0' when the node has
   * no data or no fsIdent.
   */
  public char cgGetDirDelimiter(DFcgTreeLink pTreeNode) {
    DcgVolNode pDestNode = null;
    corrCEntry_t Object = null;
    char token = '\0';

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetDirDelimiter):Entering");
    }

    // The data item is cast to DcgVolNode, so a node of any other class throws ClassCastException
    // here.
    pDestNode = (DcgVolNode) cgGetDataItem(pTreeNode);

    if (pDestNode != null)
      Object = (corrCEntry_t) pDestNode.fsIdent;
    if (Object != null)
      token = Object.dirDelimiter;
    return (token);
  }

  /**
   * For this tree no node is treated as a NAS file-level node.
   */
  public boolean cgIsNasFileLevel(DFcgTreeLink pTreeNode) {
    return false;
  }

  /**
   * For this tree no node is treated as a WAS file-level node.
   */
  public boolean cgIsWasFileLevel(DFcgTreeLink pTreeNode) {
    return false;
  }

  /**
   * Built in the constructor and refilled by ctGetTable for each filespace or NAS expansion.
   */
  private corrCTable_t corrTable;
  /**
   * The session given to the constructor; it supplies the settings, the owner string and the
   * session ID.
   */
  private Session sess;
  /**
   * Set once in the constructor. It filters filespaces and files and chooses which category nodes
   * are created.
   */
  private short funcType;
  /**
   * The parent node for query callbacks. It must be set before each IM query whose callback
   * inserts nodes.
   */
  private DFcgTreeLink ptreeNode;
  /**
   * Count of directory entries reported to the load callback. cgGetFileEntries sets it to zero
   * before each query.
   */
  private int numLoaded;

} // end class DcgClientFileSystemTree
