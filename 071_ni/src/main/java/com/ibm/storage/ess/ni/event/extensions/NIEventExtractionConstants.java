/*
 * Declares only int constants, most of them named _STRLEN as text-field widths and the rest
 * counts, limits or byte sizes; nothing here runs. Fields in an interface are implicitly public,
 * static and final, so a class that implements this interface can use them unqualified, and any
 * other class can reach them as NIEventExtractionConstants.NAME. Each is a compile-time constant,
 * which javac copies into every class that reads it, so a changed value takes effect only once
 * those classes are recompiled.
 */
package com.ibm.storage.ess.ni.event.extensions;

public interface NIEventExtractionConstants { 
	
	/**
	 * A _STRLEN value is a width in characters; the interface alone does not say whether a
	 * terminator is counted, so check how a field is read before relying on a spare position.
	 */
	static final int NI_SERIAL_NUMBER_STRLEN = 16;
	static final int NI_RAID_TYPE_STRLEN = 8;
	static final int NI_MTMS_STRLEN = 17;
	static final int NI_ARRAY_SITE_CFG_STRLEN = 16;
	static final int NI_DISK_CAPACITY_STRLEN = 7;
	static final int NI_DISK_RPM_STRLEN = 5;
	static final int NI_DISK_INTERFACE_TYPE_STRLEN = 8;
	static final int NI_EXTENT_POOL_NAME_STRLEN = 32; /* same as extent_pool_num */
	static final int NI_VOLUME_NUMBER_STRLEN = 4;
	static final int NI_LSS_STRLEN = 2;
	static final int NI_VOLUME_NAME_STRLEN = 16;
	static final int NI_CKD_VOLUME_SN_STRLEN = 6;
	static final int NI_LSS_GROUP_STRLEN = 2;
	static final int NI_DEVICE_TYPE_STRLEN = 3;
	static final int NI_SUBSYSTEM_ID_STRLEN = 4;
	static final int NI_WWPN_STRLEN = 16;
	static final int NI_WWNN_STRLEN = 16;
	static final int NI_SCSI_HOST_PORT_NAME_STRLEN = 32;
	static final int NI_SCSI_HOST_PORT_DESC_STRLEN = 256;
	static final int NI_SCSI_HOST_PORT_PROFILE_STRLEN = 42;
	/**
	 * A byte count, not a text width: 96 bytes give 96 × 8 = 768 bit positions.
	 */
	static final int NI_SCSI_HOST_PORT_MASK_SIZE = 96; /* 96 byte bitmask */
	static final int NI_SCSI_HOST_PORT_TYPE_STRLEN = 16;
	static final int NI_INTERFACE_ID_STRLEN = 4;
	static final int NI_VOLUME_GROUP_NAME_STRLEN = 32;
	static final int NI_ERROR_CODE_STRLEN = 8;
	static final int NI_LOCATION_CODE_STRLEN = 80;
	/**
	 * Same width, 27, as NI_DDM_TIMESTAMP_STRLEN, but a separate constant, so changing one leaves
	 * the other as it is; NI_TIMPSTAMP_STRLEN further down is 14.
	 */
	static final int NI_TIMESTAMP_STRLEN = 27;
	static final int NI_ADDRESS_GROUP_STRLEN = 1;
	static final int NI_SSID_STRLEN = 4;
	static final int NI_STORAGE_PLEX_USER_NAME_STRLEN = 32;
	static final int NI_STORAGE_PLEX_USER_DESC_STRLEN = 256;
	static final int NI_STORAGE_PLEX_ACCOUNT_STRLEN = 32;
	static final int NI_STORAGE_PLEX_SNMP_ADDR_STRLEN = 15;
	static final int NI_STORAGE_PLEX_EMAIL_ADDR_STRLEN = 20;
	/**
	 * A count of addresses, not a width; at the full NI_STORAGE_PLEX_SNMP_ADDR_STRLEN, two
	 * addresses come to 2 × 15 = 30 characters.
	 */
	static final int NI_STORAGE_PLEX_MAX_SNMP_ADDRS = 2;
	static final int NI_STORAGE_PLEX_RELAY_HOST_STRLEN = 32;
	static final int NI_STORAGE_PLEX_DIAL_HOME_NUMBERS_STRLEN = 20;

