package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIAuthenticationPolicyTestedEvent extends NIAuthenticationPolicyEvent
{
    /**
     * @return the user name supplied in the test request
     */
    public String getUserName();

    /**
     * @return the result of the test request (ex. OK or other)
     */
    public String getTestResult();
}
