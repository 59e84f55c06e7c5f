package com.ibm.gem.logic.role;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.role.beans.RoleBean;
import com.ibm.gem.logic.role.tasks.CreateRoleTask;
import com.ibm.gem.logic.role.tasks.DeleteRoleTask;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * An RPC class to handle role related RPCs calls.
 * 
 */
public class RolesRPC extends BaseLogic {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RolesRPC.class.toString();

	/**
	 * Fetches roles list for the current storage image.
	 * 
	 * @return The roles of the current storage image, empty if there is none.
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static List<RoleBean> getRoles() {
		// With no current storage image, an empty list is returned, never null.
		StorageImageContainer sic = CacheManager
				.getCurrentStorageImageContainer();
		List<RoleBean> rolesList = new LinkedList<RoleBean>();
		if (sic != null) {
			Iterator<RoleResource> roleIter = sic.getRoles().iterator();
			while (roleIter.hasNext()) {
				RoleResource currentRole = roleIter.next();
				RoleBean roleBean = new RoleBean(currentRole);
				rolesList.add(roleBean);
			}
		}
		log.logExit(CLASSNAME, "getRoles", rolesList.toString());

		return rolesList;
	}

	/**
	 * Fetches roles from the cache by name
	 * @param name The name of the role to be fetched.
	 * @return The roles by that name, if it is not found a null will be returned.
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static RoleBean getRolesByName(String name) {
		StorageImageContainer sic = CacheManager
				.getCurrentStorageImageContainer();
		if (sic != null) {
			Iterator<RoleResource> roleIter = sic.getRoles().iterator();
			while (roleIter.hasNext()) {
				RoleResource currentRole = roleIter.next();
				RoleBean roleBean = new RoleBean(currentRole);
				// Matches the name against the bean ID and returns the first match.
				if (roleBean.getId().equals(name)) {
					return roleBean;
				}
			}
		}
		// Also logged when there is no current storage image.
		log.log(CLASSNAME, "getRolesByName", "The role " + name
				+ " doesn't exist");
		return null;
	}
	
	

	/**
	 * Delete a list of roles.
	 * 
	 * @param roles
	 *            an array of roles to be deleted.
	 * @return The task created to delete the role.
	 */
	@AuthRPCMethod
	public static BaseTask deleteRole(String[] roles) {
		log.logEntry(CLASSNAME, "deleteRole", Arrays.toString(roles));
		StorageImageContainer sic = CacheManager
				.getCurrentStorageImageContainer();
		// The storage image is passed to the task without a null check.
		DeleteRoleTask task = new DeleteRoleTask(sic, roles);
		// Returns the queued task, not the outcome of the deletion.
		addTask(task);
		log.logExit(CLASSNAME, "deleteRole");
		return task;
	}

	/**
	 * Creates a new role with the specified name and permissions.
	 * 
	 * @param name
	 *            The name of the role.
	 * @param permissions
	 *            An array of permissions for the role.
	 * @return The task created to create the role.
	 */
	@AuthRPCMethod
	public static BaseTask createRole(String name,
			NICustomRolesPermissions[] permissions) {
		log.logEntry(CLASSNAME, "createRole", name);
		StorageImageContainer sic = CacheManager
				.getCurrentStorageImageContainer();
		// Arrays.asList gives a fixed-size view backed by the permissions array, and a null array
		// throws NullPointerException.
		List<NICustomRolesPermissions> permissionsList = Arrays
				.asList(permissions);
		// The third argument is always an empty string from this entry point.
		CreateRoleTask task = new CreateRoleTask(sic, name, "", permissionsList);
		addTask(task);
		log.logExit(CLASSNAME, "createRole");
		return task;
	}
}
