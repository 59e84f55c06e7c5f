/*
 * Shared numeric constants for session handling: role and attribute identifiers, a session state
 * machine, authentication extents, capability bit indexes with a bit-mask table, and login message
 * codes. The action and state constants double as row and column indexes of sessTransition, so
 * sessTransition[action][state] gives the next state and sTRANSERR marks a move that is not
 * allowed. Capability indexes count bits from the highest-order bit of a byte, and dsmMaskTable
 * turns a position into its mask. Several names share one value, so their meaning depends on the
 * field they are read from.
 */
package COM.ibm.storage.adsm.shared.csv;

public interface SessConst
{

/**
 * Identifiers of session roles.
 */

static final short  SESS_NODE_WDSF_R1       =   1;
/**
 * Node roles take 1 to 5 and 11, and administrative roles take 6 to 10, so a single numeric range
 * check cannot tell the two groups apart.
 */
static final short  SESS_NODE_OPEN_REG      =   2;
static final short  SESS_NODE_UPD_VER       =   3;
static final short  SESS_NODE_GEN           =   4;
static final short  SESS_NODE_SCHED         =   5;
static final short  SESS_ADM_CONS           =   6;
static final short  SESS_ADM_GEN            =   7;
static final short  SESS_ADM_UPD_VER        =   8;
static final short  SESS_ADM_EXP_IMP        =   9;
static final short  SESS_ADM_MOUNT          =  10;
static final short  SESS_NODE_SERVER        =  11;

/**
 * Match method related constants.
 */
static final short  SESS_MATCHMETH_DEFAULT  =  1;   // Default match method

/**
 * State transition matrix (actions X states) indexes.
 */
static final short  sessActInit    =   0;          // session initialization
/**
 * Each action value is a row index of sessTransition and must stay in row order. A normal life
 * cycle traced through the table: from Uninit, Init gives sInit, Open gives sOpened, AuthOK gives
 * sSignedOn, Close gives sInit, and Term from sInit gives 0, which is sUninit. Term taken directly
 * from sSignedOn gives sTRANSERR, so a session must be closed first.
 */
static final short  sessActOpen    =   1;          // open a session
static final short  sessActAuthOK  =   2;
static final short  sessActIO      =   3;          // can IO e.g. query
static final short  sessActClose   =   4;
static final short  sessActTerm    =   5;          // session termination

/**
 * Each state value is a column index of sessTransition, 0 to 4 in column order. Because sTRANSERR
 * is also a column, a session in error stays in error for every action except sessActInit, whose
 * row maps it back to sInit. The literal 0 entries in the Close and Term rows equal sUninit.
 */
static final short  sUninit        =   0;          // session uninitialized
static final short  sInit          =   1;          // session initialized
static final short  sOpened        =   2;          // session opened
static final short  sSignedOn      =   3;          // signed on pipe
static final short  sTRANSERR      =   4;          // transition error

/**
 * State transition matrix indexed by [action][current state].
 * Each entry is the next state; sTRANSERR means a state transition error.
 */
static final short[] sessTransition[] =
{
/*   state:  Uninit     Init       Opened     SignedOn   TRANSERR  */
/* Init  */ { sInit,    sTRANSERR, sTRANSERR, sTRANSERR,  sInit },         
/* Open  */ {sTRANSERR, sOpened,   sTRANSERR, sTRANSERR,  sTRANSERR },
/* Auth  */ {sTRANSERR, sTRANSERR, sSignedOn, sTRANSERR,  sTRANSERR },
/* doIO  */ {sTRANSERR, sInit,     sOpened,   sSignedOn,  sTRANSERR },
/* Close */ {   0,      sInit,     sInit,     sInit,      sTRANSERR },
/* Term  */ {   0,      0,         sTRANSERR, sTRANSERR,  sTRANSERR }     
};


/**
 * Identifiers of session types or attributes.
 */

static final short  SESS_MATCH_ANY_CHARACTER      =   1;
/**
 * Attribute identifiers are not contiguous. The values 4, 6, 17, 24, 25, 28, 29, 42 to 47 and 68
 * to 79 have no name here, so these identifiers cannot serve as dense array indexes.
 */
static final short  SESS_EXACT_MATCH_CHARACTER    =   2;
static final short  SESS_DRVR_INFO                =   3;
static final short  SESS_ID                       =   5;
static final short  SESS_NODE_TYPE                =   7;
static final short  SESS_OWNER                    =   8;
static final short  SESS_SERVER_HOSTNAME          =   9;
static final short  SESS_SERVER_CHAR_SET          =  10;
static final short  SESS_ENCRYPTION               =  11;
static final short  SESS_MATCH_METHOD             =  12;
static final short  SESS_ARCH_DELETE              =  13;
static final short  SESS_BACK_DELETE              =  14;
static final short  SESS_DISASTERBACKUP_DELETE    =  15;
static final short  SESS_AUTHENTICATION           =  16;
static final short  SESS_VERSION                  =  18;    
static final short  SESS_SESSION_TYPE            =   19;  
static final short  SESS_COMPRESSION              =  20;
static final short  SESS_REGISTRATION_METHOD      =  21;
static final short  SESS_ID_TYPE                  =  22;	
static final short  SESS_KEY_STATUS               =  23;
static final short  SESS_COMMMETHOD               =  26;
static final short  SESS_SERVER_DATETIME          =  27;
static final short  SESS_LAST_ACCESS_DATE         =  30;
static final short  SESS_COMMUNICATION_ERROR      =  31;
static final short  SESS_SESSION_STATE            =  32;
static final short  SESS_SERVER_TYPE              =  33;
static final short  SESS_SERVER_NAME              =  34;
static final short  SESS_PERM_PLATFORM            =  35;
static final short  SESS_EXECUTABLEDIRP           =  36;
static final short  SESS_PREVIOUS_LOGIN           =  37;
static final short  SESS_FROMNODE                 =  38;
static final short  SESS_FROMOWNER                =  39;
static final short  SESS_USEEXTENDEDDATAVERB      =  40;

static final short  SESS_AGENT_FUNC_MAP           =  41;
static final short  SESS_BROWSER_FUNC_MAP         =  48;
static final short  SESS_SERVER_FUNC_MAP          =  49;

static final short  SESS_AGENT_PORT               =  50;
static final short  SESS_TCPD_PORT                =  51;
static final short  SESS_AGENT_CHAR_SET           =  52;
static final short  SESS_AGENT_PLATFORM_NAME      =  53;
static final short  SESS_AGENT_PATH_MAX           =  54;
static final short  SESS_AGENT_NAME_MAX           =  55;
static final short  SESS_AGENT_VOLNAME_MAX        =  56;
static final short  SESS_AGENT_FSNAME_MAX         =  57;
static final short  SESS_AGENT_DIR_DELIMITER      =  58;
static final short  SESS_AGENT_VOL_DELIMITER      =  59;
static final short  SESS_AGENT_NDS_DELIMITER      =  60;
static final short  SESS_AGENT_SRV_DELIMITER      =  61;
static final short  SESS_CASE_PRESERVING          =  62;
static final short  SESS_CASE_INSENSITIVE         =  63;
static final short  SESS_USE_DRIVE_LETTER         =  64;

static final short  SESS_MACHINE_NAME             =  65;
static final short  SESS_AUTHORITY_LEVEL          =  66;

static final short  SESS_USERID                   =  67;

// Drive Map Constants

static final short  SESS_USE_FSNAME              =   80;
static final short  SESS_IS_CLUSTER_ENABLED      =   81;
static final short  SESS_RUNNING_LOCAL_SYS_ACCT  =   82;

static final short  SESS_AUTHUSED                =   83;
 
// Authentication extent 
static final byte   AUTH_GENSESS_UNKNOWN        =   0;
/**
 * The value 3 of BOTH equals NODE | USERID (1 | 2), and UNKNOWN is 0, so the four values also read
 * as a two-bit set.
 */
static final byte   AUTH_GENSESS_NODE           =   1;
static final byte   AUTH_GENSESS_USERID         =   2;
static final byte   AUTH_GENSESS_BOTH           =   3;
                           

// Session Agent verb capability bits

//////////////////////////////////////////////////
// AGENT CAPABILITY FLAG SUPPORT                   
// Bit # in highest order position first in byte.
//  
// Agent capability indices

static final short  MAP_AGENT_35AGENT                     =   0;

// Client capabilities indexes (bit in bit-map)
static final short  MAP_CLIENT_DYNAMIC_NODE_TYPES         =   0;
static final short  MAP_CLIENT_ENHANCED_REST_ORDER        =   1;
static final short  MAP_CLIENT_VERSION_2                  =   3;
static final short  MAP_CLIENT_CONFIRM_ON_RESTORE         =   4;
static final short  MAP_CLIENT_ADSM_VERSION_1_COMPFIX     =   5;
/**
 * UNICODE_ENABLED and EXTENDED_DATA share index 6, so setting or testing either one touches the
 * same bit. ENHANCED_SIGNON and POINT_IN_TIME below likewise share index 8, and client indexes 2
 * and 7 have no name.
 */
static final short  MAP_CLIENT_UNICODE_ENABLED             =   6;
static final short  MAP_CLIENT_EXTENDED_DATA              =   6;

static final short  MAP_CLIENT_ENHANCED_SIGNON            =   8;

static final short  MAP_CLIENT_POINT_IN_TIME              =   8;

static final short  MAP_CLIENT_REST_ORDER_20_BYTES        =   9;

// Server capabilities indexes (bit in bit-map)
static final short  MAP_SERVER_DYNAMIC_NODE_TYPES         =   0;
static final short  MAP_SERVER_ENHANCED_REST_ORDER        =   1;
static final short  MAP_SERVER_SPACE_MANAGEMENT           =   2;
static final short  MAP_SERVER_PARTIAL_RETRIEVE           =   3;
static final short  MAP_SERVER_UNICODE_ENABLED            =   4;
static final short  MAP_SERVER_EXTENDED_DATA              =   5;
/**
 * NOQUERYRESTORE, ENHANCED_SIGNON, ENHANCED_BEGINTXN and VERSION_3 all share index 6, so one
 * server bit answers all four. Indexes 8, 9, 11 to 14, 16 and 17 have no name here.
 */
static final short  MAP_SERVER_NOQUERYRESTORE             =   6;
static final short  MAP_SERVER_ENHANCED_SIGNON            =   6;
static final short  MAP_SERVER_ENHANCED_BEGINTXN          =   6;
static final short  MAP_SERVER_VERSION_3                  =   6;
static final short  MAP_SERVER_VERSION_32                 =   7;
static final short  MAP_SERVER_VERSION_35                 =  10;

/**
 * MAP_SERVER_LOGIC_FILE_GROUP is defined as this constant, so both names always test bit 15.
 */
static final short MAP_SERVER_V3730                  =   15;

/*
 * Level supporting logical file groups
 */
static final short MAP_SERVER_LOGIC_FILE_GROUP       =   MAP_SERVER_V3730;

static final short MAP_SERVER_V3740                  =   18;

/**
 * Holds the mask for each bit position within a byte, counting from the highest-order bit.
 * Position 0 gives 128 (binary 10000000) and position 7 gives 1, which matches the
 * highest-order-first rule above.
 */
static final short dsmMaskTable[] =
{
    128, 64, 32, 16, 8, 4, 2, 1
};

/**
 * Holds nine client capability indexes, each equal to a MAP_CLIENT_ value above; 6 appears twice,
 * and 2 and 7 do not appear at all. For an index below 8, dsmMaskTable[index] is its mask; for
 * example, index 4 gives 8.
 */
static final short clientCapabilityTable[] =
{
    0, 1, 3, 4, 8, 6, 5, 6, 9
};

//  LMsg codes
static final short LMsg_Login                                    = 1;
static final short LMsg_PasswordExpired                          = 2;
static final short LMsg_Password                                 = 3;
static final short LMsg_NewPassword                              = 4;
static final short LMsg_OpenRegistration                         = 5;
static final short LMsg_Information                               = 6;
static final short LMsg_Login_Successful                         = 7;
static final short LMsg_Connection_Info                          = 8;
/**
 * Connecting and LoginFailed reuse the values 1 and 2 of LMsg_Login and LMsg_PasswordExpired, so
 * the value alone cannot tell them apart.
 */
static final short LMsg_LoginMsg_Connecting                      = 1;
static final short LMsg_LoginMsg_LoginFailed                     = 2;


static final int TCPIP_TIMEOUT         = 180000;

}

// End of SessConst.java
