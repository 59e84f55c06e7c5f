/*
 * Defines the numeric return codes used by this package as short constants in one interface,
 * sorted into families by numeric range. Zero means success, and each family holds a band of
 * values. The abort and signon sets are numbered from 1, the client codes start at 101, and the
 * option, verb, API, agent, plug-in and image families sit in bands from 400 up to 4437.
 * Communication and cache families use negative numbers down to -1091. Some families are built as
 * offsets from a base constant, so changing a base moves the whole family. Other families are
 * plain literals. A number only makes sense together with the family the caller expects, because
 * several families reuse the same small values.
 */
package COM.ibm.storage.adsm.shared.csv;

/**
 * Every field here is implicitly public static final and is a compile-time constant. The compiler
 * copies each value into the class files of the code that uses it, so if a number changes, every
 * class that reads it must be recompiled or it keeps the old value. A class that implements this
 * interface can use the names without qualifying them. Each value must fit in a short, from -32768
 * to 32767; the range actually used runs from -1091 to 4437.
 */
public interface RCConst {
    /**
     * Zero is the success value. SIGNON_ACCEPTED and RC_PI_OK are also 0, so a test against zero
     * works for all three families.
     */
    public static final short RC_SUCCESSFUL = 0;

    /**
     * Alias that evaluates to 0. Because it reads RC_SUCCESSFUL rather than a literal, the two can
     * never drift apart.
     */
    public static final short RC_OK = (RC_SUCCESSFUL);

    /**
     * The only generic failure value. It is negative, so it lies outside the positive abort,
     * reject and client bands and does not meet the negative communication families, which begin
     * at -50.
     */
    public static final short RC_UNSUCCESSFUL = -1;


    /**
     * The ABORT_ family is written as plain literals from 1 to 45, with no gaps. Each value that
     * also has an RC_ABORT_ counterpart further down has the same number there. For example
     * ABORT_NO_MATCH is 2 and RC_ABORT_NO_MATCH is RC_ABORT_MIN + 1 = 2. That equality only holds
     * while RC_ABORT_MIN stays 1.
     */
    public static final short ABORT_SYSTEM_ERROR = (1);

    public static final short ABORT_NO_MATCH = (2);

    public static final short ABORT_BY_CLIENT = (3);

    public static final short ABORT_ACTIVE_NOT_FOUND = (4);

    public static final short ABORT_NO_DATA = (5);

    public static final short ABORT_BAD_VERIFIER = (6);

    public static final short ABORT_NODE_IN_USE = (7);

    public static final short ABORT_EXPDATE_TOO_LOW = (8);

    public static final short ABORT_DATA_OFFLINE = (9);

    public static final short ABORT_EXCLUDED_BY_SIZE = (10);

    public static final short ABORT_NO_STORAGE_SPACE_SKIP = (11);

    /**
     * Second name for 11. Code that compares against either name matches the same value.
     */
    public static final short ABORT_NO_REPOSITORY_SPACE = (ABORT_NO_STORAGE_SPACE_SKIP);

    public static final short ABORT_MOUNT_NOT_POSSIBLE = (12);

    public static final short ABORT_SIZE_ESTIMATE_EXCEEDED = (13);

    public static final short ABORT_DATA_UNAVAILABLE = (14);

    public static final short ABORT_RETRY = (15);

    public static final short ABORT_NO_LOG_SPACE = (16);

    public static final short ABORT_NO_DB_SPACE = (17);

    public static final short ABORT_NO_MEMORY = (18);

    public static final short ABORT_FS_ALREADY_DEFINED = (19);

    public static final short ABORT_FS_NOT_DEFINED = (20);

    public static final short ABORT_NODE_ALREADY_DEFINED = (21);

    public static final short ABORT_NO_DEFAULT_DOMAIN = (22);

    public static final short ABORT_INVALID_NODENAME = (23);

    public static final short ABORT_INVALID_POLICY_BINDING = (24);

    public static final short ABORT_DESTINATION_NOT_DEFINED = (25);

    public static final short ABORT_WAIT_FOR_SPACE = (26);

    public static final short ABORT_NOT_AUTHORIZED = (27);

    public static final short ABORT_AUTHRULE_ALREADY_DEFINED = (28);

    /**
     * 29 is a separate code from ABORT_NO_STORAGE_SPACE_SKIP (11). The two storage-space cases are
     * told apart by value, not just by name.
     */
    public static final short ABORT_NO_STORAGE_SPACE_STOP = (29);

    public static final short ABORT_LICENSE_VIOLATION = (30);

    /**
     * 31 has no RC_ABORT_ twin. The RC_ABORT_ list skips this value, and it also skips 33 to 36
     * and 39, so these ABORT_ codes appear only in this literal set.
     */
    public static final short ABORT_EXTOBJID_ALREADY_EXISTS = (31);

    public static final short ABORT_DUPLICATE_OBJECT = (32);

    public static final short ABORT_INVALID_OFFSET = (33);

    public static final short ABORT_INVALID_LENGTH = (34);

    public static final short ABORT_STRING_ERROR = (35);

    public static final short ABORT_NODE_NOT_AUTHORIZED = (36);

    public static final short ABORT_RESTART_NOT_POSSIBLE = (37);

    public static final short ABORT_RESTORE_IN_PROGRESS = (38);

    public static final short ABORT_SYNTAX_ERROR = (39);

    public static final short ABORT_DATA_SKIPPED = (40);

    public static final short ABORT_EXCEED_MAX_MP = (41);

    public static final short ABORT_NO_OBJSET_MATCH = (42);

    public static final short ABORT_PVR_ERROR = (43);

    public static final short ABORT_BAD_RECOGTOKEN = (44);

    /**
     * 45 is the top of the literal ABORT_ set. RC_ABORT_MERGE_ERROR reaches the same 45, and
     * RC_ABORT_MAX reserves room up to 50.
     */
    public static final short ABORT_MERGE_ERROR = (45);


    /**
     * The signon family starts at 0 for acceptance, and each rejection below is SIGNON_ACCEPTED
     * plus an offset from 1 to 22.
     */
    public static final short SIGNON_ACCEPTED = 0;

    /**
     * The offset form means that changing SIGNON_ACCEPTED would shift every SIGNON_ value after
     * it. Each RC_REJECT_ value further down is RC_ABORT_MAX plus the same offset. For example,
     * this constant is 1 and RC_REJECT_NO_RESOURCES is 50 + 1 = 51.
     */
    public static final short SIGNON_REJECT_NO_RESOURCES = (SIGNON_ACCEPTED + 1);

    public static final short SIGNON_REJECT_VERIFIER_EXPIRED = (SIGNON_ACCEPTED + 2);

    public static final short SIGNON_REJECT_ID_UNKNOWN = (SIGNON_ACCEPTED + 3);

    public static final short SIGNON_REJECT_DUPLICATE_ID = (SIGNON_ACCEPTED + 4);

    public static final short SIGNON_REJECT_SERVER_DISABLED = (SIGNON_ACCEPTED + 5);

    public static final short SIGNON_REJECT_CLOSED_REG = (SIGNON_ACCEPTED + 6);

    public static final short SIGNON_REJECT_CLIENT_DOWNLEVEL = (SIGNON_ACCEPTED + 7);

    public static final short SIGNON_REJECT_SERVER_DOWNLEVEL = (SIGNON_ACCEPTED + 8);

    public static final short SIGNON_REJECT_ID_IN_USE = (SIGNON_ACCEPTED + 9);

    public static final short SIGNON_REJECT_LANG_NOT_AVAIL = (SIGNON_ACCEPTED + 10);

    public static final short SIGNON_REJECT_ID_LOCKED = (SIGNON_ACCEPTED + 11);

    public static final short SIGNON_REJECT_LICENSE_MAX = (SIGNON_ACCEPTED + 12);

    public static final short SIGNON_REJECT_NO_MEMORY = (SIGNON_ACCEPTED + 13);

    public static final short SIGNON_REJECT_NO_DB_SPACE = (SIGNON_ACCEPTED + 14);

    public static final short SIGNON_REJECT_NO_LOG_SPACE = (SIGNON_ACCEPTED + 15);

    public static final short SIGNON_REJECT_INTERNAL_ERROR = (SIGNON_ACCEPTED + 16);

    public static final short SIGNON_REJECT_LICENSE_INVALID_CLI_TYPE = (SIGNON_ACCEPTED + 17);

    public static final short SIGNON_REJECT_INBOUND_NOT_ALLOWED = (SIGNON_ACCEPTED + 18);

