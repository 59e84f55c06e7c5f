package com.ibm.storage.console.ess.cfg.constants;

// Label key constants for volume group, ports, attachment, and host creation and
// modification wizard steps.
public class CfgLabelConstants {
	// VolGroups labels
	public final static String VOLUME_GROUP_SCSI_ALL       = "LAB_VOLUME_GROUP_SCSI_ALL";
	/**
	 * Every field here is a static final String set from a literal, so Java treats it as a
	 * compile-time constant and copies the value into each class that reads it. A changed value
	 * only reaches those classes once they are recompiled as well, so rebuild every user of this
	 * class, not just this file.
	 */
	public final static String VOLUME_GROUP_SCSI520_ALL    = "LAB_VOLUME_GROUP_SCSI520_ALL";

	// Host System create Ports
	public final static String PORTS_TABLE_COLUMN_QTY		= "LAB_PORTS_TABLE_COLUMN_QTY";
	public final static String PORTS_TABLE_COLUMN_TYPE		= "LAB_PORTS_TABLE_COLUMN_TYPE";
	public final static String PORTS_TABLE_COLUMN_IDENT		= "LAB_PORTS_TABLE_COLUMN_IDENT";
	public final static String PORTS_TABLE_COLUMN_GROUP		= "LAB_PORTS_TABLE_COLUMN_GROUP";

	// Host System create SelectAttachment (SelectHostResources)
	public final static String ATTACH_TABLE_COLUMN_ST_IMAGES= "LAB_ATTACH_TABLE_COLUMN_ST_IMAGES";
	public final static String ATTACH_TABLE_COLUMN_ST_UNITS	= "LAB_ATTACH_TABLE_COLUMN_ST_UNITS";
	public final static String ATTACH_TABLE_COLUMN_IDENT	= "LAB_ATTACH_TABLE_COLUMN_IDENT";
	public final static String ATTACH_TABLE_COLUMN_FLAGGED  = "ATTACH_TABLE_COLUMN_FLAGGED";

	// Host System create SelectESSPorts
	public final static String ESS_PORTS_TABLE_COLUMN_ATTACH 	  = "LAB_ESS_PORTS_TABLE_COLUMN_ATTACH";
	public final static String ESS_PORTS_TABLE_COLUMN_LOCATION	  = "LAB_ESS_PORTS_TABLE_COLUMN_LOCATION";
	public final static String ESS_PORTS_TABLE_COLUMN_TYPE		  = "LAB_ESS_PORTS_TABLE_COLUMN_TYPE";

	// CreateManageHS Labels (new and modify UI)
	public final static String CREATE_HS_GENINFO_STEP_TITLE			= "LAB_CREATE_HS_GENINFO_STEP_TITLE";
	public final static String CREATE_HS_GENINFO_STEP_TAB_TITLE		= "LAB_CREATE_HS_GENINFO_STEP_TAB_TITLE";
	/**
	 * Keys for instruction text start with UAS_, and keys for labels, titles and buttons start
	 * with LAB_. The rest of each value repeats the constant name, so a key seen at run time can
	 * be traced back here by dropping the prefix. A new key should take the prefix that matches
	 * the kind of text it names.
	 */
	public final static String CREATE_HS_GENINFO_INSTRUCTIONS		= "UAS_CREATE_HS_GENINFO_INSTRUCTIONS";
	public final static String CREATE_HS_GENINFO_HOST_TYPE			= "LAB_CREATE_HS_GENINFO_HOST_TYPE";
	public final static String CREATE_HS_GENINFO_HOST_NICKNAME		= "LAB_CREATE_HS_GENINFO_HOST_NICKNAME";
	public final static String CREATE_HS_GENINFO_HOST_NNAME			= "LAB_CREATE_HS_GENINFO_HOST_NNAME";
	public final static String CREATE_HS_GENINFO_HOST_DESCRIPTION	= "LAB_CREATE_HS_GENINFO_HOST_DESCRIPTION";

