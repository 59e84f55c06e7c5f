package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;

import java.util.Hashtable;

/**
 * This model holds no data. It has no init parameters, populates nothing and has nothing to
 * release. It only hands the domain manager to EssPageModel.
 */
public class AssignRoleToUsersModel extends EssPageModel
{
  public AssignRoleToUsersModel( EssDomainManager i_DomainManager ) 
  {
    super (i_DomainManager);

  } // END constructor

  public void releaseResources()
  {

  } // End method releaseResources

  protected Hashtable getInitParams() throws ConsoleException
  {
    return null;
  }
  
  

  
  /**
   * Nothing is populated by this model.
   * 
   * @throws ConsoleException
   */
  public void populate(Hashtable p) throws ConsoleException
  {

  } // End method populate

} // End class AssignRoleToUsersModel
