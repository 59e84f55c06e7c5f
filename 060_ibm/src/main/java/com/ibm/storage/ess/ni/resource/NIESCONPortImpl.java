package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIESCONPort;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortState;

/**
 * Represents a eSCON port in the ESS. This includes all the data 
 * which is visible to the ESS user (e.g. IO port type, capacity, configuration status, etc).
 */
public class NIESCONPortImpl extends NIIOPortImpl 
    implements NIESCONPort
{
	private static final long serialVersionUID = 1L;
	protected NIAddressGroupID eSCONAddressGroupID; 
	protected int eSCONPortGroup; 
    protected NIVolumeGroupID eSCONVolumeGroup;
    protected int destinationAddress;
    protected int[] eSCONNodeDescriptor;
    
	/**
	 * Creates a new eSCONPortImpl object with the given values. 
	 */
    public NIESCONPortImpl(NIIOPortID id, 
			                String location, 
			                int portType, 
			                int portSpeed,
							int state, 
							NIRequestedPortState requestedState, 
							NIAddressGroupID addressGroupID,
		                    NIVolumeGroupID volumeGroupID,
		                    int destinationAddress,
		                    int[] eSCONNodeDescriptor) {
    	// This variant passes interface ID 0 and leaves the port group at 0. The port speed string
    	// is filled in later by toString when it is still null.
    	super(id, location, portType, portSpeed, state, requestedState, 0);
    	this.eSCONAddressGroupID = addressGroupID;
    	this.eSCONVolumeGroup = volumeGroupID;
    	this.destinationAddress = destinationAddress;
    	this.eSCONNodeDescriptor = eSCONNodeDescriptor;
    }

    /**
     * Creates a new eSCONPortImpl object with the given values. 
     */
    public NIESCONPortImpl(NIIOPortID id, 
                               String location, 
                               int portType, 
                               int portSpeed,
                               int state, 
                               NIAddressGroupID addressGroupID,
                               NIVolumeGroupID volumeGroupID,
                               int interfaceId, 
                               int portGroupID) {
    	// This variant leaves destinationAddress at 0 and eSCONNodeDescriptor null.
    	super(id, location, portType, portSpeed, state, 0, interfaceId);
		this.eSCONAddressGroupID = addressGroupID;
		this.eSCONVolumeGroup = volumeGroupID;
		this.eSCONPortGroup = portGroupID;
		// The port speed is always shown as 200 Mb/s.
		this.setPortSpeedString("200 Mb/s");
    }


	/**
	 * All fields keep their defaults: IDs and the descriptor are null, and numbers are 0.
	 */
	public NIESCONPortImpl()
	{

	}

    /**
	 * returns the destination address
	 * @return the destination address
	 */
	public int getDestinationAddress() {
		return destinationAddress;
	}

	/**
	 * Query method to get eSCON nodeDescriptor
	 * @return an array of ints containing eSCON node descriptor
	 */
	 @Override
	 public int[] getESCONNodeDescriptor() {
		 // The stored array itself is returned, not a copy.
		 return eSCONNodeDescriptor;
	 }
	 
	 /**
	  * sets the destination address
	  * @param destinationAddress
	  */
	public void setDestinationAddress(int destinationAddress) {
		addChangedMethod("setDestinationAddress");
		this.destinationAddress = destinationAddress;
	}

	/**
	 * Sets the eSCON Node Descriptor
	 * @param eSCONNodeDescriptor
	 */
	 public void setESCONNodeDescriptor(int[] eSCONNodeDescriptor) {
		 addChangedMethod("setESCONNodeDescriptor");
		 this.eSCONNodeDescriptor = eSCONNodeDescriptor;
	 }
	
	@Override
	public String toString()
	{
		// The port speed is always shown as 200 Mb/s.
		if(portSpeedStr == null){
			this.setPortSpeedString("200 Mb/s");
		}
	    
		String nodeDescriptors = null;
				
		if(eSCONNodeDescriptor != null){
		    nodeDescriptors = "[";
			
			// The loop stops one short so the last element is added without a separator. {1, 2, 3}
			// gives "[1, 2, 3]", an empty array gives "[]", and a null array prints "null".
			for (int i = 0; i < eSCONNodeDescriptor.length - 1; i++) {
			    nodeDescriptors = nodeDescriptors + eSCONNodeDescriptor[i] + ", ";    
			}

			// No trailing comma after the last element.
			if (eSCONNodeDescriptor.length != 0) {
			   nodeDescriptors = nodeDescriptors + eSCONNodeDescriptor[eSCONNodeDescriptor.length - 1];
			}
			
			nodeDescriptors = nodeDescriptors + "]";
		}
		
		final StringBuffer buffer = new StringBuffer("NIESCONPort: [");
		
		buffer.append(super.toString());
	    buffer.append("addressGroupID = " + eSCONAddressGroupID + ", ");
	    buffer.append("volumeGroupID = " + eSCONVolumeGroup + ", ");
	    buffer.append("destinationAddress = " + destinationAddress + ", ");
	    buffer.append("eSCONNodeDescriptor = " + nodeDescriptors + ", ");
	    buffer.append("portGroupID = " + eSCONPortGroup + ", ");
		
		return buffer.toString();
	}

	/**
	 * Returns eSCON address group ID.
	 */
	@Override
	public NIAddressGroupID getESCONAddressGroup() {
        return this.eSCONAddressGroupID;
    }
	
	@Override
	public int getESCONPortGroup() {
		return this.eSCONPortGroup;
	}
	
	@Override
	public void setESCONPortGroup(int portGroup) {
		addChangedMethod("setESCONPortGroup");
		this.eSCONPortGroup = portGroup;
	}

	/** 
	 * Returns the eSCON VolumeGroup.
	 */
	@Override
	public NIVolumeGroupID getVolumeGroupID() {
        return this.eSCONVolumeGroup;
    }

}
