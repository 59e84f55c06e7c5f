/*
 * Records the result of testing one RSA SecurID policy for one user against one server URL. The
 * success flag and error code go to the base result; the policy ID, RSA response, server URL,
 * failure exception and return code are stored as given. allowRetryNextURL is the one field
 * changed after construction, through its setter, and is false by default. toString turns rc into
 * text through NIAuthenticationFailureException.getTextForFailure instead of printing the number.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIRSASecurIDPolicyTest;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAuthResponse;

public class NIRSASecurIDPolicyTestImpl extends NIResultImpl implements NIRSASecurIDPolicyTest {
  
  private static final long serialVersionUID = 1L;
  
  private NIAuthenticationPolicyID policyID;
  private NIRSAuthResponse rsaResponse;
  private String rsaServerURL;
  private NIAuthenticationFailureException authException;
  private int rc;
  private String username;
  /**
   * Stays false until setAllowRetryNextURL is called.
   */
  private boolean allowRetryNextURL = false;

  public NIRSASecurIDPolicyTestImpl(boolean isSuccessful, long errorcode, String username, 
                                    NIAuthenticationPolicyID policyID, NIRSAuthResponse rsaResponse, 
                                    String rsaServerURL, NIAuthenticationFailureException authException, int rc) {
    super(isSuccessful, errorcode);
    this.username = username;
    this.policyID = policyID;
    this.rsaResponse = rsaResponse;
    this.rsaServerURL = rsaServerURL;
    this.authException = authException;
    this.rc = rc;
  }

  @Override
  public NIAuthenticationPolicyID getPolicyID() {
    return policyID;
  }

  @Override
  public NIMFAuthResponse getMFAuthResponse() {
    // The RSA response is returned under the general MFA response type, so callers need no
    // RSA-specific type.
    return rsaResponse;
  }
  
  @Override
  public String getMFAuthServerURL() {
    return rsaServerURL;
  }

  @Override
  public NIAuthenticationFailureException getAuthenticationException() {
    return authException;
  }

  @Override
  public int getRC() {
    return rc;
  }

  public void setAllowRetryNextURL(boolean allowRetryNextURL) {
    this.allowRetryNextURL = allowRetryNextURL;
  }

  public boolean isAllowRetryNextURL() {
    return allowRetryNextURL;
  }
  
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("NIRSASecurIDPolicyTestImpl[");
    sb.append("successful = " + this.isSuccessful() + ", ");
    sb.append("return code = " + Integer.toHexString(this.getCode()) + ", ");
    sb.append("policyID = " + this.policyID + ", ");
    sb.append("username = " + this.username + ", ");
    // The server URL is printed under the label ldapURL.
    sb.append("ldapURL = " + this.rsaServerURL + ", ");
    // Only the text for rc is printed; the response and exception objects are left out of the
    // string.
    sb.append("authenticationResult = " + NIAuthenticationFailureException.getTextForFailure(this.rc) + "]");
    return sb.toString();
  }
}
