package com.ibm.storage.console.ess.cfg.constants;

import com.ibm.psw.uil.BuildInfo;

/**
 * This class contains static strings which are used throughout
 * the application.
 */
public class CfgConstants {
	/**
	 * Package-private and filled by a method call, so it is not a compile-time constant: it is
	 * computed once when the class initializes, and reading it from another class in this package
	 * triggers that initialization, whereas reading one of the final literal constants below does
	 * not.
	 */
	final static String COPYRIGHT = BuildInfo.getCopyright();

	/**
	 * A plain literal rather than a value taken from the class object, so it stays the same if
	 * this class is renamed or moved.
	 */
	public final static String CLASSNAME = "ESSConstants";
	

// Ints
	public static final int ONLINE = 1;
	/**
	 * The three mode integers are distinct (1, 2 and 3), so an equality test or switch over them
	 * can tell each one apart; giving two of them the same value would make such a test unable to
	 * separate them.
	 */
	public static final int OFFLINE = 2;
	public static final int CS 	    =  3;

	/**
	 * Rows per table page: 10, 5 and a default of 50. Nothing links the three, so ROWS_PER_PAGE_5
	 * stays 5 and ROWS_PER_PAGE_DEFAULT stays 50 if ROWS_PER_PAGE is edited.
	 */
	public static final int ROWS_PER_PAGE = 10;
	public static final int ROWS_PER_PAGE_5 = 5;
	public static final int ROWS_PER_PAGE_DEFAULT = 50;

// Strings

	public static final String RUNMODE = "online"; 
	
	/**
	 * Unlike most strings in this class, these two values are neither class names nor key strings
	 * that echo their field names.
	 */
	public final static String APPLICATION_1750 = "DS6000";
	public final static String APPLICATION_2107 = "DS8000";

	/**
	 * The selection keys all share the dotted prefix CURRENT_SELECTIONS_USR followed by an
	 * upper-case suffix; each suffix matches its field name except RANKST_CS, whose suffix is
	 * STORAGETYPE, so the field name cannot be used to rebuild the key text.
	 */
	public final static String SPID_CS = "CURRENT_SELECTIONS_USR.SPID";
	public final static String SFID_CS = "CURRENT_SELECTIONS_USR.SFID";
	public final static String ESSID_CS = "CURRENT_SELECTIONS_USR.ESSID";
	public final static String RANKID_CS = "CURRENT_SELECTIONS_USR.RANKID";
    public final static String RANKST_CS = "CURRENT_SELECTIONS_USR.STORAGETYPE";
    public final static String ARRAYID_CS = "CURRENT_SELECTIONS_USR.ARRAYID";
	/**
	 * These three keys hold text identical to their field names, so a lookup written with the
	 * literal text and one written through the constant find the same entry.
	 */
	public final static String EXTENTPOOLS_FOR_DELETE = "EXTENTPOOLS_FOR_DELETE";
	public final static String ARRAYS_VOLUMES = "ARRAYS_VOLUMES";
    public final static String DELETE_LAST_RANK = "DELETE_LAST_RANK";
	//---------------------------------------
	//  ESS Units - Constants
	//---------------------------------------
	public static final String ESS_UNITS_MAIN_PAGE =
	   "com.ibm.storage.console.ess.cfg.essunits.MainEssUnitsPage";
	  /**
	   * The ESS unit page classes sit in the essunits subpackage, and the trailing Page, Wizard or
	   * Notebook in each value is part of the class name; renaming one of those classes without
	   * editing its value here leaves the string naming a class that no longer exists.
	   */
	  public static final String ESS_UNITS_IMPORT_PAGE =
	   "com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitWizard";
	  public static final String ESS_UNITS_CREATE_PAGE =
	   "com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitWizard";
	  public static final String ESS_UNITS_DELETE_PAGE =
	   "com.ibm.storage.console.ess.cfg.essunits.DeleteEssUnitPage";
	  public static final String ESS_UNITS_MODIFY_PAGE =
	   "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitWizard";
	  public static final String ESS_UNITS_COPY_PAGE =
	   "com.ibm.storage.console.ess.cfg.essunits.CopyEssUnitPage";
	  public static final String ESS_UNITS_PASTE_PAGE =
	   "com.ibm.storage.console.ess.cfg.essunits.PasteEssUnitPage";
	  /**
	   * Despite the _PAGE suffix on the field names, these four values name notebook classes, and
	   * ESS_UNITS_STATE_PAGE names EssUnitStatusNotebook, so state in the field maps to Status in
	   * the class.
	   */
	  public static final String ESS_UNITS_STATE_PAGE =
	   "com.ibm.storage.console.ess.cfg.essunits.EssUnitStatusNotebook";
	  public static final String ESS_UNITS_POWER_CTRL_PAGE =
	  "com.ibm.storage.console.ess.cfg.essunits.PowerControlNotebook";
	  public static final String ESS_UNITS_PROP_PAGE =
	    "com.ibm.storage.console.ess.cfg.essunits.EssUnitPropsNotebook";
	  	public static final String ESS_UNITS_PHYS_ENCL_PAGE =
	    "com.ibm.storage.console.ess.cfg.essunits.PhysEnclNotebook";
	  
	  //---------------------------------------
	  //  Arrays - Constants
	  //---------------------------------------

	  // pages
	  public static final String ARRAY_MAIN_PAGE =
	   "com.ibm.storage.console.ess.cfg.arrays.MainArraysPage";
	  /**
	   * Array views live in the arrays subpackage: status, DDM properties and add-to-rank are
	   * notebooks, while create and modify are wizards.
	   */
	  public static final String ARRAY_STATUS_PAGE =
	    "com.ibm.storage.console.ess.cfg.arrays.ArrayStatusNotebook";
	  public static final String ARRAY_DDMS_PAGE =
	    "com.ibm.storage.console.ess.cfg.arrays.DDMsPropsNotebook";
	  public static final String ARRAY_TO_RANK_PAGE =
	    "com.ibm.storage.console.ess.cfg.arrays.AddArrayToRankNotebook";
	  public static final String ARRAY_CREATE_PAGE =
	   "com.ibm.storage.console.ess.cfg.arrays.CreateArrayWizard";
	  public static final String ARRAY_MODIFY_PAGE =
	   "com.ibm.storage.console.ess.cfg.arrays.ModifyArrayWizard";
	

	  //---------------------------------------
	  //  Ranks - Constants
	  //---------------------------------------
	  public static final String RANK_MAIN_PAGE =
	    "com.ibm.storage.console.ess.cfg.ranks.MainRanksPage";

