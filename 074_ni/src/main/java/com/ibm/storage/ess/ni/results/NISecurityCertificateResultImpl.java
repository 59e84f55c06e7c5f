/*
 * Adds two certificate counts, how many are new and the total, to a security result's success flag
 * and code; both are stored unchanged and returned by plain getters.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;

public class NISecurityCertificateResultImpl extends NISecurityResultImpl implements NISecurityResult {
  
  /**
   * Protected, so subclasses can read or change the counts directly.
   */
  protected int newCertificates;
  protected int totalCertificates;
  private static final long serialVersionUID = 1L;
  
  public NISecurityCertificateResultImpl(boolean isSuccessful, int code, int newCertificates, int totalCertificates)
  {
    super(isSuccessful, code);
    this.newCertificates = newCertificates;
    this.totalCertificates = totalCertificates;
  }

  public int getNewCertificates()
  {
    return newCertificates;
  }

  public int getTotalCertificates()
  {
    return totalCertificates;
  }

}