	/* storage plex SP fields */
	static final int NI_SP_SNMP_IP_ADDR_STRLEN = 255;
	static final int NI_SP_COMPANY_NAME_STRLEN = 64;
	static final int NI_SP_COUNTRY_STRLEN = 64;
	static final int NI_SP_COUNTRY_CODE_STRLEN = 3;
	static final int NI_SP_AREA_CODE_STRLEN = 6;
	static final int NI_SP_TELEPHONE_NUM_STRLEN = 10;
	static final int NI_SP_EXTENSION_STRLEN = 6;
	static final int NI_SP_MAILING_ADDR_STRLEN = 128;
	static final int NI_SP_CITY_STRLEN = 32;
	static final int NI_SP_STATE_PROVINCE_STRLEN = 32;
	static final int NI_SP_POSTAL_CODE_STRLEN = 10;
	static final int NI_SP_BUILDING_LOCATION_STRLEN = 128;
	static final int NI_SP_CONTACT_NAME_STRLEN = 64;
	static final int NI_SP_CONTACT_EMAIL_ADDR_STRLEN = 128;
	static final int NI_SP_SMTP_ADDRESS_STRLEN = 255;
	static final int NI_DAYS_OF_THE_WEEK = 7; /* Sun, Mon, .. Sat */
	/**
	 * The width fits the pattern exactly: 2 + 1 + 2 + 1 + 2 = 8 characters, with no spare
	 * position.
	 */
	static final int NI_TIME_STRLEN = 8; /* HH:MM:SS time in 24 hour format */

	static final int NI_STORAGE_FACILITY_USER_NAME_STRLEN = 32;
	static final int NI_STORAGE_FACILITY_USER_DESC_STRLEN = 256;
	static final int NI_STORAGE_FACILITY_MANUFACTURER_STRLEN = 16;
	static final int NI_STORAGE_FACILITY_STOCK_SYMBOL_STRLEN = 3;
	static final int NI_STORAGE_FACILITY_EC_LEVEL_STRLEN = 10;
	static final int NI_STORAGE_FACILITY_MANUFACTURE_DATE_STRLEN = 7; /* Fiscal year, week, YYWW representation */
	/**
	 * YYYY-MM-DD is 10 characters, the space 1 and HH:MM:SS 8, which makes 19 with nothing to
	 * spare.
	 */
	static final int NI_STORAGE_FACILITY_TRENDING_LAST_UPDATE_STRLEN = 19; /* strlen of YYYY-MM-DD HH:MM:SS representation of last trending update */

	/** ess facility information settings **/

	static final int NI_SFI_USER_NAME_STRLEN = 32;
	/**
	 * The storage plex, storage facility and SFI user name and description pairs all use 32 and
	 * 256, but nothing ties them together, so each must be changed on its own.
	 */
	static final int NI_SFI_USER_DESC_STRLEN = 256;
	/**
	 * A count of entries, not a character width.
	 */
	static final int NI_SFI_NUM_LIC_FEATURE_KEYS = 256;
	static final int NI_SFI_LPAR_TYPE_STRLEN = 12;
	static final int NI_SFI_META_SN_STRLEN = 16;
	static final int NI_SFI_IP_STRLEN = 10;/* IP prefix - VLAN ID */
	static final int NI_DOMAIN_NAME_STRLEN = 10;/* Domain-PCIe Address*/

