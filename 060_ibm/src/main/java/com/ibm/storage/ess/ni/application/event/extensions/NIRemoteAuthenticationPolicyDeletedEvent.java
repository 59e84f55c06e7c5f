package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * NIRemoteAuthenticationPolicyDeletedEventImpl is the class that implements the
 * NIRemoteAuthenticationPolicyDeletedEvent. This event is generated whenever a
 * remote authentication policy is deleted on LS.
 */
public interface NIRemoteAuthenticationPolicyDeletedEvent extends NIAuthenticationPolicyEvent
{
}
