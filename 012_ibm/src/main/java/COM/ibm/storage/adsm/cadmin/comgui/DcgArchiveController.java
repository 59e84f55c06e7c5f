package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DArchiveByTree;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DFailedListView;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DsmOwner;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.DMiscUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.cgGetAsFileSpecRet;
import COM.ibm.storage.adsm.shared.comgui.cgSelectionRet;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.comgui.imMCQryRet;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.comgui.mcQryInterface;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Vector;

import javax.swing.JFrame;

//
// This class is the controller object for the archive tree.  This class is
// responsible for creating and managing all of the visual objects associated
// with the archive tree.
//

public class DcgArchiveController extends DcgBaseController
implements    GlobalConst, RCConst, ctConstants, SessConst,
              mcQryInterface, dstypes, DFcgNLSMsgs
{
  private DcgBaseController   parentController;
  private Object              mySupervisor;
  private Object              myOwner;

  protected DArchiveByTree    treeView;
  private DFailedListView     failedListView;
  private DcgArOptions        arOptions;
  private DcgClientFileSystemTree filesystemTree;
  private DcgActivityController activityCont;
  private DcgBStatusOutput    statusOutput;
  private DccStatusBlock      statusBlock;
  private Session             theSession;

  private boolean             redisplayTreeView;

  private IM                  archIm;

  private String              node;
  private int                 tcpport;
  private String              token;
  private short               funcType;
  private String              version;
  private imBeginBackupRet    beginBackupResp;
  private Vector              mcList;
  private boolean             hasAnArchiveCG;
  private String              mcName;
  private short []            mcMap;
  private LinkedList_t        mcMenuList;
  private boolean             bSentLogoff;
  private boolean             tapePromptAsk;

  public        DcgArchiveThread       arThread;

  public        boolean                forceDestroySession;

  private       boolean                found;
  private       DFcgTreeLink           initialNode;
  private       fileSpec_t             fileSpec;
  private       fmName                 fm;
  private       cgSelectionRet         selRet;
  private       corrCTable_t           clientCorrTable;
  private       corrCEntry_t           clientCorrEntry;
  private       corrSTable_t           corrTable;

  // The constructor sets up the IM session and begins the backup with the
  // server node.

   public DcgArchiveController( DcgBaseController parent,
                                Object            supe,
                                Object            owner,
                                String            node,
                                int               port,
                                String            token,
                                String            version )
   {
    if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
      DFcgTrace.trPrintf( "DcgArchiveController (DcgArchiveController): Entering" );

    parentController = parent;
    mySupervisor     = supe;
    myOwner          = owner;
    this.version     = version;

    // The bad-error flag is cleared first, so a caller that finds it set after construction knows
    // this constructor set it, during session setup, IM creation or imBeginBackup.
    setBadError( false );

    mcList           = new Vector();
    mcMenuList       = null;
    beginBackupResp  = new imBeginBackupRet();
    hasAnArchiveCG   = false;
    bSentLogoff      = false;
    selRet           = new cgSelectionRet();
    mcName           = new String();

    forceDestroySession = false;

    this.node        = node;
    this.tcpport     = port;
    this.token       = token;

    fileSpec         = null;

     // Create an arch options object to store the saved options.
    arOptions        = new DcgArOptions();

     // Create the IM and set up the session.
     cgInitializeController();

     // Stop if the initialization failed.
     if (getBadError())
       return;

    // Begin the backup with the backup API IM.
     // This will not actually start a backup, but will set up information which
     // is useful for Archive.
    short rc = archIm.imBeginBackup( beginBackupResp );

    if (rc != 0)
    {
      if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
      {
        System.out.println("DcgArchiveController constructor - after call to imBeginArchive, rc = "+
                            Integer.toString( rc ) );
      }

      // Put only the RC string into the message box.
      DMessageAlertBox msg = new DMessageAlertBox
        (
          new JFrame()
        );

      msg.msgAlertBoxString
        (
          DFcgNLS.nlmessage
            (
              DcgRCMap.cgMap( rc ),
              new Object [] { "<?>", "<?>" }
            ),
          1,
          DFcgNLS.nlmessage
            (
              DSI_GENERIC_TITLE
            )
        );
      msg                   = null;

      setBadError( true );
      return;
    }

    // cgSetDefaultOptions() accesses data which is part of the imBeginBackupRet.
     cgSetDefaultOptions();

    if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
      DFcgTrace.trPrintf( "DcgArchiveController (DcgArchiveController): Exiting" );
  }

//
// This method is the general purpose callback for the API im, archDescQry.
//

public void cgArchDescQryCallBack( imArchDescQryRet descrRet )
{
  archiveDescription_t localArchiveDescription = new archiveDescription_t();
  int n = 0;

  boolean newDescription = true;
  int count;
  llNode_t tempNode;
  archiveDescription_t tempArchDescr;

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( "DcgArchiveController (cgArchDescQryCallBack): Entering", archIm.imGetSessID() );

  localArchiveDescription.description     = descrRet.descr.toString();
  localArchiveDescription.fsName          = descrRet.fsName;
  localArchiveDescription.fsID            = descrRet.fsID;
  localArchiveDescription.owner           = descrRet.owner;
  localArchiveDescription.insertDate      = descrRet.insDate;
  // The description version is narrowed to short.
  localArchiveDescription.descriptVersion = (short)descrRet.descrVer;
  localArchiveDescription.codePage        = descrRet.codePage;

  // The default description is already at the top of uniqueDescr, since cgQueryDescriptions
  // inserts it before querying.
  count = arOptions.uniqueDescr.GetNumItems( arOptions.uniqueDescr );

  if (count > 0)
  {
    tempNode = arOptions.uniqueDescr.GetItemAt( arOptions.uniqueDescr, count-1 );
    if (tempNode != null)
    {
      tempArchDescr = ((archiveDescription_t)tempNode.dataItem);

      // Only the last entry is compared, so a description is dropped only when it repeats the one
      // just added. Repeats that are not adjacent are kept.
      if (localArchiveDescription.cgGetDescription().equals( tempArchDescr.cgGetDescription() ) )
      {
        newDescription = false;  // Don't add the item!
      }
    }
  }

  tempArchDescr = null;

  if (newDescription)
    arOptions.uniqueDescr.InsertAtBottom( arOptions.uniqueDescr, localArchiveDescription );

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( "DcgArchiveController (cgArchDescQryCallBack): Entering, added descr = "+
                         localArchiveDescription.description, archIm.imGetSessID() );

  localArchiveDescription = null;
}

//
// This method archives the file system tree.
//

public void cgArchiveFileSystemTree()
{
  short rc;
  short nodeType = 0;

  imBackupIn in            = new imBackupIn();
  Object fsIdent = new Object();
  int n = 0;

  backupSpec_t spec = null;

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): Entering", archIm.imGetSessID() );

  // The interrupt is raised by the iActivityDismissed handler. Checking it here stops an archive
  // from starting after the activity window has gone.
  if (arThread.isInterrupted())
  {
    // we got an interrupt, so bail out now
    return;
  }

  statusOutput  = new DcgBStatusOutput();
  statusBlock   = new DccStatusBlock();

  // We work from the tree state not the editfield.

  rc = filesystemTree.cgPrepareNodesForOperation();
  if (rc == 0)
  {
    initialNode = null;

    selRet = filesystemTree.cgGetNextSelection( initialNode, false );
    found = selRet.found;
    initialNode = selRet.retNode;
  }

  statusOutput.cgSetActivityView( activityCont );

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): at beginning of while loop", archIm.imGetSessID() );

  // The loop ends on the first non-zero rc, whether it comes from the selection, the
  // correspondence table or imBackup. That rc then selects the message shown after the loop.
  while (found && (rc == 0) )
  {
    fileSpec = fm.fmNewFileSpec( "", "", "" );

    // nodeType and fsIdent go in and come back through cgGetAsFileSpecRet. fsIdent must come back
    // as a corrCEntry_t because of the cast below.
    cgGetAsFileSpecRet getAsFileSpecRet = filesystemTree.cgGetAsFileSpec( theSession, initialNode, fileSpec, nodeType, fsIdent );
    rc                          = getAsFileSpecRet.rc;
    fileSpec                    = getAsFileSpecRet.fileSpec;
    nodeType                    = getAsFileSpecRet.nodeType;
    fsIdent                     = getAsFileSpecRet.fsIdent;
    getAsFileSpecRet            = null;

    clientCorrEntry = (corrCEntry_t)fsIdent;

    if (rc != 0)
    {
      if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): called cgGetAsFileSpec got bad rc = "+rc, archIm.imGetSessID() );
      break;
    }

    //Now we need to put the ID's which correspond to the fsID on the server
    //and the HL of the fileSPec and enter them into the Correspondence Table.
    //This is necessary because we are providing the fsID in the call to imBackup
    //and it must be valid even though only the fsID field will be known.  We
    //also update the corrClient table so this information is available if needed
    //by the error handler.

    int serverFsID = clientCorrTable.ctGetAssociatedFsID( clientCorrEntry );

    // A server fsID of 0 means this filespace has not been registered in this run.
    // cgPerformArchiveBasedOnTree clears every entry to 0 before the thread starts, so the first
    // selection in each filespace takes this branch, and later selections in the same filespace
    // reuse the stored ID.
    if (serverFsID == 0)
    {
      char loc = clientCorrEntry.driveLetter;

      // A NUL drive letter means the entry has none and is passed through as is; otherwise the
      // letter is converted to its numeric ID.
      if (loc != '\0')
        loc = (char)DMiscUtils.utDRIVELETTERtoID( loc );

      String ownedBy = theSession.sessGetString( (short)65 );

      rc = corrTable.ctCheckAddFileSpace( ownedBy, fileSpec.fs, loc, serverFsID, fileSpec );

      if (rc != 0)
      {
        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): called ctCheckAddFileSpace got bad rc = "+rc, archIm.imGetSessID() );
        break;
      }

      // Storing the ID on the client entry also makes it available to the error handler, as
      // described above.
      clientCorrTable.ctSetAssociatedFsID( clientCorrEntry, serverFsID );
    }

    // Set the file spec value fsID to the server fsID before use below.
    fileSpec=fm.fmSetfsID( fileSpec, serverFsID );
    spec = new backupSpec_t( fileSpec, (byte)4 );   // 4 = archive
    spec.dirsOnly = false;
    spec.filesOnly = false;

    spec.archDescription = arOptions.archDescription.toString();
    spec.deleteAfterArchive = arOptions.deleteAfterArchive;
    if (arOptions.v2Archive)
      spec.txnFilesOnly = 1;   // TXNFILESONLY_YES
    else
      spec.txnFilesOnly = 0;   // TXNFILESONLY_NO

    spec.solveSparseTree = true;

    // Process the contiguous selections as defined by the fileSpec.
    switch (nodeType)
    {
      default:
        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): in while loop - default - right after trFILE_NODE", archIm.imGetSessID() );

        spec.objectType = 1;
        spec.isFullyWildcarded = false;
        spec.isWildcarded = false;
        spec.isSubdirsIncluded = false;
        spec.isEntireFilespace = false;
        spec.backupVolInfo = false;
      break;

      case trFILE_NODE:
        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): in while loop - case trFILE_NODE - default next", archIm.imGetSessID() );

        // Archive a file name.
        spec.objectType = 1;
        spec.isFullyWildcarded = false;
        spec.isWildcarded = false;
        spec.isSubdirsIncluded = false;
        spec.isEntireFilespace = false;
        spec.backupVolInfo = false;
      break;

      case trDIR_NODE:
        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): in while loop - case trDIR_NODE", archIm.imGetSessID() );

        DcgDirNode tempDirNode = (DcgDirNode)filesystemTree.cgGetDataItem( initialNode );
        // A volume mount point is archived as the directory entry only, by using an empty file
        // name. Recursing would descend into the mounted volume.
        if (tempDirNode.cAttrib.bVolMountPoint)
        {
          // Archive just the directory itself (not recursively).
          spec.isFullyWildcarded = false;
          spec.isWildcarded = false;
          spec.isSubdirsIncluded = false;

          // empty file name denotes the directory specification only
          fileSpec=fm.fmSetFileName( fileSpec, new String("") );
        }
        else
        {
          // Archive the directory and files (recursively).
          spec.isFullyWildcarded = true;
          spec.isWildcarded = true;
          spec.isSubdirsIncluded = true;
          // set the file name to the delimiter and append the wildcard
          Character delim = Character.valueOf( clientCorrEntry.dirDelimiter );
          fileSpec=fm.fmSetFileName( fileSpec, delim.toString() );
          Character wildcard = Character.valueOf( theSession.sessGetChar( (short)1 ) );
          fileSpec=fm.fmConCat( fileSpec, wildcard.toString(), 2 );
          delim = null;
          wildcard = null;
        }
        spec.isEntireFilespace = false;
        spec.backupVolInfo = false;

        spec.objectType = 2;
        tempDirNode = null;
      break;

      case trVOL_NODE:
        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): in while loop - case trVOL_NODE", archIm.imGetSessID() );

        // Archive the file system and files (recursively).
        spec.isFullyWildcarded = true;
        spec.isWildcarded = true;
        spec.isSubdirsIncluded = true;

        spec.isEntireFilespace = true;
        spec.backupVolInfo = true;

        spec.isRootDir = true;
        spec.objectType = 4;

        // Delimiter followed by the wildcard gives a recursive file system archive.
        Character wc = Character.valueOf( theSession.sessGetChar( (short)1 ) );
        Character delim = Character.valueOf( clientCorrEntry.dirDelimiter );
        // For a whole filespace the low-level name is written straight into spec.fileSpec, and it
        // is read back from there into in.ll below.
        spec.fileSpec.ll = delim.toString() + wc.toString();

        delim = null;
        wc = null;
      break;

    } // end switch

    if (rc == 0)
    {

      // Fetch the next selection so the last request can be flagged as finished.

        selRet = filesystemTree.cgGetNextSelection( initialNode, false );

        found = selRet.found;

        in.compression         = arOptions.enableCompression;
        in.compressAlways      = arOptions.alwaysCompress;
        in.skipNTPermissions   = false;
        in.skipNTSecurity      = false;
        in.fs                  = spec.fileSpec.fs.toString();
        in.hl                  = spec.fileSpec.hl.toString();
        in.ll                  = spec.fileSpec.ll.toString();
        in.backupType          = 4;
        in.fullyWildcarded     = spec.isFullyWildcarded;
        in.wildcarded          = spec.isWildcarded;
        in.isSubdirsIncluded   = spec.isSubdirsIncluded;
        in.backupVolInfo       = spec.backupVolInfo;
        in.dirsOnly            = spec.dirsOnly;
        in.filesOnly           = spec.filesOnly;
        in.solveSparseTree     = spec.solveSparseTree;
        in.archDescription     = spec.archDescription.toString();
        in.deleteAfterArchive  = spec.deleteAfterArchive;
        in.isEntireFilespace   = spec.isEntireFilespace;
        in.isRootDir           = spec.isRootDir;
        in.incrSpeed           = spec.incrSpeed;
        in.tapePrompt          = tapePromptAsk;
        in.overrideInclExclList = mcName;    // mgmt class override if any
        in.objectType          = spec.objectType;
        in.archSymLink         = arOptions.archSymLink;
        // True only when no further selection exists; every earlier request goes out with finished
        // false.
        in.finished            = !found;
        in.txnFilesOnly        = spec.txnFilesOnly;

        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        {
          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): fs = "+in.fs, archIm.imGetSessID() );
          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): hl = "+in.hl, archIm.imGetSessID() );
          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): ll = "+in.ll, archIm.imGetSessID() );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): "+
                               " backupType (0 inc, 1 partinc, 2 sel, 3 img, 4 arch, 5 reg, 6 evtlog) = "+
                               Integer.toString( in.backupType ), archIm.imGetSessID() );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): objectType  = "+in.objectType, archIm.imGetSessID() );

          String boolVal = (in.fullyWildcarded ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): fullyWildcarded = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.wildcarded ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): wildcarded = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.isSubdirsIncluded ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): isSubdirsIncluded = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.backupVolInfo ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): backupVolInfo = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.dirsOnly ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): dirsOnly = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.filesOnly ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): filesOnly = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.solveSparseTree ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): solveSparseTree = "+boolVal, archIm.imGetSessID() );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): archDescription = "+in.archDescription, archIm.imGetSessID() );

          boolVal = (in.deleteAfterArchive ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): deleteAfterArchive = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.isEntireFilespace ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): isEntireFilespace = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.isRootDir ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): isRootDir = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.compression ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): compression = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.compressAlways ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): compressAlways = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.skipNTPermissions ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): skipNTPermissions = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.skipNTSecurity ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): skipNTSecurity = "+boolVal, archIm.imGetSessID() );

          boolVal = (in.tapePrompt ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): tapePrompt = "+boolVal, archIm.imGetSessID() );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): incrSpeed (1 fast, 2 slow) = "+
                               Integer.toString( in.incrSpeed ), archIm.imGetSessID() );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): overrideInclExclList = "+
                               in.overrideInclExclList, archIm.imGetSessID() );

          boolVal = (in.archSymLink ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): archSymLink = "+boolVal, archIm.imGetSessID() );

          String txnFilesOnlyString = (in.txnFilesOnly == 1 ? "TXNFILESONLY_YES" : "TXNFILESONLY_NO");

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): txnFilesOnly = "+txnFilesOnlyString, archIm.imGetSessID() );

          boolVal = (in.finished ? "TRUE" : "FALSE" );

          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): finished = "+boolVal, archIm.imGetSessID() );
        }


        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): before call to imBackup", archIm.imGetSessID() );

        rc = archIm.imBackup( in, statusOutput, statusBlock, parentController );

        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        {
          DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): after call to imBackup, rc = "+rc, archIm.imGetSessID() );

        }


        if (rc != 0)
        {
          break;
        }

        // Reset the selection state of the processed node.

        filesystemTree.cgSetSelectionState ( initialNode, 0, true );

        initialNode = selRet.retNode;
    }

  }  // end while

  // When the thread was interrupted, no completion or error box is shown, because
  // iActivityDismissed has already run the teardown or redisplay path.
  if (arThread.isInterrupted())
  {
    // we got an interrupt, so bail out now

    return;    
  }

  // On success, inform 3402 destroys the tree window, notifies the parent with 3007 and logs off
  // through iDestroyWindow, all before the completion message is shown.
  if (rc == 0)
  {
    // Display dialog status message at the completion of archive operation.
    cgListenToInforms( new DFcgInforms ( 3402 ));
    String detail = DFcgNLS.nlmessage( DSI_Ar_Complete );

    DMessageAlertBox msg = new DMessageAlertBox
      (
        new JFrame()
      );

    msg.msgAlertBoxString
      (
        detail,
        3,
        DFcgNLS.nlmessage
          (
            DSI_GENERIC_TITLE
          )
      );
  msg = null;
  }
  else
  {
    //
    // Translate RC into meaningful message, leaving unexplained RCs as is.
    //

    redisplayTreeView = true;

    // Put only the RC string into the message box.

    DMessageAlertBox msg = new DMessageAlertBox
      (
        new JFrame()
      );

    switch (rc)
    {
      case 101:
        msg.msgAlertBoxString
          (
            DFcgNLS.nlmessage
            (
                DSI_Ar_Stopped
            ),
            1,
            DFcgNLS.nlmessage
              (
                DSI_GENERIC_TITLE
              )
          );
          // For a stopped archive, iActivityDismissed is dispatched here directly and the method
          // returns. Every other code only shows its message.
          cgListenToInforms( new DFcgInforms ( iActivityDismissed ));
          return;

      case 102:
        msg.msgAlertBoxString
          (
            DFcgNLS.nlmessage
            (
                DSI_Ar_NoMem
            ),
            1,
            DFcgNLS.nlmessage
              (
                DSI_GENERIC_TITLE
              )
          );
        break;

      case 986:
        msg.msgAlertBoxString
          (
            DFcgNLS.nlmessage
            (
                DSI_RC_DescTooLong
            ),
            1,
            DFcgNLS.nlmessage
              (
                DSI_GENERIC_TITLE
              )
          );
        break;

      case 11:
        msg.msgAlertBoxString
          (
          DFcgNLS.nlmessage
            (
            DSI_Ar_NoSpace
          ),
          1,
          DFcgNLS.nlmessage
            (
              DSI_GENERIC_TITLE
            )
          );
        break;

      default:
        msg.msgAlertBoxString
          (
            DFcgNLS.nlmessage
              (
                DcgRCMap.cgMap( rc ),
                new Object [] { "<?>", "<?>" }
              ),
              1,
              DFcgNLS.nlmessage
                (
                  DSI_GENERIC_TITLE
                )
          );
    } //end switch

    msg = null;

    if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
      DFcgTrace.trPrintf( "DcgArchiveController (cgArchiveFileSystemTree): at end of while loop", archIm.imGetSessID() );

  } // end else

} // end of cgArchiveFileSystemTree method

