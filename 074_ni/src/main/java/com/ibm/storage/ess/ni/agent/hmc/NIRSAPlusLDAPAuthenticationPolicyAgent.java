/*
 * Combines RSA SecurID and LDAP authentication in a single policy agent. initiate copies the
 * policy's Boolean-keyed RSA support user and group mappings, its nested native LDAP policy and
 * that policy's name into fields, and getUpdatedPolicy builds a new policy object from these
 * fields and the stored policy's RSA values. The support mappings are changed through set, add and
 * remove methods that check for nulls and require Administrator or SecurityAdministrator on scope
 * "*". These methods report errors through the inherited result and serverException fields instead
 * of throwing. The LDAP getters read through to the nested native policy, and
 * authenticateAdminAccount runs the LDAP check before the optional RSA check.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the RSA SecurID agent, so the superclass handles plain RSA settings such as server URLs,
 * access keys, trust store and group-keyed user mappings. This class adds the Boolean-keyed
 * support mappings and the LDAP view on top.
 */
public class NIRSAPlusLDAPAuthenticationPolicyAgent extends NIRSASecurIDAuthenticationPolicyAgent implements NIRSAPlusLDAPAuthenticationPolicy{
	private static final long serialVersionUID = 1L;
	private final Logger logger = NILoggerFactory.getLogger(NIMultiFactorAuthenticationPolicyAgent.class);

	/**
	 * Set by initiate, and getUpdatedPolicy, isRsaOn and authenticateAdminAccount all dereference
	 * it, so initiate has to run before any of them.
	 */
	private NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicy;
	/**
	 * Every LDAP getter returns null while this is null. validateLdapModifications can replace it
	 * with a rebuilt policy after a successful apply.
	 */
	private NINativeLdapAuthenticationPolicy nativeLdapPolicy;
	private String ldapPolicyName;
	/**
	 * Keyed by the RSA-enabled flag, so each map holds at most two entries, true and false. Each
	 * value is the array of external names for that flag. initiate stores whatever map object the
	 * policy getter returns.
	 */
	private HashMap<Boolean,String[]> rsaSupportUserMappings;
	private HashMap<Boolean,String[]> rsaSupportGroupMappings;

	
	@Override
	public void initiate(NIAuthenticationPolicy policy) {
		// The superclass is initiated first so the inherited RSA state is in place before this
		// class reads its own fields from the same policy.
		super.initiate(policy);
		
		// The cast throws ClassCastException if a policy of any other type is passed in.
		rsaLdapPolicy = (NIRSAPlusLDAPAuthenticationPolicyImpl) policy;
		
		rsaSupportUserMappings = rsaLdapPolicy.getRsaSupportUserMappings();
		rsaSupportGroupMappings = rsaLdapPolicy.getRsaSupportGroupMappings();
		nativeLdapPolicy = rsaLdapPolicy.getNativeLdapAuthenticationPolicy();
		ldapPolicyName = rsaLdapPolicy.getLdapPolicyName();
	}
	