	public final static String CREATE_HS_PORTS_STEP_TITLE			= "LAB_CREATE_HS_PORTS_STEP_TITLE";
	public final static String CREATE_HS_PORTS_STEP_TAB_TITLE		= "LAB_CREATE_HS_PORTS_STEP_TAB_TITLE";
	public final static String CREATE_HS_PORTS_INSTRUCTIONS			= "UAS_CREATE_HS_PORTS_INSTRUCTIONS";
	public final static String CREATE_HS_PORTS_QUANTITY				= "LAB_CREATE_HS_PORTS_QUANTITY";
	public final static String CREATE_HS_PORTS_TYPE					= "LAB_CREATE_HS_PORTS_TYPE";
	public final static String CREATE_HS_PORTS_GROUP_CKBX			= "LAB_CREATE_HS_PORTS_GROUP_CKBX";
	public final static String CREATE_HS_PORTS_WWPNS				= "LAB_CREATE_HS_PORTS_WWPNS";
	public final static String CREATE_HS_PORTS_ADD_BTN				= "LAB_CREATE_HS_PORTS_ADD_BTN";
	public final static String CREATE_HS_PORTS_REMOVE_BTN			= "LAB_CREATE_HS_PORTS_REMOVE_BTN";
	public final static String CREATE_HS_PORTS_TABLE_LBL			= "LAB_CREATE_HS_PORTS_TABLE_LBL";

	public final static String CREATE_HS_WWPN_STEP_TITLE			= "LAB_CREATE_HS_WWPN_STEP_TITLE";
	public final static String CREATE_HS_WWPN_STEP_TAB_TITLE		= "LAB_CREATE_HS_WWPN_STEP_TAB_TITLE";
	public final static String CREATE_HS_WWPN_INSTRUCTIONS			= "UAS_CREATE_HS_WWPN_INSTRUCTIONS";
	public final static String CREATE_HS_WWPN_LABEL					= "LAB_CREATE_HS_WWPN_LABEL";
	public final static String CREATE_HS_WWPN_PORT_LABEL			= "LAB_CREATE_HS_WWPN_PORT_LABEL";
	public final static String CREATE_HS_WWPN_CONTIUNED_LABEL		= "LAB_CREATE_HS_WWPN_CONTIUNED_LABEL";	
	public final static String CREATE_HS_WWPN_COMBO_ENTRY			= "LAB_CREATE_HS_WWPN_COMBO_ENTRY";
	public final static String CREATE_HS_WWPN_COMBO_TEXT_ENTRY_DEFAULT = "LAB_CREATE_HS_WWPN_COMBO_TEXT_ENTRY_DEFAULT";
	public final static String CREATE_HS_WWPN_SINGLE_SUBSTEP_INSTRUCTIONS = "UAS_CREATE_HS_WWPN_SINGLE_SUBSTEP_INSTRUCTIONS";

	public final static String CREATE_HS_ESS_STEP_TITLE				= "LAB_CREATE_HS_ESS_STEP_TITLE";
	/**
	 * The _U keys sit beside keys of the same name without the suffix, and each is a separate
	 * lookup. When the text behind one key of such a pair changes, check whether its partner needs
	 * the same change, because nothing here ties the two together.
	 */
	public final static String CREATE_HS_ESS_STEP_TITLE_U				= "LAB_CREATE_HS_ESS_STEP_TITLE_U";
	public final static String CREATE_HS_ESS_STEP_TAB_TITLE			= "LAB_CREATE_HS_ESS_STEP_TAB_TITLE";
	public final static String CREATE_HS_ESS_STEP_TAB_TITLE_U			= "LAB_CREATE_HS_ESS_STEP_TAB_TITLE_U";
	public final static String CREATE_HS_ESS_INSTRUCTIONS			= "UAS_CREATE_HS_ESS_INSTRUCTIONS";
	public final static String CREATE_HS_ESS_DUAL_LABEL1			= "LAB_CREATE_HS_ESS_DUAL_LABEL1";
	public final static String CREATE_HS_ESS_DUAL_LABEL2			= "LAB_CREATE_HS_ESS_DUAL_LABEL2";
	public final static String CREATE_HS_ESS_DUAL_LABEL1_U			= "LAB_CREATE_HS_ESS_DUAL_LABEL1_U";
	public final static String CREATE_HS_ESS_DUAL_LABEL2_U			= "LAB_CREATE_HS_ESS_DUAL_LABEL2_U";
	public final static String CREATE_HS_ESS_BUTTON					= "LAB_CREATE_HS_ESS_BUTTON";
	public final static String CREATE_HS_CONFIGURE_IOPORTS_BUTTON   = "LAB_CREATE_HS_CONFIGURE_IOPORTS_BUTTON";

