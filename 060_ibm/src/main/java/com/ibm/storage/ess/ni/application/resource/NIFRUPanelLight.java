/*
 * Read-only view of a FRU's panel lights, with each light's state as an int. It declares no
 * setters.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIFRUPanelLight extends NIResource
{
    public int getIdentifyLight();

    public int getPowerLight();

    public int getAttentionLight();

    public int getFaultReverseSideLight();

    public int getCacheOnBatteryLight();

    public int getFaultOnExtendedEnclosureLight();

    public NIResourceID getID();
}
