/*
 * Caches one storage user role as its name, description, local-user and remote-mapping counts, a
 * custom or combined flag and a list of permissions. The permission list comes from one of three
 * places: the group itself for custom roles, a creation event, or the fixed built-in table in
 * getPermissionsByNiUserGroup for every other role. The three constructors each set a matching
 * container: the group's container, the storage image container from the event, or none for
 * combined roles. formatPermissions is a separate static helper that counts the entries in a
 * bracketed permission string, and clone gives a shallow copy for cache use.
 */
package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSContainer;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.event.extensions.NICustomRoleCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Object cache implementation of NIUserGroups
 */
public class RoleResource extends DSResource implements DSDeepCloneable {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RoleResource.class.toString();

	private static final long serialVersionUID = 1L;

	/**
	 * Role name as reported by the group or event; the no-argument constructor sets it to "N/A" so
	 * the field is not null.
	 */
	private String id;
	private String description;
	/**
	 * True when the name maps to GemUserRole.custom_role or when the role came from a creation
	 * event; it decides whether permissions are copied from the source or taken from the built-in
	 * table.
	 */
	private boolean isCustom;
	private int localUsers;
	private int remoteMappings;
	/**
	 * Set only by the two-argument constructor, which builds a role that has no container and zero
	 * user counts.
	 */
	private boolean isCombined;
	/**
	 * Stays null only after the no-argument constructor; every other constructor fills it with a
	 * list, which may be empty.
	 */
	private List<NICustomRolesPermissions> rolePermissions = null;

	/**
	 * Leaves description and rolePermissions null, both counts at 0 and both flags false.
	 */
	public RoleResource() {
		id = "N/A";
	}

	/**
	 * constructor used when processing NIUserGroups
	 * 
	 * @param user
	 */
	public RoleResource(NIUserGroup user, DSContainer container) {
		this.id = user.getName();
		this.description = user.getDescription();
		this.localUsers = user.getTotalLocalUsers();
		this.remoteMappings = user.getTotalRemoteMappings();
		// Role type is worked out from the group name, so a built-in name such as the
		// administrator string is never treated as custom.
		if (GemUserRole.getRoleFromNIString(this.id) == GemUserRole.custom_role) {
			this.isCustom = true;
		} else {
			this.isCustom = false;
		}
		// container is inherited from DSResource and ties this role to the cache container that
		// holds the group.
		this.container = container;
		this.isCombined = false;
		// Custom roles carry their own permission set from the group, while built-in roles have
		// fixed sets, so those are rebuilt from the name rather than read from the group.
		if (isCustom) {
			rolePermissions = user.getPermissions();
		} else {
			rolePermissions = getPermissionsByNiUserGroup(user.getName());
		}
	}

	/**
	 * constructor used for combined role resources
	 * 
	 */
	public RoleResource(String id, String description) {
		// No group is passed in, so the counts cannot be known and are set to zero, and
		// permissions are looked up from the id alone.
		this.id = id;
		this.description = description;
		this.localUsers = 0;
		this.remoteMappings = 0;
		isCustom = false; // will never be true as this is a combined Resource
							// so always set to false
		container = null; // Combined roles dont have attached container
		isCombined = true; // Always true as this is a combined Resource
		// An id that maps to no built-in case in the table gets an empty list here, not null.
		rolePermissions = getPermissionsByNiUserGroup(id);
	}

	/*
	 * constructor used when we are processing a custom role created event
	 */
	public RoleResource(NICustomRoleCreatedEvent event, StorageImageContainer sic) {
		// Permissions come straight from the event, since a newly created custom role has no entry
		// in the built-in table.
		this.id = event.getRoleName();
		this.description = event.getRoleDescription();
		this.localUsers = 0; // we only just created this role, no users yet
		this.remoteMappings = 0; // ditto
		this.isCustom = true;
		this.isCombined = false;
		this.rolePermissions = event.getPermissions();
		this.container = sic; // this role is attached directly to an SI
	}

	/**
	 * Returns null, so no DSReference is built for a role.
	 */
	protected DSReference constructReference() {
		return null;
	}

