/*
 * Holds one LDAP authentication policy as @JSONSerializable fields for the JSONAble base, with a
 * getter and setter for each field. One constructor copies the values from an
 * EssLDAPAuthenticationPolicy. The no-argument constructor leaves them at Java defaults, so they
 * can be filled one by one through the setters. Unlike the two encryption beans, it does not
 * implement IExport and has no CSV form.
 */
package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;

public class EssLDAPAuthenticationPolicyBean extends JSONAble {
	
    private static final long serialVersionUID = 1L;
    
    @JSONSerializable
	private boolean active;
    
    @JSONSerializable
	private String policyName;
	
    @JSONSerializable
	private AuthenticationPolicy.LDAPAuthPolicyState state;
	
    @JSONSerializable
	private String primaryAuthService;
   
    @JSONSerializable
	private String secondaryAuthService;
    
    @JSONSerializable
	private String trustStoreLocation;
    
    @JSONSerializable
	private String wasApplicationUserID;
    
    @JSONSerializable
	private boolean localAdminEnabled;
    
    @JSONSerializable
	private String localAdminUserName;
	
	
	/**
	 * Leaves both booleans false and every reference field null, including state, until setters
	 * fill them.
	 */
	public EssLDAPAuthenticationPolicyBean() {
	//empty c'tor
	}
    
	/**
	 * Reads every field once from storage, so storage must not be null.
	 */
	public EssLDAPAuthenticationPolicyBean(EssLDAPAuthenticationPolicy storage) { 
		this.active = storage.getIsActive();
		this.policyName = storage.getPolicyName();
		// The raw state from storage is converted to the LDAPAuthPolicyState enum through
		// getLDAPAuthPolicyState rather than copied, so the field holds the enum form.
		this.state = AuthenticationPolicy.LDAPAuthPolicyState.getLDAPAuthPolicyState(storage.getState());
		this.primaryAuthService = storage.getPrimaryAuthService();
		this.secondaryAuthService = storage.getSecondaryAuthService();
		this.trustStoreLocation = storage.getTrustStoreLocation();
		this.wasApplicationUserID = storage.getWasApplicationUserID();
		this.localAdminEnabled = storage.isLocalAdminEnabled();
		this.localAdminUserName = storage.getLocalAdminUserName();
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public AuthenticationPolicy.LDAPAuthPolicyState getState() {
		return state;
	}

	/**
	 * Takes the enum directly, skipping the conversion that the copying constructor applies to the
	 * raw state.
	 */
	public void setState(AuthenticationPolicy.LDAPAuthPolicyState state) {
		
		this.state = state;
	}

	public String getPrimaryAuthService() {
		return primaryAuthService;
	}

	public void setPrimaryAuthService(String primaryAuthService) {
		this.primaryAuthService = primaryAuthService;
	}

	public String getSecondaryAuthService() {
		return secondaryAuthService;
	}

	public void setSecondaryAuthService(String secondaryAuthService) {
		this.secondaryAuthService = secondaryAuthService;
	}

	public String getTrustStoreLocation() {
		return trustStoreLocation;
	}

	public void setTrustStoreLocation(String trustStoreLocation) {
		this.trustStoreLocation = trustStoreLocation;
	}

	public String getWasApplicationUserID() {
		return wasApplicationUserID;
	}

	public void setWasApplicationUserID(String wasApplicationUserID) {
		this.wasApplicationUserID = wasApplicationUserID;
	}

	public boolean isLocalAdminEnabled() {
		return localAdminEnabled;
	}

	public void setLocalAdminEnabled(boolean localAdminEnabled) {
		this.localAdminEnabled = localAdminEnabled;
	}

	public String getLocalAdminUserName() {
		return localAdminUserName;
	}

	public void setLocalAdminUserName(String localAdminUserName) {
		this.localAdminUserName = localAdminUserName;
	}
}
