package com.ibm.storage.ess.console;

import com.ibm.storage.console.RoleManager;

/**
 * Role manager for Enterprise Storage Server.
 */
public class EssniRoleManager implements RoleManager {

    /**
     *  The names of the roles, indexed by role value.
     */
    public final static String[] roleNames = {
        "Administrator",
        "OperatorPhysicalConf",
        "OperatorLogicalConf",
        "OperatorCopyServices",
        "OperatorServiceFunctions",
        "Monitor",
        "Default"};

	/**
	 * Get the role code associated with the context 'role' name.
	 * 
	 * @param role String name of the role.  This must match a role name 
	 *  exactly (case insensitive). 
	 */
  public int getRoleFromName(String role) {
    for (int i = 0; i < roleNames.length; i++) {
      if (roleNames[i].equalsIgnoreCase(role))
        return i;
    }
    return -1;
  }

	/**
	 * Get the role name associated with the context 'role' code.
	 * 
	 * @param role int code of the role.  This value must be in the range 0..6. 
	 */
  public String getRoleName(int role) {
    if (role < 0 || role >= roleNames.length)
      return null;
    else {
      return roleNames[role];
    }
  }

	/**
	 * Get the names of all of the roles that this manager knows about.
	 */
  public String[] getRoleNames() {
    return roleNames;
  }
}
