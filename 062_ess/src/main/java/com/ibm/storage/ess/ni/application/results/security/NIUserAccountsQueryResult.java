package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;
import java.util.List;

public interface NIUserAccountsQueryResult extends NIResult
{
    /**
     * @return List whose elements will be string
     */
    public List getUserAccountNames();
}
