package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIWUIUser;

/**
* The interface enabling access to inforamation about a wui user.
* @ibm-api
*/
public interface NIHMCWUIUserResult extends NIResult
{
   /**
   * Returns the WUI user information for all WUI users.
   * @ibm-api 
   */
   public NIWUIUser[] getWuiUser();
}
