package COM.ibm.storage.adsm.framework.nls;

/**
 * Holds only message constants. Interface fields are implicitly public, static and final, so the
 * written modifiers change nothing, and any class implementing this interface can use these names
 * unqualified. DFcgMessage objects are not compile-time constants, so reading any one field
 * initializes the interface, and every field is then built once, in declaration order.
 */
public interface DFcgNLSMsgs
{
	
    /**
     * Every entry keeps one rule: the constructor string repeats the field name character for
     * character, case included. When adding or renaming an entry, change both together so no field
     * carries another field's string.
     */
    public final static DFcgMessage DSI_PREFER_ERR_OK					= new DFcgMessage( "DSI_PREFER_ERR_OK" );
    
    public final static DFcgMessage DSI_PREFER_NOT_RUNTIME					= new DFcgMessage( "DSI_PREFER_NOT_RUNTIME" );
	
	/**
	 * All DSI_AUTHORISATION entries keep this spelling in both the field and the string. New
	 * entries in this group should use the same prefix so they sort together.
	 */
	public final static DFcgMessage DSI_AUTHORISATION_FILESPACE_AND_DIRECTORY	= new DFcgMessage( "DSI_AUTHORISATION_FILESPACE_AND_DIRECTORY" );
	
	/**
	 * Adding and changing use separate title objects, so the two titles can differ.
	 */
	public final static DFcgMessage DSI_AUTHORISATION_ADD_TITLE					= new DFcgMessage( "DSI_AUTHORISATION_ADD_TITLE" );
	public final static DFcgMessage DSI_AUTHORISATION_CHANGE_TITLE					= new DFcgMessage( "DSI_AUTHORISATION_CHANGE_TITLE" );
	public final static DFcgMessage DSI_AUTHORISATION_SUBDIRS					= new DFcgMessage( "DSI_AUTHORISATION_SUBDIRS" );
	public final static DFcgMessage DSI_AUTHORISATION_MAIN_DIR					= new DFcgMessage( "DSI_AUTHORISATION_MAIN_DIR" );
	public final static DFcgMessage DSI_AUTHORISATION_ACCESS					= new DFcgMessage( "DSI_AUTHORISATION_ACCESS" );
	public final static DFcgMessage DSI_STATUSBAR_LOADING_DOTDOTDOT				= new DFcgMessage( "DSI_STATUSBAR_LOADING_DOTDOTDOT" );
	public final static DFcgMessage DSI_STATUSBAR_LOADED							= new DFcgMessage( "DSI_STATUSBAR_LOADED" );
	public final static DFcgMessage DSI_CFGWIZ_PLUGIN_NOT_AVAILABLE						= new DFcgMessage( "DSI_CFGWIZ_PLUGIN_NOT_AVAILABLE" );
	public final static DFcgMessage DSI_PREFER_PLUGIN_NOT_AVAILABLE						= new DFcgMessage( "DSI_PREFER_PLUGIN_NOT_AVAILABLE" );
    /**
     * The FSDELETE, ARCHDEL, ARCHDESCR and FAILLIST groups each share one prefix. Keep that prefix
     * on any entry added to a group.
     */
    public final static DFcgMessage DSI_FSDELETE_WINDOW_TITLE = new DFcgMessage( "DSI_FSDELETE_WINDOW_TITLE" );
    public final static DFcgMessage DSI_FSDELETE_TITLE = new DFcgMessage( "DSI_FSDELETE_TITLE" );
    public final static DFcgMessage DSI_FSDELETE_WARNING = new DFcgMessage( "DSI_FSDELETE_WARNING" );
    public final static DFcgMessage DSI_FSDELETE_DELETE = new DFcgMessage( "DSI_FSDELETE_DELETE" );
    public final static DFcgMessage DSI_FSDELETE_CANCEL = new DFcgMessage( "DSI_FSDELETE_CANCEL" );
    public final static DFcgMessage DSI_ARCHDEL_WINDOW_TITLE = new DFcgMessage( "DSI_ARCHDEL_WINDOW_TITLE" );
    public final static DFcgMessage DSI_ARCHDEL_DELETE = new DFcgMessage( "DSI_ARCHDEL_DELETE" );
    public final static DFcgMessage DSI_ARCHDESCR_TITLE = new DFcgMessage( "DSI_ARCHDESCR_TITLE" );
    public final static DFcgMessage DSI_ARCHDESCR_CANCEL = new DFcgMessage( "DSI_ARCHDESCR_CANCEL" );
    /**
     * The field name and its string have exactly the same spelling here. Renaming one side alone
     * breaks the pairing every other entry keeps.
     */
    public final static DFcgMessage DSI_FAILLIST_WINDOW_TITEL = new DFcgMessage( "DSI_FAILLIST_WINDOW_TITEL" );
    public final static DFcgMessage DSI_FAILLIST_REASON = new DFcgMessage( "DSI_FAILLIST_REASON" );
    public final static DFcgMessage DSI_FAILLIST_FILENAME = new DFcgMessage( "DSI_FAILLIST_FILENAME" );
    public final static DFcgMessage DSI_IE_REMOVE_EXCL_DIR = new DFcgMessage( "DSI_IE_REMOVE_EXCL_DIR" );
    public final static DFcgMessage DSI_RETRIEVE_RETRIEVE = new DFcgMessage("DSI_RETRIEVE_RETRIEVE");
    public final static DFcgMessage DSI_RETRIEVE_TITEL = new DFcgMessage("DSI_RETRIEVE_TITEL");
  
