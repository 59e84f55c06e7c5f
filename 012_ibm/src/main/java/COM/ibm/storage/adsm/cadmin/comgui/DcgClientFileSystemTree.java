/*
 * Builds and expands the client-side file-system tree for one session: each expand request enters
 * cgGetNodeEntries, which picks a loader by the node's numeric type. Filespace groups are filled
 * from the correspondence table held in corrTable. Directory contents are requested from the im
 * layer through cgGetFileEntries, which records the target node in treeNode and resets numLoaded
 * before handing this tree to imGetDirEntries. cgLocalFSQryCallBack reads that same shared state
 * to attach each returned entry as a child directory or a file pet and to report progress. Other
 * node types get fixed sets of child nodes, some gated by Utils.clmCheckNodeType, and
 * cgPrepareNodesForOperation loads the root and those of its children that are in selection state
 * 3.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFsLocalNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFsNetworkNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFsRemovableNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgVolNode;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.comgui.imDirEntriesIn;
import COM.ibm.storage.adsm.shared.comgui.imDirEntriesRet;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.awt.Frame;

/**
 * Implements the shared constant interfaces alongside DcgFileSystemTree, whose inherited members
 * such as loadCallback, loadCallbackData, controller, styleFlags and hasABackupCG are used below.
 */
public class DcgClientFileSystemTree extends DcgFileSystemTree
                                     implements RCConst, GlobalConst,
                                                SessConst, ctConstants, dstypes
{
    
  /***************************************************************************/
  /* CONSTANTS                                                               */
  /***************************************************************************/

  /*-------------------------------------------------------------------------*/
  /* Subdirectory check modes passed to the im layer                         */
  /*-------------------------------------------------------------------------*/

  public static final byte CHECK_SUBDIRS_NO       = 0x00;
  /**
   * cgGetFileEntries sets CHECK_SUBDIRS_FILES when only bit 2 of its flags is requested, and
   * CHECK_SUBDIRS_SUBDIRS when bit 4 is requested alone or with bit 2; when neither bit is set
   * subdirObjs keeps its reset value 0, equal to CHECK_SUBDIRS_NO.
   */
  public static final byte CHECK_SUBDIRS_FILES    = 0x01;
  public static final byte CHECK_SUBDIRS_SUBDIRS  = 0x02;
  public static final byte CHECK_SUBDIRS_ANY      = 0x05;

  /****************************************************************************/
  /* DATAMEMBERS                                                              */
  /****************************************************************************/

  private corrCTable_t      corrTable;
  /**
   * Session read by numeric key (56, 64, 53) for a length limit, a naming flag and a platform
   * string, and passed to strStrCmpFS for name comparison.
   */
  private Session           sess;
  /**
   * im layer that answers the managed-client query in the constructor and the directory listing in
   * cgGetFileEntries; it also supplies the session id written with every trace line.
   */
  private IM                im;
  /**
   * Function type given at construction; sent to the im layer narrowed to a byte and passed to
   * Utils.clmCheckNodeType to decide which optional child nodes appear.
   */
  private short             funcType;

  /**
   * Node under which cgLocalFSQryCallBack inserts entries; this private field is assigned only by
   * cgGetFileEntries, so the callback relies on a directory load having been started first.
   */
  private DFcgTreeLink      treeNode;
  /**
   * Running count that cgLocalFSQryCallBack reports to the status bar; reset to zero at the start
   * of every cgGetFileEntries call so each load counts from 1.
   */
  private int               numLoaded;

  /****************************************************************************/
  /* METHODS                                                                  */
  /****************************************************************************/

  /*--------------------------------------------------------------------------*/
  /* CONSTRUCTOR:                                                             */
  /*--------------------------------------------------------------------------*/

  public DcgClientFileSystemTree (short funcType, IM im, Session session)
  {
    // The superclass is built first; the correspondence table then gets the same session and im,
    // so filespace lookups go through the same objects as the rest of this tree.
    super (session, funcType);
    corrTable = new corrCTable_t (session,im);
    sess = session;
    this.im = im;
    // All fields are assigned before imMCQry receives this, so anything it calls back on this tree
    // already sees sess, im and funcType set.
    this.funcType = funcType;

    /***********************************************/
    /* Read in the Managed Client List             */
    /***********************************************/
    this.im.imMCQry (this);
  }

  /*--------------------------------------------------------------------------*/
  /* CGAPPENDVOL: Append the filespace text to the file system.               */
  /*--------------------------------------------------------------------------*/
  public cgAppendVolRet cgAppendVol (DFcgTreeLink treeNode,
                                     String       fileSpace,
                                     Object       fsIdent)
  {
    // The response starts with the caller's fileSpace and fsIdent; these are what the caller gets
    // back when the name is rejected.
    cgAppendVolRet response = new cgAppendVolRet ();
    response.fileSpace      = fileSpace;
    response.fsIdent        = fsIdent;

    // The filespace identity comes from the tree node, not from the fsIdent argument, so treeNode
    // must hold a DcgVolNode whose fsIdent is a corrCEntry_t or the casts throw
    // ClassCastException.
    DcgVolNode volNode      = (DcgVolNode) cgGetDataItem(treeNode);
    corrCEntry_t fsIdObject = (corrCEntry_t) volNode.fsIdent;

   /*-----------------------------------------------------*/
   /* Reject filespace names longer than the session limit*/
   /*-----------------------------------------------------*/
    if (fsIdObject.fsAccess.length () > sess.sessGetInt ((short) 56))
    {
      // rc 128 reports the rejection while the response keeps the passed-in values. Example: with
      // a session limit of 8, an fsAccess of nine characters returns rc 128; one of eight passes.
      response.rc = 128;
      return response;
    }


    // On success the caller's values are replaced by the node's access name and identity, so the
    // returned fileSpace can differ from the argument.
    response.fileSpace = fsIdObject.fsAccess;
    response.fsIdent   = volNode.fsIdent;
    response.rc        = 0;
    return response;
  }

  /*--------------------------------------------------------------------------*/
  /* CGCREATEVOLNODE:                                                         */
  /*--------------------------------------------------------------------------*/

  public DcgVolNode cgCreateVolNode (corrCEntry_t ident,
                                     int nodeSelectionState)
  {
    DcgVolNode node = new DcgVolNode ();
    // Session flag 64 chooses the access name over the filespace name as the label; the node is
    // dropped below if the chosen one is null.
    if (sess.sessGetBool ((short) 64))
    {
      node.name = ident.fsAccess;
    }
    else
    {
      node.name = ident.fsName;
    }

    if (node.name == null )
    {
      // Returning null lets callers skip the entry; cgGetFilespaceEntries checks for null before
      // inserting.
      return null;
    }
    node.fsIdent = ident;

    node.cAttrib = new Attrib ();
    node.sAttrib = new ServerAttrib ();

    // Type 1 is the value that cgGetNodeEntries routes to the volume branch with its label checks.
    node.nodeType           = 1;
    node.isCollapsable      = true;
    node.isExpanded         = false;

    // Every load flag starts false, so nothing below this volume is treated as loaded yet.
    node.isLoaded           = false;
    node.areChildrenLoaded  = false;
    node.arePetsLoaded      = false;
    node.isVisible          = true;
    node.isMatch            = false;
    node.previouslyExpanded = false;
    // Selection states 1 and 2 are not copied; in that case the node keeps whatever selectionState
    // the DcgVolNode constructor set, and only a trace line records it.
    if (nodeSelectionState != 1
        && nodeSelectionState != 2)
    {
      node.selectionState = nodeSelectionState;
    }
    else
    {
     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgClientFileSystemTree (cgCreateVolNode): ERROR last if is FALSE!",
                im.imGetSessID());
    }

    return node;

  }

  /*-------------------------------------------------------------------------*/
  /* CGGETCORRTABLE:                                                         */
  /*-------------------------------------------------------------------------*/

  public corrCTable_t cgGetCorrTable ()
  {
    return corrTable;
  }

  /*-------------------------------------------------------------------------*/
  /* CGGETFILEENTRIES: Ask the im layer to get the nodes that are in         */
  /*   nodeToLoad.  nodeToLoad should be a directory node.                   */
  /*-------------------------------------------------------------------------*/

  public short cgGetFileEntries (DFcgTreeLink nodeToLoad,
                                 short        checkForDirFlags)
  {
    // A fresh fmName bound to the session builds the file spec for this one request.
    fmName        myFmName    = new fmName (sess);
    imDirEntriesIn myEntriesIn = new imDirEntriesIn ();
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):Entering",
               im.imGetSessID());

    /*-----------------------------------------------------*/
    /* Reset our loaded objects count                      */
    /*-----------------------------------------------------*/
    numLoaded = 0;
    /*-----------------------------------------------------*/
    /* Set the treeNode class member                       */
    /*-----------------------------------------------------*/
    treeNode = nodeToLoad;

    /*-----------------------------------------------------*/
    /* Reset values used to determine directory entries    */
    /*-----------------------------------------------------*/
     myEntriesIn.subdirObjs = 0;

     /*----------------------------------------------------*/
     /* Interpret what types of directory entries we want  */
     /* (flag 2 = files, flag 4 = subdirectories)          */
     /*----------------------------------------------------*/
     if ((checkForDirFlags & 2) != 0
         && (checkForDirFlags & 4) != 0)
     {
       // Both bits set gives no type filter, with check mode CHECK_SUBDIRS_SUBDIRS. Example: flags
       // 6 gives 6 & 2 = 2 and 6 & 4 = 4, so this branch runs.
       myEntriesIn.dirsOnly  =  false;
       myEntriesIn.filesOnly =  false;
       myEntriesIn.subdirObjs = CHECK_SUBDIRS_SUBDIRS;
     }

    else if ((checkForDirFlags & 2) != 0)
    {
      // Only bit 2 set, for example flags 2: files only, with check mode CHECK_SUBDIRS_FILES.
      myEntriesIn.dirsOnly   =  false;
      myEntriesIn.filesOnly  =  true;
      myEntriesIn.subdirObjs = CHECK_SUBDIRS_FILES;
    }
    else if ((checkForDirFlags & 4) != 0)
    {
      // Only bit 4 set, for example flags 4: directories only. With neither bit set no branch
      // runs, subdirObjs stays 0 and dirsOnly and filesOnly keep the values imDirEntriesIn starts
      // with.
      myEntriesIn.dirsOnly = true;
     myEntriesIn.filesOnly = false;
     myEntriesIn.subdirObjs = CHECK_SUBDIRS_SUBDIRS;
    }

    /*----------------------------------------------------*/
    /* Get the fs, hl, and ll                             */
    /*----------------------------------------------------*/
    cgGetFilespacePathRet myTemp = cgGetFilespacePath (nodeToLoad,true,null);
    // cgGetFilespacePath splits the node's position into filespace, path and correspondence
    // identity; the identity must be a corrCEntry_t because its dirDelimiter is read below.
    String         fileSpace  = myTemp.fileSpace;
    String         dirName    = myTemp.pathName;
    corrCEntry_t   entry_t    = (corrCEntry_t)myTemp.fsIdent ;
    short           rc         = myTemp.rc;
    // A path failure returns before any status-bar update or im call, and without an alert box.
    if ( rc != 0 )
    {
      return rc;
    }

    String loadName;
    // loadName is the display path. When the filespace equals the single delimiter character it is
    // left out: with delimiter '/' and fileSpace "/", loadName is just dirName; with fileSpace
    // "/data" it is "/data" followed by dirName.
    if (fileSpace.compareTo
        ( (new Character
           ( ((corrCEntry_t)myTemp.fsIdent).dirDelimiter)).toString()) != 0)
     loadName = fileSpace.concat (dirName);
    else
     loadName = dirName.toString ();

    /*----------------------------------------------------*/
    /* Callback to tell caller objects are loaded         */
    /*----------------------------------------------------*/

    if (loadCallback != null)
      DcgStatusBar.cgLoadTreeCallback (loadName, 0, loadCallbackData);

    // The file spec carries the filespace identity and then the mount list; its fs, hl and ll
    // parts, not the raw fileSpace and dirName, are what the im layer receives.
    fileSpec_t fileSpec_t = myFmName.fmSetCorrEntry (
                       myFmName.fmNewFileSpec (fileSpace , dirName ,
                                               null), entry_t );

    fileSpec_t = myFmName.fmSetMountEntry ( fileSpec_t, cgGetMountList());

    /*----------------------------------------------------*/
    /* Display message in the status bar                  */
    /*----------------------------------------------------*/
    if (controller != null)
    {
      // The scanning message is filled with loadName and shown only when a controller is attached.
      MessageSpec_t msgSpec     = new MessageSpec_t ();
       msgSpec.msgId      = "DSI_STATUSBAR_SCANNING";
       msgSpec.ptr1       = loadName;

      DcgStatusBar.cgCustomMessage(controller,(short) 4,
                       msgSpec, DcgBaseController.agentInfo);
    }

    /*-----------------------------------------------------*/
    /* Set up for call to im layer                         */
    /*-----------------------------------------------------*/
    myEntriesIn.fs = fileSpec_t.fs.toString ();
    myEntriesIn.hl = fileSpec_t.hl.toString() ;
    myEntriesIn.ll = fileSpec_t.ll.toString ();
    // Both wildcard flags are fixed to true for every directory load; only the type filter and
    // check mode vary with checkForDirFlags.
    myEntriesIn.isWildcarded = true;
    myEntriesIn.isFullyWildcarded = true;
    // funcType is narrowed to a byte, so values outside -128..127 would wrap.
    myEntriesIn.funcType = (byte)funcType;
    // Trace-only block that logs each request field; it does not change the request.
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
       DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):fs = "
                  + myEntriesIn.fs, im.imGetSessID());
       DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):hl = "
                  + myEntriesIn.hl, im.imGetSessID());
       DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):ll = "
                  + myEntriesIn.ll, im.imGetSessID());
       if ((myEntriesIn.subdirObjs == CHECK_SUBDIRS_FILES) )
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_FILES",im.imGetSessID());

       if ((myEntriesIn.subdirObjs == CHECK_SUBDIRS_NO)  )
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_NO",im.imGetSessID());

       if ((myEntriesIn.subdirObjs == CHECK_SUBDIRS_ANY ) )
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_ANY",im.imGetSessID());

       if ((myEntriesIn.subdirObjs == CHECK_SUBDIRS_SUBDIRS) )
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):subdirObjs == CHECK_SUBDIRS_SUBDIRS",im.imGetSessID());

       String boolVal = myEntriesIn.dirsOnly ? "TRUE" : "FALSE";
       DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):dirsOnly = "
                  + boolVal,im.imGetSessID());
       boolVal = myEntriesIn.filesOnly ? "TRUE" : "FALSE";
       DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):filesOnly = "
                  + boolVal,im.imGetSessID());
       boolVal = myEntriesIn.isWildcarded ? "TRUE" : "FALSE";
       DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):isWildcarded = "
                  + boolVal,im.imGetSessID());
       boolVal = myEntriesIn.isFullyWildcarded ? "TRUE" : "FALSE";
       DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):isFullyWildcarded = "
                  + boolVal,im.imGetSessID());
       DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):funcType = "
                  + myEntriesIn.funcType,im.imGetSessID());
      }

      /*----------------------------------------------------*/
      /* Call the im layer                                  */
      /*----------------------------------------------------*/
      rc = im.imGetDirEntries (myEntriesIn, this);

    // A nonzero rc from the im layer is shown to the user through the message DcgRCMap maps it to,
    // with "<?>" filling both placeholders, and is still returned to the caller.
    if (rc != 0 )
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):after call to imGetDirEntries, rc = "
                    + rc,im.imGetSessID());
      }

      // The alert is parented to a new Frame created just for it, not to an existing window.
      DMessageAlertBox alert = new DMessageAlertBox (new Frame ());
      String msg = DFcgNLS.nlsprintf (DcgRCMap.cgMap  (rc)
        ,new Object [] {new String ("<?>"), new String ("<?>")});
      alert.msgAlertBoxString (msg, 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));

    }


    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFileEntries):Exiting",im.imGetSessID());
    // 0 means the listing request succeeded; any other value is the path or im return code.
    return rc;

  }

  /*-------------------------------------------------------------------------*/
  /* CGGETFILESPACEENTRIES:                                                  */
  /*-------------------------------------------------------------------------*/

  public short cgGetFilespaceEntries (DFcgTreeLink nodeToLoad)
  {
    // This initial entry is overwritten by the first ctGetNextItem call before it is read.
    corrCEntry_t entry_t         = new corrCEntry_t ();
    int objectsLoaded    = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFilespaceEntries):Entering",im.imGetSessID());

    /*------------------------------------------------------*/
    /* Get the type of filesystem                           */
    /*------------------------------------------------------*/
    DFcgBaseNode tempNode   = cgGetDataItem (nodeToLoad);
    int tempSelectionState  = cgGetSelectionState (nodeToLoad);

    int fType;
    // The group node type maps to a single-bit filter for the correspondence table: 4 to 1, 5 to
    // 2, 6 to 4, 9 to 8. Any other type gives 255, which is still passed to ctGetTable after a
    // trace line.
    switch (tempNode.nodeType)
    {
     case 4:
      fType = 1;
     break;

     case 5:
      fType = 2;
     break;

     case 6:
      fType = 4;
     break;

     case 9:
      fType = 8;
     break;
     default:
      fType = 255;
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFilespaceEntries):ERROR in case statement!!!!",im.imGetSessID());

      break;
    }
    /*------------------------------------------------------*/
    /* Display on status bar and notify the user            */
    /*------------------------------------------------------*/
    if (loadCallback != null)
     DcgStatusBar.cgLoadTreeCallback (tempNode.name, 0, loadCallbackData);

    /*------------------------------------------------------*/
    /* Fill the table                                       */
    /*------------------------------------------------------*/
    short rc = corrTable.ctGetTable ((short)fType);
    // If the table cannot be filled nothing is inserted and the table's rc goes back to the
    // caller.
    if (rc != 0)
    {
     return rc;
    }

     /*---------------------------------------------------*/
     /* cycle through each entry in the table             */
     /*---------------------------------------------------*/
     entry_t   = corrTable.ctGetNextItem (null, (short)fType);
     // The walk starts by passing null and continues by passing the previous entry, ending when
     // ctGetNextItem returns null. The status count advances for every entry, including ones
     // skipped below.
     while (entry_t != null)
     {
      // Entries whose fsType is "RAW" become raw-filespace nodes; equals is called on fsType, so
      // an entry with a null fsType throws here.
      if (entry_t.fsType.equals("RAW"))
      {
       DFcgBaseNode node = cgCreateRawFsNode  (entry_t,
                                              tempSelectionState);
       cgInsChild (nodeToLoad, node);

      }
      else
      {
       // Volume entries are inserted unless cgCreateVolNode returned null or strStrCmpFS returns 0
       // for the name against "SYSTEM OBJECT".
       DcgVolNode node  = cgCreateVolNode (entry_t, tempSelectionState);
       if (node != null
           && DStringUtils.strStrCmpFS (node.name, "SYSTEM OBJECT", sess) != 0)
        cgInsChild (nodeToLoad, node);
      }
      /*---------------------------------------------------*/
      /* Display number of objects found on the status bar */
      /*---------------------------------------------------*/
      if (loadCallback != null)
       DcgStatusBar.cgLoadTreeCallback(tempNode.name,++objectsLoaded,
                                       loadCallbackData);

      /*---------------------------------------------------*/
      /* get the next entry                                */
      /*---------------------------------------------------*/
      entry_t = corrTable.ctGetNextItem ((corrCEntry_t)entry_t, (short)fType);
     }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetFilespaceEntries):Exiting",im.imGetSessID());

    // Success is reported even when no entries matched the filter.
    return 0;
  }

  /*--------------------------------------------------------------------------*/
  /* CGGETNODEENTRIES:  Call the proper expansion tree function based on      */
  /*  the 'type' of the node                                                  */
  /*--------------------------------------------------------------------------*/

  public short cgGetNodeEntries (DFcgTreeLink nodeToLoad, short checkForDirFlags)
  {
    // rc stays 0 for branches that only build fixed children or only show an alert.
    short rc = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):Entering",im.imGetSessID());

    DFcgBaseNode tempNode = cgGetDataItem (nodeToLoad);
    // Types 2 and 3 list a directory, 4, 5, 6 and 9 list the filespaces of one group, 7 and 13
    // build group children, 10 and 17 build fixed children, and 25 loads registry subkeys; any
    // other type only traces.
    switch (tempNode.nodeType)
    {
    case 1:
     DcgVolNode fsNode = (DcgVolNode)tempNode;

     //---------------------------------------------------/
     // Test to see if filesystem has a label             /
     //---------------------------------------------------/
     String fsName  = new String((
                        (corrCEntry_t)((DcgVolNode)tempNode).fsIdent).fsName);
       
     // A volume whose label is not valid and whose name equals the localized no-label text is not
     // listed; the user sees DSI_DriveHasNoLabel instead. The name test uses the localized string,
     // so it depends on the active resource bundle.
     if (((corrCEntry_t)fsNode.fsIdent).hasValidVolLabel == false &&
         fsName.equals(DFcgNLS.rb.getString("COMMON_FilesystemNoLabel")))  {
       
       DMessageAlertBox alert = new DMessageAlertBox (new Frame ());
       alert.msgAlertBoxString ( DFcgNLS.rb.getString("DSI_DriveHasNoLabel")
                                 ,1, null);
       
     } else   {  
         // A volume flagged as having a duplicate label is also left unlisted with a
         // DSI_DuplicateVolume alert; only volumes passing both checks reach cgGetFileEntries.
         if(((corrCEntry_t)fsNode.fsIdent).hasDupVolLabel == true) {
              
          DMessageAlertBox alert = new DMessageAlertBox (new Frame ());
          alert.msgAlertBoxString ( DFcgNLS.rb.getString("DSI_DuplicateVolume")
                                    ,1, null);
          
         } else {  
          rc = cgGetFileEntries (nodeToLoad, checkForDirFlags);
         }
     }   
     break;

    case 2:
    case 3:
     rc = cgGetFileEntries (nodeToLoad, checkForDirFlags);
     break;

    case 4:
    case 5:
    case 6:
       rc = cgGetFilespaceEntries (nodeToLoad);
       break;

     case 9:
       rc = cgGetFilespaceEntries (nodeToLoad);
       break;


    case 7:
     // selectionState is declared in this case; a Java switch body is one scope, so later cases
     // reuse the name and each assigns it before use.
     int selectionState = cgGetSelectionState (nodeToLoad);

     DcgFsRemovableNode removable =
       cgCreateRemovableNode ( DFcgNLS.rb.getString("DSI_CONN_FS_REMOVABLE"),
                               selectionState);

     DcgFsNetworkNode network =
       cgCreateNetworkNode ( DFcgNLS.rb.getString ("DSI_CONN_FS_NETWORK"),
                             selectionState);

     DcgFsLocalNode local =
       cgCreateLocalNode ( DFcgNLS.rb.getString ("DSI_CONN_FS_LOCAL"),
                           selectionState);

     // The three group nodes are always inserted, in this order: removable, network, local.
     cgInsChild (nodeToLoad, (DFcgBaseNode  ) removable);
     cgInsChild (nodeToLoad, (DFcgBaseNode  ) network);
     cgInsChild (nodeToLoad,  (DFcgBaseNode ) local);
     // The raw node is added only when clmCheckNodeType accepts 6 for this funcType and the
     // session string under key 53 is not exactly "WinNT"; equals is case-sensitive.
     if (Utils.clmCheckNodeType ( 6
                           ,DcgBaseController.agentInfo
                           ,funcType)
         && !sess.sessGetString ((short) 53).equals ("WinNT"))
     {
       DFcgBaseNode raw = cgCreateRAWNode ( DFcgNLS.rb.getString("DSI_CONN_FS_RAW")
                                           ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) raw);
     }

     // The system-object group depends only on clmCheckNodeType with 0; filespaces named "SYSTEM
     // OBJECT" are kept out of the volume lists by cgGetFilespaceEntries.
     if (Utils.clmCheckNodeType ( 0
                           ,DcgBaseController.agentInfo
                           ,funcType) )
     {
       DFcgBaseNode sysObj = cgCreateSysObjectNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_SYSTEMOBJECT")
                                                         ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) sysObj);
     }
      break;

     case 13:
       selectionState = cgGetSelectionState (nodeToLoad);
     // Each optional child in this case is gated by its own clmCheckNodeType value and inserted in
     // the order written, so the tree shows them in this sequence.
     if (Utils.clmCheckNodeType ( 13
                           ,DcgBaseController.agentInfo
                           ,funcType))
     {
       DFcgBaseNode activeDir = cgCreateActiveDirNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_ACTIVEDIR")
                                                            ,null, null,false
                                                            ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) activeDir);
     }

     if (Utils.clmCheckNodeType ( 9
                           ,DcgBaseController.agentInfo
                           ,funcType) )
     {
       DFcgBaseNode sysVol = cgCreateSysvolNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_SYSVOL")
                                                  ,null, null,false
                                                  ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) sysVol);
     }

     if (Utils.clmCheckNodeType ( 3
                           ,DcgBaseController.agentInfo
                           ,funcType) )
     {
       DFcgBaseNode eventLog = cgCreateEventLogNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_EVENTLOG")
                                                        ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) eventLog);
     }

     if (Utils.clmCheckNodeType ( 2
                           ,DcgBaseController.agentInfo
                           ,funcType) )
     {
       DFcgBaseNode registry = cgCreateRegistryNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_REGISTRY")
                                                        ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) registry);
     }

     if (Utils.clmCheckNodeType ( 5
                           ,DcgBaseController.agentInfo
                           ,funcType) )
     {
       DFcgBaseNode rsm = cgCreateRSMNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_RSM")
                                                        ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) rsm);
     }
     if (Utils.clmCheckNodeType ( 11
                           ,DcgBaseController.agentInfo
                           ,funcType) )
     {
       DFcgBaseNode comPlusDB = cgCreateCOMPlusDBNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_COMPLUSDB")
                                                        ,null, null, false
                                                        ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) comPlusDB);
     }
     if (Utils.clmCheckNodeType ( 4
                           ,DcgBaseController.agentInfo
                           ,funcType) )
     {
       DFcgBaseNode clusterDB = cgCreateClusterDBNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_CLUSTERDB")
                                                        ,null, null, false
                                                        ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) clusterDB);
     }
     if (Utils.clmCheckNodeType ( 8
                           ,DcgBaseController.agentInfo
                           ,funcType) )
     {
       DFcgBaseNode frs = cgCreateFRSNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_FRS")
                                                        ,null, null, false
                                                        ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) frs);
     }

     if (Utils.clmCheckNodeType ( 10
                           ,DcgBaseController.agentInfo
                           ,funcType) )
     {
       DFcgBaseNode systemFiles = cgCreateSystemFilesNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_SYSTEMFILES")
                                                        ,null, null, false
                                                        ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) systemFiles);
     }

     if (Utils.clmCheckNodeType ( 12
                           ,DcgBaseController.agentInfo
                           ,funcType) )
     {
       DFcgBaseNode certSRVNode = cgCreateCERTSRVNode ( DGuiUtil.ciGetNLSMessage("DSI_CONN_FS_CERTSRV")
                                                        ,null, null, false
                                                        ,selectionState);

       cgInsChild (nodeToLoad, (DFcgBaseNode  ) certSRVNode);
     }

     break;

    case 10:
      selectionState = cgGetSelectionState (nodeToLoad);
      // The three event log children are inserted without any clmCheckNodeType test, each with the
      // parent's selection state.
      cgInsChild ( nodeToLoad, (DFcgBaseNode  ) cgCreateEventLogEventNode
                            ( DGuiUtil.ciGetNLSMessage ("DSW_EVENTBACK_APPLICATIONCHECK")
                             ,selectionState));

      cgInsChild ( nodeToLoad, (DFcgBaseNode  ) cgCreateEventLogEventNode
                            ( DGuiUtil.ciGetNLSMessage ("DSW_EVENTBACK_SECURITYCHECK")
                             ,selectionState));

      cgInsChild ( nodeToLoad, (DFcgBaseNode  ) cgCreateEventLogEventNode
                            ( DGuiUtil.ciGetNLSMessage ("DSW_EVENTBACK_SYSTEMCHECK")
                             , selectionState));
     break;

    case 17:
      selectionState = cgGetSelectionState (nodeToLoad);
      // Both hive nodes are always added; no clmCheckNodeType test applies here.
      cgInsChild ( nodeToLoad
                  ,(DFcgBaseNode  ) cgCreateRegistryHiveNode (
                    DGuiUtil.ciGetNLSMessage("DSJ_REGISTRY_MACHINE_HIVE")
                    ,selectionState));
      cgInsChild ( nodeToLoad
                 ,(DFcgBaseNode  ) cgCreateRegistryHiveNode (
                   DGuiUtil.ciGetNLSMessage("DSJ_REGISTRY_USERS_HIVE")
                   , selectionState));

     break;

    case 25:
      // Only this branch and the directory and filespace branches can return a nonzero rc.
      rc = cgGetRegistrySubkeys (nodeToLoad);

      break;
    default:
     // Unknown types leave the node without children and still return 0.
     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):invalid node type:"
               + tempNode.nodeType,im.imGetSessID());
     break;
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgClientFileSystemTree (cgGetNodeEntries):Exiting",im.imGetSessID());
    return rc;
  }

  /**
   * Exposes the inherited hasABackupCG flag unchanged.
   */
  public boolean cgHasABackupCG ()  { return hasABackupCG; }

  /*-----------------------------------------------------------------------*/
  /* CGLOCALFSQRYCALLBACK: Attach each directory to the respective         */
  /*   fs node.  Make note of the files.                                   */
  /*-----------------------------------------------------------------------*/

  public void cgLocalFSQryCallBack (imDirEntriesRet obj)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf ("DcgClientFileSystemTree (cgLocalFSQryCallBack):Entering, fs = "
                  +   obj.fs + " hl = " + obj.hl + " ll = " + obj.ll,im.imGetSessID());

    boolean hasChildren      = true;
    // Every entry takes the selection state of treeNode, read again on each callback.
    int     tempSelectionState   = cgGetSelectionState ( treeNode);
    // The low three bits of the attribute type equal to 2 select the directory path: type 0x0A
    // gives 0x0A & 7 = 2 and becomes a directory, while type 3 gives 3 and becomes a file.
    if ((obj.retAttrib.type & 7) == 2)
    {
      // With style bit 2 set every directory is marked as having children; otherwise only
      // directories the im layer did not report as empty are.
      if ((styleFlags & 2) != 0)
        hasChildren = true;
      else
        hasChildren = !obj.dirEmpty;

      // cgSetMCName is given false for directories and true for files before the node is built
      // from retAttrib.
      cgSetMCName (obj.retAttrib, false);
      DcgDirNode node = cgCreateDirNode (obj.ll, obj.retAttrib,
                                         null, hasChildren,
                                         tempSelectionState);
      // Directories become children, and only when cgCreateDirNode returns non-null; files become
      // pets of the same node with no null check.
      if (node != null)
        cgInsChild (treeNode, (DFcgBaseNode  ) node);
    }
    else
    {
      cgSetMCName (obj.retAttrib, true);
      DcgFileNode node = cgCreateFileNode (obj.ll, obj.retAttrib,
                                           null, null, tempSelectionState);
      cgInsPet (treeNode, (DFcgBaseNode  ) node);
    }

    /*---------------------------------------------------------*/
    /* tells caller interface objects are loaded               */
    /*---------------------------------------------------------*/
    if (loadCallback != null)
    {
      // The status text is the full path fs + hl + ll; numLoaded is pre-incremented, so the first
      // entry reports 1.
      String displayName = new String (obj.fs + obj.hl + obj.ll);
      DcgStatusBar.cgLoadTreeCallback (displayName, ++numLoaded,
                                       loadCallbackData);
    }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf ("DcgClientFileSystemTree (cgLocalFSQryCallBack):Exiting",im.imGetSessID());
  }

    /**********************************************************************/
    /* Load the level-zero root and its direct children whose selection   */
    /* state is 3, then change their selection state to 2.                */
    /**********************************************************************/
  public short cgPrepareNodesForOperation ()
  {
    short rc = 0;

    // Only a root of type 7 is processed; for any other root type the method returns 0 without
    // loading anything.
    DFcgTreeLink root = cgGetRoot ();
    if ( cgGetNodeType (root) == 7)  						{
      // The root is loaded first; its state changes from 3 to 2 only after cgLoadNode returns 0,
      // so a failed load leaves it at 3 and skips the children.
      if ( cgGetSelectionState (root) == 3 ) {
             rc = cgLoadNode (root, false, false);
             if ( rc == 0 ) {
               cgSetSelectionState (root, 2, false);
             }
             }
      if ( rc == 0) {
        // Children are walked from cgGetChild through cgGetSibling; those in state 3 are loaded
        // and moved to 2, others are passed over. The walk stops at the first nonzero rc, which is
        // returned, leaving later children untouched. A root not in state 3 still has its children
        // walked.
        DFcgTreeLink node = cgGetChild (root);
        while ( node != null && rc == 0 ) {
          if ( cgGetSelectionState (node) == 3 )
             {
             rc = cgLoadNode (node, false, false);
                if ( rc == 0 ) {
                   cgSetSelectionState (node, 2, false);
                   }
                }
                node = cgGetSibling (node);
        }
      }
    }
    return rc;
  }

}
