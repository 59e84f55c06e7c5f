/*
 * Extends NIEnclosure with processor complex details: feature code, firmware level, complex ID,
 * processor count, memory, interface IDs, enclosure state and enclosure number. Each has a getter
 * and a setter.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIProcessorComplexEnclosure extends NIEnclosure
{
    public String getFeatureCode();

    public String getFirmwareLevel();

    public int getProcessorComplexID();

    public int getNumProcessors();

    public int getMemory();

    /**
     * Interface IDs are a bare int array; setInterfaceIDs takes the same type.
     */
    public int[] getInterfaceIDs();

    public int getEnclosureState();

    /**
     * The enclosure number is a String here, while NISystemDiskEnclosure returns it as an int.
     */
    public String getEnclosureNumber();

    public void setFeatureCode(String featureCode);

    public void setFirmwareLevel(String firmwareLevel);

    public void setProcessorComplexID(int processorComplexID);

    public void setNumProcessors(int numProcessors);

    public void setMemory(int memory);

    public void setInterfaceIDs(int[] interfaceIDs);

    public void setEnclosureState(int enclosureState);

    public void setEnclosureNumber(String enclosureNumber);
}
