package COM.ibm.storage.adsm.shared.csv;

/**
 * Shared session constants. The session state values also serve as column indexes of
 * sessTransition below, so renumbering them changes which table entry is read.
 */
public interface SessConst
{
  // Client/server conversation node types

  short SESS_NODE_WDSF_R1     = 1;
  short SESS_NODE_OPEN_REG    = 2;
  short SESS_NODE_UPD_VER     = 3;
  short SESS_NODE_GEN         = 4;
  short SESS_NODE_SCHED       = 5;
  short SESS_ADM_CONS         = 6;
  short SESS_ADM_GEN          = 7;
  short SESS_ADM_UPD_VER      = 8;
  short SESS_ADM_EXP_IMP      = 9;    /* Exporter / Importer */
  short SESS_ADM_MOUNT        = 10;   /* Server / Media interface */
  short SESS_NODE_SERVER      = 11;   /* Server (virtual nodes) */


  short SESS_MATCHMETH_DEFAULT = 1; // use server's default




  // Current Session Activities
  short sessActInit       = 0;
  short sessActOpen       = 1;
  short sessActAuthOK     = 2;
  short sessActIO         = 3;
  short sessActClose      = 4;
  short sessActTerm       = 5;


  // Session States
  short sUninit           = 0;
   /*
    *  Network connection is established but no data can be transferred.  This state exists until
    *  the protocol specific Dsmm status routine recognizes the connection and we receive a
    *  SessionEstab event.
    *  On entry to this state, we've either just received a dsmmTerm event or an error occurred in
    *  the send/receive process
    */
  short sInit             = 1;
   /*
    *  Receiving/sending of trace and session data data must take place in this state.  Entry to
    *  this state occurs on a transition to sOpened from sInit.
    */
  short sOpened           = 2;
   /*
    *  This is the normal state for session IO to take place when the Verb data stream has a
    *  proper send/receive format.  Entry to this state occurs on a transition from sOpened.
    */
  short sSignedOn         = 3;
  /**
   * States 0 to 4 are the columns of sessTransition, and its rows follow the event order in the
   * table comment. For example, sessTransition[1][sInit] (eSessionEstab while in sInit) gives
   * sOpened. Only eOpenSession leads out of sTRANSERR, back to sInit; every other event keeps the
   * session there.
   */
  short sTRANSERR         = 4;



/* Session Transition Table
 *   DsmEvents         Valid States
 *                 sUninit  sInit   sOpened  sSignedOn  sTRANSERR
 *    eOpenSession     sInit  sTRANSERR sTRANSERR sTRANSERR sInit
 *    eSessionEstab    sTRANSERR sOpened  sTRANSERR sTRANSERR sTRANSERR
 *    eAuthOK          sTRANSERR sTRANSERR sSignedOn sTRANSERR sTRANSERR
 *    eSendOK          sTRANSERR sInit  sOpened  sSignedOn  sTRANSERR
 *    eCloseSession    sUninit sInit   sInit    sInit    sTRANSERR
 *    eTerm            sUninit sUninit  sTRANSERR sTRANSERR sTRANSERR
 */
 short[][] sessTransition =
 {
 // Events    Uninit  Init       Opened     SignedOn   TRANSERR
    {sInit,  sTRANSERR, sTRANSERR, sTRANSERR, sInit},
    {sTRANSERR, sOpened,  sTRANSERR, sTRANSERR, sTRANSERR},
    {sTRANSERR, sTRANSERR, sSignedOn, sTRANSERR, sTRANSERR},
    {sTRANSERR, sInit,  sOpened,    sSignedOn,   sTRANSERR},
    {sUninit,   sInit,  sInit,      sInit,    sTRANSERR},
    {sUninit,   sUninit,  sTRANSERR, sTRANSERR, sTRANSERR}
 };


