/*
 * Holds the string and int constants shared by the copy services console code: task names, wizard
 * step class names, parameter keys and selection type names, grouped under FlashCopy, PPRC, async
 * PPRC and storage path features. The class has no methods and no state. Every field is public
 * static final with a constant initializer, so javac inlines each value into the classes that read
 * it, and a changed value takes effect there only once those classes are recompiled. Values come
 * in three shapes: short dotted task names such as "fc.RefreshTargetAdapter", fully qualified
 * class names under com.ibm.storage.console.ess.cs, and plain key strings that mostly repeat the
 * field name.
 */
package com.ibm.storage.console.ess.cs.constants;

/**********************************************************************
 *                                                                    *
 *                  Copy Services Constants                           *
 *                                                                    *
 **********************************************************************/

public class CsConstants {

    public static final int GAP_BETWEEN_COMPONENTS = 20;
   
    public static final int CS = 3;
    
    /**
     * These four async parameter keys hold their own field names as values, so a key seen at run
     * time maps straight back to its constant. PARAMETER_ASYNC_SESSION_ID further down is a
     * separate key with the value "SESSION_ID", not this one.
     */
    public static final String PARAMETER_ASYNC_SESSIONID 		           = "PARAMETER_ASYNC_SESSIONID";
    public static final String PARAMETER_ASYNC_NILSSID 		               = "PARAMETER_ASYNC_NILSSID";
    public static final String PARAMETER_ASYNC_MASTERINFO 		           = "PARAMETER_ASYNC_MASTERINFO";
    public static final String PARAMETER_ASYNC_NIESSID 				       = "PARAMETER_ASYNC_NIESSID";
    
    //-----------------   FlashCopy Constants   -----------------------------
    public static final String FLASHCOPY_INITBKCOPY_TASK                   = "fc.InitBackgroundFlashcopyAdapter";
    /**
     * Task names in this group share the "fc." prefix and end in Adapter. The prefix is the same
     * segment that follows com.ibm.storage.console.ess.cs in the FlashCopy record changes step
     * class names below. All eight FlashCopy task values differ from one another.
     */
    public static final String FLASHCOPY_RESTORE_TARGET_TASK = "fc.RestoreTargetFlashcopyAdapter";
    public static final String FLASHCOPY_REFRESH_TARGET_TASK = "fc.RefreshTargetAdapter";
    public static final String FLASHCOPY_REVERSE_TASK = "fc.ReverseFlashcopyAdapter";
    public static final String FLASHCOPY_UPDATE_TARGET_TASK = "fc.UpdateTargetFlashcopyAdapter";   
    public static final String FLASHCOPY_CREATE_TASK = "fc.CreateFlashcopiesAdapter";
    public static final String FLASHCOPY_PROPS_TASK = "fc.FlashCopyPropsAdapter";    
    public static final String FLASHCOPY_RECORD_CHANGES_TASK = "fc.RecordChangesFlashcopiesAdapter";

    //-----------------   FlashCopy properties contsants   ------------------
    
    public static final String				FLC_CREATE_TARGET_VOLUMES_MODEL	    = "FLC_CREATE_TARGET_VOLUMES_MODEL";
    /**
     * FlashCopy property keys again use the field name as the value; for example, FLC_PROPS_KEY
     * holds "FLC_PROPS_KEY". The model key and the select-by key above have different values, so
     * neither overwrites the other when both are used as keys.
     */
    public static final String				FLC_CREATE_TARGET_VOLUMES_SELECT_BY	= "FLC_CREATE_TARGET_VOLUMES_SELECT_BY";
    public static final String              FLC_PROPS_KEY                       = "FLC_PROPS_KEY";
    public static final String              FLC_PROPS_LABEL                     = "FLC_PROPS_LABEL";
    public static final String              FLC_PROPS_COMBOBOX_KEY             = "FLC_PROPS_COMBOBOX_KEY";  
    //-----------------   PPRC Constants   ----------------------------------
    public static final String PPRC_CREATE_TASK	  = "pprc.CreatePprcAdapter";
    /**
     * PPRC task names use the "pprc." prefix, which matches the package segment of the PPRC step
     * class names below.
     */
    public static final String PPRC_PROPERTIES_TASK	  = "pprc.PropertiesPprcAdapter";
    public static final String PPRC_SUSPEND_TASK	  = "pprc.SuspendPprcAdapter";
    public static final String PPRC_COPY_TASK   	  = "pprc.CopyPprcAdapter";
    public static final String PPRC_CONVERT_TASK	  = "pprc.ConvertPprcAdapter";
    public static final String PPRC_FAILOVER_TASK	  = "pprc.FailoverPprcAdapter";
    public static final String PPRC_FAILBACK_TASK	  = "pprc.FailbackPprcAdapter";
    
