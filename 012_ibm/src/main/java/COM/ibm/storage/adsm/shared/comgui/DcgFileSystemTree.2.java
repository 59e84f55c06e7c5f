package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.cadmin.comgui.DcgCERTSRVNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgCOMPlusDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgClusterDBNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgDRCDImageNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgFRSNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgWmiDBNode;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

/**
 * File system tree. Among other things it holds factory methods that
 * build the various tree node types used by the file system view, each one
 * setting up the node's name, attributes, type and display flags.
 */
public abstract class DcgFileSystemTree extends DFcgBaseTree
implements GlobalConst, RCConst, SessConst, mcQryInterface,
           dstypes, DFcgNLSMsgs
{
  /// Session this tree belongs to
  private Session sess;

//------------------------------------------------------------------------------
// cgCreateBackupSetsLocalNode: create a Local Backup Set node
//------------------------------------------------------------------------------
  public DcgBackupSetsLocalNode cgCreateBackupSetsLocalNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // Builds a collapsible node of type 19 with no attributes, starting collapsed and unloaded.
    // Every state flag is set here explicitly instead of being left to constructor defaults.
    DcgBackupSetsLocalNode node = new DcgBackupSetsLocalNode();
    if (node == null)
      return (DcgBackupSetsLocalNode) null;

    // new String(name) throws NullPointerException when name is null, so callers must pass a
    // non-null name. The node gets its own String object rather than the caller's. The same holds
    // in every factory below that copies the name this way.
    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgBackupSetsLocalNode) null;
      return (DcgBackupSetsLocalNode) null;
    }

    node.nodeType          = 19;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    // selectionState values 1 and 2 are never stored, so the node keeps whatever value its
    // constructor gave that field. When the DEBUG_COMGUI trace flag is on, the rejection is logged
    // with the session id. Every factory in this class applies the same rule.
    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetsLocalNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgBackupSetsLocalNode) node;

}

//------------------------------------------------------------------------------
// cgCreateBackupSetsNode: create a Backup Sets node
//------------------------------------------------------------------------------
  public DcgBackupSetsNode cgCreateBackupSetsNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateBackupSetsLocalNode but uses node type 12.
    DcgBackupSetsNode node = new DcgBackupSetsNode();
    if (node == null)
      return (DcgBackupSetsNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgBackupSetsNode) null;
      return (DcgBackupSetsNode) null;
    }

    node.nodeType          = 12;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetsNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgBackupSetsNode) node;

}

//------------------------------------------------------------------------------
// cgCreateBackupSetsRemoteNode: create a Remote Backup Set node
//------------------------------------------------------------------------------
  public DcgBackupSetsRemoteNode cgCreateBackupSetsRemoteNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateBackupSetsLocalNode but uses node type 20.
    DcgBackupSetsRemoteNode node = new DcgBackupSetsRemoteNode();
    if (node == null)
      return (DcgBackupSetsRemoteNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgBackupSetsRemoteNode) null;
      return (DcgBackupSetsRemoteNode) null;
    }

    node.nodeType          = 20;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateBackupSetsRemoteNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgBackupSetsRemoteNode) node;

}


//------------------------------------------------------------------------------
// cgCreateCERTSRVNode: create a CERTSRV node
//------------------------------------------------------------------------------
  public DcgCERTSRVNode cgCreateCERTSRVNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // Builds a node of type 33. cAttrib and sAttrib are kept by reference and may be null.
    // Collapsibility comes from the caller, and the node starts collapsed and unloaded.
    DcgCERTSRVNode node = new DcgCERTSRVNode();
    if (node == null)
      return (DcgCERTSRVNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgCERTSRVNode) null;
      return (DcgCERTSRVNode) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 33        /*CERTSRV*/;
    node.isCollapsable     = isCollapsable;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateCERTSRVNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgCERTSRVNode) node;

}