    /**
     * Its name lacks REJECT, but it still takes the next offset in the sequence, 19. The matching
     * RC_REJECT_LASTSESS_CANCELED is 50 + 19 = 69.
     */
    public static final short SIGNON_LASTSESS_CANCELED = (SIGNON_ACCEPTED + 19);

    public static final short SIGNON_REJECT_UNICODE_NOT_ALLOWED = (SIGNON_ACCEPTED + 20);

    public static final short SIGNON_REJECT_NOT_AUTHORIZED = (SIGNON_ACCEPTED + 21);

    /**
     * 22 is the highest signon value, and it gives the top RC_REJECT_ code, 72.
     */
    public static final short SIGNON_REJECT_TOKEN_TIMEOUT = (SIGNON_ACCEPTED + 22);




    /**
     * Base of the RC_ABORT_ family. The entries after it are written as RC_ABORT_MIN plus an
     * offset, so this single value sets where the family starts. It also sets, through
     * RC_ABORT_MAX, where the RC_REJECT_ band begins.
     */
    public static final short RC_ABORT_MIN = 1;

    /**
     * RC_ABORT_MIN + n is an int expression. Java accepts it as a short initializer only because
     * it is a constant that fits in a short. An offset that pushed a value past 32767 would fail
     * to compile.
     */
    public static final short RC_ABORT_SYSTEM_ERROR = (RC_ABORT_MIN);

    public static final short RC_ABORT_NO_MATCH = (RC_ABORT_MIN + 1);

    public static final short RC_ABORT_BY_CLIENT = (RC_ABORT_MIN + 2);

    public static final short RC_ABORT_ACTIVE_NOT_FOUND = (RC_ABORT_MIN + 3);

    public static final short RC_ABORT_NO_DATA = (RC_ABORT_MIN + 4);

    public static final short RC_ABORT_BAD_VERIFIER = (RC_ABORT_MIN + 5);

    public static final short RC_ABORT_NODE_IN_USE = (RC_ABORT_MIN + 6);

    public static final short RC_ABORT_EXPDATE_TOO_LOW = (RC_ABORT_MIN + 7);

    public static final short RC_ABORT_DATA_OFFLINE = (RC_ABORT_MIN + 8);

    public static final short RC_ABORT_EXCLUDED_BY_SIZE = (RC_ABORT_MIN + 9);

    /**
     * 1 + 10 = 11, the same value as ABORT_NO_STORAGE_SPACE_SKIP and ABORT_NO_REPOSITORY_SPACE.
     * Here the repository name is the primary one and the storage-space name below is the alias.
     */
    public static final short RC_ABORT_NO_REPOSITORY_SPACE = (RC_ABORT_MIN + 10);

    /**
     * Alias that reads RC_ABORT_NO_REPOSITORY_SPACE, so it is also 11.
     */
    public static final short RC_ABORT_NO_STORAGE_SPACE_SKIP = (RC_ABORT_NO_REPOSITORY_SPACE);

    public static final short RC_ABORT_MOUNT_NOT_POSSIBLE = (RC_ABORT_MIN + 11);

    public static final short RC_ABORT_SIZE_ESTIMATE_EXCEEDED = (RC_ABORT_MIN + 12);

    public static final short RC_ABORT_DATA_UNAVAILABLE = (RC_ABORT_MIN + 13);

    public static final short RC_ABORT_RETRY = (RC_ABORT_MIN + 14);

    public static final short RC_ABORT_NO_LOG_SPACE = (RC_ABORT_MIN + 15);

    public static final short RC_ABORT_NO_DB_SPACE = (RC_ABORT_MIN + 16);

    public static final short RC_ABORT_NO_MEMORY = (RC_ABORT_MIN + 17);

    public static final short RC_ABORT_FS_ALREADY_DEFINED = (RC_ABORT_MIN + 18);

    public static final short RC_ABORT_FS_NOT_DEFINED = (RC_ABORT_MIN + 19);

    public static final short RC_ABORT_NODE_ALREADY_DEFINED = (RC_ABORT_MIN + 20);

    public static final short RC_ABORT_NO_DEFAULT_DOMAIN = (RC_ABORT_MIN + 21);

    public static final short RC_ABORT_INVALID_NODENAME = (RC_ABORT_MIN + 22);

    /**
     * The short name still gives 1 + 23 = 24, the same value as ABORT_INVALID_POLICY_BINDING. A
     * search by name will not link the two.
     */
    public static final short RC_ABORT_INVALID_POL_BINDING = (RC_ABORT_MIN + 23);

    /**
     * 1 + 24 = 25, matching ABORT_DESTINATION_NOT_DEFINED under a shortened name.
     */
    public static final short RC_ABORT_DEST_NOT_DEFINED = (RC_ABORT_MIN + 24);

    public static final short RC_ABORT_WAIT_FOR_SPACE = (RC_ABORT_MIN + 25);

    public static final short RC_ABORT_NOT_AUTHORIZED = (RC_ABORT_MIN + 26);

    /**
     * 1 + 27 = 28, matching ABORT_AUTHRULE_ALREADY_DEFINED even though the name differs.
     */
    public static final short RC_ABORT_RULE_ALREADY_DEFINED = (RC_ABORT_MIN + 27);

    public static final short RC_ABORT_NO_STORAGE_SPACE_STOP = (RC_ABORT_MIN + 28);

    public static final short RC_ABORT_LICENSE_VIOLATION = (RC_ABORT_MIN + 29);

    /**
     * The offset jumps from 29 to 31. The result is 32, matching ABORT_DUPLICATE_OBJECT, and no
     * RC_ABORT_ name takes 31.
     */
    public static final short RC_ABORT_DUPLICATE_OBJECT = (RC_ABORT_MIN + 31);

    /**
     * The offset jumps again to 36, giving 37 and leaving 33 to 36 without RC_ABORT_ names. Their
     * ABORT_ counterparts are ABORT_INVALID_OFFSET through ABORT_NODE_NOT_AUTHORIZED.
     */
    public static final short RC_ABORT_RESTART_NOT_POSSIBLE = (RC_ABORT_MIN + 36);

    public static final short RC_ABORT_RESTORE_IN_PROGRESS = (RC_ABORT_MIN + 37);

    /**
     * 1 + 39 = 40. The offset skips 38, so 39, which is ABORT_SYNTAX_ERROR, has no RC_ABORT_ name.
     */
    public static final short RC_ABORT_DATA_SKIPPED = (RC_ABORT_MIN + 39);

    public static final short RC_ABORT_EXCEED_MAX_MP = (RC_ABORT_MIN + 40);

    public static final short RC_ABORT_NO_OBJSET_MATCH = (RC_ABORT_MIN + 41);

    public static final short RC_ABORT_PVR_ERROR = (RC_ABORT_MIN + 42);

    public static final short RC_ABORT_BAD_RECOGTOKEN = (RC_ABORT_MIN + 43);

    /**
     * 1 + 44 = 45, the last named abort value.
     */
    public static final short RC_ABORT_MERGE_ERROR = (RC_ABORT_MIN + 44);

    /**
     * 1 + 49 = 50, the upper bound of the abort band. Values 46 to 50 carry no name. Every
     * RC_REJECT_ value is built from this constant, so the reject codes start just above 50.
     */
    public static final short RC_ABORT_MAX = (RC_ABORT_MIN + 49);


    /**
     * 50 + 1 = 51, the first value of the reject band. The band is the signon codes moved up by
     * 50, which keeps them clear of the abort values 1 to 50.
     */
    public static final short RC_REJECT_NO_RESOURCES = (RC_ABORT_MAX + 1);

    public static final short RC_REJECT_VERIFIER_EXPIRED = (RC_ABORT_MAX + 2);

    public static final short RC_REJECT_ID_UNKNOWN = (RC_ABORT_MAX + 3);

    public static final short RC_REJECT_DUPLICATE_ID = (RC_ABORT_MAX + 4);

    public static final short RC_REJECT_SERVER_DISABLED = (RC_ABORT_MAX + 5);

    public static final short RC_REJECT_CLOSED_REGISTRATION = (RC_ABORT_MAX + 6);

    public static final short RC_REJECT_CLIENT_DOWNLEVEL = (RC_ABORT_MAX + 7);

    public static final short RC_REJECT_SERVER_DOWNLEVEL = (RC_ABORT_MAX + 8);

    public static final short RC_REJECT_ID_IN_USE = (RC_ABORT_MAX + 9);

    public static final short RC_REJECT_LANG_NOT_AVAIL = (RC_ABORT_MAX + 10);

