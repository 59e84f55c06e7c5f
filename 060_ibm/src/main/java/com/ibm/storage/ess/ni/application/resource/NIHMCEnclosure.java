/*
 * Extends the enclosure resource with HMC details: firmware level, interface IDs, enclosure state,
 * host name and console number; only the first three have setters.
 */
package com.ibm.storage.ess.ni.application.resource;

/**
 * the enclosure can be HMC
 */
public interface NIHMCEnclosure extends NIEnclosure
{
    public String getFirmwareLevel();

    public int[] getInterfaceIDs();

    public int getEnclosureState();

    public void setFirmwareLevel(String firmwareLevel);

    public void setInterfaceIDs(int[] interfaceIDs);

    public void setEnclosureState(int enclosureState);

    public String getHostName();

    public int getHardwareManagementConsoleNumber();
}