//
// This method generates the management class menu list from the archive
// copy groups collected by cgMCQryCallBack.
//

public LinkedList_t cgGenerateMCList()
{
  int j = 0;
  short mcCount = 0;
  String listItem;

  final String DCG_THIS_MODULE  = "DcgArchiveController (cgGenerateMCList): ";

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Entering", archIm.imGetSessID() );

  mcMenuList = new LinkedList_t();

   mcList = new Vector();

  // Query the mcNames.  The queried items are placed in the mcList vector
  // by the MC query callback.
  archIm.imMCQry( this );

  if (mcList == null)
  {
    mcMenuList = null;
    return null;
  }

  // The map has one slot more than mcList because a default class yields two menu entries: a
  // "DEFAULT" entry at the top and its own named entry in list order. Example: mcList holds A
  // (archive) then B (archive, default). After A the menu is [A] and mcMap is [0]. At B "DEFAULT"
  // goes on top, the existing slot shifts to mcMap[1] = 0, and mcMap[0] = 9999. B is then
  // appended, so the menu is [DEFAULT, A, B] and mcMap is [9999, 0, 1].
  mcMap = new short [ mcList.size()+1 ];

  for (short index = 0; index < mcList.size(); index++)
  {
    imMCQryRet mcNameRet = (imMCQryRet)mcList.elementAt( index );

    // if not an archive copy group, we don't care about it.
    if (!mcNameRet.arCopyGroup)
      continue;

    // If you see an archive mc and it is the "DEFAULT" mc, add it to
    // top of the mcMenuList.
    if (mcNameRet.defaultMC)
    {
      listItem  = DFcgNLS.nlmessage( DSI_ArchiveMCMenuItem, new Object [] { "DEFAULT",
                                                                            Integer.valueOf( mcNameRet.arRetention) });
      mcMenuList.InsertAtTop( mcMenuList, listItem );
      // Update the list that maps to the mcList.  9999 indicates the DEFAULT management
      // class which is not part of the java mcList.

      // because we have default, all mapping will shift by one
      for (j=index; j>0; j--)
        mcMap[j] = mcMap[j-1];

      // put the default entry as the first entry in map
      mcMap[0] = 9999;

      mcCount++;
    }

    // add another item, the current mc name.  See above line to understand
    // why we end up with two entries if we have default.

    // add entry to menu
    listItem    = DFcgNLS.nlmessage( DSI_ArchiveMCMenuItem, new Object [] { mcNameRet.mcName,
                                                                            Integer.valueOf( mcNameRet.arRetention) });
    mcMenuList.InsertAtBottom( mcMenuList, listItem );

    // fill in mcMap for this item
    mcMap[mcCount++] = index;
  }

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Exiting", archIm.imGetSessID() );

  return mcMenuList;
}

