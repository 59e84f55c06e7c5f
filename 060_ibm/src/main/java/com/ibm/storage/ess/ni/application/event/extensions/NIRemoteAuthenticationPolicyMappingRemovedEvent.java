package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * NIRemoteAuthenticationPolicyMappingRemovedEventImpl is the class that implements the
 * NIRemoteAuthenticationPolicyMappingRemovedEvent.  This event is generated when a
 * mapping is removed from a remote authentication policy on LS.
 */
public interface NIRemoteAuthenticationPolicyMappingRemovedEvent extends NIAuthenticationPolicyEvent
{
    /**
     * Returns the role that was removed from the mapping table.
     */
    public String getPolicyRole();

    /**
     * Returns the scope of the mapping.
     */
    public String getPolicyScope();

    /**
     * Returns the group that was removed from the mapping table.
     */
    public String getGroupName();

    /**
     * Returns the username that was removed from the mapping table
     */
    public String getUserName();
}