	/**
	 * Both LPAR widths are 17 and the four version and bundle widths below are 15; each is a
	 * separate constant, so they can be changed apart.
	 */
	static final int NI_SERVER_LPAR_ID_STRLEN = 17; /* serial number of LPAR */
	static final int NI_SERVER_LPAR_NAME_STRLEN = 17; /* name of LPAR */
	static final int NI_SERVER_SN_STRLEN = 12; /* serial number of server */
	static final int NI_SERVER_LIC_VERSION_STRLEN = 15; /* LIC version String */ 
	static final int NI_SERVER_BUNDLE_VERSION_STRLEN = 15; /* Bundle version String */
	static final int NI_SERVER_MCP_VERSION_STRLEN = 15; /* Miniboot Cross Product version */
	static final int NI_SERVER_BUNDLE_NAME_STRLEN = 15; /* Bundle Name String */

	static final int NI_STORAGE_ENCLOSURE_SERIAL_STRLEN = 12;
	static final int NI_STORAGE_ENCLOSURE_RACK_NUM_STRLEN = 3;
	static final int NI_STORAGE_ENCLOSURE_NUMBER_STRLEN = 3;
	static final int NI_STORAGE_ENCLOSURE_LOCATION_STRLEN = 80;
	/**
	 * 8 wide, while every other EC level width in this interface is 10.
	 */
	static final int NI_STORAGE_ENCLOSURE_EC_LEVEL_STRLEN = 8;
	static final int NI_STORAGE_ENCLOSURE_FEATURE_CODE_STRLEN = 4;
	static final int NI_STORAGE_ENCLOSURE_PART_NUMBER_STRLEN = 8;
	static final int NI_STORAGE_ENCLOSURE_PACK_ID_STRLEN = 2;
	static final int NI_STORAGE_ENCLOSURE_IPN_NUMBER = 15;


	/**
	 * The NI_NUM_ values here are counts of entries per containing item, not text widths.
	 */
	static final int NI_NUM_ARRAYS_PER_RANK = 8;
	static final int NI_NUM_ARRAY_SITES_PER_ARRAY = 2;
	static final int NI_NUM_INTERFACES_PER_SCSI_HOST_PORT = 4;
	static final int NI_NUM_DISKS_PER_ARRAY_SITE = 8;
	static final int NI_NUM_INTERFACES_PER_STORAGE_ENCLOSURE = 4;
	/**
	 * 256 entries are indexed 0 to 255, the full range of one unsigned byte.
	 */
	static final int NI_NUM_VOLUMES_PER_LSS = 256;

	/**
	 * 32 wide, unlike NI_SCSI_HOST_PORT_PROFILE_STRLEN, which is 42; the names differ only by
	 * PORT, so check which one a field needs.
	 */
	static final int NI_SCSI_HOST_PROFILE_STRLEN = 32;
	static final int NI_SCSI_HOST_NAME_STRLEN = 32;
	static final int NI_SCSI_HOST_CLUSTER_NAME_STRLEN = 32;
	/**
	 * Most description widths here are 256 (host port, host, FICON host and user descriptions),
	 * while NI_PROBLEM_DESCRIPTION_STRLEN is 255.
	 */
	static final int NI_SCSI_HOST_DESC_STRLEN = 256;

	static final int NI_FICON_HOST_NAME_STRLEN = 32;
	static final int NI_FICON_HOST_DESC_STRLEN = 256;

	/* spare pool table */
	static final int NI_SPARE_POOL_SERIAL_NUM_STRLEN = 16;
	static final int NI_SPARE_POOL_PART_NUM_STRLEN = 8;
	static final int NI_SPARE_POOL_INTERFACE_TYPE_STRLEN = 8;

	/* for describing a slot baffle and base card (fcic or ddm) */
	static final int NI_SLOT_BAFFLE_PART_NUM_STRLEN = 8;

