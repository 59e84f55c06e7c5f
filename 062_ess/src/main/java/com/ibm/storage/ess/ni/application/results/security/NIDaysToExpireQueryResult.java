package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;

public interface NIDaysToExpireQueryResult extends NIResult
{
    public int getDaysToExpire();
}
