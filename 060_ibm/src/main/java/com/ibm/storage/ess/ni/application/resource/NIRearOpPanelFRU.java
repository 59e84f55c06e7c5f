package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

/**
 * The NIRearOpPanelFRUImpl implements the NIRearOpPanelFRU interface. All
 * getter methods return the member information from the interface
 * definition.
 */
public interface NIRearOpPanelFRU extends NIFRU
{
    /**
     * Returns the enclosureId.
     *
     * @return NIEnclosureID
     */
    public NIEnclosureID getEnclosureId();

    /**
     * Returns the enclosureNumber.
     *
     * @return int
     */
    public int getEnclosureNumber();

    /**
     * Returns the logicalName.
     *
     * @return String
     */
    public String getLogicalName();

    /**
     * Returns the partNumber.
     *
     * @return String
     */
    public String getPartNumber();

    /**
     * Returns the ecLevel.
     *
     * @return String
     */
    public String getECLevel();

    /**
     * Returns the serialNumber.
     *
     * @return String
     */
    public String getSerialNumber();

    /**
     * Returns the firmwareLevel.
     *
     * @return String
     */
    public String getFirmwareLevel();
}
