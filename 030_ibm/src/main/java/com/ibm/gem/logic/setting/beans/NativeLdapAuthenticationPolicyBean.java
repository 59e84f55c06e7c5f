/*
 * Carries the settings of a native LDAP authentication policy between the policy resource and
 * JSON. These cover server hosts and ports, security protocol, truststore, search bases,
 * attributes, filters, DN patterns, bind credentials and the local administrator. The policy
 * constructor copies a policy but puts a fixed mask in place of any stored truststore or bind
 * password, so readers of the bean can see whether one is set but not its value. getLdapServerURLs
 * turns the server fields into connection URLs, and toString writes a summary that leaves the
 * password fields out.
 */
package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.AuthenticationPolicy.LDAPAuthPolicyState;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy.AuthenticationType;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy.LDAPSecurityProtocol;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy.LDAPServerType;

import java.util.ArrayList;
import java.util.List;

public class NativeLdapAuthenticationPolicyBean extends JSONAble{
    private static final long serialVersionUID = 1L;

    /**
     * Mask that the policy constructor puts in place of a non-null password; it is six characters
     * whatever the real length.
     */
    private static final String DEFAULT_HIDDEN_PASSWORD = "******";
    
    @JSONSerializable
    private String policyName;

	@JSONSerializable
    private LDAPAuthPolicyState state;
	
	@JSONSerializable
    private boolean active;
    
    @JSONSerializable
    private String localAdminUserName;
    
    /**
     * Not filled by the policy constructor; in this class only setLocalAdminPassword sets it.
     */
    @JSONSerializable
    private String localAdminPassword;
    
    @JSONSerializable
    private LDAPServerType serverType;

    @JSONSerializable
	private boolean localAdminEnabled;
	
	/**
	 * Like localAdminPassword, set only through its setter; the policy constructor leaves it
	 * false.
	 */
	@JSONSerializable
	private boolean newLocalAdmin;

    
    @JSONSerializable
    private String primaryLdapServerUrl;
    
    /**
     * Ports are 0 until set, and getLdapServerURLs appends them as they are.
     */
    @JSONSerializable
    private int primaryLdapServerPort;
    
    @JSONSerializable
    private String secondaryLdapServerUrl;
    
    @JSONSerializable
    private int secondaryLdapServerPort;

    /**
     * Decides the URL scheme in getLdapServerURLs: tls12 gives ldaps, any other value or null
     * gives ldap.
     */
    @JSONSerializable
	private LDAPSecurityProtocol ldapSecurityProtocol;
	
	@JSONSerializable
	private String trustStoreLocation;
	
	@JSONSerializable
	private String trustStorePassword;

    @JSONSerializable
	private String userBaseDistName;
	
	@JSONSerializable
	private String usernameAttribute;
	
	@JSONSerializable
	private String groupBaseDistName;
	
	@JSONSerializable
	private String groupnameAttribute;
	
	@JSONSerializable
	private String groupMemberAttribute;
	
	@JSONSerializable
	private String usernameFilter;
	
	@JSONSerializable
	private String groupnameFilter;
    
    @JSONSerializable
	private String dnPattern;

	@JSONSerializable
	private String groupDNPattern;
    
    @JSONSerializable
	private String bindUser;
    
    @JSONSerializable
	private String bindPassword;
    
    @JSONSerializable
    private AuthenticationType authenticationType;
    
    private String trustStoreLocationOnHMC;

    /**
     * Leaves every field null, false or 0 for the setters to fill.
     */
    public NativeLdapAuthenticationPolicyBean(){}

