/*
 * Power-supply FRU resource that adds a rack identifier and a requested state to the FRU fields
 * held by the superclass. Both constructors tag the identifier with the NIPowerSupplyFRU type.
 * Each setter passes its own name to addChangedMethod before it overwrites its field.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPowerSupplyFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIPowerSupplyFRUImpl extends NIFRUImpl
                                      implements   NIPowerSupplyFRU {

    /**
     * Version ID so that serialization of this object can work correctly.
     */
    private static final long serialVersionUID = 1L;

    protected int rackID;

    protected int requestedState;

    public NIPowerSupplyFRUImpl(NIFRUID id, 
                                String location, 
                                int rackNumber, 
                                int state,
                                int rackID,
                                int requestedState)
    {
        super(id, location, rackNumber, state);
        this.rackID = rackID;
        this.requestedState = requestedState;
        
        // Tags the identifier after the superclass has stored it; id must be non-null here or this
        // throws NullPointerException.
        id.setType(NIPowerSupplyFRU.class);
    }

    /** Default constructor
     */
    public NIPowerSupplyFRUImpl(){
    
        // Applies the same type tag as the full constructor, on the id left by the superclass
        // default constructor.
        id.setType(NIPowerSupplyFRU.class);
    }
    
    public int getRackID()
    {
        return rackID;
    }

    public int getRequestedState()
    {
        return requestedState;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Set methods to make resource impl classes mutable
    ////////////////////////////////////////////////////////////////////////////

    public void setRackID(int rackID){
        
        addChangedMethod("setRackID");
        this.rackID = rackID;
    }

    public void setRequestedState(int requestedState){
        
        addChangedMethod("setRequestedState");
        this.requestedState = requestedState;
    }

	/**
	 * The location field is not included; fields appear in a fixed order ending with
	 * requestedState.
	 */
	public String toString(){
		
        StringBuffer buffer = new StringBuffer("NIPowerSupplyFRU: [");
        buffer.append("id = "+id+", ");
        buffer.append("rackNumber = "+rackNumber+", ");
        buffer.append("state = "+state+", ");
        buffer.append("rackID = "+rackID+", ");
        buffer.append("requestedState = "+requestedState+"]");
        return buffer.toString();
	}
}
