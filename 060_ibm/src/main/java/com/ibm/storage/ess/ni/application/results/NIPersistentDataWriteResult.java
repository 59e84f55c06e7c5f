/*
 * Result of a persistent data write, carrying the index string beside the base result.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIPersistentDataWriteResult extends NIResult
{
    public String getIndex();
}