	/**
	 * policy must be non-null, as each field is read from it. Every annotated field except
	 * localAdminPassword and newLocalAdmin is copied, and the two stored passwords go through the
	 * mask rule below.
	 */
	public NativeLdapAuthenticationPolicyBean(NativeLdapAuthenticationPolicy policy) {
	    this.policyName = policy.getPolicyName();
		// The state is converted through getNativeLDAPAuthPolicyState rather than copied, so the
		// bean holds an LDAPAuthPolicyState.
		this.state = LDAPAuthPolicyState.getNativeLDAPAuthPolicyState(policy.getState());
		this.active = policy.getIsActive();
		this.localAdminUserName = policy.getLocalAdminUserName();
		this.localAdminEnabled = policy.isLocalAdminEnabled();
        this.primaryLdapServerUrl = policy.getPrimaryLdapServerUrl();
        this.primaryLdapServerPort = policy.getPrimaryLdapServerPort();
        this.secondaryLdapServerUrl = policy.getSecondaryLdapServerUrl();
        this.secondaryLdapServerPort = policy.getSecondaryLdapServerPort();
        this.ldapSecurityProtocol = policy.getLDAPSecurityProtocol();
        this.serverType = policy.getServerType();
		this.trustStoreLocation = policy.getTrustStoreLocation();
		// A null password stays null, and any other value, even an empty string, becomes the mask,
		// so a caller can tell set from unset without seeing the secret.
		this.trustStorePassword = policy.getTrustStorePassword()==null?policy.getTrustStorePassword():DEFAULT_HIDDEN_PASSWORD;
		this.trustStoreLocationOnHMC=policy.getTrustStoreLocationOnHMC();
		this.userBaseDistName = policy.getUserBaseDistName();
	    this.usernameAttribute = policy.getUsernameAttribute();
		this.groupBaseDistName = policy.getGroupBaseDistName();
		this.groupnameAttribute = policy.getGroupnameAttribute();
		this.groupMemberAttribute = policy.getGroupMemberAttribute();
		this.usernameFilter = policy.getUsernameFilter();
		this.groupnameFilter = policy.getGroupnameFilter();
	    this.dnPattern = policy.getDNPattern();
      this.groupDNPattern = policy.getGroupDNPattern();
	    this.bindUser = policy.getBindUser();
	    // Same rule as the truststore password: null stays null, anything else becomes the
	    // six-asterisk mask.
	    this.bindPassword = policy.getBindPassword()==null?policy.getBindPassword():DEFAULT_HIDDEN_PASSWORD;
		this.authenticationType = policy.getAuthenticationType();
	}


  public String getPolicyName() {
	return policyName;
  }

  public LDAPAuthPolicyState getState() {
      return state;
  }
  
  public boolean isActive() {
      return active;
  }
  
  public String getLocalAdminUserName() {
      return localAdminUserName;
  }
  
  /**
   * Returns only what setLocalAdminPassword stored; a bean built from a policy returns null here.
   */
  public String getLocalAdminPassword() {
    return localAdminPassword;
  }
  
  public boolean isLocalAdminEnabled() {
      return localAdminEnabled;
  }
  
  public boolean isNewLocalAdmin() {
      return newLocalAdmin;
  }
  
  public String getPrimaryLdapServerUrl(){
    return primaryLdapServerUrl;
  }

  public int getPrimaryLdapServerPort() {
    return primaryLdapServerPort;
  }

  public String getSecondaryLdapServerUrl(){
     return secondaryLdapServerUrl;
  }
  
  public int getSecondaryLdapServerPort() {
      return secondaryLdapServerPort;
  }

  public LDAPSecurityProtocol getLDAPSecurityProtocol() {
    return ldapSecurityProtocol;
  }
  
  public String getTrustStoreLocation() {
    return trustStoreLocation;
  }
  
  /**
   * After the policy constructor this is null or the mask, never the stored password.
   */
  public String getTrustStorePassword() {
    return trustStorePassword;
  }
  
  public String getTrustStoreLocationOnHMC(){
    return trustStoreLocationOnHMC;
  }
  
  public String getUserBaseDistName() {
    return userBaseDistName;
  }
  
  public String getUsernameAttribute() {
    return usernameAttribute;
  }
  
