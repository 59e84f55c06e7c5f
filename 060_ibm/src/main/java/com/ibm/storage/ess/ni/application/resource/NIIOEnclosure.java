/*
 * Read-only view of an I/O enclosure resource: its rack and enclosure numbers, feature code,
 * firmware level, processor complex ID, interface IDs and state code.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIIOEnclosure extends NIEnclosure
{
    /**
     *@ibm-api
     */
    public int getRackID();


    /**
     *@ibm-api
     */
    public int getEnclosureNumber();


    /**
     *@ibm-api
     */
    public String getFeatureCode();


    /**
     *@ibm-api
     */
    public String getFirmwareLevel();


    /**
     *@ibm-api
     */
    public int getProcessorComplexID();


    /**
     *@ibm-api
     */
    public int[] getInterfaceIDs();


    /**
     *@ibm-api
     */
    public int getEnclosureState();
}
