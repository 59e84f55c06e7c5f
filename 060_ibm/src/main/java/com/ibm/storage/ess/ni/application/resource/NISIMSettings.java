/*
 * Holds three SIM settings, for DASD, media and the storage facility, each pairing an NISIMLevel
 * with an int maximum through matching getters and setters.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.option.NISIMLevel;

/**
 * NISIMSettingsImpl implements the NISIMSettings interface.
 */
public interface NISIMSettings extends NIResource
{
    public NISIMLevel getDASDLevel();

    /**
     * This interface declares no range for any of the maximum values.
     */
    public int getDASDMax();

    public NISIMLevel getMediaLevel();

    public int getMediaMax();

    public NISIMLevel getStorageFacilityLevel();

    public int getStorageFacilityMax();

    public void setDASDLevel(NISIMLevel simLevel);

    public void setDASDMax(int max);

    public void setMediaLevel(NISIMLevel simLevel);

    public void setMediaMax(int max);

    public void setStorageFacilityLevel(NISIMLevel simLevel);

    public void setStorageFacilityMax(int max);
}