	  /**
	   * Rank create and modify name wizards; state-status, operations and add-to-segment-pool name
	   * notebooks, with RANK_STATESTATUS_PAGE pointing at RankStatusNotebook.
	   */
	  public static final String RANK_CREATE_PAGE =
	    "com.ibm.storage.console.ess.cfg.ranks.CreateRankWizard";
	  public static final String RANK_MODIFY_PAGE =
	    "com.ibm.storage.console.ess.cfg.ranks.ModifyRankWizard";
	  public static final String RANK_STATESTATUS_PAGE =
	    "com.ibm.storage.console.ess.cfg.ranks.RankStatusNotebook";
	  public static final String RANK_OPERATIONS_PAGE =
	    "com.ibm.storage.console.ess.cfg.ranks.RankOperationsNotebook";
	  public static final String RANK_ADDTOSEGMENTPOOL_PAGE =
	    "com.ibm.storage.console.ess.cfg.ranks.AddRankToSegmentPoolNotebook";


	  //---------------------------------------
	  //  LCUs - Constants
	  //---------------------------------------
	  public static final String LCU_MAIN_PAGE =
	    "com.ibm.storage.console.ess.cfg.zserieslcus.MainLcuPage";
	  /**
	   * LCU classes sit in zserieslcus; here the modify entry names a notebook, ModifyLcuNotebook,
	   * where most other areas use a modify wizard.
	   */
	  public static final String LCU_CREATE_PAGE =
	    "com.ibm.storage.console.ess.cfg.zserieslcus.CreateLcuWizard";
	  public static final String LCU_MODIFY_PAGE =
	    "com.ibm.storage.console.ess.cfg.zserieslcus.ModifyLcuNotebook";
	  public static final String LCU_PROPS_PAGE =
	    "com.ibm.storage.console.ess.cfg.zserieslcus.LcuPropsNotebook";


	  //---------------------------------------
	  //  Segment Pools - Constants
	  //---------------------------------------
	  public static final String SEGMENT_POOL_MAIN_PAGE =
	    "com.ibm.storage.console.ess.cfg.segmentpools.MainSegPoolsPage";
	  /**
	   * Segment pool class names use the abbreviated SegPool, and SEGMENT_POOL_NOTEBOOK_PAGE names
	   * the operations notebook SegPoolOpsNotebook.
	   */
	  public static final String SEGMENT_POOL_CREATE_PAGE =
	    "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolWizard";
	  public static final String SEGMENT_POOL_MODIFY_PAGE =
	    "com.ibm.storage.console.ess.cfg.segmentpools.ModifySegPoolWizard";
	  public static final String SEGMENT_POOL_NOTEBOOK_PAGE  =
	    "com.ibm.storage.console.ess.cfg.segmentpools.SegPoolOpsNotebook";
	

	  //---------------------------------------
	  //  Volume Groups - Constants
	  //---------------------------------------
	  public static final String VOLGROUP_MAIN_PAGE =
	    "com.ibm.storage.console.ess.cfg.volumegroups.MainVolumeGroupsPage";
	  /**
	   * Volume groups have create and modify wizards here but no notebook page field; the
	   * properties tab for this subpackage is OSVG_PROPERTIES_NOTEBOOK_TAB further down.
	   */
	  public static final String VOLGROUP_CREATE_PAGE =
	    "com.ibm.storage.console.ess.cfg.volumegroups.CreateVolumeGroupsWizard";
	  public static final String VOLGROUP_MODIFY_PAGE =
	    "com.ibm.storage.console.ess.cfg.volumegroups.ModifyVolumeGroupsWizard";

	  //---------------------------------------
	  //  Open Systems Volumes - Constants
	  //---------------------------------------
	  public static final String OSV_ADD_TO_VOL_GRP_PAGE =
	   "com.ibm.storage.console.ess.cfg.openvolumes.AddToVolGrpNotebook";
	  /**
	   * Open-systems volume classes live in openvolumes, while the zSeries group below uses
	   * zseriesvolumes with the same simple names for create, modify, advanced operations,
	   * properties, status and query-result classes; for those six the subpackage is all that
	   * tells the two values apart, so copying a value across groups without changing it points at
	   * the other group's class.
	   */
	  public static final String OSV_CREATE_PAGE =
	   "com.ibm.storage.console.ess.cfg.openvolumes.CreateVolumeWizard";
	  public static final String OSV_MODIFY_PAGE =
	   "com.ibm.storage.console.ess.cfg.openvolumes.ModifyVolumeWizard";
	  public static final String OSV_ADV_OPS_PAGE =
	   "com.ibm.storage.console.ess.cfg.openvolumes.AdvOpsNotebook";
	  public static final String OSV_MAIN_PAGE =
	   "com.ibm.storage.console.ess.cfg.openvolumes.MainVolumesPage";
	  public static final String OSV_PROPS_PAGE =
	   "com.ibm.storage.console.ess.cfg.openvolumes.VolumePropsNotebook";
	  public static final String OSV_STATE_STATUS_PAGE =
	   "com.ibm.storage.console.ess.cfg.openvolumes.VolumeStatusNotebook";
	  public static final String OSV_QUERY_PAGE =
	   "com.ibm.storage.console.ess.cfg.openvolumes.AdvOpsQueriesResultPage";


	  //---------------------------------------
	  //  Host Systems - Constants
	  //---------------------------------------
	  public static final String HOST_SYSTEMS_MAIN_PAGE =
	    "com.ibm.storage.console.ess.cfg.hosts.MainHostsPage";
	  /**
	   * Host classes sit in hosts; HOST_PROPERTIES_NOTEBOOK_PAGE keeps a _PAGE suffix but names
	   * the notebook HostPropsNotebook.
	   */
	  public static final String HOST_SYSTEMS_CREATE_PAGE =
	    "com.ibm.storage.console.ess.cfg.hosts.CreateHostWizard";
	  public static final String HOST_SYSTEMS_MODIFY_PAGE =
	    "com.ibm.storage.console.ess.cfg.hosts.ModifyHostWizard";
	  public static final String HOST_PROPERTIES_NOTEBOOK_PAGE  =
	    "com.ibm.storage.console.ess.cfg.hosts.HostPropsNotebook";

	  //---------------------------------------
	  //  Zseries Volumes - Constants
	  //---------------------------------------
	  public static final String ZVOL_MAIN_PAGE =
	    "com.ibm.storage.console.ess.cfg.zseriesvolumes.MainPanelPage";