//------------------------------------------------------------------------------
// cgCreateClusterDBNode: create a ClusterDB node
//------------------------------------------------------------------------------
  public DcgClusterDBNode cgCreateClusterDBNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateCERTSRVNode but uses node type 11.
    DcgClusterDBNode node = new DcgClusterDBNode();
    if (node == null)
      return (DcgClusterDBNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgClusterDBNode) null;
      return (DcgClusterDBNode) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 11        /*CLUSTERDB*/;
    node.isCollapsable     = isCollapsable;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateClusterDBNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgClusterDBNode) node;

}

//------------------------------------------------------------------------------
// cgCreateCOMPlusDBNode: create a COMPlusDB node
//------------------------------------------------------------------------------
  public DcgCOMPlusDBNode cgCreateCOMPlusDBNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateCERTSRVNode but uses node type 31.
    DcgCOMPlusDBNode node = new DcgCOMPlusDBNode();
    if (node == null)
      return (DcgCOMPlusDBNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgCOMPlusDBNode) null;
      return (DcgCOMPlusDBNode) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 31        /*COMPlus*/;
    node.isCollapsable     = isCollapsable;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateCOMPlusDBNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgCOMPlusDBNode) node;

}


//------------------------------------------------------------------------------
// cgCreateWmiDBNode: create a WmiDB node
//------------------------------------------------------------------------------
  public DcgWmiDBNode cgCreateWmiDBNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateCERTSRVNode but uses node type 36.
    DcgWmiDBNode node = new DcgWmiDBNode();
    if (node == null)
      return (DcgWmiDBNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgWmiDBNode) null;
      return (DcgWmiDBNode) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 36        /*WMI*/;
    node.isCollapsable     = isCollapsable;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWmiDBNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgWmiDBNode) node;

}


//------------------------------------------------------------------------------
// cgCreateDirNode: create a Directory node
//------------------------------------------------------------------------------
  public DcgDirNode cgCreateDirNode   (
                                        String         name,
                                        Attrib         cAttrib,
                                        ServerAttrib   sAttrib,
                                        boolean        isCollapsable,
                                        int            selectionState
                                      )
{
  // Builds a directory node, or returns null for the reserved names filtered below. name must be
  // non-null, because name.equals runs before any null check and a null name throws
  // NullPointerException. name, cAttrib and sAttrib are kept by reference, not copied, so later
  // changes the caller makes to them show through the node.
  String NWStr = new String( "NetWare" );
   DcgDirNode node = new DcgDirNode();

   // a directory named after session char 58 gets no node
   String dName= new Character( sess.sessGetChar((short) 58) ).toString();
   // This check and the NetWare check below both run before the name is stored, so a filtered name
   // never produces a partly built node.
   if (name.equals(dName) )
   {
     return null;
   }

   // on NetWare hosts a directory named after session char 60 gets no node either
   if (sess.sessGetString((short) 53).equals(NWStr)
       && name.equals(new Character( sess.sessGetChar((short) 60)).toString()) )
   {
     return null;
   }

   node.name = name;
   if (node.name == null)
      return (DcgDirNode)null;

   node.cAttrib           = cAttrib;
   // cAttrib may be null. The node then has no client attributes, and the mount-point test below
   // treats it as an ordinary directory that follows the caller's isCollapsable.
   if (node.cAttrib != null)
      node.cAttrib.d      = cAttrib.d;

   node.sAttrib           = sAttrib;

   node.nodeType          = 2;
   // A directory flagged as a volume mount point is always made a leaf that already counts as
   // loaded, whatever isCollapsable says, so it cannot be expanded and no load of its children is
   // started from this node.
   if (node.cAttrib != null && node.cAttrib.bVolMountPoint)
   {
      node.isCollapsable  = false;
      node.isLoaded       = true;
   }
   else
   {
      node.isCollapsable  = isCollapsable;
      node.isLoaded       = false;
   }

   node.isExpanded        = false;
   node.areChildrenLoaded = false;
   node.arePetsLoaded     = false;

   // Directory nodes are always visible and selectable, and the caller has no way to override
   // either here.
   node.isVisible         = true;
   node.isSelectable      = true;
   node.isMatch           = false;
   node.needRefresh       = false;
   node.previouslyExpanded= false;

   if ((selectionState != 1) && (selectionState != 2))
     node.selectionState      = selectionState;
   else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDirNode):ERROR last if is FALSE!", sess.getSessID());

   return (DcgDirNode)node;
}