  public String getGroupBaseDistName() {
    return groupBaseDistName;
  }


  public String getGroupnameAttribute() {
    return groupnameAttribute;
  }


  public String getGroupMemberAttribute() {
    return groupMemberAttribute;
  }


  public String getUsernameFilter() {
    return usernameFilter;
  }


  public String getGroupnameFilter() {
    return groupnameFilter;
  }
  
  public String getDNPattern() {
    return dnPattern;
  }

  public String getBindUser() {
    return bindUser;
  }
  
  /**
   * Like the truststore password, this is null or the mask after the policy constructor.
   */
  public String getBindPassword() {
    return bindPassword;
  }
  
  public AuthenticationType getAuthenticationType() {
    return authenticationType;
  }
  
  public void setPolicyName(String policyName) {
	this.policyName = policyName;
  }

  public void setState(LDAPAuthPolicyState state) {
        this.state = state;
  }

  public void setActive(boolean active) {
        this.active = active;
  }

  public void setLocalAdminUserName(String username) {
        this.localAdminUserName = username;
  }
    
  public void setLocalAdminEnabled(boolean enable) {
        this.localAdminEnabled = enable;
  }

  public void setLocalAdminPassword(String localAdminPassword) {
        this.localAdminPassword = localAdminPassword;
  }
    
  public void setNewLocalAdmin(boolean newLocalAdmin) {
        this.newLocalAdmin = newLocalAdmin;
  }

  public void setPrimaryLdapServerUrl(String primaryLdapServerUrl) {
        this.primaryLdapServerUrl = primaryLdapServerUrl;
  }

  public void setPrimaryLdapServerPort(int primaryLdapServerPort) {
        this.primaryLdapServerPort = primaryLdapServerPort;
  }
  
  public void setSecondaryLdapServerUrl(String secondaryLdapServerUrl) {
            this.secondaryLdapServerUrl = secondaryLdapServerUrl;
  }

  public void setSecondaryLdapServerPort(int secondaryLdapServerPort) {
        this.secondaryLdapServerPort = secondaryLdapServerPort;
  }

  public void setLdapSecurityProtocol(LDAPSecurityProtocol ldapSecurityProtocol) {
        this.ldapSecurityProtocol = ldapSecurityProtocol;
  }

  public void setTrustStoreLocation(String trustStoreLocation) {
        this.trustStoreLocation = trustStoreLocation;
  }

  /**
   * Replaces the mask with whatever is passed; nothing here compares the new value with
   * DEFAULT_HIDDEN_PASSWORD.
   */
  public void setTrustStorePassword(String trustStorePassword) {
        this.trustStorePassword = trustStorePassword;
  }

  public void setTrustStoreLocationOnHMC(String trustStoreLocationOnHMC){
    this.trustStoreLocationOnHMC=trustStoreLocationOnHMC;
  }

  public void setUserBaseDistName(String userBaseDistName) {
    this.userBaseDistName=userBaseDistName;
  }

  public void setUsernameAttribute(String usernameAttribute) {
    this.usernameAttribute=usernameAttribute;
  }

  public void setGroupBaseDistName(String groupBaseDistName) {
    this.groupBaseDistName=groupBaseDistName;
  }


  public void setGroupnameAttribute(String groupnameAttribute) {
    this.groupnameAttribute=groupnameAttribute;
  }


  public void setGroupMemberAttribute(String groupMemberAttribute) {
    this.groupMemberAttribute=groupMemberAttribute;
  }


  public void setUsernameFilter(String usernameFilter) {
    this.usernameFilter=usernameFilter;
  }


  public void setGroupnameFilter(String groupnameFilter) {
    this.groupnameFilter=groupnameFilter;
  }
  
  public void setDNPattern(String dnPattern) {
    this.dnPattern=dnPattern;
  }

  public void setBindUser(String bindUser) {
    this.bindUser=bindUser;
  }

