/*
 * Integer codes and icon paths used by the system summary code: resource filters (1 to 4),
 * resource states (0 to 5), logical/physical/all types, resource kinds and state icons. The groups
 * overlap in value; for example, RES_TYPE_LOGICAL, FAILED, PHYSICAL and VOLUMES_FB all equal 1. A
 * code is therefore only meaningful within its own group.
 */
package com.ibm.storage.console.ess.ras.systemsummary;

public class SystemsSummaryConstants {

	// Resources shown
	public static final int RES_TYPE_LOGICAL = 1;
	public static final int RES_TYPE_PHYSICAL = 2;
	public static final int RES_TYPE_ALL = 3;
	public static final int RES_TYPE_NONE = 4;
	
	// Resource State
	public static final int ATTENTION = 0;
	public static final int FAILED = 1;
	public static final int NORMAL = 2;
	public static final int POWEROFF = 3;
	public static final int INACCESSIBLE = 4;
	public static final int ERROR = 5;
	
	public static final int DEFAULT_FILTER = 1;
	
	// Resource type
	public static final int LOGICAL = 0;
	public static final int PHYSICAL = 1;
	public static final int ALL = 2;


	// Resource kinds
	public static final int RANKS = 0;
	public static final int VOLUMES_FB = 1;
	public static final int VOLUMES_CKD = 2;
	public static final int ARRAYS = 3;
	public static final int STORAGE_UNIT = 4;
	public static final int BATTERY_BU = 5;
	public static final int DDM = 6;
	public static final int OPPANEL_FRONT = 7;
	public static final int OPPANEL_REAR = 8;
	public static final int PWR_SUPPLY_FAN = 9;
	public static final int PROCESSOR_COMPLEX = 10;
	public static final int ENCLOSURE_STORAGE = 11;
	public static final int FCIC_CARD = 100;

	
	
	// State icons
	
	public static final String ATTENTION_ICON = 
		"com/ibm/psw/uil/nls/status_yellow2_16.gif";
	/**
	 * Only four states have an icon path: ATTENTION, FAILED, NORMAL and POWEROFF.
	 */
	public static final String FAILED_ICON = 
		"com/ibm/psw/uil/nls/status_red2_16.gif";
	public static final String NORMAL_ICON = 
		"com/ibm/psw/uil/nls/status_green2_16.gif";
	public static final String POWEROFF_ICON = 
		"com/ibm/psw/uil/nls/status_black1_16.gif";
	
	
	/**
	 * Default constructor
	 */
	public SystemsSummaryConstants() {
		super();
	}
	
	
	
}
// SystemsSummaryConstants
