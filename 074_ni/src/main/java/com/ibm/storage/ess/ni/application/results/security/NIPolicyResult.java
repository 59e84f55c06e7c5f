package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

/**
 * The result of an action on an authentication policy. The result will contain
 * a boolean to specify success.
 */
public interface NIPolicyResult extends NISecurityResult {
    /**
     * Each _LOCAL code is its _ALTERNATE partner plus LOCAL_ERROR_BIT (0x80), e.g. -1099689707 +
     * 128 = -1099689579. Keep that pairing when adding codes here.
     */
    public static final int DUPLICATE_POLICY_LOCAL = -1099689579;
    public static final int DUPLICATE_POLICY_ALTERNATE = -1099689707;
    public static final int MAXIMUM_POLICY_REACHED_LOCAL = -1099689578;
    public static final int MAXIMUM_POLICY_REACHED_ALTERNATE = -1099689706;
    public static final int POLICY_NOT_EXIST_LOCAL = -1099689577;
    public static final int POLICY_NOT_EXIST_ALTERNATE = -1099689705;
    /**
     * These codes have no local/alternate pair and count up by one from -1099689704 to
     * -1099689697.
     */
    public static final int USERNAME_MAPPING_NOT_FOUND = -1099689704;
    public static final int USERGROUP_MAPPING_NOT_FOUND = -1099689703;
    public static final int CREATE_DELETE_LOCAL_POLICY_NOT_SUPPORTED = -1099689702;
    public static final int DELETE_ACTIVE_POLICY_NOT_ALLOWED = -1099689701;
    public static final int INVALID_TRUST_STORE_LOCATION = -1099689700;
    public static final int POLICY_NAME_TOO_LONG = -1099689699;
    public static final int AUTH_URL_TOO_LONG = -1099689698;
    public static final int DELETE_LINKED_POLICY_NOT_ALLOWED = -1099689697;
    
    /*
     * result codes for native LDAP support of the modifyPolicy method
     */
    public static final int LDAP_POLICY_NOT_EXIST_LOCAL = 0X81;
    /**
     * This code and 0X81 are small non-negative values, so they cannot collide with the negative
     * codes in this hierarchy.
     */
    public static final int POLICY_IS_NOT_NATIVE_LDAP = 0X0;

    
    /**
     * @return the ID of the policy requested to be created, deleted, etc.
     */
    public NIAuthenticationPolicyID getPolicyID();

}
