/*
 * Result type that returns a list of X.509 certificates on top of the common NIResult contract.
 */
package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;

import java.security.cert.X509Certificate;
import java.util.List;

public interface NIRetrieveCertificatesResult extends NIResult {

	public List<X509Certificate> getCertificates();
}
