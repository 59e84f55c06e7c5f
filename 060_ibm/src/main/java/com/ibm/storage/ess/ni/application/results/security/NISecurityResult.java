package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * Security Result class for security operations.
 * <p>
 * Note: users should not make any assumption about the constant value of the security return codes.
 */
public interface NISecurityResult extends NIResult {

    /**
     * Bit 128 is set indicates an error occurred in local and set of 0 – 127 indicates the return code.
     */
    static final int LOCAL_ERROR_BIT = 0x00000080;

    /**
     * User is not found local interface
     */
    static final int USER_NOT_FOUND_LOCAL = 0xBE741180;

    /**
     * User is not found alternate interface
     */
    static final int USER_NOT_FOUND_ALTERNATE = 0xBE741100;

    /**
     * Group is not found local interface
     */
    static final int GROUP_NOT_FOUND_LOCAL = 0xBE741181;

    /**
     * Group is not found alternate interface
     */
    static final int GROUP_NOT_FOUND_ALTERNATE = 0xBE741101;

    /**
     * Duplicate user name local interface
     */
    static final int DUPLICATE_USER_NAME_LOCAL = 0xBE741182;

    /**
     * Duplicate user name alternate interface
     */
    static final int DUPLICATE_USER_NAME_ALTERNATE = 0xBE741102;

    /**
     * Password is in bad format alternate interface
     */
    static final int PASSWORD_FORMAT_INCORRECT = 0xBE741103;

    /**
     * changing password to the same it was previously
     */
    static final int PASSWORD_SAME_AS_PREVIOUS = 0xBE741104;

    /**
     *Failed send to other interface
     */
    static final int FAILED_SEND_TO_ALTERNATE = 0xBE741105;

    /**
     *Repository is not accessible local interface
     */
    static final int REPOSITORY_NOT_ACCESSIBLE_LOCAL = 0xBE741186;

    /**
     *Repository is not accessible alternate interface
     */
    static final int REPOSITORY_NOT_ACCESSIBLE_ALTERNATE = 0xBE741106;

    /**
     * Maximum accounts reached local interface
     */
    static final int MAXIMUM_ACCOUNTS_REACHED_LOCAL = 0xBE741187;

    /**
     * Maximum accounts reached alternate interface
     */
    static final int MAXIMUM_ACCOUNTS_REACHED_ALTERNATE = 0xBE741107;

    /**
     *Settings entry is not found local
     */
    static final int SETTINGS_ENTRY_NOT_FOUND_LOCAL = 0xBE741188;

    /**
     *Settings entry is not found alternate
     */
    static final int SETTINGS_ENTRY_NOT_FOUND_ALTERNATE = 0xBE741108;

    /**
     * Internal Error local interface
     */
    static final int SECURITY_INTERNAL_ERROR_LOCAL = 0xBE741189;

    /**
     * Internal Error alternate interface
     */
    static final int SECURITY_INTERNAL_ERROR_ALTERNATE = 0xBE741109;

    /**
     *request timedout
     */
    static final int REQUEST_TIMED_OUT = 0xBE74110B;

    /**
     * Invalid user account name.
     */
    static final int INVALID_USER_ACCOUNT_NAME = 0xBE74110C;

    /**
     * The low byte follows LOCAL_ERROR_BIT: 0xBE74110D | 0x80 gives 0xBE74118D, so this code
     * differs from ALTERNATE_BUSY only in that bit. Both values have their top bit set and are
     * therefore negative ints. Compare them with == against these names, not with sign or range
     * tests.
     */
    static final int LOCAL_BUSY = 0xBE74118D;

    /**
     * Low byte 0x0D has LOCAL_ERROR_BIT clear. Its low seven bits give return code 13, the same
     * code carried by LOCAL_BUSY.
     */
    static final int ALTERNATE_BUSY = 0xBE74110D;

    /**
     * Low byte 0x0E has LOCAL_ERROR_BIT clear and gives return code 14. No constant here carries
     * the local form 0xBE74118E. This is a separate code from the MAXIMUM_ACCOUNTS_REACHED pair,
     * which both carry return code 7.
     */
    static final int ACCOUNTS_WOULD_EXCEED_MAX = 0xBE74110E;
    /**
     * Low byte 0x0F has LOCAL_ERROR_BIT clear and gives return code 15. No local counterpart is
     * defined here.
     */
    static final int ACCOUNT_LOCKED = 0xBE74110F;

    /**
     * Password Mismatch
     */
    static final int PASSWORD_MISMATCH = 0xBE741110;

    /**
     * Low byte 0x11 has LOCAL_ERROR_BIT clear and gives return code 17, one above
     * PASSWORD_MISMATCH. Like every constant in this interface, it is a compile-time constant
     * inlined into the classes that use it. Changing its value therefore needs those classes
     * rebuilt before they see the new number.
     */
    static final int REASON_SYNCHRONIZATION_ON_DS6000 = 0xBE741111;

    /**
     * Cannot store CIM agent user.
     */
    static final int FAILED_STORE_CIM_AGENT_USER = 0xBE741192;

    /**
     * Failed to generate CIM agent user.
     */
    static final int FAILED_GENERATE_CIM_AGENT_USER = 0xBE741195;

    /**
     * Unsupported since Remote Authentication is ACTIVE
     */
    static final int UNSUPPORTED_AS_REMOTE_AUTHENTICATON_IS_ACTIVE = 0xBE61202C;

    /**
     * Cannot delete, lock or unassign the last admin account in the local interface.
     */
    static final int CANNOT_DEL_LOCK_UNASSIGN_THE_LAST_ADMIN_ACCOUNT_LOCAL = 0xBE741193;