//
// This method gets the platform specific information for an object.
//

public void cgGetPlatformSpecificInfo( byte [] objInfo, AttribDep d )
{
  short rc;
  imObjInfoIn objIn  = new imObjInfoIn();
  int n = 0;

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( "DcgBackupController (cgGetPlatformSpecificInfo): Entering", archIm.imGetSessID() );

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( "DcgBackupController (cgGetPlatformSpecificInfo): before call to imObjInfoQry", archIm.imGetSessID() );

  objIn.objInfo = objInfo;
  rc = archIm.imObjInfoQry( objIn, d );

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
  {
    DFcgTrace.trPrintf( "DcgBackupController (cgGetPlatformSpecificInfo): after call to imObjInfoQry, rc = "+rc, archIm.imGetSessID() );
  }

  // A failed query only shows a message; d is left as imObjInfoQry left it, and no rc is returned.
  if (rc != 0)
  {
    // Translate RC into meaningful message, leaving unexplained RCs as is.

    DMessageAlertBox msg = new DMessageAlertBox
    (
      new JFrame()
    );

    switch (rc)
    {
      default:
        msg.msgAlertBoxString
          (
            DFcgNLS.nlmessage
            (
              DcgRCMap.cgMap( rc ),
              new Object [] { "<?>", "<?>" }
            ),
            1,
            DFcgNLS.nlmessage
              (
                DSI_GENERIC_TITLE
              )
          );
        break;

    }

    msg = null;
  }

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( "DcgBackupController (cgGetPlatformSpecificInfo): Exiting", archIm.imGetSessID() );
}