	  /**
	   * DefineAddrAllocationNotebook has no open-systems counterpart, and the zSeries main page
	   * above is MainPanelPage where the open-systems group uses MainVolumesPage, so the two main
	   * pages do not share a simple name.
	   */
	  public static final String ZVOL_DEF_ADDR_ALL_PAGE =
	   "com.ibm.storage.console.ess.cfg.zseriesvolumes.DefineAddrAllocationNotebook";
	  public static final String ZVOL_CREATE_PAGE =
	   "com.ibm.storage.console.ess.cfg.zseriesvolumes.CreateVolumeWizard";
	  public static final String ZVOL_MODIFY_PAGE =
	   "com.ibm.storage.console.ess.cfg.zseriesvolumes.ModifyVolumeWizard";
	  public static final String ZVOL_ADV_OPS_PAGE =
	   "com.ibm.storage.console.ess.cfg.zseriesvolumes.AdvOpsNotebook";
	  public static final String ZVOL_PROPS_PAGE =
	   "com.ibm.storage.console.ess.cfg.zseriesvolumes.VolumePropsNotebook";
	  public static final String ZVOL_STATE_STATUS_PAGE =
	   "com.ibm.storage.console.ess.cfg.zseriesvolumes.VolumeStatusNotebook";
	  public static final String ZVOL_QUERY_PAGE =
	   "com.ibm.storage.console.ess.cfg.zseriesvolumes.AdvOpsQueriesResultPage";

	//---------------------------------------
	  //  Storage Image - Constants
	  //---------------------------------------
	  public static final String STORAGE_IMAGES_MAIN_PAGE =
	  "com.ibm.storage.console.ess.cfg.storageimages.MainStorageImagesPage";

	/**
	 * Storage image apply names a wizard, while status, operations and properties name notebooks,
	 * all in storageimages.
	 */
	public static final String STORAGE_IMAGES_APPLY_PAGE =
	    "com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageWizard";

	public static final String STORAGE_IMAGES_STATUS_PAGE =
	    "com.ibm.storage.console.ess.cfg.storageimages.StorageImageStatusNotebook";

	public static final String STORAGE_IMAGES_OPERATIONS_PAGE =
	    "com.ibm.storage.console.ess.cfg.storageimages.StorageImageOperationsNotebook";

	public static final String STORAGE_IMAGES_PROPERTIES_PAGE =
	    "com.ibm.storage.console.ess.cfg.storageimages.StorageImagePropertiesNotebook";

	/**
	 * These two values start with com.ibm.storage.ess.console rather than the
	 * com.ibm.storage.console.ess root of the pages above and sit in a realtime subpackage; the
	 * second ends in neither Page nor Adapter although its field name says ADAPTER.
	 */
	public static final String STORAGE_IMAGES_IMPORT_KEYS =
	    "com.ibm.storage.ess.console.realtime.storageimages.ImportActivationKeys";	
	
	public static final String STORAGE_IMAGES_APPLY_KEYS_ADAPTER =
		"com.ibm.storage.ess.console.realtime.storageimages.ApplyActivationKeys";

	/**
	 * A slash-separated resource path with no leading slash, the form ClassLoader.getResource
	 * resolves from the classpath root; handed to Class.getResource as written it would be
	 * resolved relative to the calling class's package instead, and only a leading slash would
	 * make Class.getResource treat it as absolute.
	 */
	public static final String STORAGE_IMAGES_LIC_ACTIVATION_SCHEMA = 
		"com/ibm/storage/console/ess/cfg/storageimages/xmlLMCBean/lmc.xsd";
	//---------------------------------------
	//  ESS Units - Constants
	//---------------------------------------
	public static final String ESS_UNITS_MAIN_TASK =
	 "essunits.MainEssUnitsAdapter";
	/**
	 * Task identifiers are subpackage.ClassName pairs with no root package, unlike the page names;
	 * each ESS unit task names an Adapter class in essunits, usually sharing its stem with a page,
	 * as EssUnitStatusAdapter here matches EssUnitStatusNotebook above.
	 */
	public static final String ESS_UNITS_STATE_TASK =
	  "essunits.EssUnitStatusAdapter";
	public static final String ESS_UNITS_PHYS_ENCL_TASK =
	 "essunits.PhysEnclAdapter";
	public static final String ESS_UNITS_PROP_TASK =
	"essunits.EssUnitPropsAdapter";
	public static final String ESS_UNITS_POWER_CTRL_TASK =
	"essunits.PowerControlAdapter";
	public static final String ESS_UNITS_CREATE_TASK =
	"essunits.CreateEssUnitAdapter";
	public static final String ESS_UNITS_MODIFY_TASK =
	"essunits.ModifyEssUnitAdapter";
	public static final String ESS_UNITS_DELETE_TASK =
	"essunits.DeleteEssUnitAdapter";
	public static final String ESS_UNITS_IMPORT_TASK =
	"essunits.ImportEssUnitAdapter";
	/**
	 * Has no _TASK suffix but follows the same essunits.Adapter form as the tasks around it, and
	 * shares the ImportEssUnitOrderData stem with IMPORT_ESS_UNIT_ORDER_DATA_STEP below.
	 */
	public static final String ESS_UNITS_IMPORT_FROM_FILE =
	"essunits.ImportEssUnitOrderDataAdapter";	 
	/**
	 * Two parameter names placed among the ESS unit tasks; they are mixed-case words rather than
	 * subpackage.class pairs, so a case-sensitive comparison needs exactly this casing.
	 */
	public static final String SECURITY_REPOSITORY_PARAM  = "SecurityRepository";
	public static final String RESOURCE_PARAM = "Resource";
	
	public static final String ESS_UNITS_CHANGE_ISERIES_SN_TASK =
	 "essunits.ChangeISeriesSerialNumberAdapter";
	
	
	//---------------------------------------
	//  LCUs - Constants
	//---------------------------------------
	    public static final String LCU_MAIN_TASK =
	   "zserieslcu.MainLcuAdapter";
	    /**
	     * LCU tasks follow the four LCU pages by stem, for example CreateLcuWizard to
	     * CreateLcuAdapter and ModifyLcuNotebook to ModifyLcuAdapter.
	     */
	    public static final String LCU_CREATE_TASK =
	   "zserieslcu.CreateLcuAdapter";
	    public static final String LCU_MODIFY_TASK =
	   "zserieslcu.ModifyLcuAdapter";
	    public static final String LCU_PROPS_TASK =
	   "zserieslcu.LcuPropsAdapter";


	    //---------------------------------------
	    //  Arrays - Constants
	    //---------------------------------------
	    public static final String ARRAY_STATUS_TASK =
   		"arrays.ArrayStatusAdapter";
	    /**
	     * Array tasks match the array pages one for one by stem, except that the main arrays page
	     * has no task field here.
	     */
	    public static final String ARRAY_DDMS_TASK =
	  "arrays.DDMsPropsAdapter";
	    public static final String ARRAY_TO_RANK_TASK =
	  "arrays.AddArrayToRankAdapter";
	    public static final String ARRAY_CREATE_TASK =
	  "arrays.CreateArrayAdapter";
	    public static final String ARRAY_MODIFY_TASK =
	  "arrays.ModifyArrayAdapter";
	  

