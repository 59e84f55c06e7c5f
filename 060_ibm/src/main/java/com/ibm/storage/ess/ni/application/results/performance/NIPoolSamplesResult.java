/*
 * Sample result tied to one extent pool, identified by getPoolID.
 */
package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

public interface NIPoolSamplesResult extends NISamplesResult
{
    public NIExtentPoolID getPoolID();
}
