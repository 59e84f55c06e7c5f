/*
 * Describes a power supply FRU with a rack ID and an int requested state.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIPowerSupplyFRU extends NIFRU
{
    public int getRackID();

    public int getRequestedState();

    public void setRackID(int rackID);

    public void setRequestedState(int requestedState);
}
