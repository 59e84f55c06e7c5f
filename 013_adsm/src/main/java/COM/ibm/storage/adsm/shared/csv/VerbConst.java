/*
 * Gathers the numeric codes used by the csv message classes as compile-time constants in one
 * interface, so any class implementing it can name them without qualification. Most of them are
 * the VB_DI_ family, one int code per message type. Beside those sit the MAX_ length limits, the
 * VB_Version, VB_MAGIC and VB_Extended values, and several small enumerations for options, remote
 * operation status, table-of-contents loading, plug-in types and option kinds. The small groups
 * reuse the same low numbers as each other, so a value means something only together with the
 * field it belongs to.
 */
package COM.ibm.storage.adsm.shared.csv;

/**
 * Interface fields are implicitly public, static and final, and every initializer here is a
 * constant expression, so the compiler copies the values into the classes that use them; after
 * changing one, recompile those classes too or they keep the old number.
 */
public interface VerbConst
{
  public static final int VERBSTATE = 0;

  /**
   * 0x8000 is 32768 and the extended limit 0x100000 is 1048576, exactly 32 times larger.
   */
  public static final int MAX_VERB_LENGTH = 0x8000;
  public static final int MAX_EXT_VERB_LENGTH = 0x100000;
  /**
   * VerbDiBackQryResp passes the literal true, the value named EXTENDED_VERB here, as the first
   * argument to its Verb constructor.
   */
  public static final boolean EXTENDED_VERB = true;
  public static final boolean STANDARD_VERB = false;

  //LOGIN OPTIONS
  public static final short LOGIN_OPTIONS = 0x01;

  /**
   * LOGIN_OPTIONS (0x01), BACKUP_OPTIONS (0x02) and RESTORE_OPTIONS (0x08) are each a different
   * single bit, so ORing them, e.g. 0x01 | 0x08 = 0x09, still lets each be tested with a mask.
   */
  public static final short BACKUP_OPTIONS = 0x02;

  public static final short RESTORE_OPTIONS = 0x08;

  /**
   * The REMOTE_OP_ statuses run 1 to 8 with no zero, so a zero status matches none of them; they
   * share numbers with the option bits above and PLUGIN_NAS below, so compare a status only within
   * this group.
   */
  public static final short REMOTE_OP_RUNNING			= 0x01;
  public static final short REMOTE_OP_COMPLETED			= 0x02;
  public static final short REMOTE_OP_CANCELED			= 0x03;
  public static final short REMOTE_OP_CANCEL_PENDING		= 0x04;
  public static final short REMOTE_OP_MEDIA_WAIT		= 0x05;
  public static final short REMOTE_OP_FAILED			= 0x06;
  public static final short REMOTE_OP_PROC_NOT_FOUND		= 0x07;
  public static final short REMOTE_OP_INT_SERVER_ERROR	= 0x08;

  public static final short PLUGIN_NAS = 0x01;

  public static final byte LOAD_TOC_BY_ID = 0;
  public static final byte LOAD_TOC_BY_IMAGES = 1;
  public static final byte LOAD_TOC_PROGRESS = 2;
  public static final byte LOAD_TOC_CANCEL = 3;
  public static final byte LOAD_TOC_FINISHED = 4;
  public static final byte LOAD_TOC_FOR_OBJSET = 5;

  //cwAppInit opttype definitions
  public static final int PROCESSOPTIONS_GET  = 0;
  public static final int PROCESSOPTIONS_SET  = 1;

  /* Values for teardown */
  public static final int CWAPPTERM_COMMIT = 0;
  /**
   * COMMIT is 0, the same as an int field's default, so a teardown value that was never set equals
   * COMMIT rather than ABORT.
   */
  public static final int CWAPPTERM_ABORT  = 1;


  /* types */
  public static final int PI_TYPE_ALL                 	= 0;
  /**
   * PI_TYPE_ALL is 0 and the specific types take 1 to 12 one apiece; these are sequential numbers,
   * not bits, so they can't be ORed into a set.
   */
  public static final int PI_TYPE_COMMUNICATIONS      	= 1;
  public static final int PI_TYPE_COMPRESSION         	= 2;
  public static final int PI_TYPE_DATABASE            	= 3;
  public static final int PI_TYPE_ENCRYPTION          	= 4;
  public static final int PI_TYPE_IMAGE               	= 5;
  public static final int PI_TYPE_INCLEXCL            	= 6;
  public static final int PI_TYPE_TRACE               	= 7;
  public static final int PI_TYPE_NAS                 	= 8;
  public static final int PI_TYPE_SNAPSHOT            	= 9;
    public static final int PI_TYPE_WAS                 	= 10;
    public static final int PI_TYPE_DOM  	                        = 11;
    public static final int PI_TYPE_DB2                 = 12;

