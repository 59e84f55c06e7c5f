/*
 * Consistency group attribute that adds one flag for critical heavy mode.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIPPRCConsistencyGroupAttribute extends NIConsistencyGroupAttribute
{
    public boolean isCriticalHeavyMode();
}
