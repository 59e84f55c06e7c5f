package com.ibm.gem.logic.role.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.essni.ESSNIAdapter_Role;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;

import java.util.List;

/**
 * Background task that creates one custom role through the roles adapter of the connected storage
 * image.
 */
public class CreateRoleTask extends BaseTask {

	/** Method signature for Logs */
	public static final String METHOD = "CreateRoleTask.call";

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Logger instance
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Classname of the current class
	 */
	private static final String CLASSNAME = CreateRoleTask.class.toString();

	private String name;
	private String description;
	private List<NICustomRolesPermissions> permissions;

	/**
	 * Initializes a CreateRoleTask.
	 * 
	 * @param sic
	 *            to create role
	 * @param name
	 *            of the new role
	 * @param description
	 *            of the new role
	 * @param permissions
	 *            of the new role
	 */
	public CreateRoleTask(StorageImageContainer sic, String name, String description, List<NICustomRolesPermissions> permissions) {
		super(sic);
		// This sets the task's display title; the role name is kept separately in the name field.
		setName(GemBundles.Users, "role.create.dialog.title");
		this.name = name;
		this.description = description;
		this.permissions = permissions;
	}

	@Override
	public Object call() throws Exception {
		log.logEntry(CLASSNAME, METHOD);

		ESSNIAdapter_Role rolesAdapter = getAdapter(suc).getRoles();

		// If createRole throws, progress never reaches 100 and the exit log is skipped.
		rolesAdapter.createRole(this, name, description, permissions);
		setProgress(100);

		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
