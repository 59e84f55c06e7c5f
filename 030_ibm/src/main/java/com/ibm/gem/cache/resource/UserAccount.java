package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.reference.UserAccountReference;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIUserAccountModifiedEvent;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserAccountAccessMode;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * 
 * This class represents a user account.  This is either a local or remote account.  This represents
 * a NI user name and not a GUI user.  We can not assume the names are the same or that the group
 * membership is the same.   
 *
 */

public class UserAccount extends DSResource implements DSDeepCloneable,IExport {

	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = UserAccount.class.toString();

	public enum State {
	    connected,		// The user has atleast 1 connection to ESS
	    disconnected,	// The user has no connections to ESS
	    locked,			// The user is locked out of ESS
	}
	
	public enum Role {
	    admin,            		// Admin
	    security_admin,	  		// Security Admin	
	    hmc_pe,					// HMC Product Engineer
	    hmc_ce,					// HMC Customer Engineer
	    physical_operator, 		// Physical Configuration
	    logical_and_copy_operator, // Logical Configuration and Copy Operator
	    logical_operator, 		// Logical Configuration
	    copy_operator,	 		// Copy Operator
	    service,          		// Service
	    monitor,          		// Monitor
	    auditor,          		// Auditor
	    no_access,        		// Default group only
	    custom,
	    unknown,	
	    ;
	
	    /* to handle situation where user has multiple roles*/
	    public static Role getGUIRoleForNIUserGroups(String [] niUserGroupNames){  
	    	/*Internal/NI user groups currently assigned to the user*/
	    	if (niUserGroupNames == null){
	    		return unknown;
	    	}

	    	/* Remove white spaces from the group names first*/
	    	for (int idx = 0; idx < niUserGroupNames.length; idx++){
	    		// This trims the caller's array in place, so callers see trimmed names after the
	    		// call.
	    		niUserGroupNames[idx] = niUserGroupNames[idx].trim();
	    	}
	    	/* procedure to determine the user role */

	    	for(String niGroup : niUserGroupNames){
	    		// The order of these loops sets role precedence, not the order of the groups. For
	    		// example, ["Monitor","Administrator"] yields admin because Administrator is
	    		// checked first.
	    		if (niGroup.compareTo("Administrator") == 0){
	    			return admin;
	    		}
	    	}
	    	
	    	for(String niGroup : niUserGroupNames){
	    		if (niGroup.compareTo("SecurityAdministrator") == 0){
	    			return security_admin;
	    		}
        	}

	    	for(String niGroup : niUserGroupNames){
	    		if (niGroup.compareTo("esshmcpe") == 0){
	    			return hmc_pe;
	    		}
        	}

	    	for(String niGroup : niUserGroupNames){
	    		if (niGroup.compareTo("esshmcserv") == 0){
	    			return hmc_ce;
	    		}
        	}

	    	for(String niGroup : niUserGroupNames){
	    		if (niGroup.compareTo("OperatorPhysicalConf") == 0){
	    			return physical_operator;
	    		}
        	}

	    	// Logical and copy membership must be gathered before returning, because holding both
	    	// groups maps to the combined role rather than to whichever group appears first.
	    	boolean logical_operator = false;
	    	boolean copy_operator = false;
	    	for(String niGroup : niUserGroupNames){
	    		niGroup = niGroup.trim();
	    		if (niGroup.compareTo("OperatorLogicalConf") == 0)
	    		{
	    			logical_operator = true;
	    		}
	    		
	    		if (niGroup.compareTo("OperatorCopyServices") == 0)
	    		{
	    			copy_operator = true;
	    		}
        	}
 
	    	if (logical_operator && copy_operator)
	    	{
	    		return logical_and_copy_operator;
	    	}
	    	
	    	if (logical_operator)
	    	{
	    		return Role.logical_operator;
	    	}
	    	
	    	if (copy_operator)
	    	{
	    		return Role.copy_operator;
	    	} 

	    	for(String niGroup : niUserGroupNames){
	    		if (niGroup.compareTo("OperatorServiceFunctions") == 0){
	    			return service;
	    		}
        	}
	    	
	    	for(String niGroup : niUserGroupNames){
	    		if (niGroup.compareTo("Monitor") == 0){
	    			return monitor;
	    		}
        	}

	    	for(String niGroup : niUserGroupNames){
	    		if (niGroup.compareTo("Auditor") == 0){
	    			return auditor;
	    		}
        	}

	    	// Default only counts when no other recognised group is present. For example,
	    	// ["Default","Auditor"] yields auditor.
	    	for(String niGroup : niUserGroupNames){
	    		if (niGroup.compareTo("Default") == 0){
	    			return no_access;
	    		}
        	}

	    	// This is reached for an empty array or for groups that are all unrecognised.
	    	// updateRole then keeps the first group name as customRole.
	    	return unknown;
        }
		