	    //---------------------------------------
	    //  Ranks - Constants
	    //---------------------------------------
	    public static final String RANKS_CREATE_TASK =
  "ranks.CreateRankAdapter";	    
	    /**
	     * Rank task fields use the RANKS_ prefix while the rank page fields use RANK_, so a search
	     * for one spelling misses the other; there is no main rank task in this block.
	     */
	    public static final String RANKS_MODIFY_TASK =
   "ranks.ModifyRankAdapter";
	    public static final String RANKS_STATESTATUS_TASK =
	  "ranks.RankStatusAdapter";
	    public static final String RANKS_OPERATIONS_TASK =
	  "ranks.RankOperationsAdapter";
	    public static final String RANKS_ADDTOSEGMENTPOOL_TASK =
    "ranks.AddRankToSegmentPoolAdapter";

	    //---------------------------------------
	    //  Volume Groups - Constants
	    //---------------------------------------
	    public static final String VOLGROUP_MAIN_TASK =
	"volumegroups.MainVolumeGroupsAdapter"; 
	    /**
	     * Volume groups get a properties task here with no matching _PAGE field above; its tab
	     * class is the one in OSVG_PROPERTIES_NOTEBOOK_TAB.
	     */
	    public static final String VOLGROUP_CREATE_TASK =
    "volumegroups.CreateVolumeGroupsAdapter"; 
	    public static final String VOLGROUP_MODIFY_TASK =
	  "volumegroups.ModifyVolumeGroupsAdapter"; 
	    public static final String VOLGROUP_PROPERTIES_TASK =
	 "volumegroups.VolumeGroupPropertiesAdapter";
	    
	    //---------------------------------------
	    //  Segment Pools - Constants
	    //---------------------------------------
	    public static final String SEGMENT_POOL_MAIN_TASK =
	"segmentpools.MainSegPoolsAdapter";
	    /**
	     * The create and modify fields put the verb first, as in CREATE_SEGMENT_POOL_TASK, where
	     * other groups put it last, so searches for segment pool tasks need both word orders.
	     */
	    public static final String CREATE_SEGMENT_POOL_TASK =
	"segmentpools.CreateSegPoolAdapter";
	 public static final String MODIFY_SEGMENT_POOL_TASK =
	"segmentpools.ModifySegPoolAdapter";
	 public static final String SEGMENT_POOL_OPS_TASK =
	"segmentpools.SegPoolOpsAdapter";
	
	//---------------------------------------
	//  Storage Image - Constants
	//---------------------------------------
	    public static final String STORAGE_IMAGES_MAIN_TASK =
	"storageimages.MainStorageImagesAdapter";   
		/**
		 * Import and create have no matching _PAGE field above; the operations task names
		 * OperationsStorageImageAdapter and the properties task StorageImagePropsAdapter, whose
		 * stems differ from the StorageImageOperationsNotebook and StorageImagePropertiesNotebook
		 * pages.
		 */
		public static final String STORAGE_IMAGES_IMPORT_TASK =
	"storageimages.ImportStorageImageAdapter"; 
		public static final String STORAGE_IMAGES_CREATE_TASK =
    "storageimages.CreateStorageImageAdapter";
		public static final String STORAGE_IMAGES_APPLY_TASK =
	"storageimages.ApplyStorageImageAdapter";
		public static final String STORAGE_IMAGES_STATE_STATUS_TASK =
	"storageimages.StorageImageStatusAdapter";
		public static final String STORAGE_IMAGES_OPERATIONS_TASK =
	"storageimages.OperationsStorageImageAdapter";
		public static final String STORAGE_IMAGES_PROP_TASK =
	"storageimages.StorageImagePropsAdapter";

		/**
		 * Shares the ApplyActivationKeys stem with STORAGE_IMAGES_APPLY_KEYS_ADAPTER, but that
		 * field holds a fully qualified realtime class name while this one is a
		 * subpackage-relative adapter name, so the two strings are not equal.
		 */
		public static final String STORAGE_IMAGES_ACTION_APPLY_ACTIVATION_KEYS_TASK =
			"storageimages.ApplyActivationKeysAdapter";
	    
		//---------------------------------------
		//  Storage Plex - Constants
		//---------------------------------------
		public static final String STORAGE_PLEX_ADD_TASK =
			"storageplexes.AddStoragePlexAdapter";
		
		/**
		 * Storage plex tasks have no page fields in this class; the two wizard steps for this area
		 * further down carry a CrMod prefix.
		 */
		public static final String STORAGE_PLEX_ADD2105_TASK =
			"storageplexes.Add2105DomainAdapter";
		
		public static final String STORAGE_PLEX_CREATE_TASK =
			"storageplexes.CreateStoragePlexAdapter";
		
		public static final String STORAGE_PLEX_IMPORT_TASK =
			"storageplexes.ImportStoragePlexAdapter";
		
		public static final String STORAGE_PLEX_MODIFY_TASK =
			"storageplexes.ModifyStoragePlexAdapter";
		
		public static final String STORAGE_PLEX_PROPERTIES_TASK =
			"storageplexes.StoragePlexPropertiesAdapter";
	/*
	   Open Systems Volumes
	*/
    public static final String OSV_MAIN_VOLUMES_TASK = 
      "openvolumes.MainVolumesAdapter";
    /**
     * Open-systems tasks pair with the pages above by stem, but the field names do not always
     * match: OSV_ADD_TASK goes with OSV_ADD_TO_VOL_GRP_PAGE and OSV_STATE_TASK with
     * OSV_STATE_STATUS_PAGE.
     */
    public static final String OSV_CREATE_TASK = 
      "openvolumes.CreateVolumeAdapter";
    public static final String OSV_MODIFY_TASK = 
      "openvolumes.ModifyVolumeAdapter";
    public static final String OSV_STATE_TASK = 
      "openvolumes.VolumeStatusAdapter";
    public static final String OSV_ADV_OPS_TASK = 
      "openvolumes.AdvOpsAdapter";
    public static final String OSV_ADD_TASK = 
      "openvolumes.AddToVolGrpAdapter";  
    public static final String OSV_PROPS_TASK = 
      "openvolumes.VolumePropsAdapter";
    public static final String OSV_QUERY_TASK = 
      "openvolumes.AdvOpsQueriesResultAdapter";
        
    /*
    Zseries Volumes
    */
  