    public static final String				PPRC_SOURCE_NAME							   = "PPRC_SOURCE_NAME";
    /**
     * Unlike most keys here, these values differ from the field names: ADDPPRCSEL_CS holds
     * "ADDITIONAL_PPRC_SELECTION" and SELECTEDRESOURCEPPRC_CS holds "SELECTED_RESOURCE_PPRC". A
     * text search for the stored value must use these spellings.
     */
    public static final String              ADDPPRCSEL_CS                                       = "ADDITIONAL_PPRC_SELECTION";
    public static final String              SELECTEDRESOURCEPPRC_CS                             = "SELECTED_RESOURCE_PPRC";
    /**
     * Step constants hold fully qualified class names as plain strings. If one of these classes is
     * renamed or moved, the string here must change too, because the compiler does not check that
     * the named class exists.
     */
    public static final String              PPRC_SELECT_SOURCE_VOLUMES_STEP1                    = "com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectSourceVolumesStep";
    public static final String              PPRC_SELECT_TARGET_VOLUMES_STEP2                    = "com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectTargetVolumesStep";
    public static final String              PPRC_SELECT_COPY_OPTIONS_STEP3                      = "com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectCopyOptionStep";
    public static final String              PPRC_VERIFICATION_STEP4                             = "com.ibm.storage.console.ess.cs.pprc.CrModPPRCVerificationStep";
    public static final String              PPRC_VOLUME_PAIRING_METHOD_STEP                     = "com.ibm.storage.console.ess.cs.pprc.CrModPPRCVolumePairingMethodStep";
    /**
     * This constant reuses STEP2 with PPRC_SELECT_TARGET_VOLUMES_STEP2, and the pairing method
     * step above has no number, so the number in a field name does not mark a unique position.
     */
    public static final String              PPRC_MANUAL_SELECT_TARGET_VOLUMES_STEP2             = "com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep";

    public static final String				PPRC_PROPS_COMBOBOX_KEY	  = "PPRC_PROPS_COMBOBOX_KEY";    
    
    //----- Async PPRC Constants
    
    public static final String ASYNC_PPRC_MAIN_TASK	 = "asyncpprc.MainAsyncPprcAdapter";
    /**
     * Async task names use the "asyncpprc." prefix, in the same form as ASYNC_PPRC_MAIN_TASK
     * above.
     */
    public static final String ASYNC_PPRC_START_TASK = "asyncpprc.StartAsyncPprcAdapter";
    public static final String ASYNC_PPRC_CREATE_TASK= "asyncpprc.CreateAsyncPprcAdapter";
    public static final String ASYNC_PPRC_MODIFY_TASK = "asyncpprc.ModifyAsyncPprcAdapter";
    public static final String ASYNC_PPRC_PROPS_TASK = "asyncpprc.PropertiesAsyncPprcAdapter";
    public static final String ASYNC_PPRC_SESSION_VOLUMES_TASK = "asyncpprc.SessionVolumesPprcAdapter";
   
