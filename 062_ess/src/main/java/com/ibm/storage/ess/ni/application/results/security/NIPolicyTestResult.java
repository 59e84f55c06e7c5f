package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;

public interface NIPolicyTestResult extends NISecurityResult
{
    public NIAuthenticationFailureException getAuthenticationException();

    public int getAuthenticationResult();

    public NIUserGroup[] getUsergroups();

    public String getUsername();
}
