package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * The NISecurityResult defines the result of a security request. The main use
 * of this class is to provide explicit error response for security user
 * management commands.
 * 
 */
public interface NISecurityResult extends NIResult
{
	/** Represents the local storage image system error. 0x80 */
	public static final int LOCAL_ERROR_BIT = 0x80;

	/** Represents user not found on local storage image. */
	public static final int USER_NOT_FOUND_LOCAL = 0xBE741180;

	/** Represents user not found on alternate storage image. */
	public static final int USER_NOT_FOUND_ALTERNATE = 0xBE741100;

	/** Represents group not found on local storage image. */
	public static final int GROUP_NOT_FOUND_LOCAL = 0xBE741181;

	/** Represents group not found on alternate storage image. */
	public static final int GROUP_NOT_FOUND_ALTERNATE = 0xBE741101;

	/** Represents duplicate user account name on local storage image. */
	public static final int DUPLICATE_USER_NAME_LOCAL = 0xBE741182;

	/** Represents duplicate user account name on alternate storage image. */
	public static final int DUPLICATE_USER_NAME_ALTERNATE = 0xBE741102;

	/** Password with incorrect format. */
	public static final int PASSWORD_FORMAT_INCORRECT = 0xBE741103;

	/** Password same as previous. */
	public static final int PASSWORD_SAME_AS_PREVIOUS = 0xBE741104;

	/** Failed to communicate with alternate storage image. */
	public static final int FAILED_SEND_TO_ALTERNATE = 0xBE741105;

	/** Unable to access repository on local storage image. */
	public static final int REPOSITORY_NOT_ACCESSIBLE_LOCAL = 0xBE741186;

	/** Unable to access repository on alternate storage image. */
	public static final int REPOSITORY_NOT_ACCESSIBLE_ALTERNATE = 0xBE741106;

	/** Maximum account reach on local storage image. */
	public static final int MAXIMUM_ACCOUNTS_REACHED_LOCAL = 0xBE741187;

	/** Maximum account reach on alternate storage image. */
	public static final int MAXIMUM_ACCOUNTS_REACHED_ALTERNATE = 0xBE741107;

	/** Settings entry not found on local storage image. */
	public static final int SETTINGS_ENTRY_NOT_FOUND_LOCAL = 0xBE741188;

	/** Settings entry not found on alternate storage image. */
	public static final int SETTINGS_ENTRY_NOT_FOUND_ALTERNATE = 0xBE741108;

	/** Security internal error on local storage image. */
	public static final int SECURITY_INTERNAL_ERROR_LOCAL = 0xBE741189;

	/** Security internal error on alternate storage image. */
	public static final int SECURITY_INTERNAL_ERROR_ALTERNATE = 0xBE741109;

	/** Request timed out. */
	public static final int REQUEST_TIMED_OUT = 0xBE74110B;

	/** Invalid user account name. */
	public static final int INVALID_USER_ACCOUNT_NAME = 0xBE74110C;

	/** Local storage image busy */
	public static final int LOCAL_BUSY = 0xBE74118D;

	/** Alternate storage image busy */
	public static final int ALTERNATE_BUSY = 0xBE74110D;

	/** Accounts would exceed to the maximum limit */
	public static final int ACCOUNTS_WOULD_EXCEED_MAX = 0xBE74110E;

	/** Account locked */
	public static final int ACCOUNT_LOCKED = 0xBE74110F;

	/** Password mismatched */
	public static final int PASSWORD_MISMATCH = 0xBE741110;

	/** Synchronization fails on DS6000 */
	public static final int REASON_SYNCHRONIZATION_ON_DS6000 = 0xBE741111;

	/** Failed to store CIM agent user */
	public static final int FAILED_STORE_CIM_AGENT_USER = 0xBE741192;

	/** Failed to generate CIM agent user */
	public static final int FAILED_GENERATE_CIM_AGENT_USER = 0xBE741195;

