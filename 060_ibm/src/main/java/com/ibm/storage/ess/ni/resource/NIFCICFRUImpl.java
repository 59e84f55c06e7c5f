/*
 * Describes one FRU of this kind. It adds an enclosure number, enclosure ID, DA pair, dual loop,
 * service state and a connector ID string to the inherited id, location, rack and state. Each
 * constructor that takes an id runs the NIFRUImpl constructor, which writes the location code into
 * the id, and then tags the id with the NIFCICFRU type. The setters record their names through
 * addChangedMethod before they store a value.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIFCICFRU;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIFCICFRUImpl extends NIFRUImpl implements NIFCICFRU{
    
	private static final long serialVersionUID = 1L;
	protected int fruEnclosureNumber;
    protected NIEnclosureID enclosureID;
    protected int da_pair;
    protected int dual_loop;
    protected int serviceState;
    protected String connectorIds;
 

    /**
     * Needs a non-null id, because both the superclass constructor and the final setType call into
     * it.
     */
    public NIFCICFRUImpl(NIFRUID id, String locationCode, int rackNumber,
            int state, int fruEnclosureNumber, int locNumPorts) {
        super(id,locationCode,rackNumber,state);
        this.fruEnclosureNumber = fruEnclosureNumber;
        this.da_pair=0;
        this.dual_loop=0;
        this.serviceState=0;
        this.connectorIds=null;
        id.setType(NIFCICFRU.class);
    }

    public NIFCICFRUImpl(NIFRUID id, String locationCode, int rackNumber,
            int state, int fruEnclosureNumber) {
        super(id,locationCode,rackNumber,state);
        this.fruEnclosureNumber = fruEnclosureNumber;
        this.da_pair=0;
        this.dual_loop=0;
        this.serviceState=0;
        this.connectorIds=null;
        id.setType(NIFCICFRU.class);
    }
    
    /**
     * Beyond the inherited fields it stores only the enclosure ID, DA pair and service state.
     * fruEnclosureNumber and dual_loop keep their Java default of 0, and connectorIds stays null.
     */
    public NIFCICFRUImpl(NIFRUID id, String location, int rackNumber, 
            int state, int tempState, NIEnclosureID enclID, 
            int enclNumber, String partNumber, int daPair, int interfaceID, int serviceState){
        super(id,location,rackNumber,state);
        this.enclosureID = enclID;
        this.da_pair=daPair;
        this.serviceState=serviceState;
        id.setType(NIFCICFRU.class);
    }
    /**
     * Chains to the five-argument constructor, which zeroes the extra fields and tags the id, and
     * then overwrites those fields with the given values.
     */
    public NIFCICFRUImpl(NIFRUID id,String locationCode,int rackNumber,int state,int fruEnclosureNumber,int da_pair,int dual_loop, int serviceState, String connectorIds){
			this(id,locationCode,rackNumber,state,fruEnclosureNumber);
			this.da_pair=da_pair;
			this.dual_loop=dual_loop;
			this.serviceState=serviceState;
			this.connectorIds=connectorIds;
            id.setType(NIFCICFRU.class);
	}
    /**
     * NIFRUImpl's no-arg constructor assigns no id, so the guard keeps setType from being called
     * on null and the id stays untagged here.
     */
    public NIFCICFRUImpl() {
    	if (id != null) {
    		id.setType(NIFCICFRU.class);
    	}
    }

    public int getFRUEnclosureNumber() {
        return fruEnclosureNumber;
    }
    
    public void setFRUEnclosureNumber(int fruEnclosureNumber) {
    	addChangedMethod("setFRUEnclosureNumber");
        this.fruEnclosureNumber = fruEnclosureNumber;
    }
    
    public int getServiceState() { 
    	return(serviceState);
    }

    public void setServiceState(int val) {
        addChangedMethod("setServiceState");
    	this.serviceState=val;
    }

    public NIEnclosureID getEnclosureID() {
        return enclosureID;
    }

    public void setEnclosureID(NIEnclosureID enclosureID) {
    	addChangedMethod("setEnclosureID");
    	this.enclosureID = enclosureID;
    }

    public String getConnectorIds() {
        return connectorIds;
    }

    public int getDaPair() {
        return da_pair;
    }

    public int getDualLoop() {
        return dual_loop;
    }

    public void setConnectorIds(String string) {
    	addChangedMethod("setConnectorIds");
    	this.connectorIds = string;
    }

    public void setDaPair(int i) {
    	addChangedMethod("setDaPair");
    	this.da_pair = i;
    }

    public void setDualLoop(int i) {
    	addChangedMethod("setDualLoop");
    	this.dual_loop = i;
    }
    
    /**
     * enclosureID is printed through its own toString, and connectorIds prints as null when it was
     * never set.
     */
    public String toString () {
    	StringBuffer buff = new StringBuffer ("NIFCICFRU: [");
    	buff.append ("id = " + this.id + ", ");
    	buff.append ("rackNumber = " + this.rackNumber + ", ");
    	buff.append ("state = " + this.state + ", ");
    	buff.append ("fruEnclosureNumber = " + this.fruEnclosureNumber + ", ");
    	buff.append ("enclosureID = " + this.enclosureID + ", ");
    	buff.append ("daPair = " + this.da_pair + ", ");
    	buff.append ("dualLoop = " + this.dual_loop + ", ");
    	buff.append ("serviceState = " + this.serviceState + ", ");
    	buff.append ("connectorIds = " + this.connectorIds + "]");
    	
    	return buff.toString();
    }

}
