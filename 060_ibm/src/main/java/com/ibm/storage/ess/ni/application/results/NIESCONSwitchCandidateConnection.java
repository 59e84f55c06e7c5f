package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;

public interface NIESCONSwitchCandidateConnection extends NIESCONCandidateConnection
{
    public NISwitchPortID getSwitchPort();

    public NIESSID getAttachedESS();

    /**
     * Link Destination Address is the last two hex digits of the switch port
     * number.
     */
    public String getLinkDestinationAddress();
}
