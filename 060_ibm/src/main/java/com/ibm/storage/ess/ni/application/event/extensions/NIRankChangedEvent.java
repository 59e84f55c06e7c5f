/*
 * Rank change event that takes a byte array through setData and gives the rank before and after
 * the change.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIRank;
import java.util.Vector;

public interface NIRankChangedEvent extends NIRankEvent
{
    public void setData(byte[] data);

    public NIRank getOldResource();

    public NIRank getNewResource();

    public Class[] getListenerTypes();

    /**
     * Returns SNMP traps in an untyped Vector.
     */
    public Vector getSnmpTraps();
}
