/*
 * Declares the numeric result codes for security operations: user and group lookups, accounts and
 * passwords, resource scopes, password policy limits, custom roles, settings export and import,
 * and certificate retrieval. Implementers and subinterfaces inherit the constants.
 * NINativeLdapEncPwdResult adds a further code in the same 0xBE74 range. Each value is a fixed
 * identifier, so changing one breaks any code that matches on that number.
 */
package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * Defines Security result code
 */

public interface NISecurityResult extends NIResult
{
    /**
     * Each _LOCAL constant equals its _ALTERNATE partner with this bit set. For USER_NOT_FOUND,
     * 0xBE741100 | 0x80 = 0xBE741180. Testing code & LOCAL_ERROR_BIT therefore separates the two
     * members of a pair.
     */
    public static final int LOCAL_ERROR_BIT     = 0x80;
    /**
     * These hex literals have the top bit set, so as Java ints they are negative. 0xBE741180
     * prints as a negative decimal number, so logged values match this file only when shown in
     * hex.
     */
    public static final int USER_NOT_FOUND_LOCAL            = 0xBE741180;
    public static final int USER_NOT_FOUND_ALTERNATE        = 0xBE741100;
    public static final int GROUP_NOT_FOUND_LOCAL           = 0xBE741181;
    public static final int GROUP_NOT_FOUND_ALTERNATE       = 0xBE741101;
    public static final int DUPLICATE_USER_NAME_LOCAL       = 0xBE741182;
    public static final int DUPLICATE_USER_NAME_ALTERNATE   = 0xBE741102;
    public static final int PASSWORD_FORMAT_INCORRECT       = 0xBE741103;
    public static final int PASSWORD_SAME_AS_PREVIOUS       = 0xBE741104;
    public static final int FAILED_SEND_TO_ALTERNATE        = 0xBE741105;
    public static final int REPOSITORY_NOT_ACCESSIBLE_LOCAL = 0xBE741186;
    public static final int REPOSITORY_NOT_ACCESSIBLE_ALTERNATE = 0xBE741106;
    public static final int MAXIMUM_ACCOUNTS_REACHED_LOCAL  = 0xBE741187;
    public static final int MAXIMUM_ACCOUNTS_REACHED_ALTERNATE= 0xBE741107;
    public static final int SETTINGS_ENTRY_NOT_FOUND_LOCAL  = 0xBE741188;
    public static final int SETTINGS_ENTRY_NOT_FOUND_ALTERNATE = 0xBE741108;
    public static final int SECURITY_INTERNAL_ERROR_LOCAL   = 0xBE741189;
    public static final int SECURITY_INTERNAL_ERROR_ALTERNATE = 0xBE741109;
    public static final int REQUEST_TIMED_OUT               = 0xBE74110B;
    public static final int INVALID_USER_ACCOUNT_NAME       = 0xBE74110C;
    public static final int LOCAL_BUSY                      = 0xBE74118D;
    public static final int ALTERNATE_BUSY                  = 0xBE74110D;
    /**
     * ACCOUNTS_WOULD_EXCEED_MAX through REASON_SYNCHRONIZATION_ON_DS6000 exist only without the
     * local bit and have no _LOCAL partner.
     */
    public static final int ACCOUNTS_WOULD_EXCEED_MAX       = 0xBE74110E;
    public static final int ACCOUNT_LOCKED                  = 0xBE74110F;
    public static final int PASSWORD_MISMATCH               = 0xBE741110;
    public static final int REASON_SYNCHRONIZATION_ON_DS6000= 0xBE741111;
    /**
     * The two CIM agent codes carry the local bit (low bytes 0x92 and 0x95) but have no alternate
     * counterpart.
     */
    public static final int FAILED_STORE_CIM_AGENT_USER     = 0xBE741192;
    public static final int FAILED_GENERATE_CIM_AGENT_USER  = 0xBE741195;
    /**
     * Unlike its neighbours, this code uses the 0xBE6120 prefix rather than 0xBE7411, so a check
     * on the 0xBE74 prefix alone would not match it.
     */
    public static final int UNSUPPORTED_AS_REMOTE_AUTHENTICATON_IS_ACTIVE = 0xBE61202C;
    public static final int CANNOT_DEL_LOCK_UNASSIGN_THE_LAST_ADMIN_ACCOUNT_LOCAL = 0xBE741193;
    public static final int CANNOT_DEL_LOCK_UNASSIGN_THE_LAST_ADMIN_ACCOUNT_ALTERNATE = 0xBE741113;
    public static final int CANNOT_DELETE_THE_LAST_ADMIN_MAPPING_LOCAL = 0xBE741194;
    public static final int CANNOT_DELETE_THE_LAST_ADMIN_MAPPING_ALTERNATE = 0xBE741114;
    
    // A user or group name which is not formatted correctly
    public static final int INVALID_USER_ACCOUNT_NAME_FORMAT = 0xBE741130;