//
// This method creates the IM and sets up the session.
//

public void cgInitializeController()
{
  final String DCG_THIS_MODULE = "DcgArchiveController (cgInitializeController): ";

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Entering" );

  // archIm is normally null here. An IM that is already present is reused and only traced.
  if (archIm == null)
  {
    archIm = parentController.getNewIM( parentController, tcpport );

    if (archIm == null)
    {
      if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        DFcgTrace.trPrintf( DCG_THIS_MODULE+"getNewIM returned NULL" );

      setBadError( true );
      return;
    }
  }
  else
  {
    if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
      DFcgTrace.trPrintf( DCG_THIS_MODULE+"backIm != null!?!" );
  }

  theSession = archIm.imGetSess();

  if (theSession == null)
  {
    if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
      DFcgTrace.trPrintf( DCG_THIS_MODULE+"theSession == NULL!!!" );

    DMessageAlertBox msg = new DMessageAlertBox
    (
      new JFrame()
    );

    msg.msgAlertBoxString
      (
        DFcgNLS.nlmessage
          (
            DSJ_CONNECT_FAILURE
          ),
          1,
          DFcgNLS.nlmessage
          (
            DSI_GENERIC_TITLE
          )
    );
    msg = null;

    setBadError( true );
    return;
  }

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"theSession != null (expected result)" );

  // The session check on the parent must pass before node-owner setup runs against this session.
  short rc = parentController.doCheckSess( archIm );
  if (rc != 0)
  {
    if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
      DFcgTrace.trPrintf( DCG_THIS_MODULE+"called doCheckSess got bad RC = "+rc);

    setBadError( true );
    return;
  }

  // parentController is cast to DcgApplicationController here and again below, whether or not the
  // instanceof test further down holds.
  rc = ((DcgApplicationController)parentController).cgSetUpFromNodeOwner( false, theSession );
  if (rc != 0)
  {
    setBadError( true );
    // A 140 still marks the controller as failed, but nothing is printed for it.
    if (rc != 140 ) System.out.println("DcgArchiveController: error from cgSetUpFromNodeOwner()");
    return;
  }

  // fall back to the login ID when no node was given
  if (parentController instanceof DcgApplicationController)
  {
    // A missing or empty node name falls back to the login ID.
    if ((node == null)||(node.length() == 0))
      node = ((DcgApplicationController)parentController).getLoginData().getLoginID();
  }

  activityCont = ((DcgApplicationController)parentController).getActivityController();
  treeView = null;
  statusOutput = null;
  statusBlock = null;
  failedListView = null;
  filesystemTree = null;
  funcType = 3;

  // fm is created only after theSession is known, because it is built from the session.
  fm = new fmName( theSession );

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Exiting" );
}

