package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NIMFAuthPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIMFAuthTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAAuthenticatorReturnCode;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSARequestActionCode;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAuthRequest;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.util.HashMap;
import java.util.List;

public class NIRSAPlusLDAPClientAuthenticator extends NIClientAuthenticatorBase
        implements NIClientAuthenticator, NIMFAAuthenticator {

    private static final Logger logger = NILoggerFactory.getLogger(NIRSAPlusLDAPClientAuthenticator.class);

    private NINativeLdapClientAuthenticator ldapAuthenticator;
    private NIRSASecurIDClientAuthenticator rsaAuthenticator;

    private final NIRSAPlusLDAPAuthenticationPolicyImpl policy;

    // ESSNI groups of LDAP users, by user name
    private HashMap<String, NIUserGroup[]> ldapEssniGroups;

    private boolean ldapTest = false;

    public NIRSAPlusLDAPClientAuthenticator(NIRSAPlusLDAPAuthenticationPolicy rsaLdapPolicy) {
        this.policy = (NIRSAPlusLDAPAuthenticationPolicyImpl) rsaLdapPolicy;
        NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) this.policy
                .getNativeLdapAuthenticationPolicy();
        this.ldapAuthenticator = (NINativeLdapClientAuthenticator) nativeLdapPolicy.getAuthenticator();
        this.rsaAuthenticator = new NIRSASecurIDClientAuthenticator(this.policy);
        this.ldapEssniGroups = new HashMap<String, NIUserGroup[]>();
    }

    /**
     * Given the authentication info, validate the authentication to determine if the user has the
     * proper permissions to be in the Storage system
     *
     * @param authInfo - the proper authentication info
     * @return the authentication result code; for users other than the enabled local admin,
     * a code telling whether the multi-factor flow has to be started or continued
     */
    @Override
    public int isAuthenticated(NIAuthenticationInfo authInfo) {
        this.ldapTest = false;
        logger.debug_general("(RSA+LDAP) isAuthenticated called for user: " +
                (authInfo != null ? authInfo.getUsername() : null));

        if (authInfo == null) {
            logger.debug_general("(RSA+LDAP) isAuthenticated is returning the " +
                    NIAuthenticationFailureException.getTextForFailure(5) +
                    " code for user: authInfo==null");
            return (5);
        } else if ((this.policy.isLocalAdminEnabled()) &&
                (this.policy.getLocalAdminUseName() != null) &&
                (this.policy.getLocalAdminUseName().equals(authInfo.getUsername()))) {
            /** The local admin has been enabled so use this policy to authenticate. */
            logger.debug_general("(RSA+LDAP) isAuthenticated is using local authentication for local admin enabled.");
            long startTime = System.currentTimeMillis();
            int result = this.isLocalAuthenticated(authInfo, true/* updateRepository */);
            long millisecondsTaken = System.currentTimeMillis() - startTime;
            logger.debug_general("(RSA+LDAP) Local authentication for local admin cost " + millisecondsTaken + "ms.");
            return (result);
        } else {
            if (authInfo.getMFARequest() == null) {
                // the multi-factor flow has to be started
                return 90;
            } else {
                // the multi-factor flow continues
                return 99;
            }
        }
    }

    @Override
    public NIMFAAuthenticatorReturnCode manageMfa(NIAuthenticationInfo authInfo) {

        NIRSAuthRequest rsaRequest = null;
        NIRSARequestActionCode rsaAction = null;

        boolean skipLdap = false;
        
        if (authInfo.getMFARequest() != null) {

            rsaRequest = (NIRSAuthRequest) authInfo.getMFARequest();
            rsaAction = rsaRequest.getClientRequest();

            // if the request is to verify an RSA response for a user who has
            // already passed the LDAP authentication, skip the LDAP authentication
            if (NIRSARequestActionCode.VERIFY.equals(rsaAction) && this.policy.isRsaOn()
                    && authInfo.getUsername() != null
                    && this.ldapEssniGroups.containsKey(authInfo.getUsername())) {
                skipLdap = true;
            }
        }

        int authenticationRC = 0;

        if (!skipLdap) {
            authenticationRC = this.ldapAuthenticator.isAuthenticated(
                    authInfo,
                    this.policy.getTrustStoreLocationOnHMC(),
                    this.policy.getRsaTrustStorePassword());
            if (authenticationRC != 7) {
                return new NIMFAAuthenticatorReturnCode(null, authenticationRC);
            }
        } else {
            logger.debug_general("(RSA+LDAP) RSA verification request, skipping LDAP");
        }

        boolean rsaSupport = isUserRsaEnabled(authInfo);

        if (rsaSupport && !this.policy.isRsaOn()) {
            logger.debug_general
            ("(RSA+LDAP) User " +
                    authInfo.getUsername() +
                    " supports RSA authentication, however MFA feature is off. Skipping RSA authentication.");
            return new NIMFAAuthenticatorReturnCode(null, authenticationRC);
        } else if (!rsaSupport) {
            logger.debug_general
            ("(RSA+LDAP) User " +
                    authInfo.getUsername() +
                    " is not configured to use RSA authentication. MFA feature is " +
                    (this.policy.isRsaOn() ? "on" : "off") + ". Skipping RSA authentication.");
            return new NIMFAAuthenticatorReturnCode(null, authenticationRC);
        }

        if (NIRSARequestActionCode.INITIALIZE.equals(rsaAction)) {
            NIUserGroup[] essniGroups = (this.ldapAuthenticator.getAuthorizationInfo(authInfo) != null) ? this.ldapAuthenticator.getAuthorizationInfo(authInfo).getUserGroups() : null;

            this.ldapEssniGroups.put(authInfo.getUsername(), essniGroups);
            return this.rsaAuthenticator.manageMfa(authInfo);
        } else if (NIRSARequestActionCode.VERIFY.equals(rsaAction)) {
            NIUserGroup[] essniGroups = (this.ldapEssniGroups.containsKey(authInfo.getUsername())) ? this.ldapEssniGroups.get(authInfo.getUsername()) : null;
            return this.rsaAuthenticator.manageMfa(authInfo, essniGroups);
        }

        return new NIMFAAuthenticatorReturnCode(null, 0);
    }

    private boolean isUserRsaEnabled(NIAuthenticationInfo authInfo) {

        String username = authInfo.getUsername();
        boolean allow = false;

        // check if there is a user mapping for RSA:
        HashMap<Boolean, String[]> rsaUserMappings =
                this.policy.getRsaSupportUserMappings();

        if (rsaUserMappings != null && !rsaUserMappings.isEmpty() && rsaUserMappings.containsKey(true)) {

            String[] extUsers = rsaUserMappings.get(true);

            if (extUsers != null) {
                for (String extUser : extUsers) {
                    if (extUser.equalsIgnoreCase(username)) {
                        allow = true;
                        break;
                    }
                }
            }

        } // if no user mapping matched - check group mappings

        // Get the groups the user has. We only need the external groups
        HashMap<Boolean, String[]> rsaGrpMappings =
                this.policy.getRsaSupportGroupMappings();

        if (!allow && rsaGrpMappings != null && !rsaGrpMappings.isEmpty()
                && rsaGrpMappings.containsKey(true)) {

            List<String> ldapExtGroups = this.ldapAuthenticator.getExternalGroups(authInfo.getUsername());

            String[] rsaLdapExtGroups = rsaGrpMappings.get(true);

            if (ldapExtGroups != null && !ldapExtGroups.isEmpty() &&
                    rsaLdapExtGroups != null) {
                for (String ldapExtGrp : ldapExtGroups) {
                    for (String rsaLdapExtGrp : rsaLdapExtGroups) {
                        if (ldapExtGrp.equalsIgnoreCase(rsaLdapExtGrp)) {
                            allow = true;
                            break;
                        }
                    }
                    if (allow) {
                        break;
                    }
                }
            }
        }

        return allow;
    }

    @Override
    public NIMFAuthPolicyTestResult testMfa(NIAuthenticationInfo authInfo) {
        logger.debug_general("(RSA+LDAP) Testing only RSA configuration");
        return this.rsaAuthenticator.testMfa(authInfo);
    }

    @Override
    public NIMFAuthPolicyTestResult testMfa(NIAuthenticationInfo authInfo, String rsaURL) {
        logger.debug_general("(RSA+LDAP) Testing only RSA configuration with RSA server " + rsaURL);
        return this.rsaAuthenticator.testMfa(authInfo, rsaURL);
    }

    /**
     * Given the authentication info, return the ESS NI related authorization information
     *
     * @param authInfo - the proper authentication info
     * @return the authorization information for this user including user groups to which they
     * belong
     */
    @Override
    public NIAuthorizationInfo getAuthorizationInfo(NIAuthenticationInfo authInfo) {
        if (this.ldapTest) {
            return this.ldapAuthenticator.getAuthorizationInfo(authInfo);
        } else {
            if ((this.policy.isLocalAdminEnabled()) &&
                    (this.policy.getLocalAdminUseName() != null) &&
                    (this.policy.getLocalAdminUseName().equals(authInfo.getUsername()))) {
                return (NIAuthorizationInfo) this.authorizationInfoMapping.get(authInfo);
            } else {
                boolean rsaSupport = isUserRsaEnabled(authInfo);

                if (rsaSupport && this.policy.isRsaOn()) {
                    return this.rsaAuthenticator.getAuthorizationInfo(authInfo);
                } else {
                    return this.ldapAuthenticator.getAuthorizationInfo(authInfo);
                }
            }
        }
    }

    /**
     * Given the authentication info and policy, test if this authentication information would
     * succeed with the given policy
     *
     * @param policy a NIAuthenticationPolicy to test against
     * @param authInfo the authentication info for user information
     *
     * @return the set of policy test result objects
     */
    @Override
    public NIPolicyTestResult[] test(NIAuthenticationPolicy policy, NIAuthenticationInfo authInfo) {
        this.ldapTest = true;

        logger.debug_general("(RSA+LDAP) Testing user " + authInfo.getUsername() + " through Native LDAP authenticator.");

        return ldapAuthenticator.test(this.ldapAuthenticator.getPolicy(), authInfo, this.policy.getTrustStoreLocationOnHMC(), this.policy.getRsaTrustStorePassword());
    }

    /**
     * Test the given user credentials and Multi-Factorial Authentication specific
     * properties specified in the user-uploaded RSA configuration properties
     * file against an external RSA authentication server.
     *
     * @param authInfo a NIAuthenticationInfo object containing the authentication
     * information for the user
     * @param ipAddress address of the RSA server.
     * @param fromUI boolean flag to indicate if API is invoked from UI.
     * 
     * @return returns status returned by RSA server or error code in case
     * the authentication policy is invalid.
     */
    @Override
    public NIMFAuthTestResult startMultiFactorAuthFlow(NIAuthenticationInfo authInfo,String ipAddress, boolean fromUI) {

        logger.debug_general("(RSA+LDAP) Authenticating user " + authInfo.getUsername() + " through RSA authenticator.");
        return this.rsaAuthenticator.startMultiFactorAuthFlow(authInfo, ipAddress, fromUI);
    }
    /**
     * Continue testing the given user credentials and Multi-Factorial Authentication specific
     * properties specified in the user-uploaded RSA configuration properties
     * file against an external RSA authentication server.
     *
     * @param authInfo a NIAuthenticationInfo object containing the authentication
     * information for the user and the MultiFactorAuthRequest for RSA login challenge response input.
     * @param ipAddress address of the RSA server.
     * @param fromUI boolean flag to indicate if API is invoked from UI.
     * @return returns status returned by RSA server or error code in case
     * the authentication policy is invalid.
     */
    @Override
    public NIMFAuthTestResult continuetMultiFactorAuthFlow(NIAuthenticationInfo authInfo,String ipAddress, boolean fromUI) {

        logger.debug_general("(RSA+LDAP) Verifying user " + authInfo.getUsername() + " through RSA authenticator.");
        return this.rsaAuthenticator.continuetMultiFactorAuthFlow(authInfo, ipAddress, fromUI);
    }

    /**
     * Not supported by this authenticator.
     *
     * @param userName
     *
     * @return always null
     */
    public String[] getUserGroups(String userName) {
        return null;
    }

    /**
     * @return the NIAuthenticationPolicyID associated with this authenticator
     */
    public NIAuthenticationPolicyID getPolicyID() {
        return (NIAuthenticationPolicyID) this.policy.getID();
    }

    public NIRSAPlusLDAPAuthenticationPolicy getPolicy() {
        return this.policy;
    }
}
