package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

public interface NIFrontOpPanelFRU extends NIFRU
{
    public NIEnclosureID getEnclosureId();

    /**
     * @return Returns the enclosureNumber.
     */
    public int getEnclosureNumber();

    /**
     * @return Returns the partNumber.
     */
    public String getPartNumber();

    /**
     * @return Returns the serialNumber.
     */
    public String getSerialNumber();
}
