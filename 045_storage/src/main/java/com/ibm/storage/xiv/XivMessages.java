/*
 * Shared string constants: list and element names, execution-mode keys and values, words taken as
 * true, and the lowest and highest accepted versions of xcli and of the storage system. The nested
 * Status class holds XCLIRETURN status codes.
 */
package com.ibm.storage.xiv;

public class XivMessages {
    
    // lists
	public static final String containerList = "container_list";
	public static final String duplicateList = "duplicate_list";
	public static final String cluster = "cluster";
	public static final String host="host";
    
	public static final String CLI_EXECUTION_MODE = "XCLI_EXECUTION_MODE";
	public static final String EXECUTION_MODE_XCLI = "XCLI";
	public static final String EXECUTION_MODE_JAVA = "JAVA";
    
	public static final String system_id = "system_id";
	public static final String TRUE  = "TRUE";
	public static final String YES   = "YES";
	public static final String ON    = "ON";
    
	public static final String XCLI_VERSION_MIN    = "2.3.1";
	public static final String XCLI_VERSION_MAX    = "999.999.999";
    
	public static final String SYSTEM_VERSION_MIN  = "10.0.0.b";
	public static final String SYSTEM_VERSION_MAX  = "999.999.999.zzz";

	/**
	 * XivCommand compares Success against the parsed STATUS value, both to stop reading the reply
	 * and in wasSuccessful.
	 */
	public class Status {
		public static final String Success = "SUCCESS";
		public static final String LunAlreadyInUse = "LUN_ALREADY_IN_USE";
		public static final String VolumeBadName = "VOLUME_BAD_NAME";
		public static final String IncorrectPassword = "INCORRECT_PASSWORD";
		public static final String VolumeExists = "VOLUME_EXISTS";
		public static final String SnapshotGroupBadName = "SNAPSHOT_GROUP_BAD_NAME";        
		public static final String SnapshotGroupNameExists = "SNAPSHOT_GROUP_NAME_EXISTS";
	} 
	
	/**
	 * The private constructor keeps the class from being instantiated, so it serves only as a
	 * holder of constants.
	 */
	private XivMessages() {};
}
