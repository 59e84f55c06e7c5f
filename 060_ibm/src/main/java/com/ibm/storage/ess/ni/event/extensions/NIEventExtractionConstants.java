package com.ibm.storage.ess.ni.event.extensions;

/**
 * NIEventExtraction Constants are used in the parsing of event information
 * found within the structure NI_Data in niapi.h @see NIApiWrapper.h
 * 
 */
public interface NIEventExtractionConstants
  {
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SERIAL_NUMBER_STRLEN = 16;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_RAID_TYPE_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1), formatted as TTTT-MMM *
     * SSSSSSS
     */
    int NI_MTMS_STRLEN = 17;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_ARRAY_SITE_CFG_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DISK_CAPACITY_STRLEN = 7;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DISK_RPM_STRLEN = 5;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DISK_INTERFACE_TYPE_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_EXTENT_POOL_NAME_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_VOLUME_NUMBER_STRLEN = 4;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_LSS_STRLEN = 2;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_VOLUME_NAME_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_CKD_VOLUME_SN_STRLEN = 6;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_LSS_GROUP_STRLEN = 2;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DEVICE_TYPE_STRLEN = 3;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SUBSYSTEM_ID_STRLEN = 4;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_WWPN_STRLEN = 16;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_WWNN_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_SCSI_HOST_PORT_NAME_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_SCSI_HOST_PORT_DESC_STRLEN = 256;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_SCSI_HOST_PORT_PROFILE_STRLEN = 42;
    /**
     * size of members of type ByteBitmap1 and ByteBitmap2
     */
    int NI_SCSI_HOST_PORT_MASK_SIZE = 96;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SCSI_HOST_PORT_TYPE_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_INTERFACE_ID_STRLEN = 4;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_VOLUME_GROUP_NAME_STRLEN = 32;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_ERROR_CODE_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_LOCATION_CODE_STRLEN = 80;
    /**
     * length of String members of type ASCII(1) formatted as YYYY-MM-DD-HH.mm.ss.uuuuuu
     */
    int NI_TIMESTAMP_STRLEN = 27;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_ADDRESS_GROUP_STRLEN = 1;
    /**
     * Length of type EBCDIC(1)
     */
    int NI_SSID_STRLEN = 4;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_STORAGE_PLEX_USER_NAME_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_STORAGE_PLEX_USER_DESC_STRLEN = 256;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_PLEX_ACCOUNT_STRLEN = 32; 
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_PLEX_SNMP_ADDR_STRLEN = 15;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_PLEX_EMAIL_ADDR_STRLEN = 20;
    /**
     * Maximum number of SNMP addresses
     */
    int NI_STORAGE_PLEX_MAX_SNMP_ADDRS = 2;
    /**
     * length of String members
     */
    int NI_STORAGE_PLEX_RELAY_HOST_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_PLEX_DIAL_HOME_NUMBERS_STRLEN = 20;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SP_SNMP_IP_ADDR_STRLEN = 255;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_COMPANY_NAME_STRLEN = 64;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_COUNTRY_STRLEN = 64;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_COUNTRY_CODE_STRLEN = 3;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_AREA_CODE_STRLEN = 6;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_TELEPHONE_NUM_STRLEN = 10;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_EXTENSION_STRLEN = 6;
    /**
     * length of String members of type EBCDIC(1)
     */ 
    int NI_SP_MAILING_ADDR_STRLEN = 128;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_CITY_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_STATE_PROVINCE_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_POSTAL_CODE_STRLEN = 10;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_BUILDING_LOCATION_STRLEN = 128;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_CONTACT_NAME_STRLEN = 64;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SP_CONTACT_EMAIL_ADDR_STRLEN = 128;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SP_SMTP_ADDRESS_STRLEN = 255;
    /**
     * size of members of type NISerialOpHours
     */
    int NI_DAYS_OF_THE_WEEK = 7;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_TIME_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_FACILITY_USER_NAME_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_FACILITY_USER_DESC_STRLEN = 256;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_FACILITY_MANUFACTURER_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_FACILITY_STOCK_SYMBOL_STRLEN = 3;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_FACILITY_EC_LEVEL_STRLEN = 10;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_FACILITY_MANUFACTURE_DATE_STRLEN = 7;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_FACILITY_TRENDING_LAST_UPDATE_STRLEN = 19;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SFI_USER_NAME_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SFI_USER_DESC_STRLEN = 256;
    /**
     * number of licensed feature keys
     */
    int NI_SFI_NUM_LIC_FEATURE_KEYS = 256;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SFI_LPAR_TYPE_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SFI_META_SN_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SFI_IP_STRLEN = 10;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DOMAIN_NAME_STRLEN = 10;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SERVER_LPAR_ID_STRLEN = 17;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SERVER_LPAR_NAME_STRLEN = 17;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SERVER_SN_STRLEN = 12;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SERVER_LIC_VERSION_STRLEN = 15;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SERVER_BUNDLE_VERSION_STRLEN = 15;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SERVER_MCP_VERSION_STRLEN = 15;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SERVER_BUNDLE_NAME_STRLEN = 15;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_STORAGE_ENCLOSURE_SERIAL_STRLEN = 12;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_STORAGE_ENCLOSURE_RACK_NUM_STRLEN = 3;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_STORAGE_ENCLOSURE_NUMBER_STRLEN = 3;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_ENCLOSURE_LOCATION_STRLEN = 80;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_ENCLOSURE_EC_LEVEL_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_STORAGE_ENCLOSURE_FEATURE_CODE_STRLEN = 4;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STORAGE_ENCLOSURE_PART_NUMBER_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_STORAGE_ENCLOSURE_PACK_ID_STRLEN = 2;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_STORAGE_ENCLOSURE_IPN_NUMBER = 15;
    /**
     * the number of array structures per rank
     */
    int NI_NUM_ARRAYS_PER_RANK = 8;
    /**
     * the number of array site structures that are to be members of the array
     * site vector on a specific NIArray
     */
    int NI_NUM_ARRAY_SITES_PER_ARRAY = 2;
    /**
     * the number of interface structures that are to be members of the
     * interfaces vector on a specific NIScsiHostPort
     */
    int NI_NUM_INTERFACES_PER_SCSI_HOST_PORT = 4;
    /**
     * the number of disks per array site
     */
    int NI_NUM_DISKS_PER_ARRAY_SITE = 8;
    /**
     * number of interfaces associated with every storage enclosure
     */
    int NI_NUM_INTERFACES_PER_STORAGE_ENCLOSURE = 4;
    /**
     * number of Volumes associated with every LSS
     */
    int NI_NUM_VOLUMES_PER_LSS = 256;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_SCSI_HOST_PROFILE_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_SCSI_HOST_NAME_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_SCSI_HOST_CLUSTER_NAME_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_SCSI_HOST_DESC_STRLEN = 256;
    /**
     * Length of type EBCDIC(2)
     */
    int NI_FICON_HOST_NAME_STRLEN = 32;
    /**
     * Length of type EBCDIC(2)
     */
    int NI_FICON_HOST_DESC_STRLEN = 256;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SPARE_POOL_SERIAL_NUM_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SPARE_POOL_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SPARE_POOL_INTERFACE_TYPE_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SLOT_BAFFLE_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_FCIC_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_FCIC_SERIAL_NUM_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_FCIC_EC_LEVEL_STRLEN = 10;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_FCIC_FIRMWARE_LEVEL_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_FCIC_CONNECT_IDENTIFIERS_STRLEN = 80;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_DDM_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_DDM_SERIAL_NUM_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DDM_EC_LEVEL_STRLEN = 10;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_DDM_FIRMWARE_LEVEL_STRLEN = 32;

    /**
     * length of String members of type ASCII(1)
     */
    int NI_DDM_DISK_SERIAL_NUM_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DDM_DISK_MANUFACTURER_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DDM_DISK_INTERFACE_TYPE_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DDM_NAME_STRLEN = 10;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DDM_TIMESTAMP_STRLEN = 27;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_DA_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_DA_SERIAL_NUM_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DA_LOGICAL_NAME_STRLEN = 7;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DA_EC_LEVEL_STRLEN = 10;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_DA_FIRMWARE_LEVEL_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_DA_FEATURE_CODE_STRLEN = 4;
    /**
     * Number of interface IDs
     */
    int NI_DA_NUM_INTERFACE_IDS = 4;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_PORT_LOGICAL_NAME_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_PORT_PORT_SPEED_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_HA_PORT_PORT_FIRMWARE_LEVEL_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_PORT_ANON_SCSI_PORT_PROFILE_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_PORT_ESCON_ADDR_GROUP_STRLEN = 1;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_LOGICAL_NAME_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_ENCLOSURE_NUM_STRLEN = 3;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_HA_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_HA_SERIAL_NUM_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_EC_LEVEL_STRLEN = 10;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_HA_FIRMWARE_LEVEL_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_FEATURE_CODE_STRLEN = 4;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_INTERFACE_IDENTIFIER_STRLEN = 10;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_FUNCTION_STRLEN = 24;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_NUM_OF_PORTS_STRLEN = 1;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_FRU_NUM_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_HA_MFG_NUM_STRLEN = 16;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_BATTERY_NAME_STRLEN = 16;
    /**
     * length of String members of type ASCII(1) formatted as YYYYMMDD
     */
    int NI_BATTERY_BORN_ON_DATE_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_BATTERY_REMAIN_LIFE_STRLEN = 4;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_BATTERY_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_BATTERY_SERIAL_NUM_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_BATTERY_EC_LEVEL_STRLEN = 10;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_BATTERY_MANUFACTURER_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PSF_ENCLOSURE_NUM_STRLEN = 3;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PSF_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PSF_SERIAL_NUM_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PSF_EC_LEVEL_STRLEN = 10;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PSF_FIRMWARE_LEVEL_STRLEN = 10;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PSF_MANUFACTURER_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STOR_ENCL_MIDPLANE_RACK_NUM_STRLEN = 3;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_STOR_ENCL_MIDPLANE_ENCLOSURE_NUM_STRLEN = 3;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_STOR_ENCL_MIDPLANE_PART_NUM_STRLEN = 7;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SFP_ENCLOSURE_NUM_STRLEN = 3;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SFP_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SFP_SERIAL_NUM_STRLEN = 12;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_SFP_EC_LEVEL_STRLEN = 10;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_SFP_LOGICAL_NAME_STRLEN = 7;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_FRONT_OP_PANEL_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_REAR_OP_PANEL_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_REAR_OP_PANEL_SERIAL_NUM_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_REAR_OP_PANEL_EC_LEVEL_STRLEN = 10;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_REAR_OP_PANEL_FIRMWARE_LEVEL_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_REAR_OP_PANEL_LOGICAL_NAME_STRLEN = 7;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_REAR_OP_PANEL_MANUFACTURER_STRLEN = 16;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_LOGICAL_SUBSYSTEM_STRLEN = 2;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_LOGICAL_SUBSYSTEM_ADDR_GROUP_STRLEN = 1;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_LOGICAL_SUBSYSTEM_SSID_STRLEN = 2;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PROBLEM_DESCRIPTION_STRLEN = 255;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_PROBLEM_DEBUGGING_INFO_STRLEN = 64;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PROBLEM_RESERVED_STRLEN = 255;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PROBLEM_CRU_ID_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PROBLEM_CRU_PACK_ID_STRLEN = 2;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PROBLEM_CRU_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_PROBLEM_CRU_REPLACED_STRLEN = 1;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_NETWORK_PORT_SPEED_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_NETWORK_PORT_DHCP_HOSTNAME_STRLEN = 128;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_IP_ADDRESS_STRLEN = 16;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_NETWORK_PORT_MAC_ADDR_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_LOCATION_CRU_SERIAL_STRLEN = 16;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_CRU_ID_STRLEN = 12;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_CRU_PACK_ID_STRLEN = 2;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_CRU_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_CRU_RELEVANT_STRLEN = 1;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_CRU_DEBUGGING_INFO_STRLEN = 16;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_CRU_INFO_RESERVED_STRLEN = 256;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_IRC_CARD_PART_NUM_STRLEN = 8;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_IRC_CARD_SERIAL_NUM_STRLEN = 12;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_IRC_CARD_EC_LEVEL_STRLEN = 10;
    /**
     * length of String members of type ASCII(1)
     */
    int NI_IRC_CARD_FIRMWARE_LEVEL_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_RESOURCE_GROUP_LABEL_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_RESOURCE_GROUP_USERNAME_STRLEN = 64;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_RESOURCE_SCOPE_STRLEN = 32;
    /**
     * length of String members of type EBCDIC(1)
     */
    int NI_RESOURCE_GROUP_CTRL_FLAGS_STRLEN = 8;
    /**
     * length of String members of type EBCDIC(2)
     */
    int NI_RESOURCE_GROUP_GM_ALLOWED_STRLEN = 64;
    
    /**
     * length of String members of type ASCII(1)
     */
    int NI_ESS_BUNDLE_STRLEN = 16;
    
    /**
     * length of string members of type EBCDIC(1)
     */
    int NI_KEY_LABEL_STRLEN = 64;
    
    /**
     * length of string members of type ASCII(1)
     */
    int NI_CERT_TYPE_STRLEN = 4;
    
    /**
     * size of members of type NRC and NLC
     */
    int NI_MAX_ENCRYPTION_GROUPS_SUPPORTED = 1;
  }
