/*
 * Holds the settings of one authentication policy (service URLs, trust store, login contexts,
 * cache size, local admin account and four name/group mapping tables) and turns them into per-user
 * answers. Most setters store the value and also append an NIUserSecurityAction that names the
 * call, its arguments and their type names. The add, remove and set methods for mappings only
 * append such an action and leave the tables untouched. mapUserGroups and mapUserResourceScope
 * read the tables to pick a user's storage-node groups and resource scope. The mapping getters
 * return key-sorted copies built by getSortedMappings, which getReversedMappings can invert first.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.security.common.NIUserScopeRules;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Instances order against other policies by ID alone, and clone yields a copy with its own URL
 * list and mapping containers but a new, empty action list.
 */
public class NIEssAuthenticationPolicyImpl 
	extends NIAuthenticationPolicyImpl 
	implements NIEssAuthenticationPolicy, Comparable {
    private static final long serialVersionUID = 1L;
	/**
	 * Built from the policy name in the name-based constructors; compareTo and clone rely on it.
	 */
	private NIResourceID authenticationPolicyID;
	/**
	 * List of service URLs; clone copies its entries into a new ArrayList, and toString prints it.
	 */
	private List authenticationServiceURLs;
	private String trustStoreLocation;
	private String trustStoreLocationOnHMC;
	private String jaasConfigFileLocation;
	private String[] essClientConfigFileLocations;
	/**
	 * Read and written only through their getter and setter; clone hands the same array to the
	 * copy.
	 */
	private String [] loginContextNames;
	private String websphereApplicationUsername;
	private String websphereApplicationPassword;
	private URI requestedTokenType;
	/**
	 * Starts at 100 in the name-based constructors; setCacheSize changes it without recording an
	 * action.
	 */
	private long cacheSize;
	/**
	 * Keys are storage-node group names and values are String[] of repository group names;
	 * mapUserGroups matches a user's repository groups against these values.
	 */
	private Map userGroupMappings;
	/**
	 * Keys are storage-node group names and values are String[] of repository user names, searched
	 * by mapUserGroups for an exact username match.
	 */
	private Map userNameMappings;
	private boolean active;
	private String trustStorePassword;
	/**
	 * Ordered log of setter calls, each entry carrying the method name, its arguments and the
	 * class names of their types; getSecurityActions hands out a copy and clearUserSecurityActions
	 * empties it.
	 */
	private Vector securityActions;
	/**
	 * Raw contents of the trust store file as read by serializeTrustStoreFile, or null when
	 * nothing has been read or the read failed.
	 */
	private byte [] trustStoreBytesArray;
	/**
	 * Always starts as an empty HashMap in the constructors; clone passes this same map object to
	 * the copy rather than copying it.
	 */
	private Map loginContextNameToURLMapping;
	/**
	 * Only set through setNewBorn, and copied by clone, since no constructor takes it.
	 */
	private boolean newBorn = false;
	/**
	 * Keys are resource scopes and values are String[] of repository group names; readObject
	 * replaces a null table with an empty one.
	 */
	private Map scopeUserGroupMappings;
	/**
	 * Keys are resource scopes and values are String[] of repository user names;
	 * mapUserResourceScope stops at the first scope that lists the user.
	 */
	private Map scopeUserNameMappings;
    /**
     * Holds only -1, 0 or 1: setState turns any other value into -1, and otherwise the field is
     * set only by its initializer, the name-based constructor and clone.
     */
    private int state = -1;
	
	/* localAdmin fields for authentication policy */
	private boolean isLocalAdminEnabled = false;
	private String localAdminAccountName;
	
	

	/**
	 * Delegates with every other setting null, so only the ID is built from the name and the
	 * remaining defaults come from the next constructor.
	 */
	public NIEssAuthenticationPolicyImpl (String policyName) {
		this(policyName, null, null, null, null, null);
	}

	/**
	 * Builds the ID from the name and sets defaults: cache size 100, empty user, group and scope
	 * tables, an empty action list, an empty login-context map and state -1. None of these initial
	 * values are recorded as security actions.
	 */
	public NIEssAuthenticationPolicyImpl (String policyName, 
			                      List authenticationServiceURL, 
			                      String trustStoreLocation,
			                      String trustStorePassword, 
			                      String websphereApplictionUsername,
			                      String websphereApplictionPassword) {
		super();
		this.authenticationPolicyID = new NIAuthenticationPolicyID(policyName);
		this.authenticationServiceURLs = authenticationServiceURL;
		this.trustStoreLocation = trustStoreLocation;
		this.trustStorePassword = trustStorePassword;
		this.websphereApplicationUsername = websphereApplictionUsername;
		this.websphereApplicationPassword = websphereApplictionPassword;
		this.cacheSize = 100;
		this.userGroupMappings = new HashMap();
		this.userNameMappings = new HashMap();
		this.authenticationServiceURLs = new ArrayList();
		this.securityActions = new Vector();
		this.loginContextNameToURLMapping = new HashMap();
		try {
			// If the URI text fails to parse, the catch below leaves the token type null, so
			// getRequestedTokenType can then return null.
			this.requestedTokenType = new URI ("http://www.ibm.com/websphere/appserver/tokentype#LTPAv2");
		} catch (URISyntaxException e) {
			this.requestedTokenType = null;
		}
                this.scopeUserGroupMappings = new HashMap();
                this.scopeUserNameMappings = new HashMap();
                this.state = -1;
	}
	
	/**
	 * Stores every argument as given, including the list, maps and arrays, so caller and policy
	 * share those objects. Only the action list and the login-context map start new and empty,
	 * while state and newBorn keep their field defaults of -1 and false.
	 */
	public NIEssAuthenticationPolicyImpl( NIResourceID id,
			                              long cacheSize,
			                    		  boolean active, 
			                              byte[] trustStoreByteArray, 
			                              List authenticationServiceURLs, 
			                              String jaasConfigFileLocation, 
			                              String[] essClientConfigFileLocations, 
			                              String trustStoreLocationOnHMC, 
			                              String [] loginContextNames, 
			                              String trustStoreLocation, 
			                              String websphereApplicationUsername,
			                              String websphereApplicationPassword, 
			                              URI requestedTokenType,
			                              Map userGroupMappings, 
			                              Map userNameMappings,
			                              String trustStorePassword,
			                              Map scopeUserGroupmappings,
			                              Map scopeUserNameMappings) {
		super();
		this.authenticationPolicyID = id;
		this.authenticationServiceURLs = authenticationServiceURLs;
		this.trustStoreLocation = trustStoreLocation;
		this.websphereApplicationUsername = websphereApplicationUsername;
		this.websphereApplicationPassword = websphereApplicationPassword;
		this.requestedTokenType = requestedTokenType;
		this.cacheSize = cacheSize;
		this.userGroupMappings = userGroupMappings;
		this.userNameMappings = userNameMappings;
		this.active = active;
		this.trustStorePassword = trustStorePassword;
		this.trustStoreBytesArray = trustStoreByteArray;
		this.securityActions = new Vector();
		this.jaasConfigFileLocation = jaasConfigFileLocation;
		this.essClientConfigFileLocations = essClientConfigFileLocations;
		this.trustStoreLocationOnHMC = trustStoreLocationOnHMC;
		this.loginContextNames = loginContextNames;
		this.loginContextNameToURLMapping = new HashMap();
		this.scopeUserGroupMappings = scopeUserGroupmappings;
		this.scopeUserNameMappings = scopeUserNameMappings;
	}
	
	public NIEssAuthenticationPolicyImpl( NIResourceID id,
            long cacheSize,
  		  boolean active, 
            byte[] trustStoreByteArray, 
            List authenticationServiceURLs, 
            String jaasConfigFileLocation, 
            String[] essClientConfigFileLocations, 
            String trustStoreLocationOnHMC, 
            String [] loginContextNames, 
            String trustStoreLocation, 
            String websphereApplicationUsername,
            String websphereApplicationPassword, 
            URI requestedTokenType,
            Map userGroupMappings, 
            Map userNameMappings,
            String trustStorePassword,
            Map scopeUserGroupmappings,
            Map scopeUserNameMappings,
            boolean isLocalAdminEnabled,
            String localAdminAccount) {
    	// Runs the full constructor first and then sets the two local admin fields, which that
    	// constructor leaves at false and null.
    	this ( id, cacheSize, active , trustStoreByteArray, authenticationServiceURLs, 
    			jaasConfigFileLocation, essClientConfigFileLocations, trustStoreLocationOnHMC,
    			loginContextNames, trustStoreLocation, websphereApplicationUsername, websphereApplicationPassword, 
    			requestedTokenType, userGroupMappings, userNameMappings, trustStorePassword, scopeUserGroupmappings, scopeUserNameMappings);
 
    	this.isLocalAdminEnabled = isLocalAdminEnabled;
    	this.localAdminAccountName = localAdminAccount;
	
	}
	
	public String getWebsphereApplicationPassword() {
		return this.websphereApplicationPassword;
	}
	
	public void setWebsphereApplicationPassword(String websphereApplicationPassword) {
		this.websphereApplicationPassword = websphereApplicationPassword;
		this.securityActions.add( new NIUserSecurityAction("setWebsphereApplicationPassword", 
				                                           new Object[] {websphereApplicationPassword}, 
				                                           new String[] {String.class.getName()}) );
	}
	
	public String getTrustStorePassword() {
		return this.trustStorePassword;
	}
	
	public List getAuthenticationServiceURLs() {
		return this.authenticationServiceURLs;
	}
	
	/**
	 * Returns only the file name part of the stored path: the text after the last '/', or after
	 * the last '\' when there is no '/'. For "/opt/ts/key.jks" or "C:\ts\key.jks" the result is
	 * "key.jks". A path ending in its separator, such as "ts/", has nothing after it and is
	 * returned whole, and a null location gives null.
	 */
	public String getTrustStoreLocation() {
		String fileName = null;
		if (this.trustStoreLocation != null) {
			int indexOfLastName = this.trustStoreLocation.lastIndexOf('/');
			if (indexOfLastName == -1) {
				indexOfLastName = this.trustStoreLocation.lastIndexOf('\\');
			}
			fileName = this.trustStoreLocation;
			if ((indexOfLastName != -1) && (indexOfLastName+1 < this.trustStoreLocation.length())) {
				fileName = this.trustStoreLocation.substring(indexOfLastName + 1);
			}
		}
		return fileName;
	}
	
	/**
	 * Unlike getTrustStoreLocation, returns the stored path unchanged, directories included.
	 */
	public String getFullTrustStoreLocation() {
		return this.trustStoreLocation;
	}
	
	public String getWebsphereApplictionUsername() {
		return this.websphereApplicationUsername;
	}
	
	public URI getRequestedTokenType() {
		return this.requestedTokenType;
	}
	
	public long getCacheSize() {
		return this.cacheSize;
	}
	
	public void setAuthenticationServiceURL(List url) {
		this.authenticationServiceURLs = url;
		this.securityActions.add( new NIUserSecurityAction("setAuthenticationServiceURL", new Object[] { url }, new String[] { List.class.getName() }) );
	}
	
	public void setTrustStoreLocation(String location) {
		// The action is recorded before the file is read, so it keeps the given location even when
		// the read below clears the field.
		this.trustStoreLocation = location;
		this.securityActions.add(new NIUserSecurityAction("setTrustStoreLocation", new Object[] { location }, new String[] { String.class.getName() } ) );
		// Reads the file at once; a missing or unreadable path leaves the bytes null and resets
		// the location to null.
		this.serializeTrustStoreFileOnClient();
	}
	

	
	/**
	 * Loads the file named by trustStoreLocation into trustStoreBytesArray. When no bytes come
	 * back, because the location is null, absent or unreadable, the location is cleared as well,
	 * so right after this call a null byte array always goes with a null location.
	 */
	public void serializeTrustStoreFileOnClient () {
		this.trustStoreBytesArray = this.serializeTrustStoreFile(this.trustStoreLocation);
		if (this.trustStoreBytesArray == null) {
			this.trustStoreLocation = null;
		}
	}
	
	/**
	 * Sizes the buffer from File.length, cast to int, and fills it with one read call. A null
	 * location returns null without touching the file system. FileNotFoundException or any other
	 * IOException also yields null instead of propagating.
	 */
	private byte [] serializeTrustStoreFile(String trustStoreLocation) {
		byte [] trustStoreBytes = null;
        try {
        	
        	if (trustStoreLocation!=null){
        		
        		File trustStore = new File(trustStoreLocation);
        		long size = trustStore.length();
        	    
        		FileInputStream fis = 
        			new FileInputStream(new File(trustStoreLocation));
        		try {
        			trustStoreBytes = new byte[(int) size];  
        			fis.read(trustStoreBytes);
        		} finally {
        			// Closing in finally releases the stream even when read throws; an IOException
        			// from close itself reaches the catch below and yields null.
        			fis.close(); 
        		}
        		
        	}
        } catch (FileNotFoundException e) {
        	trustStoreBytes = null; 
        } catch (IOException ioe) {
            trustStoreBytes = null; 
        }
        return trustStoreBytes;
	}
	
	/**
	 * Reads the file at trustStoreLocationOnHMC through the same helper and replaces
	 * trustStoreBytesArray with the result, null included.
	 */
	public void serializeTrustStoreFileOnHMC() {
		this.trustStoreBytesArray = this.serializeTrustStoreFile(this.trustStoreLocationOnHMC);
		if (this.trustStoreBytesArray == null) {
			this.trustStoreLocation = null;
		}
		
	}

	public byte[] getTrustStoreBytesArray() {
		return trustStoreBytesArray;
	}

	public void setTrustStoreBytesArray(byte[] trustStoreBytesArray) {
		// Replaces the bytes directly, recording no action and leaving trustStoreLocation as it
		// is.
		this.trustStoreBytesArray = trustStoreBytesArray;
	}

	public void setTrustStorePassword(String password) {
		this.trustStorePassword = password;        
		this.securityActions.add(new NIUserSecurityAction("setTrustStorePassword", new Object[] { password }, new String[] { String.class.getName() } ) );
	}
	/**
	 * This method sets the value of username requested by the ESS Network Interface for authentication  
	 * @param username - String that contains a valid user in the websphere application server registry associated to the authentication service URL
	 */
	public void setWebsphereApplicationUsername(String username) {
		this.websphereApplicationUsername = username;
		this.securityActions.add(new NIUserSecurityAction("setWebsphereApplicationUsername", new Object[] { username }, new String[] { String.class.getName() } ) );
	}
	
	public void setRequestedTokenType(URI tokenType) {
		this.requestedTokenType = tokenType;
		this.securityActions.add(new NIUserSecurityAction("setRequestedTokenType", new Object[] { tokenType }, new String[] { URI.class.getName() } ) );	
	}
	
	public void setCacheSize(long size) {
		// Unlike most setters here, records no security action.
		this.cacheSize = size;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy#getID()
	 */
	public NIResourceID getID() {
		return authenticationPolicyID;
	}

	public void setID(NIResourceID newID) {
		authenticationPolicyID = newID;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy#isActive()
	 */
	public boolean isActive() {
		return this.active;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy#setActive()
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Orders by policy ID using the ID's own compareTo. For null or anything that is not an
	 * NIAuthenticationPolicy, this policy is reported as the smaller one (-1).
	 */
	public int compareTo(Object other) {
		int result;
		if (other != null && other instanceof NIAuthenticationPolicy) {
			result = authenticationPolicyID.compareTo(((NIAuthenticationPolicy)other).getID());
		}
		else {
			result = -1;
		}
		return result;
	}
	
	
	/**
	 * Copies the URL list and the four mapping tables into new ArrayList and HashMap containers,
	 * so adding or removing entries on the copy leaves this policy alone. The String[] values, the
	 * byte array, the name arrays and the URI are shared. Because the constructor builds a new
	 * Vector, the copy starts with no recorded actions.
	 */
	public Object clone()
	{
		
		List authServiceURLs = null;
		Map uGroupMappings = null;
		Map uNameMappings = null;
		Map sGroupMappings = null;
		Map sNameMappings = null;
		
		if (this.authenticationServiceURLs != null) {
			authServiceURLs = new ArrayList ();
			authServiceURLs.addAll(this.authenticationServiceURLs);
		}
		if (this.userGroupMappings != null) {
			uGroupMappings = new HashMap ();
			uGroupMappings.putAll( this.userGroupMappings);
		}
		
		if (this.userNameMappings != null) {
			uNameMappings = new HashMap ();
			uNameMappings.putAll( this.userNameMappings );
		}
		
		if (this.scopeUserGroupMappings != null) {
			sGroupMappings = new HashMap ();
			sGroupMappings.putAll(this.scopeUserGroupMappings);
		}
		
		if (this.scopeUserNameMappings != null) {
			sNameMappings = new HashMap ();
			sNameMappings.putAll( this.scopeUserNameMappings );
		}	
		
		NIEssAuthenticationPolicyImpl copy = new NIEssAuthenticationPolicyImpl(
				this.authenticationPolicyID, 
				this.cacheSize, 
				this.active, 
				this.trustStoreBytesArray, 
				authServiceURLs, 
				this.jaasConfigFileLocation, 
				this.essClientConfigFileLocations , 
				this.trustStoreLocationOnHMC , 
				this.loginContextNames, 
				this.trustStoreLocation, 
				this.websphereApplicationUsername, 
				this.websphereApplicationPassword, 
				this.requestedTokenType, 
				uGroupMappings, 
				uNameMappings, 
				this.trustStorePassword, 
				sGroupMappings, 
				sNameMappings,
				this.isLocalAdminEnabled,
				this.localAdminAccountName
			);
		
		// These three are not constructor parameters. The login-context map is handed over by
		// reference, and newBorn and state are copied so the copy does not fall back to false and
		// -1.
		copy.loginContextNameToURLMapping = this.loginContextNameToURLMapping;
		copy.newBorn = this.newBorn;
                copy.state = this.state;
		return copy;
	}
	
	/**
	 * Builds a one-line description of the settings. The trust store password is masked with
	 * asterisks, and neither the application password nor the trust store bytes appear.
	 */
	public String toString() {
		StringBuffer policy = new StringBuffer(
				"NIEssAuthenticationPolicyImpl[");
		policy.append("authenticationPolicyID = "
				+ this.authenticationPolicyID + ", ");
		policy.append("isActive = "
				+ this.isActive() + ", ");

		policy.append("authenticationServiceURLs = "
				+ this.authenticationServiceURLs + ", ");
		policy.append("trustStoreLocation = "
				+ this.trustStoreLocation + ", ");
		policy.append("trustStoreLocationOnHMC = "
				+ this.trustStoreLocationOnHMC + ", ");
		policy.append("trustStorePassword = ********, ");
		policy.append("cacheSize = "
				+ this.cacheSize + ", ");
		policy.append("websphereApplicationUsername = "
				+ this.websphereApplicationUsername + ", ");
		policy.append("requestedTokenType = "
				+ this.requestedTokenType + ", ");
		policy.append("userGroupMappings = "
				+ mappingsToString(this.userGroupMappings) + ", ");
		policy.append("userNameMappings = "
				+ mappingsToString(this.userNameMappings) + ", ");
		policy.append("scopeUserGroupMappings = "
				+ mappingsToString(this.scopeUserGroupMappings) + ", ");
		policy.append("scopeUserNameMappings = "
				+ mappingsToString(this.scopeUserNameMappings) + ", ");		
		policy.append("jaasConfigFilePath = " + jaasConfigFileLocation
				+ ", ");
		policy.append("isNewBorn = " + this.newBorn + ", ");
                policy.append("state = " + this.state + ", ");
		policy.append("securityActions = " + this.securityActions + ", ");
		policy.append("isLocalAdminEnabled = " + this.isLocalAdminEnabled + ", ");		
		policy.append("localAdminUsername = " + this.localAdminAccountName +"] ");
		return policy.toString();
	}
	
	/**
	 * Renders a table as nested brackets, joining array values with ", ". A key "G" mapped to
	 * {"a","b"} gives "[[G: [a, b]]]". A non-array value prints through its toString, and a null
	 * map prints "null". Entries follow the map's own iteration order.
	 */
	private String mappingsToString(Map mappings) {
        StringBuffer buffer = new StringBuffer();
        if (mappings == null) {
        	buffer.append("null");
        }else {
        	buffer.append("[");
        	Iterator it = mappings.keySet().iterator();
            while (it.hasNext()) {
            	Object key = it.next();
            	Object o = mappings.get(key); 
            	buffer.append("[").append(key).append(": [");
            	if (o instanceof Object[]) {
            		Object [] os = (Object [])o;
            		for (int i = 0; i < os.length; i++) {
            			if (i>0) {
            				buffer.append(", ");
            			}
            			buffer.append(os[i]);
            		}
            	}else {
            		buffer.append(o);
            	}
            	buffer.append("]]");
            }
            buffer.append("]");
        }
        
        return buffer.toString();
	}
	
	/**
	 * Only appends an action holding both names; userGroupMappings itself is not modified here.
	 */
	public void addUserGroupMapping (String dsUserGroup, String userGroupInRepository) {
		this.securityActions.add( new NIUserSecurityAction("addUserGroupMapping", 
				                                           new Object[] { dsUserGroup, userGroupInRepository }, 
				                                           new String[] { String.class.getName(), String.class.getName() }) );
	}

	/**
	 * As with addUserGroupMapping, the recorded action is the only effect, and userNameMappings
	 * stays as it was.
	 */
	public void addUserNameMapping (String dsUserGroup, String userNameInRepository) {
		this.securityActions.add( new NIUserSecurityAction("addUserNameMapping", 
                new Object[] { dsUserGroup, userNameInRepository }, 
                new String[] { String.class.getName(), String.class.getName() }) );
	}

	
	public Map getUserNameMappings () {
		// Returns a new key-sorted TreeMap; getSortedMappings also sorts the stored String[]
		// values in place.
		return getSortedMappings(this.userNameMappings);
	}

	public void removeUserGroupMapping (String dsUserGroup, String userGroupInRepository) {
		// Records the removal request only; no entry is taken out of userGroupMappings here.
		this.securityActions.add( new NIUserSecurityAction("removeUserGroupMapping", 
                new Object[] { dsUserGroup, userGroupInRepository }, 
                new String[] { String.class.getName(), String.class.getName() }) );
	}

	public void removeUserNameMapping (String dsUserGroup, String userNameInRepository) {
		// Records the removal request only; userNameMappings keeps its entries.
		this.securityActions.add( new NIUserSecurityAction("removeUserNameMapping", 
                new Object[] { dsUserGroup, userNameInRepository }, 
                new String[] { String.class.getName(), String.class.getName() }) );
	}
	
	public void setUserNameMappings (Map mappings) {
		// The given map is kept only inside the action; userNameMappings is not replaced.
		this.securityActions.add( new NIUserSecurityAction("setUserNameMappings", 
                new Object[] { mappings }, 
                new String[] { Map.class.getName() }) );
	}
	
	public void setUserGroupMappings (Map mappings) {
		// The given map is kept only inside the action; userGroupMappings is not replaced.
		this.securityActions.add( new NIUserSecurityAction("setUserGroupMappings", 
                new Object[] { mappings }, 
                new String[] { Map.class.getName() }) );

	}
	
	public Map getUserGroupMappings () {
		return getSortedMappings(this.userGroupMappings);
	}
	
	public Vector getSecurityActions () {
		// The caller gets its own Vector, so clearing or adding to it leaves this list alone, but
		// the NIUserSecurityAction entries are shared and later actions do not appear in it.
		return (Vector)securityActions.clone();
	}
	
	public void clearUserSecurityActions () {
		securityActions.clear();
	}
	
	/**
	 * Determine which storage node user groups are associated with a user
	 * @param username - String that contains a valid user in the websphere application server registry associated to the authentication service URL
	 * @param groupIds - List of the user's groups in the repository, may be null
	 * @return String[] storageNodeUserGroupNames 
	 */
	public String[] mapUserGroups (String username, List groupIds) {
		// Collects storage-node groups in two passes. The first adds each name-table key whose
		// String[] contains username. The second, run only when groupIds is non-null, adds each
		// group-table key with at least one value in groupIds. Keys come in sorted order, name
		// matches before group matches, and the contains check keeps each group once. Example:
		// with name table {Admin:[bob]}, group table {Ops:[g1]}, username bob and groupIds [g1],
		// the result is [Admin, Ops].
		List mappedGroups = new ArrayList();
		Collection essniGroupNames = this.getUserNameMappings().keySet();
		Iterator it = essniGroupNames.iterator();
		while (it.hasNext()) {
			String essniGroup = (String)it.next();
			// getUserNameMappings builds a new sorted map on every call, so each loop step
			// rebuilds it from the same stored table and the key still finds its own array.
			String[] usernames = (String[])this.getUserNameMappings().get(essniGroup);
			for (int i = 0; i < usernames.length; i++) {
				if (username.equals(usernames[i])) {
					if (!mappedGroups.contains(essniGroup)) {
						mappedGroups.add(essniGroup);
					}
				}
			}
		}
		if (groupIds != null) {
			essniGroupNames = this.getUserGroupMappings().keySet();
			it = essniGroupNames.iterator();
			while (it.hasNext()) {
				String essniGroup = (String)it.next();
				String[] usergroups = (String[])this.getUserGroupMappings().get(essniGroup);
				for (int i = 0; i < usergroups.length; i++) {
					if (groupIds.contains(usergroups[i])) {
						if (!mappedGroups.contains(essniGroup)) {
							mappedGroups.add(essniGroup);
						}
					}
				}
			}	
		}
		if (mappedGroups.isEmpty()) {
			// A user matched by neither table still gets one group, so the returned array is never
			// empty.
			mappedGroups.add("Default");
		}
		return (String[])mappedGroups.toArray(new String[mappedGroups.size()]);
	}
	
	public String getTrustStoreLocationOnHMC() {
		return this.trustStoreLocationOnHMC;
	}

	public void setTrustStoreLocationOnHMC (String trustStoreLocationOnHMC) {
		this.trustStoreLocationOnHMC = trustStoreLocationOnHMC;
	}

	public String getJaasConfigFileLocation() {
		return this.jaasConfigFileLocation;
	}
	
	public void setJaasConfigFileLocation(String jaasConfigFileLocation) {
		this.jaasConfigFileLocation = jaasConfigFileLocation;
	}
	

	public String[] getEssClientConfigFileLocations () {
		return essClientConfigFileLocations;
	}

	public void setEssClientConfigFileLocations(String[] essClientConfigFileLocations) {
		this.essClientConfigFileLocations = essClientConfigFileLocations;
	}

	public String[] getLoginContextNames() {
		return this.loginContextNames;
	}
	
	public void setLoginContextNames(String [] loginContextNames) {
		this.loginContextNames = loginContextNames;
	}
	
	public Map getLoginContextNameToURLMapping () {
		return this.loginContextNameToURLMapping;
	}
	
	public void setLoginContextNameToURLMapping (Map contextNameToURLMapping) {
		this.loginContextNameToURLMapping = contextNameToURLMapping;
	}
	
	public boolean isNewBorn () {
		return this.newBorn;
	}
	
	public void setNewBorn (boolean newborn) {
		this.newBorn = newborn;
	}
	
	public void addUserGroupScopeMapping (String resourceScope, String userGroupInRepository) {
		this.securityActions.add( new NIUserSecurityAction("addUserGroupScopeMapping", 
                new Object[] { resourceScope, userGroupInRepository }, 
                new String[] { String.class.getName(), String.class.getName() }) );
	}
	
	public void addUserNameScopeMapping (String resourceScope, String userNameInRepository) {
		this.securityActions.add( new NIUserSecurityAction("addUserNameScopeMapping", 
                new Object[] { resourceScope, userNameInRepository }, 
                new String[] { String.class.getName(), String.class.getName() }) );
	}
	
	public Map getUserGroupScopeMappings () {
		return getSortedMappings(this.scopeUserGroupMappings);
	}
	
	public Map getUserNameScopeMappings () {
		return getSortedMappings(this.scopeUserNameMappings);
	}
	
	public void removeUserGroupScopeMapping (String resourceScope, String userGroupInRepository) {
		this.securityActions.add( new NIUserSecurityAction("removeUserGroupScopeMapping", 
                new Object[] { resourceScope, userGroupInRepository }, 
                new String[] { String.class.getName(), String.class.getName() }) );
	}
	
	public void removeUserNameScopeMapping (String resourceScope, String userNameInRepository) {
		this.securityActions.add( new NIUserSecurityAction("removeUserNameScopeMapping", 
                new Object[] { resourceScope, userNameInRepository }, 
                new String[] { String.class.getName(), String.class.getName() }) );
	}	
	
	/**
	 * Resolves one scope string for a user. A scope whose user list names the user wins outright.
	 * Otherwise the scopes whose group list shares a group with userGroupsInRepository are merged.
	 * With neither, the answer depends on dsGroups alone. The scope tables are read directly,
	 * unsorted, so when several scopes name the user, HashMap iteration order picks which one.
	 */
	public String mapUserResourceScope(String userNameInRepository, List userGroupsInRepository, NIUserGroup[] dsGroups) {
		String userNameScope = null;
		Iterator it = this.scopeUserNameMappings.keySet().iterator();
		// The loop condition stops the search at the first scope whose user list contains the
		// name.
		while (it.hasNext() && (userNameScope == null)) {
			String resourceScope = (String)it.next();
			String [] userNames = (String [])this.scopeUserNameMappings.get(resourceScope);
			for (int i = 0; (userNames!=null) && (i < userNames.length); i++) {
				if (userNames[i].equals(userNameInRepository)) {
					userNameScope = resourceScope;
					break;
				}
			}
		}
		ArrayList userGroupScopes = new ArrayList();
		it = this.scopeUserGroupMappings.keySet().iterator();
		while (it.hasNext()) {
			String resourceScope = (String)it.next();
			String [] userGroups = (String [])this.scopeUserGroupMappings.get(resourceScope);
			// The break after the first shared group adds each scope at most once, however many of
			// its groups match.
			for (int i = 0; (userGroups!=null) && (i < userGroups.length); i++) {
				if (userGroupsInRepository.contains(userGroups[i])) {
					userGroupScopes.add(resourceScope);
					break;
				}
			}
		}
		if ((userNameScope == null) && (userGroupScopes.isEmpty())) {
			/*
			 * The user considered is from a standard user group and is not mapped to any resource  
			 */
			String userScope = "PUBLIC";
			// Membership in a group named Administrator or SecurityAdministrator widens the
			// default from PUBLIC to "*"; a null dsGroups keeps PUBLIC.
			for (int i = 0; (dsGroups!=null) && (i < dsGroups.length); i++) {
				if ("Administrator".equals(dsGroups[i].getName()) ||
					"SecurityAdministrator".equals(dsGroups[i].getName())) {
					userScope = "*";
					break;
				}
			}
			return userScope;
		}
		if (userNameScope != null) {
			/*
			 * Maps username to a scope of minimum rights 
			 */
			return userNameScope;
		}

		// userGroupScopes cannot be empty here, because the case with no name scope and no group
		// scope returned above. Scopes are folded left to right, so [A, B, C] gives
		// common(common(A, B), C). Once a step yields null the loop stops and null is returned.
		String identicalScope = (String)userGroupScopes.remove(0);
		while((userGroupScopes.size() > 0) && (identicalScope!=null)) {
			identicalScope = NIUserScopeRules.getCommonUserScope(identicalScope, (String)userGroupScopes.remove(0));
		}
		/*
		 * maps the username to a scope of lesser rights among those contained in user group scope mappings 
		 */
		return identicalScope;
	}

	
	/**
	 * Restores the serialized fields, then replaces null scope tables with empty HashMaps, so
	 * mapUserResourceScope and the scope getters can iterate them even when the stream held null.
	 */
	private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException {
		
		in.defaultReadObject();
		if (this.scopeUserGroupMappings == null) {
			this.scopeUserGroupMappings = new HashMap();
		}
		if (this.scopeUserNameMappings == null) {
			this.scopeUserNameMappings = new HashMap();
		}		
		
		
	}
	
	public Map getReversedUserGroupMappings() {
		// Inverts the table and sorts it: keys become repository group names and each value is the
		// sorted String[] of storage-node groups that list that name.
		return getSortedMappings(getReversedMappings(userGroupMappings));
	}

	public Map getReversedUserGroupScopeMappings() {
		return getSortedMappings(getReversedMappings(scopeUserGroupMappings));
	}

	public Map getReversedUserNameMappings() {
		return getSortedMappings(getReversedMappings(userNameMappings));
	}

	public Map getReversedUserNameScopeMappings() {
		return getSortedMappings(getReversedMappings(scopeUserNameMappings));
	}

	/**
	 * Copies entries into a TreeMap ordered by NIComparator, so String keys come out in natural
	 * order. Each non-empty String[] value is sorted in place with the same comparator and the
	 * same array object is put into the result, so the arrays held in the source map are reordered
	 * too. A null source gives an empty map.
	 */
	private Map getSortedMappings(Map mappings) {
		Comparator comparator = new NIComparator();
		Map map = new TreeMap(comparator);
		if (mappings != null) {
			Iterator it = mappings.keySet().iterator();
			while (it.hasNext()) {
				Object key = it.next();
				Object value = mappings.get(key);
				if (value instanceof String[]) {
					String [] array = (String [])value;
					if (array.length > 0) {
						Arrays.sort(array,0,array.length,comparator);
					}
				}
				map.put(key, value);
			}
		}
		return map;
	}

	/**
	 * Turns key to String[] into value to String[] of keys. Example: {G1:[a,b], G2:[a]} becomes
	 * {a:[G1,G2], b:[G1]}, with the order inside each array following the source map's iteration.
	 * The contains check skips a key already listed for a value, and null arrays are passed over.
	 */
	private Map getReversedMappings(Map mappings) {
		Map map = new HashMap();
		if (mappings != null) {
			Iterator it = mappings.keySet().iterator();
			while (it.hasNext()) {
				String key = (String)it.next();
				String [] values = (String [])mappings.get(key);
				for (int i = 0; (values != null) && (i < values.length); i++) {
					String reversedKey = values[i];
					if (map.containsKey(reversedKey)) {
						List list = (List)map.get(reversedKey);
						if (!list.contains(key)) {
							list.add(key);
						}
					}else {
						List list = new ArrayList();
						list.add(key);
						map.put(reversedKey, list);
					}
				}
			}
			// Converts each collected List to a String[]. A put on an existing key only replaces
			// its value and leaves the key set unchanged, so iterating keySet during this loop is
			// allowed.
			it = map.keySet().iterator();
			while (it.hasNext()) {
				Object key = it.next();
				Object o = map.get(key);
				if (o instanceof List) {
					List list = (List)o;
					map.put(key, (String [])list.toArray(new String[list.size()]));
				}
			}
		}
		return map;
	}
	
	public void setUserGroupScopeMappings (Map mappings) {
		// The given map is kept only inside the action; scopeUserGroupMappings is not replaced.
		this.securityActions.add( new NIUserSecurityAction("setUserGroupScopeMappings", 
                new Object[] { mappings }, 
                new String[] { Map.class.getName() }) );
	}
	
	public void setUserNameScopeMappings (Map mappings) {
		// The given map is kept only inside the action; scopeUserNameMappings is not replaced.
		this.securityActions.add( new NIUserSecurityAction("setUserNameScopeMappings", 
                new Object[] { mappings }, 
                new String[] { Map.class.getName() }) );	
	}

	public void setState(int state) { 
            // Keeps 0 or 1 as given and turns every other value into -1, so setState(2) stores -1;
            // no action is recorded.
            this.state = state;
            if( !(this.state == 0 ||
                  this.state == 1) ) {
                this.state = -1;
            }
        }

	public int getState() { return this.state; }
        
	/**
	 * Serializable so a TreeMap built with it stays serializable. Two Strings compare in natural
	 * order. A non-String first argument returns -1; otherwise a non-String second argument
	 * returns 1, which places non-String values ahead of Strings.
	 */
	private static class NIComparator implements Comparator, Serializable {
	private static final long serialVersionUID = 1L;

		public int compare(Object arg0, Object arg1) {

			if (!(arg0 instanceof String)) {
				return -1;
			}
			
			if (!(arg1 instanceof String)) {
				return 1;
			}
			
			String s0 = (String)arg0;
			String s1 = (String)arg1;
			return (s0.compareTo(s1));
		}		
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy#isLocalAdminEnabled()
	 */
	public boolean isLocalAdminEnabled() {
	
		return this.isLocalAdminEnabled;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy#setLocalAdminUseName(java.lang.String)
	 */
	public void setLocalAdminUseName(String username) {
		// Stores the name and records the call with String as its argument type; clone sets this
		// field through the constructor without recording anything.
		this.localAdminAccountName = username;
		this.securityActions.add( new NIUserSecurityAction("setLocalAdminUseName", 
				           new Object[] { username}, 
				           new String[] {String.class.getName()}) );		
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy#setLocalAdminEnable(boolean)
	 */
	public void setLocalAdminEnable(boolean enable) {
		this.isLocalAdminEnabled = enable;
		// The action carries the flag boxed as a Boolean, with the literal type label
		// "boolean.class" rather than a class name from getName.
		this.securityActions.add( new NIUserSecurityAction("setLocalAdminEnable", 
		           new Object[] { Boolean.valueOf(enable)}, 
		           new String[] {"boolean.class"}) );
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy#getLocalAdminUseName()
	 */
	public String getLocalAdminUseName() {
		return this.localAdminAccountName;
	}

}
