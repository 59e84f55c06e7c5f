/*
 * Holds an authentication policy that pairs the inherited RSA SecurID settings with a separate
 * native LDAP policy object, and answers questions about both from one place. LDAP reads are
 * passed straight to the held LDAP policy. LDAP writes are applied to it at once and then flagged
 * by a single "validateLdapModifications" entry in the inherited securityActions list. Writes to
 * the RSA support user and group mappings are not applied here; each is queued in securityActions
 * as a method name, its arguments and their type names. clone rebuilds a copy through the full
 * constructor, and toString prints the combined state with secrets masked.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NIRSAPlusLDAPAuthenticationPolicyImpl extends NIRSASecurIDAuthenticationPolicyImpl implements
		NIRSAPlusLDAPAuthenticationPolicy {

	private static final long serialVersionUID = 1L;
	/**
	 * Used only by setNativeLdapAuthenticationPolicy, to warn when a new LDAP dependency has no
	 * readable name.
	 */
	private static final Logger logger = NILoggerFactory
			.getLogger(NIRSAPlusLDAPAuthenticationPolicyImpl.class);

	/*----------------*/
	/* NativeLDAP */
	/*----------------*/
	private NINativeLdapAuthenticationPolicy nativeLdapPolicy; 	// The NativeLdap dependency
	/**
	 * Kept apart from nativeLdapPolicy so a name is still known when that object is null. toString
	 * prints it in that case, and setNativeLdapAuthenticationPolicy replaces it with the policy
	 * name from the new object's ID.
	 */
	private String ldapPolicyName = null;			// The name of the NativeLdap dependency
	
	/*----------------*/
	/* RSAPlusLDAP */
	/*----------------*/
	private boolean rsaOn;	// Flag that determines if RSA is enabled
	/**
	 * Keyed by the enabled flag, so the map holds one user array per Boolean key. The two-argument
	 * constructor leaves it null, and getRsaSupportUserMappings hides that null behind an empty
	 * map.
	 */
	private HashMap<Boolean, String[]> rsaSupportUserMappings;		// RSA support for users (map of RSA enabled flag to users)
	/**
	 * Same shape and null handling as the user map, with group names in the arrays.
	 */
	private HashMap<Boolean, String[]> rsaSupportGroupMappings;		// RSA support for groups (map of RSA enabled flag to groups)
	
	/**
	 * Name given to the LDAP dependency by the two-argument constructor when the caller passes
	 * null or an empty string.
	 */
	private static final String DEFAULT_LDAP_NAME = "INTERNAL_LDAP_CONFIG";
	
	/************************************************************/
	/* Establishing the RSAPlusLDAP authentication dependencies */
	/************************************************************/
	
	/**
	 * If the NativeLDAP dependency is not mentioned, we will add the internal "default" native ldap config
	 * 
	 * @param policyName
	 * @param ldapPolicyName
	 */
	public NIRSAPlusLDAPAuthenticationPolicyImpl(String policyName, String ldapPolicyName){
		super(policyName);
		// Both null and "" fall back to the default, so the dependency always gets a non-empty
		// name on this path.
		if (ldapPolicyName == null || ldapPolicyName.length() == 0){ // NativeLDAP dependency missing
			ldapPolicyName = DEFAULT_LDAP_NAME;
		}
		this.ldapPolicyName = ldapPolicyName;
		// Builds a fresh LDAP policy under the chosen name, so the LDAP getters and setters have
		// an object to delegate to from the start; the RSA support maps stay null.
		this.nativeLdapPolicy = new NINativeLdapAuthenticationPolicyImpl(ldapPolicyName);
		// RSA starts enabled for a policy created by name only.
		rsaOn = true;
	}
	
	/**
	 * Constructor without a NativeLDAP dependency
	 * 
	 * @param authenticationPolicyID
	 * @param localAdminEnabled
	 * @param localAdminUserAccountName
	 * @param rsaServerURLs
	 * @param trustStoreLocationClient
	 * @param accessID
	 * @param accessKey
	 * @param userMappings
	 * @param trustStorePassword
	 * @param trustStoreBytes
	 * @param trustStoreLocationHMC
	 * @param certificatesChain
	 * @param rsaSupportUserMappings
	 * @param rsaSupportGroupMappings
	 * @param rsaOn
	 */
	public NIRSAPlusLDAPAuthenticationPolicyImpl(NIResourceID authenticationPolicyID, boolean localAdminEnabled,
			String localAdminUserAccountName, List<String> rsaServerURLs,
			String trustStoreLocationClient, String accessID, String accessKey,
			HashMap<String, String[]> userMappings,
			String trustStorePassword, byte[] trustStoreBytes,
			String trustStoreLocationHMC,
			List<X509Certificate> certificatesChain,
			HashMap<Boolean, String[]> rsaSupportUserMappings,
			HashMap<Boolean, String[]> rsaSupportGroupMappings,
			boolean rsaOn) {
		// The RSA data goes to the superclass unchanged. This constructor leaves nativeLdapPolicy
		// and ldapPolicyName null, so setNativeLdapAuthenticationPolicy must be called before any
		// LDAP getter or setter, since each dereferences nativeLdapPolicy without a null check.
		super(authenticationPolicyID, localAdminEnabled, localAdminUserAccountName, rsaServerURLs,
				trustStoreLocationClient, accessID, accessKey, userMappings,
				trustStorePassword, trustStoreBytes, trustStoreLocationHMC, certificatesChain);
		// The maps are stored by reference, so later changes the caller makes to them show up in
		// this policy.
		this.rsaSupportUserMappings = rsaSupportUserMappings;
		this.rsaSupportGroupMappings = rsaSupportGroupMappings;
		this.rsaOn = rsaOn;
	}

	/**
	 * Constructor with a NativeLDAP dependency
	 * 
	 * @param authenticationPolicyID
	 * @param localAdminEnabled
	 * @param localAdminUserAccountName
	 * @param rsaServerURLs
	 * @param trustStoreLocationClient
	 * @param accessID
	 * @param accessKey
	 * @param userMappings
	 * @param trustStorePassword
	 * @param trustStoreBytes
	 * @param trustStoreLocationHMC
	 * @param certificatesChain
	 * @param rsaSupportUserMappings
	 * @param rsaSupportGroupMappings
	 * @param rsaOn
	 * @param nativeLdapPolicy
	 * @param ldapPolicyName
	 */
	public NIRSAPlusLDAPAuthenticationPolicyImpl(
			NIResourceID authenticationPolicyID, boolean localAdminEnabled,
			String localAdminUserAccountName, List<String> rsaServerURLs,
			String trustStoreLocationClient, String accessID, String accessKey,
			HashMap<String, String[]> userMappings,
			String trustStorePassword, byte[] trustStoreBytes,
			String trustStoreLocationHMC,
			List<X509Certificate> certificatesChain,
			HashMap<Boolean, String[]> rsaSupportUserMappings,
			HashMap<Boolean, String[]> rsaSupportGroupMappings,
			boolean rsaOn, NINativeLdapAuthenticationPolicy nativeLdapPolicy, String ldapPolicyName) {
		// Used by clone. Every field is taken as given, and no default name is applied when
		// ldapPolicyName is null or empty.
		super(authenticationPolicyID, localAdminEnabled, localAdminUserAccountName, rsaServerURLs,
				trustStoreLocationClient, accessID, accessKey, userMappings,
				trustStorePassword, trustStoreBytes, trustStoreLocationHMC, certificatesChain);
		// Stored as given; a null here has the same effect as in the constructor without an LDAP
		// dependency.
		this.nativeLdapPolicy = nativeLdapPolicy;
		this.ldapPolicyName = ldapPolicyName;
		this.rsaSupportUserMappings = rsaSupportUserMappings;
		this.rsaSupportGroupMappings = rsaSupportGroupMappings;
		this.rsaOn = rsaOn;
	}
	
	/*******************************************/
	/* Retrieving RSAPlusLDAP authentication policy specific data */
	/*******************************************/
	
	@Override
	public boolean isRsaOn() {
		return rsaOn;
	}
	
	@Override
	public void setRsa(boolean rsaOn) {
		// Unlike the support-mapping setters below, the flag changes at once and no security
		// action is recorded.
		this.rsaOn = rsaOn;
	}
	
	@Override
	public HashMap<Boolean, String[]> getRsaSupportUserMappings() {
		// A null or empty field yields a new empty map on each call, so entries put into that
		// result never reach this policy. A non-empty field is returned itself, so changes made to
		// the result do reach it.
		if (rsaSupportUserMappings == null || rsaSupportUserMappings.isEmpty()){
			return new HashMap<Boolean, String[]>();
		}
		return rsaSupportUserMappings;
	}

	@Override
	public HashMap<Boolean, String[]> getRsaSupportGroupMappings() {
		// Same rule as for user mappings: a fresh empty map when the field is null or empty,
		// otherwise the live field.
		if (rsaSupportGroupMappings == null || rsaSupportGroupMappings.isEmpty()){
			return new HashMap<Boolean, String[]>();
		}
		return rsaSupportGroupMappings;
	}
	
	/*******************************************/
	/* Modifying RSAPlusLDAP authentication policy specific data, not delegated to ldap */
	/*******************************************/
	
	@Override
	public void setRsaSupportUserMappings(
			HashMap<Boolean, String[]> rsaSupportUserMappings) {
		// The field is not assigned here. The call is recorded as an action naming this method,
		// carrying the map and its type name, so the field and getRsaSupportUserMappings keep
		// their old value after this call.
		this.securityActions.add(new NIUserSecurityAction("setRsaSupportUserMappings",
				new Object[] { rsaSupportUserMappings },
				new String[] { HashMap.class.getName() }));
	}

	@Override
	public void setRsaSupportGroupMappings(
			HashMap<Boolean, String[]> rsaSupportGroupMappings) {
		// As with user mappings, only an action is queued and rsaSupportGroupMappings keeps its
		// value.
		this.securityActions.add(new NIUserSecurityAction("setRsaSupportGroupMappings",
				new Object[] { rsaSupportGroupMappings },
				new String[] { HashMap.class.getName() }));
	}

	@Override
	public void addRsaSupportUserMappings(boolean rsaEnabled, String extUser) {
		// Queues the call rather than changing the map. The boolean is boxed into the Object array
		// and its type is recorded as the literal "boolean.class", while the user's type is
		// String's class name. No duplicate check is made, so repeated calls queue repeated
		// entries.
		this.securityActions.add(new NIUserSecurityAction("addRsaSupportUserMappings",
				new Object[] { rsaEnabled, extUser },
				new String[] { "boolean.class", String.class.getName() }));
	}

	@Override
	public void addRsaSupportGroupMappings(boolean rsaEnabled, String extGroup) {
		// Queued the same way as addRsaSupportUserMappings, with the group name in place of the
		// user.
		this.securityActions.add(new NIUserSecurityAction("addRsaSupportGroupMappings",
				new Object[] { rsaEnabled, extGroup },
				new String[] { "boolean.class", String.class.getName() }));
	}
	
	@Override
	public void removeRsaSupportUserMappings(boolean rsaEnabled, String extUser) {
		// Removal is likewise only queued; this call leaves the map unchanged.
		this.securityActions.add(new NIUserSecurityAction("removeRsaSupportUserMappings",
				new Object[] { rsaEnabled, extUser },
				new String[] { "boolean.class", String.class.getName() }));
	}

	@Override
	public void removeRsaSupportGroupMappings(boolean rsaEnabled, String extGroup) {
		// Queued like the user removal, with the group name as the second argument.
		this.securityActions.add(new NIUserSecurityAction("removeRsaSupportGroupMappings",
				new Object[] { rsaEnabled, extGroup },
				new String[] { "boolean.class", String.class.getName() }));
	}
	
	/*******************************************/
	/* Retrieving LDAP authentication policy specific data */
	/*******************************************/
	
	@Override
	public String getLdapPolicyName() {	
		// Returns the stored field rather than a value read from nativeLdapPolicy, so it is
		// available even when that object is null.
		return ldapPolicyName;
	}
	
	
	@Override
	public List<String> getLdapServerURLs() {
		// This getter and the LDAP getters that follow each pass straight through to
		// nativeLdapPolicy. They throw NullPointerException when no LDAP policy is held, and
		// otherwise return whatever object that policy returns.
		return nativeLdapPolicy.getLdapServerURLs();
	}
	

	@Override
	public String getLdapGroupMemberAttribute() {
		return nativeLdapPolicy.getGroupMemberAttribute();
	}

	@Override
	public String getLdapGroupnameAttribute() {
		return 	nativeLdapPolicy.getGroupnameAttribute();
	}

	@Override
	public String getLdapGroupnameFilter() {
		return 	nativeLdapPolicy.getGroupnameFilter();
	}

	@Override
	public String getLdapUsernameAttribute() {
		return 	nativeLdapPolicy.getUsernameAttribute();
	}

	@Override
	public String getLdapUsernameFilter() {
		return 	nativeLdapPolicy.getUsernameFilter();
	}

	@Override
	public String getLdapUserBaseDistinguishedName() {
		return nativeLdapPolicy.getUserBaseDistinguishedName();
	}

	@Override
	public String getLdapBindUser() {
		return 	nativeLdapPolicy.getBindUser();
	}

	@Override
	public String getLdapBindPassword() {
		// Returns the bind password as the LDAP policy gives it, whereas toString only shows
		// whether one exists.
		return nativeLdapPolicy.getBindPassword();
	}

	@Override
	public String getLdapBindDNPlaceholder() {
		return nativeLdapPolicy.getBindDNPlaceholder();
	}

	@Override
	public String getLdapGroupDNPlaceholder() {
		return nativeLdapPolicy.getGroupDNPlaceholder();
	}

	@Override
	public String getLdapGroupBaseDistinguishedName() {
		return nativeLdapPolicy.getGroupBaseDistinguishedName();
	}

	@Override
	public HashMap<String, String[]> getLdapUserMappings() {
		return nativeLdapPolicy.getUserMappings();
	}

	@Override
	public HashMap<String, String[]> getLdapReversedUserMappings() {
		return 	nativeLdapPolicy.getReversedUserMappings();
	}

	@Override
	public HashMap<String, String[]> getLdapGroupMappings() {
		return 	nativeLdapPolicy.getGroupMappings();
	}

	@Override
	public HashMap<String, String[]> getLdapReversedGroupMappings() {
		return 	nativeLdapPolicy.getReversedGroupMappings();
	}

	@Override
	public HashMap<String, String[]> getLdapScopeUserMappings() {
		return nativeLdapPolicy.getScopeUserMappings();
	}

	@Override
	public HashMap<String, String[]> getLdapReversedScopeUserMappings() {
		return nativeLdapPolicy.getReversedScopeUserMappings();
	}

	@Override
	public HashMap<String, String[]> getLdapScopeGroupMappings() {
		return 	nativeLdapPolicy.getScopeGroupMappings();
	}

	@Override
	public HashMap<String, String[]> getLdapReversedScopeGroupMappings() {
		return 	nativeLdapPolicy.getReversedScopeGroupMappings();
	}

	@Override
	public List<String> getLdapRegisteredGroups() {
		return 	nativeLdapPolicy.getRegisteredGroups();
	}
	
	@Override
	public String getLdapTrustStoreLocation() {
		return 	nativeLdapPolicy.getTrustStoreLocation();
	}

	@Override
	public String getLdapTrustStorePassword() {
		return 	nativeLdapPolicy.getTrustStorePassword();
	}

	/************************************/
	/* General information/debug			*/
	/************************************/

	@Override
	public int compareTo(Object o) {
		// Orders policies by ID. Null and objects that are not authentication policies both give
		// -1, so this object is reported as the smaller one in those cases.
		return (o != null && o instanceof NIAuthenticationPolicy) ? authenticationPolicyID.compareTo(((NIAuthenticationPolicy)o).getID()) : -1;
	}
	
	/**
	 * @return Native ldap authentication policy
	 */
	public NINativeLdapAuthenticationPolicy getNativeLdapAuthenticationPolicy(){
		return nativeLdapPolicy;
	}
	
	/**
	 * @param nativeLdapPolicy New native ldap policy to set
	 */
	public void setNativeLdapAuthenticationPolicy(NINativeLdapAuthenticationPolicy nativeLdapPolicy){
		// The new object is stored before any checks, so a null or ID-less policy still replaces
		// the old one.
		this.nativeLdapPolicy = nativeLdapPolicy;
		NIAuthenticationPolicyID polID = null;
		// The ID is cast to NIAuthenticationPolicyID to read its policy name; an ID of another
		// NIResourceID type raises ClassCastException here.
		if (nativeLdapPolicy != null && nativeLdapPolicy.getID() != null ){
			polID = (NIAuthenticationPolicyID)nativeLdapPolicy.getID();
		}
		
		// When no name can be read, ldapPolicyName keeps its old value and only a warning is
		// logged, so the name and the object can then disagree.
		if (polID != null){ //Saving the new name for next handling
			ldapPolicyName = polID.getPolicyName(); 
		} else {
			logger.warning("Native LDAP dependency invalid: " + nativeLdapPolicy);
		}
	}
	
	@Override
	public Object clone(){
		// The two maps and the LDAP copy start null and stay null unless there is something to
		// copy. An empty map in this object therefore becomes null in the copy, which its getters
		// hide by returning an empty map.
		NINativeLdapAuthenticationPolicy nativeLdapPolicyCopy = null;
		HashMap<Boolean, String[]> rsaSupportUserMappings = null;
		HashMap<Boolean, String[]> rsaSupportGroupMappings = null;
		
		if (this.rsaSupportUserMappings != null && !this.rsaSupportUserMappings.isEmpty()){
			// new HashMap copies the entries but not the String arrays, so the copy's arrays are
			// the same objects as this policy's.
			rsaSupportUserMappings = new HashMap<Boolean, String[]>(this.rsaSupportUserMappings);
		}
		if (this.rsaSupportGroupMappings != null && !this.rsaSupportGroupMappings.isEmpty()){
			rsaSupportGroupMappings = new HashMap<Boolean, String[]>(this.rsaSupportGroupMappings);
		}
		
		if (nativeLdapPolicy != null){
			// The LDAP policy is passed on through its own clone, so the copy holds a different
			// reference from this object; how deep that copy goes depends on that policy's clone.
			nativeLdapPolicyCopy = (NINativeLdapAuthenticationPolicy)this.nativeLdapPolicy.clone();
		}
		// The RSA data is read through the inherited getters, so the copy receives whatever those
		// return.
		List<String> rsaServerURLs = getRsaServerURL();
		HashMap<String, String[]> userMappings = getRsaUserMappings();
		String accessID = getRsaAccessID();
		String accessKey = getRsaAccessKey();
		String trustStoreLocationClient = getFullTrustStoreLocation();
		String trustStoreLocationHMC = getTrustStoreLocationOnHMC();
		String trustStorePassword = getRsaTrustStorePassword();
		byte[] trustStoreBytes = getTrustStoreBytes();
		boolean isLocalAdminEnabled = isLocalAdminEnabled();
		String localAdminUseName = getLocalAdminUseName();
		List<X509Certificate> certificatesChain = getCertificatesChain();
		
		// ldapPolicyName and rsaOn are passed directly; the constructor used applies no default
		// name.
		NIRSAPlusLDAPAuthenticationPolicyImpl obj = new NIRSAPlusLDAPAuthenticationPolicyImpl(this.authenticationPolicyID, isLocalAdminEnabled, localAdminUseName, rsaServerURLs, trustStoreLocationClient, accessID, 
						accessKey, userMappings, trustStorePassword, trustStoreBytes, trustStoreLocationHMC, certificatesChain,rsaSupportUserMappings,
						rsaSupportGroupMappings, rsaOn, nativeLdapPolicyCopy, ldapPolicyName);
		
		// These status flags are set after construction because the constructor takes none of
		// them. This method passes no security actions to the copy.
		obj.setNewBorn(this.newBorn);
		obj.setState(this.state);
		obj.setActive(this.active);
		
		return obj;
	}
	
	/**
	  * Transforms mappings to a string buffer     
	  */
	private String supportMappingsToString(HashMap<Boolean,String[]> mappings){

		StringBuffer buffer = new StringBuffer();
		// A null map prints as "null", while an empty map prints as "[]".
		if (mappings == null){
			buffer.append("null");
		} else {
			buffer.append("[");
			// Each entry prints as {rsaEnabled: (a, b)} or {rsaDisabled: (c)}, in HashMap
			// iteration order, with no separator between entries. For true->[a, b] and false->[c]
			// the result is those two braces side by side inside square brackets, in whichever
			// order the map yields the keys.
			for(Boolean key : mappings.keySet()){
				boolean rsaOn = key;
				buffer.append("{").append(rsaOn ?"rsaEnabled" : "rsaDisabled").append(": (");
				String[] os = mappings.get(key);
				// Values are joined with ", " by writing the separator before every element except
				// the first, so a one-element array prints with none.
				for (int i = 0; i < os.length; i++){
					if (i > 0){
						buffer.append(", ");
					} 
					buffer.append(os[i]);
				}
				buffer.append(")}");
			}
			buffer.append("]");
		}
	
		return buffer.toString();
	}
	
	@Override
	public String toString() {
		StringBuffer policy = new StringBuffer(
				"NIRSAPlusLDAPAuthenticationPolicyImpl[");

		// General data
		policy.append("authenticationPolicyID = "
				+ this.authenticationPolicyID + ", ");
		policy.append("isNewBorn = " + this.newBorn + ", ");
		policy.append("isActive = " + this.active + ", ");
		policy.append("isLocalAdminEnabled = " + this.isLocalAdminEnabled()+ ", ");
		policy.append("localAdminUsername = " + this.getLocalAdminUseName() + ", ");

		// LDAP server configuration data
		boolean bindPassExists = nativeLdapPolicy != null?
				((NINativeLdapAuthenticationPolicyImpl)nativeLdapPolicy).getBindPassword(true) != null ||
					((NINativeLdapAuthenticationPolicyImpl)nativeLdapPolicy).getBindPassword(false) != null : false;
				
		// With no LDAP policy, the stored ldapPolicyName is printed in place of the ID, and the
		// other LDAP fields print as empty strings or "[]".
		policy.append("ldapPolicyID = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getID() : ldapPolicyName)+ ", ");
		policy.append("ldapServerURLs = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getLdapServerURLs().toString() : "[]") + ", ");
		policy.append("ldapUserBaseDistinguishedName = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getUserBaseDistinguishedName() : "") + ", ");
		policy.append("ldapGroupBaseDistinguishedName = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getGroupBaseDistinguishedName() : "") + ", ");
		policy.append("ldapUsernameAttr = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getUsernameAttribute() : "") + ", ");
		policy.append("ldapGroupnameAttr = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getGroupnameAttribute() : "") + ", ");
		policy.append("ldapGroupMemberAttr = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getGroupMemberAttribute() : "") + ", ");
		policy.append("ldapBindUser = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getBindUser() : "") + ", ");
		// The bind password shows as "*****" when the LDAP policy reports one through
		// getBindPassword with either true or false, and as empty otherwise. The check casts
		// nativeLdapPolicy to NINativeLdapAuthenticationPolicyImpl, so that concrete type is
		// required here.
		policy.append("ldapBindPass = " + (bindPassExists ? "*****" : "") + ", ");

		policy.append("ldapUsernameFilter = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getUsernameFilter() : "") + ", ");
		policy.append("ldapGroupnameFilter = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getGroupnameFilter() : "") + ", ");
		policy.append("ldapBindDNPlaceholder = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getBindDNPlaceholder() : "") + ", ");
		policy.append("ldapGroupDNPlaceholder = " + (nativeLdapPolicy!= null ? nativeLdapPolicy.getGroupDNPlaceholder() : "") + ", ");

		// LDAP user/group mappings
		policy.append("ldapUserMappings = " + (nativeLdapPolicy!= null ? mappingsToString(nativeLdapPolicy.getUserMappings()) : null)+ ", ");
		// Without an LDAP policy, these mapping fields print as the text null.
		policy.append("ldapGroupMappings = " + (nativeLdapPolicy!= null ? mappingsToString(nativeLdapPolicy.getGroupMappings()) : null)+ ", ");
		policy.append("ldapScopeUserMappings = " + (nativeLdapPolicy!= null ? mappingsToString(nativeLdapPolicy.getScopeUserMappings()) : null) + ", ");	
		policy.append("ldapScopeGroupMappings = " + (nativeLdapPolicy!= null ? mappingsToString(nativeLdapPolicy.getScopeGroupMappings()) : null) + ", ");	
		
		// RSA server configuration data
		String maskAccessID = (this.getRsaAccessID() != null && !this.getRsaAccessID().isEmpty())? "*****" : "";
		// The access ID and key are never printed: each shows "*****" when non-empty and an empty
		// string when null or empty.
		String maskAccessKey = (this.getRsaAccessKey() != null && !this.getRsaAccessKey().isEmpty())? "*****" : "";
		policy.append("rsaOn = " + rsaOn + ", ");
		// The support maps are printed from the fields themselves, so a null map prints as "null"
		// here even though its getter returns an empty map.
		policy.append("rsaByUser = " + supportMappingsToString(rsaSupportUserMappings) + ", ");
		policy.append("rsaByGroup = " + supportMappingsToString(rsaSupportGroupMappings) + ", ");
		policy.append("rsaAccessID = " + maskAccessID + ", ");
		policy.append("rsaAccessKey = " + maskAccessKey + ", ");
		policy.append("rsaServerURLs = " + (this.getRsaServerURL()!= null ? this.getRsaServerURL().toString() : "[]") + ", ");
		policy.append("rsaUserMappings = " + mappingsToString(this.getRsaUserMappings()) + ", ");
		policy.append("trustStoreLocationClient = "+ this.getRsaTrustStoreLocation() + ", ");
		policy.append("trustStoreLocationHMC = " + this.getTrustStoreLocationOnHMC() + ", ");
		
		// Trust store
		policy.append("ldapTrustStorePassword = " + (nativeLdapPolicy == null || getLdapTrustStorePassword()== null ? "NA" : getLdapTrustStorePassword().isEmpty()? "NA" : !getLdapTrustStorePassword().trim().isEmpty() 
				? "*****" : "NA") + ", ");
		// Like the LDAP trust store password above, the RSA one prints "NA" for a null, empty or
		// whitespace-only value and "*****" otherwise; for example "  " trims to empty and prints
		// NA. The LDAP check tests nativeLdapPolicy first because getLdapTrustStorePassword
		// dereferences it.
		policy.append("rsaTrustStorePassword = " + (getRsaTrustStorePassword()== null ? "NA" :  getRsaTrustStorePassword().isEmpty()? "NA" :  !getRsaTrustStorePassword().trim().isEmpty() 
				? "*****" : "NA") + ", ");
		
		// State and actions
		policy.append("state = "+this.state + ", ");
		
		// This object's own actions come first, then the LDAP policy's, read through a cast to
		// NINativeLdapAuthenticationPolicyImpl; the combined list is built only for printing.
		List<NIUserSecurityAction> allSecurityActions = new ArrayList<NIUserSecurityAction>();
		allSecurityActions.addAll(this.securityActions);
		if (nativeLdapPolicy != null){
			allSecurityActions.addAll(((NINativeLdapAuthenticationPolicyImpl)nativeLdapPolicy).getSecurityActions());
		}
		policy.append("securityActions = " + allSecurityActions);
		
		return policy.toString();
	}


	/************************************/
	/* Populating the LDAP data			*/
	/************************************/



	@Override
	public void setLdapServerURLs(List<String> ldapServerURLs) {
		// Every LDAP setter below applies the change to nativeLdapPolicy first and then records
		// the shared marker action, so an LDAP setter that throws leaves no marker. Like the
		// getters, these setters dereference nativeLdapPolicy without a null check.
		nativeLdapPolicy.setLdapServerURLs(ldapServerURLs);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapGroupMemberAttribute(String groupMemberAttribute) {
		nativeLdapPolicy.setGroupMemberAttribute(groupMemberAttribute);
		addNLdapSecurityAction();
	}


	@Override
	public void setLdapGroupnameAttribute(String groupnameAttribute) {
		nativeLdapPolicy.setGroupnameAttribute(groupnameAttribute);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapGroupnameFilter(String groupnameFilter) {
		nativeLdapPolicy.setGroupnameFilter(groupnameFilter);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapUsernameAttribute(String usernameAttribute) {
		nativeLdapPolicy.setUsernameAttribute(usernameAttribute);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapUsernameFilter(String usernameFilter) {
		nativeLdapPolicy.setUsernameFilter(usernameFilter);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapUserBaseDistinguishedName(
			String userBaseDistName) {
		nativeLdapPolicy.setUserBaseDistinguishedName(userBaseDistName);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapBindUser(String bindUser) {
		nativeLdapPolicy.setBindUser(bindUser);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapBindPassword(String bindPass) {
		nativeLdapPolicy.setBindPassword(bindPass);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapBindDNPlaceholder(String bindDNPlaceholder) {
		nativeLdapPolicy.setBindDNPlaceholder(bindDNPlaceholder);
		addNLdapSecurityAction();
	}
	
	@Override
	public void setLdapGroupDNPlaceholder(String groupDNPlaceholder) {
		nativeLdapPolicy.setGroupDNPlaceholder(groupDNPlaceholder);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapGroupBaseDistinguishedName(
			String groupBaseDistName) {
		nativeLdapPolicy.setGroupBaseDistinguishedName(groupBaseDistName);
		addNLdapSecurityAction();
	}

	@Override
	public void addLdapUserMapping(String essniGroup,
			String extUser) {
		// Mapping additions and removals follow the same pattern, so
		// areThereLdapConfigModifications reports them without saying which mapping changed.
		nativeLdapPolicy.addUserMapping(essniGroup, extUser);
		addNLdapSecurityAction();
	}

	@Override
	public void removeLdapUserMapping(String essniGroup,
			String extUser) {
		nativeLdapPolicy.removeUserMapping(essniGroup, extUser);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapUserMappings(
			HashMap<String, String[]> userMappings) {
		nativeLdapPolicy.setUserMappings(userMappings);
		addNLdapSecurityAction();
	}

	@Override
	public void addLdapGroupMapping(String essniGroup,
			String extGroup) {
		nativeLdapPolicy.addGroupMapping(essniGroup, extGroup);
		addNLdapSecurityAction();
	}

	@Override
	public void removeLdapGroupMapping(String essniGroup,
			String extGroup) {
		nativeLdapPolicy.removeGroupMapping(essniGroup, extGroup);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapGroupMappings(
			HashMap<String, String[]> groupMappings) {
		nativeLdapPolicy.setGroupMappings(groupMappings);
		addNLdapSecurityAction();
	}

	@Override
	public void addLdapScopeUserMapping(String resourceScope,
			String extUser) {
		nativeLdapPolicy.addScopeUserMapping(resourceScope, extUser);
		addNLdapSecurityAction();
	}

	@Override
	public void removeLdapScopeUserMapping(String resourceScope,
			String extUser) {
		nativeLdapPolicy.removeScopeUserMapping(resourceScope, extUser);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapScopeUserMappings(
			HashMap<String, String[]> scopeUserMappings) {
		nativeLdapPolicy.setScopeUserMappings(scopeUserMappings);
		addNLdapSecurityAction();
	}

	@Override
	public void addLdapScopeGroupMapping(String resourceScope,
			String extGroup) {
		nativeLdapPolicy.addScopeGroupMapping(resourceScope, extGroup);
		addNLdapSecurityAction();
	}

	@Override
	public void removeLdapScopeGroupMapping(String resourceScope,
			String extGroup) {
		nativeLdapPolicy.removeScopeGroupMapping(resourceScope, extGroup);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapScopeGroupMappings(
			HashMap<String, String[]> scopeGroupMappings) {
		nativeLdapPolicy.setScopeGroupMappings(scopeGroupMappings);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapTrustStoreLocation(String trustStoreLocation) {
		nativeLdapPolicy.setTrustStoreLocation(trustStoreLocation);
		addNLdapSecurityAction();
	}

	@Override
	public void setLdapTrustStorePassword(String trustStorePassword) {
		nativeLdapPolicy.setTrustStorePassword(trustStorePassword);
		addNLdapSecurityAction();
	}
	
	/**********************************************************************************************/
	/* After executing an LDAP modification method, the corresponding user security action will 	 */
	/* put into the user security actions list                                                    */
	/**********************************************************************************************/	
	private void addNLdapSecurityAction() {
		// All LDAP changes share this one marker, whose single argument is always true; it records
		// that LDAP data changed, not what changed.
		NIUserSecurityAction userSecurityAction = new NIUserSecurityAction("validateLdapModifications",
				new Object[] { true },
				new String[] { "boolean.class" });
		//Avoiding duplicates within the security actions
		if (!securityActions.contains(userSecurityAction)){
			// The contains check skips the add when an equal marker is already listed, so ten LDAP
			// setter calls can leave a single entry; this depends on how NIUserSecurityAction
			// defines equality.
			securityActions.add(userSecurityAction);
		}
	}
	
	/**
	 * Checks if there are modifications made to the LDAP policy within the securityActions
	 * @return true, if the LDAP configuration has been modified
	 */
	public boolean areThereLdapConfigModifications() {
		// Builds the same marker as addNLdapSecurityAction and looks it up, so the two must keep
		// an identical name, arguments and type strings. RSA support mapping actions and setRsa
		// add no such marker.
		NIUserSecurityAction userSecurityAction = new NIUserSecurityAction("validateLdapModifications",
				new Object[] { true },
				new String[] { "boolean.class" });
		if (this.securityActions.contains(userSecurityAction)){
			return true;
		} 
		return false;
	}

}