	public final static String CREATE_HS_ESS_PARAMS_STEP_TITLE		= "LAB_CREATE_HS_ESS_PARAMS_STEP_TITLE";

	/**
	 * This _U title pairs with the plain title just above it, in the same way as the other _U keys
	 * in this group.
	 */
	public final static String CREATE_HS_ESS_PARAMS_STEP_TITLE_U		= "LAB_CREATE_HS_ESS_PARAMS_STEP_TITLE_U";
	public final static String CREATE_HS_ESS_PARAMS_INSTRUCTIONS	= "UAS_CREATE_HS_ESS_PARAMS_INSTRUCTIONS";
	public final static String CREATE_HS_ESS_PARAMS_SINGLE_SUBSTEP_INSTRUCTIONS = "UAS_CREATE_HS_ESS_PARAMS_SINGLE_SUBSTEP_INSTRUCTIONS";
	public final static String CREATE_HS_ESS_PARAMS_LABEL			= "LAB_CREATE_HS_ESS_PARAMS_LABEL";
	public final static String CREATE_HS_ESS_PARAMS_LABEL_U			= "LAB_CREATE_HS_ESS_PARAMS_LABEL_U";
	public final static String CREATE_HS_ESS_PARAMS_ATTACH_TABLE_LBL= "LAB_CREATE_HS_ESS_PARAMS_ATTACH_TABLE_LBL";
	public final static String CREATE_HS_ESS_PARAMS_COMBO_LBL		= "LAB_CREATE_HS_ESS_PARAMS_COMBO_LBL";
	public final static String CREATE_HS_ESS_PARAMS_VOL_GRP_LBL		= "LAB_CREATE_HS_ESS_PARAMS_VOL_GRP_LBL";
	public final static String CREATE_HS_ESS_PARAMS_BTN_LBL			= "LAB_CREATE_HS_ESS_PARAMS_BTN_LBL";
	public final static String CREATE_HS_ESS_PARAMS_RADIO_LBL		= "LAB_CREATE_HS_ESS_PARAMS_RADIO_LBL";
	public final static String CREATE_HS_ESS_PARAMS_RADIO_1			= "LAB_CREATE_HS_ESS_PARAMS_RADIO_1";
	public final static String CREATE_HS_ESS_PARAMS_RADIO_3			= "LAB_CREATE_HS_ESS_PARAMS_RADIO_3";
	public final static String CREATE_HS_ESS_PARAMS_RADIO_1_U			= "LAB_CREATE_HS_ESS_PARAMS_RADIO_1_U"; 
	public final static String CREATE_HS_ESS_PARAMS_RADIO_3_U			= "LAB_CREATE_HS_ESS_PARAMS_RADIO_3_U"; 
	public final static String CREATE_HS_ESS_PARAMS_PORT_TABLE_CKBX	= "LAB_CREATE_HS_ESS_PARAMS_PORT_TABLE_CKBX";
	public final static String CREATE_HS_ESS_PARAMS_PORT_TABLE_LBL	= "LAB_CREATE_HS_ESS_PARAMS_PORT_TABLE_LBL";
	public final static String CREATE_HS_ESS_PARAMS_PORT_TABLE_LBL_U	= "LAB_CREATE_HS_ESS_PARAMS_PORT_TABLE_LBL_U"; 
	public final static String CREATE_HS_ESS_PARAMS_APPLY_BTN       = "LAB_CREATE_HS_ESS_PARAMS_APPLY_BTN";

	public final static String CREATE_HS_VERIF_STEP_TITLE			= "LAB_CREATE_HS_VERIF_STEP_TITLE";
	public final static String CREATE_HS_VERIF_STEP_TAB_TITLE		= "LAB_CREATE_HS_VERIF_STEP_TAB_TITLE";
	public final static String CREATE_HS_VERIF_INSTRUCTIONS			= "UAS_CREATE_HS_VERIF_INSTRUCTIONS";
	public final static String CREATE_HS_VERIF_NICKNAME				= "LAB_CREATE_HS_VERIF_NICKNAME";
	public final static String CREATE_HS_VERIF_TYPE					= "LAB_CREATE_HS_VERIF_TYPE";
	public final static String CREATE_HS_VERIF_IDENTIFIERS			= "LAB_CREATE_HS_VERIF_IDENTIFIERS";
	public final static String CREATE_HS_VERIF_ST_IMAGES			= "LAB_CREATE_HS_VERIF_ST_IMAGES";
	public final static String CREATE_HS_VERIF_ST_UNITS				= "LAB_CREATE_HS_VERIF_ST_UNITS";