		public static String[] getNIUserGroupsForRole(Role userRole){
			
			// Roles without an entry below (no_access, custom, unknown) map to the Default group.
			String[] niUserGroups = {"Default"};
			
			if (userRole == Role.admin)
				niUserGroups = new String[] {"Administrator"};	
			else if (userRole == Role.security_admin)
				niUserGroups = new String[] {"SecurityAdministrator"};
			else if (userRole == Role.hmc_pe)
				niUserGroups = new String[] {"esshmcpe"};
			else if (userRole == Role.hmc_ce)
				niUserGroups = new String[] {"esshmcserv"};
			else if (userRole == Role.physical_operator)
				niUserGroups = new String[] {"OperatorPhysicalConf"};
			else if (userRole == Role.logical_and_copy_operator)
				niUserGroups = new String[] {"OperatorLogicalConf","OperatorCopyServices"};
			else if (userRole == Role.logical_operator)
				niUserGroups = new String[] {"OperatorLogicalConf"};
			else if (userRole == Role.copy_operator)
				niUserGroups = new String[] {"OperatorCopyServices"};
			else if (userRole == Role.service)
				niUserGroups = new String[] {"OperatorServiceFunctions"};
			else if (userRole == Role.monitor)
				niUserGroups = new String[] {"Monitor"};
			else if (userRole == Role.auditor)
				niUserGroups = new String[] {"Auditor"};

			return niUserGroups;
		}

		public static String[] getNIUserGroupsForRole(String guiRole){
			

			// valueOf needs the exact constant name, such as "logical_operator".
			Role role = Role.valueOf(guiRole);
			if (role == null) role = Role.unknown;

			String[] roles = getNIUserGroupsForRole (role);

			return roles;
		}		
	
	}

	public enum AccessMode {
		local_and_remote, 
		local_only,
		unknown,
		;
		
		/**
		 * Any NI mode other than the two listed maps to unknown.
		 */
		public static AccessMode fromNIAccessMode (NIUserAccountAccessMode usr)
		{
			if(usr.equals(NIUserAccountAccessMode.LOCAL_AND_REMOTE))
			{
				return local_and_remote;
			}
			else if (usr.equals(NIUserAccountAccessMode.LOCAL_ONLY))
			{
				return local_only;
			}
			else
			{
				return unknown;
			}
		}
		
		/**
		 * Every value other than local_and_remote, including unknown, maps to LOCAL_ONLY. So
		 * unknown comes back as local_only after a round trip.
		 */
		public static NIUserAccountAccessMode toNIAccessMode (AccessMode usr)
		{
			if(usr.equals(AccessMode.local_and_remote))
			{
				return NIUserAccountAccessMode.LOCAL_AND_REMOTE;
			}
			else
			{
				return NIUserAccountAccessMode.LOCAL_ONLY;
			}
		}
	}
	
	// connection data
	public class UserConnectionInfo {
		private String app = null;
		private String appVersion = null;
		private InetAddress clientInetAddress = null;	// used to findout ip-address
		private InetAddress userInetAddress = null;		// used to findout ip-address
		private String clientConnectionToken = null;	// used to uniquely identify the connection

		public UserConnectionInfo(final String app, final String appVersion, final InetAddress clientInetAddress, final InetAddress userInetAddress, final String clientConnectionToken) {
			// Null app and version become "" so the app.equals checks in getConnectionInfo can be
			// called and the UI shows blanks.
			this.app = app       == null ? "" : app;
			this.appVersion = appVersion == null ? "" : appVersion;
			this.clientInetAddress = clientInetAddress;
			this.userInetAddress = userInetAddress;
			this.clientConnectionToken = clientConnectionToken;
		}

		/**
		 * Connections are identified only by their token. Two entries with the same token but
		 * different addresses are equal, and addConnection relies on this to skip duplicates.
		 */
		@Override
		public boolean equals (final Object other) {
			boolean match = false;
			if (other != null) {
				final UserConnectionInfo otherInfo = (UserConnectionInfo)other;
				if (clientConnectionToken.equals(otherInfo.clientConnectionToken) ) {
					match = true;
				}
			}
			return match;
		}

