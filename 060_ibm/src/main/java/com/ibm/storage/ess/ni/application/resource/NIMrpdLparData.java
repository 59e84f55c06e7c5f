/*
 * Adds per-client-type query and non-query CCW command counters, and a key certificate generation,
 * to NIMrpdData.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIMrpdLparData extends NIMrpdData
{
    public long getQueryCCWCommand(String clientType);

    public long getNonQueryCCWCommand(String clientType);

    public void increaseQueryCCWCommand(String clientType);

    public void increaseNonQueryCCWCommand(String clientType);

    public void setKeyCertGeneration(int keyCertGen);

    public int getKeyCertGeneration();

    /**
     * Redeclared from NIMrpdData with the same signature.
     */
    public NIMrpdData coalesce(NIMrpdData data);
}