	public final static DFcgMessage DSI_POLICY_MC_NAME							= new DFcgMessage( "DSI_POLICY_MC_NAME" );
	public final static DFcgMessage DSI_POLICY_MC_DESCR						= new DFcgMessage( "DSI_POLICY_MC_DESCR" );
	public final static DFcgMessage DSI_POLICY_MC_COPY_GROUP					= new DFcgMessage( "DSI_POLICY_MC_COPY_GROUP" );
	public final static DFcgMessage DSI_POLICY_MC_COPY_GROUP_NAME				= new DFcgMessage( "DSI_POLICY_MC_COPY_GROUP_NAME" );
	public final static DFcgMessage DSI_POLICY_COPY_TYPE						= new DFcgMessage( "DSI_POLICY_COPY_TYPE" );
	public final static DFcgMessage DSI_POLICY_COPY_FREQUENCY					= new DFcgMessage( "DSI_POLICY_COPY_FREQUENCY" );
	public final static DFcgMessage DSI_POLICY_VER_DATA_EXST					= new DFcgMessage( "DSI_POLICY_VER_DATA_EXST" );
	public final static DFcgMessage DSI_POLICY_VER_DATA_DLTD					= new DFcgMessage( "DSI_POLICY_VER_DATA_DLTD" );
	public final static DFcgMessage DSI_POLICY_RET_XTRA_VERS					= new DFcgMessage( "DSI_POLICY_RET_XTRA_VERS" );
	public final static DFcgMessage DSI_POLICY_RET_ONLY_VERS					= new DFcgMessage( "DSI_POLICY_RET_ONLY_VERS" );  	
	public final static DFcgMessage DSI_POLICY_COPY_SER							= new DFcgMessage( "DSI_POLICY_COPY_SER" );
	public final static DFcgMessage DSI_POLICY_COPY_MODE						= new DFcgMessage( "DSI_POLICY_COPY_MODE" );
	public final static DFcgMessage DSI_POLICY_COPY_DEST_NAME					= new DFcgMessage( "DSI_POLICY_COPY_DEST_NAME" );
	public final static DFcgMessage DSI_POLICY_RETAIN_VERS						= new DFcgMessage( "DSI_POLICY_RETAIN_VERS" );
	public final static DFcgMessage DSI_POLICY_CMD_COPY_FREQUENCY				= new DFcgMessage( "DSI_POLICY_CMD_COPY_FREQUENCY" );
	public final static DFcgMessage DSI_ENABLE_SERVERFREE						= new DFcgMessage( "DSI_ENABLE_SERVERFREE" );
	public final static DFcgMessage DSI_POLICY_INFO_GROUP_TITLE					= new DFcgMessage( "DSI_POLICY_INFO_GROUP_TITLE" );
	/**
	 * The string keeps the same mixed case as the field, for example "NoLimit", "Days" and
	 * "Versions". Changing the case on only one side breaks the name-equals-string rule.
	 */
	public final static DFcgMessage DSI_POLICY_MC_NoLimit						= new DFcgMessage( "DSI_POLICY_MC_NoLimit" );
	public final static DFcgMessage DSI_POLICY_MC_Days							= new DFcgMessage( "DSI_POLICY_MC_Days" );
	public final static DFcgMessage DSI_POLICY_MC_Versions						= new DFcgMessage( "DSI_POLICY_MC_Versions" );
	public final static DFcgMessage DSI_POLICY_SER_Static						= new DFcgMessage( "DSI_POLICY_SER_Static" );
	public final static DFcgMessage DSI_POLICY_SER_SharedStatic					= new DFcgMessage( "DSI_POLICY_SER_SharedStatic" );
	/**
	 * As above, the field and its string have identical spelling. Edit both or neither.
	 */
	public final static DFcgMessage DSI_POLICY_SER_SharedDymanic				= new DFcgMessage( "DSI_POLICY_SER_SharedDymanic" );
	public final static DFcgMessage DSI_POLICY_SER_Dynamic						= new DFcgMessage( "DSI_POLICY_SER_Dynamic" );
	public final static DFcgMessage DSI_POLICY_MODE_Modified					= new DFcgMessage( "DSI_POLICY_MODE_Modified" );
	public final static DFcgMessage DSI_POLICY_MODE_Absolute					= new DFcgMessage( "DSI_POLICY_MODE_Absolute" );
	public final static DFcgMessage DSI_POLICY_COPY_Backup						= new DFcgMessage( "DSI_POLICY_COPY_Backup" );
	public final static DFcgMessage DSI_POLICY_COPY_Archive						= new DFcgMessage( "DSI_POLICY_COPY_Archive" );
  	/**
  	 * Three language-name entries sit here and the rest follow the national language sub-panel
  	 * comment. Field order has no effect on lookup by name, so either place works for a new
  	 * language, as long as the same naming rule is kept.
  	 */
  	public final static DFcgMessage DSI_PREFERC_NLS_BPORTUGESE = new DFcgMessage( "DSI_PREFERC_NLS_BPORTUGESE" );

