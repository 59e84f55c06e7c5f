package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NIResult;

public interface NIUserAccountQueryResult extends NIResult
{
    /**
     * @return NIUserAccountDetail
     */
    public NIUserAccount getUserAccountDetail();
}
