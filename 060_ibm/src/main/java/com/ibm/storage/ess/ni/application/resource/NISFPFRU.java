package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

public interface NISFPFRU extends NIFRU
{
    /**
     * Returns the logical name of the SFP card.
     * @return The logical name of the SFP card
     */
    public String getLogicalName();

    /**
     * Sets the logical name of the SFP card.
     * @param name
     */
    public void setLogicalName(String name);

    /**
     * Gets the enclosure number to which the SFP card is attached.
     * @return The enclosure number to which the SFP card is attached
     */
    public int getEnclosureNumber();

    public NIEnclosureID getEnclosureID();
}
