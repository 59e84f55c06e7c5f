package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * 
 * Use this class to maintain the data behind the Add User page
 * 
 */
public class AddUserModel extends UserPageModel
{
  /**********************************************************************************************************************************************
   * constructor Add User model
   * 
   * @param    i_domainManager       The domain manager.
   * 
   **********************************************************************************************************************************************/
  public AddUserModel( EssDomainManager i_domainManager ) 
  {
    super (i_domainManager);
  } // END constructor
  
  
  /**********************************************************************************************************************************************
   * Adds a user to the user repository
   * 
   * Adds a user to the user repository
   * 
   * @param userName - the new account name
   * @param password - the new account password
   * @param roles    - the new account role
   * 
   * @exception ConsoleException
   * @exception MultipleConsoleException
   * 
   *********************************************************************************************************************************************/
  public void addUserAccount( String   userName,  
                              String   password, 
                              String[] roles )
    throws ConsoleException, MultipleConsoleExceptions
    {
    final String method_name = "addUserAccount(String userName,String password,String[] roles)";
    // The password reaches the log only as the result of
    // UserAdministrationUtilities.encryptPassword. The plain value is passed only to createUser.
    LogUtilities.logEntry(this, method_name, fp("userName", userName ) + fp("pass", UserAdministrationUtilities.encryptPassword( password )) + fp("roles", roles));

    // Exceptions from the repository are not caught here. They reach AddUserFormPage.onOk, which
    // handles MultipleConsoleExceptions.
    getI_userRepository().createUser(userName, password, roles);
    
    LogUtilities.logExit(this, method_name, null);
  } // End method addUserAccount
  
  
  /**********************************************************************************************************************************************
   * Restores the persisted state of the model.
   * 
   * Restores the persisted state of the model.
   * 
   * @param params
   * @throws ConsoleException
   * @throws MultipleConsoleExceptions
   *
   **********************************************************************************************************************************************/
  protected void getOpenParams(Hashtable params) throws ConsoleException, MultipleConsoleExceptions
  {
    final String method_name = "getOpenParams( Hashtable params )";
    LogUtilities.logEntry(this, method_name, fp("params",params));
    
    
    // previous page passes in the ESS domain ID
    i_currentEssDomainID = null;
    // params must not be null, or this call throws NullPointerException. The domain ID was reset
    // just above, so a missing key leaves it null instead of keeping an earlier value.
    if (null != params.get("ESS_DOMAINID_CS"))
    {
      // The stored value must be an EssDomainID, or this cast throws ClassCastException.
      i_currentEssDomainID = (EssDomainID) params.get("ESS_DOMAINID_CS");
    }
    LogUtilities.log(this,method_name,fp("i_currentEssDomainID",i_currentEssDomainID));
    
    LogUtilities.logExit(this, method_name, null);    
    
  } //END getOpenParams method

  
} // End class AddUserModel
