/*
 * Adds a rack ID and an int battery status to an enclosure.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIRackEnclosure extends NIEnclosure
{
    public int getRackID();

    public int getBatteryStatus();

    public void setRackID(int rackID);

    public void setBatteryStatus(int status);
}