    public static final short RC_REJECT_ID_LOCKED = (RC_ABORT_MAX + 11);

    public static final short RC_REJECT_LICENSE_MAX = (RC_ABORT_MAX + 12);

    public static final short RC_REJECT_NO_MEMORY = (RC_ABORT_MAX + 13);

    public static final short RC_REJECT_NO_DB_SPACE = (RC_ABORT_MAX + 14);

    public static final short RC_REJECT_NO_LOG_SPACE = (RC_ABORT_MAX + 15);

    public static final short RC_REJECT_INTERNAL_ERROR = (RC_ABORT_MAX + 16);

    public static final short RC_REJECT_LICENSE_INV_CLI_TYPE = (RC_ABORT_MAX + 17);

    public static final short RC_REJECT_INBOUND_NOT_ALLOWED = (RC_ABORT_MAX + 18);

    /**
     * 50 + 19 = 69, the counterpart of SIGNON_LASTSESS_CANCELED. Its name here takes a REJECT
     * prefix that the signon name lacks.
     */
    public static final short RC_REJECT_LASTSESS_CANCELED = (RC_ABORT_MAX + 19);

    public static final short RC_REJECT_UNICODE_NOT_ALLOWED = (RC_ABORT_MAX + 20);

    public static final short RC_REJECT_NOT_AUTHORIZED = (RC_ABORT_MAX + 21);

    /**
     * 50 + 22 = 72, the top of the reject band. The band fits below the next family, which starts
     * at RC_USER_ABORT (101).
     */
    public static final short RC_REJECT_TOKEN_TIMEOUT = (RC_ABORT_MAX + 22);



    /**
     * Base of the client error family, 101. Most entries up to RC_SESS_DROP are written as
     * RC_USER_ABORT plus an offset, so changing this value moves all of them. It would not move
     * the literal RC_TCA_ codes that share some of the same numbers.
     */
    public static final short RC_USER_ABORT = 101;

    /**
     * 101 + 1 = 102. The family runs on through consecutive offsets, from 1 to 79 without a gap.
     */
    public static final short RC_NO_MEMORY = (RC_USER_ABORT + 1);

    public static final short RC_TA_COMM_DOWN = (RC_USER_ABORT + 2);

    public static final short RC_FILE_NOT_FOUND = (RC_USER_ABORT + 3);

    public static final short RC_PATH_NOT_FOUND = (RC_USER_ABORT + 4);

    public static final short RC_ACCESS_DENIED = (RC_USER_ABORT + 5);

    public static final short RC_NO_HANDLES = (RC_USER_ABORT + 6);

    public static final short RC_FILE_EXISTS = (RC_USER_ABORT + 7);

    public static final short RC_INVALID_PARM = (RC_USER_ABORT + 8);

    public static final short RC_INVALID_HANDLE = (RC_USER_ABORT + 9);

    public static final short RC_DISK_FULL = (RC_USER_ABORT + 10);

    public static final short RC_FILE_UNAVAILABLE = (RC_USER_ABORT + 11);

    public static final short RC_PROTOCOL_VIOLATION = (RC_USER_ABORT + 12);

    public static final short RC_UNKNOWN_ERROR = (RC_USER_ABORT + 13);

    public static final short RC_UNEXPECTED_ERROR = (RC_USER_ABORT + 14);

    public static final short RC_FILE_BEING_EXECUTED = (RC_USER_ABORT + 15);

    public static final short RC_DIR_NO_SPACE = (RC_USER_ABORT + 16);

    public static final short RC_LOOPED_SYM_LINK = (RC_USER_ABORT + 17);

    public static final short RC_FILE_NAME_TOO_LONG = (RC_USER_ABORT + 18);

    public static final short RC_FILE_SPACE_LOCKED = (RC_USER_ABORT + 19);

    /**
     * 101 + 20 = 121. The value sits among the error codes of this family, so whether it counts as
     * an error depends on the caller.
     */
    public static final short RC_FINISHED = (RC_USER_ABORT + 20);

    public static final short RC_UNKNOWN_FORMAT = (RC_USER_ABORT + 21);

    public static final short RC_NO_AUTHORIZATION = (RC_USER_ABORT + 22);

    public static final short RC_FILE_SPACE_NOT_FOUND = (RC_USER_ABORT + 23);

    public static final short RC_TXN_ABORTED = (RC_USER_ABORT + 24);

    public static final short RC_SUBDIR_AS_FILE = (RC_USER_ABORT + 25);

    public static final short RC_PROCESS_NO_SPACE = (RC_USER_ABORT + 26);

    public static final short RC_PATH_TOO_LONG = (RC_USER_ABORT + 27);

    public static final short RC_NOT_COMPRESSED = (RC_USER_ABORT + 28);

    public static final short RC_TOO_MANY_BITS = (RC_USER_ABORT + 29);

    public static final short RC_SYSTEM_ERROR = (RC_USER_ABORT + 30);

    public static final short RC_NO_SERVER_RESOURCES = (RC_USER_ABORT + 31);

    public static final short RC_FS_NOT_KNOWN = (RC_USER_ABORT + 32);

    public static final short RC_NO_LEADING_DIRSEP = (RC_USER_ABORT + 33);

    public static final short RC_WILDCARD_DIR = (RC_USER_ABORT + 34);

    public static final short RC_COMM_PROTOCOL_ERROR = (RC_USER_ABORT + 35);

    public static final short RC_AUTH_FAILURE = (RC_USER_ABORT + 36);

    public static final short RC_TA_NOT_VALID = (RC_USER_ABORT + 37);

    public static final short RC_KILLED = (RC_USER_ABORT + 38);

    /**
     * RC_CONTINUE through RC_SKIP are 140 to 144, a consecutive run of values. They are kept
     * distinct from RC_ABORT_RETRY (15) and from RC_OVERWRITE_ALL and RC_NO_OVERWRITE_ALL (904,
     * 905).
     */
    public static final short RC_CONTINUE = (RC_USER_ABORT + 39);

    public static final short RC_OVERWRITE = (RC_USER_ABORT + 40);

    public static final short RC_NO_OVERWRITE = (RC_USER_ABORT + 41);

    /**
     * 101 + 42 = 143. It is a different number from ABORT_RETRY and RC_ABORT_RETRY, which are both
     * 15, so code must compare against the constant of the family it actually receives.
     */
    public static final short RC_RETRY = (RC_USER_ABORT + 42);

    public static final short RC_SKIP = (RC_USER_ABORT + 43);

    public static final short RC_WOULD_BLOCK = (RC_USER_ABORT + 44);

    public static final short RC_TOO_SMALL = (RC_USER_ABORT + 45);

    public static final short RC_UNCLOSED = (RC_USER_ABORT + 46);

    public static final short RC_NO_STARTING_DELIMITER = (RC_USER_ABORT + 47);

    public static final short RC_NEEDED_DIR_DELIMITER = (RC_USER_ABORT + 48);

    public static final short RC_UNKNOWN_FILE_DATA_TYPE = (RC_USER_ABORT + 49);

    /**
     * 101 + 50 = 151. This is a separate code from API_RC_BUFF_TOO_SMALL (2210) and RC_TOO_SMALL
     * (146).
     */
    public static final short RC_BUFFER_OVERFLOW = (RC_USER_ABORT + 50);

    public static final short RC_READ_FAILURE = (RC_USER_ABORT + 51);

    public static final short RC_FILE_CHANGING = (RC_USER_ABORT + 52);

    public static final short RC_NO_COMPRESS_MEMORY = (RC_USER_ABORT + 53);

    public static final short RC_COMPRESS_GREW = (RC_USER_ABORT + 54);

    public static final short RC_INV_COMM_METHOD = (RC_USER_ABORT + 55);

    public static final short RC_WILL_ABORT = (RC_USER_ABORT + 56);

    public static final short RC_FS_WRITE_LOCKED = (RC_USER_ABORT + 57);

    public static final short RC_SKIPPED_BY_USER = (RC_USER_ABORT + 58);

    /**
     * 101 + 59 = 160, the same number as the literal RC_TCA_NOT_FOUND. The next constant, at 161,
     * lines up with RC_TCA_ACCESS_DENIED in the same way.
     */
    public static final short RC_TA_NOT_FOUND = (RC_USER_ABORT + 59);

    public static final short RC_TA_ACCESS_DENIED = (RC_USER_ABORT + 60);

    public static final short RC_FS_NOT_READY = (RC_USER_ABORT + 61);

    public static final short RC_FS_IS_BAD = (RC_USER_ABORT + 62);

