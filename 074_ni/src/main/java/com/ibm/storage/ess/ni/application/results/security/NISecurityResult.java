/*
 * Defines the shared integer result codes for security commands; NIPolicyResult, and through it
 * the MFA and policy-test result types, extend this interface, and
 * NISecurityServiceInvocationHandler returns some of these codes in place of thrown parameter
 * errors. Some conditions come as a _LOCAL/_ALTERNATE pair; the rest have a single value.
 */
package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * Base interface for any security related results indicating success or failure of a command.
 */
public interface NISecurityResult extends NIResult {
    /**
     * In every _LOCAL/_ALTERNATE pair declared here, the ALTERNATE value has this bit clear in its
     * low byte, and setting it gives the LOCAL value: USER_NOT_FOUND_ALTERNATE -1099689728 plus
     * 0x80 is USER_NOT_FOUND_LOCAL -1099689600, and GROUP_NOT_FOUND -1099689727 plus 128 is
     * -1099689599.
     */
    public static final int LOCAL_ERROR_BIT = 0x80;
    public static final int USER_NOT_FOUND_LOCAL = -1099689600;
    public static final int USER_NOT_FOUND_ALTERNATE = -1099689728;
    public static final int GROUP_NOT_FOUND_LOCAL = -1099689599;
    public static final int GROUP_NOT_FOUND_ALTERNATE = -1099689727;
    public static final int DUPLICATE_USER_NAME_LOCAL = -1099689598;
    public static final int DUPLICATE_USER_NAME_ALTERNATE = -1099689726;
    /**
     * Codes without a _LOCAL/_ALTERNATE suffix, such as the password and timeout codes, have no
     * partner, so no second code can be derived from them with LOCAL_ERROR_BIT.
     */
    public static final int PASSWORD_FORMAT_INCORRECT = -1099689725;
    public static final int PASSWORD_SAME_AS_PREVIOUS = -1099689724;
    public static final int FAILED_SEND_TO_ALTERNATE = -1099689723;
    public static final int REPOSITORY_NOT_ACCESSIBLE_LOCAL = -1099689594;
    public static final int REPOSITORY_NOT_ACCESSIBLE_ALTERNATE = -1099689722;
    public static final int MAXIMUM_ACCOUNTS_REACHED_LOCAL = -1099689593;
    public static final int MAXIMUM_ACCOUNTS_REACHED_ALTERNATE = -1099689721;
    public static final int SETTINGS_ENTRY_NOT_FOUND_LOCAL = -1099689592;
    public static final int SETTINGS_ENTRY_NOT_FOUND_ALTERNATE = -1099689720;
    public static final int SECURITY_INTERNAL_ERROR_LOCAL = -1099689591;
    public static final int SECURITY_INTERNAL_ERROR_ALTERNATE = -1099689719;
    public static final int REQUEST_TIMED_OUT = -1099689717;
    public static final int INVALID_USER_ACCOUNT_NAME = -1099689716;
    public static final int LOCAL_BUSY = -1099689587;
    public static final int ALTERNATE_BUSY = -1099689715;
    public static final int ACCOUNTS_WOULD_EXCEED_MAX = -1099689714;
    public static final int ACCOUNT_LOCKED = -1099689713;
    public static final int PASSWORD_MISMATCH = -1099689712;
    public static final int REASON_SYNCHRONIZATION_ON_DS6000 = -1099689711;
    public static final int FAILED_STORE_CIM_AGENT_USER = -1099689582;
    public static final int FAILED_GENERATE_CIM_AGENT_USER = -1099689579;
    /**
     * This value lies well outside the -10996895xx to -10996897xx block around it and has no local
     * or alternate partner.
     */
    public static final int UNSUPPORTED_AS_REMOTE_AUTHENTICATON_IS_ACTIVE = -1100931028;  // DS6K remote authentication is not supported 