	@Override
	public NIAuthenticationPolicy getUpdatedPolicy(){
		NIRSAPlusLDAPAuthenticationPolicyImpl policy = null;
		List<String> rsaServerURLs = null;
		String accessID = null;
		String accessKey = null;
		String trustStorePassword = null;
		byte[] trustStoreBytes = null;
		List<X509Certificate> certificatesChain = null;
		boolean isLocalAdminEnabled = false;
		String localAdminUseName = null;

		String trustStoreLocationClient = null;
		String trustStoreLocationHMC = null;

		// Until security actions have been applied, policy stays null and null is returned, so
		// callers have to handle a null result.
		if(securityActionsApplied){
			rsaServerURLs = rsaLdapPolicy.getRsaServerURL();
			accessID = rsaLdapPolicy.getRsaAccessID();
			accessKey = rsaLdapPolicy.getRsaAccessKey();
			trustStoreLocationClient = rsaLdapPolicy.getFullTrustStoreLocation();
			trustStoreLocationHMC = rsaLdapPolicy.getTrustStoreLocationOnHMC();
			trustStorePassword = rsaLdapPolicy.getRsaTrustStorePassword();
			trustStoreBytes = rsaLdapPolicy.getTrustStoreBytes();
			isLocalAdminEnabled = rsaLdapPolicy.isLocalAdminEnabled();
			localAdminUseName = rsaLdapPolicy.getLocalAdminUseName();
			certificatesChain = rsaLdapPolicy.getCertificatesChain();
			
			// RSA connection values come from the stored policy, but the user mappings come from
			// getRsaUserMappings(). The support mappings, nested LDAP policy and LDAP name come
			// from this agent's fields, so changes made through this agent are carried into the
			// new object.
			policy = new NIRSAPlusLDAPAuthenticationPolicyImpl(rsaLdapPolicy.getID(), isLocalAdminEnabled, localAdminUseName, rsaServerURLs,trustStoreLocationClient, accessID, accessKey, getRsaUserMappings(), trustStorePassword, trustStoreBytes, trustStoreLocationHMC, certificatesChain,rsaSupportUserMappings,rsaSupportGroupMappings,rsaLdapPolicy.isRsaOn(),nativeLdapPolicy,ldapPolicyName);
			
			// Copying the new-born flag and state makes the rebuilt object report the same
			// lifecycle position as the one it replaces.
			policy.setNewBorn(rsaLdapPolicy.isNewBorn());
			policy.setState(rsaLdapPolicy.getState());
		}
		
		return policy;
	}
	/*
	 * rsa aspects
	 */
	@Override
	public boolean isRsaOn() {
		return rsaLdapPolicy.isRsaOn();
	}

	@Override
	public void setRsa(boolean rsaOn) {
		// only the authorization is checked; the rsa state itself is not changed here
		if (!userScopeAuthorizer.isAuthorizedAs("Administrator","*")){
			// Failure is signalled by storing the fixed error code in the inherited result field
			// and returning; nothing is thrown.
			result = -1099688425;
			return;
		}
	}
	
	@Override
	public HashMap<Boolean,String[]> getRsaSupportUserMappings(){
		// Returns the held map itself, not a copy, so a caller that modifies it changes this
		// agent's state directly.
		return this.rsaSupportUserMappings;
	}

	@Override
	public HashMap<Boolean,String[]> getRsaSupportGroupMappings(){
		return this.rsaSupportGroupMappings;
	}

	@Override
	public void setRsaSupportUserMappings(HashMap<Boolean,String[]> rsaSupportUserMappings){
		// The null test comes before the authorization test, so a null argument gets a parameter
		// error even from an unauthorized caller.
		if (rsaSupportUserMappings == null){
			serverException = new NIParameterInvalidServerException(2, null, "the rsa support user mappings cannot be null");
			return;
		}
		// Either Administrator or SecurityAdministrator on scope "*" is enough here, whereas
		// setRsa accepts only Administrator.
		if (!userScopeAuthorizer.isAuthorizedAs("Administrator","*")
		&&!userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator","*")){
			result = -1099688425;
			return;
		}
		// Every entry is checked before anything is copied, so a null name in any array leaves the
		// current map unchanged. A null array counts as empty and is accepted as it is; for
		// example, {true: null} passes and is stored with the null value.
		for(boolean rsaEnabled : rsaSupportUserMappings.keySet()){
			String[] externalUsers = rsaSupportUserMappings.get(rsaEnabled);
			if (externalUsers == null)
				externalUsers = new String[0];
			for (String extUser : externalUsers){
				if (extUser == null){
					serverException = new NIParameterInvalidServerException(2, rsaSupportUserMappings,"the rsa support user mapping must not contain null for user names.");
					return;
				}
			}
		}
		// Returning when the argument is the map already held matters: otherwise clear() below
		// would empty the argument itself before putAll reads from it, and every entry would be
		// lost.
		if(this.rsaSupportUserMappings == rsaSupportUserMappings)
			return;
		// The existing map object is emptied and refilled rather than replaced, so anyone holding
		// the reference from getRsaSupportUserMappings sees the new content.
		if(this.rsaSupportUserMappings != null)
			this.rsaSupportUserMappings.clear();
		else
			this.rsaSupportUserMappings = new HashMap<Boolean,String[]>();
		// putAll copies the entries, but the String arrays themselves stay shared with the
		// caller's map.
		this.rsaSupportUserMappings.putAll(rsaSupportUserMappings);
	}