//
// Handles the informs sent to this controller.
//

public short cgListenToInforms( DFcgInforms informs )
{
  short rc = 0;
  Object data = informs.cgGetData();

  final String DCG_THIS_MODULE = "DcgArchiveController (cgListenToInforms): ";

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Entering", archIm.imGetSessID() );

  DFcgInforms nextInforms;
  switch (informs.cgGetMessage())
  {
    case 3020:
        // Forward to the application controller together with the IM.
        nextInforms = new DFcgInforms
          (
            3020,
            archIm
          );
        parentController.cgListenToInforms
          (
            nextInforms
          );

        break;

    case iDestroySession:
        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          DFcgTrace.trPrintf( DCG_THIS_MODULE+"case iDestroySession", archIm.imGetSessID() );

        // End the session.
        if (theSession != null)
        {
          // The session is closed and terminated here. bSentLogoff is set so that iDestroyWindow
          // does not try imLogoff on a session that is already closed.
          theSession.sessClose( archIm.imGetSessID() );
          theSession.sessTerminate();
          theSession = null;
          bSentLogoff = true;
          // forceDestroySession makes iActivityDismissed close the archive window even when
          // redisplayTreeView is set.
          forceDestroySession = true;
        }
        // Return to the path of execution which processes iActivityDismissed.
        cgListenToInforms( new DFcgInforms( iActivityDismissed ) );
        break;

    case 3026:
        // Forward to the application controller.
        nextInforms = new DFcgInforms
          (
            3026
          );
        parentController.cgListenToInforms
          (
            nextInforms
          );

        break;

    case 3212:
        // Send the include/exclude patterns.
        rc = cgSendIncExcl( (ieData_t)data );

        if (rc == 0)
        {
          // Note whether an exclude pattern was added and update the
          // selection state of the tree.

          boolean yToggle = false;

          // The function array must be at least as long as the pattern array sent by
          // cgSendIncExcl. Any code of 6 among them sets the toggle passed to the tree.
          short [] function = ((ieData_t)data).function;
          int length;

          length = function.length;

          for (int i = 0; i < length; i++)
          {
            if (function[i] == 6)
              yToggle = true;
          }
          filesystemTree.cgIeUpdateDataStorage( yToggle );

          function = null;
        }
        break;

    case 3400:
        // Build the tree and open the archive by tree window.
        rc = cgPrepareArchiveTree();
        // The window is built only if cgPrepareArchiveTree returned 0; otherwise the archive is
        // torn down through 3402.
        if (rc == 0)
        {
          DArchiveByTree tempTreeView = new DArchiveByTree( theSession.sessGetChar( (short)58 ), arOptions );
          treeView = tempTreeView;
          tempTreeView = null;

          // Initialize the visible elements of the archive by tree tree view.
          treeView.ciCreateArchiveByTree( this );
          treeView.ciInitializeWindowItems();
          treeView.ciInitializeListboxes( filesystemTree, false );
          treeView.myController = this;
        }
        else
        {
          if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
            DFcgTrace.trPrintf( DCG_THIS_MODULE+"cgListenToInforms(): Error rc = "+rc+"\n", archIm.imGetSessID() );

          cgListenToInforms( new DFcgInforms( 3402 ));
        }
        break;

    case 3401:
        // The archive runs only when the tree view's options step returns 0.
        if (treeView.ciGetOptions() == 0)
        {
          cgPerformArchiveBasedOnTree();
        }
        break;

    // treeView may already be null when 3400 failed. In that case only the parent notice and the
    // logoff take place.
    case 3402:
        if (treeView != null)
        {
          treeView.ciDestroyArchiveByTree( treeView );
          treeView = null;
          filesystemTree = null;
        }

        // Notify ApplicationController that Archive has been destroyed.
        nextInforms = new DFcgInforms
          (
            3007,
            this
          );
        // The parent is told the archive controller is gone before the logoff in iDestroyWindow
        // runs.
        parentController.cgListenToInforms
          (
            nextInforms
          );

        cgListenToInforms( new DFcgInforms( iDestroyWindow ) );

        break;

    case 3603:
        // data must be a String, and the tree window must already exist.
        treeView.ciStatusMessage( (String)data );

        break;

    case iDestroyWindow:
        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          DFcgTrace.trPrintf( DCG_THIS_MODULE+"case iDestroyWindow", archIm.imGetSessID() );

        // bSentLogoff makes logoff happen at most once, whichever of iDestroySession, 3402 or a
        // repeated iDestroyWindow comes first.
        if (!bSentLogoff)
        {
          bSentLogoff = true;
          if (archIm != null)
          {
            rc = archIm.imLogoff();
            if (rc != 0)
            {
              if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
                DFcgTrace.trPrintf( DCG_THIS_MODULE+"after call to imLogoff, rc = "+rc, archIm.imGetSessID() );


              DMessageAlertBox msg = new DMessageAlertBox
              (
                new JFrame()
              );

              msg.msgAlertBoxString
                (
                  DFcgNLS.nlmessage
                    (
                      DcgRCMap.cgMap( rc ),
                      new Object [] { "<?>", "<?>" }
                    ),
                  1,
                  DFcgNLS.nlmessage
                  (
                    DSI_GENERIC_TITLE
                  )
              );
              msg = null;

            }
          }
          theSession = null;
        }
        break;

    case 3650:
         cgGetPlatformSpecificInfo( ((Attrib)data).objInfo, ((Attrib)data).d );
         ((Attrib)data).d.bVolMountPoint = ((Attrib)data).bVolMountPoint;
         break;

    case 3651:
        // Pass on to the activity controller if there is one.
        nextInforms = new DFcgInforms
          (
            3651
          );
        if (activityCont != null)
          activityCont.cgListenToInforms( nextInforms );
        break;

    case iActivityDismissed:
        if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
          DFcgTrace.trPrintf( DCG_THIS_MODULE+"case iActivityDismissed", archIm.imGetSessID() );

        if (activityCont != null)
        {
          activityCont.cgDestroyActivityWindow();

          activityCont = null;
        }

        // treeView must still exist when redisplayTreeView is set and the session was not forced
        // down.
        if (redisplayTreeView && !forceDestroySession)
          treeView.ciShowWindow();
        else
          cgListenToInforms( new DFcgInforms( 3402 ));

        // interrupt our thread here
        if (arThread != null)
          arThread.interrupt();

        break;

    case 3900:
        failedListView = null;
        break;

    default:
        break;
  }
  data = null;

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Exiting", archIm.imGetSessID() );

  return rc;
}

