/*
 * Wraps one native LDAP authentication policy for the command layer; initiate must run first,
 * since it loads the policy, its decrypted bind password and its four mapping maps into fields.
 * Most setters only validate their input and the caller's roles, and record problems in the
 * inherited serverException or result fields instead of throwing. The bind password and the group,
 * user and scope mappings are kept and edited in this agent. Once securityActionsApplied is set,
 * getUpdatedPolicy builds a new policy from the wrapped one plus those edited values, and
 * authenticateAdminAccount swaps that policy into the security database for a short time to test
 * an administrator's credentials.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NINativeLdapEncryptionPwdManager;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIUserScopeRules;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

/**
 * This class represents the Native Ldap implementation of the
 * NIAuthenticationPolicy agent.
 *
 */
public class NINativeLdapAuthenticationPolicyAgent extends NIAuthenticationPolicyAgent implements NINativeLdapAuthenticationPolicy {
    /*
     * Serial version ID
     */
    private static final long serialVersionUID = 1L;

    /*
     * Class level logger.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NINativeLdapAuthenticationPolicyAgent.class);

    /*
     * Checks the user roles of the calling user
     */
    private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();

    /*
     * The implementation
     */
    private NINativeLdapAuthenticationPolicyImpl nativeLdapPolicy = null;
    /*
     * Group mappings for this LDAP policy
     */
    private HashMap<String, String[]> groupMappings;
    /*
     * User mappings for this LDAP policy
     */
    private HashMap<String, String[]> userMappings;
    /*
     * Scope-based group mappings for this LDAP policy
     */
    private HashMap<String, String[]> scopeGroupMappings;
    /*
     * Scope-based user mappings for this LDAP policy
     */
    private HashMap<String, String[]> scopeUserMappings;
    
    /**
     * Set once in the constructor. initiate uses it to read the cached decrypted bind password,
     * and handleBindPassword uses it to encrypt a changed one.
     */
    private NINativeLdapEncryptionPwdManager ldapEncPwdManager = null;
    /**
     * Only setBindPassword sets this, and only when the new value differs from the held one.
     * handleBindPassword reads it to choose between encrypting, clearing or keeping the stored
     * password. No code in this class sets it back to false.
     */
    private boolean bindPassChanged = false;
    /**
     * Plain-text bind password. It is loaded decrypted in initiate, replaced by setBindPassword
     * and cleared by handleBindPassword unless a change is pending.
     */
    private String bindPass = null;

    /**
     * Constructor for NINativeLdapAuthenticationPolicyAgent
     */
    public NINativeLdapAuthenticationPolicyAgent() {
        super();
        // The manager has to exist before initiate, which uses it at once to load the bind
        // password.
        ldapEncPwdManager = NINativeLdapEncryptionPwdManager.getInstance();
    }

