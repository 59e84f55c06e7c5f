package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

/**
 * 
 * A repository for user information.
 *
 */
public class DefaultUserRepository implements IUserRepository
{
  /**********************************************************************************************************************************************
   * Constructor
   * 
   * Constructor
   * 
   * @param domainID
   * @param domainManager
   *
   **********************************************************************************************************************************************/
  public DefaultUserRepository (EssDomainID domainID, EssDomainManager domainManager)
  {
    final String method_name = "DefaultUserRepository( EssDomainID i_domainID,EssDomainManager i_domainManager )";
    // unExpectNULLValue is used only for domainManager, so a null manager is marked in the log.
    // The constructor still stores it and throws nothing. A null domainID is simply logged through
    // fp.
    LogUtilities.logEntry(this, method_name,fp("domainID",domainID)+unExpectNULLValue("domainManager",domainManager));
    
    // These two fields are assigned only here. Each repository therefore stays bound to one domain
    // ID and one manager for its whole lifetime.
    this.i_domainID      = domainID;
    this.i_domainManager = domainManager;
    
    LogUtilities.logExit(this, method_name, null);
  } // End constructor
  
  
  /**********************************************************************************************************************************************
   * Creates a new user.
   * 
   * Creates a new user.
   * 
   * @param userName - The user name.
   * @param pass     - The users password.
   * @param roles    - The users roles.
   * 
   * @exception ConsoleException
   * @exception MultipleConsoleExceptions
   *
   **********************************************************************************************************************************************/
  public void createUser( String userName, String pass, String[] roles ) throws ConsoleException, MultipleConsoleExceptions
  {
    final String method_name = "createUser( String   userName,String   password,String[] roles )";
    // The password reaches the log only through encryptPassword. The plain value is passed on only
    // to UserAdministrationUtilities.createUser.
    LogUtilities.logEntry(this, method_name, fp("userName", userName ) + fp("pass", UserAdministrationUtilities.encryptPassword( pass )) + fp("roles", roles));
    
    // The domain is looked up through getEssDomain on every call, not cached. Each operation acts
    // on whatever the manager returns for i_domainID at that moment.
    UserAdministrationUtilities.createUser(userName, pass, roles, UserAdministrationUtilities.getEssDomain(i_domainManager, i_domainID));
    
    LogUtilities.logExit(this, method_name, null);
  } //END createUser method
  
  
  /**********************************************************************************************************************************************
   * Modify the users group.
   * 
   * Modify the users group.
   * 
   * @param userName        - The users name.
   * @param assignGroups    - The group to assign the user to.
   * @param unassignGroups  - The group to un-assign the user from.
   * 
   * @exception ConsoleException
   * @exception MultipleConsoleExceptions
   *
   **********************************************************************************************************************************************/
  public void modifyUserGroups ( String userName, String[] assignGroups, String[] unassignGroups ) throws ConsoleException, MultipleConsoleExceptions
  {
    final String method_name = "modifyUserGroups( String   userName,String[] assignGroups,String[] unassignGroups )";
    LogUtilities.logEntry(this, method_name, fp("userName", userName)+fp("assignGroups", assignGroups)+fp("unassignGroups", unassignGroups));

    // Both group arrays are forwarded unchanged. This method does no null, empty or overlap checks
    // of its own.
    UserAdministrationUtilities.modifyUserGroups(userName, assignGroups, unassignGroups, UserAdministrationUtilities.getEssDomain(i_domainManager, i_domainID));
    
    LogUtilities.logExit(this, method_name, null);
  } // END modifyUserGroups method 

  
  /**********************************************************************************************************************************************
   * Modify a users name.
   * 
   * Modify a users name.
   * 
   * @param oldName  - The old name.
   * @param userName - The new name.
   * 
   * @exception ConsoleException
   * @exception MultipleConsoleExceptions
   *
   **********************************************************************************************************************************************/
  public void modifyUserName(String oldName, String userName) throws ConsoleException, MultipleConsoleExceptions
  {
    final String method_name = "modifyUserName( String oldName,String userName )";
    LogUtilities.logEntry(this, method_name, fp("oldName",oldName)+fp("userName",userName));

    // The old and new names are forwarded unchanged. Nothing here checks that they differ.
    UserAdministrationUtilities.modifyUserName(oldName,userName, UserAdministrationUtilities.getEssDomain(i_domainManager, i_domainID));

    LogUtilities.logExit(this, method_name, null);
  } // END modifyUserName
  
  
  /**********************************************************************************************************************************************
   * Modify the users password.
   * 
   * Modify the users password.
   * 
   * @param userName - The name.
   * @param password - The password.
   * 
   * @exception ConsoleException
   * @exception MultipleConsoleExceptions
   *
   **********************************************************************************************************************************************/
  public void modifyUserPassword( String userName, String password ) throws ConsoleException, MultipleConsoleExceptions
  {
    final String method_name = "modifyUserPassword( String userName,String password)";
    // As in createUser, the password is logged only in its encryptPassword form.
    LogUtilities.logEntry(this, method_name, fp("userName",userName)+fp("pass",UserAdministrationUtilities.encryptPassword(password)));

    UserAdministrationUtilities.modifyUserPassword( userName, password, UserAdministrationUtilities.getEssDomain(i_domainManager, i_domainID));

    LogUtilities.logExit(this, method_name, null);
  } // END modifyUserPassword
  
  
  /**********************************************************************************************************************************************
   * Creates a string representation of a label and its associated value.
   * 
   * Creates a string representation of a label and its associated value.
   * 
   * @param name  - The label.
   * @param param - The value behind the name.
   * 
   * @return A string representation of a label and its associated value.
   *
   **********************************************************************************************************************************************/
  protected String fp( String name, Object param )
  {
    // These three helpers delegate to UserAdministrationUtilities, so log entries share one format
    // with the rest of the package. Being protected, they can be overridden in a subclass.
    return UserAdministrationUtilities.fp(name, param);
  } //END fp(String,Object) method

  
  /**********************************************************************************************************************************************
   * Creates a string representation of a label and its associated value.
   * 
   * Creates a string representation of a label and its associated value.
   * 
   * @param name  - The label.
   * @param param - The value behind the name.
   * 
   * @return A string representation of a label and its associated value.
   *
   **********************************************************************************************************************************************/
  protected String unExpectNULLReturn( String name, Object param )
  {
    return UserAdministrationUtilities.unExpectNULLReturn(name, param);
  } // END unExpectNULLReturn(String,Object) method
  
  
  /**********************************************************************************************************************************************
   * Creates a string representation of a label and its associated value.
   * 
   * Creates a string representation of a label and its associated value.
   * 
   * @param name  - The label.
   * @param param - The value behind the name.
   * 
   * @return A string representation of a label and its associated value.
   *
   **********************************************************************************************************************************************/
  protected String unExpectNULLValue( String name, Object param )
  {
    return UserAdministrationUtilities.unExpectNULLValue(name, param);
  } //END unExpectNULLValue(String,Object) method
  
  
  // Reference to the unique essDomainID representing the ESS domain that this panel is acting on.
  private EssDomainID          i_domainID       = null;
  
  // Reference to the domain manager that provides access to the domain specified in i_domainID.
  private EssDomainManager     i_domainManager  = null;
  
  
} // End class DefaultUserRepository