//
// This method maps the menu item selection to the mc matching the
// selection.
//

public String cgMapMCMenu( short arrayIndex )
{
  String returnMC;

  final String DCG_THIS_MODULE  = "DcgArchiveController (cgMapMCMenu): ";

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Entering", archIm.imGetSessID() );

  // arrayIndex is a menu position produced by cgGenerateMCList, and the map must have been built
  // before this is called. The 9999 slot has no mcList element, so it must be answered before
  // elementAt is used.
  if (mcMap[arrayIndex] == 9999)
    return "DEFAULT";

  imMCQryRet tempRet = (imMCQryRet)mcList.elementAt( mcMap[arrayIndex] );

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Existing", archIm.imGetSessID() );

  // Names taken from mcList are returned upper-cased; the default entry is returned as the literal
  // "DEFAULT".
  returnMC = tempRet.mcName.toUpperCase();
  return returnMC;
}

//
// This routine is the callback for the IM mcQry.  It simply adds
// the management class returned to the master internal list.
//

public void cgMCQryCallBack( imMCQryRet mcEntry )
{
  // Entries are appended in arrival order, and that order defines the mcList indices stored in
  // mcMap.
  mcList.addElement( mcEntry );

  // keep track of whether we have any archive groups or not
  if (mcEntry.arCopyGroup)
    hasAnArchiveCG = true;
}

