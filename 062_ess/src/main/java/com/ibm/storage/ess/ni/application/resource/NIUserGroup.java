package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;
import java.util.List;

/**
 * The Interface NIUserGroup.
 */
public interface NIUserGroup extends Serializable {

	/** The Administrator user group. */
	public static final String ADMINISTRATOR_USER_GROUP = "Administrator";

	/** The Security administrator user group. */
	public static final String SECURITY_ADMINISTRATOR_USER_GROUP = "SecurityAdministrator";

	/** The Phys operator user group. */
	public static final String OP_PHYSICAL_CONFIG_USER_GROUP = "OperatorPhysicalConf";

	/** The Logical operator user group. */
	public static final String OP_LOG_CONFIG_USER_GROUP = "OperatorLogicalConf";

	/** The Copy services operator user group. */
	public static final String OP_COPY_SERVICES_USER_GROUP = "OperatorCopyServices";

	/** The Service functions operator user group. */
	public static final String OP_SERVICE_FUNCTIONS_GROUP = "OperatorServiceFunctions";

	/** The Monitor user group. */
	public static final String MONITOR_USER_GROUP = "Monitor";

	/** The Auditor user group. */
	public static final String AUDITOR_USER_GROUP = "Auditor";

	/** The Default user group. */
	public static final String DEFAULT_USER_GROUP = "Default";

	/** The HMCPE user group. */
	public static final String HMCPE_USER_GROUP = "esshmcpe";

	/** The HMCCE user group. */
	public static final String HMCCE_USER_GROUP = "esshmcserv";

	/** The HMC super administrator user group. */
	public static final String HMC_SUPER_ADMIN_USER_GROUP = "emcsuperadmin";

	/**
	 * Gets the name of the user group.
	 * 
	 * @return the name
	 */
	public String getName();

	/**
	 * Gets the description of the user group.
	 * 
	 * @return the description
	 */
	public String getDescription();

	/**
	 * Gets the name of the allowed methods.
	 * 
	 * @return Name of the allowed methods
	 */
	public String[] getAllowedMethods();

	/**
	 * Tells if this is a customer defined group or not.
	 * 
	 * @return True/False
	 */
	public boolean isCustomGroup();

	/**
	 * Returns the total number of local users.
	 * 
	 * @return total users
	 */
	public int getTotalLocalUsers();

    /**
     * Returns the total number of remote mappings.
     * 
     * @return total remote mappings
     */
	public int getTotalRemoteMappings();

	/**
	 * Get the permissions for the roles.
	 * 
	 * @return List of custom role permissions.
	 */
	public List<NICustomRolesPermissions> getPermissions();

	/**
	 * Sets the number of local users.
	 * 
	 * @param totalLocalUsers
	 *            The Total number of local users.
	 */
	public void setTotalLocalUsers(int totalLocalUsers);

    /**
     * Sets the number of total remote mappings.
     * 
     * @param totalRemoteMappings
     *            The Total number of remote mappings.
     */
	public void setTotalRemoteMappings(int totalRemoteMappings);

	/**
	 * Sets the permissions for the roles.
	 * 
	 * @param permissions
	 *            The Permissions for the custom roles.
	 */
	public void setPermissions(List<NICustomRolesPermissions> permissions);
}
