/*
 * Result carrying a single HMC number with the standard result fields.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIHMCAccessResult extends NIResult
{
    public int getHMC();
}
