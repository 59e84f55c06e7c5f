package com.ibm.storage.console;

/**
 * Maps the role names of the console framework to role values and back. The class is named by
 * the "role_class" application attribute; DefaultRoleManager is used when it is not set.
 */
public interface RoleManager
{
  public int getRoleFromName(String role);

  public String getRoleName(int role);

  public String[] getRoleNames();
}
