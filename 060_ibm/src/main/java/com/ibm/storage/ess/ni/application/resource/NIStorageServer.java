package com.ibm.storage.ess.ni.application.resource;

public interface NIStorageServer extends NIResource
{
    /**
     * @return the level of licensed internal code on the server, or null if unknown
     */
    public String getLICVersion();

    /**
     * @return the code bundle version of the server
     */
    public String getBundleVersion();

    /**
     * @return the location code of the server's partition
     */
    public String getLocationCode();

    /**
     * @return the name of the server's partition
     */
    public String getLparName();

    /**
     * @return the server number (0 or 1)
     */
    public int getServer();
}
