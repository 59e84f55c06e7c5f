/*
 * Result carrying a single Energy Star status code as an int.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIQueryEnergyStarStatusResult extends NIResult
{
    public int getEnergyStarStatus();
}