    public static final String ZVOL_MAIN_VOLUMES_TASK = 
      "zseriesvolumes.MainVolumesAdapter";
    /**
     * The zSeries main task names MainVolumesAdapter while the main page is MainPanelPage, so
     * their stems differ; the add-aliases task has no page field, and the other tasks share a stem
     * with a zSeries page.
     */
    public static final String ZVOL_CREATE_TASK = 
      "zseriesvolumes.CreateVolumeAdapter";
    public static final String ZVOL_MODIFY_TASK = 
      "zseriesvolumes.ModifyVolumeAdapter";
    public static final String ZVOL_STATE_TASK = 
      "zseriesvolumes.VolumeStatusAdapter";
    public static final String ZVOL_ADV_OPS_TASK = 
      "zseriesvolumes.AdvOpsAdapter";
    public static final String ZVOL_DEF_ADDR_ALL_TASK = 
      "zseriesvolumes.DefineAddrAllocationAdapter";
    public static final String ZVOL_PROPS_TASK = 
      "zseriesvolumes.VolumePropsAdapter";
    public static final String ZVOL_QUERY_TASK = 
      "zseriesvolumes.AdvOpsQueriesResultAdapter";
    public static final String ZVOL_ADD_ALIASES_TASK = 
      "zseriesvolumes.AddAliasesAdapter";
	  
	  /*
	   Host Systems
	  */
	  public static final String HOST_SYSTEMS_MAIN_TASK =
	    "hosts.MainHostsAdapter";
	  /**
	   * Host tasks match the host pages one for one, with Adapter in place of Page, Wizard or
	   * Notebook on the same stem.
	   */
	  public static final String HOST_SYSTEMS_CREATE_TASK =
	 "hosts.CreateHostAdapter";
	  public static final String HOST_SYSTEMS_MODIFY_TASK =
	 "hosts.ModifyHostAdapter";
	  public static final String HOST_PROPERTIES_NOTEBOOK_TASK =
	 "hosts.HostPropsAdapter";
	
	  //---------------------------------------
	  //  LCUs - Step class names
	  //---------------------------------------


	  //create step class names
	  public static final String LCU_CREATE_WIZARD_SELECT_STEP_CLASS =
			  "com.ibm.storage.console.ess.cfg.zserieslcus.CreateLcuSelectAvailableStep";
	  /**
	   * Step and tab names return to the fully qualified form, under the same zserieslcus
	   * subpackage as the LCU pages.
	   */
	  public static final String LCU_CREATE_WIZARD_DEFINE_STEP_CLASS =
		    "com.ibm.storage.console.ess.cfg.zserieslcus.CreateLcuDefinePropsStep";
	  
	  public static final String LCU_CREATE_WIZARD_VERIFICATION_STEP_CLASS =
		    "com.ibm.storage.console.ess.cfg.zserieslcus.CreateLcuVerificationStep";

	  //modify notebook tab names
	  public static final String LCU_MODIFY_NOTEBOOK_PROPERTIES_TAB_CLASS =
		    "com.ibm.storage.console.ess.cfg.zserieslcus.ModifyLcuTab";

	  //props notebook tab names
	  public static final String LCU_PROPS_NOTEBOOK_PROPERTIES_TAB_CLASS =
		    "com.ibm.storage.console.ess.cfg.zserieslcus.LcuPropsTab";


	  //---------------------------------------
	  //  Segpools - Step class names
	  //---------------------------------------
	  //Create wizard steps
	  public static final String CREATE_SEG_POOL_DUMMY_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDummyStep";

	  /**
	   * Segment pools get seven create steps and four modify steps; this class defines no modify
	   * counterparts for the dummy, definition and requirement steps.
	   */
	  public static final String CREATE_SEG_POOL_DEFINITION_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolDefinitionStep";

	  public static final String CREATE_SEG_POOL_REQUIRE_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolRequirementStep";

	  public static final String CREATE_SEG_POOL_PROPERTIES_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolPropsStep";

	  public static final String CREATE_SEG_POOL_SELECT_RANKS_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolSelectRanksStep";

	  public static final String CREATE_SEG_POOL_RESERVE_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolReserveStep";

	  public static final String CREATE_SEG_POOL_VERIFY_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.CreateSegPoolVerificationStep";

	  //Modify wizard steps
	  public static final String MODIFY_SEG_POOL_PROPERTIES_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.ModifySegPoolPropsStep";

	  public static final String MODIFY_SEG_POOL_SELECT_RANKS_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.ModifySegPoolRanksStep";

	  public static final String MODIFY_SEG_POOL_RESERVE_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.ModifySegPoolReserveStep";

	  public static final String MODIFY_SEG_POOL_VERIFY_STEP =
	    "com.ibm.storage.console.ess.cfg.segmentpools.ModifySegPoolVerificationStep";

	  //Threshold Reserve Tab
	  public static final String STORAGE_THRESHOLD_RESERVE_TAB =
	    "com.ibm.storage.console.ess.cfg.segmentpools.SegPoolOpsThresholdReserveTab";

	//---------------------------------------
	//  Hosts - Step class names
	//---------------------------------------
	//Create wizard steps
	public static final String HS_CREATE_GEN_INFO_STEP =
	  "com.ibm.storage.console.ess.cfg.hosts.CreateHostGeneralInfoStep";

	/**
	 * Each host create step has a modify counterpart below with Modify in place of Create;
	 * HS_MODIFY_WWPN_STEP pairs with HS_CREATE_PORT_NAME_STEP, both naming PortNameStep classes.
	 */
	public static final String HS_CREATE_PORTS_STEP =
	  "com.ibm.storage.console.ess.cfg.hosts.CreateHostPortsStep";

	public static final String HS_CREATE_PORT_NAME_STEP =
	  "com.ibm.storage.console.ess.cfg.hosts.CreateHostPortNameStep";

	public static final String HS_CREATE_ESS_STEP =
	  "com.ibm.storage.console.ess.cfg.hosts.CreateHostSelectEssStep";

	public static final String HS_CREATE_ESS_PARAMS_STEP =
	  "com.ibm.storage.console.ess.cfg.hosts.CreateHostEssParamsStep";

	public static final String HS_CREATE_VERIFICATION_STEP =
	  "com.ibm.storage.console.ess.cfg.hosts.CreateHostVerificationStep";

	//Modify wizard steps
	public static final String HS_MODIFY_GEN_INFO_STEP =
		  "com.ibm.storage.console.ess.cfg.hosts.ModifyHostGeneralInfoStep";

		public static final String HS_MODIFY_PORTS_STEP =
		  "com.ibm.storage.console.ess.cfg.hosts.ModifyHostPortsStep";

		public static final String HS_MODIFY_WWPN_STEP =
		  "com.ibm.storage.console.ess.cfg.hosts.ModifyHostPortNameStep";

		public static final String HS_MODIFY_ESS_STEP =
		  "com.ibm.storage.console.ess.cfg.hosts.ModifyHostSelectEssStep";