    public static final short RC_FIO_ERROR = (RC_USER_ABORT + 63);

    public static final short RC_WRITE_FAILURE = (RC_USER_ABORT + 64);

    public static final short RC_OVER_FILE_SIZE_LIMIT = (RC_USER_ABORT + 65);

    public static final short RC_CANNOT_MAKE = (RC_USER_ABORT + 66);

    /**
     * 101 + 67 = 168, which equals the literal RC_TCA_NO_PSWD_FILE.
     */
    public static final short RC_NO_PASS_FILE = (RC_USER_ABORT + 67);

    public static final short RC_VERFILE_OLD = (RC_USER_ABORT + 68);

    public static final short RC_FS_IS_ALIASED = (RC_USER_ABORT + 69);

    public static final short RC_STALE_FILE = (RC_USER_ABORT + 70);

    public static final short RC_SOCKET_FILE = (RC_USER_ABORT + 71);

    public static final short RC_INPUT_ERROR = (RC_USER_ABORT + 72);

    /**
     * 101 + 73 = 174. Despite its REJECT prefix, this code belongs to the client family, not to
     * the reject band of 51 to 72, so a range test for reject codes will not catch it.
     */
    public static final short RC_REJECT_PLATFORM_MISMATCH = (RC_USER_ABORT + 73);

    public static final short RC_TL_NOT_FILE_OWNER = (RC_USER_ABORT + 74);

    public static final short RC_DBCS_IN_RANGE = (RC_USER_ABORT + 75);

    public static final short RC_UNMATCHED_QUOTE = (RC_USER_ABORT + 76);

    public static final short RC_GETMNT_ERROR = (RC_USER_ABORT + 77);

    public static final short RC_MOUNTS_ERROR = (RC_USER_ABORT + 78);

    public static final short RC_UNSUPPORTED_SYM_LINK = (RC_USER_ABORT + 79);

    public static final short RC_AGENT_PROTOCOL_ERROR = (RC_USER_ABORT + 80);

    public static final short RC_UNKNOWN_APPLET_ERROR = (RC_USER_ABORT + 81);

    public static final short RC_PS_MULTBCG = (RC_USER_ABORT + 80);

    public static final short RC_PS_MULTACG = (RC_USER_ABORT + 81);

    /**
     * RC_PS_NODFLTMC through RC_NO_PS_HDR take offsets 82 to 92, which gives the values 183 to
     * 193.
     */
    public static final short RC_PS_NODFLTMC = (RC_USER_ABORT + 82);

    public static final short RC_TL_NOBCG = (RC_USER_ABORT + 83);

    public static final short RC_TL_EXCLUDED = (RC_USER_ABORT + 84);

    public static final short RC_TL_NOACG = (RC_USER_ABORT + 85);

    public static final short RC_PS_INVALID_ARCHMC = (RC_USER_ABORT + 86);

    public static final short RC_NO_PS_DATA = (RC_USER_ABORT + 87);

    public static final short RC_PS_INVALID_DIRMC = (RC_USER_ABORT + 88);

    public static final short RC_PS_NO_CG_IN_DIR_MC = (RC_USER_ABORT + 89);

    public static final short RC_TL_SM_TECH_NONE = (RC_USER_ABORT + 90);

    public static final short RC_TL_SM_ALREADY_MIGRATED = (RC_USER_ABORT + 91);

    public static final short RC_NO_PS_HDR = (RC_USER_ABORT + 92);

    /**
     * 101 + 99 = 200. Offsets 93 to 98 have no name.
     */
    public static final short RC_TCA_ATTACH_SHR_MEM_ERR = (RC_USER_ABORT + 99);

    /**
     * 101 + 37 = 138, the same value as RC_TA_NOT_VALID. This one is derived from the base, while
     * the other RC_TCA_ values are literals.
     */
    public static final short RC_TCA_NOT_VALID = (RC_USER_ABORT + 37);

    /**
     * 101 + 109 = 210, and RC_SESS_DROP follows at 211. These are the highest derived client
     * codes.
     */
    public static final short RC_BAD_NETPATH = (RC_USER_ABORT + 109);

    public static final short RC_SESS_DROP = (RC_USER_ABORT + 110);

    /**
     * A plain literal rather than an offset, so it stays at 255 even if RC_USER_ABORT changes.
     */
    public static final short RC_BAD_EADATA = 255;

    /**
     * RC_WIN32_SECURITY_ACCESS through RC_RSM_DLL_NOT_LOADED are the literals 260 to 275 in
     * sequence.
     */
    public static final short RC_WIN32_SECURITY_ACCESS = 260;

    public static final short RC_WIN32_EVENTLOG_ACCESS = 261;

    public static final short RC_WIN32_NETWORK_ACCESS = 262;

    public static final short RC_WIN32_REGISTRY_ACCESS = 263;

    public static final short RC_SHARENAME_PATH_NOT_FOUND = 264;

    public static final short RC_WIN32_REGISTRY_BACKUP_FAILED = 265;

    public static final short RC_INVALID_DESTINATION = 266;

    public static final short RC_ERROR_ACCESSING_NTFS_SECURITY = 267;

    public static final short RC_PRIVILEGE_NOT_HELD = 268;

    public static final short RC_RUNNING_AS_LOCAL_SYSTEM_ACCOUNT = 269;

    public static final short RC_WIN32_EXPORT_RSMDB_FAILED = 270;

    public static final short RC_WIN32_IMPORT_RSMDB_FAILED = 271;

    public static final short RC_RESTART_RSM = 272;

    public static final short RC_RESTART_RSM_FAILED = 273;

    public static final short RC_DIRECTORY_NOT_EMPTY = 274;

    public static final short RC_RSM_DLL_NOT_LOADED = 275;

    /**
     * These three literals match RC_TA_NOT_FOUND, RC_TA_ACCESS_DENIED and RC_NO_PASS_FILE (160,
     * 161 and 168) only while RC_USER_ABORT stays 101.
     */
    public static final short RC_TCA_NOT_FOUND = (160);
    public static final short RC_TCA_ACCESS_DENIED = (161);
    public static final short RC_TCA_NO_PSWD_FILE = (168);

    /**
     * The literals 292 to 299 skip 293 and 296, and they lie above every value derived from
     * RC_USER_ABORT.
     */
    public static final short RC_TCA_FORK_FAILED = (292);
    public static final short RC_TCA_DIED = (294);
    public static final short RC_TCA_INVALID_REQUEST = (295);
    public static final short RC_TCA_SEMGET_ERROR = (297);
    public static final short RC_TCA_SEM_OP_ERROR = (298);
    public static final short RC_TCA_NOT_ALLOWED = (299);

    /**
     * The option family uses 400 to 422. The values 401, 413, 414 and 416 are unassigned.
     */
    public static final short RC_OPT_INVALID_OPTION = (400);
    public static final short RC_OPT_UNMATCHED_QUOTE = (402);
    public static final short RC_OPT_USER_OK = (403);
    public static final short RC_OPT_USER_NOT_OK = (404);
    public static final short RC_OPT_NO_HOST_ADDR = (405);
    public static final short RC_OPT_NO_OPT_FILE = (406);
    public static final short RC_OPT_INV_CHARS_NODENAME = (407);
    public static final short RC_OPT_MACHINE_SAME = (408);
    public static final short RC_OPT_INVALID_SERVER = (409);
    public static final short RC_OPT_INVALID_KEYWORD = (410);
    public static final short RC_OPT_PATTERN_TOO_COMPLEX = (411);
    public static final short RC_OPT_NO_CLOSING_BRACKET = (412);
    public static final short RC_OPT_WILDSAFTER_INCLEXCL = (415);
    public static final short RC_OPT_CLIENT_NOT_ACCEPTING = (417);
    public static final short RC_OPT_CLIENT_DOES_NOT_WANT = (418);
    public static final short RC_OPT_NO_INCLEXCL_FILE = (419);
    public static final short RC_OPT_OPEN_FAILURE = (420);
    public static final short RC_OPT_INV_NODENAME = (421);
    /**
     * 422 is a different value from RC_DI_CLUSTER_NOT_ENABLED (3022), so the two cluster codes
     * cannot be used in place of each other.
     */
    public static final short RC_CLUSTER_NOT_ENABLED = (422);

    /**
     * The only code in the 500 band.
     */
    public static final short RC_COMM_DOWN = (500);

    public static final short RC_DUP_LABEL = (600);

    public static final short RC_NO_LABEL = (601);

