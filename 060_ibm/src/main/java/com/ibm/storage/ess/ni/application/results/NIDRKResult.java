/*
 * Result carrying a single DRK string alongside the standard result fields.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIDRKResult extends NIResult
{
    public String getDRK();
}