  /*
   *  Session Info structure keywords
   *  This structure is the general data storage container for the session.
   */
  short  SESS_MATCH_ANY_CHARACTER       = 1;
  /**
   * Keyword values are keys, not positions, and they are not contiguous: 4, 6, 17, 24, 25, 28, 29
   * and 68 to 78 are not assigned here.
   */
  short  SESS_EXACT_MATCH_CHARACTER     = 2;
  short  SESS_DRVR_INFO          = 3;
  short  SESS_ID            = 5;
  short  SESS_NODE_TYPE          = 7;
  short  SESS_OWNER            = 8;
  short  SESS_SERVER_HOSTNAME      = 9;
  short  SESS_SERVER_CHAR_SET      = 10;
  short  SESS_ENCRYPTION          = 11;
  short  SESS_MATCH_METHOD        = 12;
  short  SESS_ARCH_DELETE          = 13;
  short  SESS_BACK_DELETE          = 14;
  short  SESS_DISASTERBACKUP_DELETE= 15;
  short  SESS_AUTHENTICATION        = 16;
  short  SESS_VERSION            = 18;
  short  SESS_SESSION_TYPE        = 19;
  short  SESS_COMPRESSION        = 20;
  short  SESS_REGISTRATION_METHOD    = 21;
  short  SESS_ID_TYPE          = 22;
  short  SESS_KEY_STATUS          = 23;
  short  SESS_COMMMETHOD        = 26;
  short  SESS_SERVER_DATETIME      = 27;
  short  SESS_LAST_ACCESS_DATE      = 30;
  short  SESS_COMMUNICATION_ERROR    = 31;
  short  SESS_SESSION_STATE         = 32;
  short SESS_SERVER_TYPE        = 33;
  short SESS_SERVER_NAME        = 34;
  short SESS_PERM_PLATFORM      = 35;
  short SESS_EXECUTABLEDIRP      = 36;
  short SESS_PREVIOUS_LOGIN      = 37;
  short SESS_FROMNODE          = 38;
  short SESS_FROMOWNER          = 39;
  short SESS_USEEXTENDEDDATAVERB    = 40;
  short SESS_AGENT_FUNC_MAP      = 41;
  short SESS_BROWSER_FUNC_MAP      = 48;
  short SESS_SERVER_FUNC_MAP      = 49;
  short SESS_AGENT_PORT        = 50;
  short SESS_TCPD_PORT        = 51;
  short SESS_AGENT_CHAR_SET      = 52;
  short SESS_AGENT_PLATFORM_NAME    = 53;
  short SESS_AGENT_PATH_MAX      = 54;
  short SESS_AGENT_NAME_MAX      = 55;
  short SESS_AGENT_VOLNAME_MAX      = 56;
  short SESS_AGENT_FSNAME_MAX      = 57;
  short SESS_AGENT_DIR_DELIMITER    = 58;
  short SESS_AGENT_VOL_DELIMITER    = 59;
  short SESS_AGENT_NDS_DELIMITER    = 60;
  short SESS_AGENT_SRV_DELIMITER    = 61;
  short SESS_CASE_PRESERVING      = 62;
  short SESS_CASE_INSENSITIVE      = 63;
  short SESS_USE_DRIVE_LETTER      = 64;
  short SESS_MACHINE_NAME        = 65;
  short SESS_AUTHORITY_LEVEL      = 66;
  short  SESS_USERID          = 67;
  short  SESS_IS_UNICODE        = 79;
  short  SESS_USE_FSNAME        = 80;
  short  SESS_IS_CLUSTER_ENABLED    = 81;
  short  SESS_RUNNING_LOCAL_SYS_ACCT  = 82;
  short  SESS_AUTHUSED        = 83;
  short  SESS_IS_WIN2000        = 84;


  // Session Database values
  byte AUTH_GENSESS_UNKNOWN        = 0x00;
  byte AUTH_GENSESS_NODE        = 0x01;
  byte AUTH_GENSESS_USERID        = 0x02;
  /**
   * NODE and USERID are separate bits, so BOTH is their union: 0x01 | 0x02 = 0x03.
   */
  byte AUTH_GENSESS_BOTH        = 0x03;


