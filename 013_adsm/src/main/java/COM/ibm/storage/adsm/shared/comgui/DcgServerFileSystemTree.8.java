package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreMediaController;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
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
 * Server-side file system tree that loads the System Object, System State and System Services
 * branches by building backup queries and sending them through IM. Each loader has two modes
 * chosen by hlLet_int. Integer.MIN_VALUE marks the category root; any other value, with bit 2 of
 * nodeType set, marks a node beneath it.
 */
public class DcgServerFileSystemTree
    extends DcgFileSystemTree
    implements RCConst, GlobalConst, SessConst, ctConstants,
               dstypes, DFcgNLSMsgs
{
  protected IMBase IM;
  private Session sess;
  private serverTreeQueryAttr_t qryAttr;
  private corrSTable_t corrTable;
  private DFcgTreeLink treeNode;


  /**
   * Loads the System Object branch. Returns 102 when no fileSpec can be created, and the query rc
   * for any result other than 0, 121 or 2. Otherwise returns 0. That includes the case with no
   * correlation entry, and the case where hlLet_int is set but nodeType bit 2 is clear, where
   * nothing is queried.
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
    // Stored before any query. imBackQry is handed this object, so the node being filled stays
    // reachable from it while the query runs.
    this.treeNode = treeNode;
    fmName fm = new fmName(sess);

    String nodeName = cgGetMachineNodeName(treeNode);

    in = new imBackQryIn();
    // Set once here; both branches send this same request object.
    in.tocSetToken = tocSetToken;

    if ( hlLet_int == Integer.MIN_VALUE )
    {
      // Create a fileSpec with unknown values for nodeTree.
      if ( (spec_t = fm.fmNewFileSpec("", "", "")) == null )
        return 102;

      // Get Filesystem leader for System Object.
      psSetGroupLeader(spec_t, hlLet_int, fm, info);     // Set HL, LL properly for System Objects.

      // The flush must come before ctGetTable so the table is rebuilt for this node rather than
      // reused. With a client view other than 0 outside a restore-media controller, existing
      // entries are kept.
      if ((info.clientView == 0) || (controller instanceof DcgRestoreMediaController))
        corrTable.ctRemNodeEntries(nodeName);

      // This rc is not checked; the imBackQry result below replaces it.
      rc = corrTable.ctGetTable((short)255, nodeName, tocSetToken);

      if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
        DFcgTrace.trPrintf("cgGetSysObjEntries: Getting corrEntry for fileSpec.fs = " + spec_t.fs);
      corrEntry_t newFSIdent = corrTable.ctFindItem(0, spec_t.fs, null);

      // A missing entry returns 0, so the caller sees success with no children added.
      if ( newFSIdent == null )
        return 0; // No filespace here!  Get out because this was not expected to happen.

      // Set all query parms needed for "fake" filespace.
      fsID = corrTable.ctGetfsID(newFSIdent);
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
      // An empty owner is replaced by "*" rather than sent empty.
      if ( in.owner.equals("") )
        in.owner = "*";
      // The root query fixes objState at 1; the child query below takes qryAttr.activeState
      // instead.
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
      // 121 and 2 are treated like 0 and fall through to the tree update; any other code returns
      // before the tree is touched.
      if ( (rc != 0) && (rc != 121) && (rc != 2) )
        return rc;

      // Find the System Object root node and replace its data with a system object node.
      DFcgTreeLink systemObjectRoot_tn = treeNode;
      DFcgBaseNode nodeData = cgGetDataItem(treeNode);
      // Marked on the node passed in, before the search for the labelled root.
      nodeData.areChildrenLoaded = true;
      String lblTest = DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT);
      // The loop ends only once nodeData.name compares equal to the localized System Object label
      // under strStrCmpFS. The replacement node is built from that matching node's data.
      while ( DStringUtils.strStrCmpFS(nodeData.name, lblTest, sess) != 0 )
      {
        systemObjectRoot_tn = cgGetParent(treeNode);
        nodeData = cgGetDataItem(systemObjectRoot_tn);
      }
      // The new node carries the correlation entry found above, tying the tree node to its
      // filespace ID and code page.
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

      rc = 0;
      retFS = cgGetFilespacePath(treeNode, true, null);
      fileSpace = retFS.fileSpace;
      pathName = retFS.pathName;
      if ( pathName == null )
        pathName = new String();
      // retFS.rc is overwritten by ctGetTable below without being checked.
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

      // Only a successful ctGetTable lets the query run. A nonzero table rc skips it and, unless
      // it is 121 or 2, is then returned.
      if ( rc == 0 )
      {
        // Query the server for the file nodes under this node.
        if ( in == null )
          in = new imBackQryIn();
        in.nodeName = nodeName;
        in.fsID = fsID;
        // Unlike the root query, the child query names the filespace taken from the tree path.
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
   * Loads the System State branch the same way as cgGetSysObjEntries, but against the fixed
   * "SYSTEM STATE" filespace with objType 20 and vssType 2, instead of psSetGroupLeader. Return
   * codes follow the same rules.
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
      // The Java literal yields a single backslash followed by *.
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
      // As with System Object, children are marked loaded on the node passed in, not on the node
      // the loop finds.
      nodeData.areChildrenLoaded = true;
      String lblTest = DFcgNLS.nlmessage(CLI_SYSOBJ_SYSTEMSTATE);
      while ( DStringUtils.strStrCmpFS(nodeData.name, lblTest, sess) != 0 )
      {
        systemStateRoot_tn = cgGetParent(treeNode);
        nodeData = cgGetDataItem(systemStateRoot_tn);
      }
      DcgSysStateNode systemStateRoot_data = new DcgSysStateNode(nodeData);
      systemStateRoot_data.fsIdent = newFSIdent;
      // Unlike the System Object root, the System State node also copies tocSetToken from the
      // matched node.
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
      // The child query names the fixed "\SYSSTATE" object rather than the node's tree path,
      // unlike System Services children.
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
   * Loads the System Services branch. The root query uses vssType 1. Child queries use vssType 3
   * with the node's tree path as ll. Return codes follow the rules of cgGetSysObjEntries.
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
      // Here the flag is set after the loop, on the matched root's data, not on the node passed
      // in.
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
}