		@Override
		public String toString () {
			final StringBuilder sb = new StringBuilder("[");
			sb.append("app = "                  + app                  + ", ");
			sb.append("appVersion = "           + appVersion           + ", ");
			sb.append("clientInetAddress = "    + clientInetAddress    + ", ");		
			sb.append("userInetAddress = "      + userInetAddress      + ", ");		
			sb.append("clientConnectionToken = "+ clientConnectionToken+ "]");		
			return sb.toString();
		}

		public String[] getConnectionInfo() {
			/*
			 *  find address information for what is shown in UI - application, version, connection location (ip address)
			 *  the user address is used when available, otherwise the client address is used,
			 *  except for DSCIM and DSGUI clients.
			 */
			String addr = "";
			// The user address takes priority. For DSCIM and DSGUI clients without a user address,
			// the address column stays empty.
			if(userInetAddress != null) {
				addr = userInetAddress.getHostAddress();
			} else {
				if (!app.equals("DSCIM") && !app.equals("DSGUI")) {
					if(clientInetAddress != null) {
						addr = clientInetAddress.getHostAddress();
					}
				}
			}

			// The element order is app, version, address, token. Each String[] in connections
			// follows this layout.
			return new String[] {app, appVersion, addr, clientConnectionToken };
		}
	}

	@JSONSerializable private String name;
	@JSONSerializable private State state;
	@JSONSerializable private int severity;
	@JSONSerializable private Role role;
	@JSONSerializable private Role oldRole;
	@JSONSerializable private String[] niUserGroupNames;
	@JSONSerializable	private int userFailedLogins;
	@JSONSerializable	private boolean userLocked;
	@JSONSerializable	private String scope;
    @JSONSerializable private String customRole;

	// whether the account may log in locally only or also remotely
	@JSONSerializable private AccessMode localAccessOnly = AccessMode.local_and_remote;
	@JSONSerializable private AccessMode oldLocalAccessOnly = AccessMode.local_and_remote;
	

	// User connections. Vector is used for thread safe purposes.
	@JSONSerializable private Vector<String[]> connections = new Vector<String[]>();
	/**
	 * This list is not JSON-serialised. Only its String[] view in connections reaches the GUI, and
	 * getConnectionCount counts this list.
	 */
	private Vector<UserConnectionInfo>  connectionsInfo= new Vector<UserConnectionInfo>();
	private long connections_timestamp = 0;

	@JSONSerializable
	private long lastAuthenticatedTime;
	@JSONSerializable
	private String formattedLastAuthenticatedTime;

	@JSONSerializable
	private long lastPasswordChangeTime;
	@JSONSerializable
	private boolean isInLocalPolicy = true; 

	/*
	 * Constructor used for bootstrap when no events have been seen yet
	 */
	public UserAccount(final String username, final String[] niUserGroupNames, final String scope, final long lastAuthenticatedTime,
					   final long timestamp, final boolean isInLocal) {
		// Bootstrap values are applied with the given timestamp. Role per-field timestamps start
		// at 0, so they accept it.
		this.setName(username);
		this.setScope(scope);
		this.setNIResource_timeStamp(timestamp);
		this.updateRole(niUserGroupNames, timestamp);
		this.updateLastAuthenticatedTime(lastAuthenticatedTime);
		this.setIsInLocalPolicy(isInLocal);
		this.setBaseline_eventInfo(EventInfo.createBaselineEventInfo(timestamp));
		this.connections_timestamp = 0;
	}
	
	/*
	 * Construct the user account from a user account created event.
	 */
	public UserAccount(final NIUserAccountCreatedEvent event, final StorageComplexContainer plexContainer) {
		this.setName(event.getUsername());
		
		// UNI: Obtain NIUserGroup information in the form of a single string which includes groups
		// separate by commas
		final String concatenatedNIUserGroupNames = event.getUserRole();
		// Now split the string on commas
		final String[] niGroupNames = concatenatedNIUserGroupNames.split(",");
		// The split does not drop spaces. "Monitor, Auditor" gives ["Monitor"," Auditor"], and
		// updateRole trims each entry. An empty string splits to [""], which maps to unknown with
		// an empty customRole.
		this.updateRole(niGroupNames, event.getTime().getTimeInMillis());
		this.setScope(event.getUserScope());

		this.lastPasswordChangeTime = 0;
		this.lastAuthenticatedTime = 0;
		this.setIsInLocalPolicy(true);
		
		final EventInfo baseline = EventInfo.createBaselineEventInfo(event.getTime().getTimeInMillis());
		this.setBaseline_eventInfo(baseline);
		this.setNIResource_timeStamp(event.getTime().getTimeInMillis());
		
		this.connections_timestamp = 0;
	}	