	/**
	 * Function provide to leverage object cache to generate permissionTypes per
	 * UserGroup
	 * 
	 * @param niUserGroup
	 *            - name of NIUserGroup
	 * @return List<NICustomRolesPermissions> - List of permissions for given
	 *         NIUserGroup
	 */
	public List<NICustomRolesPermissions> getPermissionsByNiUserGroup(String niUserGroup) {
		// A new list is built on each call, so callers may change it without affecting other
		// roles.
		List<NICustomRolesPermissions> list = new ArrayList<>();
		GemUserRole gemRole = GemUserRole.getRoleFromNIString(niUserGroup);
		// Cases not listed, including custom_role, fall to default and return an empty list.
		switch (gemRole) {
		// Administrator gets every enum value in declaration order except the recovery-key and
		// security-administrator permissions, which only security_administrator is given.
		case administrator:
			for (NICustomRolesPermissions currentPermission : NICustomRolesPermissions.values()) {
				if (currentPermission.equals(NICustomRolesPermissions.CREATE_DATA_AT_REST_RECOVERY_KEY))
					continue;
				if (currentPermission.equals(NICustomRolesPermissions.MANAGE_SECURITY_ADMINISTRATORS))
					continue;
				list.add(currentPermission);
			}
			break;
		// Security administrator gets only these four permissions, which include the two that
		// administrator is denied.
		case security_administrator:
			list.add(NICustomRolesPermissions.TROUBLESHOOTING);
			list.add(NICustomRolesPermissions.CREATE_DATA_AT_REST_RECOVERY_KEY);
			list.add(NICustomRolesPermissions.MANAGE_SECURITY_ADMINISTRATORS);
			list.add(NICustomRolesPermissions.MANAGE_LOCAL_USER_ACCOUNTS);
			break;
		// Physical operator holds the same ten permissions as logical_operator plus port, system,
		// Easy Tier, HMC access, network, resource group and pool settings.
		case physical_operator:
			list.add(NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.CREATE_IBM_Z_VOLUMES_AND_LSSs);
			list.add(NICustomRolesPermissions.MANAGE_IBM_Z_VOLUMES_AND_LSSs);
			list.add(NICustomRolesPermissions.DELETE_REINITIALIZE_IBM_Z_VOLUMES);
			list.add(NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.POWER_OFF_SYSTEM);
			list.add(NICustomRolesPermissions.MANAGE_IO_PORT_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS);
			list.add(NICustomRolesPermissions.MODIFY_EASY_TIER_SETTINGS);
			list.add(NICustomRolesPermissions.CHANGE_HMC_ACCESS_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_NETWORK_SECURITY);
			list.add(NICustomRolesPermissions.MANAGE_RESOURCE_GROUP_SETTINGS);
			list.add(NICustomRolesPermissions.CREATE_POOLS_AND_ASSIGN_ARRAYS);
			list.add(NICustomRolesPermissions.MANAGE_POOLS_AND_ARRAYS);
			list.add(NICustomRolesPermissions.DELETE_POOLS_AND_UNASSIGN_ARRAYS);
			break;
		case copy_services_operator:
			list.add(NICustomRolesPermissions.MANAGE_FLASHCOPY_RELATIONSHIPS);
			list.add(NICustomRolesPermissions.MANAGE_REMOTE_FLASHCOPY_RELATIONSHIPS);
			list.add(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS);
			list.add(NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS);
			list.add(NICustomRolesPermissions.MODIFY_LSS_CS_SETTINGS);
			break;
		case logical_operator:
			list.add(NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.CREATE_IBM_Z_VOLUMES_AND_LSSs);
			list.add(NICustomRolesPermissions.MANAGE_IBM_Z_VOLUMES_AND_LSSs);
			list.add(NICustomRolesPermissions.DELETE_REINITIALIZE_IBM_Z_VOLUMES);
			list.add(NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.POWER_OFF_SYSTEM);
			break;
		case hmc_pe:
			list.add(NICustomRolesPermissions.MANAGE_IO_PORT_SETTINGS);
			list.add(NICustomRolesPermissions.MODIFY_ETHERNET_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_NETWORK_SECURITY);
			list.add(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS);
			list.add(NICustomRolesPermissions.CHANGE_HMC_ACCESS_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_RESOURCE_GROUP_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_SYSLOG_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_ASSIST_ONSITE_AoS_CONNECTION);
			list.add(NICustomRolesPermissions.TROUBLESHOOTING);
			list.add(NICustomRolesPermissions.MODIFY_EASY_TIER_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_DATA_AT_REST_ENCRYPTION);
			list.add(NICustomRolesPermissions.MANAGE_DATA_IN_FLIGHT_ENCRYPTION);
			list.add(NICustomRolesPermissions.POWER_OFF_SYSTEM);
			list.add(NICustomRolesPermissions.MANAGE_CALL_HOME);
			break;
		case hmc_ce:
			list.add(NICustomRolesPermissions.MANAGE_IO_PORT_SETTINGS);
			list.add(NICustomRolesPermissions.MODIFY_ETHERNET_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_NETWORK_SECURITY);
			list.add(NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS);
			list.add(NICustomRolesPermissions.CHANGE_HMC_ACCESS_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_RESOURCE_GROUP_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_SYSLOG_SETTINGS);
			list.add(NICustomRolesPermissions.MANAGE_ASSIST_ONSITE_AoS_CONNECTION);
			list.add(NICustomRolesPermissions.TROUBLESHOOTING);
			list.add(NICustomRolesPermissions.POWER_OFF_SYSTEM);
			list.add(NICustomRolesPermissions.MANAGE_CALL_HOME);
			break;
		// This set is copy_services_operator's five permissions followed by logical_operator's
		// ten, in that order.
		case logical_copy_services_operator:
			list.add(NICustomRolesPermissions.MANAGE_FLASHCOPY_RELATIONSHIPS);
			list.add(NICustomRolesPermissions.MANAGE_REMOTE_FLASHCOPY_RELATIONSHIPS);
			list.add(NICustomRolesPermissions.MANAGE_MIRRORING_PATHS);
			list.add(NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS);
			list.add(NICustomRolesPermissions.MODIFY_LSS_CS_SETTINGS);
			list.add(NICustomRolesPermissions.CONFIGURE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.DELETE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.CREATE_IBM_Z_VOLUMES_AND_LSSs);
			list.add(NICustomRolesPermissions.MANAGE_IBM_Z_VOLUMES_AND_LSSs);
			list.add(NICustomRolesPermissions.DELETE_REINITIALIZE_IBM_Z_VOLUMES);
			list.add(NICustomRolesPermissions.IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION);
			list.add(NICustomRolesPermissions.POWER_OFF_SYSTEM);
			break;
		default:
			break;
		}
		return list;
	}

