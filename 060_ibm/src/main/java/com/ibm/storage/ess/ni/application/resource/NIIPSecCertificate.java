/*
 * Describes a named IPSec certificate tied to an HMC number, which can report whether it has a
 * key.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIIPSecCertificate extends NIResource
{
    public void setCertificateName(String certificateName);

    public String getCertificateName();

    public boolean hasKey();

    public void setHMC(int hmc);

    public int getHMC();

    public NIResourceID getID();

    /**
     * The ordering is declared as compareTo(Object) on this interface rather than inherited from
     * Comparable.
     */
    public int compareTo(Object o);
}
