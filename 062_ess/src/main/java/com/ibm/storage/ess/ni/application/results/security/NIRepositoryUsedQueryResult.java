package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;

public interface NIRepositoryUsedQueryResult extends NIResult
{
    public boolean getRepositoryUsed();
}