    /**
     * Start wizard step classes live in the asyncpprc package and carry the StartAsyncPprc prefix,
     * while the create wizard steps below carry CrModAsyncPprc. Both groups have a subordinates
     * step and a verification step, each with its own class name.
     */
    public static final String ASYNC_PPRC_START_WIZARD_DEFINE_PROPS_STEP_CLASS = 
    	"com.ibm.storage.console.ess.cs.asyncpprc.StartAsyncPprcDefinePropsStep";
    public static final String ASYNC_PPRC_START_WIZARD_SELECT_SUBORDINATES_STEP_CLASS = 
    	"com.ibm.storage.console.ess.cs.asyncpprc.StartAsyncPprcSelectSubordinatesStep";
    public static final String ASYNC_PPRC_START_WIZARD_START_SESSION_STEP_CLASS = 
    	"com.ibm.storage.console.ess.cs.asyncpprc.StartAsyncPprcStartSessionStep";
    public static final String ASYNC_PPRC_START_WIZARD_VERIFICATION_STEP_CLASS = 
    	"com.ibm.storage.console.ess.cs.asyncpprc.StartAsyncPprcVerificationStep";
    
    public static final String ASYNC_PPRC_CREATE_WIZARD_SELECT_VOLUMES_STEP_CLASS = 
	    "com.ibm.storage.console.ess.cs.asyncpprc.CrModAsyncPprcSelectVolumesStep";
	public static final String ASYNC_PPRC_CREATE_WIZARD_DEFINE_ASYNC_PROPS_STEP_CLASS = 
	    "com.ibm.storage.console.ess.cs.asyncpprc.CrModAsyncPprcDefineAsyncPropsStep";
	public static final String ASYNC_PPRC_CREATE_WIZARD_SELECT_SUBORDINATES_STEP_CLASS = 
	    "com.ibm.storage.console.ess.cs.asyncpprc.CrModAsyncPprcSelectSubordinatesStep";
	public static final String ASYNC_PPRC_CREATE_WIZARD_VERIFICATION_STEP_CLASS = 
	    "com.ibm.storage.console.ess.cs.asyncpprc.CrModAsyncPprcVerificationStep";
    
    /**
     * Property tab class names are fully qualified, like the step constants, and share the
     * PropsAsyncPprc prefix.
     */
    public static final String PROPS_ASYNC_PPRC_GENERAL_TAB = "com.ibm.storage.console.ess.cs.asyncpprc.PropsAsyncPprcGeneralTab";
    public static final String PROPS_ASYNC_PPRC_FAILURES_TAB = "com.ibm.storage.console.ess.cs.asyncpprc.PropsAsyncPprcFailuresTab";

    
    /**
     * The value "PARAMETER_COLUMN_NAME" lacks the ASYNC part of the field name, so code that
     * matches on the string must use the value, not the field name.
     */
    public static final String	PARAMETER_ASYNC_COLUMN_NAME	= "PARAMETER_COLUMN_NAME";
    public static final String	PARAMETER_ASYNC_SESSION_ID	= "SESSION_ID";
 	
    // miscellaneous
    
    public static final String PARAMETER_DEVICE_TYPE  = "PARAMETER_DEVICE_TYPE";
    /**
     * The two device type values differ, so a string equality test tells CKD from FB.
     */
    public static final String DEVICE_TYPE_CKD  = "DEVICE_TYPE_CKD";
    public static final String DEVICE_TYPE_FB  = "DEVICE_TYPE_FB";
    // Wizard ids
    public static final String STEP1_SELECT_RELATIONSHIP_TYPE  =   "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyDefineRelationshipTypesStep";
	/**
	 * FlashCopy create steps sit in the fc.create subpackage, unlike the record changes steps
	 * below, which sit directly in fc.
	 */
	public static final String STEP2_SELECT_SOURCE_VOLUMES     =   "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectSourceVolumesStep";
	/**
	 * Both target volume steps carry STEP3, one for one-to-one and one for one-to-many. They are
	 * distinct class names for the same numbered position.
	 */
	public static final String STEP3_SELECT_TARGET_VOLUMES_ONE_TO_ONE =  "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToOneStep";
	public static final String STEP3_SELECT_TARGET_VOLUMES_ONE_TO_MANY =  "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectTargetVolumesOneToManyStep";
	
