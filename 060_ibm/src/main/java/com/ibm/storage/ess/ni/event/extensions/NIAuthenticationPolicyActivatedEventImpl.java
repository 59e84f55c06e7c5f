package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyActivatedEvent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;

public class NIAuthenticationPolicyActivatedEventImpl extends NIAuthenticationPolicyEventImpl
    implements NIAuthenticationPolicyActivatedEvent {

  private static final long serialVersionUID = 1L;
  NIAuthenticationPolicyImpl newPolicy = null;
  NIAuthenticationPolicyImpl oldPolicy = null;

  /**
   * <b>Default constructor.</b>
   *
   * @param newPolicy - the newly activated policy
   * @param oldPolicy - the previously active policy
   */
  public NIAuthenticationPolicyActivatedEventImpl(NIAuthenticationPolicy newPolicy,
      NIAuthenticationPolicy oldPolicy) {
    // newPolicy must be non-null and return an NIAuthenticationPolicyID, since its name is read
    // before any field is set.
    super(((NIAuthenticationPolicyID) newPolicy.getID()).getPolicyName());
    // Both arguments must be NIAuthenticationPolicyImpl instances, or the casts throw
    // ClassCastException. A null oldPolicy passes the cast.
    this.newPolicy = (NIAuthenticationPolicyImpl) newPolicy;
    this.oldPolicy = (NIAuthenticationPolicyImpl) oldPolicy;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will obtain the new policy.
   * </font>
   *
   * @return The new policy.
   */
  public NIAuthenticationPolicy getNewPolicy() {
    return newPolicy;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will obtain the old policy.
   * </font>
   *
   * @return The old policy.
   */
  public NIAuthenticationPolicy getOldPolicy() {
    return oldPolicy;
  }

  /**
   * Get the auth policy name
   *
   * @return the auth policy name
   */
  @Override
  public String getAuthPolicyName() {
    // The name is read again from newPolicy on every call rather than from the value passed to the
    // parent.
    return ((NIAuthenticationPolicyID) newPolicy.getID()).getPolicyName();
  }

}
