package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyTestedEvent;

public class NIAuthenticationPolicyTestedEventImpl extends NIAuthenticationPolicyEventImpl
    implements NIAuthenticationPolicyTestedEvent {

  private static final long serialVersionUID = 1L;
  /**
   * Both strings are kept as given, with no null check. Only the constructor sets them.
   */
  private String userName;
  private String testResult;

  /**
   * <b>Default constructor.</b>
   *
   * @param policyName - the policy name
   * @param userName   - the user name supplied in the test request
   * @param testResult - the result of the test request (ex. OK or other)
   */
  public NIAuthenticationPolicyTestedEventImpl(String policyName, String userName, String testResult) {
    super(policyName);
    this.userName = userName;
    this.testResult = testResult;
  }

  /**
   * @return the user name supplied in the test request
   */
  public String getUserName() {
    return userName;
  }

  /**
   * @return the result of the test request (ex. OK or other)
   */
  public String getTestResult() {
    return testResult;
  }

}