		public static final String HS_MODIFY_ESS_PARAMS_STEP =
		  "com.ibm.storage.console.ess.cfg.hosts.ModifyHostEssParamsStep";

		public static final String HS_MODIFY_VERIFICATION_STEP =
		  "com.ibm.storage.console.ess.cfg.hosts.ModifyHostVerificationStep";
		
	/**
	 * These array step and tab fields are not final: their values are not copied into callers at
	 * compile time, any class can assign them, and such an assignment changes what every later
	 * reader sees for the rest of the run.
	 */
	public static String ARRAY_DEFINITION_METHOD_STEP = 
		"com.ibm.storage.console.ess.cfg.arrays.CreateArrayDefinitionMethodStep";
	public static String ARRAY_CONFIGURATION_CUSTOM_STEP = 
		"com.ibm.storage.console.ess.cfg.arrays.CreateArrayConfigurationCustomStep";
	public static String ARRAY_CONFIGURATION_AUTO_STEP = 
		"com.ibm.storage.console.ess.cfg.arrays.CreateArrayConfigurationAutoStep";
	public static String ARRAY_INTO_RANK_STEP = 
		"com.ibm.storage.console.ess.cfg.arrays.CreateArrayIntoRanksStep";
	public static String ARRAY_VERIFICATION_STEP = 
		"com.ibm.storage.console.ess.cfg.arrays.CreateArrayVerificationStep";
	public static String ARRAY_MODIFY_CONFIGURATION_STEP = 
		"com.ibm.storage.console.ess.cfg.arrays.ModifyArrayConfigurationStep";
	public static String ARRAY_MODIFY_VERIFICATION_STEP =
		"com.ibm.storage.console.ess.cfg.arrays.ModifyArrayVerificationStep";
		
	/**
	 * Notebook tabs for the array notebooks above, using the same arrays subpackage and still
	 * without final.
	 */
	public static String ARRAY_DDMS_PROPS_TAB =
		"com.ibm.storage.console.ess.cfg.arrays.DDMsPropsTab";	
	public static String ARRAY_STATUS_TAB = 
		"com.ibm.storage.console.ess.cfg.arrays.ArrayStatusGeneralTab";
	public static String ARRAY_TO_RANK_TAB = 
		"com.ibm.storage.console.ess.cfg.arrays.AddArrayToRankTab";
		
	  // classnames for Storage Plex
	public static final String STORAGE_PLEX_DEFINE_PROPERTIES_STEP   =
		"com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexDefinePropertiesStep";
	/**
	 * The CrMod prefix on both storage plex step classes shows one class per step for create and
	 * modify alike.
	 */
	public static final String STORAGE_PLEX_VERIFICATION_STEP         =
		"com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexVerificationStep";
	
	//classnames for Storage Image
	
	public static final String APPLY_STORAGE_IMAGE_SELECT_METHOD_STEP = 
			"com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageSelectMethodStep";

	/**
	 * Six storage image apply steps share the ApplyStorageImage prefix, matching the
	 * ApplyStorageImageWizard page.
	 */
	public static final String APPLY_STORAGE_IMAGE_SELECT_ESS_UNIT_STEP = 
			"com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageSelectEssUnitStep";

	public static final String APPLY_STORAGE_IMAGE_SELECT_PLEX_STEP = 
			"com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageSelectPlexStep";
	
	public static final String APPLY_STORAGE_IMAGE_VERIFICATION_STEP = 
			"com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageVerificationStep";
	
	public static final String APPLY_STORAGE_IMAGE_SELECT_IMAGE_STEP = 
		"com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageSelectImageStep";
	
	public static final String APPLY_STORAGE_IMAGE_AUTHENTICATION_STEP =
		"com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageAuthenticationStep";
	
	/**
	 * The storage image tabs cannot be rebuilt from their field names: the resources tab names
	 * StorageImagePropsMemoryTab, and the hardware tab class begins with StorageImages, plural.
	 */
	public static final String PROPERTIES_STORAGE_IMAGE_GENERAL_TAB = 
 		"com.ibm.storage.console.ess.cfg.storageimages.StorageImagePropsGeneralTab";
	
 	public static final String PROPERTIES_STORAGE_IMAGE_PORTS_TAB = 
 		"com.ibm.storage.console.ess.cfg.storageimages.StorageImagePropsPortsTab";
 	
 	public static final String PROPERTIES_STORAGE_IMAGE_RESOURCES_TAB = 
 		"com.ibm.storage.console.ess.cfg.storageimages.StorageImagePropsMemoryTab";
 	
 	public static final String PROPERTIES_STORAGE_IMAGE_HARDWARE_TAB = 
 		"com.ibm.storage.console.ess.cfg.storageimages.StorageImagesPropsHardwareTab";
 	
 	public static final String STATE_STATUS_STORAGE_IMAGE_TAB =
		"com.ibm.storage.console.ess.cfg.storageimages.StorageImageStatusTab";
 	
 	public static final String OPERATIONS_STORAGE_IMAGE_TAB = 
 		"com.ibm.storage.console.ess.cfg.storageimages.StorageImageOperationsTab";

 //classnames for ESS Units
 	public static final String ESS_UNITS_GENERAL_INFORMATION_STEP = 
		"com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitGeneralInfoStep";

	public static final String ESS_UNITS_DEFINE_LICENSED_FUNCTION_STEP = 
		"com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitDefineLicensedFunctionStep";
	/**
	 * The create storage-type entry names a SubStep class without EssUnit in its name, while its
	 * modify counterpart below names ModifyEssUnitStorageTypeDetailsStep, an ordinary Step class,
	 * despite the SUBSTEP field name.
	 */
	public static final String ESS_UNITS_STORAGE_TYPE_SUBSTEP = 
			"com.ibm.storage.console.ess.cfg.essunits.CreateStorageTypeDetailsSubStep";
	public static final String ESS_UNITS_DEFINE_DDM_STEP = 
		"com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitDefineDDMStep";
	public static final String ESS_UNITS_SPECIFY_ADAPTER_CONFIGURATION_STEP = 
		"com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitSpecifyAdapterStep";
	public static final String ESS_UNITS_VERIFICATION_STEP = 
		"com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitVerificationStep";
	
	public static final String MODIFY_ESS_UNITS_GENERAL_INFORMATION_STEP = 
		"com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitGeneralInfoStep";