    public final static DFcgMessage DSI_PREFERC_NLS_KOREAN = new DFcgMessage( "DSI_PREFERC_NLS_KOREAN" );

    public final static DFcgMessage DSI_PREFERC_NLS_TCHINESE = new DFcgMessage( "DSI_PREFERC_NLS_TCHINESE" );
    
    /**
     * PRESNAP and POSTSNAP are a matched pair that differ only in the first word of the suffix.
     */
    public final static DFcgMessage DSI_PREFERIS_PRESNAP_PREVENT = new DFcgMessage("DSI_PREFERIS_PRESNAP_PREVENT");
    public final static DFcgMessage DSI_PREFERIS_POSTSNAP_PREVENT = new DFcgMessage("DSI_PREFERIS_POSTSNAP_PREVENT");
    
    
    
	// local sub-panel: national language
	public final static DFcgMessage DSI_PREFERC_NLS_NLS = new DFcgMessage( "DSI_PREFERC_NLS_NLS" );

	public final static DFcgMessage DSI_PREFERC_NLS_LANGUAGE = new DFcgMessage( "DSI_PREFERC_NLS_LANGUAGE" );
	public final static DFcgMessage DSI_PREFERC_NLS_AMENG = new DFcgMessage( "DSI_PREFERC_NLS_AMENG" );
	public final static DFcgMessage DSI_PREFERC_NLS_GERMAN = new DFcgMessage( "DSI_PREFERC_NLS_GERMAN" );
	public final static DFcgMessage DSI_PREFERC_NLS_FRENCH = new DFcgMessage( "DSI_PREFERC_NLS_FRENCH" );
	public final static DFcgMessage DSI_PREFERC_NLS_SPANISH = new DFcgMessage( "DSI_PREFERC_NLS_SPANISH" );
	public final static DFcgMessage DSI_PREFERC_NLS_ITALLIAN = new DFcgMessage( "DSI_PREFERC_NLS_ITALLIAN" );
	public final static DFcgMessage DSI_PREFERC_NLS_JAPAN	= new DFcgMessage( "DSI_PREFERC_NLS_JAPAN" );
	public final static DFcgMessage DSI_PREFERC_NLS_SCHINESE = new DFcgMessage( "DSI_PREFERC_NLS_SCHINESE" );

	
		
