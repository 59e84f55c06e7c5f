/*
 * Extent pool change event exposing the pool before and after the change, its listener types, and
 * a raw Vector of SNMP traps; setData takes a byte payload.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import java.util.Vector;

public interface NIExtentPoolChangedEvent extends NIExtentPoolEvent
{
    public void setData(byte[] data);

    public NIExtentPool getOldResource();

    public NIExtentPool getNewResource();

    public Class[] getListenerTypes();

    public Vector getSnmpTraps();
}