	/*
	 * Construct the user account from a user account modified event.
	 */
	public UserAccount(final NIUserAccountModifiedEvent event, final StorageComplexContainer plexContainer) {

		final String method = "UserAccount(NIUserAccountModifiedEvent)";
		log.logEntry(CLASSNAME, method);

		this.setName(event.getUsername());
	
		// Roles are applied only when both old and new are present. Otherwise role and oldRole
		// stay null.
		if (event.getNewRole() != null && event.getOldRole() != null) {
			// UNI: Obtain NIUserGroup information in the form of a single string which includes groups
			// separate by commas
			final String concatenatedNIUserGroupNames = event.getNewRole();
			final String oldConcatenatedNIUserGroupNames = event.getOldRole();
			// Now split the string on commas
			final String[] niGroupNames = concatenatedNIUserGroupNames.split(",");
			final String[] oldNiGroupNames = oldConcatenatedNIUserGroupNames.split(",");
			this.updateRole(niGroupNames, event.getTime().getTimeInMillis());
			this.updateOldRole(oldNiGroupNames);
		} else {
			log.logCache(CLASSNAME, method, "No roles data in event for modify");
		}

		// When either mode is missing, localAccessOnly keeps its default of local_and_remote.
		if(event.getNewAccessMode() != null && event.getOldAccessMode() != null) {
			this.updateAccessMode(AccessMode.fromNIAccessMode(event.getNewAccessMode()), event.getTime().getTimeInMillis()); 
			this.setOldLocalAccessOnly(AccessMode.fromNIAccessMode(event.getOldAccessMode()));
		} else {
			log.logCache(CLASSNAME, method, "No access mode data in event for modify");
		}
		
		if (event.getNewScope() != null) {
			this.setScope(event.getNewScope());
		} else {
			log.logCache(CLASSNAME, method, "No scope data in event for modify");
		}

		// Event-built accounts carry no login or password history, so both times start at 0 and
		// any later real value replaces them.
		this.lastPasswordChangeTime = 0;
		this.lastAuthenticatedTime = 0;
		this.setIsInLocalPolicy(true);
		final EventInfo baseline = EventInfo.createBaselineEventInfo(event.getTime().getTimeInMillis());
		this.setBaseline_eventInfo(baseline);
		this.setNIResource_timeStamp(event.getTime().getTimeInMillis());
		
		this.connections_timestamp = 0;

		log.logExit(CLASSNAME, method);
	}

	
	/*
	 * Construct the user account object based on the NIUserAccount object
	 */
	public UserAccount(final NIUserAccount usrAcc, final EventInfo baselineEventInfo){
		this.setBaseline_eventInfo(baselineEventInfo);
		
		this.setName(usrAcc.getName());		
		this.updateUserLocked(usrAcc.isAccountLocked(), baselineEventInfo.getTimeStamp());
		this.updateUserFailedLogins(usrAcc.getNumFailedLogins(),baselineEventInfo.getTimeStamp());
		this.updateRole(usrAcc.getUserGroups(), baselineEventInfo.getTimeStamp());
		this.setScope(usrAcc.getResourceScope());		
		this.updateLastAuthenticatedTime(usrAcc.getLastAuthenticatedDate().getTime());
		this.updateLastPasswordChangeTime(usrAcc.getPasswordChangedDate().getTime());
		this.setIsInLocalPolicy(true); // yes...pulled from local NIUserAccounts
		// This assigns the field directly, so accessMode_timestamp stays at 0 and any later
		// updateAccessMode call is accepted.
		this.localAccessOnly = AccessMode.fromNIAccessMode(usrAcc.getAccessMode());
		 
		this.setNIResource_timeStamp(baselineEventInfo.getTimeStamp());
		
		this.connections_timestamp = 0;
	}
	
	
	/*
	 * Construct the user account object based on the NIClientDescriptor 
	 * object
	 */
	public UserAccount(final NIClientDescriptor niClientDescriptor, final EventInfo baselineEventInfo, final boolean isLocalPolicy){
		this.connections_timestamp = 0;
		this.setBaseline_eventInfo(baselineEventInfo);

		this.setName(niClientDescriptor.getUserName());
		this.setIsInLocalPolicy(isLocalPolicy);
		// addConnection accepts the baseline timestamp against the initial 0, so the connection is
		// always recorded and connections_timestamp moves to it.
		this.addConnection(niClientDescriptor, baselineEventInfo.getTimeStamp());
		this.updateRole(niClientDescriptor.getUserGroups(), baselineEventInfo.getTimeStamp());
		this.setScope(niClientDescriptor.getUserScope());		
	}	

	