	/* fcic fields */
	static final int NI_FCIC_PART_NUM_STRLEN = 8;
	/**
	 * Hardware serial widths are 12 for the FCIC, DDM, DA, HA, battery, PSF, SFP, rear panel,
	 * enclosure and server entries, and 16 for NI_SERIAL_NUMBER_STRLEN, the spare pool and the DDM
	 * disk serial.
	 */
	static final int NI_FCIC_SERIAL_NUM_STRLEN = 12;
	static final int NI_FCIC_EC_LEVEL_STRLEN = 10;
	static final int NI_FCIC_FIRMWARE_LEVEL_STRLEN = 32;
	static final int NI_FCIC_CONNECT_IDENTIFIERS_STRLEN = 80;

	/* ddm specific fields */
	static final int NI_DDM_PART_NUM_STRLEN = 8;
	static final int NI_DDM_SERIAL_NUM_STRLEN = 12;
	static final int NI_DDM_EC_LEVEL_STRLEN = 10;
	static final int NI_DDM_FIRMWARE_LEVEL_STRLEN = 32;
	static final int NI_DDM_DISK_SERIAL_NUM_STRLEN = 16;
	static final int NI_DDM_DISK_MANUFACTURER_STRLEN = 16;
	static final int NI_DDM_DISK_INTERFACE_TYPE_STRLEN = 8;
	static final int NI_DDM_NAME_STRLEN = 10;

	/* format of DDM measured timestamp is majornum.millisecs where millisecs is always printed with 6 digits */
	static final int NI_DDM_TIMESTAMP_STRLEN = 27;

	/* da fields */
	static final int NI_DA_PART_NUM_STRLEN = 8;
	static final int NI_DA_SERIAL_NUM_STRLEN = 12;
	static final int NI_DA_LOGICAL_NAME_STRLEN = 7;
	static final int NI_DA_EC_LEVEL_STRLEN = 10;
	static final int NI_DA_FIRMWARE_LEVEL_STRLEN = 32;
	static final int NI_DA_FEATURE_CODE_STRLEN = 4;
	static final int NI_DA_NUM_INTERFACE_IDS = 4;

    /* host adapter port fields */
	static final int NI_HA_PORT_LOGICAL_NAME_STRLEN = 12;
	static final int NI_HA_PORT_PORT_SPEED_STRLEN = 8;
	static final int NI_HA_PORT_PORT_FIRMWARE_LEVEL_STRLEN = 32;
	static final int NI_HA_PORT_ANON_SCSI_PORT_PROFILE_STRLEN = 32;
	static final int NI_HA_PORT_ESCON_ADDR_GROUP_STRLEN = 1;

	/* host adapter fields */
	static final int NI_HA_LOGICAL_NAME_STRLEN = 12;
	static final int NI_HA_ENCLOSURE_NUM_STRLEN = 3;
	static final int NI_HA_PART_NUM_STRLEN = 8;
	static final int NI_HA_SERIAL_NUM_STRLEN = 12;
	static final int NI_HA_EC_LEVEL_STRLEN = 10;
	static final int NI_HA_FIRMWARE_LEVEL_STRLEN = 32;
	static final int NI_HA_FEATURE_CODE_STRLEN = 4;
	static final int NI_HA_INTERFACE_IDENTIFIER_STRLEN = 10 ;
	static final int NI_HA_FUNCTION_STRLEN = 24;
	static final int NI_HA_NUM_OF_PORTS_STRLEN = 1;
	static final int NI_HA_FRU_NUM_STRLEN = 16;
	static final int NI_HA_MFG_NUM_STRLEN = 16;

	/* Battery fields */
	static final int NI_BATTERY_NAME_STRLEN = 16;
	/**
	 * MM/DD/YY is 2 + 1 + 2 + 1 + 2 = 8 characters, the full width.
	 */
	static final int NI_BATTERY_BORN_ON_DATE_STRLEN = 8; /* MM/DD/YY (MONTH/DAY/YEAR) format */
	/**
	 * Three digits plus the percent sign make 4 characters, enough for 100%.
	 */
	static final int NI_BATTERY_REMAIN_LIFE_STRLEN = 4; /* XXX% format */
	static final int NI_BATTERY_PART_NUM_STRLEN = 8;
	static final int NI_BATTERY_SERIAL_NUM_STRLEN = 12;
	static final int NI_BATTERY_EC_LEVEL_STRLEN = 10;
	static final int NI_BATTERY_MANUFACTURER_STRLEN = 16;


