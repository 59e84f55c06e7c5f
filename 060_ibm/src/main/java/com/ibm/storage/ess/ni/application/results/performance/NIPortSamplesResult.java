/*
 * Sample result tied to one I/O port, identified by getIOPortID.
 */
package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

public interface NIPortSamplesResult extends NISamplesResult
{
    public NIIOPortID getIOPortID();
}