  //opttype enumeration
  public static final short OPTTYPE_OPT = 0;
  public static final short OPTTYPE_INI = 1;

  public static final short VB_Version = 0x0001;
  /**
   * 0xa5 is 165, above the byte maximum of 127, so the cast is required and VB_MAGIC holds -91;
   * compare it with a byte, or mask with 0xff before comparing with an int. VB_Extended's 0x08
   * fits a byte, so its cast changes nothing.
   */
  public static final byte VB_MAGIC = (byte)0xa5;
  public static final byte VB_Extended = (byte)0x08;

  /**
   * Each VB_DI_ code is a base number shifted left 8 bits, e.g. 0x102 << 8 = 0x10200 (66048), so
   * its low byte is always zero; bases run from 0x102 to 0x1D7, keeping every code below 0x1D800.
   */
  public static final int VB_DI_RequestConnection = 0x102 << 8;
  public static final int VB_DI_RequestConnectionResp = 0x103 << 8;
  public static final int VB_DI_Identify = 0x104 << 8;
  public static final int VB_DI_IdentifyResp = 0x105 << 8;
  public static final int VB_DI_SignOn = 0x106 << 8;
  public static final int VB_DI_SignOnResp = 0x107 << 8;
  public static final int VB_DI_SignOnAuth = 0x108 << 8;
  public static final int VB_DI_AuthResult = 0x109 << 8;
  public static final int VB_DI_Ping = 0x10a << 8;
  public static final int VB_DI_BeginTxn = 0x10b << 8;
  public static final int VB_DI_EndTxn = 0x10c << 8;
  public static final int VB_DI_Confirm = 0x10d << 8;
  public static final int VB_DI_ConfirmResp = 0x10e << 8;
  public static final int VB_DI_ArchQry = 0x10f << 8;
  public static final int VB_DI_ArchQryResp = 0x110 << 8;
  public static final int VB_DI_ArchDescQry = 0x111 << 8;
  public static final int VB_DI_ArchDescQryResp = 0x112 << 8;
  public static final int VB_DI_BackQry = 0x113 << 8;
  public static final int VB_DI_BackQryResp = 0x114 << 8;
  public static final int VB_DI_GetCorrTable = 0x115 << 8;
  public static final int VB_DI_CorrTableEntry = 0x116 << 8;
  public static final int VB_DI_BeginRestore = 0x117 << 8;
  public static final int VB_DI_BeginRestoreResp = 0x118 << 8;
  public static final int VB_DI_Restore = 0x119 << 8;
  public static final int VB_DI_RestoreResp = 0x11a << 8;
  public static final int VB_DI_Disconnect = 0x11b << 8;
  public static final int VB_DI_GetServSubDir = 0x11c << 8;
  public static final int VB_DI_ServSubDirResp = 0x11d << 8;
  public static final int VB_DI_GetDirEntries = 0x11e << 8;
  public static final int VB_DI_DirEntryResp = 0x11f << 8;
  /**
   * Since these two codes are equal (0x12000), a switch over verb codes can't list both as case
   * labels, and a code of 0x12000 matches either name.
   */
  public static final int VB_DI_Response = 0x120 << 8;
  // note that VB_DI_Response and VB_DI_DoSubdirsExist has now the value 0x120
  public static final int VB_DI_DoSubdirsExist = 0x120 << 8;
  public static final int VB_DI_DoSubdirsExistResp = 0x121 << 8;
  public static final int VB_DI_FioDelete = 0x122 << 8;
  public static final int VB_DI_BeginBackup = 0x123 << 8;
  public static final int VB_DI_BeginBackupResp = 0x124 << 8;
  public static final int VB_DI_Backup = 0x125 << 8;
  public static final int VB_DI_BackupResp = 0x126 << 8;
  public static final int VB_DI_FSAdd = 0x127 << 8;
  public static final int VB_DI_FSDelete = 0x128 << 8;
  public static final int VB_DI_FSUpdate = 0x129 << 8;
  public static final int VB_DI_PSQry = 0x12a << 8;
  public static final int VB_DI_PSQryResp = 0x12b << 8;
  public static final int VB_DI_FileExist = 0x12c << 8;
  public static final int VB_DI_FileExistResp = 0x12d << 8;
  public static final int VB_DI_MediaMount = 0x12e << 8;
  public static final int VB_DI_MediaMountResp = 0x12f << 8;
  public static final int VB_DI_GetRestartList = 0x130 << 8;
  public static final int VB_DI_RestartEntry = 0x131 << 8;
  public static final int VB_DI_Stats = 0x132 << 8;
  public static final int VB_DI_BeginVerUpd = 0x133 << 8;
  public static final int VB_DI_VerUpd = 0x134 << 8;
  public static final int VB_DI_VerUpdResp = 0x135 << 8;
  public static final int VB_DI_MCQry = 0x136 << 8;
  public static final int VB_DI_MCQryResp = 0x137 << 8;
  public static final int VB_DI_ObjInfoQry = 0x138 << 8;
  public static final int VB_DI_ObjInfoQryResp = 0x139 << 8;
  public static final int VB_DI_Stats_New = 0x13a << 8;
  public static final int VB_DI_SignOnAuthEx = 0x140 << 8;
  public static final int VB_DI_AuthResultEx = 0x141 << 8;
  public static final int VB_DI_DiskInfoQry = 0x142 << 8;
  public static final int VB_DI_DiskInfoQryResp = 0x143 << 8;
  public static final int VB_DI_VSSQry = 0x144 << 8;
  public static final int VB_DI_VSSQryResp= 0x145 << 8;
  public static final int VB_DI_WasQry= 0x146 << 8;
  public static final int VB_DI_WasQryResp = 0x147 << 8;
  public static final int VB_DI_InclExcl = 0x148 << 8;
  public static final int VB_DI_Preview = 0x14a << 8;
  public static final int VB_DI_QryNodes = 0x14b << 8;
  public static final int VB_DI_QryNodesResp = 0x14c << 8;
  /**
   * LoadToc takes bases 0x183 and 0x184 while its neighbours are in the 0x14x range, so file order
   * doesn't follow the numbers; search the whole file before picking a new base, since a repeated
   * one compiles silently.
   */
  public static final int VB_DI_LoadToc = 0x183 << 8;
  public static final int VB_DI_LoadTocResp = 0x184 << 8;
  /**
   * ObjSetDescQry is 0x149 but its Resp is 0x150, not 0x14a, which Preview holds; a Resp code
   * isn't always its request code plus 0x100.
   */
  public static final int VB_DI_ObjSetDescQry = 0x149 << 8;
  public static final int VB_DI_ObjSetDescQryResp = 0x150 << 8;
  public static final int VB_DI_ObjSetQry = 0x151 << 8;
  public static final int VB_DI_ObjSetQryResp = 0x152 << 8;
  public static final int VB_DI_EncryptKey = 0x153 << 8;
  public static final int VB_DI_EncryptKeyResp = 0x154 << 8;
  public static final int VB_DI_GetVolumeInfo = 0x155 << 8;
  public static final int VB_DI_GetVolumeInfoResp = 0x156 << 8;
  public static final int VB_DI_AutoFsRename = 0x157 << 8;
  public static final int VB_DI_GetIEInfo = 0x158 << 8;
  public static final int VB_DI_GetIEInfoResp = 0x159 << 8;

