/*
 * Declares no members and adds only a distinct type to NIAuthenticationPolicyEvent.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NILocalAuthenticationPolicyResetEvent extends NIAuthenticationPolicyEvent
{
}
