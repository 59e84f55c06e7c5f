/*
 * Holds the constants shared by the verb classes: length limits, the flag that picks the header
 * type, the version value written first in each verb, and the numeric verb codes. Verb implements
 * this interface, so it and its subclasses use these names unqualified. A subclass passes a header
 * flag and one verb code to the Verb constructor, which stores them in its VerbHeader. On receipt,
 * Verb.setVerb checks the header length against the extended limit.
 */
package COM.ibm.storage.adsm.cadmin.csv;

/**
 * Encapsulates Verb symbols.
 */
public interface VerbConst
{
    /* **********************************************************
                COMMON
       ********************************************************** */

    //======================= VerbState constants. ========================

    public static final int VERBSTATE = 0x00000000;

    /**
     * 32768 bytes, which is 2 to the power 15.
     */
    public static final int MAX_VERB_LENGTH = 32768; // 32k
    /**
     * Verb.setVerb returns 181 for any received verb whose header length is above this value,
     * before it reads the variable data. For example, a header length of 1048577 is rejected,
     * while 1048576 passes this check as long as the computed variable data length is not
     * negative.
     */
    public static final int MAX_EXT_VERB_LENGTH = 1048576; // 1MB

    //======================= isExtendedHeader constants. =================

    public static final boolean EXTENDED_VERB = true;
    public static final boolean STANDARD_VERB = false;

    //common elements shared by more than one verb
    public static final short LOGIN_OPTIONS = 0x0001;
    public static final short BACKUP_OPTIONS = 0x0002;
    public static final short RESTORE_OPTIONS = 0x0008;
    /**
     * Each verb shown here adds this as its first TwoByteInt element. The response class reads it
     * back at element index 0.
     */
    public static final short VB_Version = 0x0001;

    public static final byte VB_MAGIC = (byte) 0x00a5;
    public static final byte VB_Extended = (byte) 0x0008;
    /**
     * Each verb code keeps its value in the high byte and leaves the low byte zero. A request and
     * its response take consecutive codes, such as VB_DI_ArchDescQry 0x1100 followed by
     * VB_DI_ArchDescQryResp 0x1200. The trace passes this code to trPrintVerb next to the tags -1
     * and -2, so these positive codes stay distinct from those tags.
     */
    public static final int VB_DI_RequestConnection = 0x0200;
    public static final int VB_DI_RequestConnectionResp = 0x0300;
    public static final int VB_DI_Identify = 0x0400;
    public static final int VB_DI_IdentifyResp = 0x0500;
    public static final int VB_DI_SignOn = 0x0600;
    public static final int VB_DI_SignOnResp = 0x0700;
    public static final int VB_DI_SignOnAuth = 0x0800;
    public static final int VB_DI_AuthResult = 0x0900;
    public static final int VB_DI_Ping = 0x0A00;
    public static final int VB_DI_BeginTxn = 0x0B00;
    public static final int VB_DI_EndTxn = 0x0C00;
    public static final int VB_DI_Confirm = 0x0D00;
    public static final int VB_DI_ConfirmResp = 0x0E00;
    /**
     * VerbDiArchQry sends this code. VerbDiArchDescQry and VerbDiArchDescQryResp use the two codes
     * that follow.
     */
    public static final int VB_DI_ArchQry = 0x0F00;
    public static final int VB_DI_ArchQryResp = 0x1000;
    public static final int VB_DI_ArchDescQry = 0x1100;
    public static final int VB_DI_ArchDescQryResp = 0x1200;
    public static final int VB_DI_BackQry = 0x1300;
    public static final int VB_DI_BackQryResp = 0x1400;
    public static final int VB_DI_GetCorrTable = 0x1500;
    public static final int VB_DI_CorrTableEntry = 0x1600;
    public static final int VB_DI_BeginRestore = 0x1700;
    public static final int VB_DI_BeginRestoreResp = 0x1800;
    public static final int VB_DI_Restore = 0x1900;
    public static final int VB_DI_RestoreResp = 0x1A00;
    public static final int VB_DI_Disconnect = 0x1B00;
    public static final int VB_DI_GetServSubDir = 0x1C00;
    public static final int VB_DI_ServSubDirResp = 0x1D00;
    public static final int VB_DI_GetDirEntries = 0x1E00;
    public static final int VB_DI_DirEntryResp = 0x1F00;
    public static final int VB_DI_Response = 0x2000;
    public static final int VB_DI_DoSubdirsExist = 0x2000;
    public static final int VB_DI_DoSubdirsExistResp = 0x2100;
    public static final int VB_DI_FioDelete = 0x2200;
    public static final int VB_DI_BeginBackup = 0x2300;
    public static final int VB_DI_BeginBackupResp = 0x2400;
    public static final int VB_DI_Backup = 0x2500;
    public static final int VB_DI_BackupResp = 0x2600;
    public static final int VB_DI_FSAdd = 0x2700;
    public static final int VB_DI_FSDelete = 0x2800;
    public static final int VB_DI_FSUpdate = 0x2900;
    public static final int VB_DI_PSQry = 0x2A00;
    public static final int VB_DI_PSQryResp = 0x2B00;
    public static final int VB_DI_FileExist = 0x2C00;
    public static final int VB_DI_FileExistResp = 0x2D00;
    public static final int VB_DI_MediaMount = 0x2E00;
    public static final int VB_DI_MediaMountResp = 0x2F00;
    public static final int VB_DI_GetRestartList = 0x3000;
    public static final int VB_DI_RestartEntry = 0x3100;
    public static final int VB_DI_Stats = 0x3200;
    public static final int VB_DI_BeginVerUpd = 0x3300;
    public static final int VB_DI_VerUpd = 0x3400;
    public static final int VB_DI_VerUpdResp = 0x3500;
    public static final int VB_DI_MCQry = 0x3600;
    public static final int VB_DI_MCQryResp = 0x3700;

}