//------------------------------------------------------------------------------
// cgCreateDRCDImageNode: create a DRCD image node
//------------------------------------------------------------------------------
  public DcgDRCDImageNode cgCreateDRCDImageNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // This overload, without attributes, builds a collapsible node of type 32 that starts
    // collapsed and unloaded.
    DcgDRCDImageNode node = new DcgDRCDImageNode();
    if (node == null)
      return (DcgDRCDImageNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgDRCDImageNode) null;
      return (DcgDRCDImageNode) null;
    }

    node.nodeType          = 32;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDRCDImageNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgDRCDImageNode) node;

}

//------------------------------------------------------------------------------
// cgCreateDRCDImageNode: create a DRCD image node (with attribs)
//------------------------------------------------------------------------------
  public DcgDRCDImageNode cgCreateDRCDImageNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // This overload, with attributes, builds a node that is already expanded, with its children
    // and pets marked loaded. It is not collapsible, and isCollapsable is ignored. It shares node
    // type 32 with the other overload, so only these flags tell the two apart.
    DcgDRCDImageNode node = new DcgDRCDImageNode();
    if (node == null)
      return (DcgDRCDImageNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgDRCDImageNode) null;
      return (DcgDRCDImageNode) null;
    }

    // cAttrib and sAttrib are stored as given, null included, without the null branch the other
    // attribute factories use.
    node.cAttrib           = cAttrib;
    node.sAttrib           = sAttrib;

    node.nodeType          = 32;
    node.isCollapsable     = false;
    // isExpanded and both child-list flags are true while isLoaded stays false. Code that tests
    // only isLoaded will still see this node as unloaded.
    node.isExpanded        = true;
    node.isLoaded          = false;

    node.areChildrenLoaded = true;
    node.arePetsLoaded     = true;

    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDRCDImageNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgDRCDImageNode) node;

}

//------------------------------------------------------------------------------
// cgCreateEventLog2000Node: create a EventLog 2000 node
//------------------------------------------------------------------------------
  public DcgEventLog2000Node cgCreateEventLog2000Node
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // Builds a node of type 35 that is always a leaf, and the isCollapsable argument is ignored.
    // cAttrib and sAttrib are kept by reference and may be null.
    DcgEventLog2000Node node = new DcgEventLog2000Node();
    if (node == null)
      return (DcgEventLog2000Node) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgEventLog2000Node) null;
      return (DcgEventLog2000Node) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 35;
    node.isCollapsable     = false;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateEventLog2000Node):ERROR last if is FALSE!", sess.getSessID());

    return (DcgEventLog2000Node) node;

}

//------------------------------------------------------------------------------
// cgCreateEventLogEventNode: create a EventLog Event node
//------------------------------------------------------------------------------
  public DcgEventLogNode cgCreateEventLogEventNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // This returns the same class, DcgEventLogNode, as cgCreateEventLogNode. The two differ only
    // in node type (26 here, 10 there) and in being a leaf, so code that must tell them apart has
    // to read nodeType, not the class.
    DcgEventLogNode node = new DcgEventLogNode();
    if (node == null)
      return (DcgEventLogNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgEventLogNode) null;
      return (DcgEventLogNode) null;
    }

    node.nodeType          = 26;
    node.isCollapsable     = false;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateEventLogEventNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgEventLogNode) node;

}

