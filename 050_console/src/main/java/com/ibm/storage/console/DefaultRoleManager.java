package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;

/**
 * The <code>DefaultRoleManager</code> class provides support for the roles
 * that are defined in the console framework.<br>
 * This class is supplied to the console samples and templates as the
 * default implementation for the <code>User.getRole</code> method.
 * You can use this role manager in applications as the value for the
 * <code>APP_ROLE_CLASS</code> parameter (attribute) in the application.xml:
 * <code>
 * <parameter name="com.ibm.storage.console.Application.role_class" value="com.ibm.storage.console.DefaultRoleManager" />
 * </code>
 * <p>
 *
 */
public class DefaultRoleManager implements RoleManager
{
  /**
   * Role value for <code>getRole</code>
   */
  public static final int ROLE_ADMINISTRATOR = 0;
  /**
   * Role value for <code>getRole</code>
   */
  public static final int ROLE_OPERATOR      = 1;
  /**
   * Role value for <code>getRole</code>
   */
  public static final int ROLE_BACKUP        = 2;
  /**
   * Role value for <code>getRole</code>
   */
  public static final int ROLE_MONITOR       = 3;
  /**
   * Role names corresponding to the role values
   */
  public static final String[] ROLE_NAMES =
    { "administrator", "operator", "backup", "monitor" };
  /**
   * Returns an identifier for the role of a <code>User</code>.  This role
   * must be defined in the application framework.
   * @param role name of the role
   */
  public int getRoleFromName(String role)
  {
    role = role.toLowerCase();
    for (int i = 0; i < ROLE_NAMES.length; i++)
    {
      if (ROLE_NAMES[i].equals(role))
        return i;
    }
    SsgLogUtilities.throwUnexpectedError("DefaultRoleManager",
      "getRoleFromName(String)", "Invalid role: " + role, null);
    return -1;
  }
  /**
   * Returns the name for the given role.  The role must be one of the role
   * definitions defined in <code>DefaultRoleManager</code>.
   * @param role   one of the role definitions defined in <code>DefaultRoleManager</code>
   * @return       the name for the given role.
   */
  public String getRoleName(int role)
  {
    if (role < 0 || role >= ROLE_NAMES.length)
      SsgLogUtilities.throwUnexpectedError("DefaultRoleManager",
        "getRoleName(int)", "Attempt to get role name for an invalid role enumeration.",
        null);
    return ROLE_NAMES[role];
  }
  /**
   * Returns the names for all roles.
   * @return  the names for all roles
   */
  public String[] getRoleNames()
  {
    return ROLE_NAMES;
  }
}