    /**
     * The log codes are 620 to 622.
     */
    public static final short RC_LOG_CANT_BE_OPENED = (620);
    public static final short RC_LOG_ERROR_WRITING_TO_LOG = (621);
    public static final short RC_LOG_NOT_SPECIFIED = (622);

    /**
     * The RC_DIFF_ codes are 640 to 647, a consecutive run.
     */
    public static final short RC_DIFF_CACHE = (640);
    public static final short RC_DIFF_DB = (641);
    public static final short RC_DIFF_DELTA = (642);
    public static final short RC_DIFF_META = (643);
    public static final short RC_DIFF_NOBASE = (644);
    public static final short RC_DIFF_REBUILD = (645);
    public static final short RC_DIFF_MISSING_COMPONENT = (646);
    public static final short RC_DIFF_DC_OBJECT = (647);

    /**
     * The only code in the 800 band.
     */
    public static final short RC_FS_NOT_A_MOUNT_POINT = 811;







    /**
     * The 900 band runs in order from here up to 912, then resumes at 921.
     */
    public static final short RC_NOT_A_NORMAL_FILE = (900);
    public static final short RC_PROCESS_FORK_ERROR = (901);
    public static final short RC_EXEC_ERROR = (902);
    public static final short RC_RECEIVE_FILES_BEGIN = (903);
    /**
     * 904 and 905 are separate from RC_OVERWRITE (141) and RC_NO_OVERWRITE (142).
     */
    public static final short RC_OVERWRITE_ALL = (904);
    public static final short RC_NO_OVERWRITE_ALL = (905);
    public static final short RC_FUNCTION_UNSUPPORTED = (906);
    public static final short RC_READ_ONLY_FILE = (907);
    public static final short RC_WAIT = (907);
    /**
     * The RC_WAIT_ choices continue at 908 to 912, one value each.
     */
    public static final short RC_WAIT_PROMPT = (908);
    public static final short RC_WAIT_ALWAYS = (909);
    public static final short RC_WAIT_SKIP = (910);
    public static final short RC_WAIT_SKIP_TAPE = (911);
    public static final short RC_WAIT_SKIP_ALL = (912);

    /**
     * 921 to 926 continue the band, and RC_DEV_IS_FS, RC_FILE_INUSE and RC_INVALID_FILE_NAME
     * follow at 930, 933 and 935.
     */
    public static final short RC_INPUT_REDIRECTED = (921);
    public static final short RC_UNSUPPORTED_PLATFORM = (922);
    public static final short RC_DELETE = (923);

    public static final short RC_INVALID_ARCH_DESC = (924);

    public static final short RC_FILESPACE_BEING_DELETED = (925);
    public static final short RC_TOKENAUTH_UNSUPPORTED = (926);

    public static final short RC_DEV_IS_FS = (930);

    public static final short RC_FILE_INUSE = (933);
    public static final short RC_INVALID_FILE_NAME = (935);


    /**
     * The RC_VERB codes are 1000 to 1004. RC_CLOSE_SESS stands apart at 1050.
     */
    public static final short  RC_VERB_DIENDTXN   =         (1000);
    public static final short  RC_VERB_INVALID    =         (1001);
    public static final short  RC_VERBCODE_NOT_MATCH      = (1002);
    public static final short  RC_VERB_MORE_DATA          = (1003);
    public static final short  RC_VERB_DICONFIRM  =         (1004);

    public static final short  RC_CLOSE_SESS      =         (1050);



    /**
     * The API_RC_ family begins at 2000. Within the 2000s, 2003, 2005 and 2013 have no name.
     */
    public static final short API_RC_NULL_OBJNAME         = (2000);
    public static final short API_RC_NULL_DATABLKPTR      = (2001);
    public static final short API_RC_NULL_MSG             = (2002);
    public static final short API_RC_NULL_OBJATTRPTR      = (2004);

    public static final short API_RC_NO_SESS_BLK          = (2006);
    public static final short API_RC_NO_POLICY_BLK        = (2007);
    public static final short API_RC_ZERO_BUFLEN          = (2008);
    public static final short API_RC_NULL_BUFPTR          = (2009);
    public static final short API_RC_INVALID_OBJTYPE      = (2010);
    public static final short API_RC_INVALID_VOTE         = (2011);
    public static final short API_RC_INVALID_ACTION        = (2012);
    public static final short API_RC_INVALID_DS_HANDLE    = (2014);
    public static final short API_RC_INVALID_REPOS        = (2015);
    public static final short API_RC_INVALID_FSNAME       = (2016);
    public static final short API_RC_INVALID_OBJNAME      = (2017);
    public static final short API_RC_INVALID_LLNAME       = (2018);
    public static final short API_RC_INVALID_OBJOWNER      = (2019);
    public static final short API_RC_INVALID_ACTYPE       = (2020);
    public static final short API_RC_INVALID_RETCODE      = (2021);
    public static final short API_RC_INVALID_SENDTYPE        = (2022);
    public static final short API_RC_INVALID_PARAMETER     = (2023);
    public static final short API_RC_INVALID_OBJSTATE      = (2024);
    public static final short API_RC_INVALID_MCNAME        = (2025);
    public static final short API_RC_INVALID_DRIVE_CHAR   = (2026);
    public static final short API_RC_NULL_FSNAME          = (2027);
    public static final short API_RC_INVALID_HLNAME       = (2028);
    public static final short API_RC_NUMOBJ_EXCEED        = (2029);
    public static final short API_RC_NEWPW_REQD            = (2030);
    public static final short API_RC_OLDPW_REQD            = (2031);
    public static final short API_RC_NO_OWNER_REQD         = (2032);
    public static final short API_RC_NO_NODE_REQD          = (2033);
    public static final short API_RC_KEY_MISSING          = (2034);
    public static final short API_RC_KEY_BAD              = (2035);


    /**
     * The values jump to 2041 and then go up in tens or single steps through 2090.
     */
    public static final short API_RC_BAD_CALL_SEQUENCE   = (2041);
    public static final short API_RC_WILDCHAR_NOTALLOWED    = (2050);
    public static final short API_RC_FSNAME_NOTFOUND         = (2060);
    public static final short API_RC_FS_NOT_REGISTERED     = (2061);
    public static final short API_RC_FS_ALREADY_REGED      = (2062);
    public static final short API_RC_OBJID_NOTFOUND          = (2063);
    public static final short API_RC_WRONG_VERSION         = (2064);
    public static final short API_RC_WRONG_VERSION_PARM    = (2065);
    public static final short API_RC_NEEDTO_ENDTXN         = (2070);
    public static final short API_RC_OBJ_EXCLUDED                = (2080);
    public static final short API_RC_OBJ_NOBCG             = (2081);
    public static final short API_RC_OBJ_NOACG             = (2082);
    public static final short API_RC_APISYSTEM_ERROR      = (2090);


    /**
     * The RC_..._TOOLONG codes are 2100 to 2106. API_RC_STRING_TOO_LONG sits apart at 2120.
     */
    public static final short API_RC_DESC_TOOLONG         = (2100);
    public static final short API_RC_OBJINFO_TOOLONG      = (2101);
    public static final short API_RC_HL_TOOLONG           = (2102);
    public static final short API_RC_PASSWD_TOOLONG       = (2103);
    public static final short API_RC_FILESPACE_TOOLONG    = (2104);
    public static final short API_RC_LL_TOOLONG           = (2105);
    public static final short API_RC_FSINFO_TOOLONG       = (2106);

    public static final short API_RC_INVALID_ACCESS_TYPE   = (2110);
    public static final short API_RC_QUERY_COMM_FAILURE    = (2111);
    public static final short API_RC_NO_FILES_BACKUP       = (2112);
    public static final short API_RC_NO_FILES_ARCHIVE      = (2113);

    public static final short API_RC_INVALID_SETACCESS     = (2114);
    public static final short API_RC_STRING_TOO_LONG      = (2120);

    /**
     * 2200 and 2210. These are a different number from the client codes RC_TOO_SMALL (146) and
     * RC_BUFFER_OVERFLOW (151).
     */
    public static final short API_RC_MORE_DATA            = (2200);
    public static final short API_RC_BUFF_TOO_SMALL       = (2210);


    /**
     * 2228 to 2231, then 2300 to 2302 for the next group.
     */
    public static final short API_RC_NO_API_CONFIGFILE   = (2228);
    public static final short API_RC_NO_INCLEXCL_FILE    = (2229);
    public static final short API_RC_NO_SYS_OR_INCLEXCL  = (2230);
    public static final short API_RC_REJECT_NO_POR_SUPPORT   = (2231);