	/**
	 * Local/Alternate storage image does not support the operation since remote
	 * authentication is active.
	 */
	public static final int UNSUPPORTED_AS_REMOTE_AUTHENTICATON_IS_ACTIVE = 0xBE61202C;

	/** Cannot delete or lock or unassign the last admin account - local */
	public static final int CANNOT_DEL_LOCK_UNASSIGN_THE_LAST_ADMIN_ACCOUNT_LOCAL = 0xBE741193;

	/** Cannot delete or lock or unassign the last admin account - alternate */
	public static final int CANNOT_DEL_LOCK_UNASSIGN_THE_LAST_ADMIN_ACCOUNT_ALTERNATE = 0xBE741113;

	/** Cannot delete the last admin mapping - local */
	public static final int CANNOT_DELETE_THE_LAST_ADMIN_MAPPING_LOCAL = 0xBE741194;
	
	/** Cannot delete the last admin mapping - alternate */
	public static final int CANNOT_DELETE_THE_LAST_ADMIN_MAPPING_ALTERNATE = 0xBE741114;
	
	/** Failed to create user name due to invalid format. */
	public static final int INVALID_USER_ACCOUNT_NAME_FORMAT = 0xBE741130;

	/** Failed to create user name due to invalid resource scope */
	public static final int RESOURCE_SCOPE_LENGTH_INVALID = 0xBE741610;

	/** Failed to create user name due to invalid resource scope */
	public static final int RESOURCE_SCOPE_FORMAT_INVALID = 0xBE741611;

	/** Failed user resource scope mapping because the user or group already has one */
	public static final int FAILED_URS_MAPPING_BECAUSE_USER_OR_GROUP_ALREADY_HAS_URS = 0xBE741613;

	/**
	 * Current active user not equal or subordinate to user and user group scope
	 * specified
	 */
	public static final int FAILED_CREATE_USER_NOT_EQUAL_OR_SUBORDINATE_TO_CURRENT_USER_SCOPE = 0xBE741614;

	/**
	 * No user(s) with scope "ALL" in at least one of the supported
	 * types(Administrator, Operator, Copy Services Operator) after deleting or
	 * updating a user
	 */
	public static final int FAILED_NO_ADMIN_WITH_GLOBAL_SCOPE = 0xBE741615;

	/**
	 * No user(s) with scope "ALL" in at least one of the supported
	 * types(Administrator, Operator, Copy Services Operator) after activating a
	 * security role test policy
	 */
	public static final int FAILED_GLOBAL_SCOPE_ADMIN_VIOLATION_UPDATE_ACTIVATE_TEST_POLICY = 0xBE741616;

	/**
	 * ESS system policy action must be performed by an administrator user with
	 * global scope
	 */
	public static final int FAILED_POLICY_ACTION_REQUIRE_ADMIN_USER_WITH_GLOBAL_SCOPE = 0xBE741617;

	/**
	 * Unlocking or deleting or unassigning one's own user account is not
	 * allowed for security policy
	 */
	public static final int FAILED_DEL_ONES_OWN_USER_ACCOUNT = 0xBE741618;

	/**
	 * Current active user not equal or subordinate to user and user group scope
	 * of the user to be modified or deleted or unlocked
	 */
	public static final int FAILED_MODIFY_DELETE_USER_NOT_EQUAL_OR_SUBORDINATE_TO_CURRENT_USER_SCOPE = 0xBE741619;

	/**
	 * Requesting user is not authorized to change user and user group scope
	 * mappings
	 */
	public static final int FAILED_CHANGE_USER_SCOPE_MAP_REQUESTING_USER_NOT_AUTHORIZED = 0xBE741620;

	/**
	 * Current active user should not modify this property in his/her own user
	 * account
	 */
	public static final int FAILED_MODIFY_THIS_PROPERTY_IN_ONES_OWN_USER_ACCOUNT = 0xBE741621;