	/*
	 * Make sure to create a DSReferenc objet for our hosting DSImage to store when Storage
	 * Complex container is save to recreate references from persisted data
	 */
	protected DSReference constructReference() {
		return new UserAccountReference(this);
	}
	
	
	/**
	 * This returns true when any field changed, so the caller can tell whether the cached account
	 * differs from the NI data.
	 */
	public boolean updateUserAccount_BaseData(NIUserAccount niUser, long timestamp){
		
		boolean modified = false;
    	// Data for a different account name is rejected without applying anything.
    	if (niUser == null || !niUser.getName().equals(this.getName()))
    		return false; 
    	
    	// Updates older than the last NI snapshot are dropped, and an equal timestamp is still
    	// applied.
    	if (timestamp >= this.getNiResource_timeStamp())
    	{
    		// Each update call sits before "|| modified" so that it always runs; with the operands
    		// swapped, a true result would short-circuit the remaining updates.
    		modified = this.updateUserLocked(niUser.isAccountLocked(), timestamp) || modified;
    		modified = this.updateUserFailedLogins(niUser.getNumFailedLogins(), timestamp) || modified;
    		modified = this.updateRole(niUser.getUserGroups(), timestamp) || modified ;
    		modified = this.updateLastAuthenticatedTime(niUser.getLastAuthenticatedDate().getTime()) || modified ;
    		modified = this.updateLastPasswordChangeTime(niUser.getPasswordChangedDate().getTime())|| modified ;

    		this.setNIResource_timeStamp(timestamp);
    	}  

    	return modified;
	}
	
	/*
	 * Attribute manipulation
	 */

	public String getName() {
		return name;
	}

	public void setName(final String newName) {
		this.name = newName;
	}

    public String getCustomRole() {
        return customRole;
    }

    public void setCustomRole(final String customRole) {
        this.customRole = customRole;
    }

	/**
	 * Any open connection reports connected, even if the account is locked. Locked is reported
	 * only when there are no connections.
	 */
	public State getState() {

    	State state = State.connected;

    	if(connections.isEmpty()) {
    		if(isUserLocked()) {
    			state = State.locked;
    		} else {
    			state = State.disconnected;
    		}
    	}

		return state;
	}

	/**
	 * Severity follows the same rules as getState: connected is green, locked without connections
	 * is yellow, and disconnected shows no icon.
	 */
	public int getSeverity() {
    	int sev = Constants.StateSeverity.green_check.ordinal();

    	if(connections.isEmpty()) {
    		if(isUserLocked()) {
    			sev = Constants.StateSeverity.yellow_warning.ordinal();
    		} else {
    			sev = Constants.StateSeverity.no_icon.ordinal();
    		}
    	}

		return sev;
	}
	
	public Role getRole() {
		return role;
	}
	
	public Role getOldRole() {
		return oldRole;
	}


	public String[] getNiUserGroupNames() {
		return niUserGroupNames;
	}

	
	private long role_timestamp = 0l;
	
	public boolean updateRole(String[] niGroupNames, long timestamp){
		boolean modified = false;
		// An empty array is ignored entirely and role_timestamp does not advance, whereas the
		// NIUserGroup overload turns a null or empty list into the unknown role.
		if (niGroupNames.length > 0)
		{
			for (int i = 0;i<niGroupNames.length;i++) {
				// This trims the caller's array in place, so the array stored in niUserGroupNames
				// holds the trimmed names.
				niGroupNames[i]= niGroupNames[i].trim();
			}
			if (timestamp >= role_timestamp) {
				final Role newRole = Role.getGUIRoleForNIUserGroups(niGroupNames);   
				// The stored group names are replaced only when the derived role changes, so a new
				// group list that maps to the same role leaves the old names in place.
				if(this.role != newRole) {
					this.role = newRole;
					this.niUserGroupNames = niGroupNames;
					modified = true;
				}
				// If the role (GUI role) is set to 'unknown' then it means the role(s) defined for the user
				// does not match an existing role supported by the GUI, in which case the first group name
				// is kept as the custom role.
				if (this.role == Role.unknown) {
					 this.customRole = niGroupNames[0];
			         modified = true;
				}
				this.role_timestamp = timestamp;
			}
		}
		return modified;	  	
	}

