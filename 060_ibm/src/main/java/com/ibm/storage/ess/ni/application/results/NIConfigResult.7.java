package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * This class is the base interface for all configuration result.
 */
public interface NIConfigResult extends NIResult {

    /**
     * Every field here is a compile-time constant, so the compiler copies its value into each
     * class that uses it. After changing a value, recompile every caller, or those callers keep
     * comparing against the old number. Hex literals above 0x7FFFFFFF wrap to negative ints, which
     * is why the trailing notes give a negative decimal. For example, 0xBE546003 is 3193200643 as
     * an unsigned number, and 3193200643 - 2^32 gives -1101766653.
     */
    public static final int FAILED_LSS_MODIFY_RESOURCE_GROUP_NONEXIST_OR_CONFIG_STATE_NOT_NORMAL = 0xBE546003;                 //0xBE546003 - (-1101766653)
    /**
     * Widening one of these codes to long sign-extends it, so (long) 0xBE547000 is -1101762560,
     * not 3193204736. Mask with 0xFFFFFFFFL when the unsigned value is needed. Integer.toHexString
     * prints this code as "be547000".
     */
    public static final int MARRAY_FAILED_TO_QUERY_MARRAY_AT_QUERYING_ARRAYSITE = 0xBE547000;                                  //0xBE547000 - (-1101762560) The MArray ID can not be queried by ArraySite ID.
    public static final int MARRAY_FAILED_TO_QUERY_MARRAY_AT_QUERYING_ARRAY = 0xBE547001;                                      //0xBE547001 - (-1101762559) The MArray ID can not be queried by Array ID.
    /**
     * Implementing classes inherit these fields. If such a class also implements another interface
     * that declares a field with the same simple name, an unqualified use is ambiguous and fails
     * to compile. Write NIConfigResult.NAME in that case.
     */
    public static final int MARRAY_FAILED_TO_QUERY_MARRAY_AT_QUERYING_RANK = 0xBE547002;                                       //0xBE547002 - (-1101762558) The MArray ID can not be queried by Rank ID.
    public static final int MARRAY_FAILED_TO_QUERY_MARRAY_AT_QUERYING_DDM = 0xBE547003;                                        //0xBE547003 - (-1101762557) The MArray ID can not be queried by DDM DET.
    /**
     * This code's upper half is 0xBE7435.., which differs from both MArray runs around it. Its
     * note repeats most of the text of MARRAY_FAILED_TO_MODIFY_EXTENTTYPE_INVALID_STATE, but the
     * two values differ. 0xBE743500 is 3195286784 unsigned, giving -1099680512.
     */
    public static final int MARRAY_INVALID_STATE = 0xBE743500;                                                                 //0xBE743500 - (-1099680512) You remove/reserve/unreserve/unassign ranks only with the states 1000 and 1001. You unreserved ranks with invalid states.
    public static final int MARRAY_FAILED_TO_QUERY_RANK_EXTENT_USAGE = 0xBE547005;                                             //0xBE547005 - (-1101762555) Querying rank extent usage failed.
    public static final int MARRAY_FAILED_TO_QUERY_RANK_VOLUME = 0xBE547006;                                                   //0xBE547006 - (-1101762554) Querying volumeID failed.
    /**
     * The MArray codes use two upper halves, 0xBE5470.. and 0xBE7535... Only matching the exact
     * value identifies one of them. A mask on the upper bits would split the MArray set in two.
     * 0xBE753501 is 3195352321 unsigned and is stored as -1099614975.
     */
    public static final int MARRAY_NOT_EXISTS = 0xBE753501;                                                                    //0xBE753501 - (-1099614975) The MArray ID does not exist.
    /**
     * Each value must stay different from every other code here. Two equal constants used as case
     * labels in one switch fail to compile, and an equality test could not tell the two results
     * apart.
     */
    public static final int MARRAY_FAILED_TO_RELEASE_RANK = 0xBE547008;                                                        //0xBE547008 - (-1101762552) The release of rank failed.
    public static final int MARRAY_FAILED_TO_RESERVE_RANK = 0xBE547009;                                                        //0xBE547009 - (-1101762551) The reservation of rank failed.
    public static final int MARRAY_FAILED_TO_MODIFY_EXTENTTYPE_INVALID_STATE = 0xBE753502;                                     //0xBE753502 - (-1099614974) You remove/reserve/unreserve/unassign ranks only with the states 1000 and 1001.
    public static final int MARRAY_FAILED_TO_MODIFY_EXTENTTYPE_NO_ARRAY = 0xBE753503;                                          //0xBE753503 - (-1099614973) The new rank can not be created if the MArray does not have arrays.
    public static final int MARRAY_FAILED_TO_MODIFY_EXTENTTYPE_FAILED_TO_CREATE_RANK = 0xBE54700C;                             //0xBE54700C - (-1101762548) The new rank can not be created if the rank creation fails.
    public static final int MARRAY_FAILED_TO_MODIFY_RAIDTYPE_EXISTING_ARRAY_DIFFERENT_TYPE = 0xBE753504;                       //0xBE753504 - (-1099614972) The new array can not be created if the MArray has arrays with different RAID type.
    public static final int MARRAY_FAILED_TO_ASSIGN_AT_QUERYING_TARGET_EXTENT_POOL = 0xBE54700E;                               //0xBE54700E - (-1101762546) Querying target extent pool failed with the given extent pool ID.
    public static final int MARRAY_FAILED_TO_ASSIGN_TARGET_POOL_NOT_EXISTS = 0xBE753505;                                       //0xBE753505 - (-1099614971) The target extent pool does not exist yet.
    public static final int MARRAY_FAILED_TO_ASSIGN_WILL_CREATE_MULTITIERS_POOL = 0xBE753506;                                  //0xBE753506 - (-1099614970) You attempt to assign different ET rank to extent pool will create multiple storage tiers within a pool.
    /**
     * This is the reassign counterpart of the multi-tier assign code just above. The two
     * conditions are the same and the values differ.
     */
    public static final int MARRAY_FAILED_TO_REASSIGN_WILL_CREATE_MULTITIERS_POOL = 0xBE753507;                               //0xBE753507 - (-1099614969) You attempt to reassign different ET rank to extent pool will create multiple storage tiers within a pool.
    public static final int MARRAY_FAILED_TO_REBALANCE_AT_MODIFY_VOLUME = 0xBE547013;                                         //0xBE547013 - (-1101762541) Volume rebalancing failed at querying the volume's storage tiers.
    public static final int MARRAY_FAILED_TO_ASSIGN_ARRAY_EXISTS_WITH_DIFFERENT_RAIDTYPE = 0xBE753508;                        //0xBE753508 - (-1099614968) The new array can not be created if the ExtentPool has arrays with different RAID type.
    public static final int MARRAY_FAILED_TO_ASSIGN_RANK_EXISTS_WITH_DIFFERENT_EXTENTTYPE = 0xBE753509;                       //0xBE753509 - (-1099614967) The new rank can not be created if the ExtentPool has rank with different extent type.
    public static final int MARRAY_FAILED_TO_ASSIGN_INVALID_RANK_STATE_AFTER_CREATION = 0xBE75350A;                            //0xBE75350A - (-1099614966) You reserve the MArray to the extent pool (pool_reserve_MArray) with ranks other than states 1004, 1009 and 1008.
    public static final int MARRAY_FAILED_TO_ASSIGN_TIMEOUT_WAITING_FOR_RANK_TO_UNASSIGNED_STATE = 0xBE75350B;                //0xBE75350B - (-1099614965) You reserve the MArray to the extent pool with ranks in invalid state 1015.
    public static final int MARRAY_FAILED_TO_ASSIGN_INVALID_STATE = 0xBE75350C;                                                //0xBE75350C - (-1099614964) The configuration state of MArray is invalid.
    public static final int MARRAY_FAILED_TO_ASSIGN_RANK_IN_ANOTHER_POOL_ALREADY = 0xBE75350D;                                 //0xBE75350D - (-1099614963) An MArray can not be assigned to an extent pool in the format 0/1 - 1*, which configured in Server 0 using DS CLI is not supported by ALMC.
    public static final int MARRAY_FAILED_TO_QUERYING_MARRAY = 0xBE54701A;                                                     //0xBE54701A - (-1101762534) The MArray for which you have entered the ID is not found.
    /**
     * Per its note, changing the target pool is refused when more than one target pool is
     * reserved.
     */
    public static final int MARRAY_FAILED_TO_ASSIGN_INVALID_NUMBER_OF_TARGET_POOLS = 0xBE75350E;                               //0xBE75350E - (-1099614962) You can not modify target pool of the MArray when there are more than 1 target pool reserved.
    public static final int MARRAY_FAILED_TO_ASSIGN_EXTENT_TYPE_NOT_MATCH = 0xBE75350F;                                        //0xBE75350F - (-1099614961) You tried to reserve/reassign MArray to extent pool with different extent type (CKD or FB) than MArray.
    public static final int MARRAY_FAILED_TO_ASSIGN_EXTENT_POOL_NOT_BELONG_TO_DIFFERING_RANK_GROUP = 0xBE753510;              //0xBE753510 - (-1099614960)You attempted to assign existing Managed Arrays to extent pools different from the ones they are currently assigned to.
    public static final int MARRAY_ARRAY_EXISTS_WITH_NON_DEFAULT_RAIDTYPE = 0xBE753511;                                        //0xBE753511 - (-1099614959) The new array can not be created if the ExtentPool has arrays with non-default RAID type.
    public static final int MARRAY_FAILED_QUERY_PREDICTED_SPARING = 0xBE753512;                                                //0xBE753512 - (-1099614958) Predicting sparing resources failed.
    public static final int MARRAY_FAILED_QUERYING_PREDICTED_CAPACITY = 0xBE753513;                                            //0xBE753513 - (-1099614957) Querying available capacity failed.
    public static final int MARRAY_FAILED_TO_ASSIGN_ARRAY_AT_CREATING_ARRAY = 0xBE547022;                                      //0xBE547022 - (-1101762526) Creating new array of ranks failed.
    public static final int MARRAY_FAILED_TO_DELETE_EXISTING_ARRAY = 0xBE547023;                                               //0xBE547023 - (-1101762525) An existing array is deleted at creating new array of ranks when new rank is created.
    public static final int MARRAY_FAILED_TO_ASSIGN_ARRAY_AT_RESERVING_ARRAY = 0xBE547024;                                     //0xBE547024 - (-1101762524) Reserving created array to the extent pool failed.
    public static final int MARRAY_FAILED_TO_ASSIGN_ARRAY_AT_RELEASING_ARRAY = 0xBE547025;                                     //0xBE547025 - (-1101762523) Releasing the first new array failed that is reserved.
    public static final int MARRAY_FAILED_TO_ASSIGN_ARRAY_AT_ASSIGN_ARRAY = 0xBE547026;                                        //0xBE547026 - (-1101762522) Assigning a new array failed when make assignment for the first ranks created and assigned to by the array group..
    /**
     * Its note names the rule: a predicted assignment needs the MArray to have 8 arrays.
     */
    public static final int MARRAY_ARRAY_INVALID_CONFIG_STATE_FOR_PREDICT_ASSIGNMENT = 0xBE753514;                             //0xBE753514 - (-1099614956) An attempt to obtain predicted assignment of an MArray that does not have 8 arrays yet.
    public static final int MARRAY_FAILED_TO_REASSIGN_AT_QUERYING_TARGET_EXTENT_POOL = 0xBE547028;                             //0xBE547028 - (-1101762520) Querying target extent pool failed with given extent pool ID.
    /**
     * This is the reassign counterpart of MARRAY_FAILED_TO_ASSIGN_TARGET_POOL_NOT_EXISTS. Assign
     * and reassign report the missing pool with different values.
     */
    public static final int MARRAY_FAILED_TO_REASSIGN_TARGET_POOL_NOT_EXISTS = 0xBE753515;                                     //0xBE753515 - (-1099614955) The target extent pool does not exist yet at reassigning.
    /**
     * This is the reassign counterpart of MARRAY_FAILED_TO_ASSIGN_EXTENT_TYPE_NOT_MATCH, with the
     * same rule (CKD or FB must match) and a different value.
     */
    public static final int MARRAY_FAILED_TO_REASSIGN_EXTENT_TYPE_NOT_MATCH = 0xBE753516;                                      //0xBE753516 - (-1099614954) You tried to reassign MArray to extent pool with different extent type (CKD or FB) than MArray.
    public static final int MARRAY_FAILED_UNASSIGN_INVALID_CONFIG_STATE = 0xBE753517;                                          //0xBE753517 - (-1099614953) The configuration state of MArray is invalid for unassignment of rank.
    public static final int MARRAY_FAILED_TO_UNASSIGN_AT_DELETING_RANK = 0xBE54702C;                                           //0xBE54702C - (-1101762516) Deleting ranks failed in the unassignment of rank process.
    public static final int MARRAY_FAILED_INCONSISTENT_EXTENT_TYPE = 0xBE753518;                                               //0xBE753518 - (-1099614952) The MArray can not be increased because of inconsistent extent type.
    public static final int MARRAY_FAILED_WITHOUT_RANK = 0xBE753519;                                                           //0xBE753519 - (-1099614951) The MArray should have rank already in order to be increased.
    /**
     * Codes from here to the end have no decimal note. The same arithmetic applies. For example,
     * 0xBE741736 is 3195278958 unsigned and is stored as -1099688338.
     */
    public static final int FAILED_SET_EKMSERVER_KEYSTORE = 0xBE741736;                                                        //Failed to set EKM server keystore
    public static final int EKM_SERVER_IS_INACTIVE = 0xBE741737;                                                               //The EKM server is inactive
    public static final int EKM_SERVER_PING_NETWORK_ERR = 0xBE741738;                                                          //The request could not be completed, probably the system is down, or there is a networking problem.
    public static final int EKM_SERVER_PING_SSL_ERROR_SRC = 0xBE741739;                                                        //The SSL protocol could not be initialized, probably because the protocol requested is not supported.  
    public static final int FAILED_SET_LOGIN_PROMPT_MESSAGE = 0xBE74173A;                                                      //Failed to set the login prompt message
    public static final int FAILED_QUERY_LOGIN_ENABLED_MESSAGE = 0xBE74173B;                                                   //Failed to query the login prompt message
    public static final int FAILED_SET_LOGIN_MESSAGE_REASON_OF_INVALID_PARA = 0xBE74173C;                                      //Invalid parameter
    public static final int FAILED_SYSLOG_INVALID_USAGE = 0xBE74173D;                                                          //Syslog error (invalid use)
    public static final int FAILED_SYSLOG_SERVER_NAME = 0xBE74173E;                                                            //The Syslog server name is invalid or wrong
    public static final int FAILED_SYSLOG_SERVER_NAME_UNKNOWN = 0xBE74173F;                                                    //Cannot resolve the host name for the given Syslog server name
    public static final int FAILED_SYSLOG_RESTART = 0xBE741745;                                                                //Failed to restart syslogd.
    public static final int FAILED_SYSLOG_INTERNAL_ERROR = 0xBE741746;                                                         //Syslog server internal error
    public static final int FAILED_SYSLOG_CREATE_EXCEED_COUNT = 0xBE741747;                                                    //Failed to create Syslog server because the current number of Syslog servers has exceeded the maximum count.
    public static final int FAILED_SYSLOG_DUPLICATE_ADDRESS = 0xBE741748;                                                      //The given IP Address or host name for syslog server has already been registered.
    public static final int FAILED_SYSLOG_NOT_REACHABLE = 0xBE741749;                                                          //The syslog server address is not reachable.
    public static final int FAILED_CONFIG_FIRWALL = 0xBE74174A;                                                                //An internal error occurs when configuring the firewall.
    public static final int FAILED_CERT_KEY_MISMATCH = 0xBE74174B;                                                             //The private key does not match the Syslog server TLS certificate.
    public static final int INVALID_CERTIFICATE_PARAMS = 0xBE74174C;                                                           //The certificate parameter is invalid.
    /**
     * This shares its message with FAILED_PROTOCOL_CERTIFICATE_MISMATCH. Only the value tells the
     * two results apart.
     */
    public static final int FAILED_SYSLOG_PROTOCOL_MISMATCH = 0xBE74174D;                                                      //The protocol does not match the specified Syslog server  TLS certificate.
    public static final int FAILED_PROTOCOL_CERTIFICATE_MISMATCH = 0xBE74174E;                                                 //The protocol does not match the specified Syslog server TLS certificate.
    public static final int SYSLOG_TLS_STATUS_UNKNOWN = 0xBE74174F;                                                            //TLS certificate status unknown.
    public static final int SYSLOG_CERTIFICATE_EXPIRED = 0xBE741750;                                                           //The TLS certificate is expired.
    public static final int SYSLOG_CERTIFICATE_NOT_YET_VALID = 0xBE741751;                                                     //The TLS certificate is not yet valid.
    public static final int SYSLOG_CERTIFICATE_INVALID = 0xBE741752;                                                           //The TLS certificate is not trusted.
    public static final int FAILED_MOVE_CERT_FILES = 0xBE741753;                                                               //Failed to move files at generating Syslog server TLS certificate.
    public static final int FAILED_CREATE_EKM_SERVER_EXCEED_MAXIMUN_COUNT = 0xBE741754;                                        //Failed to create EKM server because the current number of EKM servers has exceeded the maximum count.
    public static final int UNSUPPORTED_TYPE_FOR_CURRENT_PROTOCOL = 0xBE741755;                                                //The encryption group type is not supported for the current protocol.
    public static final int FAILED_REMOVE_ENCRYPTION_GROUP_TYPE = 0xBE741756;                                                  //Failed to remove the encryption group type.  
    public static final int FAILED_ADD_ENCRYPTION_GROUP_TYPE = 0xBE741757;                                                     //Failed to add the encryption group type.
    public static final int STORAGE_FACILITY_LOWER_BUNDLE = 0xBE741758;                                                        //The system does not support the encryption group type.
    /**
     * The message is word for word the same as FAILED_EXCEED_MAXIMUN_COUNT_EG's. The two codes
     * stay distinct only by value, so a check for the encryption group count limit has to cover
     * both.
     */
    public static final int FAILED_ADD_ENCRYPTION_TYPE_EXCEED_MAXIMUN_COUNT = 0xBE741759;                                      //Failed to create the encryption group type because the current number of encryption group type has exceeded the maximum count.
    public static final int FAILED_CREATE_KEY_MANAGER_INVALID_EG_ID = 0xBE74175A;                                              //Failed to create the key manager because the encryption group ID is invalid.
    public static final int FAILED_REMOVE_LAST_ENCRYPTION_GROUP_TYPE = 0xBE74175B;                                             //The encryption group type is the only one under this storage facility in the transparent cloud tiering state.
    public static final int FAILED_CONFLICTING_EG_ID = 0xBE74175C;                                                             //The encryption group ID has already been used.
    public static final int FAILED_EXCEED_MAXIMUN_COUNT_EG = 0xBE74175D;                                                       //Failed to create the encryption group type because the current number of encryption group type has exceeded the maximum count.
    public static final int FAILED_EKM_ASSOCIATION_NOT_FOUND = 0xBE74175E;                                                     //Failed to add an encryption group type because the EKM server association has not found.
    /**
     * This is a send failure on the HMC side. It differs from FAILED_CREATE_EKM_UNREACHABLE, which
     * covers a server that cannot be reached.
     */
    public static final int FAILED_SEND_COMMAND_HMC = 0xBE74175F;                                                              //Failed to send command from HMC.                        
    public static final int FAILED_CREATE_EKM_UNREACHABLE = 0xBE741760;                                                        //The EKM server is unreachable.
    public static final int FAILED_IMPORT_UPDATE_CERT_TCT_EG = 0xBE741764;                                                     //Failed to import certificate for a EKM server associated with a encrpytion group type of TCT.
    /**
     * The RAS encryption group creation codes occupy 0xBE132D08 to 0xBE132D11. 0xBE132D08 is
     * 3188927752 unsigned and is stored as -1106039544.
     */
    public static final int FAILED_RAS_CREATE_EG_INVALID_TYPE = 0xBE132D08;                                                    //Invalid encryption group type
    public static final int FAILED_RAS_CREATE_EG_UNSUPPORTED_PROTOCOL = 0xBE132D09;                                            //Encryption group type is not supported for the current protocol
    public static final int FAILED_RAS_CREATE_EG_NO_HOST_ADAPTER = 0xBE132D0A;                                                 //No host adapter created for SCSI0 
    public static final int FAILED_RAS_CREATE_EG_LOGICAL_CONF_ERROR = 0xBE132D0B;                                              //Logical configuration error
    public static final int FAILED_RAS_CREATE_EG_RECOVERY_KEY_ENABLED = 0xBE132D0C;                                            //Recovery key has been enabled
    public static final int FAILED_RAS_CREATE_EG_HOST_ADAPTER_ERROR = 0xBE132D0D;                                              //Unable to get host adapter info
    public static final int FAILED_RAS_CREATE_EG_NAME_INVALID = 0xBE132D0E;                                                    //Encryption group name not valid
    public static final int FAILED_RAS_CREATE_LACK_OF_REDUNDANCY = 0xBE132D0F;                                                 //Not enough network link to each node
    public static final int FAILED_RAS_CREATE_TARGET_DEVICE_NOT_CONFIGURED = 0xBE132D10;                                       //Target device not configured
    public static final int FAILED_RAS_CREATE_TARGET_DEVICE_CERTIFICATE = 0xBE132D11;                                           //Certificate validation errors
    /**
     * This has the same message text as UNSAFE_MODIFY_VOLUMEMASK below but a different value. A
     * handler that treats map and mask changes alike has to test both codes. Matching on the text
     * cannot separate them. 0xBE58400C is stored as -1101512692.
     */
    public static final int UNSAFE_MODIFY_VOLUMEMAP = 0xBE58400C;                                                              //The volumes will be unmapped from the first port of host but still be mapped to the second port of the host.
    public static final int UNSAFE_MODIFY_VOLUMEMASK = 0xBE58400D;                                                             //The volumes will be unmapped from the first port of host but still be mapped to the second port of the host.
    public static final int FAILED_REMOVE_RESERVED_VOLUME_FROM_GROUP = 0xBE586018;                                             //Failed to delete the volume group. The volume group contains a volume is reserved.
    public static final int FAILED_REMOVE_ACTIVE_VOLUME_FROM_GROUP = 0xBE586019;                                               //Failed to delete the volume group. The volume group contains a volume is activated.
    public static final int FAILED_REMOVE_CS_VOLUME_FROM_GROUP = 0xBE58601A;                                                   //Failed to delete the volume group. The volume group contains a volume is a flash copy target volume.
    /**
     * The two rank extent limit codes share the same sentence apart from the size. The constant
     * name carries the extent size, so handle each value separately.
     */
    public static final int FAILED_CREATE_RANK_EXTENT_LIMIT_16MB = 0xBE51625E;                                                 //Since the configuration limit of rank is 16MB, a maximum of 4 ranks can not be created in the array.
    public static final int FAILED_CREATE_RANK_EXTENT_LIMIT_1GB = 0xBE51625F;                                                  //Since the configuration limit of rank is 1GB, a maximum of 4 ranks can not be created in the array.
    public static final int FAILED_MERGE_POOLS_REASON_OF_UNMATCH_EXTENT = 0xBE526399;                                          //Unmatched extent size.
    public static final int FAILED_DETERMINE_INTERMIX_RAID5_AND_RAID10 = 0xBE504102;                                           //Failed to determine whether intermix RAID5 and RAID10 in bluehawk
    public static final int FAILED_DETERMIN_BLUEHAWK_WITH_30_DRIVES_FOR_RAID10 = 0xBE504103;                                   //Failed to determine whether 30 drives are needed in bluehawk
    public static final int FAILED_DETERMIN_BULEHAWK_SAME_CAPACITY_DRIVE_FOR_RAID10 = 0xBE504104;                              //Failed to determine whether same capacity drives are needed in bluehawk
    public static final int NOT_ALLOW_INTERMIX_RAID5_AND_RAID10 = 0xBE506108;                                                  //Not allow intermix RAID5 and RAID10 in bluehawk
    public static final int NOT_ALLOW_RAID10_WITHOUT_30_DRIVES = 0xBE506109;                                                   //Not allow RAID10 without 30 drives in bluehawk
    public static final int NOT_ALLOW_RAID10_BLUEHAWK_DRIVE_WITHOUT_SAME_CAPACITY = 0xBE50610A;                               //Not allow RAID10 without same capacity drives in bluehawk
    public static final int FAILED_CREATE_ARRAY_FUNCTION_NOT_SUPPORTED = 0xBE50610B;                                           //Function not supported
    public static final int FAILED_CREATE_ARRAY_MCH_NOT_INSTALLED = 0xBE50610C;                                                //Component not installed. 
    /**
     * This has the same text as FAILED_CREATE_ARRAY_FUNCTION_NOT_SUPPORTED,
     * FAILED_CREATE_CKD_RANK_FUNCTION_NOT_SUPPORTED and the pool variants. Each array, rank and
     * pool step has its own value for "Function not supported".
     */
    public static final int FAILED_CREATE_RANK_FUNCTION_NOT_SUPPORTED = 0xBE516200;                                            //Function not supported
    /**
     * "Component not installed." appears under three values (array, rank and CKD rank). The text
     * alone does not identify which creation step failed.
     */
    public static final int FAILED_CREATE_RANK_MCH_NOT_INSTALLED = 0xBE516201;                                                 //Component not installed. 
    public static final int FAILED_CREATE_CKD_RANK_FUNCTION_NOT_SUPPORTED = 0xBE516202;                                        //Function not supported
    public static final int FAILED_CREATE_CKD_RANK_MCZS_NOT_INSTALLED = 0xBE516203;                                            //Component not installed. 
    public static final int FAILED_CREATE_RANK_INPUTS_INVALID = 0xBE516204;                                                    //Inputs not valid
    public static final int FAILED_UNASSIGN_RANK_RANK_DEPOLULATING = 0xBE516205;                                               //Rank is depopulating
    public static final int FAILED_CREATE_RANK_ENCRYPTION_NOT_DAR = 0xBE516206;                                                //Encryption feature not enabled
    public static final int FAILED_CREATE_RANK_RESOURCE_GROUP_ID_ABOVE_ZERO_EXIST = 0xBE516207;                               //Resource group ID >0 exists
    public static final int FAILED_CREATE_POOL_FUNCTION_NOT_SUPPORTED = 0xBE526300;                                            //Function not supported
    public static final int FAILED_CREATE_POOL_MCH_NOT_SUPPORTED = 0xBE526301;                                                 //MCH not supported
    public static final int FAILED_CREATE_CKD_POOL_FUNCTION_NOT_SUPPORTED = 0xBE526302;                                        //Function not supported
    public static final int FAILED_CREATE_CKD_POOL_FUNCTION_NOT_INSTALLED = 0xBE526303;                                        //Function not installed
    public static final int FAILED_CREATE_POOL_ENCRYPTION_NOT_DAR = 0xBE526304;                                                //Encryption not supported
    public static final int FAILED_MODIFY_HOST_VOLUME_MAP_PUBLIC_VOLUME_MISSING = 0xBE741220;                                 //Public Volumes missing
    public static final int FAILED_CLUSTER_HOST_LUN_CONFLICT = 0xBE741221;                                                     //Conflicting LUN ID
    public static final int FAILED_NO_HOST_UNDER_CLUSTER = 0xBE741222;                                                         //No host under cluster
    public static final int FAILED_ASSIGN_CLUSTER_VOLUME_NO_LUN = 0xBE741223;                                                  //No LUN assigned
    public static final int FAILED_CLUSTER_HOST_TYPE_CONFLICT = 0xBE741224;                                                    //Conflicting host type 
    public static final int FAILED_CLUSTER_VOLUME_GROUP_REUSED = 0xBE741225;                                                   // Volume group assigned
    public static final int FAILED_CLUSTER_RENAME_ALREADY_EXIST = 0xBE741226;                                                  //Cluster already exists
    public static final int FAILED_CLUSTER_UNASSIGN_PRIVATE_VOLUME = 0xBE741227;                                               //Cluster volumes not assigned
    public static final int FAILED_HOST_UNASSIGN_PUBLIC_VOLUME = 0xBE741228;                                                   //Host volumes assigned
    public static final int FAILED_OPERATE_CLUSTER_VOLUME_GROUP = 0xBE741229;                                                  //Cluster volume group operation not supported
    public static final int FAILED_DELETE_HOST_VOLUME_GROUP = 0xBE74122A;                                                      //Unable to delete volume group
    public static final int FAILED_QUERY_SCSI_HOST_CLUSTER_NOT_EXIST = 0xBE74122B;                                             //Cluster does not exist
    /**
     * Declaration order does not follow value order here, since 0xBE741231 is declared before
     * 0xBE74122D. Nothing may rely on these constants being sorted by position.
     */
    public static final int FAILED_UPGRADE_OR_INSTALL_CSM = 0xBE741231;                                                        //The installation or update fail when invoking install-cim-schema.sh.
    public static final int FAILED_VERIFY_CSM_INSTALL_PACKAGE = 0xBE74122D;                                                    //The installation or upgrade package is invalid.
    public static final int INVALID_FIREWALL_CONFIG_OPTIONS = 0xBE741232;                                                      //The selected firewall options are invalid. System could not perform this action with conflict options, the action is denied. 
    public static final int RAS_ERROR_INVOKE_IPTABLES_CMD = 0xBE741233;                                                        //The management utility encountered a problem during process. Contact the system CE or product support.
    public static final int FAILED_CONFIGURE_FIREWALL_EMPTY_WHITELIST = 0xBE741234;                                            //The allowed list is empty.
    public static final int CLIENT_NOT_INCLUDED_IN_WHITE_LIST = 0xBE741235;                                                    //The client is not included in the allowed list.
    /**
     * This has the same message as FAILED_EXPAND_VOLUME_CAPACITY_EXCEED. Only the code says
     * whether creation or expansion hit the limit. 0xBE536497 is stored as -1101831017.
     */
    public static final int FAILED_CREATE_VOLUME_CAPACITY_EXCEED = 0xBE536497;                                                 //The volume capacity exceeds the storage facility's limit.
    public static final int FAILED_EXPAND_VOLUME_CAPACITY_EXCEED = 0xBE536498;                                                 //The volume capacity exceeds the storage facility's limit.
    public static final int BACKUP_VOLUME_EXPANSION_FAILED_CAPACITY_LESS_THAN_CURRENT_CAPACITY = 0xBE536499;                   //The entered volume capacity is less than or equal to the current source volume capacity. 
    public static final int BACKUP_VOLUME_EXPANSION_FAILED_CS_NOT_ABLE_TO_EXPAND = 0xBE53649A;                                 //The backup volume is in the SafeGuarded backup relationship and expanding safeguarded backup volume is not supported.
    public static final int FAILED_CREATE_ARRAY_RAID5_NOT_DETERMINE = 0xBE504105;                                              //Failed to determine whether create Raid5 array on the drive
    public static final int FAILED_CREATE_ARRAY_RAID5_UNSUPPORTED = 0xBE50610D;                                                //Raid5 arrays not allowed
    public static final int FAILED_CREATE_ARRAY_RAID5_CAPACITY_NOT_ALLOWED = 0xBE50610E;                                       //Raid5 array capacity beyond maximum      
    /**
     * 0xBE132D07 sits one below FAILED_RAS_CREATE_EG_INVALID_TYPE's value. Any code added to this
     * run has to avoid values already taken in 0xBE132D...
     */
    public static final int FAILED_CREATE_ENCRYPTION_GROUP_DETECTED_DELETE_KEY_ERROR = 0xBE132D07;                            //Internal error, delete encryption key failed
    /**
     * The relabel path reports delete-key problems with these three codes. The delete path further
     * down reuses the same three texts with values in 0xBE1332... A caller looking for "delete key
     * not supported" in general has to test both sets. 0xBE13103B is stored as -1106046917.
     */
    public static final int FAILED_RELABEL_ENCRYPTION_GROUP_DELETEKEY_NOT_SUPPORTED = 0xBE13103B;                             //Delete key not supported
    public static final int FAILED_RELABEL_ENCRYPTION_GROUP_DELETEKEY_OPERATION = 0xBE13103C;                                 //Unable to delete key
    public static final int FAILED_RELABEL_ENCRYPTION_GROUP_DELETEKEY_OPTION_INVALID = 0xBE13103D;                            //Invalid delete key option
    /**
     * These three relabel codes carry the same texts as FAILED_RAS_CREATE_LACK_OF_REDUNDANCY and
     * the two target-device codes in the create run. Only the value says whether a create or a
     * relabel failed.
     */
    public static final int FAILED_RELABEL_EG_LACK_OF_REDUNDANCY = 0xBE13103E;                                                 //Not enough network link to each node
    public static final int FAILED_RELABEL_EG_TARGET_DEVICE_NOT_CONFIGURED = 0xBE13103F;                                       //Target device not configured
    public static final int FAILED_RELABEL_EG_TARGET_DEVICE_CERTIFICATE = 0xBE131040;                                           //Certificate validation errors
    public static final int FAILED_REKEY_NOT_SUPPORTED = 0xBE131041;                                                           //Rekey not supported
    /**
     * This has the same text as FAILED_RELABEL_ENCRYPTION_GROUP_DELETEKEY_NOT_SUPPORTED above. The
     * value tells a delete apart from a relabel.
     */
    public static final int FAILED_DELETE_ENCRYPTION_GROUP_DELETEKEY_NOT_SUPPORTED = 0xBE133200;                              //Delete key not supported
    public static final int FAILED_DELETE_ENCRYPTION_GROUP_DELETEKEY_OPERATION = 0xBE133201;                                  //Unable to delete key
    public static final int FAILED_DELETE_ENCRYPTION_GROUP_DELETEKEY_OPTION_INVALID = 0xBE133202;                             //Invalid delete key option
    public static final int FAILED_DELETE_EG_ID_INVALID = 0xBE133300;                                                          //Encryption group ID not valid
    /**
     * This text matches FAILED_RAS_CREATE_EG_NAME_INVALID. The two are separated by value, one
     * from creation and one from deletion.
     */
    public static final int FAILED_DELETE_EG_NAME_INVALID = 0xBE133301;                                                        //Encryption group name not valid
    public static final int FAILED_DELETE_EG_NAME_NOT_UNIQUE = 0xBE133302;                                                     //Encryption group name not unique
    public static final int FAILED_DELETE_EG_FAILED_UPDATE_NAME_IN_DB = 0xBE133303;                                            //Unable to remove encryption group name
    /**
     * Each DA creation code here has a partner among the LOGICAL_BACKUP_VOLUME_CREATE_FAILED_*
     * codes below with identical text but a different value. Source missing, type mismatch,
     * smaller size and alias backup all appear twice. A check for one of these conditions has to
     * list both values.
     */
    public static final int LOGICAL_BACKUP_VOLUME_DA_CREATE_FAILED_SOURCE_VOLUME_DOESN_NOT_EXIST = 0xBE534400;                //The source volume ID does not exist.
    public static final int LOGICAL_BACKUP_VOLUME_DA_CREATE_FAILED_DIFFERENT_TYPE_AS_SOURCE = 0xBE534401;                      //The backup volume type and the source volume type should be same.
    public static final int LOGICAL_BACKUP_VOLUME_DA_CREATE_FAILED_SMALLER_SIZE_AS_SORCE = 0xBE534402;                         //The backup volume capacity must be equal to or greater than the source volume capacity.
    public static final int LOGICAL_BACKUP_VOLUME_DA_CREATE_FAILED_BACKUP_IS_ALIAS = 0xBE534403;                               //The backup volume cannot be an alias volume.
    public static final int LOGICAL_BACKUP_VOLUME_DA_CREATE_FAILED_SAFEGUARD_NOT_SUPPORTED = 0xBE534404;                       //Backup Safeguarded volume is not supported in DriveAssured mode.
    /**
     * The DA expansion failure and LOGICAL_BACKUP_VOLUME_CAPACITY_CANNOT_BE_EXPANDED carry nearly
     * the same text. They differ in value and in the backup mode each message names.
     */
    public static final int LOGICAL_BACKUP_VOLUME_DA_EXPAND_FAILED = 0xBE534405;                                               //The backup volume in data assured mode cannot be expanded. The source volume of a backup volume cannot be expanded either.
    /**
     * This has the same text as LOGICAL_VOLUME_REMOVE_FAILED_HAS_BACKUP_VOLUME but a different
     * value. A removal that a backup relationship blocks can come back as either code.
     */
    public static final int LOGICAL_VOLUME_DA_CANNOT_BE_REMOVED_BACKUP_VOLUME_EXISTS = 0xBE534406;                             //The source volume of a backup volume cannot be removed.
    public static final int LOGICAL_VOLUME_TYPE_INVALID = 0xBE536400;                                                          //The volume type is invalid.
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_SOURCE_VOLUME_DOESN_NOT_EXIST = 0xBE536401;                   //The source volume ID does not exist.
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_SMALLER_SIZE_AS_SORCE = 0xBE536402;                            //The backup volume capacity must be equal to or greater than the source volume capacity.
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_NOT_EXTENT_SPACE_EFFICIENT = 0xBE536403;                       //The backup volume must be extent space efficient.
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_RANK_GROUP_DIFFERENT_AS_SOURCE = 0xBE536404;                  //The backup volume rank group must be different from the source volume rank group.
    /**
     * This is the non-DA counterpart of
     * LOGICAL_BACKUP_VOLUME_DA_CREATE_FAILED_DIFFERENT_TYPE_AS_SOURCE. The text is the same and
     * the value differs.
     */
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_DIFFERENT_TYPE_AS_SOURCE = 0xBE536405;                         //The backup volume type and the source volume type should be same.
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_DIFFERENT_DATA_TYPE_AS_SOURCE = 0xBE536406;                    //The backup volume data type and the source volume data type should be same.
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_BACKUP_IS_3390A = 0xBE536407;                                  //The backup volume cannot be a 3380A, 3380B, or 3390A volume.
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_SOURCE_IS_ALIAS = 0xBE536408;                                  //The EAV source volume cannot be an alias volume.
    /**
     * This is the non-DA counterpart of LOGICAL_BACKUP_VOLUME_DA_CREATE_FAILED_BACKUP_IS_ALIAS.
     * The text is the same and the value differs.
     */
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_BACKUP_IS_ALIAS = 0xBE536409;                                  //The backup volume cannot be an alias volume.
    public static final int LOGICAL_BACKUP_VOLUME_CANNOT_BE_MODIFIED = 0xBE53640A;                                             //Backup Volume cannot be modified.
    public static final int LOGICAL_BACKUP_VOLUME_PERFORMANCE_GROUP_CANNOT_BE_MODIFIED = 0xBE53640B;                           //The performance group cannot be changed for an existing backup volume.
    public static final int LOGICAL_BACKUP_VOLUME_RESOURCE_GROUP_CANNOT_BE_MODIFIED = 0xBE53640C;                             //The resource group cannot be changed for an existing backup volume.
    /**
     * Creating a backup volume requires performance group ID zero, and the next code requires
     * resource group ID zero. Once such a volume exists, the two ...CANNOT_BE_MODIFIED codes above
     * reject changing either group.
     */
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_PERFORMANCE_GROUP_NOT_ZERO = 0xBE53640D;                      //The performance group ID must be zero when creating a backup volume.
    public static final int LOGICAL_BACKUP_VOLUME_CREATE_FAILED_RESOURCE_GROUP_NOT_ZERO = 0xBE53640E;                         //The resource group ID must be zero when creating a backup volume.
    public static final int LOGICAL_BACKUP_VOLUME_CAPACITY_CANNOT_BE_EXPANDED = 0xBE53640F;                                   //The backup volume in ETE backup relationship cannot be expanded. The source volume of a backup volume cannot be expanded either.
    public static final int LOGICAL_VOLUME_REMOVE_FAILED_HAS_BACKUP_VOLUME = 0xBE536410;                                      //The source volume of a backup volume cannot be removed.
    /**
     * This rejects a data type change on the source while a backup exists.
     * LOGICAL_BACKUP_VOLUME_DATA_TYPE_CANNOT_BE_MODIFIED covers the backup volume itself.
     */
    public static final int LOGICAL_VOLUME_DATA_TYPE_CANNOT_BE_MODIFIED_AS_BACKUP_EXISTS = 0xBE536411;                        //Backup Volume data type cannot be modified due to the backup volume existed.
    public static final int LOGICAL_BACKUP_VOLUME_DATA_TYPE_CANNOT_BE_MODIFIED = 0xBE536412;                                  //Data type cannot be modified for backup volume.
    /**
     * This is raised when source and backup are in different lock states.
     */
    public static final int LOGICAL_BACKUP_VOLUME_LOCK_INCORRECT = 0xBE536413;                                                 //The source and backup are in different lock statuses.
    public static final int LOGICAL_BACKUP_SAFEGUARDED_CANNOT_BE_DELETED = 0xBE536414;                                         //The volume is the source/backup of an active SafeGuarded backup relationship. Before you delete the backup, first delete the associated SafeGuarded backup relationships. 
    public static final int GLOBAL_MIRROR_BLOCKING_FLASHCOPY = 0xBE536415;                                                     //The Flash operation cannot be performed because the corresponding Global Mirror backup data is in a critical state.
    /**
     * This is the only code in 0xBEB9... 0xBEB90004 is 3199795204 unsigned and is stored as
     * -1095172092.
     */
    public static final int HW_API_SYNC_IO_NOT_SUPPORTED = 0xBEB90004;                                                         //Synchronous I/O is not supported for Host CPI calls.

    /**
     * Message variables that are displayed with a message label.
     *
     * @return Message variables of the result
     */
    public String[] getMsgVariables();

    /**
     * The resource ID of configured storage entity.
     *
     * @return The storage entity resource ID
     */
    public NIResourceID getResourceID();

}