	/**
	 * Cannot change an active security policy unless you are logged in as an
	 * admin account having global scope
	 */
	public static final int FAILED_MODIFY_ACTIVE_ESS_POLICY_REQUIRE_ADMIN_USER_WITH_GLOBAL_SCOPE = 0xBE741622;

	/** Cannot test policy since user group or user scope mappings not matched */
	public static final int FAILED_TEST_POLICY_USER_GROUP_OR_USER_SCOPE_NOT_MATCHED = 0xBE741623;

	/**
	 * Admin user cannot change own user scope mappings if user group is admin
	 */
	public static final int FAILED_ADMINISTRATIVE_USER_TO_CHANGE_OWN_USER_GROUP = 0xBE741624;

	/**
	 * Maximum failed logins policy value must be an integer > 0
	 */
	public static final int INVALID_MAX_FAILED_LOGINS = 0xBE741625;

	/**
	 * Days to expire policy value must be an integer >= 0
	 */
	public static final int INVALID_DAYS_TO_EXPIRE = 0xBE741626;

	/**
	 * Password min age policy value must be an integer >= 0
	 */
	public static final int INVALID_PASSWORD_MIN_AGE = 0xBE741627;

	/**
	 * Password min length policy value must be an integer >= 6
	 */
	public static final int INVALID_PASSWORD_MIN_LENGTH = 0xBE741628;

	/**
	 * Password history policy value must be an integer >= 0
	 */
	public static final int INVALID_PASSWORD_HISTORY = 0xBE741629;

	/**
	 * Updating user failed because new password does not meet minimum password
	 * age policy
	 */
	public static final int FAILED_UPDATE_PASSWORD_NOT_MEET_MIN_AGE_POLICY = 0xBE74162A;

	/**
	 * Invalid user group
	 */
	public static final int USER_GROUP_NOT_SUPPORTED = 0xBE74162B;

	/**
	 * User is not connected
	 */
	public static final int USER_NOT_CONNECTED = 0xBE74162C;

	/**
	 * The local storage image is already synced, no operation needed
	 */
	public static final int SUCCESS_NO_OP = 0xBE74162D;

	/**
	 * A local admin account with "ALL" scope must exist before assigning
	 * that account name to the local admin account field
	 */
	public static final int NO_ADMIN_WITH_GLOBAL_SCOPE_TO_BE_LOCAL_ADMIN = 0xBE74162E;

	/**
	 * User is not specified in local admin account field
	 */
	public static final int LOCAL_ADMIN_NAME_NOT_SPECIFIED = 0xBE74162F;

	/**
	 * The local admin account field has been successfully changed
	 */
	public static final int SUCCESS_LOCAL_ADMIN_CHANGED = 0xBE741630;

	/**
	 * Cannot delete the default PE-CE user account
	 */
	public static final int FAILED_DEL_DEFAULT_PECE_USER_ACCOUNT = 0xBE741631;

	/**
	 * Modify password is not supported for PE-CE user account
	 */
	public static final int MODIFY_PASSWD_NOT_SUPPORTED_FOR_PECE = 0xBE741632;

	/**
	 * Attempt to create a duplicate User Group
	 */
	public static final int DUPLICATE_USER_GROUP = 0xBE741633;

   /**
    * Attempt to delete a User Group that is used by at least one user
    */
  public static final int USER_GROUP_IN_USE  = 0XBE741634;

  /**
   * Attempt to modify Acess Mode of User accounts configured for Fibre Channel/TCP/IP
   */
 public static final int MODIFY_ACCESS_MODE_NOT_SUPPORTED_FOR_NON_PECE  = 0XBE741635;

    /** <p> DR: Custom role limitation exceeded. </p> */
    public static final int MAX_CUSTOM_ROLES_REACHED = 0xBE741400;
    
    /** <p> DR: Invalid mix of predefined/custom roles provided. </p> */
    public static final int INVALID_USER_GROUPS_COMBINATION = 0xBE741401;



}