	/**
	 * There is no timestamp guard, so the last call always wins.
	 */
	public void updateOldRole(String[] niGroupNames){
		for (int i = 0;i<niGroupNames.length;i++) {
			niGroupNames[i]= niGroupNames[i].trim();
		}
		final Role oldRole = Role.getGUIRoleForNIUserGroups(niGroupNames);
		this.oldRole = oldRole;	
	}
	
	/**
	 * A null list becomes an empty array and therefore maps to the unknown role. Unlike the
	 * String[] overload, this does not set customRole.
	 */
	private boolean updateRole(NIUserGroup[] niUserGroups, long timestamp){
		boolean modified = false;
		if (timestamp >= role_timestamp) {
			String[] groupNames = new String[niUserGroups == null ? 0 : niUserGroups.length];
			if (niUserGroups != null) {
				for (int i = 0; i < niUserGroups.length;i++) {
					groupNames[i] = niUserGroups[i].getName().trim();
				}
			}
		
			final Role newRole = Role.getGUIRoleForNIUserGroups(groupNames);   
			if(this.role != newRole) {
				this.role = newRole;
				this.niUserGroupNames = groupNames;
				modified = true;
			}
			this.role_timestamp = timestamp;
		}
		return modified;	  	
	}	
	
	private void setRole (Role newRole){
		this.role = newRole;
	}

	// failed logins
	public int getUserFailedLogins() {
		return userFailedLogins;
	}

	private long userFailedLogins_timestamp = 0L;
	public boolean updateUserFailedLogins(final int userFailedLogins, final long timestamp) {
		boolean modified = false;
		// An equal timestamp is accepted, and the timestamp advances even when the value is
		// unchanged.
		if(timestamp >= userFailedLogins_timestamp) {
			if(this.userFailedLogins != userFailedLogins) {
				this.userFailedLogins = userFailedLogins;
				modified = true;
			}
			this.userFailedLogins_timestamp = timestamp;
		}
		return modified;
	}

	// locked
	public boolean isUserLocked() {
		return userLocked;
	}

	private long userLocked_timestamp = 0L;
	public boolean updateUserLocked(final boolean userLocked, final long timestamp) {
		boolean modified = false;
		if(timestamp >= userLocked_timestamp) {
			if(this.userLocked != userLocked) {
				this.userLocked = userLocked;
				modified = true;
			}
			this.userLocked_timestamp = timestamp;
		}
		return modified;
	}

	// scope
	public String getScope() {
		return scope;
	}

	private long scope_timestamp = 0L;
	public boolean updateScope(final String newScope, final long timestamp) {
		boolean modified = false;
		if(timestamp >= this.scope_timestamp) {
			if(this.scope == null ? newScope != null : !this.scope.equals(newScope)) {
				this.scope = newScope;
				modified = true;
			}
			this.scope_timestamp = timestamp;
		}
		return modified;
	}
	
	private long accessMode_timestamp = 0L;
	public boolean updateAccessMode(final AccessMode newAccessMode, final long timestamp) {
		boolean modified = false;
		if(timestamp >= this.accessMode_timestamp) {
			if(this.localAccessOnly != newAccessMode) {
				this.localAccessOnly = newAccessMode; 
				modified = true;
			}
			this.accessMode_timestamp = timestamp;
		}
		return modified;
	}
	
	public AccessMode getOldLocalAccessOnly()
	{
		return oldLocalAccessOnly;
	}
	
	public void setOldLocalAccessOnly(AccessMode oldLocalAccessOnly)
	{
		this.oldLocalAccessOnly = oldLocalAccessOnly;
	}
	
	/********
	 * scope - "permissible objects on which this user account is authorized 
     * to authorize access."  Examples: "All", or a list of volume groups, etc.
     ********/
	private void setScope(final String scope) {
		this.scope = scope;
	}

	/********
	 *	lastAuthenticatedDate - date and time when user account was last authenticated for access to DCL operations.
	 ********/
	public boolean updateLastAuthenticatedTime (final long timeInMillis) {
		boolean modified = false;
		// The value only moves forward, so a time equal to or older than the stored one is ignored
		// and reported as unmodified.
		if (timeInMillis > lastAuthenticatedTime) {
			this.lastAuthenticatedTime = timeInMillis;
			modified = true;
		}

		return modified;
	}

