package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;

 /**
  * This interface covers the user store operations: create a user, change groups, rename, and
  * change the password. DefaultUserRepository implements it by delegating to
  * UserAdministrationUtilities for one ESS domain. Every method may throw ConsoleException or
  * MultipleConsoleExceptions, but AddUserFormPage.onOk catches only the latter. modifyUserGroups
  * takes the assign and unassign lists in one call. The abstract modifiers have no effect, because
  * interface methods are implicitly public and abstract.
  */
 public interface IUserRepository
 {
   /**********************************************************************************************************************************************
    * Define the abstract method create new user.
    * 
    * Define the abstract method create new user.
    * 
    * @param userName - The user name.
    * @param pass     - the password.
    * @param roles    - The roles
    * 
    *********************************************************************************************************************************************/
   abstract public void createUser( String userName, String pass, String[] roles ) throws ConsoleException, MultipleConsoleExceptions;
   
   
   /**********************************************************************************************************************************************
    * Define the abstract method modify user groups.
    * 
    * Define the abstract method modify user groups.
    * 
    * @param userName       - The user name.
    * @param assignGroups   - The group to be assigned to.
    * @param unassignGroups - The group to be unassigned from.
    * 
    *********************************************************************************************************************************************/
   abstract public void modifyUserGroups( String userName, String[] assignGroups, String[] unassignGroups ) throws ConsoleException, MultipleConsoleExceptions;
   
   
   /**********************************************************************************************************************************************
    * Define the abstract method modify user name.
    * 
    * Define the abstract method modify user name.
    * 
    * @param oldName   - The old name.
    * @param userName  - The new name.
    * 
    *********************************************************************************************************************************************/
   abstract public void modifyUserName( String oldName, String userName ) throws ConsoleException, MultipleConsoleExceptions;
   
   
   /**********************************************************************************************************************************************
    * Define the abstract method modify user password.
    * 
    * Define the abstract method modify user password.
    * 
    * @param userName - The user name.
    * @param password - The password.
    * 
    *********************************************************************************************************************************************/
   abstract public void modifyUserPassword( String userName, String password ) throws ConsoleException, MultipleConsoleExceptions;
   
 } // End interface IUserRepository
