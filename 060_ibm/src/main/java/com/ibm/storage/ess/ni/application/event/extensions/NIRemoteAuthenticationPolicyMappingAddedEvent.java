package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * NIRemoteAuthenticationPolicyMappingAddedEventImpl is the class that implements the
 * NIRemoteAuthenticationPolicyMappingAddedEvent.  This event is generated whenever
 * a mapping is added to a remote authentication policy for LS.
 */
public interface NIRemoteAuthenticationPolicyMappingAddedEvent extends NIAuthenticationPolicyEvent
{
    /**
     * Returns the Role to be added to the mapping table.
     */
    public String getPolicyRole();

    /**
     * Returns the scope for the mapping to be added.
     */
    public String getPolicyScope();

    /**
     * Returns the name of the group to be added to the mapping table
     */
    public String getGroupName();

    /**
     * Returns the name of the user to be added to the mapping table.
     */
    public String getUserName();
}
