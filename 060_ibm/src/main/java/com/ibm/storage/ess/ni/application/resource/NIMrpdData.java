package com.ibm.storage.ess.ni.application.resource;

/**
 * A class for holding Mrpd Header Data used in sampling data.
 */
public interface NIMrpdData
{
    public long getCommandCount(String clientType);

    public void increaseCommandCount(String clientType);

    public NIMrpdData coalesce(NIMrpdData data);
}
