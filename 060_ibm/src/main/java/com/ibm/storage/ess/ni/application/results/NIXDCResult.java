package com.ibm.storage.ess.ni.application.results;

/**
 * NIXDCResultImpl Base class for results from XDC commands used for monitoring XDC
 */
public interface NIXDCResult extends NIResult
{
}
