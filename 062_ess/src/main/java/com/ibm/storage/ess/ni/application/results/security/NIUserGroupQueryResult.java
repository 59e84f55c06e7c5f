package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIResult;

public interface NIUserGroupQueryResult extends NIResult
{
    /**
     * @return NIUserGroupDetail
     */
    public NIUserGroup getUserGroupDetail();
}