//------------------------------------------------------------------------------
// cgCreateEventLogNode: create a event log node
//------------------------------------------------------------------------------
  public DcgEventLogNode cgCreateEventLogNode
                           (
                                 String            name,
                                 int               selectionState
                           )
{
    // Builds a collapsible node of type 10 that starts collapsed and unloaded. See
    // cgCreateEventLogEventNode for the leaf that shares this class.
    DcgEventLogNode node = new DcgEventLogNode();
    if (node == null)
      return (DcgEventLogNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgEventLogNode) null;
      return (DcgEventLogNode) null;
    }

    node.nodeType          = 10;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateEventLogNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgEventLogNode) node;

}

//------------------------------------------------------------------------------
// cgCreateFileLevelNode: create a combined file level
//------------------------------------------------------------------------------
  public DcgFileLevelNode cgCreateFileLevelNode
                           (
                                 String            name,
                                 int               selectionState,
                                 boolean           isSelectable,
                                 boolean           isVisible
                           )
{
    // Builds a collapsible node of type 18. Visibility and selectability come from the caller,
    // while every other factory here always sets both to true.
    DcgFileLevelNode node = new DcgFileLevelNode();
    if (node == null)
      return (DcgFileLevelNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgFileLevelNode) null;
      return (DcgFileLevelNode) null;
    }

    node.nodeType          = 18;
    node.isCollapsable     = true;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    // A caller can pass isVisible false with isSelectable true. Both values are stored as given,
    // without cross-checking.
    node.isVisible         = isVisible;
    node.isSelectable      = isSelectable;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateFileLevelNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgFileLevelNode) node;

}

//------------------------------------------------------------------------------
// cgCreateFileNode: create a File node
//------------------------------------------------------------------------------
  public DcgFileNode cgCreateFileNode  (
                                        String         name,
                                        Attrib         cAttrib,
                                        Attrib         gAttrib,
                                        ServerAttrib   sAttrib,
                                        int            selectionState
                                      )
{
   // Builds a leaf file node. name is stored by reference, and a null name returns null rather
   // than throwing. This differs from the factories that copy the name with new String.
   DcgFileNode node = new DcgFileNode();
   node.name = name;
   if (node.name == null)
      return (DcgFileNode)null;

   // Null attribute arguments are replaced by fresh empty Attrib or ServerAttrib objects. As a
   // result, a node returned here never has a null cAttrib, sAttrib or gAttrib. The other
   // factories in this class may leave those fields null.
   if (cAttrib != null)
      node.cAttrib = cAttrib;
   else
      node.cAttrib        = new Attrib();

   if (sAttrib != null )
      node.sAttrib    = sAttrib;
   else
      node.sAttrib        = new ServerAttrib();

   if (gAttrib != null)
      node.gAttrib        = gAttrib;
   else
      node.gAttrib        = new Attrib();

   node.nodeType          = 3;
   node.isCollapsable     = false;
   node.isExpanded        = false;
   node.isLoaded          = false;

   node.areChildrenLoaded = false ;
   node.arePetsLoaded     = false ;

   // File nodes are likewise always visible and selectable.
   node.isVisible         = true ;
   node.isSelectable      = true ;
   node.needRefresh       = false;
   node.isMatch           = false;
   node.needRefresh       = false;
   node.previouslyExpanded= false;

   if ((selectionState != 1) && (selectionState != 2))
     node.selectionState      = selectionState;
   else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateFileNode):ERROR last if is FALSE!", sess.getSessID());

   return (DcgFileNode)node;
}

