/*
 * Carries the outcome of a certificate retrieval: the success flag and error code go to
 * NIResultImpl, and getCertificates returns the X.509 certificate list as it was passed in. With
 * the two-argument constructor the list stays null.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIRetrieveCertificatesResult;

import java.security.cert.X509Certificate;
import java.util.List;

public class NIRetrieveCertificatesResultImpl extends NIResultImpl implements NIRetrieveCertificatesResult{
	
	private static final long serialVersionUID = 1L;
	
	private List<X509Certificate> certificates;
	
	public NIRetrieveCertificatesResultImpl(boolean success, long errorcode){
		super(success, errorcode);
	}
	
	public NIRetrieveCertificatesResultImpl(boolean success, long errorcode, List<X509Certificate> certificates){
		super(success, errorcode);
		this.certificates = certificates;
	}

	@Override
	public List<X509Certificate> getCertificates() {
		return certificates;
	}
}
