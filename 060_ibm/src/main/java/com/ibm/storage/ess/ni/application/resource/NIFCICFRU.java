/*
 * Describes a FRU that sits in an enclosure, kept both as an enclosure ID and as a plain enclosure
 * number. It also holds a service state, connector IDs, a DA pair and a dual loop value.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

public interface NIFCICFRU extends NIFRU
{
    public int getFRUEnclosureNumber();

    public void setFRUEnclosureNumber(int fruEnclosureNumber);

    public int getServiceState();

    public void setServiceState(int val);

    public NIEnclosureID getEnclosureID();

    public void setEnclosureID(NIEnclosureID enclosureID);

    public String getConnectorIds();

    public int getDaPair();

    public int getDualLoop();

    /**
     * Connector IDs are held as one String, not as a list.
     */
    public void setConnectorIds(String string);

    public void setDaPair(int i);

    public void setDualLoop(int i);
}
