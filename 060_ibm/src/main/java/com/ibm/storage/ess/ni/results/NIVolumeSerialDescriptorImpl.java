/*
 * Pairs a volume number with the serial read from it; both are set only in the constructor and are
 * shown by a one-line text form.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIVolumeSerialDescriptor;

import java.io.Serializable;

/**
 * The volume serial (VOLSER) found on one volume.
 */
public class NIVolumeSerialDescriptorImpl implements NIVolumeSerialDescriptor, Serializable
{
    private static final long serialVersionUID = 1L;

    private int volumeNumber;

    private String serial;

    public NIVolumeSerialDescriptorImpl(int volumeNumber, String serial)
    {
        this.volumeNumber = volumeNumber;
        this.serial = serial;
    }

    public int getVolumeNumber()
    {
        return volumeNumber;
    }

    public String getSerial()
    {
        return serial;
    }

    public String toString()
    {
        // A null serial prints as the word null, e.g. "NIVolumeSerialDescriptor: volume = 3,
        // serial = null".
        return "NIVolumeSerialDescriptor: volume = " + volumeNumber + ", serial = " + serial;
    }
}