	/**
	 * The modify steps have their own keys and do not reuse the create keys. The two flows can
	 * therefore show different text for the same field. Editing a CREATE_HS_ key leaves the
	 * matching MODIFY_HS_ text unchanged.
	 */
	public final static String MODIFY_HS_GENINFO_STEP_TITLE			= "LAB_MODIFY_HS_GENINFO_STEP_TITLE";
	public final static String MODIFY_HS_GENINFO_STEP_TAB_TITLE		= "LAB_MODIFY_HS_GENINFO_STEP_TAB_TITLE";
	public final static String MODIFY_HS_GENINFO_INSTRUCTIONS		= "UAS_MODIFY_HS_GENINFO_INSTRUCTIONS";
	public final static String MODIFY_HS_GENINFO_HOST_TYPE			= "LAB_MODIFY_HS_GENINFO_HOST_TYPE";
	public final static String MODIFY_HS_GENINFO_HOST_NICKNAME		= "LAB_MODIFY_HS_GENINFO_HOST_NICKNAME"; 
	public final static String MODIFY_HS_GENINFO_HOST_DESCRIPTION	= "LAB_MODIFY_HS_GENINFO_HOST_DESCRIPTION";

	public final static String MODIFY_HS_PORTS_STEP_TITLE			= "LAB_MODIFY_HS_PORTS_STEP_TITLE";
	public final static String MODIFY_HS_PORTS_STEP_TAB_TITLE		= "LAB_MODIFY_HS_PORTS_STEP_TAB_TITLE";
	public final static String MODIFY_HS_PORTS_INSTRUCTIONS			= "UAS_MODIFY_HS_PORTS_INSTRUCTIONS";
	public final static String MODIFY_HS_PORTS_QUANTITY				= "LAB_MODIFY_HS_PORTS_QUANTITY";
	public final static String MODIFY_HS_PORTS_TYPE					= "LAB_MODIFY_HS_PORTS_TYPE";
	public final static String MODIFY_HS_PORTS_GROUP_CKBX			= "LAB_MODIFY_HS_PORTS_GROUP_CKBX";
	public final static String MODIFY_HS_PORTS_WWPNS				= "LAB_MODIFY_HS_PORTS_WWPNS";
	public final static String MODIFY_HS_PORTS_ADD_BTN				= "LAB_MODIFY_HS_PORTS_ADD_BTN";
	public final static String MODIFY_HS_PORTS_REMOVE_BTN			= "LAB_MODIFY_HS_PORTS_REMOVE_BTN";
	public final static String MODIFY_HS_PORTS_TABLE_LBL			= "LAB_MODIFY_HS_PORTS_TABLE_LBL";

	public final static String MODIFY_HS_WWPN_STEP_TITLE			= "LAB_MODIFY_HS_WWPN_STEP_TITLE";
	public final static String MODIFY_HS_WWPN_STEP_TAB_TITLE		= "LAB_MODIFY_HS_WWPN_STEP_TAB_TITLE";
	public final static String MODIFY_HS_WWPN_INSTRUCTIONS			= "UAS_MODIFY_HS_WWPN_INSTRUCTIONS"; 
	public final static String MODIFY_HS_WWPN_PORT_LABEL			= "LAB_MODIFY_HS_WWPN_PORT_LABEL"; 
	public final static String MODIFY_HS_WWPN_SINGLE_SUBSTEP_INSTRUCTIONS = "UAS_MODIFY_HS_WWPN_SINGLE_SUBSTEP_INSTRUCTIONS"; 

