/*
 * Defines a page that builds no content: both its favorites context and its rendered container are
 * returned as null.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;

import java.util.Hashtable;

public class AssignRoleToUsersPage extends EssPage
{

  public Hashtable getContextForFavorites()
  {
    return null;
  }

  public WContainer create() throws ConsoleException
  {
    return null;
  }
  
} // End class AssignRoleToUsersPage
