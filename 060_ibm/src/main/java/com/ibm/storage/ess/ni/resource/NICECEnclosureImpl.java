package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NICECEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

/**
 * CEC enclosure. rackID is separate from the inherited rackNumber and has no setter, so it is set
 * only by the constructor or deserialization.
 */
public class NICECEnclosureImpl extends NIEnclosureImpl implements NICECEnclosure {

    private static final long serialVersionUID = 1L;

    protected int           processorComplexID;
    protected int           rackID;    

    public NICECEnclosureImpl(NIEnclosureID id, 
    		String location, 
    		int rackNumber,
    		int rackID,
    		String eCLevel, 
    		int processorComplexID){
    	
    	// The superclass receives location, rack number and EC level. Rack ID and processor
    	// complex ID are kept in this class.
    	super(id, location, rackNumber, eCLevel);
    	this.rackID = rackID;
    	this.processorComplexID = processorComplexID;
    }
    
    public NICECEnclosureImpl() {
        super();
    }

    /**
     * setProcessorComplexID This method sets the processor complex ID.
     */

    public void setProcessorComplexID(int processorComplexID) {
        // This is the only setter in this class, and it records its name with addChangedMethod
        // before storing the value.
        addChangedMethod("setProcessorComplexID");
        this.processorComplexID = processorComplexID;
    }

    /**
     * getProcessorComplexID This method returns the processor complex ID.
     * 
     * @return int the processor complex ID
     */

    public int getProcessorComplexID() {
        return this.processorComplexID;
    }
    
    /**
     * getRackID This method returns id of the rack in which the CEC is contained.
     * 
     * @return int 
     */
    public int getRackID() {
        return this.rackID;
    }
    
    public String toString() {

        StringBuffer buffer = new StringBuffer(NICECEnclosure.class.getSimpleName() + ": [");

        buffer.append("id = " + this.id + ", ");
        buffer.append("location = " + this.location + ", ");
        buffer.append("rackNumber = " + this.rackNumber + ", ");
        buffer.append("eCLevel = " + this.eCLevel + ", ");
        buffer.append("processorComplexID = " + this.processorComplexID + ", ");
        buffer.append("rackID = " + this.rackID + "]");

        return buffer.toString();
    }
}
