/*
 * Holds the shared constants for profile handling: section markers, section type names, parameter
 * names grouped by section, allowed value lists, and the storage types the wizard knows about. The
 * two static helpers derive strings from the enums: a section's start line and the names of
 * excluded storage types. All members are static, so the class is used only through its constants
 * and helpers.
 */
package com.ibm.storage.snapshot.configuration.restserver.profilehandling;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ProfileValues {

	/**
	 * getSectionStart prepends this marker with its trailing space, so SECTION.CLIENT gives ">>>
	 * CLIENT"; the end marker carries no space.
	 */
	public static final String SECTION_START = ">>> ";
	public static final String SECTION_END = "<<<";
	public static final int ACSD_DEFAULT_PORT = 57328;
	public static final String ACSD_ACS_REPOSITORY = "ACS_REPOSITORY";
	// Profile Section Values
	public static final String GLOBAL_ACSD = "ACSD";
	public static final String GLOBAL_ACS_DIR = "ACS_DIR";
	
	// Profile Section Values
	public static final String DEVICE_CLASS_SECTION_NAME = "DEVICE_CLASS_SECTION_NAME";
	/**
	 * The prefix in each constant name groups the parameter by section type, but the stored string
	 * is the bare parameter name.
	 */
	public static final String DEVICE_CLASS_COPYSERVICES_HARDWARE_TYPE = "COPYSERVICES_HARDWARE_TYPE";
	public static final String DEVICE_CLASS_VOLUMES_FILE = "VOLUMES_FILE";
	public static final String DEVICE_CLASS_COPYSERVICES_SERVERNAME = "COPYSERVICES_SERVERNAME";
	public static final String DEVICE_CLASS_COPYSERVICES_PRIMARY_SERVERNAME = "COPYSERVICES_PRIMARY_SERVERNAME";
	public static final String DEVICE_CLASS_TARGET_SETS = "TARGET_SETS";
	public static final String DEVICE_CLASS_COPYSERVICES_ADAPTERNAME = "COPYSERVICES_ADAPTERNAME";
	public static final String DEVICE_CLASS_USE_WRITABLE_SNAPSHOTS = "USE_WRITABLE_SNAPSHOTS";
	public static final String DEVICE_CLASS_TARGET_NAMING = "TARGET_NAMING";
	
	// Profile Section Values
	public static final String CLIENT_APPLICATION_TYPE = "APPLICATION_TYPE";
	public static final String CLIENT_DEVICE_CLASS = "DEVICE_CLASS";
	public static final String CLIENT_TSM_BACKUP = "TSM_BACKUP";
	public static final String CLIENT_MAX_VERSIONS = "MAX_VERSIONS";
	public static final String CLIENT_LVM_MIRRORING = "LVM_MIRRORING";
	public static final String CLIENT_NEGATIVE_LIST = "NEGATIVE_LIST";
	public static final String CLIENT_ORACLE_SID = "ORACLE_SID";
	public static final String CLIENT_SECTION_NAME = "CLIENT_SECTION_NAME";
	public static final String CLIENT_VOLUME_MANAGER = "VOLUME_MANAGER";
	public static final String CLIENT_USE_FOR_OFFLOAD = "USE_FOR_OFFLOAD";
	
	public static final String CLIENT_VOLUME_MANAGER_LVM = "LVM";
	public static final String CLIENT_VOLUME_MANAGER_ASM = "ASM";

	/**
	 * Lists built with Arrays.asList are fixed-size, so these shared constants reject add and
	 * remove calls with UnsupportedOperationException.
	 */
	public static final List<String> CLIENT_VOLUME_MANAGER_VALUES = Arrays.asList("LVM", "ASM");
	
	public static final String YES = "YES";
	public static final String NO = "NO";
	public static final List<String> CLIENT_USE_FOR_OFFLOAD_VALUS = Arrays.asList(YES, NO);
	
	/**
	 * Constant names are used verbatim as section type names through toString in getSectionStart.
	 */
	public enum SECTION {
		GLOBAL,
		ACSD,
		DEVICE_CLASS,
		OFFLOAD,
		ORACLE,
		CLONING,
		CLIENT
	};
	
	/**
	 * @param section as enum
	 * @return complete section as String
	 */
	public static String getSectionStart(SECTION section) {
		return SECTION_START + section.toString(); 
	}


	public enum STORAGE_TYPES {
		DS8000,
		XIV,
		SVCDTA,
		GENERIC,
		SVC,
		DS8900CSM
	};

	public enum STORAGE_TYPES_BLACKLIST {
		GPFS
	};

	/**
	 * Builds a new list on each call from the names of the STORAGE_TYPES_BLACKLIST constants, so
	 * the result is ["GPFS"].
	 */
	public static List<String> getStorageTypeBlackList() {

		List<String> enumNames = Stream.of(STORAGE_TYPES_BLACKLIST.values())
				.map(Enum::name)
				.collect(Collectors.toList());
		return enumNames;
	}
	
	public static final String ORACLE_ORACLE_HOME = "ORACLE_HOME";
	public static final String ORACLE_SECTION_NAME = "NAME_OF_ORACLE_SECTION";
	public static final String ORACLE_USE_FOR_CLONING = "USE_FOR_CLONING";
	public static final List<String> ORACLE_USE_FOR_CLONING_VALUS = Arrays.asList(YES, NO);
	
	public static final String OFFLOAD_SECTION_NAME = "NAME_OF_OFFLOAD_SECTION";
	public static final String OFFLOAD_PROFILE = "PROFILE";
	
	public static final String CLONING_SECTION_NAME = "CLONING_SECTION_NAME";
	/**
	 * Holds the same string as CLIENT_APPLICATION_TYPE, so a name match against either constant
	 * also matches the other.
	 */
	public static final String CLONING_APPLICATION_TYPE = "APPLICATION_TYPE";
	
	public static final String UTL_TSM_BACKUP_FROM_SNAPSHOT = "TSM_BACKUP_FROM_SNAPSHOT";
	public static final String UTL_MAX_SNAPSHOT_VERSIONS = "MAX_SNAPSHOT_VERSIONS";
	
	public static final String STORAGE_ADAPTERS_DIR = "storageadapters";

	/**
	 * Holds "APPLICATION_TYPE", so any name check against this list also matches parameters in
	 * cloning sections, whose name is the same string.
	 */
	public static final List<String> parametersNoShownInWizard = Arrays.asList(CLIENT_APPLICATION_TYPE);

}
