package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

/**
 * Represents a eSCON port in the ESS. This includes all the data
 * which is visible to the ESS user (e.g. IO port type, capacity, configuration status, etc).
 */
public interface NIESCONPort extends NIIOPort
{
    /**
     * returns the destination address
     * @return the destination address
     */
    public int getDestinationAddress();

    /**
     * Query method to get eSCON nodeDescriptor
     * @return an array of ints containing eSCON node descriptor
     */
    public int[] getESCONNodeDescriptor();

    /**
     * sets the destination address
     * @param destinationAddress
     */
    public void setDestinationAddress(int destinationAddress);

    /**
     * Sets the eSCON Node Descriptor
     * @param eSCONNodeDescriptor
     */
    public void setESCONNodeDescriptor(int[] eSCONNodeDescriptor);

    /**
     * Returns eSCON address group ID.
     */
    public NIAddressGroupID getESCONAddressGroup();

    public int getESCONPortGroup();

    public void setESCONPortGroup(int portGroup);

    /**
     * Returns the eSCON VolumeGroup.
     */
    public NIVolumeGroupID getVolumeGroupID();
}
