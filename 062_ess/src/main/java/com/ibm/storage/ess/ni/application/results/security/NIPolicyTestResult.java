package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

public interface NIPolicyTestResult extends NISecurityResult
{
    public NIAuthenticationFailureException getAuthenticationException();

    public int getAuthenticationResult();

    public NIAuthenticationPolicyID getPolicyID();

    public NIUserGroup[] getUsergroups();

    public String getUsername();
}
