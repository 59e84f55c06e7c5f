/*
 * Shared constants for the verb protocol: size limits, the flag that picks the extended or
 * standard verb form, header bytes, and the 32-bit codes that name each request and response verb.
 * VerbDiBackQry, for example, passes EXTENDED_VERB and VB_DI_BackQry to its Verb superclass
 * constructor to set the form and code of the verb it builds.
 */
package COM.ibm.storage.adsm.shared.csv;

public interface VerbConst
{
  // trace state
  int VERBSTATE        = 0;

  // verb lengths
  int MAX_VERB_LENGTH      = 32768; /* max length of a simple verb */
  /**
   * 0x100000 is 1,048,576 bytes, exactly 32 times the 32,768-byte limit for a simple verb.
   */
  int MAX_EXT_VERB_LENGTH    = 0x100000;

  /**
   * Passed as the first argument of the Verb constructor to choose the form; true selects the
   * extended form, as VerbDiBackQry does.
   */
  boolean EXTENDED_VERB    = true;
  boolean STANDARD_VERB    = false;

  // Identify verb
  short LOGIN_OPTIONS      = 1;
  /**
   * Identify option codes are not contiguous: 3 through 7 are not defined in this interface, so
   * RESTORE_OPTIONS is 8.
   */
  short BACKUP_OPTIONS      = 2;
  short RESTORE_OPTIONS      = 8;

  // Verb constants
  short VB_Version        =  1;
  /**
   * 0xA5 is above Java's signed byte range, so the cast stores it as -91. Compare a received byte
   * with VB_MAGIC, not with the int literal 0xA5, because the byte is promoted to -91 and would
   * never equal 165.
   */
  byte VB_MAGIC         = (byte)0xA5;
  byte VB_Extended      = (byte)8;    // net flag for extended verb length

  // verb codes
  int VB_DI_RequestConnection  =  0x00010200;
  int VB_DI_RequestConnectionResp  =  0x00010300;
  int VB_DI_Identify      =  0x00010400;
  int VB_DI_IdentifyResp    =  0x00010500;
  int VB_DI_SignOn        =  0x00010600;
  int VB_DI_SignOnResp    =  0x00010700;
  int VB_DI_SignOnAuth     =  0x00010800;
  int VB_DI_AuthResult    =  0x00010900;
  int VB_DI_Ping        =  0x00010A00;
  int VB_DI_BeginTxn      =  0x00010B00;
  int VB_DI_EndTxn        =  0x00010C00;
  int VB_DI_Confirm      =  0x00010D00;
  int VB_DI_ConfirmResp    =  0x00010E00;
  int VB_DI_ArchQry      =  0x00010F00;
  int VB_DI_ArchQryResp    =  0x00011000;
  int VB_DI_ArchDescQry     =  0x00011100;
  int VB_DI_ArchDescQryResp  =  0x00011200;
  int VB_DI_BackQry      =  0x00011300;
  int VB_DI_BackQryResp    =  0x00011400;
  int VB_DI_GetCorrTable    =   0X00011500;
  int VB_DI_CorrTableEntry   =   0X00011600;
  int VB_DI_BeginRestore     =   0X00011700;
  int VB_DI_BeginRestoreResp   =   0X00011800;
  int VB_DI_Restore      =   0X00011900;
  int VB_DI_RestoreResp     =   0X00011A00;
  int VB_DI_Disconnect      =   0X00011B00;
  int VB_DI_GetServSubDir    =   0X00011C00;
  int VB_DI_ServSubDirResp   =   0X00011D00;
  int VB_DI_GetDirEntries    =   0X00011E00;
  int VB_DI_DirEntryResp     =   0X00011F00;
  int VB_DI_Response        =   0X00012000;
  int VB_DI_DoSubdirsExist   =   0X00012000;
  int VB_DI_DoSubdirsExistResp =   0X00012100;
  int VB_DI_FioDelete      =   0X00012200;
  int VB_DI_BeginBackup      =   0X00012300;
  int VB_DI_BeginBackupResp   =   0X00012400;
  int VB_DI_Backup        =   0X00012500;
  int VB_DI_BackupResp      =   0X00012600;
  int VB_DI_FSAdd        =  0X00012700;
  int VB_DI_FSDelete      =   0X00012800;
  int VB_DI_FSUpdate      =   0X00012900;
  int VB_DI_PSQry        =  0X00012A00;
  int VB_DI_PSQryResp      =  0X00012B00;
  int VB_DI_FileExist      =   0X00012C00;
  int VB_DI_FileExistResp    =   0X00012D00;
  int VB_DI_MediaMount      =   0X00012E00;
  int VB_DI_MediaMountResp    =   0X00012F00;
  int VB_DI_GetRestartList   =   0X00013000;
  int VB_DI_RestartEntry     =  0X00013100;
  int VB_DI_Stats        =  0X00013200;
  int VB_DI_BeginVerUpd     =   0X00013300;
  int VB_DI_VerUpd       =  0X00013400;
  int VB_DI_VerUpdResp     =   0X00013500;
  int VB_DI_MCQry        =   0X00013600;
  int VB_DI_MCQryResp       =   0X00013700;
  int VB_DI_ObjInfoQry      =   0X00013800;
  int VB_DI_ObjInfoQryResp   =   0X00013900;
  int VB_DI_Stats_New       =   0X00013A00;
  /**
   * The Ex forms of SignOnAuth and AuthResult use their own numbers, 0x40 and 0x41, instead of
   * sitting next to the plain forms at 0x08 and 0x09.
   */
  int VB_DI_SignOnAuthEx    =  0X00014000;
  int VB_DI_AuthResultEx    =  0X00014100;