	public static final String MODIFY_ESS_UNITS_DEFINE_LICENSED_FUNCTION_STEP = 
		"com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineLicensedFunctionStep";
	public static final String MODIFY_ESS_UNITS_STORAGE_TYPE_SUBSTEP = 
			"com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitStorageTypeDetailsStep";
	public static final String MODIFY_ESS_UNITS_DEFINE_DDM_STEP = 
		"com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitDefineDDMStep";
	public static final String MODIFY_ESS_UNITS_SPECIFY_ADAPTER_CONFIGURATION_STEP = 
		"com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitSpecifyAdapterStep";
	public static final String MODIFY_ESS_UNITS_VERIFICATION_STEP = 
		"com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitVerificationStep";

//classnames for Import ESS Units
public static final String IMPORT_ESS_UNIT_SELECT_METHOD_STEP = 
			"com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitSelectMethodStep";
/**
 * The import steps share the ImportEssUnit prefix of ESS_UNITS_IMPORT_PAGE, ImportEssUnitWizard.
 */
public static final String IMPORT_ESS_UNIT_GENERAL_INFO_STEP = 
			"com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitGeneralInfoStep";	
public static final String IMPORT_ESS_UNIT_VERIFICATION_STEP = 
			"com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitVerificationStep";	
public static final String IMPORT_ESS_UNIT_ORDER_DATA_STEP = 
			"com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitOrderDataStep";
public static final String IMPORT_ESS_UNIT_IDENTIFY_PLEX_STEP = 
    "com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitIdentifyPlexStep";
public static final String IMPORT_ESS_UNIT_SELECT_ESS_UNIT_STEP = 
    "com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitSelectEssUnitStep";


	  //---------------------------------------
	  //  Ranks - Step class names
	  //---------------------------------------
	  // Create wizard
	  public static final String WIZARD_STEP_CREATE_SELECT_ARRAY_CLASS =
	    "com.ibm.storage.console.ess.cfg.ranks.CreateRankSelectArrayStep";
	  
	  /**
	   * Rank create and modify steps come in matching sets of select array, define rank, select
	   * segment pool and verify, differing only in the Create or Modify prefix of the class.
	   */
	  public static final String WIZARD_STEP_CREATE_DEFINE_RANK_CLASS =
	    "com.ibm.storage.console.ess.cfg.ranks.CreateRankDefineRankStep";
	  
	  public static final String WIZARD_STEP_CREATE_SELECT_SEGMENTPOOL_CLASS =
	    "com.ibm.storage.console.ess.cfg.ranks.CreateRankSelectSegPoolStep";
	  
	  public static final String WIZARD_STEP_CREATE_RANK_VERIFICATION_CLASS =
	    "com.ibm.storage.console.ess.cfg.ranks.CreateRankVerifyStep";
	  
	  // Modify wizard
	  public static final String WIZARD_STEP_MODIFY_SELECT_ARRAY_CLASS =
	    "com.ibm.storage.console.ess.cfg.ranks.ModifyRankSelectArrayStep";
	  
	  public static final String WIZARD_STEP_MODIFY_DEFINE_RANK_CLASS =
	    "com.ibm.storage.console.ess.cfg.ranks.ModifyRankDefineRankStep";
	  
	  public static final String WIZARD_STEP_MODIFY_SELECT_SEGMENTPOOL_CLASS =
	    "com.ibm.storage.console.ess.cfg.ranks.ModifyRankSelectSegPoolStep";
	  
	  public static final String WIZARD_STEP_MODIFY_RANK_VERIFICATION_CLASS =
	    "com.ibm.storage.console.ess.cfg.ranks.ModifyRankVerifyStep";
	  
	  // Notebook
	  public static final String NOTEBOOK_TAB_ADDTOSEGMENTPOOL_RANK_CLASS = 
	    "com.ibm.storage.console.ess.cfg.ranks.AddRankToSegmentPoolTab";
	  
	  /**
	   * Rank notebook tabs; the state-status field names RankStatusTab, in line with
	   * RankStatusNotebook above.
	   */
	  public static final String NOTEBOOK_TAB_STATESTATUS_RANK_CLASS = 
	    "com.ibm.storage.console.ess.cfg.ranks.RankStatusTab";
	  
	  public static final String NOTEBOOK_TAB_OPERATIONS_RANK_CLASS =
	    "com.ibm.storage.console.ess.cfg.ranks.RankOperationsTab";



	  //---------------------------------------
	  //  Volume Groups - Step class names
	  //---------------------------------------

	  // Create wizard steps
	  public static final String WIZARD_STEP_GENERAL_INFO =
	    "com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsGeneralInfoStep";

	  /**
	   * Every volume group step value names a CrMod class, and this class holds no separate modify
	   * step names for volume groups.
	   */
	  public static final String WIZARD_STEP_HOST_ATTACHMENTS =
	    "com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsHostAttachmentsStep";

	  public static final String WIZARD_STEP_VOLUMES =
	    "com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsVolumesStep";

	  public static final String WIZARD_STEP_VERIFICATION =
	    "com.ibm.storage.console.ess.cfg.volumegroups.CrModVolumeGroupsVerificationStep";

	  // Notebook tab
	  public static final String OSVG_PROPERTIES_NOTEBOOK_TAB =
	    "com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupPropertiesTab";
	                                    

	  //---------------------------------------
	  //  "Other" constants
	  //---------------------------------------
	  //For Lcu's
	  public static final String 		LCU_PARAMETER_LCU_ID = "LCU_PARAMETER_LCU_ID";
	  /**
	   * Holds LCU_PARAMETER_COLUMN_NAME, which differs from PARAMETER_COLUMN_NAME below, so an LCU
	   * column value and an array column value are stored under different keys.
	   */
	  public static final String 		LCU_PARAMETER_COLUMN_NAME = "LCU_PARAMETER_COLUMN_NAME";

	  //For z Series Volumes
	  public static final String 		ZVOL_LSS_ID = "ZVOL_LSS_ID";
	  /**
	   * These two zSeries keys hold text equal to their field names.
	   */
	  public static final String 		ZVOL_LCU_ID = "ZVOL_LCU_ID";
	  public static final String 		ZVOL_DEVICE_TYPE = "ZVOL_DEVICE_TYPE";

	  //For Arrays
	  public static final String 		PARAMETER_ARRAY_ID = "ARRAY_ID";
	  /**
	   * PARAMETER_COLUMN_NAME and HOST_PARAMETER_COLUMN_NAME hold the same text; as equal
	   * compile-time constants they are interned, so both equals and == report them equal, and a
	   * value stored under one in a map is found under the other.
	   */
	  public static final String 		PARAMETER_COLUMN_NAME = "PARAMETER_COLUMN_NAME";
	  /**
	   * Ends in _CS but lacks the CURRENT_SELECTIONS_USR prefix the other _CS keys use.
	   */
	  public static final String 		AVAILABLE_ARRAY_SITES_CS = "AVAILABLE_ARRAY_SITES_CS";