    /* power supply fans fields */
	static final int NI_PSF_ENCLOSURE_NUM_STRLEN = 3;
	static final int NI_PSF_PART_NUM_STRLEN = 8;
	static final int NI_PSF_SERIAL_NUM_STRLEN = 12;
	static final int NI_PSF_EC_LEVEL_STRLEN = 10;
	/**
	 * Other firmware-level widths here are 32; this one is 10, the same as the PSF EC level.
	 */
	static final int NI_PSF_FIRMWARE_LEVEL_STRLEN = 10;
	static final int NI_PSF_MANUFACTURER_STRLEN = 16;


   /* storage enclosure midplanes fields */
	static final int NI_STOR_ENCL_MIDPLANE_RACK_NUM_STRLEN = 3;
	static final int NI_STOR_ENCL_MIDPLANE_ENCLOSURE_NUM_STRLEN = 3;
	/**
	 * Every other part-number width in this interface is 8; this one is 7, so copying between them
	 * cannot assume a single width.
	 */
	static final int NI_STOR_ENCL_MIDPLANE_PART_NUM_STRLEN = 7;


    /* sfp fields */
	static final int NI_SFP_ENCLOSURE_NUM_STRLEN = 3;
	static final int NI_SFP_PART_NUM_STRLEN = 8;
	static final int NI_SFP_SERIAL_NUM_STRLEN = 12;
	static final int NI_SFP_EC_LEVEL_STRLEN = 10;
	static final int NI_SFP_LOGICAL_NAME_STRLEN = 7;

	/* front operator panel fields */
	static final int NI_FRONT_OP_PANEL_PART_NUM_STRLEN = 8;

   /* rear operator panel fields */
	static final int NI_REAR_OP_PANEL_PART_NUM_STRLEN = 8;
	static final int NI_REAR_OP_PANEL_SERIAL_NUM_STRLEN = 12;
	static final int NI_REAR_OP_PANEL_EC_LEVEL_STRLEN = 10;
	static final int NI_REAR_OP_PANEL_FIRMWARE_LEVEL_STRLEN = 32;
	static final int NI_REAR_OP_PANEL_LOGICAL_NAME_STRLEN = 7;
	static final int NI_REAR_OP_PANEL_MANUFACTURER_STRLEN = 16;

	static final int NI_NETWORK_PORT_SPEED_STRLEN = 8 ;/* 100baseTX, 1000baseSXFD, etc */

    /* logical subystem fields */
	static final int NI_LOGICAL_SUBSYSTEM_STRLEN = 2;
	static final int NI_LOGICAL_SUBSYSTEM_ADDR_GROUP_STRLEN = 1;
	/**
	 * 2 wide, while NI_SSID_STRLEN and NI_SUBSYSTEM_ID_STRLEN are 4; use the constant that belongs
	 * to the record being read.
	 */
	static final int NI_LOGICAL_SUBSYSTEM_SSID_STRLEN = 2;

    /* problem fields */
	static final int NI_PROBLEM_DESCRIPTION_STRLEN = 255;
	static final int NI_PROBLEM_DEBUGGING_INFO_STRLEN = 64;
	static final int NI_PROBLEM_RESERVED_STRLEN = 255;
	/**
	 * The three widths 12, 2 and 8 match NI_CRU_ID_STRLEN, NI_CRU_PACK_ID_STRLEN and
	 * NI_CRU_PART_NUM_STRLEN below, but the two sets are independent, so a change to one does not
	 * carry over to the other.
	 */
	static final int NI_PROBLEM_CRU_ID_STRLEN = 12;
	static final int NI_PROBLEM_CRU_PACK_ID_STRLEN = 2;
	static final int NI_PROBLEM_CRU_PART_NUM_STRLEN = 8;
	static final int NI_PROBLEM_CRU_REPLACED_STRLEN = 1;

