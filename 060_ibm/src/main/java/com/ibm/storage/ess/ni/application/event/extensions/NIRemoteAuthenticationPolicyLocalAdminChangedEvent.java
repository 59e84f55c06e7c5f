package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl is the class that implements the
 * NIRemoteAuthenticationPolicyLocalAdminChangedEvent.  This event is generated whenever
 * the local admin is changed for a remote authentication policy on LS.
 */
public interface NIRemoteAuthenticationPolicyLocalAdminChangedEvent extends NIAuthenticationPolicyEvent
{
    /**
     * Returns the name of the new local admin.
     */
    public String getLocalAdmin();

    /**
     * True, if the local admin group is enabled, false otherwise
     */
    public boolean isLocalAdminEnabled();
}
