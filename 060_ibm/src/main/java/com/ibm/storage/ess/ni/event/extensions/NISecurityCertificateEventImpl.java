package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISecurityCertificateEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;

/**
 * Event generated whenever new security certificates have been stored; it carries how many.
 */
public class NISecurityCertificateEventImpl extends NIEventImpl implements NISecurityCertificateEvent
{
	private static final long serialVersionUID = 1L;

	private int newCertificateCount;

	/**
	 * @param newCertificateCount the number of certificates that were added
	 */
	public NISecurityCertificateEventImpl(int newCertificateCount)
	{
		this.newCertificateCount = newCertificateCount;
	}

	public int getNewCertificateCount()
	{
		return newCertificateCount;
	}
}
