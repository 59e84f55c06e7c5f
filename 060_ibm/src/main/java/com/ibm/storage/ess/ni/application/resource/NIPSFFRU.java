/*
 * Describes a FRU in an enclosure, with its flash firmware level, installed module count and EC
 * level.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

public interface NIPSFFRU extends NIFRU
{
    public NIEnclosureID getEnclosureID();

    /**
     * Here the enclosure number is a String; NISFPFRU and NIFrontOpPanelFRU declare it as an int.
     */
    public String getEnclosureNumber();

    public String getFlashFirmwareLevel();

    public int getModulesInstalled();

    public void setEnclosureID(NIEnclosureID enclosureID);

    public void setEnclosureNumber(String string);

    public void setFlashFirmwareLevel(String string);

    public void setModulesInstalled(int i);

    public String getECLevel();
}