//------------------------------------------------------------------------------
// cgCreateFRSNode: create a FRS node
//------------------------------------------------------------------------------
  public DcgFRSNode cgCreateFRSNode
                           (
                                 String            name,
                                 Attrib            cAttrib,
                                 ServerAttrib      sAttrib,
                                 boolean           isCollapsable,
                                 int               selectionState
                           )
{
    // This has the same shape as cgCreateCERTSRVNode but uses node type 29.
    DcgFRSNode node = new DcgFRSNode();
    if (node == null)
      return (DcgFRSNode) null;

    node.name = new String(name);
    if (node.name == null)
    {
      node = (DcgFRSNode) null;
      return (DcgFRSNode) null;
    }

    if (cAttrib == null)
      node.cAttrib = null;
    else
    {
      node.cAttrib           = cAttrib;
      node.cAttrib.d         = cAttrib.d;
    }

    node.sAttrib           = sAttrib;

    node.nodeType          = 29  /*FRS*/;
    node.isCollapsable     = isCollapsable;
    node.isExpanded        = false;
    node.isLoaded          = false;

    node.areChildrenLoaded = false;
    node.arePetsLoaded     = false;


    node.isVisible         = true;
    node.isSelectable      = true;
    node.isMatch           = false;
    node.needRefresh       = false;
    node.previouslyExpanded= false;

    if ((selectionState != 1) && (selectionState != 2))
      node.selectionState      = selectionState;
    else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateFRSNode):ERROR last if is FALSE!", sess.getSessID());

    return (DcgFRSNode) node;

}

//------------------------------------------------------------------------------
// cgCreateImageDirNode: create a image Directory node
//------------------------------------------------------------------------------
  public DcgImageDirNode cgCreateImageDirNode
                                (
                                    String         name,
                                    Attrib         cAttrib,
                                    ServerAttrib   sAttrib,
                                    boolean        isCollapsable,
                                    int            selectionState
                                )
{
   // Builds an image directory node, or returns null for the names filtered below. Which names are
   // filtered depends on the session's OS string.
   String NWStr = new String( "NetWare" );
   DcgImageDirNode node = new DcgImageDirNode();

   // The OS string is dereferenced with no null check, so the session must supply a non-null value
   // here. cgCreateDirNode relies on the same thing.
   String osStr      = sess.sessGetString((short) 53);
   boolean isMacOS   = osStr.equals("Mac");
   boolean isNetWare = osStr.equals(NWStr);
   boolean isWinNT   = osStr.startsWith("Win");

   // This is true only when the OS string is none of "Mac", "NetWare" or anything starting with
   // "Win". For example, "WinNT" starts with "Win", so b_isSpecialOS is false and the char 58
   // filter below applies.
   boolean b_isSpecialOS = (!isMacOS) && (!isNetWare) && (!isWinNT);

   // On hosts where b_isSpecialOS is true, a name equal to session char 58 is not filtered and
   // still gets a node.
   String cName = new Character(sess.sessGetChar((short) 58)).toString();

   // on Mac, NetWare and Windows hosts the name of session char 58 gets no node
   if (name.equals(cName) && !b_isSpecialOS)
     return null;

   // on NetWare hosts the name of session char 60 gets no node either
   String yName= new Character( sess.sessGetChar((short) 60)).toString();
   // The OS string is read from the session again here rather than reused from osStr. Both reads
   // use index 53, so the two checks agree as long as the session returns the same value each
   // time.
   if (sess.sessGetString((short) 53).equals(NWStr) && name.equals(yName) )
   {
      return null;
   }

   node.name = name;
   if (node.name == null)
      return (DcgImageDirNode)null;

   // Unlike cgCreateDirNode, there is no null handling here. cAttrib and sAttrib are stored
   // exactly as given, null included.
   node.cAttrib           = cAttrib;
   node.sAttrib           = sAttrib;

   node.nodeType          = 22;
   // Image directory nodes are always leaves, and the isCollapsable argument is ignored.
   node.isCollapsable     = false;
   node.isExpanded        = false;
   node.isLoaded          = false;

   node.areChildrenLoaded = false ;
   node.arePetsLoaded     = false ;

   node.isVisible         = true ;
   node.isSelectable      = true ;
   node.isMatch           = false;
   node.needRefresh       = false;
   node.previouslyExpanded= false;

   if ((selectionState != 1) && (selectionState != 2))
     node.selectionState      = selectionState;
   else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateImageDirNode):ERROR last if is FALSE!", sess.getSessID());

   return (DcgImageDirNode) node;

}
}