  // HSM verbs
  public static final int VB_DI_HsmSysControl = (0x160 << 8);
  public static final int VB_DI_HsmSysControlResp = (0x161 << 8);
  public static final int VB_DI_HsmAddUpdFs = (0x162 << 8);
  public static final int VB_DI_HsmAddUpdFsResp = (0x163 << 8);
  public static final int VB_DI_HsmFSGetInfo = (0x164 << 8);
  public static final int VB_DI_HsmFSInfoResp = (0x165 << 8);
  public static final int VB_DI_Reconcile = (0x166 << 8);
  public static final int VB_DI_ReconcileResp = (0x167 << 8);
  public static final int VB_DI_ReconcileStats = (0x168 << 8);
  public static final int VB_DI_HsmRemoveFs = (0x169 << 8);
  public static final int VB_DI_HsmRemoveFsResp = (0x16a << 8);
  public static final int VB_DI_BeginMigrate = (0x16b << 8);
  public static final int VB_DI_BeginMigrateResp = (0x16c << 8);
  public static final int VB_DI_Migrate = (0x16d << 8);
  public static final int VB_DI_MigrateResp = (0x16e << 8);
  public static final int VB_DI_BeginRecall = (0x16f << 8);
  public static final int VB_DI_BeginRecallResp = (0x170 << 8);
  public static final int VB_DI_Recall = (0x171 << 8);
  public static final int VB_DI_RecallResp = (0x172 << 8);
  public static final int VB_DI_HsmQryCandidates = (0x173 << 8);
  public static final int VB_DI_HsmQryCandidatesResp = (0x174 << 8);

