package com.ibm.storage.ess.ni.application.results;

public interface NIVolumeSerialDescriptor
{
    /**
     * @return the volume number
     */
    public int getVolumeNumber();

    /**
     * @return the volume serial
     */
    public String getSerial();
}
