/*
 * Result of a persistent data read: its index string, a recoverable flag and raw bytes.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIPersistentDataReadResult extends NIResult
{
    public String getIndex();

    public boolean isRecoverable();

    public byte[] getData();
}