    public static final short API_RC_NEED_ROOT                = (2300);
    public static final short API_RC_NEEDTO_CALL_BINDMC      = (2301);
    public static final short API_RC_CHECK_REASON_CODE      = (2302);

    /**
     * The AGT_RC_ family is 2400 to 2405, the last of the 2000-range codes.
     */
    public static final short AGT_RC_ALMGR_OPEN_FAIL      = (2400);
    public static final short AGT_RC_ALMGR_READ_FAIL      = (2401);
    public static final short AGT_RC_ALMGR_WRITE_FAIL     = (2402);
    public static final short AGT_RC_ALMGR_DATA_FMT       = (2403);
    public static final short AGT_RC_ALMGR_CKSUM_BAD      = (2404);
    public static final short AGT_RC_ALMGR_TRIAL_EXPIRD   = (2405);


    /**
     * The RC_DI_ family runs from 3000 to 3030. Each declaration splits its name and value over
     * two lines.
     */
    public static final short RC_DI_NO_BACKUP_COPYGROUPS
        = (3000);
    public static final short RC_DI_NO_ARCH_COPYGROUPS
        = (3001);
    public static final short RC_DI_USEALTSTATE
        = (3002);
    public static final short RC_DI_NO_DOMAINS
        = (3003);
    public static final short RC_DI_LOST_SERVERSESSS
        = (3004);
    public static final short RC_DI_INVALID_DOMAIN
        = (3005);
    public static final short RC_DI_TSA_FAIL
        = (3006);
    public static final short RC_DI_INVALID_DRIVE
        = (3007);
    public static final short RC_DI_SUBST_DRIVE
        = (3008);
    public static final short RC_DI_NO_BACK_FILES
        = (3009);
    public static final short RC_DI_CBSTART
        = (3010);
    public static final short RC_DI_CBCOMMIT
        = (3011);
    /**
     * The value jumps from 3011 to 3013, so 3012 has no name.
     */
    public static final short RC_DI_ARCHDEL_OK
        = (3013);
    public static final short RC_DI_ARCHDEL_FAIL
        = (3014);
    public static final short RC_DI_CREATE_REGSTRUCT_FAILED
        = (3015);
    public static final short RC_DI_REG_EXTRACT_FAILED
        = (3016);
    public static final short RC_DI_REG_UPDATE_FAILED
        = (3017);
    public static final short RC_DI_NOT_CLUSTER_DISK1
        = (3018);
    public static final short RC_DI_NOT_CLUSTER_DISK2
        = (3019);
    public static final short RC_DI_IS_CLUSTER_DISK1
        = (3020);
    public static final short RC_DI_IS_CLUSTER_DISK2
        = (3021);
    public static final short RC_DI_CLUSTER_NOT_ENABLED
        = (3022);
    public static final short RC_DI_CREATE_EVTSTRUCT_FAILED
        = (3023);
    /**
     * 3024 is skipped, and the run continues from 3025 to 3030.
     */
    public static final short RC_DI_INCORRECT_NODENAME
        = (3025);
    public static final short RC_DI_ERROR_STARTING_AGENT
        = (3026);
    public static final short RC_DI_INVALID_REST_DEST
        = (3027);
    public static final short RC_DI_AGENT_AUTH_FAILED
        = (3028);
    public static final short RC_DI_APPLET_AGENT_OUT_OF_SYNC
        = (3029);
    public static final short RC_DI_OPERATION_REQUIRES_CLIENT_OWNER
        = (3030);


    /**
     * RC_PI_OK is 0 like RC_SUCCESSFUL, so a zero result counts as success here as well.
     */
    public static final short RC_PI_OK = (0);

    /**
     * The RC_PI_ failures are 4001 to 4005.
     */
    public static final short RC_PI_INV_GLOBAL_HANDLE = (4001);

    public static final short RC_PI_INV_INFO_BLOCK = (4002);

    public static final short RC_PI_INV_FUNC_BLOCK = (4003);

    public static final short RC_PI_NOT_FOUND = (4004);

    public static final short RC_PI_NOT_SUPPORTED = (4005);




    /**
     * The PI_IMG_ family starts at 4100 and runs in clusters: 4100 to 4106, 4120 to 4136, 4150 to
     * 4151, 4156 to 4158, and 4160 to 4187.
     */
    public static final short PI_IMG_INVALID_RC = (4100);

    public static final short PI_IMG_NULL_MSG = (4101);

    public static final short PI_IMG_NO_MEMORY_LEFT = (4102);

    public static final short PI_IMG_INTERNAL_ERR = (4103);

    public static final short PI_IMG_CALLER_PILIB_HIGH = (4104);

    public static final short PI_IMG_LOW_STRUCT_LEVEL = (4105);

    public static final short PI_IMG_INVALID_PIHANDLE = (4106);

    public static final short PI_IMG_WRONG_QUERY_RESP_STATE = (4120);

    public static final short PI_IMG_WRONG_QUERY_END_STATE = (4121);

    /**
     * 4122 and 4123 are separate from the client code RC_FINISHED (121) and from API_RC_MORE_DATA
     * (2200).
     */
    public static final short PI_IMG_RC_FINISHED = (4122);

    public static final short PI_IMG_RC_MORE_DATA = (4123);

    public static final short PI_IMG_BEG_TXN_FAIL = (4124);

    public static final short PI_IMG_BND_MC_FAIL = (4125);

    public static final short PI_IMG_SND_OBJ_FAIL = (4126);

    public static final short PI_IMG_END_SND_FAIL = (4127);

    public static final short PI_IMG_PREP_SND_FAIL = (4128);

    public static final short PI_IMG_RC_NO_MORE_DATA = (4129);

    public static final short PI_IMG_REST_OK_MOUNT_FAIL = (4130);

    public static final short PI_IMG_TOC_SEND_FAIL = (4131);

    public static final short PI_IMG_TOC_DEL_FAIL = (4132);

    public static final short PI_IMG_REST_FAIL_CHECK_LOG = (4133);

    public static final short PI_IMG_BKUP_FAIL_CHECK_LOG = (4134);

    public static final short PI_IMG_BKUPRAW_OK_TOC_NOTSUPP = (4135);

    public static final short PI_IMG_NO_TOCBKUP_FOUND = (4136);

    /**
     * A new cluster starts at 4150, and after 4151 the values resume at 4156.
     */
    public static final short PI_IMG_CB_LOW_STRUCT_LEVEL = (4150);

    public static final short PI_IMG_CB_ABORT = (4151);

    public static final short PI_IMG_MUTEX_DEADLOCK = (4156);

    public static final short PI_IMG_OS_SYSCALL_ERR = (4157);

    public static final short PI_IMG_DEVICE_NOT_LOCAL = (4158);

    /**
     * The cluster from 4160 to 4187 has a PI_IMG_ counterpart for several client codes. For
     * example, PI_IMG_DISK_FULL is 4175 while RC_DISK_FULL is 111.
     */
    public static final short PI_IMG_INIT_SEND_FAIL = (4160);

    public static final short PI_IMG_READ_FAILURE = (4161);

    public static final short PI_IMG_WRITE_FAILURE = (4162);

    public static final short PI_IMG_OPEN_FAILURE = (4163);

    public static final short PI_IMG_INIT_REST_FAIL = (4164);

    public static final short PI_IMG_MOUNT_FAILURE = (4165);

    public static final short PI_IMG_UMOUNT_FAILURE = (4166);

    public static final short PI_IMG_SYSTEM_ERROR = (4167);

    public static final short PI_IMG_FIO_ERROR = (4168);

    public static final short PI_IMG_NO_MEMORY = (4169);

    public static final short PI_IMG_FILE_UNAVAILABLE = (4170);

    public static final short PI_IMG_ACCESS_DENIED = (4171);

    public static final short PI_IMG_FILE_EXISTS = (4172);

    public static final short PI_IMG_FILE_BEING_EXECUTED = (4173);

    public static final short PI_IMG_OVER_FILE_SIZE_LIMIT = (4174);

    public static final short PI_IMG_DISK_FULL = (4175);

    public static final short PI_IMG_FS_NOT_READY = (4176);

    public static final short PI_IMG_STALE_FILE = (4177);

    public static final short PI_IMG_LOOPED_SYM_LINK = (4178);

    public static final short PI_IMG_FILE_NAME_TOO_LONG = (4179);

    public static final short PI_IMG_FS_IS_BAD = (4180);

    public static final short PI_IMG_FILE_NOT_FOUND = (4181);

    public static final short PI_IMG_FS_NOT_MOUNTED = (4182);