	public long getLastAuthenticatedTime() {
		return lastAuthenticatedTime;
	}

	public String getFormattedLastAuthenticatedTime() {
		// The JSON field is filled only here, so it reflects the last call to this getter.
		this.formattedLastAuthenticatedTime = SystemEvent.toDojoDate(lastAuthenticatedTime, "short");
		return this.formattedLastAuthenticatedTime;
	}
	
	/********
	 * passwordChangedDate - date and time when user account's password was last changed.
	 ********/
	public boolean updateLastPasswordChangeTime(final long timeInMillis){
		boolean modified = false;
		// The value only moves forward, as with the last authenticated time.
		if (timeInMillis > lastPasswordChangeTime) {
			this.lastPasswordChangeTime = timeInMillis;
			modified = true;
		}
		return modified;
	}

	public long getLastPasswordChangeTime(){
		return lastPasswordChangeTime;
	}

	 //********
	 // is the user in the local (node resident and only visible on that local node) 
     //  policy
     //********
	public void setIsInLocalPolicy(final boolean isInLocal){
		this.isInLocalPolicy = isInLocal;
	}

	public boolean getIsInLocalPolicy(){
		return this.isInLocalPolicy;
	}

	public AccessMode getLocalAccessOnly() {
		return this.localAccessOnly;
	}

	////////// connections /////
	// connections are used for state
	/**********
	 * returns connections as JSON string array (used by GUI).
	 * will return empty (but not null) vector if no connections.
	 **********/
	public Vector<String[]> getConnections() {
		return connections;
	}

	/**********
	 * returns connections as UserConnectionInfo vector..
	 * will return empty (but not null) vector if no connections.
	 **********/
	private Vector<UserConnectionInfo> getConnectionsInfo() {
		return connectionsInfo;
	}

	/**********
	 * returns the number of connections.
	 * will return 0 if no connections.
	 **********/
	public int getConnectionCount() {
		if(this.connectionsInfo != null) {
			return connectionsInfo.size();
		}
		return 0;
	}

	public boolean clearConnections(final long timestamp) {
		boolean modified = false;

		if (timestamp >= this.connections_timestamp) {
			if(connections != null && connections.size() != 0) {
				this.connections.clear();
				modified = true;
			} else {
				connections = new Vector<String[]>();
			}
			// connectionsInfo is always replaced, but the method reports a change only when the
			// GUI list had entries.
			this.connectionsInfo = new Vector<UserConnectionInfo>();
			this.connections_timestamp = timestamp;
		}


		return modified;
	}

	/**********
	 * update all user connections.
	 **********/
	public boolean updateConnections(final UserAccount user) {
		boolean modified = false;
		// The other account's vectors are taken by reference, not copied, so both accounts then
		// share the same connection lists.
		if (user.connections_timestamp >= this.connections_timestamp) {
			// When both sides have no connections, nothing is replaced and only the timestamp
			// moves forward.
			if(this.getConnectionsInfo().size() != 0 || user.getConnectionsInfo().size() != 0) {
				// only update if the user has connection stuff
				this.connections = user.getConnections();
				this.connectionsInfo = user.getConnectionsInfo();
				modified = true;
			}
			this.connections_timestamp = user.connections_timestamp;
		}

		return modified;
	}

	/**********
	 * add an user connection from a client descriptor.
	 **********/
	public boolean addConnection(final NIClientDescriptor niClientDescriptor, final long timestamp) {
		UserConnectionInfo connectInfo = new UserConnectionInfo(niClientDescriptor.getClientType(),
				niClientDescriptor.getClientVersion(),
				niClientDescriptor.getAddress(),
				niClientDescriptor.getUserAddress(),
				niClientDescriptor.getClientConnectionToken());

		return addConnection(connectInfo, timestamp);
	}

