package com.ibm.storage.ess.ni.application.results;

/**
 * Extends the <code>NIResultImpl</code> to implement a Async PPRC base
 * result.  This serves as a template for basic result objects.
 */
public interface NIAsyncPPRCResult extends NIResult
{
}
