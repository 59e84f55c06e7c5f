/*
 * ESCON direct candidate connection that adds the attached port and attached ESS to the base
 * candidate, along with its link destination address.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

public interface NIESCONDirectCandidateConnection extends NIESCONCandidateConnection
{
    /**
     * LinkDestinationAddress is always '0000' for ESCON Direct.
     */
    public String getLinkDestinationAddress();

    public NIESCONPortID getAttachedPort();

    public NIESSID getAttachedESS();
}