    public static final short PI_IMG_LV_ATTRIB_SET_FAILURE = (4183);

    public static final short PI_IMG_LV_TOO_SMALL = (4184);

    public static final short PI_IMG_WRONG_FSTYPE = (4185);

    public static final short PI_IMG_LV_TOO_LARGE = (4186);

    public static final short PI_IMG_RC_NOT_SYSDRIVE_SKIP = (4187);



    /**
     * 4332 and 4333 sit between the PI_IMG_ and PI_IMG_STAC_ bands but belong to neither.
     */
    public static final short RC_SYSOBJ_SYSVOL_BACKUP_FAILED = (4332);

    public static final short RC_SYSOBJ_SYSVOL_RESTORE_FAILED = (4333);


    /**
     * The PI_IMG_STAC_ family is the consecutive run 4401 to 4437. 4437 is the largest value in
     * the interface and still well inside the range of a short.
     */
    public static final short PI_IMG_STAC_NOT_IMPLEMENTED = (4401);

    public static final short PI_IMG_STAC_INVALID_PARAM = (4402);

    public static final short PI_IMG_STAC_TOO_MANY_PARAM = (4403);

    public static final short PI_IMG_STAC_LOW_RESOURCES = (4404);

    public static final short PI_IMG_STAC_INSUFFICIENT_BUFFER = (4405);

    public static final short PI_IMG_STAC_INVALID_OBJECT = (4406);

    public static final short PI_IMG_STAC_NO_MORE_ITEMS = (4407);

    public static final short PI_IMG_STAC_ALREADY_INITIALIZED = (4408);

    public static final short PI_IMG_STAC_INTERNAL = (4409);

    public static final short PI_IMG_STAC_ABORTED = (4410);

    public static final short PI_IMG_STAC_NOTIFY_SUBTREE_CHANGED = (4411);

    public static final short PI_IMG_STAC_INCOMPATIBLE_VERSION = (4412);

    public static final short PI_IMG_STAC_NOT_INITIALIZED = (4413);

    public static final short PI_IMG_STAC_OBJECT_IS_USED = (4414);

    public static final short PI_IMG_STAC_FILE_NOT_FOUND = (4415);

    public static final short PI_IMG_STAC_ALREADY_INSTALLED = (4416);

    public static final short PI_IMG_STAC_NOT_INSTALLED = (4417);

    public static final short PI_IMG_STAC_INVALID_NAME = (4418);

    public static final short PI_IMG_STAC_NOT_REGISTERED = (4419);

    public static final short PI_IMG_STAC_BAD_MODULE = (4420);

    public static final short PI_IMG_STAC_INVALID_PROPERTY = (4421);

    public static final short PI_IMG_STAC_INVALID_STRING = (4422);

    public static final short PI_IMG_STAC_CS_BAD_STORAGE = (4423);

    public static final short PI_IMG_STAC_CS_NOT_INITIALIZED = (4424);

    public static final short PI_IMG_STAC_CS_INITIALIZE_FAILED = (4425);

    public static final short PI_IMG_STAC_CS_NO_ITEM = (4426);

    public static final short PI_IMG_STAC_CS_NO_VALUE = (4427);

    public static final short PI_IMG_STAC_SA_NO_MORE_DATA = (4428);

    public static final short PI_IMG_STAC_SA_GENERIC = (4429);

    public static final short PI_IMG_STAC_CE_OPEN_FAILED = (4430);

    public static final short PI_IMG_STAC_CE_START_WRITE_FAILED = (4431);

    public static final short PI_IMG_STAC_CE_READDATA_FAILED = (4432);

    public static final short PI_IMG_STAC_CE_READDIL_FAILED = (4433);

    public static final short PI_IMG_STAC_CE_SEEK_FAILED = (4434);

    public static final short PI_IMG_STAC_CE_COPY_OPERATION_COMPLETE = (4435);

    public static final short PI_IMG_STAC_PM_ALREADY_REGISTERED = (4436);

    public static final short PI_IMG_STAC_PM_NOT_FOUND = (4437);




    /**
     * The TCPIP group runs from -50 to -60. These are negative, like every communication code
     * below.
     */
    public static final short RC_TCPIP_FAILURE = (-50);

    public static final short RC_CONN_TIMEDOUT = (-51);

    public static final short RC_CONN_REFUSED = (-52);

    public static final short RC_BAD_HOST_NAME = (-53);

    public static final short RC_NETWORK_UNREACHABLE = (-54);

    public static final short RC_WINSOCK_MISSING = (-55);

    public static final short RC_TCPIP_DLL_LOADFAILURE = (-56);

    public static final short RC_TCPIP_FUNCTION_LOADFAILURE = (-57);

    public static final short RC_TCPIP_USER_ABORT = (-58);

    public static final short RC_ICS_FUNCTION_LOADFAILED = (-59);

    public static final short RC_TCPIP_AGENT_FAILURE = (-60);


    /**
     * -150 to -161 in sequence. RC_NP_ERROR stands alone at -190.
     */
    public static final short RC_GATEWAY_NAME_INVALID = (-150);

    public static final short RC_NETBIOS_ERROR = (-151);

    public static final short RC_NO_ACSNETB_DLL = (-152);

    public static final short RC_SESS_TERMINATED = (-153);

    public static final short RC_LAN_ACCESS_FAILURE = (-154);

    public static final short RC_LAN_ERROR = (-155);

    public static final short RC_NO_LAN_RESOURCES = (-156);

    public static final short RC_UNKNOWN_LAN_ERROR = (-157);

    public static final short RC_NETBIOS_NAME_ERROR = (-158);

    public static final short RC_NETBIOS_TIMEOUT = (-159);

    public static final short RC_NETBIOS_NOT_INSTALLED = (-160);

    public static final short RC_NETBIOS_REBOOT = (-161);

    public static final short RC_NP_ERROR = (-190);



    /**
     * The RC_CPIC_ codes run from -201 to -227. The TSO-named entries and RC_UNKNOWN_CPIC_PROBLEM
     * are among them, inside the same run.
     */
    public static final short RC_CPIC_ALLOCATE_FAILURE = (-201);

    public static final short RC_CPIC_TYPE_MISMATCH = (-202);

    public static final short RC_CPIC_PIP_NOT_SPECIFIED_ERROR = (-203);

    public static final short RC_CPIC_SECURITY_NOT_VALID = (-204);

    public static final short RC_CPIC_SYNC_LVL_NOT_SUPPORTED = (-205);

    public static final short RC_CPIC_TPN_NOT_RECOGNIZED = (-206);

    public static final short RC_CPIC_TP_ERROR = (-207);

    public static final short RC_CPIC_PARAMETER_ERROR = (-208);

    public static final short RC_CPIC_PRODUCT_SPECIFIC_ERROR = (-209);

    public static final short RC_CPIC_PROGRAM_ERROR = (-210);

    public static final short RC_CPIC_RESOURCE_ERROR = (-211);

    public static final short RC_CPIC_DEALLOCATE_ERROR = (-212);

    public static final short RC_CPIC_SVC_ERROR = (-213);

    public static final short RC_CPIC_PROGRAM_STATE_CHECK = (-214);

    public static final short RC_CPIC_PROGRAM_PARAMETER_CHECK = (-215);

    public static final short RC_CPIC_UNSUCCESSFUL = (-216);

    public static final short RC_UNKNOWN_CPIC_PROBLEM = (-217);

    public static final short RC_CPIC_MISSING_LU = (-218);

    public static final short RC_CPIC_MISSING_TP = (-219);

    public static final short RC_CPIC_MISSING_DLL = (-220);

    public static final short RC_CPIC_DLL_LOADFAILURE = (-221);

    public static final short RC_CPIC_FUNCTION_LOADFAILURE = (-222);

    public static final short RC_CPIC_FUNCTION_LOADFAIL_TSO = (-223);

    public static final short RC_TCP_FUNCTION_LINKFAILURE_TSO = (-224);

    public static final short RC_IUCV_FUNCTION_FAILURE_TSO = (-225);

    public static final short RC_CPIC_SNA6000_LOAD_FAIL = (-226);

    public static final short RC_CPIC_STARTUP_FAILURE = (-227);

    /**
     * -300 to -307, for the TLI and IPX names.
     */
    public static final short RC_TLI_ERROR = (-300);

    public static final short RC_IPXSPX_FAILURE = (-301);

    public static final short RC_TLI_DLL_MISSING = (-302);

    public static final short RC_DLL_LOADFAILURE = (-303);

