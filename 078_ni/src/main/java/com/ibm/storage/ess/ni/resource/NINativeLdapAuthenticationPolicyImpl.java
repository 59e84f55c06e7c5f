package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The NINativeLdapAuthenticationPolicyImpl class holds the settings of a native LDAP authentication policy
 * and records every change made through its setters as a security action.
 */
public class NINativeLdapAuthenticationPolicyImpl extends NIAuthenticationPolicyImpl implements NINativeLdapAuthenticationPolicy, Comparable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The user management state of the authentication policy. 
	 * 
	 * -1 means not set, 0 and 1 are the accepted states.
	 */
	private int state = -1;
	
	/**
	 * List of all Security Actions which stores any set call of an authentication policy.
	 * or any change of the group mappings as one NIUserSecurityAction.
	 * 
	 * @see NIUserSecurityAction
	 */
	private List <NIUserSecurityAction> securityActions = new ArrayList<NIUserSecurityAction>();
	
	/**
	 * Unique ID of an authentication policy.
	 * 
	 * @see NIResourceID
	 */
	private NIResourceID authenticationPolicyID;
	
	/**
	 * Boolean flag, holds the local user accounts state.
	 * True means, enabled.
	 */
	private boolean localAdminEnabled = false;

	/**
	 * String, that holds a value for the local user account username.
	 * Importand only if localAdminEnabled is true.
	 */
	private String localAdminUserAccountName;
	
	/**
	 * String, holds the required user base distinguished name. (needed for the LDAP search query)
	 */
	private String userBaseDistinguishedName;
		
	/**
	 * String, holds the required group base distinguished name. (needed for the LDAP search query)
	 */
	private String groupBaseDistinguishedName;
	
	/**
	 * String, holds the required username attribute. (needed for the LDAP search query)
	 */
	private String usernameAttribute;
	
	/**
	 * String, holds the required groupname attribute. (needed for the LDAP search query)
	 */
	private String groupnameAttribute;
	
	/**
	 * String, holds the required group member attribute. (needed for the LDAP search query)
	 */
	private String groupMemberAttribute;
	
	/**
	 * String, holds the required bind user distinguished name. (needed for the authentication of the LDAP bind user)
	 */
	private String bindUser;
	
	/**
	 * byte[], holds the encrypted bind password only for safe transport between client and server
	 */
	private byte[] encryptedBindPass;
	
	/**
	 * byte[], holds the decrypted bind password
	 */
	private byte[] decryptedBindPass;

	/**
	 * String, holds the username filterstring. (needed for the LDAP search query)
	 */
	private String usernameFilter;
	
	/**
	 * String, holds the groupname filterstring. (needed for the LDAP search query)
	 */
	private String groupnameFilter;

	/**
	 * String, holds a String that specifies the DN of the user that is replaced by the bind user to search for the groups
	 */
	private String dnPattern;

	/**
	 * String, holds a String that specifies the DN of the user that is replaced by the bind user to search for the groups
	 */
	private String bindDNPlaceholder;

	/**
	 * String, holds a String that specifies the DN of the group that is replaced by each group retrieved to search for group members
	 */
	private String groupDNPlaceholder;

	/**
	 * List of Strings, holds the allowed LDAP server URLs.
	 */
	private List <String> ldapServerURLs = new ArrayList<>();
	
	/**
	 * HashMap, holds the mappings between ESS NI groups and
	 * external groups <essni, ldap>
	 */
	private HashMap <String, String[]> groupMappings;

	/**
	 * HashMap, holds the mappings between ESS NI groups and
	 * external users <essni, ldap>
	 */
	private HashMap <String, String[]> userMappings;

	/**
	 * Hashmap, holds the mappings between resource scopes and external groups
	 */
	private HashMap <String, String[]> scopeGroupMappings;

	/**
	 * Hashmap, holds the mappings between resource scopes and external users
	 */
	private HashMap <String, String[]> scopeUserMappings;
			
	/**
	 * Boolean, holds information on the activation status of an authentication policy
	 */
	private boolean active;	
	

	// field to identify a new born policy
	private boolean newBorn;

	// filed to identify an imported policy
	private boolean imported = false;
	
	/**
	 * String, clients complete path and name to the trust store file containing trusted CA certificates of the LDAP servers
	 */
	private String trustStoreLocationClient;
	
	/**
	 * String, location on the HMC, where the trust store file will be stored
	 */
	private String trustStoreLocationHMC;
	
	/**
	 * String, plain text password for trust store file
	 */
	private String trustStorePassword;		
	
	/**
	 * byte[] containing the content of the trust store file
	 */
	private byte[] trustStoreBytes;

	/**
	 * Constructor of NINativeLdapAuthenticationPolicyImpl
	 * <br><br>
	 * Creates a new AuthenticationPolicyID from the given name.
	 * 
	 * @param authenticationPolicyName - String that represents the name of an authentication policy object.
	 */
	public NINativeLdapAuthenticationPolicyImpl(String authenticationPolicyName) {
		super();
		

		// All other fields keep their defaults: state -1, an empty URL list and null mappings, for
		// which the mapping getters return empty maps.
		this.authenticationPolicyID = new NIAuthenticationPolicyID(authenticationPolicyName);
					
	}
	
	/**
	 * Constructor for creating an authentication policy object from a received instance
	 * 
	 * @param authenticationPolicyID the ID of the authentication policy object
	 * @param localAdminEnabled
	 * @param localAdminUserAccountName
	 * @param userBaseDistinguishedName
	 * @param groupBaseDistinguishedName
	 * @param usernameAttribute
	 * @param groupnameAttribute
	 * @param groupMemberAttribute
	 * @param dnPattern
	 * @param bindUser
	 * @param bindPassword
	 * @param usernameFilter
	 * @param groupnameFilter
	 * @param ldapServerURLs
	 * @param trustStoreLocationClient
	 * @param trustStoreLocationHMC
	 * @param trustStorePassword
	 * @param trustStoreBytes
	 * @param groupMappings
	 * @param userMappings
	 * @param scopeGroupMappings
	 * @param scopeUserMappings
	 * 
	 * @deprecated
	 * @see #NINativeLdapAuthenticationPolicyImpl(NIResourceID, boolean, String, String, String, String, String, String, String, String, String, String, String, String, List, String, String, String, byte[], HashMap, HashMap, HashMap, HashMap)
	 */
	@Deprecated
	public NINativeLdapAuthenticationPolicyImpl(NIResourceID authenticationPolicyID, 
												boolean localAdminEnabled, 
												String localAdminUserAccountName, 
												String userBaseDistinguishedName, 
												String groupBaseDistinguishedName, 
												String usernameAttribute, 
												String groupnameAttribute, 
												String groupMemberAttribute, 
												String dnPattern, 
												String bindUser, 
												String bindPassword, 
												String usernameFilter, 
												String groupnameFilter, 
												List<String> ldapServerURLs, 
												String trustStoreLocationClient, 
												String trustStoreLocationHMC, 
												String trustStorePassword, 
												byte[] trustStoreBytes, 
												HashMap<String, String[]> groupMappings, 
												HashMap<String, String[]> userMappings, 
												HashMap<String, String[]> scopeGroupMappings, 
												HashMap<String, String[]> scopeUserMappings) {

		this.authenticationPolicyID = authenticationPolicyID;
		
		this.localAdminEnabled = localAdminEnabled;
		
		this.localAdminUserAccountName = localAdminUserAccountName;
		
		this.userBaseDistinguishedName = userBaseDistinguishedName;
		
		this.groupBaseDistinguishedName = groupBaseDistinguishedName;
		
		this.usernameAttribute = usernameAttribute;
		
		this.groupnameAttribute = groupnameAttribute;
		
		this.groupMemberAttribute = groupMemberAttribute;
		
		// This constructor sets only dnPattern and leaves bindDNPlaceholder and groupDNPlaceholder
		// null. clone() and toString() take that case as a deprecated policy.
		this.dnPattern = dnPattern;
		
		this.bindUser = bindUser;

		// An empty password is stored as null, so getBindPassword() returns null for both null and
		// "" input.
		if (bindPassword != null && !bindPassword.isEmpty()) {
			this.decryptedBindPass = bindPassword.getBytes();
		} else {
			this.decryptedBindPass = null;
		}
		
		this.usernameFilter = usernameFilter;
		
		this.groupnameFilter = groupnameFilter;
		
		// The list and the maps below are stored by reference, not copied, so later changes by the
		// caller show up in this policy.
		this.ldapServerURLs = ldapServerURLs;
		
		this.trustStoreLocationClient = trustStoreLocationClient;
		
		this.trustStoreLocationHMC = trustStoreLocationHMC;
		
		this.trustStorePassword = trustStorePassword;
		
		this.trustStoreBytes = trustStoreBytes;
		
		this.groupMappings = groupMappings;
		
		this.userMappings = userMappings;
		
		this.scopeGroupMappings = scopeGroupMappings;
		
		this.scopeUserMappings = scopeUserMappings;
		
		// Every constructor starts with state -1, not set. clone() restores the source state
		// afterwards.
		state = -1;
		
	}
	
	/**
	 * Creates a new NINativeLdapAuthenticationPolicy object for use on the CL.
	 * 
	 * @param authenticationPolicyID the ID of the authentication policy object
	 * @param localAdminEnabled
	 * @param localAdminUserAccountName
	 * @param userBaseDistinguishedName
	 * @param groupBaseDistinguishedName
	 * @param usernameAttribute
	 * @param groupnameAttribute
	 * @param groupMemberAttribute
	 * @param bindDNPlaceholder
	 * @param groupDNPlaceholder
	 * @param bindUser
	 * @param bindPassword
	 * @param usernameFilter
	 * @param groupnameFilter
	 * @param ldapServerURLs
	 * @param trustStoreLocationClient
	 * @param trustStoreLocationHMC
	 * @param trustStorePassword
	 * @param trustStoreBytes
	 * @param groupMappings
	 * @param userMappings
	 * @param scopeGroupMappings
	 * @param scopeUserMappings
	 */
	public NINativeLdapAuthenticationPolicyImpl(NIResourceID authenticationPolicyID, 
			boolean localAdminEnabled, 
			String localAdminUserAccountName, 
			String userBaseDistinguishedName, 
			String groupBaseDistinguishedName, 
			String usernameAttribute, 
			String groupnameAttribute, 
			String groupMemberAttribute, 
			String bindDNPlaceholder,
			String groupDNPlaceholder,
			String bindUser, 
			String bindPassword, 
			String usernameFilter, 
			String groupnameFilter, 
			List<String> ldapServerURLs, 
			String trustStoreLocationClient, 
			String trustStoreLocationHMC, 
			String trustStorePassword, 
			byte[] trustStoreBytes, 
			HashMap<String, String[]> groupMappings, 
			HashMap<String, String[]> userMappings, 
			HashMap<String, String[]> scopeGroupMappings, 
			HashMap<String, String[]> scopeUserMappings) {
		
		this.authenticationPolicyID = authenticationPolicyID;
		
		this.localAdminEnabled = localAdminEnabled;
		
		this.localAdminUserAccountName = localAdminUserAccountName;
		
		this.userBaseDistinguishedName = userBaseDistinguishedName;
		
		this.groupBaseDistinguishedName = groupBaseDistinguishedName;
		
		this.usernameAttribute = usernameAttribute;
		
		this.groupnameAttribute = groupnameAttribute;
		
		this.groupMemberAttribute = groupMemberAttribute;
		
		// This constructor leaves dnPattern null; clone() fills it from bindDNPlaceholder through
		// matchDeprecatedDNPattern.
		this.bindDNPlaceholder = bindDNPlaceholder;
		
		this.groupDNPlaceholder = groupDNPlaceholder;
		
		this.bindUser = bindUser;

		// Same rule as the deprecated constructor: a null or empty password leaves no bytes.
		if (bindPassword != null && !bindPassword.isEmpty()) {
			this.decryptedBindPass = bindPassword.getBytes();
		} else {
			this.decryptedBindPass = null;
		}
		
		this.usernameFilter = usernameFilter;
		
		this.groupnameFilter = groupnameFilter;
		
		// Stored by reference, like the maps below.
		this.ldapServerURLs = ldapServerURLs;
		
		this.trustStoreLocationClient = trustStoreLocationClient;
		
		this.trustStoreLocationHMC = trustStoreLocationHMC;
		
		this.trustStorePassword = trustStorePassword;
		
		this.trustStoreBytes = trustStoreBytes;
		
		this.groupMappings = groupMappings;
		
		this.userMappings = userMappings;
		
		this.scopeGroupMappings = scopeGroupMappings;
		
		this.scopeUserMappings = scopeUserMappings;
		
		state = -1;
		
	}
	
	/**
	 * Getter for the newBorn flag
	 * 
	 * @return true - if this is a new created policy, done on the client
	 */
	public boolean isNewBorn() {
		return this.newBorn;
	}

	/**
	 * Setter for the newBorn flag
	 * 
	 * @param newborn - true if this policy was created on the client
	 */
	public void setNewBorn(boolean newborn) {
		this.newBorn = newborn;
	}

	/**
	 * Getter for the imported flag
	 * 
	 * @return true if the policy was imported
	 */
	public boolean isImported() {
		return this.imported;
	}

	/**
	 * Setter for the imported flag
	 * 
	 * @param imported - true if imported, false otherwise
	 */
	public void setImported(boolean imported) {
		this.imported = imported;
	}

	/**
	 * Returns all security actions stored in this authentication policy.
	 * A securityAction is always a set call of an object.
	 * 
	 * @return securityActions of an authentication policy object.
	 * @see NIUserSecurityAction
	 */
	public List <NIUserSecurityAction> getSecurityActions(){
		// A copy is returned, so changes to it do not reach this policy. Within this class the
		// list only grows through the setters and is emptied only by clearUserSecurityActions().
		return new ArrayList<NIUserSecurityAction>(this.securityActions);
	}
	
	/**
	 * Removes all stored security actions of this authentication policy
	 * object.
	 */
	public void clearUserSecurityActions(){
		securityActions.clear();
	}

	/**
	 * Getter for the trustStoreLocationClient
	 * 
	 * @return the full trust store location on the CLIENT
	 */
	public String getFullTrustStoreLocation() {
		return trustStoreLocationClient;
	}
	
	/**
	 * Getter for the trustStoreLocationHMC
	 * 
	 * @return the trust store location on the HMC
	 */
	public String getTrustStoreLocationOnHMC() {
		return trustStoreLocationHMC;
	}
	
	/**
	 * Setter for the trustStoreLocationHMC
	 * 
	 * @param trustStoreLocationHMC - location on HMC to save at
	 */
	public void setTrustStoreLocationOnHMC(String trustStoreLocationHMC) {
		this.trustStoreLocationHMC = trustStoreLocationHMC;
	}

	/**
	 * Serializes the trust store specified by the clients path and
	 * saves these serialized bytes to the trustStoreBytes field
	 */
	public void serializeTrustStoreFileOnClient() {
		trustStoreBytes = serializeTrustStoreFile(trustStoreLocationClient);
		// A null client path or a failed read clears the client location as well.
		// getTrustStoreLocation() then returns null, matching the null bytes.
		if (trustStoreBytes == null) {
			trustStoreLocationClient = null;
		}
	}

	/**
	 * Serializes the trust store specified by the HMC's path and
	 * saves these serialized bytes to the trustStoreBytes field
	 */
	public void serializeTrustStoreFileOnHMC() {
		trustStoreBytes = serializeTrustStoreFile(trustStoreLocationHMC);
		// Same rule for the HMC path: no bytes also means no HMC location.
		if (trustStoreBytes == null) {
			trustStoreLocationHMC = null;
		}
	}

	/**
	 * Serializes the trust store specified by the given path
	 * 
	 * @param trustStoreLocation - The location of the trust store
	 * @return A byte array with the serialized trust store
	 */
	private byte[] serializeTrustStoreFile(String trustStoreLocation) {
		
		byte[] trustStoreBytes = null;
		
		File trustStore;
		
		FileInputStream fis = null;
		
		try {
			// A null location returns null without touching the file system.
			if (trustStoreLocation != null) {
				trustStore = new File(trustStoreLocation);
				// File.length() gives 0 for a missing file. The FileInputStream below then throws
				// FileNotFoundException, and the method returns null.
				long size = trustStore.length();

				fis = new FileInputStream(new File(trustStoreLocation));
				trustStoreBytes = new byte[(int) size];
				fis.read(trustStoreBytes);
				fis.close();
			}
		} catch (FileNotFoundException e) {
			trustStoreBytes = null;
		} catch (IOException e) {
			trustStoreBytes = null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
		
		return trustStoreBytes;

	}

	/**
	 * Getter for the trustStoreBytes
	 * 
	 * @return The bytes of the serialized trust store
	 */
	public byte[] getTrustStoreBytes() {
		return trustStoreBytes;
	}

	/**
	 * Setter for the trustStoreBytes
	 * 
	 * @param trustStoreBytes - The bytes of the serialized trust store
	 */
	public void setTrustStoreBytes(byte[] trustStoreBytes) {
		this.trustStoreBytes = trustStoreBytes;
	}
	
	/**
	 * Sets the trustStoreBytes to null
	 */
	public void clearTrustStoreBytes() {
		this.trustStoreBytes = null;
	}

	/**
	 * Returns the ID of an authentication policy
	 * 
	 * @return the ID of an authentication policy
	 */
	@Override
	public NIResourceID getID() {
		return authenticationPolicyID;
	}

	/**
	 * Sets the unique ID of an authentication policy
	 * 
	 * @param newID A reference to the ID to be set
	 */
	@Override
	public void setID(NIResourceID newID) {
		this.authenticationPolicyID = newID;
	}
	
	/**
	 * Returns the activation state of an authentication policy
	 * 
	 * @return true, if an authentication policy is activated
	 */
	@Override
	public boolean isActive() {
		return active;
	}

	/**
	 * Sets the activation state of an authentication policy
	 * 
	 * @param active - The activation state of the authentication policy
	 */
	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Returns the User Management state of an authentication policy
	 * 
	 * @return the state of an authentication policy
	 */
	@Override
	public int getState() {
		return this.state;
		
	}

	/**
	 * Sets the User Management state of an authentication policy.
	 * Any value other than 0 or 1 resets the state to -1.
	 * 
	 * @param state User Management state
	 */
	@Override
	public void setState(int state) {
		// Only 0 and 1 are kept. For example, 2 and -5 both store -1, the not-set value.
		if (state == 0 ||
			state == 1) {
			this.state = state;
		} else {
			this.state = -1;
		}
		
	}

	/**
	 * Sets the local Admin flag
	 * 
	 * @param enable - true, if local user accounts are to be enabled, false for disabled
	 */
	@Override
	public void setLocalAdminEnable(boolean enable) {	
		this.localAdminEnabled = enable;
		// Every recording setter appends one action, even if the value is unchanged, and the list
		// keeps call order.
		securityActions.add( new NIUserSecurityAction("setLocalAdminEnable",
													new Object[]{enable},
													new String[]{"boolean.class"}) );
	}
	
	/**
	 * Getter for the local Admin flag 
	 * 
	 * @return true, if local user accounts are enabled, false, if disabled
	 */
	@Override
	public boolean isLocalAdminEnabled() {
		return localAdminEnabled;
	}
	
	/**
	 * Setter for the local Admin account username
	 * 
	 * @param username - Username for the local admin account
	 */
	@Override
	public void setLocalAdminUseName(String username) {
		this.localAdminUserAccountName = username;
		securityActions.add( new NIUserSecurityAction("setLocalAdminUseName",
													new Object[]{username},
													new String[]{String.class.getName()}) );
	}

	/**
	 * Getter for the local Admin account username
	 * 
	 * @return local Admin username
	 */
	@Override
	public String getLocalAdminUseName() {
		return localAdminUserAccountName;
	}
	
	/**
	 * Setter for the LDAP server URLs
	 * 
	 * @param ldapServerURLs - A List of Strings, which implements a LDAP server URL
	 */
	@Override
	public void setLdapServerURLs(List<String> ldapServerURLs) {
		// Stored by reference; the same list object is also held by the recorded action.
		this.ldapServerURLs = ldapServerURLs;
		securityActions.add( new NIUserSecurityAction("setLdapServerURLs",
				new Object[]{ldapServerURLs},
				new String[]{List.class.getName()}) );
	}
	
	/**
	 * Getter for the LDAP server URLs
	 * 
	 * @return ldapServerURLs - A List of Strings, which implements a LDAP server URL
	 */
	@Override
	public List <String> getLdapServerURLs() {
		// Copies the list. A null list, stored through setLdapServerURLs(null) or a constructor,
		// throws NullPointerException here.
		return new ArrayList<String>(this.ldapServerURLs);
	}
	
	/**
	 * Getter for the file name part of the trust store location
	 * 
	 * @return the file name of the trust store on the client
	 */
	@Override
	public String getTrustStoreLocation() {
		
		// Separate filename from path
		String fileName = null;
		if (trustStoreLocationClient != null) {
			// '/' wins whenever it appears; only a path with no '/' is split at the last
			// backslash. Example: "/certs/ts.jks" and "C:\certs\ts.jks" both give "ts.jks".
			int indexOfLastName = trustStoreLocationClient.lastIndexOf('/');
			if (indexOfLastName == -1) {
				indexOfLastName = trustStoreLocationClient.lastIndexOf('\\');
			}
			fileName = trustStoreLocationClient;
			// A path ending in a separator, or with no separator, is returned whole. For example,
			// "/certs/" stays "/certs/".
			if (indexOfLastName != -1 && indexOfLastName + 1 < trustStoreLocationClient.length()) {
				fileName = trustStoreLocationClient.substring(indexOfLastName + 1);
			}
		}
		
		return fileName;
	}
	
	/**
	 * Sets the trust store location on the client, records the security action
	 * and serializes the trust store file
	 */
	@Override
	public void setTrustStoreLocation(String trustStoreLocation) {
		this.trustStoreLocationClient = trustStoreLocation;
		// The action is recorded with the given path before the file is read. If the read fails,
		// the stored location is cleared, but the recorded action keeps the path.
		securityActions.add( new NIUserSecurityAction("setTrustStoreLocation", 
				new Object[]{trustStoreLocation},
				new String[]{String.class.getName()}) );
		
		// Reads the file at once and replaces trustStoreBytes. A missing or unreadable file leaves
		// both the bytes and the client location null.
		serializeTrustStoreFileOnClient();
	}
	
	/**
	 * Just sets the trust store file name, without recording a security action
	 */
	public void setTrustStoreFileName(String trustStoreFileName) {
		// Does not read the file and leaves trustStoreBytes as they are. Both trust store location
		// getters return this value afterwards, the short one cut at the last separator.
		this.trustStoreLocationClient = trustStoreFileName;
	}
	
	/**
	 * Getter for the trustStorePassword field
	 * 
	 * @return the trust store password in plain text
	 */
	@Override
	public String getTrustStorePassword() {
		return this.trustStorePassword;
	}

	/**
	 * Setter for the trustStorePassword field
	 * 
	 * @param trustStorePassword - trust store password in plain text
	 */
	@Override
	public void setTrustStorePassword(String trustStorePassword) {
		this.trustStorePassword = trustStorePassword;
		securityActions.add( new NIUserSecurityAction("setTrustStorePassword", 
				new Object[]{trustStorePassword},
				new String[]{String.class.getName()}) );
	}
	
	/**
	 * Setter for the LDAP user base distinguished name
	 * 
	 * @param userBaseDistName The distinguished name of the LDAP user base
	 */
	@Override
	public void setUserBaseDistinguishedName(String userBaseDistName) {
		this.userBaseDistinguishedName = userBaseDistName;
		securityActions.add( new NIUserSecurityAction("setUserBaseDistinguishedName", 
				new Object[]{userBaseDistName},
				new String[]{String.class.getName()}) );
	}
	
	/**
	 * Getter for the LDAP user base distinguished name
	 * 
	 * @return the distinguished name of the LDAP user base
	 */
	@Override
	public String getUserBaseDistinguishedName() {
		return userBaseDistinguishedName;
	}

	/**
	 * Setter for the LDAP group base distinguished name
	 * 
	 * @param groupBaseDistName The distinguished name of the LDAP group base
	 */
	@Override
	public void setGroupBaseDistinguishedName(String groupBaseDistName) {
		this.groupBaseDistinguishedName = groupBaseDistName;
		securityActions.add( new NIUserSecurityAction("setGroupBaseDistinguishedName", 
				new Object[]{groupBaseDistName},
				new String[]{String.class.getName()}) );
	}
	
	/**
	 * Getter for the LDAP group base distinguished name
	 * 
	 * @return the distinguished name of the LDAP group base
	 */
	@Override
	public String getGroupBaseDistinguishedName() {
		return groupBaseDistinguishedName;
	}
	
	/**
	 * Setter for the username attribute
	 * 
	 * @param usernameAttribute The username attribute to be set
	 */
	@Override
	public void setUsernameAttribute(String usernameAttribute) {
		this.usernameAttribute = usernameAttribute;
		securityActions.add( new NIUserSecurityAction("setUsernameAttribute", 
				new Object[]{usernameAttribute},
				new String[]{String.class.getName()}) );
	}

	/**
	 * Getter for the username attribute
	 * 
	 * @return the username attribute
	 */
	@Override
	public String getUsernameAttribute() {
		return usernameAttribute;
	}

	/**
	 * Setter for the groupname attribute
	 * 
	 * @param groupnameAttribute The groupname attribute to be set
	 */
	@Override
	public void setGroupnameAttribute(String groupnameAttribute) {
		this.groupnameAttribute = groupnameAttribute;
		securityActions.add( new NIUserSecurityAction("setGroupnameAttribute", 
				new Object[]{groupnameAttribute},
				new String[]{String.class.getName()}) );
	}

	/**
	 * Getter for the groupname attribute
	 * 
	 * @return the groupname attribute
	 */
	@Override
	public String getGroupnameAttribute() {
		return groupnameAttribute;
	}

	/**
	 * Setter for the groupmember attribute
	 * 
	 * @param grpMembAttribute The groupmember attribute to be set
	 */
	@Override
	public void setGroupMemberAttribute(String grpMembAttribute) {
		groupMemberAttribute = grpMembAttribute;
		securityActions.add( new NIUserSecurityAction("setGroupMemberAttribute", 
				new Object[]{grpMembAttribute},
				new String[]{String.class.getName()}) );
	}

	/**
	 * Getter for the groupmember attribute
	 * 
	 * @return the groupmember attribute
	 */
	@Override
	public String getGroupMemberAttribute() {
		return groupMemberAttribute;
	}

	/**
	 * Setter for the bind user
	 * 
	 * @param bindUser The bind user to be set
	 */
	@Override
	public void setBindUser(String bindUser) {
		this.bindUser = bindUser;
		securityActions.add( new NIUserSecurityAction("setBindUser", 
				new Object[]{bindUser},
				new String[]{String.class.getName()}) );
	}

	/**
	 * Getter for the bind user
	 * 
	 * @return the bind user
	 */
	@Override
	public String getBindUser() {
		return bindUser;
	}

	/**
	 * Records a security action to set the bind password; the stored password is not changed here
	 * 
	 * @param bindPass The bind password to be set
	 */
	@Override
	public void setBindPassword(String bindPass) {
		// Only the action is recorded; decryptedBindPass is not changed. getBindPassword() keeps
		// returning the previous value until setBindPassword(boolean, byte[]) stores new bytes.
		securityActions.add( new NIUserSecurityAction("setBindPassword", 
				new Object[]{bindPass},
				new String[]{String.class.getName()}) );
	}
	
	/**
	 * Getter for the bind password
	 * 
	 * @return The bind password
	 */
	@Override
	public String getBindPassword() {
		if (decryptedBindPass != null) {
			// Decodes with the platform default charset, the same one String.getBytes() uses in
			// the constructors, so a password set there reads back unchanged on the same platform.
			return new String(decryptedBindPass);
		} else {
			return null;
		}
	}

	/**
	 * Sets the encrypted or the decrypted bind password bytes
	 * 
	 * @param encrypted - true to set the encrypted bytes, false for the decrypted bytes
	 * @param bindPass - The bytes of the bind password
	 */
	public void setBindPassword(boolean encrypted, byte[] bindPass) {
		if (encrypted) {
			// Neither branch records a security action. The other form is left as it was, so the
			// encrypted and decrypted bytes are not kept in step.
			this.encryptedBindPass = bindPass;
		} else {
			this.decryptedBindPass = bindPass;
		}
	}
	
	/**
	 * Getter for the encrypted or the decrypted bind password
	 * 
	 * @return The encrypted bind password if encrypted is true, otherwise the decrypted one
	 */
	public byte[] getBindPassword(boolean encrypted) {
		if (encrypted) {
			return this.encryptedBindPass;
		} else {
			return this.decryptedBindPass;
		}
	}

	/**
	 * Setter for the username filter
	 * 
	 * @param usernameFilter The username filter to be set
	 */
	@Override
	public void setUsernameFilter(String usernameFilter) {
		this.usernameFilter = usernameFilter;
		securityActions.add( new NIUserSecurityAction("setUsernameFilter", 
				new Object[]{usernameFilter},
				new String[]{String.class.getName()}) );
	}

	/**
	 * Getter for the username filter
	 * 
	 * @return The username filter
	 */
	@Override
	public String getUsernameFilter() {
		return usernameFilter;
	}

	/**
	 * Setter for the groupname filter
	 * 
	 * @param groupnameFilter The groupname filter to be set
	 */
	@Override
	public void setGroupnameFilter(String groupnameFilter) {
		this.groupnameFilter = groupnameFilter;
		securityActions.add( new NIUserSecurityAction("setGroupnameFilter", 
				new Object[]{groupnameFilter},
				new String[]{String.class.getName()}) );
	}

	/**
	 * Getter for the groupname filter
	 * 
	 * @return The groupname filter
	 */
	@Override
	public String getGroupnameFilter() {
		return groupnameFilter;
	}

	/**
	 * Setter for the DN pattern
	 * 
	 * @param dnPattern The dn pattern to be set
	 */
	@Override
	public void setDNPattern(String dnPattern) {
		this.dnPattern = dnPattern;
		securityActions.add( new NIUserSecurityAction("setDNPattern", 
				new Object[]{dnPattern},
				new String[]{String.class.getName()}) );
	}

	/**
	 * Getter for the DN pattern
	 * 
	 * @return The dn pattern
	 */
	@Override
	public String getDNPattern() {
		return dnPattern;
	}

	/**
	 * Sets the deprecated dnPattern, it has been replaced by the bindDNPlaceholder
	 * 
	 * @param bindDNPlaceholder
	 */
	public void matchDeprecatedDNPattern(String bindDNPlaceholder) {
		// Writes dnPattern directly, without recording a security action.
		this.dnPattern = bindDNPlaceholder;
	}

	/**
	 * Setter for the bind DN placeholder
	 * 
	 * @param bindDNPlaceholder The bind dn placeholder to be set
	 */
	@Override
	public void setBindDNPlaceholder(String bindDNPlaceholder) {
		this.bindDNPlaceholder = bindDNPlaceholder;
		securityActions.add(new NIUserSecurityAction("setBindDNPlaceholder",
				new Object[]{bindDNPlaceholder},
				new String[]{String.class.getName()}));
	}

	/**
	 * Getter for the bind DN placeholder
	 * 
	 * @return The bind dn placeholder
	 */
	@Override
	public String getBindDNPlaceholder() {
		return bindDNPlaceholder;
	}

	/**
	 * Setter for the group DN placeholder
	 *
	 * @param groupDNPlaceholder The group dn placeholder to be set
	 */
	@Override
	public void setGroupDNPlaceholder(String groupDNPlaceholder) {
		this.groupDNPlaceholder = groupDNPlaceholder;
		securityActions.add(new NIUserSecurityAction("setGroupDNPlaceholder",
				new Object[]{groupDNPlaceholder},
				new String[]{String.class.getName()}));
	}

	/**
	 * Getter for the group DN placeholder
	 *
	 * @return The group dn placeholder
	 */
	@Override
	public String getGroupDNPlaceholder() {
		return groupDNPlaceholder;
	}

	/**
	 * Getter for the group mappings
	 * 
	 * @return The group mappings, sorted by ESS-NI groups
	 */
	@Override
	public HashMap <String, String[]> getGroupMappings() {
		// Returns a new map, never null. Its value arrays are the stored ones, sorted in place.
		return getSortedMappings(groupMappings);
	}
	
	/**
	 * Records a security action to set the group mappings
	 * 
	 * @param groupMappings - tha hashmap with the essni groups as keys, and the mapped external groups as string arrays 
	 */
	@Override
	public void setGroupMappings(HashMap<String, String[]> groupMappings) {
		// Only the action is recorded; groupMappings keeps its value, so getGroupMappings() does
		// not show this call. The same holds for every add, remove and set of the four mappings
		// below.
		securityActions.add(new NIUserSecurityAction("setGroupMappings", 
				new Object[]{groupMappings},
				new String[]{HashMap.class.getName()}));
	}

	/**
	 * Records a security action to add a group mapping
	 * 
	 * @param essniGroup - The Essni group name
	 * @param extGroup - The external group
	 */
	@Override
	public void addGroupMapping(String essniGroup, String extGroup) {
		// Recorded even if the pair is already mapped, or already recorded; duplicates are not
		// filtered.
		securityActions.add(new NIUserSecurityAction("addGroupMapping", 
				new Object[]{essniGroup, extGroup},
				new String[]{String.class.getName(), String.class.getName()}));
	}

	/**
	 * Records a security action to remove a group mapping
	 * 
	 * @param essniGroup - The ESS-NI group name
	 * @param extGroup - The external group
	 */
	@Override
	public void removeGroupMapping(String essniGroup, String extGroup) {
		securityActions.add(new NIUserSecurityAction("removeGroupMapping", 
				new Object[]{essniGroup, extGroup},
				new String[]{String.class.getName(), String.class.getName()}));
	}

	/**
	 * Getter for the user mappings
	 * 
	 * @return The user mappings, sorted by ESS-NI groups
	 */
	@Override
	public HashMap <String, String[]> getUserMappings() {
		return getSortedMappings(userMappings);
	}
	
	/**
	 * Records a security action to set the user mappings
	 * 
	 * @param userMappings - tha hashmap with the essni groups as keys, and the mapped external users as string arrays 
	 */
	@Override
	public void setUserMappings(HashMap<String, String[]> userMappings) {
		securityActions.add(new NIUserSecurityAction("setUserMappings", 
				new Object[]{userMappings},
				new String[]{HashMap.class.getName()}));
	}

	/**
	 * Records a security action to add a user mapping
	 * 
	 * @param essniGroup - The Essni group name
	 * @param extUser - The external user
	 */
	@Override
	public void addUserMapping(String essniGroup, String extUser) {
		securityActions.add(new NIUserSecurityAction("addUserMapping", 
				new Object[]{essniGroup, extUser},
				new String[]{String.class.getName(), String.class.getName()}));
	}

	/**
	 * Records a security action to remove a user mapping
	 * 
	 * @param essniGroup - The ESS-NI group name
	 * @param extUser - The external user
	 */
	@Override
	public void removeUserMapping(String essniGroup, String extUser) {
		securityActions.add(new NIUserSecurityAction("removeUserMapping", 
				new Object[]{essniGroup, extUser},
				new String[]{String.class.getName(), String.class.getName()}));
	}
	
	/**
	 * Getter for the resource scope group mappings
	 * 
	 * @return The resource scope group mappings, sorted by resource scope groups
	 */
	@Override
	public HashMap <String, String[]> getScopeGroupMappings() {
		return getSortedMappings(scopeGroupMappings);
	}
	
	/**
	 * Records a security action to set the resource scope group mappings
	 * 
	 * @param scopeGroupMappings - tha hashmap with the resource scope groups as keys, and the mapped external groups as string arrays 
	 */
	@Override
	public void setScopeGroupMappings(HashMap<String, String[]> scopeGroupMappings) {
		securityActions.add(new NIUserSecurityAction("setScopeGroupMappings", 
				new Object[]{scopeGroupMappings},
				new String[]{HashMap.class.getName()}));
	}

	/**
	 * Records a security action to add a resource scope group mapping
	 * 
	 * @param resourceScopeGroup - The resource scope
	 * @param extGroup - The external group
	 */
	@Override
	public void addScopeGroupMapping(String resourceScopeGroup, String extGroup) {
		securityActions.add(new NIUserSecurityAction("addScopeGroupMapping", 
				new Object[]{resourceScopeGroup, extGroup},
				new String[]{String.class.getName(), String.class.getName()}));
	}

	/**
	 * Records a security action to remove a resource scope group mapping
	 * 
	 * @param scopeGroup - The resource scope
	 * @param extGroup - The external group
	 */
	@Override
	public void removeScopeGroupMapping(String scopeGroup, String extGroup) {
		securityActions.add(new NIUserSecurityAction("removeScopeGroupMapping", 
				new Object[]{scopeGroup, extGroup},
				new String[]{String.class.getName(), String.class.getName()}));
	}

	/**
	 * Getter for the resource scope user mappings
	 * 
	 * @return The resource scope user mappings, sorted by resource scope groups
	 */
	@Override
	public HashMap <String, String[]> getScopeUserMappings() {
		return getSortedMappings(scopeUserMappings);
	}
	
	/**
	 * Records a security action to set the resource scope user mappings
	 * 
	 * @param scopeUserMappings - tha hashmap with the resource scope groups as keys, and the mapped external users as string arrays 
	 */
	@Override
	public void setScopeUserMappings(HashMap<String, String[]> scopeUserMappings) {
		securityActions.add(new NIUserSecurityAction("setScopeUserMappings", 
				new Object[]{scopeUserMappings},
				new String[]{HashMap.class.getName()}));
	}

	/**
	 * Records a security action to add a resource scope user mapping
	 * 
	 * @param resourceScopeGroup - The resource scope
	 * @param extUser - The external user
	 */
	@Override
	public void addScopeUserMapping(String resourceScopeGroup, String extUser) {
		securityActions.add(new NIUserSecurityAction("addScopeUserMapping", 
				new Object[]{resourceScopeGroup, extUser},
				new String[]{String.class.getName(), String.class.getName()}));
	}

	/**
	 * Records a security action to remove a resource scope user mapping
	 * 
	 * @param scopeUser - The resource scope
	 * @param extUser - The external user
	 */
	@Override
	public void removeScopeUserMapping(String scopeUser, String extUser) {
		securityActions.add(new NIUserSecurityAction("removeScopeUserMapping", 
				new Object[]{scopeUser, extUser},
				new String[]{String.class.getName(), String.class.getName()}));
	}

	/**
	 * Returns a sorted HashMap of a mapping (ESS-NI group -> external group)
	 * 
	 * @param mappings - The mapping to sort
	 * @return The sorted HashMap
	 */
	@SuppressWarnings("unchecked")
	private HashMap<String, String[]> getSortedMappings(HashMap<String, String[]> mappings){
		
		Comparator<String> comparator = new NIComparator();
		// Keys are ordered with String.compareTo. A null key, or a null element in a value array
		// of more than one element, throws NullPointerException here. A null or empty input yields
		// an empty map, never null.
		Map<String, String[]> sorted = new TreeMap<String, String[]>(comparator);
		
		
		if (mappings == null || mappings.isEmpty()) {
			return new HashMap<>(sorted);
		}
		
		for(String key : mappings.keySet()) {
			String[] values = mappings.get(key);
			
			// Arrays.sort reorders the value arrays inside the given map itself, so each getter
			// that calls this also leaves the stored arrays sorted. clone() shares those arrays,
			// so sorting them on the copy reorders them on the original too.
			if(values != null && values.length > 0)
				Arrays.sort(values, 0, values.length, comparator);
			
			sorted.put(key, values);
		}
		
		return new LinkedHashMap<> (sorted);
	}

	/**
	 * Converts a HashMap to a readable string
	 * 
	 * @param mappings - The HashMap to convert
	 * @return A readable string with the HashMap
	 */
	private String mappingsToString(HashMap <String, String[]> mappings) {
		
		StringBuffer buffer = new StringBuffer();
		
		
		if(mappings == null)
			buffer.append("null");
		else{
			
			buffer.append("[");
			
			// Each value array must be non-null. Example: {admin: [g1, g2]} prints as "[{admin:
			// (g1, g2)}]", and a null map prints "null".
			for(String key : mappings.keySet()){
				buffer.append("{").append(key).append(": ");
				
				buffer.append("(");
				String os[] = mappings.get(key);
				for(int i=0; i<os.length;i++){
					
					if(i>0)
						buffer.append(", ");

					buffer.append(os[i]);
				}
				
				buffer.append(")");
				buffer.append("}");
			}
			
			buffer.append("]");
		}

		return buffer.toString();
	}
	
	/**
	 * Comparator for sorting the group mappings
	 *
	 */
	private static class NIComparator implements Comparator<String>, Serializable {
		
		private static final long serialVersionUID = 1L;
		
		@Override
		public int compare(String o1, String o2) {
			// Plain String.compareTo order, so for example "Zeta" sorts before "alpha", and null
			// arguments throw NullPointerException.
			return o1.compareTo(o2);
		}
	}

	/**
	 * Returns the result of the comparison to another object
	 * 
	 * @param other - The object to compare to
	 * @return the comparison result of the policy IDs, or -1 if other is no authentication policy
	 */
	@Override
	public int compareTo(Object other) {
		int result;
		
		// A null or non-policy argument gives -1, so this object sorts before it. Two policies are
		// ordered by their IDs.
		if(other != null && other instanceof NIAuthenticationPolicy)
			result = this.authenticationPolicyID.compareTo(((NIAuthenticationPolicy) other).getID());
		else
			result = -1;	
		
		return result;
	}

	/**
	 * Clones this authentication policy object
	 * 
	 * @return a copy of this object with copied lists and mappings
	 */
	@Override
	public Object clone() {
		
		List <String> ldapServerURLs = new ArrayList<>(); 
		
		HashMap <String, String[]> groupMappings = null; 
		HashMap <String, String[]> userMappings = null;
		HashMap <String, String[]> scopeGroupMappings = null;
		HashMap <String, String[]> scopeUserMappings = null;
		
		// A null or empty URL list becomes a new empty list, while a null or empty mapping becomes
		// null in the copy. The maps are new, but their String[] values are the same arrays as in
		// this object.
		if (this.ldapServerURLs != null && !this.ldapServerURLs.isEmpty())
			ldapServerURLs = new ArrayList<>(this.ldapServerURLs);
		if (this.groupMappings != null && !this.groupMappings.isEmpty())
			groupMappings = new HashMap<>(this.groupMappings);
		if (this.userMappings != null && !this.userMappings.isEmpty())
			userMappings = new HashMap<>(this.userMappings);
		if (this.scopeGroupMappings != null && !this.scopeGroupMappings.isEmpty())
			scopeGroupMappings = new HashMap<>(this.scopeGroupMappings);
		if (this.scopeUserMappings != null && !this.scopeUserMappings.isEmpty())
			scopeUserMappings = new HashMap<>(this.scopeUserMappings);
		
		String bindDNPlaceholder = null;
		// In case of deprecated policy, since bindDNPlaceholder was not implemented, use dnPattern
		if (dnPattern != null && !dnPattern.isEmpty() && this.bindDNPlaceholder == null) {
			bindDNPlaceholder = dnPattern;
		} else {
			bindDNPlaceholder = this.bindDNPlaceholder;
		}
		
		// The copy starts with no security actions and imported false. No plain bind password is
		// passed, so the copy's getBindPassword() returns null and only the encrypted bytes set
		// below are carried over. trustStoreBytes is passed as the same array.
		NINativeLdapAuthenticationPolicyImpl copy = new NINativeLdapAuthenticationPolicyImpl(authenticationPolicyID, 
				localAdminEnabled, 
				localAdminUserAccountName, 
				userBaseDistinguishedName, 
				groupBaseDistinguishedName, 
				usernameAttribute, 
				groupnameAttribute, 
				groupMemberAttribute, 
				bindDNPlaceholder, 
				groupDNPlaceholder,
				bindUser,
				null, // Passwords not applicable here, see below
				usernameFilter, 
				groupnameFilter, 
				ldapServerURLs, 
				trustStoreLocationClient, 
				trustStoreLocationHMC, 
				trustStorePassword, 
				trustStoreBytes, 
				groupMappings, 
				userMappings, 
				scopeGroupMappings, 
				scopeUserMappings);
		
		copy.setNewBorn(newBorn);
		// setState checks the value again, but the stored state is always -1, 0 or 1, so it is
		// kept unchanged.
		copy.setState(state);
		copy.setActive(active);
		copy.setBindPassword(true, encryptedBindPass);
		// Uses the placeholder chosen above, so a copy of a copy still carries the same DN value.
		copy.matchDeprecatedDNPattern(bindDNPlaceholder);
		
		return copy;
	}

	/**
	 * Returns an authentication policy object as a string  
	 * 
	 * @return a string, which contains the values of all properties of an authentication policy object.
	 */
	@Override
	public String toString(){
		
		StringBuffer policy = new StringBuffer("NINativeLdapAuthenticationPolicyImpl[");
		
		policy.append("authenticationPolicyID = "+authenticationPolicyID+", ");
		policy.append("isNewBorn = "+newBorn+", ");
		policy.append("isImported = "+imported+", ");
		policy.append("isActive = "+active+", ");
		policy.append("isLocalAdminEnabled = "+localAdminEnabled+", ");
		policy.append("localAdminUsername = "+localAdminUserAccountName+", ");
		
		// The URL list must be non-null here.
		policy.append("ldapServerURLs = "+ldapServerURLs.toString()+", ");
		
		policy.append("trustStoreLocationClient = "+trustStoreLocationClient+", ");
		
		policy.append("trustStoreLocationHMC = "+trustStoreLocationHMC+", ");
		
		policy.append("userBaseDistinguishedName = "+userBaseDistinguishedName+", ");
		policy.append("groupBaseDistinguishedName = "+groupBaseDistinguishedName+", ");
		policy.append("usernameAttr = "+usernameAttribute+", ");
		policy.append("groupnameAttr = "+groupnameAttribute+", ");
		policy.append("groupMemberAttr = "+groupMemberAttribute+", ");
		policy.append("bindUser = "+bindUser+", ");
		// Prints stars when either password form is present and nothing otherwise. The trust store
		// password and bytes are not printed.
		policy.append("bindPass = "+((this.decryptedBindPass == null && this.encryptedBindPass == null) ? "" : "*****")+", ");
		policy.append("usernameFilter = "+usernameFilter+", ");
		policy.append("groupnameFilter = "+groupnameFilter+", ");
		
		String bindDNPlaceholder = null;
		// In case of deprecated policy, since bindDNPlaceholder was not implemented, use dnPattern
		if (dnPattern != null && !dnPattern.isEmpty() && this.bindDNPlaceholder == null) {
			bindDNPlaceholder = dnPattern;
		} else {
			bindDNPlaceholder = this.bindDNPlaceholder;
		}
		policy.append("bindDNPlaceholder = "+bindDNPlaceholder+", ");
		policy.append("groupDNPlaceholder = "+groupDNPlaceholder+", ");
		
		policy.append("userMappings = "+mappingsToString(this.userMappings)+", ");
		policy.append("groupMappings = "+mappingsToString(this.groupMappings)+", ");
		
		policy.append("scopeUserMappings = "+mappingsToString(this.scopeUserMappings)+", ");
		policy.append("scopeGroupMappings = "+mappingsToString(this.scopeGroupMappings)+", ");
		
		policy.append("state = "+state+", ");
		
		policy.append("securityActions = "+securityActions+"] ");
		
		return policy.toString();
	}
	
	/**
	 * Reverses the group mapping
	 * 
	 * @return The reversed group mappings, sorted by external groups
	 */
	@Override
	public HashMap <String, String[]> getReversedGroupMappings() {
		// Keys of the result are external group names, and the values are the ESS-NI groups mapped
		// to them.
		return getSortedMappings(getReversedMappings(this.groupMappings));
	}

	/**
	 * Reverses the user mapping
	 * 
	 * @return The reversed user mappings, sorted by external users
	 */
	@Override
	public HashMap <String, String[]> getReversedUserMappings() {
		return getSortedMappings(getReversedMappings(this.userMappings));
	}

	/**
	 * Reverses the resource scope group mapping
	 * 
	 * @return The reversed resource scope group mappings, sorted by external groups
	 */
	@Override
	public HashMap <String, String[]> getReversedScopeGroupMappings() {
		return getSortedMappings(getReversedMappings(this.scopeGroupMappings));
	}

	/**
	 * Reverses the resource scope user mapping
	 * 
	 * @return The reversed resource scope user mappings, sorted by external users
	 */
	@Override
	public HashMap <String, String[]> getReversedScopeUserMappings() {
		return getSortedMappings(getReversedMappings(this.scopeUserMappings));
	}
	
	/**
	 * Reverses a mapping
	 * 
	 * @param mappings - The mapping to reverse
	 * @return The reversed mappings
	 */
	private HashMap<String, String[]> getReversedMappings(HashMap <String, String[]> mappings) {
		HashMap<String, String[]> reversedMappings = new HashMap<String, String[]>();
		
		if (mappings == null || mappings.isEmpty()) {
			return reversedMappings;
		}
		
		// Each value array must be non-null, or the inner loop throws NullPointerException.
		// Example: {admin: [g1, g2], op: [g1, g1]} gives {g1: [admin, op], g2: [admin]}.
		for(String key : mappings.keySet()){
			String[] values = mappings.get(key);
			
			for(String value : values){
				
				if (reversedMappings.containsKey(value)) {
					List<String> list = new ArrayList<>(Arrays.asList(reversedMappings.get(value)));
					
					// A key already listed for this value is skipped, so the repeated g1 under op
					// in the example adds op only once.
					if (!list.contains(key)) {
						list.add(key);
						reversedMappings.put(value, list.toArray(new String[0])); 
					}
				} else
					reversedMappings.put(value, new String[]{key});
			}
		}
		
		return reversedMappings;
	}

	/**
	 * Returns all groups to which ESS-NI groups are mapped.
	 * 
	 * @return List of groups that are registered
	 */
	@Override
	public List<String> getRegisteredGroups(){
		List<String> registeredGroups = new ArrayList<>();
		
		HashMap<String, String[]> reversedGroupsMapping = getReversedGroupMappings();
		// The reversed map has each external group as a key exactly once, so the list has no
		// duplicates. No mappings give an empty list.
		if(!reversedGroupsMapping.isEmpty()){
			for(String extGroup : reversedGroupsMapping.keySet()){
				if(!registeredGroups.contains(extGroup))
					registeredGroups.add(extGroup);
			}
		}
		
		return registeredGroups;
	}

}