    /* null terminated dhcp hostname string */
	static final int NI_NETWORK_PORT_DHCP_HOSTNAME_STRLEN = 128;
	static final int NI_IP_ADDRESS_STRLEN = 16;
	static final int NI_NETWORK_PORT_MAC_ADDR_STRLEN = 12;

	/* fields for describing the tcq_location in the nvram_location table */
	static final int NI_LOCATION_CRU_SERIAL_STRLEN = 16;         /* Identification of the last CRU  xxvvvvvvvvvvvvvv */

	/* fields for the nvram_firep, nvram_micab, nvram_memory, nvram_memory_rank tables */
	static final int NI_CRU_ID_STRLEN = 12;                          /* Serial number of the CRU */
	static final int NI_CRU_PACK_ID_STRLEN = 2;                      /* pack correletor */
	static final int NI_CRU_PART_NUM_STRLEN = 8;                     /* Part number of the CRU */
	static final int NI_CRU_RELEVANT_STRLEN = 1;                     /* Relevance of the CRU ("0": Relevant, "1": Not Relevant) */
	/**
	 * Far narrower than NI_PROBLEM_DEBUGGING_INFO_STRLEN, which is 64.
	 */
	static final int NI_CRU_DEBUGGING_INFO_STRLEN = 16;              /* Identification of the CRU for debugging purposes .. XXXX\0 */
	static final int NI_CRU_INFO_RESERVED_STRLEN = 256;                /* reserved */

    /* IRC card fields */
	static final int NI_IRC_CARD_PART_NUM_STRLEN = 8;
	static final int NI_IRC_CARD_SERIAL_NUM_STRLEN = 12;
	static final int NI_IRC_CARD_EC_LEVEL_STRLEN = 10;
	static final int NI_IRC_CARD_FIRMWARE_LEVEL_STRLEN = 32;

	/* resource_group table */
	static final int NI_RESOURCE_GROUP_LABEL_STRLEN = 32;
	static final int NI_RESOURCE_GROUP_USERNAME_STRLEN = 64;
	static final int NI_RESOURCE_SCOPE_STRLEN = 32;
	static final int NI_RESOURCE_GROUP_CTRL_FLAGS_STRLEN = 8;
	static final int NI_RESOURCE_GROUP_GM_ALLOWED_STRLEN = 64;

	static final int NI_ESS_BUNDLE_STRLEN = 16;

	/* encryption fields */
	static final int NI_KEY_LABEL_STRLEN = 64;         	/* key label , max size 64 characters */
	static final int NI_CERT_TYPE_STRLEN = 8;
	/**
	 * A limit rather than a width; at 1, a second group goes past it.
	 */
	static final int NI_MAX_ENCRYPTION_GROUPS_SUPPORTED       = 1; //Encryption group
	static final int NI_MAX_KEY_SERVERS_SUPPORTED             = 64;
	/**
	 * 14, unlike NI_TIMESTAMP_STRLEN (27); the names differ by one letter, so check which one a
	 * reader uses.
	 */
	static final int NI_TIMPSTAMP_STRLEN = 14;
	static final int NI_UUID_STRLEN = 64;
	static final int NI_CERT_INFO_STRLEN = 512;
	static final int NI_PID_ATTRIBUTE_LEN = 6;

	/* VM vCenter events */	
	static final int NI_TYPE_STRLEN = 16;
	static final int NI_NAME_STRLEN = 64;
	
	static final int NI_TCT_CLOUD_NAME_STRLEN = 35;

	static final int NI_TCT_IP_STRLEN = 25; /* xxx.xxx.xxx.xxx:zzzzz\0 */

}
