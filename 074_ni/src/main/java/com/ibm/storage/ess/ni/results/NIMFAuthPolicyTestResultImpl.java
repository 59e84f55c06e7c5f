/*
 * Holds the outcome of testing an authentication policy: a success flag and code kept by the base
 * class, the policy's identifier, and two optional arrays, one of non-MFA per-user results and one
 * of MFA per-server results. The three constructors chain through the first, so policyID is always
 * set, while each array stays null unless the caller passes it. The getters hand back the stored
 * arrays themselves, and toString renders both arrays, printing a null array as empty brackets.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIMFAuthPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIMFAuthTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

public class NIMFAuthPolicyTestResultImpl extends NISecurityResultImpl implements NIMFAuthPolicyTestResult {
  private static final long                  serialVersionUID = 1L;
  /**
   * Stays null unless the five-argument constructor supplies it, in which case
   * getNonMFAuthPolicyTestResult returns null.
   */
  private NIPolicyTestResult[]               polTestResult     = null;
  /**
   * Null when built with the three-argument constructor; the other two constructors set it.
   */
  private NIMFAuthTestResult[]               mfaTestResult     = null;
  private NIAuthenticationPolicyID           policyID;

  public NIMFAuthPolicyTestResultImpl(boolean isSuccessful, int code, NIAuthenticationPolicyID policyID) {
    super(isSuccessful, code);
    this.policyID = policyID;
  }

  public NIMFAuthPolicyTestResultImpl(boolean isSuccessful, int code, NIAuthenticationPolicyID policyID, NIMFAuthTestResult[] mfaTestResult) {
    this(isSuccessful, code, policyID);
    this.mfaTestResult = mfaTestResult;
  }

  public NIMFAuthPolicyTestResultImpl(boolean isSuccessful, int code, NIAuthenticationPolicyID policyID, NIPolicyTestResult[] polTestResult,
      NIMFAuthTestResult[] mfaTestResult) {
    this(isSuccessful, code, policyID);
    this.polTestResult = polTestResult;
    this.mfaTestResult = mfaTestResult;
  }

  @Override
  public NIPolicyTestResult[] getNonMFAuthPolicyTestResult() {
    return polTestResult;
  }
  
  @Override
  public NIMFAuthTestResult[] getMFAuthTestResult() {
    return mfaTestResult;
  }

  @Override
  public NIAuthenticationPolicyID getPolicyID() {
    return policyID;
  }

  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("NIMFAuthPolicyTestResultImpl[");
    sb.append("successful = " + this.isSuccessful() + ", ");
    // The code is printed in hex, so a code of 255 appears as ff.
    sb.append("return code = " + Integer.toHexString(this.getCode()) + ", ");
    sb.append("policyID = " + this.policyID + ", ");
    sb.append("NIPolicyTestResult = [ ");
    if (this.polTestResult != null) {
      for (int i = 0; i < this.polTestResult.length; i++) {
        sb.append("{ username =  " + this.polTestResult[i].getUsername() + ","); 
        sb.append("authResult =  " + this.polTestResult[i].getAuthenticationResult() + ","); 
        sb.append("authException =  " + this.polTestResult[i].getAuthenticationException() + "}"); 
        // The comma goes only between elements: with two entries it follows the first closing
        // brace and not the second.
        if (i != this.polTestResult.length - 1) {
          sb.append(",");
        }
      }
    }
    sb.append("], ");
    sb.append("NIMFAuthTestResult = [ ");
    if (this.mfaTestResult != null) {
      for (int i = 0; i < this.mfaTestResult.length; i++) {
        sb.append("{ MFAuthServerURL =  " + this.mfaTestResult[i].getMFAuthServerURL() + ","); 
        sb.append("MFAuthResponse =  " + this.mfaTestResult[i].getMFAuthResponse() + ","); 
        sb.append("RC =  " + this.mfaTestResult[i].getRC() + "}"); 
        if (i != this.mfaTestResult.length - 1) {
          sb.append(",");
        }
      }
    }
    // Closes the MFA array and then the outer bracket opened at the start of the string.
    sb.append("]] ");
    return sb.toString();
  }
}
