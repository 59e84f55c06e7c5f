package com.ibm.storage.ess.ni.application.results.beacon;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * This interface defines all constants used for return code values by beacon API.
 * 
 *
 */

public interface NIBeaconResult extends NIResult {
	
	/** Tier Unknown status **/
	int UNKNOWN = -1;
	
	/** ESE Solid State Disks; very high performance device **/
	int TIER_SSD = 0;
	
	/** ESE Fibre Channel; high performance device (15K RPM) **/
	int TIER_ENTERPRISE = 1;
	
	/**  ESE Fibre Channel; high performance device (15K RPM)
	   (obsolete and not used - use TIER_ENTERPRISE) **/
	int TIER_ENTERPRISE_15K = 2;
	
	/** ESE Fibre Channel; medium (10K RPM)  performance device **/
	int TIER_ENTERPRISE_10K = 3;
	
	/**  TSE Serial ATA; medium to lower performance device
	   (recommended for Capacity rich) **/
	int TIER_NEAR_LINE = 4;
	
	/** Tier not exist**/
	int TIER_NOT_EXIST = 28162; // 0x6E02
	
	/** Including volume not monitored and extentpool not monitored,
	   no tier is assigned to ET**/
	int VOLUME_OR_POOL_NOT_MONITORD = 28161;//0x6E01; 
	
	/** the state of ET or etpair is in conflict with the prohibit
	   operation in the system**/
	int ASSIGN_CONFLICT_WITH_SYSTEM_STATE = 28163;//0x6E03; 
	
	/** ET monitor is not available**/
	int ET_MONITOR_UNAVAILABLE = 28164;//0x6E04; 
	
	/** ET manage function is not enabled**/
	int ET_MANAGE_NOT_ENABLE = 28165;//0x6E05; 
	
	/**  the number of ET requested to operate on exceed beacon supported maximum number **/ 	
	int ET_REQUEST_EXCEED_MAX_SUPPORTED_NUM = 28166;//0x6E06;   
	
	/** Internal communication error for ET**/
	int ET_INTERNAL_COMMUNICATION_ERROR = 28167;//0x6E07; 
	
	/** ET data inaccessible**/
	int ET_DATA_INACCESSIBLE= 0xBE740100;
}
