/*
 * Read-only FRU contract giving the enclosure ID, the enclosure number as text, and a service
 * state.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

public interface NISlotBaffleFRU extends NIFRU
{
    public NIEnclosureID getEnclosureID();

    public String getEnclosureNumber();

    public int getServiceState();
}