//
// This method performs the archive based upon the tree selections.
//

public void cgPerformArchiveBasedOnTree()
{
  final String DCG_THIS_MODULE  = "DcgArchiveController (cgPerformArchiveBasedOnTree): ";

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Entering", archIm.imGetSessID() );

  redisplayTreeView = false;

  initialNode = null;

  fileSpec = fm.fmNewFileSpec( "", "", "" );

  selRet = filesystemTree.cgGetNextSelection( initialNode, false );
  found = selRet.found;
  initialNode = selRet.retNode;

  // hasAnArchiveCG is filled in by cgMCQryCallBack while the tree is prepared. Without an archive
  // copy group nothing is archived, and the window is torn down through 3402.
  if (!hasAnArchiveCG)
  {
    // There are no defined archive copy groups, inform the user and close
    // the archive by tree window.
    String detail = DFcgNLS.nlmessage( DSI_No_Arch_Copy_Groups );

    DMessageAlertBox msg = new DMessageAlertBox
      (
        treeView
      );

    msg.msgAlertBoxString
      (
        detail,
        1,
        DFcgNLS.nlmessage
        (
          DSI_GENERIC_TITLE
        )
      );
    msg = null;

    cgListenToInforms( new DFcgInforms( 3402 ));
    return;
  }

  else
  {
    // Fall back to the default description when none, or only blanks, was entered.
    if ((arOptions.archDescription == null) || (arOptions.archDescription.trim().length() == 0))
      arOptions.archDescription = new String( arOptions.defaultDescription );
    else
      arOptions.archDescription = arOptions.archDescription.trim();

    // Hide the tree view object.
    treeView.ciHideWindow();

    // Show the status dialog.
    if (activityCont == null)
    {
      activityCont = new DcgActivityController( parentController );
    }

    DsmOwner daOwner = new DsmOwner();
    activityCont.cgInitController( this, daOwner );

    corrTable = new corrSTable_t( theSession, theSession.sessGetString( (short)38 ), archIm );

    clientCorrTable = filesystemTree.cgGetCorrTable();

    // First we reset all the serverFsID's to flag unused
    clientCorrEntry = null;

    // we're now only iterating over our current session
    String node = theSession.sessGetString( (short)65 );
    // Only entries belonging to the current session's node are reset. This must happen before the
    // thread starts so that cgArchiveFileSystemTree registers each filespace again.
    while ( (clientCorrEntry=clientCorrTable.ctGetNextItem(clientCorrEntry,(short)255,node)) != null)
    {
      clientCorrTable.ctSetAssociatedFsID( clientCorrEntry, 0 );
    }

    // Without an override, mcName is set to an empty string so no class is sent.
    if (arOptions.overrideMgmtClass)
    {
      mcName = cgMapMCMenu( (short)(arOptions.mcMenuItem) );
    }
    else
    {
      mcName = new String();
    }

    // The thread is started last, after the description, correspondence tables, activity
    // controller and mcName are all in place, because cgArchiveFileSystemTree reads all of them.
    arThread = new DcgArchiveThread( this );

    arThread.start();

  }

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Exiting", archIm.imGetSessID() );

}

//
// This method prepares the tree used to archive.
//

