package com.ibm.storage.ess.ni.application.resource;

/**
 * CEC enclosure. rackID is separate from the inherited rackNumber and has no setter, so it is set
 * only by the constructor or deserialization.
 */
public interface NICECEnclosure extends NIEnclosure
{
    /**
     * setProcessorComplexID This method sets the processor complex ID.
     */
    public void setProcessorComplexID(int processorComplexID);

    /**
     * getProcessorComplexID This method returns the processor complex ID.
     *
     * @return int the processor complex ID
     */
    public int getProcessorComplexID();

    /**
     * getRackID This method returns id of the rack in which the CEC is contained.
     *
     * @return int
     */
    public int getRackID();
}