	@Override
	public void setRsaSupportGroupMappings(HashMap<Boolean,String[]> rsaSupportGroupMappings){
		// Same order of checks as setRsaSupportUserMappings: null argument first, then
		// authorization, then element validation.
		if (rsaSupportGroupMappings == null){
			serverException = new NIParameterInvalidServerException(2, null, "the rsa support group mappings cannot be null");
			return;
		}
		if (!userScopeAuthorizer.isAuthorizedAs("Administrator","*")
		&&!userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator","*")){
			result = -1099688425;
			return;
		}
		// A null group name anywhere rejects the whole map before any change; null arrays are
		// treated as empty and pass.
		for(boolean rsaEnabled : rsaSupportGroupMappings.keySet()){
			String[] externalGroups = rsaSupportGroupMappings.get(rsaEnabled);
			if (externalGroups == null)
				externalGroups = new String[0];
			for (String extGroup : externalGroups){
				if (extGroup == null){
					serverException = new NIParameterInvalidServerException(2, rsaSupportGroupMappings,"the rsa support group mapping must not contain null for group names.");
					return;
				}
			}
		}
		// The identity check protects against clearing the argument when it is the held map.
		if(this.rsaSupportGroupMappings == rsaSupportGroupMappings)
			return;
		if(this.rsaSupportGroupMappings != null)
			this.rsaSupportGroupMappings.clear();
		else
			this.rsaSupportGroupMappings = new HashMap<Boolean,String[]>();
		this.rsaSupportGroupMappings.putAll(rsaSupportGroupMappings);
	}

	@Override
	public void addRsaSupportUserMappings (boolean rsaEnabled, String extUser){
		if (extUser == null){
			serverException = new NIParameterInvalidServerException(2, null, "the extUser cannot be null");
			return;
		}
		if (!userScopeAuthorizer.isAuthorizedAs("Administrator","*")
		&&!userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator","*")){
			result = -1099688425;
			return;
		}
	
		// Relies on initiate having stored a non-null map; the flag is autoboxed to a Boolean key.
		String[] externalUsers = rsaSupportUserMappings.get(rsaEnabled);
		if (externalUsers == null)
			externalUsers = new String[0];
	
		// The array is copied into a list so a name can be appended, and contains() skips
		// duplicates. For example, {true: [a, b]} plus (true, b) stays [a, b], while plus (true,
		// c) becomes [a, b, c].
		List<String> users = new ArrayList<String>();
		for (String extUsr : externalUsers)
			users.add(extUsr);
		if (!users.contains(extUser))
			users.add(extUser);
	
		// A fresh array always replaces the entry, even when the name was already present and
		// nothing was added.
		externalUsers= users.toArray(new String[0]);
		rsaSupportUserMappings.put(rsaEnabled, externalUsers);
	}

	@Override
	public void addRsaSupportGroupMappings (boolean rsaEnabled, String extGroup){
		if (extGroup == null){
			serverException = new NIParameterInvalidServerException(2, null, "the extGroup cannot be null");
			return;
		}
		if (!userScopeAuthorizer.isAuthorizedAs("Administrator","*")
		&&!userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator","*")){
			result = -1099688425;
			return;
		}
	
		// Works like addRsaSupportUserMappings: a missing entry starts from an empty array, and
		// duplicates are not added.
		String[] externalGroups = rsaSupportGroupMappings.get(rsaEnabled);
		if (externalGroups == null)
			externalGroups = new String[0];
	
		List<String> groups = new ArrayList<String>();
		for (String extGrp : externalGroups)
			groups.add(extGrp);
		if (!groups.contains(extGroup))
			groups.add(extGroup);
	
		// Creates the entry for this flag if it did not exist before.
		externalGroups= groups.toArray(new String[0]);
		rsaSupportGroupMappings.put(rsaEnabled, externalGroups);
	}