  public void setBindPassword(String bindPassword) {
    this.bindPassword=bindPassword;
  }

  public void setAuthenticationType(AuthenticationType authenticationType) {
    this.authenticationType=authenticationType;
  }

  public List<String> getLdapServerURLs() {
	List<String> ldapServerURLs=new ArrayList<String>();
	StringBuilder sb=new StringBuilder();
	// The primary entry is added without any check on its host or port.
	sb.append(this.ldapSecurityProtocol == LDAPSecurityProtocol.tls12 ? "ldaps://" : "ldap://").append(this.primaryLdapServerUrl).append(":").append(this.primaryLdapServerPort);
	ldapServerURLs.add(sb.toString());	  
	if(this.secondaryLdapServerUrl != null && this.secondaryLdapServerUrl.length() > 0) {
	  // Resets the shared builder so the secondary URL does not start with the primary text.
	  sb.setLength(0);
	  sb.append(this.ldapSecurityProtocol == LDAPSecurityProtocol.tls12 ? "ldaps://" : "ldap://").append(this.secondaryLdapServerUrl).append(":").append(this.secondaryLdapServerPort);
	  ldapServerURLs.add(sb.toString());
	}
	return ldapServerURLs;
  }
  
  public LDAPServerType getServerType() {
	  return serverType;
  }
  
  public void setServerType(LDAPServerType serverType) {
	  this.serverType = serverType;
  }
  public String getGroupDNPattern() {
	  return groupDNPattern;
  }
  
  public void setGroupDNPattern(String groupDNPattern) {
    this.groupDNPattern = groupDNPattern;
  }

  @Override
  public String toString()
  {
      // Lists the settings in a single line. The three password fields, newLocalAdmin and
      // trustStoreLocationOnHMC are not written.
      StringBuilder sb = new StringBuilder("NativeLdapAuthenticationPolicyBean:{");
      sb.append("policyName:'").append(this.getPolicyName()).append("',");
      sb.append("state:'").append(this.getState()).append("',");
      sb.append("acrive:'").append(active).append("',");
      sb.append("localAdminUserName:'").append(this.localAdminUserName).append("',");
      sb.append("localAdminEnabled:'").append(this.localAdminEnabled).append("',");
      sb.append("primaryLdapServerUrl:'").append(this.primaryLdapServerUrl).append("',");
      sb.append("primaryLdapServerPort:'").append(this.primaryLdapServerPort).append("',");
      sb.append("secondaryLdapServerUrl:'").append(this.secondaryLdapServerUrl).append("',");
      sb.append("secondaryLdapServerPort:'").append(this.secondaryLdapServerPort).append("',");
      sb.append("ldapSecurityProtocol:'").append(this.ldapSecurityProtocol).append("',");
      sb.append("trustStoreLocation:'").append(this.trustStoreLocation).append("',");
      sb.append("userBaseDistName:'").append(this.userBaseDistName).append("',");
      sb.append("usernameAttribute:'").append(this.usernameAttribute).append("',");
      sb.append("groupBaseDistName:'").append(this.groupBaseDistName).append("',");
      sb.append("groupnameAttribute:'").append(this.groupnameAttribute).append("',");
      sb.append("groupMemberAttribute:'").append(this.groupMemberAttribute).append("',");
      sb.append("usernameFilter:'").append(this.usernameFilter).append("',");
      sb.append("groupnameFilter:'").append(this.groupnameFilter).append("',");
      sb.append("authenticationType:'").append(this.authenticationType).append("',");
      sb.append("bindUser:'").append(this.bindUser).append("',");
      sb.append("dnPattern:'").append(this.dnPattern).append("',");
      sb.append("groupDNPattern:'").append(this.groupDNPattern).append("',");
      sb.append("serverType:'").append(this.serverType).append("'");
      sb.append("}");
      return sb.toString();
  }
  
}
