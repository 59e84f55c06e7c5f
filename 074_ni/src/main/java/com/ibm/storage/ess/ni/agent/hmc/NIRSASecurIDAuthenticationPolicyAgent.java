/*
 * Wraps a NIRSASecurIDAuthenticationPolicyImpl given through initiate and exposes it as an RSA
 * SecurID authentication policy agent. Getters read from that policy, while the agent keeps its
 * own working copy of the group-to-user mappings. Setters validate input and check the caller's
 * Administrator or SecurityAdministrator scope, and they report problems by setting the inherited
 * serverException or result fields instead of throwing. Only the mapping methods change stored
 * state, and getUpdatedPolicy folds those mappings into a new policy object once security actions
 * have been applied. authenticateAdminAccount checks an administrator against that updated policy
 * and against the authorization info of the current command-processing thread.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class implements the RSASecurIDAuthenticationPolicy agent.
 *
 */
public class NIRSASecurIDAuthenticationPolicyAgent 
extends NIMultiFactorAuthenticationPolicyAgent implements NIRSASecurIDAuthenticationPolicy 
{
	private static final long serialVersionUID = 1L;
	private static final Logger logger = NILoggerFactory.getLogger(NIRSASecurIDAuthenticationPolicyAgent.class);
	
	/**
	 * the authorizer for user roles and scopes
	 * @see NIUserScopeAuthorizer
	 */
	protected NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();
	
	/**
	 * the robust policy instance associated to this agent.
	 */
	private NIRSASecurIDAuthenticationPolicyImpl rsaPolicy = null;
	
	/**
	 * the HashMap of user mappings associated to this agent. They can be different from those
	 * in the robust model, having other security actions to be applied.
	 */	
 	private HashMap<String,String[]> rsaUserMappings;
  
	/**
	 * this method is used to give the agent the underlying robust instance.
	 * The initiation of the agent is based on the underlying resource.
	 */
	@Override
	public void initiate(NIAuthenticationPolicy policy){
		// The cast fails with ClassCastException for any other policy type. initiate must run
		// before the other methods, because rsaPolicy starts null and most methods dereference it.
		this.rsaPolicy = (NIRSASecurIDAuthenticationPolicyImpl) policy;
		// Later edits by setRsaUserMappings, addRsaUserMapping and removeRsaUserMapping go through
		// this reference, which is what getUpdatedPolicy later copies into the new policy.
		this.rsaUserMappings = this.rsaPolicy.getRsaUserMappings();
	}

	@Override
	public NIResourceID getID() {
		return rsaPolicy.getID();
	}
	
	/**
	 * The identifier is taken from the underlying policy, so setting it has no effect.
	 */
	@Override
	public void setID(NIResourceID newID) {}

	@Override
	public boolean isActive() {
		return rsaPolicy.isActive();
	}

	/**
	 * Builds a copy of the underlying policy carrying this agent's user mappings,
	 * or returns null if no security actions have been applied.
	 */
	@Override
	public NIAuthenticationPolicy getUpdatedPolicy() {
		NIRSASecurIDAuthenticationPolicyImpl r = null;
		if(securityActionsApplied){
			// Every constructor argument comes from the wrapped policy except the mappings, which
			// are the agent's own, so pending mapping edits appear only in the returned object.
			r = new NIRSASecurIDAuthenticationPolicyImpl(this.rsaPolicy.getID(), this.rsaPolicy.isLocalAdminEnabled(), 
					this.rsaPolicy.getLocalAdminUseName(), this.rsaPolicy.getRsaServerURL(), 
					this.rsaPolicy.getFullTrustStoreLocation(), this.rsaPolicy.getRsaAccessID(), this.rsaPolicy.getRsaAccessKey(), 
					this.rsaUserMappings, this.rsaPolicy.getRsaTrustStorePassword(), this.rsaPolicy.getTrustStoreBytes(), 
					this.rsaPolicy.getTrustStoreLocationOnHMC(), this.rsaPolicy.getCertificatesChain());
			// The new-born flag and state are copied after construction because the constructor
			// does not take them.
			r.setNewBorn(this.rsaPolicy.isNewBorn());
			r.setState(this.rsaPolicy.getState());
		}
		return r;
	}

	@Override
	public void authenticateAdminAccount(NIAuthenticationInfo adminAuthInfo) 
		throws NIAuthenticationFailureException, NIUnauthorizedServerException {
		// When no security actions have been applied, the method returns without performing any
		// check.
		if(securityActionsApplied){
			//Use the updated policy so that the agent's pending mappings are checked
			NIRSASecurIDAuthenticationPolicyImpl r = (NIRSASecurIDAuthenticationPolicyImpl) getUpdatedPolicy();
			//A matching local administrator skips the mapping check
			if(!r.isLocalAdminEnabled() || r.getLocalAdminUseName()==null 
					|| !r.getLocalAdminUseName().equals(adminAuthInfo.getUsername())){
				//the user must be mapped to the Administrator group
				HashMap<String, String[]> userMappings = r.getRsaUserMappings();
			    // With no mappings at all, nobody can be found in the Administrator group, so the
			    // caller is rejected at once.
			    if(userMappings == null || userMappings.isEmpty()){
			    	logger.error("No rsa user mappings found");
					throw new NIUnauthorizedServerException(2, -1099688426);
			    }
			    boolean found = false;
			    // Only the key "Administrator" is examined. The break leaves just the inner loop,
			    // which is harmless because no other key passes the filter.
			    for(String essniGroup : userMappings.keySet()){
			    	if(!"Administrator".equals(essniGroup)){
			    		continue;	//skip group that is not Administrator
			    	}
			    	String[] extUsers = userMappings.get(essniGroup);
			    	if(extUsers==null){
			    		continue;	//skip missing arrays of users
			    	}
			    	for(String extUser : extUsers){
			    		if(adminAuthInfo.getUsername().equals(extUser)){
			    			found = true;
			    			break;
			    		}
			    	}
			    }
			    // The match is an exact, case-sensitive equals against the authenticating
			    // username.
			    if(!found){
			    	logger.error("User "+adminAuthInfo.getUsername()+" not found within rsa user mappings");
					throw new NIUnauthorizedServerException(2, -1099688426);
			    }
			}
			//Check if the authentication info is authorized as administrator
			NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
			// A user who passes the mapping check must still hold Administrator scope for all
			// resources ("*"), so both checks are needed.
			if(!this.userScopeAuthorizer.isAuthorizedAs(authInfo, "Administrator", "*")){
				logger.error("User "+adminAuthInfo.getUsername()+" not authorized as admin, user authenticated:"+authInfo);
				throw new NIUnauthorizedServerException(2, -1099688426);
			}
		}
	}

	@Override
	protected Vector getUserSecurityActions(NIAuthenticationPolicy authPolicy) {
		// The authPolicy argument is ignored, and the actions always come from the wrapped policy,
		// copied into a new Vector.
		return new Vector<>(this.rsaPolicy.getSecurityActions());
	}

	@Override
	public void setLocalAdminUseName(String username) {
		// Throughout this class, bad parameters are reported via serverException and authorization
		// failures via result, and the null check runs before the authorization check.
		if(username==null){
			this.serverException = new NIParameterInvalidServerException(
					2, null, 
					"the local administrator username cannot be null");
		} else if(!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")){
			// Nothing is stored here; the username passed in only goes through the null and
			// authorization checks.
			this.result = -1099688425;
		}
	}

	@Override
	public void setLocalAdminEnable(boolean enable) {
		if(!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")){
			// Only the authorization check runs; the enable flag itself is not recorded here.
			this.result = -1099688425;
		}
	}
	
	@Override
	public boolean isLocalAdminEnabled() {
		return this.rsaPolicy.isLocalAdminEnabled();
	}

	@Override
	public String getLocalAdminUseName() {
		return this.rsaPolicy.getLocalAdminUseName();
	}

	/**
	 * Inverts group-to-users into user-to-groups, skipping duplicate groups per user. For example,
	 * {"Administrator":["u1","u2"], "Monitor":["u1"]} becomes {"u1":[both groups],
	 * "u2":["Administrator"]}, with group order following HashMap iteration. A null map or a null
	 * user array throws NullPointerException.
	 */
	private HashMap<String, String[]> getReversedMappings(HashMap<String, String[]> mappings) {
		HashMap<String, String[]> reversedMappings = new HashMap<String, String[]>();
		for(String key : mappings.keySet()) {
			String[] values = mappings.get(key);
			for(String value : values) {
				if(reversedMappings.containsKey(value)) {
					// Arrays cannot grow, so the existing array is turned into a list, extended
					// and written back as a new array.
					List<String> list = new ArrayList<String>(Arrays.asList(reversedMappings.get(value))); 
	                if(!list.contains(key)) {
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
		return rsaPolicy.getState();
	}

	@Override
	public void setState(int state) {
		rsaPolicy.setState(state);
	}

	@Override
	public List<String> getRsaServerURL() {
		// Returns a copy so callers cannot change the policy's list through it.
		return new ArrayList<String>(this.rsaPolicy.getRsaServerURL());
	}

	@Override
	public void setRsaServerURL(List<String> rsaServerURL) {
		// A valid list has one or two entries, each non-empty, matching the pattern, at most 256
		// characters and parseable as a URI. The size checks run before the authorization check,
		// so an unauthorized caller still gets size errors.
		final int DEFINED_SERVER=1;
		final int MAX_SERVERS = 2;
		if(rsaServerURL==null || rsaServerURL.isEmpty()){
			this.serverException = new NIParameterInvalidServerException(
					2, rsaServerURL, 
					"the rsa url list cannot be empty or null");
		} else if (rsaServerURL.size() > MAX_SERVERS) {
			this.serverException = new NIParameterInvalidServerException(
					2, rsaServerURL, 
					"the rsa url list cannot have more than "
					+MAX_SERVERS+" elements");
		} else if(!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")){
			this.result = -1099688425;
		} else if(rsaServerURL.get(0)==null || rsaServerURL.get(0).isEmpty()){
			this.serverException = new NIParameterInvalidServerException(
					2, rsaServerURL.get(0), 
					"the rsa url cannot be empty or null");
		} else if(!((rsaServerURL.size()==DEFINED_SERVER)||(rsaServerURL.get(1)!=null && !rsaServerURL.get(1).isEmpty()))){
			this.serverException = new NIParameterInvalidServerException(
					2, rsaServerURL.get(1), 
					"the rsa url cannot be empty or null");
		} else {
            /*
             * Check the format, length and syntax of each url
             */
			final String rsaURLPattern = "https?:\\/\\/(?:w{1,3}\\.)?[^\\s.]+(?:\\.[a-z]+)*(?::\\d+)";
			// The loop stops at the first bad URL. Format is checked before length, and length
			// before URI syntax.
			for(String rsaURL : rsaServerURL){
				if(!rsaURL.matches(rsaURLPattern)){
					this.serverException = new NIParameterInvalidServerException(
							2, rsaURL, 
							"the rsa url format is not valid");
					return;
				}
				if(rsaURL.length()>256){
					this.result = -1099689698;
					return;
				}
				// The URI is built only to test its syntax and is then discarded.
				try {
					@SuppressWarnings("unused")
					URI uri = new URI(rsaURL);
				} catch(URISyntaxException e) {
					this.serverException = new NIParameterInvalidServerException(
							2, rsaURL, 
							"the rsa url syntax is incorrect");
					return;
				}				
			}
		}
	}

	@Override
	public String getRsaTrustStoreLocation() {
		return this.rsaPolicy.getFullTrustStoreLocation();
	}

	@Override
	public void setRsaTrustStoreLocation(String trustStoreLocation) {
        /*
         * The trust store must already be loaded into the policy
         */
		if(trustStoreLocation==null || this.rsaPolicy.getTrustStoreBytes()==null) {
			this.result = -1099689700;
		} else if(!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")){
			this.result = -1099688425;
		}
	}

	@Override
	public String getRsaTrustStorePassword() {
		return this.rsaPolicy.getRsaTrustStorePassword();
	}

	@Override
	public void setRsaTrustStorePassword(String trustStorePassword) {
		if(trustStorePassword==null){
			// A null password is a parameter error, and any non-null value then only needs
			// Administrator scope.
			this.serverException = new NIParameterInvalidServerException(
					2, null, 
					"the trust store password cannot be null");
		} else if(!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")){
			this.result = -1099688425;
		}
	}

	@Override
	public String getRsaAccessID() {
		return this.rsaPolicy.getRsaAccessID();
	}

	@Override
	public void setRsaAccessID(String accessID) {
		if(!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")){
			// Only the authorization check runs; the access ID is not recorded here.
			this.result = -1099688425;
		}
	}

	@Override
	public String getRsaAccessKey() {
		return this.rsaPolicy.getRsaAccessKey();
	}

	@Override
	public void setRsaAccessKey(String accessKey) {
		if(!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")){
			// Only the authorization check runs; the access key is not recorded here.
			this.result = -1099688425;
		}
	}

	@Override
	public HashMap<String, String[]> getRsaUserMappings() {
		// The copy is shallow, so the String arrays are shared, and changing an element of a
		// returned array changes the agent's mappings.
		return this.rsaUserMappings == null ? null : new HashMap<String, String[]>(this.rsaUserMappings);
	}
	
	@Override
	public void setRsaUserMappings(HashMap<String, String[]> rsaUserMappings) {
		// Checks run in this order: null, scope, each group's validity, then dual control for
		// changed groups and for removed groups. Any failure returns before the stored map is
		// touched, so the update is all-or-nothing.
		if (rsaUserMappings == null) {
			this.serverException = new NIParameterInvalidServerException(
					2, null,
					"the rsa user mappings cannot be null");
			return;
		} else if (!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*") &&
				!this.userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")) {
			this.result = -1099688425;
			return;
		} else {
			NIAuthorizationInfo authInfo = getAuthorizationInfo();
			for (String essniGroup : rsaUserMappings.keySet()) {
				if(essniGroup == null){
					//Null groups are rejected
					this.serverException = new NIParameterInvalidServerException(
							2, rsaUserMappings, 
							"the essniGroup given cannot be null");
					return;
				}
				// verifyUserGroups returns the recognised groups, so an empty or null result means
				// this group name is unknown.
				String[] essniGroupValid = this.verifyUserGroups(new String[]{essniGroup});
				if(essniGroupValid==null || essniGroupValid.length<=0){
					//Unknown group
					this.result = -1099689599;
					return;
				}
					
				String[] externalUsers = rsaUserMappings.get(essniGroup);
				if(externalUsers == null) {
					this.serverException = new NIParameterInvalidServerException(
							2, rsaUserMappings, 
							"the rsa user mapping must not contain null for user names.");
					return;
				}
				for (String extUser : externalUsers) {
					if(extUser == null) {
						//Null user names are rejected
						this.serverException = new NIParameterInvalidServerException(
								2, rsaUserMappings, 
								"the rsa user mapping must not contain null for user names.");
						return;
					}
				}
				
				// A group counts as changed when it is new, its user count differs or any new user
				// is absent from the old list. For example, old ["a","b"] versus new ["b","a"] is
				// unchanged (order ignored), while new ["a","c"] is changed.
				boolean thisUserMappingUnderChange = false;
				if(this.rsaUserMappings==null || !this.rsaUserMappings.containsKey(essniGroup)){
					//New mapping group created
					thisUserMappingUnderChange = true;
				}
				else {
					List<String> oldExternalUserList = Arrays.asList(this.rsaUserMappings.get(essniGroup));
					if(oldExternalUserList.size()!=externalUsers.length) {
						// User mapping group length changed
						thisUserMappingUnderChange = true;
					}
					else {
						//Check if user mapping changed
						for(int i=0; i<externalUsers.length; i++) {
							if(!oldExternalUserList.contains(externalUsers[i])){
								thisUserMappingUnderChange = true;
								break;
							}
						}
					}
				}
	
				// Only changed groups need dual-control authorization, so resubmitting an
				// unchanged group succeeds without it.
				if(thisUserMappingUnderChange){
					try {
						NIDualControlSupervisor.authorizeUserGroup(authInfo,essniGroup);
					} catch (NIUnauthorizedServerException e) {
						this.serverException = e;
						logger.error("Authorization exception trying to modify mappings for group: [" + essniGroup + "]");
						return;
					}
				}
			}
			
			// Groups present in the old mappings but missing from the new ones are removals and
			// need the same dual-control authorization.
			if(this.rsaUserMappings!=null && !this.rsaUserMappings.isEmpty()){ //Check removed mapping groups
				for(String oldEssniGroup : this.rsaUserMappings.keySet()){
					if(!rsaUserMappings.containsKey(oldEssniGroup)){
						try {
							NIDualControlSupervisor.authorizeUserGroup(authInfo,oldEssniGroup);
						} catch (NIUnauthorizedServerException e) {
							//Removed mapping group
							this.serverException = e;
							logger.error("Authorization exception trying to remove mappings for group: [" + oldEssniGroup + "]");
							return;
						}						
					}
				}
			}
		}

		// The existing map instance is refilled rather than replaced, so other holders of that
		// instance see the new content.
		if(this.rsaUserMappings != null) {
			this.rsaUserMappings.clear();
		}
		else {
			this.rsaUserMappings = new HashMap<String, String[]>();
		}
		// putAll copies entries only, so the arrays remain shared with the caller's map.
		this.rsaUserMappings.putAll(rsaUserMappings);
	}
	
	/**
	 * Extract the authorization info from the thread to perform the authorization of user groups.
	 * 
	 * @return the authorization info from the thread
	 */
	protected NIAuthorizationInfo getAuthorizationInfo() {
		// Like authenticateAdminAccount, this works only on an NICommandProcessor thread,
		// otherwise the cast throws ClassCastException.
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		return authInfo;
	}
	
	@Override
	public void addRsaUserMapping(String essniGroup, String extUser) {
		if(essniGroup == null || extUser == null) {
			this.serverException = new NIParameterInvalidServerException(
					2, null,
					"the essniGroup/extUser cannot be null");
		} else if (!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*") &&
				!this.userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")) {
			this.result = -1099688425;
		} else {
			try {
				NIAuthorizationInfo authInfo = getAuthorizationInfo();
				// Unlike setRsaUserMappings, dual control is checked before the group name is
				// verified.
				NIDualControlSupervisor.authorizeUserGroup(authInfo,essniGroup);
			} catch (NIUnauthorizedServerException e) {
				this.serverException = e;
				return;
			}
			String[] essniGroupValid = this.verifyUserGroups(new String[]{essniGroup});
			if(essniGroupValid==null || essniGroupValid.length<=0){
				this.result = -1099689599;
				return;
			}
			// A missing group starts from an empty list. For example, with "Monitor" mapped to
			// ["u1"], adding "u2" gives ["u1","u2"], while adding "u1" again leaves the content
			// unchanged but still stores a new array.
			String[] externalUsers = rsaUserMappings.get(essniGroup);
			if(externalUsers == null) {
				externalUsers = new String[0];
			}
			
			List<String> users = new ArrayList<String>();
			for(String extUsr : externalUsers) {
				users.add(extUsr);
			}
			if(!users.contains(extUser)) {
				users.add(extUser);
			}
			externalUsers = users.toArray(new String[0]);
			rsaUserMappings.put(essniGroup, externalUsers);
		}
	}

	@Override
	public void removeRsaUserMapping(String essniGroup, String extUser) {
		if(essniGroup == null || extUser == null) {
			this.serverException = new NIParameterInvalidServerException(
					2, null,
					"the essniGroup/extUser cannot be null");
		} else if (!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*") &&
				!this.userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*")) {
			this.result = -1099688425;
		} else {
			try {
				NIAuthorizationInfo authInfo = getAuthorizationInfo();
				NIDualControlSupervisor.authorizeUserGroup(authInfo,essniGroup);
			} catch (NIUnauthorizedServerException e) {
				this.serverException = e;
				return;
			}
			String[] essniGroupValid = this.verifyUserGroups(new String[]{essniGroup});
			if(essniGroupValid==null || essniGroupValid.length<=0){
				this.result = -1099689599;
				return;
			}
			// Nothing happens if the group or user is absent. Removing the last user deletes the
			// whole group key, so ["u1"] minus "u1" leaves no "Monitor" entry at all.
			if(this.rsaUserMappings.containsKey(essniGroup)) {
				String[] externalUsers = rsaUserMappings.get(essniGroup);
				if(externalUsers == null) {
					externalUsers = new String[0];	
				}
				
				List<String> users = new ArrayList<String>();
				for(String extUsr : externalUsers) {
					users.add(extUsr);
				}
				if(users.contains(extUser)) {
					// The argument is a String, so this is List.remove(Object) and drops the first
					// matching name.
					users.remove(extUser);
					if(users.isEmpty()) {
						this.rsaUserMappings.remove(essniGroup);
					}
					else {
						externalUsers = users.toArray(new String[0]);
						rsaUserMappings.put(essniGroup, externalUsers);
					}
				}				
			}
		}
	}

	@Override
	public HashMap<String, String[]> getRsaReversedUserMappings() {
		// The reversed map is rebuilt from the agent's current mappings on each call, so it
		// reflects pending edits.
		return this.getReversedMappings(this.rsaUserMappings);
	}

	@Override
	public void setCertificatesChain(List<X509Certificate> certificatesChain) {
		// Only the null and authorization checks run; the chain is not recorded here.
		if(certificatesChain==null) {
			this.serverException = new NIParameterInvalidServerException(
					2, null, 
					"the Certificates chain cannot be null");
		} else if(!this.userScopeAuthorizer.isAuthorizedAs("Administrator", "*")) {
			this.result = -1099688425;
		}
	}
}