    /**
     * Must run before any other method, because every getter and getUpdatedPolicy read
     * nativeLdapPolicy, which stays null until this call. The argument must be a
     * NINativeLdapAuthenticationPolicyImpl, or the cast throws ClassCastException.
     */
    @Override
    public void initiate(NIAuthenticationPolicy policy) {
        nativeLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) policy;
        // Seeds the held plain-text password from the manager's cache, keyed by the policy ID.
        // setBindPassword compares against this value, so setting the same password again is not
        // marked as a change.
        bindPass = ldapEncPwdManager.getCacheBindPasswordDecrypted((NIAuthenticationPolicyID)nativeLdapPolicy.getID());
        // The mapping getters return these four fields, and the add, remove and set methods edit
        // them. getUpdatedPolicy passes them into the policy it builds.
        groupMappings = nativeLdapPolicy.getGroupMappings();
        userMappings = nativeLdapPolicy.getUserMappings();
        scopeGroupMappings = nativeLdapPolicy.getScopeGroupMappings();
        scopeUserMappings = nativeLdapPolicy.getScopeUserMappings();
    }

    @Override
    public NIResourceID getID() {
        return nativeLdapPolicy.getID();
    }

    @Override
    public void setID(NIResourceID resourceID) {
        //noop, the id for this resource is not changed here
    }

    @Override
    public boolean isActive() {
        return nativeLdapPolicy.isActive();
    }

    /**
     * Returns null unless the inherited securityActionsApplied flag is true. Otherwise it builds a
     * new NINativeLdapAuthenticationPolicyImpl from the wrapped policy's settings and the agent's
     * four mapping maps, passing null for the bind password, which handleBindPassword fills in
     * afterwards. The wrapped policy itself is not modified; only the returned object carries the
     * pending values.
     */
    @Override
    public NIAuthenticationPolicy getUpdatedPolicy() {
        NINativeLdapAuthenticationPolicyImpl updatedNativeLdapPolicy = null;
        if (securityActionsApplied) {

            String bindDNPlaceholder = nativeLdapPolicy.getBindDNPlaceholder();
            // If no bind DN placeholder is set but a non-empty DN pattern is, the pattern becomes
            // the placeholder. For example, placeholder null with pattern "p" gives "p", while
            // placeholder null with pattern "" stays null and an existing placeholder is always
            // kept.
            if (nativeLdapPolicy.getDNPattern() != null && !nativeLdapPolicy.getDNPattern().isEmpty() && 
                    bindDNPlaceholder == null) {
                bindDNPlaceholder = nativeLdapPolicy.getDNPattern();
            }
                        
            //create new policy based on the agent's internal state
            updatedNativeLdapPolicy = new NINativeLdapAuthenticationPolicyImpl(nativeLdapPolicy.getID(),
                    nativeLdapPolicy.isLocalAdminEnabled(), nativeLdapPolicy.getLocalAdminUseName(),
                    nativeLdapPolicy.getUserBaseDistinguishedName(), nativeLdapPolicy.getGroupBaseDistinguishedName(),
                    nativeLdapPolicy.getUsernameAttribute(), nativeLdapPolicy.getGroupnameAttribute(),
                    nativeLdapPolicy.getGroupMemberAttribute(), bindDNPlaceholder,
                    nativeLdapPolicy.getGroupDNPlaceholder(), 
                    nativeLdapPolicy.getBindUser(), null, nativeLdapPolicy.getUsernameFilter(),
                    nativeLdapPolicy.getGroupnameFilter(), nativeLdapPolicy.getLdapServerURLs(),
                    nativeLdapPolicy.getFullTrustStoreLocation(),
                    nativeLdapPolicy.getTrustStoreLocationOnHMC(),
                    nativeLdapPolicy.getTrustStorePassword(),
                    nativeLdapPolicy.getTrustStoreBytes(), groupMappings, userMappings, scopeGroupMappings, scopeUserMappings);
            // retain NewBorn and Imported flags
            updatedNativeLdapPolicy.setNewBorn(nativeLdapPolicy.isNewBorn());
            updatedNativeLdapPolicy.setImported(nativeLdapPolicy.isImported());
            // The state, new-born flag and imported flag are copied as well, so the rebuilt policy
            // reports the same values for them as the wrapped one.
            updatedNativeLdapPolicy.setState(nativeLdapPolicy.getState());
            
            // Receives the placeholder chosen above, including the value that fell back to the DN
            // pattern.
            updatedNativeLdapPolicy.matchDeprecatedDNPattern(bindDNPlaceholder);
            
            // Runs last, so the bind password is set on the fully built policy rather than through
            // the constructor, which got null for it.
            handleBindPassword(updatedNativeLdapPolicy);            
        }
        return updatedNativeLdapPolicy;
    }

    /*
     * Handle Bind Password
     */
    private void handleBindPassword(NINativeLdapAuthenticationPolicyImpl updatedNativeLdapPolicy) {
        // Has three outcomes. A changed, non-empty password is encrypted and both of its forms are
        // stored. A changed password that is null or empty clears both forms. An unchanged
        // password copies only the encrypted form (true) from the wrapped policy.
        if ( bindPassChanged ) {
            NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID)updatedNativeLdapPolicy.getID();
            String policyName = policyID.getPolicyName();
            if ( bindPass != null && !bindPass.isEmpty()) {
                // String.getBytes() with no argument encodes using the platform default charset.
                byte[] decryptedBindPass = bindPass.getBytes();

                byte[] encryptedBindPass=null;
                // Makes at most three calls to encryptBindPassword and stops at the first non-null
                // result. For example, results null, null and then bytes log two errors and
                // succeed on the third call, while three nulls leave encryptedBindPass null.
                int retries = 3;
                for (int i = retries; i > 0 && encryptedBindPass==null; i--) {
                    logger.debug_general("Using pwd manager to encrypt the Bind password for policy: " + policyName);
                    encryptedBindPass = ldapEncPwdManager.encryptBindPassword(decryptedBindPass,policyName);
                    if (encryptedBindPass!=null) {
                        break;
                    } else {
                        logger.error("Bind password encryption failed, retrying...");
                    }
                }

                // Both forms are stored only on success: the encrypted bytes under true and the
                // plain-text bytes under false. If every attempt failed, neither setter runs, so
                // the new policy keeps whatever its constructor made of the null bind-password
                // argument.
                if (encryptedBindPass!=null) {
                    updatedNativeLdapPolicy.setBindPassword(true,encryptedBindPass);
                    updatedNativeLdapPolicy.setBindPassword(false,new String(this.bindPass).getBytes());
                }
            }
            else {
                // Reset Bind Password
                updatedNativeLdapPolicy.setBindPassword(true,null);
                // A password changed to null or "" is cleared in both its encrypted and its plain
                // form.
                updatedNativeLdapPolicy.setBindPassword(false,null);                            
            }
        }
        else {
            // Keep same Bind Password in case it is not modified
            updatedNativeLdapPolicy.setBindPassword(true,nativeLdapPolicy.getBindPassword(true));
        }
        // The plain-text password is dropped once the policy is built, unless a change is still pending.
        if (!bindPassChanged) {
            // Because bindPassChanged is never cleared in this class, once a change has been made
            // the plain text stays in bindPass for every later call of getUpdatedPolicy.
            this.bindPass=null;
        }
    }

    /**
     * Does nothing unless security actions have been applied. Otherwise it tests the given
     * credentials against the pending policy, then requires that the authenticated user is
     * Administrator on scope "*". The local admin user is the one exception, described below. A
     * failure ends in the test's own exception or in NIUnauthorizedServerException.
     */
    @Override
    public void authenticateAdminAccount(NIAuthenticationInfo adminAuthInfo) throws NIAuthenticationFailureException, NIUnauthorizedServerException {

        if (securityActionsApplied) {
            // authenticate the user given credentials with the Authenticator of the updated policy
            NIAuthenticationPolicyImpl policyForAuth = (NIAuthenticationPolicyImpl) this.getUpdatedPolicy();
            // The authenticator comes from the rebuilt policy, so the test runs against the
            // pending settings rather than the wrapped ones.
            NIClientAuthenticator authenticator = policyForAuth.getAuthenticator();

            NISecurityDatabaseHelper dbHelper = NISecurityDatabaseManager.getDatabaseHelper();


            // temporarily store the updated policy in the database for the test
            NINativeLdapAuthenticationPolicyImpl currentlyInDb = (NINativeLdapAuthenticationPolicyImpl) dbHelper.getPolicy((NIAuthenticationPolicyID)nativeLdapPolicy.getID());
            // Called on the stored copy before that copy is replaced by the pending policy. The
            // same stored object is written back after the test.
            currentlyInDb.serializeTrustStoreFileOnHMC();
            // The pending policy replaces the stored one, under the same ID, for the duration of
            // authenticator.test. The steps run in a fixed order: swap in, test, swap back, and
            // only then inspect the results. This way the stored policy is already restored when a
            // failing result is thrown below.
            dbHelper.modifyPolicy((NIAuthenticationPolicyID)nativeLdapPolicy.getID(), policyForAuth, true);            
            
                      
            // test this policy with the test method of Authenticator
            NIPolicyTestResult[] result = authenticator.test(policyForAuth, adminAuthInfo);

            //set back the previous policy in the DB
            dbHelper.modifyPolicy((NIAuthenticationPolicyID)nativeLdapPolicy.getID(), currentlyInDb, true);         


            // check if the authentication of the admin user was ok
            for (int i=0; i<result.length; i++) {
                // Null entries are skipped. An entry carrying an exception is tolerated only when
                // its code is 46, local admin use is enabled on the pending policy and the given
                // username equals the local admin name.
                NIPolicyTestResult pnt = result[i];
                if (pnt != null) {
                    if (pnt.getAuthenticationException() != null) {
                        if (46 == pnt.getAuthenticationException().getCode() &&
                                ((NINativeLdapAuthenticationPolicyImpl) policyForAuth).isLocalAdminEnabled() &&
                                ((NINativeLdapAuthenticationPolicyImpl) policyForAuth).getLocalAdminUseName() != null &&
                                ((NINativeLdapAuthenticationPolicyImpl) policyForAuth).getLocalAdminUseName().equals(adminAuthInfo.getUsername()))
                        {
                            // case ok: the admin user intended for local admin usage (can be accessed without any ni use group)
                            continue;
                        }
                        else {
                            //unexpected error, stop execution
                            logger.error("Received unexpected error when authenticating admin account: "+pnt.getAuthenticationException().getCode());
                            // Any other exception is thrown as the object held by the result, so
                            // the first such entry ends the check.
                            throw pnt.getAuthenticationException();
                        }
                    }
                }
            }

            // check if the given admin user is authorized to do admin stuff
            if (!userScopeAuthorizer.isAuthorizedAs(authenticator.getAuthorizationInfo(adminAuthInfo), "Administrator",  "*")) {
                // Reached when the authorization of the tested credentials is not Administrator on
                // "*". The local admin user can still pass, but only if the command thread running
                // this call is Administrator on "*" itself. Reading that needs the current thread
                // to be an NICommandProcessor, or the cast throws ClassCastException.
                boolean isAuthorized = false;
                // special case local admin (case encountered before)
                if ( ((NINativeLdapAuthenticationPolicyImpl) policyForAuth).isLocalAdminEnabled() &&
                        ((NINativeLdapAuthenticationPolicyImpl) policyForAuth).getLocalAdminUseName() != null &&
                        ((NINativeLdapAuthenticationPolicyImpl) policyForAuth).getLocalAdminUseName().equals(adminAuthInfo.getUsername()))
                {
                    // now check if the thread calling this method is authorized as Administrator!
                    NIAuthorizationInfo execThreadAuthInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
                    if (userScopeAuthorizer.isAuthorizedAs(execThreadAuthInfo, "Administrator",  "*")) {
                        isAuthorized = true;
                    }
                }
                // Every caller that did not pass either check ends here with an
                // NIUnauthorizedServerException.
                if (!isAuthorized) {
                    // this means: the admin user is not authorized to be Administrator!!!
                    throw new NIUnauthorizedServerException(2, -1099688426);
                }
            }
        }

    }

    /**
     * The argument is ignored. Returns a new Vector holding the wrapped policy's security actions,
     * so adding to or removing from the returned Vector does not change the policy's collection.
     */
    @Override
    public Vector getUserSecurityActions(NIAuthenticationPolicy authPolicy) {
        //returns the security actions of the underlying policy
        return new Vector(nativeLdapPolicy.getSecurityActions());
    }

    /**
     * A null name is rejected before the role check, so it sets serverException even for a caller
     * without the Administrator role. Otherwise only the role is checked, and the name is not
     * stored by this agent.
     */
    @Override
    public void setLocalAdminUseName(String localAdminUseName) {
        if (localAdminUseName==null) {
            this.serverException = new NIParameterInvalidServerException(2,
                    null, "the local administrator username cannot be null");
        } else {
            // A caller who is not Administrator on scope "*" gets result -1099688425. Every role
            // check in this agent records this same value when it fails.
            if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
                this.result = -1099688425;
            }
        }
    }

    @Override
    public void setLocalAdminEnable(boolean enable) {
        // Only the caller's role is checked; the flag itself is not recorded here.
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
    }

    @Override
    public boolean isLocalAdminEnabled() {
        return nativeLdapPolicy.isLocalAdminEnabled();
    }

    @Override
    public String getLocalAdminUseName() {
        return nativeLdapPolicy.getLocalAdminUseName();
    }

    /**
     * Only validates, reporting the first problem in this order: null or empty list, more than two
     * entries, caller role, an empty first or second entry, then each URL's pattern, length and
     * URI syntax. Parameter problems go to serverException, while role and length problems go to
     * result.
     */
    @Override
    public void setLdapServerURLs(List<String> ldapServerURLs) {
        if (ldapServerURLs == null || ldapServerURLs.isEmpty()) {
            this.serverException = new NIParameterInvalidServerException(2,
                    ldapServerURLs, "the ldap url list cannot be empty or null");
        } else if (ldapServerURLs.size() > 2) {
            this.serverException = new NIParameterInvalidServerException(2,
                    ldapServerURLs, "the ldap url list cannot have more than 2 elements");
        } else if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        } else {
            // The list holds one or two entries, so these two checks cover every element. That
            // keeps null away from the later matches and length calls.
            if (ldapServerURLs.get(0) == null || ldapServerURLs.get(0).isEmpty()) {
                this.serverException = new NIParameterInvalidServerException(2,
                        ldapServerURLs.get(0), "the ldap url cannot be empty or null");
            } else if ( ldapServerURLs.size()==2 && (ldapServerURLs.get(1) == null || ldapServerURLs.get(1).isEmpty()) ) {
                this.serverException = new NIParameterInvalidServerException(2,
                        ldapServerURLs.get(1), "the ldap url cannot be empty or null");
            } else {
                for (String ldapURL : ldapServerURLs) {
                    if (!ldapURL.matches("^(ldaps?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")) {
                        this.serverException = new NIParameterInvalidServerException(2,
                                ldapURL, "the ldap url format is not valid" );
                        return;
                    } else if ( ldapURL.length() > 256 ) {
                        //maximum URL length is 256 characters
                        this.result = -1099689698;
                        // The 256-character limit is checked only after the pattern matched, and
                        // it reports through result rather than serverException.
                        return;
                    } else {
                        // Last, java.net.URI must parse the URL; a URISyntaxException becomes
                        // serverException. Each failure returns at once, so URLs after a bad one
                        // are not checked.
                        try {
                            new URI(ldapURL);
                        } catch (URISyntaxException e) {
                            this.serverException = new NIParameterInvalidServerException(2,
                                    ldapURL, "the ldap url syntax is incorrect");
                            return;
                        }
                    }
                }                
            }
        }
    }

    @Override
    public List<String> getLdapServerURLs() {
        // Returns a copy, so callers cannot add to or remove from the wrapped policy's list
        // through it.
        return new ArrayList<String>(nativeLdapPolicy.getLdapServerURLs());
    }

    @Override
    public void setUserBaseDistinguishedName(String userBaseDistName) {
        // Only the role check is made here; the value is not kept by this agent. The group base
        // DN, attribute, bind user, DN pattern and placeholder setters below follow the same
        // pattern.
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }

    }

    @Override
    public String getUserBaseDistinguishedName() {
        return nativeLdapPolicy.getUserBaseDistinguishedName();
    }

    @Override
    public void setGroupBaseDistinguishedName(String groupBaseDistName) {
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
    }

    @Override
    public String getGroupBaseDistinguishedName() {
        return nativeLdapPolicy.getGroupBaseDistinguishedName();
    }

    @Override
    public void setUsernameAttribute(String usernameAttrib) {
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }

    }

    @Override
    public String getUsernameAttribute() {
        return nativeLdapPolicy.getUsernameAttribute();
    }

    @Override
    public void setGroupnameAttribute(String groupnameAttribute) {
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
    }

    @Override
    public String getGroupnameAttribute() {
        return nativeLdapPolicy.getGroupnameAttribute();
    }

    @Override
    public void setGroupMemberAttribute(String grpMembAttribute) {
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
    }
    
    @Override
    public String getGroupMemberAttribute() {
        return nativeLdapPolicy.getGroupMemberAttribute();
    }

    @Override
    public void setBindUser(String bindUser) {
        // As with the other directory settings, an authorized call changes nothing in this agent;
        // only an unauthorized one leaves a trace, in result.
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
    }

    @Override
    public String getBindUser() {
        return nativeLdapPolicy.getBindUser();
    }


    @Override
    public void setBindPassword(String bindPass) {    
        // The role check returns early, so an unauthorized caller leaves both bindPass and the
        // change flag untouched.
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
            return;
        }
        
        // A null-safe inequality test between the new and the held value. For example, held null
        // and new "x" meets the first clause, and held "x" and new null meets the second. Two
        // nulls or two equal strings leave both the value and bindPassChanged as they were.
        if ( (bindPass != null && !bindPass.equals(this.bindPass)) || 
             (this.bindPass != null && !this.bindPass.equals(bindPass))) {
            this.bindPass=bindPass;
            this.bindPassChanged = true;
        }
    }
    
    @Override
    public String getBindPassword() {
        // Reads the wrapped policy, not bindPass, so a password set on this agent does not appear
        // here until a rebuilt policy is in use.
        return nativeLdapPolicy.getBindPassword();
    }
        

    @Override
    public void setUsernameFilter(String usernameFilter) {
        // A failed role check does not return, so the filter is still checked; an unbalanced
        // filter then also sets serverException.
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
        
        if (usernameFilter!=null && !usernameFilter.isEmpty()) {
            // checkBalancedParentheses returns -1 when the brackets are balanced, and the position
            // of the first bad bracket otherwise.
            int parenthesesPos = checkBalancedParentheses(usernameFilter);
            if (parenthesesPos!=-1){
                String errorMsg = "username filter parentheses are not balanced: ";
                // Pads the second line so the "^" sits under the bad character of the first line.
                // The prefix is 46 characters, so for the filter "(uid=a" the unclosed "(" gives
                // position 6 and s is 52. The caret then lands one column past the end of the
                // filter.
                int s = errorMsg.length()+parenthesesPos;
                String space = String.format("%"+s+"s", " ");
                errorMsg += usernameFilter+"\n"+space+"^";

                this.serverException = new NIParameterInvalidServerException(2,
                        usernameFilter, errorMsg );
            }
        }
    }

    @Override
    public String getUsernameFilter() {
        return nativeLdapPolicy.getUsernameFilter();
    }

    @Override
    public void setGroupnameFilter(String groupnameFilter) {
        // Same order as setUsernameFilter: a failed role check sets result but the filter is still
        // validated.
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
        
        if (groupnameFilter!=null && !groupnameFilter.isEmpty()) {
            int parenthesesPos = checkBalancedParentheses(groupnameFilter);
            if (parenthesesPos!=-1){
                String errorMsg = "groupname filter parentheses are not balanced: ";
                // The prefix here is 47 characters long, one more than the username prefix, and
                // the caret offset takes that into account.
                int s = errorMsg.length()+parenthesesPos;
                String space = String.format("%"+s+"s", " ");
                errorMsg += groupnameFilter+"\n"+space+"^";

                this.serverException = new NIParameterInvalidServerException(2,
                        groupnameFilter, errorMsg );
            }
        }

    }

    @Override
    public String getGroupnameFilter() {
        return nativeLdapPolicy.getGroupnameFilter();
    }

    @Override
    public void setDNPattern(String newDNPattern) {
        // Only the role check is made. The DN pattern that getUpdatedPolicy falls back to comes
        // from the wrapped policy.
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
    }

    @Override
    public String getDNPattern() {
        return nativeLdapPolicy.getDNPattern();
    }

    @Override
    public void setBindDNPlaceholder(String bindDNPlaceholder) {
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
    }

    @Override
    public String getBindDNPlaceholder() {
        return nativeLdapPolicy.getBindDNPlaceholder();
    }

    @Override
    public void setGroupDNPlaceholder(String groupDNPlaceholder) {
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
    }

    @Override
    public String getGroupDNPlaceholder() {
        return nativeLdapPolicy.getGroupDNPlaceholder();
    }

    @Override
    public HashMap<String, String[]> getGroupMappings() {
        // Returns the agent's own map, so a caller that edits it changes what getUpdatedPolicy
        // passes on.
        return groupMappings;
    }

    /**
     * Replaces the group mappings only after every check has passed, so any failure leaves the
     * current map unchanged. The checks are: a non-null map; a caller who is Administrator or
     * SecurityAdministrator; each key non-null and accepted by verifyUserGroups; no null external
     * group; and dual-control authorization for each key whose list changes and for each key being
     * dropped.
     */
    @Override
    public void setGroupMappings(HashMap<String, String[]> groupMappings) {
        if (groupMappings == null) {
            this.serverException = new NIParameterInvalidServerException(2,
                    null, "the group mappings cannot be null");
            return;
        }

        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") &&
                !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*"))
        {
            this.result = -1099688425;
            return;
        }
        
        // Taken from the current command thread and reused for every dual-control check below.
        NIAuthorizationInfo  authInfo = getAuthorizationInfo();

        for (String essniGroup : groupMappings.keySet()) {
            if (essniGroup != null) {
                // A group counts as valid when verifyUserGroups returns a non-empty array for it.
                // Otherwise result gets -1099689599 and the method stops.
                String[] essniGroupValid = verifyUserGroups(new String[]{essniGroup});
                if (essniGroupValid != null && essniGroupValid.length > 0) {
                    String[] externalGroups = groupMappings.get(essniGroup);
                    // Verify that groups don't have null values
                    for (String extGroup : externalGroups) {
                        if (extGroup == null) {
                            this.serverException = new NIParameterInvalidServerException(2,
                                    groupMappings, "the group mapping must not contain null for groups.");
                            return;    
                        }
                    }
                    
                    // A key counts as unchanged only if it already exists with an array of the
                    // same length and every new entry occurs in the old array, so order does not
                    // matter. Old [a, b] with new [b, a] skips dual control, while new [a, c] or
                    // [a] needs it, and a new key always needs it.
                    boolean thisGroupMappingUnderChange = false;
                    if (this.groupMappings != null && this.groupMappings.containsKey(essniGroup)) {
                        List<String> oldExternalGroupList = Arrays.asList(this.groupMappings.get(essniGroup));
                        if (oldExternalGroupList.size() == externalGroups.length) {
                            for ( int i=0; i<externalGroups.length; i++ ) {
                                if ( !oldExternalGroupList.contains(externalGroups[i]) ) {
                                    thisGroupMappingUnderChange = true;
                                    break;
                                }                                    
                            }
                        } else {
                            thisGroupMappingUnderChange = true;
                        }
                    } else {
                        thisGroupMappingUnderChange = true;
                    }

                    if (thisGroupMappingUnderChange) {
                        try {
                            // Dual control is checked once per changed essni group, and the first
                            // refusal is stored in serverException before the method stops.
                            NIDualControlSupervisor.authorizeUserGroup(authInfo, essniGroup);
                        }
                        catch (NIUnauthorizedServerException e) {
                            this.serverException = e;
                            logger.error("Authorization exception trying to map group: ["+essniGroup+"]");
                            return;
                        }
                    }
                } else {
                    this.result = -1099689599;
                    return;
                }
            }
            else {
                this.serverException = new NIParameterInvalidServerException(2,
                        groupMappings, "the essniGroup given cannot be null");
                return;
            }
        }

        // Removing the mappings of previous essni groups needs authorization too
        for ( String oldEssniGroup : this.groupMappings.keySet() ) {
            if ( !groupMappings.containsKey(oldEssniGroup)) {
                try {
                    NIDualControlSupervisor.authorizeUserGroup(authInfo, oldEssniGroup);
                }
                catch (NIUnauthorizedServerException e) {
                    this.serverException = e;
                    logger.error("Authorization exception trying to remove mappings for group: ["+oldEssniGroup+"]");
                    return;
                }
            }            
        }
               
        // After verifying user authorization then actually update
        // clear set to provided set        
        this.groupMappings.clear();
        // Clearing and refilling keeps the same map object, so a reference returned earlier by
        // getGroupMappings sees the new contents. The arrays themselves are the caller's, not
        // copies.
        this.groupMappings.putAll(groupMappings);
    }
    
    /*
     * Get NIAuthorizationInfo
     */
    private NIAuthorizationInfo getAuthorizationInfo() {
        // Requires the current thread to be an NICommandProcessor; on any other thread the cast
        // throws ClassCastException.
        NIAuthorizationInfo  authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
        return authInfo;
    }

    /**
     * Adds one external group to one essni group's list, creating the list if it is absent. The
     * checks run in order: nulls, role, dual control for the group, then validity. An existing
     * pair stays as it is. For example, {G: [x]} with add(G, y) gives [x, y], while add(G, x)
     * keeps [x].
     */
    @Override
    public void addGroupMapping(String essniGroup, String extGroup) {
        if ( essniGroup == null || extGroup == null ) {
            this.serverException = new NIParameterInvalidServerException(2,
                    null, "the essniGroup/extGroup cannot be null");
            return;
        }
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*")){
            this.result = -1099688425;
        }
        else {
            try {
                NIAuthorizationInfo  authInfo = getAuthorizationInfo();
                NIDualControlSupervisor.authorizeUserGroup(authInfo, essniGroup);
            }
            catch (NIUnauthorizedServerException e) {
                this.serverException = e;
                return;
            }
            
            String[] essniGroupValid = verifyUserGroups(new String[]{essniGroup});
            if (essniGroupValid != null && essniGroupValid.length > 0) {
                String[] externalGroups = groupMappings.get(essniGroup);
                if (externalGroups == null) {
                    externalGroups = new String[0];
                }
                List<String> groups = new ArrayList<String>();
                for (String extGrp: externalGroups) {
                    groups.add(extGrp);
                }
                
                if (!groups.contains(extGroup)) {
                    groups.add(extGroup);
                }
                // The list is rebuilt into a new array and put back, replacing the old array
                // rather than editing it.
                externalGroups = groups.toArray(new String[0]);
                groupMappings.put(essniGroup, externalGroups);
            } else {
                this.result = -1099689599;
            }
        } 
    }

    /**
     * Uses the same checks as addGroupMapping. When the removed entry was the last, the key itself
     * is dropped, so no key is left with an empty array. An absent key or pair changes nothing and
     * reports no error.
     */
    @Override
    public void removeGroupMapping(String essniGroup, String extGroup) {
        if ( essniGroup == null || extGroup == null ) {
            this.serverException = new NIParameterInvalidServerException(2,
                    null, "the essniGroup/extGroup cannot be null");
            return;
        }
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*")){
            this.result = -1099688425;
        }
        else {
            try {
                NIAuthorizationInfo  authInfo = getAuthorizationInfo();
                NIDualControlSupervisor.authorizeUserGroup(authInfo, essniGroup);
            }
            catch (NIUnauthorizedServerException e) {
                this.serverException = e;
                return;
            }
            
            String[] essniGroupValid = verifyUserGroups(new String[]{essniGroup});
            if (essniGroupValid != null && essniGroupValid.length > 0) {
                if (groupMappings.containsKey(essniGroup)) {
                    String[] externalGroups = groupMappings.get(essniGroup);                
                    if (externalGroups == null) {
                        externalGroups = new String[0];
                    }
                    List<String> groups = new ArrayList<String>();
                    for (String extGrp: externalGroups) {
                        groups.add(extGrp);
                    }

                    if (groups.contains(extGroup)) {
                        // List.remove(Object) removes only the first equal element.
                        groups.remove(extGroup);
                        if (groups.isEmpty()) {
                            groupMappings.remove(essniGroup);
                        } else {
                            externalGroups = groups.toArray(new String[0]);
                            groupMappings.put(essniGroup, externalGroups);
                        }
                    }
                }
            } else {
                this.result = -1099689599;
            }
        } 
    }

    @Override
    public HashMap<String, String[]> getUserMappings() {
        // Returns the agent's own map; edits made by callers reach getUpdatedPolicy.
        return userMappings;
    }

    /**
     * Mirrors setGroupMappings, with external user names as values. Keys are still essni groups,
     * checked by verifyUserGroups and by dual control when their list changes or is dropped.
     * Nothing is replaced unless every key passes.
     */
    @Override
    public void setUserMappings(HashMap<String, String[]> userMappings) {
        if (userMappings == null) {
            this.serverException = new NIParameterInvalidServerException(2,
                    null, "the user mappings cannot be null");
            return;
        }

        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*")){
            this.result = -1099688425;
            return;
        }
        
        NIAuthorizationInfo  authInfo = getAuthorizationInfo();

        for (String essniGroup : userMappings.keySet()) {
            if (essniGroup != null) {
                String[] essniGroupValid = verifyUserGroups(new String[]{essniGroup});
                if (essniGroupValid != null && essniGroupValid.length > 0) {
                    String[] externalUsers = userMappings.get(essniGroup);
                    // Verify that users don't have null values
                    for (String extUser : externalUsers) {
                        if (extUser == null) {
                            this.serverException = new NIParameterInvalidServerException(2,
                                    userMappings, "the user mapping must not contain null for user names.");
                            return;    
                        }
                    }
                    
                    // Uses the same unchanged rule as setGroupMappings: same length and every new
                    // user already listed, in any order.
                    boolean thisUserMappingUnderChange = false;
                    if (this.userMappings != null && this.userMappings.containsKey(essniGroup)) {
                        List<String> oldExternalUserList = Arrays.asList(this.userMappings.get(essniGroup));
                        if (oldExternalUserList.size() == externalUsers.length) {
                            for ( int i=0; i<externalUsers.length; i++ ) {
                                if ( !oldExternalUserList.contains(externalUsers[i]) ) {
                                    thisUserMappingUnderChange = true;
                                    break;
                                }                                    
                            }
                        } else {
                            thisUserMappingUnderChange = true;
                        }
                    } else {
                        thisUserMappingUnderChange = true;
                    }

                    if (thisUserMappingUnderChange) {
                        try {
                            NIDualControlSupervisor.authorizeUserGroup(authInfo, essniGroup);
                        }
                        catch (NIUnauthorizedServerException e) {
                            this.serverException = e;
                            logger.error("Authorization exception trying to modify mappings for group: ["+essniGroup+"]");
                            return;
                        }
                    }
                } else {
                    this.result = -1099689599;
                    return;
                }
            }
            else {
                this.serverException = new NIParameterInvalidServerException(2,
                        userMappings, "the essniGroup given cannot be null");
                return;
            }
        }

        // Removing the mappings of previous essni groups needs authorization too
        for ( String oldEssniGroup : this.userMappings.keySet() ) {
            if ( !userMappings.containsKey(oldEssniGroup)) {
                try {
                    NIDualControlSupervisor.authorizeUserGroup(authInfo, oldEssniGroup);
                }
                catch (NIUnauthorizedServerException e) {
                    this.serverException = e;
                    logger.error("Authorization exception trying to remove mappings for group: ["+oldEssniGroup+"]");
                    return;
                }
            }            
        }
               
        // After verifying user authorization then actually update
        // clear set to provided set        
        this.userMappings.clear();
        // The existing map is refilled in place, as in setGroupMappings.
        this.userMappings.putAll(userMappings);
    }

    /**
     * Mirrors addGroupMapping for external users. Dual control is checked before verifyUserGroups,
     * and an existing user is not added twice.
     */
    @Override
    public void addUserMapping(String essniGroup, String extUser) {
        if ( essniGroup == null || extUser == null ) {
            this.serverException = new NIParameterInvalidServerException(2,
                    null, "the essniGroup/extUser cannot be null");
            return;
        }
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*")){
            this.result = -1099688425;
        }
        else {
            try {
                NIAuthorizationInfo  authInfo = getAuthorizationInfo();
                NIDualControlSupervisor.authorizeUserGroup(authInfo, essniGroup);
            }
            catch (NIUnauthorizedServerException e) {
                this.serverException = e;
                return;
            }
            
            String[] essniGroupValid = verifyUserGroups(new String[]{essniGroup});
            if (essniGroupValid != null && essniGroupValid.length > 0) {
                String[] externalUsers = userMappings.get(essniGroup);
                if (externalUsers == null) {
                    externalUsers = new String[0];
                }
                List<String> users = new ArrayList<String>();
                for (String extUsr: externalUsers) {
                    users.add(extUsr);
                }
                
                if (!users.contains(extUser)) {
                    users.add(extUser);
                }
                externalUsers = users.toArray(new String[0]);
                userMappings.put(essniGroup, externalUsers);
            } else {
                this.result = -1099689599;
            }
        } 
    }

    /**
     * Mirrors removeGroupMapping: removing the last user drops the key, and an absent pair is
     * ignored without error.
     */
    @Override
    public void removeUserMapping(String essniGroup, String extUser) {
        if ( essniGroup == null || extUser == null ) {
            this.serverException = new NIParameterInvalidServerException(2,
                    null, "the essniGroup/extUser cannot be null");
            return;
        }
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*")){
            this.result = -1099688425;
        }
        else {
            try {
                NIAuthorizationInfo  authInfo = getAuthorizationInfo();
                NIDualControlSupervisor.authorizeUserGroup(authInfo, essniGroup);
            }
            catch (NIUnauthorizedServerException e) {
                this.serverException = e;
                return;
            }
            
            String[] essniGroupValid = verifyUserGroups(new String[]{essniGroup});
            if (essniGroupValid != null && essniGroupValid.length > 0) {
                if (userMappings.containsKey(essniGroup)) {
                    String[] externalUsers = userMappings.get(essniGroup);                
                    if (externalUsers == null) {
                        externalUsers = new String[0];
                    }
                    List<String> users = new ArrayList<String>();
                    for (String extUsr: externalUsers) {
                        users.add(extUsr);
                    }

                    if (users.contains(extUser)) {
                        users.remove(extUser);
                        if (users.isEmpty()) {
                            userMappings.remove(essniGroup);
                        } else {
                            externalUsers = users.toArray(new String[0]);
                            userMappings.put(essniGroup, externalUsers);
                        }
                    }
                }
            } else {
                this.result = -1099689599;
            }
        } 
    }

    @Override
    public HashMap<String, String[]> getScopeGroupMappings() {
        return scopeGroupMappings;
    }

    /**
     * Builds a new map keyed by normalized scopes and swaps it in only if every check passes. Each
     * scope needs a valid format and a non-empty list without nulls. Dual control covers each
     * external group whose scope membership changes, and each group in a dropped scope. Finally,
     * no external group may sit in two scopes. Unlike setGroupMappings, the field gets a new map
     * object.
     */
    @Override
    public void setScopeGroupMappings(HashMap<String, String[]> scopeGroupMappings) {
        if (scopeGroupMappings == null) {
            this.serverException = new NIParameterInvalidServerException(2,
                    scopeGroupMappings, "User scope group mappings can't be null.");
            return;
        }

        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*")){
            this.result = -1099688425;
            return;
        }
        
        NIAuthorizationInfo  authInfo = getAuthorizationInfo();

        HashMap<String, String[]> newScopeGroupMappings = new HashMap<String, String[]>();
        // Inverting groupMappings gives, for each external group, the essni groups it maps to;
        // these are passed to authorizeUserGroups when that external group's scope changes.
        // External groups that are absent from groupMappings need no such check.
        HashMap<String, String[]> reversedExtGroupMappings = getReversedMappings(this.groupMappings);

        for (String resourceScope : scopeGroupMappings.keySet()) {
            String[] externalGroups = scopeGroupMappings.get(resourceScope);

            // Convert a null scope
            String fixedScope = NIUserScopeRules.convertNullUserScope(resourceScope);
            // Validate scope
            int code = NIUserScopeRules.validateUserScopeFormat(fixedScope);
            // A non-zero code from validateUserScopeFormat is stored in result unchanged.
            if (code != 0) {
                this.result = code;
                return;
            }

            List<String> newExtGroupList = new ArrayList<String>();

            // Every scope must list at least one external group; an empty array is rejected in the
            // same way as null.
            if (externalGroups == null || externalGroups.length <= 0) {
                this.serverException = new NIParameterInvalidServerException(2,
                        resourceScope, "Scope " + resourceScope + " must contain external groups");
                return;
            }

            // Verify that groups don't have null values
            for (String extGroup : externalGroups) {
                if ( extGroup == null ) {
                    this.serverException = new NIParameterInvalidServerException(2,
                            extGroup, "A null extGroup is detected in mappings for scope " + resourceScope + ".");
                    return;
                }
                newExtGroupList.add(extGroup);
            }

            // Collect the external groups whose mapping changes
            List<String> finalExtGroupList = new ArrayList<String>();
            // If scope value already exists, then check removed external groups
            if (this.scopeGroupMappings.containsKey(fixedScope)) {
                // Only the symmetric difference counts as a change. For example, old S: [a, b] and
                // new S: [b, c] give removed [a] and added [c], so a and c are checked. For a
                // scope that is new, every listed group is checked.
                List<String> oldExtGroupList = Arrays.asList(this.scopeGroupMappings.get(fixedScope));

                List<String> removedGroupList = new ArrayList<String>(oldExtGroupList);
                List<String> addedGroupList = new ArrayList<String>(newExtGroupList);
                removedGroupList.removeAll(newExtGroupList);
                addedGroupList.removeAll(oldExtGroupList);

                finalExtGroupList.addAll(removedGroupList);
                finalExtGroupList.addAll(addedGroupList);
            }
            else {
                finalExtGroupList.addAll(newExtGroupList);
            }

            // For every external group that had a change in mapping
            // verify if user can modify the mapping
            for (String extGroup : finalExtGroupList) {
                if ( reversedExtGroupMappings.containsKey(extGroup)) {
                    String[] essniGroups = reversedExtGroupMappings.get(extGroup);
                    try {
                        NIDualControlSupervisor.authorizeUserGroups(authInfo, essniGroups);
                    }
                    catch (NIUnauthorizedServerException e) {
                        // A refused dual-control check is reported as result -1099688416, not as
                        // the exception.
                        this.result = -1099688416;
                        return;
                    }
                }
            }
            
            // Stored under the normalized scope, with the caller's array as is. If two input keys
            // normalize to the same scope, the one iterated later replaces the other, and HashMap
            // iteration order is unspecified.
            newScopeGroupMappings.put(fixedScope, externalGroups);
        } // next scope

        Set<String> oldSet = this.scopeGroupMappings.keySet();
        Set<String> newSet = newScopeGroupMappings.keySet();
        Set<String> removedSet = new HashSet<String>(oldSet);
        removedSet.removeAll(newSet);
        // Scopes that exist now but are missing from the new map will be dropped, so every
        // external group they hold needs the same dual-control check.
        if (removedSet.size() > 0) {
            for (String key : removedSet) {
                String[] extGroups = this.scopeGroupMappings.get(key);
                for (String extGrp : extGroups) {
                    if (reversedExtGroupMappings.containsKey(extGrp)) {
                        try {
                            String[] essniGroups = reversedExtGroupMappings.get(extGrp);
                            NIDualControlSupervisor.authorizeUserGroups(authInfo, essniGroups);
                        }
                        catch (NIUnauthorizedServerException e) {
                            this.result = -1099688416;
                            return;
                        }
                    }
                }
            }
        }
        
        // An external group must not be mapped to more than one scope
        HashMap<String, String[]> reversedResultMap = getReversedMappings(newScopeGroupMappings);
        // Reversing the new map lists the scopes for each external group. For example, {S1: [a],
        // S2: [a, b]} gives a: [S1, S2] and result -1099688429. A group repeated within one scope
        // yields a single entry and passes.
        for (String key : reversedResultMap.keySet()) {
            String[] scopes = reversedResultMap.get(key);
            if (scopes.length > 1) {
                this.result = -1099688429;
                return;
            }
        }

        // After verifying user authorization then actually update
        this.scopeGroupMappings=newScopeGroupMappings;
    }

    /**
     * The scope is normalized first. A format error outranks the role check, because the role is
     * checked only when the code is 0. Then extGroup must be non-empty, dual control must cover
     * the essni groups mapped to it, and it must not already be in any scope.
     */
    @Override
    public void addScopeGroupMapping(String resourceScope, String extGroup) {
        // Convert a null scope
        resourceScope = NIUserScopeRules.convertNullUserScope(resourceScope);
        // Validate scope
        int code = NIUserScopeRules.validateUserScopeFormat(resourceScope);

        if (code == 0 && ( !userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                            !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*"))) {
            code = -1099688425;
        }

        if (code != 0) {
            this.result = code;
            return;
        }
        
        if (extGroup == null || extGroup.length() == 0) {
            this.serverException = new NIParameterInvalidServerException(2,
                    extGroup, "extGroup is invalid.");
            return;
        }

        NIAuthorizationInfo  authInfo = getAuthorizationInfo();

        HashMap<String, String[]> reversedMappings = getReversedMappings(this.groupMappings);
        if (reversedMappings.containsKey(extGroup) ) {
            String[] essniGroups = reversedMappings.get(extGroup);
            try {
                NIDualControlSupervisor.authorizeUserGroups(authInfo, essniGroups);
            }
            catch (NIUnauthorizedServerException e) {
                this.result = -1099688416;
                return;
            }
        }

        // Any scope holding the external group makes this fail with -1099688429, including the
        // target scope itself. So each external group stays in at most one scope, and re-adding
        // the same pair is reported rather than ignored.
        String existingScope = getResourceScope(this.scopeGroupMappings, extGroup);
        if (existingScope != null) {
            result = -1099688429;
            return;
        }

        // Edits scopeGroupMappings in place; a scope that is new starts from an empty list.
        String[] externalGroups = scopeGroupMappings.get(resourceScope);
        
        if (externalGroups == null) {
            externalGroups = new String[0];
        }
        List<String> groups = new ArrayList<String>();
        for (String extGrp: externalGroups) {
            groups.add(extGrp);
        }
        
        if (!groups.contains(extGroup)) {
            groups.add(extGroup);
        }
        externalGroups = groups.toArray(new String[0]);
        scopeGroupMappings.put(resourceScope, externalGroups);
    }

    /**
     * Uses the same order as addScopeGroupMapping. Dual control applies only if the external group
     * appears in groupMappings. Removing the last group drops the scope, while an absent scope or
     * pair changes nothing and reports no error.
     */
    @Override
    public void removeScopeGroupMapping(String resourceScope, String extGroup) {
        // Convert a null scope
        resourceScope = NIUserScopeRules.convertNullUserScope(resourceScope);
        // Validate scope
        int code = NIUserScopeRules.validateUserScopeFormat(resourceScope);

        if (code == 0 && ( !userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                            !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*"))) {
            code = -1099688425;
        }

        if (code != 0) {
            this.result = code;
            return;
        }

        if (extGroup == null || extGroup.length() == 0) {
            this.serverException = new NIParameterInvalidServerException(2,
                    extGroup, "The extGroup is invalid.");
            return;
        }

        HashMap<String, String[]> reversedExtGroupMappings = getReversedMappings(groupMappings);
        if ( reversedExtGroupMappings.containsKey(extGroup)) {
            String[] essniGroups = reversedExtGroupMappings.get(extGroup);
            try {
                // The authorization info is read only when a dual-control check is actually
                // needed.
                NIAuthorizationInfo  authInfo = getAuthorizationInfo();
                NIDualControlSupervisor.authorizeUserGroups(authInfo, essniGroups);
            }
            catch (NIUnauthorizedServerException e) {
                this.result = -1099688416;
                return;
            }
        }

        if (scopeGroupMappings.containsKey(resourceScope)) {
            String[] externalGroups = scopeGroupMappings.get(resourceScope);
            if (externalGroups == null) {
                externalGroups = new String[0];
            }
            List<String> groups = new ArrayList<String>();
            for (String extGrp: externalGroups) {
                groups.add(extGrp);
            }

            if (groups.contains(extGroup)) {
                groups.remove(extGroup);
                if (groups.isEmpty()) {
                    scopeGroupMappings.remove(resourceScope);
                } else {
                    externalGroups = groups.toArray(new String[0]);
                    scopeGroupMappings.put(resourceScope, externalGroups);
                }
            }
        }
    }

    @Override
    public HashMap<String, String[]> getScopeUserMappings() {
        // Returns the field itself; setScopeUserMappings replaces it with a new map, so references
        // obtained earlier keep the old contents.
        return scopeUserMappings;
    }

    /**
     * Mirrors setScopeGroupMappings for external users. Reversed userMappings supply the essni
     * groups checked by dual control for each user whose scope changes or whose scope is dropped.
     * The map is swapped in only when no user sits in two scopes.
     */
    @Override
    public void setScopeUserMappings(HashMap<String, String[]> scopeUserMappings) {
        if (scopeUserMappings == null) {
            this.serverException = new NIParameterInvalidServerException(2,
                    scopeUserMappings, "User scope user mappings can't be null.");
            return;
        }

        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*")){
            this.result = -1099688425;
            return;
        }
        
        NIAuthorizationInfo  authInfo = getAuthorizationInfo();

        HashMap<String, String[]> newScopeUserMappings = new HashMap<String, String[]>();
        HashMap<String, String[]> reversedExtUserMappings = getReversedMappings(this.userMappings);

        for (String resourceScope : scopeUserMappings.keySet()) {
            String[] externalUsers = scopeUserMappings.get(resourceScope);

            // Convert a null scope
            String fixedScope = NIUserScopeRules.convertNullUserScope(resourceScope);
            // Validate scope
            int code = NIUserScopeRules.validateUserScopeFormat(fixedScope);
            if (code != 0) {
                this.result = code;
                return;
            }

            List<String> newExtUserList = new ArrayList<String>();

            if (externalUsers == null || externalUsers.length <= 0) {
                this.serverException = new NIParameterInvalidServerException(2,
                        resourceScope, "Scope " + resourceScope + " must contain external users");
                return;
            }

            // Verify that users don't have null values
            for (String extUser : externalUsers) {
                if ( extUser == null ) {
                    this.serverException = new NIParameterInvalidServerException(2,
                            extUser, "A null extUser is detected in mappings for scope " + resourceScope + ".");
                    return;
                }
                newExtUserList.add(extUser);
            }

            // Collect the external users whose mapping changes
            List<String> finalExtUserList = new ArrayList<String>();
            // If scope value already exists, then check removed external users
            if (this.scopeUserMappings.containsKey(fixedScope)) {
                List<String> oldExtUserList = Arrays.asList(this.scopeUserMappings.get(fixedScope));

                List<String> removedUserList = new ArrayList<String>(oldExtUserList);
                List<String> addedUserList = new ArrayList<String>(newExtUserList);
                // Symmetric difference as for groups: old [u, v] and new [v, w] check u and w.
                removedUserList.removeAll(newExtUserList);
                addedUserList.removeAll(oldExtUserList);

                finalExtUserList.addAll(removedUserList);
                finalExtUserList.addAll(addedUserList);
            }
            else {
                finalExtUserList.addAll(newExtUserList);
            }

            // For every external user that had a change in mapping
            // verify if user can modify the mapping
            for (String extUser : finalExtUserList) {
                if ( reversedExtUserMappings.containsKey(extUser)) {
                    String[] essniGroups = reversedExtUserMappings.get(extUser);
                    try {
                        NIDualControlSupervisor.authorizeUserGroups(authInfo, essniGroups);
                    }
                    catch (NIUnauthorizedServerException e) {
                        this.result = -1099688416;
                        return;
                    }
                }
            }
            
            newScopeUserMappings.put(fixedScope, externalUsers);
        } // next scope

        Set<String> oldSet = this.scopeUserMappings.keySet();
        Set<String> newSet = newScopeUserMappings.keySet();
        Set<String> removedSet = new HashSet<String>(oldSet);
        removedSet.removeAll(newSet);
        if (removedSet.size() > 0) {
            for (String key : removedSet) {
                // Here extGroups holds the external user names of a dropped scope.
                String[] extGroups = this.scopeUserMappings.get(key);
                for (String extGrp : extGroups) {
                    if (reversedExtUserMappings.containsKey(extGrp)) {
                        try {
                            String[] essniGroups = reversedExtUserMappings.get(extGrp);
                            NIDualControlSupervisor.authorizeUserGroups(authInfo, essniGroups);
                        }
                        catch (NIUnauthorizedServerException e) {
                            this.result = -1099688416;
                            return;
                        }
                    }
                }
            }
        }
        
        // An external user must not be mapped to more than one scope
        HashMap<String, String[]> reversedResultMap = getReversedMappings(newScopeUserMappings);
        for (String key : reversedResultMap.keySet()) {
            String[] scopes = reversedResultMap.get(key);
            if (scopes.length > 1) {
                this.result = -1099688429;
                return;
            }
        }

        // After verifying user authorization then actually update
        this.scopeUserMappings=newScopeUserMappings;
    }

    /**
     * Mirrors addScopeGroupMapping with userMappings. An external user already present in any
     * scope is rejected with -1099688429.
     */
    @Override
    public void addScopeUserMapping(String resourceScope, String extUser) {
        // Convert a null scope
        resourceScope = NIUserScopeRules.convertNullUserScope(resourceScope);
        // Validate scope
        int code = NIUserScopeRules.validateUserScopeFormat(resourceScope);

        if (code == 0 && ( !userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                            !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*"))) {
            code = -1099688425;
        }

        if (code != 0) {
            this.result = code;
            return;
        }
        
        if (extUser == null || extUser.length() == 0 ) {
            this.serverException = new NIParameterInvalidServerException(2,
                    extUser, "extUser is invalid.");
            return;
        }

        NIAuthorizationInfo  authInfo = getAuthorizationInfo();

        HashMap<String, String[]> reversedMappings = getReversedMappings(this.userMappings);
        if (reversedMappings.containsKey(extUser) ) {
            String[] essniGroups = reversedMappings.get(extUser);
            try {
                NIDualControlSupervisor.authorizeUserGroups(authInfo, essniGroups);
            }
            catch (NIUnauthorizedServerException e) {
                this.result = -1099688416;
                return;
            }
        }

        String existingScope = getResourceScope(this.scopeUserMappings, extUser);
        if (existingScope != null) {
            result = -1099688429;
            return;
        }

        String[] externalUsers = scopeUserMappings.get(resourceScope);
        
        if (externalUsers == null) {
            externalUsers = new String[0];
        }
        List<String> users = new ArrayList<String>();
        for (String extGrp: externalUsers) {
            users.add(extGrp);
        }
        
        if (!users.contains(extUser)) {
            users.add(extUser);
        }
        externalUsers = users.toArray(new String[0]);
        scopeUserMappings.put(resourceScope, externalUsers);
    }

    /**
     * Mirrors removeScopeGroupMapping. Dual control applies only to users found in userMappings,
     * and the scope key is dropped when its last user goes.
     */
    @Override
    public void removeScopeUserMapping(String resourceScope, String extUser) {
        // Convert a null scope
        resourceScope = NIUserScopeRules.convertNullUserScope(resourceScope);
        // Validate scope
        int code = NIUserScopeRules.validateUserScopeFormat(resourceScope);

        if (code == 0 && ( !userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*") && 
                            !userScopeAuthorizer.isAuthorizedAs( "SecurityAdministrator",  "*"))) {
            code = -1099688425;
        }

        if (code != 0) {
            this.result = code;
            return;
        }

        if (extUser == null || extUser.length() == 0 ) {
            this.serverException = new NIParameterInvalidServerException(2,
                    extUser, "The extUser is invalid.");
            return;
        }

        HashMap<String, String[]> reversedExtUserMappings = getReversedMappings(userMappings);
        if ( reversedExtUserMappings.containsKey(extUser)) {
            String[] essniGroups = reversedExtUserMappings.get(extUser);
            try {
                NIAuthorizationInfo  authInfo = getAuthorizationInfo();
                NIDualControlSupervisor.authorizeUserGroups(authInfo, essniGroups);
            }
            catch (NIUnauthorizedServerException e) {
                this.result = -1099688416;
                return;
            }
        }

        if (scopeUserMappings.containsKey(resourceScope)) {
            String[] externalUsers = scopeUserMappings.get(resourceScope);
            if (externalUsers == null) {
                externalUsers = new String[0];
            }
            List<String> users = new ArrayList<String>();
            for (String extGrp: externalUsers) {
                users.add(extGrp);
            }

            if (users.contains(extUser)) {
                users.remove(extUser);
                if (users.isEmpty()) {
                    scopeUserMappings.remove(resourceScope);
                } else {
                    externalUsers = users.toArray(new String[0]);
                    scopeUserMappings.put(resourceScope, externalUsers);
                }
            }
        }
    }
    
    /**
     * A linear scan that returns the first scope whose array contains the value, or null.
     * externalValue must not be null because equals is called on it; the callers pass a non-empty
     * string. Null array entries never match.
     */
    private String getResourceScope(HashMap<String, String[]> mappings, String externalValue) {
        for (String resourceScope : mappings.keySet()) {
            String[] extGroups = mappings.get(resourceScope);
            for (String extVal : extGroups) {
                if (externalValue.equals(extVal)) {
                    return resourceScope;
                }
            }
        }
        return null;
    }
    
    /**
     * Inverts a key-to-values map into a value-to-keys map and always returns a new map, so each
     * getReversed method below yields a fresh result. For example, {G1: [x, y], G2: [x]} gives y:
     * [G1] and x holding G1 and G2 in iteration order. A value repeated under one key lists that
     * key once.
     */
    private HashMap<String, String[]> getReversedMappings(HashMap<String, String[]> mappings) {
        HashMap<String, String[]> reversedMappings = new HashMap<String, String[]>();
        for (String key : mappings.keySet()) {
            String[] values = mappings.get(key);
            for (String value : values) {
                // Arrays cannot grow, so adding a key copies the current array into a list,
                // appends the key and stores a new array.
                if (reversedMappings.containsKey(value)) {
                    List<String> list = new ArrayList<String>(Arrays.asList(reversedMappings.get(value)));
                    if (!list.contains(key)) {
                        list.add(key);
                        reversedMappings.put(value, list.toArray(new String[0]));
                    }
                } else {
                    reversedMappings.put(value, new String[]{key});
                }
            }
        }
        return reversedMappings;
    }

    @Override
    public int getState() {
        return nativeLdapPolicy.getState();
    }

    /**
     * Unlike the other setters, this writes straight through to the wrapped policy, with no role
     * check here; getUpdatedPolicy then copies the state.
     */
    @Override
    public void setState(int state) {
        nativeLdapPolicy.setState(state);
    }

    @Override
    public String getTrustStoreLocation() {
        return nativeLdapPolicy.getFullTrustStoreLocation();
    }

    /**
     * Requires a non-null location and trust store bytes already present on the wrapped policy. If
     * either is missing, result becomes -1099689700 before the role is checked. The location
     * itself is not stored here.
     */
    @Override
    public void setTrustStoreLocation(String newTrustStoreLocation) {

        // The location must be provided
        // and the trust store bytes must already be present
        if (newTrustStoreLocation == null ||
            nativeLdapPolicy.getTrustStoreBytes() == null       ) {
            this.result = -1099689700;
            return;
        }

        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
            return;
        }
    }

    @Override
    public String getTrustStorePassword() {
        return nativeLdapPolicy.getTrustStorePassword();
    }

    @Override
    public void setTrustStorePassword(String trustStorePassword) {
        // A null password is rejected before the role check; otherwise only the role is checked,
        // and nothing is stored.
        if (trustStorePassword == null) {
            this.serverException = new NIParameterInvalidServerException(2,
                    null, "the trust store password cannot be null");
            return;
        }
        if (!userScopeAuthorizer.isAuthorizedAs( "Administrator",  "*")){
            this.result = -1099688425;
        }
    }

    @Override
    public HashMap<String, String[]> getReversedGroupMappings() {
        // Computed afresh from the field on each call, so the result never tracks later edits.
        return getReversedMappings(this.groupMappings);
    }

    @Override
    public HashMap<String, String[]> getReversedUserMappings() {
        return getReversedMappings(this.userMappings);
    }

    @Override
    public HashMap<String, String[]> getReversedScopeGroupMappings() {
        return getReversedMappings(this.scopeGroupMappings);
    }

    @Override
    public HashMap<String, String[]> getReversedScopeUserMappings() {
        return getReversedMappings(this.scopeUserMappings);
    }

    @Override
    public List<String> getRegisteredGroups() {
        return nativeLdapPolicy.getRegisteredGroups();
    }
    
    /*
     * Returns the position of the first unbalanced parenthesis, or -1 if balanced
     */
    private int checkBalancedParentheses(String expr) {

        // Tracks three bracket kinds, pairing the characters at the same index of the two strings:
        // { with }, ( with ), and [ with ]. Returns the position of a stray or mismatched closing
        // bracket, expr.length() when an opener is left unclosed, or -1 for balanced input. Empty
        // input counts as balanced.
        if (expr.isEmpty()) {
            return -1;
        }
        
        int position = 0;
        final String rightParentheses = "})]";
        final String leftParentheses = "{([";
        Stack<String> stack = new Stack<String>();
        String current;

        for (position = 0; position < expr.length(); position++) {
            // One-character substrings, so contains and indexOf compare single characters.
            current = expr.substring(position,position+1);

            if (leftParentheses.contains(current)) {
                stack.push(current);
            }

            if (rightParentheses.contains(current)) {
                if (stack.isEmpty()) {
                    return position;
                }
                // For example, with "(a]" the "(" has index 1 in leftParentheses and "]" has index
                // 2 in rightParentheses, so position 2 is returned.
                if (rightParentheses.indexOf(current) != leftParentheses.indexOf(stack.peek())) {
                    return position;
                }
                stack.pop();
            }
        }

        // After the loop, position equals expr.length(), so an unclosed opener is reported one
        // past the last character: 6 for "(uid=a".
        return stack.isEmpty() ? -1 : position;
    }

}