    /**
     * The last-admin guards follow the same pairing: each LOCAL code is its ALTERNATE code plus
     * 128, for example -1099689709 plus 128 is -1099689581.
     */
    public static final int CANNOT_DEL_LOCK_UNASSIGN_THE_LAST_ADMIN_ACCOUNT_LOCAL = -1099689581;
    public static final int CANNOT_DEL_LOCK_UNASSIGN_THE_LAST_ADMIN_ACCOUNT_ALTERNATE = -1099689709;
    public static final int CANNOT_DELETE_THE_LAST_ADMIN_MAPPING_LOCAL = -1099689580;
    public static final int CANNOT_DELETE_THE_LAST_ADMIN_MAPPING_ALTERNATE = -1099689708;

    /**
     * From here to the end of the interface, every code has a single value with no local/alternate
     * split.
     */
    public static final int INVALID_USER_ACCOUNT_NAME_FORMAT = -1099689680;
    public static final int RESOURCE_SCOPE_LENGTH_INVALID = -1099688432;
    public static final int RESOURCE_SCOPE_FORMAT_INVALID = -1099688431;
    public static final int FAILED_URS_MAPPING_BECAUSE_USER_OR_GROUP_ALREADY_HAS_URS = -1099688429;
    public static final int FAILED_CREATE_USER_NOT_EQUAL_OR_SUBORDINATE_TO_CURRENT_USER_SCOPE = -1099688428;
    public static final int FAILED_NO_ADMIN_WITH_GLOBAL_SCOPE = -1099688427;
    public static final int FAILED_GLOBAL_SCOPE_ADMIN_VIOLATION_UPDATE_ACTIVATE_TEST_POLICY = -1099688426;
    public static final int FAILED_POLICY_ACTION_REQUIRE_ADMIN_USER_WITH_GLOBAL_SCOPE = -1099688425;
    public static final int FAILED_DEL_ONES_OWN_USER_ACCOUNT = -1099688424;
    public static final int FAILED_MODIFY_DELETE_USER_NOT_EQUAL_OR_SUBORDINATE_TO_CURRENT_USER_SCOPE = -1099688423;
    public static final int FAILED_CHANGE_USER_SCOPE_MAP_REQUESTING_USER_NOT_AUTHORIZED = -1099688416;
    public static final int FAILED_MODIFY_THIS_PROPERTY_IN_ONES_OWN_USER_ACCOUNT = -1099688415;
    public static final int FAILED_MODIFY_ACTIVE_ESS_POLICY_REQUIRE_ADMIN_USER_WITH_GLOBAL_SCOPE = -1099688414;
    public static final int FAILED_TEST_POLICY_USER_GROUP_OR_USER_SCOPE_NOT_MATCHED = -1099688413;
    public static final int FAILED_ADMINISTRATIVE_USER_TO_CHANGE_OWN_USER_GROUP = -1099688412;
    /**
     * NISecurityServiceInvocationHandler.processResults returns INVALID_MAX_FAILED_LOGINS and
     * INVALID_DAYS_TO_EXPIRE. It wraps them in a failed NISecurityResultImpl when
     * setMaxFailedLogins or setDaysToExpire is rejected with an NIParameterInvalidServerException,
     * so those calls give a result instead of an exception.
     */
    public static final int INVALID_MAX_FAILED_LOGINS = -1099688411;
    public static final int INVALID_DAYS_TO_EXPIRE = -1099688410;
    public static final int INVALID_PASSWORD_MIN_AGE = -1099688409;
    public static final int INVALID_PASSWORD_MIN_LENGTH = -1099688408;
    public static final int INVALID_PASSWORD_HISTORY = -1099688407;
    public static final int FAILED_UPDATE_PASSWORD_NOT_MEET_MIN_AGE_POLICY = -1099688406;
    public static final int USER_GROUP_NOT_SUPPORTED = -1099688405;
    public static final int USER_NOT_CONNECTED = -1099688404;
    /**
     * Both SUCCESS_ codes are negative like the failure codes, so the sign of a code says nothing
     * about the outcome; the handler reads isSuccessful() on a result rather than its code.
     */
    public static final int SUCCESS_NO_OP = -1099688403;
    public static final int NO_ADMIN_WITH_GLOBAL_SCOPE_TO_BE_LOCAL_ADMIN = -1099688402;
    public static final int LOCAL_ADMIN_NAME_NOT_SPECIFIED = -1099688401;
    public static final int SUCCESS_LOCAL_ADMIN_CHANGED = -1099688400;
    public static final int FAILED_DEL_DEFAULT_PECE_USER_ACCOUNT = -1099688399;
    public static final int MODIFY_PASSWD_NOT_SUPPORTED_FOR_PECE = -1099688398;
    public static final int DUPLICATE_USER_GROUP = -1099688397;
    public static final int USER_GROUP_IN_USE = -1099688396;
    public static final int MODIFY_ACCESS_MODE_NOT_SUPPORTED_FOR_NON_PECE = -1099688395;