	  //For Ranks
	  public static final String 		PARAMETER_RANK_ID = "PARAMETER_RANK_ID";

	  //For Storage Facilities
	  public static final String 		PARAMETER_SF_ID = "SF_ID";

	  /**
	   * Like PARAMETER_SF_ID and PARAMETER_ARRAY_ID, the value drops the PARAMETER_ prefix of its
	   * field name, so the raw key text is FILE_NAME.
	   */
	  public static final String 		PARAMETER_FILE_NAME = 	"FILE_NAME";

	  public static final String		PARAMETER_SERVICES = 		"SERVICES";
	  public static final String		PARAMETER_EVENT = 			"EVENT";
	  public static final String		PARAMETER_STEP_NO = 		"STEP_NO";

	  //For Storage Images
	      public static final String 		PARAMETER_STORAGE_IMAGE = 					"PARAMETER_STORAGE_IMAGE";

	      //For Volume Groups
	  public static final String	PARAMETER_VOLGROUP_ID = 			"PARAMETER_VOLGROUP_ID";
	  /**
	   * Volume group keys whose text equals their field names.
	   */
	  public static final String  		PARAMETER_VOLGROUP_TYPE = "PARAMETER_VOLGROUP_TYPE";
	  public static final String  		PARAMETER_TRANSFER_MODE = "PARAMETER_TRANSFER_MODE";

	  //For Hosts
	  public static final String	HOST_PARAMETER_HOST_ID = 			"PARAMETER_HOST_ID";
	  public static final String 		HOST_PARAMETER_COLUMN_NAME = 			"PARAMETER_COLUMN_NAME";
	  /**
	   * Holds the same text as PARAMETER_ESS_ID under the storage plex keys, so host code and
	   * storage plex code using either field address the same key.
	   */
	  public static final String 		HOST_PARAMETER_ESS_ID =					"PARAMETER_ESS_ID";
	  public static final String 		HOST_PARAMETER_VOL_GRP_LIST_TO_FILTER_ON = 			"HOST_PARAMETER_VOL_GRP_LIST_TO_FILTER_ON";

	  //For SegPools
	  public static final String	PARAMETER_SEG_POOL_ID =			"PARAMETER_SEG_POOL_ID";
	  public static final String	PARAMETER_SEG_POOL_COL =			"PARAMETER_SEG_POOL_COL";

	  //For Storage Plex
	  public static final String PARAMETER_ESS_ID =						"PARAMETER_ESS_ID";
	  /**
	   * Unlike most keys here, these two carry no PARAMETER_ prefix; each holds text equal to its
	   * field name.
	   */
	  public static final String ESS_DOMAIN_ID =						"ESS_DOMAIN_ID";
	  public static final String ESS_NICKNAME_NUMBER =						"ESS_NICKNAME_NUMBER";
	  
	  /**
	   * The stored text adds IMPORT_ in front of the field name, so code matching on the raw
	   * string has to use IMPORT_ACTIVATION_KEYS_OK.
	   */
	  public static final String ACTIVATION_KEYS_OK = "IMPORT_ACTIVATION_KEYS_OK"; // result, were the keys imported?

	  
	  // Feature Keys
	  public static final String OPERATING_ENV_LICENCE_KEY_10 = "10";
	  /**
	   * The feature keys are two-digit strings rather than ints, so they match only through String
	   * comparison against the same text; an int 23 or a padded string would not match. All five
	   * values differ.
	   */
	  public static final String FLASHCOPY_KEY_23 = "23";
	  public static final String REMOTE_MIRROR_COPY_KEY_22 = "22";
	  public static final String PARALLEL_ACCESS_VOLUMES_KEY_20 = "20";
	  public static final String REMOTE_MIRRORFORZOS_KEY_21 = "21";
	  

	  //---------------------------------------
	  //  Manage Configuration Files - Constants
	  //---------------------------------------
	  public static final String 		MANAGE_CONFIGURATION_FILES_CREATE_NEW_TASK = "managecfgfiles.ConfigurationFilesCreateNewAdapter";
	  /**
	   * The configuration file tasks use the managecfgfiles subpackage and, unlike the other
	   * areas, have no page or step names in this class.
	   */
	  public static final String 		MANAGE_CONFIGURATION_FILES_SAVE_AS_TASK = "managecfgfiles.ConfigurationFilesSaveAsAdapter";
	  public static final String 		MANAGE_CONFIGURATION_FILES_IMPORT_TASK = "managecfgfiles.ConfigurationFilesImportAdapter";
	  public static final String 		MANAGE_CONFIGURATION_FILES_EXPORT_TASK = "managecfgfiles.ConfigurationFilesExportAdapter";
	  
	  public static final String USERNAME = "admin";
	  public static final String PASSWORD = "admin";
	  
      /**
       * Its value uses the storageimages subpackage, so it belongs with the storage image tasks
       * above although it is declared here.
       */
      public static final String CONFIGURE_IO_PORTS_TASK =
      "storageimages.ConfigureIOPortsAdaptor";
      
      /**
       * Each simulated and realtime pair differs only in the package segment after console, and
       * both use the com.ibm.storage.ess.console root of the activation key classes rather than
       * the cfg root of the pages.
       */
      public static final String DELETE_VOLUMES_CONFIRMATION_SIMULATED = 
      "com.ibm.storage.ess.console.simulated.openvolumes.DeleteVolumesConfirmation";
      public static final String DELETE_VOLUMES_CONFIRMATION_REALTIME =
      "com.ibm.storage.ess.console.realtime.openvolumes.DeleteVolumesConfirmation";
      
      /**
       * Open-systems and zSeries main pages reuse the simple name MainVolumes in both realtime and
       * simulated packages, so openvolumes versus zseriesvolumes is what separates each pair.
       */
      public static final String OSV_REALTIME_MAIN_PAGE =
      "com.ibm.storage.ess.console.realtime.openvolumes.MainVolumes";
      public static final String OSV_SIMULATED_MAIN_PAGE =
      "com.ibm.storage.ess.console.simulated.openvolumes.MainVolumes";
      public static final String ZVOL_REALTIME_MAIN_PAGE =
      "com.ibm.storage.ess.console.realtime.zseriesvolumes.MainVolumes";
      public static final String ZVOL_SIMULATED_MAIN_PAGE =
      "com.ibm.storage.ess.console.simulated.zseriesvolumes.MainVolumes";
      
 
      
      /**
       * A key whose text equals its field name, like most parameter keys in this class.
       */
      public final static String LAUNCHED_FROM = "LAUNCHED_FROM";
      
      /**
       * Physical Summary
       */
      public static final String PHYSICAL_SUMMARY_TASK = 
      "physicalsummary.MainPhysicalSummaryAdapter";


   
}