    // Resource Scope Failed Codes
    public static final int RESOURCE_SCOPE_LENGTH_INVALID                = 0xBE741610;
    /**
     * The values step like decimal from 0xBE741610 to 0xBE741629, then continue in hex from
     * 0xBE74162A. A new code must therefore be checked against every existing literal, not just
     * the last one.
     */
    public static final int RESOURCE_SCOPE_FORMAT_INVALID                = 0xBE741611;
    public static final int FAILED_URS_MAPPING_BECAUSE_USER_OR_GROUP_ALREADY_HAS_URS = 0xBE741613;
    public static final int FAILED_CREATE_USER_NOT_EQUAL_OR_SUBORDINATE_TO_CURRENT_USER_SCOPE = 0xBE741614;
    public static final int FAILED_NO_ADMIN_WITH_GLOBAL_SCOPE = 0xBE741615;
    public static final int FAILED_GLOBAL_SCOPE_ADMIN_VIOLATION_UPDATE_ACTIVATE_TEST_POLICY = 0xBE741616;
    public static final int FAILED_POLICY_ACTION_REQUIRE_ADMIN_USER_WITH_GLOBAL_SCOPE = 0xBE741617;
    public static final int FAILED_DEL_ONES_OWN_USER_ACCOUNT = 0xBE741618;
    public static final int FAILED_MODIFY_DELETE_USER_NOT_EQUAL_OR_SUBORDINATE_TO_CURRENT_USER_SCOPE = 0xBE741619;
    public static final int FAILED_CHANGE_USER_SCOPE_MAP_REQUESTING_USER_NOT_AUTHORIZED = 0xBE741620;
    public static final int FAILED_MODIFY_THIS_PROPERTY_IN_ONES_OWN_USER_ACCOUNT = 0xBE741621;
    public static final int FAILED_MODIFY_ACTIVE_ESS_POLICY_REQUIRE_ADMIN_USER_WITH_GLOBAL_SCOPE = 0xBE741622;
    public static final int FAILED_TEST_POLICY_USER_GROUP_OR_USER_SCOPE_NOT_MATCHED = 0xBE741623;
    public static final int FAILED_ADMINISTRATIVE_USER_TO_CHANGE_OWN_USER_GROUP = 0xBE741624;
    public static final int INVALID_MAX_FAILED_LOGINS = 0xBE741625;
    public static final int INVALID_DAYS_TO_EXPIRE = 0xBE741626;
    public static final int INVALID_PASSWORD_MIN_AGE = 0xBE741627;
    public static final int INVALID_PASSWORD_MIN_LENGTH = 0xBE741628;
    public static final int INVALID_PASSWORD_HISTORY = 0xBE741629;
    public static final int FAILED_UPDATE_PASSWORD_NOT_MEET_MIN_AGE_POLICY = 0xBE74162A;
    public static final int USER_GROUP_NOT_SUPPORTED = 0xBE74162B;
    public static final int USER_NOT_CONNECTED = 0xBE74162C;
    /**
     * SUCCESS_NO_OP and SUCCESS_LOCAL_ADMIN_CHANGED are named as successes yet share the range
     * with the failure codes, so the range alone does not separate outcomes.
     */
    public static final int SUCCESS_NO_OP = 0xBE74162D;
    public static final int NO_ADMIN_WITH_GLOBAL_SCOPE_TO_BE_LOCAL_ADMIN = 0xBE74162E;
    public static final int LOCAL_ADMIN_NAME_NOT_SPECIFIED = 0xBE74162F;
    public static final int SUCCESS_LOCAL_ADMIN_CHANGED = 0xBE741630;
    public static final int FAILED_DEL_DEFAULT_PECE_USER_ACCOUNT = 0xBE741631;
    public static final int MODIFY_PASSWD_NOT_SUPPORTED_FOR_PECE = 0xBE741632;
    public static final int DUPLICATE_USER_GROUP = 0xBE741633;
    public static final int USER_GROUP_IN_USE = 0xBE741634;
    public static final int MODIFY_ACCESS_MODE_NOT_SUPPORTED_FOR_NON_PECE = 0xBE741635;
    /**
     * These codes drop back to 0xBE741400 and run without a break to 0xBE74140F. The LDAP
     * encrypted-password code sits above them at 0xBE741420.
     */
    public static final int MAX_CUSTOM_ROLES_REACHED = 0xBE741400;
    public static final int INVALID_USER_GROUPS_COMBINATION = 0xBE741401;
    public static final int ACTION_ONLY_ALLOWED_FOR_LDAP_POLICY_TYPE = 0xBE741402;
    /**
     * Export and import settings codes come in mirrored pairs for empty and invalid passwords (low
     * bytes 0x03/0x04 and 0x05/0x06). Export failures follow at 0x07 to 0x09, then import failures
     * at 0x0A to 0x0D.
     */
    public static final int EXPORT_SETTINGS_ENCRYPTION_EMPTY_PASSWORD = 0xBE741403;
    public static final int IMPORT_SETTINGS_ENCRYPTION_EMPTY_PASSWORD = 0xBE741404;
    public static final int EXPORT_SETTINGS_ENCRYPTION_INVALID_PASSWORD = 0xBE741405;
    public static final int IMPORT_SETTINGS_ENCRYPTION_INVALID_PASSWORD = 0xBE741406;
    public static final int EXPORT_SETTINGS_ENCRYPTION_FAILED = 0xBE741407;
    public static final int EXPORT_SETTINGS_ZIP_FAILED = 0xBE741408;
    public static final int EXPORT_SETTINGS_JSON_FAILED = 0xBE741409;
    public static final int IMPORT_SETTINGS_DECRYPTION_FAILED = 0xBE74140A;
    public static final int IMPORT_SETTINGS_UNZIP_FAILED = 0xBE74140B;
    public static final int IMPORT_SETTINGS_INVALID_CONTENT = 0xBE74140C;
    public static final int IMPORT_SETTINGS_INVALID_POLICY = 0xBE74140D;
    /**
     * The two certificate-retrieval codes end the sequence at 0xBE74140E and 0xBE74140F.
     */
    public static final int RETRIEVE_CERT_EMPTY_HOST = 0xBE74140E;
    public static final int RETRIEVE_CERT_SSL_PROTOCOL_NOT_FOUND = 0xBE74140F;
}