    /**
     * Because these MFA codes are declared on this base interface, NIMFAuthTestResult and
     * NIRSASecurIDPolicyTest inherit them too.
     */
    public static final int FAILED_TEST_MFA_POLICY_UNSUPPORTED_POLICY = -1099688394;
    public static final int FAILED_TEST_MFA_POLICY_INVALID_MFA_REQUEST = -1099688393;

    public static final int FAILED_RECOVERY_TOOL_INVALID_MFA_POLICY = -1099688392;
    public static final int FAILED_TEST_POLICY_UNSUPPORTED_MFA_POLICY = -1099688391;

    // failed to create a role once the maximum number of roles is exceeded
    public static final int MAX_CUSTOM_ROLES_REACHED = -1099688960;

    public static final int INVALID_USER_GROUPS_COMBINATION = -1099688959;

    public static final int ACTION_ONLY_ALLOWED_FOR_LDAP_POLICY_TYPE = -1099688958;

    /**
     * The EXPORT_ and IMPORT_ password codes are consecutive values, such as -1099688957 and
     * -1099688956, not 128 apart, so LOCAL_ERROR_BIT does not relate them.
     */
    public static final int EXPORT_SETTINGS_ENCRYPTION_EMPTY_PASSWORD = -1099688957;
    public static final int IMPORT_SETTINGS_ENCRYPTION_EMPTY_PASSWORD = -1099688956;
    public static final int EXPORT_SETTINGS_ENCRYPTION_INVALID_PASSWORD = -1099688955;
    public static final int IMPORT_SETTINGS_ENCRYPTION_INVALID_PASSWORD = -1099688954;
    public static final int EXPORT_SETTINGS_ENCRYPTION_FAILED = -1099688953;

    /**
     * Export failures have one code per stage (encryption, zip, JSON), and the import codes below
     * split the same way into decryption, unzip, content and policy, so a caller can tell which
     * step failed.
     */
    public static final int EXPORT_SETTINGS_ZIP_FAILED = -1099688952;
    public static final int EXPORT_SETTINGS_JSON_FAILED = -1099688951;

    public static final int IMPORT_SETTINGS_DECRYPTION_FAILED = -1099688950;
    public static final int IMPORT_SETTINGS_UNZIP_FAILED = -1099688949;
    public static final int IMPORT_SETTINGS_INVALID_CONTENT = -1099688948;
    public static final int IMPORT_SETTINGS_INVALID_POLICY = -1099688947;

    public static final int RETRIEVE_CERT_EMPTY_HOST = -1099688946;
    public static final int RETRIEVE_CERT_SSL_PROTOCOL_NOT_FOUND = -1099688945;

    /**
     * The certificate codes form their own run from -1099688911 to -1099688907 and keep separate
     * values for script failures on the peer and on the local side.
     */
    public static final int CERTIFICATES_FAILED_TO_CREATE_PKCS_FILE = -1099688911;
    public static final int CERTIFICATES_FAILED_TO_CREATE_PEMS_FILE = -1099688910;
    public static final int CERTIFICATES_FAILED_TO_EXECUTE_SCRIPT_ON_PEER = -1099688909;
    public static final int CERTIFICATES_FAILED_TO_EXECUTE_SCRIPT_ON_LOCAL = -1099688908;
    public static final int CERTIFICATES_CLIENT_INVALID_REQUEST = -1099688907;
}
