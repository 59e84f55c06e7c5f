/*
 * Holds shared string and number constants for the SVC code: object and attribute names, profile
 * values, CLI message codes, regular expressions for SSH failure text, and the status strings in
 * the nested Status class. It has no behaviour of its own.
 */
package com.ibm.storage.svc;

public class SvcMessages {
	// Suffix for snapshot name
	public static final String snapshotNameSuffix = "_1";
	
	// XML names
	public static final String duplicateList = "duplicate_list";

	// names of objects
	public static final String cluster = "cluster";
	public static final String host = "host";
	
	// capacity of vdisk
	public static final String capacity = "capacity";

	// used_capacity of vdisk
	public static final String used_capacity = "used_capacity";

	// Parameters
	public static final String grainsize = "grainsize";
	public static final String deduplicated_copy_count = "deduplicated_copy_count";
	
	/**
	 * Key of the setting that picks how CLI commands are run; the two values below are the allowed
	 * modes, and the one named XCLI holds the text SSH.
	 */
	public static final String CLI_EXECUTION_MODE = "XCLI_EXECUTION_MODE";
	public static final String EXECUTION_MODE_XCLI = "SSH";
	public static final String EXECUTION_MODE_JAVA = "JAVA";
	// attribute used in 3 sites environment
	public static final String system_id = "system_id";

	public static final String TRUE = "TRUE";
	public static final String YES = "YES";
	public static final String NO = "NO";
	public static final String ON = "ON";

	/**
	 * Lower and upper bounds of a system version range, kept as dotted strings rather than as
	 * numbers.
	 */
	public static final String SYSTEM_VERSION_MIN = "6.3.0.0";
	public static final String SYSTEM_VERSION_MAX = "999.999.999.zzz";

	/**
	 * Sentinel of -1 as a long, distinct from any zero or positive amount.
	 */
	public static final long INVALID_VALUE = -1;

	// CLI error codes
	public static final String ERR_TOO_MANY_CONCURRENT_SSH_SESSIONS = "CMMVC7017E";
	public static final String ERR_NOT_ENOUGH_FREE_EXTENTS = "CMMVC5860E";
	public static final String SVCCLI_MSG_CMMVC5753E = "CMMVC5753E";
	public static final String SVCCLI_MSG_CMMVC5754E = "CMMVC5754E";
	public static final String SVCCLI_MSG_CMMVC6035E = "CMMVC6035E";
	
	/**
	 * These three are regular expressions, not literal text; the leading and trailing .* let a
	 * whole-string match succeed when the phrase appears anywhere in the text.
	 */
	public static final String ERR_SSH_CONNECTION_CLOSED = ".*ssh_exchange_identification.*Connection closed by remote host.*";
	public static final String ERR_SSH_CONNECTION_REFUSED = ".*Connection refused.*";
	/**
	 * No leading .*, so under a whole-string match the text must begin with this phrase.
	 */
	public static final String ERR_SSH_TOO_MANY_LOGINS = "Too many logins for.*";
	
	public static final String SVCCLI_MSG_CMMVC6012W = "CMMVC6012W";
	public static final String SVCCLI_MSG_CMMVC6369W = "CMMVC6369W";
	public static final String SVCCLI_MSG_CMMVC6370W = "CMMVC6370W";
	public static final String SVCCLI_MSG_CMMVC6372W = "CMMVC6372W";

	/**
	 * The four capacity license entries reuse the CLI warning codes above, so the code itself is
	 * the status value. The constants are reached as SvcMessages.Status.Name even though the
	 * nested class is not static.
	 */
	public class Status {
		public static final String Success = "SUCCESS";
		public static final String Error = "ERROR";
		public static final String LunAlreadyInUse = "LUN_ALREADY_IN_USE";
		public static final String ObjectDoesNotExist = "OBJECT_DOES_NOT_EXIST";
		public static final String ObjectAlreadyExists = "OBJECT_ALREADY_EXISTS";
		public static final String IncorrectPassword = "INCORRECT_PASSWORD";
		public static final String SnapshotGroupBadName = "SNAPSHOT_GROUP_BAD_NAME";
		public static final String TooManyConcurrentSSHSessions = "TOO_MANY_CONCURRENT_SSH_CONNECTIONS";
		public static final String NotEnoughFreeExtents = "NOT_ENOUGHT_FREE_EXTENTS";
		public static final String InvalidValue = "INVALID_VALUE";
		public static final String CommandResultsNotReadable = "COMMAND_RESULTS_NOT_READABLE";
		public static final String CapacityLicenseWarningCMMVC6012W = SVCCLI_MSG_CMMVC6012W;
		public static final String CapacityLicenseWarningCMMVC6369W = SVCCLI_MSG_CMMVC6369W;
		public static final String CapacityLicenseWarningCMMVC6370W = SVCCLI_MSG_CMMVC6370W;
		public static final String CapacityLicenseWarningCMMVC6372W = SVCCLI_MSG_CMMVC6372W;
	}

	/**
	 * Private, so the class is used only through its static members.
	 */
	private SvcMessages() {

	}
}
