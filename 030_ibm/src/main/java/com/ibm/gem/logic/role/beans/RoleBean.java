package com.ibm.gem.logic.role.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.user.GemUserRole;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;

import java.util.LinkedList;
import java.util.List;

public class RoleBean extends JSONAble implements IExport {

	private static final long serialVersionUID = 1L;
	@JSONSerializable
	private String id; // Role Name + ID
	@JSONSerializable
	private String name;
	@JSONSerializable
	private String description;
	@JSONSerializable
	private boolean isCustom;
	// Count of local users with role
	@JSONSerializable
	private int localUsers;
	// Count of mapped remote users with role
	@JSONSerializable
	private int remoteMappings;
	// List of permissions, when role is custom
	@JSONSerializable
	private List<NICustomRolesPermissions> rolePermissions;

	/**
	 * Default public constructor
	 */
	public RoleBean() {
		// Only the id gets a placeholder; name and description stay null, counts stay 0 and
		// rolePermissions stays null.
		this.id = "N/A";
	}

	/**
	 * Initializes role with name and custom status.
	 * 
	 * @param rolename
	 * @param isCustom
	 */
	public RoleBean(String rolename, boolean isCustom) {
		this.name = rolename;
		// Here id and name start out the same; the RoleResource constructor may instead give name
		// a translated value.
		this.id = rolename;
		this.isCustom = isCustom;
	}

	/**
	 * Initializes RoleBean from RoleResource and formats NLS-ed names as
	 * necessary.
	 * 
	 * @param role
	 */
	public RoleBean(RoleResource role) {
		this.id = role.getId();
		this.description = role.getDescription();
		this.localUsers = role.getLocalUsers();
		this.remoteMappings = role.getRemoteMappings();
		this.isCustom = role.getIsCustom();
		this.rolePermissions = role.getRolePermissions();
		// Must run last: it reads isCustom and id, so both have to be assigned before this call.
		setRoleNameFormatted();
	}

	/**
	 * setRoleNameFormatted - If role is a static role, name will be set to <br>
	 * literal NLS-ed value of the role. Custom roles will be set to their <br>
	 * raw role ID.
	 */
	private void setRoleNameFormatted() {
		// If the role is a custom type, its name is its Id
		if (this.isCustom)
			this.name = this.id;
		// If it is a static convert the role into final role format
		else {
			// For a static role, id must be a role name that GemUserRole can look up, because the
			// display name comes only from that lookup.
			GemUserRole staticRole = GemUserRole.getGemUserRoleByRole(this.id);
			this.name = staticRole.getRoleNls();
		}
	}

	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return isCustom
	 */
	public boolean getIsCustom() {
		return this.isCustom;
	}

	/**
	 * @param isCustom
	 */
	public void setCustom(boolean isCustom) {
		this.isCustom = isCustom;
	}

	/**
	 * @return localUsers
	 */
	public int getLocalUsers() {
		return this.localUsers;
	}

	/**
	 * @param localUsers
	 */
	public void setLocalUsers(int localUsers) {
		this.localUsers = localUsers;
	}

	/**
	 * @return remoteMappings
	 */
	public int getRemoteMappings() {
		return this.remoteMappings;
	}

	/**
	 * @param remoteMappings
	 */
	public void setRemoteMappings(int remoteMappings) {
		this.remoteMappings = remoteMappings;
	}

	/**
	 * @return List<NICustomRolesPermissions> rolePermissions
	 */
	public List<NICustomRolesPermissions> getRolePermissions() {
		// Returns the held list itself, so changes made by the caller also change this bean.
		return this.rolePermissions;
	}

	/**
	 * @param rolePermissions
	 */
	public void setRolePermissions(List<NICustomRolesPermissions> rolePermissions) {
		this.rolePermissions = rolePermissions;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		// The value under the "name" label is id, not the display name.
		sb.append("[name:" + id + ", ");
		sb.append("description:" + description + ", ");
		sb.append("localUsers:" + localUsers + ", ");
		sb.append("remoteMappings:" + remoteMappings + ", ");
		sb.append("rolePermissions:" + rolePermissions + ", ");
		sb.append("isCustom:" + isCustom + "]");
		return sb.toString();
	}

	@Override
	public String toCSV() {
		// Column order is name, local users, remote mappings and must match the export header. A
		// null name is passed on as is.
		List<String> resource = new LinkedList<String>();
		resource.add(name);
		resource.add(Integer.toString(localUsers));
		resource.add(Integer.toString(remoteMappings));
		return CSVConverter.toCSV(resource);
	}

}
