/*
 * Holds the shared numeric constants of the verb protocol as fields of an interface, so each is
 * implicitly public static final and any class that inherits them can use the names unqualified,
 * as the verb classes in this package do with EXTENDED_VERB and the VB_DI_ codes. The constants
 * cover frame size limits and flags, option and remote-operation status codes, the frame marker
 * bytes, and the int verb codes that each verb class passes to its superclass constructor. Java
 * copies compile-time constants into the classes that use them, so changing a value means
 * recompiling those classes too.
 */
package COM.ibm.storage.adsm.shared.csv;

/**
 *   Constant values for the TivSM Communication verbs
 */
public interface VerbConst
{
  //frame format constants
  public final static int VERBSTATE = 0;
  /**
   * The standard limit, 32768, is 2 to the 15th; the extended limit, 1048576, is 2 to the 20th and
   * so 32 times larger.
   */
  public final static int MAX_VERB_LENGTH = 32768;
  public final static int MAX_EXT_VERB_LENGTH = 1048576;
  /**
   * These flags are the first argument of a verb's superclass constructor; each verb class here
   * passes EXTENDED_VERB.
   */
  public final static boolean EXTENDED_VERB = true;
  public final static boolean STANDARD_VERB = false;

  /**
   * Each option value is a single distinct bit (1, 2 and 8), so an ORed combination can be split
   * apart again; value 4 is not among them.
   */
  public final static short LOGIN_OPTIONS   = 1;
  public final static short BACKUP_OPTIONS  = 2;
  public final static short RESTORE_OPTIONS = 8;

  /**
   * Remote-operation status codes run from 1 through 8 without gaps; zero is not among them.
   */
  public final static short REMOTE_OP_RUNNING          = 1;
  public final static short REMOTE_OP_COMPLETED        = 2;
  public final static short REMOTE_OP_CANCELED         = 3;
  public final static short REMOTE_OP_CANCEL_PENDING   = 4;
  public final static short REMOTE_OP_MEDIA_WAIT       = 5;
  public final static short REMOTE_OP_FAILED              = 6;
  public final static short REMOTE_OP_PROC_NOT_FOUND   = 7;
  public final static short REMOTE_OP_INT_SERVER_ERROR = 8;

  public final static short PLUGIN_NAS = 1;

  /**
   * Each request and response class here puts this version at index 0 of its element list.
   */
  public final static short VB_Version = 1;


  //CSV frame type
  public final static byte VB_MAGIC = (byte)0xa5;
  /**
   * 0xa5 is 165, which is outside Java's signed byte range, so VB_MAGIC needs the cast and reads
   * as -91 once widened to int.
   */
  public final static byte VB_Extended = (byte)0x08;

  //direct request verbs
  //request connection
  public final static int VB_DI_RequestConnection = 0x10200;
  /**
   * Every verb code is an int whose low byte is zero, a multiple of 0x100, and for most
   * request/response pairs the response code is the request code plus 0x100, as with 0x10200 and
   * 0x10300 here.
   */
  public final static int VB_DI_RequestConnectionResp = 0x10300;

  //identify
  public final static int VB_DI_Identify = 0x10400;
  public final static int VB_DI_IdentifyResp = 0x10500;

  //sign on
  public final static int VB_DI_SignOn = 0x10600;
  public final static int VB_DI_SignOnResp = 0x10700;
  /**
   * The extended forms of these two codes come later, at 0x14000 and 0x14100.
   */
  public final static int VB_DI_SignOnAuth = 0x10800;
  public final static int VB_DI_AuthResult = 0x10900;

  /**
   * Ping, BeginTxn and EndTxn have no response code of their own in this table.
   */
  public final static int VB_DI_Ping = 0x10A00;
  public final static int VB_DI_BeginTxn = 0x10B00;
  public final static int VB_DI_EndTxn = 0x10C00;

  //backup verbs
  public final static int VB_DI_Confirm = 0x10D00;
  public final static int VB_DI_ConfirmResp = 0x10E00;

  //archive query
  public final static int VB_DI_ArchQry = 0x10F00;
  public final static int VB_DI_ArchQryResp = 0x11000;

  //get the description of a packaged archive
  public final static int VB_DI_ArchDescQry      = 0x11100;
  public final static int VB_DI_ArchDescQryResp  = 0x11200;

  public final static int VB_DI_BackQry = 0x11300;
  public final static int VB_DI_BackQryResp = 0x11400;

  public final static int VB_DI_GetCorrTable = 0x11500;
  public final static int VB_DI_CorrTableEntry = 0x11600;

  public final static int VB_DI_BeginRestore = 0x11700;
  public final static int VB_DI_BeginRestoreResp = 0x11800;
  public final static int VB_DI_Restore = 0x11900;
  public final static int VB_DI_RestoreResp = 0x11A00;
  public final static int VB_DI_Disconnect = 0x11B00;

  //more common
  public final static int VB_DI_GetServSubDir = 0x11C00;
  public final static int VB_DI_ServSubDirResp = 0x11D00;
  public final static int VB_DI_GetDirEntries = 0x11E00;
  public final static int VB_DI_DirEntryResp = 0x11F00;

  public final static int VB_DI_Response = 0x12000;   //generic response

  public final static int VB_DI_DoSubdirsExist      = 0x12000;
  public final static int VB_DI_DoSubdirsExistResp  = 0x12100;
  public final static int VB_DI_FioDelete           = 0x12200;

