/*
 * Extends NIEvent with one accessor returning an int count of new certificates.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NISecurityCertificateEvent extends NIEvent
{
    int getNewCertificateCount();
}