  /*
   *  Dsm API specifics
   */
  // Client API directed capabilities
  short MAP_AGENT_35AGENT              =  0;
  /**
   * Several client map names share a value: 0 is used twice, and so are 6 and 8. A value alone
   * cannot tell these names apart.
   */
  short MAP_CLIENT_DYNAMIC_NODE_TYPES        =  0;
  short MAP_CLIENT_ENHANCED_REST_ORDER      =  1;
  short MAP_CLIENT_VERSION_2              =  3;
  short MAP_CLIENT_CONFIRM_ON_RESTORE        =  4;
  short MAP_CLIENT_ADSM_VERSION_1_COMPFIX    =  5;
  short MAP_CLIENT_UNICODE_ENABLED        =  6;
  short MAP_CLIENT_EXTENDED_DATA          =  6;
  short MAP_CLIENT_ENHANCED_SIGNON        =  8;
  short MAP_CLIENT_POINT_IN_TIME          =  8;
  short MAP_CLIENT_REST_ORDER_20_BYTES      =  9;

  // Server Dsmm functional map capabilities
  short MAP_SERVER_DYNAMIC_NODE_TYPES        =  0;
  short MAP_SERVER_ENHANCED_REST_ORDER      =  1;
  short MAP_SERVER_SPACE_MANAGEMENT        =  2;
  short MAP_SERVER_PARTIAL_RETRIEVE        =  3;
  short MAP_SERVER_UNICODE_ENABLED        =  4;
  short MAP_SERVER_EXTENDED_DATA          =  5;
  short MAP_SERVER_NOQUERYRESTORE          =  6;
  /**
   * Value 6 is shared by four server map names, so a test on 6 matches all of them.
   */
  short MAP_SERVER_ENHANCED_SIGNON        =  6;
  short MAP_SERVER_ENHANCED_BEGINTXN        =  6;
  short MAP_SERVER_VERSION_3              =  6;
  short MAP_SERVER_VERSION_32              =  7;
  short MAP_SERVER_VERSION_35              = 10;



  // merged session string masks
  short[] dsmMaskTable  = { 0X80, 0X40, 0X20, 0X10, 0X8, 0X4, 0X2, 0X1 };
  /**
   * dsmMaskTable[i] is the mask for bit i of a byte, counting from the high end: index 0 gives
   * 0x80 and index 7 gives 0x01. clientCapabilityTable holds capability values, not masks. Index 0
   * holds 0, and MAP_CLIENT_UNICODE_ENABLED (6) appears at both index 5 and index 7.
   */
  short[] clientCapabilityTable = {0,
                   MAP_CLIENT_ENHANCED_REST_ORDER,
                   MAP_CLIENT_VERSION_2,
                   MAP_CLIENT_CONFIRM_ON_RESTORE,
                   MAP_CLIENT_ENHANCED_SIGNON,
                   MAP_CLIENT_UNICODE_ENABLED,
                   MAP_CLIENT_ADSM_VERSION_1_COMPFIX,
                   MAP_CLIENT_UNICODE_ENABLED,
                   MAP_CLIENT_REST_ORDER_20_BYTES
                   };
  /*
   *  Local (non-API) messages
   */
  short  LMsg_Login                 = 1;
  short  LMsg_PasswordExpired          = 2;
  short  LMsg_Password              = 3;
  short  LMsg_NewPassword            = 4;
  short  LMsg_OpenRegistration         = 5;
  short  LMsg_Information            = 6;
  short  LMsg_Login_Successful         = 7;
  short  LMsg_Connection_Info        = 8;


  /**
   * These login message values start again at 1, so they overlap the LMsg_ values above and need
   * their own context to be read.
   */
  short LMsg_LoginMsg_Connecting      = 1;
  short  LMsg_LoginMsg_LoginFailed       = 2;



  /**
   * The value is in milliseconds: 3 * 60 * 1000 = 180000.
   */
  int TCPIP_TIMEOUT   = 180000;  /* Three minutes */
}
