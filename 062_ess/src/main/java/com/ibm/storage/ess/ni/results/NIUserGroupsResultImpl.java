/*
 * User groups result; the constructor stores the groups and calls clearSetMethods on each one.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsResult;
import com.ibm.storage.ess.ni.resource.NIUserGroupImpl;

public class NIUserGroupsResultImpl extends NIResultImpl implements NIUserGroupsResult
{

    private static final long serialVersionUID = 1L;
    private NIUserGroup[] userGroups = null;

    public NIUserGroupsResultImpl(boolean success, long errorcode, NIUserGroup[] userGroups)
    {
        super(success, errorcode);
        this.userGroups = userGroups;
        
        // Null or empty arrays skip the loop; otherwise every element is cast to NIUserGroupImpl,
        // so a null element or another implementation throws during construction.
        if( userGroups != null && userGroups.length > 0)
          for ( NIUserGroup ug : userGroups)
              ((NIUserGroupImpl)ug).clearSetMethods();
        
    }

    public NIUserGroup[] getUserGroups()
    {
        // Returns the constructor's array itself, not a copy.
        return this.userGroups;
    }
}