	public final static DFcgMessage DSI_PREFERC_NLS_DATE = new DFcgMessage( "DSI_PREFERC_NLS_DATE" );
	  
	/**
	 * DATE1 to DATE5 differ only by their numeric suffix. Nothing in this file ties a suffix to a
	 * particular format, so a new variant takes the next unused number and a string with the same
	 * suffix.
	 */
	public final static DFcgMessage DSI_PREFERC_NLS_DATE1 = new DFcgMessage( "DSI_PREFERC_NLS_DATE1" );	  				
	public final static DFcgMessage DSI_PREFERC_NLS_DATE2 = new DFcgMessage( "DSI_PREFERC_NLS_DATE2" );	  				
	public final static DFcgMessage DSI_PREFERC_NLS_DATE3 = new DFcgMessage( "DSI_PREFERC_NLS_DATE3" );	  				
	public final static DFcgMessage DSI_PREFERC_NLS_DATE4 = new DFcgMessage( "DSI_PREFERC_NLS_DATE4" );	  				
	public final static DFcgMessage DSI_PREFERC_NLS_DATE5 = new DFcgMessage( "DSI_PREFERC_NLS_DATE5" );

	// local sub-panel: time format
	public final static DFcgMessage DSI_PREFERC_NLS_TIME = new DFcgMessage( "DSI_PREFERC_NLS_TIME" );
	/**
	 * TIME1 to TIME4 follow the same suffix scheme as the date entries. Each number is a separate
	 * object, not an index into a list.
	 */
	public final static DFcgMessage DSI_PREFERC_NLS_TIME1 = new DFcgMessage( "DSI_PREFERC_NLS_TIME1" );
	public final static DFcgMessage DSI_PREFERC_NLS_TIME2 = new DFcgMessage( "DSI_PREFERC_NLS_TIME2" );
	public final static DFcgMessage DSI_PREFERC_NLS_TIME3 = new DFcgMessage( "DSI_PREFERC_NLS_TIME3" );
	public final static DFcgMessage DSI_PREFERC_NLS_TIME4 = new DFcgMessage( "DSI_PREFERC_NLS_TIME4" );

	
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER" );
	  
	/**
	 * NUMBER1 to NUMBER6 follow the same suffix scheme. The extra spaces before "=" in NUMBER5 and
	 * NUMBER6 have no effect.
	 */
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER1 = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER1" );
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER2 = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER2" );
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER3 = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER3" );
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER4 = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER4" );
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER5  = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER5" );
	public final static DFcgMessage DSI_PREFERC_NLS_NUMBER6  = new DFcgMessage( "DSI_PREFERC_NLS_NUMBER6" );
	  
	public final static DFcgMessage DSI_INFO_NOT_AVAIL = new DFcgMessage("DSI_INFO_NOT_AVAIL");
	
