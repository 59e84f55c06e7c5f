package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyStateChangedEvent;

public class NIAuthenticationPolicyStateChangedEventImpl extends NIAuthenticationPolicyEventImpl
    implements NIAuthenticationPolicyStateChangedEvent {

  private static final long serialVersionUID = 1L;
  /**
   * States and severity are stored exactly as passed, with no range check. The class has no
   * setData, so only the constructor fills them.
   */
  private int oldState, newState;
  private int severity;

  /**
   * <b>Default constructor.</b>
   *
   * @param policyName - the policy name
   * @param oldState - the old policy state
   * @param newState - the new policy state
   * @param severity - the resource severity
   */
  public NIAuthenticationPolicyStateChangedEventImpl(
      String policyName, int oldState, int newState, int severity) {
    super(policyName);
    this.oldState = oldState;
    this.newState = newState;
    this.severity = severity;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will obtain the old policy state.
   * </font>
   *
   * @return The old policy state.
   */
  public int getOldState() {
    return oldState;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will obtain the new policy state.
   * </font>
   *
   * @return The new policy state.
   */
  public int getNewState() {
    return newState;
  }

  /**
   * <font size="1" face="Arial, Helvetica, sans-serif">
   * This method will obtain the new policy severity.
   * </font>
   *
   * @return The new policy severity.
   */
  public int getSeverity() {
    return severity;
  }
}