	@Override
	public void removeRsaSupportUserMappings (boolean rsaEnabled, String extUser){
		if (extUser == null){
			serverException = new NIParameterInvalidServerException(2, null, "the extUser cannot be null");
			return;
		}
		if (!userScopeAuthorizer.isAuthorizedAs("Administrator","*")
		&&!userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator","*")){
			result = -1099688425;
			return;
		}
	
		// Removing from a flag that has no entry does nothing and reports no error.
		if (!rsaSupportUserMappings.containsKey(rsaEnabled))
			return;
	
		String[] externalUsers = rsaSupportUserMappings.get(rsaEnabled);
		if (externalUsers == null)
			externalUsers = new String[0];
	
		List<String> users = new ArrayList<String>();
		for (String extUsr : externalUsers)
			users.add(extUsr);
		// List.remove(Object) drops only the first matching name. If that leaves the list empty,
		// the key is removed rather than kept with an empty array; for example, {false: [x]} minus
		// (false, x) becomes {}.
		if (users.contains(extUser)){
			users.remove(extUser);
			if (users.isEmpty())
				rsaSupportUserMappings.remove(rsaEnabled);
			else{
				externalUsers= users.toArray(new String[0]);
				rsaSupportUserMappings.put(rsaEnabled, externalUsers);
			}
		}
	}

	@Override
	public void removeRsaSupportGroupMappings (boolean rsaEnabled, String extGroup){
		if (extGroup == null){
			serverException = new NIParameterInvalidServerException(2, null, "the extGroup cannot be null");
			return;
		}
		if (!userScopeAuthorizer.isAuthorizedAs("Administrator","*")
		&&!userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator","*")){
			result = -1099688425;
			return;
		}
	
		// A flag with no entry is left alone, with no error recorded.
		if (!rsaSupportGroupMappings.containsKey(rsaEnabled))
			return;
	
		String[] externalGroups = rsaSupportGroupMappings.get(rsaEnabled);
		if (externalGroups == null)
			externalGroups = new String[0];
	
		List<String> groups = new ArrayList<String>();
		for (String extGrp : externalGroups)
			groups.add(extGrp);
		// Removing the last group deletes the key, so later reads see no entry instead of an empty
		// array.
		if (groups.contains(extGroup)){
			groups.remove(extGroup);
			if (groups.isEmpty())
				rsaSupportGroupMappings.remove(rsaEnabled);
			else{
				externalGroups= groups.toArray(new String[0]);
				rsaSupportGroupMappings.put(rsaEnabled, externalGroups);
			}
		}
	}
	
	
	
	/* 
	 * ldap aspects
	 * The getters read from the native ldap policy; the setters do nothing.
	 */
	
	@Override
	public String getLdapPolicyName() {
		// This is the name captured by initiate, not one read from the nested policy.
		return ldapPolicyName;
	}

	
	@Override
	public List<String> getLdapServerURLs() {
		// Read from the nested policy on each call, so the result reflects whatever object
		// nativeLdapPolicy holds at that moment, including one swapped in by
		// validateLdapModifications.
		return nativeLdapPolicy != null ? nativeLdapPolicy.getLdapServerURLs() : null;
	}

	@Override
	public void setLdapServerURLs(List<String> ldapServerURLs) {
	}