public short cgPrepareArchiveTree()
{
  short rc = 0;
  final String DCG_THIS_MODULE = "DcgArchiveController (cgPrepareArchiveTree): ";

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Entering", archIm.imGetSessID() );

  filesystemTree     = new DcgClientFileSystemTree( (short)3, archIm, theSession );
  DcgMachineNode machineNode = filesystemTree.cgCreateMachineNode
  (
    theSession.sessGetString( (short)65 ),
    0
  );

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"after cgCreateMachineNode(), machineNode.name = "+machineNode.name, archIm.imGetSessID() );

  filesystemTree.cgInsSibling
  (
    null,
    machineNode
  );

  // The rc returned to 3400 comes only from this description query. The management class list is
  // built whether or not the query fails.
  if (arOptions.isDescrMenuSupported)
  {
    Character tempWildcard = Character.valueOf (theSession.sessGetChar( (short)1 ) );
    String tempStr = tempWildcard.toString();
    tempWildcard = null;

    rc = cgQueryDescriptions( tempStr );
  }

  // get list of management classes last.
  arOptions.mcMenuItem = 0;
  arOptions.mcMenuList = null;
  // cgGenerateMCList resets mcList and mcMap, so menu positions from an earlier tree must not be
  // reused after this call.
  arOptions.mcMenuList = cgGenerateMCList();

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Exiting", archIm.imGetSessID() );

  return rc;
}

//
// This method queries the existing archive descriptions.
//

public short cgQueryDescriptions( String wildcardStr )
{
  int n = 0;
  short rc;
  final String DCG_THIS_MODULE = "DcgArchiveController (cgQueryDescriptions): ";

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Entering", archIm.imGetSessID() );

  // The choice list is rebuilt on every query, with the default description always first, and
  // cgArchDescQryCallBack appends the results.
  arOptions.uniqueDescr = new LinkedList_t();
  // stash the default archive description into our choice list
  archiveDescription_t tempArch = new archiveDescription_t();
  tempArch.description = arOptions.defaultDescription.toString();
  arOptions.uniqueDescr.InsertAtTop( arOptions.uniqueDescr, tempArch );
  tempArch = null;

  // we pass in the wildcard str here because we are not using
  // fileSpec to do the query
  rc = Utils.hlQryUniqueArchDescr( wildcardStr, (short)0, archIm, this );

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Exiting", archIm.imGetSessID() );

  return rc;
}

//
// This method sets the default options for the archive by gui.
//

public void cgSetDefaultOptions()
{
  final String DCG_THIS_MODULE = "DcgArchiveController (cgSetDefaultOptions): ";

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Entering", archIm.imGetSessID() );

  arOptions.isDescrMenuSupported = true;

  // reset our flags
  arOptions.flags = 0;
  // compression as given by the server response
  if (beginBackupResp.compression)
    arOptions.enableCompression = true;
  else
    arOptions.enableCompression = false;
  // Bit 1 of the flags is set whenever this session value is anything other than 3.
  if (theSession.sessGetShort( (short)20 ) != 3)
    arOptions.flags |= 1;

  // compression has client option for always
  arOptions.alwaysCompress = beginBackupResp.compressAlways;

  arOptions.deleteAfterArchive = false;

  // v2archive?
  arOptions.v2Archive = false;

  // default descr from server
  arOptions.defaultDescription = DFcgNLS.nlmessage( CLI_Default_Archive_Description, new Object [] { beginBackupResp.archDescription});
  arOptions.archDescription = new String();

  // mgmt class override
  arOptions.overrideMgmtClass = false;

  // tape prompt
  tapePromptAsk = beginBackupResp.tapePrompt;

  // archive symbolic links
  arOptions.archSymLink = beginBackupResp.archSymLink;

  // set forced values from server
  arOptions.compressionForced      = beginBackupResp.compressionForced;
  arOptions.compressAlwaysForced   = beginBackupResp.compressAlwaysForced;
  arOptions.tapePromptForced       = beginBackupResp.tapePromptForced;
  arOptions.domainForced           = beginBackupResp.domainForced;

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( DCG_THIS_MODULE+"Exiting", archIm.imGetSessID() );

}
//
// This method sends the include/exclude patterns to the IM.
//

public short cgSendIncExcl( ieData_t ieData )
{
  short rc = 0;
  short failRc = 0;

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( "DcgArchiveController (cgSendIncExcl): Entering", archIm.imGetSessID() );

  int length;

  length = ieData.pattern.length;

  // ieData.mode and ieData.function must be at least as long as ieData.pattern. A failing pattern
  // shows its message, but the loop still goes on to the rest.
  for (int i = 0; i < length; i++)
  {
    if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
      DFcgTrace.trPrintf( "DcgArchiveController (cgSendIncExcl): before call to imInclExcl["+i+"]", archIm.imGetSessID() );

    rc = archIm.imInclExcl( ieData.mode[i], ieData.function[i], ieData.pattern[i] );

    if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    {
      DFcgTrace.trPrintf( "DcgArchiveController (cgSendIncExcl): after call to imInclExcl["+i+"]"+", rc = "+rc, archIm.imGetSessID() );

    }


    if (rc != 0)
    {
      DMessageAlertBox msg = new DMessageAlertBox
      (
        new JFrame()
      );

      // Translate RC into meaningful message, leaving unexplained RCs as is.

      switch (rc)
      {
        case 140:
          // This return code is not reported.
          rc = 0;
          break;

        default:
          if (failRc == 0)
            failRc = rc;
          msg.msgAlertBoxString
            (
              DFcgNLS.nlmessage
              (
                DcgRCMap.cgMap( rc ),
                new Object [] { "<?>", "<?>" }
              ),
              1,
              DFcgNLS.nlmessage
                (
                  DSI_GENERIC_TITLE
                )
          );
      }
      msg = null;
    }
  }

  if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
    DFcgTrace.trPrintf( "DcgArchiveController (cgSendIncExcl): Exiting", archIm.imGetSessID() );

  // The rc of the first failed pattern is returned, so a later success does not hide it.
  return failRc;
}

//
// Get the IM.
//

public IM getIM()
{
  return archIm;
}

//
// Set the IM.
//

public void setIM( IM im )
{
  archIm = im;
}

}  // end of class