	/**********
	 * add an user connection unless it is already known.
	 **********/
	public boolean addConnection(final UserConnectionInfo connectInfo, final long timestamp) {
		boolean modified = false;

		if (timestamp >= this.connections_timestamp) {
			if(connectInfo != null) {
				// don't add the same connection multiple times
				for (int i=0; i<getConnectionsInfo().size(); i++) {
					final UserConnectionInfo connectionInfo = getConnectionsInfo().get(i);
					if(connectInfo.equals(connectionInfo)) {
						return modified;
					}
				}
				// connectionsInfo and connections must be appended together, because each UI row
				// in connections mirrors one entry in connectionsInfo.
				connectionsInfo.add(connectInfo);
				connections.add(connectInfo.getConnectionInfo());
				this.connections_timestamp = timestamp;
				modified = true;
				log.logCache(CLASSNAME, "addConnection", "A user connection was added. username="+getName() +", uci:" + connectInfo);
			}
		}

		return modified;
	}

	/**********
	 * remove a specific user connection.
	 **********/
	public boolean removeConnection(final UserConnectionInfo connectInfoToRemove, final long timestamp) {
		boolean modified = false;

		// remove this connection from the list of connections in this user account
		if (timestamp >= this.connections_timestamp) {
			for (int i=0; i<getConnectionsInfo().size(); i++) {
				final UserConnectionInfo connectionInfo = getConnectionsInfo().get(i);
				if(connectionInfo.equals(connectInfoToRemove)) {
					final UserConnectionInfo uci = getConnectionsInfo().remove(i);
					modified = true;
					log.logCache(CLASSNAME, "removeConnection", "A user connection was removed. username="+getName() +", uci:" + uci);
					break;
				}
			}

			// The timestamp advances even when no matching connection was found.
			this.connections_timestamp = timestamp;

			// make connection vector match connectionsInfo
			if(modified) {
				// connections is rebuilt from connectionsInfo so the two lists stay the same
				// length and in the same order.
				connections.clear();
				for (UserConnectionInfo connectionInfo : getConnectionsInfo()) {
					connections.add(connectionInfo.getConnectionInfo());
				}
			}
		}

		return modified;
	}


	public synchronized Object clone () {
		UserAccount objectClone = null;

		try {
			objectClone = (UserAccount)super.clone();
			// The clone gets its own Vector with copied arrays, so changes to its connection rows
			// do not reach the original.
			objectClone.connections = new Vector<String[]>();	// copy the connection list
			objectClone.connectionsInfo = new Vector<UserConnectionInfo>(connectionsInfo);
			for (String[] connectionInfo : connections) {
				objectClone.connections.add(connectionInfo.clone());
			}
		} 
		catch ( CloneNotSupportedException cnse ) {
			cnse.printStackTrace( System.err );
			log.throwUnexpectedError( CLASSNAME, "clone()", "Error in cloning UserAccount object", cnse);
		}

		return objectClone;
	}

	/********
	 * A string representation, for debugging.
	 ********/
	public String toString () {
		final StringBuffer buffer = new StringBuffer("[");

		buffer.append("name = "               + this.getName()           + ", ");
		buffer.append("state = "              + this.getState()          + ", ");
		buffer.append("role = "               + this.getRole()           + ", ");
        buffer.append("customRole = "         + this.getCustomRole()     + ", ");
		buffer.append("niUserGroupNames = "   + (niUserGroupNames == null ? null : Arrays.asList(niUserGroupNames))  + ", ");
		buffer.append("num connections = "    + this.getConnections().size() + ", ");
		buffer.append("connectionsInfo = "    + this.connectionsInfo     + ", ");
		buffer.append("scope = "              + this.getScope()          + ", ");
		buffer.append("userLocked = "         + this.isUserLocked()      + ", ");
		buffer.append("userFailedLogins = "   + this.getUserFailedLogins()+ "] ");

		return buffer.toString();
	}
	
	/**
	 * The column order is name, state, role, scope, connection count, and formatted last
	 * authenticated time.
	 */
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		resource.add(name);
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, getState().toString(), "-"));
        // Custom and unknown roles export customRole, which holds the first unrecognised group
        // name when updateRole set it.
        if (role == Role.custom || role == Role.unknown) {
            resource.add(customRole);
        }
        else {
            // Roles with no GemUserRole mapping export their enum name instead of a translated
            // label.
            GemUserRole gemRole = GemUserRole.userAccountRoleToGemUserRole(role);
            if (gemRole == null) {
                resource.add(role.toString());
            }
            else {
    		    resource.add(gemRole.getRoleNls());
            }
        }
		resource.add(scope);
		// The count is written as a decimal string, so an account with no connections exports "0".
		resource.add(connections.size() == 0 ? "0" : "" + connections.size());
		resource.add(getFormattedLastAuthenticatedTime());
		return CSVConverter.toCSV(resource);
	}


}