  public final static int VB_DI_BeginBackup = 0x12300;
  public final static int VB_DI_BeginBackupResp = 0x12400;
  public final static int VB_DI_Backup = 0x12500;
  public final static int VB_DI_BackupResp = 0x12600;
  public final static int VB_DI_FSAdd = 0x12700;
  public final static int VB_DI_FSDelete = 0x12800;
  public final static int VB_DI_FSUpdate = 0x12900;
  public final static int VB_DI_PSQry = 0x12A00;
  public final static int VB_DI_PSQryResp = 0x12B00;
  public final static int VB_DI_FileExist = 0x12C00;
  public final static int VB_DI_FileExistResp = 0x12D00;
  public final static int VB_DI_MediaMount = 0x12E00;
  public final static int VB_DI_MediaMountResp = 0x12F00;
  public final static int VB_DI_GetRestartList = 0x13000;
  /**
   * GetRestartList pairs with RestartEntry instead of a ...Resp code, just as GetCorrTable pairs
   * with CorrTableEntry.
   */
  public final static int VB_DI_RestartEntry = 0x13100;
  public final static int VB_DI_Stats = 0x13200;
  public final static int VB_DI_BeginVerUpd = 0x13300;
  public final static int VB_DI_VerUpd = 0x13400;
  public final static int VB_DI_VerUpdResp = 0x13500;
  public final static int VB_DI_MCQry = 0x13600;
  public final static int VB_DI_MCQryResp = 0x13700;
  public final static int VB_DI_ObjInfoQry = 0x13800;
  public final static int VB_DI_ObjInfoQryResp = 0x13900;

  //new style stats
  public final static int VB_DI_Stats_New      = 0x13A00;

  //extended logins
  public final static int VB_DI_SignOnAuthEx = 0x14000;
  /**
   * The extended sign-on codes jump from 0x13A00 to 0x14000, so the codes in between are
   * unassigned here.
   */
  public final static int VB_DI_AuthResultEx = 0x14100;


  //object set query descriptions
  public final static int VB_DI_ObjSetDescQry      = 0x14900;
  /**
   * These two are not 0x100 apart: the values are hexadecimal, and 0x15000 minus 0x14900 is 0x700.
   */
  public final static int VB_DI_ObjSetDescQryResp  = 0x15000;

  //object set qry
  public final static int VB_DI_ObjSetQry          = 0x15100;
  public final static int VB_DI_ObjSetQryResp      = 0x15200;

  //encryption verbs
  public final static int VB_DI_EncryptKey         = 0x15300;
  public final static int VB_DI_EncryptKeyResp     = 0x15400;

  //volume info comes back
  public final static int VB_DI_GetVolumeInfo      = 0x15500;
  public final static int VB_DI_GetVolumeInfoResp  = 0x15600;

  //hsm added
  public final static int VB_DI_AutoFsRename    = 0x15700;    //automatic filesystem rename

  /**
   * The HSM codes from 0x16000 come in request/response pairs; ReconcileStats at 0x16800 has no
   * response of its own.
   */
  public final static int VB_DI_HsmSysControl     = 0x16000;
  public final static int VB_DI_HsmSysControlResp = 0x16100;
  public final static int VB_DI_HsmAddUpdFs       = 0x16200;
  public final static int VB_DI_HsmAddUpdFsResp   = 0x16300;
  public final static int VB_DI_HsmFSGetInfo      = 0x16400;
  public final static int VB_DI_HsmFSInfoResp     = 0x16500;
  public final static int VB_DI_Reconcile         = 0x16600;
  public final static int VB_DI_ReconcileResp     = 0x16700;
  public final static int VB_DI_ReconcileStats    = 0x16800;
  public final static int VB_DI_HsmRemoveFs       = 0x16900;
  public final static int VB_DI_HsmRemoveFsResp   = 0x16A00;
  public final static int VB_DI_BeginMigrate      = 0x16B00;
  public final static int VB_DI_BeginMigrateResp  = 0x16C00;
  public final static int VB_DI_Migrate           = 0x16D00;
  public final static int VB_DI_MigrateResp       = 0x16E00;
  public final static int VB_DI_BeginRecall       = 0x16F00;
  public final static int VB_DI_BeginRecallResp   = 0x17000;
  public final static int VB_DI_Recall            = 0x17100;
  public final static int VB_DI_RecallResp        = 0x17200;

  public final static int VB_DI_HsmQryCandidates     = 0x17300;
  public final static int VB_DI_HsmQryCandidatesResp = 0x17400;

  public final static int VB_DI_QryAuthNodes         = 0x17500;
  public final static int VB_DI_QryAuthNodesResp     = 0x17600;

  /**
   * RemoteOpBeginResp has no matching begin request code in this table.
   */
  public final static int VB_DI_RemoteOpBeginResp    = 0x17700;

  public final static int VB_DI_RemoteOpProgress     = 0x17800;
  public final static int VB_DI_RemoteOpProgressResp = 0x17900;

  public final static int VB_DI_RemoteOpQry          = 0x17A00;
  public final static int VB_DI_RemoteOpQryResp      = 0x17B00;

  /**
   * SignOnThruApi uses 0x17D00 and 0x17E00, above the 0x17C00 of CancelRemoteResp listed after it,
   * so this table is not in numeric order.
   */
  public final static int VB_DI_SignOnThruApi     = 0x17D00;
  public final static int VB_DI_SignOnThruApiResp = 0x17E00;

  public final static int VB_DI_CancelRemote     = 0x17900;
  public final static int VB_DI_CancelRemoteResp = 0x17C00;

  //mini stat defs
  public final static int Number_MiniStats_Per_Stats = 8;
}