	public final static String MODIFY_HS_ESS_STEP_TITLE				= "LAB_MODIFY_HS_ESS_STEP_TITLE";
	public final static String MODIFY_HS_ESS_STEP_TAB_TITLE			= "LAB_MODIFY_HS_ESS_STEP_TAB_TITLE";
	public final static String MODIFY_HS_ESS_INSTRUCTIONS			= "UAS_MODIFY_HS_ESS_INSTRUCTIONS";
	public final static String MODIFY_HS_ESS_DUAL_LABEL1			= "LAB_MODIFY_HS_ESS_DUAL_LABEL1";
	public final static String MODIFY_HS_ESS_DUAL_LABEL2			= "LAB_MODIFY_HS_ESS_DUAL_LABEL2";
	public final static String MODIFY_HS_ESS_BUTTON					= "LAB_MODIFY_HS_ESS_BUTTON";

	public final static String MODIFY_HS_ESS_PARAMS_STEP_TITLE		= "LAB_MODIFY_HS_ESS_PARAMS_STEP_TITLE";
	public final static String MODIFY_HS_ESS_PARAMS_STEP_TAB_TITLE	= "LAB_MODIFY_HS_ESS_PARAMS_STEP_TAB_TITLE";
	public final static String MODIFY_HS_ESS_PARAMS_INSTRUCTIONS	= "UAS_MODIFY_HS_ESS_PARAMS_INSTRUCTIONS";
	public final static String MODIFY_HS_ESS_PARAMS_SINGLE_SUBSTEP_INSTRUCTIONS  = "UAS_MODIFY_HS_ESS_PARAMS_SINGLE_SUBSTEP_INSTRUCTIONS";
	public final static String MODIFY_HS_ESS_PARAMS_LABEL			= "LAB_MODIFY_HS_ESS_PARAMS_LABEL"; 
	public final static String MODIFY_HS_ESS_PARAMS_ATTACH_TABLE_LBL= "LAB_MODIFY_HS_ESS_PARAMS_ATTACH_TABLE_LBL"; 
	public final static String MODIFY_HS_ESS_PARAMS_COMBO_LBL		= "LAB_MODIFY_HS_ESS_PARAMS_COMBO_LBL"; 
	public final static String MODIFY_HS_ESS_PARAMS_BTN_LBL			= "LAB_MODIFY_HS_ESS_PARAMS_BTN_LBL"; 
	public final static String MODIFY_HS_ESS_PARAMS_RADIO_LBL		= "LAB_MODIFY_HS_ESS_PARAMS_RADIO_LBL"; 
	public final static String MODIFY_HS_ESS_PARAMS_RADIO_1			= "LAB_MODIFY_HS_ESS_PARAMS_RADIO_1";  
	public final static String MODIFY_HS_ESS_PARAMS_RADIO_3			= "LAB_MODIFY_HS_ESS_PARAMS_RADIO_3"; 
	public final static String MODIFY_HS_ESS_PARAMS_PORT_TABLE_CKBX	= "LAB_MODIFY_HS_ESS_PARAMS_PORT_TABLE_CKBX";  

	public final static String MODIFY_HS_VERIF_STEP_TITLE			= "LAB_MODIFY_HS_VERIF_STEP_TITLE";
	public final static String MODIFY_HS_VERIF_STEP_TAB_TITLE		= "LAB_MODIFY_HS_VERIF_STEP_TAB_TITLE";
	public final static String MODIFY_HS_VERIF_INSTRUCTIONS			= "UAS_MODIFY_HS_VERIF_INSTRUCTIONS";

	// HostSystemPropertiesPortTable
	public final static String HS_PROPERTIES_INSTRUCTIONS			= "UAS_HS_PROPERTIES_INSTRUCTIONS";
	public final static String HS_PROPERTIES_ST_IMAGE				= "LAB_HS_PROPERTIES_ST_IMAGE";
	public final static String HS_PROPERTIES_PORT_LOCATION			= "LAB_HS_PROPERTIES_PORT_LOCATION";
	public final static String HS_PROPERTIES_VOL_GROUP				= "LAB_HS_PROPERTIES_VOL_GROUP";
	public final static String HS_PROPERTIES_WWPNs					= "LAB_HS_PROPERTIES_WWPNs"; 
	public final static String HS_PROPERTIES_ST_UNIT				= "LAB_HS_PROPERTIES_ST_UNIT";
	/**
	 * This key pairs with HS_PROPERTIES_PORT_LOCATION above, following the same _U pattern as the
	 * ESS step keys.
	 */
	public final static String HS_PROPERTIES_PORT_LOCATION_U 		= "LAB_HS_PROPERTIES_PORT_LOCATION_U";