  int VB_DI_ObjSetDescQry    =  0X00014900;
  int VB_DI_ObjSetDescQryResp  =  0X00015000;
  int VB_DI_ObjSetQry      =  0X00015100;
  int VB_DI_ObjSetQryResp    =  0X00015200;

  int VB_DI_EncryptKey              =  0x00015300;
  int VB_DI_EncryptKeyResp          =  0x00015400;
  int VB_DI_GetVolumeInfo           =  0x00015500;
  int VB_DI_GetVolumeInfoResp       =  0x00015600;
  int VB_DI_AutoFsRename            =  0x00015700;

  /* HSM Verbs.
   */
  int VB_DI_HsmSysControl           =  0x00016000;
  int VB_DI_HsmSysControlResp       =  0x00016100;
  int VB_DI_HsmAddUpdFs             =  0x00016200;
  int VB_DI_HsmAddUpdFsResp         =  0x00016300;
  int VB_DI_HsmFSGetInfo            =  0x00016400;
  int VB_DI_HsmFSInfoResp           =  0x00016500;
  int VB_DI_Reconcile               =  0x00016600;
  int VB_DI_ReconcileResp           =  0x00016700;
  int VB_DI_ReconcileStats          =  0x00016800;
  int VB_DI_HsmRemoveFs             =  0x00016900;
  int VB_DI_HsmRemoveFsResp         =  0x00016A00;
  int VB_DI_BeginMigrate            =  0x00016B00;
  int VB_DI_BeginMigrateResp        =  0x00016C00;
  int VB_DI_Migrate                 =  0x00016D00;
  int VB_DI_MigrateResp             =  0x00016E00;
  int VB_DI_BeginRecall             =  0x00016F00;
  int VB_DI_BeginRecallResp         =  0x00017000;
  int VB_DI_Recall                  =  0x00017100;
  int VB_DI_RecallResp              =  0x00017200;
  int VB_DI_HsmQryCandidates        =  0x00017300;
  int VB_DI_HsmQryCandidatesResp    =  0x00017400;

  int Number_MiniStats_Per_Stats = 8;
}