    // space management: node and connection settings
    public final static DFcgMessage DSI_SM_MACHINE_NAME_ID           = new DFcgMessage( "DSI_SM_MACHINE_NAME_ID" );
    /**
     * Each setting in this group comes as a set: an _ID entry, a plain label and an _FDA_DESC
     * entry, for example MACHINE_NAME, CLIENT_NODE_NAME and PORT. A new setting added here should
     * bring all three so the groups stay parallel.
     */
    public final static DFcgMessage DSI_SM_MACHINE_NAME              = new DFcgMessage( "DSI_SM_MACHINE_NAME" );
    public final static DFcgMessage DSI_SM_MACHINE_NAME_FDA_DESC     = new DFcgMessage( "DSI_SM_MACHINE_NAME_FDA_DESC" );
    public final static DFcgMessage DSI_SM_CLIENT_NODE_NAME_ID       = new DFcgMessage( "DSI_SM_CLIENT_NODE_NAME_ID" );
    public final static DFcgMessage DSI_SM_CLIENT_NODE_NAME          = new DFcgMessage( "DSI_SM_CLIENT_NODE_NAME" );
    public final static DFcgMessage DSI_SM_CLIENT_NODE_NAME_FDA_DESC = new DFcgMessage( "DSI_SM_CLIENT_NODE_NAME_FDA_DESC" );
    public final static DFcgMessage DSI_SM_PORT_ID                   = new DFcgMessage( "DSI_SM_PORT_ID" );
    public final static DFcgMessage DSI_SM_PORT_NUMBER               = new DFcgMessage( "DSI_SM_PORT_NUMBER" );
    public final static DFcgMessage DSI_SM_PORT_NUMBER_FDA_DESC      = new DFcgMessage( "DSI_SM_PORT_NUMBER_FDA_DESC" );
    /**
     * Password and save-password have no _ID entry in this group, only the texts listed here.
     */
    public final static DFcgMessage DSI_SM_PASSWORD_FDA_DESC         = new DFcgMessage( "DSI_SM_PASSWORD_FDA_DESC" );
    public final static DFcgMessage DSI_SM_SAVE_PASSWORD             = new DFcgMessage( "DSI_SM_SAVE_PASSWORD" );
    public final static DFcgMessage DSI_SM_SAVE_PASSWORD_FDA_DESC    = new DFcgMessage( "DSI_SM_SAVE_PASSWORD_FDA_DESC" );
    /**
     * The SSL set ends in _DESC rather than _FDA_DESC. Use the names exactly as they stand.
     */
    public final static DFcgMessage DSI_SM_SSL_ID                    = new DFcgMessage( "DSI_SM_SSL_ID" );
    public final static DFcgMessage DSI_SM_SSL                       = new DFcgMessage( "DSI_SM_SSL" );
    public final static DFcgMessage DSI_SM_SSL_DESC                  = new DFcgMessage( "DSI_SM_SSL_DESC" );
    public final static DFcgMessage DSI_SM_STATUS                    = new DFcgMessage( "DSI_SM_STATUS" );
    public final static DFcgMessage DSI_SM_OPTIONS_BUTTON_FDA_DESC   = new DFcgMessage( "DSI_SM_OPTIONS_BUTTON_FDA_DESC" );
    /**
     * Each of sign on and sign off has a label and a _TOOLTIP entry. Adding one without the other
     * leaves that action with only one of its two texts.
     */
    public final static DFcgMessage DSI_SM_SIGN_ON                   = new DFcgMessage( "DSI_SM_SIGN_ON" );
    public final static DFcgMessage DSI_SM_SIGN_ON_TOOLTIP           = new DFcgMessage( "DSI_SM_SIGN_ON_TOOLTIP" );
    public final static DFcgMessage DSI_SM_SIGN_OFF                  = new DFcgMessage( "DSI_SM_SIGN_OFF" );
    public final static DFcgMessage DSI_SM_SIGN_OFF_TOOLTIP          = new DFcgMessage( "DSI_SM_SIGN_OFF_TOOLTIP" );
    public final static DFcgMessage DSI_SM_CLOSE_DIALOG_TITLE        = new DFcgMessage( "DSI_SM_CLOSE_DIALOG_TITLE" );
    public final static DFcgMessage DSI_SM_CLOSE_DIALOG_TEXT         = new DFcgMessage( "DSI_SM_CLOSE_DIALOG_TEXT" );
    public final static DFcgMessage DSI_SM_PREFER_OK_FDA_DESC        = new DFcgMessage( "DSI_SM_PREFER_OK_FDA_DESC" );
    public final static DFcgMessage DSI_SM_PREFER_CANCEL_FDA_DESC    = new DFcgMessage( "DSI_SM_PREFER_CANCEL_FDA_DESC" );