	// HostAttachmentPortTable
	public final static String HS_HOST_ATTACHMENT_ID                = "LAB_HS_HOST_ATTACHMENT_ID";
	public final static String HS_HOST_TYPE		                    = "LAB_HS_HOST_TYPE";

	/**
	 * This label key is separate from the per-host-type keys below it.
	 */
	public final static String LABEL_HOST_TYPE_SELECT = "LAB_LABEL_HOST_TYPE_SELECT";
	
	/**
	 * Each host type has its own key, all ending in _ABV, so each can carry its own text. A new
	 * host type needs a new key here rather than a reused one.
	 */
	public final static String HOST_TYPE_PSERIES_ABV		= "LAB_HOST_TYPE_PSERIES_ABV";
	public final static String HOST_TYPE_PLINUX_ABV			= "LAB_HOST_TYPE_PLINUX_ABV";
	public final static String HOST_TYPE_ISERIES_ABV		= "LAB_HOST_TYPE_ISERIES_ABV";
	public final static String HOST_TYPE_ILINUX_ABV			= "LAB_HOST_TYPE_ILINUX_ABV";
	public final static String HOST_TYPE_ZLINUX_ABV			= "LAB_HOST_TYPE_ZLINUX_ABV";
	public final static String HOST_TYPE_SUN_ABV			= "LAB_HOST_TYPE_SUN_ABV";
	public final static String HOST_TYPE_FUJITSU_ABV		= "LAB_HOST_TYPE_FUJITSU_ABV";
	public final static String HOST_TYPE_HP_ABV				= "LAB_HOST_TYPE_HP_ABV";
	public final static String HOST_TYPE_HPTRU64_ABV		= "LAB_HOST_TYPE_HPTRU64_ABV";
	public final static String HOST_TYPE_HPVMS_ABV			= "LAB_HOST_TYPE_HPVMS_ABV";
	public final static String HOST_TYPE_SGI_ABV			= "LAB_HOST_TYPE_SGI_ABV";
	public final static String HOST_TYPE_AMDLINUXRHEL_ABV	= "LAB_HOST_TYPE_AMDLINUXRHEL_ABV";
	public final static String HOST_TYPE_AMDLINUXSUSE_ABV	= "LAB_HOST_TYPE_AMDLINUXSUSE_ABV";
	public final static String HOST_TYPE_APPLEOSX_ABV		= "LAB_HOST_TYPE_APPLEOSX_ABV";
	public final static String HOST_TYPE_INTEL_LINUXRHEL_ABV= "LAB_HOST_TYPE_INTEL_LINUXRHEL_ABV";
	public final static String HOST_TYPE_INTEL_LINUXSUSE_ABV= "LAB_HOST_TYPE_INTEL_LINUXSUSE_ABV";
	public final static String HOST_TYPE_LINUXRF_ABV		= "LAB_HOST_TYPE_LINUXRF_ABV";
	public final static String HOST_TYPE_LINUXDT_ABV		= "LAB_HOST_TYPE_LINUXDT_ABV";
	public final static String HOST_TYPE_WIN2000_ABV		= "LAB_HOST_TYPE_WIN2000_ABV";
	public final static String HOST_TYPE_WIN2003_ABV		= "LAB_HOST_TYPE_WIN2003_ABV";
	public final static String HOST_TYPE_NOVELL_ABV			= "LAB_HOST_TYPE_NOVELL_ABV";
	public final static String HOST_TYPE_VMWARE_ABV			= "LAB_HOST_TYPE_VMWARE_ABV";
	public final static String HOST_TYPE_SVC_ABV			= "LAB_HOST_TYPE_SVC_ABV";
	public final static String HOST_TYPE_SANFSAIX_ABV		= "LAB_HOST_TYPE_SANFSAIX_ABV";
	public final static String HOST_TYPE_SANFSLINUX_ABV		= "LAB_HOST_TYPE_SANFSLINUX_ABV";
	public final static String HOST_TYPE_FICONHOST_ABV		= "LAB_HOST_TYPE_FICONHOST_ABV";
}
