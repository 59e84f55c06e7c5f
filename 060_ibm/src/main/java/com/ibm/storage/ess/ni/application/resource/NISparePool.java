package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * An implementation class of an NI Spare Pool nucleus object.
 */
public interface NISparePool extends NIResource
{
    /**
     * Returns the device capacity.
     *
     * @return The device capacity.
     */
    public String getCapacity();

    /**
     * Returns the device DA Pair.
     *
     * @return The device DA Pair.
     */
    public int getDaPair();

    /**
     * Returns the essID of the device.
     *
     * @return The essID of the device.
     */
    public NIESSID getEssID();

    /**
     * Returns the interface ID of the device.
     *
     * @return The interface ID of the device.
     */
    public int getInterfaceID();

    /**
     * Returns the interface type of the device.
     *
     * @return The interface type of the device.
     */
    public String getInterfaceType();

    /**
     * Returns the device RPM.
     *
     * @return The device RPM.
     */
    public int getRpm();

    /**
     * Returns the spareCapacity of the device.
     *
     * @return The spareCapacity of the device.
     */
    public String getSpareCapacity();

    /**
     * Returns the spareLocCode of the device.
     *
     * @return The spareLocCode of the device.
     */
    public String getSpareLocCode();

    /**
     * Returns the sparePartNumber of the device.
     *
     * @return The sparePartNumber of the device.
     */
    public int getSparePartNumber();

    /**
     * Returns the spareSerial of the spare.
     *
     * @return The spareSerial of the spare.
     */
    public String getSpareSerial();
}
