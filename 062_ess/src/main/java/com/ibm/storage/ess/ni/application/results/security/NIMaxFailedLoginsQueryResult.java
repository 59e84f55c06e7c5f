package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;

public interface NIMaxFailedLoginsQueryResult extends NIResult
{
    public int getMaxFailedLogins();
}