    /**
     * Cannot delete, lock or unassign the last admin account in the alternate interface.
     */
    static final int CANNOT_DEL_LOCK_UNASSIGN_THE_LAST_ADMIN_ACCOUNT_ALTERNATE = 0xBE741113;

    /**
     * Cannot delete the last admin mapping on the local interface.
     */
    static final int CANNOT_DELETE_THE_LAST_ADMIN_MAPPING_LOCAL = 0xBE741194;

    /**
     * Cannot delete the last admin mapping on the alternate interface.
     */
    static final int CANNOT_DELETE_THE_LAST_ADMIN_MAPPING_ALTERNATE = 0xBE741114;

    /**
     * Invalid user account name format.
     */
    static final int INVALID_USER_ACCOUNT_NAME_FORMAT = 0xBE741130;

    /**
     * The resource scope length is invalid.
     */
    static final int RESOURCE_SCOPE_LENGTH_INVALID = 0xBE741610;

    /**
     * The resource scope format is invalid.
     */
    static final int RESOURCE_SCOPE_FORMAT_INVALID = 0xBE741611;

    /**
     * Failed to create the user resource scope mapping because either user or group mapping
     * already has resource scope defined.
     */
    static final int FAILED_URS_MAPPING_BECAUSE_USER_OR_GROUP_ALREADY_HAS_URS = 0xBE741613;

    /**
     * Failed to create user account as the requested user scope is not equal or subordinate
     * to the current user scope.
     */
    static final int FAILED_CREATE_USER_NOT_EQUAL_OR_SUBORDINATE_TO_CURRENT_USER_SCOPE = 0xBE741614;

    /**
     * No admin with global scope exists.
     */
    static final int FAILED_NO_ADMIN_WITH_GLOBAL_SCOPE = 0xBE741615;

    /**
     * Failed to update, activate or test the policy since no admin with global scope will be left.
     */
    static final int FAILED_GLOBAL_SCOPE_ADMIN_VIOLATION_UPDATE_ACTIVATE_TEST_POLICY = 0xBE741616;

    /**
     * An admin user with global scope must exist to perform this action.
     */
    static final int FAILED_POLICY_ACTION_REQUIRE_ADMIN_USER_WITH_GLOBAL_SCOPE = 0xBE741617;

    /**
     * Deleting one's own user account is not allowed for any user.
     */
    static final int FAILED_DEL_ONES_OWN_USER_ACCOUNT = 0xBE741618;

    /**
     * Failed to modify or delete user account as requesting user is not equal or subordinate to the
     * current user scope.
     */
    static final int FAILED_MODIFY_DELETE_USER_NOT_EQUAL_OR_SUBORDINATE_TO_CURRENT_USER_SCOPE = 0xBE741619;

    /**
     * Failed to change user scope map since the requesting user is not authorized.
     */
    static final int FAILED_CHANGE_USER_SCOPE_MAP_REQUESTING_USER_NOT_AUTHORIZED = 0xBE741620;

    /**
     * Failed to modify the property in one's own user account.
     */
    static final int FAILED_MODIFY_THIS_PROPERTY_IN_ONES_OWN_USER_ACCOUNT = 0xBE741621;

    /**
     * Cannot modify the active ESS policy. An admin user with global scope
     * must exist to perform this action.
     */
    static final int FAILED_MODIFY_ACTIVE_ESS_POLICY_REQUIRE_ADMIN_USER_WITH_GLOBAL_SCOPE = 0xBE741622;

    /**
     * The specified user group or user scope is not matched in the tested policy.
     */
    static final int FAILED_TEST_POLICY_USER_GROUP_OR_USER_SCOPE_NOT_MATCHED = 0xBE741623;

    /**
     * An administrative user cannot change its own user group.
     */
    static final int FAILED_ADMINISTRATIVE_USER_TO_CHANGE_OWN_USER_GROUP = 0xBE741624;

    /**
     * Invalid Maximum Number of Failed Logins.
     */
    static final int INVALID_MAX_FAILED_LOGINS = 0xBE741625;

    /**
     * Invalid Maximum Days to Expiration.
     */
    static final int INVALID_DAYS_TO_EXPIRE = 0xBE741626;

    /**
     * Invalid Minimum Password Age.
     */
    static final int INVALID_PASSWORD_MIN_AGE = 0xBE741627;

    /**
     * Invalid Minimum Password Length.
     */
    static final int INVALID_PASSWORD_MIN_LENGTH = 0xBE741628;

    /**
     * Invalid Minimum Password History.
     */
    static final int INVALID_PASSWORD_HISTORY = 0xBE741629;

    /**
     * Failed to update password as current password age does not meet the policy's minimum password age.
     */
    static final int FAILED_UPDATE_PASSWORD_NOT_MEET_MIN_AGE_POLICY = 0xBE74162A;

    /**
     * User group is not supported.
     */
    static final int USER_GROUP_NOT_SUPPORTED = 0xBE74162B;

    /**
     * User is not connected.
     */
    static final int USER_NOT_CONNECTED = 0xBE74162C;

    /**
     * Completed with no password change.
     */
    static final int SUCCESS_NO_OP = 0xBE74162D;

    /**
     * No admin with global scope to become the local administrator.
     */
    static final int NO_ADMIN_WITH_GLOBAL_SCOPE_TO_BE_LOCAL_ADMIN = 0xBE74162E;

    /**
     * The local administrator name is not specified.
     */
    static final int LOCAL_ADMIN_NAME_NOT_SPECIFIED = 0xBE74162F;

    /**
     * Successfully changed the local administrator.
     */
    static final int SUCCESS_LOCAL_ADMIN_CHANGED = 0xBE741630;
}
