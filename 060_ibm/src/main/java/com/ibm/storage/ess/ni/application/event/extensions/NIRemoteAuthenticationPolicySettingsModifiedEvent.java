package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * NIRemoteAuthenticationPolicySettingsModifiedEventImpl is the class that implements the
 * NIRemoteAuthenticationPolicySettingsModifiedEvent. This event is generated whenever a
 * policy is modified on LS.
 */
public interface NIRemoteAuthenticationPolicySettingsModifiedEvent extends NIAuthenticationPolicyEvent
{
}