	public static final String STEP4_SELECT_COMMON_OPTIONS     =    "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopySelectCommonOptionsStep";
	public static final String STEP6_VERIFICATION              =     "com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyVerificationStep";
	
	//Record changes
	
	public static final String STEP1_SELECT_COMMON_OPTIONS_REC_CHANGES     =    "com.ibm.storage.console.ess.cs.fc.RecordChangesFlashCopySelectCommonOptionsStep";
	public static final String STEP2_SELECT_ADVANCED_OPTIONS_REC_CHANGES   =    "com.ibm.storage.console.ess.cs.fc.RecordChangesFlashCopySelectAdvancedOptionsStep";
	public static final String STEP3_VERIFICATION_REC_CHANGES            =     "com.ibm.storage.console.ess.cs.fc.RecordChangesFlashCopyVerificationStep";
    
	 /**
	  * These follow the same pattern as ADDPPRCSEL_CS and SELECTEDRESOURCEPPRC_CS. The stored
	  * values "ADDITIONAL_FLC_SELECTION" and "SELECTED_RESOURCE_FLC" differ from their PPRC
	  * counterparts only in the FLC part.
	  */
	 public static final String              ADDFLCSEL_CS                                       = "ADDITIONAL_FLC_SELECTION";
	 public static final String              SELECTEDRESOURCEFLC_CS                             = "SELECTED_RESOURCE_FLC";
    
    //-----------------   Storage Paths Constants   -------------------------
    
    public static final String CREATE_PATH_WIZARD				  = "paths.CreatePathsAdapter";
    /**
     * Storage path step names reuse the STEP1 to STEP4 prefixes already taken by the FlashCopy
     * create steps. The suffixes differ, for example STEP4_SELECT_TARGET_IO_PORT versus
     * STEP4_SELECT_COMMON_OPTIONS, which lets both sets coexist in this class.
     */
    public static final String				STEP1_SELECT_SOURCE_LSS							= "com.ibm.storage.console.ess.cs.paths.CreateSelectSourceLSSsStep";
    public static final String				STEP2_SELECT_SOURCE_IO_PORT						= "com.ibm.storage.console.ess.cs.paths.CreateSelectSourceIOPortsStep";
    public static final String				STEP3_SELECT_TARGET_LSS							= "com.ibm.storage.console.ess.cs.paths.CreateSelectTargetLSSsStep";
    public static final String				STEP4_SELECT_TARGET_IO_PORT						= "com.ibm.storage.console.ess.cs.paths.CreateSelectTargetIOPortsStep";
    public static final String				STEP5_OPTIONS									= "com.ibm.storage.console.ess.cs.paths.CreateSelectPathOptionsStep";
    public static final String				VERIFICATION									= "com.ibm.storage.console.ess.cs.paths.CreateVerificationStep";
    
    /**
     * These selection values are short words whose case differs from field to field, such as
     * "StoragePlex" next to "ESS". A case-sensitive match on "storageplex" would not equal this
     * value.
     */
    public static final String STORAGEPLEX_SELECTION              =	"StoragePlex";
    public static final String ESS_SELECTION                 	  =	"ESS";
    public static final String LSS_SELECTION                 	  =	"LSS";
    public static final String STORAGE_UNIT_SELECTION             =	"STORAGE_UNIT";
    
	/**
	 * This task name has the "paths." prefix, like CREATE_PATH_WIZARD, even though it is declared
	 * after the selection constants.
	 */
	public static final String PATH_LSS_COPY_OPTIONS = "paths.LssCopyOptionsPathsAdapter";
}