    // space management: status bar and file system texts
    public final static DFcgMessage DSI_SM_WARNING_NODE_UPDATE_TITLE                 = new DFcgMessage( "DSI_SM_WARNING_NODE_UPDATE_TITLE" );
    /**
     * The loading and loaded entries come in pairs, one object for each state. Keep both halves
     * when adding a new loading step.
     */
    public final static DFcgMessage DSI_SM_STATUS_BAR_FS_LOADING                     = new DFcgMessage( "DSI_SM_STATUS_BAR_FS_LOADING" );
    public final static DFcgMessage DSI_SM_STATUS_BAR_FS_LOADED                      = new DFcgMessage( "DSI_SM_STATUS_BAR_FS_LOADED" );
    public final static DFcgMessage DSI_SM_STATUS_BAR_LOCAL_SETTINGS_LOADING         = new DFcgMessage( "DSI_SM_STATUS_BAR_LOCAL_SETTINGS_LOADING" );
    public final static DFcgMessage DSI_SM_STATUS_BAR_LOCAL_SETTINGS_LOADED          = new DFcgMessage( "DSI_SM_STATUS_BAR_LOCAL_SETTINGS_LOADED" );
    /**
     * NOT_FOUND sits beside LOADING and LOADED as a third outcome of the same settings step, and
     * ERROR_LOCAL_SETTINGS_NOT_SAVED is its counterpart on the saving side.
     */
    public final static DFcgMessage DSI_SM_STATUS_BAR_LOCAL_SETTINGS_NOT_FOUND       = new DFcgMessage( "DSI_SM_STATUS_BAR_LOCAL_SETTINGS_NOT_FOUND" );
    public final static DFcgMessage DSI_SM_STATUS_BAR_LOCAL_SETTINGS_SAVING          = new DFcgMessage( "DSI_SM_STATUS_BAR_LOCAL_SETTINGS_SAVING" );
    public final static DFcgMessage DSI_SM_STATUS_BAR_LOCAL_SETTINGS_SAVED           = new DFcgMessage( "DSI_SM_STATUS_BAR_LOCAL_SETTINGS_SAVED" );
    public final static DFcgMessage DSI_SM_ERROR_LOCAL_SETTINGS_NOT_SAVED            = new DFcgMessage( "DSI_SM_ERROR_LOCAL_SETTINGS_NOT_SAVED" );
    public final static DFcgMessage DSI_SM_NODE_NOT_CONNECTED                        = new DFcgMessage( "DSI_SM_NODE_NOT_CONNECTED" );
    public final static DFcgMessage DSI_SM_NODE_AUTHENTICATED                        = new DFcgMessage( "DSI_SM_NODE_AUTHENTICATED" );
    public final static DFcgMessage DSI_SM_NOT_DEFINED                               = new DFcgMessage( "DSI_SM_NOT_DEFINED" );
    public final static DFcgMessage DSI_SM_FS_NAME                                   = new DFcgMessage( "DSI_SM_FS_NAME" );
    public final static DFcgMessage DSI_SM_FS_TYPE                                   = new DFcgMessage( "DSI_SM_FS_TYPE" );
    public final static DFcgMessage DSI_SM_FS_STATE                                  = new DFcgMessage( "DSI_SM_FS_STATE" );
    public final static DFcgMessage DSI_SM_FS_SIZE                                   = new DFcgMessage( "DSI_SM_FS_SIZE" );
    public final static DFcgMessage DSI_SM_FS_FREE_SPACE                             = new DFcgMessage( "DSI_SM_FS_FREE_SPACE" );
    public final static DFcgMessage DSI_SM_FS_UTILIZATION                            = new DFcgMessage( "DSI_SM_FS_UTILIZATION" );
    public final static DFcgMessage DSI_SM_FS_RESIDENT_DATA                          = new DFcgMessage( "DSI_SM_FS_RESIDENT_DATA" );
    public final static DFcgMessage DSI_SM_FS_RESIDENT_FILES                         = new DFcgMessage( "DSI_SM_FS_RESIDENT_FILES" );
    public final static DFcgMessage DSI_SM_FS_FREE_INODES                            = new DFcgMessage( "DSI_SM_FS_FREE_INODES" );
    /**
     * Entries with the MFS prefix are separate from those with the FS prefix. They share no
     * objects, so each text change touches only its own field.
     */
    public final static DFcgMessage DSI_SM_MFS_SERVER_NAME                           = new DFcgMessage( "DSI_SM_MFS_SERVER_NAME" );
    public final static DFcgMessage DSI_SM_MFS_MIGRATED_DATA                         = new DFcgMessage( "DSI_SM_MFS_MIGRATED_DATA" );
    public final static DFcgMessage DSI_SM_MFS_MIGRATED_FILES                        = new DFcgMessage( "DSI_SM_MFS_MIGRATED_FILES" );
    public final static DFcgMessage DSI_SM_MFS_PREMIGRATED_DATA                      = new DFcgMessage( "DSI_SM_MFS_PREMIGRATED_DATA" );
    public final static DFcgMessage DSI_SM_MFS_PREMIGRATED_FILES                     = new DFcgMessage( "DSI_SM_MFS_PREMIGRATED_FILES" );
    public final static DFcgMessage DSI_SM_MFS_PREMIGRATED_PERCENTUAL                = new DFcgMessage( "DSI_SM_MFS_PREMIGRATED_PERCENTUAL" );
    public final static DFcgMessage DSI_SM_MFS_LOW_THRESHOLD                         = new DFcgMessage( "DSI_SM_MFS_LOW_THRESHOLD" );
    public final static DFcgMessage DSI_SM_MFS_HIGH_THRESHOLD                        = new DFcgMessage( "DSI_SM_MFS_HIGH_THRESHOLD" );
    public final static DFcgMessage DSI_SM_MFS_QUOTA                                 = new DFcgMessage( "DSI_SM_MFS_QUOTA" );
    public final static DFcgMessage DSI_SM_MFS_STUB_SIZE                             = new DFcgMessage( "DSI_SM_MFS_STUB_SIZE" );
    public final static DFcgMessage DSI_SM_MFS_MAX_CANDIDATES                        = new DFcgMessage( "DSI_SM_MFS_MAX_CANDIDATES" );
    public final static DFcgMessage DSI_SM_MFS_AGE_FACTOR                            = new DFcgMessage( "DSI_SM_MFS_AGE_FACTOR" );
    public final static DFcgMessage DSI_SM_MFS_SIZE_FACTOR                           = new DFcgMessage( "DSI_SM_MFS_SIZE_FACTOR" );
    /**
     * These four state texts are separate objects created by separate `new` calls. An identity
     * comparison between any two of them is therefore false, even if their strings were equal.
     */
    public final static DFcgMessage DSI_SM_FS_NOT_MANAGEABLE                         = new DFcgMessage( "DSI_SM_FS_NOT_MANAGEABLE" );
    public final static DFcgMessage DSI_SM_FS_NOT_MANAGED                            = new DFcgMessage( "DSI_SM_FS_NOT_MANAGED" );
    public final static DFcgMessage DSI_SM_FS_DEACTIVATED                            = new DFcgMessage( "DSI_SM_FS_DEACTIVATED" );
    public final static DFcgMessage DSI_SM_FS_ACTIVE                                 = new DFcgMessage( "DSI_SM_FS_ACTIVE" );
    /**
     * Properties, auto-migrate and deactivate each pair a label with a _TOOLTIP entry, in the same
     * way as sign on and sign off.
     */
    public final static DFcgMessage DSI_SM_FS_PROPERTIES                             = new DFcgMessage( "DSI_SM_FS_PROPERTIES" );
    public final static DFcgMessage DSI_SM_FS_PROPERTIES_TOOLTIP                     = new DFcgMessage( "DSI_SM_FS_PROPERTIES_TOOLTIP" );
    public final static DFcgMessage DSI_SM_FS_AUTO_MIGRATE                           = new DFcgMessage( "DSI_SM_FS_AUTO_MIGRATE" );
    public final static DFcgMessage DSI_SM_FS_AUTO_MIGRATE_TOOLTIP                   = new DFcgMessage( "DSI_SM_FS_AUTO_MIGRATE_TOOLTIP" );
    public final static DFcgMessage DSI_SM_FS_DEACTIVATE                             = new DFcgMessage( "DSI_SM_FS_DEACTIVATE" );
    public final static DFcgMessage DSI_SM_FS_DEACTIVATE_TOOLTIP                     = new DFcgMessage( "DSI_SM_FS_DEACTIVATE_TOOLTIP" );

}
