/*
 * Rank creation event that takes a byte array and returns the created rank as an NIRank.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIRank;

public interface NIRankCreatedEvent extends NIRankEvent
{
    public void setData(byte[] data);

    public NIRank getResourceID();

    public Class[] getListenerTypes();
}
