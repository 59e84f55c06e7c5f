/*
 * Space figures for persistent data, split into recoverable and unrecoverable areas, each with
 * available and used sizes and its own array of index strings.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIPersistentDataStatistics extends NIResult
{
    public long getUnrecoverableSpaceAvailable();

    public long getRecoverableSpaceAvailable();

    public long getUnrecoverableSpaceUsed();

    public long getRecoverableSpaceUsed();

    public String[] getUnrecoverableIndexes();

    public String[] getRecoverableIndexes();
}