    public static final short RC_DLL_FUNCTION_LOADFAILURE = (-304);

    public static final short RC_IPXCONN_REFUSED = (-305);

    public static final short RC_IPXCONN_TIMEDOUT = (-306);

    public static final short RC_IPXADDR_UNREACHABLE = (-307);

    /**
     * The RC_PCS_ family runs from -401 to -422 with no gaps.
     */
    public static final short RC_PCS_MISSING_LU = (-401);

    public static final short RC_PCS_MISSING_TP = (-402);

    public static final short RC_PCS_MISSING_DLL = (-403);

    public static final short RC_PCS_DLL_LOADFAILURE = (-404);

    public static final short RC_PCS_FUNCTION_LOADFAILURE = (-405);

    public static final short RC_PCS_ALLOCATE_FAILURE = (-406);

    public static final short RC_PCS_TYPE_MISMATCH = (-407);

    public static final short RC_PCS_SECURITY_NOT_VALID = (-408);

    public static final short RC_PCS_SYNC_LVL_NOT_SUPPORTED = (-409);

    public static final short RC_PCS_TPN_NOT_RECOGNIZED = (-410);

    public static final short RC_PCS_TP_ERROR = (-411);

    public static final short RC_PCS_PROGRAM_ERROR = (-412);

    public static final short RC_PCS_RESOURCE_ERROR = (-413);

    public static final short RC_PCS_DEALLOCATE_ERROR = (-414);

    public static final short RC_PCS_PROGRAM_STATE_CHECK = (-415);

    public static final short RC_PCS_PROGRAM_PARAMETER_CHECK = (-416);

    public static final short RC_PCS_UNSUCCESSFUL = (-417);

    public static final short RC_PCS_INSUFFICIENT_MEMORY = (-418);

    public static final short RC_PCS_ROUTER_NOT_INSTALLED = (-419);

    public static final short RC_PCS_ROUTER_WRONG_LEVEL = (-420);

    public static final short RC_PCS_PCSWIN_NOT_LOADED = (-421);

    public static final short RC_PCS_UNKNOWN_PROBLEM = (-422);

    /**
     * The RC_SHM_ codes are -450 to -452.
     */
    public static final short RC_SHM_TCPIP_FAILURE = (-450);

    public static final short RC_SHM_FAILURE = (-451);

    public static final short RC_SHM_NOTAUTH = (-452);






    /**
     * The RC_DC_ family starts at -1000 and goes down to -1091, in clusters led by the tens digit.
     */
    public static final short RC_DC_ERROR_CACHE_LOCKED = (-1000);


    public static final short RC_DC_DELTA_COMP_OFF = (-1001);


    public static final short RC_DC_NO_PATH_TO_EXECUTABLE = (-1002);


    public static final short RC_DC_ERROR_BAD_DELTA_FILE = (-1003);

    /**
     * -1004 is skipped between RC_DC_ERROR_BAD_DELTA_FILE and this value.
     */
    public static final short RC_DC_DB_INCONPATIBLE_VERS = (-1005);

    public static final short RC_DC_BAD_VERIFICATION_PATH = (-1006);

    public static final short RC_DC_ERROR_VERIFY_NODE_SERVER = (-1007);

    public static final short RC_DC_ERROR_VERIFY_TIMESTAMP= (-1008);

    public static final short RC_DC_UNABLE_TO_CREATE_CACHE = (-1009);

    public static final short RC_DC_COMPR_LIMIT_REACHED = (-1010);

    public static final short RC_DC_DELTA_FILE_EXISTS = (-1011);

    public static final short RC_DC_DIRTY_ENTRY = (-1012);



    /**
     * From here the values fall in groups: -1013 to -1018, -1020s, -1030s, -1040s, -1050s, -1060
     * to -1064, -1070, -1080s and -1090s.
     */
    public static final short RC_DC_EPOCH_ERROR = (-1013);

    public static final short RC_DC_EPOCH_LIMIT_REACHED = (-1014);

    public static final short RC_DC_ERROR_DB_CREATE = (-1015);

    public static final short RC_DC_ERROR_DB_LOAD = (-1016);

    public static final short RC_DC_ERROR_DB_SAVE = (-1017);

    public static final short RC_DC_ERROR_DELETED_CACHE = (-1018);

    public static final short RC_DC_ERROR_FILE_COPY = (-1020);

    public static final short RC_DC_ERROR_FILE_MAP = (-1021);

    public static final short RC_DC_ERROR_FILE_OPEN = (-1022);

    public static final short RC_DC_ERROR_FILE_READ = (-1023);

    public static final short RC_DC_ERROR_FILE_REMOVE = (-1024);

    public static final short RC_DC_ERROR_FILE_WRITE = (-1025);

    public static final short RC_DC_ERROR_HASHING = (-1030);

    public static final short RC_DC_ERROR_HASH_FULL = (-1031);

    public static final short RC_DC_ERROR_HASH_INVALID = (-1032);

    public static final short RC_DC_ERROR_HASH_READ = (-1033);

    public static final short RC_DC_ERROR_HASH_REMOVE = (-1034);

    public static final short RC_DC_ERROR_HASH_WRITE = (-1035);

    public static final short RC_DC_ERROR_INIT = (-1040);

    public static final short RC_DC_ERROR_LRUSTACK = (-1041);

    public static final short RC_DC_ERROR_LRUSTACK_EMPTY = (-1042);

    public static final short RC_DC_ERROR_META_FILE = (-1043);

    public static final short RC_DC_ERROR_NO_HASH_TABLE = (-1050);

    public static final short RC_DC_ERROR_RECON_COPY = (-1051);

    public static final short RC_DC_ERROR_RECON_CORRUPT = (-1052);

    public static final short RC_DC_HASHKEY_EXISTS = (-1053);

    public static final short RC_DC_HASHKEY_NOT_FOUND = (-1054);

    public static final short RC_DC_FILE_DOES_NOT_EXIST = (-1060);

    public static final short RC_DC_FILES_INCONSISTENT = (-1061);

    public static final short RC_DC_FILE_NOT_CACHED = (-1062);

    public static final short RC_DC_FILE_TOO_SMALL = (-1063);

    public static final short RC_DC_FILE_TOO_LARGE = (-1064);

    public static final short RC_DC_INCONSISTENT = (-1070);

    public static final short RC_DC_INVALID_FILE_TYPE = (-1080);

    public static final short RC_DC_INVALID_DIR = (-1081);

    public static final short RC_DC_INVALID_KEY = (-1082);

    public static final short RC_DC_INVALID_MAGIC = (-1083);

    public static final short RC_DC_NO_PERMISSION = (-1084);

    public static final short RC_DC_SAME_EPOCH = (-1090);

    public static final short RC_DC_TOO_MANY_RETRIES = (-1091);

    /**
     * -1065 and -1066 fill the gap after RC_DC_FILE_TOO_LARGE (-1064) and before
     * RC_DC_INCONSISTENT (-1070), but they carry an RC_ENC_ prefix.
     */
    public static final short RC_ENC_WRONG_KEY = (-1065);

    public static final short RC_ENC_BACK_GROUND = (-1066);



    /**
     * The RC_LOGIN_ family is the literals 1 to 14. These share their numbers with ABORT_,
     * RC_ABORT_ and SIGNON_ codes. For example, 1 is also ABORT_SYSTEM_ERROR and
     * SIGNON_REJECT_NO_RESOURCES. So a caller must know that the value came from the login family
     * before it compares against these names.
     */
    public static final short RC_LOGIN_NO_OPENREG = 1;

    public static final short RC_LOGIN_OPENREG_FAILED = 2;

    public static final short RC_LOGIN_OPENREG_SUCCESS = 3;

    public static final short RC_LOGIN_PASSUPDATE_FAILED = 4;

    public static final short RC_LOGIN_PASSUPDATE_SUCCESS = 5;

    public static final short RC_LOGIN_PASSUPDATE_AUTHOFF = 6;

    public static final short RC_LOGIN_CONNECTING = 7;

    public static final short RC_LOGIN_RECONNECTING = 8;

    public static final short RC_LOGIN_DONE = 9;

    public static final short RC_LOGIN_INCORRECT_PASSWORD = 10;

    public static final short RC_LOGIN_ACCESS_DENIED = 11;

    public static final short RC_LOGIN_TCA_NO_PSWD_FILE = 12;

    public static final short RC_LOGIN_NOT_ADSM_AUTHORIZED = 13;

    /**
     * 14 is the highest login value.
     */
    public static final short RC_LOGIN_WRITE_FAILED = 14;
}