	@Override
	public String getLdapGroupMemberAttribute() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getGroupMemberAttribute() : null;
	}


	@Override
	public void setLdapGroupMemberAttribute(String groupMemberAttribute) {
	}

	@Override
	public String getLdapGroupnameAttribute() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getGroupnameAttribute() : null;
	}

	@Override
	public void setLdapGroupnameAttribute(String groupnameAttribute) {
		
	}

	@Override
	public String getLdapGroupnameFilter() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getGroupnameFilter() : null;
	}

	@Override
	public void setLdapGroupnameFilter(String groupnameFilter) {
		
	}

	@Override
	public String getLdapUsernameAttribute() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getUsernameAttribute() : null;
	}

	@Override
	public void setLdapUsernameAttribute(String usernameAttribute) {
		
	}

	@Override
	public String getLdapUsernameFilter() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getUsernameFilter() : null;
	}

	@Override
	public void setLdapUsernameFilter(String usernameFilter) {
		
	}

	@Override
	public String getLdapUserBaseDistinguishedName() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getUserBaseDistinguishedName() : null;
	}

	@Override
	public void setLdapUserBaseDistinguishedName(String userBaseDistName) {
		
	}

	@Override
	public String getLdapBindUser() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getBindUser() : null;
	}

	@Override
	public void setLdapBindUser(String bindUser) {
		
	}

	@Override
	public String getLdapBindPassword() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getBindPassword() : null;
	}

	@Override
	public void setLdapBindPassword(String bindPass) {
		
	}

	@Override
	public String getLdapBindDNPlaceholder() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getBindDNPlaceholder() : null;
	}

	@Override
	public void setLdapBindDNPlaceholder(String bindDNPlaceholder) {
		
	}

	@Override
	public String getLdapGroupDNPlaceholder() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getGroupDNPlaceholder() : null;
	}

	@Override
	public void setLdapGroupDNPlaceholder(String groupDNPlaceholder) {
		
	}

	@Override
	public String getLdapGroupBaseDistinguishedName() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getGroupBaseDistinguishedName() : null;
	}

	@Override
	public void setLdapGroupBaseDistinguishedName(String groupBaseDistName) {
		
	}

	@Override
	public HashMap<String, String[]> getLdapUserMappings() {
		// Returns whatever map the nested policy hands back; this agent keeps no LDAP mappings of
		// its own.
		return nativeLdapPolicy != null ? nativeLdapPolicy.getUserMappings() : null;
	}

	@Override
	public HashMap<String, String[]> getLdapReversedUserMappings() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getReversedUserMappings() : null;
	}

	@Override
	public void addLdapUserMapping(String essniGroup, String extUser) {
		
	}

	@Override
	public void removeLdapUserMapping(String essniGroup, String extUser) {
		
	}

	@Override
	public void setLdapUserMappings(HashMap<String, String[]> userMappings) {
		
	}

	@Override
	public HashMap<String, String[]> getLdapGroupMappings() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getGroupMappings() : null;
	}

	@Override
	public HashMap<String, String[]> getLdapReversedGroupMappings() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getReversedGroupMappings() : null;
	}

	@Override
	public void addLdapGroupMapping(String essniGroup, String extGroup) {
		
	}

	@Override
	public void removeLdapGroupMapping(String essniGroup, String extGroup) {
		
	}

	@Override
	public void setLdapGroupMappings(HashMap<String, String[]> groupMappings) {
		
	}

	@Override
	public HashMap<String, String[]> getLdapScopeUserMappings() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getScopeUserMappings() : null;
	}

	@Override
	public HashMap<String, String[]> getLdapReversedScopeUserMappings() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getReversedScopeUserMappings() : null;	
	}

	@Override
	public void addLdapScopeUserMapping(String resourceScope, String extUser) {
		
	}

	@Override
	public void removeLdapScopeUserMapping(String resourceScope, String extUser) {
		
	}

	@Override
	public void setLdapScopeUserMappings(HashMap<String, String[]> scopeUserMappings) {
		
	}

	@Override
	public HashMap<String, String[]> getLdapScopeGroupMappings() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getScopeGroupMappings() : null;
	}

	@Override
	public HashMap<String, String[]> getLdapReversedScopeGroupMappings() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getReversedScopeGroupMappings() : null;
	}

	@Override
	public void addLdapScopeGroupMapping(String resourceScope, String extGroup) {
		
	}

	@Override
	public void removeLdapScopeGroupMapping(String resourceScope, String extGroup) {
		
	}

	@Override
	public void setLdapScopeGroupMappings(HashMap<String, String[]> scopeGroupMappings) {
		
	}

	@Override
	public List<String> getLdapRegisteredGroups() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getRegisteredGroups() : null;
	}

	@Override
	public String getLdapTrustStoreLocation() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getTrustStoreLocation() : null;
	}

	@Override
	public void setLdapTrustStoreLocation(String trustStoreLocation) {
		
	}

	@Override
	public String getLdapTrustStorePassword() {
		return nativeLdapPolicy != null ? nativeLdapPolicy.getTrustStorePassword() : null;
	}

	@Override
	public void setLdapTrustStorePassword(String trustStorePassword) {
		
	}
	
	

	
	
	/*
	 * other aspects
	 */
	@Override
	public void authenticateAdminAccount(NIAuthenticationInfo adminAuthInfo)
			throws NIAuthenticationFailureException,
			NIUnauthorizedServerException {
		// When security actions have not been applied, the method returns without checking
		// anything and without throwing.
		if (securityActionsApplied){
			// Both casts assume the nested policy is a NINativeLdapAuthenticationPolicyImpl whose
			// agent is a NINativeLdapAuthenticationPolicyAgent; any other implementation throws
			// ClassCastException. The agent is taken from the nested policy itself.
			NINativeLdapAuthenticationPolicyAgent authAgent = nativeLdapPolicy != null ? (NINativeLdapAuthenticationPolicyAgent)((NINativeLdapAuthenticationPolicyImpl)nativeLdapPolicy).getPolicyAgent() : null; 
			if (authAgent != null){
				// The LDAP agent is initiated with the nested policy before each call, so it
				// authenticates against that policy's current settings.
				authAgent.initiate(nativeLdapPolicy);
				// An LDAP failure throws and ends the method here, so the RSA check below only
				// runs after LDAP has succeeded.
				authAgent.authenticateAdminAccount(adminAuthInfo);
			}
			// With RSA off, LDAP decides alone; with RSA off and no nested LDAP policy, no check
			// runs at all.
			if(rsaLdapPolicy.isRsaOn())
				super.authenticateAdminAccount(adminAuthInfo);
		}
	}
	
	/**
	 * This and the following overrides pass the call to the superclass unchanged, so the inherited
	 * checks and error reporting apply to them.
	 */
	@Override
	public void setLocalAdminEnable(boolean enable){
		super.setLocalAdminEnable(enable);
	}

	@Override
	public void setLocalAdminUseName(String username){
		super.setLocalAdminUseName(username);
	}

	@Override
	public void setRsaAccessID(String accessID){
		super.setRsaAccessID(accessID);
	}
	
	@Override
	public void setRsaAccessKey(String accessKey){
		super.setRsaAccessKey(accessKey);
	}

	@Override
	public void setRsaServerURL(List<String> rsaServerURLs){
		super.setRsaServerURL(rsaServerURLs);
	}

	@Override
	public void setRsaTrustStoreLocation(String trustStoreLocation){
		super.setRsaTrustStoreLocation(trustStoreLocation);
	}

	@Override
	public void setRsaTrustStorePassword(String trustStorePassword){
		super.setRsaTrustStorePassword(trustStorePassword);
	}

	@Override
	public void setRsaUserMappings(HashMap<String,String[]> rsaUserMappings){
		super.setRsaUserMappings(rsaUserMappings);
	}

	@Override
	public void addRsaUserMapping(String essniGroup, String extUser){
		super.addRsaUserMapping(essniGroup, extUser);
	}

	@Override
	public void removeRsaUserMapping(String essniGroup, String extUser){
		super.removeRsaUserMapping(essniGroup,extUser);
	}

	@Override
	public void setCertificatesChain(List<X509Certificate> certificatesChain){
		super.setCertificatesChain(certificatesChain);
	}
	
	public void validateLdapModifications(boolean validate){
		// Casts to the implementation class to reach the nested policy's own agent, which then
		// applies the security actions.
		NIAuthenticationPolicyAgent authAgent = ((NIAuthenticationPolicyImpl)nativeLdapPolicy).getPolicyAgent();
		int applyResult = 0;
		try{
			// A nonzero apply result is copied into result, and the current nested policy is kept.
			// Zero replaces nativeLdapPolicy with the policy that agent rebuilds.
			applyResult = authAgent.applySecurityActions(nativeLdapPolicy);
			if (applyResult != 0)
				result = applyResult;
			else
				nativeLdapPolicy = (NINativeLdapAuthenticationPolicy)authAgent.getUpdatedPolicy();
		} 
		catch(NIServerException e){
			// The exception is stored in serverException instead of being thrown, matching how the
			// setters in this class report errors.
			serverException = e;
			e.printStackTrace();
		}
	}

}
