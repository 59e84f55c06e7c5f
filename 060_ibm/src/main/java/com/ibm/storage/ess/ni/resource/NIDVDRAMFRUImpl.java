/*
 * Represents a FRU that adds a server ID and an enclosure number to the id, location code, rack
 * and state kept by NIFRUImpl. Both constructors set the identifier's type to NIDVDRAMFRU, and
 * toString prints the inherited rack and state together with the two fields added here.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIDVDRAMFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIDVDRAMFRUImpl
	extends NIFRUImpl
	implements NIDVDRAMFRU
{
	private static final long serialVersionUID = 1L;

	/** The server ID */
	protected int serverID;
	protected int fruEnclNumber;

	public NIDVDRAMFRUImpl(NIFRUID id, String locationCode, int rack, int state,
	   int serverID, int fruEnclNumber){
		super(id, locationCode, rack,state);

		this.serverID = serverID;
		this.fruEnclNumber = fruEnclNumber;

		// Sets the type on the NIFRUID object the caller passed, after super has received it.
		id.setType(NIDVDRAMFRU.class);
	}

	public NIDVDRAMFRUImpl()
	{
		id.setType(NIDVDRAMFRU.class);   
	}

	@Override
	public int getServerID(){
		return serverID;
	}

	/** @see com.ibm.storage.ess.ni.application.resource.NIDVDRAMFRU#getFRUEnclosureNumber() */
	@Override
	public int getFRUEnclosureNumber(){
		return fruEnclNumber;
	}
	
	@Override
	public String toString()
	{
	    // Reads id, rackNumber and state from NIFRUImpl, then appends the serverID and
	    // fruEnclNumber held here.
	    StringBuffer buffer = new StringBuffer("NIDVDRAMFRU: [");
	    
	    buffer.append("id = "+id+", ");
	    buffer.append("rackNumber = "+rackNumber+", ");
	    buffer.append("state = "+state+", ");
	    buffer.append("id = "+id+", ");
	    buffer.append("serverID = "+serverID+", ");
	    buffer.append("fruEnclNumber = "+fruEnclNumber+"]");
	    
	    return buffer.toString();
	}    

}