  public static final int VB_DI_QryAuthNodes = (0x175 << 8);
  public static final int VB_DI_QryAuthNodesResp = (0x176 << 8);
  public static final int VB_DI_RemoteOpBeginResp = (0x177 << 8);
  public static final int VB_DI_RemoteOpProgress = (0x178 << 8);
  public static final int VB_DI_RemoteOpQry = (0x17a << 8);
  public static final int VB_DI_RemoteOpQryResp = (0x17b << 8);

  public static final int VB_DI_SignOnThruApi = (0x17d << 8);
  public static final int VB_DI_SignOnThruApiResp = (0x17e << 8);
  /**
   * CancelRemote (0x179) and CancelRemoteResp (0x17c) sit apart, with the RemoteOpQry pair at
   * 0x17a and 0x17b between them.
   */
  public static final int VB_DI_CancelRemote = (0x179 << 8);
  public static final int VB_DI_CancelRemoteResp = (0x17c << 8);

  // admin verbs
  public static final int VB_DI_PolicyInfoQry = (0x185 << 8);
  public static final int VB_DI_PolicyInfoQryResp = (0x186 << 8);
  public static final int VB_DI_NodeAccessQry = (0x187 << 8);
  public static final int VB_DI_NodeAccessQryResp = (0x188 << 8);
  public static final int VB_DI_SetNodeAccess = (0x189 << 8);
  public static final int VB_DI_SetNodeAccessResp = (0x18a << 8);

  /**
   * GetPref uses 0x17f and 0x180, while SetPref and PrefChunk use 0x1D4 to 0x1D7, beyond the 0x1C4
   * to 0x1D1 range at the end.
   */
  public static final int VB_DI_GetPref = (0x17f << 8);
  public static final int VB_DI_GetPrefResp = (0x180 << 8);
  public static final int VB_DI_SetPref = (0x1D6 << 8);
  public static final int VB_DI_SetPrefResp = (0x1D7 << 8);
  public static final int VB_DI_PrefChunk = (0x1D4 << 8);
  public static final int VB_DI_PrefChunkResp = (0x1D5 << 8);
  public static final int VB_DI_GetLoginInfo = (0x18b << 8);
  public static final int VB_DI_GetLoginInfoResp = (0x18c << 8);
  public static final int VB_DI_QueryDTNFormat = (0x18f << 8);
  public static final int VB_DI_QueryDTNFormatResp = (0x190 << 8);

  /**
   * A plain count of 8, not a shifted verb code, though it sits among them.
   */
  public static final int Number_MiniStats_Per_Stats        = 8;

  //Database Sql Query verb
  public static final int VB_DI_QueryDataBase = (0x18d << 8);
  public static final int VB_DI_QueryDataBaseResp = (0x18e << 8);

  public static final int VB_DI_QueryDomNodes = (0x1A2 << 8);
  public static final int VB_DI_QueryDomNodesResp = (0x1A3 << 8);

  //cwAppInit/cwAppTerm/cwProcessOptions verbs 
  public static final int VB_DI_cwAppInit	= (0x1C4 << 8);
  public static final int VB_DI_cwAppInitResp = (0x1C5 << 8);
  public static final int VB_DI_cwAppTerm = (0x1C6 << 8);
  public static final int VB_DI_cwAppTermResp = (0x1C7 << 8);
  public static final int VB_DI_ProcessOptions = (0x1C8 << 8);	
  public static final int VB_DI_ProcessOptionsResp = (0x1C9 << 8);  
  public static final int VB_DI_SendOption = (0x1D0 << 8);
  public static final int VB_DI_SendOptionResp = (0x1D1 << 8); 
}
