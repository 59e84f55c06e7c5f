package com.ibm.storage.ess.ni.application.resource;

public interface NIStorageServer extends NIResource
{
    /**
     * @return the level of licensed internal code on the server, or null if unknown
     */
    public NIVersion getLICVersion();

    /**
     * @return the level of microcode on the server, or null if unknown
     */
    public NIVersion getMCPVersion();

    /**
     * @return the code bundle version of the server
     */
    public String getBundleVersion();

    /**
     * @return the location code of the server's partition
     */
    public String getLocationCode();

    /**
     * @return the ID of the server's partition
     */
    public String getLparId();

    /**
     * @return the name of the server's partition
     */
    public String getLparName();

    /**
     * @return the server number (0 or 1)
     */
    public int getServer();

    /**
     * @return the server state (0 online, 1 offline, 2 resuming, 3 quiescing, 4 fenced)
     */
    public int getServerState();

    /**
     * @return the power control storage facility image
     */
    public int getPowerControlSFI();
}