	/**
	 * Function provide to leverage object cache to parse permissionTypes per
	 * UserGroup
	 * 
	 * @param permissions
	 *            - permission instance of per UserGroup, like,
	 *            User/User@[Permission1,Permission2..PermissionN]
	 * @return String -- permission count for given UserGroup
	 */
	public static String formatPermissions(String permissions) {
		// Example: "User/User@[A, B]" becomes "A, B", splits into "A", "" and "B", and returns
		// "2".
		int count = 0;
		// Input of two characters or fewer, such as "[]", returns an empty string instead of "0";
		// a null argument throws NullPointerException here.
		if (permissions.length() > 2) {
			// The regex strips everything up to and including the first '[' and a trailing ']'
			// with any whitespace after it; the split class treats any whitespace, '+' or ',' as
			// one separator, so ", " gives an empty token.
			String[] permissionsArray = permissions.replaceAll("(^.*?\\[|\\]\\s*$)", "").split("[\\s+,]");
			List<String> permissionsList = Arrays.asList(permissionsArray);
			if (permissionsList != null) {
				for (String currentPermission : permissionsList) {
					// Empty tokens left by adjacent separators are skipped, so only named
					// permissions are counted.
					if (!currentPermission.equals(""))
						count++;
				}
			}
			// A longer input with no names, such as "x[ ]", still returns "0".
			return String.valueOf(count);
		}
		return "";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean getIsCustom() {
		return isCustom;
	}

	public void setCustom(boolean isCustom) {
		this.isCustom = isCustom;
	}

	public int getLocalUsers() {
		return localUsers;
	}

	public void setLocalUsers(int localUsers) {
		this.localUsers = localUsers;
	}

	public int getRemoteMappings() {
		return remoteMappings;
	}

	public void setRemoteMappings(int remoteMappings) {
		this.remoteMappings = remoteMappings;
	}

	public List<NICustomRolesPermissions> getRolePermissions() {
		return rolePermissions;
	}

	public void setRolePermissions(List<NICustomRolesPermissions> rolePermissions) {
		this.rolePermissions = rolePermissions;
	}

	/**
	 * No setter exists, so only the constructor decides whether a role is combined.
	 */
	public boolean getIsCombined() {
		return isCombined;
	}

	public String toString() {
		// rolePermissions is printed through the list's own toString and is shown as "null" for a
		// default-constructed role.
		StringBuilder sb = new StringBuilder("[");
		sb.append("[name:" + this.id + ", ");
		sb.append("description:" + this.description + ", ");
		sb.append("localUsers:" + this.localUsers + ", ");
		sb.append("remoteMappings:" + this.remoteMappings + ", ");
		sb.append("rolePermissions:" + this.rolePermissions + ", ");
		sb.append("isCombined:" + this.isCombined + ", ");
		sb.append("isCustom:" + this.isCustom + "]");
		return sb.toString();
	}

	public synchronized Object clone() {
		RoleResource objectClone = null;
		try {
			// The copy is shallow, so the clone and the original share the same rolePermissions
			// list and container reference; changing the list through one affects the other.
			objectClone = (RoleResource) super.clone();
		} catch (CloneNotSupportedException cnse) {
			// objectClone is still null at this point, so the method returns null if logging the
			// error does not throw.
			log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning Role object", cnse);
		}
		return objectClone;
	}
}
